/*
 * Checks LimitTextField's static character checks, which return the first offending character as a
 * string or null. Also checks its key filtering, which refuses a typed key by consuming the event.
 */
package g50.parts;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.KeyEvent;

import org.junit.jupiter.api.Test;

class LimitTextFieldTest
{
	@Test
	void checksReturnFirstBadCharOrNull()
	{
		assertEquals("a", LimitTextField.checkEnabled("12a4b", "0123456789"));
		assertNull(LimitTextField.checkEnabled("1234", "0123456789"));
		assertEquals("<", LimitTextField.checkProhibit("ab<c&", "<>&\"'"));
		assertNull(LimitTextField.checkProhibit("abc", "<>&\"'"));
		assertEquals("あ", LimitTextField.checkHalfChar("a~ あ"));
		assertNull(LimitTextField.checkHalfChar("a~ !"));
		assertEquals("x", FigureLimitTextField.checkChar("12x"));
	}

	/**
	 * Returns true when keyTyped let the key through, meaning the event was not consumed.
	 */
	private static boolean typed(LimitTextField f, char c)
	{
		KeyEvent e = new KeyEvent(f, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c);
		f.keyTyped(e);
		return !e.isConsumed();
	}

	@Test
	void typingFollowsModeSetsAndLength()
	{
		LimitTextField f = new LimitTextField(3);
		assertTrue(typed(f, 'a'));
		assertFalse(typed(f, 'あ'));       // mode 1: half-width only
		f.setMode(2);
		assertTrue(typed(f, 'あ'));
		f.setProhibitedString("<>");
		assertFalse(typed(f, '<'));
		// Once an enabled set is given, a letter outside it is refused.
		f.setEnabledString("0123456789");
		assertFalse(typed(f, 'a'));
		assertTrue(typed(f, '5'));
		f.setText("123");
		assertFalse(typed(f, '4'));        // full
		assertTrue(typed(f, '\b'));        // editing keys pass
	}
}
