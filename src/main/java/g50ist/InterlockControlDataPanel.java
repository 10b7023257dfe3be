/*
 * Builds and runs an AWT form that edits one interlock-control record. The form has an
 * enable/disable choice, an input side (type, state, mode, a select button and a list of input
 * points) and an output side (type, an ON/OFF choice or a settings sub-panel, a select button and
 * a list of output points). The constructor places every widget at fixed pixel positions. setList
 * must supply the lookup tables before show(), because dsp() reads them to build the icons and the
 * name lists; dsp() then redraws the mode, the input side and the output side in that order.
 * Radio-button and drop-down events change Data directly, may create a record or drop one that
 * isAlive reports dead, and pass the result to Handler.updateData; push buttons are only forwarded
 * to Handler.
 */
package g50ist;

import g50.apl.InterlockControlTb;
import g50.apl.MnetGroupRecord;
import g50.apl.MnetRecord;
import g50.apl.OcNameRecord;
import g50.apl.SystemData;
import g50.apl.ViewInfoRecord;
import g50.parts.ChoicePanel;
import g50.parts.ChoicePanelInterface;
import g50.parts.FineLabel;
import g50.parts.G50Color;
import g50.parts.G50Util;
import g50.parts.IconTable;
import g50.parts.ImagePanel;
import g50.parts.NewPushPanel;
import g50.parts.NewSelectPanel;
import g50.parts.PushPanelInterface;
import g50.parts.SelectPanelGroup;
import g50.parts.SelectPanelInterface;

import g50ist.image.ImageManager;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.util.Enumeration;
import java.util.Vector;

/**
 * インターロック制御登録のデータ設定画面です。
 */
