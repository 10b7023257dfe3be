/*
 * Exchanges the ControlGroup command's configuration lists (groups, controllers, outdoor units,
 * blocks, interlocks) as tables, and holds the table helpers the other request classes of this
 * package use. A read goes getList → getTables → getRequest; newRecord turns each returned
 * AttrRecord into the class named by the record name, and for numbered lists toArray puts each
 * record at the slot given by its own number. A write goes toVector → setList or setKeyLists →
 * setRequest. The ec argument picks the refrigerant system: 0 sends no Ec attribute and accepts
 * only tables with no Ec or with Ec "0".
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
 * リモコン：ControlGroup(グループ、ブロック、計測器などの構成)<br>
 * テーブル形式のリストを取得・設定します。ecは冷媒系統番号(0:Ec属性なし、1～3)です。
 * 配列の添字はグループ番号・アドレス・ブロック番号です(添字0は未使用)。
 */
public abstract class ControlGroup extends OpenDuet implements G50Table {

    /**
     * Command name sent with every request made by this class.
     */
    public static final String CONTROL_GROUP_NAME = "ControlGroup";

    /**
     * Table attribute naming the refrigerant system; it is added only when ec is non-zero and is
     * also used to filter response tables.
     */
    private static final String EC = "Ec";

    /**
     * OCの名称取得の属性(名称を持つOCを計測の設定によらず返すとき"ON")
     */
    public static final String OC_MODE = "OCMode";

    /**
     * Upper bounds of the numbered lists; result arrays get one extra slot so a number can index
     * them directly, with slot 0 left for number 0.
     */
    public static final int GROUP_MAX = 50;
    public static final int ADDRESS_MAX = 50;
    public static final int EC_MAX = 3;
    public static final int AREA_MAX = 150;
    /**
     * OCのアドレス51～100は添字1～50(アドレス - OC_ADDRESS_OFFSET)に入ります。
     */
    public static final int OC_ADDRESS_OFFSET = 50;

    /**
     * Records are placed by their Group value, so Group "12" lands at index 12; a record whose
     * Group is non-numeric or above 50 is dropped.
     */
    public static MnetRecord[] getMnetList(HttpClient httpClient, int ec) {
        return (MnetRecord[])toArray(getList(httpClient, CONTROL_GROUP_NAME, ec, "MnetList", MnetRecord.MNET_RECORD, null),
            new MnetRecord[GROUP_MAX + 1], MnetRecord.GROUP_I, 0);
    }

    /**
     * A null array makes toVector return null, which setList rejects; null slots are skipped, so a
     * sparse by-group array can be passed back.
     */
    public static String setMnetList(HttpClient httpClient, int ec, MnetRecord[] list) {
        return setList(httpClient, CONTROL_GROUP_NAME, ec, "MnetList", MnetRecord.MNET_RECORD, toVector(list));
    }

    /**
     * グループごとの構成機器の取得<br>
     * @return グループ番号を添字とするMnetGroupRecordのVector(機器のないグループはnull)、失敗はnull
     */
    public static Vector[] getMnetGroupList(HttpClient httpClient, int ec) {
        Vector list = getList(httpClient, CONTROL_GROUP_NAME, ec, "MnetGroupList", MnetGroupRecord.MNET_GROUP_RECORD, null);
        if (list == null)
            return null;
        Vector[] group = new Vector[GROUP_MAX + 1];
        for (int i = 0; i < list.size(); i++) {
            try {
                MnetGroupRecord record = (MnetGroupRecord)list.elementAt(i);
                // Each group collects every record with that Group value, in response order; a
                // record with an unusable Group is dropped by the swallowed exception.
                int g = Integer.parseInt(record.getValue(MnetGroupRecord.GROUP_I));
                if (group[g] == null)
                    group[g] = new Vector();
                group[g].addElement(record);
            } catch (RuntimeException e) {
            }
        }
        return group;
    }

    /**
     * Null slots are skipped and the rest are joined in index order into one table, so the
     * by-group split is undone before sending.
     */
    public static String setMnetGroupList(HttpClient httpClient, int ec, Vector[] list) {
        if (list == null)
            return null;
        Vector all = new Vector();
        for (int i = 0; i < list.length; i++) {
            if (list[i] != null)
                all.addAll(list[i]);
        }
        return setList(httpClient, CONTROL_GROUP_NAME, ec, "MnetGroupList", MnetGroupRecord.MNET_GROUP_RECORD, toVector(all.toArray()));
    }

