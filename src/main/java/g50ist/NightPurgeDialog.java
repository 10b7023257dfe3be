/*
 * Builds and drives a fixed-layout dialog for editing a group's night purge schedule: an
 * enable/disable mode choice, seven weekday toggles, start and end times, an outdoor temperature,
 * a temperature difference and an exhaust fan speed. The constructor places every widget once, at
 * pixel coordinates. show() then fills them from a NightPurgeRecord, a NightPurgeTimeRecord and a
 * table of fan switches, first passing each raw value through a mask helper that substitutes a
 * default when the value is missing or invalid. Callers read the edited values back through the
 * string getters. getErrorIndex/checkData and setErrorFocus apply the same time checks in the same
 * order, so the focused field matches the reported error.
 */
package g50ist;

import g50.apl.NightPurgeRecord;
import g50.apl.NightPurgeTimeRecord;
import g50.parts.FanSpeedSelector;
import g50.parts.FineLabel;
import g50.parts.G50Color;
import g50.parts.G50Util;
import g50.parts.NewSelectPanel;
import g50.parts.SelectDialogPanel;
import g50.parts.SelectDialogPanelInterface;
import g50.parts.SelectPanelGroup;
import g50.parts.SelectPanelInterface;
import g50.parts.SpinnerNumber;
import g50.parts.SquareFramePanel;

import g50ist.image.ImageManager;

import java.awt.Choice;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.util.Hashtable;

public class NightPurgeDialog extends SelectDialogPanel implements SelectPanelInterface
{
	/**
	 * Codes returned by getErrorIndex: an out-of-range time field takes precedence over identical
	 * start and end times.
	 */
	public static final int NO_ERROR = 0;
	public static final int CORRECT_TIME_ERROR = 1;
	public static final int SAME_TIME_ERROR = 2;

	private SquareFramePanel panelBase;
	private FineLabel labelGroupName;
	private SelectPanelGroup selectPanelGroupMode;
	private NewSelectPanel selectPanelModeEnable;
	private NewSelectPanel selectPanelModeDisable;
	private NewSelectPanel selectPanelDayWeek[];
	private SpinnerNumber spinnerStartHour;
	private Label labelColon;
	private SpinnerNumber spinnerStartMinute;
	private Choice choiceAMPMStart;
	private SpinnerNumber spinnerEndHour;
	private SpinnerNumber spinnerEndMinute;
	private Choice choiceAMPMEnd;
	private NightPurgeTempPanel tempPanelOut;
	private NightPurgeTempDiffPanel tempPanelDiff;
	private FanSpeedSelector fanSpeedSelector;
	/**
	 * Set by show() and handed back unchanged by getGroup; it stays null until show() is first
	 * called.
	 */
	private Integer Group = null;
	/**
	 * Any value other than "12" gives 24-hour entry; "12" switches the hour spinners to 1..12 and
	 * adds the AM/PM choices.
	 */
	private String TimeFormat;

