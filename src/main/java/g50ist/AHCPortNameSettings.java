/*
 * Loads and saves the input and output names of AHC units at M-NET addresses 201 to 250, running
 * each network exchange on a background thread. The panel asks for work through startKick, with
 * 2601 to load or 2602 to save. run dispatches on that code and, in its finally block, reports the
 * result back through the panel's endKick. A load first maps addresses to model codes from the
 * group list, which happens only once and is then cached. It then reads connection codes and the
 * current name lists. A save sends the panel's lists only when they differ from the last loaded or
 * saved copy.
 */
package g50ist;

import g50.apl.AHC;
import g50.apl.BaseRecord;
import g50.apl.ControlGroup;
import g50.apl.IoNameRecord;
import g50.apl.MnetGroupRecord;
import g50.core.HttpClient;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.util.Hashtable;
import java.util.Vector;

public class AHCPortNameSettings extends G50Applet implements Runnable, Settings {

    /**
     * The one running background thread, or null when idle. isKick compares against it, so
     * clearing it makes a running thread's later isKick checks fail and the thread gives up at its
     * next step.
     */
    private Thread Kick;
    /**
     * Request code for the running thread: 2601 loads, 2602 saves, and 0 means idle.
     */
    private int KickRequest;
    private AHCPortNameSettingsPanel MyPanel;

    /**
     * Model code per M-NET address, filled on the first successful group fetch and reused
     * afterwards, so the group list is fetched only once.
     */
    private String[] addressModel;

    public class COMClassObject {}

    /**
     * Name lists as last loaded or saved, indexed by M-NET address; setRequest compares against
     * them to skip unchanged saves.
     */
    private Vector[] IoNameList = new Vector[251];

    public void init() {
        super.init();

        int w = getSize().width;
        int h = getSize().height;
        MyPanel = new AHCPortNameSettingsPanel(w, h, this);

        MyPanel.init(getLoc());

        setLayout(null);
        MyPanel.setBounds(new Rectangle(0, 0, w, h));
        add(MyPanel);

        // Without a passing entry check the panel is laid out but never started, so no load runs.
        if (!isEntry()) {
            return;
        }
        MyPanel.start(getUserCategory(), getAvailableSetData(), getModel());
    }

    public void destroy() {
        // startKick(0) drops the thread reference, so a load or save still running stops at its
        // next isKick check.
        MyPanel.stop();
        startKick(0);
        super.destroy();
    }

