package stub;

import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.Collections;
import java.util.Random;
import java.util.zip.CRC32;

import org.w3c.dom.Element;

import g50.apl.LANRouterUtil;

/**
 * Controller stand-in: the answers that follow the device's own rules rather than plain storing
 * (plain storage lives in Controller). Everything it keeps is in the stand-in's store.
 * - UserAuth: users per category are UserList tables of the store. A login is answered with the
 *   user's id (the UserList's Html page), name and type only when Password1 and Password2 are the
 *   stored ones; the user lists are read and written only with the AuthID made from the latest
 *   AuthKey (its CRC32, as the client computes it).
 * - FunctionControl: every function is reported DISABLE; every licence key sent is refused.
 * - Clock: the system clock plus a stored offset; a set moves the offset.
 * - ControlGroup tables asked with OCMode="ON" (OC names whatever the measuring mode): the
 *   attribute is an instruction, not a key, so they are answered from the store without it.
 * - LANRouter and MnetRouter: a plain peer. "NAME:values" (LAN) or a command code with data
 *   (M-NET) is stored; "NAMEMON" or a bare command code is answered from that store. A PLC's
 *   "INITPULSE" puts its pulse constants back to 1.00, "INITPOWER" and "INITALL" empty the values
 *   stored under POWER or under every name of that PLC.
 */
class Special {

    /** Returned when the request is left to Controller's plain store. */
    static final String NOT_HANDLED = new String("not handled");

    /** Function numbers the stand-in reports in the function list. */
    static final int FUNCTIONS = 37;

