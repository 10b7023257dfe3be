/*
 * Reads and writes setback-control settings on the G50 through the request helpers inherited from
 * OpenDuet and through Common. getSetbackControlList and setSetbackControlList move per-group
 * SetbackControlRecord rows through SetbackControlList in a 51-slot array indexed by group number,
 * so an array read can be edited and written back, with Ec choosing server 0 to 3. getStartEnd and
 * setStartEnd read and write the function switch and the start and end times as five named items
 * of the same table. Each method returns null instead of throwing on rejected input, a null reply
 * or a RuntimeException.
 */
package g50.apl;

import g50.core.Attr;
import g50.core.AttrRecord;
import g50.core.AttrTable;
import g50.core.HttpClient;
import g50.core.OpenDuet;

public abstract class SetbackControl extends OpenDuet implements G50Table {

	// セットバック制御
	public final static String SETBACK_CONTROL_NAME = "SetbackControl";
	public final static String SETBACK_CONTROL_LIST = "SetbackControlList";
	private final static String EC = "Ec";

	// 制御時間設定
	public final static String SETBACK_FUNC = "SetbackFunc";
	public final static String START_HOUR = "StartHour";
	public final static String START_MINUTE = "StartMinute";
	public final static String END_HOUR = "EndHour";
	public final static String END_MINUTE = "EndMinute";

	// セットバック機能
	public final static String SETBACK_FUNC_USE = "USE";
	public final static String SETBACK_FUNC_NOT_USE = "NOT_USE";

	// 最大・最小値
	public final static int HOUR_MAX = 23;
	public final static int HOUR_MIN = 0;
	public final static int MINUTE_MAX = 59;
	public final static int MINUTE_MIN = 0;

	/**
	 * <<G50セットバック制御一括取得>>
	 * 
	 * @param httpClient_
	 *            - OpenSData取得先
	 * @param ec_
	 *            - Ec（0：サーバーED, 1：サーバーED1, 2：サーバーED2, 3：サーバーED3）
	 * @return - 取得順に対応したセットバック制御情報
	 */
	public static SetbackControlRecord[] getSetbackControlList(
			HttpClient httpClient_, int ec_) {
		// Ec存在チェック
		if ((ec_ < 0) || (ec_ > 3))
			return null;

		try {
			// AttrTableの配列
			AttrTable[] request;
			// 非アプリ領域
			AttrTable[] tableAppNon;

			// 対象テーブル
			String table = SETBACK_CONTROL_NAME;

			// 非アプリ領域
			tableAppNon = new AttrTable[1];
			// 対象リスト
			AttrTable listAppNon = new AttrTable(SETBACK_CONTROL_LIST);
			// Ec
			if (ec_ != 0) {
				// Ec 0 is sent by leaving the Ec attribute out.
				listAppNon.listAttr.addElement(new Attr(EC, Integer.toString(ec_)));
			}

			// レコード名セット
			listAppNon.setRecordName(SetbackControlRecord.SETBACK_CONTROL_RECORD);

			tableAppNon[0] = listAppNon;

			// セットバック制御に属する全レコード取得
			request = getRequest(httpClient_, table, SETBACK_CONTROL_LIST,
					SetbackControlRecord.SETBACK_CONTROL_RECORD, tableAppNon);

			// レコードが取得出来ない場合は終了
			if (request == null)
				return null;

			// Only the first returned table is used; an empty reply array falls through to null.
			for (int i = 0; i < request.length; i++) {

				// リクエストのレコード
				AttrTable table_ = request[i];
				// 対象リストEc
				String ec2 = null;
				// レコード配列
				SetbackControlRecord[] ctl;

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

					if (ec2 != null) {
						// A reply Ec that is not a number throws here, and the catch below moves
						// on to the next table.
						ec3 = Integer.parseInt(ec2);
					}

					// グループ番号1～50を添字とする配列
					ctl = new SetbackControlRecord[51];

					// セットバック制御の各レコード数分繰り返す
					for (int j = 0; j < table_.record.size(); j++) {

						// リストの取り出し
						AttrRecord param = (AttrRecord) table_.record
								.elementAt(j);
						// SetbackControlRecordを生成
						SetbackControlRecord record = new SetbackControlRecord(
								param);

						try {

							// グループ値を変換
							String group = record
									.getValue(SetbackControlRecord.GROUP_I);
							// A non-numeric group, or one outside 0 to 50, throws and only that
							// record is dropped; e.g. group 12 is stored in ctl[12].
							int group_int = Integer.parseInt(group);

							// 記録
							ctl[group_int] = record;

						} catch (RuntimeException ex) {
						}
					}

					// Groups with no record stay null.
					return ctl;

				} catch (RuntimeException ex) {
				}
			}
		} catch (RuntimeException ex) {

		}

