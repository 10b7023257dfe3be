/*
 * Reads and writes demand-control settings on the G50 for addresses 51 to 100, using the request
 * helpers inherited from OpenDuet on the PowerSave table. The two bulk methods move whole
 * PowerSaveRecord rows through PowerSaveList in a 101-slot array indexed directly by address, so
 * an array read by getPowerSaveList can be edited and passed back to setPowerSaveList.
 * getAddressData instead asks for chosen property names per address and returns their values in
 * matching positions. Each method returns null instead of throwing when input is rejected, the
 * reply is null or a RuntimeException occurs.
 */
package g50.apl;

import g50.core.Attr;
import g50.core.AttrRecord;
import g50.core.AttrTable;
import g50.core.HttpClient;
import g50.core.OpenDuet;

import java.util.Vector;

public abstract class PowerSave extends OpenDuet implements G50Table {

	// デマンド制御
	private final static String POWER_SAVE_NAME = "PowerSave";
	private final static String POWER_SAVE_LIST = "PowerSaveList";
	private final static String EC = "Ec";
	private final static String ADDRESS = "Address";

	// 最大・最小アドレス
	public final static int ADDRESS_MAX = 100;
	/**
	 * Arrays have ADDRESS_MAX + 1 slots so an address is its own index; the set and address-query
	 * methods skip slots below ADDRESS_MIN.
	 */
	public final static int ADDRESS_MIN = 51;

	// デマンド機能
	public final static String POWER_SAVE_SW = "PowerSaveSW";
	public final static String POWER_SAVE_SW_ENABLE = "ENABLE";
	public final static String POWER_SAVE_SW_DISABLE = "DISABLE";
	public final static String MODE_OFF = "OFF";
	public final static String MODE_ON = "ON";
	public final static String LEVEL_OFF = "OFF";
	public final static String LEVEL_LOW = "LOW";
	public final static String LEVEL_MID = "MID";
	public final static String LEVEL_HIGH = "HIGH";

