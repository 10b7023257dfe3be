/*
 * Edits the setback settings of an air-conditioning controller: whether setback control is used, a
 * start and end time shown in 12- or 24-hour form, and a bottom and top temperature for each group
 * of up to four EC views. Index 0 is the whole-system view and 1 to 3 are single ECs, each with
 * its own ScrollPane holding 50 row panels for groups 1 to 50. init(locale) must run before start,
 * which builds every child, picks the layout from existEc, shows busy dialog 106 and asks
 * Master.startKick(2201). setXml fills the rows and endKick reports read and write results. Saving
 * goes PushPanelPress, checkSettingsData, dialog 101, LeftButtonPress, then startKick(2202), after
 * which getStartEnd and getSetbackControlList give the values to send. Copy and paste toggles move
 * bottom and top values between groups within the EC being shown.
 */
package g50ist;

import g50.apl.MnetRecord;
import g50.apl.SetTempXICUtil;
import g50.apl.SetbackControlRecord;
import g50.apl.SystemData;
import g50.parts.AppletDialogInterface;
import g50.parts.EcSelector;
import g50.parts.FineLabel;
import g50.parts.G50Color;
import g50.parts.G50Util;
import g50.parts.NewAppletDialog;
import g50.parts.NewPushPanel;
import g50.parts.PanelSelector;
import g50.parts.PanelSelectorInterface;
import g50.parts.PartitionPanel;
import g50.parts.PushPanelInterface;
import g50.parts.SelectPanel;
import g50.parts.SelectPanelInterface;
import g50.parts.SpinnerNumber;

import g50ist.image.ImageManager;

import java.awt.Choice;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

/**
 * All children are made in createComponents, so every component field stays null until start has
 * run for a model that is neither EC nor BM.
 */