		return null;
	}

	/**
	 * <<G50セットバック制御一括設定>>
	 * 
	 * @param httpClient_
	 *            - OpenSData取得先
	 * @param ec_
	 *            - Ec（0：サーバーED, 1：サーバーED1, 2：サーバーED2, 3：サーバーED3）
	 * @param ctl_
	 *            - 取得順に対応したセットバック制御情報
	 * @return - status情報(OPENSDataはAttrRecordのみ)
	 */
	public static String setSetbackControlList(HttpClient httpClient_, int ec_,
			SetbackControlRecord[] ctl_) {

		// Ec存在チェック
		if ((ec_ < 0) || (ec_ > 3))
			return null;

		// 値が設定されていない場合はnull
		if (ctl_ == null)
			return null;

		// 配列が不正な場合
		if (ctl_.length != 51)
			return null;

		try {
			// 設定用レコード
			AttrTable[] request;

			// 対象テーブル
			String table = SETBACK_CONTROL_NAME;
			// 対象リスト
			request = new AttrTable[1];
			AttrTable listAppNon = new AttrTable(SETBACK_CONTROL_LIST);

			// Ec
			if (ec_ != 0) {
				listAppNon.listAttr.addElement(new Attr(EC, Integer.toString(ec_)));
			}

			// レコード名セット
			listAppNon.setRecordName(SetbackControlRecord.SETBACK_CONTROL_RECORD);

			// Slot 0 is never sent; only groups 1 to 50 with a non-null record go into the
			// request.
			for (int i = 1; i <= 50; i++) {

				BaseRecord record = ctl_[i];

				if (record != null) {

					listAppNon.record.addElement(record.getAttrRecord());
				}
			}

			request[0] = listAppNon;

			// セットバック制御一括設定
			String status = setRequest(httpClient_, table, request);

			// The status string from setRequest is returned as is; null means rejected input or a
			// RuntimeException.
			return status;

		} catch (RuntimeException ex) {
		}

		return null;
	}

	/**
	 * <<G50セットバック制御設定取得>>
	 * 
	 * @param httpClient_
	 *            - OpenSData取得先
	 * @return - 配列[機能, 開始時, 開始分, 終了時, 終了分]
	 */
	public static String[] getStartEnd(HttpClient httpClient_) {

		try {
			// 対象テーブルの設定
			String table = SETBACK_CONTROL_NAME;
			// 戻り値のレコード
			String[] startEnd;
			// 対象テーブルのリスト
			String[] list = new String[5];

			// 設定項目取得用リスト
			list[0] = SETBACK_FUNC;
			// getData is given the names in this order, which is the order of the documented
			// result array.
			list[1] = START_HOUR;
			list[2] = START_MINUTE;
			list[3] = END_HOUR;
			list[4] = END_MINUTE;

			// セットバック制御設定の取得(getDataを利用)
			startEnd = Common.getData(httpClient_, table, list);

			// 取得した設定値を返す
			return startEnd;

		} catch (RuntimeException ex) {
		}

		return null;
	}

	/**
	 * <<G50セットバック制御設定設定>>
	 * 
	 * @param httpClient_
	 *            - OpenSData取得先
	 * @param setting_
	 *            - 機能ON/OFF(SETBACK_FUNC_USE / SETBACK_FUNC_NOT_USE)、開始時、開始分、終了時、終了分
	 * @return - status情報(OPENSDataはAttrRecordのみ)
	 */
	public static String setStartEnd(HttpClient httpClient_, String[] setting_) {

		try {
			// 対象テーブルの設定
			String table = SETBACK_CONTROL_NAME;
			// 対象テーブルのリスト
			String[] list = new String[5];

			// 設定項目取得用リスト
			list[0] = SETBACK_FUNC;
			// setting_ is not checked here; its values must follow this same order, e.g.
			// {SETBACK_FUNC_USE, "22", "0", "6", "30"}.
			list[1] = START_HOUR;
			list[2] = START_MINUTE;
			list[3] = END_HOUR;
			list[4] = END_MINUTE;

			// セットバック制御設定の設定(setDataを利用)
			String status = Common.setData(httpClient_, table, list, setting_);

			return status;

		} catch (RuntimeException ex) {
		}

		return null;
	}

}
