/*
 * Holds one measurement point's anomaly-detection settings in a fixed 512x78 panel: a temperature
 * or humidity choice made through two click images, a read-only sensor value, and six fields for
 * the lower and upper control limits and the high and low alarm and recovery values. The choice
 * lives only in panelSelectorType's select number (0 temperature, 1 humidity, -1 none), which
 * setValues, changeSensor and clickPanelPress set. dsp then shows or hides the value widgets, and
 * setInputMode swaps the images that paint draws. When a sensor is already chosen, icon clicks go
 * to the handler as change or delete requests instead of acting directly.
 */
package g50ist;

import g50.parts.ClickPanel;
import g50.parts.ClickPanelInterface;
import g50.parts.FineLabel;
import g50.parts.G50Color;
import g50.parts.LimitTextField;
import g50.parts.NewPushPanel;
import g50.parts.PanelSelector;
import g50.parts.PushPanelInterface;

import g50ist.image.ImageManager;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;

/**
  * 異常検知設定（MCt）の項目（温度・湿度)を設定します。
  *
 **/
public class MeasureMCtPanel extends Panel implements ClickPanelInterface, PushPanelInterface
{


    /**
     * 温度のINDEX
     */
    public static final int TEMP_I = 0;
    
    /**
     * 湿度のINDEX
     */
    public static final int HUM_I = 1;

// アイテムのINDEX
    /**
     * 下限管理値のテキストのINDEX
     */
    public static final int TF_BOTTOM_I = 1;
 
    /**
     * 上限管理値のテキストのINDEX
     */
    public static final int TF_TOP_I = 2;

    /**
     * 上限アラームのテキストのINDEX
     */
    public static final int TF_ALARM_HI_I = 3;

    /**
     * 上限アラーム解除のテキストのINDEX
     */
    public static final int TF_RECOV_HI_I = 4;
    
    /**
     * 下限アラームのテキストのINDEX
     */
    public static final int TF_ALARM_LO_I = 5;
    
    /**
     * 下限アラーム解除のテキストのINDEX
     */
    public static final int TF_RECOV_LO_I = 6;



// private
    // 種類選択
    private PanelSelector panelSelectorType;
    // メジャーセンサーないの温度
    private ClickPanel clickPanelTemp;
    // メジャーセンサーないの湿度
    private ClickPanel clickPanelHum;

// 切り替え用Image
    private Image imageUnit;
    /**
     * The lower and upper limit images stay null until setInputMode first runs, and paint skips
     * any null image, so nothing is drawn for them before a sensor is chosen.
     */
    private Image imageBottom;
    private Image imageTop;
    private Image imageLimitMail;
    private Image imageLimitAlarm;

    // センサー値
    private FineLabel labelSensorValue;
    // 下限
    private LimitTextField textFieldBottom;
    /**
     * Each limit text field sits alone in a null-layout wrapper panel at the field's screen
     * position; setEnabledMeasureSensor enables or disables these wrappers, while dsp changes the
     * visibility of the text fields inside them.
     */
    private Panel panelBottom;
    // 上限
    private LimitTextField textFieldTop;
    private Panel panelTop;
    // 上限アラーム
    private LimitTextField textFieldAlarmHi;
    private Panel panelAlarmHi;
    // 上限アラーム解除
    private LimitTextField textFieldRecovHi;
    private Panel panelRecovHi;
    // 下限アラーム
    private LimitTextField textFieldAlarmLo;
    private Panel panelAlarmLo;
    // 下限アラーム解除
    private LimitTextField textFieldRecovLo;
    private Panel panelRecovLo;
    // 補正ボタン
    private NewPushPanel pushPanelOffset;

// 補正値
    private String strOffset;

    /**
     * 温度の入力モード（1 ℃、2 ℉）
     */
    private int tempInputMode=1;

    
// 異常検知設定（MCt）イベントを与えるクラス
    private MeasureMCtPanelInterface Handler;

