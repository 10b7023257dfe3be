/*
 * AWT panel that lays out up to five setpoint boxes, each with an up and a down arrow, at fixed
 * pixel positions, and shows only the boxes the current mode calls for. setData stores a mode in
 * the shared InterlockControlTempData. InterlockControlTempPos then decides which titles, boxes
 * and arrows show and where POS_B sits, and the box texts are refreshed from the data. Pressing an
 * arrow steps the value once and starts a thread that repeats the step while the button is held.
 * Releasing stops it, and paint adds the unit mark beside each visible box and a divider between
 * stacked pairs.
 */
package g50ist;

import g50.parts.ClickImage;
import g50.parts.FineLabel;
import g50.parts.G50Color;

import g50ist.image.ImageManager;

import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.ImageObserver;

/**
 *	<b><font color=green>下パネル</font></b>。<br>
 */
class InterlockControlTempPanel
 extends Panel
 implements MouseListener, Runnable, InterlockControlTempTb {
	/**
	 * Text shown in a box whose value toDsp returns as null, and in every box before the first
	 * setData.
	 */
	private static final String DSP_NO_TEMP = "--";

	private Label[] labelTitle;
	private FineLabel[] labelTemp;
	private ClickImage[][] clickUpDown;
	private Image TempMark;

	private InterlockControlTempData Data;

	// on Thread

	private Thread Kick;
	/**
	 * Press state written by the AWT event thread and read by the repeat thread; null means no
	 * arrow is held.
	 */
	private Integer PressPos;
	private Integer PressAction;

	/**
	 * Every component is created hidden; only POS_A is shown at the end, so the panel shows a
	 * single box until setData picks a mode.
	 */
	public InterlockControlTempPanel(String systemModel, String tempUnit, ResourceBundle resource) {
		// ユーザー設定温度
		this.Data = new InterlockControlTempData(tempUnit,new InterlockControlTempLimit(systemModel, tempUnit)); 
		// ℃and℉の切替
		this.TempMark = changeTempMark(tempUnit);
		// 配置レイアウト
		this.setLayout(null);
		// 基本サイズ
		this.setSize(300, 145);

		// 初期生成
		this.labelTitle = createLabelTitle(resource);
		this.labelTemp = createLabelTemp();
		this.clickUpDown = createClickUpDown();
		for (int i=0;i<POS_NUM;i++) {
			this.add(this.labelTitle[i]);
			this.add(this.labelTemp[i]);
			for(int j=0;j<ACTION_NUM;j++){
				this.clickUpDown[i][j].addMouseListener(this);
				this.add(this.clickUpDown[i][j]);
			}
		}
		this.dspTemp(POS_A,true);
	}

	private static Label[] createLabelTitle(ResourceBundle resource) {
		Label[] labelTitle = new Label[POS_NUM];

		for (int i=0;i<POS_NUM;i++) {
			labelTitle[i] = createLabelTitle(i, resource);
		}

		return labelTitle;
	}

	/**
	 * A and D share one spot, and B and E another; InterlockControlTempPos never makes both
	 * members of such a pair visible in the same mode, so they do not overlap on screen.
	 */
	private static Label createLabelTitle(int pos, ResourceBundle resource) {
		String fontName = resource.getString("Resource_FontName");
		String fontSizeNameL = "Resource_FontSize_Large";
		String cool = "Resource_Cool_S";
		String heat = "Resource_Heat_S";
		String one  = "Resource_SetTempOne";

		Label label;

		switch (pos) {
		case POS_A:
		case POS_D:
			label = new Label(resource.getString(cool));
			label.setFont(new Font(fontName, Font.PLAIN, 10));
			label.setBounds(4, 1, 43, 12);
			break;
		case POS_C:
			label = new Label(resource.getString(one));
			label.setFont(new Font(fontName, Font.BOLD, resource.getInt(fontSizeNameL)));
			label.setBackground(G50Color.TitleBack);
			label.setBounds(1, 82, 300, 24);
			break;
		case POS_B:
		case POS_E:
			label = new Label(resource.getString(heat));
			label.setFont(new Font(fontName, Font.PLAIN, 10));
			label.setBounds(4, 1+41, 43, 12);
			break;
		default:
			label = new Label();
		}

		label.setVisible(false);

		return label;
	}

	private static FineLabel[] createLabelTemp() {
		FineLabel[] labelTemp = new FineLabel[POS_NUM];

		for (int i=0;i<POS_NUM;i++) {
			labelTemp[i] = new FineLabel(DSP_NO_TEMP);
			labelTemp[i].setBackground(G50Color.Back);
			labelTemp[i].setBorder(G50Color.BoxBorder);
			labelTemp[i].setAlignment(Label.CENTER);
			labelTemp[i].setFont(new Font("Dialog", Font.BOLD, 20));
			labelTemp[i].setVisible(false);
		}

		labelTemp[POS_A].setBounds(6, 14, 41, 24);
		labelTemp[POS_D].setBounds(6, 14, 41, 24);

		labelTemp[POS_B].setBounds(6, 14+41, 41, 24);
		labelTemp[POS_E].setBounds(6, 14+41, 41, 24);

		// POS_C sits two 41-pixel rows plus 13 pixels down, at y = 109, under its full-width title
		// at y = 82.
		labelTemp[POS_C].setBounds(6, 14+41+41+13, 41, 24);

		return labelTemp;
	}

	private static ClickImage[][] createClickUpDown() {
		ClickImage[][] clickUpDown = new ClickImage[POS_NUM][ACTION_NUM];

		for(int i=0;i<POS_NUM;i++){
			for(int j=0;j<ACTION_NUM;j++){
				clickUpDown[i][j] = createClickUpDown(j);
				clickUpDown[i][j].setVisible(false);
			}
		}
		// Each down arrow sits h = 15 pixels under its up arrow, for example at 9 and 24 in the
		// first row.
		int h = 15;

		clickUpDown[POS_A][ACTION_UP].setLocation(81, 9);
		clickUpDown[POS_D][ACTION_UP].setLocation(81, 9);

		clickUpDown[POS_A][ACTION_DN].setLocation(81, 9+h);
		clickUpDown[POS_D][ACTION_DN].setLocation(81, 9+h);

		clickUpDown[POS_B][ACTION_UP].setLocation(81, 9+41);
		clickUpDown[POS_E][ACTION_UP].setLocation(81, 9+41);

		clickUpDown[POS_B][ACTION_DN].setLocation(81, 9+41+h);
		clickUpDown[POS_E][ACTION_DN].setLocation(81, 9+41+h);

		clickUpDown[POS_C][ACTION_UP].setLocation(81, 109);
		clickUpDown[POS_C][ACTION_DN].setLocation(81, 109+h);

		return clickUpDown;
	}

	private static ClickImage createClickUpDown(int action) {
		switch (action) {
		case ACTION_UP:
			return  new ClickImage(ImageManager.get("up.gif"));
		case ACTION_DN:
			return new ClickImage(ImageManager.get("down.gif"));
		}

		return null;
	}

	private static Image changeTempMark(String tempUnit) {
		if ("C".equals(tempUnit)) {
			return ImageManager.get("temp_C_big.gif");
		} else if ("F".equals(tempUnit)) {
			return ImageManager.get("temp_F_big.gif");
		}
		// A unit other than "C" or "F" gives null, and drawImage then draws no mark at all.
		return null;
	}

	public void paint(Graphics graphics) {
		drawImage(this.labelTemp, this.TempMark, graphics, this);
		drawLine(this.labelTemp, graphics);
	}

	private static void drawImage(FineLabel[] labelTemp, Image image, Graphics graphics, ImageObserver observer) {
		if (image==null) { return; }

		for (int i=0;i<POS_NUM;i++) {
			Component temp = labelTemp[i];
			if (temp.isVisible()) {
				// The mark goes 45 pixels right of the box, just past its 41-pixel width, at the
				// same top edge.
				graphics.drawImage(image, 45+temp.getLocation().x, temp.getLocation().y, observer);
			}
		}
	}

	private static void drawLine(FineLabel[] labelTemp, Graphics graphics) {
		int[] mode   = new int[] {POS_A,POS_D};
		int[] dspPos = new int[] {POS_B,POS_E};
		for (int i=0;i<mode.length;i++) {
			int m = mode  [i];
			int p = dspPos[i];
			// The line is drawn only when both boxes of a stacked pair (A over B, or D over E) are
			// visible, which happens in AUTO and SETBACK.
			if (!labelTemp[m].isVisible()) { continue; }
			Component temp = labelTemp[p];
			if (!temp.isVisible()) { continue; }
			int x = temp.getLocation().x;
			int y = temp.getLocation().y;
			int nxl = 42 ;
			int nyl = 15;
			// Fifteen pixels above the lower box: with B at y = 55 the line runs at y = 40,
			// between the two rows.
			graphics.drawLine(x, y-nyl, x+nxl, y-nyl);
		}
	}

	public String[] getSetTempX() {
		return this.Data.toXml();
	}

	public void setData(String mode, String[] temp) {
		setMode(mode);
		this.Data.setSetTemp(temp);
		setLabelText();
	}

	/**
	 * Keeps the stored temperatures and calls limitTemp on them after the mode change, instead of
	 * loading new values.
	 */
	public void setData(String mode) {
		this.setMode(mode);
		this.Data.limitTemp();
		setLabelText();
	}

	/**
	 * The mode must be stored first because the three display steps read it back through getMode;
	 * repaint redraws the marks and divider, which follow box visibility.
	 */
	private void setMode(String mode) {
		this.Data.setMode(mode);
		this.dspTitle();
		this.dspTemp();
		this.moveLocation();
		this.repaint();
	}

	private void dspTitle() {
		boolean[] title = InterlockControlTempPos.targetTitle(this.Data.getMode());
		for (int i=0; i < POS_NUM; i++) {
			this.labelTitle[i].setVisible(title[i]);
		}
	}

	private void dspTemp() {
		boolean[] panel = InterlockControlTempPos.targetTemp(this.Data.getMode());
		for (int i=0;i<POS_NUM;i++) {
			this.dspTemp(i, panel[i]);
		}
	}

	private void dspTemp(int id, boolean flag) {
		this.labelTemp[id].setVisible(flag);
		this.clickUpDown[id][ACTION_UP].setVisible(flag);
		this.clickUpDown[id][ACTION_DN].setVisible(flag);
	}

	// モードに応じてPOS_Bの表示位置を移動する
	private void moveLocation() {
		int b = InterlockControlTempPos.locationB(this.Data.getMode());
		int index = POS_B;
		// In HEAT, locationB returns POS_D, so B moves to the top row at y = 14. Otherwise B takes
		// E's spot, which equals B's own default, so B goes back there after leaving HEAT.
		Component labelTemp_b = this.labelTemp[b];
		Component up_b = this.clickUpDown[b][ACTION_UP];
		Component down_b = this.clickUpDown[b][ACTION_DN];
		this.labelTemp[index].setLocation(labelTemp_b.getLocation());
		this.clickUpDown[index][ACTION_UP].setLocation(up_b.getLocation());
		this.clickUpDown[index][ACTION_DN].setLocation(down_b.getLocation());
	}

	private void setLabelText(){
		for(int i=0;i<POS_NUM;i++){
			String temp = this.Data.toDsp(i);
			if (temp==null) {
				temp = DSP_NO_TEMP;
			}
			this.labelTemp[i].setText(temp);
		}
	}

	public void mouseClicked(MouseEvent e){
	}
	public void mouseEntered(MouseEvent e){
	}
	public void mouseExited(MouseEvent e){
	}

	public void mousePressed(MouseEvent e){
		Object obj = e.getSource();
		for(int i=0;i<POS_NUM;i++){
			for(int j=0;j<ACTION_NUM;j++){
				// The source is matched against every arrow; one step is applied immediately,
				// before the repeat thread starts.
				if(obj.equals(this.clickUpDown[i][j])){
					pressUpDown(i,j);
					startRun(i,j);
					return;
				}
			}
		}
	}

	public void mouseReleased(MouseEvent e){
		endRun();
	}

	private void startRun(int pos,int action){
		this.PressPos = new Integer(pos);
		this.PressAction = new Integer(action);
		// A new thread replaces any that is still running; the old one sees that Kick no longer
		// refers to it and leaves its loop.
		this.Kick = new Thread(this,getClass().getName());
		this.Kick.start();
	}

	private void endRun(){
		// Press state is cleared and Kick is nulled before the interrupt, so the woken thread
		// finds Kick changed and exits.
		this.PressPos = null;
		this.PressAction = null;
		Thread tmp = this.Kick;
		this.Kick = null;
		if(tmp!=null){
			tmp.interrupt();
		}
	}

	// 押下し続けている間、一定間隔で上下操作を繰り返す
	public void run(){
		Thread run = Thread.currentThread();
		if(run!=this.Kick){
			return;
		}
		try {
			// The first repeat waits 500 ms and later ones 100 ms; an interrupt cuts the sleep
			// short, and the Kick check then ends the loop.
			Thread.sleep(500);
		} catch (InterruptedException e) {
		}
		while(run == this.Kick){
			// Copied to locals because endRun can null the fields between the null check and the
			// use.
			Integer pos = this.PressPos;
			Integer action = this.PressAction;
			if(pos!=null && action!=null){
				pressUpDown(pos.intValue(),action.intValue());
			}
			try {
				Thread.sleep(100);
			} catch (InterruptedException ie) {
			}
		}
	}

	private void pressUpDown(int pos, int action){
		this.Data.calcTemp(pos, action);
		setLabelText();
	}
}
