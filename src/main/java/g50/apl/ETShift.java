/*
 * Reads and writes the ET shift settings of units at addresses 51 to 100 through the inherited
 * request calls. getETShiftList and setETShiftList exchange one ETShiftList table of ETShiftRecord
 * entries, held in an array indexed by address, so an array can be read, edited and written back.
 * getAddressData instead sends one AttrRecord per address that asks for arbitrary attributes with
 * the value "*". It fills an address-by-tag array in parallel with the caller's tags. Every method
 * accepts ec 0 to 3, where 0 omits the Ec attribute, and returns null on failure.
 */
package g50.apl;

import g50.core.Attr;
import g50.core.AttrRecord;
import g50.core.AttrTable;
import g50.core.HttpClient;
import g50.core.OpenDuet;

import java.util.Vector;

/**
 * リモコン：ETShift
 */
public abstract class ETShift extends OpenDuet implements G50Table {

    private static final String ET_SHIFT_NAME = "ETShift";

    /**
     * ＥＴシフトスケジュール(タグ)
     */
    private static final String ET_SHIFT_LIST = "ETShiftList";

    /**
     * 冷媒系統アドレス(属性)
     */
    private static final String EC = "Ec";

    /**
     * 制御対象空調室内アドレス(属性)
     */
    private static final String ADDRESS = "Address";

    /**
     * プロパティ名
     */
    public static final String ET_SHIFT_SW = "ETShiftSW";

    /**
     * 制御対象空調外気処理室内アドレス
     */
    public static final int ADDRESS_MIN = 51;
    public static final int ADDRESS_MAX = 100;
    
    /**
     * 機能[値]
     */
    public static final String ET_SHIFT_SW_DISABLE = "DISABLE";
    public static final String ET_SHIFT_SW_ENABLE = "ENABLE";
    public static final String MODE_ON = "ON";
    public static final String MODE_OFF = "OFF";

    /**
     * ＥＴシフトスケジュールの取得:WebAP→リモコン<br>
     * @param httpClient ＨＴＴＰクライアント
     * @param ec 冷媒系統アドレス(0, 1～3)<br>
     * ・0：属性を付けない<br>
     * @return ＥＴシフトスケジュールの取得(list index = address)<br>
     * 制御対象アドレスは51～100。<br>
     */
    public static ETShiftRecord[] getETShiftList(HttpClient httpClient, int ec) {
        if (ec < 0 || ec > 3)
            return null;
        try {
            String cmdName = ET_SHIFT_NAME;
            AttrTable request[] = new AttrTable[1];
            AttrTable request0 = new AttrTable(ET_SHIFT_LIST);
            if (ec != 0)
                request0.listAttr.addElement(new Attr(EC, Integer.toString(ec)));
            request0.setRecordName(ETShiftRecord.ET_SHIFT_RECORD);
            request[0] = request0;

            // Request変換テーブルは[ETShiftRecord]１つを使用
            AttrTable[] response = getRequest(httpClient, cmdName,
                    ET_SHIFT_LIST, ETShiftRecord.ET_SHIFT_RECORD, request);
            if (response == null)
                return null;
            // Returns from inside the loop, so only the first table whose Ec is absent or numeric
            // is used. Tables with a non-numeric Ec are skipped.
            for (int i = 0; i < response.length; i++) {
                AttrTable table = response[i];
                String valueEc = null;
                for (int j = 0; j < table.listAttr.size(); j++) {
                    String attrName = ((Attr) table.listAttr.elementAt(j)).getAttrName();
                    String attrVal = ((Attr) table.listAttr.elementAt(j)).getAttrVal();
                    if (attrName.equals(EC))
                        valueEc = attrVal;
                }
                try {
                    if (valueEc != null) {
                        int value = Integer.parseInt(valueEc);
                    }
                } catch (RuntimeException e) {
                    continue;
                }
                // Sized 101 so the address is used directly as the index. A non-numeric Address,
                // or one above 100, drops only that record. A failure while building the
                // ETShiftRecord is outside the inner try, so it ends the whole call with null.
                ETShiftRecord listETShift[] = new ETShiftRecord[ADDRESS_MAX + 1];
                for (int j = 0; j < table.record.size(); j++) {
                    AttrRecord record = (AttrRecord) table.record.elementAt(j);
                    ETShiftRecord etShift = new ETShiftRecord(record);
                    try {
                        int address = Integer.parseInt(etShift.getValue(ETShiftRecord.ADDRESS_I));
                        listETShift[address] = etShift;
                    } catch (RuntimeException e) {
                    }
                }
                return listETShift;
            }
        } catch (RuntimeException e) {
        }
        return null;
    }

