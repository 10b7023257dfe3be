/*
 * Builds a fixed-size dialog with four rows inside a framed panel, each row a label and a
 * two-choice selector: time master, season type, hold type and old type mode. Callers fill it
 * through the setters, which also record each value as the pre-edit state, and read the choices
 * back as strings through the getters. setFunctionScheduleXML and changeLayout2 can hide a row,
 * pull the rows below it up and shrink the dialog. savePreEditValue takes a snapshot of the
 * current choices, and calcelToEdit restores the latest snapshot or set value.
 */
package g50ist;

import g50.apl.FunctionRecord;
import g50.apl.SystemData;
import g50.parts.G50Color;
import g50.parts.G50Util;
import g50.parts.PanelSelector;
import g50.parts.SelectDialogPanel;
import g50.parts.SelectDialogPanelInterface;
import g50.parts.SquareFramePanel;

import g50ist.image.ImageManager;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Label;
import java.awt.Rectangle;

public class BasicAdvancedSettingsDialog extends SelectDialogPanel
{
	/**
	 * The framed panel is this width minus both left margins, 525 px.
	 */
	private static final int dlgBaseWidth  = 545;//Dialog基準の横幅(px)
	/**
	 * After the top margin, title, title margin and bottom area, this leaves 205-10-20-2-45 = 128
	 * px for the framed panel.
	 */
	private static final int dlgBaseHeight = 205;//Dialog基準の縦幅(px)

	private static final String IMAGE_ON  = "bullet3.gif";
	private static final String IMAGE_OFF = "bullet3_g.gif";

	/**
	 * In each row the first choice is index 0 and the second is index 1, in the order of the
	 * item-name arrays built in the constructor.
	 */
	private static final int TIME_MASTER_MASTER_I     = 0;
	private static final int TIME_MASTER_SUB_I        = 1;
	private static final int SEASON_TYPE_ENABLE_I     = 0;
	private static final int SEASON_TYPE_DISABLE_I    = 1;
	private static final int HOLD_TYPE_NORMAL_I       = 0;
	private static final int HOLD_TYPE_FORCE_I        = 1;
	private static final int OLD_TYPE_MODE_ON_I       = 0;
	private static final int OLD_TYPE_MODE_OFF_I      = 1;

	private SquareFramePanel panelAdvancedSettings;      //Advanced Settingsパネル
	private Label            labelTimeMaster;            //TimeMasterラベル
	private PanelSelector    panelSelectorTimeMaster;    //TimeMasterラジオボタンパネル
	private Label            labelSeasonType;            //SeasonTypeラベル
	private PanelSelector    panelSelectorSeasonType;    //SeasonTypeラジオボタンパネル
	private Label            labelHoldType;              //HoldTypeラベル
	private PanelSelector    panelSelectorHoldType;      //HoldTypeラジオボタンパネル
	private Label            labelOldTypeMode;           //OldTypeModeラベル
	private PanelSelector    panelSelectorOldTypeMode;   //OldTypeModeラジオボタンパネル

	/**
	 * Decides whether the season row is shown; set through setFunctionScheduleXML.
	 */
	private FunctionRecord FunctionSchedule;

	//編集開始前のデータ保持用変数
	private int preTimeMaster_I   = 0;
	private int preSeasonType_I   = 0;
	private int preHoldType_I     = 0;
	/**
	 * Starts at the OFF index, while the other rows start at their first choice.
	 */
	private int preOldTypeMode_I  = 1;

