/*
 * Fixes the positions of the cooling, heating and auto minimum and maximum temperatures within a
 * six-entry limit array, such as the String arrays TempRangePanel paints. The short aliases and
 * SETTING_COUNT repeat the same values.
 */
package g50ist;

//----------------------------------------------------------------------------
//  テンプレンジインデックス定数定義
//----------------------------------------------------------------------------
interface TempRangeIndex {
    static final int INDEX_COOL_MIN = 0;
    static final int INDEX_COOL_MAX = 1;
    static final int INDEX_HEAT_MIN = 2;
    static final int INDEX_HEAT_MAX = 3;
    static final int INDEX_AUTO_MIN = 4;
    static final int INDEX_AUTO_MAX = 5;

    static final int INDEX_NUM      = 6;

    static final int COOL_MIN = INDEX_COOL_MIN, COOL_MAX = INDEX_COOL_MAX, HEAT_MIN = INDEX_HEAT_MIN;
    static final int HEAT_MAX = INDEX_HEAT_MAX, AUTO_MIN = INDEX_AUTO_MIN, AUTO_MAX = INDEX_AUTO_MAX;
    static final int SETTING_COUNT = INDEX_NUM;
}
