package g50.apl;

import g50.core.AttrRecord;

/**
 * 連動(ロスナイ)レコード：InterlockRecord
 */
public class InterlockRecord extends BaseRecord {

    /**
     * 連動(ロスナイ)レコード(タグ)
     */
    public static final String INTERLOCK_RECORD = "InterlockRecord";

    /**
     * ロスナイアドレス(属性)
     */
    private static final String LC_ADDRESS = "LcAddress";

    /**
     * 連動種別(FU)(属性)
     */
    private static final String TYPE = "Type";

    /**
     * 室内機アドレス(属性)
     */
    private static final String IC_ADDRESS = "IcAddress";

    /**
     * プロパティ名(項目添字の順)
     */
    private static final String PROPERTY_NAME[] = {
        LC_ADDRESS, TYPE, IC_ADDRESS
    };

    /**
     * 項目添字
     */
    public static final int LC_ADDRESS_I = 0;
    public static final int TYPE_I = 1;
    public static final int IC_ADDRESS_I = 2;

    /**
     * コンストラクタ(name,value)<BR>
     * @param record attr record
     */
    public InterlockRecord(AttrRecord record) {
        super(record);
    }

    /**
     * コンストラクタ(name,value)<BR>
     * @param lcAddress ロスナイアドレス
     * @param type 連動種別(FU)
     * @param icAddress 室内機アドレス
     */
    public InterlockRecord(String lcAddress, String type, String icAddress) {
        super(new String[] {lcAddress, type, icAddress});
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
