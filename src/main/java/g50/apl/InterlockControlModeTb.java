package g50.apl;

/**
 * InterlockControlModeTb（インターロック対応）クラス<br>
 * OpenDuetのInterlockControlMode用の定数
 */
public interface InterlockControlModeTb {
	/** 冷房 */
	public static final String MODE_COOL = "COOL";
	/** 除湿 */
	public static final String MODE_DRY = "DRY";
	/** 送風 */
	public static final String MODE_FAN = "FAN";
	/** 暖房 */
	public static final String MODE_HEAT = "HEAT";
	/** 自動(PID) */
	public static final String MODE_AUTO = "AUTO";
	/** 自動(SetBack) */
	public static final String MODE_SETBACK = "SETBACK";
	/** バイパス */
	public static final String MODE_BYPASS = "BYPASS";
	/** 全熱交換 */
	public static final String MODE_HEATRECOVERY = "HEATRECOVERY";
	/** LC自動 */
	public static final String MODE_LC_AUTO = "LC_AUTO";
}