	public NightPurgeDialog(SelectDialogPanelInterface selectDialogPanelInterface,
								Font font, ResourceBundle resource, String tempUnit,
								String timeFormat)
	{
		// パネル生成
		super(selectDialogPanelInterface, resource.getString("Resource_NightPurge"), 
				resource.getString("Resource_Cancel"), resource.getString("Resource_OK"), font);

		// 時刻表示形式保存
		TimeFormat = timeFormat;
		// パネルサイズ設定
		setPanelSize(800,390);
		// 共通フォント
		String fontName = resource.getString("Resource_FontName");
		int fontSize = resource.getInt("Resource_FontSize_Medium");
		Font fontPlain = new Font(fontName, Font.PLAIN, fontSize);
		Font fontBold = new Font(fontName, Font.BOLD, fontSize);
		//Image イメージ
		Image imageOnState = ImageManager.get("bullet3.gif");
		Image imageOffState = ImageManager.get("bullet3_g.gif");
		Image imageUp = ImageManager.get("arrowUp.gif");
		Image imageDown = ImageManager.get("arrowDown.gif");
		FontMetrics fontMetrics = getFontMetrics(font);
		// x and y are reused as a running cursor; each section resets them, and widgets added to
		// panelBase are positioned relative to panelBase rather than to the dialog.
		int x = 10, y = 30;
		//--------------------
		// 選択ユニット名
		//--------------------
		// ラベル
		String label = resource.getString("Resource_GroupName+");
		Dimension labelSize = G50Util.getTextSize(fontMetrics, label);
		Label labelNameTitle = new FineLabel(label);
		labelNameTitle.setFont(font);
		labelNameTitle.setBounds(x, y, labelSize.width, labelSize.height);
		add(labelNameTitle);
		// The group name label starts right where the measured title text ends, so a longer
		// localized title pushes it right.
		x += labelSize.width;
		labelGroupName  = new FineLabel();
		labelGroupName.setFont(font);
		labelGroupName.setBounds(x, y, 350, labelSize.height);
		add(labelGroupName);
		//----------------
		// 動作モード
		//----------------
		x = 10; y = 65;
		// タイトル
		label = resource.getString("Resource_NightPurge");
		Label title = new FineLabel(label);
		title.setBackground(G50Color.TitleBack);
		title.setFont(fontPlain);
		title.setBounds(x, y, 250, 20);
		add(title);
		// ON/OFFセレクトパネル
		x += 5;
		y += 25;
		// セレクトパネルグループ
		selectPanelGroupMode =  new SelectPanelGroup();
		// ON
		label = resource.getString("Resource_Enable");
		labelSize = G50Util.getTextSize(getFontMetrics(fontBold), label);
		selectPanelModeEnable =  new NewSelectPanel(label, selectPanelGroupMode,
															imageOffState, imageOnState, 
															fontPlain, fontBold);
		selectPanelModeEnable.addInterface(this);
		selectPanelModeEnable.setBounds(x, y, labelSize.width + 10, labelSize.height);
		add(selectPanelModeEnable);
		// OFF
		x += selectPanelModeEnable.getSize().width + 15;
		label = resource.getString("Resource_Disable");
		labelSize = G50Util.getTextSize(getFontMetrics(fontBold), label);
		selectPanelModeDisable =  new NewSelectPanel(label, selectPanelGroupMode,
															imageOffState, imageOnState, 
															fontPlain, fontBold);
		selectPanelModeDisable.addInterface(this);
		selectPanelModeDisable.setBounds(x, y, labelSize.width + 10, labelSize.height);
		add(selectPanelModeDisable);
		//----------------
		// 基本セッテイング
		//----------------
		x = 275; y = 65;
		// ベースパンネル
		panelBase = new SquareFramePanel(510, 270);
		panelBase.setLocation(x, y);
		add(panelBase);
		//--------------------
		// タイトル(曜日)
		//--------------------
		x = 5; y = 5;
		label = resource.getString("Resource_DayOfWeek");
		Label dayTitle = new FineLabel(label);
		dayTitle.setBackground(G50Color.TitleBack);
		dayTitle.setFont(fontPlain);
		dayTitle.setBounds(x, y, 455, 20);
		panelBase.add(dayTitle);
		//----------
		// 曜日
		//----------
		x += 5; y += 25;
		String dayWeek[] =  {
					resource.getString("Resource_Sunday"), 
					resource.getString("Resource_Monday"), 
					resource.getString("Resource_Tuesday"), 
					resource.getString("Resource_Wednesday"), 
					resource.getString("Resource_Thursday"), 
					resource.getString("Resource_Friday"), 
					resource.getString("Resource_Saturday")
		};
		// Index 0 is Sunday and index 6 is Saturday; this order must match the character positions
		// of the day string read in show() and built by getDayWeek.
		selectPanelDayWeek = new NewSelectPanel[dayWeek.length];
		for(int loop = 0; loop < dayWeek.length; loop++){
			// セレクトパネル生成
			selectPanelDayWeek[loop] = new NewSelectPanel(dayWeek[loop], 
																			imageOffState, imageOnState, 
																			fontPlain, fontBold);
			labelSize = G50Util.getTextSize(getFontMetrics(fontBold), dayWeek[loop]);
			selectPanelDayWeek[loop].setBounds(x, y, labelSize.width + 10, labelSize.height);
			panelBase.add(selectPanelDayWeek[loop]);
			x += selectPanelDayWeek[loop].getSize().width + 15;
		}
		//----------------
		// 開始時刻
		//----------------
		x = 5; y = 5 + 60;
		label = resource.getString("Resource_StartTime");
		label = " " + label;
		// タイトル
		Label startTitle = new FineLabel(label);
		startTitle.setFont(fontPlain);
		startTitle.setBackground(G50Color.TitleBack);
		startTitle.setForeground(G50Color.Text);
		// In 12-hour mode the title is widened from 140 to 200 pixels to span the extra AM/PM
		// choice.
		if("12".equals(TimeFormat)){
			startTitle.setBounds(x, y, 200, 20);
		}
		else{
			startTitle.setBounds(x, y, 140, 20);
		}
		panelBase.add(startTitle);
		// スタート時刻時間
		x += 10; y += 30;
		// The 0..23 range given here is replaced immediately by the format-specific limits below.
		spinnerStartHour = new SpinnerNumber("00", 0, 23, imageUp, imageDown);
		spinnerStartHour.setSize(51, 25);
		spinnerStartHour.setLocation(x, y);
		if("12".equals(TimeFormat)){
			spinnerStartHour.setMinimum(1);
			spinnerStartHour.setMaximum(12);
		}
		else{
			spinnerStartHour.setMinimum(0);
			spinnerStartHour.setMaximum(23);
		}
		panelBase.add(spinnerStartHour);
		// ラベル(:)
		x += 57;
		labelColon = new Label(":");
		labelColon.setFont(fontPlain);
		labelColon.setBounds(x, y, 10, 20);
		panelBase.add(labelColon);
		// スタート時刻分
		x += 15;
		spinnerStartMinute = new SpinnerNumber("00", 0, 59, imageUp, imageDown);
		spinnerStartMinute.setSize(51, 25);
		spinnerStartMinute.setLocation(x, y);
		panelBase.add(spinnerStartMinute);
		// AM/PM
		x += 60;
		// The choice is created in both formats but only added to the panel in 12-hour mode, so
		// getSelectedIndex can still be called safely in 24-hour mode. Item order fixes AM at
		// index 0 and PM at index 1.
		choiceAMPMStart = new java.awt.Choice();
		Font font2 = new Font(fontName, Font.PLAIN, fontSize + 1);
		choiceAMPMStart.setFont(font2);
		choiceAMPMStart.add("AM");
		choiceAMPMStart.add("PM");
		choiceAMPMStart.setBounds(x, y, 55, 24);
		if("12".equals(TimeFormat)){
			panelBase.add(choiceAMPMStart);
		}
		//------------
		// 区切り
		//------------
		if("12".equals(TimeFormat)){
			x = 5 + 215;
		}
		else{
			x = 5 + 155;
		}
		y = 5 + 100;
		Panel stripe = new Panel();
		stripe.setBackground(G50Color.Mark);
		stripe.setBounds(x, y, 20, 2);
		panelBase.add(stripe);
		// Moving 40 pixels past the dash places the end-time block; y goes back to the row the
		// start title uses.
		x += 40; y = 5 + 60;
		//----------------
		// 終了時刻
		//----------------
		label = resource.getString("Resource_EndTime");
		label = " " + label;
		// タイトル
		Label endTitle = new FineLabel(label);
		endTitle.setFont(fontPlain);
		endTitle.setBackground(G50Color.TitleBack);
		endTitle.setForeground(G50Color.Text);
		if("12".equals(TimeFormat)){
			endTitle.setBounds(x, y, 200, 20);
		}
		else{
			endTitle.setBounds(x, y, 140, 20);
		}
		panelBase.add(endTitle);
		// エンド時刻時間
		x += 10; y += 30;
		spinnerEndHour = new SpinnerNumber("00", 0, 23, imageUp, imageDown);
		spinnerEndHour.setSize(51, 25);
		spinnerEndHour.setLocation(x, y);
		if("12".equals(TimeFormat)){
			spinnerEndHour.setMinimum(1);
			spinnerEndHour.setMaximum(12);
		}
		else{
			spinnerEndHour.setMinimum(0);
			spinnerEndHour.setMaximum(23);
		}
		panelBase.add(spinnerEndHour);
		// ラベル(:)
		x += 57;
		Label startLabel = new Label(":");
		startLabel.setFont(fontPlain);
		startLabel.setBounds(x, y, 10, 20);
		panelBase.add(startLabel);
		// エンド時刻分
		x += 15;
		spinnerEndMinute = new SpinnerNumber("00", 0, 59, imageUp, imageDown);
		spinnerEndMinute.setSize(51, 25);
		spinnerEndMinute.setLocation(x, y);
		panelBase.add(spinnerEndMinute);
		// AM/PM
		x += 60;
		choiceAMPMEnd = new java.awt.Choice();
		font2 = new Font(fontName, Font.PLAIN, fontSize + 1);
		choiceAMPMEnd.setFont(font2);
		choiceAMPMEnd.add("AM");
		choiceAMPMEnd.add("PM");
		choiceAMPMEnd.setBounds(x, y, 55, 24);
		if("12".equals(TimeFormat)){
			panelBase.add(choiceAMPMEnd);
		}
		//----------------
		// 外気温度
		//----------------
		x = 5; y = 5 + 140;
		// タイトル
		Label outElectricity = new FineLabel(resource.getString("Resource_OutTemp"));
		outElectricity.setBackground(G50Color.TitleBack);
		outElectricity.setFont(fontPlain);
		outElectricity.setBounds(x, y, 140, 20);
		panelBase.add(outElectricity);
		// The arguments 30 and 15 are the same bounds that maskOutTemp clamps to.
		tempPanelOut = new NightPurgeTempPanel(30, 15, tempUnit);
		tempPanelOut.setLocation(outElectricity.getLocation().x + 20, 
										outElectricity.getLocation().y + 40);
		panelBase.add(tempPanelOut);
		//----------------
		// 外気差
		//----------------
		x += 160; 
		// タイトル
		Label titleTempDiff = new FineLabel(resource.getString("Resource_TempDifference"));
		titleTempDiff.setBackground(G50Color.TitleBack);
		titleTempDiff.setFont(fontPlain);
		titleTempDiff.setBounds(x, y, 140, 20);
		panelBase.add(titleTempDiff);
		// The arguments 7 and 0 match the bounds that maskTempDiff clamps to.
		tempPanelDiff = new NightPurgeTempDiffPanel(7, 0, tempUnit);
		tempPanelDiff.setLocation(titleTempDiff.getLocation().x + 20, 
										titleTempDiff.getLocation().y + 40);
		panelBase.add(tempPanelDiff);
		//----------------
		// 風量設定
		//----------------
		x += 160;
		// 風量イメージ
		Image[] imageArray = ImageManager.get(FanSpeedSelector.FAN_SPEED_IMAGE_FILES);
		// 風量セレクター
		fanSpeedSelector = new FanSpeedSelector(null, resource.getString("Resource_FanSpeed"),
															false,
															fontName, 0, fontSize, 
															ImageManager.get("up.gif"), 
															ImageManager.get("down.gif"),
															imageArray);
		fanSpeedSelector.setLocation(x, y);
		fanSpeedSelector.setWidth(180);
		panelBase.add(fanSpeedSelector);
	}

