package g50.apl;

import g50.core.Attr;
import g50.core.AttrRecord;

import java.util.Enumeration;
import java.util.Vector;

/**
 * InterlockOutput（インターロック対応）クラス<br>
 * OpenDuetのInterlockOutputList用のクラス
 */
public class InterlockOutput {
	/** Index */
	protected static final String INDEX = "Index";
	/** FreeOut */
	private static final String FREE_OUT = "FreeOut";
	/** Drive */
	private static final String DRIVE = "Drive";
	/** Mode */
	private static final String MODE = "Mode";
	/** SetTemp */
	private static final String SET_TEMP = "SetTemp";
	/** SetTemp1 */
	private static final String SET_TEMP1 = "SetTemp1";
	/** SetTemp2 */
	private static final String SET_TEMP2 = "SetTemp2";
	/** SetTemp3 */
	private static final String SET_TEMP3 = "SetTemp3";
	/** SetTemp4 */
	private static final String SET_TEMP4 = "SetTemp4";
	/** SetTemp5 */
	private static final String SET_TEMP5 = "SetTemp5";
	/** AirDirection */
	private static final String AIR_DIRECTION = "AirDirection";
	/** FanSpeed */
	private static final String FAN_SPEED = "FanSpeed";
	/** DriveItem */
	private static final String DRIVE_ITEM = "DriveItem";
	/** ModeItem */
	private static final String MODE_ITEM = "ModeItem";
	/** SetTempItem */
	private static final String SET_TEMP_ITEM = "SetTempItem";
	
	/**
	 * Each of the 15 names sits at its *_I position, 0..14. change() and getValue(int) rely on
	 * this order.
	 */
	private static final String[] PROPERTY_NAME = {
		INDEX,
		FREE_OUT,
		DRIVE,
		MODE,
		SET_TEMP,
		SET_TEMP1,
		SET_TEMP2,
		SET_TEMP3,
		SET_TEMP4,
		SET_TEMP5,
		AIR_DIRECTION,
		FAN_SPEED,
		DRIVE_ITEM,
		MODE_ITEM,
		SET_TEMP_ITEM,
	};

	/** Indexの配列位置 */
	protected static final int INDEX_I = 0;
	/** FreeOutの配列位置 */
	public static final int FREE_OUT_I = 1;
	/** Driveの配列位置 */
	public static final int DRIVE_I = 2;
	/** Modeの配列位置 */
	public static final int MODE_I = 3;
	/** SetTempの配列位置 */
	public static final int SET_TEMP_I = 4;
	/** SetTemp1の配列位置 */
	public static final int SET_TEMP1_I = 5;
	/** SetTemp2の配列位置 */
	public static final int SET_TEMP2_I = 6;
	/** SetTemp3の配列位置 */
	public static final int SET_TEMP3_I = 7;
	/** SetTemp4の配列位置 */
	public static final int SET_TEMP4_I = 8;
	/** SetTemp5の配列位置 */
	public static final int SET_TEMP5_I = 9;
	/** AirDirectionの配列位置 */
	public static final int AIR_DIRECTION_I = 10;
	/** FanSpeedの配列位置 */
	public static final int FAN_SPEED_I = 11;
	/** DriveItemの配列位置 */
	public static final int DRIVE_ITEM_I = 12;
	/** ModeItemの配列位置 */
	public static final int MODE_ITEM_I = 13;
	/** SetTempItemの配列位置 */
	public static final int SET_TEMP_ITEM_I = 14;
	
	private InterlockOutput() {
		super();
	}
	
	/** プロパティ値 */
	private String[] PropertyValue = new String[PROPERTY_NAME.length];
	/** InterlockOutputRecord */
	private Vector Record = new Vector();
	
	/**
	 * コンストラクタ
	 * @param list
	 *            一覧ノード
	 */
	protected InterlockOutput(AttrRecord list) {
		// The value array is replaced by one built from the attributes, so a name the list does
		// not carry stays null.
		this();
		PropertyValue = change(list, PROPERTY_NAME);
	}

	/**
	 * 一覧ノードを属性名・値の配列に変換します。
	 * @param record
	 *            一覧ノード
	 * @param n
	 *            属性名の配列
	 * @return 属性値の配列
	 */
	private static String[] change(AttrRecord record, String[] n) {
		String[] v = new String[n.length];
		// If an attribute cannot be read, the values filled so far are returned and the rest stay
		// null.
		try {
			// Attributes whose name is not in n are ignored. Matching is exact and case-sensitive,
			// and if a name repeats, the later value wins.
			for (int loop = 0; loop < record.size(); loop++) {
				Attr attr = (Attr) record.elementAt(loop);
				String k = attr.getAttrName();
				String l = attr.getAttrVal();
				for (int loop2 = 0; loop2 < n.length; loop2++) {
					if (n[loop2].equals(k)) {
						v[loop2] = l;
						break;
					}
				}
			}
			return v;
		} catch (RuntimeException e) {
			return v;
		}
	}

