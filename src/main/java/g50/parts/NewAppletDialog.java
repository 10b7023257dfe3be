package g50.parts;

import java.awt.Container;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Toolkit;
import java.util.StringTokenizer;

/**
 * Message dialog shown inside the applet.
 * <p>
 * The owner adds it on top of its children (index 0) and calls show. The dialog takes the id as
 * its name, so the owner reads it back with getName when a button is reported:
 * <ul>
 * <li>button1 and button2 given: LeftButtonPress (button1) or RightButtonPress (button2)
 * <li>one of them given: CenterButtonPress
 * <li>none given: no button; the owner hides the dialog itself (a "please wait" message)
 * </ul>
 * A pressed button hides the dialog before the owner is told, so the owner may show the next
 * message at once.
 * <p>
 * アプレット内に表示するメッセージダイアログ
 */
public class NewAppletDialog extends Panel implements PushPanelInterface
{
	// margins
	private static final int MARGIN = 10;
	private static final int TITLE_HEIGHT = 22;

	// parts
	private NewPushPanel pushPanelLeft;
	private NewPushPanel pushPanelCenter;
	private NewPushPanel pushPanelRight;

	// state
	private AppletDialogInterface Handler;
	private Font fontPlain;
	private Font fontBold;
	private String strTitle = "";
	private String strMessage = "";

	/**
	 * constructor
	 * @param fontName  font name
	 * @param fontStyle font style of the message
	 * @param fontSize  font size
	 * @param width     width (the owner's width)
	 * @param height    height
	 * @param handler   told of the pressed button
	 */
	public NewAppletDialog(String fontName, int fontStyle, int fontSize, int width, int height,
			AppletDialogInterface handler)
	{
		// set layout manager
		setLayout(null);
		setBackground(G50Color.Dialog);
		setSize(width, height);

		this.Handler = handler;
		fontPlain = new Font(fontName, fontStyle, fontSize);
		fontBold = new Font(fontName, Font.BOLD, fontSize);
		setFont(fontPlain);

		// hidden until show
		setVisible(false);
	}

	/**
	 * Shows a message.
	 * @param id      the dialog's name from now on; the owner's button handlers read it back
	 * @param title   title line
	 * @param kind    0: a notice; any other value: a message that asks for attention (it beeps)
	 * @param message message text; "\n" starts a new line
	 * @param button1 left button, or the only button
	 * @param button2 right button
	 */
	public void show(String id, String title, int kind, String message, String button1, String button2)
	{
		setName(id);
		strTitle = (title == null) ? "" : title;
		strMessage = (message == null) ? "" : message;

		// replace the buttons
		removeAll();
		pushPanelLeft = null;
		pushPanelCenter = null;
		pushPanelRight = null;
		int w = getSize().width;
		if ((button1 != null) && (button2 != null))
		{
			pushPanelLeft = addButton(button1);
			pushPanelRight = addButton(button2);
			// each button is centred in its half
			placeButton(pushPanelLeft, w / 4);
			placeButton(pushPanelRight, w * 3 / 4);
		}
		else if ((button1 != null) || (button2 != null))
		{
			pushPanelCenter = addButton((button1 != null) ? button1 : button2);
			placeButton(pushPanelCenter, w / 2);
		}

		// stand out vertically in the middle of the owner
		Container parent = getParent();
		if (parent != null)
			setLocation(0, Math.max(0, (parent.getSize().height - getSize().height) / 2));

		if (kind != 0)
			Toolkit.getDefaultToolkit().beep();

		setVisible(true);
		repaint();
	}

	// create a button
	private NewPushPanel addButton(String label)
	{
		NewPushPanel button = new NewPushPanel(this, 0, label, fontPlain, null);
		add(button);
		return button;
	}

	// centre a button at x along the bottom
	private void placeButton(NewPushPanel button, int x)
	{
		int y = getSize().height - button.getSize().height - MARGIN / 2;
		button.setLocation(x - button.getSize().width / 2, y);
	}

	// paint the dialog
	public void paint(Graphics g)
	{
		int w = getSize().width;
		int h = getSize().height;

		// frame, shadow and title band
		SelectDialogPanel.paintFrame(g, w, h, strTitle, fontBold, TITLE_HEIGHT, MARGIN);

		// message lines, centred
		g.setFont(fontPlain);
		FontMetrics metrics = g.getFontMetrics();
		int y = TITLE_HEIGHT + MARGIN / 2 + metrics.getAscent();
		StringTokenizer lines = new StringTokenizer(strMessage, "\n");
		while (lines.hasMoreTokens())
		{
			String line = lines.nextToken();
			g.drawString(line, (w - metrics.stringWidth(line)) / 2, y);
			y += metrics.getHeight();
		}
	}

	// a button was pressed: hide, then tell the owner
	public void PushPanelPress(Object sender)
	{
		setVisible(false);
		if (Handler == null)
			return;
		if (sender == pushPanelLeft)
			Handler.LeftButtonPress(this);
		else if (sender == pushPanelRight)
			Handler.RightButtonPress(this);
		else if (sender == pushPanelCenter)
			Handler.CenterButtonPress(this);
	}
}
