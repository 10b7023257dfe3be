package g50ist;

import g50.parts.G50Util;

import java.util.Hashtable;

/**
 * 室温範囲ダイアログ用データの処理クラス
 */
class TempRangeDataUtil implements TempRangeIndex {
	
	
	/** デフォルトコンストラクタ 生成抑止 */
	private TempRangeDataUtil() {
	}
	
	
	/** 下限の最小値｢１℃｣ */
	private static final double TEMP_C_MIN = Math.max(1D, 0D);
	
	/** 上限の最大値｢９０℃｣ */
	private static final double TEMP_C_MAX = 90D;
	
	
	/**
	 * 室温範囲の最小値・最大値の計算処理
	 * @param tempUnit 温度単位
	 * @param stat 統計情報
	 * @param changeFlag 値を保持するか否かのフラグ
	 * @param minMax ユーザ設定値の最小値・最大値を含む文字列の配列
	 * @return 最小値・最大値を含む文字列のハッシュテーブル
	 */
	public static Hashtable changeMinMax(String tempUnit, Hashtable stat,
									boolean changeFlag, String minMax[]) {
		// Computed once for all six entries, so every value in the table follows the same decimal
		// rule; a true changeFlag always forces whole numbers.
		String tempDetail = changeTempDetail(stat, changeFlag);
		//フィルタ前の計算 - ハッシュテーブルで得られる
		Hashtable filt = new Hashtable();
		for (int i = 0; i < SETTING_COUNT; i++) {
			// Every index below SETTING_COUNT must be one of the six mode constants. Otherwise
			// changeIndex returns null, and Hashtable.put rejects a null key with
			// NullPointerException.
			Object key = changeIndex(i);
			// An unparseable or null entry is stored as an empty string rather than skipped.
			Object value = filterTemp(tempUnit, tempDetail, minMax[i]);
			filt.put(key, value);
		}
		return filt;
	}
	
	
	/**
	 * 最小値・最大値の格納順を書き換える
	 * @param index 書き換え前の配列の位置
	 * @return 書き換え後の配列の位置
	 */
	private static String changeIndex(int index) {
		String key;
		switch (index) {
		case COOL_MIN:
			key = "CoolMin";
			break;
		case COOL_MAX:
			key = "CoolMax";
			break;
		case HEAT_MIN:
			key = "HeatMin";
			break;
		case HEAT_MAX:
			key = "HeatMax";
			break;
		case AUTO_MIN:
			key = "AutoMin";
			break;
		case AUTO_MAX:
			key = "AutoMax";
			break;
		default:
			key = null;
		}
		return key;
	}
	
	
	/**
	 * 室温範囲まわりの表示値の処理
	 * @param tempUnit 温度単位
	 * @param tempDetail 小数点表示許可
	 * @param temp 温度の表示値
	 * @return 処理後の温度の表示値(絶対失敗しない)
	 */
	private static String filterTemp(String tempUnit, String tempDetail,
										String temp) {
		String o;
		try{
			Double dTemp;
			// Decimals are kept only for Fahrenheit with detail display enabled. Every other case
			// truncates toward zero, e.g. "25.7" becomes 25 and "-3.9" becomes -3.
			if ("F".equals(tempUnit) && "ENABLE".equals(tempDetail)) {
				dTemp = Double.valueOf(temp);
				o = G50Util.toString(dTemp.doubleValue());
			}
			else {
				dTemp = Double.valueOf(temp);
				o = G50Util.toString(dTemp.intValue());
			}
		}catch (RuntimeException e) {
			o = "";
		}
		return o;
	}

	
	/**
	 * オリジナルの最小値・最大値を文字列へ書き換える
	 * @param inner オリジナルの内部形式
	 * @return 文字列形式に書き換えられた最小値・最大値の配列
	 */
	public static String[] changeMinMax(Hashtable inner) {
		String ret[] = new String[SETTING_COUNT];
		for (int i = 0; i < SETTING_COUNT; i++) {
			Object key = changeIndex(i);
			// A missing key gives a null entry, and a non-String value fails the cast with
			// ClassCastException.
			ret[i] = (String)inner.get(key);
		}
		return ret;
	}
	
	
	/**
	 * 室温範囲の最小値・最大値のフィルタ処理
	 * @param tempUnit 温度単位
	 * @param stat 統計情報
	 * @param minMax ユーザ設定値を含む最小値・最大値の配列
	 * @return 最小値・最大値を含む文字列の配列
	 */
	public static String[] filterMinMax(String tempUnit, Hashtable stat,
										String minMax[]) {
		//変更された最小値・最大値の文字列の配列を変換する
		Double dMinMax[] = changeMinMax(minMax);
		//有効ではない項目のマスク処理
		boolean enabled[] = changeEnabledTemp(stat);
		// Masking runs before clamping, so disabled entries stay null through every later step and
		// come out as empty strings.
		dMinMax = maskMinMax(enabled, dMinMax);
		//温度設定制限値と、その有効・無効による変更
		double limit[] = changeLimitTemp(tempUnit, stat);
		// Clamping must come before the reversal check. Both values of a mode are clamped into
		// that mode's one limit range, so raising max to min cannot leave that range.
		dMinMax = filterMinMaxLimit(limit, dMinMax);
		//上限設定・下限設定の逆転防止フィルタ
		dMinMax = filterMinMaxReversal(dMinMax);
		//オートSPモードとセットバック有効時のデッドバンド処理
		Double deadBand = changeDeadBand(tempUnit, stat);
		// The deadband step runs last because it moves cool and heat against each other after each
		// mode is consistent. With no deadband, the clamped values are returned unchanged.
		if (deadBand != null) {
			//各モードごとに
			dMinMax = filterMinMaxDB(tempUnit, deadBand.doubleValue(), limit, dMinMax);
		}
		return changeMinMax(dMinMax);
	}
	
	
	/**
	 * 室温範囲の最小値・最大値の変換
	 * @param minMax ユーザ設定値を含む最小値・最大値の配列
	 * @return Double型に変換された最小値・最大値の配列
	 */
	private static Double[] changeMinMax(String minMax[]) {
		Double dMinMax[] = new Double[SETTING_COUNT];
		for (int i = 0; i < SETTING_COUNT; i++) {
			try {
				// new Double(null) throws NullPointerException, so null and unparseable entries
				// both become null here.
				dMinMax[i] = new Double(minMax[i]);
			}
			catch (RuntimeException e) {
				dMinMax[i] = null;		//変換エラーは、不特定値とする
			}
		}
		return dMinMax;
	}
	
	
	/**
	 * ユーザ設定値から有効でない項目のマスク処理
	 * @param enabled 設定値の有効・無効フラグ
	 * @param dMinMax 設定値の最小値・最大値の配列
	 * @return dMinMaxからenabledフラグがtrueの項目
	 *         だけを返す
	 */
	private static Double[] maskMinMax(boolean enabled[], Double dMinMax[]) {
		Double ret[] = new Double [SETTING_COUNT];
		for (int i = 0; i < SETTING_COUNT; i++) { 
			//値が無効の場合は不特定値のまま
			if (enabled[i]) {
				ret[i] = dMinMax[i];
			}
		}
		return ret;
	}
	
	
	/**
	 * 室温範囲のフィルタ処理(設定制限と温度幅０)
	 * @param limit 設定制限の最小値・最大値の配列
	 * @param dMinMax 内部処理された最小値・最大値の配列
	 * @return 内部処理された最小値・最大値の配列
	 */
	private static Double[] filterMinMaxLimit(double limit[], Double dMinMax[]) {
		//上下限切り替え処理
		final int min[] = {COOL_MIN, COOL_MIN, HEAT_MIN, HEAT_MIN, AUTO_MIN, AUTO_MIN};
		// Both tables assume the index order cool min, cool max, heat min, heat max, auto min,
		// auto max, so each entry is clamped into its own mode's range.
		final int max[] = {COOL_MAX, COOL_MAX, HEAT_MAX, HEAT_MAX, AUTO_MAX, AUTO_MAX};
		
		final Double ret[] = new Double[SETTING_COUNT];
		for (int i = 0; i < SETTING_COUNT; i++) {
			if (dMinMax[i] != null) {
				// Example with cool limits 19 and 30: 35 becomes 30, 15 becomes 19, and 24 stays
				// 24. Null entries stay null.
				final double minMax = dMinMax[i].doubleValue();
				//とりあえず下限値と比較して、高いほうを選択
				final double upper = Math.max(limit[min[i]], minMax); 
				//今度は上限値と比較して、低い方を選択
				final double p = Math.min(limit[max[i]], upper);
				ret[i] = new Double(p);
			}
		}
		return ret;
	}
	
	
	/**
	 * 室温範囲のフィルタ処理(極性の逆相チェック処理)
	 * @param dMinMax 内部処理された最小値・最大値の配列
	 * @return 内部処理された最小値・最大値の配列
	 */
	private static Double[] filterMinMaxReversal(Double dMinMax[]) {
		// Works on a copy, and only the max entry ever moves. For example, min 26 and max 24
		// become min 26 and max 26.
		Double[] ret = (Double[])dMinMax.clone();
		//冷房
		Double min = ret[COOL_MIN];
		Double max = ret[COOL_MAX];
		if (min != null && max != null) {
			double v = Math.max(min.doubleValue(), max.doubleValue()); 
			ret[COOL_MAX] = new Double(v);
		}
		//暖房
		min = ret[HEAT_MIN];
		max = ret[HEAT_MAX];
		if (min != null && max != null) {
			double v = Math.max(min.doubleValue(), max.doubleValue()); 
			ret[HEAT_MAX] = new Double(v);
		}
		//自動
		min = ret[AUTO_MIN];
		max = ret[AUTO_MAX];
		if (min != null && max != null) {
			double v = Math.max(min.doubleValue(), max.doubleValue()); 
			ret[AUTO_MAX] = new Double(v);
		}
		return ret;
	}


