/*
 * Reads and writes occupancy-sensor energy-saving settings on the G50 for addresses 51 to 100,
 * using the request helpers inherited from OpenDuet on the SensibleControl table.
 * getSensibleControlList and setSensibleControlList move whole SensibleControlRecord rows through
 * SensibleControlList in a 101-slot array indexed by address, so an array read can be edited and
 * written back. getAddressData fetches chosen property names per address and returns their values
 * where they were asked for. No server number is sent, and each method returns null instead of
 * throwing on rejected input, a null reply or a RuntimeException.
 */
package g50.apl;

import g50.core.Attr;
import g50.core.AttrRecord;
import g50.core.AttrTable;
import g50.core.HttpClient;
import g50.core.OpenDuet;

import java.util.Vector;

public abstract class SensibleControl extends OpenDuet {

	// 省エネ制御（在室センサ）
	private final static String SENSIBLE_CONTROL_NAME = "SensibleControl";
	private final static String SENSIBLE_CONTROL_LIST = "SensibleControlList";
	private final static String ADDRESS = "Address";

	// 最大・最小アドレス
	public final static int ADDRESS_MAX = 100;
	public final static int ADDRESS_MIN = 51;

	// 在室センサ機能
	public final static String SENSIBLE_SW = "SensibleSW";
	public final static String SENSIBLE_SW_ENABLE = "ENABLE";
	public final static String SENSIBLE_SW_DISABLE = "DISABLE";
	public final static String MODE_PROHIBIT = "PROHIBIT";
	public final static String MODE_PERMIT = "PERMIT";
	public final static String LEVEL_HIGH = "HIGH";
	public final static String LEVEL_LOW = "LOW";
	public final static String LEVEL_OFF = "OFF";

	/**
	 * <<在室センサ設定一括取得>>
	 * 
	 * @param httpClient_
	 *            - OpenSData取得先
	 * @return - 取得順に対応した在室センサ設定情報
	 */
	public static SensibleControlRecord[] getSensibleControlList(
			HttpClient httpClient_) {

		try {
			// AttrTableの配列
			AttrTable[] request;
			// 非アプリ領域
			AttrTable[] tableAppNon;

			// 対象テーブル
			String table = SENSIBLE_CONTROL_NAME;

			// 非アプリ領域
			tableAppNon = new AttrTable[1];
			// 対象リスト
			AttrTable listAppNon = new AttrTable(SENSIBLE_CONTROL_LIST);

			// レコード名セット
			listAppNon.setRecordName(SensibleControlRecord.SENSIBLE_CONTROL_RECORD);

			tableAppNon[0] = listAppNon;

			// 在室センサ設定一括取得
			request = getRequest(httpClient_, table, SENSIBLE_CONTROL_LIST,
					SensibleControlRecord.SENSIBLE_CONTROL_RECORD, tableAppNon);

			// レコードが取得出来ない場合は終了
			if (request == null)
				return null;

			// Only the first returned table is used; an empty reply array falls through to null.
			for (int i = 0; i < request.length; i++) {

				try {
					// リクエストのレコード
					AttrTable table_ = request[i];
					// レコード配列
					SensibleControlRecord[] pwr;

					// Slot index is the address, e.g. a record with Address 60 is stored in
					// pwr[60]; other slots stay null.
					pwr = new SensibleControlRecord[ADDRESS_MAX + 1];

					// レコード配列数分繰り返す
					for (int j = 0; j < table_.record.size(); j++) {

						// リストの取り出し
						AttrRecord param = (AttrRecord) table_.record
								.elementAt(j);
						// SensibleControlRecordを生成
						SensibleControlRecord record = new SensibleControlRecord(
								param);

						if (record != null) {

							try {

								// アドレス値を変換
								String add = record
										.getValue(SensibleControlRecord.ADDRESS_I);
								// A non-numeric address, or one outside 0 to 100, throws and only
								// that record is dropped.
								int add_int = Integer.parseInt(add);

								// 記録
								pwr[add_int] = record;

							} catch (RuntimeException ex) {
							}

						}
					}

					return pwr;

				} catch (RuntimeException ex) {
				}
			}

		} catch (RuntimeException ex) {
		}

		return null;
	}

	/**
	 * <<在室センサ設定一括設定>>
	 * 
	 * @param httpClient_
	 *            - OpenSData取得先
	 * @param pw_
	 *            - 取得順に対応した在室センサ設定情報
	 * @return - status情報(OPENSDataはAttrRecordのみ)
	 */
	public static String setSensibleControlList(HttpClient httpClient_,
			SensibleControlRecord[] pw_) {

		// 値が設定されていない場合
		if (pw_ == null)
			return null;

		// 配列が不正な場合
		if (pw_.length != (ADDRESS_MAX + 1))
			return null;

		try {
			// AttrTableの配列
			AttrTable[] request;

			// 対象テーブル
			String table = SENSIBLE_CONTROL_NAME;

			// All rows go into one SensibleControlList table tagged with the record name the read
			// method asks for.
			request = new AttrTable[1];
			// 対象リスト
			AttrTable listAppNon = new AttrTable(SENSIBLE_CONTROL_LIST);

			// レコード名セット
			listAppNon
					.setRecordName(SensibleControlRecord.SENSIBLE_CONTROL_RECORD);

			// 設定値を在室センサレコードの要素へ記録
			for (int i = ADDRESS_MIN; i <= ADDRESS_MAX; i++) {

				// Only slots 51 to 100 are read, and null slots are left out of the request.
				BaseRecord record = pw_[i];

				if (record != null) {

					listAppNon.record.addElement(record.getAttrRecord());
				}
			}

			// レコード
			request[0] = listAppNon;

			// 在室センサ設定一括設定
			String status = setRequest(httpClient_, table, request);

			// The status string from setRequest is returned as is; null means rejected input or a
			// RuntimeException.
			return status;

		} catch (RuntimeException ex) {
		}

		return null;
	}

