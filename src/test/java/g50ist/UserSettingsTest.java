package g50ist;

import static g50ist.PageHost.*;
import static org.junit.jupiter.api.Assertions.*;

import g50.apl.AvailableSet;
import g50.apl.UserAuth;
import g50.apl.UserRecord;
import g50.parts.NewAppletDialog;
import g50.parts.SelectPanel;

import java.awt.TextField;
import java.util.Locale;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** UserSettings: get 1101 (users, page rights), set 1102, and the mistakes it checks. */
class UserSettingsTest {

    PageHost host;
    UserSettings page;

    @BeforeEach
    void open() throws Exception {
        host = new PageHost("Maintenance");
        page = host.show(new UserSettings(), 960, 480);
    }

    @AfterEach
    void close() {
        host.close(page);
    }

    Object f(String name) throws Exception {
        return panelField(page, name);
    }

    String text(String name) throws Exception {
        return ((TextField)f(name)).getText();
    }

    /** Types the administrator's fields and presses the save button; returns the dialog shown. */
    NewAppletDialog save(String name, String pass, String retype) throws Exception {
        ((TextField)f("textFieldAdministratorName")).setText(name);
        ((TextField)f("textFieldAdministratorPassword")).setText(pass);
        ((TextField)f("textFieldAdministratorRetypePassword")).setText(retype);
        push(page, "pushPanelSetRequest");
        return dialog(page);
    }

    /**
     * Reads the Administrator record with an auth ID derived from the auth key, then turns its
     * values 1 and 2 back into the plain password through changePasswordReal.
     */
    String storedAdminPassword() {
        String id = UserAuth.changeAuthID(UserAuth.getAuthKey(host.client()));
        UserRecord r = (UserRecord)UserAuth.getUserList(host.client(), id, "Administrator").firstElement();
        return UserAuth.changePasswordReal(r.getValue(1), r.getValue(2));
    }

    @Test
    void getShowsUsersAndRights() throws Exception {
        assertEquals("maint", text("textFieldMaintenanceUserName"));
        assertEquals("maint123", text("textFieldMaintenanceUserPassword"));
        assertEquals("admin", text("textFieldAdministratorName"));
        assertEquals("admin123", text("textFieldAdministratorPassword"));
        assertTrue(((SelectPanel)f("selectPanelSetback")).getSelect());
    }

    @Test
    void setStoresAndShowsAfterReload() throws Exception {
        ((SelectPanel)f("selectPanelSetback")).setSelect(false);
        NewAppletDialog d = save("admin", "newpass1", "newpass1");
        assertEquals("101", d.getName());
        press(page, "Left");
        host.waitKick(page);
        assertEquals("103", d.getName());
        assertEquals("newpass1", storedAdminPassword());
        assertEquals("DISABLE", AvailableSet.getData(host.client(), new String[] {"Setback"})[0]);
        // The reopened page is assigned back to page, so the text and f helpers read the new
        // instance.
        page = host.reopen(page, 960, 480);
        assertEquals("newpass1", text("textFieldAdministratorPassword"));
        assertFalse(((SelectPanel)f("selectPanelSetback")).getSelect());
    }

    @Test
    void mistakesSendNothing() throws Exception {
        ResourceBundle r = ResourceBundle.getBundle("g50ist.resource.UserSettings", Locale.US);
        // Each case holds name, password, retype, expected dialog name and message key: dialog 4
        // when the retyped password differs, 3 for a name another user already has, and 5 for the
        // two-letter password.
        String[][] cases = {{"admin", "newpass1", "newpass2", "4", "Resource_PasswordsDifferent"},
            {"guest", "newpass1", "newpass1", "3", "Resource_DuplicateUsername"},
            {"admin", "ab", "ab", "5", "Resource_ErrorPasswordLength"}};
        for (String[] c : cases) {
            NewAppletDialog d = save(c[0], c[1], c[2]);
            assertEquals(c[3], d.getName());
            assertEquals(r.getString(c[4]), field(d, "strMessage"));
            // Center answers each error dialog before the next case is typed.
            press(page, "Center");
        }
        // A null Kick shows that none of the three saves started a request, which the unchanged
        // admin123 confirms on the controller side.
        assertNull(field(page, "Kick"));
        assertEquals("admin123", storedAdminPassword());
    }
}
