package g50.parts;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * A panel showing an image that reports clicks through clickPanelPress.
 * Subclasses draw more over the image after calling super.paint.
 */
public class ClickPanel extends Panel implements MouseListener
{
	// parts
	private Image image;
	private int imageX;
	private int imageY;
	private Dimension imageSize;   // null: the image's own size

	// state
	private ClickPanelInterface Handler;

	// constructor of a panel whose image is set later
	public ClickPanel()
	{
		this(null, 0, 0);
	}

	// constructor: the image is drawn at (x, y)
	public ClickPanel(Image image, int x, int y)
	{
		// set layout manager
		setLayout(null);
		setBackground(G50Color.Back);

		this.image = image;
		this.imageX = x;
		this.imageY = y;

		// install listeners
		addMouseListener(this);
		setCursor(new Cursor(Cursor.HAND_CURSOR));
	}

	// add a Handler
	public void addInterface(ClickPanelInterface handler)
	{
		this.Handler = handler;
	}

	// set the image
	public void setImage(Image image)
	{
		this.image = image;
		repaint();
	}

	// draw the image scaled to this size
	public void setImageSize(Dimension size)
	{
		this.imageSize = size;
		repaint();
	}

	// enable or disable
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		setCursor(new Cursor(enabled ? Cursor.HAND_CURSOR : Cursor.DEFAULT_CURSOR));
	}

	// paint the panel
	public void paint(Graphics g)
	{
		if (image == null)
			return;
		if (imageSize != null)
			g.drawImage(image, imageX, imageY, imageSize.width, imageSize.height, this);
		else
			g.drawImage(image, imageX, imageY, this);
	}

	// mouse listener methods
	public void mouseClicked(MouseEvent evt) {}
	public void mouseEntered(MouseEvent evt) {}
	public void mouseExited(MouseEvent evt) {}
	public void mouseReleased(MouseEvent evt) {}

	// mouse button pressed
	public void mousePressed(MouseEvent evt)
	{
		if (isEnabled() && (Handler != null))
			Handler.clickPanelPress(this);
	}
}
