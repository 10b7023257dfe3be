package g50.core;

import java.util.Vector;

/**
 * テーブル：テーブル名、テーブル自身の属性、レコード(AttrRecord)の並び
 */
public class AttrTable {

    /**
     * テーブル名(タグ)
     */
    private String tableName;

    /**
     * レコード名(タグ)
     */
    private String recordName;

    /**
     * テーブル自身の属性(Attr)
     */
    public AttrRecord listAttr = new AttrRecord();

    /**
     * レコード(AttrRecord)
     */
    public Vector record = new Vector();

    /**
     * コンストラクタ<br>
     * @param tableName テーブル名
     */
    public AttrTable(String tableName) {
        this.tableName = tableName;
    }

    /**
     * テーブル名の取得<br>
     * @return テーブル名
     */
    public String getTableName() {
        return tableName;
    }

    /**
     * レコード名の設定<br>
     * @param recordName レコード名
     */
    public void setRecordName(String recordName) {
        this.recordName = recordName;
    }

    /**
     * レコード名の取得<br>
     * @return レコード名
     */
    public String getRecordName() {
        return recordName;
    }
}
// end of file
