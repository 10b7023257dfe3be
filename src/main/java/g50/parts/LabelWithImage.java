/*
 * Paints an optional mark image at the left edge and a line of text after it, both vertically
 * centred on the canvas height.
 */
package g50.parts;

import java.awt.Canvas;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;

/**
 *  左に画像 (見出しの印)、その右に文字列を描くラベル
 */
public class LabelWithImage extends Canvas
{
	private static final int GAP = 4;  // 画像と文字の間

	private String text;
	private Image image;

	public LabelWithImage(String text, Font font, Image image, int width, int height)
	{
		this.text = text;
		this.image = image;
		setFont(font);
		setForeground(G50Color.Text);
		setSize(width, height);
	}

	public void paint(Graphics g)
	{
		int h = getSize().height;
		int x = 0;
		if (image != null) {
			int ih = image.getHeight(this);
			// With a height of 20 and a 12-pixel-high image, the image top is (20 - 12) / 2 = 4,
			// and the text starts GAP pixels past the image's width.
			g.drawImage(image, 0, (h - ih) / 2, this);
			x = image.getWidth(this) + GAP;
		}
		if (text != null) {
			FontMetrics fm = g.getFontMetrics();
			// 縦中央に置く
			g.drawString(text, x, (h - fm.getHeight()) / 2 + fm.getAscent());
		}
	}
}
