/*
 * Builds an AWT peak-cut settings screen: a demand-unit selector with its connection settings,
 * level thresholds and temperature difference, capacity patterns per address for up to four
 * systems, and contact patterns per block. After init, start builds and locks the components and
 * asks the Settings object for kick 701; setXml and setPlcStatus then load the data, and endKick
 * reports the result and unlocks editing. Edits live in arrays indexed by system, address 1-100
 * and block 1-150, which the public getters copy out when the matching permission is set. Buttons
 * lead through numbered dialogs whose handlers start kicks 702-704.
 */
package g50ist;

import g50.apl.AreaGroupRecord;
import g50.apl.AreaRecord;
import g50.apl.BaseRecord;
import g50.apl.CapacityPatternRecord;
import g50.apl.ControlGroup;
import g50.apl.ControlPatternRecord;
import g50.apl.FunctionRecord;
import g50.apl.McNameRecord;
import g50.apl.McRecord;
import g50.apl.MeasureSelf;
import g50.apl.Mnet;
import g50.apl.MnetCommandRecord;
import g50.apl.MnetGroupRecord;
import g50.apl.MnetRecord;
import g50.apl.SystemData;
import g50.parts.AddressPanel;
import g50.parts.AppletDialogInterface;
import g50.parts.ClickPanel;
import g50.parts.ClickPanelInterface;
import g50.parts.EcSelector;
import g50.parts.FigureLimitTextField;
import g50.parts.FineLabel;
import g50.parts.G50Color;
import g50.parts.G50Util;
import g50.parts.ModelUtil;
import g50.parts.NewAppletDialog;
import g50.parts.NewPushPanel;
import g50.parts.PanelSelector;
import g50.parts.PartitionPanel;
import g50.parts.PushPanelInterface;
import g50.parts.SquareFramePanel;

import g50ist.image.ImageManager;

import java.awt.Adjustable;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.ScrollPane;
import java.awt.Scrollbar;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

