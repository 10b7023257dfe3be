/*
 * Typed record for one outdoor-temperature correction entry holding Group and ControlTemp, built
 * from a received AttrRecord or from two strings.
 */
package g50.apl;

import g50.core.AttrRecord;

public class OutTempControlRecord extends BaseRecord {

	// 外気温補正設定
	public final static String OUT_TEMP_CONTROL_RECORD = "OutTempControlRecord";

	// プロパティ名
	private final static String GROUP = "Group";
	private final static String CONTROL_TEMP = "ControlTemp";

	// プロパティ名の配列
	private final static String[] PROPERTY_NAME = { GROUP, CONTROL_TEMP };

	// プロパティ名に対応づけられる定数
	public final static int GROUP_I = 0;
	public final static int CONTROL_TEMP_I = 1;

	public OutTempControlRecord(AttrRecord record_) throws RuntimeException {
		super(record_);
	}

	public OutTempControlRecord(String group_, String controlTemp_)
			throws RuntimeException {
		// The strings go in PROPERTY_NAME order, so GROUP_I and CONTROL_TEMP_I match their
		// positions.
		super(new String[] { group_, controlTemp_ });
	}

	public String[] getName() {
		// Returns a copy so callers cannot alter the shared name array.
		return PROPERTY_NAME.clone();
	}

}
