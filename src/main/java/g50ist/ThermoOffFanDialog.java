/*
 * Lays out a dialog panel where the user picks one fan mode for cooling and one for heating, to be
 * applied to all indoor units together. Positions are absolute: each label and option is placed
 * from text sizes measured at run time, and each option starts right after the previous one. The
 * cooling row's two options share one SelectPanelGroup and the heating row's four options share
 * another. showDialog clears both groups before showing the panel. getCoolMode and getHeatMode
 * then look up which panel each group reports as selected and return its mode string, or null if
 * nothing is selected.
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
 * サーモOFF時のファン設定を全室内ユニットへ一括指定するダイアログ
 */
public class ThermoOffFanDialog extends SelectDialogPanel
{
  /** 冷房モード設定 **/
  private SelectPanelGroup selectPanelGroupCool; 

  /** 指定値 **/
  private NewSelectPanel selectPanelCoolSetvalue;

  /** OFF **/
  private NewSelectPanel selectPanelCoolOff;

  /** 暖房モード設定 **/
  private SelectPanelGroup selectPanelGroupHeat; 

  /** 指定値 **/
  private NewSelectPanel selectPanelHeatSetvalue;

  /** 弱 **/
  private NewSelectPanel selectPanelHeatLow;

  /** 微弱 **/
  private NewSelectPanel selectPanelHeatExlow;

  /** OFF **/
  private NewSelectPanel selectPanelHeatOff;

  // constructor /////////////////////////////////////////////////////////////

