package g50.apl;

import java.io.File;
import java.util.Vector;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;

import g50.core.HttpClient;
import g50.core.HttpClientNmlP;
import stub.Controller;

/**
 * Base of the request class tests: one controller stand-in (stubs/seed.xml) per test class.
 */
abstract class StandIn {

    static Controller controller;
    static HttpClient client;

    @BeforeAll
    static void start() throws Exception {
        controller = new Controller("127.0.0.1", 0, new File("target/none.jar"), new File("stubs/seed.xml"));
        controller.start();
        client = new HttpClientNmlP("http", "127.0.0.1", controller.getPort(), "/g50");
    }

    @AfterAll
    static void stop() {
        controller.stop();
    }

    static String[] a(String... s) {
        return s;
    }

    static Vector v(Object... o) {
        Vector v = new Vector();
        for (Object x : o)
            v.addElement(x);
        return v;
    }
}
