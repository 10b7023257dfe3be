/*
 * Shows up to four sheets of 50 group labels and lets the user toggle any number of selectable
 * groups. Sheet 0 is used when there is no EC choice, and sheets 1 to 3 are switched by an
 * EcSelector. setECList must run before show, because show and getEC pick the single-sheet or
 * multi-sheet path from whether the selector is visible. show colours the labels from a state
 * array and picks the EC the selector starts on, mouse presses toggle labels and keep the
 * selector's used flags current, and getEcGroupList collects every selected label across all
 * sheets. Hovering shows a group's name from the list given to setGroupNameList.
 */
package g50ist;

import g50.parts.EcGroup;
import g50.parts.EcSelector;
import g50.parts.FineLabel;
import g50.parts.G50Color;
import g50.parts.G50Util;
import g50.parts.SelectDialogPanel;
import g50.parts.SelectDialogPanelInterface;

import g50ist.image.ImageManager;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

/**
 * EC、グループを選択ダイアログで使用する選択パネルです
 */

public class SelectGroupPanel extends SelectDialogPanel implements MouseMotionListener, MouseListener 
{

	//******************************************************************************
	//   定数
	//******************************************************************************
	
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
	 * エリア名ラベル
	 */
	private FineLabel labelAreaName;

	/**
	 * グループ名ラベル
	 */
	private FineLabel labelGroupName;

	/**
	 * ＮＵ表示ボタン
	 */
	private FineLabel[][] labelNumber = new FineLabel[4][51];	
	
	/**
	 * ＥＣセレクタ
	 */
	private EcSelector ecSelector;

	/**
	 * ＥＣベースパネル
	 */
	private Panel[] panelBaseEC = new Panel[4];
	
	//******************************************************************************
	//   public 変数
	//******************************************************************************
	private int AreaNo;

	/**
	 * Indexed as [ec][group], with ec 0 to 3 and group 1 to 50; setGroupNameList replaces the
	 * whole array with the caller's, and mouseMoved reads it on every hover.
	 */
	private String[][] GroupNameList = new String[4][51];	


	//**************************************************************************************
	//   public method 
	//**************************************************************************************

