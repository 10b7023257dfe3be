package g50.apl;

import stub.StandIn;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/**
 * Common's get and set of named attributes, as AvailableSet calls it, against the stand-in.
 */
class CommonTest extends StandIn {

    @Test
    void setThenGetNamedAttributes() {
        String[] names = {"Administrator", "PublicUser"};
        assertEquals("setResponse", AvailableSet.setData(client, names, a("ON", "OFF")));
        assertArrayEquals(a("ON", "OFF"), AvailableSet.getData(client, names));
        assertNull(AvailableSet.setData(client, names, a("ON")));
    }
}
