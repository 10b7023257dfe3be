package g50.apl;

import g50.core.AttrRecord;

/**
 * グループ表示レコード：ViewInfoRecord
 */
public class ViewInfoRecord extends BaseRecord {

    /**
     * グループ表示レコード(タグ)
     */
    public static final String VIEW_INFO_RECORD = "ViewInfoRecord";

    /**
     * グループ番号(属性)
     */
    private static final String GROUP = "Group";

    /**
     * アイコン番号(属性)
     */
    private static final String ICON = "Icon";

    /**
     * プロパティ名(項目添字の順)
     */
    private static final String PROPERTY_NAME[] = {
        GROUP, ICON
    };

    /**
     * 項目添字
     */
    public static final int GROUP_I = 0;
    public static final int ICON_I = 1;

    /**
     * コンストラクタ(name,value)<BR>
     * @param record attr record
     */
    public ViewInfoRecord(AttrRecord record) {
        super(record);
    }

    /**
     * コンストラクタ(name,value)<BR>
     * @param group グループ番号
     * @param icon アイコン番号
     */
    public ViewInfoRecord(String group, String icon) {
        super(new String[] {group, icon});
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
