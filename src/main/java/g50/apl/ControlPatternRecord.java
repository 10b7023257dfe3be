package g50.apl;

import g50.core.AttrRecord;

/**
 * 制御パターンレコード：ControlPatternRecord
 */
public class ControlPatternRecord extends BaseRecord {

    /**
     * 制御パターンレコード(タグ)
     */
    public static final String CONTROL_PATTERN_RECORD = "ControlPatternRecord";

    /**
     * 段階(0～4)(属性)
     */
    private static final String LEVEL = "Level";

    /**
     * 時間(属性)
     */
    private static final String TIME = "Time";

    /**
     * 制御内容(属性)
     */
    private static final String TYPE = "Type";

    /**
     * プロパティ名(項目添字の順)
     */
    private static final String PROPERTY_NAME[] = {
        LEVEL, TIME, TYPE
    };

    /**
     * 項目添字
     */
    public static final int LEVEL_I = 0;
    public static final int TIME_I = 1;
    public static final int TYPE_I = 2;

    /**
     * コンストラクタ(name,value)<BR>
     * @param record attr record
     */
    public ControlPatternRecord(AttrRecord record) {
        super(record);
    }

    /**
     * コンストラクタ(name,value)<BR>
     * @param level 段階(0～4)
     * @param time 時間
     * @param type 制御内容
     */
    public ControlPatternRecord(String level, String time, String type) {
        super(new String[] {level, time, type});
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
