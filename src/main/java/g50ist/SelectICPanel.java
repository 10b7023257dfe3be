/*
 * Shows a 10-by-5 grid of labels numbered 1 to 50 and lets the user select up to 16 of them. Each
 * label's component name holds its number, which the mouse handlers parse to find it in
 * labelNumber, and background colour is the only record of a label's state. show loads states from
 * the caller's array and recounts register_num, presses toggle labels within REGISTER_MAX, and
 * getUnit returns the selected numbers.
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
 * ＩＣを選択ダイアログで使用する選択パネルです
 */

public class SelectICPanel extends SelectDialogPanel implements MouseMotionListener, MouseListener 
{
	/**
	 * 選択できる最大数
	 */
	public static final int REGISTER_MAX = 16;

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


	/**
	 * ＮＵ表示ボタン
	 */
	private FineLabel[] labelNumber;

	/**
	 * グループ名ラベル
	 */
	private FineLabel labelGroupName;

	
	
	//**************************************************************************************
	//   public method 
	//**************************************************************************************
	
	/**
	 * コンストラクタ
	 */
	public SelectICPanel(SelectDialogPanelInterface outerClass, String dispName, String okName, String cancelName,Font f) {
		super(outerClass, dispName, okName, cancelName,f);

		// The panel itself also receives motion events, so moving off the labels restores the
		// arrow cursor.
		this.addMouseMotionListener(this);

		int num;

		//
		//   ＮＵ表示ボタン制作
		//
		labelNumber = new FineLabel[51];
		// Slot 0 of labelNumber stays null, so indices 1 to 50 map straight to label numbers.
		// Example: label 37 sits in column 6, row 3, at x = 20 + 6 * 29 = 194 and y = 60 + 3 * 27
		// = 141.
		for (num = 1; num <= 50; num++) {
			int x = X_START + ((num - 1) % X_COUNT) * (RECT_WIDTH + X_GAP);
			int y = Y_START + ((num - 1) / X_COUNT) * (RECT_HEIGHT + Y_GAP);
			FineLabel label = new FineLabel(Integer.toString(num));
			label.setBackground(SELECTABLE);
			label.setFont(f);
			label.setAlignment(1);		// 中央揃え
			label.setBounds(x, y, RECT_WIDTH, RECT_HEIGHT);
			label.addMouseListener(this);
			label.addMouseMotionListener(this);
			// The name equals the shown number and is what mousePressed and mouseMoved parse back.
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
		// getWidth is read after setPanelSize has run; the name line spans the panel width less 12
		// and sits above the grid at y = 31.
		labelGroupName.setBounds(10, Y_START - 29, getWidth() - 12, RECT_HEIGHT);
		this.add(labelGroupName);
	}


	/**
	 * 選択中の数
	 */
	private int register_num = 0;

	/**
	 * ＮＵパネルの表示
	 *   引数にＮＵの指定色を表す配列をみている。色番号はこのクラスであらかじめ固定されている。
	 * @return 　なし
	 */
	public void show( String unitName, int[] colors)
	{
		// A null name keeps the previous text rather than clearing it.
		if (unitName != null) labelGroupName.setText(unitName);

		if (colors != null) {
			// The count is rebuilt from scratch; a null colors array keeps both the labels and the
			// existing count.
			register_num = 0;
			for (int num = 1; num <= 50; num++) {
				
				// colors is indexed from 1 to 50 and needs 51 entries; codes outside 1 to 3 leave
				// a label unchanged.
				switch (colors[num]) {
				case SELECTED_I:
					labelNumber[num].setBackground(SELECTED);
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
	 * 選択結果のＩＣ番号を取得する
	 */
	public Vector getUnit()	{
		Vector units = new Vector();

		for (int i = 1; i <= 50; i++) {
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
	public void mouseClicked(MouseEvent e) {}
	public void mouseEntered(MouseEvent e) {}
	public void mouseExited(MouseEvent e)  {}
	public void mousePressed(MouseEvent e) 
	{
		try {
			// A non-numeric name makes parseInt throw, and the catch ignores the press; the
			// identity check then filters out other components and the null slot 0.
			int num = Integer.parseInt(((Component)e.getSource()).getName());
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
					labelNumber[num].setBackground(SELECTED);
					register_num++;
				}
			}			
		} catch (RuntimeException ex) {}
	}
	public void mouseReleased(MouseEvent e){}
	public void mouseDragged(MouseEvent e) {}
	public void mouseMoved(MouseEvent e) { 
		
		try {
			// Over the background the name fails to parse and the catch sets the arrow cursor;
			// over an unselectable label the cursor is left unchanged.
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
