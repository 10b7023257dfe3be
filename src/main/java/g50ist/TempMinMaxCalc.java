/*
 * Steps a minimum or maximum temperature setting up or down between a lower and an upper limit,
 * and keeps the two settings from crossing. Each calc method first sets one limit from the
 * opposite setting. The DB variants may then narrow a limit from another value plus or minus an
 * offset. Finally the chosen value is moved with TempConverter.raise or lower. Integer.MIN_VALUE
 * and Integer.MAX_VALUE mark a value that went below or above the limits. Fields change in place,
 * so callers read getMin and getMax after a calc call, and narrowed limits carry into later calls.
 */
package g50ist;

import g50.parts.TempConverter;

class TempMinMaxCalc {
	private String TempUnit;
	private String TempDetail;
	/**
	 * Integer.MIN_VALUE or Integer.MAX_VALUE here mark a value below or above the limits rather
	 * than a temperature; the same holds for Max.
	 */
	private int Min;
	private int Max;
	private int DownLimit;
	private int UpLimit;

	public TempMinMaxCalc(String TempUnit, String TempDetail, int Min, int Max, int DownLimit, int UpLimit) {
		this.TempUnit = TempUnit;
		this.TempDetail = TempDetail;
		this.Min = Min;
		this.Max = Max;
		this.DownLimit = DownLimit;
		this.UpLimit = UpLimit;
	}

	public int getMin() {
		return this.Min;
	}

	public int getMax() {
		return this.Max;
	}

	/**
	 * The limit step runs before the move because the move clamps against DownLimit and UpLimit.
	 * An unknown action leaves every field unchanged.
	 */
	public void calc(int action) {
		switch (action) {
		case TempMinMaxPanelInterface.ACTION_MIN_UP:
			actionMin();
			actionMinUp();
			break;
		case TempMinMaxPanelInterface.ACTION_MIN_DOWN:
			actionMin();
			actionMinDown();
			break;
		case TempMinMaxPanelInterface.ACTION_MAX_UP:
			actionMax();
			actionMaxUp();
			break;
		case TempMinMaxPanelInterface.ACTION_MAX_DOWN:
			actionMax();
			actionMaxDown();
			break;
		}
	}

	/**
	 * Like calc, but before moving it may raise DownLimit to odbMin or odbMax plus dbtemp. For
	 * example, in Celsius with odbMin 200, dbtemp 20 and DownLimit 150, DownLimit becomes 220, so
	 * a min step down stops at 220 or marks Min as below range.
	 */
	public void calcDBCool(int action, int dbtemp, int odbMin, int odbMax) {
		switch (action) {
		case TempMinMaxPanelInterface.ACTION_MIN_UP:
			actionMin();
			actionMinDL(dbtemp, odbMin);
			actionMinUp();
			break;
		case TempMinMaxPanelInterface.ACTION_MIN_DOWN:
			actionMin();
			actionMinDL(dbtemp, odbMin);
			actionMinDown();
			break;
		case TempMinMaxPanelInterface.ACTION_MAX_UP:
			actionMax();
			actionMaxDL(dbtemp, odbMax);
			actionMaxUp();
			break;
		case TempMinMaxPanelInterface.ACTION_MAX_DOWN:
			actionMax();
			actionMaxDL(dbtemp, odbMax);
			actionMaxDown();
			break;
		}
	}

	/**
	 * Mirror of calcDBCool: it may lower UpLimit to odbMin or odbMax minus dbtemp, which caps how
	 * far the value can rise.
	 */
	public void calcDBHeat(int action, int dbtemp, int odbMin, int odbMax) {
		switch (action) {
		case TempMinMaxPanelInterface.ACTION_MIN_UP:
			actionMin();
			actionMinUL(dbtemp, odbMin);
			actionMinUp();
			break;
		case TempMinMaxPanelInterface.ACTION_MIN_DOWN:
			actionMin();
			actionMinUL(dbtemp, odbMin);
			actionMinDown();
			break;
		case TempMinMaxPanelInterface.ACTION_MAX_UP:
			actionMax();
			actionMaxUL(dbtemp, odbMax);
			actionMaxUp();
			break;
		case TempMinMaxPanelInterface.ACTION_MAX_DOWN:
			actionMax();
			actionMaxUL(dbtemp, odbMax);
			actionMaxDown();
			break;
		}
	}

	/**
	 * Caps Min at the current Max; a marker in Max leaves UpLimit as constructed.
	 */
	private void actionMin() {
		if (Max == Integer.MIN_VALUE) {
			return;
		}
		if (Max == Integer.MAX_VALUE) {
			return;
		}
		UpLimit = Max;
	}

	/**
	 * Floors Max at the current Min unless Min holds a marker.
	 */
	private void actionMax() {
		if (Min == Integer.MIN_VALUE) {
			return;
		}
		if (Min == Integer.MAX_VALUE) {
			return;
		}
		DownLimit = Min;
	}

	/**
	 * Nothing moves when the limits are inverted, and a value already above range stays there. A
	 * below-range value jumps to DownLimit. Otherwise the raised value is floored at DownLimit,
	 * and passing UpLimit turns it into the above-range marker; for example, with limits 100..300
	 * a raise giving 305 sets Min to Integer.MAX_VALUE.
	 */
	private void actionMinUp() {
		if (UpLimit < DownLimit) {
			return;
		}
		if (Min == Integer.MAX_VALUE) {
			return;
		}
		if (Min == Integer.MIN_VALUE) {
			Min = DownLimit;
			return;
		}
		int in = TempConverter.raise(Min, TempUnit, TempDetail);
		in = Math.max(in, DownLimit);
		if (in > UpLimit) {
			Min = Integer.MAX_VALUE;
			return;
		}
		Min = in;
	}

