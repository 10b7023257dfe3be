/*
 * Loads and saves energy-management settings for an applet whose EnergyManagementSettingsPanel
 * shows and edits them. All network work runs on one background thread started by startKick. run
 * sends request 2701 to getRequest, which fetches function, apportion, group, Mnet, MC,
 * measurement, AHC and unit-source data over HTTP and passes it to the panel through setXml. It
 * sends request 2702 to setRequest, which writes the panel's outside-temperature address, time
 * source and unit-source list back. Most fetched data is cached in fields, so only the first read
 * queries it, and clearing the thread with startKick(0) makes the running request stop at its next
 * isKick check.
 */
package g50ist;

import g50.apl.AHC;
import g50.apl.BaseRecord;
import g50.apl.ControlGroup;
import g50.apl.ElectricEnergy;
import g50.apl.EnergyManagement;
import g50.apl.FunctionControl;
import g50.apl.FunctionRecord;
import g50.apl.McNameRecord;
import g50.apl.McRecord;
import g50.apl.Measure;
import g50.apl.MeasureSelf;
import g50.apl.Mnet;
import g50.apl.MnetRecord;
import g50.apl.SystemData;
import g50.apl.UnitSourceRecord;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.util.Hashtable;
import java.util.Vector;

/**
 ***************************************************
 *
 * クラス名 : EnergyManagementSettings<br>
 * 概 要 : エナジーマネージメント設定。<br>
 */
public class EnergyManagementSettings extends G50Applet implements Runnable, Settings {

    // 通信スレッド関連
    private Thread Kick; // Settingsインターフェース実装時の通信用
    /**
     * Request id for the next run: 2701 reads, 2702 writes, and 0 means none. It is set in
     * startKick before the thread starts, so run sees the right value.
     */
    private int KickRequest;
    /**
     * Created in init; it receives fetched data through setXml and is told through endKick when
     * each request ends.
     */
    private EnergyManagementSettingsPanel MyPanel;

    // グループ番号指定
    public static final int GROUP_QQ_INDEX_I = 0; // QQのインデックスを固定で0にしたいときに使う定数

    // 設定項目
    private Vector[][] GroupList; // [4][51] モデル
    /**
     * Caches: each of these fields stays null until getRequest has fetched its whole block, and a
     * non-null value is reused on later reads instead of querying again. The first index is the
     * group index g from 0 to 3, and rows for any g whose existEC flag is false stay null.
     */
    private MnetRecord[][] MnetList; // MnetRecord[4][] 系統
    private McRecord[][] McList; // McRecord[4][] MCアドレス
    private McNameRecord[][] McNameList; // McNameRecord[4][] MCアドレス表示名
    /**
     * MeasureDataA[g][i], for MC address i from 1 to 50, maps each requested key name to its
     * received string; addresses that returned nothing keep null.
     */
    private Hashtable[][] MeasureDataA; // 計測値  [4][51][Sensor1,Sensor2 | Unit1,Unit2,Unit3,Unit4]=個別値
    private Hashtable MeasureSelfData; // 計測値 自己Mc [Name1,Unit1,...,Name4,Unit4]=統合値
    /**
     * Indexed directly by address, so only slots 201 to 250 are ever filled, each with its AI_Set
     * value.
     */
    private Hashtable[] AhcDataA; // AHCデータ [251][AI_Set]
    private Vector[] AhcIoNameList; // [251]個別信号
    /**
     * Last unit-source list read from or written to the device; setRequest compares against it to
     * skip writes that change nothing.
     */
    private UnitSourceRecord[] UnitSourceList; // UnitSourceRecord[51]室内機単位 室内機優先
    private FunctionRecord FunctionEnergyManagement;
    private String ElectricEnergyApportion;

    public class COMClassObject {}

    // constructor

    /**
     * コンストラクタ
     */
    public EnergyManagementSettings() {
        super();
    }

    // method

    /**
     * アプレット初期化
     */
    public void init() {
        super.init();
        // Panelを生成配置
        int width = this.getSize().width;
        int height = this.getSize().height;
        this.MyPanel = new EnergyManagementSettingsPanel(width, height, this);
        this.MyPanel.init(this.getLoc());
        this.setLayout(null);
        this.MyPanel.setBounds(new Rectangle(0, 0, width, height));
        this.add(this.MyPanel);

        // When isEntry is false the panel is still added but never started, so no request is made.
        if (!this.isEntry()) {
            return;
        }

        this.MyPanel.start(this.getUserCategory(), this.getAvailableSetData(), this.getModel(), this.getUseMnet());
    }

