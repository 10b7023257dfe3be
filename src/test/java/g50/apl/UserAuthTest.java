/*
 * Exercises UserAuth. A password encoded into two parts logs in only when it matches. The user
 * list of a level can be read and written only with an auth ID derived from a fresh auth key.
 */
package g50.apl;

import stub.StandIn;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Vector;

import org.junit.jupiter.api.Test;

class UserAuthTest extends StandIn {

    @Test
    void loginAnswersOnlyTheRightPassword() {
        String[] p = UserAuth.changePassword("admin123");
        // changePasswordReal takes both encoded parts back to the plain text.
        assertEquals("admin123", UserAuth.changePasswordReal(p[0], p[1]));
        assertArrayEquals(a("monitor", "admin", "Administrator"), UserAuth.getData(client, "admin", p[0], p[1]));
        p = UserAuth.changePassword("admin124");
        // A wrong password is answered with three empty strings, not null.
        assertArrayEquals(a("", "", ""), UserAuth.getData(client, "admin", p[0], p[1]));
        assertNull(UserAuth.changePasswordReal(p[0], "00000000"));
    }

    @Test
    void userListNeedsTheAuthIdAndIsStored() {
        assertNull(UserAuth.getUserList(client, "bad", "Maintenance"));
        // Each list request fetches a new key and derives its ID with changeAuthID; a made-up ID
        // gives null.
        Vector list = UserAuth.getUserList(client, UserAuth.changeAuthID(UserAuth.getAuthKey(client)), "Maintenance");
        assertEquals("maint", ((UserRecord)list.firstElement()).getValue(UserRecord.USER_I));
        String[] p = UserAuth.changePassword("new1");
        String id = UserAuth.changeAuthID(UserAuth.getAuthKey(client));
        assertEquals("setResponse", UserAuth.setUserList(client, id, "Maintenance", v(new UserRecord("m2", p[0], p[1], "1"))));
        assertEquals("monitor", UserAuth.getData(client, "m2", p[0], p[1])[0]);
        list = UserAuth.getUserList(client, UserAuth.changeAuthID(UserAuth.getAuthKey(client)), "Maintenance");
        assertEquals(1, list.size());
        assertEquals("monitor", UserAuth.changeHtmlReal("monitor", "m2"));
    }
}