	/**
	 * <<G50デマンド設定一括取得>>
	 * 
	 * @param httpClient_
	 *            - OpenSData取得先
	 * @param ec_
	 *            - Ec（0：サーバーED, 1：サーバーED1, 2：サーバーED2, 3：サーバーED3）
	 * @return - 取得順に対応したデマンド設定情報
	 */
	public static PowerSaveRecord[] getPowerSaveList(HttpClient httpClient_,
			int ec_) {
		// Ec存在チェック
		if ((ec_ < 0) || (ec_ > 3))
			return null;

		try {
			// AttrTableの配列
			AttrTable[] request;
			// 非アプリ領域
			AttrTable[] tableAppNon;

			// 対象テーブル
			String table = POWER_SAVE_NAME;

			// 非アプリ領域
			tableAppNon = new AttrTable[1];
			// 対象リスト
			AttrTable listAppNon = new AttrTable(POWER_SAVE_LIST);
			// Ec
			if (ec_ != 0) {
				// Ec 0 is sent by leaving the Ec attribute out, so only servers 1 to 3 are named
				// explicitly.
				listAppNon.listAttr.addElement(new Attr(EC, Integer.toString(ec_)));
			}

			// レコード名セット
			listAppNon.setRecordName(PowerSaveRecord.POWER_SAVE_RECORD);

			tableAppNon[0] = listAppNon;

			// デマンド設定一括取得
			request = getRequest(httpClient_, table, POWER_SAVE_LIST,
					PowerSaveRecord.POWER_SAVE_RECORD, tableAppNon);

			// レコードが取得出来ない場合は終了
			if (request == null)
				return null;

			// Only the first returned table is used, since the method returns inside the first
			// pass; an empty reply array falls through to null.
			for (int i = 0; i < request.length; i++) {

				// リクエストのレコード
				AttrTable table_ = request[i];
				// 対象リストEc
				String ec2 = null;
				// レコード配列
				PowerSaveRecord[] pwr;

				// 対象リスト数分繰り返し
				for (int j = 0; j < table_.listAttr.size(); j++) {

					// 対象リスト
					String temp = ((Attr) table_.listAttr.elementAt(j))
							.getAttrName();
					// 対象リスト値
					String tempVal = ((Attr) table_.listAttr.elementAt(j))
							.getAttrVal();

					// 対象リスト がEcの場合
					if (temp.equals(EC)) {
						// 対象リスト値
						ec2 = tempVal;
					}
				}

				// Ecチェック
				try {
					// チェック時は比較しないため0固定とする
					int ec3 = 0;

					// A reply Ec that is not a number throws here, and the catch below moves on to
					// the next table.
					if (ec2 != null) {
						ec3 = Integer.parseInt(ec2);
					}

					// Slot index equals address, e.g. a record with Address 57 lands in pwr[57];
					// addresses with no record stay null.
					pwr = new PowerSaveRecord[ADDRESS_MAX + 1];

					// レコード配列数分繰り返す
					for (int j = 0; j < table_.record.size(); j++) {

						// リストの取り出し
						AttrRecord param = (AttrRecord) table_.record
								.elementAt(j);
						// PowerSaveRecordを生成
						PowerSaveRecord record = new PowerSaveRecord(param);

						if (record != null) {

							try {

								// アドレス値を変換
								String add = record.getValue(PowerSaveRecord.ADDRESS_I);
								// A non-numeric address, or one outside 0 to 100, throws here or
								// on the store, and only that record is dropped.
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
	 * <<G50デマンド設定一括設定>>
	 * 
	 * @param httpClient_
	 *            - OpenSData取得先
	 * @param ec_
	 *            - Ec（0：サーバーED, 1：サーバーED1, 2：サーバーED2, 3：サーバーED3）
	 * @param pw_
	 *            - 取得順に対応したデマンド設定情報
	 * @return - status情報(OPENSDataはAttrRecordのみ)
	 */
	public static String setPowerSaveList(HttpClient httpClient_, int ec_,
			PowerSaveRecord[] pw_) {

		// Ec存在チェック
		if ((ec_ < 0) || (ec_ > 3))
			return null;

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
			String table = POWER_SAVE_NAME;

			// All chosen rows go into one PowerSaveList table, tagged with the same record name
			// getPowerSaveList requests.
			request = new AttrTable[1];
			// 対象リスト
			AttrTable listAppNon = new AttrTable(POWER_SAVE_LIST);

			// Ec
			if (ec_ != 0) {
				listAppNon.listAttr.addElement(new Attr(EC, Integer.toString(ec_)));
			}

			// レコード名セット
			listAppNon.setRecordName(PowerSaveRecord.POWER_SAVE_RECORD);

			// 設定値をデマンドレコードの要素へ記録
			for (int i = ADDRESS_MIN; i <= ADDRESS_MAX; i++) {

				// Only slots 51 to 100 are read, and a null slot is left out of the request, so
				// that address is not part of the update.
				BaseRecord record = pw_[i];

				if (record != null) {

					listAppNon.record.addElement(record.getAttrRecord());
				}
			}

			// レコード
			request[0] = listAppNon;

			// デマンド設定一括設定
			String status = setRequest(httpClient_, table, request);

			// The status string from setRequest is returned as is; null means rejected input or a
			// RuntimeException.
			return status;

		} catch (RuntimeException ex) {
		}

		return null;
	}

	/**
	 * デマンド設定の一括取得・一括設定に対応できる様にする（アドレス指定）
	 * 
	 * @param httpClient_
	 *            - OpenSData取得先
	 * @param ec_
	 *            - Ec（0：サーバーED, 1：サーバーED1, 2：サーバーED2, 3：サーバーED3）
	 * @param data
	 *            - 取得したい情報。アドレス番号の配列の中に、取得したい項目名を記述
	 * @return 取得する情報を値で取得。設定したい情報。アドレス番号の配列の中に、取得した値が記述
	 */
	public static String[][] getAddressData(HttpClient httpClient_, int ec_,
			String[][] data) {

		// Ec存在チェック
		if ((ec_ < 0) || (ec_ > 3))
			return null;

		// 値が設定されていない場合
		if (data == null)
			return null;

		// 配列が不正な場合
		if (data.length != (ADDRESS_MAX + 1))
			return null;

		// Builds one query record per requested address, sends them all in a single getRequest
		// call, then puts each returned value in the slot where its name was asked for.
		try {
			// 戻り値の生成
			String[][] return_ = new String[ADDRESS_MAX + 1][];

			// Vectorの取り出し
			AttrRecord[] request;

			// 対象テーブル
			String table = POWER_SAVE_NAME;
			// 非アプリ領域
			request = new AttrRecord[ADDRESS_MAX + 1];
			AttrRecord requestAppNon;

			// レコードの生成
			for (int i = ADDRESS_MIN; i <= ADDRESS_MAX; i++) {

				// アドレスごとの情報
				String[] list = data[i];

				// The result row gets the same length as the name list, so result[i][j] answers
				// data[i][j]; null names keep a null result.
				if (list != null) {

					// 生成
					return_[i] = new String[list.length];

					// 機器定数の生成
					requestAppNon = new AttrRecord();

					if (ec_ != 0) {
						// Ec
						requestAppNon.addElement(new Attr(EC, Integer.toString(ec_)));

					}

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

				// 対象リストEc・アドレス
				String ec2 = null;
				String adr = null;

				record2 = new AttrRecord();

				// 対象リスト数分繰り返し
				for (int j = 0; j < record.size(); j++) {

					// 対象リスト
					String list = ((Attr) record.elementAt(j)).getAttrName();
					String listVal = ((Attr) record.elementAt(j)).getAttrVal();

					// Ec and Address are split off; every other attribute is a returned property
					// to be placed.
					if (list.equals(EC))
						ec2 = listVal;
					else if (list.equals(ADDRESS))
						adr = listVal;
					else
						record2.addElement(((Attr) record.elementAt(j)));
				}

				// Ecチェック
				try {
					// チェック時は比較しないため0固定とする
					int ec3 = 0;

					if (ec2 != null) {
						ec3 = Integer.parseInt(ec2);
					}

					// A reply record without Address makes parseInt throw, so the catch below
					// skips that record.
					int adr_int = Integer.parseInt(adr);

					// 記録対象
					String[] targetIni = data[adr_int];
					// 記録先
					String[] targetFin = return_[adr_int];

					// Only addresses the caller asked about have both arrays set, so replies for
					// other addresses, including any below 51, are ignored.
					if ((targetIni != null) && (targetFin != null)) {

						// アドレス内のプロパティを検索
						for (int j = 0; j < record2.size(); j++) {

							Attr array = (Attr) record2.elementAt(j);

							String targetName = array.getAttrName();
							String targetValue = array.getAttrVal();

							// The name search starts at position j and wraps round, e.g. names
							// {Mode, Level} with reply Level then Mode: Level (j 0) misses index 0
							// and hits 1; Mode (j 1) misses 1, wraps to 0 and hits. After
							// targetIni.length misses the value is dropped.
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

			// Rows for addresses that were not requested stay null.
			return return_;

		} catch (RuntimeException ex) {
		}

		return null;

	}

}
