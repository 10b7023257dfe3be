package g50.core;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * コントローラへ要求XMLをPOSTするクライアント
 */
public class HttpClientNmlP extends HttpClient {

    /**
     * コード基底のパスの下で要求を受けるパス
     */
    public static final String SERVLET = "/servlet/command";

    /**
     * 接続先URL
     */
    private String url;

    /**
     * コンストラクタ<br>
     * @param protocol プロトコル
     * @param host ホスト
     * @param port ポート(-1:プロトコルの既定)
     * @param file パスの接頭部(G50Applet が "/init/" の前までを渡す)
     */
    public HttpClientNmlP(String protocol, String host, int port, String file) {
        url = protocol + "://" + host + ((port == -1) ? "" : ":" + port) + file + SERVLET;
    }

    /**
     * XMLの送信<br>
     * @param xml 要求XML
     * @return 応答XML(null:通信失敗)
     */
    public String sendXML(String xml) {
        try {
            HttpURLConnection con = (HttpURLConnection)new URL(url).openConnection();
            con.setConnectTimeout(10000);
            con.setReadTimeout(60000);
            con.setDoOutput(true);
            con.setRequestMethod("POST");
            con.setRequestProperty("Content-Type", "text/xml; charset=UTF-8");
            OutputStream out = con.getOutputStream();
            out.write(xml.getBytes("UTF-8"));
            out.close();
            if (con.getResponseCode() != HttpURLConnection.HTTP_OK)
                return null;
            return read(con.getInputStream());
        } catch (Exception e) {
            return null;
        }
    }
}
// end of file
