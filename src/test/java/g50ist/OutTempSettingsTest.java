package g50ist;

import static g50ist.PageHost.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Choice;
import java.awt.Label;

import g50.apl.OutTempControl;
import g50.apl.SystemData;
import g50.parts.NewAppletDialog;
import g50.parts.PanelSelector;
import org.junit.jupiter.api.Test;

class OutTempSettingsTest {

    static OutTempRecordPanel row(OutTempSettings a, int group) throws Exception {
        return ((OutTempRecordPanel[][])panelField(a, "recordPanel"))[0][group];
    }

    static OutTempSettings open(PageHost host) throws Exception {
        return host.show(new OutTempSettings(), 800, 600);
    }

    @Test
    void getShowsSensorAndGroups() throws Exception {
        PageHost host = new PageHost("Maintenance");
        OutTempSettings a = open(host);
        assertEquals("Address 10-1 Server room", ((Choice)panelField(a, "choiceOutTempAdrs")).getSelectedItem());
        assertEquals("Office A", ((Label)field(row(a, 1), "labelGroupName")).getText());
        assertEquals("2", row(a, 1).getControlTemp());
        assertEquals("1", row(a, 2).getControlTemp());
        // Group 5's row is disabled in the seed.
        assertFalse(row(a, 5).isEnabled());
        host.close(a);
    }

    @Test
    void setStoresSensorAndControlTemps() throws Exception {
        PageHost host = new PageHost("Maintenance");
        OutTempSettings a = open(host);
        ((Choice)panelField(a, "choiceOutTempAdrs")).select(0);
        ((PanelSelector)field(row(a, 3), "panelSelectorControlTemp")).setSelectNo(4);
        push(a, "pushPanelSetRequest");
        NewAppletDialog d = dialog(a);
        ((OutTempSettingsPanel)panel(a)).LeftButtonPress(d);
        host.waitKick(a);
        // settled waits past 102 and the page must end on 103.
        assertEquals("103", settled(d, "102"));
        assertEquals("", SystemData.getData(host.client(), new String[] {"OutTempAdrs"})[0]);
        assertEquals("4", OutTempControl.getOutTempControlList(host.client(), 0)[3].getValue(1));
        a = open(host);
        assertEquals(0, ((Choice)panelField(a, "choiceOutTempAdrs")).getSelectedIndex());
        assertEquals("4", row(a, 3).getControlTemp());
        // Group 1 keeps its seeded value, so only the changed row was written.
        assertEquals("2", row(a, 1).getControlTemp());
        host.close(a);
    }
}
