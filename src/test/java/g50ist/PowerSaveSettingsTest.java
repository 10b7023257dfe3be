package g50ist;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;

import g50.apl.PowerSave;
import g50.apl.PowerSaveRecord;
import org.junit.jupiter.api.Test;

class PowerSaveSettingsTest {

    static PowerSaveRecordPanel row(PowerSaveSettings a) throws Exception {
        return ((PowerSaveRecordPanel[][])PageHost.field(PageHost.field(a, "MyPanel"), "recordPanel"))[0][51];
    }

    static String dialog(PowerSaveSettings a) throws Exception {
        return ((Component)PageHost.field(PageHost.field(a, "MyPanel"), "appletDialog")).getName();
    }

    @Test
    void getShowsTheOutdoorUnitAndTheLicenceRefusal() throws Exception {
        PageHost host = new PageHost();
        host.login("Maintenance");
        PowerSaveSettings a = host.open(new PowerSaveSettings(), 800, 600);
        host.waitKick(a);
        assertTrue(row(a).isVisible());
        assertEquals("ON", row(a).getMode());
        assertEquals("MID", row(a).getLevel());
        assertEquals("1", dialog(a));
        host.close(a);
    }

    @Test
    void setStoresModeAndLevelAndShowsThemAfterReload() throws Exception {
        PageHost host = new PageHost();
        host.login("Maintenance");
        PowerSaveSettings a = host.open(new PowerSaveSettings(), 800, 600);
        host.waitKick(a);
        row(a).setMode("OFF");
        row(a).setLevel("HIGH");
        a.startKick(PowerSaveSettings.KR_SET_REQUEST);
        host.waitKick(a);
        assertEquals("103", dialog(a));
        PowerSaveRecord r = PowerSave.getPowerSaveList(host.client(), 0)[51];
        assertEquals("OFF", r.getValue(PowerSaveRecord.MODE_I));
        assertEquals("HIGH", r.getValue(PowerSaveRecord.LEVEL_I));
        PowerSaveSettings b = host.open(new PowerSaveSettings(), 800, 600);
        host.waitKick(b);
        assertEquals("OFF", row(b).getMode());
        assertEquals("HIGH", row(b).getLevel());
        host.close(b);
    }
}
