/*
 * Draws one 700 x 50 row that shows and edits the enable/disable mode and the control level of a
 * single numbered unit. A number box sits at the left, the two mode options start at x = 65 and
 * the four level options at x = 340. Each option is a NewSelectPanel bound to its group and sized
 * from its text in the bold small font. setMode and setLevel turn strings into a selected option,
 * and getMode and getLevel turn the selection back into the same strings. Both directions fall
 * back to OFF for any unknown value or empty selection. paint adds a bottom rule and a divider
 * between the two groups.
 */
package g50ist;

import g50.parts.FineLabel;
import g50.parts.G50Color;
import g50.parts.G50Util;
import g50.parts.NewSelectPanel;
import g50.parts.SelectPanelGroup;

import g50ist.image.ImageManager;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;

public class PowerSaveRecordPanel extends Panel
{

  /**
   * Used both for the size set in the constructor and for the rule positions in paint, so changing
   * them moves the painted lines as well.
   */
  private static final int PANEL_WIDTH = 700;
  private static final int PANEL_HEIGHT = 50;

  // fields ----------
  private SelectPanelGroup selectPanelGroupMode;
  private NewSelectPanel selectPanelModeOn;
  private NewSelectPanel selectPanelModeOff;

  private SelectPanelGroup selectPanelGroupLevel;
  private NewSelectPanel selectPanelLevelOff;
  private NewSelectPanel selectPanelLevelLow;
  private NewSelectPanel selectPanelLevelMid;
  private NewSelectPanel selectPanelLevelHigh;


  // public method ---------
  // create
  public PowerSaveRecordPanel(int unit, ResourceBundle Res)
  {

    // init variable
    int x = 0;
    int y = 0;

    // font
    final String fontFamily = Res.getString("Resource_FontName");
    // Uses the small size from the bundle, unlike the medium size in the dialog, so the row is
    // more compact.
    final int fontSize = Res.getInt("Resource_FontSize_Small");

    Font smallFont = new Font(fontFamily, Font.PLAIN, fontSize);
    Font smallBoldFont = new Font(fontFamily, Font.BOLD, fontSize);

    // The unit number uses a fixed Dialog 14 pt font, independent of the bundle's font family.
    Font numberFont = new Font("Dialog", Font.PLAIN, 14);

    // image fromImage
    Image IMAGEon_press   = ImageManager.get("bullet3.gif");
    Image IMAGEon_nopress = ImageManager.get("bullet3_g.gif");






   // パネルのサイズ設定
   setLayout(null);
   setBackground(G50Color.Back);
   setSize(PANEL_WIDTH, PANEL_HEIGHT);
   // Children that set no font of their own inherit this bundle font through AWT.
   setFont(smallFont);


		// BusNo
	  FineLabel label = new FineLabel(Integer.toString(unit));
	  label.setFont(numberFont);
	  label.setAlignment(Label.CENTER);

	  label.setBackground(G50Color.NumberBack);
	  // The number box is 30 x 40, lowered 4 px so it fits between the top edge and the bottom
	  // rule at y = 48.
	  label.setBounds(x, y + 4, 30, 40);
	  add(label);



	  // Enable-Disable (init y)
	  x = 65;
	  // Mode options share y = 15 with the level options, keeping both groups on one line.
	  y = 15;


    // SelectPanel
    selectPanelGroupMode = new SelectPanelGroup();
    final String ENABLE = Res.getString("Resource_Enable");
    Dimension d = G50Util.getTextSize(this.getFontMetrics(smallBoldFont), ENABLE);
    selectPanelModeOn = new NewSelectPanel(ENABLE,
	                                         selectPanelGroupMode,
	                                         IMAGEon_nopress,
	                                         IMAGEon_press,
	                                         smallFont,
	                                         smallBoldFont);
	  // Width is the bold text width plus 10 px, and the next option starts 15 px beyond it.
	  selectPanelModeOn.setBounds(x, y, d.width + 10, d.height);
	  add(selectPanelModeOn);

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



    // Control-Levels (init y)
    x = 340;
    y = 15;

    // SelectPanel
    selectPanelGroupLevel = new SelectPanelGroup();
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



  // setMode
  public void setMode(String mode)
  {
    // Only the exact string ON selects enable; OFF, null and any other string select disable.
    if("ON".equals(mode)){
      selectPanelModeOn.setState(true);
    }else if("OFF".equals(mode)){
      selectPanelModeOff.setState(true);
    }else{
      selectPanelModeOff.setState(true);
    }//end if
  }//end of setMode



  // setLevel
  public void setLevel(String level)
  {
    // Exact, case-sensitive match; null or an unrecognised level selects OFF.
    if("OFF".equals(level)){
      selectPanelLevelOff.setState(true);
    }else if("LOW".equals(level)){
      selectPanelLevelLow.setState(true);
    }else if("MID".equals(level)){
      selectPanelLevelMid.setState(true);
    }else if("HIGH".equals(level)){
      selectPanelLevelHigh.setState(true);
    }else{
      selectPanelLevelOff.setState(true);
    }//end if
  }//end of setLevel



  // getMode
  public String getMode()
  {
    // Returns OFF when nothing is selected, the same value setMode falls back to, so an untouched
    // panel reads as OFF.
    NewSelectPanel selectPanel = selectPanelGroupMode.getSelectedSelectPanel();

    if(selectPanelModeOn == selectPanel){
      return "ON";
    }else if(selectPanelModeOff == selectPanel){
      return "OFF";
    }//end if

    return "OFF";
  }//end of getMode



  // getLevel
  public String getLevel()
  {
    // Falls back to OFF when no level is selected, matching setLevel's default.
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

    return "OFF";
  }//end of getLevel



  public void paint(Graphics g)
  {
    final int start_x = 0;
    final int start_y = 0;

    g.setColor(G50Color.DarkLine);
    // Bottom rule, 2 px high at y = 48, across the full 700 px width.
    g.fill3DRect(start_x, start_y + PANEL_HEIGHT - 2, PANEL_WIDTH, 2, true);

    // Vertical divider at x = 300, between the mode options starting at x = 65 and the level
    // options starting at x = 340.
    g.fill3DRect(300, 0, 2, PANEL_HEIGHT, true);
  }//end of paint


}//end of class PowerSaveRecordPanel
