/*
 * Reads and writes SystemData properties through Common, turning any RuntimeException into null.
 * It also classifies a model string by its prefix and last character. The model tests are pure
 * string checks that send no request, and each returns false for null.
 */
package g50.apl;

import g50.core.HttpClient;
import g50.core.OpenDuet;

/**
 * リモコン：SystemData(本体のシステム設定)<br>
 * 機種の判定：本体の機種名は「系列-規模地域」の形です(例 AE-200J、AE-50E、EW-50A)。
 * 系列は「-」の前、地域は末尾の文字(J:日本向け、A:北米向け)です。
 */
public abstract class SystemData extends OpenDuet {

    private static final String SYSTEM_DATA_NAME = "SystemData";

    /**
     * プロパティの取得<br>
     * @param httpClient ＨＴＴＰクライアント
     * @param name プロパティ名
     * @return プロパティ文字列(プロパティ順、応答にないものはnull)、失敗はnull
     */
    public static String[] getData(HttpClient httpClient, String[] name) {
        // The exception is dropped here, so a failed read and a null result from Common look the
        // same to the caller.
        try {
            return Common.getData(httpClient, SYSTEM_DATA_NAME, name);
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
            return Common.setData(httpClient, SYSTEM_DATA_NAME, name, data);
        } catch (RuntimeException e) {
        }
        return null;
    }

    /**
     * 系列の判定(機種名が「系列-」で始まるか)
     */
    private static boolean isSeries(String model, String series) {
        // Appending "-" makes the test match the whole series: isSeries("AE-50E", "AE") checks
        // startsWith("AE-") and gives true, while null gives false.
        return model != null && model.startsWith(series + "-");
    }

    public static boolean isAE(String model) {
        return isSeries(model, "AE");
    }

    public static boolean isAE200(String model) {
        // This is a plain prefix test with no series helper: "AE-200J" gives true and "AE-50E"
        // gives false.
        return model != null && model.startsWith("AE-200");
    }

    public static boolean isEB(String model) {
        return isSeries(model, "EB");
    }

    public static boolean isGB(String model) {
        return isSeries(model, "GB");
    }

    public static boolean isEC(String model) {
        return isSeries(model, "EC");
    }

    public static boolean isBM(String model) {
        return isSeries(model, "BM");
    }

    /**
     * 日本向け(末尾J)
     */
    public static boolean isJapanese(String model) {
        // Only the final character is checked, so "AE-200J" counts as Japanese and "EW-50A" does
        // not.
        return model != null && model.endsWith("J");
    }

    /**
     * 北米向け(末尾A)
     */
    public static boolean isNorthAmerica(String model) {
        return model != null && model.endsWith("A");
    }
}
// end of file
