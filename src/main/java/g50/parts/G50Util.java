package g50.parts;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.Calendar;

/**
 *  画面部品の共通処理
 *  Helpers shared by the panels.
 */
public class G50Util
{
	/** 午前 (the AM index of the AM/PM choices) */
	public static final int AM = 0;
	/** 午後 (the PM index of the AM/PM choices) */
	public static final int PM = 1;

	/** 文字列の表示サイズ (width of the string, height of a line) */
	public static Dimension getTextSize(FontMetrics metrics, String str)
	{
		return new Dimension(metrics.stringWidth(str), metrics.getHeight());
	}

	/**
	 *  12時間表記を24時間表記にする。
	 *  @param ampm AM(0) / PM(1)
	 *  @param hour 1..12
	 *  @return 0..23 (AM 12 is 0, PM 12 is 12)
	 */
	public static int hour12To24(int ampm, int hour)
	{
		hour = hour % 12;
		return (ampm == PM) ? hour + 12 : hour;
	}

	/**
	 *  24時間表記を12時間表記にする。
	 *  @param hour 0..23
	 *  @return {AM(0)/PM(1), 1..12}
	 */
	public static int[] hour24To12(int hour)
	{
		int h = hour % 12;
		return new int[] { (hour >= 12) ? PM : AM, (h == 0) ? 12 : h };
	}

	/** 指定桁で四捨五入 (half away from zero) */
	public static float round(float value, int digits)
	{
		return scale(value, digits, RoundingMode.HALF_UP);
	}

	/** 指定桁で切り捨て (toward zero) */
	public static float roundDown(float value, int digits)
	{
		return scale(value, digits, RoundingMode.DOWN);
	}

	private static float scale(float value, int digits, RoundingMode mode)
	{
		// 表示どおりの10進値で丸める: 2.345f は 2.35 になる
		return new BigDecimal(Float.toString(value)).setScale(digits, mode).floatValue();
	}

	public static String toString(int value)
	{
		return Integer.toString(value);
	}

	public static String toString(float value)
	{
		return toString(Double.parseDouble(Float.toString(value)));
	}

	/**
	 *  小数の表示文字列。指数表記にせず、小数部は最低1桁 ("10.0")。
	 *  計算誤差は15桁で丸める: (25.3*10-5)/10 は "24.8"
	 */
	public static String toString(double value)
	{
		String s = new BigDecimal(value).round(new MathContext(15)).stripTrailingZeros().toPlainString();
		return (s.indexOf('.') < 0) ? s + ".0" : s;
	}

	/** 年月の日数。数値でなければ null */
	public static Integer getDayMax(String year, String month)
	{
		try {
			int y = Integer.parseInt(year.trim());
			int m = Integer.parseInt(month.trim());
			if (m < 1 || m > 12) return null;
			Calendar cal = Calendar.getInstance();
			cal.clear();
			cal.set(y, m - 1, 1);
			return Integer.valueOf(cal.getActualMaximum(Calendar.DAY_OF_MONTH));
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** 実在する年月日か */
	public static boolean checkYearMonthDay(String year, String month, String day)
	{
		Integer max = getDayMax(year, month);
		if (max == null) return false;
		try {
			int d = Integer.parseInt(day.trim());
			return d >= 1 && d <= max.intValue();
		} catch (RuntimeException e) {
			return false;
		}
	}
}
