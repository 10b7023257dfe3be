/*
 * Checks slave-unit numbers 1 to 4 given as text, and builds a five-slot presence array with the
 * parent unit in slot 0 and the slave units in slots 1 to 4.
 */
package g50.apl;

/**
 * 親機(AE)・子機(AeSubNo)の共通処理
 */
public abstract class AeUtil {

    /**
     * 子機番号の最小値
     */
    public static final int AE_SUB_NO_MIN = 1;

    /**
     * 子機番号の最大値
     */
    public static final int AE_SUB_NO_MAX = 4;

    /**
     * 子機番号の確認<br>
     * @param str 子機番号の文字列
     * @return 子機番号(1～4)、数字でない・範囲外・nullのときはnull
     */
    public static Integer checkAeSubNo(String str) {
        if (str == null)
            return null;
        try {
            // parseInt does not trim, so " 3" fails and, like "x" or "5", yields null.
            int no = Integer.parseInt(str);
            if (no < AE_SUB_NO_MIN || no > AE_SUB_NO_MAX)
                return null;
            return new Integer(no);
        } catch (RuntimeException e) {
        }
        return null;
    }

    /**
     * 親機・子機の有無<br>
     * [0]は親機のM-NET使用("NOT_USE"以外)、[1]～[4]は接続IPの設定された子機です。
     * @param useMnet 親機のM-NET使用可否
     * @param connectionIP 子機番号ごとの接続IP(null可、null・空文字は子機なし)
     * @return 番号0～4の有無
     */
    public static boolean[] existAE(String useMnet, String[] connectionIP) {
        boolean[] exist = new boolean[AE_SUB_NO_MAX + 1];
        // A null useMnet also counts as present, since only the exact text NOT_USE clears slot 0.
        exist[0] = !"NOT_USE".equals(useMnet);
        for (int i = AE_SUB_NO_MIN; i <= AE_SUB_NO_MAX; i++) {
            // Slot 0 of connectionIP is never read, and a shorter array leaves the remaining slots
            // false.
            if (connectionIP == null || i >= connectionIP.length)
                break;
            String ip = connectionIP[i];
            exist[i] = ip != null && !"".equals(ip);
        }
        return exist;
    }
}
// end of file
