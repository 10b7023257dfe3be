/*
 * Holds immutable pairs of a header sign, the string used in outgoing XML, and a function index,
 * which also yields a resource key. create maps a model name to a new Vector of these pairs, one
 * fixed list per model family, in the order they are added. Any model not listed, null included,
 * gets an empty Vector. The same index can pair with different signs in different families: index
 * 30 is "10" for the J models and "m" for the E and A models.
 */
package g50ist;

import java.util.Vector;

/**
 * <p>ボタン表示するためのオプション機能情報クラス</p>
 *
 * <p>オプション機能名称(Resourceのキー)等の情報も持つ</p>
 */
class OptionData {

    // ヘッダーサイン(送信XML用)
    private final String HeadSign;
    // 機能インデックス番号
    private final int FunctionIndex;

    // ------------------------------------------------------
    // コンストラクタ(privateのため直接利用不可、createメソッドを利用)
    // ------------------------------------------------------
    private OptionData(String headSign, int functionIndex) {
        // Both fields are final and have no setters; only the list builders in this class can
        // construct instances.
        HeadSign = headSign;
        FunctionIndex = functionIndex;
    }

    // ------------------------------------------------------
    // ヘッダーサイン取得メソッド
    // ------------------------------------------------------
    public String getHeadSign() {
        return HeadSign;
    }

    // ------------------------------------------------------
    // 機能インデックス取得メソッド
    // ------------------------------------------------------
    public int getFunctionIndex() {
        return FunctionIndex;
    }

    // ------------------------------------------------------
    // 機能名称(Resourceのキー)取得メソッド
    // ------------------------------------------------------
    public String getFunctionNameKey() {
        // The key is built on each call from the index; index 22 gives "Resource_Option_22".
        return chnageFunctionNameKey(FunctionIndex);
    }

    // ------------------------------------------------------
    // 機能名称(Resourceのキー)作成メソッド
    // ------------------------------------------------------
    private static String chnageFunctionNameKey(int fi) {
        return new StringBuffer("Resource_Option_").append(fi).toString();
    }

    // ------------------------------------------------------
    // OptionDataオブジェクトを機種ごとに生成して返す
    // ------------------------------------------------------
    public static Vector create(String model) {

        // 機種別で、OptionDataオブジェクトを生成
        if ("AE-200J".equals(model)) {
            // AE-200Jの場合
            return create200J();
        } else if ("AE-50J".equals(model) || "EW-50J".equals(model)) {
            // AE-50J、EW-50Jの場合
            return create50J();
        } else if ("AE-200E".equals(model) || "AE-50E".equals(model)
                    || "EW-50E".equals(model)) {
            // AE-200E、AE-50E、EW-50Eの場合
            return createE();
        } else if ("AE-200A".equals(model) || "AE-50A".equals(model)
                    || "EW-50A".equals(model)) {
            // AE-200A、AE-50A、EW-50Aの場合
            return createA();
        } else {
            // それ以外は空のVectorを返す
            return new Vector();
        }

    }

    // ------------------------------------------------------
    // OptionDataオブジェクトの生成(AE200J)
    // ------------------------------------------------------
    private static Vector create200J() {

        // Every call returns a new Vector, so changes a caller makes never reach another caller's
        // list.
        Vector result = new Vector();

        // J signs count up as decimal strings in list order, while the indexes follow no order.
        result.addElement(new OptionData("1", 3));    // 上下真空ファン
        result.addElement(new OptionData("2", 6));    // 酸フィルタ
        result.addElement(new OptionData("3", 11));   // ドレンポンプ
        result.addElement(new OptionData("4", 10));   // ドレンタンクｾﾝｻ
        result.addElement(new OptionData("5", 12));   // ﾌｪｰｽﾞｾﾝｻ
        result.addElement(new OptionData("6", 18));   // ｸｰﾗｰ発停
        result.addElement(new OptionData("7", 22));   // ﾏｸﾞﾈｯﾄｶｯﾌﾟ
        result.addElement(new OptionData("8", 31));   // 局所排気
        result.addElement(new OptionData("9", 32));   // 上部排気
        result.addElement(new OptionData("10", 30));   // 扉ﾛｯｸ
        result.addElement(new OptionData("11", 33));   // 給気
        result.addElement(new OptionData("12", 35));   // 排気
        result.addElement(new OptionData("13", 21));   // ULTRASONIC
        result.addElement(new OptionData("14", 25));   // 電熱

        return result;

    }

