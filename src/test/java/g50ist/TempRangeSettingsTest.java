package g50ist;

import static org.junit.jupiter.api.Assertions.*;

import g50.apl.Mnet;
import g50.parts.NewAppletDialog;
import org.junit.jupiter.api.Test;

class TempRangeSettingsTest {

    static Object f(Object o, String name) throws Exception {
        return PageHost.field(o, name);
    }

    static TempRangePanel row(TempRangeSettings a, int group) throws Exception {
        return ((TempRangePanel[])f(f(a, "MyPanel"), "tempRangePanel"))[group];
    }

    static TempRangeSettings open(PageHost host) throws Exception {
        TempRangeSettings a = host.open(new TempRangeSettings(), 800, 600);
        host.waitKick(a);
        return a;
    }

    /** Presses Save and answers Yes, as the user does. */
    static void save(PageHost host, TempRangeSettings a) throws Exception {
        TempRangeSettingsPanel p = (TempRangeSettingsPanel)f(a, "MyPanel");
        p.PushPanelPress(f(p, "pushPanelSetRequest"));
        NewAppletDialog d = (NewAppletDialog)f(p, "appletDialog");
        d.PushPanelPress(f(d, "pushPanelLeft"));
        host.waitKick(a);
        assertEquals("103", d.getName());
    }

    static String stored(PageHost host, int group, String name) {
        String[][] q = new String[group + 1][];
        q[group] = new String[] {name};
        return Mnet.getGroupData(host.client(), 0, q)[group][0];
    }

    @Test
    void getShowsRanges() throws Exception {
        PageHost host = new PageHost();
        host.login("Maintenance");
        TempRangeSettings a = open(host);
        assertEquals("Office A", row(a, 1).getGroupName());
        assertArrayEquals(new String[] {"20.0", "28.0", "18.0", "26.0", "", ""}, row(a, 1).getMinMax());
        assertEquals("30.0", row(a, 2).getMinMax()[1]);
        host.close(a);
    }

    @Test
    void setStoresCoolMin() throws Exception {
        PageHost host = new PageHost();
        host.login("Maintenance");
        TempRangeSettings a = open(host);
        TempRangeSettingsPanel p = (TempRangeSettingsPanel)f(a, "MyPanel");
        p.tempRangePanelPress(row(a, 1));
        TempRangeDialog d = (TempRangeDialog)f(p, "rangeDialog");
        d.tempMinMaxPanelPress((TempMinMaxPanel)f(d, "tempPanelCool"), TempMinMaxPanelInterface.ACTION_MIN_UP);
        p.selectDialogOK(d);
        assertEquals("21.0", row(a, 1).getMinMax()[0]);
        save(host, a);
        assertEquals("21", stored(host, 1, "CoolMin"));
        assertEquals("21.0", row(open(host), 1).getMinMax()[0]);
        host.close(a);
    }

    @Test
    void rangeBeyondTheGroupLimitIsCut() throws Exception {
        PageHost host = new PageHost();
        host.login("Maintenance");
        TempRangeSettings a = open(host);
        TempRangeSettingsPanel p = (TempRangeSettingsPanel)f(a, "MyPanel");
        p.SelectPanelPress(((Object[])f(p, "selectPanelCopy"))[2]);
        p.SelectPanelPress(((Object[])f(p, "selectPanelPaste"))[3]);
        assertEquals("22.0", row(a, 3).getMinMax()[0]);
        assertEquals("26.0", row(a, 3).getMinMax()[1]);
        save(host, a);
        assertEquals("26", stored(host, 3, "CoolMax"));
        host.close(a);
    }
}
