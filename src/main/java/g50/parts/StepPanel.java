package g50.parts;

import java.awt.Cursor;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * A title over a box that steps through a fixed number of states on each click:
 * state 0 shows an empty box, state n shows the n-th image. After the last state it starts
 * again at 0. A click is reported through SelectPanelPress; setSelect is not.
 */
public class StepPanel extends Panel implements MouseListener
{
	private static final int GAP = 4;
	private static final int BOX = 30;

	// parts
	private String strTitle;
	private Font font;
	private Image[] images;

	// state
	private SelectPanelInterface Handler;
	private int steps;
	private int select;

	/**
	 * constructor
	 * @param handler  told of clicks, or null
	 * @param steps    number of states
	 * @param select   initial state
	 * @param title    title
	 * @param fontName font name
	 * @param fontSize font size
	 * @param image1   image of state 1
	 * @param image2   image of state 2
	 */
	public StepPanel(SelectPanelInterface handler, int steps, int select, String title, String fontName,
			int fontSize, Image image1, Image image2)
	{
		// set layout manager
		setLayout(null);
		setBackground(G50Color.Back);

		this.Handler = handler;
		this.steps = Math.max(steps, 1);
		this.strTitle = (title == null) ? "" : title;
		this.font = new Font(fontName, Font.PLAIN, fontSize);
		this.images = new Image[] { null, image1, image2 };
		setSelect(select);
		setSize(getMaxWidth(), getFontMetrics(font).getHeight() + GAP + boxHeight());

		// install listeners
		addMouseListener(this);
		setCursor(new Cursor(Cursor.HAND_CURSOR));
	}

	// height of the image box
	private int boxHeight()
	{
		int h = BOX;
		for (int i = 0; i < images.length; i++)
			h = Math.max(h, NewPushPanel.imageHeight(images[i]));
		return h;
	}

	// width of the title or the image box, whichever is wider
	public int getMaxWidth()
	{
		int w = Math.max(BOX, getFontMetrics(font).stringWidth(strTitle));
		for (int i = 0; i < images.length; i++)
			w = Math.max(w, NewPushPanel.imageWidth(images[i]));
		return w;
	}

	// get the state
	public int getSelect()
	{
		return select;
	}

	// set the state; one out of range becomes 0
	public void setSelect(int select)
	{
		this.select = ((select >= 0) && (select < steps)) ? select : 0;
		repaint();
	}

	// enable or disable
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		setCursor(new Cursor(enabled ? Cursor.HAND_CURSOR : Cursor.DEFAULT_CURSOR));
		repaint();
	}

	// paint the panel
	public void paint(Graphics g)
	{
		g.setFont(font);
		FontMetrics metrics = g.getFontMetrics();
		g.setColor(isEnabled() ? G50Color.Text : G50Color.FaintText);
		g.drawString(strTitle, 0, metrics.getAscent());

		int y = metrics.getHeight() + GAP;
		Image image = (select < images.length) ? images[select] : null;
		if (image != null)
		{
			g.drawImage(image, 0, y, this);
		}
		else
		{
			g.setColor(G50Color.BoxBorder);
			g.drawRect(0, y, BOX - 1, boxHeight() - 1);
		}
	}

	// mouse listener methods
	public void mouseClicked(MouseEvent evt) {}
	public void mouseEntered(MouseEvent evt) {}
	public void mouseExited(MouseEvent evt) {}
	public void mouseReleased(MouseEvent evt) {}

	// mouse button pressed: the next state
	public void mousePressed(MouseEvent evt)
	{
		if (!isEnabled())
			return;
		setSelect((select + 1) % steps);
		if (Handler != null)
			Handler.SelectPanelPress(this);
	}
}