	/**
	 * uclDataTable must be non-null, because it is read directly. record and timeRecord may be
	 * null or malformed, since every mask helper catches the resulting RuntimeException and
	 * returns its default.
	 */
	public void show(Integer group, String groupName, Hashtable uclDataTable,
							NightPurgeRecord record, NightPurgeTimeRecord timeRecord)
	{
		// グループ情報をクラスインスタンス保存
		Group = group;
		// タイトル生成
		if(groupName != null){
			labelGroupName.setText(groupName);
		}
		// NightPurgeRecordデータ値 補正
		String mode = maskMode(record);
		int outTemp = maskOutTemp(record);
		int tempDiff = maskTempDiff(record);
		String fanSpeed = maskFanSpeed(record);
		// NightPurgeTimeRecordデータ値 補正
		String dayWeek = maskDayWeek(timeRecord);
		int startHour = maskStartHour(timeRecord);
		int startMinute = maskStartMinute(timeRecord);
		int endHour = maskEndHour(timeRecord);
		int endMinute = maskEndMinute(timeRecord);
		// 運転モード状態を設定
		if(group == null){
			selectPanelGroupMode.unselectedAll();
			panelBase.setVisible(false);
		}
		else if("ON".equals(mode)){
			// 「入」に設定
			selectPanelModeEnable.setState(true);
			panelBase.setVisible(true);
		}
		else{
			// 「切」に設定
			selectPanelModeDisable.setState(true);
			panelBase.setVisible(true);
		}
		// 曜日表示
		for(int loop = 0; loop < selectPanelDayWeek.length; loop++){
			// maskDayWeek always returns exactly seven characters, so charAt cannot run past the
			// end here.
			if(dayWeek.charAt(loop) == '1'){
				selectPanelDayWeek[loop].setState(true);
			}
			else{
				selectPanelDayWeek[loop].setState(false);
			}
		}
		// スタート時刻表示
		if("12".equals(TimeFormat)){
			// hour24To12 returns a pair: index 0 is the AM/PM choice index and index 1 is the hour
			// shown in the 1..12 spinner.
			int hour[] = G50Util.hour24To12(startHour);
			choiceAMPMStart.select(hour[0]);
			spinnerStartHour.set(hour[1]);
		}
		else{
			spinnerStartHour.set(startHour);
		}
		spinnerStartMinute.set(startMinute);
		// エンド時刻表示
		if("12".equals(TimeFormat)){
			int hour[] = G50Util.hour24To12(endHour);
			choiceAMPMEnd.select(hour[0]);
			spinnerEndHour.set(hour[1]);
		}
		else{
			spinnerEndHour.set(endHour);
		}
		spinnerEndMinute.set(endMinute);
		// 外気気温
		tempPanelOut.setTemp(outTemp);
		// 外気温差
		tempPanelDiff.setTemp(tempDiff);
		// 排気風量
		String fanSpeedSW = (String)uclDataTable.get("FanSpeedSW");
		fanSpeedSelector.set(
						fanSpeed, 
						fanSpeedSW, 
						"DISABLE", 
						(String)uclDataTable.get("FanExLowSW"), 
						(String)uclDataTable.get("FanExHighSW"), 
						 false
						);
		if("NONE".equals(fanSpeedSW)){
			fanSpeedSelector.setVisible(false);
		}
		else{
			fanSpeedSelector.setVisible(true);
		}

		// 表示
		setVisible(true);
	}

