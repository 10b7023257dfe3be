/*
 * Copies only the ten temperature-limit attributes named in KEY from a group data table into a new
 * Hashtable. A null input yields an empty table.
 */
package g50.apl;

import java.util.Hashtable;

/**
 * 室内機の設定温度範囲(量限値)データの変換
 */
public abstract class SetTempXICUtil {

    /**
     * 量限値データの項目(Mnetグループから取得した属性名)
     */
    private static final String[] KEY = {
        "Model", "SubModel", "GroupType", "IcKind", "TempDetail", "Deadband",
        "TempRange1Low1", "TempRange1High1", "TempRange1Low3", "TempRange1High3"
    };

    /**
     * 画面用の量限値データの作成<br>
     * 取得データの上記項目だけを新しい表に写します。画面が表を書き換えても取得データは変わりません。
     * @param data 取得データ(null:グループ情報なし)
     * @return 量限値データ(nullは返さない、取得データがnullなら空)
     */
    public static Hashtable changeData(Hashtable data) {
        Hashtable limit = new Hashtable();
        if (data == null)
            return limit;
        for (int i = 0; i < KEY.length; i++) {
            Object value = data.get(KEY[i]);
            // Absent keys are skipped rather than stored because Hashtable rejects null values.
            if (value != null)
                limit.put(KEY[i], value);
        }
        return limit;
    }
}
// end of file
