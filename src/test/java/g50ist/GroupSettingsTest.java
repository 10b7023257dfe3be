package g50ist;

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

    static Object f(Object o, String name) throws Exception {
        return PageHost.field(o, name);
    }

    static TextField name(GroupSettings a, int group) throws Exception {
        return ((TextField[][])f(f(a, "MyPanel"), "textFieldName"))[0][group];
    }

    static GroupSettings open(PageHost host) throws Exception {
        GroupSettings a = host.open(new GroupSettings(), 800, 600);
        host.waitKick(a);
        return a;
    }

    @Test
    void getShowsGroups() throws Exception {
        PageHost host = new PageHost();
        host.login("Maintenance");
        GroupSettings a = open(host);
        assertEquals("Office A", name(a, 1).getText());
        assertEquals("Vent 1", name(a, 5).getText());
        ClickICPanel ic = ((ClickICPanel[][])f(f(a, "MyPanel"), "clickICPanel"))[0][3];
        assertEquals(Integer.valueOf(3), ic.getNumber().firstElement());
        host.close(a);
    }

    @Test
    void setStoresName() throws Exception {
        PageHost host = new PageHost();
        host.login("Maintenance");
        GroupSettings a = open(host);
        GroupSettingsPanel p = (GroupSettingsPanel)f(a, "MyPanel");
        name(a, 2).setText("Office X");
        p.PushPanelPress(f(p, "pushPanelSetRequest"));
        NewAppletDialog d = (NewAppletDialog)f(p, "appletDialog");
        d.PushPanelPress(f(d, "pushPanelLeft"));
        host.waitKick(a);
        assertEquals("103", d.getName());
        assertEquals("Office X", ControlGroup.getMnetList(host.client(), 0)[2].getValue(1));
        assertEquals("Office X", name(open(host), 2).getText());
        host.close(a);
    }

    @Test
    void unitTypeChangeRefused() throws Exception {
        PageHost host = new PageHost();
        host.login("Maintenance");
        GroupSettings a = open(host);
        GroupSettingsPanel p = (GroupSettingsPanel)f(a, "MyPanel");
        p.clickPanelPress(((ClickICPanel[][])f(p, "clickICPanel"))[0][1]);
        SelectUnitPanel s = (SelectUnitPanel)f(p, "selectUnitPanel");
        Checkbox dc = (Checkbox)f(s, "checkboxDC");
        dc.setState(true);
        s.itemStateChanged(new ItemEvent(dc, ItemEvent.ITEM_STATE_CHANGED, dc, ItemEvent.SELECTED));
        NewAppletDialog d = (NewAppletDialog)f(p, "appletDialog");
        assertTrue(d.isVisible());
        assertEquals("1", d.getName());
        assertTrue(((Checkbox)f(s, "checkboxAC")).getState());
        assertEquals("1", ((g50.apl.MnetGroupRecord)ControlGroup.getMnetGroupList(host.client(), 0)[1]
            .firstElement()).getValue(3));
        host.close(a);
    }
}
