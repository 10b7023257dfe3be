/*
 * Edits the interlock pairing between LOSSNAY groups and indoor-unit groups for up to four system
 * slots (0 to 3), each holding 50 rows of one LOSSNAY click panel and one indoor click panel
 * inside its own scroll pane. init builds the widgets, and start settles whether editing is
 * allowed and which slot is shown, then asks Master to run load kick 401. setXml fills the rows
 * from per-slot device data, and endKick handles the outcome of kicks 401 (load) and 402 (save).
 * Clicking a row computes which group numbers may be chosen and opens a selection panel;
 * selectDialogOK writes the choice back to the clicked row. Saving first runs checkSettingsData;
 * getInterlockList turns the rows of one slot into InterlockRecord objects.
 */
package g50ist;

import g50.apl.BaseRecord;
import g50.apl.ControlGroup;
import g50.apl.HpSystemNoRecord;
import g50.apl.InterlockRecord;
import g50.apl.McRecord;
import g50.apl.MnetGroupRecord;
import g50.apl.ViewInfoRecord;
import g50.parts.AppletDialogInterface;
import g50.parts.ClickPanelInterface;
import g50.parts.EcSelector;
import g50.parts.FineLabel;
import g50.parts.G50Color;
import g50.parts.G50Util;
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
 * ロスナイとMnetユニットのインターロック接続設定
 */
