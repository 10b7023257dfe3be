package g50ist;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Frame;
import java.awt.Image;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import g50.apl.AvailableSet;
import g50.apl.SystemData;
import g50.core.HttpClientNmlP;
import g50.parts.NewAppletDialog;
import g50.parts.PushPanelInterface;
import stub.Controller;

/**
 * Test host of the settings applets: starts the controller stand-in, hosts an applet in a frame as
 * the applet viewer does (code base under /init/, Country and Language parameters), and puts the
 * login in place through G50Applet.entry as LoginSettings does after its licence check.
 */
class PageHost implements AppletStub, AppletContext {

    final Controller controller;
    final URL base;
    /** Documents the applet asked the browser to show. */
    final Vector shown = new Vector();
    Frame frame;

    PageHost() throws Exception {
        controller = new Controller("127.0.0.1", 0, new File("none.jar"), new File("stubs/seed.xml"));
        controller.start();
        base = new URL("http://127.0.0.1:" + controller.getPort() + Controller.APPLET_PATH);
    }

    /** Starts the stand-in and logs in a user of that category. */
    PageHost(String category) throws Exception {
        this();
        login(category);
    }

    HttpClientNmlP client() {
        return new HttpClientNmlP("http", "127.0.0.1", controller.getPort(), "/g50");
    }

    /** Logs in a user of that category with the stand-in's system data, as LoginSettings does. */
    void login(String category) {
        G50Applet a = new G50Applet() {};
        a.setStub(this);
        a.init();
        String[] v = SystemData.getData(client(), new String[] {"Version", "VersionDb", "VersionIF", "Model",
            "UseMnet", "TempUnit", "DateFormat", "TimeFormat", "TimeMaster", "OldTypeMode"});
        String[] names = AvailableSet.allPropertyName();
        String[] values = AvailableSet.getData(client(), names);
        Hashtable available = new Hashtable();
        for (int i = 0; i < names.length; i++)
            if (values != null && values[i] != null)
                available.put(names[i], values[i]);
        if (!a.entry("user", "pass", "html", category, v[0], v[1], v[2], v[3], v[4], v[5], v[6], v[7], v[8], v[9],
                "NOT_USE", "", "", "", available))
            throw new IllegalStateException("entry refused");
    }

    /** Shows the applet in a frame, then runs init and start as the viewer does. */
    <T extends Applet> T open(T applet, int width, int height) {
        applet.setStub(this);
        frame = new Frame();
        frame.setLayout(null);
        frame.add(applet);
        applet.setBounds(0, 0, width, height);
        frame.setSize(width + 20, height + 40);
        frame.setVisible(true);
        applet.init();
        applet.start();
        return applet;
    }

    /** Opens the applet and waits for the reads it starts. */
    <T extends Applet> T show(T applet, int width, int height) throws Exception {
        waitKick(open(applet, width, height));
        return applet;
    }

    /** Destroys the applet and its frame as the browser leaves the page; the stand-in goes on. */
    void drop(Applet applet) {
        applet.destroy();
        frame.dispose();
    }

    /** Drops the applet and shows a fresh one of its class, as a reload of the page does. */
    <T extends Applet> T reopen(T applet, int width, int height) throws Exception {
        drop(applet);
        return show((T)applet.getClass().getDeclaredConstructor().newInstance(), width, height);
    }

    /** Presses Save (pushPanelSetRequest) and Yes in the question, waits for the set; returns the dialog id then. */
    String save(Applet applet) throws Exception {
        push(applet, "pushPanelSetRequest");
        NewAppletDialog d = press(applet, "Left");
        waitKick(applet);
        return d.getName();
    }

    /** Waits until the applet's kick thread (field Kick) has ended, up to 30 seconds. */
    void waitKick(Applet applet) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        int idle = 0;
        while (idle < 5 && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            idle = (field(applet, "Kick") == null) ? idle + 1 : 0;
        }
        java.awt.EventQueue.invokeAndWait(() -> {});
    }

    /** A field of an object, private or inherited, read for a test's check. */
    static Object field(Object o, String name) throws Exception {
        for (Class c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** The panel of a page: the applet's field MyPanel (a panel stands for itself). */
    static Object panel(Object page) throws Exception {
        return page instanceof Applet ? field(page, "MyPanel") : page;
    }

    /** A field of the page's panel. */
    static Object panelField(Object page, String name) throws Exception {
        return field(panel(page), name);
    }

    /** The page's message dialog (field appletDialog); its name is the id of the message shown. */
    static NewAppletDialog dialog(Object page) throws Exception {
        return (NewAppletDialog)panelField(page, "appletDialog");
    }

    /** Presses a push panel of the page (a field of its panel) as the widget does. */
    static void push(Object page, String button) throws Exception {
        ((PushPanelInterface)panel(page)).PushPanelPress(panelField(page, button));
    }

    /** Presses a button (Left, Center or Right) of the page's dialog as the widget does; returns the dialog. */
    static NewAppletDialog press(Object page, String button) throws Exception {
        NewAppletDialog d = dialog(page);
        d.PushPanelPress(field(d, "pushPanel" + button));
        return d;
    }

    /** Presses a button of the page's dialog once it shows message id (up to 5 seconds). */
    static void answer(Object page, String id, String button) throws Exception {
        NewAppletDialog d = dialog(page);
        for (int i = 0; i < 50 && !(d.isVisible() && id.equals(d.getName())); i++)
            Thread.sleep(100);
        assertEquals(id, d.isVisible() ? d.getName() : null);
        press(page, button);
    }

    /** A page's dialog number once it no longer shows one of the waiting ones (a regex), up to 10 seconds. */
    static String settled(java.awt.Component dialog, String waiting) throws Exception {
        for (int i = 0; i < 100 && dialog.getName().matches(waiting); i++)
            Thread.sleep(100);
        return dialog.getName();
    }

    void close(Applet applet) {
        applet.stop();
        applet.destroy();
        frame.dispose();
        controller.stop();
    }

    // AppletStub
    public boolean isActive() { return true; }
    public URL getDocumentBase() { return base; }
    public URL getCodeBase() { return base; }
    public String getParameter(String name) {
        return "Country".equals(name) ? "US" : "Language".equals(name) ? "en" : null;
    }
    public AppletContext getAppletContext() { return this; }
    public void appletResize(int width, int height) {}

    // AppletContext
    public AudioClip getAudioClip(URL url) { return null; }
    public Image getImage(URL url) { return null; }
    public Applet getApplet(String name) { return null; }
    public Enumeration getApplets() { return new Vector().elements(); }
    public void showDocument(URL url) { shown.addElement(url.toString()); }
    public void showDocument(URL url, String target) { shown.addElement(url.toString()); }
    public void showStatus(String status) {}
    public void setStream(String key, InputStream stream) {}
    public InputStream getStream(String key) { return null; }
    public Iterator getStreamKeys() { return null; }
}
