/*
 * Checks that ChangeoverRecord values survive a round trip. A fake HttpClient answers the read
 * with a fixed reply and keeps the set request. The ChangeoverRecord attributes of both documents
 * are then compared. A second test checks that same compares values.
 */
package g50.apl;

import static org.junit.jupiter.api.Assertions.*;

import g50.core.HttpClient;
import g50.core.OpenDuet;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

class BaseRecordTest {

    static final String REPLY = "<Packet><Command>getResponse</Command><DatabaseManager><AutoChangeover>"
        + "<ChangeoverList><ChangeoverRecord WeightCode=\"5\" Group=\"3\" RefBlock=\"52\"/>"
        + "<ChangeoverRecord Group=\"7\" RefBlock=\"53\"/></ChangeoverList></AutoChangeover></DatabaseManager></Packet>";

    /** Attributes of each ChangeoverRecord element, in document order of the elements. */
    static List<TreeMap<String, String>> records(String xml) {
        List<TreeMap<String, String>> list = new ArrayList<>();
        NodeList nodes = OpenDuet.parse(xml).getElementsByTagName(ChangeoverRecord.CHANGEOVER_RECORD);
        for (int i = 0; i < nodes.getLength(); i++) {
            // A TreeMap keys the attributes by name, so two elements match whatever order their
            // attributes are written in, while the list still compares elements in document order.
            TreeMap<String, String> m = new TreeMap<>();
            NamedNodeMap map = ((Element)nodes.item(i)).getAttributes();
            for (int j = 0; j < map.getLength(); j++)
                m.put(map.item(j).getNodeName(), map.item(j).getNodeValue());
            list.add(m);
        }
        return list;
    }

    @Test
    void recordReadFromReplyIsSentBackUnchanged() {
        String[] sent = new String[1];
        HttpClient client = new HttpClient() {
            public String sendXML(String xml) {
                // Any request but a set, such as the read, gets the fixed reply; the set request
                // is kept in sent[0].
                if (!xml.contains("<Command>setRequest</Command>"))
                    return REPLY;
                sent[0] = xml;
                return "<Packet><Command>setResponse</Command><DatabaseManager/></Packet>";
            }
        };
        ChangeoverRecord[] list = AutoChangeover.getChangeoverList(client, 0);
        // The list is indexed by group, so Group 3 is at index 3 and Group 7, which has no
        // WeightCode, is at index 7.
        assertEquals("52", list[3].getValue(ChangeoverRecord.REF_BLOCK_I));
        assertEquals("5", list[3].getValue(ChangeoverRecord.WEIGHT_CODE_I));
        assertNull(list[7].getValue(ChangeoverRecord.WEIGHT_CODE_I));
        assertEquals("setResponse", AutoChangeover.setChangeoverList(client, 0, list));
        assertEquals(records(REPLY), records(sent[0]));
    }

    @Test
    void sameComparesValues() {
        ChangeoverRecord a = new ChangeoverRecord("3", "52", null);
        assertTrue(a.same(new ChangeoverRecord(a.getAttrRecord())));
        assertFalse(a.same(new ChangeoverRecord("3", "52", "5")));
        assertFalse(a.same(null));
    }
}
