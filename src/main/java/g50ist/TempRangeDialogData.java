/*
 * Holds the temperature unit and MNET data for a temperature range dialog in one of two modes: a
 * single group, set by the int overload of setData, or all groups at once, set by the array
 * overload. Each getter checks Group to pick the mode. It then passes either that group's
 * Hashtable and switch flag, or the whole arrays, to the matching TempRangeDataUtil conversion.
 */
package g50ist;

import java.util.Hashtable;

//----------------------------------------------------------------------------
//  テンプレンジグループ設定上段ダイアログ情報クラス
//----------------------------------------------------------------------------
class TempRangeDialogData {

    private String TempUnit;            // 温度単位
    /**
     * Non-null only in single-group mode, and getDeadBand returns null whenever it is null.
     */
    private Integer Group;              // グループ番号
    private Hashtable[] DataA;          // アドレス＞ＭＮＥＴデータ
    private boolean[] RemoconA;         // アドレス＞設定スイッチモード

    public TempRangeDialogData(String t) {
        TempUnit = t;
        Group = null;
        // Arrays are indexed by group number, so the 51 slots cover groups 0 to 50, and any other
        // group makes setData throw.
        DataA = new Hashtable[51];
        RemoconA = new boolean[51];
    }

    public void setData(int g, Hashtable data, boolean remocon) {
        Group = new Integer(g);
        // Fresh arrays discard any all-group data and leave only slot g filled; for example,
        // setData(3, d, true) leaves every other slot null or false.
        DataA = new Hashtable[51];
        RemoconA = new boolean[51];
        DataA[g] = data;
        RemoconA[g] = remocon;
    }

    public void setData(Hashtable[] data, boolean[] remocon) {
        Group = null;
        // Keeps the caller's arrays as given, so later changes made by the caller show through
        // here.
        DataA = data;
        RemoconA = remocon;
    }

    public String getTempUnit() {
        return TempUnit;
    }

    public Integer getGroup() {
        return Group;
    }

    public String getTempDetail() {
        if (Group != null) {
            return TempRangeDataUtil.changeTempDetail(
                    DataA[Group.intValue()], RemoconA[Group.intValue()]);
        } else {
            return TempRangeDataUtil.changeTempDetail(DataA, RemoconA);
        }
    }

    public Double getDeadBand() {
        if (Group == null) {
            return null;
        } else {
            return TempRangeDataUtil.changeDeadBand(TempUnit, DataA[Group.intValue()]);
        }
    }

    public double[] getLimitTemp() {
        String t = TempUnit;
        if (Group != null) {
            return TempRangeDataUtil.changeLimitTemp(t, DataA[Group.intValue()]);
        } else {
            return TempRangeDataUtil.changeLimitTemp(t, DataA);
        }
    }

    public boolean[] getEnabledTemp() {
        if (Group != null) {
            return TempRangeDataUtil.changeEnabledTemp(DataA[Group.intValue()]);
        } else {
            return TempRangeDataUtil.changeEnabledTemp(DataA);
        }
    }
}
