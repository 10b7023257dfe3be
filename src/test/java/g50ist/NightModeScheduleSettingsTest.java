package g50ist;

import static g50ist.PageHost.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.MouseEvent;

import g50.apl.NightControl;
import g50.parts.NewAppletDialog;
import g50.parts.SelectPanel;
import g50.parts.SpinnerNumber;
import org.junit.jupiter.api.Test;

class NightModeScheduleSettingsTest {

    /**
     * Item names in the order NightControl.getData returns them, so {"21","0","6","30"} lines up
     * as start hour, start minute, end hour and end minute.
     */
    static final String[] TIMES = {"StartHour", "StartMinute", "EndHour", "EndMinute"};

    static NightModeScheduleSettings open(PageHost host) throws Exception {
        return host.show(new NightModeScheduleSettings(), 800, 600);
    }

    /** Presses the panel's save button, then OK in its confirmation, as the dialog does. */
    static String save(PageHost host, NightModeScheduleSettings a) throws Exception {
        push(a, "pushPanelSetRequest");
        NewAppletDialog d = dialog(a);
        // OK is pressed only when confirmation 101 is shown. A refusal such as 2 is left on
        // screen, and waitKick then returns once no kick thread runs.
        if ("101".equals(d.getName()))
            ((NightModeScheduleSettingsPanel)panel(a)).LeftButtonPress(d);
        host.waitKick(a);
        // settled waits while 102 is still showing and returns the id that follows it, 103 after a
        // stored set.
        return settled(d, "102");
    }

    @Test
    void getShowsPeriodAndUnits() throws Exception {
        PageHost host = new PageHost("Maintenance");
        NightModeScheduleSettings a = open(host);
        assertEquals("22", ((SpinnerNumber)panelField(a, "spinnerStartHour")).getText());
        assertEquals("30", ((SpinnerNumber)panelField(a, "spinnerEndMinute")).getText());
        SelectPanel oc51 = ((SelectPanel[])panelField(a, "selectPanel"))[1];
        // The second unit must be both shown and selected as seeded.
        assertTrue(oc51.isVisible() && oc51.getSelect());
        host.close(a);
    }

    @Test
    void setStoresPeriodAndUnits() throws Exception {
        PageHost host = new PageHost("Maintenance");
        NightModeScheduleSettings a = open(host);
        ((SpinnerNumber)panelField(a, "spinnerStartHour")).set("21");
        SelectPanel oc51 = ((SelectPanel[])panelField(a, "selectPanel"))[1];
        // The press at (5,5) turns the second unit's selection off, which is stored as DISABLE in
        // entry 1 of the night control list.
        oc51.mousePressed(new MouseEvent(oc51, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false));
        assertEquals("103", save(host, a));
        // End hour 6 and end minute 30 are the seed's, untouched by this test.
        assertArrayEquals(new String[] {"21", "0", "6", "30"}, NightControl.getData(host.client(), TIMES));
        assertEquals("DISABLE", NightControl.getNightControlList(host.client())[1].getValue(1));
        a = open(host);
        assertEquals("21", ((SpinnerNumber)panelField(a, "spinnerStartHour")).getText());
        assertFalse(((SelectPanel[])panelField(a, "selectPanel"))[1].getSelect());
        host.close(a);
    }

    @Test
    void timeOutOfRangeIsRefused() throws Exception {
        PageHost host = new PageHost("Maintenance");
        NightModeScheduleSettings a = open(host);
        ((SpinnerNumber)panelField(a, "spinnerEndHour")).set("24");
        // Dialog 2 refuses the time, and the stored end hour stays 6.
        assertEquals("2", save(host, a));
        assertEquals("6", NightControl.getData(host.client(), TIMES)[2]);
        host.close(a);
    }
}
