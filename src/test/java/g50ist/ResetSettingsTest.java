/*
 * Drives the reset page through status kicks. The first kick shows the waiting text and a second
 * message containing " 1190 ", with no Operation stored yet. Five more kicks switch the first
 * label to the first reset text and store RESET as the Operation.
 */
package g50ist;

import static g50ist.PageHost.*;
import static org.junit.jupiter.api.Assertions.*;

import g50.apl.SystemData;

import java.awt.Label;
import java.util.Locale;

import org.junit.jupiter.api.Test;

/** ResetSettings: status reads 2501 (the panel's thread kicks them every 10 s) and the reset 2502. */
class ResetSettingsTest {

    @Test
    void readsStatusThenResets() throws Exception {
        PageHost host = new PageHost("Administrator");
        ResetSettings page = host.open(new ResetSettings(), 600, 200);
        try {
            Object panel = panel(page);
            Label l1 = (Label)field(panel, "labelMessage1"), l2 = (Label)field(panel, "labelMessage2");
            ResourceBundle r = ResourceBundle.getBundle("g50ist.resource.Reset", Locale.US);
            String[] op = {"Operation"};
            page.startKick(2501);
            host.waitKick(page);
            assertEquals(r.getString("Resource_Waiting"), l1.getText());
            assertTrue(l2.getText().contains(" 1190 "), l2.getText());
            // Operation is asked for through a one-element name array, and element 0 holds its
            // value, which is null until a reset has been sent.
            assertNull(SystemData.getData(host.client(), op)[0]);
            // six NORMAL reads in a row start the reset
            for (int i = 0; i < 5; i++) {
                page.startKick(2501);
                host.waitKick(page);
            }
            assertEquals(r.getString("Resource_Reset1"), l1.getText());
            assertEquals("RESET", SystemData.getData(host.client(), op)[0]);
        } finally {
            host.close(page);
        }
    }
}