	/**
	 * 室温範囲のフィルタ処理(デッドバンド)
	 * @param tempUnit 温度単位
	 * @param deadBand デッドバンドの値(表示データで扱われる単位と同じ値)
	 * @param limit 設定制限の最小値・最大値の配列
	 * @param dMinMax 内部処理された最小値・最大値の配列
	 * @return 内部処理された最小値・最大値の配列
	 */
	private static Double[] filterMinMaxDB(String tempUnit, double deadBand,
		double limit[], Double dMinMax[]) {
		Double[] ret = (Double[])dMinMax.clone();
		Double cool;
		Double heat;
		//上限値側(冷房上限と暖房上限)
		cool = ret[COOL_MAX];
		heat = ret[HEAT_MAX];
		// The max side is bounded by the cool upper limit, since cool max is the value pushed
		// upward.
		double limitL = limit[COOL_MAX];
		// Skipped when either side is null, that is, disabled or unparseable.
		if (cool != null && heat != null) {
			TempRangeDeadBand tr
				= new TempRangeDeadBand(true, tempUnit,
								cool.doubleValue(), heat.doubleValue(), deadBand, limitL);
			ret[COOL_MAX] = new Double(tr.getCool());
			ret[HEAT_MAX] = new Double(tr.getHeat());
		}
		//下限値側(冷房下限と暖房下限)
		cool = ret[COOL_MIN];
		heat = ret[HEAT_MIN];
		// The min side is bounded by the heat lower limit, since heat min is the value pushed
		// downward.
		limitL = limit[HEAT_MIN];
		if (cool != null && heat != null) {
			TempRangeDeadBand tr
				= new TempRangeDeadBand(false, tempUnit,
								cool.doubleValue(), heat.doubleValue(), deadBand, limitL);
			ret[COOL_MIN] = new Double(tr.getCool());
			ret[HEAT_MIN] = new Double(tr.getHeat());
		}
		return ret;
	}
	
	
	/**
	 * 設定値データの変換
	 * @param dMinMax ダイアログからの内部形式の最小値・最大値の配列
	 * @return 文字列へ書き換えられた最小値・最大値の配列
	 */
	private static String[] changeMinMax(Double dMinMax[]) {
		String ret[] = new String[SETTING_COUNT];
		for (int i = 0; i < SETTING_COUNT; i++) {
			// Null entries become empty strings, so the result never contains null.
			ret[i] = "";
			if (dMinMax[i] != null) {
				ret[i] = G50Util.toString(dMinMax[i].doubleValue());
			}
		}
		return ret;
	}
	
	
	/**
	 * 温度制限の実値を適用して、設定制限の最小値・最大値の処理
	 * @param tempUnit 温度単位
	 * @param stat 統計情報
	 * @return 設定制限の最小値・最大値の配列
	 */
	public static double[] changeLimitTemp(String tempUnit, Hashtable stat) {
		// Each entry uses the group's own limit when it parses, and the built-in default
		// otherwise. An index with neither stays 0.0.
		final Double ltReal[] = changeLimitTempReal(tempUnit, stat);
		final Double ltInit[] = createLimitTempInit(tempUnit);
		final double ret[] = new double[SETTING_COUNT];
		for (int i = 0; i < SETTING_COUNT; i++) {
			Double tMax = ltReal[i];
			if (tMax == null) {
				tMax = ltInit[i];
			}
			if (tMax != null) {
				ret[i] = tMax.doubleValue();
			}
		}
		return ret;

	}
	
	
	/**
	 * 設定制限の変換
	 * @param tempUnit 温度単位
	 * @param stat 統計情報
	 * @return 設定制限の最小値・最大値の配列
	 */
	private static Double[] changeLimitTempReal(String tempUnit, Hashtable stat) {
		Double ret[] = new Double[SETTING_COUNT];
		for (int i = 0; i < SETTING_COUNT; i++) {
			ret[i] = changeTempRange(tempUnit, stat, i);
		}
		return ret;
	}


