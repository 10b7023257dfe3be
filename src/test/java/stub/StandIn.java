/*
 * Starts one Controller on a free loopback port before each test class and stops it afterwards.
 * Subclasses share one store across their tests, so a set in one test is seen by the next. The
 * client is built after start because getPort only gives the bound port then.
 */
package stub;

import java.io.File;
import java.util.Vector;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;

import g50.core.HttpClient;
import g50.core.HttpClientNmlP;

/**
 * Base of the protocol and request class tests: one controller stand-in (stubs/seed.xml) per test
 * class.
 */
public abstract class StandIn {

    protected static Controller controller;
    protected static HttpClient client;

    @BeforeAll
    protected static void start() throws Exception {
        // The jar is read only when its own path is requested, so a jar file that isn't there does
        // not stop these tests.
        controller = new Controller("127.0.0.1", 0, new File("target/none.jar"), new File("stubs/seed.xml"));
        controller.start();
        client = new HttpClientNmlP("http", "127.0.0.1", controller.getPort(), "/g50");
    }

    @AfterAll
    protected static void stop() {
        controller.stop();
    }

    protected static String[] a(String... s) {
        return s;
    }

    protected static Vector v(Object... o) {
        Vector v = new Vector();
        for (Object x : o)
            v.addElement(x);
        return v;
    }
}
