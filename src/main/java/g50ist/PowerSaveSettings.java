/*
 * Loads and saves power-save settings for the controller indices 0 to 3 that existEC marks
 * present, talking over HTTP and driving a PowerSaveSettingsPanel for display and editing. The
 * panel asks for work by calling startKick with a request code. That starts a single background
 * thread whose run dispatches to getRequest or setRequest, then clears the thread and reports the
 * outcome through the panel's endKick. getRequest caches address models, power-save switches and
 * the function record in fields, so later refreshes skip those calls, while the power-save list is
 * refetched each time. setRequest sends only lists that differ from the last fetched ones, and
 * isKick lets a request stop early once startKick(0) clears the thread.
 */
package g50ist;

import g50.apl.BaseRecord;
import g50.apl.FunctionControl;
import g50.apl.FunctionRecord;
import g50.apl.Mnet;
import g50.apl.PowerSave;
import g50.apl.PowerSaveRecord;
import g50.core.HttpClient;

import java.awt.Cursor;
import java.awt.Rectangle;

public class PowerSaveSettings extends G50Applet implements Runnable, Settings {

	public class COMClassObject {
	}

	private Thread Kick;
	private int KickRequest;

	public void init() {
		super.init();

		int width = getSize().width;
		int height = getSize().height;
		MyPanel = new PowerSaveSettingsPanel(width, height, this);
		MyPanel.init(getLoc());
		setLayout(null);
		MyPanel.setBounds(new Rectangle(0, 0, width, height));
		add(MyPanel);

		// Without an entry the panel is laid out but never started, so no fetch is kicked off.
		if (!isEntry()) return;
		MyPanel.start(getUserCategory(), getAvailableSetData(), getModel(), existEC());
	}

	public void destroy() {
		MyPanel.stop();

		// Clearing the thread makes any running request fail its next isKick check and return
		// false instead of continuing to call the server.
		startKick(0);
		super.destroy();
	}

	private boolean getRequest() {
		String[][] address_model = AddressModelA;
		String[][] power_save_sw = PowerSaveSWA;
		FunctionRecord function = FunctionETShift;
		Object client = null;
		boolean[] existf = existEC();

		// Models are fetched only on the first successful call and kept in AddressModelA; each row
		// has 101 slots so an address indexes it directly, and only 51 to 100 are filled.
		if (address_model == null) {
			address_model = new String[4][101];
			for (int ec = 0; ec <= 3; ec ++) {
				if (!existf[ec]) continue;
				// Checked before each network call, so a request cancelled through startKick(0)
				// stops before its next call.
				if (!isKick()) return false;
				String[] get = new String[]{"Model"};
				String[][] sendstr = new String[101][];
				for (int s = 51; s <= 100; s ++) sendstr[s] = get;

				//解析機側に要求
				HttpClient hc = getHttpClient();
				dspWait();
				String[][] response = Mnet.getAddressData(hc, ec, sendstr);
				// A missing or wrongly sized reply aborts the whole fetch before anything is
				// cached, so the next refresh retries from this stage.
				if (response == null || sendstr.length != response.length) {
					dspMonNG();
					return false;
				}
				dspMonOK();

				//データチェック、加工
				for (int a = 51; a <= 100; a ++) {
					String[] r = response[a];
					if (r == null || get.length != r.length) continue;
					String s = r[0];
					address_model[ec][a] = s;
				}
			}
			AddressModelA = address_model;
		}
		if (power_save_sw == null) {
			power_save_sw = new String[4][];
			for (int ec = 0; ec <= 3; ec ++) {
				if (!existf[ec]) continue;
				// existAddress marks only addresses whose model is present and not "NONE", so
				// switches are asked for just those.
				boolean[] existf2 = PowerSaveSettingsPanel.existAddress(address_model[ec]);
				if (existf2 == null) continue;
				if (!isKick()) return false;
				power_save_sw[ec] = new String[101];
				String[] get = new String[]{"PowerSaveSW"};
				String[][] sendstr = null;
				for (int s = 51; s <= 100; s ++) {
					if (!existf2[s]) continue;
					if (sendstr == null) sendstr = new String[101][];
					sendstr[s] = get;
				}
				// With no present address the row allocated above stays all null, and setXml shows
				// no records for that index.
				if (sendstr == null) continue;

				//解析機側に要求
				HttpClient hc = getHttpClient();
				dspWait();
				String[][] response = PowerSave.getAddressData(hc, ec, sendstr);
				if (response == null || sendstr.length != response.length) {
					dspMonNG();
					return false;
				}
				dspMonOK();

				//データチェック、加工
				for (int a = 51; a <= 100; a ++) {
					String[] r = response[a];
					if (r == null || get.length != r.length) continue;
					power_save_sw[ec][a] = r[0];
				}
			}
			PowerSaveSWA = power_save_sw;
		}

		//チェック
		if (!isKick()) return false;
		// Function record 23 is fetched once and cached; endKick later uses it for the licence
		// check.
		if (function == null) {
			dspWait();
			FunctionRecord f1 = FunctionControl.getFunctionRecord(getHttpClient(), 23);
			if (f1 == null) {
				dspMonNG();
				return false;
			}
			dspMonOK();
			function = f1;
			FunctionETShift = f1;
		}

		//取得
		PowerSaveRecord[][] list = new PowerSaveRecord[4][];
		for (int ec = 0; ec <= 3; ec ++) {
			if (!existf[ec]) continue;
			if (!isKick()) return false;
			HttpClient hc = getHttpClient();
			dspWait();
			PowerSaveRecord[] pl = PowerSave.getPowerSaveList(hc, ec);
			if (pl == null) {
				dspMonNG();
				return false;
			}
			dspMonOK();
			list[ec] = pl;
		}
		PowerSaveList = list;

		MyPanel.setXml(power_save_sw, function, list);
		return true;
	}

