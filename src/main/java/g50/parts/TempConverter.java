package g50.parts;

/**
 *  温度の変換
 *  Temperatures are held as int tenths of a degree Celsius (25.5 C is 255). Fahrenheit is
 *  handled in whole degrees F. The unit is "F" for Fahrenheit; any other value means Celsius.
 *  Steps: Celsius moves by whole degrees C; Fahrenheit moves by whole degrees F when the
 *  temperature detail is "ENABLE", and by whole degrees C otherwise.
 */
public class TempConverter
{
	/** 摂氏(0.1度単位) → 華氏(1度単位, 四捨五入): 250 は 77 */
	public static int CtoF(int c10)
	{
		return (int)Math.round(c10 * 0.18 + 32);
	}

	/** 華氏(1度単位) → 摂氏(0.1度単位, 四捨五入): 77 は 250 */
	public static int FtoC(int f)
	{
		return (int)Math.round((f - 32) / 0.18);
	}

	/** 1段階上げる */
	public static int raise(int c10, String tempUnit, String tempDetail)
	{
		if (isF(tempUnit) && "ENABLE".equals(tempDetail)) {
			return FtoC(CtoF(c10) + 1);
		}
		// 次の整数度 (253 は 260)
		return (Math.floorDiv(c10, 10) + 1) * 10;
	}

	/** 1段階下げる */
	public static int lower(int c10, String tempUnit, String tempDetail)
	{
		if (isF(tempUnit) && "ENABLE".equals(tempDetail)) {
			return FtoC(CtoF(c10) - 1);
		}
		// 前の整数度 (257 は 250)
		return (Math.floorDiv(c10 + 9, 10) - 1) * 10;
	}

	/** 表示用: 摂氏は "25" / "25.5"、華氏は整数度 "77" */
	public static String toDspString(int c10, String tempUnit)
	{
		if (isF(tempUnit)) {
			return Integer.toString(CtoF(c10));
		}
		String s = toString(c10);
		return s.endsWith(".0") ? s.substring(0, s.length() - 2) : s;
	}

	/** 設定値の文字列 (摂氏, 小数1桁): 255 は "25.5"、-15 は "-1.5" */
	public static String toString(int c10)
	{
		int a = Math.abs(c10);
		return (c10 < 0 ? "-" : "") + (a / 10) + "." + (a % 10);
	}

	private static boolean isF(String tempUnit)
	{
		return "F".equals(tempUnit);
	}
}