	/**
	 * The resources supply every caption, the dialog font and the label font size; the title and
	 * the two button captions go to the superclass.
	 */
	public BasicAdvancedSettingsDialog(SelectDialogPanelInterface p,ResourceBundle rb)
	{
		super(p,rb.getString("Resource_AdvancedSettings"),
				rb.getString("Resource_Cancel"),
				rb.getString("Resource_OK"),
				new Font(rb.getString("Resource_FontName"),Font.PLAIN,rb.getInt("Resource_Dialog_FontSize")));

		int dlgW =dlgBaseWidth ;
		int dlgH =dlgBaseHeight;
		int dlgTopMargin    = 10;//上部マージン(px)
		int dlgLeftMargin   = 10;//左部マージン(px)
		int dlgTitleHeight  = 20;//タイトル(px)
		int dlgTitleMargin  = 2; //タイトルパネルのマージン(px)
		int wMargin         = 20;//ラジオボタン間のマージン(px)
		int fontSize        = rb.getInt("Resource_Label_FontSize");//フォントサイズ(px)
		String fontName     = rb.getString("Resource_FontName");//フォント種類
		Font fontPlain  = new Font(fontName,Font.PLAIN,fontSize);
		Font fontBOLD  = new Font(fontName,Font.BOLD,fontSize);

		//------- Component ------------------------------
		int dlgBtm         = 45;//下部マージンの高さ(px)
		
		//Labelの幅調整用
		String wname =rb.getString("Resource_TimeMaster");
		// Measured in the plain label font, so the label column fits the longest of the four
		// captions.
		int w1  =G50Util.getTextSize(getFontMetrics(fontPlain),wname).width;
		wname   =rb.getString("Resource_SeasonType");
		int w2  =G50Util.getTextSize(getFontMetrics(fontPlain),wname).width;
		wname   =rb.getString("Resource_HoldType");
		int w3  =G50Util.getTextSize(getFontMetrics(fontPlain),wname).width;
		wname   =rb.getString("Resource_OldTypeMode");
		int w4  =G50Util.getTextSize(getFontMetrics(fontPlain),wname).width;
		// Label column width; every selector starts at x = 10 + w + 20 so the selectors line up.
		int w   =Math.max(Math.max(w1,w2),Math.max(w3,w4));

		//Advanced Settingsパネルの作成
		String rsName =rb.getString("Resource_AdvancedSettings");
		// The framed panel is 525 by 128 px and sits at (10, 32), below the title strip.
		panelAdvancedSettings =new SquareFramePanel(dlgW-dlgLeftMargin*2,dlgH-dlgTopMargin-dlgTitleHeight-dlgTitleMargin-dlgBtm);
		panelAdvancedSettings.setLocation(dlgLeftMargin,dlgTopMargin+dlgTitleHeight+dlgTitleMargin);
		Dimension d =G50Util.getTextSize(getFontMetrics(fontBOLD),rsName);
		Component lbl  =new Label(rsName);
		lbl.setFont(fontBOLD);
		lbl.setBackground(G50Color.TitleBack);
		lbl.setForeground(G50Color.Text);
		// Bold title strip inside the frame, inset 5 px on each side and as tall as its text.
		lbl.setSize(panelAdvancedSettings.getSize().width-10,d.height);
		lbl.setLocation(5,5);
		panelAdvancedSettings.add(lbl);
		add(panelAdvancedSettings);

		//TimeMasterラベル(コンテナ左)
		labelTimeMaster =new Label(rb.getString("Resource_TimeMaster"));
		labelTimeMaster.setFont(fontPlain);
		// Rows are 22 px apart (title height plus title margin), giving y = 32, 54, 76 and 98
		// inside the panel.
		labelTimeMaster.setBounds(dlgLeftMargin,dlgTopMargin+dlgTitleHeight+dlgTitleMargin,w,dlgTitleHeight);
		panelAdvancedSettings.add(labelTimeMaster);
		//TimeMasterラジオボタンパネル
		String[] timeMasterItemName = {rb.getString("Resource_Master"),
		                               rb.getString("Resource_Sub")
		                              };
		// The choices are Master then Sub, matching TIME_MASTER_MASTER_I and TIME_MASTER_SUB_I.
		panelSelectorTimeMaster =new PanelSelector(true,false,20,0,timeMasterItemName,"Dialog",fontSize,ImageManager.get(IMAGE_ON),ImageManager.get(IMAGE_OFF));
		panelSelectorTimeMaster.setLocation(dlgLeftMargin+w+wMargin,dlgTopMargin+dlgTitleHeight+dlgTitleMargin);
		panelAdvancedSettings.add(panelSelectorTimeMaster);

		//SeasonTypeラベル
		labelSeasonType =new Label(rb.getString("Resource_SeasonType"));
		labelSeasonType.setFont(fontPlain);
		labelSeasonType.setBounds(dlgLeftMargin,dlgTopMargin+dlgTitleHeight*2+dlgTitleMargin*2,w,dlgTitleHeight);
		panelAdvancedSettings.add(labelSeasonType);
		//SeasonTypeラジオボタンパネル
		String[] seasonTypeItemName = {rb.getString("Resource_SeasonType_Enable"),
		                               rb.getString("Resource_SeasonType_Disable")
		                              };
		panelSelectorSeasonType =new PanelSelector(true,false,20,0,seasonTypeItemName,"Dialog",fontSize,ImageManager.get(IMAGE_ON),ImageManager.get(IMAGE_OFF));
		panelSelectorSeasonType.setLocation(dlgLeftMargin+w+wMargin,dlgTopMargin+dlgTitleHeight*2+dlgTitleMargin*2);
		panelAdvancedSettings.add(panelSelectorSeasonType);

		//HoldTypeラベル
		labelHoldType =new Label(rb.getString("Resource_HoldType"));
		labelHoldType.setFont(fontPlain);
		labelHoldType.setBounds(dlgLeftMargin,dlgTopMargin+dlgTitleHeight*3+dlgTitleMargin*3,w,dlgTitleHeight);
		panelAdvancedSettings.add(labelHoldType);
		//HoldTypeラジオボタンパネル
		String[] holdTypeItemName = {rb.getString("Resource_HoldType_Normal"),
		                             rb.getString("Resource_HoldType_Force")
		                            };
		panelSelectorHoldType =new PanelSelector(true,false,20,0,holdTypeItemName,"Dialog",fontSize,ImageManager.get(IMAGE_ON),ImageManager.get(IMAGE_OFF));
		panelSelectorHoldType.setLocation(dlgLeftMargin+w+wMargin,dlgTopMargin+dlgTitleHeight*3+dlgTitleMargin*3);
		panelAdvancedSettings.add(panelSelectorHoldType);

		//OldTypeModeラベル
		labelOldTypeMode =new Label(rb.getString("Resource_OldTypeMode"));
		labelOldTypeMode.setFont(fontPlain);
		labelOldTypeMode.setBounds(dlgLeftMargin,dlgTopMargin+dlgTitleHeight*4+dlgTitleMargin*4,w,dlgTitleHeight);
		panelAdvancedSettings.add(labelOldTypeMode);
		//OldTypeModeラジオボタンパネル
		String[] oldTypeModeName = {rb.getString("Resource_OldTypeMode_On"),
		                             rb.getString("Resource_OldTypeMode_Off")
		                            };
		// Passes 1 where the other three selectors pass 0.
		panelSelectorOldTypeMode =new PanelSelector(true,false,20,1,oldTypeModeName,"Dialog",fontSize,ImageManager.get(IMAGE_ON),ImageManager.get(IMAGE_OFF));
		panelSelectorOldTypeMode.setLocation(dlgLeftMargin+w+wMargin,dlgTopMargin+dlgTitleHeight*4+dlgTitleMargin*4);
		panelAdvancedSettings.add(panelSelectorOldTypeMode);

		//サイズ指定
		setPanelSize(dlgW,dlgH);
	}

