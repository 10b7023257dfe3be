package g50.apl;

import g50.core.AttrRecord;

/**
 * 入出力名称レコード：IoNameRecord
 */
public class IoNameRecord extends BaseRecord {

    /**
     * 入出力名称レコード(タグ)
     */
    public static final String IO_NAME_RECORD = "IoNameRecord";

    /**
     * 入出力(DI1,AI1等)(属性)
     */
    private static final String PORT = "Port";

    /**
     * 名称(属性)
     */
    private static final String NAME = "Name";

    /**
     * プロパティ名(項目添字の順)
     */
    private static final String PROPERTY_NAME[] = {
        PORT, NAME
    };

    /**
     * 項目添字
     */
    public static final int PORT_I = 0;
    public static final int NAME_I = 1;

    /**
     * コンストラクタ(name,value)<BR>
     * @param record attr record
     */
    public IoNameRecord(AttrRecord record) {
        super(record);
    }

    /**
     * コンストラクタ(name,value)<BR>
     * @param port 入出力(DI1,AI1等)
     * @param name 名称
     */
    public IoNameRecord(String port, String name) {
        super(new String[] {port, name});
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
