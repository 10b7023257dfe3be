/*
 * Holds one function status record read from FunctionControl replies, with its number, status and
 * remaining trial days. Values are stored in the order of PROPERTY_NAME, which the _I constants
 * index.
 */
package g50.apl;

import g50.core.AttrRecord;

/**
 * 機能登録レコード：FunctionRecord
 */
public class FunctionRecord extends BaseRecord {

    /**
     * 機能登録レコード(タグ)
     */
    public static final String FUNCTION_RECORD = "FunctionRecord";

    /**
     * 機能番号(属性)
     */
    private static final String NO = "No";

    /**
     * 状態(ENABLE/TRIAL/DISABLE/RESERVED等)(属性)
     */
    private static final String STATUS = "Status";

    /**
     * 試用残り日数(属性)
     */
    private static final String DAYS = "Days";

    /**
     * プロパティ名(項目添字の順)
     */
    private static final String PROPERTY_NAME[] = {
        NO, STATUS, DAYS
    };

    /**
     * 項目添字
     */
    public static final int NO_I = 0;
    /**
     * STATUS_I and DAYS_I follow NO_I in that same order.
     */
    public static final int STATUS_I = 1;
    public static final int DAYS_I = 2;

    /**
     * コンストラクタ(name,value)<BR>
     * @param record attr record
     */
    public FunctionRecord(AttrRecord record) {
        // BaseRecord fills the values from the response record.
        super(record);
    }

    /**
     * プロパティ名の取得<br>
     * @return プロパティ名
     */
    public String[] getName() {
        // A copy is returned, so a caller that changes it cannot alter the shared name order.
        return (String[])PROPERTY_NAME.clone();
    }
}
// end of file
