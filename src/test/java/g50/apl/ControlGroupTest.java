/*
 * Checks set-then-get round trips of the list tables in ControlGroup, Alarm and HpControl, using
 * the client inherited from StandIn. A successful set returns the string "setResponse". Each get
 * rebuilds arrays indexed by group, area or OC slot, and slots with no stored record stay null.
 * The EC index keeps data apart, so reading another EC sees none of what was stored.
 */
package g50.apl;

import stub.StandIn;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Vector;

import org.junit.jupiter.api.Test;

/**
 * ControlGroup lists, and the other plain lists (Alarm, HpControl) on the same table helpers.
 */
class ControlGroupTest extends StandIn {

    @Test
    void groupListsPerEc() {
        // The slot index is the group number, so only slot 9 carries a record.
        MnetRecord[] names = new MnetRecord[51];
        names[9] = new MnetRecord("9", "Hall");
        assertEquals("setResponse", ControlGroup.setMnetList(client, 2, names));
        assertEquals("Hall", ControlGroup.getMnetList(client, 2)[9].getValue(MnetRecord.NAME_I));
        // EC 0 answers with an array that has nothing in slot 9, while EC 4 answers null instead
        // of an empty array, so callers must check both levels.
        assertNull(ControlGroup.getMnetList(client, 0)[9]);
        assertNull(ControlGroup.getMnetList(client, 4));

        Vector[] groups = new Vector[51];
        groups[3] = v(new MnetGroupRecord("3", "IC", "5"), new MnetGroupRecord("3", "DC", "7", "2"));
        assertEquals("setResponse", ControlGroup.setMnetGroupList(client, 2, groups));
        Vector[] got = ControlGroup.getMnetGroupList(client, 2);
        assertEquals(2, got[3].size());
        // maskDdcMnetGroupList filters the fetched groups: of the two records in group 3, only one
        // survives the mask.
        assertEquals(1, ControlGroup.maskDdcMnetGroupList(got)[3].size());
        assertNull(got[4]);
    }

    @Test
    void blocksAndOcNames() {
        AreaGroupRecord[][] ag = new AreaGroupRecord[4][51];
        ag[0][1] = new AreaGroupRecord("7", "1", "MNET", null);
        ag[2][4] = new AreaGroupRecord("7", "4", "MNET", "2");
        // changeAreaGroupList regroups the [block][group] grid by the records' first field; both
        // records name 7, so slot 7 gathers two entries from different rows.
        assertEquals(2, ControlGroup.changeAreaGroupList(ag)[7].size());
        assertEquals("setResponse", ControlGroup.setAreaGroupList(client, ag));
        AreaGroupRecord[][] got = ControlGroup.getAreaGroupList(client);
        // Compared with same, so the row-0 record with a null last field and the row-2 record with
        // "2" must both survive the round trip.
        assertTrue(got[2][4].same(ag[2][4]) && got[0][1].same(ag[0][1]));
        AreaRecord[] area = new AreaRecord[151];
        area[7] = new AreaRecord("7", "North");
        assertEquals("setResponse", ControlGroup.setAreaList(client, area));
        assertEquals("North", ControlGroup.getAreaList(client)[7].getValue(AreaRecord.NAME_I));

        OcNameRecord[] oc = new OcNameRecord[51];
        oc[2] = new OcNameRecord("52", "Roof");
        assertEquals("setResponse", ControlGroup.setOcNameList(client, 1, oc));
        assertEquals("Roof", ControlGroup.getOcNameList(client, 1)[2].getValue(OcNameRecord.NAME_I));
        // The three-argument overload with "ON" returns the same name for OC slot 2 as the
        // two-argument form.
        assertEquals("Roof", ControlGroup.getOcNameList(client, 1, "ON")[2].getValue(OcNameRecord.NAME_I));
    }

    @Test
    void alarmAndHpLists() {
        assertEquals("setResponse", Alarm.setAlarmCodeList(client, v(new AlarmCodeRecord("1102", "1"))));
        Vector got = Alarm.getAlarmCodeList(client);
        assertEquals(1, got.size());
        assertEquals("1102", ((AlarmCodeRecord)got.firstElement()).getValue(AlarmCodeRecord.ALARM_CODE_I));
        // An empty Vector is a valid set and reads back as an empty list, not null.
        assertEquals("setResponse", Alarm.setAlarmRouteList(client, new Vector()));
        assertEquals(0, Alarm.getAlarmRouteList(client).size());
        // Only non-null is checked for the HP system number list.
        assertNotNull(HpControl.getHpSystemNoList(client));
    }
}
