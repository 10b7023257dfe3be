/*
 * Reads and writes the alarm route list and the alarm code list of the Alarm command, each as one
 * table with no Ec attribute (ec 0), through ControlGroup.getList and setList. Reads return
 * vectors of the matching record class built by ControlGroup.newRecord; writes convert the records
 * to attribute records first.
 */
package g50.apl;

import g50.core.HttpClient;
import g50.core.OpenDuet;

import java.util.Vector;

/**
 * リモコン：Alarm(異常の送信先と異常コードの設定)
 */
public abstract class Alarm extends OpenDuet implements G50Table {

    /**
     * Command name sent with every request made by this class.
     */
    public static final String ALARM_NAME = "Alarm";

    /**
     * 異常の種類ごとの送信先の取得<br>
     * @return AlarmRouteRecordのVector、失敗はnull
     */
    public static Vector getAlarmRouteList(HttpClient httpClient) {
        return ControlGroup.getList(httpClient, ALARM_NAME, 0, "AlarmRouteList", AlarmRouteRecord.ALARM_ROUTE_RECORD, null);
    }

    /**
     * @param list AlarmRouteRecordのVector
     * @return "setResponse"、エラー内容、null:失敗
     */
    public static String setAlarmRouteList(HttpClient httpClient, Vector list) {
        // A null list is refused here because list.toArray() would otherwise throw before setList
        // could check it.
        if (list == null)
            return null;
        // Elements that are not BaseRecord instances are dropped by toVector, so only records are
        // sent.
        return ControlGroup.setList(httpClient, ALARM_NAME, 0, "AlarmRouteList", AlarmRouteRecord.ALARM_ROUTE_RECORD,
            ControlGroup.toVector(list.toArray()));
    }

    /**
     * 送信する異常コードの取得<br>
     * @return AlarmCodeRecordのVector、失敗はnull
     */
    public static Vector getAlarmCodeList(HttpClient httpClient) {
        return ControlGroup.getList(httpClient, ALARM_NAME, 0, "AlarmCodeList", AlarmCodeRecord.ALARM_CODE_RECORD, null);
    }

    /**
     * @param list AlarmCodeRecordのVector
     * @return "setResponse"、エラー内容、null:失敗
     */
    public static String setAlarmCodeList(HttpClient httpClient, Vector list) {
        if (list == null)
            return null;
        return ControlGroup.setList(httpClient, ALARM_NAME, 0, "AlarmCodeList", AlarmCodeRecord.ALARM_CODE_RECORD,
            ControlGroup.toVector(list.toArray()));
    }
}
// end of file
