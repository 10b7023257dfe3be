package g50.apl;

import g50.core.AttrRecord;

/**
 * グループ構成レコード：MnetGroupRecord
 */
public class MnetGroupRecord extends BaseRecord {

    /**
     * グループ構成レコード(タグ)
     */
    public static final String MNET_GROUP_RECORD = "MnetGroupRecord";

    /**
     * グループ番号(属性)
     */
    private static final String GROUP = "Group";

    /**
     * 機種(属性)
     */
    private static final String MODEL = "Model";

    /**
     * サブ機種(属性)
     */
    private static final String SUB_MODEL = "SubModel";

    /**
     * 装置アドレス番号(属性)
     */
    private static final String ADDRESS = "Address";

    /**
     * DDCのポイント(属性)
     */
    private static final String POINT = "Point";

    /**
     * プロパティ名(項目添字の順)
     */
    private static final String PROPERTY_NAME[] = {
        GROUP, MODEL, SUB_MODEL, ADDRESS, POINT
    };

    /**
     * 項目添字
     */
    public static final int GROUP_I = 0;
    public static final int MODEL_I = 1;
    public static final int SUB_MODEL_I = 2;
    public static final int ADDRESS_I = 3;
    public static final int POINT_I = 4;

    /**
     * コンストラクタ(name,value)<BR>
     * @param record attr record
     */
    public MnetGroupRecord(AttrRecord record) {
        super(record);
    }

    /**
     * コンストラクタ(name,value)<BR>
     * @param group グループ番号
     * @param model 機種
     * @param address 装置アドレス番号
     */
    public MnetGroupRecord(String group, String model, String address) {
        // 指定のない項目はnull(送信しない)
        super(new String[] {group, model, null, address, null});
    }

    /**
     * コンストラクタ(name,value)<BR>
     * @param group グループ番号
     * @param model 機種
     * @param address 装置アドレス番号
     * @param point DDCのポイント
     */
    public MnetGroupRecord(String group, String model, String address, String point) {
        // 指定のない項目はnull(送信しない)
        super(new String[] {group, model, null, address, point});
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
