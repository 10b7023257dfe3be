package g50ist;

import static g50ist.PageHost.*;
import static org.junit.jupiter.api.Assertions.*;

import g50.apl.SensibleControl;
import g50.apl.SensibleControlRecord;
import org.junit.jupiter.api.Test;

class SensibleSettingsTest {

    /**
     * Both tests look only at element 51 of the page's record panel array, the same index they
     * read back from SensibleControl's list.
     */
    static SensibleRecordPanel row(SensibleSettings a) throws Exception {
        return ((SensibleRecordPanel[])panelField(a, "recordPanel"))[51];
    }

    @Test
    void getShowsTheOutdoorUnitAndTheLicenceRefusal() throws Exception {
        PageHost host = new PageHost("Maintenance");
        SensibleSettings a = host.show(new SensibleSettings(), 800, 600);
        assertTrue(row(a).isVisible());
        assertEquals("PERMIT", row(a).getMode());
        assertEquals("LOW", row(a).getLevel());
        assertEquals("1", dialog(a).getName());
        host.close(a);
    }

    @Test
    void setStoresModeAndLevelAndShowsThemAfterReload() throws Exception {
        PageHost host = new PageHost("Maintenance");
        SensibleSettings a = host.show(new SensibleSettings(), 800, 600);
        row(a).setMode("PROHIBIT");
        row(a).setLevel("HIGH");
        // The set is started by a kick rather than a button press, and the checks after waitKick
        // rely on that request having completed.
        a.startKick(Settings.KICK_REQUEST_SENSIBLE_SET);
        host.waitKick(a);
        assertEquals("103", dialog(a).getName());
        SensibleControlRecord r = SensibleControl.getSensibleControlList(host.client())[51];
        assertEquals("PROHIBIT", r.getValue(SensibleControlRecord.MODE_I));
        assertEquals("HIGH", r.getValue(SensibleControlRecord.LEVEL_I));
        SensibleSettings b = host.show(new SensibleSettings(), 800, 600);
        assertEquals("PROHIBIT", row(b).getMode());
        assertEquals("HIGH", row(b).getLevel());
        host.close(b);
    }
}
