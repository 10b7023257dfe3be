/*
 * Parses a group's bulk string into a name-to-value Hashtable, which the getters then read by
 * fixed attribute names. Instances come only from getIns, and each instance holds at least one
 * entry.
 */
package g50.apl;

import java.util.Hashtable;

/**
 * グループの一括データ(Mnet.getGroupDataで取得するBulk属性)<br>
 * 一括データは「名前=値」を「;」で区切って並べた文字列です。例：Model=IC;SubModel=;Deadband=2.0
 */
public class MnetGroupBulk {

    /**
     * 名前ごとの値
     */
    private Hashtable Data = new Hashtable();

    /**
     * 一括データの解析<br>
     * 「=」のない項目は無視し、同じ名前が重なれば後の値を採ります。
     * @param group グループ番号(1～50)
     * @param bulk 一括データ
     * @return 一括データ(範囲外のグループ・null・項目なしはnull)
     */
    public static MnetGroupBulk getIns(int group, String bulk) {
        // Group numbers outside 1..GROUP_MAX (50), and a null bulk string, are rejected before
        // parsing.
        if (group < 1 || group > Mnet.GROUP_MAX || bulk == null)
            return null;
        MnetGroupBulk ins = new MnetGroupBulk();
        // An item such as "SubModel=" yields an empty-string value, not null.
        String[] item = bulk.split(";");
        for (int i = 0; i < item.length; i++) {
            int eq = item[i].indexOf('=');
            // eq > 0 requires a non-empty name, so "=x" and items without "=" are ignored.
            // Hashtable.put lets a repeated name keep its last value.
            if (eq > 0)
                ins.Data.put(item[i].substring(0, eq), item[i].substring(eq + 1));
        }
        // Input with no usable item, such as "" or ";;", gives null instead of an empty instance.
        return ins.Data.isEmpty() ? null : ins;
    }

    /**
     * @param name 名前
     * @return 値(null:なし)
     */
    public String get(String name) {
        // The null check is needed because Hashtable.get throws on a null key.
        return (name == null) ? null : (String)Data.get(name);
    }

    /**
     * Each getter returns null when the bulk string did not contain that name.
     */
    public String getModel()           { return get("Model"); }
    public String getSubModel()        { return get("SubModel"); }
    public String getGroupType()       { return get("GroupType"); }
    public String getIcKind()          { return get("IcKind"); }
    public String getTempDetail()      { return get("TempDetail"); }
    public String getDeadband()        { return get("Deadband"); }
    public String getTempRange1Low1()  { return get("TempRange1Low1"); }
    public String getTempRange1High1() { return get("TempRange1High1"); }
    public String getTempRange1Low3()  { return get("TempRange1Low3"); }
    public String getTempRange1High3() { return get("TempRange1High3"); }
}
// end of file
