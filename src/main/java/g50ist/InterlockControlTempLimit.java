/*
 * Gives the upper setpoint limit for cool, heat and auto, and one lower limit shared by all three,
 * from the model and unit passed to the constructor. Each public getter hands the stored fields to
 * a static helper. The helper picks one of two base values by SystemData.isJapanese. Only when the
 * unit is exactly "C" does it snap that value to a multiple of 10: uppers round down and the lower
 * rounds up, so the snapped range never reaches past the base values.
 */
package g50ist;

import g50.apl.SystemData;

/**
 *	<b><font color=green>温度制限値クラス</font></b>。<br>
 *
 *	機種、℃・℉に依存する設定温度の上限・下限値。<p>
 */
class InterlockControlTempLimit {
	private String SystemModel;
	private String TempUnit;

	public InterlockControlTempLimit(String systemModel, String tempUnit) {
		this.SystemModel = systemModel;
		this.TempUnit = tempUnit;
	}

	/**
	 *	<b><font color=green>冷房<font color=#4B0082>←</font>上限</font></b>。<br>
	 */
	public int getCoolUp() {
		return getCoolUp(this.SystemModel, this.TempUnit);
	}

	private static int getCoolUp(String systemModel, String tempUnit) {
		int coolUp;
		if (SystemData.isJapanese(systemModel)) {
			coolUp = 300; 
		} else {
			coolUp = 350;
		}

		// "C".equals keeps a null unit from throwing; null, "F" or any other unit returns the base
		// value unsnapped.
		if ("C".equals(tempUnit)) {
			return roundDown(coolUp);
		}

		return coolUp;
	}

	/**
	 *	<b><font color=green>暖房<font color=#4B0082>←</font>上限</font></b>。<br>
	 */
	public int getHeatUp() {
		return getHeatUp(this.SystemModel, this.TempUnit);
	}

	private static int getHeatUp(String systemModel, String tempUnit) {
		int heatUp;
		if (SystemData.isJapanese(systemModel)) {
			heatUp = 280; 
		} else {
			heatUp = 350;
		}

		if ("C".equals(tempUnit)) {
			return roundDown(heatUp);
		}

		return heatUp;
	}

	/**
	 *	<b><font color=green>自動<font color=#4B0082>←</font>上限</font></b>。<br>
	 */
	public int getAutoUp() {
		return getAutoUp(this.SystemModel, this.TempUnit);
	}

	private static int getAutoUp(String systemModel, String tempUnit) {
		int autoUp;
		if (SystemData.isJapanese(systemModel)) {
			autoUp = 280; 
		} else {
			autoUp = 350;
		}

		if ("C".equals(tempUnit)) {
			return roundDown(autoUp);
		}

		return autoUp;
	}

	/**
	 *	<b><font color=green>共通<font color=#4B0082>←</font>下限</font></b>。<br>
	 */
	public int getCoolDown() {
		return getDown(this.SystemModel, this.TempUnit);
	}

	/**
	 *	<b><font color=green>共通<font color=#4B0082>←</font>下限</font></b>。<br>
	 */
	public int getHeatDown() {
		return getDown(this.SystemModel, this.TempUnit);
	}

	/**
	 *	<b><font color=green>共通<font color=#4B0082>←</font>下限</font></b>。<br>
	 */
	public int getAutoDown() {
		return getDown(this.SystemModel, this.TempUnit);
	}

	/**
	 * For a non-Japanese model in "C", the base 45 goes through roundUp and comes back as 50.
	 */
	private static int getDown(String systemModel, String tempUnit) {
		int down;
		if (SystemData.isJapanese(systemModel)) {
			down = 80; 
		} else {
			down = 45;
		}

		if ("C".equals(tempUnit)) {
			return roundUp(down);
		}

		return down;
	}

	// 10単位に切り捨て
	private static int roundDown(int temp) {
		// Integer division drops the remainder, so 355 would give 350; the base uppers used here
		// are already multiples of 10 and pass through unchanged.
		return (temp / 10) * 10;
	}

	// 10単位に切り上げ
	private static int roundUp(int temp) {
		// Adding 9 before the integer division rounds up: 45 gives 54/10 = 5, so 50, while 80
		// gives 89/10 = 8, so 80 stays.
		return ((temp + 9) / 10) * 10;
	}
}
