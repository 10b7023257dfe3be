/*
 * Builds a mail-settings dialog page over a painted network diagram, with two framed sections. The
 * first holds the e-mail address, user ID and password; the second holds the outgoing server, its
 * port, an SMTP-authentication checkbox and the primary and secondary DNS. setData copies a
 * Hashtable of string settings into the controls, and getData builds a new Hashtable under the
 * same keys. The incoming-server value has no control, so it travels from setData to getData
 * through the strIncoming field. checkSettingsData validates the fields in a fixed order and
 * remembers the first offending component, which setErrorFocus then focuses. All controls are
 * created in the constructor, so these methods work on a fully built panel.
 */
package g50ist;

import g50.parts.AddressPanel;
import g50.parts.FigureLimitTextField;
import g50.parts.FineLabel;
import g50.parts.G50Color;
import g50.parts.G50Util;
import g50.parts.LimitTextField;
import g50.parts.ModelUtil;
import g50.parts.SelectDialogPanel;
import g50.parts.SelectDialogPanelInterface;
import g50.parts.SquareFramePanel;

import g50ist.image.ImageManager;

import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.text.MessageFormat;
import java.util.Hashtable;

/**
 *  メール設定（基本）
 */
public class MailBasicDialog extends SelectDialogPanel {

    // GUI部品の幅
    private static final int MAIL_ADDRESS_COLUMN = 60;
    /**
     * Column limits passed to each field's constructor; the port gets 5 columns, which is enough
     * for values up to 65535.
     */
    private static final int USER_ID_COLUMN = 30;
    private static final int PASSWORD_COLUMN = 30;
    private static final int MAIL_SERVER_COLUMN = 256;

    // PORT番号の幅
    private static final int MAIL_SERVER_PORT_COLUMN = 5;

    // 入力を禁止する文字列
    private static final String INPUT_PROHIBIT = "<>&\"'";

    /**
     *  コンストラクタ
     *
     *  @param parent       親コンポーネント
     *  @param title        タイトル
     *  @param subtitle     サブタイトル
     *  @param description  説明
     *  @param dialogFont   フォント
     *  @param res          表示リソース
     *  @param strModelName 機種名
     */
    public MailBasicDialog(
      SelectDialogPanelInterface parent,
      String title, String subtitle, String description,
      Font dialogFont, ResourceBundle res, String strModelName) {

        super(parent, title, subtitle, description, dialogFont);

        // フォント名, サイズ
        String strInitFontName = res.getString("Resource_FontName");
        // Both fonts use the same resource size and differ only in weight, with bold used for the
        // section titles.
        int nBorderFontSize = res.getInt("Resource_Label_FontSize");

        // フォント
        Font font = new Font(strInitFontName, Font.PLAIN, nBorderFontSize);
        Font BorderFont = new Font(strInitFontName, Font.BOLD, nBorderFontSize);


        // E-Mailの設定
        panelPrivateInformation = createPrivateInformation(
          515, 100, res, font, BorderFont, strModelName);
        // Both sections are 515 wide: the first sits at y 70 and is 100 high, and the second
        // starts at y 240 and is 120 high, inside the 570 x 415 area set below.
        panelPrivateInformation.setLocation(30, 70);
        add(panelPrivateInformation);


        // サーバー情報
        panelMailServerInformation = createMailServerInformation(
          515, 120, res, font, BorderFont);
        panelMailServerInformation.setLocation(30, 240);
        add(panelMailServerInformation);

        // パネル高さ設定
        setPanelSize(570, 415);

    }

    // 表示イメージ
    private Image imageG50 = ImageManager.get("G-50.gif");
    /**
     * Field initializers like these run after super(...) and before the rest of the constructor
     * body; paint checks each image for null before drawing it.
     */
    private Image imagePC2 = ImageManager.get("PC2.gif");
    private Image imageMailServer = ImageManager.get("MailServer.gif");
    private Image imageRouter = ImageManager.get("Router.gif");

