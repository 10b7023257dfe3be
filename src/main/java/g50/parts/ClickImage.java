/*
 * Shows one image in a canvas sized once when built and drawn at the origin; a null image leaves
 * it blank.
 */
package g50.parts;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.Image;

/**
 *  クリックできる画像。画像の大きさになる。マウスは呼び出し側が addMouseListener で受ける。
 */
public class ClickImage extends Canvas
{
	private Image image;

	public ClickImage(Image image)
	{
		this.image = image;
		if (image != null) {
			setSize(image.getWidth(this), image.getHeight(this));
		}
	}

	public void paint(Graphics g)
	{
		// With this canvas as observer, AWT repaints it as more image data arrives.
		if (image != null) g.drawImage(image, 0, 0, this);
	}
}