	/**
	 * デフォルトの設定制限の配列を作成
	 * @return 設定制限の最小値・最大値の配列
	 */
	private static Double[] createLimitTempInit(String tempUnit) {
		Double ret[] = new Double[SETTING_COUNT];
		for (int i = 0; i < SETTING_COUNT; i++) {
			ret[i] = changeTempRangeInit(tempUnit, i);
		}
		return ret;
	}
	
	
	/**
	 * 室温範囲の設定値
	 * @param tempUnit 温度単位
	 * @param stat 統計情報
	 * @param index 設定値の配列での番号
	 * @return 室温範囲の設定値
	 */
	private static Double changeTempRange(String tempUnit, Hashtable stat, int index) {
		Double ret;
		switch (index) {
		case COOL_MIN :
			// stat must not be null. Cool reads the ...1 keys, auto the ...2 keys and heat the
			// ...3 keys, so the suffix order differs from the index order.
			ret = checkTempRangeLow(tempUnit, (String)stat.get("TempRange1Low1"));
			break;
		case COOL_MAX :
			ret = checkTempRangeHigh(tempUnit, (String)stat.get("TempRange1High1"));
			break;
		case HEAT_MIN :
			ret = checkTempRangeLow(tempUnit, (String)stat.get("TempRange1Low3"));
			break;
		case HEAT_MAX :
			ret = checkTempRangeHigh(tempUnit, (String)stat.get("TempRange1High3"));
			break;
		case AUTO_MIN :
			ret = checkTempRangeLow(tempUnit, (String)stat.get("TempRange1Low2"));
			break;
		case AUTO_MAX :
			ret = checkTempRangeHigh(tempUnit, (String)stat.get("TempRange1High2"));
			break;
		default :
			ret = null;
			break;
		}
		return ret;
	}
	
	
	/**
	 * デフォルトの室温範囲の設定値
	 * @param tempUnit 温度単位
	 * @param index 設定値の配列での番号
	 * @return 室温範囲のデフォルトの設定値
	 */
	private static Double changeTempRangeInit(String tempUnit, int index) {
		Double ret;
		switch (index) {
		case COOL_MIN :
			// Defaults go through the same checks, so in Celsius they are clamped and rounded like
			// real values. These literals always parse, so a default is never null for the six
			// indices.
			ret = checkTempRangeLow(tempUnit, "19");
			break;
		case COOL_MAX :
			ret = checkTempRangeHigh(tempUnit, "30");
			break;
		case HEAT_MIN :
			ret = checkTempRangeLow(tempUnit, "17");
			break;
		case HEAT_MAX :
			ret = checkTempRangeHigh(tempUnit, "28");
			break;
		case AUTO_MIN :
			ret = checkTempRangeLow(tempUnit, "19");
			break;
		case AUTO_MAX :
			ret = checkTempRangeHigh(tempUnit, "28");
			break;
		default :
			ret = null;
			break;
		}
		return ret;
	}
	
	
	/**
	 * 室温範囲の表示値のチェック
	 * @param temp 室温範囲の表示値
	 * @return 変換された値(null:値が認識できなかった)
	 */
	private static Double checkTempRange(String temp) {
		// Clamps into TEMP_C_MIN..TEMP_C_MAX, e.g. 95 becomes 90 and 0.5 becomes 1. Null or
		// unparseable input gives null.
		Double r;
		try{
			r = new Double(temp);
			if (r.doubleValue() > TEMP_C_MAX) {
				r = new Double(TEMP_C_MAX);
			}
			if (r.doubleValue() < TEMP_C_MIN) {
				r = new Double(TEMP_C_MIN);
			}
		}
		catch (RuntimeException e) {
			r = null;
		}
		return r;
	}
	
	
	//配列による初期値・動的データのチェック処理のメソッド
	/**
	 * 室温範囲の下限値の表示値のチェック(摂氏の場合－切り上げとなる。)
	 * @param tempUnit 温度単位
	 * @param temp 室温範囲の表示値
	 * @return 変換された値(摂氏はintとなる)
	 */
	private static Double checkTempRangeLow(String tempUnit, String temp) {
		Double r = checkTempRange(temp);
		if (r == null) {
			return null;
		}
		// Celsius lower limits round up and upper limits round down, so the range only narrows to
		// whole degrees: 17.2..28.9 becomes 18..28.
		if ("C".equals(tempUnit)) {
			r = new Double((double)roundUp(r.doubleValue()));
		}
		return r;	
	}
	
	
	/**
	 * 室温範囲の上限値の表示値のチェック(摂氏の場合－切り捨てとなる。)
	 * @param tempUnit 温度単位
	 * @param temp 室温範囲の表示値
	 * @return 変換された値(摂氏はintとなる)
	 */
	private static Double checkTempRangeHigh(String tempUnit, String temp) {
		Double r = checkTempRange(temp);
		if (r == null) {
			return null;
		}
		if ("C".equals(tempUnit)) {
			r = new Double((double)roundDown(r.doubleValue()));
		}
		return r;	
	}
	
	
	/**
	 * 小数点以下１位で切り上げる(下限値)
	 * @param d 温度設定値
	 * @return 小数点以下１位で切り上げた値
	 */
	private static double roundUp(double d) {
		// Adds 0.9 and then truncates. 17.2 gives 181/10 = 18.1, so 18; 17.0 gives 17.9, so 17. A
		// fraction below one tenth is dropped, e.g. 17.05 gives 17.
		return (int)((d * 10D + 9D) / 10D);
	}
	
	
	/**
	 * 小数点以下を切り捨てる(上限値)
	 * @param d 温度設定値
	 * @return 小数点以下を切り捨てた値
	 */
	private static double roundDown(double d) {
		// Multiplying and dividing by 10 cancel, so this is plain truncation toward zero, and
		// inputs here are at least 1.
		return (int)(d * 10D / 10D);
	}
	
	
	/**
	 * 温度の設定制限の最小値・最大値
	 * @param tempUnit 温度単位
	 * @param stat 統計情報
	 * @return 下限・上限値で構成された配列
	 */
	public static double[] changeLimitTemp(String tempUnit, Hashtable[] stat) {
		// Starts inverted (min 90, max 1) so the first enabled group sets both ends. The result is
		// the widest range over all enabled groups, and a mode that no group enables keeps the
		// inverted pair.
		final double[] w = new double[SETTING_COUNT];
		w[COOL_MIN] = TEMP_C_MAX;
		w[COOL_MAX] = TEMP_C_MIN;
		w[HEAT_MIN] = TEMP_C_MAX;
		w[HEAT_MAX] = TEMP_C_MIN;
		w[AUTO_MIN] = TEMP_C_MAX;
		w[AUTO_MAX] = TEMP_C_MIN;
		//統計情報を調べる
		for (int j = 1; j <= 50; j++) {
			Hashtable htp = stat[j];
			if (htp == null) {
				continue;	//このplcはコンフィグデータに存在しない
			}
			boolean[] enb = changeEnabledTemp(htp);
			double[] limit = changeLimitTemp(tempUnit, htp);
			// A mode counts for a group if either its min or its max is enabled.
			if (enb[COOL_MIN] || enb[COOL_MAX]) {
				w[COOL_MIN] = Math.min(limit[COOL_MIN], w[COOL_MIN]);
				w[COOL_MAX] = Math.max(limit[COOL_MAX], w[COOL_MAX]);
			}
			if (enb[HEAT_MIN] || enb[HEAT_MAX]) {
				w[HEAT_MIN] = Math.min(limit[HEAT_MIN], w[HEAT_MIN]);
				w[HEAT_MAX] = Math.max(limit[HEAT_MAX], w[HEAT_MAX]);
			}
			if (enb[AUTO_MIN] || enb[AUTO_MAX]) {
				w[AUTO_MIN] = Math.min(limit[AUTO_MIN], w[AUTO_MIN]);
				w[AUTO_MAX] = Math.max(limit[AUTO_MAX], w[AUTO_MAX]);
			}
		}
		return w;
	}


