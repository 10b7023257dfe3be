/*
 * Applet that reads and writes night-mode schedule settings on a background thread and hands the
 * results to its panel. A request code passed to startKick starts one thread. Code 901 fetches the
 * reference system list, the four start and end time values and the night control records, then
 * pushes them to the panel. Code 902 reads the edited values back from the panel and sends only
 * the parts that differ from the values last held. Kick and KickRequest are shared between callers
 * and that thread under the object lock, and clearing Kick makes a running get request stop at its
 * next check.
 */
package g50ist;

import g50.apl.BaseRecord;
import g50.apl.Mnet;
import g50.apl.NightControl;
import g50.apl.NightControlRecord;
import g50.core.HttpClient;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * NightModeScheduleSettings
 * 
 * 
 */
public class NightModeScheduleSettings extends G50Applet 
    implements Runnable, Settings {
    
    // 通信用スレッド
    private Thread Kick;
    /**
     * Request code read by run: 901 gets data, 902 sets data and 0 means none; only startKick
     * writes it, under the lock.
     */
    private int KickRequest;
    
    // 本体パネル
    private NightModeScheduleSettingsPanel MyPanel;
    
    // 受け取ったデータ
    private Vector RefSystemList;
    /**
     * Last start and end time values fetched or successfully set; setRequest compares the panel's
     * copy with it to skip an unchanged send.
     */
    private Hashtable NightModeData;
    /**
     * Night control records held the same way; sameNightControlList reads slots 1 to 50 of it.
     */
    private NightControlRecord[] NightControlList;

    /**
     * COMClassObject。<br>
     */
    public class COMClassObject {
    }

    //##################################################################################
    //### initialization and finalization   ############################################
    //##################################################################################

    //-- initialization /finalization
    
    /**
     * javaAppletのライフサイクルメソッド。<br>
     */
    public void init() {
        super.init();

        // The panel is created before the entry check, so destroy can call MyPanel.stop even when
        // init returns early.
        MyPanel = new NightModeScheduleSettingsPanel(this);
        MyPanel.init(this, getLoc());
        
        // 編集時は以下行注釈化
        if (isEntry() == false) {
            return;
        }
        
        // エントリ実施
        MyPanel.start(getUserCategory(), getAvailableSetData(), getModel(), getTimeFormat());
    }
    /**
     * javaAppletのライフサイクルメソッド。<br>
     */    
    public void destroy() {
        // 設定用パネル
        MyPanel.stop();
        // 内部スレッド
        startKick(0);
        // startKick(0) detaches any running thread before teardown, so a get request still in
        // progress stops at its next isKick check.
        super.destroy();
    }



    //##################################################################################
    //### others   #####################################################################
    //##################################################################################

    /**
     * 通信で情報を取得する。<br><br>
     * 取得に成功した場合、必要なデータを
     * MyPanelにsetXmlした状態で返却する。
     */
    private boolean getRequest() {
        
        if (isKick() == false) {
            // 強制終了された場合は取得失敗とする
            return false;
        }
        
        // --- RefSystemListを取得
        if (RefSystemList == null) {
            // 無ければ取得を試みる
            HttpClient httpClient = getHttpClient();
            dspWait();
            // The reference system list is fetched only while it is still null; after one success
            // every later 901 request reuses it.
            Vector refSystemList = Mnet.getRefSystemList(httpClient, 0);
            if (refSystemList == null) {
                dspMonNG();
                return false;
            }
            dspMonOK();
            RefSystemList = refSystemList;
        }
        
        if (isKick() == false) {
            // 強制終了された場合は取得失敗とする
            return false;
        }
        
        // --- NightModeを取得して保持
        String[] tags = {"StartHour", "StartMinute", "EndHour", "EndMinute"};
        HttpClient httpClient = getHttpClient();
        dspWait();
        String[] datas = NightControl.getData(httpClient, tags);
        // A reply whose length differs from the tags is treated as failure, because values are
        // matched to tags by position.
        if (datas == null || tags.length != datas.length) {
            dspMonNG();
            return false;
        }
        dspMonOK();
        Hashtable nightModeData = new Hashtable();
        for (int i = 0; i < tags.length; i++) {
            // Null values are skipped because Hashtable rejects them; their tags are simply absent
            // from the table.
            if (datas[i] == null) {
                continue;
            }
            nightModeData.put(tags[i], datas[i]);
        }
        // The times are stored before the control list is fetched, so a later failure or stop
        // keeps the new times but leaves the panel unset.
        NightModeData = nightModeData;
        
        // --- NightControlを取得して保持
        if (isKick() == false) {
            // 強制終了された場合は取得失敗とする
            return false;
        }
        httpClient = getHttpClient();
        dspWait();
        NightControlRecord[] nightControlList = 
            NightControl.getNightControlList(httpClient);
        if (nightControlList == null) {
            dspMonNG();
            return false;
        }
        dspMonOK();
        // The panel only receives data after all three fetches have succeeded.
        NightControlList = nightControlList;
        
        // --- MyPanelに送り込み
        MyPanel.setXml(RefSystemList, NightModeData, NightControlList);
        
        return true;
    }
    /**
     * 通信で設定データを設定する。<br><br>
     * MyPanelのデータのうち、保持している現値と
     * 異なる箇所のみの設定を試みる。
     */
    private boolean setRequest() {
        // The panel values are read before the stop check; a null from either getter skips that
        // part of the send.
        Hashtable nightModeData = MyPanel.getNightModeData();
        NightControlRecord[] nightControlList = MyPanel.getNightControlList();
        if (isKick() == false) {
            return false;
        }
        // NightMode優先
        if (nightModeData != null && 
            sameNightModeData(nightModeData, NightModeData) == false) {
            
            String[] tags = 
                {"StartHour", "StartMinute", "EndHour", "EndMinute"};
            String[] data = new String[4];
            data[0] = (String) nightModeData.get(tags[0]);
            data[1] = (String) nightModeData.get(tags[1]);
            data[2] = (String) nightModeData.get(tags[2]);
            data[3] = (String) nightModeData.get(tags[3]);
            HttpClient httpClient = getHttpClient();
            dspWait();
            // Only the exact reply setResponse counts as success. On failure the held times stay
            // unchanged and the control list is not sent.
            if (!("setResponse".equals(NightControl.setData(httpClient, tags, data)))) {
                dspSetNG(); 
                return false;
            }
            dspSetOK();
            NightModeData = nightModeData;
        }
        if (nightControlList != null && 
            sameNightControlList(nightControlList, NightControlList) == false) {
            
            HttpClient httpClient = getHttpClient();
            dspWait();
            if (!("setResponse".equals(NightControl.setNightControlList(
                httpClient, nightControlList)))) {
                
                dspSetNG(); 
                return false;
            }
            dspSetOK();
            NightControlList = nightControlList;
        }
        return true;
    }
    /**
     * Compares by the keys of a: each value must be equal in b or absent from both, and if b is
     * null while a has keys, the lookup throws and the catch returns false.
     */
    private static boolean sameNightModeData(Hashtable a, Hashtable b) {
        try {
            if (a == b) {
                return true;
            }
            Enumeration enu = a.keys();
            String key;
            String valA;
            String valB;
            while (enu.hasMoreElements()) {
                key = (String) enu.nextElement();
                valA = (String) a.get(key);
                valB = (String) b.get(key);
                if (valA == null && valB == null) {
                    continue;
                }
                if (valA == null || valB == null) {
                    return false;
                }
                if (valA.equals(valB) == false) {
                    return false;
                }
            }
        } catch (RuntimeException ex) {
            return false;
        }
        return true;
    }
    private static boolean sameNightControlList(
        NightControlRecord[] a, NightControlRecord[] b) {
        
        try {
            if (a == b) {
                return true;
            }
            BaseRecord na;
            NightControlRecord nb;
            // Group numbers 51 to 100 map to array slots 1 to 50, so group 51 reads slot 1; a null
            // array (unless both are null) or one with fewer than 51 slots throws and counts as
            // different.
            for (int gr = 51; gr <= 100; gr++) {
                na = a[gr - 50];
                nb = b[gr - 50];
                if (na == nb) {
                    continue;
                }
                if (na == null || nb == null) {
                    return false;
                }
                // Two non-null records are compared with BaseRecord.same, while two nulls in a
                // slot count as equal.
                if (na.same(nb) == false) {
                    return false;
                }
            }
        } catch (RuntimeException ex) {
            return false;
        }
        return true;
    }
    
    public synchronized boolean startKick(int request) {
        // Request 0 does not interrupt the thread; it clears the reference, so isKick turns false
        // for that thread.
        if (request == 0) {
            Kick = null;
            KickRequest = 0;
            return false;
        }
        // Only one request runs at a time, and a new one is refused while Kick is set.
        if (Kick != null) {
            return false;
        }
        KickRequest = request;
        Kick = new Thread(this, getClass().getName());
        Kick.start();
        return true;
    }

    private synchronized boolean isKick() {
        // True only on the thread most recently started and not yet cleared.
        if (Thread.currentThread() == Kick) {
            return true;
        }
        return false;
    }

    /**
     * 通信用スレッド呼び出しメソッド。<br>
     */
    public void run() {
        // Because run is public, a call from any other thread returns at once without touching the
        // panel.
        if (isKick() == false) {
            // 外部からの呼び出しだった場合は規制
            return;
        }
        // 送られてきたリクエストを取得
        int request = KickRequest;
        // result stays false for unknown codes or when a RuntimeException escapes the request.
        boolean result = false;
        try {
            switch (request) {
            case 901:
                result = getRequest();
                break;
            case 902:
                result = setRequest();
                break;
            
            default:
                // 901-902以外 無視
            }
        } catch (RuntimeException ignore) {
            // Monitor,Setなどでnullポインタ発生
        } finally {
            // Kick is cleared before endKick, so a startKick made from that callback is not
            // refused.
            startKick(0);
            MyPanel.endKick(request, result);
        }
    }
    
}
