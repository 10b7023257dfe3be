/*
 * Reads and writes the EnergyManagement command's properties and its UnitSourceList through the
 * shared Common and ControlGroup helpers. Every request uses the one fixed command name below. All
 * methods are static and keep no state between calls.
 */
package g50.apl;

import g50.core.HttpClient;
import g50.core.OpenDuet;

/**
 * リモコン：EnergyManagement(省エネ管理)
 */
public abstract class EnergyManagement extends OpenDuet {

    private static final String ENERGY_MANAGEMENT_NAME = "EnergyManagement";

    /**
     * プロパティの取得<br>
     * @param httpClient ＨＴＴＰクライアント
     * @param name プロパティ名
     * @return プロパティ文字列(プロパティ順、応答にないものはnull)、失敗はnull
     */
    public static String[] getData(HttpClient httpClient, String[] name) {
        // Any RuntimeException from the request is swallowed and turned into null, so callers need
        // only a null check to detect failure.
        try {
            return Common.getData(httpClient, ENERGY_MANAGEMENT_NAME, name);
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
            return Common.setData(httpClient, ENERGY_MANAGEMENT_NAME, name, data);
        } catch (RuntimeException e) {
        }
        return null;
    }

    /**
     * 室内機ごとの電源の取得<br>
     * @return アドレス(1～50)を添字とするUnitSourceRecord、失敗はnull
     */
    public static UnitSourceRecord[] getUnitSourceList(HttpClient httpClient) {
        // The target array has ADDRESS_MAX + 1 slots, so indexes up to and including ADDRESS_MAX
        // fit. ADDRESS_I tells toArray which record field picks the slot.
        return (UnitSourceRecord[])ControlGroup.toArray(
            ControlGroup.getList(httpClient, ENERGY_MANAGEMENT_NAME, 0, "UnitSourceList", UnitSourceRecord.UNIT_SOURCE_RECORD, null),
            new UnitSourceRecord[ControlGroup.ADDRESS_MAX + 1], UnitSourceRecord.ADDRESS_I, 0);
    }

    /**
     * Converts the array to a Vector and sends it as UnitSourceList with the same arguments the
     * read uses. The helper's result is returned unchanged.
     */
    public static String setUnitSourceList(HttpClient httpClient, UnitSourceRecord[] list) {
        return ControlGroup.setList(httpClient, ENERGY_MANAGEMENT_NAME, 0, "UnitSourceList", UnitSourceRecord.UNIT_SOURCE_RECORD,
            ControlGroup.toVector(list));
    }
}
// end of file
