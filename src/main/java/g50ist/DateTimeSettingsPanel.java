/*
 * Shows and edits a device clock's date, time and summer-time settings in a hand-laid-out AWT
 * panel. init builds every widget once. start arranges the date fields for the given format,
 * disables the controls, shows a waiting dialog and asks the Settings parent to run request 101.
 * The parent then fills the fields through setXml and reports the outcome through endKick, which
 * re-enables the controls or shows an error dialog. The save button validates the input and runs
 * request 102, and the public getters expose the edited values. Dialog button callbacks re-enable
 * the controls, and a short-lived thread moves focus to any field that failed validation.
 */
package g50ist;

import g50.apl.Clock;
import g50.apl.SummerTimeTb;
import g50.apl.SystemData;
import g50.parts.AppletDialogInterface;
import g50.parts.G50Color;
import g50.parts.G50Util;
import g50.parts.NewAppletDialog;
import g50.parts.NewPushPanel;
import g50.parts.PushPanelInterface;
import g50.parts.SelectDialogPanelInterface;
import g50.parts.SpinnerNumber;
import g50.parts.SpinnerNumberInterface;
import g50.parts.SummerTimeDialog;

import g50ist.image.ImageManager;

import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Locale;

/**
 * The layout is null, so every child is placed by hand from getSize(); the size must therefore be
 * set before init runs, which the constructor does.
 */
