/*
 * Implements a spinner for a temperature difference. The value is kept in TempDiff, clamped to
 * DownLimit..UpLimit, and shown in the label doubled when the unit is F. Pressing up or down steps
 * once at once, then starts a thread that waits 500 ms and repeats the step every 100 ms. It stops
 * when a release clears Kick and interrupts the thread. getTemp returns the stored value without
 * the doubling.
 */
package g50ist;

import g50.parts.ClickImage;
import g50.parts.FineLabel;
import g50.parts.G50Color;

import g50ist.image.ImageManager;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class NightPurgeTempDiffPanel extends Panel implements MouseListener, Runnable{

	private static final int PRESS_EMPTY = 0 ;
	private static final int PRESS_UP = 1 ;
	private static final int PRESS_DOWN = 2 ;

	private FineLabel labelTempDiff ;	//温度差表示ラベル
	private Image imageUnit ;			//温度単位表示

	private ClickImage imageUp ;
	private ClickImage imageDown ;

	private int pressStatus ;			//押下状況
	private int TempDiff ;				//設定値
	private int UpLimit ;				//上限値
	private int DownLimit ;				//下限値
	private String TempUnit ;			//温度単位

	private Thread Kick ;

	public NightPurgeTempDiffPanel(int upLimit, int downLimit, String TempUnit) {

		pressStatus = PRESS_EMPTY ;
		// Reversed limits collapse the lower limit to the upper one. For example, (5, 10) makes
		// both limits 5. The panel starts at the lower limit.
		if (upLimit < downLimit) {
			downLimit = upLimit ;
		}
		TempDiff = downLimit ;
		UpLimit = upLimit ;
		DownLimit = downLimit ;
		this.TempUnit = TempUnit;	

		setLayout(null) ;
		setSize(100,38) ;

		//温度差表示ラベルの設定
		labelTempDiff = new FineLabel();
		labelTempDiff.setBackground(G50Color.Back);
		labelTempDiff.setBorder(G50Color.BoxBorder);
		labelTempDiff.setAlignment(1);
		labelTempDiff.setFont(new Font("Dialog", Font.BOLD, 20));
		labelTempDiff.setBounds(0, 7, 35, 24);
		add(labelTempDiff);
		
		if("C".equals(TempUnit)) {
			imageUnit = ImageManager.get("temp_C_big.gif");
		}else if("F".equals(TempUnit)) {
			imageUnit = ImageManager.get("temp_F_big.gif");
		}else {
			imageUnit = null ;
		}
		
		//上のボタン
		imageUp = new ClickImage(ImageManager.get("up.gif")) ;
		imageUp.setLocation(79, 0) ;
		imageUp.addMouseListener(this) ;
		add(imageUp) ;

		//下のボタン
		imageDown = new ClickImage(ImageManager.get("down.gif")) ;
		imageDown.setLocation(79, 26) ;
		imageDown.addMouseListener(this) ;
		add(imageDown) ;

		setLabelText() ;				//ラベル変更
	}

	public void paint(Graphics g) {

		if (imageUnit != null) {
			g.drawImage(imageUnit, 45, 8, this) ;	//温度表記描画
		}
	}

	//温度差セット
	public void setTemp(int value) {

		// Example: with limits 1 to 10, a value of 12 is stored as 10 and -3 as 1.
		TempDiff = Math.max(Math.min(value, UpLimit), DownLimit) ;
		setLabelText() ;
	}

	//温度差取得
	public String getTemp() {

		return Integer.toString(TempDiff) ;
	}

	//ラベル変更
	private void setLabelText() {
		int value = TempDiff ;
		// Only the display is doubled. With F and TempDiff 3, the label shows 6 while getTemp
		// returns "3".
		if("F".equals(TempUnit)){
			value = value * 2;
		}
		labelTempDiff.setText(Integer.toString(value));
	}

	//上げる
	private void raise() {

		TempDiff = Math.max(Math.min(TempDiff + 1, UpLimit), DownLimit) ;
		setLabelText() ;
	}

	//下げる
	private void fall() {

		TempDiff = Math.min(Math.max(TempDiff - 1, DownLimit), UpLimit) ;
		setLabelText() ;
	}

	public void mouseClicked(MouseEvent e) {}
	public void mouseEntered(MouseEvent e) {}
	public void mouseExited(MouseEvent e) {}

	//MOUSEの押下
	public void mousePressed(MouseEvent et) {

		if (et.getSource().equals(imageUp)) {
			raise(); pressStatus = PRESS_UP ;
		}else if (et.getSource().equals(imageDown)) {
			fall(); pressStatus = PRESS_DOWN ;
		}

		// Each press starts a new thread and replaces Kick. An older thread then leaves its loop
		// because it no longer matches Kick.
		Kick = new Thread(this, getClass().getName()) ;
		Kick.start() ;
	}

	//MOUSEの復帰
	public void mouseReleased(MouseEvent et) {
		// Interrupting cuts the current sleep short, and the loop ends because Kick is now null. A
		// release with no recorded thread throws on the null, and the exception is caught.
		Thread it = Kick ;
		pressStatus = PRESS_EMPTY ;
		Kick = null ;
		try {
			it.interrupt() ;
		} catch (Exception ee) {
		}
	}

	//MOUSE押下が続いた処理
	public void run() {

		Thread it = Thread.currentThread() ;
		if (it != Kick) {
			return ;
		}

		// An interrupt during this delay only ends the wait early, and the loop check then stops
		// the thread.
		try {Thread.sleep(500) ;} catch (InterruptedException ee) {}

		while (it == Kick) {

			try {
				switch (pressStatus) {
					case PRESS_EMPTY:
						break ;
					case PRESS_UP:
						raise(); break ;
					case PRESS_DOWN:
						fall(); break ;
				}
				try {Thread.sleep(100) ;} catch (InterruptedException ee) {}

			} catch (RuntimeException ee) {
			}
		}
	}


}
