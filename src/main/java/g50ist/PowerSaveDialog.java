/*
 * Lays out a 550 x 200 selection dialog with two option groups: an enable/disable pair and four
 * control levels, each option a NewSelectPanel bound to its group. Labels and options are placed
 * by absolute coordinates, and each option is sized from its text measured in the bold small font.
 * showDialog clears both groups before showing, so every showing starts with nothing chosen.
 * getMode and getLevel then map each group's selected panel to a fixed string, or to null when
 * nothing is chosen. The title, button texts, fonts and all label texts come from the passed
 * bundle.
 */
package g50ist;

import g50.parts.FineLabel;
import g50.parts.G50Color;
import g50.parts.G50Util;
import g50.parts.NewSelectPanel;
import g50.parts.SelectDialogPanel;
import g50.parts.SelectDialogPanelInterface;
import g50.parts.SelectPanelGroup;

import g50ist.image.ImageManager;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;

/**
*	[説明]
*	PowerSaveDialogは、省エネ設定（有効/無効と制御レベル）を
*	ユーザが選択するためのダイアログクラスです。
*	<p>
*/

public class PowerSaveDialog
	extends SelectDialogPanel
{

  // fields ----------
  private SelectPanelGroup selectPanelGroupMode;
  private NewSelectPanel selectPanelModeOn;
  private NewSelectPanel selectPanelModeOff;

  /**
   * Group for the four level options; getLevel compares its selected panel against the four fields
   * below by identity.
   */
  private SelectPanelGroup selectPanelGroupLevel;
  private NewSelectPanel selectPanelLevelOff;
  private NewSelectPanel selectPanelLevelLow;
  private NewSelectPanel selectPanelLevelMid;
  private NewSelectPanel selectPanelLevelHigh;



	// public method ---------
	// create
	public PowerSaveDialog(SelectDialogPanelInterface SDI, Font boldFont, ResourceBundle Res)
	{
	  // Passes the localized title, then the Cancel and OK texts in that order, and the bold font
	  // to the dialog base.
	  super(SDI,
	        Res.getString("Resource_PowerSave_Settings"),
	        Res.getString("Resource_Cancel"),
	        Res.getString("Resource_OK"),
	        boldFont);

		// サイズの調整
		setPanelSize(550, 200);

		// image fromImage
		Image IMAGEon_press = ImageManager.get("bullet3.gif");
		Image IMAGEon_nopress = ImageManager.get("bullet3_g.gif");

		// Font family and size both come from the bundle; the plain and bold small fonts differ
		// only in style.
		final String fontFamily = Res.getString("Resource_FontName");
		final int fontSize = Res.getInt("Resource_FontSize_Medium");

    Font smallFont = new Font(fontFamily, Font.PLAIN, fontSize);
    Font smallBoldFont  = new Font(fontFamily, Font.BOLD, fontSize);

		// init variable
		int border = 10;
		int x = border;
		// Vertical placement builds on this base: the unit heading sits at y = 30, the title bar
		// at 65, enable/disable at 95 and control levels at 125.
		int y = border + 20;

    // ALL OUTDOOR-UNITS
    final String ALL_OUTDOOR = Res.getString("Resource_AllOutdoorUnits");

    Dimension d = G50Util.getTextSize(this.getFontMetrics(boldFont), ALL_OUTDOOR);

    FineLabel label_0 = new FineLabel(ALL_OUTDOOR);
    label_0.setFont(boldFont);
    label_0.setBounds(x, y, d.width, d.height);
    add(label_0);


    // title
    x = border;
    y = border + 20 + 15 + 20;
    final String POWER_SAVE_SETTINGS = Res.getString("Resource_PowerSave_Settings");
    d = G50Util.getTextSize(this.getFontMetrics(smallFont), POWER_SAVE_SETTINGS);
    FineLabel label_power_save_settings =
                               new FineLabel(POWER_SAVE_SETTINGS);
    label_power_save_settings.setBackground(G50Color.TitleBack);
    label_power_save_settings.setFont(smallFont);
    // The title bar is its text width plus a 10 px pad, and is fixed at 20 px high.
    label_power_save_settings.setBounds(x, y, d.width + border, 20);
    add(label_power_save_settings);



    // Enable-Disable
    x = border + 5;
    y = border + 20 + 15 + 20 + 20 + 10;

    FineLabel label_enable_disable;
    final String ENABLE_DISABLE = Res.getString("Resource_Enable_Disable+");
    final String CONTROL_LEVELS = Res.getString("Resource_ControlLevels+");

    // cal. size
    Dimension d_enable_disable = G50Util.getTextSize(this.getFontMetrics(boldFont), ENABLE_DISABLE);
    Dimension d_control_levels = G50Util.getTextSize(this.getFontMetrics(boldFont), CONTROL_LEVELS);
    // Both row labels get the wider of the two widths, so the option columns after them both start
    // at x = 15 + w + 10.
    int w = Math.max(d_enable_disable.width,  d_control_levels.width);
    int h = Math.max(d_enable_disable.height, d_control_levels.height);

    //
    label_enable_disable = new FineLabel(ENABLE_DISABLE);
    label_enable_disable.setFont(boldFont);
    label_enable_disable.setBounds(x, y, w, h);
    add(label_enable_disable);
    x = x + w + 10;



    // SelectPanel
    selectPanelGroupMode = new SelectPanelGroup();
    final String ENABLE = Res.getString("Resource_Enable");
    d = G50Util.getTextSize(this.getFontMetrics(smallBoldFont), ENABLE);
    selectPanelModeOn = new NewSelectPanel(ENABLE,
	                                         selectPanelGroupMode,
	                                         IMAGEon_nopress,
	                                         IMAGEon_press,
	                                         smallFont,
	                                         smallBoldFont);
	  // Each option is its bold text width plus 10 px wide, and the next one starts 15 px past its
	  // right edge.
	  selectPanelModeOn.setBounds(x, y, d.width + 10, d.height);
	  add(selectPanelModeOn);

	  // Reads back the width just set: a 40 px text gives a 50 px panel, which moves x on by 65.
	  x = x + selectPanelModeOn.getSize().width + 15;

	  final String DISABLE = Res.getString("Resource_Disable");
    d = G50Util.getTextSize(this.getFontMetrics(smallBoldFont), DISABLE);
	  selectPanelModeOff = new NewSelectPanel(DISABLE,
	                                          selectPanelGroupMode,
	                                          IMAGEon_nopress,
	                                          IMAGEon_press,
	                                          smallFont,
	                                          smallBoldFont);
	  selectPanelModeOff.setBounds(x, y, d.width + 10, d.height);
	  add(selectPanelModeOff);



    // Control-Levels
    x = border + 5;
    y = border + 20 + 15 + 20 + 20 + 10 + 20 + 10;

    FineLabel label_control_levels = new FineLabel(CONTROL_LEVELS);
    label_control_levels.setFont(boldFont);
    label_control_levels.setBounds(x, y, w, h);
    add(label_control_levels);
    x = x + w + 10;


    // SelectPanel
    selectPanelGroupLevel = new SelectPanelGroup();
    // Level options use the same sizing and 15 px spacing as the enable/disable pair, in a second
    // group of their own.
    final String LEVEL_OFF = Res.getString("Resource_LevelOff");
    d = G50Util.getTextSize(this.getFontMetrics(smallBoldFont), LEVEL_OFF);
    selectPanelLevelOff = new NewSelectPanel(LEVEL_OFF,
	                                         selectPanelGroupLevel,
	                                         IMAGEon_nopress,
	                                         IMAGEon_press,
	                                         smallFont,
	                                         smallBoldFont);
	  selectPanelLevelOff.setBounds(x, y, d.width + 10, d.height);
	  add(selectPanelLevelOff);

	  x = x + selectPanelLevelOff.getSize().width + 15;

	  final String LEVEL_LOW = Res.getString("Resource_LevelLow");
    d = G50Util.getTextSize(this.getFontMetrics(smallBoldFont), LEVEL_LOW);
	  selectPanelLevelLow = new NewSelectPanel(LEVEL_LOW,
	                                          selectPanelGroupLevel,
	                                          IMAGEon_nopress,
	                                          IMAGEon_press,
	                                          smallFont,
	                                          smallBoldFont);
	  selectPanelLevelLow.setBounds(x, y, d.width + 10, d.height);
	  add(selectPanelLevelLow);

	  x = x + selectPanelLevelLow.getSize().width + 15;

	  final String LEVEL_MIDD = Res.getString("Resource_LevelMiddle");
    d = G50Util.getTextSize(this.getFontMetrics(smallBoldFont), LEVEL_MIDD);
	  selectPanelLevelMid = new NewSelectPanel(LEVEL_MIDD,
	                                          selectPanelGroupLevel,
	                                          IMAGEon_nopress,
	                                          IMAGEon_press,
	                                          smallFont,
	                                          smallBoldFont);
	  selectPanelLevelMid.setBounds(x, y, d.width + 10, d.height);
	  add(selectPanelLevelMid);

	  x = x + selectPanelLevelMid.getSize().width + 15;

	  final String LEVEL_HIGH = Res.getString("Resource_LevelHigh");
    d = G50Util.getTextSize(this.getFontMetrics(smallBoldFont), LEVEL_HIGH);
	  selectPanelLevelHigh = new NewSelectPanel(LEVEL_HIGH,
	                                          selectPanelGroupLevel,
	                                          IMAGEon_nopress,
	                                          IMAGEon_press,
	                                          smallFont,
	                                          smallBoldFont);
	  selectPanelLevelHigh.setBounds(x, y, d.width + 10, d.height);
	  add(selectPanelLevelHigh);

	}//end of constructer



  // showDialog
  public void showDialog()
  {
		// 部品をまとめたパネルの初期化
		selectPanelGroupMode.unselectedAll();
		// Both groups are cleared before showing, so earlier choices never carry over; callers
		// must read getMode and getLevel before the next showDialog.
		selectPanelGroupLevel.unselectedAll();
		setVisible(true);
  }//end of showDialog



  // getMode
  public String getMode()
  {
    // Identity comparison against the two option fields; returns null when the group reports no
    // selection, which is the state right after showDialog.
    NewSelectPanel selectPanel = selectPanelGroupMode.getSelectedSelectPanel();

    if(selectPanelModeOn == selectPanel){
      return "ON";
    }else if(selectPanelModeOff == selectPanel){
      return "OFF";
    }//end if

    return null;
  }//end of getMode



  // getLevel
  public String getLevel()
  {
    // Maps the four level panels to OFF, LOW, MID or HIGH, and returns null when no level has been
    // picked since the dialog was shown.
    NewSelectPanel selectPanel = selectPanelGroupLevel.getSelectedSelectPanel();

    if(selectPanelLevelOff == selectPanel){
      return "OFF";
    }else if(selectPanelLevelLow == selectPanel){
      return "LOW";
    }else if(selectPanelLevelMid == selectPanel){
      return "MID";
    }else if(selectPanelLevelHigh == selectPanel){
      return "HIGH";
    }//end if

    return null;
  }//end of getLevel


}//end of class PowerSaveDialog
