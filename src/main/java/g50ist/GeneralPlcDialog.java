/*
 * Builds a dialog panel where the user enters up to 20 controller IP addresses. It draws a network
 * sketch with a controller icon, three PLC icons and a localized device-order caption. The
 * constructor lays out fixed-position labels and a scroll pane of 20 numbered address rows.
 * `paint` draws the background and the sketch. The public methods fill, read, recolor, validate
 * and enable those rows. The rows are held 1-based, in `addressPanelIP[1..20]`, and every method
 * loops over exactly those indices.
 */
package g50ist;

import g50.parts.AddressPanel;
import g50.parts.FineLabel;
import g50.parts.G50Color;
import g50.parts.G50Util;
import g50.parts.ModelUtil;
import g50.parts.SelectDialogPanel;
import g50.parts.SelectDialogPanelInterface;

import g50ist.image.ImageManager;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Point;
import java.awt.ScrollPane;
import java.text.MessageFormat;

/**
 * ＰＬＣ送信先指定ダイアログ
 * 
 * 
 */
public class GeneralPlcDialog extends SelectDialogPanel {

    // スクロール１クリック当たりの幅
    private static final int SCROLL_INCREMENT = 20;

    // １レコードの高さ
    private static final int ONE_RECORD_HEIGHT = 20;

    // 画像ファイル名
    private static final String IMAGE_G50 = "G-50.gif";
    private static final String IMAGE_PLC = "PLC.gif";

    //
    // コンポーネント
    //

    private static final int PLC_COUNT = 9;

    /**
     * `addressPanelIP` has 21 slots, and slot 0 is never filled. Each loop runs from 1 to 20.
     */
    private ScrollPane scrollPanePLCIP;
    private AddressPanel[] addressPanelIP;

    private Image imageG50;
    private Image imagePLC;

    // デバイス上の順番
    private String strDeviceSequence = "";

    /**
     * コンストラクタ
     * 
     * @param parent
     *            親パネルのインスタンス
     * @param strOK
     *            <OK>ボタンの表示文字列
     * @param strCancel
     *            <キャンセル>ボタンの文字列
     * @param strDefault
     *            <デフォルト>ボタンの文字列（使用しない場合は<b>null</b> を指定）
     * @param font
     *            使用するフォント
     * @param bundle
     *            リソース文字列
     * @param plcName
     *            Plc Name string
     * 
     */
    public GeneralPlcDialog(SelectDialogPanelInterface parent, String strOK, String strCancel, String strDefault,
            Font font, ResourceBundle bundle, String plcName) {
        super(parent, strOK, strCancel, strDefault, font);

        // イメージを読み込む
        imageG50 = ImageManager.get(IMAGE_G50);
        imagePLC = ImageManager.get(IMAGE_PLC);

        // デバイス上の順番（フォーマットを取得して、プロトコル名称をセットする）
        MessageFormat mf1 = new MessageFormat(bundle.getString("Resource_Sequencer"));
        // The converted PLC name fills the first placeholder of the "Resource_Sequencer" pattern,
        // and `paint` draws the result.
        String strConvertPlcName = ModelUtil.getGeneralPlcName(plcName);
        Object[] args1 = { strConvertPlcName };
        strDeviceSequence = mf1.format(args1);

        // -------------------------------------
        // パネルの作成
        // -------------------------------------

        // リソースから値を取得
        String strPLC1 = bundle.getString("Resource_PLCName_1");
        String strPLC2 = bundle.getString("Resource_PLCName_2");
        String strIP = bundle.getString("Resource_IPAddress");

        // フォントメトリックを取得
        FontMetrics fm = getFontMetrics(font);
        int stringWidth;
        Component label;
        // PLC Name１
        stringWidth = G50Util.getTextSize(fm, strPLC1).width;
        label = new FineLabel(strPLC1);
        label.setFont(font);
        label.setBackground(G50Color.Back);
        // Each label is centred near x = 240: a label 60 px wide starts at 250 - 30 - 10 = 210.
        label.setBounds(250 - stringWidth / 2 - 10, 30 + 7, stringWidth, 18);
        add(label);

        // PLC Name２
        stringWidth = G50Util.getTextSize(fm, strPLC2).width;
        label = new FineLabel(strPLC2);
        label.setFont(font);
        label.setBackground(G50Color.Back);
        label.setBounds(250 - stringWidth / 2 - 10, 48 + 7, stringWidth, 18);
        add(label);

        // IP Address
        stringWidth = G50Util.getTextSize(fm, strIP).width;
        label = new FineLabel(strIP);
        label.setFont(font);
        label.setBackground(G50Color.Back);
        // Centred on x = 410, above the scroll pane that starts at x = 300.
        label.setBounds(410 - stringWidth / 2, 48 + 7, stringWidth, 20);
        add(label);

        // ＩＰアドレス
        final int SCROLLPANE_WIDTH = 200 + 12;
        scrollPanePLCIP = new ScrollPane();
        // The scroll pane is 184 px tall. The unit increment of 20 makes one scroll click move one
        // row.
        scrollPanePLCIP.setBounds(300, 73 + 2, SCROLLPANE_WIDTH, 184);
        scrollPanePLCIP.getVAdjustable().setUnitIncrement(SCROLL_INCREMENT);
        add(scrollPanePLCIP);

        Panel panelIP = new Panel();
        panelIP.setLayout(null);
        panelIP.setBackground(G50Color.Back);
        // The width is 212 - 24 - 3 = 185. The height of 20 × 20 = 400 px holds all rows, which is
        // why the pane scrolls.
        panelIP.setBounds(0, 0, SCROLLPANE_WIDTH - 12 * 2 - 3, ONE_RECORD_HEIGHT * 20);
        scrollPanePLCIP.add(panelIP);

        // 番号ラベル、IPアドレス
        addressPanelIP = new AddressPanel[20 + 1];
        for (int i = 1; i <= 20; i++) {
            // Row i starts at y = (i − 1) × 20, so row 1 is at 0 and row 20 is at 380. Each number
            // label is 19 px tall, leaving a 1 px gap.
            int j = (i - 1) * ONE_RECORD_HEIGHT;

            // 番号ラベル
            label = new FineLabel(Integer.toString(i));
            ((FineLabel) label).setAlignment(1);
            label.setBackground(G50Color.NumberBack);
            label.setBounds(0, j, ONE_RECORD_HEIGHT, ONE_RECORD_HEIGHT - 1);
            panelIP.add(label);

            // ＩＰアドレス
            addressPanelIP[i] = new AddressPanel();
            addressPanelIP[i].setFont(font);
            addressPanelIP[i].setLocation(25, j);
            panelIP.add(addressPanelIP[i]);
        }

        // ダイアログのサイズをセット
        setPanelSize(460 + 75, 305 + 10);
    }

