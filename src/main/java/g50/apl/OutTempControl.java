/*
 * Reads and writes the OutTempControlList table of the OutTempControl server as a 51-slot
 * OutTempControlRecord array indexed by each record's value 0. getOutTempControlList loads the
 * first reply table into that array, and setOutTempControlList sends slots 1 to 50 back. Both add
 * Ec to the request only when it is 1 to 3. Both return null on a bad Ec, a bad array or any
 * runtime failure.
 */
package g50.apl;

import g50.core.Attr;
import g50.core.AttrRecord;
import g50.core.AttrTable;
import g50.core.HttpClient;
import g50.core.OpenDuet;

/**
 * OutTempControlクラス<br>
 */
public abstract class OutTempControl extends OpenDuet implements G50Table {

	/**
	 * サーバ名：OutTempControl
	 */
	public static final String OUT_TEMP_CONTROL_NAME = "OutTempControl";

	/**
	 * テーブル：OutTempControlList
	 */
	public static final String OUT_TEMP_CONTROL_LIST = "OutTempControlList";

	/**
	 * 属性名：Ec
	 */
	private static final String EC = "Ec";

	/**
	 * テーブル：OutTempControlList
	 * 
	 * @param http_client
	 * @param ec
	 * @return グループ番号の位置に格納したレコード配列
	 */
	public static OutTempControlRecord[] getOutTempControlList(HttpClient http_client, int ec) {

		// An Ec outside 0 to 3 returns null before any request is built.
		if (ec < 0 || ec > 3) return null;

		try {
			String server_name = OUT_TEMP_CONTROL_NAME;
			AttrTable[] set_tbl_list = new AttrTable[1];
			AttrTable req_attr_tbl = new AttrTable(OUT_TEMP_CONTROL_LIST);
			if (ec != 0) {
				req_attr_tbl.listAttr.addElement(new Attr(EC, Integer.toString(ec)));
			}
			req_attr_tbl.setRecordName("OutTempControlRecord");
			set_tbl_list[0] = req_attr_tbl;
			AttrTable[] set_list_tbl = getRequest(http_client, server_name, OUT_TEMP_CONTROL_LIST, "OutTempControlRecord", set_tbl_list);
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
					OutTempControlRecord[] out_temp_control_record = new OutTempControlRecord[51];
					for (int record_count = 0; record_count < division_tbl.record.size(); record_count++) {
						AttrRecord attr_rec = (AttrRecord)division_tbl.record.elementAt(record_count);
						OutTempControlRecord rec = new OutTempControlRecord(attr_rec);
						try {
							// Value 0 picks the slot, so a record with 5 there goes to slot 5. A
							// non-numeric value, or one outside 0 to 50, throws and only that
							// record is lost.
							out_temp_control_record[Integer.parseInt(rec.getValue(0))] = rec;
						}
						catch(RuntimeException re) {
						}
					}
					// Only the first reply table that parses is turned into the array.
					return out_temp_control_record;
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
	 * テーブル：OutTempControlList
	 * 
	 * @param http_client
	 * @param ec
	 * @param record
	 * @return エラーコード
	 */
	public static String setOutTempControlList(HttpClient http_client, int ec, OutTempControlRecord[] record) {
		if (ec < 0 || ec > 3) return null;

		try {
			if (record == null) return null;
			// Rejects any length but 51, which matches the array the getter returns.
			if (record.length != 51) return null;
			String server_name = OUT_TEMP_CONTROL_NAME;
			AttrTable[] set_tbl_list = new AttrTable[1];
			AttrTable req_attr_tbl = new AttrTable(OUT_TEMP_CONTROL_LIST);
			if (ec != 0) {
				req_attr_tbl.listAttr.addElement(new Attr(EC, Integer.toString(ec)));
			}
			req_attr_tbl.setRecordName("OutTempControlRecord");
			// Slot 0 is never sent, and null slots are skipped.
			for (int i = 1; i <= 50; i++) {
				BaseRecord rec = record[i];
				if (rec != null) {
					req_attr_tbl.record.addElement(rec.getAttrRecord());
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
