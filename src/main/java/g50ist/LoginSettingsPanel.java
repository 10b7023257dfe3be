/*
 * Shows a login panel with user-name and password fields, a login button and a two-line error
 * area, all placed at fixed coordinates under a null layout manager. The owning Settings object
 * constructs it and calls init once to build the components from the locale's Login resources; the
 * panel starts hidden. It then calls start to fill in the fields and show it. Pressing Enter in a
 * field or on the button, or a mouse release on the button, disables the inputs and sends kick
 * code 2101 to Settings through startKick. endKick with the same code then hides the panel on
 * success or re-enables the inputs on failure, while setXml turns the result of loading XML into
 * one of three error messages that the next key press clears.
 */
package g50ist;

import g50.apl.FunctionRecord;
import g50.parts.FineLabel;
import g50.parts.G50Color;
import g50.parts.G50Util;
import g50.parts.LimitTextField;

import java.awt.Button;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Locale;

/**
 *  パスワード入力画面
 */
public class LoginSettingsPanel extends Panel
                                implements KeyListener,
                                           TextListener,
                                           MouseListener {

    // エラーメッセージ
    private static final int ERROR_MESSAGE_CLEAR = 0;
    /**
     * Codes stored in currentError and passed to setErrorMessage; each non-zero code selects its
     * own pair of resource strings, and 0 blanks both message lines.
     */
    private static final int ERROR_MESSAGE_NETWORK = 1;
    private static final int ERROR_MESSAGE_TYPE = 2;
    private static final int ERROR_MESSAGE_LICENSE = 3;

    // ユーザ名最大文字数
    private static final int USER_NAME_COLUMNS = 20;

    // パスワード最大文字数
    private static final int PASSWORD_COLUMNS = 10;

    // ユーザ名・パスワードで許可された文字
    private static final String USER_NAME_PASS_ENABLED = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

    // GUI部品
    private Label labelPasswordInputMesseage;
    /**
     * Created in init; the methods that use these components do not check for null, so init must
     * have run before start, the getters or any event.
     */
    private Label labelUserName;
    private LimitTextField textfieldUserName;
    private Label labelPassword;
    private LimitTextField textfieldPassword;
    private Button buttonLogin;
    private FineLabel labelErrorMessageUpper;
    private FineLabel labelErrorMessageLower;

    // 現在のエラーメッセージ（ERROR_MESSAGE_CLEAR-3）
    private int currentError = ERROR_MESSAGE_CLEAR;

    /**
     * Supplied by setFunctionWebBrowseXML; in setXml its availability decides whether a false
     * status is shown as a type error or as a license error.
     */
    private FunctionRecord FunctionWebBrowse;

    /**
     * onLogin hands the authentication request to this owner as startKick(2101), the same code
     * that endKick reacts to.
     */
    private Settings Master;
    /**
     * Locale-specific strings loaded in init and read again by setErrorMessage each time a message
     * is shown.
     */
    private ResourceBundle Resource;

    /**
     *  コンストラクタ
     *
     *  @param width    設定パネル 幅
     *  @param height   設定パネル 高さ
     *  @param master   設定画面
     */
    public LoginSettingsPanel(int width, int height, Settings master) {

        // フレーム・レイアウトマネージャの無効
        setLayout(null);
        setBackground(G50Color.Back);

        // The size must be set here, before init, because init derives the widths of the prompt,
        // the fields and the message lines from getSize().
        setSize(width, height);

        Master = master;
    }

    /**
     *  初期化
     *
     *  <P>このメソッドでコンポーネントの配置を行う。</P>
     *
     *  @param locale 表示リソースのロケール
     */
    public void init(Locale locale) {

        // リソースの取得
        Resource = ResourceBundle.getBundle("g50ist.resource.Login", locale);

        // フォント名、大きさの取得
        String fontName = "Arial";
        // Fallback font used when the bundle lookups throw; if the name is found but the size
        // lookup throws, the name from the bundle is kept with size 14.
        int fontSize = 14;
        try {
          fontName = Resource.getString("Resource_FontName");
          fontSize = Resource.getInt("Resource_FontSize");
        } catch (RuntimeException e) {
        }

        // Any RuntimeException during layout skips the remaining steps: components not yet created
        // stay null, and the panel is still hidden after the block.
        try {
          // フォントの作成
          Font boldFont = new Font(fontName, Font.BOLD, fontSize);

          int panelInterval = 10;

          // パスワード入力メッセージ
          int textFieldWidth = getSize().width - panelInterval;
          // The prompt spans the panel width minus the 10-pixel margin, 26 pixels high, starting
          // at y 50.
          String strMessage = Resource.getString("Resource_PromptMessage");

          labelPasswordInputMesseage = new Label();
          labelPasswordInputMesseage.setFont(boldFont);
          labelPasswordInputMesseage.setText(strMessage);
          labelPasswordInputMesseage.setBounds(panelInterval,
                                               50,
                                               textFieldWidth,
                                               26);
          add(labelPasswordInputMesseage);

          Font font = new Font(fontName, Font.PLAIN, fontSize);

          // ユーザ名ラベル
          strMessage = Resource.getString("Resource_UserName");
          int nameWidth = G50Util.getTextSize(getFontMetrics(font), strMessage).width;
          labelUserName = new Label();
          labelUserName.setFont(font);
          labelUserName.setText(strMessage);
          int labelWidth = nameWidth;

          // パスワードラベル
          strMessage = Resource.getString("Resource_Password");
          int passWidth = G50Util.getTextSize(getFontMetrics(font), strMessage).width;
          // Both labels get the wider of the two widths so that both fields start at the same x;
          // for example, label widths 60 and 80 give 80, and textFieldX becomes 10 + 80 + 5 = 95.
          labelWidth = Math.max(passWidth, nameWidth);
          labelPassword = new Label();
          labelPassword.setFont(font);
          labelPassword.setText(strMessage);

          labelUserName.setBounds(panelInterval, 89, labelWidth, 20);
          add(labelUserName);
          labelPassword.setBounds(panelInterval, 123, labelWidth, 20);
          add(labelPassword);

          int textFieldX = panelInterval + labelWidth + 5;

          // ユーザ名編集フィールド
          textFieldWidth = getSize().width - textFieldX - panelInterval;
          // The fields use a font one point smaller than the labels; with a 300-pixel panel and
          // textFieldX 95, each field is 300 - 95 - 10 = 195 wide.
          font = new Font(fontName, Font.PLAIN, fontSize - 1);
          // The field gets the column constant and the same letters-and-digits string that the
          // password field also uses.
          textfieldUserName = new LimitTextField(USER_NAME_COLUMNS);
          textfieldUserName.setEnabledString(USER_NAME_PASS_ENABLED);
          textfieldUserName.setFont(font);
          textfieldUserName.addKeyListener(this);
          textfieldUserName.setBounds(textFieldX,
                                      panelInterval + 77,
                                      textFieldWidth,
                                      25);
          add(textfieldUserName);

          // パスワード編集フィールド
          textfieldPassword = new LimitTextField(PASSWORD_COLUMNS);
          textfieldPassword.setEnabledString(USER_NAME_PASS_ENABLED);
          textfieldPassword.setFont(font);
          textfieldPassword.setEchoChar('*');
          textfieldPassword.addKeyListener(this);
          textfieldPassword.addTextListener(this);
          textfieldPassword.setBounds(textFieldX, 121, textFieldWidth, 25);
          add(textfieldPassword);

          font = new Font(fontName, Font.PLAIN, fontSize);

          // ログインボタン
          strMessage = Resource.getString("Resource_Login");
          buttonLogin = new Button(strMessage);
          buttonLogin.setFont(font);
          // The button is the caption width plus 20, but never below 70: a 40-pixel caption gives
          // 60, which is raised to 70.
          labelWidth = G50Util.getTextSize(getFontMetrics(font), strMessage).width + 20;
          labelWidth = Math.max(labelWidth, 70);
          buttonLogin.setBounds(165, 167, labelWidth, 24);
          // A mouse release on the button starts login, and the key listener lets Enter on the
          // focused button do the same.
          buttonLogin.addMouseListener(this);
          buttonLogin.addKeyListener(this);
          add(buttonLogin);

          // エラーメッセージ上部
          labelErrorMessageUpper = new FineLabel();
          labelErrorMessageUpper.setAlignment(Label.CENTER);
          labelErrorMessageUpper.setFont(font);
          // The two message lines span the full panel width, centred, at y 205 and y 225.
          labelErrorMessageUpper.setBounds(0, 205, getSize().width, 20);
          add(labelErrorMessageUpper);

          // エラーメッセージ下部
          labelErrorMessageLower = new FineLabel();
          labelErrorMessageLower.setAlignment(Label.CENTER);
          labelErrorMessageLower.setFont(font);
          labelErrorMessageLower.setBounds(0, 225, getSize().width, 20);
          add(labelErrorMessageLower);
        } catch (RuntimeException e) {}

        // パネルを表示しない
        setVisible(false);
    }

    /**
     *  開始
     *
     *  @param User     ユーザ
     *  @param Password パスワード
     */
    public void start(String User, String Password) {

        // ユーザ、パスワードのセット
        if (User != null) {
            // A null argument leaves the current field text as it is rather than clearing it.
            textfieldUserName.setText(User);
        }
        if (Password != null) {
            textfieldPassword.setText(Password);
        }

        // パネルを表示する
        setVisible(true);

        // フォーカスセット
        if ((User != null) && (User.length() > 0) && (Password != null) && (Password.length() > 0)) {
            // The panel is shown before focus is requested because AWT does not give focus to a
            // component that is not showing; when both credentials are present, the button gets
            // focus so that Enter logs in at once.
            buttonLogin.requestFocus();
        } else {
            textfieldUserName.requestFocus();
        }
    }

    /**
     *  終了
     */
    public void stop() {}

    /**
     *  ユーザを取得する
     *
     *  @return ユーザ
     */
    public String getUser() { return textfieldUserName.getText(); }

    /**
     *  パスワードを取得する
     *
     *  @return パスワード
     */
    public String getPassword() { return textfieldPassword.getText(); }

    /**
     *  操作イネーブルの設定
     */
    private void setOpeEnable(boolean Enable) {
        // Called with false by onLogin while authentication runs, and with true by endKick when
        // authentication fails.
        textfieldUserName.setEnabled(Enable);
        textfieldPassword.setEnabled(Enable);
        buttonLogin.setEnabled(Enable);
    }

    /**
     *  インターネットセットアップファンクションの構造体をセットする
     *
     *  @param XML インターネットセットアップファンクションの構造体
     */
    public void setFunctionWebBrowseXML(FunctionRecord XML) { FunctionWebBrowse = XML; }

    public boolean isFunctionWebBrowse() {
      // Passes whatever record was last set, which is still null if setFunctionWebBrowseXML was
      // never called.
      return FunctionDialogUtil.isAvailable(FunctionWebBrowse);
    }

    /**
     *  XMLセット完了通知
     *
     *  <P>XMLのセットで例外が発生した場合、null が渡ってくる</P>
     *
     *  @param bStatus セットが正常に終了したかを示すステータス
     */
    public void setXml(Boolean bStatus) {

        // エラーメッセージの設定
        if (bStatus == null) {

            // ネットワークエラー
            setErrorMessage(ERROR_MESSAGE_NETWORK);
        } else if (!bStatus.booleanValue()) {

            // Only reached for Boolean.FALSE; Boolean.TRUE matches no branch and leaves the
            // message area as onLogin left it, cleared.
            if (isFunctionWebBrowse()) {

                // インターネットセットアップファンクションあり、つまり、タイプエラー
                setErrorMessage(ERROR_MESSAGE_TYPE);
            } else {

                // インターネットセットアップファンクションなし、つまり、ライセンスエラー
                setErrorMessage(ERROR_MESSAGE_LICENSE);
            }
        }
    }

    /**
     *  終了通知
     *
     *  @param Code     終了キックコード
     *  @param Result   true(正常終了)/false(異常終了)
     */
    public void endKick(int Code, boolean Result) {

        // Only code 2101, the code onLogin sends, is handled; any other code is ignored.
        switch (Code) {
            case 2101: // ユーザ・パスワード認証

                // Success hides the panel with the inputs still disabled by onLogin; failure
                // re-enables them so the user can try again.
                if (Result) {

                    // パネルを表示しない
                    setVisible(false);
                } else {

                    // 操作イネーブルの設定
                    setOpeEnable(true);
                }

                break;

            default:
                break;
        }
    }

    /**
     *  エラーメッセージの設定
     *
     *  @param ErrorMessage エラーメッセージ
     */
    private void setErrorMessage(int ErrorMessage) {

        // Recording the code lets keyPressed tell whether there is a shown message to clear.
        currentError = ErrorMessage;

        // A code outside 1 to 3, such as ERROR_MESSAGE_CLEAR, matches no branch, so both labels
        // are set to empty strings and the fields are not touched.
        String strMessageUpper = "";
        String strMessageLower = "";

        // 「ネットワークエラー」
        if (ErrorMessage == ERROR_MESSAGE_NETWORK) {

            strMessageUpper = Resource.getString("Resource_NetworkError_1");
            strMessageLower = Resource.getString("Resource_NetworkError_2");

            // ユーザ（認証用）・パスワードの初期化
            textfieldUserName.setText("");
            textfieldPassword.setText("");
        } else if (ErrorMessage == ERROR_MESSAGE_TYPE) {

            // A type error keeps the user name and resets only the password.
            strMessageUpper = Resource.getString("Resource_EntryError_1");
            strMessageLower = Resource.getString("Resource_EntryError_2");

            // パスワードの初期化
            textfieldPassword.setText("");
        } else if (ErrorMessage == ERROR_MESSAGE_LICENSE) {

            strMessageUpper = Resource.getString("Resource_LicenseError_1");
            strMessageLower = Resource.getString("Resource_LicenseError_2");

            // ユーザ（認証用）・パスワードの初期化
            textfieldUserName.setText("");
            textfieldPassword.setText("");
        }

        labelErrorMessageUpper.setText(strMessageUpper);
        labelErrorMessageLower.setText(strMessageLower);
    }

    /**
     *  ログイン処理
     */
    private void onLogin() {

        // 操作イネーブルの設定
        setOpeEnable(false);

        // エラーメッセージの設定
        setErrorMessage(ERROR_MESSAGE_CLEAR);

        // パネルでのフォーカス
        requestFocus();

        // ユーザ・パスワード認証
        Master.startKick(
          2101);
    }

    /**
     *  キーが押された
     */
    public void keyPressed(KeyEvent e) {

        // エラーメッセージが出ていた場合、クリアする
        if (currentError != ERROR_MESSAGE_CLEAR) {
            // Any key, Enter included, clears a shown message before the key itself is acted on.
            setErrorMessage(ERROR_MESSAGE_CLEAR);
        }

        // リターンが押された
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {

            // ログイン処理
            onLogin();
        }
    }

    public void keyReleased(KeyEvent e) {}
    public void keyTyped(KeyEvent e) {}

    /**
     *  テキスト変化
     */
    public void textValueChanged(TextEvent e) {

        textfieldPassword.getText();
    }

    /**
     * Login is tied only to the release event, so one click runs onLogin once rather than on both
     * press and release.
     */
    public void mouseClicked(MouseEvent e) {}
    public void mousePressed(MouseEvent e) {}

    /**
     *  マウスボタンが離された
     */
    public void mouseReleased(MouseEvent e) {

        // ログイン処理
        onLogin();
    }

    public void mouseEntered(MouseEvent e) {}
    public void mouseExited(MouseEvent e) {}
}
