/*
 * Draws a list of integers on a clickable panel, placing the i-th number at the i-th grid cell
 * computed once in the constructor. setNumber replaces the list with a copy and repaints, and
 * getNumber hands back a copy.
 */
package g50ist;

import g50.parts.ClickPanel;

import java.awt.Graphics;
import java.awt.Image;
import java.util.Vector;

public class ClickUnitPanel extends ClickPanel
{
	private int[] LocX;
	private int[] LocY;

	public ClickUnitPanel(Image image, int xpos, int ypos, int sx, int sy, int dx, int dy, int ix, int iy)
	{
		/***** Initialize *****/
		super(image, xpos, ypos);
		/***** Initialize *****/
		int cnt = 0;
		// If dx or dy is zero, the position arrays stay null; every drawString then throws and is
		// skipped.
		if((cnt = dx * dy) == 0) { return; }
		LocX = new int[cnt];
		LocY = new int[cnt];
		cnt = 0;
		for(int r = 0; r < dy; r++)
		{
			int y = sy + iy * r;
			for(int c = 0; c < dx; c++)
			{
				int x = sx + ix * c;
				LocX[cnt] = x;
				LocY[cnt] = y;
				cnt++;
			}
		}
	}
	/**
	 * Starts empty and is never null, because setNumber(null) clears it instead of dropping it.
	 */
	private Vector NumberList = new Vector();
	public void paint(Graphics g)
	{
		super.paint(g);
		for(int i = 0; i < NumberList.size(); i++)
		{
			Integer iu = (Integer)NumberList.elementAt(i);
			// A null entry leaves its cell blank but keeps its index, so later numbers keep their
			// cells.
			if(iu == null) { continue; }
			try
			{
				g.drawString(iu.toString(), LocX[i], LocY[i]);
			}
			catch(RuntimeException ex)
			{
			}
		}
	}
	public void setNumber(Vector l)
	{
		if(l != null) { NumberList = (Vector)l.clone(); }
		else          { NumberList.removeAllElements(); }
		repaint();
	}
	/**
	 * Returns a shallow copy, so callers cannot change the panel's list.
	 */
	public Vector getNumber() { return((Vector)NumberList.clone()); }
	public boolean isEmpty()  { return(NumberList.isEmpty()); }
}
