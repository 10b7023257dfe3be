/*
 * Reads and writes the NightControl server's NightControlList as a fixed array of 51
 * NightControlRecords indexed by address minus 50, so addresses 51 to 100 land in slots 1 to 50.
 * getNightControlList fills that array from the first reply table, and setNightControlList sends
 * its non-null entries back in address order. getData and setData pass attribute name and value
 * arrays to Common for the same server. Each method returns null on bad input or any runtime
 * failure.
 */
package g50.apl;

import g50.core.AttrRecord;
import g50.core.AttrTable;
import g50.core.HttpClient;
import g50.core.OpenDuet;

/**
 * NightControlクラス<br>
 */
public abstract class NightControl extends OpenDuet {

	/**
	 * サーバ名：NightControl
	 */
	private static final String NIGHT_CONTROL_NAME = "NightControl";

	/**
	 * テーブル：NightControlList
	 */
	private static final String NIGHT_CONTROL_LIST = "NightControlList";

	//タグ名
	public static final String START_HOUR = "StartHour";
	public static final String START_MINUTE = "StartMinute";
	public static final String END_HOUR = "EndHour";
	public static final String END_MINUTE = "EndMinute";
	public static final int HOUR_MAX = 23;
	public static final int HOUR_MIN = 0;
	public static final String HOUR_NOP = "";
	public static final int MINUTE_MAX = 59;
	public static final int MINUTE_MIN = 0;
	public static final String MINUTE_NOP = "";

	/**
	 * Managed addresses run from 51 to 100. Subtracting ADDRESS_OFFSET gives array slots 1 to 50,
	 * and the array needs 100 - 50 + 1 = 51 slots.
	 */
	public static final int ADDRESS_MAX = 100;
	public static final int ADDRESS_MIN = 51;
	public static final int ADDRESS_OFFSET = 50;

	/**
	 * テーブル：NightControlList
	 * 
	 * @param http_client
	 * @return アドレスからADDRESS_OFFSETを引いた位置に格納したレコード配列
	 */
	public static NightControlRecord[] getNightControlList(HttpClient http_client) {

		try {
			String server_name = NIGHT_CONTROL_NAME;
			AttrTable[] set_tbl_list = new AttrTable[1];
			AttrTable req_attr_tbl = new AttrTable(NIGHT_CONTROL_LIST);
			req_attr_tbl.setRecordName(NightControlRecord.NIGHT_CONTROL_RECORD);
			set_tbl_list[0] = req_attr_tbl;
			AttrTable[] set_list_tbl = getRequest(http_client, server_name, NIGHT_CONTROL_LIST, NightControlRecord.NIGHT_CONTROL_RECORD, set_tbl_list);
			if (set_list_tbl == null) return null;
			for (int table_count = 0; table_count < set_list_tbl.length; table_count++) {
				AttrTable division_tbl = set_list_tbl[table_count];
				try {
					// Sized 51 to match the length setNightControlList requires. Only the first
					// table that reaches this point is used.
					NightControlRecord[] night_control_record = new NightControlRecord[51];
					for (int record_count = 0; record_count < division_tbl.record.size(); record_count++) {
						AttrRecord attr_rec = (AttrRecord)division_tbl.record.elementAt(record_count);
						NightControlRecord rec = new NightControlRecord(attr_rec);
						try {
							// Value 0 is the Address field, so address 63, for example, goes to
							// slot 13. A non-numeric address, or one outside 50 to 100, throws and
							// only that record is dropped; a repeated address keeps the later
							// record.
							night_control_record[Integer.parseInt(rec.getValue(0)) - ADDRESS_OFFSET] = rec;
						}
						catch(RuntimeException re) {
						}
					}
					return night_control_record;
				}
				catch(RuntimeException re) {
				}
			}
		}
		catch(RuntimeException re) {
		}
		return null;
	}

	/**
	 * テーブル：NightControlList
	 * 
	 * @param http_client
	 * @param night_control_record
	 * @return エラーコード
	 */
	public static String setNightControlList(HttpClient http_client, NightControlRecord[] night_control_record) {
		try {
			if (night_control_record == null) return null;
			// Rejects any length but 51, so slots 1 to 50 can be read without a bounds check.
			if (night_control_record.length != ADDRESS_MAX - ADDRESS_OFFSET + 1) return null;
			String server_name = NIGHT_CONTROL_NAME;
			AttrTable[] set_tbl_list = new AttrTable[1];
			AttrTable req_attr_tbl = new AttrTable(NIGHT_CONTROL_LIST);
			req_attr_tbl.setRecordName(NightControlRecord.NIGHT_CONTROL_RECORD);
			// Slot 0 is never sent, and null slots are left out, so the request carries only the
			// addresses the caller filled.
			for (int i = ADDRESS_MIN; i <= ADDRESS_MAX; i++) {
				BaseRecord record = night_control_record[i - ADDRESS_OFFSET];
				if (record != null) {
					req_attr_tbl.record.addElement(record.getAttrRecord());
				}
			}
			set_tbl_list[0] = req_attr_tbl;
			return setRequest(http_client, server_name, set_tbl_list);
		}
		catch(RuntimeException re) {
		}
		return null;
	}

	/**
	 * 複数の属性データを一度に取得します。
	 * 
	 * @param http_client
	 * @param set_name 属性名
	 * @return 属性値
	 */
	public static String[] getData(HttpClient http_client, String[] set_name) {
		try {
			if (set_name == null) return null;
			return Common.getData(http_client, NIGHT_CONTROL_NAME, set_name);
		}
		catch(RuntimeException re) {
		}
		return null;
	}

	/**
	 * 複数の属性データを一度に設定します。
	 * 
	 * @param http_client
	 * @param set_name 属性名
	 * @param set_val 属性値
	 * @return エラーコード
	 */
	public static String setData(HttpClient http_client, String[] set_name, String[] set_val) {
		try {
			if (set_name == null) return null;
			if (set_val == null) return null;
			// Names and values pair by position, so arrays of different lengths are rejected
			// before Common.setData is called.
			if (set_name.length != set_val.length) return null;
			return Common.setData(http_client, NIGHT_CONTROL_NAME, set_name, set_val);
		}
		catch(RuntimeException re) {
		}
		return null;
	}
}
