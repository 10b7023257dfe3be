/*
 * Tests GroupSettings on a host logged in as Maintenance. Group names and unit panels are read at
 * open. A renamed group saved through host.save shows in the controller's M-NET list and in a new
 * page. The unit dialog refuses a switch of group 1 from AC to DC. Widgets are private arrays
 * reached by name, with row 0 indexed by group number.
 */
package g50ist;

import static g50ist.PageHost.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Checkbox;
import java.awt.TextField;
import java.awt.event.ItemEvent;

import g50.apl.ControlGroup;
import g50.parts.NewAppletDialog;
import org.junit.jupiter.api.Test;

/**
 * GroupSettings: group names and units from the stand-in (301), a changed name saved (302),
 * and the unit dialog refusing a change of unit type.
 */
class GroupSettingsTest {

    static TextField name(GroupSettings a, int group) throws Exception {
        return ((TextField[][])panelField(a, "textFieldName"))[0][group];
    }

    static GroupSettings open(PageHost host) throws Exception {
        return host.show(new GroupSettings(), 800, 600);
    }

    @Test
    void getShowsGroups() throws Exception {
        PageHost host = new PageHost("Maintenance");
        GroupSettings a = open(host);
        assertEquals("Office A", name(a, 1).getText());
        assertEquals("Vent 1", name(a, 5).getText());
        ClickICPanel ic = ((ClickICPanel[][])panelField(a, "clickICPanel"))[0][3];
        // Group 3's unit panel lists unit 3 first.
        assertEquals(Integer.valueOf(3), ic.getNumber().firstElement());
        host.close(a);
    }

    @Test
    void setStoresName() throws Exception {
        PageHost host = new PageHost("Maintenance");
        GroupSettings a = open(host);
        name(a, 2).setText("Office X");
        assertEquals("103", host.save(a));
        assertEquals("Office X", ControlGroup.getMnetList(host.client(), 0)[2].getValue(1));
        assertEquals("Office X", name(open(host), 2).getText());
        host.close(a);
    }

    @Test
    void unitTypeChangeRefused() throws Exception {
        PageHost host = new PageHost("Maintenance");
        GroupSettings a = open(host);
        GroupSettingsPanel p = (GroupSettingsPanel)panel(a);
        // Pressing group 1's unit panel opens the unit dialog for that group.
        p.clickPanelPress(((ClickICPanel[][])field(p, "clickICPanel"))[0][1]);
        SelectUnitPanel s = (SelectUnitPanel)field(p, "selectUnitPanel");
        Checkbox dc = (Checkbox)field(s, "checkboxDC");
        dc.setState(true);
        // An AWT Checkbox raises no item event on setState, so the event is delivered to the
        // dialog by hand.
        s.itemStateChanged(new ItemEvent(dc, ItemEvent.ITEM_STATE_CHANGED, dc, ItemEvent.SELECTED));
        NewAppletDialog d = dialog(a);
        assertTrue(d.isVisible());
        assertEquals("1", d.getName());
        // The dialog puts the AC box back on, so the old unit type still shows.
        assertTrue(((Checkbox)field(s, "checkboxAC")).getState());
        // The controller's first unit record for group 1 still holds 1 in field 3, so nothing was
        // sent.
        assertEquals("1", ((g50.apl.MnetGroupRecord)ControlGroup.getMnetGroupList(host.client(), 0)[1]
            .firstElement()).getValue(3));
        host.close(a);
    }
}
