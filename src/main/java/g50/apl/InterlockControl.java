/*
 * Static helpers that read and write the InterlockControl element through an HttpClient. The
 * element has three parts: a ModeAll value, an index list with slots 1..200, and per-index input
 * and output lists. Reads build AttrTable requests, pass them to the inherited getRequest, and
 * turn the reply into an InterlockIndexRecord array or an InterlockIO pair. Writes flatten the
 * same objects back into AttrTables for setRequest. All six public methods catch RuntimeException
 * and return null, so null means the value could not be read or set.
 */
package g50.apl;

import g50.core.Attr;
import g50.core.AttrRecord;
import g50.core.AttrTable;
import g50.core.HttpClient;
import g50.core.OpenDuet;

import java.util.Enumeration;

/**
 * InterlockControl（インターロック対応）クラス<br>
 * OpenDuetのInterlockControl対応データアクセスクラス
 */
public abstract class InterlockControl extends OpenDuet implements G50Table {
	/**
	 * Element name passed with every request in this class.
	 */
	private static final String INTERLOCK_CONTROL_NAME = "InterlockControl";
	private static final String MODE_ALL = "ModeAll";
	private static final String INTERLOCK_INDEX_LIST = "InterlockIndexList";
	private static final String INTERLOCK_INPUT_LIST = "InterlockInputList";
	private static final String INTERLOCK_OUTPUT_LIST = "InterlockOutputList";
	/**
	 * Same bounds as InterlockControlTb. Arrays indexed by Index get INDEX_MAX + 1 slots, so slot
	 * 0 stays unused.
	 */
	private static final int INDEX_MIN = 1;
	private static final int INDEX_MAX = 200;

	/**
	 * ModeAllの取得要求ができます。
	 * @param client
	 *            HostTerminalもしくはsysCOMを表すHttpClient
	 * @return 取得後のModeAll 取得できなかったときはnull
	 */
	public static String getModeAll(HttpClient client) {
		try {
			String[] name = { MODE_ALL };
			String[] value = Common.getData(client, INTERLOCK_CONTROL_NAME,
					name);
			// Only one name is asked for, so the first element is the answer. A null or empty
			// reply throws here and becomes null through the catch.
			return value[0];
		} catch (RuntimeException e) {
			return null;
		}
	}

	/**
	 * ModeAllの設定要求ができます。
	 * @param client
	 *            HostTerminalもしくはsysCOMを表すHttpClient
	 * @param modeAll
	 *            設定値
	 * @return 設定したModeAll 設定できなかったときはnull
	 */
	public static String setModeAll(HttpClient client, String modeAll) {
		try {
			// A null value is rejected before any request is sent.
			if (modeAll == null) {
				return null;
			}
			String[] name = { MODE_ALL };
			String[] value = { modeAll };
			return Common.setData(client, INTERLOCK_CONTROL_NAME, name, value);
		} catch (RuntimeException e) {
			return null;
		}
	}

	/**
	 * Indexが範囲内(INDEX_MIN～INDEX_MAX)かどうか
	 * @param index
	 *            Index
	 * @return true:正しい index false:正しくない index
	 */
	private static boolean checkIndex(int index) {
		if ((index < INDEX_MIN) || (INDEX_MAX < index)) {
			return false;
		}
		return true;
	}

	/**
	 * 文字列のIndexが数値で範囲内(INDEX_MIN～INDEX_MAX)かどうか
	 * @param index
	 *            Index
	 * @return null:正しくないindex Integer:正しいindex
	 */
	private static Integer checkIndex(String index) {
		try {
			// new Integer throws NumberFormatException for null or non-numeric text, which the
			// catch turns into null. For example, "007" gives 7 (valid), while "201" parses but
			// fails the range check.
			Integer i = new Integer(index);
			if (checkIndex(i.intValue())) {
				return i;
			}
			return null;
		} catch (RuntimeException e) {
			return null;
		}
	}

	/**
	 * True only when strIndex parses to an in-range number equal to index. For example, ("5", 5)
	 * gives true, but ("0", 0) gives false because 0 is out of range.
	 */
	private static boolean sameIndex(int index, String strIndex) {
		Integer i = checkIndex(strIndex);
		if (i == null) {
			return false;
		}
		if (i.intValue() == index) {
			return true;
		}
		return false;
	}

