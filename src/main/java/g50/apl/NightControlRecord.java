/*
 * Holds one NightControlList row, an Address and a NightMode, on top of BaseRecord. It is built
 * either from a parsed AttrRecord or from the two values.
 */
package g50.apl;

import g50.core.AttrRecord;

/**
 * NightControlRecordクラス<br>
 */
public class NightControlRecord extends BaseRecord {

	/**
	 * レコード：NightControlRecord
	 */
	public static final String NIGHT_CONTROL_RECORD = "NightControlRecord";

	//タグ名
	private static final String ADDRESS = "Address";
	private static final String NIGHT_MODE = "NightMode";

	//タグ配列
	private static final String[] PROPERTY_NAME = {
		ADDRESS,
		NIGHT_MODE
	};

	//インデックス
	public static final int ADDRESS_I = 0;
	public static final int NIGHT_MODE_I = 1;

	public NightControlRecord(AttrRecord rec) {
		super(rec);
	}

	public NightControlRecord(String address, String night_mode) {
		super(new String[]{address, night_mode});
	}

	/**
	 * Returns a copy, so callers cannot change the shared name array.
	 */
	public String[] getName() {
		return (String[])PROPERTY_NAME.clone();
	}
}
