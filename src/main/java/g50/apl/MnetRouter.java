/*
 * Builds MnetCommandList requests for the MnetRouter server and turns the reply tables back into
 * vectors of MnetCommandRecord. Both overloads check Ec, CommandInterval and TimeOut against the
 * class bounds. Each then builds one AttrTable per destination address, holding optional Ec,
 * CommandInterval and TimeOut attributes plus the records' AttrRecords, and passes the tables to
 * setResponse. The first overload sends one address and returns the records of the first reply
 * table whose DA matches it. The second sends one table per group index and files the reply
 * records by the DA each table reports. A bad argument or any runtime failure yields null.
 */
package g50.apl;

import g50.core.Attr;
import g50.core.AttrRecord;
import g50.core.AttrTable;
import g50.core.HttpClient;
import g50.core.OpenDuet;

import java.util.Enumeration;
import java.util.Vector;

/**
 * MnetRouterクラス<br>
 */
public abstract class MnetRouter extends OpenDuet implements G50Table {

	/**
	 * サーバ名：MnetRouter
	 */
	public static final String MNET_ROUTER_NAME = "MnetRouter";

	/**
	 * テーブル名：MnetCommandList
	 */
	public static final String MNET_COMMAND_LIST = "MnetCommandList";

	/**
	 * 属性名：Ec
	 */
	private static final String EC = "Ec";

	/**
	 * 属性名：DA
	 */
	public static final String DA = "DA";

	/**
	 * 属性名：CommandInterval
	 */
	public static final String COMMAND_INTERVAL = "CommandInterval";

	/**
	 * 属性名：TimeOut
	 */
	public static final String TIME_OUT = "TimeOut";

	/**
	 * Inclusive bounds checked before any request is built. DA 0 to 254 gives 255 addresses, which
	 * is why the grouped overload rejects more than 255 groups.
	 */
	public static final int DA_MAX = 254;
	public static final int DA_MIN = 0;
	/**
	 * CommandInterval and TimeOut are checked only when they are non-null, and a null Integer
	 * leaves that attribute out of the request.
	 */
	public static final int COMMAND_INTERVAL_MAX = 1000000;
	public static final int COMMAND_INTERVAL_MIN = 0;
	public static final int TIME_OUT_MAX = 1000;
	public static final int TIME_OUT_MIN = 1;

