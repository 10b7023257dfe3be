package g50.apl;

/**
 * OpenDuetのコマンド(テーブル)を扱う要求クラスの印<br>
 * 実装クラスが読み出す定数・メソッドはありません。
 */
public interface G50Table {
}
// end of file
