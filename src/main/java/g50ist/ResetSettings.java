/*
 * Runs an automatic network reset as an applet. About every 10 seconds, the timer in
 * ResetSettingsPanel calls startKick(2501), and each call runs one request on a short-lived worker
 * thread through run. A status request reads MnetStatus and feeds it to setStatus, which moves
 * Status from waiting to resetting after six NORMAL readings in a row. The panel's endKick then
 * starts request 2502, which sends the reset command. Status and the worker handle are read
 * through synchronized methods, because the panel thread and the workers share them.
 */
package g50ist;

import g50.apl.SystemData;
import g50.core.HttpClient;

import java.awt.Rectangle;

/**
 *  リセットの制御
 */
public class ResetSettings extends G50Applet implements Runnable, Settings {
	//============================
	//  定数定義部
	//============================
	public static final int RESET_STATUS_WAITING=0;			// 待機
	public static final int RESET_STATUS_RESETING=1;		// リセット中
	public static final int RESET_STATUS_RESETED=2;			// リセット完了
	public static final int RESET_STATUS_ERROR=9;			// エラー（長時間反応なし）
	/**
	 * Number of status readings after which setStatus gives up; at one reading per 10 seconds, 120
	 * readings cover 20 minutes.
	 */
	public static final int ERROR_SET_STATUS_COUNT=120;		// エラー時間（120*10sec=20分）


	//============================
	//  プライベート定数定義部
	//============================
	private static final int RESET_NOMAL_COUNT = 6;			// リセット実行に必要な連続正常値数

	private static final String MNET_STATUS_INITIAL="INITIAL";		// MNET状態(初期値)
	private static final String MNET_STATUS_NORMAL="NORMAL";		// MNET状態(正常)

	//============================
	//  クラス定義部
	//============================
	// COMクラスオブジェクト
	public class COMClassObject {}

	//============================
	//  インスタンス定義部
	//============================
	private int Status;						// ステータス
	private int SetStatusCount;				// 状態セット回数
	private int NormalCount;				// 正常セット回数
	private Thread Kick;					// 通信スレッド
	private int KickRequest;				// 通信要求
	
	private ResetSettingsPanel MyPanel;		// リセットパネル

	//============================
	//  インスタンス初期化部(init/destroy)
	//============================
	/**
	 *  init
	 */
	public void init() {
		// スーパクラス
		super.init();
		
		//****************
		// インスタンス作成
		//****************
		int width = getSize().width;
		int height = getSize().height;
		MyPanel = new ResetSettingsPanel(width, height, this);
		MyPanel.init(getLoc());
		setLayout(null);
		MyPanel.setBounds(new Rectangle(0, 0, width, height));
		this.add(MyPanel);
		
		//****************
		// 開始
		//****************
		if (isEntry()) {
			// Polling starts only when isEntry() holds; otherwise the panel thread is never
			// started and no request is made.
			Status = RESET_STATUS_WAITING;	// 待機
			NormalCount = 0;				// 正常回数初期化
			SetStatusCount = 0;				// 状態設定回数初期化
			MyPanel.start();				// パネルスレッド開始
		}
	}
	
	/**
	 *  destroy
	 */
	public void destroy() {
		// パネル
		MyPanel.stop();
		
		// 通信
		startKick(0);
		super.destroy();	// スーパークラス
	}
	
