package g50.parts;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Base of the dialogs shown inside a settings page: a title, a cancel and an OK button.
 * <p>
 * Subclasses place their own parts between the title (y &lt; 30) and the buttons (the bottom 45
 * pixels) and size the dialog with setPanelSize. The buttons report to Handler through
 * selectDialogCancel and selectDialogOK with the dialog as sender; the handler hides the dialog.
 * Subclasses report refused inputs through Handler.selectDialogError.
 * <p>
 * ページ内ダイアログの基本クラス
 */
public class SelectDialogPanel extends Panel implements ActionListener
{
	// layout
	private static final int TITLE_HEIGHT = 24;
	private static final int MARGIN = 10;

	/** the client told of OK, cancel and errors */
	protected SelectDialogPanelInterface Handler;

	// parts
	private String strTitle;
	private Font fontTitle;
	private NewPushPanel pushPanelCancel;
	private NewPushPanel pushPanelOK;

	/**
	 * constructor
	 * @param handler     the client
	 * @param title       title
	 * @param cancelLabel label of the cancel button
	 * @param okLabel     label of the OK button
	 * @param font        font of the title and the buttons
	 */
	public SelectDialogPanel(SelectDialogPanelInterface handler, String title, String cancelLabel,
			String okLabel, Font font)
	{
		// set layout manager
		setLayout(null);
		setBackground(G50Color.Dialog);

		this.Handler = handler;
		this.strTitle = (title == null) ? "" : title;
		this.fontTitle = new Font(font.getName(), Font.BOLD, font.getSize());
		setFont(font);

		// The buttons report to a listener of their own, so a subclass that is itself a
		// PushPanelInterface keeps its PushPanelPress for its own buttons.
		PushPanelInterface buttons = new PushPanelInterface()
		{
			public void PushPanelPress(Object sender)
			{
				if (Handler == null)
					return;
				if (sender == pushPanelOK)
					Handler.selectDialogOK(SelectDialogPanel.this);
				else if (sender == pushPanelCancel)
					Handler.selectDialogCancel(SelectDialogPanel.this);
			}
		};
		pushPanelCancel = new NewPushPanel(buttons, 0, cancelLabel, font, null);
		pushPanelOK = new NewPushPanel(buttons, 1, okLabel, font, null);
		add(pushPanelCancel);
		add(pushPanelOK);

		setPanelSize(300, 150);
	}

	/**
	 * Sets the dialog size and moves the buttons to its bottom corners: OK on the left, cancel on
	 * the right.
	 */
	public void setPanelSize(int width, int height)
	{
		setSize(width, height);
		int y = height - MARGIN - pushPanelOK.getSize().height;
		pushPanelOK.setLocation(MARGIN * 2, y);
		pushPanelCancel.setLocation(width - MARGIN * 2 - pushPanelCancel.getSize().width, y);
	}

	/** Actions of a subclass's own parts that it does not handle itself: none here. */
	public void actionPerformed(ActionEvent e)
	{
	}

	/** Enables or disables the dialog together with its buttons. */
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		pushPanelOK.setEnabled(enabled);
		pushPanelCancel.setEnabled(enabled);
	}

	// paint the frame and the title
	public void paint(Graphics g)
	{
		paintFrame(g, getSize().width, getSize().height, strTitle, fontTitle, TITLE_HEIGHT, MARGIN);
	}

	// the frame with its shadow and the title band of a dialog (also NewAppletDialog's)
	static void paintFrame(Graphics g, int w, int h, String title, Font font, int titleHeight, int margin)
	{
		g.setColor(G50Color.Dialog_Shadow3);
		g.drawRect(0, 0, w - 1, h - 1);
		g.setColor(G50Color.Dialog_Shadow2);
		g.drawLine(1, h - 2, w - 2, h - 2);
		g.drawLine(w - 2, 1, w - 2, h - 2);

		g.setColor(G50Color.TitleBack);
		g.fillRect(1, 1, w - 3, titleHeight);
		g.setFont(font);
		g.setColor(G50Color.Text);
		FontMetrics metrics = g.getFontMetrics();
		g.drawString(title, margin, 1 + (titleHeight - metrics.getHeight()) / 2 + metrics.getAscent());
	}
}