	/**
	 * 室温範囲の有効・無効フラグ
	 * @param stat 統計情報
	 * @return 有効・無効のフラグ配列
	 */
	public static boolean[] changeEnabledTemp(Hashtable stat) {
		boolean[] ret = new boolean[SETTING_COUNT];
		if (stat == null) {			//nullの場合には全部falseにする
			return ret;
		}
		ret[COOL_MIN] = isEnabledCoolMin(stat);
		ret[COOL_MAX] = isEnabledCoolMax(stat);
		ret[HEAT_MIN] = isEnabledHeatMin(stat);
		ret[HEAT_MAX] = isEnabledHeatMax(stat);
		// Auto min and max share one check, so they are always enabled together.
		ret[AUTO_MIN] = isEnabledAuto(stat);
		ret[AUTO_MAX] = isEnabledAuto(stat);
		return ret;
	}
	
	
	//////////////////////////////////////////////////////////////////////////////
	//各設定値の有効・無効をチェックするメソッド
	/**
	 * モデル名の有効・無効チェック
	 * @param stat 統計情報
	 * @return true:有効
	 */
	private static boolean checkModel(Hashtable stat) {
		// A missing Model key counts as enabled. Only the three listed models disable every entry.
		String model = (String)stat.get("Model");
		if ("LC".equals(model)
		 || "FU".equals(model)
		 || "DC".equals(model) ) {
			return false;
		}
		return true;
	}


