/*
 * Static helpers that turn per-AE tables, indexed 0 to 4, into fixed arrays: which groups exist
 * and how DDC records affect them, which IC and OC addresses are in use, and group, OC and area
 * names. Arrays are sized so an address indexes them directly: 51 for groups 1 to 50, 101 for
 * units 51 to 100 and 151 for areas 1 to 150. This leaves slot 0, and for OC the slots below 51,
 * unfilled. Missing or broken entries become defaults instead of being thrown.
 */
package g50ist;

import g50.apl.AeTable;
import g50.apl.AreaRecord;
import g50.apl.BaseRecord;
import g50.apl.ControlGroup;
import g50.apl.DdcInfoRecord;
import g50.apl.InterlockControlTb;
import g50.apl.MnetGroupRecord;
import g50.apl.MnetRecord;
import g50.apl.OcNameRecord;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 *	<b><font color=green>共通Util</font></b>クラス。<br>
 */
class InterlockControlUtil
 implements AeTable,InterlockControlTb {
	private static final String OPERATION_SW_PROHIBIT = "PROHIBIT";

	/** <p><b><font color=green>インスタンス生成不可</font></b>。</p> */
	private InterlockControlUtil() {
		super();
	}

	/**
	 *	<b><font color=green>AE単体</font></b>。<br>
	 */
	public static boolean isSingleAe(boolean[] existAe) {
		// AE1〜AE4が1つも存在しなければ単体
		for (int ae=1; ae <= 4; ae++) {
			if (existAe[ae]) {
				return false;
			}
		}
		return true;
	}

	/**
	 *	<b><font color=green>グループの存在</font></b>。<br>
	 *
	 *	TRUE=存在、FALSE=DDC割付あり、null=DDC割付ありで禁止または取得失敗。<br>
	 */
	public static Boolean[][] existGroup(
	        Vector<MnetGroupRecord>[][] allUnit,
	        DdcInfoRecord[][] counter) {
		// Cells start as null, which also means no group; a null allUnit returns this all-null
		// table.
		Boolean[][] exist = new Boolean[5][51];
		if (allUnit==null) {
			return exist;
		}

		for (int ae=0; ae <= 4; ae++) {
			Vector<MnetGroupRecord>[] MG = optMnetGroupList(allUnit[ae]);
			if(MG==null){
				continue;
			}
			for (int g=1; g<=50; g++) {
				Vector<MnetGroupRecord> unit = MG[g];
				if (unit==null || unit.isEmpty()) {
					continue;
				}
				exist[ae][g] = Boolean.TRUE;
				for (int i=0; i<unit.size();i++){
					MnetGroupRecord group = (MnetGroupRecord)unit.elementAt(i);
					// The first record with value 4 set turns TRUE into FALSE and stops the scan.
					// When counter is given, a "PROHIBIT" value 1, or any exception such as a null
					// entry or null value, turns it into null.
					if(group.getValue(4)!=null){
						exist[ae][g] = Boolean.FALSE;
						if (counter!=null) {
							try {
								if (counter[ae][g].getValue(1).equals(OPERATION_SW_PROHIBIT)) {
									exist[ae][g] = null;
								}
							} catch (RuntimeException runtime) {
								exist[ae][g] = null;
							}
						}
						break;
					}
				}
			}
		}
		return exist;
	}

	/**
	 *	<b><font color=green>グループリストの整理</font></b>。<br>
	 *
	 *	DC以外の通常ユニットを残し、DDC割付のレコードは、<br>
	 *	同じグループに通常ユニットがなく、ICアドレスが通常ユニットで使われていない場合のみ残す。<br>
	 */
	private static Vector<MnetGroupRecord>[] optMnetGroupList(Vector<MnetGroupRecord>[] allUnit) {
		if(allUnit==null){
			return null;
		}

		// The first pass marks groups that hold an ordinary record (value 4 null, model not "DC")
		// and the IC unit numbers those records use.
		boolean[] isExist = new boolean[51];
		boolean[] isIc = new boolean[51];
		for (int g=1; g<=50; g++) {
			Vector<MnetGroupRecord> unit = allUnit[g];
			if (unit==null || unit.isEmpty()) {
				continue;
			}
			for (Enumeration<MnetGroupRecord> enumerate = unit.elements(); enumerate.hasMoreElements();) {
				BaseRecord group = (MnetGroupRecord)enumerate.nextElement();
				String model = group.getValue(1);
				String icAdr = group.getValue(3);
				if(group.getValue(4)==null){
					if(!"DC".equals(model)){
						isExist[g] = true;
						Integer unitno = InterlockControlAeAddressPoint.checkIcAddress(icAdr);
						if(unitno!=null){
							isIc[unitno.intValue()] = true;
						}
					}
				}
			}
		}

		Vector<MnetGroupRecord>[] newUnit = new Vector[51];
		for (int g=1; g<=50; g++) {
			Vector<MnetGroupRecord> unit = allUnit[g];
			if (unit==null || unit.isEmpty()) {
				continue;
			}
			for (Enumeration<MnetGroupRecord> enumerate = unit.elements(); enumerate.hasMoreElements();) {
				MnetGroupRecord group = (MnetGroupRecord)enumerate.nextElement();
				String model = group.getValue(1);
				String icAdr = group.getValue(3);
				if(group.getValue(4)!=null){
					Integer unitno = InterlockControlAeAddressPoint.checkIcAddress(icAdr);
					// A value-4 record is dropped when its IC address does not parse, when its
					// group has an ordinary record, or when an ordinary record uses that IC unit.
					// For example, a value-4 record alone in group 5 that shares IC unit 7 with a
					// unit in group 3 is dropped.
					if(unitno==null || isExist[g] || isIc[unitno.intValue()]){
						continue;
					}
				} else if ("DC".equals(model)) {
					continue;
				}

				// Groups with nothing kept stay null, and existGroup skips them.
				if (newUnit[g]==null) { newUnit[g] = new Vector<MnetGroupRecord>(); }
				newUnit[g].addElement(group);
			}
		}
		return newUnit;
	}

	/**
	 *	<b><font color=green>ICアドレスの存在</font></b>。<br>
	 */
	public static boolean[][] existIcAddress(Vector<MnetGroupRecord>[][] allUnit) {
		boolean[][] exist = new boolean[5][51];
		if (allUnit==null) {
			return exist;
		}

		for (int ae=0; ae<=4; ae++) {
			if (allUnit[ae]==null) {
				continue;
			}
			Vector<MnetGroupRecord> all[] = ControlGroup.maskDdcMnetGroupList(allUnit[ae]); // 割付済みDDCを除外
			for (int g=1; g<=50; g++) {
				Vector<MnetGroupRecord> allGroup = all[g];
				if (allGroup==null) {
					continue;
				}
				for (Enumeration<MnetGroupRecord> enumerate = allGroup.elements(); enumerate.hasMoreElements();) {
					MnetGroupRecord group = (MnetGroupRecord)enumerate.nextElement();
					// Marks the IC unit number, not the group, so exist[ae][unit] is true if any
					// remaining record in that AE uses that IC address.
					Integer unitno = InterlockControlAeAddressPoint.checkIcAddress(group.getValue(3));
					if(unitno!=null){
						exist[ae][unitno.intValue()] = true;
					}
				}
			}
		}
		return exist;
	}

	/**
	 *	<b><font color=green>OCアドレスの存在</font></b>。<br>
	 */
	public static boolean[][] existOcAddress(Hashtable[][] counter) {
		boolean[][] exist = new boolean[5][101];
		// One try wraps all loops: a null counter or a short row stops the scan and returns
		// whatever was marked so far.
		try {
			for (int ae=0; ae<=4; ae++) {
				if (counter[ae]==null) {
					continue;
				}
				for (int unit=51; unit<=100; unit++) {
					Hashtable oc = counter[ae][unit];
					if (oc==null) {
						continue;
					}
					String model = (String)oc.get("Model");
					// A missing Model or "NONE" counts as no OC.
					if (model==null || ("NONE".equals(model))) {
						continue;
					}
					exist[ae][unit] = true;
				}
			}
		} catch (RuntimeException e) {}
		return exist;
	}

	/**
	 *	<b><font color=green>グループ名称(マップ)</font></b>。<br>
	 */
	public static String[][] changeGroupName(MnetRecord[][] name) {
		String changeName[][] = new String[5][51];
		for (int ae=0;ae<5;ae++) {
			for (int ad=1;ad<51;ad++) {
				// Each cell has its own try, so a null row or short array leaves only that cell as
				// ""; index 0 of each row is left null.
				String set = "";
				try {
					MnetRecord record = name[ae][ad];
					set = changeGroupName(record);
				} catch (RuntimeException runtime) {
				}
				changeName[ae][ad] = set;
			}
		}
		return changeName;
	}

	/**
	 *	<b><font color=green>グループ名称</font></b>。<br>
	 */
	private static String changeGroupName(MnetRecord name) {
		String set = "";
		if(name != null){
			String groupName = name.getValue(1);
			if(groupName != null){
				set = groupName;
			}
		}
		return set;
	}

	/**
	 *	<b><font color=green>OC名称(マップ)</font></b>。<br>
	 */
	public static String[][] changeOcName(OcNameRecord[][] ocName) {
		String changeName[][] = new String[5][101];
		for (int ae=0;ae<5;ae++) {
			for (int unit=51;unit<=100;unit++) {
				String set = "";
				try {
					// Input rows are indexed 1 to 50, so unit 51 reads ocName[ae][1] and unit 100
					// reads ocName[ae][50].
					OcNameRecord record = ocName[ae][unit-50];
					set = changeOcName(record);
				} catch (RuntimeException runtime) {
				}
				changeName[ae][unit] = set;
			}
		}
		return changeName;
	}

	/**
	 *	<b><font color=green>OC名称</font></b>。<br>
	 */
	private static String changeOcName(OcNameRecord ocName) {
		String set = "";
		if(ocName != null){
			String name = ocName.getValue(1);
			if(name != null){
				set = name;
			}
		}
		return set;
	}

	/**
	 *	<b><font color=green>エリア名称(マップ)</font></b>。<br>
	 */
	public static String[][] changeAreaName(AreaRecord[][] areaName) {
		String changeName[][] = new String[5][151];
		for (int ae=0;ae<5;ae++) {
			for (int area=1;area<=150;area++) {
				String set = "";
				try {
					AreaRecord record = areaName[ae][area];
					set = changeAreaName(record);
				} catch (RuntimeException runtime) {
				}
				changeName[ae][area] = set;
			}
		}
		return changeName;
	}

	/**
	 *	<b><font color=green>エリア名称</font></b>。<br>
	 */
	private static String changeAreaName(AreaRecord areaName) {
		String set = "";
		if(areaName != null){
			String name = areaName.getValue(1);
			if(name != null){
				set = name;
			}
		}
		return set;
	}

}
