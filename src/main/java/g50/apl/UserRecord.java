package g50.apl;

import g50.core.AttrRecord;

/**
 * ユーザレコード：UserRecord
 */
public class UserRecord extends BaseRecord {

    /**
     * ユーザレコード(タグ)
     */
    public static final String USER_RECORD = "UserRecord";

    /**
     * ユーザ名(属性)
     */
    private static final String USER = "User";

    /**
     * パスワード(UTF-8の16進表記、UserAuth.changePasswordの前)(属性)
     */
    private static final String PASSWORD1 = "Password1";

    /**
     * パスワードの確認値(UserAuth.changePasswordの後)(属性)
     */
    private static final String PASSWORD2 = "Password2";

    /**
     * 項目ごとの使用可否(0/1の並び)(属性)
     */
    private static final String AVAILABILITY = "Availability";

    /**
     * プロパティ名(項目添字の順)
     */
    private static final String PROPERTY_NAME[] = {
        USER, PASSWORD1, PASSWORD2, AVAILABILITY
    };

    /**
     * 項目添字
     */
    public static final int USER_I = 0;
    public static final int PASSWORD1_I = 1;
    public static final int PASSWORD2_I = 2;
    public static final int AVAILABILITY_I = 3;

    /**
     * コンストラクタ(name,value)<BR>
     * @param record attr record
     */
    public UserRecord(AttrRecord record) {
        super(record);
    }

    /**
     * コンストラクタ(name,value)<BR>
     * @param user ユーザ名
     * @param password1 パスワード(UTF-8の16進表記、UserAuth.changePasswordの前)
     * @param password2 パスワードの確認値(UserAuth.changePasswordの後)
     * @param availability 項目ごとの使用可否(0/1の並び)
     */
    public UserRecord(String user, String password1, String password2, String availability) {
        super(new String[] {user, password1, password2, availability});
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
