/*
 * Shows a panel for choosing how an OC block is referenced: three mode options (none, automatic,
 * or a chosen group), a label listing OC numbers, and a column of per-group rows rebuilt from a
 * list of communication numbers. Each option and row is a SelectPanel that reports clicks back
 * through SelectPanelPress. SelectPanelPress routes them into setOperationMode, which selects one
 * mode option and, in group mode, the row at SelectedGroup. setGroupName should run before
 * setGroup, because row captions are read from NameList while the rows are built. The chosen group
 * is read back by indexing NumberList with SelectedGroup.
 */
package g50ist;

import g50.parts.FineLabel;
import g50.parts.G50Color;
import g50.parts.G50Util;
import g50.parts.SelectPanel;
import g50.parts.SelectPanelInterface;

import g50ist.image.ImageManager;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.util.Vector;

/**
 *  OCブロック・リファレンス・パネル
 */
public class RefBlockPanel extends Panel implements SelectPanelInterface {
	/**
	 * Mode codes accepted by setOperationMode and returned by getOperationMode.
	 */
	public static final int			MODE_NONE = 0;						// OC未連動
	public static final int			MODE_AUTO = 1;						// 自動で最下位OCをリファレンス
	public static final int			MODE_GROUP = 2;						// リファレンスOCを指定

	// イメージ
	private final static String		IMAGE_OC = "OC.gif";				// OC表示
	private final static String		IMAGE_ON =	"bullet3.gif";			// 選択マーク（on）
	private final static String		IMAGE_OFF =	"bullet3_g.gif";		// 選択マーク（off）

	// イメージ・データ
	private Image					imageOC;
	
	// パネル部品
	private FineLabel				labelOcNumber;
	private SelectPanel				selectPanelNone;
	private SelectPanel				selectPanelAuto;
	private SelectPanel				selectPanelGroup;
	/**
	 * Row panels built by setGroup, one per NumberList entry and in the same order; each row's
	 * index in this list is also its component name.
	 */
	private Vector					selectPanelGroupList = new Vector();

	// パネルデータ
	private Vector					OcNumber = new Vector();			// 通信No.
	private Vector					NumberList = new Vector();			// グループ内通信No.
	private String[]				NameList;							// 通信No.対応名称
	/**
	 * Row index into NumberList and selectPanelGroupList, not a communication number; it starts at
	 * 0.
	 */
	private int						SelectedGroup;						// 選択中のグループ
	
	private String					FontName;							// フォント名
	private int						FontSize;							// フォントサイズ
	private String					strGroup;

	//============================
	// パネル構成
	//============================
	public RefBlockPanel(String fontname, int fontsize, String none, String auto, String group, String str) {
		// フォント初期化
		FontName = fontname;
		FontSize = fontsize;
		strGroup = str;
		
		// 通常レイアウト
		this.setLayout(null);
		
		// 背景色
		this.setBackground(G50Color.Back);
		
		
		Font f;			// フォント作成用
				

		// OCマーク
		imageOC = ImageManager.get(IMAGE_OC);

		// 選択マーク
		Image ImageON = ImageManager.get(IMAGE_ON);
		Image ImageOFF = ImageManager.get(IMAGE_OFF);

		// 制御モード（NONE）
		int x0, y0;				// オペレーションパネル左上位置
		// The three mode options stack 25 pixels apart at y 8, 33 and 58, and paint draws its
		// separator lines between them.
		x0 = 100; y0 = 8;
		selectPanelNone = new SelectPanel(false, none, FontName, FontSize, ImageON, ImageOFF);
		selectPanelNone.setBounds(x0, y0, 1, 1);					// 幅、高さは自動計算
		selectPanelNone.addInterface(this);
		this.add(selectPanelNone);
		y0 += 25;
		
		// 制御モード（AUTO）
		selectPanelAuto = new SelectPanel(false, auto, FontName, FontSize, ImageON, ImageOFF);
		selectPanelAuto.setBounds(x0, y0, 1, 1);					// 幅、高さは自動計算
		selectPanelAuto.addInterface(this);
		this.add(selectPanelAuto);
		y0 += 25;
		
		// 制御モード（GROUP）
		selectPanelGroup = new SelectPanel(false, group, FontName, FontSize, ImageON, ImageOFF);
		selectPanelGroup.setBounds(x0, y0, 1, 1);					// 幅、高さは自動計算
		selectPanelGroup.addInterface(this);
		this.add(selectPanelGroup);
		
		// OC番号（自動リファレンス選択）
		x0 = 7; y0 = 65;
		f = new Font("Dialog", Font.PLAIN, 12);
		FontMetrics fm = getFontMetrics(f);
		// Sized for the widest text setOcNumber builds from two-digit numbers: three numbers plus
		// the ellipsis.
		Dimension size = G50Util.getTextSize(fm, "33  33  33 ...");
		labelOcNumber = new FineLabel();
		labelOcNumber.setFont(f);
		labelOcNumber.setAlignment(FineLabel.CENTER);
		labelOcNumber.setBounds(x0, y0, size.width, size.height);
		this.add(labelOcNumber);
	}
		
