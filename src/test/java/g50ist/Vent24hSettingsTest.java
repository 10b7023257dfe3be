/*
 * Tests the 24-hour ventilation page for group 5, the only visible row among those checked. A read
 * shows Vent 1 switched ON. Turning it OFF asks once with dialog 1: the left answer stores OFF
 * (dialog 103), which a new page also shows, and the right answer hides the dialog and leaves ON
 * stored.
 */
package g50ist;

import static g50ist.PageHost.*;
import static org.junit.jupiter.api.Assertions.*;

import g50.apl.Mnet;
import g50.parts.NewAppletDialog;
import org.junit.jupiter.api.Test;

class Vent24hSettingsTest {

    static Vent24hRecordPanel row(Vent24hSettings a, int group) throws Exception {
        return ((Vent24hRecordPanel[][])panelField(a, "recordPanel"))[0][group];
    }

    static Vent24hSettings open(PageHost host) throws Exception {
        return host.show(new Vent24hSettings(), 800, 600);
    }

    /**
     * Asks for group 5's Vent24hMode through a six-slot query array with only [5] filled, and
     * returns [5][0] of the answer.
     */
    static String stored(PageHost host) {
        String[][] q = new String[6][];
        q[5] = new String[] {"Vent24hMode"};
        return Mnet.getGroupData(host.client(), 0, q)[5][0];
    }

    /** Turns group 5 off and presses Save: switching off asks once more (dialog 1). */
    static NewAppletDialog turnOff(Vent24hSettings a) throws Exception {
        row(a, 5).setData("OFF");
        push(a, "pushPanelSetRequest");
        NewAppletDialog d = dialog(a);
        assertEquals("1", d.getName());
        return d;
    }

    @Test
    void getShowsVentilationUnit() throws Exception {
        PageHost host = new PageHost("Maintenance");
        Vent24hSettings a = open(host);
        assertTrue(row(a, 5).isVisible());
        assertFalse(row(a, 1).isVisible());
        assertEquals("Vent 1", row(a, 5).getGroupName());
        assertEquals("ON", row(a, 5).getData());
        host.close(a);
    }

    @Test
    void setStoresOff() throws Exception {
        PageHost host = new PageHost("Maintenance");
        Vent24hSettings a = open(host);
        NewAppletDialog d = turnOff(a);
        press(a, "Left");
        host.waitKick(a);
        assertEquals("103", d.getName());
        assertEquals("OFF", stored(host));
        assertEquals("OFF", row(open(host), 5).getData());
        host.close(a);
    }

    @Test
    void switchingOffRefusedAtTheQuestionSendsNothing() throws Exception {
        PageHost host = new PageHost("Maintenance");
        Vent24hSettings a = open(host);
        NewAppletDialog d = turnOff(a);
        // The right answer refuses the switch; waitKick is still called, and the stored value is
        // checked to be unchanged.
        press(a, "Right");
        host.waitKick(a);
        assertFalse(d.isVisible());
        assertEquals("ON", stored(host));
        host.close(a);
    }
}
