package g50.parts;

import java.awt.Choice;
import java.awt.Font;
import java.awt.Image;
import java.awt.Label;

/**
 * Dialog of the user's own summer time: the start and the end, each as month, day, hour and
 * minute.
 * <p>
 * A date-time is a String[5] of month, day, hour (0 to 23), minute and shift minutes. The shift
 * has no field here: it is kept from setDateTime, and is 60 where none was given.
 * <p>
 * サマータイム(ユーザー設定)ダイアログ
 */
public class SummerTimeDialog extends SelectDialogPanel implements SpinnerNumberInterface
{
	// layout
	private static final int WIDTH = 420;
	private static final int HEIGHT = 175;
	private static final int SPINNER_WIDTH = 51;
	private static final int SPINNER_HEIGHT = 25;
	private static final int HEADER_Y = 35;
	private static final int[] ROW_Y = { 60, 95 };
	private static final String DEFAULT_SHIFT = "60";
	// a leap year, so 29 February can be chosen
	private static final String ANY_LEAP_YEAR = "2000";

	// parts: [0] start, [1] end
	private SpinnerNumber[] spinnerMonth = new SpinnerNumber[2];
	private SpinnerNumber[] spinnerDay = new SpinnerNumber[2];
	private SpinnerNumber[] spinnerHour = new SpinnerNumber[2];
	private SpinnerNumber[] spinnerMinute = new SpinnerNumber[2];
	private Choice[] choiceAMPM = new Choice[2];
	private Label labelDay;
	private Label labelMonth;
	private Label labelTime;

	// state
	private String[] shift = { DEFAULT_SHIFT, DEFAULT_SHIFT };
	private boolean hour12 = false;

	/**
	 * constructor
	 * @param handler     the client
	 * @param title       title
	 * @param day         label of the day
	 * @param month       label of the month
	 * @param time        label of the time
	 * @param cancelLabel label of the cancel button
	 * @param okLabel     label of the OK button
	 * @param font        font
	 * @param imageUp     up arrow of the spinners
	 * @param imageDown   down arrow of the spinners
	 */
	public SummerTimeDialog(SelectDialogPanelInterface handler, String title, String day, String month,
			String time, String cancelLabel, String okLabel, Font font, Image imageUp, Image imageDown)
	{
		super(handler, title, cancelLabel, okLabel, font);
		setPanelSize(WIDTH, HEIGHT);

		labelDay = addLabel(day, font);
		labelMonth = addLabel(month, font);
		labelTime = addLabel(time, font);
		Label wave = addLabel("~", font);
		wave.setBounds(10, ROW_Y[1], 20, SPINNER_HEIGHT);

		for (int i = 0; i < 2; i++)
		{
			spinnerMonth[i] = addSpinner(1, 12, imageUp, imageDown);
			spinnerDay[i] = addSpinner(1, 31, imageUp, imageDown);
			spinnerHour[i] = addSpinner(0, 23, imageUp, imageDown);
			spinnerMinute[i] = addSpinner(0, 59, imageUp, imageDown);
			choiceAMPM[i] = new Choice();
			choiceAMPM[i].setFont(font);
			choiceAMPM[i].add("AM");
			choiceAMPM[i].add("PM");
			choiceAMPM[i].setVisible(false);
			add(choiceAMPM[i]);
		}
		setDateFormat(null, null);
	}

	private Label addLabel(String text, Font font)
	{
		Label label = new Label(text);
		label.setFont(font);
		add(label);
		return label;
	}

	private SpinnerNumber addSpinner(int minimum, int maximum, Image imageUp, Image imageDown)
	{
		SpinnerNumber spinner = new SpinnerNumber("00", minimum, maximum, imageUp, imageDown);
		spinner.setSize(SPINNER_WIDTH, SPINNER_HEIGHT);
		spinner.addSpinnerNumberInterface(this);
		add(spinner);
		return spinner;
	}

