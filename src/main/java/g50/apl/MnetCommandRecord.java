package g50.apl;

import g50.core.AttrRecord;

/**
 * MnetCommandRecordクラス<br>
 * OpenDuetのMnetCommandRecord用のクラス
 */
public class MnetCommandRecord extends BaseRecord {
	/** 配列名 */
	public static final String MNET_COMMAND_RECOED = "MnetCommandRecord";

	/** Data */
	private static final String DATA = "Data";
	/** RcvData */
	private static final String RCV_DATA = "RcvData";

	/**
	 * The order must match DATA_I and RCV_DATA_I and the argument order of the two-value
	 * constructor.
	 */
	private static final String[] PROPERTY_NAME = {
		DATA,
		RCV_DATA,
	};

	/** Dataの配列位置 */
	public static final int DATA_I = 0;
	/** RcvDataの配列位置 */
	public static final int RCV_DATA_I = 1;
	
	/**
	 * コンストラクタ
	 * @param p
	 *            プロパティ
	 */
	public MnetCommandRecord(AttrRecord p) {
		super(p);
	}

	/**
	 * コンストラクタ
	 * @param data
	 *            DataValue
	 * @param rcvData
	 *            RcvDataValue
	 */
	public MnetCommandRecord(String data, String rcvData) {
		super(new String[] { data, rcvData, });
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
