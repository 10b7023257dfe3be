/*
 * Loads and saves the Vent24hMode value per group, for groups 1 to 50 under each ecno index 0 to 3
 * that existEC reports. It uses the same worker-thread pattern as UserSettings, with 2801 to load
 * and 2802 to save. getRequest fetches group and unit lists only once and caches them, but always
 * refreshes the per-group Model, Vent24hSW and Vent24hMode into MnetDataA. setRequest sends only
 * groups whose panel value differs from MnetDataA and updates MnetDataA after each accepted write.
 */
package g50ist;

import g50.apl.ControlGroup;
import g50.apl.Mnet;
import g50.apl.MnetRecord;
import g50.core.HttpClient;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.util.Hashtable;
import java.util.Vector;

public class Vent24hSettings extends G50Applet implements Runnable,Settings
{
	private Thread Kick = null;
	private int KickRequest = 0;
	private Vent24hSettingsPanel MyPanel;
	/**
	 * Indexed [ecno][...]. Entries for absent ecno indexes stay null.
	 */
	private Vector[][]	MnetGroupList;		//getRequestで取得したグループリスト
	private MnetRecord[][]	MnetList;	//getRequestで取得した室内機リスト
	/**
	 * Indexed [ecno][group number], each mapping a property name to the value last read or last
	 * written successfully.
	 */
	private Hashtable[][]	MnetDataA;	//setRequestによるデータ比較用
	public class COMClassObject
	{
	}
	public void init()
	{
		super.init();

		int width = getSize().width;
		int height = getSize().height ;
		MyPanel = new Vent24hSettingsPanel(width,height,this );
		MyPanel.init(getLoc());
		setLayout(null);
		MyPanel.setBounds(new Rectangle(0,0,width,height));
		this.add(MyPanel);
		if( ! isEntry() ) return;
		MyPanel.start(getUserCategory(),
				getAvailableSetData(),
				getModel(),		//モデル検索
				existEC() );	//存在ECを配列で返す
	}
	public void destroy()
	{
		MyPanel.stop();
		startKick( 0);
		super.destroy();
	}
	private boolean getRequest()
	{
		HttpClient httpc;
		// Local copies are filled first, and the fields are assigned only after a whole loop
		// succeeds. A failed or cancelled first load therefore leaves them null, and the next call
		// retries.
		Vector[][]	MnetGroupList = this.MnetGroupList;
		MnetRecord[][] MnetList = this.MnetList;
		MnetRecord[] mnets = null;
		Vector[] groups = null;
		Hashtable[][] newMnetDataA = null;
		//------------------------------------------------------
		//存在空調機
		//------------------------------------------------------
		boolean[] ECs = existEC();
		//------------------------------------------------------
		//グループ一覧
		//------------------------------------------------------
		if( null == MnetGroupList )
		{
			MnetGroupList = new Vector[4][];
			for( int ecno = 0; ecno <= 3; ecno++ )
			{
				if( ! ECs[ecno] ) continue;
				if( ! isKick() ) return false;
				httpc = getHttpClient();
				dspWait();
				if( null == (groups = ControlGroup.getMnetGroupList(httpc,ecno)) )
				{
					dspMonNG();
					return false;
				}
				dspMonOK();
				MnetGroupList[ecno] = groups;
			}
			this.MnetGroupList = MnetGroupList;
		}
		//------------------------------------------------------
		//室内機一覧
		//------------------------------------------------------
		if( null == MnetList )
		{
			MnetList = new MnetRecord[4][];
			for( int ecno = 0; ecno <= 3; ecno++ )
			{
				if( ! ECs[ecno] ) continue;
				if( ! isKick() ) return false;
				httpc = getHttpClient();
				dspWait();
				if( null == (mnets = ControlGroup.getMnetList(httpc,ecno)) )
				{
					dspMonNG();
					return false;
				}
				dspMonOK();
				MnetList[ecno] = mnets;
			}
			this.MnetList = MnetList;
		}
		//------------------------------------------------------
		//グループデータ
		//------------------------------------------------------
		newMnetDataA = new Hashtable[4][];
		for( int ecno = 0; ecno <= 3; ecno++ )
		{
			if( ! ECs[ecno] ) continue;
			// existGroups is read by group number 1 to 50. A null result skips that ecno, so it
			// gets no data row.
			boolean[] existGroups = Vent24hSettingsPanel.existGroup(MnetGroupList[ecno]);
			if( null == existGroups ) continue;
			if( ! isKick() ) return false;
			// 51 slots let the group number index directly, and slot 0 stays unused.
			newMnetDataA[ecno] = new Hashtable[51];
			String[] args = {"Model","Vent24hSW","Vent24hMode"};
			String[][] query = null;
			for( int gno = 1; gno <= 50; gno++ )
			{
				if( ! existGroups[gno] ) continue;
				// Created only when a group exists. Rows for missing groups stay null, and a query
				// that is still null means no request is sent.
				if( null == query ) query = new String[51][];
				query[gno] = args;
			}
			if( null == query ) continue;
			httpc = getHttpClient();
			dspWait();
			String[][] newData = g50.apl.Mnet.getGroupData(httpc,ecno,query);
			// The reply must have the same 51 rows as the query, or the load fails.
			if( null == newData || query.length != newData.length )
			{
				dspMonNG();
				return false;
			}
			dspMonOK();
			for( int gno = 1; gno <= 50; gno++ )
			{
				String[] newDataA = newData[gno];
				// Missing or short rows are skipped, so that group gets no map.
				if( null == newDataA || args.length != newDataA.length ) continue;
				if( null == newMnetDataA[ecno][gno] ) newMnetDataA[ecno][gno] = new Hashtable();
				for( int i = 0; i < args.length; i++ )
				{
					try {
						String p = args[i];
						String d = newDataA[i];
						// A null value makes Hashtable.put throw, and the catch drops only that
						// property.
						newMnetDataA[ecno][gno].put(p,d);
					} catch (RuntimeException e) { }
				}
			}
		}
		// Replaced only after every ecno succeeded, so a failed load keeps the previous comparison
		// data.
		MnetDataA = newMnetDataA;
		//------------------------------------------------------
		//panel set xml
		//------------------------------------------------------
		MyPanel.setXml(MnetGroupList,MnetList,newMnetDataA);
		return true;
	}
	/**
	 * Sends, per ecno, one request holding only the groups whose Vent24hMode changed. A failed
	 * request returns false, which leaves later ecno indexes unsent while earlier ones are already
	 * applied.
	 */
	private boolean setRequest()
	{
		boolean[] isChanged;
		String[][] query;
		String[][] newValuesA;
		//------------------------------------------------------
		//データセットマーク
		//------------------------------------------------------
		String[][] vmSet = new String[4][];
		for( int ecno = 0; ecno <= 3; ecno++ )
		{
			// A null array from the panel makes the loop below skip that ecno.
			vmSet[ecno] = MyPanel.getVent24hMode(ecno);
		}
		if( ! isKick() ) return false;
		//------------------------------------------------------
		//set
		//------------------------------------------------------
		for( int ecno = 0; ecno <= 3; ecno++ )
		{
			if( null == vmSet[ecno] ) continue;
			isChanged = null;
			query = new String[51][];
			newValuesA = new String[51][];
			for( int gno = 1; gno <= 50; gno++ )
			{
				try {
					String p = "Vent24hMode";
					// A null panel entry throws and that group is skipped. A missing old value
					// leaves old null, so the value is sent. Example: "ON" against a stored "OFF"
					// is sent, and "ON" against "ON" is skipped.
					String d = vmSet[ecno][gno].toString();
					String old = null;
					try { old = MnetDataA[ecno][gno].get(p).toString(); }
					catch (RuntimeException e) { }
					if( d.equals(old) ) continue;
					query[gno] = new String[]{p};
					newValuesA[gno] = new String[]{d};
					if( null == isChanged )
						isChanged = new boolean[51];
					isChanged[gno] = true;
				} catch (RuntimeException e) { }
			}
			// No request is made for an ecno with no changed group.
			if( null == isChanged ) continue;
			HttpClient httpc = getHttpClient();
			dspWait();
			if( !"setResponse".equals(
				g50.apl.Mnet.setGroupData(httpc,ecno,query,newValuesA)))
			{
				dspSetNG();
				return false;
			}
			else dspSetOK();
			//設定した値を比較用データに反映
			for( int gno = 1; gno <= 50; gno++ )
			{
				try {
					if( ! isChanged[gno] ) continue;
					String p = "Vent24hMode";
					String d = vmSet[ecno][gno].toString();
					 Hashtable newDataA = new Hashtable();
					 try {
					 	newDataA = (Hashtable)(MnetDataA[ecno][gno].clone());
					 } catch (RuntimeException e) { }
					newDataA.put(p,d);
					MnetDataA[ecno][gno] = newDataA;
				} catch (RuntimeException e) { }
			}
			//-----------------------------------------------------------
		}
		return true;
	}
	//*******************************************************************************
	//kick-------------------------------------------------------------------
	public synchronized boolean startKick( int req )
	{
		// Same contract as in UserSettings. Zero cancels, and a new worker starts only when none
		// exists.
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
		// Exits at once if cancelled before starting. The finally block restores the cursor, frees
		// the worker slot, and reports the code and result to the panel.
		if( ! isKick() ) return;
		boolean kickRc = false;
		int kickReq = KickRequest;
		try {
			setCursor( new Cursor(Cursor.WAIT_CURSOR) );
			switch( kickReq )
			{
				case 2801:
					kickRc = getRequest();
				break;
				case 2802:
					kickRc = setRequest();
				break;
			}
		} catch( RuntimeException e ) {
		} finally {
		  setCursor( new Cursor(Cursor.DEFAULT_CURSOR) );
			startKick(0);
			MyPanel.endKick(kickReq,kickRc);
		}
	}
}