    /**
     * Uses the same by-Group placement as getMnetList; a later record with the same Group replaces
     * an earlier one.
     */
    public static ViewInfoRecord[] getViewInfoList(HttpClient httpClient, int ec) {
        return (ViewInfoRecord[])toArray(getList(httpClient, CONTROL_GROUP_NAME, ec, "ViewInfoList", ViewInfoRecord.VIEW_INFO_RECORD, null),
            new ViewInfoRecord[GROUP_MAX + 1], ViewInfoRecord.GROUP_I, 0);
    }

    public static String setViewInfoList(HttpClient httpClient, int ec, ViewInfoRecord[] list) {
        return setList(httpClient, CONTROL_GROUP_NAME, ec, "ViewInfoList", ViewInfoRecord.VIEW_INFO_RECORD, toVector(list));
    }

    public static DdcInfoRecord[] getDdcInfoList(HttpClient httpClient, int ec) {
        return (DdcInfoRecord[])toArray(getList(httpClient, CONTROL_GROUP_NAME, ec, "DdcInfoList", DdcInfoRecord.DDC_INFO_RECORD, null),
            new DdcInfoRecord[GROUP_MAX + 1], DdcInfoRecord.GROUP_I, 0);
    }

    public static String setDdcInfoList(HttpClient httpClient, int ec, DdcInfoRecord[] list) {
        return setList(httpClient, CONTROL_GROUP_NAME, ec, "DdcInfoList", DdcInfoRecord.DDC_INFO_RECORD, toVector(list));
    }

    /**
     * 連動(ロスナイ・室内機)の取得<br>
     * @return InterlockRecordのVector、失敗はnull
     */
    public static Vector getInterlockList(HttpClient httpClient, int ec) {
        return getList(httpClient, CONTROL_GROUP_NAME, ec, "InterlockList", InterlockRecord.INTERLOCK_RECORD, null);
    }

    /**
     * Refused on null before list.toArray() could throw outside setList's own check.
     */
    public static String setInterlockList(HttpClient httpClient, int ec, Vector list) {
        if (list == null)
            return null;
        return setList(httpClient, CONTROL_GROUP_NAME, ec, "InterlockList", InterlockRecord.INTERLOCK_RECORD, toVector(list.toArray()));
    }

    /**
     * Controllers are placed by their Address field, which must be 0 to 50 to fit.
     */
    public static McRecord[] getMcList(HttpClient httpClient, int ec) {
        return (McRecord[])toArray(getList(httpClient, CONTROL_GROUP_NAME, ec, "McList", McRecord.MC_RECORD, null),
            new McRecord[ADDRESS_MAX + 1], McRecord.ADDRESS_I, 0);
    }

    public static String setMcList(HttpClient httpClient, int ec, McRecord[] list) {
        return setList(httpClient, CONTROL_GROUP_NAME, ec, "McList", McRecord.MC_RECORD, toVector(list));
    }

    public static McNameRecord[] getMcNameList(HttpClient httpClient, int ec) {
        return (McNameRecord[])toArray(getList(httpClient, CONTROL_GROUP_NAME, ec, "McNameList", McNameRecord.MC_NAME_RECORD, null),
            new McNameRecord[ADDRESS_MAX + 1], McNameRecord.ADDRESS_I, 0);
    }

    public static String setMcNameList(HttpClient httpClient, int ec, McNameRecord[] list) {
        return setList(httpClient, CONTROL_GROUP_NAME, ec, "McNameList", McNameRecord.MC_NAME_RECORD, toVector(list));
    }

    /**
     * @return OcRecord(添字 = アドレス - 50)、失敗はnull
     */
    public static OcRecord[] getOcList(HttpClient httpClient, int ec) {
        // Outdoor-unit addresses are shifted down by 50: address 51 goes to index 1 and 100 to
        // index 50, while 50 lands at 0 and 101 falls outside and is dropped.
        return (OcRecord[])toArray(getList(httpClient, CONTROL_GROUP_NAME, ec, "OcList", OcRecord.OC_RECORD, null),
            new OcRecord[ADDRESS_MAX + 1], OcRecord.ADDRESS_I, OC_ADDRESS_OFFSET);
    }