	/**
	 * OpenDuetのInterlockControlを読み出します。
	 * @param client
	 *            HostTerminalもしくはsysCOMを表すHttpClient
	 * @return Indexを添字とするInterlockIndexRecordの配列 取得できなかったときはnull
	 */
	public static InterlockIndexRecord[] getInterlockIndexList(HttpClient client) {
		try {
			AttrTable[] reqAttr = new AttrTable[1];
			AttrTable at = new AttrTable(INTERLOCK_INDEX_LIST);
			at.setRecordName(InterlockIndexRecord.INTERLOCK_INDEX_RECORD);
			reqAttr[0] = at;
			// The loop below returns the array built from the first returned table that converts
			// without throwing. Later tables are tried only if an earlier one threw.
			AttrTable[] ret = getRequest(client, INTERLOCK_CONTROL_NAME,
					INTERLOCK_INDEX_LIST,
					InterlockIndexRecord.INTERLOCK_INDEX_RECORD, reqAttr);
			if (ret == null) {
				return null;
			}
			for (int loop = 0; loop < ret.length; loop++) {
				AttrTable ait = ret[loop];
				try {
					// Records are stored by their own Index value. Records with a missing or
					// out-of-range Index are skipped, and a later record with the same Index
					// replaces an earlier one.
					InterlockIndexRecord[] ii = new InterlockIndexRecord[INDEX_MAX + 1];
					for (int loop1 = 0; loop1 < ait.record.size(); loop1++) {
						AttrRecord ar = (AttrRecord) ait.record.elementAt(loop1);
						InterlockIndexRecord iir = new InterlockIndexRecord(ar);
						Integer i = checkIndex(iir.getValue(InterlockIndexRecord.INDEX_I));
						if (i == null) {
							continue;
						}
						ii[i.intValue()] = iir;
					}
					return ii;
				} catch (RuntimeException e) {
					continue;
				}
			}
			return null;
		} catch (RuntimeException e) {
			return null;
		}
	}

	/**
	 * OpenDuetのInterlockControlに設定要求ができます。
	 * @param client
	 *            HostTerminalもしくはsysCOMを表すHttpClient
	 * @param ii
	 *            InterlockControl
	 * @return Result
	 */
	public static String setInterlockIndexList(HttpClient client,
			InterlockIndexRecord[] ii) {
		try {
			if (ii == null) {
				return null;
			}
			// The length must be exactly 201, the shape getInterlockIndexList returns. Slot 0 is
			// never read and null slots are skipped, so only the entries present are sent.
			if (ii.length != (INDEX_MAX + 1)) {
				return null;
			}
			AttrTable[] reqAttr = new AttrTable[1];
			AttrTable at = new AttrTable(INTERLOCK_INDEX_LIST);
			at.setRecordName(InterlockIndexRecord.INTERLOCK_INDEX_RECORD);
			for (int loop = INDEX_MIN; loop <= INDEX_MAX; loop++) {
				BaseRecord br = ii[loop];
				if (br == null) {
					continue;
				}
				at.record.addElement(br.getAttrRecord());
			}
			reqAttr[0] = at;
			return setRequest(client, INTERLOCK_CONTROL_NAME, reqAttr);
		} catch (RuntimeException e) {
			return null;
		}
	}

	/**
	 * OpenDuetのInterlockControlを読み出します。
	 * @param client
	 *            HostTerminalもしくはsysCOMを表すHttpClient
	 * @param index
	 *            Index(1～200)
	 * @return InterlockIO 取得できなかったときはnull
	 */
	public static InterlockIO getInterlockInputOutputList(
			HttpClient client, int index) {
		try {
			if (!checkIndex(index)) {
				return null;
			}
			// Both lists are requested in one call, and each is filtered by an Index attribute.
			AttrTable[] reqAttr = new AttrTable[2];
			AttrTable atIn = new AttrTable(INTERLOCK_INPUT_LIST);
			atIn.listAttr.addElement(new Attr(InterlockInput.INDEX, Integer
					.toString(index)));
			atIn.setRecordName(InterlockInputRecord.INTERLOCK_INPUT_RECORD);
			reqAttr[0] = atIn;
			AttrTable atOut = new AttrTable(INTERLOCK_OUTPUT_LIST);
			atOut.listAttr.addElement(new Attr(InterlockOutput.INDEX, Integer
					.toString(index)));
			atOut.setRecordName(InterlockOutputRecord.INTERLOCK_OUTPUT_RECORD);
			reqAttr[1] = atOut;
			String[] listName = { INTERLOCK_INPUT_LIST,
					INTERLOCK_OUTPUT_LIST };
			String[] recordName = { InterlockInputRecord.INTERLOCK_INPUT_RECORD,
					InterlockOutputRecord.INTERLOCK_OUTPUT_RECORD };
			AttrTable[][] ret = getRequest(client, INTERLOCK_CONTROL_NAME,
					listName, recordName, reqAttr);
			if (ret == null) {
				return null;
			}
			// The reply is matched to listName by position, so both lists must come back.
			if (ret.length != listName.length) {
				return null;
			}
			InterlockInput ii = null;
			InterlockOutput io = null;
			for (int loop = 0; loop < listName.length; loop++) {
				AttrTable[] ait = ret[loop];
				String listName2 = listName[loop];
				if (INTERLOCK_INPUT_LIST.equals(listName2)) {
					for (int loop2 = 0; loop2 < ait.length; loop2++) {
						try {
							AttrTable at = ait[loop2];
							InterlockInput ii2 = new InterlockInput(
									at.listAttr);
							// Only a table whose Index equals the requested one is kept, and if
							// several match, the last one wins. A table that throws during
							// conversion is skipped.
							if (sameIndex(index, ii2
									.getValue(InterlockInput.INDEX_I))) {
								for (int loop3 = 0; loop3 < at.record.size(); loop3++) {
									AttrRecord ar = (AttrRecord) at.record.elementAt(loop3);
									ii2.addRecord(new InterlockInputRecord(ar));
								}
								ii = ii2;
							}
						} catch (RuntimeException e) {
							continue;
						}
					}
				} else if (INTERLOCK_OUTPUT_LIST.equals(listName2)) {
					for (int loop4 = 0; loop4 < ait.length; loop4++) {
						try {
							AttrTable at = ait[loop4];
							InterlockOutput io2 = new InterlockOutput(
									at.listAttr);
							if (sameIndex(index, io2
									.getValue(InterlockOutput.INDEX_I))) {
								for (int loop5 = 0; loop5 < at.record.size(); loop5++) {
									AttrRecord ar = (AttrRecord) at.record.elementAt(loop5);
									io2.addRecord(new InterlockOutputRecord(ar));
								}
								io = io2;
							}
						} catch (RuntimeException e) {
							continue;
						}
					}
				}
			}
			// Either side may still be null if no matching table came back. The caller gets a pair
			// with null parts, not a null result.
			return new InterlockIO(ii, io);
		} catch (RuntimeException e) {
			return null;
		}
	}

