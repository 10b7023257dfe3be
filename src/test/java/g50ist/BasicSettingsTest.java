/*
 * Tests BasicSettings on a host logged in as Administrator, opening the page at 960 by 480 before
 * each test and closing it after. Values are written straight into the panel's private widgets,
 * found by name through panelField. Save is then pushed and the dialog it raises is checked by
 * name: a save that passes the page's checks raises 101, and Left answers it and starts the kick.
 * What reached the controller is read back with SystemData.getData, and reopening shows whether
 * stored values come back into the widgets.
 */
package g50ist;

import static g50ist.PageHost.*;
import static org.junit.jupiter.api.Assertions.*;

import g50.apl.SystemData;
import g50.parts.AddressPanel;
import g50.parts.NewAppletDialog;
import g50.parts.PanelSelector;

import java.awt.Label;
import java.awt.TextField;
import java.util.Locale;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** BasicSettings: get 201, set 202, restart 203 and EC reset 205, and the mistakes it checks. */
class BasicSettingsTest {

    PageHost host;
    BasicSettings page;

    @BeforeEach
    void open() throws Exception {
        host = new PageHost("Administrator");
        page = host.show(new BasicSettings(), 960, 480);
    }

    @AfterEach
    void close() {
        host.close(page);
    }

    /**
     * Shorthand for a private field of the page's panel, looked up by name.
     */
    Object f(String name) throws Exception {
        return panelField(page, name);
    }

    /**
     * Pushes Save and returns the dialog the page raises in answer, which is either the
     * confirmation or the first failed check.
     */
    NewAppletDialog save() throws Exception {
        push(page, "pushPanelSetRequest");
        return dialog(page);
    }

    /**
     * Reads one setting from the controller rather than the page, so assertions see what was
     * really sent.
     */
    String stored(String name) {
        return SystemData.getData(host.client(), new String[] {name})[0];
    }

    @Test
    void getShowsSeed() throws Exception {
        assertEquals("Plain Office", ((TextField)f("textFieldUnitName")).getText());
        assertEquals("000001", ((TextField)f("textFieldUnitID")).getText());
        assertEquals("1.00 (DB No.00)", ((Label)f("labelVersion")).getText());
        assertEquals("127.0.0.1", ((AddressPanel)f("addressPanelIP")).getAddress());
        assertEquals(2, ((PanelSelector)f("panelSelectorDateFormat")).getSelectNo());
        assertEquals("MASTER", ((BasicSettingsPanel)panel(page)).getTimeMaster());
    }

    @Test
    void setStoresAndShowsAfterReload() throws Exception {
        ((TextField)f("textFieldUnitName")).setText("Second Office");
        ((PanelSelector)f("panelSelectorDateFormat")).setSelectNo(0);
        // The confirmation is answered with Left, and the kick ends in result dialog 103; selector
        // index 0 comes back from the controller as DDMMYYYY.
        assertEquals("101", save().getName());
        press(page, "Left");
        host.waitKick(page);
        assertEquals("103", dialog(page).getName());
        assertEquals("Second Office", stored("Name"));
        assertEquals("DDMMYYYY", stored("DateFormat"));
        // reopen returns a new page, so the field must be reassigned for f and for the AfterEach
        // close to reach it.
        page = host.reopen(page, 960, 480);
        assertEquals("Second Office", ((TextField)f("textFieldUnitName")).getText());
        assertEquals(0, ((PanelSelector)f("panelSelectorDateFormat")).getSelectNo());
    }

    /** 205 ends with its result dialog; an M-NET address change asks for a restart, and 203 sends it. */
    @Test
    void extraJobs() throws Exception {
        // Starts job 205 directly, without any button; waitKick returns once it has run.
        page.startKick(205);
        host.waitKick(page);
        assertEquals("103", dialog(page).getName());
        ((TextField[])f("textFieldMnetAddress"))[0].setText("201");
        save();
        press(page, "Left");
        host.waitKick(page);
        assertEquals("1", dialog(page).getName());
        // Center answers the restart question with dialog 1 still showing.
        press(page, "Center");
        // 203 sends the reset, then 204 waits two minutes before it reads again (cut by close)
        for (int i = 0; i < 100 && !Integer.valueOf(204).equals(field(page, "KickRequest")); i++)
            Thread.sleep(100);
        // Both the reset operation and the new M-NET address are in the controller by the time 204
        // starts.
        assertEquals("RESET", stored("Operation"));
        assertEquals("201", stored("MnetAdrs"));
    }

    @Test
    void mistakesSendNothing() throws Exception {
        ResourceBundle r = ResourceBundle.getBundle("g50ist.resource.BasicSystem", Locale.US);
        TextField id = (TextField)f("textFieldUnitID"), mnet = ((TextField[])f("textFieldMnetAddress"))[0];
        AddressPanel ip = (AddressPanel)f("addressPanelIP");
        // A two-digit unit ID is refused with dialog 5 and the enter-unit-ID message; the other
        // widgets still hold their read values, so only this check can fire.
        id.setText("12");
        assertEquals("5", save().getName());
        assertEquals(r.getString("Resource_EnterUnitID"), field(press(page, "Center"), "strMessage"));
        id.setText("000001");
        // M-NET address 300 is refused with dialog 6, and Center closes it before the next case.
        mnet.setText("300");
        assertEquals("6", save().getName());
        press(page, "Center");
        mnet.setText("0");
        // With the M-NET address at 0, an empty IP address is refused with dialog 8 and the IP
        // error message.
        ip.setAddress("");
        assertEquals("8", save().getName());
        assertEquals(r.getString("Resource_ErrorIPAddress"), field(press(page, "Center"), "strMessage"));
        // No refused save started a kick, and the stored unit ID and IP address still hold the
        // values read at open.
        assertNull(field(page, "Kick"));
        assertEquals("000001", stored("LocationID"));
        assertEquals("127.0.0.1", stored("IPAdrsLan"));
    }
}
