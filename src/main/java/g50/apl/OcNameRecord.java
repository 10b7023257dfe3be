package g50.apl;

import g50.core.AttrRecord;

/**
 * 室外機名称レコード：OcNameRecord
 */
public class OcNameRecord extends BaseRecord {

    /**
     * 室外機名称レコード(タグ)
     */
    public static final String OC_NAME_RECORD = "OcNameRecord";

    /**
     * 室外機アドレス(属性)
     */
    private static final String ADDRESS = "Address";

    /**
     * 名称(属性)
     */
    private static final String NAME = "Name";

    /**
     * プロパティ名(項目添字の順)
     */
    private static final String PROPERTY_NAME[] = {
        ADDRESS, NAME
    };

    /**
     * 項目添字
     */
    public static final int ADDRESS_I = 0;
    public static final int NAME_I = 1;

    /**
     * コンストラクタ(name,value)<BR>
     * @param record attr record
     */
    public OcNameRecord(AttrRecord record) {
        super(record);
    }

    /**
     * コンストラクタ(name,value)<BR>
     * @param address 室外機アドレス
     * @param name 名称
     */
    public OcNameRecord(String address, String name) {
        super(new String[] {address, name});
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
