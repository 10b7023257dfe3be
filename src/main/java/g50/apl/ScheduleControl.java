package g50.apl;

import g50.core.HttpClient;
import g50.core.OpenDuet;

/**
 * リモコン：ScheduleControl(スケジュールの種類など)
 */
public abstract class ScheduleControl extends OpenDuet {

    /**
     * Command name sent with every request made by this class.
     */
    private static final String SCHEDULE_CONTROL_NAME = "ScheduleControl";

    /**
     * プロパティの取得<br>
     * @param httpClient ＨＴＴＰクライアント
     * @param name プロパティ名
     * @return プロパティ文字列(プロパティ順、応答にないものはnull)、失敗はnull
     */
    public static String[] getData(HttpClient httpClient, String[] name) {
        try {
            return Common.getData(httpClient, SCHEDULE_CONTROL_NAME, name);
        } catch (RuntimeException e) {
        }
        return null;
    }

    /**
     * プロパティの設定<br>
     * @param httpClient ＨＴＴＰクライアント
     * @param name プロパティ名
     * @param data プロパティ文字列(nameと同じ並び)
     * @return "setResponse"、エラー内容、null:失敗・数の不一致
     */
    public static String setData(HttpClient httpClient, String[] name, String[] data) {
        try {
            return Common.setData(httpClient, SCHEDULE_CONTROL_NAME, name, data);
        } catch (RuntimeException e) {
        }
        return null;
    }
}
// end of file