	/**
	 * Lays the dialog out again at once; each call with an unavailable schedule shifts the rows
	 * and shrinks the dialog again.
	 */
	public void setFunctionScheduleXML(FunctionRecord fr)
	{
		FunctionSchedule = fr;
		changeLayout();
	}

	//************************************************
	//レイアウト調整
	// 使用可否の判断、コンポーネントの表示/非表示のチェック
	//************************************************
	private void changeLayout()
	{
		// Example: the hold row moves from y 76 to 56 and the old-type row from 98 to 78, closing
		// the space of the hidden season row.
		int offset = 20;
		// When isAvailable rejects the schedule, the season row is hidden and the rows below it
		// move up; otherwise the season row is only made visible, and no positions are restored.
		if(!FunctionDialogUtil.isAvailable(FunctionSchedule)){
			Rectangle rectHoldType = labelHoldType.getBounds();
			labelHoldType.setLocation(rectHoldType.x,rectHoldType.y-offset);
			rectHoldType = panelSelectorHoldType.getBounds();
			panelSelectorHoldType.setLocation(rectHoldType.x,rectHoldType.y-offset);

			Rectangle rectOldTypeMode = labelOldTypeMode.getBounds();
			labelOldTypeMode.setLocation(rectOldTypeMode.x,rectOldTypeMode.y-offset);
			rectOldTypeMode = panelSelectorOldTypeMode.getBounds();
			panelSelectorOldTypeMode.setLocation(rectOldTypeMode.x,rectOldTypeMode.y-offset);

			panelAdvancedSettings.setSize(panelAdvancedSettings.getSize().width,
			panelAdvancedSettings.getSize().height - offset);

			labelSeasonType.setVisible(false);
			panelSelectorSeasonType.setVisible(false);

			// Shrinks the dialog by the same 20 px from its current size, e.g. from 205 to 185.
			setPanelSize(this.getSize().width,this.getSize().height-offset);
		}else{
			labelSeasonType.setVisible(true);
			panelSelectorSeasonType.setVisible(true);
		}
	}
	/**
	 * Hides the hold row and moves the old-type row up 20 px, shrinking the panel and dialog to
	 * match; if changeLayout has also hidden the season row, the old-type row ends 40 px higher,
	 * at y 58.
	 */
	public void changeLayout2(){
			int offset = 20;
			Rectangle rectOldTypeMode = labelOldTypeMode.getBounds();
			labelOldTypeMode.setLocation(rectOldTypeMode.x,rectOldTypeMode.y-offset);
			rectOldTypeMode = panelSelectorOldTypeMode.getBounds();
			panelSelectorOldTypeMode.setLocation(rectOldTypeMode.x,rectOldTypeMode.y-offset);

			panelAdvancedSettings.setSize(panelAdvancedSettings.getSize().width,
			panelAdvancedSettings.getSize().height - offset);

			labelHoldType.setVisible(false);
			panelSelectorHoldType.setVisible(false);

			setPanelSize(this.getSize().width,this.getSize().height-offset);
	}
	//************************************************
	//getter
	//************************************************
	public String getTimeMaster()   { String s = "MASTER"; if( panelSelectorTimeMaster.getSelectNo()  == 1    )  {s = "SUB";    }   return s; }
	/**
	 * Index 1 gives DISABLE; any other index gives ENABLE.
	 */
	public String getSeasonType()   { String s = "ENABLE"; if( panelSelectorSeasonType.getSelectNo()  == 1    )  {s = "DISABLE";}   return s; }
	/**
	 * Index 1 gives FORCE; any other index gives NORMAL.
	 */
	public String getHoldType()     { String s = "NORMAL"; if( panelSelectorHoldType.getSelectNo()    == 1    )  {s = "FORCE";  }   return s; }
	/**
	 * The default is the other way round here: only index 0 gives ON, and any other index reads as
	 * OFF.
	 */
	public String getOldTypeMode()  { String s = "OFF"   ; if( panelSelectorOldTypeMode.getSelectNo() == OLD_TYPE_MODE_ON_I )  {s = "ON";   }   return s; }