    public static OcNameRecord[] getOcNameList(HttpClient httpClient, int ec) {
        return getOcNameList(httpClient, ec, null);
    }

    /**
     * @param ocMode OCMode属性の値(null:付けない)
     * @return OcNameRecord(添字 = アドレス - 50)、失敗はnull
     */
    public static OcNameRecord[] getOcNameList(HttpClient httpClient, int ec, String ocMode) {
        // When ocMode is null this is a one-element array holding only null; getList skips null
        // entries, so no OCMode attribute is sent.
        Attr[] mode = { (ocMode == null) ? null : new Attr(OC_MODE, ocMode) };
        return (OcNameRecord[])toArray(getList(httpClient, CONTROL_GROUP_NAME, ec, "OcNameList", OcNameRecord.OC_NAME_RECORD, mode),
            new OcNameRecord[ADDRESS_MAX + 1], OcNameRecord.ADDRESS_I, OC_ADDRESS_OFFSET);
    }

    public static String setOcNameList(HttpClient httpClient, int ec, OcNameRecord[] list) {
        return setList(httpClient, CONTROL_GROUP_NAME, ec, "OcNameList", OcNameRecord.OC_NAME_RECORD, toVector(list));
    }

    /**
     * @return ブロック番号(1～150)を添字とするブロック名、失敗はnull
     */
    public static AreaRecord[] getAreaList(HttpClient httpClient) {
        // Blocks are not split by refrigerant system, so ec is 0 and the array has 151 slots
        // indexed by Area.
        return (AreaRecord[])toArray(getList(httpClient, CONTROL_GROUP_NAME, 0, "AreaList", AreaRecord.AREA_RECORD, null),
            new AreaRecord[AREA_MAX + 1], AreaRecord.AREA_I, 0);
    }

    public static String setAreaList(HttpClient httpClient, AreaRecord[] list) {
        return setList(httpClient, CONTROL_GROUP_NAME, 0, "AreaList", AreaRecord.AREA_RECORD, toVector(list));
    }

    /**
     * ブロック構成の取得(全冷媒系統)<br>
     * @return [冷媒系統(レコードのEc、なしは0)][グループ番号]、失敗はnull
     */
    public static AreaGroupRecord[][] getAreaGroupList(HttpClient httpClient) {
        // Requested with ec 0, so only tables with no Ec or with Ec "0" are kept; the system of
        // each record comes from the record's own Ec attribute.
        Vector list = getList(httpClient, CONTROL_GROUP_NAME, 0, "AreaGroupList", AreaGroupRecord.AREA_GROUP_RECORD, null);
        if (list == null)
            return null;
        // Wrapping the flat list as a one-slot Vector[] selects the overload that sorts records by
        // Ec and Group, so how the input is grouped makes no difference there.
        return changeAreaGroupList(new Vector[] {list});
    }

    public static String setAreaGroupList(HttpClient httpClient, AreaGroupRecord[][] list) {
        // Passing the 2D array selects the other overload, which regroups by Area, so records are
        // sent ordered by block number, then system, then group. A record with an unusable Area is
        // dropped here.
        Vector[] area = changeAreaGroupList(list);
        if (area == null)
            return null;
        Vector all = new Vector();
        for (int i = 0; i < area.length; i++) {
            if (area[i] != null)
                all.addAll(area[i]);
        }
        return setList(httpClient, CONTROL_GROUP_NAME, 0, "AreaGroupList", AreaGroupRecord.AREA_GROUP_RECORD, toVector(all.toArray()));
    }

    /**
     * ブロック構成の変換：[冷媒系統][グループ] → ブロック番号ごとのVector<br>
     * @return ブロック番号(1～150)を添字とするAreaGroupRecordのVector(グループのないブロックはnull)
     */
    public static Vector[] changeAreaGroupList(AreaGroupRecord[][] list) {
        if (list == null)
            return null;
        Vector[] area = new Vector[AREA_MAX + 1];
        for (int ec = 0; ec < list.length; ec++) {
            // The list[ec] null check sits in the loop condition, so a missing system row is
            // simply passed over.
            for (int g = 0; list[ec] != null && g < list[ec].length; g++) {
                try {
                    AreaGroupRecord record = list[ec][g];
                    if (record == null)
                        continue;
                    // Area indexes the result directly, so a non-number or a value outside 0 to
                    // 150 throws and the record is dropped.
                    int a = Integer.parseInt(record.getValue(AreaGroupRecord.AREA_I));
                    if (area[a] == null)
                        area[a] = new Vector();
                    area[a].addElement(record);
                } catch (RuntimeException e) {
                }
            }
        }
        return area;
    }

