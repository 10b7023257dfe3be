/*
 * Builds a 10-by-5 grid of clickable labels for the addresses 201 to 250 and lets the user pick at
 * most one of them. Each label is stored at index address minus 200 and carries that index as its
 * component name, which the mouse handlers parse back to find the label. setMnetKaAdrs marks up to
 * two addresses as unselectable. show then applies the caller's state array without touching those
 * labels, and getUnit reads the choice back from label colours. Background colour is the only
 * record of each label's state, and register_num counts the selected labels so that clicks can
 * enforce REGISTER_MAX.
 */
package g50ist;

import g50.parts.FineLabel;
import g50.parts.G50Color;
import g50.parts.SelectDialogPanel;
import g50.parts.SelectDialogPanelInterface;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

/**
 * AHCを選択ダイアログで使用する選択パネルです
 */

public class SelectAHCPanel extends SelectDialogPanel implements MouseMotionListener, MouseListener 
{
	/**
	 * 最小のＭＮＥＴアドレス
	 */
	public static final int AHC_ADDRESS_MIN = 201;

	/**
	 * 最大のＭＮＥＴアドレス
	 */
	public static final int AHC_ADDRESS_MAX = 250;
	
	/**
	 * ボタンに表示する最小アドレスと実際のＭＮＥＴアドレスのオフセット
	 */
	public static final int AHC_ADDRESS_OFFSET = AHC_ADDRESS_MIN-1;

	/**
	 * 選択できる最大数
	 */
	public static final int REGISTER_MAX = 1;
	
	//******************************************************************************
	//   定数
	//******************************************************************************

	/**
	 * ＮＵ表示ラベルの幅、高さ
	 */
	private static final int RECT_WIDTH  = 25;
	private static final int RECT_HEIGHT = 20;
	

	/**
	 * ＮＵ表示ラベル間のX、Y座標隙間
	 */
	private static final int X_GAP = 4;
	private static final int Y_GAP = 7;

	/**
	 * ＮＵ表示ラベルの配置位置
	 */
	private static final int X_START = 20;
	private static final int Y_START = 60;

	/**
	 * ＮＵ表示ラベルのX、Y座標数
	 */
	private static final int X_COUNT = 10;
	private static final int Y_COUNT = 5;

	/**
	 * State codes read from the array passed to show are 1 for selected, 2 for selectable and 3
	 * for unselectable; any other value leaves a label as it was.
	 */
	public static final int SELECTED_I   = 1;
	public static final int SELECTABLE_I = 2;
	public static final int UNSELECTABLE_I = 3;
	
	/**
	 * ＮＵ指定可能色
	 */
	private static final Color SELECTED     = G50Color.Selected;
	private static final Color SELECTABLE   = G50Color.Selectable;
	private static final Color UNSELECTABLE = G50Color.UnSelectable;

	

	//******************************************************************************
	//   private 変数
	//******************************************************************************

	/**
	 * ＮＵ表示ボタン
	 */
	private FineLabel[] labelNumber;

	/**
	 * グループ名ラベル
	 */
	private FineLabel labelGroupName;



	//******************************************************************************
	//   public method 
	//******************************************************************************

	/**
	 * コンストラクタ
	 */
	public SelectAHCPanel(SelectDialogPanelInterface outerClass, 
	                      String dispName, String okName, String cancelName,
	                      Font f) 
	{
		super(outerClass, dispName, okName, cancelName, f);

		// The panel itself also gets motion events, so moving off the labels onto the background
		// can reset the cursor in mouseMoved.
		this.addMouseMotionListener(this);

		int addr;

		//
		//   ＡＨＣアドレス表示ボタン制作
		//
		labelNumber = new FineLabel[51];
		// labelNumber has 51 slots so that num can run from 1 to 50 as a direct index; slot 0
		// stays null.
		for (addr = AHC_ADDRESS_MIN; addr <= AHC_ADDRESS_MAX; addr++) {
			// Example: address 213 gives num 13, column (12 % 10) = 2 and row 12 / 10 = 1, so x =
			// 20 + 2 * 29 = 78 and y = 60 + 1 * 27 = 87; address 250 gives num 50, the last cell
			// of the fifth row.
			int num = addr - AHC_ADDRESS_OFFSET;
			int x = X_START + ((num - 1) % X_COUNT) * (RECT_WIDTH + X_GAP);
			int y = Y_START + ((num - 1) / X_COUNT) * (RECT_HEIGHT + Y_GAP);
			// The label shows the real address, while its name, set below, holds the 1-based index
			// that mousePressed and mouseMoved parse.
			FineLabel label = new FineLabel(Integer.toString(addr));
			label.setBackground(SELECTABLE);
			label.setFont(f);
			label.setAlignment(1);		// 中央揃え
			label.setBounds(x, y, RECT_WIDTH, RECT_HEIGHT);
			label.addMouseListener(this);
			label.addMouseMotionListener(this);
			label.setName(Integer.toString(num));
			this.add(label);
			labelNumber[num] = label;	
		}


		//
		//   パネルサイズ整合
		//
		this.setPanelSize(326, 235);

		
		//
		//   グループ名ラベルの製作
		labelGroupName = new FineLabel();
		labelGroupName.setFont(f);
		// getWidth is read only after setPanelSize has run; the label spans the panel width less
		// 50 and sits above the first grid row at y = 31.
		labelGroupName.setBounds(10, Y_START - 29, getWidth() - 50, RECT_HEIGHT);
		this.add(labelGroupName);
	}


	/**
	 * 選択中の数
	 */
	private int register_num = 0;

