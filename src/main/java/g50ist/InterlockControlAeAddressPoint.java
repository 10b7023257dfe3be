/*
 * Models one interlock target given as an optional Ae, an interlock address and a set of point
 * numbers, and converts it between record strings and objects. createIn or createOut validates the
 * address text and a point mask string, then builds an instance. toInput and toOutput turn the
 * stored points back into a mask string, using the input range 1..4 or the output range 1..3.
 * toMsg lists one display string per point.
 */
package g50ist;

import g50.apl.InterlockInputRecord;
import g50.apl.InterlockOutputRecord;

import java.util.Enumeration;
import java.util.Vector;

class InterlockControlAeAddressPoint extends InterlockControlAeBase
{
	public static final int IC_ADDRESS_MIN = 1;
	public static final int IC_ADDRESS_MAX = 50;

	public static final int POINT_IN_MIN = 1;
	public static final int POINT_IN_MAX = 4;

	public static final int POINT_OUT_MIN = 1;
	public static final int POINT_OUT_MAX = 3;

	private static final char DT_ONE = '1';
	private static final char DT_BAR  = '-';

	private int Address;
	/**
	 * Point numbers held as Integer elements; create never stores null, but the public constructor
	 * accepts it.
	 */
	private Vector Point;

	public InterlockControlAeAddressPoint(int Ae, int Address, Vector Point)
	{
		super(Ae);
		this.Address = Address;
		this.Point  = Point;
	}

	public int getAddress()
	{
		return Address;
	}
	private String getAddress_s()
	{
		return Integer.toString(Address);
	}

	private static boolean checkIcAddress(int Value)
	{
		if (Value <  IC_ADDRESS_MIN) return false;
		if (Value >  IC_ADDRESS_MAX) return false;
		return true;
	}
	/**
	 * Returns the parsed address only when it lies in 1..50; unparsable or null text is caught and
	 * yields null.
	 */
	public static Integer checkIcAddress(String Text)
	{
		try
		{
			Integer m = new Integer(Text);
			if (checkIcAddress(m.intValue()))
			{
				return m;
			}
		}
		catch (RuntimeException e)
		{
		}
		return null;
	}

	public Enumeration getPoint()
	{
		// A null point list gives an empty enumeration instead of failing.
		Vector v = Point;
		if (v == null) v = new Vector();
		return v.elements();
	}
	private String getPointIn()
	{
		return changePoint(Point,POINT_IN_MIN,POINT_IN_MAX);
	}
	private String getPointOut()
	{
		return changePoint(Point,POINT_OUT_MIN,POINT_OUT_MAX);
	}

	/**
	 * Builds one character per point in Min..Max, '-' by default and '1' for each stored point at
	 * index point-Min, e.g. points {1,3} with range 1..4 give "1-1-". A null vector or an
	 * out-of-range point ends marking through the caught exception, keeping the marks already set.
	 */
	private static String changePoint(Vector v,int Min,int Max)
	{
		char Buf[] = new char[Max - Min + 1];
		for (int i = 0;i < Buf.length;i++)
		{
			Buf[i] = DT_BAR;
		}
		try
		{
			Enumeration e = v.elements();
			while (e.hasMoreElements())
			{
				int i = ((Integer)e.nextElement()).intValue();
				Buf[i-Min] = DT_ONE;
			}
		}
		catch (RuntimeException e)
		{
		}
		return new String(Buf);
	}
	/**
	 * Reverses changePoint: text must be exactly Max-Min+1 characters, and each '1' at position j
	 * adds point j+Min, so "-1-1" in range 1..4 gives [2,4]. Other characters are ignored; no '1'
	 * at all returns null, which makes create reject the record.
	 */
	private static Vector checkPoint(String Text,int Min,int Max)
	{
		if (Text == null) return null;
		int i = Max - Min + 1;
		if (Text.length() != i) return null;
		Vector v = null;
		for (int j = 0;j < i;j++)
		{
			if (Text.charAt(j) == DT_ONE)
			{
				if (v == null) v = new Vector();
				v.addElement(new Integer(j + Min));
			}
		}
		return v;
	}

	/**
	 * Formats "Ae-Address-Point", or "Address-Point" when the Ae is 0 and getAe_s gives null.
	 */
	private static String toMsg(InterlockControlAeAddressPoint icp,int Point)
	{
		String Ae = icp.getAe_s();
		String Address = icp.getAddress_s();
		String Point_s = Integer.toString(Point);
		if (Ae == null)
		{
			return new StringBuffer(Address).append("-").append(Point_s).toString();
		}
		return new StringBuffer(Ae).append("-").append(Address).append("-").append(Point_s).toString();
	}
	public Vector toMsg()
	{
		Vector m = new Vector();
		Enumeration i = Point.elements();
		while (i.hasMoreElements())
		{
			m.addElement(toMsg(this,((Integer)i.nextElement()).intValue()));
		}
		return m;
	}
	protected static InterlockControlAeAddressPoint createIn(int Ae,String Address,String Point)
	{
		return create(Ae,Address,checkPoint(Point,POINT_IN_MIN,POINT_IN_MAX));
	}
	protected static InterlockControlAeAddressPoint createOut(int Ae,String Address,String Point)
	{
		return create(Ae,Address,checkPoint(Point,POINT_OUT_MIN,POINT_OUT_MAX));
	}
	/**
	 * Both the address and the point mask must be valid; either failure yields null, which callers
	 * drop.
	 */
	private static InterlockControlAeAddressPoint create(int Ae,String Address,Vector Point)
	{
		Integer Address_i = checkIcAddress(Address);
		if (Address_i  == null) return null;
		if (Point      == null) return null;
		return new InterlockControlAeAddressPoint(Ae,Address_i,Point);
	}

	protected InterlockInputRecord toInput()
	{
		return new InterlockInputRecord(getAe_s(),getAddress_s(),null,getPointIn());
	}
	protected InterlockOutputRecord toOutput()
	{
		return new InterlockOutputRecord(getAe_s(),getAddress_s(),null,getPointOut());
	}
}
