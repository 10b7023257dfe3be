/*
 * Reads ElectricEnergy properties such as Apportion (ON or OFF) by passing the requested names to
 * Common.getData. It returns null for a null name array or any runtime failure.
 */
package g50.apl;

import g50.core.HttpClient;
import g50.core.OpenDuet;

/**
 * リモコン：ElectricEnergy
 */
public abstract class ElectricEnergy extends OpenDuet {

    private static final String ELECTRIC_ENERGY_NAME = "ElectricEnergy";

    /**
     * プロパティ名
     */
    public static final String APPORTION = "Apportion";

    /**
     * プロパティ[値]
     */
    public static final String APPORTION_OFF = "OFF";
    public static final String APPORTION_ON = "ON";

    /**
     * プロパティの取得<br>
     * @param httpClient ＨＴＴＰクライアント
     * @param name プロパティ名
     * @return プロパティ文字列(プロパティ順)
     */
    public static String[] getData(HttpClient httpClient, String[] name) {
        try {
            if (name == null)
                return null;
            return Common.getData(httpClient, ELECTRIC_ENERGY_NAME, name);
        } catch (RuntimeException e) {
        }
        return null;
    }
}

// end of file
