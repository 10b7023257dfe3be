/*
 * Converts interlock input and output records into typed targets and back, and filters lists of
 * them. createIn and createOut read each record's fields (0 Ae, 1 address, 2 group, 3 point),
 * validate the Ae and dispatch to the address-point, address or group factory. Ae 0 stands for an
 * absent Ae in both directions: a null Ae field parses to 0 and 0 formats back as null. toInput
 * and toOutput call each element's override, and this base's versions return null so unhandled
 * types are skipped.
 */
package g50ist;

import g50.apl.AeTable;
import g50.apl.InterlockInputRecord;
import g50.apl.InterlockOutputRecord;

import java.util.Enumeration;
import java.util.Vector;

abstract class InterlockControlAeBase implements AeTable
{
	private int Ae;

	protected InterlockControlAeBase(int Ae)
	{
		this.Ae = Ae;
	}
	public int getAe()
	{
		return Ae;
	}
	protected String getAe_s()
	{
		return changeAe(Ae);
	}

	/**
	 * 0 maps to null so records of targets without an Ae carry no Ae field.
	 */
	private static String changeAe(int Value)
	{
		if (Value != 0)
		{
			return Integer.toString(Value);
		}
		return null;
	}
	/**
	 * Null text is allowed and means no Ae (0); otherwise only 1..4 passes, and unparsable text
	 * gives null.
	 */
	private static Integer checkAe(String Text)
	{
		if (Text == null) return new Integer(0);
		try
		{
			Integer m = new Integer(Text);
			int i = m.intValue();
			if (i < 1) return null;
			if (i > 4) return null;
			return m;
		}
		catch (RuntimeException e)
		{
		}
		return null;
	}

	/**
	 * Builds targets from input records, skipping records that are invalid or not
	 * InterlockInputRecord. Returns null when the enumeration is null or nothing valid was found,
	 * never an empty vector.
	 */
	public static Vector createIn(Enumeration e)
	{
		if (e == null) return null;
		Vector v = null;
		while (e.hasMoreElements())
		{
			try
			{
				v = addVec(v,createIn((InterlockInputRecord)e.nextElement()));
			}
			catch (RuntimeException k)
			{
			}
		}
		return v;
	}
	public static Vector createOut(Enumeration e)
	{
		if (e == null) return null;
		Vector v = null;
		while (e.hasMoreElements())
		{
			try
			{
				v = addVec(v,createOut((InterlockOutputRecord)e.nextElement()));
			}
			catch (RuntimeException k)
			{
			}
		}
		return v;
	}
	/**
	 * The address field takes precedence: with a point it makes an address-point target, without
	 * one an address target; the group field is read only when no address is present.
	 */
	private static InterlockControlAeBase createIn(InterlockInputRecord ik)
	{
		if (ik == null) return null;

		String Ae      = ik.getValue(0);
		String Group   = ik.getValue(2);
		String Address = ik.getValue(1);
		String Point   = ik.getValue(3);

		Integer Ae_m = checkAe(Ae);
		if (Ae_m == null) return null;

		if (Address != null)
		{
			if (Point != null)
			{
				return InterlockControlAeAddressPoint.createIn(Ae_m.intValue(),Address,Point);
			}
			return InterlockControlAeAddress.create(Ae_m,Address);
		}
		if (Group != null)
		{
			return InterlockControlAeGroup.create(Ae_m,Group);
		}
		return null;
	}
	/**
	 * Unlike the input side, an address without a point yields null rather than an address target,
	 * and a group is used only when the address field is null.
	 */
	private static InterlockControlAeBase createOut(InterlockOutputRecord ok)
	{
		if (ok == null) return null;

		String Ae      = ok.getValue(0);
		String Group   = ok.getValue(2);
		String Address = ok.getValue(1);
		String Point   = ok.getValue(3);

		Integer Ae_m = checkAe(Ae);
		if (Ae_m == null) return null;

		if (Address != null)
		{
			if (Point != null)
			{
				return InterlockControlAeAddressPoint.createOut(Ae_m.intValue(),Address,Point);
			}
		}
		else
		{
			if (Group != null)
			{
				return InterlockControlAeGroup.create(Ae_m,Group);
			}
		}
		return null;
	}
	/**
	 * Creates the vector lazily so a caller's result stays null until the first non-null target is
	 * added.
	 */
	private static Vector addVec(Vector v,InterlockControlAeBase m)
	{
		if (m == null) return v;
		if (v == null) v = new Vector();
		v.addElement(m);
		return v;
	}
	/**
	 * Compares exact classes, so subclasses of c never match. mask keeps only instances of c and
	 * unMask drops them. Both return null when nothing is kept.
	 */
	private static Vector mask(Vector v,Class c,boolean b)
	{
		if (v == null) return null;
		Vector m = null;
		Enumeration e = v.elements();
		while (e.hasMoreElements())
		{
			try
			{
				InterlockControlAeBase k = (InterlockControlAeBase)e.nextElement();
				boolean m_b = k.getClass().equals(c);
				if (m_b != b)
				{
					m = addVec(m,k);
				}
			}
			catch (RuntimeException x)
			{
			}
		}
		return m;
	}
	public static Vector mask(Vector v,Class c)
	{
		return mask(v,c,false);
	}
	public static Vector unMask(Vector v,Class c)
	{
		return mask(v,c,true);
	}

	/**
	 * Always returns an enumeration, empty for a null vector; elements whose conversion gives null
	 * or throws are left out.
	 */
	public static Enumeration toInput(Vector v)
	{
		Vector m = new Vector();
		if (v != null)
		{
			Enumeration e = v.elements();
			while (e.hasMoreElements())
			{
				try
				{
					InterlockInputRecord k = ((InterlockControlAeBase)e.nextElement()).toInput();
					if (k != null) m.addElement(k);
				}
				catch (RuntimeException x)
				{
				}
			}
		}
		return m.elements();
	}
	public static Enumeration toOutput(Vector v)
	{
		Vector m = new Vector();
		if (v != null)
		{
			Enumeration e = v.elements();
			while (e.hasMoreElements())
			{
				try
				{
					InterlockOutputRecord k = ((InterlockControlAeBase)e.nextElement()).toOutput();
					if (k != null) m.addElement(k);
				}
				catch (RuntimeException x)
				{
				}
			}
		}
		return m.elements();
	}
	protected InterlockInputRecord toInput()
	{
		return null;
	}
	protected InterlockOutputRecord toOutput()
	{
		return null;
	}
}