	/**
	 * コンストラクタ
	 */
	public SelectGroupPanel(SelectDialogPanelInterface outerClass,
	                        String dispName, String areaName, 
	                        String groupName, String okName, String cancelName,
	                        Font f) 
	{
		super(outerClass, dispName, okName,cancelName,f);

		// This is called before the labels below, whose widths are computed from getWidth().
		this.setPanelSize(326, 250);
		this.addMouseMotionListener(this);


		int left = 20;
		int top = 30;
		int width;
		int height = 20;
		String nam;
		Dimension size;

		//
		//   各ラベルの幅を算出しておく
		//
		nam = "";
		// width ends up as the wider of the two caption texts, so both value labels start at the
		// same x, left + width; a null caption is measured as an empty string.
		if (areaName != null) nam = areaName;
		size = G50Util.getTextSize(this.getFontMetrics(f), nam);
		width = size.width;

		nam = ""; 
		if (groupName != null) nam = groupName;
		size = G50Util.getTextSize(this.getFontMetrics(f), nam);
		if (size.width > width) width = size.width;
		//
		//   エリアタイトルラベル表示
		//
		nam = "";
		if (areaName != null) nam = areaName;
		Label label = new Label(nam);
		label.setFont(f);
		label.setBounds(left, top, width, height);
		this.add(label);

		labelAreaName = new FineLabel();
		labelAreaName.setFont(f);
		// The value label fills the remaining panel width, leaving 2 pixels at the right edge.
		labelAreaName.setBounds(left + width, top, this.getWidth() - width - left - 2, height);
		this.add(labelAreaName);


		nam = "";
		if (groupName != null) nam = groupName;
		// The group row sits 20 pixels below the area row, at y = 50, and the EC selector and
		// sheets below are placed from this value.
		top += 20;

		//
		//   グループタイトルラベル表示
		//
		label = new Label(nam);
		label.setFont(f);
		label.setBounds(left, top, width, height);
		this.add(label);

		labelGroupName = new FineLabel();
		labelGroupName.setFont(f);
		labelGroupName.setBounds(left + width, top, this.getWidth() - width - left - 2, height);
		this.add(labelGroupName);


		//
		//   EC選択ボタン製作
		//
		Image[][] buttonImage = new Image[4][3];
		
		String[][] file = EcSelector.getImageFiles();
		
		// Only rows 1 to 3 of the image table are loaded, three images each; row 0 of buttonImage
		// stays null.
		for (int i = 1; i <= 3; i++) {
			for (int j = 0; j < 3; j++) {
				buttonImage[i][j] = ImageManager.get(file[i][j]);
			}
		}

		ecSelector = new EcSelector(buttonImage);
		// The selector is right-aligned so that it ends at x = 306, at y = 74, just above sheets 1
		// to 3.
		ecSelector.setLocation(306 - ecSelector.getSize().width, top + 24);
		ecSelector.addActionListener(this);
		this.add(ecSelector);

		int width2 = 25;
		int height2 = 20;
		int xGap = 4;
		int yGap = 7;
		int xCount = 10, yCount = 5;

		// Each sheet is 10 * 25 + 9 * 4 = 286 wide and 5 * 20 + 4 * 7 = 128 high. Sheet 0 goes at
		// y = 75, right under the group row, while sheets 1 to 3 start at y = 100 to leave room
		// for the selector. All sheets start hidden, and dspEC shows one of them.
		for (int ec = 0; ec <= 3; ec++) {
			panelBaseEC[ec] = new Panel();
			panelBaseEC[ec].setLayout(null);
			panelBaseEC[ec].setSize(xCount * width2 + (xCount - 1) * xGap, yCount * height2 + (yCount - 1) * yGap);
			if (ec == 0) {
				panelBaseEC[ec].setLocation(20, top + 25);
			} else {
				panelBaseEC[ec].setLocation(20, top + 50);	
			}
			// Motion over a sheet's background reaches mouseMoved, which resets the cursor and
			// clears the group name.
			panelBaseEC[ec].addMouseMotionListener(this);
			panelBaseEC[ec].setVisible(false);
			this.add(panelBaseEC[ec]);

			//
			//   グループ番地表示ボタン制作
			//
			for (int number = 1; number <= 50; number++) {
				// Coordinates are relative to the sheet; for example, group 23 gives x = 2 * 29 =
				// 58 and y = 2 * 27 = 54.
				int x = ((number - 1) % xCount) * (width2 + xGap);
				int y = ((number - 1) / xCount) * (height2 + yGap);
				FineLabel ec_button = new FineLabel(Integer.toString(number));
				// Labels start unselectable until show supplies states. They get no name, so the
				// mouse handlers find them by searching for the same object.
				ec_button.setBackground(UNSELECTABLE);
				ec_button.setFont(f);
				ec_button.setAlignment(1);		// 中央揃え
				ec_button.setBounds(x, y, width2, height2);
				ec_button.addMouseListener(this);
				ec_button.addMouseMotionListener(this);
				panelBaseEC[ec].add(ec_button);
				labelNumber[ec][number] = ec_button;	
			}
		}
	}

	
	/**
	 * 選択可能なＥＣを指定する
	 * @param availableEC		表示や選択を行うＥＣ(0がＥＣ指定なし)
	 */
	public void setECList(boolean[] availableEC) {

		// availableEC[0] true selects the no-EC layout, which hides the selector and uses sheet 0.
		// Otherwise each of ECs 1 to 3 is enabled or disabled on the selector, and the panel grows
		// by 25 pixels to fit it.
		if (!availableEC[0]) {
			//
			//   ＥＣの選択あり
			//
			for (int i = 1; i <= 3; i++) {
				ecSelector.setSelectable(i, availableEC[i]);
			}
			ecSelector.setVisible(true);
			this.setPanelSize(326, 275);
		} else {
			//
			//   ＥＣ選択なし
			//
			ecSelector.setVisible(false);
			this.setPanelSize(326, 250);		
		}		
		// dspEC re-shows the sheet for the mode just chosen.
		dspEC();
	}

	/**
	 * グループ名リストの初期化を行う
	 * @param groupNameList		すべてのグループ名
	 */
	public void setGroupNameList(String[][] groupNameList) {
		this.GroupNameList = groupNameList;
	}

