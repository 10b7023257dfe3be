/*
 * Edits the maintenance and administrator user names and passwords, plus a set of feature
 * permissions, on one AWT panel. Every child is placed by hand with absolute coordinates. The
 * order of calls is the constructor, init, then start. Start builds the components, disables them
 * and asks Master to run kick 1101. Master then fills the screen through setXml and reports each
 * kick through endKick. A save runs checkSettingsData, then confirm dialog 101, then kick 1102,
 * and the three getters turn the fields back into user records and an ENABLE/DISABLE table.
 * AvailableMaintenance decides whether the maintenance fields and the permission list can be
 * edited. textFieldError carries a failed field from validation to the run thread that refocuses
 * it.
 */
package g50ist;

import g50.apl.SystemData;
import g50.apl.UserAuth;
import g50.apl.UserRecord;
import g50.parts.AppletDialogInterface;
import g50.parts.FineLabel;
import g50.parts.G50Color;
import g50.parts.G50Util;
import g50.parts.LabelWithImage;
import g50.parts.LimitTextField;
import g50.parts.NewAppletDialog;
import g50.parts.NewPushPanel;
import g50.parts.PartitionPanel;
import g50.parts.PushPanelInterface;
import g50.parts.SelectPanel;
import g50.parts.SelectPanelInterface;

import g50ist.image.ImageManager;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.TextField;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

/**
 * ユーザ設定画面 
 * 
 */
