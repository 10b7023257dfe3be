/*
 * Runs the block (area) settings tab: a scrollable list of 150 block record panels, a
 * group-selection dialog, and refresh and save buttons, with all traffic going through the
 * Settings master. start builds the components, disables operation and asks Master for data
 * (request 501). The setXml overloads fill the registered EC/group tables and then each block's
 * name, members and icon, and endKick re-enables the panel when the fetch succeeds. Button and
 * dialog callbacks form a confirm-then-request chain keyed by dialog numbers, with save sent as
 * request 502. boolGroupList and IconFileList are filled by the EC/group setXml and read when
 * blocks are filled, edited or given icons, so until that overload runs every group counts as
 * unregistered.
 */
package g50ist;

import g50.apl.AreaGroupRecord;
import g50.apl.AreaRecord;
import g50.apl.BaseRecord;
import g50.apl.ControlGroup;
import g50.apl.MnetGroupRecord;
import g50.apl.MnetRecord;
import g50.apl.SystemData;
import g50.apl.ViewInfoRecord;
import g50.parts.AppletDialogInterface;
import g50.parts.EcGroup;
import g50.parts.FineLabel;
import g50.parts.G50Color;
import g50.parts.G50Util;
import g50.parts.IconTable;
import g50.parts.NewAppletDialog;
import g50.parts.NewPushPanel;
import g50.parts.PartitionPanel;
import g50.parts.PushPanelInterface;
import g50.parts.SelectDialogPanelInterface;

import g50ist.image.ImageManager;

import java.awt.Adjustable;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

public class BlockSettingsPanel extends Panel implements PushPanelInterface, AppletDialogInterface, BlockRecordPanelInterface, SelectDialogPanelInterface {

	/**
	 * Block count shown for EB and AE models; all other supported models show 150.
	 */
	private static final int DSP_AREA_50_MAX = 50;

	// 各パネルのコンポーネント
	private Panel panelScroll;						// ブロック一覧表示パネル
	private ScrollPane scrollPane;					// スクロールパネル
	/**
	 * Indexed by block number, so slot 0 is never filled; every loop over blocks runs 1 to 150
	 * whatever DspAreaMax is.
	 */
	private BlockRecordPanel[] blockRecordPanel = new BlockRecordPanel[151];	// ブロック表示パネル（ブロックNo=1～150)
	private SelectGroupPanel selectGroupPanel;		// グループ選択ダイアログ（パネル）
	private NewPushPanel pushPanelGetRequest;		// [空欄を消去して最新の情報に更新(L)]ボタン
	private NewPushPanel pushPanelSetRequest;		// [この設定を保存(S)]ボタン
	private NewAppletDialog appletDialog;			// アプレットダイアログ

	// 表示するブロック（エリア）の数
	private int DspAreaMax = 150;

	// 登録済みEC＆グループ中のBM（ビルマル）の有無とIconImage
	private Boolean boolGroupList[][] = new Boolean[4][51];
	/**
	 * Both tables are indexed [EC 0..3][group 1..50]. A boolGroupList entry is null for an
	 * unregistered group, TRUE when every member passes the model check and FALSE otherwise;
	 * IconFileList holds the icon file used when that group is first in a block.
	 */
	private String IconFileList[][] = new String[4][51];

	private ResourceBundle Resource;				// Resources

	// ブロックオプション
	private boolean AvailableBlockNames = false;
	/**
	 * These flags gate editing in each block panel and also the getters: when a flag is false its
	 * getter returns null, and when both are false the save button is kept disabled.
	 */
	private boolean AvailableBlockStructure = false;

	private Settings Master;
	/**
	 * Set by the first successful 501 reply and never cleared, so a later failure shows dialog 107
	 * instead of 108.
	 */
	private boolean InitComFlag = false; 			// 通信が成功したかどうか。失敗時にはGETボタンがもう一度現れるように。

	// ダイアログUtil
	private G50DialogUtil G50DialogUt;

	/**
	 * コンストラクタ。
	 */
	public BlockSettingsPanel(int x, int y, Settings Parent) {

		// レイアウトの指定。アプレット全体でnullにするとここもnullに。
		setLayout(null);

		// 背景色と大きさの設定。コンストラクタに渡された定数を使う。
		setBackground(G50Color.Back);
		setSize(x, y);

		// Settingsへのポインタを得る。
		Master = Parent;

	}

	/**
	 * Must run before start, because start, createComponents and showDialog all use G50DialogUt
	 * and Resource.
	 */
	public void init(Locale locale) {

		// 地域情報を指定
		G50DialogUt = new G50DialogUtil(locale);
		Resource = ResourceBundle.getBundle("g50ist.resource.Blocks", locale);

	}

