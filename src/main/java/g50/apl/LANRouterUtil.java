/*
 * Builds the text commands sent through LANRouter and interprets the PLC replies. Each makeCommand
 * method returns either a bare name or the name, a colon and comma-separated values. Setters that
 * take text refuse any value containing ':' or ',' through plain, because those characters split
 * the fields. The reply checkers compare against "name:OK" or "name:NG". The data method strips
 * the "name:OK," prefix and checks the number of fields, and the Mon checkers use it to get the
 * values back in order.
 */
package g50.apl;

import java.util.Calendar;

/**
 * LANルータ経由でPLCへ送るコマンドの作成と応答の確認<br>
 * コマンドは「名前」または「名前:値,値,...」、応答は「名前:OK」「名前:OK,値,...」(受付)か「名前:NG」(拒否)です。
 * 例：MAILSET:127.0.0.2,3 → MAILSET:OK
 */
public abstract class LANRouterUtil {

    /**
     * Each name is the first token of a command and of its reply, and COMMAND lists them all so
     * chkRcvCommand can recognise any reply.
     */
    private static final String STOP_MON = "STOPMON";           // 監視停止
    private static final String DATE_TIME_SET = "DATETIME";     // 時刻設定(年,月,日,時,分,秒)
    private static final String DATE_TIME_BIT = "DATETIMEBIT";  // 時刻設定の反映
    private static final String MAIL_MON = "MAILMON";           // メール送信先の読出し
    private static final String MAIL_SET = "MAILSET";           // メール送信先の設定(IP,番号)
    private static final String ADVANCE_MON = "ADVMON";         // 事前通知先の読出し
    private static final String ADVANCE_SET = "ADVSET";         // 事前通知先の設定(IP×10)
    private static final String ADVANCE_BIT = "ADVBIT";         // 事前通知先の反映
    private static final String PULSE_MON = "PULSEMON";         // パルス定数の読出し
    private static final String PULSE_SET = "PULSESET";         // パルス定数の設定(1/100単位×32)
    private static final String INIT_ALL = "INITALL";           // デマンドPLC初期化
    private static final String INIT_POWER = "INITPOWER";       // 電力量の初期化
    private static final String INIT_PULSE = "INITPULSE";       // パルス定数の初期化

    /**
     * コマンド名の一覧(応答の確認用)
     */
    private static final String[] COMMAND = {
        STOP_MON, DATE_TIME_SET, DATE_TIME_BIT, MAIL_MON, MAIL_SET, ADVANCE_MON, ADVANCE_SET,
        ADVANCE_BIT, PULSE_MON, PULSE_SET, INIT_ALL, INIT_POWER, INIT_PULSE
    };

    /**
     * OK marks an accepted reply and NG a refused one, each written after the command name and a
     * colon.
     */
    private static final String OK = "OK";
    private static final String NG = "NG";

    /**
     * 事前通知先の数
     */
    public static final int ADVANCE_COUNT = 10;

    /**
     * WHメータの数(パルス定数は添字1～32、0は未使用)
     */
    public static final int PULSE_COUNT = 32;

    public static String makeCommandStopMon() {
        return STOP_MON;
    }

    /**
     * @param clock 設定する時刻(null:作らない)
     * @return 「DATETIME:yyyy,MM,dd,HH,mm,ss」
     */
    public static String makeCommandDateTimeSet(Calendar clock) {
        // A null clock gives a null command.
        if (clock == null)
            return null;
        // Calendar.MONTH counts from zero, hence the + 1. Each field except the year is padded by
        // two, so 9 o'clock becomes "09" while the year is written as is.
        return DATE_TIME_SET + ":" + clock.get(Calendar.YEAR)
            + "," + two(clock.get(Calendar.MONTH) + 1) + "," + two(clock.get(Calendar.DAY_OF_MONTH))
            + "," + two(clock.get(Calendar.HOUR_OF_DAY)) + "," + two(clock.get(Calendar.MINUTE))
            + "," + two(clock.get(Calendar.SECOND));
    }

    public static String makeCommandDateTimeBit() {
        return DATE_TIME_BIT;
    }

    public static String makeCommandMailMon() {
        return MAIL_MON;
    }

    /**
     * @param address 送信先IPアドレス(null:作らない)
     * @param no 登録番号(0:解除、負:作らない)
     * @return 「MAILSET:IP,番号」
     */
    public static String makeCommandMailSet(String address, int no) {
        // A negative number, a null address or an address containing a delimiter gives null;
        // number 0 is passed through as the documented way to clear an entry.
        if (address == null || no < 0 || !plain(address))
            return null;
        return MAIL_SET + ":" + address + "," + no;
    }

    public static String makeCommandAdvanceMon() {
        return ADVANCE_MON;
    }

    /**
     * @param address 事前通知先IPアドレス×10(nullの要素は空欄)
     * @return 「ADVSET:IP,...」、数の違い・不正な文字はnull
     */
    public static String makeCommandAdvanceSet(String[] address) {
        // Exactly ADVANCE_COUNT addresses are required, so the command always carries 10 fields.
        if (address == null || address.length != ADVANCE_COUNT)
            return null;
        StringBuffer buf = new StringBuffer(ADVANCE_SET).append(':');
        for (int i = 0; i < address.length; i++) {
            // A null entry becomes an empty field, which keeps the field count at 10.
            String a = address[i] == null ? "" : address[i];
            if (!plain(a))
                return null;
            // A comma is written before every entry except the first, giving 9 commas for 10
            // fields.
            buf.append(i == 0 ? "" : ",").append(a);
        }
        return buf.toString();
    }