	//************************************************
	//setter
	//************************************************
	public void setTimeMaster  ( String modelName, String subModel )
	{
		// EC or BM models always show as master, whatever subModel says. Otherwise subModel
		// decides, and any value other than MASTER or SUB also falls back to master. Each branch
		// also stores the choice as the pre-edit value.
		if( SystemData.isEC(modelName) || SystemData.isBM(modelName) ){
			panelSelectorTimeMaster.setSelectNo(TIME_MASTER_MASTER_I);
			preTimeMaster_I = TIME_MASTER_MASTER_I;
		}else if("MASTER".equals(subModel)){
			panelSelectorTimeMaster.setSelectNo(TIME_MASTER_MASTER_I);
			preTimeMaster_I = TIME_MASTER_MASTER_I;
		}else if("SUB".equals(subModel)){
			panelSelectorTimeMaster.setSelectNo(TIME_MASTER_SUB_I);
			preTimeMaster_I = TIME_MASTER_SUB_I;
		}else{//仕様外
			panelSelectorTimeMaster.setSelectNo(TIME_MASTER_MASTER_I);
			preTimeMaster_I = TIME_MASTER_MASTER_I;
		}
	}
	public void setSeasonType  ( String seasonType )
	{
		// A null or unrecognised value selects ENABLE, and the choice is also stored as the
		// pre-edit value.
		if     ("ENABLE".equals(seasonType) ){panelSelectorSeasonType.setSelectNo(SEASON_TYPE_ENABLE_I); preSeasonType_I=SEASON_TYPE_ENABLE_I;}
		else if("DISABLE".equals(seasonType) ){panelSelectorSeasonType.setSelectNo(SEASON_TYPE_DISABLE_I); preSeasonType_I=SEASON_TYPE_DISABLE_I;}
		else                                  {panelSelectorSeasonType.setSelectNo(SEASON_TYPE_ENABLE_I); preSeasonType_I=SEASON_TYPE_ENABLE_I;}//仕様外
	}
	public void setHoldType    ( String holdType )
	{
		// A null or unrecognised value selects NORMAL and stores it as the pre-edit value.
		if      ("NORMAL".equals(holdType))   {panelSelectorHoldType.setSelectNo(HOLD_TYPE_NORMAL_I); preHoldType_I=HOLD_TYPE_NORMAL_I;}
		else if ("FORCE".equals(holdType))    {panelSelectorHoldType.setSelectNo(HOLD_TYPE_FORCE_I); preHoldType_I=HOLD_TYPE_FORCE_I;}
		else                                   {panelSelectorHoldType.setSelectNo(HOLD_TYPE_NORMAL_I);  preHoldType_I=HOLD_TYPE_NORMAL_I;}//仕様外
	}
	public void setOldTypeMode ( String oldTypeMode )
	{
		// A null or unrecognised value selects OFF, the same value preOldTypeMode_I starts with.
		if      ("OFF".equals(oldTypeMode))   {panelSelectorOldTypeMode.setSelectNo(OLD_TYPE_MODE_OFF_I); preOldTypeMode_I=OLD_TYPE_MODE_OFF_I;}
		else if ("ON".equals(oldTypeMode))    {panelSelectorOldTypeMode.setSelectNo(OLD_TYPE_MODE_ON_I); preOldTypeMode_I=OLD_TYPE_MODE_ON_I;}
		else                                   {panelSelectorOldTypeMode.setSelectNo(OLD_TYPE_MODE_OFF_I); preOldTypeMode_I=OLD_TYPE_MODE_OFF_I;}//仕様外
	}

	//************************************************
	//操作の可否を設定する
	//************************************************
	public void setOpeEnabled(boolean isEnable)
	{
		// Sets the enabled state of the framed panel that holds all four rows.
		panelAdvancedSettings.setEnabled(isEnable);
	}

	//************************************************
	//編集開始前のデータ保持用処理
	//************************************************
	public void savePreEditValue()
	{
		// Snapshot used by calcelToEdit; the setters also refresh these values.
		preTimeMaster_I  = panelSelectorTimeMaster.getSelectNo();
		preSeasonType_I  = panelSelectorSeasonType.getSelectNo();
		preHoldType_I    = panelSelectorHoldType.getSelectNo();
		preOldTypeMode_I = panelSelectorOldTypeMode.getSelectNo();
	}
	public void calcelToEdit()
	{
		// Puts every selector back to the latest snapshot or set value, discarding the edits made
		// since.
		panelSelectorTimeMaster.setSelectNo(preTimeMaster_I);
		panelSelectorSeasonType.setSelectNo(preSeasonType_I);
		panelSelectorHoldType.setSelectNo(preHoldType_I);
		panelSelectorOldTypeMode.setSelectNo(preOldTypeMode_I);
	}
}
