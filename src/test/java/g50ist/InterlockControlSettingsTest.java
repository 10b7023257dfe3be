/*
 * Tests InterlockControlSettings on a host logged in as Maintenance through its panel. open starts
 * the panel itself with the applet's user, set data, model and temperature unit, then acknowledges
 * the licence refusal. DataList holds one InterlockControlData per interlock index, null where
 * none is set. The select panels and the data panel change it, and save pushes Save and confirms.
 * The controller's mode-all value and interlock index list are then read back. A second open on
 * the same host shows what was stored. An interlock given only an input type is refused with
 * dialog 8 and not stored.
 */
package g50ist;

import static g50ist.PageHost.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Choice;
import java.awt.Component;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.MouseEvent;

import g50.apl.InterlockControl;
import g50.parts.ChoicePanel;
import g50.parts.NewAppletDialog;
import g50.parts.NewSelectPanel;
import org.junit.jupiter.api.Test;

/**
 * The applet starts its panel without the setup switch (it shows the initial-tool notice), and the
 * first read ends in the page's licence refusal, which the user acknowledges; the tests begin
 * behind both, through the panel.
 */
class InterlockControlSettingsTest {

    static InterlockControlSettingsPanel open(PageHost host) throws Exception {
        InterlockControlSettings a = host.open(new InterlockControlSettings(), 800, 600);
        InterlockControlSettingsPanel p = (InterlockControlSettingsPanel)panel(a);
        assertFalse(p.isVisible());
        // Passing true as the last argument lets the panel show and start its read kick, which
        // waitKick then waits for.
        p.start(a.getUserCategory(), a.getAvailableSetData(), a.getModel(), a.getTempUnit(), true);
        host.waitKick(a);
        assertEquals("1", dialog(p).getName()); // the licence refusal
        press(p, "Center");
        return p;
    }

    static InterlockControlData data(InterlockControlSettingsPanel p, int index) throws Exception {
        // Indexed by interlock number; an index stays null until something is set for it on the
        // data panel.
        return ((InterlockControlData[])field(p, "DataList"))[index];
    }

    /**
     * Sends a one-click press at (1,1) straight to the select panel's mousePressed, with the panel
     * itself as source.
     */
    static void click(Object c) {
        ((NewSelectPanel)c).mousePressed(new MouseEvent((Component)c, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false));
    }

    /** Presses Save; answers Yes when the page asks. */
    static NewAppletDialog save(InterlockControlSettingsPanel p) throws Exception {
        push(p, "pushPanelSetRequest");
        NewAppletDialog d = dialog(p);
        // Any other dialog is a refused save and is returned unanswered, so the caller can check
        // its name.
        if ("101".equals(d.getName()))
            press(p, "Left");
        return d;
    }

    @Test
    void getShowsInterlock() throws Exception {
        PageHost host = new PageHost("Maintenance");
        InterlockControlSettingsPanel p = open(host);
        assertEquals("ENABLE", p.getModeAll());
        InterlockControlData d = data(p, 1);
        assertEquals("ENABLE", d.getMode());
        assertEquals(1, ((InterlockControlAeGroup)d.getInputAeGroupList().firstElement()).getGroup());
        assertEquals(5, ((InterlockControlAeGroup)d.getOutputAeGroupList().firstElement()).getGroup());
        assertNull(data(p, 2));
        InterlockControlGroupDialog g = (InterlockControlGroupDialog)field(p, "dialogInputGroup");
        // Shows the input group dialog for interlock 1, then presses its Block button to reach the
        // block chooser.
        g.show(d.getInputAeGroupList(), true);
        g.PushPanelPress(field(g, "pushPanelBlock"));
        assertEquals("Floor 2", ((Choice)field(g.getDialogBlock(), "choiceArea")).getItem(2));
        host.close((InterlockControlSettings)p.getParent());
    }

    @Test
    void setStoresModes() throws Exception {
        PageHost host = new PageHost("Maintenance");
        InterlockControlSettingsPanel p = open(host);
        InterlockControlSettings a = (InterlockControlSettings)p.getParent();
        // Mode-all and interlock 1's own mode are both switched to disable, then saved together.
        click(field(p, "selectPanelModeAllDisable"));
        click(field(field(p, "dataPanel"), "selectPanelModeDisable"));
        NewAppletDialog d = save(p);
        // save already answered the confirmation, so the kick is running; the same dialog d reads
        // 103 once it ends.
        host.waitKick(a);
        assertEquals("103", d.getName());
        assertEquals("DISABLE", InterlockControl.getModeAll(host.client()));
        assertEquals("DISABLE", InterlockControl.getInterlockIndexList(host.client())[1].getValue(1));
        InterlockControlSettingsPanel q = open(host);
        assertEquals("DISABLE", q.getModeAll());
        assertEquals("DISABLE", data(q, 1).getMode());
        host.close(a);
    }

    @Test
    void incompleteInterlockRefused() throws Exception {
        PageHost host = new PageHost("Maintenance");
        InterlockControlSettingsPanel p = open(host);
        Scrollbar bar = (Scrollbar)field(p, "scrollbar");
        // Setting the scrollbar raises no event, so adjustmentValueChanged is called by hand to
        // bring interlock 2 into the data panel.
        bar.setValue(2);
        p.adjustmentValueChanged(new AdjustmentEvent(bar, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED,
            AdjustmentEvent.TRACK, 2));
        InterlockControlDataPanel dp = (InterlockControlDataPanel)field(p, "dataPanel");
        ChoicePanel type = (ChoicePanel)field(dp, "choicePanelInputType");
        // Choosing an input type creates data for interlock 2 while leaving the rest of it unset;
        // the save check then refuses it with dialog 8.
        type.select(1);
        dp.itemChanged(type);
        assertNotNull(data(p, 2));
        NewAppletDialog d = save(p);
        assertEquals("8", d.getName());
        assertNull(InterlockControl.getInterlockIndexList(host.client())[2]);
        host.close((InterlockControlSettings)p.getParent());
    }
}