	/**
	 * startメソッド
	 * 制御系であり、パネルの初期化及びXMLデータの取得を行う。
	 */
	public void start(String tabName, Hashtable htOptions, String strName, boolean[] ecList) {

		// 機種判定情報の指定
		G50DialogUt.setModel(strName);

		// EC・BMタイプでは設定不可
		if(SystemData.isEC(strName) || SystemData.isBM(strName)) {
			// For EC or BM models a message label is added to the parent and this panel is hidden,
			// and no components are built.
			Component label = new FineLabel(G50DialogUt.msgDISABLE());
			label.setFont(G50DialogUt.fontDISABLE());
			label.setBounds(50, 50, getSize().width - 50, 30);
			getParent().add(label);
			setVisible(false);								// Tabは無効状態のまま残す。
			return;
		}

		// 表示するブロック（エリア）の数
		if(SystemData.isEB(strName) || SystemData.isAE(strName)) {
			DspAreaMax = DSP_AREA_50_MAX;
		} else {
			DspAreaMax = 150;
		}

		// コンポーネントの作成
		createComponents();

		// 本パネルの操作を無効にする。
		setOpeEnabled(false);

		// ブロック名、及びブロック構成の設定可・不可の状態を設定する。
		if("Maintenance".equals(tabName)) {
			// The Maintenance tab enables both features; any other tab enables each one only when
			// its option value is exactly "ENABLE".
			AvailableBlockNames = true;
			AvailableBlockStructure = true;
		} else {
			if("ENABLE".equals(htOptions.get("BlockNames"))) {
				AvailableBlockNames = true;
			}
			if("ENABLE".equals(htOptions.get("BlockStructure"))) {
				AvailableBlockStructure = true;
			}
		}

		// グループ選択ダイアログに登録済みEC＆グループ情報を引き渡す。
		selectGroupPanel.setECList(ecList);

		// ブロック名、及びブロック構成の操作可・不可を各ブロックに設定する。
		for(int Area=1; Area<=150; Area++) {
			// Applied to all 150 panels, including those beyond DspAreaMax.
			if(AvailableBlockNames) {
				blockRecordPanel[Area].setNameEnabled(true);
			} else {
				blockRecordPanel[Area].setNameEnabled(false);
			}
			if(AvailableBlockStructure) {
				blockRecordPanel[Area].setStructureEnabled(true);
			} else {
				blockRecordPanel[Area].setStructureEnabled(false);
			}
		}

		// [空欄を消去して最新の情報に更新(L)] ダイアログの表示
		showDialog(106);

		// 通信開始。
		Master.startKick(501);

	}

	public void stop() {
	}

	/**
	 * 登録済みEC＆グループの設定を行う。
	 * @param ecGroupVector EC＆グループごとのMNET/GroupRecordのリスト
	 * @param groupRecord EC＆グループごとのグループ名称
	 * @param groupViewInfoRecord EC＆グループごとのアイコン情報
	 */
	public void setXml(Vector[][] ecGroupVector, MnetRecord[][] groupRecord, ViewInfoRecord[][] groupViewInfoRecord) {

		// 登録済みEC＆グループ名、及びアイコンファイル名の引渡し
		final Vector[][] Xml3 = ecGroupVector;
		// Built locally and handed to selectGroupPanel, which later supplies names through
		// getGroupName; slot 0 of each row stays null.
		String GroupNameList[][] = new String[4][51];
		final MnetRecord Xml4[][] = groupRecord;
		final ViewInfoRecord Xml14[][] = groupViewInfoRecord;
		for(int ec=0; ec<=3; ec++) {
			Vector Xml3Buffer[] = Xml3[ec];
			MnetRecord Xml4Buffer[] = Xml4[ec];
			ViewInfoRecord Xml14Buffer[] = Xml14[ec];
			for(int Group=1; Group<=50; Group++) {
				// Any RuntimeException here, such as a missing row or an element of another type,
				// leaves the entry null, so the group counts as unregistered. The entry becomes
				// TRUE only when every member passes ModelMatcherUtil.isModelBlock on its values 1
				// and 2, and the first failure turns it FALSE.
				boolGroupList[ec][Group] = null;
				try {
					Vector Xml3Buffer2 = Xml3Buffer[Group];
					if((Xml3Buffer2 == null) || Xml3Buffer2.isEmpty()) {
						boolGroupList[ec][Group] = null;
					} else {
						boolGroupList[ec][Group] = Boolean.TRUE;
						for(Enumeration en=Xml3Buffer2.elements(); en.hasMoreElements(); ) {
							BaseRecord elementRecord = (MnetGroupRecord)en.nextElement();
							if(!ModelMatcherUtil.isModelBlock(elementRecord.getValue(1), elementRecord.getValue(2))) {
								boolGroupList[ec][Group] = Boolean.FALSE;
								break;
							}
						}
					}
				} catch(RuntimeException e) {}
				// A group with no record or a null name gets an empty string.
				GroupNameList[ec][Group] = "";
				try {
					String strName = Xml4Buffer[Group].getValue(1);
					if(strName != null) {
						GroupNameList[ec][Group] = strName;
					}
				} catch(RuntimeException e) {}
				// グループアイコンファイル名の引き渡し
				int iconid = 0;
				// iconid stays 0 when the view record is missing or its value is not a number.
				try {
					iconid = Integer.parseInt(Xml14Buffer[Group].getValue(1));
				} catch(RuntimeException e) {}
				// MNET/GroupRecord の設定
				String fccid = null;
				String localmodel = null;
				try {
					// Only the first member's values 1 and 2 are passed to IconTable; both stay
					// null when the group has no members.
					MnetGroupRecord mgRec = (MnetGroupRecord)Xml3Buffer[Group].firstElement();
					fccid = mgRec.getValue(1);
					localmodel = mgRec.getValue(2);
				} catch(RuntimeException rexp) {}
				IconFileList[ec][Group] = IconTable.getImageFile(iconid, 0, fccid, localmodel);
			}
		}

		selectGroupPanel.setGroupNameList(GroupNameList);

	}

