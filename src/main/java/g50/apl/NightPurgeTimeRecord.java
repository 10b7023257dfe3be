/*
 * Holds one NightPurgeTimeList row of six values on top of BaseRecord: Group, DayWeek, and the
 * start and end hour and minute. It is built either from a parsed AttrRecord or from the six
 * values.
 */
package g50.apl;

import g50.core.AttrRecord;

/**
 * NightPurgeTimeRecordクラス<br>
 */
public class NightPurgeTimeRecord extends BaseRecord {

	/**
	 * レコード：NightPurgeTimeRecord
	 */
	public static final String NIGHT_PURGE_TIME_RECORD = "NightPurgeTimeRecord";

	//タグ名
	private static final String GROUP = "Group";
	private static final String DAY_WEEK = "DayWeek";
	private static final String START_HOUR = "StartHour";
	private static final String START_MINUTE = "StartMinute";
	private static final String END_HOUR = "EndHour";
	private static final String END_MINUTE = "EndMinute";

	//タグ配列
	private static final String[] PROPERTY_NAME = {
		GROUP,
		DAY_WEEK,
		START_HOUR,
		START_MINUTE,
		END_HOUR,
		END_MINUTE
	};

	//インデックス
	public static final int GROUP_I = 0;
	public static final int DAY_WEEK_I = 1;
	public static final int START_HOUR_I = 2;
	public static final int START_MINUTE_I = 3;
	public static final int END_HOUR_I = 4;
	public static final int END_MINUTE_I = 5;

	public NightPurgeTimeRecord(AttrRecord rec) {
		super(rec);
	}

	public NightPurgeTimeRecord(String group, String day_week, String start_hour, String start_minute, String end_hour, String end_minute) {
		super(new String[]{group, day_week, start_hour, start_minute, end_hour, end_minute});
	}

	/**
	 * Hands out a copy, so the shared name array stays unchanged.
	 */
	public String[] getName() {
		return (String[])PROPERTY_NAME.clone();
	}
}
