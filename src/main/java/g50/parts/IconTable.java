package g50.parts;

/**
 *  グループアイコン番号と画像ファイル名の対応
 *  Icon numbers to image file names. Each icon has one file per state:
 *  0 運転 (on), 1 停止 (off), 2 異常 (alarm), 3 正常 (normal).
 */
public class IconTable
{
	// 画像のあるアイコン番号 (選択画面の AC / DC の一覧)
	private static final int[] ICON_NO = {
		1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11,
		41, 42, 43, 44, 46,
		51, 52, 53, 54, 55, 56, 57, 58, 59,
		70, 71, 72, 73, 74, 75,
		80, 81, 82, 83, 84 };

	private static final String[] STATE = { "on", "off", "err", "nml" };

	private static final int DEFAULT_IC = 1;   // 空調機の既定アイコン
	private static final int DEFAULT_DC = 51;  // 汎用機器の既定アイコン

	/** アイコン番号の画像ファイル名 (状態順)。画像のない番号は null */
	public static String[] getImageFiles(int iconNo)
	{
		for (int i = 0; i < ICON_NO.length; i++) {
			if (ICON_NO[i] == iconNo) {
				String no = (iconNo < 10 ? "0" : "") + iconNo;
				String[] files = new String[STATE.length];
				for (int s = 0; s < STATE.length; s++) {
					files[s] = "icon" + no + "_" + STATE[s] + ".gif";
				}
				return files;
			}
		}
		return null;
	}

	public static String getImageFile(int iconNo, int state)
	{
		return getImageFile(iconNo, state, null, null);
	}

	/**
	 *  状態の画像ファイル名。画像のない番号は機種の既定アイコンにする。
	 *  @return 状態が範囲外なら null
	 */
	public static String getImageFile(int iconNo, int state, String model, String subModel)
	{
		String[] files = getImageFiles(iconNo);
		if (files == null) {
			files = getImageFiles(getDefaultIconNo(model, subModel));
		}
		if (state < 0 || state >= files.length) return null;
		return files[state];
	}

	/** 機種の既定アイコン番号: 汎用機器 ("DC") は 51、その他は 1 */
	public static int getDefaultIconNo(String model, String subModel)
	{
		return "DC".equals(model) ? DEFAULT_DC : DEFAULT_IC;
	}
}
