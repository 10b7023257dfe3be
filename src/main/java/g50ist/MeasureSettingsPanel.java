/*
 * Builds and drives an AWT panel that edits the measurement settings of addresses 0 to 100 and the
 * alarm-mail settings, with one data slot for each I/O unit 0 to 3. After init supplies the
 * locale, start creates the components, shows a wait dialog and asks the Settings owner for data
 * with startKick(2101). setXml then turns the loaded records into two parallel per-slot Vectors,
 * AddressList and MeasureDataList, which the scrollbar, unit selector and click panels browse one
 * address at a time. Before any navigation, setMeasureData copies the visible fields back into the
 * current Hashtable, and the get methods rebuild records from those Hashtables, normalizing
 * numbers through checkValue. Saving runs checkSettingsData, then a confirmation dialog, then
 * startKick(2102), whose result arrives in endKick.
 */
package g50ist;

import g50.apl.BaseRecord;
import g50.apl.HpSystemNoRecord;
import g50.apl.InterlockRecord;
import g50.apl.MailRouteRecord;
import g50.apl.MailTitleRecord;
import g50.apl.McNameRecord;
import g50.apl.McRecord;
import g50.apl.MeasureSelf;
import g50.apl.MnetGroupRecord;
import g50.apl.OcNameRecord;
import g50.apl.OcRecord;
import g50.apl.SystemData;
import g50.parts.AppletDialogInterface;
import g50.parts.ClickPanel;
import g50.parts.ClickPanelInterface;
import g50.parts.EcSelector;
import g50.parts.FineLabel;
import g50.parts.G50Color;
import g50.parts.G50Util;
import g50.parts.LimitTextField;
import g50.parts.NewAppletDialog;
import g50.parts.NewPushPanel;
import g50.parts.PanelSelector;
import g50.parts.PanelSelectorInterface;
import g50.parts.PartitionPanel;
import g50.parts.PushPanelInterface;
import g50.parts.SelectDialogPanelInterface;
import g50.parts.SquareFramePanel;

import g50ist.image.ImageManager;

import java.awt.Choice;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.Scrollbar;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

/**
 * Receives callbacks from its own buttons, selectors, click panels, dialogs, scrollbar and MCt
 * sensor panels. The dialog callbacks decide what to do from the numeric dialog id carried in the
 * pressed component's name.
 */
