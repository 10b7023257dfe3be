/*
 * Knows the property names of the remote controller's AvailableSet command and reads or writes
 * their values by passing the command name and names to Common. allPropertyName hands out a copy
 * of the fixed name list, which a caller can pass to getData or pair with values for setData. The
 * ENABLE and DISABLE constants name the two installation states, but setData passes values through
 * without checking them. Both data calls return null on invalid arguments or on any runtime
 * failure.
 */
package g50.apl;

import g50.core.HttpClient;
import g50.core.OpenDuet;

/**
 * リモコン：AvailableSet
 */
public abstract class AvailableSet extends OpenDuet implements G50Table {

    public static final String AVAILABLE_SET_NAME = "AvailableSet";

    /**
     * Each constant is a property name that can be requested. PropertyName lists all 25 of them in
     * this order, and allPropertyName returns them in that order.
     */
    public static final String DATE_TIME = "DateTime";
    public static final String BASIC_SYSTEM = "BasicSystem";
    public static final String GROUP_NAMES = "GroupNames";
    public static final String GROUP_STRUCTURE = "GroupStructure";
    public static final String INTERLOCKED_LOSSNAY = "InterlockedLOSSNAY";
    public static final String BLOCK_NAMES = "BlockNames";
    public static final String BLOCK_STRUCTURE = "BlockStructure";
    public static final String E_MAIL = "EMail";
    public static final String PEAK_CUT_METHOD = "PeakCutMethod";
    public static final String PEAK_CUT_SYSTEM = "PeakCutSystem";
    public static final String SET_TEMP_RANGE = "SetTempRange";
    public static final String NIGHT_MODE = "NightMode";
    public static final String AUTO_CHANGEOVER = "AutoChangeover";
    public static final String MEASUREMENT = "Measurement";
    public static final String SETBACK = "Setback";
    public static final String OUT_TEMP = "OutTemp";
    public static final String INTERLOCK_CONTROL = "InterlockControl";
    public static final String ENERGY_MANAGEMENT = "EnergyManagement";
    public static final String AHC_SETTINGS = "AHCSettings";
    public static final String VENT24H = "Vent24h";
    public static final String NIGHT_PURGE = "NightPurge";
    public static final String ET_SHIFT = "ETShift";
    public static final String THERMO_OFF_FAN = "ThermoOffFan";
    public static final String POWER_SAVE = "PowerSave";
    public static final String SENSIBLE_CONTROL = "SensibleControl";

    /**
     * プロパティ名
     */
    private static final String PropertyName[] = {
        DATE_TIME, BASIC_SYSTEM, GROUP_NAMES, GROUP_STRUCTURE, INTERLOCKED_LOSSNAY,
        BLOCK_NAMES, BLOCK_STRUCTURE, E_MAIL, PEAK_CUT_METHOD, PEAK_CUT_SYSTEM,
        SET_TEMP_RANGE, NIGHT_MODE, AUTO_CHANGEOVER, MEASUREMENT, SETBACK,
        OUT_TEMP, INTERLOCK_CONTROL, ENERGY_MANAGEMENT, AHC_SETTINGS, VENT24H,
        NIGHT_PURGE, ET_SHIFT, THERMO_OFF_FAN, POWER_SAVE, SENSIBLE_CONTROL
    };

    /**
     * 設置状態
     */
    public static final String AVAILABLE_DISABLE = "DISABLE";
    public static final String AVAILABLE_ENABLE = "ENABLE";

    /**
     * プロパティ名の取得<br>
     * @return プロパティ名
     */
    public static String[] allPropertyName() {
        // The clone gives each caller its own array, so reordering or overwriting it cannot change
        // the shared list. The strings inside are shared, but they are immutable.
        return (String[])PropertyName.clone();
    }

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
            return Common.getData(httpClient, AVAILABLE_SET_NAME, name);
        } catch (RuntimeException e) {
        }
        return null;
    }

    /**
     * プロパティの設定<br>
     * @param httpClient ＨＴＴＰクライアント
     * @param name プロパティ名
     * @param data プロパティ文字列
     * @return "setResponse"、エラー詳細、null:失敗
     */
    public static String setData(HttpClient httpClient, String[] name, String[] data) {
        try {
            if (name == null)
                return null;
            if (data == null)
                return null;
            // Names and values are paired by index, so both arrays must have the same length. A
            // mismatch returns null before any request is made.
            if (name.length != data.length)
                return null;
            return Common.setData(httpClient, AVAILABLE_SET_NAME, name, data);
        } catch (RuntimeException e) {
        }
        return null;
    }
}

// end of file
