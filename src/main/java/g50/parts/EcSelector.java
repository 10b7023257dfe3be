package g50.parts;

import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * Selector of the expansion controllers EC1 to EC3, drawn like AeSelector.
 * <p>
 * images[ec][state] are the pictures of controller ec (1 to 3) for the states unselectable (0),
 * selectable (1) and used (2), drawn over a cell coloured by the state and named after the
 * controller. Only selectable controllers can be picked. A pick by the user selects the
 * controller and sends an ActionEvent to the listeners; setSelected sends none.
 * Controller 0 (the unit itself) has no cell; setSelected(0) selects it, which shows no frame.
 */
public class EcSelector extends Panel implements MouseListener
{
	// EC status (the second index of the images)
	private static final int STAT_UNSELECTABLE = 0;
	private static final int STAT_SELECTABLE   = 1;
	private static final int STAT_USED         = 2;

	// layout types
	public static final int VERTICAL   = 1;
	public static final int HORIZONTAL = 2;

	// cell size and pitch
	private static final int CELL_WIDTH  = 40;
	private static final int CELL_HEIGHT = 20;
	private static final int CELL_GAP    = 4;

	// picture files: [ec][state], row 0 unused
	private static final String[][] IMAGE_FILES = {
		null,
		{ "ec1_g.gif", "ec1.gif", "ec1_u.gif" },
		{ "ec2_g.gif", "ec2.gif", "ec2_u.gif" },
		{ "ec3_g.gif", "ec3.gif", "ec3_u.gif" },
	};

	// states
	private Image[][] images;
	private boolean[] selectableEC = new boolean[3 + 1];
	private boolean[] usedEC       = new boolean[3 + 1];
	private int selectedEC = 0;
	private int layoutType = HORIZONTAL;
	private ActionListener actionListener;

	// picture files of the controllers, [ec][state] with row 0 unused
	public static String[][] getImageFiles()
	{
		String[][] files = new String[IMAGE_FILES.length][];
		for (int i = 1; i < IMAGE_FILES.length; i++)
			files[i] = (String[])IMAGE_FILES[i].clone();
		return files;
	}

	// constructor
	public EcSelector(Image[][] images)
	{
		// set layout manager
		setLayout(null);
		this.images = images;
		setLayoutType(HORIZONTAL);

		// install listeners
		addMouseListener(this);
	}

	// set layout type
	public void setLayoutType(int type)
	{
		if (type == VERTICAL)
			setSize(CELL_WIDTH, CELL_HEIGHT * 3 + CELL_GAP * 2);
		else if (type == HORIZONTAL)
			setSize(CELL_WIDTH * 3 + CELL_GAP * 2, CELL_HEIGHT);
		else
			return;
		layoutType = type;
		repaint();
	}

	// add an ActionListener
	public void addActionListener(ActionListener listener)
	{
		actionListener = AWTEventMulticaster.add(actionListener, listener);
	}

	// top left corner of a cell
	private int cellX(int ec)
	{
		return (layoutType == HORIZONTAL) ? (ec - 1) * (CELL_WIDTH + CELL_GAP) : 0;
	}

	private int cellY(int ec)
	{
		return (layoutType == VERTICAL) ? (ec - 1) * (CELL_HEIGHT + CELL_GAP) : 0;
	}

	// paint the panel
	public void paint(Graphics g)
	{
		for (int ec = 1; ec <= 3; ec++)
		{
			int status = STAT_UNSELECTABLE;
			if (selectableEC[ec])
				status = usedEC[ec] ? STAT_USED : STAT_SELECTABLE;
			int x = cellX(ec);
			int y = cellY(ec);
			Image image = null;
			try
			{
				image = images[ec][status];
			}
			catch (RuntimeException e) {}
			// the cell, covered by the picture where there is one
			if (status == STAT_SELECTABLE)
				g.setColor(G50Color.Selectable);
			else if (status == STAT_USED)
				g.setColor(G50Color.Selected);
			else
				g.setColor(G50Color.UnSelectable);
			g.fillRect(x, y, CELL_WIDTH, CELL_HEIGHT);
			g.setColor(Color.black);
			g.drawString("EC" + ec, x + 6, y + CELL_HEIGHT - 5);
			if (image != null)
				g.drawImage(image, x, y, CELL_WIDTH, CELL_HEIGHT, this);
			if (ec == selectedEC)
			{
				g.setColor(G50Color.SelectBorder);
				g.drawRect(x, y, CELL_WIDTH - 1, CELL_HEIGHT - 1);
				g.drawRect(x + 1, y + 1, CELL_WIDTH - 3, CELL_HEIGHT - 3);
			}
		}
	}

	// true when any controller can be picked
	public boolean isSelectable()
	{
		for (int ec = 1; ec <= 3; ec++)
		{
			if (selectableEC[ec])
				return true;
		}
		return false;
	}

	public boolean isSelectable(int ec)
	{
		return ((ec >= 0) && (ec <= 3)) ? selectableEC[ec] : false;
	}

	public void setSelectable(int ec, boolean selectable)
	{
		if ((ec >= 0) && (ec <= 3))
		{
			selectableEC[ec] = selectable;
			repaint();
		}
	}

	public void setUsed(int ec, boolean used)
	{
		if ((ec >= 0) && (ec <= 3))
		{
			usedEC[ec] = used;
			repaint();
		}
	}

	// select a controller (0 to 3); other numbers are ignored
	public void setSelected(int ec)
	{
		if ((ec >= 0) && (ec <= 3))
		{
			selectedEC = ec;
			repaint();
		}
	}

	public int getSelected()
	{
		return selectedEC;
	}

	// which cell a point is on, 0 for none
	private int onEC(int mx, int my)
	{
		for (int ec = 1; ec <= 3; ec++)
		{
			int x = cellX(ec);
			int y = cellY(ec);
			if ((x <= mx) && (mx < x + CELL_WIDTH) && (y <= my) && (my < y + CELL_HEIGHT))
				return ec;
		}
		return 0;
	}

	// mouse listener methods
	public void mouseClicked(MouseEvent evt) {}
	public void mouseEntered(MouseEvent evt) {}
	public void mouseReleased(MouseEvent evt) {}
	public void mouseExited(MouseEvent evt) {}

	// mouse button pressed
	public void mousePressed(MouseEvent evt)
	{
		int ec = onEC(evt.getX(), evt.getY());
		if ((ec == 0) || !selectableEC[ec] || !isEnabled())
			return;
		setSelected(ec);
		if (actionListener != null)
			actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, Integer.toString(ec)));
	}
}
