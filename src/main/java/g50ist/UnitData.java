/*
 * Immutable record of three int fields set once by the constructor.
 */
package g50ist;

class UnitData {

	final public int ICAddress;
	final public int Group;
	final public int OCAddress;

	public UnitData( int ICA, int Group, int OCA) {
		this.ICAddress = ICA;
		this.Group = Group;
		this.OCAddress = OCA;
	}
}