	/**
	 * Slot 1 of the record is the mode. Anything other than exactly "ON" or "OFF", including a
	 * null record, falls back to "OFF".
	 */
	private static String maskMode(NightPurgeRecord rec)
	{
		try{
			String value = rec.getValue(1);
			if("OFF".equals(value) || "ON".equals(value)) return value;
		}
		catch(RuntimeException ex){/* no op */}
		return "OFF";
	}

	/**
	 * Starts from all days enabled and copies over only the '0' or '1' characters in slot 1. A
	 * short string stops the copy at an index exception, so "101" yields "1011111", and a
	 * character such as 'x' in position 2 leaves that day at '1'.
	 */
	private static String maskDayWeek(NightPurgeTimeRecord timeRecord)
	{
		char dayArray[] = "1111111".toCharArray();
		try{
			char array[] = timeRecord.getValue(1).toCharArray();
			for(int loop= 0; loop < dayArray.length; loop++){
				if(array[loop] == '0' || array[loop] == '1'){
					dayArray[loop] = array[loop];
				}
			}
		}
		catch(RuntimeException ex){/* no op */}
		return new String(dayArray);
	}

	/**
	 * Returns null for text that does not parse (a NumberFormatException) or for a value outside
	 * 0..23. A null result means the masks use their fallbacks. The hour is in 24-hour form
	 * regardless of the display format.
	 */
	private static Integer checkHour(String value)
	{
		try{
			Integer integer = new Integer(value);
			if(integer.intValue() < 0) return null;
			if(integer.intValue() > 23) return null;
			return integer;
		}
		catch(RuntimeException ex){/* no op */}
		return null;
	}