    /**
     * ブロック構成の変換：ブロック番号ごとのVector → [冷媒系統][グループ]<br>
     * 冷媒系統はレコードのEc(なしは0)、グループはレコードのGroupです。
     */
    public static AreaGroupRecord[][] changeAreaGroupList(Vector[] list) {
        if (list == null)
            return null;
        // A fixed 4 × 51 grid is used whatever the input size; a record with Ec "2" and Group "7"
        // lands at [2][7].
        AreaGroupRecord[][] group = new AreaGroupRecord[EC_MAX + 1][GROUP_MAX + 1];
        for (int a = 0; a < list.length; a++) {
            for (int i = 0; list[a] != null && i < list[a].size(); i++) {
                try {
                    AreaGroupRecord record = (AreaGroupRecord)list[a].elementAt(i);
                    String ec = record.getValue(AreaGroupRecord.EC_I);
                    int e = (ec == null) ? 0 : Integer.parseInt(ec);
                    // A later record with the same Ec and Group replaces an earlier one; an Ec
                    // above 3 or a Group above 50 throws and drops the record.
                    group[e][Integer.parseInt(record.getValue(AreaGroupRecord.GROUP_I))] = record;
                } catch (RuntimeException e) {
                }
            }
        }
        return group;
    }

    /**
     * 割付済みDDCの除外<br>
     * DDC(機種"DC")のレコードとDDCのポイント割付(Pointあり)のレコードを除きます。
     * レコードが残らないグループはnullです。元のVectorは変えません。
     * @param list グループ番号を添字とするMnetGroupRecordのVector
     * @return 除外後のリスト(listがnullならnull)
     */
    public static Vector[] maskDdcMnetGroupList(Vector[] list) {
        if (list == null)
            return null;
        // A new array of the same length is filled, so the input vectors are left untouched and
        // the kept records are shared with them.
        Vector[] masked = new Vector[list.length];
        for (int g = 0; g < list.length; g++) {
            if (list[g] == null)
                continue;
            for (Enumeration e = list[g].elements(); e.hasMoreElements(); ) {
                Object o = e.nextElement();
                if (!(o instanceof MnetGroupRecord))
                    continue;
                MnetGroupRecord record = (MnetGroupRecord)o;
                // A record is kept only when it has no Point value and its Model is not "DC"; a
                // null Model counts as not DC.
                if (record.getValue(MnetGroupRecord.POINT_I) != null || "DC".equals(record.getValue(MnetGroupRecord.MODEL_I)))
                    continue;
                // The vector for a group is created on its first kept record, so a group whose
                // records are all removed stays null.
                if (masked[g] == null)
                    masked[g] = new Vector();
                masked[g].addElement(record);
            }
        }
        return masked;
    }

    // ---------------------------------------------------------------
    // テーブル形式の共通処理(同じパッケージの要求クラスも使います)
    // ---------------------------------------------------------------

    /**
     * 要求テーブルの作成(ec 0のときEc属性なし)
     */
    static AttrTable newTable(int ec, String tableName, String recordName) {
        AttrTable table = new AttrTable(tableName);
        // ec 0 means no Ec attribute at all, not Ec "0".
        if (ec != 0)
            table.listAttr.addElement(new Attr(EC, Integer.toString(ec)));
        table.setRecordName(recordName);
        return table;
    }

    /**
     * テーブル属性の値(null:なし)
     */
    static String tableAttr(AttrTable table, String name) {
        // Returns the value of the first attribute with that name; name must not be null.
        for (int i = 0; i < table.listAttr.size(); i++) {
            Attr attr = (Attr)table.listAttr.elementAt(i);
            if (name.equals(attr.getAttrName()))
                return attr.getAttrVal();
        }
        return null;
    }

