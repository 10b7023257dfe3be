package stub;

import org.w3c.dom.Element;

/**
 * Stand-in answers that are more than storing and returning: the controller's own rules
 * (users, licences, clock, LAN router and M-NET peers). Plain storage lives in Controller.
 */
class Special {

    /** Returned when the request is left to Controller's plain store. */
    static final String NOT_HANDLED = new String("not handled");

    /**
     * @param c the stand-in
     * @param set true for a setRequest
     * @param e the request's command element
     * @param out the reply's DatabaseManager, to append the answer to
     * @return NOT_HANDLED, null when answered, or an error message
     */
    static String answer(Controller c, boolean set, Element e, Element out) {
        return NOT_HANDLED;
    }
}
