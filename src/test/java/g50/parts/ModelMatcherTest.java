/*
 * Checks that ModelMatcher tests the model and the sub-model each against its own pattern list, by
 * whole string, and that nulls never match.
 */
package g50.parts;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ModelMatcherTest
{
	@Test
	void matchesWholeModelOrSubModel()
	{
		ModelMatcher m = new ModelMatcher();
		m.addPatternModel("CH");
		m.addPatternSubModel("DOAS");
		assertTrue(m.match("CH", ""));
		assertTrue(m.match("IC", "DOAS"));
		assertFalse(m.match("CHE", "CH"));   // whole strings, each list on its own field
		assertFalse(m.match("DOAS", null));
		assertFalse(m.match(null, null));
	}
}
