/*
 * Handles only the HTTP exchanges with the device, running each on a background thread and passing
 * results to OptionSettingsPanel, which does all GUI work. startKick starts one worker if none is
 * running. run then acts on request code 2001, which reads system info and then the function list,
 * or 2002, which sends a setting and then re-reads the list. Its finally block clears Kick and
 * reports to the panel through endKick. Each request step checks isKick, so a worker that is no
 * longer current stops before its next server call, e.g. after destroy calls startKick(0).
 */
package g50ist;

import g50.apl.FunctionControl;
import g50.apl.SystemData;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.util.Hashtable;

/**
 * <p>オプション機能のHTTP設定を行うアプレット</p>
 *
 * <p>GUI部分はすべてOptionSettingsPanelに任せる
 * 当クラスは装置とのHTTP通信のみを担当する</p>
 */
public class OptionSettings extends G50Applet implements Runnable, Settings {

    // ------------------------------------------------------
    // 動的保持
    // ------------------------------------------------------
    // スレッド
    private Thread Kick;
    // スレッドリクエスト
    private int KickRequest;

    // GUI関連
    private OptionSettingsPanel MyPanel;


    public class COMClassObject{};

    // ------------------------------------------------------
    // Initialize
    // ------------------------------------------------------
    public void init() {
        super.init();

        // GUIを作成
        int Width = getSize().width;
        int Height = getSize().height;

        // The panel gets this applet and getLoc(), fills the whole applet area, and is started
        // last.
        MyPanel = new OptionSettingsPanel(Width, Height, this);
        MyPanel.init(getLoc());
        // Panelを追加
        setLayout(null);
        MyPanel.setBounds(new Rectangle(0,0,Width,Height));
        add(MyPanel);

        MyPanel.start();
    }

    // ------------------------------------------------------
    // destroy
    // ------------------------------------------------------
    public void destroy() {
        // The panel is stopped first, then Kick is cleared; a running worker is not interrupted,
        // but its later isKick checks fail.
        MyPanel.stop();
        // KickThread停止
        startKick(0);
        super.destroy();
    }

    // ------------------------------------------------------
    // 初期リクエスト処理
    // ------------------------------------------------------
    private boolean initRequest() {

        // Model等装置に依存する情報を取得
        // 保持済みならそれを使う
        String model = getModel();
        String version = getVersion();
        String versionIF = getVersionIF();

        // Saved values are reused; if any one of the three is missing, all three are fetched again
        // in one request.
        if (model == null || version == null || versionIF == null) {
            // 情報がnullの場合Server通信開始
            dspWait();

            String[] req = { "Model", "Version", "VersionIF" };
            String[] res = SystemData.getData(getHttpClient(), req);

            // The response must hold exactly three entries in the order of req; otherwise NG is
            // shown, the panel is not updated and false is returned.
            if (res == null || res.length != req.length) {
                // 情報取得不可
                dspMonNG();
                return false;
            }

            dspMonOK();

            model = res[0];
            version = res[1];
            versionIF = res[2];
        }

        // システム情報をGUI側へ渡す
        MyPanel.setSystemXml(model, version, versionIF);

        return true;
    }

    // ------------------------------------------------------
    // 情報取得リクエスト処理
    // ------------------------------------------------------
    private boolean getRequest() {

        // A superseded worker stops quietly, without touching the status display.
        if (!isKick()) return false;

        Hashtable functionList = null;

        dspWait();
        // Serverとの通信開始
        functionList = FunctionControl.getFunctionList(getHttpClient());

        if (functionList == null) {
            // 情報取得不可
            dspMonNG();
            return false;
        }

        dspMonOK();

        // 機能一覧をGUI側へ渡す
        MyPanel.setFLXml(functionList);

        return true;
    }

