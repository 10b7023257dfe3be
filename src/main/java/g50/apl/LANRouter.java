/*
 * Sends command strings to PLCs on the LAN through the LANRouter command and returns their replies
 * in order. The array form builds a single LANCommandList table with one record per command,
 * holding Address, Port, Data and RcvData set to "*" to ask for the reply. It sends the table with
 * setResponse and reads RcvData from the first reply table, record by record. The single-command
 * form wraps its arguments in one-element arrays.
 */
package g50.apl;

import g50.core.Attr;
import g50.core.AttrRecord;
import g50.core.AttrTable;
import g50.core.HttpClient;
import g50.core.OpenDuet;

/**
 * リモコン：LANRouter(本体からLAN上のPLCへコマンドを送り、その応答を受け取ります)<br>
 * コマンドはLANRouterUtilで作ります。PLCにつながらないときの応答は"#Socket Error"、
 * 応答がないときは"#No Answer Error"です。
 */
public abstract class LANRouter extends OpenDuet implements G50Table {

    /**
     * Command name sent with every request made by this class.
     */
    public static final String LAN_ROUTER_NAME = "LANRouter";

    private static final String LAN_COMMAND_LIST = "LANCommandList";
    private static final String LAN_COMMAND_RECORD = "LANCommandRecord";
    private static final String ADDRESS = "Address";
    private static final String PORT = "Port";
    private static final String DATA = "Data";
    private static final String RCV_DATA = "RcvData";

    /**
     * 1コマンドの送信<br>
     * @return PLCの応答、失敗はnull
     */
    public static String setData(HttpClient httpClient, String address, int port, String data) {
        // One-element arrays are built, and element 0 of the reply array holds the single answer.
        String[] rcv = setData(httpClient, new String[] {address}, new int[] {port}, new String[] {data});
        return (rcv == null) ? null : rcv[0];
    }

    /**
     * コマンドを順に送信します<br>
     * @param address PLCのIPアドレス
     * @param port PLCのポート番号
     * @param data コマンド(3つの配列は同じ並び、nullの要素は不可)
     * @return コマンドと同じ並びのPLCの応答(応答のないものはnull)、失敗・数の不一致はnull
     */
    public static String[] setData(HttpClient httpClient, String[] address, int[] port, String[] data) {
        // The three arrays must have the same length because element i of each describes the same
        // command.
        if (address == null || port == null || data == null || address.length != port.length || address.length != data.length)
            return null;
        try {
            AttrTable request = new AttrTable(LAN_COMMAND_LIST);
            request.setRecordName(LAN_COMMAND_RECORD);
            for (int i = 0; i < data.length; i++) {
                // A single null address or command makes the whole batch return null, so nothing
                // is sent.
                if (address[i] == null || data[i] == null)
                    return null;
                AttrRecord record = new AttrRecord();
                record.addElement(new Attr(ADDRESS, address[i]));
                record.addElement(new Attr(PORT, Integer.toString(port[i])));
                record.addElement(new Attr(DATA, data[i]));
                // "*" asks the unit to fill in the PLC's reply.
                record.addElement(new Attr(RCV_DATA, "*"));
                request.record.addElement(record);
            }
            AttrTable[] response = setResponse(httpClient, LAN_ROUTER_NAME, LAN_COMMAND_LIST, LAN_COMMAND_RECORD, new AttrTable[] {request});
            // An empty reply table array is treated as a failure, just like a null one.
            if (response == null || response.length == 0)
                return null;
            String[] rcv = new String[data.length];
            // Replies are matched to commands by position; if there are fewer reply records, the
            // trailing slots stay null, and extra reply records are ignored.
            for (int i = 0; i < rcv.length && i < response[0].record.size(); i++)
                rcv[i] = ((AttrRecord)response[0].record.elementAt(i)).getAttrVal(RCV_DATA);
            return rcv;
        } catch (RuntimeException e) {
        }
        return null;
    }
}
// end of file
