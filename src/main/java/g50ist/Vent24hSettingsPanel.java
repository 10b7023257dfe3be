/*
 * Shows and edits a 24-hour ventilation ON/OFF mode for each group (rows 1 to 50) under up to four
 * controller sets, indexed 0 to 3, with one scroll pane of row panels per set. The panel is used
 * in order: constructor, then init(loc), then start(...). start builds the components, disables
 * operation, shows a waiting dialog and asks Master for kick 2801. endKick re-enables the controls
 * or shows an error, and setXml fills the rows and keeps a snapshot of the loaded modes. Saving
 * compares the rows with that snapshot to choose a confirmation dialog, runs kick 2802, and on
 * success replaces the snapshot with the current rows.
 */
package g50ist;

import g50.apl.MnetGroupRecord;
import g50.apl.MnetRecord;
import g50.apl.SystemData;
import g50.parts.AppletDialogInterface;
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
import java.awt.ScrollPane;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

public class Vent24hSettingsPanel extends Panel implements PushPanelInterface, AppletDialogInterface,SelectDialogPanelInterface,ActionListener{
	/**
	 * This dialog number takes its message from this panel's resource bundle; every other number
	 * gets its text and buttons from G50DialogUt.
	 */
	private final static int DI_SAVE_REALLY = 1;
	private EcSelector ecSelector;
	private Panel panelScroll[]=new Panel[4];
	private ScrollPane scrollPane[]=new ScrollPane[4];
	/**
	 * Indexed by set 0 to 3; each inner array has 51 slots so that rows 1 to 50 match group
	 * numbers, and slot 0 stays unused.
	 */
	private Vent24hRecordPanel recordPanel[][]=new Vent24hRecordPanel[4][];
	private NewPushPanel pushPanelBatch;
	private Vent24hDialog vent24hDialog;
	private NewPushPanel pushPanelGetRequest;
	private NewPushPanel pushPanelSetRequest;
	private NewAppletDialog appletDialog;
	private boolean ExistEc[];
	/**
	 * Modes as last loaded or saved, per set and row; checkSaveDialog reads it to detect a change
	 * from ON to OFF.
	 */
	private String Vent24hModeA[][];
	private ResourceBundle Resource;
	/**
	 * True for the "Maintenance" name or an "ENABLE" stamp; while false, the save button, batch
	 * button and scroll panels stay disabled.
	 */
	private boolean AvailableVent24h;
	private Settings Master;
	/**
	 * Set after the first successful load, so a later failed load shows dialog 107 instead of 108.
	 */
	private boolean InitComFlag;
	private G50DialogUtil G50DialogUt;

