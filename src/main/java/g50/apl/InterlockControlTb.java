/*
 * Constants for the InterlockControl element: the index bounds, plus the string values used for
 * ModeAll, Mode, FreeIn, DefrostStatus, ErrorSign, Logic, ModeChange, Drive, FreeOut and the
 * set-time check flags. It also inherits the operation-mode strings of InterlockControlModeTb.
 * Several constants share the same text, such as "ON" and "ENABLE".
 */
package g50.apl;

/**
 * InterlockControlTb（インターロック対応）クラス<br>
 * OpenDuetのInterlockControl用の定数
 */
public interface InterlockControlTb extends InterlockControlModeTb {
	/**
	 * Valid Index values are 1 through 200 inclusive. These are the same bounds InterlockControl
	 * checks before it builds requests.
	 */
	public static final int INDEX_MIN = 1;
	/**
	 * Arrays indexed directly by Index, as returned by getInterlockIndexList, need INDEX_MAX + 1
	 * slots.
	 */
	public static final int INDEX_MAX = 200;
	/** ModeAllに設定するNOP */
	public static final String MODE_ALL_NOP = "";
	/** ModeAllに設定するEnable */
	public static final String MODE_ALL_ENABLE = "ENABLE";
	/** ModeAllに設定するDisable */
	public static final String MODE_ALL_DISABLE = "DISABLE";
	/** Modeに設定するENABLE */
	public static final String MODE_ENABLE = "ENABLE";
	/** Modeに設定するDISABLE */
	public static final String MODE_DISABLE = "DISABLE";
	/** FreeInに設定するON */
	public static final String FREE_IN_ON = "ON";
	/** FreeInに設定するOFF */
	public static final String FREE_IN_OFF = "OFF";
	/** DefrostStatusに設定するON */
	public static final String DEFROST_STATUS_ON = "ON";
	/** DefrostStatusに設定するOFF */
	public static final String DEFROST_STATUS_OFF = "OFF";
	/** ErrorSignに設定するON */
	public static final String ERROR_SIGN_ON = "ON";
	/** ErrorSignに設定するOFF */
	public static final String ERROR_SIGN_OFF = "OFF";
	/** Logicに設定するALL */
	public static final String LOGIC_ALL = "ALL";
	/** Logicに設定するANY */
	public static final String LOGIC_ANY = "ANY";
	/** ModeChangeに設定するENTER */
	public static final String MODE_CHANGE_ENTER = "ENTER";
	/** ModeChangeに設定するLEAVE */
	public static final String MODE_CHANGE_LEAVE = "LEAVE";
	/** Driveに設定するON */
	public static final String DRIVE_ON = "ON";
	/** Driveに設定するOFF */
	public static final String DRIVE_OFF = "OFF";
	/** FreeOutに設定するON */
	public static final String FREE_OUT_ON = "ON";
	/** FreeOutに設定するOFF */
	public static final String FREE_OUT_OFF = "OFF";
	/** 設定時にチェックする　ON */
	public static final String ITEM_CHK_ON = "CHK_ON";
	/** 設定時にチェックし無い　OFF */
	public static final String ITEM_CHK_OFF = "CHK_OFF";
}