	/**
	 * 全AHCアドレスを選択可能に戻し、指定されたアドレスのみ選択不可にする（表示色を変える）
	 */
	public void setMnetKaAdrs (String AhcName, String AicName)
	{
		//
		//   AHCアドレス消灯
		//
		for (int i = AHC_ADDRESS_MIN; i <= AHC_ADDRESS_MAX; i++) {
			// All 50 labels are reset first so that marks from an earlier call do not linger; this
			// also drops any SELECTED colour.
			labelNumber[i - AHC_ADDRESS_OFFSET].setBackground(SELECTABLE);
		}


		//
		//   AHCアドレスの文字列からボタンを探す。数値ではないかもしれないので例外処理を行う
		//
		try {
			// A null or non-numeric string makes parseInt throw NumberFormatException, which the
			// empty catch swallows, so that address simply gets no mark; out-of-range numbers are
			// skipped by the check below.
			int ahc = Integer.parseInt(AhcName);
			if ((ahc >= AHC_ADDRESS_MIN) && (ahc <= AHC_ADDRESS_MAX))
				labelNumber[ahc-AHC_ADDRESS_OFFSET].setBackground(UNSELECTABLE);
		} catch (RuntimeException e) {}

		try {
			// The second address is handled the same way; if both strings name the same address,
			// that one label is marked.
			int aic = Integer.parseInt(AicName);
			if ((aic >= AHC_ADDRESS_MIN) && (aic <= AHC_ADDRESS_MAX))
				labelNumber[aic-AHC_ADDRESS_OFFSET].setBackground(UNSELECTABLE);
		} catch (RuntimeException e) {}
	}

	/**
	 * ＮＵパネルの表示
	 *   引数にＮＵの指定色を表す配列をみている。色番号はこのクラスであらかじめ固定されている。
	 * @return 　なし
	 */
	public	void show( String groupName, int[] colors, int regNum)
	{
		labelGroupName.setText(groupName);

		if (colors != null) {
			// The count is rebuilt from scratch because every colour is being replaced.
			register_num = 0;
			for (int n = AHC_ADDRESS_MIN; n <= AHC_ADDRESS_MAX; n++) {
				int num = n - AHC_ADDRESS_OFFSET;
				// Labels already marked unselectable by setMnetKaAdrs keep that state whatever
				// colors says, so they are neither counted nor made selectable.
				if (labelNumber[num].getBackground().equals(UNSELECTABLE)) continue;

				// colors is indexed by num from 1 to 50, so it needs at least 51 entries; a code
				// outside 1 to 3 leaves the label's current colour.
				switch (colors[num]) {
				case SELECTED_I: 
					labelNumber[num].setBackground(SELECTED); 
					// Only SELECTED entries are counted, so mousePressed starts from the number
					// already chosen.
					register_num++; 
					break;
				case SELECTABLE_I: 
					labelNumber[num].setBackground(SELECTABLE); 
					break;
				case UNSELECTABLE_I:
					labelNumber[num].setBackground(UNSELECTABLE);
					break;
				}	
			}
		}


		this.setVisible(true);
	}

	/**
	 * 選択結果のＡＨＣアドレスを取得する
	 */
	public Vector getUnit()
	{
		Vector units = new Vector();

		// The index is converted back to the real address, so num 1 yields 201; an empty Vector
		// means nothing is selected.
		for (int n = AHC_ADDRESS_MIN; n <= AHC_ADDRESS_MAX; n++) {
			int num = n - AHC_ADDRESS_OFFSET;
			if (labelNumber[num].getBackground().equals(SELECTED))
				units.addElement(new Integer(n));
		}

		return units;
	}



	//******************************************************************************
	//   処理のためのにmethod
	//******************************************************************************

	//
	//   マウスリスナ
	//
	public void mouseClicked(MouseEvent e) {}
	public void mouseEntered(MouseEvent e) {}
	public void mouseExited(MouseEvent e)  {}
	public void mousePressed(MouseEvent e) 
	{
		try {
			// The name set in the constructor is parsed back to an index; a source whose name is
			// not a number throws, and the catch ignores the press.
			int num = Integer.parseInt(((Component)e.getSource()).getName());
			// This filters out any other component whose name happens to be a number;
			// labelNumber[0] is null, so a name of "0" also returns here.
			if (!e.getSource().equals(labelNumber[num])) return;

			
			if (labelNumber[num].getBackground().equals(SELECTED)) {
				//
				//   すでに選択されている場合のみ、選択を解除
				//
				labelNumber[num].setBackground(SELECTABLE);
				register_num--;
			} else if (labelNumber[num].getBackground().equals(SELECTABLE)) {
				//
				//   選択されていないものは選択できるようにする
				//
				if (register_num < REGISTER_MAX) {
					// With REGISTER_MAX of 1, a second label cannot be picked until the current
					// one is cleared by clicking it again.
					labelNumber[num].setBackground(SELECTED);
					register_num++;
				}
			}			
			
		} catch (RuntimeException ex) {}
	}
	public void mouseReleased(MouseEvent e){}
	public void mouseDragged(MouseEvent e) {}
	public void mouseMoved(MouseEvent e) 
	{ 
		try {
			// Over the panel background the name does not parse, so the catch below restores the
			// arrow cursor; over an unselectable label the cursor is left as it was.
			int num = Integer.parseInt(((Component)e.getSource()).getName());
			if (!e.getSource().equals(labelNumber[num])) return;


			if (!labelNumber[num].getBackground().equals(UNSELECTABLE)) {
				//
				//   選択できる場合マウスポインター形状ハンドに変更
				//
				setCursor(new Cursor(Cursor.HAND_CURSOR));
			}
		} catch (RuntimeException ex) {
			//
			//   ボタン以外の上ではアローにするように
			//
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}


}
