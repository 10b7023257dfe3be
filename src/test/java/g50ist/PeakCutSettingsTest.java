/*
 * Tests the peak cut page. The fields host, a and p are shared by one test's helpers, and JUnit
 * makes a new instance for each test method. open reuses the host, so a second open reads what the
 * first page stored. press, refresh and pick drive the panel as its widgets do. plc sends raw
 * commands through LANRouter to the seeded PLC addresses, and level(String) reads stored levels
 * from EnergyControl.
 */
package g50ist;

import static g50ist.PageHost.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Panel;
import java.awt.TextField;

import g50.apl.EnergyControl;
import g50.apl.LANRouter;
import g50.apl.LANRouterUtil;
import g50.apl.SystemData;
import g50.parts.AddressPanel;
import g50.parts.NewAppletDialog;
import g50.parts.PanelSelector;
import org.junit.jupiter.api.Test;

/** Peak cut is not licensed: the get job ends in the page's licence dialog (16); tests go on behind it. */
class PeakCutSettingsTest {

    /**
     * open creates the host only if it is null. initialisesDemandPlc creates it first so it can
     * change system data before the page loads.
     */
    PageHost host;
    PeakCutSettings a;
    PeakCutSettingsPanel p;

    Object f(String name) throws Exception {
        return field(p, name);
    }

    TextField text(String name) throws Exception {
        return (TextField)f("textField" + name);
    }

    TextField level(int i) throws Exception {
        return ((TextField[])f("textFieldLevelValue"))[i];
    }

    PatternPanel capacity() throws Exception {
        return ((PatternPanel[])f("patternPanelCapacity"))[0];
    }

    PatternPanel control() throws Exception {
        return (PatternPanel)f("patternPanelControl");
    }

    /** Picks an item of a pattern's left column as its selector does when clicked. */
    static void pick(PatternPanel pattern, int row, int item) throws Exception {
        PanelSelector s = ((PanelSelector[])field(pattern, "panelSelectorLeft"))[row];
        // setSelectNo only moves the selector. PanelSelectorPress then passes the choice to the
        // pattern, as a click does.
        s.setSelectNo(item);
        pattern.PanelSelectorPress(s, item);
    }

    void open() throws Exception {
        if (host == null)
            host = new PageHost("Maintenance");
        a = host.show(new PeakCutSettings(), 1080, 500);
        p = (PeakCutSettingsPanel)panel(a);
    }

    /** Presses a push panel of the page and OK in each dialog that asks; returns the last dialog. */
    String press(String button) throws Exception {
        push(p, button);
        NewAppletDialog d = dialog(p);
        // Left is pressed while the dialog shows one of the questions 101, 1, 2, 8 or 9. Each
        // press must move the dialog on, or the loop does not end.
        while (d.getName().matches("101|1|2|8|9"))
            p.LeftButtonPress(d);
        host.waitKick(a);
        // settled waits past 102 or 3 and returns the id the page ends on, such as 103 after a set
        // or 4 after a PLC init.
        return settled(d, "102|3");
    }

    /** Presses Refresh and Yes in its question (105), waits for the read it starts. */
    void refresh() throws Exception {
        push(p, "pushPanelGetRequest");
        p.LeftButtonPress(dialog(p));
        host.waitKick(a);
    }

    String plc(String address, int port, String command) {
        return LANRouter.setData(host.client(), address, port, command);
    }

    int pulse3() {
        // Entry 3 of the parsed PULSEMON reply is the pulse unit as an integer scaled by 100:
        // 12.50 on the page is 1250, 15.25 is 1525.
        return LANRouterUtil.chkRcvCommandPulseMon(plc("127.0.0.21", 5001, "PULSEMON"))[3].intValue();
    }

    String level(String no) {
        return EnergyControl.getData(host.client(), new String[] {"LevelValue" + no})[0];
    }

    @Test
    void getShowsPlcsLevelsAndPatterns() throws Exception {
        open();
        // The page first shows 106, and settled waits past it to the licence dialog 16.
        assertEquals("16", settled(dialog(p), "106"));
        assertEquals("127.0.0.21", ((AddressPanel)f("addressPanelIPPowerCount")).getAddress());
        assertEquals("127.0.0.31", ((AddressPanel[])f("addressPanelAdvanceIpA"))[0].getAddress());
        // The pulse unit is split into integral and decimal fields; joined they give the seeded
        // 12.50.
        assertEquals("12.50", text("PulseUnitIntegral").getText() + "." + text("PulseUnitDecimal").getText());
        assertEquals("250", level(4).getText());
        assertEquals(5, capacity().getLeftSelect(4));
        assertEquals(3, control().getLeftSelect(3));
        assertFalse(((Panel)f("panelNoArea")).isVisible());
        host.close(a);
    }

