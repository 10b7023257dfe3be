/*
 * Builds an AWT settings screen for one unit and drives its load, edit, check and save cycle: unit
 * name and ID, LAN addresses, per-controller M-NET, K-converter, prohibit and external-input
 * options, and display formats. init must run first to create the buttons, dialog helper and
 * resource bundle. start then builds the four framed sections and asks Master for data with
 * startKick(201); Master fills the widgets through setXml and reports each finished request
 * through endKick. The string fields keep the values as last loaded, so checkReset can compare
 * them with the edited widgets to decide which restart dialog follows a save. Button and selector
 * callbacks chain dialog numbers and further startKick ids into one flow.
 */
package g50ist;

import g50.apl.FunctionRecord;
import g50.apl.SystemData;
import g50.parts.AddressPanel;
import g50.parts.AppletDialogInterface;
import g50.parts.EcSelector;
import g50.parts.FigureLimitTextField;
import g50.parts.FineLabel;
import g50.parts.G50Color;
import g50.parts.G50Util;
import g50.parts.LimitTextField;
import g50.parts.ModelUtil;
import g50.parts.NewAppletDialog;
import g50.parts.NewPushPanel;
import g50.parts.PanelSelector;
import g50.parts.PanelSelectorInterface;
import g50.parts.PushPanelInterface;
import g50.parts.SelectDialogPanelInterface;
import g50.parts.SquareFramePanel;

import g50ist.image.ImageManager;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.ScrollPane;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

/**
 * Serves as the listener for its own push buttons, popup dialog, option selectors, EC tab selector
 * and the advanced-settings dialog, and as the Runnable that moves keyboard focus to an invalid
 * field after an error dialog is closed.
 */
