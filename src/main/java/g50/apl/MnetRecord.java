package g50.apl;

import g50.core.AttrRecord;

/**
 * グループ名称レコード：MnetRecord
 */
public class MnetRecord extends BaseRecord {

    /**
     * グループ名称レコード(タグ)
     */
    public static final String MNET_RECORD = "MnetRecord";

    /**
     * グループ番号(属性)
     */
    private static final String GROUP = "Group";

    /**
     * グループ名称(属性)
     */
    private static final String NAME = "Name";

    /**
     * プロパティ名(項目添字の順)
     */
    private static final String PROPERTY_NAME[] = {
        GROUP, NAME
    };

    /**
     * 項目添字
     */
    public static final int GROUP_I = 0;
    public static final int NAME_I = 1;

    /**
     * コンストラクタ(name,value)<BR>
     * @param record attr record
     */
    public MnetRecord(AttrRecord record) {
        super(record);
    }

    /**
     * コンストラクタ(name,value)<BR>
     * @param group グループ番号
     * @param name グループ名称
     */
    public MnetRecord(String group, String name) {
        super(new String[] {group, name});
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
