package g50.apl;

import g50.core.AttrRecord;

/**
 * リモコン　設定レコード：ETShiftRecord
 */
public class ETShiftRecord extends BaseRecord {

    /**
     * 制御対象空調室内レコード(タグ)
     */
    public static final String ET_SHIFT_RECORD = "ETShiftRecord";

    /**
     * 制御対象空調室内アドレス(属性)
     */
    private static final String ADDRESS = "Address";

    /**
     * 機能(属性)
     */
    private static final String MODE = "Mode";

    /**
     * プロパティ名
     */
    private static final String PROPERTY_NAME[] = {
        ADDRESS, MODE
    };

    /**
     * 項目添字
     */
    public static final int ADDRESS_I = 0;
    /**
     * These indexes follow PROPERTY_NAME order: address 0, mode 1. The two-argument constructor
     * must pass its values in the same order.
     */
    public static final int MODE_I = 1;

    /**
     * コンストラクタ<BR>
     * @param record attr record
     */
    public ETShiftRecord(AttrRecord record) {
        super(record);
    }

    /**
     * コンストラクタ<BR>
     * @param address 制御対象空調室内アドレス
     * @param etShiftMode 機能[値]
     */
    public ETShiftRecord(String address, String etShiftMode) {
        super(new String[] {address, etShiftMode});
    }

    /**
     * プロパティ名の取得<br>
     * @return プロパティ名
     */
    public String[] getName() {
        // Returns a copy so the shared name array stays unchanged.
        return (String[])PROPERTY_NAME.clone();
    }
}
// end of file