    /**
     * テーブルの取得<br>
     * @param request 要求テーブル(テーブル名・レコード名は先頭のもの)
     * @return 応答のうちEcがecと同じ(0はEcなしか"0")テーブル、失敗はnull
     */
    static AttrTable[] getTables(HttpClient httpClient, String cmdName, int ec, AttrTable[] request) {
        // Range check before sending: an ec outside 0 to 3 returns null without a request.
        if (ec < 0 || ec > EC_MAX)
            return null;
        try {
            // The table and record names of request[0] label the whole request; an empty request
            // array throws here and ends as null.
            AttrTable[] response = getRequest(httpClient, cmdName, request[0].getTableName(), request[0].getRecordName(), request);
            if (response == null)
                return null;
            Vector found = new Vector();
            for (int i = 0; i < response.length; i++) {
                String e = tableAttr(response[i], EC);
                // Ec is compared as text. With ec 2, a table with Ec "2" is kept and one with "02"
                // or no Ec is not; with ec 0, tables lacking Ec or having "0" are kept.
                if ((e == null) ? ec == 0 : e.equals(Integer.toString(ec)))
                    found.addElement(response[i]);
            }
            return (AttrTable[])found.toArray(new AttrTable[found.size()]);
        } catch (RuntimeException e) {
        }
        return null;
    }

    /**
     * 1テーブルのレコードの取得<br>
     * @param extra 追加するテーブル属性(nullの要素は付けない、null:なし)
     * @return レコード(recordNameのレコードクラス)のVector、失敗はnull
     */
    static Vector getList(HttpClient httpClient, String cmdName, int ec, String tableName, String recordName, Attr[] extra) {
        AttrTable request = newTable(ec, tableName, recordName);
        // extra may be null or hold null entries; only non-null attributes are appended, after any
        // Ec attribute.
        for (int i = 0; extra != null && i < extra.length; i++) {
            if (extra[i] != null)
                request.listAttr.addElement(extra[i]);
        }
        AttrTable[] tables = getTables(httpClient, cmdName, ec, new AttrTable[] {request});
        if (tables == null)
            return null;
        Vector list = new Vector();
        for (int t = 0; t < tables.length; t++) {
            for (int i = 0; i < tables[t].record.size(); i++) {
                // Records of all kept tables are merged into one vector; if recordName has no
                // record class, every record is dropped and the list is empty.
                BaseRecord record = newRecord(recordName, (AttrRecord)tables[t].record.elementAt(i));
                if (record != null)
                    list.addElement(record);
            }
        }
        return list;
    }

    /**
     * 1テーブルの設定<br>
     * @param records 送るレコード(AttrRecord)
     * @return "setResponse"、エラー内容、null:失敗
     */
    static String setList(HttpClient httpClient, String cmdName, int ec, String tableName, String recordName, Vector records) {
        // Uses the same 0 to 3 range as getTables; records must already be AttrRecord objects, as
        // toVector produces them.
        if (ec < 0 || ec > EC_MAX || records == null)
            return null;
        try {
            AttrTable request = newTable(ec, tableName, recordName);
            request.record.addAll(records);
            return setRequest(httpClient, cmdName, new AttrTable[] {request});
        } catch (RuntimeException e) {
        }
        return null;
    }

    /**
     * キーごとのテーブルの設定(nullでない添字ごとに、キー属性に添字を持つ1テーブル)<br>
     * @param list 添字をキーとするレコードのVector
     * @return "setResponse"、エラー内容、null:失敗
     */
    static String setKeyLists(HttpClient httpClient, String cmdName, String tableName, String recordName, String key, int max, Vector[] list) {
        if (list == null || list.length > max + 1)
            return null;
        try {
            // The request array keeps the length of list, with null entries where list has no
            // vector.
            AttrTable[] request = new AttrTable[list.length];
            for (int i = 0; i < list.length; i++) {
                if (list[i] == null)
                    continue;
                request[i] = newTable(0, tableName, recordName);
                // The key attribute carries the array index, so when called from AHC, list[201]
                // becomes a table with Address "201".
                request[i].listAttr.addElement(new Attr(key, Integer.toString(i)));
                request[i].record.addAll(toVector(list[i].toArray()));
            }
            return setRequest(httpClient, cmdName, request);
        } catch (RuntimeException e) {
        }
        return null;
    }

