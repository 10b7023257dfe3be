/*
 * Shows an offset-correction dialog in three columns: the displayed value, which equals the raw
 * sensor value plus a correction, with '=' and '+' drawn between the columns in paint. show fills
 * a list of candidate corrections in 0.1 steps and a parallel list of resulting display values,
 * both built from the same loop. itemStateChanged can therefore keep the two lists on the same
 * index. Text uses the caller's decimal mark but is parsed after turning commas into dots.
 */
package g50ist;

import g50.parts.FineLabel;
import g50.parts.G50Util;
import g50.parts.SelectDialogPanel;
import g50.parts.SelectDialogPanelInterface;

import g50ist.image.ImageManager;

import java.awt.Choice;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
  * オフセット補正を行うダイアログ。
  *
 **/
public class MeasureOffsetDialog
                    extends SelectDialogPanel 
                    implements ItemListener
{

    ///// センサー値 /////
    private FineLabel labelMeasure;
    
    ///// 温度（湿度）オフセット /////
    private Choice choiceOffset;
    private Panel panelOffset;

    ///// 表示値 /////
    private Choice choiceDsp;
    private Panel panelDsp;
    
    ///// Image /////
    private Image imageUnit;
    
    ///// 構築－オフセット補正 /////
    /**
     * オフセット補正ダイアログを構築します。<p>
     *
     * @param sdpi SelectDialogPanelインターフェース
     * @param Title タイトル
     * @param Yes 確定ボタンの文字列
     * @param No 取消ボタンの文字列
     * @param f フォント
     * @param R リソース
     */
    public MeasureOffsetDialog(SelectDialogPanelInterface sdpi,String Title,String Yes,String No,Font f,ResourceBundle R)
    {
      super(sdpi,Title,Yes,No,f);

    ///// 表示用温度ラベル /////
     {
      // Columns start from x 20: the display list at 35 to 95, the sensor value at 230 to 280, and
      // the correction list at 405 to 465.
      int x=20;
      FineLabel label;
      label=new FineLabel(R.getString("Resource_MofifiedValue"));
      label.setBounds(x,50,140,20);
      this.add(label);

    ///// コピー準備 /////
      panelDsp=new Panel();
      panelDsp.setLayout(null);
      panelDsp.setBackground(this.getBackground());
      panelDsp.setBounds(x+15,75,60,20);
      add(panelDsp);
      
      choiceDsp=new Choice();
      choiceDsp.addItemListener(this);
      choiceDsp.setBounds(0,0,60,20);
      panelDsp.add(choiceDsp); 

    ///// 正解温度ラベル /////
     {
      label=new FineLabel(R.getString("Resource_SensorValue"));
      label.setBounds(x+190,50,140,20);
      add(label);
      
      labelMeasure=new FineLabel();
      labelMeasure.setBounds(x+210,75,50,20);
      add(labelMeasure);
     }
    ///// 補正値 /////
     {
      label=new FineLabel(R.getString("Resource_Correction"));
      label.setBounds(x+375,50,140,20);
      add(label);


      panelOffset=new Panel();
      panelOffset.setLayout(null);
      panelOffset.setBackground(this.getBackground());
      panelOffset.setBounds(x+385,75,60,20);
      add(panelOffset);
      
      choiceOffset=new Choice();
      choiceOffset.addItemListener(this);
      choiceOffset.setBounds(0,0,60,20);
      panelOffset.add(choiceOffset);
     }
    }
      // The dialog area has a fixed size of 545x165, sized for these three columns.
      this.setPanelSize(545,165);
    }

    ///// 表示 /////
    public void paint(Graphics g)
    {
      super.paint(g);
      
      if(imageUnit!=null)
      {
        // Each unit image sits just right of its column, at x 100, 285 and 470, and '=' at 160 and
        // '+' at 360 fall between the columns.
        g.drawImage(imageUnit,100,77,this);
        g.drawImage(imageUnit,285,77,this);
        g.drawImage(imageUnit,470,77,this);
      }
      Font f=new Font("Dialog",Font.PLAIN,18);
      g.setFont(f);
      g.drawString("=",160,92);
      g.drawString("+",360,92);
    }

    ///// show /////
    /**
     * ダイアログを表示します
     *
     * @param tempUnit 入力モード。温度℃（1）、温度℉（2）、湿度（3）
     * @param value センサー値
     * @param c 補正値
     * @param decimalMark 小数点記号。「.」か「，」か
     */
    public void show(int tempUnit,String value,String c
                    ,String decimalMark)
    {
    ///// 小数点記号 /////
      char dm=decimalMark.charAt(0);
      Object o=null;

    ///// コピー準備2 /////
      choiceOffset.removeAll();
      // A correction that still cannot be parsed after turning ',' into '.' counts as 0.
      double offset=0;
      try
      {
        offset=Double.valueOf(c.replace(',','.')).doubleValue();
      }
      catch(RuntimeException RE)
      {
        offset=0;
      }

      // 温度イメージ /////
      double s=-100; double e=100;
      // The range is in tenths: ±100 gives corrections from -10.0 to +10.0 (201 items) for ℃ and
      // humidity, and ℉ widens it to ±180, from -18.0 to +18.0 (361 items).
      imageUnit=ImageManager.get("temp_C_min.gif");
      if(tempUnit==2)
      {
        imageUnit=ImageManager.get("temp_F_min.gif");
        s=-180;e=180;
      }
      else
      if(tempUnit==3)
      {
        imageUnit=ImageManager.get("percent_min.gif");
      }

      // 補正値の候補を 0.1 刻みで並べる
      for(double d=e;d>=s;d=d-1)
      {
        // d counts whole tenths from e down to s, so item i is (e - i)/10 and the list runs from
        // largest to smallest; positive entries get a '+' before the decimal mark is swapped in.
        String str=G50Util.toString(d/10);
        if(d>0){str="+"+str;}
        str=str.replace('.',dm);
        choiceOffset.add(str);
      }
      // The current correction is formatted the same way, with the same '+' and mark, so select
      // can find it by text.
      c=G50Util.toString(offset);
      if(offset>0){c="+"+c;}
      c=c.replace('.',dm);
      choiceOffset.select(c);

    ///// コピー準備3 /////
    {
      // If value cannot be parsed, the list holds a single disabled "--" entry, so getSensorValue
      // returns "" and changing the correction no longer moves this list.
      double temp=0;
      choiceDsp.removeAll();
      try
      {
        temp=Double.valueOf(value.replace(',','.')).doubleValue();

        // Works in tenths: the raw reading is the shown value minus the current correction, so
        // value 25.0 with correction +0.5 gives 24.5.
        value=G50Util.toString(((temp*10)-(offset*10))/10);
        labelMeasure.setText(value.replace('.',dm));

        for(double d=e;d>=s;d=d-1)
        {
          // Item i is the raw reading plus the correction of item i in choiceOffset, so the lists
          // line up index for index; with raw 24.5, the entry across from +0.5 is 25.0.
          String str=G50Util.toString(((temp*10)-(offset*10)+d)/10);
          str=str.replace('.',dm);
          choiceDsp.add(str);
        }
        value=G50Util.toString(temp).replace('.',dm);
        choiceDsp.select(value);
        choiceDsp.setEnabled(true);
      }
      catch(RuntimeException RE)
      {
        labelMeasure.setText("--");
        choiceDsp.add("--");
        choiceDsp.setEnabled(false);
      }
    }
      this.setVisible(true);
    }

    
    ///// オフセット値を出力 /////
    public String getOffset()
    {
      return choiceOffset.getSelectedItem();
    }

    ///// 表示値を出力 /////
    public String getSensorValue()
    {
      // A disabled list means the value could not be parsed in show.
      if(choiceDsp.isEnabled())
      {
        return choiceDsp.getSelectedItem();
      }
      else
      {
        return "";
      }
    }

    ///// Itemイベント /////
    /**
     * 表示値と補正値の選択を連動させます。
     */
    public void itemStateChanged(ItemEvent e)
    {
      int ind;
      if(e.getSource().equals(choiceOffset))
      {
        if(choiceDsp.isEnabled())
        {
          // Selecting by index works because both lists come from the same loop, so the display
          // value stays equal to the raw reading plus the chosen correction.
          ind=choiceOffset.getSelectedIndex();
          choiceDsp.select(ind);
        }
      }
      else
      if(e.getSource().equals(choiceDsp))
      {
        {
          ind=choiceDsp.getSelectedIndex();
          choiceOffset.select(ind);
        }
      }
      this.requestFocus();
    }
    
    ///// 有効・無効 /////
    /**
     * 以下のコンポーネントを有効にするか無効にするか？
     * <ul>
     * <li>表示値</li>
     * <li>補正値</li>
     * </ul>
     *
     * @param b 有効にするとき true
     */
    public void setEnabledMeasureOffset(boolean b)
    {
      // The wrapper panels are toggled, not the Choice lists inside them.
      panelDsp.setEnabled(b);
      panelOffset.setEnabled(b);
    }
    
}
