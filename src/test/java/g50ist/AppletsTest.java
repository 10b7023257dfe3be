/*
 * Hosts each small applet in a fresh PageHost at 10 by 10 and checks what it does on start: the
 * page it asks the host to show, its size and colour, or what it reports about the logged-in user.
 * The host records every page an applet asks for in its shown vector, so lastElement is the page
 * the applet just requested, and login changes the user that applets opened afterwards see.
 */
package g50ist;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;

import org.junit.jupiter.api.Test;

/**
 * The small applets: ChkLang, Keep and AuthCheck, hosted as javaws hosts them.
 */
class AppletsTest {

    @Test
    void chkLangOpensTheLocalePage() throws Exception {
        PageHost host = new PageHost();
        ChkLang applet = host.open(new ChkLang(), 10, 10);
        assertEquals(host.base + "../en/administrator.html", host.shown.lastElement());
        host.close(applet);
    }

    @Test
    void keepIsOneBlackPixel() throws Exception {
        PageHost host = new PageHost();
        Keep applet = host.open(new Keep(), 10, 10);
        assertEquals(1, applet.getWidth());
        assertEquals(1, applet.getHeight());
        assertEquals(Color.black, applet.getBackground());
        host.close(applet);
    }

    @Test
    void authCheckBeforeAndAfterLogin() throws Exception {
        PageHost host = new PageHost();
        AuthCheck before = host.open(new AuthCheck(), 10, 10);
        assertFalse(before.isAvailableApplet());
        assertEquals(host.base + "administrator.html", host.shown.lastElement());

        // Each login is followed by a fresh open, so every AuthCheck is checked against the user
        // who was logged in when it was opened.
        host.login("Administrator");
        AuthCheck admin = host.open(new AuthCheck(), 10, 10);
        assertTrue(admin.isAvailableApplet());
        assertFalse(admin.isMaintUser());

        host.login("Maintenance");
        AuthCheck maint = host.open(new AuthCheck(), 10, 10);
        assertTrue(maint.isMaintUser());
        host.close(maint);
    }
}
