package g50.apl;

import g50.core.AttrRecord;

/**
 * 電源供給レコード：UnitSourceRecord
 */
public class UnitSourceRecord extends BaseRecord {

    /**
     * 電源供給レコード(タグ)
     */
    public static final String UNIT_SOURCE_RECORD = "UnitSourceRecord";

    /**
     * アドレス(属性)
     */
    private static final String ADDRESS = "Address";

    /**
     * 電源供給アドレス(属性)
     */
    private static final String SOURCE_ADDRESS = "SourceAddress";

    /**
     * プロパティ名(項目添字の順)
     */
    private static final String PROPERTY_NAME[] = {
        ADDRESS, SOURCE_ADDRESS
    };

    /**
     * 項目添字
     */
    public static final int ADDRESS_I = 0;
    public static final int SOURCE_ADDRESS_I = 1;

    /**
     * コンストラクタ(name,value)<BR>
     * @param record attr record
     */
    public UnitSourceRecord(AttrRecord record) {
        super(record);
    }

    /**
     * コンストラクタ(name,value)<BR>
     * @param address アドレス
     * @param sourceAddress 電源供給アドレス
     */
    public UnitSourceRecord(String address, String sourceAddress) {
        super(new String[] {address, sourceAddress});
    }

    /**
     * プロパティ名の取得<br>
     * @return プロパティ名
     */
    public String[] getName() {
        return (String[])PROPERTY_NAME.clone();
    }
}
// end of file