	public Vent24hSettingsPanel(int sx, int sy, Settings msObj) {
		setLayout(null);
		setBackground(G50Color.Back);
		setSize(sx, sy);
		Master = msObj;
	}
	/**
	 * Must run before start, because start and createComponents use G50DialogUt and Resource.
	 */
	public void init(Locale loc) {
		G50DialogUt = new G50DialogUtil(loc);
		Resource = ResourceBundle.getBundle("g50ist.resource.Vent24h", loc);
	}
	public void start(String name, Hashtable stampTable, String model, boolean[] ExistEc) {
		this.ExistEc = ExistEc;
		G50DialogUt.setModel(model);
		// For these models a label is added to the parent and the method returns before
		// createComponents, so the component fields stay null.
		if(SystemData.isEC(model) || SystemData.isBM(model)) {
			Component dialog = new FineLabel(G50DialogUt.msgDISABLE());
			dialog.setFont(G50DialogUt.fontDISABLE());
			dialog.setBounds(50, 50, getSize().width - 50, 30);
			getParent().add(dialog);
			setVisible(false);
			return;
		}
		createComponents();
		setOpeEnabled(false);
		if(ExistEc[0] == false) {
			int firstEC = 0;
			// The loop counts down, so firstEC ends as the lowest existing set; with ExistEc
			// {false,false,true,true}, sets 2 and 3 are selectable and 2 is selected.
			for(int i = 3;i >= 1;i--) {
				ecSelector.setSelectable(i, ExistEc[i]);
				if(ExistEc[i]) firstEC = i;
			}
			ecSelector.setSelected(firstEC);
			ecSelector.setVisible(true);
		}
		else{
			ecSelector.setVisible(false);
		}
		if("Maintenance".equals(name)) {
			AvailableVent24h = true;
		}
		else if("ENABLE".equals(stampTable.get("Vent24h"))) {
			AvailableVent24h = true;
		}
		else{
			AvailableVent24h = false;
		}
		// The first load starts only when the selector is hidden or reports itself selectable;
		// otherwise the controls stay disabled.
		if((ecSelector.isVisible() == false) || (ecSelector.isSelectable())) {
			showDialog(106);
			Master.startKick(2801);
		}
	}
	public void stop() {
	}
	private void createComponents() {
		pushPanelGetRequest = new NewPushPanel(this, 1, G50DialogUt.msgRefresh(), G50DialogUt.buttonFont(), ImageManager.get("bullet2.gif"));
		// Refresh is centred at a quarter of the width and Save sits the same distance from the
		// right edge; with width 600 and 100-wide buttons, refresh is at x=100 and save at x=400.
		int x = getSize().width / 4 - pushPanelGetRequest.getWidth() / 2;
		int y = getSize().height - pushPanelGetRequest.getHeight();
		pushPanelGetRequest.setLocation(x, y);
		add(pushPanelGetRequest);
		pushPanelSetRequest = new NewPushPanel(this, 2, G50DialogUt.msgSaveSettings(), G50DialogUt.buttonFont(), ImageManager.get("bullet2.gif"));
		pushPanelSetRequest.setLocation(getSize().width - x - pushPanelSetRequest.getWidth(), y);
		add(pushPanelSetRequest);
		appletDialog = new NewAppletDialog(G50DialogUt.fontName(), Font.PLAIN, G50DialogUt.fontSize(), getSize().width, 100, this);
		// Index 0 puts the message dialog above all other children; vent24hDialog is inserted at
		// 1, just beneath it.
		add(appletDialog, 0);

		ResourceBundle rs = this.Resource;
		String fontName = rs.getString("Resource_FontName");
		int medFontSize = rs.getInt("Resource_FontSize_Medium");
		int smallFontSize = rs.getInt("Resource_FontSize_Small");
		Font medFont = new Font(fontName, Font.PLAIN, medFontSize);
		Font smallFont = new Font(fontName, Font.PLAIN, smallFontSize);
		FontMetrics fmSF = getFontMetrics(smallFont);

		for(int ec = 0;ec <= 3;ec++) {
			scrollPane[ec] = new ScrollPane();
			scrollPane[ec].setBounds(15, 53, getSize().width - 30, 340);
			scrollPane[ec].getVAdjustable().setUnitIncrement(25);
			add(scrollPane[ec]);
			panelScroll[ec] = new Panel();
			panelScroll[ec].setLayout(null);
			scrollPane[ec].add(panelScroll[ec]);
			recordPanel[ec] = new Vent24hRecordPanel[51];
			for(int rw = 1;rw <= 50;rw++) {
				recordPanel[ec][rw] = new Vent24hRecordPanel(rs);
				recordPanel[ec][rw].setVisible(false);
				panelScroll[ec].add(recordPanel[ec][rw]);
			}
		}

		Image imageM[][] = ImageManager.get(EcSelector.getImageFiles());
		ecSelector = new EcSelector(imageM);
		ecSelector.setLocation(getSize().width - 15 - ecSelector.getSize().width, 25);
		ecSelector.addActionListener(this);
		add(ecSelector);

		int i_y = 33;
		int cmLable_x = 80;
		String cmText = rs.getString("Resource_GroupName");
		Dimension d = G50Util.getTextSize(fmSF, cmText);
		Component cmLable = new Label(cmText);
		cmLable.setFont(smallFont);
		cmLable.setBounds(cmLable_x, i_y, d.width, d.height);
		add(cmLable);

		int intLabel_x = 350;
		String intText = rs.getString("Resource_Enable_Disable");
		d = G50Util.getTextSize(fmSF, intText);
		Component intLable = new Label(intText);
		intLable.setFont(smallFont);
		intLable.setBounds(intLabel_x, i_y, d.width, d.height);
		add(intLable);

		Component pnl = new PartitionPanel();
		pnl.setBounds(2, pushPanelSetRequest.getLocation().y - 3, getSize().width - 4, 2);
		add(pnl);

		String s_name = rs.getString("Resource_BatchOperations");
		pushPanelBatch = new NewPushPanel(this, 1, s_name, medFont, ImageManager.get("bullet2.gif"));
		int sx = pushPanelBatch.getWidth();
		int sy = pushPanelBatch.getHeight();
		pushPanelBatch.setBounds(450, 1, sx, sy);
		add(pushPanelBatch);

		vent24hDialog = new Vent24hDialog(this, medFont, rs);
		sx = vent24hDialog.getWidth();
		sy = vent24hDialog.getHeight();
		vent24hDialog.setBounds((getSize().width - sx) / 2, 100, sx, sy);
		vent24hDialog.setVisible(false);
		add(vent24hDialog, 1);
	}
	/**
	 * Refresh and the selector follow flag, while the editing controls are only enabled when
	 * AvailableVent24h is true.
	 */
	private void setOpeEnabled(boolean flag) {
		try {
			pushPanelGetRequest.setEnabled(flag);
			ecSelector.setEnabled(flag);
			if(AvailableVent24h) {
				pushPanelBatch.setEnabled(flag);
				for(int ec = 0;ec <= 3;ec++) {
					panelScroll[ec].setEnabled(flag);
				}
				pushPanelSetRequest.setEnabled(flag);
			}
			else{
				pushPanelBatch.setEnabled(false);
				for(int ec = 0;ec <= 3;ec++) {
					panelScroll[ec].setEnabled(false);
				}
				pushPanelSetRequest.setEnabled(false);
			}
		}
		catch(RuntimeException e) {
		}
	}
	/**
	 * For each set, every row is hidden first. Rows are then shown only for groups that exist,
	 * whose Model is not "NONE" and whose Vent24hSW is "ENABLE". Names and modes are still set for
	 * every existing group, hidden or not.
	 */
	public void setXml(Vector xml[][], MnetRecord rec[][], Hashtable stamp[][]) {
		String[][] Vent24hMode=new String[4][];
		for(int ec = 0;ec <= 3;ec++) {
			for(int rw = 1;rw <= 50;rw++) {
				recordPanel[ec][rw].setVisible(false);
			}
			// A null result means the set has no table, so it keeps no visible rows and its
			// snapshot stays null.
			boolean[] ExistGroup = existGroup(xml[ec]);
			if(ExistGroup != null) {
				int y = 0;
				String str = null;
				for(int rw = 1;rw <= 50;rw++) {
					if(ExistGroup[rw] == false) continue;
					try {
						str = (String)stamp[ec][rw].get("Model");
						if("NONE".equals(str)) continue;
						str = (String)stamp[ec][rw].get("Vent24hSW");
						if("ENABLE".equals(str) == false) continue;
						recordPanel[ec][rw].setGroup(new Integer(rw));
						recordPanel[ec][rw].setLocation(5, y);
						recordPanel[ec][rw].setVisible(true);
						// Rows are stacked in group order; with groups 2 and 5 shown and rows 30
						// high, group 5 sits at y=30 and the panel is 60 high.
						y += recordPanel[ec][rw].getSize().height;
					}
					catch(RuntimeException e) {
					}
				}
				// The scroll panel is sized to exactly the stacked rows, so the pane scrolls only
				// over them.
				int psx = scrollPane[ec].getSize().width - 25;
				panelScroll[ec].setSize(psx, y);
				scrollPane[ec].doLayout();
				for(int rw = 1;rw <= 50;rw++) {
					if(ExistGroup[rw] == false) continue;
					str = null;
					try {
						str = rec[ec][rw].getValue(1);
					}
					catch(RuntimeException e) {
					}
					if(str == null) str = "";
					recordPanel[ec][rw].setGroupName(str);
				}
				for(int rw = 1;rw <= 50;rw++) {
					if(ExistGroup[rw] == false) continue;
					str = null;
					try {
						str = (String)stamp[ec][rw].get("Vent24hMode");
					}
					catch(RuntimeException e) {
					}
					recordPanel[ec][rw].setData(str);
					// Allocated lazily, so only sets with at least one existing group get a
					// snapshot array.
					if(Vent24hMode[ec] == null) Vent24hMode[ec] = new String[51];
					Vent24hMode[ec][rw] = str;
				}
			}
		}
		Vent24hModeA = Vent24hMode;
		dspEC();
	}
	/**
	 * A row counts as existing when any MnetGroupRecord in its vector has a field 3 that parses to
	 * a number from 1 to 50. An unparsable value becomes -1 and is skipped. The result has at
	 * least 51 entries.
	 */
	public static boolean[] existGroup(Vector vTable[]) {
		if(vTable == null) return(null);
		boolean ret[] = new boolean[Math.max(vTable.length, 51)];
		for(int rw = 1;rw <= 50;rw++) {
			try {
				Vector vData = vTable[rw];
				if(vData == null) continue;
				Enumeration en = vData.elements();
				while(en.hasMoreElements()) {
					int i = -1;
					try {
						MnetGroupRecord data = ((MnetGroupRecord)(en.nextElement()));
						i = Integer.parseInt(data.getValue(3));
					}
					catch(RuntimeException e) {
					}
					if(i < 1) continue;
					if(i > 50) continue;
					ret[rw] = true;
					break;
				}
			}
			catch(RuntimeException e) {
			}
		}
		return(ret);
	}