    /**
     * 新しい異常検知設定（MCt）の項目（温度・湿度)を、構築します。<P>
     * @param IF 異常検知設定（MCt）の合同インタフェース。
     * @param R リソース
     */
    public MeasureMCtPanel(MeasureMCtPanelInterface IF,ResourceBundle R)
    {
      super();
      // Handler may be null; every callback below checks it first, so without a handler, clicks on
      // an already chosen sensor and presses of the offset button do nothing.
      Handler=IF;

      // With no layout manager every child is placed by setBounds, and the offsets used in paint
      // are tied to these same coordinates.
      this.setLayout(null);
      this.setBackground(G50Color.Back);
      this.setSize(512,78);
  
      Font font=new Font("Dialog",Font.PLAIN,12);

    
    ///// 種類 /////
      {
        // Both selector entries are empty strings, so only the bullet images show; entry 0 stands
        // for temperature and entry 1 for humidity, matching the rows of the two click images.
        String[] strs=new String[2];
        for(int i=0;i<strs.length;i++){strs[i]="";}

        panelSelectorType=
         new PanelSelector(false,true,28,-1,strs
                           ,R.getString("Resource_FontName"),12
                           ,ImageManager.get("bullet3.gif")
                           ,ImageManager.get("bullet3_g.gif"));
        panelSelectorType.setBounds(10 ,8,panelSelectorType.getWidth(),panelSelectorType.getHeight());
        // The selector is disabled so the user cannot pick an entry on it; its select number is
        // changed only from code and serves as the panel's sensor state.
        panelSelectorType.setEnabled(false);

        add(panelSelectorType);
      }

    ///// 温度選択 /////
      {
        // The two icons share one 25x25 size and are stacked at y 3 and y 30, which is why the
        // sensor value label is moved to y 7 or y 33 when a sensor is chosen.
        Dimension d=new Dimension(25,25);

      // 温度
        clickPanelTemp=new ClickPanel();
        clickPanelTemp.setImageSize(d);
        clickPanelTemp.setImage(ImageManager.get("mc_on01.gif"));
        clickPanelTemp.setBounds(23,3,d.width,d.height);
        // Registering this panel makes clicks arrive in clickPanelPress.
        clickPanelTemp.addInterface(this);
        add(clickPanelTemp);

      // 湿度
        clickPanelHum=new ClickPanel();
        clickPanelHum.setImageSize(d);
        clickPanelHum.setImage(ImageManager.get("mc_on02.gif"));
        clickPanelHum.setBounds(23,30,d.width,d.height);
        clickPanelHum.addInterface(this);
        add(clickPanelHum);
      }

    ///// 画像準備 /////
      imageLimitMail=ImageManager.get("limitMail.gif");
      imageLimitAlarm=ImageManager.get("LimitAlarm.gif");
    
    ///// センサー値 /////
      {
        labelSensorValue=new FineLabel();
        labelSensorValue.setFont(font);
        labelSensorValue.setAlignment(Label.RIGHT);
        // This y of 25 is only the starting position; setValues, changeSensor and clickPanelPress
        // move the label to the row of the chosen sensor.
        labelSensorValue.setBounds(50,25,45,20);
        add(labelSensorValue);
      }

    ///// 下限 /////
      {
        panelBottom=new Panel();
        panelBottom.setLayout(null);
        panelBottom.setBackground(this.getBackground());
        panelBottom.setBounds(140,27,45,18);
        add(panelBottom);
        // All six fields get the same argument 6 and the same accepted characters; both '.' and
        // ',' are allowed, so either decimal mark can be typed.
        textFieldBottom=new LimitTextField(6);
        textFieldBottom.setEnabledString("1234567890-.,");
        textFieldBottom.setFont(font);
        textFieldBottom.setBackground(G50Color.Back);
        textFieldBottom.setBounds(0,0,45,18);
        panelBottom.add(textFieldBottom);
      }

    ///// 上限 /////
      {
        panelTop=new Panel();
        panelTop.setLayout(null);
        panelTop.setBackground(this.getBackground());
        panelTop.setBounds(255,27,45,18);
        add(panelTop);
        textFieldTop=new LimitTextField(6);
        textFieldTop.setEnabledString("1234567890-.,");
        textFieldTop.setFont(font);
        textFieldTop.setBackground(G50Color.Back);
        textFieldTop.setBounds(0,0,45,18);
        panelTop.add(textFieldTop);
      }

    ///// 上限アラーム /////
      {
        panelAlarmHi=new Panel();
        panelAlarmHi.setLayout(null);
        panelAlarmHi.setBackground(this.getBackground());
        panelAlarmHi.setBounds(370,2,45,18);
        add(panelAlarmHi);
        textFieldAlarmHi=new LimitTextField(6);
        textFieldAlarmHi.setEnabledString("1234567890-.,");
        textFieldAlarmHi.setFont(font);
        textFieldAlarmHi.setBackground(G50Color.Back);
        textFieldAlarmHi.setBounds(0,0,45,18);
        panelAlarmHi.add(textFieldAlarmHi);
      }

    ///// 上限アラーム解除 /////
      {
        panelRecovHi=new Panel();
        panelRecovHi.setLayout(null);
        panelRecovHi.setBackground(this.getBackground());
        panelRecovHi.setBounds(435,17,45,18);
        add(panelRecovHi);
        textFieldRecovHi=new LimitTextField(6);
        textFieldRecovHi.setEnabledString("1234567890-.,");
        textFieldRecovHi.setFont(font);
        textFieldRecovHi.setBackground(G50Color.Back);
        textFieldRecovHi.setBounds(0,0,45,18);
        panelRecovHi.add(textFieldRecovHi);
      }

    ///// 下限アラーム /////
      {
        panelAlarmLo=new Panel();
        panelAlarmLo.setLayout(null);
        panelAlarmLo.setBackground(this.getBackground());
        panelAlarmLo.setBounds(375,57,45,18);
        add(panelAlarmLo);
        textFieldAlarmLo=new LimitTextField(6);
        textFieldAlarmLo.setEnabledString("1234567890-.,");
        textFieldAlarmLo.setFont(font);
        textFieldAlarmLo.setBackground(G50Color.Back);
        textFieldAlarmLo.setBounds(0,0,45,18);
        panelAlarmLo.add(textFieldAlarmLo);
      }

    ///// 下限アラーム解除 /////
      {
        panelRecovLo=new Panel();
        panelRecovLo.setLayout(null);
        panelRecovLo.setBackground(this.getBackground());
        panelRecovLo.setBounds(450,57,45,18);
        add(panelRecovLo);
        textFieldRecovLo=new LimitTextField(6);
        textFieldRecovLo.setEnabledString("1234567890-.,");
        textFieldRecovLo.setFont(font);
        textFieldRecovLo.setBackground(G50Color.Back);
        textFieldRecovLo.setBounds(0,0,45,18);
        panelRecovLo.add(textFieldRecovLo);
      }

    ///// 補正ボタン /////
      {
        // Passing this as the PushPanelInterface routes button presses to PushPanelPress.
        pushPanelOffset=
         new NewPushPanel(this,1,R.getString("Resource_Correct")
                           ,font,ImageManager.get("bullet4.gif"));
        pushPanelOffset.setLocation(65,55);
        add(pushPanelOffset);
      }
    }
    