    // ------------------------------------------------------
    // 設定リクエスト処理
    // ------------------------------------------------------
    private boolean setRequest() {

        // GUI側(OptionSettingsPanel)から設定内容を取得
        Integer functionIndex = MyPanel.getFunctionIndex();
        String typeOnOff = MyPanel.getKeyCode();

        if (!isKick()) return false;

        // データの指定が無い場合は設定を行わない
        if (functionIndex == null || typeOnOff == null) return true;


        // まず機能キーを問い合わせる
        String functionKey = null;

        dspWait();
        // Serverとの通信開始
        functionKey = FunctionControl.getFunctionKey(getHttpClient());

        // Failing to get the function key is not fatal: an empty key is passed on to
        // changeFunctionID and the setting is still sent.
        if (functionKey == null) {
            // 情報取得不可(空文字で処理を続ける)
            dspMonNG();
            functionKey = "";
        } else {
            // 情報取得OK(次の処理へ進ませる)
            dspMonOK();
        }

        // 実行後のtypemaskを置き換えて取得
        String typemask =
            FunctionControl.changeFunctionID(functionIndex, functionKey);

        dspWait();

        // Serverとの通信開始
        String[] dataXml =
            FunctionControl.setData(getHttpClient(), functionIndex,
                                    typemask, "ENABLE", typeOnOff);

        if (dataXml == null) {
            // 機能実行不可
            dspSetNG();
            return false;
        }

        dspSetOK();

        // GUI側(OptionSettingsPanel)へ実行結果XMLを渡す
        String s, w;
        s = w = null;
        // If dataXml has fewer than two entries, the index exception is caught and the missing
        // values stay null; with one entry, s is set, w is null, and the panel still gets setXml.
        try {
            s = dataXml[0];
            w = dataXml[1];
        } catch (RuntimeException e) {;}
        MyPanel.setXml(s, w);

        return true;
    }

    // ------------------------------------------------------
    // Thread起動
    // ------------------------------------------------------
    public synchronized boolean startKick(int request) {
        // Request 0 means stop, which clears Kick and the request. A nonzero request is refused
        // while a worker exists, so only one runs at a time; this method and isKick share the same
        // lock.
        if (request == 0) {
            Kick = null;
            KickRequest = 0;
            return false;
        } else if (Kick != null) {
            return false;
        }
        KickRequest = request;
        Kick = new Thread(this, getClass().getName());
        Kick.start();
        return true;

    }

    // ------------------------------------------------------
    // Thread実行判定
    // ------------------------------------------------------
    private synchronized boolean isKick() {
        if (Thread.currentThread() == Kick) {
            return true;
        } else {
            return false;
        }
    }

    // ------------------------------------------------------
    // Thread
    // ------------------------------------------------------
    public void run() {

        // A thread that is not the current Kick exits without changing the cursor or notifying the
        // panel.
        if (!isKick()) return;

        // リクエストを保持
        int request = KickRequest;

        // リクエストが完了しているかを保持
        boolean requestStatus = false;

        try {

            setCursor(new Cursor(Cursor.WAIT_CURSOR));

            // リクエスト処理
            switch (request) {

            // Both steps run even if the first fails, and only both succeeding marks the request
            // complete.
            case 2001:

                // まずはリクエスト処理
                boolean result1 = initRequest();
                // 無条件にリクエスト処理(この中でisKick())
                boolean result2 = getRequest();

                // 両方成功した場合のみリクエスト完了とみなす
                if (result1 && result2) {
                    requestStatus = true;
                }

                break;

            case 2002:

                // まずはリクエスト処理
                result1 = setRequest();
                // 無条件にリクエスト処理(この中でisKick())
                result2 = getRequest();

                // 両方成功した場合のみリクエスト完了とみなす
                if (result1 && result2) {
                    requestStatus = true;
                }

                break;
            }

        } catch (RuntimeException e) {;}

        finally {
            // This always runs after the switch, including for unknown codes or a swallowed
            // runtime exception, which leave requestStatus false. Clearing Kick lets the next
            // startKick be accepted before the panel is told.
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            startKick(0);

            // Thread終了をGUI側へ通知
            MyPanel.endKick(request, requestStatus);
        }

    }

}
