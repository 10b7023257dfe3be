package g50ist;

import g50.parts.TempConverter;

/**
 * 室温範囲設定 - デッドバンドの計算処理
 */
class TempRangeDeadBand {


	/** 冷房側の新しい設定値[℃] */
	private double Cool;
	
	
	/** 暖房側の新しい設定値[℃] */
	private double Heat;
	
	
	/**
	 * コンストラクタ
	 * @param isCool 変更対象のモード true:冷房/false:暖房
	 * @param tempUnit 温度単位
	 * @param cool 冷房側の設定値[℃]
	 * @param heat 暖房側の設定値[℃]
	 * @param deadband デッドバンドの値[℃]
	 * @param limit 変更側の設定制限値[℃]
	 */
	public TempRangeDeadBand(boolean isCool, String tempUnit,
		 							double cool, double heat, double deadband, double limit) {
		//都合上、この処理はすべて摂氏になってしまい、無条件に摂氏へ変換して計算する。
		if (isCool) {
			// Cool is raised to heat plus deadband. Only if that passes the limit is cool pinned
			// there and heat lowered to keep the gap. In tenths: cool 240, heat 230, deadband 20
			// gives cool 250; with limit 24, cool 240 and heat 220.
			double ec = cool;
			double eh = heat;
			//【コンセプト】 現状の見かけ上の室温範囲をできるだけ保って、デッドバンドに
			//               違反する部分のみを移動させる。
			// 下限値は制限値内にあることが必須なので、冷房側が制限値より低い場合には
			// 上限値も制限値に持っていき、その分を暖房物差しで計算しなおす。
			//
			//               | デッドバンド |
			//    |----------+ - - - - - + - - - - - + - - - - - - - | 摂氏の数直線
			//    |          |           |                         |
			//  暖房下限  暖房上限      冷房下限                  冷房上限
			//     |<----------暖房物差し-------->|<---冷房物差し--->|
			//    limit
			ec = check(tempUnit, ec, eh, deadband, false);	//暖房側から底上げ
			if (ec > limit) {		//ここで誘爆が発生する可能性
				ec = limit;			//設定制限を基にする		[計算：冷房暖房の座標の修正]
				eh = check(tempUnit, ec, eh, deadband, true);	//上限値を座標に合わせて修正
			}
			Cool = ec;
			Heat = eh;
		}
		else {
			// This mirrors the cool side: heat is lowered to cool minus deadband, and below the
			// limit heat is pinned and cool raised.
			double ec = cool;
			double eh = heat;
			//【コンセプト】 現状の見かけ上の室温範囲をできるだけ保って、デッドバンドに
			//               違反する部分のみを移動させる。
			// 上限値は制限値内にあることが必須なので、暖房側が制限値より高い場合には
			// 下限値も制限値に持っていき、その分を冷房物差しで計算しなおす。
			//
			//               | デッドバンド |
			//    |----------+ - - - - - + - - - - - + - - - - - - - | 摂氏の数直線
			//    |          |           |                         |
			//  冷房下限  冷房上限      暖房下限                  暖房上限
			//     |<----------冷房物差し-------->|<---暖房物差し--->|
			//    limit
			eh = check(tempUnit, ec, eh, deadband, true);	//冷房側から天井上げ
			if (eh < limit) {		//ここで誘爆が発生する可能性
				eh = limit;			//設定制限を基にする 	[計算：暖房の座標も修正]
				ec = check(tempUnit, ec, eh, deadband, false);	//下限値を座標に合わせて修正
			}
			Cool = ec;
			Heat = eh;
		}
	}


	/**
	 * 冷房側の新しい設定値[℃]を取得する
	 * @return 冷房側の新しい設定値[℃]
	 */
	public double getCool() {
		return Cool;
	}


	/**
	 * 暖房側の新しい設定値[℃]を取得する
	 * @return 暖房側の新しい設定値
	 */
	public double getHeat() {
		return Heat;
	}
	
	
	/**
	 * デッドバンドの計算
	 * @param tempUnit 温度単位
	 * @param cool 冷房のモード
	 * @param heat 暖房のモード
	 * @param db デッドバンド[℃]
	 * @param changeBase 移動させるべき物差し - true:defaultの値を移動
	 *                                    false:dd分を移動
	 * @return changeBaseの物差しから求めた値
	 */
	private static double check(String tempUnit, double cool, double heat, double db, boolean changeBase) {
		// Works in truncated integer tenths, e.g. 24.55 becomes 245. A gap exactly equal to the
		// deadband is accepted.
		int dd = (int)(db * 10D);
		int ec = (int)(cool * 10D);
		int eh = (int)(heat * 10D);
		if ("F".equals(tempUnit)) {										//華氏単位のための特別な計算
			// Integer division, so a deadband of 20 tenths becomes 4.
			dd = dd * 2 / 10;
			ec = TempConverter.CtoF(ec);
			eh = TempConverter.CtoF(eh);
		}
		if (ec < eh + dd) {
			int o;
			if (!changeBase) {
				o = eh + dd;		//移動される冷房から物差し取得
			}
			else {
				o = ec - dd;		//移動される暖房のdefault値から物差し取得
			}
			if ("F".equals(tempUnit)) {									//華氏単位のための特別な計算
				o = TempConverter.FtoC(o);
			}
			return Double.valueOf(TempConverter.toString(o)).doubleValue();
		}
		else {
			// Without a violation, the input is returned as it came, without the tenths round
			// trip.
			if (!changeBase) {
				return cool;		//defaultの値が上限値 - 移動量を暖房側
			}
			else {
				return heat;
			}
		}
	}
	
}
