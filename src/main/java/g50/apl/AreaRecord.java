package g50.apl;

import g50.core.AttrRecord;

/**
 * ブロック名称レコード：AreaRecord
 */
public class AreaRecord extends BaseRecord {

    /**
     * ブロック名称レコード(タグ)
     */
    public static final String AREA_RECORD = "AreaRecord";

    /**
     * ブロック番号(属性)
     */
    private static final String AREA = "Area";

    /**
     * ブロック名称(属性)
     */
    private static final String NAME = "Name";

    /**
     * プロパティ名(項目添字の順)
     */
    private static final String PROPERTY_NAME[] = {
        AREA, NAME
    };

    /**
     * 項目添字
     */
    public static final int AREA_I = 0;
    public static final int NAME_I = 1;

    /**
     * コンストラクタ(name,value)<BR>
     * @param record attr record
     */
    public AreaRecord(AttrRecord record) {
        super(record);
    }

    /**
     * コンストラクタ(name,value)<BR>
     * @param area ブロック番号
     * @param name ブロック名称
     */
    public AreaRecord(String area, String name) {
        super(new String[] {area, name});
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
