package g50.apl;

import g50.core.AttrRecord;

/**
 * DDC情報レコード：DdcInfoRecord
 */
public class DdcInfoRecord extends BaseRecord {

    /**
     * DDC情報レコード(タグ)
     */
    public static final String DDC_INFO_RECORD = "DdcInfoRecord";

    /**
     * グループ番号(属性)
     */
    private static final String GROUP = "Group";

    /**
     * 運転操作(PROHIBIT等)(属性)
     */
    private static final String OPERATION_SW = "OperationSW";

    /**
     * 表示(属性)
     */
    private static final String VIEW_SW = "ViewSW";

    /**
     * プロパティ名(項目添字の順)
     */
    private static final String PROPERTY_NAME[] = {
        GROUP, OPERATION_SW, VIEW_SW
    };

    /**
     * 項目添字
     */
    public static final int GROUP_I = 0;
    public static final int OPERATION_SW_I = 1;
    public static final int VIEW_SW_I = 2;

    /**
     * コンストラクタ(name,value)<BR>
     * @param record attr record
     */
    public DdcInfoRecord(AttrRecord record) {
        super(record);
    }

    /**
     * コンストラクタ(name,value)<BR>
     * @param group グループ番号
     * @param operationSW 運転操作(PROHIBIT等)
     * @param viewSW 表示
     */
    public DdcInfoRecord(String group, String operationSW, String viewSW) {
        super(new String[] {group, operationSW, viewSW});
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
