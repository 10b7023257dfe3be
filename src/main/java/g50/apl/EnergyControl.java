/*
 * Reads and writes demand-control pattern tables through the EnergyControl command. Control
 * patterns are keyed by block (Area) and capacity patterns by unit address, with records for
 * levels 0 to 4. Each getter calls getPatterns, which fetches the tables through ControlGroup and
 * collects each table's records into a Vector stored at the table's key number. The getter then
 * passes each Vector to ControlGroup.toArray, with the record's Level index, to build a level row.
 * Each setter passes a two-dimensional array to setPatterns, which builds one table per non-null
 * row, keyed by the row index, and sends them all in one request.
 */
package g50.apl;

import g50.core.Attr;
import g50.core.AttrRecord;
import g50.core.AttrTable;
import g50.core.HttpClient;
import g50.core.OpenDuet;

import java.util.Vector;

/**
 * リモコン：EnergyControl(デマンド制御)<br>
 * 制御パターンはブロックごと、能力パターンはアドレスごとの1テーブルで、レコードはレベル0～4です。
 */
public abstract class EnergyControl extends OpenDuet {

    /**
     * Command name sent with every request made by this class.
     */
    private static final String ENERGY_CONTROL_NAME = "EnergyControl";

    /**
     * プロパティの取得<br>
     * @param httpClient ＨＴＴＰクライアント
     * @param name プロパティ名
     * @return プロパティ文字列(プロパティ順、応答にないものはnull)、失敗はnull
     */
    public static String[] getData(HttpClient httpClient, String[] name) {
        // Any RuntimeException thrown by the request is swallowed, so a caller sees null for every
        // kind of failure.
        try {
            return Common.getData(httpClient, ENERGY_CONTROL_NAME, name);
        } catch (RuntimeException e) {
        }
        return null;
    }

    /**
     * プロパティの設定<br>
     * @param httpClient ＨＴＴＰクライアント
     * @param name プロパティ名
     * @param data プロパティ文字列(nameと同じ並び)
     * @return "setResponse"、エラー内容、null:失敗・数の不一致
     */
    public static String setData(HttpClient httpClient, String[] name, String[] data) {
        try {
            return Common.setData(httpClient, ENERGY_CONTROL_NAME, name, data);
        } catch (RuntimeException e) {
        }
        return null;
    }

    /**
     * Area and Address are the key attributes that tell which block or unit a pattern table
     * belongs to; the list names are the table tags.
     */
    private static final String AREA = "Area";
    private static final String ADDRESS = "Address";
    private static final String CONTROL_PATTERN_LIST = "ControlPatternList";
    private static final String CAPACITY_PATTERN_LIST = "CapacityPatternList";

    /**
     * Each result array has max + 1 slots, so a key number from 1 to max can be used directly as
     * the index.
     */
    public static final int LEVEL_MAX = 4;
    public static final int AREA_MAX = 150;
    public static final int ADDRESS_MAX = 100;

    /**
     * ブロックごとの制御パターンの取得<br>
     * @return [ブロック1～150][レベル0～4](テーブルのないブロックはnull)、失敗はnull
     */
    public static ControlPatternRecord[][] getControlPatternList(HttpClient httpClient) {
        // Control patterns are requested with ec 0, the value the capacity getter documents as
        // sending no Ec attribute.
        Vector[] v = getPatterns(httpClient, 0, CONTROL_PATTERN_LIST, ControlPatternRecord.CONTROL_PATTERN_RECORD, AREA, AREA_MAX);
        if (v == null)
            return null;
        // This array has the same AREA_MAX + 1 length that getPatterns gives v, so the indices
        // match one to one.
        ControlPatternRecord[][] list = new ControlPatternRecord[AREA_MAX + 1][];
        for (int i = 0; i < v.length; i++) {
            // A key with no table stays null; otherwise its records go to ControlGroup.toArray
            // with the Level index and an array of LEVEL_MAX + 1 slots.
            if (v[i] != null)
                list[i] = (ControlPatternRecord[])ControlGroup.toArray(v[i], new ControlPatternRecord[LEVEL_MAX + 1], ControlPatternRecord.LEVEL_I, 0);
        }
        return list;
    }

