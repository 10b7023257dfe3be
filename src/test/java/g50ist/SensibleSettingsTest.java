package g50ist;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;

import g50.apl.SensibleControl;
import g50.apl.SensibleControlRecord;
import org.junit.jupiter.api.Test;

class SensibleSettingsTest {

    static SensibleRecordPanel row(SensibleSettings a) throws Exception {
        return ((SensibleRecordPanel[])PageHost.field(PageHost.field(a, "MyPanel"), "recordPanel"))[51];
    }

    static String dialog(SensibleSettings a) throws Exception {
        return ((Component)PageHost.field(PageHost.field(a, "MyPanel"), "appletDialog")).getName();
    }

    @Test
    void getShowsTheOutdoorUnitAndTheLicenceRefusal() throws Exception {
        PageHost host = new PageHost();
        host.login("Maintenance");
        SensibleSettings a = host.open(new SensibleSettings(), 800, 600);
        host.waitKick(a);
        assertTrue(row(a).isVisible());
        assertEquals("PERMIT", row(a).getMode());
        assertEquals("LOW", row(a).getLevel());
        assertEquals("1", dialog(a));
        host.close(a);
    }

    @Test
    void setStoresModeAndLevelAndShowsThemAfterReload() throws Exception {
        PageHost host = new PageHost();
        host.login("Maintenance");
        SensibleSettings a = host.open(new SensibleSettings(), 800, 600);
        host.waitKick(a);
        row(a).setMode("PROHIBIT");
        row(a).setLevel("HIGH");
        a.startKick(Settings.KICK_REQUEST_SENSIBLE_SET);
        host.waitKick(a);
        assertEquals("103", dialog(a));
        SensibleControlRecord r = SensibleControl.getSensibleControlList(host.client())[51];
        assertEquals("PROHIBIT", r.getValue(SensibleControlRecord.MODE_I));
        assertEquals("HIGH", r.getValue(SensibleControlRecord.LEVEL_I));
        SensibleSettings b = host.open(new SensibleSettings(), 800, 600);
        host.waitKick(b);
        assertEquals("PROHIBIT", row(b).getMode());
        assertEquals("HIGH", row(b).getLevel());
        host.close(b);
    }
}
