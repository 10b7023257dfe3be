/*
 * Reads function status and registers licenses through the FunctionControl command.
 * getFunctionRecord builds one request record per function number flagged in ask, with Status and
 * Days sent as "*". It then places the reply records by their No value in an array of the same
 * length. getFunctionList instead reads the whole list into a Hashtable keyed by number string. To
 * register, a caller gets the function key, joins it to the number with changeFunctionID, and
 * passes the result to setData. setData sends No, FunctionID, Status and KeyCode and maps the
 * reply to an ACCEPT or REJECT pair.
 */
package g50.apl;

import g50.core.Attr;
import g50.core.AttrRecord;
import g50.core.HttpClient;
import g50.core.OpenDuet;

import java.util.Hashtable;
import java.util.Vector;

/**
 * リモコン：FunctionControl(機能の登録状態とライセンス登録)<br>
 * 機能の状態(ENABLE・TRIAL・DISABLE・RESERVEDなど)は本体が決めます。
 */
public abstract class FunctionControl extends OpenDuet implements G50Table {

    /**
     * Command name sent with every request made by this class.
     */
    public static final String FUNCTION_CONTROL_NAME = "FunctionControl";

    /**
     * These are the attribute names used in request records; they match the names FunctionRecord
     * reads back.
     */
    private static final String NO = "No";
    private static final String STATUS = "Status";
    private static final String DAYS = "Days";
    private static final String FUNCTION_KEY = "FunctionKey";
    private static final String FUNCTION_ID = "FunctionID";
    private static final String KEY_CODE = "KeyCode";

    /**
     * 登録結果
     */
    private static final String ACCEPT = "ACCEPT";
    /**
     * REJECT is returned together with the unit's error text, and NO_ERR is the reason paired with
     * ACCEPT.
     */
    private static final String REJECT = "REJECT";
    private static final String NO_ERR = "NO_ERR";

    /**
     * 機能の状態の取得<br>
     * @param no 機能番号
     * @return 機能の状態、失敗はnull
     */
    public static FunctionRecord getFunctionRecord(HttpClient httpClient, int no) {
        // A negative number is rejected here, before it could be used as an array size.
        if (no < 0)
            return null;
        // The flag array has no + 1 slots with only the last one set; for example, no 3 gives
        // {false, false, false, true}, and the answer is read back at index 3.
        boolean[] ask = new boolean[no + 1];
        ask[no] = true;
        FunctionRecord[] record = getFunctionRecord(httpClient, ask);
        return (record == null) ? null : record[no];
    }

    /**
     * 複数の機能の状態の取得<br>
     * @param ask 機能番号を添字とする取得の要否
     * @return askと同じ長さ、取得した番号に機能の状態(応答のないものはnull)、失敗はnull
     */
    public static FunctionRecord[] getFunctionRecord(HttpClient httpClient, boolean[] ask) {
        if (ask == null)
            return null;
        try {
            // The request array runs parallel to ask, so slots that were not asked for stay null.
            AttrRecord[] request = new AttrRecord[ask.length];
            for (int i = 0; i < ask.length; i++) {
                if (!ask[i])
                    continue;
                request[i] = new AttrRecord();
                request[i].addElement(new Attr(NO, Integer.toString(i)));
                // "*" asks the unit to fill in the value in its reply.
                request[i].addElement(new Attr(STATUS, "*"));
                request[i].addElement(new Attr(DAYS, "*"));
            }
            AttrRecord[] response = getRequest(httpClient, FUNCTION_CONTROL_NAME, request);
            if (response == null)
                return null;
            Vector list = new Vector();
            for (int i = 0; i < response.length; i++)
                list.addElement(new FunctionRecord(response[i]));
            // Reply records are arranged by their No field into an array the same length as ask,
            // so the caller can index it by function number.
            return (FunctionRecord[])ControlGroup.toArray(list, new FunctionRecord[ask.length], FunctionRecord.NO_I, 0);
        } catch (RuntimeException e) {
        }
        return null;
    }

    /**
     * 全機能の状態の取得<br>
     * @return 機能番号の文字列をキーとするFunctionRecord、失敗はnull
     */
    public static Hashtable getFunctionList(HttpClient httpClient) {
        // The list is read with the FunctionRecord tag, which is why its elements can be cast to
        // FunctionRecord below.
        Vector list = ControlGroup.getList(httpClient, FUNCTION_CONTROL_NAME, 0, "FunctionList", FunctionRecord.FUNCTION_RECORD, null);
        if (list == null)
            return null;
        Hashtable table = new Hashtable();
        for (int i = 0; i < list.size(); i++) {
            FunctionRecord record = (FunctionRecord)list.elementAt(i);
            // Records without a number are dropped; if two records share a number, Hashtable.put
            // keeps the later one.
            if (record.getValue(FunctionRecord.NO_I) != null)
                table.put(record.getValue(FunctionRecord.NO_I), record);
        }
        return table;
    }

    /**
     * 登録要求ごとに本体が出す機能キーの取得<br>
     * @return 機能キー、失敗はnull
     */
    public static String getFunctionKey(HttpClient httpClient) {
        // Only one name is requested, so the key is at index 0 of the reply.
        String[] value = Common.getData(httpClient, FUNCTION_CONTROL_NAME, new String[] {FUNCTION_KEY});
        return (value == null) ? null : value[0];
    }

    /**
     * 登録要求の機能IDの作成(機能番号と機能キーを「-」でつなぎます)<br>
     * @param no 機能番号
     * @param functionKey 機能キー
     * @return 機能ID、引数がnullならnull
     */
    public static String changeFunctionID(Integer no, String functionKey) {
        if (no == null || functionKey == null)
            return null;
        // For example, number 5 and key "K" give the ID "5-K".
        return no + "-" + functionKey;
    }

    /**
     * ライセンスの登録<br>
     * 受け付けたかどうかは本体が決めます。拒否(エラー応答)はそのエラー内容を理由として返します。
     * @param no 機能番号
     * @param functionID 機能ID
     * @param status 登録後の状態
     * @param keyCode ライセンス番号
     * @return {結果(ACCEPT・REJECT), 理由(NO_ERRまたはエラー内容)}、失敗はnull
     */
    public static String[] setData(HttpClient httpClient, Integer no, String functionID, String status, String keyCode) {
        // Any null argument returns null without sending a request.
        if (no == null || functionID == null || status == null || keyCode == null)
            return null;
        AttrRecord request = new AttrRecord();
        request.addElement(new Attr(NO, no.toString()));
        request.addElement(new Attr(FUNCTION_ID, functionID));
        request.addElement(new Attr(STATUS, status));
        request.addElement(new Attr(KEY_CODE, keyCode));
        String result = setRequest(httpClient, FUNCTION_CONTROL_NAME, new AttrRecord[] {request});
        if (result == null)
            return null;
        // Only an exact match with SET_RESPONSE counts as accepted; any other non-null reply is
        // returned as the rejection reason.
        if (SET_RESPONSE.equals(result))
            return new String[] {ACCEPT, NO_ERR};
        return new String[] {REJECT, result};
    }
}
// end of file