	/**
	 * 指定グループ名を取得する
	 * @param ec				ＥＣ番号(0がＥＣ指定なし)
	 * @param group				グループ番号
	 * @return			ＥＣグループに対応するグループ名
	 */
	public String getGroupName(int ec,int group) {
		// There is no bounds check, so ec must be 0 to 3 and group must lie within the array given
		// to setGroupNameList.
		return GroupNameList[ec][group];
	}
	/**
	 * ＮＵパネルの表示
	 *   引数にＮＵの指定色を表す配列をみている。色番号はこのクラスであらかじめ固定されている。
	 * @return 　なし
	 */
	public void show(int area_no, String areaName, int[][] groupStates) {


		this.AreaNo = area_no;
		labelAreaName.setText(areaName);

		// The selector's visibility, set by setECList, decides which path is taken.
		if (!ecSelector.isVisible()) {
			//
			//   単一ＥＣ設定なのでセレクタは表示されない
			//
			int ec = 0;
			for (int number = 1; number <= 50; number++) {

				// Any code other than 1 or 2 becomes unselectable, so every label on the sheet
				// gets a defined state.
				switch (groupStates[ec][number]) {
				case SELECTED_I:
					labelNumber[ec][number].setBackground(SELECTED);
					break;
				case SELECTABLE_I:
					labelNumber[ec][number].setBackground(SELECTABLE);
					break;
				default:
					labelNumber[ec][number].setBackground(UNSELECTABLE);
					break;
				}	
			}
		} else {
			//
			//   ＥＣを複数列持ち、セレクタが表示されているケース
			//   ＥＣ３から順にグループの色付けを行う。
			//   色はＳＥＬＥＣＴＥＤはＥＣ１が最優先で色づけが行われる。
			//   ＳＥＬＥＣＴＡＢＬＥも同じでＥＣ１が優先される。
			//
			int ec_selected   = 0;
			int ec_selectable = 0;
			int ec_used       = 0;

			// Walking from EC 3 down to 1 lets the lower ECs overwrite ec_selected, ec_selectable
			// and ec_used, so each ends up holding the lowest enabled EC with that property.
			// Example: selected groups in ECs 2 and 3 leave ec_selected = 2. ECs not selectable on
			// the selector keep their previous label colours.
			for (int ec = 3; ec >= 1; ec--) {
				if (ecSelector.isSelectable(ec)) {
					ec_used = ec;

					for (int number = 1; number <= 50; number++) {

						switch (groupStates[ec][number]) {
						case SELECTED_I:
							labelNumber[ec][number].setBackground(SELECTED);
							ec_selected = ec;
							break;
						case SELECTABLE_I:
							labelNumber[ec][number].setBackground(SELECTABLE);
							ec_selectable = ec;
							break;
						default:
							labelNumber[ec][number].setBackground(UNSELECTABLE);
							break;
						}	
					}

					//
					//   すでに選択されているグループを含むＥＣを使用中ＥＣとする。
					//
					if (ec_selected == ec) {
						// ec_selected equals ec here only if this EC set it during its own pass,
						// because earlier passes could only have set a higher EC.
						ecSelector.setUsed(ec, true);	
					} else {
						ecSelector.setUsed(ec, false);	
					}
				}
			}

			//
			//   使用中ＥＣを選択状態にして、表示を行う。
			//
			if (ec_selected != 0) {
				// The starting EC is the lowest one with a selected group, else the lowest with a
				// selectable group, else the lowest enabled EC; with no enabled EC the selector is
				// left as it was.
				ecSelector.setSelected(ec_selected);
			} else if (ec_selectable != 0) {
				ecSelector.setSelected(ec_selectable);
			} else if (ec_used != 0) {
				ecSelector.setSelected(ec_used);
			}
		}
		// dspEC is needed after setSelected so that the visible sheet matches the selector.
		dspEC();
		this.setVisible(true);
	}

	
	/**
	 * エリア番号の取得
	 * @return エリア番号
	 */
	public int getAreaNo() {
		return AreaNo;
	}


	/**
	 * 選択結果のＥＣグループ番号を取得する
	 * @return Vector(EcGroup)	各エレメントはそれぞれＥＣグループを保持（選択なしの場合はnull）
	 */
	public Vector getEcGroupList() {
		// The method returns null rather than an empty Vector when nothing is selected, so callers
		// must test for null.
		Vector ecGrups = null;

		// Every sheet is scanned, including hidden ones, so selections kept in other ECs are
		// returned too, ordered by EC and then by group.
		for (int ec = 0; ec <= 3; ec++) {
			for (int number = 1; number <= 50; number++) {
				if (labelNumber[ec][number].getBackground().equals(SELECTED)) {
					if (ecGrups == null) ecGrups = new Vector();
					ecGrups.addElement(new EcGroup(ec, number));
				}
			}
		}
		return ecGrups;
	}