    /**
     * このコンポーネントを描きます。<P>
     * @param g この panel の Graphics context。
     */
    public void paint(Graphics g)
    {
      int width=this.getSize().width ;
      int height=this.getSize().height ;

    ///// 境界線描き出し /////
      g.setColor(G50Color.DarkLine);
      // Four one-pixel raised rectangles draw the outer border along the top, bottom, left and
      // right edges.
      g.fill3DRect(0,0,width,1,true);
      g.fill3DRect(0,height-1,width,1,true);
      g.fill3DRect(0,0,1,height,true);
      g.fill3DRect(width-1,0,1,height,true);

    ///// 区切り /////
      if(labelSensorValue.isVisible())
      {
        // Positions are offsets from x 55, y 2: the lower-limit image lands at (115,22), the
        // upper-limit image at (230,22), and the short dash at x 215 to 225 sits between the lower
        // field ending at 185 and the upper field starting at 255.
        int x=55,y=2;
        if(imageBottom!=null){g.drawImage(imageBottom,x+60,y+20,this);}
        if(imageTop!=null){g.drawImage(imageTop,x+175,y+20,this);}
        g.fill3DRect(x+160,35,10, 1,true);
        if(imageLimitAlarm!=null){g.drawImage(imageLimitAlarm,x+325,y+21,this);}
        if(imageLimitMail!=null){g.drawImage(imageLimitMail,x+285,y+21,this);}

    // 単位の書き出し
        if(imageUnit!=null)
        {
          // The unit after the sensor value follows the label's row: y 9 for temperature, where
          // the label is at y 7, and y 36 for humidity, where it is at y 33.
          if(panelSelectorType.getSelectNo()==0)
          {
            g.drawImage(imageUnit,x+40,y+ 7,this);
          }
          else
          {
            g.drawImage(imageUnit,x+40,y+34,this);
          }
          // Each remaining unit sits just right of one text field, for example x 190 after the
          // lower field spanning 140 to 185 and x 305 after the upper field spanning 255 to 300.
          g.drawImage(imageUnit,x+135,y+26,this);
          g.drawImage(imageUnit,x+250,y+26,this);
          g.drawImage(imageUnit,x+360,y+ 2,this);
          g.drawImage(imageUnit,x+426,y+17,this);
          g.drawImage(imageUnit,x+365,y+57,this);
          g.drawImage(imageUnit,x+441,y+57,this);
        }

      }
   
     }    

