/*
 * Static helpers for the "Measure" command. The per-address measure settings reuse Mnet's shared
 * key routines with a limit of 100 addresses. Mail destinations are read as one or more
 * MailRouteList tables and sorted into one Vector per host number. Mail titles are read and
 * written as a single MailTitleList through ControlGroup's list helpers.
 */
package g50.apl;

import g50.core.AttrRecord;
import g50.core.AttrTable;
import g50.core.HttpClient;
import g50.core.OpenDuet;

import java.util.Vector;

/**
 * リモコン：Measure(計測器・室外機の計測設定と計測メール)
 */
public abstract class Measure extends OpenDuet implements G50Table {

    /**
     * Command name sent with every request made by this class.
     */
    public static final String MEASURE_NAME = "Measure";

    /**
     * ADDRESS is the key attribute that numbers each row in getAddressData and setAddressData.
     * HOST_NO is the table attribute used to file and send mail route tables.
     */
    private static final String ADDRESS = "Address";
    private static final String HOST_NO = "HostNo";

    /**
     * 計測対象のアドレス(計測器1～50、室外機51～100)
     */
    public static final int ADDRESS_MAX = 100;

    /**
     * 温度センサー番号(Sensor1、Sensor2)
     */
    public static final int SENSOR_NO_1 = 1;
    public static final int SENSOR_NO_2 = 2;

    /**
     * 電力量計の番号(Unit1～Unit4)
     */
    public static final int METER_NO_MIN = 1;
    public static final int METER_NO_MAX = 4;

    /**
     * メール配信先の番号(0のみ)
     */
    public static final int HOST_NO_MAX = 0;

    /**
     * アドレスごとの計測設定の取得(Mnet.getAddressDataと同じ形)<br>
     * @param ec 冷媒系統番号(0:Ec属性なし、1～3)
     * @param queryCols アドレスを添字とする属性名(行数101以下)
     * @return queryColsと同じ形の属性値、失敗はnull
     */
    public static String[][] getAddressData(HttpClient httpClient, int ec, String[][] queryCols) {
        // Row i of queryCols is sent as Address=i, so queryCols may hold at most ADDRESS_MAX + 1 =
        // 101 rows. A longer array makes getKeyData return null without sending anything.
        return Mnet.getKeyData(httpClient, MEASURE_NAME, ADDRESS, ADDRESS_MAX, ec, queryCols);
    }

    /**
     * アドレスごとの計測設定の設定<br>
     * @return "setResponse"、エラー内容、null:失敗
     */
    public static String setAddressData(HttpClient httpClient, int ec, String[][] queryCols, String[][] setCols) {
        // queryCols and setCols must have the same number of rows, or null is returned. Within a
        // row, names and values are paired by position.
        return Mnet.setKeyData(httpClient, MEASURE_NAME, ADDRESS, ADDRESS_MAX, ec, queryCols, setCols);
    }

    /**
     * メール送信先の取得<br>
     * @return 配信先番号を添字とするMailRouteRecordのVector(空可)、失敗はnull
     */
    public static Vector[] getMailRouteList(HttpClient httpClient) {
        // A single MailRouteList table holding MailRouteRecord entries is requested. A null result
        // means the request itself failed.
        AttrTable[] tables = ControlGroup.getTables(httpClient, MEASURE_NAME, 0,
            new AttrTable[] {ControlGroup.newTable(0, "MailRouteList", MailRouteRecord.MAIL_ROUTE_RECORD)});
        if (tables == null)
            return null;
        // HOST_NO_MAX is 0, so the result has exactly one slot. Each slot starts as an empty
        // Vector, so a host number with no table yields an empty list rather than null.
        Vector[] list = new Vector[HOST_NO_MAX + 1];
        for (int i = 0; i < list.length; i++)
            list[i] = new Vector();
        for (int t = 0; t < tables.length; t++) {
            try {
                String no = ControlGroup.tableAttr(tables[t], HOST_NO);
                // A table without HostNo goes to slot 0. A non-numeric or out-of-range HostNo
                // throws, and the catch below drops that table alone. For example, HostNo "1"
                // indexes past the one-slot array and is skipped.
                Vector v = list[(no == null) ? 0 : Integer.parseInt(no)];
                for (int r = 0; r < tables[t].record.size(); r++)
                    v.addElement(ControlGroup.newRecord(MailRouteRecord.MAIL_ROUTE_RECORD, (AttrRecord)tables[t].record.elementAt(r)));
            } catch (RuntimeException e) {
            }
        }
        return list;
    }

    /**
     * メール送信先の設定(配信先番号ごとに1テーブル)
     * @return "setResponse"、エラー内容、null:失敗
     */
    public static String setMailRouteList(HttpClient httpClient, Vector[] list) {
        return ControlGroup.setKeyLists(httpClient, MEASURE_NAME, "MailRouteList", MailRouteRecord.MAIL_ROUTE_RECORD, HOST_NO, HOST_NO_MAX, list);
    }

    /**
     * メール件名の取得<br>
     * @return 配信先番号を添字とするMailTitleRecord、失敗はnull
     */
    public static MailTitleRecord[] getMailTitleList(HttpClient httpClient) {
        // The fetched list is packed into an array of HOST_NO_MAX + 1 = 1 slot, the same
        // host-number range as the route list.
        return (MailTitleRecord[])ControlGroup.toArray(
            ControlGroup.getList(httpClient, MEASURE_NAME, 0, "MailTitleList", MailTitleRecord.MAIL_TITLE_RECORD, null),
            new MailTitleRecord[HOST_NO_MAX + 1], MailTitleRecord.HOST_NO_I, 0);
    }

    public static String setMailTitleList(HttpClient httpClient, MailTitleRecord[] list) {
        // The array is turned into a Vector and sent as the whole MailTitleList.
        return ControlGroup.setList(httpClient, MEASURE_NAME, 0, "MailTitleList", MailTitleRecord.MAIL_TITLE_RECORD, ControlGroup.toVector(list));
    }
}
// end of file
