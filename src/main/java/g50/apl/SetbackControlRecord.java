/*
 * Typed record for one group's setback setting holding Group, TopTemp and BottomTemp; it is built
 * from a received AttrRecord or from three strings and exposes its property names through getName.
 */
package g50.apl;

import g50.core.AttrRecord;

/**
 * セットバック制御テーブル
 * 
 */

public class SetbackControlRecord extends BaseRecord {

	// セットバック制御情報
	public final static String SETBACK_CONTROL_RECORD = "SetbackControlRecord";

	// プロパティ名
	private final static String GROUP = "Group";
	private final static String TOP_TEMP = "TopTemp";
	private final static String BOTTOM_TEMP = "BottomTemp";

	// プロパティ名配列
	private final static String[] PROPERTY_NAME = { GROUP, TOP_TEMP,
			BOTTOM_TEMP };

	// プロパティ名に対応した定数(インデックス)
	public final static int GROUP_I = 0;
	public final static int TOP_TEMP_I = 1;
	public final static int BOTTOM_TEMP_I = 2;

	/**
	 * セットバック制御のレコードからのコンストラクター
	 * 
	 * @param record_
	 *            セットバック制御情報のレコード
	 * @throws RuntimeException
	 */
	public SetbackControlRecord(AttrRecord record_) throws RuntimeException {
		super(record_);
	}

	/**
	 * セットバック制御のプロパティを個別に設定
	 * 
	 * @param group_
	 * @param topTemp_
	 * @param bottomTemp_
	 * @throws RuntimeException
	 */
	public SetbackControlRecord(String group_, String topTemp_,
			String bottomTemp_) throws RuntimeException {
		// Values follow PROPERTY_NAME order, so group_ is read back through GROUP_I, which
		// SetbackControl uses to place the record at its group index in a 51-slot array.
		super(new String[] { group_, topTemp_, bottomTemp_ });
	}

	public String[] getName() {
		// Returns a copy so callers cannot change the shared name array.
		return PROPERTY_NAME.clone();
	}

}