    /**
     *  描画
     */
    public void paint(Graphics g) {

        // 親クラスの描画
        super.paint(g);

        // パネルサイズ取得
        int Width = getSize().width;
        int Height = getSize().height;

        // メインパネルの描画
        g.setColor(G50Color.Back);
        // The main area is inset 10 pixels on each side, starts at y 30 and is 70 pixels shorter
        // than the panel.
        g.fill3DRect(10, 30, Width - 20, Height - 70, true);


        g.setColor(G50Color.Lan);
        // Draws a 4-pixel vertical bar at x 20 in the LAN colour, with horizontal branches at y 50
        // and y 210.
        g.fill3DRect(20, 35, 4, 335, true);
        g.fill3DRect(20, 50, 50, 4, true);
        g.fill3DRect(20, 210, 45, 4, true);

        int interval = 25;
        g.setColor(G50Color.Internet);
        g.fill3DRect(65 + interval, 185 + 31, 220, 2, true);
        // The ring comes from filling a 106 x 44 oval and then, in the background colour, a 100 x
        // 38 oval 3 pixels inside it, which leaves a 3-pixel outline starting at x 118.
        g.fillOval(65 + interval + 28, 185, 53 * 2, 44);
        g.setColor(G50Color.Back);
        g.fillOval(65 + interval + 31, 185 + 3, 50 * 2, 38);
        g.setColor(G50Color.Mnet);
        g.fill3DRect(110, 50, 90, 2, true);


        if (imageG50 != null) {
          g.drawImage(imageG50, 60, 35, this);
        }
        if (imagePC2 != null) {
          // The PC image x works out to 65 + 250 - 20 = 295.
          g.drawImage(imagePC2, 65 + interval * 10 - 20, 180, this);
        }
        if (imageMailServer != null) {
          // The same mail-server image is drawn twice, at x 105 and at x 215.
          g.drawImage(imageMailServer, 65 + 40, 180, this);
          g.drawImage(imageMailServer, 65 + 150, 180, this);
        }
        if (imageRouter != null) {
          g.drawImage(imageRouter, 65, 180 + 13, this);
        }
    }


    //--------------------------------------------------------------------
    // Eメール設定
    //--------------------------------------------------------------------
    private SquareFramePanel panelPrivateInformation;
    private LimitTextField textFieldMyMailAddress;
    private LimitTextField textFieldUserID;
    private LimitTextField textFieldPassword;
    /**
     *  Eメール設定の作成
     *
     *  @param W            パネル幅
     *  @param H            パネル高さ
     *  @param Resource     表示リソース
     *  @param LabelFont    ラベルフォント
     *  @param BorderFont   境界パネルフォント
     *  @param strModelName 機種名
     */
    private SquareFramePanel createPrivateInformation(
      int W, int H, ResourceBundle Resource,
      Font LabelFont, Font BorderFont, String strModelName) {

        FontMetrics LabelFontMetrix = getFontMetrics(LabelFont);

        SquareFramePanel p = new SquareFramePanel(W, H);

        String strLabel;
        int nInterval = 5;

        String strLabel2 = Resource.getString("Resource_EMailSettingsOfG50");
        MessageFormat mf = new MessageFormat(strLabel2);
        // The title resource is a MessageFormat pattern whose {0} receives the model name as
        // converted by ModelUtil.changeModelName.
        strLabel = mf.format(new Object[] {ModelUtil.changeModelName(strModelName)});

        // 表題の作成
        Dimension D = G50Util.getTextSize(getFontMetrics(BorderFont), strLabel);
        FineLabel lClem = new FineLabel(strLabel);
        lClem.setFont(BorderFont);
        lClem.setBackground(G50Color.TitleBack);
        lClem.setForeground(G50Color.Text);
        // The title bar spans the panel less 5 pixels on each side and is as tall as the bold
        // title text.
        lClem.setSize(W - 10, D.height);
        lClem.setLocation(nInterval, nInterval);
        p.add(lClem);

        String strMailAddress = Resource.getString("Resource_EmailAddress");
        String strUserID = Resource.getString("Resource_UserID");
        String strPassword = Resource.getString("Resource_Password");

        // ラベルの幅計算
        int nLabelWidth = G50Util.getTextSize(LabelFontMetrix, strMailAddress).width;
        // The label column is as wide as the widest of the three captions, so all three fields
        // line up.
        if (nLabelWidth < G50Util.getTextSize(LabelFontMetrix, strUserID).width) {
          nLabelWidth = G50Util.getTextSize(LabelFontMetrix, strUserID).width;
        }
        if (nLabelWidth < G50Util.getTextSize(LabelFontMetrix, strPassword).width) {
          nLabelWidth = G50Util.getTextSize(LabelFontMetrix, strPassword).width;
        }

        // 縦位置設定
        int nXPos = nInterval * 2;
        int nYPos = 25;

        // 電子メールアドレス
        Label l = new Label(strMailAddress);
        l.setFont(LabelFont);
        l.setBounds(nXPos, nYPos, nLabelWidth, 20);
        p.add(l);

        // 電子メールアドレス・テキストフィールド
        textFieldMyMailAddress = new LimitTextField(MAIL_ADDRESS_COLUMN);
        textFieldMyMailAddress.setProhibitedString(INPUT_PROHIBIT);
        // Each field starts where the label column ends and stops 7 pixels short of the right
        // edge; with W 515 and a 100-pixel label column, that gives x 110 and width 515 - 110 - 7
        // = 398.
        textFieldMyMailAddress.setBounds(nXPos + nLabelWidth, nYPos,
                                         W - (nXPos + nLabelWidth) - 7, 20);
        p.add(textFieldMyMailAddress);

        // ユーザID
        nYPos = nYPos + 25;
        // Rows step down by 25 pixels, giving y 25, 50 and 75.
        l = new Label(strUserID);
        l.setFont(LabelFont);
        l.setBounds(nXPos, nYPos, nLabelWidth, 20);
        p.add(l);

        // ユーザIDテキストフィールド
        textFieldUserID = new LimitTextField(USER_ID_COLUMN);
        textFieldUserID.setProhibitedString(INPUT_PROHIBIT);
        textFieldUserID.setBounds(nXPos + nLabelWidth, nYPos,
                                  W - (nXPos + nLabelWidth) - 7, 20);
        p.add(textFieldUserID);

        // パスワード
        nYPos = nYPos + 25;
        l = new Label(strPassword);
        l.setFont(LabelFont);
        l.setBounds(nXPos, nYPos, nLabelWidth, 20);
        p.add(l);

        // パスワードテキストフィールド
        textFieldPassword = new LimitTextField(PASSWORD_COLUMN);
        textFieldPassword.setProhibitedString(INPUT_PROHIBIT);
        textFieldPassword.setEchoChar('*');
        textFieldPassword.setBounds(nXPos + nLabelWidth, nYPos,
                                    W - (nXPos + nLabelWidth) - 7, 20);
        p.add(textFieldPassword);

        return p;
    }

