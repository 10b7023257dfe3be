/*
 * Wraps the AHC command for the input/output controllers at addresses 201 to 250. Per-address
 * attribute queries are handed to Mnet.getKeyData. I/O name lists travel as one IoNameList table
 * per address, each carrying an Address table attribute. A read builds tables from the exist flags
 * and sends them in a single ControlGroup.getTables call with ec 0, then routes each returned
 * table back to its slot by Address. A write passes per-address vectors to
 * ControlGroup.setKeyLists.
 */
package g50.apl;

import g50.core.Attr;
import g50.core.AttrRecord;
import g50.core.AttrTable;
import g50.core.HttpClient;
import g50.core.OpenDuet;

import java.util.Vector;

/**
 * リモコン：AHC(アドレス201～250の汎用入出力コントローラ)
 */
public abstract class AHC extends OpenDuet implements G50Table {

    /**
     * Command name sent with every request made by this class.
     */
    public static final String AHC_NAME = "AHC";

    /**
     * 入出力名称(タグ)
     */
    public static final String IO_NAME_LIST = "IoNameList";

    /**
     * Table attribute holding the address; requests set it from the array index, and responses are
     * sorted back by its value.
     */
    private static final String ADDRESS = "Address";

    public static final int ADDRESS_MIN = 201;
    public static final int ADDRESS_MAX = 250;

    /**
     * アドレスごとの属性の取得(Mnet.getAddressDataと同じ形)<br>
     * @param ec 冷媒系統番号(0:Ec属性なし、1～3)
     * @param queryCols アドレスを添字とする属性名(行数251以下)
     * @return queryColsと同じ形の属性値、失敗はnull
     */
    public static String[][] getAddressData(HttpClient httpClient, int ec, String[][] queryCols) {
        return Mnet.getKeyData(httpClient, AHC_NAME, ADDRESS, ADDRESS_MAX, ec, queryCols);
    }

    /**
     * 入出力名称の取得<br>
     * @param exist アドレスを添字とする取得の要否
     * @return existと同じ長さ、取得したアドレスにIoNameRecordのVector(他はnull)、失敗はnull
     */
    public static Vector[] getIoNameList(HttpClient httpClient, boolean[] exist) {
        // An array longer than 251 would name addresses past ADDRESS_MAX, so it is refused before
        // anything is sent.
        if (exist == null || exist.length > ADDRESS_MAX + 1)
            return null;
        Vector request = new Vector();
        Vector[] list = new Vector[exist.length];
        for (int i = 0; i < exist.length; i++) {
            if (exist[i]) {
                request.addElement(table(i));
                list[i] = new Vector();
            }
        }
        // With no flag set, nothing is sent and every slot of the returned array is null.
        if (request.isEmpty())
            return list;
        AttrTable[] response = ControlGroup.getTables(httpClient, AHC_NAME, 0, (AttrTable[])request.toArray(new AttrTable[0]));
        if (response == null)
            return null;
        for (int t = 0; t < response.length; t++) {
            try {
                // A table whose Address is missing, non-numeric, past the array or not requested
                // gives a bad index or a null vector; the exception is swallowed and that table is
                // skipped. For example, Address "203" with exist[203] false finds list[203] null.
                Vector v = list[Integer.parseInt(ControlGroup.tableAttr(response[t], ADDRESS))];
                for (int r = 0; r < response[t].record.size(); r++)
                    v.addElement(new IoNameRecord((AttrRecord)response[t].record.elementAt(r)));
            } catch (RuntimeException e) {
            }
        }
        return list;
    }

    /**
     * 入出力名称の設定(nullでないアドレスごとに1テーブル)<br>
     * @param list アドレスを添字とするIoNameRecordのVector
     * @return "setResponse"、エラー内容、null:失敗
     */
    public static String setIoNameList(HttpClient httpClient, Vector[] list) {
        return ControlGroup.setKeyLists(httpClient, AHC_NAME, IO_NAME_LIST, IoNameRecord.IO_NAME_RECORD, ADDRESS, ADDRESS_MAX, list);
    }

    private static AttrTable table(int address) {
        AttrTable table = ControlGroup.newTable(0, IO_NAME_LIST, IoNameRecord.IO_NAME_RECORD);
        table.listAttr.addElement(new Attr(ADDRESS, Integer.toString(address)));
        return table;
    }
}
// end of file
