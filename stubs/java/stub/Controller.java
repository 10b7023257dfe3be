/*
 * For each element under the request's DatabaseManager, Special.answer is tried first, and get or
 * set on the shared store runs only when it returns NOT_HANDLED. All of this runs under the
 * store's lock, and the first error returned replaces the whole reply.
 */
package stub;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.InetSocketAddress;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the air-conditioning controller (a device, not rebuilt here).
 * A small HTTP server on a loopback address that
 * - answers the XML protocol at /g50/servlet/command from an in-memory store that starts from a
 *   seed file written in the protocol's own XML (a get returns what is stored, a set stores it),
 * - serves the built jar and, for any applet class, a JNLP with applet-desc under /g50/init/applet/.
 * Usage: java stub.Controller PORT JAR [SEED] [HOST]
 */
public class Controller {

    /** Path prefix of the controller's pages; the applets' code base lies under PREFIX/init/. */
    public static final String PREFIX = "/g50";
    public static final String APPLET_PATH = PREFIX + "/init/applet/";
    public static final String JAR_NAME = "settings.jar";

    /** Attributes that name which record or table a set writes (the others are its values). */
    static final String[] KEYS = {"Ec", "AeSubNo", "Address", "Group", "Index", "DA", "Area", "HostNo"};

    final Document store;
    final String host;
    int port;
    final File jar;
    HttpServer server;

    public Controller(String host, int port, File jar, File seed) throws Exception {
        this.host = host;
        this.port = port;
        this.jar = jar;
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        store = f.newDocumentBuilder().parse(seed);
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        File jar = new File(args.length > 1 ? args[1] : "target/g50-settings.jar");
        File seed = new File(args.length > 2 ? args[2] : "stubs/seed.xml");
        String host = args.length > 3 ? args[3] : "127.0.0.1";
        new Controller(host, port, jar, seed).start();
        System.out.println("controller stand-in on http://" + host + ":" + port + APPLET_PATH);
    }

    public void start() throws Exception {
        server = HttpServer.create(new InetSocketAddress(host, port), 0);
        server.createContext("/", this::serve);
        server.start();
        port = server.getAddress().getPort();
    }

    /** The port it listens on (the one bound when 0 was asked). */
    public int getPort() {
        return port;
    }

    public void stop() {
        server.stop(0);
    }

    void serve(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body;
            String type;
            if (path.equals(PREFIX + "/servlet/command")) {
                body = answer(read(ex.getRequestBody())).getBytes("UTF-8");
                type = "text/xml; charset=UTF-8";
            } else if (path.equals(APPLET_PATH + JAR_NAME)) {
                body = read(new FileInputStream(jar));
                type = "application/java-archive";
            } else if (path.startsWith(APPLET_PATH) && path.endsWith(".jnlp")) {
                String name = path.substring(APPLET_PATH.length(), path.length() - 5);
                body = jnlp(name).getBytes("UTF-8");
                type = "application/x-java-jnlp-file";
            } else if (path.endsWith(".html")) {
                body = "<html><body>controller stand-in</body></html>".getBytes("UTF-8");
                type = "text/html";
            } else {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, body.length);
            OutputStream out = ex.getResponseBody();
            out.write(body);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    static byte[] read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        in.transferTo(buf);
        in.close();
        return buf.toByteArray();
    }

    /**
     * Every applet is served at 1100 x 600: the pages lay themselves out from that size, and the
     * widest (PeakCutSettings, to x 1064; MailSettings, BasicSettings, AHCPortNameSettings) fit.
     */
    String jnlp(String applet) {
        String base = "http://" + host + ":" + port + APPLET_PATH;
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
            + "<jnlp spec=\"1.0+\" codebase=\"" + base + "\" href=\"" + applet + ".jnlp\">\n"
            + "<information><title>" + applet + "</title><vendor>controller stand-in</vendor></information>\n"
            + "<resources><j2se version=\"1.7+\"/><jar href=\"" + JAR_NAME + "\" main=\"true\"/></resources>\n"
            + "<applet-desc name=\"" + applet + "\" main-class=\"g50ist." + applet + "\" width=\"1100\" height=\"600\""
            + " documentbase=\"" + base + "\">\n"
            + "<param name=\"Country\" value=\"US\"/><param name=\"Language\" value=\"en\"/>\n"
            + "</applet-desc>\n</jnlp>\n";
    }

