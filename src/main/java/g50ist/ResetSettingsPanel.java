/*
 * Displays reset progress in two text lines and drives the polling. Its own thread, started by
 * start, wakes every 100 ms and calls Master.startKick(2501) once 10 seconds have built up. init
 * must run before start, because start reads fonts and texts from the bundle loaded in init. start
 * must run before setXml, because setXml rewrites the labels that start creates. endKick turns a
 * finished status request that left the master resetting into a reset request.
 */
package g50ist;

import g50.parts.G50Color;

import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.util.Locale;

//============================
//  リセットの制御
//============================
public class ResetSettingsPanel extends Panel implements Runnable {
	//============================
	//  定数定義部
	//============================
	private static final int ReCheckCount = 10000;			// チェック間隔（10s毎）

	//============================
	//  インスタンス定義部
	//============================
	private Settings Master;		// マスタオブジェクト

	private Thread Kick;					// スレッド
	
	private Label labelMessage1;
	private Label labelMessage2;
	private ResourceBundle Resource;				// リソースバンドル

	//============================
	//  インスタンス初期化部(init/destroy)
	//============================
	/**
	 *  init
	 */
	public ResetSettingsPanel(int width, int height, Settings s) {
		this.setLayout(null);
		// 背景色
		this.setBackground(G50Color.Back);
		this.setSize(width, height);
		
		// マスタオブジェクト
		Master = s;
	}
	
	/**
	 *  init
	 */
	public void init(Locale loc) {
		//****************
		// ResourceBundle
		//****************
		Resource = ResourceBundle.getBundle("g50ist.resource.Reset", loc);
	}
	
	//============================
	// パネルスレッドスタート
	//============================
	public void start() {
		//**************
		// 共通設定
		//**************
		
		// ResourceBundle
		ResourceBundle r = Resource;
		String fName = r.getString("Resource_FontName");
		int fSize = r.getInt("Resource_FontSize");
		Font  font  = new Font(fName, Font.BOLD, fSize);

		// メッセージデータ
		int resetTime = (ReCheckCount * 120);			// リセット時間(20分)
		// Before any reading, the countdown shows the full 1,200,000 ms as 1200 seconds.
		int spendTime = (0 * ReCheckCount);				// 経過時間(0s)
		String msg1 = r.getString("Resource_Waiting");
		String msg2 = r.getString("Resource_RemainingTime") + " " +
					 ((resetTime - spendTime) / 1000) + " " +
					r.getString("Resource_RemainingTimeS");

		//**************
		// メッセージ1
		//**************
		labelMessage1 = new Label(msg1);
		labelMessage1.setFont(font);
		labelMessage1.setSize(getSize().width - 10, 50);
		labelMessage1.setLocation(5, 5);
		this.add(labelMessage1);

		//**************
		// メッセージ2
		//**************
		labelMessage2 = new Label(msg2);
		labelMessage2.setFont(font);
		labelMessage2.setSize(getSize().width - 10, 50);
		labelMessage2.setLocation(5, 55);
		this.add(labelMessage2);
		

		//**************
		// スレッド
		//**************
		// マルチスレッドにして制御を戻す。
		Kick = new Thread(this, getClass().getName());
		Kick.start();	
		
	}
	
	/**
	 *  スレッド終了処理
	 */
	public void stop() {
		// スレッド停止
		try {
		   	Thread  k = Kick;
			Kick = null;
			// Clearing Kick before interrupting makes the loop condition fail once the sleep is
			// cut short. If start never ran, the exception from the null handle is swallowed.
			k.interrupt();
		} catch (Exception e) {
		}
	}
	
	// MNETリセット状況
	public void setXml(int mainState, int count){
		// ResourceBundle
		ResourceBundle r = Resource;

		// メッセージデータ作成
		String msg1 = labelMessage1.getText();
		String msg2 = labelMessage2.getText();
		switch (mainState) {
		case ResetSettings.RESET_STATUS_WAITING:
			// 待機状態
			int resetTime = (ReCheckCount * 120);			// リセット時間(20分)
			int spendTime = (count * ReCheckCount);				// 経過時間
			msg1 = r.getString("Resource_Waiting");
			msg2 = r.getString("Resource_RemainingTime") + " " +
						 ((resetTime - spendTime) / 1000) + " " +
						r.getString("Resource_RemainingTimeS");
			break;
			
		case ResetSettings.RESET_STATUS_RESETING:
		// A pending reset and a finished reset show the same message.
		case ResetSettings.RESET_STATUS_RESETED:
			// リセット実行
			msg1 = r.getString("Resource_Reset1");
			msg2 = r.getString("Resource_Reset2");
			break;
			
		case ResetSettings.RESET_STATUS_ERROR:
			// リセット条件外
			msg1 = r.getString("Resource_TooMuchTimeError1");
			msg2 = r.getString("Resource_TooMuchTimeError2");
			break;
			
		// An unknown state keeps the current texts.
		default:
			break;
		}

		// メッセージを表示
		labelMessage1.setText(msg1);
		labelMessage2.setText(msg2);
	}
	
	/**
	 *  マスタに終了と成功/失敗を通知
	 */
	public void endKick(int request, boolean result, int mainState){
		// リセット
		if (request == 2501) {				// 状態取得
			// Only a status request that left the master resetting triggers the reset request;
			// results of reset requests are not acted on.
			if (mainState == ResetSettings.RESET_STATUS_RESETING) {
				Master.startKick(2502);			// リセット
			}
		}
	}
	
	/**
	 *  スレッド通信
	 */
	public void run() {
		Thread  k = Thread.currentThread();
		if (k != Kick) return;			// 本体停止要求

		// 間隔チェック用
		long start_time = System.currentTimeMillis();
		long spend_time = 0;
		long check_time;
		// チェック間隔
		int ReCheckTime = 100;									// (100ms)
		
		while (k == Kick) {
			// 100ms待つ
			try {
				Thread.sleep(ReCheckTime);
			} catch (InterruptedException e) {
			}
			
			// 間隔チェック
			check_time = System.currentTimeMillis();
			// Elapsed time is summed from the real clock rather than by counting sleeps, so late
			// wake-ups still count in full, and negative steps from a clock set back are ignored.
			spend_time += Math.max(0, check_time - start_time);
			start_time = check_time;
			
			if (spend_time >= ReCheckCount) {
				// The total is zeroed before the kick; if the master is still busy, startKick
				// refuses and this tick is lost.
				spend_time = 0;
				Master.startKick(2501);		// 状態取得
			}
		}
		Kick = null;
	}
}
