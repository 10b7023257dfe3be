/*
 * Static helpers for the "Mnet" command, plus the per-key get and set routines that Measure also
 * calls. For each non-null row index i, getKeyData and setKeyData build one AttrRecord that starts
 * with an optional Ec and key=i, then add the wanted attributes. getKeyData maps each response
 * record back to its row by reading the key attribute. changeRefSystemList groups
 * refrigerant-system records by outdoor-unit address.
 */
package g50.apl;

import g50.core.Attr;
import g50.core.AttrRecord;
import g50.core.HttpClient;
import g50.core.OpenDuet;

import java.util.Vector;

/**
 * リモコン：Mnet(M-NETの機器・グループごとの属性、冷媒系統)<br>
 * アドレス・グループごとの属性は、行(添字 = アドレスまたはグループ番号)ごとの属性名の配列で問い合わせ、
 * 同じ形の値の配列を返します。nullの行は送らず、結果の行もnullです。
 */
public abstract class Mnet extends OpenDuet implements G50Table {

    /**
     * Command name sent with every request made by this class.
     */
    public static final String MNET_NAME = "Mnet";

    /**
     * Ec is added to a record only when the ec argument is nonzero; see keyRecord.
     */
    private static final String EC = "Ec";
    private static final String ADDRESS = "Address";
    private static final String GROUP = "Group";

    /**
     * 冷媒系統(タグ)
     */
    public static final String REF_SYSTEM_LIST = "RefSystemList";

    /**
     * These limits bound the number of query rows: 251 for addresses and 51 for groups, where row
     * 0 is unused by group numbers 1 to 50.
     */
    public static final int ADDRESS_MAX = 250;
    public static final int GROUP_MAX = 50;
    /**
     * 室外機(OC)のアドレス51～100
     */
    public static final int OC_ADDRESS_MIN = 51;
    public static final int OC_ADDRESS_MAX = 100;

    /**
     * アドレスごとの属性の取得<br>
     * @param ec 冷媒系統番号(0:Ec属性なし、1～3)
     * @param queryCols アドレス(0～250)を添字とする属性名(行数251以下)
     * @return queryColsと同じ形の属性値(応答にない属性はnull)、失敗はnull
     */
    public static String[][] getAddressData(HttpClient httpClient, int ec, String[][] queryCols) {
        return getKeyData(httpClient, MNET_NAME, ADDRESS, ADDRESS_MAX, ec, queryCols);
    }

    /**
     * グループごとの属性の取得<br>
     * @param queryCols グループ番号(1～50)を添字とする属性名(行数51以下)
     * @return queryColsと同じ形の属性値、失敗はnull
     */
    public static String[][] getGroupData(HttpClient httpClient, int ec, String[][] queryCols) {
        return getKeyData(httpClient, MNET_NAME, GROUP, GROUP_MAX, ec, queryCols);
    }

    /**
     * グループごとの属性の設定<br>
     * 名前と値を位置で組にします。長さの違う行とnullの組は送りません。
     * @return "setResponse"、エラー内容、null:失敗
     */
    public static String setGroupData(HttpClient httpClient, int ec, String[][] queryCols, String[][] setCols) {
        return setKeyData(httpClient, MNET_NAME, GROUP, GROUP_MAX, ec, queryCols, setCols);
    }

    /**
     * 冷媒系統(室外機アドレスと室内機アドレスの組)の取得<br>
     * @return RefSystemRecordのVector、失敗はnull
     */
    public static Vector getRefSystemList(HttpClient httpClient, int ec) {
        // ec is passed straight through, so 0 asks for the list without selecting a system number.
        return ControlGroup.getList(httpClient, MNET_NAME, ec, REF_SYSTEM_LIST, RefSystemRecord.REF_SYSTEM_RECORD, null);
    }

    /**
     * 冷媒系統の変換：室外機ごとにまとめます<br>
     * @param list RefSystemRecordのVector
     * @return 添字(室外機アドレス - 50)ごとのRefSystemRecordのVector(室内機のない室外機はnull)、listがnullならnull
     */
    public static Vector[] changeRefSystemList(Vector list) {
        if (list == null)
            return null;
        // The array has 100 - 51 + 2 = 51 slots. The index is OcAddress - 50, so address 51 maps
        // to 1 and 100 maps to 50, and slot 0 is never filled.
        Vector[] oc = new Vector[OC_ADDRESS_MAX - OC_ADDRESS_MIN + 2];
        for (int i = 0; i < list.size(); i++) {
            try {
                // A record that is not a RefSystemRecord or has a non-numeric OcAddress throws and
                // is skipped alone. So is an address above 100, because its index falls past the
                // array.
                RefSystemRecord record = (RefSystemRecord)list.elementAt(i);
                int n = Integer.parseInt(record.getValue(RefSystemRecord.OC_ADDRESS_I)) - (OC_ADDRESS_MIN - 1);
                if (n < 1)
                    continue;
                // Slots are created only when first needed, so an outdoor unit with no records
                // keeps a null slot.
                if (oc[n] == null)
                    oc[n] = new Vector();
                oc[n].addElement(record);
            } catch (RuntimeException e) {
            }
        }
        return oc;
    }

