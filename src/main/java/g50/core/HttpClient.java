package g50.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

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

    /**
     * 応答の読み込み(UTF-8)
     * @param in 応答
     * @return 応答の文字列
     */
    protected static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        try {
            for (int n; (n = in.read(b)) > 0; )
                buf.write(b, 0, n);
        } finally {
            in.close();
        }
        return buf.toString("UTF-8");
    }
}
// end of file