    /**
     * Runs on the kick thread in up to three network steps, each preceded by isKick so a cancelled
     * request ends between calls. Any failed step shows the NG status and returns false, which the
     * panel reports as a failed load.
     */
    private boolean getRequest() {
        String[] address = addressModel;
        Vector[] v = new Vector[251];
        Hashtable[] h = new Hashtable[251];

        int port = 0;
        boolean[] ahc;
        // Only the first load fetches the group list; later refreshes reuse addressModel.
        if (address == null) {
            if (!isKick()) {
                return false;
            }
            HttpClient client = getHttpClient();
            dspWait();
            Vector[] xmlGroupData = ControlGroup.getMnetGroupList(client, port);
            if (xmlGroupData == null) {
                dspMonNG();
                return false;
            }
            dspMonOK();

            // model code by M-NET address
            address = new String[251];
            // Each record gives its M-NET address in field 3 and its model code in field 1. A
            // record whose address does not parse or falls outside 0 to 250 is skipped by the
            // catch, and groups failing checkGroup are ignored.
            for (int i = 0; i < xmlGroupData.length; i++) {
                if (xmlGroupData[i] == null) {
                    continue;
                }
                if (!AHCPortNameSettingsPanel.checkGroup(xmlGroupData[i])) {
                    continue;
                }
                for (int j = 0; j < xmlGroupData[i].size(); j++) {
                    try {
                        MnetGroupRecord mgr = (MnetGroupRecord) xmlGroupData[i].elementAt(j);
                        String adr = mgr.getValue(3);
                        address[Integer.parseInt(adr)] = mgr.getValue(1);
                    } catch (Exception ex) {
                    }
                }
            }
            addressModel = address;
            // Builds one record panel per AHC address; this must happen before the name lists are
            // handed to the panel below.
            MyPanel.setXml(addressModel);
        }

        ahc = AHCPortNameSettingsPanel.existAddress(address);
        String[][] xpathList = null;
        // Asks for the four connection code fields at every AHC address. When there are none,
        // xpathList stays null, connection data is not fetched and the panel's status flag keeps
        // its earlier value.
        for (int i = 201; i <= 250; i++) {
            if (ahc[i]) {
                String[] xpath = {
                    "DI_Code", "DO_Code",
                    "AI_Code", "AO_Code"
                };
                if (xpathList == null) {
                    xpathList = new String[251][];
                }
                xpathList[i] = xpath;
            }
        }

        if (xpathList != null) {
            boolean ConnectionInfoStatus = true;

            if (!isKick()) {
                return false;
            }
            HttpClient client = getHttpClient();
            dspWait();
            String[][] ConnectionXML = AHC.getAddressData(client, port, xpathList);

            // The reply must be indexed like xpathList, with one slot per address from 0 to 250.
            if (ConnectionXML == null || xpathList.length != ConnectionXML.length) {
                dspMonNG();
                return false;
            }
            dspMonOK();

            for (int i = 201; i <= 250; i++) {
                try {
                    if (!ahc[i]) {
                        continue;
                    }
                    String[] xpath = xpathList[i];
                    String[] data = ConnectionXML[i];
                    if (xpath == null || data == null || xpath.length != data.length) {
                        continue;
                    }
                    for (int j = 0; j < xpath.length; j++) {
                        String conn = xpath[j];
                        String str_data = data[j];
                        if (conn == null || str_data == null) {
                            continue;
                        }
                        // connection codes must be a comma list without empty entries
                        if ("DI_Code".equals(conn)
                                || "DO_Code".equals(conn)
                                || "AI_Code".equals(conn)
                                || "AO_Code".equals(conn)) {
                            // splitStr gives null when there is no comma, so a single value such
                            // as 5, or an empty value, fails too. 1,2,3 passes, while 1,,3 yields
                            // an empty entry and fails. The value is stored in h either way.
                            String[] tmpStr = splitStr(str_data, ",");
                            if (tmpStr == null) {
                                ConnectionInfoStatus = false;
                            } else {
                                if (isExist(tmpStr, "")) {
                                    ConnectionInfoStatus = false;
                                }
                            }
                        }
                        // h[i] keeps the raw code strings per field; the panel uses them for
                        // defaults at addresses with no stored names.
                        if (h[i] == null) {
                            h[i] = new Hashtable();
                        }
                        h[i].put(conn, str_data);
                    }
                } catch (RuntimeException ex) {
                }
            }
            // One bad value at any address marks the whole connection info as failed; the panel
            // then shows an error and disables saving.
            MyPanel.setConnectionInfoStatus(ConnectionInfoStatus);
        }

        if (!isKick()) {
            return false;
        }
        HttpClient client = getHttpClient();
        dspWait();
        // The reply must have one slot per address, like ahc.
        Vector[] IoNameListData = AHC.getIoNameList(client, ahc);
        if (IoNameListData == null || ahc.length != IoNameListData.length) {
            dspMonNG();
            return false;
        }
        dspMonOK();

        // Kept as the baseline that setRequest compares against.
        IoNameList = IoNameListData;
        MyPanel.setXml(IoNameListData, h);

        return true;
    }

    /**
     * An unchanged list, or a null from the panel when saving is not allowed, returns true without
     * a network call. A real send succeeds only when the reply text is setResponse, and the sent
     * lists then become the new baseline.
     */
    private boolean setRequest() {
        Vector[] vec = new Vector[251];

        if (!isKick()) {
            return false;
        }

        Vector[] vechastable = MyPanel.getIoNameList();
        if (vechastable != null && !sameIoNameList(vechastable, IoNameList)) {
            HttpClient client = getHttpClient();
            dspWait();
            String gwet = AHC.setIoNameList(client, vechastable);
            if (!"setResponse".equals(gwet)) {
                dspSetNG();
                return false;
            }
            dspSetOK();
            IoNameList = vechastable;
        }

        return true;
    }

