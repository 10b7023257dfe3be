/*
 * Fetches the HpControl command's HpSystemNoList through ControlGroup.getList as a Vector of
 * HpSystemNoRecord entries. The command name constant is public.
 */
package g50.apl;

import g50.core.HttpClient;
import g50.core.OpenDuet;

import java.util.Vector;

/**
 * リモコン：HpControl(複合接続系統の系統番号)
 */
public abstract class HpControl extends OpenDuet implements G50Table {

    public static final String HP_CONTROL_NAME = "HpControl";

    /**
     * 系統番号と機器アドレスの組の取得<br>
     * @return HpSystemNoRecordのVector、失敗はnull
     */
    public static Vector getHpSystemNoList(HttpClient httpClient) {
        return ControlGroup.getList(httpClient, HP_CONTROL_NAME, 0, "HpSystemNoList", HpSystemNoRecord.HP_SYSTEM_NO_RECORD, null);
    }
}
// end of file
