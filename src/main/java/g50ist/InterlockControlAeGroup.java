/*
 * Represents an interlock target chosen by group number, with an optional Ae inherited from the
 * base. create validates the group text, and toInput, toOutput and toMsg format it back with only
 * the Ae and group fields set.
 */
package g50ist;

import g50.apl.InterlockInputRecord;
import g50.apl.InterlockOutputRecord;

class InterlockControlAeGroup extends InterlockControlAeBase
{
	private int Group;

	public InterlockControlAeGroup(int Ae,int Group)
	{
		super(Ae);
		this.Group = Group;
	}
	public int getGroup()
	{
		return Group;
	}
	private String getGroup_s()
	{
		return Integer.toString(Group);
	}
	/**
	 * Gives "Ae-Group", or only the group when the Ae is 0.
	 */
	public String toMsg()
	{
		String Ae = getAe_s();
		String Group = getGroup_s();
		if (Ae == null) return Group;
		return new StringBuffer(Ae).append("-").append(Group).toString();
	}
	/**
	 * Accepts 1..50; null or unparsable text is caught and returns null.
	 */
	private static Integer checkGroup(String Text)
	{
		try
		{
			Integer m = new Integer(Text);
			int i = m.intValue();
			if (i < 1) return null;
			if (i > 50) return null;
			return m;
		}
		catch (RuntimeException e)
		{
		}
		return null;
	}
	protected static InterlockControlAeGroup create(int Ae,String Group)
	{
		Integer Group_m = checkGroup(Group);
		if (Group_m == null)
		{
			return null;
		}
		return new InterlockControlAeGroup(Ae,Group_m);
	}
	protected InterlockInputRecord toInput()
	{
		return new InterlockInputRecord(getAe_s(),null,getGroup_s(),null);
	}
	protected InterlockOutputRecord toOutput()
	{
		return new InterlockOutputRecord(getAe_s(),null,getGroup_s(),null);
	}
}
