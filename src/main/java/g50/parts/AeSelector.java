/*
 * Paints five 30x20 tiles for the numbers 0 to 4, in a row or a column. Each tile is coloured by
 * whether it is selectable and used, and the selected tile gets a double border. Pointer positions
 * are mapped back to a tile by onAE, which walks the same offsets as paint, so the two must change
 * together. A press on a selectable tile stores the selection, repaints and then calls the
 * registered listener with this panel. The flag arrays, the selection and the layout type are
 * shared state, and their setters repaint after a valid change.
 */
package g50.parts;

import g50.apl.AeTable;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

// AE selector
public class AeSelector extends Panel implements AeTable, MouseListener, MouseMotionListener
{
	// AE status
	private static final int STAT_UNSELECTABLE = 0;
	private static final int STAT_SELECTABLE   = 1;
	private static final int STAT_USED         = 2;

	// layout types
	public static final int VERTICAL  = 1;
	public static final int HORIZONTAL = 2;

	// states
	private boolean[] selectableAE = new boolean[4 + 1];     // selectable state
	private boolean[] usedAE       = new boolean[4 + 1];     // used state
	private Integer selectedAE;                              // selected AE
	/**
	 * This default matches the constructor's 170x20 size: five tiles 30 wide at steps of 34 need
	 * 4*34+30 = 166 pixels.
	 */
	private int layoutType = HORIZONTAL;                     // vertical or horizontal
	private AeSelectorInterface Listener;
	
	// constructor
	public AeSelector()
	{
		// set layout manager
		setLayout(null);

		// set size
		int width = 170;
		int height = 20;
		setSize(width, height);
		
		// install listeners
		addMouseListener(this);
		addMouseMotionListener(this);
	}
	
	// set layout type
	public void setLayoutType(int type)
	{
		// An unknown type returns before layoutType is stored, so the size and the layout stay as
		// they were. The vertical 30x120 size fits 4*24+20 = 116 pixels of tiles.
		switch (type)
		{
			case VERTICAL:
				setSize(30, 120);
				break;
			case HORIZONTAL:
				setSize(170, 20);
				break;
			default:
				return;
		}
		
		layoutType = type;

		repaint();
	}
	
	// add Listener
	public void addInterface(AeSelectorInterface listener)
	{
		Listener = listener;
	}
	
	// paint the panel
	public void paint(Graphics g)
	{
		try
		{
			int x = 0;
			int y = 0;
			for (int i = 0; i <= 4; i++)
			{
				int status = STAT_UNSELECTABLE;
				// A used flag only shows when the number is also selectable; otherwise the tile is
				// drawn as unselectable.
				if (selectableAE[i] == true)
				{
					if (usedAE[i] == true)
						status = STAT_USED;
					else
						status = STAT_SELECTABLE;
				}
				Image image = createAeImage(i, status);
				g.drawImage(image, x, y, this);
				// The two nested rectangles stay inside the tile, because drawRect covers width+1
				// pixels, so 29x19 spans exactly 30x20.
				if ((selectedAE != null) && (i == selectedAE.intValue()))
				{
					g.setColor(G50Color.SelectBorder);
					g.drawRect (x, y, 29, 19);
					g.drawRect (x + 1, y + 1, 27, 17);
				}
				// Steps of 24 or 34 leave a 4-pixel gap between tiles, and onAE must use the same
				// steps.
				if (layoutType == VERTICAL)
					y += 24;
				else if (layoutType == HORIZONTAL)
					x += 34;
			}
		}
		catch (RuntimeException e)
		{
			e.printStackTrace();
		}
	}

	// create the AE image
	private Image createAeImage(int number, int status)
	{
		// create image
		int width = 30;
		int height = 20;
		Image image = createImage(width, height);
		Graphics g = image.getGraphics();
		
		// draw image
		switch (status)
		{
			case STAT_SELECTABLE:
				g.setColor(new Color(192, 192, 192));
				break;
			case STAT_USED:
				g.setColor(new Color(0, 255, 0));
				break;
			default:
				g.setColor(new Color(128, 128, 128)); // 50%
				break;
		}
		g.fillRect(0, 0, width, height);
		String strAe = createAeString(number);
		g.setColor(new Color(0, 0, 0));
		g.drawString(strAe, 4, height - 5);
		g.dispose();
		
		return image;
	}
	
