package g50ist;

import static g50ist.PageHost.*;
import static org.junit.jupiter.api.Assertions.*;

import java.applet.Applet;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.awt.event.AdjustmentEvent;
import java.util.Vector;

import g50.apl.Measure;
import org.junit.jupiter.api.Test;

class MeasureSettingsTest {

    static MeasureSettingsPanel open(PageHost host) throws Exception {
        // The page is shown and its first reads have ended before the MeasureSettingsPanel is
        // taken from the applet's MyPanel field, so tests start on loaded data.
        return (MeasureSettingsPanel)panel(host.show(new MeasureSettings(), 1000, 460));
    }

    /** Scrolls the record list to an M-NET address, as its scroll bar does. */
    static MeasureSettingsPanel go(MeasureSettingsPanel p, int address) throws Exception {
        Scrollbar bar = (Scrollbar)field(p, "scrollbarRecord");
        // The scroll bar value is an index into the first address list, found with indexOf, so the
        // address must be one that list holds.
        bar.setValue(((Vector[])field(p, "AddressList"))[0].indexOf(address));
        // Setting a Scrollbar's value in code fires no AdjustmentEvent, so the event the bar would
        // send is built and handed to the panel directly.
        p.adjustmentValueChanged(new AdjustmentEvent(bar, 0, 0, bar.getValue()));
        return p;
    }

    static TextField sensor1(MeasureSettingsPanel p, String name) throws Exception {
        // Sensor fields are read from the first MeasureMCtPanel in the panel's array.
        return (TextField)field(((MeasureMCtPanel[])field(p, "measureMCtPanel"))[0], name);
    }

    static TextField title(MeasureSettingsPanel p) throws Exception {
        return ((TextField[])field(p, "textFieldMailTitle"))[0];
    }

    static String stored(PageHost host) {
        // Only row 10 names an item, AlarmHi1, and its value comes back at [10][0]. The other rows
        // are left null.
        String[][] rows = new String[11][];
        rows[10] = new String[] {"AlarmHi1"};
        return Measure.getAddressData(host.client(), 0, rows)[10][0];
    }

    @Test
    void getShowsMeters() throws Exception {
        PageHost host = new PageHost("Maintenance");
        MeasureSettingsPanel p = go(open(host), 0);
        assertEquals("Main meter", ((TextField[])field(p, "textFieldSelfName"))[0].getText());
        assertEquals("KWH", ((MeasureMCpPanel[])field(p, "selfMCpPanel"))[0].getUnit());
        assertEquals("Trend alarm", title(p).getText());
        assertEquals("facility@localhost", ((TextField[][])field(p, "textFieldSendAddress"))[0][0].getText());
        go(p, 10);
        // The sleep gives the show thread time to make the panel visible, because go does not wait
        // for any thread.
        Thread.sleep(600);
        assertTrue(((java.awt.Panel)field(p, "measureMCPanel")).isVisible()); // shown by its show thread
        assertEquals("Server room", ((TextField[])field(p, "textFieldMCName"))[0].getText());
        assertEquals("40.0", sensor1(p, "textFieldTop").getText());
        assertEquals("35.0", sensor1(p, "textFieldAlarmHi").getText());
        go(p, 11);
        // At address 11 the unit is carried by the second MeasureMCpPanel, not the first.
        assertEquals("M3", ((MeasureMCpPanel[])field(p, "measureMCpPanel"))[1].getUnit());
        host.close((Applet)p.getParent());
    }

    @Test
    void setStoresAlarmAndMailTitle() throws Exception {
        PageHost host = new PageHost("Maintenance");
        MeasureSettingsPanel p = go(open(host), 10);
        sensor1(p, "textFieldAlarmHi").setText("36");
        title(p).setText("Trend alert");
        // Save asks question 101, answered with Left. Once the kick has ended, message 103 must be
        // showing and is closed with Center before the stored values are read.
        push(p, "pushPanelSetRequest");
        answer(p, "101", "Left");
        host.waitKick((Applet)p.getParent());
        answer(p, "103", "Center");
        assertEquals("36.0", stored(host));
        assertEquals("Trend alert", Measure.getMailTitleList(host.client())[0].getValue(1));

        host.drop((Applet)p.getParent());
        p = go(open(host), 10);
        assertEquals("36.0", sensor1(p, "textFieldAlarmHi").getText());
        assertEquals("Trend alert", title(p).getText());
        host.close((Applet)p.getParent());
    }

    @Test
    void mistakesAreShownAndNothingIsSent() throws Exception {
        PageHost host = new PageHost("Maintenance");
        MeasureSettingsPanel p = go(open(host), 10);
        String[][] cases = { // field, wrong value, dialog: temperature past its limit, maximum
            {"textFieldTop", "200", "1"}, {"textFieldBottom", "50", "4"}, // under minimum, alarm
            {"textFieldAlarmHi", "45", "6"}};                           // out of the sensor's range
        // Each wrong value is put back before the next case, so only one check can fail per press.
        for (String[] c : cases) {
            TextField t = sensor1(p, c[0]);
            String good = t.getText();
            t.setText(c[1]);
            push(p, "pushPanelSetRequest");
            // answer fails unless that dialog id is shown, and closes it with Center.
            answer(p, c[2], "Center");
            t.setText(good);
        }
        // A null Kick on the applet means no set was started by any of the three presses.
        assertNull(field(p.getParent(), "Kick"));
        assertEquals("35", stored(host));
        host.close((Applet)p.getParent());
    }
}
