package g50.parts;

import java.awt.Cursor;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * Air direction selector: a title band over the pictures of the five directions; a click on an
 * offered direction chooses it. The value is one of DIRECTIONS, or "" for none; where no
 * direction may be allowed, a click on the chosen one clears it.
 * A click by the user is reported through SelectPanelPress; set is not.
 */
public class AirDirection5Selector extends Panel implements MouseListener
{
	/** the directions, the last one swinging */
	public static final String[] DIRECTIONS = { "HORIZONTAL", "MID1", "MID2", "VERTICAL", "SWING" };

	/** pictures of DIRECTIONS, index by index */
	public static final String[] IMAGE_FILES = {
		"air_horizontal.gif", "air_mid1.gif", "air_mid2.gif", "air_vertical.gif", "air_swing.gif"
	};

	// layout
	private static final int TITLE_HEIGHT = 20;
	private static final int CELL = 30;
	private static final int CELL_GAP = 4;
	private static final int TOP = TITLE_HEIGHT + 8;

	// parts
	private String strTitle;
	private Font font;
	private Image[] images;

	// state
	private SelectPanelInterface Handler;
	private boolean[] offered = new boolean[DIRECTIONS.length];
	private String select = "";
	private boolean noSelectEnabled;

	/**
	 * constructor
	 * @param handler         told of the user's choice, or null
	 * @param title           title
	 * @param noSelectEnabled true: a click on the chosen direction clears it
	 * @param fontName        font name of the title
	 * @param fontStyle       font style of the title
	 * @param fontSize        font size of the title
	 * @param images          pictures of IMAGE_FILES
	 */
	public AirDirection5Selector(SelectPanelInterface handler, String title, boolean noSelectEnabled,
			String fontName, int fontStyle, int fontSize, Image[] images)
	{
		// set layout manager
		setLayout(null);
		setBackground(G50Color.Back);

		this.Handler = handler;
		this.strTitle = (title == null) ? "" : title;
		this.noSelectEnabled = noSelectEnabled;
		this.font = new Font(fontName, fontStyle, fontSize);
		this.images = images;
		for (int i = 0; i < offered.length; i++)
			offered[i] = true;
		setSize(DIRECTIONS.length * (CELL + CELL_GAP), TOP + CELL);

		// install listeners
		addMouseListener(this);
		setCursor(new Cursor(Cursor.HAND_CURSOR));
	}

	// picture file of a direction, or null
	public static String getImageFile(String direction)
	{
		int i = indexOf(direction);
		return (i < 0) ? null : IMAGE_FILES[i];
	}

	private static int indexOf(String direction)
	{
		for (int i = 0; i < DIRECTIONS.length; i++)
		{
			if (DIRECTIONS[i].equals(direction))
				return i;
		}
		return -1;
	}

	public void setWidth(int width)
	{
		setSize(width, getSize().height);
	}

	// the chosen direction, "" for none
	public String getSelect()
	{
		return select;
	}

	/**
	 * Sets the direction and the directions offered.
	 * @param direction       the direction shown ("" or null: none)
	 * @param airDirectionSW  "ENABLE" offers the four fixed directions
	 * @param swingSW         "ENABLE" offers SWING
	 * @param noSelectEnabled true: a click on the chosen direction clears it
	 */
	public void set(String direction, String airDirectionSW, String swingSW, boolean noSelectEnabled)
	{
		this.noSelectEnabled = noSelectEnabled;
		for (int i = 0; i < DIRECTIONS.length - 1; i++)
			offered[i] = "ENABLE".equals(airDirectionSW);
		offered[DIRECTIONS.length - 1] = "ENABLE".equals(swingSW);
		select = (indexOf(direction) < 0) ? "" : direction;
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

		// one cell per direction; those not offered are greyed
		for (int i = 0; i < DIRECTIONS.length; i++)
		{
			int x = i * (CELL + CELL_GAP);
			g.setColor(offered[i] ? G50Color.Selectable : G50Color.UnSelectable);
			g.fillRect(x, TOP, CELL, CELL);
			if ((images != null) && (i < images.length) && (images[i] != null))
				g.drawImage(images[i], x, TOP, CELL, CELL, this);
			if (DIRECTIONS[i].equals(select))
			{
				g.setColor(G50Color.SelectBorder);
				g.drawRect(x, TOP, CELL - 1, CELL - 1);
				g.drawRect(x + 1, TOP + 1, CELL - 3, CELL - 3);
			}
		}
	}

	// mouse listener methods
	public void mouseClicked(MouseEvent evt) {}
	public void mouseEntered(MouseEvent evt) {}
	public void mouseExited(MouseEvent evt) {}
	public void mouseReleased(MouseEvent evt) {}

	// a click on an offered direction chooses it
	public void mousePressed(MouseEvent evt)
	{
		int x = evt.getX();
		int i = x / (CELL + CELL_GAP);
		if (!isEnabled() || (evt.getY() < TOP) || (evt.getY() >= TOP + CELL) || (i >= DIRECTIONS.length)
				|| (x % (CELL + CELL_GAP) >= CELL) || !offered[i])
			return;
		if (DIRECTIONS[i].equals(select))
		{
			if (!noSelectEnabled)
				return;
			select = "";
		}
		else
		{
			select = DIRECTIONS[i];
		}
		repaint();
		if (Handler != null)
			Handler.SelectPanelPress(this);
	}
}
