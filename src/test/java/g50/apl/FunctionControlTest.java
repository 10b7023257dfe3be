/*
 * Shows that the controller behind StandIn licenses no function. Every lookup path reports
 * DISABLE: by single number, by boolean mask and through the full map keyed by number string. An
 * enable request with a made-up key code is rejected with KEYCODE_ERR and leaves the status
 * unchanged.
 */
package g50.apl;

import stub.StandIn;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class FunctionControlTest extends StandIn {

    @Test
    void nothingIsLicensedAndEveryKeyIsRefused() {
        assertEquals("DISABLE", FunctionControl.getFunctionRecord(client, 1).getValue(FunctionRecord.STATUS_I));
        boolean[] ask = new boolean[38];
        ask[6] = ask[11] = true;
        FunctionRecord[] f = FunctionControl.getFunctionRecord(client, ask);
        assertEquals("DISABLE", f[11].getValue(FunctionRecord.STATUS_I));
        // Only the numbers asked for in the mask are filled; index 7 was not asked, so it stays
        // null.
        assertNull(f[7]);
        assertEquals("DISABLE", ((FunctionRecord)FunctionControl.getFunctionList(client).get("3")).getValue(FunctionRecord.STATUS_I));
        Integer no = new Integer(3);
        String id = FunctionControl.changeFunctionID(no, FunctionControl.getFunctionKey(client));
        assertArrayEquals(a("REJECT", "KEYCODE_ERR"), FunctionControl.setData(client, no, id, "ENABLE", "123412341234123412341234"));
        assertEquals("DISABLE", FunctionControl.getFunctionRecord(client, 3).getValue(FunctionRecord.STATUS_I));
    }
}