    /**
     * Answers one request document of the protocol.
     */
    public String answer(byte[] xml) throws Exception {
        Document req;
        try {
            req = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new java.io.ByteArrayInputStream(xml));
        } catch (Exception e) {
            return error("getErrorResponse", "bad request");
        }
        String command = text(req, "Command");
        boolean set = "setRequest".equals(command);
        if (!set && !"getRequest".equals(command))
            return error("getErrorResponse", "unknown command");
        Element db = (Element)req.getElementsByTagName("DatabaseManager").item(0);
        Document rep = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element packet = rep.createElement("Packet");
        rep.appendChild(packet);
        Element cmd = rep.createElement("Command");
        cmd.setTextContent(set ? "setResponse" : "getResponse");
        packet.appendChild(cmd);
        Element out = rep.createElement("DatabaseManager");
        packet.appendChild(out);
        synchronized (store) {
            for (Node n = db == null ? null : db.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (!(n instanceof Element))
                    continue;
                Element e = (Element)n;
                String err = Special.answer(this, set, e, out);
                if (err == Special.NOT_HANDLED)
                    err = set ? set(e, out) : get(e, out);
                if (err != null)
                    return error(set ? "setErrorResponse" : "getErrorResponse", err);
            }
        }
        return toXml(rep);
    }

    String error(String command, String message) throws Exception {
        Document rep = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element packet = rep.createElement("Packet");
        rep.appendChild(packet);
        Element cmd = rep.createElement("Command");
        cmd.setTextContent(command);
        packet.appendChild(cmd);
        Element db = rep.createElement("DatabaseManager");
        packet.appendChild(db);
        Element err = rep.createElement("ERROR");
        err.setAttribute("Message", message);
        db.appendChild(err);
        return toXml(rep);
    }

    /** Get: fills each asked attribute ("*") of a record, or each asked table, from the store. */
    String get(Element e, Element out) {
        Document rep = out.getOwnerDocument();
        Element ans = (Element)rep.importNode(e, false);
        out.appendChild(ans);
        Element[] tables = children(e);
        if (tables.length == 0) {
            Element found = findRecord(e, false);
            NamedNodeMap map = e.getAttributes();
            for (int i = 0; i < map.getLength(); i++) {
                String name = map.item(i).getNodeName();
                if (!"*".equals(map.item(i).getNodeValue()))
                    continue;
                if (found != null && found.hasAttribute(name))
                    ans.setAttribute(name, found.getAttribute(name));
                else
                    ans.removeAttribute(name);
            }
            return null;
        }
        for (Element t : tables) {
            boolean any = false;
            for (Element s : storedTables(e.getTagName(), t.getTagName())) {
                if (matches(s, t, false)) {
                    ans.appendChild(rep.importNode(s, true));
                    any = true;
                }
            }
            if (!any)
                ans.appendChild(rep.importNode(t, false));
        }
        return null;
    }

    /** Set: stores the attributes of a record, or a table's attributes and records. */
    String set(Element e, Element out) {
        Element[] tables = children(e);
        if (tables.length == 0) {
            Element found = findRecord(e, true);
            if (found == null) {
                found = store.createElement(e.getTagName());
                store.getDocumentElement().appendChild(found);
            }
            copyAttributes(e, found);
            return null;
        }
        for (Element t : tables) {
            Element target = null;
            for (Element s : storedTables(e.getTagName(), t.getTagName()))
                if (target == null && matches(s, t, true))
                    target = s;
            if (target == null) {
                target = store.createElement(t.getTagName());
                holder(e.getTagName()).appendChild(target);
            }
            copyAttributes(t, target);
            while (target.getFirstChild() != null)
                target.removeChild(target.getFirstChild());
            for (Element r : children(t))
                target.appendChild(store.importNode(r, true));
        }
        return null;
    }

    /** The stored record (an element of that name with no children) that the request names. */
    Element findRecord(Element req, boolean byKeys) {
        for (Element s : children(store.getDocumentElement()))
            if (s.getTagName().equals(req.getTagName()) && children(s).length == 0 && matches(s, req, byKeys))
                return s;
        return null;
    }

    /**
     * A get matches on every attribute it gives a value (not "*"); a set matches on the key
     * attributes alone, which must be the same on both sides.
     */
    static boolean matches(Element stored, Element req, boolean byKeys) {
        if (byKeys) {
            for (String k : KEYS)
                if (!stored.getAttribute(k).equals(req.getAttribute(k)))
                    return false;
            return true;
        }
        NamedNodeMap map = req.getAttributes();
        for (int i = 0; i < map.getLength(); i++) {
            String v = map.item(i).getNodeValue();
            if (!"*".equals(v) && !v.equals(stored.getAttribute(map.item(i).getNodeName())))
                return false;
        }
        return true;
    }

    java.util.List<Element> storedTables(String cmd, String table) {
        java.util.List<Element> list = new java.util.ArrayList<>();
        for (Element h : children(store.getDocumentElement()))
            if (h.getTagName().equals(cmd))
                for (Element t : children(h))
                    if (t.getTagName().equals(table))
                        list.add(t);
        return list;
    }

    /** The stored element that holds the tables of a command, made when missing. */
    Element holder(String cmd) {
        for (Element h : children(store.getDocumentElement()))
            if (h.getTagName().equals(cmd) && h.getAttributes().getLength() == 0)
                return h;
        Element h = store.createElement(cmd);
        store.getDocumentElement().appendChild(h);
        return h;
    }

    static void copyAttributes(Element from, Element to) {
        NamedNodeMap map = from.getAttributes();
        for (int i = 0; i < map.getLength(); i++)
            if (!"*".equals(map.item(i).getNodeValue()))
                to.setAttribute(map.item(i).getNodeName(), map.item(i).getNodeValue());
    }

    static Element[] children(Element e) {
        java.util.List<Element> list = new java.util.ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element)
                list.add((Element)n);
        return list.toArray(new Element[0]);
    }

    static String text(Document doc, String tag) {
        Node n = doc.getElementsByTagName(tag).item(0);
        return n == null ? null : n.getTextContent().trim();
    }

    static String toXml(Document doc) throws Exception {
        javax.xml.transform.Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        StringWriter w = new StringWriter();
        t.transform(new DOMSource(doc), new StreamResult(w));
        return w.toString();
    }
}
