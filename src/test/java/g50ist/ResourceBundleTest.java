package g50ist;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.util.Locale;

import org.junit.jupiter.api.Test;

class ResourceBundleTest {

	private static final Locale EN_US = new Locale("en", "US");

	@Test
	void pageReadsItsKeys() {
		// As ResetSettingsPanel: getBundle in init, then getString and getInt in start.
		ResourceBundle r = ResourceBundle.getBundle("g50ist.resource.Reset", EN_US);
		assertEquals("Dialog", r.getString("Resource_FontName"));
		assertEquals(14, r.getInt("Resource_FontSize"));
		// An indexed bundle reads its own text for a key that another page also has.
		assertNotEquals(ResourceBundle.getBundle("g50ist.resource.DateTime", EN_US).getString("Resource_Note_1"),
				ResourceBundle.getBundle("g50ist.resource.NightMode", EN_US).getString("Resource_Note_1"));
	}

	@Test
	void missingKeyGivesEmptyString() {
		assertEquals("", ResourceBundle.getBundle("g50ist.resource.Reset", EN_US).getString("Resource_NoSuchKey"));
	}
}
