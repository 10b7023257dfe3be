/*
 * Tests the setback page's read and save paths. A read shows start hour 8, end hour 18 and each
 * group's limits. A save first asks once (dialog 101), and only the left button on that dialog
 * writes the start hour and group 1's bottom and top. An end hour typed as 25 is refused with
 * dialog 1 and nothing is stored.
 */
package g50ist;

import static g50ist.PageHost.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;

import g50.apl.SetbackControl;
import g50.apl.SetbackControlRecord;
import g50.parts.SpinnerNumber;
import org.junit.jupiter.api.Test;

class SetbackSettingsTest {

    /**
     * Returns element [0][group] of the two-dimensional RecordPanel array; these tests use groups
     * 1, 2 and 5 of the first row.
     */
    static SetbackRecordPanel row(SetbackSettings a, int group) throws Exception {
        return ((SetbackRecordPanel[][])panelField(a, "RecordPanel"))[0][group];
    }

    /**
     * The dialog's name is the number of the message it shows, such as "1", "101" or "103", so
     * tests compare names instead of texts.
     */
    static String dialog(SetbackSettings a) throws Exception {
        return ((Component)panelField(a, "AppletDialog")).getName();
    }

    /** Presses the page's save button as the user does. */
    static void save(SetbackSettings a) throws Exception {
        push(a, "PushPanelSetRequest");
    }

    static SetbackSettings open(PageHost host) throws Exception {
        return host.show(new SetbackSettings(), 800, 600);
    }

    @Test
    void getShowsTimesAndGroupTemperatures() throws Exception {
        PageHost host = new PageHost("Administrator");
        SetbackSettings a = open(host);
        assertEquals(8, ((SpinnerNumber)panelField(a, "SpinnerNumberStartHour")).get());
        assertEquals(18, ((SpinnerNumber)panelField(a, "SpinnerNumberEndHour")).get());
        assertEquals("Office A", ((java.awt.Label)field(row(a, 1), "labelGroupName")).getText());
        assertEquals("18.0", row(a, 1).getBottom());
        assertEquals("27.0", row(a, 2).getTop());
        assertTrue(row(a, 5).isVisible());
        host.close(a);
    }

    @Test
    void setStoresTimesAndTemperaturesAndShowsThemAfterReload() throws Exception {
        PageHost host = new PageHost("Maintenance");
        SetbackSettings a = open(host);
        ((SpinnerNumber)panelField(a, "SpinnerNumberStartHour")).set(9);
        row(a, 1).setBottomTop("19.0", "26.0");
        save(a);
        assertEquals("101", dialog(a));
        ((SetbackSettingsPanel)panel(a)).LeftButtonPress(panelField(a, "AppletDialog"));
        host.waitKick(a);
        assertEquals("103", dialog(a));
        // Element 1 of getStartEnd holds the start hour here, and element 3 holds the end hour,
        // which the out-of-range test reads.
        assertEquals("9", SetbackControl.getStartEnd(host.client())[1]);
        SetbackControlRecord r = SetbackControl.getSetbackControlList(host.client(), 0)[1];
        assertEquals("19.0", r.getValue(SetbackControlRecord.BOTTOM_TEMP_I));
        assertEquals("26.0", r.getValue(SetbackControlRecord.TOP_TEMP_I));
        SetbackSettings b = open(host);
        assertEquals(9, ((SpinnerNumber)panelField(b, "SpinnerNumberStartHour")).get());
        assertEquals("19.0", row(b, 1).getBottom());
        host.close(b);
    }

    @Test
    void anHourOutOfRangeIsRefusedAndNothingSent() throws Exception {
        PageHost host = new PageHost("Maintenance");
        SetbackSettings a = open(host);
        ((SpinnerNumber)panelField(a, "SpinnerNumberEndHour")).setText("25");
        save(a);
        assertEquals("1", dialog(a));
        assertEquals("18", SetbackControl.getStartEnd(host.client())[3]);
        host.close(a);
    }
}
