/*
 * Checks the login page and the user check behind it. The first test opens LoginSettings with no
 * one logged in and waits for its startup job to clear SubKick. It fills user name and password
 * and triggers the login. The licence check refuses it, so both error lines show the licence
 * messages, no page is shown and isEntry stays false. The second test calls UserAuth directly with
 * the two strings changePassword makes from a password. It expects the user's three values for the
 * right one and three empty strings for a wrong one.
 */
package g50ist;

import static g50ist.PageHost.*;
import static org.junit.jupiter.api.Assertions.*;

import g50.apl.UserAuth;

import java.awt.Label;
import java.awt.TextField;
import java.util.Locale;

import org.junit.jupiter.api.Test;

/** LoginSettings 2101: the licence check (function 1) refuses the login; the user check behind it. */
class LoginSettingsTest {

    @Test
    void loginIsRefusedByLicence() throws Exception {
        PageHost host = new PageHost();
        LoginSettings page = host.open(new LoginSettings(), 400, 260);
        try {
            Object panel = panel(page);
            // Up to 50 waits of 100 ms, about five seconds, for the startup job; the loop ends as
            // soon as SubKick is null.
            for (int i = 0; i < 50 && field(page, "SubKick") != null; i++)
                Thread.sleep(100);
            assertEquals("EW-50E", field(page, "Model"));
            ((TextField)field(panel, "textfieldUserName")).setText("admin");
            ((TextField)field(panel, "textfieldPassword")).setText("admin123");
            ((LoginSettingsPanel)panel).mouseReleased(null);
            host.waitKick(page);
            ResourceBundle r = ResourceBundle.getBundle("g50ist.resource.Login", Locale.US);
            assertEquals(r.getString("Resource_LicenseError_1"), ((Label)field(panel, "labelErrorMessageUpper")).getText());
            assertEquals(r.getString("Resource_LicenseError_2"), ((Label)field(panel, "labelErrorMessageLower")).getText());
            // A refused login asks the host to show no page at all.
            assertTrue(host.shown.isEmpty());
            assertFalse(page.isEntry());
        } finally {
            host.close(page);
        }
    }

    /** What getRequest sends after the licence check: a right password names the user, a wrong one nobody. */
    @Test
    void passwordReachesUserAuth() throws Exception {
        PageHost host = new PageHost();
        try {
            // changePassword turns each password into two strings, and both are passed to getData.
            String[] right = UserAuth.changePassword("admin123"), wrong = UserAuth.changePassword("admin124");
            String[] user = UserAuth.getData(host.client(), "admin", right[0], right[1]);
            assertArrayEquals(new String[] {"monitor", "admin", "Administrator"}, user);
            // changeHtmlReal on the first two values returns the first, monitor.
            assertEquals("monitor", UserAuth.changeHtmlReal(user[0], user[1]));
            assertArrayEquals(new String[] {"", "", ""}, UserAuth.getData(host.client(), "admin", wrong[0], wrong[1]));
        } finally {
            // No applet is opened here, so only the host's controller needs stopping.
            host.controller.stop();
        }
    }
}
