/*
 * Maps a mode string to the display slots it uses, given as POS_ constants from
 * InterlockControlTempTb. target(mode) gathers ids 1 to 5 through target(mode, pos), giving COOL
 * or DRY {A}, HEAT {B}, AUTO {A, B, C}, SETBACK {D, E}, and no slots for any other mode.
 * targetTemp turns that list into a visibility array. targetTitle and reverse act only when more
 * than one slot is in use.
 */
package g50ist;

import g50.apl.InterlockControlModeTb;

import java.util.Enumeration;
import java.util.Vector;

/**
 *	<b><font color=green>設定温度モード毎の表示位置</font></b>クラス。<br>
 */
class InterlockControlTempPos
 implements InterlockControlModeTb, InterlockControlSetTempNo, InterlockControlTempTb {
	/** <p><b><font color=green>インスタンス生成不可</font></b>。</p> */
	private InterlockControlTempPos() {
		super();
	}

	/** <b><font color=green>COOL,DRY / HEAT / AUTO</font></b>時の対象位置。<br> */
	private static Integer target0(String mode) {
		if ("COOL".equals(mode) || "DRY".equals(mode)) {
			return new Integer(POS_A);
		}
		if ("HEAT".equals(mode)) {
			return new Integer(POS_B);
		}
		if ("AUTO".equals(mode)) {
			return new Integer(POS_C);
		}
		return null;
	}

	/** <b><font color=green>COOL,DRY,AUTO</font></b>時の対象位置。<br> */
	private static Integer target1(String mode) {
		if ("COOL".equals(mode) || "DRY".equals(mode) || "AUTO".equals(mode)) {
			return new Integer(POS_A);
		}
		return null;
	}

	/** <b><font color=green>HEAT,AUTO</font></b>時の対象位置。<br> */
	private static Integer target2(String mode) {
		if ("HEAT".equals(mode) || "AUTO".equals(mode)) {
			return new Integer(POS_B);
		}
		return null;
	}

	/** <b><font color=green>AUTOのみ</font></b>時の対象位置。<br> */
	private static Integer target3(String mode) {
		if ("AUTO".equals(mode)) {
			return new Integer(POS_C);
		}
		return null;
	}

	/** <b><font color=green>SETBACK</font></b>時の対象位置。<br> */
	private static Integer target4(String mode) {
		if ("SETBACK".equals(mode)) {
			return new Integer(POS_D);
		}
		return null;
	}

	/** <b><font color=green>SETBACK</font></b>時の対象位置。<br> */
	private static Integer target5(String mode) {
		if ("SETBACK".equals(mode)) {
			return new Integer(POS_E);
		}
		return null;
	}

	/**
	 *	<b><font color=green>位置毎の表示対象判断</font></b>。<br>
	 */
	public static Integer target(String mode, int pos) {
		// Each case calls the helper numbered one above its slot, and POS_NUM reaches target5; for
		// example, pos = POS_B (1) returns POS_A for COOL.
		switch (pos) {
		case POS_A:
			return target0(mode);
		case POS_B:
			return target1(mode);
		case POS_C:
			return target2(mode);
		case POS_D:
			return target3(mode);
		case POS_E:
			return target4(mode);
		case POS_NUM:
			return target5(mode);
		}
		return null;
	}

	/**
	 *	<b><font color=green>モード対応複数対象判断オーバーロード</font></b>。<br>
	 */
	public static Vector target(String mode) {
		Vector list = new Vector();
		// The loop runs through POS_NUM inclusive and skips id 0, so target0 never feeds this
		// list.
		for(int id=0;id<POS_NUM+1;id++) {
			if ((id==POS_A)) { continue; }
			Integer temp = target(mode, id);
			if (temp != null) {
				list.addElement(temp);
			}
		}
		return list;
	}

	/**
	 *	<b><font color=green>温度表示対象位置</font></b>。<br>
	 */
	public static boolean[] targetTemp(String mode) {
		return InterlockControlTempPos.change(
		        InterlockControlTempPos.target(mode));
	}

	/**
	 *	<b><font color=green>タイトル表示対象位置</font></b>(複数対象時のみ)。<br>
	 */
	public static boolean[] targetTitle(String mode) {
		Vector target = InterlockControlTempPos.target(mode);
		// A single slot, as in COOL or HEAT, gets an all-false array, so no title is shown.
		if (!checkMulti(target)) {
			return new boolean[POS_NUM];
		}
		return InterlockControlTempPos.change(target);
	}

	/** <b><font color=green>Vector->ary[]。</font></b><br> */
	private static boolean[] change(Vector target) {
		boolean[] ary = new boolean[POS_NUM];
		for (Enumeration enumerate = target.elements(); enumerate.hasMoreElements();) {
			Integer index = (Integer)enumerate.nextElement();
			// Each element is a slot index 0 to 4 from the helpers, so it fits the POS_NUM-sized
			// array.
			ary[index.intValue()] = true;
		}
		return ary;
	}

	/** <b><font color=green>複数判断</font></b>。<br> */
	private static boolean checkMulti(Vector target) {
		if (target.size()>1) {
			return true;
		}
		return false;
	}

	/** <b><font color=green>対になる位置</font></b>の取得。<br> */
	private static Integer reverse(int pos) {
		switch (pos) {
		case POS_A :
			return new Integer(POS_B);
		case POS_B :
			return new Integer(POS_A);
		case POS_C :
			return null;
		case POS_D :
			return new Integer(POS_E);
		case POS_E :
			return new Integer(POS_D);
		}
		return null;
	}

	/** <b><font color=green>対になる位置</font></b>の取得(複数対象時のみ)。<br> */
	public static Integer reverse(String mode, int pos) {
		// Partners exist only in AUTO and SETBACK; a single-slot or unknown mode gives null.
		if (!checkMulti(InterlockControlTempPos.target(mode))) {
			return null;
		}
		return reverse(pos);
	}

	/**
	 *	<b><font color=green>POS_B</font></b>の移動先の取得。<br>
	 */
	public static int locationB(String mode) {
		// Only HEAT moves B up onto D's top-row spot; every other mode uses E's spot, which
		// matches B's own default layout.
		if ("HEAT".equals(mode)) {
			return POS_D;
		}
		return POS_E;
	}

}