	//**************************************************************************************
	//   処理のためのmethod
	//**************************************************************************************

	/**
	 * アクションイベントが発生した時に呼ばれるメソッド。
	 * ＥＣセレクタからのイベントは表示ＥＣの切り替えを行い、それ以外は親クラスに任せる
	 * @param e アクションイベント
	 */
	public void actionPerformed(ActionEvent e) 
	{
		// Selector events only switch the visible sheet and are not passed on to the parent class.
		if (e.getSource().equals(ecSelector)) {
			dspEC();
			return;
		}
		
		super.actionPerformed(e);
	}	


	/**
	 * 現在選択されているＥＣ番号に対応するパネルのみ表示する
	 */
	private void dspEC() {
		
		for (int e = 0; e <= 3; e++) {
			panelBaseEC[e].setVisible(false);
		}
		int ec = getEC();
		// getEC returns only 0 to 3, so this index is always in range.
		panelBaseEC[ec].setVisible(true);
	}


	/**
	 * 現在選択されているＥＣ番号を取得
	 */
	private int getEC() {
	
		if (!ecSelector.isVisible()) {
			return 0;
		} else {
			int ec = ecSelector.getSelected();
			if ((ec < 1) || (ec > 3)) {
				// A selection outside 1 to 3 from the selector falls back to EC 1.
				ec = 1;
			}
			return ec;
		}
	}


	//
	//   マウスリスナ
	//
	public void mouseClicked(MouseEvent e) {}
	public void mouseEntered(MouseEvent e) {}
	public void mouseExited(MouseEvent e)  {}
	public void mousePressed(MouseEvent e) 
	{
		//
		//   どのＥＣ、グループボタンが押下されたか捜す
		//
		for (int ec = 0; ec <= 3; ec++) {
			// The labels carry no numeric name, so the source is found by comparing it against
			// every label; no selection limit applies on this panel.
			for (int number = 1; number <= 50; number++) {
				if (e.getSource().equals(labelNumber[ec][number])) {
				
					// A press on an unselectable label changes nothing, but the used flag below is
					// still recomputed.
					if (labelNumber[ec][number].getBackground().equals(SELECTED)) {
						//
						//   すでに選択されている場合のみ、選択を解除し、選択可能にする
						//
						labelNumber[ec][number].setBackground(SELECTABLE);
					} else if (labelNumber[ec][number].getBackground().equals(SELECTABLE)) {
						//
						//   選択されていないものは選択済みにする
						//
						labelNumber[ec][number].setBackground(SELECTED);
					}
					
					//
					//   使用中ＥＣの再計算
					//
					ecSelector.setUsed(ec, false);
					// The used flag was just cleared and is set again at the first selected label
					// in the same EC, so it is true only while that EC has at least one selection.
					for (int i = 1; i <= 50; i++) {
						if (labelNumber[ec][i].getBackground().equals(SELECTED)) {
							ecSelector.setUsed(ec, true);	
							return;
						}
					}
					return;
				}
			}
		}
	}
	public void mouseReleased(MouseEvent e){}
	public void mouseDragged(MouseEvent e) {}
	public void mouseMoved(MouseEvent e) 
	{ 
		Component thisC = e.getComponent();
		//
		//   ボタンラベルではない、背景パネル上で動いた場合はアローポインターに
		//
		if (thisC.equals(this)) {
			// Over the panel's own background the arrow returns and the name line is cleared; the
			// sheets get the same treatment below.
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			labelGroupName.setText("");
			return;
		}

		//
		//   サブパネルの背景上の場合
		//
		for (int ec = 0; ec <= 3; ec++) {
			if (thisC.equals(panelBaseEC[ec])){
				setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				labelGroupName.setText("");
				return;
			}
			
			
			//
			//   どのＥＣ、グループボタン上にいるか捜す
			//
			for (int number = 1; number <= 50; number++) {
				if (thisC.equals(labelNumber[ec][number])) {

					if (!labelNumber[ec][number].getBackground().equals(UNSELECTABLE)) {
						//
						//   選択できる場合マウスポインター形状ハンドに変更
						//
						setCursor(new Cursor(Cursor.HAND_CURSOR));
					} else {
						setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					}
					
					// The hovered group's name is shown whether or not the group can be selected.
					labelGroupName.setText(GroupNameList[ec][number]);
					return;
				}
			}
		}
	}
}
