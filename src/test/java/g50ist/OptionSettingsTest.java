/*
 * Runs one test on a page opened without a login. It waits for the page's read, then checks the
 * version label and the status message. It types AB12 into every licence field and submits, then
 * expects the "type number correctly" result and the function record still DISABLE.
 */
package g50ist;

import static g50ist.PageHost.*;
import static org.junit.jupiter.api.Assertions.*;

import g50.apl.FunctionControl;

import java.awt.Label;
import java.awt.TextField;
import java.util.Locale;

import org.junit.jupiter.api.Test;

/** OptionSettings: get 2001 (model, version, function states) and licence registration 2002, refused. */
class OptionSettingsTest {

    @Test
    void showsFunctionsAndTheRefusal() throws Exception {
        PageHost host = new PageHost();
        OptionSettings page = host.open(new OptionSettings(), 600, 400);
        try {
            host.waitKick(page);
            OptionSettingsPanel panel = (OptionSettingsPanel)panel(page);
            // Expected texts come from the page's own bundle for Locale.US, matching the Country
            // and Language parameters (US, en) that PageHost gives the applet.
            ResourceBundle r = ResourceBundle.getBundle("g50ist.resource.Options", Locale.US);
            assertEquals("EW-50E          Ver.  1.00 (1.00)", ((Label)field(panel, "labelVersionNo")).getText());
            assertEquals(r.getString("Resource_NotAvailable"), ((Label)field(panel, "labelCurrentStatusMsg")).getText());
            for (TextField t : (TextField[])field(panel, "textfieldLicenseNumber"))
                t.setText("AB12");
            // Registration is started by calling mouseReleased directly, then the kick it starts
            // is awaited.
            panel.mouseReleased(null);
            host.waitKick(page);
            assertEquals(r.getString("Resource_TypeNumberCorrectly"),
                ((Label)field(panel, "labelRegistrationOfLicenseResult")).getText());
            // The function record checked is the one the panel reports through getFunctionIndex.
            int no = panel.getFunctionIndex().intValue();
            assertEquals("DISABLE", FunctionControl.getFunctionRecord(host.client(), no).getValue(1));
        } finally {
            host.close(page);
        }
    }
}
