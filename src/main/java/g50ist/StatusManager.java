package g50ist;


/**
 * ステータスメッセージ
 */
public  class StatusManager
 implements
  Runnable
{

////////////////////////////////////////////////////////////
// 定数

/**
 * 待機中の表示回数
 */
public
static final int TIMES_WAIT_DEFAULT	= 60;

/**
 * デフォルトの表示回数
 */
public
static final int TIMES_DEFAULT		= 5;

////////////////////////////////////////////////////////////
// 変数

public
String MON_OK;			// モニター完了(リソース)
public
String MON_NG;			// モニター失敗(リソース)
public
String SET_OK;			// 設定完了(リソース)
public
String SET_NG;			// 設定失敗(リソース)
public
String WAIT;			// ロード中(リソース)

private
G50Applet Master;

private
String Msg;

private
int Times;

private
Thread Kick;


////////////////////////////////////////////////////////////
// コンストラクタ

public
StatusManager(G50Applet master) {

//	Applet
	Master = master;

//	リソース
	String monOK = "";
	String monNG = "";
	String setOK = "";
	String setNG = "";
	String wait = "";

//	リソース取得
	try {
		// A missing key throws before the fields are assigned, so all five messages stay "" rather
		// than only some.
		ResourceBundle rb = ResourceBundle.getBundle("g50ist.resource.StatusManager", master.getLoc());
		monOK = rb.getString("Resource_LoadCompleted");
		monNG = rb.getString("Resource_LoadFailed");
		setOK = rb.getString("Resource_SettingCompleted");
		setNG = rb.getString("Resource_SettingFailed");
		wait  = rb.getString("Resource_Loading");
	}
	catch(RuntimeException e) {
	}
	MON_OK = monOK;
	MON_NG = monNG;
	SET_OK = setOK;
	SET_NG = setNG;
	WAIT   = wait;

//	消去
	Msg = null;
	Times = 0;
}


////////////////////////////////////////////////////////////
// public メソッド

/**
 * @param msg ステータスメッセージ
 * @param times 表示回数
 */
public synchronized
void set(String msg, int times) {

	try {

//	setting
		Msg = msg;
		// Times counts one-second ticks of display; TIMES_DEFAULT of 5 shows the message for about
		// 5 seconds before it is cleared.
		Times = times;

//	check Thread
		if (Kick == null) {
//		start で表示
			Kick = new Thread(this, this.getClass().getName() + "[" + Master.getClass().getName() + "]");
			// Later calls interrupt the sleeping thread so the new message appears at once instead
			// of on the next tick.
			Kick.start();
		}

//	wake Thread
		else {
//		interrupt で表示
			Kick.interrupt();
		}
	}

	catch(RuntimeException e) {
	}
}


///////////////////////////////////////////////////
// private メソッド

private
void dsp() {

//	check Msg
	String msg = Msg;
	if (msg == null) {
		return;
	}

	if (Times > 0) {

//	count down
		Times --;

//	show status
		Master.showStatus(msg);

	} else {
	//	消去
		Msg = null;
		// Msg becomes null, so the status is cleared once and not on every tick.
		Times = 0;
		Master.showStatus("");
	}
}


////////////////////////////////////////////////////////////
// public メソッド

/**
 * Master を切り離します
 */
public
void end() {

//	消去
	Msg = null;
	Times = 0;

//	Thread 停止
	try {
		Thread thread = Kick;
		Kick = null;
		// Kick is cleared first so the loop ends; the interrupt wakes it from sleep. If no thread
		// was ever started, the NullPointerException is caught.
		thread.interrupt();
	}
	catch (RuntimeException e) {
	}

//	Applet 切り離し
	Master = null;
}


/**
 * 1秒間に1回ステータスの表示を更新します
 */
public
void run() {

	Thread thread = Thread.currentThread();
	while (thread == Kick) {

	// 処理
		try {
			dsp();
		}

		catch(RuntimeException e) {
		}

	// Wait
		try {
			// An interrupt ends the sleep early, and the loop re-checks Kick before showing
			// anything.
			Thread.sleep(1000);
		}
		catch (InterruptedException e) {
		}
	}
}


}
