/*
 * Builds one numbered row of a list, where each row holds a unit's fan setting. A cooling group of
 * two options sits left of a divider drawn at x 300, and a heating group of four options sits
 * right of it, all in a fixed 700×50 panel with no layout manager. The mode strings (SETVALUE,
 * OFF, LOW, EXLOW) are the same ones the dialog's getters return. setCoolMode and setHeatMode
 * select the option that matches a string, and the getters map the selected option back to its
 * string. Both directions fall back to SETVALUE for cooling and EXLOW for heating, so the getters
 * never return null.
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

/**
 * サーモOFF時ファン設定のレコードパネル
 */
public class ThermoOffFanRecordPanel extends Panel
{
  // const ///////////////////////////////////////////////////////////////////

  /** パネル幅 **/
  private static final int PANEL_WIDTH  = 700;

  /** パネル高 **/
  private static final int PANEL_HEIGHT = 50;

  // member //////////////////////////////////////////////////////////////////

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
   * @param n 連番
   * @param bundle リソースデータ
   */
  public ThermoOffFanRecordPanel(int n, ResourceBundle bundle)
  {
    // フォント。
    String fontname      = bundle.getString("Resource_FontName");
    // The row uses the small font size, where the dialog uses the medium size.
    int size_small       = bundle.getInt("Resource_FontSize_Small");

    Font font_small        = new Font(fontname, Font.PLAIN, size_small);

	// Option widths are measured with this bold variant of the small font.
	Font boldfont = new Font(fontname, Font.BOLD, size_small);

	// 連番のフォント
	Font number_font = new Font("Dialog", Font.PLAIN, 14);

	// イメージ
	Image image = ImageManager.get("bullet3.gif");
	// The gray image comes before the normal one in every NewSelectPanel call.
	Image image_disable = ImageManager.get("bullet3_g.gif");

	// GUI作成

    setLayout(null);

    // setLayout(null) above is what makes the setBounds calls below take effect.
    setBackground(G50Color.Back);

    // The fixed 700×50 size matches the rectangles drawn in paint.
    setSize(PANEL_WIDTH, PANEL_HEIGHT);

    setFont(font_small);

    // 連番
    FineLabel text = new FineLabel(Integer.toString(n));
    // The row number uses its own fixed 14 pt font and is not taken from the bundle.
    text.setFont(number_font);
    text.setAlignment(Label.CENTER);
    text.setBackground(G50Color.NumberBack);
    // The number occupies a 30×40 box starting at y 4, centered.
    text.setBounds(0, 4, 30, 40);

    add(text);

	//---------------------------------------------------------------------
	// 冷房モード設定

	int y = 15;

	// 座標
	int x_coolmodelabel = 65;
	// Both groups sit on one line at y 15. The row has no mode labels, so options start directly
	// at 65.
	int y_coolmodelabel = y;

    //---------------------------------------------------------------------
    // 指定値

    int x_coolrb2 = x_coolmodelabel;

    // This group holds the two cooling options only.
    selectPanelGroupCool = new SelectPanelGroup();

    String label = bundle.getString("Resource_SetValue");
	Dimension dim = G50Util.getTextSize(getFontMetrics(boldfont), label);

    selectPanelCoolSetvalue = new NewSelectPanel(label, selectPanelGroupCool, image_disable, image, font_small, boldfont);
	// The option is 10 px wider than its bold text.
	selectPanelCoolSetvalue.setBounds(x_coolrb2, y_coolmodelabel, dim.width + 10, dim.height);

    add(selectPanelCoolSetvalue);

    //---------------------------------------------------------------------
    // OFF

    label = bundle.getString("Resource_OFF");
	dim = G50Util.getTextSize(getFontMetrics(boldfont), label);

    selectPanelCoolOff = new NewSelectPanel(label, selectPanelGroupCool, image_disable, image, font_small, boldfont);
    
    // This reads the width set just above. Example: an option at 65 that is 60 wide puts OFF at
    // 65+60+15 = 140.
    int x = x_coolrb2 + selectPanelCoolSetvalue.getSize().width + 15;
    selectPanelCoolOff.setBounds(x, y_coolmodelabel, dim.width + 10, dim.height);
 
    add(selectPanelCoolOff);

    //---------------------------------------------------------------------
	// 暖房モード設定

	// 座標
	int x_heatmodelabel = 340;
	// The heating options start at 340, to the right of the divider at x 300.
	int y_heatmodelabel = y;

    //---------------------------------------------------------------------
    // 指定値

    int x_heatrb1 = x_heatmodelabel;

    // A separate group keeps the heating choice independent of cooling.
    selectPanelGroupHeat = new SelectPanelGroup();

    String label_set = bundle.getString("Resource_SetValue");

    dim = G50Util.getTextSize(getFontMetrics(boldfont), label_set);

    selectPanelHeatSetvalue = new NewSelectPanel(label_set, selectPanelGroupHeat, image_disable, image, font_small, boldfont);
    selectPanelHeatSetvalue.setBounds(x_heatrb1, y_heatmodelabel, dim.width + 10, dim.height);

    add(selectPanelHeatSetvalue);

    //---------------------------------------------------------------------
    // 弱
   
    String label_low = bundle.getString("Resource_Low");
	dim = G50Util.getTextSize(getFontMetrics(boldfont), label_low);

    selectPanelHeatLow = new NewSelectPanel(label_low, selectPanelGroupHeat, image_disable, image, font_small, boldfont);
    
    // x is reset to the heating column. The lines below add each previous width plus 15.
    x = x_heatrb1 + selectPanelHeatSetvalue.getSize().width + 15;
    selectPanelHeatLow.setBounds(x, y_heatmodelabel, dim.width + 10, dim.height);

    add(selectPanelHeatLow);

    //---------------------------------------------------------------------
    // 微弱
   
    String label_exlow = bundle.getString("Resource_ExLow");
	dim = G50Util.getTextSize(getFontMetrics(boldfont), label_exlow);

    selectPanelHeatExlow = new NewSelectPanel(label_exlow, selectPanelGroupHeat, image_disable, image, font_small, boldfont);

    x += selectPanelHeatLow.getSize().width + 15;
    selectPanelHeatExlow.setBounds(x, y_heatmodelabel, dim.width + 10, dim.height);

    add(selectPanelHeatExlow);

    //---------------------------------------------------------------------
    // OFF

    label = bundle.getString("Resource_OFF");
	dim = G50Util.getTextSize(getFontMetrics(boldfont), label);

    selectPanelHeatOff = new NewSelectPanel(label, selectPanelGroupHeat, image_disable, image, font_small, boldfont);

    x += selectPanelHeatExlow.getSize().width + 15;
    selectPanelHeatOff.setBounds(x, y_heatmodelabel, dim.width + 10, dim.height);

    add(selectPanelHeatOff);
  }