public class BasicSettingsPanel
	extends				Panel
	implements			PushPanelInterface, AppletDialogInterface, Runnable,
						PanelSelectorInterface, ActionListener, SelectDialogPanelInterface {

	// Image バレット
	private static final String	IMAGE_ON			= "bullet3.gif";
	/**
	 * Every PanelSelector on this screen is built with IMAGE_ON as its selected bullet and
	 * IMAGE_OFF as its unselected bullet.
	 */
	private static final String	IMAGE_OFF			= "bullet3_g.gif";

	// 入力桁数
	private static final int	UNIT_NAME_NUM		= 40;
	/**
	 * Characters refused in the unit name. The LimitTextField in createUnitSetting is given this
	 * set, and checkSettingsData tests it again, so a name is rejected before the 40-character
	 * length check.
	 */
	private static final String	UNIT_NAME_PROHIBIT	= "<>&" + "\"" + "'";
	/**
	 * A unit ID must be exactly six characters: checkSettingsData answers a shorter ID, or one
	 * with a bad character, with message 5 and a longer one with message 11.
	 */
	private static final int	UNIT_ID_NUM			= 6;
	/**
	 * Limit for both the M-NET address fields and the K converter address fields; three digits
	 * covers the 0 and 201 to 250 values that checkMnetAdrs and checkKaAdrs accept.
	 */
	private static final int	MNET_ADDRESS_NUM	= 3;

	// Use EC
	private static final int	EC_NOT_USE_I		= 0;
	/**
	 * EC_NOT_USE_I (0) also serves as the index of the representative slot in every four-element
	 * per-controller array; slots 1 to 3 are the extension controllers.
	 */
	private static final int	EC_USE_I			= 1;
	// K制御 USE
	private static final int	NOT_K_UNIT_I		= 0;
	/**
	 * When NOT_K_UNIT_I is selected, the K converter label and field of that slot are disabled,
	 * and getKaAdrs returns an empty string.
	 */
	private static final int	USE_K_UNIT_I		= 1;
	// 禁止対象
	private static final int	SC_AND_RC_I			= 0;
	/**
	 * Each group of *_I values is the position of an option in the string array given to the
	 * matching PanelSelector, so the two orders must stay aligned or loaded and saved values
	 * shift.
	 */
	private static final int	RC_ONLY_I			= 1;
	// 外部入力
	private static final int	NOT_IN_USE_I		= 0;
	/**
	 * Index order matches externalStrings in createSystemSetting and the string mapping in setXml
	 * and getExternal; for example index 4 is saved as "ALL" and index 6 as "LOWTEMPSTOP".
	 */
	private static final int	EMERGENCY_STOP_I	= 1;
	private static final int	RESTORE_STOP_I		= 2;
	private static final int	ON_OFF_I			= 3;
	private static final int	PROHIBIT_PERMIT_I	= 4;
	private static final int	STOP_ALARM_I		= 5;
	private static final int	LOWTEMPSTOP_I		= 6;
	// 外部出力
	private static final int	ON_OFF_ERR_NOR_I	= 0;
	/**
	 * Index 0 is sent as "PATTERN1" and index 1 as "PATTERN2" by getExOutput.
	 */
	private static final int	ALERT_ERROR_I		= 1;
	// 温度単位
	private static final int	TEMP_UNIT_C_I		= 0;
	/**
	 * setXml selects Celsius for any value other than "F", including null.
	 */
	private static final int	TEMP_UNIT_F_I		= 1;
	// 圧力単位
	private static final int	PRESS_UNIT_MPA_I	= 0;
	private static final int	PRESS_UNIT_PSI_I	= 1;
	/**
	 * Unknown or missing pressure units load as MPA, the first option.
	 */
	private static final int	PRESS_UNIT_KGF_I	= 2;
	// 日付表示形式
	private static final int	DDMMYYYY_I			= 0;
	private static final int	MMDDYYYY_I			= 1;
	/**
	 * Each index selects one of three SimpleDateFormat samples built in createDisplayFormat, in
	 * the same order.
	 */
	private static final int	YYYYMMDD_I			= 2;
	// 時刻表示形式
	private static final int	AM_PM_I				= 0;
	/**
	 * The AM/PM option is index 0 but setXml and the selector both default to 24-hour.
	 */
	private static final int	TWENTY_FOUR_I		= 1;
	// ショートネーム表示設定
	private static final int	SHORTNAME_ON_I		= 0;
	/**
	 * ON is index 0 here, so the option arrays for short name, filter sign and room humidity list
	 * ON before OFF.
	 */
	private static final int	SHORTNAME_OFF_I		= 1;
	// フィルターチェック表示設定
	private static final int	FILTERSIGN_ON_I		= 0;
	private static final int	FILTERSIGN_OFF_I	= 1;
	// ROOM TEMP表示設定
	private static final int	ROOM_TEMP_SHOW_ALWAYS_I		= 0;
	private static final int	ROOM_TEMP_SHOW_DRIVING_I	= 1;
	private static final int	ROOM_TEMP_SHOW_SETTEMP_I	= 2;
	private static final int	ROOM_TEMP_SHOW_BOTH_ALW_I	= 3;
	private static final int	ROOM_TEMP_SHOW_BOTH_DRV_I	= 4;
	/**
	 * Order matches roomTempStrings; any unrecognised loaded value shows as SHOW_ALWAYS and any
	 * unexpected index saves as "SHOW_ALWAYS".
	 */
	private static final int	ROOM_TEMP_HIDE_I			= 5;
	// Occupancy設定
	private static final int	OCCUPANCY_OFF_I				= 0;
	private static final int	OCCUPANCY_OCCUPIEDONLY_I	= 1;
	private static final int	OCCUPANCY_VACANTONLY_I		= 2;
	/**
	 * An unrecognised loaded value selects OCCUPIEDONLY, the same option the selector is created
	 * with.
	 */
	private static final int	OCCUPANCY_BOTH_I			= 3;
	// Brightness設定
	private static final int	BRIGHTNESS_OFF_I			= 0;
	private static final int	BRIGHTNESS_BRIGHTONLY_I		= 1;
	private static final int	BRIGHTNESS_DARKONLY_I		= 2;
	/**
	 * An unrecognised loaded value selects OFF, matching the selector's initial choice.
	 */
	private static final int	BRIGHTNESS_BOTH_I			= 3;
	// ROOM HUMIDITY設定
	private static final int	ROOM_HUMIDITY_ON_I			= 0;
	/**
	 * An unrecognised loaded humidity setting selects ON.
	 */
	private static final int	ROOM_HUMIDITY_OFF_I			= 1;

	// ダイアログ番号
	private static final int	DI_RESTART				= 1;
	/**
	 * These values match the literal cases in showDialog and the button handlers; numbers from 101
	 * upward are not in this list and are resolved by G50DialogUtil.
	 */
	private static final int	DI_RESTART_NOW			= 2;
	private static final int	DI_RESTART_OK			= 3;
	private static final int	DI_OPEN_PAGE			= 4;
	private static final int	DI_ERROR_UNIT_ID		= 5;
	private static final int	DI_ERROR_MNET			= 6;
	private static final int	DI_ERROR_K_ADDRESS		= 7;
	private static final int	DI_ERROR_IP				= 8;
	private static final int	DI_SAME_ADDRESS			= 9;
	private static final int	DI_SPECIAL_LETTERS		= 10;
	private static final int	DI_TOO_LONG				= 11;
	private static final int	DI_RESTART_EC			= 12;
	private static final int	DI_EXTERNAL_RESTORE		= 13;
	private static final int	DI_SAME_IP_ADDRESS		= 14;

	// コンポーネント ユニット設定
	private SquareFramePanel	panelUnitSetting;
	/**
	 * Filled by setXml and read back unchanged by getName and getLocationID.
	 */
	private LimitTextField		textFieldUnitName;
	private FigureLimitTextField	textFieldUnitID;
	private Label				labelSerialNo;
	private Label				labelVersion;

	// コンポーネント ネットワーク設定
	private SquareFramePanel	panelNetworkSetting;
	private Panel				panelNetwork;
	private ScrollPane			scrollPaneNetwork;
	/**
	 * The main LAN fields; their loaded text is kept in IpAdrsLan, SubnetMaskLan and GwLan for the
	 * restart comparison.
	 */
	private AddressPanel		addressPanelIP;
	private AddressPanel		addressPanelSubnetMask;
	private AddressPanel		addressPanelGateway;
	private Label				labelMacAddress;
	private Label				labelIP2;
	/**
	 * Second-interface fields shown on AE models; setXml hides them and shows panelIPv6Note
	 * instead when IPv6Select2 is "IPV6".
	 */
	private AddressPanel		addressPanelIP2;
	private Label				labelMask2;
	private AddressPanel		addressPanelSubnetMask2;
	private Label				labelMacAddress2;
	/**
	 * Note panel that sits on the second subnet-mask row and is visible only when the
	 * second-address rows are hidden.
	 */
	private Panel				panelIPv6Note;

	// コンポーネント システム設定
	private SquareFramePanel	panelSystemSetting;
	private Label				labelExtensionController;
	private PanelSelector		panelSelectorUseEC;
	private EcSelector			ecSelector;
	/**
	 * Each scrollPane[i] holds panelScroll[i]; dspEC keeps exactly one of the four visible at a
	 * time.
	 */
	private ScrollPane			scrollPane[] = new ScrollPane[4];
	private Panel				panelScroll[] = new Panel[4];
	/**
	 * Slot 0 of addressPanelIPEC and labelVersionEc is never created, because the connection block
	 * is built only for slots 1 to 3.
	 */
	private AddressPanel		addressPanelIPEC[] = new AddressPanel[4];
	private Label				labelVersionEc[] = new Label[4];
	private FigureLimitTextField[]	textFieldMnetAddress = new FigureLimitTextField[4];
	private PanelSelector[]			panelSelectorKControlUnit = new PanelSelector[4];
	private Label[]					labelKConverterAddress = new Label[4];
	private FigureLimitTextField[]	textFieldKConverterAddress = new FigureLimitTextField[4];
	private PanelSelector[]			panelSelectorProhibited = new PanelSelector[4];
	private PanelSelector[]			panelSelectorExternal = new PanelSelector[4];
	private PanelSelector[]			panelSelectorExOutput = new PanelSelector[4];

	// コンポーネント 表示形式
	private SquareFramePanel	panelDisplayFormat;
	/**
	 * panelDisp sits inside scrollPaneDisp because its rows are taller than the framed panel.
	 */
	private Panel				panelDisp;
	private ScrollPane			scrollPaneDisp;
	private Label				labelTempUnit;
	private PanelSelector		panelSelectorTempUnit;
	private PanelSelector		panelSelectorPressUnit;
	private PanelSelector		panelSelectorDateFormat;
	private PanelSelector		panelSelectorTime;
	private PanelSelector		panelSelectorShortname;
	private PanelSelector		panelSelectorFiltersign;
	private PanelSelector		panelSelectorRoomTemp;
	private PanelSelector		panelSelectorOccupancy;
	private PanelSelector		panelSelectorBrightness;
	private PanelSelector		panelSelectorRoomHumidity;

	/**
	 * Either image may be null; paint skips a null image.
	 */
	private Image				imageAG150;
	private Image				imagePC;

	// コンポーネント
	private NewPushPanel		pushPanelGetRequest;
	private NewPushPanel		pushPanelSetRequest;
	private NewPushPanel		pushPanelAdvancedSettings;

	/**
	 * Advanced-settings dialog; this panel shows and hides it and is told of its OK and Cancel
	 * through selectDialogOK and selectDialogCancel.
	 */
	private BasicAdvancedSettingsDialog	basDialog;

	private NewAppletDialog		appletDialog;

	/**
	 * Set by checkSettingsData to the widget that failed, then consumed and cleared by run after
	 * the error dialog is closed.
	 */
	private TextField			textFieldError;
	private AddressPanel		addressPanelError;

	// Xml関連
	private String	IpAdrsLan;
	private String	SubnetMaskLan;
	private String	GwLan;
	private String	IpAdrsLan2;
	private String	SubnetMaskLan2;
	private String	GwLan2;
	private String	IPv6Select2;
	private String[]	MnetAdrs = new String[4];
	private String[]	KaAdrs = new String[4];
	private String[]	Prohibit = new String[4];
	private String[]	External = new String[4];
	/**
	 * Only ExOutput[0] comes from the loaded data; setXml fixes slots 1 to 3 at "PATTERN1".
	 */
	private String[]	ExOutput = new String[4];
	private String	UseEC;
	private String[]	IpAdrsLanEC = new String[4];
	private String	OldTypeMode;

	private ResourceBundle	Resource;
	private String			Model;

	/**
	 * Set once in start; when false, setOpeEnabled keeps every editing panel and the Save button
	 * disabled, so the screen is view-only.
	 */
	private boolean			AvailableBasicSystem = false;

	private Settings			Master;
	/**
	 * Becomes true after the first successful load, so a later load failure shows dialog 107
	 * instead of 108.
	 */
	private boolean				InitComFlag = false;
	private G50DialogUtil		G50DialogUt;


	// スレッド
	private Thread		Kick;

	/**
	 * Uses a null layout, so every child is placed with absolute coordinates; the size given here
	 * is what init and start divide up.
	 */
	public BasicSettingsPanel( int w, int h, Settings m ) {
		setLayout( null );
		setBackground( G50Color.Back );
		setSize( w, h );
		Master = m;

		imageAG150 = ImageManager.get( "G-50.gif" );
		imagePC    = ImageManager.get( "PC.gif" );
	}

	/**
	 * Reads panelSelectorUseEC and pushPanelSetRequest, which exist only after init and start, so
	 * the panel should not be painted before start has run.
	 */
	public void paint( Graphics g ) {
		// With extension controllers in use the lower branch is 85 wide instead of 35 and the
		// short stub at x 400 is drawn 4 high in the LAN colour; without them the stub is 2 high
		// in the M-NET colour.
		if( panelSelectorUseEC.getSelectNo() == EC_USE_I ) {
			g.setColor( G50Color.Lan );
			g.fill3DRect( 18, 70, 4, 315, true );
			g.fill3DRect( 18, 138, 350, 4, true );
			g.fill3DRect( 400, 138, 24, 4, true );
			g.fill3DRect( 18, 350, 85, 4, true );
		} else {
			g.setColor( G50Color.Lan );
			g.fill3DRect( 18, 70, 4, 315, true );
			g.fill3DRect( 18, 138, 350, 4, true );
			g.fill3DRect( 18, 350, 35, 4, true );
			g.setColor( G50Color.Mnet );
			g.fill3DRect( 400, 138, 24, 2, true );
		}

		if( imageAG150 != null ) {
			g.drawImage( imageAG150, 358, 124, 54, 27, this );
		}

		if( imagePC != null ) {
			g.drawImage( imagePC, 50, 312, this );
		}
		
		// 仕切り線
		g.setColor( G50Color.DarkLine );
		// Divider placed 3 pixels above the Save button, inset 2 pixels from each side of the
		// panel.
		g.fill3DRect( 2, pushPanelSetRequest.getLocation().y - 3, getSize().width - 4, 2, true );
	}

	/**
	 * Must run before start: start relies on G50DialogUt for the Advanced button font and on
	 * Resource for every caption.
	 */
	public void init( Locale l ) {
		// ダイアログ状態管理
		G50DialogUt = new G50DialogUtil( l );

		// 更新
		pushPanelGetRequest = new NewPushPanel( this, 1, G50DialogUt.msgRefresh(),
							G50DialogUt.buttonFont(),
							ImageManager.get( "bullet2.gif" ) );
		// Centres the Refresh button on the quarter-width point and rests it on the bottom edge;
		// for example a width of 960 and a button 100 wide gives x = 240 - 50 = 190.
		int	x = getSize().width / 4 - pushPanelGetRequest.getWidth() / 2;
		int	y = getSize().height - pushPanelGetRequest.getHeight();
		pushPanelGetRequest.setLocation( x, y );
		add( pushPanelGetRequest );

		// 保存
		pushPanelSetRequest = new NewPushPanel( this, 2, G50DialogUt.msgSaveSettings(),
							G50DialogUt.buttonFont(),
							ImageManager.get( "bullet2.gif" ) );
		// Mirrors the Refresh position from the right edge: 960 - 190 - 100 = 670, so buttons of
		// equal width sit on the quarter and three-quarter points.
		pushPanelSetRequest.setLocation( getSize().width - x - pushPanelSetRequest.getWidth(), y );
		add( pushPanelSetRequest );

		// ダイアログ
		appletDialog = new NewAppletDialog( G50DialogUt.fontName(), Font.PLAIN, G50DialogUt.fontSize(),
											getSize().width, 100, this );
		// Index 0 puts the popup dialog at the top of the AWT z-order, so it is drawn over the
		// sections added later.
		add( appletDialog, 0 );

		Resource = ResourceBundle.getBundle( "g50ist.resource.BasicSystem", l );
	}

	/**
	 * Model is stored before any section is built, because the builders and layoutSystemSetting
	 * choose rows and visibility by model.
	 */
	public void start( String mode, Hashtable functions, String model ) {
		Model = model;

		// ダイアログ
		G50DialogUt.setModel( Model );

		ResourceBundle	rb = Resource;

		String	fontName = rb.getString( "Resource_FontName" );
		// The bundle used here provides getInt for the label size, so normal and bold fonts share
		// one family and size.
		int		labelFont = rb.getInt( "Resource_Label_FontSize" );
		Font	normalFont = new Font( fontName, Font.PLAIN, labelFont );
		Font	boldFont   = new Font( fontName, Font.BOLD, labelFont );

		// ユニット設定
		panelUnitSetting = createUnitSetting( 350, 120, rb, normalFont, boldFont);
		panelUnitSetting.setLocation( 33, 0 );
		add( panelUnitSetting );

		// ネットワーク設定
		panelNetworkSetting = createNetworkSetting( 360, 114, rb, normalFont, boldFont);
		panelNetworkSetting.setLocation( 33, 154 );
		add( panelNetworkSetting );

		// システム設定
		panelSystemSetting = createSystemSetting( 515, 268, rb, normalFont, boldFont);
		panelSystemSetting.setLocation( 425, 0 );
		add( panelSystemSetting );
		// Resizes the scroll panes of the system section by model, which needs panelSystemSetting
		// already assigned.
		layoutSystemSetting();

		// 表示形式
		panelDisplayFormat = createDisplayFormat( 805, 150, rb, normalFont, boldFont);
		panelDisplayFormat.setLocation( 135, 270 );
		add( panelDisplayFormat );

		// 基本・詳細設定ダイアログ
		basDialog = new BasicAdvancedSettingsDialog( this, Resource );
		// Centred horizontally at y 85; index 1 places it just under the popup dialog in the
		// z-order.
		basDialog.setLocation( (getSize().width - basDialog.getSize().width) / 2, 85 );
		basDialog.setVisible( false );
		add( basDialog, 1 );
		if( !SystemData.isNorthAmerica( Model ) ) {
			basDialog.changeLayout2();
		}

		// 無効にする
		setOpeEnabled( false );

		// System Settings : ENABLE/DISABLE
		if( "Maintenance".equals( mode ) ) {
			AvailableBasicSystem = true;
		} else if( "ENABLE".equals( functions.get("BasicSystem") ) ) {
			AvailableBasicSystem = true;
		}

		// ローディングダイアログ表示 & Masterから情報をよみだす。
		showDialog( 106 );
		Master.startKick( 201 );
	}

	public void stop() {
	}

	/**
	 * Refresh, Save, the EC tab selector and the Advanced button follow e; the editing panels
	 * follow e only when AvailableBasicSystem is set, and otherwise they and Save are forced off.
	 */
	private void setOpeEnabled( boolean e ){
		pushPanelGetRequest.setEnabled( e );
		pushPanelSetRequest.setEnabled( e );

		ecSelector.setEnabled( e );

		pushPanelAdvancedSettings.setEnabled( e );

		if( AvailableBasicSystem ) {
			panelUnitSetting.setEnabled( e );
			panelNetwork.setEnabled( e );
			panelSelectorUseEC.setEnabled( e );
			for( int i = 0; i <= 3; i++ ) {
				panelScroll[i].setEnabled( e );
			}
			panelDisp.setEnabled( e );
			basDialog.setOpeEnabled( true );
		} else {
			panelUnitSetting.setEnabled( false );
			panelNetwork.setEnabled( false );
			panelSelectorUseEC.setEnabled( false );
			for( int i = 0; i <= 3; i++ ) {
				panelScroll[i].setEnabled( false );
			}
			panelDisp.setEnabled( false );
			pushPanelSetRequest.setEnabled( false );
			basDialog.setOpeEnabled( false );
		}
	}

	/**
	 * Completion callback for each Master.startKick. repaintAndSleep runs first so the screen
	 * settles before the next dialog replaces the current one.
	 */
	public void endKick( int id, boolean success ) {
		repaintAndSleep();

		switch( id ) {
		case 201:
			// Load result: success hides the loading dialog and enables editing; failure shows 107
			// if data was loaded before and 108 on a first load.
			if( success ) {
				appletDialog.setVisible( false );
				setOpeEnabled( true );
				InitComFlag = true;
			} else {
				if( InitComFlag ) {
					showDialog( 107 );
				} else {
					showDialog( 108 );
				}
			}
			break;

		case 202:
			// Save result. The loaded fields are still the values from before this save, so
			// isReset and isResetEc see exactly the edits just sent and pick the unit restart (1),
			// EC restart (12) or plain confirmation (103).
			if( success ) {
				if( isReset() ) {
					// 本体を再起動する
					showDialog( 1 );
				} else if( isResetEc() ) {
					// ECを再起動する
					showDialog( 12 );
				} else {
					// 再起動はありません。
					showDialog( 103 );
				}
			} else {
				showDialog( 104 );	// 保存失敗
			}
			break;

		case 203:
			if( success ) {
				// After a restart request, if the main IP and mask are unchanged the restart is
				// treated as done and kick 204 checks the connection; otherwise dialog 4, which
				// has type 0, is shown. A failure shows nothing.
				if( sameIpAddress( IpAdrsLan, getIPAdrsLan() ) && sameIpAddress( SubnetMaskLan,getSubnetMaskLan() ) ) {
					Master.startKick( 204 );	// 再起動は成功したものとみなして、IPを確認する。
				} else {
					// IPアドレス、サブネットマスク変更あり。
					showDialog( 4 );
				}
			}
			break;

		case 204:
			// Connection check after restart; success shows the completion dialog 3, whose OK
			// re-enables the controls.
			if( success ) {
				// 無事つながった
				// "再起動が完了しました。"
				showDialog( 3 );
			}
			break;

		case 205:
			// After the EC save, copies the current per-EC values into the loaded arrays so later
			// checkReset calls compare against them. A null getter result, from EC off or a blank
			// IP, keeps the older value.
			if( success ) {
				for( int i = 1; i <= 3; i++ ) {
					String	s;
					s = getMnetAdrs( i );		if( s != null )	MnetAdrs[i] = s;
					s = getKaAdrs( i );			if( s != null )	KaAdrs[i] = s;
					s = getProhibit( i );		if( s != null )	Prohibit[i] = s;
					s = getExternal( i );		if( s != null )	External[i] = s;
				}
				showDialog( 103 );
			} else {
				showDialog( 104 );	// 保存失敗
			}
			break;
		}
	}

	/**
	 * Repaints, then blocks the calling thread for 300 ms; an interrupt just ends the pause early.
	 */
	private void repaintAndSleep() {
		// 間を生じさせるため。
		repaint();
		try {
			Thread.sleep( 300 );
		} catch( InterruptedException e ) {
		}
	}

	/*	XML・ローカル文字列データ設定・取得	*/
	public void setFunctionScheduleXML( FunctionRecord rec ) {
		basDialog.setFunctionScheduleXML( rec );
	}

	/**
	 * Takes the loaded settings by position, stores the ones needed for change detection, then
	 * fills every widget. Each option string is matched exactly and any other value, null
	 * included, falls back to a default option.
	 */
	public void setXml( String n, String unitId, String s, String v,
			String dbv, String vEb, String ipA, String sMask, String g, String macA, 
			String ipA2, String sMask2, String g2, String macA2, String IPv6Select2,
			String t, String p, String fil, String ex, String exOutput,
			String mnetA, String kA, String pro, String shortName,
			String d, String tim, String roomTemp, String occupancy,
			String brightness, String roomHumidity, String tim_ma, 
			String holdType, String oldTypeMode,
			String useEC,
			String ipEC1, String ipEC2, String ipEC3,
			String mnetAEC1, String mnetAEC2, String mnetAEC3,
			String kAEC1, String kAEC2, String kAEC3,
			String proEC1, String proEC2, String proEC3,
			String exEC1, String exEC2, String exEC3,
			String verEC1, String verEC2, String verEC3,
			String dbEC1, String dbEC2, String dbEC3 ) {
		int		i;

		IpAdrsLan = ipA;
		SubnetMaskLan = sMask;
		GwLan = g;

		IpAdrsLan2 = ipA2;
		SubnetMaskLan2 = sMask2;
		GwLan2 = g2;
		this.IPv6Select2 = IPv6Select2;

		// Slot 0 is the representative unit and slots 1 to 3 the extension controllers; only the
		// representative has a loaded external-output value.
		MnetAdrs[0] = mnetA;	KaAdrs[0] = kA;	Prohibit[0] = pro; External[0] = ex; ExOutput[0] = exOutput;
		MnetAdrs[1] = mnetAEC1;	KaAdrs[1] = kAEC1;	Prohibit[1] = proEC1; External[1] = exEC1;	ExOutput[1] = "PATTERN1";
		MnetAdrs[2] = mnetAEC2;	KaAdrs[2] = kAEC2;	Prohibit[2] = proEC2; External[2] = exEC2;	ExOutput[2] = "PATTERN1";
		MnetAdrs[3] = mnetAEC3;	KaAdrs[3] = kAEC3;	Prohibit[3] = proEC3; External[3] = exEC3;	ExOutput[3] = "PATTERN1";
		OldTypeMode = oldTypeMode;
		UseEC = useEC;
		// IpAdrsLanEC[0] is not assigned, matching the missing slot-0 address panel.
		IpAdrsLanEC[1] = ipEC1;		IpAdrsLanEC[2] = ipEC2;	IpAdrsLanEC[3] = ipEC3;

		// ユニット設定
		textFieldUnitName.setText( n );
		textFieldUnitID.setText( unitId );
		labelSerialNo.setText( s );
		// GB models show v as is; EB and AE append a non-empty vEb in brackets, for example "2.10"
		// and "05" give "2.10(05)"; other models use makeVersion.
		if( SystemData.isGB( Model ) ) {
			labelVersion.setText( v );
		} else if( SystemData.isEB( Model ) || SystemData.isAE( Model ) ) {
			if( vEb == null || vEb.equals( "" ) ) {
				labelVersion.setText( v );
			} else {
				labelVersion.setText( v + "(" + vEb + ")" );
			}
		} else {
			labelVersion.setText( makeVersion( v,dbv ) );
		}

		// ネットワーク設定
		if( ipA == null ) {
			addressPanelIP.setAddress( "" );
		} else {
			addressPanelIP.setAddress( ipA );
		}
		if( sMask == null ) {
			addressPanelSubnetMask.setAddress( "" );
		} else {
			addressPanelSubnetMask.setAddress( sMask );
		}
		if( g == null ) {
			addressPanelGateway.setAddress( "" );
		} else {
			addressPanelGateway.setAddress( g );
		}
		labelMacAddress.setText( macA );

		if( ipA2 == null ) {
			addressPanelIP2.setAddress( "" );
		} else {
			addressPanelIP2.setAddress( ipA2 );
		}
		if( sMask2 == null ) {
			addressPanelSubnetMask2.setAddress( "" );
		} else {
			addressPanelSubnetMask2.setAddress( sMask2 );
		}
		labelMacAddress2.setText( macA2 );

		// Only AE models switch between the second address rows and the IPv6 note; on other models
		// the rows keep the visibility they were built with.
		if( SystemData.isAE( Model ) ) {
			boolean	ipvVisible = true;
			if( "IPV6".equals( IPv6Select2 ) ) {
				ipvVisible = false;
			}

			labelIP2.setVisible( ipvVisible );
			addressPanelIP2.setVisible( ipvVisible );

			labelMask2.setVisible( ipvVisible );
			addressPanelSubnetMask2.setVisible( ipvVisible );

			panelIPv6Note.setVisible( !ipvVisible );
		}

		// 表示形式
		if( "C".equals( t ) ) {
			panelSelectorTempUnit.setSelectNo( TEMP_UNIT_C_I );
		} else if( "F".equals( t ) ) {
			panelSelectorTempUnit.setSelectNo( TEMP_UNIT_F_I );
		} else {
			panelSelectorTempUnit.setSelectNo( TEMP_UNIT_C_I );
		}

		// The temperature unit is re-enabled on every load.
		labelTempUnit.setEnabled( true );
		panelSelectorTempUnit.setEnabled( true );

		if( "MPA".equals( p ) ) {
			panelSelectorPressUnit.setSelectNo( PRESS_UNIT_MPA_I );
		} else if( "PSI".equals( p ) ) {
			panelSelectorPressUnit.setSelectNo( PRESS_UNIT_PSI_I );
		} else if( "KGF".equals( p ) ) {
			panelSelectorPressUnit.setSelectNo( PRESS_UNIT_KGF_I );
		} else {
			panelSelectorPressUnit.setSelectNo( PRESS_UNIT_MPA_I );
		}

		if( "DDMMYYYY".equals( d ) ) {
			panelSelectorDateFormat.setSelectNo( DDMMYYYY_I );
		} else if( "MMDDYYYY".equals( d ) ) {
			panelSelectorDateFormat.setSelectNo( MMDDYYYY_I );
		} else if( "YYYYMMDD".equals( d ) ) {
			panelSelectorDateFormat.setSelectNo( YYYYMMDD_I );
		} else {
			panelSelectorDateFormat.setSelectNo( DDMMYYYY_I );
		}

		if( "12".equals( tim ) ) {
			panelSelectorTime.setSelectNo( AM_PM_I );
		} else if( "24".equals( tim ) ) {
			panelSelectorTime.setSelectNo( TWENTY_FOUR_I );
		} else {
			panelSelectorTime.setSelectNo( TWENTY_FOUR_I );
		}

		if( "ON".equals( shortName ) ) {
			panelSelectorShortname.setSelectNo( SHORTNAME_ON_I );
		} else if( "OFF".equals( shortName ) ) {
			panelSelectorShortname.setSelectNo( SHORTNAME_OFF_I );
		} else {
			panelSelectorShortname.setSelectNo( SHORTNAME_ON_I );
		}

		if( "ON".equals( fil ) ) {
			panelSelectorFiltersign.setSelectNo( FILTERSIGN_ON_I );
		} else if( "OFF".equals( fil ) ) {
			panelSelectorFiltersign.setSelectNo( FILTERSIGN_OFF_I );
		} else {
			panelSelectorFiltersign.setSelectNo( FILTERSIGN_ON_I );
		}

		if( "SHOW_ALWAYS".equals( roomTemp ) ) {
			panelSelectorRoomTemp.setSelectNo( ROOM_TEMP_SHOW_ALWAYS_I );
		} else if( "SHOW_DRIVING".equals( roomTemp ) ) {
			panelSelectorRoomTemp.setSelectNo( ROOM_TEMP_SHOW_DRIVING_I );
		} else if( "SHOW_SETTEMP".equals( roomTemp ) ) {
			panelSelectorRoomTemp.setSelectNo( ROOM_TEMP_SHOW_SETTEMP_I );
		} else if( "SHOW_BOTH_ALW".equals( roomTemp ) ) {
			panelSelectorRoomTemp.setSelectNo( ROOM_TEMP_SHOW_BOTH_ALW_I );
		} else if( "SHOW_BOTH_DRV".equals( roomTemp ) ) {
			panelSelectorRoomTemp.setSelectNo( ROOM_TEMP_SHOW_BOTH_DRV_I );
		} else if( "HIDE".equals( roomTemp ) ) {
			panelSelectorRoomTemp.setSelectNo( ROOM_TEMP_HIDE_I );
		} else {
			panelSelectorRoomTemp.setSelectNo( ROOM_TEMP_SHOW_ALWAYS_I );
		}

		if( "OFF".equals( occupancy ) ) {
			panelSelectorOccupancy.setSelectNo( OCCUPANCY_OFF_I );
		} else if( "OCCUPIEDONLY".equals( occupancy ) ) {
			panelSelectorOccupancy.setSelectNo( OCCUPANCY_OCCUPIEDONLY_I );
		} else if( "VACANTONLY".equals( occupancy ) ) {
			panelSelectorOccupancy.setSelectNo( OCCUPANCY_VACANTONLY_I );
		} else if( "BOTH".equals( occupancy ) ) {
			panelSelectorOccupancy.setSelectNo( OCCUPANCY_BOTH_I );
		} else {
			panelSelectorOccupancy.setSelectNo( OCCUPANCY_OCCUPIEDONLY_I );
		}

		if( "OFF".equals( brightness ) ) {
			panelSelectorBrightness.setSelectNo( BRIGHTNESS_OFF_I );
		} else if( "BRIGHTONLY".equals( brightness ) ) {
			panelSelectorBrightness.setSelectNo( BRIGHTNESS_BRIGHTONLY_I );
		} else if( "DARKONLY".equals( brightness ) ) {
			panelSelectorBrightness.setSelectNo( BRIGHTNESS_DARKONLY_I );
		} else if( "BOTH".equals( brightness ) ) {
			panelSelectorBrightness.setSelectNo( BRIGHTNESS_BOTH_I );
		} else {
			panelSelectorBrightness.setSelectNo( BRIGHTNESS_OFF_I );
		}

		if( "ON".equals( roomHumidity ) ) {
			panelSelectorRoomHumidity.setSelectNo( ROOM_HUMIDITY_ON_I );
		} else if( "OFF".equals( roomHumidity ) ) {
			panelSelectorRoomHumidity.setSelectNo( ROOM_HUMIDITY_OFF_I );
		} else {
			panelSelectorRoomHumidity.setSelectNo( ROOM_HUMIDITY_ON_I );
		}

		// システム設定：GB, EC, EB, AEの場合、"NOT_USE"
		if( SystemData.isGB( Model ) || SystemData.isEC( Model ) || SystemData.isEB( Model ) || SystemData.isAE( Model ) ) {
			panelSelectorUseEC.setSelectNo( EC_NOT_USE_I );
		} else if( "USE".equals( UseEC ) ) {
			panelSelectorUseEC.setSelectNo( EC_USE_I );
			ecSelector.setVisible( true );
		} else {
			panelSelectorUseEC.setSelectNo( EC_NOT_USE_I );
			ecSelector.setVisible( false );
		}

		// Runs after the ecSelector visibility is settled, because getEC returns 0 while
		// ecSelector is hidden.
		dspEC();

		// システム設定：ECタブ
		for( i = 1; i <= 3; i++ ) {
			if( IpAdrsLanEC[i] == null ) {
				addressPanelIPEC[i].setAddress( "" );
			} else {
				addressPanelIPEC[i].setAddress( IpAdrsLanEC[i] );
			}
		}

		labelVersionEc[1].setText( makeVersion( verEC1,dbEC1 ) );
		labelVersionEc[2].setText( makeVersion( verEC2,dbEC2 ) );
		labelVersionEc[3].setText( makeVersion( verEC3,dbEC3 ) );

		for( i = 0; i <= 3; i++ ) {
			textFieldMnetAddress[i].setText( MnetAdrs[i] );
			textFieldKConverterAddress[i].setText( KaAdrs[i] );

			// A null or empty K address means no K control unit: the selector shows "not used" and
			// the address row is disabled.
			if( ( KaAdrs[i] == null ) || ( "".equals( KaAdrs[i] ) ) ) {
				panelSelectorKControlUnit[i].setSelectNo( NOT_K_UNIT_I );
				labelKConverterAddress[i].setEnabled( false );
				textFieldKConverterAddress[i].setEnabled( false );
			} else {
				panelSelectorKControlUnit[i].setSelectNo( USE_K_UNIT_I );
				labelKConverterAddress[i].setEnabled( true );
				textFieldKConverterAddress[i].setEnabled( true );
			}
			// Unrecognised prohibit values load as SC_ALL and unknown external inputs as WITHOUT.
			if( "SC_ALL".equals( Prohibit[i] ) ) {
				panelSelectorProhibited[i].setSelectNo( SC_AND_RC_I );
			} else if( "RC_ONLY".equals( Prohibit[i] ) ) {
				panelSelectorProhibited[i].setSelectNo( RC_ONLY_I );
			} else {
				panelSelectorProhibited[i].setSelectNo( SC_AND_RC_I );
			}

			if( "WITHOUT".equals( External[i] ) ) {
				panelSelectorExternal[i].setSelectNo( NOT_IN_USE_I );
			} else if( "EMERGENCY".equals( External[i] ) ) {
				panelSelectorExternal[i].setSelectNo( EMERGENCY_STOP_I );
			} else if( "RESTORE".equals( External[i] ) ) {
				panelSelectorExternal[i].setSelectNo( RESTORE_STOP_I );
			} else if( "ONOFF".equals( External[i] ) ) {
				panelSelectorExternal[i].setSelectNo( ON_OFF_I );
			} else if( "ALL".equals( External[i] ) ) {
				panelSelectorExternal[i].setSelectNo( PROHIBIT_PERMIT_I );
			} else if( "ALARM".equals( External[i] ) ) {
				panelSelectorExternal[i].setSelectNo( STOP_ALARM_I );
			} else if( "LOWTEMPSTOP".equals( External[i] ) ) {
				panelSelectorExternal[i].setSelectNo( LOWTEMPSTOP_I );
			} else {
				panelSelectorExternal[i].setSelectNo( NOT_IN_USE_I );
			}

			if( "PATTERN1".equals( ExOutput[i] ) ) {
				panelSelectorExOutput[i].setSelectNo( ON_OFF_ERR_NOR_I );
			} else if( "PATTERN2".equals( ExOutput[i] ) ) {
				panelSelectorExOutput[i].setSelectNo( ALERT_ERROR_I );
			} else {
				panelSelectorExOutput[i].setSelectNo( ON_OFF_ERR_NOR_I );
			}
		}

		// 基本・詳細設定画面
		basDialog.setTimeMaster( Model, tim_ma );
		if( SystemData.isNorthAmerica( Model ) ) {
			basDialog.setHoldType( holdType );
		}
		basDialog.setOldTypeMode( oldTypeMode );
	}

	public void setSTXml( String seasonType ) {
		basDialog.setSeasonType( seasonType );
	}

	/**
	 * Builds a version caption from characters 2 and 3 of dbVersion; a null or too-short dbVersion
	 * throws inside the try, leaving the DB part empty. For example "1.20" and "AB07" give "1.20
	 * (DB No.07)", while "1.20" with null gives "1.20 " with a trailing space.
	 */
	private static String makeVersion( String version, String dbVersion ) {
		String	string = "";

		try {
			string = "(DB No." + dbVersion.substring( 2, 4 ) + ")";
		} catch( RuntimeException e ) {
		}

		if( version != null && !"".equals( version ) ) {
			return version + " " + string;
		}

		return string;
	}

	/*
	 *	Getterメソッド
	 */
		// ユニット設定
	public String getName() {
		return textFieldUnitName.getText();
	}

	public String getLocationID() {
		return textFieldUnitID.getText();
	}

		// ネットワーク設定
	public String getIPAdrsLan() {
		return addressPanelIP.getAddress();
	}

	public String getSubnetMaskLan() {
		return addressPanelSubnetMask.getAddress();
	}

	public String getGwLan() {
		return addressPanelGateway.getAddress();
	}

	/**
	 * Returns null unless the model is AE and the second interface is not in IPv6 mode, so
	 * checkReset and callers see no value in those cases.
	 */
	public String getIPAdrsLan2() {
		if( SystemData.isAE( Model ) && !"IPV6".equals( IPv6Select2 ) ) {
			return addressPanelIP2.getAddress();
		}
		return null;
	}

	public String getSubnetMaskLan2() {
		if( SystemData.isAE( Model ) && !"IPV6".equals( IPv6Select2 ) ) {
			return addressPanelSubnetMask2.getAddress();
		}
		return null;
	}

	/**
	 * Under the same condition returns the main gateway, because the second interface has no
	 * gateway field of its own.
	 */
	public String getGwLan2() {
		if( SystemData.isAE( Model ) && !"IPV6".equals( IPv6Select2 ) ) {
			return getGwLan();
		}
		return null;
	}

		// システム設定
	public String getTempUnit() {
		// Each getter maps the selector index back to its saved string, with the default string
		// for any index not listed.
		String	s = "C";

		if( panelSelectorTempUnit.getSelectNo() == TEMP_UNIT_F_I ) {
			s = "F";
		}

		return s;
	}

	public String getPressUnit() {
		String	s = "MPA";
		int	sel = panelSelectorPressUnit.getSelectNo();

		if( sel == PRESS_UNIT_PSI_I ) {
			s = "PSI";
		} else if( sel == PRESS_UNIT_KGF_I ) {
			s = "KGF";
		}

		return s;
	}

	public String getDateFormat() {
		String	s = "DDMMYYYY";
		int	sel = panelSelectorDateFormat.getSelectNo();

		if( sel == MMDDYYYY_I ) {
			s = "MMDDYYYY";
		} else if( sel == YYYYMMDD_I ) {
			s = "YYYYMMDD";
		}

		return s;
	}

	public String getTimeFormat() {
		String	s = "24";

		if( panelSelectorTime.getSelectNo() == AM_PM_I ) {
			s = "12";
		}

		return s;
	}

	public String getShortName() {
		String	s = "ON";

		if( panelSelectorShortname.getSelectNo() == SHORTNAME_OFF_I ) {
			s = "OFF";
		}

		return s;
	}

	public String getFilterSign() {
		String	s = "ON";

		if( panelSelectorFiltersign.getSelectNo() == FILTERSIGN_OFF_I ) {
			s = "OFF";
		}

		return s;
	}

	public String getRoomTemp() {
		int	selectNo;

		selectNo = panelSelectorRoomTemp.getSelectNo();
		if( selectNo == ROOM_TEMP_SHOW_ALWAYS_I ) {
			return "SHOW_ALWAYS";
		} else if( selectNo == ROOM_TEMP_SHOW_DRIVING_I ) {
			return "SHOW_DRIVING";
		} else if( selectNo == ROOM_TEMP_SHOW_SETTEMP_I ) {
			return "SHOW_SETTEMP";
		} else if( selectNo == ROOM_TEMP_SHOW_BOTH_ALW_I ) {
			return "SHOW_BOTH_ALW";
		} else if( selectNo == ROOM_TEMP_SHOW_BOTH_DRV_I ) {
			return "SHOW_BOTH_DRV";
		} else if( selectNo == ROOM_TEMP_HIDE_I ) {
			return "HIDE";
		} else {
			return "SHOW_ALWAYS";
		}
	}

	public String getOccupancy() {
		String	s = "OFF";
		int	selectNo = panelSelectorOccupancy.getSelectNo();

		if( selectNo == OCCUPANCY_OCCUPIEDONLY_I ) {
			s = "OCCUPIEDONLY";
		} else if( selectNo == OCCUPANCY_VACANTONLY_I ) {
			s = "VACANTONLY";
		} else if( selectNo == OCCUPANCY_BOTH_I ) {
			s = "BOTH";
		}

		return s;
	}

	public String getBrightness() {
		String	s = "OFF";
		int	selectNo = panelSelectorBrightness.getSelectNo();

		if( selectNo == BRIGHTNESS_BRIGHTONLY_I ) {
			s = "BRIGHTONLY";
		} else if( selectNo == BRIGHTNESS_DARKONLY_I ) {
			s = "DARKONLY";
		} else if( selectNo == BRIGHTNESS_BOTH_I ) {
			s = "BOTH";
		}

		return s;
	}

	public String getRoomHumidity() {
		String	s = "ON";

		if( panelSelectorRoomHumidity.getSelectNo() == ROOM_HUMIDITY_OFF_I ) {
			s = "OFF";
		}

		return s;
	}

	// BASIC: Representativeのみ
	public String getExternal() {
		return getExternal( EC_NOT_USE_I );		// Representative
	}
	/**
	 * Gate shared by the per-slot getters: with EC in use, slot 0 and any slot whose EC IP is null
	 * or empty return null; with EC not in use, only slot 0 returns a value. For example EC in
	 * use, ec 2 and IP "" gives null.
	 */
	private String getExternal( int ec ) {
		if( panelSelectorUseEC.getSelectNo() == EC_USE_I ) {
			if( ec == EC_NOT_USE_I ) {
				return null;
			}
			String	ip = getIPEc( ec );
			if( ip == null || "".equals( ip ) ) {
				return null;
			}
		} else {
			if( ec != EC_NOT_USE_I ) {
				return null;
			}
		}

		String	s = "WITHOUT";
		int	selectNo = panelSelectorExternal[ec].getSelectNo();

		if( selectNo == EMERGENCY_STOP_I ) {
			s = "EMERGENCY";
		} else if( selectNo == RESTORE_STOP_I ) {
			s = "RESTORE";
		} else if( selectNo == ON_OFF_I ) {
			s = "ONOFF";
		} else if( selectNo == PROHIBIT_PERMIT_I ) {
			s = "ALL";
		} else if( selectNo == STOP_ALARM_I ) {
			s = "ALARM";
		} else if( selectNo == LOWTEMPSTOP_I ) {
			s = "LOWTEMPSTOP";
		}

		return s;
	}

	/**
	 * Reads slot 0 only and is not gated by the EC choice.
	 */
	public String getExOutput() {
		String	s = "PATTERN1";

		if( panelSelectorExOutput[0].getSelectNo() == ALERT_ERROR_I ) {
			s = "PATTERN2";
		}

		return s;
	}

	public String getMnetAdrs() {
		return getMnetAdrs( EC_NOT_USE_I );		// Representative
	}
	/**
	 * Normalises the field to a plain decimal via Integer, for example "007" becomes "7"; empty or
	 * non-numeric text yields "0".
	 */
	private String getMnetAdrs( int ec ) {
		if( panelSelectorUseEC.getSelectNo() == EC_USE_I ) {
			if( ec == EC_NOT_USE_I ) {
				return null;
			}
			String	ip = getIPEc( ec );
			if( ip == null || "".equals( ip ) ) {
				return null;
			}
		} else {
			if( ec != EC_NOT_USE_I ) {
				return null;
			}
		}

		String	s = "0";
		try {
			s = new Integer( textFieldMnetAddress[ec].getText() ).toString();
		} catch( RuntimeException e ) {
		}
		return s;
	}

	public String getKaAdrs() {
		return getKaAdrs( EC_NOT_USE_I );		// Representative
	}
	/**
	 * Returns "" when no K control unit is selected or when the field does not parse, otherwise
	 * the normalised number.
	 */
	private String getKaAdrs( int ec ) {
		if( panelSelectorUseEC.getSelectNo() == EC_USE_I ) {
			if( ec == EC_NOT_USE_I ) {
				return null;
			}
			String	ip = getIPEc( ec );
			if( ip == null || "".equals( ip ) ) {
				return null;
			}
		} else {
			if( ec != EC_NOT_USE_I ) {
				return null;
			}
		}

		String	s = "";

		if( panelSelectorKControlUnit[ec].getSelectNo() == USE_K_UNIT_I ) {
			try {
				s = new Integer( textFieldKConverterAddress[ec].getText() ).toString();
			} catch( RuntimeException e ) {
			}
		}
		return s;
	}

	public String getProhibit() {
		return getProhibit( EC_NOT_USE_I );		// Representative
	}
	/**
	 * Any selection other than RC_ONLY_I saves as "SC_ALL".
	 */
	private String getProhibit( int ec ) {
		if( panelSelectorUseEC.getSelectNo() == EC_USE_I ) {
			if( ec == EC_NOT_USE_I ) {
				return null;
			}
			String	ip = getIPEc( ec );
			if( ip == null || "".equals( ip ) ) {
				return null;
			}
		} else {
			if( ec != EC_NOT_USE_I ) {
				return null;
			}
		}

		String	s = "SC_ALL";
		if( panelSelectorProhibited[ec].getSelectNo() == RC_ONLY_I ) {
			s = "RC_ONLY";
		}
		return s;
	}

	public String getUseEC() {
		String	s = "NOT_USE";
		if( panelSelectorUseEC.getSelectNo() == EC_USE_I ) {
			s = "USE";
		}
		return s;
	}

	/**
	 * Returns null unless extension controllers are in use, and always null for slot 0, which has
	 * no address panel.
	 */
	private String getIPEc( int i ) {
		if( panelSelectorUseEC.getSelectNo() == EC_USE_I ) {
			if( i == EC_NOT_USE_I ) {
				return null;
			} else {
				return addressPanelIPEC[i].getAddress();
			}
		} else {
			return null;
		}
	}

	public String getIPEc1() {
		return getIPEc( 1 );
	}
	public String getIPEc2() {
		return getIPEc( 2 );
	}
	public String getIPEc3() {
		return getIPEc( 3 );
	}

	public String getMnetAdrsEc1() {
		return getMnetAdrs( 1 );
	}
	public String getMnetAdrsEc2() {
		return getMnetAdrs( 2 );
	}
	public String getMnetAdrsEc3() {
		return getMnetAdrs( 3 );
	}

	public String getKaAdrsEc1() {
		return getKaAdrs( 1 );
	}
	public String getKaAdrsEc2() {
		return getKaAdrs( 2 );
	}
	public String getKaAdrsEc3() {
		return getKaAdrs( 3 );
	}

	public String getProhibitEc1() {
		return getProhibit( 1 );
	}
	public String getProhibitEc2() {
		return getProhibit( 2 );
	}
	public String getProhibitEc3() {
		return getProhibit( 3 );
	}

	public String getExternalEc1() {
		return getExternal( 1 );
	}
	public String getExternalEc2() {
		return getExternal( 2 );
	}
	public String getExternalEc3() {
		return getExternal( 3 );
	}

		// 基本・詳細設定画面
	public String getTimeMaster() {
		return basDialog.getTimeMaster();
	}

	public String getSeasonType() {
		return basDialog.getSeasonType();
	}

	public String getHoldType() {
		return basDialog.getHoldType();
	}

	public String getOldTypeMode() {
		return basDialog.getOldTypeMode();
	}

	/*	check	*/
	// 再起動前チェック
	private boolean checkSettingsData() {
		// Clears any target left from an earlier check so a stale widget is not focused.
		textFieldError = null;
		addressPanelError = null;

		int				msg = 0;

		String			string;
		String			name, unitID;

		// エラーチェック ユニット設定
		name   = textFieldUnitName.getText();
		unitID = textFieldUnitID.getText();

		// A non-null result from checkProhibit means the name contains one of UNIT_NAME_PROHIBIT.
		if( LimitTextField.checkProhibit( name, UNIT_NAME_PROHIBIT ) != null ) {
			msg = 10;
			textFieldError = textFieldUnitName;
		} else if( name.length() > UNIT_NAME_NUM ) {
			msg = 11;
			textFieldError = textFieldUnitName;
		} else if( FigureLimitTextField.checkChar( unitID ) != null ) {
			msg = 5;
			textFieldError = textFieldUnitID;
		} else if( unitID.length() < UNIT_ID_NUM ) {
			msg = 5;
			textFieldError = textFieldUnitID;
		} else if( unitID.length() > UNIT_ID_NUM ) {
			msg = 11;
			textFieldError = textFieldUnitID;
		}

		// テキストフィールドへエラー表示
		if( textFieldError != null ) {
			setOpeEnabled( false );
			showDialog( msg );
			return false;
		}

		// エラーチェック ネットワーク設定
		String	ipAddress = addressPanelIP.getAddress();

		if( ipAddress == null || "".equals( ipAddress ) ) {
			msg = 8;
			addressPanelError = addressPanelIP;
		} else {
			string = addressPanelSubnetMask.getAddress();
			if( string == null || "".equals( string ) ) {
				msg = 8;
				addressPanelError = addressPanelSubnetMask;
			} else {
				string = addressPanelGateway.getAddress();
				// The gateway is refused only when null; an empty gateway passes, unlike IP and
				// mask.
				if( string == null ) {
					msg = 8;
					addressPanelError = addressPanelGateway;
				}
			}
		}

		if( addressPanelError != null ) {
			// Scrolls the AE network pane to the top, where the main address rows are.
			if( SystemData.isAE( Model ) ) {
				scrollPaneNetwork.setScrollPosition( 0, 0 );
			}
			setOpeEnabled( false );
			showDialog( msg );
			return false;
		}

		// IP2
		if( SystemData.isAE( Model ) && !"IPV6".equals( IPv6Select2 ) ) {
			String	ip2 = addressPanelIP2.getAddress();

			if( ip2 == null || "".equals( ip2 ) ) {
				msg = 8;
				addressPanelError = addressPanelIP2;
			} else {
				string = addressPanelSubnetMask2.getAddress();
				if( string == null || "".equals( string ) ) {
					msg = 8;
					addressPanelError = addressPanelSubnetMask2;
				} else if( ip2.equals( ipAddress ) ) {
					msg = 14;
					addressPanelError = addressPanelIP2;
				}
			}

			if( addressPanelError != null ) {
				// Scrolls to the bottom of the network pane to bring the second-interface rows
				// into view.
				scrollPaneNetwork.setScrollPosition( 0, panelNetwork.getSize().height );
				setOpeEnabled( false );
				showDialog( msg );
				return false;
			}
		}

		// エラーチェック システム設定（MnetとK IP）
		int EC = panelSelectorUseEC.getSelectNo();
		if( EC == EC_NOT_USE_I ) {
			String	Mnet = null, Ka = null;
			int CtlUnit = 0;

			Mnet    = textFieldMnetAddress[0].getText();
			CtlUnit = panelSelectorKControlUnit[0].getSelectNo();
			Ka      = textFieldKConverterAddress[0].getText();
			if( ! checkMnetAdrs( Mnet ) ) {
				msg				= 6;
				textFieldError	= textFieldMnetAddress[0];
			} else if( CtlUnit == USE_K_UNIT_I ) {
				if( ! checkKaAdrs( Ka ) ) {
					msg				= 7;
					textFieldError	= textFieldKConverterAddress[0];
				} else if( sameAddress( Mnet, Ka ) ) {
					msg				= 9;
					textFieldError	= textFieldKConverterAddress[0];
				}
			}

			if( textFieldError != null ) {
				scrollPane[0].setScrollPosition( 0, 0 );
				setOpeEnabled( false );
				showDialog( msg );
				return false;
			}
		} else if( EC == EC_USE_I ) {
			for( int i = 1; i <= 3; i++ ) {
				// EC IPアドレス必須
				string = addressPanelIPEC[i].getAddress();
				// Only a null EC address is refused here. On any EC failure the tab switches to
				// that controller and dspEC shows its pane before the dialog.
				if( string == null ) {
					msg = 8;
					addressPanelError = addressPanelIPEC[i];
					ecSelector.setSelected( i );
					dspEC();
					scrollPane[i].setScrollPosition( 0, 0 );
					setOpeEnabled( false );
					showDialog( msg );
					return false;
				}

				// Mnet, Kアドレス
				String	Mnet = textFieldMnetAddress[i].getText();
				int		CtlUnit = panelSelectorKControlUnit[i].getSelectNo();
				String	Ka = textFieldKConverterAddress[i].getText();

				if( ! checkMnetAdrs( Mnet ) ) {
					msg				= 6;
					textFieldError	= textFieldMnetAddress[i];
				} else if( CtlUnit == USE_K_UNIT_I ) {
					if( ! checkKaAdrs( Ka ) ) {
						msg				= 7;
						textFieldError	= textFieldKConverterAddress[i];
					} else if( sameAddress( Mnet, Ka ) ) {
						msg				= 9;
						textFieldError	= textFieldKConverterAddress[i];
					}
				}

				if( textFieldError != null ) {
					ecSelector.setSelected( i );
					dspEC();
					scrollPane[i].setScrollPosition( 0, 0 );
					setOpeEnabled( false );
					showDialog( msg );
					return false;
				}
			}
		}

		return true;
	}

	// 外部入力Restoreを設定した場合にNG表示する
	private Vector checkExternalRestore() {
		return checkExternal( "RESTORE" );
	}

	// 外部入力低温停止機能を設定した場合にNG表示する
	private Vector checkExternalLowtempStop() {
		return checkExternal( "LOWTEMPSTOP" );
	}

	// 指定外部入力Restore/低温停止機能を設定した場合にNG表示する
	private Vector checkExternal( String extVal ) {
		if( extVal == null ) {
			return null;
		}

		Vector	rtn = null;

		int EC = panelSelectorUseEC.getSelectNo();
		if( EC == EC_NOT_USE_I ) {
			// Without extension controllers only the representative slot is considered.
			if( extVal.equals( getExternal() ) ) {
				if( !extVal.equals( External[0] ) ) {
					rtn = new Vector();
					rtn.addElement( new Integer(0) );
				}
			}
		} else if( EC == EC_USE_I ) {
			for( int i = 1; i <= 3; i++ ) {
				if( extVal.equals( getExternal( i ) ) ) {
					if( !extVal.equals( External[i] ) ) {
						if( rtn == null ) {
							rtn = new Vector();
						}

						rtn.addElement( new Integer(i) );
					}
				}
			}
		}

		return rtn;
	}

	/*
	 *	コンポーネント作成
	 */
		// ユニット設定
	private SquareFramePanel createUnitSetting( int w, int h, ResourceBundle rb,
							Font normalFont, Font boldFont ) {

		SquareFramePanel p = new SquareFramePanel( w, h );

		String		string;
		Label	labelTitle;
		int		x, y;
		String	str1, str2, str3, str4;
		int		length, maxLength;
		int		appear;

		Dimension	size;

		// タイトル 作成
		string = new MessageFormat( rb.getString( "Resource_UnitSettings" ) ).format( new Object[] {
				ModelUtil.changeModelName( Model ) } );

		size = G50Util.getTextSize( this.getFontMetrics( boldFont ),string );
		labelTitle = new Label( string );
		labelTitle.setFont( boldFont );
		labelTitle.setBackground( G50Color.TitleBack );
		labelTitle.setForeground( G50Color.Text );
		labelTitle.setSize( w - 10, size.height );
		labelTitle.setLocation( 5, 5 );
		p.add( labelTitle );

		// 名前・ユニットID・シリアルNo.・バージョン 作成
		appear = 10;
	
		str1 = rb.getString( "Resource_Name" );
		str2 = rb.getString( "Resource_UnitID" );
		str3 = rb.getString( "Resource_SERIALNo" );
		str4 = rb.getString( "Resource_SoftwareVersion" );

		// 最大長 取得
		maxLength = G50Util.getTextSize( this.getFontMetrics( normalFont ),str1 ).width; 
		length = G50Util.getTextSize( this.getFontMetrics( normalFont ),str2 ).width;

		if( maxLength < length ) {
			maxLength = length;
		}
		length = G50Util.getTextSize( this.getFontMetrics( normalFont ),str3 ).width;
		if( maxLength < length ) {
			maxLength = length;
		}
		length = G50Util.getTextSize( this.getFontMetrics( normalFont ),str4 ).width;
		if( maxLength < length ) {
			maxLength = length;
		}

		x = appear;
		y = 25;

		// 名前
		labelTitle = new Label( str1 );
		labelTitle.setFont( normalFont );
		labelTitle.setBounds( x,y,maxLength,20 );
		p.add( labelTitle );

		x = x + maxLength + 5;
		// The name field reaches to 15 pixels from the frame's right edge.
		length = w - x - 15;
		textFieldUnitName = new LimitTextField( UNIT_NAME_NUM );
		textFieldUnitName.setMode( 2 );
		textFieldUnitName.setProhibitedString( UNIT_NAME_PROHIBIT );
		textFieldUnitName.setBounds( x,y,length,20 );
		p.add( textFieldUnitName );

		// ユニットID
		x = appear;
		y += 25;

		labelTitle = new Label( str2 );
		labelTitle.setFont( normalFont );
		labelTitle.setBounds( x, y, maxLength, 20 );
		p.add( labelTitle );

		x = x + maxLength + 5;
		textFieldUnitID = new FigureLimitTextField( UNIT_ID_NUM );
		textFieldUnitID.setBounds( x, y, 60, 20 );
		p.add( textFieldUnitID );

		// The figures caption starts 70 pixels after the 60-pixel ID field, leaving a 10-pixel
		// gap.
		labelTitle = new Label( rb.getString( "Resource_Figures" ) );
		labelTitle.setFont( normalFont );
		labelTitle.setBounds( x + 70, y, w - x - 80, 20 );
		p.add( labelTitle );

		// シリアルNo.
		x = appear;
		y += 20;

		labelTitle = new Label( str3 );
		labelTitle.setFont( normalFont );
		labelTitle.setBounds( x,y,maxLength,20 );
		p.add( labelTitle );

		x = x + maxLength + 5;
		length = 100;

		labelSerialNo = new Label( "" ); 
		labelSerialNo.setBounds( x,y, length,20 );
		p.add( labelSerialNo );

		// バージョン
		x = appear;
		y += 20;

		labelTitle = new Label( str4 );
		labelTitle.setFont( normalFont );
		labelTitle.setBounds( x,y,maxLength,20 );
		p.add( labelTitle );

		x = x + maxLength + 5;
		length = 120;

		labelVersion = new Label( "" );
		labelVersion.setBounds( x,y,length,20 );
		p.add( labelVersion );

		return p;
	}

		// ネットワーク設定
	private SquareFramePanel createNetworkSetting( int w, int h, ResourceBundle rb,
							Font normalFont, Font boldFont ) {

		SquareFramePanel p = new SquareFramePanel( w, h );

		Label	labelTitle;
		String	string;

		int		x, y;

		String	str1, str2, str3, str4;
		int		length, maxLength;
		int		appear;

		final int titleAppear	= 3;	// タイトルの起点

		Dimension	size;

		if( SystemData.isAE( Model ) ) {
			panelNetwork = new Panel();
			panelNetwork.setLayout( null );
			panelNetwork.setBounds( 0, 0, w - 25, h * 2 );

			scrollPaneNetwork = new ScrollPane();
			scrollPaneNetwork.setBounds( 0, 0, w, h );
			scrollPaneNetwork.getVAdjustable().setUnitIncrement( h + 4 );
			scrollPaneNetwork.add( panelNetwork );
			p.add( scrollPaneNetwork );
		} else {
			panelNetwork = new Panel();
			panelNetwork.setLayout( null );
			// Without a scroll pane the panel is only h - 4 high, so the second-interface rows
			// placed lower lie outside its area.
			panelNetwork.setBounds( 2, 2, w - 4, h - 4 );

			p.add( panelNetwork );
		}

		// ネットワーク設定 タイトル 作成
		x = titleAppear;
		y = titleAppear;
		string = rb.getString( "Resource_NetworkSettings" );

		size = G50Util.getTextSize( this.getFontMetrics( boldFont ),string );
		labelTitle = new Label( string );
		labelTitle.setFont( boldFont );
		labelTitle.setBackground( G50Color.TitleBack );
		labelTitle.setForeground( G50Color.Text );
		labelTitle.setBounds( x, y, panelNetwork.getSize().width - x * 2, size.height );
		panelNetwork.add( labelTitle );

		// IPアドレス・サブネットマスク・ゲートウェイ・MACアドレス 作成
		appear = 100;
		// The caption column is at least 100 pixels wide, even for shorter captions.
		maxLength = appear;

		str1 = rb.getString( "Resource_IPAddress" );
		str2 = rb.getString( "Resource_SubnetMask" );
		str3 = rb.getString( "Resource_Gateway" );
		str4 = rb.getString( "Resource_MACAddress" );
	
		// 最大長を取得
		length = G50Util.getTextSize( this.getFontMetrics( normalFont ), str1 ).width;
		if( maxLength < length ) {
			maxLength = length;
		}
		length = G50Util.getTextSize( this.getFontMetrics( normalFont ), str2 ).width;
		if( maxLength < length ) {
			maxLength = length;
		}
		length = G50Util.getTextSize( this.getFontMetrics( normalFont ), str3 ).width;
		if( maxLength < length ) {
			maxLength = length;
		}
		length = G50Util.getTextSize( this.getFontMetrics( normalFont ), str4 ).width;
		if( maxLength < length ) {
			maxLength = length;
		}

		x = 8;
		// The first row starts at y 26, below the title that starts at 3.
		y = 3 + titleAppear + 20;

		length = maxLength; 

		// IPアドレス
		labelTitle = new Label( str1 );
		labelTitle.setFont( normalFont );
		labelTitle.setBounds( x, y, length, 20 );
		panelNetwork.add( labelTitle );

		x = x + length + 5;

		addressPanelIP = new AddressPanel();
		addressPanelIP.setFont( normalFont );
		addressPanelIP.setLocation( x, y );
		panelNetwork.add( addressPanelIP );

		// サブネットマスク
		x = 8;
		y += 20;

		labelTitle = new Label( str2 );
		labelTitle.setFont( normalFont );
		labelTitle.setBounds( x, y, length, 20 );
		panelNetwork.add( labelTitle );

		x = x + length + 5;

		addressPanelSubnetMask = new AddressPanel();
		addressPanelSubnetMask.setFont( normalFont );
		addressPanelSubnetMask.setLocation( x, y );
		panelNetwork.add( addressPanelSubnetMask );

		// ゲートウェイ
		x = 8;
		y += 20;

		labelTitle = new Label( str3 );
		labelTitle.setFont( normalFont );
		labelTitle.setBounds( x, y, length, 20 );
		panelNetwork.add( labelTitle );

		x = x + length + 5;

		addressPanelGateway = new AddressPanel();
		addressPanelGateway.setFont( normalFont );
		addressPanelGateway.setLocation( x, y );
		panelNetwork.add( addressPanelGateway );

		// MACアドレス
		x = 8;
		y += 20;

		labelTitle = new Label( str4 );
		labelTitle.setFont( normalFont );
		labelTitle.setBounds( x, y, length, 20 );
		panelNetwork.add( labelTitle );

		x = x + length + 5;

		labelMacAddress = new Label( "" ); 
		labelMacAddress.setBounds( x, y, w - x - 2, 20 );
		panelNetwork.add( labelMacAddress );

		// ネットワーク設定2 タイトル 作成
		x = titleAppear;
		y += 35;
		string = rb.getString( "Resource_NetworkSettings2" );

		size = G50Util.getTextSize( this.getFontMetrics( boldFont ),string );
		labelTitle = new Label( string );
		labelTitle.setFont( boldFont );
		labelTitle.setBackground( G50Color.TitleBack );
		labelTitle.setForeground( G50Color.Text );
		labelTitle.setBounds( x, y, panelNetwork.getSize().width - x * 2, size.height );
		panelNetwork.add( labelTitle );

		// IPアドレス・サブネットマスク
		x = 8;
		y += 23;
		labelIP2 = new Label( str1 );
		labelIP2.setFont( normalFont );
		labelIP2.setBounds( x, y, length, 20 );
		panelNetwork.add( labelIP2 );

		x = x + length + 5;

		addressPanelIP2 = new AddressPanel();
		addressPanelIP2.setFont( normalFont );
		addressPanelIP2.setLocation( x, y );
		panelNetwork.add( addressPanelIP2 );

		x = 8;
		y += 20;
		labelMask2 = new Label( str2 );
		labelMask2.setFont( normalFont );
		labelMask2.setBounds( x, y, length, 20 );
		panelNetwork.add( labelMask2 );

		x = x + length + 5;

		addressPanelSubnetMask2 = new AddressPanel();
		addressPanelSubnetMask2.setFont( normalFont );
		addressPanelSubnetMask2.setLocation( x, y );
		panelNetwork.add( addressPanelSubnetMask2 );

		// MACアドレス
		x = 8;
		y += 40;

		labelTitle = new Label( str4 );
		labelTitle.setFont( normalFont );
		labelTitle.setBounds( x, y, length, 20 );
		panelNetwork.add( labelTitle );

		x = x + length + 5;

		labelMacAddress2 = new Label( "" );
		labelMacAddress2.setBounds( x, y, w - 27 - x - 2, 20 );
		panelNetwork.add( labelMacAddress2 );

		// IPv6の案内
		x = 8;
		y -= 40;

		// The note takes the position of the second subnet-mask row; setXml shows it only while
		// those rows are hidden.
		length = w - 32 - 8;
		int height = 20;
		panelIPv6Note = new Panel();
		panelIPv6Note.setLayout( null );
		panelIPv6Note.setFont( boldFont );
		panelIPv6Note.setBounds( x, y, length, height );

		string = Resource.getString( "Resource_Note" );
		Component	label = new FineLabel( string );
		label.setBounds( 0, 0, length, height );
		panelIPv6Note.add( label );

		panelIPv6Note.setVisible( false );
		panelNetwork.add( panelIPv6Note );

		return p;
	}

		// システム設定
	private SquareFramePanel createSystemSetting( int w, int h, ResourceBundle rb,
							Font normalFont, Font boldFont ) {

		SquareFramePanel p = new SquareFramePanel( w, h );

		Label	labelTitle;
		String	string;

		int		x, y;

		String	str1, str2;
		int		length, maxLength;

		final int insideWidth	= w - 10;
		final int insideHeight	= h - 20;
		final int insideAppear	= 5;	// パネル内起点
		final int titleAppear	= 3;	// タイトルの起点

		Rectangle	r;
		Dimension	size;

		// タイトル 作成
		x = insideAppear;
		y = insideAppear;
		string = rb.getString( "Resource_SystemConfiguration" );

		size = G50Util.getTextSize( this.getFontMetrics( boldFont ),string );
		labelTitle = new Label( string );
		labelTitle.setFont( boldFont );
		labelTitle.setBackground( G50Color.TitleBack );
		labelTitle.setForeground( G50Color.Text );
		labelTitle.setSize( insideWidth, size.height );
		labelTitle.setLocation( x, y );
		p.add( labelTitle );

		// 拡張コントローラー使用 作成
		x = 10;
		y = 25;
		string = rb.getString( "Resource_ExtensionController" );

		size = G50Util.getTextSize( this.getFontMetrics( normalFont ),string );
		labelExtensionController = new Label( string );
		labelExtensionController.setFont( normalFont );
		labelExtensionController.setBounds( x, y, size.width, 20 );
		labelExtensionController.setVisible( false );
		p.add( labelExtensionController );

		x = x + size.width + 10;

		String	selectStrings[] = { rb.getString( "Resource_NotUsed" ), rb.getString( "Resource_Used" ) };
		panelSelectorUseEC = new PanelSelector( true, false, 20, EC_NOT_USE_I, selectStrings, "Dialog",
								12, ImageManager.get(IMAGE_ON), ImageManager.get(IMAGE_OFF) );
		panelSelectorUseEC.setLocation( x, y );
		panelSelectorUseEC.addInterface( this );
		panelSelectorUseEC.setVisible( false );
		p.add( panelSelectorUseEC );

		// EC Selector 作成
		Image[][] img = new Image[4][3];
		String[][] temp = EcSelector.getImageFiles();
		for( int i = 1; i <= 3; i++ ) {
			for( int j = 0; j < 3; j++ ) {
				img[i][j] = ImageManager.get( temp[i][j] );
			}
		}

		ecSelector = new EcSelector( img );
		ecSelector.setLocation( 395, 30 );
		ecSelector.addActionListener( this );
		ecSelector.setVisible( false );

		p.add( ecSelector );

		// EC パネル,スクロールバー 作成
		r = new Rectangle( 15, 52, insideWidth - 10, insideHeight - 80 );
		int sw = r.width;
		sw -= 25;	// スクロールバー分

		for( int i = 0;i <= 3; i++ ) {

			scrollPane[i] = new ScrollPane();
			scrollPane[i].setBounds( r );
			scrollPane[i].getVAdjustable().setUnitIncrement( 25 );	// スクロールバーの単位調整
			p.add( scrollPane[i] );

			panelScroll[i] = new Panel();
			panelScroll[i].setLayout( null );
			scrollPane[i].add( panelScroll[i] );

			x = insideAppear;
			y = titleAppear;

			if( i != 0 ) {
				// Only tabs 1 to 3 are made selectable on the EC selector.
				ecSelector.setSelectable( i,true );

				// EC接続設定 タイトル 作成
				string = rb.getString( "Resource_ConnectionSettings" );

				size = G50Util.getTextSize( this.getFontMetrics( boldFont ),string );
				labelTitle = new Label( string );
				labelTitle.setFont( boldFont );
				labelTitle.setBackground( G50Color.TitleBack );
				labelTitle.setForeground( G50Color.Text );
				labelTitle.setBounds( x, y, sw - x, size.height );
				panelScroll[i].add( labelTitle );

				// IPアドレス、バージョン 作成
				int	appear = 10;
		
				str1 = rb.getString( "Resource_IPAddress" );
				str2 = rb.getString( "Resource_SoftwareVersion" );

				// 最大長取得
				maxLength =	G50Util.getTextSize( this.getFontMetrics( normalFont ), str1 ).width;
				length    =	G50Util.getTextSize( this.getFontMetrics( normalFont ), str2 ).width;

				if( maxLength < length ) {
					maxLength = length;
				}

				// IPアドレス 作成
				x = appear;
				y += 20;

				length    =	maxLength;

				labelTitle = new Label( str1 );
				labelTitle.setFont( normalFont );
				labelTitle.setBounds( x, y, length, 20 );
				panelScroll[i].add( labelTitle );

				x += length + 5;

				addressPanelIPEC[i] = new AddressPanel();
				addressPanelIPEC[i].setFont( normalFont );
				addressPanelIPEC[i].setLocation( x, y );
				panelScroll[i].add( addressPanelIPEC[i] );

				// バージョン 作成
				x = appear;
				y += 20;

				length    = maxLength;

				labelTitle = new Label( str2 );
				labelTitle.setFont( normalFont );
				labelTitle.setBounds( x, y, length, 20 );
				panelScroll[i].add( labelTitle );

				x += length + 5;

				labelVersionEc[i] = new Label( "" );
				labelVersionEc[i].setBounds( x, y, 120, 20 );
				panelScroll[i].add( labelVersionEc[i] );
				x = insideAppear;
				y += 22;
			}

			// EC MNET設定 タイトル 作成
			string = rb.getString( "Resource_MNETSettings" );

			size = G50Util.getTextSize( this.getFontMetrics( boldFont ),string );
			labelTitle = new Label( string );
			labelTitle.setFont( boldFont );
			labelTitle.setBackground( G50Color.TitleBack );
			labelTitle.setForeground( G50Color.Text );
			labelTitle.setBounds( x, y, sw - x, size.height );
			panelScroll[i].add( labelTitle );

			// MNETアドレス 作成
			x = 10;
			y += 20;

			String	strMAnet = rb.getString( "Resource_MNETAddress" );

			size = G50Util.getTextSize( this.getFontMetrics( normalFont ),strMAnet );
			labelTitle = new Label( strMAnet );
			labelTitle.setFont( normalFont );
			labelTitle.setBounds( x, y, size.width, 20 ); 
			panelScroll[i].add( labelTitle );

			x += size.width;
			textFieldMnetAddress[i] = new FigureLimitTextField( MNET_ADDRESS_NUM ); 
			textFieldMnetAddress[i].setBounds( x, y, 30, 20 );
			panelScroll[i].add( textFieldMnetAddress[i] );

			// K制御ユニット 作成
			x = 10;
			y += 25;
		
			String	strKCtl = rb.getString( "Resource_KControlUnit" );

			size = G50Util.getTextSize( this.getFontMetrics( normalFont ),strKCtl );
			labelTitle = new Label( strKCtl );
			labelTitle.setFont( normalFont );
			labelTitle.setBounds( x, y, size.width, 20 );
			panelScroll[i].add( labelTitle );

			x += size.width + 10;

			String	ctlStrings[] = { rb.getString( "Resource_NotUsed" ), rb.getString( "Resource_Used" ) };
			panelSelectorKControlUnit[i] = new PanelSelector( true, false, 20, NOT_K_UNIT_I, ctlStrings, "Dialog",
									12, ImageManager.get(IMAGE_ON), ImageManager.get(IMAGE_OFF) );
			panelSelectorKControlUnit[i].setLocation( x, y );
			panelSelectorKControlUnit[i].addInterface( this );
			panelScroll[i].add( panelSelectorKControlUnit[i] );

			// EB, AEの場合は非表示
			if( SystemData.isEB( Model ) || SystemData.isAE( Model ) ) {
				labelTitle.setVisible( false );
				panelSelectorKControlUnit[i].setVisible( false );
			}

			// K変換アドレス 作成
			x = 10;
			y += 20;

			// The K converter field is fixed at x 320 and its caption is right-aligned to end
			// there, whatever the caption length.
			x = x + 300 + 10;

			textFieldKConverterAddress[i] = new FigureLimitTextField( MNET_ADDRESS_NUM ); 
			textFieldKConverterAddress[i].setBounds( x, y, 30, 20 );
			textFieldKConverterAddress[i].setEnabled( false );
			panelScroll[i].add( textFieldKConverterAddress[i] );

			String	strMC = rb.getString( "Resource_KConverterAddress" );

			size = G50Util.getTextSize( this.getFontMetrics( normalFont ),strMC );

			labelKConverterAddress[i] = new Label( strMC );
			x -= size.width;
			labelKConverterAddress[i].setFont( normalFont );
			labelKConverterAddress[i].setBounds( x, y, size.width, 20 );
			panelScroll[i].add( labelKConverterAddress[i] );

			// EB, AEの場合は非表示
			if( SystemData.isEB( Model ) || SystemData.isAE( Model ) ) {
				textFieldKConverterAddress[i].setVisible( false );
				labelKConverterAddress[i].setVisible( false );
				// EB and AE hide the K rows and move back 45, so the prohibit row lands 20 below
				// the M-NET row instead of 65.
				y -= 45;
			}

			// 禁止対象機種 作成
			x = 10;
			y += 20;
		
			String	strPaO, strSCRC, strRCOnly;
			strPaO    = rb.getString( "Resource_ProhibitedControllers" );
			strSCRC   = rb.getString( "Resource_SC/RC" );
			strRCOnly = rb.getString( "Resource_RCOnly" );

			// 間隔の値 設定
			int j = 20;  
			// The spacing shrinks from 20 to 5 when the three captions exceed 50 characters in
			// total; this counts characters, not pixels.
			if( strPaO.length() + strSCRC.length() + strRCOnly.length() > 50 ) {
				j = 5;
			}
			size = G50Util.getTextSize( this.getFontMetrics( normalFont ),strPaO );

			labelTitle = new Label( strPaO );
			labelTitle.setFont( normalFont );
			labelTitle.setBounds( x, y, size.width, size.height ); 
			panelScroll[i].add( labelTitle );

			x += size.width + j;

			String	prohibitedStrings[] = { strSCRC, strRCOnly };
			panelSelectorProhibited[i] = new PanelSelector( true, false, j, SC_AND_RC_I, prohibitedStrings, "Dialog",
									12, ImageManager.get(IMAGE_ON), ImageManager.get(IMAGE_OFF) );
			panelSelectorProhibited[i].setLocation( x, y );
			panelScroll[i].add( panelSelectorProhibited[i] );

			// EB, AEの場合
			if( SystemData.isEB( Model ) || SystemData.isAE( Model ) ) {
				// Restores part of the earlier shift so the external-input title keeps a gap after
				// the prohibit row on EB and AE.
				y += 25;
			}

			// 外部入力設定 タイトル 作成
			x = insideAppear;
			y += 22;
			string = rb.getString( "Resource_ExternalInputSetting" );

			size = G50Util.getTextSize( this.getFontMetrics( boldFont ),string );
			labelTitle = new Label( string );
			labelTitle.setFont( boldFont );
			labelTitle.setBackground( G50Color.TitleBack );
			labelTitle.setForeground( G50Color.Text );
			labelTitle.setBounds( x, y, sw - x, size.height );
			panelScroll[i].add( labelTitle );

			y += 20;
			x = 10;

			String	externalStrings[] = {
				rb.getString( "Resource_NotInUse" ),
				rb.getString( "Resource_EmergencyStop" ),
				rb.getString( "Resource_RestoreStop" ),
				rb.getString( "Resource_ON/OFF" ),
				rb.getString( "Resource_ON/OFF/Prohibit/Permit" ),
				rb.getString( "Resource_Stop/Alarm" ),
				rb.getString( "Resource_Low_Temp_Stop" )
			};

			// On the representative slot, models other than EC and BM replace the first
			// external-input caption with the demand wording.
			if( !SystemData.isEC( Model ) && !SystemData.isBM( Model ) && i == 0 ) {
				externalStrings[NOT_IN_USE_I] = rb.getString( "Resource_Demand_NotInUse" );
			}

			panelSelectorExternal[i] = new PanelSelector( false, false, 4, NOT_IN_USE_I,
										externalStrings,
										rb.getString( "Resource_FontName" ),
										12, ImageManager.get(IMAGE_ON), ImageManager.get(IMAGE_OFF) );
			panelSelectorExternal[i].setLocation( x, y );
			panelScroll[i].add( panelSelectorExternal[i] );

			// Option 2 gets true as the third argument only for Japanese models, and options 5 and
			// 6 only for Japanese AE200 models.
			if( SystemData.isJapanese( Model ) ) {
				panelSelectorExternal[i].setPanelVisible( 2, true, true );
			} else {
				panelSelectorExternal[i].setPanelVisible( 2, true, false );
			}

			if( SystemData.isAE200( Model ) && SystemData.isJapanese( Model ) ) {
				panelSelectorExternal[i].setPanelVisible( 5, true, true );
				panelSelectorExternal[i].setPanelVisible( 6, true, true );
			} else  {
				panelSelectorExternal[i].setPanelVisible( 5, true, false );
				panelSelectorExternal[i].setPanelVisible( 6, true, false );
			}

			// The scroll panel ends 5 pixels below the external-input selector; the output block
			// starts at that height, so unless the panel is enlarged for Japanese AE200 models it
			// lies outside the panel and is also hidden.
			panelScroll[i].setSize( sw, y + panelSelectorExternal[i].getHeight() + 5 );
			int hh = y + panelSelectorExternal[i].getHeight() + 5;

			// 外部出力設定 タイトル 作成
			x = insideAppear;
			string = rb.getString( "Resource_ExternalOutputSetting" );

			size = G50Util.getTextSize( this.getFontMetrics( boldFont ),string );
			labelTitle = new Label( string );
			labelTitle.setFont( boldFont );
			labelTitle.setBackground( G50Color.TitleBack );
			labelTitle.setForeground( G50Color.Text );
			labelTitle.setBounds( x, hh, sw - x, size.height );
			panelScroll[i].add( labelTitle );

			x = 10;
			y = hh + 20;

			String	externalOutputStrings[] = {
				rb.getString( "Resource_ONOFF/ErrorNormal" ),
				rb.getString( "Resource_Alert/Error" )
			};

			panelSelectorExOutput[i] = new PanelSelector( false, false, 4, ON_OFF_ERR_NOR_I,
										externalOutputStrings,
										rb.getString( "Resource_FontName" ),
										12, ImageManager.get(IMAGE_ON), ImageManager.get(IMAGE_OFF) );
			panelSelectorExOutput[i].setLocation( x, y );
			panelScroll[i].add( panelSelectorExOutput[i] );


			if( SystemData.isAE200( Model ) && SystemData.isJapanese( Model ) ) {
				panelScroll[i].setSize( sw, y + panelSelectorExOutput[i].getHeight() + 5 );
			} else {
				labelTitle.setVisible( false );
				panelSelectorExOutput[i].setVisible( false );
			}
		}
		// Tab 1 is preselected so getEC has a valid controller once the selector becomes visible.
		ecSelector.setSelected( 1 );

		int		insideX, insideY;

		insideX = 5;
		insideY = 5;

		pushPanelAdvancedSettings = new NewPushPanel( this, 1, rb.getString( "Resource_AdvancedSettings" ),
									G50DialogUt.buttonFont(),
									ImageManager.get( "bullet2.gif" ) );
		
		// The Advanced button sits in the bottom-right corner, inset 5 pixels.
		x = w - pushPanelAdvancedSettings.getSize().width - insideX;
		y = h - pushPanelAdvancedSettings.getSize().height - insideY;
		pushPanelAdvancedSettings.setLocation( x, y );
		p.add( pushPanelAdvancedSettings );

		return p;
	}

	/**
	 * Applies model-specific visibility and resizes all four scroll panes to one rectangle. The
	 * pane starts at 25 when the EC row is hidden and at 52 when shown; for a 515 x 268 frame a GB
	 * model gives 15, 25, 495, 215.
	 */
	public void layoutSystemSetting() {
		int	w = panelSystemSetting.getSize().width;
		int	h = panelSystemSetting.getSize().height;
		Rectangle	r = null;

		if( SystemData.isGB( Model ) || SystemData.isEB( Model ) || SystemData.isAE( Model ) ) {
			labelExtensionController.setVisible( false );
			panelSelectorUseEC.setVisible( false );	
			ecSelector.setVisible( false );	
			r = new Rectangle( 15, 25, w - 20, h - 53 );
		} else if( SystemData.isEC( Model ) ) {
			labelExtensionController.setVisible( false );
			panelSelectorUseEC.setVisible( false );	
			ecSelector.setVisible( false );	
			pushPanelAdvancedSettings.setVisible( false );
			// EC models also hide the Advanced button, so their pane extends lower (h - 40 instead
			// of h - 53).
			r = new Rectangle( 15, 25, w - 20, h - 40 );
		} else if( SystemData.isBM( Model ) ) {
			labelExtensionController.setVisible( true );
			panelSelectorUseEC.setVisible( true );	
			ecSelector.setVisible( true );	
			pushPanelAdvancedSettings.setVisible( false );
			r = new Rectangle( 15, 52, w - 20, h - 60 );
		} else {
			labelExtensionController.setVisible( true );
			panelSelectorUseEC.setVisible( true );	
			ecSelector.setVisible( true );	
			r = new Rectangle( 15, 52, w - 20, h - 80 );
		}

		for( int i = 0; i <= 3; i++ ) {
			scrollPane[i].setBounds( r );
			scrollPane[i].doLayout();
		}
	}

	// 表示形式 作成
	private SquareFramePanel createDisplayFormat( int w, int h, ResourceBundle rb,
							Font normalFont, Font boldFont ) {

		SquareFramePanel p = new SquareFramePanel( w, h );

		Label	labelTitle;
		String	string;

		int		x, y;

		int		longestLength;

		panelDisp = new Panel();	

		// パネルのスクロール化
		scrollPaneDisp = new ScrollPane();
		scrollPaneDisp.setBounds( 0, 0, w, h );
		scrollPaneDisp.getVAdjustable().setUnitIncrement( 25 );	// スクロールバーの単位調整
		scrollPaneDisp.doLayout();

		// コンポーネント等作成
		x = 10;
		y = 25;

		// 各設定 項目の最大長 取得
		Dimension	size = null;

		String	str[] = new String[10];
		int		length;

		str[0] = rb.getString( "Resource_UnitOfTemperature" );
		str[1] = rb.getString( "Resource_PressUnit" );
		str[2] = rb.getString( "Resource_DateFormat" );
		str[3] = rb.getString( "Resource_TimeFormat" );
		str[4] = rb.getString( "Resource_ShortName" );
		str[5] = rb.getString( "Resource_FilterSignDisplay" );
		str[6] = rb.getString( "Resource_RoomTempDisplay" );
		str[7] = rb.getString( "Resource_Occupancy" );
		str[8] = rb.getString( "Resource_Brightness" );
		str[9] = rb.getString( "Resource_RoomHumidity" );

		length = 140;
		for( int i = 0; i < 10; i++ ) {
			size = G50Util.getTextSize( this.getFontMetrics( normalFont ),str[i] );

			if( length < size.width ) {
				length = size.width;
			}
		}
		longestLength = length;

		// 単位：温度
		string = rb.getString( "Resource_UnitOfTemperature" );
	
		labelTempUnit = new Label( string );
		labelTempUnit.setFont( normalFont );
		labelTempUnit.setBounds( x, y, longestLength, 20 );
		panelDisp.add( labelTempUnit );

		x = x + longestLength + 5;

		// Unicode escapes build the degree captions, shown with a separate degree font at size 14.
		String	temperatureStrings[] = { "\u00baC", "\u00baF" };
		panelSelectorTempUnit = new PanelSelector( true, true, 55, TEMP_UNIT_C_I, temperatureStrings,
								rb.getString( "Resource_FontName_Degree" ), 14, 
								ImageManager.get(IMAGE_ON), ImageManager.get(IMAGE_OFF) );
		panelSelectorTempUnit.setBounds( x, y, panelSelectorTempUnit.getWidth(), panelSelectorTempUnit.getHeight() );
		panelDisp.add( panelSelectorTempUnit );

		// 圧力
		x = 10;
		y += 20;

		string = rb.getString( "Resource_PressUnit" );
	
		labelTitle = new Label( string );
		labelTitle.setFont( normalFont );
		labelTitle.setBounds( x, y, longestLength, 20 );
		panelDisp.add( labelTitle );

		x = x + longestLength + 5;

		String pressureUnitStrings[] = {
			rb.getString( "Resource_PressUnit_MPA" ),
			rb.getString( "Resource_PressUnit_PSI" ),
			rb.getString( "Resource_PressUnit_KGF" )
		};

		panelSelectorPressUnit = new PanelSelector( true, false, 20, PRESS_UNIT_MPA_I, pressureUnitStrings,
							rb.getString( "Resource_FontName" ), 12, 
								ImageManager.get(IMAGE_ON), ImageManager.get(IMAGE_OFF) );
		panelSelectorPressUnit.setBounds( x, y, panelSelectorPressUnit.getWidth(), panelSelectorPressUnit.getHeight() );
		panelDisp.add( panelSelectorPressUnit );

		// 日付
		x = 10;
		y += 20;
	
		string = rb.getString( "Resource_DateFormat" );

		labelTitle = new Label( string );
		labelTitle.setFont( normalFont );
		labelTitle.setBounds( x, y, longestLength, 20 );
		panelDisp.add( labelTitle );

		x = x + longestLength + 5;

		// 来年の1月1日の前日（今年の大晦日）を表示例にする
		Calendar	gc = Calendar.getInstance();
		gc.add( Calendar.YEAR, 1 );
		gc.set( Calendar.MONTH, Calendar.JANUARY );
		gc.set( Calendar.DATE, 1 );
		gc.set( Calendar.HOUR_OF_DAY, 0 );
		gc.set( Calendar.MINUTE, 0 );
		gc.set( Calendar.SECOND, 0 );
		gc.set( Calendar.MILLISECOND, 0 );
		gc.add( Calendar.DATE, -1 );

		String dateFormatStrings[] = { 
			new SimpleDateFormat( "dd/MM/yyyy" ).format( gc.getTime() ),
			new SimpleDateFormat( "MM/dd/yyyy" ).format( gc.getTime() ),
			new SimpleDateFormat( "yyyy/MM/dd" ).format( gc.getTime() )
		};

		panelSelectorDateFormat = new PanelSelector( true, true, 90, DDMMYYYY_I, dateFormatStrings, rb.getString( "Resource_FontName" ),
								12, ImageManager.get(IMAGE_ON), ImageManager.get(IMAGE_OFF) );

		panelSelectorDateFormat.setBounds( x, y, panelSelectorDateFormat.getWidth(),
										panelSelectorDateFormat.getHeight() );
		panelDisp.add( panelSelectorDateFormat );

		// 時刻 
		x = 10;
		y += 20;
	
		string = rb.getString( "Resource_TimeFormat" );

		labelTitle = new Label( string );
		labelTitle.setFont( normalFont );
		labelTitle.setBounds( x, y, longestLength, 20 );
		panelDisp.add( labelTitle );

		x = x + longestLength + 5;

		String timeStrings[] = { rb.getString( "Resource_AM/PM" ), rb.getString( "Resource_Twenty_Four" ) };
		panelSelectorTime = new PanelSelector( true, false, 20, TWENTY_FOUR_I, timeStrings, rb.getString( "Resource_FontName" ),
								12, ImageManager.get(IMAGE_ON), ImageManager.get(IMAGE_OFF) );
		panelSelectorTime.setBounds( x, y, panelSelectorTime.getWidth(), panelSelectorTime.getHeight() );
		panelDisp.add( panelSelectorTime );

		// ショートネーム表示設定
		x = 10;
		y += 20;
	
		string = rb.getString( "Resource_ShortName" );

		labelTitle = new Label( string );
		labelTitle.setFont( normalFont );
		labelTitle.setBounds( x, y, longestLength, 20 );
		panelDisp.add( labelTitle );

		x = x + longestLength + 5;

		String shortNameStrings[] = { rb.getString( "Resource_ON" ), rb.getString( "Resource_OFF" ) };
		panelSelectorShortname = new PanelSelector( true, false, 20, SHORTNAME_ON_I, shortNameStrings, rb.getString( "Resource_FontName" ),
								12, ImageManager.get(IMAGE_ON), ImageManager.get(IMAGE_OFF) );
		panelSelectorShortname.setBounds( x, y, panelSelectorShortname.getWidth(), panelSelectorShortname.getHeight() );
		panelDisp.add( panelSelectorShortname );

		// フィルターサイン表示設定
		x = 10;
		y += 20;
	
		string = rb.getString( "Resource_FilterSignDisplay" );

		labelTitle = new Label( string );
		labelTitle.setFont( normalFont );
		labelTitle.setBounds( x, y, longestLength, 20 );
		panelDisp.add( labelTitle );

		x = x + longestLength + 5;

		String filterSignStrings[] = { rb.getString( "Resource_ON" ), rb.getString( "Resource_OFF" ) };
		panelSelectorFiltersign = new PanelSelector( true, false, 20, FILTERSIGN_ON_I, filterSignStrings, rb.getString( "Resource_FontName" ),
								12, ImageManager.get(IMAGE_ON), ImageManager.get(IMAGE_OFF) );
		panelSelectorFiltersign.setBounds( x, y, panelSelectorFiltersign.getWidth(), panelSelectorFiltersign.getHeight() );
		panelDisp.add( panelSelectorFiltersign );

		// 室温表示
		x = 10;
		y += 20;
	
		string = rb.getString( "Resource_RoomTempDisplay" );

		labelTitle = new Label( string );
		labelTitle.setFont( normalFont );
		labelTitle.setBounds( x, y, longestLength, 20 );
		panelDisp.add( labelTitle );

		x = x + longestLength + 5;

		String roomTempStrings[] = {
				rb.getString( "Resource_Always" ),
				rb.getString( "Resource_DriveOnly" ),
				rb.getString( "Resource_SetTemp" ),
				rb.getString( "Resource_BothAlways" ),
				rb.getString( "Resource_BothDriveOnly" ),
				rb.getString( "Resource_Hide" )
		};
		panelSelectorRoomTemp = new PanelSelector( true, false, 20, ROOM_TEMP_SHOW_ALWAYS_I,
								roomTempStrings, rb.getString( "Resource_FontName" ),
								12, ImageManager.get(IMAGE_ON), ImageManager.get(IMAGE_OFF) );
		panelSelectorRoomTemp.setBounds( x, y, panelSelectorRoomTemp.getWidth(), panelSelectorRoomTemp.getHeight() );
		panelDisp.add( panelSelectorRoomTemp );
		// Only the room temperature, occupancy and brightness rows widen pw, as they have the most
		// options.
		int	pw = Math.max( w - 30, x + panelSelectorRoomTemp.getWidth() + 10 );	// 幅を決定

		// Occupancy
		x = 10;
		y += 20;
	
		string = rb.getString( "Resource_Occupancy" );

		labelTitle = new Label( string );
		labelTitle.setFont( normalFont );
		labelTitle.setBounds( x, y, longestLength, 20 );
		panelDisp.add( labelTitle );

		x = x + longestLength + 5;

		String occupancyStrings[] = {
				rb.getString( "Resource_Occupancy_OFF" ),
				rb.getString( "Resource_Occupancy_OCCUPIEDONLY" ),
				rb.getString( "Resource_Occupancy_VACANTONLY" ),
				rb.getString( "Resource_Occupancy_BOTH" )
			};
		panelSelectorOccupancy = new PanelSelector( true, false, 20, OCCUPANCY_OCCUPIEDONLY_I,
								occupancyStrings, rb.getString( "Resource_FontName" ),
								12, ImageManager.get(IMAGE_ON), ImageManager.get(IMAGE_OFF) );
		panelSelectorOccupancy.setBounds( x, y, panelSelectorOccupancy.getWidth(), panelSelectorOccupancy.getHeight() );
		panelDisp.add( panelSelectorOccupancy );
		pw = Math.max( pw, x + panelSelectorOccupancy.getWidth() + 10 );	// 幅を決定

		// Brightness
		x = 10;
		y += 20;
	
		string = rb.getString( "Resource_Brightness" );

		labelTitle = new Label( string );
		labelTitle.setFont( normalFont );
		labelTitle.setBounds( x, y, longestLength, 20 );
		panelDisp.add( labelTitle );

		x = x + longestLength + 5;

		String brightnessStrings[] = {
				rb.getString( "Resource_Brightness_OFF" ),
				rb.getString( "Resource_Brightness_BRIGHTONLY" ),
				rb.getString( "Resource_Brightness_DARKONLY" ),
				rb.getString( "Resource_Brightness_BOTH" )
			};
		panelSelectorBrightness = new PanelSelector( true, false, 20, BRIGHTNESS_OFF_I,
								brightnessStrings, rb.getString( "Resource_FontName" ),
								12, ImageManager.get(IMAGE_ON), ImageManager.get(IMAGE_OFF) );
		panelSelectorBrightness.setBounds( x, y, panelSelectorBrightness.getWidth(), panelSelectorBrightness.getHeight() );
		panelDisp.add( panelSelectorBrightness );
		pw = Math.max( pw, x + panelSelectorBrightness.getWidth() + 10 );	// 幅を決定

		// Room Humidity表示設定
		x = 10;
		y += 20;
	
		string = rb.getString( "Resource_RoomHumidity" );

		labelTitle = new Label( string );
		labelTitle.setFont( normalFont );
		labelTitle.setBounds( x, y, longestLength, 20 );
		panelDisp.add( labelTitle );

		x = x + longestLength + 5;

		String roomHumidityStrings[] = { rb.getString( "Resource_ON" ), rb.getString( "Resource_OFF" ) };
		panelSelectorRoomHumidity = new PanelSelector( true, false, 20, ROOM_HUMIDITY_ON_I, roomHumidityStrings, rb.getString( "Resource_FontName" ),
								12, ImageManager.get(IMAGE_ON), ImageManager.get(IMAGE_OFF) );
		panelSelectorRoomHumidity.setBounds( x, y, panelSelectorRoomHumidity.getWidth(), panelSelectorRoomHumidity.getHeight() );
		panelDisp.add( panelSelectorRoomHumidity );

		// 表示形式 タイトル 作成
		string = rb.getString( "Resource_DisplayFormat" );

		size = G50Util.getTextSize( this.getFontMetrics( boldFont ),string );
		labelTitle = new Label( string );
		labelTitle.setFont( boldFont );
		labelTitle.setBackground( G50Color.TitleBack );
		labelTitle.setForeground( G50Color.Text );
		// The title is sized from pw, so it spans the full scrolled width.
		labelTitle.setSize( pw - 10, size.height );
		labelTitle.setLocation( 5, 5 );
		panelDisp.add( labelTitle );

		panelDisp.setBounds( 1, 1, pw, 230 );
		// Null layout is set before the panel goes into the scroll pane, so the bounds given above
		// are used instead of FlowLayout positions.
		panelDisp.setLayout( null );

		scrollPaneDisp.add( panelDisp );

		p.add( scrollPaneDisp );	// 表示形式パネルの追加

		return p;
	}

	/*	共通メソッド	*/
	private static boolean checkMnetAdrs( String sAdrs ) {
		// 入力文字の確認
		try {
			// 0, 201... 250
			int i = Integer.parseInt( sAdrs );
			if( i == 0 ) {
				return true;
			} else if( i >= 201 && i <= 250 ) {
				return true;
			}
		} catch( RuntimeException e ) {
		}
		return false;
	}

	/**
	 * Same parsing as checkMnetAdrs but 0 is refused, so a selected K control unit needs an
	 * address from 201 to 250.
	 */
	private static boolean checkKaAdrs( String sAdrs ) {
		// 入力文字の確認
		try {
			// 201... 250
			int i = Integer.parseInt( sAdrs );
			if( i >= 201 && i <= 250 ) {
				return true;
			}
		} catch( RuntimeException e ) {
		}
		return false;
	}

	// 再起動があるか
	private boolean isReset() {
		// The representative check also covers LAN, EC-use and EC IP changes; isResetEc reports
		// true when any one EC slot changed.
		return checkReset( 0 );
	}
	private boolean isResetEc() {
		for( int i = 1; i <= 3; i++ ) {
			if( checkReset( i ) ) return true;
		}
		return false;
	}
	/**
	 * Compares loaded values with current widget values for one slot. Slot 0 covers the LAN
	 * addresses, the EC choice, AE second addresses, EC IPs when in use, and otherwise the
	 * representative settings. Slots 1 to 3 count only while EC is in use and their IP is
	 * non-empty.
	 */
	private boolean checkReset( int ec ) {
		String	ip, useEc = getUseEC();

		if( ec == EC_NOT_USE_I ) {
			// BASIC
			if( !sameIpAddress( IpAdrsLan, getIPAdrsLan() ) ) return true;
			if( !sameIpAddress( SubnetMaskLan, getSubnetMaskLan() ) ) return true;
			if( !sameIpAddress( GwLan, getGwLan() ) ) return true;

			// USE_ECと他のデータ
			if( !sameValue( UseEC, useEc ) ) return true;
			if( SystemData.isAE( Model ) && !"IPV6".equals( IPv6Select2 ) ) {
				if( !sameIpAddress( IpAdrsLan2, getIPAdrsLan2() ) ) return true;
				if( !sameIpAddress( SubnetMaskLan2, getSubnetMaskLan2() ) ) return true;
				if( !sameIpAddress( GwLan2, getGwLan2() ) ) return true;
			}
			if( "USE".equals( useEc ) ) {
				for( int i = 1; i <= 3; i++ ) {
					String	ip1 = IpAdrsLanEC[i];
					String	ip2 = getIPEc( i );
					if( !sameIpAddress( ip1, ip2 ) ) return true;
				}
			} else {
				// sameAddress treats "07" and "7" as equal, so reformatting a number alone does
				// not force a restart.
				if( !sameAddress( MnetAdrs[0], getMnetAdrs() ) ) return true;
				if( !sameAddress( KaAdrs[0], getKaAdrs() ) ) return true;
				if( !sameValue( Prohibit[0], getProhibit() ) ) return true;
				if( !sameValue( External[0], getExternal() ) ) return true;
				if( !sameValue( ExOutput[0], getExOutput() ) ) return true;
			}
		} else if( ec >= 1 && ec <= 3 ) {
			// EC
			if( "USE".equals( useEc ) ) {
				ip = getIPEc( ec );
				if( ip != null && !"".equals( ip ) ) {
					if( !sameAddress( MnetAdrs[ec], getMnetAdrs( ec ) ) ) return true;
					if( !sameAddress( KaAdrs[ec], getKaAdrs( ec ) ) ) return true;
					if( !sameValue( Prohibit[ec], getProhibit( ec ) ) ) return true;
					if( !sameValue( External[ec], getExternal( ec ) ) ) return true;
				}
			}
		}

		// 以下、共通
		if( !OldTypeMode.equals( getOldTypeMode() ) ) return true;
		
		return false;
	}

	/**
	 * Each getOperation variant returns "RESET" when its slot changed and null otherwise.
	 */
	public String getOperation() {
		if( checkReset( 0 ) ) {
			return "RESET";
		}
		return null;
	}
	public String getOperationEc1() {
		if( checkReset( 1 ) ) {
			return "RESET";
		}
		return null;
	}
	public String getOperationEc2() {
		if( checkReset( 2 ) ) {
			return "RESET";
		}
		return null;
	}
	public String getOperationEc3() {
		if( checkReset( 3 ) ) {
			return "RESET";
		}
		return null;
	}

	/**
	 * Two nulls are equal, one null is different, otherwise String.equals decides.
	 */
	private static boolean sameValue( String s1, String s2 ) {
		// どちらも、nullなら同じ
		if( s1 == s2 ) return true;

		// 片方だけnullなら異なる
		if( s1 == null || s2 == null ) return false;

		// 中みも同じなら同じ
		return s1.equals( s2 );
	}

	/**
	 * After the null and text checks, two integers that parse equal count as equal, for example
	 * "010" and "10"; text that fails to parse counts as different.
	 */
	private static boolean sameAddress( String s1, String s2 ) {
		// どちらも、nullなら同じ
		if( s1 == s2 ) return true;

		// 片方だけnullなら異なる
		if( s1 == null || s2 == null ) return false;

		// 中みも同じなら同じ
		if( s1.equals( s2 ) ) return true;

		// 数字化してみる
		try {
			if( Integer.parseInt( s1 ) == Integer.parseInt( s2 ) ) {
				return true;
			}
		} catch( RuntimeException e ) {
		}

		return false;
	}

	/**
	 * Text that differs is still equal when AddressPanel.parseIpAdrs returns the same four values
	 * for both; any exception while parsing or indexing counts as different.
	 */
	private static boolean sameIpAddress( String sAdrs1, String sAdrs2 ) {
		// どちらも、nullなら同じ
		if( sAdrs1 == sAdrs2 ) return true;

		// 片方だけnullなら異なる
		if( sAdrs1 == null || sAdrs2 == null ) return false;

		// 中みも同じなら同じ
		if( sAdrs1.equals( sAdrs2 ) ) return true;

		try {
			// 数値チェック
			short[] adrs1 = AddressPanel.parseIpAdrs( sAdrs1 );
			short[] adrs2 = AddressPanel.parseIpAdrs( sAdrs2 );

			for( int i = 0; i < 4; i++ ) {
				if( adrs1[i] != adrs2[i] ) return false;
			}

			return true;

		} catch( RuntimeException e ) {
		}

		return false;
	}

	// EC Panel表示
	private void dspEC() {
		for( int i = 0; i <= 3; i++ ) {
			scrollPane[i].setVisible(false);
		}
		int ec = getEC();
		scrollPane[ec].setVisible( true );
	}
	private int getEC() {
		if( !ecSelector.isVisible() ) {
			return 0;
		}

		return ecSelector.getSelected();
	}

	/*	Pop-Upダイアログ	*/
	private void showDialog( int n ) {
		String			sNo = Integer.toString( n );
		String			sTitle = Resource.getString( "Resource_BasicSystem" );
		int				type = 1;
		String			sMsg, sButton1 = null, sButton2 = null;
		MessageFormat	mf;

		if( n == 1 ) {									// 再起動
			sMsg = Resource.getString( "Resource_GoingToRestartG50A" );
			mf   = new MessageFormat( sMsg );
			sMsg = mf.format( new Object[]{ ModelUtil.changeModelName( Model ) } );
			sButton1 = G50DialogUt.msgOK();
		} else if( n == 2 ) {							// 再起動 実施中
			sMsg = Resource.getString( "Resource_RestartInProgress" );
			mf   = new MessageFormat( sMsg );
			sMsg = mf.format( new Object[]{ ModelUtil.changeModelName( Model ) } );
		} else if( n == 3 ) {							// 再起動完了
			sMsg = Resource.getString( "Resource_RestartCompleted" );
			sButton1 = G50DialogUt.msgOK();
		} else if( n == 4 ) {							// IPアドレス・サブネットマスク変更
			type = 0;
			sMsg = Resource.getString( "Resource_IPAddressAltered" );
			mf   = new MessageFormat( sMsg );
			sMsg = mf.format( new Object[]{ ModelUtil.changeModelName( Model ) } );
		} else if( n == 5 ) {							// ユニットID未入力
			sMsg = Resource.getString( "Resource_EnterUnitID" );
			sButton1 = G50DialogUt.msgOK();
		} else if( n == 6 ) {							// Mnetアドレスエラー
			sMsg = Resource.getString( "Resource_ErrorMNETAddress" );
			mf   = new MessageFormat( sMsg );
			sMsg = mf.format( new Object[]{ ModelUtil.changeModelName( Model ) } );
			sButton1 = G50DialogUt.msgOK();
		} else if( n ==7 ) {							// Mnet変換アドレスエラー
			sMsg = Resource.getString( "Resource_ErrorKAddress" );
			sButton1 = G50DialogUt.msgOK();
		} else if( n == 8 ) {							// IP,SubnetMask,GW  空入力エラー
			sMsg = Resource.getString( "Resource_ErrorIPAddress" );
			sButton1 = G50DialogUt.msgOK();
		} else if( n == 9 ) {							// MnetとK変換アドレスが重複している
			sMsg = Resource.getString( "Resource_SameAddress" );
			mf   = new MessageFormat( sMsg );
			sMsg = mf.format( new Object[]{ ModelUtil.changeModelName( Model ) } );
			sButton1 = G50DialogUt.msgOK();
		} else if( n == 10 ) {							// 特殊文字エラー
			sMsg = Resource.getString( "Resource_ErrorSpecialLetters" );
			sButton1 = G50DialogUt.msgOK();
		} else if( n == 11 ) {							// 入力字数が多すぎる
			sMsg = Resource.getString( "Resource_TooLong" );
			sButton1 = G50DialogUt.msgOK();
		} else if( n == 12 ) {							// ECを再起動します。
			sMsg = Resource.getString( "Resource_GoingToRestartEC" );
			mf   = new MessageFormat( sMsg );
			sMsg = mf.format( new Object[]{ ModelUtil.getEcName( Model ) } );
			sButton1 = G50DialogUt.msgOK();
		} else if( n == 13 ) {							// 外部入力Restore/低温停止の確認
			type = 0;
			sMsg = Resource.getString( "Resource_SaveExternalRestore" );
			sButton1 = G50DialogUt.msgYes();
			sButton2 = G50DialogUt.msgNo();
		} else if( n == 14 ) {							// IPアドレスが重複している。
			type = 0;
			sMsg = Resource.getString( "Resource_SameIPAddress" );
			sButton1 = G50DialogUt.msgOK();
		} else {
			sMsg = G50DialogUt.getMessage( n );
			sButton1 = G50DialogUt.getButton1( n );
			sButton2 = G50DialogUt.getButton2( n );
		}

		// ダイアログ表示
		if( sMsg != null ) {
			appletDialog.show( sNo, sTitle, type, sMsg, sButton1, sButton2 );
		}
	}

	/*	コンポーネント イベント処理	*/
	public void PushPanelPress( Object o ) {
		if( o.equals( pushPanelGetRequest ) ) {
			setOpeEnabled( false );
			// "本体から設定を取得しています。" 表示
			showDialog( 105 );
			return;
		}

		if( o.equals( pushPanelSetRequest ) ) {
			// A failed check has already shown its own error dialog and disabled the controls.
			if( checkSettingsData() ) {

				setOpeEnabled( false );
				if( checkExternalRestore() != null ) {
					// 外部入力Restoreの確認 表示
					showDialog( 13 );
					return;
				}

				if( checkExternalLowtempStop() != null ) {
					// 外部入力低温停止機能の確認 表示
					showDialog( 13 );
					return;
				}
				// 保存の確認 表示
				showDialog( 101 );
				return;
			}
			return;
		}

		if( o.equals( pushPanelAdvancedSettings ) ) {
			setOpeEnabled( false );
			basDialog.savePreEditValue();
			basDialog.setVisible( true );
			return;
		}
	}

	/**
	 * Confirming a refresh starts load 201. Yes on the external-input warning (13) and OK on the
	 * save confirmation (101) both start save 202.
	 */
	public void LeftButtonPress( Object o ) {
		int id = Integer.parseInt( ((Component)o).getName() );

		switch( id ) {
		case 105:	// 設定を取得 確定
			// "本体から設定を情報を取得しています" ダイアログ表示
			showDialog( 106 );
			Master.startKick( 201 );
			break;

		case 13:	// 外部入力Restore 確定
		case 101:	// 保存 確定
			// "本体へ変更内容を保存しています。" ダイアログ表示
			showDialog( 102 );
			Master.startKick( 202 );
			break;
		}
	}

	/**
	 * OK on the restart notice starts 203. Info and error dialogs re-enable controls, validation
	 * errors also focus the bad field, and the EC restart notice (12) starts EC save 205.
	 */
	public void CenterButtonPress( Object o ) {
		int		id = Integer.parseInt( ((Component)o).getName() );

		switch( id ) {
		case 1:
			// "本体を再起動しています。画面の切り替わるまで本体の電源を消さないでください。"
			showDialog( 2 );
			Master.startKick( 203 );
			break;

		case 3:		// 再起動完了後 OK
		case 103:	// 保存 OK
		case 104:	// 保存エラー
		case 107:	// データ取得エラー
			setOpeEnabled( true );
			break;

		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
		case 14:
			setOpeEnabled( true );
			setErrorFocus();
			break;
		
		case 12:
			// "本体へ変更内容を保存しています。" ダイアログ表示
			showDialog( 102 );
			Master.startKick( 205 );
			break;
		}
	}

	/**
	 * No on the external-input warning jumps to a controller with a newly chosen Restore, or, if
	 * none, low-temperature stop, and scrolls its pane to the bottom, where the external-input
	 * rows are.
	 */
	public void RightButtonPress( Object o ) {
		int		id = Integer.parseInt( ((Component)o).getName() );
		Vector vector;
		int ec;

		switch( id ) {
		case 13:	// 外部入力Restore - Cancel
			// 外部入力Restoreが指定された場合に
			//	その拡張コントローラを選択し、入力設定を表示する。
			vector = checkExternalRestore();
			if( vector == null || vector.isEmpty() ) {
				// Restoreがなければ外部入力低温停止機能を確認する。
				vector = checkExternalLowtempStop();
			}

			if( vector != null && !vector.isEmpty() ) {
				ec = getEC();		// 現在選択されている拡張コントローラを取得
				// Stays on the current tab if it is listed, otherwise switches to the first listed
				// slot; for example [2, 3] while tab 1 is shown switches to 2.
				if( !vector.contains( new Integer(ec) ) ) {	// 該当しない場合、最初の設定のあるECに切り替える
					ec = ((Integer)vector.firstElement()).intValue();
					ecSelector.setSelected( ec );
					dspEC();	// EC変更
				}
				scrollPane[ec].setScrollPosition( 0, panelScroll[ec].getSize().height );
			}

			setOpeEnabled( true );
			break;

		case 101:	// 保存 キャンセル
		case 105:	// 設定取得へ キャンセル
			setOpeEnabled( true );
			break;
		}
	}

	/*	コンポーネント イベント処理	2		*/
	/*	PanelSelectorInterface	*/
	public void PanelSelectorPress( Object o, int selectNo ) {

		// K制御ユニット
		for( int i = 0;i <= 3;i++ ) {
			if( o.equals( panelSelectorKControlUnit[i] ) ) {
				if( selectNo == NOT_K_UNIT_I ) {
					labelKConverterAddress[i].setEnabled( false );
					textFieldKConverterAddress[i].setEnabled( false );
				} else if( selectNo == USE_K_UNIT_I ) {
					labelKConverterAddress[i].setEnabled( true );
					textFieldKConverterAddress[i].setEnabled( true );
				}
				return;
			}
		}

		if( o.equals( panelSelectorUseEC ) ) {
			if( selectNo == EC_NOT_USE_I ) {
				ecSelector.setVisible( false);
			} else if( selectNo == EC_USE_I ) {
				ecSelector.setVisible( true);
			}
			dspEC();
			repaint();
		}
	}

	/*	ActionListener	*/
	// EC 変更イベント処理
	public void actionPerformed( ActionEvent e ) {
		if( e.getSource().equals( ecSelector ) ) {
			// EC 変更
			dspEC();
		}
	}

	// フォーカス設定
	private void setErrorFocus() {
		if( textFieldError != null || addressPanelError != null ) {
			// パーツを選択状態にするのは、カーソルが出るまで時間がかかるので、カーソルが出た後に起動。
			Kick = new Thread( this, getClass().getName() );
			Kick.start();
		}
	}

	/**
	 * Only the thread stored in Kick does the work; any other caller returns at once. After 200 ms
	 * a text-field error is selected and focused, otherwise the address panel is; the target and
	 * Kick are then cleared.
	 */
	public void run() {
		if( Thread.currentThread() != Kick ) return;

		try { Thread.sleep( 200 ); } catch( InterruptedException e ) {}

		if( textFieldError != null ) {
			textFieldError.selectAll();
			textFieldError.requestFocus();
			textFieldError = null;
		} else if( addressPanelError != null ) {
			addressPanelError.setErrorFocus();
			addressPanelError = null;
		}

		Kick = null;
	}

	/**
	 * Cancel has the dialog restore its pre-edit values before hiding it; OK only hides it,
	 * keeping the edits for the next save.
	 */
	public void selectDialogCancel( Object o ) {
		if( o.equals( basDialog ) ) {
			basDialog.calcelToEdit();
			basDialog.setVisible( false );
			setOpeEnabled( true );
		}
	}
	public void selectDialogOK( Object o ) {
		if( o.equals( basDialog ) ) {
			basDialog.setVisible( false );
			setOpeEnabled( true );
		}
	}
	public void selectDialogError( Object o, int no ) {
	}
}
