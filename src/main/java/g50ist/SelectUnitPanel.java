/*
 * Builds and drives a selection panel where the user picks either whole units numbered 1 to 50 (AC
 * mode) or single points 1 to 6 inside units (DC mode). The AC/DC radio pair swaps which grid and
 * icon panel is visible. show() loads counters, unit colors and the point matrix from the caller,
 * chooses the first area to display and makes the panel visible. Mouse handlers then toggle
 * selections, keeping the three counters in step and capping them. Unit selection lives only in
 * label background colors, point selection in the caller's boolPoint array. show() must run after
 * the panel has a parent and before any getter.
 */
package g50ist;

import g50.apl.SystemData;
import g50.parts.FineLabel;
import g50.parts.G50Color;
import g50.parts.G50Util;
import g50.parts.ModelUtil;
import g50.parts.SelectDialogPanel;
import g50.parts.SelectDialogPanelInterface;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.text.MessageFormat;
import java.util.Vector;

/**
 * ユニット選択ダイアログのパネル<br>
 * 
 */
public class SelectUnitPanel extends SelectDialogPanel implements MouseMotionListener, MouseListener, ItemListener {

	// ユニット番号、接点番号の設定範囲、個数を定数で定義
	public static final int REGISTER_MAX = 16; // ユニット、接点の登録可能最大数
	/**
	 * Units run 1 to 50; the label arrays are sized MAX + 1 so a unit number can be used directly
	 * as the index, leaving element 0 unused.
	 */
	public static final int AC_ADDRESS_MIN = 1; // ユニット番号の最小値
	public static final int AC_ADDRESS_MAX = 50; // ユニット番号の最大値
	/**
	 * Points run 1 to 6; they fit in one grid row because X_COUNT is 10.
	 */
	public static final int POINT_NO_MIN = 1; // 接点番号の最小値
	public static final int POINT_NO_MAX = 6; // 接点番号の最大値


	// パネルサイズ、配置関係の定数
	private static final int PANEL_WIDTH_AC = 400; // パネルの幅（AC指定）
	/**
	 * The constructor starts at DC width with AC height; show() later resizes through
	 * changePanelAC or changePanelDC.
	 */
	private static final int PANEL_WIDTH_DC = 625; // パネルの幅（DC指定）
	private static final int PANEL_HEIGHT_AC = 316; // パネルの高さ（AC指定）
	private static final int PANEL_HEIGHT_DC = 362; // パネルの高さ（DC指定）
	private static final int RECT_WIDTH = 25; // ユニット、接点矩形の幅
	private static final int RECT_HEIGHT = 20; // ユニット、接点矩形の高さ
	/**
	 * Cell pitch is RECT_WIDTH + X_GAP = 29 px across and RECT_HEIGHT + Y_GAP = 27 px down, so 50
	 * units fill 5 rows of 10.
	 */
	private static final int X_GAP = 4; // ユニット、接点矩形の間隔(横方向)
	private static final int Y_GAP = 7; // ユニット、接点矩形の間隔(縦方向)
	private static final int X_COUNT = 10; // ユニット、接点矩形の横方向の個数

	// 背景色の選択肢、状態を表す定数
	public static final int SELECTED_I = 1; // 選択済み(内部定数)
	public static final int SELECTABLE_I = 2; // 選択可能(内部定数)
	public static final int UNSELECTABLE_I = 3; // 選択不可(内部定数)

	// 背景色の定数
	private static final Color SELECTED = G50Color.Selected; // 選択済み
	private static final Color SELECTABLE = G50Color.Selectable; // 選択可能
	private static final Color UNSELECTABLE = G50Color.UnSelectable; // 選択不可
	/**
	 * Same color as SELECTED, so a background-color check for one also matches the other.
	 */
	private static final Color USED_A = G50Color.Selected; // 中接点のユニットが選択済み
	/**
	 * Used as the 2 px border color around the area currently shown in DC mode.
	 */
	private static final Color SELECTED_A = G50Color.SelectBorder; // 選択中のユニット(枠)

	// ユニットコンポーネントの名前
	private static final String ADDRESS_COMP_NAME = "address"; // ユニット
	private static final String POINT_COMP_NAME = "point"; // 接点

