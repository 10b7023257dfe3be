package g50.parts;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * A check mark and a label. A click is reported through SelectPanelPress; with setAutoChange(true)
 * the mark toggles before the report, otherwise the client decides with setSelect.
 * The panel is never smaller than its mark and label: setBounds(x, y, 1, 1) sizes it to them.
 */
public class SelectPanel extends Panel implements MouseListener
{
	private static final int IMAGE_GAP = 3;

	// parts
	private String strLabel;
	private Font fontPlain;
	private Font fontBold;
	private Image imageOn;
	private Image imageOff;

	// state
	private SelectPanelInterface Handler;
	private boolean select;
	private boolean autoChange = false;
	private boolean handFlag = false;

	/**
	 * constructor
	 * @param select   initial state
	 * @param label    label
	 * @param fontName font name
	 * @param fontSize font size; the label is bold while selected
	 * @param imageOn  mark while selected
	 * @param imageOff mark while not selected
	 */
	public SelectPanel(boolean select, String label, String fontName, int fontSize, Image imageOn, Image imageOff)
	{
		// set layout manager
		setLayout(null);
		setBackground(G50Color.Back);

		this.select = select;
		this.strLabel = (label == null) ? "" : label;
		this.fontPlain = new Font(fontName, Font.PLAIN, fontSize);
		this.fontBold = new Font(fontName, Font.BOLD, fontSize);
		this.imageOn = imageOn;
		this.imageOff = imageOff;
		setSize(getMaxWidth(), getMaxHeight());

		// install listeners
		addMouseListener(this);
	}

	// add a Handler
	public void addInterface(SelectPanelInterface handler)
	{
		this.Handler = handler;
	}

	// width of mark and bold label
	public int getMaxWidth()
	{
		int image = Math.max(NewPushPanel.imageWidth(imageOn), NewPushPanel.imageWidth(imageOff));
		Dimension text = G50Util.getTextSize(getFontMetrics(fontBold), strLabel);
		return image + IMAGE_GAP + text.width;
	}

	// height of mark or label
	public int getMaxHeight()
	{
		int image = Math.max(NewPushPanel.imageHeight(imageOn), NewPushPanel.imageHeight(imageOff));
		Dimension text = G50Util.getTextSize(getFontMetrics(fontBold), strLabel);
		return Math.max(image, text.height);
	}

	// the panel keeps at least the size of its contents
	public void setBounds(int x, int y, int width, int height)
	{
		super.setBounds(x, y, Math.max(width, getMaxWidth()), Math.max(height, getMaxHeight()));
	}

	// get the state
	public boolean getSelect()
	{
		return select;
	}

	// set the state
	public void setSelect(boolean select)
	{
		this.select = select;
		repaint();
	}

	// toggle by itself on a click
	public void setAutoChange(boolean autoChange)
	{
		this.autoChange = autoChange;
	}

	// show the hand cursor
	public void setHandFlag(boolean handFlag)
	{
		this.handFlag = handFlag;
		updateCursor();
	}

	// enable or disable
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		updateCursor();
		repaint();
	}

	private void updateCursor()
	{
		setCursor(new Cursor((handFlag && isEnabled()) ? Cursor.HAND_CURSOR : Cursor.DEFAULT_CURSOR));
	}

	// paint the panel
	public void paint(Graphics g)
	{
		NewPushPanel.drawItem(g, this, select ? imageOn : imageOff, IMAGE_GAP, strLabel, select ? fontBold : fontPlain, 0, 0, getSize().height);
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
		if (autoChange)
			setSelect(!select);
		if (Handler != null)
			Handler.SelectPanelPress(this);
	}
}
