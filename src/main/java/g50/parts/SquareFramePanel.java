package g50.parts;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Panel;

// square frame panel
public class SquareFramePanel extends Panel
{
	// parts
	private String strSpecial;
	private int specialX;
	private int specialY;
	private Font fontSpecial;

	// constructor
	public SquareFramePanel(int panelWidth, int panelHeight)
	{
		// set layout manager
		setLayout(null);

		// set background
		setBackground(G50Color.Back);
		
		// set size
		setSize(panelWidth, panelHeight);
	}
	
	// paint the panel
	public void paint(Graphics g)
	{
		int w = getSize().width;
		int h = getSize().height;
		
		g.setColor(G50Color.DarkLine);
	    
	    // Kantenlinien
	    g.fill3DRect(0, 0, w, 2, true);
	    g.fill3DRect(0, 0, 2, h, true);
	    g.fill3DRect(0, h - 2, w, 2, true);
	    g.fill3DRect(w - 2, 0, 2, h, true);
	    
	    // draw the special letter
	    if (strSpecial != null)
	    {
	    	// A null font keeps whatever font the Graphics already has.
	    	if (fontSpecial != null)
	    		g.setFont(fontSpecial);
			g.setColor(G50Color.Text);
		    // specialY is the text baseline, not the top edge.
		    g.drawString(strSpecial, specialX, specialY);
	    }
	}
	
	// set the special string, font (null for current font) and x, y location
	public void setSpecialString(String strSpecial, Font fontSpecial, int specialX, int specialY)
	{
		// A null string is ignored, so once set, the special string can't be cleared.
		if (strSpecial != null)
		{
			this.strSpecial = strSpecial;
			this.fontSpecial = fontSpecial;
			this.specialX = specialX;
			this.specialY = specialY;
		}
	}
}