	/**
	 * 最小冷房設定値の有効・無効チェック
	 * @param stat 統計情報
	 * @return true:有効
	 */
	private static boolean isEnabledCoolMin(Hashtable stat) {
		if (!checkModel(stat)) {
			return false;
		}
		return true;
	}


	/**
	 * 最大冷房設定値の有効・無効チェック
	 * @param stat 統計情報
	 * @return true:有効
	 */
	private static boolean isEnabledCoolMax(Hashtable stat) {
		if (!checkModel(stat)) {
			return false;
		}
		// Cool max, heat min and auto also depend on TempLimit; cool min and heat max do not.
		String tempLimt = (String)stat.get("TempLimit");
		if ("DISABLE".equals(tempLimt)) {	//特有のエラーチェック by G50ist
			return false;
		}
		return true;
	}


	/**
	 * 最小暖房設定値の有効・無効チェック
	 * @param stat 統計情報
	 * @return true:有効
	 */
	private static boolean isEnabledHeatMin(Hashtable stat) {
		if (!checkModel(stat)) {
			return false;
		}
		String ichKind = (String)stat.get("IcKind");
		if ("COOL".equals(ichKind)) {			//特有のエラーチェック by G50ist
			return false;
		}
		String tempLimt = (String)stat.get("TempLimit");
		if ("DISABLE".equals(tempLimt)) {		//特有のエラーチェック by G50ist
			return false;
		}
		return true;
	}


