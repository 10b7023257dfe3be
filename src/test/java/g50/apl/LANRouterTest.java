/*
 * Drives LANRouter and MnetRouter through the StandIn client. PLC commands go out in a batch or
 * singly, by IP and port, and a mail setting that was stored is read back by the monitor command.
 * Mnet commands are answered per address: a write stored at one address later answers a matching
 * read there.
 */
package g50.apl;

import stub.StandIn;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Vector;

import org.junit.jupiter.api.Test;

/**
 * The LAN router (PLC commands) and M-NET router against the stand-in's plain peers.
 */
class LANRouterTest extends StandIn {

    @Test
    void plcStoresASetAndAnswersTheMonitor() {
        String set = LANRouterUtil.makeCommandMailSet("127.0.0.1", 3);
        // Addresses, ports and commands are parallel arrays, and the reply array keeps the same
        // order, so rcv[1] answers the mail set.
        String[] rcv = LANRouter.setData(client, a("127.0.0.1", "127.0.0.1"), new int[] {5000, 5000},
            a(LANRouterUtil.makeCommandStopMon(), set));
        assertEquals(Boolean.TRUE, LANRouterUtil.chkRcvCommandStopMon(rcv[0]));
        assertTrue(LANRouterUtil.chkRcvCommand(rcv[1]));
        String mon = LANRouter.setData(client, "127.0.0.1", 5000, LANRouterUtil.makeCommandMailMon());
        assertArrayEquals(a("127.0.0.1", "3"), LANRouterUtil.chkRcvCommandMailMon(mon));
        // Port 0 yields the error string rather than null or an exception.
        assertEquals("#Socket Error", LANRouter.setData(client, "127.0.0.1", 0, set));
    }

    @Test
    void mnetStoresACommandAndAnswersTheRead() {
        Vector sent = MnetRouter.setMnetCommandList(client, 1, 7, null, null, v(new MnetCommandRecord("397EF00123", "*")));
        assertEquals("39FEF00123", ((MnetCommandRecord)sent.firstElement()).getValue(MnetCommandRecord.RCV_DATA_I));
        Vector read = MnetRouter.setMnetCommandList(client, 1, 7, null, null, v(new MnetCommandRecord("397EF0", "*")));
        assertEquals("39FEF00123", ((MnetCommandRecord)read.firstElement()).getValue(MnetCommandRecord.RCV_DATA_I));
        read = MnetRouter.setMnetCommandList(client, 1, 8, null, null, v(new MnetCommandRecord("397EF0", "*")));
        assertEquals("#No Answer Error", ((MnetCommandRecord)read.firstElement()).getValue(MnetCommandRecord.RCV_DATA_I));
    }
}
