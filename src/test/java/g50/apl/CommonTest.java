package g50.apl;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import org.junit.jupiter.api.Test;

import g50.core.HttpClientNmlP;
import stub.Controller;

/**
 * Common's get and set of named attributes, as AvailableSet calls it, against the stand-in.
 */
class CommonTest {

    @Test
    void setThenGetNamedAttributes() throws Exception {
        Controller c = new Controller("127.0.0.1", 0, new File("none.jar"), new File("stubs/seed.xml"));
        c.start();
        try {
            HttpClientNmlP client = new HttpClientNmlP("http", "127.0.0.1", c.getPort(), "/g50");
            String[] names = {"Administrator", "PublicUser"};
            assertEquals("setResponse", AvailableSet.setData(client, names, new String[] {"ON", "OFF"}));
            assertArrayEquals(new String[] {"ON", "OFF"}, AvailableSet.getData(client, names));
            assertNull(AvailableSet.setData(client, names, new String[] {"ON"}));
        } finally {
            c.stop();
        }
    }
}