    ///// 温度単位設定 /////
      /**
       * 温度の単位を設定します。"F"なら℉、それ以外は℃
       */
      public void setTempUnit(String str)
      {
        // Any value other than exactly "F", including null, gives mode 1. Only the stored mode
        // changes; the images switch the next time a temperature selection calls setInputMode.
        if(!"F".equals(str))
        {
          tempInputMode=1;
        }
        else
        {
          tempInputMode=2;
        }
      }

    ///// 値のセット /////
     public void setValues(String sensorType,String sensorValue
                          ,String top,String bottom
                          ,String offset
                          ,String alarmHi,String recoveryHi
                          ,String alarmLo,String recoveryLo)
      {
        // The type strings must match exactly; any other type, including null, sets the selection
        // to -1 and hides the fields, yet the texts below are still written into the hidden
        // fields.
        if("TEMP".equals(sensorType))
        {
          panelSelectorType.setSelectNo(0);
          // Uses the mode last stored by setTempUnit, which is 1 until that method is called.
          setInputMode(tempInputMode);
          labelSensorValue.setLocation(50,7);
          dsp(true);
        }
        else
        if("HUMIDITY".equals(sensorType))
        {
          panelSelectorType.setSelectNo(1);
          setInputMode(3);
          labelSensorValue.setLocation(50,33);
          dsp(true);
        }
        else
        {
          panelSelectorType.setSelectNo(-1);
          dsp(false);
        }
        // setSensorValue also stores offset, so the value later returned by getOffset is replaced
        // on every call.
        setSensorValue(sensorValue,offset);
        textFieldBottom.setText(bottom);
        textFieldTop.setText(top);
        textFieldAlarmHi.setText(alarmHi);
        textFieldRecovHi.setText(recoveryHi);
        textFieldAlarmLo.setText(alarmLo);
        textFieldRecovLo.setText(recoveryLo);
      }

    ///// 値のクリア /////
      private void clearValues()
      {
        // "--" is the placeholder that getSensorValue turns back into an empty string.
        strOffset="";
        labelSensorValue.setText("--");
        textFieldBottom.setText("");
        textFieldTop.setText("");
        textFieldAlarmHi.setText("");
        textFieldRecovHi.setText("");
        textFieldAlarmLo.setText("");
        textFieldRecovLo.setText("");
      }

    ///// 表示 /////
      private void dsp(boolean b)
      {
        // The click icons and selector are not hidden, so a sensor can still be chosen while the
        // fields are hidden.
        labelSensorValue.setVisible(b);
        textFieldBottom.setVisible(b);
        textFieldTop.setVisible(b);
        textFieldAlarmHi.setVisible(b);
        textFieldRecovHi.setVisible(b);
        textFieldAlarmLo.setVisible(b);
        textFieldRecovLo.setVisible(b);
        pushPanelOffset.setVisible(b);
        // Repainting is needed because paint draws its images only while the sensor value label is
        // visible.
        this.repaint();
      }

    ///// 入力モード /////
    /**
     * 入力モードに合わせて単位と上下限の画像を切り替えます
     */
    private void setInputMode(int im)
      {
        // 入力モード 1 温度（℃）、2 温度（℉）、3 湿度（％）
        switch(im)
        {
          // Modes 1 and 2 share the temperature limit images and differ only in the unit image.
          case 1:// Ｃ
            // 単位の書き出し
            imageUnit=ImageManager.get("temp_C_min.gif");
            imageBottom=ImageManager.get("temp_lo.gif");
            imageTop=ImageManager.get("temp_hi.gif");
            break;

          case 2:// Ｆ
            // 単位の書き出し
            imageUnit=ImageManager.get("temp_F_min.gif");
            imageBottom=ImageManager.get("temp_lo.gif");
            imageTop=ImageManager.get("temp_hi.gif");
            break;
          case 3:// ％
            // 単位の書き出し
            imageUnit=ImageManager.get("percent_min.gif");
            imageBottom=ImageManager.get("hum_lo.gif");
            imageTop=ImageManager.get("hum_hi.gif");
            break;
          default:
            imageUnit=ImageManager.get("temp_C_min.gif");
        }
        // Repainting makes paint pick up the new images at once.
        this.repaint();
      }

