package g50.apl;

import g50.core.AttrRecord;

/**
 * InterlockIndexRecord（インターロック対応）クラス<br>
 * OpenDuetのInterlockIndexList配下Record用のクラス
 */
public class InterlockIndexRecord extends BaseRecord {
	/** 配列名 */
	public static final String INTERLOCK_INDEX_RECORD = "InterlockIndexRecord";

	/** Index */
	private static final String INDEX = "Index";
	/** Mode */
	private static final String MODE = "Mode";

	/**
	 * The order must match INDEX_I and MODE_I and the argument order of the two-value constructor.
	 */
	private static final String[] PROPERTY_NAME = { INDEX, MODE, };

	/** Indexの配列位置 */
	public static final int INDEX_I = 0;
	/** Modeの配列位置 */
	public static final int MODE_I = 1;

	/**
	 * コンストラクタ
	 * @param p
	 *            プロパティ
	 */
	public InterlockIndexRecord(AttrRecord p) {
		super(p);
	}

	/**
	 * コンストラクタ
	 * @param index
	 *            IndexValue
	 * @param mode
	 *            ModeValue
	 */
	public InterlockIndexRecord(String index, String mode) {
		super(new String[] { index, mode, });
	}

	/**
	 * プロパティ名を配列にして返します。
	 * @return 配列
	 */
	@Override
	public String[] getName() {
		// A copy is returned, so callers cannot change the shared name list.
		return (String[]) PROPERTY_NAME.clone();
	}
}
