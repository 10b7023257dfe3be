/*
 * Each test builds its own PageHost at the Maintenance level, opens the page at 1000 by 450 and
 * closes it at the end. Fields and panels are reached by their field names through the PageHost
 * helpers, so renaming those fields in the page breaks these tests. Saved data is checked both
 * through AHC directly and by opening the page again.
 */
package g50ist;

import static g50ist.PageHost.*;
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

    static TextField di1(AHCPortNameSettings a) throws Exception {
        // IoNameListPanel is an array indexed by address; the DiName fields of the row for 201
        // hold its input names, and entry 0 is DI1.
        Object row = ((Object[])panelField(a, "IoNameListPanel"))[201];
        return ((TextField[])field(row, "DiName"))[0];
    }

    static AHCPortNameSettings open(PageHost host) throws Exception {
        return host.show(new AHCPortNameSettings(), 1000, 450);
    }

    @Test
    void getShowsNames() throws Exception {
        PageHost host = new PageHost("Maintenance");
        AHCPortNameSettings a = open(host);
        assertEquals("Door switch", di1(a).getText());
        host.close(a);
    }

    @Test
    void setStoresName() throws Exception {
        PageHost host = new PageHost("Maintenance");
        AHCPortNameSettings a = open(host);
        di1(a).setText("Gate");
        // host.save returns "103" after a successful save.
        assertEquals("103", host.save(a));
        boolean[] only201 = new boolean[251];
        only201[201] = true;
        IoNameRecord r = (IoNameRecord)AHC.getIoNameList(host.client(), only201)[201].firstElement();
        // Field 0 of the record is the port name and field 1 the text the user entered.
        assertEquals("DI1", r.getValue(0));
        assertEquals("Gate", r.getValue(1));
        assertEquals("Gate", di1(open(host)).getText());
        host.close(a);
    }

    @Test
    void badConnectionCodesRefused() throws Exception {
        PageHost host = new PageHost("Maintenance");
        AttrRecord bad = new AttrRecord();
        bad.addElement(new Attr("Address", "201"));
        bad.addElement(new Attr("DI_Code", "1,,3"));
        // The bad code is written straight through OpenDuet before the page opens, so the page
        // meets it while loading.
        OpenDuet.setRequest(host.client(), "AHC", new AttrRecord[] {bad});
        AHCPortNameSettings a = open(host);
        NewAppletDialog d = dialog(a);
        assertTrue(d.isVisible());
        assertEquals("1", d.getName());
        // The set button is disabled and getIoNameList returns null, so there is nothing to send.
        assertFalse(((Component)panelField(a, "pushPanelSetRequest")).isEnabled());
        assertNull(((AHCPortNameSettingsPanel)panel(a)).getIoNameList());
        host.close(a);
    }
}
