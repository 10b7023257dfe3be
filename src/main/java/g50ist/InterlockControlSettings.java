/*
 * Loads interlock control settings from the controller over HTTP on a worker thread, and writes
 * back only the parts the user changed. startKick starts one worker at a time, and run sends its
 * request code either to getRequest (load) or to setRequest (save). When it finishes, run clears
 * the kick and reports the result to the panel through endKick. Loading first fetches the
 * connection IPs, then display data for each connected unit, the function record, the common mode,
 * the index list and the input/output of each used index, and hands them to the panel with setXml
 * and setILXml. Saving compares the panel's values against the last loaded or sent copies kept in
 * the fields. Before each network step the worker calls isKick, so startKick(0) makes a running
 * worker give up at its next step.
 */
package g50ist;

import g50.apl.AeUtil;
import g50.apl.AreaGroupRecord;
import g50.apl.AreaRecord;
import g50.apl.BaseRecord;
import g50.apl.ControlGroup;
import g50.apl.DdcInfoRecord;
import g50.apl.FunctionControl;
import g50.apl.FunctionRecord;
import g50.apl.InterlockControl;
import g50.apl.InterlockIO;
import g50.apl.InterlockIndexRecord;
import g50.apl.InterlockInput;
import g50.apl.InterlockInputRecord;
import g50.apl.InterlockOutput;
import g50.apl.InterlockOutputRecord;
import g50.apl.Mnet;
import g50.apl.MnetRecord;
import g50.apl.OcNameRecord;
import g50.apl.SystemDataSub;
import g50.apl.ViewInfoRecord;
import g50.core.HttpClient;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class InterlockControlSettings extends G50Applet implements Runnable, Settings {
	/**
	 * Unit number 0 uses the default HTTP client, and units 1 to AE_SUB_NO_MAX use ConnectionIP
	 * entries, so every per-unit array has AE_SUB_NO_MAX + 1 slots.
	 */
	private static final int AE_SUB_NO_ZERO = 0; // 子機なし
	private static final int AE_SUB_NO_MAX = 4;
	/**
	 * Interlock indexes run from 1 to 200 inclusive; arrays sized INDEX_MAX + 1 leave slot 0
	 * unused so an index can be used directly as the position.
	 */
	private static final int INDEX_MIN = 1;
	private static final int INDEX_MAX = 200;
	/**
	 * The thread allowed to do work; isKick compares the current thread against it, and setting it
	 * to null tells a running worker to stop at its next check.
	 */
	private Thread Kick;
	private int KickRequest;
	private InterlockControlSettingsPanel MyPanel;
	/**
	 * Fetched once by getRequest and then reused; getHttpClient(int) indexes it for unit numbers
	 * above zero.
	 */
	private String[] ConnectionIP;
	public class COMClassObject {
	}
	/**
	 * Per-unit caches indexed by unit number, where a null entry means not yet fetched;
	 * getRequest(int) fills only the null entries, and the shown code never clears an entry once
	 * it is filled.
	 */
	private AreaGroupRecord[][][] AreaGroupList = new AreaGroupRecord[AE_SUB_NO_MAX + 1][][];
	private AreaRecord[][] AreaList = new AreaRecord[AE_SUB_NO_MAX + 1][];
	private Vector[][] MnetGroupList = new Vector[AE_SUB_NO_MAX + 1][];
	private MnetRecord[][] MnetList = new MnetRecord[AE_SUB_NO_MAX + 1][];
	private ViewInfoRecord[][] ViewInfoList = new ViewInfoRecord[AE_SUB_NO_MAX + 1][];
	private DdcInfoRecord[][] DdcInfoList = new DdcInfoRecord[AE_SUB_NO_MAX + 1][];
	private Hashtable[][] AddressDataA = new Hashtable[AE_SUB_NO_MAX + 1][];
	private OcNameRecord[][] OcNameList = new OcNameRecord[AE_SUB_NO_MAX + 1][];
	private FunctionRecord FunctionInterlock;
	private String ModeAll;
	/**
	 * Last values read from or successfully written to the controller; setRequest compares the
	 * panel's values against these so that unchanged items are not sent.
	 */
	private InterlockIndexRecord[] InterlockIndexList;
	private InterlockInput[] InterlockInputList = new InterlockInput[INDEX_MAX + 1];
	private InterlockOutput[] InterlockOutputList = new InterlockOutput[INDEX_MAX + 1];
	public InterlockControlSettings() {
	}
	/**
	 * The panel is sized to the applet and added in every case, but it is started only when
	 * isEntry passes.
	 */
	public void init() {
		super.init();
		int width = getSize().width;
		int height = getSize().height;
		MyPanel = new InterlockControlSettingsPanel(width, height, this);
		MyPanel.init(getLoc());
		setLayout(null);
		MyPanel.setBounds(new Rectangle(0, 0, width, height));
		add(MyPanel);
		// 認証KEYチェック
		if (!isEntry()) {
			return;
		}
		MyPanel.start(getUserCategory(), getAvailableSetData(), getModel(),
				getTempUnit(), isDebug());
	}
	private boolean isDebug() {
		return false;
	}
	/**
	 * Stops the panel first, then clears Kick so that a worker still running fails its next isKick
	 * check and returns false.
	 */
	public void destroy() {
		MyPanel.stop();
		startKick(0);
		super.destroy();
	}
	/**
	 * Each step shows the wait state, issues one request, and on a null reply shows NG and returns
	 * false; replies go to locals first and are copied to the fields only after they succeed.
	 */
	private boolean getRequest() {
		String[] connectionIP = ConnectionIP;
		FunctionRecord functionInterlock = FunctionInterlock;
		if (!isKick()) {
			return false;
		}
		// 接続親機のIP
		if (connectionIP == null) {
			// The connection IPs are requested only while none are cached, and every later step
			// depends on them.
			HttpClient httpClient = getHttpClient();
			dspWait();
			connectionIP = SystemDataSub.getConnectionIP(httpClient);
			if (connectionIP == null) {
				dspMonNG();
				return false;
			}
			dspMonOK();
			// 入れ替え
			ConnectionIP = connectionIP;
		}
		// 入力データ要求
		boolean[] existAe = AeUtil.existAE(getUseMnet(), connectionIP);
		// Only unit slots that existAE marks as present are loaded; a failure on any one of them
		// ends the whole load.
		for (int i = AE_SUB_NO_ZERO; i <= AE_SUB_NO_MAX; i++) {
			if (existAe[i]) {
				if (!isKick()) {
					return false;
				}
				if (!getRequest(i)) {
					return false;
				}
			}
		}
		// インターロック制御機能登録情報
		if (!isKick()) {
			return false;
		}
		// The function record is cached after its first successful fetch, so repeated loads skip
		// this request.
		if (functionInterlock == null) {
			dspWait();
			FunctionRecord tmp = FunctionControl.getFunctionRecord(
							getHttpClient(), 18);
			if (tmp == null) {
				dspMonNG();
				return false;
			}
			dspMonOK();
			// 入れ替え
			functionInterlock = tmp;
			FunctionInterlock = functionInterlock;
		}
		// XMLセット
		MyPanel.setXml(getUseMnet(), ConnectionIP, AreaGroupList, AreaList,
				MnetGroupList, MnetList, DdcInfoList, ViewInfoList,
				AddressDataA, OcNameList, functionInterlock);
		// インターロック共通設定
		if (!isKick()) {
			return false;
		}
		// Unlike the cached display data, the common mode and the index list are requested again
		// on every load.
		HttpClient httpClient = getHttpClient();
		dspWait();
		String tmpModeAll = InterlockControl.getModeAll(httpClient);
		if (tmpModeAll == null) {
			dspMonNG();
			return false;
		}
		dspMonOK();
		// 入れ替え
		String modeAll = tmpModeAll;
		ModeAll = modeAll;
		// インターロック入力要求
		if (!isKick()) {
			return false;
		}
		HttpClient httpClient1 = getHttpClient();
		dspWait();
		InterlockIndexRecord[] tmpInterlockIndexList = InterlockControl
				.getInterlockIndexList(httpClient1);
		if (tmpInterlockIndexList == null) {
			dspMonNG();
			return false;
		}
		dspMonOK();
		// 入れ替え
		InterlockIndexRecord[] interlockIndexList = tmpInterlockIndexList;
		InterlockIndexList = interlockIndexList;
		// Fresh arrays are used so the input/output fields change only after every used index has
		// loaded; a failure partway keeps their earlier contents, even though InterlockIndexList
		// has already been replaced.
		InterlockInput[] interlockInputList = new InterlockInput[INDEX_MAX + 1];
		InterlockOutput[] interlockOutputList = new InterlockOutput[INDEX_MAX + 1];
		// 使用要素のみ読み込み
		boolean[] existIndex = InterlockControlSettingsPanel
				.existIndex(interlockIndexList);
		// When existIndex returns null, no per-index requests are made and setILXml receives the
		// two all-null arrays.
		if (existIndex != null) { // 使用可能
			for (int i = INDEX_MIN; i <= INDEX_MAX; i++) {
				if (existIndex[i]) {
					if (!isKick()) {
						return false;
					}
					HttpClient httpClient2 = getHttpClient();
					dspWait();
					InterlockIO tmpInterlockIO = InterlockControl
							.getInterlockInputOutputList(httpClient2, i);
					if (tmpInterlockIO == null) {
						dspMonNG();
						return false;
					}
					dspMonOK();
					// 入れ替え
					interlockInputList[i] = tmpInterlockIO.getIn();
					interlockOutputList[i] = tmpInterlockIO.getOut();
				}
			}
			// 入れ替え
			InterlockInputList = interlockInputList;
			InterlockOutputList = interlockOutputList;
		}
		// XMLセット
		MyPanel.setILXml(modeAll, interlockIndexList, interlockInputList,
				interlockOutputList);
		return true;
	}
	/**
	 * Maps a unit number to its client: 0 uses the default client, and any other number uses that
	 * unit's entry in ConnectionIP.
	 */
	private HttpClient getHttpClient(int no) {
		if (no == AE_SUB_NO_ZERO) {
			return getHttpClient();
		}
		return getHttpClient(ConnectionIP[no]);
	}
	/**
	 * Same pattern as the load above for one unit. Each list is stored in its field as soon as it
	 * arrives, so if a later list fails, the next load resumes from the first list still null.
	 */
	private boolean getRequest(int no) {
		AreaGroupRecord[][] areaGroupList = AreaGroupList[no];
		AreaRecord[] areaList = AreaList[no];
		Vector[] mnetGroupList = MnetGroupList[no];
		MnetRecord[] mnetList = MnetList[no];
		DdcInfoRecord[] ddcInfoList = DdcInfoList[no];
		ViewInfoRecord[] viewInfoList = ViewInfoList[no];
		Hashtable[] addressDataA = AddressDataA[no];
		OcNameRecord[] ocNameList = OcNameList[no];
		// エリアコントローラ グループ表示名一覧
		if (!isKick()) {
			return false;
		}
		if (areaGroupList == null) {
			HttpClient httpClient = getHttpClient(no);
			dspWait();
			AreaGroupRecord[][] tmpAreaGroupList = ControlGroup
					.getAreaGroupList(httpClient);
			if (tmpAreaGroupList == null) {
				dspMonNG();
				return false;
			}
			dspMonOK();
			// 入れ替え
			areaGroupList = tmpAreaGroupList;
			AreaGroupList[no] = areaGroupList;
		}
		// エリアコントローラ表示情報一覧
		if (!isKick()) {
			return false;
		}
		if (areaList == null) {
			HttpClient httpClient = getHttpClient(no);
			dspWait();
			AreaRecord[] tmpAreaList = ControlGroup.getAreaList(httpClient);
			if (tmpAreaList == null) {
				dspMonNG();
				return false;
			}
			dspMonOK();
			// 入れ替え
			areaList = tmpAreaList;
			AreaList[no] = areaList;
		}
		// グループ表示名一覧
		if (!isKick()) {
			return false;
		}
		if (mnetGroupList == null) {
			HttpClient httpClient = getHttpClient(no);
			dspWait();
			Vector[] tmpMnetGroupList = ControlGroup.getMnetGroupList(
					httpClient, 0);
			if (tmpMnetGroupList == null) {
				dspMonNG();
				return false;
			}
			dspMonOK();
			// 入れ替え
			mnetGroupList = tmpMnetGroupList;
			MnetGroupList[no] = mnetGroupList;
		}
		// DDC/OC MAP情報表示情報一覧
		if (!isKick()) {
			return false;
		}
		if (mnetList == null) {
			HttpClient httpClient = getHttpClient(no);
			dspWait();
			MnetRecord[] tmpMnetList = ControlGroup.getMnetList(httpClient,
					0);
			if (tmpMnetList == null) {
				dspMonNG();
				return false;
			}
			dspMonOK();
			// 入れ替え
			mnetList = tmpMnetList;
			MnetList[no] = mnetList;
		}
		// DDC/OP持ち情報
		if (!isKick()) {
			return false;
		}
		if (ddcInfoList == null) {
			HttpClient httpClient = getHttpClient(no);
			dspWait();
			DdcInfoRecord[] tmpDdcInfoList = ControlGroup.getDdcInfoList(
					httpClient, 0);
			if (tmpDdcInfoList == null) {
				dspMonNG();
				return false;
			}
			dspMonOK();
			// 入れ替え
			ddcInfoList = tmpDdcInfoList;
			DdcInfoList[no] = ddcInfoList;
		}
		// View情報表示情報一覧
		if (!isKick()) {
			return false;
		}
		if (viewInfoList == null) {
			HttpClient httpClient = getHttpClient(no);
			dspWait();
			ViewInfoRecord[] tmpViewInfoList = ControlGroup.getViewInfoList(
					httpClient, 0);
			if (tmpViewInfoList == null) {
				dspMonNG();
				return false;
			}
			dspMonOK();
			// 入れ替え
			viewInfoList = tmpViewInfoList;
			ViewInfoList[no] = viewInfoList;
		}
		// システム設定データ
		if (!isKick()) {
			return false;
		}
		if (addressDataA == null) {
			// Both arrays have 101 slots so that the array index equals the address; only
			// addresses 51 to 100 carry the key list, and every other request slot stays null.
			Hashtable[] tmpAddressDataA = new Hashtable[101];
			String[] dataKeyA = {
				"Model"
			};
			// アドレス51～100のみ要求
			String[][] addressA = new String[101][];
			for (int i = 51; i <= 100; i++) {
				addressA[i] = dataKeyA;
			}
			HttpClient httpClient = getHttpClient(no);
			dspWait();
			String[][] responseA = Mnet.getAddressData(httpClient,
					0, addressA);
			// The reply must have the same 101 slots as the request, otherwise the whole step
			// counts as NG.
			if (responseA == null
					|| addressA.length != responseA.length) {
				dspMonNG();
				return false;
			}
			dspMonOK();
			// A slot is skipped when its reply is missing or its length differs from the key list;
			// null values are left out, so a one-element reply for address 60 becomes a table
			// mapping Model to that element.
			for (int i = 51; i <= 100; i++) {
				String[] dataB = responseA[i];
				if (dataB == null
						|| dataKeyA.length != dataB.length) {
					continue;
				}
				Hashtable tmpTb = new Hashtable();
				for (int j = 0; j < dataKeyA.length; j++) {
					if (dataB[j] == null) {
						continue;
					}
					tmpTb.put(dataKeyA[j], dataB[j]);
				}
				tmpAddressDataA[i] = tmpTb;
			}
			// 入れ替え
			addressDataA = tmpAddressDataA;
			AddressDataA[no] = addressDataA;
		}
		// OC・子機名称情報
		if (!isKick()) {
			return false;
		}
		if (ocNameList == null) {
			HttpClient httpClient = getHttpClient(no);
			dspWait();
			OcNameRecord[] tmpOcNameList = ControlGroup.getOcNameList(httpClient, 0, 
						"ON");
			if (tmpOcNameList == null) {
				dspMonNG();
				return false;
			}
			dspMonOK();
			// 入れ替え
			ocNameList = tmpOcNameList;
			OcNameList[no] = ocNameList;
		}
		return true;
	}
	/**
	 * Takes a copy of the panel's current values, then sends the common mode, then the index list,
	 * then each index's input/output, stopping at the first reply that is not setResponse.
	 */
	private boolean setRequest() {
		String modeAll = MyPanel.getModeAll();
		InterlockIndexRecord[] interlockIndexList = MyPanel
				.getInterlockIndexList();
		InterlockInput[] interlockInputList = new InterlockInput[INDEX_MAX + 1];
		InterlockOutput[] interlockOutputList = new InterlockOutput[INDEX_MAX + 1];
		for (int i = INDEX_MIN; i <= INDEX_MAX; i++) {
			interlockInputList[i] = MyPanel.getInterlockInputList(i); // nullあり
			interlockOutputList[i] = MyPanel.getInterlockOutputList(i); // nullあり
		}
		// インターロック共通設定
		if (!isKick()) {
			return false;
		}
		// A null mode from the panel means there is nothing to send, and an equal mode is skipped;
		// success is recognised only by the reply string setResponse.
		if (modeAll != null
				&& !modeAll.equals(ModeAll)) {
			HttpClient httpClient = getHttpClient();
			dspWait();
			if (!"setResponse".equals(InterlockControl.setModeAll(httpClient,
					modeAll))) {
				dspSetNG();
				return false;
			}
			dspSetOK();
			// 入れ替え
			ModeAll = modeAll;
		}
		// インターロックインデックス要素
		if (interlockIndexList != null
				&& !sameInterlockIndexList(interlockIndexList,
						InterlockIndexList)) {
			// Sent only when the panel's list differs from the cached one; a cached list that is
			// null or too short makes the comparison false, so the list is sent.
			HttpClient httpClient = getHttpClient();
			dspWait();
			if (!"setResponse".equals(InterlockControl.setInterlockIndexList(
					httpClient, interlockIndexList))) {
				dspSetNG();
				return false;
			}
			dspSetOK();
			// 入れ替え
			InterlockIndexList = interlockIndexList;
		}
		// インターロック入出力
		for (int i = INDEX_MIN; i <= INDEX_MAX; i++) {
			// Any half equal to the cached copy is set to null, so an index is sent only when at
			// least one half changed, and the unchanged half goes out as null inside InterlockIO.
			InterlockInput in = interlockInputList[i];
			InterlockOutput out = interlockOutputList[i];
			// nullあり, 一致するなら送信しない
			InterlockInput oldIn = InterlockInputList[i];
			if (in != null
					&& sameInterlockInputList(in, oldIn)) {
				in = null; // 送信対象外
			}
			InterlockOutput oldOut = InterlockOutputList[i];
			if (out != null
					&& sameInterlockOutputList(out, oldOut)) {
				out = null; // 送信対象外
			}
			// 変化があった要素を送信
			if (in != null
					|| out != null) {
				// 送信Data
				InterlockIO interlockIO = new InterlockIO(in, out);
				// 送信
				HttpClient httpClient = getHttpClient();
				dspWait();
				if (!"setResponse".equals(InterlockControl
						.setInterlockInputOutputList(httpClient,
								interlockIO))) {
					dspSetNG();
					return false;
				}
				dspSetOK();
				// 入れ替え
				if (in != null) {
					InterlockInputList[i] = in;
				}
				if (out != null) {
					InterlockOutputList[i] = out;
				}
			}
		}
		return true;
	}
	/**
	 * Compares slots 1 to 200 only. A RuntimeException, such as a null list or an array shorter
	 * than 201, makes the result false rather than propagating.
	 */
	private static boolean sameInterlockIndexList(
			InterlockIndexRecord[] listA, InterlockIndexRecord[] listB) {
		try {
			if (listA == listB) {
				return true;
			}
			for (int i = INDEX_MIN; i <= INDEX_MAX; i++) {
				BaseRecord recordA = listA[i];
				InterlockIndexRecord recordB = listB[i];
				if (recordA == recordB) {
					continue;
				}
				if (recordA == null || recordB == null) {
					return false;
				}
				if (!recordA.same(recordB)) {
					return false;
				}
			}
			return true;
		} catch (RuntimeException e) {
		}
		return false;
	}
	/**
	 * Two inputs are equal when their attributes match, their record counts match and their
	 * records match pairwise in enumeration order; if one argument is null, the caught exception
	 * yields false.
	 */
	private static boolean sameInterlockInputList(InterlockInput dataA,
			InterlockInput dataB) {
		try {
			if (dataA == dataB) {
				return true;
			}
			// 属性
			if (!sameInterlockInputListAttr(dataA, dataB)) {
				return false;
			}
			// 要素
			if (dataA.sizeRecord() != dataB.sizeRecord()) {
				return false;
			}
			Enumeration enumA = dataA.getRecord();
			Enumeration enumB = dataB.getRecord();
			while (enumA.hasMoreElements() && enumB.hasMoreElements()) {
				InterlockInputRecord recordA = (InterlockInputRecord) enumA
						.nextElement();
				InterlockInputRecord recordB = (InterlockInputRecord) enumB
						.nextElement();
				// 差異チェック
				if (!sameInterlockInputRecord(recordA, recordB)) {
					return false;
				}
			}
			return true;
		} catch (RuntimeException e) {
		}
		return false;
	}
	private static boolean sameInterlockInputListAttr(InterlockInput dataA,
			InterlockInput dataB) {
		// Attribute keys 1 to 7 are all compared as exact strings.
		int[] attrA = {
				1, 2, 3, 4, 5, 6, 7
		};
		for (int i = 0; i < attrA.length; i++) {
			int key = attrA[i];
			String valueA = dataA.getValue(key);
			String valueB = dataB.getValue(key);
			if (!sameValue(valueA, valueB)) {
				return false;
			}
		}
		return true;
	}
	private static boolean sameInterlockInputRecord(
			InterlockInputRecord recordA, InterlockInputRecord recordB) {
		if (recordA == recordB) {
			return true;
		}
		if (recordA == null || recordB == null) {
			return false;
		}
		if (!recordA.same(recordB)) {
			return false;
		}
		return true;
	}
	private static boolean sameInterlockOutputList(InterlockOutput dataA,
			InterlockOutput dataB) {
		try {
			if (dataA == dataB) {
				return true;
			}
			// 属性
			if (!sameInterlockOutputListAttr(dataA, dataB)) {
				return false;
			}
			// 要素
			if (dataA.sizeRecord() != dataB.sizeRecord()) {
				return false;
			}
			Enumeration enumA = dataA.getRecord();
			Enumeration enumB = dataB.getRecord();
			while (enumA.hasMoreElements() && enumB.hasMoreElements()) {
				InterlockOutputRecord recordA = (InterlockOutputRecord) enumA
						.nextElement();
				InterlockOutputRecord recordB = (InterlockOutputRecord) enumB
						.nextElement();
				// 差異チェック
				if (!sameInterlockOutputRecord(recordA, recordB)) {
					return false;
				}
			}
			return true;
		} catch (RuntimeException e) {
		}
		return false;
	}
	/**
	 * Like the input comparison, but keys 4 to 9 go through sameSetTemp, so "26" and "26.0" count
	 * as equal while the other keys must match exactly.
	 */
	private static boolean sameInterlockOutputListAttr(InterlockOutput dataA,
			InterlockOutput dataB) {
		// 文字列として比較する属性
		int[] attrA1 = {
				1, 2, 3, 10, 11, 12, 13, 14
		};
		for (int i = 0; i < attrA1.length; i++) {
			int key = attrA1[i];
			String valueA = dataA.getValue(key);
			String valueB = dataB.getValue(key);
			if (!sameValue(valueA, valueB)) {
				return false;
			}
		}
		// 温度として比較する属性
		int[] attrA2 = {
				4, 5, 6, 7, 8, 9
		};
		for (int i = 0; i < attrA2.length; i++) {
			int key = attrA2[i];
			String valueA = dataA.getValue(key);
			String valueB = dataB.getValue(key);
			if (!sameSetTemp(valueA, valueB)) {
				return false;
			}
		}
		return true;
	}
	private static boolean sameInterlockOutputRecord(
			InterlockOutputRecord recordA, InterlockOutputRecord recordB) {
		if (recordA == recordB) {
			return true;
		}
		if (recordA == null || recordB == null) {
			return false;
		}
		if (!recordA.same(recordB)) {
			return false;
		}
		return true;
	}
	/**
	 * Two nulls are equal; a null against a non-null value is never equal.
	 */
	private static boolean sameValue(String valueA, String valueB) {
		if (valueA == null && valueB == null) {
			return true;
		}
		if (valueA != null && valueB != null) {
			if (valueA.equals(valueB)) {
				return true;
			}
		}
		return false;
	}
	/**
	 * Identical strings are equal; otherwise both are parsed, so "25" and "25.0" give 25.0 == 25.0
	 * and are equal. A null or non-numeric value throws, which is caught and gives false.
	 */
	private static boolean sameSetTemp(final String check, final String master) {
		// 比較しやすいように文言が一致するか確認
		if (sameValue(check, master)) {
			return true;
		}
		// 両方とも値として入力されていれば, double型比較する
		try {
			double doubleCheck = new Double(check).doubleValue();
			double doubleMaster = new Double(master).doubleValue();
			if (doubleCheck == doubleMaster) {
				return true;
			}
		} catch (RuntimeException e) {
		}
		return false;
	}
	/**
	 * Code 0 clears the worker and always returns false. Any other code is refused while a worker
	 * exists; otherwise the code is stored and a thread named after the class is started, and only
	 * then does the method return true.
	 */
	public synchronized boolean startKick(int kickRequest) {
		// 終了
		if (kickRequest == 0) {
			Kick = null; // 終了指令
			KickRequest = 0;
			return false;
		}
		// 使用中
		if (Kick != null) {
			return false;
		}
		// 要因
		KickRequest = kickRequest;
		// 開始
		Kick = new Thread(this, getClass().getName());
		Kick.start();
		return true;
	}
	/**
	 * Synchronized with startKick so the worker sees the current value of Kick; it returns true
	 * only on the thread startKick created, and only until that thread is cleared.
	 */
	private synchronized boolean isKick() {
		if (Thread.currentThread() == Kick) {
			return true;
		}
		return false;
	}
	/**
	 * Code 2401 runs the load and 2402 runs the save; any other code leaves isSuccess false. The
	 * finally block restores the cursor, frees the kick so a new request can start, and notifies
	 * the panel even when an exception occurred.
	 */
	public void run() {
		if (!isKick()) {
			return;
		}
		// 要因
		int kickRequest = KickRequest;
		// 結果
		boolean isSuccess = false;
		try {
			setCursor(new Cursor(Cursor.WAIT_CURSOR));
			// request
			switch (kickRequest) {
			case 2401:
				isSuccess = getRequest();
				break;
			case 2402:
				isSuccess = setRequest();
				break;
			}
		} catch (RuntimeException e) {
		} finally {
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			// request中止
			startKick(0);
			// 終了通知
			MyPanel.endKick(kickRequest, isSuccess);
		}
	}
}
