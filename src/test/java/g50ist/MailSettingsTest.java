package g50ist;

import static org.junit.jupiter.api.Assertions.*;

import java.applet.Applet;
import java.awt.TextField;

import g50.apl.Alarm;
import g50.apl.GeneralEquipment;
import g50.apl.LANRouter;
import g50.apl.SystemData;
import g50.parts.AddressPanel;
import g50.parts.NewAppletDialog;
import org.junit.jupiter.api.Test;

class MailSettingsTest {

    static Object f(Object o, String name) throws Exception {
        return PageHost.field(o, name);
    }

    /** Presses a button (Left, Center or Right) of the page's dialog once it shows message id. */
    static void press(Object p, String id, String button) throws Exception {
        NewAppletDialog d = (NewAppletDialog)f(p, "appletDialog");
        for (int i = 0; i < 50 && !(d.isVisible() && id.equals(d.getName())); i++)
            Thread.sleep(100);
        assertEquals(id, d.isVisible() ? d.getName() : null);
        d.PushPanelPress(f(d, "pushPanel" + button));
    }

    static MailSettingsPanel open(PageHost host) throws Exception {
        MailSettings a = host.open(new MailSettings(), 1040, 470);
        host.waitKick(a);
        MailSettingsPanel p = (MailSettingsPanel)f(a, "MyPanel");
        press(p, "11", "Center"); // the page's licence notice: mail is not licensed
        return p;
    }

    static TextField sendTo(Object p, int i) throws Exception {
        return ((TextField[][])f(p, "textFieldSendAddress"))[0][i];
    }

    @Test
    void getShowsMailSettings() throws Exception {
        PageHost host = new PageHost();
        host.login("Maintenance");
        MailSettingsPanel p = open(host);
        assertEquals("localhost", p.getSmtpServer());
        assertEquals("controller@localhost", p.getLocalAddress());
        assertEquals("manager@localhost", p.getFromAddress()[1]);
        assertEquals("service@localhost", sendTo(p, 0).getText());
        assertEquals("127.0.0.1", ((String[])f(p, "IPAddressList"))[1]);
        assertEquals(Boolean.TRUE, ((Boolean[])f(p, "PLCStatus"))[1]);
        host.close((Applet)p.getParent());
    }

    @Test
    void setStoresSenderRouteAndPlc() throws Exception {
        PageHost host = new PageHost();
        host.login("Maintenance");
        MailSettingsPanel p = open(host);
        ((TextField)f(p, "textFieldMyMailAddress")).setText("site@localhost");
        sendTo(p, 1).setText("extra@localhost");
        p.PushPanelPress(f(p, "pushPanelGeneralPlc"));
        ((AddressPanel[])f(f(p, "generalPlcDialog"), "addressPanelIP"))[2].setAddress("127.0.0.2");
        p.selectDialogOK(f(p, "generalPlcDialog"));
        p.PushPanelPress(f(p, "pushPanelSetRequest"));
        press(p, "101", "Left");
        host.waitKick((Applet)p.getParent());
        press(p, "103", "Center");
        assertEquals("site@localhost", SystemData.getData(host.client(), new String[] {"LocalAddress"})[0]);
        assertEquals(3, Alarm.getAlarmRouteList(host.client()).size());
        assertEquals("127.0.0.2", GeneralEquipment.getPLCList(host.client())[2].getValue(1));
        assertEquals("MAILMON:OK,127.0.0.1,2", LANRouter.setData(host.client(), "127.0.0.2", 49153, "MAILMON"));

        ((Applet)p.getParent()).destroy();
        host.frame.dispose();
        p = open(host);
        assertEquals("site@localhost", p.getLocalAddress());
        assertEquals("extra@localhost", sendTo(p, 1).getText());
        assertEquals(Boolean.TRUE, ((Boolean[])f(p, "PLCStatus"))[2]);
        host.close((Applet)p.getParent());
    }

    @Test
    void mistakesAreShownAndNothingIsSent() throws Exception {
        PageHost host = new PageHost();
        host.login("Maintenance");
        MailSettingsPanel p = open(host);
        Object[][] cases = { // field, wrong text, dialog: port out of range, bad address, special letter
            {f(p, "textFieldPortNo"), "70000", "13"},
            {((TextField[])f(f(p, "addressPanelSecondaryDNS"), "textFieldlPAddress"))[0], "300", "1"},
            {f(p, "textFieldMyMailAddress"), "a<b@localhost", "3"}};
        for (Object[] c : cases) {
            TextField t = (TextField)c[0];
            String good = t.getText();
            t.setText((String)c[1]);
            p.PushPanelPress(f(p, "pushPanelSetRequest"));
            press(p, (String)c[2], "Center");
            t.setText(good);
        }
        assertNull(f(p.getParent(), "Kick"));
        assertArrayEquals(new String[] {"25", "controller@localhost"}, SystemData.getData(host.client(), new String[] {"PortNo", "LocalAddress"}));
        host.close((Applet)p.getParent());
    }
}
