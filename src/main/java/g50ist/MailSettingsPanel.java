/*
 * Builds and runs an AWT panel for editing mail settings: servers, port, SMTP authentication, DNS,
 * sender account, check interval, ten incoming addresses, ten recipients for each of ten alert
 * kinds, plus overlays for user alert codes and up to twenty PLC addresses. Callers construct it,
 * then call init, then start, which builds the frames, locks input and asks Master to run kick
 * 601. Loaded values arrive through setXml, kick outcomes through endKick, and getters read the
 * fields back for the save kick 602. Each modal step is a showDialog code that the button
 * callbacks switch on to unlock input, focus a field or start a kick.
 */
package g50ist;

import g50.apl.AlarmCodeRecord;
import g50.apl.AlarmRouteRecord;
import g50.apl.BaseRecord;
import g50.apl.FunctionRecord;
import g50.apl.PLCRecord;
import g50.apl.SystemData;
import g50.parts.AddressPanel;
import g50.parts.AppletDialogInterface;
import g50.parts.FigureLimitTextField;
import g50.parts.FineLabel;
import g50.parts.G50Color;
import g50.parts.G50Util;
import g50.parts.LimitTextField;
import g50.parts.ModelUtil;
import g50.parts.NewAppletDialog;
import g50.parts.NewPushPanel;
import g50.parts.PushPanelInterface;
import g50.parts.SelectDialogPanelInterface;
import g50.parts.SpinnerNumber;
import g50.parts.SquareFramePanel;

import g50ist.image.ImageManager;

import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.Format;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

/**
 * メール設定パネルの処理クラス。
 * 
 */
