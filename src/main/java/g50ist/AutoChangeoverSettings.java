/*
 * Loads and saves auto-changeover settings for indices 0 to 3 on a background worker thread, with
 * a panel that shows and edits them. startKick starts one worker per request code, and run sends
 * code 1001 to getRequest and 1002 to setRequest before reporting the result through the panel's
 * endKick. getRequest fetches the Mnet group, Mnet, reference-system and group-attribute data once
 * and keeps them in fields, but reloads the changeover lists and capacity codes on each call.
 * setRequest sends back only the lists that differ from the last ones loaded or saved. The worker
 * checks isKick between steps, so startKick(0) makes it stop.
 */
package g50ist;

import g50.apl.AutoChangeover;
import g50.apl.BaseRecord;
import g50.apl.ChangeoverRecord;
import g50.apl.ControlGroup;
import g50.apl.Mnet;
import g50.apl.MnetRecord;
import g50.core.HttpClient;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.util.Hashtable;
import java.util.Vector;

public class AutoChangeoverSettings extends G50Applet implements Runnable, Settings
{
	private AutoChangeoverSettingsPanel MyPanel;
	/**
	 * The current worker thread, null when idle; only this thread passes isKick, so clearing it
	 * cancels a running worker at its next check.
	 */
	private Thread Kick;
	/**
	 * Request code read by run; reset to 0 when the worker ends.
	 */
	private int KickRequest;
	/**
	 * Each of these four caches stays null until its whole loop over indices succeeds, so a failed
	 * load is retried in full on the next call.
	 */
	private Vector[][] MnetGroupList;
	private MnetRecord[][] MnetList;
	private Vector[] RefSystemList;
	/**
	 * Per index, a 51-slot array of attribute-name to value tables for groups 1 to 50, built by
	 * change.
	 */
	private Hashtable[][] GroupDataA;
	/**
	 * Starts with four null slots; setRequest compares the edited lists against it to skip
	 * unchanged indices.
	 */
	private ChangeoverRecord[][] ChangeoverList =new ChangeoverRecord[4][];

	/**
	 * The panel fills the whole applet under a null layout and is started only when isEntry()
	 * allows.
	 */
	public void init()
	{
		super.init();
		int w =getSize().width;
		int h =getSize().height;
		MyPanel =new AutoChangeoverSettingsPanel(w,h,this);
		MyPanel.init(getLoc());
		setLayout(null);
		MyPanel.setBounds(new Rectangle(0,0,w,h));
		add(MyPanel);
		if (!isEntry()) return;
		MyPanel.start(getUserCategory(),getAvailableSetData(),getModel(),existEC());
	}

	/**
	 * Clearing the worker reference makes a running load or save quit at its next isKick check.
	 */
	public void destroy()
	{
		MyPanel.stop();
		startKick(0);
		super.destroy();
	}