    /**
     * ＥＴシフトスケジュールの設定:WebAP→リモコン<br>
     * @param httpClient ＨＴＴＰクライアント
     * @param ec 冷媒系統アドレス(0, 1～3)<br>
     * ・0：属性を付けない<br>
     * @param listETShift ＥＴシフトスケジュール(list index = address)
     * @return "setResponse"、エラー詳細、null:失敗
     */
    public static String setETShiftList(HttpClient httpClient, int ec, ETShiftRecord[] listETShift) {
        if (ec < 0 || ec > 3)
            return null;
        try {
            if (listETShift == null)
                return null;
            // Requires exactly ADDRESS_MAX+1 slots, which is what getETShiftList returns, so
            // indexing 51..100 stays in bounds. Null slots are left out of the request.
            if (listETShift.length != ADDRESS_MAX + 1)
                return null;
            String cmdName = ET_SHIFT_NAME;
            AttrTable request[] = new AttrTable[1];
            AttrTable request0 = new AttrTable(ET_SHIFT_LIST);
            if (ec != 0)
                request0.listAttr.addElement(new Attr(EC, Integer.toString(ec)));
            request0.setRecordName(ETShiftRecord.ET_SHIFT_RECORD);
            for (int i = ADDRESS_MIN; i <= ADDRESS_MAX; i++) {
                ETShiftRecord etShift = listETShift[i];
                if (etShift != null) {
                    AttrRecord record = etShift.getAttrRecord();
                    request0.record.addElement(record);
                }
            }
            request[0] = request0;

            return setRequest(httpClient, cmdName, request);

        } catch (RuntimeException e) {
        }
        return null;
    }

    /**
     * ＥＴシフトの群設定の取得:WebAP→リモコン<br>
     * 一括して室内機・外気処理機アドレス指定して属性値の取得を行う。<br>
     * @param httpClient ＨＴＴＰクライアント
     * @param ec 冷媒系統アドレス(0, 1～3)<br>
     * ・0：属性を付けない<br>
     * @param addressTag 制御対象空調室内アドレス[値] (array[address][tag index] = tag)
     * @return ＥＴシフトの群設定の取得[値] (array[address][tag index] = value)
     */
    public static String[][] getAddressData(HttpClient httpClient, int ec, String[][] addressTag) {
        if (ec < 0 || ec > 3)
            return null;
        try {
            if (addressTag == null)
                return null;
            if (addressTag.length != ADDRESS_MAX+1)
                return null;
            // A result row is created only for an address whose tag row is non-null. It has the
            // same length as that tag row, so result[a][k] answers addressTag[a][k], and null tags
            // leave their values null.
            String[][] array = new String[ADDRESS_MAX+1][];

            String cmdName = ET_SHIFT_NAME;
            AttrRecord request[] = new AttrRecord[ADDRESS_MAX+1];
            for (int i = ADDRESS_MIN; i <= ADDRESS_MAX; i++) {
                String[] tag = addressTag[i];
                if (tag == null)
                    continue;
                array[i] = new String[tag.length];
                AttrRecord record = new AttrRecord();
                if (ec != 0)
                    record.addElement(new Attr(EC, Integer.toString(ec)));
                // Each request record holds Ec when it is nonzero, the Address, and one "*"
                // attribute per wanted tag. Request slots outside 51..100, and those for null tag
                // rows, stay null.
                record.addElement(new Attr(ADDRESS, Integer.toString(i)));
                for (int j = 0; j < tag.length; j++) {
                    String tag2 = tag[j];
                    if (tag2 == null)
                        continue;
                    record.addElement(new Attr(tag2, "*"));
                }
                request[i] = record;
            }

            // Requestは個々のAttrRecordに分離、Request変換テーブルは不要。
            AttrRecord[] response = getRequest(httpClient, cmdName, request);
            if (response == null)
                return null;
            for (int i = 0; i < response.length; i++) {
                AttrRecord value = response[i];
                AttrRecord record = new AttrRecord();
                String valueEc = null;
                String valueAddress = null;
                // Ec and Address are separated out here. That leaves record holding only the
                // returned data attributes, so j below counts data attributes alone.
                for (int j = 0; j < value.size(); j++) {
                    Attr attr =(Attr) value.elementAt(j);
                    String attrName = attr.getAttrName();
                    String attrVal = attr.getAttrVal();
                    if (attrName.equals(EC))
                        valueEc = attrVal;
                    else if (attrName.equals(ADDRESS))
                        valueAddress = attrVal;
                    else
                        record.addElement(attr);
                }
                try {
                    if (valueEc != null) {
                        int value2 = Integer.parseInt(valueEc);
                    }
                    // A missing or non-numeric Address, or one outside 0..100, throws, and only
                    // that response record is skipped. An address that was not asked for has a
                    // null row and is skipped as well.
                    int address = Integer.parseInt(valueAddress);
                    String[] tag = addressTag[address];
                    String[] array2 = array[address];
                    if (tag == null)
                        continue;
                    if (array2 == null)
                        continue;
                    for (int j = 0;j < record.size(); j++) {
                        Attr attr = (Attr) record.elementAt(j);
                        String attrName = attr.getAttrName();
                        String attrVal = attr.getAttrVal();
                        // tag[]とArray[]は同じ添字に値項目を格納する。
                        for (int k = 0; k < tag.length; k++) {
                            // The search starts at index j and wraps around, which finds the tag
                            // at once when the reply lists attributes in request order. For
                            // example, with tags [A, B, C] and j = 1, it checks index 1, then 2,
                            // then 0. An attribute that matches no tag is ignored.
                            int tagI = (k+j)%tag.length;
                            String tag2 = tag[tagI];
                            if(tag2 == null)
                                continue;
                            if (attrName.equals(tag2)) {
                                array2[tagI] = attrVal;
                                break;
                            }
                        }
                    }
                } catch (RuntimeException e) {
                }
            }
            return array;
        } catch (RuntimeException e) {
        }
        return null;
    }
}
//end of file