    /**
     * アプレット終了
     */
    public void destroy() {
        // Stops the panel first; startKick(0) then clears the thread reference, so a request still
        // running fails its next isKick check and returns early.
        this.MyPanel.stop();
        this.startKick(0);
        super.destroy();
    }

    /**
     * XMLを読み込む。<br>
     * @return boolean 成功したらtrue
     */
    private boolean getRequest() {
        // Works on local copies of the caches. Each block fetches only when its copy is null and
        // stores the field only after the whole block succeeds, so a failure or cancellation
        // leaves that field null and the next call tries again.
        FunctionRecord Functionrecord = this.FunctionEnergyManagement;
        String ApportionString = this.ElectricEnergyApportion;
        Vector[][] groupList = GroupList;
        MnetRecord[][] mnetList = MnetList;
        McRecord[][] mcList = McList;
        McNameRecord[][] mcNameList = McNameList;
        Hashtable[][] measureDataA = MeasureDataA;
        Hashtable measureSelfData = MeasureSelfData;
        Hashtable[] ahcDataA = AhcDataA;
        Vector[] ahcIoNameList = AhcIoNameList;
        boolean[] ahc = null;
        Object hc = null;
        Object eh = null;
        Object mo = null;
        // One flag per group index 0 to 3; every per-group block below queries index g only where
        // ec[g] is true.
        boolean[] ec = this.existEC();

        // エナジーマネージメント情報を取得
        if (Functionrecord == null) {
            this.dspWait();
            // Any failing step shows dspMonNG and returns false; blocks that already finished stay
            // cached.
            FunctionRecord frec = FunctionControl.getFunctionRecord(this.getHttpClient(), 27);
            if (frec == null) {
                this.dspMonNG();
                return false;
            }
            this.dspMonOK();
            FunctionEnergyManagement = frec;
            Functionrecord = frec;
        }

        // カスタムエナジー情報を取得
        if (ApportionString == null) {
            String[] request = {"Apportion"};
            // Checked before each network call, so a read cancelled through startKick(0) or
            // destroy stops here.
            if (!this.isKick()) {
                return false;
            }
            this.dspWait();
            String[] rcvData = ElectricEnergy.getData(this.getHttpClient(), request);
            // A reply must hold one entry per requested key; a null reply or one of another length
            // counts as failure.
            if (rcvData == null || request.length != rcvData.length) {
                this.dspMonNG();
                return false;
            }
            dspMonOK();
            ApportionString = rcvData[0];
            ElectricEnergyApportion = ApportionString;
        }

        // グループ情報を取得
        if (groupList == null) {
            groupList = new Vector[4][51];
            boolean connnectionInfoStatus = true;
            for (int g = 0; g <= 3; g++) {
                if (ec[g]) {
                    // 1G.2G.3G/QQの番地情報を調べる
                    if (!this.isKick()) {
                        return false;
                    }
                    String[] request = {
                        "Group", "Model"
                    };
                    // Slots are indexed by address: only 1 to 50 and 201 to 250 get the Group and
                    // Model keys, and all other slots stay null and are not queried.
                    String[][] requestSet = new String[251][];
                    for (int i = 1; i <= 50; i++) {
                        requestSet[i] = request;
                    }
                    for (int i = 201; i <= 250; i++) {
                        requestSet[i] = request;
                    }

                    this.dspWait();
                    String[][] rcvdataSet = Mnet.getAddressData(this.getHttpClient(), g, requestSet);
                    if (rcvdataSet == null || requestSet.length != rcvdataSet.length) {
                        this.dspMonNG();
                        return false;
                    }
                    this.dspMonOK();
                    // rcvdataSet[addr][rcvi]を読む
                    for (int addr = 0; addr <= 250; addr++) {
                        String[] rcvdata = rcvdataSet[addr];
                        // Addresses that sent no answer, or the wrong number of values, are
                        // skipped.
                        if (rcvdata == null || request.length != rcvdata.length) {
                            continue;
                        }
                        try {
                            if (1 <= addr && addr <= 50 && "??".equals(rcvdata[1])) {
                                // モデル不明な室内機があるなら点滅警告を出す
                                connnectionInfoStatus = false;
                            }
                            // rcvdata[0] is the group number and rcvdata[1] the model. Group 99
                            // goes to slot 0 and groups 1 to 50 to their own slot; other numbers
                            // are ignored, and unparsable ones are dropped by the catch. For
                            // example, address 12 reporting group 3 adds {"12", model} to
                            // groupList[g][3], and address 205 reporting group 99 adds {"205",
                            // model} to groupList[g][0].
                            int rcvi = Integer.parseInt(rcvdata[0]);
                            if (rcvi == 99) {
                                if (groupList[g][GROUP_QQ_INDEX_I] == null) {
                                    groupList[g][GROUP_QQ_INDEX_I] = new Vector();
                                }
                                groupList[g][GROUP_QQ_INDEX_I].addElement(new String[]{
                                    Integer.toString(addr), rcvdata[1]
                                });
                            } else if (1 <= rcvi && rcvi <= 50) {
                                if (groupList[g][rcvi] == null) {
                                    groupList[g][rcvi] = new Vector();
                                }
                                groupList[g][rcvi].addElement(new String[]{
                                    Integer.toString(addr), rcvdata[1]
                                });
                            }
                        } catch (Exception exc) {
                        }
                    }
                }
            }
            // Set once after all groups, so one "??" model in any group marks the whole status
            // false.
            MyPanel.setConnectionInfoStatus(connnectionInfoStatus);
            GroupList = groupList;
        }

        // 系統情報を取得
        if (mnetList == null) {
            // The Mnet, MC and MC-name lists share one pattern: one call per group with ec[g] set,
            // and any null reply aborts the whole read.
            mnetList = new MnetRecord[4][];
            for (int g = 0; g <= 3; g++) {
                // 1G.2G.3G
                if (ec[g]) {
                    if (!this.isKick()) {
                        return false;
                    }
                    this.dspWait();
                    MnetRecord[] rec = ControlGroup.getMnetList(this.getHttpClient(), g);
                    if (rec == null) {
                        this.dspMonNG();
                        return false;
                    } else {
                        this.dspMonOK();
                        mnetList[g] = rec;
                    }
                }
            }
            MnetList = mnetList;
        }

        // 機器情報（MCアドレス）を取得
        if (mcList == null) {
            mcList = new McRecord[4][];
            for (int g = 0; g <= 3; g++) {
                // 1G.2G.3G
                if (ec[g]) {
                    if (!this.isKick()) {
                        return false;
                    }
                    this.dspWait();
                    McRecord[] rec = ControlGroup.getMcList(this.getHttpClient(), g);
                    if (rec == null) {
                        this.dspMonNG();
                        return false;
                    } else {
                        this.dspMonOK();
                        mcList[g] = rec;
                    }
                }
            }
            McList = mcList;
        }

        // MCアドレス表示名 (システム設定より)
        if (mcNameList == null) {
            mcNameList = new McNameRecord[4][];
            for (int g = 0; g < 4; g++) {
                // 1G.2G.3G
                if (ec[g]) {
                    if (!isKick()) {
                        return false;
                    }
                    this.dspWait();
                    McNameRecord[] recs = ControlGroup.getMcNameList(getHttpClient(), g);
                    if (recs == null) {
                        this.dspMonNG();
                        return false;
                    } else {
                        this.dspMonOK();
                        mcNameList[g] = recs;
                    }
                }
            }
            McNameList = mcNameList;
        }

        // 上位計測値設定 (システム設定より)
        if (measureDataA == null) {
            measureDataA = new Hashtable[4][];
            // 数値名
            // (個別)(非センサー): "Unit1", "Unit2", "Unit3", "Unit4"
            // (個別)(センサー): "Sensor1", "Sensor2"
            // (自己Mc統合): "Name1", "Unit1", "Name2", "Unit2", "Name3", "Unit3",
            // "Name4", "Unit4"
            for (int g = 0; g <= 3; g++) {
                if (ec[g]) {
                    // Allocated before any check, so a group with no MC addresses still gets a row
                    // of 51 nulls.
                    measureDataA[g] = new Hashtable[51];
                    // Reads the MC list from the block above, so that block must run first. The
                    // result is used this way: a null entry means no MC at that address, true
                    // requests the two sensor values and false the four unit values.
                    Boolean[] isSensor = EnergyManagementSettingsPanel.existMCAddress(mcList[g]);
                    if (isSensor == null) {
                        continue;
                    }
                    // 個別
                    String[][] requestSet = null;
                    for (int i = 1; i <= 50; i++) {
                        try {
                            if (isSensor[i] == null) {
                                continue;
                            }
                            if (requestSet == null) {
                                requestSet = new String[51][];
                            }
                            if (isSensor[i]) {
                                requestSet[i] = new String[]{
                                    "Sensor1", "Sensor2"
                                };
                            } else {
                                requestSet[i] = new String[]{
                                    "Unit1", "Unit2", "Unit3", "Unit4"
                                };
                            }
                        } catch (RuntimeException exc) {
                            continue;
                        }
                    }
                    // This group has no MC addresses, so no request is sent for it.
                    if (requestSet == null) {
                        continue;
                    }
                    if (!this.isKick()) {
                        return false;
                    }
                    this.dspWait();
                    String[][] rcvdataSet = Measure.getAddressData(this.getHttpClient(), g, requestSet);
                    if (rcvdataSet == null || requestSet.length != rcvdataSet.length) {
                        this.dspMonNG();
                        return false;
                    }
                    this.dspMonOK();
                    // rcvdataSet[i][rcvi]を読む
                    for (int i = 1; i <= 50; i++) {
                        try {
                            if (isSensor[i] == null) {
                                continue;
                            }
                            String[] request = requestSet[i];
                            String[] rcvdata = rcvdataSet[i];
                            // Only keys with a non-null received value are stored, and the map is
                            // created at the first such key, so an address with no values keeps
                            // null.
                            if (request == null || rcvdata == null || request.length != rcvdata.length) {
                                continue;
                            }
                            for (int rcvi = 0; rcvi < request.length; rcvi++) {
                                String key = request[rcvi];
                                String data = rcvdata[rcvi];
                                if (key == null || data == null) {
                                    continue;
                                }
                                if (measureDataA[g][i] == null) {
                                    measureDataA[g][i] = new Hashtable();
                                }
                                measureDataA[g][i].put(key, data);
                            }
                        } catch (RuntimeException exc) {
                            continue;
                        }
                    }
                }
            }
            MeasureDataA = measureDataA;
        }

        // 上位計測値自己Mc設定 (システム設定より)
        if (measureSelfData == null) {
            String[] request = {
                "Name1",
                "Unit1",
                "Name2",
                "Unit2",
                "Name3",
                "Unit3",
                "Name4",
                "Unit4"
            };
            if (!this.isKick()) {
                return false;
            }
            this.dspWait();
            String[] rcvdata = MeasureSelf.getData(this.getHttpClient(), request);
            if (rcvdata == null || request.length != rcvdata.length) {
                this.dspMonNG();
                return false;
            }
            // Store in the hash
            measureSelfData = new Hashtable();
            // rcvdataをreqを指定してMapに格納
            for (int i = 0; i < request.length; i++) {
                String key = request[i];
                String data = rcvdata[i];
                // Null values are left out, so a missing name or unit is absent from the map
                // rather than stored.
                if (key == null || data == null) {
                    continue;
                }
                measureSelfData.put(key, data);
            }
            this.dspMonOK();
            MeasureSelfData = measureSelfData;
        }

        // AHC設定を取得
        if (ahcDataA == null) {
            ahcDataA = new Hashtable[251];
            String[][] requestSet = null;
            // 同時に、足切りのためahcを取得する
            if (ahc == null) {
                // existAHCAddress receives groupList[0], the group rows of the first group index;
                // only its entries for addresses 201 to 250 are read here.
                ahc = EnergyManagementSettingsPanel.existAHCAddress(groupList[GROUP_QQ_INDEX_I]);
            }
            for (int i = 201; i <= 250; i++) {
                if (ahc[i]) {
                    String[] request = {
                        "AI_Set"
                    };
                    // The request set is created only when at least one AHC address exists; with
                    // none, no request is sent and an all-null ahcDataA is still cached.
                    if (requestSet == null) {
                        requestSet = new String[251][];
                    }
                    requestSet[i] = request;
                }
            }
            if (requestSet != null) {
                if (!this.isKick()) {
                    return false;
                }
                this.dspWait();
                // Sent for index 0 only, not per group.
                String[][] rcvdataSet = AHC.getAddressData(this.getHttpClient(), 0, requestSet);
                if (rcvdataSet == null || requestSet.length != rcvdataSet.length) {
                    this.dspMonNG();
                    return false;
                }
                this.dspMonOK();
                for (int i = 201; i <= 250; i++) {
                    try {
                        if (ahc[i]) {
                            // 足きりする
                            String[] request = requestSet[i];
                            String[] rcvdata = rcvdataSet[i];
                            if (request == null || rcvdata == null || request.length != rcvdata.length) {
                                continue;
                            }
                            for (int rcvi = 0; rcvi < request.length; rcvi++) {
                                String key = request[rcvi];
                                String data = rcvdata[rcvi];
                                if (key == null || data == null) {
                                    continue;
                                }
                                if (ahcDataA[i] == null) {
                                    ahcDataA[i] = new Hashtable();
                                }
                                ahcDataA[i].put(key, data);
                            }
                        }
                    } catch (RuntimeException exc) {
                        continue;
                    }
                }
            }
            AhcDataA = ahcDataA;
        }

        // 個別信号名
        if (ahcIoNameList == null) {
            ahcIoNameList = new Vector[251];
            // Computed here as well because the AHC block above is skipped once its cache is
            // filled.
            if (ahc == null) {
                ahc = EnergyManagementSettingsPanel.existAHCAddress(groupList[GROUP_QQ_INDEX_I]);
            }
            if (!this.isKick()) {
                return false;
            }
            this.dspWait();
            ahcIoNameList = AHC.getIoNameList(this.getHttpClient(), ahc);
            // The reply must have one entry per slot of ahc.
            if (ahcIoNameList == null || ahc.length != ahcIoNameList.length) {
                this.dspMonNG();
                return false;
            }
            this.dspMonOK();
            AhcIoNameList = ahcIoNameList;
        }

        // 温度・室外機温度センサーアドレス
        String OutTempString;
        {
            // The outside-temperature address and the time source are not cached; both are read
            // again on every call.
            String[] request = {
                "OutTempAdrs"
            };
            this.dspWait();
            String[] rcvData = SystemData.getData(this.getHttpClient(), request);
            if (rcvData == null || request.length != rcvData.length) {
                this.dspMonNG();
                return false;
            }
            this.dspMonOK();
            OutTempString = rcvData[0];
        }

        // 室内機優先設定を取得
        String TimeSourceString;
        {
            String[] request = {
                "TimeSource"
            };
            this.dspWait();
            String[] rcvData = EnergyManagement.getData(this.getHttpClient(), request);
            if (rcvData == null || request.length != rcvData.length) {
                this.dspMonNG();
                return false;
            }
            this.dspMonOK();
            TimeSourceString = rcvData[0];
        }

        // 室内機優先設定（個別室内機）を取得
        UnitSourceRecord[] usr = new UnitSourceRecord[51];
        // 各G全てEC持っていたら全取得する場合
        for (int g = 0; g <= 3; g++) {
            // getUnitSourceList takes no group index, so each g with ec[g] set repeats the same
            // request and only the last reply is kept. When no flag is set, usr stays an array of
            // 51 nulls, and that is what the panel and UnitSourceList receive.
            if (ec[g]) {
                if (!this.isKick()) {
                    return false;
                }
                this.dspWait();
                usr = EnergyManagement.getUnitSourceList(this.getHttpClient());
                if (usr == null) {
                    this.dspMonNG();
                    return false;
                }
                this.dspMonOK();
            }
        }
        // Saved as the baseline that setRequest compares against.
        UnitSourceList = usr;

        // Set members to Panel
        MyPanel.setXml(
            Functionrecord,
            ApportionString,
            groupList,
            mnetList,
            mcList,
            mcNameList,
            measureDataA,
            measureSelfData,
            ahcDataA,
            ahcIoNameList,
            OutTempString,
            TimeSourceString,
            usr
        );
        return true;
    }

