/*
 * Shows an icon and draws a grid of "dc-io" number pairs on it, one pair at each cell position
 * computed once in the constructor. The constructor lays out the cell positions, and setNumber
 * supplies two parallel Vectors, index 0 and index 1, which paint reads pair by pair. setIconNo
 * picks the image, showing icon 51 whenever the requested number is outside 1..100.
 */
package g50ist;

import g50.parts.ClickPanel;
import g50.parts.IconTable;

import g50ist.image.ImageManager;

import java.awt.Graphics;
import java.awt.Image;
import java.util.Vector;

public class ClickDCPanel extends ClickPanel
{
	private int[] LocX;
	private int[] LocY;
	private Vector[] PointList;			// Vector(Integer)
	private int IconNo                  = 51;
	private int dspIconNo               = 51;
	private String OperationSW          = "PROHIBIT";
	private String ViewSW               = "OUTPUT";

	public ClickDCPanel(int xpos, int ypos, int sx, int sy, int dx, int dy, int ix, int iy)
	{
		/***** Initialize *****/
		super(null, xpos, ypos);
		Image image = ImageManager.get(IconTable.getImageFile(IconNo, 0, "DC", ""));
		setImage(image);
		/***** Initialize *****/
		int cnt = 0;
		// With dx or dy zero, LocX and LocY stay null, so paint fails inside its try block and
		// draws nothing.
		if((cnt = dx * dy) == 0) { return; }
		LocX = new int[cnt];
		LocY = new int[cnt];
		cnt = 0;
		// Positions are filled row by row, so cell index = r * dx + c; with dx=3, sx=5 and ix=20,
		// index 4 (r=1, c=1) gets x=25 and y=sy+iy.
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
	public void paint(Graphics g)
	{
		super.paint(g);
		try
		{
			// A null list, a shorter second Vector, or more pairs than positions ends drawing
			// silently; pairs drawn before the failing index remain.
			int cnt = PointList[0].size();
			/***** Draw List *****/
			for(int i = 0; i < cnt; i++)
			{
				Integer dc = (Integer)PointList[0].elementAt(i);
				Integer io = (Integer)PointList[1].elementAt(i);
				String wk  = dc.toString() + "-" + io.toString();
				g.drawString(wk, LocX[i], LocY[i]);
			}
		}
		catch(RuntimeException ex)
		{
		}
	}
	public void setNumber(Vector[] l)
	{
		if(l == null) { PointList = null; }
		else          { PointList = (Vector[])l.clone(); }
		repaint();
	}
	public Vector[] getPointList() { return(PointList); }
	public boolean isEmpty()
	{
		try
		{
			// A null list or a missing first Vector is treated as empty.
			return(PointList[0].isEmpty());
		}
		catch(RuntimeException ex)
		{
			return(true);
		}
	}
	public void setIconNo(int iconno)
	{
		// IconNo keeps the requested value while dspIconNo keeps the one shown; a request of 150
		// stores 150 but shows 51.
		IconNo = iconno;
		if(iconno < 1 || 100 < iconno) { iconno = 51; }
		this.dspIconNo = iconno;
		Image image = ImageManager.get(IconTable.getImageFile(iconno, 0, "DC", ""));
		setImage(image);
	}
	public int getIconNo()    { return(IconNo); }
	public int getDspIconNo() { return(dspIconNo); }
	public void setOperationSW(String s) { OperationSW = s; }
	public String getOperationSW() { return(OperationSW); }
	public void setViewSW(String s) { ViewSW = s; }
	public String getViewSW() { return(ViewSW); }
}