	//============================
	// パネル描画
	//============================
	public void paint(Graphics g) {
		// OCマーク
		if (imageOC != null) g.drawImage(imageOC,  25,  3, this);

		// パネル寸法
		int w = this.getSize().width;
		int h = this.getSize().height;

		// 区切り線
		g.setColor(G50Color.DarkLine);
		// Lines at y 30 and 55 fall between the mode options, and a raised strip marks the bottom
		// edge; all are inset from the panel's current width.
		g.fill3DRect(100, 30, w-105, 1, false);
		g.fill3DRect(100, 55, w-105, 1, false);
		g.fill3DRect(5, h-2, w-10, 2, true);
	}

	//============================
	// グループ名称設定
	//============================
	public void setGroupName(String[] name) {
		NameList = name;
	}

	//============================
	// OC番号設定
	//============================
	public void setOcNumber(Vector number) {
		// サーバに保持
		if (number != null) {
			// The caller's Vector is cloned, so later adds or removes on it do not change the
			// stored list; null empties the stored list instead.
			OcNumber = (Vector)(number.clone());
		} else {
			OcNumber.removeAllElements();
		}
		
		// テキストラベル設定
		if (!OcNumber.isEmpty()) {
			String str;				// 要素表示用
			// At most three numbers are shown. For [5, 12, 33, 40] the loop appends "  12" and "
			// 33", then at i = 3 adds " ..." and stops, giving "5  12  33 ...".
			int cnt = 3;			// 表示件数
			str = ((Integer)OcNumber.elementAt(0)).toString();
			for (int i=1; i<OcNumber.size(); i++) {
				if (i > (cnt-1)) {
					str += " ...";
					break;
				}
				str += ("  " + ((Integer)OcNumber.elementAt(i)).toString());
			}
			labelOcNumber.setText(str);
		} else {
			labelOcNumber.setText("");			// リストが空
		}
		repaint();
	}

	//============================
	// 通信No.設定
	//============================
	public void setGroup(Vector group) {
		// サーバに保持
		if (group != null) {
			NumberList = (Vector)(group.clone());
		} else {
			NumberList.removeAllElements();
		}
		
		// リファレンス表示部品削除
		for (int i=0; i<selectPanelGroupList.size(); i++) {
			this.remove((SelectPanel)(selectPanelGroupList.elementAt(i)));				// 表示部品の削除
		}
		
		// The panel grows 25 pixels per row from a base of 80; with three rows the height becomes
		// 155.
		int h = 80;				// パネル最小の高さ
		int x0, y0, rows;
		
		// リファレンス表示部品作成（順番に表示・削除）
		if (!NumberList.isEmpty()) {
			SelectPanel sp;
			rows = NumberList.size();
			String[] text = new String[rows];
			selectPanelGroupList = new Vector(rows);								// サーバのみに保持
			for (int i=0; i<rows; i++) {			
				// テキストの作成
				try {
					int number = ((Integer)NumberList.elementAt(i)).intValue();
					// An empty name gives just the prefix and number. Otherwise the name follows
					// after padding that is two spaces wider for one-digit numbers, so the names
					// line up with those of two-digit numbers. Any failure here, such as a null
					// NameList or a number outside it, leaves the caption empty and the rebuild
					// continues.
					if ("".equals(NameList[number])) {
						text[i] = strGroup + Integer.toString(number);
					}
					else {
						if (number < 10) {
							text[i] = strGroup + Integer.toString(number) + "       " + NameList[number];
						}
						else {
							text[i] = strGroup + Integer.toString(number) + "     " + NameList[number];
						}
					}
				} catch (RuntimeException e) {
					text[i] = "";
				}
				
				// パネル作成
				sp = new SelectPanel(false, text[i], FontName, FontSize, ImageManager.get(IMAGE_ON), ImageManager.get(IMAGE_OFF));
				// Rows sit to the right of the mode options, starting level with the group option
				// at y 58 and stepping 25 pixels down.
				x0 = 300; y0 = 58 + 25 * i;					// オペレーションパネルのリファレンス表示
				sp.setBounds(x0, y0, 1, 1);					// 幅、高さは自動計算
				sp.addInterface(this);
				// SelectPanelPress parses this name back to find which row was clicked.
				sp.setName(Integer.toString(i));				// 選択時の行番号
				this.add(sp);
				selectPanelGroupList.addElement(sp);
				
				// サイズ調整
				h += 25;
			}
		}
		
		// サイズ調整
		this.setSize(this.getSize().width, h);
		
		// 再描画
		repaint();
	}
	//============================
	// 通信No.取得
	//============================
	public Vector getGroup() {
		return NumberList;
	}
	//============================
	// 制御モード設定
	//============================
	public void setOperationMode(int mode) {
		// Group mode selects only the row at SelectedGroup, and the other two modes clear every
		// row. Any other mode value changes nothing.
		if (mode == MODE_NONE) {
			// 選択パネルの状態更新
			selectPanelNone.setSelect(true);
			selectPanelAuto.setSelect(false);
			selectPanelGroup.setSelect(false);
			for (int i=0; i<selectPanelGroupList.size(); i++) {
				((SelectPanel)(selectPanelGroupList.elementAt(i))).setSelect(false);
			}
		}
		else if (mode == MODE_AUTO) {
			// 選択パネルの状態更新
			selectPanelNone.setSelect(false);
			selectPanelAuto.setSelect(true);
			selectPanelGroup.setSelect(false);
			for (int i=0; i<selectPanelGroupList.size(); i++) {
				((SelectPanel)(selectPanelGroupList.elementAt(i))).setSelect(false);
			}
		}
		else if (mode == MODE_GROUP) {
			// 選択パネルの状態更新
			selectPanelNone.setSelect(false);
			selectPanelAuto.setSelect(false);
			selectPanelGroup.setSelect(true);
			for (int i=0; i<selectPanelGroupList.size(); i++) {
				if (i == SelectedGroup) {
					((SelectPanel)(selectPanelGroupList.elementAt(i))).setSelect(true);
				}
				else {
					((SelectPanel)(selectPanelGroupList.elementAt(i))).setSelect(false);
				}
			}
		}
	}

