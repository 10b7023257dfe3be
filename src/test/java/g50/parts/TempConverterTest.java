/*
 * Checks TempConverter, which holds Celsius in tenths of a degree and Fahrenheit in whole degrees.
 * It covers conversion both ways with rounding, raise and lower steps, and display and setting
 * strings.
 */
package g50.parts;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class TempConverterTest
{
	@Test
	void convertsTenthsCelsiusAndWholeFahrenheit()
	{
		assertEquals(77, TempConverter.CtoF(250));
		// 255 tenths is 25.5 C, which is 77.9 F and rounds to 78.
		assertEquals(78, TempConverter.CtoF(255));
		assertEquals(32, TempConverter.CtoF(0));
		assertEquals(250, TempConverter.FtoC(77));
		// 78 F is 25.56 C, giving 256 tenths; 0 F is -17.78 C, giving -178.
		assertEquals(256, TempConverter.FtoC(78));
		assertEquals(-178, TempConverter.FtoC(0));
	}

	@Test
	void celsiusStepsByWholeDegrees()
	{
		assertEquals(260, TempConverter.raise(250, "C", "ENABLE"));
		// Without detail enabled, an off-grid value snaps to the next whole degree: 25.3 rises to
		// 26, and 25.7 lowers to 25.
		assertEquals(260, TempConverter.raise(253, "C", "DISABLE"));
		assertEquals(240, TempConverter.lower(250, "C", "ENABLE"));
		assertEquals(250, TempConverter.lower(257, "C", "DISABLE"));
		assertEquals(-10, TempConverter.lower(-5, "C", null));
	}

	@Test
	void fahrenheitStepsByWholeFahrenheitOnlyWithDetail()
	{
		// In Fahrenheit with detail ENABLE, a step moves one whole Fahrenheit degree, 77 to 78 and
		// back. Otherwise the steps stay in whole Celsius degrees.
		int up = TempConverter.raise(250, "F", "ENABLE");
		assertEquals(78, TempConverter.CtoF(up));
		assertEquals(77, TempConverter.CtoF(TempConverter.lower(up, "F", "ENABLE")));
		assertEquals(76, TempConverter.CtoF(TempConverter.lower(250, "F", "ENABLE")));
		assertEquals(260, TempConverter.raise(250, "F", "DISABLE"));
		assertEquals(240, TempConverter.lower(250, "F", null));
	}

	@Test
	void formatsForDisplayAndSetting()
	{
		assertEquals("25", TempConverter.toDspString(250, "C"));
		assertEquals("25.5", TempConverter.toDspString(255, "C"));
		assertEquals("-1.5", TempConverter.toDspString(-15, null));
		assertEquals("77", TempConverter.toDspString(250, "F"));
		assertEquals("25.0", TempConverter.toString(250));
		assertEquals("-0.5", TempConverter.toString(-5));
	}
}
