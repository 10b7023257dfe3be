/*
 * Tests ETShiftSettings on a host logged in as Maintenance through the record panel at row 0,
 * index 51. Reading shows that row with mode ON and ends in dialog 1. Setting OFF and starting the
 * set kick directly, skipping Save and its confirmation, stores OFF for index 51, and a newly
 * opened page shows it.
 */
package g50ist;

import static g50ist.PageHost.*;
import static org.junit.jupiter.api.Assertions.*;

import g50.apl.ETShift;
import org.junit.jupiter.api.Test;

class ETShiftSettingsTest {

    static ETShiftRecordPanel row(ETShiftSettings a) throws Exception {
        return ((ETShiftRecordPanel[][])panelField(a, "recordPanel"))[0][51];
    }

    @Test
    void getShowsTheOutdoorUnitAndTheLicenceRefusal() throws Exception {
        PageHost host = new PageHost("Maintenance");
        ETShiftSettings a = host.show(new ETShiftSettings(), 800, 600);
        assertTrue(row(a).isVisible());
        assertEquals("ON", row(a).getMode());
        assertEquals("1", dialog(a).getName());
        host.close(a);
    }

    @Test
    void setStoresTheModeAndShowsItAfterReload() throws Exception {
        PageHost host = new PageHost("Maintenance");
        ETShiftSettings a = host.show(new ETShiftSettings(), 800, 600);
        row(a).setMode("OFF");
        a.startKick(Settings.KICK_REQUEST_ET_SHIFT_SET);
        host.waitKick(a);
        assertEquals("103", dialog(a).getName());
        assertEquals("OFF", ETShift.getETShiftList(host.client(), 0)[51].getValue(1));
        ETShiftSettings b = host.show(new ETShiftSettings(), 800, 600);
        assertEquals("OFF", row(b).getMode());
        host.close(b);
    }
}
