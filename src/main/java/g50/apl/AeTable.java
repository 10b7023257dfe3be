package g50.apl;

/**
 * 親機(AE)と子機(AeSubNo 1～4)を扱うクラスの印<br>
 * 実装クラスが読み出す定数・メソッドはありません。
 */
public interface AeTable {
}
// end of file
