package g50ist;

import java.applet.Applet;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * ロケール(言語)設定により該当するディレクトリを取得するクラス。
 * アプレット起動直後init呼び出し時点で取得できる Locale 属性を利用して、
 *		ResourceBundle により該当するディレクトリ名 LocalePath を取得し、
 *		そのディレクトリ以下に存在する html ファイル administrator.html を表示する。
 *
 * パッケージ g50ist.resource 以下の ChkLang のリソースに
 * 以下のように該当するディレクトリ名 LocalePath を指定すること。
 *
 * ##### ResourceBundle for ChkLang #############
 * # localePath
 * Resource_LocalePath=../ja
 * ##### End #####################################
 */

public class ChkLang extends Applet {

	static final String ADM_HTML = "administrator.html";	// 表示するファイル名

    public class COMClassObject {

    }

    public void init() {
		// 1. ResourceBundleより "Resource_LocalePath" を取得
		String localePath = ResourceBundle.getBundle("g50ist.resource.ChkLang", getLocale())
				.getString("Resource_LocalePath");
		if( localePath == null ) {
			// 1.1 Resource_LocalePath が指定されていなければ、何もしない
			System.out.println("ChkLang: no LocalePath");
			return;
		}

		// 2. ロケール付き URL を生成
		String adm_html = ADM_HTML;
		String con_dbURL = null;
		String dbURL = getDocumentBase().toString();
		// Keeps the document directory with its trailing slash. For example, ".../app/index.html"
		// with "../ja" gives ".../app/../ja/administrator.html".
		int pi = dbURL.lastIndexOf('/');
		if( pi >= 0 ) {
			con_dbURL = dbURL.substring(0,pi+1) + localePath + "/" + adm_html;
		}
		else {
			con_dbURL = dbURL + "/" + localePath + "/" + adm_html;
		}

		// 3. administrator.htmlを表示
        try {
            URL docurl = new URL(con_dbURL);
            // "_top" replaces the whole browser window with the locale page.
            getAppletContext().showDocument(docurl, "_top");
        } catch( MalformedURLException e ) {
        	System.out.println("ChkLang: MalformedURL");
        }
    }
}
