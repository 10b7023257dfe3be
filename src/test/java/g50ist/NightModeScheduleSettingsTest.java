package g50ist;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.event.MouseEvent;

import g50.apl.NightControl;
import g50.parts.SelectPanel;
import g50.parts.SpinnerNumber;
import org.junit.jupiter.api.Test;

class NightModeScheduleSettingsTest {

    static final String[] TIMES = {"StartHour", "StartMinute", "EndHour", "EndMinute"};

    static Object panel(NightModeScheduleSettings a, String name) throws Exception {
        return PageHost.field(PageHost.field(a, "MyPanel"), name);
    }

    static NightModeScheduleSettings open(PageHost host) throws Exception {
        NightModeScheduleSettings a = host.open(new NightModeScheduleSettings(), 800, 600);
        host.waitKick(a);
        return a;
    }

    /** Presses the panel's save button, then OK in its confirmation, as the dialog does. */
    static String save(PageHost host, NightModeScheduleSettings a) throws Exception {
        NightModeScheduleSettingsPanel p = (NightModeScheduleSettingsPanel)PageHost.field(a, "MyPanel");
        p.PushPanelPress(panel(a, "pushPanelSetRequest"));
        Component dialog = (Component)panel(a, "appletDialog");
        if ("101".equals(dialog.getName()))
            p.LeftButtonPress(dialog);
        host.waitKick(a);
        return PageHost.settled(dialog, "102");
    }

    @Test
    void getShowsPeriodAndUnits() throws Exception {
        PageHost host = new PageHost();
        host.login("Maintenance");
        NightModeScheduleSettings a = open(host);
        assertEquals("22", ((SpinnerNumber)panel(a, "spinnerStartHour")).getText());
        assertEquals("30", ((SpinnerNumber)panel(a, "spinnerEndMinute")).getText());
        SelectPanel oc51 = ((SelectPanel[])panel(a, "selectPanel"))[1];
        assertTrue(oc51.isVisible() && oc51.getSelect());
        host.close(a);
    }

    @Test
    void setStoresPeriodAndUnits() throws Exception {
        PageHost host = new PageHost();
        host.login("Maintenance");
        NightModeScheduleSettings a = open(host);
        ((SpinnerNumber)panel(a, "spinnerStartHour")).set("21");
        SelectPanel oc51 = ((SelectPanel[])panel(a, "selectPanel"))[1];
        oc51.mousePressed(new MouseEvent(oc51, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false));
        assertEquals("103", save(host, a));
        assertArrayEquals(new String[] {"21", "0", "6", "30"}, NightControl.getData(host.client(), TIMES));
        assertEquals("DISABLE", NightControl.getNightControlList(host.client())[1].getValue(1));
        a = open(host);
        assertEquals("21", ((SpinnerNumber)panel(a, "spinnerStartHour")).getText());
        assertFalse(((SelectPanel[])panel(a, "selectPanel"))[1].getSelect());
        host.close(a);
    }

    @Test
    void timeOutOfRangeIsRefused() throws Exception {
        PageHost host = new PageHost();
        host.login("Maintenance");
        NightModeScheduleSettings a = open(host);
        ((SpinnerNumber)panel(a, "spinnerEndHour")).set("24");
        assertEquals("2", save(host, a));
        assertEquals("6", NightControl.getData(host.client(), TIMES)[2]);
        host.close(a);
    }
}
