/*
 * Checks that AeUtil accepts a sub-number only from "1" to "4", and checks its five-slot presence
 * flags.
 */
package g50.apl;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class AeUtilTest {

    @Test
    void checkAeSubNoAcceptsOneToFour() {
        assertEquals(Integer.valueOf(1), AeUtil.checkAeSubNo("1"));
        assertEquals(Integer.valueOf(4), AeUtil.checkAeSubNo("4"));
        assertNull(AeUtil.checkAeSubNo("0"));
        assertNull(AeUtil.checkAeSubNo("5"));
        assertNull(AeUtil.checkAeSubNo("x"));
        assertNull(AeUtil.checkAeSubNo(null));
    }

    @Test
    void existAEFromMnetUseAndConnectionIP() {
        String[] ip = { null, "127.0.0.2", "", null, "127.0.0.5" };
        // With "USE", slot 0 is true even though its address is null; slots 1 to 4 are true only
        // where the address is non-empty.
        assertArrayEquals(new boolean[] { true, true, false, false, true }, AeUtil.existAE("USE", ip));
        assertArrayEquals(new boolean[5], AeUtil.existAE("NOT_USE", null));
    }
}