public class SetbackSettingsPanel extends Panel implements
		PushPanelInterface, AppletDialogInterface, Runnable,
		PanelSelectorInterface, ActionListener, SelectPanelInterface {

	// Use?/NotUse? 選択番号
	private static final int USE_I = 0;
	/**
	 * Indexes into PanelSelectorUse; they follow the order of the label array built in
	 * createComponents, with the enable label first and the disable label second.
	 */
	private static final int NOT_USE_I = 1;

	// Control Time(EnableSetBack/DisableSetBack)
	private PanelSelector PanelSelectorUse;
	// EcSelector
	private EcSelector EcSelectorEC;
	// StartEnd
	private Panel PanelStartEnd;
	/**
	 * Hour spinners cover 0 to 23 in 24-hour mode and 1 to 12 in 12-hour mode, where the AM/PM
	 * Choice next to them gives the half of the day.
	 */
	private SpinnerNumber SpinnerNumberStartHour;
	private SpinnerNumber SpinnerNumberStartMinute;
	private Choice ChoiceStartAMPM;
	/**
	 * Dash drawn between the start block and the end block; createComponents moves it to x 209 in
	 * 12-hour mode.
	 */
	private Panel PanelLine;
	private SpinnerNumber SpinnerNumberEndHour;
	private Label LabelColon;
	private SpinnerNumber SpinnerNumberEndMinute;
	private Choice ChoiceEndAMPM;
	// Record Header
	private FineLabel LabelGroupName;
	/**
	 * Bottom and top headers are centred on x 350 and x 452, and start places them again on those
	 * same centres.
	 */
	private FineLabel LabelBottomTemp;
	private FineLabel LabelTopTemp;
	// Scroll Panel
	private Panel PanelScroll[] = new Panel[4];
	private ScrollPane ScrollPane[] = new ScrollPane[4];
	/**
	 * Second index is the group number 1 to 50; element 0 of each row is never created.
	 */
	private SetbackRecordPanel RecordPanel[][] = new SetbackRecordPanel[4][51];
	// Copy & Paste
	private SelectPanel SelectPanelCopy[][] = new SelectPanel[4][51];
	/**
	 * Each toggle is added inside its group's row panel, and its component name holds the group
	 * number that SelectPanelPress reads back.
	 */
	private SelectPanel SelectPanelPaste[][] = new SelectPanel[4][51];
	// Button
	private NewPushPanel PushPanelGetRequest;
	private NewPushPanel PushPanelSetRequest;
	// Dialog
	private NewAppletDialog AppletDialog;
	// Error
	private SpinnerNumber SpinnerNumberError;
	// ExistAnyEc
	private boolean ExistEc[];
	// 12/24H
	private String TimeFormat = "24";
	// リソース
	private ResourceBundle Resource;
	/**
	 * True in Maintenance mode or when the device reports Setback as ENABLE; when false both
	 * getters return null and setOpeEnabled keeps editing and saving disabled.
	 */
	private boolean AvailableSetback;
	private Settings Master;
	/**
	 * Set after the first successful read; endKick uses it to choose dialog 107 rather than 108
	 * when a read fails.
	 */
	private boolean InitComFlag = false;
	private G50DialogUtil G50DialogUt;
	// Thread
	private Thread Kick;

	//============================================
	// 【静的メソッド】
	//  グループ存在リストの生成
	//============================================
	public static boolean[] existGroup(Vector list[]) {
		// setXml treats a null result as no group data for that EC and reads the array by group
		// number 1 to 50.
		return ModelMatcherUtil.existGroup(ModelMatcherUtil.maskMnetGroupList(list)); 
	}
	
	/**
	 * The null layout means every child is placed with absolute bounds; no children are made here,
	 * so init and then start must follow.
	 */
	public 	SetbackSettingsPanel(int width, int height, Settings master){
		// レイアウト設定
		setLayout(null);
		// 基本構成
		setBackground(G50Color.Back);
		setSize(width, height);
		// master設定
		Master = master;
		
	}
	
	
	/**
	 * Must come before start, because createComponents and showDialog read Resource and
	 * G50DialogUt.
	 */
	public void init(Locale locale){
		// 定義
		G50DialogUt = new G50DialogUtil(locale);
		// リソース
		Resource = ResourceBundle.getBundle("g50ist.resource.Setback", locale);
	}
	
	
	public void start(String mode, Hashtable deviceInfo, String model, String tempUnit, String timeFormat, boolean[] existEc) {
		// EC/BM モデルは対象外
		G50DialogUt.setModel(model);
		// For EC or BM models the panel hides itself and adds a message label to its parent, so
		// createComponents never runs and all component fields stay null.
		if( SystemData.isEC(model) || SystemData.isBM(model) ){
			
			// aktive しない -> message
			Component component = new FineLabel(G50DialogUt.msgDISABLE());
			component.setFont(G50DialogUt.fontDISABLE());
			// The label starts 50 px in and is the panel width minus 50 wide.
			component.setBounds(50, 50, getSize().width - 50, 30);
			getParent().add(component);
			// aktive しない
			setVisible(false);
			
			return;
		}
		// 初期化
		createComponents(tempUnit, timeFormat);
		// ビジーの設定
		setOpeEnabled(false);
		// 対応の設定
		if( "Maintenance".equals(mode) ){
			// Maintenance mode allows setback editing whatever the device info says.
			AvailableSetback = true;
		}else if( "ENABLE".equals(deviceInfo.get("Setback")) ){
			AvailableSetback = true;
		}else{
			AvailableSetback = false;
		}
		// existEc[0] true means groups are handled as one whole system, so only view 0 is shown
		// and only ec 0 is returned by getSetbackControlList.
		ExistEc = existEc;
		
		// 全ECか? マーカの表示、floorLabel表示への変更
		if (!existEc[0]) {			// EC 個別
			//----------------------
			// ＥＣ上 マーカの表示
			//----------------------
			int enabledEc = 0;
			// Counting down from 3 leaves enabledEc at the lowest EC that exists; for existEc
			// {false, false, true, true} it ends at 2. If none exist it stays 0 and view 0 is the
			// one shown.
			for (int ec = 3; ec >= 1; ec--) {
				EcSelectorEC.setSelectable(ec, existEc[ec]);
				if (existEc[ec]) {
					enabledEc = ec;
				}
			}
			EcSelectorEC.setSelected(enabledEc);
			EcSelectorEC.setVisible(true);
			// The header row sits at y 140, below the EC selector placed at y 130, and the scroll
			// panes start 20 px lower.
			int py = 140;
			// FloorLabels 表示への処理変更
			LabelGroupName.setLocation(80, py);
			LabelBottomTemp.setLocation(
				350 - (LabelBottomTemp.getSize().width / 2),
				py
				);
			LabelTopTemp.setLocation(
				452 - (LabelTopTemp.getSize().width / 2),
				py
				);
			// ScrollPanes のサイズ変更
			for (int ec = 1; ec <= 3; ec++) {
				// Height is panel height minus 30 minus 160, so a 500 px panel gives 310 px, the
				// same as the height - 190 set in createComponents.
				ScrollPane[ec].setBounds(
						5, py + 20, getSize().width - 10,
						getSize().height - 30 - (py + 20));
			}
		} else {
			EcSelectorEC.setVisible(false);
			// With no selector the header moves up to y 125, so pane 0 starts at 145 and is panel
			// height minus 175 tall.
			int py = 125;
			LabelGroupName.setLocation(80, py);
			LabelBottomTemp.setLocation(
				350 - (LabelBottomTemp.getSize().width / 2),
				py
				);
			LabelTopTemp.setLocation(
				452 - (LabelTopTemp.getSize().width / 2),
				py
				);
			// ScrollPane のサイズ変更
			ScrollPane[0].setBounds(
					5, py + 20, getSize().width - 10,
					getSize().height - 30 - (py + 20));
		}
		//----------------------
		// パネル設定
		//----------------------
		dspEC();
		// Dialog
		showDialog(106);
		// スレッド機動
		Master.startKick(2201);
	}
	
	
	/**
	 * Nothing to release; no background work is started or held here.
	 */
	public void stop() {
		// なし
	}
	
	
	/**
	 * Arrays are indexed [ec][group]. startEnd has five slots, use flag, start hour, start minute,
	 * end hour, end minute, with hours in 24-hour form, the same layout that getStartEnd returns.
	 */
	public void setXml(
			Vector groupLists[][], MnetRecord groupNames[][], Hashtable limitTable[][], 
			String startEnd[], SetbackControlRecord bottomTopRecords[][] ){
		// 量限値データの変更
		Hashtable limitDatas[][] = new Hashtable[4][];
		// Only ECs with limit data get converted tables; for the others limitDatas[ec] stays null,
		// and each limitTable[ec] must reach index 50.
		for (int ec = 0; ec <= 3; ec++) {
			if (limitTable[ec] != null) {
				limitDatas[ec] = new Hashtable[51];
				for (int g = 1; g <= 50; g++) {
					limitDatas[ec][g] =
						SetTempXICUtil.changeData(limitTable[ec][g]);
				}
			}
		}
		//--------------------------
		// Use?/NotUse? & Start/End 
		//--------------------------
		if ("USE".equals(startEnd[0])) {
			// Any value other than "USE", null included, selects NOT_USE and greys out the time
			// spinners.
			PanelSelectorUse.setSelectNo(USE_I);
			SpinnerNumberStartHour.setFaint(false);
			SpinnerNumberStartMinute.setFaint(false);
			SpinnerNumberEndHour.setFaint(false);
			SpinnerNumberEndMinute.setFaint(false);
			PanelStartEnd.setEnabled(true);
		} else {
			PanelSelectorUse.setSelectNo(NOT_USE_I);
			SpinnerNumberStartHour.setFaint(true);
			SpinnerNumberStartMinute.setFaint(true);
			SpinnerNumberEndHour.setFaint(true);
			SpinnerNumberEndMinute.setFaint(true);
			PanelStartEnd.setEnabled(false);
		}
		// A null or empty hour or minute falls back to 0; a non-numeric hour makes
		// Integer.parseInt throw NumberFormatException in 12-hour mode.
		String startHour = startEnd[1];
		if (startHour == null || "".equals(startHour)) {
			startHour = Integer.toString(0);
		}
		if ("12".equals(TimeFormat)) {
			// The first element of the result is used as the Choice index (0 AM, 1 PM) and the
			// second as the spinner hour.
			int tmp[] = G50Util.hour24To12(Integer.parseInt(startHour));
			ChoiceStartAMPM.select(tmp[0]);
			SpinnerNumberStartHour.set(tmp[1]);
		} else {
			// In 24-hour mode the received hour string goes to the spinner unchanged.
			SpinnerNumberStartHour.set(startHour);
		}
		String startMinute = startEnd[2];
		if (startMinute == null || "".equals(startMinute)) {
			startMinute = Integer.toString(0);
		}
		// Minutes are passed as strings in either time format.
		SpinnerNumberStartMinute.set(startMinute);
		String endHour = startEnd[3];
		if (endHour == null || "".equals(endHour)) {
			endHour = Integer.toString(0);
		}
		if ("12".equals(TimeFormat)) {
			int tmp[] = G50Util.hour24To12(Integer.parseInt(endHour));
			ChoiceEndAMPM.select(tmp[0]);
			SpinnerNumberEndHour.set(tmp[1]);
		} else {
			SpinnerNumberEndHour.set(endHour);
		}
		String endMinute = startEnd[4];
		if (endMinute == null || "".equals(endMinute)) {
			endMinute = Integer.toString(0);
		}
		SpinnerNumberEndMinute.set(endMinute);
		//--------------------------
		// グループ 設定フィールド 設定
		//--------------------------
		for (int ec = 0; ec <= 3; ec++) {
			// A null existence list leaves this EC's rows and scroll panel as they were.
			boolean existGroup[] = existGroup(groupLists[ec]);
			if (existGroup != null) {
				// Visible rows are stacked 50 px apart with no gaps for missing groups; if only
				// groups 1, 3 and 7 exist they sit at y 0, 50 and 100 and the scroll panel gets
				// height 150.
				int py = 0;
				for (int g = 1; g <= 50; g++) {
					if (existGroup[g]) {
						RecordPanel[ec][g].setGroupName(groupNames[ec][g]);
						RecordPanel[ec][g].setLimit(limitDatas[ec][g]);
						RecordPanel[ec][g].setBottomTop(bottomTopRecords[ec][g]);
						RecordPanel[ec][g].setLocation(5, py);
						py += 50;
						RecordPanel[ec][g].setVisible(true);
					} else {
						RecordPanel[ec][g].setVisible(false);
					}
					// Every load clears all copy and paste marks, and paste stays disabled until a
					// copy source is picked.
					SelectPanelCopy[ec][g].setSelect(false);
					SelectPanelPaste[ec][g].setSelect(false);
					SelectPanelPaste[ec][g].setEnabled(false);
				}
				// The inner panel takes the pane width minus 25 and the stacked height, so the
				// pane scrolls over just the visible rows.
				int width = ScrollPane[ec].getSize().width - 25;
				PanelScroll[ec].setSize(width, py);
				// Lays out the pane again so it picks up the new size of its inner panel.
				ScrollPane[ec].doLayout();
			}
		}
		// パネル設定（セット終了時）
		dspEC();
		// 選択可能な EC がない場合
		if ( EcSelectorEC.isVisible() && ! EcSelectorEC.isSelectable() ) {
			// スクロールパネルを非表示へ
			for (int ec = 0; ec <= 3; ec++) {
				// When the selector is visible but reports nothing selectable, the inner panels of
				// all four views are hidden.
				PanelScroll[ec].setVisible(false);
			}
		}
	}

	
	//============================================
	// 【公開メソッド】
	//  設定データ送信用のデータ取得
	//============================================
	// グループデータ取得
	public SetbackControlRecord[] getSetbackControlList(int ec) {
		// Returns null when setback is unavailable or when ec is not a view in use: in
		// whole-system mode only 0 is accepted, otherwise only an EC from 1 to 3 that exists.
		if( !AvailableSetback ){
			return null;
		}
		if (ExistEc[0]) {
			if (ec != 0) {
				return null;
			}
		} else {
			if (ec == 0) {
				return null;
			}
			if( ! ExistEc[ec] ){
				return null;
			}
		}
		//-------------------
		// グループ レコード
		//-------------------
		SetbackControlRecord bottomTopRecords[] = new SetbackControlRecord[51];
		// The result has 51 slots indexed by group; slot 0 and the slots of hidden rows stay null.
		for (int g = 1; g <= 50; g++) {
			if (RecordPanel[ec][g].isVisible()) {
				String Bottom = RecordPanel[ec][g].getBottom();
				String Top = RecordPanel[ec][g].getTop();
				// The record is built from the group number, then top, then bottom.
				bottomTopRecords[g] = new SetbackControlRecord( Integer.toString(g), Top, Bottom );
			}
		}
		
		return bottomTopRecords;
	}
	// 開始/終了時刻取得
	public String[] getStartEnd() {
		// Returns null when setback is unavailable, just as getSetbackControlList does.
		if( !AvailableSetback ){
			return null;
		}
		
		//----------
		// Use?
		//----------
		String useOrNot = "NOT_USE";
		if (PanelSelectorUse.getSelectNo() == USE_I) {
			useOrNot = "USE";
		}
		//----------------
		// 開始/終了時刻
		//----------------
		int tmp = SpinnerNumberStartHour.get();
		// In 12-hour mode hour12To24 joins the AM/PM index and the spinner hour, so the returned
		// hours are in 24-hour form in either display mode.
		if ("12".equals(TimeFormat)) {
			tmp = G50Util.hour12To24(
				ChoiceStartAMPM.getSelectedIndex(),
				tmp);
		}
		// 開始時間
		String startHour = Integer.toString(tmp);
		// 開始 分
		String startMinute = 
				Integer.toString(SpinnerNumberStartMinute.get().intValue());
		//------------------------------
		tmp = SpinnerNumberEndHour.get();
		if ("12".equals(TimeFormat)) {
			tmp = G50Util.hour12To24(
				ChoiceEndAMPM.getSelectedIndex(),
				tmp);
		}
		// 終了時間
		String endHour = Integer.toString(tmp);
		// 終了 分
		String endMinute = Integer.toString(SpinnerNumberEndMinute.get().intValue());
		
		//----------
		// 配列へ
		//----------
		String startEnd[] = new String[5];
		// Same five-slot layout that setXml reads.
		startEnd[0] = useOrNot;
		startEnd[1] = startHour;
		startEnd[2] = startMinute;
		startEnd[3] = endHour;
		startEnd[4] = endMinute;
		
		return startEnd;
	}
	
	
	/**
	 * action 2201 is a read and 2202 a write; sync true means success. The panel is repainted and
	 * then waits 300 ms before the result is handled.
	 */
	public void endKick(int action, boolean sync){
		//--------------------------
		// バックグランドの Kick 完了 執務再現
		//--------------------------
		repaint();
		try{
			Thread.sleep(300);
		}catch( InterruptedException e ){
			
		}
		//----------
		// 判別
		//----------
		switch( action ){
		case 2201: // 受信(Read XML)
			// After a successful read the busy dialog closes, the controls are enabled and the
			// first-read flag is set.
			if( sync ){
				// モーダル解除
				AppletDialog.setVisible(false);
				//------------------------------
				// ペインの初期設定
				//------------------------------
				setOpeEnabled(true);
				InitComFlag = true;
			}else{
				//-----------------------------------
				// 受信エラー Dialog
				//  【送信】,【接続確認】経由は終了
				//-----------------------------------
				if( InitComFlag ){
					// Dialog 107 is closed by its OK in CenterButtonPress, which re-enables the
					// controls; no button handler here takes code 108, so after a failed first
					// read the controls stay disabled.
					showDialog(107);
				}else{
					showDialog(108);
				}
			}
			break;
		case 2202: // 送信(Write XML)
			if( sync ){
				// 103 reports a write success and 104 a failure; the OK of either one re-enables
				// the controls in CenterButtonPress.
				showDialog(103);
			}else{
				showDialog(104);
			}
			break;
		default:
			break;
		}

		return;
	}
	
	
	
	//------------------------
	// Private Methods
	//------------------------
	private void createComponents(String tempUnit, String timeFormat) {
		// ボタン
		PushPanelGetRequest =
			new NewPushPanel(
						this,
						1,
						G50DialogUt.msgRefresh(),
						G50DialogUt.buttonFont(),
						ImageManager.get("bullet2.gif")
				);
		// The Get button is centred on the first quarter of the width and the Save button is
		// mirrored from the right: width 800 and button width 120 give px 140 here and 540 for
		// Save.
		int px = ((getSize().width / 4)) - (PushPanelGetRequest.getWidth() / 2);
		// Both buttons sit on the bottom edge of the panel.
		int py = getSize().height - PushPanelGetRequest.getHeight();
		PushPanelGetRequest.setLocation(px, py);
		add(PushPanelGetRequest);
		PushPanelSetRequest =
			new NewPushPanel(
					this,
					2,
					G50DialogUt.msgSaveSettings(),
					G50DialogUt.buttonFont(),
					ImageManager.get("bullet2.gif")
				);
		px = getSize().width - px - PushPanelSetRequest.getWidth();
		PushPanelSetRequest.setLocation(px, py);
		add(PushPanelSetRequest);
		// Dialog
		AppletDialog =
				new NewAppletDialog(
							G50DialogUt.fontName(),
							0,
							G50DialogUt.fontSize(),
							getSize().width,
							100,
							this
					);
		// Index 0 puts the dialog first among the children so it is drawn above them.
		add(AppletDialog, 0);		// アプレットの最前面に表示
		// リソース
		ResourceBundle resource = Resource;
		String fontName = resource.getString("Resource_FontName");
		int fontSize = resource.getInt("Resource_FontSize");
		int fontSizeSmall = resource.getInt("Resource_Note_FontSize");
		Font font = new Font(fontName, Font.PLAIN, fontSize);
		Font fontSmall = new Font(fontName, Font.PLAIN, fontSizeSmall);
		//---------------------------------
		// イメージ
		//---------------------------------
		Image imgArrowU = ImageManager.get("arrowUp.gif");
		Image imgArrowD = ImageManager.get("arrowDown.gif");
		Image imgOn = ImageManager.get("bullet3.gif");
		Image imgOff = ImageManager.get("bullet3_g.gif");
		//---------------------------------
		// Use?/NotUse? Titel
		//---------------------------------
		Component component =
			new FineLabel(
					" " + resource.getString("Resource_ControlTime")
				);
		component.setBounds(5, 5, getSize().width - 10, 20);
		component.setBackground(G50Color.TitleBack);
		component.setFont(font);
		add(component);
		//---------------------------------
		// Use?/NotUse?
		//---------------------------------
		String string[] = {
			resource.getString("Resource_EnableSetback"),
			resource.getString("Resource_DisableSetback")
		};
		PanelSelectorUse =
			new PanelSelector(
					false, true,
					32,
					1,
					string,
					resource.getString("Resource_FontName"),
					fontSize,
					imgOn, imgOff
				);
		PanelSelectorUse.setLocation(10, 37);
		PanelSelectorUse.addInterface(this);
		add(PanelSelectorUse);
		//---------------------------------
		// Start/End
		//---------------------------------
		px = PanelSelectorUse.getLocation().x + PanelSelectorUse.getSize().width;
		px += 15;
		PanelStartEnd = new Panel();
		PanelStartEnd.setLayout(null);
		PanelStartEnd.setBounds( px, 35, 441, 25);
		add(PanelStartEnd);
		// 開始時刻
		SpinnerNumberStartHour =
			new SpinnerNumber("00", 0, 23, imgArrowU, imgArrowD);
		SpinnerNumberStartHour.setSize(
				51, 25);
		SpinnerNumberStartHour.setLocation(0, 0);
		PanelStartEnd.add(SpinnerNumberStartHour);
		
		component = new Label(":");
		component.setFont(font);
		component.setBounds(57, 0, 10, 20);
		PanelStartEnd.add(component);
		// 開始分
		SpinnerNumberStartMinute =
			new SpinnerNumber("00", 0, 59, imgArrowU, imgArrowD);
		SpinnerNumberStartMinute.setSize(
				51, 25);
		SpinnerNumberStartMinute.setLocation(72, 0);
		PanelStartEnd.add(SpinnerNumberStartMinute);
		// 開始 AMPM
		ChoiceStartAMPM = new Choice();
		ChoiceStartAMPM.setFont(
				new Font(fontName, Font.PLAIN, fontSize + 1));
		ChoiceStartAMPM.add("AM");
		ChoiceStartAMPM.add("PM");
		ChoiceStartAMPM.setBounds(132, 0, 55, 24);
		// AM/PM stays hidden unless 12-hour mode is chosen further down.
		ChoiceStartAMPM.setVisible(false);
		PanelStartEnd.add(ChoiceStartAMPM);
		// 横線(->)
		PanelLine = new Panel();
		PanelLine.setBackground(G50Color.Mark);
		// In 24-hour layout the dash sits between the start minute, which ends at x 123, and the
		// end hour at x 190.
		PanelLine.setBounds(145, 12, 20, 2);
		PanelStartEnd.add(PanelLine);
		
		// 終了時刻
		SpinnerNumberEndHour = 
			new SpinnerNumber("00", 0, 23, imgArrowU, imgArrowD);
		SpinnerNumberEndHour.setSize(
				51, 25);
		SpinnerNumberEndHour.setLocation(190, 0);
		PanelStartEnd.add(SpinnerNumberEndHour);
		
		LabelColon  = new Label(":");
		LabelColon.setFont(font);
		LabelColon.setBounds(247, 0, 10, 20);
		PanelStartEnd.add(LabelColon);
		// 終了分
		SpinnerNumberEndMinute = 
			new SpinnerNumber("00", 0, 59, imgArrowU, imgArrowD);
		SpinnerNumberEndMinute.setSize(
				51, 25);
		SpinnerNumberEndMinute.setLocation(262, 0);
		PanelStartEnd.add(SpinnerNumberEndMinute);
		// 終了 AMPM
		ChoiceEndAMPM = new Choice();
		ChoiceEndAMPM.setFont(
				new Font(fontName, Font.PLAIN, fontSize + 1));
		ChoiceEndAMPM.add("AM");
		ChoiceEndAMPM.add("PM");
		// In 12-hour layout the end minute spans x 326 to 377, just left of this Choice at x 386.
		ChoiceEndAMPM.setBounds(386, 0, 55, 24);
		ChoiceEndAMPM.setVisible(false);
		PanelStartEnd.add(ChoiceEndAMPM);
		//---------------------------------
		// グループ Titel
		//---------------------------------
		component =
				new FineLabel(
						" " + resource.getString("Resource_ControlledGroups")
						);
		component.setBounds(5, 100, getSize().width - 10, 20);
		component.setBackground(G50Color.TitleBack);
		component.setFont(font);
		add(component);
		//---------------------------------
		// EcSelector
		//---------------------------------
		Image img[][] = new Image[4][3];
		// Images are loaded for ECs 1 to 3 only; row 0 of img stays null.
		String files[][] = EcSelector.getImageFiles();
		for (int ec = 1; ec <= 3; ec++) {
			for (int i = 0; i < 3; i++) {
				img[ec][i] = ImageManager.get(files[ec][i]);
			}
		}
		py = 130;
		EcSelectorEC = new EcSelector(img);
		EcSelectorEC.setLocation(
				getSize().width - EcSelectorEC.getSize().width - 5 , py);
		EcSelectorEC.addActionListener(this);
		add(EcSelectorEC);
		//---------------------------------
		// Record Header
		//---------------------------------
		py = 140;
		// Group Name
		String str = resource.getString("Resource_GroupName");
		// Each header is sized to its text in the small font.
		Dimension dm = G50Util.getTextSize(getFontMetrics(fontSmall), str);
		LabelGroupName = new FineLabel(str);
		LabelGroupName.setAlignment(Label.CENTER);
		LabelGroupName.setFont(fontSmall);
		LabelGroupName.setBounds(80, py, dm.width, dm.height);
		add(LabelGroupName);
		// Bottom Temp(Temperature)
		str = resource.getString("Resource_BottomTemp");
		dm = G50Util.getTextSize(getFontMetrics(fontSmall), str);
		LabelBottomTemp = new FineLabel(str);
		LabelBottomTemp.setAlignment(Label.CENTER);
		LabelBottomTemp.setFont(fontSmall);
		LabelBottomTemp.setBounds(350 - (dm.width / 2), py, dm.width, dm.height);
		add(LabelBottomTemp);
		// Top Temp(Temperature)
		str = resource.getString("Resource_TopTemp");
		dm = G50Util.getTextSize(getFontMetrics(fontSmall), str);
		LabelTopTemp = new FineLabel(str);
		LabelTopTemp.setAlignment(Label.CENTER);
		LabelTopTemp.setFont(fontSmall);
		LabelTopTemp.setBounds(452 - (dm.width / 2), py, dm.width, dm.height);
		add(LabelTopTemp);
		//---------------------------------
		// ScrollPanes
		//---------------------------------
		// Copy & Paste 文字列
		String copy = resource.getString("Resource_Copy");
		String paste = resource.getString("Resource_Paste");
		Dimension dimCopy = G50Util.getTextSize(getFontMetrics(font), copy);
		Dimension dimPaste = G50Util.getTextSize(getFontMetrics(font), paste);
		// Length の調整
		dimCopy.width += 20;
		dimPaste.width += 20;
		for (int ec = 0; ec <= 3; ec++) {
			// Scroll Pane
			ScrollPane[ec] = new ScrollPane();
			// One scroll step of 25 px is half of the 50 px row pitch used in setXml.
			ScrollPane[ec].getVAdjustable().setUnitIncrement(25);
			ScrollPane[ec].setBounds(
					5, py + 20, getSize().width - 10, getSize().height - 190);
			add(ScrollPane[ec]);
			// Panel for Scroll
			PanelScroll[ec] = new Panel();
			PanelScroll[ec].setLayout(null);
			ScrollPane[ec].add(PanelScroll[ec]);
			// 値・選択 Panel
			for (int g = 1; g <= 50; g++) {
				RecordPanel[ec][g] =
					new SetbackRecordPanel(fontName, fontSize,g);
				RecordPanel[ec][g].addActionListener(this);
				// The group number as action command lets actionPerformed find the row that fired.
				RecordPanel[ec][g].setActionCommand( Integer.toString(g) );
				RecordPanel[ec][g].setVisible(false);
				PanelScroll[ec].add(RecordPanel[ec][g]);
				// Copy
				SelectPanelCopy[ec][g] =
					new SelectPanel(
							false, copy,
							fontName, fontSize,
							imgOn, imgOff
					);
				// Copy sits at x 510 inside each row and Paste 10 px to the right of it.
				SelectPanelCopy[ec][g].setBounds(510,14,dimCopy.width,25);
				SelectPanelCopy[ec][g].addInterface(this);
				SelectPanelCopy[ec][g].setName(Integer.toString(g));
				SelectPanelCopy[ec][g].setHandFlag(true);
				RecordPanel[ec][g].add(SelectPanelCopy[ec][g]);
				// Paste
				SelectPanelPaste[ec][g] =
					new SelectPanel(
							false, paste,
							fontName, fontSize,
							imgOn, imgOff
					);
				SelectPanelPaste[ec][g].setBounds(510+dimCopy.width+10,14,dimPaste.width,25);
				SelectPanelPaste[ec][g].addInterface(this);
				SelectPanelPaste[ec][g].setName(Integer.toString(g));
				// Paste starts disabled and is enabled only once a copy source is selected.
				SelectPanelPaste[ec][g].setEnabled(false);
				RecordPanel[ec][g].add(SelectPanelPaste[ec][g]);
			}
		}
		// 温度単位の設定
		for (int ec = 0; ec <= 3; ec++) {
			for (int g = 1; g <= 50; g++) {
				// Runs after all 200 row panels exist, so each of them gets the unit.
				RecordPanel[ec][g].setTempUnit(tempUnit);
			}
		}		
		//---------------------------------
		// 12/24H により長さ変更  AM/PM < 12/01 >
		//---------------------------------
		if ("12".equals(timeFormat)) {
			// TimeFormat drives the hour conversions in setXml and getStartEnd; any value other
			// than "12" gives 24-hour mode.
			TimeFormat = "12";
			// 開始時刻(時間) < 01 >
			SpinnerNumberStartHour.setMinimum(1);
			SpinnerNumberStartHour.setMaximum(12);
			// AM/PM 開始 表示へ
			ChoiceStartAMPM.setVisible(true);
			// 横線(-) 位置変更
			PanelLine.setLocation(209, 12);
			// 終了時刻（時間） < 12 >
			SpinnerNumberEndHour.setMinimum(1);
			SpinnerNumberEndHour.setMaximum(12);
			// 位置変更
			SpinnerNumberEndHour.setLocation(254, 0);
			// ":" 位置変更
			LabelColon.setLocation(311, 0);
			// 終了時刻(分)の位置変更
			SpinnerNumberEndMinute.setLocation(326, 0);
			// AMPM 終了表示へ
			ChoiceEndAMPM.setVisible(true);
		} else {
			TimeFormat = "24";
			// 開始時刻（時間）
			SpinnerNumberStartHour.setMinimum(0);
			SpinnerNumberStartHour.setMaximum(23);
			// AM/PM 開始 不可視へ
			ChoiceStartAMPM.setVisible(false);
			// 横線(-) 位置変更
			PanelLine.setLocation(145, 12);
			// 終了時刻(時間)
			SpinnerNumberEndHour.setMinimum(0);
			SpinnerNumberEndHour.setMaximum(23);
			// 位置変更
			SpinnerNumberEndHour.setLocation(190, 0);
			// ":" 位置変更
			LabelColon.setLocation(247, 0);
			// 終了時刻(分)の位置変更
			SpinnerNumberEndMinute.setLocation(262, 0);
			// AMPM 終了 不可視へ
			ChoiceEndAMPM.setVisible(false);
		}
		//---------------------------
		component = new PartitionPanel();
		// Separator line drawn 3 px above the Save button.
		component.setBounds(2, PushPanelSetRequest.getLocation().y - 3, getSize().width - 4, 2);
		add(component);
	}
	// 稼働設定
	private void setOpeEnabled(boolean flag) {
		// Switches between busy and idle. When setback is unavailable only the Get button and the
		// EC selector follow the flag; everything else, Save included, is disabled.
		// RuntimeExceptions thrown by these calls are swallowed.
		try{
			PushPanelGetRequest.setEnabled(flag);
			PushPanelSetRequest.setEnabled(flag);
			EcSelectorEC.setEnabled(flag);
			if( AvailableSetback ){
				// Use?
				PanelSelectorUse.setEnabled(flag);
				// Start/End
				if (PanelSelectorUse.getSelectNo() == USE_I) {
					PanelStartEnd.setEnabled(flag);
				} else {
					PanelStartEnd.setEnabled(false);
				}
				// ScrollPane
				for (int ec = 0; ec <= 3; ec++) {
					PanelScroll[ec].setEnabled(flag);
				}
			}else{
				PanelSelectorUse.setEnabled(false);
				PanelStartEnd.setEnabled(false);
				for (int ec = 0; ec <= 3; ec++) {
					PanelScroll[ec].setEnabled(false);
				}
				PushPanelSetRequest.setEnabled(false);
			}
		}catch( RuntimeException e ){
			; // 例外は無視する
		}

	}
	// パネル設定
	private void dspEC() {
		// 不可視へ
		for (int ec = 0; ec <= 3; ec++) {
			// Hiding all four panes and then showing one leaves exactly one visible.
			ScrollPane[ec].setVisible(false);
		}
		// EC取得
		int ec = getEC();
		// 可視 -(可視化)-
		ScrollPane[ec].setVisible(true);
	}
	
	// EC取得
	private int getEC(){
		// 選択可能?
		if( !EcSelectorEC.isVisible() ){
			// EC0(全系統)取得
			return 0;
		}else{
			// The selected value is used directly as an index into the per-EC arrays.
			int ec = EcSelectorEC.getSelected();
			return ec;
		}
	}
	
	// 「保存」時の入力チェック
	private boolean checkSettingsData() {
		// エラー Field
		SpinnerNumberError = null;
		// 開始 時
		if (!SpinnerNumberStartHour.withinLimits()) {
			// Checks run in the order start hour, start minute, end hour, end minute, and only the
			// first spinner out of range is kept for focus.
			SpinnerNumberError = SpinnerNumberStartHour;
		} else if (!SpinnerNumberStartMinute.withinLimits()) {
			// 開始 分
			SpinnerNumberError = SpinnerNumberStartMinute;
		} else if (!SpinnerNumberEndHour.withinLimits()) {
			// 終了 時
			SpinnerNumberError = SpinnerNumberEndHour;
		} else if (!SpinnerNumberEndMinute.withinLimits()) {
			// 終了　分
			SpinnerNumberError = SpinnerNumberEndMinute;
		}
		// エラー時のアクション
		if (SpinnerNumberError != null) {
			// Controls stay disabled while error dialog 1 is open; its OK in CenterButtonPress
			// enables them again and moves focus to the bad field.
			setOpeEnabled(false);
		} else {
			return true;
		} 
		// --- エラー Dialog 表示
		showDialog(1);
		return false;
	}

	// 選択して Copy Group を取得
	private int getCopyGroup() {
		// Copy Group の取得
		int ec = getEC();
		// 0 means no copy source, which cannot clash because groups start at 1; the first visible
		// row with copy selected wins.
		int copyGroup = 0;
		for( int g=1; g<=50; g++){
			if( RecordPanel[ec][g].isVisible() ){
				if( SelectPanelCopy[ec][g].getSelect() ){
					copyGroup = g;
					break;
				}
			}
		}
		return copyGroup;
	}
	// 値の複製
	private void paste(int copyGroup, int pasteGroup){
		// データ複製
		int ec = getEC();
		// Copies the bottom and top strings from the source row to the target row within the EC
		// currently shown.
		String b = RecordPanel[ec][copyGroup].getBottom();
		String t = RecordPanel[ec][copyGroup].getTop();
		RecordPanel[ec][pasteGroup].setBottomTop(b, t);
	}

	// -------------------------
	// ダイアログ Methods
	// -------------------------
	// フォーカスの設定
	private void setErrorFocus() {
		if (SpinnerNumberError != null) {
			// Focus is set from a separate thread that run delays by 200 ms.
			Kick = new Thread(this, getClass().getName());
			Kick.start();
		}
	}

	// ダイアログ表示
	private void showDialog(int mode) {
		//--------------------------------------
		// PushPanel 使用ダイアログ == message 要
		//--------------------------------------
		String number = Integer.toString(mode);
		String title = Resource.getString("Resource_SetbackControl");
		int icon = 1;
		String message = null;
		String onClick = null;		// ボタン1
		String noClick = null;		// ボタン2
		// メッセージ取得
		if( mode == 1 ){
			message = Resource.getString("Resource_SetCorrectTime");
			onClick = G50DialogUt.msgOK();
		}else{
			message = G50DialogUt.getMessage(mode);
			onClick = G50DialogUt.getButton1(mode);
			noClick = G50DialogUt.getButton2(mode);
		}
		// ダイアログ表示
		if( message != null ){
			AppletDialog.show(number, title, icon, message, onClick, noClick);
		}
		return;
	}

	// -------------------------------
	//  Interface 実装
	// -------------------------------
	// 押し : 取得/送信
	public void PushPanelPress(Object caller) {
		// 取得
		if (caller.equals(PushPanelGetRequest)) {
			// 動作無効
			setOpeEnabled(false);
			// 確認 Dialog
			showDialog(105);
			// After Get the controls stay disabled until dialog 105 is answered: No re-enables
			// them and Yes starts a read whose endKick enables them on success.
			return;
		} else if (caller.equals(PushPanelSetRequest)) {
			// 設定値入力チェック
			if (checkSettingsData()) {
				// 動作無効
				setOpeEnabled(false);
				// 確認 Dialog
				showDialog(101);
			}
			// If validation fails, checkSettingsData has already disabled the controls and shown
			// dialog 1.
			return;
		}
	}
	// Left Button: yes
	public void LeftButtonPress(Object caller) {
		// A caller name that is not numeric makes parseInt throw NumberFormatException.
		int no = Integer.parseInt(((Component) caller).getName());
		switch (no) {
		// Yes on 101 shows sending dialog 102 and requests write kick 2202, whose result endKick
		// reports as 103 or 104.
		case 101: // 送信
			// 送信中 Dialog 表示
			showDialog(102);
			// スレッド実行
			Master.startKick(2202);
			return;
		case 105: // 受信
			// 受信中 Dialog 表示
			showDialog(106);
			// 受信スレッド実行
			Master.startKick(2201);
			return;
		default:
			return;
		}
	}
	// Center Button: OK
	public void CenterButtonPress(Object caller) {
		int no = Integer.parseInt(((Component) caller).getName());
		switch (no) {
		// Code 1 is the time-range error dialog from checkSettingsData.
		case 1:
			// 動作操作可へ
			setOpeEnabled(true);
			// エラー Focus の設定
			setErrorFocus();
			return;
		case 103: // 送信結果 Dialog: Ok
		case 104: // 送信エラー Dialog: Ok
		// 107 is the read failure shown after an earlier successful read.
		case 107: // 再送 Dialog(読込)
			// 動作操作可へ
			setOpeEnabled(true);
			return;
		default:
			return;
		}
	}
	// Right Button: No
	public void RightButtonPress(Object caller) {
		int no = Integer.parseInt(((Component) caller).getName());
		switch (no) {
		// Declining either confirmation returns the panel to idle without any transfer.
		case 101: // 送信依頼 Dialog: No
		case 105: // 受信依頼Dialog: No
			// 動作操作可へ
			setOpeEnabled(true);
			return;
		default:
			return;
		}		
	}
	// PanelSelectorUse の処理
	public void PanelSelectorPress(Object caller, int no) {
		//----------
		// Use? 
		//----------
		if (caller.equals(PanelSelectorUse)) {
			// USE?
			if (no == USE_I) {
				// Active
				SpinnerNumberStartHour.setFaint(false);
				// Same toggling as in setXml, keeping the spinners' faint look and the start/end
				// panel's enabled state in step with the selector.
				SpinnerNumberStartMinute.setFaint(false);
				SpinnerNumberEndHour.setFaint(false);
				SpinnerNumberEndMinute.setFaint(false);
				// Active
				PanelStartEnd.setEnabled(true);
			} else if (no == NOT_USE_I) {
				// Inactive
				SpinnerNumberStartHour.setFaint(true);
				SpinnerNumberStartMinute.setFaint(true);
				SpinnerNumberEndHour.setFaint(true);
				SpinnerNumberEndMinute.setFaint(true);
				// Inactive
				PanelStartEnd.setEnabled(false);
			}
		}
	}
	// ActionListener(EC Change) の実装メソッド
	public void actionPerformed(ActionEvent e) {
		// EC Marker 変更
		if( e.getSource().equals(EcSelectorEC) ){
			// パネル設定
			dspEC();
			// Changing EC only swaps the visible pane; each EC keeps its own copy and paste marks.
			return;
		}
		// Copy & Paste 使用可/不可 を初期化する為 Event 取得
		int ec = getEC();
		// The action command holds the group number set in createComponents.
		int g = Integer.parseInt(e.getActionCommand());
		// パネル変更を検出
		if( e.getSource().equals(RecordPanel[ec][g]) ){
			// Copy
			if( getCopyGroup() == g ){
				// 全て Paste を非選択にする
				for(int i=1; i<=50; i++){
					SelectPanelPaste[ec][i].setSelect(false);
				}
				return;
			}
			// Paste 済みを解除
			if( SelectPanelPaste[ec][g].getSelect() ){
				SelectPanelPaste[ec][g].setSelect(false);
			}
		}

	}
	// Copy & Paste (SelectPanel) の実装メソッド
	public void SelectPanelPress(Object caller){
		int ec = getEC();	// EC の取得
		try{
			// 変更したグループ番号
			int group = Integer.parseInt(((Component)caller).getName());
			// Copy
			if( caller.equals(SelectPanelCopy[ec][group]) ){
				// Clicking the selected copy toggle deselects it and disables all paste toggles;
				// clicking another selects only that one, enables and clears paste for every
				// group, then disables paste on the source itself.
				if( SelectPanelCopy[ec][group].getSelect() ){	// ON(選択後)
					SelectPanelCopy[ec][group].setSelect(false);
					// Paste も非選択に
					for(int i=1; i<=50; i++){
						SelectPanelPaste[ec][i].setSelect(false);
						SelectPanelPaste[ec][i].setEnabled(false);
					}
				}else{											// OFF（選択前）
					// 全ての Copy連動OFF
					for(int i=1; i<=50; i++){
						SelectPanelCopy[ec][i].setSelect(false);
					}
					SelectPanelCopy[ec][group].setSelect(true);
					// 全ての Paste 連動 ON
					for(int i=1; i<=50; i++){
						SelectPanelPaste[ec][i].setSelect(false);
						SelectPanelPaste[ec][i].setEnabled(true);
					}
					SelectPanelPaste[ec][group].setEnabled(false);	// コピーグループ使用不可
				}
			}else if( caller.equals(SelectPanelPaste[ec][group]) ){	// Paste
				// Copy の取得
				int copyGroup = getCopyGroup();
				// Copy が取得でき、Copy と異なり、未 Paste の場合のみ処理
				if( copyGroup != 0 && copyGroup != group ){
					// Each target is pasted once per copy selection; to paste again its mark must
					// be cleared by editing the row or by picking a copy source again.
					if( !SelectPanelPaste[ec][group].getSelect() ){
						// 数値代入
						paste(copyGroup, group);
						// 処理済み（連動）
						SelectPanelPaste[ec][group].setSelect(true);
					}
				}
			}
		}catch(RuntimeException e){}

	}
	
	//--------------------
	// Runnable の実装
	//--------------------
	public void run() {
		//-----------------
		// thread 確認
		//-----------------
		if (Thread.currentThread() != Kick) {
			// Only the thread made by setErrorFocus runs the body; run called from any other
			// thread returns at once.
			return;
		}
		//---------
		// Sleep
		//---------
		try {
			// Waits 200 ms before moving focus.
			Thread.sleep(200);
		} catch (InterruptedException e) {
		}
		//-------------------------------
		// フォーカス設定
		//-------------------------------
		if (SpinnerNumberError != null) {
			SpinnerNumberError.setFocus();
			// Clearing the field makes later setErrorFocus calls do nothing until the next failed
			// check.
			SpinnerNumberError = null;
		}
		//-------------------
		// kick 終了
		//-------------------
		Kick = null;
	}
}