	/**
	 * ブロック設定を行う。
	 * @param areaGroupRecord ブロック構成
	 * @param areaRecord ブロック名
	 */
	public void setXml(AreaGroupRecord[][] areaGroupRecord, AreaRecord[] areaRecord) {

		// ブロック構成の引渡し
		Vector AreaGroup[] = ControlGroup.changeAreaGroupList(areaGroupRecord);
		// When the conversion yields null, nothing is updated and every block keeps its previous
		// contents.
		if(AreaGroup == null) {
			return;
		}

		// ブロック名の引渡し
		int Area_max = 150;
		for(int Area = 1; Area <= Area_max; Area++) {

			// ブロック名の取得
			String strBlockName = "";
			// A missing record gives the block an empty name.
			try {
				BaseRecord childElement = areaRecord[Area];
				if(childElement != null) {
					strBlockName = childElement.getValue(1);
				}
			} catch(RuntimeException e) {}
			blockRecordPanel[Area].setBlockName(strBlockName);

			// ブロックアイコン、及びブロック構成の引渡し
			Vector v1 = null;
			Image blockIcon = null;
			Vector areagrouplist = AreaGroup[Area];
			if((areagrouplist != null) && !areagrouplist.isEmpty()) {	// 選択済みグループがある場合
				for(int i=0; i<areagrouplist.size(); i++) {
					try {
						AreaGroupRecord childElement = (AreaGroupRecord)areagrouplist.elementAt(i);
						int ecT = 0;
						try {
							// EVN defaults to 0 when missing or not a number, which
							// getAreaGroupList writes back as a plain MNET entry with a null model
							// field.
							ecT = Integer.parseInt(childElement.getValue(3));	// EVN
						} catch(RuntimeException e) {}
						// A GNO that fails to parse, or any index out of range, drops only this
						// member through the surrounding catch.
						int groupT = Integer.parseInt(childElement.getValue(1));	// GNO
						// Members whose group is unregistered (null) are dropped, while TRUE and
						// FALSE groups are kept, and the icon comes from the first kept member.
						// For example, with records (no EVN, GNO 5) and (EVN 1, GNO 7) where only
						// [0][5] is registered, v1 is [EcGroup(0,5)] and the icon is
						// IconFileList[0][5].
						if(boolGroupList[ecT][groupT] != null) {
							if(v1 == null) {
								v1 = new Vector();
							}
							v1.addElement(new EcGroup(ecT, groupT));
							if(blockIcon == null) {
								blockIcon = ImageManager.get(IconFileList[ecT][groupT]);
							}
						}
					} catch(RuntimeException e) {}
				}
			}
			// 選択済みグループが無い場合 or アイコンが得られない場合は既定のアイコン
			if(blockIcon == null) {
				// The default icon is used when no member was kept or ImageManager returned null.
				blockIcon = ImageManager.get(IconTable.getImageFile(1, 0));
			}
			// v1 is null when no member was kept, which makes the name list null too.
			Vector groupNameList = getGroupNameList(v1);
			blockRecordPanel[Area].setBlockStructure(v1, groupNameList, blockIcon);

		}

		// ブロック情報パネルの配置再設定を行う。
		relocateRecordPanels();

	}

