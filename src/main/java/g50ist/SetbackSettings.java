/*
 * Loads setback settings for up to four boards over HTTP on a worker thread, shows them in a
 * SetbackSettingsPanel, and writes back only what changed. startKick starts one worker for a get
 * or set request. run dispatches it to getRequest or setRequest and always reports the result to
 * the panel through endKick. getRequest fills the group, device and supplementary caches once, but
 * fetches the start/end values and per-group records on every call. setRequest compares the
 * panel's values with those last fetched or sent and posts only those that differ. The worker
 * checks isKick between HTTP calls, so a NOP request, as destroy sends, makes it stop early.
 */
package g50ist;

import g50.apl.BaseRecord;
import g50.apl.ControlGroup;
import g50.apl.Mnet;
import g50.apl.MnetGroupBulk;
import g50.apl.MnetRecord;
import g50.apl.SetbackControl;
import g50.apl.SetbackControlRecord;
import g50.core.HttpClient;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.util.Hashtable;
import java.util.Vector;

/**
 * 設定制御 (全体)
 */
public  class SetbackSettings extends G50Applet
 implements
  Runnable,
  Settings
{
private static final
boolean BULK_FLAG	= true;

///////////////////////////////////////////////////
// 変数

private Thread Kick;										// 排他用
/**
 * Holds the request code for the current worker; run reads it once at its start.
 */
private int KickRequest;									// 排他要求

private SetbackSettingsPanel MyPanel;						// 設定パネル
/**
 * The group, device and supplementary caches are built on the first successful pass and reused by
 * every later get. StartEnd and SetbackControlList are fetched again on every get and updated by
 * setRequest to the values last sent.
 */
private Vector[][] MnetGroupList;							// Mnet設定デバイスグループデータリスト ([Board][Group]記述)
private MnetRecord[][] MnetList;							// Mnet設定デバイスデータリスト ([Board][Index]記述)
private Hashtable[][] MnetDataA;							// Mnet設定デバイス補足データ ([Board][Group]記述) <static data cache>
private String[] StartEnd;									// 切替温度連動終点 <static data cache>
private SetbackControlRecord[][] SetbackControlList;		// 個別制御設定データリスト ([Board][Group]記述)

//////////////////////////////////////////////////
// COMクラスオブジェクト
public class COMClassObject {
}

///////////////////////////////////////////////////
// 初期化

public void init() {

//	Panel init
	super.init();

	int width = getSize().width;
	int height = getSize().height;

//	Panel create
	MyPanel = new SetbackSettingsPanel(width, height, this);

//	Panel start
	MyPanel.init(getLoc());
	setLayout(null);
	MyPanel.setBounds(new Rectangle(0, 0, width, height));
	add(MyPanel);

	// When isEntry is false the panel is added but never started.
	if (!isEntry()) {
		return;
	}

//	設定パネル 開始
	MyPanel.start(getUserCategory(), getAvailableSetData(), getModel(), getTempUnit(), getTimeFormat(), existEC());
}


/*---- destroy ---------------------------------------------------------------------*/
public
void destroy() {

// 設定パネル 終了
	MyPanel.stop();
	// Clears Kick, so a running worker sees isKick false at its next check and returns false.
	startKick(KICK_REQUEST_NOP);					// Thread 停止

	super.destroy();
}


///////////////////////////////////////////////////
// XML 通信 (取得)
private
boolean getRequest() {

	// Each list is built in a local and stored to its field only after every board succeeded. A
	// failure midway leaves the field null, so the whole list is fetched again next time.
	Vector[][] mnetGroupList = MnetGroupList;
	MnetRecord[][] mnetList = MnetList;
	Hashtable[][] mnetDataA = MnetDataA;
	String[] startEnd = null;
	SetbackControlRecord[][] setbackControlList = null;
//	check
	boolean[] existEC = existEC();

// Mnet設定デバイスグループデータリスト
	if (mnetGroupList == null) {
		mnetGroupList = new Vector[4][];							// [Board][Group]記述
		// Boards 0 to 3 are walked; a board whose existEC entry is false keeps a null slot.
		for (int board=0; board<=3; board++) {
			if (!existEC[board]) {
				continue;
			}
			// Checking isKick before each HTTP call lets a stopped worker quit before the next
			// request.
			if (!isKick()) {
				return false;
			}
			HttpClient httpClient = getHttpClient();
			dspWait();
			Vector[] mnetGroupData = ControlGroup.getMnetGroupList(httpClient, board);
			if (mnetGroupData == null) {
				dspMonNG();
				return false;
			}
			dspMonOK();
			mnetGroupList[board] = mnetGroupData;
		}
		MnetGroupList = mnetGroupList;
	}

// Mnet設定デバイスデータリスト
	if (mnetList == null) {
		mnetList = new MnetRecord[4][];							// [Board][Index]記述
		for (int board=0; board<=3; board++) {
			if (!existEC[board]) {
				continue;
			}
			if (!isKick()) {
				return false;
			}
			HttpClient httpClient = getHttpClient();
			dspWait();
			MnetRecord[] mnetData = ControlGroup.getMnetList(httpClient, board);
			if (mnetData == null) {
				dspMonNG();
				return false;
			}
			dspMonOK();
			mnetList[board] = mnetData;
		}
		MnetList = mnetList;
	}

// Mnet設定デバイス補足データ
	if (mnetDataA == null) {
		mnetDataA = new Hashtable[4][];							// [Board][Group]記述
		for (int board=0; board<=3; board++) {
			if (!existEC[board]) {
				continue;
			}

			// This step depends on mnetGroupList from the step above. A board without an existence
			// table, or without any group, keeps a null slot and sends no request.
			boolean[] existGroup = SetbackSettingsPanel.existGroup(mnetGroupList[board]);
			if (existGroup == null) {
				continue;
			}
			// Sizing the arrays to 51 lets groups 1 to 50 be indexed directly; slot 0 is never
			// filled.
			mnetDataA[board] = new Hashtable[51];						// [Board][Group]記述
			boolean existGroupFlag = false;
			String[][] names = new String[51][];				// [Group][Name]記述
			for (int group=1; group<=50; group++) {
				try {
					if (existGroup[group]) {
						// One name is asked per existing group; missing groups keep a null entry
						// in names.
						names[group] = new String[] {"Bulk"};
						existGroupFlag = true;
					}
				} catch(RuntimeException e) {
				}
			}
			if (!existGroupFlag) {
				continue;
			}
			if (!isKick()) {
				return false;
			}

			HttpClient httpClient = getHttpClient();
			dspWait();
			String[][] valuesAA = Mnet.getGroupData(httpClient, board, names);
			// The reply must have one row per entry of names (51), so that valuesAA[group] lines
			// up with the group number.
			if (valuesAA == null || names.length != valuesAA.length) {
				dspMonNG();
				return false;
			}
			dspMonOK();
			for (int group=1; group<=50; group++) {
				try {
					if (existGroup[group]) {
						// valuesAA[group][0] is the reply to the single name asked. When getIns
						// returns null, that group gets no entry.
						MnetGroupBulk mnetGroupBulk = MnetGroupBulk.getIns(group, valuesAA[group][0]);
						if (mnetGroupBulk == null) {
							continue;
						}
						Hashtable dataA = new Hashtable();
						// Each attribute is guarded on its own, so a failing getter drops only
						// that key. Hashtable.put also throws on a null value, and the same catch
						// absorbs that.
						try {
							dataA.put("Model", mnetGroupBulk.getModel());
						}
						catch(RuntimeException e) {
						}
						try {
							dataA.put("SubModel", mnetGroupBulk.getSubModel());
						}
						catch(RuntimeException e) {
						}
						try {
							dataA.put("GroupType", mnetGroupBulk.getGroupType());
						}
						catch(RuntimeException e) {
						}
						try {
							dataA.put("IcKind", mnetGroupBulk.getIcKind());
						}
						catch(RuntimeException e) {
						}
						try {
							dataA.put("TempRange1Low1", mnetGroupBulk.getTempRange1Low1());
						}
						catch(RuntimeException e) {
						}
						try {
							dataA.put("TempRange1High1", mnetGroupBulk.getTempRange1High1());
						}
						catch(RuntimeException e) {
						}
						try {
							dataA.put("TempRange1Low3", mnetGroupBulk.getTempRange1Low3());
						}
						catch(RuntimeException e) {
						}
						try {
							dataA.put("TempRange1High3", mnetGroupBulk.getTempRange1High3());
						}
						catch(RuntimeException e) {
						}
						try {
							dataA.put("Deadband", mnetGroupBulk.getDeadband());
						}
						catch(RuntimeException e) {
						}
						try {
							dataA.put("TempDetail", mnetGroupBulk.getTempDetail());
						}
						catch(RuntimeException e) {
						}
						mnetDataA[board][group] = dataA;
					}
				}
				catch(RuntimeException e) {
				}
			}
		}
		MnetDataA = mnetDataA;
	}

//	切替温度連動終点
	if (!isKick()) {
		return false;
	}
	HttpClient httpClient = getHttpClient();
	dspWait();
	// Fetched on every get. StartEnd is stored before the records are fetched, so a later failure
	// still keeps the new value.
	startEnd = SetbackControl.getStartEnd(httpClient);
	if (startEnd == null) {
		dspMonNG();
		return false;
	}
	dspMonOK();
	StartEnd = startEnd;

//	個別制御設定データリスト
	setbackControlList = new SetbackControlRecord[4][];							// [Board][Group]記述
	for (int board=0; board<=3; board++) {
		if (!existEC[board]) {
			continue;
		}
		if (!isKick()) {
			return false;
		}
		httpClient = getHttpClient();
		dspWait();
		SetbackControlRecord[] scRecordAList = SetbackControl.getSetbackControlList(httpClient, board);
		if (scRecordAList == null) {
			dspMonNG();
			return false;
		}
		dspMonOK();
		setbackControlList[board] = scRecordAList;
	}
	SetbackControlList = setbackControlList;

//	すべての設定を表示
	MyPanel.setXml(mnetGroupList, mnetList, mnetDataA, startEnd, setbackControlList);

	return true;
}


///////////////////////////////////////////////////
// XML 通信 (設定)
private
boolean setRequest() {

	// Reads the panel's current values; a board for which the panel returns null is skipped below.
	String[] startEnd = MyPanel.getStartEnd();
	SetbackControlRecord[][] setbackControlList = new SetbackControlRecord[4][];
	for (int board=0; board<=3; board++) {
		setbackControlList[board] = MyPanel.getSetbackControlList(board);
	}

//	Getと差分のあるものを設定
	if (!isKick()) {
		return false;
	}

//	切替温度連動終点
	if (startEnd != null && !sameStartEnd(startEnd, StartEnd)) {
		HttpClient httpClient = getHttpClient();
		dspWait();
		if (!"setResponse".equals(SetbackControl.setStartEnd(httpClient, startEnd))) {
			dspSetNG();
			return false;
		}
		dspSetOK();
		StartEnd = startEnd;
	}

//	個別制御設定データリスト
	for (int board=0; board<=3; board++) {
		// SetbackControlList holds the lists from the last get or set; a board whose list is equal
		// to it is skipped.
		if (setbackControlList[board] == null || sameSetbackControlList(setbackControlList[board], SetbackControlList[board])) {
			continue;
		}

		HttpClient httpClient = getHttpClient();
		dspWait();
		if (!"setResponse".equals(SetbackControl.setSetbackControlList(httpClient, board, setbackControlList[board]))) {
			dspSetNG();
			return false;
		}
		dspSetOK();
		// Storing the sent list means a repeated set with no new edits sends nothing.
		SetbackControlList[board] = setbackControlList[board];
	}

	return true;
}

//////////////////////////////////////////////////
// 内部メソッド

private static
boolean sameStartEnd(
	String[]	thisStartEnd,
	String[]	otherStartEnd
) {
	try {

//	check isIdentical
		if (thisStartEnd == otherStartEnd) {
			return true;
		}

//	check sameLength
		if (thisStartEnd.length != otherStartEnd.length) {
			return false;
		}

//	compare Individual
		for (int index=0; index<thisStartEnd.length; index++) {
			String thisValue = thisStartEnd[index];
			String otherValue = otherStartEnd[index];
			// Example: ["a", null] against ["a", null] matches, because two nulls at one position
			// are equal. A null only on this side throws and yields false; a null only on the
			// other side fails equals.
			if (!(thisValue == null && otherValue == null) && !thisValue.equals(otherValue)) {
				return false;
			}
		}
		return true;
	}
	catch(RuntimeException e) {
		return false;
	}
}

private static
boolean sameSetbackControlList(SetbackControlRecord[] thisRecordList, SetbackControlRecord[] otherRecordList) {

	try {
	//	check isIdentical
		if (thisRecordList == otherRecordList) {
			return true;
		}

		// Only indices 1 to 50 are compared, matching the 51-slot per-board layout; a shorter
		// array throws and counts as different.
		for (int groupNo=1; groupNo<=50; groupNo++) {
			BaseRecord thisRecord = thisRecordList[groupNo];
			SetbackControlRecord otherRecord = otherRecordList[groupNo];
			// same is called on this side's record; a null here facing a non-null record throws,
			// and the catch returns false.
			if (!(thisRecord == null && otherRecord == null) && !thisRecord.same(otherRecord)) {
				return false;
			}
		}
		return true;
	}
	catch(RuntimeException e) {
		return false;
	}
}

///////////////////////////////////////////////////
// public メソッド

public synchronized
boolean startKick(int request) {

//	check request
	if (request == KICK_REQUEST_NOP) {
		// stop
		Kick = null;
		// A NOP request always returns false. It clears Kick, which makes isKick false for any
		// running worker.
		KickRequest = KICK_REQUEST_NOP;
		return false;
	}

//	check busy
	if (Kick != null) {
		// busy
		return false;
	}

//	kick
	KickRequest = request;
	// Reached only when no worker is running, since a busy Kick makes the call return false. The
	// request is stored before start so that run reads it.
	Kick = new Thread(this, this.getClass().getName());
	Kick.start();
	return true;
}


private
synchronized boolean isKick() {

//	return isKick
	if (Thread.currentThread() == Kick) {
		// True only on the thread most recently started by startKick, and only until Kick is
		// cleared.
		return true;
	}

	return false;
}


public
void run() {

//	check isKick
	if (!isKick()) {
		// A thread that is not Kick, such as a direct call to run, does nothing.
		return;
	}

//	get Request
	int kickRequest = KickRequest;
	boolean result = false;

//	execute
	try {
		setCursor(new Cursor(Cursor.WAIT_CURSOR));

		// Codes other than the two setback requests leave result false.
		switch (kickRequest) {
		case KICK_REQUEST_SETBACK_GET:
			result = getRequest();
			break;

		case KICK_REQUEST_SETBACK_SET:
			result = setRequest();
			break;
		}
	}

	catch(RuntimeException e) {
	}

//	clean up
	finally {
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		// Kick is cleared before endKick, so a request started from that callback is not refused
		// as busy.
		startKick(KICK_REQUEST_NOP);

//	end
		MyPanel.endKick(kickRequest, result);
	}
}


}