    /**
     * 指定された<b>Graphics</b> を使ってコンポーネント（ パネル）を描画します。 オーバーライドされたメソッドです。
     * 
     * @param g
     *            使用するGraphics
     * 
     */
    public void paint(Graphics g) {
        // パネルをペイント
        super.paint(g);

        // The sketch uses fixed coordinates from the origin (20, 70) and does not scale with the
        // panel size.
        Dimension s = getSize();
        Point p;
        final int X_OFFSET = 10;
        final int Y_OFFSET = 30;

        // 背景をクリア
        g.setColor(G50Color.Back);
        // The inset leaves 10 px at the sides, 30 px at the top and 45 px at the bottom, which is
        // the part not covered by the rectangle.
        g.fill3DRect(X_OFFSET, Y_OFFSET, s.width - X_OFFSET * 2, s.height - Y_OFFSET - 45, true);

        p = new Point(20, 70);

        // LAN 配線
        g.setColor(G50Color.Lan);
        // This draws a trunk from x = 70 to 215 at y = 85. The two branches at y = 125 and 165 run
        // from x = 155 to 215.
        g.fill3DRect(p.x + 50, p.y + 15, 145, 4, true);
        g.fill3DRect(p.x + 135, p.y + 15 + 40, 60, 4, true);
        g.fill3DRect(p.x + 135, p.y + 15 + 80, 60, 4, true);
        // This draws a solid vertical line from y = 85 to 195, then three 10 px dashes at y = 197,
        // 209 and 221.
        g.fill3DRect(p.x + 135, p.y + 15, 4, 110, true);
        g.fill3DRect(p.x + 135, p.y + 15 + 112, 4, 10, true);
        g.fill3DRect(p.x + 135, p.y + 15 + 124, 4, 10, true);
        g.fill3DRect(p.x + 135, p.y + 15 + 136, 4, 10, true);

        // Ｇ－５０アイコンをペイント
        if (imageG50 != null) {
            g.drawImage(imageG50, p.x, p.y, this);
        }

        // PLCアイコンをペイント
        p.x = p.x + 165 + 20;
        if (imagePLC != null) {
            g.drawImage(imagePLC, p.x, p.y + 5, this);
            g.drawImage(imagePLC, p.x, p.y + 45, this);
            g.drawImage(imagePLC, p.x, p.y + 85, this);
        }

        // デバイス順序文字列
        g.setFont(new Font("Dialog", Font.PLAIN, 12));
        g.setColor(G50Color.Text);
        // The caption is drawn at (165, 200), below the icons.
        g.drawString(strDeviceSequence, p.x - 40, p.y + 130);
    }

