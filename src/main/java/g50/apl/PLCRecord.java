/*
 * Typed record for one PLC entry holding Address, IP and Port, built from a received AttrRecord or
 * from three strings.
 */
package g50.apl;

import g50.core.AttrRecord;

public class PLCRecord extends BaseRecord {

	// PLC情報
	public final static String PLC_RECORD = "PLCRecord";

	private final static String ADDRESS = "Address";
	private final static String IP = "IP";
	private final static String PORT = "Port";

	/**
	 * This order fixes ADDRESS_I, IP_I and PORT_I, and the string constructor passes its values in
	 * the same order.
	 */
	private final static String[] PROPERTY_NAME = { ADDRESS, IP, PORT };

	public final static int ADDRESS_I = 0;
	public final static int IP_I = 1;
	public final static int PORT_I = 2;

	public PLCRecord(AttrRecord record_) throws RuntimeException {
		super(record_);
	}

	public PLCRecord(String address_, String ip_, String port_)
			throws RuntimeException {
		super(new String[] { address_, ip_, port_ });
	}

	public String[] getName() {
		return PROPERTY_NAME.clone();
	}

}
