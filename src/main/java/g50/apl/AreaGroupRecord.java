package g50.apl;

import g50.core.AttrRecord;

/**
 * ブロック構成レコード：AreaGroupRecord
 */
public class AreaGroupRecord extends BaseRecord {

    /**
     * ブロック構成レコード(タグ)
     */
    public static final String AREA_GROUP_RECORD = "AreaGroupRecord";

    /**
     * ブロック番号(属性)
     */
    private static final String AREA = "Area";

    /**
     * グループ番号(属性)
     */
    private static final String GROUP = "Group";

    /**
     * 接続種別(MNET)(属性)
     */
    private static final String TYPE = "Type";

    /**
     * 拡張コントローラ番号(null:自機)(属性)
     */
    private static final String EC = "Ec";

    /**
     * プロパティ名(項目添字の順)
     */
    private static final String PROPERTY_NAME[] = {
        AREA, GROUP, TYPE, EC
    };

    /**
     * 項目添字
     */
    public static final int AREA_I = 0;
    public static final int GROUP_I = 1;
    public static final int TYPE_I = 2;
    public static final int EC_I = 3;

    /**
     * コンストラクタ(name,value)<BR>
     * @param record attr record
     */
    public AreaGroupRecord(AttrRecord record) {
        super(record);
    }

    /**
     * コンストラクタ(name,value)<BR>
     * @param area ブロック番号
     * @param group グループ番号
     * @param type 接続種別(MNET)
     * @param ec 拡張コントローラ番号(null:自機)
     */
    public AreaGroupRecord(String area, String group, String type, String ec) {
        super(new String[] {area, group, type, ec});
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
