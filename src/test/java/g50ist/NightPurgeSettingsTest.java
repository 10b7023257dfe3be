package g50ist;

import static g50ist.PageHost.*;
import static org.junit.jupiter.api.Assertions.*;

import g50.apl.NightPurge;
import g50.parts.NewAppletDialog;
import g50.parts.SpinnerNumber;
import org.junit.jupiter.api.Test;

class NightPurgeSettingsTest {

    static NightPurgeRecordPanel row(NightPurgeSettings a) throws Exception {
        return ((NightPurgeRecordPanel[][])panelField(a, "recordPanel"))[0][5];
    }

    static NightPurgeSettings open(PageHost host) throws Exception {
        return host.show(new NightPurgeSettings(), 800, 600);
    }

    /** Opens group 5's dialog, types start and end and presses OK. */
    static NightPurgeSettingsPanel edit(NightPurgeSettings a, String startHour, String endHour, String endMinute)
            throws Exception {
        NightPurgeSettingsPanel p = (NightPurgeSettingsPanel)panel(a);
        // The dialog opened here is kept in nightPurgeDialog. The start minute is left as it was.
        p.pressNightPurgeRecordPanel(row(a));
        NightPurgeDialog d = (NightPurgeDialog)field(p, "nightPurgeDialog");
        ((SpinnerNumber)field(d, "spinnerStartHour")).setText(startHour);
        ((SpinnerNumber)field(d, "spinnerEndHour")).setText(endHour);
        ((SpinnerNumber)field(d, "spinnerEndMinute")).setText(endMinute);
        // selectDialogOK either copies the times into the row or shows a message id in the page's
        // dialog.
        p.selectDialogOK(d);
        return p;
    }

    static String storedEnd(PageHost host) {
        return NightPurge.getNightPurgeTimeList(host.client(), 0)[5].getValue(4);
    }

    @Test
    void getShowsPurge() throws Exception {
        PageHost host = new PageHost("Maintenance");
        NightPurgeSettings a = open(host);
        assertTrue(row(a).isVisible());
        assertEquals("Vent 1", row(a).getGroupName());
        assertEquals("ON", row(a).getNightPurgeRecord().getValue(1));
        assertEquals("0111110", row(a).getNightPurgeTimeRecord().getValue(1));
        // Entry 4 of the time record is the end hour, seeded as 5.
        assertEquals("5", row(a).getNightPurgeTimeRecord().getValue(4));
        host.close(a);
    }

    @Test
    void setStoresEndTime() throws Exception {
        PageHost host = new PageHost("Maintenance");
        NightPurgeSettings a = open(host);
        edit(a, "02", "06", "15");
        // host.save presses Save and Yes, and 103 is the id after the set.
        assertEquals("103", host.save(a));
        assertEquals("6", storedEnd(host));
        assertEquals("26", NightPurge.getNightPurgeList(host.client(), 0)[5].getValue(2));
        // Entry 5 of the time record is the end minute, read on a page opened afresh.
        assertEquals("15", row(open(host)).getNightPurgeTimeRecord().getValue(5));
        host.close(a);
    }

    @Test
    void badTimesRefused() throws Exception {
        PageHost host = new PageHost("Maintenance");
        NightPurgeSettings a = open(host);
        // Start hour 25 is refused with message 1.
        NightPurgeSettingsPanel p = edit(a, "25", "06", "00");
        NewAppletDialog d = dialog(p);
        assertEquals("1", d.getName());
        // The message is closed with Center so the next edit starts with no message open.
        p.CenterButtonPress(d);
        // Start and end both at hour 2 are refused with message 2.
        edit(a, "02", "02", "30");
        assertEquals("2", d.getName());
        assertEquals("5", row(a).getNightPurgeTimeRecord().getValue(4));
        assertEquals("5", storedEnd(host));
        host.close(a);
    }
}