	/**
	 * コンストラクタ
	 * @param index
	 *            IndexValue
	 */
	public InterlockOutput(int index) {
		this();
		// Index is stored as decimal text, so 7 becomes "7". No range check is made here.
		PropertyValue[INDEX_I] = Integer.toString(index);
	}

	/**
	 * コンストラクタ
	 * @param index
	 *            IndexValue
	 * @param freeOut
	 *            FreeOutValue
	 */
	public InterlockOutput(int index, String freeOut) {
		// Only FreeOut is set here, and every other property except Index stays null.
		this(index);
		PropertyValue[FREE_OUT_I] = freeOut;
	}

	/**
	 * コンストラクタ
	 * @param index
	 *            IndexValue
	 * @param drive
	 *            DriveValue
	 * @param mode
	 *            ModeValue
	 * @param setTemp
	 *            SetTempValue
	 * @param setTemp1
	 *            SetTemp1Value
	 * @param setTemp2
	 *            SetTemp2Value
	 * @param setTemp3
	 *            SetTemp3Value
	 * @param setTemp4
	 *            SetTemp4Value
	 * @param setTemp5
	 *            SetTemp5Value
	 * @param airDirection
	 *            AirDirectionValue
	 * @param fanSpeed
	 *            FanSpeedValue
	 * @param driveItem
	 *            DriveItemValue
	 * @param modeItem
	 *            ModeItemValue
	 * @param setTempItem
	 *            SetTempItemValue
	 */
	public InterlockOutput(int index,
			String drive, String mode, String setTemp, String setTemp1,
			String setTemp2, String setTemp3, String setTemp4,
			String setTemp5, String airDirection, String fanSpeed,
			String driveItem, String modeItem, String setTempItem) {
		// This constructor leaves FreeOut null. FreeOut is set only through the two-argument
		// constructor or the list constructor.
		this(index);
		PropertyValue[DRIVE_I] = drive;
		PropertyValue[MODE_I] = mode;
		PropertyValue[SET_TEMP_I] = setTemp;
		PropertyValue[SET_TEMP1_I] = setTemp1;
		PropertyValue[SET_TEMP2_I] = setTemp2;
		PropertyValue[SET_TEMP3_I] = setTemp3;
		PropertyValue[SET_TEMP4_I] = setTemp4;
		PropertyValue[SET_TEMP5_I] = setTemp5;
		PropertyValue[AIR_DIRECTION_I] = airDirection;
		PropertyValue[FAN_SPEED_I] = fanSpeed;
		PropertyValue[DRIVE_ITEM_I] = driveItem;
		PropertyValue[MODE_ITEM_I] = modeItem;
		PropertyValue[SET_TEMP_ITEM_I] = setTempItem;
	}

	/**
	 * 属性名を配列にして返します。
	 * @return 配列
	 */
	public String[] getName() {
		return (String[]) PROPERTY_NAME.clone();
	}

	/**
	 * 属性値を配列にして返します。
	 * @return 配列
	 */
	public String[] getValue() {
		// Callers get a copy, so changing it does not change this object.
		return (String[]) PropertyValue.clone();
	}

	/**
	 * nameIndexに相当する属性値を返します。
	 * @param nameIndex
	 *            属性名の配列の位置
	 * @return 属性値
	 */
	public String getValue(int nameIndex) {
		// A position outside 0..14 gives null instead of an exception, the same as a property that
		// was never set.
		try {
			return PropertyValue[nameIndex];
		} catch (RuntimeException e) {
			return null;
		}
	}

	/**
	 * InterlockOutputRecordを追加します。
	 * @param r
	 *            InterlockOutputRecord
	 */
	public void addRecord(InterlockOutputRecord r) {
		// Records are kept in insertion order, and getRecord enumerates them in that order when
		// the setter builds its request.
		Record.addElement(r);
	}

	/**
	 * InterlockOutputRecordのEnumerationを返します。
	 * @return Enumeration
	 */
	public Enumeration getRecord() {
		return Record.elements();
	}

	/**
	 * InterlockOutputRecordのサイズを返します。
	 * @return int Size
	 */
	public int sizeRecord() {
		return Record.size();
	}
}
