package g50.apl;

import g50.core.AttrRecord;

/**
 * 計量ユニットレコード：McRecord
 */
public class McRecord extends BaseRecord {

    /**
     * 計量ユニットレコード(タグ)
     */
    public static final String MC_RECORD = "McRecord";

    /**
     * アドレス(属性)
     */
    private static final String ADDRESS = "Address";

    /**
     * 機種(MCt/MCp)(属性)
     */
    private static final String MODEL = "Model";

    /**
     * プロパティ名(項目添字の順)
     */
    private static final String PROPERTY_NAME[] = {
        ADDRESS, MODEL
    };

    /**
     * 項目添字
     */
    public static final int ADDRESS_I = 0;
    public static final int MODEL_I = 1;

    /**
     * コンストラクタ(name,value)<BR>
     * @param record attr record
     */
    public McRecord(AttrRecord record) {
        super(record);
    }

    /**
     * コンストラクタ(name,value)<BR>
     * @param address アドレス
     * @param model 機種(MCt/MCp)
     */
    public McRecord(String address, String model) {
        super(new String[] {address, model});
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