    @Test
    void setStoresPulseUnitLevelsAndPatterns() throws Exception {
        open();
        text("PulseUnitIntegral").setText("15");
        text("PulseUnitDecimal").setText("25");
        level(4).setText("300");
        pick(capacity(), 1, 5);
        pick(control(), 4, 1);
        assertEquals("103", press("pushPanelSetRequest"));
        assertEquals(1525, pulse3());
        assertEquals("300", level("4"));
        // The capacity pick (row 1, item 5) is read back at [51][1] of the first capacity pattern
        // list. The control pick (row 4, item 1) is read back at [1][4] of the control pattern
        // list.
        assertEquals("CAPACITY_50", EnergyControl.getCapacityPatternList(host.client(), 0)[51][1].getValue(2));
        assertEquals("CHANGE_TEMP", EnergyControl.getControlPatternList(host.client())[1][4].getValue(2));
        open();
        assertEquals("15", text("PulseUnitIntegral").getText());
        assertEquals("300", level(4).getText());
        assertEquals(5, capacity().getLeftSelect(1));
        assertEquals(1, control().getLeftSelect(4));
        host.close(a);
    }

    @Test
    void initialisesDemandPlc() throws Exception {
        host = new PageHost("Maintenance");
        // PortDemand holds "x", which is not a port, and the demand PLC init ends in message 5.
        SystemData.setData(host.client(), new String[] {"PortDemand"}, new String[] {"x"});
        open();
        p.clickPanelPress(f("clickPanelDemandPLC"));
        assertEquals("5", press("pushPanelDemandPlcInit"));
        SystemData.setData(host.client(), new String[] {"PortDemand"}, new String[] {"5002"});
        // After a valid port is stored, refresh makes the page read it before the second init,
        // which ends in 4.
        refresh();
        p.clickPanelPress(f("clickPanelDemandPLC"));
        assertEquals("4", press("pushPanelDemandPlcInit"));
        // A successful init leaves the PLC answering DATETIMEMON with OK and a date beginning
        // "20".
        assertTrue(plc("127.0.0.22", 5002, "DATETIMEMON").startsWith("DATETIMEMON:OK,20"));
        refresh();
        // The refreshed page shows an empty first advance address, where the seed had 127.0.0.31.
        assertEquals("", ((AddressPanel[])f("addressPanelAdvanceIpA"))[0].getAddress());
        host.close(a);
    }

    @Test
    void initialisesPowerPlc() throws Exception {
        open();
        assertEquals("4", press("pushPanelPowerPlcInit"));
        assertTrue(plc("127.0.0.21", 5001, "DATETIMEMON").startsWith("DATETIMEMON:OK,20"));
        // Right after the power PLC init the integral field shows 1. The refresh below shows the
        // read-back 1.00.
        assertEquals("1", text("PulseUnitIntegral").getText());
        refresh();
        assertEquals("1.00", text("PulseUnitIntegral").getText() + "." + text("PulseUnitDecimal").getText());
        host.close(a);
    }

    /** A missing IP address (6), a pulse unit out of range (7), levels out of order (14). */
    @Test
    void mistakesAreNamedAndNothingIsSent() throws Exception {
        open();
        AddressPanel ip = (AddressPanel)f("addressPanelIPPowerCount");
        // Each mistake is put right before the next, so each press meets only one error.
        ip.setAddress("");
        assertEquals("6", press("pushPanelSetRequest"));
        ip.setAddress("127.0.0.21");
        text("PulseUnitIntegral").setText("0");
        text("PulseUnitDecimal").setText("00");
        assertEquals("7", press("pushPanelSetRequest"));
        text("PulseUnitIntegral").setText("2");
        level(1).setText("160");
        assertEquals("14", press("pushPanelSetRequest"));
        // Level 1 and the pulse unit still hold the seed's 100 and 1250, so none of the three
        // presses sent data.
        assertEquals("100", level("1"));
        assertEquals(1250, pulse3());
        host.close(a);
    }
}
