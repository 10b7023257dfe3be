package g50.apl;

import g50.core.AttrRecord;

/**
 * InterlockInputRecord（インターロック対応）クラス<br>
 * OpenDuetのInterlockInputList配下Record用のクラス
 */
public class InterlockInputRecord extends BaseRecord {
	/** 配列名 */
	public static final String INTERLOCK_INPUT_RECORD = "InterlockInputRecord";

	/** AeSubNo */
	private static final String AE_SUB_NO = "AeSubNo";
	/** Address */
	private static final String ADDRESS = "Address";
	/** Group */
	private static final String GROUP = "Group";
	/** Point */
	private static final String POINT = "Point";

	/**
	 * The order must match the *_I constants and the argument order of the four-value constructor.
	 */
	private static final String[] PROPERTY_NAME = {
		AE_SUB_NO,
		ADDRESS,
		GROUP,
		POINT,
	};

	/** AeSubNoの配列位置 */
	public static final int AE_SUB_NO_I = 0;
	/** Addressの配列位置 */
	public static final int ADDRESS_I = 1;
	/** Groupの配列位置 */
	public static final int GROUP_I = 2;
	/** Pointの配列位置 */
	public static final int POINT_I = 3;

	/**
	 * コンストラクタ
	 * @param p
	 *            プロパティ
	 */
	public InterlockInputRecord(AttrRecord p) {
		super(p);
	}

	/**
	 * コンストラクタ
	 * @param aeSubNo
	 *            AeSubNoValue
	 * @param address
	 *            AddressValue
	 * @param group
	 *            GroupValue
	 * @param point
	 *            PointValue
	 */
	public InterlockInputRecord(String aeSubNo, String address,
			String group, String point) {
		// Values are given in the same order as PROPERTY_NAME, so aeSubNo goes with position 0 and
		// point with position 3.
		super(new String[] { aeSubNo, address, group, point, });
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
