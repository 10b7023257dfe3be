/*
 * The pressed flag links the mouse handlers to paint: a press sets it, a release clears it, and
 * while it is set the frame is drawn sunken and the image shifts one pixel down and right.
 */
package g50.parts;

import java.awt.AWTEventMulticaster;
import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 *  画像だけのボタン。押して離すとアクションコマンド付きの ActionEvent を送る。
 *  無効の間は画像を描かず、押せない。
 */
public class SimpleButton extends Canvas
{
	private Image image;
	private String actionCommand;
	private ActionListener actionListener;
	private boolean pressed = false;

	public SimpleButton(Image image)
	{
		this.image = image;
		addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				if (!isEnabled()) return;
				pressed = true;
				repaint();
			}
			public void mouseReleased(MouseEvent e) {
				// A release with no earlier enabled press does nothing, so a press made while
				// disabled can never fire.
				if (!pressed) return;
				pressed = false;
				repaint();
				// ボタンの上で離したときだけ
				if (isEnabled() && contains(e.getPoint())) fireAction();
			}
		});
	}

	public void setActionCommand(String command) { actionCommand = command; }

	public synchronized void addActionListener(ActionListener l)
	{
		actionListener = AWTEventMulticaster.add(actionListener, l);
	}

	public synchronized void removeActionListener(ActionListener l)
	{
		actionListener = AWTEventMulticaster.remove(actionListener, l);
	}

	private void fireAction()
	{
		// Read once into a local, so the null test and the call use the same listener even if add
		// or remove replaces the field meanwhile.
		ActionListener l = actionListener;
		if (l != null) {
			l.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, actionCommand));
		}
	}

	public void setEnabled(boolean b)
	{
		super.setEnabled(b);
		repaint();
	}

	public void paint(Graphics g)
	{
		int w = getSize().width;
		int h = getSize().height;
		g.setColor(getBackground());
		g.fill3DRect(0, 0, w, h, !pressed);
		if (image != null && isEnabled()) {
			int d = pressed ? 1 : 0;
			// A 20-wide image in a 30-wide button has x = (30 - 20) / 2 = 5, or 6 while pressed.
			g.drawImage(image, (w - image.getWidth(this)) / 2 + d, (h - image.getHeight(this)) / 2 + d, this);
		}
	}
}
