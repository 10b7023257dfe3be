/*
 * Builds and runs a screen for editing the temperature range limits of up to 50 groups. Each group
 * gets one row panel in a scroll pane, with copy and paste buttons, and the screen adds refresh,
 * save and batch buttons. init must run before start, because start uses the locale helpers it
 * creates. start builds the components, locks the controls, shows a waiting dialog and asks Master
 * to run request 801. Master answers through endKick; setXml fills the rows from group data, and
 * getGroupData collects the edited values for request 802. Confirmation dialogs carry a status
 * number, and the button callbacks switch on it to decide the next step.
 */
package g50ist;

import g50.apl.MnetRecord;
import g50.parts.AppletDialogInterface;
import g50.parts.G50Color;
import g50.parts.G50Util;
import g50.parts.NewAppletDialog;
import g50.parts.NewPushPanel;
import g50.parts.PartitionPanel;
import g50.parts.PushPanelInterface;
import g50.parts.SelectDialogPanelInterface;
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
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

/**
 * Implements every callback interface itself, so the buttons, row panels, range dialog and status
 * dialog all report back to this one object.
 */
public class TempRangeSettingsPanel extends Panel implements
		PushPanelInterface, AppletDialogInterface, TempRangePanelInterface, SelectDialogPanelInterface, SelectPanelInterface {
	//----------▽コンポーネント▽----------
	private Panel panelScroll;
	private ScrollPane scrollPane;
	
	/**
	 * Sized 51 and indexed by group number 1 to 50; slot 0 is never filled.
	 */
	private TempRangePanel[] tempRangePanel;
	/**
	 * Each select panel's name is its group number as a string, which SelectPanelPress parses to
	 * find the row.
	 */
	private SelectPanel[] selectPanelCopy, selectPanelPaste;
	
	private NewPushPanel pushPanelBatch;
	/**
	 * Edits either one group or all groups; selectDialogOK treats a null group from it as all
	 * groups.
	 */
	private TempRangeDialog rangeDialog;
	
	private NewPushPanel pushPanelGetRequest, pushPanelSetRequest;
	/**
	 * The button callbacks parse the source component's name as a status number, and match it
	 * against the numbers showDialog passes in.
	 */
	private NewAppletDialog appletDialog;
	//----------△コンポーネント△----------

	private ResourceBundle Resource;
	
	/**
	 * Becomes true when the user level is "Maintenance" or the option SetTempRange is "ENABLE".
	 * Without it, batch, the rows and save stay disabled, and getGroupData returns null.
	 */
	private boolean AvailableSetTempRange = false;
	private Settings Master;
	/**
	 * Set after the first successful 801 response, so a later load failure shows dialog 107
	 * instead of 108.
	 */
	private boolean InitComFlag = false;
	
	private G50DialogUtil G50DialogUt;
	
	public TempRangeSettingsPanel(int x, int y, Settings argMaster) {
		setLayout(null);
		setBackground(G50Color.Back);
		setSize(x, y);
		
		Master = argMaster;
	}
	
	public void init(Locale argLocale) {
		G50DialogUt = new G50DialogUtil(argLocale);
		Resource = ResourceBundle.getBundle("g50ist.resource.TempRange", argLocale);	
	}
	
	/**
	 * The controls stay disabled until endKick receives a successful 801 result.
	 */
	public void start(String argUserLevel, Hashtable argOption,
			String argModel, String argPath) {
		G50DialogUt.setModel(argModel);
		createComponents(argPath);
		setOpeEnabled(false);
		if("Maintenance".equals(argUserLevel)) {
			AvailableSetTempRange = true;
		}else if("ENABLE".equals(argOption.get("SetTempRange"))) {
			AvailableSetTempRange = true;
		}
		showDialog(106);
		Master.startKick(801);
	}
	
	public void stop(){
	}
	
	/**
	 * Rows are stacked 50 pixels apart, and only for groups that have data. For example, if only
	 * groups 3 and 7 have data, row 3 sits at y 0, row 7 at y 50, and the scroll panel is 100
	 * high.
	 */
	public void setXml(Vector[] argGroupList, MnetRecord[] argGroupMnetList, Hashtable[] argGroupData) {
		String[] groupNameTable = TempRangeUtil.changeGroupName(argGroupMnetList, argGroupList);
		boolean[] existRemocon = TempRangeUtil.existRemocon(argGroupList);
		
		int y = 0;
		for(int i=1; i<=50; i++) {
			// A runtime failure for one group, such as a short input array, only skips that row;
			// the row was already hidden just before.
			try {
				tempRangePanel[i].setVisible(false);
				Hashtable data = argGroupData[i];
				if(data == null) continue;
				
				tempRangePanel[i].setGroupName(groupNameTable[i]);
				// Hashtable.clone is a shallow copy, so the panel gets its own table while the
				// values inside are still shared.
				tempRangePanel[i].setData((Hashtable)data.clone(), existRemocon[i]);
				
				String[] minMax = TempRangeDataUtil.changeMinMax(data);
				tempRangePanel[i].setMinMax(minMax);
				
				tempRangePanel[i].setLocation(5, y);
				tempRangePanel[i].setVisible(true);
				y += 50;
			}catch(RuntimeException theE) {}
		}
		
		// Copy and paste marks are cleared, because the rows they pointed at may have changed.
		for(int i=1; i<=50; i++) {
			selectPanelCopy[i].setSelect(false);
			selectPanelPaste[i].setSelect(false);
			selectPanelPaste[i].setEnabled(false);
		}
		
		// The content panel is 25 pixels narrower than the scroll pane, and exactly as tall as the
		// visible rows, so the scroll range matches them.
		int nScrollBarWidth = scrollPane.getSize().width - 25;
		panelScroll.setSize(nScrollBarWidth, y);
		scrollPane.doLayout();
	}
	
	public static boolean[] existGroup(Vector[] argGroupList){
		return TempRangeUtil.existGroup(argGroupList);
	}
	
	/**
	 * Returns null when editing is not allowed. Otherwise only the slots of visible rows are
	 * filled, each rebuilt by TempRangeDataUtil from the row's unit, data, remote flag and min/max
	 * values.
	 */
	public Hashtable[] getGroupData(){
		if(!AvailableSetTempRange) return null;
		
		Hashtable[] ret = new Hashtable[51];
		for(int i=1; i<=50; i++) {
			try {
				if(tempRangePanel[i].isVisible()){
					String modelCode = tempRangePanel[i].getTempUnit();
					Hashtable data = tempRangePanel[i].getData();
					boolean remocon = tempRangePanel[i].getRemocon();
					String[] minMax = tempRangePanel[i].getMinMax();
					ret[i] = TempRangeDataUtil.changeMinMax(modelCode, data, remocon, minMax);
				}
			}catch(RuntimeException e) {}
		}
		return ret;
	}
	
	/**
	 * Code 801 is the load request started in start and on refresh, and 802 is the save request.
	 * On success, a load hides the status dialog and unlocks the controls; a save only shows a
	 * result dialog.
	 */
	public void endKick(int nError, boolean nResult) {
		repaintAndSleep();
		switch(nError){
		case 801:
			if (nResult) {
				appletDialog.setVisible(false);
				setOpeEnabled(true);
				InitComFlag = true;
			}else{
				if(InitComFlag) {
					showDialog(107);
				}else{
					showDialog(108);
				}
			}
			break;
		case 802:
			if (nResult) {
				showDialog(103);
			}else{
				showDialog(104);
			}
			break;
		}
	}
	
	/**
	 * Blocks the calling thread for 300 ms after the repaint request; an interruption just ends
	 * the wait early.
	 */
	private void repaintAndSleep(){
		repaint();
		try {
			Thread.sleep(300);
		} catch (InterruptedException e) {}
	}
	
	/**
	 * The parameter receives the path string that start was given, and it is handed on to every
	 * row and to the range dialog.
	 */
	private void createComponents(String argModel){
		//ボタンの設定
		pushPanelGetRequest = new NewPushPanel(this, 1, G50DialogUt.msgRefresh(), 
				G50DialogUt.buttonFont(), ImageManager.get("bullet2.gif"));
		// The refresh button is centered at a quarter of the width, and the save button mirrors
		// it. With a width of 800 and buttons 100 wide, x is 150 and editx is 550, so save is
		// centered at 600.
		int x = getSize().width / 4 - pushPanelGetRequest.getWidth() / 2;
		int y = getSize().height - pushPanelGetRequest.getHeight();
		pushPanelGetRequest.setLocation(x, y);
		add(pushPanelGetRequest);
		
		pushPanelSetRequest = new NewPushPanel(this, 2, G50DialogUt.msgSaveSettings(),
				G50DialogUt.buttonFont(), ImageManager.get("bullet2.gif"));
		int editx = getSize().width - x - pushPanelSetRequest.getWidth();
		pushPanelSetRequest.setLocation(editx, y);
		add(pushPanelSetRequest);
		
		//アプレットダイアログの設定
		appletDialog = new NewAppletDialog(G50DialogUt.fontName(),
				0, G50DialogUt.fontSize(), getSize().width, 100, this);
		// In AWT, index 0 is painted on top, so the status dialog covers every other component.
		add(appletDialog, 0);
		
		String strFont = Resource.getString("Resource_FontName");
		int n14 = Resource.getInt("Resource_FontSize");
		int n12 = Resource.getInt("Resource_Label_FontSize");
		
		Font fnt14 = new Font(strFont, Font.PLAIN, n14);
		Font fnt12 = new Font(strFont, Font.PLAIN, n12);
			
		FontMetrics fmet12 = getFontMetrics(fnt12);
		FontMetrics fmet14 = getFontMetrics(fnt14);
		int margin = 20;
		
		Image icon = ImageManager.get("bullet3.gif");
		Image icon_g = ImageManager.get("bullet3_g.gif");
		String strCopy = Resource.getString("Resource_Copy");
		String strPaste = Resource.getString("Resource_Paste");
		Dimension dm14Copy = G50Util.getTextSize(fmet14, strCopy);
		Dimension dm14Paste = G50Util.getTextSize(fmet14, strPaste);
		// Each button is its text width plus a 20 pixel margin.
		int nWidthCopy = dm14Copy.width + margin;
		int nWidthPaste = dm14Paste.width + margin;
		
		scrollPane = new ScrollPane();
		scrollPane.setBounds(15, 53, getSize().width-30, 340);
		// One scroll step is half of the 50 pixel row pitch used in setXml.
		scrollPane.getVAdjustable().setUnitIncrement(25);
		add(scrollPane);
		
		panelScroll = new Panel();
		panelScroll.setLayout(null);
		scrollPane.add(panelScroll);
		
		tempRangePanel = new TempRangePanel[51];
		selectPanelCopy = new SelectPanel[51];
		selectPanelPaste = new SelectPanel[51];
		
		// Coordinates inside each row: copy sits at x 710, and paste sits 10 pixels to the right
		// of copy.
		int nStartX = 710;
		int nTempRangeY = 14;
		for(int i=1; i<=50; i++) {
			tempRangePanel[i] = new TempRangePanel(strFont, n12, argModel, i);
			tempRangePanel[i].setVisible(false);
			tempRangePanel[i].addInterface(this);
			
			//グループ1行のcopyボタンの設定
			selectPanelCopy[i] = new SelectPanel(false, strCopy, strFont, n14, icon, icon_g);
			selectPanelCopy[i].setBounds(nStartX, nTempRangeY, nWidthCopy, 25);
			selectPanelCopy[i].addInterface(this);
			selectPanelCopy[i].setName(Integer.toString(i));
			selectPanelCopy[i].setHandFlag(true);
			tempRangePanel[i].add(selectPanelCopy[i]);
			
			//グループ1行のpasteボタンの設定
			selectPanelPaste[i] = new SelectPanel(false, strPaste, strFont, n14, icon, icon_g);
			selectPanelPaste[i].setBounds(nStartX + nWidthCopy + 10, nTempRangeY, nWidthPaste, 25);
			selectPanelPaste[i].addInterface(this);
			selectPanelPaste[i].setName(Integer.toString(i));
			// Paste stays disabled until some row's copy is selected.
			selectPanelPaste[i].setEnabled(false);
			tempRangePanel[i].add(selectPanelPaste[i]);
			
			panelScroll.add(tempRangePanel[i]);
		}

		int nLabelX = 160;
		int nLabelY = 33;
		//グループ名ラベルの設定
		String strGroupName = Resource.getString("Resource_GroupName");
		Dimension dm12GroupName = G50Util.getTextSize(fmet12, strGroupName);
		Label labelGroupName = new Label(strGroupName);
		labelGroupName.setFont(fnt12);
		labelGroupName.setSize(dm12GroupName.width, dm12GroupName.height);
		// The four header labels are centered on x 160, 380, 515 and 650, so they line up over the
		// row columns.
		labelGroupName.setLocation(nLabelX - dm12GroupName.width/2, nLabelY);
		add(labelGroupName);
		
		//"冷房モード"ラベルの設定
		String strCoolLabel = Resource.getString("Resource_CoolingMode");
		Dimension dm12CoolLabel = G50Util.getTextSize(fmet12, strCoolLabel);
		Label labelCoolRangeFinal = new Label(strCoolLabel);
		labelCoolRangeFinal.setFont(fnt12);
		labelCoolRangeFinal.setSize(dm12CoolLabel.width, dm12CoolLabel.height);
		labelCoolRangeFinal.setLocation(nLabelX + 220 - dm12CoolLabel.width/2, nLabelY);
		add(labelCoolRangeFinal);
		
		//"暖房モード"ラベルの設定
		String strWarmLabel = Resource.getString("Resource_HeatingMode");
		Dimension dm12WarmLabel = G50Util.getTextSize(fmet12, strWarmLabel);
		Label labelWarmRangeFinal = new Label(strWarmLabel);
		labelWarmRangeFinal.setFont(fnt12);
		labelWarmRangeFinal.setSize(dm12WarmLabel.width, dm12WarmLabel.height);
		labelWarmRangeFinal.setLocation(nLabelX + 355 - dm12WarmLabel.width/2, nLabelY);
		add(labelWarmRangeFinal);
		
		//"自動モード"ラベルの設定
		String strAutoLabel = Resource.getString("Resource_AutoMode");
		Dimension dm12AutoLabel = G50Util.getTextSize(fmet12, strAutoLabel);
		Label labelAutoRangeFinal = new Label(strAutoLabel);
		labelAutoRangeFinal.setFont(fnt12);
		labelAutoRangeFinal.setSize(dm12AutoLabel.width, dm12AutoLabel.height);
		labelAutoRangeFinal.setLocation(nLabelX + 490 - dm12AutoLabel.width/2, nLabelY);
		add(labelAutoRangeFinal);
		
		//"一括操作"ボタンの設定
		String strBatch = Resource.getString("Resource_BatchOperations");
		pushPanelBatch = new NewPushPanel(this, 1, strBatch, fnt14,
				ImageManager.get("bullet2.gif"));
		int nPushWidth = pushPanelBatch.getWidth();
		int nPushHeight = pushPanelBatch.getHeight();
		pushPanelBatch.setBounds(735, 1, nPushWidth, nPushHeight);
		add(pushPanelBatch);
		
		//ボタンより上に表示するパーティション
		PartitionPanel panelpartition = new PartitionPanel();
		panelpartition.setBounds(2, pushPanelSetRequest.getLocation().y - 3, getSize().width - 4, 2);
		add(panelpartition);
		
		//温度設定範囲設定ダイアログの設定
		String strDialogTitle = Resource.getString("Resource_SetTempRangeLimit");
		String strLabelGroupName = Resource.getString("Resource_GroupName+");
		String strLabelCool = Resource.getString("Resource_CoolingMode");
		String strLabelWarm = Resource.getString("Resource_HeatingMode");
		String strLabelAuto = Resource.getString("Resource_AutoMode");
		String strLabelCancel = Resource.getString("Resource_Cancel");
		String strLabelOK = Resource.getString("Resource_OK");
		String strFontName = Resource.getString("Resource_FontName_Degree");
		String strAllGroups = Resource.getString("Resource_AllGroups");
		rangeDialog = new TempRangeDialog(
				this, strDialogTitle, strLabelGroupName, strLabelCool, strLabelWarm, strLabelAuto, 
				strLabelCancel, strLabelOK, fnt14, strFontName, strAllGroups, argModel);
		int nWidth = rangeDialog.getWidth();
		int nHeight = rangeDialog.getHeight();
		// Centered horizontally at y 100. Index 1 keeps it below the status dialog, which sits at
		// index 0.
		rangeDialog.setBounds((getSize().width-nWidth)/2, 100, nWidth, nHeight);
		rangeDialog.setVisible(false);
		add(rangeDialog, 1);
	}
	
	/**
	 * Refresh always follows the flag. Batch, the rows and save follow the flag only when editing
	 * is allowed, and are forced off otherwise. Save is set twice, and the second call decides.
	 */
	private void setOpeEnabled(boolean bFlag) {
		try{
			pushPanelGetRequest.setEnabled(bFlag);
			pushPanelSetRequest.setEnabled(bFlag);
			if(AvailableSetTempRange) {
				pushPanelBatch.setEnabled(bFlag);
				panelScroll.setEnabled(bFlag);
				pushPanelSetRequest.setEnabled(bFlag);
			}else{
				pushPanelBatch.setEnabled(false);
				panelScroll.setEnabled(false);
				pushPanelSetRequest.setEnabled(false);
			}
		}catch(RuntimeException theE) {}
	}
	
	private void paste(int argCopyGroup, int argPasteGroup) {
		String[] minmax = tempRangePanel[argCopyGroup].getMinMax();
		tempRangePanel[argPasteGroup].setMinMax(minmax);
	}
	
	/**
	 * Returns the first visible row whose copy button is selected, or null if none is.
	 */
	private Integer getCopyGroup() {
		for(int i=1; i<=50; i++) {
			if(tempRangePanel[i].isVisible() == false) continue;
			
			if(selectPanelCopy[i].getSelect()) {
				return new Integer(i);
			}
		}
		return null;
	}
	
	private void showDialog(int nStatus){
		String strNo = Integer.toString(nStatus);
		String strTitle = Resource.getString("Resource_SetTempRangeLimit");
		int nWord = 1;
		String strMessage = G50DialogUt.getMessage(nStatus);
		String strButton1 = G50DialogUt.getButton1(nStatus);
		String strButton2 = G50DialogUt.getButton2(nStatus);
		// Nothing is shown if G50DialogUtil has no message for the status number.
		if (strMessage != null){
			appletDialog.show(strNo, strTitle, nWord, strMessage, strButton1, strButton2);
		}
	}
	
	//インターフェース PushPanelInterface
	public void PushPanelPress(Object argSource) {
		// Refresh and save do not send anything here. They lock the controls and ask for
		// confirmation (105 or 101), and LeftButtonPress sends the request.
		if(argSource.equals(pushPanelGetRequest)) {
			setOpeEnabled(false);
			showDialog(105);
		}else if(argSource.equals(pushPanelSetRequest)) {
			setOpeEnabled(false);
			showDialog(101);
		}else if(argSource.equals(pushPanelBatch)){
			// Hidden rows leave their slots null and false, so the dialog only gets data for
			// groups on screen.
			Hashtable[] dataTable = new Hashtable[51];
			boolean[] existRemocon = new boolean[51];
			for(int i=1; i<=50; i++) {
				if(tempRangePanel[i].isVisible()){
					dataTable[i] = tempRangePanel[i].getData();
					existRemocon[i] = tempRangePanel[i].getRemocon();
				}
			}
			rangeDialog.setData(dataTable, existRemocon);
			setOpeEnabled(false);
			rangeDialog.setVisible(true);
		}
	}
	
	//インターフェース AppletDialogInterface
	public void LeftButtonPress(Object argSource) {
		// The left button confirms: 101 shows 102 and starts save 802, and 105 shows 106 and
		// starts load 801.
		int nStatus = Integer.parseInt(((Component)argSource).getName());
		switch(nStatus){
		case 101:
			showDialog(102);
			Master.startKick(802);
			break;
		case 105:
			showDialog(106);
			Master.startKick(801);
			break;
		}
	}
	
	//インターフェース AppletDialogInterface
	public void CenterButtonPress(Object argSource) {
		// These result dialogs only unlock the controls. 108 is not listed, so after the first
		// load fails the controls stay locked.
		int nStatus = Integer.parseInt(((Component)argSource).getName());
		switch(nStatus){
		case 107:
		case 103:
		case 104:
			setOpeEnabled(true);
			break;
		}
	}
	
	//インターフェース AppletDialogInterface
	public void RightButtonPress(Object argSource) {
		// The right button cancels a pending save or refresh confirmation, and unlocks the
		// controls.
		int nStatus = Integer.parseInt(((Component)argSource).getName());
		switch(nStatus){
		case 101:
		case 105:
			setOpeEnabled(true);
			break;
		}
	}

	//インターフェース TempRangePanelInterface
	public void tempRangePanelPress(TempRangePanel argPanel) {
		try{
			// The panel's own group number indexes the arrays; any runtime failure just leaves the
			// dialog closed.
			int nGroup = argPanel.getGroup();
			String groupName = tempRangePanel[nGroup].getGroupName();
			Hashtable data = tempRangePanel[nGroup].getData();
			boolean existRemocon = tempRangePanel[nGroup].getRemocon();
			String[] minMax = tempRangePanel[nGroup].getMinMax();
			rangeDialog.setData(nGroup, groupName, data, existRemocon, minMax);
			setOpeEnabled(false);
			rangeDialog.setVisible(true);
		}catch(RuntimeException theE) {}
	}

	//インターフェース SelectDialogPanelInterface
	public void selectDialogCancel(Object argSource) {
		if(argSource.equals(rangeDialog)) {
			rangeDialog.setVisible(false);
			setOpeEnabled(true);
		}
	}

	//インターフェース SelectDialogPanelInterface
	public void selectDialogOK(Object argSource) {
		if(argSource.equals(rangeDialog)){
			String[] minMax = rangeDialog.getMinMax();
			Integer objGroup = rangeDialog.getGroup();
			// Applying to all groups overwrites every visible row, so every copy and paste mark is
			// cleared.
			if(objGroup == null) {
				for(int i=1; i<=50; i++) {
					if(tempRangePanel[i].isVisible()){
						tempRangePanel[i].setMinMax(minMax);
					}
				}
				for(int i=1; i<=50; i++) {
					selectPanelCopy[i].setSelect(false);
					selectPanelPaste[i].setSelect(false);
					selectPanelPaste[i].setEnabled(false);
				}
			}else{
				int nGroup = objGroup.intValue();
				tempRangePanel[nGroup].setMinMax(minMax);
				
				//ペーストボタンの設定変更
				Integer ret = getCopyGroup();
				// If the edited row is the copy source, earlier pastes no longer match it, so all
				// paste marks are cleared. Otherwise only the edited row's own paste mark is
				// cleared.
				if((ret != null) && (ret.intValue() == nGroup )) {
					for(int i=1; i<=50; i++) {
						selectPanelPaste[i].setSelect(false);
					}
				//ペースト可能ボタンの表示を更新
				}else if(selectPanelPaste[nGroup].getSelect()) {
					selectPanelPaste[nGroup].setSelect(false);
				}
			}
			rangeDialog.setVisible(false);
			setOpeEnabled(true);
		}
	}

	//インターフェース SelectDialogPanelInterface
	public void selectDialogError(Object source, int error){
	}
	
	//インターフェース SelectPanelInterface
	public void SelectPanelPress(Object argSource) {
		try{
			// Both copy and paste panels are named with their group number.
			int nGroup = Integer.parseInt(((Component)argSource).getName());
			
			//コピーボタンが押された時
			if(argSource.equals(selectPanelCopy[nGroup])){
				// Any copy press clears and disables every paste first.
				for(int i=1; i<=50; i++) {
					selectPanelPaste[i].setSelect(false);
					selectPanelPaste[i].setEnabled(false);
				}
				
				//押されたボタンが選択状態の場合
				if(selectPanelCopy[nGroup].getSelect()) {
					selectPanelCopy[nGroup].setSelect(false);
				//選択状態でない場合
				}else{
					// Selecting copy on row 3, for example, deselects the other copies and enables
					// paste on every row except 3.
					for(int i=1; i<=50; i++) {
						if(i == nGroup){
							selectPanelCopy[i].setSelect(true);
						}else{
							selectPanelCopy[i].setSelect(false);
							selectPanelPaste[i].setEnabled(true);
						}
					}
				}
			//ペーストボタンが押された時
			}else if(argSource.equals(selectPanelPaste[nGroup])){
				//コピーボタンを選択状態にしているグループを捜し、
				//自分自身による貼り付けは行わない
				Integer ret = getCopyGroup();
				if((ret != null) && (ret.intValue() != nGroup)) {
					//押された貼り付けボタンが選択状態でない場合
					if(selectPanelPaste[nGroup].getSelect() == false) {
						paste(ret.intValue(), nGroup);
						selectPanelPaste[nGroup].setSelect(true);
					}
				}
			}
		}catch(RuntimeException theE) {}
	}
}
