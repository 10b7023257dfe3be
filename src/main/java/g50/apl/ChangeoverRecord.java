package g50.apl;

import g50.core.AttrRecord;

/**
 * リモコン　設定レコード：ChangeoverRecord
 */
public class ChangeoverRecord extends BaseRecord {

    /**
     * 自動切替レコード(タグ)
     */
    public static final String CHANGEOVER_RECORD = "ChangeoverRecord";

    /**
     * グループ名称(属性)
     */
    private static final String GROUP = "Group";

    /**
     * 制御対象冷媒系統アドレス(属性)
     */
    private static final String REF_BLOCK = "RefBlock";

    /**
     * 重力コード(属性)
     */
    private static final String WEIGHT_CODE = "WeightCode";

    /**
     * プロパティ名
     */
    private static final String PROPERTY_NAME[] = {
        GROUP, REF_BLOCK, WEIGHT_CODE
    };

    /**
     * 項目添字
     */
    public static final int GROUP_I = 0;
    /**
     * These indexes must follow PROPERTY_NAME order: group 0, ref-block 1, weight code 2.
     */
    public static final int REF_BLOCK_I = 1;
    public static final int WEIGHT_CODE_I = 2;

    /**
     * コンストラクタ(name,value)<BR>
     * @param record attr record
     */
    public ChangeoverRecord(AttrRecord record) {
        super(record);
    }

    /**
     * コンストラクタ(name,value)<BR>
     * @param group グループ名称
     * @param refBlock 制御対象冷媒系統アドレス
     * @param weightCode 重力コード[値]
     */
    public ChangeoverRecord(String group, String refBlock, String weightCode) {
        // Values are passed in PROPERTY_NAME order, so they line up with GROUP_I, REF_BLOCK_I and
        // WEIGHT_CODE_I.
        super(new String[] {group, refBlock, weightCode});
    }

    /**
     * プロパティ名の取得<br>
     * @return プロパティ名
     */
    public String[] getName() {
        // Returns a copy so the shared name array stays unchanged.
        return (String[])PROPERTY_NAME.clone();
    }
}
// end of file
