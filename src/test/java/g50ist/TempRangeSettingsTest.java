/*
 * Exercises the temperature-range page: reading group names and min/max values, raising group 1's
 * cool minimum through the range dialog and saving it, and pasting group 2's range onto group 3,
 * where the maximum is cut to 26. Values read back from Mnet group data are whole numbers ("21",
 * "26"), while the page shows one decimal.
 */
package g50ist;

import static g50ist.PageHost.*;
import static org.junit.jupiter.api.Assertions.*;

import g50.apl.Mnet;
import org.junit.jupiter.api.Test;

class TempRangeSettingsTest {

    static TempRangePanel row(TempRangeSettings a, int group) throws Exception {
        return ((TempRangePanel[])panelField(a, "tempRangePanel"))[group];
    }

    static TempRangeSettings open(PageHost host) throws Exception {
        return host.show(new TempRangeSettings(), 800, 600);
    }

    /**
     * Builds a query array just long enough to reach the group, with only that group's slot naming
     * the attribute. For example, group 3 and CoolMax give a four-slot array whose [3] is
     * {"CoolMax"}, and [3][0] of the answer is returned.
     */
    static String stored(PageHost host, int group, String name) {
        String[][] q = new String[group + 1][];
        q[group] = new String[] {name};
        return Mnet.getGroupData(host.client(), 0, q)[group][0];
    }

    @Test
    void getShowsRanges() throws Exception {
        PageHost host = new PageHost("Maintenance");
        TempRangeSettings a = open(host);
        assertEquals("Office A", row(a, 1).getGroupName());
        assertArrayEquals(new String[] {"20.0", "28.0", "18.0", "26.0", "", ""}, row(a, 1).getMinMax());
        assertEquals("30.0", row(a, 2).getMinMax()[1]);
        host.close(a);
    }

    @Test
    void setStoresCoolMin() throws Exception {
        PageHost host = new PageHost("Maintenance");
        TempRangeSettings a = open(host);
        TempRangeSettingsPanel p = (TempRangeSettingsPanel)panel(a);
        p.tempRangePanelPress(row(a, 1));
        TempRangeDialog d = (TempRangeDialog)field(p, "rangeDialog");
        // One press of the cool minimum's up action moves 20.0 to 21.0; OK copies it into row 1,
        // and the save stores it as 21.
        d.tempMinMaxPanelPress((TempMinMaxPanel)field(d, "tempPanelCool"), TempMinMaxPanelInterface.ACTION_MIN_UP);
        p.selectDialogOK(d);
        assertEquals("21.0", row(a, 1).getMinMax()[0]);
        assertEquals("103", host.save(a));
        assertEquals("21", stored(host, 1, "CoolMin"));
        assertEquals("21.0", row(open(host), 1).getMinMax()[0]);
        host.close(a);
    }

    @Test
    void rangeBeyondTheGroupLimitIsCut() throws Exception {
        PageHost host = new PageHost("Maintenance");
        TempRangeSettings a = open(host);
        TempRangeSettingsPanel p = (TempRangeSettingsPanel)panel(a);
        // Copies group 2 and pastes it onto group 3. Group 2's cool maximum of 30.0 arrives in
        // group 3 as 26.0, so the paste limits the range to what group 3 allows.
        p.SelectPanelPress(((Object[])field(p, "selectPanelCopy"))[2]);
        p.SelectPanelPress(((Object[])field(p, "selectPanelPaste"))[3]);
        assertEquals("22.0", row(a, 3).getMinMax()[0]);
        assertEquals("26.0", row(a, 3).getMinMax()[1]);
        assertEquals("103", host.save(a));
        assertEquals("26", stored(host, 3, "CoolMax"));
        host.close(a);
    }
}
