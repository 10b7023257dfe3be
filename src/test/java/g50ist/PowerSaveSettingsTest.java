/*
 * Tests the power save page's record at index 51 of the first block of recordPanel. Seeded data
 * shows mode ON and level MID, with licence dialog 1 over the page. A set is started directly with
 * startKick(KR_SET_REQUEST), without Save and its question, then checked in PowerSave and on a
 * second page.
 */
package g50ist;

import static g50ist.PageHost.*;
import static org.junit.jupiter.api.Assertions.*;

import g50.apl.PowerSave;
import g50.apl.PowerSaveRecord;
import org.junit.jupiter.api.Test;

class PowerSaveSettingsTest {

    static PowerSaveRecordPanel row(PowerSaveSettings a) throws Exception {
        return ((PowerSaveRecordPanel[][])panelField(a, "recordPanel"))[0][51];
    }

    @Test
    void getShowsTheOutdoorUnitAndTheLicenceRefusal() throws Exception {
        PageHost host = new PageHost("Maintenance");
        PowerSaveSettings a = host.show(new PowerSaveSettings(), 800, 600);
        assertTrue(row(a).isVisible());
        assertEquals("ON", row(a).getMode());
        assertEquals("MID", row(a).getLevel());
        // The page ends its read with dialog 1, the licence refusal, while the record is still
        // shown behind it.
        assertEquals("1", dialog(a).getName());
        host.close(a);
    }

    @Test
    void setStoresModeAndLevelAndShowsThemAfterReload() throws Exception {
        PageHost host = new PageHost("Maintenance");
        PowerSaveSettings a = host.show(new PowerSaveSettings(), 800, 600);
        row(a).setMode("OFF");
        row(a).setLevel("HIGH");
        // The set kick is started directly, so no confirmation dialog has to be answered.
        a.startKick(PowerSaveSettings.KR_SET_REQUEST);
        host.waitKick(a);
        // 103 is the dialog id after a completed set.
        assertEquals("103", dialog(a).getName());
        PowerSaveRecord r = PowerSave.getPowerSaveList(host.client(), 0)[51];
        assertEquals("OFF", r.getValue(PowerSaveRecord.MODE_I));
        assertEquals("HIGH", r.getValue(PowerSaveRecord.LEVEL_I));
        PowerSaveSettings b = host.show(new PowerSaveSettings(), 800, 600);
        assertEquals("OFF", row(b).getMode());
        assertEquals("HIGH", row(b).getLevel());
        host.close(b);
    }
}
