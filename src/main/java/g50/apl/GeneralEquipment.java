/*
 * Reads and writes the settings of PLC units at addresses 1 to 20 through the inherited request
 * calls, using one PLCList table of PLCRecord entries. Both methods hold the records in an array
 * of ADDRESS_MAX+1 slots indexed by address. An array from getPLCList can therefore be edited and
 * passed straight to setPLCList.
 */
package g50.apl;

import g50.core.AttrRecord;
import g50.core.AttrTable;
import g50.core.HttpClient;
import g50.core.OpenDuet;

/**
 * リモコン：GeneralEquipment
 */
public abstract class GeneralEquipment extends OpenDuet implements G50Table {

    private static final String GENERAL_EQUIPMENT_NAME = "GeneralEquipment"; 

    /**
     * ＰＬＣの設定(タグ)
     */
    private static final String PLC_LIST = "PLCList";

    /**
     * 制御対象ＰＬＣアドレス
     */
    public static final int ADDRESS_MIN = 1;
    public static final int ADDRESS_MAX = 20;

    /**
     * ＰＬＣの設定の取得:WebAP→リモコン<br>
     * @param httpClient ＨＴＴＰクライアント
     * @return ＰＬＣの設定[値](list index = address)
     */
    public static PLCRecord[] getPLCList(HttpClient httpClient) {
        try {
            String cmdName = GENERAL_EQUIPMENT_NAME;
            AttrTable request[] = new AttrTable[1];
            AttrTable request0 = new AttrTable(PLC_LIST);
            request0.setRecordName("PLCRecord");
            request[0] = request0;

            AttrTable[] response = getRequest(httpClient, cmdName, PLC_LIST,
                    "PLCRecord", request);
            if (response == null)
                return null;
            // Records from every response table are merged into this one array, and a later record
            // with the same address replaces an earlier one. The first value of each record is
            // taken as its address. A non-numeric value, or one outside 0..20, drops only that
            // record. An address of 0 fills slot 0, which setPLCList never sends.
            PLCRecord listPLC[] = new PLCRecord[ADDRESS_MAX+1];
            for (int i = 0; i < response.length; i++) {
                AttrTable table = response[i];
                for (int j = 0; j < table.record.size(); j++) {
                    AttrRecord record = (AttrRecord)table.record.elementAt(j);
                    PLCRecord plc = new PLCRecord(record);
                    try {
                        int address = Integer.parseInt(plc.getValue(0));
                        listPLC[address] = plc;
                    } catch (RuntimeException e) {
                    }
                }
            }
            return listPLC;
        } catch (RuntimeException e) {
        }
        return null;
    }

    /**
     * ＰＬＣの設定:WebAP→リモコン<br>
     * @param httpClient ＨＴＴＰクライアント
     * @param listPLC ＰＬＣの設定[値](list index = address)
     * @return "setResponse"、エラー詳細、null:失敗
     */
    public static String setPLCList(HttpClient httpClient, PLCRecord[] listPLC) {
        try {
            if (listPLC == null)
                return null;
            // Requires exactly 21 slots so that indexing 1..20 stays in bounds. Null slots are
            // left out, so the request carries only the addresses that are set.
            if (listPLC.length != ADDRESS_MAX+1)
                return null;
            String cmdName = GENERAL_EQUIPMENT_NAME;
            AttrTable request[] = new AttrTable[1];
            AttrTable request0 = new AttrTable(PLC_LIST);
            request0.setRecordName("PLCRecord");
            for (int i = ADDRESS_MIN; i <= ADDRESS_MAX; i++) {
                PLCRecord plc = listPLC[i];
                if (plc != null) {
                    AttrRecord record = plc.getAttrRecord();
                    request0.record.addElement(record);
                }
            }
            request[0] = request0;

            return setRequest(httpClient, cmdName, request);
        } catch (RuntimeException e) {
        }
        return null;
    }
}
// end of file
