/*
 * Reads and sets the thermo-off fan modes of indoor units by address. A plain read shows unit 1 as
 * OFF/LOW and unit 2 as SETVALUE, unit 3 hidden, dialog 1, and no cool mode at index 0. The set
 * test sets InitComFlag by reflection before waiting, then stores SETVALUE/OFF for unit 1 and
 * finds them in the address data and on a new page.
 */
package g50ist;

import static g50ist.PageHost.*;
import static org.junit.jupiter.api.Assertions.*;

import g50.apl.ThermoOffFan;
import org.junit.jupiter.api.Test;

class ThermoOffFanSettingsTest {

    static ThermoOffFanRecordPanel row(ThermoOffFanSettings a, int address) throws Exception {
        // Returns element [0][address] of the two-dimensional record panel array.
        return ((ThermoOffFanRecordPanel[][])panelField(a, "recordPanel"))[0][address];
    }

    @Test
    void getShowsTheIndoorUnitsAndTheLicenceRefusal() throws Exception {
        PageHost host = new PageHost("Maintenance");
        ThermoOffFanSettings a = host.show(new ThermoOffFanSettings(), 800, 600);
        assertEquals("OFF", row(a, 1).getCoolMode());
        assertEquals("LOW", row(a, 1).getHeatMode());
        assertEquals("SETVALUE", row(a, 2).getCoolMode());
        assertFalse(row(a, 3).isVisible());
        assertEquals("1", dialog(a).getName());
        // After the licence refusal, the panel's cool mode for index 0 is null.
        assertNull(((ThermoOffFanSettingsPanel)panel(a)).getThermoOffFanCoolMode(0));
        host.close(a);
    }

    /**
     * The set sits behind the page's licence check, which the first read runs once (InitComFlag).
     * The test begins behind it: the page takes the path of a read after that check.
     */
    @Test
    void setStoresTheModesAndShowsThemAfterReload() throws Exception {
        PageHost host = new PageHost("Maintenance");
        ThermoOffFanSettings a = host.open(new ThermoOffFanSettings(), 800, 600);
        java.lang.reflect.Field f = ThermoOffFanSettingsPanel.class.getDeclaredField("InitComFlag");
        f.setAccessible(true);
        f.set(panel(a), true);
        host.waitKick(a);
        row(a, 1).setCoolMode("SETVALUE");
        row(a, 1).setHeatMode("OFF");
        a.startKick(Settings.KICK_REQUEST_THERMO_OFF_FAN_SET);
        host.waitKick(a);
        assertEquals("103", dialog(a).getName());
        // The array has 51 slots so that index 1 can be asked; only slot 1 names the two mode
        // attributes, and the answer's [1] holds them in that order.
        String[][] q = new String[51][];
        q[1] = new String[] {ThermoOffFan.THERMO_OFF_FAN_COOL_MODE, ThermoOffFan.THERMO_OFF_FAN_HEAT_MODE};
        assertArrayEquals(new String[] {"SETVALUE", "OFF"}, ThermoOffFan.getAddressData(host.client(), 0, q)[1]);
        ThermoOffFanSettings b = host.show(new ThermoOffFanSettings(), 800, 600);
        assertEquals("SETVALUE", row(b, 1).getCoolMode());
        assertEquals("OFF", row(b, 1).getHeatMode());
        host.close(b);
    }
}
