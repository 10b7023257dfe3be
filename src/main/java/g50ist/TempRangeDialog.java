/*
 * Builds the room-temperature range dialog: a group-name line, three mode title bars and three
 * min/max input panels for cooling, heating and auto, placed left to right 200 pixels apart. A
 * setData overload loads either one group or all groups into a TempRangeDialogData. That data's
 * enabled flags decide which panel fields are active. Arrow presses from any panel come back
 * through tempMinMaxPanelPress, which recomputes that panel's min and max in integer tenths with
 * TempMinMaxCalc. The limits, unit, detail flag and deadband for that calculation come from the
 * dialog data. getMinMax reads the panels back in TempRangeIndex slot order.
 */
package g50ist;

import g50.parts.FineLabel;
import g50.parts.G50Color;
import g50.parts.G50Util;
import g50.parts.SelectDialogPanel;
import g50.parts.SelectDialogPanelInterface;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.util.Hashtable;

/**
 * 室温範囲ダイアログクラス
 */
class TempRangeDialog
	extends	SelectDialogPanel
	implements TempRangeIndex,
				TempMinMaxPanelInterface {


	// グループ名表示ラベル
	private FineLabel labelGroupName;
	
	
	/** 範囲変更alldialog用の表示text */
	private String strAllGroups;
	
	
	// 各モードの表示パネル
	private TempMinMaxPanel tempPanelCool;
	private TempMinMaxPanel tempPanelHeat;
	private TempMinMaxPanel tempPanelAuto;
	
	
	/**
	 * ダイアログ入力データ
	 */
	private TempRangeDialogData DialogData;
	
	
	/**
	 * コンストラクタ
	 * @param sendq SelectDialogPanelからのコールバックを受け取るクラス
	 * @param title ダイアログ全体のタイトル
	 */
	public TempRangeDialog(SelectDialogPanelInterface sendq, String title,
						String groupText, String cooltext, String heattext, String autotext,
						String okText, String cancelText,
						Font font, String tempUnit, String strAllGroups, String tempDetail) {
		super(sendq, title, okText, cancelText, font);
		this.strAllGroups = strAllGroups;
		
		// Created before the panels and kept for the dialog's life, because every arrow handler
		// reads the unit, detail flag, limits and deadband from it.
		DialogData = new TempRangeDialogData(tempDetail);
		FontMetrics metrics = getFontMetrics(font);
		
		// グループ名ラベル -----------------------------
		int x = 10;
		int y = 30;
		// The prompt's measured width decides where the group name starts: a prompt 60 pixels wide
		// puts the name at x = 10 + 60 = 70.
		Dimension dimText = G50Util.getTextSize(metrics, groupText);
		Component c = (FineLabel)new FineLabel(groupText);
		c.setFont(font);
		c.setBounds(x, y, dimText.width, dimText.height);
		add(c);
		// ---------------------------------------------
		
		
		// グループ名 -----------------------------------
		x += dimText.width;
		labelGroupName = new FineLabel();
		labelGroupName.setFont(font);
		// The width is fixed at 350 pixels whatever the name's length, while the height follows
		// the prompt's text height.
		labelGroupName.setBounds(x, y, 350, dimText.height);
		add(labelGroupName);
		// ---------------------------------------------
		
		
		// 各モードのタイトル ----------------------------
		x = 20;
		y = 55;
		Component tempLabel;
		// Each title is the mode text with one leading space, drawn in a 180-pixel bar; the bars
		// sit 200 pixels apart to line up with the panels below.
		tempLabel = (Component)new FineLabel(new StringBuffer(" ").append(cooltext).toString());
		tempLabel.setFont(font);
		tempLabel.setBackground(G50Color.TitleBack);
		tempLabel.setForeground(G50Color.Text);
		tempLabel.setBounds(x, y, 180, 20);
		add(tempLabel);
		
		x += 200;
		tempLabel = (Component)new FineLabel(new StringBuffer(" ").append(heattext).toString());
		tempLabel.setFont(font);
		tempLabel.setBackground(G50Color.TitleBack);
		tempLabel.setForeground(G50Color.Text);
		tempLabel.setBounds(x, y, 180, 20);
		add(tempLabel);
		
		x += 200;
		tempLabel = (Component)new FineLabel(new StringBuffer(" ").append(autotext).toString());
		tempLabel.setFont(font);
		tempLabel.setBackground(G50Color.TitleBack);
		tempLabel.setForeground(G50Color.Text);
		tempLabel.setBounds(x, y, 180, 20);
		add(tempLabel);
		// ---------------------------------------------
		
		
		// 各モードの入力パネル --------------------------
		x = 30;
		y = 90;
		// All three panels get the same unit and detail flag and this dialog as listener, so a
		// press in any of them arrives at tempMinMaxPanelPress.
		tempPanelCool = new TempMinMaxPanel(tempUnit, tempDetail, this);
		tempPanelCool.setLocation(x, y);
		add(tempPanelCool);
		
		x += 200;
		tempPanelHeat = new TempMinMaxPanel(tempUnit, tempDetail, this);
		tempPanelHeat.setLocation(x, y);
		add(tempPanelHeat);
		
		x += 200;
		tempPanelAuto = new TempMinMaxPanel(tempUnit, tempDetail, this);
		tempPanelAuto.setLocation(x, y);
		add(tempPanelAuto);
		// ---------------------------------------------
		setPanelSize(620, 170);
	}
	
	
	/**
	 * 変更のあったグループ番号を返す
	 * @return 変更のあったグループ番号（未変更の場合はnull）
	 */
	public Integer getGroup() {
		return DialogData.getGroup();
	}
	
	
	/**
	 * 最小値・最大値の取得
	 * @return TempRangeIndexにおける配列順になる
	 */
	public String[] getMinMax() {
		// Slots are filled by index constant, not by panel order, so the array lines up with the
		// TempRangeIndex layout used by TempRangeDataUtil.
		String w[] = new String[SETTING_COUNT];
		w[COOL_MIN] = tempPanelCool.getTempMin();
		w[COOL_MAX] = tempPanelCool.getTempMax();
		w[HEAT_MIN] = tempPanelHeat.getTempMin();
		w[HEAT_MAX] = tempPanelHeat.getTempMax();
		w[AUTO_MIN] = tempPanelAuto.getTempMin();
		w[AUTO_MAX] = tempPanelAuto.getTempMax();
		return w;
	}
	
	
	/**
	 * 設定データを個別のフォームとして受け取る
	 * @param group グループ番号
	 * @param groupName グループ名
	 * @param inner 入力データ
	 * @param changeFlag 設定値をユーザが参照する必要があるか否かのフラグ
	 * @param minMax 表示初期値の最小値・最大値の配列
	 */
	public void setData(int group, String groupName,
			Hashtable inner, boolean changeFlag, String minMax[]) {
		labelGroupName.setText(groupName);
		
		// This must run before getEnabledTemp so the flags describe the group just loaded rather
		// than the previous one.
		DialogData.setData(group, inner, changeFlag);
		
		//どの入力パネルを有効化し、また表示するのか
		boolean[] enabled = DialogData.getEnabledTemp();
		
		//渡されてきた初期値データ
		setTemp(enabled, minMax);
	}


	/**
	 * グループ間を通じた設定データを受け取る
	 * @param inner 入力データ
	 * @param flag 設定値をユーザが参照する必要があるか否かのフラグ
	 */
	public void setData(Hashtable[] inner, boolean[] flag) {
		// The all-groups form shows the shared all-groups text in place of a single group name.
		labelGroupName.setText(strAllGroups);
		
		DialogData.setData(inner, flag);
		
		//どの入力パネルを有効化し、また表示するのか
		
		boolean[] enabled = DialogData.getEnabledTemp();
		
		//表示初期値データ
		setTemp(enabled, TempRangeDataUtil.createMinMaxInit(enabled, DialogData.getLimitTemp()));
	}
	
	
	/**
	 * 配列による初期値・動的データの表示
	 * @param enabled 有効フラグ
	 * @param target 表示要求データの配列
	 */
	private void setTemp(boolean enabled[], String target[]) {
		// Each panel gets separate enabled flags for its min and its max, so one end of a range
		// can be active while the other is not.
		tempPanelCool.setData(enabled[COOL_MIN], enabled[COOL_MAX],
									target[COOL_MIN], target[COOL_MAX]);
		tempPanelHeat.setData(enabled[HEAT_MIN], enabled[HEAT_MAX],
									target[HEAT_MIN], target[HEAT_MAX]);
		tempPanelAuto.setData(enabled[AUTO_MIN], enabled[AUTO_MAX],
									target[AUTO_MIN], target[AUTO_MAX]);
	}


	/**
	 * TempMinMaxPanelからの通知　矢印の動作
	 * @param targetPanel ターゲットとなるパネル
	 * @param rol 矢印の操作方向
	 */
	public void tempMinMaxPanelPress(TempMinMaxPanel targetPanel, int rol) {
		// If the target matches none of the three panels, the press is ignored.
		if (tempPanelCool.equals(targetPanel)) {			//冷房エリア
			operatePanelCool(rol);
		}
		else if (tempPanelHeat.equals(targetPanel)) {	//暖房エリア
			operatePanelHeat(rol);
		}
		else if (tempPanelAuto.equals(targetPanel)) {		//自動エリア
			operatePanelAuto(rol);
		}
	}
	
	
	/**
	 * パネル毎の表示計算/矢印装置
	 */
	private void operatePanelCool(int rol) {
		double limit[] = DialogData.getLimitTemp();
		// Limits are cast to integer tenths by truncation, so 28.5 becomes 285, the integer scale
		// passed to TempMinMaxCalc along with the panel's _i values.
		int limMin = (int)(limit[COOL_MIN] * 10D);
		int limMax = (int)(limit[COOL_MAX] * 10D);
		int curMin = tempPanelCool.getTempMin_i();
		int curMax = tempPanelCool.getTempMax_i();
		TempMinMaxCalc rc = new TempMinMaxCalc(DialogData.getTempUnit(), DialogData.getTempDetail(), curMin, curMax, limMin, limMax);
		//デッドバンドとの兼ね合いを計算に入れる
		Double deadBand = DialogData.getDeadBand();
		if (deadBand != null) {
			// The deadband is scaled the same way, so 2.0 becomes 20; the heating panel's current
			// values are passed so the cooling calculation can account for them.
			int db = (int)(deadBand.doubleValue() * 10D);
			rc.calcDBCool(rol, db, tempPanelHeat.getTempMin_i(), tempPanelHeat.getTempMax_i());
		}
		else {
			rc.calc(rol);
		}
		// Both ends are written back, even when the press changed only one of them.
		tempPanelCool.setTempMin_i(rc.getMin());
		tempPanelCool.setTempMax_i(rc.getMax());
	}
	
	
	/**
	 * パネル毎の表示計算/矢印装置
	 */
	private void operatePanelHeat(int rol) {
		double limit[] = DialogData.getLimitTemp();
		int limMin = (int)(limit[HEAT_MIN] * 10D);
		int limMax = (int)(limit[HEAT_MAX] * 10D);
		int curMin = tempPanelHeat.getTempMin_i();
		int curMax = tempPanelHeat.getTempMax_i();
		TempMinMaxCalc rc = new TempMinMaxCalc(DialogData.getTempUnit(), DialogData.getTempDetail(), curMin, curMax, limMin, limMax);
		//デッドバンドとの兼ね合いを計算に入れる
		Double deadBand = DialogData.getDeadBand();
		if (deadBand != null) {
			int db = (int)(deadBand.doubleValue() * 10D);
			// Mirrors the cooling case, passing the cooling panel's current values instead.
			rc.calcDBHeat(rol, db, tempPanelCool.getTempMin_i(), tempPanelCool.getTempMax_i());
		}
		else {
			rc.calc(rol);
		}
		tempPanelHeat.setTempMin_i(rc.getMin());
		tempPanelHeat.setTempMax_i(rc.getMax());
	}
	
	
	/**
	 * パネル毎の表示計算/矢印装置
	 */
	private void operatePanelAuto(int rol) {
		double limit[] = DialogData.getLimitTemp();
		int limMin = (int)(limit[AUTO_MIN] * 10D);
		int limMax = (int)(limit[AUTO_MAX] * 10D);
		int curMin = tempPanelAuto.getTempMin_i();
		int curMax = tempPanelAuto.getTempMax_i();
		TempMinMaxCalc rc = new TempMinMaxCalc(DialogData.getTempUnit(), DialogData.getTempDetail(), curMin, curMax, limMin, limMax);
		// The auto panel never consults the deadband; only its own limits bound the result.
		rc.calc(rol);
		tempPanelAuto.setTempMin_i(rc.getMin());
		tempPanelAuto.setTempMax_i(rc.getMax());
	}


}