    /**
     * XMLを書き込む。<br>
     */
    private boolean setRequest() {
        // Reads the edited values before the isKick check; a null value means that item is not
        // written.
        String OutTempString = MyPanel.getOutTempAdrs();
        String TimeSourceString = MyPanel.getTimeSource();
        UnitSourceRecord[] usr = MyPanel.getUnitSourceList();

        if (!this.isKick()) {
            return false;
        }
        // Panelの設定値を書き込む
        if (OutTempString != null) {
            String[] request = {
                "OutTempAdrs"
            };
            String[] data = {
                OutTempString
            };
            this.dspWait();
            String setResult = SystemData.setData(this.getHttpClient(), request, data);
            // Only the exact reply "setResponse" counts as success. The first failure stops the
            // save, and items already written stay written.
            if (!"setResponse".equals(setResult)) {
                this.dspSetNG();
                return false;
            }
            this.dspSetOK();
        }
        if (TimeSourceString != null) {
            String[] request = {
                "TimeSource"
            };
            String[] data = {
                TimeSourceString
            };
            this.dspWait();
            String setResult = EnergyManagement.setData(this.getHttpClient(), request, data);
            if (!"setResponse".equals(setResult)) {
                this.dspSetNG();
                return false;
            }
            this.dspSetOK();
        }
        // Sent only when the list differs from the last one read or saved. After a successful
        // write it becomes the new baseline, so saving again without edits skips it.
        if (usr != null && !sameUnitSourceList(usr, UnitSourceList)) {
            this.dspWait();
            String setResult = EnergyManagement.setUnitSourceList(this.getHttpClient(), usr);
            if (!"setResponse".equals(setResult)) {
                this.dspSetNG();
                return false;
            }
            this.dspSetOK();
            UnitSourceList = usr;
        }

        return true;
    }

