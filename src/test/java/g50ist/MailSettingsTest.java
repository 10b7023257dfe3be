/*
 * Tests MailSettings on a host logged in as Maintenance through its panel, after open dismisses
 * the licence notice. Reading checks the SMTP server, the local and from addresses, the send-to
 * grid and the PLC list with its status. Saving changes the local address, a send-to address and a
 * PLC address. The test then reads SystemData, the alarm routes, the PLC list and a LANRouter
 * request back from the controller. Bad input in three fields is shown as a refusal and sends
 * nothing.
 */
package g50ist;

import static g50ist.PageHost.*;
import static org.junit.jupiter.api.Assertions.*;

import java.applet.Applet;
import java.awt.TextField;

import g50.apl.Alarm;
import g50.apl.GeneralEquipment;
import g50.apl.LANRouter;
import g50.apl.SystemData;
import g50.parts.AddressPanel;
import org.junit.jupiter.api.Test;

class MailSettingsTest {

    static MailSettingsPanel open(PageHost host) throws Exception {
        MailSettings a = host.show(new MailSettings(), 1040, 470);
        answer(a, "11", "Center"); // the page's licence notice: mail is not licensed
        return (MailSettingsPanel)panel(a);
    }

    /**
     * Row 0 of the send-to grid; i picks the address slot.
     */
    static TextField sendTo(Object p, int i) throws Exception {
        return ((TextField[][])field(p, "textFieldSendAddress"))[0][i];
    }

    @Test
    void getShowsMailSettings() throws Exception {
        PageHost host = new PageHost("Maintenance");
        MailSettingsPanel p = open(host);
        assertEquals("localhost", p.getSmtpServer());
        assertEquals("controller@localhost", p.getLocalAddress());
        assertEquals("manager@localhost", p.getFromAddress()[1]);
        assertEquals("service@localhost", sendTo(p, 0).getText());
        assertEquals("127.0.0.1", ((String[])field(p, "IPAddressList"))[1]);
        assertEquals(Boolean.TRUE, ((Boolean[])field(p, "PLCStatus"))[1]);
        host.close((Applet)p.getParent());
    }

    @Test
    void setStoresSenderRouteAndPlc() throws Exception {
        PageHost host = new PageHost("Maintenance");
        MailSettingsPanel p = open(host);
        ((TextField)field(p, "textFieldMyMailAddress")).setText("site@localhost");
        sendTo(p, 1).setText("extra@localhost");
        // The PLC dialog opens from its own button; address slot 2 is set there and selectDialogOK
        // returns it to the panel as if OK were pressed.
        push(p, "pushPanelGeneralPlc");
        ((AddressPanel[])field(field(p, "generalPlcDialog"), "addressPanelIP"))[2].setAddress("127.0.0.2");
        p.selectDialogOK(field(p, "generalPlcDialog"));
        push(p, "pushPanelSetRequest");
        answer(p, "101", "Left");
        host.waitKick((Applet)p.getParent());
        answer(p, "103", "Center");
        assertEquals("site@localhost", SystemData.getData(host.client(), new String[] {"LocalAddress"})[0]);
        // Filling send-to slot 1 leaves three alarm routes stored.
        assertEquals(3, Alarm.getAlarmRouteList(host.client()).size());
        assertEquals("127.0.0.2", GeneralEquipment.getPLCList(host.client())[2].getValue(1));
        // The new PLC address answers a MAILMON request sent through LANRouter on port 49153.
        assertEquals("MAILMON:OK,127.0.0.1,2", LANRouter.setData(host.client(), "127.0.0.2", 49153, "MAILMON"));

        // The first applet is dropped before the page is opened again, so the new page reads
        // stored values.
        host.drop((Applet)p.getParent());
        p = open(host);
        assertEquals("site@localhost", p.getLocalAddress());
        assertEquals("extra@localhost", sendTo(p, 1).getText());
        // PLC slot 2 now reports its status as true.
        assertEquals(Boolean.TRUE, ((Boolean[])field(p, "PLCStatus"))[2]);
        host.close((Applet)p.getParent());
    }

    @Test
    void mistakesAreShownAndNothingIsSent() throws Exception {
        PageHost host = new PageHost("Maintenance");
        MailSettingsPanel p = open(host);
        Object[][] cases = { // field, wrong text, dialog: port out of range, bad address, special letter
            {field(p, "textFieldPortNo"), "70000", "13"},
            {((TextField[])field(field(p, "addressPanelSecondaryDNS"), "textFieldlPAddress"))[0], "300", "1"},
            {field(p, "textFieldMyMailAddress"), "a<b@localhost", "3"}};
        // Each case sets one field wrong, expects its own refusal dialog, closes it with Center
        // and restores the old text, so every later case starts from valid input.
        for (Object[] c : cases) {
            TextField t = (TextField)c[0];
            String good = t.getText();
            t.setText((String)c[1]);
            push(p, "pushPanelSetRequest");
            answer(p, (String)c[2], "Center");
            t.setText(good);
        }
        // Kick is read from the applet, the panel's parent; null means no save started a job.
        assertNull(field(p.getParent(), "Kick"));
        // Port 25 and the local address read at open are still what the controller holds.
        assertArrayEquals(new String[] {"25", "controller@localhost"}, SystemData.getData(host.client(), new String[] {"PortNo", "LocalAddress"}));
        host.close((Applet)p.getParent());
    }
}