	//============================
	// 状態取得要求
	//============================
	private boolean getRequest() {
		// 状態取得
		if (isKick() && getStatus() == RESET_STATUS_WAITING) {
			// データ部準備
			int status = 0;

			// Status is fetched only while waiting. Once Status is resetting, reset or in error,
			// this does nothing and returns false, and nothing here returns Status to waiting.
			String[] rname = {"MnetStatus"};
			String   mnet_status;
			
			// 結果
			boolean ret=false;

			// HTTP通信
			HttpClient hc;
			hc = getHttpClient();
			
			// データ取得
			dspWait();
			String[] wk = SystemData.getData(hc, rname);
			// A missing reply, a reply with the wrong number of values, or any status text other
			// than the two known ones counts as INITIAL. Only NORMAL moves toward a reset.
			if (wk != null && rname.length == wk.length) {
				// LEDの制御
				dspMonOK();
				// ステータス
				mnet_status = wk[0];

				// ステータスの確定
				if (mnet_status.equals(MNET_STATUS_INITIAL)) {
					status = setStatus(MNET_STATUS_INITIAL);
				}
				else if (mnet_status.equals(MNET_STATUS_NORMAL)) {
					status = setStatus(MNET_STATUS_NORMAL);
				}
				else {
					status = setStatus(MNET_STATUS_INITIAL);
				}
				// ＸＭＬパネルに通知
				MyPanel.setXml(getStatus(), status);
				// 結果
				ret = true;
			} else {
				// LEDの制御
				dspMonNG();
				// 状態を初期値にして、ＸＭＬパネルに通知
				status = setStatus(MNET_STATUS_INITIAL);
				MyPanel.setXml(getStatus(), status);
			}

			// 結果
			return ret;
		}
		else {
			return false;	// 処理せず。
		}

	}
	//============================
	// リセット要求
	//============================
	private boolean resetRequest() {
		// リセット
		if (isKick() && getStatus() == RESET_STATUS_RESETING) {
			// ステータス設定
			Status = RESET_STATUS_RESETED;

			// リセット要求データ
			String rname[] = {"Operation"};	
			// Status was already set to reset before sending, so the command goes out once even if
			// it fails; a failure only changes the LED display.
			String rdata[] = {"RESET"};
			
			// 結果
			String   ret;

			// HTTP通信
			HttpClient hc;
			hc = getHttpClient();
			
			// データ送信
			dspWait();
			ret = SystemData.setData(hc, rname, rdata);
				
			// 設定結果処理
			if ("setResponse".equals(ret)) {
				// LEDの制御
				dspSetOK();
				// ＸＭＬパネルに通知
				MyPanel.setXml(getStatus(), 0);
				// 結果
				return true;
			} else {
				// LEDの制御
				dspSetNG();
				// 結果
				return false;
			}
		}
		else {
			return false;	// 処理せず。
		}
	}
	
	/**
	 * partial synchronized
	 */
	private synchronized int getStatus() {
		return(Status);
	}
	
	/**
	 * partial synchronized
	 * 状態をセットする
	 *  return :状態設定の回数
	 */
	private synchronized int setStatus(String mnet_status) {
		
		// 状態設定回数をカウントアップ
		if (SetStatusCount <= ERROR_SET_STATUS_COUNT) {
			// The counter stops at 121, so it cannot grow however long polling runs.
			SetStatusCount++;
		}
		
		// リセットする状態のチェック
		if (SetStatusCount >= ERROR_SET_STATUS_COUNT) {
			// エラーー状態（長時間反応なし）とする。
			Status = RESET_STATUS_ERROR;
			NormalCount = 0;
		}
		else if (mnet_status.equals(MNET_STATUS_INITIAL)) {
			// 待機状態
			Status = RESET_STATUS_WAITING;
			NormalCount = 0;
		}
		else if (mnet_status.equals(MNET_STATUS_NORMAL)) {
			// 正常状態
			NormalCount++;
			// リセット実行状態をセットする。
			if (NormalCount >= RESET_NOMAL_COUNT) {
				// Six NORMAL readings with no INITIAL between them are needed. Any INITIAL resets
				// NormalCount to 0, and reaching 120 readings first puts Status into error
				// instead.
				Status = RESET_STATUS_RESETING;
			}
		}

		// 設定回数
		return(SetStatusCount);
	}
	//============================
	//  スレッドスタート／ストップ
	//============================
	public synchronized boolean startKick(int request) {
		// Request 0 clears the worker handle, which makes a running worker's isKick checks fail. A
		// non-zero request is refused while a worker is registered, so a timer tick during a slow
		// request is dropped.
		if (request == 0) {
			Kick = null;
			KickRequest = 0;
			return false;
		} else {
			if (Kick != null) return false;
			KickRequest = request;
			//マルチスレッドにして制御を戻す。
			Kick = new Thread(this, getClass().getName());
			Kick.start();
			return true;
		}
	}
	
	private synchronized boolean isKick() {
		if (Thread.currentThread() == Kick) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 *  スレッド通信
	 */
	public void run() {
		if (!isKick()) return;	// 一時停止停止要求
		boolean result = false;
		// The request code is read once, so the switch and the endKick report use the same value.
		// Codes other than 2501 and 2502 do nothing and report false.
		int request = KickRequest;
		try {
			switch (request) {
				case 2501:		// 状態取得
					result = getRequest();
					break;

				case 2502:		// リセット
					result = resetRequest();
					break;
			}
		} catch (RuntimeException e) {
			result = false;
		} finally {
			// The handle is cleared before endKick, so that endKick's call to startKick(2502) is
			// accepted and the reset worker can start right after a status request.
			startKick(0);
			MyPanel.endKick(request, result, getStatus());
		}
	}
}
