package g50.parts;

import java.awt.Cursor;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

/**
 * Fan speed selector: a title band over the picture of the chosen speed, with up and down arrows
 * that step through the speeds the units offer. The value is one of FAN_SPEEDS, or "" for none.
 * A step by the user is reported through SelectPanelPress; set is not.
 */
public class FanSpeedSelector extends Panel implements MouseListener
{
	/** fan speeds from low to high */
	public static final String[] FAN_SPEEDS = { "LOW", "MID2", "MID1", "HIGH", "AUTO" };

	/** pictures of FAN_SPEEDS, index by index */
	public static final String[] FAN_SPEED_IMAGE_FILES = {
		"fan_low.gif", "fan_mid2.gif", "fan_mid1.gif", "fan_high.gif", "fan_auto.gif"
	};

	// layout
	private static final int TITLE_HEIGHT = 20;
	private static final int IMAGE_WIDTH = 40;
	private static final int IMAGE_HEIGHT = 25;
	private static final int ARROW_WIDTH = 20;
	private static final int TOP = TITLE_HEIGHT + 8;

	// parts
	private String strTitle;
	private Font font;
	private Image imageUp;
	private Image imageDown;
	private Image[] images;

	// state
	private SelectPanelInterface Handler;
	private Vector speeds = new Vector();    // the speeds offered, low to high
	private String select = "";

	/**
	 * constructor
	 * @param handler         told of the user's steps, or null
	 * @param title           title
	 * @param noSelectEnabled true: "" (no speed) is one of the steps; until set, every speed is
	 * @param fontName        font name of the title
	 * @param fontStyle       font style of the title
	 * @param fontSize        font size of the title
	 * @param imageUp         up arrow
	 * @param imageDown       down arrow
	 * @param images          pictures of FAN_SPEED_IMAGE_FILES
	 */
	public FanSpeedSelector(SelectPanelInterface handler, String title, boolean noSelectEnabled, String fontName,
			int fontStyle, int fontSize, Image imageUp, Image imageDown, Image[] images)
	{
		// set layout manager
		setLayout(null);
		setBackground(G50Color.Back);

		this.Handler = handler;
		this.strTitle = (title == null) ? "" : title;
		if (noSelectEnabled)
			speeds.addElement("");
		for (int i = 0; i < FAN_SPEEDS.length; i++)
			speeds.addElement(FAN_SPEEDS[i]);
		this.font = new Font(fontName, fontStyle, fontSize);
		this.imageUp = imageUp;
		this.imageDown = imageDown;
		this.images = images;
		setSize(140, TOP + IMAGE_HEIGHT);

		// install listeners
		addMouseListener(this);
		setCursor(new Cursor(Cursor.HAND_CURSOR));
	}

	// picture file of a fan speed, or null
	public static String changeImageFile(String speed)
	{
		int i = indexOf(speed);
		return (i < 0) ? null : FAN_SPEED_IMAGE_FILES[i];
	}

	// ventilators call their fan speed by the second title
	public static boolean isTitle2(String model, String subModel)
	{
		return "LC".equals(model) || "FU".equals(model);
	}

	private static int indexOf(String speed)
	{
		for (int i = 0; i < FAN_SPEEDS.length; i++)
		{
			if (FAN_SPEEDS[i].equals(speed))
				return i;
		}
		return -1;
	}

	public void setWidth(int width)
	{
		setSize(width, getSize().height);
	}

	public void setTitle(String title)
	{
		strTitle = (title == null) ? "" : title;
		repaint();
	}

	// the chosen speed, "" for none
	public String getSelect()
	{
		return select;
	}