	// create the AE string
	private static String createAeString(int number)
	{
		String strAe = "";
		// Number 0 gives plain "AE" and 1 to 4 append the digit, so 3 gives "AE3"; any other
		// number gives an empty label.
		if (number == 0)
			strAe = "AE";
		else if ((number >= 1) && (number <= 4))
			strAe = "AE" + Integer.toString(number);
		return strAe;
	}
	
	// get AE selectability
	public boolean isSelectable()
	{
		for (int i = 0; i <= 4; i++)
		{
			if (isSelectable(i) == true)
				return true;
		}
		return false;
	}
	
	// get AE selectability
	public boolean isSelectable(int number)
	{
		if ((number >= 0) && (number <= 4))
			return selectableAE[number];
		else
			return false;
	}
	
	// set AE selectability
	public void setSelectable(int number, boolean selectable)
	{
		if ((number >= 0) && (number <= 4))
		{
			selectableAE[number] = selectable;
			repaint();
		}
	}
	
	// set AE used
	public void setUsed(int number, boolean used)
	{
		if ((number >= 0) && (number <= 4))
		{
			usedAE[number] = used;
			repaint();
		}
	}
	
	// set selection
	public void setSelected(int selected)
	{
		setSelected(new Integer(selected));
	}

	// set selection
	public void setSelected(Integer selected)
	{
		// An out-of-range number clears the selection instead of being ignored, so setSelected(7)
		// leaves getSelected() returning null.
		if (selected != null)
		{
			if ((selected.intValue() < 0) || (selected.intValue() > 4))
				selected = null;
		}
		selectedAE = selected;
		repaint();
	}
	
	// get selection
	public Integer getSelected()
	{
		return selectedAE;
	}

	// mouse listener methods
	public void mouseClicked(MouseEvent evt) {}
	public void mouseEntered (MouseEvent evt) {}
	public void mouseExited (MouseEvent evt) {}
	
	// mouse button pressed
	public void mousePressed(MouseEvent evt)
	{
		Integer num = onAE(evt.getX(), evt.getY());
		// onAE only returns 0..4, so this index is in bounds. A press on an unselectable tile or
		// in a gap leaves the selection and the listener untouched.
		if ((num != null) && (selectableAE[num.intValue()] == true))
		{
			selectedAE = num;
			repaint();
			if (Listener != null)
				Listener.selectAe(this);
		}
	}
	
	public void mouseReleased(MouseEvent evt) {}
	
	// mouse motion listener methods
	public void mouseDragged(MouseEvent evt) {}
	
	// mouse pointer moved
	public void mouseMoved(MouseEvent evt)
	{
		Integer num = onAE(evt.getX(), evt.getY());
		// The hand cursor marks exactly the tiles that a press would select.
		if ((num != null) && (selectableAE[num.intValue()] == true))
			setCursor(new Cursor(Cursor.HAND_CURSOR));
		else
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}
	
	// calculate which AE the mouse pointer is on
	private Integer onAE(int mx, int my)
	{
		int x1 = 0;
		int y1 = 0;
		for (int i = 0; i <= 4; i++)
		{
			int x2 = x1 + 30;
			int y2 = y1 + 20;
			// The bounds are half-open. In the horizontal layout, mx from 30 to 33 falls in the
			// gap and returns null, while mx 34 hits tile 1.
			if ((x1 <= mx) && (mx < x2) && (y1 <= my) && (my < y2))
				return new Integer(i);
			if (layoutType == VERTICAL)
				y1 += 24;
			else if (layoutType == HORIZONTAL)
				x1 += 34;
		}
		return null;
	}
}
