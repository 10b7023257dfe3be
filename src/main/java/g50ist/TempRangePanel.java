/*
 * Draws one row of the temperature range list for one group. The group number and group name are
 * child labels, while paint draws the cooling, heating and auto ranges, the unit icons and the
 * column lines straight onto the panel. setData stores the group's MNET data and switch mode, and
 * setMinMax filters the given limits against that stored data before repainting, so setData should
 * come first. Moving the mouse over the range columns shows a hand cursor, and a press there
 * reports this panel to the interface registered through addInterface.
 */
package g50ist;

import g50.parts.FineLabel;
import g50.parts.G50Color;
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
import java.util.Hashtable;

//----------------------------------------------------------------------------
//	テンプレンジパネルテンプレンジ単一パネル
//----------------------------------------------------------------------------
class TempRangePanel
extends      Panel
implements   TempRangeIndex,    // テンプレンジインデックス定数定義
             MouseListener,     // マウスイベントリスナ
             MouseMotionListener// マウスモーションイベントリスナ
{
    // イメージ名～
    private static final String IMAGE_RC = "PORC_n.gif";
    private static final String IMAGE_CELSIUS = "temp_C_min.gif";
    private static final String IMAGE_FAHRENHEIT = "temp_F_min.gif";

    // 座標数値定数定義～
    public  static final int PANEL_WIDTH                =  925;
    public  static final int PANEL_HEIGHT               =  50;
    /**
     * The clickable box spans the three range columns, from just right of the separator at x 290
     * to x 690, and from y 5 to y 40 of the 50-pixel row.
     */
    private static final int SELECTABLE_X_LEFT          =  295;
    private static final int SELECTABLE_X_RIGHT         =  690;
    private static final int SELECTABLE_Y_TOP           =  5;
    private static final int SELECTABLE_Y_BOTTOM        =  40;

    // 各コントロールの部品指定～
    private FineLabel labelGroupName;   // グループ名ラベル
    private Image imageRC;              // 設定スイッチイメージ
    private Image imageCelsius;         // 温度表示イメージ(摂氏)
    private Image imageFahrenheit;      // 温度表示イメージ(華氏)

    // その他内部情報～
    private int Group;                  // グループ番号
    private String TempUnit;            // 温度単位
    private Hashtable Data;             // ＭＮＥＴデータ
    private boolean Remocon;            // 本体制限スイッチモード
    /**
     * Six limit strings in TempRangeIndex order; paint reads all six, so the array must keep at
     * least INDEX_NUM entries.
     */
    private String[] MinMax;            // 設定制限温度

    // 設定用フォント～
    private Font fontTemp;

    // インタフェース～
    private TempRangePanelInterface TRPI;

    // コンストラクタ～
    public TempRangePanel(String familyName, int size, String tempUnit, int group) {
        // データメンバ初期化～
        TempUnit        = tempUnit;
        Group           = group;
        Data            = new Hashtable();
        Remocon         = false;
        MinMax          = new String[INDEX_NUM];
        for (int i = 0; i < INDEX_NUM; i++) {
            MinMax[i] = "";             // 空白文字列で埋めておく
        }

        // イメージの読み込み～
        imageRC         = ImageManager.get(IMAGE_RC);
        imageCelsius    = ImageManager.get(IMAGE_CELSIUS);
        imageFahrenheit = ImageManager.get(IMAGE_FAHRENHEIT);
        //--------------------------------
        // グループ名・温度表示用フォント
        //--------------------------------
        Font fName  = new Font(familyName, Font.PLAIN, size);
        // The fixed 14-point Dialog font is shared by the group number label and the painted
        // temperatures, while the name label uses the caller's family and size.
        Font fTemp  = new Font("Dialog"  , Font.PLAIN, 14);
        //--------------------------------
        // 各種変数定義
        //--------------------------------
        fontTemp = fTemp;
        //--------------------------------
        // このパネルに対する初期設定
        //--------------------------------
        setLayout(null);
        setBackground(G50Color.Back);
        setSize(PANEL_WIDTH, PANEL_HEIGHT);
        //--------------------------------
        // マウス系イベントON
        //--------------------------------
        addMouseListener(this);
        addMouseMotionListener(this);
        //--------------------------------
        // グループ番号パネル追加
        //--------------------------------
        int gx  = 0;
        int gy  = 4;
        // The group number box sits at the row's left edge, 30 wide and 40 high, starting 4 pixels
        // down.
        FineLabel labelGroup = new FineLabel(Integer.toString(group));
        labelGroup.setFont(fTemp);
        labelGroup.setAlignment(1);     // 中央寄せ
        labelGroup.setBackground(G50Color.NumberBack);
        labelGroup.setBounds(gx, gy, 30, 40);
        add(labelGroup);
        //--------------------------------
        // グループ名の設定
        //--------------------------------
        int px = gx + 40;
        // The name label starts 10 pixels right of the number box and 10 pixels lower, at x 40 and
        // y 14, with 250 pixels of room for text.
        int py = gy + 10;
        labelGroupName = new FineLabel();
        labelGroupName.setFont(fName);
        labelGroupName.setBounds(px, py, 250, 20);
        add(labelGroupName);
    }

    // インタフェースのアドレス設定
    public void addInterface(TempRangePanelInterface trpi) {
        TRPI = trpi;
    }

    // このパネルのpaint()処理
    // レイアウトは座標を直接指定して描画する
    public void paint(Graphics g) {
        //--------------------------------
        // 設定スイッチ描画
        //--------------------------------
        if (imageRC != null) {
            // The switch icons sit 135 pixels apart, at x 293, 428 and 563, each just right of a
            // column separator drawn at the end of paint.
            int sx = 293;               //座標直接指定＞＜;
            int sy = 5;                 //座標直接指定＞＜;
            g.drawImage(imageRC, sx      , sy, this);
            g.drawImage(imageRC, sx + 135, sy, this);
            g.drawImage(imageRC, sx + 270, sy, this);
        }
        //--------------------------------
        // 温度単位用アイコン取得
        //--------------------------------
        Image imageCode = imageCelsius;
        // Any unit other than F, including null, falls back to the Celsius icon.
        if ("F".equals(TempUnit)) {
            imageCode = imageFahrenheit;
        }
        //--------------------------------
        // 表示文字列取得＞＞
        //--------------------------------
        String[] p = MinMax;
        // Each limit goes through toDspString, so a value that cannot be parsed shows as empty
        // text instead of stopping the paint.
        String codeCoolMin = toDspString(TempUnit, p[INDEX_COOL_MIN]);
        String codeCoolMax = toDspString(TempUnit, p[INDEX_COOL_MAX]);
        String codeHeatMin = toDspString(TempUnit, p[INDEX_HEAT_MIN]);
        String codeHeatMax = toDspString(TempUnit, p[INDEX_HEAT_MAX]);
        String codeAutoMin = toDspString(TempUnit, p[INDEX_AUTO_MIN]);
        String codeAutoMax = toDspString(TempUnit, p[INDEX_AUTO_MAX]);
        //--------------------------------
        // 設定範囲描画＞＞
        // 波線はfill3DRect()で代用してる＞＞
        //--------------------------------
        g.setFont(fontTemp);
        g.setColor(G50Color.Text);
        // Each column draws the minimum at x, a short bar from x+25 to x+35 as the dash, the
        // maximum at x+45 and the unit icon at x+65, y 19; x then advances by 135, giving 336, 471
        // and 606, in step with the switch icons.
        int x = 336;                    //座標直接指定＞＜;
        int y = 32;                     //座標直接指定＞＜;
        if (codeCoolMin != null) {
            g.drawString(codeCoolMin, x, y);
        }
        g.fill3DRect(x + 25, 26, 10, 2, true);
        if (codeCoolMax != null) {
            g.drawString(codeCoolMax, x + 45,y);
        }
        if (imageCode != null) {
            g.drawImage (imageCode  , x + 65,y - 13, this);
        }
        x = x + 135;                    //座標直接指定＞＜;
        if (codeHeatMin != null) {
            g.drawString(codeHeatMin, x, y);
        }
        g.fill3DRect(x + 25, 26, 10, 2, true);
        if (codeHeatMax != null) {
            g.drawString(codeHeatMax, x + 45,y);
        }
        if (imageCode != null) {
            g.drawImage (imageCode  , x + 65,y - 13, this);
        }
        x = x + 135;                    //座標直接指定＞＜;
        if (codeAutoMin != null) {
            g.drawString(codeAutoMin, x, y);
        }
        g.fill3DRect(x + 25, 26, 10, 2, true);
        if (codeAutoMax != null) {
            g.drawString(codeAutoMax, x + 45,y);
        }
        if (imageCode != null) {
            g.drawImage (imageCode  , x + 65,y - 13, this);
        }
        //--------------------------------
        // 黒線描画（座標直接指定＞＜）
        //--------------------------------
        g.setColor(G50Color.DarkLine);
        // The bottom rule spans the full 925-pixel width at y 48, and the vertical lines at x 290,
        // 425, 560 and 695 separate the name area from the three range columns.
        g.fill3DRect(  0, 48, 925,  2, true);
        g.fill3DRect(290,  0,   2, 50, true);
        g.fill3DRect(425,  0,   2, 50, true);
        g.fill3DRect(560,  0,   2, 50, true);
        g.fill3DRect(695,  0,   2, 50, true);
    }

    // 変換に失敗した場合は空文字列を返す
    private static String toDspString(String strUnit, String strTemp) {
        try {
            // Passes the temperature in tenths as an int, truncated toward zero, so "25.5" becomes
            // 255 and "-0.55" becomes -5; TempConverter then formats it for the unit.
            return TempConverter.toDspString((int)(
                        Double.valueOf(strTemp).doubleValue() * 10 ), strUnit);
        }
        catch (RuntimeException e) {
            return "";
        }
    }

    // パネルに表示するグループ名を設定
    public void setGroupName(String name) {
        // A null name clears the label instead of handing null to setText.
        if (name != null) {
            labelGroupName.setText(name);
        } else {
            labelGroupName.setText("");
        }
    }

    // ＭＮＥＴデータの格納
    public void setData(Hashtable data, boolean remocon) {
        Data = data;
        Remocon = remocon;
    }

    // 設定温度範囲の格納
    public void setMinMax(String[] minmax) {
        // Filtering uses the Data held at the time of this call, so a later setData does not
        // refilter the limits already stored.
        MinMax = TempRangeDataUtil.filterMinMax(TempUnit, Data, minmax);
        //--------------------------------
        // 再描画して終了～
        //--------------------------------
        repaint();
    }

    // パネル単位のグループ番号取得
    public int getGroup() {
        return Group;
    }

    // パネル単位の温度単位取得
    public String getTempUnit() {
        return TempUnit;
    }    

    // パネルに表示中のグループ名取得
    public String getGroupName() {
        return labelGroupName.getText();
    }    

    // グループ毎のＭＮＥＴデータ取得
    public Hashtable getData() {
        // Returns a shallow copy, so callers can add or remove keys without changing the panel's
        // own map, though the values themselves are shared.
        return (Hashtable)Data.clone();
    }    

    // グループ毎の本体制限スイッチモード取得
    public boolean getRemocon() {
        return Remocon;
    }

    // 表示中の設定制限温度取得
    public String[] getMinMax() {
        // Returns a copy of the array, so callers cannot replace the entries that paint reads.
        return (String[])MinMax.clone();
    }

    // クリック時の処理＞
    public void mouseClicked(MouseEvent e) {
    }

    // 領域に入った時の処理＞
    public void mouseEntered(MouseEvent e) {
    }

    // 領域からでた時の処理＞
    public void mouseExited(MouseEvent e) {
    }

    // マウスボタンを押した時の処理＞＞
    public void mousePressed(MouseEvent e) {
        // Presses are ignored until addInterface has been called, and also outside the range
        // columns.
        if ((TRPI != null) && isSelectable(e.getX(), e.getY())) {
            TRPI.tempRangePanelPress(this);
        }
    }

    // マウスリリース時の処理＞
    public void mouseReleased(MouseEvent e) {
    }

    // マウスドラッグ時の処理＞
    public void mouseDragged(MouseEvent e) {
    }

    // マウスが動いた時の処理＞＞
    public void mouseMoved(MouseEvent e) {
        if (isSelectable(e.getX(), e.getY())) {
            // The hand cursor appears over exactly the box that mousePressed accepts, showing
            // where a press selects the row.
            setCursor(new Cursor(Cursor.HAND_CURSOR));
        } else {
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
    }

    // 選択可能かのチェック
    private static boolean isSelectable(int x, int y) {
        // Bounds are inclusive: x 295 and x 690 count as inside, while x 294 and x 691 do not.
        if (    (x >= SELECTABLE_X_LEFT)
            &&  (x <= SELECTABLE_X_RIGHT)
            &&  (y >= SELECTABLE_Y_TOP)
            &&  (y <= SELECTABLE_Y_BOTTOM))
        {
            return true;
        } else {
            return false;
        }
    }
}
