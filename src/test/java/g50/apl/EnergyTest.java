/*
 * Round-trips the energy tables: control patterns per group, capacity patterns per group and per
 * EC, and unit sources per slot. Each set is followed by a get, and the records are compared with
 * same.
 */
package g50.apl;

import stub.StandIn;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/**
 * EnergyControl patterns, EnergyManagement unit sources and the refrigerant systems of Mnet.
 */
class EnergyTest extends StandIn {

    @Test
    void patternsAndSources() {
        ControlPatternRecord[][] control = new ControlPatternRecord[151][];
        // Pattern slots inside a group are positional: only index 1 is filled, so the get must
        // return null at index 0 and null for group 8, which was never set.
        control[9] = new ControlPatternRecord[] {null, new ControlPatternRecord("1", "10", "STOP"), null, null, null};
        assertEquals("setResponse", EnergyControl.setControlPatternList(client, control));
        ControlPatternRecord[][] got = EnergyControl.getControlPatternList(client);
        assertTrue(got[9][1].same(control[9][1]) && got[9][0] == null && got[8] == null);

        CapacityPatternRecord[][] cap = new CapacityPatternRecord[101][];
        cap[60] = new CapacityPatternRecord[] {new CapacityPatternRecord("0", "3", "70"), null, null, null, null};
        assertEquals("setResponse", EnergyControl.setCapacityPatternList(client, 1, cap));
        assertTrue(EnergyControl.getCapacityPatternList(client, 1)[60][0].same(cap[60][0]));
        // Capacity patterns are stored per EC, so EC 0 sees nothing at group 60.
        assertNull(EnergyControl.getCapacityPatternList(client, 0)[60]);

        UnitSourceRecord[] src = new UnitSourceRecord[51];
        src[4] = new UnitSourceRecord("4", "201");
        assertEquals("setResponse", EnergyManagement.setUnitSourceList(client, src));
        assertEquals("201", EnergyManagement.getUnitSourceList(client)[4].getValue(UnitSourceRecord.SOURCE_ADDRESS_I));
    }
}