	/**
	 * The panel returns null for indices that are not editable or have no visible records, and
	 * those are skipped.
	 */
	private boolean setRequest() {
		//パネルの設定を取得する
		PowerSaveRecord[][] list = new PowerSaveRecord[4][];
		for (int ec = 0; ec <= 3; ec ++) {
			list[ec] = MyPanel.getPowerSaveList(ec);
		}

		//設定
		if (!isKick()) return false;
		for (int ec = 0; ec <= 3; ec ++) {
			if (list[ec] == null) continue;
			// A null baseline throws inside samePowerSaveList and counts as different, so that
			// list is sent.
			if (samePowerSaveList(list[ec], PowerSaveList[ec])) continue;
			HttpClient hc = getHttpClient();
			dspWait();
			String result = PowerSave.setPowerSaveList(hc, ec, list[ec]);
			// Only the exact reply "setResponse" counts as success; a failure stops the loop, so
			// later indices are not sent.
			if (!"setResponse".equals(result)) {
				dspSetNG();
				return false;
			}
			dspSetOK();
			// Updating the baseline means pressing save again with no edits sends nothing for this
			// index.
			PowerSaveList[ec] = list[ec];
		}

		return true;
	}

	/**
	 * Compares addresses 51 to 100 pairwise with BaseRecord.same. Any RuntimeException, such as a
	 * null record on the first side only or a null array, yields false, i.e. treated as changed.
	 */
	private static boolean samePowerSaveList(PowerSaveRecord[] rec1, PowerSaveRecord[] rec2) {
		try {
			if (rec1 == rec2) return true;
			for (int a = 51; a <= 100; a ++) {
				BaseRecord r1 = rec1[a];
				BaseRecord r2 = rec2[a];
				if (r1 == null && r2 == null) continue;
				if (!r1.same(r2)) return false;
			}
			return true;
		} catch (RuntimeException exc) {
			return false;
		}
	}

	/**
	 * A request of 0 cancels; any other code starts a thread only when none is active, so a second
	 * request while busy returns false and is dropped.
	 */
	public synchronized boolean startKick(int request) {
		if (request == 0) {
			Kick = null;
			KickRequest = 0;
			return false;
		}
		if (Kick != null) return false;
		KickRequest = request;
		Kick = new Thread(this, getClass().getName());
		Kick.start();
		return true;
	}

	private synchronized boolean isKick() {
		if (Thread.currentThread() == Kick) return true;
		return false;
	}

	/**
	 * A RuntimeException leaves f false. The finally block always restores the cursor, frees the
	 * slot for the next startKick and tells the panel, which re-enables or reports.
	 */
	public void run() {
		if (!isKick()) return;
		int request = KickRequest;
		boolean f = false;
		try {
			setCursor(new Cursor(Cursor.WAIT_CURSOR));
			switch (request) {
			case KR_GET_REQUEST:
				f = getRequest();
				break;
			case KR_SET_REQUEST:
				f = setRequest();
				break;
			}
		} catch (RuntimeException exc) {
		} finally {
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			startKick(0);
			MyPanel.endKick(request, f);
		}
	}

	//--------------------
	// 以下、定数の領域
	//--------------------

	final static int KR_GET_REQUEST = 3201;
	final static int KR_SET_REQUEST = 3202;

	//--------------------
	//	以下、変数の領域
	//--------------------

	private PowerSaveSettingsPanel MyPanel;

	/**
	 * Both arrays are indexed [controller][address] and stay null until their first complete
	 * fetch; the shown code never resets them.
	 */
	private String[][] AddressModelA;
	private String[][] PowerSaveSWA;
	private FunctionRecord FunctionETShift;
	/**
	 * Per-index records from the last fetch or successful save.
	 */
	private PowerSaveRecord[][] PowerSaveList;

}
