package g50ist;

import g50.apl.BaseRecord;
import g50.apl.ControlGroup;
import g50.apl.Mnet;
import g50.apl.MnetRecord;
import g50.apl.NightPurge;
import g50.apl.NightPurgeRecord;
import g50.apl.NightPurgeTimeRecord;
import g50.core.HttpClient;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.util.Hashtable;
import java.util.Vector;

public class NightPurgeSettings extends G50Applet implements Runnable, Settings {

	/**
	 * Holds the current worker. It is null when idle or cancelled, and any thread that is not Kick
	 * treats itself as cancelled.
	 */
	private Thread Kick ;
	private int KickRequest ;

	private NightPurgeSettingsPanel MyPanel ;

	/**
	 * The first dimension is the line number 0 to 3. The inner array stays null for lines that
	 * existEC marks absent.
	 */
	private Vector[][] MnetGroupList ;			//null:Init
	private MnetRecord[][] MnetList ;			//null:Init

	/**
	 * Per line, indexed by group 1 to 50, each table maps a data key to the value returned for
	 * that group.
	 */
	private Hashtable[][] MnetDataA ;			//null:Init

	/**
	 * The last lists loaded from or saved to the server, indexed by line and then by group.
	 * setRequest compares the panel's lists against these.
	 */
	private NightPurgeRecord[][] NightPurgeList ;			//null:none
	private NightPurgeTimeRecord[][] NightPurgeTimeList ;			//null:none

	public class COMClassObject {
	}

	//アプレットの初期化
	public void init() {

		super.init();

		int Width = getSize().width ;
		int Height = getSize().height ;

		//パネルの設定
		MyPanel = new NightPurgeSettingsPanel(Width, Height, this) ;
		MyPanel.init(getLoc()) ;

		setLayout(null);
		MyPanel.setBounds(new Rectangle(0, 0, Width, Height));
		add(MyPanel) ;

		// When isEntry is false, the panel is still added but not started.
		if (!isEntry()) {
			return ;
		}

		MyPanel.start(getUserCategory(), getAvailableSetData(), getModel(), getTempUnit(), getTimeFormat(), existEC()) ;
	}

	//アプレットの終期化
	public void destroy() {

		MyPanel.stop() ;
		// Clearing Kick makes a running worker return at its next isKick check instead of
		// finishing its requests.
		startKick(0) ;
		super.destroy() ;
	}

