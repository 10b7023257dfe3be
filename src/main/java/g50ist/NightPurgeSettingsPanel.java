/*
 * Shows and edits night purge settings for up to four EC slots (0 to 3), each holding groups 1 to
 * 50, as rows of record panels inside one scroll pane per slot. start() builds the components,
 * disables operation, configures the EC selector, shows dialog 106 and asks Master to run kick
 * 2901. setXml fills the rows, and endKick reports each kick's outcome. The save button goes
 * through a confirm dialog before kick 2902. The batch button and a row press both open
 * nightPurgeDialog, whose OK writes values back into the rows. Applet dialogs are named by their
 * numeric code, and that name routes the Left, Center and RightButtonPress handlers.
 */
package g50ist;

import g50.apl.BaseRecord;
import g50.apl.MnetGroupRecord;
import g50.apl.MnetRecord;
import g50.apl.NightPurgeRecord;
import g50.apl.NightPurgeTimeRecord;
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

public class NightPurgeSettingsPanel extends Panel
	implements
		PushPanelInterface,
		AppletDialogInterface,
		SelectDialogPanelInterface,
		ActionListener,
		NightPurgeRecordPanelInterface {

	protected static final String	MODE_OFF			= "OFF";
	protected static final String	MODE_ON				= "ON";

	protected static final int		DAY_WEEK_LEN		= 7;
	protected static final char		DAY_WEEK_0			= '0';
	protected static final char		DAY_WEEK_1			= '1';

	protected static final int		HOUR_MAX			= 23;
	protected static final int		HOUR_MIN			= 0;
	protected static final int		HOUR_MAX_12			= 12;
	protected static final int		HOUR_MIN_12			= 1;

	protected static final int		MINUTE_MAX			= 59;
	protected static final int		MINUTE_MIN			= 0;

	protected static final int		OUT_TEMP_MAX		= 30;
	protected static final int		OUT_TEMP_MIN		= 15;
	protected static final int		TEMP_DIFF_MAX		= 7;
	protected static final int		TEMP_DIFF_MIN		= 0;

	protected static final String	DEFAULT_MODE		= MODE_OFF;
	protected static final int		DEFAULT_OUT_TEMP	= 28;
	protected static final int		DEFAULT_TEMP_DIFF	= 5;
	protected static final String	DEFAULT_FAN_SPEED	= "HIGH";
	protected static final String	DEFAULT_DAY_WEEK	= "1111111";
	protected static final int		DEFAULT_START_HOUR	= 1;
	protected static final int		DEFAULT_START_MINUTE	= 0;
	protected static final int		DEFAULT_END_HOUR	= 6;
	protected static final int		DEFAULT_END_MINUTE	= 0;

	private static final int		DI_CORRECT_TIME		= 1;
	private static final int		DI_SAME_TIME		= 2;
	private static final int		DI_SAVE_REALLY		= 3;

	private EcSelector				ecSelector;

	/**
	 * These three arrays are indexed by EC slot 0 to 3, and only the pane chosen by dspEC is
	 * visible.
	 */
	private Panel[]					panelScroll			= new Panel[4];
	private ScrollPane[]			scrollPane			= new ScrollPane[4];
	private NightPurgeRecordPanel[][]	recordPanel		= new NightPurgeRecordPanel[4][];

	private NewPushPanel			pushPanelBatch;
	private NightPurgeDialog		nightPurgeDialog;

	private NewPushPanel			pushPanelGetRequest;
	private NewPushPanel			pushPanelSetRequest;
	private NewAppletDialog			appletDialog;

	/**
	 * When index 0 is true, only slot 0 is used and the selector is hidden; otherwise slots 1 to 3
	 * are used according to their flags.
	 */
	private boolean[]				ExistEc;
	/**
	 * Per-slot, per-group property tables from setXml, read by getMnetData and filterFanSpeed for
	 * the FanSpeedSW, FanExLowSW and FanExHighSW keys.
	 */
	private Hashtable[][]			MnetGroupDataA;
	/**
	 * Snapshot of the last loaded or successfully saved records, which checkSaveDialog compares
	 * against the rows' current values.
	 */
	private NightPurgeRecord[][]	NightPurgeList;

	private ResourceBundle			Resource;
	/**
	 * Decides whether editing controls can be enabled and whether the two list getters return
	 * anything.
	 */
	private boolean					AvailableNightPurge;
	private Settings				Master;
	/**
	 * Set after the first successful 2901 load, so a later load failure shows dialog 107 instead
	 * of 108.
	 */
	private boolean					InitComFlag;
	private G50DialogUtil			G50DialogUt;

	/**
	 * Null layout means every child is placed by absolute coordinates in createComponents; master
	 * is kept to start kicks.
	 */
	public NightPurgeSettingsPanel(
			int w,
			int h,
			Settings master) {

		setLayout(null);
		setBackground(G50Color.Back);
		setSize(w, h);

		Master = master;
	}

	/**
	 * Must run before start, because start and createComponents use G50DialogUt and Resource.
	 */
	public void init(Locale locale) {

		G50DialogUt = new G50DialogUtil(locale);
		Resource = ResourceBundle.getBundle("g50ist.resource.NightPurge", locale);
	}

	public void start(
			String checkuserlevel,
			Hashtable opt,
			String licensetype,
			String connectmode,
			String communicationfrequency,
			boolean[] existec) {

		ExistEc = existec;
		G50DialogUt.setModel(licensetype);

		// For EC or BM licenses a disabled message is added to the parent and this panel hidden,
		// returning before any component is created.
		if (SystemData.isEC(licensetype) || SystemData.isBM(licensetype)) {

			Component Disable = new FineLabel(G50DialogUt.msgDISABLE());
			Disable.setFont(G50DialogUt.fontDISABLE());
			Disable.setBounds(50, 50, getSize().width - 50, 30);
			getParent().add(Disable);
			setVisible(false);

			return;
		}

		createComponents(connectmode, communicationfrequency);

		// Operation stays disabled until endKick reports a successful 2901 load.
		setOpeEnabled(false);

		if (!existec[0]) {

			// Counting down from 3 leaves ecsel at the lowest existing slot: with existec
			// {false,false,true,true} it ends as 2; with none it stays 0.
			int ecsel = 0;
			for (int i = 3; i >= 1; i--) {

				ecSelector.setSelectable(i, existec[i]);
				if (existec[i])
					ecsel = i;
			}
			ecSelector.setSelected(ecsel);
			ecSelector.setVisible(true);
		} else {

			ecSelector.setVisible(false);
		}

		// Maintenance level always enables editing; otherwise the NightPurge option must be
		// ENABLE.
		if ("Maintenance".equals(checkuserlevel))
			AvailableNightPurge = true;
		else if ("ENABLE".equals(opt.get("NightPurge")))
			AvailableNightPurge = true;
		else
			AvailableNightPurge = false;

		// When the visible selector reports nothing selectable, no load is started and the panel
		// stays disabled.
		if (ecSelector.isVisible() && !ecSelector.isSelectable()) {

			// 選択可能なECがない場合は何も表示しない

		} else {

			// Dialog 106 stays up while kick 2901 runs, and endKick hides it on success.
			showDialog(106);
			Master.startKick(2901);
		}
	}

	public void stop() {
	}

	private void createComponents(
			String connectmode,
			String communicationfrequency) {

		// 情報取得ボタン
		pushPanelGetRequest = new NewPushPanel(
				this,
				1,
				G50DialogUt.msgRefresh(),
				G50DialogUt.buttonFont(),
				ImageManager.get("bullet2.gif"));
		// The refresh button is centred on the quarter width, and the save button mirrors it from
		// the right edge: width 800 and button width 100 give x 150 and 550.
		int x = getSize().width / 4 - pushPanelGetRequest.getWidth() / 2;
		int y = getSize().height - pushPanelGetRequest.getHeight();
		// 情報取得ボタンの座標設定
		pushPanelGetRequest.setLocation(x, y);
		add(pushPanelGetRequest);

		// 設定送信ボタン
		pushPanelSetRequest = new NewPushPanel(
				this,
				2,
				G50DialogUt.msgSaveSettings(),
				G50DialogUt.buttonFont(),
				ImageManager.get("bullet2.gif"));
		// 設定送信ボタンの座標設定
		pushPanelSetRequest.setLocation(getSize().width - x - pushPanelSetRequest.getWidth(), y);
		add(pushPanelSetRequest);

		// アプレットダイアログの初期化
		appletDialog = new NewAppletDialog(
				G50DialogUt.fontName(),
				Font.PLAIN,
				G50DialogUt.fontSize(),
				getSize().width,
				100,
				this);
		// Index 0 puts the applet dialog at the top of AWT's z-order, above everything including
		// nightPurgeDialog added at index 1.
		add(appletDialog, 0);

		ResourceBundle rb = Resource;

		String fontname = rb.getString("Resource_FontName");
		int fsize_m = rb.getInt("Resource_FontSize_Medium");
		int fsize_s = rb.getInt("Resource_FontSize_Small");

		Font f14 = new Font(fontname, Font.PLAIN, fsize_m);
		Font f12 = new Font(fontname, Font.PLAIN, fsize_s);

		FontMetrics fm12 = getFontMetrics(f12);

		int cy;

		for (int i = 0; i <= 3; i++) {

			// All four panes share the same bounds and overlap, so dspEC must hide all but one.
			scrollPane[i] = new ScrollPane();
			// スクロールパネルの座標設定
			scrollPane[i].setBounds(15, 53, getSize().width - 30, 340);

			// スクロールパネルの更新量を25ピクセルに設定
			scrollPane[i].getVAdjustable().setUnitIncrement(25);
			add(scrollPane[i]);

			panelScroll[i] = new Panel();
			panelScroll[i].setLayout(null);
			scrollPane[i].add(panelScroll[i]);

			// Length 51 lets group numbers 1 to 50 index directly; slot 0 stays null.
			recordPanel[i] = new NightPurgeRecordPanel[51];
			for (int j = 1; j <= 50; j++) {

				// All 50 rows are created up front and hidden; setXml only positions and shows
				// them.
				recordPanel[i][j] = new NightPurgeRecordPanel(this, rb, connectmode, communicationfrequency);
				recordPanel[i][j].setVisible(false);
				panelScroll[i].add(recordPanel[i][j]);
			}
		}

		Image[][] im = ImageManager.get(EcSelector.getImageFiles());
		ecSelector = new EcSelector(im);
		ecSelector.setLocation(getSize().width - 15 - ecSelector.getSize().width, 25);
		ecSelector.addActionListener(this);
		add(ecSelector);

		cy = 33;

		// Column headings are centred on the fixed x positions 160, 350 and 530 by subtracting
		// half the text width.
		int cxgnm = 160;
		String labelG = rb.getString("Resource_GroupName");
		Dimension dim = G50Util.getTextSize(fm12, labelG);
		Component compG = new Label(labelG);
		compG.setFont(f12);
		compG.setSize(dim.width, dim.height);
		// 項目の座標設定
		compG.setLocation(cxgnm - dim.width / 2, cy);
		add(compG);

		int cxedi = 350;
		String labelE = rb.getString("Resource_Enable_Disable");
		dim = G50Util.getTextSize(fm12, labelE);
		Component compE = new Label(labelE);
		compE.setFont(f12);
		compE.setSize(dim.width, dim.height);
		// 項目の座標設定
		compE.setLocation(cxedi - dim.width / 2, cy);
		add(compE);

		int cxcon = 530;
		String labelC = rb.getString("Resource_Contents");
		dim = G50Util.getTextSize(fm12, labelC);
		Component compC = new Label(labelC);
		compC.setFont(f12);
		compC.setSize(dim.width, dim.height);
		// 項目の座標設定
		compC.setLocation(cxcon - dim.width / 2, cy);
		add(compC);

		// 線の座標設定
		int cxline = 2;
		Component compLine = new PartitionPanel();
		// The partition line sits 3 pixels above the save button, spanning the panel less 2 pixels
		// each side.
		compLine.setBounds(cxline, pushPanelSetRequest.getLocation().y - 3, getSize().width - 4, 2);
		add(compLine);

		// PushPanelPress tells this button apart from the refresh button by object identity, not
		// by the id 1 they share.
		pushPanelBatch = new NewPushPanel(
				this,
				1,
				rb.getString("Resource_BatchOperations"),
				f14,
				ImageManager.get("bullet2.gif"));
		int width = pushPanelBatch.getWidth();
		int height = pushPanelBatch.getHeight();

		int xbat = 630;
		pushPanelBatch.setBounds(xbat, 1, width, height);
		add(pushPanelBatch);

		nightPurgeDialog = new NightPurgeDialog(this, f14, rb, connectmode, communicationfrequency);
		width = nightPurgeDialog.getWidth();
		height = nightPurgeDialog.getHeight();
		// The edit dialog is centred horizontally at y 30 and stays hidden until a batch or row
		// press.
		nightPurgeDialog.setBounds((getSize().width - width) / 2, 30, width, height);
		nightPurgeDialog.setVisible(false);
		add(nightPurgeDialog, 1);
	}

	/**
	 * Refresh and the selector follow f either way; without night purge availability the panes can
	 * still scroll, but the rows, batch and save stay disabled. Any RuntimeException here is
	 * ignored.
	 */
	private void setOpeEnabled(boolean f) {

		try {
			pushPanelGetRequest.setEnabled(f);
			ecSelector.setEnabled(f);

			if (AvailableNightPurge) {

				pushPanelBatch.setEnabled(f);
				for (int i = 0; i <= 3; i++) {

					scrollPane[i].setEnabled(f);
					panelScroll[i].setEnabled(f);
				}

				pushPanelSetRequest.setEnabled(f);
			} else {

				pushPanelBatch.setEnabled(false);
				for (int i = 0; i <= 3; i++) {

					scrollPane[i].setEnabled(f);
					panelScroll[i].setEnabled(false);
				}

				pushPanelSetRequest.setEnabled(false);

			}
		} catch (RuntimeException e) {

		}
	}

	/**
	 * For each slot, rows are hidden, then re-shown for groups that exist, whose Model is not NONE
	 * and whose NightPurgeSW is ENABLE. Names and data are filled next, and dspEC runs last.
	 */
	public void setXml(
			Vector[][] MnetGroupList,
			MnetRecord[][] MnetList,
			Hashtable[][] MnetGroupData,
			NightPurgeRecord[][] NightPurgeList,
			NightPurgeTimeRecord[][] NightPurgeTimeList) {

		MnetGroupDataA = MnetGroupData;
		this.NightPurgeList = NightPurgeList;

		for (int ecno = 0; ecno <= 3; ecno++) {

			for (int i = 1; i <= 50; i++)
				recordPanel[ecno][i].setVisible(false);

			// A null group list for the slot leaves all its rows hidden.
			boolean[] exist = existGroup(MnetGroupList[ecno]);
			if (exist == null)
				continue;

			// cy stacks the shown rows: three 30-pixel rows go at 0, 30 and 60, and the inner
			// panel becomes 90 high.
			int cy = 0;

			for (int i = 1; i <= 50; i++) {

				if (!exist[i])
					continue;

				try {

					// A missing table for the group throws, and the catch skips that group.
					String mdl = (String) MnetGroupData[ecno][i].get("Model");

					if ("NONE".equals(mdl))
						continue;

					String nps = (String) MnetGroupData[ecno][i].get("NightPurgeSW");

					if ("ENABLE".equals(nps)) {

						recordPanel[ecno][i].setGroup(new Integer(i));
						recordPanel[ecno][i].setLocation(5, cy);
						recordPanel[ecno][i].setVisible(true);
						cy = cy + recordPanel[ecno][i].getSize().height;
					}

				} catch (RuntimeException e) {

				}
			}

			int width = scrollPane[ecno].getSize().width - 25;
			panelScroll[ecno].setSize(width, cy);
			// doLayout makes the scroll pane take up the inner panel's new size.
			scrollPane[ecno].doLayout();

			for (int i = 1; i <= 50; i++) {

				if (!recordPanel[ecno][i].isVisible())
					continue;

				String s = null;
				try {
					s = MnetList[ecno][i].getValue(1);
				} catch (RuntimeException e) {
				}
				// A missing M-NET record or name becomes an empty group name.
				if (s == null)
					s = "";

				recordPanel[ecno][i].setGroupName(s);
			}

			for (int i = 1; i <= 50; i++) {

				if (!recordPanel[ecno][i].isVisible())
					continue;

				NightPurgeRecord npr = NightPurgeList[ecno][i];

				// Groups without records get defaults: mode OFF, 28 and 5, fan HIGH, every day
				// from 1:00 to 6:00.
				if (npr == null) {
					npr = new NightPurgeRecord(Integer.toString(i), MODE_OFF, Integer.toString(DEFAULT_OUT_TEMP),
							Integer.toString(DEFAULT_TEMP_DIFF), DEFAULT_FAN_SPEED);

				}
				NightPurgeTimeRecord nptr = NightPurgeTimeList[ecno][i];
				if (nptr == null) {
					nptr = new NightPurgeTimeRecord(Integer.toString(i), DEFAULT_DAY_WEEK, Integer
							.toString(DEFAULT_START_HOUR), Integer.toString(DEFAULT_START_MINUTE), Integer
							.toString(DEFAULT_END_HOUR), Integer.toString(DEFAULT_END_MINUTE));

				}
				recordPanel[ecno][i].setData(npr, nptr);
			}
		}

		dspEC();
	}

	/**
	 * Marks index i true when list i holds any record whose field 3 parses to 1 to 50. The array
	 * length is at least 51, and bad entries are skipped.
	 */
	public static boolean[] existGroup(Vector[] MnetGroupList) {

		if (MnetGroupList == null)
			return null;

		boolean[] exist = new boolean[Math.max(MnetGroupList.length, 51)];

		for (int i = 1; i <= 50; i++) {

			try {

				Vector v = MnetGroupList[i];
				if (v == null)
					continue;

				for (Enumeration e = v.elements(); e.hasMoreElements();) {

					try {

						MnetGroupRecord mgr = (MnetGroupRecord) (e.nextElement());
						int col = Integer.parseInt(mgr.getValue(3));

						if (col >= 1 && col <= 50) {

							exist[i] = true;
							break;
						}

					} catch (RuntimeException e1) {

					}
				}
			} catch (RuntimeException e) {

			}
		}

		return exist;
	}

	/**
	 * With a null group, visible groups are merged: the highest stage count found wins, and each
	 * extra speed is ENABLE if any group enables it. Otherwise the group's own values are used,
	 * falling back to NONE and DISABLE.
	 */
	private Hashtable getMnetData(int ec, Integer group) {

		String fanspeedsw = "NONE";
		String fanexlowsw = "DISABLE";
		String fanexhighsw = "DISABLE";

		if (group == null) {

			boolean f4 = false;
			boolean f3 = false;
			boolean f2 = false;

			for (int i = 1; i <= 50; i++) {

				if (!recordPanel[ec][i].isVisible())
					continue;

				try {

					String s = (String) MnetGroupDataA[ec][i].get("FanSpeedSW");

					if ("4STAGES".equals(s))
						f4 = true;
					else if ("3STAGES".equals(s))
						f3 = true;
					else if ("2STAGES".equals(s))
						f2 = true;

				} catch (RuntimeException e) {

				}
			}

			if (f4)
				fanspeedsw = "4STAGES";
			else if (f3)
				fanspeedsw = "3STAGES";
			else if (f2)
				fanspeedsw = "2STAGES";

			for (int i = 1; i <= 50; i++) {

				if (!recordPanel[ec][i].isVisible())
					continue;

				try {

					Hashtable ht = MnetGroupDataA[ec][i];

					if ("ENABLE".equals((String) ht.get("FanExLowSW")))
						fanexlowsw = "ENABLE";
					if ("ENABLE".equals((String) ht.get("FanExHighSW")))
						fanexhighsw = "ENABLE";

				} catch (RuntimeException e) {

				}
			}

		} else {

			int i = group.intValue();

			try {

				Hashtable ht = MnetGroupDataA[ec][i];

				String sw;
				sw = (String) ht.get("FanSpeedSW");
				if (sw != null)
					fanspeedsw = sw;

				sw = (String) ht.get("FanExLowSW");
				if (sw != null)
					fanexlowsw = sw;

				sw = (String) ht.get("FanExHighSW");
				if (sw != null)
					fanexhighsw = sw;

			} catch (RuntimeException e) {

			}
		}

		Hashtable mnetdata = new Hashtable();
		mnetdata.put("FanSpeedSW", fanspeedsw);
		mnetdata.put("FanExLowSW", fanexlowsw);
		mnetdata.put("FanExHighSW", fanexhighsw);

		return mnetdata;
	}

	/**
	 * Keeps the requested speed when the group supports it. MID1 or LOW fall back to MID2 when
	 * supported, and everything else ends as HIGH: a 2STAGES group asked for LOW gives MID2, and a
	 * NONE group always gives HIGH.
	 */
	private String filterFanSpeed(int ec, int group, String fanspeed) {

		String filteredFanspeed = "HIGH";

		try {

			Hashtable ht = MnetGroupDataA[ec][group];

			Vector val = changeFanSpeed(
					(String) ht.get("FanSpeedSW"),
					(String) ht.get("FanExLowSW"),
					(String) ht.get("FanExHighSW"));

			if (!val.isEmpty()) {

				if (val.contains(fanspeed)) {
					filteredFanspeed = fanspeed;
				} else if ("MID1".equals(fanspeed)) {
					if (val.contains("MID2"))
						filteredFanspeed = "MID2";
				} else if ("LOW".equals(fanspeed)) {
					if (val.contains("MID2"))
						filteredFanspeed = "MID2";
				}
			}
		} catch (RuntimeException e) {

		}

		return filteredFanspeed;
	}

	/**
	 * NONE yields an empty list; any other value starts with MID2 and HIGH, and stages and extras
	 * add more. Repeats such as LOW twice do no harm, because callers only use contains and
	 * isEmpty.
	 */
	private static Vector changeFanSpeed(
			String fanspeedsw,
			String fanexlowsw,
			String fanexhighsw) {

		Vector val = new Vector();

		if ("NONE".equals(fanspeedsw))
			return val;

		val.addElement("MID2");
		val.addElement("HIGH");

		if ("2STAGES".equals(fanspeedsw)) {

		} else if ("3STAGES".equals(fanspeedsw)) {

			val.addElement("MID1");
		} else if ("4STAGES".equals(fanspeedsw)) {

			val.addElement("LOW");
			val.addElement("MID1");
		}

		if ("ENABLE".equals(fanexlowsw))
			val.addElement("LOW");

		if ("ENABLE".equals(fanexhighsw))
			val.addElement("MID1");

		return val;
	}

	public void endKick(
			int k,
			boolean b) {

		// Repaints and pauses 300 ms before acting on the result.
		repaintAndSleep();

		switch (k) {

		// Kick 2901 is the load: success hides the wait dialog and enables operation.
		case 2901:

			if (b) {

				appletDialog.setVisible(false);

				setOpeEnabled(true);
				InitComFlag = true;
			} else {

				if (InitComFlag)
					showDialog(107);
				else
					showDialog(108);
			}

			break;

		case 2902:

			// After a successful save, the rows' current records become the new snapshot, so
			// checkSaveDialog compares against what was saved.
			if (b) {

				NightPurgeRecord[][] npra = new NightPurgeRecord[4][];
				for (int ecno = 0; ecno <= 3; ecno++) {

					npra[ecno] = getNightPurgeList(ecno);
				}
				NightPurgeList = npra;

				showDialog(103);

			} else {

				showDialog(104);
			}

			break;
		}
	}

	private void repaintAndSleep() {

		repaint();
		try {
			Thread.sleep(300);
		} catch (InterruptedException e) {
		}
	}

	/**
	 * Hides every pane, then shows the one for the current slot.
	 */
	private void dspEC() {

		for (int i = 0; i <= 3; i++)
			scrollPane[i].setVisible(false);

		int ec = getEC();
		scrollPane[ec].setVisible(true);
	}

	private int getEC() {

		// A hidden selector means the single slot 0.
		if (!ecSelector.isVisible())
			return 0;

		return ecSelector.getSelected();
	}

	/**
	 * Returns null when editing is unavailable or ec is not an active slot. Otherwise returns a
	 * length-51 array filled at each visible group, or null if no row is visible.
	 */
	public NightPurgeRecord[] getNightPurgeList(int ec) {

		if (!AvailableNightPurge)
			return null;

		if (ExistEc[0]) {

			if (ec != 0)
				return null;

		} else {

			if (ec == 0)
				return null;

			if (!ExistEc[ec])
				return null;
		}

		NightPurgeRecord npr;
		NightPurgeRecord[] npra = null;

		for (int i = 1; i <= 50; i++) {

			if (!recordPanel[ec][i].isVisible())
				continue;

			npr = recordPanel[ec][i].getNightPurgeRecord();
			if (npra == null)
				npra = new NightPurgeRecord[51];
			npra[i] = npr;
		}

		return npra;
	}

	/**
	 * The same slot rules and array shape as getNightPurgeList, built from each row's time record.
	 */
	public NightPurgeTimeRecord[] getNightPurgeTimeList(int ec) {

		if (!AvailableNightPurge)
			return null;

		if (ExistEc[0]) {

			if (ec != 0)
				return null;

		} else {

			if (ec == 0)
				return null;

			if (!ExistEc[ec])
				return null;
		}

		NightPurgeTimeRecord nptr;
		NightPurgeTimeRecord[] nptra = null;

		for (int i = 1; i <= 50; i++) {

			if (!recordPanel[ec][i].isVisible())
				continue;

			nptr = recordPanel[ec][i].getNightPurgeTimeRecord();
			if (nptra == null)
				nptra = new NightPurgeTimeRecord[51];
			nptra[i] = nptr;
		}

		return nptra;
	}

	private void showDialog(int param) {

		// The code becomes the dialog's name, which the button handlers parse back to decide what
		// to do.
		String p = Integer.toString(param);

		String t = Resource.getString("Resource_NightPurge");
		int m = 1;
		String s = null;
		String b1;
		String b2 = null;

		// Codes 1 to 3 take their text from this panel's resources; every other code comes from
		// G50DialogUt, and nothing is shown if that has no message.
		if (param == DI_CORRECT_TIME) {

			s = Resource.getString("Resource_SetCorrectTime");
			b1 = G50DialogUt.msgOK();
		} else if (param == DI_SAME_TIME) {

			s = Resource.getString("Resource_SameTime");
			b1 = G50DialogUt.msgOK();
		} else if (param == DI_SAVE_REALLY) {

			s = Resource.getString("Resource_SaveReally");
			b1 = G50DialogUt.msgYes();
			b2 = G50DialogUt.msgNo();
		} else {

			s = G50DialogUt.getMessage(param);
			b1 = G50DialogUt.getButton1(param);
			b2 = G50DialogUt.getButton2(param);
		}

		if (s != null)
			appletDialog.show(p, t, m, s, b1, b2);

		return;
	}

	/**
	 * Every branch disables operation first, and the dialog or edit panel that follows re-enables
	 * it.
	 */
	public void PushPanelPress(Object obj) {

		if (obj.equals(pushPanelGetRequest)) {

			setOpeEnabled(false);
			showDialog(105);

		} else if (obj.equals(pushPanelSetRequest)) {

			setOpeEnabled(false);
			// Dialog 3 warns when some group goes from ON to OFF; otherwise dialog 101 asks for
			// plain confirmation.
			if (checkSaveDialog())
				showDialog(3);
			else
				showDialog(101);

		} else if (obj.equals(pushPanelBatch)) {

			setOpeEnabled(false);

			int ec = getEC();
			Hashtable mnetdata = getMnetData(ec, null);
			// A null group marks a batch edit, and the merged capabilities of the visible groups
			// limit its fan choices.
			nightPurgeDialog.show(null, Resource.getString("Resource_AllGroups"), mnetdata, null, null);
		}
	}

	/**
	 * Returns true when any group ON in the snapshot is now OFF; a group missing from the snapshot
	 * counts as OFF.
	 */
	private boolean checkSaveDialog() {

		for (int ecno = 0; ecno <= 3; ecno++) {

			NightPurgeRecord[] npra = getNightPurgeList(ecno);
			if (npra == null)
				continue;

			for (int i = 1; i <= 50; i++) {

				try {

					BaseRecord npr = npra[i];
					if (npr != null) {

						String snew = npr.getValue(1);

						String s = MODE_OFF;
						try {
							s = NightPurgeList[ecno][i].getValue(1).toString();
						} catch (RuntimeException e) {
						}

						if (MODE_ON.equals(s) && MODE_OFF.equals(snew)) {

							return true;
						}
					}
				} catch (RuntimeException e) {

				}
			}
		}

		return false;
	}

	/**
	 * @see(g50.parts.AppletDialogInterface)
	 */
	public void LeftButtonPress(Object obj) {

		// Confirming save (3 or 101) shows progress 102 and starts kick 2902; confirming refresh
		// (105) repeats the load.
		int i = Integer.parseInt(((Component) obj).getName());

		switch (i) {

		case 3:
		case 101:

			showDialog(102);
			Master.startKick(2902);
			break;

		case 105:

			showDialog(106);
			Master.startKick(2901);
			break;
		}
	}

	/**
	 * @see(g50.parts.AppletDialogInterface)
	 */
	public void CenterButtonPress(Object obj) {

		// Codes 1 and 2 are validation errors raised from selectDialogOK: the edit dialog is
		// re-enabled and its faulty field focused. 103, 104 and 107 are result notices that end
		// with operation enabled.
		int i = Integer.parseInt(((Component) obj).getName());

		switch (i) {

		case 1:
		case 2:

			nightPurgeDialog.setEnabled(true);
			nightPurgeDialog.setErrorFocus();
			break;

		case 103:
		case 104:
		case 107:

			setOpeEnabled(true);
			break;
		}
	}

	/**
	 * @see(g50.parts.AppletDialogInterface)
	 */
	public void RightButtonPress(Object obj) {

		// Declining a save or refresh confirmation simply re-enables operation.
		int i = Integer.parseInt(((Component) obj).getName());

		switch (i) {

		case 3:
		case 101:
		case 105:

			setOpeEnabled(true);
			break;
		}
	}

	/*
	 * @see(g50.parts.SelectDialogPanelInterface)
	 */
	public void selectDialogCancel(Object obj) {

		if (obj.equals(nightPurgeDialog)) {

			nightPurgeDialog.setVisible(false);

			setOpeEnabled(true);
		}
	}

	/*
	 * @see(g50.parts.SelectDialogPanelInterface)
	 */
	public void selectDialogOK(Object obj) {

		if (obj.equals(nightPurgeDialog)) {

			// A null mode writes nothing, but the dialog still closes and operation is re-enabled.
			if (nightPurgeDialog.checkData()) {

				String mode = nightPurgeDialog.getMode();
				if (mode != null) {

					String daywk = nightPurgeDialog.getDayWeek();
					String starthr = nightPurgeDialog.getStartHour();
					String startmin = nightPurgeDialog.getStartMinute();
					String endhr = nightPurgeDialog.getEndHour();
					String endmin = nightPurgeDialog.getEndMinute();
					String outside = nightPurgeDialog.getOutTemp();
					String diff = nightPurgeDialog.getTempDiff();
					String fanspeed = nightPurgeDialog.getFanSpeed();
					int ec = getEC();
					Integer group = nightPurgeDialog.getGroup();

					if (group == null) {

						// A batch edit writes each visible group of the current slot, with the fan
						// speed fitted to that group by filterFanSpeed.
						for (int i = 1; i <= 50; i++) {
							if (recordPanel[ec][i].isVisible()) {
								String filtered = filterFanSpeed(ec, i, fanspeed);
								NightPurgeRecord npr = new NightPurgeRecord(Integer.toString(i), mode, outside, diff,
										filtered);
								NightPurgeTimeRecord nptr = new NightPurgeTimeRecord(Integer.toString(i), daywk,
										starthr, startmin, endhr, endmin);
								recordPanel[ec][i].setData(npr, nptr);
							}
						}
					} else {
						// A single-group edit keeps the fan speed as given, since the dialog was
						// opened with that group's own capabilities.
						NightPurgeRecord npr = new NightPurgeRecord(group.toString(), mode, outside, diff, fanspeed);
						NightPurgeTimeRecord nptr = new NightPurgeTimeRecord(
								group.toString(), daywk, starthr, startmin, endhr, endmin);
						recordPanel[ec][group.intValue()].setData(npr, nptr);
					}
				}
				nightPurgeDialog.setVisible(false);

				setOpeEnabled(true);

			} else {

				int errComp = nightPurgeDialog.getErrorIndex();

				// On error 1 or 2 the edit dialog stays visible but disabled until
				// CenterButtonPress re-enables it; other errors just close it.
				if (errComp == 1) {

					nightPurgeDialog.setEnabled(false);
					showDialog(1);
				} else if (errComp == 2) {

					nightPurgeDialog.setEnabled(false);
					showDialog(2);
				} else {

					nightPurgeDialog.setVisible(false);

					setOpeEnabled(true);
				}
			}
		}
	}

	/*
	 * @see(g50.parts.SelectDialogPanelInterface)
	 */
	public void selectDialogError(Object obj, int e) {

	}

	/**
	 * Invoked when an action occurs.
	 */
	public void actionPerformed(ActionEvent arg0) {

		// A selector change shows the matching slot's pane.
		dspEC();
	}

	/**
	 * @see(NightPurgeRecordPanelInterface)
	 */
	public void pressNightPurgeRecordPanel(NightPurgeRecordPanel obj) {

		// Opens the edit dialog preloaded with this row's group, name, records and capabilities.
		Integer group = obj.getGroup();
		String groupname = obj.getGroupName();
		NightPurgeRecord npr = obj.getNightPurgeRecord();
		NightPurgeTimeRecord nptr = obj.getNightPurgeTimeRecord();

		setOpeEnabled(false);
		int ec = getEC();
		Hashtable mnetdata = getMnetData(ec, group);
		nightPurgeDialog.show(group, groupname, mnetdata, npr, nptr);
	}
}
