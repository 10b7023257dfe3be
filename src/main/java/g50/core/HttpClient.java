package g50.core;

/**
 * コントローラへXMLを送るクライアント
 */
public abstract class HttpClient {

    /**
     * XMLの送信<br>
     * @param xml 要求XML
     * @return 応答XML(null:通信失敗)
     */
    public abstract String sendXML(String xml);
}
// end of file