    /**
     * 番号(key属性)ごとの属性の取得(Mnet・AHC・Measure共通)<br>
     * @param max 番号の最大(queryColsの行数はmax+1以下)
     */
    static String[][] getKeyData(HttpClient httpClient, String cmdName, String key, int max, int ec, String[][] queryCols) {
        // The request is rejected before any exception handling if ec is outside 0..EC_MAX or
        // queryCols is longer than max + 1 rows.
        if (ec < 0 || ec > ControlGroup.EC_MAX || queryCols == null || queryCols.length > max + 1)
            return null;
        try {
            // data and request share queryCols' indexing. A null row stays null in both, so no
            // record is sent for it and its result row is null.
            String[][] data = new String[queryCols.length][];
            AttrRecord[] request = new AttrRecord[queryCols.length];
            for (int i = 0; i < queryCols.length; i++) {
                if (queryCols[i] == null)
                    continue;
                data[i] = new String[queryCols[i].length];
                request[i] = keyRecord(ec, key, i);
                for (int j = 0; j < queryCols[i].length; j++) {
                    // Each wanted name is queried with the value "*". Null names are not sent but
                    // keep their position, so data[i][j] still lines up with queryCols[i][j].
                    if (queryCols[i][j] != null)
                        request[i].addElement(new Attr(queryCols[i][j], "*"));
                }
            }
            AttrRecord[] response = getRequest(httpClient, cmdName, request);
            if (response == null)
                return null;
            for (int r = 0; r < response.length; r++) {
                // A record without a usable number, or one nobody asked for, is skipped alone.
                try {
                    // The key value picks the row, so a response with Address=7 fills data[7]. An
                    // index past the rows, or a row that was null in queryCols, throws and only
                    // that record is lost.
                    int i = Integer.parseInt(response[r].getAttrVal(key));
                    for (int j = 0; j < queryCols[i].length; j++) {
                        if (queryCols[i][j] != null)
                            data[i][j] = response[r].getAttrVal(queryCols[i][j]);
                    }
                } catch (RuntimeException e) {
                }
            }
            // Rows and attributes that no response record filled keep their null.
            return data;
        } catch (RuntimeException e) {
        }
        return null;
    }

    /**
     * 番号(key属性)ごとの属性の設定(Mnet・Measure共通)
     */
    static String setKeyData(HttpClient httpClient, String cmdName, String key, int max, int ec, String[][] queryCols, String[][] setCols) {
        // Unlike getKeyData, both arrays must be present and have the same number of rows, or
        // nothing is sent.
        if (ec < 0 || ec > ControlGroup.EC_MAX || queryCols == null || setCols == null
            || queryCols.length != setCols.length || queryCols.length > max + 1)
            return null;
        try {
            AttrRecord[] request = new AttrRecord[queryCols.length];
            for (int i = 0; i < queryCols.length; i++) {
                // A row whose name and value arrays differ in length is not sent, and request[i]
                // stays null.
                if (queryCols[i] == null || setCols[i] == null || queryCols[i].length != setCols[i].length)
                    continue;
                request[i] = keyRecord(ec, key, i);
                for (int j = 0; j < queryCols[i].length; j++) {
                    // A pair is sent only when both its name and value are non-null.
                    if (queryCols[i][j] != null && setCols[i][j] != null)
                        request[i].addElement(new Attr(queryCols[i][j], setCols[i][j]));
                }
            }
            return setRequest(httpClient, cmdName, request);
        } catch (RuntimeException e) {
        }
        return null;
    }

    /**
     * Ec(0のときなし)と番号だけのレコード
     */
    private static AttrRecord keyRecord(int ec, String key, int no) {
        // Ec comes before the key. For example, keyRecord(2, "Group", 5) gives Ec=2, Group=5,
        // while keyRecord(0, "Group", 5) gives only Group=5.
        AttrRecord record = new AttrRecord();
        if (ec != 0)
            record.addElement(new Attr(EC, Integer.toString(ec)));
        record.addElement(new Attr(key, Integer.toString(no)));
        return record;
    }
}
// end of file