  /**
   * constructor
   *
   * @param sdpi 呼び出し元
   * @param font GUIに使用するフォント
   * @param bundle リソースデータ
   */
  public ThermoOffFanDialog(SelectDialogPanelInterface sdpi, Font font, ResourceBundle bundle)
  {
    // The dialog title reuses the same resource key as the title bar built below; the Cancel and
    // OK captions come from the bundle as well.
    super(sdpi, bundle.getString("Resource_ThermoOffFan_Settings"), bundle.getString("Resource_Cancel"), bundle.getString("Resource_OK"), font);

    // Every row below fits inside this fixed 550×200 area: the label row is at y 30, the title bar
    // at 65, the cooling row at 95 and the heating row at 125.
    setPanelSize(550, 200);

    // フォント。
    String fontname = bundle.getString("Resource_FontName");
    int size_medium = bundle.getInt("Resource_FontSize_Medium");
    // The medium plain font is used for the title bar and is passed to every option as its first
    // font.
    Font font_medium = new Font(fontname, Font.PLAIN, size_medium);
	// Option widths are measured with this bold font, so each option's bounds fit the bold
	// rendering of its text.
	Font boldfont = new Font(fontname, Font.BOLD, size_medium);

	// イメージ
	Image image = ImageManager.get("bullet3.gif");
	// Each NewSelectPanel receives the gray image before the normal one, in that argument order.
	Image image_disable = ImageManager.get("bullet3_g.gif");

	// GUI作成

    int x_client = 10;
    // Every component's position is an offset from this origin (10, 30).
    int y_client = 30;

    //---------------------------------------------------------------------
	// All Indoorユニット ラベル

	// 座標
	int x_alllabel = x_client;
	int y_alllabel = y_client;

	// ラベルの幅を取得
	String alllabel = bundle.getString("Resource_AllIndoorUnits");
    // The label is sized exactly to its text as measured with the dialog font's metrics.
    Dimension p = G50Util.getTextSize(getFontMetrics(font), alllabel);

	// ラベル作成
	Component alllabelView = new FineLabel(alllabel);
	alllabelView.setFont(font);
	alllabelView.setBounds(x_alllabel, y_alllabel, p.width, p.height);

    add(alllabelView);

	//---------------------------------------------------------------------
	// タイトルバー

	// 座標
	int x_titlelabel = x_client;
	int y_titlelabel = y_client + 35;

	// ラベルの幅を取得
	String titlelabel = bundle.getString("Resource_ThermoOffFan_Settings");
    p = G50Util.getTextSize(getFontMetrics(font_medium), titlelabel);

	// ラベル作成
	Component titlelabelView = new FineLabel(titlelabel);
	titlelabelView.setBackground(G50Color.TitleBack);
	titlelabelView.setFont(font_medium);
	// The title bar is 10 px wider than its text and has a fixed height of 20.
	titlelabelView.setBounds(x_titlelabel, y_titlelabel, p.width + 10, 20);

    add(titlelabelView);

	//---------------------------------------------------------------------
	// 冷房モード設定

	// 座標
	int x_coolmodelabel = x_client + 5;
	int y_coolmodelabel = y_client + 65;

	// ラベル文字列を取得
	String coolmodelabel = bundle.getString("Resource_CoolTime+");

	// ラベル文字列を取得
	String heatmodelabel = bundle.getString("Resource_HeatTime+");

    // ラベルの幅が広い方のサイズを取得
    Dimension p1 = G50Util.getTextSize(getFontMetrics(font), coolmodelabel);
    Dimension p2 = G50Util.getTextSize(getFontMetrics(font), heatmodelabel);

    // Both mode labels get the width of the wider one, so the options in both rows start at the
    // same x. For example, with widths 80 and 95, both labels are 95 wide and both rows' options
    // start at 15+95+10 = 120.
    int labelW = (p1.width > p2.width)?(p1.width):(p2.width);
    int labelH = (p1.height > p2.height)?(p1.height):(p2.height);

	// ラベル作成
	Component coolmodelabelView = new FineLabel(coolmodelabel);
	coolmodelabelView.setFont(font);
	coolmodelabelView.setBounds(x_coolmodelabel, y_coolmodelabel, labelW, labelH);

    add(coolmodelabelView);

	//---------------------------------------------------------------------
    // 指定値

    int x_coolrb2 = x_coolmodelabel + labelW + 10;

    // Only the two cooling options join this group, so the cooling choice is independent of the
    // heating choice.
    selectPanelGroupCool = new SelectPanelGroup();

    String label = bundle.getString("Resource_SetValue");
	Dimension dim = G50Util.getTextSize(getFontMetrics(boldfont), label);

    selectPanelCoolSetvalue = new NewSelectPanel(label, selectPanelGroupCool, image_disable, image, font_medium, boldfont);
    // The option is 10 px wider than its bold text, and its height equals the text height.
    selectPanelCoolSetvalue.setBounds(x_coolrb2, y_coolmodelabel, dim.width + 10, dim.height);

    add(selectPanelCoolSetvalue);

    //---------------------------------------------------------------------
    // OFF

    label = bundle.getString("Resource_OFF");
	dim = G50Util.getTextSize(getFontMetrics(boldfont), label);

    selectPanelCoolOff = new NewSelectPanel(label, selectPanelGroupCool, image_disable, image, font_medium, boldfont);
    
    // This reads back the width set just above, so setBounds must run before this line. Example:
    // if the first option is at 120 and 60 wide, OFF starts at 120+60+15 = 195.
    int x = x_coolrb2 + selectPanelCoolSetvalue.getSize().width + 15;
    selectPanelCoolOff.setBounds(x, y_coolmodelabel, dim.width + 10, dim.height);
 
    add(selectPanelCoolOff);

    //---------------------------------------------------------------------
	// 暖房モード設定

	// 座標
	int x_heatmodelabel = x_client + 5;
	// The heating row is 30 px below the cooling row and uses the same column start.
	int y_heatmodelabel = y_client + 95;

	// ラベル作成
	Component heatmodelabelView = new FineLabel(heatmodelabel);
	heatmodelabelView.setFont(font);
	heatmodelabelView.setBounds(x_heatmodelabel, y_heatmodelabel, labelW, labelH);

    add(heatmodelabelView);

	//---------------------------------------------------------------------
    // 指定値

    int x_heatrb1 = x_heatmodelabel + labelW + 10;

    // A separate group holds the four heating options.
    selectPanelGroupHeat = new SelectPanelGroup();

    String label_set = bundle.getString("Resource_SetValue");

    dim = G50Util.getTextSize(getFontMetrics(boldfont), label_set);

    selectPanelHeatSetvalue = new NewSelectPanel(label_set, selectPanelGroupHeat, image_disable, image, font_medium, boldfont);
    selectPanelHeatSetvalue.setBounds(x_heatrb1, y_heatmodelabel, dim.width + 10, dim.height);

    add(selectPanelHeatSetvalue);

    //---------------------------------------------------------------------
    // 弱
   
    String label_low = bundle.getString("Resource_Low");
	dim = G50Util.getTextSize(getFontMetrics(boldfont), label_low);

    selectPanelHeatLow = new NewSelectPanel(label_low, selectPanelGroupHeat, image_disable, image, font_medium, boldfont);
    
    // x is reset to the heating row's first option. Each later option then adds the previous
    // option's width plus a 15 px gap.
    x = x_heatrb1 + selectPanelHeatSetvalue.getSize().width + 15;
    selectPanelHeatLow.setBounds(x, y_heatmodelabel, dim.width + 10, dim.height);

    add(selectPanelHeatLow);

    //---------------------------------------------------------------------
    // 微弱
   
    String label_exlow = bundle.getString("Resource_ExLow");
	dim = G50Util.getTextSize(getFontMetrics(boldfont), label_exlow);

    selectPanelHeatExlow = new NewSelectPanel(label_exlow, selectPanelGroupHeat, image_disable, image, font_medium, boldfont);

    // This accumulates from x, so it relies on the LOW option's bounds already being set.
    x += selectPanelHeatLow.getSize().width + 15;
    selectPanelHeatExlow.setBounds(x, y_heatmodelabel, dim.width + 10, dim.height);

    add(selectPanelHeatExlow);

    //---------------------------------------------------------------------
    // OFF

    label = bundle.getString("Resource_OFF");
	dim = G50Util.getTextSize(getFontMetrics(boldfont), label);

    selectPanelHeatOff = new NewSelectPanel(label, selectPanelGroupHeat, image_disable, image, font_medium, boldfont);

    x += selectPanelHeatExlow.getSize().width + 15;
    selectPanelHeatOff.setBounds(x, y_heatmodelabel, dim.width + 10, dim.height);

    add(selectPanelHeatOff);
  }

