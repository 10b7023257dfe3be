package g50.apl;

/**
 * LANルータ経由でPLCへ送る1コマンド(送信先と内容)
 */
public class LANRouterData {

    /**
     * PLCのIPアドレス
     */
    private String Address;

    /**
     * PLCのポート番号
     */
    private int Port;

    /**
     * コマンド
     */
    private String Data;

    /**
     * コンストラクタ<br>
     * @param address PLCのIPアドレス
     * @param port PLCのポート番号
     * @param data コマンド
     */
    public LANRouterData(String address, int port, String data) {
        Address = address;
        Port = port;
        Data = data;
    }

    public String getAddress() {
        return Address;
    }

    public int getPort() {
        return Port;
    }

    public String getData() {
        return Data;
    }
}
// end of file
