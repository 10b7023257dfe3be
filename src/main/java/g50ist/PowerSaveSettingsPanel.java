/*
 * Shows and edits power-save mode and level for addresses 51 to 100 on each of four controller
 * indices, with one scroll pane per index and an EcSelector choosing which pane is shown. start
 * decides whether editing is allowed, builds the components and asks the master for a fetch.
 * setXml lays out the records whose switch is "ENABLE" and fills them, and getPowerSaveList reads
 * them back for saving. Button presses open numbered confirmation dialogs, whose button callbacks
 * start master requests. endKick shows the outcome, while setOpeEnabled keeps the controls
 * disabled while a request or dialog is pending.
 */
package g50ist;

import g50.apl.FunctionRecord;
import g50.apl.PowerSaveRecord;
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
import java.util.Hashtable;
import java.util.Locale;

public class PowerSaveSettingsPanel extends Panel implements
 PushPanelInterface, AppletDialogInterface,
 SelectDialogPanelInterface, ActionListener {

	public PowerSaveSettingsPanel(int width, int height, Settings master) {
		setLayout(null);
		setBackground(G50Color.Back);
		setSize(width, height);
		Master = master;
	}

	public void init(Locale loc) {
		G50DialogUt = new G50DialogUtil(loc);
		// Must run before start, because createComponents and showDialog read Resource and
		// G50DialogUt.
		Resource = ResourceBundle.getBundle("g50ist.resource.PowerSave", loc);
	}

	/**
	 * Editing is allowed for the "Maintenance" category or when the set data maps "PowerSave" to
	 * "ENABLE"; otherwise values are only displayed.
	 */
	public void start(String user_category, Hashtable avail_set_data, String model, boolean[] existf) {
		if ("Maintenance".equals(user_category)) {
			AvailablePowerSave = true;
		} else if ("ENABLE".equals(avail_set_data.get("PowerSave"))) {
			AvailablePowerSave = true;
		} else {
			AvailablePowerSave = false;
		}
		ExistEc = existf;
		G50DialogUt.setModel(model);

		// For these models a notice label is added to the parent and this panel is hidden; no
		// components are built and no fetch starts.
		if (SystemData.isEC(model) || SystemData.isBM(model)) {
			Component l = new FineLabel(G50DialogUt.msgDISABLE());
			l.setFont(G50DialogUt.fontDISABLE());
			l.setBounds(50, 50, getSize().width - 50, 30);
			getParent().add(l);
			setVisible(false);
			return;
		}

		createComponents();
		setOpeEnabled(false);

		// The selector is used only when index 0 is absent. Looping 3 down to 1 leaves ec_default
		// at the lowest present index: with existf {false,false,true,true} it ends as 2. With none
		// present it stays 0.
		if (!existf[0]) {
			int ec_default = 0;
			for (int ec = 3; ec >= 1; ec --) {
				ecSelector.setSelectable(ec, existf[ec]);
				if (!existf[ec]) continue;
				ec_default = ec;
			}
			ecSelector.setSelected(ec_default);
			ecSelector.setVisible(true);
		} else {
			ecSelector.setVisible(false);
		}
		// With nothing selectable no fetch is started, and the controls stay disabled.
		if (ecSelector.isVisible() && !ecSelector.isSelectable()) {
			//利用可能なECがないときは、表示させてもしょうがないので、まだDialogは生成せずに、return
			return;
		}

		//初期のリフレッシュ
		showDialog(106);
		Master.startKick(PowerSaveSettings.KR_GET_REQUEST);
	}

	public void stop() {
	}

	/* Create Components */

	private void createComponents() {

		//下のボタン、共通
		pushPanelGetRequest = new NewPushPanel(this, BT_GET_REQUEST, G50DialogUt.msgRefresh(), G50DialogUt.buttonFont(), ImageManager.get("bullet2.gif"));
		// Centres the refresh button on the first quarter of the width and mirrors the save button
		// onto the third: width 600 and button width 100 give x = 100, and save at 400.
		int x = getSize().width / 4 - pushPanelGetRequest.getWidth() / 2;
		int y = getSize().height - pushPanelGetRequest.getHeight();
		pushPanelGetRequest.setLocation(x, y); add(pushPanelGetRequest);

		pushPanelSetRequest = new NewPushPanel(this, BT_SET_REQUEST, G50DialogUt.msgSaveSettings(), G50DialogUt.buttonFont(), ImageManager.get("bullet2.gif"));
		pushPanelSetRequest.setLocation(getSize().width - x - pushPanelSetRequest.getWidth(), y); add(pushPanelSetRequest);

		//Dialog の生成、
		appletDialog = new NewAppletDialog(G50DialogUt.fontName(), Font.PLAIN, G50DialogUt.fontSize(), getSize().width, 100, this);
		// Index 0 puts the message dialog above all other children, and the batch dialog is added
		// at index 1 just below it.
		add(appletDialog, 0);

		//Resorce
		ResourceBundle r = Resource;
		String name = r.getString("Resource_FontName");
		int size_m = r.getInt("Resource_FontSize_Medium");
		int size_s = r.getInt("Resource_FontSize_Small");
		Font font_m = new Font(name, Font.PLAIN, size_m);
		Font font_s = new Font(name, Font.PLAIN, size_s);
		FontMetrics fmetrics_s = getFontMetrics(font_s);

		//本体表示スクロールパネルの作成
		for (int ec = 0; ec <= 3; ec ++) {
			// All four panes share the same bounds; dspEC makes exactly one visible.
			scrollPane[ec] = new ScrollPane();
			scrollPane[ec].setBounds(15, 53, getSize().width - 15 * 2, 340);
			scrollPane[ec].getVAdjustable().setUnitIncrement(25);
			add(scrollPane[ec]);
			panelScroll[ec] = new Panel();
			panelScroll[ec].setLayout(null);
			scrollPane[ec].add(panelScroll[ec]);
			// A panel exists for every address but stays hidden until setXml enables it.
			for (int a = 51; a <= 100; a ++) {
				recordPanel[ec][a] = new PowerSaveRecordPanel(a, r);
				recordPanel[ec][a].setVisible(false);
				panelScroll[ec].add(recordPanel[ec][a]);
			}
		}

		//EC selector の作成
		Image[][] imgs = ImageManager.get(EcSelector.getImageFiles());
		ecSelector = new EcSelector(imgs);
		ecSelector.setLocation(getSize().width - 15 - ecSelector.getSize().width, 25);
		ecSelector.addActionListener(this);
		add(ecSelector);

		//表示ラベルの作成
		int yyy = 33;
		String st = r.getString("Resource_Address");
		Dimension dim = G50Util.getTextSize(fmetrics_s, st);
		Label l = new Label(st); l.setFont(font_s); l.setBounds(15, yyy, dim.width, dim.height); add(l);
		st = r.getString("Resource_Enable_Disable");
		dim = G50Util.getTextSize(fmetrics_s, st);
		l = new Label(st); l.setFont(font_s); l.setBounds(100, yyy, dim.width, dim.height); add(l);
		st = r.getString("Resource_ControlLevels");
		dim = G50Util.getTextSize(fmetrics_s, st);
		l = new Label(st); l.setFont(font_s); l.setBounds(375, yyy, dim.width, dim.height); add(l);

		//区切り線の作成
		PartitionPanel pp = new PartitionPanel();
		pp.setBounds(2, pushPanelSetRequest.getLocation().y - 3, getSize().width - 4, 2);
		add(pp);

		//一括設定用ボタンの作成
		pushPanelBatch = new NewPushPanel(this, BT_BATCH, r.getString("Resource_BatchOperations"), font_m, ImageManager.get("bullet2.gif"));
		int w = pushPanelBatch.getWidth();
		int h = pushPanelBatch.getHeight();
		pushPanelBatch.setBounds(getSize().width - 250, 1, w, h);
		add(pushPanelBatch);

		//一括設定用ダイアログの作成
		powerSaveDialog = new PowerSaveDialog(this, font_m, r);
		w = powerSaveDialog.getWidth();
		h = powerSaveDialog.getHeight();
		powerSaveDialog.setBounds((getSize().width - w) / 2, 100, w, h);
		powerSaveDialog.setVisible(false);
		add(powerSaveDialog, 1);
	}

	/**
	 * Refresh and selector follow f, while batch, scroll panels and save also need
	 * AvailablePowerSave. A RuntimeException, such as from components not yet built, is ignored
	 * and leaves later controls untouched.
	 */
	private void setOpeEnabled(boolean f) {
		try {
			pushPanelGetRequest.setEnabled(f);
			ecSelector.setEnabled(f);
			f = AvailablePowerSave ? f : false;
			pushPanelBatch.setEnabled(f);
			for (int ec = 0; ec <= 3; ec ++) panelScroll[ec].setEnabled(f);
			pushPanelSetRequest.setEnabled(f);
		} catch (RuntimeException exc) {
		}
	}

	/**
	 * Returns a fresh 101-slot array, true where the entry is non-null and not "NONE"; a null
	 * array or null entry leaves slots false, so the result is never null.
	 */
	public static boolean[] existAddress(String[] str) {
		boolean[] existf = new boolean[101];
		if (str == null) return existf;
		for (int a = 51; a <= 100; a ++) {
			try {
				if ("NONE".equals(str[a].toString())) continue;
				existf[a] = true;
			} catch (RuntimeException exc) {
			}
		}
		return existf;
	}

	/**
	 * Per index, records whose switch is "ENABLE" are stacked from the top: three enabled panels
	 * 30 high land at 0, 30 and 60, giving a scroll height of 90. Mode is then value 1 and level
	 * value 2 of each fetched record, with a missing record giving null.
	 */
	public void setXml(String[][] power_save_sw, FunctionRecord function, PowerSaveRecord[][] list) {
		FunctionETShift = function;

		for (int ec = 0; ec <= 3; ec ++) {
			int scroll_height = 0;
			//パネルを表示するか否かのチェック、
			for (int a = 51; a <= 100; a ++) {
				recordPanel[ec][a].setVisible(false);
				try {
					// A null switch row throws here and is caught, leaving every address of that
					// index hidden.
					if ("ENABLE".equals(power_save_sw[ec][a])) {
						//値をセットせずに、場所を移動
						recordPanel[ec][a].setLocation(5, scroll_height);
						recordPanel[ec][a].setVisible(true);
						scroll_height += recordPanel[ec][a].getSize().height;
					}
				} catch (RuntimeException exc) {
				}
			}
			//スクロールのサイズを設定
			int scroll_width = scrollPane[ec].getSize().width;
			panelScroll[ec].setSize(scroll_width - 25, scroll_height);
			scrollPane[ec].doLayout();
			//全部のパネルのモード、レベルのチェック
			for (int a = 51; a <= 100; a ++) {
				if (!recordPanel[ec][a].isVisible()) continue;
				String mode = null;
				try {
					mode = list[ec][a].getValue(1);
				} catch (RuntimeException exc) {
				}
				String level = null;
				try {
					level = list[ec][a].getValue(2);
				} catch (RuntimeException exc) {
				}
				recordPanel[ec][a].setMode(mode);
				recordPanel[ec][a].setLevel(level);
			}
		}
		dspEC();
	}

	/**
	 * Called from the master's worker thread once a request ends. The first successful fetch
	 * checks the licence and keeps the controls disabled if it is missing; failures show 108
	 * before any success and 107 after.
	 */
	public void endKick(int kr, boolean f) {
		repaintAndSleep();
		switch (kr) {
		case PowerSaveSettings.KR_GET_REQUEST:
			if (f) {
				appletDialog.setVisible(false);
				if (InitComFlag) {
					setOpeEnabled(true);
				} else {
					InitComFlag = true;
					if (!FunctionDialogUtil.isAvailable(FunctionETShift)){
						showDialog(DI_NO_LICENSE);
					}else{
						setOpeEnabled(true);
					}
				}
			} else {
				if (InitComFlag) {
					showDialog(107);
				} else {
					showDialog(108);
				}
			}
			break;
		case PowerSaveSettings.KR_SET_REQUEST:
			if (f) {
				showDialog(103);
			} else  {
				showDialog(104);
			}
			break;
		}
	}

	private void repaintAndSleep() {
		repaint();
		try { Thread.sleep(300); } catch (InterruptedException exc) { }
	}

	private void dspEC() {
		for (int ec = 0; ec <= 3; ec ++) scrollPane[ec].setVisible(false);
		// With the selector hidden, index 0 is shown.
		int ec_no = getEC();
		scrollPane[ec_no].setVisible(true);
	}

	private int getEC() {
		if (!ecSelector.isVisible()) return 0;
		return ecSelector.getSelected();
	}

	/**
	 * Returns null when editing is not allowed, when ec is not the active kind (only 0 if index 0
	 * exists, else present 1 to 3), or when no record is visible. Entries are keyed by address,
	 * with the panel's current mode and level.
	 */
	public PowerSaveRecord[] getPowerSaveList(int ec) {
		if (!AvailablePowerSave) return null;
		if (ExistEc[0]) {
			if (ec != 0) return null;
		} else {
			if (ec == 0) return null;
			if (!ExistEc[ec]) return null;
		}

		PowerSaveRecord[] list = null;
		for (int a = 51; a <= 100; a ++) {
			if (!recordPanel[ec][a].isVisible()) continue;
			if (list == null) list = new PowerSaveRecord[101];
			list[a] = new PowerSaveRecord(Integer.toString(a), recordPanel[ec][a].getMode(), recordPanel[ec][a].getLevel());
		}
		return list;
	}

	/* Dialog etc */

	private void showDialog(int id) {

		// The id becomes the dialog's name, which the button callbacks parse back with
		// Integer.parseInt.
		String dialog_id = Integer.toString(id);
		String st_title = Resource.getString("Resource_PowerSave_Settings");
		int type = 1;
		String msg = null;
		String b1 = null;
		String b2 = null;

		if(id == DI_NO_LICENSE){
			msg = Resource.getString("Resource_NoLicense");
			b1 = G50DialogUt.msgOK();
		} else {
			msg = G50DialogUt.getMessage(id);
			b1 = G50DialogUt.getButton1(id);
			b2 = G50DialogUt.getButton2(id);
		}
		// A null message shows no dialog, so the controls stay as they were.
		if (msg != null) appletDialog.show(dialog_id, st_title, type, msg, b1, b2);
	}

	/* PushPanel Interface */

	public void PushPanelPress(Object o) {
		// Panels are told apart by identity, so the shared button ids do not matter; each press
		// disables controls until a dialog callback re-enables them.
		if (o.equals(pushPanelGetRequest)) {
			setOpeEnabled(false);
			showDialog(105);
		} else if (o.equals(pushPanelSetRequest)) {
			setOpeEnabled(false);
			showDialog(101);
		} else if (o.equals(pushPanelBatch)) {
			setOpeEnabled(false);
			powerSaveDialog.showDialog();
		}
	}

	/* AppletDialog Interface */

	// Confirm Dialog
	public void LeftButtonPress(Object o) {
		int no = Integer.parseInt(((Component)o).getName());
		switch (no) {
		// Confirming 105 refreshes and confirming 101 saves, each with its progress dialog first.
		case 105:
			showDialog(106);
			Master.startKick(PowerSaveSettings.KR_GET_REQUEST);
			break;
		case 101:
			showDialog(102);
			Master.startKick(PowerSaveSettings.KR_SET_REQUEST);
			break;
		}
	}

	// Exec Dialog or Error Dialog
	public void CenterButtonPress(Object o) {
		int no = Integer.parseInt(((Component)o).getName());
		switch (no) {
		case DI_NO_LICENSE:// NoLicense表示
		// Closing a result or licence dialog hands control back to the user.
		case 107:
		case 104:
		case 103:
			setOpeEnabled(true);
			break;
		}
	}

	// Confirm Dialog
	public void RightButtonPress(Object o) {
		int no = Integer.parseInt(((Component)o).getName());
		switch (no) {
		// Declining a refresh or save confirmation just re-enables the controls.
		case 105:
		case 101:
			setOpeEnabled(true);
			break;
		}
	}

	/* SelectDialogPanel Interface */

	public void selectDialogCancel(Object o) {
		if (o.equals(powerSaveDialog)) {
			powerSaveDialog.setVisible(false);
			setOpeEnabled(true);
		}
	}

	public void selectDialogOK(Object o) {
		if (o.equals(powerSaveDialog)) {
			//Mode Set
			String mode = powerSaveDialog.getMode();
			if (mode != null) {
				int ec = getEC();
				for (int a = 51; a <= 100; a ++) {
					if (!recordPanel[ec][a].isVisible()) continue;
					recordPanel[ec][a].setMode(mode);
				}
			}
			//Level Set
			String level = powerSaveDialog.getLevel();
			if (level != null) {
				int ec = getEC();
				for (int a = 51; a <= 100; a ++) {
					if (!recordPanel[ec][a].isVisible()) continue;
					recordPanel[ec][a].setLevel(level);
				}
			}
			powerSaveDialog.setVisible(false);
			setOpeEnabled(true);
		}
	}
	public void selectDialogError(Object o, int error) {
	}

	/* ActionListener */
	public void actionPerformed(ActionEvent evt) {
		if (evt.getSource().equals(ecSelector)) {
			dspEC();
		}
	}

	//--------------------------
	//	以下、定数の領域
	//--------------------------
	private static final int DI_NO_LICENSE = 1;// ライセンス有無ダイアログ番号

	//下のボタン
	private static final int BT_GET_REQUEST = 1;
	private static final int BT_SET_REQUEST = 2;

	/**
	 * Shares value 1 with BT_GET_REQUEST; PushPanelPress compares objects, not ids.
	 */
	private static final int BT_BATCH = 1;

	//--------------------------
	//	以下、変数の領域
	//--------------------------

	private Settings Master;

	private NewPushPanel pushPanelGetRequest;
	private NewPushPanel pushPanelSetRequest;

	private NewAppletDialog appletDialog;

	private G50DialogUtil G50DialogUt;
	private ResourceBundle Resource;

	/**
	 * Function record from the last fetch, tested by FunctionDialogUtil on the first success.
	 */
	private FunctionRecord FunctionETShift;
	private boolean[] ExistEc;

	//PowerSaveの機能を使用可能か
	private boolean AvailablePowerSave;

	private Panel[] panelScroll = new Panel[4];
	private ScrollPane[] scrollPane = new ScrollPane[4];
	/**
	 * Indexed directly by address, so slots 0 to 50 of each row stay null.
	 */
	private PowerSaveRecordPanel[][] recordPanel = new PowerSaveRecordPanel[4][101];

	private EcSelector ecSelector;

	private PowerSaveDialog powerSaveDialog;
	private NewPushPanel pushPanelBatch;

	//InitComFlag は、最初の取得が成功するまで false で、この時は失敗時のメッセージが異なる。
	private boolean InitComFlag;
}
