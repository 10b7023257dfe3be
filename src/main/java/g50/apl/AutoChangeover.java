/*
 * Reads and writes the automatic changeover group settings of the remote controller through the
 * inherited getRequest and setRequest calls. Each exchange uses one ChangeoverList table of
 * ChangeoverRecord entries, which carries an Ec attribute only when ec is not 0. Both paths hold
 * the records in an array of REF_BLOCK_MAX+1 slots indexed by each record's Group value. The two
 * changeChangeoverList overloads turn that group-indexed array into Vectors indexed by RefBlock
 * and back again, so callers can regroup settings by refrigerant block before writing them.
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
 * リモコン：AutoChangeover
 */
public abstract class AutoChangeover extends OpenDuet implements G50Table {

    public static final String AUTO_CHANGEOVER_NAME = "AutoChangeover";

    /**
     * 自動切替グループ(タグ)
     */
    public static final String CHANGEOVER_LIST = "ChangeoverList";

    /**
     * 冷媒系統アドレス(属性)
     */
    private static final String EC = "Ec";

    /**
     * 制御対象冷媒系統アドレス
     */
    public static final int REF_BLOCK_MIN = 1;
    public static final int REF_BLOCK_MAX = 50;

    /**
     * 自動切替グループの設定取得:WebAP→リモコン<br>
     * @param httpClient ＨＴＴＰクライアント
     * @param ec 冷媒系統番号(0, 1～3)<br>
     * ・0：属性を付けない<br>
     * ・0以外：属性に指定した冷媒系統<br>
     * @return 自動切替グループの設定(list index = group)
     */
    public static ChangeoverRecord[] getChangeoverList(HttpClient httpClient, int ec) {
        // Only 0 to 3 are accepted, and no request is sent otherwise; 0 means the request carries
        // no Ec attribute.
        if (ec < 0 || ec > 3)
            return null;
        try {
            String cmdName = AUTO_CHANGEOVER_NAME;
            AttrTable request[] = new AttrTable[1];
            AttrTable request0 = new AttrTable(CHANGEOVER_LIST);
            if (ec != 0)
                request0.listAttr.addElement(new Attr(EC, Integer.toString(ec)));
            request0.setRecordName(ChangeoverRecord.CHANGEOVER_RECORD);
            request[0] = request0;

            // Request変換テーブルは[CHANGEOVER_RECORD]１つを使用
            AttrTable[] response = getRequest(httpClient, cmdName, CHANGEOVER_LIST, ChangeoverRecord.CHANGEOVER_RECORD, request);
            if (response == null)
                return null;
            // The method returns inside this loop, so only the first table whose Ec is absent or
            // numeric is read. A table with a non-numeric Ec is skipped with continue.
            for (int i = 0; i < response.length; i++) {
                AttrTable table = response[i];
                String valueEc = null;
                for (int j = 0; j < table.listAttr.size(); j++) {
                    String attrName = ((Attr)table.listAttr.elementAt(j)).getAttrName();
                    String attrVal = ((Attr)table.listAttr.elementAt(j)).getAttrVal();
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
                // Each record goes into the slot named by its Group value. A non-numeric Group, or
                // one outside 0..50, throws inside the inner try and drops only that record. Two
                // records with the same Group leave the later one in the slot.
                ChangeoverRecord listChangeover[] = new ChangeoverRecord[REF_BLOCK_MAX+1];
                for (int j = 0; j < table.record.size(); j++) {
                    try {
                        AttrRecord record = (AttrRecord)table.record.elementAt(j);
                        ChangeoverRecord changeover = new ChangeoverRecord(record);
                        int group = Integer.parseInt(changeover.getValue(ChangeoverRecord.GROUP_I));
                        listChangeover[group] = changeover;
                    } catch (RuntimeException e) {
                    }
                }
                return listChangeover;
            }
        } catch (RuntimeException e) {
        }
        // Reached when no table is usable or a step outside the per-record try throws.
        return null;
    }

    /**
     * 自動切替グループの設定:WebAP→リモコン<br>
     * @param httpClient ＨＴＴＰクライアント
     * @param ec 冷媒系統番号(0, 1～3)<br>
     * ・0：属性を付けない<br>
     * ・0以外：属性に指定した冷媒系統<br>
     * @param listChangeover 自動切替グループの設定(list index = group)
     * @return "setResponse"、エラー詳細、null:失敗
     */
    public static String setChangeoverList(HttpClient httpClient, int ec, ChangeoverRecord[] listChangeover) {
        if (ec < 0 || ec > 3)
            return null;
        try {
            String cmdName = AUTO_CHANGEOVER_NAME;
            AttrTable request[] = new AttrTable[1];
            AttrTable request0 = new AttrTable(CHANGEOVER_LIST);
            if (ec != 0)
                request0.listAttr.addElement(new Attr(EC, Integer.toString(ec)));
            request0.setRecordName(ChangeoverRecord.CHANGEOVER_RECORD);
            // A null list still sends the table, just with no records. Only slots 1..50 are read,
            // so slot 0 is never sent, and the missing slots of a shorter array fall to the caught
            // index error.
            if (listChangeover != null) {
                for (int i = REF_BLOCK_MIN; i <= REF_BLOCK_MAX; i++) {
                    try {
                        ChangeoverRecord changeover = listChangeover[i];
                        if (changeover != null) {
                            AttrRecord record = changeover.getAttrRecord();
                            request0.record.addElement(record);
                        }
                    } catch (RuntimeException e) {
                    }
                }
            }
            request[0] = request0;

            return setRequest(httpClient, cmdName, request);
        } catch (RuntimeException e) {
        }
        return null;
    }

    /**
     * 自動切替グループの設定変換:添字と冷媒系統アドレス→冷媒系統アドレスと添字 <br>
     * @param listChangeover 添字と冷媒系統アドレス(list index = group)
     * @return 冷媒系統アドレスと添字(list index = ref-block)
     */
    public static Vector[] changeChangeoverList(ChangeoverRecord[] listChangeover) {
        try {
            if (listChangeover == null)
                return null;
            // Records are regrouped by RefBlock. For example, groups 3 and 7 with RefBlock 2 give
            // listVector[2] = [group 3, group 7], in ascending group order. Blocks with no records
            // stay null.
            Vector[] listVector = new Vector[REF_BLOCK_MAX+1];
            for (int i = REF_BLOCK_MIN; i <= REF_BLOCK_MAX; i++) {
                try {
                    ChangeoverRecord changeover = listChangeover[i];
                    if (changeover != null) {
                        int refBlock = Integer.parseInt(changeover.getValue(ChangeoverRecord.REF_BLOCK_I));
                        if (listVector[refBlock] == null)
                            listVector[refBlock] = new Vector();
                        listVector[refBlock].addElement(changeover);
                    }
                } catch (RuntimeException e) {
                }
            }
            return listVector;
        } catch (RuntimeException e) {
        }
        return null;
    }

    /**
     * 自動切替グループの設定変換:冷媒系統アドレスと添字 →添字と冷媒系統アドレス<br>
     * @param listVector 冷媒系統アドレスと添字(list index = ref-block)
     * @return 添字と冷媒系統アドレス(list index = group)
     */
    public static ChangeoverRecord[] changeChangeoverList(Vector[] listVector) {
        try {
            if (listVector == null)
                return null;
            // Each record returns to the slot named by its Group. A round trip through both
            // overloads therefore restores the array when groups are unique. If two records share
            // a Group, the one from the higher block wins.
            ChangeoverRecord[] listChangeover = new ChangeoverRecord[REF_BLOCK_MAX+1];
            for (int i = REF_BLOCK_MIN; i <= REF_BLOCK_MAX; i++) {
                try {
                    Vector vector = listVector[i];
                    if (vector != null) {
                        for (Enumeration e = vector.elements(); e.hasMoreElements(); ) {
                            try {
                                ChangeoverRecord changeover = (ChangeoverRecord)e.nextElement();
                                int group = Integer.parseInt(changeover.getValue(ChangeoverRecord.GROUP_I));
                                listChangeover[group] = changeover;
                            } catch (RuntimeException e2) {
                            }
                        }
                    }
                } catch (RuntimeException e) {
                }
            }
            return listChangeover;
        } catch (RuntimeException e) {
        }
        return null;
    }
}

//end of file
