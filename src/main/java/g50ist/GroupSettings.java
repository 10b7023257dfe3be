/*
 * Applet that loads and saves group settings for up to four controllers (EC indices 0..3) on a
 * background thread. init builds a GroupSettingsPanel and starts it when isEntry allows. The panel
 * then calls startKick with 301 to load or 302 to save. run dispatches to getRequest or setRequest
 * and always reports back through MyPanel.endKick. getRequest fetches the lists for each present
 * EC, keeps them in fields as the last known server state, and passes them to the panel.
 * setRequest compares the panel's edited lists against those fields and sends only the ones that
 * differ. A few slowly changing lists are fetched once and reused on later loads.
 */
package g50ist;

import g50.apl.ControlGroup;
import g50.apl.DdcInfoRecord;
import g50.apl.HpControl;
import g50.apl.McRecord;
import g50.apl.Mnet;
import g50.apl.MnetGroupRecord;
import g50.apl.MnetRecord;
import g50.apl.SystemData;
import g50.apl.ViewInfoRecord;
import g50.core.HttpClient;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.util.Vector;

public class GroupSettings extends G50Applet implements Runnable, Settings {

	/**
	 * Worker thread for the current request. isKick compares against it, and setting it to null
	 * makes a running worker stop at its next isKick check.
	 */
	private Thread Kick;
	private int KickRequest;

	private GroupSettingsPanel MyPanel;

	private String MnetAdrs;
	private String MnetAdrsEc1;
	private String MnetAdrsEc2;
	private String MnetAdrsEc3;
	private String KaAdrs;
	private String KaAdrsEc1;
	private String KaAdrsEc2;
	private String KaAdrsEc3;

	private Vector[] InterlockList;
	private McRecord[][] McList;
	private Vector[] HpSystemNoList;
	private String[][] AddressModelA;

	public class COMClassObject {
	}

	/**
	 * Last values read from or written to the server, one slot per EC, indexed 0..3. setRequest
	 * compares the panel's edits with these, so they must be replaced only after a server read or
	 * write succeeds.
	 */
	private Vector[][] MnetGroupList = new Vector[4][];
	private DdcInfoRecord[][] DdcInfoList = new DdcInfoRecord[4][];
	private ViewInfoRecord[][] ViewInfoList = new ViewInfoRecord[4][];
	private MnetRecord[][] MnetList = new MnetRecord[4][];

	//********************************************************
	// コンストラクタ
	//**********************
	public GroupSettings() {
	}

	//**********************
	//初期化
	public void init() {
		super.init();

		//オブジェクトサイズの取得
		int w = this.getSize().width;
		int h = this.getSize().height;

		//コンテンツパネルの生成
		MyPanel = new GroupSettingsPanel(w, h, this);
		MyPanel.init(getLoc());

		//コンテンツパネル設定
		setLayout(null);
		MyPanel.setBounds(new Rectangle(0, 0, w, h));
		this.add(MyPanel);

		// Without entry permission the panel is shown but never started, so no load or save is
		// requested from here.
		if (!isEntry()) {
			return;
    }

		MyPanel.start(
				getUserCategory(),
				getAvailableSetData(),
				getModel(),
				getUseMnet(),
	      existEC()
			);
	}

	//**********************
	//終了
	public void destroy() {
		MyPanel.stop();

		// Clears the worker reference before the applet is torn down, so a running worker stops at
		// its next isKick check instead of issuing more requests.
		startKick(0);

		super.destroy();
	}