	//データ取得リクエストの実行(スレッドで呼ばれる)
	private boolean getRequest() {

		// The work is done on local copies, and each field is assigned only after its whole step
		// succeeds. A failure or cancellation therefore leaves that field null, and the next call
		// fetches it again.
		Vector[][] GL = MnetGroupList ;
		MnetRecord[][] ML = MnetList ;
		Hashtable[][] nhA = MnetDataA ;
		boolean[] SVMN = existEC() ;

		//グループリストの取得
		if (GL == null) {
			GL = new Vector[4][] ;
			for (int Mnet = 0; Mnet <= 3; Mnet++) {
				if (SVMN[Mnet]) {
					if (!isKick()) {					//キャンセル？
						return false ;
					}
					HttpClient SV = getHttpClient() ;
					dspWait() ;
					Vector[] Result = ControlGroup.getMnetGroupList(SV, Mnet) ;
					if (Result == null) {		//NG時
						dspMonNG() ;
						return false ;
					}
					dspMonOK() ;
					GL[Mnet] = Result ;
				}
			}
			MnetGroupList = GL ;
		}

		//M-NETリストの取得
		if (ML == null) {
			ML = new MnetRecord[4][] ;
			for (int Mnet = 0; Mnet <= 3; Mnet++) {
				if (SVMN[Mnet]) {
					if (!isKick()) {					//キャンセル？
						return false ;
					}
					HttpClient SV = getHttpClient() ;
					dspWait() ;
					MnetRecord[] Result = ControlGroup.getMnetList(SV, Mnet) ;
					if (Result == null) {		//NG時
						dspMonNG() ;
						return false ;
					}
					dspMonOK() ;
					ML[Mnet] = Result ;
				}
			}
			MnetList = ML ;
		}

		if (nhA == null) {
			nhA = new Hashtable[4][] ;
			for (int mnetNo = 0; mnetNo <= 3; mnetNo++) {
				if (SVMN[mnetNo]) {
					// The flag array is indexed by group number and only indexes 1 to 50 are read.
					// A null array skips the line.
					boolean[] gList = NightPurgeSettingsPanel.existGroup(GL[mnetNo]) ;
					if(gList != null) {
						if (!isKick()) {					//キャンセル？
							return false ;
						}
						// Has 51 slots so the index equals the group number; slot 0 stays empty.
						nhA[mnetNo] = new Hashtable[51] ;

						//データ取得のキー
						String[] comKeyList = {"Model","NightPurgeSW","FanSpeedSW","FanExLowSW","FanExHighSW"};
	
						//データ取得のキーリスト
						String[][] KL = null ;
						for (int Group = 1; Group <= 50; Group++) {										//G1〜G50
							if (gList[Group]) {
								// KL is created only when some group exists. Otherwise the line
								// sends no request and keeps its empty table array.
								if (KL == null) {
									KL = new String[51][] ;
								}
								KL[Group] = comKeyList ;
							}
						} //end of for
						if (KL == null) {
							continue ;
						}
						HttpClient SV = getHttpClient() ;
						dspWait() ;
						String[][] Result = Mnet.getGroupData(SV, mnetNo, KL) ;
						// The reply must have one row for each slot in KL, which is 51, because
						// rows are read by group number.
						if((Result == null) || (KL.length != Result.length)) {									// NG時
							dspMonNG() ;
							return false ;
						}
						dspMonOK() ;
						//データの取り出し
						for (int iGroup = 1; iGroup <= 50; iGroup++) {
							String[] ResG = Result[iGroup] ;
							if (ResG == null) {
								continue ;
							}
							// A row with the wrong number of values is skipped, which leaves that
							// group's table null.
							if (comKeyList.length != ResG.length) {
								continue ;
							}
							if (nhA[mnetNo][iGroup] == null) {
								nhA[mnetNo][iGroup] = new Hashtable() ;
							}
							for (int s = 0; s < comKeyList.length; s++) {
								try {
									String Key = comKeyList[s] ;
									String val = ResG[s] ;
									nhA[mnetNo][iGroup].put(Key, val) ;
								} catch (RuntimeException ee) {
								}
							}
						}
					}
				}
			}
			MnetDataA = nhA ;
		}

		//ナイトパージリストの取得
		NightPurgeRecord[][] NRpurge = new NightPurgeRecord[4][] ;
		for (int Mnet = 0; Mnet <= 3; Mnet++) {
			if (SVMN[Mnet]) {
				if (!isKick()) {					//キャンセル？
					return false ;
				}
				HttpClient SV = getHttpClient() ;
				dspWait() ;
				NightPurgeRecord[] Result = NightPurge.getNightPurgeList(SV, Mnet) ;
				if (Result == null) {		//NG時
					dspMonNG() ;
					return false ;
				}
				dspMonOK() ;
				NRpurge[Mnet] = Result ;
			}
		}
		NightPurgeList = NRpurge ;

		//ナイトパージ時間帯リストのリストの取得
		NightPurgeTimeRecord[][] NRpTime = new NightPurgeTimeRecord[4][] ;
		for (int Mnet = 0; Mnet <= 3; Mnet++) {
			if (SVMN[Mnet]) {
				if (!isKick()) {					//キャンセル？
					return false ;
				}
				HttpClient SV = getHttpClient() ;
				dspWait() ;
				NightPurgeTimeRecord[] Result = NightPurge.getNightPurgeTimeList(SV, Mnet) ;
				if (Result == null) {		//NG時
					dspMonNG() ;
					return false ;
				}
				dspMonOK() ;
				NRpTime[Mnet] = Result ;
			}
		}
		NightPurgeTimeList = NRpTime ;

		//パネルにデータのセット
		MyPanel.setXml(GL, ML, nhA, NRpurge, NRpTime) ;

		return true ;
	}
	