    /**
     * <1 - 20>IPアドレスの文字色を変更します。 設定値が<b>Boolean.TRUE</b> ・・・ <b>G50Color.Text</b>
     * <b>null</b> ・・・ <b>G50Color.Text</b> その他 ・・・ <b>G50Color.FaintText</b> を指定します。
     * 配列の大きさは、1 - 20 を含む21以上か、または要素数0の配列でも可能です。
     * また、<b>null</b> を指定するとなにもしなくなります。
     * 
     * @param aFlag
     *            文字色を決定する配列
     * 
     */
    public void setIPListColor(Boolean aFlag[]) {
        // A null array changes nothing.
        if (aFlag == null) {
            return;
        }
        for (int i = 1; i <= 20; i++) {
            try {
                // Null and TRUE both give normal text, while FALSE gives faint text. The catch
                // also skips indexes past the end of the array. For example, with length 5, rows 1
                // to 4 are set and rows 5 to 20 keep their color.
                if (aFlag[i] == null || Boolean.TRUE.equals(aFlag[i])) {
                    addressPanelIP[i].setTextColor(G50Color.Text);
                } else {
                    addressPanelIP[i].setTextColor(G50Color.FaintText);
                }
            } catch (RuntimeException e) {
            }
        }
    }

    /**
     * IPアドレスを設定します。 表示最大数20、空文字ＯＫ。
     * 配列の大きさは、1 - 20 を含む21以上か、または要素数0の配列でも可能です。
     * また、<b>null</b> を指定するとなにもしなくなります。
     * 
     * @param aIP
     *            設定するアドレス配列。
     * 
     */
    public void setIPList(String aIP[]) {
        if (aIP == null) {
           return;
        }
        for (int i = 1; i <= 20; i++) {
            // Clearing first means rows beyond a short array end up empty. For example, a
            // zero-length array blanks all 20 rows.
            addressPanelIP[i].setAddress("");
            try {
                addressPanelIP[i].setAddress(aIP[i]);
            } catch (RuntimeException e) {
            }
        }
    }

    /**
     * IPアドレスを取得します。 表示最大数20、使用していない要素は <b>null</b> になります。
     * 
     * @return IPアドレス文字列の配列
     * 
     */
    public String[] getIPList() {
        // Index 0 and every row whose address is empty or null stay null in the result.
        String aIP[] = new String[20 + 1];
        for (int i = 1; i <= 20; i++) {
            String strAddress = addressPanelIP[i].getAddress();
            if (strAddress == null || "".equals(strAddress)) {
                continue;
            }
            aIP[i] = strAddress;
        }
        return aIP;
    }

    /**
     * IPアドレスの入力エラーチェックをします。
     * 
     * @return エラーがあった場合<b>AddressPanel object</b> がなければ <b>null</b>
     * 
     */
    public AddressPanel checkIPAddress() {
        // The first row whose `getAddress` returns null is treated as invalid, scrolled into view
        // and returned.
        for (int i = 1; i <= 20; i++) {
            if (addressPanelIP[i].getAddress() == null) {
                // スクロールの表示位置を調整
                final int BACK_WIDTH = 20*PLC_COUNT;
                Point p = scrollPanePLCIP.getScrollPosition();
                // If the row starts above the view, the pane scrolls so that the row is at the
                // top.
                if ((i - 1) * 20 < p.y) {
                    p.y = (i - 1) * 20;
                    scrollPanePLCIP.setScrollPosition(p);
                    scrollPanePLCIP.doLayout();
                } else if (i * 20 > p.y + BACK_WIDTH) {
                    // If the row ends below the view, the pane scrolls so that the row is the last
                    // of 9. For example, row 15 at scroll 0 gives 15 × 20 = 300 > 180, so the
                    // scroll becomes 20 × (15 − 9) = 120.
                    p.y = ONE_RECORD_HEIGHT * (i - PLC_COUNT);
                    scrollPanePLCIP.setScrollPosition(p);
                    scrollPanePLCIP.doLayout();
                }
                return addressPanelIP[i];
            }
        }
        return null;
    }

    /**
     * 送信先選択ボタンリストの活性化／非活性化を設定します。
     * 
     * @param bFlag
     *            活性化／非活性化フラグ
     * 
     */
    public void setEnabledPlcList(boolean bFlag) {
        // This enables or disables all 20 address rows together.
        for (int i = 1; i <= 20; i++) {
            // ボタンの活性化／非活性化を設定します
            addressPanelIP[i].setEnabled(bFlag);
        }
    }

}