	/**
	 * Returns names in the same order as the EcGroup list, looked up through selectGroupPanel, or
	 * null for a null or empty list, so it never returns an empty vector.
	 */
	private Vector getGroupNameList(Vector blockStructure) {

		// グループ名称の取得
		Vector groupNameList = null;
		if((blockStructure != null) && !blockStructure.isEmpty()) {	// 選択済みグループがある場合
			for(Enumeration en=blockStructure.elements(); en.hasMoreElements(); ) {
				EcGroup ecGroup = (EcGroup)en.nextElement();
				int ecT = ecGroup.getEc();
				int groupT = ecGroup.getGroup();
				if(groupNameList == null) {
					groupNameList = new Vector();
				}
				groupNameList.addElement(selectGroupPanel.getGroupName(ecT, groupT));
			}
		}
		return groupNameList;

	}

	public AreaGroupRecord[][] getAreaGroupList() {

		// Rebuilds per-block vectors from the panels' current EC/group lists and converts them
		// with ControlGroup.changeAreaGroupList.
		if(AvailableBlockStructure) {		// ブロック構成の設定・取得に制約の無い場合のみ。
			Vector AreaGroup[] = new Vector[151];
			for(int Area=1; Area<=150; Area++) {
				Vector BlockEcGroupList = blockRecordPanel[Area].getEcGroupList();
				if(BlockEcGroupList != null) {
					for(Enumeration en=BlockEcGroupList.elements(); en.hasMoreElements(); ) {
						EcGroup ecGroup = (EcGroup)en.nextElement();
						int ecT = ecGroup.getEc();
						int groupT = ecGroup.getGroup();
						String modelStr = null;
						// EC 0 is written with a null model field, and any other EC as its decimal
						// string. For example, EcGroup(2, 14) in block 7 becomes
						// AreaGroupRecord("7", "14", "MNET", "2").
						if(ecT != 0) {								// 0の場合はMNETを意味する。
							modelStr = Integer.toString(ecT);
						}
						AreaGroupRecord areaGroupRecord = new AreaGroupRecord(Integer.toString(Area), 
								Integer.toString(groupT), "MNET", modelStr);
						if(AreaGroup[Area] == null) {
							AreaGroup[Area] = new Vector();
						}
						AreaGroup[Area].addElement(areaGroupRecord);
					}
				}
			}
			return ControlGroup.changeAreaGroupList(AreaGroup);
		} else {
			return null;
		}

	}

	public AreaRecord[] getAreaList() {

		if(AvailableBlockNames) {			// ブロック名の設定・取得に制約の無い場合のみ。
			AreaRecord Area2[] = new AreaRecord[151];
			for(int Area=1; Area<=150; Area++) {
				try {
					// ブロック構成が設定されていないエリアは定義しない
					Vector BlockEcGroupList = blockRecordPanel[Area].getEcGroupList();
					// Blocks with no member groups are left null, so a name is sent only for
					// blocks that have members; slot 0 is also always null.
					if( (BlockEcGroupList == null) || BlockEcGroupList.isEmpty() ) {
						continue;
					}
					String blockName = blockRecordPanel[Area].getBlockName();
					Area2[Area] = new AreaRecord(Integer.toString(Area), blockName);
				} catch(RuntimeException e) {}
			}
			return Area2;
		} else {
			return null;
		}

	}

	/**
	 * 通信終了時に呼び出される。
	 * @param Adrs 通信先アドレス
	 * @param Result 通信の成否
	 */
	public void endKick(int Adrs, boolean Result) {

		// Repaints and then blocks the calling thread for 300 ms before acting on the reply.
		repaintAndSleep();

		switch(Adrs) {

			// [空欄を消去して最新の情報に更新(L)]
			case 501:
				// On success the progress dialog 106 is hidden and operation is enabled.
				if(Result) {			// 成功
					appletDialog.setVisible(false);
					setOpeEnabled(true);
					InitComFlag = true;
				} else {				// 失敗
					if(InitComFlag) {	// すでに成功したことがある
						showDialog(107);
					} else {
						showDialog(108);
					}
				}
				break;

			// [この設定を保存(S) ] ボタン押下時
			case 502:
				// Reply to the save request started from dialog 101.
				if(Result) {		// 成功
					showDialog(103);	// [この設定を保存(S) 終了] ダイアログの表示
				} else {			// 失敗
					showDialog(104);	// [この設定を保存(S) エラー] ダイアログの表示
				}
				break;

		}

	}

