/*
 * A 1x1 black applet that paints nothing. Its only behaviour beyond the Applet defaults is that
 * destroy() blocks the calling thread for ten seconds after the superclass's destroy.
 */
package g50ist;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Graphics;

public class Keep extends Applet
	{
	private static final boolean DEBUG_FLAG = false;
	/**
	 * Milliseconds, so 10000 is ten seconds.
	 */
	private static final int SLEEP_INTERVAL = 10000;

	public class COMClassObject
		{
		}

	public Keep()
		{
		}

	public void init()
	/*
		アプレットが起動された時に、一度だけ呼び出される。
	*/
		{
		super.init();
		this.setBackground(Color.black);
		this.setBounds(0, 0, 1, 1);
		this.setVisible(true);
		}

	public final void start()
	/*
		アプレットが画面の表示を始める度に呼び出される。
		destroy()の後は、２度と呼び出されない。
	*/
		{
		super.start();
		}

	public final void stop()
	/*
		アプレットが画面の表示をやめる度に呼び出される。
		ただし、ユーザーがブラウゥザウィンドウをアイコン化した時は除く。
		destroy()の前に必ず最低１回は呼び出される。
	*/
		{
		super.stop();
		}

	public void destroy()
	/*
		既に使用済みの場合、アプレットを破棄しようとする時に一度だけ呼び出される。
	*/
		{
		super.destroy();

		try
			{
			// An interrupt ends the wait early and is ignored.
			Thread.sleep(SLEEP_INTERVAL);
		  } catch (InterruptedException e)
			{
			}
		}

	public void paint(Graphics g)
		{
		}
	}
