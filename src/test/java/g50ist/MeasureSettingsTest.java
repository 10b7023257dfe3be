package g50ist;

import static org.junit.jupiter.api.Assertions.*;

import java.applet.Applet;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.awt.event.AdjustmentEvent;
import java.util.Vector;

import g50.apl.Measure;
import org.junit.jupiter.api.Test;

class MeasureSettingsTest {

    static Object f(Object o, String name) throws Exception {
        return PageHost.field(o, name);
    }

    static MeasureSettingsPanel open(PageHost host) throws Exception {
        MeasureSettings a = host.open(new MeasureSettings(), 1000, 460);
        host.waitKick(a);
        return (MeasureSettingsPanel)f(a, "MyPanel");
    }

    /** Scrolls the record list to an M-NET address, as its scroll bar does. */
    static MeasureSettingsPanel go(MeasureSettingsPanel p, int address) throws Exception {
        Scrollbar bar = (Scrollbar)f(p, "scrollbarRecord");
        bar.setValue(((Vector[])f(p, "AddressList"))[0].indexOf(address));
        p.adjustmentValueChanged(new AdjustmentEvent(bar, 0, 0, bar.getValue()));
        return p;
    }

    static TextField sensor1(MeasureSettingsPanel p, String name) throws Exception {
        return (TextField)f(((MeasureMCtPanel[])f(p, "measureMCtPanel"))[0], name);
    }

    static TextField title(MeasureSettingsPanel p) throws Exception {
        return ((TextField[])f(p, "textFieldMailTitle"))[0];
    }

    static String stored(PageHost host) {
        String[][] rows = new String[11][];
        rows[10] = new String[] {"AlarmHi1"};
        return Measure.getAddressData(host.client(), 0, rows)[10][0];
    }

    @Test
    void getShowsMeters() throws Exception {
        PageHost host = new PageHost();
        host.login("Maintenance");
        MeasureSettingsPanel p = go(open(host), 0);
        assertEquals("Main meter", ((TextField[])f(p, "textFieldSelfName"))[0].getText());
        assertEquals("KWH", ((MeasureMCpPanel[])f(p, "selfMCpPanel"))[0].getUnit());
        assertEquals("Trend alarm", title(p).getText());
        assertEquals("facility@localhost", ((TextField[][])f(p, "textFieldSendAddress"))[0][0].getText());
        go(p, 10);
        Thread.sleep(600);
        assertTrue(((java.awt.Panel)f(p, "measureMCPanel")).isVisible()); // shown by its show thread
        assertEquals("Server room", ((TextField[])f(p, "textFieldMCName"))[0].getText());
        assertEquals("40.0", sensor1(p, "textFieldTop").getText());
        assertEquals("35.0", sensor1(p, "textFieldAlarmHi").getText());
        go(p, 11);
        assertEquals("M3", ((MeasureMCpPanel[])f(p, "measureMCpPanel"))[1].getUnit());
        host.close((Applet)p.getParent());
    }

    @Test
    void setStoresAlarmAndMailTitle() throws Exception {
        PageHost host = new PageHost();
        host.login("Maintenance");
        MeasureSettingsPanel p = go(open(host), 10);
        sensor1(p, "textFieldAlarmHi").setText("36");
        title(p).setText("Trend alert");
        p.PushPanelPress(f(p, "pushPanelSetRequest"));
        MailSettingsTest.press(p, "101", "Left");
        host.waitKick((Applet)p.getParent());
        MailSettingsTest.press(p, "103", "Center");
        assertEquals("36.0", stored(host));
        assertEquals("Trend alert", Measure.getMailTitleList(host.client())[0].getValue(1));

        ((Applet)p.getParent()).destroy();
        host.frame.dispose();
        p = go(open(host), 10);
        assertEquals("36.0", sensor1(p, "textFieldAlarmHi").getText());
        assertEquals("Trend alert", title(p).getText());
        host.close((Applet)p.getParent());
    }

    @Test
    void mistakesAreShownAndNothingIsSent() throws Exception {
        PageHost host = new PageHost();
        host.login("Maintenance");
        MeasureSettingsPanel p = go(open(host), 10);
        String[][] cases = { // field, wrong value, dialog: temperature past its limit, maximum
            {"textFieldTop", "200", "1"}, {"textFieldBottom", "50", "4"}, // under minimum, alarm
            {"textFieldAlarmHi", "45", "6"}};                           // out of the sensor's range
        for (String[] c : cases) {
            TextField t = sensor1(p, c[0]);
            String good = t.getText();
            t.setText(c[1]);
            p.PushPanelPress(f(p, "pushPanelSetRequest"));
            MailSettingsTest.press(p, c[2], "Center");
            t.setText(good);
        }
        assertNull(f(p.getParent(), "Kick"));
        assertEquals("35", stored(host));
        host.close((Applet)p.getParent());
    }
}