public class MeasureSettingsPanel extends Panel implements PushPanelInterface, 
    AppletDialogInterface, SelectDialogPanelInterface, PanelSelectorInterface, 
    ItemListener, AdjustmentListener, MeasureMCtPanelInterface, ClickPanelInterface, ActionListener {

    /**
     * Block increment of the record scrollbar, whose values are list indexes, so one page step
     * moves five address records.
     */
    private static final int SCROLL_BLOCK_INCREMENT = 5; // スクロールオブジェクトの変化量

    /**
     * Unit string accepted alongside KWH, M3 and MJ when setPanelRecord loads pulse weights.
     */
    protected static final String BAR_BAR = "--"; // ---
    /**
     * Selection index of panelSelectorMC for an MCt record; setMeasureData and clickPanelPress map
     * it to the model string "MCt".
     */
    private static final int MCT_I = 0; // MCt_のインデックス番号
    /**
     * Selection index of panelSelectorMC for an MCp record, mapped to "MCp" in the same places.
     */
    private static final int MCP_I = 1; // MCp_のインデックス番号
    private static final String OC_NAME = "Name"; // OC名称のkey値
    /**
     * Selection indexes of panelSelectorOC; setMeasureData maps them to "ENABLE" and "DISABLE".
     */
    private static final int  ENABLE_I  = 0;
    private static final int  DISABLE_I = 1;
    /**
     * Selection indexes of the CSV separator selector, mapped to "COMMA" and "SEMICOLON" by setXml
     * and getCSVSeparator.
     */
    private static final int  CSV_SEPARATOR_COMMA_I     = 0; // セパレーター区切り（","）
    private static final int  CSV_SEPARATOR_SEMICOLON_I = 1; // セパレーター区切り（";"）
    /**
     * Selection indexes of the decimal-point selector; PanelSelectorPress keeps this selector and
     * the CSV separator from both being a comma.
     */
    private static final int  DECIMAL_POINT_DOT_I   = 0; // 小数点（"."）
    private static final int  DECIMAL_POINT_COMMA_I = 1; // 小数点（","）
    /**
     * Input modes consumed by checkValue and round. getInputMode picks one of the first three for
     * values, getOffsetMode picks one of the offset modes, and INPUT_PULSE is used only for pulse
     * weights.
     */
    protected static final int INPUT_C     = 1;       // 入力モード（℃）
    /**
     * Fahrenheit mode: round converts stored Celsius to Fahrenheit for display, and checkValue
     * converts back before the limit check.
     */
    protected static final int INPUT_F     = 2;       // 入力モード（°F）
    protected static final int INPUT_P     = 3;       // 入力モード（％）
    protected static final int INPUT_C_O   = 4;       // 入力モード（℃　オフセット）
    protected static final int INPUT_F_O   = 5;       // 入力モード（°F　オフセット）
    protected static final int INPUT_P_O   = 6;       // 入力モード（％　オフセット）
    protected static final int INPUT_PULSE = 7;       // 入力モード（pulseWeight）
    /**
     * Temperature limits are compared in Celsius, after checkValue has converted any Fahrenheit
     * input, so in Fahrenheit the accepted span is -148 to 212.
     */
    private static final float TEMP_LIMIT_MAX   =  100;    // 設定値上限（温度）
    private static final float TEMP_LIMIT_MIN   = -100;    //           下限
    /**
     * Humidity limits in percent, checked in INPUT_P mode.
     */
    private static final float HUM_LIMIT_MAX    =  100;    // 設定値上限（湿度）
    private static final float HUM_LIMIT_MIN    =    0;    //           下限
    /**
     * Offset limits for all three offset modes. Fahrenheit offsets are divided by 1.8 first, so up
     * to 18 degrees F passes.
     */
    private static final float OFFSET_MAX       =   10;    // オフセット値上限
    private static final float OFFSET_MIN       =  -10;    //             下限
    /**
     * Pulse-weight limits, checked after G50Util.roundDown to two places; 0 and 150 both make
     * checkValue return null.
     */
    private static final float PULSE_MAX        =  100;    // パルスウェイト値上限
    private static final float PULSE_MIN        = 0.01f;   //                下限
    /**
     * Characters refused by the name, subject and destination text fields built here.
     */
    private static final String INPUT_PROHIBIT     = "<>&\"'";
                                                          // 禁止文字
    protected static final String INPUT_ENABLED_MCT = "1234567890-.,";
                                                          // MCt用
    protected static final String INPUT_ENABLED_MCP = "1234567890.,";
                                                          // MCp用
    protected static final String NO_SETTING = "";        // 未設定の場合
    /**
     * Maximum number of characters in the mail subject field.
     */
    private static final int MAIL_TITLE_COLUMN  =  40;    // メール件名入力制限文字数
    /**
     * Number of destination rows. setXml drops addresses beyond this count, and the address panel
     * is sized for this many rows at 20 pixels each.
     */
    private static final int SEND_ADDRESS_MAX   =  10;    // 送信先の最大数
    /**
     * Column limit of each destination address field.
     */
    private static final int MAIL_ADDRESS_COLUMN=  60;    // メールアドレス入力制限文字数
    /**
     * Column limit of each MC name and self name field.
     */
    private static final int MC_NAME_COLUMN     =  20;    // MC名称入力制限文字数
    /**
     * Names kept per MC address. The MCt layout shows only the first two name fields; the MCp
     * layout shows all four.
     */
    private static final int MC_NAME_MAX        =   4;    // MC入力タブの名称項目数
    /**
     * Hashtable keys for the four names in each MeasureDataList entry.
     */
    private static final String[] NAME_KEY = // 名称のkey値
                                   { "Name1", "Name2", "Name3", "Name4" };
    /**
     * Column passed to getValue to read name j from a name record.
     */
    private static final int[] NAME_KEY_I = // 名称の設定値取得用Index
                                   { 1, 2, 3, 4 };
    /**
     * Hashtable key whose value is "MCt", "MCp" or an empty string when no measuring unit is set.
     */
    private static final String MODEL         = "Model"; // 機種のkey値
    /**
     * Sensors per MCt address; every two-entry key array below is indexed by this sensor number.
     */
    private static final int  MCT_SENSOR_MAX  =   2;    // MCtセンサーの最大数
    /**
     * Sensor kind key. Only "TEMP" and "HUMIDITY" carry values, and a missing kind is stored as
     * "DISABLE".
     */
    private static final String[] SENSOR_KEY = // センサーのkey値
                                   { "Sensor1", "Sensor2" };
    private static final String[] OFFSET_KEY = // オフセットのkey値
                                   { "Offset1", "Offset2" };
    private static final String[] BOTTOM_KEY = // MinValueのkey値
                                   { "BottomValue1", "BottomValue2" };
    private static final String[] TOP_KEY = // MaxValueのkey値
                                   { "TopValue1", "TopValue2" };
    private static final String[] ALARM_HI_KEY = // AlarmHighのkey値
                                   { "AlarmHi1", "AlarmHi2" };
    private static final String[] RECOV_HI_KEY = // RecoveryHighのkey値
                                   { "RecovHi1", "RecovHi2" };
    private static final String[] ALARM_LO_KEY = // AlarmLowのkey値
                                   { "AlarmLo1", "AlarmLo2" };
    private static final String[] RECOV_LO_KEY = // RecoveryLowのkey値
                                   { "RecovLo1", "RecovLo2" };
    /**
     * Key of the sensor reading shown with each MCt sensor. It is loaded and displayed, but
     * getMeasureData does not include it.
     */
    private static final String[] SENSOR_VALUE_KEY = 
                                   { "SensorValue1", "SensorValue2" };
    /**
     * Pulse inputs per MCp address; the four-entry key arrays below are indexed by this input
     * number.
     */
    private static final int  MCP_UNIT_MAX    =   4;      // MCpパルスウェイト、単位の最大数
    private static final String[] PULSE_KEY = // パルスウェイトのkey値
                                   { "Pulse1", "Pulse2", "Pulse3", "Pulse4" };
    /**
     * Key read first when loading pulse weights; when its value is empty, setPanelRecord falls
     * back to PULSE_KEY.
     */
    private static final String[] PULSE_MC_KEY = // パルスウェイトのkey値
                                   { "Pulse1MC", "Pulse2MC", "Pulse3MC", "Pulse4MC" };
    /**
     * Unit key. A non-empty unit marks the input as in use, both for getMcList and for the unit
     * counting in checkSettingsData.
     */
    private static final String[] UNIT_KEY = //  単位のkey値
                                   { "Unit1", "Unit2", "Unit3", "Unit4" };
    /**
     * Scroll step of the destination list in pixels, equal to one 20-pixel address row.
     */
    private static final int MAIL_SCROLL_INCREMENT = 20;
    /**
     * Address of the self entry. setPanelRecord creates it only in slot 0, and it is shown with
     * panelSelf instead of the MC or OC panels.
     */
    private static final int ADDRESS_ZERO    = 0;     // アドレス０

    /**
     * Dialog ids handled by showDialog and the button callbacks. Ids not listed here, such as 101
     * to 108, take their text from G50DialogUtil.
     */
    private static final int  DI_ERROR_TEMPERATURE    = 1;
    private static final int  DI_ERROR_HUMIDITY       = 2;
    private static final int  DI_TOP_NOR_BOTTOM       = 3;
    private static final int  DI_ERROR_RANGE          = 4;
    private static final int  DI_ERROR_LIMITS         = 5;
    private static final int  DI_OUT_OF_RANGE         = 6;
    private static final int  DI_SENSOR_CHANGE        = 7;
    private static final int  DI_SENSOR_DELETE        = 8;
    private static final int  DI_ERROR_PULSE_WEIGHT   = 9;
    /**
     * Mail settings error ids. selectDialogOK passes the mail dialog's check result to showDialog,
     * and CenterButtonPress returns focus to that dialog for these ids.
     */
    protected static final int DI_ENTER_HOST_NAME     = 10;
    protected static final int DI_ADDRESS_FAILURE     = 11;
    protected static final int DI_ENTER_DNS           = 12;
    /**
     * Shown when more MCp addresses use a unit than the model allows: 15 in general, 5 for EC
     * models.
     */
    private static final int  DI_MAX_15_UNITS         = 13;
    private static final int  DI_MAX_5_UNITS          = 14;
    protected static final int DI_ERROR_PORT_NO       = 15;
    /**
     * クラス変数の宣言
     */
    private Image imageG50;                 // Imageクラス(G-50)
    /**
     * Form and PC images, drawn only on LAN-capable models; paint skips any image that
     * ImageManager returned as null.
     */
    private Image imageCsvForm;             // Imageクラス(CSVフォーム)
    private Image imagePC2;                 // Imageクラス(パソコン)

    /**
     * Selector of I/O units 1 to 3. It is hidden when ExistEc[0] is true, and its action switches
     * the displayed slot.
     */
    private EcSelector ecSelector;          // I/Oユニットセレクター

    private SquareFramePanel panelCSVSeparator;     // CSVセパレーター（枠）
    /**
     * Two-choice selector: index 0 is comma, index 1 is semicolon.
     */
    private PanelSelector panelSelectorCSVSeparator; // CSVセパレーター
    private SquareFramePanel panelDecimalPoint;     // 小数点（枠）
    private PanelSelector panelSelectorDecimalPoint; // 小数点
    /**
     * Heading above the records; it is also the focus target of the delayed thread in
     * setMeasureRecord.
     */
    private Label labelAddressTitle;        // アドレス(見出し)
    /**
     * Column headings; setMeasureRecord shows at most one of them, matching the kind of the
     * current record.
     */
    private FineLabel   labelMCtSettings;       // MCtセンサー
    private FineLabel   labelMCpSettings;       // パルスウェイト
    private FineLabel   labelOCSettings;        // 測定

    /**
     * Framed panel holding panelRecord and the scrollbar; dspEC disables it when a slot has no
     * addresses.
     */
    private SquareFramePanel panelMeasure;          // 測定（枠）
    /**
     * Values 0 to list size minus one index AddressList of the shown slot; moving the scrollbar
     * saves the current record and shows another.
     */
    private Scrollbar       scrollbarRecord;        // レコードスクロールバー
    /**
     * Shared container for the self, MC and OC panels; it stays hidden until dspEC finds
     * addresses.
     */
    private Panel panelRecord;              // 測定レコード
    /**
     * Shows the numeric address of the current MC or OC record.
     */
    private FineLabel labelAddress;         // パネル番号(アドレス)
    /**
     * Panel for address 0, with four names and four pulse inputs laid out like the MCp grid.
     */
    private MeasureSelfPanel panelSelf;             // MeasureSelfクラス(パネル）
    private LimitTextField[]  textFieldSelfName;    // MeasureSelfクラス(名称）
    private Panel[]             panelSelfName;      // 名称のパネル
    private MeasureMCpPanel[]   selfMCpPanel;       // MeasureMCpPanelクラス(パルスウェイト)
    private Panel panelMC;                  // MCのパネル
    /**
     * Two-entry selector marking MCt or MCp. It is disabled and changed only through setSelectNo,
     * while clicks on the two image panels drive clickPanelPress.
     */
    private PanelSelector panelSelectorMC;  //   MCタイトル
    private ClickPanel clickPanelMCt;       //   MCtのパネル
    private ClickPanel clickPanelMCp;       //   MCpのパネル
    /**
     * Holder of the name fields and the sensor or pulse panels. It is hidden while a record is
     * switched and is given the record's model.
     */
    MeasureMCPanel measureMCPanel;          //   MeasureMCPanelクラス
    private LimitTextField[]  textFieldMCName;      //   MCName(ラベル）
    private Panel[]             panelMCName;        //   名称のパネル
    private MeasureMCtPanel[]   measureMCtPanel;    //   MeasureMCtPanelクラス
    private MeasureMCpPanel[]   measureMCpPanel;    //   MeasureMCpPanelクラス
    /**
     * Dialog for the sensor reading and offset. pushOffset opens it, and selectDialogOK or
     * selectDialogCancel closes it.
     */
    private MeasureOffsetDialog measureOffsetDialog; // オフセットダイアログ
    /**
     * Click panel passed in with a change or delete request; it is handed back to
     * MeasureMCtPanel.changeSensor when the user answers yes.
     */
    private ClickPanel          clickPanel;         // センサー切替ダイアログ
    private Panel panelOC;                  // OCのパネル
    private LimitTextField     textFieldOCName;     //   Name
    private Panel               panelOCName;        //     Nameパネル
    /**
     * Enable/disable selector for OC measurement; it stays disabled for OCs whose loaded
     * Measurement is empty.
     */
    private PanelSelector     panelSelectorOC;      //   Measurement
    
    private NewPushPanel pushPanelMailBasic;        // メールの基本設定
    /**
     * Dialog filled from MailBasicInfo when opened; its data is read back only after its own
     * checkSettingsData returns null.
     */
    private MailBasicDialog     mailBasicDialog;    // メールの基本設定ダイアログ
    /**
     * Only index 0 exists, so every loop over hosts in this class runs once.
     */
    private LimitTextField[] textFieldMailTitle;    // メール件名
    private Panel panelMailTitle;           // メール件名のパネル
    private Panel panelMailType;            // メールタイプのパネル
    /**
     * Mail type choice. With a single type defined, a label is added instead, and this Choice is
     * never placed on screen.
     */
    private Choice choiceMailType;          // メールタイプのChoice
    /**
     * Host number for each Choice index, used by itemStateChanged.
     */
    private Vector vectorMailType;          // メールタイプが定義されているVector
    /**
     * Destination fields indexed by host and row, sized one host by SEND_ADDRESS_MAX rows.
     */
    private LimitTextField[][] textFieldSendAddress;
                                            // 送信先アドレス
    private Panel panelSendAddress;         // 送信先アドレスのパネル
    /**
     * Scrolls the ten destination rows inside an area 85 pixels high.
     */
    private ScrollPane scrollPaneSendAddress;
    private NewPushPanel pushPanelGetRequest;       // 測定・メール設定データ読込要求ボタン
    private NewPushPanel pushPanelSetRequest;       // 測定・メール設定データ保存要求ボタン
    /**
     * Shared message dialog, kept at the top of the z-order; its button callbacks arrive in
     * LeftButtonPress, CenterButtonPress and RightButtonPress.
     */
    private NewAppletDialog  appletDialog;          // Applet型ダイアログ

    /**
     * Presence per slot. When index 0 is true, slot 0 holds all data and the selector is hidden;
     * otherwise slots 1 to 3 are used where true.
     */
    private boolean[]   ExistEc;                    // I/Oユニットの接続状態
    /**
     * Per slot, the addresses in ascending order. Element i is the address of MeasureDataList
     * entry i and also the scrollbar value that shows it. setPanelRecord rebuilds both Vectors
     * together.
     */
    private Vector[] AddressList = new Vector[4];   // MeasureDataListのアドレスが設定されている
    /**
     * Per slot, one Hashtable of display strings per address; setMeasureData edits it in place,
     * and the get methods read it.
     */
    private Vector[] MeasureDataList = new Vector[4]; // 測定・メールの設定データが設定されている

    /**
     * Slot last shown by dspEC. setMeasureData writes into this slot rather than the selector's
     * current one, which lets actionPerformed save the old unit before switching.
     */
    private int EcNo;                       // I/OユニットNo（表示している）
    /**
     * Record index shown per slot. It is kept when switching units, and dspEC clamps it to the
     * list size.
     */
    private int[] IndexNo = new int[4];     // 設定値のインデックス（表示している）
    /**
     * MCt sensor panel that raised the last offset, change or delete request, so the dialog answer
     * reaches the right sensor.
     */
    private MeasureMCtPanel measureMCtPanelE; // EC用MeasureMCtPanelクラス
    
    /**
     * Decimal mark from the resource bundle. Its first character replaces '.' in displayed
     * numbers, while checkValue reads commas as dots.
     */
    private String strDecimalPoint;         // 小数点区分
    /**
     * Temperature unit from setXml: "F" selects Fahrenheit display and input; anything else means
     * Celsius.
     */
    private String TempUnit = "C";          // 温度単位
    /**
     * Failing sensor or pulse index, set by checkSettingsData; CenterButtonPress uses it to focus
     * that input.
     */
    private int    errorSensorNo;           // エラーになったセンサーNo
    /**
     * Failing field within an MCt sensor, numbered 1 to 6: bottom, top, alarm high, recovery high,
     * alarm low, recovery low.
     */
    private int    errorTextFieldNo;        // エラーになったテキストフィールドNo
    /**
     * Dialog id chosen by the last failing check, shown by checkSettingsData.
     */
    private int    errorDialogIndex;        // エラーのダイアログ

    /**
     * Basic mail settings keyed LocalAddress, PopUser, PopPass, SmtpServer, PortNo, PopServer,
     * SmtpAuth, DNSPri and DNSSec. setXml rebuilds it, and selectDialogOK replaces it after the
     * mail dialog validates.
     */
    private Hashtable MailBasicInfo;        // メールの基本設定
    private ResourceBundle  Resource;       //リソースバンドル
    private String  Model;                  //機種
    /**
     * When "NOT_USE", setPanelRecord excludes every address, and getMcList, getMcNameList,
     * getOcNameList and getMeasureData return null.
     */
    private String  UseMnet;                //Mnetを使用
    /**
     * Mode given to init; when true, EC and BM models get only a message from start.
     */
    private boolean OCMode;                 //モード

    /**
     * True in maintenance mode or when settings enable measurement. When false, the measurement
     * get methods return null, and the save, CSV, decimal and mail inputs stay disabled.
     */
    private boolean AvailableMeasure = false; // 測定有効時にtrue。
    /**
     * Owner that runs communication requests through startKick and reports back through endKick.
     */
    private Settings Master;
    /**
     * Becomes true after the first successful load, so a later load failure shows dialog 107
     * instead of 108.
     */
    private boolean  InitComFlag = false; // 初回データ取得通信フラグ
    private G50DialogUtil G50DialogUt;
    /**
     * MeasureSettingsPanelクラスの初期化
     */
    public MeasureSettingsPanel(int width, int height, Settings settings) {
        setLayout(null);
        setBackground(G50Color.Back);
        setSize(width, height);
        Master = settings;
        imageG50     = ImageManager.get("G-50.gif");
        imageCsvForm = ImageManager.get("CsvForm2.gif");
        imagePC2     = ImageManager.get("PC2.gif");
    }
    /**
     * paint処理
     */
    public void paint(Graphics g) {
		// Draws the LAN, Mnet and Internet connection lines and images behind the children; EC and
		// BM models get no LAN or Internet part. Because of that rule, pushPanelMailBasic is read
		// only on models for which start always creates it.
		boolean useLan = true;
		if(SystemData.isEC(Model) || SystemData.isBM(Model)){
			useLan = false;
		}
		if(useLan){
	        // LAN LINE 
	        g.setColor(G50Color.Lan);
	        g.fill3DRect(0, 8, 4, 390, true);
	        g.fill3DRect(0, 29, 30, 4, true);
		}
        // MNET LINE
        g.setColor(G50Color.Mnet);
        g.fill3DRect(50, 45, 2, 35, true);
        g.fill3DRect(50, 80, 35, 2, true);
        if (imageG50 != null) {
            g.drawImage(imageG50, 20, 15, this);
        }
		if(useLan){
	        int x = 4;
	        int y = 310;
	        int rectWidth = 57;
	        
	        // A wider mail button moves the form image 30 pixels left, matching the 30-pixel shift
	        // of comboX in createComponents.
	        if(pushPanelMailBasic.getWidth() > 165){
	            rectWidth = 27;
	        }

	        g.setColor(G50Color.Lan);
	        g.fill3DRect(x, y, rectWidth, 4, true);
	        if (imageCsvForm != null) {
	            g.drawImage(imageCsvForm, x + rectWidth - 7, y - 35, this);
	        }
	        x = 440;
	        y = 310;
	        g.setColor(G50Color.Internet);
	        // Draws three 5-pixel dashes 8 pixels apart, then a 25-pixel line starting at x 464,
	        // with the PC image 20 pixels after that start.
	        for (int i = 0; i < 3; i++) {
	            g.fill3DRect(x, y, 5, 4, true);
	            x += 8;
	        }
	        g.fill3DRect(x, y, 25, 4, true);
	        if (imagePC2 != null) {
	            g.drawImage(imagePC2, x + 20, y - 35, this);
	        }
		}
    }

    /**
     * 初期化
     */
    public  void init( Locale locale, boolean mode ){
        // Must run before start, because start, showDialog and createComponents use G50DialogUt
        // and Resource.
        G50DialogUt = new G50DialogUtil( locale );
        Resource = ResourceBundle.getBundle("g50ist.resource.MCSettings", locale);
        OCMode   = mode;
    }
    /**
     * コンポーネントを生成
     */
    private void createComponents() {
        // Builds every child once; the code below assumes Model was already set by start.
        ResourceBundle  rb = Resource;
        FontMetrics fm;
		this.pushPanelGetRequest = new NewPushPanel(this, 1,
    	    G50DialogUt.msgRefresh(), G50DialogUt.buttonFont(), ImageManager.get("bullet2.gif"));
        // Centres the refresh button at a quarter of the width, and the save button is mirrored
        // from the right edge. For a width of 800 and a 120-pixel button, x is 140 and the save
        // button starts at 540, centred at three quarters.
        int x = (getSize().width / 4) - (pushPanelGetRequest.getWidth() / 2);
        int y = getSize().height - pushPanelGetRequest.getHeight();
        pushPanelGetRequest.setLocation(x, y);
        add(pushPanelGetRequest);
        this.pushPanelSetRequest = new NewPushPanel(this, 2,
    	    G50DialogUt.msgSaveSettings(), G50DialogUt.buttonFont(), ImageManager.get("bullet2.gif"));
        pushPanelSetRequest.setLocation(getSize().width - x - pushPanelSetRequest.getWidth(), y);
        add(pushPanelSetRequest);
        appletDialog = new NewAppletDialog(G50DialogUt.fontName(), 0, G50DialogUt.fontSize(),
        	getSize().width, 100, this);
        // Index 0 puts the message dialog above all other children; the offset and mail dialogs go
        // to index 1, just below it.
        add(appletDialog, 0);
        // フォントのサイズ
        strDecimalPoint = rb.getString("Resource_DecimalPoint");
        String strFontName = rb.getString("Resource_FontName");
        int nFontSize = rb.getInt("Resource_Label_FontSize");
        java.awt.Font font = new java.awt.Font(strFontName, java.awt.Font.PLAIN, nFontSize);
        java.awt.Font fontBold = new java.awt.Font(strFontName, java.awt.Font.BOLD, nFontSize);
        fm = getFontMetrics(font);
        String strMailBasicSetting = rb.getString("Resource_EMailSettings");
        pushPanelMailBasic = new NewPushPanel(this, 1, strMailBasicSetting, font, ImageManager.get("bullet4.gif"));
        pushPanelMailBasic.setLocation(545 - pushPanelMailBasic.getWidth(), 335);
        add(pushPanelMailBasic);
        // Builds the frame with mail type, subject and destinations.
        SquareFramePanel kensaku = createMeasureMailSetting(430, 145, rb, font, fontBold);
        kensaku.setLocation(554, 250);
        add(kensaku);
        // CSVセパレーターを追加
        int comboX = 236;
        if(pushPanelMailBasic.getWidth() > 165){
            comboX = 206;
        }
        panelCSVSeparator = new SquareFramePanel(145, 45);    // パネルを生成
        String[] str = new String[2];                      // ラベルを定義
        str[0] = rb.getString("Resource_Comma");
        str[1] = rb.getString("Resource_Semicolon");
        panelSelectorCSVSeparator = new PanelSelector(false, true, 20, 0, str, 
                   rb.getString("Resource_FontName"), 12,
                   ImageManager.get("bullet3.gif"),
                   ImageManager.get("bullet3_g.gif"));
        panelSelectorCSVSeparator.setBounds(10, 2, panelSelectorCSVSeparator.getWidth(),
                         panelSelectorCSVSeparator.getHeight());
        panelSelectorCSVSeparator.addInterface(this);
        panelCSVSeparator.add(panelSelectorCSVSeparator);      // PanelSelectorを追加
        panelCSVSeparator.setLocation(comboX, 272);
        add(panelCSVSeparator);

        // 小数点を追加
        panelDecimalPoint = new SquareFramePanel(145, 45);    // パネルを生成
        str = new String[2];                      // ラベルを定義
        str[0] = rb.getString("Resource_Dot");
        str[1] = rb.getString("Resource_Comma");
        panelSelectorDecimalPoint = new PanelSelector(false, true, 20, 0, str, 
                   rb.getString("Resource_FontName"), 12,
                   ImageManager.get("bullet3.gif"),
                   ImageManager.get("bullet3_g.gif"));
        panelSelectorDecimalPoint.setBounds(10, 2, panelSelectorDecimalPoint.getWidth(),
                         panelSelectorDecimalPoint.getHeight());
        panelSelectorDecimalPoint.addInterface(this);
        panelDecimalPoint.add(panelSelectorDecimalPoint);      // PanelSelectorを追加
        panelDecimalPoint.setLocation(comboX, 320);
        add(panelDecimalPoint);
        // I/Oユニットイメージの生成
        Image[][] ecImage = new Image[4][3];
        String[][] ecImageName = EcSelector.getImageFiles();
        for (int i = 1; i <= 3; i++) {
            for (int j = 0; j < 3; j++) {
                ecImage[i][j] = ImageManager.get(ecImageName[i][j]);
            }
        }
        ecSelector = new EcSelector(ecImage);
        ecSelector.setLayoutType(1);
        ecSelector.setLocation(50, 90);         // Selectorの位置設定
        ecSelector.addActionListener(this);
        add(ecSelector);
        // オフセットダイアログを生成
        measureOffsetDialog = new MeasureOffsetDialog(this, rb.getString("Resource_SensorCorrection"),
                rb.getString("Resource_Cancel"), rb.getString("Resource_OK"), 
                font, rb);
        x = (getSize().width - measureOffsetDialog.getSize().width) / 2;
        measureOffsetDialog.setLocation(x, 50);
        measureOffsetDialog.setVisible(false);
        add(measureOffsetDialog, 1);

        // Also creates panelRecord and the scrollbar, which the rest of the class reaches through
        // fields.
        panelMeasure = createPanelRecord(755, 210, rb);    // Measure
        panelMeasure.setLocation(85, 18);
        add(panelMeasure);
        
        // アドレス(見出し)
        String str1 = rb.getString("Resource_Address");
        Dimension dm1 = G50Util.getTextSize(fm, str1);
        labelAddressTitle = new Label(str1);
        labelAddressTitle.setFont(font);
        labelAddressTitle.setBounds(95, 0, dm1.width, dm1.height);
        labelAddressTitle.setVisible(false);
        add(labelAddressTitle);

        // MCtセンサー(見出し)
        String str2 = rb.getString("Resource_Sensor_Alarm"); // センサー/アラーム
        dm1 = G50Util.getTextSize(fm, str2);
        labelMCtSettings = new FineLabel(str2);
        labelMCtSettings.setFont(font);
        labelMCtSettings.setBounds(500 - dm1.width / 2, 0, dm1.width, dm1.height);
        labelMCtSettings.setVisible(false);
        add(labelMCtSettings);

        // パルスウェイト(見出し)
        String str3 = rb.getString("Resource_Name_Pulse"); // 名称/パルス
        dm1 = G50Util.getTextSize(fm, str3);
        labelMCpSettings = new FineLabel(str3);
        labelMCpSettings.setFont(font);
        labelMCpSettings.setBounds(500 - dm1.width / 2, 0, dm1.width, dm1.height);
        labelMCpSettings.setVisible(false);
        add(labelMCpSettings);

        // 測定(見出し)
        String str4 = rb.getString("Resource_Name_Measurement"); // 名称/測定
        dm1 = G50Util.getTextSize(fm, str4);
        labelOCSettings = new FineLabel(str4);
        labelOCSettings.setFont(font);
        labelOCSettings.setBounds(400 - dm1.width / 2, 0, dm1.width, dm1.height);
        labelOCSettings.setVisible(false);
        add(labelOCSettings);
        // EC and BM models keep the measurement records but hide the CSV, decimal and mail
        // settings.
        if(SystemData.isEC(Model) || SystemData.isBM(Model)){
            panelCSVSeparator.setVisible(false);
            panelDecimalPoint.setVisible(false);
            kensaku.setVisible(false);
            pushPanelMailBasic.setVisible(false);
        }
        
        // 区切り線を生成
        Component obj = new PartitionPanel();
        obj.setBounds(2, pushPanelSetRequest.getLocation().y - 3, getSize().width - 4, 2);
        add(obj);

        // メールの基本設定ダイアログを生成
        mailBasicDialog = new MailBasicDialog(this, rb.getString("Resource_EMailSettings"), 
                rb.getString("Resource_Cancel"), rb.getString("Resource_OK"), 
                font, rb, Model);
        mailBasicDialog.setLocation((getSize().width - mailBasicDialog.getSize().width) / 2, 5);
        mailBasicDialog.setVisible(false);
        add(mailBasicDialog, 1);
    }
    /**
     * Startメソッド(pushPanelGetRequest)
     */
    public  void start( String mode, Hashtable settings, String model, String useMnet, boolean[] ExistEc ){
        // Decides enablement, builds the screen and starts the first load. Measurement editing is
        // allowed in maintenance mode or when settings maps Measurement to ENABLE.
        boolean enable = false;
        if ("Maintenance".equals(mode)) {
         enable = true;
        } else if ("ENABLE".equals(settings.get("Measurement"))) {
         enable = true;
        }
        AvailableMeasure = enable;
        
        Model = model;
        UseMnet = useMnet;
        G50DialogUt.setModel(Model);
        // EC or BM in OC mode: a message is placed on the parent and this panel hides itself,
        // returning before createComponents, so none of its components exist.
        if(OCMode == true && (SystemData.isEC(Model) || SystemData.isBM(Model))){
            // エラーメッセージ
            FineLabel msg = new FineLabel(G50DialogUt.msgDISABLE());
            msg.setFont(G50DialogUt.fontDISABLE());
            msg.setBounds(50, 50, getSize().width - 50, 30);
            getParent().add(msg);
            setVisible(false);
            return;
        }else{
            createComponents();
            mailBasicDialog.setEnabledMailBasic(enable);
            measureOffsetDialog.setEnabledMeasureOffset(enable);
            // 測定・メール関連の通信データ制御
            clickPanelMCt.setEnabled(enable);
            clickPanelMCp.setEnabled(enable);
            for (int i = 0; i < MC_NAME_MAX; i++) {
                // MC names are never editable on EC or BM models.
                if(SystemData.isEC(Model) || SystemData.isBM(Model)){
                    panelMCName[i].setEnabled(false);
                }else{
                    panelMCName[i].setEnabled(enable);
                }
            }
            for (int i = 0; i < MCT_SENSOR_MAX; i++) {
                measureMCtPanel[i].setEnabledMeasureSensor(enable);
            }
            for (int i = 0; i < MCP_UNIT_MAX; i++) {
                measureMCpPanel[i].setEnabled(enable);
            }
            panelOC.setEnabled(enable);
            panelSelf.setEnabled(enable);
            // All operation controls stay off until endKick reports that the first load succeeded.
            setOpeEnabled(false);
            this.ExistEc = ExistEc;
             // I/Oユニットの初期設定
            if (!ExistEc[0]) {
                int selected = 0;
                for (int i = 3; i >= 1; i--) {
                    ecSelector.setSelectable(i, ExistEc[i]);
                    if (ExistEc[i]) {
                        selected = i;
                    }
                }
                ecSelector.setSelected(selected);
                ecSelector.setVisible(true);
            } else {
                ecSelector.setVisible(false);
            }
            // Dialog 106 covers the screen while load 2101 runs; endKick hides it on success.
            showDialog(106);            // Applet型ダイアログを表示
            Master.startKick(2101);
        }
        
    }
    public void stop(){
    }

	//ポップアップ表示中以外は入力許可を切り替える。(測定＆メール専用)
	private void setOpeEnabled(boolean mode){
		
		// Switches the controls that must be locked while a dialog is up. The save button and the
		// CSV, decimal, subject and destination inputs follow mode only when measurement is
		// available; otherwise they are always disabled and focus moves to this panel.
		pushPanelGetRequest.setEnabled(mode);
		pushPanelSetRequest.setEnabled(mode);
		ecSelector.setEnabled(mode);
		pushPanelMailBasic.setEnabled(mode);
		panelMailType.setEnabled(mode);
		panelRecord.setEnabled(mode);
		
		if(AvailableMeasure){
	    	panelCSVSeparator.setEnabled(mode);
	    	panelDecimalPoint.setEnabled(mode);
	    	panelMailTitle.setEnabled(mode);
	    	panelSendAddress.setEnabled(mode);
			pushPanelSetRequest.setEnabled(mode);
		}else{
		   	panelCSVSeparator.setEnabled(false);
	    	panelDecimalPoint.setEnabled(false);
	    	panelMailTitle.setEnabled(false);
	    	panelSendAddress.setEnabled(false);
			pushPanelSetRequest.setEnabled(false);
			requestFocus();
		}
	}
	
    /**
     * MCtデータの入力チェック
     * @return 設定値
     */
    private boolean checkMCtValues(String kind, String bottom, String top,
            String ahiString, String rhiString, String aloString, String rloString) {
        // Validates one sensor. On failure it sets errorTextFieldNo and errorDialogIndex and
        // returns false. DISABLE needs no numbers; any other kind needs both a bottom and a top
        // value.
        if ("DISABLE".equals(kind)) {   // 「DISABLE」の場合は数値チェック不要
            return true;
        }
        if (NO_SETTING.equals(bottom)) {
            errorTextFieldNo = 1;            // MinValueのみの場合
            errorDialogIndex = DI_TOP_NOR_BOTTOM;
            return false;
        }
        if (NO_SETTING.equals(top)) {
            errorTextFieldNo = 2;            // MaxValueのみの場合
            errorDialogIndex = DI_TOP_NOR_BOTTOM;
            return false;
        }
        // All six values are normalized to Celsius with a dot decimal. An unset value becomes
        // NO_SETTING, and an invalid or out-of-limit value becomes null.
        int mode = getInputMode(kind, TempUnit);
        String outBottom = checkValue(bottom, mode);
        String outTop =  checkValue(top, mode);
        String outAhi =  checkValue(ahiString, mode);
        String outRhi =  checkValue(rhiString, mode);
        String outAlo =  checkValue(aloString, mode);
        String outRlo =  checkValue(rloString, mode);
        boolean bRangeErr = false;
    
        // ＜エラーチェック＃01＞
        // 範囲チェック（リミット値と比較）
        if (outBottom == null) {
            errorTextFieldNo = 1;
            bRangeErr = true;
        } else if (outTop == null) {
            errorTextFieldNo = 2;
            bRangeErr = true;
        } else if (outAhi == null) {
            errorTextFieldNo = 3;
            bRangeErr = true;
        } else if (outRhi == null) {
            errorTextFieldNo = 4;
            bRangeErr = true;
        } else if (outAlo == null) {
            errorTextFieldNo = 5;
            bRangeErr = true;
        } else if (outRlo == null) {
            errorTextFieldNo = 6;
            bRangeErr = true;
        }
        
        if (bRangeErr) {
            if ("TEMP".equals(kind)) {
                errorDialogIndex = DI_ERROR_TEMPERATURE;
                return false;
            } else if ("HUMIDITY".equals(kind)) {
                errorDialogIndex = DI_ERROR_HUMIDITY;
                return false;
            }
        }
        // ＜エラーチェック＃02＞
        // MaxValue　＞　MinValue かチェック
        double bottomVal = Double.valueOf(outBottom);
        double topVal = Double.valueOf(outTop);
        // Equal bounds also fail: bottom 20 with top 20 gives DI_ERROR_RANGE on the top field.
        if (topVal <= bottomVal) {
            errorTextFieldNo = 2;
            errorDialogIndex = DI_ERROR_RANGE;
            return false;
        }
    
        Double ahi = null;
        Double rhi = null;
        Double alo = null;
        Double rlo = null;

        // 指定した値がレンジ外の場合はエラーとする
        if (!NO_SETTING.equals(ahiString)) {
            ahi = new Double(outAhi);
            if (ahi < bottomVal || ahi > topVal) {
                errorTextFieldNo = 3;
                errorDialogIndex = DI_OUT_OF_RANGE;
                return false;
            }
        }
        if (!NO_SETTING.equals(rhiString)) {
            rhi = new Double(outRhi);
            if (rhi < bottomVal || rhi > topVal) {
                errorTextFieldNo = 4;
                errorDialogIndex = DI_OUT_OF_RANGE;
                return false;
            }
        }
        if (!NO_SETTING.equals(aloString)) {
            alo = new Double(outAlo);
            if (alo < bottomVal || alo > topVal) {
                errorTextFieldNo = 5;
                errorDialogIndex = DI_OUT_OF_RANGE;
                return false;
            }
        }
        if (!NO_SETTING.equals(rloString)) {
            rlo = new Double(outRlo);
            if (rlo < bottomVal || rlo > topVal) {
                errorTextFieldNo = 6;
                errorDialogIndex = DI_OUT_OF_RANGE;
                return false;
            }
        }
        // Limits that are set must strictly decrease in the order alarm high, recovery high,
        // recovery low, alarm low, each compared with the nearest set value before it. For
        // example, 30, 28, 18, 15 passes. With recovery high empty, recovery low 18 is compared
        // with alarm high 30. Alarm high 30 with recovery high 30 fails on recovery high.
        Double previous = ahi;
        if (rhi != null) {
            if (previous != null) {
                if (previous <= rhi) {
                    errorTextFieldNo = 4;
                    errorDialogIndex = DI_ERROR_LIMITS;
                    return false;
                }
            }
            previous = rhi;
        }
        if (rlo != null) {
            if (previous != null) {
                if (previous <= rlo) {
                    errorTextFieldNo = 6;
                    errorDialogIndex = DI_ERROR_LIMITS;
                    return false;
                }
            }
            previous = rlo;
        }
        if (alo != null) {
            if (previous != null) {    // AlarmLoより前に設定値がある場合のみチェック
                if (previous <= alo) {  // Recovery値の大小関係がおかしい場合はエラーにする
                    errorTextFieldNo = 5;
                    errorDialogIndex = DI_ERROR_LIMITS;
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * MCpデータの入力チェック
     * @return 設定値
     */
    private boolean checkMCpValues( String pulseWeight ){
        // Fails only for a non-empty value that does not parse or lies outside 0.01 to 100. An
        // empty pulse weight passes, because checkValue returns NO_SETTING for it.
        if (checkValue(pulseWeight, INPUT_PULSE) == null) {
            errorDialogIndex = DI_ERROR_PULSE_WEIGHT;
            return false;
        }
        return true;
    }
    /**
     * endKick処理
     */
    public void endKick( int id, boolean sucseed ){
        // Called by Master when a request finishes: 2101 is the data load, 2102 the save. The
        // repaint and the 300 ms pause run first for every id.
        repaintAndSleep();
        switch(id) {
            case 2101:
                // A successful load removes the wait dialog and unlocks the controls.
                if (sucseed == true) {
                    appletDialog.setVisible(false); // ダイアログを消去
                    setOpeEnabled(true);
                    InitComFlag = true; // 初回データ取得済
                } else if (InitComFlag) {    // 初回データ取得済
                    showDialog(107);
                } else {
                    showDialog(108);
                }
                return;
            case 2102:
                // Save result: dialog 103 on success, 104 on failure; CenterButtonPress closes
                // both.
                if (sucseed == true) {
                    showDialog(103);
                } else {
                    showDialog(104);
                }
                return;
            default:
                return;
        }
    }
    /**
     * 再描画とスリープ
     */
    private void repaintAndSleep() {
        // Requests a repaint and blocks the calling thread for 300 ms; an interrupt only ends the
        // wait early.
        repaint();    // 再描画
        try {
            Thread.sleep(300);                     // 300ミリ秒待機
        } catch (InterruptedException e) {
        }
    }
    /**
     * アドレス設定状態の取得
     * @param mcRecord McRecord配列（MC/OC個別）
     * @param ocRecord OcRecord配列（MC/OC個別）
     * @return アドレス設定状態
     */
    public static Boolean[] existAddress(McRecord[] mcRecord, OcRecord[] ocRecord) {
        // Returns a 101-entry tri-state map by address: TRUE for an MCt at 1 to 50 or any OC at 51
        // to 100, FALSE for an MCp, and null when absent or of another model. Index 0 stays null
        // here; setPanelRecord marks it FALSE for slot 0.
        Boolean[] ExistA = new Boolean[101];
        // MCアドレス設定状態をセット
        if (mcRecord != null) {
            for (int i = 1; i <= 50; i++) {
                if (mcRecord[i] != null) {
                    // Column 1 of the MC record holds the model; any other model string leaves the
                    // entry null.
                    String model = mcRecord[i].getValue(1);
                    if ("MCt".equals(model)) { // MCtの時
                        ExistA[i] = Boolean.TRUE;
                    } else if ("MCp".equals(model)) { // MCpの時
                        ExistA[i] = Boolean.FALSE;
                    }
                }
            }
        }
        // OCアドレス設定状態をセット
        if (ocRecord != null) {
            for (int i = 51; i <= 100; i++) {
                // OC records are indexed from 1, so address 51 reads ocRecord[1] and address 100
                // reads ocRecord[50].
                if (ocRecord[i - 50] != null) {
                    ExistA[i] = Boolean.TRUE;
                }
            }
        }
        return ExistA;
    }
    /**
     * XMLを展開して画面に表示する
     */
    public void setXml( String TempUnitData, 
            Vector[][] mnetGroupList,  
            Vector[]  interlockList, Vector[] hpsystemnoList,
            McRecord[][] mcRecord,
            McNameRecord[][] mcNameRecord,
            String[] measSelfNameData,
            String[][] databaseState,
            OcRecord[][] ocRecord,
            OcNameRecord[][] ocNameRecord,         // OC/OC名称
            Vector[] mailRouteList, // 宛先アドレスデータ [mail_configure]無名配列（XMLファイルのHostアテンダ毎）
            MailTitleRecord[] mailTitleRecord, // メールタイトル [mail_configure_title]無名配列
            Hashtable[][] measureData, // 測定・メール関連のデータ [mail_configure]無名配列
            Hashtable measSelfData, // 自機パルス情報
            String decimalpoint, // 小数点区分
            String csvSeparator, // CSVセパレータ

            // ＜以下、[basic_conf]に関するもの＞
            String localAddress, // [basic_conf] Pcname
            String popUser,      // [basic_conf] PopUser
            String popPass,      // [basic_conf] PopPass
            String smtpServ,     // [basic_conf] SmtpServer
            String portNo,       // [basic_conf] SmtpServerPort
            String popServ,      // [basic_conf] PopServer
            String smtpAuth,     // [basic_conf] SmtpAuth
            String dnsPri,       // [basic_conf] DNSPri
            String dnsSec        // [basic_conf] DNSSec
            ) {

        // Loads everything received from the device into the screen: subject field mode,
        // measurement records through setPanelRecord, selectors, mail subject, destinations and
        // basic mail settings, then shows the current slot. createComponents must have run first.
        int   i, j;
        Enumeration e;
        
        // 禁止文字列の設定
        if (SystemData.isJapanese(Model)) {
            for (i = 0; i < 1; i++) {
                textFieldMailTitle[i].setMode(2);
                textFieldMailTitle[i].setProhibitedString(INPUT_PROHIBIT);
            }
        } else {
            for (i = 0; i < 1; i++) {
                textFieldMailTitle[i].setMode(1);
                textFieldMailTitle[i].setProhibitedString(INPUT_PROHIBIT);
            }
        }
        for (i = 0; i < MCT_SENSOR_MAX; i++) {
            measureMCtPanel[i].setTempUnit(TempUnitData);
        }
        // Stored before the records are built; checkMCtValues, getMeasureData and pushOffset read
        // this field later.
        TempUnit = TempUnitData;
        // 測定の各データを表示
        setPanelRecord(TempUnitData, mnetGroupList, interlockList, hpsystemnoList, mcRecord,
                       mcNameRecord, measSelfNameData, databaseState, ocRecord, 
                       ocNameRecord, measureData, measSelfData);
        // CSVセパレーター
        panelSelectorCSVSeparator.setSelectNo(CSV_SEPARATOR_COMMA_I);
        // 小数点区分
        panelSelectorDecimalPoint.setSelectNo(DECIMAL_POINT_DOT_I);
        if (decimalpoint != null) {
            if ("DOT".equals(decimalpoint)) {
                panelSelectorDecimalPoint.setSelectNo(DECIMAL_POINT_DOT_I);
            } else if ("COMMA".equals(decimalpoint)) {
                panelSelectorDecimalPoint.setSelectNo(DECIMAL_POINT_COMMA_I);
            }
        }
        if (csvSeparator != null) {
            if ("COMMA".equals(csvSeparator)) {
                panelSelectorCSVSeparator.setSelectNo(CSV_SEPARATOR_COMMA_I);
            } else if ("SEMICOLON".equals(csvSeparator)) {
                panelSelectorCSVSeparator.setSelectNo(CSV_SEPARATOR_SEMICOLON_I);
            }
        }
        // 送信先アドレスを初期化
        for (i = 0; i < 1; i++) {
            for (j = 0; j < SEND_ADDRESS_MAX; j++) {
                textFieldSendAddress[i][j].setText("");
            }
        }
        // 送信先アドレスを表示
        MailRouteRecord mailRouteRecord;
        String mail;
        if (mailRouteList != null) {
            for (i = 0; i < 1; i++) {
                Vector vector = mailRouteList[i]; // 各Hostアテンダ（Mail）を処理
                if (vector != null) {
                    j = 0;
                    e = vector.elements();
                    while (e.hasMoreElements()) {
                        mailRouteRecord = (MailRouteRecord)e.nextElement();
                        mail = mailRouteRecord.getValue(0);
                        textFieldSendAddress[i][j].setText(mail);
                        // Stops after ten addresses; any further records are ignored.
                        if (++j >= SEND_ADDRESS_MAX) break; // メールの最大数
                    }
                }
            }
        }
        // メール件名を初期化
        for (i = 0; i < 1; i++) {
            textFieldMailTitle[i].setText("");
        }
        // メール件名を表示
        if (mailTitleRecord != null) {
            for (i = 0; i < 1; i++) {
                BaseRecord r = mailTitleRecord[i];
                if (r != null) {
                    String s = r.getValue(1);
                    textFieldMailTitle[i].setText(s);
                }
            }
        }
        // メールの基本設定
        MailBasicInfo = new Hashtable();
        MailBasicInfo.put("LocalAddress", localAddress);
        MailBasicInfo.put("PopUser", popUser);
        MailBasicInfo.put("PopPass", popPass);
        MailBasicInfo.put("SmtpServer", smtpServ);
        MailBasicInfo.put("PortNo", portNo);
        MailBasicInfo.put("PopServer", popServ);
        MailBasicInfo.put("SmtpAuth", smtpAuth);
        MailBasicInfo.put("DNSPri", dnsPri);
        MailBasicInfo.put("DNSSec", dnsSec);
        
		// If the selector is showing but its isSelectable check is false, the records stay hidden;
		// otherwise dspEC shows the selected slot.
		if(ecSelector.isVisible() && !(ecSelector.isSelectable())){
			panelRecord.setVisible(false);
			scrollbarRecord.setVisible(false);
		}else{
			dspEC();
		}
    }
    /**
     * XMLへ出力する小数点を返す
     */
    public String getDecimalPoint() {
        // Maps the selector index to "DOT" or "COMMA"; any other index keeps "DOT".
        String outStr = "DOT";                         // "DOT"で初期化
        int selectNo = panelSelectorDecimalPoint.getSelectNo(); // 小数点区切り
        if (selectNo == DECIMAL_POINT_DOT_I) {
            outStr = "DOT";
        } else if (selectNo == DECIMAL_POINT_COMMA_I) {
            outStr = "COMMA";
        }
        return outStr;
    }
    /**
     * XMLへ出力するCSVセパレータを返す
     */
    public String getCSVSeparator() {
        // Maps the selector index to "COMMA" or "SEMICOLON"; any other index keeps "COMMA".
        String outStr = "COMMA";                         // "COMMA"で初期化
        int selectNo = panelSelectorCSVSeparator.getSelectNo(); // CSVセパレータ
        if (selectNo == CSV_SEPARATOR_COMMA_I) {
            outStr = "COMMA";
        } else if (selectNo == CSV_SEPARATOR_SEMICOLON_I) {
            outStr = "SEMICOLON";
        }
        return outStr;
    }
    /**
     * McRecord配列を返す
     */
    public McRecord[] getMcList( int ecNo ){
        // Builds one record for each MC address that carries settings, indexed by address 1 to 50
        // in a 51-entry array. Like the other list getters, it returns null when measurement is
        // unavailable, when Mnet use is NOT_USE, or when ecNo is not a slot in use. That means
        // only slot 0 when ExistEc[0] is true, and otherwise only an existing unit 1 to 3.
        if (!AvailableMeasure) return null; 
        if ("NOT_USE".equals(UseMnet)) return null;
        if (ExistEc[0]) { // IOユニットが存在しない場合
            if (ecNo != 0) return null; // ENの場合のみ処理
        } else {                                // IOユニットが存在する場合
            if (ecNo == 0) return null; // IOユニットの場合のみ処理
            else if (!ExistEc[ecNo]) return null; // IOユニットが存在しない場合は処理しない
        }
        McRecord[] mcRecord = new McRecord[51];
        // The range test skips address 0 and addresses 51 to 100 in the list.
        for (int i = 0; i < AddressList[ecNo].size(); i++) {
            Integer address = (Integer)AddressList[ecNo].elementAt(i);
            if (address.intValue() >= 1 && address.intValue() <= 50) {
            	boolean existValue = false;
                Hashtable info = (Hashtable)MeasureDataList[ecNo].elementAt(i);
                String model = (String) info.get(MODEL);
                if ("MCt".equals(model)) {
                	// An MCt counts only if some TEMP or HUMIDITY sensor has both bounds. For
                	// example, Sensor1 TEMP with bottom 10 and an empty top, plus Sensor2 DISABLE,
                	// gives no record.
                	for(int j = 0; j < MCT_SENSOR_MAX; j++){
	                    String kind = (String) info.get(SENSOR_KEY[j]);
	                    if ("TEMP".equals(kind) || "HUMIDITY".equals(kind)) {
                        	String bottom = (String) info.get(BOTTOM_KEY[j]);
                        	String top = (String) info.get(TOP_KEY[j]);
                        	if(!"".equals(bottom) && !"".equals(top)){
                        		existValue = true;
                        		break;
                        	}
                        }
                    }
                    if(existValue){
                    	McRecord mc = new McRecord(address.toString(), "MCt");
                    	mcRecord[address.intValue()] = mc;
                    }
                    continue;
                }
                if ("MCp".equals(model)) {
                	// An MCp counts if any of its four units is non-empty.
                	for(int j = 0; j < MCP_UNIT_MAX; j++){
                		String unit = (String)info.get(UNIT_KEY[j]);
                		if(!"".equals(unit)){
                			existValue = true;
                			break;
                		}
                	}
                    if(existValue){
                    	McRecord mc = new McRecord(address.toString(), "MCp");
                    	mcRecord[address.intValue()] = mc;
                    }
                }
            }
        }
        return mcRecord;
    }
    /**
     * McNameRecord配列を返す
     */
    public McNameRecord[] getMcNameList( int ecNo ){
        // Returns names only for addresses that getMcList turned into records, so the names of
        // empty MCs are not written. The guards match getMcList, which keeps mcRecord non-null
        // below.
        if (!AvailableMeasure) return null;
        if ("NOT_USE".equals(UseMnet)) return null;
        if (ExistEc[0]) { // IOユニットが存在しない場合
            if (ecNo != 0) return null; // ENの場合のみ処理
        } else {                                // IOユニットが存在する場合
            if (ecNo == 0) return null; // IOユニットの場合のみ処理
            else if (!ExistEc[ecNo]) return null; // IOユニットが存在しない場合は処理しない
        }
        McNameRecord[] mcNameRecord = new McNameRecord[51];
        McRecord[] mcRecord = getMcList(ecNo);
        for (int i = 0; i < AddressList[ecNo].size(); i++) {
            int address = ((Integer)AddressList[ecNo].elementAt(i)).intValue();
            if (address < 1 || address > 50) continue;
            if (mcRecord[address] == null) continue;
            Hashtable info = (Hashtable)MeasureDataList[ecNo].elementAt(i);
            String name1 = (String) info.get(NAME_KEY[0]);
            String name2 = (String) info.get(NAME_KEY[1]);
            String name3 = (String) info.get(NAME_KEY[2]);
            String name4 = (String) info.get(NAME_KEY[3]);
            mcNameRecord[address] = new McNameRecord(String.valueOf(address), name1, name2, name3, name4);
        }
        return mcNameRecord;
    }
    /**
     * MeasureSelfNameを返す
     */
    public String[] getMeasureSelfNames() {
        // Reads the four names of the address 0 entry in slot 0. Returns null when measurement is
        // unavailable, when that entry is absent, or when any runtime exception occurs.
        if (!AvailableMeasure) return null;
        try {
            int i = AddressList[0].indexOf(new Integer(ADDRESS_ZERO));
            if (i < 0) return null;
            Hashtable info = (Hashtable)MeasureDataList[0].elementAt(i);
            // Sized by MeasureSelf.NAME_ALL; the first four entries are filled from Name1 to
            // Name4.
            String[] names = new String[MeasureSelf.NAME_ALL.length];
            names[0] = (String)info.get("Name1");
            names[1] = (String)info.get("Name2");
            names[2] = (String)info.get("Name3");
            names[3] = (String)info.get("Name4");
            return names;
        } catch (RuntimeException e) {
        }
        return null;
    }
    /**
     * OcNameRecord配列を返す
     */
    public OcNameRecord[] getOcNameList( int ecNo ){
        // Returns the names of OC addresses 51 to 100 at index address minus 50, or null when the
        // slot holds no OC.
        if (!AvailableMeasure) return null;
        if ("NOT_USE".equals(UseMnet)) return null;
        if (ExistEc[0]) { // IOユニットが存在しない場合
            if (ecNo != 0) return null; // ENの場合のみ処理
        } else {                                // IOユニットが存在する場合
            if (ecNo == 0) return null; // IOユニットの場合のみ処理
            else if (!ExistEc[ecNo]) return null; // IOユニットが存在しない場合は処理しない
        }
        // Stays false when the loop meets no OC, which turns the result into null instead of an
        // empty array.
        boolean existOC = false; // OCが存在した時　添え字のエラーでOCが存在しないと判断する場合を考慮
        OcNameRecord[] ocNameRecord = new OcNameRecord[51];
        for (int i = 0; i < AddressList[ecNo].size(); i++) {
            int address = ((Integer)AddressList[ecNo].elementAt(i)).intValue();
            if (address < 51 || address > 100) continue;
            Hashtable info = (Hashtable)MeasureDataList[ecNo].elementAt(i);
            String name = (String) info.get(OC_NAME);
            ocNameRecord[address - 50] = new OcNameRecord(String.valueOf(address), name);
            existOC = true;
        }
        if (existOC) {
            return ocNameRecord;
        } else {
            return null;
        }
    }
    /** 
      * 測定・メールに関するデータを返す
     */
    public Hashtable[] getMeasureData( int ecNo ){
        // Builds a 101-entry array of Hashtables by address for sending. MCs accepted by getMcList
        // get their sensor or pulse values, and OCs get a Measurement flag. Values pass through
        // checkValue again, so temperatures are sent in Celsius with a dot decimal.
        if (!AvailableMeasure) return null;
        if ("NOT_USE".equals(UseMnet)) return null;
        if (ExistEc[0]) { // IOユニットが存在しない場合
            if (ecNo != 0) return null; // ENの場合のみ処理
        } else {                                // IOユニットが存在する場合
            if (ecNo == 0) return null; // IOユニットの場合のみ処理
            else if (!ExistEc[ecNo]) return null; // IOユニットが存在しない場合は処理しない
        }
        Hashtable[] settingsData = new Hashtable[101];
        boolean first = true;
        McRecord[] mcRecord = getMcList(ecNo);
        for (int i = 0; i < AddressList[ecNo].size(); i++) {
            int address = ((Integer)AddressList[ecNo].elementAt(i)).intValue();
            Hashtable info = (Hashtable)MeasureDataList[ecNo].elementAt(i);
            if(address >= 1 && address <= 50){
                if (mcRecord[address] == null) {
                    continue;
                }
    	        Hashtable group = new Hashtable();
    	     
    	        String model = (String) info.get(MODEL);
    	        if ("MCt".equals(model)) {
    	        	for(int j = 0; j < MCT_SENSOR_MAX; j++){
    	                String strSensor      = (String) info.get(SENSOR_KEY[j]);
    	                String strOffset      = (String) info.get(OFFSET_KEY[j]);
    	                String strBottomValue = (String) info.get(BOTTOM_KEY[j]);
    	                String strTopValue    = (String) info.get(TOP_KEY[j]);
    	                String strAlarmHi     = (String) info.get(ALARM_HI_KEY[j]);
    	                String strRecovHi     = (String) info.get(RECOV_HI_KEY[j]);
    	                String strAlarmLo     = (String) info.get(ALARM_LO_KEY[j]);
    	                String strRecovLo     = (String) info.get(RECOV_LO_KEY[j]);
    	                // 数値チェック
    	                int mode = getInputMode(strSensor, TempUnit);
    	    
    	                // Offsets are checked in the offset mode, so a Fahrenheit offset is only
    	                // divided by 1.8.
    	                int offsetMode = getOffsetMode(strSensor, TempUnit);
    	                String outOffset = checkValue(strOffset, offsetMode);
    	    
    	                String outBottom = checkValue(strBottomValue, mode);
    	                String outTop =  checkValue(strTopValue, mode);
    	                String outAhi =  checkValue(strAlarmHi, mode);
    	                String outRhi =  checkValue(strRecovHi, mode);
    	                String outAlo =  checkValue(strAlarmLo, mode);
    	                String outRlo =  checkValue(strRecovLo, mode);
    	    
    	                // A sensor missing either bound is sent as DISABLE, although its remaining
    	                // values are still sent.
    	                if (NO_SETTING.equals(outBottom) || NO_SETTING.equals(outTop)) {//上限か下限のみの場合は未設定として扱う
    	                    strSensor = "DISABLE";
    	                }
    	    
    	                // ＜ハッシュへ登録＞
    	                group.put(SENSOR_KEY[j],      strSensor);
    	                group.put(TOP_KEY[j],         outTop);
    	                group.put(BOTTOM_KEY[j],      outBottom);
    	                group.put(OFFSET_KEY[j],      outOffset);
    	                group.put(ALARM_HI_KEY[j],    outAhi);
    	                group.put(RECOV_HI_KEY[j],    outRhi);
    	                group.put(ALARM_LO_KEY[j],    outAlo);
    	                group.put(RECOV_LO_KEY[j],    outRlo);
    	        	}
        		}else if ("MCp".equals(model)) {
                    for (int j = 0; j < MCP_UNIT_MAX; j++) {
                        String strPulse = (String) info.get(PULSE_KEY[j]);
                        String strUnit  = (String) info.get(UNIT_KEY[j]);
                        String outPulse = checkValue(strPulse, INPUT_PULSE);
                        group.put(PULSE_KEY[j], outPulse);
                        group.put(UNIT_KEY[j], strUnit);
                    }
                }
                settingsData[address] = group;
            } else if (address >= 51 && address <= 100) {
                Hashtable group = new Hashtable();
                String measurement = (String)info.get("Measurement");
                if ("ENABLE".equals(measurement)) {
                    group.put("Measurement", "ENABLE");
                } else {
                    group.put("Measurement", "DISABLE");
                }
                // On the first OC, every slot from 51 to 100 is filled with DISABLE, so the result
                // covers all OC addresses once any OC exists. With OCs at 53 and 70, the other 48
                // slots read DISABLE.
                if(first){
                    first = false;
                    for (int j = 51; j <= 100; j++) {
                        Hashtable group2 = new Hashtable();
                        group2.put("Measurement", "DISABLE");
                        settingsData[j] = group2;
                    }
                }
                settingsData[address] = group;
            }
        }
        return settingsData;
    }
    /**
     * 自機のパルス情報を返す
     */
    public Hashtable getMeasureSelfData() {
        // Returns the self pulse units and weights from the address 0 entry, with weights
        // normalized through checkValue. Returns null under the same conditions as
        // getMeasureSelfNames.
        if (!AvailableMeasure) return null;
        try {
            int i = AddressList[0].indexOf(new Integer(ADDRESS_ZERO));
            if (i < 0) return null;
            Hashtable info = (Hashtable)MeasureDataList[0].elementAt(i);
            Hashtable settingsData = new Hashtable();
            settingsData.put("Unit1", info.get("Unit1"));
            settingsData.put("Pulse1", checkValue((String) info.get("Pulse1"), INPUT_PULSE));
            settingsData.put("Unit2", info.get("Unit2"));
            settingsData.put("Pulse2", checkValue((String) info.get("Pulse2"), INPUT_PULSE));
            settingsData.put("Unit3", info.get("Unit3"));
            settingsData.put("Pulse3", checkValue((String) info.get("Pulse3"), INPUT_PULSE));
            settingsData.put("Unit4", info.get("Unit4"));
            settingsData.put("Pulse4", checkValue((String) info.get("Pulse4"), INPUT_PULSE));
            return settingsData;
        } catch (RuntimeException e) {
        }
        return null;
    }
    /**
     * メールの[basic_conf] Pcname を返す
     */
    public String getLocalAddress() {
        // These mail getters read MailBasicInfo, which setXml creates, so setXml must have run
        // first.
        return (String)MailBasicInfo.get("LocalAddress");
    }
    /**
     * メールの[basic_conf] PopUser を返す
     */
    public String getPopUser() {
        return (String)MailBasicInfo.get("PopUser");
    }
    /**
     * メールの[basic_conf] PopPass を返す
     */
    public String getPopPass() {
        return (String)MailBasicInfo.get("PopPass");
    }
    /**
     * メールの[basic_conf] SmtpServer を返す
     */
    public String getSmtpServer() {
        return (String)MailBasicInfo.get("SmtpServer");
    }
    /**
     * メールの[basic_conf] SmtpServer[Port] を返す
     */
    public String getPortNo() {
        return (String)MailBasicInfo.get("PortNo");
    }
    /**
     * メールの[basic_conf] SmtpAuth を返す
     */
    public String getSmtpAuth() {
        return (String)MailBasicInfo.get("SmtpAuth");
    }
    /**
     * メールの[basic_conf] DNSPri を返す
     */
    public String getDNSPri() {
        return (String)MailBasicInfo.get("DNSPri");
    }
    /**
     * メールの[basic_conf] DNSSec を返す
     */
    public String getDNSSec() {
        return (String)MailBasicInfo.get("DNSSec");
    }
    /**
     * MailRouteRecord配列を返す
     */
    public Vector[] getMailRouteList() {
        // Collects the non-empty destination rows in order, so gaps close up: rows 1 and 3 filled
        // give a Vector of two records.
        MailRouteRecord mailRouteRecord = null;
        Vector[] mailRouteData = new Vector[1];
        String str;
        for (int i = 0; i < 1; i++) {
            mailRouteData[i] = new Vector();
            for (int j = 0; j < SEND_ADDRESS_MAX; j++) {
                str = textFieldSendAddress[i][j].getText();
                if (!NO_SETTING.equals(str)) {
                    mailRouteRecord = new MailRouteRecord(str);
                    mailRouteData[i].addElement(mailRouteRecord);
                }
            }
        }
        return mailRouteData;
    }
    /**
     * MailTitleRecord配列を返す
     */
    public MailTitleRecord[] getMailTitleList() {
        // One title record for host 0 holding the subject text, even when the text is empty.
        MailTitleRecord[] mailTitleRecord = new MailTitleRecord[1];
        for (int i = 0; i < 1; i++) {
            String controllerText = textFieldMailTitle[i].getText();
            int hostNo = i;
            mailTitleRecord[i] = new MailTitleRecord(Integer.toString(hostNo), controllerText);
        }
        return mailTitleRecord;
    }
    /**
     * 測定・パネルの生成
     */
    private SquareFramePanel createPanelRecord(int width, int height, ResourceBundle rb) {
        // Builds the record area. panelRecord holds the self panel, the address label, and the MC
        // and OC panels stacked on one another, while the scrollbar sits at the right of the
        // frame. setMeasureRecord later makes only one of self, MC or OC visible.
        SquareFramePanel panel = new SquareFramePanel(width, height);
        int w, h;
        // Leaves 25 pixels for the scrollbar; for the 755 by 210 frame made by createComponents,
        // this gives 730 by 202.
        w = width - 25;
        h = height - 8;
        panelRecord = new Panel();
        panelRecord.setLayout(null);
        panelRecord.setBackground(G50Color.Back);
        panelRecord.setBounds(2, 4, w, h);
        panelRecord.setVisible(false);
        panel.add(panelRecord);
        String strFontName = rb.getString("Resource_FontName");
        int nFontSize = rb.getInt("Resource_FontSize");
        Font font0 = new Font("Dialog", Font.PLAIN, 14);
        Font font = new Font(strFontName, Font.PLAIN, nFontSize);

        // 自機パルス情報
        panelSelf = new MeasureSelfPanel();
        panelSelf.setLayout(null);
        panelSelf.setBounds(0, 0, w, h);
        panelRecord.add(panelSelf);
        panelSelfName = new Panel[MeasureSelf.NAME_ALL.length];
        textFieldSelfName = new LimitTextField[MeasureSelf.NAME_ALL.length];
        selfMCpPanel = new MeasureMCpPanel[MeasureSelf.NAME_ALL.length];
        for (int i = 0; i < MeasureSelf.NAME_ALL.length; i++) {
            panelSelfName[i] = new Panel();                 // Labelパネルの生成
            panelSelfName[i].setLayout(null);               // パネルレイアウトの設定
            panelSelfName[i].setSize(275, 20);
            // Two columns 280 pixels apart and rows 101 pixels apart: name 0 at (173,0), 1 at
            // (453,0), 2 at (173,101), 3 at (453,101), with each pulse panel 20 pixels below its
            // name.
            panelSelfName[i].setLocation(173 + (i % 2) * 280, (i / 2) * 101);
            panelSelf.add(panelSelfName[i]);
            textFieldSelfName[i] = new LimitTextField(MC_NAME_COLUMN); // TextFieldの生成
            textFieldSelfName[i].setMode(2);
            textFieldSelfName[i].setProhibitedString(INPUT_PROHIBIT);
            textFieldSelfName[i].setBounds(0, 0, 275, 20);
            panelSelfName[i].add(textFieldSelfName[i]);
            selfMCpPanel[i] = new MeasureMCpPanel(rb);  // MeasureMCpPanelの生成
            selfMCpPanel[i].setLocation(173 + (i % 2) * 280, 20 + (i / 2) * 101);
            panelSelf.add(selfMCpPanel[i]);
        }

        // パネル番号(アドレス)
        labelAddress = new FineLabel();
        labelAddress.setFont(font0);
        labelAddress.setAlignment(1);
        labelAddress.setBackground(G50Color.NumberBack);
        labelAddress.setBounds(3, 0, 28, h);
        panelRecord.add(labelAddress);
        
        // MC
        panelMC = new Panel();
        panelMC.setLayout(null);
        panelMC.setBackground(G50Color.Back);
        // The MC and OC panels share the same bounds, to the right of the 28-pixel address label.
        panelMC.setBounds(31, 0, w - 31, h);
        panelMC.setVisible(false);
        panelRecord.add(panelMC);
        String[] mcName = new String[2];
        mcName[MCT_I] = "";
        mcName[MCP_I] = "";
        panelSelectorMC = new PanelSelector(false, true, 45, -1, mcName, 
                rb.getString("Resource_FontName"), 12,
                ImageManager.get("bullet3.gif"),
                ImageManager.get("bullet3_g.gif"));
        panelSelectorMC.setBounds(12, 13, panelSelectorMC.getWidth(), panelSelectorMC.getHeight());
        // The labels are empty and the selector cannot be clicked; the mct and mcp image panels
        // beside it handle the clicks.
        panelSelectorMC.setEnabled(false);
        panelMC.add(panelSelectorMC);
        clickPanelMCt = new ClickPanel();             // ClickPanel生成
        clickPanelMCt.setImage(ImageManager.get("mct.gif"));
        clickPanelMCt.setBounds(25, 10, 42, 30);
        clickPanelMCt.addInterface(this);
        panelMC.add(clickPanelMCt);
        clickPanelMCp = new ClickPanel();             // ClickPanel生成
        clickPanelMCp.setImage(ImageManager.get("mcp.gif"));
        clickPanelMCp.setBounds(25, 55, 42, 30);
        clickPanelMCp.addInterface(this);
        panelMC.add(clickPanelMCp);
        // 枠線生成
        Panel obj = new Panel();
        obj.setBackground(G50Color.DarkLine);
        obj.setBounds(77, 0, 2, h);
        panelMC.add(obj);
        measureMCPanel = new MeasureMCPanel(w - 115, h, rb);
        measureMCPanel.setLocation(87, 0);
        measureMCPanel.setModel("");
        panelMC.add(measureMCPanel);
        panelMCName = new Panel[MC_NAME_MAX];
        textFieldMCName   = new LimitTextField[MC_NAME_MAX];
        for(int i = 0; i < MC_NAME_MAX; i++){
            panelMCName[i] = new Panel();                 // Labelパネルの生成
            panelMCName[i].setLayout(null);               // パネルレイアウトの設定
            panelMCName[i].setBackground(measureMCPanel.getBackground());
            panelMCName[i].setSize(275, 20);
            panelMCName[i].setVisible(false);
            measureMCPanel.add(panelMCName[i]);
            textFieldMCName[i] = new LimitTextField(MC_NAME_COLUMN); 
            // TextFieldの生成
            textFieldMCName[i].setMode(2);
            textFieldMCName[i].setProhibitedString(INPUT_PROHIBIT);
            textFieldMCName[i].setBounds(0, 0, 275, 20);
            panelMCName[i].add(textFieldMCName[i]);
        }
        measureMCtPanel = new MeasureMCtPanel[MCT_SENSOR_MAX];
        for (int i = 0; i < MCT_SENSOR_MAX; i++) {
            measureMCtPanel[i] = new MeasureMCtPanel(this, rb); // MCtSensorPanelの生成
            // Sensor panels sit at y 20 and 121, under the first two name fields that
            // setMeasureRecord places.
            measureMCtPanel[i].setLocation(75, 20 + i * 101);
            measureMCtPanel[i].setVisible(false);
            measureMCPanel.add(measureMCtPanel[i]);
        }
        measureMCpPanel = new MeasureMCpPanel[MCP_UNIT_MAX];
        for (int i = 0; i < MCP_UNIT_MAX; i++) {
            measureMCpPanel[i] = new MeasureMCpPanel(rb);  // MeasureMCpPanelの生成
            // Same two-by-two grid as the self panel, shifted to x 55 and 335.
            measureMCpPanel[i].setLocation(55 + (i % 2) * 280, 20 + (i / 2) * 101);
            measureMCpPanel[i].setVisible(false);
            measureMCPanel.add(measureMCpPanel[i]);
        }
        // OC
        panelOC = new Panel();
        panelOC.setLayout(null);
        panelOC.setBackground(G50Color.Back);
        panelOC.setBounds(31, 0, w - 31, h);
        panelOC.setVisible(false);
        panelRecord.add(panelOC);
        ClickPanel obj2 = new ClickPanel();             // ClickPanel生成
        obj2.setImage(ImageManager.get("OC.gif"));
        obj2.setBounds(25, 70, 40, 56);
        obj2.setEnabled(false);
        panelOC.add(obj2);
        // OC名称
        panelOCName = new Panel();         // パネルの生成
        panelOCName.setLayout(null);       // パネルレイアウトの設定
        panelOC.add(panelOCName);
        String str2 = rb.getString("Resource_Name");
        FontMetrics fm = getFontMetrics(font); // フォントメトリックスの取得
        Dimension dm = G50Util.getTextSize(fm, str2); // 表示文字列の大きさを取得
        Component obj4 = new FineLabel(str2);  // ラベルの生成
        obj4.setFont(font);                // ラベルのフォント設定
        obj4.setBounds(0, 0, dm.width, dm.height); // ラベルのバウンズ設定
        // ラベルを追加
        panelOCName.add(obj4);
        // The name panel's width fits the label, a 10-pixel gap and the 275-pixel field.
        panelOCName.setBounds(110, 75, 275 + dm.width + 10, 20);
        textFieldOCName   = new LimitTextField(20);          // TextFieldを生成する
        textFieldOCName.setMode(2);
        textFieldOCName.setProhibitedString(INPUT_PROHIBIT);
        textFieldOCName.setBounds(dm.width + 10, 0, 275, 20); // TextFieldの
                                                               // バウンズ設定
        panelOCName.add(textFieldOCName);                    // TextFieldを追加
        // OC
        //   Measurement
        String str3 = rb.getString("Resource_Measurement");    // 測定
        fm = getFontMetrics(font); // フォントメトリックスの取得
        dm = G50Util.getTextSize(fm, str3); // 表示文字列の大きさを取得
        obj4 = new FineLabel(str3); // ラベルの生成
        obj4.setFont(font);                // ラベルのフォント設定
        obj4.setBounds(110, 105, dm.width, dm.height); // ラベルのバウンズ設定
        // ラベルを追加
        panelOC.add(obj4);
        String[] onOff = new String[2];
        onOff[ENABLE_I]   = rb.getString("Resource_Available");     // 有効
        onOff[DISABLE_I]  = rb.getString("Resource_Not_Available"); // 無効
        panelSelectorOC = new PanelSelector(true, false, 10, -1, onOff, 
                rb.getString("Resource_FontName"), 12,
                ImageManager.get("bullet3.gif"),
                ImageManager.get("bullet3_g.gif"));
        panelSelectorOC.setBounds(110 + dm.width + 10, 105,
                     panelSelectorOC.getWidth(), panelSelectorOC.getHeight());
        // Starts disabled; setMeasureRecord enables it only for OCs whose Measurement is ENABLE or
        // DISABLE.
        panelSelectorOC.setEnabled(false);
        panelOC.add(panelSelectorOC);
         
        scrollbarRecord = new Scrollbar(Scrollbar.VERTICAL);
        scrollbarRecord.setBlockIncrement(SCROLL_BLOCK_INCREMENT);
        // Scrollbar in the rightmost 19 pixels of the frame.
        scrollbarRecord.setBounds(width - 19, 2, 18, height - 4);
        scrollbarRecord.addAdjustmentListener(this);
        scrollbarRecord.setVisible(false);
        panel.add(scrollbarRecord);
        return panel;
    }
    /**
     * 測定・パネルに設定値をセット
     */
    private void setPanelRecord(
            String    TempUnit,
            Vector[][]         mnetGroupRecord,    // MnetGroup
            Vector[]           interlockRecord,    // Interlock
            Vector[]           hpsystemnoRecord,   // HpSystemNo
            McRecord[][]       mcRecord,           // [RC_TYPE] MC/OCの有無
            McNameRecord[][]   mcNameRecord,       // MC
            String[]        measSelfNameData,
            String[][]  databaseState,          // I/OデータMC（アドレスの状態）
            OcRecord[][]       ocRecord,           // [RC_TYPE] MC/OCの有無
            OcNameRecord[][]   ocNameRecord,
            Hashtable[][] dbData,
            Hashtable measSelfData
            ){
        // Rebuilds AddressList and MeasureDataList for each slot 0 to 3. It first decides which
        // addresses 0 to 50 are excluded, then adds one display entry for every remaining address,
        // then one per OC at 51 to 100. Values are converted for display by round, using the
        // TempUnit parameter and the resource decimal mark.
        int i, j;
        for (int ec = 0; ec <= 3; ec++) {
            // 測定ユニットアドレス番号チェック処理
            boolean[] bNumCtrl = new boolean[51];
            if (mnetGroupRecord[ec] != null) {
                for (i = 1; i <= 50; i++) {
                    try { // 測定ユニットのグループデータ処理
                        Vector vector = mnetGroupRecord[ec][i];
                        if (vector != null) {
                            Enumeration e = vector.elements(); // 各測定ユニットを処理
                            while (e.hasMoreElements()) {
                                try { // アドレス番号リストを処理
                                    // Addresses used by groups, interlocks and HP system numbers
                                    // are excluded. An entry that fails to parse or lies outside 0
                                    // to 50 is skipped by the catch.
                                    bNumCtrl[Integer.parseInt(((MnetGroupRecord)e.nextElement()).getValue(3))] = true;
                                } catch (RuntimeException ex) {
                                }
                            }
                        }
                    } catch (RuntimeException ex) {
                    }
                }
            }
            if (interlockRecord[ec] != null) {
                Enumeration e = interlockRecord[ec].elements(); // インターロックデータ処理
                while (e.hasMoreElements()) {
                    try { // アドレス番号リストを処理
                        bNumCtrl[Integer.parseInt(((InterlockRecord)e.nextElement()).getValue(0))] = true;
                    } catch (RuntimeException ex) {
                    }
                }
            }
            if (hpsystemnoRecord[ec] != null) {
                Enumeration e = hpsystemnoRecord[ec].elements(); // Hpインターロック処理
                while (e.hasMoreElements()) {
                    try { // アドレス番号リストを処理
                        bNumCtrl[Integer.parseInt(((HpSystemNoRecord)e.nextElement()).getValue(1))] = true;
                    } catch (RuntimeException ex) {
                    }
                }
            }
            String[] dbState = databaseState[ec];
            for (i = 1; i <= 50; i++) {
                try {
                    String state = dbState[i];
                    // The database states CE and NOUSE also exclude the address.
                    if ("CE".equals(state) || "NOUSE".equals(state)) {
                        bNumCtrl[i] = true;
                    }
                } catch (RuntimeException ex) {
                }
            }
            // Without Mnet, every address from 0 to 50 is excluded and the OC loop below is
            // skipped, so the slot ends up empty.
            if("NOT_USE".equals(UseMnet)){
                bNumCtrl[0] = true;
                for (i = 1; i <= 50; i++) {
                    bNumCtrl[i] = true;
                }
            }
            // Slots 1 to 3 never list address 0.
            if(ec != 0){  // アドレス0は測定・内部OCのみ
                bNumCtrl[0] = true;
            }
            AddressList[ec]    = new Vector();
            MeasureDataList[ec] = new Vector();
            Boolean[] ExistA = existAddress(mcRecord[ec], ocRecord[ec]);
        
            // 測定・パネルに計測ユニットと高速OCの設定値をセット
            if(ec == 0){
                // In slot 0, address 0 is the unit itself and is treated as an MCp.
                ExistA[0] = Boolean.FALSE;    // 自機をMCpとする
            }
            // Every address that is not excluded gets an entry, even with no MC present; its model
            // is then an empty string.
            for (i=0; i<=50; i++) {
                if (bNumCtrl[i] == true) continue;
                String b = strDecimalPoint;
                AddressList[ec].addElement(new Integer(i));
        
                Hashtable info = new Hashtable();
                if(Boolean.TRUE.equals(ExistA[i])){
                    info.put(MODEL, "MCt");
                } else        if(Boolean.FALSE.equals(ExistA[i])){
                    info.put(MODEL, "MCp");
                } else{
                    info.put(MODEL, "");
                }
                for(j = 0; j < MC_NAME_MAX; j++){
                    String name = null;
                    try { // 名称
                        BaseRecord rec = null;
                        if (i == 0) { // 自機（アドレス0）の場合 
                            // Address 0 names come from MeasureSelf.changeNames. When a record is
                            // missing, getValue throws and the name falls back to empty.
                            rec = MeasureSelf.changeNames(MeasureSelf.NAME_ALL, measSelfNameData);
                        } else {
                            rec = mcNameRecord[ec][i];
                        }
                        name = rec.getValue(NAME_KEY_I[j]);
                    } catch (RuntimeException ex) {
                    }
                    if (name == null) { name = ""; } // 未設定の場合
                    info.put(NAME_KEY[j], name);
                }
                for(j = 0; j < MCT_SENSOR_MAX; j++){
                    String sv            = null;
                    String sensorValue   = null;
                    String bottomValue   = null;
                    String topValue      = null;
                    String offset        = null;
                    String ahi           = null;
                    String rhi           = null;
                    String alo           = null;
                    String rlo           = null;
                    if(dbData[ec] != null){
                        Hashtable group = dbData[ec][i];
                        if (group != null) {
                            sv = (String) group.get(SENSOR_KEY[j]);
                            // Values are read only for TEMP and HUMIDITY sensors; a missing kind
                            // becomes DISABLE just below.
                            if ("TEMP".equals(sv) || "HUMIDITY".equals(sv)) {
                                sensorValue = (String) group.get(SENSOR_VALUE_KEY[j]);
                                offset      = (String) group.get(OFFSET_KEY[j]);
                                bottomValue = (String) group.get(BOTTOM_KEY[j]);
                                topValue    = (String) group.get(TOP_KEY[j]);
                                ahi         = (String) group.get(ALARM_HI_KEY[j]);
                                rhi         = (String) group.get(RECOV_HI_KEY[j]);
                                alo         = (String) group.get(ALARM_LO_KEY[j]);
                                rlo         = (String) group.get(RECOV_LO_KEY[j]);
                            }
                        }
                    }
                    if (sv == null) { sv = "DISABLE"; } // 未設定の場合
        
                    int mode = getInputMode(sv, TempUnit);

                    int offsetMode = getOffsetMode(sv, TempUnit);

                    // 数値チェック
                    sensorValue = round(sensorValue, b, mode);
                    offset      = round(offset, b, offsetMode);
                    bottomValue = round(bottomValue, b, mode);
                    topValue    = round(topValue, b, mode);
                    ahi         = round(ahi, b, mode);
                    rhi         = round(rhi, b, mode);
                    alo         = round(alo, b, mode);
                    rlo         = round(rlo, b, mode);
        
                    info.put(SENSOR_KEY[j], sv);
                    info.put(SENSOR_VALUE_KEY[j], sensorValue);
                    info.put(OFFSET_KEY[j], offset);
                    info.put(BOTTOM_KEY[j], bottomValue);
                    info.put(TOP_KEY[j], topValue);
                    info.put(ALARM_HI_KEY[j], ahi);
                    info.put(RECOV_HI_KEY[j], rhi);
                    info.put(ALARM_LO_KEY[j], alo);
                    info.put(RECOV_LO_KEY[j], rlo);
                }
                for(j = 0; j < MCP_UNIT_MAX; j++){
                    String pulseWeight = null;
                    String unit = null;
                    if(dbData[ec] != null){
                        Hashtable group = null;
                        if (i == 0) { // 自機（アドレス0）の場合
                            group = measSelfData;
                        } else {
                            group = dbData[ec][i];
                        }
                        if (group != null) {
                            unit = (String) group.get(UNIT_KEY[j]);
                            if("KWH".equals(unit) || "M3".equals(unit) 
                                    || "MJ".equals(unit) || BAR_BAR.equals(unit)) {
                                // The MC pulse value is preferred; the plain one is used when it
                                // is empty.
                                pulseWeight = (String) group.get(PULSE_MC_KEY[j]);
                                if("".equals(pulseWeight)){
                                    pulseWeight = (String) group.get(PULSE_KEY[j]);
                                }
                            }
                        }
                    }
                    if(unit == null){
                        unit = "";
                    }
                    // A negative or missing pulse weight becomes empty; other weights are rounded
                    // to two decimals and given the resource decimal mark.
                    try {
                        float value = Float.valueOf(pulseWeight);
                        if(value < 0){
                            pulseWeight = "";
                        } else {
                            pulseWeight = G50Util.toString(G50Util.round(value, 2));
                            pulseWeight = pulseWeight.replace('.', b.charAt(0));
                        }
                    } catch (RuntimeException e) {
                         pulseWeight = "";
                    }
                    info.put(PULSE_KEY[j], pulseWeight);
                    info.put(UNIT_KEY[j] , unit);
                }
                MeasureDataList[ec].addElement(info);
            }
            // OCs are added after all MC addresses, so the list order stays ascending.
            if(!"NOT_USE".equals(UseMnet)){
                for(i = 51; i <= 100; i++){
                    if(Boolean.TRUE.equals(ExistA[i])){
                        AddressList[ec].addElement(new Integer(i));
                        Hashtable info = new Hashtable();
                        String name = null;
                        try { // 名称
                            name = ocNameRecord[ec][i - 50].getValue(1);
                        } catch (RuntimeException ex) {
                        }
                        if (name == null) { name = ""; } // 未設定の場合
                        info.put(OC_NAME, name);
                        // Measurement stays empty unless column 1 or 2 of the OC record is ENABLE;
                        // in that case, any stored value other than ENABLE becomes DISABLE.
                        String measurement = "";
                        try {
                            BaseRecord rec = ocRecord[ec][i - 50];
                            if (rec != null) {
                                String item1 = rec.getValue(1);
                                String item2 = rec.getValue(2);
                                if ("ENABLE".equals(item1) || "ENABLE".equals(item2)) {
                                    if(dbData[ec] != null){
                                        Hashtable group = dbData[ec][i];
                                        if (group != null) {
                                            measurement = (String) group.get("Measurement");
                                        }
                                    }
                                    if (!"ENABLE".equals(measurement)) {
                                        measurement = "DISABLE";
                                    }
                                }
                            }
                        } catch (RuntimeException ex) {
                        }
                        info.put("Measurement", measurement);
                        MeasureDataList[ec].addElement(info);
                    }
                }
            }
        }
    }
    /**
     * 測定・パネルをセット
     */
    private void setMeasureRecord( int idx ){
        // Shows entry idx of the selected slot and records it in IndexNo; nothing happens when the
        // slot is empty. Callers must save the previous record with setMeasureData first, since
        // the fields are overwritten here.
        int ecNo = getEC();
        if (AddressList[ecNo].isEmpty()) return;
        
        IndexNo[ecNo] = idx;
        Integer address = (Integer)AddressList[ecNo].elementAt(idx);
        Hashtable settings = (Hashtable)MeasureDataList[ecNo].elementAt(idx);
        // Hidden while the layout changes; it is shown again once the model is set.
        measureMCPanel.setVisible(false); // 一旦MCの設定を非表示にする
        // Address 0 uses panelSelf with the pulse heading.
        if (address.intValue() == ADDRESS_ZERO) {
            labelAddressTitle.setVisible(false);
            labelMCtSettings.setVisible(false);
            labelMCpSettings.setVisible(true);
            labelOCSettings.setVisible(false);
            panelSelf.setVisible(true);
            textFieldSelfName[0].setText((String) settings.get("Name1"));
            textFieldSelfName[1].setText((String) settings.get("Name2"));
            textFieldSelfName[2].setText((String) settings.get("Name3"));
            textFieldSelfName[3].setText((String) settings.get("Name4"));
            selfMCpPanel[0].setValues((String) settings.get("Pulse1"),
                (String) settings.get("Unit1"));
            selfMCpPanel[1].setValues((String) settings.get("Pulse2"),
                (String) settings.get("Unit2"));
            selfMCpPanel[2].setValues((String) settings.get("Pulse3"),
                (String) settings.get("Unit3"));
            selfMCpPanel[3].setValues((String) settings.get("Pulse4"),
                (String) settings.get("Unit4"));
        } else {
            labelAddressTitle.setVisible(true);
            panelSelf.setVisible(false);
            labelAddress.setVisible(true);
            labelAddress.setText(address.toString());
            panelSelectorMC.setVisible(true);
            clickPanelMCt.setVisible(true);
            clickPanelMCp.setVisible(true);
            if(address.intValue() >= 1 && address.intValue() <= 50){
                panelMC.setVisible(true);
                panelOC.setVisible(false);
                String model =(String)settings.get(MODEL);
                for (int i = 0; i < MC_NAME_MAX; i++) {
                    textFieldMCName[i].setText((String) settings.get(NAME_KEY[i]));
                }
                // MCt layout puts two name fields at x 75 above the two sensor panels. The MCp
                // layout puts four names in the pulse grid. With no model, nothing is shown below
                // the selector.
                if("MCt".equals(model)){
                    panelSelectorMC.setSelectNo(MCT_I);
                    for(int i = 0; i < MCT_SENSOR_MAX; i++){
                        measureMCtPanel[i].setValues((String) settings.get(SENSOR_KEY[i]),
                                    (String) settings.get(SENSOR_VALUE_KEY[i]),
                                    (String) settings.get(TOP_KEY[i]),
                                    (String) settings.get(BOTTOM_KEY[i]),
                                    (String) settings.get(OFFSET_KEY[i]),
                                    (String) settings.get(ALARM_HI_KEY[i]),
                                    (String) settings.get(RECOV_HI_KEY[i]),
                                    (String) settings.get(ALARM_LO_KEY[i]),
                                    (String) settings.get(RECOV_LO_KEY[i]));
                        measureMCtPanel[i].setVisible(true);
                    }
                    labelMCtSettings.setVisible(true);
                    labelMCpSettings.setVisible(false);
                    labelOCSettings.setVisible(false);
                    panelMCName[0].setLocation(75,   0);
                    panelMCName[1].setLocation(75, 101);
                    panelMCName[0].setVisible(true);
                    panelMCName[1].setVisible(true);
                    panelMCName[2].setVisible(false);
                    panelMCName[3].setVisible(false);
                    for(int i = 0; i < MCP_UNIT_MAX; i++){
                        measureMCpPanel[i].setVisible(false);
                    }
                } else if ("MCp".equals(model)) {
                    panelSelectorMC.setSelectNo(MCP_I);
                    for(int i = 0; i < MCP_UNIT_MAX; i++){
                        measureMCpPanel[i].setValues((String) settings.get(PULSE_KEY[i]), 
                                (String) settings.get(UNIT_KEY[i]));
                        measureMCpPanel[i].setVisible(true);
                    }
                    labelMCtSettings.setVisible(false);
                    labelMCpSettings.setVisible(true);
                    labelOCSettings.setVisible(false);
                    panelMCName[0].setLocation( 55,   0);
                    panelMCName[1].setLocation(335,   0);
                    panelMCName[2].setLocation( 55,   101);
                    panelMCName[3].setLocation(335,   101);
                    for(int i = 0; i < MC_NAME_MAX; i++){
                        panelMCName[i].setVisible(true);
                    }
                    for(int i = 0; i < MCT_SENSOR_MAX; i++){
                        measureMCtPanel[i].setVisible(false);
                    }
                    
                } else {
                    panelSelectorMC.setSelectNo(-1);
                    labelMCtSettings.setVisible(false);
                    labelMCpSettings.setVisible(false);
                    labelOCSettings.setVisible(false);
                    for(int i = 0; i < MC_NAME_MAX; i++){
                        panelMCName[i].setVisible(false);
                    }
                    for(int i = 0; i < MCT_SENSOR_MAX; i++){
                        measureMCtPanel[i].setVisible(false);
                    }
                    for(int i = 0; i < MCP_UNIT_MAX; i++){
                        measureMCpPanel[i].setVisible(false);
                    }
                }
                measureMCPanel.setModel(model);
                // Starts MeasureMCtShowThread with this panel for every MC address shown.
                new MeasureMCtShowThread(this, getClass().getName() + "[Show]").start();
            } else if (address.intValue() >= 51 && address.intValue() <= 100) {
                panelMC.setVisible(false);
                panelOC.setVisible(true);
                labelMCtSettings.setVisible(false);
                labelMCpSettings.setVisible(false);
                labelOCSettings.setVisible(true);
                textFieldOCName.setText((String) settings.get(OC_NAME)); // OC名称
                String measurement = ((String)settings.get("Measurement"));
                if ("ENABLE".equals(measurement)) {
                    panelSelectorOC.setSelectNo(ENABLE_I); // 測定（有効）
                    panelSelectorOC.setEnabled(true);
                } else if("DISABLE".equals(measurement)){
                    panelSelectorOC.setSelectNo(DISABLE_I); // 測定（無効）
                    panelSelectorOC.setEnabled(true);
                } else {
                    panelSelectorOC.setSelectNo(DISABLE_I);
                    panelSelectorOC.setEnabled(false);
                }
            }
        }
        // 必要に応じてスクロールする
        new Thread(getClass().getName() + "[Sub]"){  // スレッドの生成 
            public void run() {  // スレッドの処理
                try {
                    Thread.sleep(500);  // 0.5秒待機
                } catch (InterruptedException e) {
                }
                labelAddressTitle.requestFocus(); // フォーカス移動のための準備
                labelAddressTitle.requestFocus(); // フォーカス移動
            }
        }.start(); // スレッドの開始
        requestFocus();
    }
    /**
     * 測定・パネルのデータを保持
     */
    private void setMeasureData(){
        // Copies the visible fields into the Hashtable at IndexNo of slot EcNo, which is the
        // record last shown. It must run before any call that changes the displayed record or
        // slot.
        int ecNo = EcNo;
        if (AddressList[ecNo].isEmpty()) return;
        Integer address = (Integer)AddressList[ecNo].elementAt(IndexNo[ecNo]);
        Hashtable settings = (Hashtable)MeasureDataList[ecNo].elementAt(IndexNo[ecNo]);
        if (address.intValue() == ADDRESS_ZERO) {
            settings.put("Name1", textFieldSelfName[0].getText());
            settings.put("Name2", textFieldSelfName[1].getText());
            settings.put("Name3", textFieldSelfName[2].getText());
            settings.put("Name4", textFieldSelfName[3].getText());
            settings.put("Pulse1", selfMCpPanel[0].getPulse());
            settings.put("Pulse2", selfMCpPanel[1].getPulse());
            settings.put("Pulse3", selfMCpPanel[2].getPulse());
            settings.put("Pulse4", selfMCpPanel[3].getPulse());
            settings.put("Unit1", selfMCpPanel[0].getUnit());
            settings.put("Unit2", selfMCpPanel[1].getUnit());
            settings.put("Unit3", selfMCpPanel[2].getUnit());
            settings.put("Unit4", selfMCpPanel[3].getUnit());
        } else {
            if(address.intValue() >= 1 && address.intValue() <= 50){
                String model = "";
                // The model follows the selector. With neither type selected, the model is stored
                // empty and the old sensor or pulse values stay in the table.
                int selectNo = panelSelectorMC.getSelectNo();
                if (selectNo == MCT_I) { // MCt
                    model = "MCt";
                } else if(selectNo == MCP_I){ // MCp
                    model = "MCp";
                }
                settings.put(MODEL, model);
                for (int i = 0; i < MC_NAME_MAX; i++) {
                    settings.put(NAME_KEY[i], textFieldMCName[i].getText());
                }
                if("MCt".equals(model)){
                    for (int i = 0; i < MCT_SENSOR_MAX; i++) {
                        settings.put(SENSOR_KEY[i], measureMCtPanel[i].getSensor());
                        settings.put(SENSOR_VALUE_KEY[i], measureMCtPanel[i].getSensorValue());
                        settings.put(OFFSET_KEY[i], measureMCtPanel[i].getOffset());
                        settings.put(TOP_KEY[i], measureMCtPanel[i].getTopValue());
                        settings.put(BOTTOM_KEY[i], measureMCtPanel[i].getBottomValue());
                        settings.put(ALARM_HI_KEY[i], measureMCtPanel[i].getAlarmHi());
                        settings.put(RECOV_HI_KEY[i], measureMCtPanel[i].getRecovHi());
                        settings.put(ALARM_LO_KEY[i], measureMCtPanel[i].getAlarmLo());
                        settings.put(RECOV_LO_KEY[i], measureMCtPanel[i].getRecovLo());
                    }
                } else if("MCp".equals(model)){
                    for (int i = 0; i < MCP_UNIT_MAX; i++) {
                        settings.put(PULSE_KEY[i], measureMCpPanel[i].getPulse());
                        settings.put(UNIT_KEY[i], measureMCpPanel[i].getUnit());
                    }
                }
            } else if(address.intValue() >= 51 && address.intValue() <= 100){
                settings.put(OC_NAME, textFieldOCName.getText()); // OC名称
                // A disabled OC selector leaves Measurement as loaded, including an empty value.
                if (panelSelectorOC.isEnabled()) {
                    String measurement = "";
                    int selectNo = panelSelectorOC.getSelectNo();
                    if (selectNo == ENABLE_I) { // 測定（有効）
                        measurement = "ENABLE";
                    } else if (selectNo == DISABLE_I) { // 測定（無効）
                        measurement = "DISABLE";
                    }
                    settings.put("Measurement", measurement);
                }
            }
        }
    }
    /**
     * メール・パネルの生成
     */
    private SquareFramePanel createMeasureMailSetting( int width, int height, 
                                            ResourceBundle rb,
                                            Font font,
                                            Font fontBold){
        // Builds the mail frame with rows at y 5, 30 and 55: type, subject, and a scrolling
        // destination list. The labels share the width of the widest of the three titles, and the
        // inputs start right after it.
        SquareFramePanel panel = new SquareFramePanel(width, height);
        FontMetrics fm = getFontMetrics(font);
        String str0 = rb.getString("Resource_EmailType");
        String str1 = rb.getString("Resource_Subject");
        String str2 = rb.getString("Resource_EmailAddress");
        int leftTitleWidth = G50Util.getTextSize(fm, str0).width; // 項目名称の長さを取得
        if (leftTitleWidth < G50Util.getTextSize(fm, str1).width) {
            leftTitleWidth = G50Util.getTextSize(fm, str1).width;
        }
        if (leftTitleWidth < G50Util.getTextSize(fm, str2).width) {
            leftTitleWidth = G50Util.getTextSize(fm, str2).width;
        }
        int w = 7, w2 = w + leftTitleWidth; // 項目名称と入力欄の横位置を求める
        int h = 5;   // 縦位置
        Component obj = new FineLabel(str0);        // ラベルを生成
        obj.setFont(font);
        obj.setBounds(w, h, leftTitleWidth, 20);
        panel.add(obj);
        // Choice
        String[] str = new String[1];
        str[0] = rb.getString("Resource_AlarmMail");
        choiceMailType = new Choice();
        vectorMailType = new Vector();
        choiceMailType.setFont(font);
        // At least 180 pixels, widened to the longest item plus 30.
        int cWidth = 180;
        for (int i = 0; i < str.length; i++) {
            choiceMailType.add(str[i]);
            vectorMailType.addElement(new Integer(i));
            int x = G50Util.getTextSize(fm, str[i]).width + 30;
            if (x > cWidth) {
                cWidth = x;
            }
        }
        choiceMailType.setBounds(0, 0, cWidth, 20);
        choiceMailType.addItemListener(this);
        panelMailType = new Panel();
        panelMailType.setLayout(null);
        panelMailType.setBounds(w2, h, cWidth, 21);
        // With one type, its name is shown as a label, so the Choice is never added.
        if (choiceMailType.getItemCount() == 1) {
            // 選択肢が１種類の場合はラベルを生成する
            Component obj0 = new FineLabel(str[0]);
            obj0.setBounds(0, 0, cWidth, 21);
            panelMailType.add(obj0);
        } else {
            panelMailType.add(choiceMailType); // Choiceを追加
        }
        panel.add(panelMailType);
        h += 25;
        obj = new FineLabel(str1);       // ラベルを生成
        obj.setFont(font);
        obj.setBounds(w, h, leftTitleWidth, 20);
        panel.add(obj);         // ラベルの追加
        // メール件名のパネルの生成
        int w3 = width - w2 - 7;
        panelMailTitle = new Panel();      // パネルの生成
        panelMailTitle.setLayout(null);       // パネルレイアウトの設定
        panelMailTitle.setBounds(w2, h, w3, 20);
        panel.add(panelMailTitle);
        textFieldMailTitle = new LimitTextField[1];
        for (int i = 0; i < 1; i++) { 
            textFieldMailTitle[i] = new LimitTextField(MAIL_TITLE_COLUMN);
            textFieldMailTitle[i].setFont(font);
            textFieldMailTitle[i].setBounds(0, 0, w3, 20);
            if (i != 0) {
                textFieldMailTitle[i].setVisible(false);
            }
            panelMailTitle.add(textFieldMailTitle[i]);
        }
        h += 25;
        obj = new FineLabel(str2);
        obj.setFont(font);
        obj.setBounds(w, h, leftTitleWidth, 19);
        panel.add(obj);
        int w4  = width - w2 - 15;
        scrollPaneSendAddress = new ScrollPane();
        scrollPaneSendAddress.setBounds(w2, h, w4, 85);
        scrollPaneSendAddress.getVAdjustable().setUnitIncrement(MAIL_SCROLL_INCREMENT);
        panelSendAddress = new Panel();
        panelSendAddress.setLayout(null);
        // Inner panel 200 pixels high, exactly ten 20-pixel rows, with 25 pixels left for the
        // vertical scrollbar.
        panelSendAddress.setBounds(0, 0, w4 - 25, 200);
        scrollPaneSendAddress.add(panelSendAddress);
        textFieldSendAddress = new LimitTextField[1][SEND_ADDRESS_MAX];
        for (int i = 0; i < 1; i++) {
            for (int j = 0; j < SEND_ADDRESS_MAX; j++) {
                FineLabel label = new FineLabel(Integer.toString(j + 1));
                label.setAlignment(1);
                label.setBackground(G50Color.NumberBack);
                // Row j sits at y 20*j+1, with its number 1 to 10 to the left.
                label.setBounds(0, 20 * j + 1, 20, 19);
                panelSendAddress.add(label);
                textFieldSendAddress[i][j] = new LimitTextField(MAIL_ADDRESS_COLUMN);
                textFieldSendAddress[i][j].setProhibitedString(INPUT_PROHIBIT);
                textFieldSendAddress[i][j].setFont(font);
                textFieldSendAddress[i][j].setBounds(20, 20 * j + 1, w4 - 40, 19);
                if (i != 0) {
                    textFieldSendAddress[i][j].setVisible(false);
                }
                panelSendAddress.add(textFieldSendAddress[i][j]);
            }
        }
        panel.add(scrollPaneSendAddress);
        return panel;
    }
    /**
     * 入力モードを取得する（Zero/Span用）
     * @param kind センサー種類
     * @return 入力モード
     */
    private int getInputMode(String kind, String tempUnit) {
        // TEMP gives INPUT_F when tempUnit is "F" and INPUT_C otherwise. HUMIDITY gives INPUT_P.
        // Any other kind, DISABLE or null included, falls back to INPUT_C.
        int ret = INPUT_C; // INPUT_C(℃)で初期化
        if ("TEMP".equals(kind)) {
            if ("F".equals(tempUnit)) {            // 温度入力値が「F」の場合
                ret = INPUT_F;
            }
        } else if ("HUMIDITY".equals(kind)) {
            ret = INPUT_P;
        }
        return ret;
    }
    /**
     * 入力モードを取得する（Offset用）
     * @param kind センサー種類
     * @return 入力モード
     */
    private int getOffsetMode(String kind, String tempUnit) {
        // Same choice as getInputMode, but among the offset modes, whose Fahrenheit conversion
        // scales without the 32-degree shift.
        int ret = INPUT_C_O; // INPUT_C_O(℃)で初期化
        if ("TEMP".equals(kind)) {
            if ("F".equals(tempUnit)) {            // 温度入力値が「F」の場合
                ret = INPUT_F_O;
            }
        } else if ("HUMIDITY".equals(kind)) {
            ret = INPUT_P_O;
        }
        return ret;
    }
    /**
     * 四捨五入する
     * @param desStr 丸めたい数
     * @param decimalPoint 小数点
     * @param mode 入力モード
     * @return 丸めた数
     */
    private static String round(String desStr, String decimalPoint, int mode) {
        // Turns a stored Celsius or percent string into display text: parse it, convert to
        // Fahrenheit in the F modes, round to one decimal, and replace '.' with the first
        // character of decimalPoint. Null or unparseable input gives an empty string. Example:
        // "-10" in INPUT_F gives 14.0.
        float value;
        String out = "";
        try {
            value = Float.valueOf(desStr);
            if (mode == INPUT_F) {
                // 華氏に変換
                value = value * 1.8f + 32;
            } else if (mode == INPUT_F_O) {
                // 華氏に変換(オフセット)
                value = value * 1.8f;
            }
            
            value = G50Util.round(value, 1);
            out = G50Util.toString(value);
            out = out.replace('.', decimalPoint.charAt(0));
        } catch (RuntimeException e) {}
        return out;
    }
    /**
     * 小数点第1位で整理する
     * @param item 整理したい文字列
     * @param mode 入力モード
     * @return 整理した文字列
     */
    private static String checkValue(String item, int mode) {
        // Normalizes user text for checks and sending. Null or empty input returns NO_SETTING;
        // text that does not parse, or a value outside its limits, returns null. Commas are read
        // as decimal points.
        if (item == null || NO_SETTING.equals(item)) return NO_SETTING;
        item = item.replace(',', '.');
        float value;
        try {
            value = Float.valueOf(item);
        } catch (RuntimeException e) {
            return null;
        }
        // Pulse weights go through G50Util.roundDown at two places and stay in their own unit; 150
        // and 0 both fail.
        if (mode == INPUT_PULSE){ //パルスウェイトの場合
            value = G50Util.roundDown(value, 2);
            if(!(value >= PULSE_MIN && value <= PULSE_MAX)){
                return null;
            }
            return G50Util.toString(value);
        }
        // Other modes go through G50Util.roundDown at one place in the entered unit, then
        // Fahrenheit is converted to Celsius and checked against the Celsius limits. So 212 F
        // gives 100 and passes, while 213 F gives about 100.56 and fails.
        value = G50Util.roundDown(value, 1);
        if (mode == INPUT_F) {
            // 摂氏に変換
            value = (value - 32) / 1.8f;
        } else if (mode == INPUT_F_O) {
            // 摂氏に変換(オフセット)
            value = value / 1.8f;
        }
        if (mode == INPUT_C) {
            value = G50Util.round(value, 1);
            if(!(value >= TEMP_LIMIT_MIN && value <= TEMP_LIMIT_MAX)){
                return null;
            }
        } else if (mode == INPUT_F) {
            value = G50Util.round(value, 2);
            if(!(value >= TEMP_LIMIT_MIN && value <= TEMP_LIMIT_MAX)){
                return null;
            }
        } else if (mode == INPUT_P) {
            value = G50Util.round(value, 1);
            if(!(value >= HUM_LIMIT_MIN && value <= HUM_LIMIT_MAX)){
                return null;
            }
        } else if (mode == INPUT_C_O) {
            value = G50Util.round(value, 1);
            if(!(value >= OFFSET_MIN && value <= OFFSET_MAX)){
                return null;
            }
        } else if (mode == INPUT_F_O) {
            value = G50Util.round(value, 2);
            if(!(value >= OFFSET_MIN && value <= OFFSET_MAX)){
                return null;
            }
        } else if (mode == INPUT_P_O) {
            value = G50Util.round(value, 1);
            if(!(value >= OFFSET_MIN && value <= OFFSET_MAX)){
                return null;
            }
        } else {
            // Unknown modes are rejected.
            return null;
        }
        return G50Util.toString(value);
    }
    /**
     * テキストフィールドの内容をチェック
     * @return 正しいときはtrue、誤っているときはfalse
     */
    private boolean checkSettingsData() {
        // Validates all slots before saving, after storing the visible record. On the first
        // problem, it switches to that slot and record, locks the controls and shows the error
        // dialog; OK in CenterButtonPress unlocks them and focuses the field.
        setMeasureData();
        // MCpのパルスウェイトの数をチェック
        int count = 0;
        for(int ec = 0; ec <= 3; ec++){
            if (ExistEc[ec]) {
                for (int i = 0; i < AddressList[ec].size(); i++) {
                    Hashtable info = (Hashtable) MeasureDataList[ec].elementAt(i);
                    String model = (String) info.get(MODEL);
                    if ("MCp".equals(model)) {
                        for (int j = 0; j < MCP_UNIT_MAX; j++) {
                            String unit = (String) info.get(UNIT_KEY[j]);
                            if(!"".equals(unit)){
                                count++;
                                Integer dialogIndex = null;
                                if(SystemData.isEC(Model)){
                                    if(count > 5){
                                        dialogIndex = new Integer(DI_MAX_5_UNITS);
                                    }
                                } else {
                                    if(count > 15){
                                        dialogIndex = new Integer(DI_MAX_15_UNITS);
                                    }
                                }
                                if(dialogIndex != null){
                                    ecSelector.setSelected(ec);
                                    dspEC();
                                    scrollbarRecord.setValue(i);
                                    setMeasureRecord(i);
                                    setOpeEnabled(false);
                                    showDialog(dialogIndex); // Applet型ダイアログ表示
                                    return false;
                                }
                                break;
                            }
                        }
                    }
                }
            }
        }
        // Second pass over every MCt sensor and MCp pulse weight, stopping at the first failing
        // index, which is kept in errorSensorNo.
        for(int ec = 0; ec <= 3; ec++){
            if (ExistEc[ec]) {
                for (int i = 0; i < AddressList[ec].size(); i++) {
                    Hashtable info = (Hashtable) MeasureDataList[ec].elementAt(i);
                    String model = (String) info.get(MODEL);
                    boolean notError = true;
                    if ("MCt".equals(model)) {
                        for (int j = 0; j < MCT_SENSOR_MAX; j++) {
                            notError = checkMCtValues((String) info.get(SENSOR_KEY[j]), 
                                                      (String) info.get(BOTTOM_KEY[j]), 
                                                      (String) info.get(TOP_KEY[j]),
                                                      (String) info.get(ALARM_HI_KEY[j]), 
                                                      (String) info.get(RECOV_HI_KEY[j]),
                                                      (String) info.get(ALARM_LO_KEY[j]), 
                                                      (String) info.get(RECOV_LO_KEY[j]));
                            if(!notError){
                                errorSensorNo = j;
                                break;
                            }
                        }
                    }else if ("MCp".equals(model)) {
                        for (int j = 0; j < MCP_UNIT_MAX; j++) {
                            notError = checkMCpValues((String) info.get(PULSE_KEY[j]));
                            if(!notError){
                                errorSensorNo = j;
                                break;
                            }
                        }
                    }
                    if(!notError){
                        // Selecting the unit and calling dspEC before setMeasureRecord makes EcNo
                        // follow the shown slot, so later saves write into that slot.
                        ecSelector.setSelected(ec);
                        dspEC();
                        scrollbarRecord.setValue(i);
                        setMeasureRecord(i);
                        setOpeEnabled(false);
                        showDialog(errorDialogIndex); // Applet型ダイアログ表示
                        return false;
                    }
                }
            }
        }
        return true;
    }
    /**
     * I/Oユニットを変更し、内容を書き換える。
     */
    private void dspEC() {
        // Shows the selected slot: records EcNo, hides the record area when the slot is empty, and
        // otherwise sizes the scrollbar to the list and shows the remembered index.
        int ecNo = getEC();
        EcNo = ecNo;
        // 対応するI/Oユニットにアドレスが無い時は測定・パネルを表示しない
        if (AddressList[ecNo].isEmpty()) {
            labelAddressTitle.setVisible(false);
            labelMCtSettings.setVisible(false);
            labelMCpSettings.setVisible(false);
            labelOCSettings.setVisible(false);
            panelRecord.setVisible(false);
            scrollbarRecord.setVisible(false);
            panelMeasure.setEnabled(false);
        } else {
            labelAddressTitle.setVisible(true);
            panelRecord.setVisible(true);
            scrollbarRecord.setVisible(true);
            panelMeasure.setEnabled(true);
            // Keeps the remembered index inside a list that a reload may have shortened.
            if (IndexNo[ecNo] >= AddressList[ecNo].size()) {
                IndexNo[ecNo] = AddressList[ecNo].size() - 1;
            }
            // Value 0, visible amount 1, minimum 0, maximum size: with 5 addresses the scrollbar
            // reaches 0 to 4, one value per list index.
            scrollbarRecord.setValues(0, 1, 0, AddressList[ecNo].size());
            scrollbarRecord.setValue(IndexNo[ecNo]);
            setMeasureRecord(IndexNo[ecNo]);
        }
    }
    /**
     * 選択されているI/OユニットNoを取得
     * @return 選択されているEC番号
     */
    private int getEC() {
        // Returns slot 0 whenever ExistEc[0] is true, whatever the selector holds.
        if (ExistEc[0]) {
            return 0;
        }
        return ecSelector.getSelected();
    }
    /**
     * Applet型ダイアログ表示
     * @param di ダイアログ種類
     */
    private void showDialog(int di) {
        // Shows a one- or two-button message in appletDialog under the common title. The id string
        // is passed along, and the button callbacks parse the pressed component's name back into
        // the same number. Sensor change and delete get Yes/No, and errors get OK. Other ids take
        // their text and buttons from G50DialogUtil, and nothing is shown when the text is null.
        String id = Integer.toString(di); // ダイアログのID
        String text1 = null;                  // テキスト
        String title = Resource.getString("Resource_Trending");    // ダイアログのタイトル
        int  type = 1;           // メッセージ表示
        String button1 = null;                // ボタン文字
        String button2 = null;                // ボタン文字
        if (di == DI_ERROR_TEMPERATURE) {         // 温度の設定指定を間違えた場合
            text1 = Resource.getString("Resource_ErrorTemperature");
            button1 = G50DialogUt.msgOK();
        } else if (di == DI_ERROR_HUMIDITY) {     // 湿度の設定指定を間違えた場合
            text1 = Resource.getString("Resource_ErrorHumidity");
            button1 = G50DialogUt.msgOK();
        } else if (di == DI_TOP_NOR_BOTTOM) {  // MaxValueのみかMinValueのみの場合
            text1 = Resource.getString("Resource_TopNorBottom");
            button1 = G50DialogUt.msgOK();
        } else if (di == DI_ERROR_RANGE) {    // 上限が下限以下になっている場合
            text1 = Resource.getString("Resource_ErrorRange");
            button1 = G50DialogUt.msgOK();
        } else if (di == DI_ERROR_LIMITS) {  // リミット値、Recovery値の大小関係がおかしい
            text1 = Resource.getString("Resource_ErrorLimits");
            button1 = G50DialogUt.msgOK();
        } else if(di == DI_OUT_OF_RANGE) {  // レンジ外の値を指定した場合
            text1 = Resource.getString("Resource_OutOfSensorRange");
            button1 = G50DialogUt.msgOK();
        } else if(di == DI_SENSOR_CHANGE) {    // センサー変更を行う場合
            text1 = Resource.getString("Resource_ChangeType?");
            button1 = G50DialogUt.msgYes();
            button2 = G50DialogUt.msgNo();
        } else if(di == DI_SENSOR_DELETE) {      // センサー削除を行う場合
            text1 = Resource.getString("Resource_Delete?");
            button1 = G50DialogUt.msgYes();
            button2 = G50DialogUt.msgNo();
        } else if(di == DI_ERROR_PULSE_WEIGHT) {  // PulseWeightの設定指定を間違えた場合
            text1 = Resource.getString("Resource_ErrorPulseWeight");
            button1 = G50DialogUt.msgOK();
        } else if(di == DI_ENTER_HOST_NAME) {
            text1 = Resource.getString("Resource_EnterHostName");
            button1 = G50DialogUt.msgOK();
        } else if(di == DI_ADDRESS_FAILURE) {
            text1 = Resource.getString("Resource_ErrorIPAddress");
            button1 = G50DialogUt.msgOK();
        } else if(di == DI_ENTER_DNS) {
            text1 = Resource.getString("Resource_EnterDNS");
            button1 = G50DialogUt.msgOK();
        } else if(di == DI_MAX_15_UNITS) {
            text1 = Resource.getString("Resource_Max15Units");
            button1 = G50DialogUt.msgOK();
        } else if(di == DI_MAX_5_UNITS) {
            text1 = Resource.getString("Resource_Max5Units");
            button1 = G50DialogUt.msgOK();
        } else if(di == DI_ERROR_PORT_NO) {
            text1 = Resource.getString("Resource_ErrorPortNo");
            button1 = G50DialogUt.msgOK();
        } else {
            text1 = G50DialogUt.getMessage(di);
            button1 = G50DialogUt.getButton1(di);
            button2 = G50DialogUt.getButton2(di);
        }
        if (text1 != null) {
            // ダイアログ表示
            appletDialog.show(id, title, type, text1, button1, button2);
        }
    }

    /**
     * PushPanelが押された場合
     */
    public void PushPanelPress(Object obj) {
         // Refresh asks for confirmation 105. Save shows confirmation 101 only after
         // checkSettingsData passes. The mail button opens the mail dialog filled from
         // MailBasicInfo.
         if (obj.equals(pushPanelGetRequest)){
            setOpeEnabled(false);
            showDialog(105);         // Applet型ダイアログ表示
         }else if (obj.equals(pushPanelSetRequest)){
           if(checkSettingsData()){
               setOpeEnabled(false);
             showDialog(101);         // Applet型ダイアログ表示
           }
         }else if (obj.equals(pushPanelMailBasic)){
            mailBasicDialog.setData(MailBasicInfo);
            setOpeEnabled(false);
            mailBasicDialog.setVisible(true);
         }
    }

    /**
     * LeftButtonが押された場合
     */
    public void LeftButtonPress(Object obj) {
        // Left or Yes button. A sensor change or delete is applied through the stored panel and
        // click panel. Confirmations 105 and 101 start load 2101 or save 2102 behind wait dialogs
        // 106 and 102.
        int  i;
        i = Integer.parseInt(((Component)obj).getName()); 
        switch(i) {
            case DI_SENSOR_CHANGE: // センサー変更　はい
            case DI_SENSOR_DELETE: // センサー削除　はい
                setOpeEnabled(true);                 // テキストフィールドを有効化
                scrollbarRecord.setEnabled(true);
                // Delete also ends up in changeSensor, with the click panel that deleteSensor
                // stored.
                measureMCtPanelE.changeSensor(clickPanel);
                return;
            case 105:       //  測定・通信データ取得はい
                showDialog(106);             // Applet型ダイアログ表示
                Master.startKick(2101);    // 待機
                return;
            case 101:       // 通信データ設定はい
                showDialog(102);             // Applet型ダイアログ表示
                Master.startKick(2102);    // 待機
                return;
        }
    }

    /**
     * CenterButtonが押された場合
     */
    public void CenterButtonPress(Object obj) {
        // Single-button dialogs. Communication results unlock the controls. Measurement errors
        // unlock them and move focus to the failing field of the shown record. Mail errors return
        // to the mail dialog.
        int  i;
        i = Integer.parseInt(((Component)obj).getName());
        switch(i) {
            case 107:         // 測定・通信データ取得中に通信エラーが発生
            case 104:         // 通信データ設定中に通信エラーが発生
            case 103:         // 通信データ設定終了後にはい
                setOpeEnabled(true);
                return;
            case DI_MAX_15_UNITS:
            case DI_MAX_5_UNITS:
            case DI_ERROR_TEMPERATURE: // 温度の設定指定を間違えた場合　OK
            case DI_ERROR_HUMIDITY:    // 湿度の設定指定を間違えた場合　OK
            case DI_TOP_NOR_BOTTOM:    // MaxValueのみかMinValueのみの場合　OK
            case DI_ERROR_RANGE:       // 上限が下限以下になっている場合　OK
            case DI_ERROR_LIMITS:      // リミット値、Recovery値の大小関係がおかしい　OK
            case DI_OUT_OF_RANGE:      // レンジ外の値を指定した場合　OK
            case DI_ERROR_PULSE_WEIGHT:  // PulseWeightの設定指定を間違えた場合　OK
                setOpeEnabled(true);
                int ec = getEC();
                Integer address = (Integer)AddressList[ec].elementAt(IndexNo[ec]);
                String model = (String)((Hashtable)MeasureDataList[ec].elementAt(IndexNo[ec])).get(MODEL);
                if("MCt".equals(model)){
                    // errorTextFieldNo picks bottom, top or one of the four limits within the
                    // sensor panel.
                    if(errorSensorNo >= 0 && errorSensorNo <= MCT_SENSOR_MAX){
                        measureMCtPanel[errorSensorNo].setErrorFocus(errorTextFieldNo);
                    }
                } else if("MCp".equals(model)){
                    if(errorSensorNo >= 0 && errorSensorNo <= MCP_UNIT_MAX){
                        // Address 0 has its own pulse panels, separate from the MCp grid.
                        if (address.intValue() == ADDRESS_ZERO) {
                            selfMCpPanel[errorSensorNo].setErrorFocus();
                        } else {
                            measureMCpPanel[errorSensorNo].setErrorFocus();
                        }
                    }
                }
                return;
            case DI_ENTER_HOST_NAME:
            case DI_ADDRESS_FAILURE:
            case DI_ENTER_DNS:
            case DI_ERROR_PORT_NO:
                mailBasicDialog.setEnabled(true);
                mailBasicDialog.setErrorFocus();
                return;
        }
    }

    /**
     * RightButtonが押された場合
     */
    public void RightButtonPress(Object obj) {
        // No button: the sensor stays as it was, and the controls, scrollbar included, are
        // unlocked.
        int  i;
        i = Integer.parseInt(((Component)obj).getName()); 
        switch(i){
                case DI_SENSOR_CHANGE: // センサー変更　いいえ
                case DI_SENSOR_DELETE: // センサー削除　いいえ
                        setOpeEnabled(true);  // テキストフィールドを有効化
                        scrollbarRecord.setEnabled(true);
                        return;
                        
                case 105:       //  測定・通信データいいえ
                case 101:       // 通信データ設定いいえ
                        setOpeEnabled(true);
                        return;
        }
    }

    /**
     * ダイアログのキャンセルが押された場合
     */
    public void selectDialogCancel(Object obj) {
             // Cancel discards the dialog input; the offset cancel also re-enables the scrollbar
             // that pushOffset locked.
             if (obj.equals(mailBasicDialog)){
         mailBasicDialog.setVisible(false);
         setOpeEnabled(true);            // テキストフィールドを有効化
         return;
        } else if (obj.equals(measureOffsetDialog)){
        measureOffsetDialog.setVisible(false);
        scrollbarRecord.setEnabled(true);
        setOpeEnabled(true);  // テキストフィールドを有効化
        }
     }

    /**
     * ダイアログのＯＫが押された場合
     */
    public void selectDialogOK(Object obj) {
            // Mail OK keeps the dialog's data only when its check returns null; otherwise the
            // dialog is disabled and the returned id is shown. Offset OK writes the reading and
            // offset back into the sensor panel that opened the dialog.
            if (obj.equals(mailBasicDialog)){
        Integer mailBasicError = mailBasicDialog.checkSettingsData();
        if (mailBasicError == null) {
            MailBasicInfo = mailBasicDialog.getData();
            mailBasicDialog.setVisible(false);
            setOpeEnabled(true);            // テキストフィールドを有効化
            return;
        }
        mailBasicDialog.setEnabled(false);    // テキストフィールドを無効化
        showDialog(mailBasicError);
        return;
        } else if (obj.equals(measureOffsetDialog)){
            String sensor = measureOffsetDialog.getSensorValue();
            String offset = measureOffsetDialog.getOffset();
            measureMCtPanelE.setSensorValue(sensor, offset);
            measureOffsetDialog.setVisible(false);
            scrollbarRecord.setEnabled(true);
            setOpeEnabled(true);  // テキストフィールドを有効化
        }
    }

    /**
     * ダイアログのエラーが出た場合
     */
    public void selectDialogError(Object obj, int id) {
    
    }

    /**
     * PanelSelectorが押された場合
     * @param obj PanelSelector
     * @param selectNo チェックするパネルの種類
     */
    public void PanelSelectorPress(Object obj, int selectNo) {
        // Keeps comma from being both separator and decimal mark. Choosing the comma separator
        // while the decimal is a comma switches the decimal to dot. Choosing the comma decimal
        // while the separator is a comma switches the separator to semicolon.
        if (obj.equals(panelSelectorCSVSeparator)) {
            if ((selectNo == CSV_SEPARATOR_COMMA_I)
                && (panelSelectorDecimalPoint.getSelectNo() == DECIMAL_POINT_COMMA_I)) {
                panelSelectorDecimalPoint.setSelectNo(DECIMAL_POINT_DOT_I);
            }
        } else if (obj.equals(panelSelectorDecimalPoint)) {
            if ((selectNo == DECIMAL_POINT_COMMA_I)
                && (panelSelectorCSVSeparator.getSelectNo() == CSV_SEPARATOR_COMMA_I)) {
                panelSelectorCSVSeparator.setSelectNo(CSV_SEPARATOR_SEMICOLON_I);
            }
        }
    }

    /**
     * アイテムのステートが変化時の動作定義
     * @param e ItemEventオブジェクト
     */
    public void itemStateChanged(ItemEvent e) {
        // Shows the subject and destination fields of the chosen host and hides the others; with
        // one host, index 0 is always the one shown.
        if (e.getSource().equals(choiceMailType)) {
            int idx = choiceMailType.getSelectedIndex();    // チェックされたアイテム番号を取得
            int hostNo = ((Integer)vectorMailType.elementAt(idx)).intValue();
            for (int i = 0; i < 1; i++) {
                if (i == hostNo) {
                    textFieldMailTitle[hostNo].setVisible(true); // 選択されたアイテムを表示
                } else {
                    textFieldMailTitle[i].setVisible(false);  // 他のアイテムを非表示
                }
            }
            for (int i = 0; i < 1; i++) {
                if (i == hostNo) {
                    for (int j = 0; j < SEND_ADDRESS_MAX; j++) {
                        textFieldSendAddress[hostNo][j].setVisible(true);
                    }
                } else {
                    for (int j = 0; j < SEND_ADDRESS_MAX; j++) {
                        textFieldSendAddress[i][j].setVisible(false); // 他のアイテムを非表示
                    }
                }
            }
        }
    }

    /**
     * （測定）スクロール時の動作定義
     * @param e AdjustmentEventオブジェクト
     */
    public void adjustmentValueChanged(AdjustmentEvent e) {
        // setMeasureData still uses the old IndexNo, so the record being left is saved before the
        // new scrollbar value is shown.
        if (e.getSource().equals(scrollbarRecord)){
          setMeasureData();
          setMeasureRecord(e.getValue());
        }
    }
    /**
     * MeasureMCtPanelInterface.pushOffsetの処理
     */
    public void pushOffset( MeasureMCtPanel panel ){
        // Remembers the panel, locks the controls and scrollbar, and opens the offset dialog in
        // the sensor's value mode with the display decimal mark.
        measureMCtPanelE = panel;
        String kind = panel.getSensor();
        String sensorValue = panel.getSensorValue(); // センサー値
        String offset      = panel.getOffset();      // オフセット値
        int    mode        = getInputMode(kind, TempUnit);    // 入力モード
        setOpeEnabled(false);
        scrollbarRecord.setEnabled(false);
        measureOffsetDialog.show(mode, sensorValue, offset, strDecimalPoint);
    }
      
    /**
     * MeasureMCtPanelInterface.changeSensorの処理
     */
    public void changeSensor( MeasureMCtPanel panel, ClickPanel clickPanel ){
        // Remembers the panel and click panel for the Yes answer, then asks for confirmation with
        // the controls and scrollbar locked.
        measureMCtPanelE = panel;
        this.clickPanel = clickPanel;
        setOpeEnabled(false);
        scrollbarRecord.setEnabled(false);
        showDialog(DI_SENSOR_CHANGE);
    }
    /**
     * MeasureMCtPanelInterface.deleteSensorの処理
     */
    public void deleteSensor( MeasureMCtPanel panel, ClickPanel clickPanel ){
        // Same as changeSensor but with the delete question; LeftButtonPress handles both answers
        // the same way.
        measureMCtPanelE = panel;
        this.clickPanel  = clickPanel;
        setOpeEnabled(false);
        scrollbarRecord.setEnabled(false);
        showDialog(DI_SENSOR_DELETE);
    }
    /**
     * ClickPanelが押された場合
     */
    public void clickPanelPress(Object obj) {
        // Toggles the model of the shown MC: clicking the other type selects it, and clicking the
        // selected type clears it. On an MCt record, a click on MCt stores an empty model and a
        // click on MCp stores MCp. The visible values are saved first, so switching back shows
        // them again.
        setMeasureData();
        int selectNo = panelSelectorMC.getSelectNo();
        String model = "";
        if (obj.equals(clickPanelMCt)) {
            if (selectNo != MCT_I) { model = "MCt"; }
        } else if(obj.equals(clickPanelMCp)) {
            if (selectNo != MCP_I) { model = "MCp"; }
        }
        int ecNo = getEC();
        ((Hashtable)MeasureDataList[ecNo].elementAt(IndexNo[ecNo])).put(MODEL, model);
        setMeasureRecord(IndexNo[ecNo]);
    }
    /**
     * EC用にセレクターの動作定義
     * @param e ActionEventオブジェクト
     */
    public void actionPerformed(ActionEvent e) {
        // Unit selector change: the old slot, still held in EcNo, is saved before dspEC switches
        // to the new one.
        setMeasureData();
        dspEC();
    }
    
}
