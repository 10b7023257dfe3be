/*
 * Shows one group's night purge settings as a single row: the group number and name labels on the
 * left, and painted text and images on the right for the enabled state, the weekdays, the start
 * and end times, the temperature, the temperature difference and the fan speed. setGroup decides
 * whether the row is drawn at all. setData stores the two records and repaints, and paint reads
 * their fields by getValue index. A press inside the right-hand area passes the panel to the
 * handler given to the constructor, and moving the mouse over that area shows a hand cursor.
 */
package g50ist;

import g50.apl.BaseRecord;
import g50.apl.NightPurgeRecord;
import g50.apl.NightPurgeTimeRecord;
import g50.parts.FanSpeedSelector;
import g50.parts.FineLabel;
import g50.parts.G50Color;
import g50.parts.G50Util;
import g50.parts.TempConverter;

import g50ist.image.ImageManager;

import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class NightPurgeRecordPanel extends Panel implements MouseListener, MouseMotionListener{

	private static final int PANEL_WIDTH = 820 ;		//パネルの幅
	private static final int PANEL_HEIGHT = 80 ;		//パネルの高さ

	/**
	 * The selectable rectangle is inclusive on all sides and starts just right of the divider
	 * painted at x=290, so presses on the group labels do not select the row.
	 */
	private static final int SELECTABLE_X_LEFT = 295;	//選択可能範囲の左横座標
	private static final int SELECTABLE_X_RIGHT = 816;	//選択可能範囲の右横座標
	private static final int SELECTABLE_Y_TOP = 3;		//選択可能範囲の上縦座標
	private static final int SELECTABLE_Y_BOTTOM = 76;	//選択可能範囲の下縦座標

	private FineLabel labelGroup ;			//グループ番号ラベル
	private FineLabel labelGroupName ;		//グループ名ラベル

	/**
	 * Set once in the constructor from TempUnit. It is null for any unit other than C or F, and
	 * paint then draws the numbers without a unit image.
	 */
	private Image imageTempUnit ;

	/**
	 * Null marks an empty row: both labels are hidden and paint draws nothing.
	 */
	private Integer Group ;
	
	private String TempUnit ;			//表示温度単位
	private String TimeFormat ;			//時間表示形式
	private NightPurgeRecord NightPurgeRecordData ;
	private NightPurgeTimeRecord NightPurgeTimeRecordData ;

	private ResourceBundle Resource ;
	private NightPurgeRecordPanelInterface Handler ;

	public NightPurgeRecordPanel(NightPurgeRecordPanelInterface MainObject, ResourceBundle Resource, String TempUnit, String TimeFormat) {

		Handler = MainObject ;
		this.Resource = Resource ;
		this.TempUnit = TempUnit;
		this.TimeFormat = TimeFormat ;

		//フォントの定義
		String FontName = Resource.getString("Resource_FontName");
		int FontSize = Resource.getInt("Resource_FontSize_Small");
		Font myNormalFont = new Font(FontName, Font.PLAIN, FontSize);
		// The group number uses a fixed 14-point Dialog font instead of the resource font.
		Font myLargeFont = new Font("Dialog", Font.PLAIN, 14);

		//パネルの準備
		setLayout(null);
		setBackground(G50Color.Back);
		setSize(PANEL_WIDTH,  PANEL_HEIGHT);
		addMouseListener(this);
		addMouseMotionListener(this);
		setFont(myNormalFont);

		int PosX = 0;
		int PosY = 4;

		//グループ番号ラベルの設定
		labelGroup = new FineLabel();
		labelGroup.setFont(myLargeFont);
		labelGroup.setAlignment(1);
		labelGroup.setBackground(G50Color.NumberBack);
		labelGroup.setBounds(PosX, PosY, 30, 70);
		add(labelGroup);

		//グループ名ラベルの設定
		PosX = PosX + 40;
		PosY = PosY + 10;
		labelGroupName = new FineLabel();
		labelGroupName.setFont(myNormalFont);
		labelGroupName.setBounds(PosX, PosY, 250, 20);
		add(labelGroupName);

		//温度単位
		if("C".equals(TempUnit)) {
			imageTempUnit = ImageManager.get("temp_C_min.gif");
		}else if("F".equals(TempUnit)) {
			imageTempUnit = ImageManager.get("temp_F_min.gif");
		}else {
			imageTempUnit = null ;
		}
	}

	/**
	 * A null number hides both labels and makes paint return at once. The name label becomes
	 * visible again only when a number is set, even if its text is empty.
	 */
	public void setGroup(Integer GroupNo) {

		Group = GroupNo;

		if(GroupNo == null) {
			labelGroup.setText("");
			labelGroup.setVisible(false);
			labelGroupName.setVisible(false);
		}else {
			labelGroup.setText(GroupNo.toString());
			labelGroup.setVisible(true);
			labelGroupName.setVisible(true);
		}
	}

	public Integer getGroup() {
		return Group ;
	}

	public void setGroupName(String GroupName) {

		// Null is stored as an empty string, so getGroupName does not return null for a name set
		// here.
		if(GroupName == null) {
			GroupName = "";
		}
		labelGroupName.setText(GroupName);
	}

	public String getGroupName() {
		return labelGroupName.getText();
	}
	/**
	 * Either record may be null. paint then skips every part that needs it, and the on/off text
	 * falls back to the disabled text.
	 */
	public void setData(NightPurgeRecord NightPurgeRecordData, NightPurgeTimeRecord NightPurgeTimeRecordData) {

		this.NightPurgeRecordData = NightPurgeRecordData ;
		this.NightPurgeTimeRecordData = NightPurgeTimeRecordData ;

		repaint();	//表示更新
	}

	public NightPurgeRecord getNightPurgeRecord() {
		return NightPurgeRecordData ;
	}
	
	public NightPurgeTimeRecord getNightPurgeTimeRecord() {
		return NightPurgeTimeRecordData ;
	}
	
	public void paint(Graphics g) {
		
		// With no group, the dividers are not drawn either, so an empty row shows only the
		// background.
		if(Group == null) {
			return ;
		}
		
		//隔線
		g.setColor(G50Color.DarkLine);
		// The bottom line separates rows, and the vertical bar at x=290 separates the labels from
		// the data.
		g.fill3DRect(0, 78, 820, 2, true);
		g.fill3DRect(290, 0, 2, 80, true);

		//文字色
		g.setColor(G50Color.Text);
		
		BaseRecord myNPR = NightPurgeRecordData;
		BaseRecord myNPTR = NightPurgeTimeRecordData;

		//設定(ON/OFF)
		String Value = "OFF" ;
		int moveX = 310 ; 
		int moveY = 45 ;
		if(myNPR != null) {
			Value = myNPR.getValue(1);
		}
		if("ON".equals(Value)) {
			g.drawString(Resource.getString("Resource_Enable"), moveX, moveY);
		}else {
			g.drawString(Resource.getString("Resource_Disable"), moveX, moveY);
		}
		

		//時間帯
		if(myNPTR !=null) {
			moveX = 410;
			moveY = 25;

			String[] week = {
					Resource.getString("Resource_Sunday"),Resource.getString("Resource_Monday")
					,Resource.getString("Resource_Tuesday"),Resource.getString("Resource_Wednesday")
					,Resource.getString("Resource_Thursday"),Resource.getString("Resource_Friday")
					,Resource.getString("Resource_Saturday")
			};
			// Value 1 is a day mask read by position, with Sunday first. For example, "0111110"
			// draws Monday to Friday at x 440, 470, 500, 530 and 560. A null or short mask makes
			// charAt throw, and the catch for each day only leaves those days undrawn.
			String pressDayOfwk = myNPTR.getValue(1);
			for(int i=0; i < week.length; i++) {
				try {
					if(pressDayOfwk.charAt(i) == '1') {
						g.drawString(week[i], moveX + (30 * i), moveY);
					}
				}catch(RuntimeException ee) {

				}
			}

			//開始時間
			moveX  += 220;
			// The start time comes from values 2 (hour) and 3 (minute) and is drawn at x=630.
			g.drawString(changeTime(myNPTR.getValue(2), myNPTR.getValue(3), TimeFormat), moveX, moveY);

			//停止時間
			if("12".equals(TimeFormat)) {
				moveX += 60 ;
			}else {
				moveX += 40 ;
			}
			// The dash is a filled 20x2 bar 5 px above the baseline. The end time, from values 4
			// and 5, starts 30 px after the bar.
			g.fill3DRect(moveX, moveY - 5, 20, 2, true);	//「-」(アンダーバー)の描写
			moveX = moveX + 30 ;
			g.drawString(changeTime(myNPTR.getValue(4), myNPTR.getValue(5), TimeFormat), moveX, moveY);
		}

		//温度
		if(myNPR != null) {
			moveX = 430;
			moveY = 55;
			// The string is right-aligned to x=430 by subtracting its measured width, and the unit
			// image starts at x=430, 13 px above the baseline.
			String tempStr = changeTemp(myNPR.getValue(2),TempUnit);
			g.drawString(tempStr, moveX - G50Util.getTextSize(g.getFontMetrics(), tempStr).width, moveY);
			if (imageTempUnit != null) {
				g.drawImage(imageTempUnit, moveX, moveY - 13, this);
			}
			
			//温度差
			moveX = moveX + 70;
			// The difference is right-aligned at x=500 in the same way, followed by its unit
			// image.
			String tempStr2 = changeTempDiff(myNPR.getValue(3),TempUnit);
			g.drawString(tempStr2, moveX - G50Util.getTextSize(g.getFontMetrics(), tempStr2).width, moveY);

			if (imageTempUnit != null) {
				g.drawImage(imageTempUnit, moveX, moveY - 13, this);
			}

			//風速
			moveX = moveX + 80;
			// Value 4 is mapped to an image path. A null path draws nothing, and the image is
			// scaled to 40x25 at x=580.
			String FilePath = FanSpeedSelector.changeImageFile(myNPR.getValue(4));
			if (FilePath != null) {
				g.drawImage(ImageManager.get(FilePath), moveX, moveY - 15, 40, 25, this);
			}

		}
	}

	//時刻変換
	private static String changeTime(String hh, String mm, String Format) {

		SimpleDateFormat sdf = null ;

		// "12" selects "hh:mm a" with Locale.US so the AM/PM marker is English. Any other format
		// gives 24-hour time.
		if("12".equals(Format)) {
			sdf = new SimpleDateFormat("hh:mm a", Locale.US);
		}else {
			sdf = new SimpleDateFormat("HH:mm");
		}

		try {

			Calendar myCal = Calendar.getInstance();
			// clear() zeroes every field, so only the hour and minute matter. For example, "18"
			// and "5" give "18:05", or "06:05 PM" in 12-hour form. Null or non-numeric input
			// throws, and the method returns an empty string.
			myCal.clear();
			myCal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hh));
			myCal.set(Calendar.MINUTE, Integer.parseInt(mm));

			return sdf.format(myCal.getTime());

		}catch(RuntimeException EE) {

		}
		return "";
	}
	
	//温度変換
	private static String changeTemp(String tempx10,String TempUnit) {
		// The value is parsed as a decimal, multiplied by ten and truncated, then formatted with
		// the unit, so "22.5" becomes 225. A null or unparsable value gives an empty string.
		String tempStr = "";
		try{
			//10倍値にして表示文字列へ変換
			tempStr = TempConverter.toDspString((int)(Double.valueOf(tempx10)*10),TempUnit);
		} catch (RuntimeException ee){
		}
		return tempStr;
	}

	//温度変化
	private static String changeTempDiff(String tempDiff,String TempUnit) {
		String tempDiffStr = "";
		try{
			// The fraction is dropped by the cast. For F the value is doubled, so "3" shows as
			// "6"; NightPurgeTempDiffPanel applies the same doubling to its label. Bad input gives
			// an empty string.
			int a = (int) Double.valueOf(tempDiff).doubleValue();
			if("F".equals(TempUnit)){
				a *= 2;
			}
			
			tempDiffStr = Integer.toString(a);
		} catch (RuntimeException ee){
		}
		return tempDiffStr;
	}

	public void mouseClicked(MouseEvent e) {}
	public void mouseEntered(MouseEvent e) {}
	public void mouseExited(MouseEvent e) {}

	//マウスの左ボタンが押された
	public void mousePressed(MouseEvent e) {

		// Any button press inside the selectable area notifies the handler. Without a handler,
		// presses are ignored.
		if (Handler != null) {
			if(isSelectable(e.getX(), e.getY())) {
				Handler.pressNightPurgeRecordPanel(NightPurgeRecordPanel.this) ;
			}
		}
	}

	public void mouseReleased(MouseEvent e) {}
	public void mouseDragged(MouseEvent e) {}

	//マウスが動かされた
	public void mouseMoved(MouseEvent e) {

		if (isSelectable(e.getX(), e.getY())) {
			this.setCursor(new Cursor(Cursor.HAND_CURSOR));
		}else {
			this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}

	//指定座標位置が選択可能範囲内か否かの返却
	private boolean isSelectable(int x, int y) {
		// Example: (295, 3) and (816, 76) are both inside the area, while x=294 is outside.
		if ((x >= SELECTABLE_X_LEFT) && (x <= SELECTABLE_X_RIGHT) && (y >= SELECTABLE_Y_TOP) && (y <= SELECTABLE_Y_BOTTOM)) {
			return true ;			
		}
		return false ;
	}

}