	/**
	 * Same pattern as checkHour, with the accepted range 0..59.
	 */
	private static Integer checkMinute(String value)
	{
		try{
			Integer integer = new Integer(value);
			if(integer.intValue() < 0) return null;
			if(integer.intValue() > 59) return null;
			return integer;
		}
		catch(RuntimeException ex){/* no op */}
		return null;
	}

	/**
	 * Slot 2 holds the start hour; with no valid value it falls back to 1 (01:00), paired with the
	 * end fallback of 6 in maskEndHour.
	 */
	private static int maskStartHour(NightPurgeTimeRecord timeRecord)
	{
		try{
			Integer integer = checkHour(timeRecord.getValue(2));
			if(integer != null) return integer.intValue();
		}
		catch(RuntimeException ex){/* no op */}
		return 1;
	}

	private static int maskStartMinute(NightPurgeTimeRecord timeRecord)
	{
		try{
			Integer integer = checkMinute(timeRecord.getValue(3));
			if(integer != null) return integer.intValue();
		}
		catch(RuntimeException ex){/* no op */}
		return 0;
	}

	/**
	 * Slot 4 holds the end hour; with no valid value it falls back to 6.
	 */
	private static int maskEndHour(NightPurgeTimeRecord timeRecord)
	{
		try{
			Integer integer = checkHour(timeRecord.getValue(4));
			if(integer != null) return integer.intValue();
		}
		catch(RuntimeException ex){/* no op */}
		return 6;
	}

