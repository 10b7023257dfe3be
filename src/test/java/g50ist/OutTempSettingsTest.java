package g50ist;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Choice;
import java.awt.Component;
import java.awt.Label;

import g50.apl.OutTempControl;
import g50.apl.SystemData;
import g50.parts.PanelSelector;
import org.junit.jupiter.api.Test;

class OutTempSettingsTest {

    static Object panel(OutTempSettings a, String name) throws Exception {
        return PageHost.field(PageHost.field(a, "MyPanel"), name);
    }

    static OutTempRecordPanel row(OutTempSettings a, int group) throws Exception {
        return ((OutTempRecordPanel[][])panel(a, "recordPanel"))[0][group];
    }

    static OutTempSettings open(PageHost host) throws Exception {
        OutTempSettings a = host.open(new OutTempSettings(), 800, 600);
        host.waitKick(a);
        return a;
    }

    @Test
    void getShowsSensorAndGroups() throws Exception {
        PageHost host = new PageHost();
        host.login("Maintenance");
        OutTempSettings a = open(host);
        assertEquals("Address 10-1 Server room", ((Choice)panel(a, "choiceOutTempAdrs")).getSelectedItem());
        assertEquals("Office A", ((Label)PageHost.field(row(a, 1), "labelGroupName")).getText());
        assertEquals("2", row(a, 1).getControlTemp());
        assertEquals("1", row(a, 2).getControlTemp());
        assertFalse(row(a, 5).isEnabled());
        host.close(a);
    }

    @Test
    void setStoresSensorAndControlTemps() throws Exception {
        PageHost host = new PageHost();
        host.login("Maintenance");
        OutTempSettings a = open(host);
        ((Choice)panel(a, "choiceOutTempAdrs")).select(0);
        ((PanelSelector)PageHost.field(row(a, 3), "panelSelectorControlTemp")).setSelectNo(4);
        OutTempSettingsPanel p = (OutTempSettingsPanel)PageHost.field(a, "MyPanel");
        p.PushPanelPress(panel(a, "pushPanelSetRequest"));
        Component dialog = (Component)panel(a, "appletDialog");
        p.LeftButtonPress(dialog);
        host.waitKick(a);
        assertEquals("103", PageHost.settled(dialog, "102"));
        assertEquals("", SystemData.getData(host.client(), new String[] {"OutTempAdrs"})[0]);
        assertEquals("4", OutTempControl.getOutTempControlList(host.client(), 0)[3].getValue(1));
        a = open(host);
        assertEquals(0, ((Choice)panel(a, "choiceOutTempAdrs")).getSelectedIndex());
        assertEquals("4", row(a, 3).getControlTemp());
        assertEquals("2", row(a, 1).getControlTemp());
        host.close(a);
    }
}
