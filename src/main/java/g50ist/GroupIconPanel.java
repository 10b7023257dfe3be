/*
 * Shows one group icon in a 96×42 box with left and right arrow buttons that step through a fixed
 * array of icon numbers. setIconNo selects the shown icon from outside, and each arrow click moves
 * the selection one step and wraps at either end. Every change looks up the image through
 * IconTable.getImageFile(number, 0) and ImageManager, then repaints. getIconNo returns a number
 * only after the user has clicked, or when the requested number was not in the array and was
 * replaced by the first entry. Callers therefore get null when nothing needs saving.
 */
package g50ist;

import g50.parts.G50Color;
import g50.parts.IconTable;
import g50.parts.SimpleButton;

import g50ist.image.ImageManager;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class GroupIconPanel extends Panel implements ActionListener {

	//****************
	//*定数
	//****************
	private static final String ACTION_PREV_ICON = "PREV_ICON";
	private static final String ACTION_NEXT_ICON = "NEXT_ICON";

	//****************
	//*変数
	//****************
	//アイコン表示用
	private Image imageGroupIcon;
	//アイコン変更ボタン
	private SimpleButton buttonRight;
	private SimpleButton buttonLeft;

	//アイコン番号リスト
	private int[] IconNoList;
	/**
	 * Position in IconNoList of the icon on show. It stays -1 only when the list is null or empty,
	 * because the constructor's setIconNo(0) otherwise sets it.
	 */
	private int IconNoIndex = -1;
	/**
	 * True when the shown number differs from the one last passed to setIconNo. getIconNo uses it
	 * to tell a user choice apart from an unchanged value.
	 */
	private boolean boolClicked = false;

	//****************
	//*コンストラクタ
	//****************
	public GroupIconPanel(int[] iconNoList)  {
		this.IconNoList = iconNoList;

		// Absolute layout: the buttons sit at x 0 and x 76, and the 52-pixel box between them (x
		// 22..73) holds the icon.
		setLayout(null);
		setBackground(G50Color.Dialog);
		setSize(96,42);

		buttonRight = new SimpleButton(ImageManager.get("arrowRight.gif"));
		buttonRight.setBounds(76,8,20,28);
		buttonRight.addActionListener(this);
		buttonRight.setActionCommand(ACTION_NEXT_ICON);
		add(buttonRight);

		buttonLeft = new SimpleButton(ImageManager.get("arrowLeft.gif"));
		buttonLeft.setBounds(0,8,20,28);
		buttonLeft.addActionListener(this);
		buttonLeft.setActionCommand(ACTION_PREV_ICON);
		add(buttonLeft);

		setIconNo(0);
	}

	//****************
	//*ペイントメソッド
	//****************
	public void paint(Graphics g)  {
		// Draws into an offscreen image of the panel's current size and copies it to the screen in
		// one call, so the icon and its border appear together.
		Image image = createImage(getSize().width,getSize().height);
		Graphics image_g = image.getGraphics();

		if(imageGroupIcon != null) {
			image_g.setColor(G50Color.Back);
			image_g.drawImage(imageGroupIcon,23,1,this);
		}
		// The border is drawn after the icon, so it stays visible over the icon's edges.
		image_g.setColor(G50Color.BoxBorder);
		image_g.drawLine(22, 0,73, 0);
		image_g.drawLine(22,41,73,41);
		image_g.drawLine(22, 0,22,41);
		image_g.drawLine(73, 0,73,41);

		g.drawImage(image,0,0,this);
		image_g.dispose();
	}

	//****************
	//*パラメータ操作
	//****************
	//アイコン番号を指定
	public void setIconNo(int newIconNo) {
		// Without a list there is nothing to choose from, so the index and image stay as they
		// were.
		if(IconNoList == null || IconNoList.length == 0) {
			return;
		}

		boolClicked = false;

		boolean find = false;
		for (int i=0; i<IconNoList.length; i++) {
			if (newIconNo == IconNoList[i]) {
				IconNoIndex = i;
				find = true;
				break;
			}
		}
		// A number not in the list falls back to the first entry. The flag is set so getIconNo
		// reports that replacement as a change. For example, list {5, 8} with request 3 shows 5,
		// and getIconNo returns 5.
		if(!find) {
			IconNoIndex = 0;
			boolClicked = true;
		}
		imageGroupIcon = ImageManager.get(IconTable.getImageFile(IconNoList[IconNoIndex], 0));
		repaint();
	}

	//アイコン番号をもらう
	public Integer getIconNo() {
		// null means no change since the last setIconNo. Otherwise the value is the icon number at
		// the current index, not the index itself.
		if(boolClicked) {
			return new Integer(IconNoList[IconNoIndex]);
		}else{
			return null;
		}
	}

	//ボタン有効指定
	public void setButtonVisible(boolean b) {
		buttonRight.setVisible(b);
		buttonLeft.setVisible(b);
	}

	//****************
	//*ユーザ操作処理
	//****************
	public void actionPerformed(ActionEvent event) {
		if(IconNoList == null || IconNoList.length == 0) {
			return;
		}
		String cmd = event.getActionCommand();
		// Any button event marks the selection as changed, even if a one-element list wraps back
		// to the same icon.
		boolClicked = true;

		// Steps from the current index with wrap-around. With 3 entries, Next from index 2 gives
		// 3, which resets to 0, and Prev from 0 gives -1, which becomes 2. The range check also
		// catches the starting index of -1.
		int i = IconNoIndex;
		int len = IconNoList.length;
		if( ACTION_NEXT_ICON.equals(cmd) ) {
			i++;
			if(i < 0 || i >= len) {
				i = 0;
			}
		}else if( ACTION_PREV_ICON.equals(cmd) ) {
			i--;
			if(i < 0 || i >= len) {
				i = len-1;
			}
		}
		IconNoIndex = i;
		imageGroupIcon = ImageManager.get(IconTable.getImageFile(IconNoList[i], 0));
		repaint();
	}

}