	/**
	 * OpenDuetのInterlockControlに設定要求ができます。
	 * @param client
	 *            HostTerminalもしくはsysCOMを表すHttpClient
	 * @param ii
	 *            InterlockControl
	 * @return Result
	 */
	public static String setInterlockInputOutputList(
			HttpClient client, InterlockIO ii) {
		try {
			// A null ii throws NullPointerException here, and the outer catch returns null.
			InterlockInput in = ii.getIn();
			InterlockOutput out = ii.getOut();
			// Slot 0 holds the input list and slot 1 the output list. A slot stays null when its
			// side is null or when building it threw, since the inner catches discard the error.
			AttrTable[] reqAttr = new AttrTable[2];
			if (in != null) {
				try {
					AttrTable atIn = new AttrTable(INTERLOCK_INPUT_LIST);
					addAttrRecord(in.getName(), in.getValue(),
							atIn.listAttr);
					atIn.setRecordName(InterlockInputRecord.INTERLOCK_INPUT_RECORD);
					Enumeration en = in.getRecord();
					while (en.hasMoreElements()) {
						InterlockInputRecord iir = (InterlockInputRecord) en
								.nextElement();
						atIn.record.addElement(iir.getAttrRecord());
					}
					reqAttr[0] = atIn;
				} catch (RuntimeException e) {
				}
			}
			if (out != null) {
				try {
					AttrTable atOut = new AttrTable(INTERLOCK_OUTPUT_LIST);
					addAttrRecord(out.getName(), out.getValue(),
							atOut.listAttr);
					atOut.setRecordName(InterlockOutputRecord.INTERLOCK_OUTPUT_RECORD);
					Enumeration en = out.getRecord();
					while (en.hasMoreElements()) {
						InterlockOutputRecord ior = (InterlockOutputRecord) en
								.nextElement();
						atOut.record.addElement(ior.getAttrRecord());
					}
					reqAttr[1] = atOut;
				} catch (RuntimeException e) {
				}
			}
			return setRequest(client, INTERLOCK_CONTROL_NAME, reqAttr);
		} catch (RuntimeException e) {
			return null;
		}
	}

	/**
	 * AttrRecordに属性を追加します。
	 * @param key
	 *            キー(属性名)
	 * @param val
	 *            値(属性値)
	 * @param ar
	 *            AttrRecord(ListAttributes)
	 */
	private static void addAttrRecord(String[] key, String[] val,
			AttrRecord ar) {
		try {
			// key and val are paired by position. Pairs with a null name or value are left out, so
			// unset properties are not sent. If val is shorter than key, the index exception ends
			// the loop and keeps the pairs already added.
			for (int loop = 0; loop < key.length; loop++) {
				String k = key[loop];
				String v = val[loop];
				if (k == null) {
					continue;
				}
				if (v == null) {
					continue;
				}
				ar.addElement(new Attr(k, v));
			}
		} catch (RuntimeException e) {
			return;
		}
	}
}
