package g50.debug;

import java.net.URL;

import g50.core.HttpClient;

/**
 * デバッグ用：コード基底の下のファイルを応答として読むクライアント
 */
public class HttpClientGet extends HttpClient {

    /**
     * 読むファイル(null:URL不正)
     */
    private URL url;

    /**
     * 読めないときに報告しない(存在確認用)
     */
    private boolean quiet;

    /**
     * コンストラクタ<br>
     * @param base コード基底
     * @param filename コード基底からのファイル名
     */
    public HttpClientGet(URL base, String filename) {
        this(base, filename, false);
    }

    /**
     * コンストラクタ<br>
     * @param base コード基底
     * @param filename コード基底からのファイル名
     * @param quiet true:読めなくても報告しない
     */
    public HttpClientGet(URL base, String filename, boolean quiet) {
        this.quiet = quiet;
        try {
            url = new URL(base, filename);
        } catch (Exception e) {
            url = null;
        }
    }

    /**
     * ファイルの内容を返します(要求XMLは送りません)<br>
     * @param xml 未使用
     * @return ファイルの内容(null:読めない)
     */
    public String sendXML(String xml) {
        try {
            return read(url.openStream());
        } catch (Exception e) {
            if (!quiet)
                System.out.println("HttpClientGet: cannot read " + url);
            return null;
        }
    }
}
// end of file