    //--------------------------------------------------------------------
    // サーバー情報
    //--------------------------------------------------------------------
    private SquareFramePanel panelMailServerInformation;
    private LimitTextField textFieldOutgoing;
    private FigureLimitTextField textFieldPortNo;
    private Checkbox checkboxSMTPAuth;
    private Panel panelSMTPAuth;
    private AddressPanel addressPanelPrimaryDNS;
    private AddressPanel addressPanelSecondaryDNS;
    /**
     *  メールサーバ情報の作成
     *
     *  @param W            パネル幅
     *  @param H            パネル高さ
     *  @param Resource     表示リソース
     *  @param labelFont    ラベルフォント
     *  @param BorderFont   境界パネルフォント
     */
    private SquareFramePanel createMailServerInformation(
      int W, int H, ResourceBundle Resource,
      Font labelFont, Font BorderFont) {

        // 境界パネルの作成
        SquareFramePanel p = new SquareFramePanel(W, H);

        String Message;
        int Interval = 5;

        // 表題の作成
        Message = Resource.getString("Resource_MailServerInformation");
        Dimension D = G50Util.getTextSize(getFontMetrics(BorderFont), Message);
        Label lTitle = new Label(Message);
        lTitle.setFont(BorderFont);
        lTitle.setBackground(G50Color.TitleBack);
        lTitle.setForeground(G50Color.Text);
        lTitle.setSize(W - 10, D.height);
        lTitle.setLocation(Interval, Interval);
        p.add(lTitle);

        FontMetrics metrics = getFontMetrics(labelFont);
        String strOutogoing = Resource.getString("Resource_OutgoingMailServer");
        String strIncoming = Resource.getString("Resource_IncomingMailServer");
        String strDNSPrimary = Resource.getString("Resource_DNSPrimary");
        String strDNSSecondary = Resource.getString("Resource_DNSSecondary");

        int nLabelWidth = G50Util.getTextSize(metrics, strOutogoing).width;
        // The incoming-server caption counts as 20 pixels wider than its text; although no
        // incoming-server control is created, its width still sets the label column.
        if (nLabelWidth < G50Util.getTextSize(metrics, strIncoming).width + 20) {
          nLabelWidth = G50Util.getTextSize(metrics, strIncoming).width + 20;
        }

        if (nLabelWidth < G50Util.getTextSize(metrics, strDNSPrimary).width) {
          nLabelWidth = G50Util.getTextSize(metrics, strDNSPrimary).width;
        }
        if (nLabelWidth < G50Util.getTextSize(metrics, strDNSSecondary).width) {
          nLabelWidth = G50Util.getTextSize(metrics, strDNSSecondary).width;
        }

        // 縦位置設定
        int nXPos = Interval * 2;
        int nYPos = 25;

        // 送信メールサーバ
        Label l = new Label(strOutogoing);
        l.setFont(labelFont);
        l.setBounds(nXPos, nYPos, nLabelWidth, 20);
        p.add(l);

        // ポート番号
        Message = Resource.getString("Resource_PortNo");
        int nPortWidth = G50Util.getTextSize(metrics, Message).width;

        // 送信メールサーバ・テキストフィールド
        textFieldOutgoing = new LimitTextField(MAIL_SERVER_COLUMN);
        textFieldOutgoing.setProhibitedString(INPUT_PROHIBIT);
        // The outgoing field leaves room on the right for the port caption plus a 40-pixel port
        // field and 5 pixels, minus another 5; for example, W 515, nXPos 10, a 100-pixel label
        // column and a 30-pixel port caption give 515 - 110 - 5 - 75 = 325.
        textFieldOutgoing.setBounds(nXPos + nLabelWidth, nYPos,
                                    W - (nXPos + nLabelWidth) - Interval -
                                    (nPortWidth + 40 + 5), 20);
        p.add(textFieldOutgoing);

        // ポート
        l = new Label(Message);
        l.setFont(labelFont);
        // The port caption and field are anchored to the right edge: with W 515 and a 30-pixel
        // caption, the caption sits at x 440 and the field at x 470.
        l.setBounds(W - (nPortWidth + 40 + 5), nYPos, nPortWidth, 20);
        p.add(l);

        // The entered port is range-checked later by checkPortNo.
        textFieldPortNo = new FigureLimitTextField(MAIL_SERVER_PORT_COLUMN);
        textFieldPortNo.setBounds(W - (40 + 5), nYPos, 40, 20);
        p.add(textFieldPortNo);

        // SMTP認証
        nYPos = nYPos + 25;
        Message = Resource.getString("Resource_SMTPAuth");
        Dimension dimension = G50Util.getTextSize(getFontMetrics(labelFont), Message);

        checkboxSMTPAuth = new Checkbox();
        checkboxSMTPAuth.setFont(labelFont);
        checkboxSMTPAuth.setLabel(Message);
        checkboxSMTPAuth.setBounds(0, 0,
                                   dimension.width + 15, dimension.height);

        // パネル右端からはみ出す場合は右寄せにする
        int nXPos2 = nXPos + nLabelWidth;
        // A checkbox that would end past W - 2 is shifted left so that it ends exactly there; with
        // W 515, a 200-pixel checkbox starting at 300 ends at 500, below 513, so it stays in
        // place.
        if (nXPos2 + (dimension.width + 15) > W - 2) {
          nXPos2 = W - (dimension.width + 15) - 2;
        }

        // The checkbox sits at 0,0 inside its own null-layout panel, so placing that panel
        // positions the checkbox.
        panelSMTPAuth = new Panel();
        panelSMTPAuth.setLayout(null);
        panelSMTPAuth.setBounds(nXPos2, nYPos,
                                dimension.width + 15, dimension.height);
        panelSMTPAuth.add(checkboxSMTPAuth);
        p.add(panelSMTPAuth);

        // DNSPrimary
        nYPos = nYPos + 20;
        // The DNS rows start only 20 pixels below the checkbox row and are then 25 apart, at y 70
        // and y 95.
        l = new Label(strDNSPrimary);
        l.setFont(labelFont);
        l.setBounds(nXPos, nYPos, nLabelWidth, 20);
        p.add(l);

        // DNSPrimary・テキストフィールド
        addressPanelPrimaryDNS = new AddressPanel();
        // Only the location is set here; no size is given to the address panel.
        addressPanelPrimaryDNS.setFont(labelFont);
        addressPanelPrimaryDNS.setLocation(nXPos + nLabelWidth, nYPos);
        p.add(addressPanelPrimaryDNS);

        // DNSSecondary
        nYPos = nYPos + 25;
        l = new Label(strDNSSecondary);
        l.setFont(labelFont);
        l.setBounds(nXPos, nYPos, nLabelWidth, 20);
        p.add(l);

        // DNSSecondary・テキストフィールド
        addressPanelSecondaryDNS = new AddressPanel();
        addressPanelSecondaryDNS.setFont(labelFont);
        addressPanelSecondaryDNS.setLocation(nXPos + nLabelWidth, nYPos);
        p.add(addressPanelSecondaryDNS);

        return p;
    }

