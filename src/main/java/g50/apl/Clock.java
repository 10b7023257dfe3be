/*
 * Reads and sets the device clock through the Clock command as six attributes, year down to
 * second. A read queries each attribute with "*", takes only the first response record and
 * validates the values with changeDateTime. A write sends the fields of a Calendar. Any runtime
 * error in either direction yields null.
 */
package g50.apl;

import g50.core.Attr;
import g50.core.AttrRecord;
import g50.core.HttpClient;
import g50.core.OpenDuet;

import java.util.Calendar;

/**
 * リモコン：Clock(本体の時計)<br>
 * 日時は属性Year、Month(1～12)、Day、Hour(0～23)、Minute、Secondで送受信します。
 */
public abstract class Clock extends OpenDuet {

    /**
     * Command name sent with every request made by this class.
     */
    private static final String CLOCK_NAME = "Clock";

    /**
     * 日時の属性名(年、月、日、時、分、秒の順)
     */
    private static final String[] NAME = { "Year", "Month", "Day", "Hour", "Minute", "Second" };

    /**
     * 本体の日時の取得<br>
     * @return 日時、失敗・不正な日時はnull
     */
    public static Calendar getDateTime(HttpClient httpClient) {
        try {
            AttrRecord request = new AttrRecord();
            for (int i = 0; i < NAME.length; i++)
                request.addElement(new Attr(NAME[i], "*"));
            AttrRecord[] response = getRequest(httpClient, CLOCK_NAME, new AttrRecord[] {request});
            if (response == null || response.length == 0)
                return null;
            String[] value = new String[NAME.length];
            for (int i = 0; i < NAME.length; i++)
                value[i] = response[0].getAttrVal(NAME[i]);
            return changeDateTime(value);
        } catch (RuntimeException e) {
        }
        return null;
    }

    /**
     * 本体の日時の設定<br>
     * @return "setResponse"、エラー内容、null:失敗
     */
    public static String setDateTime(HttpClient httpClient, Calendar clock) {
        if (clock == null)
            return null;
        try {
            // Calendar.MONTH counts from 0, so a March date gives 2 and is sent as "3".
            int[] field = {
                clock.get(Calendar.YEAR), clock.get(Calendar.MONTH) + 1, clock.get(Calendar.DAY_OF_MONTH),
                clock.get(Calendar.HOUR_OF_DAY), clock.get(Calendar.MINUTE), clock.get(Calendar.SECOND)
            };
            AttrRecord request = new AttrRecord();
            for (int i = 0; i < NAME.length; i++)
                request.addElement(new Attr(NAME[i], Integer.toString(field[i])));
            return setRequest(httpClient, CLOCK_NAME, new AttrRecord[] {request});
        } catch (RuntimeException e) {
        }
        return null;
    }

    /**
     * 日時の文字列を日時にします<br>
     * @param date {年, 月(1～12), 日, 時(0～23), 分, 秒}
     * @return 日時(ミリ秒0)、数字でない・ありえない日時はnull
     */
    public static Calendar changeDateTime(String[] date) {
        try {
            if (date == null || date.length != NAME.length)
                return null;
            Calendar clock = Calendar.getInstance();
            // clear() drops the current time, so unset fields, including milliseconds, are zero.
            clock.clear();
            clock.setLenient(false);
            // The month is reduced by one for Calendar; a null element or non-numeric text throws,
            // and the exception is caught below.
            clock.set(Integer.parseInt(date[0].trim()), Integer.parseInt(date[1].trim()) - 1, Integer.parseInt(date[2].trim()),
                Integer.parseInt(date[3].trim()), Integer.parseInt(date[4].trim()), Integer.parseInt(date[5].trim()));
            // With leniency off, getTime() throws on values such as month "2" with day "30", so
            // invalid dates return null instead of rolling over.
            clock.getTime();
            // Leniency is turned back on after validation, so later set or add calls on the
            // returned Calendar roll over normally.
            clock.setLenient(true);
            return clock;
        } catch (RuntimeException e) {
        }
        return null;
    }
}
// end of file
