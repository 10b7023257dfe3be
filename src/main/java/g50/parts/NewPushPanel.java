package g50.parts;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

// push button panel: a mark image and a label, reported through PushPanelInterface
public class NewPushPanel extends Panel implements MouseListener
{
	// margins
	private static final int X_MARGIN = 8;
	private static final int Y_MARGIN = 4;
	private static final int IMAGE_GAP = 4;

	// parts
	private String strLabel;
	private Image imageMark;

	// state
	private PushPanelInterface Handler;
	private boolean pressed = false;

	// constructor
	// The id only helps the caller keep its buttons apart; presses are told apart by object, so
	// two buttons may share an id.
	public NewPushPanel(PushPanelInterface handler, int id, String label, Font font, Image image)
	{
		// set layout manager
		setLayout(null);
		setBackground(G50Color.Back);

		this.Handler = handler;
		this.strLabel = (label == null) ? "" : label;
		this.imageMark = image;
		setFont(font);

		// the size fits the mark and the label
		FontMetrics metrics = getFontMetrics(font);
		Dimension text = G50Util.getTextSize(metrics, strLabel);
		int imageWidth = imageWidth(image);
		int width = X_MARGIN + imageWidth + ((imageWidth > 0) ? IMAGE_GAP : 0) + text.width + X_MARGIN;
		int height = Math.max(text.height, imageHeight(image)) + Y_MARGIN * 2;
		setSize(width, height);

		// install listeners
		addMouseListener(this);
		setCursor(new Cursor(Cursor.HAND_CURSOR));
	}

	// paint the panel
	public void paint(Graphics g)
	{
		int w = getSize().width;
		int h = getSize().height;

		// button face, drawn sunk while pressed
		g.setColor(G50Color.Dialog);
		g.fill3DRect(0, 0, w, h, !pressed);
		g.setColor(G50Color.DarkLine);
		g.drawRect(0, 0, w - 1, h - 1);

		int shift = pressed ? 1 : 0;
		int x = X_MARGIN + shift;
		if (imageMark != null)
		{
			g.drawImage(imageMark, x, (h - imageHeight(imageMark)) / 2 + shift, this);
			x += imageWidth(imageMark) + IMAGE_GAP;
		}
		FontMetrics metrics = g.getFontMetrics(getFont());
		g.setFont(getFont());
		g.setColor(isEnabled() ? G50Color.Text : G50Color.FaintText);
		g.drawString(strLabel, x, (h - metrics.getHeight()) / 2 + metrics.getAscent() + shift);
	}

	// enable or disable the button
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		pressed = false;
		setCursor(new Cursor(enabled ? Cursor.HAND_CURSOR : Cursor.DEFAULT_CURSOR));
		repaint();
	}

	// mouse listener methods
	public void mouseClicked(MouseEvent evt) {}
	public void mouseEntered(MouseEvent evt) {}

	// leaving the button cancels the press
	public void mouseExited(MouseEvent evt)
	{
		if (pressed)
		{
			pressed = false;
			repaint();
		}
	}

	// mouse button pressed
	public void mousePressed(MouseEvent evt)
	{
		if (!isEnabled())
			return;
		pressed = true;
		repaint();
	}

	// mouse button released: the press counts only when it ends on the button
	public void mouseReleased(MouseEvent evt)
	{
		boolean hit = pressed && isEnabled() && contains(evt.getX(), evt.getY());
		pressed = false;
		repaint();
		if (hit && (Handler != null))
			Handler.PushPanelPress(this);
	}

	// size of an image, 0 while unknown
	static int imageWidth(Image image)
	{
		return (image == null) ? 0 : Math.max(image.getWidth(null), 0);
	}

	static int imageHeight(Image image)
	{
		return (image == null) ? 0 : Math.max(image.getHeight(null), 0);
	}

	// an image (if any) and a label beside it, centred in a row of height h at (x, y); the label
	// is faint while the component is disabled
	static void drawItem(Graphics g, Component c, Image image, int gap, String label, Font font, int x, int y, int h)
	{
		if (image != null)
		{
			g.drawImage(image, x, y + (h - imageHeight(image)) / 2, c);
			x += imageWidth(image) + gap;
		}
		if (font != null)
			g.setFont(font);
		FontMetrics metrics = g.getFontMetrics();
		g.setColor(c.isEnabled() ? G50Color.Text : G50Color.FaintText);
		g.drawString(label, x, y + (h - metrics.getHeight()) / 2 + metrics.getAscent());
	}
}
