package g50ist;

import static org.junit.jupiter.api.Assertions.*;

import java.applet.Applet;
import java.awt.Choice;

import g50.apl.EnergyManagement;
import g50.apl.SystemData;
import g50.parts.PanelSelector;
import org.junit.jupiter.api.Test;

class EnergyManagementSettingsTest {

    static Object f(Object o, String name) throws Exception {
        return PageHost.field(o, name);
    }

    static EnergyManagementSettingsPanel open(PageHost host) throws Exception {
        EnergyManagementSettings a = host.open(new EnergyManagementSettings(), 1000, 460);
        host.waitKick(a);
        EnergyManagementSettingsPanel p = (EnergyManagementSettingsPanel)f(a, "MyPanel");
        MailSettingsTest.press(p, "1", "Center"); // the licence notice: energy management is not licensed
        return p;
    }

    static UnitSourceRecordPanel row(Object p, int address) throws Exception {
        return ((UnitSourceRecordPanel[])f(p, "recordPanel"))[address];
    }

    @Test
    void getShowsSensorTimeSourceAndUnitSources() throws Exception {
        PageHost host = new PageHost();
        host.login("Maintenance");
        EnergyManagementSettingsPanel p = open(host);
        assertEquals("10-1", p.getOutTempAdrs());
        assertTrue(((Choice)f(p, "choiceOutTempAdrs")).getSelectedItem().endsWith("10-1 Server room"));
        assertEquals("THERMO_ON", p.getTimeSource());
        assertEquals("Office A", ((java.awt.Label)f(row(p, 1), "labelGroupName")).getText());
        assertEquals("11-1", row(p, 1).getUnitSource().getValue(1));
        assertFalse(row(p, 6).isEnabled());
        host.close((Applet)p.getParent());
    }

    @Test
    void setStoresTimeSourceSensorAndUnitSource() throws Exception {
        PageHost host = new PageHost();
        host.login("Maintenance");
        EnergyManagementSettingsPanel p = open(host);
        ((Choice)f(p, "choiceOutTempAdrs")).select(0);
        ((PanelSelector)f(p, "panelSelectorTimeSource")).setSelectNo(0);
        ((Choice)f(row(p, 3), "choiceUnitSource")).select(1);
        p.PushPanelPress(f(p, "pushPanelSetRequest"));
        MailSettingsTest.press(p, "101", "Left");
        host.waitKick((Applet)p.getParent());
        MailSettingsTest.press(p, "103", "Center");
        assertEquals("FAN_ON", EnergyManagement.getData(host.client(), new String[] {"TimeSource"})[0]);
        assertEquals("", SystemData.getData(host.client(), new String[] {"OutTempAdrs"})[0]);
        assertEquals("00-1", EnergyManagement.getUnitSourceList(host.client())[3].getValue(1));

        ((Applet)p.getParent()).destroy();
        host.frame.dispose();
        p = open(host);
        assertEquals("FAN_ON", p.getTimeSource());
        assertEquals("", p.getOutTempAdrs());
        assertEquals("00-1", row(p, 3).getUnitSource().getValue(1));
        host.close((Applet)p.getParent());
    }
}
