/*
 * Lets the user enter an IPv4 address in four numeric text fields placed side by side on a panel
 * without a layout manager, with small dots painted in the gaps. Each field is named by its index,
 * and the key and text listeners parse that name to find the field. The listeners filter input to
 * digits, cap each field at three characters and move focus between fields with the arrow keys or
 * '.'. setAddress and getAddress convert between the fields and a dotted string, and both rely on
 * the static parser or the same range. getAddress records the first bad field so that
 * setErrorFocus can later select it from a short-lived thread.
 */
package g50.parts;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Point;
import java.awt.TextComponent;
import java.awt.TextField;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.StringTokenizer;

/**
 *
 *  This is a class used to manage components in which IP address was constituted.
 *
 *  IPアドレスを構成するコンポーネントをまとめ、管理するためのクラスです。
 */
public class
       AddressPanel
  extends Panel
  implements KeyListener, TextListener, Runnable {

  private static final int                ITEM_MAX  =  4;     // 要素の数
  private static final int             ADDRESS_MAX  =255;     // 値の最大数
  private static final int             ADDRESS_MIN  =  0;     // 値の最小数
  private static final int                     COLUMNS  =  3;
  private static final int                          X_GAP  =  10;     // 要素間の間隔
  /**
   * One field per address byte, with index 0 leftmost; their names "0" to "3" are the indexes the
   * listeners parse back.
   */
  private        TextField[]   textFieldlPAddress;      // テキストフィールドの配列
  /**
   * Field to focus after getAddress runs: the first empty or out-of-range field, field 0 when
   * every field is empty, otherwise null.
   */
  private        TextField      textFieldError;        // エラー表示用テキストフィールド
  /**
   * Positions of the three separator dots, one in each gap, recomputed whenever the fields are
   * laid out.
   */
  private        Point[]           pointDot;         // Point格子の配列
  /**
   * Thread started by setErrorFocus; run acts only when it executes on the thread held here.
   */
  private        Thread                 Kick;



  public
  AddressPanel() {

    Font            field    = new Font( "Dialog",Font.PLAIN, 14);
    FontMetrics     metrics  = getFontMetrics( field);
    Dimension       size     = G50Util.getTextSize( metrics, "255");

    int width       = size.width;
    int height      = size.height;

    width          += X_GAP;
    // Each slot is the text width of "255" plus the gap, and the last gap is dropped. A text width
    // of 24 gives slots of 34 and a panel 4 * 34 - 10 = 126 wide, with 24-wide fields at x = 0,
    // 34, 68 and 102.
    int        totalWidth   = (width * ITEM_MAX - X_GAP);
    int       totalHeight   = height+2;

    setLayout( null);
    setBackground( G50Color.Back);
    setSize( totalWidth, totalHeight);

    textFieldlPAddress  = new TextField[ITEM_MAX];
           pointDot = new Point[ITEM_MAX-1];

    // 要素分から本クラスに張り替え、サイズ変更。
    for( int count=0; count<ITEM_MAX; count++) {

      int x = width * count;
      int y = 1;

      textFieldlPAddress[count] = new TextField();
      textFieldlPAddress[count].setFont( field);
      textFieldlPAddress[count].setBounds( x, y, width - X_GAP, height);

      // キーリスナ登録
      textFieldlPAddress[count].addKeyListener(  this);
      textFieldlPAddress[count].addTextListener( this);
      textFieldlPAddress[count].setName( Integer.toString( count));
      add( textFieldlPAddress[count]);

      // Point の作成
      if( count > 0) {
          // For the field at x = 34 the dot starts at 34 - 5 - 1 = 28, so the 2-pixel square
          // covers the middle of the 24 to 34 gap, near the bottom edge.
          pointDot[count -1] = new Point( x -(X_GAP /2) -1, totalHeight -4);
      }
    }
  }

  public void
  paint( Graphics g) {

    g.setColor( G50Color.Mark);

    for( int count=0; count<pointDot.length; count++) {

      g.fillRect( pointDot[count].x, pointDot[count].y, 2, 2);
    }
  }
// == Font ==
  public void
  setFont( Font field) {

  try {
    // FontMetricsを取得し、文字列の大きさを取得する。
    FontMetrics metrics  = getFontMetrics( field);
    // Replaces Panel.setFont so that a font change also resizes the panel and lays out every field
    // again. Measuring " 255" and adding 4 pixels of width and 2 of height leaves room around the
    // digits.
    Dimension   size     = G50Util.getTextSize( metrics, " 255");

    // このパネルの大きさを設定。

    int width       = size.width;
        width      += 4;
    int height      = size.height;
        height     += 2;

        width      += X_GAP;
    int totalWidth  = (width * ITEM_MAX) - X_GAP;
    int totalHeight = height + 2;

        setSize( totalWidth, totalHeight);

        // 要素分から本クラスに張り替え、サイズ変更。
    for( int count=0; count<ITEM_MAX; count++) {

        int x = width * count;
        int y = 1;

        textFieldlPAddress[count].setFont( field);
        textFieldlPAddress[count].setBounds( x, y, width - X_GAP, height);

        // Point の作成
       if( count > 0) {
           // The dots are rebuilt from the new geometry so that paint follows the resized fields.
           pointDot[count -1] = new Point( x -(X_GAP /2) -1, totalHeight -4);
       }
    }
  } catch ( RuntimeException ex ) { // 念のため... 例外は無視。テキストフィールドのサイズが変更できないだけ
  }
  }

  public void
  setTextColor( Color color) {

    for( int count=0; count<ITEM_MAX; count++) {
         textFieldlPAddress[count].setForeground( color);
   }
  }

/**
 *   このコンポーネントにアドレスを設定します。<br>
 *
 *  Address is set to this component. <br>
 *
 *   <address_set>
 *   <ul id="method"> method
 *     <li> str     : 設定したいアドレス <br>
 *                    Address that you want to set  <br>
 *
 *     <li> null    : 実行できず。 <br>
 *                    Method is canceled.
 *
 *     <li> ""      : テキストフィールドをクリア   <br>
 *                    Text field is cleared
 *
 *     <li> x.x.x.x : xには0-255までの整数値 <br>
 *                    0-255 of value x is given. <br>
 *      <br>
 *      値が配列0-255ではない場合、処理を行わない。 <br>
 *      When value is out between 0-255, processing isn't carried out
 * </ul>
 *
 * <p>
 *
 *
 * @param str 設定したいアドレス <br>
 *            Address that you want to set

 */
  public void
  setAddress( String str) {
  //
  //   このメソッドは、x.x.x.xの形式のみ対応
  //
    if( str == null) { return;} // ヌル値で問答無用...


    // An empty string clears all four fields.
    if( "".equals( str) ) {         // 空文字であれば、これ以降処理しない。
      for( int count=0; count<ITEM_MAX; count++) {
           textFieldlPAddress[count].setText( "");
      }
      return;
    }


  try {
    short[]  data =parseIpAdrs( str);// アドレス分割。 IPアドレスの形式ではない場合、例外を投げる
    for( int count=0; count<ITEM_MAX; count++) {
         textFieldlPAddress[count].setText( Short.toString(data[count]));
    }
  } catch( RuntimeException ex) {
  }

  }

/**
 *  本コンポーネントからアドレスの文字列を生成して返します。<br>
 *  Address is generated from this component, and returned. <br>
 *      <br>
 *   <address_get>
 *   <ul id="method"> method
 *     <li> null : 未入力項目、又は、範囲外の値 <br>
 *     <li> ""   : テキストフィールドがすべて非記入時 <br>
 *      <br>
 *     x.x.x.x : 正常 ( X は0-255) <br>
 *   </ul>
 *   <p>
 *
 * @return      null ( 未入力項目、又は、範囲外の値)
 *              ""   ( すべて非記入時)
 *              x.x.x.x ( 正常)
 * <p>
 */
  public String
  getAddress() {

    String       address = "";
    TextField      error = null;

    // Set to 1 when at least one field has text; when every field is empty the result is ""
    // instead of an error.
    int             flag = 0;

    // 入力済み項目の存在をチェック
    for( int i=0; i<ITEM_MAX; i++) {
      if( !"".equals( textFieldlPAddress[i].getText())) {

                          flag = 1;
                          break;
      }
    }

    // 入力されていれば
    if (  flag == 1) {

      for( int i=0; i<ITEM_MAX; i++) {
        String data = textFieldlPAddress[i].getText();

        // 値のチェック ＋ 未入力項目
        if(   "".equals( data)) {

              // The first empty or out-of-range field stops the scan and becomes the error field.
              // For example, "192", "168", "", "1" makes field 2 the error and the result null.
              error = textFieldlPAddress[i];
              break;

        } else {

          int val = Integer.parseInt( data);

          if ( val < ADDRESS_MIN || val > ADDRESS_MAX) {

              error = textFieldlPAddress[i];
              break;
          } else {

          // Dots go only between values, so four valid fields give "a.b.c.d".
          address = new StringBuffer( address).append( val).toString();
          if ( i != (ITEM_MAX - 1)) {
               address = new StringBuffer( address).append( ".").toString();
          }
        }
      }
    }
          if( error != null) { address = null;} // エラーがあればヌル値を返す
          // On success this clears any error field left from an earlier call.
          textFieldError = error;
  }

    if("".equals( address)) {
          // With every field empty, the first field is marked for focus even though the result is
          // "".
          textFieldError = textFieldlPAddress[0];
    }

    return address;
  }

  public void
  setErrorFocus() {

    if( textFieldError != null) {

          // Focus is requested from a new thread rather than the caller's. Each call starts
          // another thread and replaces Kick, so only the latest thread acts in run.
          Kick = new Thread( this, getClass().getName());
          Kick.start();
    }
  }

  public static short[]
  parseIpAdrs( final String str)
    throws IllegalArgumentException {

    // Dots are the only separators and are not returned as tokens, and surrounding spaces in a
    // token are trimmed.
    final StringTokenizer st = new StringTokenizer( str, ".", false);

    try {
      // 4要素からなるshort配列を生成。要素部はゼロクリア
      short[] result = new short[ITEM_MAX];
      for( int count=0; count<result.length; count++) { result[count] = 0;}

      // 区切り文字ごとに数値化して配列に追加
      int length = 0;

      while( st.hasMoreTokens()) {

        // Short.parseShort rejects values above 32767, and the range check rejects anything else
        // outside 0 to 255. A fifth token overruns result, and too few tokens fail the count
        // check. Every such failure surfaces as an IllegalArgumentException with an empty message.
        int temp = Short.parseShort( st.nextToken().trim());
        if( temp > ADDRESS_MAX || temp < ADDRESS_MIN) throw new IllegalArgumentException("");

        result[length] = (short)temp;
               length++;
      }

      // 要素数が合わない場合は例外を投げる
      if( length != ITEM_MAX) {  throw new IllegalArgumentException("");}

      return result;

    } catch( java.lang.NumberFormatException ex) {

        throw new IllegalArgumentException("");
    } catch( java.lang.IllegalArgumentException ex) {

        throw new IllegalArgumentException("");
    } catch( java.lang.IndexOutOfBoundsException ex) {

        throw new IllegalArgumentException("");
    } catch( Exception ex) {

        throw new IllegalArgumentException("");
    }
  }

/**
 *  IPアドレスの整合性チェック
 *
 * @param str チェック対象
 *            Check subject
 *
 * @return 　true : 正常
 *
 *         　false : 異常
 */
  public static boolean
  isIpAdrs( final String str) {
  try {
    // Any RuntimeException yields false, including the one a null string causes.
    parseIpAdrs( str);
    return true;

  } catch( java.lang.RuntimeException ex ) {
    return false;
  }
  }


  public void
  keyTyped( KeyEvent e) {}

  public void
  keyPressed( KeyEvent e) {

  try {
    // The source field's name is its index, set in the constructor.
    int      index  = Integer.parseInt( ((Component)e.getSource()).getName());
    TextComponent tc = textFieldlPAddress[index];

    int    keyCode  = e.getKeyCode();
    char   keyChar  = e.getKeyChar();
    boolean  right  = false;
    boolean   left  = false;

    int          pos  = tc.getSelectionStart();
    int       length  = tc.getText().length();


    if( keyCode == KeyEvent.VK_RIGHT) {

      // The right arrow at the end of the text, like a typed '.', moves to the next field instead
      // of moving the caret.
      if( pos == length) {

            right = true;
            e.consume();
      } else {

        // Inside the text, a right arrow without Shift collapses any selection to its start.
        if( !"".equals( tc.getSelectedText()) && e.getModifiers() != KeyEvent.SHIFT_MASK) {

              tc.select( pos, pos);
              tc.setText( tc.getText());
        }
      }

    } else if ( keyChar == '.') {

            right = true;
            e.consume();

      } else if( keyCode == KeyEvent.VK_LEFT) {

        // The left arrow moves to the previous field only at position 0 with nothing selected.
        if( pos == 0 && "".equals( tc.getSelectedText())) {

          left = true;
          e.consume();
        }
      } else if( keyCode == KeyEvent.VK_X || keyCode == KeyEvent.VK_C || keyCode == KeyEvent.VK_V) {

        // X, C and V pass through only when Ctrl is the sole modifier; otherwise the key is
        // consumed.
        if( e.getModifiers() != KeyEvent.CTRL_MASK) {
                                 e.consume();
        }
      } else if( keyCode != KeyEvent.VK_BACK_SPACE && keyCode != KeyEvent.VK_DELETE &&
                 keyCode != KeyEvent.VK_HOME      && keyCode != KeyEvent.VK_END    &&
                 keyCode != KeyEvent.VK_TAB          ) {

        try {
          // With no selection, a fourth character is refused; when text is selected, the key is
          // allowed through.
          if( "".equals( tc.getSelectedText()) && tc.getText().length() >= 3) {
                                                      e.consume();
                                                      return;
          }
        }catch( RuntimeException  ex) { }


       // Only digits get through here, while Backspace, Delete, Home, End and Tab never reach this
       // filter.
       if( keyChar < '0' || keyChar > '9') {

             e.consume();
       }
    }
    // COLUMNS also equals the last field index, so moving right stops at field 3 and moving left
    // stops at field 0. The target field gets all of its text selected.
    if(   right==true && index < (COLUMNS)) {

      if( !"".equals( textFieldlPAddress[index].getSelectedText())) {

                      textFieldlPAddress[index].select( 0,0);
      }

                      textFieldlPAddress[index+1].selectAll();
                      textFieldlPAddress[index+1].requestFocus();
    }
    if(    left==true && index > 0) {

      if( !"".equals( textFieldlPAddress[index].getSelectedText())) {

                      textFieldlPAddress[index].select( 0,0);
      }

                      textFieldlPAddress[index -1].selectAll();
                      textFieldlPAddress[index -1].requestFocus();
    }
  } catch ( RuntimeException ex ) { // 念のため... 数値変換できず、他

  }

  }

  public void
  keyReleased( KeyEvent  e) {}

/**
 *  新たにキー入力があった場合、TEXTイベントを拾ってテキストフィールドの文字数を検査します。
 *  3文字を超える入力があった場合、文字を切ります。
 * <p>
 * 例: 7777 を入力した場合、7777の7分を切って777とする ( 3文字に直します)
 */
  public void
  textValueChanged( TextEvent e) {
  try {
    int index = Integer.parseInt( ((Component)e.getSource()).getName());
    TextComponent component = textFieldlPAddress[index];

    String data = component.getText();
    // A non-null result from FigureLimitTextField.checkChar replaces the text, and the caret is
    // then placed at position 3.
    data = FigureLimitTextField.checkChar( data);


    // 表示文字列を変更させる == カーソル位置設定
    if( data != null) {

        component.setText( data);
        component.setCaretPosition( COLUMNS);
    }


    // Text longer than three characters, however it arrived, is cut back to its first three.
    data = component.getText();
    if ( data.length() <= COLUMNS) { return;}
    data = data.substring( 0, COLUMNS);

    component.setText(  data);
    component.setCaretPosition( COLUMNS);
  } catch ( RuntimeException ex ) { // 念のため... 数値変換できず、他

  }
  }


  public void
  run() {

    // Any thread other than the one setErrorFocus stored in Kick returns at once, so a direct call
    // or a replaced thread does nothing.
    if( Thread.currentThread() != Kick) { return;}

    if( textFieldError != null) {

        textFieldError.selectAll();
        textFieldError.requestFocus();

    }
    // Clearing Kick marks the focus request as done.
    Kick = null;
  }
}