	private static int maskEndMinute(NightPurgeTimeRecord timeRecord)
	{
		try{
			Integer integer = checkMinute(timeRecord.getValue(5));
			if(integer != null) return integer.intValue();
		}
		catch(RuntimeException ex){/* no op */}
		return 0;
	}

	/**
	 * Out-of-range numbers are clamped rather than rejected: 35 becomes 30 and 10 becomes 15.
	 * Non-numeric text or a null record gives 28.
	 */
	private static int maskOutTemp(NightPurgeRecord rec)
	{
		try{
			int value = Integer.parseInt(rec.getValue(2));
			return Math.max(Math.min(value, 30), 15);
		}
		catch(RuntimeException ex){/* no op */}
		return 28;
	}

	/**
	 * Clamped to 0..7, so -2 becomes 0 and 9 becomes 7. An unparsable value gives 5.
	 */
	private static int maskTempDiff(NightPurgeRecord rec)
	{
		try{
			int value = Integer.parseInt(rec.getValue(3));
			return Math.max(Math.min(value, 7), 0);
		}
		catch(RuntimeException ex){/* no op */}
		return 5;
	}

	/**
	 * Accepts only the four listed speed codes; any other value, including null, becomes "HIGH".
	 */
	private static String maskFanSpeed(NightPurgeRecord rec)
	{
		try{
			String value = rec.getValue(4);
			if("LOW".equals(value) || "MID2".equals(value) || "MID1".equals(value) || "HIGH".equals(value)) return value;
		}
		catch(RuntimeException ex){/* no op */}
		return "HIGH";
	}

	public Integer getGroup()
	{
		return Group;
	}

	/**
	 * The answer depends on which panel object the shared group reports as selected; it is null
	 * when show() cleared the selection for a null group.
	 */
	public String getMode()
	{
		if(selectPanelGroupMode.getSelectedSelectPanel() == selectPanelModeEnable){
			return "ON";
		}
		else if(selectPanelGroupMode.getSelectedSelectPanel() == selectPanelModeDisable){
			return "OFF";
		}
		else
			return null;
	}

	/**
	 * Builds a seven-character 0/1 string in Sunday-first order, the same layout maskDayWeek
	 * parses.
	 */
	public String getDayWeek()
	{
		char array[] = new char[selectPanelDayWeek.length];
		for(int i = 0; i < selectPanelDayWeek.length; i++){
			if(selectPanelDayWeek[i].getState() == true){
				array[i] = '1';
			}
			else{
				array[i] = '0';
			}
		}
		return new String(array);
	}

	/**
	 * Returns the hour in 24-hour form as a string. In 12-hour mode the AM/PM index and the
	 * spinner's value go through hour12To24. If the spinner yields no value, the result is null.
	 */
	public String getStartHour()
	{
		Integer hourInteger = spinnerStartHour.get();
		int hour;
		if(hourInteger != null){
			hour = ((Integer)hourInteger).intValue();
			if("12".equals(TimeFormat)){
				hour = G50Util.hour12To24(choiceAMPMStart.getSelectedIndex(), hour);
			}
			return Integer.toString(hour);
		}
		return null;
	}

