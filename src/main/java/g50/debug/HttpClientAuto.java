package g50.debug;

import g50.core.HttpClient;

/**
 * デバッグ用：接続先を持たないクライアント(オフライン確認用、常に通信失敗を返す)
 */
public class HttpClientAuto extends HttpClient {

    /**
     * @param xml 要求XML
     * @return null(接続先なし)
     */
    public String sendXML(String xml) {
        return null;
    }
}
// end of file
