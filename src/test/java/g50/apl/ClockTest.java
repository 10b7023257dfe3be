/*
 * Runs against the client from StandIn: it reads the clock, sets it, reads it back within five
 * seconds, and checks that an impossible date is rejected.
 */
package g50.apl;

import stub.StandIn;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Calendar;

import org.junit.jupiter.api.Test;

class ClockTest extends StandIn {

    @Test
    void setMovesTheStandInClock() {
        Calendar now = Clock.getDateTime(client);
        assertTrue(Math.abs(now.getTimeInMillis() - System.currentTimeMillis()) < 5000);
        Calendar set = Clock.changeDateTime(a("2031", "2", "28", "23", "59", "30"));
        assertEquals("setResponse", Clock.setDateTime(client, set));
        long diff = Clock.getDateTime(client).getTimeInMillis() - set.getTimeInMillis();
        assertTrue(diff >= 0 && diff < 5000);
        // 30 February does not exist, so changeDateTime returns null.
        assertNull(Clock.changeDateTime(a("2031", "2", "30", "0", "0", "0")));
    }
}
