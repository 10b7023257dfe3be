package g50.apl;

import g50.core.HttpClient;
import g50.core.OpenDuet;

/**
 * MailRouterクラス<br>
 */
public abstract class MailRouter extends OpenDuet implements G50Table {
	/** MailRouterのOGCT_ATTR_RE名 */
	public static final String MAIL_ROUTER_NAME = "MailRouter";
	/** FromAddressのOGCT_ATTR_NAME */
	public static final String FROM_ADDRESS = "FromAddress";
	/** FromAddressの1からの最大数 */
	public static final int FROM_ADDRESS_NO_MAX = 10;
	/** FromAddressの1からの最小値 */
	public static final int FROM_ADDRESS_NO_MIN = 1;

	/**
	 * MailRouterの取得要求ができます。
	 * @param client
	 *            HostTerminalもしくはsysCOMを表すHttpClient
	 * @param name
	 *            名前、値の対の名前の配列
	 * @return 名前、値の対の値の配列 取得できなかったときはnull
	 */
	public static String[] getData(HttpClient client, String[] name) {
		try {
			// A null name array returns null without any request, and any RuntimeException during
			// the request also gives null.
			if (name == null) {
				return null;
			}
			return Common.getData(client, MAIL_ROUTER_NAME, name);
		} catch (RuntimeException e) {
			return null;
		}
	}

	/**
	 * MailRouterの設定要求ができます。
	 * @param client
	 *            HostTerminalもしくはsysCOMを表すHttpClient
	 * @param name
	 *            名前、値の対の名前の配列
	 * @param value
	 *            名前、値の対の設定値の配列
	 * @return 設定結果 設定できなかったときはnull
	 */
	public static String setData(HttpClient client, String[] name,
			String[] value) {
		try {
			if (name == null) {
				return null;
			}
			if (value == null) {
				return null;
			}
			// Names and values are paired by position, so arrays of unequal length are rejected
			// before any request is sent.
			if (name.length != value.length) {
				return null;
			}
			// Any RuntimeException from the request gives null, the same result as the rejected
			// input above.
			return Common.setData(client, MAIL_ROUTER_NAME, name, value);
		} catch (RuntimeException e) {
			return null;
		}
	}
}
