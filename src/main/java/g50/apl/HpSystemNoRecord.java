/*
 * Holds one HpControl record that pairs a system number with a unit address. Values follow the
 * PROPERTY_NAME order, which SYSTEM_NO_I and ADDRESS_I index.
 */
package g50.apl;

import g50.core.AttrRecord;

/**
 * 複合接続系統レコード：HpSystemNoRecord
 */
public class HpSystemNoRecord extends BaseRecord {

    /**
     * 複合接続系統レコード(タグ)
     */
    public static final String HP_SYSTEM_NO_RECORD = "HpSystemNoRecord";

    /**
     * 系統番号(属性)
     */
    private static final String SYSTEM_NO = "SystemNo";

    /**
     * 装置アドレス(属性)
     */
    private static final String ADDRESS = "Address";

    /**
     * プロパティ名(項目添字の順)
     */
    private static final String PROPERTY_NAME[] = {
        SYSTEM_NO, ADDRESS
    };

    /**
     * 項目添字
     */
    public static final int SYSTEM_NO_I = 0;
    /**
     * The address comes second, after the system number.
     */
    public static final int ADDRESS_I = 1;

    /**
     * コンストラクタ(name,value)<BR>
     * @param record attr record
     */
    public HpSystemNoRecord(AttrRecord record) {
        // BaseRecord takes the values from the response record.
        super(record);
    }

    /**
     * プロパティ名の取得<br>
     * @return プロパティ名
     */
    public String[] getName() {
        // A cloned copy keeps the shared name array from being changed by callers.
        return (String[])PROPERTY_NAME.clone();
    }
}
// end of file