class InterlockControlDataPanel extends Panel
                                implements InterlockControlTb,
                                           InterlockControlDataTb,
                                           SelectPanelInterface,
                                           ChoicePanelInterface,
                                           PushPanelInterface {

	//有効・無効
	private SelectPanelGroup selectPanelGroupMode = null;     //有効・無効グループ
	/**
	 * Both mode buttons share selectPanelGroupMode, which allows no selection, so a missing or
	 * unknown mode can show neither button selected.
	 */
	private NewSelectPanel selectPanelModeEnable = null;      //有効
	private NewSelectPanel selectPanelModeDisable = null;     //無効

	//入力側
	private ImagePanel imageInput = null;                     //機器アイコン
	/**
	 * The selected index is the input type number stored in the record: 0 is the blank entry, and
	 * 1 to 5 follow the order in which the constructor adds the items.
	 */
	private ChoicePanel choicePanelInputType = null;          //入力種別
	private ChoicePanel choicePanelInputAction = null;        //入力状態
	/**
	 * Shown only for input type 2; its index goes to Data.setInputMode together with SystemModel,
	 * because the item list depends on the model.
	 */
	private ChoicePanel choicePanelInputMode = null;          //モード選択
	private NewPushPanel pushPanelInput = null;               //「選択」
	private ScrollPane scrollPaneInput = null;
	private InterlockControlListPanel panelInputList = null;

	//出力側
	private ImagePanel imageOutput = null;                    //機器アイコン
	private ChoicePanel choicePanelOutputType = null;         //出力種別
	/**
	 * Shown only for output types of 2 and above (the default branch of dspOutputAction); ON maps
	 * to output action 0 and OFF to 1.
	 */
	private SelectPanelGroup selectPanelGroupOutputAction = null; //出力状態グループ
	private NewSelectPanel selectPanelOutputActionOn = null;  //ＯＮ
	private NewSelectPanel selectPanelOutputActionOff = null; //ＯＦＦ
	/**
	 * Shown in place of the ON/OFF group when the output type is 1; it also holds the edit button.
	 */
	private InterlockControlOutputActionPanel panelOutputActionGroup = null;
	private NewPushPanel pushPanelSetting = null;             //「編集」
	private NewPushPanel pushPanelOutput = null;              //「選択」
	private ScrollPane scrollPaneOutput = null;
	private InterlockControlListPanel panelOutputList = null;

	/**
	 * Lookup tables indexed [ae][group], or [ae][address] for OcNameA; all four stay null until
	 * setList is called.
	 */
	private Vector[][] MnetGroupList = null;
	private ViewInfoRecord[][] ViewInfoList = null;
	private String[][] GroupNameA = null;
	private String[][] OcNameA = null;

	/**
	 * The record being edited; null means there is no record, and several event handlers create or
	 * drop it.
	 */
	private InterlockControlData Data = null;
	private ResourceBundle Resource = null;
	private InterlockControlDataPanelInterface Handler = null;
	private String SystemModel = null;

	/**
	 * クラスを構築します。
	 */
	public InterlockControlDataPanel(
		InterlockControlDataPanelInterface h,
		ResourceBundle resource,
		String system_model,
		String system_subModel
	) {
		//----------------------------------------------------------------------
		//初期化処理
		//----------------------------------------------------------------------
		Handler = h;
		Resource = resource;
		SystemModel = system_model;

		// With a null layout every child below is placed by setBounds/setLocation, and later sizes
		// (line width, list heights) are computed from getSize(), so setSize must run before them.
		setLayout(null);
		setSize(908, 374);

		//----------------------------------------------------------------------
		//ローカルの定数定義
		//----------------------------------------------------------------------
		final int LEFT_PADDING_MODE = 12;              //有効無効ボタンの左余白
		final int TOP_MARGIN_MODEPOINT = 6;            //有効無効ボタンの上余白
		final int MODEPOINT_MARGIN = 15;               //有効無効ボタンの間隔
		final int LINE_TOP_Y = 28;                     //横線の位置

		final int LEFT_PADDING_COMMON = 17;            //共通部分の左余白
		final int LEFT_MARGIN_COMMON = 455;            //出力側の開始位置
		final int TOP_MARGIN_ICON = 0;                 //機器アイコンの上余白

		final int LEFT_MARGIN_INPUT = 10;              //ボタン・リストの左余白
		final int TOP_MARGIN_INPUT = 38;               //入力側・出力側 上余白
		final int LEFT_MARGIN_LABEL = 60;              //ラベルの左余白
		final int TOP_MARGIN_INPUT_KIND = 0;           //種別ラベルの上余白
		final int TOP_MARGIN_INPUT_ACTION = 55;        //状態ラベルの上余白
		final int TOP_MARGIN_INPUT_BUTTON = 180;       //選択ボタンの上余白
		final int TOP_MARGIN_INPUT_LIST = 205;         //リストの上余白
		final int BOTTOM_MARGIN_LIST = 6;
		final int LEFT_MARGIN_INPUT_DROPDOWN = 10;     //プルダウンの左余白(ラベル基準)
		final int TOP_MARGIN_INPUT_DROPDOWN = 25;      //種別プルダウンの上余白(ラベル基準)
		final int TOP_MARGIN_INPUT_ACTION_DROPDOWN = 25;        //状態プルダウンの上余白(ラベル基準)
		final int TOP_MARGIN_INPUT_MODE_DROPDOWN = 30; //モード選択の上余白(状態プルダウン基準)
		final int TOP_MARGIN_OUTPUT_ACTION_OFF = 20;   //ＯＦＦボタンの上余白(ＯＮ基準)
		// All drop-downs are 400 - 60 = 340 px wide.
		final int DROP_DOWN_WIDTH = 400 - 60;          //ドロップダウンの幅は全部同じ
		final int LABEL_WIDTH = 360;                   //ラベルの幅
		final int MAX_WIDTH = 400;                     //リストの幅

		final int BUTTON_HEIGHT = 20;

		//----------------------------------------------------------------------
		//フォント等作成
		//----------------------------------------------------------------------
		String font_name = resource.getString("Resource_FontName");
		int font_size = resource.getInt("Resource_FontSize");
		Font fine = new Font(font_name, Font.PLAIN, font_size);
		Font bold = new Font(font_name, Font.BOLD, font_size);
		Image bullet2 = ImageManager.get("bullet2.gif");
		Image bullet3 = ImageManager.get("bullet3.gif");
		Image bullet3_g = ImageManager.get("bullet3_g.gif");

		//----------------------------------------------------------------------
		//有効無効部分
		//----------------------------------------------------------------------
		Dimension size;
		Component label;
		String text;
		int x, y;

		//有効・無効ボタン
		selectPanelGroupMode = new SelectPanelGroup();
		selectPanelGroupMode.setNoSelectEnabled(true);
		x = LEFT_PADDING_MODE;
		y = TOP_MARGIN_MODEPOINT;

		//有効
		text = resource.getString("Resource_Enable");
		// The width comes from the bold font metrics plus 10 px, so the text still fits when the
		// button draws it in bold.
		size = G50Util.getTextSize(getFontMetrics(bold), text);
		selectPanelModeEnable = new NewSelectPanel(
			text, selectPanelGroupMode, bullet3_g, bullet3, fine, bold
		);
		selectPanelModeEnable.setBounds(x, y, size.width + 10, size.height);
		selectPanelModeEnable.addInterface(this);
		add(selectPanelModeEnable);

		//無効
		text = resource.getString("Resource_Disable");
		size = G50Util.getTextSize(getFontMetrics(bold), text);
		selectPanelModeDisable = new NewSelectPanel(
			text, selectPanelGroupMode, bullet3_g, bullet3, fine, bold
		);
		// Disable starts after Enable's width plus a 15 px gap; e.g. Enable text 40 px wide gives
		// a width of 50, so x = 12 + 50 + 15 = 77.
		x += selectPanelModeEnable.getSize().width + MODEPOINT_MARGIN;
		selectPanelModeDisable.setBounds(x, y, size.width + 10, size.height);
		selectPanelModeDisable.addInterface(this);
		add(selectPanelModeDisable);

		//横線
		Panel line = new Panel();
		line.setBackground(G50Color.DarkLine);
		// The separator runs from x = 5 and is 908 - 10 = 898 px wide.
		line.setBounds(5, LINE_TOP_Y, getSize().width - 10, 2);
		add(line);

		//----------------------------------------------------------------------
		//入力側
		//----------------------------------------------------------------------
		//機器アイコン
		x = LEFT_PADDING_COMMON;
		y = TOP_MARGIN_INPUT + TOP_MARGIN_ICON;
		imageInput = new ImagePanel();
		imageInput.setLocation(x, y);
		add(imageInput);

		//入力種別
		x = LEFT_PADDING_COMMON + LEFT_MARGIN_LABEL;
		y = TOP_MARGIN_INPUT + TOP_MARGIN_INPUT_KIND;
		label = new FineLabel(resource.getString("Resource_InputKind"));
		label.setFont(bold);
		label.setBackground(G50Color.TitleBack);
		label.setForeground(G50Color.Text);
		label.setBounds(x, y, LABEL_WIDTH, BUTTON_HEIGHT);
		add(label);

		x += LEFT_MARGIN_INPUT_DROPDOWN;
		y += TOP_MARGIN_INPUT_DROPDOWN;
		choicePanelInputType = new ChoicePanel();
		choicePanelInputType.setBounds(x, y, DROP_DOWN_WIDTH, 21);
		// The blank first entry keeps index 0 for "no input type", matching Data.getInputType() ==
		// 0.
		choicePanelInputType.addItem("");
		choicePanelInputType.addItem(resource.getString("Resource_IC_OnOff"));
		choicePanelInputType.addItem(resource.getString("Resource_IC_Mode"));
		choicePanelInputType.addItem(resource.getString("Resource_IC_Alarm"));
		choicePanelInputType.addItem(resource.getString("Resource_FreePoint_OnOff"));
		choicePanelInputType.addItem(resource.getString("Resource_Defrost_OnOff"));
		choicePanelInputType.addInterface(this);
		add(choicePanelInputType);

		//入力状態
		x = LEFT_PADDING_COMMON + LEFT_MARGIN_LABEL;
		y = TOP_MARGIN_INPUT + TOP_MARGIN_INPUT_ACTION;
		label = new FineLabel(resource.getString("Resource_InputState"));
		label.setFont(bold);
		label.setBackground(G50Color.TitleBack);
		label.setForeground(G50Color.Text);
		label.setBounds(x, y, LABEL_WIDTH, BUTTON_HEIGHT);
		add(label);

		x += LEFT_MARGIN_INPUT_DROPDOWN;
		y += TOP_MARGIN_INPUT_ACTION_DROPDOWN;
		choicePanelInputAction = new ChoicePanel();
		// The item order fixes the action indexes 0..3 (all on, all off, any on, any off);
		// isInputAction and setInputActionLabel depend on these four positions.
		choicePanelInputAction.addItem(resource.getString("Resource_AllOn"));
		choicePanelInputAction.addItem(resource.getString("Resource_AllOff"));
		choicePanelInputAction.addItem(resource.getString("Resource_AnyOn"));
		choicePanelInputAction.addItem(resource.getString("Resource_AnyOff"));
		choicePanelInputAction.addInterface(this);
		choicePanelInputAction.setBounds(x, y, DROP_DOWN_WIDTH, 21);
		choicePanelInputAction.setVisible(false);
		add(choicePanelInputAction);

		//モード選択
		y += TOP_MARGIN_INPUT_MODE_DROPDOWN;
		choicePanelInputMode = new ChoicePanel();
		choicePanelInputMode.addItem(resource.getString("Resource_Cool"));
		choicePanelInputMode.addItem(resource.getString("Resource_Dry"));
		choicePanelInputMode.addItem(resource.getString("Resource_Fan"));
		choicePanelInputMode.addItem(resource.getString("Resource_Heat"));
		choicePanelInputMode.addItem(resource.getString("Resource_Auto"));
		// On North America models an extra Setback entry moves every later index up by one, which
		// is why the mode is read and written together with SystemModel.
		if (SystemData.isNorthAmerica(SystemModel)) {
			choicePanelInputMode.addItem(resource.getString("Resource_Setback"));
		}
		choicePanelInputMode.addItem(
			new StringBuffer()
			.append(resource.getString("Resource_Bypass"))
			.append(resource.getString("Resource_Model_(LC)"))
			.toString()
		);
		choicePanelInputMode.addItem(
			new StringBuffer()
			.append(resource.getString("Resource_Recov"))
			.append(resource.getString("Resource_Model_(LC)"))
			.toString()
		);
		choicePanelInputMode.addItem(
			new StringBuffer()
			.append(resource.getString("Resource_LcAuto"))
			.append(resource.getString("Resource_Model_(LC)"))
			.toString()
		);

		choicePanelInputMode.addInterface(this);
		choicePanelInputMode.setBounds(x, y, DROP_DOWN_WIDTH, 21);
		choicePanelInputMode.setVisible(false);
		add(choicePanelInputMode);

		//入力点選択ボタン
		pushPanelInput = new NewPushPanel(
			this, 1,
			resource.getString("Resource_SelectInputObj"), fine, bullet2
		);
		// The button sits at (17 + 10, 38 + 180) = (27, 218).
		x = LEFT_PADDING_COMMON + LEFT_MARGIN_INPUT;
		y = TOP_MARGIN_INPUT + TOP_MARGIN_INPUT_BUTTON;
		pushPanelInput.setLocation(x, y);
		pushPanelInput.setEnabled(false);
		add(pushPanelInput);

		//入力機器リストビュー
		x = LEFT_PADDING_COMMON + LEFT_MARGIN_INPUT;
		y = TOP_MARGIN_INPUT + TOP_MARGIN_INPUT_LIST;
		scrollPaneInput = new ScrollPane();
		// The list fills the panel down to a 6 px margin: y = 38 + 205 = 243, so the height is 374
		// - 243 - 6 = 125 px.
		scrollPaneInput.setBounds(x, y, MAX_WIDTH, getSize().height - y - BOTTOM_MARGIN_LIST);
		// Each vertical scroll step moves 20 px.
		scrollPaneInput.getVAdjustable().setUnitIncrement(20);
		add(scrollPaneInput);

		panelInputList = new InterlockControlListPanel();
		scrollPaneInput.add(panelInputList);

		//真ん中の線
		line = new Panel();
		line.setBackground(G50Color.FaintText);
		x = LEFT_MARGIN_COMMON - 2;
		// The vertical divider sits at x = 453, starts at y = 38 and is 374 - 46 = 328 px tall.
		line.setBounds(x, TOP_MARGIN_INPUT, 2, getSize().height - (TOP_MARGIN_INPUT + 8));
		add(line);

		//----------------------------------------------------------------------
		//出力側
		//----------------------------------------------------------------------
		//機器アイコン
		x = LEFT_MARGIN_COMMON + LEFT_PADDING_COMMON;
		y = TOP_MARGIN_INPUT + TOP_MARGIN_ICON;
		imageOutput = new ImagePanel();
		imageOutput.setLocation(x, y);
		add(imageOutput);

		//出力種別ドロップダウン
		x = LEFT_MARGIN_COMMON + LEFT_PADDING_COMMON + LEFT_MARGIN_LABEL;
		y = TOP_MARGIN_INPUT + TOP_MARGIN_INPUT_KIND;
		label = new FineLabel(resource.getString("Resource_OutputUnitType"));
		label.setFont(bold);
		label.setBackground(G50Color.TitleBack);
		label.setForeground(G50Color.Text);
		label.setBounds(x, y, LABEL_WIDTH, BUTTON_HEIGHT);
		add(label);

		x += LEFT_MARGIN_INPUT_DROPDOWN;
		y += TOP_MARGIN_INPUT_DROPDOWN;
		choicePanelOutputType = new ChoicePanel();
		choicePanelOutputType.setBounds(x, y, DROP_DOWN_WIDTH, 21);
		// Blank index 0 means no output; 1 is air conditioners and 2 is free points, matching
		// getOutputType.
		choicePanelOutputType.addItem("");
		choicePanelOutputType.addItem(resource.getString("Resource_AirConditioners"));
		choicePanelOutputType.addItem(resource.getString("Resource_FreePoints"));
		choicePanelOutputType.addInterface(this);
		add(choicePanelOutputType);

		//アクション
		x = LEFT_MARGIN_COMMON + LEFT_PADDING_COMMON + LEFT_MARGIN_LABEL;
		y = TOP_MARGIN_INPUT + TOP_MARGIN_INPUT_ACTION;
		label = new FineLabel(resource.getString("Resource_Action"));
		label.setFont(bold);
		label.setBackground(G50Color.TitleBack);
		label.setForeground(G50Color.Text);
		label.setBounds(x, y, LABEL_WIDTH, BUTTON_HEIGHT);
		add(label);

		//ＯＮ
		selectPanelGroupOutputAction = new SelectPanelGroup();

		text = resource.getString("Resource_UnitON");
		size = G50Util.getTextSize(getFontMetrics(bold), text);
		x += LEFT_MARGIN_INPUT_DROPDOWN;
		y += TOP_MARGIN_INPUT_ACTION_DROPDOWN;
		selectPanelOutputActionOn = new NewSelectPanel(
			text, selectPanelGroupOutputAction, bullet3_g, bullet3, fine, bold
		);
		selectPanelOutputActionOn.setBounds(x, y, size.width + 10, size.height);
		selectPanelOutputActionOn.addInterface(this);
		add(selectPanelOutputActionOn);

		//ＯＦＦ
		text = resource.getString("Resource_UnitOFF");
		size = G50Util.getTextSize(getFontMetrics(bold), text);
		y += TOP_MARGIN_OUTPUT_ACTION_OFF;
		selectPanelOutputActionOff = new NewSelectPanel(
			text, selectPanelGroupOutputAction, bullet3_g, bullet3, fine, bold
		);
		selectPanelOutputActionOff.setBounds(x, y, size.width + 10, size.height);
		selectPanelOutputActionOff.addInterface(this);
		add(selectPanelOutputActionOff);
		// Hides the whole ON/OFF group until dspOutputAction shows it for a free-point output.
		selectPanelGroupOutputAction.setVisible(false);

		//出力動作
		panelOutputActionGroup = new InterlockControlOutputActionPanel(
			system_model, system_subModel, resource);
		// Uses the same y as the ON button (38 + 55 + 25 = 118) and keeps its x, so the sub-panel
		// takes the ON/OFF position; dspOutputAction shows only one of the two.
		y = TOP_MARGIN_INPUT + TOP_MARGIN_INPUT_ACTION + TOP_MARGIN_INPUT_ACTION_DROPDOWN;
		panelOutputActionGroup.setLocation(x, y);
		panelOutputActionGroup.setVisible(false);
		add(panelOutputActionGroup);

		pushPanelSetting = new NewPushPanel(
			this, 1,
			resource.getString("Resource_Edit"), fine, bullet2
		);
		// The edit button is placed inside the sub-panel at (2, 1), so it can be seen only while
		// output type 1 shows the sub-panel.
		pushPanelSetting.setLocation(2, 1);
		panelOutputActionGroup.add(pushPanelSetting);

		//出力点選択ボタン
		pushPanelOutput = new NewPushPanel(
			this, 1,
			resource.getString("Resource_SelectOutputObj"), fine, bullet2
		);
		x = LEFT_MARGIN_COMMON + LEFT_PADDING_COMMON + LEFT_MARGIN_INPUT;
		y = TOP_MARGIN_INPUT + TOP_MARGIN_INPUT_BUTTON;
		pushPanelOutput.setLocation(x, y);
		// Stays disabled until dspOutputAction finds a record with a non-zero output type.
		pushPanelOutput.setEnabled(false);
		add(pushPanelOutput);

		//出力機器リストビュー
		x = LEFT_MARGIN_COMMON + LEFT_PADDING_COMMON + LEFT_MARGIN_INPUT;
		y = TOP_MARGIN_INPUT + TOP_MARGIN_INPUT_LIST;
		scrollPaneOutput = new ScrollPane();
		scrollPaneOutput.setBounds(x, y, MAX_WIDTH, getSize().height - y - BOTTOM_MARGIN_LIST);
		scrollPaneOutput.getVAdjustable().setUnitIncrement(20);
		add(scrollPaneOutput);

		panelOutputList = new InterlockControlListPanel();
		scrollPaneOutput.add(panelOutputList);

	}

	/**
	 * 各種リストを渡します。
	 */
	public void setList(
		Vector[][] mnetGroup_list,
		ViewInfoRecord[][] viewInfo_list,
		MnetRecord[][] mnet_list,
		OcNameRecord[][] ocName_list
	) {
		//mnetGroupの取得
		MnetGroupList = mnetGroup_list;

		//ViewInfo_listの取得
		ViewInfoList = viewInfo_list;

		//GroupNameA
		String[][] groupName = InterlockControlUtil.changeGroupName(mnet_list);
		// The names are converted once here, so each list refresh only has to index the arrays.
		String[][] ocName = InterlockControlUtil.changeOcName(ocName_list);
		GroupNameA = groupName;
		OcNameA = ocName;
	}

	/**
	 * インターロック制御データを表示します。
	 */
	public void show(InterlockControlData data) {
		// Only the reference is stored, so edits made through this panel change the object the
		// caller passed in, and that same object goes to Handler.updateData.
		Data = data;
		dsp();
	}

	//------------------------------------------------------------------------
	//表示
	//------------------------------------------------------------------------
	private void dsp() {

		//有効無効
		dspMode();

		//入力側
		dspInputIcon();
		dspInputAction();
		dspInputList();

		//出力側
		dspOutputIcon();
		dspOutputAction();
		dspOutputList();

	}

	//有効無効
	private void dspMode() {

		// A null record clears both radio buttons; this works because the group allows no
		// selection.
		if (Data == null) {
			selectPanelGroupMode.unselectedAll();

		} else {
			String mode = Data.getMode();
			if ("ENABLE".equals(mode)) {
				selectPanelModeEnable.setState(true);

			} else
			if ("DISABLE".equals(mode)) {
				selectPanelModeDisable.setState(true);

			} else {
				selectPanelGroupMode.unselectedAll();
			}
		}
	}

	//機器アイコン(入力側)
	private void dspInputIcon() {

		Image image_icon = null;
		if (Data != null) {
			int input_type = Data.getInputType();
			// Type 0, or any value not listed, leaves image_icon null, so setImage(null) clears
			// the icon.
			switch (input_type) {
			case 0:
				//入力種別なし
				break;

			case 1:   //ON/OFF
			case 2:   //モード
			case 3:   //アラーム
				image_icon = inputIconGroup(Data, MnetGroupList, ViewInfoList);
				break;

			case 4:   //フリーポイント
				image_icon = inputIconFree(Data);
				break;

			case 5:   //デフロスト
				image_icon = inputIconDefrost(Data);
				break;

			}
		}
		imageInput.setImage(image_icon);
	}

	//入力機器アイコン(エアコン)
	private static Image inputIconGroup(
		InterlockControlData data, Vector[][] mnetGroup_list, ViewInfoRecord[][] viewInfo_list
	) {
		Image image = null;
		String image_file = null;

		InterlockControlAeGroup ag = null;
		try {
			// firstElement throws on an empty vector and a null list gives a NullPointerException;
			// both are caught, so ag stays null and the helpers below return their defaults.
			ag = (InterlockControlAeGroup)data.getInputAeGroupList().firstElement();
		} catch (RuntimeException rte) {}
		// Only the first group in the input list decides the icon.
		int icon_no = changeIconNo(ag, viewInfo_list);
		String model = changeModel(ag, mnetGroup_list);
		String submodel = changeSubModel(ag, mnetGroup_list);

		//入力種別
		int input_type = data.getInputType();
		//入力動作
		int input_action = data.getInputAction();

		switch (input_type) {
		case 1:
			//ON,OFF

			Boolean is_action = isInputAction(input_action);
			if (is_action == null) {
				// An unknown action (null) gets the same state-0 image as an ON action, and OFF
				// actions get state 1; e.g. action 3 (any off) gives FALSE and so state 1.
				image_file = IconTable.getImageFile(icon_no, 0, model, submodel);

			} else if (is_action.booleanValue()) {
				image_file = IconTable.getImageFile(icon_no, 0, model, submodel);

			} else {
				image_file = IconTable.getImageFile(icon_no, 1, model, submodel);
			}
			// getImageFile may return null, and then no image is loaded.
			if (image_file != null) {
				image = ImageManager.get(image_file);
			}
			break;

		case 2:
			//モード
			//ON固定
			image = ImageManager.get(IconTable.getImageFile(icon_no, 0, model, submodel));
			break;

		case 3:
			//アラーム
			//正常固定
			image = ImageManager.get(IconTable.getImageFile(icon_no, 3, model, submodel));
			break;
		}
		return image;
	}

	/**
	 * Parses column 1 of the ViewInfo record at [ae][group] as an int. A null ag, missing tables,
	 * an out-of-range index or a non-numeric value all fall back to 0.
	 */
	private static int changeIconNo(InterlockControlAeGroup ag, ViewInfoRecord[][] viewInfo_list) {
		int icon_no = 0;
		try {
			int ae = ag.getAe();
			int group = ag.getGroup();
			//アイコン番号
			icon_no = Integer.parseInt(viewInfo_list[ae][group].getValue(1));
		} catch (RuntimeException rte) {}
		return icon_no;
	}

	/**
	 * Reads column 1 of the first MnetGroupRecord at [ae][group]; any RuntimeException on the way
	 * leaves the result null.
	 */
	private static String changeModel(InterlockControlAeGroup ag, Vector[][] mnetGroup_list) {
		String model = null;
		try {
			int ae = ag.getAe();
			int group = ag.getGroup();
			MnetGroupRecord mgr =
				(MnetGroupRecord)mnetGroup_list[ae][group].firstElement();
			//モデル
			model = mgr.getValue(1);
		} catch (RuntimeException rte) {}
		return model;
	}

	/**
	 * Same lookup as changeModel, but reads column 2.
	 */
	private static String changeSubModel(InterlockControlAeGroup ag, Vector[][] mnetGroup_list) {
		String submodel = null;
		try {
			int ae = ag.getAe();
			int group = ag.getGroup();
			MnetGroupRecord mgr =
				(MnetGroupRecord)mnetGroup_list[ae][group].firstElement();
			//サブモデル
			submodel = mgr.getValue(2);
		} catch (RuntimeException rte) {}
		return submodel;
	}

	/**
	 * Maps the on-type actions (0, 2) to TRUE and the off-type actions (1, 3) to FALSE; any other
	 * value returns null so the caller can choose a default.
	 */
	private static Boolean isInputAction(int input_action) {
		switch (input_action) {
		case 0:   //全てON
		case 2:   //いずれかON
			return Boolean.TRUE;

		case 1:   //全てOFF
		case 3:   //いずれかOFF
			return Boolean.FALSE;

		default:
			return null;
		}
	}

	//入力機器アイコン(フリーポイント)
	private static Image inputIconFree(InterlockControlData data) {
		Image image = null;
		//入力種別
		int input_type = data.getInputType();
		//入力動作
		int input_action = data.getInputAction();

		// Checks the type again so the method returns null if it is called for another input type.
		if (input_type == 4) {
			Boolean is_action = isInputAction(input_action);
			if (is_action == null) {
				image = ImageManager.get("ge_on01.gif");

			} else if (is_action.booleanValue()) {
				image = ImageManager.get("ge_on01.gif");

			} else {
				image = ImageManager.get("ge_off01.gif");
			}
		}
		return image;
	}

	//入力機器アイコン(デフロスト)
	private static Image inputIconDefrost(InterlockControlData data) {
		Image image = null;
		//入力種別
		int input_type = data.getInputType();
		if (input_type == 5) {
			//指定アイコン固定
			image = ImageManager.get("OC_defrost.gif");
		}
		return image;
	}

	/**
	 * 出力ユニットのモデル(エアコン)を取得します。
	 */
	public String getOutputModel() {
		// Only output type 1 (air conditioners) has a model, taken from the first output group;
		// otherwise, or when the lookup fails, the result is null.
		String model = null;
		if (Data != null) {
			int output_type = Data.getOutputType();
			if (output_type == 1) {
				InterlockControlAeGroup ag = null;
				try {
					ag = (InterlockControlAeGroup)Data.getOutputAeGroupList().firstElement();
				} catch (RuntimeException rte) {}
				model = changeModel(ag, MnetGroupList);
			}
		}
		return model;
	}

	/**
	 * 出力ユニットのサブモデル(エアコン)を取得します。
	 */
	public String getOutputSubModel() {
		String submodel = null;
		if (Data != null) {
			int output_type = Data.getOutputType();
			if (output_type == 1) {
				InterlockControlAeGroup ag = null;
				try {
					ag = (InterlockControlAeGroup)Data.getOutputAeGroupList().firstElement();
				} catch (RuntimeException rte) {}
				submodel = changeSubModel(ag, MnetGroupList);
			}
		}
		return submodel;
	}

	//入力側の表示(入力種別・入力状態)
	private void dspInputAction() {

		// Without a record both values default to 0, so the type box shows the blank entry and the
		// switch below hides both state boxes.
		int input_type = 0;
		int input_action = 0;
		if (Data != null) {
			input_type = Data.getInputType();
			input_action = Data.getInputAction();
		}
		choicePanelInputType.select(input_type);
		// The labels are replaced before the action is selected, so the stored index lands on the
		// list worded for this type.
		setInputActionLabel(input_type);
		choicePanelInputAction.select(input_action);

		// Types 1, 3, 4 and 5 show only the state box, type 2 also shows the mode box, and 0 or
		// any unknown type hides both.
		switch (input_type) {

		case 1:   //ON/OFF
		case 3:   //アラーム
		case 4:   //フリーポイント
		case 5:   //デフロスト
			choicePanelInputAction.setVisible(true);
			choicePanelInputMode.setVisible(false);
			break;

		case 2:   //モード
			choicePanelInputAction.setVisible(true);
			int input_mode = 0;
			if (Data != null) {
				// The mode index depends on the system model, because of the optional Setback
				// entry.
				input_mode = Data.getInputMode(SystemModel);
			}
			choicePanelInputMode.select(input_mode);
			choicePanelInputMode.setVisible(true);
			break;

		default:
			choicePanelInputAction.setVisible(false);
			choicePanelInputMode.setVisible(false);
			break;
		}

		if (Data == null) {
			pushPanelInput.setEnabled(false);

		} else {
			// The select button is enabled only when a record exists and has a non-zero input
			// type.
			if (Data.getInputType() == 0) {
				pushPanelInput.setEnabled(false);

			} else {
				pushPanelInput.setEnabled(true);
			}
		}
	}

	//入力状態のラベルを変更します。
	private void setInputActionLabel(int input_type) {

		// The current labels are copied so that the list is rebuilt only when the text really
		// changes.
		int n = choicePanelInputAction.getItemCount();
		String[] old_action = new String[n];
		for (int i = 0; i < n; i++) {
			old_action[i] = choicePanelInputAction.getItem(i);
		}
		String[] new_action = new String[n];
		// The default case shares the ON/OFF wording, so type 0 also gets those labels.
		switch (input_type) {
		case 1:   //ON/OFF
		default:
			new_action[0] = Resource.getString("Resource_AllOn");
			new_action[1] = Resource.getString("Resource_AllOff");
			new_action[2] = Resource.getString("Resource_AnyOn");
			new_action[3] = Resource.getString("Resource_AnyOff");
			break;

		case 2:   //モード
			new_action[0] = Resource.getString("Resource_AllEnterMode");
			new_action[1] = Resource.getString("Resource_AllLeftMode");
			new_action[2] = Resource.getString("Resource_AnyEnterMode");
			new_action[3] = Resource.getString("Resource_AnyLeftMode");
			break;

		case 3:   //アラーム
			new_action[0] = Resource.getString("Resource_AllAlarmed");
			new_action[1] = Resource.getString("Resource_AllRecovered");
			new_action[2] = Resource.getString("Resource_AnyAlarmed");
			new_action[3] = Resource.getString("Resource_AnyRecovered");
			break;

		case 4:   //フリーポイント
		case 5:   //デフロスト
			new_action[0] = Resource.getString("Resource_AllUnitsOn");
			new_action[1] = Resource.getString("Resource_AllUnitsOff");
			new_action[2] = Resource.getString("Resource_AnyUnitOn");
			new_action[3] = Resource.getString("Resource_AnyUnitOff");
			break;
		}

		boolean flag = false;
		// new_action fills only indexes 0 to 3, so this comparison and the rebuild below rely on
		// the box holding exactly the four entries added in the constructor.
		for (int i = 0; i < n; i++) {
			if (!old_action[i].equals(new_action[i])) {
				flag = true;
				break;
			}
		}

		if (flag == true) {
			// The selected index survives the rebuild; e.g. index 2 (any on) becomes the "any
			// entered mode" label when the type switches to 2.
			int index = choicePanelInputAction.getSelectedIndex();
			choicePanelInputAction.removeAll();
			for (int i = 0; i < n; i++) {
				choicePanelInputAction.addItem(new_action[i]);
			}
			choicePanelInputAction.select(index);
		}
	}

	//-------------------------------------------------------------------------
	//入力リスト表示
	//-------------------------------------------------------------------------
	private void dspInputList() {

		// Null names empty the list panel.
		if (Data == null) {
			panelInputList.setName(null, null);

		} else {
			//first
			Vector name_first = changeName1(
				Data.getInputAeAddressPointList(),
				Data.getInputAeGroupList(),
				Data.getInputAeAddressList(),
				Resource.getString("Resource_Item_Address"),
				Resource.getString("Resource_Group")
			);

			//second
			Vector name_second = changeName2(
				Data.getInputAeAddressPointList(),
				Data.getInputAeGroupList(),
				Data.getInputAeAddressList(),
				GroupNameA,
				OcNameA
			);

			//set
			panelInputList.setName(name_first, name_second);
		}
		// Lays out the scroll pane again so it measures the list panel's new content.
		scrollPaneInput.doLayout();
	}

	//文字列リスト変換(ラベル＋アドレス)
	private static Vector changeName1(
		Vector ap_list, Vector ag_list, Vector a_list,
		String address_label, String group_label
	) {
		// Builds the first column: one row for each message of each address point, then one for
		// each group, then one for each address, each row starting with its label. changeName2
		// must produce rows in the same order and count so the two columns line up.
		Vector list = new Vector();
		if (ap_list != null) {
			//Address Point
			Enumeration en = ap_list.elements();
			while (en.hasMoreElements()) {
				InterlockControlAeAddressPoint ap =
					(InterlockControlAeAddressPoint)en.nextElement();
				Enumeration en2 = ap.toMsg().elements();
				while (en2.hasMoreElements()) {
					String msg = (String)en2.nextElement();
					list.addElement(new StringBuffer()
						.append(address_label)
						.append(msg)
						.toString()
					);
				}
			}
		}
		if (ag_list != null) {
			//Address Group
			Enumeration en = ag_list.elements();
			while (en.hasMoreElements()) {
				InterlockControlAeGroup ag = (InterlockControlAeGroup)en.nextElement();
				list.addElement(new StringBuffer()
					.append(group_label)
					.append(ag.toMsg())
					.toString()
				);
			}
		}
		if (a_list != null) {
			//Address
			Enumeration en = a_list.elements();
			while (en.hasMoreElements()) {
				InterlockControlAeAddress a = (InterlockControlAeAddress)en.nextElement();
				list.addElement(new StringBuffer()
					.append(address_label)
					.append(a.toMsg())
					.toString()
				);
			}
		}
		return list;
	}

	//文字列リスト変換(グループ名・OC名)
	private static Vector changeName2(
		Vector ap_list, Vector ag_list, Vector a_list,
		String[][] groupName_list, String[][] ocName_list
	) {
		Vector list = new Vector();
		if (ap_list != null) {
			//Address Point
			Enumeration en = ap_list.elements();
			while (en.hasMoreElements()) {
				InterlockControlAeAddressPoint ap =
					(InterlockControlAeAddressPoint)en.nextElement();
				// Adds one blank second-column row for each address-point message, matching the
				// rows changeName1 makes for it.
				for (int i = 0; i < ap.toMsg().size(); i++) {
					list.addElement("");
				}
			}
		}
		if (ag_list != null) {
			//Address Group
			Enumeration en = ag_list.elements();
			while (en.hasMoreElements()) {
				InterlockControlAeGroup ag = (InterlockControlAeGroup)en.nextElement();
				int ae = ag.getAe();
				int group = ag.getGroup();
				// The group name is looked up at [ae][group] in the table from setList, so setList
				// must have been called first.
				list.addElement(groupName_list[ae][group]);
			}
		}
		if (a_list != null) {
			//Address
			Enumeration en = a_list.elements();
			while (en.hasMoreElements()) {
				InterlockControlAeAddress a = (InterlockControlAeAddress)en.nextElement();
				int ae = a.getAe();
				int address = a.getAddress();
				// The OC name is looked up at [ae][address] in the table from setList.
				list.addElement(ocName_list[ae][address]);
			}
		}
		return list;
	}

	//-------------------------------------------------------------------------
	//出力側の表示
	//-------------------------------------------------------------------------
	//機器アイコン表示
	private void dspOutputIcon() {

		Image image_icon = null;
		if (Data != null) {
			int output_type = Data.getOutputType();
			// Type 0, or any unknown type, leaves the icon null.
			switch (output_type) {
			case 0:
				//image_icon is null
				break;

			case 1:   //エアコン
				image_icon = outputIconGroup(Data, MnetGroupList, ViewInfoList);
				break;

			case 2:   //フリーポイント
				image_icon = outputIconFree(Data);
				break;
			}
		}
		imageOutput.setImage(image_icon);
	}

	private static Image outputIconGroup(
		InterlockControlData data,
		Vector[][] mnetGroup_list,
		ViewInfoRecord[][] viewInfo_list
	) {
		Image image = null;
		String image_file = null;

		int output_type = data.getOutputType();
		if (output_type == 1) {

			InterlockControlAeGroup ag = null;
			try {
				// Uses the same first-group lookup and fallbacks as the input side.
				ag = (InterlockControlAeGroup)data.getOutputAeGroupList().firstElement();
			} catch (RuntimeException rte) {}
			int icon_no = changeIconNo(ag, viewInfo_list);
			String model = changeModel(ag, mnetGroup_list);
			String submodel = changeSubModel(ag, mnetGroup_list);
			//出力動作
			String drive = null;
			InterlockControlOutputData output_data = data.getOutputData();
			if (output_data != null) {
				drive = output_data.getDrive();
			}
			Boolean is_On = null;
			// The drive text decides the state: "OFF" gives state 1, while "ON", any other text or
			// missing output data gives state 0.
			if ("ON".equals(drive)) {
				image_file = IconTable.getImageFile(icon_no, 0, model, submodel);

			} else if ("OFF".equals(drive)) {
				image_file = IconTable.getImageFile(icon_no, 1, model, submodel);

			} else {
				image_file = IconTable.getImageFile(icon_no, 0, model, submodel);
			}

			if (image_file != null) {
				image = ImageManager.get(image_file);
			}
		}
		return image;
	}

	private static Image outputIconFree(InterlockControlData data) {
		Image image = null;
		int output_type = data.getOutputType();
		int output_action = data.getOutputAction();

		// Action 1 shows the off image; 0 and every other value show the on image.
		if (output_type == 2) {
			switch (output_action) {
			case 0:   //ON
				image = ImageManager.get("ge_on01.gif");
				break;

			case 1:   //OFF
				image = ImageManager.get("ge_off01.gif");
				break;

			default:
				image = ImageManager.get("ge_on01.gif");
				break;
			}
		}
		return image;
	}

	//出力動作の表示
	private void dspOutputAction() {

		int output_type = 0;
		int output_action = 0;
		if (Data != null) {
			output_type = Data.getOutputType();
			output_action = Data.getOutputAction();
		}
		// The type index selects the entry directly, since item 0 is the blank one.
		choicePanelOutputType.select(output_type);

		switch (output_type) {
		case 0:
			//出力動作なし
			selectPanelGroupOutputAction.setVisible(false);
			panelOutputActionGroup.setVisible(false);
			break;

		case 1:
			//出力動作あり(エアコン)
			selectPanelGroupOutputAction.setVisible(false);
			if (Data != null) {
				// The sub-panel is given the record's output data before it is shown.
				panelOutputActionGroup.setData(Data.getOutputData());
			}
			panelOutputActionGroup.setVisible(true);
			break;

		// Covers type 2 and any higher value; an action other than 0 or 1 leaves the ON/OFF
		// buttons as they were.
		default:
			//出力動作あり(フリーポイント)
			if (output_action == 0) {
				selectPanelOutputActionOn.setState(true);

			} else if (output_action == 1) {
				selectPanelOutputActionOff.setState(true);
			}
			selectPanelGroupOutputAction.setVisible(true);
			panelOutputActionGroup.setVisible(false);
			break;
		}

		if (Data == null) {
			pushPanelOutput.setEnabled(false);

		} else {
			if (Data.getOutputType() == 0) {
				pushPanelOutput.setEnabled(false);

			} else {
				pushPanelOutput.setEnabled(true);
			}
		}
	}

	//出力リストビュー表示
	private void dspOutputList() {

		if (Data == null) {
			panelOutputList.setName(null, null);

		} else {
			//first
			Vector name_first = changeName1(
				Data.getOutputAeAddressPointList(),
				Data.getOutputAeGroupList(),
				null,
				Resource.getString("Resource_Item_Address"),
				Resource.getString("Resource_Group")
			);

			//second
			Vector name_second = changeName2(
				Data.getOutputAeAddressPointList(),
				Data.getOutputAeGroupList(),
				null,
				GroupNameA,
				OcNameA
			);

			panelOutputList.setName(name_first, name_second);
		}
		scrollPaneOutput.doLayout();
	}

	//-------------------------------------------------------------------------
	//GUI制御
	//-------------------------------------------------------------------------
	/**
	 * データパネルのコントロールの有効・無効を設定します。
	 */
	public void setEnabled(boolean set) {

		// The push buttons are not changed here; their state follows the record in dspInputAction
		// and dspOutputAction.
		selectPanelGroupMode.setEnabled(set);
		choicePanelInputType.setEnabled(set);
		choicePanelInputAction.setEnabled(set);
		choicePanelInputMode.setEnabled(set);
		choicePanelOutputType.setEnabled(set);
		selectPanelGroupOutputAction.setEnabled(set);
	}

	//-------------------------------------------------------------------------
	//イベント処理
	//-------------------------------------------------------------------------
	/**
	 * ラジオボタンが選択されたときに呼び出されます。
	 */
	public void SelectPanelPress(Object obj) {

		// Compares the sender with this panel's own buttons; any other object returns early
		// without notifying Handler.
		if (obj.equals(selectPanelModeEnable) || obj.equals(selectPanelModeDisable)) {
			//有効無効
			String i = null;
			// Reads the group's selection after the press instead of using obj, so a deselect (the
			// group allows none) leaves i null.
			NewSelectPanel selected_panel = selectPanelGroupMode.getSelectedSelectPanel();
			if (selected_panel == selectPanelModeEnable) {
				i = "ENABLE";

			} else if (selected_panel == selectPanelModeDisable) {
				i = "DISABLE";
			}

			// Choosing a mode with no record creates one with that mode; a deselect with no record
			// keeps Data null.
			if (Data == null) {
				if (i != null) {
					Data = new InterlockControlData(i);
				}

			} else {
				Data.setMode(i);
				// If the new mode leaves the record not alive, it is dropped and the handler
				// receives null.
				if (!Data.isAlive()) {
					Data = null;
				}
			}

		} else if (obj.equals(selectPanelOutputActionOn) || obj.equals(selectPanelOutputActionOff)) {
			//出力状態(データ項目：出力状態)
			NewSelectPanel selected_panel = selectPanelGroupOutputAction.getSelectedSelectPanel();
			if (selected_panel == selectPanelOutputActionOn) {
				Data.setOutputAction(0);

			} else if (selected_panel == selectPanelOutputActionOff) {
				Data.setOutputAction(1);
			}

			// Only the output icon is redrawn, because the ON/OFF action changes only the
			// free-point image.
			dspOutputIcon();

		} else {
			return;
		}
		// Handler receives the current record, which may be null.
		if (Handler != null) {
			Handler.updateData(this, Data);
		}
	}

	/**
	 * ドロップダウンが選択されたときに呼び出されます。
	 */
	public void itemChanged(ChoicePanel choicePanel) {

		// With no record, choosing a non-blank type creates an enabled record with that type;
		// choosing the blank entry changes nothing.
		if (choicePanel.equals(choicePanelInputType)) {
			//入力種別ドロップダウン
			if (Data == null) {
				//無い場合は

				int input_type = choicePanelInputType.getSelectedIndex();
				if (input_type == 0) {
					//(A)入力種別が未選択の場合
					//何もしない。

				} else {
					//入力種別が選択されていた場合
					Data = new InterlockControlData("ENABLE");
					Data.setInputType(input_type);
				}

			} else {
				//有りの場合
				int input_type = choicePanelInputType.getSelectedIndex();
				// isInputType decides whether the switch is allowed. If it is not, the box is
				// reset to the stored type, warning 10 is raised, and the method returns with no
				// redraw and no updateData.
				if (Data.isInputType(input_type)) {
					//変更可能な場合
					Data.setInputType(input_type);
					if (!Data.isAlive()) {
						Data = null;
					}

				} else {
					//変更できない場合

					//元に戻す
					input_type = Data.getInputType();
					choicePanelInputType.select(input_type);

					if (Handler != null) {
						//同じ種別のまま編集して下さい。
						Handler.warningDialog(this, 10);
					}
					return;         //<<<<処理打ち切り
				}
			}

		} else if (choicePanel.equals(choicePanelInputAction)) {
			//入力状態ドロップダウン
			if (Data != null) {
				// Action and mode changes need an existing record; without one the choice stays
				// only on screen until the next dsp() resets it.
				int input_action = choicePanelInputAction.getSelectedIndex();
				Data.setInputAction(input_action);
			}

		} else if (choicePanel.equals(choicePanelInputMode)) {
			//モード選択ドロップダウン
			if (Data != null) {
				int input_mode = choicePanelInputMode.getSelectedIndex();
				Data.setInputMode(SystemModel, input_mode);
			}

		} else if (choicePanel.equals(choicePanelOutputType)) {
			//出力種別ドロップダウン
			if (Data == null) {
				//無い場合は

				int output_type = choicePanelOutputType.getSelectedIndex();
				if (output_type == 0) {
					//(A)出力種別が未選択の場合
					//何もしない。

				} else {
					//出力種別が選択されていた場合
					Data = new InterlockControlData("ENABLE");
					Data.setOutputType(output_type);
				}

			} else {
				//有りの場合
				int output_type = choicePanelOutputType.getSelectedIndex();
				// Same rule as the input type: a refused change resets the box, raises warning 11
				// and stops early.
				if (Data.isOutputType(output_type)) {
					//変更可能な場合
					Data.setOutputType(output_type);
					if (!Data.isAlive()) {
						Data = null;
					}

				} else {
					//変更できない場合

					//元に戻す
					output_type = Data.getOutputType();
					choicePanelOutputType.select(output_type);

					if (Handler != null) {
						//同種別編集の場合
						Handler.warningDialog(this, 11);
					}
					return;         //<<<<処理打ち切り
				}
			}

		} else {
			return;
		}
		// A full redraw makes the labels, the visibility and the buttons follow the new types
		// before the handler is told.
		dsp();
		if (Handler != null) {
			Handler.updateData(this, Data);
		}
	}

	/**
	 * プッシュボタンが押されたときに呼び出されます。
	 */
	public void PushPanelPress(Object obj) {
		// Without a Handler, presses are ignored; the panel itself changes nothing for any button.
		if (Handler != null) {
			if (obj.equals(pushPanelInput)) {
				Handler.pressSelectInput(this);

			} else if (obj.equals(pushPanelSetting)) {
				Handler.pressEdit(this);

			} else if (obj.equals(pushPanelOutput)) {
				Handler.pressSelectOutput(this);
			}
		}
	}
}