    /**
     * 送信用レコード(AttrRecord)のVector(レコードでない・nullの要素は送らない、listがnullならnull)
     */
    static Vector toVector(Object[] list) {
        if (list == null)
            return null;
        Vector records = new Vector();
        for (int i = 0; i < list.length; i++) {
            // instanceof is false for null, so null slots and objects that are not records are
            // both skipped.
            if (list[i] instanceof BaseRecord)
                records.addElement(((BaseRecord)list[i]).getAttrRecord());
        }
        return records;
    }

    /**
     * レコードを属性値(番号 - offset)の位置に置きます。番号が数字でない・範囲外のレコードは除きます。
     * @return array(listがnullならnull)
     */
    static BaseRecord[] toArray(Vector list, BaseRecord[] array, int index, int offset) {
        if (list == null)
            return null;
        for (int i = 0; i < list.size(); i++) {
            try {
                BaseRecord record = (BaseRecord)list.elementAt(i);
                // With offset 50, a record numbered "75" goes to index 25. A non-numeric, missing
                // or out-of-range number throws and the record is dropped, and a duplicate number
                // overwrites the earlier record.
                array[Integer.parseInt(record.getValue(index)) - offset] = record;
            } catch (RuntimeException e) {
            }
        }
        // The array passed in is filled in place and returned.
        return array;
    }

    /**
     * レコード名からレコードクラスを作ります(知らない名前はnull)
     */
    static BaseRecord newRecord(String name, AttrRecord r) {
        // Names must match exactly; each branch builds the record from the response record, which
        // must not be null.
        if (MnetRecord.MNET_RECORD.equals(name)) return new MnetRecord(r);
        if (MnetGroupRecord.MNET_GROUP_RECORD.equals(name)) return new MnetGroupRecord(r);
        if (ViewInfoRecord.VIEW_INFO_RECORD.equals(name)) return new ViewInfoRecord(r);
        if (DdcInfoRecord.DDC_INFO_RECORD.equals(name)) return new DdcInfoRecord(r);
        if (InterlockRecord.INTERLOCK_RECORD.equals(name)) return new InterlockRecord(r);
        if (McRecord.MC_RECORD.equals(name)) return new McRecord(r);
        if (McNameRecord.MC_NAME_RECORD.equals(name)) return new McNameRecord(r);
        if (OcRecord.OC_RECORD.equals(name)) return new OcRecord(r);
        if (OcNameRecord.OC_NAME_RECORD.equals(name)) return new OcNameRecord(r);
        if (AreaRecord.AREA_RECORD.equals(name)) return new AreaRecord(r);
        if (AreaGroupRecord.AREA_GROUP_RECORD.equals(name)) return new AreaGroupRecord(r);
        if (RefSystemRecord.REF_SYSTEM_RECORD.equals(name)) return new RefSystemRecord(r);
        if (HpSystemNoRecord.HP_SYSTEM_NO_RECORD.equals(name)) return new HpSystemNoRecord(r);
        if (AlarmCodeRecord.ALARM_CODE_RECORD.equals(name)) return new AlarmCodeRecord(r);
        if (AlarmRouteRecord.ALARM_ROUTE_RECORD.equals(name)) return new AlarmRouteRecord(r);
        if (MailRouteRecord.MAIL_ROUTE_RECORD.equals(name)) return new MailRouteRecord(r);
        if (MailTitleRecord.MAIL_TITLE_RECORD.equals(name)) return new MailTitleRecord(r);
        if (IoNameRecord.IO_NAME_RECORD.equals(name)) return new IoNameRecord(r);
        if (UnitSourceRecord.UNIT_SOURCE_RECORD.equals(name)) return new UnitSourceRecord(r);
        if (CapacityPatternRecord.CAPACITY_PATTERN_RECORD.equals(name)) return new CapacityPatternRecord(r);
        if (ControlPatternRecord.CONTROL_PATTERN_RECORD.equals(name)) return new ControlPatternRecord(r);
        if (FunctionRecord.FUNCTION_RECORD.equals(name)) return new FunctionRecord(r);
        if (UserRecord.USER_RECORD.equals(name)) return new UserRecord(r);
        return null;
    }
}
// end of file