	/**
	 * テーブル：MnetCommandList
	 * 
	 * @param http_client
	 * @param ec
	 * @param da
	 * @param command_interval
	 * @param time_out
	 * @param all_record
	 * @return 応答のMnetCommandRecord一覧
	 */
	public static Vector setMnetCommandList(HttpClient http_client, int ec, int da, Integer command_interval, Integer time_out, Vector all_record) {
		// Stays null unless a reply table carries the requested DA, so a reply with no matching
		// table also ends in null.
		Vector result_vct = null;
		// Ec must be 0 to 3. A value of 0 sends no Ec attribute at all.
		if (ec < 0 || ec > 3) return null;

		try {
			if (da < DA_MIN || da > DA_MAX) return null;
			if (command_interval != null) {
				if (command_interval.intValue() < COMMAND_INTERVAL_MIN || command_interval.intValue() > COMMAND_INTERVAL_MAX) return null;
			}
			if (time_out != null) {
				if (time_out.intValue() < TIME_OUT_MIN || time_out.intValue() > TIME_OUT_MAX) return null;
			}
			String server_name = MNET_ROUTER_NAME;
			AttrTable[] set_tbl_list = new AttrTable[1];
			AttrTable req_attr_tbl = new AttrTable(MNET_COMMAND_LIST);
			if (ec != 0) {
				req_attr_tbl.listAttr.addElement(new Attr(EC, Integer.toString(ec)));
			}
			req_attr_tbl.listAttr.addElement(new Attr(DA, Integer.toString(da)));
			if (command_interval != null) {
				req_attr_tbl.listAttr.addElement(new Attr(COMMAND_INTERVAL, command_interval.toString()));
			}
			if (time_out != null) {
				req_attr_tbl.listAttr.addElement(new Attr(TIME_OUT, time_out.toString()));
			}

			req_attr_tbl.setRecordName("MnetCommandRecord");
			// A null all_record still sends the table with its attributes and no records. Any
			// element that is not a MnetCommandRecord fails the cast, and the outer catch returns
			// null.
			if (all_record != null) {
				Enumeration en = all_record.elements();
				while (en.hasMoreElements()) {
					MnetCommandRecord mnet_rec = (MnetCommandRecord)en.nextElement();
					req_attr_tbl.record.addElement(mnet_rec.getAttrRecord());
				}
			}
			set_tbl_list[0] = req_attr_tbl;
			AttrTable[] set_list_tbl = setResponse(http_client, server_name, MNET_COMMAND_LIST, "MnetCommandRecord", set_tbl_list);
			if (set_list_tbl == null) return null;
			for (int table_count = 0; table_count < set_list_tbl.length; table_count++) {
				AttrTable division_tbl = set_list_tbl[table_count];
				int attr_count = 0;
				String res_ec = null;
				String res_da = null;
				// Scans the reply table's attributes. If Ec or DA repeats, the last value wins,
				// and an absent DA stays null.
				for (attr_count = 0; attr_count < division_tbl.listAttr.size(); attr_count++) {
					String attr_name = ((Attr)division_tbl.listAttr.elementAt(attr_count)).getAttrName();
					String attr_val = ((Attr)division_tbl.listAttr.elementAt(attr_count)).getAttrVal();
					if (attr_name.equals(EC)) {
						res_ec = attr_val;
					} else if (attr_name.equals(DA)) {
						res_da = attr_val;
					}
				}
				// A missing or non-numeric DA, or a non-numeric Ec, makes parseInt throw. The
				// catch below then skips this table and moves on to the next.
				try {
					int res_ec_int = 0;
					if (res_ec != null) {
						res_ec_int = Integer.parseInt(res_ec);
					}
					int res_da_int = Integer.parseInt(res_da);
					// Only the first table whose DA equals the requested one is converted. For
					// example, replies with DA 3 and then DA 5, for a request with da 5, return
					// the records of the second table.
					if (da != res_da_int) continue;
					result_vct = new Vector();
					for (int record_count = 0; record_count < division_tbl.record.size(); record_count++) {
						AttrRecord attr_rec = (AttrRecord)division_tbl.record.elementAt(record_count);
						MnetCommandRecord mnet_rec = new MnetCommandRecord(attr_rec);
						result_vct.addElement(mnet_rec);
					}
					return result_vct;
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
	 * テーブル：MnetCommandList
	 * 
	 * @param http_client
	 * @param command_interval
	 * @param time_out
	 * @param ec
	 * @param group_vct
	 * @return DAごとの応答MnetCommandRecord一覧
	 */
	public static Vector[] setMnetCommandList(HttpClient http_client, Integer command_interval, Integer time_out, int ec, Vector[] group_vct) {
		Vector[] result_vcts = null;
		Vector result_vct = null;

		if (ec < 0 || ec > 3) return null;

		try {
			if (command_interval != null) {
				if (command_interval.intValue() < COMMAND_INTERVAL_MIN || command_interval.intValue() > COMMAND_INTERVAL_MAX) return null;
			}
			if (time_out != null) {
				if (time_out.intValue() < TIME_OUT_MIN || time_out.intValue() > TIME_OUT_MAX) return null;
			}

			// Each group's array index is used as its DA, so at most 255 groups (DA 0 to 254) are
			// allowed. A null array ends with null.
			if (group_vct == null) return null;
			if (group_vct.length > 255) return null;

			String server_name = MNET_ROUTER_NAME;
			AttrTable[] set_tbl_list = new AttrTable[group_vct.length];
			for (int group_count = 0; group_count < group_vct.length; group_count++) {
				// A null group is skipped and leaves a null slot in set_tbl_list. For example,
				// groups [A, null, B] build tables for DA 0 and DA 2 only.
				Vector all_record = group_vct[group_count];
				if (all_record == null) continue;
				AttrTable req_attr_tbl = new AttrTable(MNET_COMMAND_LIST);
				req_attr_tbl.setRecordName("MnetCommandRecord");
				if (ec != 0) {
					req_attr_tbl.listAttr.addElement(new Attr(EC, Integer.toString(ec)));
				}
				// The DA is the group's position in group_vct, not a value taken from its records.
				req_attr_tbl.listAttr.addElement(new Attr(DA, Integer.toString(group_count)));
				if (command_interval != null) {
					req_attr_tbl.listAttr.addElement(new Attr(COMMAND_INTERVAL, command_interval.toString()));
				}
				if (time_out != null) {
					req_attr_tbl.listAttr.addElement(new Attr(TIME_OUT, time_out.toString()));
				}

				Enumeration en = all_record.elements();
				while (en.hasMoreElements()) {
					MnetCommandRecord mnet_rec = (MnetCommandRecord)en.nextElement();
					req_attr_tbl.record.addElement(mnet_rec.getAttrRecord());
				}

				set_tbl_list[group_count] = req_attr_tbl;
			}
			AttrTable[] set_list_tbl = setResponse(http_client, server_name, MNET_COMMAND_LIST, "MnetCommandRecord", set_tbl_list);
			if (set_list_tbl == null) return null;
			// Results are indexed by DA and sized like the input, so a slot for a group with no
			// reply table stays null.
			result_vcts = new Vector[group_vct.length];
			for (int table_count = 0; table_count < set_list_tbl.length; table_count++) {
				AttrTable division_tbl = set_list_tbl[table_count];
				int attr_count = 0;
				String res_ec = null;
				String res_da = null;
				for (attr_count = 0; attr_count < division_tbl.listAttr.size(); attr_count++) {
					String attr_name = ((Attr)division_tbl.listAttr.elementAt(attr_count)).getAttrName();
					String attr_val = ((Attr)division_tbl.listAttr.elementAt(attr_count)).getAttrVal();
					if (attr_name.equals(EC)) {
						res_ec = attr_val;
					} else if (attr_name.equals(DA)) {
						res_da = attr_val;
					}
				}
				try {
					int res_ec_int = 0;
					if (res_ec != null) {
						res_ec_int = Integer.parseInt(res_ec);
					}
					int res_da_int = Integer.parseInt(res_da);
					// A reported DA outside 0 to group_vct.length-1 throws
					// ArrayIndexOutOfBoundsException, and that table is skipped. Several tables
					// with the same DA append to one shared vector.
					result_vct = result_vcts[res_da_int];
					if (result_vct == null) {
						result_vct = new Vector();
						result_vcts[res_da_int] = result_vct;
					}
					for (int record_count = 0; record_count < division_tbl.record.size(); record_count++) {
						AttrRecord attr_rec = (AttrRecord)division_tbl.record.elementAt(record_count);
						MnetCommandRecord mnet_rec = new MnetCommandRecord(attr_rec);
						result_vct.addElement(mnet_rec);
					}
				}
				catch(RuntimeException re) {
				}
			}
			return result_vcts;
		}
		catch(RuntimeException re) {
		}
		return null;
	}
}
