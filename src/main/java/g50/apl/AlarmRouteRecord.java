package g50.apl;

import g50.core.AttrRecord;

/**
 * 異常通報先レコード：AlarmRouteRecord
 */
public class AlarmRouteRecord extends BaseRecord {

    /**
     * 異常通報先レコード(タグ)
     */
    public static final String ALARM_ROUTE_RECORD = "AlarmRouteRecord";

    /**
     * 通報種別(数値)(属性)
     */
    private static final String KIND = "Kind";

    /**
     * 送付先メールアドレス(属性)
     */
    private static final String MAIL_ADDRESS = "MailAddress";

    /**
     * プロパティ名(項目添字の順)
     */
    private static final String PROPERTY_NAME[] = {
        KIND, MAIL_ADDRESS
    };

    /**
     * 項目添字
     */
    public static final int KIND_I = 0;
    public static final int MAIL_ADDRESS_I = 1;

    /**
     * コンストラクタ(name,value)<BR>
     * @param record attr record
     */
    public AlarmRouteRecord(AttrRecord record) {
        super(record);
    }

    /**
     * コンストラクタ(name,value)<BR>
     * @param kind 通報種別(数値)
     * @param mailAddress 送付先メールアドレス
     */
    public AlarmRouteRecord(String kind, String mailAddress) {
        super(new String[] {kind, mailAddress});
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