  // public method ///////////////////////////////////////////////////////////

  /**
   * 冷房のモードをセット
   *
   * @param mode モード
   */
  public void setCoolMode(String mode)
  {
    // 指定値
    if("SETVALUE".equals(mode))
	{
      // The literal is the receiver of equals, so a null mode reaches the else branch instead of
      // throwing. This method only sets the chosen panel to true.
      selectPanelCoolSetvalue.setState(true);
    }
    // OFF
    else if("OFF".equals(mode))
	{
      selectPanelCoolOff.setState(true);
    }
    // 不明なデータは「指定値」にする。
    else
	{
      selectPanelCoolSetvalue.setState(true);
    }
  }

  /**
   * 暖房のモードをセット
   *
   * @param mode モード
   */
  public void setHeatMode(String mode)
  {
    // 指定値
    if("SETVALUE".equals(mode))
	{
      // Null is handled as for cooling; any unmatched string ends in the else branch below.
      selectPanelHeatSetvalue.setState(true);
    }
    // 弱
    else if("LOW".equals(mode))
	{
      selectPanelHeatLow.setState(true);
    }
    // 微弱
    else if("EXLOW".equals(mode))
	{
      selectPanelHeatExlow.setState(true);
    }
    // OFF
    else if("OFF".equals(mode))
	{
      selectPanelHeatOff.setState(true);
    }
    // 不明なデータは「微弱」にする。
    else
	{
      selectPanelHeatExlow.setState(true);
    }
  }

  /**
   * 冷房のモードを取得
   *
   * @return 冷房のモード 
   */
  public String getCoolMode()
  {
    String mode;

    // The mode is found by object identity against the two cooling fields.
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
      // If nothing is selected, this returns the same default that setCoolMode applies to unknown
      // input.
      mode = "SETVALUE";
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

    // The mode is found by object identity against the four heating fields.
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
      // If nothing is selected, this returns EXLOW, matching setHeatMode's fallback.
      mode = "EXLOW";
	}
      
    return mode;
  }

  // overwrite ///////////////////////////////////////////////////////////////

  /**
   * ペイント
   *
   * @param g グラフィック
   */
  public void paint(Graphics g)
  {
    // 下の線を表示
    g.setColor(G50Color.DarkLine);
    // A 2 px raised bar fills y 48–49, the last two pixel rows of the 50-high panel. The second
    // call draws the vertical divider between the cooling and heating columns.
    g.fill3DRect(0, 48, PANEL_WIDTH, 2, true);

    // 冷房と暖房を分ける縦線
	g.fill3DRect(300, 0, 2, PANEL_HEIGHT, true);
  }
}

// End of FILE