public class MailSettingsPanel extends Panel implements PushPanelInterface, AppletDialogInterface, Runnable,
  ItemListener, SelectDialogPanelInterface {
  /** 通報先最大数 */
  private static final int SEND_ADDRESS_MAX = 10;
  /** メールアドレス最大文字数 */
  private static final int MAIL_ADDRESS_COLUMN = 60;
  /** ユーザID最大文字数 */
  private static final int USER_ID_COLUMN = 30;
  /** パスワード最大文字数 */
  private static final int PASSWORD_COLUMN = 30;
  /** 件名最大文字数 */
  private static final int MAIL_TITLE_COLUMN = 40;
  /** 受付不可文字 */
  private static final String INPUT_PROHIBIT = "<>&\"\'";
  /** チェック間隔最大値 */
  private static final int CHECK_INTERVAL_MAX = 60;
  /** チェック間隔最小値 */
  private static final int CHECK_INTERVAL_MIN = 1;
  /** メールサーバ最大文字数 */
  private static final int MAIL_SERVER_COLUMN = 256;
  /** メールサーバポート番号最大桁数 */
  private static final int MAIL_SERVER_PORT_COLUMN = 5;
  /** PLCポート番号初期値 */
  private static final String DEF_PORT_NO = "49153";
  /** アドレスエラーダイアログコード */
  private static final int DI_ADDRESS_FAILURE = 1;
  /** 超過ダイアログコード */
  private static final int DI_TOO_LONG = 2;
  /** 不正文字エラーダイアログコード */
  private static final int DI_SPECIAL_LETTERS = 3;
  /** 受信間隔エラーダイアログコード */
  private static final int DI_NUMBER_1_60 = 4;
  /** エラーコード不正ダイアログコード */
  private static final int DI_ERROR_CODE = 5;
  /** DNS入力ダイアログコード */
  private static final int DI_ENTER_DNS = 6;
  /** ホスト名入力ダイアログコード */
  private static final int DI_ENTER_HOST_NAME = 7;
  /** アドレスエラーダイアログコード */
  private static final int DI_PLC_IP_FAILURE = 8;
  /** 通信エラーダイアログコード */
  private static final int DI_PLC_MONITOR_ERROR = 9;
  /** PLC設定エラーダイアログコード */
  private static final int DI_PLC_SET_ERROR = 10;
  /** DI_DISABLE_LICENSEダイアログコード */
  private static final int DI_DISABLE_LICENSE = 11;
  /** DI_DISABLE_LICENSE_PLC_MONITOR_ERRORダイアログコード */
  private static final int DI_DISABLE_LICENSE_PLC_MONITOR_ERROR = 12;
  /** 不正ポート番号ダイアログコード */
  private static final int DI_ERROR_PORT_NO = 13;
  /** メールサーバ情報枠 */
  private SquareFramePanel panelMailServerInformation;
  /** 送信メールサーバ入力欄 */
  private LimitTextField textFieldOutgoing;
  /** ポート番号入力欄 */
  private FigureLimitTextField textFieldPortNo;
  /** SMTPAuthチェックボックス */
  private Checkbox checkboxSMTPAuth;
  /** SMTPAuthパネル */
  private Panel panelSMTPAuth;
  /** 受信メールサーバ入力欄 */
  private LimitTextField textFieldIncoming;
  /** DNSアドレスプライマリ入力欄 */
  private AddressPanel addressPanelPrimaryDNS;
  /** DNSアドレスセカンダリ入力欄 */
  private AddressPanel addressPanelSecondaryDNS;
  /** 個人情報枠 */
  private SquareFramePanel panelPrivateInformation;
  /** メールアドレス入力欄 */
  private LimitTextField textFieldMyMailAddress;
  /** ユーザID入力欄 */
  private LimitTextField textFieldUserID;
  /** パスワード入力欄 */
  private LimitTextField textFieldPassword;
  /** 受信間隔(分) */
  private SpinnerNumber spinnerNumberCheck;
  /** メール通信設定 */
  private SquareFramePanel panelMailCommunicationSetting;
  /** 着信メールアドレス一覧 */
  private LimitTextField[] textFieldMailAddress;
  /** スクロール領域パネル(メールアドレス) */
  private Panel panelMailAddress;
  /** スクロール領域(メールアドレス) */
  private ScrollPane scrollPaneMailAddress;
  /** エラーメール設定枠 */
  private SquareFramePanel panelErrorMailSetting;
  /** 件名入力欄 */
  private LimitTextField textFieldMailTitle;
  /** 件名パネル */
  private Panel panelMailTitle;
  /** パネル通報種別選択 */
  private Panel panelErrorKind;
  /** 通報種別選択 */
  private Choice choiceErrorKind;
  /** 選択ベクタ */
  private Vector vectorErrorKind;
  /** 送付先メールアドレス一覧 */
  private LimitTextField[][] textFieldSendAddress;
  /** スクロール領域パネル(送付先メールアドレス一覧) */
  private Panel panelSendAddress;
  /** スクロール領域(送付先メールアドレス一覧) */
  private ScrollPane scrollPaneSendAddress;
  /** ユーザ通報設定押しボタン */
  private NewPushPanel pushPanelUserSetting;
  /** エラーコード作成/編集パネル */
  private ErrorCodePanel errorCodePanel;
  /** 汎用PLC接続押しボタン */
  private NewPushPanel pushPanelGeneralPlc;
  /** 汎用PLC */
  private GeneralPlcDialog generalPlcDialog;
  /** G-50画像 */
  private Image imageG50;
  /** PC1接続 */
  private Image imagePC1;
  /** PC2接続 */
  private Image imagePC2;
  /** メールサーバ画像 */
  private Image imageMailServer;
  /** ルータ画像 */
  private Image imageRouter;
  /** データ取得押しボタン */
  private NewPushPanel pushPanelGetRequest;
  /** 変更確定押しボタン */
  private NewPushPanel pushPanelSetRequest;
  /** アプレット用ダイアログ */
  private NewAppletDialog appletDialog;
  /** エラー発生テキストフィールド */
  private TextField textFieldError;
  /** エラー発生数値入力欄 */
  private SpinnerNumber spinnerNumberError;
  /** エラー発生IPアドレス入力欄 */
  private AddressPanel addressPanelError;
  /** エラーコード一覧 Vector of AlarmCodeRecord */
  private Vector AlarmCodeList;
  /** IPアドレス一覧 */
  private String[] IPAddressList;
  /** 汎用PLC一覧 */
  private PLCRecord[] PLCList;
  /** 汎用PLC状態一覧(null:未接続/TRUE:接続/FALSE:エラー) */
  private Boolean[] PLCStatus;
  /** PLCオフラインエラー配列 */
  private boolean[] PLCCom;
  /** 属性ファイル */
  private ResourceBundle Resource;
  /** 機種名 */
  private String Model;
  /** G50用アプレットダイアログ表示・制御 */
  private G50DialogUtil G50DialogUt;
  /** メールライセンス(null以外なら有効/ライセンス関連用) */
  private FunctionRecord FunctionSendMail;
  /** メール機能利用可能フラグ(falseなら操作無効/ライセンス関連用) */
  private boolean AvailableEMail = false;
  /** 設定クラス */
  private Settings Master;
  /** PC通信取得済フラグ(trueなら通信済) */
  private boolean InitComFlag = false;
  /** フォーカス移動スレッド */
  private Thread Kick;

  /**
   * メール設定パネルのコンストラクタ。
   * @param width         画面の幅
   * @param height        画面の高さ
   * @param settingsPanel 設定パネルの処理クラス
   */
  public MailSettingsPanel(int width, int height, Settings settingsPanel) {
    // Layout is absolute, so every child added later by init and start must be given explicit
    // bounds or a location. Only the size and the Settings owner are stored here; no child
    // component exists until init runs.
    setLayout(null);
    setBackground(G50Color.Back);
    setSize(width, height);
    // Master is the only object asked to run kicks 601 and 602, and endKick switches on those same
    // keys when an outcome is reported.
    Master = settingsPanel;
  }

  /**
   * 線を描写する。<P>
   * @param g 利用するGraphicsオブジェクト
   */
  public void paint(Graphics g) {
    // For models matching SystemData.isEC or isBM, the second PC icon and the two lines leading to
    // it are skipped. The same test hides the alert frame in start.
    boolean canPC2 = true;
    if (SystemData.isEC(Model) || SystemData.isBM(Model)) {
      canPC2 = false;
    }
    // ラインを描く
    g.setColor(G50Color.Lan);                       // LAN
    // Coordinates are absolute pixels, independent of the size given to the constructor, so the
    // drawing does not follow a change of panel size.
    g.fill3DRect(75, 228, 18, 2, true);
    g.fill3DRect(580, 85, 15, 4, true);
    g.fill3DRect(595, 38, 70, 4, true);
    g.fill3DRect(595, 8, 4, 160, true);
    g.setColor(G50Color.Internet);                  // インターネット
    g.fill3DRect(115, 228, 70, 2, true);
    g.fill3DRect(300, 198, 238, 2, true);
    g.fill3DRect(538, 85, 2, 115, true);
    g.fill3DRect(538, 85, 20, 2, true);
    if (canPC2) {
      g.fill3DRect(200, 238, 258, 2, true);         // PC2
      g.fill3DRect(458, 238, 2, 40, true);
    }
    // A ring is made by filling a 150x50 oval and then covering it with a 144x44 oval in the
    // background colour, offset by 3 pixels, which leaves a band 3 pixels wide.
    g.fillOval(153, 175, 150, 50);
    g.setColor(G50Color.Back);
    g.fillOval(156, 178, 144, 44);
    g.setColor(G50Color.Mnet);
    g.fill3DRect(705, 40, 120, 2, true);
    // アイコンを描く
    if (imageG50 != null) {
      // Each icon is skipped while its field is null, which also covers paint calls made before
      // init has loaded the images. Passing this panel as the observer lets AWT repaint it as an
      // image finishes loading.
      g.drawImage(imageG50, 655, 23, this);     // G-50
    }
    if (imagePC1 != null) {
      g.drawImage(imagePC1, 15, 190, this);     // PC 1
    }
    if (canPC2) {
      if (imagePC2 != null) {
        g.drawImage(imagePC2, 439, 275, this);  // PC 2
      }
    }
    if (imageMailServer != null) {
      // One image object is drawn at both mail server positions.
      g.drawImage(imageMailServer, 270, 165, this); // メールサーバ
      g.drawImage(imageMailServer, 172, 190, this); // メールサーバ
    }
    if (imageRouter != null) {
      g.drawImage(imageRouter, 555, 70, this);      // ルータ
      g.drawImage(imageRouter, 92, 200, this);      // ルータ
    }
    g.setColor(G50Color.DarkLine);
    // The separator is drawn 3 pixels above the save button, so it follows that button's position;
    // pushPanelSetRequest is created in init, so paint relies on init having run.
    g.fill3DRect(2, pushPanelSetRequest.getLocation().y - 3, getSize().width - 4, 2, true);
  }
  /**
   * 表示よりも前に各種設定を行う。<P>
   * @param locale ロケール
   */
  public void init(Locale locale) {
    // 進行中ダイアログ制御クラス生成
    G50DialogUt = new G50DialogUtil(locale);
    // データ取得ボタン生成
    pushPanelGetRequest = new NewPushPanel(this, 1, G50DialogUt.msgRefresh(),
                                           G50DialogUt.buttonFont(), ImageManager.get("bullet2.gif"));
    // The fetch button is centred on the left quarter of the width and set flush with the bottom
    // edge. For a 1000-pixel panel and a 100-pixel button, x = 250 - 50 = 200.
    int x = getSize().width / 4 - pushPanelGetRequest.getWidth() / 2;
    int y = getSize().height - pushPanelGetRequest.getHeight();
    pushPanelGetRequest.setLocation(x, y);
    add(pushPanelGetRequest);
    // データ上げるボタン生成
    pushPanelSetRequest = new NewPushPanel(this, 2, G50DialogUt.msgSaveSettings(),
                                           G50DialogUt.buttonFont(), ImageManager.get("bullet2.gif"));
    // The save button mirrors the fetch button: in the same example it goes to 1000 - 200 - 100 =
    // 700, as far from the right edge as the fetch button is from the left.
    pushPanelSetRequest.setLocation(getSize().width - x - pushPanelSetRequest.getWidth(), y);
    add(pushPanelSetRequest);
    // アプレットダイアログ生成
    appletDialog = new NewAppletDialog(G50DialogUt.fontName(), 0, G50DialogUt.fontSize(),
                                       getSize().width, 100, this);
    // Adding at index 0 puts the message dialog first in the child list, which AWT paints on top,
    // so it covers the frames and the two overlays that start later inserts at index 1. It spans
    // the full width and is 100 pixels high.
    add(appletDialog, 0);

    // アイコン・画像読み込み
    Resource = ResourceBundle.getBundle("g50ist.resource.EMail", locale);     // メール設定属性
    // The bundle loaded just above feeds start and every showDialog call, so init must precede
    // both. The five images are used only by paint.
    imageG50 = ImageManager.get("G-50.gif");
    imagePC1 = ImageManager.get("PC1.gif");
    imagePC2 = ImageManager.get("PC2.gif");
    imageMailServer = ImageManager.get("MailServer.gif");
    imageRouter = ImageManager.get("Router.gif");
  }
  /**
   * 表示の準備を行う。<P>
   * @param startKind 開始種別
   * @param hashMode  ライセンスHashtable
   * @param model     機種名
   */
  public void start(String startKind, Hashtable hashMode, String model) {
    // モデル保持
    Model = model;
    // 属性
    ResourceBundle d = Resource;
    // フォント作成
    String f = d.getString("Resource_FontName");
    // Label fonts take the bundle's font name and size; sPlain is two points smaller and is used
    // only for the footnote under the server frame.
    int n = d.getInt("Resource_Label_FontSize");
    Font plain = new Font(f, Font.PLAIN, n);
    Font bold = new Font(f, Font.BOLD, n);
    Font sPlain = new Font(f, Font.PLAIN, n - 2);

    // メール設定メールサーバ情報
    panelMailServerInformation = createMailServerInformation(528, 145, d, plain, bold);
    // Each frame builder creates the inputs it contains and stores them in fields, so
    // setOpeEnabled, setXml, the getters and checkSettingsData all depend on start having run.
    panelMailServerInformation.setLocation(2, 1);
    add(panelMailServerInformation);
    // 枠右下注
    String s = d.getString("Resource_*1") + ":";
    // The footnote is two labels side by side: the marker text plus a colon, sized to its text,
    // then the explanation starting where the first label ends. The same marker key flags the
    // incoming-server label inside the frame.
    Dimension size = G50Util.getTextSize(getFontMetrics(sPlain), s);
    Component label = new Label(s);
    label.setFont(sPlain);
    label.setBounds(2, 149, size.width, size.height);
    add(label);
    String s2 = d.getString("Resource_RequiredIfYouMake");
    Dimension size2 = G50Util.getTextSize(getFontMetrics(sPlain), s2);
    label = new Label(s2);
    label.setFont(sPlain);
    label.setBounds(2 + size.width, 149, size2.width, size2.height);
    add(label);
    // 個人情報枠
    panelPrivateInformation = createPrivateInformation(425, 135, d, plain, bold, model);
    panelPrivateInformation.setLocation(609, 60);
    add(panelPrivateInformation);
    // メール通信設定枠
    panelMailCommunicationSetting = createMailCommunicationSetting(435, 145, d, plain, bold, model);
    panelMailCommunicationSetting.setLocation(0, 250);
    add(panelMailCommunicationSetting);
    // エラーメール設定枠
    panelErrorMailSetting = createErrorMailSetting(480, 180, d, plain, bold);
    panelErrorMailSetting.setLocation(504, 215);
    add(panelErrorMailSetting);
    // For isEC or isBM models the whole alert frame is hidden, matching paint. Its fields still
    // exist, are still filled by setXml and still pass through checkSettingsData.
    if (SystemData.isEC(Model) || SystemData.isBM(Model)) {
      panelErrorMailSetting.setVisible(false);
    }
    // エラーコード作成/編集パネル
    String ti = d.getString("Resource_UserSettings");
    String ca = d.getString("Resource_Cancel");
    String ok = d.getString("Resource_OK");
    errorCodePanel = new ErrorCodePanel(this, ti, ca, ok, plain, d);
    int w = errorCodePanel.getWidth();
    int h = errorCodePanel.getHeight();
    // Both overlays are centred horizontally at the top edge and start hidden. Inserting at index
    // 1 keeps them below the message dialog at index 0 but above everything added after it.
    errorCodePanel.setBounds((getSize().width - w) / 2, 0, w, h);
    errorCodePanel.setVisible(false);
    add(errorCodePanel, 1);
    // 汎用PLC
    ti = d.getString("Resource_PLCConnection");
    ca = d.getString("Resource_Cancel");
    ok = d.getString("Resource_OK");
    generalPlcDialog = new GeneralPlcDialog(this, ti, ca, ok, plain, d, model);
    w = generalPlcDialog.getWidth();
    h = generalPlcDialog.getHeight();
    generalPlcDialog.setBounds((getSize().width - w) / 2, 0, w, h);
    generalPlcDialog.setVisible(false);
    add(generalPlcDialog, 1);

    // 入力項目の制限
    G50DialogUt.setModel(model);
    // The mail title is the only field whose mode depends on language: mode 2 for isJapanese
    // models, otherwise mode 1. checkSettingsData reads the mode back and applies the half-width
    // test to the title only in mode 1. Both branches forbid the same characters.
    if (SystemData.isJapanese(model)) {
      // 日本語モード
      textFieldMailTitle.setMode(2);
      textFieldMailTitle.setProhibitedString(INPUT_PROHIBIT);
    } else {
      // 英語モード
      textFieldMailTitle.setMode(1);
      textFieldMailTitle.setProhibitedString(INPUT_PROHIBIT);
    }
    // 操作禁止
    setOpeEnabled(false);
    // ライセンス判断
    if ("Maintenance".equals(startKind)) {
      // アプレット起動(メンテナンスモード)
      AvailableEMail = true;
    } else if ("ENABLE".equals(hashMode.get("EMail"))) {
      // メール機能有効
      AvailableEMail = true;
    }
    // AvailableEMail becomes true for a maintenance start or when the license table maps EMail to
    // ENABLE; otherwise it stays false and the lists inside both overlays are disabled. It is set
    // only here, separately from the FunctionSendMail test made in endKick.
    errorCodePanel.setEnabledErrorCodeList(AvailableEMail);
    generalPlcDialog.setEnabledPlcList(AvailableEMail);
    // Input stays locked while progress dialog 106 shows; Master.startKick(601) requests the first
    // fetch, and endKick(601, result) later unlocks input or shows an error.
    showDialog(106);
    Master.startKick(601);
  }
  /**
   * 表示を終了する準備を行う。<P>
   */
  public void stop() {
  }
  /**
   * 操作の許可・不許可を設定する。(処理中はfalse)<P>
   * @param mode 操作許可
   */
  private void setOpeEnabled(boolean mode) {
    // The two main buttons, the alert-kind selector and both overlay buttons follow mode whatever
    // the license. The data panels and the save button follow mode only when AvailableEMail is
    // true and are otherwise forced off, so fetching still works without the mail function.
    // Disabling acts on the inner panels such as panelMailAddress, panelSendAddress and
    // panelMailTitle, not on the enclosing frames.
    pushPanelGetRequest.setEnabled(mode);
    pushPanelSetRequest.setEnabled(mode);
    panelErrorKind.setEnabled(mode);
    pushPanelUserSetting.setEnabled(mode);
    pushPanelGeneralPlc.setEnabled(mode);
    if (AvailableEMail) {
      // メール有効
      panelMailServerInformation.setEnabled(mode);
      panelPrivateInformation.setEnabled(mode);
      panelMailAddress.setEnabled(mode);
      panelSendAddress.setEnabled(mode);
      panelMailTitle.setEnabled(mode);
      // Here the save button gets the same value it received above; in the other branch it is
      // forced off.
      pushPanelSetRequest.setEnabled(mode);
    } else {
      // 無効
      panelMailServerInformation.setEnabled(false);
      panelPrivateInformation.setEnabled(false);
      panelMailAddress.setEnabled(false);
      panelSendAddress.setEnabled(false);
      panelMailTitle.setEnabled(false);
      pushPanelSetRequest.setEnabled(false);
      // When the mail function is unavailable, focus moves to this panel itself on every call,
      // including calls with mode true.
      requestFocus();
    }
  }
  /**
   * Kickを受け待ち動作を行う。<P>
   * @param key    キー
   * @param result 結果
   */
  public void endKick(int key, boolean result) {
    // リペイント、数ミリ秒待つ
    repaintAndSleep();
    // Key 601 reports the outcome of a fetch and 602 of an upload; any other key is ignored after
    // the repaint and pause.
    switch (key) {
      case 601:        // 開始
        if (result) {
          // PC通信取得成功
          boolean error = false;
          // PLCCom holds whatever offline flags the last setXml call passed; a false entry in any
          // slot from 1 to 20 means at least one PLC is offline.
          if (PLCCom != null) {
            // Slots are 1-based like the other PLC arrays. An index beyond a short array throws
            // and is ignored, so a missing slot counts as online.
            for (int i = 1; i <= 20; i++) {
              try {
                if (!PLCCom[i]) {
                  error = true;
                  break;
                }
              } catch (RuntimeException e) {
              }
            }
            // Clearing PLCCom makes the flags single-use: a later fetch with no new setXml call
            // finds null and reports no offline PLC.
            PLCCom = null;
          }
          // The license dialog can appear only on the first successful fetch, for models other
          // than isEC and isBM, and when FunctionDialogUtil.isAvailable rejects FunctionSendMail.
          // In that branch the progress dialog is not hidden and input stays locked;
          // CenterButtonPress unlocks it when DI_DISABLE_LICENSE is confirmed, or first chains the
          // combined code into DI_PLC_MONITOR_ERROR.
          if (!InitComFlag && !SystemData.isEC(Model) && !SystemData.isBM(Model)
            && !FunctionDialogUtil.isAvailable(FunctionSendMail)) {
            // 初回PC有効 かつ メールライセンスなし → ライセンス異常ダイアログ
            if (error == true) {
              // オフライン → ライセンス異常 + オフラインエラーダイアログ
              showDialog(DI_DISABLE_LICENSE_PLC_MONITOR_ERROR);
            } else {
              // 接続 → ライセンス異常ダイアログ
              showDialog(DI_DISABLE_LICENSE);
            }
          } else {
            // Outside the license case an offline PLC shows DI_PLC_MONITOR_ERROR, whose
            // confirmation unlocks input; with no offline PLC the progress dialog is hidden and
            // input is unlocked right here.
            if (error == true) {
              // PC通信取得エラーダイアログ
              showDialog(DI_PLC_MONITOR_ERROR);
            } else {
              appletDialog.setVisible(false);
              // 初回以降PC通信取得終了 OR 起動時 → 操作有効化
              setOpeEnabled(true);
            }
          }
          // InitComFlag is set only after a successful fetch, so a failed first fetch shows 108
          // and a failed later fetch shows 107. Setting it also ends the one-time license test.
          InitComFlag = true;
        } else {
          // 通信エラー
          if (InitComFlag) {
            // 取得エラーダイアログ
            showDialog(107);
          } else {
            // 起動エラーダイアログ
            showDialog(108);
          }
        }
        break;
      // データ上げるコマンド受信
      case 602:
        // After a successful upload the stored PLC list is rebuilt from the current addresses with
        // getPLCList, so later calls to getPLCList and isPLCStatus compare against what was just
        // saved.
        if (result) {
          // PLCリスト保持
          PLCList = getPLCList();
          // 正常終了
          boolean plcError = false;
          // Any slot whose status is Boolean.FALSE turns the result into DI_PLC_SET_ERROR. A null
          // or short PLCStatus array raises exceptions that are ignored, so those cases count as
          // success and show 103. A failed upload shows 104.
          for (int i = 1; i <= 20; i++) {
            try {
              if (Boolean.FALSE.equals(PLCStatus[i])) {
                plcError = true;
                break;
              }
            } catch (RuntimeException e) {
            }
          }
          if (plcError == true) {
            // エラーダイアログ完了
            showDialog(DI_PLC_SET_ERROR);
          } else {
            // 上げる完了ダイアログ
            showDialog(103);
          }
        } else {
          // エラーダイアログ完了
          showDialog(104);
        }
        break;
      default:
    }
  }
  /**
   * リペイント、数ミリ秒待つ。<P>
   */
  private void repaintAndSleep() {
    // リペイントする
    repaint();
    // 数ミリ秒待つ
    try {
      // The 300 ms pause blocks the thread that called endKick after the repaint request; an
      // interrupt is swallowed and just ends the wait early.
      Thread.sleep(300);
    } catch (InterruptedException e) {
    }
  }
  /**
   * メール設定値をメール設定パネルへセットする。<P>
   * @param functionSendMail メールファンクションレコード
   * @param fromAddress      差出人
   * @param smtpServer       SMTPサーバ
   * @param portNo           ポート番号
   * @param popServer        POPサーバ
   * @param popUser          POPユーザ
   * @param popPass          POPパス
   * @param intervalCnt      接続間隔
   * @param mailTitle        メールタイトル
   * @param dnsPri           DNS(プライマリ)
   * @param dnsSec           DNS(セカンダリ)
   * @param smtpAuth         SMTP Authentication
   * @param mailAddressArr   着信メールアドレス一覧
   * @param alarmRouteListV  アラーム別送信ルート一覧 Vector of AlarmRouteRecord
   * @param alarmCodeListV   エラーコード一覧 Vector of AlarmCodeRecord
   * @param plcRecordArr     汎用PLC一覧
   * @param plcStatusArr     汎用PLC状態一覧
   * @param plcOffLine       PLCオフラインエラー配列
   */
  public void setXml(FunctionRecord functionSendMail, String fromAddress, String smtpServer, String portNo,
                     String popServer, String popUser, String popPass, String intervalCnt, String mailTitle,
                     String dnsPri, String dnsSec, String smtpAuth, String[] mailAddressArr,
                     Vector alarmRouteListV, Vector alarmCodeListV, PLCRecord[] plcRecordArr,
                     Boolean[] plcStatusArr, boolean[] plcOffLine) {

    // メールファンクションレコード保持
    FunctionSendMail = functionSendMail;
    // 送信サーバ
    textFieldOutgoing.setText(smtpServer);
    // ポート番号
    textFieldPortNo.setText(portNo);
    // 受信サーバ
    textFieldIncoming.setText(popServer);
    // SMTP Authentication
    if ("ENABLE".equals(smtpAuth)) {
      // setXml needs start to have built the fields, and it overwrites every field with the given
      // values; the mail function record is kept for the license test in endKick. SMTP
      // authentication is on only for the exact string ENABLE, and any other value, null included,
      // clears the box.
      checkboxSMTPAuth.setState(true);
    } else {
      checkboxSMTPAuth.setState(false);
    }
    // DNSアドレス
    addressPanelPrimaryDNS.setAddress(dnsPri);
    addressPanelSecondaryDNS.setAddress(dnsSec);
    // 個人情報
    textFieldMyMailAddress.setText(fromAddress);
    textFieldUserID.setText(popUser);
    textFieldPassword.setText(popPass);
    // The interval arrives as a string and is handed to the spinner unchanged; checkSettingsData
    // later rejects anything outside 1 to 60.
    spinnerNumberCheck.set(intervalCnt);
    // メール・タイトル
    textFieldMailTitle.setText(mailTitle);
    // 着信メールアドレス
    if (mailAddressArr != null) {
      // A non-null address array must have at least SEND_ADDRESS_MAX + 1 entries, because slots 1
      // to 10 are read here without a catch and slot 0 is ignored. A null entry blanks its field.
      for (int i = 1; i <= SEND_ADDRESS_MAX; i++) {
        if (mailAddressArr[i] == null) {
          textFieldMailAddress[i].setText("");
        } else {
          textFieldMailAddress[i].setText(mailAddressArr[i]);
        }
      }
    }
    // 送付先メールアドレス
    if (alarmRouteListV != null) {
      // Routes are grouped by choice position, not by kind code: indexOf finds where each record's
      // kind sits in vectorErrorKind, so kind 2 goes to position 0 and kind 0 to position 2. A
      // kind not in the table gives -1 and the route is dropped.
      Vector[] addressV = new Vector[vectorErrorKind.size()];
      for (Enumeration e = alarmRouteListV.elements(); e.hasMoreElements();) {
        // データフィールドを取得
        BaseRecord record = (AlarmRouteRecord) e.nextElement();
        // The kind field must parse as an integer; parseInt runs outside the try, so a non-numeric
        // kind throws out of setXml, and a record that is not an AlarmRouteRecord fails the cast
        // the same way.
        int kind = Integer.parseInt(record.getValue(0));
        String addr = record.getValue(1);
        // 通報種別毎に振り分け
        try {
          // indexOf works with a fresh Integer because Integer.equals compares the wrapped values.
          int idx = vectorErrorKind.indexOf(new Integer(kind));
          if (idx != -1) {
            if (addressV[idx] == null) {
              addressV[idx] = new Vector();
            }
            addressV[idx].addElement(addr);
          }
        } catch (RuntimeException x) {
          // 何もしない
        }
      }
      // 送付先メールアドレス欄へセット
      for (int i = 0; i < vectorErrorKind.size(); i++) {
        // 全フィールドを初期化
        for (int j = 0; j < SEND_ADDRESS_MAX; j++) {
          // Every kind's ten fields are blanked first, so a kind with no routes in the new data
          // loses its old addresses.
          try {
            textFieldSendAddress[i][j].setText("");
          } catch (RuntimeException x) {
          }
        }
        if (addressV[i] != null) {
          for (int j = 0; j < addressV[i].size(); j++) {
            // アドレス
            String addr = (String) addressV[i].elementAt(j);
            // フィールドにセット
            try {
              // Only the first ten addresses of a kind are shown: an eleventh index falls outside
              // the row array, throws and is ignored, so extra routes are dropped in arrival
              // order.
              textFieldSendAddress[i][j].setText(addr);
            } catch (RuntimeException x) {
            }
          }
        }
      }
    }
    // エラーコード
    if (alarmCodeListV != null) {
      // Codes are kept in sorted order; a null vector leaves the previous AlarmCodeList in place.
      AlarmCodeList = sortAlarmCodeList(alarmCodeListV);
    }
    // 汎用PLC設定
    if ((plcRecordArr != null) && (plcStatusArr != null)) {
      // PLC data is taken only when both arrays are given. clone copies the arrays but shares the
      // record objects. IPAddressList is rebuilt with 21 slots, using 1 to 20, from each record's
      // field 1; a null record or a short array leaves that slot null.
      PLCList = (PLCRecord[]) plcRecordArr.clone();
      PLCStatus = (Boolean[]) plcStatusArr.clone();
      IPAddressList = new String[21];
      for (int i = 1; i <= 20; i++) {
        try {
          String data = plcRecordArr[i].getValue(1);
          IPAddressList[i] = data;
        } catch (RuntimeException x) {
        }
      }
      // setIPListColor receives the PLCStatus array itself, and setPLCStatus later updates that
      // same array before passing it again.
      generalPlcDialog.setIPListColor(PLCStatus);
    }
    // Offline flags are stored even when the PLC arrays were null, and endKick(601) reads them
    // once.
    PLCCom = plcOffLine;
  }

  /**
   * エラーコードをソートする。<P>
   * @param code ソート前エラーコードリスト
   * @return ソート後エラーコードリスト
   */
  private Vector sortAlarmCodeList(Vector code) {
    // Insertion sort: each record goes before the first sorted record with a larger number in
    // field 1, or an equal number and a larger field 0 string; otherwise it is appended, so fully
    // equal keys keep arrival order. Example with (field 0, field 1) pairs (B,5), (A,5), (C,3):
    // first [B5], then [A5, B5] because A is less than B, then [C3, A5, B5] because 3 is less than
    // 5.
    Vector sort = null;
    if (code != null) {
      sort = new Vector(code.size());
      for (Enumeration en = code.elements(); en.hasMoreElements();) {
        try {
          BaseRecord record = (AlarmCodeRecord) en.nextElement();
          // A record whose field 1 is not an integer, or which is not an AlarmCodeRecord, throws
          // inside the try and is left out, so the result can be shorter than the input.
          int code_num = Integer.parseInt(record.getValue(1));
          String code_str = record.getValue(0);
          boolean sorted = false;
          for (int j = 0; j < sort.size(); j++) {
            BaseRecord recordSort = (AlarmCodeRecord) sort.elementAt(j);
            int code_numSort = Integer.parseInt(recordSort.getValue(1));
            String code_sortStr = recordSort.getValue(0);
            if (code_num <= code_numSort) {
              if (code_num < code_numSort) {
                sort.insertElementAt(record, j);
                sorted = true;
                break;
              } else if (code_str.compareTo(code_sortStr) < 0) {
                sort.insertElementAt(record, j);
                sorted = true;
                break;
              }
            }
          }
          if (sorted == false) {
            sort.addElement(record);
          }
        } catch (RuntimeException x) {
        }
      }
    }
    // The result is a new Vector; a null input gives null, which setXml avoids by testing first.
    return sort;
  }
  /**
   * 汎用PLC接続状態を設定する。<P>
   * @param plcStatusArr 汎用PLC状態一覧
   */
  public void setPLCStatus(Boolean[] plcStatusArr) {
    // A null argument changes nothing. For slots 1 to 20, a slot without an address has its status
    // cleared to null, while a slot with an address takes a non-null incoming status and keeps its
    // old one when the incoming entry is null. If PLCStatus or IPAddressList is still null, every
    // slot throws and is skipped.
    if (plcStatusArr == null) {
      return;
    }
    for (int i = 1; i <= 20; i++) {
      try {
        if (IPAddressList[i] == null) {
          PLCStatus[i] = null;
        } else if (plcStatusArr[i] != null) {
          PLCStatus[i] = plcStatusArr[i];
        }
      } catch (RuntimeException e) {
      }
    }
    generalPlcDialog.setIPListColor(PLCStatus);
  }
  /**
   * DNSアドレスを取得する。(プライマリ)<P>
   * @return DNSアドレス(プライマリ)
   */
  public String getDNSPri() {
    // A null result stands for an unacceptable entry: checkSettingsData reports it as
    // DI_ADDRESS_FAILURE, and this getter passes the value through unchanged.
    return addressPanelPrimaryDNS.getAddress();
  }
  /**
   * DNSアドレスを取得する。(セカンダリ)<P>
   * @return DNSアドレス(セカンダリ)
   */
  public String getDNSSec() {
    return addressPanelSecondaryDNS.getAddress();
  }
  /**
   * SMTP Authentication設定を取得する。<P>
   * @return SMTP Authentication設定
   */
  public String getSmtpAuth() {
    // Returns the same ENABLE and DISABLE strings that setXml tests, so a loaded value other than
    // ENABLE comes back as DISABLE after a save.
    if (checkboxSMTPAuth.getState()) {
      return "ENABLE";
    }
    return "DISABLE";
  }
  /**
   * 差出人を取得する。<P>
   * @return 差出人
   */
  public String getLocalAddress() {
    return textFieldMyMailAddress.getText();
  }
  /**
   * SMTPサーバを取得する。<P>
   * @return SMTPサーバ
   */
  public String getSmtpServer() {
    return textFieldOutgoing.getText();
  }
  /**
   * ポート番号を取得する。<P>
   * @return ポート番号
   */
  public String getPortNo() {
    return textFieldPortNo.getText();
  }
  /**
   * POPサーバを取得する。<P>
   * @return POPサーバ
   */
  public String getPopServer() {
    return textFieldIncoming.getText();
  }
  /**
   * POPユーザを取得する。<P>
   * @return POPユーザ
   */
  public String getPopUser() {
    return textFieldUserID.getText();
  }
  /**
   * POPパスを取得する。<P>
   * @return POPパス
   */
  public String getPopPass() {
    return textFieldPassword.getText();
  }
  /**
   * POP接続間隔を取得する。<P>
   * @return POP接続間隔
   */
  public String getPopInterval() {
    // Falls back to 1 when the spinner text does not parse; otherwise the parsed value is returned
    // without the 1 to 60 range test of checkPopInterval. Parsing also normalises the text, so
    // "05" becomes "5".
    int integer = 1;
    try {
      integer = Integer.parseInt(spinnerNumberCheck.getText());
    } catch (RuntimeException x) {
    }
    return Integer.toString(integer);
  }
  /**
   * POP接続間隔(10倍値)を取得する。<P>
   * @return POP接続間隔(10倍値)
   */
  public String getPopIntervalMin() {
    // Same parse as getPopInterval, multiplied by ten: "15" gives "150", and unparsable text gives
    // "10", ten times the fallback of 1.
    int integer = 10;
    try {
      integer = Integer.parseInt(spinnerNumberCheck.getText()) * 10;
    } catch (RuntimeException x) {
    }
    return Integer.toString(integer);
  }
  /**
   * メールタイトルを取得する。<P>
   * @return メールタイトル
   */
  public String getMailTitle() {
    return textFieldMailTitle.getText();
  }
  /**
   * 着信メールアドレスを取得する。<P>
   * @return 着信メールアドレス
   */
  public String[] getFromAddress() {
    // The result has SEND_ADDRESS_MAX + 1 slots with slot 0 left null, the same layout setXml
    // expects for its address array.
    String[] data = new String[SEND_ADDRESS_MAX + 1];
    for (int i = 1; i <= SEND_ADDRESS_MAX; i++) {
      try {
        data[i] = textFieldMailAddress[i].getText();
      } catch (RuntimeException x) {
      }
    }
    return data;
  }
  /**
   * エラーコードを取得する。
   * Vector of AlarmCodeRecord
   * @return エラーコード一覧 Vector of AlarmCodeRecord
   */
  public Vector getAlarmCodeList() {
    // Returns the stored vector itself, so a caller that edits it changes the list handed to the
    // code panel next time.
    return AlarmCodeList;
  }
  /**
   * 汎用PLCを取得する。<P>
   * @return 汎用PLC一覧
   */
  public PLCRecord[] getPLCList() {
    // Builds fresh records for slots 1 to 20 from IPAddressList, which must be non-null here;
    // empty slots stay null in the 21-slot result. Each record starts with its slot number as
    // text.
    PLCRecord[] list = new PLCRecord[21];
    for (int i = 1; i <= 20; i++) {
      if (IPAddressList[i] != null) {
        String portNo = DEF_PORT_NO;
        try {
          PLCRecord record = PLCList[i];
          if (record != null) {
            String addrStr = record.getValue(1);
            // A slot keeps the stored port only when its stored record has the same address; a
            // changed address, a missing record or a null PLCList gives DEF_PORT_NO. For example a
            // slot saved with port 5000 keeps 5000 while its address is unchanged and gets 49153
            // once the address changes.
            if (IPAddressList[i].equals(addrStr)) {
              // アドレス同じ
              portNo = record.getValue(2);
            }
          }
        } catch (RuntimeException x) {
        }
        list[i] = new PLCRecord(Integer.toString(i), IPAddressList[i], portNo);
      }
    }
    return list;
  }
  /**
   * PLC設定状態を取得する。<P>
   * アドレスが一致し、PLC接続状態も異常でない場合のみfalseを返す。
   * @return PLC設定状態
   */
  public boolean[] isPLCStatus() {
    // A slot is flagged true only when it has a non-empty address and either no stored record
    // carries that same address or its status is Boolean.FALSE; empty slots stay false.
    // IPAddressList must be non-null.
    boolean[] data = new boolean[21];
    for (int i = 1; i <= 20; i++) {
      // アドレスNULL → 次の入力項目へ
      if (IPAddressList[i] == null || IPAddressList[i].equals("")) {
        continue;
      }
      try {
        // アドレスチェック
        String plcAddress = null;
        // If PLCList itself is null the address test throws and is skipped, and only the status
        // test below decides the slot.
        PLCRecord record = PLCList[i];
        if (record != null) {
          // アドレスあり
          plcAddress = record.getValue(1);
        }
        // アドレス不一致 → true
        if (!IPAddressList[i].equals(plcAddress)) {
          data[i] = true;
          continue;
        }
      } catch (RuntimeException x) {
      }
      try {
        // 接続状態チェック
        if (Boolean.FALSE.equals(PLCStatus[i])) {
          // 接続状態 NG → true
          data[i] = true;
        }
      } catch (RuntimeException x) {
      }
    }
    return data;
  }
  /**
   * 削除対象の汎用PLCを取得する。<P>
   * 接続状態が正常で、現在のIPアドレス一覧に含まれないPLCを返す。
   * @return 削除対象 Vector of PLCRecord
   */
  public Vector getErasePLCList() {
    // Collects stored records whose status is Boolean.TRUE and whose address appears in no slot of
    // IPAddressList, so an address moved to another slot is kept. Slots with null or FALSE status
    // are never listed, and a null record, PLCStatus or IPAddressList throws inside a try and is
    // skipped.
    PLCRecord record;
    Vector v = new Vector();
    for (int i = 1; i <= 20; i++) {
      try {
        // 接続状態チェック
        // 接続状態 OK の場合以外は対象外
        if (Boolean.TRUE.equals(PLCStatus[i])) {
          try {
            record = PLCList[i];
            // PLC削除対象を求める
            String sql = record.getValue(1);
            // 削除対象に現在の個人設定が該当するか求める
            boolean erase = true;
            for (int j = 1; j <= 20; j++) {
              if (sql.equals(IPAddressList[j])) {
                erase = false;
                break;
              }
            }
            // 個人設定に該当しない場合のみ削除対象とする
            if (erase == true) {
              v.addElement(record);
            }
          } catch (RuntimeException x) {
          }
        }
      } catch (RuntimeException x) {
      }
    }
    return v;
  }
  /**
   * 送付先メールアドレスが取得される。
   * Vectors of AlarmRouteRecord
   * @return Vector of AlarmRouteRecord
   */
  public Vector getAlarmRouteList() {
    // Records come out in choice order, each tagged with that position's kind code from
    // vectorErrorKind, so the first position's rows yield kind 2. Only exactly empty rows are
    // skipped; a row holding spaces still becomes a record.
    AlarmRouteRecord record;
    Vector v = new Vector();
    for (int i = 0; i < vectorErrorKind.size(); i++) {
      try {
        int kindCode = ((Integer) vectorErrorKind.elementAt(i)).intValue();
        // 入力のあるアドレスを送信ルートとする
        for (int j = 0; j < SEND_ADDRESS_MAX; j++) {
          String data = textFieldSendAddress[i][j].getText();
          // 入力無し → 次の入力項目へ
          if ("".equals(data)) {
            continue;
          }
          // 一覧へ追加
          record = new AlarmRouteRecord(Integer.toString(kindCode), data);
          v.addElement(record);
        }
      } catch (RuntimeException x) {
      }
    }
    return v;
  }
  /**
   * 「送付先メールアドレス」一覧を表示する。<P>
   */
  private void dspSendMailAddress() {
    // 通報種別(int)
    int pos;
    // 通報先
    for (int i = 0; i < vectorErrorKind.size(); i++) {
      // All kinds' fields share the same ten row positions in panelSendAddress, so every set is
      // hidden before the selected kind's rows are shown; otherwise fields of different kinds
      // would overlap.
      for (int j = 0; j < SEND_ADDRESS_MAX; j++) {
        textFieldSendAddress[i][j].setVisible(false);
      }
    }
    pos = choiceErrorKind.getSelectedIndex();
    for (int i = 0; i < SEND_ADDRESS_MAX; i++) {
      textFieldSendAddress[pos][i].setVisible(true);
    }
    // The two overlay buttons share one spot beside the selector: position 3 (kind code 3) shows
    // the PLC button, positions 4 to 9 show the user-setting button, and positions 0 to 2 show
    // neither.
    switch (pos) {
      case 4:   // ユーザ設定1～6
      case 5:
      case 6:
      case 7:
      case 8:
      case 9:
        pushPanelUserSetting.setVisible(true);
        pushPanelGeneralPlc.setVisible(false);
        break;
      case 3:   // 汎用設備
        pushPanelUserSetting.setVisible(false);
        pushPanelGeneralPlc.setVisible(true);
        break;
      default:
        pushPanelUserSetting.setVisible(false);
        pushPanelGeneralPlc.setVisible(false);
    }
  }
  /**
   * メールサーバ情報を作成する。<P>
   * @param width  メールサーバ情報の幅
   * @param height メールサーバ情報の高さ
   * @param d      属性
   * @param plain  一般文字用フォント
   * @param bold   太字用フォント
   * @return メールサーバ情報枠
   */
  private SquareFramePanel createMailServerInformation(int width, int height, ResourceBundle d, Font plain,
                                                       Font bold) {
    // The frame uses a label column of width maxWidth starting at x 10, with inputs starting at
    // xx, and rows stepping down by 25 or 20 pixels from y 25.
    SquareFramePanel pane = new SquareFramePanel(width, height);
    // タイトル
    String s = d.getString("Resource_MailServerInformation");
    Dimension size = G50Util.getTextSize(getFontMetrics(bold), s);
    Component label = new Label(s);
    label.setFont(bold);
    label.setBackground(G50Color.TitleBack);
    label.setForeground(G50Color.Text);
    label.setSize(width - 10, size.height);
    label.setLocation(5, 5);
    pane.add(label);
    // フォントメトリクス
    FontMetrics metrics = getFontMetrics(plain);
    // 言語毎のラベルを求める
    String outServer = d.getString("Resource_OutgoingMailServer");
    String inServer = d.getString("Resource_IncomingMailServer");
    String dns1 = d.getString("Resource_DNSPrimary");
    String dns2 = d.getString("Resource_DNSSecondary");
    // 横幅最大文字列を求める
    int maxWidth = G50Util.getTextSize(metrics, outServer).width;
    // The incoming-server label is drawn 20 pixels narrower because the marker label takes the
    // last 20 pixels of its column, so its text needs 20 extra pixels when measured against the
    // other labels.
    if (maxWidth < G50Util.getTextSize(metrics, inServer).width + 20) {
      maxWidth = G50Util.getTextSize(metrics, inServer).width + 20;
    }
    if (maxWidth < G50Util.getTextSize(metrics, dns1).width) {
      maxWidth = G50Util.getTextSize(metrics, dns1).width;
    }
    if (maxWidth < G50Util.getTextSize(metrics, dns2).width) {
      maxWidth = G50Util.getTextSize(metrics, dns2).width;
    }
    // 座標
    int x = 10;
    int xx = x + maxWidth;
    int y = 25;
    // Outgoing
    // **ラベル
    label = new Label(outServer);
    label.setFont(plain);
    label.setBounds(x, y, maxWidth, 20);
    pane.add(label);
    // **送信メールサーバ
    String portLabel = d.getString("Resource_PortNo");
    Dimension portLabelSize = G50Util.getTextSize(metrics, portLabel);
    textFieldOutgoing = new LimitTextField(MAIL_SERVER_COLUMN);
    textFieldOutgoing.setProhibitedString(INPUT_PROHIBIT);
    // The outgoing field ends before the port label and the 40-pixel port field, reserving
    // portLabelSize.width + 45 pixels at the right plus a 5-pixel margin.
    textFieldOutgoing.setBounds(xx, y, width - xx - 5 - (portLabelSize.width + 45), 20);
    pane.add(textFieldOutgoing);
    // **ポート番号
    label = new Label(portLabel);
    label.setFont(plain);
    label.setBounds(width - (portLabelSize.width + 45), y, portLabelSize.width, 20);
    pane.add(label);
    // The port field holds at most MAIL_SERVER_PORT_COLUMN characters; the numeric range 0 to
    // 65535 is checked only by checkPortNo when saving.
    textFieldPortNo = new FigureLimitTextField(MAIL_SERVER_PORT_COLUMN);
    textFieldPortNo.setBounds(width - 45, y, 40, 20);
    pane.add(textFieldPortNo);
    y += 25;
    // **SMTP Authentication
    String smtpLabel = d.getString("Resource_SMTPAuth");
    Dimension smtpLabelSize = G50Util.getTextSize(getFontMetrics(plain), smtpLabel);
    checkboxSMTPAuth = new Checkbox();
    checkboxSMTPAuth.setFont(plain);
    checkboxSMTPAuth.setLabel(smtpLabel);
    // The checkbox is sized to its label plus 15 pixels and placed at 0,0 inside its own
    // null-layout panel. This panel listens to it, but itemStateChanged reacts only to the
    // alert-kind selector, so toggling it has no immediate effect.
    checkboxSMTPAuth.setBounds(0, 0, smtpLabelSize.width + 15, smtpLabelSize.height);
    checkboxSMTPAuth.addItemListener(this);
    int smtpx = xx;
    // The checkbox starts at the input column but shifts left to end 2 pixels inside the frame
    // when it would overflow. Example: width 528, xx 400 and a 200-pixel checkbox give 600, more
    // than 526, so smtpx becomes 528 - 200 - 2 = 326.
    if (smtpx + (smtpLabelSize.width + 15) > width - 2) {
      smtpx = width - (smtpLabelSize.width + 15) - 2;
    }
    panelSMTPAuth = new Panel();
    panelSMTPAuth.setLayout(null);
    panelSMTPAuth.setBounds(smtpx, y, smtpLabelSize.width + 15, smtpLabelSize.height);
    panelSMTPAuth.add(checkboxSMTPAuth);
    pane.add(panelSMTPAuth);
    y += 20;
    // **POPサーバ
    label = new Label(inServer);
    label.setFont(plain);
    label.setBounds(x, y, maxWidth - 20, 20);
    pane.add(label);
    // **(*1)
    label = new Label(d.getString("Resource_*1"));
    label.setFont(plain);
    // The marker sits 3 pixels higher than its row, at the right end of the shortened
    // incoming-server label.
    label.setBounds(x + maxWidth - 20, y - 3, 20, 20);
    pane.add(label);
    // **受信メールサーバ
    textFieldIncoming = new LimitTextField(MAIL_SERVER_COLUMN);
    textFieldIncoming.setProhibitedString(INPUT_PROHIBIT);
    textFieldIncoming.setBounds(xx, y, width - xx - 5, 20);
    pane.add(textFieldIncoming);
    y += 25;
    // **DNS-1
    label = new Label(dns1);
    label.setFont(plain);
    label.setBounds(x, y, maxWidth, 20);
    pane.add(label);
    // **DNSアドレス-1
    addressPanelPrimaryDNS = new AddressPanel();
    addressPanelPrimaryDNS.setFont(plain);
    addressPanelPrimaryDNS.setLocation(xx, y);
    pane.add(addressPanelPrimaryDNS);
    y += 25;
    // **DNS-2
    label = new Label(dns2);
    label.setFont(plain);
    label.setBounds(x, y, maxWidth, 20);
    pane.add(label);
    // **DNSアドレス-2
    addressPanelSecondaryDNS = new AddressPanel();
    addressPanelSecondaryDNS.setFont(plain);
    addressPanelSecondaryDNS.setLocation(xx, y);
    pane.add(addressPanelSecondaryDNS);
    return pane;
  }
  /**
   * 個人情報を作成する。<P>
   * @param width  個人情報の幅
   * @param height 個人情報の高さ
   * @param d      属性
   * @param plain  一般文字用フォント
   * @param bold   太字用フォント
   * @param model  機種名
   * @return 個人情報枠
   */
  private SquareFramePanel createPrivateInformation(int width, int height, ResourceBundle d, Font plain, Font bold,
                                                    String model) {
    // フォントメトリクス
    FontMetrics metrics = getFontMetrics(plain);
    // The title is built by MessageFormat from the bundle pattern and the display name
    // ModelUtil.changeModelName gives for the model, shown in a FineLabel.
    SquareFramePanel pane = new SquareFramePanel(width, height);
    // タイトル
    String s = new MessageFormat(d.getString("Resource_EMailSettings"))
                   .format(new Object[] {ModelUtil.changeModelName(model)});
    Dimension size = G50Util.getTextSize(getFontMetrics(bold), s);
    Component label = new FineLabel(s);
    label.setFont(bold);
    label.setBackground(G50Color.TitleBack);
    label.setForeground(G50Color.Text);
    label.setSize(width - 10, size.height);
    label.setLocation(5, 5);
    pane.add(label);
    // 言語毎のラベルを求める
    String mailAddr = d.getString("Resource_G50_EMailAddress");
    String userId = d.getString("Resource_UserID");
    String password = d.getString("Resource_Password");
    // 横幅最大文字列を求める
    int maxWidth = G50Util.getTextSize(metrics, mailAddr).width;
    if (maxWidth < G50Util.getTextSize(metrics, userId).width) {
      maxWidth = G50Util.getTextSize(metrics, userId).width;
    }
    if (maxWidth < G50Util.getTextSize(metrics, password).width) {
      maxWidth = G50Util.getTextSize(metrics, password).width;
    }
    // 座標
    int x = 10;
    int xx = x + maxWidth;
    int y = 25;
    // メールアドレス
    // **ラベル
    label = new Label(mailAddr);
    label.setFont(plain);
    label.setBounds(x, y, maxWidth, 20);
    pane.add(label);
    // **メールアドレス
    textFieldMyMailAddress = new LimitTextField(MAIL_ADDRESS_COLUMN);
    textFieldMyMailAddress.setProhibitedString(INPUT_PROHIBIT);
    textFieldMyMailAddress.setBounds(xx, y, width - xx - 7, 20);
    pane.add(textFieldMyMailAddress);
    y += 25;
    // ユーザID
    // **ラベル
    label = new Label(userId);
    label.setFont(plain);
    label.setBounds(x, y, maxWidth, 20);
    pane.add(label);
    // **ユーザID
    textFieldUserID = new LimitTextField(USER_ID_COLUMN);
    textFieldUserID.setProhibitedString(INPUT_PROHIBIT);
    textFieldUserID.setBounds(xx, y, width - xx - 7, 20);
    pane.add(textFieldUserID);
    y += 25;
    // パスワード
    // **ラベル
    label = new Label(password);
    label.setFont(plain);
    label.setBounds(x, y, maxWidth, 20);
    pane.add(label);
    // **パスワード
    textFieldPassword = new LimitTextField(PASSWORD_COLUMN);
    textFieldPassword.setProhibitedString(INPUT_PROHIBIT);
    // The echo character masks the password on screen; getText still returns the typed text for
    // checks and saving.
    textFieldPassword.setEchoChar('*');
    textFieldPassword.setBounds(xx, y, width - xx - 7, 20);
    pane.add(textFieldPassword);
    y += 30;
    // 受信間隔(分)
    // **ラベル
    String interval = d.getString("Resource_Interval");
    Dimension size2 = G50Util.getTextSize(metrics, interval);
    label = new Label(interval);
    label.setFont(plain);
    label.setBounds(x, y, size2.width, 20);
    pane.add(label);
    // **受信間隔(分)
    int xxx = x + size2.width;
    // The spinner is bounded to CHECK_INTERVAL_MIN..CHECK_INTERVAL_MAX, that is 1 to 60, with the
    // two-digit pattern and starts at 1, the same value getPopInterval falls back to.
    spinnerNumberCheck = new SpinnerNumber("##", CHECK_INTERVAL_MIN, CHECK_INTERVAL_MAX,
                                           ImageManager.get("arrowUp.gif"), ImageManager.get("arrowDown.gif"));
    spinnerNumberCheck.setLocation(xxx, y - 2);
    spinnerNumberCheck.setFont(plain);
    spinnerNumberCheck.setSize(46, 25);
    spinnerNumberCheck.setTextHeight(19);
    spinnerNumberCheck.set(CHECK_INTERVAL_MIN);
    pane.add(spinnerNumberCheck);
    // **(分)
    interval = d.getString("Resource_Minutes");
    size2 = G50Util.getTextSize(metrics, interval);
    label = new Label(interval);
    label.setFont(plain);
    // The minutes label is placed right after the spinner by adding the spinner's width to xxx.
    xxx += spinnerNumberCheck.getSize().width;
    label.setBounds(xxx, y, size2.width, 20);
    pane.add(label);
    return pane;
  }
  /**
   * メール通信設定を作成する。<P>
   * @param width  メール通信設定の幅
   * @param height メール通信設定の高さ
   * @param d      属性
   * @param plain  一般文字用フォント
   * @param bold   太字用フォント
   * @param model  機種名
   * @return メール通信設定枠
   */
  private SquareFramePanel createMailCommunicationSetting(int width, int height, ResourceBundle d, Font plain,
                                                          Font bold, String model) {
    SquareFramePanel pane = new SquareFramePanel(width, height);
    // タイトル
    String s = d.getString("Resource_MailCommunicationSetting");
    Dimension size = G50Util.getTextSize(getFontMetrics(bold), s);
    Component label = new Label(s);
    label.setFont(bold);
    label.setBackground(G50Color.TitleBack);
    label.setForeground(G50Color.Text);
    label.setSize(width - 10, size.height);
    label.setLocation(5, 5);
    pane.add(label);
    // 注
    int x = 5;
    int y = 22;
    // ***1/2
    Format f = new MessageFormat(d.getString("Resource_CanCommunicate_1"));
    Object[] args = {ModelUtil.changeModelName(model)};
    label = new FineLabel(f.format(args));
    label.setFont(plain);
    label.setBounds(x, y, width - x - 2, 15);
    pane.add(label);
    y += 15;
    f = new MessageFormat(d.getString("Resource_CanCommunicate_2"));
    label = new FineLabel(f.format(args));
    label.setFont(plain);
    label.setBounds(x, y, width - x - 2, 15);
    pane.add(label);
    x = 25;
    y += 17;
    int sizeX = width - x - 15;
    // The scroll pane shows 85 pixels of a 200-pixel panel that holds ten 20-pixel rows; a unit
    // increment of 20 scrolls one row per step.
    scrollPaneMailAddress = new ScrollPane();
    scrollPaneMailAddress.setBounds(x, y, sizeX, 85);
    scrollPaneMailAddress.getVAdjustable().setUnitIncrement(20);
    panelMailAddress = new Panel();
    panelMailAddress.setLayout(null);
    panelMailAddress.setBounds(0, 0, sizeX - 25, 200);
    scrollPaneMailAddress.add(panelMailAddress);
    // Slot 0 stays null so row i sits at index i for i from 1 to 10, the 1-based layout setXml,
    // getFromAddress and checkSettingsData also use.
    textFieldMailAddress = new LimitTextField[SEND_ADDRESS_MAX + 1];
    for (int i = 1; i <= SEND_ADDRESS_MAX; i++) {
      // Row i starts at (i - 1) * 20 + 1, so row 1 is at 1 and row 10 at 181, each 19 pixels high
      // with a 20-pixel number label on its left.
      int py = (i - 1) * 20 + 1;
      // 項番
      label = new FineLabel(Integer.toString(i));
      ((FineLabel) label).setAlignment(1);
      label.setBackground(G50Color.NumberBack);
      label.setBounds(0, py, 20, 19);
      panelMailAddress.add(label);
      textFieldMailAddress[i] = new LimitTextField(MAIL_ADDRESS_COLUMN);
      textFieldMailAddress[i].setFont(plain);
      textFieldMailAddress[i].setProhibitedString(INPUT_PROHIBIT);
      textFieldMailAddress[i].setBounds(20, py, sizeX - 40, 19);
      panelMailAddress.add(textFieldMailAddress[i]);
    }
    pane.add(scrollPaneMailAddress);
    return pane;
  }
  /**
   * エラーメール設定を作成する。<P>
   * @param width  エラーメール設定の幅
   * @param height エラーメール設定の高さ
   * @param d      属性
   * @param plain  一般文字用フォント
   * @param bold   太字用フォント
   * @return エラーメール設定枠
   */
  private SquareFramePanel createErrorMailSetting(int width, int height, ResourceBundle d, Font plain, Font bold) {
    SquareFramePanel pane = new SquareFramePanel(width, height);
    // タイトル
    String s = d.getString("Resource_ErrorMailSetting");
    Dimension size = G50Util.getTextSize(getFontMetrics(bold), s);
    Component label = new Label(s);
    label.setFont(bold);
    label.setBackground(G50Color.TitleBack);
    label.setForeground(G50Color.Text);
    label.setSize(width - 10, size.height);
    label.setLocation(5, 5);
    pane.add(label);
    // フォントメトリクス
    FontMetrics metrics = getFontMetrics(plain);
    // 言語毎のラベルを求める
    String mailTitle = d.getString("Resource_MailSubject");
    String errorKind = d.getString("Resource_ErrorKind");
    String errorMailAddr = d.getString("Resource_ErrorMail_EMailAddress");
    // 横幅最大文字列を求める
    int maxWidth = G50Util.getTextSize(metrics, mailTitle).width;
    if (maxWidth < G50Util.getTextSize(metrics, errorKind).width) {
      maxWidth = G50Util.getTextSize(metrics, errorKind).width;
    }
    if (maxWidth < G50Util.getTextSize(metrics, errorMailAddr).width) {
      maxWidth = G50Util.getTextSize(metrics, errorMailAddr).width;
    }
    // 座標
    int x = 10;
    int xx = x + maxWidth;
    int y = 25;
    // 件名
    // **ラベル
    label = new FineLabel(mailTitle);
    label.setFont(plain);
    label.setBounds(x, y, maxWidth, 20);
    pane.add(label);
    // **件名
    int sizeX = width - xx - 7;
    textFieldMailTitle = new LimitTextField(MAIL_TITLE_COLUMN);
    textFieldMailTitle.setFont(plain);
    textFieldMailTitle.setBounds(0, 0, sizeX, 20);
    panelMailTitle = new Panel();
    panelMailTitle.setLayout(null);
    panelMailTitle.setBounds(xx, y, sizeX, 20);
    panelMailTitle.add(textFieldMailTitle);
    pane.add(panelMailTitle);
    y += 25;
    // 通報種別
    // **ラベル
    label = new FineLabel(errorKind);
    label.setFont(plain);
    label.setBounds(x, y, maxWidth, 20);
    pane.add(label);
    // **通報種別コンボ
    String[] choiceKind = {d.getString("Resource_UnitError"),         // ユニットエラー
                           d.getString("Resource_PreliminaryError"),  // 予兆
                           d.getString("Resource_CommunicationError"), // 通信異常
                           d.getString("Resource_GeneralEquipment"),  // 汎用設備
                           d.getString("Resource_UserSetting_1"),
                           d.getString("Resource_UserSetting_2"),
                           d.getString("Resource_UserSetting_3"),
                           d.getString("Resource_UserSetting_4"),
                           d.getString("Resource_UserSetting_5"),
                           d.getString("Resource_UserSetting_6")};
    choiceErrorKind = new Choice();
    // 選択ベクタ生成
    vectorErrorKind = new Vector();
    choiceErrorKind.setFont(plain);
    // The selector is at least 180 pixels wide and grows to the widest entry plus 20.
    int max = 180;
    for (int i = 0; i < choiceKind.length; i++) {
      choiceErrorKind.add(choiceKind[i]);
      max = Math.max(G50Util.getTextSize(metrics, choiceKind[i]).width + 20, max);
    }
    // 選択位置毎の通報種別コード
    vectorErrorKind.addElement(new Integer(2));
    vectorErrorKind.addElement(new Integer(1));
    vectorErrorKind.addElement(new Integer(0));
    vectorErrorKind.addElement(new Integer(3));
    vectorErrorKind.addElement(new Integer(4));
    vectorErrorKind.addElement(new Integer(5));
    vectorErrorKind.addElement(new Integer(6));
    vectorErrorKind.addElement(new Integer(7));
    vectorErrorKind.addElement(new Integer(8));
    vectorErrorKind.addElement(new Integer(9));
    choiceErrorKind.setBounds(0, 0, max, 20);
    // With this panel as listener, itemStateChanged redraws the recipient rows whenever the user
    // picks another kind.
    choiceErrorKind.addItemListener(this);
    panelErrorKind = new Panel();
    panelErrorKind.setLayout(null);
    panelErrorKind.setBounds(xx, y, max, 20);
    panelErrorKind.add(choiceErrorKind);
    pane.add(panelErrorKind);
    // ユーザ通報設定押しボタン
    pushPanelUserSetting = new NewPushPanel(this, 1, d.getString("Resource_Button_UserSettings"), plain,
                                            ImageManager.get("bullet2.gif"));
    int w = pushPanelUserSetting.getWidth();
    int h = pushPanelUserSetting.getHeight();
    // Both overlay buttons get the same bounds right of the selector and start hidden;
    // dspSendMailAddress shows at most one. PushPanelPress tells them apart by object, since both,
    // like the fetch button, were created with id 1.
    pushPanelUserSetting.setBounds(xx + max + 5, y, w, h);
    pushPanelUserSetting.setVisible(false);
    pane.add(pushPanelUserSetting);
    // 汎用PLC接続
    pushPanelGeneralPlc = new NewPushPanel(this, 1,
                                           d.getString("Resource_Button_PLCConnection"),
                                           plain, ImageManager.get("bullet2.gif"));
    w = pushPanelGeneralPlc.getWidth();
    h = pushPanelGeneralPlc.getHeight();
    pushPanelGeneralPlc.setBounds(xx + max + 5, y, w, h);
    pushPanelGeneralPlc.setVisible(false);
    pane.add(pushPanelGeneralPlc);
    y += 25;
    // 送付先メールアドレス
    // **ラベル
    label = new FineLabel(errorMailAddr);
    label.setFont(plain);
    label.setBounds(x, y, maxWidth, 19);
    pane.add(label);
    // **送付先メールアドレス
    sizeX = width - xx - 15;
    scrollPaneSendAddress = new ScrollPane();
    scrollPaneSendAddress.setBounds(xx, y, sizeX, 100);
    scrollPaneSendAddress.getVAdjustable().setUnitIncrement(20);
    panelSendAddress = new Panel();
    panelSendAddress.setLayout(null);
    panelSendAddress.setBounds(0, 0, sizeX - 25, 200);
    scrollPaneSendAddress.add(panelSendAddress);
    // Rows are indexed by choice position and then row 0 to 9; the second dimension is a literal
    // 10 that matches SEND_ADDRESS_MAX, which every loop uses as its bound.
    textFieldSendAddress = new LimitTextField[vectorErrorKind.size()][10];
    for (int i = 0; i < vectorErrorKind.size(); i++) {
      for (int j = 0; j < SEND_ADDRESS_MAX; j++) {
        // 通報先項番
        label = new FineLabel(Integer.toString(j + 1));
        ((FineLabel) label).setAlignment(1);
        label.setBackground(G50Color.NumberBack);
        // Each kind adds its own number labels at the same row positions, and these labels stay
        // visible whichever kind is selected.
        label.setBounds(0, j * 20 + 1, 20, 19);
        panelSendAddress.add(label);
        // 通報先メールアドレス
        textFieldSendAddress[i][j] = new LimitTextField(MAIL_ADDRESS_COLUMN);
        textFieldSendAddress[i][j].setProhibitedString(INPUT_PROHIBIT);
        textFieldSendAddress[i][j].setFont(plain);
        textFieldSendAddress[i][j].setBounds(20, j * 20 + 1, sizeX - 40, 19);
        // Only the first kind's rows start visible, matching the selector's initial position 0.
        if (i != 0) {
          textFieldSendAddress[i][j].setVisible(false);
        }
        panelSendAddress.add(textFieldSendAddress[i][j]);
      }
    }
    pane.add(scrollPaneSendAddress);
    return pane;
  }
  /**
   * 受信間隔(分)の入力チェックを行う。<P>
   * <BR>
   * 受信間隔(分)の入力内容がCHECK_INTERVAL_MIN～CHECK_INTERVAL_MAX以外の場合エラー
   * <BR>
   * OKの場合trueを返す。
   * @return OKの場合true
   */
  private boolean checkPopInterval() {
    // Accepts only text that parses as an integer from 1 to 60 inclusive; "0", "61", empty text
    // and "abc" all fail.
    String s = spinnerNumberCheck.getText();
    try {
      int i = Integer.parseInt(s);
      if ((i >= CHECK_INTERVAL_MIN) && (i <= CHECK_INTERVAL_MAX)) {
        return true;
      }
    } catch (RuntimeException x) {
    }
    return false;
  }
  /**
   * DNS設定が必要か否かを返す。<P>
   * メールサーバの入力形式を検査してホスト名入力が１つでもあればtrueを返す。
   * @return DNS設定が必要な場合true
   */
  private boolean needDNS() {
    // A DNS server is needed when either server field is non-empty and AddressPanel.isIpAdrs does
    // not accept it, so a host name has to be resolved; two empty fields or two accepted addresses
    // need none.
    String outgoing = textFieldOutgoing.getText();
    String incoming = textFieldIncoming.getText();
    if ("".equals(outgoing) == false && !AddressPanel.isIpAdrs(outgoing)) {
      return true;
    }
    if ("".equals(incoming) == false && !AddressPanel.isIpAdrs(incoming)) {
      return true;
    }
    return false;
  }
  /**
   * 入力チェックを行う。<P>
   * @return 成功の場合true
   */
  private boolean checkSettingsData() {
    // エラーフォーカス設定
    textFieldError = null;
    // All three focus targets are cleared first, so afterwards at most one names the field that
    // failed; setErrorFocus uses it once the error dialog is confirmed.
    spinnerNumberError = null;
    addressPanelError = null;
    // エラー判断
    int errorCode = 0;
    // 入力項目チェック準備
    String senderMailAddr = textFieldMyMailAddress.getText();        // メールアドレス
    // The checks form one else-if chain, so only the first failure is reported, in this order:
    // sender address, user ID, password, interval, outgoing server, SMTP host rule, port, incoming
    // server, both DNS addresses, then title. Each text field is tested with checkHalfChar, then
    // for forbidden characters, then for length.
    String userID = textFieldUserID.getText();                    // ユーザID
    String password = textFieldPassword.getText();                // パスワード
    String mailFilter = textFieldOutgoing.getText();                // メールサーバ(送)
    String portNo = textFieldPortNo.getText();                     // ポート番号
    String popFilter = textFieldIncoming.getText();                 // メールサーバ(受)
    String dnsPring = addressPanelPrimaryDNS.getAddress();          // プライマリDNS
    String dnsSub = addressPanelSecondaryDNS.getAddress();         // セカンダリDNS
    String mailTitle = textFieldMailTitle.getText();               // 件名
    // editMode is the title mode chosen in start, 1 for non-Japanese models; only in mode 1 must
    // the title also pass checkHalfChar.
    int editMode = textFieldMailTitle.getMode();                   // 言語モード

    // ****************
    // 個人情報(E-Mail)
    // ****************
    if (LimitTextField.checkHalfChar(senderMailAddr) != null) {
      // 不正文字エラー
      errorCode = DI_SPECIAL_LETTERS;
      textFieldError = textFieldMyMailAddress;
    } else if (LimitTextField.checkProhibit(senderMailAddr, INPUT_PROHIBIT) != null) {
      // 不正文字エラー
      errorCode = DI_SPECIAL_LETTERS;
      textFieldError = textFieldMyMailAddress;
    } else if (senderMailAddr.length() > MAIL_ADDRESS_COLUMN) {
      // 超過エラー
      errorCode = DI_TOO_LONG;
      textFieldError = textFieldMyMailAddress;
    } else if (LimitTextField.checkHalfChar(userID) != null) {
      // 不正文字エラー
      errorCode = DI_SPECIAL_LETTERS;
      textFieldError = textFieldUserID;
    } else if (LimitTextField.checkProhibit(userID, INPUT_PROHIBIT) != null) {
      // 不正文字エラー
      errorCode = DI_SPECIAL_LETTERS;
      textFieldError = textFieldUserID;
    } else if (userID.length() > USER_ID_COLUMN) {
      // 超過エラー
      errorCode = DI_TOO_LONG;
      textFieldError = textFieldUserID;
    } else if (LimitTextField.checkHalfChar(password) != null) {
      // 不正文字エラー
      errorCode = DI_SPECIAL_LETTERS;
      textFieldError = textFieldPassword;
    } else if (LimitTextField.checkProhibit(password, INPUT_PROHIBIT) != null) {
      // 不正文字エラー
      errorCode = DI_SPECIAL_LETTERS;
      textFieldError = textFieldPassword;
    } else if (password.length() > PASSWORD_COLUMN) {
      // 超過エラー
      errorCode = DI_TOO_LONG;
      textFieldError = textFieldPassword;
    } else if (checkPopInterval() != true) {
      // 受信間隔エラー
      errorCode = DI_NUMBER_1_60;
      spinnerNumberError = spinnerNumberCheck;
    // ******************************
    // メール設定情報
    // ******************************
    // *-----------------
    // メール・サーバ(送)
    } else if (LimitTextField.checkHalfChar(mailFilter) != null) {
      // 不正文字エラー
      errorCode = DI_SPECIAL_LETTERS;
      textFieldError = textFieldOutgoing;
    } else if (LimitTextField.checkProhibit(mailFilter, INPUT_PROHIBIT) != null) {
      // 不正文字エラー
      errorCode = DI_SPECIAL_LETTERS;
      textFieldError = textFieldOutgoing;
    } else if (mailFilter.length() > MAIL_SERVER_COLUMN) {
      // 超過エラー
      errorCode = DI_TOO_LONG;
      textFieldError = textFieldOutgoing;
    } else if (checkboxSMTPAuth.getState() && AddressPanel.isIpAdrs(mailFilter)) {
      // IPアドレス設定エラー
      errorCode = DI_ENTER_HOST_NAME;
      // With SMTP authentication on, the outgoing server must be a host name; a value isIpAdrs
      // accepts is rejected with DI_ENTER_HOST_NAME.
      textFieldError = textFieldOutgoing;
    } else if (checkPortNo(portNo) != true) {
      // ポート番号エラー
      errorCode = DI_ERROR_PORT_NO;
      // The port must parse as an integer from 0 to 65535, so an empty port field fails too.
      textFieldError = textFieldPortNo;
    } else if (LimitTextField.checkHalfChar(popFilter) != null) {
      // 不正文字エラー
      errorCode = DI_SPECIAL_LETTERS;
      textFieldError = textFieldIncoming;
    } else if (LimitTextField.checkProhibit(popFilter, INPUT_PROHIBIT) != null) {
      // 不正文字エラー
      errorCode = DI_SPECIAL_LETTERS;
      textFieldError = textFieldIncoming;
    } else if (popFilter.length() > MAIL_SERVER_COLUMN) {
      // 超過エラー
      errorCode = DI_TOO_LONG;
      textFieldError = textFieldIncoming;
    // *--------------------
    // DNS サーバアドレス
    } else if (dnsPring == null) {
      // DNSアドレス1
      errorCode = DI_ADDRESS_FAILURE;
      // A null primary address from getAddress is reported as an unacceptable address.
      addressPanelError = addressPanelPrimaryDNS;
    } else if ("".equals(dnsPring) && needDNS()) {
      // DNSアドレス1
      errorCode = DI_ENTER_DNS;
      // An empty primary DNS is allowed unless needDNS finds a host name in either server field.
      // The secondary may always be empty; only null fails.
      addressPanelError = addressPanelPrimaryDNS;
    } else if (dnsSub == null) {
      // DNSアドレス2
      errorCode = DI_ADDRESS_FAILURE;
      addressPanelError = addressPanelSecondaryDNS;
    // **************
    // エラーメール設定
    // **************
    // メールタイトル
    } else if ((editMode == 1) &&
               (LimitTextField.checkHalfChar(mailTitle) != null)) {
      // 不正文字エラー
      errorCode = DI_SPECIAL_LETTERS;
      textFieldError = textFieldMailTitle;
    } else if (LimitTextField.checkProhibit(mailTitle, INPUT_PROHIBIT) != null) {
      // 不正文字エラー
      errorCode = DI_SPECIAL_LETTERS;
      textFieldError = textFieldMailTitle;
    } else if (mailTitle.length() > MAIL_TITLE_COLUMN) {
      // 超過エラー
      errorCode = DI_TOO_LONG;
      textFieldError = textFieldMailTitle;
    }
    // エラー有無確認(エラーが無い => チェックしたフィールド全てOK)
    if ((textFieldError == null) && (spinnerNumberError == null) && (addressPanelError == null)) {
      // Only when the chain found nothing are the ten incoming addresses and then all hundred
      // recipient fields tested, each with the same three tests, stopping at the first failure.
      for (int i = 1; i <= SEND_ADDRESS_MAX; i++) {
        String data = textFieldMailAddress[i].getText();
        if (LimitTextField.checkHalfChar(data) != null) {
          // 不正文字エラー
          errorCode = DI_SPECIAL_LETTERS;
          textFieldError = textFieldMailAddress[i];
        } else if (LimitTextField.checkProhibit(data, INPUT_PROHIBIT) != null) {
          // 不正文字エラー
          errorCode = DI_SPECIAL_LETTERS;
          textFieldError = textFieldMailAddress[i];
        } else if (data.length() > MAIL_ADDRESS_COLUMN) {
          // 超過エラー
          errorCode = DI_TOO_LONG;
          textFieldError = textFieldMailAddress[i];
        }
        if (textFieldError != null) {
          // On failure input is locked before the dialog shows; CenterButtonPress unlocks it and
          // focuses textFieldError.
          setOpeEnabled(false);
          // 入力チェックNG
          showDialog(errorCode);
          int pos = 0;
          // The pane is scrolled so the row that failed is in view: rows 1 to 3 stay at the top,
          // rows 4 to 6 scroll a third of the panel height, for example 200 / 3 = 66 pixels, and
          // rows 7 to 10 ask for the full height, which ScrollPane limits to its last legal
          // position.
          if (i <= 3) {
            pos = 0;
          } else if (i <= 6) {
            pos = panelMailAddress.getSize().height / 3;
          } else {
            pos = panelMailAddress.getSize().height;
          }
          scrollPaneMailAddress.setScrollPosition(0, pos);
          scrollPaneMailAddress.doLayout();
          return false;
        }
      }
      for (int i = 0; i < vectorErrorKind.size(); i++) {
        for (int j = 0; j < SEND_ADDRESS_MAX; j++) {
          String data = textFieldSendAddress[i][j].getText();
          if (LimitTextField.checkHalfChar(data) != null) {
            // 不正文字エラー
            errorCode = DI_SPECIAL_LETTERS;
            textFieldError = textFieldSendAddress[i][j];
          } else if (LimitTextField.checkProhibit(data, INPUT_PROHIBIT) != null) {
            // 不正文字エラー
            errorCode = DI_SPECIAL_LETTERS;
            textFieldError = textFieldSendAddress[i][j];
          } else if (data.length() > MAIL_ADDRESS_COLUMN) {
            // 超過エラー
            errorCode = DI_TOO_LONG;
            textFieldError = textFieldSendAddress[i][j];
          }
          if (textFieldError != null) {
            setOpeEnabled(false);
            // 入力チェックNG
            showDialog(errorCode);
            int pos = 0;
            // Recipient rows 1 to 5 (j from 0 to 4) are visible at the top; rows 6 to 10 scroll to
            // the end.
            if (j >= 5) {
              pos = panelSendAddress.getSize().height;
            } else {
              pos = 0;
            }
            scrollPaneSendAddress.setScrollPosition(0, pos);
            scrollPaneSendAddress.doLayout();
            // Choice.select does not fire an ItemEvent, so dspSendMailAddress is called directly
            // to show the rows of the kind that failed.
            choiceErrorKind.select(i);
            dspSendMailAddress();
            return false;
          }
        }
      }
      // 入力チェックOK
      return true;
    } else {
      // A failure in the chain only locks input and shows the dialog chosen above; focus follows
      // when that dialog is confirmed.
      setOpeEnabled(false);
      // 入力チェックNG
      showDialog(errorCode);
      return false;
    }
  }
  /**
   * ポート番号をチェック
   * @param portNoStr ポート番号文字列
   * @return 成功の場合true
   */
  private static boolean checkPortNo(String portNoStr) {
    // Example: "25" passes; "65536", "-1", empty text and "abc" fail, the last two because
    // parseInt throws NumberFormatException, which the catch turns into false.
    try {
      int i = Integer.parseInt(portNoStr);
      if ((i >= 0) && (i <= 65535)) {
        return true;
      }
    } catch (RuntimeException x) {
    }
    return false;
  }
  /**
   * ダイアログ表示を行う。<P>
   * @param dialogCode ダイアログコード
   */
  private void showDialog(int dialogCode) {
    // 進行中ダイアログ
    String code = Integer.toString(dialogCode);
    // The numeric code becomes the key string passed to show; the button handlers parse the
    // pressed component's name as an int and switch on these same codes.
    String title = null;
    String button1 = null;
    String button2 = null;
    String message = null;
    // Every code handled locally uses the bundle's mail title and a single OK button; DI_ENTER_DNS
    // and DI_ENTER_HOST_NAME pass 0 instead of 1 as the third argument of show.
    int file = 1;
    // 属性ファイル
    title = Resource.getString("Resource_EMail");
    if (dialogCode == DI_ADDRESS_FAILURE) {
      // アドレスエラーダイアログ
      message = Resource.getString("Resource_ErrorIPAddress");
      button1 = G50DialogUt.msgOK();
    } else if (dialogCode == DI_TOO_LONG) {
      // 長過ぎエラーダイアログ
      message = Resource.getString("Resource_TooLong");
      button1 = G50DialogUt.msgOK();
    } else if (dialogCode == DI_SPECIAL_LETTERS) {
      // 不正文字エラーダイアログ
      message = Resource.getString("Resource_ErrorSpecialLetters");
      button1 = G50DialogUt.msgOK();
    } else if (dialogCode == DI_NUMBER_1_60) {
      // 受信間隔エラーダイアログ
      message = Resource.getString("Resource_ErrorMinutes");
      button1 = G50DialogUt.msgOK();
    } else if (dialogCode == DI_ERROR_CODE) {
      // エラーコード不正入力ダイアログ
      message = Resource.getString("Resource_ValidErrorCode");
      button1 = G50DialogUt.msgOK();
    } else if (dialogCode == DI_ENTER_DNS) {
      // DNS入力ダイアログ
      file = 0;
      message = Resource.getString("Resource_EnterDNS");
      button1 = G50DialogUt.msgOK();
    } else if (dialogCode == DI_ENTER_HOST_NAME) {
      // ホスト名入力ダイアログ
      file = 0;
      message = Resource.getString("Resource_EnterHostName");
      button1 = G50DialogUt.msgOK();
    } else if (dialogCode == DI_PLC_IP_FAILURE) {
      // アドレスエラーダイアログ
      message = Resource.getString("Resource_ErrorIPAddress");
      button1 = G50DialogUt.msgOK();
    } else if (dialogCode == DI_PLC_MONITOR_ERROR) {
      // 通信エラーダイアログ
      message = Resource.getString("Resource_PLCMonitorError");
      button1 = G50DialogUt.msgOK();
    } else if (dialogCode == DI_PLC_SET_ERROR) {
      // PLC設定エラーダイアログ
      message = Resource.getString("Resource_PLCSetError");
      button1 = G50DialogUt.msgOK();
    } else if (dialogCode == DI_DISABLE_LICENSE) {
      // ライセンス異常ダイアログ
      message = Resource.getString("Resource_Disable_License");
      button1 = G50DialogUt.msgOK();
    } else if (dialogCode == DI_DISABLE_LICENSE_PLC_MONITOR_ERROR) {
      // ライセンス異常 + オフライン異常ダイアログ
      message = Resource.getString("Resource_Disable_License");
      button1 = G50DialogUt.msgOK();
    } else if (dialogCode == DI_ERROR_PORT_NO) {
      // ポート番号エラーダイアログ
      message = Resource.getString("Resource_ErrorPortNo");
      button1 = G50DialogUt.msgOK();
    } else {
      // G50標準属性ダイアログ
      message = G50DialogUt.getMessage(dialogCode);
      button1 = G50DialogUt.getButton1(dialogCode);
      button2 = G50DialogUt.getButton2(dialogCode);
    }
    // ダイアログ表示
    if (message != null) {
      appletDialog.show(code, title, file, message, button1, button2);
    }
  }
  /**
   * 押しボタンを押した。<P>
   * @param source 押しボタンオブジェクト
   */
  public void PushPanelPress(Object source) {
    // Sources are matched by object identity through Component.equals, not by the id given to
    // NewPushPanel. The fetch and overlay branches lock input first; the overlays unlock it again
    // through selectDialogOK or selectDialogCancel.
    if (source.equals(pushPanelGetRequest)) {
      // データ取得
      setOpeEnabled(false);
      showDialog(105);
    } else if (source.equals(pushPanelSetRequest)) {
      // 変更確定
      if (checkSettingsData()) {
        setOpeEnabled(false);
        showDialog(101);
      }
    } else if (source.equals(pushPanelUserSetting)) {
      // ユーザ通報設定
      setOpeEnabled(false);
      // The code panel receives the current list object; its edits are taken over only through
      // getErrorCodeList when OK passes.
      errorCodePanel.setErrorCodeList(AlarmCodeList);
      errorCodePanel.setVisible(true);
    } else if (source.equals(pushPanelGeneralPlc)) {
      // 汎用PLC接続
      setOpeEnabled(false);
      // The PLC dialog receives IPAddressList, which stays null until setXml supplies PLC data.
      generalPlcDialog.setIPList(IPAddressList);
      generalPlcDialog.setVisible(true);
    }
  }
  /**
   * 左のボタンを押した。<P>
   * @param source 左ボタンのオブジェクト
   */
  public void LeftButtonPress(Object source) {
    // The key is the code given to showDialog. Confirming 101 shows progress dialog 102 and starts
    // upload kick 602; confirming 105 shows 106 and starts fetch kick 601, and endKick answers
    // both.
    int key = Integer.parseInt(((Component) source).getName());
    switch (key) {
      case 101:    // 変更確定
        // データ上げる！
        showDialog(102);
        Master.startKick(602);
        break;
      case 105:    // データ取得
        showDialog(106);
        Master.startKick(601);
        break;
      default:
    }
  }
  /**
   * 中央のボタンを押した。<P>
   * @param source 中央ボタンのオブジェクト
   */
  public void CenterButtonPress(Object source) {
    // Acknowledging a result dialog, including the single license code, unlocks input.
    int key = Integer.parseInt(((Component) source).getName());
    switch (key) {
      case 103:                       // 上げる完了
      case 104:                       // 上げるエラー
      case 107:                       // 取得エラー
      case DI_PLC_SET_ERROR:          // PLC設定エラー
      case DI_DISABLE_LICENSE:        // ライセンス異常
        // 操作許可
        setOpeEnabled(true);
        break;
      // The offline dialog, reached from endKick directly or chained from the combined license
      // code, also unlocks input.
      case DI_PLC_MONITOR_ERROR:      // PLC監視エラー
        // 操作許可
        setOpeEnabled(true);
        break;
      // Validation errors unlock input and then move focus to the field stored by
      // checkSettingsData.
      case DI_NUMBER_1_60:            // 受信間隔エラー
      case DI_TOO_LONG:               // 超過エラー
      case DI_SPECIAL_LETTERS:        // 不正文字エラー
      case DI_ADDRESS_FAILURE:        // アドレスエラー
      case DI_ENTER_DNS:              // DNS入力エラー
      case DI_ENTER_HOST_NAME:        // ホスト名入力エラー
      case DI_ERROR_PORT_NO:          // ポート番号エラー
        // 操作許可
        setOpeEnabled(true);
        // エラーフォーカスセット
        setErrorFocus();
        break;
      // An error raised inside an overlay re-enables only that overlay, which stays open; the main
      // panel stays locked until the overlay's OK or Cancel.
      case DI_ERROR_CODE:             // エラーコードエラー
        // 操作許可
        errorCodePanel.setEnabled(true);
        // エラーフォーカスセット
        setErrorFocus();
        break;
      case DI_PLC_IP_FAILURE:         // IPアドレスエラー
        // 操作許可
        generalPlcDialog.setEnabled(true);
        // エラーフォーカスセット
        setErrorFocus();
        break;
      // The combined license code chains into the offline dialog instead of unlocking, so both
      // messages are confirmed in turn.
      case DI_DISABLE_LICENSE_PLC_MONITOR_ERROR:// ライセンス異常 + PLC監視エラー
          showDialog(DI_PLC_MONITOR_ERROR);
          break;
      default:
    }
  }
  /**
   * 右のボタンを押した。<P>
   * @param source 右ボタンのオブジェクト
   */
  public void RightButtonPress(Object source) {
    // The right button cancels confirmation 101 or 105; no kick starts and input is unlocked.
    int key = Integer.parseInt(((Component) source).getName());
    switch (key) {
      case 101:      // 変更確定
      case 105:      // データ取得
        // 操作許可
        setOpeEnabled(true);
        break;
      default:
    }
  }
  /**
   * ステータス変化。<P>
   * @param event 発生イベント
   */
  public void itemStateChanged(ItemEvent event) {
    // Only the alert-kind selector is handled; events from the SMTP checkbox also arrive here and
    // are ignored.
    if (event.getSource().equals(choiceErrorKind)) {
      dspSendMailAddress();
    }
  }
  /**
   * ダイアログキャンセルを押した。<P>
   * @param source パネル
   */
  public void selectDialogCancel(Object source) {
    // Cancel hides the overlay and drops its edits, so AlarmCodeList and IPAddressList keep their
    // previous values.
    if (source.equals(errorCodePanel)) {
      // エラーコード作成/編集パネル
      errorCodePanel.setVisible(false);
      setOpeEnabled(true);
    } else if (source.equals(generalPlcDialog)) {
      // 汎用PLC接続
      generalPlcDialog.setVisible(false);
      setOpeEnabled(true);
    }
  }
  /**
   * ダイアログOKを押した。<P>
   * @param source パネル
   */
  public void selectDialogOK(Object source) {
    // checkErrorCodeList returns the field that failed or null. On null the panel's list replaces
    // AlarmCodeList; otherwise the panel is disabled under the DI_ERROR_CODE dialog and that field
    // becomes the focus target.
    if (source.equals(errorCodePanel)) {
      // エラーコード作成/編集パネル
      textFieldError = errorCodePanel.checkErrorCodeList();
      if (textFieldError == null) {
        errorCodePanel.setVisible(false);
        AlarmCodeList = errorCodePanel.getErrorCodeList();
        setOpeEnabled(true);
      } else {
        errorCodePanel.setEnabled(false);
        showDialog(DI_ERROR_CODE);
      }
    } else if (source.equals(generalPlcDialog)) {
      // 汎用PLC接続
      addressPanelError = generalPlcDialog.checkIPAddress();
      // The PLC dialog follows the same pattern, with checkIPAddress supplying the address panel
      // to focus under DI_PLC_IP_FAILURE.
      if (addressPanelError == null) {
        generalPlcDialog.setVisible(false);
        // New addresses go only into IPAddressList; PLCList and PLCStatus still describe the old
        // ones until an upload, which lets getPLCList keep ports and isPLCStatus flag changed
        // slots.
        IPAddressList = generalPlcDialog.getIPList();
        setOpeEnabled(true);
      } else {
        generalPlcDialog.setEnabled(false);
        showDialog(DI_PLC_IP_FAILURE);
      }
    }
  }
  /**
   * ダイアログエラーを押した。<P>
   * @param source  パネル
   * @param message メッセージ
   */
  public void selectDialogError(Object source, int message) {
  }
  /**
   * 共通エラーフォーカス設定。<P>
   */
  private void setErrorFocus() {
    // A focus thread starts only when some target is set; each call replaces Kick, and run checks
    // that reference on entry.
    if ((textFieldError != null) || (spinnerNumberError != null) || (addressPanelError != null)) {
      Kick = new Thread(this, this.getClass().getName());
      Kick.start();
    }
  }
  /**
   * フォーカス移動スレッド。<P>
   */
  public void run() {
    // A thread other than the one last started by setErrorFocus returns immediately.
    if (Thread.currentThread() != Kick) {
      return;
    }
    try {
      // Focus is requested 200 ms after the thread starts; an interrupt ends the wait early.
      Thread.sleep(200);
    } catch (InterruptedException x) {
    }
    // Targets are tried in the order text field, spinner, address panel; only the first non-null
    // one is focused, and it is cleared so a later pass does not return to it.
    if (textFieldError != null) {
      textFieldError.selectAll();
      textFieldError.requestFocus();
      textFieldError = null;
    } else if (spinnerNumberError != null) {
      spinnerNumberError.setFocus();
      spinnerNumberError = null;
    } else if (addressPanelError != null) {
      addressPanelError.setErrorFocus();
      addressPanelError = null;
    }
    // スレッド廃棄
    Kick = null;
  }
}
