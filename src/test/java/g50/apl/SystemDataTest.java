/*
 * Checks the model-string predicates of SystemData. It then runs a set-then-get pass through each
 * class that stores plain name-value lists: SystemData, ScheduleControl, SummerTime,
 * EnergyManagement, EnergyControl and MeasureSelf.
 */
package g50.apl;

import stub.StandIn;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/**
 * SystemData and the other name-value request classes, and the model tests.
 */
class SystemDataTest extends StandIn {

    @Test
    void modelTests() {
        assertTrue(SystemData.isAE("AE-200J") && SystemData.isAE200("AE-200J") && SystemData.isJapanese("AE-200J"));
        assertTrue(SystemData.isAE("AE-50A") && !SystemData.isAE200("AE-50A") && SystemData.isNorthAmerica("AE-50A"));
        assertFalse(SystemData.isAE("EW-50E") || SystemData.isJapanese("EW-50E") || SystemData.isNorthAmerica("EW-50E"));
        // A null model answers false rather than throwing.
        assertFalse(SystemData.isEC(null) || SystemData.isBM(null) || SystemData.isJapanese(null));
    }

    @Test
    void setThenGet() {
        assertEquals("setResponse", SystemData.setData(client, a("TempUnit", "DateFormat"), a("F", "mm/dd/yyyy")));
        // Values come back in the order asked, and a name never stored gives null.
        assertArrayEquals(a("F", "mm/dd/yyyy", null), SystemData.getData(client, a("TempUnit", "DateFormat", "Unknown")));
        // Name and value arrays of unequal length make setData return null.
        assertNull(SystemData.setData(client, a("TempUnit"), a("F", "x")));
        assertEquals("setResponse", ScheduleControl.setData(client, a("SeasonType"), a("SUMMER")));
        assertEquals("SUMMER", ScheduleControl.getData(client, a("SeasonType"))[0]);
        assertEquals("setResponse", SummerTime.setData(client, a("CountryCode"), a("GB0")));
        assertEquals("GB0", SummerTime.getData(client, a("CountryCode"))[0]);
        assertEquals("setResponse", EnergyManagement.setData(client, a("TimeSource"), a("ON")));
        assertEquals("ON", EnergyManagement.getData(client, a("TimeSource"))[0]);
        assertEquals("setResponse", EnergyControl.setData(client, a("Level1"), a("80")));
        assertEquals("80", EnergyControl.getData(client, a("Level1"))[0]);
        assertEquals("setResponse", MeasureSelf.setData(client, MeasureSelf.NAME_ALL, a("a", "b", "c", "d")));
        String[] names = MeasureSelf.getData(client, MeasureSelf.NAME_ALL);
        // changeNames maps the flat array from getData onto an McNameRecord, so the third value
        // set lands in NAME3_I.
        assertEquals("c", MeasureSelf.changeNames(MeasureSelf.NAME_ALL, names).getValue(McNameRecord.NAME3_I));
    }
}