public class UserSettingsPanel extends Panel
	implements PushPanelInterface, AppletDialogInterface, Runnable, SelectPanelInterface
{
	//======================================================================
	// 定数 
	//======================================================================
	/** ログインユーザの最大文字数 **/
	private static final int USER_NAME_MAX = 20;
	/** ログインユーザ使用可能文字列 **/
	private static final String USER_NAME_ENABLED =
		"0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
	/** パスワードの最大文字数 **/
	private static final int PASSWORD_MAX = 10;
	/** パスワードの最小文字数 **/
	private static final int PASSWORD_MIN = 3;
	/** ダイアログ情報の type編集：ユーザ名長さ **/
	private static final int DI_TYPE_NAME = 1;
	/** ダイアログ情報の type編集：英字・数字以外の文字列 **/
	private static final int DI_ALPHANUMERIC = 2;
	/** ダイアログ情報の type編集：重複 **/
	private static final int DI_DUPLICATE = 3;
	/** ダイアログ情報の type編集：パスワード差異 **/
	private static final int DI_DIFFERENT = 4;
	/** ダイアログ情報の type編集：パスワード長さ**/
	private static final int DI_LETTERS = 5;

	//======================================================================
	// 画面関連 
	//======================================================================
	
	/** メンテナンスユーザ：ユーザ名入力欄 **/
	private LimitTextField textFieldMaintenanceUserName;
	/** メンテナンスユーザ：パスワード入力欄 **/
	private LimitTextField textFieldMaintenanceUserPassword;
	/** メンテナンスユーザ：パスワード再入力欄 **/
	private LimitTextField textFieldMaintenanceUserRetypePassword;
	/** 管理者ユーザ：ユーザ名入力欄 **/
	private LimitTextField textFieldAdministratorName;
	/** 管理者ユーザ：パスワード入力欄 **/
	private LimitTextField textFieldAdministratorPassword;
	/** 管理者ユーザ：パスワード再入力欄 **/
	private LimitTextField textFieldAdministratorRetypePassword;
	
	/** スクロールパネル領域 **/
	private Panel panelScroll;
	
	/** 基本ユーザ（日時と基本システム）：選択パネル **/
	private SelectPanel selectPanelBasic;
	/** 基本ユーザ（日時と基本システム）：日時選択パネル **/
	private SelectPanel selectPanelDateTime;
	/** 基本ユーザ（グループ）：選択パネル **/
	private SelectPanel selectPanelGroups;
	/** 基本ユーザ（グループ）：グループ名選択パネル **/
	private SelectPanel selectPanelGroupName;
	/** 基本ユーザ（グループ）：グループ構成選択パネル **/
	private SelectPanel selectPanelGroupStructure;
	/** 基本ユーザ（L/Sインタロック）：L/Sインタロック選択パネル **/
	private SelectPanel selectPanelInterlocked;
	/** 基本ユーザ（ブロック）：選択パネル **/
	private SelectPanel selectPanelBlocks;
	/** 基本ユーザ（ブロック）：ブロック名選択パネル **/
	private SelectPanel selectPanelBlockName;
	/** 基本ユーザ（ブロック）：ブロック構成選択パネル **/
	private SelectPanel selectPanelBlockStructure;
	/** 集中ユーザ（機能１）：メール機能選択パネル **/
	private SelectPanel selectPanelMail;
	/** 集中ユーザ（機能１）：ピークカット選択パネル **/
	private SelectPanel selectPanelPeakCut;
	/** 集中ユーザ（機能１）：ピークカット（制御方式）選択パネル **/
	private SelectPanel selectPanelControl;
	/** 集中ユーザ（機能１）：ピークカット（システム構成）選択パネル **/
	private SelectPanel selectPanelSystemStructure;
	/** 集中ユーザ（機能１）：ET寄与なしシフト **/
	private SelectPanel selectPanelETShift;
	/** 集中ユーザ（機能１）：顕熱情報機能 **/
	private SelectPanel selectPanelSensibleControl;
	/** 集中ユーザ（機能１）：パワーセーブ機能 **/
	private SelectPanel selectPanelPowerSave;
	/** 集中ユーザ（機能１）：サーモファンOFF **/
	private SelectPanel selectPanelThermoOffFan;
	/** 集中ユーザ（機能１）：計測選択パネル（イベントトレンド／エネルギー管理） **/
	private SelectPanel selectPanelMeasure;
	/** 集中ユーザ（機能１）：エネルギー管理選択パネル **/
	private SelectPanel selectPanelEnergyManagement;
	/** 集中ユーザ（機能２）：温度範囲制限選択パネル **/
	private SelectPanel selectPanelSetTemperature;
	/** 集中ユーザ（機能２）：ナイトモード選択パネル **/
	private SelectPanel selectPanelNightMode;
	/** 集中ユーザ（機能２）：冷暖切替選択パネル **/
	private SelectPanel selectPanelAutoChange;
	/** 集中ユーザ（機能３）：外気情報選択パネル **/
	private SelectPanel selectPanelOutTemp;
	/** 集中ユーザ（機能３）：セットバック選択パネル **/
	private SelectPanel selectPanelSetback;
	/** 集中ユーザ（機能３）：インターロック選択パネル **/
	private SelectPanel selectPanelInterlockControl;
	/** 集中ユーザ（機能３）：AHC 選択パネル **/
	private SelectPanel selectPanelAHCSettings;
	/** 集中ユーザ（機能３）：24時間換気 **/
	private SelectPanel selectPanelVent24h;
	/** 集中ユーザ（機能３）：ナイトパージ **/
	private SelectPanel selectPanelNightPurge;
	
	/** 最新情報取得パネル **/
	private NewPushPanel pushPanelGetRequest;
	/** 設定要求パネル **/
	private NewPushPanel pushPanelSetRequest;
	/** アプレットダイアログ **/
	private NewAppletDialog appletDialog;

	
	/** エラーフォーカス対象 **/
	private TextField textFieldError;
	
	//======================================================================
	// データ 
	//======================================================================
	/** パブリックユーザリスト **/
	private Vector PubUserList;
	/** リモートユーザリスト **/
	private Vector RemUserList;
	/** メンテナンスユーザ名 **/
	private String MaintenanceUserName;
	
	//======================================================================
	// 動作 
	//======================================================================
	/** リソースバンドル **/
	private ResourceBundle Resource;
	/** メンテナンスユーザ利用の可否 **/
	private boolean AvailableMaintenance = false;
	
	/** 親パネル **/
	private Settings Master;

	/** INITにより通信に成功したらON **/
	private boolean InitComFlag = false;
	
	/**
	 * Created in init and used by start and showDialog without a null check. It supplies the stock
	 * message, buttons and fonts for every dialog id except 1 to 5.
	 */
	private G50DialogUtil	G50DialogUt;
	/** スレッド **/
	private Thread Kick;
	
	/***************************************************************************/
	/**
	 * コンストラクタ 
	 * @param width  横幅 
	 * @param height 縦幅 
	 * @param master 親パネル 
	 */
	/***************************************************************************/
	public UserSettingsPanel(int width, int height, Settings master) {
		super();
		// The layout is null, so the setBounds and setLocation calls in createComponents are the
		// only thing that positions the children.
		setLayout(null);
		setBackground(G50Color.Back);
		// The size must be set here, before start, because createComponents derives every position
		// and width from getSize.
		setSize(width, height);
		Master = master;
	}
	/***************************************************************************/
	/**
	 * 初期化 
	 */
	/***************************************************************************/
	public void init(Locale locale) {
		// init must run before start, since both Resource and G50DialogUt are dereferenced there
		// and later with no null check.
		G50DialogUt = new G50DialogUtil(locale);
		Resource = ResourceBundle.getBundle("g50ist.resource.UserSettings", locale);
	}
	/***************************************************************************/
	/**
	 * スレッド開始 
	 * @param auth  ユーザ認証
	 * @param unit  ユニットスペック
	 * @param model 機種・機能選択
	 */
	/***************************************************************************/
	public void start(String auth, Hashtable unit, String model) {
		// The model is handed to the helper first, so the disabled message and font below and
		// every later stock dialog use it.
		G50DialogUt.setModel(model);
		
		// On an EC or BM model no editing components are created and every field stays null. Only
		// a label is added to the parent at (50, 50), spanning the panel width minus 50 by 30
		// pixels, and this panel hides itself.
		if (SystemData.isEC(model) || SystemData.isBM(model))
		{
			Component draw = new FineLabel(G50DialogUt.msgDISABLE());
			draw.setFont(G50DialogUt.fontDISABLE());
			int top = 50;
			int left = 50;
			int w = getSize().width - left;
			int h = 30;
			draw.setBounds(left, top, w, h);
			// getParent must already be non-null here, so start has to be called after this panel
			// has been added to a container.
			getParent().add(draw);
			setVisible(false);
			return;
		}
		// The components must exist before setOpeEnabled, which touches every field and push
		// panel.
		createComponents(model);
		// Controls stay disabled until endKick(1101, true) reports a successful fetch.
		setOpeEnabled(false);
		// Only the exact, case-sensitive string "Maintenance" unlocks the maintenance fields, the
		// permission list, and the non-null results of getMaiUserList and getAvailableSetData. It
		// is set after the disable call, which turns the maintenance fields off either way.
		if ("Maintenance".equals(auth))
		{
			AvailableMaintenance = true;
		}
		// Shows dialog 106 and then asks Master to run kick 1101; its result comes back through
		// endKick.
		showDialog(106);
		Master.startKick(1101);
	}
	/***************************************************************************/
	/**
	 * スレッド停止 
	 */
	/***************************************************************************/
	public void stop() {
	}
	
	/***************************************************************************/
	/**
	 * 共通部分以外のXMLの整理 
	 * @param mainteLists メンテナンスユーザリスト
	 * @param admLists    管理者ユーザリスト
	 * @param pubLists    公開ユーザリスト
	 * @param remLists    リモートユーザリスト
	 * @param perm        許可情報 
	 */
	/***************************************************************************/
	public void setXml(
		Vector  mainteLists,
		Vector  admLists,
		Vector  pubLists,
		Vector  remLists,
		Hashtable perm
	) {
		UserRecord user;
		String userName;
		String password;
		String passWord1;
		String passWord2;
		String availDateTime;
		String availBasicSystem;
		String availGroupNames;
		String availGroupStructure;
		String availInterlockedLOSSNAY;
		String availBlockNames;
		String availBlockStructure;
		String availMail;
		String availPeakCutMethod;
		String availPeakCutSystem;
		String availETShift;
		String availSensibleControl;
		String availPowerSave;
		String availThermoOffFan;
		String availMeasurement;
		String availEnergyManagement;
		String availSetTempRange;
		String availNightMode;
		String availAutoChangeover;
		String availOutTemp;
		String availSetback;
		String availInterlockControl;
		String availAHCSettings;
		String availVent24h;
		String availNightPurge;
	
		// Only the first record of each list is used. Value 0 is the name, and values 1 and 2 are
		// the two stored password parts.
		if (mainteLists!=null)
		{
			try {
				// An empty list makes firstElement throw, and the catch below drops that failure
				// silently. Because the conversion on 303 runs before any setText, a failure there
				// leaves all three fields and MaintenanceUserName unchanged.
				user = (UserRecord)mainteLists.firstElement();

				userName = user.getValue(0).toString();
				passWord1 = user.getValue(1).toString();
				passWord2 = user.getValue(2).toString();
				
				// Combines the two stored password parts into the text shown in both password
				// boxes. This is the reverse of the changePassword split used in getMaiUserList
				// and getAdmUserList.
				password = UserAuth.changePasswordReal(passWord1, passWord2).toString();
				if (AvailableMaintenance)
				{
					textFieldMaintenanceUserName.setText(userName);
					textFieldMaintenanceUserPassword.setText(password);
					textFieldMaintenanceUserRetypePassword.setText(password);
				}
				// The saved name is kept even without maintenance rights, so checkSettingsData can
				// still stop the administrator name from matching it.
				MaintenanceUserName = userName;
			} catch (RuntimeException e) { }
		}
		if (admLists!=null)
		{
			try {
				user = (UserRecord)admLists.firstElement();
				userName = user.getValue(0).toString();
				passWord1 = user.getValue(1).toString();
				passWord2 = user.getValue(2).toString();
				password = UserAuth.changePasswordReal(passWord1, passWord2).toString();
				textFieldAdministratorName.setText(userName);
				textFieldAdministratorPassword.setText(password);
				textFieldAdministratorRetypePassword.setText(password);
			} catch (RuntimeException e) { }
		}
		// Both lists are kept by reference and used only for the duplicate checks in existUser.
		// Null is allowed there and matches nothing.
		PubUserList = pubLists;
		RemUserList = remLists;
		
		// A null perm leaves every tick as it was. For a non-null perm, a missing key or any value
		// other than exactly "ENABLE" unticks that panel.
		if (perm != null)
		{
			availDateTime					= (String)perm.get("DateTime");
			availBasicSystem				= (String)perm.get("BasicSystem");
			availGroupNames					= (String)perm.get("GroupNames");
			availGroupStructure				= (String)perm.get("GroupStructure");
			availInterlockedLOSSNAY			= (String)perm.get("InterlockedLOSSNAY");
			availBlockNames					= (String)perm.get("BlockNames");
			availBlockStructure				= (String)perm.get("BlockStructure");
			availMail						= (String)perm.get("EMail");
			availPeakCutMethod				= (String)perm.get("PeakCutMethod");
			availPeakCutSystem				= (String)perm.get("PeakCutSystem");
			availETShift					= (String)perm.get("ETShift");
			availSensibleControl			= (String)perm.get("SensibleControl");
			availPowerSave					= (String)perm.get("PowerSave");
			availThermoOffFan				= (String)perm.get("ThermoOffFan");
			availMeasurement				= (String)perm.get("Measurement");
			availEnergyManagement			= (String)perm.get("EnergyManagement");
			availSetTempRange				= (String)perm.get("SetTempRange");
			availNightMode					= (String)perm.get("NightMode");
			availAutoChangeover				= (String)perm.get("AutoChangeover");
			availOutTemp					= (String)perm.get("OutTemp");
			availSetback					= (String)perm.get("Setback");
			availInterlockControl			= (String)perm.get("InterlockControl");
			availAHCSettings				= (String)perm.get("AHCSettings");
			availVent24h					= (String)perm.get("Vent24h");
			availNightPurge					= (String)perm.get("NightPurge");
				
			if ("ENABLE".equals(availDateTime)){
				selectPanelDateTime.setSelect(true);
			} else {
				selectPanelDateTime.setSelect(false);
			}
			if ("ENABLE".equals(availBasicSystem)){
				selectPanelBasic.setSelect(true);
			} else {
				selectPanelBasic.setSelect(false);
			}
			// The Groups parent has no key of its own. It is cleared first and then ticked if
			// either child is enabled. For example, GroupNames ENABLE with GroupStructure DISABLE
			// gives Groups ticked, Names ticked and Structure unticked.
			selectPanelGroups.setSelect(false);
			if ("ENABLE".equals(availGroupNames)){
				selectPanelGroupName.setSelect(true);
				selectPanelGroups.setSelect(true);
			} else {
				selectPanelGroupName.setSelect(false);
			}
			if ("ENABLE".equals(availGroupStructure)){
				selectPanelGroupStructure.setSelect(true);
				selectPanelGroups.setSelect(true);
			} else {
				selectPanelGroupStructure.setSelect(false);
			}
			if ("ENABLE".equals(availInterlockedLOSSNAY)){
				selectPanelInterlocked.setSelect(true);
			} else {
				selectPanelInterlocked.setSelect(false);
			}
			// The Blocks parent is derived the same way from BlockNames and BlockStructure.
			selectPanelBlocks.setSelect(false);
			if ("ENABLE".equals(availBlockNames)){
				selectPanelBlockName.setSelect(true);
				selectPanelBlocks.setSelect(true);
			} else {
				selectPanelBlockName.setSelect(false);
			}
			if ("ENABLE".equals(availBlockStructure)){
				selectPanelBlockStructure.setSelect(true);
				selectPanelBlocks.setSelect(true);
			} else {
				selectPanelBlockStructure.setSelect(false);
			}
			if ("ENABLE".equals(availMail)){
				selectPanelMail.setSelect(true);
			} else {
				selectPanelMail.setSelect(false);
			}
			// The PeakCut parent is derived from PeakCutMethod, which drives selectPanelControl,
			// and PeakCutSystem, which drives selectPanelSystemStructure. getAvailableSetData uses
			// the same pairing.
			selectPanelPeakCut.setSelect(false);
			if ("ENABLE".equals(availPeakCutMethod)){
				selectPanelControl.setSelect(true);
				selectPanelPeakCut.setSelect(true);
			} else {
				selectPanelControl.setSelect(false);
			}
			if ("ENABLE".equals(availPeakCutSystem)){
				selectPanelSystemStructure.setSelect(true);
				selectPanelPeakCut.setSelect(true);
			} else {
				selectPanelSystemStructure.setSelect(false);
			}
			if ("ENABLE".equals(availETShift)){
				selectPanelETShift.setSelect(true);
			} else {
				selectPanelETShift.setSelect(false);
			}
			if ("ENABLE".equals(availSensibleControl)){
				selectPanelSensibleControl.setSelect(true);
			} else {
				selectPanelSensibleControl.setSelect(false);
			}
			if ("ENABLE".equals(availPowerSave)){
				selectPanelPowerSave.setSelect(true);
			} else {
				selectPanelPowerSave.setSelect(false);
			}
			if ("ENABLE".equals(availThermoOffFan)){
				selectPanelThermoOffFan.setSelect(true);
			} else {
				selectPanelThermoOffFan.setSelect(false);
			}
			if ("ENABLE".equals(availMeasurement)){
				selectPanelMeasure.setSelect(true);
			} else {
				selectPanelMeasure.setSelect(false);
			}
			if ("ENABLE".equals(availEnergyManagement)){
				selectPanelEnergyManagement.setSelect(true);
			} else {
				selectPanelEnergyManagement.setSelect(false);
			}
			if ("ENABLE".equals(availSetTempRange)){
				selectPanelSetTemperature.setSelect(true);
			} else {
				selectPanelSetTemperature.setSelect(false);
			}
			if ("ENABLE".equals(availNightMode)){
				selectPanelNightMode.setSelect(true);
			} else {
				selectPanelNightMode.setSelect(false);
			}
			if ("ENABLE".equals(availAutoChangeover)){
				selectPanelAutoChange.setSelect(true);
			} else {
				selectPanelAutoChange.setSelect(false);
			}
			if ("ENABLE".equals(availOutTemp)){
				selectPanelOutTemp.setSelect(true);
			} else {
				selectPanelOutTemp.setSelect(false);
			}
			if ("ENABLE".equals(availSetback)){
				selectPanelSetback.setSelect(true);
			} else {
				selectPanelSetback.setSelect(false);
			}
			if ("ENABLE".equals(availInterlockControl)){
				selectPanelInterlockControl.setSelect(true);
			} else {
				selectPanelInterlockControl.setSelect(false);
			}
			if ("ENABLE".equals(availAHCSettings)){
				selectPanelAHCSettings.setSelect(true);
			} else {
				selectPanelAHCSettings.setSelect(false);
			}
			if ("ENABLE".equals(availVent24h)){
				selectPanelVent24h.setSelect(true);
			} else {
				selectPanelVent24h.setSelect(false);
			}
			if ("ENABLE".equals(availNightPurge)){
				selectPanelNightPurge.setSelect(true);
			} else {
				selectPanelNightPurge.setSelect(false);
			}
		}
	}
	
	/***************************************************************************/
	/**
	 * メンテナンスユーザリストの取得 **
	 * @return Vector  メンテナンスユーザリスト
	 */
	/***************************************************************************/
	public Vector getMaiUserList() {
		// Returns null when the user may not edit the maintenance account.
		if (!AvailableMaintenance)
		{
			return null;
		}
		
		Vector userLists = new Vector();
		String[] changePasswd;
		String userName = textFieldMaintenanceUserName.getText();
		// Splits the typed password into the two stored parts, the reverse of changePasswordReal
		// in setXml.
		changePasswd = UserAuth.changePassword(textFieldMaintenanceUserPassword.getText());
		String password1 = changePasswd[0];
		String password2 = changePasswd[1];
		// The availability string is always 50 characters, each set to '1', whatever the
		// permission panels show.
		char[] availability = new char[50];
		for (int i=0; i<availability.length; i++) {
			availability[i] = '1';
		}
		// The result is a one-element list, matching the firstElement read in setXml.
		userLists.addElement(new UserRecord(userName, password1, password2, new String(availability)));
		
		return userLists;
	}
	
	/***************************************************************************/
	/**
	 * 管理者ユーザリスト取得 
	 * @return Vector 管理者ユーザリスト
	 */
	/***************************************************************************/
	public Vector getAdmUserList() {
		// Unlike the maintenance getter, this one returns a list for any auth level, with the same
		// 50-character all-'1' availability string.
		Vector userLists = new Vector();
		String[] changePasswd;
		String userName = textFieldAdministratorName.getText();
		// The password is split from the first box only; the retype box is used only in
		// checkSettingsData.
		changePasswd = UserAuth.changePassword(textFieldAdministratorPassword.getText());
		String password1 = changePasswd[0];
		String password2 = changePasswd[1];
		char[] availability = new char[50];
		for (int i=0; i<availability.length; i++) {
			availability[i] = '1';
		}
		userLists.addElement(new UserRecord(userName, password1, password2, new String(availability)));
		
		return userLists;
	}
	

	/***************************************************************************/
	/**
	 * 許可項目設定可否ハッシュテーブルの取得 
	 * @return Hashtable 許可項目設定可否ハッシュテーブル
	 */
	/***************************************************************************/
	public Hashtable getAvailableSetData() {
		// Returns null without maintenance rights. Otherwise the table holds all 25 keys, each
		// either "ENABLE" or "DISABLE".
		if (!AvailableMaintenance)
		{
			return null;
		}
		
		// Every flag starts as DISABLE and only a ticked panel flips it, so no key is ever missing
		// from the result.
		String availDateTime = "DISABLE";
		String availBasicSystem = "DISABLE";
		String availGroupNames = "DISABLE";
		String availGroupStructure = "DISABLE";
		String availInterlockedLOSSNAY = "DISABLE";
		String availBlockNames = "DISABLE";
		String availBlockStructure = "DISABLE";
		String availMail = "DISABLE";
		String availPeakCutMethod = "DISABLE";
		String availPeakCutSystem = "DISABLE";
		String availETShift = "DISABLE";
		String availSensibleControl = "DISABLE";
		String availPowerSave = "DISABLE";
		String availThermoOffFan = "DISABLE";
		String availMeasurement = "DISABLE";
		String availEnergyManagement = "DISABLE";
		String availSetTempRange = "DISABLE";
		String availNightMode = "DISABLE";
		String availAutoChangeover = "DISABLE";
		String availOutTemp = "DISABLE";
		String availSetback = "DISABLE";
		String availInterlockControl = "DISABLE";
		String availAHCSettings = "DISABLE";
		String availVent24h = "DISABLE";
		String availNightPurge = "DISABLE";

		// Hidden panels, such as the Japanese-only rows on other models, are still read, so a
		// state loaded by setXml is sent back unchanged. The three parent panels Groups, Blocks
		// and PeakCut are never read; only their children are.
		if (selectPanelDateTime.getSelect())
			availDateTime = "ENABLE";
		if (selectPanelBasic.getSelect())
			availBasicSystem = "ENABLE";
		if (selectPanelGroupName.getSelect())
			availGroupNames = "ENABLE";
		if (selectPanelGroupStructure.getSelect())
			availGroupStructure = "ENABLE";
		if (selectPanelInterlocked.getSelect())
			availInterlockedLOSSNAY = "ENABLE";
		if (selectPanelBlockName.getSelect())
			availBlockNames = "ENABLE";
		if (selectPanelBlockStructure.getSelect())
			availBlockStructure = "ENABLE";
		if (selectPanelMail.getSelect())
			availMail = "ENABLE";
		if (selectPanelControl.getSelect())
			availPeakCutMethod = "ENABLE";
		if (selectPanelSystemStructure.getSelect())		
			availPeakCutSystem = "ENABLE";
		if (selectPanelETShift.getSelect())
			availETShift = "ENABLE";
		if (selectPanelSensibleControl.getSelect())
			availSensibleControl = "ENABLE";
		if (selectPanelPowerSave.getSelect())
			availPowerSave = "ENABLE";
		if (selectPanelThermoOffFan.getSelect())
			availThermoOffFan = "ENABLE";
		if (selectPanelMeasure.getSelect())
			availMeasurement = "ENABLE";
		if (selectPanelEnergyManagement.getSelect())
			availEnergyManagement = "ENABLE";
		if (selectPanelSetTemperature.getSelect())
			availSetTempRange = "ENABLE";
		if (selectPanelNightMode.getSelect())
			availNightMode = "ENABLE";
		if (selectPanelAutoChange.getSelect())
			availAutoChangeover = "ENABLE";
		if (selectPanelOutTemp.getSelect())
			availOutTemp = "ENABLE";
		if (selectPanelSetback.getSelect())
			availSetback = "ENABLE";
		if (selectPanelInterlockControl.getSelect())
			availInterlockControl = "ENABLE";
		if (selectPanelAHCSettings.getSelect())
			availAHCSettings = "ENABLE";
		if (selectPanelVent24h.getSelect())
			availVent24h = "ENABLE";
		if (selectPanelNightPurge.getSelect())
			availNightPurge = "ENABLE";
		
		// The keys are exactly the ones setXml reads, so a load followed by a save round-trips
		// every flag.
		Hashtable hash = new Hashtable();
		hash.put("DateTime", availDateTime);
		hash.put("BasicSystem", availBasicSystem);
		hash.put("GroupNames", availGroupNames);
		hash.put("GroupStructure", availGroupStructure);
		hash.put("InterlockedLOSSNAY", availInterlockedLOSSNAY);
		hash.put("BlockNames", availBlockNames);
		hash.put("BlockStructure", availBlockStructure);
		hash.put("EMail", availMail);
		hash.put("PeakCutMethod", availPeakCutMethod);
		hash.put("PeakCutSystem", availPeakCutSystem);
		hash.put("ETShift", availETShift);
		hash.put("SensibleControl", availSensibleControl);
		hash.put("PowerSave", availPowerSave);
		hash.put("ThermoOffFan", availThermoOffFan);
		hash.put("Measurement", availMeasurement);
		hash.put("EnergyManagement", availEnergyManagement);
		hash.put("SetTempRange", availSetTempRange);
		hash.put("NightMode", availNightMode);
		hash.put("AutoChangeover", availAutoChangeover);
		hash.put("OutTemp", availOutTemp);
		hash.put("Setback", availSetback);
		hash.put("InterlockControl", availInterlockControl);
		hash.put("AHCSettings", availAHCSettings);
		hash.put("Vent24h", availVent24h);
		hash.put("NightPurge", availNightPurge);

		return hash;
	}
	
	/***************************************************************************/
	/**
	 * KICK_ID完了 
	 * @param id 		KICK ID
	 * @param status	KICK接続結果（true：成功　/ false：失敗）
	 */
	/***************************************************************************/
	public void endKick(int id, boolean status) {
		// Repaints and then pauses 300 ms on the calling thread before acting on the result.
		repaintAndSleep();
		
		switch (id)
		{
		// Kick 1101 is the fetch. On success the dialog is hidden and the controls are enabled. On
		// failure the dialog is 107 if any earlier fetch succeeded and 108 if none has. Only 107
		// re-enables the controls through CenterButtonPress.
		case 1101:
			if (status)
			{
				/* 成功 */
				appletDialog.setVisible(false);
				setOpeEnabled(true);
				// Stays true for the life of the panel once any fetch has succeeded.
				InitComFlag = true;
			}
			else
			{
				/* 失敗 */
				if ( InitComFlag ) {
					showDialog(107);	/* 通信エラー：情報取得失敗 */
				} else {
					showDialog(108);	/* 通信エラー：情報取得失敗（初回） */
				}
			}
			break;
		// Kick 1102 is the save. On success, MaintenanceUserName takes the newly typed name so
		// later duplicate checks compare against what was just stored. Both 103 and 104 re-enable
		// the controls via CenterButtonPress. Any other id is ignored.
		case 1102:
			if (status)
			{
				/* 成功 */
				if (AvailableMaintenance)
				{
					MaintenanceUserName = textFieldMaintenanceUserName.getText();
				}
				showDialog(103);
			}
			else
			{
				/* 失敗 */
				showDialog(104);
			}
			break;
		}
	}
	
	/**
	 * Interruption of the 300 ms sleep is swallowed, and the sleep blocks whichever thread called
	 * endKick.
	 */
	private void repaintAndSleep() {
		repaint();
		try { Thread.sleep(300); }
		catch(InterruptedException e) { }
	}

	/***************************************************************************/
	/**
	 * 表示コンポーネント生成 
	 */
	/***************************************************************************/
	private void createComponents(String model) {
		String wkStr;
		Dimension wkSize;
		
		int x;
		int y;
		int x2;
		int y2;
		int y3;
		int w;
		int h;
		int xUserName;
		
		/*--------------------------------------------------*/
		/* 最新情報取得パネル								*/
		/*--------------------------------------------------*/
		pushPanelGetRequest = new NewPushPanel(this, 1, G50DialogUt.msgRefresh(), G50DialogUt.buttonFont(), ImageManager.get("bullet2.gif"));
		// Centers the refresh button on the quarter-width line at the bottom edge. For a 600-pixel
		// panel and a 100-pixel button, x = 150 - 50 = 100.
		x = (getSize().width /4) - (pushPanelGetRequest.getWidth() / 2);
		y = getSize().height - pushPanelGetRequest.getHeight();
		pushPanelGetRequest.setLocation(x, y);
		add(pushPanelGetRequest);
		
		/*--------------------------------------------------*/
		/* 設定要求パネル									*/
		/*--------------------------------------------------*/
		pushPanelSetRequest = new NewPushPanel(this, 2, G50DialogUt.msgSaveSettings(), G50DialogUt.buttonFont(), ImageManager.get("bullet2.gif"));
		// Mirrors the refresh button from the right edge. With the numbers above, x = 600 - 100 -
		// 100 = 400, which centers an equally wide save button on the three-quarter line at 450. y
		// is reused from the refresh button.
		x = getSize().width - x - pushPanelSetRequest.getWidth();
		pushPanelSetRequest.setLocation(x, y);
		add(pushPanelSetRequest);
		
		/*--------------------------------------------------*/
		/* アプレットダイアログ								*/
		/*--------------------------------------------------*/
		appletDialog = new NewAppletDialog(G50DialogUt.fontName(), Font.PLAIN, G50DialogUt.fontSize(), getSize().width, 100, this);
		// Index 0 puts the dialog first in the child list, which AWT paints on top of the
		// later-added fields. It is full width and 100 pixels tall.
		add(appletDialog, 0);

		/*--------------------------------------------------*/
		/* メンテナンスユーザ								*/
		/*--------------------------------------------------*/
		String resourceFontName = Resource.getString("Resource_FontName");
		String resourceFontNameMonospaced = Resource.getString("Resource_FontName_Monospaced");
		int resourceFontSize = Resource.getInt("Resource_FontSize");
		Font font = new Font(resourceFontName, Font.PLAIN, resourceFontSize);
		Font fontBold = new Font(resourceFontName, Font.BOLD, resourceFontSize);
		Font fontMonospaced = new Font(resourceFontNameMonospaced, Font.PLAIN, resourceFontSize);
		FontMetrics fm = getFontMetrics(font);
		
		// width1 fits 20 monospaced 'w' characters, matching USER_NAME_MAX, plus 30 pixels. width2
		// fits 10 '*' echo characters, matching PASSWORD_MAX, plus 10 pixels.
		int width1 = G50Util.getTextSize(getFontMetrics(fontMonospaced), "wwwwwwwwwwwwwwwwwwww").width + 30;
		int width2 = G50Util.getTextSize(getFontMetrics(fontMonospaced), "**********").width + 10;
		x = 20;
		y = 10;
		wkStr = Resource.getString("Resource_MaintenanceUser");
		Component labelMante = new LabelWithImage(
			wkStr, fontBold,
			ImageManager.get("bullet2.gif"),
			getSize().width - x - 2, 17
		);
		labelMante.setLocation(x, y);
		add(labelMante);
		
		// Rows are fixed offsets from y. The maintenance name is at 30 and its retype at 60. y2 =
		// 110 is the administrator name row, y3 = 140 (set on 831) is the administrator retype
		// row, and the administrator heading sits at y2 - 20 = 90.
		x2 = x + 20;
		y += 20;
		y2 = y + 80;
		wkStr = Resource.getString("Resource_UserName");
		wkSize = G50Util.getTextSize(fm, wkStr);
		w = wkSize.width + 15;
		h = wkSize.height + 3;
		Component labelUser1 = new LabelWithImage(
			wkStr, font,
			ImageManager.get("bullet4.gif"),
			w, h
		);
		labelUser1.setLocation(x2, y);
		add(labelUser1);
		// A second copy of the same user-name label serves the administrator row at y2.
		Component labelUser2 = new LabelWithImage(
			wkStr, font,
			ImageManager.get("bullet4.gif"),
			w, h
		);
		labelUser2.setLocation(x2, y2);
		add(labelUser2);
		x2 += labelUser2.getSize().width;
		// Remembered so the administrator name field on 869 lines up under the maintenance name
		// field.
		xUserName = x2;
		textFieldMaintenanceUserName = new LimitTextField(USER_NAME_MAX);
		textFieldMaintenanceUserName.setEnabledString(USER_NAME_ENABLED);
		textFieldMaintenanceUserName.setFont(font);
		textFieldMaintenanceUserName.setBounds(x2, y, width1, h);
		add(textFieldMaintenanceUserName);
		
		x2 += textFieldMaintenanceUserName.getSize().width + 30;
		wkStr = Resource.getString("Resource_NewPassword");
		wkSize = G50Util.getTextSize(fm, wkStr);
		Component labelPass1 = new Label(wkStr);
		labelPass1.setFont(font);
		labelPass1.setBounds(x2, y, wkSize.width, h);
		add(labelPass1);
		Component labelPass2 = new Label(wkStr);
		labelPass2.setFont(font);
		labelPass2.setBounds(x2, y2, wkSize.width, h);
		add(labelPass2);

		textFieldMaintenanceUserPassword = new LimitTextField(PASSWORD_MAX);
		// Password boxes accept the same alphanumeric set as user names and echo '*'.
		textFieldMaintenanceUserPassword.setEnabledString(USER_NAME_ENABLED);
		textFieldMaintenanceUserPassword.setFont(fontMonospaced);
		textFieldMaintenanceUserPassword.setEchoChar('*');
		// The password boxes get only a size here. Their x is set on 852 once both label widths
		// are known.
		textFieldMaintenanceUserPassword.setSize(width2, h);
		add(textFieldMaintenanceUserPassword);
		y += 30;
		y3 = y + 80;
		wkStr = Resource.getString("Resource_RetypePassword");
		wkSize = G50Util.getTextSize(fm, wkStr);
		Component labelRetype1 = new Label(wkStr);
		labelRetype1.setFont(font);
		labelRetype1.setBounds(x2, y, wkSize.width, h);
		add(labelRetype1);
		Component labelRetype2 = new Label(wkStr);
		labelRetype2.setFont(font);
		labelRetype2.setBounds(x2, y3, wkSize.width, h);
		add(labelRetype2);
		textFieldMaintenanceUserRetypePassword = new LimitTextField(PASSWORD_MAX);
		textFieldMaintenanceUserRetypePassword.setEnabledString(USER_NAME_ENABLED);
		textFieldMaintenanceUserRetypePassword.setFont(fontMonospaced);
		textFieldMaintenanceUserRetypePassword.setEchoChar('*');
		textFieldMaintenanceUserRetypePassword.setSize(width2, h);
		add(textFieldMaintenanceUserRetypePassword);
		
		// Takes the wider of the two password labels, so both password boxes start at one shared x
		// right after the longer label.
		w = labelPass1.getSize().width;
		if (w < labelRetype1.getSize().width) w = labelRetype1.getSize().width;
		x2 += w;
		// The y - 30 step moves back to the first maintenance row, because y was advanced on 830.
		textFieldMaintenanceUserPassword.setLocation(x2, y - 30);
		textFieldMaintenanceUserRetypePassword.setLocation(x2, y);
		
		/*--------------------------------------------------*/
		/* 管理者ユーザ										*/
		/*--------------------------------------------------*/
		wkStr = Resource.getString("Resource_Administrator");
		Component labelAdmini = new LabelWithImage(
			wkStr, fontBold,
			ImageManager.get("bullet2.gif"),
			getSize().width - x - 2, 17
		);
		// The heading sits 20 pixels above the administrator name row, in the gap between the two
		// user blocks.
		labelAdmini.setLocation(x, y2 - 20);
		add(labelAdmini);
		textFieldAdministratorName = new LimitTextField(USER_NAME_MAX);
		textFieldAdministratorName.setEnabledString(USER_NAME_ENABLED);
		textFieldAdministratorName.setFont(font);
		textFieldAdministratorName.setBounds(xUserName, y2, width1, h);
		add(textFieldAdministratorName);
		textFieldAdministratorPassword = new LimitTextField(PASSWORD_MAX);
		textFieldAdministratorPassword.setEnabledString(USER_NAME_ENABLED);
		textFieldAdministratorPassword.setFont(fontMonospaced);
		textFieldAdministratorPassword.setEchoChar('*');
		textFieldAdministratorPassword.setSize(width2, h);
		// The administrator password boxes reuse the x computed on 851 and the rows y2 and y3, so
		// they align with the maintenance boxes above.
		textFieldAdministratorPassword.setLocation(x2, y2);
		add(textFieldAdministratorPassword);
		
		textFieldAdministratorRetypePassword = new LimitTextField(PASSWORD_MAX);
		textFieldAdministratorRetypePassword.setEnabledString(USER_NAME_ENABLED);
		textFieldAdministratorRetypePassword.setFont(fontMonospaced);
		textFieldAdministratorRetypePassword.setEchoChar('*');
		textFieldAdministratorRetypePassword.setSize(width2, h);
		textFieldAdministratorRetypePassword.setLocation(x2, y3);
		add(textFieldAdministratorRetypePassword);
		
		/*--------------------------------------------------*/
		/* 利用可能機能										*/
		/*--------------------------------------------------*/
		x2 = x + 20;
		// Continuing the example, the available-functions label lands at 160 and the scroll pane
		// at 180, with a fixed height of 215.
		y3 += 20;
		wkStr = Resource.getString("Resource_AvailableFunctions");
		wkSize = G50Util.getTextSize(fm, wkStr);
		Component draw = new LabelWithImage(
			wkStr, font,
			ImageManager.get("bullet4.gif"),
			wkSize.width + 15, wkSize.height
		);
		draw.setLocation(x2, y3);
		add(draw);
		
		/*-----------------*/
		/* スクロールパネル */
		/*-----------------*/
		x2 += 15;
		y3 = y3 + 20;
		w = getSize().width - x2 - 10;
		h = 215;
		// panelScroll must be built before it is added to the ScrollPane. Its width is 25 pixels
		// less than the pane's.
		createScrollPanel(Resource, w - 25, model);
		ScrollPane scrollPanel = new ScrollPane();
		scrollPanel.setBounds(x2, y3, w, h);
		// A step of 25 equals the row pitch in createScrollPanel, so one scroll unit moves one
		// row.
		scrollPanel.getVAdjustable().setUnitIncrement(25);
		scrollPanel.add(panelScroll);
		this.add(scrollPanel);
		
		/*--------------------------------------------------*/
		/* パーティションパネル								*/
		/*--------------------------------------------------*/
		draw = new PartitionPanel();
		// A 2-pixel divider drawn 3 pixels above the buttons, inset 2 pixels on each side.
		draw.setBounds(2, pushPanelSetRequest.getLocation().y - 3, getSize().width - 4, 2);
		add(draw);
	}
	
	private void createScrollPanel(ResourceBundle resource, int w, String model) {
		Component draw;
		int x;
		int y;
		int x2;
		int x3;
		String wkStr;
		Dimension wkSize;
		
		int resourceFontSize;
		
		// Every SelectPanel is built with the same two images, and every one starts unticked
		// through its false first argument.
		Image imageChecked = ImageManager.get("bullet3.gif");
		Image imageBlock = ImageManager.get("bullet3_g.gif");
		panelScroll = new Panel();
		panelScroll.setLayout(null);
		panelScroll.setBackground(G50Color.Back);
		
		String resourceFontName = resource.getString("Resource_FontName");
		resourceFontSize = resource.getInt("Resource_FontSize");
		Font font = new Font(resourceFontName, Font.PLAIN, resourceFontSize);
		Font fontBold = new Font(resourceFontName, Font.BOLD, resourceFontSize);
		// Bold metrics measure the labels that sit on one line with others, so each following item
		// is placed after the measured text.
		FontMetrics fm = getFontMetrics(fontBold);
		x = 5;
		y = 5;
		
		wkStr = resource.getString("Resource_InitialSettings");
	    draw = new Label(wkStr);
		draw.setFont(fontBold);
		draw.setBackground(G50Color.TitleBack);
		draw.setForeground(G50Color.Text);
		// Section headers span the panel width minus the left margin. Rows below are 25 pixels
		// apart and indented to x = 35.
		draw.setBounds(x, y, w - x, 20);
		panelScroll.add(draw);
		
		x += 30;
		y += 25;
		selectPanelDateTime =new SelectPanel(false, resource.getString("Resource_DateAndTime"), resourceFontName, resourceFontSize, imageChecked, imageBlock);
		selectPanelDateTime.setBounds(x, y, 1, 1);
		// Each panel reports its clicks back to this object, where SelectPanelPress keeps the
		// parent and child ticks consistent.
		selectPanelDateTime.addInterface(this);
		selectPanelDateTime.setAutoChange(true);
		selectPanelDateTime.setHandFlag(true);
		panelScroll.add(selectPanelDateTime);

		y += 25;
		selectPanelBasic =new SelectPanel(false, resource.getString("Resource_BasicSystem"), resourceFontName, resourceFontSize, imageChecked, imageBlock);
		selectPanelBasic.setBounds(x, y, 1, 1);
		selectPanelBasic.addInterface(this);
		selectPanelBasic.setAutoChange(true);
		selectPanelBasic.setHandFlag(true);
		panelScroll.add(selectPanelBasic);
		
		y += 25;
		wkStr = resource.getString("Resource_Groups");
		wkSize = G50Util.getTextSize(fm, wkStr);
		selectPanelGroups =new SelectPanel(false, wkStr, resourceFontName, resourceFontSize, imageChecked, imageBlock);
		selectPanelGroups.setBounds(x, y, 1, 1);
		selectPanelGroups.addInterface(this);
		selectPanelGroups.setAutoChange(true);						 // 集中ユーザ選択の連動する
		selectPanelGroups.setHandFlag(true);
		panelScroll.add(selectPanelGroups);
		// A composite row is laid out as: the parent, its text width + 10, "(" (10 px), the first
		// child, its width + 20, the second child, its width + 10, then ")".
		x += wkSize.width + 10;
		
	    draw = new Label("(");
	    draw.setFont(font);
		draw.setForeground(G50Color.Text);
		draw.setBounds(x, y - 1, 10, 20);
		x += 10;
		
		wkStr = resource.getString("Resource_GroupName");
		wkSize = G50Util.getTextSize(fm, wkStr);
		// The "(" label is added after the next text is measured; only its bounds set on 988
		// decide where it appears.
		panelScroll.add(draw);
		selectPanelGroupName =new SelectPanel(false, wkStr, resourceFontName, resourceFontSize, imageChecked, imageBlock);
		selectPanelGroupName.setBounds(x, y, 1, 1);
		selectPanelGroupName.addInterface(this);
		selectPanelGroupName.setAutoChange(true);
		selectPanelGroupName.setHandFlag(true);
		panelScroll.add(selectPanelGroupName);
		x += wkSize.width + 20;
		
		wkStr = resource.getString("Resource_GroupStructure");
		wkSize = G50Util.getTextSize(fm, wkStr);
		selectPanelGroupStructure =new SelectPanel(false, wkStr, resourceFontName, resourceFontSize, imageChecked, imageBlock);
		selectPanelGroupStructure.setBounds(x, y, 1, 1);
		selectPanelGroupStructure.addInterface(this);
		selectPanelGroupStructure.setAutoChange(true);
		selectPanelGroupStructure.setHandFlag(true);
		panelScroll.add(selectPanelGroupStructure);
		x += wkSize.width + 10;
		
	    draw = new Label(")");
	    draw.setFont(font);
		draw.setForeground(G50Color.Text);
		draw.setBounds(x, y - 1, 10, 20);
		panelScroll.add(draw);

		// The x reset returns to the standard 35-pixel indent after the wide composite row.
		x = 5 + 30;
		y += 25;
		x2 = x;
		wkStr = resource.getString("Resource_Interlocked");
		wkSize = G50Util.getTextSize(fm, wkStr);
		selectPanelInterlocked =new SelectPanel(false, wkStr, resourceFontName, resourceFontSize, imageChecked, imageBlock);
		selectPanelInterlocked.setBounds(x2, y, 1, 1);
		selectPanelInterlocked.addInterface(this);
		selectPanelInterlocked.setAutoChange(true);
		selectPanelInterlocked.setHandFlag(true);
		panelScroll.add(selectPanelInterlocked);
		
		x = 5 + 30;
		y += 25;
		
		wkStr = resource.getString("Resource_Blocks");
		wkSize = G50Util.getTextSize(fm, wkStr);
		selectPanelBlocks =new SelectPanel(false, wkStr, resourceFontName, resourceFontSize, imageChecked, imageBlock);
		selectPanelBlocks.setBounds(x, y, 1, 1);
		selectPanelBlocks.addInterface(this);
		selectPanelBlocks.setAutoChange(true);						 // 集中ユーザ選択の連動する
		selectPanelBlocks.setHandFlag(true);
		panelScroll.add(selectPanelBlocks);
		x += wkSize.width + 10;
		
	    draw = new Label("(");
	    draw.setFont(font);
		draw.setForeground(G50Color.Text);
		draw.setBounds(x, y - 1, 10, 20);
		panelScroll.add(draw);
		x += 10;
		
		wkStr = resource.getString("Resource_BlockName");
		wkSize = G50Util.getTextSize(fm, wkStr);
		selectPanelBlockName =new SelectPanel(false, wkStr, resourceFontName, resourceFontSize, imageChecked, imageBlock);
		selectPanelBlockName.setBounds(x, y, 1, 1);
		selectPanelBlockName.addInterface(this);
		selectPanelBlockName.setAutoChange(true);
		selectPanelBlockName.setHandFlag(true);
		panelScroll.add(selectPanelBlockName);
		x += wkSize.width + 20;
		
		wkStr = resource.getString("Resource_BlockStructure");
		wkSize = G50Util.getTextSize(fm, wkStr);
		selectPanelBlockStructure =new SelectPanel(false, wkStr, resourceFontName, resourceFontSize, imageChecked, imageBlock);
		selectPanelBlockStructure.setBounds(x, y, 1, 1);
		selectPanelBlockStructure.addInterface(this);
		selectPanelBlockStructure.setAutoChange(true);
		selectPanelBlockStructure.setHandFlag(true);
		panelScroll.add(selectPanelBlockStructure);
		x += wkSize.width + 10;
		
	    draw = new Label(")");
	    draw.setFont(font);
		draw.setForeground(G50Color.Text);
		draw.setBounds(x, y - 1, 10, 20);
		panelScroll.add(draw);
		
		x = 5;
		y += 25;
		draw = new Label(resource.getString("Resource_Function1"));
		draw.setFont(fontBold);
		draw.setBackground(G50Color.TitleBack);
		draw.setForeground(G50Color.Text);
		draw.setBounds(x, y, w - x , 20);
		panelScroll.add(draw);

		x = 5 + 30;
		y += 25;
		selectPanelMail =new SelectPanel(false, resource.getString("Resource_EMail"), resourceFontName, resourceFontSize, imageChecked, imageBlock);
		selectPanelMail.setBounds(x, y, 1, 1);
		selectPanelMail.addInterface(this);
		selectPanelMail.setAutoChange(true);
		selectPanelMail.setHandFlag(true);
		panelScroll.add(selectPanelMail);

		x = 5 + 30;
		y += 25;
		wkStr = resource.getString("Resource_PeakCut");
		wkSize = G50Util.getTextSize(fm, wkStr);
		selectPanelPeakCut =new SelectPanel(false, wkStr, resourceFontName, resourceFontSize, imageChecked, imageBlock);
		selectPanelPeakCut.setBounds(x, y, 1, 1);
		selectPanelPeakCut.addInterface(this);
		selectPanelPeakCut.setAutoChange(true);						 // 集中ユーザ選択の連動する
		selectPanelPeakCut.setHandFlag(true);
		panelScroll.add(selectPanelPeakCut);
		x += wkSize.width + 10;
		
	    draw = new Label("(");
	    draw.setFont(font);
		draw.setForeground(G50Color.Text);
		draw.setBounds(x, y - 1, 10, 20);
		panelScroll.add(draw);
		x += 10;
		
		wkStr = resource.getString("Resource_SystemStructure");
		wkSize = G50Util.getTextSize(fm, wkStr);
		selectPanelSystemStructure =new SelectPanel(false, wkStr, resourceFontName, resourceFontSize, imageChecked, imageBlock);
		selectPanelSystemStructure.setBounds(x, y, 1, 1);
		selectPanelSystemStructure.addInterface(this);
		selectPanelSystemStructure.setAutoChange(true);
		selectPanelSystemStructure.setHandFlag(true);
		panelScroll.add(selectPanelSystemStructure);
		x += wkSize.width + 20;
		
		wkStr = resource.getString("Resource_ControlMethod");
		wkSize = G50Util.getTextSize(fm, wkStr);
		selectPanelControl =new SelectPanel(false, wkStr, resourceFontName, resourceFontSize, imageChecked, imageBlock);
		selectPanelControl.setBounds(x, y, 1, 1);
		selectPanelControl.addInterface(this);
		selectPanelControl.setAutoChange(true);
		selectPanelControl.setHandFlag(true);
		panelScroll.add(selectPanelControl);
		x += wkSize.width + 10;
		
	    draw = new Label(")");
	    draw.setFont(font);
		draw.setForeground(G50Color.Text);
		draw.setBounds(x, y - 1, 10, 20);
		panelScroll.add(draw);
		
		// x3 saves the y of the peak-cut row. If the next four Japanese-only rows are hidden, y
		// rewinds here and the Trending row moves up into the gap. For example, with peak cut at
		// Y, Trending lands at Y + 25 instead of Y + 125.
		x3 = y;
		x = 5 + 30;
		y += 25;
		selectPanelETShift =new SelectPanel(false, resource.getString("Resource_ETShift"), resourceFontName, resourceFontSize, imageChecked, imageBlock);
		selectPanelETShift.setBounds(x, y, 1, 1);
		selectPanelETShift.addInterface(this);
		selectPanelETShift.setAutoChange(true);
		selectPanelETShift.setHandFlag(true);
		panelScroll.add(selectPanelETShift);

		x = 5 + 30;
		y += 25;
		selectPanelSensibleControl =new SelectPanel(false, resource.getString("Resource_SensibleControl"), resourceFontName, resourceFontSize, imageChecked, imageBlock);
		selectPanelSensibleControl.setBounds(x, y, 1, 1);
		selectPanelSensibleControl.addInterface(this);
		selectPanelSensibleControl.setAutoChange(true);
		selectPanelSensibleControl.setHandFlag(true);
		panelScroll.add(selectPanelSensibleControl);

		x = 5 + 30;
		y += 25;
		selectPanelPowerSave =new SelectPanel(false, resource.getString("Resource_PowerSave"), resourceFontName, resourceFontSize, imageChecked, imageBlock);
		selectPanelPowerSave.setBounds(x, y, 1, 1);
		selectPanelPowerSave.addInterface(this);
		selectPanelPowerSave.setAutoChange(true);
		selectPanelPowerSave.setHandFlag(true);
		panelScroll.add(selectPanelPowerSave);
		
		x = 5 + 30;
		y += 25;
		selectPanelThermoOffFan =new SelectPanel(false, resource.getString("Resource_ThermoOffFan"), resourceFontName, resourceFontSize, imageChecked, imageBlock);
		selectPanelThermoOffFan.setBounds(x, y, 1, 1);
		selectPanelThermoOffFan.addInterface(this);
		selectPanelThermoOffFan.setAutoChange(true);
		selectPanelThermoOffFan.setHandFlag(true);
		panelScroll.add(selectPanelThermoOffFan);

		/* 日本仕様以外非表示 */
		if (!SystemData.isJapanese(model)) {
			selectPanelETShift.setVisible(false);
			selectPanelSensibleControl.setVisible(false);
			selectPanelPowerSave.setVisible(false);
			selectPanelThermoOffFan.setVisible(false);
			
			y = x3;
		}
		
		x = 5 + 30;
		y += 25;
		selectPanelMeasure =new SelectPanel(false, resource.getString("Resource_Trending"), resourceFontName, resourceFontSize, imageChecked, imageBlock);
		selectPanelMeasure.setBounds(x, y, 1, 1);
		selectPanelMeasure.addInterface(this);
		selectPanelMeasure.setAutoChange(true);
		selectPanelMeasure.setHandFlag(true);
		panelScroll.add(selectPanelMeasure);

		y += 25;
		selectPanelEnergyManagement =new SelectPanel(false, resource.getString("Resource_EnergyManagement"), resourceFontName, resourceFontSize, imageChecked, imageBlock);
		selectPanelEnergyManagement.setBounds(x, y, 1, 1);
		selectPanelEnergyManagement.addInterface(this);
		selectPanelEnergyManagement.setAutoChange(true);
		selectPanelEnergyManagement.setHandFlag(true);
		panelScroll.add(selectPanelEnergyManagement);
		
		x = 5;
		y +=25;
		draw = new Label(resource.getString("Resource_Function2"));
		draw.setFont(fontBold);
		draw.setBackground(G50Color.TitleBack);
		draw.setForeground(G50Color.Text);
		draw.setBounds(x, y, w - x , 20);
		panelScroll.add(draw);
		
		x = 5 + 30;
		y +=25;
		selectPanelSetTemperature =new SelectPanel(false, resource.getString("Resource_SetTempRangeLimit"), resourceFontName, resourceFontSize, imageChecked, imageBlock);
		selectPanelSetTemperature.setBounds(x, y, 1, 1);
		selectPanelSetTemperature.addInterface(this);
		selectPanelSetTemperature.setAutoChange(true);
		selectPanelSetTemperature.setHandFlag(true);
		panelScroll.add(selectPanelSetTemperature);
		
		y +=25;
		selectPanelNightMode =new SelectPanel(false, resource.getString("Resource_NightMode"), resourceFontName, resourceFontSize, imageChecked, imageBlock);
		selectPanelNightMode.setBounds(x, y, 1, 1);
		selectPanelNightMode.addInterface(this);
		selectPanelNightMode.setAutoChange(true);
		selectPanelNightMode.setHandFlag(true);
		panelScroll.add(selectPanelNightMode);
		
		y +=25;
		selectPanelAutoChange =new SelectPanel(false, resource.getString("Resource_AutoChangeover"), resourceFontName, resourceFontSize, imageChecked, imageBlock);
		selectPanelAutoChange.setBounds(x, y, 1, 1);
		selectPanelAutoChange.addInterface(this);
		selectPanelAutoChange.setAutoChange(true);
		selectPanelAutoChange.setHandFlag(true);
		panelScroll.add(selectPanelAutoChange);
		
		x = 5;
		y +=25;
		draw = new Label(resource.getString("Resource_Function3"));
		draw.setFont(fontBold);
		draw.setBackground(G50Color.TitleBack);
		draw.setForeground(G50Color.Text);
		draw.setBounds(x, y, w - x , 20);
		panelScroll.add(draw);
		
		x = 5 + 30;
		y +=25;
		selectPanelOutTemp =new SelectPanel(false, resource.getString("Resource_OutTemp"), resourceFontName, resourceFontSize, imageChecked, imageBlock);
		selectPanelOutTemp.setBounds(x, y, 1, 1);
		selectPanelOutTemp.addInterface(this);
		selectPanelOutTemp.setAutoChange(true);
		selectPanelOutTemp.setHandFlag(true);
		panelScroll.add(selectPanelOutTemp);
		
		y +=25;
		selectPanelSetback =new SelectPanel(false, resource.getString("Resource_Setback"), resourceFontName, resourceFontSize, imageChecked, imageBlock);
		selectPanelSetback.setBounds(x, y, 1, 1);
		selectPanelSetback.addInterface(this);
		selectPanelSetback.setAutoChange(true);
		selectPanelSetback.setHandFlag(true);
		panelScroll.add(selectPanelSetback);
		
		y +=25;
		selectPanelInterlockControl =new SelectPanel(false, resource.getString("Resource_Interlock"), resourceFontName, resourceFontSize, imageChecked, imageBlock);
		selectPanelInterlockControl.setBounds(x, y, 1, 1);
		selectPanelInterlockControl.addInterface(this);
		selectPanelInterlockControl.setAutoChange(true);
		selectPanelInterlockControl.setHandFlag(true);
		panelScroll.add(selectPanelInterlockControl);
		
		// The same rewind is used here in reverse: Japanese models hide the AHC row and y returns
		// to the Interlock row.
		x3 = y;
		y +=25;
		selectPanelAHCSettings =new SelectPanel(false, resource.getString("Resource_AHCSettings"), resourceFontName, resourceFontSize, imageChecked, imageBlock);
		selectPanelAHCSettings.setBounds(x, y, 1, 1);
		selectPanelAHCSettings.addInterface(this);
		selectPanelAHCSettings.setAutoChange(true);
		selectPanelAHCSettings.setHandFlag(true);
		panelScroll.add(selectPanelAHCSettings);
		
		/* 日本仕様は非表示 */
		if (SystemData.isJapanese(model)) {
			selectPanelAHCSettings.setVisible(false);
			
			y = x3;
			
		}
		
		x = 5;
		y +=25;
		draw = new Label(resource.getString("Resource_Vent"));
		draw.setFont(fontBold);
		draw.setBackground(G50Color.TitleBack);
		draw.setForeground(G50Color.Text);
		draw.setBounds(x, y, w - x , 20);
		panelScroll.add(draw);
		
		// x3 saves the Vent header's y. On non-Japanese models the 24-hour row is hidden and Night
		// Purge takes its place directly under the header.
		x3 = y;
		x = 5 + 30;
		y +=25;
		selectPanelVent24h =new SelectPanel(false, resource.getString("Resource_Vent24h"), resourceFontName, resourceFontSize, imageChecked, imageBlock);
		selectPanelVent24h.setBounds(x, y, 1, 1);
		selectPanelVent24h.addInterface(this);
		selectPanelVent24h.setAutoChange(true);
		selectPanelVent24h.setHandFlag(true);
		panelScroll.add(selectPanelVent24h);
		
		/* 日本仕様以外非表示 */
		if (!SystemData.isJapanese(model)) {
			selectPanelVent24h.setVisible(false);
			
			y = x3;
		}
		
		y +=25;
		selectPanelNightPurge =new SelectPanel(false, resource.getString("Resource_NightPurge"), resourceFontName, resourceFontSize, imageChecked, imageBlock);
		selectPanelNightPurge.setBounds(x, y, 1, 1);
		selectPanelNightPurge.addInterface(this);
		selectPanelNightPurge.setAutoChange(true);
		selectPanelNightPurge.setHandFlag(true);
		panelScroll.add(selectPanelNightPurge);
		
		// The panel height is the last row's y plus 30, so the ScrollPane's range reaches the
		// final row.
		panelScroll.setBounds(0, 0, w, y + 30);
	}

	/***************************************************************************/
	/**
	 * Push OFF時の制御 
	 * @param enable その他操作パネルのON/OFF制御
	 */
	/***************************************************************************/
	private void setOpeEnabled(boolean enable) {
		/* 最新情報取得パネル */
		pushPanelGetRequest.setEnabled(enable);
		/* 設定要求パネル */
		pushPanelSetRequest.setEnabled(enable);
		/* メンテナンスユーザ */
		if (AvailableMaintenance)
		{
			// With maintenance rights, the maintenance fields and the whole permission panel
			// follow enable. Without them they stay disabled whatever enable is.
			textFieldMaintenanceUserName.setEnabled(enable);
			textFieldMaintenanceUserPassword.setEnabled(enable);
			textFieldMaintenanceUserRetypePassword.setEnabled(enable);
			panelScroll.setEnabled(enable);
		}
		else
		{
			textFieldMaintenanceUserName.setEnabled(false);
			textFieldMaintenanceUserPassword.setEnabled(false);
			textFieldMaintenanceUserRetypePassword.setEnabled(false);
			panelScroll.setEnabled(false);
		}
		/* 管理者ユーザ */
		textFieldAdministratorName.setEnabled(enable);
		textFieldAdministratorPassword.setEnabled(enable);
		textFieldAdministratorRetypePassword.setEnabled(enable);
	}
	
	/***************************************************************************/
	/**
	 * 設定値のチェック	
	 * @return ・正常な場合はtrue
	 */
	/***************************************************************************/
	private boolean checkSettingsData()
	{	
		// textFieldError is reset and then doubles as the failure signal. A non-null value after
		// the checks means invalid input, and it names the field to refocus later.
		textFieldError = null;
		// dialogInfoID ends as one of the DI_ constants 1 to 5, which showDialog maps to its own
		// messages.
		int dialogInfoID = 0;
		
		String maintUserName = textFieldMaintenanceUserName.getText();
		String maintPassword = textFieldMaintenanceUserPassword.getText();
		String maintRetypePassword = textFieldMaintenanceUserRetypePassword.getText();
		String admiUserName = textFieldAdministratorName.getText();
		String admiPassword = textFieldAdministratorPassword.getText();
		String admiRetypePassword = textFieldAdministratorRetypePassword.getText();
		
		// Checks are done in a fixed order: empty name, disallowed characters, name length,
		// password mismatch, disallowed password characters, then password length 3 to 10. The
		// first failing check wins.
		if (AvailableMaintenance)
		{
			// maintenance: user name
			if ("".equals(maintUserName)) {
				dialogInfoID = DI_TYPE_NAME;
				textFieldError = textFieldMaintenanceUserName;
			} else if (LimitTextField.checkEnabled(maintUserName, USER_NAME_ENABLED) != null) {
				dialogInfoID = DI_ALPHANUMERIC;
				textFieldError = textFieldMaintenanceUserName;
			} else if (maintUserName.length() > USER_NAME_MAX) {
				dialogInfoID = DI_TYPE_NAME;
				textFieldError = textFieldMaintenanceUserName;
			} else if (!maintPassword.equals(maintRetypePassword)) {
				// maintenance: password
				dialogInfoID = DI_DIFFERENT;
				textFieldError = textFieldMaintenanceUserPassword;
			} else if (LimitTextField.checkEnabled(maintPassword, USER_NAME_ENABLED) != null) {
				dialogInfoID = DI_ALPHANUMERIC;
				textFieldError = textFieldMaintenanceUserPassword;
			} else if (maintPassword.length() < PASSWORD_MIN || maintPassword.length() > PASSWORD_MAX) {
				dialogInfoID = DI_LETTERS;
				textFieldError = textFieldMaintenanceUserPassword;
			} else {
				// duplicate
				
				// maintenance user & public user
				if (existUser(PubUserList, maintUserName)) {
					dialogInfoID = DI_DUPLICATE;
					textFieldError = textFieldMaintenanceUserName;
				}
				
				// maintenance user & remote user
				if (existUser(RemUserList, maintUserName)) {
					dialogInfoID = DI_DUPLICATE;
					textFieldError = textFieldMaintenanceUserName;
				}
			}
			
			// A maintenance error returns before any administrator check runs. The error dialog's
			// OK re-enables the controls in CenterButtonPress.
			if (textFieldError != null) {
				setOpeEnabled(false);
				showDialog(dialogInfoID);
				return false;
			}
		}
		// administrator: user name
		if ("".equals(admiUserName)) {
			dialogInfoID = DI_TYPE_NAME;
			textFieldError = textFieldAdministratorName;
		} else if (LimitTextField.checkEnabled(admiUserName, USER_NAME_ENABLED) != null) {
			dialogInfoID = DI_ALPHANUMERIC;
			textFieldError = textFieldAdministratorName;
		} else if (admiUserName.length() > USER_NAME_MAX) {
			dialogInfoID = DI_TYPE_NAME;
			textFieldError = textFieldAdministratorName;
		} else if (!admiPassword.equals(admiRetypePassword)) {
			// administrator: password
			dialogInfoID = DI_DIFFERENT;
			textFieldError = textFieldAdministratorPassword;
		} else if (LimitTextField.checkEnabled(admiPassword, USER_NAME_ENABLED) != null) {
			dialogInfoID = DI_ALPHANUMERIC;
			textFieldError = textFieldAdministratorPassword;
		} else if (admiPassword.length() < PASSWORD_MIN || admiPassword.length() > PASSWORD_MAX) {
			dialogInfoID = DI_LETTERS;
			textFieldError = textFieldAdministratorPassword;
		} else {
			// duplicate
			
			// administrator user & maintenance user
			if (AvailableMaintenance)
			{
				// Compared with the typed maintenance name only when that name is editable.
				if (admiUserName.equals(maintUserName)) {
					dialogInfoID = DI_DUPLICATE;
					textFieldError = textFieldAdministratorName;
				}
			}
			
			// administrator user & maintenance user (saved name)
			if (admiUserName.equals(MaintenanceUserName)) {
				dialogInfoID = DI_DUPLICATE;
				textFieldError = textFieldAdministratorName;
			}
			
			// administrator user & public user
			if (existUser(PubUserList, admiUserName)) {
				dialogInfoID = DI_DUPLICATE;
				textFieldError = textFieldAdministratorName;
			}
			
			// administrator user & remote user
			if (existUser(RemUserList, admiUserName)) {
				dialogInfoID = DI_DUPLICATE;
				textFieldError = textFieldAdministratorName;
			}
			
		}
			
		// The controls are disabled while the error dialog is up. CenterButtonPress for ids 1 to 5
		// re-enables them and calls setErrorFocus.
		if (textFieldError != null) {
			setOpeEnabled(false);
			showDialog(dialogInfoID);
			return false;
		}
		
		return true;
	}
	
	private static boolean existUser(Vector userList, String userName) {
		// A null list or a null name means no match. A null list is what setXml stores when the
		// caller passed none.
		if (userList == null || userName == null) return false;
		
		UserRecord wkUser;
		for (int i = 0; i < userList.size(); i++) {
			wkUser = (UserRecord)userList.elementAt(i);
			
			// String.equals matches only a String value 0 with identical characters; any other
			// object type never matches.
			if (userName.equals(wkUser.getValue(0)))
				return true;
		}
		
		return false;
	}
	
	
	/***************************************************************************/
	/**
	 * エラーフォーカスの表示処理	
	 */
	/***************************************************************************/
	private void setErrorFocus() {
		// Focus is moved on a separate thread so run can wait 200 ms before selecting the field.
		// With no error recorded, no thread is started.
		if (textFieldError != null)
		{
			// Kick stores the new thread, and run checks it before doing anything.
			Kick = new Thread(this, getClass().getName());
			Kick.start();
		}
	}
	
	/***************************************************************************/
	/**
	 * アプレットダイアログの表示	
	 * @param dialogInfoID 対象id
	 */
	/***************************************************************************/
	private void showDialog(int dialogInfoID) {
		// The id is passed to the dialog as its name, and the button handlers read it back with
		// Integer.parseInt(getName()). This is how a reply is routed to the dialog that produced
		// it.
		String id = Integer.toString(dialogInfoID);
		String message = null;
		String title = Resource.getString("Resource_UserSettings");
		int type = 1;
		String button1 = null;
		String button2 = null;

		// 独自メッセージ
		if (dialogInfoID == 1) {
			message = Resource.getString("Resource_TypeUserName");
			button1 = G50DialogUt.msgOK();
		} else if (dialogInfoID == 2) {
			message = Resource.getString("Resource_UseAlphanumeric");
			button1 = G50DialogUt.msgOK();
		} else if (dialogInfoID == 3) {
			message = Resource.getString("Resource_DuplicateUsername");
			button1 = G50DialogUt.msgOK();
		} else if (dialogInfoID == 4) {
			message = Resource.getString("Resource_PasswordsDifferent");
			button1 = G50DialogUt.msgOK();
		} else if (dialogInfoID == 5) {
			message = Resource.getString("Resource_ErrorPasswordLength");
			button1 = G50DialogUt.msgOK();
		} else {
			// Any other id takes its message and up to two button labels from the helper.
			message = G50DialogUt.getMessage(dialogInfoID);
			button1 = G50DialogUt.getButton1(dialogInfoID);
			button2 = G50DialogUt.getButton2(dialogInfoID);
		}
		
		// If the helper has no message for the id, no dialog is shown.
		if (message!=null) appletDialog.show(id, title, type, message, button1, button2);
	}
	
	/***************************************************************************/
	/**
	 * PushPanelのイベント処理 
	 * @param obj 対象PushPanel
	 */
	/***************************************************************************/
	public void PushPanelPress(Object obj) {
		// Refresh first disables the controls and asks through dialog 105. Its left button starts
		// kick 1101, and its right button only re-enables the controls.
		if (obj.equals(pushPanelGetRequest)) {
			setOpeEnabled(false);
			showDialog(105);
		} else	if (obj.equals(pushPanelSetRequest)) {
			// If validation fails, checkSettingsData has already shown the error dialog. Otherwise
			// dialog 101 asks before saving, and its left button leads to kick 1102.
			if (checkSettingsData())
			{
				setOpeEnabled(false);
				showDialog(101);
			}
		}
	}

	/************************************************************************/
	/**
	 * AppletDialogInterfaceのイベント処理 
	 * @param obj 対象ボタン
	 */
	/************************************************************************/
	public void LeftButtonPress(Object obj) {
		// Expects the component name to be the numeric id set in showDialog; a non-numeric name
		// would make parseInt throw.
		int id = Integer.parseInt(((Component)obj).getName());

		switch (id)
		{
		// Shows dialog 102, then asks Master to run kick 1102. The result is handled in endKick
		// under case 1102, where the getters' output is expected to be ready.
		case 101:
			showDialog(102);
			Master.startKick(1102);
			break;
		// Repeats the start-up fetch: dialog 106, then kick 1101.
		case 105:
			showDialog(106);
			Master.startKick(1101);
			break;
		}
	}

	/************************************************************************/
	/**
	 * AppletDialogInterfaceのイベント処理 
	 * @param obj 対象ボタン
	 */
	/************************************************************************/
	public void CenterButtonPress(Object obj) {
		int id = Integer.parseInt(((Component)obj).getName());
		
		/* 表示をもとに戻す */
		switch (id)
		{
		// The validation errors re-enable the controls and then move the focus to the field that
		// failed.
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
			setOpeEnabled(true);
			/* 設定値保持エラーフォーカス */
			if(textFieldError!=null) setErrorFocus();
			break;
		// These ids only re-enable the controls. Ids not listed here, such as 108, leave them
		// disabled.
		case 103:
		case 104:
		case 107:
			setOpeEnabled(true);
			break;
		}
	}
	
	/************************************************************************/
	/**
	 * AppletDialogInterfaceのイベント処理 
	 * @param obj 対象ボタン
	 */
	/************************************************************************/
	public void RightButtonPress(Object obj) {
		int id = Integer.parseInt(((Component)obj).getName());
		
		/* 表示をもとに戻す */
		switch (id)
		{
		// Declining the save or refresh question re-enables the controls without starting a kick.
		case 101:
		case 105:
			setOpeEnabled(true);
			break;
		}
	}
	
	public void SelectPanelPress(Object obj) {
		// Each of the three groups keeps one rule: the parent is ticked exactly when at least one
		// of its two children is ticked. A parent click sets both children to its own state. A
		// child tick turns the parent on. A child untick turns the parent off only if the sibling
		// is also unticked.
		if (obj.equals(selectPanelGroups))
		{
			if (selectPanelGroups.getSelect())
			{
				selectPanelGroupName.setSelect(true);
				selectPanelGroupStructure.setSelect(true);
			}
			else
			{
				selectPanelGroupName.setSelect(false);
				selectPanelGroupStructure.setSelect(false);
			}
			
		}
		else if (obj.equals(selectPanelGroupName))
		{
			// Example: with Names and Structure both on, unticking Names leaves Groups on.
			// Unticking Structure too then turns Groups off.
			if (selectPanelGroupName.getSelect())
			{
				selectPanelGroups.setSelect(true);
			}
			else
			{
				if (!selectPanelGroupStructure.getSelect()) {
					selectPanelGroups.setSelect(false);
				}
			}
		}
		else if (obj.equals(selectPanelGroupStructure))
		{
			if (selectPanelGroupStructure.getSelect())
			{
				selectPanelGroups.setSelect(true);
			}
			else
			{
				if (!selectPanelGroupName.getSelect()) {
					selectPanelGroups.setSelect(false);
				}
			}
		}
		else if (obj.equals(selectPanelBlocks))
		{
			// Blocks follows the same rule with Block Name and Block Structure.
			if (selectPanelBlocks.getSelect())
			{
				selectPanelBlockName.setSelect(true);
				selectPanelBlockStructure.setSelect(true);
			}
			else
			{
				selectPanelBlockName.setSelect(false);
				selectPanelBlockStructure.setSelect(false);
			}
		}
		else if (obj.equals(selectPanelBlockName))
		{
			if (selectPanelBlockName.getSelect())
			{
				selectPanelBlocks.setSelect(true);
			}
			else
			{
				if (!selectPanelBlockStructure.getSelect()) {
					selectPanelBlocks.setSelect(false);	
				}
			}
		}
		else if (obj.equals(selectPanelBlockStructure))
		{
			if (selectPanelBlockStructure.getSelect())
			{
				selectPanelBlocks.setSelect(true);
			}
			else
			{
				if (!selectPanelBlockName.getSelect()) {
					selectPanelBlocks.setSelect(false);	
				}
			}
		}
		else if (obj.equals(selectPanelPeakCut))
		{
			// PeakCut follows the same rule with its control-method and system-structure children.
			if (selectPanelPeakCut.getSelect())
			{
				selectPanelControl.setSelect(true);
				selectPanelSystemStructure.setSelect(true);
			}
			else
			{
				selectPanelControl.setSelect(false);
				selectPanelSystemStructure.setSelect(false);
			}
		}
		else if (obj.equals(selectPanelControl))
		{
			if (selectPanelControl.getSelect())
			{
				selectPanelPeakCut.setSelect(true);
			}
			else
			{
				if (!selectPanelSystemStructure.getSelect()) {
					selectPanelPeakCut.setSelect(false);
				}
			}
		}
		else if (obj.equals(selectPanelSystemStructure))
		{
			if (selectPanelSystemStructure.getSelect())
			{
				selectPanelPeakCut.setSelect(true);
			}
			else
			{
				if (!selectPanelControl.getSelect()) {
					selectPanelPeakCut.setSelect(false);
				}
			}
		}
	}
	
	public void run() {
		// Returns at once unless the current thread is the one setErrorFocus stored in Kick.
		if (Thread.currentThread() != Kick) return;
		try { Thread.sleep(200); }
		catch(InterruptedException e){}

		if (textFieldError != null) {
			// Selects the field's whole text and requests focus so the user can retype it
			// directly.
			textFieldError.selectAll();
			textFieldError.requestFocus();
			// Cleared so a later CenterButtonPress or run call does not refocus the same field
			// again.
			textFieldError = null;
		}
		
		// The thread reference is dropped once the work is done.
		Kick = null;
	}
}