    public static String makeCommandAdvanceBit() {
        return ADVANCE_BIT;
    }

    public static String makeCommandPulseMon() {
        return PULSE_MON;
    }

    /**
     * @param unit パルス定数(1/100単位)、添字1～32(nullの要素は空欄：変更しない)
     * @return 「PULSESET:値,...」、数の違い・負の値はnull
     */
    public static String makeCommandPulseSet(Integer[] unit) {
        // The array must have 33 slots; slot 0 is never read.
        if (unit == null || unit.length != PULSE_COUNT + 1)
            return null;
        StringBuffer buf = new StringBuffer(PULSE_SET).append(':');
        for (int i = 1; i <= PULSE_COUNT; i++) {
            // The comma is written before the null check, so a null value still takes up an empty
            // field; for example, 100, null, 250 in slots 1 to 3 start the command with
            // "PULSESET:100,,250".
            if (i > 1)
                buf.append(',');
            if (unit[i] == null)
                continue;
            // A negative value rejects the whole command, not just that field.
            if (unit[i].intValue() < 0)
                return null;
            buf.append(unit[i].intValue());
        }
        return buf.toString();
    }

    public static String makeCommandInitAll() {
        return INIT_ALL;
    }

    public static String makeCommandInitPower() {
        return INIT_POWER;
    }

    public static String makeCommandInitPulse() {
        return INIT_PULSE;
    }

    /**
     * 受付応答か<br>
     * @param reply 応答
     * @return true:いずれかのコマンドの「名前:OK」「名前:OK,...」
     */
    public static boolean chkRcvCommand(String reply) {
        // A null reply is never treated as accepted.
        if (reply == null)
            return false;
        for (int i = 0; i < COMMAND.length; i++) {
            // The reply must equal "name:OK" or continue with a comma, so "STOPMON:OKX" does not
            // match.
            String head = COMMAND[i] + ":" + OK;
            if (reply.equals(head) || reply.startsWith(head + ","))
                return true;
        }
        return false;
    }

    /**
     * 監視停止の応答<br>
     * @param reply 応答
     * @return TRUE:停止した、FALSE:拒否、null:監視停止の応答でない
     */
    public static Boolean chkRcvCommandStopMon(String reply) {
        // The constant string is compared first, so a null reply falls through to return null.
        if ((STOP_MON + ":" + OK).equals(reply))
            return Boolean.TRUE;
        if ((STOP_MON + ":" + NG).equals(reply))
            return Boolean.FALSE;
        return null;
    }

    /**
     * メール送信先の応答<br>
     * @param reply 「MAILMON:OK,IP,番号」
     * @return {IP, 番号}、それ以外はnull
     */
    public static String[] chkRcvCommandMailMon(String reply) {
        return data(reply, MAIL_MON, 2);
    }

    /**
     * 事前通知先の応答<br>
     * @param reply 「ADVMON:OK,IP,...」(10個、空欄可)
     * @return IP×10、それ以外はnull
     */
    public static String[] chkRcvCommandAdvanceMon(String reply) {
        return data(reply, ADVANCE_MON, ADVANCE_COUNT);
    }

    /**
     * パルス定数の応答<br>
     * @param reply 「PULSEMON:OK,値,...」(32個、1/100単位の整数)
     * @return 添字1～32のパルス定数(0は未使用)、それ以外はnull
     */
    public static Integer[] chkRcvCommandPulseMon(String reply) {
        // Exactly 32 fields are required; the shared helper rejects any other count.
        String[] value = data(reply, PULSE_MON, PULSE_COUNT);
        if (value == null)
            return null;
        Integer[] unit = new Integer[PULSE_COUNT + 1];
        try {
            for (int i = 0; i < PULSE_COUNT; i++) {
                // The value at position i is stored at index i + 1, so the result is indexed 1 to
                // 32 like the setter's input. An empty or non-numeric field throws
                // NumberFormatException, and the method returns null.
                unit[i + 1] = Integer.valueOf(value[i]);
                // A negative constant rejects the whole reply.
                if (unit[i + 1].intValue() < 0)
                    return null;
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return unit;
    }

    /**
     * 「名前:OK,値,...」の値の取出し(数が違えばnull)
     */
    private static String[] data(String reply, String name, int count) {
        // The trailing comma in the prefix means that a bare "name:OK" reply with no values
        // returns null.
        String head = name + ":" + OK + ",";
        if (reply == null || !reply.startsWith(head))
            return null;
        // A limit of -1 keeps trailing empty fields; for example, 10 fields whose last nine are
        // empty still give 10 values, so the count check passes for blank notification slots.
        String[] value = reply.substring(head.length()).split(",", -1);
        if (value.length != count)
            return null;
        return value;
    }

    /**
     * 区切り文字(「:」「,」)を含まないか
     */
    private static boolean plain(String s) {
        // A value containing either delimiter would shift the fields the PLC reads, so such values
        // are refused.
        return s.indexOf(',') < 0 && s.indexOf(':') < 0;
    }

    /**
     * 2桁の数字
     */
    private static String two(int n) {
        // Numbers below 10 get a leading zero, so 7 becomes "07"; larger numbers are written
        // unchanged.
        return n < 10 ? "0" + n : Integer.toString(n);
    }
}
// end of file
