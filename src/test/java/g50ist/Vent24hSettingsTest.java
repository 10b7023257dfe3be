package g50ist;

import static org.junit.jupiter.api.Assertions.*;

import g50.apl.Mnet;
import g50.parts.NewAppletDialog;
import org.junit.jupiter.api.Test;

class Vent24hSettingsTest {

    static Object f(Object o, String name) throws Exception {
        return PageHost.field(o, name);
    }

    static Vent24hRecordPanel row(Vent24hSettings a, int group) throws Exception {
        return ((Vent24hRecordPanel[][])f(f(a, "MyPanel"), "recordPanel"))[0][group];
    }

    static Vent24hSettings open(PageHost host) throws Exception {
        Vent24hSettings a = host.open(new Vent24hSettings(), 800, 600);
        host.waitKick(a);
        return a;
    }

    static String stored(PageHost host) {
        String[][] q = new String[6][];
        q[5] = new String[] {"Vent24hMode"};
        return Mnet.getGroupData(host.client(), 0, q)[5][0];
    }

    /** Turns group 5 off and presses Save: switching off asks once more (dialog 1). */
    static NewAppletDialog turnOff(Vent24hSettings a) throws Exception {
        Vent24hSettingsPanel p = (Vent24hSettingsPanel)f(a, "MyPanel");
        row(a, 5).setData("OFF");
        p.PushPanelPress(f(p, "pushPanelSetRequest"));
        NewAppletDialog d = (NewAppletDialog)f(p, "appletDialog");
        assertEquals("1", d.getName());
        return d;
    }

    @Test
    void getShowsVentilationUnit() throws Exception {
        PageHost host = new PageHost();
        host.login("Maintenance");
        Vent24hSettings a = open(host);
        assertTrue(row(a, 5).isVisible());
        assertFalse(row(a, 1).isVisible());
        assertEquals("Vent 1", row(a, 5).getGroupName());
        assertEquals("ON", row(a, 5).getData());
        host.close(a);
    }

    @Test
    void setStoresOff() throws Exception {
        PageHost host = new PageHost();
        host.login("Maintenance");
        Vent24hSettings a = open(host);
        NewAppletDialog d = turnOff(a);
        d.PushPanelPress(f(d, "pushPanelLeft"));
        host.waitKick(a);
        assertEquals("103", d.getName());
        assertEquals("OFF", stored(host));
        assertEquals("OFF", row(open(host), 5).getData());
        host.close(a);
    }

    @Test
    void switchingOffRefusedAtTheQuestionSendsNothing() throws Exception {
        PageHost host = new PageHost();
        host.login("Maintenance");
        Vent24hSettings a = open(host);
        NewAppletDialog d = turnOff(a);
        d.PushPanelPress(f(d, "pushPanelRight"));
        host.waitKick(a);
        assertFalse(d.isVisible());
        assertEquals("ON", stored(host));
        host.close(a);
    }
}
