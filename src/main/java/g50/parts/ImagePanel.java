/*
 * Paints one image at the canvas's top-left corner and resizes the canvas to that image; null
 * keeps the size and paints nothing.
 */
package g50.parts;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.Image;

/**
 *  画像を一枚表示する。画像の大きさになる (null では何も表示しない)。
 */
public class ImagePanel extends Canvas
{
	private Image image;

	public void setImage(Image image)
	{
		this.image = image;
		if (image != null) {
			setSize(image.getWidth(this), image.getHeight(this));
		}
		repaint();
	}

	public void paint(Graphics g)
	{
		if (image != null) g.drawImage(image, 0, 0, this);
	}
}