public class InterlockedSettingsPanel extends Panel implements PushPanelInterface,
															AppletDialogInterface,
															ClickPanelInterface,
															SelectDialogPanelInterface,
															ActionListener {

	/**
	 * Vertical pitch of one row: the scroll content is 70*50+10 = 3510 pixels tall, and
	 * checkSettingsData scrolls by this amount per row.
	 */
	private static final int ONE_RECORD_HEIGHT = 70;		// 1ロスナイユニットあたりの高さ
	private static final String MODEL_UC = "UC";			// UCのモデルコード
	/**
	 * Dialog id 1 is handled in showDialog, where it takes its message from the LOSSNAY resource
	 * bundle, and in CenterButtonPress, where closing it re-enables input.
	 */
	private static final int DI_ENTER_BOTH = 1;				// 確認ダイアログのID

	private EcSelector ecSelector;							// G系統選択

	/**
	 * Index 0 to 3 is the system slot; each slot has its own scroll pane and content panel.
	 */
	private Panel[] panelScroll = new Panel[4];				// ロスナイ・Mnetスクロールパネル
	private ScrollPane[] scrollPane = new ScrollPane[4];	// ロスナイ・Mnetスクロールパネル

	/**
	 * Row arrays have 51 entries, so rows can be indexed 1 to 50 directly; entry 0 is never
	 * created.
	 */
	private ClickUnitPanel[][] clickLCPanel= new ClickUnitPanel[4][];// ロスナイクリックパネル
	private ClickICPanel[][] clickICPanel = new ClickICPanel[4][];	// 内機クリックパネル

	private SelectLCPanel selectLCPanel;					// ロスナイ選択パネル
	private SelectICPanel selectICPanel;					// 内機選択パネル

	private NewPushPanel pushPanelGetRequest;				// 情報読み込みボタン
	private NewPushPanel pushPanelSetRequest;				// 設定保存ボタン

	private NewAppletDialog appletDialog;					// アプレット内ダイアログ

	private boolean[] ExistEc;								// G系統の有無

	/**
	 * Per-slot device data kept from setXml; the inner arrays are indexed by unit address or group
	 * number 1 to 50.
	 */
	private Vector[][] MnetGroupList = new Vector[4][];		// ControlGroup: MnetGroupList
	private int[][] IconList = new int[4][];				// PanelListInfo:内機アイコン
	private String[][] ModelList = new String[4][];			// 機種
	private String[][] SubModelList = new String[4][];		// submodel
	private McRecord[][] McList = new McRecord[4][];		// McRecord
	private Vector[] HpSystemNoList = new Vector[4];		// HpSystemNoRecord
	private String[][] AddressModelA = new String[4][];		// アドレス別モデル

	/**
	 * Row number of the last clicked panel, parsed from the component name; selectDialogOK writes
	 * the selection back to this row.
	 */
	private int IndexNo;									// クリック中のパネル番号
	private String strLossnay = "";							// ロスナイ（詳細）

	private ResourceBundle Resource;						// ResourceBundle
	/**
	 * Set only in start; while false, setOpeEnabled keeps the rows and the save button disabled.
	 */
	private boolean AvailableInterlockedLOSSNAY = false;// インターロック接続ありの場合

	private Settings Master;
	/**
	 * Set after the first successful load, so that a later load failure shows dialog 107 instead
	 * of 108.
	 */
	private boolean InitComFlag = false;					// 初回通信済

	private G50DialogUtil G50DialogUt;

	public InterlockedSettingsPanel(int w, int h, Settings mother_applet){
		super();
		this.setLayout(null);
		this.setBackground(G50Color.Back);		// 背景色
		this.setSize(w, h);

		Master = mother_applet;

	}

	public void init(Locale loc){

		G50DialogUt = new G50DialogUtil(loc);

		pushPanelGetRequest = new NewPushPanel(this, 1, G50DialogUt.msgRefresh(), G50DialogUt.buttonFont(), ImageManager.get("bullet2.gif"));
		// Centres the refresh button in the left half. For a width of 600 and a button width of
		// 100: 600/2 = 300, then 300/2 - 50 = 100. The save button mirrors this offset from the
		// right edge.
		int remainder = this.getSize().width / 2;
		remainder = remainder / 2 - pushPanelGetRequest.getWidth() / 2;
		int y = this.getSize().height - pushPanelGetRequest.getHeight();
		pushPanelGetRequest.setLocation(remainder, y);
		this.add(pushPanelGetRequest);

		pushPanelSetRequest = new NewPushPanel(this, 2, G50DialogUt.msgSaveSettings(), G50DialogUt.buttonFont(), ImageManager.get("bullet2.gif"));
		pushPanelSetRequest.setLocation(this.getSize().width - remainder - pushPanelSetRequest.getWidth(), y);
		this.add(pushPanelSetRequest);

		appletDialog = new NewAppletDialog(G50DialogUt.fontName(), Font.PLAIN, G50DialogUt.fontSize(), this.getSize().width, 100, this);
		// Added at index 0 so that AWT paints the dialog above every other child.
		this.add(appletDialog, 0);


		ResourceBundle rc = ResourceBundle.getBundle("g50ist.resource.Lossnay", loc);
		Resource = rc;

		// Visible area of five rows plus 5 pixels; the content below it holds all 50 rows.
		Rectangle sr = new Rectangle(25, 38, 
							this.getSize().width - 25 * 2, 70 * 5 + 5);
		Dimension sd = new Dimension(sr.width - 25, ONE_RECORD_HEIGHT * 50 + 10);

		for(int i = 0; i <= 3; i++){
			scrollPane[i] = new ScrollPane();
			scrollPane[i].setBounds(sr);
			scrollPane[i].getVAdjustable().setUnitIncrement(25);
			this.add(scrollPane[i]);

			panelScroll[i] = new Panel();
			panelScroll[i].setLayout(null);
			panelScroll[i].setSize(sd);
			scrollPane[i].add(panelScroll[i]);

			clickICPanel[i] = new ClickICPanel[50 + 1];
			clickLCPanel[i] = new ClickUnitPanel[50 + 1];
			// Row k starts at y = (k-1)*70. For k = 3: y = 140, the separator is at 150 and both
			// click panels are at 165.
			for(int k = 1, px = 20, py = 0; k <= 50; k ++, py += ONE_RECORD_HEIGHT){
				py = (k - 1) * ONE_RECORD_HEIGHT;
	
				Panel p = new Panel();
				p.setBounds(px, py + 10, sd.width - px, 2);
				p.setBackground(G50Color.DarkLine);
				panelScroll[i].add(p);

				Image im = ImageManager.get("lc_on01.gif");
				clickLCPanel[i][k] = new ClickUnitPanel(im, 0, 0, 60, 25, 1, 1, 0, 0);
				clickLCPanel[i][k].setBounds(50, py + 25, 150, 25 + 15);
				clickLCPanel[i][k].addInterface(this);
				// The name carries the row number k; clickPanelPress parses it back into IndexNo.
				clickLCPanel[i][k].setName(Integer.toString(k));
				panelScroll[i].add(clickLCPanel[i][k]);

				clickICPanel[i][k] = new ClickICPanel(0, 0, 65, 15, 8, 2, 23, 17);
				clickICPanel[i][k].setBounds(240, py + 25, 250, 25 + 15);
				clickICPanel[i][k].addInterface(this);
				clickICPanel[i][k].setName(Integer.toString(k));
				panelScroll[i].add(clickICPanel[i][k]);
			}

			// Vertical divider at x = 210, between the LOSSNAY column (x 50 to 200) and the indoor
			// column (from x 240).
			Panel p = new Panel();
			p.setBounds(210, 10, 2, sd.height - 10);
			p.setBackground(G50Color.DarkLine);
			panelScroll[i].add(p);
		}

		//系統コンボ
		Image imgEC[][] = new Image[4][3];
		// Only selector entries 1 to 3 receive images; entry 0 stays null.
		String n[][] = EcSelector.getImageFiles();
		for(int i = 1; i <= 3; i++){
			for(int k = 0; k < 3; k++) imgEC[i][k] = ImageManager.get(n[i][k]);
		}

		ecSelector = new EcSelector(imgEC);
		ecSelector.setLocation(sr.x + sr.width - ecSelector.getSize().width, 0);
		ecSelector.addActionListener(this);  
		this.add(ecSelector);

		// ロスナイ・内機
		String fontName = rc.getString("Resource_FontName");
		int fontSize = rc.getInt("Resource_Label_FontSize");
		Font fontLABEL = new Font(fontName, Font.PLAIN, fontSize);
		FontMetrics labelFM = getFontMetrics(fontLABEL);
		String strTitle = rc.getString("Resource_InterlockedLOSSNAY");
		Dimension labelSize = G50Util.getTextSize(labelFM, strTitle);
		Label labelLOSSNAY = new Label(strTitle);
		labelLOSSNAY.setFont(fontLABEL);
		labelLOSSNAY.setSize(labelSize.width, labelSize.height);
		// The label is centred on x = 130, over the LOSSNAY column; the indoor label below is
		// centred on x = 395.
		labelLOSSNAY.setLocation(130 - (labelSize.width / 2), 18);
		this.add(labelLOSSNAY);
		strLossnay = strTitle;

		strTitle = rc.getString("Resource_IndoorUnits");
		labelSize = G50Util.getTextSize(labelFM, strTitle);
		Label labelIC = new Label(strTitle);
		labelIC.setFont(fontLABEL);
		labelIC.setSize(labelSize.width, labelSize.height);
		labelIC.setLocation(395 - (labelSize.width / 2), 18);
		this.add(labelIC);

		PartitionPanel p = new PartitionPanel();
		p.setBounds(2, pushPanelSetRequest.getLocation().y - 3,
							this.getSize().width - 4, 2);
		this.add(p);

		// ロスナイ選択（ロスナイクリックで表示）
		selectLCPanel = new SelectLCPanel(this, rc.getString("Resource_SelectAUnit"),
										rc.getString("Resource_Cancel"),
										rc.getString("Resource_OK"), fontLABEL);
		int sw = selectLCPanel.getWidth();
		int sh = selectLCPanel.getHeight();
		selectLCPanel.setBounds((this.getSize().width - sw) / 2, 100, sw, sh);
		selectLCPanel.setVisible(false);
		// Inserted near the front of the child list so that the selection panels cover the scroll
		// panes when shown.
		this.add(selectLCPanel, 1);

		// 内機選択（内機クリックで表示）
		selectICPanel = new SelectICPanel(this, rc.getString("Resource_SelectUnits"),
										rc.getString("Resource_Cancel"),
										rc.getString("Resource_OK"), fontLABEL);
		sw = selectICPanel.getWidth();
		sh = selectICPanel.getHeight();
		selectICPanel.setBounds((this.getSize().width - sw) / 2, 100, sw, sh);
		selectICPanel.setVisible(false);
		this.add(selectICPanel, 1);

	}

	/**
	 * 設定値読み取り(P&P読み込み)
     * @param ec_exist G系統の有無
	 */

	public void start(String usrMode, Hashtable settingInfo, String subName,
						String langCode, boolean[] ec_exist){

		G50DialogUt.setModel(subName);
	
		// With "NOT_USE" a disabled-message label is added to the parent and this panel is hidden.
		// No load is started, and the widgets from init stay in place.
		if("NOT_USE".equals(langCode)){
			Label nousingLabel = new FineLabel(G50DialogUt.msgDISABLE());
			nousingLabel.setFont(G50DialogUt.fontDISABLE());
			nousingLabel.setBounds(50, 50, this.getSize().width - 50, 30);
			this.getParent().add(nousingLabel);
			this.setVisible(false);
			return;
		}

		// Input stays off until load kick 401 succeeds in endKick.
		setOpeEnabled(false);

		if("Maintenance".equals(usrMode)){
			AvailableInterlockedLOSSNAY = true;
		}else if("ENABLE".equals(settingInfo.get("InterlockedLOSSNAY"))){
			AvailableInterlockedLOSSNAY = true;
		}

		ExistEc = ec_exist;

		// ExistEc[0] true means a single system shown without the selector. Otherwise the loop
		// runs downward so that g_min ends on the lowest existing slot: {false,false,true,true}
		// gives 2. If no slot exists, g_min stays 0.
		if(ExistEc[0] == false){
			int g_min = 0;
			for(int i = 3; i >= 1; i--){
				ecSelector.setSelectable(i, ExistEc[i]);
				if(ExistEc[i]) g_min = i;
			}
			ecSelector.setSelected(g_min);
			ecSelector.setVisible(true);
		}else{
			ecSelector.setVisible(false);
		}

		dspEC();

		// With a visible selector that reports nothing selectable, no load is started and input
		// stays disabled.
		if(ecSelector.isVisible() && !ecSelector.isSelectable()) return;

		// Dialog 106 stays up until endKick(401) hides it on success.
		showDialog(106);
		Master.startKick(401);
	}

	public void stop(){
	}

	private void setOpeEnabled(boolean fg){

		pushPanelGetRequest.setEnabled(fg);
		pushPanelSetRequest.setEnabled(fg);
		ecSelector.setEnabled(fg);

		// Without interlock permission, fg has no effect on the rows or the save button; refresh
		// and the selector still follow fg.
		if(AvailableInterlockedLOSSNAY){
			for(int i = 0; i <= 3; i++){
				panelScroll[i].setEnabled(fg);
			}
		}else{
			for(int i = 0; i <= 3; i++){
				panelScroll[i].setEnabled(false);
			}
			pushPanelSetRequest.setEnabled(false);
		}

	}

	public void endKick(int kickId, boolean result){

		// Repaints and pauses 300 ms on the calling thread before the result is handled.
		repaintAndSleep();

		switch(kickId){
		// A failed load shows 107 if a load has succeeded before, otherwise 108; in both cases
		// input stays disabled until a dialog button is pressed.
		case 401:
			if(result){
				appletDialog.setVisible(false);
				setOpeEnabled(true);
				InitComFlag = true;
			}else if(InitComFlag){
				showDialog(107);				
			}else{
				showDialog(108);				
			}
			break;

		case 402:
			if(result) showDialog(103);
			else showDialog(104);
			break;
		}
	}

	private void repaintAndSleep(){

		this.repaint();

		try{
			Thread.sleep(300);
		}catch(InterruptedException e){}

	}

	public void setXml(Vector[][] mnetGroupList, ViewInfoRecord[][] panelListInfo,
		Vector[] interlockIcInfo, McRecord[][] mcConnectedInfo,
		Vector[] hpSystemNoInfo, String[][] addressModel){
	
		// For each slot, the incoming arrays and vectors are stored by reference, and the icon,
		// model and sub-model tables are rebuilt.
		for(int i = 0; i <= 3; i++){
			Vector[] temp_MnetGroupList = mnetGroupList[i];
			ViewInfoRecord[] temp_PanelListInfo = panelListInfo[i];
			Vector temp_InterlockIcInfo  = interlockIcInfo[i];
			McRecord[] temp_McConnectedInfo = mcConnectedInfo[i];
			Vector temp_hpSystemNoInfo  = hpSystemNoInfo[i];
			String[] temp_AddressModel  = addressModel[i];

			MnetGroupList[i] = temp_MnetGroupList;
			McList[i] = temp_McConnectedInfo;
			HpSystemNoList[i] = temp_hpSystemNoInfo;
			AddressModelA[i] = temp_AddressModel;

			// ControlGroup
			IconList[i] = new int[51];
			ModelList[i] = new String[51];
			SubModelList[i] = new String[51];
			// ControlGroup: MnetGroupList
			if(temp_MnetGroupList != null && temp_PanelListInfo != null){
				// k is the unit address and value 3 of each record is its group number, so icon,
				// model and sub-model are stored by group number. The icon comes from
				// panelListInfo[k] value 1. When several records share a group, the last one read
				// wins.
				for(int k = 1; k <= 50; k ++){	// ユニットNo.
					try{
						Vector v = temp_MnetGroupList[k];
						if(v == null || v.isEmpty()) continue;

						for(int m = 0; m < v.size(); m ++){	// グループ
							try{
								MnetGroupRecord mgr = (MnetGroupRecord)v.elementAt(m);
								int gn = Integer.parseInt(mgr.getValue(3));
								if(gn < 1 || 50 < gn) continue;

								try{
									String s = temp_PanelListInfo[k].getValue(1);		// PanelListInfo:アイコン
									IconList[i][gn] = Integer.parseInt(s);
								}catch(RuntimeException re){}

								ModelList[i][gn] = mgr.getValue(1);				// MnetGroupList:機種
								SubModelList[i][gn] = mgr.getValue(2);			// MnetGroupList:subModel
							}catch(RuntimeException re){}
						}
						
					}catch(RuntimeException re){}
				}
			}

			// Every row is cleared before refilling, so rows from an earlier load do not survive.
			for(int k = 1; k <= 50; k ++){
				clickLCPanel[i][k].setNumber(null);
				clickICPanel[i][k].setNumber(null);
				clickICPanel[i][k].setIconNo(1, null, null);
			}

			// InterlockIcInfo
			if(temp_InterlockIcInfo != null){

				// gLcNo = ロスナイ, gIcNoVec = 内機
				Vector[] gIcNoVec = new Vector[51];

				// InterlockRecord
				Enumeration enumG = temp_InterlockIcInfo.elements();
				while(enumG.hasMoreElements()){
					try{
						InterlockRecord ir = (InterlockRecord)enumG.nextElement();
						int gLcNo = Integer.parseInt(ir.getValue(0));
						int gIcNo = Integer.parseInt(ir.getValue(2));
						// Records with either number outside 1 to 50, or with non-numeric values,
						// are dropped.
						if(gLcNo < 1 || 50 < gLcNo || gIcNo < 1 || 50 < gIcNo) continue;

						if(gIcNoVec[gLcNo] == null) gIcNoVec[gLcNo] = new Vector();
						gIcNoVec[gLcNo].addElement(new Integer(gIcNo));
					}catch(RuntimeException re){}
				}

				// gIcNoVecがnullではなければ
				for(int k = 1, px = 1; k <= 50; k++){
					if(gIcNoVec[k] == null) continue;
					Vector v = new Vector();
					v.addElement(new Integer(k));
					clickLCPanel[i][px].setNumber(v);
					setClickICPanel(i, px, gIcNoVec[k]);
					px ++;
				}

			}

		}

	}

	/**
	 * Returns null when editing is not allowed or ec does not match the configuration: only 0 when
	 * ExistEc[0] is set, otherwise an existing slot from 1 to 3. Rows missing either side are
	 * skipped, and each indoor group yields one record with "FU" in the middle.
	 */
	public Vector getInterlockList(int ec){

		if(AvailableInterlockedLOSSNAY == false) return null;

		if(ExistEc[0]){
			if(ec != 0) return null;
		}else{
			if(ec == 0) return null;
			if(ExistEc[ec] == false) return null;
		}

		Vector v = new Vector();

		for(int k = 1; k <= 50; k ++){
			try{
				// ロスナイユニットまたは内機に入力なし（飛び地なし）は省略
				if(clickLCPanel[ec][k].isEmpty() || clickICPanel[ec][k].isEmpty()) continue;

				Vector vLC = clickLCPanel[ec][k].getNumber();
				Vector vIC = clickICPanel[ec][k].getNumber();

				String strLC = ((Integer)vLC.firstElement()).toString();
				for(int m = 0; m < vIC.size(); m ++){
					try{
						String strIC = ((Integer)vIC.elementAt(m)).toString();
						v.addElement(new InterlockRecord(strLC, "FU", strIC));
					}catch(RuntimeException re){}
				}

			}catch(RuntimeException re){}

		}
		return v;

	}

	/**
	 * The icon comes from the smallest group number in the list: {12,5,9} uses IconList[g][5]. An
	 * empty list uses icon 1.
	 */
	private void setClickICPanel(int g, int cp, Vector icNoList){

		// 機種別のアイコンを表示
		clickICPanel[g][cp].setNumber(icNoList);
		final int UNKNOWN = 1;
		int icNo = UNKNOWN;

		if(icNoList.isEmpty() == false){
			icNo = ((Integer)icNoList.firstElement()).intValue();
			for(int k = 1; k < icNoList.size(); k ++){
				icNo = Math.min(((Integer)icNoList.elementAt(k)).intValue(), icNo);
			}
			icNo = IconList[g][icNo];
		}

		clickICPanel[g][cp].setIconNo(icNo, ModelList[g], SubModelList[g]);

	}

	/**
	 * Scans every existing slot for the first row that has only one side filled. It shows dialog
	 * 1, switches to that slot and scrolls to the row: row 4 gives 3*70 = 210. The row's scroll
	 * offset only grows when the row is read without an exception.
	 */
	private boolean checkSettingsData(){
		
		for(int i = 0; i <= 3; i++){

			if(ExistEc[i] == false) continue;

			int scrY = 0;
			for(int k = 1; k <= 50; k++){

				try{
					boolean lcEmpty = clickLCPanel[i][k].isEmpty();
					boolean icEmpty = clickICPanel[i][k].isEmpty();
					if((lcEmpty && !icEmpty) || (!lcEmpty && icEmpty)){
						setOpeEnabled(false);
						showDialog(DI_ENTER_BOTH);
						ecSelector.setSelected(i);
						dspEC();
						scrollPane[i].setScrollPosition(0, scrY);
						scrollPane[i].doLayout();
						return false;
					}
					scrY += ONE_RECORD_HEIGHT;
				}catch(RuntimeException re){}

			}

		}

		return true;

	}

	/**
	 * Hides every pane and then shows the current one; getEC gives slot 0 while the selector is
	 * hidden.
	 */
	private void dspEC(){
		for(int i = 0; i <= 3; i++) scrollPane[i].setVisible(false);
		int g = getEC();
		scrollPane[g].setVisible(true);
	}

	private int getEC(){
		if(ecSelector.isVisible() == false) return 0;
		return ecSelector.getSelected();
	}

	/**
	 * buttontype is 1 on both paths. Id 1 reads its message from the LOSSNAY bundle and all other
	 * ids read from G50DialogUt; when the message is null, no dialog is shown.
	 */
	private void showDialog(int id_num){

		String id = Integer.toString(id_num);
		String title = Resource.getString("Resource_Dialog_InterlockedLOSSNAY");
		int buttontype = 1;
		String message = null;
		String button1 = null;
		String button2 = null;
		if(id_num == 1){
			buttontype = 1;
			message = Resource.getString("Resource_EnterBoth");
			button1 = G50DialogUt.msgOK();
		}else{
			message = G50DialogUt.getMessage(id_num);
			button1 = G50DialogUt.getButton1(id_num);
			button2 = G50DialogUt.getButton2(id_num);
		}
		if(message != null) appletDialog.show(id, title, buttontype, message, button1, button2);

	}

	/**
	 * Refresh asks for confirmation through 105. Save shows confirmation 101 only after
	 * checkSettingsData passes; if the check fails, it has already shown dialog 1.
	 */
	public void PushPanelPress(Object obj){

		if(obj.equals(pushPanelGetRequest)){
			setOpeEnabled(false);
			showDialog(105);
		}else if(obj.equals(pushPanelSetRequest)){

			if(checkSettingsData() == false) return;

			setOpeEnabled(false);
			showDialog(101);
		}

	}

	/**
	 * The pressed component's name is parsed as a number and matched against dialog ids.
	 * Confirming 105 reloads with kick 401; confirming 101 shows 102 and saves with kick 402.
	 */
	public void LeftButtonPress(Object obj){

		int n = Integer.parseInt(((Component)obj).getName());

		switch(n){
		case 105:
			showDialog(106);
			Master.startKick(401);
			break;
		case 101:
			showDialog(102);
			Master.startKick(402);
			break;
		}
	}

	/**
	 * Closing the result dialogs (103, 104, 107) or dialog 1 turns input back on; dialog 108 has
	 * no case here.
	 */
	public void CenterButtonPress(Object obj){
		int n = Integer.parseInt(((Component)obj).getName());
		switch(n){
		case 104:
		case 103:
		case 107:
		case 1:
			setOpeEnabled(true);
			break;
		}
	}

	/**
	 * Declining the refresh or save confirmation only turns input back on.
	 */
	public void RightButtonPress(Object obj){
		int n = Integer.parseInt(((Component)obj).getName());
		switch(n){
		case 105:
		case 101:
			setOpeEnabled(true);
			break;
		}
	}

	// クリックパネルリスナー
	public void clickPanelPress(Object obj){

		// The row number comes from the component name, and the clicked object is compared with
		// that row in the current slot to tell a LOSSNAY click from an indoor click.
		int g = getEC();
		IndexNo = Integer.parseInt(((Component)obj).getName());

		// Lossnayクリック
		if(obj.equals(clickLCPanel[g][IndexNo])){

			// Availability codes per group number: 2 selectable, 3 not selectable, 1 already
			// chosen by the clicked row.
			int[] available = new int[51];

			// 初期値は全て選択可
			for(int k = 1; k <= 50; k ++) available[k] = 2;

			// A group is made unavailable when it has a record whose model is not UC, ??, LC or
			// FU.
			for(int k = 1; k <= 50; k ++){

				try{

					Vector v = MnetGroupList[g][k];
					if(v == null) continue;
					Enumeration e = v.elements();

					while(e.hasMoreElements()){
						try{
							MnetGroupRecord mgr = (MnetGroupRecord)e.nextElement();
							int gLcNo = Integer.parseInt(mgr.getValue(3));
							String model = mgr.getValue(1);

							if(gLcNo < 1 || 50 < gLcNo) continue;
							if(MODEL_UC.equals(model) || "??".equals(model)) continue;
							if("LC".equals(model) || "FU".equals(model)) continue;

							//UC・ロスナイ以外は無効
							available[gLcNo] = 3;
						}catch(RuntimeException re){}
					}

				}catch(RuntimeException re){}

			}

			//MC接続には選択不可
			McRecord[] temp_McConnectedInfo = McList[g];
			if(temp_McConnectedInfo != null){
				for(int k = 1; k <= 50; k++){
					if(temp_McConnectedInfo[k] != null) available[k] = 3;
				}
			}

			//複合接続には選択不可
			Vector temp_hpSystemNoInfo  = HpSystemNoList[g];
			if(temp_hpSystemNoInfo != null){
				Enumeration e = temp_hpSystemNoInfo.elements();
				while(e.hasMoreElements()){
					try{
						HpSystemNoRecord hsr = (HpSystemNoRecord)e.nextElement();
						int hpNo = Integer.parseInt(hsr.getValue(1));
						available[hpNo] = 3;
					}catch(RuntimeException re){}
				}
			}

			//CE、NOUSEには選択不可
			String[] temp_AddressModel  = AddressModelA[g];
			if(temp_AddressModel != null){
				for(int k = 1; k <= 50; k ++){
					try{
						String model = temp_AddressModel[k];
						if("CE".equals(model) || "NOUSE".equals(model)) available[k] = 3;
					}catch(RuntimeException re){}
				}
			}

			// 他のパネルはすでに選択しているものを選択不可にする
			for(int k = 1; k <= 50; k ++){
				Vector v = clickLCPanel[g][k].getNumber();

				if(v != null){
					if(k == IndexNo){			//選択中
						for(int m = 0; m < v.size(); m ++){
							Integer ii = (Integer)v.elementAt(m);
							if(available[ii.intValue()] == 2) available[ii.intValue()] = 1;
						}
					}else{						//他のパネルで選択中
						for(int m = 0; m < v.size(); m ++){
							int gIcNo = ((Integer)v.elementAt(m)).intValue();
							available[gIcNo] = 3;
						}
					}
				}

				v = clickICPanel[g][k].getNumber();
				if(v != null){
					for(int m = 0; m < v.size(); m ++){
						int gIcNo = ((Integer)v.elementAt(m)).intValue();
						available[gIcNo] = 3;
					}
				}

			}

			setOpeEnabled(false);
			selectLCPanel.show(available);

		// 内機
		}else if(obj.equals(clickICPanel[g][IndexNo])){

			// Indoor selection starts with everything at 3 and unlocks only UC, ??, IC and AIC
			// groups that are not DOAS, read from the list returned by
			// ControlGroup.maskDdcMnetGroupList.
			int[] available = new int[51];

			for(int k = 1; k <= 50; k ++) available[k] = 3;

			Vector[] temp_MnetGroupList = ControlGroup.maskDdcMnetGroupList(MnetGroupList[g]);

			for(int k = 1; k <= 50; k ++){

				try{

					Vector v = temp_MnetGroupList[k];
					if(v == null) continue;
					Enumeration e = v.elements();

					while(e.hasMoreElements()){
						try{
							MnetGroupRecord mgr = (MnetGroupRecord)e.nextElement();
							int gLcNo = Integer.parseInt(mgr.getValue(3));
							String modelName = mgr.getValue(1);
							String subModelName = mgr.getValue(2);

							if(gLcNo < 1 || 50 < gLcNo) continue;
							if("DOAS".equals(subModelName)) continue;

							//UC・内機以外は無効
							if(MODEL_UC.equals(modelName) || "??".equals(modelName)){
								available[gLcNo] = 2;
							}else if("IC".equals(modelName) || "AIC".equals(modelName)){
								available[gLcNo] = 2;
							}
						}catch(RuntimeException re){}
					}

				}catch(RuntimeException re){}

			}

			// Mirrors the LOSSNAY case: every LOSSNAY selection is excluded, and only the clicked
			// row's own indoor choices become 1.
			for(int k = 1; k <= 50; k ++){
				Vector v = clickLCPanel[g][k].getNumber();

				if(v != null){
					for(int m = 0; m < v.size(); m ++){
						int gLcNo = ((Integer)v.elementAt(m)).intValue();
						available[gLcNo] = 3;
					}
				}

				v = clickICPanel[g][k].getNumber();
				if(v != null){
					if(k == IndexNo){		//選択中
						for(int m = 0; m < v.size(); m ++){
							Integer ii = (Integer)v.elementAt(m);
							if(available[ii.intValue()] == 2) available[ii.intValue()] = 1;
						}
					}else{
						for(int m = 0; m < v.size(); m ++){
							int gIcNo = ((Integer)v.elementAt(m)).intValue();
							available[gIcNo] = 3;
						}
					}
				}

			}

			// Appends the row's LOSSNAY group number to the panel title when one is set.
			String infotitle = strLossnay;

			// ロスナイユニットが存在する場合
			if(clickLCPanel[g][IndexNo].isEmpty() == false){
				Vector v = clickLCPanel[g][IndexNo].getNumber();
				String str = ((Integer)v.firstElement()).toString();
				infotitle += "   " + str;
			}

			setOpeEnabled(false);
			selectICPanel.show(infotitle, available);

		}

	}

	public void selectDialogCancel(Object obj){
		if(obj.equals(selectICPanel)){
			selectICPanel.setVisible(false);
			setOpeEnabled(true);
		}else if(obj.equals(selectLCPanel)){
			selectLCPanel.setVisible(false);
			setOpeEnabled(true);
		}
	}

	/**
	 * The result is written to row IndexNo of the slot shown now; the indoor path also recomputes
	 * the row icon through setClickICPanel.
	 */
	public void selectDialogOK(Object obj){

		int g = getEC();

		if(obj.equals(selectICPanel)){

			Vector v = selectICPanel.getUnit();
			setClickICPanel(g, IndexNo, v);

			selectICPanel.setVisible(false);
			setOpeEnabled(true);
		}else if(obj.equals(selectLCPanel)){
			clickLCPanel[g][IndexNo].setNumber(selectLCPanel.getUnit());
			selectLCPanel.setVisible(false);
			setOpeEnabled(true);
		}
	}

	public void selectDialogError(Object obj, int errorNo){}

	public void actionPerformed(ActionEvent ae){

		Object obj = ae.getSource();

		// A selector change only switches the visible slot; no data is reloaded.
		if(obj.equals(ecSelector)) dspEC();

	}

}
