package g50.apl;

import g50.core.AttrRecord;

/**
 * メール件名レコード：MailTitleRecord
 */
public class MailTitleRecord extends BaseRecord {

    /**
     * メール件名レコード(タグ)
     */
    public static final String MAIL_TITLE_RECORD = "MailTitleRecord";

    /**
     * 送信元番号(属性)
     */
    private static final String HOST_NO = "HostNo";

    /**
     * 件名(属性)
     */
    private static final String TITLE = "Title";

    /**
     * プロパティ名(項目添字の順)
     */
    private static final String PROPERTY_NAME[] = {
        HOST_NO, TITLE
    };

    /**
     * 項目添字
     */
    public static final int HOST_NO_I = 0;
    public static final int TITLE_I = 1;

    /**
     * コンストラクタ(name,value)<BR>
     * @param record attr record
     */
    public MailTitleRecord(AttrRecord record) {
        super(record);
    }

    /**
     * コンストラクタ(name,value)<BR>
     * @param hostNo 送信元番号
     * @param title 件名
     */
    public MailTitleRecord(String hostNo, String title) {
        super(new String[] {hostNo, title});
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
