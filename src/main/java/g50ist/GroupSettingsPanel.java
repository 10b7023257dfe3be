/*
 * Edits up to 50 groups for each of four controller slots: each group has a name and the addresses
 * of its UC, DC, RC, SC and AHC units, shown as rows of click panels inside one scroll pane per
 * slot. init must run before start. start builds the components and fetches data through
 * Master.startKick(301); the record-taking setXml then fills the rows, and endKick re-enables the
 * panel. Clicking a row opens a selection dialog, and its OK writes the result back into that row.
 * Saving goes through a confirm dialog and startKick(302), and the get...List methods turn the
 * panels back into records.
 */
package g50ist;

import g50.apl.ControlGroup;
import g50.apl.DdcInfoRecord;
import g50.apl.HpSystemNoRecord;
import g50.apl.InterlockRecord;
import g50.apl.McRecord;
import g50.apl.MnetGroupRecord;
import g50.apl.MnetRecord;
import g50.apl.SystemData;
import g50.apl.ViewInfoRecord;
import g50.parts.AppletDialogInterface;
import g50.parts.ClickPanelInterface;
import g50.parts.EcSelector;
import g50.parts.FineLabel;
import g50.parts.G50Color;
import g50.parts.G50Util;
import g50.parts.LimitTextField;
import g50.parts.NewAppletDialog;
import g50.parts.NewPushPanel;
import g50.parts.PartitionPanel;
import g50.parts.PushPanelInterface;
import g50.parts.SelectDialogPanelInterface;

import g50ist.image.ImageManager;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.ScrollPane;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

/**
 * The panel is the listener for its own push buttons, message dialog, row click panels, selection
 * dialogs and slot selector. All per-slot arrays are indexed 0..3. Per-group arrays are sized 51
 * and used from 1 to 50, so index 0 stays empty.
 */
