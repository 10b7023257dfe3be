package g50.apl;

import g50.core.Attr;
import g50.core.AttrRecord;
import g50.core.AttrTable;
import g50.core.HttpClient;
import g50.core.OpenDuet;

import java.util.Vector;
import java.util.zip.CRC32;

/**
 * リモコン：UserAuth(ログインとユーザの登録)<br>
 * パスワードは2つの文字列で送受信します：前がパスワードのUTF-8の16進表記、後がその確認値
 * (パスワードのUTF-8のCRC32、16進8桁)です。ユーザ一覧の読み書きには、本体が出す認証キーから
 * 作る認証ID(キーの確認値)が要ります。
 */
public abstract class UserAuth extends OpenDuet implements G50Table {

    /**
     * Command name sent with every request made by this class.
     */
    public static final String USER_AUTH_NAME = "UserAuth";

    /**
     * ユーザ一覧(タグ)
     */
    private static final String USER_LIST = "UserList";

    private static final String AUTH_KEY = "AuthKey";
    private static final String AUTH_ID = "AuthID";
    private static final String CATEGORY = "Category";
    private static final String USER = "User";
    private static final String PASSWORD1 = "Password1";
    private static final String PASSWORD2 = "Password2";

    /**
     * ログイン応答の属性(ユーザID、ユーザ名、ユーザ種別の順)
     */
    private static final String[] USER_DATA = { "UserId", "UserName", "UserType" };

    /**
     * ログインの問合せ<br>
     * @param user ユーザ名
     * @param password1 changePasswordの前の文字列
     * @param password2 changePasswordの後の文字列
     * @return {ユーザID, ユーザ名, ユーザ種別}(認められないときは空文字)、失敗はnull
     */
    public static String[] getData(HttpClient httpClient, String user, String password1, String password2) {
        if (user == null || password1 == null || password2 == null)
            return null;
        try {
            AttrRecord request = new AttrRecord();
            request.addElement(new Attr(USER, user));
            request.addElement(new Attr(PASSWORD1, password1));
            request.addElement(new Attr(PASSWORD2, password2));
            for (int i = 0; i < USER_DATA.length; i++)
                request.addElement(new Attr(USER_DATA[i], "*"));
            AttrRecord[] response = getRequest(httpClient, USER_AUTH_NAME, new AttrRecord[] {request});
            if (response == null || response.length == 0)
                return null;
            String[] data = new String[USER_DATA.length];
            for (int i = 0; i < data.length; i++) {
                data[i] = response[0].getAttrVal(USER_DATA[i]);
                if (data[i] == null)
                    data[i] = "";
            }
            return data;
        } catch (RuntimeException e) {
        }
        return null;
    }

    /**
     * 認証キーの取得(取得のたびに本体が新しいキーを出します)<br>
     * @return 認証キー、失敗はnull
     */
    public static String getAuthKey(HttpClient httpClient) {
        String[] value = Common.getData(httpClient, USER_AUTH_NAME, new String[] {AUTH_KEY});
        return (value == null) ? null : value[0];
    }

    /**
     * 認証キーから認証IDを作ります<br>
     * @return 認証ID(キーの確認値)、nullならnull
     */
    public static String changeAuthID(String authKey) {
        return check(authKey);
    }

    /**
     * ユーザ種別のユーザ一覧の取得<br>
     * @param category Maintenance、Administrator、PublicUser、RemoteMonitor
     * @return UserRecordのVector、失敗(認証IDの誤りを含む)はnull
     */
    public static Vector getUserList(HttpClient httpClient, String authID, String category) {
        if (authID == null || category == null)
            return null;
        Attr[] attr = { new Attr(AUTH_ID, authID), new Attr(CATEGORY, category) };
        return ControlGroup.getList(httpClient, USER_AUTH_NAME, 0, USER_LIST, UserRecord.USER_RECORD, attr);
    }

    /**
     * ユーザ種別のユーザ一覧の設定(一覧を置き換えます)<br>
     * @param list UserRecordのVector
     * @return "setResponse"、エラー内容、null:失敗
     */
    public static String setUserList(HttpClient httpClient, String authID, String category, Vector list) {
        if (authID == null || category == null || list == null)
            return null;
        try {
            AttrTable request = ControlGroup.newTable(0, USER_LIST, UserRecord.USER_RECORD);
            request.listAttr.addElement(new Attr(AUTH_ID, authID));
            request.listAttr.addElement(new Attr(CATEGORY, category));
            request.record.addAll(ControlGroup.toVector(list.toArray()));
            return setRequest(httpClient, USER_AUTH_NAME, new AttrTable[] {request});
        } catch (RuntimeException e) {
        }
        return null;
    }

    /**
     * パスワードを送受信の形にします<br>
     * @return {UTF-8の16進表記, 確認値}、nullならnull
     */
    public static String[] changePassword(String password) {
        if (password == null)
            return null;
        try {
            byte[] b = password.getBytes("UTF-8");
            StringBuffer hex = new StringBuffer();
            for (int i = 0; i < b.length; i++)
                hex.append(Character.forDigit((b[i] >> 4) & 0xF, 16)).append(Character.forDigit(b[i] & 0xF, 16));
            return new String[] {hex.toString(), check(password)};
        } catch (java.io.UnsupportedEncodingException e) {
        }
        return null;
    }

    /**
     * 送受信の形からパスワードを戻します<br>
     * @return パスワード、16進表記が不正・確認値が合わないときはnull
     */
    public static String changePasswordReal(String password1, String password2) {
        if (password1 == null || password2 == null || password1.length() % 2 != 0)
            return null;
        try {
            byte[] b = new byte[password1.length() / 2];
            for (int i = 0; i < b.length; i++)
                b[i] = (byte)Integer.parseInt(password1.substring(i * 2, i * 2 + 2), 16);
            String password = new String(b, "UTF-8");
            return password2.equalsIgnoreCase(check(password)) ? password : null;
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * ログイン後に開くページ名<br>
     * 本体はユーザIDとしてそのユーザのページ名(拡張子なし)を返します。
     * @return ページ名、空・英数字と「_」「-」以外を含むときはnull
     */
    public static String changeHtmlReal(String userId, String userName) {
        if (userId == null || userName == null || userId.length() == 0 || userName.length() == 0)
            return null;
        for (int i = 0; i < userId.length(); i++) {
            char c = userId.charAt(i);
            if (!Character.isLetterOrDigit(c) && c != '_' && c != '-')
                return null;
        }
        return userId;
    }

    /**
     * 確認値：UTF-8のCRC32(16進8桁、nullはnull)
     */
    private static String check(String s) {
        if (s == null)
            return null;
        try {
            CRC32 crc = new CRC32();
            crc.update(s.getBytes("UTF-8"));
            String hex = Long.toHexString(crc.getValue());
            return "00000000".substring(hex.length()) + hex;
        } catch (java.io.UnsupportedEncodingException e) {
        }
        return null;
    }
}
// end of file
