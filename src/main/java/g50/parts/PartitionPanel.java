package g50.parts;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Panel;

// partition line: a dark line over a light one, across the whole panel
public class PartitionPanel extends Panel
{
	// constructor
	public PartitionPanel()
	{
		setLayout(null);
		setBackground(G50Color.Back);
	}

	// paint the panel
	public void paint(Graphics g)
	{
		int w = getSize().width;
		int h = getSize().height;
		g.setColor(G50Color.DarkLine);
		g.fillRect(0, 0, w, Math.max(h / 2, 1));
		g.setColor(Color.white);
		g.fillRect(0, Math.max(h / 2, 1), w, h - Math.max(h / 2, 1));
	}
}
