/*
 * Tests EnergyManagementSettings on a host logged in as Maintenance through its panel, after open
 * has dismissed the licence notice. Reading checks the outdoor temperature sensor, the time source
 * and the per-group unit source rows. Saving changes all three and answers confirm 101 with Left
 * and result 103 with Center. Then it reads EnergyManagement and SystemData back from the
 * controller. The first applet is dropped before the page is opened again, so the second open
 * reads only what was stored.
 */
package g50ist;

import static g50ist.PageHost.*;
import static org.junit.jupiter.api.Assertions.*;

import java.applet.Applet;
import java.awt.Choice;

import g50.apl.EnergyManagement;
import g50.apl.SystemData;
import g50.parts.PanelSelector;
import org.junit.jupiter.api.Test;

class EnergyManagementSettingsTest {

    static EnergyManagementSettingsPanel open(PageHost host) throws Exception {
        EnergyManagementSettings a = host.show(new EnergyManagementSettings(), 1000, 460);
        answer(a, "1", "Center"); // the licence notice: energy management is not licensed
        return (EnergyManagementSettingsPanel)panel(a);
    }

    /**
     * recordPanel is indexed by group address; row 1 is group Office A and row 6 is shown
     * disabled.
     */
    static UnitSourceRecordPanel row(Object p, int address) throws Exception {
        return ((UnitSourceRecordPanel[])field(p, "recordPanel"))[address];
    }

    @Test
    void getShowsSensorTimeSourceAndUnitSources() throws Exception {
        PageHost host = new PageHost("Maintenance");
        EnergyManagementSettingsPanel p = open(host);
        assertEquals("10-1", p.getOutTempAdrs());
        // The choice item ends with the sensor's address and name, while getOutTempAdrs gives the
        // address alone.
        assertTrue(((Choice)field(p, "choiceOutTempAdrs")).getSelectedItem().endsWith("10-1 Server room"));
        assertEquals("THERMO_ON", p.getTimeSource());
        assertEquals("Office A", ((java.awt.Label)field(row(p, 1), "labelGroupName")).getText());
        assertEquals("11-1", row(p, 1).getUnitSource().getValue(1));
        assertFalse(row(p, 6).isEnabled());
        // The applet is the panel's parent, so that is what the host closes.
        host.close((Applet)p.getParent());
    }

    @Test
    void setStoresTimeSourceSensorAndUnitSource() throws Exception {
        PageHost host = new PageHost("Maintenance");
        EnergyManagementSettingsPanel p = open(host);
        ((Choice)field(p, "choiceOutTempAdrs")).select(0);
        ((PanelSelector)field(p, "panelSelectorTimeSource")).setSelectNo(0);
        ((Choice)field(row(p, 3), "choiceUnitSource")).select(1);
        // Choice item 0 clears the sensor, stored as an empty OutTempAdrs; selector 0 is FAN_ON;
        // item 1 of row 3's choice is unit source 00-1, as the reads below show.
        push(p, "pushPanelSetRequest");
        answer(p, "101", "Left");
        host.waitKick((Applet)p.getParent());
        answer(p, "103", "Center");
        assertEquals("FAN_ON", EnergyManagement.getData(host.client(), new String[] {"TimeSource"})[0]);
        assertEquals("", SystemData.getData(host.client(), new String[] {"OutTempAdrs"})[0]);
        assertEquals("00-1", EnergyManagement.getUnitSourceList(host.client())[3].getValue(1));
        assertNull(EnergyManagement.getUnitSourceList(host.client())[4]); // left blank: no record

        host.drop((Applet)p.getParent());
        p = open(host);
        assertEquals("FAN_ON", p.getTimeSource());
        assertEquals("", p.getOutTempAdrs());
        assertEquals("00-1", row(p, 3).getUnitSource().getValue(1));
        host.close((Applet)p.getParent());
    }
}