	//**********************
	//取得パネル処理(manager)
	private boolean getRequest() {
		String mnetAdrs = MnetAdrs;									//ユニットコントロール一括変更機能アドレス
		String mnetAdrsEc1 = MnetAdrsEc1;
		String mnetAdrsEc2 = MnetAdrsEc2;
		String mnetAdrsEc3 = MnetAdrsEc3;
		String kaAdrs = KaAdrs;								//空調統合メカトロ装置機能アドレス
		String kaAdrsEc1 = KaAdrsEc1;
		String kaAdrsEc2 = KaAdrsEc2;
		String kaAdrsEc3 = KaAdrsEc3;
		// The address fields are fetched once. Only MnetAdrs comes from the server, while the
		// EC1..EC3 addresses and all KaAdrs values are fixed at "0" and "".
		if (mnetAdrs == null ||
				mnetAdrsEc1 == null ||
				mnetAdrsEc2 == null ||
				mnetAdrsEc3 == null ||
				kaAdrs == null ||
				kaAdrsEc1 == null ||
				kaAdrsEc2 == null ||
				kaAdrsEc3 == null) {
			HttpClient client = getHttpClient();
			String[] requestNames = new String[] {
				"MnetAdrs",
			};
			// サーバへのリクエスト開始をコンソールに明示、および処理中をユーザに明示
			dspWait();
			String[] responseData = SystemData.getData(client, requestNames);
			if (responseData == null || requestNames.length != responseData.length) {
				dspMonNG();
				return false;
			}
			dspMonOK();
			mnetAdrs = responseData[0];
			mnetAdrsEc1 = "0";
			mnetAdrsEc2 = "0";
			mnetAdrsEc3 = "0";
			kaAdrs = "";
			kaAdrsEc1 = "";
			kaAdrsEc2 = "";
			kaAdrsEc3 = "";
			// A null MnetAdrs from the server is not stored, so the next load asks again.
			// Meanwhile the null is still passed to the panel below.
			if (mnetAdrs != null) {
				MnetAdrs = mnetAdrs;
			}
			if (mnetAdrsEc1 != null) {
				MnetAdrsEc1 = mnetAdrsEc1;
			}
			if (mnetAdrsEc2 != null) {
				MnetAdrsEc2 = mnetAdrsEc2;
			}
			if (mnetAdrsEc3 != null) {
				MnetAdrsEc3 = mnetAdrsEc3;
			}
			if (kaAdrs != null) {
				KaAdrs = kaAdrs;
			}
			if (kaAdrsEc1 != null) {
				KaAdrsEc1 = kaAdrsEc1;
			}
			if (kaAdrsEc2 != null) {
				KaAdrsEc2 = kaAdrsEc2;
			}
			if (kaAdrsEc3 != null) {
				KaAdrsEc3 = kaAdrsEc3;
			}
		}
		MyPanel.setXml(
			mnetAdrs,
			mnetAdrsEc1,
			mnetAdrsEc2,
			mnetAdrsEc3,
			kaAdrs,
			kaAdrsEc1,
			kaAdrsEc2,
			kaAdrsEc3
		);

		Vector[][] mnetGroupList = null;
		DdcInfoRecord[][] ddcInfoList = null;
		ViewInfoRecord[][] viewInfoList = null;
		MnetRecord[][] mnetList = null;
		Vector[] interlockList = InterlockList;
		McRecord[][] mcList = McList;
		Vector[] hpSystemNoList = HpSystemNoList;
		String[][] addressModel = AddressModelA;
		// Each list below is requested only for ECs whose flag is true. Slots for absent ECs stay
		// null in both the arrays sent to the panel and the stored fields.
		boolean[] flag = existEC();

		mnetGroupList = new Vector[4][];
		for (int ec=0; ec<=3; ec++) {
			if (flag[ec]) {
				// Checked before every server call so that destroy, or a cleared worker, aborts
				// the load between requests. The fields committed so far keep their new values.
				if (!isKick()) {
	        return false;
	      }
				HttpClient client = getHttpClient();
				dspWait();
				Vector[] list = ControlGroup.getMnetGroupList(
					client,
					ec
				);
				if (list == null) {
					dspMonNG();
					return false;
				}
				dspMonOK();
				mnetGroupList[ec] = list;
			}
		}

		//	コミット
		MnetGroupList = mnetGroupList;

		ddcInfoList = new DdcInfoRecord[4][];
		for (int ec=0; ec<=3; ec++) {
			if (flag[ec]) {
				if (!isKick()) {
					return false;
				}
				HttpClient client = getHttpClient();
				// サーバへのリクエスト開始をコンソールに明示、および処理中をユーザに明示
				dspWait();
				DdcInfoRecord[] list = ControlGroup.getDdcInfoList(
					client,
					ec
				);
				if (list == null) {
					dspMonNG();
					return false;
				}
				dspMonOK();
				ddcInfoList[ec] = list;
			}
		}

		//	コミット
		DdcInfoList = ddcInfoList;

		viewInfoList = new ViewInfoRecord[4][];
		for (int ec=0; ec<=3; ec++) {
			if (flag[ec]) {
				if (!isKick()) {
	        return false;
	      }
				HttpClient client = getHttpClient();
				// サーバへのリクエスト開始をコンソールに明示、および処理中をユーザに明示
				dspWait();
				ViewInfoRecord[] list = ControlGroup.getViewInfoList(
					client,
					ec
				);
				if (list == null) {
					dspMonNG();
					return false;
				}
				dspMonOK();
				viewInfoList[ec] = list;
			}
		}

		//	コミット
		ViewInfoList = viewInfoList;

		mnetList = new MnetRecord[4][];
		for (int ec=0; ec<=3; ec++) {
			if (flag[ec]) {
				if (!isKick()) {
					return false;
				}
				HttpClient client = getHttpClient();
				// サーバへのリクエスト開始をコンソールに明示、および処理中をユーザに明示
				dspWait();
				MnetRecord[] list = ControlGroup.getMnetList(
					client,
					ec
				);
				if (list == null) {
					dspMonNG();
					return false;
				}
				dspMonOK();
				mnetList[ec] = list;
			}
		}

		//	コミット
		MnetList = mnetList;

		// Interlock, MC, HP system number and address model lists are fetched only while their
		// field is still null. After one successful load they are reused without asking the server
		// again.
		if (interlockList == null) {

			interlockList = new Vector[4];
			for (int ec=0; ec<=3; ec++) {
				if (flag[ec]) {
					if (!isKick()) {
	        	return false;
	      	}
					HttpClient client = getHttpClient();
					dspWait();
					Vector result = ControlGroup.getInterlockList(
						client,
						ec
					);
					if (result == null) {
						dspMonNG();
						return false;
					}
					dspMonOK();
					interlockList[ec] = result;
				}
			}

			//	コミット
			InterlockList = interlockList;
		}

		if (mcList == null) {

			mcList = new McRecord[4][];
			for (int ec=0; ec<=3; ec++) {
				if (flag[ec]) {
					if (!isKick()) {
	        	return false;
	      	}
					HttpClient client = getHttpClient();
					dspWait();
					McRecord[] result = ControlGroup.getMcList(
						client,
						ec
					);
					if (result == null) {
						dspMonNG();
						return false;
					}
					dspMonOK();
					mcList[ec] = result;
				}
			}

			//	コミット
			McList = mcList;
		}

		if (hpSystemNoList == null) {

			hpSystemNoList = new Vector[4];
			for (int ec=0; ec<=3; ec++) {
				// The HP system number list is requested once, through EC 0 only, and only when EC
				// 0 is present. Slots 1..3 stay null.
				if (flag[ec] && ec == 0) {  // EC=0で存在すればよい
					if (!isKick()) {
	        	return false;
	      	}
					HttpClient client = getHttpClient();
					dspWait();
					Vector list = HpControl.getHpSystemNoList(
						client
					);
					if (list == null) {
						dspMonNG();
						return false;
					}
					dspMonOK();
					hpSystemNoList[ec] = list;
				}
			}

			//	コミット
			HpSystemNoList = hpSystemNoList;
		}

		// アドレスモデル名取得
		if (addressModel == null) {
			// とりあえず項目はモデルのみ
			addressModel = new String[4][251];
			// Asks each present EC for the "Model" item of every address 0..250, sending one
			// request per EC, and keeps the answers in a 4×251 table indexed [ec][address].
			for (int ec=0; ec<=3; ec++) {
				if (flag[ec]) {
					if (!isKick()) {
	        	return false;
	      	}
					// 取得項目の作成
					String[] item = new String[1];
					item[0] = "Model";
					// 全アドレス(0～250)分の取得項目を作成
					String[][] address = new String[251][];
					for (int i = 0; i <= 250; i++) {
						address[i] = item;
					}
					HttpClient client = getHttpClient();
					dspWait();
					String[][] result = Mnet.getAddressData(client, ec, address);
					if (result == null || address.length != result.length) {
						dspMonNG();
						return false;
					}
					dspMonOK();
					// 取得したモデル名を格納
					for (int i = 0; i <= 250; i++) {
						// An address whose answer is missing or has the wrong number of items
						// keeps a null model instead of failing the whole load.
						String[] rItem = result[i];
						if (rItem == null || item.length != rItem.length) {
							continue;
						}
						String model = rItem[0];
						addressModel[ec][i] = model;
					}
				}
			}
			//	コミット
			AddressModelA = addressModel;
		}

		// This second setXml call hands over the lists. It runs only when every request above
		// succeeded, so the panel never receives a partly loaded set.
		MyPanel.setXml(
			mnetGroupList,
			ddcInfoList, viewInfoList, mnetList,
			interlockList, mcList, hpSystemNoList, addressModel
		);

		return true;
	}

