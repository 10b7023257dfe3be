package g50ist;

import static org.junit.jupiter.api.Assertions.*;

import g50.apl.NightPurge;
import g50.parts.NewAppletDialog;
import g50.parts.SpinnerNumber;
import org.junit.jupiter.api.Test;

class NightPurgeSettingsTest {

    static Object f(Object o, String name) throws Exception {
        return PageHost.field(o, name);
    }

    static NightPurgeRecordPanel row(NightPurgeSettings a) throws Exception {
        return ((NightPurgeRecordPanel[][])f(f(a, "MyPanel"), "recordPanel"))[0][5];
    }

    static NightPurgeSettings open(PageHost host) throws Exception {
        NightPurgeSettings a = host.open(new NightPurgeSettings(), 800, 600);
        host.waitKick(a);
        return a;
    }

    /** Opens group 5's dialog, types start and end and presses OK. */
    static NightPurgeSettingsPanel edit(NightPurgeSettings a, String startHour, String endHour, String endMinute)
            throws Exception {
        NightPurgeSettingsPanel p = (NightPurgeSettingsPanel)f(a, "MyPanel");
        p.pressNightPurgeRecordPanel(row(a));
        NightPurgeDialog d = (NightPurgeDialog)f(p, "nightPurgeDialog");
        ((SpinnerNumber)f(d, "spinnerStartHour")).setText(startHour);
        ((SpinnerNumber)f(d, "spinnerEndHour")).setText(endHour);
        ((SpinnerNumber)f(d, "spinnerEndMinute")).setText(endMinute);
        p.selectDialogOK(d);
        return p;
    }

    static String storedEnd(PageHost host) {
        return NightPurge.getNightPurgeTimeList(host.client(), 0)[5].getValue(4);
    }

    @Test
    void getShowsPurge() throws Exception {
        PageHost host = new PageHost();
        host.login("Maintenance");
        NightPurgeSettings a = open(host);
        assertTrue(row(a).isVisible());
        assertEquals("Vent 1", row(a).getGroupName());
        assertEquals("ON", row(a).getNightPurgeRecord().getValue(1));
        assertEquals("0111110", row(a).getNightPurgeTimeRecord().getValue(1));
        assertEquals("5", row(a).getNightPurgeTimeRecord().getValue(4));
        host.close(a);
    }

    @Test
    void setStoresEndTime() throws Exception {
        PageHost host = new PageHost();
        host.login("Maintenance");
        NightPurgeSettings a = open(host);
        NightPurgeSettingsPanel p = edit(a, "02", "06", "15");
        p.PushPanelPress(f(p, "pushPanelSetRequest"));
        NewAppletDialog d = (NewAppletDialog)f(p, "appletDialog");
        d.PushPanelPress(f(d, "pushPanelLeft"));
        host.waitKick(a);
        assertEquals("103", d.getName());
        assertEquals("6", storedEnd(host));
        assertEquals("26", NightPurge.getNightPurgeList(host.client(), 0)[5].getValue(2));
        assertEquals("15", row(open(host)).getNightPurgeTimeRecord().getValue(5));
        host.close(a);
    }

    @Test
    void badTimesRefused() throws Exception {
        PageHost host = new PageHost();
        host.login("Maintenance");
        NightPurgeSettings a = open(host);
        NightPurgeSettingsPanel p = edit(a, "25", "06", "00");
        NewAppletDialog d = (NewAppletDialog)f(p, "appletDialog");
        assertEquals("1", d.getName());
        p.CenterButtonPress(d);
        edit(a, "02", "02", "30");
        assertEquals("2", d.getName());
        assertEquals("5", row(a).getNightPurgeTimeRecord().getValue(4));
        assertEquals("5", storedEnd(host));
        host.close(a);
    }
}
