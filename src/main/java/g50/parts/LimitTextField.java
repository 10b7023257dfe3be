package g50.parts;

import java.awt.TextField;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 *  入力を制限するテキストフィールド
 *  A text field that refuses typed characters past its length, outside its mode, among its
 *  prohibited characters or, when an enabled set is given, outside that set.
 *  Modes: MODE_HALF (1, default) takes half-width characters only (ASCII ' ' to '~');
 *  MODE_FULL (2) takes any character.
 *  The static checks return the first offending character as a String, or null when the whole
 *  string passes.
 */
public class LimitTextField extends TextField implements KeyListener
{
	public static final int MODE_HALF = 1;  // 半角のみ
	public static final int MODE_FULL = 2;  // 全角も可

	private int Length;
	private int Mode = MODE_HALF;
	private String Prohibited;  // 禁止文字 (null: なし)
	private String Enabled;     // 許可文字 (null: 制限なし)

	public LimitTextField(int length)
	{
		super();
		Length = length;
		addKeyListener(this);
	}

	public void setMode(int mode)                  { Mode = mode; }
	public int getMode()                           { return Mode; }
	public void setProhibitedString(String str)    { Prohibited = str; }
	public void setEnabledString(String str)       { Enabled = str; }

	/** 一文字入力できるか */
	protected boolean isAcceptable(char c)
	{
		String s = String.valueOf(c);
		if (Mode == MODE_HALF && checkHalfChar(s) != null) return false;
		if (Prohibited != null && checkProhibit(s, Prohibited) != null) return false;
		if (Enabled != null && checkEnabled(s, Enabled) != null) return false;
		return true;
	}

	public void keyTyped(KeyEvent e)
	{
		char c = e.getKeyChar();
		if (c == KeyEvent.CHAR_UNDEFINED || Character.isISOControl(c)) return;
		// 選択範囲は置き換えられるので長さから除く
		int length = getText().length() - (getSelectionEnd() - getSelectionStart());
		if (length >= Length || !isAcceptable(c)) {
			e.consume();
		}
	}

	public void keyPressed(KeyEvent e)  {}
	public void keyReleased(KeyEvent e) {}

	/** 許可文字以外の最初の文字 (なければ null) */
	public static String checkEnabled(String str, String enabled)
	{
		if (str == null) return null;
		for (int i = 0; i < str.length(); i++) {
			if (enabled.indexOf(str.charAt(i)) < 0) return str.substring(i, i + 1);
		}
		return null;
	}

	/** 禁止文字の最初の文字 (なければ null) */
	public static String checkProhibit(String str, String prohibited)
	{
		if (str == null) return null;
		for (int i = 0; i < str.length(); i++) {
			if (prohibited.indexOf(str.charAt(i)) >= 0) return str.substring(i, i + 1);
		}
		return null;
	}

	/** 半角 (' ' から '~') でない最初の文字 (なければ null) */
	public static String checkHalfChar(String str)
	{
		if (str == null) return null;
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			if (c < ' ' || c > '~') return str.substring(i, i + 1);
		}
		return null;
	}
}
