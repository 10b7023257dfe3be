/*
 * Tests DateTimeSettings on a host logged in as Administrator, with a page opened at 640 by 440
 * before each test. The date spinners and the summer time checkbox are reached by name. The set
 * helper fills year, month and day, pushes Save and waits for the job. Only then are the dialog
 * and the controller's Clock and SummerTime data read. A valid date is stored and comes back after
 * reopening, while 31 February raises dialog 1 and leaves the controller's year unchanged.
 */
package g50ist;

import static g50ist.PageHost.*;
import static org.junit.jupiter.api.Assertions.*;

import g50.apl.Clock;
import g50.apl.SummerTime;
import g50.parts.NewAppletDialog;
import g50.parts.SpinnerNumber;

import java.awt.Checkbox;
import java.util.Calendar;
import java.util.Locale;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** DateTimeSettings: get 101 (clock, summer time), set 102, and a date that does not exist. */
class DateTimeSettingsTest {

    PageHost host;
    DateTimeSettings page;

    @BeforeEach
    void open() throws Exception {
        host = new PageHost("Administrator");
        page = host.show(new DateTimeSettings(), 640, 440);
    }

    @AfterEach
    void close() {
        host.close(page);
    }

    Object f(String name) throws Exception {
        return panelField(page, name);
    }

    SpinnerNumber sn(String name) throws Exception {
        return (SpinnerNumber)f(name);
    }

    /**
     * Fills the spinners in year, month, day order, then pushes Save and waits for any kick it
     * started.
     */
    void set(int y, int mo, int d) throws Exception {
        sn("snYear").set(y);
        sn("snMonth").set(mo);
        sn("snDay").set(d);
        push(page, "pushPanelSetRequest");
        host.waitKick(page);
    }

    @Test
    void getShowsClockAndSummerTime() throws Exception {
        // The clock read at open follows the current date, so the year is checked against today's
        // year rather than a fixed one.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), sn("snYear").get().intValue());
        assertTrue(((Checkbox)f("checkboxSummerTime")).getState());
        // The summer time start comes back from the panel as five strings in the page's own field
        // order.
        assertArrayEquals(new String[] {"3", "30", "2", "0", "60"},
            ((DateTimeSettingsPanel)panel(page)).getDateTime1());
    }

    @Test
    void setStoresAndShowsAfterReload() throws Exception {
        // The hour is set before the helper runs, so the stored time carries 12 as its hour.
        sn("snHour").set(12);
        ((Checkbox)f("checkboxSummerTime")).setState(false);
        set(2030, 6, 15);
        assertEquals("103", dialog(page).getName());
        Calendar c = Clock.getDateTime(host.client());
        assertEquals(2030, c.get(Calendar.YEAR));
        // Calendar counts months from 0, so June entered as 6 reads back as 5.
        assertEquals(5, c.get(Calendar.MONTH));
        assertEquals(12, c.get(Calendar.HOUR_OF_DAY));
        // With summer time turned off, the stored country code is empty.
        assertEquals("", SummerTime.getData(host.client(), new String[] {"CountryCode"})[0]);
        page = host.reopen(page, 640, 440);
        assertEquals(2030, sn("snYear").get().intValue());
        assertEquals(15, sn("snDay").get().intValue());
        assertFalse(((Checkbox)f("checkboxSummerTime")).getState());
    }

    @Test
    void missingDateSendsNothing() throws Exception {
        set(2030, 2, 31);
        NewAppletDialog d = dialog(page);
        assertEquals("1", d.getName());
        assertEquals(ResourceBundle.getBundle("g50ist.resource.DateTime", Locale.US).getString("Resource_SetCorrectDateTime"),
            field(d, "strMessage"));
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), Clock.getDateTime(host.client()).get(Calendar.YEAR));
    }
}
