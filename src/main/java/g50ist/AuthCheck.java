/*
 * Keeps two answers for its callers: whether this applet passed the entry check during init, which
 * stays false otherwise, and whether the current user's category is Maintenance.
 */
package g50ist;

// ユーザー権限チェック用クラス
// init()にてユーザー権限の有無を取得します

public class AuthCheck extends G50Applet {

    public class COMClassObject {}

    private boolean isAvailable = false;

    public void init() {
        super.init();

        if (!isEntry()) {
            return;
        }
        isAvailable = true;
    }

    public void destroy() {
        super.destroy();
    }

    // アプレット使用許可
    public boolean isAvailableApplet() {
        return isAvailable;
    }

    // メンテナンスユーザーかどうか判定
    public boolean isMaintUser() {
        boolean flg = false;
        if ("Maintenance".equals(this.getUserCategory())) {
            flg = true;
        }
        return flg;
    }
}