	private void repaintAndSleep() {
		repaint();
		try {
			Thread.sleep(300);
		} catch(InterruptedException e) {}
	}

    /**
     * 各パネルのコンポーネントを作成。
     */
	private void createComponents() {

		// ボタンを作成する。
		int BtLength = getSize().width / 2;		// パネル幅の半分

		// [空欄を消去して最新の情報に更新(L)]ボタン
		pushPanelGetRequest = new NewPushPanel(this, 1, G50DialogUt.msgRefresh(), G50DialogUt.buttonFont(), ImageManager.get("bullet2.gif"));
		// The refresh button is centred in the left half of the panel and the save button mirrored
		// in the right half, both aligned to the bottom. For example, with a width of 800 and
		// buttons 200 wide, BtLength is 400, the refresh button's X is 100 and the save button's X
		// is 800 - 100 - 200 = 500.
		int Button1X = BtLength / 2 - pushPanelGetRequest.getWidth() / 2;
		int Button1Y = getSize().height - pushPanelGetRequest.getHeight();
		pushPanelGetRequest.setLocation(Button1X, Button1Y);
		add(pushPanelGetRequest);

		// [この設定を保存(S)] ボタン
		pushPanelSetRequest = new NewPushPanel(this, 2, G50DialogUt.msgSaveSettings(), G50DialogUt.buttonFont(), ImageManager.get("bullet2.gif"));
		pushPanelSetRequest.setLocation(getSize().width - Button1X - pushPanelSetRequest.getWidth(), Button1Y);
		add(pushPanelSetRequest);

		// アプレットダイアログを作成する。
		appletDialog = new NewAppletDialog(G50DialogUt.fontName(), 0, G50DialogUt.fontSize(), getSize().width, 100, this);
		// Index 0 puts the dialog above its siblings in AWT stacking order, so it covers the list
		// when shown.
		add(appletDialog, 0);

		// ブロック一覧を表示するパネルを作成し、スクロールパネル上にaddする。
		ResourceBundle res = Resource;

		// スクロールパネル
		final int scrollpanelWidth = 755;
		// Uses a null layout; its children are positioned by locateRecordPanels and its height
		// decides how far the list scrolls.
		panelScroll = new Panel();
		panelScroll.setLayout(null);

		// ブロック情報パネルの生成、及びパネルへの追加を行う。
		for(int Area=1; Area<=150; Area++) {
			blockRecordPanel[Area] = new BlockRecordPanel(Area, res, this);
			panelScroll.add(blockRecordPanel[Area]);
		}

		// ブロック情報パネルの配置を行う。
		locateRecordPanels();

		// ScrollPaneを作成する。レイアウトはLayoutManagerを使わない。
		scrollPane = new ScrollPane();	
		scrollPane.setBounds(25, 24, scrollpanelWidth, 370);
		Adjustable scrollbarV = scrollPane.getVAdjustable();
		// Each scroll-arrow step moves the list by 25 pixels.
		scrollbarV.setUnitIncrement(25);
		scrollPane.add(panelScroll);
		add(scrollPane);

		// フォント設定
		String fontName = res.getString("Resource_FontName");
		int fontSize = res.getInt("Resource_Dialog_FontSize");
		Font fontDialog = new Font(fontName, Font.PLAIN, fontSize);
		Font font = new Font(fontName, Font.PLAIN, fontSize);		// ラベルのフォント作成
		FontMetrics fontMetrics = getFontMetrics(font);

		// 「ブロック名」ラベルの設定
		int BlockNameLabelX = 180;
		int BlockNameLabelY = 1;
		String strBlockName = res.getString("Resource_BlockName");
		Dimension lableSize = G50Util.getTextSize(fontMetrics,strBlockName);
		Label labelBlockName = new Label(strBlockName);
		labelBlockName.setFont(font);
		labelBlockName.setSize(lableSize.width,lableSize.height);
		// The label is centred horizontally on x 180; the group-heading label below is centred on
		// x 545.
		labelBlockName.setLocation(BlockNameLabelX - lableSize.width / 2, BlockNameLabelY);
		add(labelBlockName);

		// 「所属グループ」ラベルの設定
		int MemberGroupLabelX = 545;
		int MemberGroupLabelY = 1;
		String strMemberGroup = res.getString("Resource_MemberGroups");
		Dimension lableSize1 = G50Util.getTextSize(fontMetrics, strMemberGroup);
		Label labelMemberGroup = new Label(strMemberGroup);
		labelMemberGroup.setFont(font);
		labelMemberGroup.setSize(lableSize1.width,lableSize1.height);
		labelMemberGroup.setLocation(MemberGroupLabelX - lableSize1.width / 2, MemberGroupLabelY);
		add(labelMemberGroup);

		// 区画線の設定
		Component PanelPartition = new PartitionPanel();
		// A 2-pixel separator drawn 3 pixels above the buttons across nearly the full width.
		PanelPartition.setBounds(2, pushPanelSetRequest.getLocation().y - 3, getSize().width - 4, 2);
		add(PanelPartition);

		// グループ選択ダイアログ（パネル）を作成する。
		selectGroupPanel = new SelectGroupPanel(this, res.getString("Resource_SelectGroups"), res.getString("Resource_BlockName+"), res.getString("Resource_GroupName+"), res.getString("Resource_Cancel"), res.getString("Resource_OK"), fontDialog);
		int dialogXSize = selectGroupPanel.getWidth();
		// Centred horizontally at y 100, hidden until a block's + button is pressed, and added at
		// index 0 so it sits on top.
		selectGroupPanel.setLocation((getSize().width - dialogXSize) / 2, 100);
		selectGroupPanel.setVisible(false);
		add(selectGroupPanel, 0);

	}

