package g50.parts;

import java.awt.Color;

/**
 *  画面で使う色の定義
 *  The named colours of the settings pages.
 */
public class G50Color
{
	// 背景・文字
	public static final Color Back          = new Color(240, 240, 240); // 画面の背景
	public static final Color Text          = Color.black;              // 文字
	public static final Color FaintText     = new Color(128, 128, 128); // 無効な文字
	public static final Color FaintBack     = new Color(224, 224, 224); // 無効な背景
	public static final Color TitleBack     = new Color(204, 221, 238); // 見出しの背景
	public static final Color NumberBack    = new Color(221, 221, 221); // 番号欄の背景
	public static final Color Mark          = Color.black;              // 区切り点などの印

	// 線・枠
	public static final Color DarkLine      = new Color(96, 96, 96);    // 枠線
	public static final Color Line          = new Color(160, 160, 160); // 区切り線
	public static final Color BoxBorder     = new Color(128, 128, 128); // 入力枠
	public static final Color SelectBorder  = new Color(255, 0, 0);     // 選択中の枠

	// ダイアログ
	public static final Color Dialog        = new Color(232, 232, 232); // ダイアログの背景
	public static final Color Dialog_Shadow2 = new Color(160, 160, 160); // 影(中)
	public static final Color Dialog_Shadow3 = new Color(96, 96, 96);   // 影(濃)

	// 選択状態
	public static final Color Selectable    = Color.white;              // 選択できる
	public static final Color Selected      = new Color(255, 204, 102); // 選択中
	public static final Color UnSelectable  = new Color(192, 192, 192); // 選択できない

	// 接続図の線
	public static final Color Mnet          = new Color(0, 128, 0);     // 空調ネットワーク
	public static final Color Lan           = new Color(0, 0, 192);     // LAN
	public static final Color Internet      = new Color(192, 0, 0);     // インターネット
	public static final Color ElecLine      = new Color(192, 128, 0);   // 電力の線
}