    static final String[] CLOCK = {"Year", "Month", "Day", "Hour", "Minute", "Second"};
    static final int[] FIELD = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY,
        Calendar.MINUTE, Calendar.SECOND};

    static final Random RANDOM = new Random();

    /**
     * @param c the stand-in
     * @param set true for a setRequest
     * @param e the request's command element
     * @param out the reply's DatabaseManager, to append the answer to
     * @return NOT_HANDLED, null when answered, or an error message
     */
    static String answer(Controller c, boolean set, Element e, Element out) {
        switch (e.getTagName()) {
        case "UserAuth": return users(c, set, e, out);
        case "FunctionControl": return functions(set, e, out);
        case "Clock": return clock(c, set, e, out);
        case "LANRouter":
        case "MnetRouter": return peer(c, e, out);
        case "ControlGroup": return ocMode(c, set, e, out);
        default: return NOT_HANDLED;
        }
    }

    static String users(Controller c, boolean set, Element e, Element out) {
        Element[] tables = Controller.children(e);
        if (tables.length == 0) {
            if (set)
                return "not settable";
            Element ans = copy(out, e);
            if (e.hasAttribute("AuthKey")) {
                String key = Long.toHexString(RANDOM.nextLong());
                find(c, true, "AuthKey").setAttribute("Key", key);
                ans.setAttribute("AuthKey", key);
            }
            if (e.hasAttribute("User")) {
                ans.removeAttribute("Password1");
                ans.removeAttribute("Password2");
                String[] user = {"", "", ""};
                for (Element list : c.storedTables("UserAuth", "UserList"))
                    for (Element r : Controller.children(list))
                        if (r.getAttribute("User").equals(e.getAttribute("User"))
                            && r.getAttribute("Password1").equals(e.getAttribute("Password1"))
                            && r.getAttribute("Password2").equals(e.getAttribute("Password2")))
                            user = new String[] {list.getAttribute("Html"), r.getAttribute("User"), list.getAttribute("Category")};
                ans.setAttribute("UserId", user[0]);
                ans.setAttribute("UserName", user[1]);
                ans.setAttribute("UserType", user[2]);
            }
            return null;
        }
        Element key = find(c, false, "AuthKey");
        for (Element t : tables)
            if (key == null || !t.getAttribute("AuthID").equals(crc(key.getAttribute("Key"))))
                return "AUTH_ERR";
        Element ans = copy(out, e);
        for (Element t : tables) {
            Element list = null;
            for (Element s : c.storedTables("UserAuth", "UserList"))
                if (s.getAttribute("Category").equals(t.getAttribute("Category")))
                    list = s;
            if (set) {
                if (list == null) {
                    list = c.store.createElement("UserList");
                    list.setAttribute("Category", t.getAttribute("Category"));
                    c.holder("UserAuth").appendChild(list);
                }
                for (Element r : Controller.children(list))
                    list.removeChild(r);
                for (Element r : Controller.children(t))
                    list.appendChild(c.store.importNode(r, true));
            } else {
                Element a = copy(ans, t);
                a.removeAttribute("AuthID");
                for (Element r : list == null ? new Element[0] : Controller.children(list))
                    a.appendChild(out.getOwnerDocument().importNode(r, true));
            }
        }
        return null;
    }

    static String ocMode(Controller c, boolean set, Element e, Element out) {
        Element ask = (Element)e.cloneNode(true);
        boolean any = false;
        for (Element t : Controller.children(ask)) {
            any |= t.hasAttribute("OCMode");
            t.removeAttribute("OCMode");
        }
        return any && !set ? c.get(ask, out) : NOT_HANDLED;
    }

    static String functions(boolean set, Element e, Element out) {
        if (set)
            return "KEYCODE_ERR";
        Element[] tables = Controller.children(e);
        if (tables.length == 0 && !e.hasAttribute("No"))
            return NOT_HANDLED;
        Element ans = copy(out, e);
        if (tables.length == 0)
            disable(ans);
        for (Element t : tables) {
            Element list = copy(ans, t);
            for (int no = 1; no <= FUNCTIONS; no++) {
                Element r = out.getOwnerDocument().createElement("FunctionRecord");
                r.setAttribute("No", Integer.toString(no));
                list.appendChild(disable(r));
            }
        }
        return null;
    }

    static Element disable(Element r) {
        r.setAttribute("Status", "DISABLE");
        r.setAttribute("Days", "0");
        return r;
    }

    static String clock(Controller c, boolean set, Element e, Element out) {
        Element offset = find(c, set, "ClockOffset");
        Calendar now = Calendar.getInstance();
        if (set) {
            try {
                now.clear();
                now.setLenient(false);
                for (int i = 0; i < CLOCK.length; i++)
                    now.set(FIELD[i], Integer.parseInt(e.getAttribute(CLOCK[i])) - (i == 1 ? 1 : 0));
                offset.setAttribute("Millis", Long.toString(now.getTimeInMillis() - System.currentTimeMillis()));
                return null;
            } catch (RuntimeException x) {
                return "bad date";
            }
        }
        now.setTimeInMillis(System.currentTimeMillis() + (offset == null ? 0 : Long.parseLong(offset.getAttribute("Millis"))));
        Element ans = copy(out, e);
        for (int i = 0; i < CLOCK.length; i++)
            ans.setAttribute(CLOCK[i], Integer.toString(now.get(FIELD[i]) + (i == 1 ? 1 : 0)));
        return null;
    }

    /** LANRouter and MnetRouter: each record's Data gets its RcvData from the peer. */
    static String peer(Controller c, Element e, Element out) {
        Element ans = copy(out, e);
        for (Element t : Controller.children(e)) {
            Element a = copy(ans, t);
            for (Element r : Controller.children(t)) {
                String data = r.getAttribute("Data");
                copy(a, r).setAttribute("RcvData", e.getTagName().equals("LANRouter")
                    ? plc(c, r.getAttribute("Address"), r.getAttribute("Port"), data)
                    : mnet(c, t.getAttribute("Ec"), t.getAttribute("DA"), data));
            }
        }
        return null;
    }

    /**
     * "NAMESET:v" or "NAME:v" stores v under NAME; "NAMEMON" answers "NAMEMON:OK,v"; "INITPULSE"
     * stores 100 (1.00) for every meter under PULSE; "INITALL" and "INITPOWER" empty each value
     * (the commas stay) of every name or of POWER; all but MON answer "NAME:OK".
     */
    static String plc(Controller c, String address, String port, String data) {
        try {
            if (Integer.parseInt(port) < 1 || Integer.parseInt(port) > 65535)
                return "#Socket Error";
        } catch (NumberFormatException x) {
            return "#Socket Error";
        }
        int colon = data.indexOf(':');
        String name = colon < 0 ? data : data.substring(0, colon);
        if (colon >= 0) {
            String key = name.endsWith("SET") ? name.substring(0, name.length() - 3) : name;
            find(c, true, "LANPeer", "Address", address, "Port", port, "Name", key).setAttribute("Data", data.substring(colon + 1));
        } else if (name.endsWith("MON")) {
            Element s = find(c, false, "LANPeer", "Address", address, "Port", port, "Name", name.substring(0, name.length() - 3));
            if (s != null)
                return name + ":OK," + s.getAttribute("Data");
        } else if (name.equals("INITPULSE")) {
            find(c, true, "LANPeer", "Address", address, "Port", port, "Name", "PULSE")
                .setAttribute("Data", String.join(",", Collections.nCopies(LANRouterUtil.PULSE_COUNT, "100")));
        } else if (name.startsWith("INIT")) {
            for (Element s : Controller.children(c.store.getDocumentElement()))
                if (s.getTagName().equals("LANPeer") && s.getAttribute("Address").equals(address)
                    && s.getAttribute("Port").equals(port) && (name.equals("INITALL") || name.equals("INIT" + s.getAttribute("Name"))))
                    s.setAttribute("Data", s.getAttribute("Data").replaceAll("[^,]", ""));
        }
        return name + ":OK";
    }

    /**
     * The first three bytes (six hex digits) are the command code and the rest its data. The
     * answer is the code with the top bit of its second byte set, then the data stored for it.
     */
    static String mnet(Controller c, String ec, String da, String data) {
        if (data.length() < 6 || !data.matches("([0-9A-Fa-f]{2})+"))
            return "#No Answer Error";
        String code = data.substring(0, 6).toUpperCase();
        String reply = code.substring(0, 2) + String.format("%02X", Integer.parseInt(code.substring(2, 4), 16) | 0x80)
            + code.substring(4);
        Element s = find(c, data.length() > 6, "MnetPeer", "Ec", ec, "DA", da, "Code", code);
        if (data.length() > 6)
            s.setAttribute("Data", data.substring(6));
        return s == null ? "#No Answer Error" : reply + s.getAttribute("Data");
    }

    /** A shallow copy of the request element appended to parent (the reply). */
    static Element copy(Element parent, Element e) {
        return (Element)parent.appendChild(parent.getOwnerDocument().importNode(e, false));
    }

    /** The stored element of that tag with those attributes, made when missing and asked to. */
    static Element find(Controller c, boolean make, String tag, String... kv) {
        Element root = c.store.getDocumentElement();
        search:
        for (Element s : Controller.children(root)) {
            if (!s.getTagName().equals(tag))
                continue;
            for (int i = 0; i < kv.length; i += 2)
                if (!kv[i + 1].equals(s.getAttribute(kv[i])))
                    continue search;
            return s;
        }
        if (!make)
            return null;
        Element s = c.store.createElement(tag);
        for (int i = 0; i < kv.length; i += 2)
            s.setAttribute(kv[i], kv[i + 1]);
        return (Element)root.appendChild(s);
    }

    static String crc(String s) {
        CRC32 crc = new CRC32();
        crc.update(s.getBytes(StandardCharsets.UTF_8));
        return String.format("%08x", crc.getValue());
    }
}