    /**
     * ブロック設定パネルの配置再設定を行う。
     */
	private void locateRecordPanels() {
		// Stacks all 150 panels at x 20 from y 10, each at the previous panel's bottom, but sizes
		// panelScroll only to 10 plus the heights of the first DspAreaMax panels. With 50, blocks
		// 51 to 150 lie below the scrollable height. Because heights change when a block's members
		// change, this must run again after setBlockStructure.
		int DispAreaHeight_50 = 10;						// スクロールパネルに表示されるエリアの高さ。DspAreaMax までのエリア分。
		int ScrollAreaY = 10;
		for(int Area=1; Area<=150; Area++) {			// エリア全体を表示する場合の高さも併せて求める。
			blockRecordPanel[Area].setLocation(20, ScrollAreaY);
			int AreaHeight = blockRecordPanel[Area].getSize().height;
			ScrollAreaY += AreaHeight;
			if(Area <= DspAreaMax) {
				DispAreaHeight_50 += AreaHeight;
			}
		}
		// Only the height changes; the width stays as it was.
		panelScroll.setSize(panelScroll.getSize().width, DispAreaHeight_50);
	}

    /**
     * ブロック設定パネルの再配置を行う。
     */
	private void relocateRecordPanels() {
		locateRecordPanels();
		// Lays the ScrollPane out again so it picks up panelScroll's new height.
		scrollPane.doLayout();
	}

    /**
     * パネルの操作可、不可を設定する。
     * @param bool 操作可にするときにTrue
     */
	private void setOpeEnabled(boolean bool) {
		// Exceptions are swallowed, for example when called before createComponents has built the
		// buttons.
		try {
			pushPanelGetRequest.setEnabled(bool);
			pushPanelSetRequest.setEnabled(bool);
			panelScroll.setEnabled(bool);
			// When neither names nor structure may be set, saving stays off even while the rest of
			// the panel is enabled.
			if(!AvailableBlockNames && !AvailableBlockStructure) {
				pushPanelSetRequest.setEnabled(false);
			}
		} catch(RuntimeException e) {}
	}


    /**
     * ダイアログを表示する。
     * @param n NewDialogのダイアログ番号
     */
	private void showDialog(int n) {
		// ダイアログ表示。
		String strName = Integer.toString(n);
		// The dialog is named with its number as a string, which the button handlers parse back to
		// route the press; nothing is shown when there is no message for n.
		String strTitle = Resource.getString("Resource_Blocks");
		int intDialogType = 1;
		String strBody = G50DialogUt.getMessage(n);
		String strButton1 = G50DialogUt.getButton1(n);
		String strButton2 = G50DialogUt.getButton2(n);
		if(strBody != null) {
			appletDialog.show(strName, strTitle, intDialogType, strBody, strButton1, strButton2);
		}
	}

