/*
 * Reads and writes two tables of the NightPurge server, NightPurgeList and NightPurgeTimeList,
 * each as a 51-slot record array indexed directly by group number. The getters send a request
 * table with no records, tagged with Ec when it is non-zero, to getRequest and load the first
 * reply table into the array. The setters send the records in slots 1 to 50 to setRequest with the
 * same optional Ec. Ec must be 0 to 3, and every failure yields null.
 */
package g50.apl;

import g50.core.Attr;
import g50.core.AttrRecord;
import g50.core.AttrTable;
import g50.core.HttpClient;
import g50.core.OpenDuet;

/**
 * NightPurgeクラス<br>
 */
public abstract class NightPurge extends OpenDuet implements G50Table {

	/**
	 * サーバ名：NightPurge
	 */
	private static final String NIGHT_PURGE_NAME = "NightPurge";

	/**
	 * テーブル：NightPurgeList
	 */
	private static final String NIGHT_PURGE_LIST = "NightPurgeList";

	/**
	 * テーブル：NightPurgeTimeList
	 */
	private static final String NIGHT_PURGE_TIME_LIST = "NightPurgeTimeList";

	/**
	 * 属性名：Ec
	 */
	private static final String EC = "Ec";

	/**
	 * テーブル：NightPurgeList
	 * 
	 * @param http_client
	 * @param ec
	 * @return グループ番号の位置に格納したレコード配列
	 */
	public static NightPurgeRecord[] getNightPurgeList(HttpClient http_client, int ec) {

		// Checked before the try, so an out-of-range Ec returns null without sending any request.
		if (ec < 0 || ec > 3) return null;

		try {
			String server_name = NIGHT_PURGE_NAME;
			AttrTable[] set_tbl_list = new AttrTable[1];
			AttrTable req_attr_tbl = new AttrTable(NIGHT_PURGE_LIST);
			if (ec != 0) {
				req_attr_tbl.listAttr.addElement(new Attr(EC, Integer.toString(ec)));
			}
			req_attr_tbl.setRecordName(NightPurgeRecord.NIGHT_PURGE_RECORD);
			set_tbl_list[0] = req_attr_tbl;
			AttrTable[] set_list_tbl = getRequest(http_client, server_name, NIGHT_PURGE_LIST, NightPurgeRecord.NIGHT_PURGE_RECORD, set_tbl_list);
			if (set_list_tbl == null) return null;
			for (int table_count = 0; table_count < set_list_tbl.length; table_count++) {
				AttrTable division_tbl = set_list_tbl[table_count];
				int attr_count = 0;
				String res_ec = null;
				// Only Ec is read from the reply attributes, and the later value wins if it
				// repeats.
				for (attr_count = 0; attr_count < division_tbl.listAttr.size(); attr_count++) {
					String attr_name = ((Attr)division_tbl.listAttr.elementAt(attr_count)).getAttrName();
					String attr_val = ((Attr)division_tbl.listAttr.elementAt(attr_count)).getAttrVal();
					if (attr_name.equals(EC)) {
						res_ec = attr_val;
					}
				}
				// A non-numeric Ec throws here, and the catch skips this table to try the next
				// one.
				try {
					int res_ec_int = 0;
					if (res_ec != null) {
						res_ec_int = Integer.parseInt(res_ec);
					}
					// The array is built and returned from the first table that gets this far, and
					// later tables are not read.
					NightPurgeRecord[] night_purge_record = new NightPurgeRecord[51];
					for (int record_count = 0; record_count < division_tbl.record.size(); record_count++) {
						AttrRecord attr_rec = (AttrRecord)division_tbl.record.elementAt(record_count);
						NightPurgeRecord rec = new NightPurgeRecord(attr_rec);
						if (rec != null) {
							try {
								// Value 0 is the Group field and is used as the slot directly, so
								// group 12, for example, goes to slot 12. A non-numeric group, or
								// one outside 0 to 50, throws and only that record is dropped.
								night_purge_record[Integer.parseInt(rec.getValue(0))] = rec;
							}
							catch(RuntimeException re) {
							}
						}
					}
					return night_purge_record;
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
	 * テーブル：NightPurgeList
	 * 
	 * @param http_client
	 * @param ec
	 * @param rec_list
	 * @return エラーコード
	 */
	public static String setNightPurgeList(HttpClient http_client, int ec, NightPurgeRecord[] rec_list) {
		if (ec < 0 || ec > 3) return null;

		try {
			if (rec_list == null) return null;
			// Rejects any length but 51, so slots 1 to 50 can be read without a bounds check.
			if (rec_list.length != 51) return null;
			String server_name = NIGHT_PURGE_NAME;
			AttrTable[] set_tbl_list = new AttrTable[1];
			AttrTable req_attr_tbl = new AttrTable(NIGHT_PURGE_LIST);
			if (ec != 0) {
				req_attr_tbl.listAttr.addElement(new Attr(EC, Integer.toString(ec)));
			}
			req_attr_tbl.setRecordName(NightPurgeRecord.NIGHT_PURGE_RECORD);
			// Slot 0 is never sent, and null slots are skipped, so only filled groups reach the
			// server.
			for (int i = 1; i <= 50; i++) {
				BaseRecord record = rec_list[i];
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
	 * テーブル：NightPurgeTimeList
	 * 
	 * @param http_client
	 * @param ec
	 * @return グループ番号の位置に格納したレコード配列
	 */
	public static NightPurgeTimeRecord[] getNightPurgeTimeList(HttpClient http_client, int ec) {

		if (ec < 0 || ec > 3) return null;

		try {
			String server_name = NIGHT_PURGE_NAME;
			AttrTable[] set_tbl_list = new AttrTable[1];
			AttrTable req_attr_tbl = new AttrTable(NIGHT_PURGE_TIME_LIST);
			if (ec != 0) {
				req_attr_tbl.listAttr.addElement(new Attr(EC, Integer.toString(ec)));
			}
			req_attr_tbl.setRecordName(NightPurgeTimeRecord.NIGHT_PURGE_TIME_RECORD);
			set_tbl_list[0] = req_attr_tbl;
			// Follows the same flow as getNightPurgeList, but against NightPurgeTimeList with
			// NightPurgeTimeRecord rows.
			AttrTable[] set_list_tbl = getRequest(http_client, server_name, NIGHT_PURGE_TIME_LIST, NightPurgeTimeRecord.NIGHT_PURGE_TIME_RECORD, set_tbl_list);
			if (set_list_tbl == null) return null;
			for (int table_count = 0; table_count < set_list_tbl.length; table_count++) {
				AttrTable division_tbl = set_list_tbl[table_count];
				int attr_count = 0;
				String res_ec = null;
				for (attr_count = 0; attr_count < division_tbl.listAttr.size(); attr_count++) {
					String attr_name = ((Attr)division_tbl.listAttr.elementAt(attr_count)).getAttrName();
					String attr_val = ((Attr)division_tbl.listAttr.elementAt(attr_count)).getAttrVal();
					if (attr_name.equals(EC)) {
						res_ec = attr_val;
					}
				}
				try {
					int res_ec_int = 0;
					if (res_ec != null) {
						res_ec_int = Integer.parseInt(res_ec);
					}
					NightPurgeTimeRecord[] night_purge_time_record = new NightPurgeTimeRecord[51];
					for (int record_count = 0; record_count < division_tbl.record.size(); record_count++) {
						AttrRecord attr_rec = (AttrRecord)division_tbl.record.elementAt(record_count);
						NightPurgeTimeRecord rec = new NightPurgeTimeRecord(attr_rec);
						if (rec != null) {
							try {
								// Group, at value 0, picks the slot, so group 7 goes to slot 7. A
								// later record for the same group replaces the earlier one.
								night_purge_time_record[Integer.parseInt(rec.getValue(0))] = rec;
							}
							catch(RuntimeException re) {
							}
						}
					}

					return night_purge_time_record;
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
	 * テーブル：NightPurgeTimeList
	 * 
	 * @param http_client
	 * @param ec
	 * @param rec_list
	 * @return エラーコード
	 */
	public static String setNightPurgeTimeList(HttpClient http_client, int ec, NightPurgeTimeRecord[] rec_list) {
		if (ec < 0 || ec > 3) return null;

		try {
			if (rec_list == null) return null;
			// Uses the same 51-slot contract as setNightPurgeList: slots 1 to 50 are sent and slot
			// 0 is ignored.
			if (rec_list.length != 51) return null;
			String server_name = NIGHT_PURGE_NAME;
			AttrTable[] set_tbl_list = new AttrTable[1];
			AttrTable req_attr_tbl = new AttrTable(NIGHT_PURGE_TIME_LIST);
			if (ec != 0) {
				req_attr_tbl.listAttr.addElement(new Attr(EC, Integer.toString(ec)));
			}
			req_attr_tbl.setRecordName(NightPurgeTimeRecord.NIGHT_PURGE_TIME_RECORD);
			for (int i = 1; i <= 50; i++) {
				BaseRecord record = rec_list[i];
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
}
