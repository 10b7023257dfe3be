/*
 * One outdoor-unit measurement record with the fields Address, Item1 and Item2, read and written
 * by the index constants. It can be built only from an AttrRecord. getName hands out a copy of the
 * shared name order.
 */
package g50.apl;

import g50.core.AttrRecord;

/**
 * 室外機計測レコード：OcRecord
 */
public class OcRecord extends BaseRecord {

    /**
     * 室外機計測レコード(タグ)
     */
    public static final String OC_RECORD = "OcRecord";

    /**
     * 室外機アドレス(属性)
     */
    private static final String ADDRESS = "Address";

    /**
     * 計測項目1(ENABLE/DISABLE)(属性)
     */
    private static final String ITEM1 = "Item1";

    /**
     * 計測項目2(ENABLE/DISABLE)(属性)
     */
    private static final String ITEM2 = "Item2";

    /**
     * プロパティ名(項目添字の順)
     */
    private static final String PROPERTY_NAME[] = {
        ADDRESS, ITEM1, ITEM2
    };

    /**
     * 項目添字
     */
    public static final int ADDRESS_I = 0;
    /**
     * Each index must equal the position of its name in PROPERTY_NAME.
     */
    public static final int ITEM1_I = 1;
    public static final int ITEM2_I = 2;

    /**
     * コンストラクタ(name,value)<BR>
     * @param record attr record
     */
    public OcRecord(AttrRecord record) {
        super(record);
    }

    /**
     * プロパティ名の取得<br>
     * @return プロパティ名
     */
    public String[] getName() {
        // A clone is returned, so a caller changing the array cannot reorder the shared names.
        return (String[])PROPERTY_NAME.clone();
    }
}
// end of file