	/**
	 * Mirror of actionMinUp: the below-range marker stays, the above-range marker comes back to
	 * UpLimit, and a lowered value under DownLimit becomes Integer.MIN_VALUE.
	 */
	private void actionMinDown() {
		if (UpLimit < DownLimit) {
			return;
		}
		if (Min == Integer.MIN_VALUE) {
			return;
		}
		if (Min == Integer.MAX_VALUE) {
			Min = UpLimit;
			return;
		}
		int in = TempConverter.lower(Min, TempUnit, TempDetail);
		in = Math.min(in, UpLimit);
		if (in < DownLimit) {
			Min = Integer.MIN_VALUE;
			return;
		}
		Min = in;
	}

	/**
	 * Same stepping rules as actionMinUp, applied to Max.
	 */
	private void actionMaxUp() {
		if (UpLimit < DownLimit) {
			return;
		}
		if (Max == Integer.MAX_VALUE) {
			return;
		}
		if (Max == Integer.MIN_VALUE) {
			Max = DownLimit;
			return;
		}
		int in = TempConverter.raise(Max, TempUnit, TempDetail);
		in = Math.max(in, DownLimit);
		if (in > UpLimit) {
			Max = Integer.MAX_VALUE;
			return;
		}
		Max = in;
	}

	/**
	 * Same stepping rules as actionMinDown, applied to Max.
	 */
	private void actionMaxDown() {
		if (UpLimit < DownLimit) {
			return;
		}
		if (Max == Integer.MIN_VALUE) {
			return;
		}
		if (Max == Integer.MAX_VALUE) {
			Max = UpLimit;
			return;
		}
		int in = TempConverter.lower(Max, TempUnit, TempDetail);
		in = Math.min(in, UpLimit);
		if (in < DownLimit) {
			Max = Integer.MIN_VALUE;
			return;
		}
		Max = in;
	}

	/**
	 * A marker in odbMin carries no temperature, so DownLimit is left alone. The limit only ever
	 * rises: it becomes odbMin plus dbtemp when that is above the current DownLimit, for example
	 * 200 + 20 = 220 over 150.
	 */
	private void actionMinDL(int dbtemp, int odbMin) {
		if (odbMin == Integer.MIN_VALUE) {
			return;
		}
		if (odbMin == Integer.MAX_VALUE) {
			return;
		}
		int diff = dbtemp;
		int odb = odbMin;
		int dl = DownLimit;
		// In Fahrenheit the offset is scaled by 2/10 with integer division (25 gives 5, 14 gives
		// 2). The comparison then uses converted values, and the result is converted back before
		// it is stored.
		if ("F".equals(TempUnit)) {
			diff = diff * 2 / 10; // 華氏に対応
			odb = TempConverter.CtoF(odb);
			dl = TempConverter.CtoF(dl);
		}
		if (odb + diff > dl) {
			odb += diff;
			if ("F".equals(TempUnit)) {
				DownLimit = TempConverter.FtoC(odb);
			} else {
				DownLimit = odb;
			}
		}
	}

	/**
	 * Markers are ignored. UpLimit only ever drops: it becomes odbMin minus dbtemp when that is
	 * below it, for example 250 - 20 = 230 under 300.
	 */
	private void actionMinUL(int dbtemp, int odbMin) {
		if (odbMin == Integer.MIN_VALUE) {
			return;
		}
		if (odbMin == Integer.MAX_VALUE) {
			return;
		}
		int diff = dbtemp;
		int odb = odbMin;
		int ul = UpLimit;
		if ("F".equals(TempUnit)) {
			diff = diff * 2 / 10; // 華氏に対応
			odb = TempConverter.CtoF(odb);
			ul = TempConverter.CtoF(ul);
		}
		if (odb - diff < ul) {
			odb -= diff;
			if ("F".equals(TempUnit)) {
				UpLimit = TempConverter.FtoC(odb);
			} else {
				UpLimit = odb;
			}
		}
	}

	/**
	 * Same body as actionMinDL, fed odbMax.
	 */
	private void actionMaxDL(int dbtemp, int odbMax) {
		if (odbMax == Integer.MIN_VALUE) {
			return;
		}
		if (odbMax == Integer.MAX_VALUE) {
			return;
		}
		int diff = dbtemp;
		int odb = odbMax;
		int dl = DownLimit;
		if ("F".equals(TempUnit)) {
			diff = diff * 2 / 10; // 華氏に対応
			odb = TempConverter.CtoF(odb);
			dl = TempConverter.CtoF(dl);
		}
		if (odb + diff > dl) {
			odb += diff;
			if ("F".equals(TempUnit)) {
				DownLimit = TempConverter.FtoC(odb);
			} else {
				DownLimit = odb;
			}
		}
	}

	/**
	 * Same body as actionMinUL, fed odbMax.
	 */
	private void actionMaxUL(int dbtemp, int odbMax) {
		if (odbMax == Integer.MIN_VALUE) {
			return;
		}
		if (odbMax == Integer.MAX_VALUE) {
			return;
		}
		int diff = dbtemp;
		int odb = odbMax;
		int ul = UpLimit;
		if ("F".equals(TempUnit)) {
			diff = diff * 2 / 10; // 華氏に対応
			odb = TempConverter.CtoF(odb);
			ul = TempConverter.CtoF(ul);
		}
		if (odb - diff < ul) {
			odb -= diff;
			if ("F".equals(TempUnit)) {
				UpLimit = TempConverter.FtoC(odb);
			} else {
				UpLimit = odb;
			}
		}
	}

}
