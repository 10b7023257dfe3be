package g50.core;

/**
 * 属性：名前と値の組
 */
public class Attr {

    /**
     * 属性名
     */
    private String name;

    /**
     * 属性値
     */
    private String val;

    /**
     * コンストラクタ<br>
     * @param name 属性名
     * @param val 属性値
     */
    public Attr(String name, String val) {
        this.name = name;
        this.val = val;
    }

    /**
     * 属性名の取得<br>
     * @return 属性名
     */
    public String getAttrName() {
        return name;
    }

    /**
     * 属性値の取得<br>
     * @return 属性値
     */
    public String getAttrVal() {
        return val;
    }
}
// end of file
