/*
 * Checks the conversion between a 24-hour hour and a pair made of an AM/PM index (0 AM, 1 PM) and
 * a clock hour from 1 to 12, in both directions.
 */
package g50.parts;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class G50UtilTest
{
	@Test
	void hour24To12GivesAmPmIndexAndOneToTwelve()
	{
		// Hour 0 maps to {0, 12} and hour 12 to {1, 12}, so both read as clock hour 12.
		assertArrayEquals(new int[] { 0, 12 }, G50Util.hour24To12(0));
		assertArrayEquals(new int[] { 0, 11 }, G50Util.hour24To12(11));
		assertArrayEquals(new int[] { 1, 12 }, G50Util.hour24To12(12));
		assertArrayEquals(new int[] { 1, 11 }, G50Util.hour24To12(23));
	}

	@Test
	void hour12To24IsTheInverse()
	{
		assertEquals(0, G50Util.hour12To24(0, 12));
		assertEquals(12, G50Util.hour12To24(1, 12));
		assertEquals(23, G50Util.hour12To24(1, 11));
		for (int h = 0; h < 24; h++) {
			int[] t = G50Util.hour24To12(h);
			assertEquals(h, G50Util.hour12To24(t[0], t[1]));
		}
	}
}
