/*
 * Pairs an outdoor-unit address with an indoor-unit address. Mnet.changeRefSystemList reads the
 * OcAddress field through OC_ADDRESS_I to group these records.
 */
package g50.apl;

import g50.core.AttrRecord;

/**
 * 冷媒系統レコード：RefSystemRecord
 */
public class RefSystemRecord extends BaseRecord {

    /**
     * 冷媒系統レコード(タグ)
     */
    public static final String REF_SYSTEM_RECORD = "RefSystemRecord";

    /**
     * 室外機アドレス(属性)
     */
    private static final String OC_ADDRESS = "OcAddress";

    /**
     * 室内機アドレス(属性)
     */
    private static final String ADDRESS = "Address";

    /**
     * プロパティ名(項目添字の順)
     */
    private static final String PROPERTY_NAME[] = {
        OC_ADDRESS, ADDRESS
    };

    /**
     * 項目添字
     */
    public static final int OC_ADDRESS_I = 0;
    /**
     * Must match Address's position in PROPERTY_NAME.
     */
    public static final int ADDRESS_I = 1;

    /**
     * コンストラクタ(name,value)<BR>
     * @param record attr record
     */
    public RefSystemRecord(AttrRecord record) {
        super(record);
    }

    /**
     * プロパティ名の取得<br>
     * @return プロパティ名
     */
    public String[] getName() {
        // A clone is returned so the shared name order cannot be changed by callers.
        return (String[])PROPERTY_NAME.clone();
    }
}
// end of file
