/*
 * Drives AutoChangeoverSettings through a host logged in as Maintenance. Reading shows outdoor
 * unit 51's block in slot 1 with groups 1 to 4 in group mode. Saving after a press on that block's
 * Auto panel stores a capacity weight for each group. The helpers reach the page's private block
 * panels by reflection. The save path runs Save, the confirm answered on the panel, the kick and
 * then the result dialog 103. After that the controller's changeover list is read back and the
 * page is opened again.
 */
package g50ist;

import static g50ist.PageHost.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Label;
import java.awt.event.MouseEvent;

import g50.apl.AutoChangeover;
import g50.apl.ChangeoverRecord;
import g50.parts.NewAppletDialog;
import org.junit.jupiter.api.Test;

class AutoChangeoverSettingsTest {

    /**
     * Row 0 of the page's refBlockPanel array; i picks the block slot, with slot 1 holding the
     * block read here and slot 2 hidden.
     */
    static RefBlockPanel block(AutoChangeoverSettings a, int i) throws Exception {
        return ((RefBlockPanel[][])panelField(a, "refBlockPanel"))[0][i];
    }

    static AutoChangeoverSettings open(PageHost host) throws Exception {
        return host.show(new AutoChangeoverSettings(), 800, 600);
    }

    @Test
    void getShowsBlockOfOutdoorUnit() throws Exception {
        PageHost host = new PageHost("Maintenance");
        AutoChangeoverSettings a = open(host);
        RefBlockPanel b = block(a, 1);
        assertEquals("51", ((Label)field(b, "labelOcNumber")).getText());
        assertEquals("[1, 2, 3, 4]", b.getGroup().toString());
        assertEquals(RefBlockPanel.MODE_GROUP, b.getOperationMode());
        assertEquals(1, b.getRepresentativeGroup().intValue());
        assertFalse(block(a, 2).isVisible());
        host.close(a);
    }

    @Test
    void setStoresCapacityWeights() throws Exception {
        PageHost host = new PageHost("Maintenance");
        AutoChangeoverSettings a = open(host);
        Component auto = (Component)field(block(a, 1), "selectPanelAuto");
        // A synthetic one-click press at (5,5) on the Auto select panel, sent through
        // dispatchEvent so the panel's own mouse handling switches the block to auto.
        auto.dispatchEvent(new MouseEvent(auto, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false));
        push(a, "pushPanelSetRequest");
        NewAppletDialog d = dialog(a);
        ((AutoChangeoverSettingsPanel)panel(a)).LeftButtonPress(d);
        host.waitKick(a);
        assertEquals("103", settled(d, "102"));
        ChangeoverRecord[] list = AutoChangeover.getChangeoverList(host.client(), 0);
        // Expected weights for groups 1 to 4; the changeover list is indexed by group number, so
        // weight[g - 1] lines up with list[g].
        String[] weight = {"32", "32", "16", "20"};
        for (int g = 1; g <= 4; g++)
            assertEquals(weight[g - 1], list[g].getValue(ChangeoverRecord.WEIGHT_CODE_I));
        // A new page reads the block back from the controller, so auto mode here shows the setting
        // was stored, not just left on screen.
        a = open(host);
        assertEquals(RefBlockPanel.MODE_AUTO, block(a, 1).getOperationMode());
        host.close(a);
    }
}