public class PeakCutSettingsPanel
extends Panel
implements PushPanelInterface, AppletDialogInterface, Runnable,
ItemListener, TextListener, PatternPanelInterface, AdjustmentListener, ClickPanelInterface, ActionListener {

	// 環境設定
	private static final int DEMAND_UNIT_PLC_D_I	 = 0;	// 制御装置：デマンドPLC
	/**
	 * The DEMAND_UNIT_*_I values are the row numbers of panelSelectorDemandUnit. changeDemandUnit
	 * and setDemandUnit translate them to and from the strings PLC_D, PLC_P, MC_P, G50, EXTERNAL,
	 * BACNET and OTHERS, and DEMAND_UNIT_NUM sizes the selector.
	 */
	private static final int DEMAND_UNIT_PLC_P_I	 = 1;	// 制御装置：積算電力PLC
	private static final int DEMAND_UNIT_MC_P_I		 = 2;	// 制御装置：同期ピークカット装置
	private static final int DEMAND_UNIT_G50_I		 = 3;	// 制御装置：G-50
	private static final int DEMAND_UNIT_EXTERNAL_I	 = 4;	// 制御装置：外部装置
	private static final int DEMAND_UNIT_BACNET_I	 = 5;	// 制御装置：BACnetコントローラ
	private static final int DEMAND_UNIT_OTHERS_I	 = 6;	// 制御装置：他方式
	private static final int DEMAND_UNIT_NUM		 = 7;
	/**
	 * The pulse constant is held as an integer in hundredths. With 6 integer digits and 2 decimal
	 * digits the largest entry is 999999.99, stored as 99999999, which is PULSE_UNIT_MAX.
	 */
	private static final int PULSE_UNIT_INTEGRAL_NUM = 6;		// パルス定数整数部桁数
	private static final int PULSE_UNIT_DECIMAL_NUM	 = 2;		// パルス定数小数部桁数
	private static final int PULSE_UNIT_MIN			 = 1;		// パルス定数最小値
	private static final int PULSE_UNIT_MAX			 = 99999999;// パルス定数最大値
	private static final int WHM_NO_MIN				 = 1;		// WHメータ番号最小値
	private static final int WHM_NO_MAX				 = 32;		// WHメータ番号最大値
	private static final int DEMAND_MIN				 = 0;		// デマンド最小値
	private static final int DEMAND_MAX				 = 99999;	// デマンド最大値
	private static final String CHOICE_NONE			 = "--";
	/**
	 * Both lists share positions, and each Fahrenheit entry is twice the Celsius one at the same
	 * index. The choice index alone therefore carries the value, and getLevelValue always answers
	 * with the Celsius string; index 0 is the unselected entry.
	 */
	private static final String[] TEMP_DIFFERENCE_CELSIUS =
		{CHOICE_NONE, "3", "4", "5", "6", "7", "8", "9"};
	private static final String[] TEMP_DIFFERENCE_FAHRENHEIT =
		{CHOICE_NONE, "6", "8", "10", "12", "14", "16", "18"};
	// 接点制御内容
	private static final String NONE = "NONE";
	private static final int NONE_I	= 0;
	private static final String CHANGE_TEMP	= "CHANGE_TEMP";
	private static final int CHANGE_TEMP_I	= 1;
	private static final String CHANGE_MODE	= "CHANGE_MODE";
	private static final int CHANGE_MODE_I	= 2;
	private static final String TURN_OFF	= "TURN_OFF";
	private static final int TURN_OFF_I	= 3;
	/**
	 * The order must match the rows from getMethodSelect and the *_I constants, because
	 * getControlPatternRecord indexes this array with the panel's left selection: 0 none, 1
	 * CHANGE_TEMP, 2 CHANGE_MODE, 3 TURN_OFF.
	 */
	private static final String CONTENTS_SELECT[] = {NONE, CHANGE_TEMP, CHANGE_MODE, TURN_OFF};
	// 圧縮機運転容量
	private static final String PERCENT_100	= "100%";
	private static final String CAPACITY_90	= "CAPACITY_90";
	private static final String PERCENT_90	= "90%";
	private static final int CAPACITY_90_I	= 1;
	private static final String CAPACITY_80	= "CAPACITY_80";
	private static final String PERCENT_80	= "80%";
	private static final int CAPACITY_80_I	= 2;
	private static final String CAPACITY_70	= "CAPACITY_70";
	private static final String PERCENT_70	= "70%";
	private static final int CAPACITY_70_I	= 3;
	private static final String CAPACITY_60	= "CAPACITY_60";
	private static final String PERCENT_60	= "60%";
	private static final int CAPACITY_60_I	= 4;
	private static final String CAPACITY_50	= "CAPACITY_50";
	private static final String PERCENT_50	= "50%";
	private static final int CAPACITY_50_I	= 5;
	/**
	 * CAPACITY_SELECT and PERCENT_SELECT are parallel. The panel shows PERCENT_SELECT, and the
	 * selected index is mapped back through CAPACITY_SELECT, so 100% is stored as NONE and 70%
	 * (index 3) as CAPACITY_70.
	 */
	private static final String CAPACITY_SELECT[] =
		{NONE, CAPACITY_90, CAPACITY_80, CAPACITY_70, CAPACITY_60, CAPACITY_50};
	private static final String PERCENT_SELECT[] =
		{PERCENT_100, PERCENT_90, PERCENT_80, PERCENT_70, PERCENT_60, PERCENT_50};
	// 制御時間
	private static final String TIME_3	= "3";
	private static final int TIME_3_I	= 0;
	private static final String TIME_6	= "6";
	private static final int TIME_6_I	= 1;
	private static final String TIME_9	= "9";
	private static final int TIME_9_I	= 2;
	private static final String TIME_15	= "15";
	private static final int TIME_15_I	= 3;
	private static final String TIME_30	= "30";
	private static final int TIME_30_I	= 4;
	/**
	 * Index order equals the TIME_*_I constants. Records holding any other time string are read
	 * back as TIME_3.
	 */
	private static final String TIME_SELECT[] = {TIME_3, TIME_6, TIME_9, TIME_15, TIME_30};

	// コピー・貼付け状態
	private static final int NO_SELECT	= -1;
	/**
	 * These are the copy/paste marks kept per address and per block. NO_SELECT is also passed to
	 * panelSelectorDemandUnit as "nothing selected", which changeDemandUnit maps to an empty
	 * string.
	 */
	private static final int COPY_SELECT	= 0;
	private static final int PASTE_SELECT	= 1;
	/**
	 * Five digits per level field matches DEMAND_MAX of 99999.
	 */
	private static final int MAX_DIGIT_LVEL_VALUE = 5;
	// 通信
	private static final String RCV_DATA_SHARP		= "#";
	// ﾎﾟｯﾌﾟｱｯﾌﾟ
	private static final int DI_ASK_INIT_POWER		=  1;
	/**
	 * showDialog turns each of these numbers into a message and buttons, and uses the number as
	 * the dialog's name so the button handlers can switch on it. Numbers outside this set, such as
	 * 101-108, are resolved through G50DialogUtil.
	 */
	private static final int DI_ASK_SURE_POWER		=  2;
	private static final int DI_INITIALIZING		=  3;
	private static final int DI_INITIALIZED			=  4;
	private static final int DI_FAILED_INITIALIZED	=  5;
	private static final int DI_ERROR_IP			=  6;
	private static final int DI_ERROR_PULSE			=  7;
	private static final int DI_ASK_INIT_DEMAND		=  8;
	private static final int DI_ASK_SURE_DEMAND		=  9;
	private static final int DI_ERROR_DEMAND		= 10;
	private static final int	DI_PLC_GET_FAILED		= 11;
	private static final int	DI_PLC_SET_FAILED		= 12;
	private static final int	DI_ENTER_IP				= 13;
	private static final int DI_SMALLER_VALUE		= 14;
	private static final int DI_SELECT_WHMETER		= 15;
	private static final int DI_DISABLE_LICENSE		= 16;
	private static final int DI_DISABLE_LICENSE_PLC_GET_FAILED		= 17;
	private static final int DI_DEMAND_UNIT_EXTERNAL= 18;	// デマンド制御装置 選択拒否
	// 機種判別
	private static final String MODEL_UNKNOWN		= "??";
	/**
	 * MODEL_UNKNOWN and MODEL_AIC are compared with field 1 of each MnetGroupRecord in
	 * existUnknown and existAIC.
	 */
	private static final String MODEL_AIC			= "AIC";
	/**
	 * DATA_REQ is the command id that createMnetCommandList queues for each address that existAIC
	 * marks.
	 */
	private static final String DATA_REQ			= "397EF0";
	private static final String RCV_DATA_RES_HD_OP1	= "39FEF0";
	private static final String RCV_DATA_RES_OP3	= "23";
	private static final int MCP_UNIT_MAX			= 4;
	/**
	 * Entry n of UNIT_KEY and entry n of NAME_KEY_I describe the same meter slot. The key's value
	 * must be KWH for the slot to be offered, and NAME_KEY_I gives the McNameRecord field that
	 * holds that slot's name.
	 */
	private static final String UNIT_KEY[] = {"Unit1", "Unit2", "Unit3", "Unit4"};
	private static final int NAME_KEY_I[] = {1, 2, 3, 4};

	// 設定変更対象のModel名
	private String		Model;

	// 環境設定
	private SquareFramePanel	panelDemandUnit;	// 制御装置選択Panel
	private PanelSelector panelSelectorDemandUnit;
	private ClickPanel	clickPanelDemandPLC;
	private ClickPanel	clickPanelPowerPLC;
	private ClickPanel	clickPanelMCp;
	private ClickPanel	clickPanelDemandG50;
	private ClickPanel	clickPanelExternal;
	private ClickPanel	clickPanelBACnet;
	private ClickPanel	clickPanelOtherSystem;
	private FineLabel		labelDemandPlc;			// デマンドPLC
	private NewPushPanel	pushPanelDemandPlcInit;
	private FineLabel		labelPowerPlc;			// 積算電力
	private NewPushPanel	pushPanelPowerPlcInit;
	private Panel		panelIPDemand;	// デマンド制御IP
	private AddressPanel	addressPanelIPDemand;
	/**
	 * Ten address rows are stacked inside panelAdvanceIpA and scrolled by scrollPaneAdvanceIpA.
	 * checkAdvanceIpA scrolls to the first row whose getAddress returns null.
	 */
	private AddressPanel	addressPanelAdvanceIpA[];
	private Panel		panelAdvanceIpA;
	private ScrollPane	scrollPaneAdvanceIpA;
	private Panel		panelIPPowerCount;	// 積算電力　IP_パルス定数
	private AddressPanel	addressPanelIPPowerCount;
	private FigureLimitTextField	textFieldPulseUnitIntegral;
	private FigureLimitTextField	textFieldPulseUnitDecimal;
	/**
	 * Together these pick the WH meter number 1-32, computed as the left index times 16 plus the
	 * right index plus 1.
	 */
	private Choice choiceBordLeft;
	private Choice choiceBordRight;
	private Panel		panelLevelValue;		// レベル設定値
	/**
	 * textFieldLevelValue is indexed 1-4; slot 0 stays null because level 0 is a fixed label.
	 * labelLevelValue[n] shows the upper bound of level n, which is the text of level n+1.
	 */
	private FigureLimitTextField	textFieldLevelValue[];
	private Label labelLevelValue[];
	private SquareFramePanel panelTempDifference;	// 外気温度差
	private Choice choiceTempDifference;
	private Panel		panelMCpAdrs;			// 同期装置　ﾒｰﾀｰｱﾄﾞﾚｽ
	private Choice		choiceMCpAdrs;
	private Vector		MCpAdrsList;			// choiceMCpAdrsの各項目に対応するアドレス文字列
	private Panel		panelIPDemandG50;
	private AddressPanel	addressPanelIPDemandG50;

	// 省エネ装置
	private EcSelector	ecSelector;
	/**
	 * The arrays of 4 are indexed by system number 0-3. Only one set is visible at a time, picked
	 * by dspEC from ecSelector.
	 */
	private SquareFramePanel	panelCapacity[]	= new SquareFramePanel[4];		// 台数制御
	private PatternPanel	patternPanelCapacity[]	= new PatternPanel[4];
	private Scrollbar scrollbarCapacity[]		= new Scrollbar[4];
	private Checkbox		checkboxAllAddress[]	= new Checkbox[4];
	private Panel panelAllAddress[]	= new Panel[4];
	private SquareFramePanel panelControl;			// 接点制御
	private PatternPanel patternPanelControl;
	private Scrollbar scrollbarControl;
	private Checkbox checkboxAllArea;
	private Panel panelAllArea;
	private Panel panelNoArea;				// ブロックなし表示

	private Image imageDemandUnit;
	private Image imageOC;
	private Image imageIC;

	private NewPushPanel	pushPanelGetRequest;
	private NewPushPanel	pushPanelSetRequest;
	private NewAppletDialog appletDialog;

	// Error時に選択状態にする部品群
	private TextField textFieldError;
	/**
	 * checkSettingsData sets one of these two error targets. run gives textFieldError priority and
	 * clears whichever target it focused.
	 */
	private AddressPanel addressPanelError;
	/**
	 * boolUnknownList marks addresses 1-50 whose pattern is kept but not shown. boolUnitList marks
	 * addresses 1-100 that are shown and counted on the scrollbar. Index 0 of both is unused.
	 */
	private boolean boolUnknownList[][] = new boolean[4][101];
	private boolean boolUnitList[][]	= new boolean[4][101];
	/**
	 * Marks blocks 1-150 that have at least one used address; the constructor sizes it to 151.
	 */
	private boolean boolAreaList[];

	private String AreaNameList[];		// 最新表示するために保持
	private String UnitNameList[][] = new String[4][];	// 最新表示するために保持

	// 現在表示しているアドレス
	private int NowAddress[] = new int[4];			// 1 - 100
	/**
	 * A value of 0 means no block exists. setPatternPanelControl then hides the panel, because
	 * boolAreaList[0] is never set.
	 */
	private int NowArea;							// 1 - 150
	// コピー・貼付け状態（NO_SELECT, COPY_SELECT, PASTE_SELECT）
	private int CopyPasteCapacity[][] = new int[4][101];
	/**
	 * CopyPasteControl holds one mark per block. The *Copy fields hold the copied five-level
	 * pattern and are null when nothing is copied, which also disables the paste button.
	 */
	private int CopyPasteControl[];
	private CapacityPatternRecord CapacityPatternCopy[][] = new CapacityPatternRecord[4][];
	private ControlPatternRecord ControlPatternCopy[];

	private ResourceBundle	Resource;

	/**
	 * CapacityPatternList holds the edited patterns as [system][address 1-100][level 0-4], and
	 * ControlPatternList holds them as [block 1-150][level 0-4]. The getters return these arrays.
	 */
	private CapacityPatternRecord CapacityPatternList[][][] =
		new CapacityPatternRecord[4][][];
	private ControlPatternRecord ControlPatternList[][];

	/**
	 * When index 0 is true, a single system is shown without the selector. Otherwise entries 1-3
	 * mark the systems that are present.
	 */
	private boolean ExistEc[];
	private String IPPowerCount;
	/**
	 * Pulse constants in hundredths for meter numbers 1-32. They are valid only for the address in
	 * IPPowerCount, and index 0 is not used.
	 */
	private Integer PulseUnitA[];
	/**
	 * setPlcStatus sets this value and isPlcStatus consumes it once, resetting it to null.
	 */
	private Boolean PlcStatus;
	private String External;
	private FunctionRecord FunctionSaveEnergy;
	private FunctionRecord FunctionPeakCut;
	/**
	 * AvailablePeakCutMethod gates the level values and patterns, and AvailablePeakCutSystem gates
	 * the demand unit and the addresses. Each getter returns null when its flag is false.
	 */
	private boolean AvailablePeakCutMethod	= false;
	private boolean AvailablePeakCutSystem	= false;

	private Settings	Master;
	/**
	 * Becomes true after the first completed kick 701, so later fetch failures pick a different
	 * dialog.
	 */
	private boolean		InitComFlag		= false;
	private G50DialogUtil G50DialogUt;
	/**
	 * Holds the focus thread started by setErrorFocus; run proceeds only on that thread.
	 */
	private Thread		Kick;

	/**
	 * The constructor only sets the size, background, owner and the block-indexed arrays. start
	 * builds the components later, after init has loaded the resource bundle that createComponents
	 * needs.
	 */
	public PeakCutSettingsPanel(int initWidth, int initHeight, Settings s) {
		super();
		setLayout(null);
		setBackground(G50Color.Back);
		setSize(initWidth, initHeight);

		Master	= s;

		imageDemandUnit	= ImageManager.get("power_s.gif");
		imageOC			= ImageManager.get("OC_s.gif");
		imageIC			= ImageManager.get("IC_s.gif");

		// Sized 151 so blocks can be indexed 1-150 directly.
		boolAreaList	= new boolean[151];
		AreaNameList	= new String[151];
		CopyPasteControl= new int[151];
	}

	/**
	 * Must run before start, because createComponents, showDialog and setXml all read Resource and
	 * G50DialogUt.
	 */
	public void init(Locale locale) {
		G50DialogUt = new G50DialogUtil(locale);
		Resource= ResourceBundle.getBundle("g50ist.resource.PeakCut", locale);

	}

	/**
	 * Sets the model, then builds and disables the screen. It derives the permissions and the
	 * system selection, then opens the waiting dialog and starts the first fetch.
	 */
	public void start(
		String user,
		Hashtable auth,
		String mdl,
		String temperatureUnit,
		boolean ExistEc[]
	) {
		// 変数パラメータ
		Model	= mdl;

		G50DialogUt.setModel(Model);

		// For models that SystemData reports as EC or BM, the panel hides itself behind a notice
		// label on the parent and builds no components.
		if (SystemData.isEC(Model) || SystemData.isBM(Model)) {
			// 対象外の機種
			FineLabel l	= new FineLabel(G50DialogUt.msgDISABLE());
			l.setFont(G50DialogUt.fontDISABLE());
			l.setBounds(0 + 50, 50, getSize().width - 50, 30);
			getParent().add(l);
			setVisible(false);
			return;
		}

		createComponents(
			Model,
			temperatureUnit
		);

		setOpeEnabled(false);	// 受信中は全ｺﾝﾎﾟｰﾈﾝﾄをuneditableにする

		// 権限データ
		if("Maintenance".equals(user)) {
			// The Maintenance user gets both permissions. Other users get each one only when auth
			// maps its key to ENABLE, so a missing key leaves the flag false.
			AvailablePeakCutMethod	= true;
			AvailablePeakCutSystem	= true;
		} else {
			// ﾋﾟｰｸｶｯﾄ制御方法
			if("ENABLE".equals(auth.get("PeakCutMethod"))) {
				AvailablePeakCutMethod	= true;
			}
			// ﾋﾟｰｸｶｯﾄ制御装置
			if("ENABLE".equals(auth.get("PeakCutSystem"))) {
				AvailablePeakCutSystem	= true;
			}
		}

		this.ExistEc	= ExistEc;

		// Example: ExistEc {false, false, true, true} makes systems 2 and 3 selectable. Counting
		// down leaves i at 2, the lowest system present; with no system present, i stays 0.
		if(!ExistEc[0]) {
			int i	= 0;
			// 搭載されている系のうち番号の最も小さいものを表示する
			for(int ecno = 3; ecno >= 1; ecno--) {
				// 有効Toggle登録
				ecSelector.setSelectable(ecno, ExistEc[ecno]);
				if(ExistEc[ecno])	i	= ecno;
			}
			ecSelector.setSelected(i);
			ecSelector.setVisible(true);
		} else {
			ecSelector.setVisible(false);
		}

		// 初期設定はＧＥＴﾘｸｴｽﾄ
		showDialog(106);
		// The result comes back through endKick(701), which re-enables editing. Until then, the
		// earlier setOpeEnabled(false) keeps the screen locked.
		Master.startKick(701);

	}

	public void stop() {
	}

	/**
	 * Loads a full set of received values into the controls and the shared pattern arrays. Each
	 * step catches its own RuntimeException, so a control whose input fails to parse is left
	 * cleared or at its previous selection.
	 */
	public void setXml(
		String IPPowerCount0,	// 積算電力
		String IPDemand0,		// ﾃﾞﾏﾝﾄﾞPLC
		String pulseUnit0,		// WHメータ番号
		String demandUnit,		// 制御装置
		String selectedAddress,	// 同期装置ﾒｰﾀｰｱﾄﾞﾚｽ
		String IPDemandG500,	// G-50 IP
		String External,
		String AdvanceIpA[],
		Integer pulseUnitA[],	// 0, 1 - 32	0は予約領域
		String levelValue[],	// 0:外気温度差, 1 - 4:ﾚﾍﾞﾙ設定値
		AreaGroupRecord areaGroup[][],
		AreaRecord area[],
		Vector areaGroupList[][],
		Vector unitCommandList[][],
		Hashtable serviceList[][],
		MnetRecord unit[][],
		Vector groupList[],
		McRecord mcRecord[][],
		McNameRecord mcNameRecord[][],	// 各MCpの名称
		Hashtable mcUnitList[][],
		Hashtable melist,	// MeasureSelf	ﾒｰﾀｰｱﾄﾞﾚｽ名称取得用
		FunctionRecord sFunction,
		FunctionRecord pFunction,
		ControlPatternRecord controlPattern[][],
		CapacityPatternRecord capacityPattern[][][]
	) {
		this.External	= External;
		this.FunctionSaveEnergy	= sFunction;
		this.FunctionPeakCut	= pFunction;

		// setPulseUnitA must come first, because setPulseUnit reads PulseUnitA to fill the two
		// pulse fields.
		setPulseUnitA(IPPowerCount0, pulseUnitA);
		addressPanelIPPowerCount.setAddress(IPPowerCount0);
		setPulseUnit(pulseUnit0);
		if(pulseUnit0 != null) {
			try {
				// Maps meter numbers 1-32 onto the two choices. Meter 20 gives left index 1 and
				// right index 3, which getWhmNo turns back into 1*16+3+1 = 20.
				int pno	= Integer.parseInt(pulseUnit0);	// WHメータ番号
				if(pno >= WHM_NO_MIN && pno <= WHM_NO_MAX) {
					if(pno > 16) {
						choiceBordLeft.select(1);
						choiceBordRight.select(pno - 17);
					} else {
						choiceBordLeft.select(0);
						choiceBordRight.select(pno - 1);
					}
				}
			} catch(RuntimeException e) {
			}
		}

		addressPanelIPDemand.setAddress(IPDemand0);
		// 全アドレスを未入力にする
		for(int i = 0; i < 10; i++)
			addressPanelAdvanceIpA[i].setAddress("");
		// 装置値が有効なものを取り込む
		if(AdvanceIpA != null)	{
			// The rows were cleared first, so a shorter array leaves the remaining rows empty. An
			// index past the array's end throws, and that row is skipped.
			for(int i = 0; i < 10; i++) {
				try {
					addressPanelAdvanceIpA[i].setAddress(AdvanceIpA[i]);
				} catch(RuntimeException e) {
				}
			}
		}

		// 同期装置ﾒｰﾀｰｱﾄﾞﾚｽ
		choiceMCpAdrs.removeAll();
		// choiceMCpAdrs and MCpAdrsList are filled in step, both starting with an empty entry at
		// index 0, so a choice index is also the index of its address string.
		choiceMCpAdrs.add("");
		MCpAdrsList.removeAllElements();
		MCpAdrsList.addElement("");
		String strInternalMC	= Resource.getString("Resource_InternalMC");
		String strAddress	= Resource.getString("Resource_Address");
		int selectedIndex	= 0;
		// 内部KWH 対応
		if(melist != null) {
			// Internal meter slots are listed as 00-1 to 00-4. Each is labelled with the internal
			// name and slot number, plus the configured name when it is non-empty.
			String[] muk	= new String[] {"Unit1", "Unit2", "Unit3", "Unit4"};
			String	ia, ma, n;
			for(int cnt = 0; cnt < muk.length; cnt++) {
				// 内部MCではKWHのみ入れる
				if(!"KWH".equals((String)melist.get(muk[cnt])))	continue;
				ia	= "00-" + (cnt + 1);
				ma	= strInternalMC + (cnt + 1);
				n	= (String)melist.get(MeasureSelf.NAME_ALL[cnt]);
				if(n != null && !"".equals(n))
					ma	+= " " + n;
				choiceMCpAdrs.add(ma);
				// selectedIndex is taken before addElement, so it equals the index the new entry
				// will occupy.
				if(ia.equals(selectedAddress))  selectedIndex	= MCpAdrsList.size();
				MCpAdrsList.addElement(ia);
			}
		}

		String ia;
		String ma;
		String n;
		String prefix;
		// External meters from system 0 have no prefix, while other systems are prefixed with
		// their number, and addresses below 10 get a leading zero. Address 5, slot 1 in system 2
		// is stored as 2-05-1.
		for(int pc = 0; pc <= 3; pc++) {
			if(mcUnitList[pc] == null)	continue;
			// 系番号があれば前に付ける
			prefix	= "";
			if(pc != 0)	prefix	= pc + "-";
			// Address
			for(int address = 1; address <= 50; address++) {
				if(mcUnitList[pc][address] == null)	continue;
				for(int cnt = 0; cnt < UNIT_KEY.length; cnt++) {
					if(!"KWH".equals((String)mcUnitList[pc][address].get(UNIT_KEY[cnt])))	continue;
					ia	= address + "-" + (cnt + 1);
					if(address < 10)	ia	= "0" + ia;
					ma	= strAddress + prefix + ia;

					try {
						// A missing name record throws, and the label is left without a name.
						n	= mcNameRecord[pc][address].getValue(NAME_KEY_I[cnt]).toString();
						if(!"".equals(n))	ma	+= " " + n;
					} catch(RuntimeException e) {
					}
					choiceMCpAdrs.add(ma);
					ia	= prefix + ia;
					if(ia.equals(selectedAddress))	selectedIndex	= MCpAdrsList.size();
					MCpAdrsList.addElement(ia);
				}
			}
		}
		// When no entry matched the received address, the choice keeps its first, empty item.
		if(selectedIndex > 0)
			choiceMCpAdrs.select(selectedIndex);

		addressPanelIPDemandG50.setAddress(IPDemandG500);
		// levelValue[0] is matched against the Celsius list. The index is applied even when the
		// choice shows Fahrenheit, since both lists share positions.
		if(levelValue != null) {
			try {
				// 初期値は未選択
				choiceTempDifference.select(CHOICE_NONE);
				for(int i = 0; i < TEMP_DIFFERENCE_CELSIUS.length; i++) {
					if(TEMP_DIFFERENCE_CELSIUS[i].equals(levelValue[0])) {
						choiceTempDifference.select(i);
						break;
					}
				}
			} catch(RuntimeException e) {
			}
			// Each level field and the upper-bound label of the level below it are set together. A
			// short array leaves both empty.
			for(int i = 1; i <= 4; i++) {
				textFieldLevelValue[i].setText("");
				labelLevelValue[i - 1].setText("");
				try {
					textFieldLevelValue[i].setText(levelValue[i]);
					labelLevelValue[i - 1].setText(levelValue[i]);
				} catch(RuntimeException e) {
				}
			}
		}
		// setDemandUnit runs before layoutDemandUnit, so the BACnet row and panel visibility match
		// the received unit. The pattern panels are rebuilt last.
		setDemandUnit(demandUnit);
		layoutDemandUnit(Model, demandUnit);
		setPanelCapacity(
			capacityPattern,
			areaGroupList,
			unitCommandList,
			serviceList,
			unit,
			groupList
		);
		setPanelControl(
			controlPattern,
			areaGroup,
			area,
			areaGroupList
		);

	}

	// 積算電力IPとWHメータ毎のパルス定数を保持
	private void setPulseUnitA(String strip, Integer[] pulsea)	{
		// Keeps the IP that the pulse constants belong to, rewritten from its parsed parts so
		// later string comparisons in itemStateChanged and endKick match; if parsing throws, the
		// raw text is kept. The array is cloned so this panel holds its own copy of the slots.
		IPPowerCount	= strip;
		if(strip != null && !"".equals(strip)) {
			try {
				// 表現統一の為処理する
				short	ipAdrsA[]	= AddressPanel.parseIpAdrs(strip);
				IPPowerCount	= Short.toString(ipAdrsA[0]);
				for(int i = 1; i < 4; i++)
					IPPowerCount	+= "." + Short.toString(ipAdrsA[i]);
			} catch(RuntimeException e) {
			}
		}
		if(pulsea == null) {
			PulseUnitA	= null;
			return;
		}
		PulseUnitA	= (Integer[])pulsea.clone();
	}

	// WHメータ番号(1 - 32)のパルス定数を整数部・小数部に表示
	private void setPulseUnit(String strWhm)	{
		// Clears both fields first, then fills them only for a valid meter number whose stored
		// constant is in range. Example: 150 gives 1 and 50, 33 gives 0 and 33, and 2 gives 0 and
		// 02. A null argument or a null PulseUnitA throws and is caught, leaving the fields empty.
		textFieldPulseUnitIntegral.setText("");
		textFieldPulseUnitDecimal.setText("");
		try {
			int pno	= Integer.parseInt(strWhm);	// WHメータ番号
			if(pno < WHM_NO_MIN || pno > WHM_NO_MAX)	return;
			int value	= PulseUnitA[pno];
			if(value < PULSE_UNIT_MIN || value > PULSE_UNIT_MAX)	return;
			int ip	= value / 100;		// 33 => 0.33
			int dp	= value - ip * 100;	// 33 => 33, 2 => 2
			textFieldPulseUnitIntegral.setText(Integer.toString(ip));
			strWhm	= Integer.toString(dp);
			if(strWhm.length() == 1)
				strWhm	= "0" + strWhm;
			textFieldPulseUnitDecimal.setText(strWhm);
		} catch(RuntimeException e) {
		}
	}

	// デマンド制御装置表示部位
	private void setDemandUnit(String demandUnit)	{
		// 全装置非表示処理
		labelDemandPlc.setVisible(true);
		// Every optional panel is hidden first, then the selected unit's panels are shown. The
		// getters and checkSettingsData use these visibility states to decide which values apply,
		// and a hidden panel's value is returned as an empty string. When a PLC row is selected,
		// its descriptive label is swapped for an Initialize button.
		pushPanelDemandPlcInit.setVisible(false);
		labelPowerPlc.setVisible(true);
		pushPanelPowerPlcInit.setVisible(false);
		panelIPDemand.setVisible(false);
		panelIPPowerCount.setVisible(false);
		panelLevelValue.setVisible(false);
		panelMCpAdrs.setVisible(false);
		panelIPDemandG50.setVisible(false);
		panelTempDifference.setVisible(false);

		// 選択装置表示
		if("PLC_D".equals(demandUnit)) {
			labelDemandPlc.setVisible(false);
			pushPanelDemandPlcInit.setVisible(true);
			panelIPDemand.setVisible(true);
			// panelTempDifference moves with the unit. It sits beside the IP list for the PLC
			// types, and at the top left for units that have no settings of their own.
			panelTempDifference.setLocation(337, 60);
			panelTempDifference.setVisible(true);
			panelSelectorDemandUnit.setSelectNo(DEMAND_UNIT_PLC_D_I);
		} else if("PLC_P".equals(demandUnit)) {
			labelPowerPlc.setVisible(false);
			pushPanelPowerPlcInit.setVisible(true);
			panelIPPowerCount.setVisible(true);
			panelLevelValue.setLocation(0, 53);
			panelLevelValue.setVisible(true);
			panelTempDifference.setLocation(337, 60);
			panelTempDifference.setVisible(true);
			panelSelectorDemandUnit.setSelectNo(DEMAND_UNIT_PLC_P_I);
		} else if("MC_P".equals(demandUnit)) {
			panelLevelValue.setLocation(0, 33);
			panelLevelValue.setVisible(true);
			panelMCpAdrs.setVisible(true);
			panelTempDifference.setLocation(337, 33);
			panelTempDifference.setVisible(true);
			panelSelectorDemandUnit.setSelectNo(DEMAND_UNIT_MC_P_I);
		} else if("G50".equals(demandUnit)) {
			panelIPDemandG50.setVisible(true);
			panelTempDifference.setLocation(10, 60);
			panelTempDifference.setVisible(true);
			panelSelectorDemandUnit.setSelectNo(DEMAND_UNIT_G50_I);
		} else if("EXTERNAL".equals(demandUnit)) {
			panelTempDifference.setLocation(10, 5);
			panelTempDifference.setVisible(true);
			panelSelectorDemandUnit.setSelectNo(DEMAND_UNIT_EXTERNAL_I);
		} else if("BACNET".equals(demandUnit)) {
			panelTempDifference.setLocation(10, 5);
			panelTempDifference.setVisible(true);
			panelSelectorDemandUnit.setSelectNo(DEMAND_UNIT_BACNET_I);
		} else if("OTHERS".equals(demandUnit)) {
			panelTempDifference.setLocation(10, 5);
			panelTempDifference.setVisible(true);
			panelSelectorDemandUnit.setSelectNo(DEMAND_UNIT_OTHERS_I);
		} else {
			// Unknown or empty strings clear the selection and leave every optional panel hidden.
			panelSelectorDemandUnit.setSelectNo(NO_SELECT);
		}
	}

	// 接点制御（ブロック 1 - 150）
	private void setPanelControl(
		ControlPatternRecord controlPattern[][],
		AreaGroupRecord unitGroup[][],
		AreaRecord area[],				// ブロック名称
		Vector areaGroupList[][]
	) {
		// Area名称取得
		for(int groupNo = 1; groupNo <= 150; groupNo++) {
			// Block names for 1-150 come from field 1 of each AreaRecord; missing or failing
			// entries become empty strings.
			String n	= null;
			try {
				if(area[groupNo] != null)
					n	= area[groupNo].getValue(1);
			} catch(RuntimeException e) {
			}
			if(n == null) n = "";
			AreaNameList[groupNo]		= n;
		}

		// 使用されているアドレスのAreaGroupRecordのみ残す
		Vector groupList[];
		// Copies an address's group record only when the masked group list for that address is
		// non-empty. ControlGroup.changeAreaGroupList below therefore sees only addresses that are
		// in use.
		AreaGroupRecord buffer[][] =
			new AreaGroupRecord[4][51];
		for(int i = 0; i <= 3; i++) {
			if(areaGroupList[i] == null)	continue;
			if(unitGroup[i] == null)	continue;
			groupList	= ControlGroup.maskDdcMnetGroupList(areaGroupList[i]);
			for(int address = 1; address <= 50; address++) {
				if(groupList[address] == null)	{
					buffer[i][address]	= null;
					continue;
				}
				if(groupList[address].isEmpty())	{
					buffer[i][address]	= null;
					continue;
				}
				// 使われている
				buffer[i][address]	= unitGroup[i][address];
			}
		}
		// buff is indexed by block, and a non-empty entry marks the block as existing.
		Vector buff[] = ControlGroup.changeAreaGroupList(buffer);

		// Recreated on each load. Blocks without a received pattern keep a null row, which
		// setPatternPanelControl shows as none and 3.
		ControlPatternList	= new ControlPatternRecord[151][5];
		NowArea	= 0;
		int actualCount	= 0; // 実在するブロック数
		for(int areaIndex = 1; areaIndex <= 150; areaIndex++) {
			boolAreaList[areaIndex]		= false;
			CopyPasteControl[areaIndex]	= NO_SELECT;
			try {
				if(buff[areaIndex] == null)	continue;
				if(buff[areaIndex].isEmpty())	continue;
				boolAreaList[areaIndex]	= true;
				actualCount++;
				// Each of the five levels is rebuilt from field 2 (type) and field 1 (time).
				// Unknown values are replaced with NONE and 3.
				if(controlPattern[areaIndex] != null) {
					for(int i = 0; i <= 4; i++) {
						String type	= CONTENTS_SELECT[NONE_I];
						String time	= TIME_SELECT[TIME_3_I];
						try {
							BaseRecord controlRecord	= controlPattern[areaIndex][i];
							type	= controlRecord.getValue(2);
							time	= controlRecord.getValue(1);
							if(!TURN_OFF.equals(type)
							&& !CHANGE_MODE.equals(type)
							&& !CHANGE_TEMP.equals(type))
								type	= CONTENTS_SELECT[NONE_I];
							if(!TIME_3.equals(time)
							&& !TIME_6.equals(time)
							&& !TIME_9.equals(time)
							&& !TIME_15.equals(time)
							&& !TIME_30.equals(time))
								time	= TIME_SELECT[TIME_3_I];
						} catch(RuntimeException e) {
						}
						ControlPatternList[areaIndex][i]	= new ControlPatternRecord(
							Integer.toString(i),
							time,
							type
						);
					}
				}
				// 初表示は最初のブロック
				if(actualCount == 1)	NowArea	= areaIndex;
			} catch(RuntimeException e) {
				continue;
			}
		}
		// The scrollbar values run from 1 to actualCount: value 1, visible 1, minimum 1, maximum
		// actualCount+1. With 3 blocks the user can pick 1, 2 or 3, which adjustmentValueChanged
		// maps to the nth existing block.
		scrollbarControl.setValues(1, 1, 1, actualCount + 1);
		patternPanelControl.setCopyVisible(true);
		patternPanelControl.setPasteVisible(true);

		setPatternPanelControl();
		checkboxAllArea.setState(false);
		// 実ｸﾞﾙｰﾌﾟがあるか
		if(actualCount == 0) { // ラベル表示
			// With no blocks, the batch checkbox is hidden and the message panel is shown instead.
			checkboxAllArea.setVisible(false);
			panelNoArea.setVisible(true);

		} else {	// 全てのグループ操作するか
			checkboxAllArea.setVisible(true);
			panelNoArea.setVisible(false);
		}
	}

	/**
	 * Shows the pattern of NowArea, or hides the panel and scrollbar when that block does not
	 * exist, including NowArea 0. Missing records show as none and 3.
	 */
	private void setPatternPanelControl() {
		PatternPanel pp	= patternPanelControl;
		int groupNo	= NowArea;
		try {
			if(!boolAreaList[groupNo]) {
				pp.setVisible(false);
				scrollbarControl.setVisible(false);
				return;
			}
			pp.setTitle(" " + Resource.getString("Resource_Block") + " " + Integer.toString(groupNo) + " " + AreaNameList[groupNo]);

			ControlPatternRecord controlRecord[]	= ControlPatternList[groupNo];
			for(int i = 0; i <= 4; i++) {
				String type	= CONTENTS_SELECT[NONE_I];
				String time	= TIME_SELECT[TIME_3_I];
				try {
					BaseRecord cr	= controlRecord[i];
					type	= cr.getValue(2);
					time	= cr.getValue(1);
				} catch(RuntimeException e) {
				}
				if(TURN_OFF.equals(type))		pp.setLeftSelect(i, TURN_OFF_I);
				else if(CHANGE_MODE.equals(type))pp.setLeftSelect(i, CHANGE_MODE_I);
				else if(CHANGE_TEMP.equals(type))pp.setLeftSelect(i, CHANGE_TEMP_I);
				else									pp.setLeftSelect(i, NONE_I);
				if(TIME_3.equals(time))			pp.setRightSelect(i, TIME_3_I);
				else if(TIME_6.equals(time))	pp.setRightSelect(i, TIME_6_I);
				else if(TIME_9.equals(time))	pp.setRightSelect(i, TIME_9_I);
				else if(TIME_15.equals(time))		pp.setRightSelect(i, TIME_15_I);
				else if(TIME_30.equals(time))	pp.setRightSelect(i, TIME_30_I);
				else									pp.setRightSelect(i, TIME_3_I);
			}

			// Restores the copy/paste buttons for this block. The copied block shows Copy pressed,
			// a block just pasted shows Paste pressed, and any other block can paste only while a
			// copied pattern is held.
			switch(CopyPasteControl[groupNo]) {
			case NO_SELECT:
				if(ControlPatternCopy == null) {
					pp.setCopySelect(false);
					pp.setPasteSelect(false);
					pp.setPasteEnabled(false);
				} else {
					pp.setCopySelect(false);
					pp.setPasteSelect(false);
					pp.setPasteEnabled(true);
				}
				break;
			case COPY_SELECT:
				pp.setCopySelect(true);
				pp.setPasteSelect(false);
				pp.setPasteEnabled(false);
				break;
			case PASTE_SELECT:
				pp.setCopySelect(false);
				pp.setPasteSelect(true);
				pp.setPasteEnabled(false);
				break;
			default:
				break;
			}

			pp.setVisible(true);
			scrollbarControl.setVisible(true);
		} catch(RuntimeException e) {
		}
	}

	// 台数制御（アドレス 1 - 50:室外機, 51 - 100:参照システム）
	private void setPanelCapacity(
		CapacityPatternRecord capacityPattern[][][],
		Vector unitGroupList[][],
		Vector unitCommandList[][],
		Hashtable serviceList[][],
		MnetRecord unit[][],
		Vector groupList[]
	) {
		// For each system, builds the name list, the per-address patterns and the visible-address
		// flags, then resets the scrollbar and batch checkbox before dspEC picks the shown system.
		for(int pc = 0; pc <= 3; pc++) {
			UnitNameList[pc]	= new String[101];
			// Names are set at the address in the group record's field 3, taking field 1 of the
			// MnetRecord at the loop address.
			if(unitGroupList[pc] != null) {
				Enumeration list;
				int adrs;
				for(int address = 1; address <= 50; address++) {
					try {
						list	= unitGroupList[pc][address].elements();
						while(list.hasMoreElements()) {
							try {
								MnetGroupRecord mnetGroup	= (MnetGroupRecord)list.nextElement();
								adrs	= Integer.parseInt(mnetGroup.getValue(3));
								if(adrs < 1 || adrs > 50)	continue;
								UnitNameList[pc][adrs]	= unit[pc][address].getValue(1);
							} catch(RuntimeException e) {
							}
						}
					} catch(RuntimeException e) {
					}
				}
			}
			// Addresses without a name get an empty string, so titles never print null.
			for(int adrs = 1; adrs <= 100; adrs++) {
				if(UnitNameList[pc][adrs] == null)
					UnitNameList[pc][adrs]	= "";
			}

			CapacityPatternList[pc]	= new CapacityPatternRecord[101][];
			NowAddress[pc]	= 0;

			boolean unknown[]	= existUnknown(unitGroupList[pc]);
			boolean AIC[]		= existAIC(unitGroupList[pc]);
			// referenceList is indexed 1-50 for addresses 51-100.
			Vector referenceList[]	= Mnet.changeRefSystemList(groupList[pc]);
			int actualCount	= 0; // 実在するアドレス数
			for(int adrs = 1; adrs <= 100; adrs++) {
				CapacityPatternList[pc][adrs]	= new CapacityPatternRecord[5];
				boolUnknownList[pc][adrs]	= false;
				boolUnitList[pc][adrs]		= false;
				CopyPasteCapacity[pc][adrs]	= NO_SELECT;

				try {
					// Among addresses 1-50, only those with a TRUE result from jgInverter are
					// shown. Those with FALSE or null are dropped, except unknown-model addresses
					// and AIC addresses that could not be judged. For those, the received patterns
					// are cloned and flagged in boolUnknownList, so getCapacityPatternList returns
					// them unchanged.
					if(adrs >= 1 && adrs <= 50) {
						Boolean jg;
						boolean jgFlag	= false;	// jg判定済み
						boolean jgJudge	= false;
						jg	= jgInverter(AIC, unitCommandList, serviceList, pc, adrs);
						if(jg != null) {
							jgFlag	= true;
							jgJudge	= jg.booleanValue();
						}
						if(!jgJudge) {
							// 機種不明、または未判定のAICは設定値のみ保持する
							if(!unknown[adrs] && !(AIC[adrs] && !jgFlag))	continue;
							boolUnknownList[pc][adrs]	= true;
							if(capacityPattern[pc] != null) {
								if(capacityPattern[pc][adrs] != null) {
									CapacityPatternList[pc][adrs] = (CapacityPatternRecord[])capacityPattern[pc][adrs].clone();
								}
							}
							continue;
						}
					} else {
						// 参照システムになければ対象外
						if(referenceList[adrs - 50] == null)	continue;
						if(referenceList[adrs - 50].isEmpty())	continue;
					}
					// 存在するAddressのみ
					boolUnitList[pc][adrs]	= true;
					actualCount++;
					// Shown addresses are normalized the same way as blocks: an unknown type
					// becomes NONE and an unknown time becomes 3.
					if(capacityPattern[pc] != null)	{
						if(capacityPattern[pc][adrs] != null) {
							for(int i = 0; i <= 4; i++) {
								String type	= CAPACITY_SELECT[NONE_I];
								String time	= TIME_SELECT[TIME_3_I];
								try {
									BaseRecord cr	= capacityPattern[pc][adrs][i];
									type	= cr.getValue(2);
									time	= cr.getValue(1);
									if(!CAPACITY_50.equals(type)
									&& !CAPACITY_60.equals(type)
									&& !CAPACITY_70.equals(type)
									&& !CAPACITY_80.equals(type)
									&& !CAPACITY_90.equals(type))
										type	= CAPACITY_SELECT[NONE_I];
									if(!TIME_3.equals(time)
									&& !TIME_6.equals(time)
									&& !TIME_9.equals(time)
									&& !TIME_15.equals(time)
									&& !TIME_30.equals(time))
										time	= TIME_SELECT[TIME_3_I];
								} catch(RuntimeException e) {
								}
								CapacityPatternList[pc][adrs][i]	= new CapacityPatternRecord(
									Integer.toString(i),
									time,
									type
								);
							}
						}
					}
					// 初表示は最初のアドレス
					if(actualCount == 1)	NowAddress[pc]	= adrs;
				} catch(RuntimeException e) {
					continue;
				}
			}
			// Uses the same 1-to-count scrollbar range as the block panel.
			scrollbarCapacity[pc].setValues(1, 1, 1, actualCount + 1);
			patternPanelCapacity[pc].setCopyVisible(true);
			patternPanelCapacity[pc].setPasteVisible(true);
			setPatternPanelCapacity(pc);
			checkboxAllAddress[pc].setState(false);
			if(actualCount == 0) {
				checkboxAllAddress[pc].setVisible(false);
			} else {
				checkboxAllAddress[pc].setVisible(true);
			}
		}
		// 切り替え表示
		dspEC();
	}

	// jgないとき/判定不能時はnull
	private static Boolean jgInverter(
		boolean[] existAIC,
		Vector unitCommand[][],
		Hashtable serviceList[][],
		int pc,
		int adrs
	) {
		// MnetCommandによる判定は使用していない
		if(false) {
			return jgInverter(existAIC, unitCommand, pc, adrs);
		}
		// The result comes from the AICCapacitySW service value.
		return jgInverter(existAIC, serviceList, pc, adrs);
	}

	private static Boolean jgInverter(
		boolean[] existAIC,
		Vector unitCommand[][],
		int pc,
		int adrs
	) {
		Boolean jgInverter	= null;
		try {
			if(!existAIC[adrs])	return jgInverter;
			Vector mnetCommandList	= unitCommand[pc][adrs];
			if(mnetCommandList == null)	return jgInverter;
			String acId;
			String rcvStr;
			Enumeration list	= mnetCommandList.elements();
			while(list.hasMoreElements()) {
				try {
					BaseRecord command	= (MnetCommandRecord)list.nextElement();
					acId	= command.getValue(0);
					rcvStr	= command.getValue(1);

					if(DATA_REQ.equals(acId) && rcvStr != null) {
						if(rcvStr.startsWith(RCV_DATA_SHARP))	continue;
						jgInverter	= Boolean.FALSE;
						String headID		= rcvStr.substring(0, RCV_DATA_RES_HD_OP1.length());
						String opCode1	= rcvStr.substring(8, 8 + RCV_DATA_RES_OP3.length());
						if(RCV_DATA_RES_HD_OP1.equals(headID) && RCV_DATA_RES_OP3.equals(opCode1)) {
							jgInverter	= Boolean.TRUE;
							break;
						}
					}
				} catch(RuntimeException e) {
				}
			}
		} catch(RuntimeException e) {
		}
		return jgInverter;
	}

	private static Boolean jgInverter(
		boolean[] existAIC,
		Hashtable serviceList[][],
		int pc,
		int adrs
	) {
		// Returns null when the address is not AIC or has no service data, TRUE when AICCapacitySW
		// is ENABLE, and FALSE for any other value, including a missing one.
		Boolean jgInverter	= null;
		try {
			if(!existAIC[adrs])	return jgInverter;
			Hashtable serviceData	= serviceList[pc][adrs];
			if(serviceData == null)	return jgInverter;
			String acId	= (String)serviceData.get("AICCapacitySW");
			if(isAICCapacitrySW(acId))	jgInverter	= Boolean.TRUE;
			else						jgInverter	= Boolean.FALSE;
		} catch(RuntimeException e) {
		}
		return jgInverter;
	}

	/**
	 * ENABLE is the only value that yields true.
	 */
	private static boolean isAICCapacitrySW(String jgValue)	{
		if("ENABLE".equals(jgValue))	return true;
		if("DISABLE".equals(jgValue))	return false;
		// 不明な場合には能力制御を無効にします。
		return false;
	}

	/**
	 * Counterpart of setPatternPanelControl for the selected system's NowAddress. It hides the
	 * panel for a missing address; otherwise it maps the stored type and time onto the choice
	 * indices and restores the copy/paste buttons.
	 */
	private void setPatternPanelCapacity(int pc)	{
		PatternPanel pp	= patternPanelCapacity[pc];
		int adrs	= NowAddress[pc];	// 1 - 100
		try {
			if(!boolUnitList[pc][adrs]) {
				pp.setVisible(false);
				scrollbarCapacity[pc].setVisible(false);
				return;
			}
			pp.setTitle(" " + Resource.getString("Resource_Address") + " " + Integer.toString(adrs) + " " + UnitNameList[pc][adrs]);

			CapacityPatternRecord[][] buffer	= CapacityPatternList[pc];
			CapacityPatternRecord cRecord[]		= buffer[adrs];
			for(int i = 0; i <= 4; i++) {
				String type	= CAPACITY_SELECT[NONE_I];
				String time	= TIME_SELECT[TIME_3_I];
				try {
					BaseRecord cr	= cRecord[i];
					type	= cr.getValue(2);
					time	= cr.getValue(1);
				} catch(RuntimeException e) {
				}
				// Type strings map onto the PERCENT_SELECT rows: CAPACITY_50 is row 5, and
				// anything else is row 0, shown as 100%.
				if(CAPACITY_50.equals(type))		pp.setLeftSelect(i, (CAPACITY_50_I));
				else if(CAPACITY_60.equals(type))	pp.setLeftSelect(i, (CAPACITY_60_I));
				else if(CAPACITY_70.equals(type))	pp.setLeftSelect(i, (CAPACITY_70_I));
				else if(CAPACITY_80.equals(type))	pp.setLeftSelect(i, (CAPACITY_80_I));
				else if(CAPACITY_90.equals(type))	pp.setLeftSelect(i, (CAPACITY_90_I));
				else  							pp.setLeftSelect(i, (NONE_I));
				if(TIME_3.equals(time))		pp.setRightSelect(i, (TIME_3_I));
				else if(TIME_6.equals(time))		pp.setRightSelect(i, (TIME_6_I));
				else if(TIME_9.equals(time))		pp.setRightSelect(i, (TIME_9_I));
				else if(TIME_15.equals(time))		pp.setRightSelect(i, (TIME_15_I));
				else if(TIME_30.equals(time))		pp.setRightSelect(i, (TIME_30_I));
				else								pp.setRightSelect(i, (TIME_3_I));
			}

			switch(CopyPasteCapacity[pc][adrs]) {
			case NO_SELECT:
				if(CapacityPatternCopy[pc] == null) {
					pp.setCopySelect(false);
					pp.setPasteSelect(false);
					pp.setPasteEnabled(false);
				} else {
					pp.setCopySelect(false);
					pp.setPasteSelect(false);
					pp.setPasteEnabled(true);
				}
				break;
			case COPY_SELECT:
				pp.setCopySelect(true);
				pp.setPasteSelect(false);
				pp.setPasteEnabled(false);
				break;
			case PASTE_SELECT:
				pp.setCopySelect(false);
				pp.setPasteSelect(true);
				pp.setPasteEnabled(false);
				break;
			default:
				break;
			}
			pp.setVisible(true);
			scrollbarCapacity[pc].setVisible(true);
		} catch(RuntimeException e) {
		}
	}

	// 機種不明のアドレス
	private static boolean[] existUnknown(Vector groupList[]) {
		// Marks an address 1-50 when field 3 of a group record names it and that record's field 1
		// is MODEL_UNKNOWN. The loop address is only the bucket being read, and out-of-range or
		// unparsable entries are skipped.
		boolean exist[]	= new boolean[51];
		String add;
		int adrs;
		for(int address = 1; address <= 50; address++) {
			try {
				Vector mnetGroupList	= groupList[address];
				if(mnetGroupList == null)	continue;
				Enumeration list	= mnetGroupList.elements();
				while(list.hasMoreElements()) {
					try {
						MnetGroupRecord mg	= (MnetGroupRecord)list.nextElement();
						add	= mg.getValue(3);
						adrs	= Integer.parseInt(add);
						if(adrs < 1 || adrs > 50)	continue;
						if(MODEL_UNKNOWN.equals(mg.getValue(1)))	exist[adrs]	= true;
					} catch(RuntimeException e) {
					}
				}
			} catch(RuntimeException e) {
			}
		}
		return exist;
	}

	/**
	 * The next endKick reads this value once; a null value there counts as normal.
	 */
	public void setPlcStatus(Boolean plcStatus) {
		PlcStatus	= plcStatus;
	}

	/*****************************************************************
		public method
	*****************************************************************/
	public static Vector[] createMnetCommandList(Vector groupList[])	{
		// For each address that existAIC marks, builds a one-item list holding a DATA_REQ command
		// with "*" as its data. All other slots stay null.
		Vector plcJgMnetCommandList[]	= new Vector[51];
		boolean flag[]	= existAIC(groupList);
		for(int address = 1; address <= 50; address++) {
			if(!flag[address])	continue;
			if(plcJgMnetCommandList[address] == null)
				plcJgMnetCommandList[address]	= new Vector();
			MnetCommandRecord command	= new MnetCommandRecord(DATA_REQ, "*");
			plcJgMnetCommandList[address].addElement(command);
		}
		return plcJgMnetCommandList;
	}

	public static boolean[] existAIC(Vector groupList[]) {
		// Runs the same scan as existUnknown, but matches MODEL_AIC.
		boolean exist[]	= new boolean[51];
		for(int address = 1; address <= 50; address++) {
			try {
				Vector mnetGroupList	= groupList[address];
				if(mnetGroupList == null)	continue;
				Enumeration list	= mnetGroupList.elements();
				while(list.hasMoreElements()) {
					try {
						MnetGroupRecord mg	= (MnetGroupRecord)list.nextElement();
						String add	= mg.getValue(3);
						int adrs	= Integer.parseInt(add);
						if(adrs < 1 || adrs > 50)	continue;
						if(MODEL_AIC.equals(mg.getValue(1)))	exist[adrs]	= true;
					} catch(RuntimeException e) {
					}
				}
			} catch(RuntimeException e) {
			}
		}
		return exist;
	}

	// 1 - 50
	public static boolean[] existAddress(McRecord mcRecord[]) {
		// True for addresses 1-50 whose McRecord field 1 equals MCp.
		boolean exist[]	= new boolean[51];
		for(int address = 1; address <= 50; address++) {
			try {
				if(mcRecord[address] == null)	continue;
				if("MCp".equals(mcRecord[address].getValue(1)))	exist[address]	= true;
			} catch(RuntimeException e) {
			}
		}
		return exist;
	}

	public String[] getAdvanceIpA() {
		// Returns all ten rows as AddressPanel reports them, which may include empty strings.
		// Returns null without the system permission.
		if(AvailablePeakCutSystem) {
			String advanceIpA[]	= new String[10];
			for(int i = 0; i < 10; i++)
				advanceIpA[i]	= addressPanelAdvanceIpA[i].getAddress();
			return advanceIpA;
		}
		return null;
	}

	// 1 - 100
	public CapacityPatternRecord[][] getCapacityPatternList(int pc) {
		// Returns null without the method permission, or for a system not in use: only system 0
		// when ExistEc[0] is true, otherwise only the present systems 1-3. It also returns null
		// when no address is visible.
		if(!AvailablePeakCutMethod)	return null;
		if(ExistEc[0]) {
			if(pc != 0)	return null;
		} else {
			if(pc == 0)	return null;
			if(!ExistEc[pc])				return null;
		}
		CapacityPatternRecord bCapacityPattern[][] =
			new CapacityPatternRecord[101][];
		boolean flag	= false;

		// Visible and kept-hidden addresses get a clone of their stored row. Every other address
		// gets a fresh row of five nulls, so no row for addresses 1-100 is null.
		for(int address = 1; address <= 100; address++) {
			CapacityPatternRecord cRecord[] =
				new CapacityPatternRecord[5];
			try {
				if(boolUnitList[pc][address]) {
					flag	= true;
					if(CapacityPatternList[pc][address] != null)
						cRecord	= (CapacityPatternRecord[])CapacityPatternList[pc][address].clone();
				} else if(boolUnknownList[pc][address]) {
					if(CapacityPatternList[pc][address] != null)
						cRecord	= (CapacityPatternRecord[])CapacityPatternList[pc][address].clone();
				}
			} catch(RuntimeException e) {
			}
			bCapacityPattern[address]	= cRecord;
		}
		if(flag)	return bCapacityPattern;
		return null;
	}

	// 1 - 150
	public ControlPatternRecord[][] getControlPatternList() {
		if(!AvailablePeakCutMethod)	return null;
		ControlPatternRecord bControlPattern[][] =
			new ControlPatternRecord[151][];
		// Row 0 gets an empty five-slot row. Rows 1-150 are cloned for existing blocks or left
		// empty, so no row is null.
		bControlPattern[0]	= new ControlPatternRecord[5];
		for(int areaIndex = 1; areaIndex <= 150; areaIndex++) {
			ControlPatternRecord controlRecord[] =
				new ControlPatternRecord[5];
			try {
				if(boolAreaList[areaIndex]) {
					if(ControlPatternList[areaIndex] != null)
						controlRecord	= (ControlPatternRecord[])ControlPatternList[areaIndex].clone();
				}
			} catch(RuntimeException e) {
			}
			bControlPattern[areaIndex]	= controlRecord;
		}
		return bControlPattern;
	}

	public String getDemandUnit() {
		// 選択現在値（制御装置）
		if(!AvailablePeakCutSystem)	return null;
		// Maps the selector row back to the unit string; no selection gives an empty string.
		return changeDemandUnit(panelSelectorDemandUnit.getSelectNo());
	}

	/**
	 * Inverse of the string checks in setDemandUnit. NO_SELECT and any other number return an
	 * empty string.
	 */
	private static String changeDemandUnit(int selectNo) {
		switch(selectNo) {
		case DEMAND_UNIT_PLC_D_I:
			return "PLC_D";
		case DEMAND_UNIT_PLC_P_I:
			return "PLC_P";
		case DEMAND_UNIT_MC_P_I:
			return "MC_P";
		case DEMAND_UNIT_G50_I:
			return "G50";
		case DEMAND_UNIT_EXTERNAL_I:
			return "EXTERNAL";
		case DEMAND_UNIT_BACNET_I:
			return "BACNET";
		case DEMAND_UNIT_OTHERS_I:
			return "OTHERS";
		}
		return "";
	}

	public String getIPDemand() {
		// デマンドPLC制御IP
		if(AvailablePeakCutSystem) {
			// A hidden panel means the selected unit does not use this address, so an empty string
			// is returned instead of the field's leftover text.
			String ip	= "";
			if(panelIPDemand.isVisible()) {
				ip	= addressPanelIPDemand.getAddress();
			}
			return ip;
		}
		return null;
	}

	public String getIPDemandG50() {
		// G-50 IP
		if(AvailablePeakCutSystem) {
			String ip	= "";
			if(panelIPDemandG50.isVisible()) {
				ip	= addressPanelIPDemandG50.getAddress();
			}
			return ip;
		}
		return null;
	}

	public String getIPPowerCount() {
		if(AvailablePeakCutSystem) {
			String ip	= "";
			if(panelIPPowerCount.isVisible()) {
				ip	= addressPanelIPPowerCount.getAddress();
			}
			return ip;
		}
		return null;
	}

	// 0:外気温度差, 1 - 4:ﾚﾍﾞﾙ設定値
	public String[] getLevelValue() {
		if(AvailablePeakCutMethod) {
			// Slot 0 is the temperature difference as its Celsius string, so Fahrenheit index 3
			// ("10") is returned as "5". Slots 1-4 are the level fields reparsed as integers, so
			// "007" becomes "7", and empty or invalid text stays empty.
			String levelValue[] = new String[5];
			// 外気温度差（華氏表示でも摂氏の値で返す）
			String tempdiff	= "";
			if(panelTempDifference.isVisible()) {
				try {
					int index	= choiceTempDifference.getSelectedIndex();
					if(index > 0)	tempdiff	= TEMP_DIFFERENCE_CELSIUS[index];
				} catch(RuntimeException e) {
				}
			}
			levelValue[0] = tempdiff;
			for(int i = 1; i <= 4; i++) {
				levelValue[i] = "";
				if(panelLevelValue.isVisible()) {
					try {
						levelValue[i] = new Integer(textFieldLevelValue[i].getText()).toString();
					} catch(RuntimeException e) {
					}
				}
			}
			return levelValue;
		}
		return null;
	}

	public String getMCpAdrs() {
		// 同期装置ﾒｰﾀｰｱﾄﾞﾚｽ
		if(AvailablePeakCutSystem) {
			// Looks up the address string at the choice's index in MCpAdrsList; index 0 gives an
			// empty string.
			String mcpAddressStr	= "";
			if(panelMCpAdrs.isVisible()) {
				try {
					int index	= choiceMCpAdrs.getSelectedIndex();
					mcpAddressStr	= (String)MCpAdrsList.elementAt(index);
				} catch(RuntimeException e) {
				}
			}
			return mcpAddressStr;
		}
		return null;
	}

	public Integer getPulseUnit() {
		// 0.33 => 33
		// 0.1 => 10
		if(AvailablePeakCutSystem) {
			// Joins the integer text and the padded decimal text and parses the result as
			// hundredths: 1 and 5 give 150, while empty and 33 give 33. Both fields empty gives
			// null, and unparsable text also gives null.
			String ip	= textFieldPulseUnitIntegral.getText();
			String dp	= textFieldPulseUnitDecimal.getText();
			if("".equals(ip) && "".equals(dp)) {
				return null;
			}
			if(dp.length() == 0)	dp	= "00";
			else if(dp.length() == 1)	dp	= dp + "0";
			try {
				return new Integer(ip + dp);
			} catch(RuntimeException e) {
			}
		}
		return null;
	}

	public String getWhmNo() {
		if(AvailablePeakCutSystem) {
			String whmNo	= null;
			// Left 1 and right 15 give 32. Any sum outside 1-32 returns null.
			int index	= choiceBordLeft.getSelectedIndex() * 16 + choiceBordRight.getSelectedIndex() + 1;
			if(index >= WHM_NO_MIN && index <= WHM_NO_MAX)	whmNo	= Integer.toString(index);
			return whmNo;
		}
		return null;
	}

	/**
	 * Called when a started kick finishes. It waits briefly for the screen to repaint, reads and
	 * clears the PLC status, then opens the next dialog for that kick.
	 */
	public void endKick(int kickNo, boolean completed)	{

		// 表示更新のため待つ
		repaintAndSleep();

		boolean plcStatus	= isPlcStatus();
		switch(kickNo) {
		case 701:	// 取得
			// On failure, the dialog depends on whether a fetch has completed before. On success,
			// editing is re-enabled only if a prior fetch completed or a function record reports
			// availability, and the PLC status is normal; otherwise a license dialog is shown.
			if(!completed) {
				if(InitComFlag)	showDialog(107);
				else			showDialog(108);
				return;
			} else if(InitComFlag
			|| FunctionDialogUtil.isAvailable(FunctionSaveEnergy)
			|| FunctionDialogUtil.isAvailable(FunctionPeakCut)){
				if(!plcStatus) {
					showDialog(DI_PLC_GET_FAILED);
				} else {
					appletDialog.setVisible(false);
					setOpeEnabled(true);
				}
			} else {
				if(plcStatus)	showDialog(DI_DISABLE_LICENSE);
				else			showDialog(DI_DISABLE_LICENSE_PLC_GET_FAILED);
			}
			// Set only after a completed fetch, since the failure branch returns first.
			InitComFlag = true;
			return;
		case 702:	// 設定
			if(!completed) {
				showDialog(104);
				return;
			} else if(!plcStatus) {
				showDialog(DI_PLC_SET_FAILED);
				return;
			}
			// 設定したパルス定数を保持
			String ipPowerCount1	= getIPPowerCount();
			Integer pulseUnit1		= getPulseUnit();
			String whmNo1			= getWhmNo();
			if(ipPowerCount1 != null && pulseUnit1 != null && whmNo1 != null) {
				if("".equals(ipPowerCount1)) {
					PulseUnitA	= null;
					IPPowerCount	= ipPowerCount1;
				} else {
					if(PulseUnitA == null || !ipPowerCount1.equals(IPPowerCount)) {
						PulseUnitA	= new Integer[33];
					}
					try {
						PulseUnitA[Integer.parseInt(whmNo1)]	= pulseUnit1;
					} catch(RuntimeException e) {
					}
					IPPowerCount	= ipPowerCount1;
				}
			}
			showDialog(103);
			return;
		case 703:	// デマンドPLC初期化
			if(completed && plcStatus) {
				showDialog(DI_INITIALIZED);
				return;
			}
			showDialog(DI_FAILED_INITIALIZED);
			return;
		case 704:	// 積算電力PLC初期化
			if(!completed || !plcStatus)	{
				showDialog(DI_FAILED_INITIALIZED);
				return;
			}
			// Power PLC initialization resets every meter's constant for the current IP to 100,
			// that is 1.00, and the fields show 1 and 00.
			textFieldPulseUnitIntegral.setText("1");
			textFieldPulseUnitDecimal.setText("00");
			// 当該IPの全パルス定数を1.00に設定
			String ip	= getIPPowerCount();
			if(ip != null && !"".equals(ip)) {
				IPPowerCount	= ip;
				PulseUnitA	= new Integer[33];
				for(int i = 1; i <= 32; i++)
					PulseUnitA[i]	= new Integer(100);
			}
			showDialog(DI_INITIALIZED);
			return;
		default:
			return;
		}
	}

	private void repaintAndSleep()	{
		// Sleeps 300 ms on the calling thread so the repaint is visible before the next dialog
		// opens.
		repaint();
		try {
			Thread.sleep(300);
		} catch(InterruptedException ex) {
		}
	}

	// true = 正常もしくは指定なし、  false = 異常
	private boolean isPlcStatus() {
		// Unboxing a null PlcStatus throws NullPointerException, which is caught so the default
		// true stands. The finally block clears the field, so each status is used only once.
		boolean returnBoolean = true;
		try {
			returnBoolean = PlcStatus;
		} catch(RuntimeException e) {
		} finally {
			PlcStatus = null;
		}
		return returnBoolean;
	}

	/*****************************************************************
		components
	*****************************************************************/
	private void createComponents(
		String model,
		String temperatureUnit
	) {
		int h;
		int x;
		int y;

		// The two main buttons are centred at one quarter and three quarters of the width, along
		// the bottom edge.
		pushPanelGetRequest	= new NewPushPanel(this,
			1, G50DialogUt.msgRefresh(), G50DialogUt.buttonFont(), ImageManager.get("bullet2.gif"));
		x	= getSize().width / 4 - pushPanelGetRequest.getWidth() / 2;
		y	= getSize().height -  pushPanelGetRequest.getHeight();
		pushPanelGetRequest.setLocation(x, y);
		add(pushPanelGetRequest);

		pushPanelSetRequest	= new NewPushPanel(this,
			2, G50DialogUt.msgSaveSettings(), G50DialogUt.buttonFont(), ImageManager.get("bullet2.gif"));
		pushPanelSetRequest.setLocation(
			getSize().width - x - pushPanelSetRequest.getWidth(),
			y);
		add(pushPanelSetRequest);

		appletDialog	= new NewAppletDialog(
			G50DialogUt.fontName(), Font.PLAIN, G50DialogUt.fontSize(),
			getSize().width, 100, this);
		// Added at index 0 so the dialog sits above the other children in z-order.
		add(appletDialog, 0);

		ResourceBundle res	= Resource;
		String fname	= res.getString("Resource_FontName");
		int fsize	= res.getInt("Resource_Label_FontSize");
		Font font	= new Font(fname, Font.PLAIN, fsize);
		FontMetrics fm	= getFontMetrics(font);
		Dimension dim;

		// h is the shared height of the demand-unit and settings frames. The capacity and contact
		// sections start 34 pixels below it.
		h	= 224;
		Component c1	= new FineLabel(res.getString("Resource_SystemSettings"));
		c1.setFont(font);
		c1.setBounds(40, 2, 200, 20);
		add(c1);

		panelDemandUnit	= createDemandUnitPanel(380, h, res, font, model);
		panelDemandUnit.setLocation(10, 25);
		add(panelDemandUnit);

		Component panelSettings	= createSettingsPanel(680, h, res, font, temperatureUnit, model);
		panelSettings.setLocation(388, 25);
		add(panelSettings);

		// 省エネ装置
		y	= h + 34;
		// Selector images are loaded for systems 1-3; row 0 is left null.
		Image cursor[][]	= new Image[4][3];
		String fileCursor[][]	= EcSelector.getImageFiles();
		for(int i = 1; i <= 3; i++) {
			for(int j = 0; j < 3; j++) {
				cursor[i][j]	= ImageManager.get(fileCursor[i][j]);
			}
		}
		ecSelector	= new EcSelector(cursor);
		ecSelector.setLocation(528 - ecSelector.getSize().width, y);
		ecSelector.addActionListener(this);
		add(ecSelector);

		c1	= new FineLabel(res.getString("Resource_OC_Details"));
		c1.setFont(font);
		c1.setBounds(40, y - 2, 485, 20);
		add(c1);

		// All four capacity panels share one location, and dspEC keeps only the selected one
		// visible.
		for(int i = 0; i <= 3; i++) {
			panelCapacity[i]	= createPanelCapacity(i, 515, 166, res);
			panelCapacity[i].setLocation(13, y + 24);
			add(panelCapacity[i]);
		}

		// 一括操作
		String chk	= res.getString("Resource_BatchOperations");
		dim			= G50Util.getTextSize(fm, chk);
		// Each checkbox sits in its own panel, so dspEC and setOpeEnabled can show or disable it
		// per system.
		for(int i = 0; i <= 3; i++) {
			checkboxAllAddress[i]	= new Checkbox();
			checkboxAllAddress[i].setFont(font);
			checkboxAllAddress[i].setLabel(chk);
			checkboxAllAddress[i].setBounds(0, 0,
				dim.width + 15, dim.height);
			checkboxAllAddress[i].addItemListener(this);
			panelAllAddress[i]	= new Panel();
			panelAllAddress[i].setLayout(null);
			panelAllAddress[i].setBounds(23,
				y + 191,
				dim.width + 15, dim.height);
			panelAllAddress[i].add(checkboxAllAddress[i]);
			add(panelAllAddress[i]);
		}

		Component c2	= new FineLabel(res.getString("Resource_IC_Details"));
		c2.setFont(font);
		c2.setBounds(595, y - 2, 465, 20);
		add(c2);

		panelControl	= createPanelControl(515, 166, res, temperatureUnit);
		panelControl.setLocation(550, y + 24);
		add(panelControl);

		chk	= res.getString("Resource_BatchOperations");
		dim	= G50Util.getTextSize(fm, chk);
		checkboxAllArea	= new Checkbox();
		checkboxAllArea.setFont(font);
		checkboxAllArea.setLabel(chk);
		checkboxAllArea.setBounds(0, 0,
			dim.width + 15, dim.height);
		checkboxAllArea.addItemListener(this);
		panelAllArea	= new Panel();
		panelAllArea.setLayout(null);
		panelAllArea.setBounds(560,
			y + 191,
			dim.width + 15, dim.height);
		panelAllArea.add(checkboxAllArea);
		add(panelAllArea);

		Component c3	= new PartitionPanel();
		c3.setBounds(
			2,
			pushPanelSetRequest.getLocation().y - 3,
			getSize().width - 4, 2);
		add(c3);

	}

	// 環境設定
	private SquareFramePanel createDemandUnitPanel(
		int w,
		int h,
		ResourceBundle resource,
		Font font,
		String model
	) {
		SquareFramePanel p	= new SquareFramePanel(w, h);
		// Rows are 32 pixels apart. layoutDemandUnit shifts the last row by this pitch when the
		// BACnet row is hidden or shown.
		int pitch	= 32;	// 装置選択の行間隔
		String[] pressResource	= new String[DEMAND_UNIT_NUM];
		for(int i = 0; i < pressResource.length; i++)
			pressResource[i]	= "";
		// The selector draws only a bullet per row, with empty labels; the clickable rows beside
		// it hold the text. It is disabled, so its selection changes only through setSelectNo
		// calls made by setDemandUnit.
		panelSelectorDemandUnit	= new PanelSelector(false, true,
			pitch, NO_SELECT, pressResource,
			resource.getString("Resource_FontName"), 12,
			ImageManager.get("bullet3.gif"),
			ImageManager.get("bullet3_g.gif"));
		panelSelectorDemandUnit.setBounds(
			9,
			8,
			panelSelectorDemandUnit.getWidth(),
			panelSelectorDemandUnit.getHeight());
		panelSelectorDemandUnit.setEnabled(false);
		p.add(panelSelectorDemandUnit);

		int lx	= 22;
		int tx	= 31;
		int y	= 4;
		int cw	= 356;
		int ch	= 31;
		clickPanelDemandPLC	= new ClickPanel(
			ImageManager.get("PLC_s.gif"),
			0, 6);
		clickPanelDemandPLC.setBounds(lx, y, cw, ch);
		clickPanelDemandPLC.addInterface(this);
		p.add(clickPanelDemandPLC);
		Component c1	= new FineLabel(
			resource.getString("Resource_DemandPLCName"));
		c1.setFont(font);
		c1.setBounds(tx, 0, cw - tx, 14);
		c1.setEnabled(false);
		clickPanelDemandPLC.add(c1);
		// MessageFormat inserts the model-specific device name into the resource text.
		String txt	= new MessageFormat(
			resource.getString("Resource_DemandSequencer"))
			.format(new Object[]{ModelUtil.getDemandPlcName(model)});
		Dimension dim	= G50Util.getTextSize(getFontMetrics(font), txt);
		labelDemandPlc	= new FineLabel(txt);
		labelDemandPlc.setFont(font);
		labelDemandPlc.setBounds(tx, 14, dim.width, 14);
		labelDemandPlc.setEnabled(false);
		clickPanelDemandPLC.add(labelDemandPlc);
		// Hidden until setDemandUnit selects this unit, when it replaces the descriptive label.
		pushPanelDemandPlcInit	= new NewPushPanel(this,
			1, resource.getString("Resource_Initialize"), font, ImageManager.get("bullet2_s.gif"));
		w	= pushPanelDemandPlcInit.getWidth();
		h	= pushPanelDemandPlcInit.getHeight();
		pushPanelDemandPlcInit.setBounds(cw - w - 10,
			14, w, h);
		pushPanelDemandPlcInit.setVisible(false);
		clickPanelDemandPLC.add(pushPanelDemandPlcInit);

		y	+= pitch;
		clickPanelPowerPLC	= new ClickPanel(
			ImageManager.get("PLC_s.gif"),
			0, 6);
		clickPanelPowerPLC.setBounds(lx, y, cw, ch);
		clickPanelPowerPLC.addInterface(this);
		p.add(clickPanelPowerPLC);
		c1	= new FineLabel(resource.getString("Resource_EPowerPLCName"));
		c1.setFont(font);
		c1.setBounds(tx, 0, cw - tx, 14);
		c1.setEnabled(false);
		clickPanelPowerPLC.add(c1);
		txt	= new MessageFormat(
			resource.getString("Resource_EPowerSequencer"))
			.format(new Object[]{ModelUtil.getPowerPlcName(model)});
		dim	= G50Util.getTextSize(getFontMetrics(font), txt);
		labelPowerPlc	= new FineLabel(txt);
		labelPowerPlc.setFont(font);
		labelPowerPlc.setBounds(tx, 14, dim.width, 14);
		labelPowerPlc.setEnabled(false);
		clickPanelPowerPLC.add(labelPowerPlc);
		pushPanelPowerPlcInit	= new NewPushPanel(this,
			1, resource.getString("Resource_Initialize"), font, ImageManager.get("bullet2_s.gif"));
		w	= pushPanelPowerPlcInit.getWidth();
		h	= pushPanelPowerPlcInit.getHeight();
		pushPanelPowerPlcInit.setBounds(cw - w - 10,
			14, w, h);
		pushPanelPowerPlcInit.setVisible(false);
		clickPanelPowerPLC.add(pushPanelPowerPlcInit);

		y	+= pitch;
		clickPanelMCp	= new ClickPanel(
			ImageManager.get("mcp_s.gif"),
			0, 6);
		clickPanelMCp.setBounds(lx, y, cw, ch);
		clickPanelMCp.addInterface(this);
		p.add(clickPanelMCp);
		c1	= new FineLabel(resource.getString("Resource_PIController"));
		c1.setFont(font);
		c1.setBounds(tx, 0, cw - tx, 14);
		c1.setEnabled(false);
		clickPanelMCp.add(c1);
		c1	= new FineLabel(new MessageFormat(
			resource.getString("Resource_PIName"))
			.format(new Object[]{ModelUtil.getMcpName(model)}));
		c1.setFont(font);
		c1.setBounds(tx, 14, cw - tx, 14);
		c1.setEnabled(false);
		clickPanelMCp.add(c1);

		y	+= pitch;
		clickPanelDemandG50	= new ClickPanel(
			ImageManager.get("G-50_s.gif"),
			0, 6);
		clickPanelDemandG50.setBounds(lx, y, cw, ch);
		clickPanelDemandG50.addInterface(this);
		p.add(clickPanelDemandG50);
		String mdlName	= new MessageFormat(
			resource.getString("Resource_RemoteG50"))
			.format(new Object[]{ModelUtil.getAG150Name(model)});
		c1	= new FineLabel(mdlName);
		c1.setFont(font);
		c1.setBounds(tx, 7, cw - tx, 14);
		c1.setEnabled(false);
		clickPanelDemandG50.add(c1);

		y	+= pitch;
		clickPanelExternal	= new ClickPanel();
		clickPanelExternal.setBounds(lx, y, cw, ch);
		clickPanelExternal.addInterface(this);
		p.add(clickPanelExternal);
		c1	= new FineLabel(
			resource.getString("Resource_ExternalSet"));
		c1.setFont(font);
		c1.setBounds(0, 7, cw, 14);
		c1.setEnabled(false);
		clickPanelExternal.add(c1);

		y	+= pitch;
		clickPanelBACnet	= new ClickPanel();
		clickPanelBACnet.setBounds(lx, y, cw, ch);
		clickPanelBACnet.addInterface(this);
		p.add(clickPanelBACnet);
		c1	= new FineLabel(
			resource.getString("Resource_BACnet"));
		c1.setFont(font);
		c1.setBounds(0, 7, cw, 14);
		c1.setEnabled(false);
		clickPanelBACnet.add(c1);

		y	+= pitch;
		clickPanelOtherSystem	= new ClickPanel();
		clickPanelOtherSystem.setBounds(lx, y, cw, 25);
		clickPanelOtherSystem.addInterface(this);
		p.add(clickPanelOtherSystem);
		c1	= new FineLabel(
			resource.getString("Resource_ExternalSystem"));
		c1.setFont(font);
		c1.setBounds(0, 7, cw, 14);
		c1.setEnabled(false);
		clickPanelOtherSystem.add(c1);

		// Called with an empty detail, so the BACnet row starts visible only for models that
		// SystemData reports as Japanese.
		layoutDemandUnit(model, "");

		return p;
	}

	// BACnet選択肢の表示有無に合わせて「他方式」の位置をずらす
	private void layoutDemandUnit(String _model, String demandDetail) {
		// Returns early when the BACnet row already has the wanted visibility, so the OTHERS row
		// moves once per change: down 32 when BACnet appears, up 32 when it disappears. Because
		// components start visible, the first call for a non-Japanese model hides the row and
		// moves OTHERS up.
		boolean isBacnet	= isDemandUnitBacnet(_model, demandDetail);
		if(isBacnet == clickPanelBACnet.isVisible())	return;

		int y	= 32;
		if(!isBacnet)	y	= -y;

		panelSelectorDemandUnit.setPanelVisible(DEMAND_UNIT_BACNET_I, true, isBacnet);
		clickPanelBACnet.setVisible(isBacnet);
		Point location	= clickPanelOtherSystem.getLocation();
		location.y += y;
		clickPanelOtherSystem.setLocation(location);
	}

	private static boolean isDemandUnitBacnet(String _model, String demandDetail) {
		// BACnet is offered for Japanese models; for other models it is offered only when the
		// received unit already is BACNET.
		if(SystemData.isJapanese(_model))		return true;
		if("BACNET".equals(demandDetail))	return true;
		return false;
	}

	private SquareFramePanel createSettingsPanel(
		int w,
		int h,
		ResourceBundle resource,
		Font font,
		String temperatureUnit,
		String model
	) {
		// All unit-specific panels are stacked at the same place and hidden. setDemandUnit shows
		// the ones the selected unit uses.
		SquareFramePanel p	= new SquareFramePanel(w, h);
		panelIPDemand	= createIPDemandPanel(300, 155, resource, font, model);
		panelIPDemand.setLocation(0, 2);
		panelIPDemand.setVisible(false);
		p.add(panelIPDemand);
		panelIPPowerCount	= createIPPowerCountPanel(650, 52, resource, font);
		panelIPPowerCount.setLocation(0, 2);
		panelIPPowerCount.setVisible(false);
		p.add(panelIPPowerCount);
		panelLevelValue	= createLevelValuePanel(330, 95, resource);
		panelLevelValue.setLocation(0, 55);
		panelLevelValue.setVisible(false);
		p.add(panelLevelValue);
		panelMCpAdrs	= createMCpAdrsPanel(400, 30, resource, font);
		panelMCpAdrs.setLocation(0, 2);
		panelMCpAdrs.setVisible(false);
		p.add(panelMCpAdrs);
		panelIPDemandG50	= createIPDemandG50Panel(400, 30, resource, font);
		panelIPDemandG50.setLocation(0, 2);
		panelIPDemandG50.setVisible(false);
		p.add(panelIPDemandG50);

		panelTempDifference	= createTempDifferencePanel(328, 87, resource, temperatureUnit);
		panelTempDifference.setLocation(337, 60);
		panelTempDifference.setVisible(false);
		p.add(panelTempDifference);

		return p;
	}

	// IP設定項目
	private Panel createIPDemandPanel(
		int w,
		int h,
		ResourceBundle resource,
		Font font,
		String model
	) {
		Panel p1;
		Component c1, c2;
		Adjustable adjV;

		int x;
		int dx;

		p1	= new Panel();
		p1.setLayout(null);
		p1.setSize(w, h);

		// The label column is as wide as the wider of 90 pixels and the label text.
		String sampleStrs	= resource.getString("Resource_IPAddress");
		FontMetrics fm		= getFontMetrics(font);
		int max			= Math.max(90, G50Util.getTextSize(fm, sampleStrs).width);
		x	= 5;
		dx	= x + max;
		int y	= 4;
		c1	= new FineLabel(sampleStrs);
		c1.setFont(font);
		c1.setBounds(x, y, max, 20);
		p1.add(c1);
		addressPanelIPDemand = new AddressPanel();
		addressPanelIPDemand.setFont(font);
		addressPanelIPDemand.setLocation(dx, y);
		p1.add(addressPanelIPDemand);

		// 制御対象のG-50
		sampleStrs = new MessageFormat(
			resource.getString("Resource_ControlledG50"))
			.format(new Object[]{ModelUtil.getAG150Name(model)});
		int max1	= Math.max(90, G50Util.getTextSize(fm, sampleStrs).width);
		y	+= 24;
		c2	= new FineLabel(sampleStrs);
		c2.setFont(font);
		c2.setBounds(x, y, max1, 20);
		p1.add(c2);

		Font i_font		= new Font("Dialog", Font.PLAIN, 12);

		panelAdvanceIpA	= new Panel();
		panelAdvanceIpA.setLayout(null);
		panelAdvanceIpA.setBackground(G50Color.Back);
		int ay = 0;
		int ax = 22; // 20 + 2
		FineLabel label;
		Dimension size;
		// 登録リスト配列作成
		addressPanelAdvanceIpA	= new AddressPanel[10];
		// Each row is an AddressPanel with a numbered label at its left. Rows stack by the panel's
		// own height.
		for(int cnt = 0; cnt < addressPanelAdvanceIpA.length; cnt++) {
			addressPanelAdvanceIpA[cnt] = new AddressPanel();
			addressPanelAdvanceIpA[cnt].setFont(font);
			addressPanelAdvanceIpA[cnt].setLocation(ax, ay);
			panelAdvanceIpA.add(addressPanelAdvanceIpA[cnt]);
			size		= addressPanelAdvanceIpA[cnt].getSize();
			label		= new FineLabel(Integer.toString(cnt + 1));
			label.setFont(i_font);
			label.setAlignment(Label.CENTER);
			label.setBackground(G50Color.NumberBack);
			label.setForeground(G50Color.Text);
			label.setBounds(1, ay + 1, 20, size.height - 2);
			panelAdvanceIpA.add(label);
			ay = ay + size.height;
		}
		// スクロール
		w	= ax + addressPanelAdvanceIpA[0].getSize().width;	// 内部サイズ
		// The scroll unit equals one row's height; checkAdvanceIpA multiplies it by a row index to
		// scroll to that row.
		h	= addressPanelAdvanceIpA[0].getSize().height;
		panelAdvanceIpA.setBounds(0, 0, w, ay);
		scrollPaneAdvanceIpA	= new ScrollPane();
		scrollPaneAdvanceIpA.setBounds(dx - 43, y + 20, w + 25, 104);
		adjV	= scrollPaneAdvanceIpA.getVAdjustable();
		adjV.setUnitIncrement(h);
		scrollPaneAdvanceIpA.add(panelAdvanceIpA);
		p1.add(scrollPaneAdvanceIpA);
		return	p1;
	}

	private Panel createIPPowerCountPanel(
		int w,
		int h,
		ResourceBundle resource,
		Font font
	) {
		Panel p1;
		Component c1;
		p1	= new Panel();
		p1.setLayout(null);
		p1.setSize(w, h);
		FontMetrics fm	= getFontMetrics(font);
		Dimension dim;
		// 積算電力　IP,DIボードのラベル幅をそろえ入力欄を並べる
		String sampleStrs	= resource.getString("Resource_IPAddress");
		String sampleStrm	= resource.getString("Resource_DIBoard");
		// Both labels take the width of the widest text, at least 90 pixels, so the two inputs
		// line up.
		int max	= 90;
		if(max < G50Util.getTextSize(fm, sampleStrs).width)
			max	= G50Util.getTextSize(fm, sampleStrs).width;
		if(max < G50Util.getTextSize(fm, sampleStrm).width)
			max	= G50Util.getTextSize(fm, sampleStrm).width;

		int x	= 5;
		int dx	= x + max;
		int y	= 5;
		c1	= new Label(sampleStrs);
		c1.setFont(font);
		c1.setBounds(x, y, max, 20);
		p1.add(c1);
		addressPanelIPPowerCount	= new AddressPanel();
		addressPanelIPPowerCount.setFont(font);
		addressPanelIPPowerCount.setLocation(dx, y);
		p1.add(addressPanelIPPowerCount);

		y	+= 25;
		c1	= new Label(sampleStrm);
		c1.setFont(font);
		c1.setBounds(x, y, max, 20);
		p1.add(c1);

		// 上位桁
		String chg[]	= { "1", "2" };
		// 下位桁
		String dec[]	= {
			"0", "1", "2", "3",
			"4", "5", "6", "7",
			"8", "9", "A", "B",
			"C", "D", "E", "F"};
		// The left choice lists 1 and 2 and the right choice lists 0 to F, with a dash drawn
		// between them. getWhmNo turns their two indices into a number from 1 to 32.
		choiceBordLeft	= new Choice();
		choiceBordLeft.setFont(font);
		for(int cnt = 0; cnt < chg.length; cnt++)
			choiceBordLeft.add(chg[cnt]);
		choiceBordLeft.setBounds(dx, y, 40, 20);
		choiceBordLeft.addItemListener(this);
		p1.add(choiceBordLeft);

		choiceBordRight	= new Choice();
		choiceBordRight.setFont(font);
		for(int cnt = 0; cnt < dec.length; cnt++)
			choiceBordRight.add(dec[cnt]);
		choiceBordRight.setBounds(dx + 60, y, 40, 20);
		choiceBordRight.addItemListener(this);
		p1.add(choiceBordRight);

		// -
		Panel panel	= new Panel();
		panel.setBackground(G50Color.Mark);
		panel.setBounds(dx + 45, y + 8, 10, 2);
		p1.add(panel);

		// ﾊﾟﾙｽ定数
		sampleStrs	= resource.getString("Resource_PulseUnit");
		max	= 90;
		if(max < G50Util.getTextSize(fm, sampleStrs).width)
			max	= G50Util.getTextSize(fm, sampleStrs).width;

		x	= 310;
		dx	= x + max;
		c1	= new Label(sampleStrs);
		c1.setFont(font);
		c1.setBounds(x, y, max, 20);
		p1.add(c1);

		// Six integer digits and two decimal digits, which getPulseUnit joins into hundredths.
		textFieldPulseUnitIntegral	= new FigureLimitTextField(PULSE_UNIT_INTEGRAL_NUM);
		textFieldPulseUnitIntegral.setFont(font);
		textFieldPulseUnitIntegral.setBounds(dx,
			y,
			50, 20);
		p1.add(textFieldPulseUnitIntegral);

		// ,
		Font commaFont = new Font("Dialog", Font.BOLD, 12);
		c1	= new Label(resource.getString("Resource_Comma"));
		c1.setFont(commaFont);
		c1.setBounds(dx
			+ 50,
			y + 3,
			10, 20);
		p1.add(c1);

		textFieldPulseUnitDecimal	= new FigureLimitTextField(PULSE_UNIT_DECIMAL_NUM);
		textFieldPulseUnitDecimal.setFont(font);
		textFieldPulseUnitDecimal.setBounds(dx
			+ 60,
			y,
			25, 20);
		p1.add(textFieldPulseUnitDecimal);

		// kWh/pulse
		sampleStrs	= resource.getString("Resource_kWh/Pulse");
		dim	= G50Util.getTextSize(fm, sampleStrs);

		c1	= new Label(sampleStrs);
		c1.setFont(font);
		c1.setBounds(dx
			+ 90,
			y, dim.width, 20);
		p1.add(c1);

		return	p1;
	}

	// レベル設定値
	private Panel createLevelValuePanel(
		int w,
		int h,
		ResourceBundle resource
	) {
		Panel p1;
		Dimension dim;
		Component c1;
		FineLabel no;
		String lev;
		int x1;
		int y1;
		Font margeFont	= new Font("Dialog", Font.PLAIN, 12);

		p1	= new Panel();
		p1.setLayout(null);
		p1.setSize(w, h);

		String uppstr	= resource.getString("Resource_FontName");
		int size		= resource.getInt("Resource_Label_FontSize");

		Font font		= new Font(uppstr, Font.PLAIN, size);

		String sampleStrs	= resource.getString("Resource_ControlLevels");
		int max	= G50Util.getTextSize(getFontMetrics(font), sampleStrs).width;

		c1		= new FineLabel(sampleStrs);
		c1.setFont(font);
		c1.setBounds(5, 5, max, 20);
		p1.add(c1);

		FontMetrics fm	= getFontMetrics(margeFont);
		// The field width is that of six digits in the 12-point font.
		dim	= G50Util.getTextSize(fm, "999999");
		int eleWdth		= dim.width;
		int eleHght		= dim.height;

		textFieldLevelValue	= new FigureLimitTextField[5];
		labelLevelValue		= new Label[4];
		// Rows are built from level 4 down to level 0 at y = 76 - 18*level, so level 4 is at the
		// top (y 4) and level 0 at the bottom (y 76). Level 0 is a fixed 0 label. Levels 1-4 are
		// editable, and each field is named by its level number for textValueChanged.
		for(int cnt = 4; cnt >= 0; cnt--) {
			x1		= max + 10;
			y1		= 76 - 18 * cnt;
			no		= new FineLabel(Integer.toString(cnt));
			no.setFont(margeFont);
			no.setAlignment(Label.CENTER);
			no.setBackground(G50Color.NumberBack);
			no.setForeground(G50Color.Text);
			no.setBounds(x1, y1, 20, 16);
			p1.add(no);

			x1	+= 25;
			if(cnt == 0) {
				c1		= new FineLabel("0     ");
				c1.setFont(margeFont);
				c1.setBounds(x1, y1, eleWdth, eleHght);
				p1.add(c1);
			} else {
				textFieldLevelValue[cnt]	= new FigureLimitTextField(MAX_DIGIT_LVEL_VALUE);
				textFieldLevelValue[cnt].setFont(margeFont);
				textFieldLevelValue[cnt].setBounds(x1, y1, eleWdth, eleHght);
				textFieldLevelValue[cnt].addTextListener(this);
				textFieldLevelValue[cnt].setName(Integer.toString(cnt));
				p1.add(textFieldLevelValue[cnt]);
			}

			lev	= resource.getString("Resource_kW");
			dim	= G50Util.getTextSize(fm, lev);
			x1	= x1
				+ eleWdth
				+ 5;
			c1	= new FineLabel(lev);
			c1.setFont(margeFont);
			c1.setBounds(x1, y1 - 1, dim.width, 20);
			p1.add(c1);

			x1 += dim.width + 10;
			c1 = new FineLabel("-");
			c1.setFont(margeFont);
			c1.setBounds(x1, y1 - 1, 15, 20);
			p1.add(c1);
			x1 += 15;
			if(cnt < 4) {	// 上限値は次のレベルの値を表示
				labelLevelValue[cnt]	= new Label();
				labelLevelValue[cnt].setFont(margeFont);
				labelLevelValue[cnt].setBounds(x1, y1, eleWdth, eleHght);
				p1.add(labelLevelValue[cnt]);
				c1	= new FineLabel(lev);
				c1.setFont(margeFont);
				c1.setBounds(x1 + eleWdth, y1 - 1, dim.width, 20);
				p1.add(c1);
			}
		}
		return p1;
	}

	private SquareFramePanel createTempDifferencePanel(
		int w,
		int h,
		ResourceBundle resource,
		String temperatureUnit
	) {
		SquareFramePanel		p1;

		p1	= new SquareFramePanel(w, h);
		String upperStr		= resource.getString("Resource_FontName");
		String upperStrDgr	= resource.getString("Resource_FontName_Degree");
		int size	 		= resource.getInt("Resource_Label_FontSize");
		Font font	= new Font(upperStr, Font.PLAIN, size);
		Font fontD			= new Font(upperStrDgr, Font.PLAIN, size);

		// 外気温度差
		int x1		= 10;
		int y1		= 7;
		String[] tempDifference;
		String degree;
		// The shown list follows the temperature unit, but stored and returned values are always
		// the Celsius entries at the same index.
		if("F".equals(temperatureUnit)) {
			tempDifference	= TEMP_DIFFERENCE_FAHRENHEIT;
			degree			= "ºF";
		} else {
			// 初期値は C
			tempDifference	= TEMP_DIFFERENCE_CELSIUS;
			degree			= "ºC";
		}
		choiceTempDifference	= new Choice();
		choiceTempDifference.setFont(font);
		for(int cnt = 0; cnt < tempDifference.length; cnt++)
			choiceTempDifference.add(tempDifference[cnt]);
		choiceTempDifference.setBounds(x1, y1, 45, 20);
		p1.add(choiceTempDifference);

		x1	+= 45;
		// The frame panel draws the degree sign and colon in the degree font.
		p1.setSpecialString(degree + " :", fontD, x1, 22);

		x1	+= 25;
		y1	 = 11;
		Label eq;
		eq	= new Label(resource.getString("Resource_Difference_1"));
		eq.setFont(font);
		eq.setBounds(x1, y1, w - x1 - 2, 15);
		p1.add(eq);

		x1	= 15;
		eq = new Label(resource.getString("Resource_Difference_2"));
		eq.setFont(font);
		eq.setBounds(x1, y1 + 20, w - x1 - 2, 15);
		p1.add(eq);

		eq = new Label(resource.getString("Resource_Difference_3"));
		eq.setFont(font);
		eq.setBounds(x1, y1 + 36, w - x1 - 2, 15);
		p1.add(eq);

		eq = new Label(resource.getString("Resource_Difference_4"));
		eq.setFont(font);
		eq.setBounds(x1, y1 + 53, w - x1 - 2, 15);
		p1.add(eq);

		return p1;
	}

	private Panel createMCpAdrsPanel(
		int w,
		int h,
		ResourceBundle resource,
		Font font
	) {
		Panel p1;
		Component c1;
		int x;

		p1	= new Panel();
		p1.setLayout(null);
		p1.setSize(w, h);

		Dimension dim;
		FontMetrics fm;
		String fStr	= resource.getString("Resource_WHMeter");
		fm		= getFontMetrics(font);
		dim		= G50Util.getTextSize(fm, fStr);
		int xGap	= dim.width + 10;

		x	= 5;
		int dx	= x + xGap;
		int y1	= 5;

		c1	= new FineLabel(fStr);
		c1.setFont(font);
		c1.setBounds(x, y1, xGap, 20);	// 'ﾒｰﾀｰｱﾄﾞﾚｽ'
		p1.add(c1);

		// Starts with one empty item matching the empty address in MCpAdrsList; setXml refills
		// both.
		choiceMCpAdrs	= new Choice();
		choiceMCpAdrs.add("");
		choiceMCpAdrs.setFont(font);
		choiceMCpAdrs.setBounds(dx, y1, w - dx, 20);
		p1.add(choiceMCpAdrs);
		MCpAdrsList	= new Vector();
		MCpAdrsList.addElement("");

		return p1;
	}

	private Panel createIPDemandG50Panel(
		int w,
		int h,
		ResourceBundle resource,
		Font font
	) {
		Panel p1;
		Component c1;
		int x;
		int y;

		p1	= new Panel();
		p1.setLayout(null);
		p1.setSize(w, h);

		FontMetrics fm	= getFontMetrics(font);
		Dimension dim;

		String txt	= resource.getString("Resource_IPAddress");
		int max		= 90;
		dim	= G50Util.getTextSize(fm, txt);
		if(max < dim.width)	max	= dim.width;

		x	= 5;
		int dx	= x + max;
		y	= 5;
		c1	= new FineLabel(txt);
		c1.setFont(font);
		c1.setBounds(x, y, max, 20);
		p1.add(c1);

		addressPanelIPDemandG50	= new AddressPanel();
		addressPanelIPDemandG50.setFont(font);
		addressPanelIPDemandG50.setLocation(dx, 5);
		p1.add(addressPanelIPDemandG50);

		return	p1;
	}

	// 台数制御
	private SquareFramePanel createPanelCapacity(
		int addressKey,		// 0 - 3
		int w,
		int h,
		ResourceBundle resource
	) {
		SquareFramePanel p	= new SquareFramePanel(w, h);

		// コピーと貼り付け
		String pList[] = {
			resource.getString("Resource_Copy"),
			resource.getString("Resource_Paste")
		};
		// 列見出し
		String titles[] = {
			resource.getString("Resource_Level"),
			resource.getString("Resource_MaximumCapacity"),
			resource.getString("Resource_ControlTime")
		};
		// The left column shows PERCENT_SELECT and the right column TIME_SELECT. Both indices are
		// read back through CAPACITY_SELECT and TIME_SELECT.
		patternPanelCapacity[addressKey]	= new PatternPanel(
			490, 157, "",
			titles, PERCENT_SELECT, TIME_SELECT, pList,
			resource.getString("Resource_FontName_Degree"));
		patternPanelCapacity[addressKey].addInterface(this);
		patternPanelCapacity[addressKey].setLocation(5, 5);
		p.add(patternPanelCapacity[addressKey]);

		scrollbarCapacity[addressKey]	= new Scrollbar(Scrollbar.VERTICAL);
		scrollbarCapacity[addressKey].setBlockIncrement(5);
		scrollbarCapacity[addressKey].setBounds(
			496,
			2,
			18,
			162);
		scrollbarCapacity[addressKey].addAdjustmentListener(this);
		// thumbの大きさ決め
		scrollbarCapacity[addressKey].setValues(0, 1, 0, 1);
		p.add(scrollbarCapacity[addressKey]);

		return p;
	}

	// 接点制御
	private SquareFramePanel createPanelControl(
		int w,
		int h,
		ResourceBundle resource,
		String temperatureUnit
	) {

		SquareFramePanel p	= new SquareFramePanel(w, h);
		String[] method		= getMethodSelect(resource, temperatureUnit);

		String pList[] = {
			resource.getString("Resource_Copy"),
			resource.getString("Resource_Paste")
		};
		// 列見出し
		String titles[] = {
			resource.getString("Resource_Level"),
			resource.getString("Resource_ControlMethod"),
			resource.getString("Resource_ControlTime")
		};
		int pw	= 490;
		int ph	= 157;
		patternPanelControl	= new PatternPanel(
			pw, ph, "",
			titles, method, TIME_SELECT, pList,
			resource.getString("Resource_FontName_Degree"));
		patternPanelControl.addInterface(this);
		patternPanelControl.setLocation(5, 5);
		p.add(patternPanelControl);

		scrollbarControl	= new Scrollbar(Scrollbar.VERTICAL);
		scrollbarControl.setBlockIncrement(5);
		scrollbarControl.setBounds(
			496,
			2,
			18,
			162);
		scrollbarControl.addAdjustmentListener(this);
		// thumbの大きさ決め
		scrollbarControl.setValues(0, 1, 0, 1);
		p.add(scrollbarControl);

		// ブロックなしメッセージ（"\n"で改行）
		String dMsg		= resource.getString("Resource_NoBlock");
		panelNoArea	= new Panel();
		panelNoArea.setLayout(null);
		Vector mList = new Vector();
		int start	= 0;
		// Splits on the two characters backslash and n, not on a real newline: "A\nB" gives A and
		// B, and start advances by 2 to skip both characters. A message without the sequence gives
		// one line.
		do {
			int indexN = dMsg.indexOf("\\n", start);
			if(indexN < 0)	indexN = dMsg.length();
			mList.addElement(dMsg.substring(start, indexN));
			start = indexN + 2;	// 2 = \n
		} while(start < dMsg.length());
		// A single line is centred; several lines are left-aligned.
		int align	= Label.CENTER;
		if(mList.size() > 1)	align	= Label.LEFT;
		for(int cnt = 0; cnt < mList.size(); cnt++) {
			FineLabel c	= new FineLabel((String)mList.elementAt(cnt));
			c.setAlignment(align);
			c.setBounds(0, cnt * 25, pw - 50, 25);
			panelNoArea.add(c);
		}
		// Centres the block vertically in the 157-pixel panel: two lines are 50 pixels high and
		// start at 78 - 25 = 53.
		panelNoArea.setBounds(25, (ph / 2) - (25 * mList.size() / 2), pw - 50, 25 * mList.size());
		panelNoArea.setVisible(false);
		p.add(panelNoArea);

		return p;
	}

	private static String[] getMethodSelect(
		ResourceBundle resource,
		String temperatureUnit
	)	{
		// Row order matches CONTENTS_SELECT: none, temperature change (±2ºC or ±4ºF by unit), Fan
		// for CHANGE_MODE, and OFF for TURN_OFF.
		String degree1	= "±2ºC";
		String degree2	= "±4ºF";
		String[] method	= new String[4];
		method[0]	= resource.getString("Resource_None");
		if("F".equals(temperatureUnit))	method[1]	= degree2;
		else						method[1]	= degree1;
		method[2]	= resource.getString("Resource_Fan");
		method[3]	= resource.getString("Resource_OFF");

		return	method;
	}

	private void setOpeEnabled(boolean enabled) {
		// Enables or disables controls by permission. The fetch button, save button and system
		// selector follow the argument. The system controls follow it only with the system
		// permission, and the method controls only with the method permission. Without either
		// permission, saving stays disabled.
		try {
			pushPanelGetRequest.setEnabled(enabled);
			pushPanelSetRequest.setEnabled(enabled);
			ecSelector.setEnabled(enabled);
			if(AvailablePeakCutSystem) {
				panelDemandUnit.setEnabled(enabled);
				pushPanelDemandPlcInit.setEnabled(enabled);
				pushPanelPowerPlcInit.setEnabled(enabled);
				addressPanelIPDemand.setEnabled(enabled);
				panelAdvanceIpA.setEnabled(enabled);
				panelIPPowerCount.setEnabled(enabled);
				panelMCpAdrs.setEnabled(enabled);
				panelIPDemandG50.setEnabled(enabled);
			} else {	// 権限なし
				panelDemandUnit.setEnabled(false);
				pushPanelDemandPlcInit.setEnabled(false);
				pushPanelPowerPlcInit.setEnabled(false);
				addressPanelIPDemand.setEnabled(false);
				panelAdvanceIpA.setEnabled(false);
				panelIPPowerCount.setEnabled(false);
				panelMCpAdrs.setEnabled(false);
				panelIPDemandG50.setEnabled(false);
			}
			if(AvailablePeakCutMethod) {
				// Level値関係
				panelLevelValue.setEnabled(enabled);
				panelTempDifference.setEnabled(enabled);
				// 台数制御
				for(int i = 0; i <= 3; i++) {
					patternPanelCapacity[i].setEnabled(enabled);
					panelAllAddress[i].setEnabled(enabled);
				}
				// 接点制御
				patternPanelControl.setEnabled(enabled);
				panelAllArea.setEnabled(enabled);
			} else {	// 権限なし
				// Level値関係
				panelLevelValue.setEnabled(false);
				panelTempDifference.setEnabled(false);
				// 台数制御
				for(int i = 0; i <= 3; i++) {
					patternPanelCapacity[i].setEnabled(false);
					panelAllAddress[i].setEnabled(false);
				}
				// 接点制御
				patternPanelControl.setEnabled(false);
				panelAllArea.setEnabled(false);
			}

			if(AvailablePeakCutSystem || AvailablePeakCutMethod)	return;
			// 制御装置制御方法共に無効のとき
			pushPanelSetRequest.setEnabled(false);
		} catch(RuntimeException e) {
		}
	}
	/*****************************************************************
		Paint
	*****************************************************************/
	public void paint(Graphics g)	{
		// Draws the demand-unit, OC and IC icons at the corners of their sections.
		int y;

		// 制御装置
		if(imageDemandUnit != null)
			g.drawImage(imageDemandUnit,
				10, 0, this);
		y	= 252;
		if(imageOC	!= null)	g.drawImage(imageOC, 13, y, this);

		if(imageIC	!= null)	g.drawImage(imageIC, 550, y, this);
	}

	/*****************************************************************
		other
	*****************************************************************/
	private void dspEC() {
		// Hides all four capacity panels and their batch checkboxes, then shows the selected
		// system's pair.
		int add;
		for(add = 0; add <= 3; add++) {
			panelCapacity[add].setVisible(false);
			panelAllAddress[add].setVisible(false);
		}
		// 選択 表示設定
		add	= getEC();
		panelCapacity[add].setVisible(true);
		panelAllAddress[add].setVisible(true);
	}

	private int getEC() {
		// System 0 is used whenever the selector is hidden, which start does when ExistEc[0] is
		// true.
		if(!ecSelector.isVisible())	return 0;
		return ecSelector.getSelected();
	}

	private boolean checkSettingsData() {
		// Clears old error targets, then checks in order and stops at the first problem: demand
		// PLC IP, the ten extra IPs, power IP, pulse constant, meter choice, G50 IP, and the
		// EXTERNAL restriction, then level range and order. Only checks for visible panels run. A
		// failure disables editing and opens a dialog; for field errors, its center button later
		// focuses the recorded field.
		textFieldError	= null;
		addressPanelError	= null;

		int dialogNo	= 0;

		// 制御装置
		if(AvailablePeakCutSystem) {
			String demandPlc		= addressPanelIPDemand.getAddress();
			String pulsePlc			= addressPanelIPPowerCount.getAddress();
			String peakcuttPlc		= addressPanelIPDemandG50.getAddress();
			String mcpMeter			= choiceMCpAdrs.getSelectedItem();

			// ﾃﾞﾏﾝﾄﾞPLC
			if(panelIPDemand.isVisible() && (demandPlc == null || "".equals(demandPlc)))	{
				// A null from getAddress means invalid text, and an empty string means missing
				// text; both are rejected here.
				dialogNo		= DI_ERROR_IP;
				addressPanelError	= addressPanelIPDemand;
			}
			// 制御対象のG-50
			else if(panelIPDemand.isVisible()&& !"".equals(demandPlc)&& checkAdvanceIpA() != null)	{
				dialogNo		= DI_ERROR_IP;
				addressPanelError	= checkAdvanceIpA();
			}
			// 積算電力のIP
			else if(panelIPPowerCount.isVisible()&& (pulsePlc == null || "".equals(pulsePlc)))	{
				dialogNo		= DI_ERROR_IP;
				addressPanelError	= addressPanelIPPowerCount;
			}
			// 積算電力のﾊﾟﾙｽ単位
			else if(panelIPPowerCount.isVisible()&& !"".equals(pulsePlc)&& checkPulseUnit() != null)	{
				dialogNo		= DI_ERROR_PULSE;
				textFieldError	= checkPulseUnit();
			}
			// 同期指定ﾒｰﾀｰｱﾄﾞﾚｽ
			else if(panelMCpAdrs.isVisible() && "".equals(mcpMeter))	{
				dialogNo		= DI_SELECT_WHMETER;
			}
			// G-50
			else if(panelIPDemandG50.isVisible()&& (peakcuttPlc == null || "".equals(peakcuttPlc)))	{
				dialogNo		= DI_ERROR_IP;
				addressPanelError	= addressPanelIPDemandG50;
			} else if("EXTERNAL".equals(getDemandUnit())) {
				// EXTERNAL is refused when ExistEc[0] is set and External is ALL or ONOFF.
				if(ExistEc[0])	{
					if("ALL".equals(External) || "ONOFF".equals(External)) {
						dialogNo	= DI_DEMAND_UNIT_EXTERNAL;
					}
				}
			}
			if(dialogNo != 0) {
				setOpeEnabled(false);
				showDialog(dialogNo);
				return	false;
			}
		}
		// 制御方法（level設定値）
		if(AvailablePeakCutMethod) {
			// The range check runs before the order check, so the order check only sees fields
			// that parse.
			if(panelLevelValue.isVisible() && checkLevelValue() != null) {
				dialogNo		= DI_ERROR_DEMAND;
				textFieldError	= checkLevelValue();
			} else if(panelLevelValue.isVisible()&& checkLevelValueOrder() != null) {
				dialogNo		= DI_SMALLER_VALUE;
				textFieldError	= checkLevelValueOrder();
			}
		}
		if(dialogNo != 0) {
			setOpeEnabled(false);
			showDialog(dialogNo);
			return	false;
		}
		return	true;
	}

	private TextField checkPulseUnit() {
		TextField invalid	= null;

		// Both fields empty is allowed. Otherwise non-digit text or too many digits in either part
		// is rejected, and then a combined value outside 1-99999999; 0 and 00 combine to 0 and
		// flag the integer field.
		String integral	= textFieldPulseUnitIntegral.getText();
		String decimal	= textFieldPulseUnitDecimal.getText();

		if("".equals(integral) && "".equals(decimal))	return invalid;

		if(FigureLimitTextField.checkChar(integral) != null)	invalid	= textFieldPulseUnitIntegral;
		else if(integral.length() > PULSE_UNIT_INTEGRAL_NUM)	invalid	= textFieldPulseUnitIntegral;
		else if(FigureLimitTextField.checkChar(decimal) != null)invalid	= textFieldPulseUnitDecimal;
		else if(decimal.length() > PULSE_UNIT_DECIMAL_NUM)	invalid	= textFieldPulseUnitDecimal;
		else {
			Integer value	= getPulseUnit();
			try {
				int num	= value.intValue();
				if(num < PULSE_UNIT_MIN || num > PULSE_UNIT_MAX)	invalid	= textFieldPulseUnitIntegral;
			} catch(RuntimeException e) {
				invalid	= textFieldPulseUnitIntegral;
			}
		}
		return	invalid;
	}

	private AddressPanel checkAdvanceIpA() {
		AddressPanel invalid	= null;

		// Finds the first row whose text is invalid (getAddress returns null), scrolls it into
		// view and returns it; empty rows pass. Row 3 scrolls by three row heights.
		for(int cnt = 0; cnt < 10; cnt++) {
			if(null == addressPanelAdvanceIpA[cnt].getAddress()) {
				// 不正な入力欄までスクロールする
				Adjustable adjV	= scrollPaneAdvanceIpA.getVAdjustable();
				int v	= adjV.getUnitIncrement() * cnt;
				scrollPaneAdvanceIpA.setScrollPosition(0, v);
				scrollPaneAdvanceIpA.doLayout();
				invalid	= addressPanelAdvanceIpA[cnt];
				break;
			}
		}
		return	invalid;
	}

	// レベル設定値の範囲チェック（未入力は対象外）
	private TextField checkLevelValue() {
		TextField invalid	= null;

		// Empty fields are skipped. The first field that is outside 0-99999 or is not an integer
		// is returned.
		for(int i = 1; i <= 4; i++) {
			if(!"".equals(textFieldLevelValue[i].getText())) {
				try {
					int value	= Integer.parseInt(textFieldLevelValue[i].getText());
					if(value < DEMAND_MIN || value > DEMAND_MAX) {
						invalid	= textFieldLevelValue[i];
						break;
					}
				} catch(RuntimeException e) {
					invalid	= textFieldLevelValue[i];
					break;
				}
			}
		}
		return invalid;
	}

	// 次に入力されているレベルの値より大きければエラー
	private TextField checkLevelValueOrder() {
		TextField invalid	= null;

		String text;
		int value;
		// 最後の項目は比較対象なし
		for(int i = 1; i < 4; i++) {
			// Each filled level is compared only with the next filled level above it. With level 1
			// at 100, level 2 empty and level 3 at 80, level 1 is returned.
			text	= textFieldLevelValue[i].getText();
			if(!"".equals(text)) {
				value	= Integer.parseInt(text);
				for(int j = i + 1; j <= 4; j++) {
					text	= textFieldLevelValue[j].getText();
					if(!"".equals(text)) {
						if(value > Integer.parseInt(text)) {
							invalid	= textFieldLevelValue[i];
						}
						break;
					}
				}
			}
			if(invalid != null)	break;
		}
		return invalid;
	}

	// 台数制御 一括設定
	private void matchingCapacityPatternList(int add) {
		// Reads the batch panel once and pastes it into every shown address of the system,
		// clearing the copy/paste marks and the copy buffer. pasteCapacity skips addresses not in
		// boolUnitList, so kept-hidden addresses keep their received patterns.
		CapacityPatternRecord[] CapacityList	= getCapacityPatternRecord(add);
		for(int adrs = 1; adrs <= 100; adrs++) {
			CopyPasteCapacity[add][adrs]	= NO_SELECT;
			pasteCapacity(add, adrs, CapacityList);
		}
		CapacityPatternCopy[add]	= null;
	}

	// Panel ⇒ Record
	private CapacityPatternRecord[] getCapacityPatternRecord(int add) {
		try {
			PatternPanel pp	= patternPanelCapacity[add];
			CapacityPatternRecord cRecord[] = new CapacityPatternRecord[5];
			int selectedKey;
			String type;
			String time;
			for(int i = 0; i <= 4; i++) {
				// Negative indexes (no selection) fall back to 0, so an untouched row becomes NONE
				// and 3. The method returns null if reading the panel throws.
				selectedKey	= pp.getLeftSelect(i);
				if(selectedKey < 0)	selectedKey	= 0;
				type	= CAPACITY_SELECT[selectedKey];
				selectedKey	= pp.getRightSelect(i);
				if(selectedKey < 0)	selectedKey	= 0;
				time	= TIME_SELECT[selectedKey];
				cRecord[i]	= new CapacityPatternRecord(Integer.toString(i), time, type);
			}
			return cRecord;
		} catch(RuntimeException e) {
		}
		return	null;
	}

	// Record ⇒ list[]
	private void pasteCapacity(
		int add,
		int num,
		CapacityPatternRecord cRecord[]
	) {
		try {
			// 存在しないAddressは貼り付けされない
			if(!boolUnitList[add][num])	return;
			// Each target gets its own clone of the array, while the record objects inside it are
			// shared.
			CapacityPatternList[add][num]	= (CapacityPatternRecord[])cRecord.clone();
		} catch(RuntimeException e) {
		}
	}

	// 接点制御 一括設定
	private void matchingControlPatternList() {
		// Works like matchingCapacityPatternList for blocks 1-150, skipping blocks that do not
		// exist.
		ControlPatternRecord cRecord[]	= getControlPatternRecord();
		for(int groupNo = 1; groupNo <= 150; groupNo++) {
			CopyPasteControl[groupNo]	= NO_SELECT;
			pasteControl(groupNo, cRecord);
		}
		ControlPatternCopy	= null;
	}

	private ControlPatternRecord[] getControlPatternRecord() {
		try {
			PatternPanel pp	= patternPanelControl;
			ControlPatternRecord cRecord[] = new ControlPatternRecord[5];
			int selectedKey;
			String type;
			String time;
			for(int i = 0; i <= 4; i++) {
				// The left index maps into CONTENTS_SELECT and the right index into TIME_SELECT;
				// no selection becomes index 0.
				selectedKey	= pp.getLeftSelect(i);
				if(selectedKey < 0)	selectedKey	= 0;
				type	= CONTENTS_SELECT[selectedKey];
				selectedKey	= pp.getRightSelect(i);
				if(selectedKey < 0)	selectedKey	= 0;
				time	= TIME_SELECT[selectedKey];
				cRecord[i]	= new ControlPatternRecord(Integer.toString(i), time, type);
			}
			return cRecord;
		} catch(RuntimeException e) {
		}
		return	null;
	}

	private void pasteControl(int groupNo, ControlPatternRecord cRecord[]) {
		try {
			// 存在しないAreaは貼り付けされない
			if(!boolAreaList[groupNo])	return;
			// Blocks missing from boolAreaList are left untouched.
			ControlPatternList[groupNo]	= (ControlPatternRecord[])cRecord.clone();
		} catch(RuntimeException e) {
		}
	}

	// エラー箇所にフォーカスを移す
	private void setErrorFocus() {
		// ダイアログ表示中はフォーカスを移せないので非同期で
		if(textFieldError != null || addressPanelError != null) {
			// A new thread is started each time. Calling run on any other thread returns at once.
			Kick = new Thread(this,	getClass().getName());
			Kick.start();
		}
	}

	private void showDialog(int dialogNo) {
		// The number becomes the dialog's name, which the three button handlers read back. cancel
		// is 1 for every dialog except the EXTERNAL refusal. Numbers not handled here take their
		// message and buttons from G50DialogUtil, and a null message opens nothing.
		String winNo	= Integer.toString(dialogNo);
		String title	= Resource.getString("Resource_PeakCut");
		String buttonStr0;
		String buttonStr1;
		String msgStr;
		int cancel	= 1;
		buttonStr0	= null;
		buttonStr1	= null;
		// The two-button dialogs are the confirmation steps. The buttonless DI_INITIALIZING stays
		// up until endKick shows the result.
		if(dialogNo == DI_ASK_INIT_POWER) {
			msgStr	= Resource.getString("Resource_Initialize?");
			buttonStr0	= G50DialogUt.msgOK();
			buttonStr1	= G50DialogUt.msgCancel();
		} else if(dialogNo == DI_ASK_SURE_POWER) {
			msgStr	= Resource.getString("Resource_Sure?");
			buttonStr0	= G50DialogUt.msgOK();
			buttonStr1	= G50DialogUt.msgCancel();
		} else if(dialogNo == DI_INITIALIZING) {
			msgStr	= Resource.getString("Resource_Initializing");
		} else if(dialogNo == DI_INITIALIZED) {
			msgStr	= Resource.getString("Resource_Initialized");
			buttonStr0	= G50DialogUt.msgOK();
		} else if(dialogNo == DI_FAILED_INITIALIZED) {
			msgStr	= Resource.getString("Resource_FailedToInitialize");
			buttonStr0	= G50DialogUt.msgOK();
		} else if(dialogNo == DI_ERROR_IP) {
			msgStr	= Resource.getString("Resource_ErrorIPAddress");
			buttonStr0	= G50DialogUt.msgOK();
		} else if(dialogNo == DI_ERROR_PULSE) {
			msgStr	= Resource.getString("Resource_ErrorPulseUnit");
			buttonStr0	= G50DialogUt.msgOK();
		} else if(dialogNo == DI_ASK_INIT_DEMAND) {
			msgStr	= Resource.getString("Resource_Initialize?");
			buttonStr0	= G50DialogUt.msgOK();
			buttonStr1	= G50DialogUt.msgCancel();
		} else if(dialogNo == DI_ASK_SURE_DEMAND) {
			msgStr	= Resource.getString("Resource_Sure?");
			buttonStr0	= G50DialogUt.msgOK();
			buttonStr1	= G50DialogUt.msgCancel();
		} else if(dialogNo == DI_ERROR_DEMAND) {
			msgStr	= Resource.getString("Resource_ErrorElectricPower");
			buttonStr0	= G50DialogUt.msgOK();
		} else if(dialogNo == DI_PLC_GET_FAILED) {
			msgStr	= Resource.getString("Resource_PLCMonitorError");
			buttonStr0	= G50DialogUt.msgOK();
		} else if(dialogNo == DI_PLC_SET_FAILED) {
			msgStr	= Resource.getString("Resource_PLCSetError");
			buttonStr0	= G50DialogUt.msgOK();
		} else if(dialogNo == DI_ENTER_IP) {
			msgStr	= Resource.getString("Resource_EnterIPAddress");
			buttonStr0	= G50DialogUt.msgOK();
		} else if(dialogNo == DI_SMALLER_VALUE) {
			msgStr	= Resource.getString("Resource_SmallerValueRequired");
			buttonStr0	= G50DialogUt.msgOK();
		} else if(dialogNo == DI_SELECT_WHMETER) {
			msgStr	= Resource.getString("Resource_SelectWHMeter");
			buttonStr0	= G50DialogUt.msgOK();
		} else if(dialogNo == DI_DISABLE_LICENSE) {
			msgStr	= Resource.getString("Resource_Disable_License");
			buttonStr0	= G50DialogUt.msgOK();
		} else if(dialogNo == DI_DISABLE_LICENSE_PLC_GET_FAILED) {
			msgStr	= Resource.getString("Resource_Disable_License");
			buttonStr0	= G50DialogUt.msgOK();
		} else if(dialogNo == DI_DEMAND_UNIT_EXTERNAL) {
			cancel	= 0;
			msgStr	= Resource.getString("Resource_ExternalSetError");
			buttonStr0	= G50DialogUt.msgOK();
		} else {
			msgStr	= G50DialogUt.getMessage(dialogNo);
			buttonStr0	= G50DialogUt.getButton1(dialogNo);
			buttonStr1	= G50DialogUt.getButton2(dialogNo);
		}

		if(msgStr != null) {
			appletDialog.show(winNo, title, cancel,
			msgStr, buttonStr0, buttonStr1);
		}
	}

	/*****************************************************************
		action Event
	*****************************************************************/
	public void PushPanelPress(Object obj)	{
		// Fetch asks for confirmation with dialog 105. Save runs checkSettingsData first and asks
		// with dialog 101 only when the check passes. Each Initialize button checks its IP and
		// either reports an error, recording the field for focus, or starts the two-step
		// confirmation.
		if(obj.equals(pushPanelGetRequest)) {
			setOpeEnabled(false);		// 受信中は全ｺﾝﾎﾟｰﾈﾝﾄをuneditableにする
			showDialog(105);
		} else if(obj.equals(pushPanelSetRequest)) {
			if(checkSettingsData()) {
				setOpeEnabled(false);		// 送信中は全ｺﾝﾎﾟｰﾈﾝﾄをuneditableにする
				showDialog(101);
			}
		} else if(obj.equals(pushPanelDemandPlcInit)) {
			setOpeEnabled(false);
			String check	= addressPanelIPDemand.getAddress();
			// null は不正な入力
			if(check == null) {
				addressPanelError	= addressPanelIPDemand;
				showDialog(DI_ERROR_IP);
			} else if("".equals(check)) {
				addressPanelError	= addressPanelIPDemand;
				showDialog(DI_ENTER_IP);
			} else {
				showDialog(DI_ASK_INIT_DEMAND);
			}
		} else if(obj.equals(pushPanelPowerPlcInit)) {
			setOpeEnabled(false);
			String check	= addressPanelIPPowerCount.getAddress();
			if(check == null) {
				addressPanelError	= addressPanelIPPowerCount;
				showDialog(DI_ERROR_IP);
			} else if("".equals(check)) {
				addressPanelError	= addressPanelIPPowerCount;
				showDialog(DI_ENTER_IP);
			} else {
				showDialog(DI_ASK_INIT_POWER);
			}
		}
	}

	// obj = appletDialog
	// dialog.getName() = winNo
	// 返信待ち画面表示と通信開始もここで行う
	public void LeftButtonPress(Object obj)	{
		Component dialog	= (Component)obj;

		// The left button confirms. Initialization takes two confirmations before kick 704 or 703
		// starts. For dialog 101, the batch panels are merged into the stored patterns before kick
		// 702 starts, so getControlPatternList and getCapacityPatternList already return them.
		switch(Integer.parseInt(dialog.getName())) {
		case	DI_ASK_INIT_POWER:
			showDialog(DI_ASK_SURE_POWER);
			break;
		case	DI_ASK_SURE_POWER:	// 積算電力PLC初期化
			showDialog(DI_INITIALIZING);
			Master.startKick(704);
			break;
		case	DI_ASK_INIT_DEMAND:
			showDialog(DI_ASK_SURE_DEMAND);
			break;
		case	DI_ASK_SURE_DEMAND:	// デマンドPLC初期化
			showDialog(DI_INITIALIZING);
			Master.startKick(703);
			break;
		case	101:	// 設定
			showDialog(102);
			if(checkboxAllArea.getState())	matchingControlPatternList();
			for(int i = 0; i <= 3; i++) {
				if(checkboxAllAddress[i].getState())	matchingCapacityPatternList(i);
			}
			Master.startKick(702);
			break;
		case	105:	// 取得
			showDialog(106);
			Master.startKick(701);
			break;
		default:
			break;
		}
	}

	// obj = appletDialog
	public void CenterButtonPress(Object obj)	{
		// The center button closes result dialogs and re-enables editing. Field-error dialogs also
		// start the focus thread, and the license dialog shown after a failed PLC read leads on to
		// the PLC read error.
		Component dialog	= (Component)obj;
		switch(Integer.parseInt(dialog.getName())) {
		case DI_INITIALIZED:
		case DI_FAILED_INITIALIZED:
		case DI_PLC_GET_FAILED:
		case	DI_PLC_SET_FAILED:
		case	DI_DISABLE_LICENSE:
		case	DI_DEMAND_UNIT_EXTERNAL:		// デマンド制御装置 選択拒否
		case 103:
		case 104:
		case 107:
			setOpeEnabled(true);
			break;
		case DI_ERROR_DEMAND:
		case DI_ENTER_IP:
		case DI_ERROR_IP:
		case DI_ERROR_PULSE:
		case DI_SMALLER_VALUE:
		case DI_SELECT_WHMETER:
			setOpeEnabled(true);
			// エラー箇所を選択
			setErrorFocus();
			break;
		case	DI_DISABLE_LICENSE_PLC_GET_FAILED:
			showDialog(DI_PLC_GET_FAILED);
			break;
		default:
			break;
		}
	}

	// obj = appletDialog
	public void RightButtonPress(Object obj)	{
		// The right button cancels a confirmation and re-enables editing.
		Component dialog	= (Component)obj;
		switch(Integer.parseInt(dialog.getName())) {
		case DI_ASK_INIT_POWER:
		case DI_ASK_INIT_DEMAND:
		case DI_ASK_SURE_POWER:
		case DI_ASK_SURE_DEMAND:
		case 101:
		case 105:
			setOpeEnabled(true);
			break;
		default:
			break;
		}
	}

	public void itemStateChanged(ItemEvent e)	{
		int accessing;
		String num	= null;

		// 接点一括
		if(e.getSource().equals(checkboxAllArea)) {
			// Checking batch mode hides the scrollbar and shows a default pattern titled for all
			// blocks, with copy and paste hidden. setIsEvent(false) lets the uncheck branch tell
			// whether the user changed anything before it overwrites every block.
			if(checkboxAllArea.getState()) {	// 全ブロック同時処理開始
				scrollbarControl.setVisible(false);
				patternPanelControl.setVisible(true);
				for(int i = 0; i <= 4; i++) {
					this.patternPanelControl.setLeftSelect(i, NONE_I);
					this.patternPanelControl.setRightSelect(i, TIME_3_I);
				}
				patternPanelControl.setTitle(Resource.getString("Resource_AllBlocks"));
				patternPanelControl.setCopyVisible(false);
				patternPanelControl.setPasteVisible(false);
				patternPanelControl.setIsEvent(false);
			} else {
				// 編集されていれば全ブロックに反映
				if(patternPanelControl.getIsEvent())	matchingControlPatternList();
				patternPanelControl.setCopyVisible(true);
				patternPanelControl.setPasteVisible(true);
				// 戻る
				setPatternPanelControl();
			}
		} else if(e.getSource().equals(choiceBordLeft) || e.getSource().equals(choiceBordRight)) {
			// 保持しているIPと同じ場合のみパルス定数を表示
			String phase	= getIPPowerCount();
			// The stored constants apply only to IPPowerCount, so for a different typed IP, or a
			// null one, the fields are cleared instead.
			try {
				if(phase.equals(IPPowerCount))	num	= getWhmNo();
			} catch(RuntimeException ex) {
			}
			setPulseUnit(num);
		}
			// 台数一括
		else {
			// Applies the same batch handling to each system's capacity panel.
			for(accessing = 0; accessing <= 3; accessing++) {
				if(e.getSource().equals(checkboxAllAddress[accessing])) {
					if(checkboxAllAddress[accessing].getState()) {	// 全室外機同時処理開始
						scrollbarCapacity[accessing].setVisible(false);
						patternPanelCapacity[accessing].setVisible(true);
						for(int i = 0; i <= 4; i++) {
							patternPanelCapacity[accessing].setLeftSelect(i, NONE_I);
							patternPanelCapacity[accessing].setRightSelect(i, TIME_3_I);
						}
						patternPanelCapacity[accessing].setTitle(Resource.getString("Rsource_AllOutdoorUnits"));
						patternPanelCapacity[accessing].setCopyVisible(false);
						patternPanelCapacity[accessing].setPasteVisible(false);
						patternPanelCapacity[accessing].setIsEvent(false);
					} else {
						// 編集されていれば全アドレスに反映
						if(patternPanelCapacity[accessing].getIsEvent())	matchingCapacityPatternList(accessing);
						patternPanelCapacity[accessing].setCopyVisible(true);
						patternPanelCapacity[accessing].setPasteVisible(true);
						// 戻る
						setPatternPanelCapacity(accessing);
					}
				}
			}
		}
	}

	public void textValueChanged(TextEvent e)	{
		// The field's name is its level number, and its text is mirrored into
		// labelLevelValue[no-1], the upper bound shown on the level below. Typing 200 into level 2
		// shows 200 at the end of level 1's row.
		Component component	= (Component)e.getSource();
		try {
			int no	= Integer.parseInt(component.getName());
			this.labelLevelValue[no - 1].setText(textFieldLevelValue[no].getText());
		} catch(RuntimeException ex) {
		}
	}

	// Copyボタン：選択済みなら解除
	public void patternPanelCopy(Object obj)	{

		// Pressing Copy first clears every block's mark. If Copy was already pressed, the buffer
		// is released. Otherwise the current block becomes the copy source, its pattern is
		// captured, and Paste is disabled on that block.
		if(obj.equals(patternPanelControl))	{	// 接点制御
			for(int i = 1; i <= 150; i++)
				CopyPasteControl[i]	= NO_SELECT;
			if(patternPanelControl.getCopySelect()) {
				ControlPatternCopy	= null;
				patternPanelControl.setCopySelect(false);
			} else {
				CopyPasteControl[NowArea]	= COPY_SELECT;
				ControlPatternCopy	= getControlPatternRecord();
				patternPanelControl.setCopySelect(true);
				patternPanelControl.setPasteSelect(false);
				patternPanelControl.setPasteEnabled(false);
			}
		} else {	// 台数制御
			// Does the same for whichever system's capacity panel matches the source.
			for(int i = 0; i <= 3; i++) {
				if(obj.equals(patternPanelCapacity[i])) {
					for(int add = 1; add <= 100; add++)
						CopyPasteCapacity[i][add]	= NO_SELECT;
					if(patternPanelCapacity[i].getCopySelect()) {
						CapacityPatternCopy[i]	= null;
						patternPanelCapacity[i].setCopySelect(false);
					} else {
						CopyPasteCapacity[i][NowAddress[i]]	= COPY_SELECT;
						CapacityPatternCopy[i]	= getCapacityPatternRecord(i);
						patternPanelCapacity[i].setCopySelect(true);
						patternPanelCapacity[i].setPasteSelect(false);
						patternPanelCapacity[i].setPasteEnabled(false);
					}
				}
			}
		}
	}

	// Pasteボタン
	public void patternPanelPaste(Object obj)	{

		// Pastes once per visit: the block is marked PASTE_SELECT, the buffer is written into its
		// list, and the panel is redrawn from the list before Paste shows pressed.
		if(obj.equals(patternPanelControl)) {
			if(!patternPanelControl.getPasteSelect()) {
				CopyPasteControl[NowArea]	= PASTE_SELECT;
				pasteControl(NowArea, ControlPatternCopy);
				// 現在画面を更新
				setPatternPanelControl();
				patternPanelControl.setPasteSelect(true);
				patternPanelControl.setPasteEnabled(false);
			}
		} else {
			for(int i = 0; i <= 3; i++) {
				if(obj.equals(patternPanelCapacity[i])) {
					if(!patternPanelCapacity[i].getPasteSelect()) {
						CopyPasteCapacity[i][NowAddress[i]]	= PASTE_SELECT;
						pasteCapacity(i, NowAddress[i], CapacityPatternCopy[i]);
						// 現在画面を更新
						setPatternPanelCapacity(i);
						patternPanelCapacity[i].setPasteSelect(true);
						patternPanelCapacity[i].setPasteEnabled(false);
					}
				}
			}
		}
	}

	// 選択変更を現在のアドレス・ブロックに保存
	public void patternPanelChanged(Object obj)	{

		// Any edit is saved into the current block's row. If this block is the copy source, the
		// buffer follows the edit. If it was just pasted, the paste mark is cleared so the buffer
		// can be pasted again.
		if(obj.equals(patternPanelControl)) {
			ControlPatternList[NowArea]	= getControlPatternRecord();
			if(patternPanelControl.getCopySelect()) {
				ControlPatternCopy	= getControlPatternRecord();
				for(int i = 1; i <= 150; i++) {
					if(i == NowArea)	continue;
					CopyPasteControl[i]	= NO_SELECT;
				}
				return;
			} else if(patternPanelControl.getPasteSelect()) {
				// 貼付け状態を解除し、再度貼付け可能にする
				CopyPasteControl[NowArea]	= NO_SELECT;
				patternPanelControl.setPasteSelect(false);
				patternPanelControl.setPasteEnabled(true);
				return;
			}

		} else {
			// Does the same for the capacity panel of the matching system, at that system's
			// NowAddress.
			for(int i = 0; i <= 3; i++) {
				if(obj.equals(patternPanelCapacity[i])) {
					CapacityPatternList[i][NowAddress[i]]	= getCapacityPatternRecord(i);
					if(patternPanelCapacity[i].getCopySelect()) {
						CapacityPatternCopy[i]	= getCapacityPatternRecord(i);
						for(int j = 1; j <= 100; j++) {
							if(j == NowAddress[i])	continue;
							CopyPasteCapacity[i][j]	= NO_SELECT;
						}
						return;
					} else if(patternPanelCapacity[i].getPasteSelect()) {
						// 貼付け状態を解除し、再度貼付け可能にする
						CopyPasteCapacity[i][NowAddress[i]]	= NO_SELECT;
						patternPanelCapacity[i].setPasteSelect(false);
						patternPanelCapacity[i].setPasteEnabled(true);
						return;
					}
				}
			}
		}
	}

	// スクロールバー移動
	public void adjustmentValueChanged(AdjustmentEvent e) {
		Adjustable bar	= e.getAdjustable();
		// The scrollbar value is a 1-based count of existing entries, not an address. With blocks
		// 3, 7 and 12, value 2 selects block 7.
		int vElement	= e.getValue();	// 1 - 台数
		int active	= 0;	// 実在するアドレス・ブロックの連番
		if(scrollbarControl.equals(bar)) {	// 接点制御
			for(int groupNo = 1; groupNo <= 150; groupNo++) {
				if(!boolAreaList[groupNo])
					continue;
				if(++active >= vElement) {
					NowArea	= groupNo;
					setPatternPanelControl();
					break;
				}
			}
		} else {	// 台数制御
			// Only one capacity scrollbar matches, so active counts from 0 within that system's
			// walk.
			for(int cnt = 0; cnt <= 3; cnt++) {
				if(scrollbarCapacity[cnt].equals(bar)) {
					for(int groupNo = 1; groupNo <= 100; groupNo++) {
						if(!boolUnitList[cnt][groupNo])
							continue;
						if(++active >= vElement) {
							NowAddress[cnt]	= groupNo;
							setPatternPanelCapacity(cnt);
							break;
						}
					}
				}
			}
		}
	}

	public void clickPanelPress(Object obj)	{
		int no;

		// Maps the clicked row to its selector number. Clicking the selected row clears the
		// selection, which changeDemandUnit turns into an empty string and setDemandUnit into the
		// all-hidden state.
		if(obj.equals(clickPanelDemandPLC))			no	= DEMAND_UNIT_PLC_D_I;
		else if(obj.equals(clickPanelPowerPLC))		no	= DEMAND_UNIT_PLC_P_I;
		else if(obj.equals(clickPanelMCp))			no	= DEMAND_UNIT_MC_P_I;
		else if(obj.equals(clickPanelDemandG50))	no	= DEMAND_UNIT_G50_I;
		else if(obj.equals(clickPanelExternal))		no	= DEMAND_UNIT_EXTERNAL_I;
		else if(obj.equals(clickPanelBACnet))		no	= DEMAND_UNIT_BACNET_I;
		else if(obj.equals(clickPanelOtherSystem))	no	= DEMAND_UNIT_OTHERS_I;
		else										return;// なし

		// 選択中のものを押すと選択解除
		if(panelSelectorDemandUnit.getSelectNo() == no)	no	= NO_SELECT;

		setDemandUnit(changeDemandUnit(no));
	}

	// 系切替
	public void actionPerformed(ActionEvent e)	{
		// Switching systems only changes which capacity panel is visible; stored patterns stay as
		// they are.
		if(e.getSource().equals(ecSelector))	dspEC();
	}
	/*****************************************************************
		Error focus
	*****************************************************************/
	public void run() {
		// Returns at once on any thread other than the one stored in Kick. After a 200 ms wait, a
		// text-field error gets its text selected and the focus; otherwise the address panel sets
		// its own error focus. The used target and Kick are then cleared.
		if(Thread.currentThread() != Kick)	return;
		try {	// 少し待たないと、フォーカスがコンポーネントに移らない
			Thread.sleep(200);
		} catch(InterruptedException ex) {
		}
		if(textFieldError != null) {
			textFieldError.selectAll();
			textFieldError.requestFocus();
			textFieldError	= null;
		}
		else if(addressPanelError != null) {
			addressPanelError.setErrorFocus();
			addressPanelError	= null;
		}
		Kick = null;
	}

}