	/**
	 * Returns the minute with no zero padding (for example "5"), the same form getErrorIndex
	 * compares.
	 */
	public String getStartMinute()
	{
		Integer minuteInteger = spinnerStartMinute.get();
		if(minuteInteger != null){
			return minuteInteger.toString();
		}
		return null;
	}

	/**
	 * Mirrors getStartHour for the end time, using the end AM/PM choice.
	 */
	public String getEndHour()
	{
		Integer hourInteger = spinnerEndHour.get();
		int hour;
		if(hourInteger != null){
			hour = ((Integer)hourInteger).intValue();
			if("12".equals(TimeFormat)){
				hour = G50Util.hour12To24(choiceAMPMEnd.getSelectedIndex(), hour);
			}
			return Integer.toString(hour);
		}
		return null;
	}

	public String getEndMinute()
	{
		Integer minuteInteger = spinnerEndMinute.get();
		if(minuteInteger != null){
			return minuteInteger.toString();
		}
		return null;
	}

	public String getOutTemp()
	{
		return tempPanelOut.getTemp();
	}

	public String getTempDiff()
	{
		return tempPanelDiff.getTemp();
	}

	public String getFanSpeed()
	{
		return fanSpeedSelector.getSelect();
	}
	/*********************************************************
	 * 					public boolean checkData()
	 * <機能>
	 * 	データの正常性をチェックする
	 *
	 * <戻り値>
	 * 	trueー＞全データが正常　/　falseー＞エラーデータ有り
	 *********************************************************/
	public boolean checkData()
	{
		if(getErrorIndex() == NO_ERROR){
			return true;
		}
		else{
			return false;
		}
	}

	/**
	 * Range checks run first, so the string comparisons below are reached only after all four
	 * spinners report withinLimits. Because the hours have already been converted to 24-hour form,
	 * the AM/PM choice counts in the comparison: start 9:00 AM and end 9:00 PM do not match.
	 */
	public int getErrorIndex()
	{
		// 時刻チェック
		if(spinnerStartHour.withinLimits() == false ||
			spinnerStartMinute.withinLimits() == false ||
			spinnerEndHour.withinLimits() == false ||
			spinnerEndMinute.withinLimits() == false){
			return CORRECT_TIME_ERROR;
		}
		//　時間重複チェック
		String hourStart = getStartHour();
		String minuteStart = getStartMinute();
		String hourEnd = getEndHour();
		String minuteEnd = getEndMinute();

		// A zero-length window is rejected; start 22:00 with end 06:00 is accepted, since only
		// equality is tested.
		if(hourStart.equals(hourEnd)&& minuteStart.equals(minuteEnd)){
			return SAME_TIME_ERROR;
		}
		else{
			return NO_ERROR;
		}
	}

	/**
	 * Walks the same checks in the same order as getErrorIndex and focuses the first failing
	 * spinner. For identical times the end hour gets focus.
	 */
	public void setErrorFocus()
	{
		// 時刻チェック
		if(spinnerStartHour.withinLimits() == false){
			// フォーカス設定
			spinnerStartHour.setFocus();
			return;
		}
		else if(spinnerStartMinute.withinLimits() == false){
			spinnerStartMinute.setFocus();
			return;
		}
		else if(spinnerEndHour.withinLimits() == false){
			spinnerEndHour.setFocus();
			return;
		}
		else if(spinnerEndMinute.withinLimits() == false){
			spinnerEndMinute.setFocus();
			return;
		}
		//　時間重複チェック
		String hourStart = getStartHour();
		String minuteStart = getStartMinute();
		String hourEnd = getEndHour();
		String minuteEnd = getEndMinute();

		if(hourStart.equals(hourEnd)&& minuteStart.equals(minuteEnd)){
			// フォーカス設定
			spinnerEndHour.setFocus();
			return;
		}
	}

	/**
	 * Invoked by the two mode panels registered through addInterface. Either choice reveals the
	 * settings frame that show() hides for a null group.
	 */
	public void SelectPanelPress(Object selectedObj)
	{
		if(selectedObj.equals(selectPanelModeEnable)){
			panelBase.setVisible(true);
		}
		else if(selectedObj.equals(selectPanelModeDisable)){
			panelBase.setVisible(true);
		}
	}
}