	/**
	 * 最大暖房設定値の有効・無効チェック
	 * @param stat 統計情報
	 * @return true:有効
	 */
	private static boolean isEnabledHeatMax(Hashtable stat) {
		if (!checkModel(stat)) {
			return false;
		}
		String ichKind = (String)stat.get("IcKind");
		if ("COOL".equals(ichKind)) {			//特有のエラーチェック by G50ist
			return false;
		}
		return true;
	}


	/**
	 * 自動設定値の有効・無効チェック
	 * @param stat 統計情報
	 * @return true:有効
	 */
	private static boolean isEnabledAuto(Hashtable stat) {
		if (!checkModel(stat)) {
			return false;
		}
		// TWO_SETPOINT turns auto off here, and the same value turns the deadband on in
		// changeDeadBand.
		String auto = (String)stat.get("AutoModeSWEx");
		if ("DISABLE".equals(auto)) {		//特有のエラーチェック by G50ist
			return false;
		}
		if ("TWO_SETPOINT".equals(auto)) {	//特有のエラーチェック by G50ist
			return false;
		}
		String tempLimt = (String)stat.get("TempLimit");
		if ("DISABLE".equals(tempLimt)) {	//特有のエラーチェック by G50ist
			return false;
		}
		return true;
	}

	//////////////////////////////////////////////////////////////////////////////
	/**
	 * 室温範囲のＡｌｌＧｒｏｕｐの表示について
	 * @param stat 統計情報
	 * @param changeFlag 値を保持するか否かのフラグ
	 * @return "ENABLE":小数点表示有効　それ以外では通常の表示で無効
	 */
	public static String changeTempDetail(Hashtable stat, boolean changeFlag) {
		// stat must not be null. A missing TempDetail key returns null, which every caller treats
		// as not enabled.
		String tempDetail = (String)stat.get("TempDetail");
		if (changeFlag) {		//設定が存在するなら、小数点表示しない。
			tempDetail = "DISABLE";
		}
		return tempDetail;
	}

