package g50.parts;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Label;

/**
 *  枠線を付けられるラベル
 *  A label that can draw a border of a given colour and width inside its edges.
 */
public class FineLabel extends Label
{
	private Color borderColor;   // null: 枠なし
	private int borderWidth;

	public FineLabel()
	{
		this("");
	}

	public FineLabel(String text)
	{
		super(text);
	}

	/** 枠線の設定 (null で枠を消す) */
	public void setBorder(Color color)
	{
		setBorder(color, 1);
	}

	public void setBorder(Color color, int width)
	{
		borderColor = color;
		borderWidth = width;
		repaint();
	}

	public void paint(Graphics g)
	{
		super.paint(g);
		if (borderColor == null) return;
		int w = getSize().width;
		int h = getSize().height;
		g.setColor(borderColor);
		for (int i = 0; i < borderWidth; i++) {
			g.drawRect(i, i, w - 1 - i * 2, h - 1 - i * 2);
		}
	}
}
