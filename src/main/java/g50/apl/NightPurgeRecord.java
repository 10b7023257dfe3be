/*
 * Holds one NightPurgeList row of five values (Group, Mode, OutTemp, TempDiff and FanSpeed) on top
 * of BaseRecord. It is built from a parsed AttrRecord or from the five values.
 */
package g50.apl;

import g50.core.AttrRecord;

/**
 * NightPurgeRecordクラス<br>
 */
public class NightPurgeRecord extends BaseRecord {

	/**
	 * レコード：NightPurgeRecord
	 */
	public static final String NIGHT_PURGE_RECORD = "NightPurgeRecord";

	//タグ名
	private static final String GROUP = "Group";
	private static final String MODE = "Mode";
	private static final String OUT_TEMP = "OutTemp";
	private static final String TEMP_DIFF = "TempDiff";
	private static final String FAN_SPEED = "FanSpeed";

	//タグ配列
	private static final String[] PROPERTY_NAME = {
		GROUP,
		MODE,
		OUT_TEMP,
		TEMP_DIFF,
		FAN_SPEED
	};

	//インデックス
	public static final int GROUP_I = 0;
	public static final int MODE_I = 1;
	public static final int OUT_TEMP_I = 2;
	public static final int TEMP_DIFF_I = 3;
	public static final int FAN_SPEED_I = 4;

	public NightPurgeRecord(AttrRecord rec) {
		super(rec);
	}

	public NightPurgeRecord(String group, String mode, String out_temp, String temp_diff, String fan_speed) {
		super(new String[]{group, mode, out_temp, temp_diff, fan_speed});
	}

	/**
	 * Returns a copy, so changes made by the caller do not reach the shared array.
	 */
	public String[] getName() {
		return (String[])PROPERTY_NAME.clone();
	}
}
