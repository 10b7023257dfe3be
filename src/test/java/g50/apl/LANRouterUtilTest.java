/*
 * Checks the text protocol of LANRouterUtil in both directions. Builders turn values into
 * NAME:field,field lines and return null on missing or wrong-sized input. Reply checkers parse
 * NAME:OK lines back, returning null for a missing reply, a reply to another command or a
 * malformed one.
 */
package g50.apl;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

class LANRouterUtilTest {

    @Test
    void commandsFromGoodAndBadInput() {
        Calendar c = new GregorianCalendar(2024, Calendar.MARCH, 5, 7, 8, 9);
        // Each calendar field after the four-digit year is zero-padded to two digits, so
        // single-digit values keep a fixed width.
        assertEquals("DATETIME:2024,03,05,07,08,09", LANRouterUtil.makeCommandDateTimeSet(c));
        assertNull(LANRouterUtil.makeCommandDateTimeSet(null));
        assertEquals("MAILSET:127.0.0.1,3", LANRouterUtil.makeCommandMailSet("127.0.0.1", 3));
        assertNull(LANRouterUtil.makeCommandMailSet(null, 3));
        assertNull(LANRouterUtil.makeCommandMailSet("127.0.0.1", -1));
        String[] adv = new String[10];
        adv[0] = "127.0.0.1";
        // The advance array must hold exactly 10 entries. Null entries become empty fields, which
        // gives nine commas here, and a 9-entry array gives null.
        assertEquals("ADVSET:127.0.0.1,,,,,,,,,", LANRouterUtil.makeCommandAdvanceSet(adv));
        assertNull(LANRouterUtil.makeCommandAdvanceSet(new String[9]));
        Integer[] unit = new Integer[33];
        unit[1] = 100;
        unit[32] = 5;
        // Slot 0 of the 33-entry pulse array is skipped, and slots 1 to 32 fill 32 fields joined
        // by 31 commas.
        assertEquals("PULSESET:100" + ",".repeat(31) + "5", LANRouterUtil.makeCommandPulseSet(unit));
        assertNull(LANRouterUtil.makeCommandPulseSet(new Integer[32]));
    }

    @Test
    void repliesAreChecked() {
        assertTrue(LANRouterUtil.chkRcvCommand("ADVSET:OK"));
        assertFalse(LANRouterUtil.chkRcvCommand("ADVSET:NG"));
        assertFalse(LANRouterUtil.chkRcvCommand("#Socket Error"));
        assertFalse(LANRouterUtil.chkRcvCommand(null));
        assertEquals(Boolean.TRUE, LANRouterUtil.chkRcvCommandStopMon("STOPMON:OK"));
        assertEquals(Boolean.FALSE, LANRouterUtil.chkRcvCommandStopMon("STOPMON:NG"));
        assertNull(LANRouterUtil.chkRcvCommandStopMon("MAILMON:OK"));
        assertArrayEquals(new String[] { "127.0.0.1", "3" }, LANRouterUtil.chkRcvCommandMailMon("MAILMON:OK,127.0.0.1,3"));
        assertNull(LANRouterUtil.chkRcvCommandMailMon("MAILMON:OK,127.0.0.1"));
        // Ten commas after OK carry ten empty fields; nine give one too few and return null.
        assertEquals(10, LANRouterUtil.chkRcvCommandAdvanceMon("ADVMON:OK" + ",".repeat(10)).length);
        assertNull(LANRouterUtil.chkRcvCommandAdvanceMon("ADVMON:OK" + ",".repeat(9)));
        Integer[] unit = LANRouterUtil.chkRcvCommandPulseMon("PULSEMON:OK" + ",100".repeat(32));
        assertEquals(Integer.valueOf(100), unit[32]);
        // Parsing mirrors the builder, leaving index 0 empty and filling 1 to 32; one non-numeric
        // field rejects the whole reply.
        assertNull(unit[0]);
        assertNull(LANRouterUtil.chkRcvCommandPulseMon("PULSEMON:OK" + ",100".repeat(31) + ",x"));
    }
}