	/**
	 * 在室センサ設定の一括取得・一括設定に対応できる様にする（アドレス指定）
	 * 
	 * @param httpClient_
	 *            - OpenSData取得先
	 * @param data
	 *            - 取得したい情報。アドレス番号の配列の中に、取得したい項目名を記述
	 * @return 取得する情報を値で取得。設定したい情報。アドレス番号の配列の中に、取得した値が記述
	 */
	public static String[][] getAddressData(HttpClient httpClient_, String[][] data) {

		// 値が設定されていない場合
		if (data == null)
			return null;

		// 配列が不正な場合
		if (data.length != (ADDRESS_MAX + 1))
			return null;

		try {
			// 戻り値の生成
			String[][] return_ = new String[ADDRESS_MAX + 1][];

			// Vectorの取り出し
			AttrRecord[] request;

			// 対象テーブル
			String table = SENSIBLE_CONTROL_NAME;
			// 非アプリ領域
			request = new AttrRecord[ADDRESS_MAX + 1];
			AttrRecord requestAppNon;

			// レコードの生成
			for (int i = ADDRESS_MIN; i <= ADDRESS_MAX; i++) {

				// アドレスごとの情報
				String[] list = data[i];

				// The result row matches the name list in length, so result[i][j] answers
				// data[i][j]; null names keep a null result.
				if (list != null) {

					// 生成
					return_[i] = new String[list.length];

					// 機器定数の生成
					requestAppNon = new AttrRecord();

					// アドレス
					requestAppNon.addElement(new Attr(ADDRESS, Integer.toString(i)));

					for (int j = 0; j < list.length; j++) {

						String j_left = list[j];

						// Null names are not sent, and each sent name carries the value "*".
						if (j_left != null)
							requestAppNon.addElement(new Attr(j_left, "*"));
					}

					request[i] = requestAppNon;
				}
			}

			// 取得
			request = getRequest(httpClient_, table, request);

			// レコードが取得出来ない場合は終了
			if (request == null)
				return null;

			for (int i = 0; i < request.length; i++) {

				// リクエストのレコード
				Vector record = request[i];
				// レコード配列
				Vector record2;

				// 対象リストアドレス
				String adr = null;

				record2 = new AttrRecord();

				// 対象リスト数分繰り返し
				for (int j = 0; j < record.size(); j++) {

					// 対象リスト
					String list = ((Attr) record.elementAt(j)).getAttrName();
					String listVal = ((Attr) record.elementAt(j)).getAttrVal();

					// Address is split off; every other attribute is a returned property to be
					// placed.
					if (list.equals(ADDRESS))
						adr = listVal;
					else
						record2.addElement(((Attr) record.elementAt(j)));
				}

				try {
					// A reply record without Address makes parseInt throw, and the catch below
					// skips it.
					int adr_int = Integer.parseInt(adr);

					// 記録対象
					String[] targetIni = data[adr_int];
					// 記録先
					String[] targetFin = return_[adr_int];

					// Only requested addresses have both arrays set, so replies for any other
					// address are ignored.
					if ((targetIni != null) && (targetFin != null)) {

						// アドレス内のプロパティを検索
						for (int j = 0; j < record2.size(); j++) {

							Attr array = (Attr) record2.elementAt(j);

							String targetName = array.getAttrName();
							String targetValue = array.getAttrVal();

							// The search starts at position j and wraps round, so a reply in
							// request order matches at once, e.g. names {Mode, Level} with reply
							// Mode then Level hit indices 0 and 1 directly; a name with no match
							// after targetIni.length tries is dropped.
							int i_int = 0;

							// 取得したプロパティに対応する場所に記録する
							for (int k = 0; k < targetIni.length; k++) {

								// Brings the probe index back into range by subtracting the array
								// length.
								while (j + i_int >= targetIni.length) {
									i_int = i_int - targetIni.length;
								}

								String checkName = (String) targetIni[j
										+ i_int];

								if ((checkName != null)
										&& (targetName.equals(checkName))) {

									targetFin[j + i_int] = targetValue;
									break;
								} else {
									i_int++;
								}
							}
						}

					}

				} catch (RuntimeException ex) {
				}

			}

			return return_;

		} catch (RuntimeException ex) {
		}

		return null;

	}

}
