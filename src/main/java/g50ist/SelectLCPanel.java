/*
 * Shows a 10-by-5 grid of labels for the numbers 1 to 50 and keeps at most one of them selected by
 * clicks. Each label's component name is its number, which the mouse handlers parse to find it in
 * labelNumber, and the background colour alone records its state. show applies the caller's state
 * array, a press toggles a label and clears any other selection, and getUnit returns the selected
 * numbers. There is no caption line, so the grid starts higher, at y = 40, and the panel is 215
 * high.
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
 * ＬＣを選択ダイアログで使用する選択パネルです
 */

public class SelectLCPanel extends SelectDialogPanel implements MouseMotionListener, MouseListener 
{
	//******************************************************************************
	//   定数
	//******************************************************************************
	
	public static final int LC_ADDRESS_MIN = 1;
	/**
	 * Loops run over 1 to 50, which is also the index range used for labelNumber and for the
	 * colors array passed to show.
	 */
	public static final int LC_ADDRESS_MAX = 50;

	/**
	 * 選択できる最大数
	 */
	public static final int REGISTER_MAX = 1;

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
	private static final int Y_START = 40;

	/**
	 * ＮＵ表示ラベルのX、Y座標数
	 */
	private static final int X_COUNT = 10;
	private static final int Y_COUNT = 5;

	/**
	 * 表示ボタンの状態番号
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


	//**************************************************************************************
	//   public method 
	//**************************************************************************************

	
	/**
	 * コンストラクタ
	 */
	public SelectLCPanel(SelectDialogPanelInterface outerClass,
	                     String dispName, String okName, String cancelName,Font f) 
	{
		super(outerClass, dispName, okName,cancelName, f);

		// Panel motion events let mouseMoved restore the arrow cursor when the pointer is off the
		// labels.
		this.addMouseMotionListener(this);

		//
		//   ＮＵ表示ボタン制作
		//
		labelNumber = new FineLabel[51];
		for (int num = LC_ADDRESS_MIN; num <= LC_ADDRESS_MAX; num++) {
			
			// Example: label 50 goes to column 9, row 4, at x = 20 + 9 * 29 = 281 and y = 40 + 4 *
			// 27 = 148, so the grid ends at y = 168.
			int x = X_START + ((num - 1) % X_COUNT) * (RECT_WIDTH + X_GAP);
			int y = Y_START + ((num - 1) / X_COUNT) * (RECT_HEIGHT + Y_GAP);
			
			FineLabel label = new FineLabel(Integer.toString(num));
			label.setBackground(SELECTABLE);
			label.setFont(f);
			label.setAlignment(1);		// 中央揃え
			label.setBounds(x, y, RECT_WIDTH, RECT_HEIGHT);
			label.addMouseListener(this);
			label.addMouseMotionListener(this);
			// The name equals the shown number and is parsed back by the mouse handlers; slot 0 of
			// labelNumber stays null.
			label.setName(Integer.toString(num));
			this.add(label);
			labelNumber[num] = label;	
		}


		//
		//   パネルサイズ整合
		//
		this.setPanelSize(326, 215);
	}


	/**
	 * ＮＵパネルの表示
	 *   引数にＮＵの指定色を表す配列をみている。色番号はこのクラスであらかじめ固定されている。
	 * @return 　なし
	 */
	public	void show( int[] colors)
	{
		// A null array keeps the current colours. There is no counter to reset, since presses find
		// the old selection by scanning. colors needs 51 entries, and codes outside 1 to 3 leave a
		// label as it is.
		if (colors != null) {
			for (int num = LC_ADDRESS_MIN; num <= LC_ADDRESS_MAX; num++) {
				switch (colors[num]) {
				case SELECTED_I:
					labelNumber[num].setBackground(SELECTED);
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
	 * 選択結果のＬＣ番号を取得する
	 * @return ＬＣ番号
	 */
	public Vector getUnit() {
		Vector units = new Vector();

		for (int i = LC_ADDRESS_MIN; i <= LC_ADDRESS_MAX; i++) {
			if (labelNumber[i].getBackground().equals(SELECTED)) {
				// Numbers come back in ascending order, and an empty Vector means nothing is
				// selected.
				units.addElement(new Integer(i));
			}
		}

		return units;
	}


	//**************************************************************************************
	//   処理のためのmethod
	//**************************************************************************************

	//
	//   マウスリスナ
	//
	public void mouseClicked(MouseEvent e) {
	}
	public void mouseEntered(MouseEvent e) {
	}
	public void mouseExited(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
		try {
			// A non-numeric name makes parseInt throw, and the catch ignores the press; the
			// identity check below then filters out any other component and the null slot 0.
			int num = Integer.parseInt(((Component)e.getSource()).getName());

			if (!e.getSource().equals(labelNumber[num])) return;

			if (labelNumber[num].getBackground().equals(SELECTED)) {
				//
				//   すでに選択されている場合、選択を解除
				//
				labelNumber[num].setBackground(SELECTABLE);
			} else if (labelNumber[num].getBackground().equals(SELECTABLE)) {
				//
				//   選択されていないものは選択できるようにする（もし、すでに選択されているものがあれば選択を解除する）
				//
				for (int i = LC_ADDRESS_MIN; i <= LC_ADDRESS_MAX; i++) {
					if (labelNumber[i].getBackground().equals(SELECTED)) {
						labelNumber[i].setBackground(SELECTABLE);
					}
				}
				labelNumber[num].setBackground(SELECTED);
			}			

		} catch (RuntimeException ex) {}
	}

	public void mouseReleased(MouseEvent e) {
	}

	public void mouseDragged(MouseEvent e) {
	}

	public void mouseMoved(MouseEvent e) {

		try {
			// Off the labels the parse fails and the catch restores the arrow cursor; over an
			// unselectable label the cursor is left unchanged.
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