	/**
	 * プッシュパネルの中央ボタンが押された時に呼び出されるメソッド。
	 * @param panelObj 中央ボタンが押されたときのパネルオブジェクト
	 */
	public void PushPanelPress(Object panelObj) {
		// Both buttons lock the panel and open a confirmation dialog. Its left button starts the
		// request and its right button re-enables the panel.
		if(panelObj.equals(pushPanelGetRequest)) {		// [空欄を消去して最新の情報に更新(L)]ボタンが押された
			setOpeEnabled(false);
			showDialog(105);				// [空欄を消去して最新の情報に更新(L)] 確認ダイアログの表示
		} else if(panelObj.equals(pushPanelSetRequest)) {	// [この設定を保存(S)]ボタンが押された
			setOpeEnabled(false);
			showDialog(101);				// [この設定を保存(S) 確認] ダイアログの表示
		}
	}

	/**
	 * ダイアログの左ボタンが押された時に呼び出されるメソッド。
	 * @param applDialog 左ボタンが押されたときのパネルオブジェクト
	 */
	public void LeftButtonPress(Object applDialog) {
		usrLeftButtonPress(applDialog);
	}

    /**
     * ダイアログの左ボタンが押された時の処理。
     * @param general 左ボタンが押されたときのパネルオブジェクト
     */
	private void usrLeftButtonPress(Object general) {
		Component c = (Component)general;
		// The name holds the dialog number set by showDialog.
		int n = Integer.parseInt(c.getName());
		switch(n) {

			// [この設定を保存(S) 確認] ダイアログ
			case 101:
				// Shows the progress dialog and starts request 502; endKick then shows 103 or 104.
				showDialog(102);		// [この設定を保存(S) 完了] ダイアログの表示
				Master.startKick(502);
				break;
			// [空欄を消去して最新の情報に更新(L)] 確認ダイアログ
			case 105:
				showDialog(106);		// [空欄を消去して最新の情報に更新(L)] ダイアログの表示
				Master.startKick(501);
				break;

		}
	}

	/**
	 * ダイアログの中央ボタンが押された時に呼び出されるメソッド。
	 * @param applDialog 中央ボタンが押されたときのパネルオブジェクト
	 */
	public void CenterButtonPress(Object applDialog) {
		usrCenterButtonPress(applDialog);
	}

    /**
     * ダイアログの中央ボタンが押された時の処理。
     * @param general 中央ボタンが押されたときのパネルオブジェクト
     */
	private void usrCenterButtonPress(Object general) {
		Component c = (Component)general;
		int n = Integer.parseInt(c.getName());
		switch(n) {

			// [この設定を保存(S) エラー]ダイアログ
			case 104:	// [OK]ボタンが押された

			// [この設定を保存(S) 終了]ダイアログ
			case 103:	// [OK]ボタンが押された

			// [空欄を消去して最新の情報に更新(L)] エラーダイアログ
			case 107:	// [Close]ボタンが押された
				// OK on 103 or 104 and Close on 107 all fall through to re-enable the panel.
				setOpeEnabled(true);
				break;

		}
	}

	/**
	 * ダイアログの右ボタンが押された時に呼び出されるメソッド。
	 * @param applDialog 右ボタンが押されたときのパネルオブジェクト
	 */
	public void RightButtonPress(Object applDialog) {
		usrRightButtonPress(applDialog);
	}

    /**
     * ダイアログの右ボタンが押された時の処理。
     * @param general 右ボタンが押されたときのパネルオブジェクト
     */
	private void usrRightButtonPress(Object general) {
		Component c = (Component)general;
		int n = Integer.parseInt(c.getName());
		switch(n) {

			// [空欄を消去して最新の情報に更新(L)] 確認ダイアログ
			case 105: // [キャンセル]ボタンが押された

			// [この設定を保存(S) 確認]ダイアログ
			case 101: // [キャンセル]ボタンが押された
				// アプレットの操作を有効にする。
				setOpeEnabled(true);
				break;

		}
	}

