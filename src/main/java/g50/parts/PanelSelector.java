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
 * A row or column of items of which one is selected, each drawn as a mark and a label
 * (the "on" mark and bold label for the selected one). A click on an item selects it and
 * calls PanelSelectorPress with its number; setSelectNo never calls it. The panel sizes itself
 * to its items.
 */
public class PanelSelector extends Panel implements MouseListener
{
	private static final int IMAGE_GAP = 3;

	// layout
	private boolean horizontal;     // true: a row, false: a column
	private boolean fixedPitch;     // true: items start every space pixels; false: space pixels between items
	private int space;

	// parts
	private String[] labels;
	private boolean[] visible;
	private int[] itemX;
	private int[] itemY;
	private Font fontPlain;
	private Font fontBold;
	private Image imageOn;
	private Image imageOff;
	private int itemHeight;

	// state
	private PanelSelectorInterface Handler;
	private int selectNo;
	private boolean packed = false;

	/**
	 * constructor
	 * @param horizontal true: items in a row; false: items in a column
	 * @param fixedPitch true: space is the distance from one item's start to the next;
	 *                   false: space is the gap between items
	 * @param space      pitch or gap in pixels
	 * @param selectNo   initially selected item, -1 for none
	 * @param labels     item labels
	 * @param fontName   font name
	 * @param fontSize   font size
	 * @param imageOn    mark of the selected item
	 * @param imageOff   mark of the other items
	 */
	public PanelSelector(boolean horizontal, boolean fixedPitch, int space, int selectNo, String[] labels,
			String fontName, int fontSize, Image imageOn, Image imageOff)
	{
		// set layout manager
		setLayout(null);
		setBackground(G50Color.Back);

		this.horizontal = horizontal;
		this.fixedPitch = fixedPitch;
		this.space = space;
		this.selectNo = selectNo;
		this.labels = labels;
		this.fontPlain = new Font(fontName, Font.PLAIN, fontSize);
		this.fontBold = new Font(fontName, Font.BOLD, fontSize);
		this.imageOn = imageOn;
		this.imageOff = imageOff;
		visible = new boolean[labels.length];
		for (int i = 0; i < visible.length; i++)
			visible[i] = true;
		itemX = new int[labels.length];
		itemY = new int[labels.length];
		layoutItems();

		// install listeners
		addMouseListener(this);
		setCursor(new Cursor(Cursor.HAND_CURSOR));
	}

	// width of an item with its bold label
	private int itemWidth(int i)
	{
		int image = Math.max(NewPushPanel.imageWidth(imageOn), NewPushPanel.imageWidth(imageOff));
		return image + IMAGE_GAP + getFontMetrics(fontBold).stringWidth(labels[i]);
	}

	// place the items and size the panel
	private void layoutItems()
	{
		int image = Math.max(NewPushPanel.imageHeight(imageOn), NewPushPanel.imageHeight(imageOff));
		itemHeight = Math.max(image, getFontMetrics(fontBold).getHeight());
		int pos = 0;
		int width = 0;
		int height = 0;
		for (int i = 0; i < labels.length; i++)
		{
			// a hidden item keeps its place unless the items are packed
			if (!visible[i] && packed)
				continue;
			int w = itemWidth(i);
			if (horizontal)
			{
				itemX[i] = pos;
				itemY[i] = 0;
				pos += fixedPitch ? Math.max(space, 0) : w + space;
				width = Math.max(width, itemX[i] + w);
				height = itemHeight;
			}
			else
			{
				itemX[i] = 0;
				itemY[i] = pos;
				pos += fixedPitch ? Math.max(space, 0) : itemHeight + space;
				width = Math.max(width, w);
				height = Math.max(height, itemY[i] + itemHeight);
			}
		}
		setSize(Math.max(width, 1), Math.max(height, 1));
		repaint();
	}

	// add a Handler
	public void addInterface(PanelSelectorInterface handler)
	{
		this.Handler = handler;
	}

	// get the selected item, -1 for none
	public int getSelectNo()
	{
		return selectNo;
	}

	// select an item, -1 for none
	public void setSelectNo(int selectNo)
	{
		this.selectNo = selectNo;
		repaint();
	}

	/**
	 * Shows or hides an item.
	 * @param index   the item
	 * @param pack    true: the following items close up over a hidden item and the panel shrinks
	 * @param visible show or hide
	 */
	public void setPanelVisible(int index, boolean pack, boolean visible)
	{
		if ((index < 0) || (index >= labels.length))
			return;
		this.visible[index] = visible;
		this.packed = pack;
		layoutItems();
	}

	// enable or disable: a disabled selector only shows its state
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		setCursor(new Cursor(enabled ? Cursor.HAND_CURSOR : Cursor.DEFAULT_CURSOR));
		repaint();
	}

	// paint the panel
	public void paint(Graphics g)
	{
		for (int i = 0; i < labels.length; i++)
		{
			if (!visible[i])
				continue;
			boolean on = (i == selectNo);
			NewPushPanel.drawItem(g, this, on ? imageOn : imageOff, IMAGE_GAP, labels[i], on ? fontBold : fontPlain, itemX[i], itemY[i], itemHeight);
		}
	}

	// which item a point is on, -1 for none
	private int onItem(int mx, int my)
	{
		for (int i = 0; i < labels.length; i++)
		{
			if (!visible[i])
				continue;
			if ((itemX[i] <= mx) && (mx < itemX[i] + itemWidth(i)) && (itemY[i] <= my) && (my < itemY[i] + itemHeight))
				return i;
		}
		return -1;
	}

	// mouse listener methods
	public void mouseClicked(MouseEvent evt) {}
	public void mouseEntered(MouseEvent evt) {}
	public void mouseExited(MouseEvent evt) {}
	public void mouseReleased(MouseEvent evt) {}

	// mouse button pressed
	public void mousePressed(MouseEvent evt)
	{
		if (!isEnabled())
			return;
		int no = onItem(evt.getX(), evt.getY());
		if (no < 0)
			return;
		setSelectNo(no);
		if (Handler != null)
			Handler.PanelSelectorPress(this, no);
	}
}
