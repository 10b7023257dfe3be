/*
 * Defines action codes for the four arrow buttons of TempMinMaxPanel, whose string forms serve as
 * the buttons' action commands. Also declares the callback the panel calls with itself and the
 * code when an arrow is pressed.
 */
package g50ist;

/**
 * 温度パネルインタフェース
 */
interface TempMinMaxPanelInterface {

	public static final int ACTION_MIN_UP = 0;
	public static final int ACTION_MIN_DOWN = 1;
	public static final int ACTION_MAX_UP = 2;
	public static final int ACTION_MAX_DOWN = 3;

	public static final String ACTION_MIN_UP_S = Integer.toString(ACTION_MIN_UP);
	public static final String ACTION_MIN_DOWN_S = Integer.toString(ACTION_MIN_DOWN);
	public static final String ACTION_MAX_UP_S = Integer.toString(ACTION_MAX_UP);
	public static final String ACTION_MAX_DOWN_S = Integer.toString(ACTION_MAX_DOWN);

	/**
	 * 温度の押下イベント
	 * @param tmmp 押下されたパネル
	 * @param action TempMinMaxPanelInterface.ACTION_??_??
	 */
	public void tempMinMaxPanelPress(TempMinMaxPanel tmmp, int action);

}