	//設定リクエストの実行(スレッドで呼ばれる)
	private boolean setRequest(){
		
		HttpClient SV ;

		//パネルから設定内容(ナイトパージリスト&ナイトパージ時間帯リスト)を取得
		NightPurgeRecord[][] NRpurge = new NightPurgeRecord[4][] ;
		NightPurgeTimeRecord[][] NRpTime = new NightPurgeTimeRecord[4][] ;
		// The panel's lists for all four lines are read before the cancellation check.
		for (int Mnet=0; Mnet<=3; Mnet++) {
			NRpurge[Mnet] = MyPanel.getNightPurgeList(Mnet) ;			//パネルから設定内容(ナイトパージリスト)を取得
			NRpTime[Mnet] = MyPanel.getNightPurgeTimeList(Mnet) ;		//パネルから設定内容(ナイトパージ時間帯リスト)を取得
		}

		if (!isKick()) {					//キャンセル？
			return false ;
		}
		
		//ナイトパージの設定
		for (int Mnet = 0; Mnet <=3; Mnet++) {
			if (NRpurge[Mnet] != null) {
				// Unchanged lines send nothing, and the cached list is replaced only after the
				// server confirms.
				if(!sameNightPurgeList(NRpurge[Mnet], NightPurgeList[Mnet])){
					SV = getHttpClient() ;
					dspWait() ;
					String Result = NightPurge.setNightPurgeList(SV, Mnet, NRpurge[Mnet]) ;
					// Any reply other than "setResponse", including null, stops the save. Lines
					// already sent stay sent, and their cached lists stay updated.
					if ("setResponse".equals(Result) == false) {	//正常に設定できた？
						dspSetNG() ;
						return false ;
					}
					dspSetOK() ;
					NightPurgeList[Mnet] = NRpurge[Mnet] ;
				}
			}
		}

		//ナイトパージ時間帯の設定
		for (int Mnet = 0; Mnet <=3; Mnet++) {
			if (NRpTime[Mnet] != null) {
				if(!sameNightPurgeTimeList(NRpTime[Mnet], NightPurgeTimeList[Mnet])){
					SV = getHttpClient() ;
					dspWait() ;
					String Result = NightPurge.setNightPurgeTimeList(SV, Mnet, NRpTime[Mnet]) ;
					if ("setResponse".equals(Result) == false) {	//正常に設定できた？
						dspSetNG() ;
						return false ;
					}
					dspSetOK() ;
					NightPurgeTimeList[Mnet] = NRpTime[Mnet] ;
				}
			}
		}
		
		return true ;
	}

	//リクエストの同一判定(NightPurge一覧)
	private static boolean sameNightPurgeList(NightPurgeRecord[] NightPurgeList1, NightPurgeRecord[] NightPurgeList2) {

		// The same reference, including two nulls, counts as equal. Groups 1 to 50 are compared
		// with same(), and slots that are null on both sides are skipped. A null only on the first
		// side, a null array, or an array shorter than 51 throws, which is caught and treated as a
		// difference.
		try {
			if (NightPurgeList1 == NightPurgeList2) {
				return true ;			//null同士はtrue
			}
			for (int Group = 1; Group <= 50; Group++) {
				BaseRecord Record1 = NightPurgeList1[Group] ;
				NightPurgeRecord Record2 = NightPurgeList2[Group] ;
				if ((Record1 == null) && (Record2 == null)) {
					continue ;
				} else if (Record1.same(Record2) == false) {
					return false ;
				}
			}
			return true ;
		} catch (RuntimeException ee) {
		}
		return false ;
	}

	//リクエストの同一判定(NightPurgeTime一覧)
	private static boolean sameNightPurgeTimeList(NightPurgeTimeRecord[] NightPurgeTimeList1, NightPurgeTimeRecord[] NightPurgeTimeList2) {

		// Follows the same rules as sameNightPurgeList.
		try {
			if (NightPurgeTimeList1 == NightPurgeTimeList2) {
				return true ;			//null同士はtrue
			}
			for (int Group = 1; Group <= 50; Group++) {
				BaseRecord Record1 = NightPurgeTimeList1[Group] ;
				NightPurgeTimeRecord Record2 = NightPurgeTimeList2[Group] ;
				if ((Record1 == null) && (Record2 == null)) {
					continue ;
				} else if (Record1.same(Record2) == false) {
					return false ;
				}
			}
			return true ;
		} catch (RuntimeException ee) {
		}
		return false ;
	}
	
	//通信処理の開始(0:停止, 2901:取得, 2902:設定)
	public synchronized boolean startKick(int req) {

		// Code 0 cancels: the running worker sees isKick false and stops. It always returns false.
		if (req == 0) {
			Kick = null ;
			KickRequest = 0 ;
			return false ;
		}

		// While a worker is running, a new request is refused with false and is not queued.
		if (Kick != null) {
			return false ;
		}
		KickRequest = req ;
		Kick = new Thread(this, getClass().getName()) ;
		Kick.start() ;
		return true ;
	}

	//通信処理中？
	private synchronized boolean isKick() {

		Thread it = Thread.currentThread() ;
		if (it == Kick) {
			return true ;
		}
		return false ;
	}

	//通信処理
	public void run() {

		// A thread that is no longer Kick, for example after a cancel, does nothing.
		if (!isKick()) {
			return ;
		}

		int req = KickRequest ;
		boolean reS = false ;
		try {
			setCursor(new Cursor(Cursor.WAIT_CURSOR)) ;
			// An unknown code leaves reS false.
			switch(req) {
			case 2901:
				reS = getRequest() ;
				break ;
			case 2902:
				reS = setRequest() ;
				break ;
			}
		} catch (RuntimeException ee) {
		} finally {
			// The cursor is reset and Kick cleared even after an exception or cancel, so new
			// requests are accepted. The panel is then told the code and the result.
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR)) ;
			startKick(0) ;
			MyPanel.endKick(req, reS) ;
		}
	}
}
