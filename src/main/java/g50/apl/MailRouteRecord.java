package g50.apl;

import g50.core.AttrRecord;

/**
 * メール送付先レコード：MailRouteRecord
 */
public class MailRouteRecord extends BaseRecord {

    /**
     * メール送付先レコード(タグ)
     */
    public static final String MAIL_ROUTE_RECORD = "MailRouteRecord";

    /**
     * 送付先メールアドレス(属性)
     */
    private static final String MAIL_ADDRESS = "MailAddress";

    /**
     * プロパティ名(項目添字の順)
     */
    private static final String PROPERTY_NAME[] = {
        MAIL_ADDRESS
    };

    /**
     * 項目添字
     */
    public static final int MAIL_ADDRESS_I = 0;

    /**
     * コンストラクタ(name,value)<BR>
     * @param record attr record
     */
    public MailRouteRecord(AttrRecord record) {
        super(record);
    }

    /**
     * コンストラクタ(name,value)<BR>
     * @param mailAddress 送付先メールアドレス
     */
    public MailRouteRecord(String mailAddress) {
        super(new String[] {mailAddress});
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