    // ------------------------------------------------------
    // OptionDataオブジェクトの生成(AE-50J/EW-50J)
    // ------------------------------------------------------
    private static Vector create50J() {

        Vector result = new Vector();

        // Same as the AE-200J list except that the pair with sign "8" (index 31) is missing.
        result.addElement(new OptionData("1", 3));    // 上下真空ファン
        result.addElement(new OptionData("2", 6));    // 酸フィルタ
        result.addElement(new OptionData("3", 11));   // ドレンポンプ
        result.addElement(new OptionData("4", 10));   // ドレンタンクｾﾝｻ
        result.addElement(new OptionData("5", 12));   // ﾌｪｰｽﾞｾﾝｻ
        result.addElement(new OptionData("6", 18));   // ｸｰﾗｰ発停
        result.addElement(new OptionData("7", 22));   // ﾏｸﾞﾈｯﾄｶｯﾌﾟ
        // The remaining signs are not renumbered, so they jump from "7" to "9".
        result.addElement(new OptionData("9", 32));    // 上部排気
        result.addElement(new OptionData("10", 30));   // 扉ﾛｯｸ
        result.addElement(new OptionData("11", 33));   // 給気
        result.addElement(new OptionData("12", 35));   // 排気
        result.addElement(new OptionData("13", 21));   // ULTRASONIC
        result.addElement(new OptionData("14", 25));   // 電熱

        return result;

    }

    // ------------------------------------------------------
    // OptionDataオブジェクトの生成(AE-200E/AE-50E/EW-50E)
    // ------------------------------------------------------
    private static Vector createE() {

        Vector result = new Vector();

        // The E and A families use single-letter signs; the signs in these lists skip "k" and "l".
        result.addElement(new OptionData("b", 3));    // 上下真空ファン
        result.addElement(new OptionData("c", 8));    // 酸フィルタ
        result.addElement(new OptionData("d", 7));    // 水フィルタ
        result.addElement(new OptionData("e", 10));   // ドレンタンクｾﾝｻ
        result.addElement(new OptionData("f", 12));   // ﾌｪｰｽﾞｾﾝｻ
        result.addElement(new OptionData("g", 16));   // ﾌｪｰｽﾞｾﾝｻ(水)
        result.addElement(new OptionData("h", 18));   // ｸｰﾗｰ発停
        result.addElement(new OptionData("i", 25));   // 局所排気
        result.addElement(new OptionData("j", 26));   // 上部排気
        result.addElement(new OptionData("m", 30));   // 扉ﾛｯｸ
        result.addElement(new OptionData("n", 33));   // 排気

        return result;

    }

    // ------------------------------------------------------
    // OptionDataオブジェクトの生成(AE-200A/AE-50A/EW-50A)
    // ------------------------------------------------------
    private static Vector createA() {

        Vector result = new Vector();

        // The A list is the E list without signs "g" (16), "i" (25) and "n" (33): eight pairs,
        // each with the same sign and index as in E.
        result.addElement(new OptionData("b", 3));    // 上下真空ファン
        result.addElement(new OptionData("c", 8));    // 酸フィルタ
        result.addElement(new OptionData("d", 7));    // 水フィルタ
        result.addElement(new OptionData("e", 10));   // ドレンタンクｾﾝｻ
        result.addElement(new OptionData("f", 12));   // ﾌｪｰｽﾞｾﾝｻ
        result.addElement(new OptionData("h", 18));   // ｸｰﾗｰ発停
        result.addElement(new OptionData("j", 26));   // 上部排気
        result.addElement(new OptionData("m", 30));   // 扉ﾛｯｸ

        return result;

    }

}