	//**********************
	//設定パネル処理(manager)
	private boolean setRequest() {
		HttpClient client;

		String responseData;
		// Collects the panel's edited lists for all four ECs. A null slot means that EC has
		// nothing to save and is skipped.
		Vector[][] mnetGroupList = new Vector[4][];
		DdcInfoRecord[][] ddcInfoList = new DdcInfoRecord[4][];
		ViewInfoRecord[][] viewInfoList = new ViewInfoRecord[4][];
		MnetRecord[][] mnetList = new MnetRecord[4][];
		for (int ec=0; ec<=3; ec++) {
			mnetGroupList[ec] = MyPanel.getMnetGroupList(ec);
			ddcInfoList[ec] = MyPanel.getDdcInfoList(ec);
			viewInfoList[ec] = MyPanel.getViewInfoList(ec);
			mnetList[ec] = MyPanel.getMnetList(ec);
		}

		// isKick is checked only once here, so a save that has begun sends all its changed lists
		// unless one fails.
		if (!isKick()) {
	    return false;
	  }
		if (mnetGroupList != null) {
			for (int ec=0; ec<=3; ec++) {
				if (mnetGroupList[ec] != null) {
					if (!sameMnetGroupList(
						mnetGroupList[ec], MnetGroupList[ec]
					)) {
						client = getHttpClient();
						dspWait();
						responseData = ControlGroup.setMnetGroupList(
							client,
							ec,
							mnetGroupList[ec]
						);
						// Any reply other than "setResponse" counts as failure and stops the save.
						// Lists sent before it stay committed on the server and in the fields.
						if (!"setResponse".equals(responseData)) {
							dspSetNG();
							return false;
						}
						dspSetOK();
						// The stored copy is updated for this EC only, so a retry after a later
						// failure resends only what has not yet been accepted.
						MnetGroupList[ec] = mnetGroupList[ec];
					}
				}
			}
		}
		if (ddcInfoList != null) {
			for (int ec=0; ec<=3; ec++) {
				if (ddcInfoList[ec] != null) {
					if (!sameDdcInfoList(
						ddcInfoList[ec], DdcInfoList[ec]
					)) {
						client = getHttpClient();
						dspWait();
						responseData = ControlGroup.setDdcInfoList(
							client,
							ec,
							ddcInfoList[ec]
						);
						if (!"setResponse".equals(responseData)) {
							dspSetNG();
							return false;
						}
						dspSetOK();
						DdcInfoList[ec] = ddcInfoList[ec];
					}
				}
			}
		}
		if (viewInfoList != null) {
			for (int ec=0; ec<=3; ec++) {
				if (viewInfoList[ec] != null) {
					if (!sameViewInfoList(
						viewInfoList[ec], ViewInfoList[ec]
					)) {
						client = getHttpClient();
						dspWait();
						responseData = ControlGroup.setViewInfoList(
							client,
							ec,
							viewInfoList[ec]
						);
						if (!"setResponse".equals(responseData)) {
							dspSetNG();
							return false;
						}
						dspSetOK();
						ViewInfoList[ec] = viewInfoList[ec];
					}
				}
			}
		}
		if (mnetList == null) {
			return true;
		}
		for (int ec=0; ec<=3; ec++) {
			if (mnetList[ec] != null) {
				if (!sameMnetList(
					mnetList[ec], MnetList[ec]
				)) {
					client = getHttpClient();
					dspWait();
					responseData = ControlGroup.setMnetList(
						client,
						ec,
						mnetList[ec]
					);
					if (!"setResponse".equals(responseData)) {
						dspSetNG();
						return false;
					}
					dspSetOK();
					MnetList[ec] = mnetList[ec];
				}
			}
		}
		return true;
	}

//
// sameMnetGroupList
//
	private static boolean sameMnetGroupList(
		Vector[] oldObject,
		Vector[] newObject
	) {
		try {
			if (oldObject == newObject) {
				return true;
			}
			// Only group numbers 1..50 are compared, and slot 0 is ignored. A missing slot counts
			// as an empty group, so null and an empty Vector are equal.
			for (int i=1; i<=50; i++) {
				Vector oldItem = oldObject[i];
				Vector newItem = newObject[i];
				if (oldItem == newItem) {
				} else {
					if (oldItem == null) {
						oldItem = new Vector(0);
					}
					if (newItem == null) {
						newItem = new Vector(0);
					}
					if (oldItem.size() != newItem.size()) {
						return false;
					}
					// The comparison works on copies because matched records are removed as they
					// are paired. The caller's Vectors stay unchanged.
					Vector oldItemClone = (Vector)oldItem.clone();
					Vector newItemClone = (Vector)newItem.clone();
					// 新旧のレコードを同じグループNoで対応付け、
					// 一致したものを比較用のクローンから除いていく
					// 対応するレコードが見つからなければ不一致とする
					while (!oldItemClone.isEmpty()) {
						MnetGroupRecord oldObjectDetail =
							(MnetGroupRecord)oldItemClone.firstElement();
						// Pairs each record with one of the same group number (value 3). A pair
						// also needs the same AHC or non-AHC status in value 1, and an equal item
						// number in value 4, either both null or the same integer. Order does not
						// matter, so [A, B] equals [B, A].
						int oldObjGr = Integer.parseInt(
							oldObjectDetail.getValue(3)
						);
						boolean found = false;
						int j;
						for (j=0; j<newItemClone.size(); j++) {
							MnetGroupRecord newObjectDetail =
								(MnetGroupRecord)newItemClone.elementAt(j);
							int newObjGr = Integer.parseInt(
								newObjectDetail.getValue(3)
							);
							if (oldObjGr == newObjGr) {
				        String oldHandle = oldObjectDetail.getValue(1);
				        String newHandle = newObjectDetail.getValue(1);
								if (("AHC".equals(oldHandle) && !"AHC".equals(newHandle)) ||
										(!"AHC".equals(oldHandle) && "AHC".equals(newHandle))) {
									return false;
								}
								String oldObjGrItemNo =
									oldObjectDetail.getValue(4);
								String newObjGrItemNo =
									newObjectDetail.getValue(4);
								boolean result = false;
								if(oldObjGrItemNo == null && newObjGrItemNo == null) {
									result = true;
								}else if(oldObjGrItemNo != null && newObjGrItemNo != null) {
									if(Integer.parseInt(oldObjGrItemNo) ==
											Integer.parseInt(newObjGrItemNo)) {
										result = true;
									}
								}
								if(result == true) {
									oldItemClone.removeElementAt(0);
									newItemClone.removeElementAt(j);
									found = true;
									break;
								}
							}
						}
						// A record with no partner means the lists differ. Equal sizes plus one
						// partner per record leave both copies empty at the end.
						if (!found) {
							return false;
						}
					}
				}
			}
		} catch (RuntimeException re) {
			// Any runtime failure, such as a non-numeric value, a short array or a null list,
			// reports the lists as different. setRequest then sends them instead of skipping them.
			return false;
		}
		return true;
	}

//
// sameDdcInfoList
//
	private static boolean sameDdcInfoList(
		DdcInfoRecord[] oldObject,
		DdcInfoRecord[] newObject
	) {
		try {
			if (oldObject == newObject) {
				return true;
			}
			for (int i=1; i<=50; i++) {
				DdcInfoRecord oldItem = oldObject[i];
				DdcInfoRecord newItem = newObject[i];
				// Entries 1..50 must be both null or equal by the record's same method. A null on
				// only one side, or an array shorter than 51 entries, counts as a difference.
				if (oldItem == null && newItem == null) {
				} else if (oldItem == null || !oldItem.same(newItem)) {
					return false;
				}
			}
		} catch (RuntimeException re) {
			return false;
		}
		return true;
	}

//
// sameViewInfoList
//
	private static boolean sameViewInfoList(
		ViewInfoRecord[] oldObject,
		ViewInfoRecord[] newObject
	) {
		try {
			if (oldObject == newObject) {
				return true;
			}
			for (int i=1; i<=50; i++) {
				ViewInfoRecord oldItem = oldObject[i];
				ViewInfoRecord newItem = newObject[i];
				if (oldItem == null && newItem == null) {
				} else if (oldItem == null || !oldItem.same(newItem)) {
					return false;
				}
			}
		} catch (RuntimeException re) {
			return false;
		}
		return true;
	}

//
// sameMnetList
//
	private static boolean sameMnetList(
		MnetRecord[] oldObject,
		MnetRecord[] newObject
	) {
		try {
			if (oldObject == newObject) {
				return true;
			}
			for (int i=1; i<=50; i++) {
				MnetRecord oldItem = oldObject[i];
				MnetRecord newItem = newObject[i];
				if (oldItem == null && newItem == null) {
				} else if (oldItem == null || !oldItem.same(newItem)) {
					return false;
				}
			}
		} catch (RuntimeException re) {
			return false;
		}
		return true;
	}

