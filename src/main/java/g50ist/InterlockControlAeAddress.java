/*
 * Interlock target made of an AE number, held by the base class, and an outdoor-unit address that
 * must lie in 51..100. create checks the address text and returns null when it is out of range or
 * not a number. toMsg formats the target as "ae-address", or as the address alone when the AE text
 * is null. toInput turns it into an InterlockInputRecord with its last two fields left null.
 */
package g50ist;

import g50.apl.InterlockInputRecord;

class InterlockControlAeAddress
	extends InterlockControlAeBase
{
	public static final int OC_ADDRESS_MIN = 51;
	public static final int OC_ADDRESS_MAX = 100;
	public static final int OC_ADDRESS_OFFSET = 50;

	private int Address;

//
// InterlockControlAeAddress
//
	public InterlockControlAeAddress(
		int address_ae,
		int address
	) {
		super(address_ae);

		this.Address = address;
	}

//
// get*
//
	public int getAddress() {
		return Address;
	}

	private String getAddress_s() {
		int i = getAddress();
		return Integer.toString(i);
	}

//
// checkOcAddress
//
	private static Integer checkOcAddress(String value) {
		Integer i;
		try {
			// A null or non-numeric value throws NumberFormatException, which is caught below. For
			// example, "75" yields 75, while "101" and "abc" both yield null.
			i = new Integer(value);
			if (i.intValue() < OC_ADDRESS_MIN || i.intValue() > OC_ADDRESS_MAX) {
				return null;
			}
		} catch (RuntimeException re) {
			return null;
		}
		return i;
	}

//
// toMsg
//
	public String toMsg() {
		String value_ae = getAe_s();
		String value_address = getAddress_s();

		if (value_ae == null) {
			return value_address;
		} else {
			return new StringBuffer()
				.append(value_ae)
				.append("-")
				.append(value_address)
				.toString();
		}
	}

//
// create
//
	protected static InterlockControlAeAddress create(
		int ae,
		String address
	) {
		// Returns no object rather than one with an out-of-range address, so callers must check
		// for null.
		Integer value_address = checkOcAddress(address);

		if (value_address == null) {
			return null;
		}
		return new InterlockControlAeAddress(
			ae,
			value_address.intValue()
		);
	}

//
// toInput
//
	protected InterlockInputRecord toInput() {
		String value_ae = getAe_s();
		String value_address = getAddress_s();

		return new InterlockInputRecord(
			value_ae,
			value_address,
			null,
			null
		);
	}
}