	/**
	 * Kick 2801 is a load and 2802 is a save; the repaint and pause come before any dialog change.
	 */
	public void endKick(int kickID, boolean ret) {
		repaintAndSleep();
		switch(kickID) {
			case 2801:
				if(ret) {
					appletDialog.setVisible(false);
					setOpeEnabled(true);
					InitComFlag = true;
				}
				else{
					if(InitComFlag) {
						showDialog(107);
					}
					else{
						showDialog(108);
					}
				}
				break;
			case 2802:
				if(ret) {
					for(int ec = 0;ec <= 3;ec++) {
						// On a successful save the snapshot becomes the current rows, so the next
						// save compares against what was saved; sets that are not in use get null.
						Vent24hModeA[ec] = getVent24hMode(ec);
					}
					showDialog(103);
				}
				else{
					showDialog(104);
				}
				break;
		}
	}
	private void repaintAndSleep() {
		repaint();
		try {
			Thread.sleep(300);
		}
		catch(InterruptedException e) {
		}
	}
	private void dspEC() {
		for(int ec = 0;ec <= 3;ec++) {
			scrollPane[ec].setVisible(false);
		}
		int ec = getEC();
		scrollPane[ec].setVisible(true);
	}
	private int getEC() {
		if(ecSelector.isVisible() == false) return(0);
		else{
			return(ecSelector.getSelected());
		}
	}
	/**
	 * Returns null when the feature is unavailable or the set is not in use. If ExistEc[0] is true
	 * only set 0 counts; otherwise only existing sets 1 to 3 do. Rows that are not visible stay
	 * null.
	 */
	public String[] getVent24hMode(int ec) {
		if(AvailableVent24h == false) return(null);
		if(ExistEc[0]) {
			if(ec != 0) return(null);
		}
		else{
			if(ec == 0) return(null);
			if(ExistEc[ec] == false) return(null);
		}
		String[] ret = new String[51];
		for(int rw = 1;rw <= 50;rw++) {
			if(recordPanel[ec][rw].isVisible() == false) continue;
			ret[rw] = recordPanel[ec][rw].getData();
		}
		return(ret);
	}
	private void showDialog(int DI) {
		String sDI = Integer.toString(DI);
		String sTitle = Resource.getString("Resource_Vent24h_Settings");
		int kB = 1;
		String sMsg = null;
		String sBt1 = null;
		String sBt2 = null;
		if(DI == DI_SAVE_REALLY) {
			sMsg = Resource.getString("Resource_SaveReally");
			sBt1 = G50DialogUt.msgYes();
			sBt2 = G50DialogUt.msgNo();
		}
		else{
			sMsg = G50DialogUt.getMessage(DI);
			sBt1 = G50DialogUt.getButton1(DI);
			sBt2 = G50DialogUt.getButton2(DI);
		}
		// A number with no message text shows no dialog.
		if(sMsg != null) {
			appletDialog.show(sDI, sTitle, kB, sMsg, sBt1, sBt2);
		}
	}
	/**
	 * Each button disables operation first; it is re-enabled by the dialog's button handlers or by
	 * the batch dialog's OK or Cancel.
	 */
	public void PushPanelPress(Object obj) {
		if(obj.equals(pushPanelGetRequest)) {
			setOpeEnabled(false);
			showDialog(105);
		}
		else if(obj.equals(pushPanelSetRequest)) {
			setOpeEnabled(false);
			if(checkSaveDialog()) {
				showDialog(DI_SAVE_REALLY);
			}
			else{
				showDialog(101);
			}
		}
		else if(obj.equals(pushPanelBatch)) {
			setOpeEnabled(false);
			vent24hDialog.show(null);
		}
	}
	// A group being switched from ON to OFF needs an extra confirmation before saving
	private boolean checkSaveDialog() {
		for(int ec = 0;ec <= 3;ec++) {
			String[] vent24hMode = getVent24hMode(ec);
			if(vent24hMode == null) continue;
			for(int rw = 1;rw <= 50;rw++) {
				String sData = vent24hMode[rw];
				if(sData == null) continue;
				// A missing snapshot value counts as OFF, so only an old ON changed to a new OFF
				// asks for the extra confirmation.
				String oldData = "OFF";
				try {
					oldData = Vent24hModeA[ec][rw].toString();
				}
				catch(RuntimeException e) {
				}
				if("ON".equals(oldData)) {
					if("OFF".equals(sData)) {
						return(true);
					}
				}
			}
		}
		return(false);
	}
	/**
	 * The dialog number is read back from the pressed component's name. Yes on either save dialog
	 * starts kick 2802, and confirming refresh starts kick 2801.
	 */
	public void LeftButtonPress(Object obj) {
		int n = Integer.parseInt(((Component)(obj)).getName());
		switch(n) {
			case DI_SAVE_REALLY:
			case 101:
				showDialog(102);
				Master.startKick(2802);
				break;
			case 105:
				showDialog(106);
				Master.startKick(2801);
				break;
		}
	}
	/**
	 * These are acknowledgement dialogs for save results and a later failed load; closing them
	 * gives control back.
	 */
	public void CenterButtonPress(Object obj) {
		int n = Integer.parseInt(((Component)(obj)).getName());
		switch(n) {
			case 103:
			case 104:
			case 107:
				setOpeEnabled(true);
				break;
		}
	}
	/**
	 * Declining a save or refresh re-enables the controls without any kick.
	 */
	public void RightButtonPress(Object obj) {
		int n = Integer.parseInt(((Component)(obj)).getName());
		switch(n) {
			case DI_SAVE_REALLY:
			case 101:
			case 105:
				setOpeEnabled(true);
				break;
		}
	}
	public void selectDialogCancel(Object obj) {
		if(obj.equals(vent24hDialog)) {
			vent24hDialog.setVisible(false);
			setOpeEnabled(true);
		}
	}
	/**
	 * The batch mode is applied only to the visible rows of the set currently shown; a null mode
	 * changes nothing.
	 */
	public void selectDialogOK(Object obj) {
		if(obj.equals(vent24hDialog)) {
			String sMode = vent24hDialog.getVent24hMode();
			if(sMode != null) {
				int ec = getEC();
				for(int rw = 1;rw <= 50;rw++) {
					if(recordPanel[ec][rw].isVisible()) {
						recordPanel[ec][rw].setData(sMode);
					}
				}
			}
			vent24hDialog.setVisible(false);
			setOpeEnabled(true);
		}
	}
	public void selectDialogError(Object obj, int error) {
	}
	/**
	 * A change on the selector only switches which set's scroll pane is visible.
	 */
	public void actionPerformed(ActionEvent e) {
		dspEC();
	}
}
