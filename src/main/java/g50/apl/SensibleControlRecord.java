/*
 * Typed record for one occupancy-sensor setting holding Address, Mode and Level, built from a
 * received AttrRecord or from three strings.
 */
package g50.apl;

import g50.core.AttrRecord;

public class SensibleControlRecord extends BaseRecord {

	// 在室センサ情報
	public final static String SENSIBLE_CONTROL_RECORD = "SensibleControlRecord";

	private final static String ADDRESS = "Address";
	private final static String MODE = "Mode";
	private final static String LEVEL = "Level";

	/**
	 * This order fixes ADDRESS_I, MODE_I and LEVEL_I; SensibleControl reads the address through
	 * ADDRESS_I to index its result array.
	 */
	private final static String[] PROPERTY_NAME = { ADDRESS, MODE, LEVEL };

	public final static int ADDRESS_I = 0;
	public final static int MODE_I = 1;
	public final static int LEVEL_I = 2;

	public SensibleControlRecord(AttrRecord record_) throws RuntimeException {
		super(record_);
	}

	public SensibleControlRecord(String address_, String mode_, String level_)
			throws RuntimeException {
		super(new String[] { address_, mode_, level_ });
	}

	public String[] getName() {
		return PROPERTY_NAME.clone();
	}

}