    /**
     * usr1とusr2の内容が同じかどうかを調べる。<br>
     * @param usr1 UnitSourceRecord[] 個別室内機記録配列
     * @param usr2 UnitSourceRecord[] 個別室内機記録配列
     * @return boolean usr1とusr2の内容が同じならtrue.
     */
    private static boolean sameUnitSourceList(UnitSourceRecord[] usr1, UnitSourceRecord[] usr2) {
        try {
            // The same reference, including both arrays being null, counts as equal.
            if (usr1 == usr2) {
                return true;
            }
            // Only slots 1 to 50 are compared; slot 0 is ignored.
            for (int i = 1; i <= 50; i++) {
                BaseRecord brec1 = usr1[i];
                UnitSourceRecord brec2 = usr2[i];
                // A null slot in usr1 facing a non-null one in usr2 throws NullPointerException,
                // as does indexing a null usr2. The catch turns both into false, so the lists
                // count as different and the write goes ahead.
                if ((brec1 == null && brec2 == null) || brec1.same(brec2)) {
                    continue;
                }
                return false;
            }
            return true;
        } catch (RuntimeException exc) {
            return false;
        }
    }

    /**
     * Kick通信スレッド開始
     */
    public synchronized boolean startKick(int id) {
        // Id 0 cancels: dropping the reference makes isKick false in the running thread, so it
        // stops at its next check. run also calls this at the end of every request to free the
        // slot.
        if (id == 0) {
            this.Kick = null;
            this.KickRequest = 0;
            return false;
        }
        // Only one request runs at a time; a start while one is running is refused with false.
        if (this.Kick != null) {
            return false;
        }
        this.KickRequest = id;
        // Kick and KickRequest are set before start() inside this synchronized method, so the new
        // thread sees itself as Kick when run checks.
        this.Kick = new Thread(this, this.getClass().getName());
        this.Kick.start();
        return true;
    }

    /**
     * Kick確認
     */
    private synchronized boolean isKick() {
        // True only on the thread started by startKick, and only until that thread's reference is
        // cleared.
        if (Thread.currentThread() == this.Kick) {
            return true;
        } else {
            return false;
        }
    }

    // Runnable

    /**
     * 通信マルチスレッド起動
     */
    public void run() {
        // Exits at once if the request was cancelled before the thread got to run.
        if (!this.isKick()) {
            return;
        }

        boolean rc = false;
        int id = this.KickRequest;
        try {
            this.setCursor(new Cursor(Cursor.WAIT_CURSOR));

            // Unknown ids do nothing and report false.
            switch (id) {
                case 2701:
                    rc = this.getRequest();
                    break;
                case 2702:
                    rc = this.setRequest();
                    break;
                default:
                    break;
            }
        } catch (RuntimeException exc) {
        } finally {
            // Runs even after an exception: it restores the cursor, frees the thread slot, then
            // tells the panel which request ended and whether it succeeded; rc stays false after
            // an exception.
            this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            this.startKick(0);
            this.MyPanel.endKick(id, rc);
        }
    }
}
