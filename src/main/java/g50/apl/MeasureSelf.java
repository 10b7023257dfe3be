/*
 * Reads and writes properties of the "MeasureSelf" command through Common and turns any
 * RuntimeException into a null result. changeNames reshapes the unit's own name values into an
 * McNameRecord for address "0", so it can be handled like the per-address name records.
 */
package g50.apl;

import g50.core.HttpClient;
import g50.core.OpenDuet;

/**
 * リモコン：MeasureSelf(本体(アドレス0)の計測入力の名称・単位など)
 */
public abstract class MeasureSelf extends OpenDuet {

    /**
     * Command name sent with every request made by this class.
     */
    private static final String MEASURE_SELF_NAME = "MeasureSelf";

    /**
     * 名称の属性名(McNameRecordのName1～Name4の順)
     */
    public static final String[] NAME_ALL = { "Name1", "Name2", "Name3", "Name4" };

    /**
     * プロパティの取得<br>
     * @return プロパティ文字列(プロパティ順)、失敗はnull
     */
    public static String[] getData(HttpClient httpClient, String[] name) {
        // A RuntimeException thrown inside Common is swallowed here, so callers only ever see null
        // for such a failure.
        try {
            return Common.getData(httpClient, MEASURE_SELF_NAME, name);
        } catch (RuntimeException e) {
        }
        return null;
    }

    /**
     * プロパティの設定<br>
     * @return "setResponse"、エラー内容、null:失敗・数の不一致
     */
    public static String setData(HttpClient httpClient, String[] name, String[] data) {
        try {
            return Common.setData(httpClient, MEASURE_SELF_NAME, name, data);
        } catch (RuntimeException e) {
        }
        return null;
    }

    /**
     * 本体の名称をアドレス0の計測器名称レコードにします<br>
     * @param name 属性名(NAME_ALLの名前を探します)
     * @param data 属性値(nameと同じ並び)
     * @return アドレス"0"のMcNameRecord(見つからない名称はnull)
     */
    public static McNameRecord changeNames(String[] name, String[] data) {
        // Slots start as null, so any of Name1 to Name4 missing from name stays null in the
        // record.
        String[] value = new String[NAME_ALL.length];
        // The loop stops at the shorter of name and data, and a null array leaves all four names
        // null. For example, name {"Name3","Foo"} with data {"A","B"} sets only value[2] = "A".
        for (int i = 0; name != null && data != null && i < name.length && i < data.length; i++) {
            for (int j = 0; j < NAME_ALL.length; j++) {
                // If a name appears twice, the later value overwrites the earlier one.
                if (NAME_ALL[j].equals(name[i]))
                    value[j] = data[i];
            }
        }
        return new McNameRecord("0", value[0], value[1], value[2], value[3]);
    }
}
// end of file