    /**
     * Compares addresses 201 to 250 record by record with same. Any runtime exception, such as a
     * null record on one side or a record of another type, counts as a difference, so the lists
     * get sent.
     */
    private static boolean sameIoNameList(Vector[] vec1, Vector[] vec2) {
        try {
            if (vec1 == vec2) {
                return true;
            }
            for (int i = 201; i <= 250; i++) {
                if (vec1[i] == null && vec2[i] == null) {
                    continue;
                }
                if (vec1[i] == null || vec2[i] == null) {
                    return false;
                }
                if (vec1[i].size() != vec2[i].size()) {
                    return false;
                }
                for (int j = 0; j < vec1[i].size(); j++) {
                    BaseRecord br1 = (IoNameRecord) vec1[i].elementAt(j);
                    IoNameRecord br2 = (IoNameRecord) vec2[i].elementAt(j);
                    if (br1 == null && br2 == null) {
                        continue;
                    }
                    if (!br1.same(br2)) {
                        return false;
                    }
                }
            }
            return true;
        } catch (RuntimeException ex) {
            return false;
        }
    }

    // キックスレッドを起動(0で停止)
    public synchronized boolean startKick(int n) {
        // Zero only clears the state; it does not interrupt the thread, which ends itself at its
        // next isKick check.
        if (n == 0) {
            Kick = null;
            KickRequest = 0;
            return false;
        }

        // Only one request runs at a time: a call while a thread is set is refused with false.
        if (Kick != null) {
            return false;
        }

        KickRequest = n;
        Kick = new Thread(this, getClass().getName());
        Kick.start();
        return true;
    }

    // 自分が起動したキックかどうか
    private synchronized boolean isKick() {
        if (Thread.currentThread() == Kick) {
            return true;
        }

        return false;
    }

    // Runnableインターフェースの実装
    public void run() {
        // A thread whose reference was cleared or replaced does nothing and skips endKick.
        if (!isKick()) {
            return;
        }

        // Read once so the code passed to endKick matches the work done, even though startKick(0)
        // clears KickRequest in finally.
        int k = KickRequest;
        boolean flg = false;

        try {
            setCursor(new Cursor(Cursor.WAIT_CURSOR));

            // リクエストによるスレッドの振り分け
            switch (k) {
                case 2601:
                    flg = getRequest();
                    break;
                case 2602:
                    flg = setRequest();
                    break;
            }
        } catch (RuntimeException ex) {

        } finally {
            // MainPanelへのリターン
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            // Cleared before endKick, so a request started after the panel is notified is not
            // refused as a duplicate.
            startKick(0);
            MyPanel.endKick(k, flg);
        }
    }

    /**
     * Counts separators first and returns null when there are none, which includes an empty
     * string. Otherwise it returns the count plus one pieces, keeping empty ones. For example,
     * a,,b has two commas and gives a, an empty piece and b, and a trailing comma as in a, gives a
     * and an empty last piece.
     */
    private static String[] splitStr(String str, String separatedString) {
        String[] splitWord = null;
        int k = 0;
        int j = 0;
        String tmp = "";
        while (j < str.length()) {
            int i = str.indexOf(separatedString, j);
            if (i != -1) {
                j = i + separatedString.length();
                k++;
            } else {
                break;
            }
        }

        int max = k;
        if (max == 0) {
            return splitWord;
        }
        splitWord = new String[max + 1];
        j = 0;
        try {
            for (int l = 0; l < max; l++) {
                int i = str.indexOf(separatedString, j);
                tmp = str.substring(j, i);
                splitWord[l] = tmp;
                j = i + separatedString.length();
            }
            splitWord[max] = str.substring(j);
        } catch (IndexOutOfBoundsException exp) {
            splitWord = null;
        }
        return splitWord;
    }

    /**
     * Linear search with equals; elements must not be null, and splitStr never produces null
     * elements.
     */
    private static boolean isExist(String[] str, String word) {
        boolean flag = false;
        for (int i = 0; i < str.length; i++) {
            if (str[i].equals(word)) {
                flag = true;
                break;
            }
        }
        return flag;
    }
}
