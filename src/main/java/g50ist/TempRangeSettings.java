/*
 * Applet that reads and writes the cooling, heating and auto temperature limits of groups 1 to 50
 * over HTTP and shows them through a TempRangeSettingsPanel. All network work runs on one
 * background thread started by startKick. Request 801 runs getRequest, which fetches the group and
 * node lists once and then the values of each configured group. Request 802 runs setRequest, which
 * sends only the groups whose six limits changed. MnetDataA holds the last values read or written
 * as the baseline for that comparison, and each request ends by clearing the thread and passing
 * its code and result to the panel's endKick.
 */
package g50ist;

import g50.apl.ControlGroup;
import g50.apl.Mnet;
import g50.apl.MnetGroupBulk;
import g50.apl.MnetRecord;
import g50.core.HttpClient;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.util.Hashtable;
import java.util.Vector;

//----------------------------------------------------------------------------
//  テンプレンジ設定～アプレット
//	親クラス=G50Applet(apl)
//----------------------------------------------------------------------------
public class TempRangeSettings
extends      G50Applet
implements   Runnable,              // スレッド機能
             Settings               // 設定アプレットインタフェース
{
    /**
     * Chooses the second argument of the group list and group data calls; while false it passes 0.
     */
    private static final boolean BULK_FLAG = false;

    // スレッド情報
    private Thread Kick;                    // ネット上でやり取りするスレッド
    /**
     * Request code that run reads when the thread starts; only 801 and 802 do any work.
     */
    private int    KickRequest;             // スレッドのリクエスト

    // 各種パネル
    private TempRangeSettingsPanel MyPanel; // メインシート（シンウィンドウ）用

    // 各種情報群
    private Vector[] MnetGroupList;         // グループ情報
    private MnetRecord[] MnetList;          // テンプレンジ設定用ノード情報
    /**
     * Indexed by group number 1 to 50; replaced as a whole by each successful read and updated per
     * group after each successful write.
     */
    private Hashtable[] MnetDataA = new Hashtable[51];

    public class COMClassObject{}           // ＣＯＭクラス雛形

    // init() = アプレットがブラウザにロードされた際初めに呼び出される処理
	public void init() {
	super.init();
		int width = getSize().width;
        int height = getSize().height;
		// The panel is built and added in every case, but start, with the user category, available
		// data, model and unit, is called only when isEntry returns true.
		MyPanel = new TempRangeSettingsPanel(width, height, this);
		MyPanel.init(getLoc());
		setLayout(null);
		MyPanel.setBounds(new Rectangle(0,0,width,height));
		add(MyPanel);
		if (!isEntry()) return;
		MyPanel.start(getUserCategory(), getAvailableSetData(), getModel(), getTempUnit());
	}

	public void destroy(){
		// Stopping the panel and then passing 0 to startKick clears Kick, so a running request
		// fails its next isKick check and returns false at that point.
		MyPanel.stop();
		startKick(0);
	    super.destroy();
	}

    //------------------------------------------------------------------------
    //  概要／ＭＮＥＴノードとライブラリクラス要求処理
    //  引数／なし
    //      　取得したＭＮＥＴ情報は、インスタンス変数として保持される
    //  返値／true = 正常に処理された場合
    //        false= 異常発生
    //------------------------------------------------------------------------
    private boolean getRequest() {
        //----------------------------
        // バッファ準備＆ローカル化～
        //----------------------------
        Vector[]              groupList;// グループ情報
        MnetRecord[]          mnetList; // テンプレンジ設定用ノード情報
        //----------------------------
        // スレッドキック確認～
        //----------------------------
        if (!isKick()) {
            return false;
        }
        //----------------------------
        // グループ情報
        //	既に取得済ならそのまま使用～
        //----------------------------
        groupList = MnetGroupList;
        // The group list is fetched once and reused by later reads; only the per-group values
        // below are fetched again on each read.
        if (groupList == null) {
            //------------------------
            // グループ情報取得処理
            //------------------------
            HttpClient httpClient  = getHttpClient();
            dspWait();
            groupList  = ControlGroup.getMnetGroupList(
                            httpClient,
                            BULK_FLAG ? 1 : 0);
            if (groupList == null) {
                // Nothing is cached on failure, so the next read tries this fetch again.
                dspMonNG();
                return false;
            }
            dspMonOK();
            MnetGroupList = groupList;  // インスタンス保存
        }
        //----------------------------
        // スレッドキック確認～
        //----------------------------
        if (!isKick()) {
            return false;
        }
        //----------------------------
        // テンプレンジ設定用ノード情報
        //	既に取得済ならそのまま使用～
        //----------------------------
        mnetList = MnetList;
        if (mnetList == null) {
            //------------------------
            // テンプレンジ設定用ノード情報処理
            //------------------------
            HttpClient httpClient  = getHttpClient();
            dspWait();
            mnetList = ControlGroup.getMnetList(httpClient,0);
            if (mnetList == null) {
                dspMonNG();
                return false;
            }
            dspMonOK();
            MnetList = mnetList;        // インスタンス保存
        }
        //----------------------------
        // スレッドキック確認～
        //----------------------------
        if (!isKick()) {
            return false;
        }
        //----------------------------
        // グループ毎のＭＮＥＴデータ取得
        //----------------------------
        Hashtable[] mnetData      = new Hashtable[51];
        // Twenty keys are requested for each group; the first six are the limits that setRequest
        // later compares and sends.
        String[]    pathName      = {
                                        "CoolMin",
                                        "CoolMax",
                                        "HeatMin",
                                        "HeatMax",
                                        "AutoMin",
                                        "AutoMax",
                                        "Model",
                                        "SubModel",
                                        "IcKind",
                                        "TempDetail",
                                        "TempLimit",
                                        "AutoModeSWEx",
                                        "SetbackModeSW",
                                        "TempRange1Low1",
                                        "TempRange1High1",
                                        "TempRange1Low2",
                                        "TempRange1High2",
                                        "TempRange1Low3",
                                        "TempRange1High3",
                                        "Deadband"};
        //----------------------------
        // グループ情報から設定有／無グループ取得～
        //----------------------------
        boolean[]   settingGroup = TempRangeSettingsPanel.existGroup(groupList);
        if (settingGroup != null) {
            String[][]    keyPath  = new String[51][];
            boolean flag    = false;    // 設定有無フラグ
            //--------------------
            // キーパスの抽出＞＞＞設定有グループのみ取得～
            //--------------------
            for (int i = 1; i <= 50; i++) {
                // The catch absorbs the index error when settingGroup has fewer than 51 entries,
                // leaving the remaining groups without a key path.
                try {
                    if (settingGroup[i]) {
                        keyPath[ i] = pathName;
                        flag = true;    // 抽出実行＞＞フラグON
                    }
                } catch (RuntimeException e) {
                    // 範囲外のグループは無視
                }
            }
            if (flag) {
                //------------------------
                // ＭＮＥＴにキーを送り、値を取得する処理
                //------------------------
                HttpClient httpClient  = getHttpClient();
                dspWait();
                // The request carries one key array per flagged group and null in every other
                // slot, and the reply is read back the same way, one row per group index.
                String[][] valuePath = Mnet.getGroupData(
                                       httpClient,
                                       BULK_FLAG ? 1 : 0, keyPath);
                // A reply whose outer length differs from the 51 slots sent fails the whole read.
                if (   (valuePath == null)
                    || (keyPath.length != valuePath.length))
                {
                    dspMonNG();
                    return false;
                }
                dspMonOK();
                //--------------------
                // ＭＮＥＴデータに変換
                //--------------------
                for (int i = 1; i <= 50; i++) {
                    try {
                        if (settingGroup[i]) {
                            // A group whose reply row is null, or differs in length from the key
                            // list, gets null from change.
                            mnetData[i] = change(pathName, valuePath[i]);
                        }
                    } catch (RuntimeException e) {
                        // 範囲外のグループは無視
                    }
                }
            }
        }
        //----------------------------
        // 以下ＵＩコンポーネント群にグループ情報／ＭＮＥＴ情報を配信
        //----------------------------
        MnetDataA = mnetData;
        MyPanel.setXml(groupList, mnetList, mnetData);
        //----------------------------
        // 処理終了（成功）～
        //----------------------------
        return true;
    }

    //------------------------------------------------------------------------
    // キーパス毎にＭＮＥＴバルクから値を取り出す
    // 引数／bulk      = ＭＮＥＴバルク
    // 　　　pathName  = キーパス
    // 返値／キーパスに対応する値の配列（取得できない値はnull）
    //------------------------------------------------------------------------
    private static String[] change(MnetGroupBulk bulk, String[] pathName) {
    // Looks up each key in the bulk and leaves null wherever the key or its value is missing; a
    // null bulk or key list gives null.
    if (bulk     == null) return null;
    if (pathName == null) return null;
    String[] newData = new String[pathName.length];
        for (int i = 0; i < pathName.length; i++) {
            String key = pathName[i];
            String dat = bulk.get(key);
            if ((key != null) && (dat != null)) {
                newData[i] = dat;
            }
        }
        return newData;
    }

    //------------------------------------------------------------------------
    // キーパスと値からＭＮＥＴデータを作成する
    // 引数／pathName  = キーパス
    // 　　　valueName = キーパスに対応する値
    // 返値／ＭＮＥＴデータ（配列長が異なる場合はnull）
    //------------------------------------------------------------------------
    private static Hashtable change(String[] pathName, String[] valueName) {
    // Hashtable rejects null keys and values, so any pair with a null is skipped; for example,
    // keys {CoolMin, CoolMax} with values {"19", null} give a table holding only CoolMin=19.
    if (pathName  == null) return null;
    if (valueName == null) return null;
        if (pathName.length != valueName.length) return null;
    Hashtable newData = new Hashtable();
        for (int i = 0; i < pathName.length; i++) {
            String key = pathName [i];
            String val = valueName[i];
            if ((key != null) && (val != null)) {
                newData.put(key, val);
            }
        }
        return newData;
    }

    //------------------------------------------------------------------------
    // ＭＮＥＴノードとライブラリクラス設定処理
    // 引数／なし
    //      　変更のあったグループのみＭＮＥＴへ送信する
    // 返値／true= 処理が正常に終了した場合
    //        false=スレッド停止もしくは送信に失敗した場合
    //------------------------------------------------------------------------
    private boolean setRequest() {

        //--------------------------------
        // コンポーネントから編集済テンプレンジ情報取得
        //--------------------------------
        Hashtable[] groupData = MyPanel.getGroupData();

        //--------------------------------
        // スレッドキック確認
        //--------------------------------
        if (!isKick()) return false;

        //--------------------------------
        // キーパスの抽出＞＞＞ＭＮＥＴに送信する変更済グループを探す
        //--------------------------------
    String[] pathName =
        new String[] {"CoolMin", "CoolMax", "HeatMin", "HeatMax", "AutoMin", "AutoMax"};
    // A null result from the panel sends nothing and still returns true.
    if (groupData != null) {
    String[][]	keyPath = null;		// 設定パスデータ
		String[][] 	valPath = null;		// 設定値データ
		String[]   inData  = null;		// 設定値
        int flag = 0;	// 修正有無フラグ
        //--------------------------------
        // キーパスの抽出＞＞＞修正済みグループから
        //--------------------------------
        for (int i = 1; i <= 50; i++) {
		    try {
                    Hashtable nowData = groupData[i];
	
                    if (nowData != null) {
                        // A group counts as changed when any of the six limits differs numerically
                        // from the baseline, or when the comparison fails, for example while the
                        // baseline slot is still null.
                        if (!sameMnetData(pathName, nowData, MnetDataA[i])) {
                        
                            // Both arrays are created on the first changed group only, so they
                            // stay null and nothing is sent when no group changed.
                            keyPath = keyPath != null
                                    ? keyPath : new String[51][];
                            // Limits missing from the edited table become null entries in the
                            // value row.
                            inData  = change(pathName, nowData);
                            keyPath[i] = pathName;

                            // 値を別バッファ＞
                            valPath = valPath != null
                                    ? valPath : new String[51][];
                            valPath[i] = inData;
    
                            // 修正有フラグＯＮ＞
                            flag = flag != 0 ? flag : 1;
    	                }
    		        }

                }
                catch (RuntimeException e) {
    				// 範囲外のグループは無視

                }
            }
            if (flag != 0) {
                //------------------------
                // ＭＮＥＴに送信
                //------------------------
                HttpClient httpClient  = getHttpClient();
                dspWait();
                // Only the reply text setResponse counts as success; any other reply, including
                // null, leaves MnetDataA unchanged, so the same groups still compare as changed
                // next time.
                String s = Mnet.setGroupData(httpClient, BULK_FLAG ? 1 : 0, keyPath, valPath);
                if (    (s == null)
                    ||  (!("setResponse".equals(s)))) {
                    dspSetNG();
                    return false;
                }
		        dspSetOK();

                //------------------------------------------------------------
                //  保持用ＭＮＥＴデータ更新
                //------------------------------------------------------------
                for (int i = 1; i <= 50; i++) {
                    if (valPath[i] != null) {
                        MnetDataA[i] = groupData[i];
                    }
                }
            }

        }    

        //--------------------------------
        // 処理終了
        //--------------------------------
        return true;
    }

    //------------------------------------------------------------------------
    //  概要／ＭＮＥＴデータからキーパスに対応する値を取り出す
    //------------------------------------------------------------------------
    private static String[] change(String[] pathName, Hashtable data) {
        if (pathName == null) return null;
        if (data     == null) return null;
    String[] value = new String[pathName.length];
        for (int i = 0; i < pathName.length; i++) {
            value[i] = (String)data.get(pathName[i]);
        }
        return value;
    }

    //------------------------------------------------------------------------
    //  概要／キーパスの値に変化がないかを判定する
    //  返値／true=変化なし false=変化あり（比較できない場合も含む）
    //------------------------------------------------------------------------
    private static boolean sameMnetData(String[] pathName, Hashtable nowDat, Hashtable oldDat) {
        // Any exception below, such as from a null table or a missing key, makes the group count
        // as changed.
        try {
            //------------------------------------------------------------
            // 同一インスタンスなら変化なし
            //------------------------------------------------------------
            if (nowDat  == oldDat) return true;
               
            //------------------------------------------------------------
            // 文字列が異なる場合は数値に変換して比較
            //------------------------------------------------------------
            for (int i = 0; i < pathName.length; i++) {
                String path  = pathName[i];
                String now   = (String)nowDat.get(path);
                String old   = (String)oldDat.get(path);

                // Strings that differ are compared as numbers, so "20" and "20.0" count as the
                // same, while "20" and "21" end the check as changed.
                if (!now.equals(old)) {
                    if (Double.valueOf(now).doubleValue()
                     != Double.valueOf(old).doubleValue()) {
                        return false;
                    }
                }
			}
            return true;
        } catch (RuntimeException e) {
            // 比較できない場合は変化ありとする
        }
        return false;
	}
    
    //------------------------------------------------------------------------
    //  概要／付属スレッドを稼動するメソッド
    //  引数／request = リクエストＩＤ
    //						   　０：停止処理
    //      　            　それ以外：該当するリクエスト処理を行う
    //  返値／true=リクエストを受け付けた
    //         false=停止処理、もしくはすでに処理リクエスト中
    //------------------------------------------------------------------------
    public synchronized boolean startKick(int request) {
        // Request 0 only clears Kick and the code; the running thread is not interrupted but stops
        // at its next isKick check.
        if (request == 0) {
            Kick = null;
            KickRequest = 0;
			return false;
        }
        // A new request is refused while one is running; Kick is cleared only when run finishes or
        // startKick(0) is called.
        if (Kick != null) return false;
        KickRequest = request;
        // Kick is assigned before start while the lock is held, so the new thread's first isKick
        // call recognises itself.
        Kick = new Thread(this, this.getClass().getName());
        Kick.start();
        return true;
    }

    //------------------------------------------------------------------------
    //  概要／付属スレッドが現在走行中スレッドと一致するかを判定するメソッド
    //  引数／なし
    //  返値／true=一致
    //        false=一致せず
    //------------------------------------------------------------------------
    private synchronized boolean isKick() {
		Thread thread = Thread.currentThread();
        // Compares identity with Kick, so once startKick(0) has run, or a newer thread has
        // replaced it, an older thread gets false.
        if (thread == Kick) {
            return true;
        } else {
            return false;
        }
    }

    //------------------------------------------------------------------------
    //  概要／付属スレッドの処理部
    //  引数／なし
    //  返値／なし（処理結果はパネルに通知する）
    //------------------------------------------------------------------------
    public void run() {
        //--------------------------------
        // 不測の事態の検出～
        //--------------------------------
        if (!isKick()) return;
		// The request code is copied once, so a later startKick(0) cannot change which branch this
		// run takes.
		int     request = KickRequest;
        boolean result  = false;
        try {
            //----------------
            // リクエスト処理～
            //----------------
            setCursor(new Cursor(Cursor.WAIT_CURSOR));
            switch (request) {
            case 801:                           // 取得リクエスト処理
                result = getRequest();
                break;
            case 802:                           // 設定リクエスト処理
                result = setRequest();
                break;
            // Any other code does nothing and reports false.
            default:
                break;
            }
        } catch (RuntimeException e) {
            // catch Error or Exception in this thread.
        } finally {
            // Runs whether the request succeeded, failed or threw: the cursor is restored, Kick is
            // cleared so a new request can start, and the panel gets the request code with its
            // result, which stays false after an exception.
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            startKick(0);
			MyPanel.endKick(request, result);
        }
    }

}