    //--------------------------------------------------------------------
    // データ設定／取得
    //--------------------------------------------------------------------
    /**
     *  データセット
     *
     *  @param MailSettingsData メール設定情報
     */
    public void setData(Hashtable MailSettingsData) {

      // A null map leaves every control unchanged, strIncoming included.
      if (MailSettingsData == null)
        return;

      // Each value is cast to String, so a value of another type under one of these keys throws
      // ClassCastException.
      String strLocalAddress = (String) MailSettingsData.get("LocalAddress");
      String strPopUser = (String) MailSettingsData.get("PopUser");
      String strPopPass = (String) MailSettingsData.get("PopPass");
      String strSmtpServer = (String) MailSettingsData.get("SmtpServer");
      String strPortNo = (String) MailSettingsData.get("PortNo");
      String strPopServer = (String) MailSettingsData.get("PopServer");
      String strSmtpAuth = (String) MailSettingsData.get("SmtpAuth");
      String strDNSPri = (String) MailSettingsData.get("DNSPri");
      String strDNSSec = (String) MailSettingsData.get("DNSSec");

      // 電子メールアドレス
      textFieldMyMailAddress.setText(strLocalAddress);
      // ユーザID
      textFieldUserID.setText(strPopUser);
      // パスワード
      textFieldPassword.setText(strPopPass);
      // 送信メールサーバ
      textFieldOutgoing.setText(strSmtpServer);
      // ポート番号
      textFieldPortNo.setText(strPortNo);
      // SMTP認証
      if ("ENABLE".equals(strSmtpAuth)) {
        // Only the exact string ENABLE ticks the box; null, DISABLE or any other value clears it.
        checkboxSMTPAuth.setState(true);
      } else {
        checkboxSMTPAuth.setState(false);
      }
      // DNS（１次）
      addressPanelPrimaryDNS.setAddress(strDNSPri);
      // DNS（２次）
      addressPanelSecondaryDNS.setAddress(strDNSSec);
      // 受信メールサーバ情報抜き取り
      strIncoming = strPopServer;

    }
    /** 受信メールサーバ（ダイアログでは非表示） */
    private String strIncoming;