	// AC用のIconNo
	private static final int[] AC_ICON_NO_LIST = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11,
			41, 42, 43, 44, 46,
			55,
			80, 81, 82, 83, 84 };

	// DC用のIconNo
	private static final int[] DC_ICON_NO_LIST = { 51, 52, 53, 54, 55, 56, 57, 58, 59,
			1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11,
			41, 42, 43, 44, 46,
			70, 71, 72, 73, 74, 75,
			80, 81, 82, 83, 84 };

	// 共通項目
	private FineLabel labelGroupName; // グループ名
	/**
	 * Both icon panels share one location; the mode switch keeps exactly one visible.
	 */
	private GroupIconPanel groupIconPanelAC; // AC用イメージ表示クラス
	private GroupIconPanel groupIconPanelDC; // DC用イメージ表示クラス

	// 選択項目（左側領域）
	private Checkbox checkboxAC; // AC指定
	private Checkbox checkboxDC; // DC指定

	// ユニット選択項目（右側領域）
	private Panel panelNumber; // 数字表示領域
	/**
	 * The background color of each label is the unit's selection state, read back by getUnit().
	 */
	private FineLabel[] labelNumber; // ユニットの背景表示用ラベル

	// 領域選択、接点選択項目（右側領域）
	private Panel panelAddress; // 領域選択、接点選択表示領域
	/**
	 * Area labels show whether a unit has selectable or selected points; their color is recomputed
	 * from boolPoint by dspAddress().
	 */
	private FineLabel[] labelAddress; // 領域の背景表示用ラベル
	private FineLabel[] labelPoint; // 接点の背景表示用ラベル

	// 操作（範囲操作）
	private Checkbox checkboxBatch; // チェックボックス、一括
	private Checkbox checkboxGroup; // チェックボックス、グループ
	private Checkbox checkboxProhibit; // チェックボックス、進入禁止

	// 監視（範囲操作）
	private Checkbox checkboxOutput; // チェックボックス、出力
	private Checkbox checkboxInput; // チェックボックス、入力

	// 選択順序制御データ(親から渡される)
	private int registeredAll; // 選択数の全体合計数
	/**
	 * These counters come from show() and change on every toggle; they enforce the 16-per-kind cap
	 * and the total cap of 50 in mousePressed.
	 */
	private int registeredUnit; // ユニットの選択数
	private int registeredPoint; // 接点の選択数

	// 領域、接点情報の配列(親から渡される) 接点選択の値なし＝Null, OFF＝FALSE   ON＝TRUE
	private Boolean[][] boolPoint;

	// 現在選択されている領域のアドレス（パネル内部でのみ使用）
	private Integer selectedAddress;

	// RC・SCで有効、常時がONかどうか
	private boolean boolRCSC;

	/**
	 * コンストラクタ
	 */
	public SelectUnitPanel(SelectDialogPanelInterface sdpi, String panelID, String modelName, String title, Font font,
			ResourceBundle resource, String systemModel) {
		// The panel also listens to its own mouse motion, so moving over empty background reaches
		// mouseMoved and resets the cursor there.
		super(sdpi, panelID, modelName, title, font);
		this.addMouseMotionListener(this);

		// パネルサイズ設定
		setPanelSize(PANEL_WIDTH_DC, PANEL_HEIGHT_AC); // 親クラスのメソッド

		// 共通項目の表示
		final int PANEL_Y = 31; // Y座標共通

		// AC用イメージ表示クラスの配置
		groupIconPanelAC = new GroupIconPanel(AC_ICON_NO_LIST); // AC用イメージを表示
		// x = 400 - 105 = 295, the right side of the AC-width area.
		groupIconPanelAC.setLocation(PANEL_WIDTH_AC - 105, PANEL_Y);
		add(groupIconPanelAC);

		// DC用イメージ表示クラスの配置
		groupIconPanelDC = new GroupIconPanel(DC_ICON_NO_LIST); // DC用イメージを表示
		groupIconPanelDC.setLocation(PANEL_WIDTH_AC - 105, PANEL_Y);
		groupIconPanelDC.setVisible(false); // 起動時は非表示で
		add(groupIconPanelDC);

		// このパネルにてイメージ設定を無効とする場合(EC/BMシリーズ)
		if (SystemData.isEC(systemModel) || SystemData.isBM(systemModel)) {
			groupIconPanelAC.setButtonVisible(false);
			groupIconPanelAC.setEnabled(false);
		}

		// ここからAC用、DC用の項目に分かれる
		int offsetX = 10; // 表示位置調整用、オフセット値
		int offsetY = 46; // 表示位置調整用、オフセット値

		// グループ名
		labelGroupName = new FineLabel();
		labelGroupName.setFont(font);
		// Width 400 - 10 - 5 = 385 px, spanning the AC-width area.
		labelGroupName.setBounds(offsetX, offsetY, PANEL_WIDTH_AC - offsetX - 5, RECT_HEIGHT);
		add(labelGroupName);

		// AC/DCのチェックボックスを１つのグループにする
		CheckboxGroup checkboxACDC = new CheckboxGroup();

		// 項目の表示、AC
		FontMetrics fm = getFontMetrics(font); // フォント幅測定用
		String str = resource.getString("Resource_ACType_A");
		if (SystemData.isJapanese(systemModel)) {
			str = resource.getString("Resource_ACType"); // 日本語
		}
		// Each checkbox is its text width plus 20 px for the box itself.
		int swWidth = G50Util.getTextSize(fm, str).width + 20; // スイッチのサイズ設定
		offsetX = 20; // 表示位置調整用、オフセット値
		offsetY += 30; // 表示位置調整用、オフセット値
		// Sharing checkboxACDC makes AC and DC mutually exclusive.
		checkboxAC = new Checkbox(str, checkboxACDC, true); // デフォルトの選択項目をACにする（第3引数）
		checkboxAC.setFont(font);
		checkboxAC.addMouseListener(this);
		checkboxAC.addItemListener(this);
		checkboxAC.setBounds(offsetX, offsetY, swWidth, RECT_HEIGHT);
		add(checkboxAC);

		// 項目の表示、DC
		// DC項目は1・2バイト対応フォントを使う
		Font jpanFont = new Font(resource.getString("Resource_1and2Byte_FontName"), Font.PLAIN, resource
				.getInt("Resource_Label_FontSize"));
		// The format string's placeholder is filled with the DDC name for this model.
		MessageFormat form = new MessageFormat(resource.getString("Resource_GenericType")); // メッセージフォーマット対策
		str = form.format(new Object[] { ModelUtil.getDdcName(systemModel) }); // DDC名が入る
		swWidth = G50Util.getTextSize(getFontMetrics(jpanFont), str).width + 20; // スイッチのサイズ設定
		offsetY += RECT_HEIGHT;
		checkboxDC = new Checkbox(str, checkboxACDC, false);
		checkboxDC.setFont(jpanFont);
		checkboxDC.addMouseListener(this);
		checkboxDC.addItemListener(this);
		checkboxDC.setBounds(offsetX, offsetY, swWidth, RECT_HEIGHT);
		add(checkboxDC);

		// For EC/BM models the DC option is hidden, so the user can only reach DC mode through
		// show(checkDC = true).
		if (SystemData.isEC(systemModel) || SystemData.isBM(systemModel)) {
			checkboxDC.setVisible(false);
		}

		// 右側のパネル(領域、数字の表示)
		offsetY += 24; // 表示位置調整用、オフセット値
		panelNumber = new Panel();
		panelNumber.setLayout(null); // レイアウトマネージャとかを使わない
		panelNumber.setBackground(G50Color.Dialog); // 表示背景色
		// 286 x 148 holds 10 columns of 29 px and a 20 px title plus 5 rows of 27 px; the last row
		// ends at 128 + 20 = 148.
		panelNumber.setBounds(offsetX + 12, offsetY, 286, 148);
		panelNumber.addMouseMotionListener(this);
		add(panelNumber);

		// 数字の表示、ユニットラベル
		FineLabel cp = new FineLabel(resource.getString("Resource_Units")); // 項目ラベル
		cp.setFont(font);
		cp.setBounds(0, 0, 286, RECT_HEIGHT);
		panelNumber.add(cp);

		// 数字の表示、数字部分
		int posX;
		int scrAddress;
		int posY;
		// Index 0 stays null; all loops run from AC_ADDRESS_MIN.
		labelNumber = new FineLabel[AC_ADDRESS_MAX + 1]; // 添字を直数で扱えるよう0を空にする
		for (int i = AC_ADDRESS_MIN; i <= AC_ADDRESS_MAX; i++) // i：領域（ユニット）番号
		{
			// Worked example for unit 23: index 22 gives column 2 and row 2, so x = 2 * 29 = 58
			// and y = 20 + 2 * 27 = 74.
			posX = (((i - AC_ADDRESS_MIN) % X_COUNT) * (RECT_WIDTH + X_GAP)); // 数字表示に関する表示位置
			scrAddress = 20; // ユニットラベルの下の座標
			posY = scrAddress + (((i - AC_ADDRESS_MIN) / X_COUNT) * (RECT_HEIGHT + Y_GAP)); // 数字表示に関する表示位置
			cp = new FineLabel(Integer.toString(i)); // 領域名などを表示
			cp.setBackground(G50Color.Selectable); // 表示背景色
			cp.setFont(font);
			cp.setAlignment(Label.CENTER); // ラベルは中央揃え
			cp.setBounds(posX, posY, RECT_WIDTH, RECT_HEIGHT);
			cp.addMouseListener(this);
			cp.addMouseMotionListener(this);
			// The bare-number name is what mousePressed and mouseMoved parse in their final
			// branch.
			cp.setName(Integer.toString(i));
			panelNumber.add(cp);
			labelNumber[i] = cp;
		}

		// 右側のパネル(領域、接点番号の表示)
		panelAddress = new Panel();
		panelAddress.setLayout(null); // レイアウトマネージャとかを使わない
		panelAddress.setBackground(G50Color.Dialog); // 表示背景色
		// Wider than panelNumber so the grid (x 0..286) and the framed option area (x 300..585)
		// fit side by side.
		panelAddress.setBounds(offsetX, offsetY, 585, 195);
		panelAddress.addMouseMotionListener(this);
		panelAddress.setVisible(false); // 起動時は非表示で
		add(panelAddress);

		// 領域、接点番号の表示、ユニットラベル
		cp = new FineLabel(resource.getString("Resource_Units")); // 項目ラベル
		cp.setFont(font);
		cp.setBounds(0, 0, 286, RECT_HEIGHT);
		panelAddress.add(cp);

		// 領域、接点番号の表示、数字部分
		labelAddress = new FineLabel[AC_ADDRESS_MAX + 1]; // 添字を直数で扱えるよう0を空にする
		for (int i = AC_ADDRESS_MIN; i <= AC_ADDRESS_MAX; i++) // i：領域（ユニット）番号
		{
			posX = (((i - AC_ADDRESS_MIN) % X_COUNT) * (RECT_WIDTH + X_GAP)); // 数字表示に関する表示位置
			scrAddress = 20; // ユニットラベルの下の座標
			posY = scrAddress + (((i - AC_ADDRESS_MIN) / X_COUNT) * (RECT_HEIGHT + Y_GAP)); // 数字表示に関する表示位置
			cp = new FineLabel(Integer.toString(i));
			cp.setBackground(G50Color.Selectable); // 表示背景色
			cp.setFont(font); // フォント
			cp.setAlignment(Label.CENTER); // ラベルは中央揃え
			cp.setBounds(posX, posY, RECT_WIDTH, RECT_HEIGHT);
			cp.addMouseListener(this);
			cp.addMouseMotionListener(this);
			cp.setName(Integer.toString(i));
			// This name replaces the one set on the previous line, giving "address" plus the
			// number, which routes clicks to the area branch.
			cp.setName(new StringBuffer().append(ADDRESS_COMP_NAME).append(Integer.toString(i)).toString());
			panelAddress.add(cp);
			labelAddress[i] = cp; // 要素番号での添字でそのまま使いたいのでNo番号の要素は空にする
		}

		// 領域、接点番号の表示、接点ラベル
		cp = new FineLabel(resource.getString("Resource_Cantact")); // 項目ラベル
		cp.setFont(font);
		// The point title sits at y 155; the point row below it starts at y 175.
		cp.setBounds(0, 155, 286, RECT_HEIGHT);
		panelAddress.add(cp);

		// 領域、接点番号の表示、接点番号部分
		labelPoint = new FineLabel[POINT_NO_MAX + 1]; // 添字を直数で扱えるよう0を空にする
		for (int i = POINT_NO_MIN; i <= POINT_NO_MAX; i++) // i：接点番号
		{
			posX = (((i - POINT_NO_MIN) % X_COUNT) * (RECT_WIDTH + X_GAP)); // 数字表示に関する表示位置
			// All 6 points land in row 0, so y is 175 and x runs from 0 to 5 * 29 = 145.
			scrAddress = 175; // ユニットラベルの下の座標
			posY = scrAddress + (((i - POINT_NO_MIN) / X_COUNT) * (RECT_HEIGHT + Y_GAP)); // 数字表示に関する表示位置
			cp = new FineLabel(Integer.toString(i));
			cp.setBackground(G50Color.Selectable); // 表示背景色
			cp.setFont(font);
			cp.setAlignment(Label.CENTER); // ラベルは中央揃え
			cp.setBounds(posX, posY, RECT_WIDTH, RECT_HEIGHT);
			cp.addMouseListener(this);
			cp.addMouseMotionListener(this);
			cp.setName(new StringBuffer().append(POINT_COMP_NAME).append(Integer.toString(i)).toString());
			panelAddress.add(cp);
			labelPoint[i] = cp; // 要素番号での添字でそのまま使いたいのでNo番号の要素は空にする
		}

		// 枠線の表示
		Panel panelLine;
		// The frame encloses the operation and monitor options: top at y 20 and bottom at y 178,
		// 285 px wide; sides at x 300 and 583, each 283 - 123 = 160 px tall.
		final int LINE_LENGTH = 283;

		// 枠線の表示、上辺
		panelLine = new Panel();
		panelLine.setBackground(G50Color.Dialog_Shadow3); // 表示背景色
		posX = 300; // X座標
		posY = 20; // 項目ラベルのあたりから
		panelLine.setBounds(posX, posY, LINE_LENGTH + 2, 2);
		panelAddress.add(panelLine);
		// 枠線の表示、左辺
		panelLine = new Panel();
		panelLine.setBackground(G50Color.Dialog_Shadow3); // 表示背景色
		posX = 300; // X座標
		posY = 20; // 項目ラベルのあたりから
		panelLine.setBounds(posX, posY, 2, LINE_LENGTH - 123);
		panelAddress.add(panelLine);
		// 枠線の表示、右辺
		panelLine = new Panel();
		panelLine.setBackground(G50Color.Dialog_Shadow3); // 表示背景色
		posX = 583; // X座標
		posY = 20; // 項目ラベルのあたりから
		panelLine.setBounds(posX, posY, 2, LINE_LENGTH - 123);
		panelAddress.add(panelLine);
		// 枠線の表示、下辺
		panelLine = new Panel();
		panelLine.setBackground(G50Color.Dialog_Shadow3); // 表示背景色
		posX = 300; // X座標
		posY = 178; // 最終行のあたりから
		panelLine.setBounds(posX, posY, LINE_LENGTH + 2, 2);
		panelAddress.add(panelLine);

		// 項目ラベル「操作」
		cp = new FineLabel(resource.getString("Resource_Operation")); // 項目ラベル
		cp.setFont(font);
		cp.setBounds(305, 25, 286, RECT_HEIGHT);
		panelAddress.add(cp);

		// 操作：一括	グループ	進入禁止を選択する
		CheckboxGroup checkboxScope = new CheckboxGroup();
		// 操作：一括
		str = resource.getString("Resource_SelectOp_1"); // 項目ラベル
		swWidth = G50Util.getTextSize(fm, str).width + 20; // スイッチのサイズ設定
		checkboxBatch = new Checkbox(str, checkboxScope, false);
		checkboxBatch.setFont(font);
		checkboxBatch.addMouseListener(this);
		checkboxBatch.setBounds(315, 45, swWidth, RECT_HEIGHT);
		panelAddress.add(checkboxBatch);
		// 操作：グループ
		str = resource.getString("Resource_SelectOp_2"); // 項目ラベル
		swWidth = G50Util.getTextSize(fm, str).width + 20; // スイッチのサイズ設定
		checkboxGroup = new Checkbox(str, checkboxScope, false);
		checkboxGroup.setFont(font);
		checkboxGroup.addMouseListener(this);
		checkboxGroup.setBounds(315, 65, swWidth, RECT_HEIGHT);
		panelAddress.add(checkboxGroup);
		// 操作：進入禁止
		str = resource.getString("Resource_SelectOp_3"); // 項目ラベル
		swWidth = G50Util.getTextSize(fm, str).width + 20; // スイッチのサイズ設定
		checkboxProhibit = new Checkbox(str, checkboxScope, true); // デフォルトの選択項目を進入禁止にする（第3引数）
		checkboxProhibit.setFont(font);
		checkboxProhibit.addMouseListener(this);
		checkboxProhibit.setBounds(315, 85, swWidth, RECT_HEIGHT);
		panelAddress.add(checkboxProhibit);

		// 項目ラベル「監視」
		cp = new FineLabel(resource.getString("Resource_Monitor")); // 項目ラベル
		cp.setFont(font);
		cp.setBounds(305, 115, 286, RECT_HEIGHT);
		panelAddress.add(cp);

		// 監視：出力	入力を選択する
		CheckboxGroup checkboxMonitor = new CheckboxGroup();
		// 監視：出力
		str = resource.getString("Resource_MonitorOutput"); // 項目ラベル
		swWidth = G50Util.getTextSize(fm, str).width + 20; // スイッチのサイズ設定
		checkboxOutput = new Checkbox(str, checkboxMonitor, false);
		checkboxOutput.setFont(font);
		checkboxOutput.addMouseListener(this);
		checkboxOutput.setBounds(315, 135, swWidth, RECT_HEIGHT);
		panelAddress.add(checkboxOutput);
		// 監視：入力
		str = resource.getString("Resource_MonitorInput"); // 項目ラベル
		swWidth = G50Util.getTextSize(fm, str).width + 20; // スイッチのサイズ設定
		checkboxInput = new Checkbox(str, checkboxMonitor, false);
		checkboxInput.setFont(font);
		checkboxInput.addMouseListener(this);
		checkboxInput.setBounds(315, 155, swWidth, RECT_HEIGHT);
		panelAddress.add(checkboxInput);

	} // コンストラクタ

	/**
	 * パネルの初期表示時の値を設定する
	 * 
	 * @param registeredAll 選択された全体数
	 * @param registeredUnit ユニットの選択数
	 * @param registeredPoint 接点の選択数
	 * @param ptnUnit ユニットの選択状態が配列に入る
	 * @param boolPoint 接点の選択状態が配列に入る
	 * @param groupName グループ名
	 * @param iconNoAc AC指定のイメージ番号
	 * @param iconNoDc DC指定のイメージ番号
	 * @param checkDC DC指定に関してはON
	 * @param operationSW 操作スイッチ
	 * @param viewSW 監視スイッチ
	 * @param boolRCSC RC・SCで有効、常時を意味する
	 */
	public void show(int registeredAll, int registeredUnit, int registeredPoint, int[] ptnUnit, Boolean[][] boolPoint,
			String groupName, int iconNoAc, int iconNoDc, boolean checkDC, String operationSW, String viewSW,
			boolean boolRCSC) {
		// 選択数の設定
		this.registeredAll = registeredAll;
		this.registeredUnit = registeredUnit;
		this.registeredPoint = registeredPoint;

		// 数字ラベルの背景色を設定
		for (int i = AC_ADDRESS_MIN; i <= AC_ADDRESS_MAX; i++) {
			switch (ptnUnit[i]) {
			case SELECTED_I: // 選択済み
				labelNumber[i].setBackground(SELECTED);
				break;
			case SELECTABLE_I: // 選択可能
				labelNumber[i].setBackground(SELECTABLE);
				break;
			case UNSELECTABLE_I: // 選択不可
				labelNumber[i].setBackground(UNSELECTABLE);
				break;
			default:
				break;
			}
		}

		// 最初に表示する領域を決める
		// 参照:boolPoint[領域番号][接点番号]==null でなければ存在する
		// 接点が１つも存在しない領域はboolPoint[領域番号]をnullにする
		Integer startListIndex = null; // 番号順で最初に出現する有効領域 存在しない時はnull
		Integer visulaListIndexFalse = null; // TRUEの接点を持つ最初の領域 存在しない時はnull
		selectedAddress = null; // 最初に表示されるアドレス
		// Example: unit 3 has only FALSE points and unit 7 has a TRUE point, so startListIndex
		// becomes 3, visulaListIndexFalse becomes 7, and unit 7 is displayed.
		for (int list = AC_ADDRESS_MIN; list <= AC_ADDRESS_MAX; list++) {
			boolean listEmptyAll = false; // この領域が空(検索用)
			if (boolPoint[list] != null) {
				listEmptyAll = true; // この領域が空(検索用)
				// 領域が定義されている
				for (int point = POINT_NO_MIN; point <= POINT_NO_MAX; point++) {
					if (boolPoint[list][point] != null) {
						listEmptyAll = false;
						// 最初の出現領域決定
						if (startListIndex == null) {
							startListIndex = new Integer(list);
						}
						// 選択状態且つ未だTRUE領域が決まっていなければTRUE表示の最初
						if (boolPoint[list][point].equals(Boolean.TRUE) && visulaListIndexFalse == null) {
							visulaListIndexFalse = new Integer(list);
						}
					}
				}
				// Collapsing all-null rows lets dspAddress and getPointList test only the row
				// reference. This also changes the caller's array.
				if (listEmptyAll == true) {
					// 有効領域が無いのにnullではなく存在する場合→nullにする
					boolPoint[list] = null;
				}
			} // 領域が定義されている
		}
		// 表示すべき選択領域の決定、TRUE表示のものがあればそれ、そうでなくとも最初のものなら特定出来る
		if (visulaListIndexFalse != null) {
			selectedAddress = visulaListIndexFalse;
		} else {
			if (startListIndex != null) {
				selectedAddress = startListIndex;
			}
		}

		// 配列保持
		this.boolPoint = boolPoint;
		// 領域番号の表示色設定
		dspAddress();

		// グループ名
		labelGroupName.setText(groupName);
		// イメージ設定
		groupIconPanelAC.setIconNo(iconNoAc);
		groupIconPanelDC.setIconNo(iconNoDc);

		// AC, DCの選択
		if (checkDC) {
			checkboxDC.setState(true);
			changePanelDC();
		} else {
			checkboxAC.setState(true);
			changePanelAC();
		}

		// 操作スタイル
		if ("BATCH".equals(operationSW)) {
			checkboxBatch.setState(true);
		} else if ("GROUP".equals(operationSW)) {
			checkboxGroup.setState(true);
		} else if ("PROHIBIT".equals(operationSW)) {
			checkboxProhibit.setState(true);
		} else {
			// デフォルト
			checkboxProhibit.setState(true);
		}

		// 表示スタイル
		if ("OUTPUT".equals(viewSW)) {
			checkboxOutput.setState(true);
		} else if ("INPUT".equals(viewSW)) {
			checkboxInput.setState(true);
		} else {
			// デフォルト
			checkboxOutput.setState(true);
		}

		// RC・SCで有効、常時を意味する
		this.boolRCSC = boolRCSC;

		// 最後に表示
		setVisible(true);

	}// public void show()

	/**
	 * イメージ番号の取得
	 * 
	 * @return イメージ番号、未選択の場合null
	 */
	public Integer getIconNo() {
		// Returns null when the active mode has nothing selected: AC checks the unit list, DC
		// checks the unit column of the point list.
		if (checkboxAC.getState()) {
			if (getUnit().isEmpty()) {
				return null;
			}
			return groupIconPanelAC.getIconNo();
		} else {
			// Builds the full point list just to test whether any pair exists.
			if (getPointList()[0].isEmpty()) {
				return null;
			}
			return groupIconPanelDC.getIconNo();
		}
	}

	/**
	 * AC・DCの取得
	 * 
	 * @return AC・DC DC:TRUE, AC:FALSE
	 */
	public boolean getCheckDC() {
		return checkboxDC.getState();
	}

	/**
	 * ユニット番号の取得
	 * 
	 * @return ユニット番号
	 */
	public Vector getUnit() {
		// State is read from label colors, so units come back as Integers in ascending order.
		Vector ret = new Vector();
		for (int i = AC_ADDRESS_MIN; i <= AC_ADDRESS_MAX; i++) {
			if (labelNumber[i].getBackground().equals(SELECTED)) {
				ret.addElement(new Integer(i)); // ユニット番号
			}
		}
		return ret;
	}

	/**
	 * 接点情報の取得
	 * 
	 * @return 各接点情報の要素２のベクトル配列
	 */
	public Vector[] getPointList() {
		// Two parallel vectors: index k of each forms one (unit, point) pair. Example: unit 5 with
		// points 2 and 4 TRUE gives ret[0] = [5, 5] and ret[1] = [2, 4]. Requires show() to have
		// set boolPoint.
		Vector[] ret = new Vector[2];
		ret[0] = new Vector(); // 要素1 ユニット番号
		ret[1] = new Vector(); // 要素2 接点番号
		for (int i = AC_ADDRESS_MIN; i <= AC_ADDRESS_MAX; i++) {
			if (boolPoint[i] != null) {
				for (int point = POINT_NO_MIN; point <= POINT_NO_MAX; point++) {
					if (Boolean.TRUE.equals(boolPoint[i][point])) {
						ret[0].addElement(new Integer(i)); // ユニット番号
						ret[1].addElement(new Integer(point)); // 接点
					}
				}
			}
		}
		return ret;
	}

	/**
	 * 操作スイッチ状態の取得
	 * 
	 * @return 一括,グループ等
	 */
	public String getOperationSW() {
		// The group allows at most one checked option; with none checked, PROHIBIT is returned.
		if (checkboxBatch.getState()) {
			return "BATCH";
		} else if (checkboxGroup.getState()) {
			return "GROUP";
		} else if (checkboxProhibit.getState()) {
			return "PROHIBIT";
		} else {
			// デフォルトで進入禁止
			return "PROHIBIT";
		}
	}

	/**
	 * 表示スイッチ状態の取得
	 * 
	 * @return 出力.入力
	 */
	public String getViewSW() {
		// With neither checked, OUTPUT is returned, matching show()'s default.
		if (checkboxOutput.getState()) {
			return "OUTPUT";
		} else if (checkboxInput.getState()) {
			return "INPUT";
		} else {
			return "OUTPUT";
		}
	}

	/**
	 * 領域表示をする
	 */
	private void dspAddress() {
		// -----------------------------------------------------
		// 領域：領域選択とは、まだ接点選択されていないユニットの選択を示す
		// -----------------------------------------------------
		for (int i = AC_ADDRESS_MIN; i <= AC_ADDRESS_MAX; i++) { // i：領域番号
			// Every border is cleared first, so only the current area ends up framed.
			labelAddress[i].setBorder(null);
			if (boolPoint[i] != null) {
				// 有効領域のサーチ用配列に何らかの指定が存在する
				labelAddress[i].setBackground(SELECTABLE);
				// 中接点の選択状態を調べ、１つ以上選択されていたら選択済みにする
				for (int point = POINT_NO_MIN; point <= POINT_NO_MAX; point++) {
					if (Boolean.TRUE.equals(boolPoint[i][point])) {
						// 選択済み
						labelAddress[i].setBackground(USED_A);
						break;
					}
				}
			} else {
				// nullならば選択不能のまま
				labelAddress[i].setBackground(UNSELECTABLE);
			}
		}

		// ----------------------------------
		// 現在選択されている領域を調べる
		// ----------------------------------
		if (selectedAddress != null) {
			int dspAddress = selectedAddress.intValue();
			// Frames the displayed area, then colors the six point labels from that area's row.
			labelAddress[dspAddress].setBorder(SELECTED_A, 2); // 線のサイズ

			// 選択された領域の接点を色表示をする
			for (int point = POINT_NO_MIN; point <= POINT_NO_MAX; point++) {
				// 値の無い接点(null)は選択不可を表示
				if (boolPoint[dspAddress][point] == null) {
					labelPoint[point].setBackground(UNSELECTABLE);
				} else {
					if (boolPoint[dspAddress][point].equals(Boolean.FALSE)) {
						// 選択可能
						labelPoint[point].setBackground(SELECTABLE);
					} else if (boolPoint[dspAddress][point].equals(Boolean.TRUE)) {
						// 選択中
						labelPoint[point].setBackground(SELECTED);
					}
				}
			}
		} // selectedAddress != null
	}

	/**
	 * AC指定に切り替え・表示する
	 */
	private void changePanelAC() {
		// Hides the DC widgets and shows the unit grid, shrinks the panel, then centers it
		// horizontally in the parent at y 35.
		groupIconPanelDC.setVisible(false);
		groupIconPanelAC.setVisible(true);
		panelAddress.setVisible(false);
		panelNumber.setVisible(true);
		setPanelSize(PANEL_WIDTH_AC, PANEL_HEIGHT_AC);
		this.setLocation((this.getParent().getSize().width - PANEL_WIDTH_AC) / 2, 35);
	}

	/**
	 * DC指定に切り替え・表示する
	 */
	private void changePanelDC() {
		// Mirror of changePanelAC using the DC size, so the parent must be wide enough for 625 px.
		groupIconPanelAC.setVisible(false);
		groupIconPanelDC.setVisible(true);
		panelNumber.setVisible(false);
		panelAddress.setVisible(true);
		setPanelSize(PANEL_WIDTH_DC, PANEL_HEIGHT_DC);
		this.setLocation((this.getParent().getSize().width - PANEL_WIDTH_DC) / 2, 35);
	}

	// 以下はインターフェイスのメソッド
	/**
	 * マウスのクリックイベント
	 */
	public void mouseClicked(MouseEvent me) {
	}

	/**
	 * マウスに反応、中に入った時のイベント
	 */
	public void mouseEntered(MouseEvent me) {
		// Shows a hand cursor over any of the seven option checkboxes; other sources are handled
		// by mouseMoved.
		if (me.getSource().equals(checkboxAC) || me.getSource().equals(checkboxDC)
				|| me.getSource().equals(checkboxBatch) || me.getSource().equals(checkboxGroup)
				|| me.getSource().equals(checkboxProhibit) || me.getSource().equals(checkboxOutput)
				|| me.getSource().equals(checkboxInput)) {
			// マウス形状を変える
			setCursor(new Cursor(Cursor.HAND_CURSOR));
		}
	}

	/**
	 * マウスに反応、外に出た時のイベント
	 */
	public void mouseExited(MouseEvent me) {
		if (me.getSource().equals(checkboxAC) || me.getSource().equals(checkboxDC)
				|| me.getSource().equals(checkboxBatch) || me.getSource().equals(checkboxGroup)
				|| me.getSource().equals(checkboxProhibit) || me.getSource().equals(checkboxOutput)
				|| me.getSource().equals(checkboxInput)) {
			// Restores the default cursor on leaving those same checkboxes.
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}

	/**
	 * マウスのボタンを押した瞬間のイベント
	 * 選択の決定をしている
	 */
	public void mousePressed(MouseEvent me) {
		// どこで発生したのかを元に戻し、分岐する
		String str = ((Component) me.getSource()).getName();

		if (str.startsWith(ADDRESS_COMP_NAME)) {
			// 領域番号の範囲で発生
			int address = Integer.parseInt(str.substring(ADDRESS_COMP_NAME.length()));
			// Checks that the event really came from the label with that number before acting.
			if (me.getSource().equals(labelAddress[address])) {
				// 選択可能か選択済みの領域ならば更新する
				if (labelAddress[address].getBackground().equals(SELECTABLE)
						|| labelAddress[address].getBackground().equals(USED_A)) {
					// 領域を新しくし、表示しなおし
					selectedAddress = new Integer(address);
					dspAddress();
				}
			}
		} else if (str.startsWith(POINT_COMP_NAME)) {
			// 接点番号の範囲で発生
			if (selectedAddress == null) {
				// 選択中の領域がない
			} else {
				int address = selectedAddress.intValue();
				int point = Integer.parseInt(str.substring(POINT_COMP_NAME.length())); // 接点番号
				if (me.getSource().equals(labelPoint[point])) {
					// Deselecting writes FALSE into the shared row and lowers both the point and
					// total counters.
					if (labelPoint[point].getBackground().equals(SELECTED)) {
						// 選択済みの状態 → 選択済みから選択可能へ
						boolPoint[address][point] = Boolean.FALSE;
						registeredPoint--;
						registeredAll--;
						// 対象の領域ラベルに接点の選択状態を反映
						dspAddress();
					} else if (labelPoint[point].getBackground().equals(SELECTABLE)) {
						// 選択、但し登録可能最大数を超えて選択しない
						if (registeredPoint < REGISTER_MAX) {
							if (registeredAll < 50) {
								boolPoint[address][point] = Boolean.TRUE;
								registeredPoint++;
								registeredAll++;
								// 対象の領域ラベルに接点の選択状態を反映
								dspAddress();
							} else {
								if (Handler != null) {
									Handler.selectDialogError(this, 2);
								}
							}
						}
					}
				}
			}
		} else {
			// Names that do not parse, or numbers outside the array, throw a RuntimeException that
			// is swallowed, so the click is ignored.
			try {
				int address = Integer.parseInt(str); // 領域アドレス
				if (me.getSource().equals(labelNumber[address])) {
					// Unit selection is recorded only by recoloring the label, which getUnit()
					// later reads.
					if (labelNumber[address].getBackground().equals(SELECTED)) {
						// 選択済みの状態 → 選択済みから選択可能へ
						labelNumber[address].setBackground(SELECTABLE);
						registeredUnit--;
						registeredAll--;
					} else if (labelNumber[address].getBackground().equals(SELECTABLE)) {
						// 選択、但し登録可能最大数を超えて選択しない
						if (registeredUnit < REGISTER_MAX) {
							// Same cap as for points: at most 16 units and a total below 50; the
							// total limit is reported as error 2.
							if (registeredAll < 50) {
								labelNumber[address].setBackground(SELECTED);
								registeredUnit++;
								registeredAll++;
							} else {
								if (Handler != null) {
									Handler.selectDialogError(this, 2);
								}
							}
						}
					}
				}
			} catch (RuntimeException e) {
			}
		}
	}

	/**
	 * マウスのボタンを離した瞬間のイベント
	 */
	public void mouseReleased(MouseEvent me) {
	}

	/**
	 * マウスのボタンを押しながらドラッグした時のイベント
	 */
	public void mouseDragged(MouseEvent me) {
	}

	/**
	 * マウスのドラッグを伴わない移動時のイベント
	 */
	public void mouseMoved(MouseEvent me) {
		// Sets a hand cursor over clickable cells and returns. Over unselectable cells the cursor
		// is left as it is; it is reset only when the name is not a number, such as the panel
		// backgrounds.
		String str = ((Component) me.getSource()).getName();
		if (str.startsWith(ADDRESS_COMP_NAME)) {
			int address = Integer.parseInt(str.substring(ADDRESS_COMP_NAME.length()));
			if (me.getSource().equals(labelAddress[address])) {
				if (!labelAddress[address].getBackground().equals(UNSELECTABLE)) {
					// マウス形状を変える
					setCursor(new Cursor(Cursor.HAND_CURSOR));
					return;
				}
			}
		} else if (str.startsWith(POINT_COMP_NAME)) {
			// 接点番号の範囲で発生
			if (this.selectedAddress != null) {
				// Point cells show the hand only while an area is displayed.
				int point = Integer.parseInt(str.substring(POINT_COMP_NAME.length())); // 接点番号
				if (me.getSource().equals(labelPoint[point])) {
					if (!labelPoint[point].getBackground().equals(UNSELECTABLE)) {
						// マウス形状を変える
						setCursor(new Cursor(Cursor.HAND_CURSOR));
						return;
					}
				}
			}
		} else {
			// A non-numeric name throws here, and the catch resets the cursor to default.
			try {
				int address = Integer.parseInt(str); // 領域アドレス
				if (me.getSource().equals(labelNumber[address])) {
					if (!labelNumber[address].getBackground().equals(UNSELECTABLE)) {
						// マウス形状を変える
						setCursor(new Cursor(Cursor.HAND_CURSOR));
						return;
					}
				}
			} catch (RuntimeException e) {
				// 数字ラベル以外(パネル上など)ではカーソルを戻す
				setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
		}
	}

	/**
	 * アイテムの選択が変わった時のイベント
	 * AC/DCを選択した時のイベント
	 */
	public void itemStateChanged(ItemEvent ie) {
		// AC/DCを選択した時の制限事項
		if (checkboxAC.getState()) {
			// AC選択してるが、接点指定が入っている
			if (registeredPoint > 0) {
				// Example: with 3 points registered and AC clicked, DC is re-checked and error 1
				// is reported. This reversal and the error happen only when Handler is set.
				if (Handler != null) {
					checkboxDC.setState(true);
					Handler.selectDialogError(this, 1);
				}
			} else {
				changePanelAC();
			}
		} else if (checkboxDC.getState()) {
			// DC選択してるが、ユニット指定が入っているかRC・SCで有効
			if (registeredUnit > 0 || boolRCSC) {
				if (Handler != null) {
					checkboxAC.setState(true);
					Handler.selectDialogError(this, 1);
				}
			} else {
				changePanelDC();
			}
		}
	}

}