	/**
	 * Orders the fields as the page shows dates and times.
	 * @param dateFormat "MMDDYYYY" or "YYYYMMDD" put the month first; any other the day
	 * @param timeFormat "12" shows hours 1 to 12 with AM/PM; any other 0 to 23
	 */
	public void setDateFormat(String dateFormat, String timeFormat)
	{
		// keep the times through the change of the hour range
		String[][] keep = { getDateTime(0), getDateTime(1) };

		boolean monthFirst = "MMDDYYYY".equals(dateFormat) || "YYYYMMDD".equals(dateFormat);
		int x1 = 35;
		int x2 = x1 + SPINNER_WIDTH + 20;
		int x3 = x2 + SPINNER_WIDTH + 30;
		labelMonth.setBounds(monthFirst ? x1 : x2, HEADER_Y, SPINNER_WIDTH + 15, 20);
		labelDay.setBounds(monthFirst ? x2 : x1, HEADER_Y, SPINNER_WIDTH + 15, 20);
		labelTime.setBounds(x3, HEADER_Y, SPINNER_WIDTH * 2 + 20, 20);

		hour12 = "12".equals(timeFormat);
		for (int i = 0; i < 2; i++)
		{
			int y = ROW_Y[i];
			spinnerMonth[i].setLocation(monthFirst ? x1 : x2, y);
			spinnerDay[i].setLocation(monthFirst ? x2 : x1, y);
			spinnerHour[i].setLocation(x3, y);
			spinnerMinute[i].setLocation(x3 + SPINNER_WIDTH + 15, y);
			choiceAMPM[i].setBounds(x3 + SPINNER_WIDTH * 2 + 25, y, 55, SPINNER_HEIGHT);
			choiceAMPM[i].setVisible(hour12);
			spinnerHour[i].setMinimum(hour12 ? 1 : 0);
			spinnerHour[i].setMaximum(hour12 ? 12 : 23);
		}
		setDateTime(keep[0], keep[1]);
	}

	/**
	 * Shows the start and the end. A null or short array leaves its fields empty.
	 */
	public void setDateTime(String[] dateTime1, String[] dateTime2)
	{
		String[][] dateTime = { dateTime1, dateTime2 };
		for (int i = 0; i < 2; i++)
		{
			String[] dt = dateTime[i];
			boolean given = (dt != null) && (dt.length >= 5);
			spinnerMonth[i].set(given ? dt[0] : "");
			spinnerDay[i].set(given ? dt[1] : "");
			spinnerMinute[i].set(given ? dt[3] : "");
			shift[i] = (given && (dt[4] != null)) ? dt[4] : DEFAULT_SHIFT;

			String hour = given ? dt[2] : "";
			try
			{
				int h = Integer.parseInt(hour);
				if (hour12)
				{
					int[] h12 = G50Util.hour24To12(h);
					choiceAMPM[i].select(h12[0]);
					spinnerHour[i].set(h12[1]);
				}
				else
				{
					spinnerHour[i].set(h);
				}
			}
			catch (RuntimeException e)
			{
				spinnerHour[i].set(hour);
			}
			updateDayMax(i);
		}
	}

	// the start
	public String[] getDateTime1()
	{
		return getDateTime(0);
	}

	// the end
	public String[] getDateTime2()
	{
		return getDateTime(1);
	}

	private String[] getDateTime(int i)
	{
		String hour = "";
		Integer h = spinnerHour[i].get();
		if (h != null)
			hour = Integer.toString(hour12 ? G50Util.hour12To24(choiceAMPM[i].getSelectedIndex(), h.intValue()) : h.intValue());
		return new String[] { toText(spinnerMonth[i]), toText(spinnerDay[i]), hour, toText(spinnerMinute[i]), shift[i] };
	}

	private static String toText(SpinnerNumber spinner)
	{
		Integer value = spinner.get();
		return (value == null) ? "" : value.toString();
	}

	/**
	 * The first field whose value is missing or out of range (a day past the end of its month
	 * included), in the order shown; null when all are right.
	 */
	public SpinnerNumber getErrorSpinnerNumber()
	{
		for (int i = 0; i < 2; i++)
		{
			updateDayMax(i);
			SpinnerNumber[] row = { spinnerMonth[i], spinnerDay[i], spinnerHour[i], spinnerMinute[i] };
			boolean monthFirst = spinnerMonth[i].getLocation().x < spinnerDay[i].getLocation().x;
			if (!monthFirst)
			{
				row[0] = spinnerDay[i];
				row[1] = spinnerMonth[i];
			}
			for (int j = 0; j < row.length; j++)
			{
				if (!row[j].withinLimits())
					return row[j];
			}
		}
		return null;
	}

	// the last day follows the month
	private void updateDayMax(int i)
	{
		Integer max = G50Util.getDayMax(ANY_LEAP_YEAR, spinnerMonth[i].getText());
		spinnerDay[i].setMaximum((max != null) ? max.intValue() : 31);
	}

	// a month changed: its day follows
	public void changeNumber(SpinnerNumber sender)
	{
		for (int i = 0; i < 2; i++)
		{
			if (sender == spinnerMonth[i])
				updateDayMax(i);
		}
	}

	public void focusIn(SpinnerNumber sender) {}
}
