package g50.apl;

import g50.core.AttrRecord;

/**
 * 異常コード通報レコード：AlarmCodeRecord
 */
public class AlarmCodeRecord extends BaseRecord {

    /**
     * 異常コード通報レコード(タグ)
     */
    public static final String ALARM_CODE_RECORD = "AlarmCodeRecord";

    /**
     * 異常コード(属性)
     */
    private static final String ALARM_CODE = "AlarmCode";

    /**
     * 通報レベル(数値)(属性)
     */
    private static final String LEVEL = "Level";

    /**
     * プロパティ名(項目添字の順)
     */
    private static final String PROPERTY_NAME[] = {
        ALARM_CODE, LEVEL
    };

    /**
     * 項目添字
     */
    public static final int ALARM_CODE_I = 0;
    public static final int LEVEL_I = 1;

    /**
     * コンストラクタ(name,value)<BR>
     * @param record attr record
     */
    public AlarmCodeRecord(AttrRecord record) {
        super(record);
    }

    /**
     * コンストラクタ(name,value)<BR>
     * @param alarmCode 異常コード
     * @param level 通報レベル(数値)
     */
    public AlarmCodeRecord(String alarmCode, String level) {
        super(new String[] {alarmCode, level});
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