	/**
	 * Returns false on cancellation or on any failed fetch, after showing the failure through
	 * dspMonNG.
	 */
	private boolean getRequest()
	{
		Vector[][] mna1  =MnetGroupList;
		MnetRecord[][] mna2  =MnetList;
		Vector[] sa3  =RefSystemList;
		Hashtable[][] ha3  =GroupDataA;
		// Indices not flagged here are skipped, and their slots stay null.
		boolean[] ba1  =existEC();
		if (mna1==null) {
			mna1 =new Vector[4][];
			for (int i=0; i<=3; i++) {
				if (ba1[i]==false) continue;
				if (isKick()==false) return false;
				HttpClient hc =getHttpClient();
				dspWait();
				Vector[] wk1  =ControlGroup.getMnetGroupList(hc,i);
				if (wk1==null) {
					dspMonNG();
					return false;
				}
				dspMonOK();
				mna1[i] =wk1;
			}
			MnetGroupList =mna1;
		}
		if (mna2==null) {
			mna2 =new MnetRecord[4][];
			for (int i=0; i<=3; i++) {
				if (ba1[i]==false) continue;
				if (isKick()==false) return false;
				HttpClient hc =getHttpClient();
				dspWait();
				MnetRecord[] wk2  =ControlGroup.getMnetList(hc,i);
				if (wk2==null) {
					dspMonNG();
					return false;
				}
				dspMonOK();
				mna2[i] =wk2;
			}
			MnetList =mna2;
		}
		if (sa3==null) {
			sa3 =new Vector[4];
			for (int i=0; i<=3; i++) {
				if (ba1[i]==false) continue;
				if (isKick()==false) return false;
				HttpClient hc =getHttpClient();
				dspWait();
				Vector wk1  =Mnet.getRefSystemList(hc,i);
				if (wk1==null) {
					dspMonNG();
					return false;
				}
				dspMonOK();
				sa3[i] =wk1;
			}
			RefSystemList =sa3;
		}
		if (ha3==null) {
			ha3 =new Hashtable[4][];
			for (int i=0; i<=3; i++) {
				if (ba1[i]==false) continue;
				// Marks which groups 1 to 50 exist; null means there is nothing to ask for.
				boolean[] ba2  =AutoChangeoverSettingsPanel.existGroup(mna1[i]);
				if (ba2==null) continue;
				String[][] sa4  =null;
				for (int j=1; j<=50; j++) {
					if (ba2[j]) {
						// Allocated only when needed, so an index with no groups sends no request;
						// slot 0 stays unused.
						if (sa4==null) sa4 =new String[51][];
						sa4[j] =new String[] {"Model","SubModel","AutoModeSWEx","SetbackModeSW"};
					}
				}
				if (sa4==null) continue;
				if (isKick()==false) return false;
				HttpClient hc =getHttpClient();
				dspWait();
				String[][] sa5  =Mnet.getGroupData(hc,i,sa4);
				// The reply must line up slot for slot with the 51-entry request.
				if (sa5==null||sa4.length!=sa5.length) {
					dspMonNG();
					return false;
				}
				dspMonOK();
				ha3[i] =change(sa4,sa5);
			}
			GroupDataA =ha3;
		}
		// Changeover lists are not cached and are reloaded on every call.
		ChangeoverRecord[][] wk1  =new ChangeoverRecord[4][];
		for (int i=0; i<=3; i++) {
			if (ba1[i]==false) continue;
			if (isKick()==false) return false;
			HttpClient hc =getHttpClient();
			dspWait();
			ChangeoverRecord[] wk2  =AutoChangeover.getChangeoverList(hc,i);
			if (wk2==null) {
				dspMonNG();
				return false;
			}
			dspMonOK();
			wk1[i] =wk2;
		}
		ChangeoverList =wk1;
		MyPanel.setXml(mna1,mna2,sa3,ha3,ChangeoverList);
		String[][] sa10  =new String[4][51];
		for (int i=0; i<=3; i++) {
			if (ba1[i]==false) continue;
			boolean[] ba2  =MyPanel.existAddress(i);
			if (ba2==null) continue;
			boolean b1  =false;
			String[] sa6  =new String[] {"CapacityCode"};
			// The request has 251 slots, of which only 1 to 50 are filled; the reply must have the
			// same length.
			String[][] sa7  =new String[251][];
			for (int j=1; j<=50; j++) {
				// If ba2 has fewer than 51 entries, the out-of-range index throws, the exception
				// is ignored and that slot stays empty.
				try {
					if (ba2[j]) {
						sa7[j] =sa6;
						b1 =true;
					}
				} catch (RuntimeException rex) {}
			}
			if (b1==false) continue;
			HttpClient hc =getHttpClient();
			dspWait();
			String[][] sa9  =Mnet.getAddressData(hc,i,sa7);
			if (sa9==null||sa7.length!=sa9.length) {
				dspMonNG();
				return false;
			}
			dspMonOK();
			for (int j=1; j<=50; j++) {
				String[] sa8  =sa9[j];
				// Only replies that hold exactly the one requested value are kept; other addresses
				// stay null in sa10.
				if (sa8==null||sa6.length!=sa8.length) continue;
				String wk  =sa8[0];
				sa10[i][j] =wk;
			}
		}
		MyPanel.setAddressXml(sa10);
		return true;
	}

