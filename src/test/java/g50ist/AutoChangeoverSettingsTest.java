package g50ist;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Label;
import java.awt.event.MouseEvent;

import g50.apl.AutoChangeover;
import g50.apl.ChangeoverRecord;
import org.junit.jupiter.api.Test;

class AutoChangeoverSettingsTest {

    static Object panel(AutoChangeoverSettings a, String name) throws Exception {
        return PageHost.field(PageHost.field(a, "MyPanel"), name);
    }

    static RefBlockPanel block(AutoChangeoverSettings a, int i) throws Exception {
        return ((RefBlockPanel[][])panel(a, "refBlockPanel"))[0][i];
    }

    static AutoChangeoverSettings open(PageHost host) throws Exception {
        AutoChangeoverSettings a = host.open(new AutoChangeoverSettings(), 800, 600);
        host.waitKick(a);
        return a;
    }

    @Test
    void getShowsBlockOfOutdoorUnit() throws Exception {
        PageHost host = new PageHost();
        host.login("Maintenance");
        AutoChangeoverSettings a = open(host);
        RefBlockPanel b = block(a, 1);
        assertEquals("51", ((Label)PageHost.field(b, "labelOcNumber")).getText());
        assertEquals("[1, 2, 3, 4]", b.getGroup().toString());
        assertEquals(RefBlockPanel.MODE_GROUP, b.getOperationMode());
        assertEquals(1, b.getRepresentativeGroup().intValue());
        assertFalse(block(a, 2).isVisible());
        host.close(a);
    }

    @Test
    void setStoresCapacityWeights() throws Exception {
        PageHost host = new PageHost();
        host.login("Maintenance");
        AutoChangeoverSettings a = open(host);
        Component auto = (Component)PageHost.field(block(a, 1), "selectPanelAuto");
        auto.dispatchEvent(new MouseEvent(auto, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false));
        AutoChangeoverSettingsPanel p = (AutoChangeoverSettingsPanel)PageHost.field(a, "MyPanel");
        p.PushPanelPress(panel(a, "pushPanelSetRequest"));
        Component dialog = (Component)panel(a, "appletDialog");
        p.LeftButtonPress(dialog);
        host.waitKick(a);
        assertEquals("103", PageHost.settled(dialog, "102"));
        ChangeoverRecord[] list = AutoChangeover.getChangeoverList(host.client(), 0);
        String[] weight = {"32", "32", "16", "20"};
        for (int g = 1; g <= 4; g++)
            assertEquals(weight[g - 1], list[g].getValue(ChangeoverRecord.WEIGHT_CODE_I));
        a = open(host);
        assertEquals(RefBlockPanel.MODE_AUTO, block(a, 1).getOperationMode());
        host.close(a);
    }
}
