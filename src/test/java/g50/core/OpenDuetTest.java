/*
 * Round-trips records and tables through OpenDuet over the StandIn controller. A record that was
 * set is read back with * placeholders. Setting a table replaces the records stored for its list
 * key. An error reply maps to its text, and a controller that does not answer maps to null. One
 * test also fetches a JNLP page descriptor over plain HTTP from the controller's port.
 */
package g50.core;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import stub.Controller;
import stub.StandIn;

/**
 * Get and set round trips through OpenDuet and HttpClientNmlP against the controller stand-in.
 */
class OpenDuetTest extends StandIn {

    /**
     * Arguments alternate name and value, and the pairs are added in order.
     */
    static AttrRecord record(String... nameValue) {
        AttrRecord r = new AttrRecord();
        for (int i = 0; i < nameValue.length; i += 2)
            r.addElement(new Attr(nameValue[i], nameValue[i + 1]));
        return r;
    }

    @Test
    void recordSetThenGet() {
        // A null entry in the request array is accepted. The value containing &, < and > must come
        // back intact through the XML exchange.
        assertEquals("setResponse", OpenDuet.setRequest(client, "Probe", new AttrRecord[] {null, record("Address", "3", "Name", "a&b<c>")}));
        // A value of * asks for that attribute; Unknown was never stored and comes back null.
        AttrRecord[] got = OpenDuet.getRequest(client, "Probe", new AttrRecord[] {record("Address", "3", "Name", "*", "Unknown", "*")});
        assertEquals(1, got.length);
        assertEquals("a&b<c>", got[0].getAttrVal("Name"));
        assertEquals("3", got[0].getAttrVal("Address"));
        assertNull(got[0].getAttrVal("Unknown"));
    }

    @Test
    void tableSetReplacesRecordsPerKey() {
        AttrTable t = new AttrTable("ProbeList");
        t.listAttr.addElement(new Attr("Ec", "2"));
        t.setRecordName("ProbeRecord");
        t.record.addElement(record("Group", "1"));
        t.record.addElement(record("Group", "2"));
        assertEquals("setResponse", OpenDuet.setRequest(client, "ProbeTable", new AttrTable[] {t}));
        // The second set carries only group 2; the get below shows it replaced the whole list for
        // Ec 2 instead of merging with it.
        t.record.removeElementAt(0);
        assertEquals("setResponse", OpenDuet.setRequest(client, "ProbeTable", new AttrTable[] {t}));

        AttrTable ask = new AttrTable("ProbeList");
        ask.listAttr.addElement(new Attr("Ec", "2"));
        ask.setRecordName("ProbeRecord");
        AttrTable[] got = OpenDuet.getRequest(client, "ProbeTable", "ProbeList", "ProbeRecord", new AttrTable[] {ask});
        assertEquals(1, got.length);
        assertEquals(1, got[0].record.size());
        assertEquals("2", ((AttrRecord)got[0].record.elementAt(0)).getAttrVal("Group"));

        // Another Ec key finds no stored records but still returns one table.
        ask.listAttr.setElementAt(new Attr("Ec", "3"), 0);
        got = OpenDuet.getRequest(client, "ProbeTable", "ProbeList", "ProbeRecord", new AttrTable[] {ask});
        assertEquals(0, got[0].record.size());
    }

    /** PeakCutSettings lays out to x 1064: its JNLP gives it room. */
    @Test
    void jnlpGivesWidePageItsSize() throws Exception {
        java.net.URL jnlp = new java.net.URL("http://127.0.0.1:" + controller.getPort() + Controller.APPLET_PATH + "PeakCutSettings.jnlp");
        String text = new String(jnlp.openStream().readAllBytes(), "UTF-8");
        assertTrue(text.contains("main-class=\"g50ist.PeakCutSettings\" width=\"1100\" height=\"600\""), text);
    }

    @Test
    void errorReplyAndNoController() {
        // Renames the command so the controller replies with an error; setRequest then returns
        // that error text.
        HttpClient bad = new HttpClient() {
            public String sendXML(String xml) {
                return client.sendXML(xml.replace("setRequest", "badRequest"));
            }
        };
        assertEquals("unknown command", OpenDuet.setRequest(bad, "Probe", new AttrRecord[] {record("A", "1")}));
        // Nothing answers on port 1 here, so both get and set return null.
        HttpClient down = new HttpClientNmlP("http", "127.0.0.1", 1, "/g50");
        assertNull(OpenDuet.getRequest(down, "Probe", new AttrRecord[] {record("A", "*")}));
        assertNull(OpenDuet.setRequest(down, "Probe", new AttrRecord[] {record("A", "1")}));
    }
}