	//********************************************************
	//スレッドメソッド
	//**********************
	//スレッド起動
	public synchronized boolean startKick(int request) {
		// Request 0 is the stop signal. It clears the worker reference and performs no work, so
		// isKick turns false for any running worker.
		if(request == 0) {
			Kick = null;
			KickRequest = request;
			return false;
		}
		// Only one request runs at a time. A new one while a worker is alive is dropped, and the
		// false return tells the caller so.
		if(Kick != null) {
			return false;
		}

		KickRequest = request;
		Kick = new Thread(this, getClass().getName());
		Kick.start();
		return true;
	}

	//**********************
	//スレッドチェック
	private synchronized boolean isKick() {
		// True only on the thread most recently started by startKick. This lets a cleared or
		// replaced worker detect that it should stop.
		if(Thread.currentThread() == Kick) {
			return true;
		}
		return false;
	}

	//**********************
	//スレッド処理メイン
	public void run() {
		// Keeps run from doing work when called on any thread other than the current worker.
		if(!isKick()) {
			return;
		}
		int request = KickRequest;
		boolean result = false;

		try	{
			setCursor(new Cursor(Cursor.WAIT_CURSOR));

			switch(request) {
				case 301:
					result = getRequest();
					break;
				case 302:
					result = setRequest();
					break;
				// Request codes other than 301 and 302 do nothing, and endKick still receives
				// false for them.
				default:
					break;
			}
		}catch(RuntimeException re)	{
			//システムエラー
		}finally {
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			// Releases the single-request slot before notifying the panel, so endKick can start
			// the next request at once.
			startKick(0);

			MyPanel.endKick(request, result);
		}
	}

}