public class DateTimeSettingsPanel
		extends Panel
		implements PushPanelInterface, AppletDialogInterface, Runnable, SpinnerNumberInterface, SelectDialogPanelInterface, ItemListener {
	// 定数
	private static final int LABEL_WIDTH = 100;
	private static final int LABEL_GAP = 10;
	/**
	 * getCountryCode returns NOT_USED when summer time is off and USER_SETTING when the
	 * custom-dates entry is chosen; setXml reads the same two values on the way in.
	 */
	private static final String NOT_USED = "";
	private static final String USER_SETTING = "000";
	// Dialog ID
	private static final int DI_CORRECT = 1;
	private static final int DI_PLC_FAILED = 2;
	private static final int DI_CORRECT_SUMMER = 3;
	// GUI
	private java.awt.Label labelDay;
	private SpinnerNumber snDay;
	private java.awt.Label labelMonth;
	private SpinnerNumber snMonth;
	private java.awt.Label labelYear;
	private SpinnerNumber snYear;
	private SpinnerNumber snHour;
	private SpinnerNumber snMinute;
	private SpinnerNumber snSecond;
	private java.awt.Choice choiceAMPM;
	private java.awt.Panel panelAMPM;
	private java.awt.Panel panelSummerTime;
	private java.awt.Checkbox checkboxSummerTime;
	private java.awt.Choice choiceCountry;
	private NewPushPanel pushPanelUser;
	private SummerTimeDialog summerTimeDialog;
	private NewPushPanel pushPanelGetRequest;
	private NewPushPanel pushPanelSetRequest;
	private NewAppletDialog appletDialog;
	/**
	 * The spinner that failed validation, set by checkSettingsData or selectDialogOK; run moves
	 * focus to it and then clears it.
	 */
	private SpinnerNumber spinnerNumberError;
	// データ
	private String TimeFormat = "24";// 時間形式 12/24
	/**
	 * Custom summer-time start and end values, taken from setXml or from the summer-time dialog;
	 * getDateTime1/2 return them only in custom mode.
	 */
	private String[] DateTime1;
	private String[] DateTime2;
	private ResourceBundle Resource;
	/**
	 * Set by start and read by setOpeEnabled; while false, the input fields and the save button
	 * stay disabled whatever setOpeEnabled is asked to do.
	 */
	private boolean AvailableDateTime = false;
	// 共通
	private Settings Master;
	private G50DialogUtil G50DialogUt;
	/**
	 * The focus thread most recently started by setErrorFocus; run compares the current thread
	 * against it so that only that thread acts.
	 */
	private Thread Kick;
	/**
	 * Holds one reply from setPlcStatus until isPlcStatus consumes it; null is read as true.
	 */
	private Boolean PlcStatus;

	/**
	 * Only the size and parent are stored here; init later derives every position from this size.
	 */
	public DateTimeSettingsPanel(int width, int height, Settings parent) {
		this.setLayout(null);
		this.setBackground(G50Color.Back);
		this.setSize(width, height);
		this.Master = parent;
	}

	public void paint(Graphics g) {
		g.setColor(G50Color.DarkLine);
		// Draws a 2 px raised separator 3 px above the button row, so init must have created
		// pushPanelSetRequest before the first paint.
		g.fill3DRect(2, this.pushPanelSetRequest.getLocation().y - 3, this.getSize().width - 4, 2, true);
	}

	public void init(Locale locale) {
		this.G50DialogUt = new G50DialogUtil(locale);

		this.pushPanelGetRequest = new NewPushPanel(this, 1, this.G50DialogUt.msgRefresh(), this.G50DialogUt.buttonFont(),
				ImageManager.get("bullet2.gif"));
		// The refresh button's centre lands at a quarter of the width, and the save button mirrors
		// it at three quarters: with width 600 and 120 px buttons, wref = 150 - 60 = 90, so save
		// sits at 600 - 90 - 120 = 390, centred at 450.
		int wref = this.getSize().width / 4 - this.pushPanelGetRequest.getWidth() / 2;// ／４＝左右均等
		int yref = this.getSize().height - this.pushPanelGetRequest.getHeight();
		this.pushPanelGetRequest.setLocation(wref, yref);
		this.add(this.pushPanelGetRequest);

		this.pushPanelSetRequest = new NewPushPanel(this, 2, this.G50DialogUt.msgSaveSettings(), this.G50DialogUt.buttonFont(),
				ImageManager.get("bullet2.gif"));
		this.pushPanelSetRequest.setLocation(this.getSize().width - wref - this.pushPanelSetRequest.getWidth(), yref);
		this.add(this.pushPanelSetRequest);

		// ダイアログ
		this.appletDialog = new NewAppletDialog(this.G50DialogUt.fontName(), Font.PLAIN, this.G50DialogUt.fontSize(), this.getSize().width, 100,
				this);
		// Index 0 puts the dialog at the front of the z-order, so it covers the buttons and stops
		// them from being pressed while it is visible.
		this.add(appletDialog, 0);// ボタン操作を無効にする為に最上位に設定

		//--------------- 本体

		ResourceBundle r = ResourceBundle.getBundle("g50ist.resource.DateTime", locale);
		this.Resource = r;

		// イメージ
		Image imageUp = ImageManager.get("arrowUp.gif");
		Image imageDown = ImageManager.get("arrowDown.gif");
		Image imageBullet = ImageManager.get("bullet4.gif");

		//----------- フォント
		String fontName = r.getString("Resource_FontName");
		int largeSize = r.getInt("Resource_FontSize_Large");
		int mediumSize = r.getInt("Resource_FontSize_Medium");
		int smallSize = r.getInt("Resource_FontSize_Small");
		Font fontL = new Font(fontName, Font.PLAIN, largeSize);
		Font fontS = new Font(fontName, Font.PLAIN, smallSize);
		Font fontM = new Font(fontName, Font.PLAIN, mediumSize);
		FontMetrics fmi = this.getFontMetrics(fontL);

		// 日付、時刻の表示(MM/DD/YYYY,24H)
		// 基準点
		int x = (this.getSize().width - (LABEL_WIDTH * 3 + LABEL_GAP * 2)) / 2;// LABEL_GAP*2:ラベル間の余白
		int y1 = 50;
		int dx = LABEL_WIDTH + LABEL_GAP;
		int dy = 35;// ラベルと編集位置の差
		int y2 = 145;// 時刻の基準点

		String text;
		Dimension d;

		text = r.getString("Resource_Day");
		d = G50Util.getTextSize(fmi, text);
		this.labelDay = new java.awt.Label(text);
		this.labelDay.setFont(fontL);
		this.labelDay.setBackground(G50Color.TitleBack);
		this.labelDay.setForeground(G50Color.Text);
		// Date labels are only sized here; setDateFormat sets their positions once the date order
		// is known.
		this.labelDay.setSize(LABEL_WIDTH, d.height);
		// 上に配置することで通常通りの動作に変更	注意:四角の描画は効かない
		this.add(labelDay);

		// Starts at 1..31; changeNumber and setXml narrow the maximum to the real month length.
		// Date spinners are not added here, because setDateFormat adds them after positioning.
		this.snDay = new SpinnerNumber("00", 1, 31, imageUp, imageDown);
		this.snDay.addSpinnerNumberInterface(this);
		this.snDay.setSize(51, 25);

		text = r.getString("Resource_Hour");
		d = G50Util.getTextSize(fmi, text);
		java.awt.Label labelBottomLeft = new java.awt.Label(text);
		labelBottomLeft.setFont(fontL);
		labelBottomLeft.setBackground(G50Color.TitleBack);
		labelBottomLeft.setForeground(G50Color.Text);
		labelBottomLeft.setBounds(x, y2, LABEL_WIDTH, d.height);
		this.add(labelBottomLeft);

		// setDateFormat switches this range to 1..12 for the 12-hour format.
		this.snHour = new SpinnerNumber("00", 0, 23, imageUp, imageDown);
		this.snHour.setLocation(x + 20, y2 + dy);
		this.snHour.addSpinnerNumberInterface(this);
		this.snHour.setSize(51, 25);

		text = r.getString("Resource_Month");
		d = G50Util.getTextSize(fmi, text);
		this.labelMonth = new java.awt.Label(text);
		this.labelMonth.setFont(fontL);
		this.labelMonth.setBackground(G50Color.TitleBack);
		this.labelMonth.setForeground(G50Color.Text);
		this.labelMonth.setSize(LABEL_WIDTH, d.height);
		// 上に配置することで通常通りの動作に変更	注意:四角の描画は効かない
		this.add(labelMonth);

		this.snMonth = new SpinnerNumber("00", 1, 12, imageUp, imageDown);
		this.snMonth.addSpinnerNumberInterface(this);
		this.snMonth.setSize(51, 25);

		text = r.getString("Resource_Minute");
		d = G50Util.getTextSize(fmi, text);
		java.awt.Label labelBottomMiddle = new java.awt.Label(text);
		labelBottomMiddle.setFont(fontL);
		labelBottomMiddle.setBackground(G50Color.TitleBack);
		labelBottomMiddle.setForeground(G50Color.Text);
		labelBottomMiddle.setBounds(x + dx, y2, LABEL_WIDTH, d.height);
		this.add(labelBottomMiddle);

		this.snMinute = new SpinnerNumber("00", 0, 59, imageUp, imageDown);
		this.snMinute.setLocation(x + dx + 20, y2 + dy);
		this.snMinute.addSpinnerNumberInterface(this);
		this.snMinute.setSize(51, 25);

		text = r.getString("Resource_Year");
		d = G50Util.getTextSize(fmi, text);
		this.labelYear = new java.awt.Label(text);
		this.labelYear.setFont(fontL);
		this.labelYear.setBackground(G50Color.TitleBack);
		this.labelYear.setForeground(G50Color.Text);
		this.labelYear.setSize(LABEL_WIDTH, d.height);
		// 上に配置することで通常通りの動作に変更	注意:四角の描画は効かない
		this.add(labelYear);

		// The wider pattern and 66 px width fit four digits, against 51 px for the two-digit
		// spinners.
		this.snYear = new SpinnerNumber("####", 1970, 2037, imageUp, imageDown);
		this.snYear.addSpinnerNumberInterface(this);
		this.snYear.setSize(66, 25);

		text = r.getString("Resource_Second");
		d = G50Util.getTextSize(fmi, text);
		java.awt.Label labelBottomRight = new java.awt.Label(text);//秒
		labelBottomRight.setFont(fontL);
		labelBottomRight.setBackground(G50Color.TitleBack);
		labelBottomRight.setForeground(G50Color.Text);
		labelBottomRight.setBounds(x + dx * 2, y2, LABEL_WIDTH, d.height);
		this.add(labelBottomRight);

		this.snSecond = new SpinnerNumber("00", 0, 59, imageUp, imageDown);
		this.snSecond.setLocation(x + dx * 2 + 20, y2 + dy);
		this.snSecond.addSpinnerNumberInterface(this);
		this.snSecond.setSize(51, 25);

		// フォント
		Font fontSl = new Font("Dialog", 0, 16);//Font.PLAIN=0

		// 境界線を書く
		java.awt.Label label1 = new java.awt.Label("/");
		label1.setFont(fontSl);
		// Each separator sits where a column ends (x + LABEL_WIDTH), in the gap before the next
		// column, 2 px below the spinner row.
		label1.setBounds(x + LABEL_WIDTH, y1 + dy + 2, 15, 17);
		this.add(label1);

		java.awt.Label label2 = new java.awt.Label("/");
		label2.setFont(fontSl);
		label2.setBounds(x + dx + LABEL_WIDTH, y1 + dy + 2, 15, 17);
		this.add(label2);

		// フォント
		Font fontSbb = new Font("Dialog", Font.BOLD, 16);

		// 境界線を書く
		java.awt.Label label3 = new java.awt.Label(":");
		label3.setFont(fontSbb);
		label3.setBounds(x + LABEL_WIDTH, y2 + dy + 2, 10, 17);
		this.add(label3);

		java.awt.Label label4 = new java.awt.Label(":");
		label4.setFont(fontSbb);
		label4.setBounds(x + dx + LABEL_WIDTH, y2 + dy + 2, 10, 17);
		this.add(label4);

		// 午前午後の設定Choiceを追加する。
		this.panelAMPM = new java.awt.Panel();
		this.panelAMPM.setLayout(null);
		// Placed 80 px right of the seconds spinner and shown only in 12-hour mode.
		this.panelAMPM.setBounds(this.snSecond.getLocation().x + 80, this.snSecond.getLocation().y, 60, 24);// 秒の右

		this.panelAMPM.setVisible(false);// 時計設定を12時間表示設定とした場合に表示。

		this.choiceAMPM = new java.awt.Choice();
		this.choiceAMPM.setFont(new Font(fontName, Font.PLAIN, largeSize + 1));
		this.choiceAMPM.add("AM");
		this.choiceAMPM.add("PM");
		this.choiceAMPM.setBounds(0, 0, 60, 24);

		this.panelAMPM.add(this.choiceAMPM);

		// サマータイム	(Panelで代用 フォーカスの関係)
		this.panelSummerTime = new java.awt.Panel();
		this.panelSummerTime.setLayout(null);
		this.panelSummerTime.setBackground(G50Color.Back);
		int yb = 250;//サマータイムのyを変える際はここを!!!

		text = r.getString("Resource_SummertimeAdjustment");
		int w = G50Util.getTextSize(this.getFontMetrics(fontM), text).width;
		// The checkbox width is the text width plus 20 px for the box itself.
		w += 20;// チェックボックスのサイズ			切り上げ
		int checkWidth = w;
		this.checkboxSummerTime = new java.awt.Checkbox(text, false);
		this.checkboxSummerTime.setFont(fontM);
		this.checkboxSummerTime.setBounds(0, 0, w, 20);
		this.checkboxSummerTime.addItemListener(this);
		this.panelSummerTime.add(this.checkboxSummerTime);

		// サマータイムの国リストを作成
		w = 200;
		text = r.getString("Resource_CustomSettings");
		// The list is at least 200 px wide and widens to the longest entry plus 20 px. Entry 0 is
		// the custom setting, and country entries follow in NAME order, so setXml and
		// getCountryCode map list index i to COUNTRY_CODE_ALL[i - 1].
		w = Math.max(G50Util.getTextSize(this.getFontMetrics(fontS), text).width + 20, w);// Choiceのサイズ	20:左右に余裕を持たせる
		this.choiceCountry = new java.awt.Choice();
		this.choiceCountry.setFont(fontS);
		this.choiceCountry.setEnabled(false);
		this.choiceCountry.add(text);
		for (int i = 0; i < SummerTimeTb.NAME.length; i++) {
			String name = SummerTimeTb.NAME[i];
			w = Math.max(G50Util.getTextSize(this.getFontMetrics(fontS), name).width + 20, w);// Choiceのサイズ	20:左右に余裕を持たせる
			this.choiceCountry.add(name);
		}
		this.choiceCountry.setBounds(20, 30, w, 20);
		this.choiceCountry.addItemListener(this);
		this.panelSummerTime.add(this.choiceCountry);

		// This button shares ID 1 with the refresh button; PushPanelPress tells them apart by
		// object equality, not by ID.
		this.pushPanelUser = new NewPushPanel(this, 1, text, fontM, imageBullet);
		this.pushPanelUser.setLocation(this.choiceCountry.getSize().width + 30, 30);
		this.pushPanelUser.setEnabled(false);
		this.panelSummerTime.add(this.pushPanelUser);

		this.summerTimeDialog = new SummerTimeDialog(this, text, r.getString("Resource_Day"), r.getString("Resource_Month"),
				r.getString("Resource_Time"), r.getString("Resource_Cancel"), r.getString("Resource_OK"), fontM, imageUp, imageDown);
		this.summerTimeDialog.setVisible(false);

		// addしてからでないと親が無く、フォーカスが取れない
		this.add(this.summerTimeDialog, 1);// ポップアップ

		int wala = this.pushPanelUser.getLocation().x + this.pushPanelUser.getSize().width;

		wala = Math.max(checkWidth, wala);
		// The panel width is the larger of the checkbox width and the custom button's right edge,
		// and the panel is centred horizontally.
		this.panelSummerTime.setBounds((this.getSize().width - wala) / 2, yb, wala, 55);
		int nexty = 350;

		// 時刻修正の注意文
		String note1 = r.getString("Resource_Note_1");
		String note2 = r.getString("Resource_Note_2");
		// Notes appear only if at least one text is non-empty; both labels take the wider text's
		// width, are centred together and stack 15 px apart.
		if (note1.length() > 0 || note2.length() > 0) {
			int textWidth1 = G50Util.getTextSize(this.getFontMetrics(fontS), note1).width;
			int textWidth2 = G50Util.getTextSize(this.getFontMetrics(fontS), note2).width;
			int w1 = textWidth1 < textWidth2 ? textWidth2 : textWidth1;// 広い方のサイズを使用
			int x1 = (this.getSize().width - w1) / 2;// 中央揃え
			java.awt.Label label1a = new java.awt.Label(note1);
			label1a.setFont(fontS);
			label1a.setBounds(x1, nexty, w1, 15);
			java.awt.Label label2a = new java.awt.Label(note2);
			label2a.setFont(fontS);
			label2a.setBounds(x1, nexty + 15, w1, 15);
			this.add(label1a);
			this.add(label2a);
		}

	}

	// Request
	public void start(String ope, Hashtable si, String sysLang, String dateForm, String hForm, String subtype) {
		// setDateFormat runs on every start, and AWT's add moves a child that is already present
		// to the end, so the child order is rebuilt each time.
		this.setDateFormat(dateForm, hForm);

		// サマータイムの機能を有効にするか?
		if (SystemData.isJapanese(sysLang) || SystemData.isEC(sysLang) || SystemData.isBM(sysLang))
		{
			// For these languages the whole summer-time group is hidden.
			this.panelSummerTime.setVisible(false);// 機能無し。有れば動作させない
		}
		// Everything is disabled first; endKick re-enables the controls when request 101 finishes.
		this.setOpeEnabled(false);

		// 時刻の設定
		if ("Maintenance".equals(ope)) {
			// Editing is allowed in "Maintenance" operation or when si maps "DateTime" to
			// "ENABLE". SUB subtype then overrides both to false; otherwise the field keeps its
			// earlier value.
			this.AvailableDateTime = true;
		} else if ("ENABLE".equals(si.get("DateTime"))) {
			this.AvailableDateTime = true;// 設置が有効	DateTime
		}

		// SUBモード時は、無効
		if ("SUB".equals(subtype)) {
			this.AvailableDateTime = false;// 設置が無効
		}

		// ダイアログ表示 送信中 →解除
		this.showDialog(106);
		this.Master.startKick(101);
	}

	/**  表示順を設定し、フォーカス制御で使用する順に並び替える。*/
	private void setDateFormat(String dateFormat, String timeFormat) {

		// Uses the same grid as init: columns dx apart starting at x, spinners 20 px right of and
		// dy below their labels.
		int x = (this.getSize().width - (LABEL_WIDTH * 3 + LABEL_GAP * 2)) / 2;// LABEL_GAP*2:ラベル間の余白
		int y = 50;
		int dx = LABEL_WIDTH + LABEL_GAP;
		int dy = 35;// ラベルと編集位置の差

		if ("MMDDYYYY".equals(dateFormat))//MM/DD/YYYY
		{
			// ラベル位置			// 配置を変えてもイベントの取得順に変更はなし
			this.labelMonth.setLocation(x, y);
			this.snMonth.setLocation(x + 20, y + dy);
			this.labelDay.setLocation(x + dx, y);
			this.snDay.setLocation(x + dx + 20, y + dy);
			this.labelYear.setLocation(x + dx * 2, y);
			this.snYear.setLocation(x + dx * 2 + 20, y + dy);

			// 位置変更後に配置を変えることで、イベントの取得順が変わる事を防ぐ
			this.add(this.snMonth);
			this.add(this.snDay);
			this.add(this.snYear);

		} else if ("YYYYMMDD".equals(dateFormat))// YYYY/MM/DD
		{
			// ラベル位置
			this.labelYear.setLocation(x, y);
			this.snYear.setLocation(x + 20, y + dy);
			this.labelMonth.setLocation(x + dx, y);
			this.snMonth.setLocation(x + dx + 20, y + dy);
			this.labelDay.setLocation(x + dx * 2, y);
			this.snDay.setLocation(x + dx * 2 + 20, y + dy);

			// 位置変更後に配置を変えることで、イベントの取得順が変わる事を防ぐ
			this.add(this.snYear);
			this.add(this.snMonth);
			this.add(this.snDay);

		} else// DD.MM.YYYY
		{
			// ラベル位置
			this.labelDay.setLocation(x, y);
			this.snDay.setLocation(x + 20, y + dy);
			this.labelMonth.setLocation(x + dx, y);
			this.snMonth.setLocation(x + dx + 20, y + dy);
			this.labelYear.setLocation(x + dx * 2, y);
			this.snYear.setLocation(x + dx * 2 + 20, y + dy);

			// 位置変更後に配置を変えることで、イベントの取得順が変わる事を防ぐ
			this.add(this.snDay);
			this.add(this.snMonth);
			this.add(this.snYear);
		}

		// 本体にも追加
		this.add(this.snHour);
		this.add(this.snMinute);
		this.add(this.snSecond);
		this.add(this.panelAMPM);
		this.add(this.panelSummerTime);

		// フォーマット設定
		if ("12".equals(timeFormat))//12H
		{
			this.TimeFormat = "12";
			this.snHour.setMinimum(1);
			this.snHour.setMaximum(12);
			this.panelAMPM.setVisible(true);

		} else {
			this.TimeFormat = "24";
			this.snHour.setMinimum(0);
			this.snHour.setMaximum(23);
			this.panelAMPM.setVisible(false);
		}

		// サマータイムダイアログ
		this.summerTimeDialog.setDateFormat(dateFormat, timeFormat);
		// The summer-time dialog follows the same formats and is centred horizontally 85 px from
		// the top.
		this.summerTimeDialog.setLocation((this.getSize().width - this.summerTimeDialog.getSize().width) / 2, 85);// サマータイム設定ダイアログ位置
	}

	public void stop() {
	}

	//-------------------------------------------------------- 接続関係

	// 有効、無効に設定
	private void setOpeEnabled(boolean enable) {
		// The two request buttons always follow enable; the input fields follow it only while
		// AvailableDateTime is true.
		this.pushPanelGetRequest.setEnabled(enable);
		this.pushPanelSetRequest.setEnabled(enable);

		if (this.AvailableDateTime) {
			this.snYear.setEnabled(enable);
			this.snMonth.setEnabled(enable);
			this.snDay.setEnabled(enable);
			this.snHour.setEnabled(enable);
			this.snMinute.setEnabled(enable);
			this.snSecond.setEnabled(enable);
			this.panelAMPM.setEnabled(enable);
			// pushPanelSetRequest is set again inside the branch, so when editing is unavailable
			// it ends disabled even if enable is true.
			this.pushPanelSetRequest.setEnabled(enable);
			this.panelSummerTime.setEnabled(enable);
		} else {
			this.snYear.setEnabled(false);
			this.snMonth.setEnabled(false);
			this.snDay.setEnabled(false);
			this.snHour.setEnabled(false);
			this.snMinute.setEnabled(false);
			this.snSecond.setEnabled(false);
			this.panelAMPM.setEnabled(false);
			this.pushPanelSetRequest.setEnabled(false);
			this.panelSummerTime.setEnabled(false);
		}
	}

	/**  設定時の入力値を確認する。*/
	private boolean checkSettingsData() {
		// Checks in a fixed order (year, month, day, hour, minute, second) and keeps the first
		// failure. The day is checked as a calendar date from the three texts, not against its
		// spinner limits.
		this.spinnerNumberError = null;

		if (!this.snYear.withinLimits()) {
			this.spinnerNumberError = this.snYear;
		} else if (!this.snMonth.withinLimits()) {
			this.spinnerNumberError = this.snMonth;
		} else if (!G50Util.checkYearMonthDay(this.snYear.getText(), this.snMonth.getText(), this.snDay.getText())) {
			this.spinnerNumberError = this.snDay;
		} else if (!this.snHour.withinLimits()) {
			this.spinnerNumberError = this.snHour;
		} else if (!this.snMinute.withinLimits()) {
			this.spinnerNumberError = this.snMinute;
		} else if (!this.snSecond.withinLimits()) {
			this.spinnerNumberError = this.snSecond;
		}

		if (this.spinnerNumberError == null)// エラー無し
		{
			return (true);
		} else {
			// The controls stay disabled until OK on dialog 1 reaches CenterButtonPress, which
			// re-enables them and focuses spinnerNumberError.
			this.setOpeEnabled(false);
			this.showDialog(DI_CORRECT/* 1 */);// 入力が正しく無い

			return (false);
		}
	}

	/**  送信関係のメソッド終了を操作継続に戻す*/
	public void endKick(int kick, boolean success) {
		// 画面から消去
		this.repaintAndSleep();
		// Read before the switch, so the stored status is consumed after every kick, including
		// 101; kick values other than 101 and 102 are ignored.
		boolean plcStatus = this.isPlcStatus();// 取得は１回のみ。未設定の時は、true

		switch (kick) {
		// ユーザー要求(G-50からの受信)
			case 101:
				if (success) {
					this.appletDialog.setVisible(false);
					this.setOpeEnabled(true);
				} else {
					this.showDialog(107);
				}
				break;

		// ユーザー要求(G-50への送信)
			case 102:
				// Transport failure takes precedence, so dialog 2 appears only when the send
				// succeeded but the status was false.
				if (!success) {
					this.showDialog(104);
				} else if (!plcStatus) {
					this.showDialog(DI_PLC_FAILED/* 2 */);// ○PLCに設定できませんでした。
				} else {
					this.showDialog(103);
				}
				break;
		}
	}

	private void repaintAndSleep() {
		this.repaint();
		try {
			// Blocks the calling thread for 300 ms after the repaint request so the screen can
			// update; an interrupt only ends the wait early.
			Thread.sleep(300);
		} catch (InterruptedException e) {
		}
	}

	//---------------------------------------------------- データ処理

	/**  チェック中でもxmlにて設定はされる為、フォーマットの規定外を入れられる場合がある。*/
	public void setXml(
			Calendar cal,// 日時
			String summertime,// 実際のサマータイムデータ
			String[] dateTime1, // サマー時間の開始日時
			String[] dateTime2) // サマー時間の終了日時
	{
		// 日時
		if (cal != null) {
			// Values are written as received, even outside the spinner format. A null cal leaves
			// every date and time field unchanged.
			this.snDay.set(cal.get(Calendar.DAY_OF_MONTH));
			// Calendar months are zero-based, so adding 1 gives 1..12.
			this.snMonth.set(cal.get(Calendar.MONTH) + 1);
			this.snYear.set(cal.get(Calendar.YEAR));

			int hour = cal.get(Calendar.HOUR_OF_DAY);
			if ("12".equals(this.TimeFormat)) {
				this.choiceAMPM.setVisible(false);// Choice表示バグ
				// The first element selects AM or PM in the choice and the second is the displayed
				// hour; the choice is hidden while it changes.
				int[] hAMPM = G50Util.hour24To12(hour);
				this.choiceAMPM.select(hAMPM[0]);
				hour = hAMPM[1];
				this.choiceAMPM.setVisible(true);// 再表示
			}

			this.snHour.set(hour);
			this.snMinute.set(cal.get(Calendar.MINUTE));
			this.snSecond.set(cal.get(Calendar.SECOND));

			// 日の最大値を設定
			Integer dayMax = G50Util.getDayMax(this.snYear.getText(), this.snMonth.getText());
			if (dayMax != null) {
				this.snDay.setMaximum(dayMax.intValue());
			}
		}

		// サマータイム
		if (USER_SETTING.equals(summertime))// 【国】000
		{
			this.checkboxSummerTime.setState(true);
			this.choiceCountry.select(0);
			this.choiceCountry.setEnabled(true);
			this.pushPanelUser.setEnabled(true);// ユーザー設定有効
			this.pushPanelUser.setVisible(true);
		} else {
			int iSelect = 0;

			if (!NOT_USED.equals(summertime)) // 【国】
			{
				// 国コードの場合は、対象の国を検索する
				for (int j = 0; j < SummerTimeTb.COUNTRY_CODE_ALL.length; j++) {
					if (SummerTimeTb.COUNTRY_CODE_ALL[j].equals(summertime)) {
						// A match on COUNTRY_CODE_ALL[j] selects list entry j + 1, because entry 0
						// is the custom setting.
						iSelect = j + 1;// ユーザー設定の位置を除いてるので+1して選択
						break;
					}
				}
			}

			if (iSelect == 0) // "" 【国】未使用、又は該当する国が無い
			{
				Locale locale = Locale.getDefault();
				// With summer time off, the entry for the default locale's country code followed
				// by "0" is preselected, for example "FR" becomes "FR0".
				String localeCode = (new StringBuffer(locale.getCountry())).append("0").toString();// 国+0..モードが未定

				// 設定されている国"..0"を検索する
				for (int j = 0; j < SummerTimeTb.COUNTRY_CODE_ALL.length; j++) {
					if (SummerTimeTb.COUNTRY_CODE_ALL[j].equals(localeCode)) {
						iSelect = j + 1;// ユーザー設定の位置を除いてるので+1して選択
						break;
					}
				}

				this.checkboxSummerTime.setState(false);
				this.choiceCountry.setEnabled(false);
				this.choiceCountry.select(iSelect);// 選択
				this.pushPanelUser.setEnabled(false);// ユーザー設定無効

				// When no entry matched, entry 0 stays selected, so the custom button is shown but
				// disabled.
				if (iSelect == 0)// 該当する国が存在しない
				{
					this.pushPanelUser.setVisible(true);// 表示

				} else {
					this.pushPanelUser.setVisible(false);
				}
			} else
			{
				this.checkboxSummerTime.setState(true);
				this.choiceCountry.select(iSelect);
				this.choiceCountry.setEnabled(true);
				this.pushPanelUser.setEnabled(true);// ユーザー設定有効
				this.pushPanelUser.setVisible(false);// 非表示

			}
		}
		// Both arrays are stored in every mode, but getDateTime1/2 expose them only when custom
		// mode is active.
		this.DateTime1 = dateTime1; // サマー時間の開始日時
		this.DateTime2 = dateTime2; // サマー時間の終了日時
	}

	/**  24 Hには変換してある。*/
	public Calendar getClock() {
		int h = this.snHour.get();
		if ("12".equals(this.TimeFormat)) {
			// Converts the hour back to 24-hour form from the AM/PM index; the other fields are
			// passed as their displayed text.
			h = G50Util.hour12To24(this.choiceAMPM.getSelectedIndex(), h);
		}

		// データ設定
		String[] date = {
			this.snYear.getText(), //YYYY
			this.snMonth.getText(), //MM
			this.snDay.getText(), //DD
			Integer.toString(h),// HH
			this.snMinute.getText(), // MM
			this.snSecond.getText() // SS
		};
		// Fields go to Clock.changeDateTime in year, month, day, hour, minute, second order.
		return (Clock.changeDateTime(date));
	}

	public String getCountryCode() {
		// 未使用が初期設定になる
		if (this.checkboxSummerTime.getState()) {
			int i = this.choiceCountry.getSelectedIndex();
			if (i == 0) {
				return (USER_SETTING);// ユーザー設定
			} else {
				try {
					// An index beyond COUNTRY_CODE_ALL throws, is caught, and falls through to
					// NOT_USED.
					return (SummerTimeTb.COUNTRY_CODE_ALL[i - 1]);// 選択
				} catch (RuntimeException e) {
					// データの読み込みが失敗し、リストへの追加が無い為
				}
			}
		}
		return (NOT_USED);// 未使用
	}

	public String[] getDateTime1() {
		// Returns custom dates only when the checkbox is on and entry 0 is selected; in every
		// other case it returns null.
		if (this.checkboxSummerTime.getState() && this.choiceCountry.getSelectedIndex() == 0) {
			return (this.DateTime1);
		}
		return (null);
	}

	public String[] getDateTime2() {
		if (this.checkboxSummerTime.getState() && this.choiceCountry.getSelectedIndex() == 0) {
			return (this.DateTime2);
		}
		return (null);
	}

	public void setPlcStatus(Boolean plcStatus) {
		this.PlcStatus = plcStatus;
	}

	/**  画面消去に時間が掛かる場合の為に内部に記憶しておく*/
	private boolean isPlcStatus() {
		boolean b = true;
		try {
			// A null status throws and is caught, so the result stays true; the finally block
			// clears the field so each reply is used once.
			b = this.PlcStatus.booleanValue();

		} catch (RuntimeException e) {
		} finally {
			this.PlcStatus = null;
		}
		return (b);
	}

	//------------------------------------------- ダイアログ

	/**  ダイアログ表示	ID;メッセージ又はリソースID,ボタン説明 123*/
	private void showDialog(int id) {
		// The ID string is passed to the dialog; CenterButtonPress parses an integer from the
		// clicked component's name to choose its action.
		String sId = Integer.toString(id);
		String title = this.Resource.getString("Resource_DateAndTime");
		int kind = 1;
		String message = null;
		String text1 = null;
		String text2 = null;

		if (id == DI_CORRECT/* 1 */) {
			message = this.Resource.getString("Resource_SetCorrectDateTime");
			text1 = this.G50DialogUt.msgOK();

		} else if (id == DI_PLC_FAILED/* 2 */) {
			message = this.Resource.getString("Resource_FailedToSetOnPLC");// ○PLCに設定できませんでした。
			text1 = this.G50DialogUt.msgOK();

		} else if (id == DI_CORRECT_SUMMER/* 3 */) {
			message = this.Resource.getString("Resource_SetCorrectDateTime");
			text1 = this.G50DialogUt.msgOK();

		} else// G50Dialogのリソースから
		{
			message = this.G50DialogUt.getMessage(id);
			text1 = this.G50DialogUt.getButton1(id);
			text2 = this.G50DialogUt.getButton2(id);
		}

		// リソースが存在しない可能性がある
		if (message != null) {
			this.appletDialog.show(sId, title, kind, message, text1, text2);
		}
	}

	//------------------------------------------- イベント

	/**
	* プッシュパネル、パネル内の項目、リスト等のクリックを捕捉する。
	*/
	public void PushPanelPress(Object obj) {
		// Refresh uses the same sequence as start: disable, show dialog 106, request 101. Save
		// runs 102 only after validation passes. The custom button opens the popup preloaded with
		// the current dates.
		if (obj.equals(this.pushPanelGetRequest))// 再読み込み
		{
			// 有効、無効設定
			this.setOpeEnabled(false);

			// ダイアログ表示
			this.showDialog(106);

			// リプライを待つ
			this.Master.startKick(101);
		} else if (obj.equals(this.pushPanelSetRequest))// 設定
		{
			// リミットチェック
			if (this.checkSettingsData()) {
				// 有効、無効設定
				this.setOpeEnabled(false);

				// ダイアログ表示
				this.showDialog(102);

				// 送信中	通知 → リプライを待つ
				this.Master.startKick(102);
			}
		} else if (obj.equals(this.pushPanelUser))// ユーザー設定
		{
			this.summerTimeDialog.setDateTime(this.DateTime1, this.DateTime2);
			this.setOpeEnabled(false);

			// ダイアログ表示		ポップアップ
			this.summerTimeDialog.setVisible(true);
		}
	}

	/// アプレットダイアログ
	public void LeftButtonPress(Object obj) {
	}

	public void CenterButtonPress(Object obj) {
		// The name must parse as an integer, or parseInt throws NumberFormatException.
		int id = Integer.parseInt(((Component) obj).getName());

		switch (id) {
			case 1:// OK 不正値
				this.setOpeEnabled(true);
				this.setErrorFocus();
				break;

			case DI_CORRECT_SUMMER/* 3 */:// OK サマータイム設定の不正値
				// With dialog 3 the main controls stay disabled because the summer-time popup is
				// still open; only the popup is re-enabled.
				this.summerTimeDialog.setEnabled(true);
				this.setErrorFocus();
				break;

			case 2:// OK 送信失敗 PlcStatus
			case 103:// OK 送信成功
			case 104:// OK 送信失敗
			case 107:// OK 受信失敗
				// IDs not listed here, such as 102 and 106, take no action.
				this.setOpeEnabled(true);
				break;
		}
	}

	public void RightButtonPress(Object obj) {
	}

	/**  数値変更捕捉*/
	public void changeNumber(SpinnerNumber sn) {
		// Any change to year, month or day recomputes the day maximum, so the day range follows
		// the chosen month.
		if (sn.equals(this.snYear) || sn.equals(this.snMonth) || sn.equals(this.snDay)) {
			// 日の最大値を設定
			Integer dayMax = G50Util.getDayMax(this.snYear.getText(), this.snMonth.getText());
			if (dayMax != null) {
				this.snDay.setMaximum(dayMax.intValue());
			}
		}
	}

	/**  フォーカス捕捉*/
	public void focusIn(SpinnerNumber sn) {
	}

	/**  SelectDialogPanelInterface 実装メソッド*/
	public void selectDialogCancel(Object obj) {
		// Cancelling discards the popup's edits, leaving DateTime1 and DateTime2 as they were.
		if (obj.equals(this.summerTimeDialog)) {
			// ダイアログを閉じて、有効設定に戻す
			this.summerTimeDialog.setVisible(false);
			this.setOpeEnabled(true);
			this.requestFocus();
		}
	}

	public void selectDialogOK(Object obj) {
		if (obj.equals(this.summerTimeDialog)) {
			// Accepts the dates only when the popup reports no invalid spinner. Otherwise the
			// popup stays open but disabled behind error dialog 3, and that spinner is kept for
			// focusing.
			SpinnerNumber sn = this.summerTimeDialog.getErrorSpinnerNumber();

			if (sn == null) {
				this.DateTime1 = this.summerTimeDialog.getDateTime1();
				this.DateTime2 = this.summerTimeDialog.getDateTime2();

				// ダイアログを閉じて、有効設定に戻す
				this.summerTimeDialog.setVisible(false);
				this.setOpeEnabled(true);
			} else {
				this.spinnerNumberError = sn;
				this.summerTimeDialog.setEnabled(false);

				// エラーダイアログ
				this.showDialog(DI_CORRECT_SUMMER/* 3 */);
			}
			this.requestFocus();// 操作サブパネルのフォーカスに戻す
		}
	}

	public void selectDialogError(Object obj, int kind) {
	}

	/// アイテム捕捉
	public void itemStateChanged(java.awt.event.ItemEvent e) {
		// サマータイムのチェックボックス
		if (e.getSource().equals(this.checkboxSummerTime)) {
			// The checkbox controls whether the list and button are enabled, while the list
			// selection controls whether the button is visible; the two settings are independent.
			if (this.checkboxSummerTime.getState()) {
				this.choiceCountry.setEnabled(true);
				this.pushPanelUser.setEnabled(true);

			} else {
				this.choiceCountry.setEnabled(false);
				this.pushPanelUser.setEnabled(false);
			}
		}
		// サマータイムの国リスト
		else if (e.getSource().equals(this.choiceCountry)) {
			if (this.choiceCountry.getSelectedIndex() == 0)// ユーザー設定
			{
				this.pushPanelUser.setVisible(true);

			} else {
				this.pushPanelUser.setVisible(false);
			}
		}
	}

	/**  エラーのある項目にフォーカスを設定する。*/
	private void setErrorFocus() {
		if (this.spinnerNumberError != null) {
			// Each call starts a new thread named after the class; the delay in run lets the
			// dialog close before focus moves.
			this.Kick = new Thread(this, this.getClass().getName());// 自スレッドの生成・開始	| 遅延
			this.Kick.start();
		}
	}

	public void run() {
		// Only the thread stored in Kick proceeds, so a direct call or a replaced thread returns
		// at once.
		if (Thread.currentThread() != this.Kick) {
			return;
		}

		// 200ms	画面更新を待つ
		try {
			// Waits 200 ms for the screen to update; an interrupt only shortens the wait.
			Thread.sleep(200);
		} catch (InterruptedException e) {
		}

		// フォーカスを設定
		if (this.spinnerNumberError != null) {
			this.spinnerNumberError.setFocus();
			// The field is cleared after use, so a later OK press that arrives without a new error
			// moves no focus.
			this.spinnerNumberError = null;
		}
		this.Kick = null;
	}
}