	/**
	 * 室温範囲のＡｌｌＧｒｏｕｐの表示について
	 * @param stat 統計情報
	 * @param changeFlag 値を保持するか否かのフラグ
	 * @return "ENABLE":小数点表示有効　それ以外では通常の表示になる
	 */
	public static String changeTempDetail(Hashtable[] stat, boolean[] changeFlag) {
		// Stays ENABLE only if every present group is ENABLE, and also when no group is present.
		// changeFlag is indexed by group number, like stat.
		String tempDetail = "ENABLE";
		//統計情報を調べる
		for (int j = 1; j <= 50; j++) {
			Hashtable htp = stat[j];
			if (htp == null) {
				continue;	//このplcはコンフィグデータに存在しない
			}
			if (!"ENABLE".equals(changeTempDetail(htp, changeFlag[j]))) {
				tempDetail = "DISABLE";
			}
		}
		return tempDetail;
	}
	
	/**
	 * デッドバンドの情報を得る
	 * @param tempUnit 温度単位
	 * @param stat 統計情報
	 * @return デッドバンドの値
	 */
	public static Double changeDeadBand(String tempUnit, Hashtable stat) {
		final String model = (String)stat.get("Model");
		final String subModel = (String)stat.get("SubModel");
		final String auto = (String)stat.get("AutoModeSWEx");
		final String setbackMode = (String)stat.get("SetbackModeSW");
		String db = (String)stat.get("Deadband");
		//特殊な条件でデッドバンドチェックは抑止
		if (ModelMatcherUtil.isModelEoa(model, subModel)) {
			return null;
		}
		else if ("TWO_SETPOINT".equals(auto)
				|| "ENABLE".equals(setbackMode)) {
			try {
				// A missing or unparseable Deadband value falls through to null, the same as
				// having no deadband.
				Double dd = Double.valueOf(db);
				// Celsius rounds up like roundUp: 2.3 gives (23+9)/10 = 3.2, so 3, while 2.0 stays
				// 2.
				if ("C".equals(tempUnit)) {
					int i = (int)((dd.doubleValue() * 10D + 9D) / 10D);
					dd = new Double((double)i);
				}
				return dd;
			}
			catch (RuntimeException e) {}
		}
		return null;
	}


	/**
	 * 室温範囲の有効・無効フラグ
	 * @param stat 統計情報
	 * @return 有効・無効のフラグ配列
	 */
	public static boolean[] changeEnabledTemp(Hashtable[] stat) {
		boolean[] ret = new boolean[SETTING_COUNT];
		//統計情報を調べる
		for (int j = 1; j <= 50; j++) {
			Hashtable htp = stat[j];
			if (htp == null) {
				continue;	//このplcはコンフィグデータに存在しない
			}
			boolean[] tmp = changeEnabledTemp(htp);
			for (int i = 0; i < SETTING_COUNT; i++) {
				// An entry is enabled if any present group enables it.
				if (tmp[i]) {
					ret[i] = true;
				}
			}
		}
		return ret;
	}
	

	/**
	 * 表示初期値の最小値・最大値の計算処理
	 * @param changeFlag 値を保持するか否かのフラグ
	 * @param limit 設定制限の最小値・最大値の配列
	 * @return 計算結果の最小値・最大値の配列
	 */
	public static String[] createMinMaxInit(boolean changeFlag[], double limit[]) {
		String target[] = new String[SETTING_COUNT];
		for (int i = 0; i < SETTING_COUNT; i++) {
			target[i] = "";
			// Disabled entries show an empty string, and enabled ones start at their limit value.
			if (changeFlag[i]) {
				target[i] = G50Util.toString(limit[i]);
			}
		}
		return target;
	}
}
