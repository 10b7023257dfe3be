package g50ist;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.TextField;

import g50.apl.AHC;
import g50.apl.IoNameRecord;
import g50.core.Attr;
import g50.core.AttrRecord;
import g50.core.OpenDuet;
import g50.parts.NewAppletDialog;
import org.junit.jupiter.api.Test;

/**
 * AHCPortNameSettings: the I/O names of the controller at address 201 (2601), a renamed input
 * saved (2602), and connection codes with an empty entry refused (no editing, nothing to send).
 */
class AHCPortNameSettingsTest {

    static Object f(Object o, String name) throws Exception {
        return PageHost.field(o, name);
    }

    static TextField di1(AHCPortNameSettings a) throws Exception {
        Object row = ((Object[])f(f(a, "MyPanel"), "IoNameListPanel"))[201];
        return ((TextField[])f(row, "DiName"))[0];
    }

    static AHCPortNameSettings open(PageHost host) throws Exception {
        AHCPortNameSettings a = host.open(new AHCPortNameSettings(), 1000, 450);
        host.waitKick(a);
        return a;
    }

    @Test
    void getShowsNames() throws Exception {
        PageHost host = new PageHost();
        host.login("Maintenance");
        AHCPortNameSettings a = open(host);
        assertEquals("Door switch", di1(a).getText());
        host.close(a);
    }

    @Test
    void setStoresName() throws Exception {
        PageHost host = new PageHost();
        host.login("Maintenance");
        AHCPortNameSettings a = open(host);
        AHCPortNameSettingsPanel p = (AHCPortNameSettingsPanel)f(a, "MyPanel");
        di1(a).setText("Gate");
        p.PushPanelPress(f(p, "pushPanelSetRequest"));
        NewAppletDialog d = (NewAppletDialog)f(p, "appletDialog");
        d.PushPanelPress(f(d, "pushPanelLeft"));
        host.waitKick(a);
        assertEquals("103", d.getName());
        boolean[] only201 = new boolean[251];
        only201[201] = true;
        IoNameRecord r = (IoNameRecord)AHC.getIoNameList(host.client(), only201)[201].firstElement();
        assertEquals("DI1", r.getValue(0));
        assertEquals("Gate", r.getValue(1));
        assertEquals("Gate", di1(open(host)).getText());
        host.close(a);
    }

    @Test
    void badConnectionCodesRefused() throws Exception {
        PageHost host = new PageHost();
        host.login("Maintenance");
        AttrRecord bad = new AttrRecord();
        bad.addElement(new Attr("Address", "201"));
        bad.addElement(new Attr("DI_Code", "1,,3"));
        OpenDuet.setRequest(host.client(), "AHC", new AttrRecord[] {bad});
        AHCPortNameSettings a = open(host);
        AHCPortNameSettingsPanel p = (AHCPortNameSettingsPanel)f(a, "MyPanel");
        NewAppletDialog d = (NewAppletDialog)f(p, "appletDialog");
        assertTrue(d.isVisible());
        assertEquals("1", d.getName());
        assertFalse(((Component)f(p, "pushPanelSetRequest")).isEnabled());
        assertNull(p.getIoNameList());
        host.close(a);
    }
}
