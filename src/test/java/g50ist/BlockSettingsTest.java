/*
 * Tests BlockSettings on a host logged in as Maintenance. Reading shows block 1 as Floor 1 with
 * two groups and block 2 ending with group 4. Saving block 1 renamed North leaves it with group 1
 * only, and a group owned by block 2 cannot be picked for block 1. The helpers reach each block's
 * private panels by reflection. pick opens block 1's group dialog and presses a group label, and
 * selectDialogOK hands that dialog back as if OK were pressed. host.save gives the name of the
 * dialog the save ends in, and the controller's area lists are read back.
 */
package g50ist;

import static g50ist.PageHost.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.TextField;
import java.awt.event.MouseEvent;

import g50.apl.ControlGroup;
import g50.parts.EcGroup;
import org.junit.jupiter.api.Test;

/**
 * BlockSettings: blocks from the stand-in (501), a renamed block that gives up a group (502),
 * and a group of another block that cannot be picked.
 */
class BlockSettingsTest {

    static BlockRecordPanel block(BlockSettings a, int area) throws Exception {
        return ((BlockRecordPanel[])panelField(a, "blockRecordPanel"))[area];
    }

    /** The text that block area's member line i draws: the group label and the member group. */
    static String member(BlockSettings a, int area, int i) throws Exception {
        // strGroup is the text the structure panel draws before each member, so the result is that
        // label plus the member group, for example Group 4.
        Object structure = field(block(a, area), "blockStructurePanel");
        return field(structure, "strGroup") + block(a, area).getEcGroupList().elementAt(i).toString();
    }

    static BlockSettings open(PageHost host) throws Exception {
        return host.show(new BlockSettings(), 800, 600);
    }

    /** Opens block 1's group dialog and presses the label of group g there. */
    static SelectGroupPanel pick(BlockSettings a, int g) throws Exception {
        BlockSettingsPanel p = (BlockSettingsPanel)panel(a);
        p.blockRecordPanelPress(block(a, 1));
        SelectGroupPanel s = (SelectGroupPanel)field(p, "selectGroupPanel");
        // Row 0 of the dialog's label grid is indexed by group number, and the event's source is
        // that label, so the dialog sees which group was pressed.
        Component label = ((Component[][])field(s, "labelNumber"))[0][g];
        s.mousePressed(new MouseEvent(label, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false));
        return s;
    }

    @Test
    void getShowsBlocks() throws Exception {
        PageHost host = new PageHost("Maintenance");
        BlockSettings a = open(host);
        assertEquals("Floor 1", block(a, 1).getBlockName());
        assertEquals(2, block(a, 1).getEcGroupList().size());
        assertEquals(4, ((EcGroup)block(a, 2).getEcGroupList().lastElement()).getGroup());
        assertEquals("Group 4", member(a, 2, 1));
        host.close(a);
    }

    @Test
    void setStoresBlock() throws Exception {
        PageHost host = new PageHost("Maintenance");
        BlockSettings a = open(host);
        ((TextField)field(block(a, 1), "textFieldBlockName")).setText("North");
        ((BlockSettingsPanel)panel(a)).selectDialogOK(pick(a, 2));
        // Picking group 2, which block 1 already held, leaves block 1 with group 1 only once OK is
        // given.
        assertEquals("103", host.save(a));
        assertEquals("North", ControlGroup.getAreaList(host.client())[1].getValue(1));
        // The controller's area group list holds nothing at [0][2] after the save.
        assertNull(ControlGroup.getAreaGroupList(host.client())[0][2]);
        BlockSettings b = open(host);
        assertEquals("North", block(b, 1).getBlockName());
        assertEquals(1, block(b, 1).getEcGroupList().size());
        assertEquals("Group 1", member(b, 1, 0));
        host.close(b);
    }

    @Test
    void groupOfAnotherBlockRefused() throws Exception {
        PageHost host = new PageHost("Maintenance");
        BlockSettings a = open(host);
        ((BlockSettingsPanel)panel(a)).selectDialogOK(pick(a, 3));
        assertEquals(2, block(a, 1).getEcGroupList().size());
        assertEquals(2, block(a, 2).getEcGroupList().size());
        host.close(a);
    }
}
