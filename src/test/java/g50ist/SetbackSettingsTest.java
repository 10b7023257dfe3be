package g50ist;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;

import g50.apl.SetbackControl;
import g50.apl.SetbackControlRecord;
import g50.parts.SpinnerNumber;
import org.junit.jupiter.api.Test;

class SetbackSettingsTest {

    static Object panel(SetbackSettings a, String name) throws Exception {
        return PageHost.field(PageHost.field(a, "MyPanel"), name);
    }

    static SetbackRecordPanel row(SetbackSettings a, int group) throws Exception {
        return ((SetbackRecordPanel[][])panel(a, "RecordPanel"))[0][group];
    }

    static String dialog(SetbackSettings a) throws Exception {
        return ((Component)panel(a, "AppletDialog")).getName();
    }

    /** Presses the page's save button as the user does. */
    static void save(SetbackSettings a) throws Exception {
        ((SetbackSettingsPanel)PageHost.field(a, "MyPanel")).PushPanelPress(panel(a, "PushPanelSetRequest"));
    }

    static SetbackSettings open(PageHost host) throws Exception {
        SetbackSettings a = host.open(new SetbackSettings(), 800, 600);
        host.waitKick(a);
        return a;
    }

    @Test
    void getShowsTimesAndGroupTemperatures() throws Exception {
        PageHost host = new PageHost();
        host.login("Administrator");
        SetbackSettings a = open(host);
        assertEquals(8, ((SpinnerNumber)panel(a, "SpinnerNumberStartHour")).get());
        assertEquals(18, ((SpinnerNumber)panel(a, "SpinnerNumberEndHour")).get());
        assertEquals("Office A", ((java.awt.Label)PageHost.field(row(a, 1), "labelGroupName")).getText());
        assertEquals("18.0", row(a, 1).getBottom());
        assertEquals("27.0", row(a, 2).getTop());
        assertTrue(row(a, 5).isVisible());
        host.close(a);
    }

    @Test
    void setStoresTimesAndTemperaturesAndShowsThemAfterReload() throws Exception {
        PageHost host = new PageHost();
        host.login("Maintenance");
        SetbackSettings a = open(host);
        ((SpinnerNumber)panel(a, "SpinnerNumberStartHour")).set(9);
        row(a, 1).setBottomTop("19.0", "26.0");
        save(a);
        assertEquals("101", dialog(a));
        ((SetbackSettingsPanel)PageHost.field(a, "MyPanel")).LeftButtonPress(panel(a, "AppletDialog"));
        host.waitKick(a);
        assertEquals("103", dialog(a));
        assertEquals("9", SetbackControl.getStartEnd(host.client())[1]);
        SetbackControlRecord r = SetbackControl.getSetbackControlList(host.client(), 0)[1];
        assertEquals("19.0", r.getValue(SetbackControlRecord.BOTTOM_TEMP_I));
        assertEquals("26.0", r.getValue(SetbackControlRecord.TOP_TEMP_I));
        SetbackSettings b = open(host);
        assertEquals(9, ((SpinnerNumber)panel(b, "SpinnerNumberStartHour")).get());
        assertEquals("19.0", row(b, 1).getBottom());
        host.close(b);
    }

    @Test
    void anHourOutOfRangeIsRefusedAndNothingSent() throws Exception {
        PageHost host = new PageHost();
        host.login("Maintenance");
        SetbackSettings a = open(host);
        ((SpinnerNumber)panel(a, "SpinnerNumberEndHour")).setText("25");
        save(a);
        assertEquals("1", dialog(a));
        assertEquals("18", SetbackControl.getStartEnd(host.client())[3]);
        host.close(a);
    }
}
