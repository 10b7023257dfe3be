/*
 * Generic get and set for a command whose request is one flat record of named attributes, sent
 * through getRequest and setRequest.
 */
package g50.apl;

import g50.core.Attr;
import g50.core.AttrRecord;
import g50.core.HttpClient;
import g50.core.OpenDuet;

/**
 * 1コマンドの名前付き属性の取得・設定
 */
public abstract class Common extends OpenDuet {

    /**
     * 属性の取得<br>
     * 名前ごとに"*"を問い合わせ、応答の同じ名前の値を返します。
     * @param httpClient ＨＴＴＰクライアント
     * @param cmdName コマンド名
     * @param name 属性名(nullの要素は問い合わせない)
     * @return 属性値(属性名の順、応答にない属性はnull)、通信失敗はnull
     */
    public static String[] getData(HttpClient httpClient, String cmdName, String[] name) {
        if (name == null)
            return null;
        AttrRecord request = new AttrRecord();
        for (int i = 0; i < name.length; i++) {
            // Null names are left out of the query but keep their slot, so value stays aligned
            // with name.
            if (name[i] != null)
                request.addElement(new Attr(name[i], "*"));
        }
        // Even a name array holding only nulls sends a request, with an empty record.
        AttrRecord[] response = getRequest(httpClient, cmdName, new AttrRecord[] { request });
        if (response == null)
            return null;
        String[] value = new String[name.length];
        for (int r = 0; r < response.length; r++) {
            if (response[r] == null)
                continue;
            for (int i = 0; i < name.length; i++) {
                // The first response record giving a non-null value for a name wins; later records
                // only fill names that are still null.
                if (name[i] != null && value[i] == null)
                    value[i] = response[r].getAttrVal(name[i]);
            }
        }
        return value;
    }

    /**
     * 属性の設定<br>
     * 名前と値を添字で組にし、どちらかがnullの組は送りません。
     * @param httpClient ＨＴＴＰクライアント
     * @param cmdName コマンド名
     * @param name 属性名
     * @param value 属性値
     * @return "setResponse"またはエラー詳細、数の不一致・通信失敗はnull
     */
    public static String setData(HttpClient httpClient, String cmdName, String[] name, String[] value) {
        // Mismatched lengths are refused before any request is built.
        if (name == null || value == null || name.length != value.length)
            return null;
        AttrRecord request = new AttrRecord();
        for (int i = 0; i < name.length; i++) {
            // A pair with a null name or a null value is skipped, so that attribute is not sent.
            if (name[i] != null && value[i] != null)
                request.addElement(new Attr(name[i], value[i]));
        }
        return setRequest(httpClient, cmdName, new AttrRecord[] { request });
    }
}
// end of file