    public static String setControlPatternList(HttpClient httpClient, ControlPatternRecord[][] list) {
        return setPatterns(httpClient, 0, CONTROL_PATTERN_LIST, ControlPatternRecord.CONTROL_PATTERN_RECORD, AREA, list);
    }

    /**
     * アドレスごとの能力パターンの取得<br>
     * @param ec 冷媒系統番号(0:Ec属性なし、1～3)
     * @return [アドレス1～100][レベル0～4](テーブルのないアドレスはnull)、失敗はnull
     */
    public static CapacityPatternRecord[][] getCapacityPatternList(HttpClient httpClient, int ec) {
        // ec is passed through unchanged, so the same refrigerant-system number selects what is
        // read here and what is written by setCapacityPatternList.
        Vector[] v = getPatterns(httpClient, ec, CAPACITY_PATTERN_LIST, CapacityPatternRecord.CAPACITY_PATTERN_RECORD, ADDRESS, ADDRESS_MAX);
        if (v == null)
            return null;
        CapacityPatternRecord[][] list = new CapacityPatternRecord[ADDRESS_MAX + 1][];
        for (int i = 0; i < v.length; i++) {
            if (v[i] != null)
                list[i] = (CapacityPatternRecord[])ControlGroup.toArray(v[i], new CapacityPatternRecord[LEVEL_MAX + 1], CapacityPatternRecord.LEVEL_I, 0);
        }
        return list;
    }

    public static String setCapacityPatternList(HttpClient httpClient, int ec, CapacityPatternRecord[][] list) {
        return setPatterns(httpClient, ec, CAPACITY_PATTERN_LIST, CapacityPatternRecord.CAPACITY_PATTERN_RECORD, ADDRESS, list);
    }

    /**
     * key属性(ブロック・アドレス)ごとのテーブルのレコード<br>
     * @return key(1～max)を添字とするレコードのVector(テーブルのないものはnull)、失敗はnull
     */
    private static Vector[] getPatterns(HttpClient httpClient, int ec, String tableName, String recordName, String key, int max) {
        // One empty template table is sent as the read request, and the reply may hold several
        // tables, one per key value.
        AttrTable[] tables = ControlGroup.getTables(httpClient, ENERGY_CONTROL_NAME, ec,
            new AttrTable[] {ControlGroup.newTable(ec, tableName, recordName)});
        if (tables == null)
            return null;
        // Slots whose key never appears in the reply stay null, and the getters skip those.
        Vector[] list = new Vector[max + 1];
        for (int t = 0; t < tables.length; t++) {
            try {
                // A missing or non-numeric key throws NumberFormatException, and a key outside
                // 0..max throws at the list[no] store; the catch skips only that table. If two
                // tables share a key, the later one replaces the earlier.
                int no = Integer.parseInt(ControlGroup.tableAttr(tables[t], key));
                Vector v = new Vector();
                for (int r = 0; r < tables[t].record.size(); r++)
                    v.addElement(ControlGroup.newRecord(recordName, (AttrRecord)tables[t].record.elementAt(r)));
                list[no] = v;
            } catch (RuntimeException e) {
            }
        }
        return list;
    }

    /**
     * nullでない行ごとに1テーブルを送ります(行のレコードが全てnullなら空のテーブル)
     */
    private static String setPatterns(HttpClient httpClient, int ec, String tableName, String recordName, String key, BaseRecord[][] list) {
        // ec must lie between 0 and ControlGroup.EC_MAX; a bad ec or a null list returns null
        // without sending anything.
        if (ec < 0 || ec > ControlGroup.EC_MAX || list == null)
            return null;
        try {
            AttrTable[] request = new AttrTable[list.length];
            // The loop starts at 1 because keys start at 1, so request[0] and the slots of null
            // rows stay null.
            for (int i = 1; i < list.length; i++) {
                if (list[i] == null)
                    continue;
                request[i] = ControlGroup.newTable(ec, tableName, recordName);
                // The row index becomes the key attribute; for example, list[12] is sent with Area
                // set to "12".
                request[i].listAttr.addElement(new Attr(key, Integer.toString(i)));
                request[i].record.addAll(ControlGroup.toVector(list[i]));
            }
            // All the built tables go out together in a single request.
            return setRequest(httpClient, ENERGY_CONTROL_NAME, request);
        } catch (RuntimeException e) {
        }
        return null;
    }
}
// end of file
