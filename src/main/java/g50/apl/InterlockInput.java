package g50.apl;

import g50.core.Attr;
import g50.core.AttrRecord;

import java.util.Enumeration;
import java.util.Vector;

/**
 * InterlockInput（インターロック対応）クラス<br>
 * OpenDuetのInterlockInputList用のクラス
 */
public class InterlockInput {
	/** Index */
	protected static final String INDEX = "Index";
	/** FreeIn */
	private static final String FREE_IN = "FreeIn";
	/** DefrostStatus */
	private static final String DEFROST_STATUS = "DefrostStatus";
	/** Drive(運転状態)の値 */
	private static final String DRIVE = "Drive";
	/** ErrorSign */
	private static final String ERROR_SIGN = "ErrorSign";
	/** Mode */
	private static final String MODE = "Mode";
	/** ModeChange */
	private static final String MODE_CHANGE = "ModeChange";
	/** Logic */
	private static final String LOGIC = "Logic";
	
	/**
	 * Each name's position must equal its *_I constant, because change() and getValue(int) both
	 * rely on it.
	 */
	private static final String[] PROPERTY_NAME = {
		INDEX,
		FREE_IN,
		DEFROST_STATUS,
		DRIVE,
		ERROR_SIGN,
		MODE,
		MODE_CHANGE,
		LOGIC,
	};
	
	/** Indexの配列位置 */
	protected static final int INDEX_I = 0;
	/** FreeInの配列位置 */
	public static final int FREE_IN_I = 1;
	/** DefrostStatusの配列位置 */
	public static final int DEFROST_STATUS_I = 2;
	/** Drive(運転状態)の配列位置 */
	public static final int DRIVE_I = 3;
	/** ErrorSignの配列位置 */
	public static final int ERROR_SIGN_I = 4;
	/** Modeの配列位置 */
	public static final int MODE_I = 5;
	/** ModeChangeの配列位置 */
	public static final int MODE_CHANGE_I = 6;
	/** Logicの配列位置 */
	public static final int LOGIC_I = 7;
	
	private InterlockInput() {
		super();
	}
	
	/** プロパティ値 */
	private String[] PropertyValue = new String[PROPERTY_NAME.length];
	/** InterlockInputRecord */
	private Vector Record = new Vector();
	
	/**
	 * コンストラクタ
	 * @param list
	 *            一覧ノード
	 */
	protected InterlockInput(AttrRecord list) {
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
	 * 
	 * @param index
	 *            IndexValue
	 */
	public InterlockInput(int index) {
		this();
		// Index is stored as decimal text, so 7 becomes "7". No range check is made here.
		PropertyValue[INDEX_I] = Integer.toString(index);
	}

	/**
	 * コンストラクタ
	 * 
	 * @param index
	 *            IndexValue
	 * @param freeIn
	 *            FreeInValue
	 * @param defrostStatus
	 *            DefrostStatusValue
	 * @param drive
	 *            DriveValue
	 * @param errorSign
	 *            ErrorSignValue
	 * @param mode
	 *            ModeValue
	 * @param modeChange
	 *            ModeChangeValue
	 * @param logic
	 *            LogicValue
	 */
	public InterlockInput(int index, String freeIn,
			String defrostStatus, String drive, String errorSign,
			String mode, String modeChange, String logic) {
		this(index);
		PropertyValue[FREE_IN_I] = freeIn;
		PropertyValue[DEFROST_STATUS_I] = defrostStatus;
		PropertyValue[DRIVE_I] = drive;
		PropertyValue[ERROR_SIGN_I] = errorSign;
		PropertyValue[MODE_I] = mode;
		PropertyValue[MODE_CHANGE_I] = modeChange;
		PropertyValue[LOGIC_I] = logic;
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
		// A position outside 0..7 gives null instead of an exception, the same as a property that
		// was never set.
		try {
			return PropertyValue[nameIndex];
		} catch (RuntimeException e) {
			return null;
		}
	}

	/**
	 * InterlockInputRecordを追加します。
	 * @param r
	 *            InterlockInputRecord
	 */
	public void addRecord(InterlockInputRecord r) {
		// Records are kept in insertion order, and getRecord enumerates them in that order when
		// the setter builds its request.
		Record.addElement(r);
	}

	/**
	 * InterlockInputRecordのEnumerationを返します。
	 * @return Enumeration
	 */
	public Enumeration getRecord() {
		return Record.elements();
	}

	/**
	 * InterlockInputRecordのサイズを返します。
	 * @return int Size
	 */
	public int sizeRecord() {
		return Record.size();
	}
}