	/**
	 * ブロック設定パネルの ＋ ボタンが押下された時に呼び出されるメソッド。
	 * ブロック構成設定のダイアログを表示する。
	 * @param panel ブロック設定パネルのオブジェクト
	 */
	public void blockRecordPanelPress(BlockRecordPanel panel) {

		// 選択されたブロック（エリア）のNoを取得。
		int AreaNo = panel.getAreaNo();

		// EC＆グループの選択状態を定義。
		// boolGroupList[ECアドレス][グループNo]が
		// null..そのEC＆グループが未登録。選択不可(3)。
		// True..そのEC＆グループが選択可(2)。
		// False..対象外の機種を含むため選択不可(3)。
		int[][] EcGroupStatus = new int[4][51];
		// Status codes passed to the dialog: 1 means already in this block, 2 means selectable,
		// and 3 means not selectable (unregistered, unsupported model, or used by another block).
		for(int ec=0; ec<=3; ec++) {
			for(int group=1; group<=50; group++) {
				if(boolGroupList[ec][group] == null) {
					EcGroupStatus[ec][group] = 3;			// 未登録
				} else if(boolGroupList[ec][group].booleanValue()) {
					EcGroupStatus[ec][group] = 2;			// 選択可
				} else {
					EcGroupStatus[ec][group] = 3;			// 対象外の機種を含む
				}
			}
		}
		// ブロック（エリア）1～150に登録されているEC＆グループ情報を取得し、それを反映させる。
		for(int CheckAreaNo=1; CheckAreaNo<=150; CheckAreaNo++) {
			Vector BlockEcGroupList = blockRecordPanel[CheckAreaNo].getEcGroupList();
			if(BlockEcGroupList != null) {		 // ブロック構成が登録されている場合
				for(Enumeration en=BlockEcGroupList.elements(); en.hasMoreElements(); ) {
					EcGroup ecGroup = (EcGroup)en.nextElement();
					int ec = ecGroup.getEc();
					int group = ecGroup.getGroup();
					// Only selectable groups are changed, so a group taken by any block is offered
					// as selected only in that block. For example, group (0,5) in block 4 is 1
					// when editing block 4 and 3 when editing block 9.
					if(EcGroupStatus[ec][group] == 2) {		// 選択可の場合のみ。
						if(CheckAreaNo == AreaNo) {				// 設定を行おうとしているブロックに登録済みの場合は選択済み。
							EcGroupStatus[ec][group] = 1;			// 選択済み
						} else {
							EcGroupStatus[ec][group] = 3;			// 他のブロックに登録済み
						}
					}
				}
			}
		}

		// アプレットの操作を無効にする。
		setOpeEnabled(false);
		// ブロック構成設定のダイアログを表示する。
		selectGroupPanel.show(AreaNo, panel.getBlockName(), EcGroupStatus);

	}

	/**
	 * ダイアログのCANCELボタンが押下された時に呼び出されるメソッド。
	 * @param selectDialogObject ダイアログのObject
	 */
	public void selectDialogCancel(Object selectDialogObject) {
		if(selectDialogObject.equals(selectGroupPanel)) {
			// ダイアログを非表示とする。
			selectGroupPanel.setVisible(false);
			// アプレットの操作を有効にする。
			setOpeEnabled(true);
		}
	}

	/**
	 * ダイアログのOKボタンが押下された時に呼び出されるメソッド。
	 * @param selectDialogObject ダイアログのObject
	 */
	public void selectDialogOK(Object selectDialogObject) {
		// On OK the block takes the selected list, its names and the first selected group's icon,
		// falling back to the default icon; the list is then relaid out, the dialog hidden and the
		// panel re-enabled.
		if(selectDialogObject.equals(selectGroupPanel)) {
			// ダイアログにて選択されたEC＆グループ情報を取得し、blockRecordPanel[AreaNo].blockStructurePanelに引き渡す。
			Vector selectedEcGroupList = selectGroupPanel.getEcGroupList();
			Image blockIcon = null;
			if((selectedEcGroupList != null) && !selectedEcGroupList.isEmpty()) {		// 選択済みグループがある場合
				for(Enumeration en=selectedEcGroupList.elements(); en.hasMoreElements(); ) {
					EcGroup ecGroup = (EcGroup)en.nextElement();
					int ecT = ecGroup.getEc();
					int groupT = ecGroup.getGroup();
					if(blockIcon == null) {
							blockIcon = ImageManager.get(IconFileList[ecT][groupT]);
					}
					// 先頭のグループのアイコンのみ使用する。
					break;
				}
			}
			if(blockIcon == null) {			// 選択済みグループが無い場合 or 選択済みグループが未登録の場合
				blockIcon = ImageManager.get(IconTable.getImageFile(1, 0));
			}
			// The block number comes back from the dialog, which received it in show.
			int AreaNo = selectGroupPanel.getAreaNo();
			Vector groupNameList = getGroupNameList(selectedEcGroupList);
			blockRecordPanel[AreaNo].setBlockStructure(selectedEcGroupList, groupNameList, blockIcon);
			// ブロック情報パネルの配置再設定を行う。
			relocateRecordPanels();
			// ダイアログを非表示とする。
			selectGroupPanel.setVisible(false);
			// アプレットの操作を有効にする。
			setOpeEnabled(true);
		}
	}

	/**
	 * ダイアログ構成変更エラー
	 * @param selectDialogObject ダイアログのObject
	 * @param errorStatus エラー状態
	 */
	public void selectDialogError(Object selectDialogObject, int errorStatus) {
	}

}