    ///// センサー値の入力 /////
    /**
     * 計測個所のセンサー値の入力
     *
     * @param v センサー値の書き出し
     * @param o 補正用パラメータ（ボタン）に書き出すパラメータ
     */
     public void setSensorValue(String v,String o)
      {
        // An empty value is shown as "--", and getSensorValue maps that back, so an empty value
        // round-trips as empty.
        if("".equals(v))
        {
          v="--";
        }
        labelSensorValue.setText(v);
        // The offset is kept only as text and is not shown in this panel; getOffset returns it
        // unchanged.
        strOffset=o;
      }

    ///// センサー指定の出力 /////
      /**
       * センサーの指定を取得します。
       *
       * @return 計測個所に設定されているセンサータイプ。"DISABLE","TEMP", "HUMIDITY"のどれか
       */
      public String getSensor()
      {
        // Select number 0 maps to TEMP and 1 to HUMIDITY; anything else, such as -1 after a
        // deselection, falls through to DISABLE.
        String ret="DISABLE";
        int selectNo=panelSelectorType.getSelectNo();
        if(selectNo==0)
        {
          ret="TEMP";
        }
        else
        if(selectNo==1)
        {
          ret="HUMIDITY";
        }
        return ret;
      }

    ///// 計測センサー値 /////
      /**
       * 計測値（センサーの値）の取得
       *
       * @return 計測個所に設定されている計測値
       */
      public String getSensorValue()
      {
        String str=labelSensorValue.getText();
        // The placeholder becomes an empty string, so callers get "" both when no value was set
        // and when an empty value was set.
        if("--".equals(str))
        {
          str="";
        }
        return str;
      }
    
    ///// 補正 /////
      /**
       * 補正の取得
       *
       * @return 計測個所に設定されている補正値
       */
      public String getOffset()
      {
        return strOffset;
      }
    ///// 下限値 /////
      /**
       * 下限値の取得
       *
       * @return 計測個所に設定されている下限値
       */
      public String getBottomValue()
      {
        return textFieldBottom.getText();
      }

    ///// 上限値 /////
      /**
       * 上限値の取得
       *
       * @return 計測個所に設定されている上限値
       */
      public String getTopValue()
      {
        return textFieldTop.getText();
      }

    ///// 上限アラーム値 /////
      /**
       * 上限アラーム値の取得
       *
       * @return 計測個所に設定されている上限アラーム値
       */
      public String getAlarmHi()
      {
        return textFieldAlarmHi.getText();
      }

    ///// 上限アラーム解除値 /////
      /**
       * 上限アラーム解除値の取得
       *
       * @return 計測個所に設定されている上限アラーム解除値
       */
      public String getRecovHi()
      {
        return textFieldRecovHi.getText();
      }

    ///// 下限アラーム値 /////
      /**
       * 下限アラーム値の取得
       *
       * @return 計測個所に設定されている下限アラーム値
       */
     public String getAlarmLo()
      {
        return textFieldAlarmLo.getText();
      }

    ///// 下限アラーム解除値 /////
      /**
       * 下限アラーム解除値の取得
       *
       * @return 計測個所に設定されている下限アラーム解除値
       */
      public String getRecovLo()
      {
        return textFieldRecovLo.getText();
      }

    ///// エラー配置 /////
      /**
       * 入力間違い、値を不正と判断された場合などはここにフォーカスを持ってきてもらいます。
       *
       * @param i 値を確定できかった項目のINDEX・javadoc参照
       */
      public void setErrorFocus(int i)
      {
        // Only the six TF_ indexes 1 to 6 pick a field; any other index, such as 0, leaves tf null
        // and the focus unchanged.
        LimitTextField tf=null;
        switch(i)
        {
          case MeasureMCtPanel.TF_BOTTOM_I:
            tf=textFieldBottom;
            break;
          case MeasureMCtPanel.TF_TOP_I:
            tf=textFieldTop;
            break;
          case MeasureMCtPanel.TF_ALARM_HI_I:
            tf=textFieldAlarmHi;
            break;
          case MeasureMCtPanel.TF_RECOV_HI_I:
            tf=textFieldRecovHi;
            break;
          case MeasureMCtPanel.TF_ALARM_LO_I:
            tf=textFieldAlarmLo;
            break;
          case MeasureMCtPanel.TF_RECOV_LO_I:
            tf=textFieldRecovLo;
            break;
        }
        if(tf!=null)
        {
          // Selecting all text before focusing lets the user's next typing replace the rejected
          // value.
          tf.selectAll();
          tf.requestFocus();
        }
      }
    
