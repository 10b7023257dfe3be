package g50.core;

import java.util.Vector;

/**
 * レコード：属性(Attr)の並び
 */
public class AttrRecord extends Vector {

    /**
     * コンストラクタ
     */
    public AttrRecord() {
        super();
    }

    /**
     * 属性値の取得<br>
     * @param name 属性名
     * @return 属性値(null:なし)
     */
    public String getAttrVal(String name) {
        for (int i = 0; i < size(); i++) {
            Attr attr = (Attr)elementAt(i);
            if (attr.getAttrName().equals(name))
                return attr.getAttrVal();
        }
        return null;
    }
}
// end of file