    /**
     *  データ取得
     *
     *  @return メール設定情報
     */
    public Hashtable getData() {

      // A fresh Hashtable is built on each call; Hashtable rejects null values, so the getAddress
      // results and strIncoming must be non-null when this runs.
      Hashtable data = new Hashtable();

      // 電子メールアドレス
      data.put("LocalAddress", textFieldMyMailAddress.getText());
      // ユーザID
      data.put("PopUser", textFieldUserID.getText());
      // パスワード
      data.put("PopPass", textFieldPassword.getText());
      // 送信メールサーバ
      data.put("SmtpServer", textFieldOutgoing.getText());
      // ポート番号
      data.put("PortNo", textFieldPortNo.getText());
      // SMTP認証
      String str = "DISABLE";
      // The checkbox state maps back to the same ENABLE and DISABLE strings that setData reads.
      if (checkboxSMTPAuth.getState()) {
        str = "ENABLE";
      }
      data.put("SmtpAuth", str);
      // DNS（１次）
      data.put("DNSPri", addressPanelPrimaryDNS.getAddress());
      // DNS（２次）
      data.put("DNSSec", addressPanelSecondaryDNS.getAddress());
      // 受信メールサーバ情報
      data.put("PopServer", strIncoming);

      return data;
    }

    //--------------------------------------------------------------------
    // データの入力チェック
    //--------------------------------------------------------------------
    /**
     *  データの入力チェック（適用ボタン押下時）
     *
     *  @return エラーコード（エラーなしの場合は null）
     */
    public Integer checkSettingsData() {

        // エラーコンポーネント
        textFieldError = null;
        // Clearing both targets first means setErrorFocus acts only on a failure found by this
        // run.
        addressPanelError = null;

        Integer ErrorCode = null;

        // 各値の取得
        String strOutgoing = textFieldOutgoing.getText();
        String strPortNo = textFieldPortNo.getText();
        String strDNSPri = addressPanelPrimaryDNS.getAddress();
        String strDNSSec = addressPanelSecondaryDNS.getAddress();

        // SMTP認証時は送信メールサーバにIPアドレスを指定できない
        if (checkboxSMTPAuth.getState() &&
            AddressPanel.isIpAdrs(strOutgoing)) {
          // Checks run in a fixed order and only the first failure is reported with its component:
          // an IP outgoing server under SMTP authentication gives 10, a bad port 15, a null
          // primary DNS from getAddress 11, an empty primary DNS that is required 12, and a null
          // secondary DNS 11.
          ErrorCode = new Integer(10);
          textFieldError = textFieldOutgoing;
        } else if (!checkPortNo(strPortNo)) {
          ErrorCode = new Integer(15);
          textFieldError = textFieldPortNo;
        // DNSは１次、２次の順にチェックする
        } else if (strDNSPri == null) {
          ErrorCode = new Integer(11);
          addressPanelError = addressPanelPrimaryDNS;
        } else if ("".equals(strDNSPri) && needDNS()) {
          // An empty primary DNS is an error only when needDNS finds a server value that is not an
          // IP address; an empty secondary DNS is never rejected here.
          ErrorCode = new Integer(12);
          addressPanelError = addressPanelPrimaryDNS;
        } else if (strDNSSec == null) {
          ErrorCode = new Integer(11);
          addressPanelError = addressPanelSecondaryDNS;
        }

        // null means every check passed.
        return ErrorCode;
    }

