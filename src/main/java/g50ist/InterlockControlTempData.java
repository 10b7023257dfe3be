/*
 * Holds one mode and five temperature slots, stored as integers equal to ten times the entered
 * number. Integer.MIN_VALUE and Integer.MAX_VALUE mark values pushed past a limit, and such values
 * are neither exported nor displayed. InterlockControlTempPos.target maps a mode and a field index
 * from 0 to 5 to a slot, so Mode must be set before setSetTemp, toXml or limitTemp give meaningful
 * results. Slots 0 and 3 are clamped to the cooling limits, slots 1 and 4 to the heating limits
 * and slot 2 to the auto limits. calcTemp steps one slot up or down, and limitTemp clamps every
 * slot the mode uses.
 */
package g50ist;

import g50.apl.InterlockControlTb;
import g50.parts.TempConverter;

import java.util.Enumeration;

class InterlockControlTempData implements InterlockControlTb, InterlockControlSetTempNo, InterlockControlTempTb {
	private String TempUnit;
	private InterlockControlTempLimit TempLimit;
	private String Mode;
	/**
	 * A null slot means the value is unset; the MIN_VALUE and MAX_VALUE sentinels mean the value
	 * went out of range.
	 */
	private Integer[] TempValue;
	public InterlockControlTempData(final String tempUnit, final InterlockControlTempLimit tempLimit) {
		TempUnit = tempUnit;
		TempLimit = tempLimit;
		TempValue = new Integer[5];
	}
	public void setMode(final String mode) {
		Mode = mode;
	}
	public String getMode() {
		return Mode;
	}
	public String[] toXml() {
		return toXml(Mode, TempValue);
	}
	/**
	 * Returns six strings that line up with the input fields; a field stays null when the mode
	 * gives it no slot or when its slot is null or holds a sentinel.
	 */
	private static String[] toXml(final String mode, final Integer[] tempValue) {
		String[] value = new String[6];
		for (int i = 0; i < 6; i++) {
			Integer target = InterlockControlTempPos.target(mode, i);
			if (target == null) {
				continue;
			}
			Integer data = tempValue[target.intValue()];
			if (data == null) {
				continue;
			}
			if (!isVal(data)) {
				continue;
			}
			value[i] = TempConverter.toString(data.intValue());
		}
		return value;
	}
	public String toDsp(final int index) {
		return toDsp(TempValue[index], TempUnit);
	}
	private static String toDsp(final Integer data, final String tempUnit) {
		if (data == null) {
			return null;
		}
		if (!isVal(data)) {
			return null;
		}
		return TempConverter.toDspString(data.intValue(), tempUnit);
	}
	/**
	 * Integer.MIN_VALUE and Integer.MAX_VALUE are the out-of-range sentinels that calcTemp writes.
	 */
	private static boolean isVal(final int data) {
    	switch(data) {
		case Integer.MIN_VALUE:
		case Integer.MAX_VALUE:
			return false;
    	}
    	return true;
	}
	public void setSetTemp(final String[] settemp) {
		TempValue = changeTemp(settemp, Mode, TempLimit);
	}
	/**
	 * Field 0 is skipped, and every other field is parsed and clamped to its slot's limits. Slots
	 * the mode does not target end up null, so the previous values are discarded.
	 */
	private static Integer[] changeTemp(final String[] settemp, final String mode, final InterlockControlTempLimit tempLimit) {
		Integer[] tempValue = new Integer[5];
		for (int i = 0; i < 6; i++) {
			// 先頭要素は温度ではないため対象外
			if (i == 0) {
				continue;
			}
			Integer target = InterlockControlTempPos.target(mode, i);
			if (target == null) {
				continue;
			}
			Integer data = change(settemp[i]);
			if (data == null) {
				continue;
			}
			int value = limitTemp(data.intValue(), getLimit(target.intValue(), tempLimit));
			tempValue[target.intValue()] = new Integer(value);
		}
		return tempValue;
	}
	/**
	 * Scales by ten and truncates: "25.5" gives 255, and "25.57" gives 255.7, which becomes 255.
	 * Text that cannot be parsed gives null.
	 */
	private static Integer change(final String settemp) {
		if (settemp == null) {
			return null;
		}
		try {
			int value = (int)(Double.valueOf(settemp).doubleValue() * 10.0);
			return new Integer(value);
		} catch (RuntimeException e) {
			return null;
		}
	}
	public void limitTemp() {
		TempValue = limitTemp(Mode, TempValue, TempLimit);
	}
	/**
	 * Works on a clone and touches only the positions the mode targets; null slots and sentinels
	 * are left as they are.
	 */
	private static Integer[] limitTemp(final String mode, final Integer[] tempValue, final InterlockControlTempLimit tempLimit) {
		try {
			Integer[] data = (Integer[])tempValue.clone();
			Enumeration enPos = InterlockControlTempPos.target(mode).elements();
			while (enPos.hasMoreElements()) {
				Integer pos = (Integer)enPos.nextElement();
				Integer target = data[pos.intValue()];
				if (target == null) {
					continue;
				}
				if (!isVal(target)) {
					continue;
				}
				int value = limitTemp(target.intValue(), getLimit(pos.intValue(), tempLimit));
				data[pos.intValue()]  = new Integer(value);
			}
			return data;
		} finally {
		}
	}
	// limit[0]: 上限, limit[1]: 下限
	private static int limitTemp(final int temp, final int[] limit) {
		return limitTemp(temp, limit[1], limit[0]);
	}
	/**
	 * With a minimum of 170 and a maximum of 300, a value of 320 becomes 300 and a value of 100
	 * becomes 170.
	 */
	private static int limitTemp(final int temp, final int min, final int max) {
		return Math.min(Math.max(temp, min), max);
	}
  	/**
  	 * Any position other than 0 to 4 falls back to an upper limit of 900 and a lower limit of 0.
  	 */
  	private static int[] getLimit(final int pos, InterlockControlTempLimit tempLimit) {
	    int[] limit = new int[2];
			switch(pos) {
			case 0:
			case 3:
				// 冷房
				limit[0] = tempLimit.getCoolUp();
        		limit[1] = tempLimit.getCoolDown();
        		break;
        	case 1:
        	case 4:
        		// 暖房
        		limit[0] = tempLimit.getHeatUp();
        		limit[1] = tempLimit.getHeatDown();
        		break;
        	case 2:
        		// 自動
        		limit[0] = tempLimit.getAutoUp();
        		limit[1] = tempLimit.getAutoDown();
        		break;
        	default:
				limit[0] = 900;
				limit[1] = 0;
        		break;
        	}
        return limit;
  	}
	public void calcTemp(final int pos, final int code) {
		TempValue = calcTemp(pos, code, Mode, TempValue, TempLimit, TempUnit);
	}
	/**
	 * Nothing changes when the upper limit is below the lower one. An unset slot, together with
	 * its unset reverse slot, gets its initial value and no step is applied. A sentinel restarts
	 * at the opposite limit: raising (code 0) from a sentinel gives the lower limit, and lowering
	 * gives the upper limit.
	 */
	private static Integer[] calcTemp(final int pos, final int code, final String mode, final Integer[] tempValue, final InterlockControlTempLimit tempLimit, final String tempUnit) {
		try {
			Integer[] data = (Integer[])tempValue.clone();
			int[] limit = getLimit(pos, tempLimit);
			if (limit[0] < limit[1]) {
				return data;
			}
			if (data[pos] == null) {
				Integer initialtemp = initialTemp(pos);
				data[pos] = initialtemp;
				Integer reverse = InterlockControlTempPos.reverse(mode, pos);
				if (reverse != null) {
					if (data[reverse.intValue()] == null) {
						data[reverse.intValue()] = initialTemp(reverse.intValue());
					}
				}
				return data;
			}
			int ope = reverseAction(code);
			if (!isVal(data[pos])) {
				data[pos] = new Integer(limit[ope]);
				return data;
			}
			int temp;
			// Raising lifts the value to at least the lower limit and turns it into MAX_VALUE once
			// it passes the upper limit; with an upper limit of 300, a raise from 300 to 305
			// stores MAX_VALUE. Lowering mirrors this with MIN_VALUE.
			switch (code) {
			case 0:
				// 上げ
				temp = TempConverter.raise(data[pos].intValue(), tempUnit, "ENABLE");
				temp = Math.max(temp, limit[ope]);
				if (limit[code] < temp) {
					temp = Integer.MAX_VALUE;
				}
				break;
			case 1:
				// 下げ
				temp = TempConverter.lower(data[pos].intValue(), tempUnit, "ENABLE");
				temp = Math.min(temp, limit[ope]);
				if (temp < limit[code]) {
					temp = Integer.MIN_VALUE;
				}
				break;
			default:
				temp = data[pos].intValue();
				break;
			}
			data[pos] = new Integer(temp);
			return data;
		} finally {
		}
	}
 	private static int reverseAction(final int code) {
	 	switch (code) {
		case 0:
			return 1;
		case 1:
			return 0;
	 	}
	 	return code;
 	}
  	/**
  	 * Default values for slots 0 to 4, on the same scale of ten times the number; any other
  	 * position gives null.
  	 */
  	private static Integer initialTemp(final int pos) {
	    switch(pos) {
	    case 0:
	    	return new Integer(240);
	    case 1:
	    	return new Integer(190);
	    case 2:
	    	return new Integer(190);
	    case 3:
	    	return new Integer(280);
	    case 4:
	    	return new Integer(140);
	    }
	    return null;
  	}
}