	/**
	 * Sets the speed and the speeds offered.
	 * @param speed           the speed shown ("" or null: none)
	 * @param fanSpeedSW      "2STAGES", "3STAGES", "4STAGES" or "NONE"
	 * @param fanAutoSW       "ENABLE" offers AUTO
	 * @param fanExLowSW      "ENABLE" offers LOW
	 * @param fanExHighSW     "ENABLE" offers MID1
	 * @param noSelectEnabled true: "" (no speed) is one of the steps
	 */
	public void set(String speed, String fanSpeedSW, String fanAutoSW, String fanExLowSW, String fanExHighSW,
			boolean noSelectEnabled)
	{
		boolean[] offer = new boolean[FAN_SPEEDS.length];
		if (!"NONE".equals(fanSpeedSW))
		{
			offer[1] = true;    // MID2
			offer[3] = true;    // HIGH
			offer[2] = "3STAGES".equals(fanSpeedSW) || "4STAGES".equals(fanSpeedSW) || "ENABLE".equals(fanExHighSW);
			offer[0] = "4STAGES".equals(fanSpeedSW) || "ENABLE".equals(fanExLowSW);
			offer[4] = "ENABLE".equals(fanAutoSW);
		}
		speeds.removeAllElements();
		if (noSelectEnabled)
			speeds.addElement("");
		for (int i = 0; i < FAN_SPEEDS.length; i++)
		{
			if (offer[i])
				speeds.addElement(FAN_SPEEDS[i]);
		}
		select = (indexOf(speed) < 0) ? "" : speed;
		repaint();
	}

	// paint the panel
	public void paint(Graphics g)
	{
		int w = getSize().width;

		// title band
		g.setColor(G50Color.TitleBack);
		g.fillRect(0, 0, w, TITLE_HEIGHT);
		g.setFont(font);
		FontMetrics metrics = g.getFontMetrics();
		g.setColor(G50Color.Text);
		g.drawString(strTitle, 4, (TITLE_HEIGHT - metrics.getHeight()) / 2 + metrics.getAscent());

		// picture of the speed
		int x = 20;
		g.setColor(G50Color.BoxBorder);
		g.drawRect(x - 1, TOP - 1, IMAGE_WIDTH + 1, IMAGE_HEIGHT + 1);
		g.setColor(G50Color.Text);
		g.drawString(select, x + (IMAGE_WIDTH - metrics.stringWidth(select)) / 2,
				TOP + (IMAGE_HEIGHT - metrics.getHeight()) / 2 + metrics.getAscent());
		int i = indexOf(select);
		if ((i >= 0) && (images != null) && (i < images.length) && (images[i] != null))
			g.drawImage(images[i], x, TOP, IMAGE_WIDTH, IMAGE_HEIGHT, this);

		// arrows
		x += IMAGE_WIDTH + 10;
		int h = IMAGE_HEIGHT / 2;
		g.setColor(G50Color.Dialog);
		g.fill3DRect(x, TOP, ARROW_WIDTH, h, true);
		g.fill3DRect(x, TOP + h, ARROW_WIDTH, IMAGE_HEIGHT - h, true);
		if (imageUp != null)
			g.drawImage(imageUp, x + (ARROW_WIDTH - NewPushPanel.imageWidth(imageUp)) / 2, TOP, this);
		if (imageDown != null)
			g.drawImage(imageDown, x + (ARROW_WIDTH - NewPushPanel.imageWidth(imageDown)) / 2, TOP + h, this);
	}

	// mouse listener methods
	public void mouseClicked(MouseEvent evt) {}
	public void mouseEntered(MouseEvent evt) {}
	public void mouseExited(MouseEvent evt) {}
	public void mouseReleased(MouseEvent evt) {}

	// an arrow steps to the next speed offered
	public void mousePressed(MouseEvent evt)
	{
		int x = 20 + IMAGE_WIDTH + 10;
		if (!isEnabled() || speeds.isEmpty() || (evt.getX() < x) || (evt.getX() >= x + ARROW_WIDTH)
				|| (evt.getY() < TOP) || (evt.getY() >= TOP + IMAGE_HEIGHT))
			return;
		boolean up = evt.getY() < TOP + IMAGE_HEIGHT / 2;
		int i = speeds.indexOf(select);
		if (i < 0)
			i = up ? 0 : speeds.size() - 1;
		else
			i = up ? Math.min(i + 1, speeds.size() - 1) : Math.max(i - 1, 0);
		select = (String)speeds.elementAt(i);
		repaint();
		if (Handler != null)
			Handler.SelectPanelPress(this);
	}
}