    private static boolean checkPortNo(String portNo) {
      try {
        // Empty or non-numeric text makes parseInt throw NumberFormatException, which is caught as
        // false; 0 through 65535 pass, so 65535 is accepted while 65536 and -1 are not.
        int n = Integer.parseInt(portNo);
        if ((n < 0) || (n > 65535)) {
          return false;
        }
      } catch (RuntimeException e) {
        return false;
      }

      return true;
    }

    /**
     * エラー原因のフィールドにフォーカスを当てる。
     */
    public void setErrorFocus() {

      if (textFieldError != null) {
        // Selecting the whole entry before focusing lets typing replace it; the target is then
        // cleared, so a second call does nothing until checkSettingsData finds a new error.
        textFieldError.selectAll();
        textFieldError.requestFocus();
        textFieldError = null;
      } else if (addressPanelError != null) {
        addressPanelError.setErrorFocus();
        addressPanelError = null;
      }
    }

    // 送信または受信メールサーバーがIPアドレス以外で設定されている場合、DNSは必須である
    private boolean needDNS() {

      // The outgoing value comes from the field and the incoming value from strIncoming as last
      // given to setData; either one holding a non-empty value that is not an IP address makes DNS
      // required.
      String strOutgoing = textFieldOutgoing.getText();
      String strInComing = strIncoming;

      if ("".equals(strOutgoing) == false
      && (!AddressPanel.isIpAdrs(strOutgoing))) {
        return true;
      } else if ("".equals(strInComing) == false
      && (!AddressPanel.isIpAdrs(strInComing))) {
        return true;
      }

      // Servers that are both empty or both IP addresses, or one of each, need no DNS.
      return false;
    }

    /**
     * Set by checkSettingsData to the component behind the last error and consumed by
     * setErrorFocus; each failing check sets only one of the two.
     */
    private TextField textFieldError;
    private AddressPanel addressPanelError;

    /**
     *  メール設定の有効無効化
     *
     *  <P>プライベートインフォメーション、サーバインフォメーション
     *      の設定を有効／無効にする。</P>
     *  @param flag false:無効, true:有効
     */
    public void setEnabledMailBasic(boolean flag) {

      // Only the two section panels are switched; the painted diagram is drawn the same either
      // way.
      panelPrivateInformation.setEnabled(flag);
      panelMailServerInformation.setEnabled(flag);
    }
}
