package g50.apl;

import g50.core.AttrRecord;

/**
 * 計量ユニット名称レコード：McNameRecord
 */
public class McNameRecord extends BaseRecord {

    /**
     * 計量ユニット名称レコード(タグ)
     */
    public static final String MC_NAME_RECORD = "McNameRecord";

    /**
     * アドレス(属性)
     */
    private static final String ADDRESS = "Address";

    /**
     * 名称1(属性)
     */
    private static final String NAME1 = "Name1";

    /**
     * 名称2(属性)
     */
    private static final String NAME2 = "Name2";

    /**
     * 名称3(属性)
     */
    private static final String NAME3 = "Name3";

    /**
     * 名称4(属性)
     */
    private static final String NAME4 = "Name4";

    /**
     * プロパティ名(項目添字の順)
     */
    private static final String PROPERTY_NAME[] = {
        ADDRESS, NAME1, NAME2, NAME3, NAME4
    };

    /**
     * 項目添字
     */
    public static final int ADDRESS_I = 0;
    public static final int NAME1_I = 1;
    public static final int NAME2_I = 2;
    public static final int NAME3_I = 3;
    public static final int NAME4_I = 4;

    /**
     * コンストラクタ(name,value)<BR>
     * @param record attr record
     */
    public McNameRecord(AttrRecord record) {
        super(record);
    }

    /**
     * コンストラクタ(name,value)<BR>
     * @param address アドレス
     * @param name1 名称1
     * @param name2 名称2
     * @param name3 名称3
     * @param name4 名称4
     */
    public McNameRecord(String address, String name1, String name2, String name3, String name4) {
        super(new String[] {address, name1, name2, name3, name4});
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