public
class GroupSettingsPanel extends Panel
		implements PushPanelInterface, AppletDialogInterface, 
							ClickPanelInterface, SelectDialogPanelInterface,
									ActionListener{
	///////////////////////////////////////////////////////////////////////////
	// 定数定義
	///////////////////////////////////////////////////////////////////////////
	// グループ1件につき高さ
	private static final int ONE_RECORD_HEIGHT = 107 ;
	// グループ1件につき高さ（JP）
	private static final int ONE_RECORD_HEIGHT_JP = 75 ;
	// 戸建イメージファイル名
	private static final String IMAGE_RC = "PORC_n.gif";
	// 集合DDCイメージファイル名
	private static final String IMAGE_SC = "SC.gif";
	// AHCイメージファイル名
	private static final String IMAGE_AHC = "ahc_on01.gif";
	// UCモデル名称
	private static final String MODEL_UC = "UC";
	// Web-GUIのデバイス名称の制限文字数
	private static final int FOR_WEB_NUM = 20 ;
	// Web-GUIに対応した禁則文字
	private static final String FOR_WEB_PROHIBIT = "<>&\"'";
	// DIに関するダイアログのMODE
	protected static final int DI_CHANGE_UNIT_TYPE = 1 ;
	/**
	 * Both DI codes are passed to showDialog as dialog IDs and come back as the dialog's name in
	 * CenterButtonPress. They must stay distinct from the common IDs 101 to 108 used elsewhere in
	 * this class.
	 */
	protected static final int DI_MORE_THAN_50 = 2 ;
	// Pr.55によるDCの制御種別の文字列表現
	protected static final String OPERATION_SW_BATCH		= "BATCH" ;
	protected static final String OPERATION_SW_GROUP		= "GROUP" ;
	/**
	 * Used by setXml as the operation switch when a DC group has no DdcInfoRecord value.
	 */
	protected static final String OPERATION_SW_PROHIBIT	= "PROHIBIT" ;
	// Pr.56によるDCの表示種別の文字列表現
	protected static final String VIEW_SW_OUTPUT		= "OUTPUT" ;
	/**
	 * Used by setXml as the view switch when a DC group has no DdcInfoRecord value.
	 */
	protected static final String VIEW_SW_INPUT		= "INPUT" ;


	///////////////////////////////////////////////////////////////////////////
	// 主要コンポーネント
	///////////////////////////////////////////////////////////////////////////
	// 影用パネル
	private EcSelector	ecSelector;
	// スクロールパネル（ECの分）
	private Panel[]		panelScroll		= new Panel[4];
	// スクロールパネル
	private ScrollPane[]	scrollPane		= new ScrollPane[4];
	// ユニット名称のテキストフィールド
	private LimitTextField[][]	textFieldName	= new LimitTextField[4][];
	// スクロールパネル内に配置するテキストフィールドパネル
	private Panel[][]		panelName			= new Panel[4][];
	// IC/DC切り替えができるクリックパネル
	private ClickICPanel[][]	clickICPanel		= new ClickICPanel[4][];
	// DCのみ使用できるクリックパネル
	private ClickDCPanel[][]	clickDCPanel		= new ClickDCPanel[4][];
	// 戸建に使用されるクリックパネル
	private ClickUnitPanel[][]	clickRCPanel		= new ClickUnitPanel[4][];
	// 集合に使用されるクリックパネル
	private ClickUnitPanel[][]	clickSCPanel		= new ClickUnitPanel[4][];
	// AHCに使用されるクリックパネル
	private ClickUnitPanel[][]	clickAHCPanel	= new ClickUnitPanel[4][];
	// ユニット選択ダイアログ
	private SelectUnitPanel	selectUnitPanel;
	/**
	 * Each dialog serves one kind of click panel. All of them rely on GroupNo, which
	 * clickPanelPress sets, to know which row selectDialogOK writes into.
	 */
	private SelectRCPanel selectRCPanel;
	private SelectSCPanel selectSCPanel;
	private SelectAHCPanel selectAHCPanel;
	// リフレッシュボタンコンポーネント
	private NewPushPanel		pushPanelGetRequest;
	// 設定保存ボタンコンポーネント
	private NewPushPanel		pushPanelSetRequest;
	// ダイアログ
	private NewAppletDialog	appletDialog;

	///////////////////////////////////////////////////////////////////////////
	// 副次コンポーネント
	///////////////////////////////////////////////////////////////////////////
	// 装置情報の有無
	private boolean[]	ExistEc;
	// マルチエネの装置アドレス
	private String[]	MnetAdrsList	= new String[4];
	// KA管理装置アドレス
	private String[]	KaAdrsList		= new String[4];
	// インターロック情報リスト
	private Vector[]	InterlockList	= new Vector[4];
	/**
	 * Per slot, indexed 1..50. Any non-null entry makes that address unselectable in the UC/DC
	 * dialog and adds one to its used count.
	 */
	private McRecord[][] McList	= new McRecord[4][];
	// ＨＰシステム番号リスト
	private Vector[]	HpSystemNoList	= new Vector[4];
	// アドレスモデル情報リスト
	private String[][] AddressModelA	= new String[4][];
	// モデル名リスト
	private String[][]	ModelList		= new String[4][];
	// モデル種別リスト
	private String[][]	SubModelList	= new String[4][];
	// 現在選択されているグループ番号
	private int	GroupNo ;

	///////////////////////////////////////////////////////////////////////////
	// 制御用フラグ
	///////////////////////////////////////////////////////////////////////////
	// グループ名称の変更ができるか
	private boolean AvailableGroupNames	= false;
	// グループ構成モード情報の変更ができるか
	private boolean AvailableGroupStructure = false;

	// 親
	private Settings Master;

	///////////////////////////////////////////////////////////////////////////
	// 表示系情報
	///////////////////////////////////////////////////////////////////////////
	private	ResourceBundle	Resource;		// リソース
	/**
	 * Set in start. It picks the Japanese row height and hides the AHC panels, and it drives the
	 * EC/BM checks in start and setXml.
	 */
	private	String			Model;		// モデル名

	// 初期通信が成功したか
	private boolean InitComFlag = false;

	/**
	 * Created in init. start and createComponents call it for fonts and messages, so calling them
	 * before init fails.
	 */
	private G50DialogUtil G50DialogUt ;

	///////////////////////////////////////////////////////////////////////////
	// コンストラクタ
	///////////////////////////////////////////////////////////////////////////
	public GroupSettingsPanel(int w, int h, Settings m){
		// 絶対配置
		setLayout(null);
		
		// 背景色を定義したものに変更
		setBackground(G50Color.Back);

		// サイズ
		setSize(w, h);

		// 親
		Master = m;

		// Vector
		for (int ec = 0; ec <= 3; ec++) {
			// Filled up front so clickPanelPress can iterate a slot's interlocks before setXml has
			// run.
			InterlockList[ec] = new Vector();
		}
	}

	///////////////////////////////////////////////////////////////////////////
	// 初期化
	///////////////////////////////////////////////////////////////////////////
	public void init(Locale locale) {
		// 多言語対応ダイアログユーティリティクラス
		G50DialogUt = new G50DialogUtil(locale) ;
		// リソース設定
		Resource = ResourceBundle.getBundle("g50ist.resource.Groups",
																	locale);
	}

	///////////////////////////////////////////////////////////////////////////
	// 起動時処理
	///////////////////////////////////////////////////////////////////////////
	public void start(String mode, Hashtable s_map, String model,
		String ddcdetail, boolean[] ExistEc){
		// モデル
		Model = model ;

		// 多言語対応ダイアログユーティリティクラス
		G50DialogUt.setModel(Model) ;

		// 使用可能タイプか判断
		if("NOT_USE".equals(ddcdetail)){
			// 使用不可
			Component c = new FineLabel(G50DialogUt.msgDISABLE());
			// When the type is NOT_USE, the message label goes on the parent rather than on this
			// panel, because this panel is hidden just below.
			c.setFont(G50DialogUt.fontDISABLE());
			c.setBounds(50, 50, getSize().width-50, 30);
			getParent().add(c);
			// 非表示
			setVisible(false);
			// Returning here skips createComponents, so no rows, buttons or dialogs exist for this
			// panel in this mode.
			return;
		}

		// コンポーネントを生成
		// Webの名称も作成される
		createComponents();

		// 画面を押せないようにする
		setOpeEnabled(false);

		// コントロールパネルか
		if("Maintenance".equals(mode)){
			// 全て許可
			AvailableGroupNames = true;
			AvailableGroupStructure = true;
		}
		else{
			// 設定から制御対象か判断
			if("ENABLE".equals(s_map.get("GroupNames"))){
				// グループ名称の変更制御
				AvailableGroupNames = true;
			}
			if("ENABLE".equals(s_map.get("GroupStructure"))){
				// ネットワークポートのグループ構成モード情報の変更制御
				AvailableGroupStructure = true;
			}
		}

		// This runs after the mode checks, so EC and BM models cannot rename groups even in
		// Maintenance mode.
		if(SystemData.isEC(model) || SystemData.isBM(model)){
			// EC/BMではグループ名称は変更不可
			AvailableGroupNames = false;
		}

		// 装置情報の有無
		this.ExistEc = ExistEc;

		// 単独構成でなければEC選択を表示する
		if(!ExistEc[0]){
			// 存在する最小のIDを選択する
			int _maxId = 0;
			// 選択可否を設定
			for(int ec = 3; ec >= 1; ec--){
				// The loop runs from 3 down to 1, so the value left in _maxId is the lowest
				// present slot. For ExistEc {false, false, true, true}, it takes 3 and then 2, and
				// slot 2 is selected. If no slot is present, it stays 0.
				ecSelector.setSelectable(ec, ExistEc[ec]);
				if(ExistEc[ec]){
					_maxId = ec;
				}
			}
			ecSelector.setSelected(_maxId);
			ecSelector.setVisible(true);
		}
		else{
			// In standalone mode the selector is hidden, and getEC then always answers slot 0.
			ecSelector.setVisible(false);
		}
		dspEC() ;

		// スクロールパネル内の要素のenabledの設定
		for(int ec = 0, no; ec <= 3; ec++){
			// Enabling is applied to every row of all four slots, including slots whose scroll
			// panes are hidden, so switching slots later needs no further work.
			for(no = 1; no <= 50; no++){
				if(AvailableGroupNames){
					panelName[ec][no].setEnabled(true);
				}
				else{
					panelName[ec][no].setEnabled(false);
				}
				if(AvailableGroupStructure){
					clickICPanel[ec][no].setEnabled(true);
					clickRCPanel[ec][no].setEnabled(true);
					clickSCPanel[ec][no].setEnabled(true);
					clickDCPanel[ec][no].setEnabled(true);
					clickAHCPanel[ec][no].setEnabled(true);
				}
				else{
					clickICPanel[ec][no].setEnabled(false);
					clickRCPanel[ec][no].setEnabled(false);
					clickSCPanel[ec][no].setEnabled(false);
					clickDCPanel[ec][no].setEnabled(false);
					clickAHCPanel[ec][no].setEnabled(false);
				}
			}
		}

		// 選択可能なECが存在しなければ処理を続けない
		if(ecSelector.isVisible() && !ecSelector.isSelectable()){
			// With the selector shown but nothing selectable, the panel stays disabled and no
			// fetch starts.
			return; 
		}

		// 通信中ダイアログ
		showDialog(106);

		// 通信開始（初期通信）
		Master.startKick(301);
	}


	///////////////////////////////////////////////////////////////////////////
	// コンポーネントを生成
	///////////////////////////////////////////////////////////////////////////
	private void createComponents(){
		/////////////////////////////////////////////////////////////////////
		// ボタン
		/////////////////////////////////////////////////////////////////////
		// リフレッシュボタンを生成
		pushPanelGetRequest = new NewPushPanel(this, 1,
					G50DialogUt.msgRefresh(), G50DialogUt.buttonFont(),
					ImageManager.get("bullet2.gif"));
		// The Refresh button is centred on the quarter-width line and Save is mirrored onto the
		// three-quarter line. For a width of 800 and 120-px buttons, w = 200 - 60 = 140, and
		// Save's x = 800 - 140 - 120 = 540, centred on 600.
		int	w = getSize().width/4 - (pushPanelGetRequest.getWidth()/2);
		int h = getSize().height - pushPanelGetRequest.getHeight();
		pushPanelGetRequest.setLocation(w, h);
		add(pushPanelGetRequest);

		// 設定保存ボタンを生成
		pushPanelSetRequest = new NewPushPanel(this, 2,
				G50DialogUt.msgSaveSettings(), G50DialogUt.buttonFont(),
				ImageManager.get("bullet2.gif"));
		pushPanelSetRequest.setLocation(
				getSize().width-w-pushPanelSetRequest.getWidth(), h);
		add(pushPanelSetRequest);

		// コントロールパネル用ダイアログ
		appletDialog = new NewAppletDialog(
						G50DialogUt.fontName(),
							0,
						G50DialogUt.fontSize(), 
						getSize().width, 100, 
						this);
		// Index 0 puts the message dialog first in AWT's z-order, so it paints above every other
		// child.
		add(appletDialog, 0);

		ResourceBundle r = Resource;

		/////////////////////////////////////////////////////////////////////
		// スクロールコントロール用コンポーネント
		/////////////////////////////////////////////////////////////////////
		// コンポーネントの配置情報
		int PANEL_VERTICAL_NUM;
		// This height spaces the 50 rows. The Japanese layout is shorter because it never adds the
		// AHC row line.
		if(SystemData.isJapanese(Model)){
			PANEL_VERTICAL_NUM = ONE_RECORD_HEIGHT_JP;		// 日本語版
		}
		else{
			PANEL_VERTICAL_NUM = ONE_RECORD_HEIGHT;		// グループ1件につき高さ
		}
		// The visible window is 355 px high. The content is 50 rows tall plus 10: 75 * 50 + 10 =
		// 3760 px in Japanese, and 107 * 50 + 10 = 5360 px otherwise.
		Rectangle scrollBounds = new Rectangle(
										25, 38, getSize().width-50, 50*7+5);
		Dimension scrollSize = new Dimension(
									scrollBounds.width-25, PANEL_VERTICAL_NUM*50+10);
		Font fntLabel = new Font("Dialog", Font.PLAIN, 14);

		for(int ec = 0; ec <= 3; ec++){
			// スクロールパネル
			scrollPane[ec] = new ScrollPane();
			scrollPane[ec].setBounds(scrollBounds);
			// Each scroll-arrow click moves 25 px.
			scrollPane[ec].getVAdjustable().setUnitIncrement(25);
			add(scrollPane[ec]);

			// スクロールパネルの中のパネル
			panelScroll[ec] = new Panel();
			panelScroll[ec].setLayout(null);
			panelScroll[ec].setSize(scrollSize);
			scrollPane[ec].add(panelScroll[ec]);

			// １行分の初期化
			textFieldName [ ec ] = new LimitTextField[ 51 ];
			panelName [ ec ] = new Panel[ 51 ];
			clickICPanel [ ec ] = new ClickICPanel[ 51 ] ;
			clickDCPanel [ ec ] = new ClickDCPanel[ 51 ] ;
			clickRCPanel [ ec ] = new ClickUnitPanel[ 51 ] ;
			clickSCPanel [ ec ] = new ClickUnitPanel[ 51 ] ;
			clickAHCPanel [ ec ] = new ClickUnitPanel[ 51 ] ;

			for(int i = 1; i <= 50; i++){
				// Each row starts one row height below the previous one. For row 3 with the 107-px
				// height, _y = 2 * 107 = 214.
				int _x = 20, _y = (i-1)*PANEL_VERTICAL_NUM;
				int PRESET_W = 250, PRESET_H = 20;

				// 横線
				Component line = new Panel();
				line.setBounds(_x, _y+10, scrollSize.width-_x, 2);
				line.setBackground(G50Color.DarkLine);
				panelScroll[ec].add(line);

				// 番号ラベル
				FineLabel label = new FineLabel(Integer.toString(i));
				label.setFont(fntLabel);
				label.setAlignment(Label.CENTER);
				label.setBackground(G50Color.NumberBack);
				label.setBounds(_x, _y+20, 30, 50);
				panelScroll[ec].add(label);

				// テキストフィールド
				textFieldName[ec][i]  = new LimitTextField(FOR_WEB_NUM) ;
				// The limit of FOR_WEB_NUM (20) characters and the prohibited characters apply to
				// what the user types into the name.
				textFieldName[ec][i].setMode(2) ;
				textFieldName[ec][i].setProhibitedString(FOR_WEB_PROHIBIT) ;
				textFieldName[ec][i].setBounds(0, 0, PRESET_W, PRESET_H);
				// パネル
				panelName[ec][i] = new Panel();
				panelName[ec][i].setLayout(null);
				// Wrapping the field in its own panel lets start enable or disable name editing by
				// toggling panelName, without touching the field itself.
				panelName[ec][i].setBounds(_x+35, _y+20, PRESET_W,PRESET_H*3+4);
				panelName[ec][i].add(textFieldName[ec][i]);
				panelScroll[ec].add(panelName[ec][i]);

				// DC切替え可能UC
				clickICPanel [ ec ][ i ] = new ClickICPanel(
						0, 0, 45, 12, 8, 2, 27, 13 ) ;
				// The IC and DC panels share the same origin. setXml and selectDialogOK keep only
				// one of the two visible per row.
				clickICPanel [ ec ][ i ].setBounds(_x+300, _y+19, PRESET_W, PRESET_H+8);
				clickICPanel [ ec ][ i ].addInterface(this);
				clickICPanel [ ec ][ i ].setImageSize(new Dimension(35, 28));
				// The row number is stored as the component name. clickPanelPress parses it back
				// to find which group was clicked.
				clickICPanel [ ec ][ i ].setName(Integer.toString(i));
				panelScroll[ ec ].add(clickICPanel [ ec ][ i ]);

				// DC
				clickDCPanel [ ec ][ i ] = new ClickDCPanel(
						0, 0, 45, 12, 8, 2, 40, 13) ;
				clickDCPanel [ ec ][ i ].setBounds(_x+300, _y+19, 100+PRESET_W, PRESET_H+8);
				clickDCPanel [ ec ][ i ].addInterface(this);
				clickDCPanel [ ec ][ i ].setImageSize(new Dimension(35, 28));
				clickDCPanel [ ec ][ i ].setName(Integer.toString(i));
				// DC panels start hidden. setXml shows one only for a group that holds nothing but
				// DC points.
				clickDCPanel [ ec ][ i ].setVisible(false);
				panelScroll[ ec ].add(clickDCPanel [ ec ][ i ]);

				// 戸建
				Image rcImage = ImageManager.get(IMAGE_RC);
				clickRCPanel [ ec ][ i ] = new ClickUnitPanel(
						rcImage, -7, -9, 35, 18, 2, 1, 30, 0) ;
				clickRCPanel [ ec ][ i ].setBounds(_x+305, _y+51, 100, PRESET_H+5);
				clickRCPanel [ ec ][ i].addInterface(this);
				clickRCPanel [ ec ][ i].setName(Integer.toString(i));
				panelScroll[ec].add(clickRCPanel [ ec ][ i ]);

				// 集合
				Image scImage = ImageManager.get(IMAGE_SC);
				clickSCPanel [ ec ][ i ] = new ClickUnitPanel(
						scImage, 0, 0, 35, 18, 4, 1, 30, 0) ;
				clickSCPanel [ ec ][ i ].setBounds(_x+410, _y+51, 145, PRESET_H+5);
				clickSCPanel [ ec ][ i ].addInterface(this);
				clickSCPanel [ ec ][ i ].setName(Integer.toString(i));
				panelScroll[ec].add(clickSCPanel [ ec ][ i ]);

				// AHC
				Image ahcImage = ImageManager.get(IMAGE_AHC);
				clickAHCPanel [ ec ][ i ] = new ClickUnitPanel(
						ahcImage, 0, 0, 45, 12, 8, 2, 27, 13) ;
				clickAHCPanel [ ec ][ i ].setBounds(_x+300, _y+80, 10+PRESET_W, PRESET_H+8);
				clickAHCPanel [ ec ][ i ].addInterface(this);
				clickAHCPanel [ ec ][ i ].setImageSize(new Dimension(35, 28));
				clickAHCPanel [ ec ][ i ].setName(Integer.toString(i));

				// 日本語版ではでは使わない
				if(!SystemData.isJapanese(Model)){
					// The AHC panel is always created, so the per-row loops never meet null, but
					// it is only added to the screen outside the Japanese layout.
					panelScroll[ ec ].add(clickAHCPanel [ ec ][ i ]);
				}
			}

			// 縦線
			Component line = new Panel();
			// This vertical line at x = 310 separates the name column from the unit panels.
			line.setBounds(310, 10, 2, PANEL_VERTICAL_NUM*50);
			line.setBackground(G50Color.DarkLine);
			panelScroll[ec].add(line);
		}

		/////////////////////////////////////////////////////////////////////
		// EC影用パターン
		/////////////////////////////////////////////////////////////////////
		Image[][] patterns = new Image[4][3];
		// Only rows 1 to 3 of the pattern table are loaded, one per selectable slot. Row 0 stays
		// null.
		String [][] strs = EcSelector.getImageFiles();
		for(int i = 1; i <= 3; i++){
			for(int j = 0; j<3; j++){
				patterns[i][j] = ImageManager.get(strs[i][j]);
			}
		}
	
		ecSelector = new EcSelector(patterns);
		// The selector is right-aligned with the scroll pane. Its x is 25 + (width - 50) -
		// selector width.
		ecSelector.setLocation(
				scrollBounds.x+scrollBounds.width-ecSelector.getSize().width, 0);
		ecSelector.addActionListener(this);
		add(ecSelector);

		/////////////////////////////////////////////////////////////////////
		// 名称ラベル
		/////////////////////////////////////////////////////////////////////
		// 共通フォントの取得
		String strFontName	= r.getString("Resource_FontName");
		int intFontSize_S	= r.getInt("Resource_Label_FontSize");

		Font fntLabelS = new Font(strFontName, Font.PLAIN, intFontSize_S);
		FontMetrics Fm = getFontMetrics(fntLabelS);

		// デバイス名の対設
		String strW = r.getString("Resource_NameForWeb");
		Dimension dimW = G50Util.getTextSize(Fm, strW);
		Component l = new Label(strW);
		l.setFont(fntLabelS);
		l.setSize(dimW.width, dimW.height);
		l.setLocation(80, 18);
		add(l);

		// システム構成
		String strS = r.getString("Resource_SystemStructure");
		Dimension dimS = G50Util.getTextSize(Fm, strS);
		Component l1 = new Label(strS);
		l1.setFont(fntLabelS);
		l1.setSize(dimS.width, dimS.height);
		// The label is centred on x = 465 by shifting it left by half its measured width.
		l1.setLocation(465-dimS.width/2, 18);
		add(l1);

		/////////////////////////////////////////////////////////////////////
		// パーティション
		/////////////////////////////////////////////////////////////////////
		Component pt = new PartitionPanel();
		// The partition line sits 3 px above the bottom buttons.
		pt.setBounds(2, pushPanelSetRequest.getLocation().y-3, getSize().width-4, 2);
		add(pt);

		/////////////////////////////////////////////////////////////////////
		// ユニット選択ダイアログ
		/////////////////////////////////////////////////////////////////////
		// パネルを生成
		selectUnitPanel = new SelectUnitPanel(this,
				r.getString("Resource_SelectUnits"),
				r.getString("Resource_Cancel"),
				r.getString("Resource_OK"),
						fntLabelS, r, Model);

		// 非表示状態とする
		selectUnitPanel.setVisible(false);

		// パネルを設置
		add(selectUnitPanel, 1);

		/////////////////////////////////////////////////////////////////////
		// 戸建用ユニット選択ダイアログ
		/////////////////////////////////////////////////////////////////////
		// パネルを生成
		selectRCPanel = new SelectRCPanel(this,
				r.getString("Resource_SelectUnits"),
				r.getString("Resource_Cancel"),
				r.getString("Resource_OK"),
				fntLabelS);

		// The RC dialog is centred horizontally 10 px from the top. The SC and AHC dialogs below
		// use a y of 100.
		int rc_w = selectRCPanel.getWidth();
		selectRCPanel.setLocation(
				(getSize().width - rc_w)/2,
					10);

		// 非表示状態とする
		selectRCPanel.setVisible(false);

		// パネルを設置
		add(selectRCPanel, 1);

		/////////////////////////////////////////////////////////////////////
		// 集合用ユニット選択ダイアログ
		/////////////////////////////////////////////////////////////////////
		// パネルを生成
		selectSCPanel = new SelectSCPanel(this,
				r.getString("Resource_SelectUnits"),
				r.getString("Resource_Cancel"),
				r.getString("Resource_OK"),
				fntLabelS);

		int sc_w = selectSCPanel.getWidth();
		selectSCPanel.setLocation(
				(getSize().width - sc_w)/2,
					100);

		// 非表示状態とする
		selectSCPanel.setVisible(false);

		// パネルを設置
		add(selectSCPanel, 1);

		/////////////////////////////////////////////////////////////////////
		// AHC用ユニット選択ダイアログ
		/////////////////////////////////////////////////////////////////////
		// パネルを生成
		selectAHCPanel = new SelectAHCPanel(this,
				r.getString("Resource_SelectUnits"),
				r.getString("Resource_Cancel"),
				r.getString("Resource_OK"),
				fntLabelS);

		int ahc_w = selectAHCPanel.getWidth();
		selectAHCPanel.setLocation(
				(getSize().width - ahc_w)/2,
					100);

		// 非表示状態とする
		selectAHCPanel.setVisible(false);

		// パネルを設置
		add(selectAHCPanel, 1);
	}

	///////////////////////////////////////////////////////////////////////////
	// 終了処理
	///////////////////////////////////////////////////////////////////////////
	public void stop(){
	}

	///////////////////////////////////////////////////////////////////////////
	// 操作部分の設定
	///////////////////////////////////////////////////////////////////////////
	private void setOpeEnabled(boolean onEnter){
		// 設定ボタン
		pushPanelGetRequest.setEnabled(onEnter);
		// Both buttons follow onEnter, but the check below can force Save off again.
		pushPanelSetRequest.setEnabled(onEnter);
		// EC選択
		ecSelector.setEnabled(onEnter);
		// スクロールパネル内
		for(int ec = 0; ec <= 3; ec++){
			panelScroll[ec].setEnabled(onEnter);
		}

		// When neither names nor structure may be changed, Save stays disabled even when the rest
		// of the panel is enabled.
		if(!AvailableGroupNames && !AvailableGroupStructure){
			pushPanelSetRequest.setEnabled(false);
		}
	}

	///////////////////////////////////////////////////////////////////////////
	// 通信完了
	///////////////////////////////////////////////////////////////////////////
	public void endKick(int request, boolean success){
		// 少し待つ
		repaintAndSleep();

		// The request codes match the ones start and LeftButtonPress pass to Master.startKick.
		switch(request){
			// 初期通信
			case 301:
				if(success){
					// ダイアログ非表示
					appletDialog.setVisible(false);
					// 操作ボタン押せるようにする
					setOpeEnabled(true);
					// 初期通信フラグ
					InitComFlag = true;
				}
				else{
					// InitComFlag separates a failed refresh after a good start (107, which
					// CenterButtonPress clears) from a failure of the very first fetch (108).
					if(InitComFlag){
						showDialog(107);
					}
					else{
						showDialog(108);
					}
				}
				break;

			// 設定通信
			case 302:
				// The result dialog leaves the panel disabled. Its button, handled in
				// CenterButtonPress, re-enables it.
				if(success){
					showDialog(103);
				}
				else{
					showDialog(104);
				}
		}
	}

	// 少し待つ
	private void repaintAndSleep(){
		repaint();
		try{
			// The sleep blocks the calling thread for 300 ms. An interrupt just ends the wait
			// early.
			Thread.sleep(300L);
		}
		catch(InterruptedException _e){
		}
	}

	///////////////////////////////////////////////////////////////////////////
	// URL設定
	///////////////////////////////////////////////////////////////////////////
	public void setXml(String mnet_adrs0, String mnet_adrs1,
		String mnet_adrs2, String mnet_adrs3, 
			String ka0, String ka1, String ka2, String ka3){

		// マルチエネのアドレスを保持
		MnetAdrsList[0] = mnet_adrs0;
		// These per-slot addresses are used later. setXml skips the MNET adapter's address when
		// both values exist, and the SC and AHC dialogs receive both.
		MnetAdrsList[1] = mnet_adrs1;
		MnetAdrsList[2] = mnet_adrs2;
		MnetAdrsList[3] = mnet_adrs3;
		// KA管理装置のアドレスを保持
		KaAdrsList[0] = ka0;
		KaAdrsList[1] = ka1;
		KaAdrsList[2] = ka2;
		KaAdrsList[3] = ka3;
	}

	///////////////////////////////////////////////////////////////////////////
	// XML設定
	///////////////////////////////////////////////////////////////////////////
	public void setXml(
			Vector[][] allMnetGroupList, // [4][51]
			DdcInfoRecord[][] allDdcInfoList, // [4][51]
			ViewInfoRecord[][] allViewInfoList, // [4][51]
			MnetRecord[][] allMnetList,  // [4][51]
			Vector[] allInterlockList,
			McRecord[][] allMcList, // [4][51]
			Vector[] allHpSystemNoList,
			String[][] allAddressModel){ //[4][251]
		// アドレスモデル情報がいる(CE/NOUSE判断に利用)

		for(int ec = 0; ec <= 3; ec++){
			// Each input is indexed by slot. The group arrays use entries 1..50, and addressModel
			// is indexed directly by device address (0 to 250).
			Vector[] mnetGroupList = allMnetGroupList[ec];
			DdcInfoRecord[] ddcInfoList = allDdcInfoList[ec];
			ViewInfoRecord[] viewInfoList = allViewInfoList[ec];
			MnetRecord[] mnetList = allMnetList[ec];
			Vector interlockList = allInterlockList[ec];
			McRecord[] mcList = allMcList[ec];
			Vector hpSystemNoList = allHpSystemNoList[ec];
			String[] addressModel = allAddressModel[ec];

			// EC→マスクしていた
			if(SystemData.isEC(Model) || SystemData.isBM(Model)){
				// For EC and BM models the group list is passed through
				// ControlGroup.maskDdcMnetGroupList before use.
				mnetGroupList = ControlGroup.maskDdcMnetGroupList(mnetGroupList);
			}

			// グループ名称を設定
			if(mnetList != null){
				for(int i = 1; i <= 50; i++){
					String g_name = null;
					try{
						// A missing record, or a getValue that throws, gives an empty name. The
						// text fields change only when mnetList itself is non-null.
						if(mnetList[i] != null){
							g_name = mnetList[i].getValue(1);	
						}
					}
					catch(RuntimeException _e){
						g_name = null;
					}	
					// nullの場合は""にする
					if(g_name == null){
						g_name = "";			
					}

					try{
						textFieldName[ec][i].setText(g_name);
					}
					catch(RuntimeException _e){
					}
				}
			}
	
			if(mnetGroupList != null){
				// UC/GPと重複するDCポイントを除外する
				mnetGroupList = optMnetGroupList(mnetGroupList);

				// GPの廃型の名称を一時保持しておく
				ModelList[ec] = new String[51];
				SubModelList[ec] = new String[51];

				for(int i = 1; i <= 50; i++){
					// 全クリア
					clickICPanel[ec][i].setNumber(null);
					clickRCPanel[ec][i].setNumber(null);
					clickSCPanel[ec][i].setNumber(null);
					clickDCPanel[ec][i].setNumber(null);
					clickAHCPanel[ec][i].setNumber(null);
					// UC/DC
					try{
						// Ｉ番目のグループに含まれる装置群を保持しているVectorを取得
						Vector group_i = mnetGroupList[i]; 
						if(group_i != null && !group_i.isEmpty()){
							// ここで結果として持っておきたい変数群の生成
		
							// 存在するPortだけを返す
							Vector uc_devs = new Vector(); 
							// 存在するPortだけを返す
							Vector rc_devs = new Vector(); 
							// 存在するPortだけを返す
							Vector sc_devs = new Vector(); 
							// 存在するPortだけを返す
							Vector ahc_devs = new Vector(); 
							// DCはPortとPointの組
							Vector[] dc_devs = new Vector[2];
							dc_devs[0] = new Vector(); 
							dc_devs[1] = new Vector(); 
		
							// Displayの設定
							for(int k = 0; k < group_i.size(); k++){
								try{
									// MnetGroupRecordの変数を取得
									MnetGroupRecord gr = (MnetGroupRecord)group_i.elementAt(k);
									// 装置アドレス番号
									int _no = Integer.parseInt(gr.getValue(3));
									// デバイス名（廃型でも取れる）
									String _model = gr.getValue(1);
									// KA管理装置　かつ　MNET装置の場合には無視する
									if(MnetAdrsList[ec]!= null && KaAdrsList[ec] != null) {
										try{
											// ＭＮＥＴアダプタの場合
											if (Integer.parseInt(MnetAdrsList[ec]) == _no){
												continue;
											}
										}
										catch(RuntimeException _e0)  {
										}
									}

									// The address range picks the kind. 1 to 50 is UC or DC, 101
									// to 200 is RC, 201 to 250 is AHC when the model is "AHC", and
									// 201 to 250 or 0 is SC.
									if(_no >= 1 && _no <= 50){
										// DC
										try{
											// A numeric point of 1 to 6 makes the record a DC
											// point (port, point). A numeric point outside that
											// range is dropped. A missing or non-numeric point
											// throws, and the catch below treats it as a UC/GP.
											int point = Integer.parseInt(gr.getValue(4));
											if(point >= 1 && point <= 6){
												// 16点を超えた分は取り込まない
												if(dc_devs[0].size() < 16){ 
													dc_devs[0].addElement(new Integer(_no));
													dc_devs[1].addElement(new Integer(point));
												}
											}
										}
										catch(RuntimeException _e2){
											// UC/GPのインタフェース
											uc_devs.addElement(new Integer(_no));

											// GP廃型対応
											ModelList[ec][_no] = gr.getValue(1);
											// For example, address "12" with no point gives UC 12,
											// and the model and sub-model are stored under index
											// 12.
											SubModelList[ec][_no] = gr.getValue(2);
										}
									}
									// 戸建て
									else if(_no >= 101 && _no <= 200){
										// 戸建て
										rc_devs.addElement(new Integer(_no));
									}
									// AHC
									else if(_no >= 201 && _no <= 250 &&
														"AHC".equals(_model)){
										// AHC
										ahc_devs.addElement(new Integer(_no));
									}
									// 集合
									else if((_no >= 201 && _no <= 250) || (_no == 0)){
										// AHC以外の201〜250は(集合）
										sc_devs.addElement(new Integer(_no));
									}
								}
								catch(RuntimeException e){
									// アドレスが取れない等の場合は無視
								}
							}

							clickICPanel[ec][i].setNumber(uc_devs);
							clickRCPanel[ec][i].setNumber(rc_devs);
							clickSCPanel[ec][i].setNumber(sc_devs);
							clickDCPanel[ec][i].setNumber(dc_devs);
							// AHC numbers are only loaded where the AHC panel is on screen.
							if(!SystemData.isJapanese(Model)){
								clickAHCPanel[ec][i].setNumber(ahc_devs);
							}
						}
					}
					catch(RuntimeException e){
						// Vector取得失敗等の場合は無視
					}
				}
			}
	
			if(viewInfoList != null){
				for(int i = 1; i <= 50; i++){
					// 取得できない場合は0
					int n = 0;
					try{
						// A missing record or a non-numeric value leaves icon number 0.
						n = Integer.parseInt(viewInfoList[i].getValue(1));
					}
					catch(RuntimeException e){
					}

					// ModelList and SubModelList are only rebuilt when the group list is non-null.
					// Otherwise the arrays from an earlier call, or null, are passed.
					clickICPanel[ec][i].setIconNo(n, ModelList[ec], SubModelList[ec]);
					clickDCPanel[ec][i].setIconNo(n);
				}
			}
	
			if(ddcInfoList != null){
				for(int i = 1; i <= 50; i++){
					String o_s = null;
					String v_s = null;
					try{
						if(ddcInfoList[i] != null){
							o_s = ddcInfoList[i].getValue(1);	
							v_s = ddcInfoList[i].getValue(2);	
						}
					}
					catch(RuntimeException _e){
						o_s = null;
						v_s = null;
					}

					if(o_s == null){
						// A missing operation switch becomes PROHIBIT, and a missing view switch
						// becomes OUTPUT (below).
						o_s = OPERATION_SW_PROHIBIT;
					}
					clickDCPanel[ec][i].setOperationSW(o_s);
	
					if(v_s == null){
						v_s = VIEW_SW_OUTPUT;
					}
					clickDCPanel[ec][i].setViewSW(v_s);
				}
			}

			// インターロック
			// 一度初期化しないと増えてしまう
			InterlockList[ec] = new Vector();
			// インターロック
			boolean[] inter = new boolean[51] ;
			// The list is rebuilt on every call. The boolean array drops duplicates and any number
			// outside 1..50.
			if(interlockList != null){
				Enumeration e = interlockList.elements();
				while(e.hasMoreElements()){
					try{
						int n = Integer.parseInt(
										((InterlockRecord)e.nextElement()).getValue(0)) ;
						if(n >= 1  &&  n <= 50){
							inter[ n ] = true ;
						}
					}
					catch( RuntimeException a_e ){
					}
				}
			}

			// まずAPLで取得したものを移す
			for(int i=1; i<=50; i++){
				// Copying from the flag array leaves the interlock addresses in ascending order.
				if(inter[i]){
					InterlockList[ec].addElement(new Integer(i));
				}
			}	

			// MCリストを保持
			McList[ec] = mcList;
			// ＨＰシステム番号リストを保持
			HpSystemNoList[ec] = hpSystemNoList;
			// アドレスモデル情報
			AddressModelA[ec] = addressModel;

			// 他に設定されていないものは非表示とする
			for(int i = 1; i <= 50; i++){
				// A row with no UC, RC, SC or AHC shows its DC panel only if it has DC points.
				// Such a DC row locks RC, SC and AHC. Other rows show the IC panel and enable RC,
				// SC and AHC only when structure editing is allowed.
				if((clickICPanel[ec][i].isEmpty() &&
						clickRCPanel[ec][i].isEmpty() &&
							clickSCPanel[ec][i].isEmpty() &&
								clickAHCPanel[ec][i].isEmpty() )){
					if((clickDCPanel[ec][i].isEmpty())){
						// DCの設定がない場合、ＵＣとして扱う
						clickDCPanel[ec][i].setVisible(false);
						clickICPanel[ec][i].setVisible(true);
						if(AvailableGroupStructure){
							clickRCPanel[ec][i].setEnabled(true);
							clickSCPanel[ec][i].setEnabled(true);
							clickAHCPanel[ec][i].setEnabled(true);
						}	

					}
					else{
						// DCの設定があるので、切り替えできるようにしOFFにする
						clickICPanel[ec][i].setVisible(false);
						clickDCPanel[ec][i].setVisible(true);
						clickRCPanel[ec][i].setEnabled(false);
						clickSCPanel[ec][i].setEnabled(false);
						clickAHCPanel[ec][i].setEnabled(false);
					}
				}
				else{
					// ユニットの設定がある場合
					// とりあえずDCのものは非表示にする
					clickDCPanel[ec][i].setVisible(false);
					clickICPanel[ec][i].setVisible(true);
					if(AvailableGroupStructure){
						// 許可する
						clickRCPanel[ec][i].setEnabled(true);
						clickSCPanel[ec][i].setEnabled(true);
						clickAHCPanel[ec][i].setEnabled(true);
					}	
				}
			}
		}
	}

	// DCとして登録されている"DC"レコードを除き、
	// UC/GPを持つグループ、またはUC/GPとして使われているアドレスのDCポイントを除外する
	private Vector[] optMnetGroupList(Vector[] mnetGroupList){
		// The first pass marks which groups hold a UC/GP and which addresses 1..50 are used as
		// UC/GP. A UC/GP here is a record with no point whose model is not "DC". The second pass
		// copies the records, dropping some of them.
		if(mnetGroupList == null){
			return null;
		}

		// UC/GPを持つグループ
		boolean[] existUcGp = new boolean[51];
		// UC/GPとして使われているアドレス
		boolean[] ucGpAddress = new boolean[51];
		for(int i = 1; i <= 50; i++){
			Vector group = mnetGroupList[i]; 
			if(group != null && !group.isEmpty()){
				Enumeration e = group.elements();

				while(e.hasMoreElements()){
					// MnetGroupRecordの変数を取得
					MnetGroupRecord gr = (MnetGroupRecord)e.nextElement();
					// デバイス名
					String model = gr.getValue(1);
					// 装置アドレス番号
					String ad= gr.getValue(3);
	
					// ポイントなし、かつDCでないものはUC/GP
					if(gr.getValue(4) == null && !"DC".equals(model)){
						// This group is marked whether or not its address parses. An unparsable
						// address just marks no entry in ucGpAddress.
						existUcGp[i] = true;

						try{
							int n = Integer.parseInt(ad);
	
							if(n >= 1 && n <= 50){
								ucGpAddress[n] = true;
							}
						}
						catch(RuntimeException a_e){
						}
					}
				}
			}
		}

		// 新しく作成し直す
		Vector [] replaceList = new Vector[51];
		// 全てコピー
		for(int k = 1; k<=50; k++){
			// Ｉ番目のグループに含まれる装置群を保持しているVectorを取得
			Vector group_i = mnetGroupList[k]; 
			if(group_i != null && !group_i.isEmpty()){
				Enumeration e_i = group_i.elements();
				while(e_i.hasMoreElements()){
					MnetGroupRecord group = (MnetGroupRecord)e_i.nextElement();
					// デバイス名
					String model = group.getValue(1);
					// 装置アドレス番号
					String ad= group.getValue(3);
					// DCのポイント
					String pdAd = group.getValue(4);

					try{
						if(pdAd != null){
							// DCポイント
							int n = Integer.parseInt(ad);
							// 1〜50でないアドレス、UC/GPと重複するものは削除
							if(n < 1 || n > 50 || existUcGp[k] || ucGpAddress[n]){
								// A point record is dropped when its address is outside 1..50,
								// when its own group holds a UC/GP, or when any group uses that
								// address as a UC/GP. For example, if group 3 holds UC 5, a point
								// (5, 2) in group 7 is removed.
								continue;
							}
						}
						else if("DC".equals(model)){
							// DCはスキップ
							continue;
						}

						// 追加
						if(replaceList[k] == null){
							replaceList[k] = new Vector();
						}
						replaceList[k].addElement(group);
					}
					catch(RuntimeException a_e){
					}
				}
			}
		}

		// Groups left with no records stay null, as does index 0. A point record whose address
		// does not parse is dropped by the catch.
		return replaceList;
	}


	///////////////////////////////////////////////////////////////////////////
	// 外部から情報を取得する
	///////////////////////////////////////////////////////////////////////////
	public Vector[] getMnetGroupList(int ec){
		// The same guard opens each getter. It returns null when editing is not allowed, for slots
		// 1 to 3 in standalone mode, and for slot 0 or an absent slot in multi-slot mode, so only
		// an editable slot is exported.
		if(!AvailableGroupStructure){
			return null;
		}
		if(ExistEc[0]){
			// ＥＣ構成でない環境ではec=0のみ対象
			if(ec != 0){
				return null;
			}
		}
		else{	
			// ＥＣ構成である環境
			if(ec == 0){
				return null;
			}
			// 装置がないところの設定は保存しない
			if(!ExistEc[ec]){
				return null;
			}
		}

		// Group g becomes a Vector of records carrying g as index: UC addresses as "UC", DC points
		// as "DC" with port and point, and RC, SC and AHC addresses under their type names.
		Vector[] a_groupList = new Vector[51];

		for(int i = 1; i <= 50; i++){
			try{
				Vector group = new Vector();
				if(!clickICPanel[ec][i].isEmpty()){
					Vector ic_d = clickICPanel[ec][i].getNumber();
					// 全てtypeはUC/GPのはずだが、とりあえずINDEX,TYPE,ICNOの形式で取得
					for(int k=0; k<ic_d.size(); k++){
						MnetGroupRecord gr = new MnetGroupRecord(
								Integer.toString(i), MODEL_UC,	
										((Integer)ic_d.elementAt(k)).toString()); 
						group.addElement(gr);
					}
				}

				if(!clickDCPanel[ec][i].isEmpty()){
					Vector[] point = clickDCPanel[ec][i].getPointList();
					int _s = point[0].size();
					for(int k=0; k<_s; k++){
						MnetGroupRecord gr = new MnetGroupRecord(
								Integer.toString(i), "DC", // dc
										((Integer)point[0].elementAt(k)).toString(), // port
												((Integer)point[1].elementAt(k)).toString()); // point
						group.addElement(gr);
					}
				}

				if(!clickRCPanel[ec][i].isEmpty()){
					Vector rc_d = clickRCPanel[ec][i].getNumber();
					// INDEX,TYPE, 戸建は装置アドレス番号を格納
					for(int k=0; k < rc_d.size(); k++){
						MnetGroupRecord gr = new MnetGroupRecord(
								Integer.toString(i), "RC",	
										((Integer)rc_d.elementAt(k)).toString()); 
						group.addElement(gr);
					}
				}

				if(!clickSCPanel[ec][i].isEmpty()){
					Vector sc_d = clickSCPanel[ec][i].getNumber();
					// 集合
					for(int k=0; k < sc_d.size(); k++){
						MnetGroupRecord gr = new MnetGroupRecord(
								Integer.toString(i), "SC",	
										((Integer)sc_d.elementAt(k)).toString()); 
						group.addElement(gr);
					}
				}

				if(!clickAHCPanel[ec][i].isEmpty()){
					Vector ahc_d = clickAHCPanel[ec][i].getNumber();
					// INDEX,TYPE, AHCは装置アドレス番号を格納
					for(int k=0; k < ahc_d.size(); k++){
						MnetGroupRecord gr = new MnetGroupRecord(
								Integer.toString(i), "AHC",	
										((Integer)ahc_d.elementAt(k)).toString()); 
						group.addElement(gr);
					}
				}

				// リストに追加
				if(!group.isEmpty()){
					// A group with no units stays null. If a cast fails partway through, the whole
					// group is left out, because this assignment is never reached.
					a_groupList[i] = group;
				}
			}
			catch(RuntimeException e){
				// ClassCast<Integer>等の場合は無視
			}
		}

		return a_groupList;
	}

	public DdcInfoRecord[] getDdcInfoList(int ec){
		if(!AvailableGroupStructure){
			return null;
		}
		if(ExistEc[0]){
			// ＥＣ構成でない環境ではec=0のみ対象
			if(ec != 0){
				return null;
			}
		}
		else{	
			// ＥＣ構成である環境
			if(ec == 0){
				return null;
			}
			// 装置がないところの設定は保存しない
			if(!ExistEc[ec]){
				return null;
			}
		}
			
		// A record with the group's operation and view switches is produced only for groups that
		// have DC points.
		DdcInfoRecord[] a_ddcInfoList = new DdcInfoRecord[51];

		for(int i = 1; i <= 50; i++){
			if(!clickDCPanel[ec][i].isEmpty()){
				String operationSw = clickDCPanel[ec][i].getOperationSW();
				String viewSw = clickDCPanel[ec][i].getViewSW();
				DdcInfoRecord ddc =	new DdcInfoRecord(Integer.toString(i), operationSw, viewSw); 
				a_ddcInfoList[i] = ddc;
			}
		}
		return a_ddcInfoList;
	}

	public ViewInfoRecord[] getViewInfoList(int ec){
		if(!AvailableGroupStructure){
			return null;
		}
		if(ExistEc[0]){
			// ＥＣ構成でない環境ではec=0のみ対象
			if(ec != 0){
				return null;
			}
		}
		else{	
			// ＥＣ構成である環境
			if(ec == 0){
				return null;
			}
			// 装置がないところの設定は保存しない
			if(!ExistEc[ec]){
				return null;
			}
		}

		ViewInfoRecord[] a_viewInfoList = new ViewInfoRecord[51];

		for(int i = 1; i <= 50; i++){
			try{
				int n = 0;
				boolean isExist = false;

				// If the group has any UC, RC, SC or AHC, the UC icon number is exported. Only a
				// pure DC group exports the DC icon. A group with nothing gets no record.
				if(clickICPanel[ec][i].isEmpty() &&
						clickRCPanel[ec][i].isEmpty() &&
							clickSCPanel[ec][i].isEmpty() &&
								clickAHCPanel[ec][i].isEmpty()){
					if(!clickDCPanel[ec][i].isEmpty()){
						n = clickDCPanel[ec][i].getIconNo();
						// DCのアイコン
						isExist = true;
					}
				}
				else{
					n = clickICPanel[ec][i].getIconNo();
					// UCのアイコン
					isExist = true;
				}
	
				if(isExist){
					String number = Integer.toString(n);
					ViewInfoRecord view = new ViewInfoRecord(Integer.toString(i), number); 
					a_viewInfoList[i] = view;
				}
			}
			catch(RuntimeException e){
			}
		}

		return a_viewInfoList;
	}

	public MnetRecord[] getMnetList(int ec){
		if(!AvailableGroupNames){
			return null;
		}
		if(ExistEc[0]){
			// ＥＣ構成でない環境ではec=0のみ対象
			if(ec != 0){
				return null;
			}
		}
		else{	
			// ＥＣ構成である環境
			if(ec == 0){
				return null;
			}
			// 装置がないところの設定は保存しない
			if(!ExistEc[ec]){
				return null;
			}
		}

		MnetRecord[] a_MnetList = new MnetRecord[51];

		for(int i = 1; i <= 50; i++){
			try{
				// ユニットが登録されているところの名称のみ登録できる
				boolean isAvailable = false;
	
				// The name is exported only for groups holding at least one unit. Text typed for
				// an empty group is not saved.
				if(!clickICPanel[ec][i].isEmpty() || !clickDCPanel[ec][i].isEmpty() ||
						!clickRCPanel[ec][i].isEmpty() ||
							!clickSCPanel[ec][i].isEmpty() ||
								!clickAHCPanel[ec][i].isEmpty()){
					isAvailable = true;
				}

				if(isAvailable){
					// 文字列を保存する
					String tmpName = textFieldName[ec][i].getText();
					MnetRecord mnet = new MnetRecord(Integer.toString(i), tmpName);
					a_MnetList[i] = mnet;
				}
			}
			catch(RuntimeException e){
			}
		}
		
		return a_MnetList;
	}

	///////////////////////////////////////////////////////////////////////////
	// ECごとに制御を行う
	///////////////////////////////////////////////////////////////////////////
	private void dspEC() {
		// 全てのパネルを非表示にして、選択されたECのパネルだけ表示する
		for(int ec = 0; ec <= 3; ec++){
			// Exactly one scroll pane stays visible: the one for the slot getEC reports.
			scrollPane[ec].setVisible(false);
		}

		int ec = getEC() ;

		scrollPane[ec].setVisible(true);
	}

	private int getEC() {
		// A hidden selector means standalone mode, so slot 0 is used. Otherwise the selector's
		// current choice is used.
		if(!ecSelector.isVisible()){
			return 0 ;
		}
		return ecSelector.getSelected() ;
	}

	///////////////////////////////////////////////////////////////////////////
	// ダイアログ表示
	///////////////////////////////////////////////////////////////////////////
	private void showDialog(int id){
		// The ID becomes the dialog's name. The button listeners parse it back to decide what the
		// press means.
		String ID = Integer.toString(id) ;
		String title				= Resource.getString("Resource_Groups") ;
		int mode					= 1 ;
		final String button3			= null ;
		final String button4		= null ;

		String message ;
		String button1 ;
		String button2 ;

		// 個別対応
		if(id == DI_CHANGE_UNIT_TYPE){
			// 各種設定
			message		= Resource.getString("Resource_ChangeUnitType") ;
			button1		= G50DialogUt.msgOK() ;
			button2 = null;
		}
		else if(id == DI_MORE_THAN_50){
			// 各種設定
			message		= Resource.getString("Resource_MoreThan50") ;
			button1		= G50DialogUt.msgOK() ;
			button2 = null;
		}
		else{
			// 共通ダイアログ
			message		= G50DialogUt.getMessage(id) ;
			button1	= G50DialogUt.getButton1(id) ;
			button2 = G50DialogUt.getButton2(id) ;		
		}

		// If the ID has no message, no dialog appears and the panel keeps whatever enabled state
		// it had.
		if(message != null) {
			// ダイアログ表示
			appletDialog.show(ID,title,mode,message,
				button1,button2
			);
		}
	}

	///////////////////////////////////////////////////////////////////////////
	// ＰｕｓｈＰａｎｅｌリスナ
	///////////////////////////////////////////////////////////////////////////
	public void PushPanelPress(Object o){
		// Both buttons disable the panel and only ask for confirmation. The actual request starts
		// in LeftButtonPress.
		if(o.equals(pushPanelGetRequest)){
			// ボタンを押せないようにする
			setOpeEnabled(false);

			// 状態確認ダイアログ
			showDialog(105);
		}
		else if(o.equals(pushPanelSetRequest)){
			// ボタンを押せないようにする
			setOpeEnabled(false);

			// 設定確認ダイアログ
			showDialog(101);
		}
	}

	///////////////////////////////////////////////////////////////////////////
	// アプレットダイアログリスナ
	///////////////////////////////////////////////////////////////////////////
	// 左ボタンを押下したときのアクション
	public void LeftButtonPress(Object obj){
		Component com = (Component)obj;

		// Confirming 101 sends the settings (302). Confirming 105 refetches (301). In both cases
		// the panel stays disabled until endKick.
		switch(Integer.parseInt(com.getName())){
			// 保存確認ダイアログ
			case 101	:
				// 設定送信中ダイアログ
				showDialog(102);
				// 設定を送信
				Master.startKick(302);
				break ;
	
			// 状態確認ダイアログ
			case 105 :
				// 通信中ダイアログ
				showDialog(106);
				// 状態を取得
				Master.startKick(301);
				break ;
		}
	}

	// 中央ボタンを押下したときのアクション
	public void CenterButtonPress(Object obj) {
		Component com = (Component)obj;

		// The DI codes re-enable the unit dialog that selectDialogError disabled. 103, 104 and 107
		// end a request and give control back to the panel.
		switch(Integer.parseInt(com.getName())){
			case DI_CHANGE_UNIT_TYPE	:
			case DI_MORE_THAN_50	:
				// ユニット選択ダイアログを押せるようにする
				selectUnitPanel.setEnabled(true);
				break ;
			case 103 :
			case 104 :
			case 107 :
				// このパネルを有効にする
				setOpeEnabled(true);
				break ;
		}
	}

	// 右側ボタンを押下したときのアクション
	public void RightButtonPress(Object obj) {
		Component com = (Component)obj;

		// The right button on the two confirmations cancels, so only the panel is re-enabled.
		switch(Integer.parseInt(com.getName())){
			case 101	:	// 保存確認ダイアログ
			case 105	:	// 状態確認ダイアログ
				// このパネルを有効にする
				setOpeEnabled(true);

				break ;
		}
	}

	///////////////////////////////////////////////////////////////////////////
	// クリック（タッチ）パネルインターフェース
	///////////////////////////////////////////////////////////////////////////
	// オブジェクトのクリック（タッチ）時の処理
	// 状態: 1=選択中, 2=選択可能, 3=選択不可
	public void clickPanelPress(Object obj) {
		// The row comes from the clicked panel's name. GroupNo keeps it for selectDialogOK.
		int ec = getEC();
		Component com = (Component)obj;

		// グループ番号を取得
		int no = Integer.parseInt(com.getName());	

		// 押された場所の特定
		GroupNo = no;

		// UC/DCのパネルか
		if(obj.equals(clickICPanel[ec][no]) ||
				obj.equals(clickDCPanel[ec][no])){
			// UCまたはDC
			int[] status = new int[51];
			// Status codes per address are 1 for in this group, 2 for free, and 3 for taken.
			// status2[address][point] holds the DC points from 1 to 6, and a null row marks an
			// address fully taken.
			for(int i = 1; i <= 50; i++){
				status[i] = 2;
			}
	
			// DCの対応
			Boolean[][] status2 = 
							new Boolean[51][7];	
			for(int i = 1; i <= 50; i++){
				for(int j =1; j<=6; j++){
					status2[i][j] = Boolean.FALSE;
				}
			}

			// カウント数
			int ic_count = 0;
			// グループのユニット数
			int ic_count1 = 0;
			// DC要素
			int dc_count = 0;
	
			// 登録済みのUC
			for(int i=1; i<=50; i++){
				// The clicked group's UC addresses become 1, and those of other groups become 3.
				// ic_count sums all UC addresses in the slot, and ic_count1 is the clicked group's
				// own count.
				if(!clickICPanel[ec][i].isEmpty()){
					Vector current = clickICPanel[ec][i].getNumber();
					int size = current.size();
					if(i == no){
						for(int k=0; k<size; k++){
							Integer n = (Integer)current.elementAt(k);
							if(status[n.intValue()] == 2){
								status[n.intValue()] = 1;
							}
						}

						ic_count1 = size;
					}
					else{
						for(int k=0; k<size; k++){
							Integer n = (Integer)current.elementAt(k);
							status[n.intValue()] = 3;
							status2[n.intValue()] = null;
						}
					}

					ic_count += size;
				}
			}

			// Interlock
			Vector t2 = InterlockList[ec];
			if(t2 != null){
				Enumeration enume = t2.elements();
				while(enume.hasMoreElements()){
					Integer n = (Integer)enume.nextElement();
					// An interlock adds to ic_count only if its address was still free. For
					// example, with interlocks {7, 10} where 7 is already a UC elsewhere, only 10
					// is counted, though both become 3.
					if(status[n.intValue()] == 2){
						ic_count++;
					}
					status[n.intValue()] = 3;
					status2[n.intValue()] = null;
				}
			}

			// McAddressList
			McRecord[] t3 = McList[ec];
			if(t3 != null){
				for(int i=1; i<=50; i++){
					// Each MC entry counts once more and blocks its address, even if a UC already
					// holds that address.
					if(t3[i] != null){
						status[i] = 3;
						status2[i] = null;
						ic_count++;
					}
				}
			}

			// HpSystemNoList
			Vector t4 = HpSystemNoList[ec];
			if(t4 != null){
				Enumeration enume = t4.elements();
				while(enume.hasMoreElements()){
					try{
						int n = Integer.parseInt( ((HpSystemNoRecord)
									enume.nextElement()).getValue(1));
						// An address outside 0..50 or a non-numeric value throws, and the catch
						// skips that record.
						status[n] = 3;
						status2[n] = null;
					}
					catch(RuntimeException _e){
					}
				}
			}

			// アドレスモデルList
			String[] addressModel_a = AddressModelA[ec];
			if(addressModel_a != null){
				for(int i=1; i<=50; i++){
					try{
						String s_m = addressModel_a[i];
						// CE and NOUSE addresses are blocked and counted.
						if("CE".equals(s_m)
							|| "NOUSE".equals(s_m)){
							status[i] = 3 ;
							status2[i] = null;
							ic_count++;
						}
					}
					catch(RuntimeException e){
					}
				}
			}
	
			// DCの対応
			for(int i = 1; i <= 50; i++){
				if(!clickDCPanel[ec][i].isEmpty()){
					Vector[] current = clickDCPanel[ec][i].getPointList();
					int size = current[0].size();
					for(int k=0; k < size; k++){
						// integer
						int dc_no= ((Integer)current[0].elementAt(k)).intValue();
						// Points on addresses already blocked are ignored. The clicked group's
						// points are marked TRUE and counted in dc_count. Other groups' points
						// become null and block their port. Every group's full point count is
						// still added to ic_count.
						if(status2[dc_no] != null){
							int dc_sub_no= ((Integer)current[1].elementAt(k)).intValue();
							if(i == no){
								status2[dc_no][dc_sub_no] =	Boolean.TRUE; 
								dc_count++;
							}
							else{
								status2[dc_no][dc_sub_no] = null; 
								status[dc_no] = 3;
							}
						}
					}

					ic_count += size;
				}
			}

			// 戸建・集合・AHCを持っているか
			boolean icon_flag = true;

			// 戸建て
			Vector rc_g = clickRCPanel[ec][no].getNumber(); 
			// 集合
			Vector sc_g = clickSCPanel[ec][no].getNumber(); 
			// AHC
			Vector ahc_g = clickAHCPanel[ec][no].getNumber(); 
			// icon_flag is false when the clicked group has no RC, SC or AHC. It is passed to the
			// dialog along with the icon numbers and DC switches.
			if(rc_g.isEmpty() && sc_g.isEmpty() && ahc_g.isEmpty()){
				// はなにもセットされていないユニット
				icon_flag = false;
			}

			// ＵＣ、ＤＣのアイコン番号取得
			int ic_icon_no = clickICPanel[ec][no].getDspIconNo();
			int dc_icon_no = clickDCPanel[ec][no].getDspIconNo();

			// クリック(タッチ)パネルダイアログを表示
			setOpeEnabled(false);
			selectUnitPanel.show(ic_count, ic_count1, dc_count, status, status2, 
				textFieldName[ec][no].getText(), ic_icon_no,
					dc_icon_no, 
						obj.equals(clickDCPanel[ec][no]),
							clickDCPanel[ec][no].getOperationSW(),
								clickDCPanel[ec][no].getViewSW(), icon_flag);
		}
		else if(obj.equals(clickRCPanel[ec][no])){
			// リスト作成 (101........200)

			/////////////////////////////////////////////////////
			// ①デフォルト状態は全て利用可能
			/////////////////////////////////////////////////////
			int[] status = new int[101];
			// RC addresses 101 to 200 map to indices 1 to 100. For example, address 137 is index
			// 37.
			for(int i = 101; i <= 200; i++){
				// 利用可能な状態とする
				status[i-100] = 2;
			}
			
			/////////////////////////////////////////////////////
			// ②アドレスモデル情報により使用不可に変更
			/////////////////////////////////////////////////////
			String[] addressModel_a = AddressModelA[ec];
			if(addressModel_a != null){
				// NOUSEは使用不可
				for(int i=101; i<=200; i++){
					try{
						String s_m = addressModel_a[i];
						if("NOUSE".equals(s_m)){
							status[i-100] = 3;
						}
					}
					catch(RuntimeException e){
					}
				}
			}

			/////////////////////////////////////////////////////
			// ③登録機器で他のグループで設定されているものを除く
			// ------　戸建て
			/////////////////////////////////////////////////////
			for(int i=1; i<=50; i++){
				// 現在設定されているものは利用可能とする
				Vector current = clickRCPanel[ec][i].getNumber();
				if(current != null){
					if(i == no){
						// 利用可能
						for(int k=0; k<current.size(); k++){
							Integer n = (Integer)current.elementAt(k);
							int index = n.intValue()-100;
							// The clicked group's own RC addresses become 1 only if still free, so
							// NOUSE keeps them at 3. Other groups' RC addresses are set to 3.
							if(status[index] == 2){
								status[index] = 1;
							}
						}
					}
					else{
						// 利用不可
						for(int k=0; k<current.size(); k++){
							Integer n = (Integer)current.elementAt(k);
							int index = n.intValue()-100;
							status[index] = 3;
						}
					}
				}
			}

			int sc_n = 0;
			// 集合をカウント
			Vector sc_vec = clickSCPanel[ec][no].getNumber();
			if(sc_vec != null){
				// The clicked group's SC count is passed so the RC dialog can take it into
				// account.
				sc_n = sc_vec.size();
			}
			setOpeEnabled(false);
			selectRCPanel.show(textFieldName[ec][no].getText(), status, sc_n);
		}
		else if(obj.equals(clickSCPanel[ec][no])){
			// リスト作成
			// (0........50)

			/////////////////////////////////////////////////////
			// ①デフォルト状態は全て利用可能
			/////////////////////////////////////////////////////
			int[] status = new int[51];
			// Index 0 stands for address 0, and indices 1 to 50 stand for addresses 201 to 250.
			for(int i=0; i<=50; i++){
				// 利用可能な状態とする
				status[i] = 2;
			}
			
			/////////////////////////////////////////////////////
			// ②アドレスモデル情報による制限
			/////////////////////////////////////////////////////
			String[] addressModel_a = AddressModelA[ec];
			if(addressModel_a != null){
				// アドレス0
				try{
					String s_m = addressModel_a[0];
					if("NOUSE".equals(s_m)){
						status[0] = 3;
					}
				}
				catch(RuntimeException e){
				}

				// NOUSE/AHCFX
				for(int i=201; i<=250; i++){
					try{
						String s_m = addressModel_a[i];
						if("NOUSE".equals(s_m) ||
							"AHCFX".equals(s_m)){
							// NOUSE and AHCFX addresses from 201 to 250 are blocked.
							status[i-200] = 3;
						}
					}
					catch(RuntimeException e){
					}
				}
			}

			/////////////////////////////////////////////////////
			// ③ＡＨＣで割り当てられているものをチェック
			/////////////////////////////////////////////////////
			for(int i=1; i<=50; i++){
				Vector current = clickAHCPanel[ec][i].getNumber();

				if(current != null){
					// 利用不可 AHCで割り当てられている
					for(int k=0; k<current.size(); k++){
						Integer n = (Integer)current.elementAt(k);
						// An address that any group uses as an AHC is blocked.
						status[n.intValue()-200] = 3;
					}
				}
			}

			/////////////////////////////////////////////////////
			// ④自分でグループ設定されているものをチェック
			/////////////////////////////////////////////////////
			Vector current = clickSCPanel[ec][no].getNumber();
			if(current != null){
				for(int k=0; k<current.size(); k++){
					Integer n = (Integer)current.elementAt(k);
					int index;
					if(n.intValue() == 0){
						// 0はそのまま
						index = 0;
					}
					else{
						index = n.intValue()-200;
					}
					// The clicked group's own SC addresses are set to 1 unconditionally,
					// overriding any block set above.
					status[index] = 1;
				}
			}

			/////////////////////////////////////////////////////
			// ⑤戸建で設定されているものをチェック
			/////////////////////////////////////////////////////
			int rc_n =0;
			// 戸建をカウント
			current = clickRCPanel[ec][no].getNumber();
			if(current != null){
				// アドレスを取得
				rc_n = current.size();
			}

			setOpeEnabled(false);
			// The MNET adapter and KA addresses of the current slot go to the SC dialog before it
			// opens.
			selectSCPanel.setMnetKaAdrs(MnetAdrsList[ec], KaAdrsList[ec]);
			selectSCPanel.show(textFieldName[ec][no].getText(), status, rc_n);
		}
		else if(obj.equals(clickAHCPanel[ec][no])){
			// リスト作成 (201........250)

			int[] status = new int[51];

			/////////////////////////////////////////////////////
			// ①デフォルト状態は全て利用可能
			/////////////////////////////////////////////////////
			for(int i=201; i<=250; i++){
				// 利用可能な状態とする
				status[i-200] = 2;
			}
			
			/////////////////////////////////////////////////////
			// ②アドレスモデルチェック
			/////////////////////////////////////////////////////
			String[] addressModel_a = AddressModelA[ec];
			if(addressModel_a != null){
				// 201...250
				for(int i=201; i<=250; i++){
					try{
						String s_m = addressModel_a[i];
						if("NOUSE".equals(s_m) ||
							"AHCFX".equals(s_m)){
							status[i-200] = 3;
						}
					}
					catch(RuntimeException e){
					}
				}
			}

			/////////////////////////////////////////////////////
			// ③ＡＨＣ
			/////////////////////////////////////////////////////
			for(int i=1; i<=50; i++){
				Vector current = clickAHCPanel[ec][i].getNumber();
				if(current != null){
					if(i == no){
						// 利用可能
						for(int k=0; k<current.size(); k++){
							Integer n = (Integer)current.elementAt(k);
							int index = n.intValue()-200;

							// The clicked group's own AHC addresses become 1 only if still free.
							// Other groups' AHC addresses become 3.
							if(status[index] == 2){
								status[index] = 1;
							}
						}
					}
					else{
						// 利用不可 他のユニット
						for(int k=0; k<current.size(); k++){
							Integer n = (Integer)current.elementAt(k);
							status[n.intValue()-200] = 3;
						}
					}
				}
			}

			/////////////////////////////////////////////////////
			// ④集合
			/////////////////////////////////////////////////////
			for(int i=1; i<=50; i++){
				Vector current = clickSCPanel[ec][i].getNumber();
				if(current != null){
					// 利用不可 他のユニット
					for(int k=0; k<current.size(); k++){
						Integer n = (Integer)current.elementAt(k);
						int index = n.intValue();
						int no_t = 0;
						// An address from 201 to 250 held as an SC by any group, including the
						// clicked one, is blocked. Address 0 is skipped because it has no index
						// here.
						if(index >= 201 && index <= 250){
							no_t = index-200;
							status[no_t] = 3;
						}
					}
				}
			}

			/////////////////////////////////////////////////////
			// ⑤現在選択されているグループのUC数
			/////////////////////////////////////////////////////
			int ic_n =0;
			// The clicked group's UC count is handed to the AHC dialog.
			if(!clickICPanel[ec][no].isEmpty()){
				Vector current = clickICPanel[ec][no].getNumber();
				if(current != null){
					// アドレスを取得
					ic_n = current.size();
				}
			}

			setOpeEnabled(false);
			selectAHCPanel.setMnetKaAdrs(MnetAdrsList[ec], KaAdrsList[ec]);
			selectAHCPanel.show(textFieldName[ec][no].getText(), status, ic_n);
		}
	}

	///////////////////////////////////////////////////////////////////////////
	// セレクトダイアログリスナ
	///////////////////////////////////////////////////////////////////////////
	public void selectDialogCancel(Object obj){
		if(obj.equals(selectUnitPanel)){
			// Cancel only hides the dialog and re-enables the panel. The row is left unchanged.
			selectUnitPanel.setVisible(false);
			// このパネルを有効にする
			setOpeEnabled(true);
		}
		else if(obj.equals(selectRCPanel)){
			selectRCPanel.setVisible(false);
			// このパネルを有効にする
			setOpeEnabled(true);
		}
		else if(obj.equals(selectSCPanel)){
			selectSCPanel.setVisible(false);
			// このパネルを有効にする
			setOpeEnabled(true);
		}
		else if(obj.equals(selectAHCPanel)){
			selectAHCPanel.setVisible(false);
			// このパネルを有効にする
			setOpeEnabled(true);
		}
	}

	public void selectDialogOK(Object obj){
		// The slot cannot have changed since the click, because setOpeEnabled(false) also disabled
		// the selector.
		int ec = getEC();

		if(obj.equals(selectUnitPanel)){
			// The dialog's UC list and DC points replace the row's contents, together with the DC
			// switches.
			clickICPanel[ec][GroupNo].setNumber(selectUnitPanel.getUnit());
			clickDCPanel[ec][GroupNo].setNumber(selectUnitPanel.getPointList());

			//　制御種別を設定
			clickDCPanel[ec][GroupNo].setOperationSW(
					selectUnitPanel.getOperationSW());
			clickDCPanel[ec][GroupNo].setViewSW(selectUnitPanel.getViewSW());

			// アイコン番号を設定
			Integer _iconNo = selectUnitPanel.getIconNo();
			// A null icon number leaves both panels' icons unchanged.
			if(_iconNo != null){
				// リストを渡す
				clickICPanel[ec][GroupNo].setIconNo(_iconNo, ModelList[ec], SubModelList[ec]);
				clickDCPanel[ec][GroupNo].setIconNo(_iconNo);
			}

			// 登録されているものによる判断
			if(selectUnitPanel.getCheckDC()){
				// DC
				if(clickDCPanel[ec][GroupNo].isEmpty()){
					// UCに変更
					clickDCPanel[ec][GroupNo].setVisible(false);
					// If the dialog chose DC but no points remain, or did not choose DC, the row
					// reverts to UC. RC, SC and AHC are then enabled regardless of
					// AvailableGroupStructure.
					clickICPanel[ec][GroupNo].setVisible(true);
					clickRCPanel[ec][GroupNo].setEnabled(true);
					clickSCPanel[ec][GroupNo].setEnabled(true);
					clickAHCPanel[ec][GroupNo].setEnabled(true);
				}
				else{
					// DCが存在するのでDCを表示
					clickICPanel[ec][GroupNo].setVisible(false);
					// A row with DC points shows the DC panel and locks RC, SC and AHC, matching
					// setXml's rule.
					clickDCPanel[ec][GroupNo].setVisible(true);
					clickRCPanel[ec][GroupNo].setEnabled(false);
					clickSCPanel[ec][GroupNo].setEnabled(false);
					clickAHCPanel[ec][GroupNo].setEnabled(false);
				}
			}
			else{
				// UCに変更
				clickDCPanel[ec][GroupNo].setVisible(false);
				clickICPanel[ec][GroupNo].setVisible(true);
				clickRCPanel[ec][GroupNo].setEnabled(true);
				clickSCPanel[ec][GroupNo].setEnabled(true);
				clickAHCPanel[ec][GroupNo].setEnabled(true);
			}	

			selectUnitPanel.setVisible(false);
			// このパネルを有効にする
			setOpeEnabled(true);
		}
		else if(obj.equals(selectRCPanel)){
			// Each unit dialog's OK replaces that kind's address list for the row in GroupNo.
			clickRCPanel[ec][GroupNo].setNumber(selectRCPanel.getUnit());

			selectRCPanel.setVisible(false);
			// このパネルを有効にする
			setOpeEnabled(true);
		}
		else if(obj.equals(selectSCPanel)){
			clickSCPanel[ec][GroupNo].setNumber(selectSCPanel.getUnit());

			selectSCPanel.setVisible(false);
			// このパネルを有効にする
			setOpeEnabled(true);
		}
		else if(obj.equals(selectAHCPanel)){
			clickAHCPanel[ec][GroupNo].setNumber(selectAHCPanel.getUnit());

			selectAHCPanel.setVisible(false);
			// このパネルを有効にする
			setOpeEnabled(true);
		}
	}

	/**
	 * Only the UC/DC dialog reports errors here. It is disabled until CenterButtonPress handles
	 * the error dialog that id opens.
	 */
	public void selectDialogError(Object obj, int id){
		if(obj.equals(selectUnitPanel)){
			requestFocus();
			selectUnitPanel.setEnabled(false);
			showDialog(id);
		}
	}

	/**
	 * Choosing another slot just swaps the visible scroll pane. The rows of all slots stay in
	 * memory.
	 */
	public void actionPerformed(ActionEvent e){
		if(e.getSource().equals(ecSelector)){
			dspEC(); 
		}
	}
}