	//============================
	// 制御モード取得
	// (mode : OperationMode)
	//============================
	public int getOperationMode() {
		int mode = MODE_NONE;
		// The mode is read back from the option states. AUTO is checked first, and if neither AUTO
		// nor GROUP is selected the result is MODE_NONE.
		if (selectPanelAuto.getSelect()) {
			mode = MODE_AUTO;
		}
		else if (selectPanelGroup.getSelect()) {
			mode = MODE_GROUP;
		}
		return mode;
	}
	
	//============================
	// 代表リファレンスOC番号設定
	// (group : 0-->)
	//============================
	public void setRepresentativeGroup(int group) {
		// 指定されたグループと番号の対応を調べる
		Vector list = NumberList;
		// Searches NumberList for the communication number and stores its row index; for [3, 7,
		// 12] and group 7, SelectedGroup becomes 1. If the number is absent, the selection and
		// mode stay as they were.
		int j = 0;
		while (j < list.size()) {
			if (((Integer)(list.elementAt(j))).intValue() == group) {
				// 選択パネルの状態更新
				SelectedGroup = j;
				setOperationMode(MODE_GROUP);
				break;
			}
			j += 1; 
		}
	}
	
	//============================
	// 代表リファレンスOC番号取得
	// (group : 0-->)
	//============================
	public Integer getRepresentativeGroup() {
		Integer group = null;
		// Only group mode yields a number. An index outside the list, as with any index on an
		// empty list, gives null.
		if (selectPanelGroup.getSelect()) {
			// 指定されたグループと番号の対応を調べる
			try {
				group = (Integer)(NumberList.elementAt(SelectedGroup));
			} catch (RuntimeException e) {
				group = null;					// グループ対応なし（リファレンス一覧が空・エラー発生）
			}
		}
		return group;
	}
	
	//============================
	// 選択パネルマウス・クリック（★必須）
	//============================
	public void SelectPanelPress(Object obj) {
		int i;
		// A click on an option that is already selected is ignored, so the mode is not reapplied.
		if (obj.equals(selectPanelNone)) {							// NONE選択
			if (!selectPanelNone.getSelect()) {						// 選択時のみ
				setOperationMode(MODE_NONE);						// モード設定
			}
		}
		else if (obj.equals(selectPanelAuto)) {						// AUTO選択
			if (!selectPanelAuto.getSelect()) {						// 選択時のみ
				setOperationMode(MODE_AUTO);
			}
		}
		else if (obj.equals(selectPanelGroup)) {					// GROUP選択
			if (!selectPanelGroup.getSelect()) {					// 選択時のみ
				setOperationMode(MODE_GROUP);						// モード設定
			}
		}
		else {
			// 選択されたグループと番号を調べる
			i = Integer.parseInt(((Component)obj).getName());		// パネル名は行番号
			SelectPanel sp = (SelectPanel)(selectPanelGroupList.elementAt(i));				// 参照保存
			if (obj.equals(sp)) {
				if (!sp.getSelect()) {								// 選択時のみ
					SelectedGroup = i;								// グループ保存
					setOperationMode(MODE_GROUP);					// モード設定
				}
			}
		}
	}
} 		// RefBlockPanel
