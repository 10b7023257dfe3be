/*
 * Loads and saves user account lists and available-set properties over HTTP on a background worker
 * thread, and lets the owned UserSettingsPanel edit them. startKick starts the worker with a
 * request code, and run sends 1101 to getRequest and 1102 to setRequest. When the worker ends, run
 * clears the thread and reports the code and result through MyPanel.endKick. getRequest reads four
 * user categories and every property and hands them to the panel. The Maintenance and
 * Administrator lists it reads are kept as baselines, so setRequest writes a category only when
 * the panel's edited list differs from its baseline. Clearing Kick cancels a running worker at its
 * next isKick check.
 */
package g50ist;

import g50.apl.AvailableSet;
import g50.apl.BaseRecord;
import g50.apl.UserAuth;
import g50.apl.UserRecord;
import g50.core.HttpClient;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.util.Hashtable;
import java.util.Vector;

public class UserSettings extends G50Applet implements Runnable,Settings
{
	/**
	 * Worker thread that is currently allowed to run, or null when idle. isKick compares the
	 * current thread against it, so setting it to null makes a running worker give up at its next
	 * check.
	 */
	private Thread Kick = null;
	/**
	 * Request code that run reads once at start: 1101 loads, 1102 saves, and 0 means idle.
	 */
	private int KickRequest = 0;
	private UserSettingsPanel MyPanel;
	/**
	 * Maintenance list as last read from or successfully written to the server. setRequest
	 * compares the panel's edited list against it.
	 */
	private Vector MaiUserList;
	/**
	 * Administrator list baseline, kept and used the same way as MaiUserList.
	 */
	private Vector AdmUserList;
	public class COMClassObject
	{
	}
	/**
	 * The panel fills the whole applet using absolute bounds under a null layout. It is always
	 * added, but it is started only when isEntry is true.
	 */
	public void init()
	{
		super.init();

		int width = getSize().width;
		int height = getSize().height ;
		MyPanel = new UserSettingsPanel(width,height,this );
		MyPanel.init(getLoc());
		setLayout(null);
		MyPanel.setBounds(new Rectangle(0,0,width,height));
		this.add(MyPanel);
		if( ! isEntry() ) return;
		MyPanel.start(getUserCategory(),
				getAvailableSetData(),
				getModel()
			);
	}
	public void destroy()
	{
		// The panel is stopped first. startKick(0) then clears Kick, so a worker still running
		// abandons its remaining steps.
		MyPanel.stop();
		startKick( 0);
		super.destroy();
	}
	/**
	 * Fetches a fresh auth key, showing a wait status and then an OK or NG status. It returns null
	 * on failure, otherwise the converted ID. Each list request below calls it again, so every
	 * request uses its own key.
	 */
	private String getAuthID()
	{
		HttpClient httpc = getHttpClient();
		dspWait();
		String stxml = UserAuth.getAuthKey(httpc);
		if( null == stxml )
		{
			dspMonNG();
			return null;
		}
		dspMonOK();
		return UserAuth.changeAuthID(stxml);
	}
	/**
	 * Requests the categories in the fixed order Maintenance, Administrator, PublicUser,
	 * RemoteMonitor, then the property values. A null reply shows NG and returns false before
	 * setXml runs, so the panel keeps its old data. Only the first two lists are stored in fields.
	 */
	private boolean getRequest()
	{
		HttpClient httpc;
		Vector maiUserList = null;
		Vector admUserList = null;
		Vector pubUserList = null;
		Vector remUserList = null;
		String AuthID;
		//------------------------------------------------
		//メンテユーザー
		//------------------------------------------------
		if( null == (AuthID = getAuthID()) ) return false;
		// An isKick check follows each network step, so a cancel takes effect between requests
		// rather than after all of them.
		if( ! isKick() ) return false;
		httpc = getHttpClient();
		dspWait();
		if( null == (maiUserList = UserAuth.getUserList(httpc,AuthID,"Maintenance")) )
		{
			dspMonNG();
			return false;
		}
		dspMonOK();
		MaiUserList = maiUserList;
		if( ! isKick() ) return false;
		//------------------------------------------------
		//アドミニストレータユーザー
		//------------------------------------------------
		if( null == (AuthID = getAuthID()) ) return false;
		if( ! isKick() ) return false;
		httpc = getHttpClient();
		dspWait();
		if( null == (admUserList = UserAuth.getUserList(httpc,AuthID,"Administrator")) )
		{
			dspMonNG();
			return false;
		}
		dspMonOK();
		AdmUserList = admUserList;
		if( ! isKick() ) return false;
		//------------------------------------------------
		//パブリックユーザー
		//------------------------------------------------
		if( null == (AuthID = getAuthID()) ) return false;
		if( ! isKick() ) return false;
		httpc = getHttpClient();
		dspWait();
		if( null == (pubUserList = UserAuth.getUserList(httpc,AuthID,"PublicUser")) )
		{
			dspMonNG();
			return false;
		}
		dspMonOK();
		if( ! isKick() ) return false;
		//------------------------------------------------
		//リモートモニタユーザー
		//------------------------------------------------
		if( null == (AuthID = getAuthID()) ) return false;
		if( ! isKick() ) return false;
		httpc = getHttpClient();
		dspWait();
		if( null == (remUserList = UserAuth.getUserList(httpc,AuthID,"RemoteMonitor")) )
		{
			dspMonNG();
			return false;
		}
		dspMonOK();
		if( ! isKick() ) return false;
		//------------------------------------------------
		//プロパティーセットの設定取得
		//------------------------------------------------
		String propertyNames[] = g50.apl.AvailableSet.allPropertyName();
		httpc = getHttpClient();
		dspWait();
		// Values are matched to names by index, so a reply of a different length is treated as a
		// failure.
		String propertyValues[] = g50.apl.AvailableSet.getData(httpc,propertyNames);
		if( null == propertyValues || propertyValues.length != propertyNames.length )
		{
			dspMonNG();
			return false;
		}
		dspMonOK();
		//-----------------------------------------------------------------
		Hashtable availSetData = (Hashtable)getAvailableSetData().clone();
		for( int i = 0; i < propertyNames.length; i++ )
		{
			String p = propertyNames[i];
			String d = propertyValues[i];
			if( null == p || null == d ) continue;
			availSetData.put(p,d);
		}
		setAvailableSetData(availSetData);
		//-----------------------------------------------------------------
		MyPanel.setXml(maiUserList,admUserList,pubUserList,remUserList
			,availSetData );
		return true;
	}
	/**
	 * Writes in the order Administrator, Maintenance, properties, each only when it changed. It
	 * stops at the first failed write, and writes that already succeeded stay applied with their
	 * baselines updated.
	 */
	private boolean setRequest()
	{
		Vector maiUserList = MyPanel.getMaiUserList();
		Vector admUserList = MyPanel.getAdmUserList();
		Hashtable availSetData = MyPanel.getAvailableSetData();
		HttpClient httpc;
		String AuthID;
		if( ! isKick() ) return false;
		if(		null != admUserList
			&&	!sameUserList(admUserList,AdmUserList) )
		{
			if( null == (AuthID = getAuthID()) ) return false;
			httpc = getHttpClient();
			dspWait();
			// A write counts as successful only when the reply string equals "setResponse".
			if( !"setResponse".equals(
				UserAuth.setUserList(httpc,AuthID,"Administrator",admUserList) ))
			{
				dspSetNG();
				return false;
			}
			else dspSetOK();
			// The baseline moves only after a successful write, so the next save compares against
			// what the server now holds.
			AdmUserList = admUserList;
			try {
				// When the user category is Administrator, values 0 and 2 of the list's first
				// record are passed to setUser, with value 2 converted through changePasswordReal.
				// Any RuntimeException, such as an empty list or null values, skips this step
				// silently after the write has already succeeded.
				if( "Administrator".equals( getUserCategory() ) )
				{
					g50.apl.UserRecord userRec
						= (g50.apl.UserRecord)admUserList.firstElement();
					String user = userRec.getValue(0).toString();
					String name = userRec.getValue(1).toString();
					String password = userRec.getValue(2).toString();
					userRec.getValue(3).toString();
					password = g50.apl.UserAuth.changePasswordReal(name,password).toString();
					//登録
					setUser(user,password);
				}
			} catch( RuntimeException e ) { }
		}
		if(		null != maiUserList
			&&	!sameUserList(maiUserList,MaiUserList) )
		{
			if( null == (AuthID = getAuthID()) ) return false;
			httpc = getHttpClient();
			dspWait();
			if( !"setResponse".equals(
				UserAuth.setUserList(httpc,AuthID,"Maintenance",maiUserList) ))
			{
				dspSetNG();
				return false;
			}
			else dspSetOK();
			MaiUserList = maiUserList;
			try {
				// Same re-registration as for Administrator, applied when the category is
				// Maintenance.
				if( "Maintenance".equals( getUserCategory() ) )
				{
					g50.apl.UserRecord userRec
						= (g50.apl.UserRecord)maiUserList.firstElement();
					String user = userRec.getValue(0).toString();
					String name = userRec.getValue(1).toString();
					String password = userRec.getValue(2).toString();
					userRec.getValue(3).toString();
					password = g50.apl.UserAuth.changePasswordReal(name,password).toString();
					//登録
					setUser(user,password);
				}
			} catch( RuntimeException e ) { }
		}
		//-----------------------------------------------------------------
		if(		null != availSetData
			&&	!availSetData.isEmpty() )
		{
			// Builds a values array aligned with allPropertyName. Names missing from the panel's
			// map give a null slot in the request and are not put into the local copy.
			Hashtable newAvailSetData = (Hashtable)getAvailableSetData().clone();
			String propertyNames[] = g50.apl.AvailableSet.allPropertyName();
			String propertyValues[] = new String[propertyNames.length];
			for( int i = 0; i < propertyValues.length; i++ )
			{
				String p = propertyNames[i];
				String d = (String)availSetData.get(p);
				propertyValues[i] = d;
				if( null == p || null == d ) continue;
				newAvailSetData.put(p,d);
			}
			httpc = getHttpClient();
			dspWait();
			if( !"setResponse".equals(
				g50.apl.AvailableSet.setData(httpc,propertyNames,propertyValues)
			)){
				dspSetNG();
				return false;
			}
			else dspSetOK();
			// The stored property map is replaced only after the server accepted the write.
			setAvailableSetData(newAvailSetData);
		}
		//-----------------------------------------------------------------
		return true;
	}
	/**
	 * Order-independent comparison of two record lists on value 0, value 3, and value 2 converted
	 * with value 1 through changePasswordReal. Each match removes both records, so duplicates must
	 * appear equally often. Example: [X,Y] against [Y,X] gives true, and [X,X] against [X,Y] gives
	 * false. Two nulls give true, and any RuntimeException, such as a null second list, gives
	 * false, which makes the caller write.
	 */
	private static boolean sameUserList(Vector a,Vector b)
	{
		boolean rc = false;
		try {
			if( a == b ) rc = true;
			else if( a.size() == b.size() )
			{
				// Clones are consumed so that the removals below leave the caller's vectors
				// unchanged.
				a = (Vector)a.clone();
				b = (Vector)b.clone();
				rc = true;
				while( ! a.isEmpty() )
				{
					g50.apl.UserRecord aRec = (g50.apl.UserRecord)a.firstElement();
					String a0 = aRec.getValue(0);
					String a1 = aRec.getValue(1);
					String a2 = aRec.getValue(2);
					String a3 = aRec.getValue(3);
					a2 = g50.apl.UserAuth.changePasswordReal(a1,a2);
					boolean same = false;
					for( int i = 0; i < b.size(); i++ )
					{
						g50.apl.UserRecord bRec = (g50.apl.UserRecord)b.elementAt(i);
						String b0 = bRec.getValue(0);
						String b1 = bRec.getValue(1);
						String b2 = bRec.getValue(2);
						String b3 = bRec.getValue(3);
						b2 = g50.apl.UserAuth.changePasswordReal(b1,b2);
						if(	a0.equals(b0)
						&&	a2.equals(b2)
						&&  a3.equals(b3) )
						{
							a.removeElementAt(0);
							b.removeElementAt(i);
							same = true;
							break;
						}
					}
					if( ! same )
					{
						rc = false;
						break;
					}
				}
			}
		} catch( RuntimeException e ) { rc = false; }
		return rc;
	}
	//*******************************************************************************
	//kick-------------------------------------------------------------------
	public synchronized boolean startKick( int req )
	{
		if( req == 0 )
		{
			Kick = null;
			KickRequest = 0;
			return false;
		}
		else if( Kick != null )
		{
			return false;
		}
		else
		{
			KickRequest = req;
			Kick = new Thread( this,getClass().getName() );
			Kick.start();
			return true;
		}
	}
	private synchronized boolean isKick()
	{
		if( Thread.currentThread() != Kick ) return false;
		return true;
	}
	public void run()
	{
		// A worker that was cancelled before it got here exits without touching the cursor or the
		// panel.
		if( ! isKick() ) return;
		boolean kickRc = false;
		// The code is copied once, so a later startKick cannot change which branch runs. An
		// unknown code leaves kickRc false.
		int kickReq = KickRequest;
		try {
			setCursor( new Cursor(Cursor.WAIT_CURSOR) );
			switch( kickReq )
			{
				case 1101:
					kickRc = getRequest();
				break;
				case 1102:
					kickRc = setRequest();
				break;
			}
		} catch( RuntimeException e ) {
		} finally {
		  // The finally block runs after success, failure or exception. It restores the cursor,
		  // frees the slot for the next startKick, and tells the panel the outcome.
		  setCursor( new Cursor(Cursor.DEFAULT_CURSOR) );
			startKick(0);
			MyPanel.endKick(kickReq,kickRc);
		}
	}
}
