package g50.apl;

/**
 * InterlockIO（インターロック対応）クラス<br>
 * OpenDuetのInterlockInput・InterlockOutput用のクラス
 */
public class InterlockIO {
	/** InterlockInput */
	private InterlockInput In;
	/** InterlockOutput */
	private InterlockOutput Out;

	/**
	 * コンストラクタ
	 * @param in
	 *            InterlockInput
	 * @param out
	 *            InterlockOutput
	 */
	public InterlockIO(InterlockInput in, InterlockOutput out) {
		// Either part may be null. setInterlockInputOutputList builds no table for a null part.
		this.In = in;
		this.Out = out;
	}

	/**
	 * InterlockInputを返します。
	 * @return InterlockInput
	 */
	public InterlockInput getIn() {
		return this.In;
	}

	/**
	 * InterlockOutputを返します。
	 * @return InterlockOutput
	 */
	public InterlockOutput getOut() {
		return this.Out;
	}
}
