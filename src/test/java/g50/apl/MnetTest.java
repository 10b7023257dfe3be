/*
 * Covers reads and writes keyed by M-NET address or group: Mnet address data, bulk group data
 * parsed by MnetGroupBulk, AHC I/O names per address, and Measure settings, mail titles and mail
 * routes. Each request is an array indexed by address or group. Each entry lists attribute names,
 * and the answer comes back in the same shape.
 */
package g50.apl;

import stub.StandIn;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Vector;

import org.junit.jupiter.api.Test;

import g50.core.Attr;
import g50.core.AttrRecord;
import g50.core.OpenDuet;

/**
 * Data by address or group: Mnet, MnetGroupBulk, AHC, Measure.
 */
class MnetTest extends StandIn {

    @Test
    void addressAndGroupData() {
        AttrRecord r = new AttrRecord();
        r.addElement(new Attr("Address", "12"));
        r.addElement(new Attr("Model", "IC"));
        // The raw record stored here under the Mnet command is what getAddressData reads back at
        // address 12.
        OpenDuet.setRequest(client, "Mnet", new AttrRecord[] {r});
        String[][] q = new String[251][];
        q[12] = a("Model", "SubModel");
        String[][] got = Mnet.getAddressData(client, 0, q);
        assertEquals(251, got.length);
        // Answers follow the order of the names asked. A name the stored record lacks comes back
        // null, and addresses that were not asked stay null.
        assertArrayEquals(a("IC", null), got[12]);
        assertNull(got[11]);

        String[][] names = new String[51][];
        names[5] = a("Bulk");
        String[][] values = new String[51][];
        values[5] = a("Model=IC;Deadband=2.0;TempRange1Low1=19");
        assertEquals("setResponse", Mnet.setGroupData(client, 1, names, values));
        // The Bulk value is a semicolon-separated list of name=value pairs; getIns parses it, and
        // a pair that is absent, such as SubModel, gives null.
        MnetGroupBulk bulk = MnetGroupBulk.getIns(5, Mnet.getGroupData(client, 1, names)[5][0]);
        assertEquals("2.0", bulk.getDeadband());
        assertEquals("19", bulk.get("TempRange1Low1"));
        assertNull(bulk.getSubModel());
    }

    @Test
    void ahcAndMeasure() {
        Vector[] io = new Vector[251];
        io[201] = v(new IoNameRecord("DI1", "Door"));
        assertEquals("setResponse", AHC.setIoNameList(client, io));
        boolean[] exist = new boolean[251];
        exist[201] = exist[202] = true;
        Vector[] got = AHC.getIoNameList(client, exist);
        assertEquals("Door", ((IoNameRecord)got[201].firstElement()).getValue(IoNameRecord.NAME_I));
        // An address flagged in exist but holding no names yields an empty Vector, and an
        // unflagged address yields null.
        assertTrue(got[202].isEmpty() && got[203] == null);

        String[][] names = new String[101][];
        names[60] = a("Measurement");
        String[][] values = new String[101][];
        values[60] = a("ENABLE");
        assertEquals("setResponse", Measure.setAddressData(client, 0, names, values));
        assertEquals("ENABLE", Measure.getAddressData(client, 0, names)[60][0]);
        assertEquals("setResponse", Measure.setMailTitleList(client, new MailTitleRecord[] {new MailTitleRecord("0", "Flow")}));
        assertEquals("Flow", Measure.getMailTitleList(client)[0].getValue(MailTitleRecord.TITLE_I));
        assertEquals("setResponse", Measure.setMailRouteList(client, new Vector[] {v(new MailRouteRecord("a@example.org"))}));
        assertEquals(1, Measure.getMailRouteList(client)[0].size());
    }
}