  // public method ///////////////////////////////////////////////////////////

  /**
   * ダイアログ表示
   */
  public void showDialog()
  {
    // Clearing both groups means an earlier choice is not carried over. Until the user selects
    // something, the getters return null.
    selectPanelGroupCool.unselectedAll();

    selectPanelGroupHeat.unselectedAll();

    setVisible(true);
  }

  /**
   * 冷房のモードを取得
   *
   * @return 冷房のモード 
   */
  public String getCoolMode()
  {
    String mode;

    // The mode is chosen by comparing object identity with each field, not by comparing label
    // text.
    NewSelectPanel selectedSelectPanel = selectPanelGroupCool.getSelectedSelectPanel();

    if(selectPanelCoolSetvalue == selectedSelectPanel)
	{
      mode = "SETVALUE";
    }
    else if(selectPanelCoolOff == selectedSelectPanel)
	{
      mode = "OFF";
    }
	else
	{
      // A null result means no cooling option is selected. Callers must handle this.
      mode = null;
    }
      
    return mode;
  }

  /**
   * 暖房のモードを取得
   *
   * @return 暖房のモード 
   */
  public String getHeatMode()
  {
    String mode;

    NewSelectPanel selectedSelectPanel = selectPanelGroupHeat.getSelectedSelectPanel();

    if(selectPanelHeatSetvalue == selectedSelectPanel)
	{
      mode = "SETVALUE";
    }
    else if(selectPanelHeatLow == selectedSelectPanel)
	{
      mode = "LOW";
    }
    else if(selectPanelHeatExlow == selectedSelectPanel)
	{
      mode = "EXLOW";
    }
    else if(selectPanelHeatOff == selectedSelectPanel)
	{
      mode = "OFF";
    }
    else
	{
      // Null means no heating option is selected since showDialog cleared the group.
      mode = null;
	}
      
    return mode;
  }
}

// End of FILE
