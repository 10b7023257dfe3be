/*
 * Tests InterlockedSettings on a host logged in as Maintenance. Row 1 holds unit 5 in its LC panel
 * and unit 1 in its IC panel. Adding indoor unit 2 to row 1 stores a second interlock entry. Row
 * 2, given ventilation unit 6 and no indoor unit, is refused with dialog 1, and nothing is sent.
 * pickAndSave drives a row's click panel, the selector it opens and that selector's OK by calling
 * the panel's handlers directly. It then pushes Save and returns the dialog raised.
 */
package g50ist;

import static g50ist.PageHost.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.Vector;

import g50.apl.ControlGroup;
import g50.parts.NewAppletDialog;
import org.junit.jupiter.api.Test;

/**
 * InterlockedSettings: the ventilation unit's interlock from the stand-in (401), an indoor unit
 * added to it (402), and a ventilation unit without indoor units refused.
 */
class InterlockedSettingsTest {

    /**
     * Unit numbers held by the given row of the named click panel array, read from row 0 of the
     * page's grid.
     */
    static Vector units(InterlockedSettings a, String panels, int row) throws Exception {
        return ((ClickUnitPanel[][])panelField(a, panels))[0][row].getNumber();
    }

    static InterlockedSettings open(PageHost host) throws Exception {
        return host.show(new InterlockedSettings(), 800, 600);
    }

    /** Clicks a row's panel, presses an address in its dialog and answers OK; then presses save. */
    static NewAppletDialog pickAndSave(InterlockedSettings a, String panels, int row, String selector, int address)
            throws Exception {
        InterlockedSettingsPanel p = (InterlockedSettingsPanel)panel(a);
        p.clickPanelPress(((Component[][])field(p, panels))[0][row]);
        Object s = field(p, selector);
        // labelNumber is indexed by unit address, and the press uses that label as source, so the
        // selector marks that address.
        Component label = ((Component[])field(s, "labelNumber"))[address];
        ((java.awt.event.MouseListener)s).mousePressed(new MouseEvent(label, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false));
        p.selectDialogOK(s);
        push(p, "pushPanelSetRequest");
        return dialog(p);
    }

    @Test
    void getShowsInterlock() throws Exception {
        PageHost host = new PageHost("Maintenance");
        InterlockedSettings a = open(host);
        assertEquals(5, units(a, "clickLCPanel", 1).firstElement());
        assertEquals(1, units(a, "clickICPanel", 1).firstElement());
        host.close(a);
    }

    @Test
    void setStoresInterlock() throws Exception {
        PageHost host = new PageHost("Maintenance");
        InterlockedSettings a = open(host);
        NewAppletDialog d = pickAndSave(a, "clickICPanel", 1, "selectICPanel", 2);
        // Left confirms the save and starts the kick; d is the same dialog, which reads 103 once
        // waitKick returns.
        press(a, "Left");
        host.waitKick(a);
        assertEquals("103", d.getName());
        // The controller's interlock list grows from one entry to two.
        assertEquals(2, ControlGroup.getInterlockList(host.client(), 0).size());
        assertEquals(2, units(open(host), "clickICPanel", 1).size());
        host.close(a);
    }

    @Test
    void ventilationWithoutIndoorUnitRefused() throws Exception {
        PageHost host = new PageHost("Maintenance");
        InterlockedSettings a = open(host);
        NewAppletDialog d = pickAndSave(a, "clickLCPanel", 2, "selectLCPanel", 6);
        // The page keeps unit 6 in row 2 even though the save is refused.
        assertEquals(6, units(a, "clickLCPanel", 2).firstElement());
        assertTrue(d.isVisible());
        assertEquals("1", d.getName());
        assertNull(field(a, "Kick"));
        assertEquals(1, ControlGroup.getInterlockList(host.client(), 0).size());
        host.close(a);
    }
}
