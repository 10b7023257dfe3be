/*
 * Base for the attribute records: each subclass supplies its attribute names through getName(),
 * and the values sit in an array aligned with that order. The array is filled either from a
 * response record or from constructor arguments. getAttrRecord turns the values back into a
 * name-value record for sending, and same compares two records field by field.
 */
package g50.apl;

import g50.core.Attr;
import g50.core.AttrRecord;

/**
 * レコードの基底クラス<br>
 * 属性値をgetName()の順に保持します。
 */
public abstract class BaseRecord {

    /**
     * 属性値(getName()の順、null:属性なし)
     */
    private String[] Value;

    /**
     * コンストラクタ(応答のレコードから)<br>
     * getName()にない属性は無視し、同じ名前が重なれば後の値を採ります。
     * @param record 応答のレコード(nullは不可)
     */
    protected BaseRecord(AttrRecord record) {
        // getName() runs here before the subclass constructor body, so an override may only use
        // static data, as the static PROPERTY_NAME arrays do.
        String[] name = getName();
        Value = new String[name.length];
        for (int i = 0; i < record.size(); i++) {
            Attr attr = (Attr)record.elementAt(i);
            for (int j = 0; j < name.length; j++) {
                if (name[j].equals(attr.getAttrName())) {
                    Value[j] = attr.getAttrVal();
                    break;
                }
            }
        }
    }

    /**
     * コンストラクタ(getName()の順の値から)<br>
     * @param value 属性値(nullの要素は属性なし)
     * @throws IllegalArgumentException 値の数がgetName()と異なる
     */
    protected BaseRecord(String[] value) {
        if (value.length != getName().length)
            throw new IllegalArgumentException("value count");
        // Cloned so the caller can reuse its array without changing this record.
        Value = (String[])value.clone();
    }

    /**
     * 属性値の取得<br>
     * @param index getName()での位置
     * @return 属性値(null:属性なし)
     */
    public String getValue(int index) {
        return Value[index];
    }

    /**
     * 送信用レコードの取得<br>
     * getName()の順で、値がnullの属性は送りません。
     * @return 名前と値の組の並び
     */
    public AttrRecord getAttrRecord() {
        String[] name = getName();
        AttrRecord record = new AttrRecord();
        for (int i = 0; i < name.length; i++) {
            if (Value[i] != null)
                record.addElement(new Attr(name[i], Value[i]));
        }
        return record;
    }

    /**
     * 同じ種類で全ての属性値が等しいか<br>
     * @param other 比較するレコード(null:等しくない)
     * @return true:等しい
     */
    public boolean same(BaseRecord other) {
        // An exact class match is required, so two different record types holding equal values are
        // not the same.
        if (other == null || other.getClass() != getClass())
            return false;
        for (int i = 0; i < Value.length; i++) {
            String a = Value[i];
            String b = other.Value[i];
            if (a == null ? b != null : !a.equals(b))
                return false;
        }
        return true;
    }

    /**
     * プロパティ名の取得<br>
     * @return プロパティ名(属性名の並び)
     */
    public abstract String[] getName();
}
// end of file
