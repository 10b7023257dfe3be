package g50.parts;

import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.text.DecimalFormat;

/**
 * A number field with up and down arrows.
 * <p>
 * The format is a DecimalFormat pattern ("00" shows 5 as "05", "####" shows it as "5"), and its
 * length is the most digits the user can type. The arrows step by one and keep the number between
 * the minimum and the maximum; typed text is not limited, so withinLimits tells whether it is a
 * number in range. User changes (arrows and typing) are reported through changeNumber, the
 * field's focus through focusIn; set and setText are not reported.
 */
public class SpinnerNumber extends Panel implements MouseListener, KeyListener, TextListener, FocusListener
{
	private static final int ARROW_WIDTH = 14;

	// parts
	private TextField textField;
	private Image imageUp;
	private Image imageDown;
	private DecimalFormat format;
	private int columns;

	// state
	private SpinnerNumberInterface Handler;
	private int minimum;
	private int maximum;
	private String lastText = "";
	private int textHeight = 0;

	/**
	 * constructor
	 * @param pattern   DecimalFormat pattern of the number
	 * @param minimum   smallest number
	 * @param maximum   largest number
	 * @param imageUp   up arrow
	 * @param imageDown down arrow
	 */
	public SpinnerNumber(String pattern, int minimum, int maximum, Image imageUp, Image imageDown)
	{
		// set layout manager
		setLayout(null);
		setBackground(G50Color.Back);

		this.format = new DecimalFormat(pattern);
		this.columns = pattern.length();
		this.minimum = minimum;
		this.maximum = maximum;
		this.imageUp = imageUp;
		this.imageDown = imageDown;

		textField = new TextField(columns);
		textField.addKeyListener(this);
		textField.addTextListener(this);
		textField.addFocusListener(this);
		add(textField);
		setSize(ARROW_WIDTH + 30, 25);

		// install listeners
		addMouseListener(this);
		setCursor(new Cursor(Cursor.HAND_CURSOR));
	}

	// the field fills the panel left of the arrows
	public void setBounds(int x, int y, int width, int height)
	{
		super.setBounds(x, y, width, height);
		layoutField();
	}

	// height of the text field alone (0: the panel's height)
	public void setTextHeight(int height)
	{
		textHeight = height;
		layoutField();
	}

	private void layoutField()
	{
		int h = getSize().height;
		textField.setBounds(0, 0, Math.max(getSize().width - ARROW_WIDTH - 1, 1), (textHeight > 0) ? Math.min(textHeight, h) : h);
	}

	// add a Handler (null: none)
	public void addSpinnerNumberInterface(SpinnerNumberInterface handler)
	{
		this.Handler = handler;
	}

	public void setMinimum(int minimum)
	{
		this.minimum = minimum;
	}

	public void setMaximum(int maximum)
	{
		this.maximum = maximum;
	}

	// the number shown, or null when the text is not a number
	public Integer get()
	{
		try
		{
			return Integer.valueOf(textField.getText().trim());
		}
		catch (NumberFormatException e)
		{
			return null;
		}
	}

	// show a number in the spinner's format
	public void set(int value)
	{
		setText(format.format(value));
	}

	// show a number given as text; text that is no number is shown as it is
	public void set(String value)
	{
		try
		{
			set(Integer.parseInt(value.trim()));
		}
		catch (RuntimeException e)
		{
			setText(value);
		}
	}

	public String getText()
	{
		return textField.getText();
	}

	// show any text, e.g. "--"
	public void setText(String text)
	{
		lastText = (text == null) ? "" : text;
		textField.setText(lastText);
	}

	// true when the text is a number within the limits
	public boolean withinLimits()
	{
		Integer value = get();
		return (value != null) && (value.intValue() >= minimum) && (value.intValue() <= maximum);
	}

	// move the focus to the field and select its text
	public void setFocus()
	{
		textField.requestFocus();
		textField.selectAll();
	}

	// grey text for an inactive setting
	public void setFaint(boolean faint)
	{
		textField.setForeground(faint ? G50Color.FaintText : G50Color.Text);
		repaint();
	}

	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		textField.setEnabled(enabled);
		repaint();
	}

	// paint the arrows
	public void paint(Graphics g)
	{
		int x = getSize().width - ARROW_WIDTH;
		int h = getSize().height;
		g.setColor(G50Color.Dialog);
		g.fill3DRect(x, 0, ARROW_WIDTH, h / 2, true);
		g.fill3DRect(x, h / 2, ARROW_WIDTH, h - h / 2, true);
		if (imageUp != null)
			g.drawImage(imageUp, x + (ARROW_WIDTH - NewPushPanel.imageWidth(imageUp)) / 2,
					(h / 2 - NewPushPanel.imageHeight(imageUp)) / 2, this);
		if (imageDown != null)
			g.drawImage(imageDown, x + (ARROW_WIDTH - NewPushPanel.imageWidth(imageDown)) / 2,
					h / 2 + (h - h / 2 - NewPushPanel.imageHeight(imageDown)) / 2, this);
	}

	// step by one within the limits
	private void step(boolean up)
	{
		Integer value = get();
		int v;
		if (value == null)
			v = up ? minimum : maximum;
		else if (up)
			v = Math.max(Math.min(value.intValue() + 1, maximum), minimum);
		else
			v = Math.min(Math.max(value.intValue() - 1, minimum), maximum);
		set(v);
		if (Handler != null)
			Handler.changeNumber(this);
	}

	// mouse listener methods (the arrows)
	public void mouseClicked(MouseEvent evt) {}
	public void mouseEntered(MouseEvent evt) {}
	public void mouseExited(MouseEvent evt) {}
	public void mouseReleased(MouseEvent evt) {}

	public void mousePressed(MouseEvent evt)
	{
		if (!isEnabled() || (evt.getX() < getSize().width - ARROW_WIDTH))
			return;
		textField.requestFocus();
		step(evt.getY() < getSize().height / 2);
	}

	// key listener methods (the field): digits only, at most the pattern's length
	public void keyPressed(KeyEvent evt)
	{
		if (evt.getKeyCode() == KeyEvent.VK_UP)
			step(true);
		else if (evt.getKeyCode() == KeyEvent.VK_DOWN)
			step(false);
	}

	public void keyReleased(KeyEvent evt) {}

	public void keyTyped(KeyEvent evt)
	{
		char c = evt.getKeyChar();
		if (Character.isISOControl(c))
			return;
		String selected = textField.getSelectedText();
		boolean full = textField.getText().length() >= columns && (selected == null || selected.length() == 0);
		if ((c < '0') || (c > '9') || full)
			evt.consume();
	}

	// text listener: a change that set or setText did not make is the user's
	public void textValueChanged(TextEvent evt)
	{
		String text = textField.getText();
		if (text.equals(lastText))
			return;
		lastText = text;
		if (Handler != null)
			Handler.changeNumber(this);
	}

	// focus listener methods
	public void focusGained(FocusEvent evt)
	{
		if (Handler != null)
			Handler.focusIn(this);
	}

	public void focusLost(FocusEvent evt) {}
}
