package g50ist;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;

import g50.apl.ETShift;
import org.junit.jupiter.api.Test;

class ETShiftSettingsTest {

    static ETShiftRecordPanel row(ETShiftSettings a) throws Exception {
        return ((ETShiftRecordPanel[][])PageHost.field(PageHost.field(a, "MyPanel"), "recordPanel"))[0][51];
    }

    static String dialog(ETShiftSettings a) throws Exception {
        return ((Component)PageHost.field(PageHost.field(a, "MyPanel"), "appletDialog")).getName();
    }

    @Test
    void getShowsTheOutdoorUnitAndTheLicenceRefusal() throws Exception {
        PageHost host = new PageHost();
        host.login("Maintenance");
        ETShiftSettings a = host.open(new ETShiftSettings(), 800, 600);
        host.waitKick(a);
        assertTrue(row(a).isVisible());
        assertEquals("ON", row(a).getMode());
        assertEquals("1", dialog(a));
        host.close(a);
    }

    @Test
    void setStoresTheModeAndShowsItAfterReload() throws Exception {
        PageHost host = new PageHost();
        host.login("Maintenance");
        ETShiftSettings a = host.open(new ETShiftSettings(), 800, 600);
        host.waitKick(a);
        row(a).setMode("OFF");
        a.startKick(Settings.KICK_REQUEST_ET_SHIFT_SET);
        host.waitKick(a);
        assertEquals("103", dialog(a));
        assertEquals("OFF", ETShift.getETShiftList(host.client(), 0)[51].getValue(1));
        ETShiftSettings b = host.open(new ETShiftSettings(), 800, 600);
        host.waitKick(b);
        assertEquals("OFF", row(b).getMode());
        host.close(b);
    }
}