    ///// 温度センサー切り替え /////

      public void changeSensor(ClickPanel p)
      {
        // Toggles the selection: the icon of the chosen sensor deselects and hides it, and the
        // other icon selects its sensor. For example, with temperature chosen (0) and p being the
        // humidity icon, the number becomes 1, the label moves to y 33, and mode 3 shows the
        // percent images.
        int selectNo=panelSelectorType.getSelectNo();
        if(p.equals(clickPanelTemp))
        {
          if(selectNo==0)
          {
            panelSelectorType.setSelectNo(-1);
            dsp(false);
          }
          else
          {
            panelSelectorType.setSelectNo(0);
            labelSensorValue.setLocation(50,7);
            dsp(true);
            setInputMode(tempInputMode);
          }
     
        }
        else
        if(p.equals(clickPanelHum))
        {
          if(selectNo==1)
          {
            panelSelectorType.setSelectNo(-1);
            dsp(false);
          }
          else
          {
            panelSelectorType.setSelectNo(1);
            labelSensorValue.setLocation(50,33);
            dsp(true);
            setInputMode(3);
          }
        }
        // Values and the stored offset are cleared on every call, even when p matches neither
        // icon, so a switch or deselection never keeps the previous sensor's limits.
        clearValues();
      
      }

    /**
     * When a sensor is already chosen, this panel does not change itself: clicking the chosen icon
     * asks the handler to delete it, and clicking the other icon asks the handler to change it. A
     * click selects directly only from the unselected state (-1), and in that case the existing
     * texts are not cleared.
     */
    public void clickPanelPress(Object obj)
      {
        int selectNo=panelSelectorType.getSelectNo();
        if(obj.equals(clickPanelTemp))
        {
          if(selectNo==0)
          {
            if(Handler!=null)Handler.deleteSensor(this,clickPanelTemp);
          }
          else
          if(selectNo==1)
          {
            if(Handler!=null)Handler.changeSensor(this,clickPanelTemp);
          }
          else
          {
            panelSelectorType.setSelectNo(0);
            labelSensorValue.setLocation(50,7);
            dsp(true);
            setInputMode(tempInputMode);
          }
     
        }
        else
        if(obj.equals(clickPanelHum))
        {
          if(selectNo==1)
          {
            if(Handler!=null)Handler.deleteSensor(this,clickPanelHum);
          }
          else
          if(selectNo==0)
          {
            if(Handler!=null)Handler.changeSensor(this,clickPanelHum);
          }
          else
          {
            panelSelectorType.setSelectNo(1);
            labelSensorValue.setLocation(50,33);
            dsp(true);
            setInputMode(3);
          }
      
        }
        
      }

    ///// パネルボタン /////
      public void PushPanelPress(Object obj)// PushPanelInterface
      {
        // Only the offset button is handled, and the handler receives this panel.
        if(obj.equals(pushPanelOffset))
        {
          if(Handler!=null)Handler.pushOffset(this);
        }
      }

    ///// 有効、有効ではない /////
      /**
       * 以下のコンポーネントを有効にするか無効にするかのメソッド<br>
       * <ul>
       * <li>温度替えボタン</li>
       * <li>湿度替えボタン</li>
       * <li>下限値</li> 
       * <li>上限値</li>
       * <li>上限アラーム</li>
       * <li>上限アラーム解除</li>
       * <li>下限アラーム</li>
       * <li>下限アラーム解除</li>
       * </ul>
       *
       * @param b 有効にするとき true
       */
      public void setEnabledMeasureSensor(boolean b)
      {
        // The offset button and selector are not touched, and the text fields are disabled through
        // their wrapper panels.
        clickPanelTemp.setEnabled(b);
        clickPanelHum.setEnabled(b);
        panelBottom.setEnabled(b);
        panelTop.setEnabled(b);
        panelAlarmHi.setEnabled(b);
        panelRecovHi.setEnabled(b);
        panelAlarmLo.setEnabled(b);
        panelRecovLo.setEnabled(b);
      }

    
}