	/**
	 * Pairs request names with reply values for slots 1 to 50, leaving slot 0 null; a runtime
	 * exception, such as arrays shorter than 51, stops the filling and leaves the later slots
	 * null.
	 */
	private static Hashtable[] change(String[][] in1, String[][] in2)
	{
		if (in1==null||in2==null) return null;
		if (in1.length!=in2.length) return null;
		Hashtable[] out =new Hashtable[51];
		try {
			for (int i=1; i<=50; i++) {
				out[i] =change(in1[i],in2[i]);
			}
		} catch (RuntimeException rex) {}
		return out;
	}

	/**
	 * Maps each name to the value at the same position and skips pairs where either side is null,
	 * e.g. {"Model","SubModel"} with {"A",null} gives {Model=A}; arrays of different lengths give
	 * null.
	 */
	private static Hashtable change(String[] in1, String[] in2)
	{
		if (in1==null||in2==null) return null;
		if (in1.length!=in2.length) return null;
		Hashtable out =new Hashtable();
		for (int i=0; i<in1.length; i++) {
			String s1  =in1[i];
			String s2  =in2[i];
			if (s1==null) continue;
			if (s2==null) continue;
			out.put(s1,s2);
		}
		return out;
	}

	/**
	 * A save succeeds only when the reply equals "setResponse". The cache is updated index by
	 * index, so after a failure the indices already sent count as unchanged next time.
	 */
	private boolean setRequest()
	{
		ChangeoverRecord[][] wk1  =new ChangeoverRecord[4][];
		for (int i=0; i<=3; i++) {
			wk1[i] =MyPanel.getChangeoverList(i);
		}
		if (isKick()==false) return false;
		for (int i=0; i<=3; i++) {
			if (wk1[i]==null) continue;
			if (sameChangeoverList(wk1[i],ChangeoverList[i])) continue;
			HttpClient hc =getHttpClient();
			dspWait();
			String res  =AutoChangeover.setChangeoverList(hc,i,wk1[i]);
			if ("setResponse".equals(res)==false) {
				dspSetNG();
				return false;
			}
			dspSetOK();
			ChangeoverList[i] =wk1[i];
		}
		return true;
	}

	/**
	 * Compares slots 1 to 50. Two nulls or the same object count as equal, one null counts as
	 * different, and otherwise BaseRecord.same decides. Any runtime exception, e.g. from a null or
	 * shorter array, makes the lists count as different.
	 */
	private static boolean sameChangeoverList(ChangeoverRecord[] in1, ChangeoverRecord[] in2)
	{
		try {
			if (in1==in2) return true;
			for (int i=1; i<=50; i++) {
				BaseRecord wk ;
				wk =in1[i];
				if (wk==in2[i]) continue;
				if (wk==null||in2[i]==null) return false;
				if (wk.same(in2[i])==false) return false;
			}
		} catch (RuntimeException rex) {
			return false;
		}
		return true;
	}

	/**
	 * Code 0 cancels the worker and returns false; any other code starts a worker only if none is
	 * running and returns true when one starts.
	 */
	public synchronized boolean startKick(int i)
	{
		if (i==0) {
			Kick =null;
			KickRequest =0;
			return false;
		}
		if (Kick!=null) return false;
		KickRequest =i;
		Kick =new Thread(this,getClass().getName());
		Kick.start();
		return true;
	}

	/**
	 * A thread that was cancelled or replaced fails every later check.
	 */
	private synchronized boolean isKick()
	{
		if (Thread.currentThread()==Kick) return true;
		return false;
	}

	/**
	 * Unknown codes and runtime exceptions leave the result false. The finally block clears Kick
	 * before calling endKick, so a startKick made from there is not refused.
	 */
	public void run()
	{
		if (isKick()==false) return;
		int request =KickRequest;
		boolean b  =false;
		try {
			setCursor(new Cursor(Cursor.WAIT_CURSOR));
			switch (request) {
				case 1001:
					b =getRequest();
				break;
				case 1002:
					b =setRequest();
				break;
			}
		} catch (RuntimeException rex) {
		} finally {
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			startKick(0);
			MyPanel.endKick(request,b);
		}
	}

	public class COMClassObject
	{
		public COMClassObject()
		{
		}
	}

}
