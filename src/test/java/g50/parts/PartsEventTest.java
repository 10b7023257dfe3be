/*
 * Drives the g50.parts widgets with synthetic mouse events inside a real Frame. Every callback
 * they make is recorded in calls, so the assertions can check the widget state, which callbacks
 * fired and in what order. The test class itself is the listener for all three callback
 * interfaces. One frame holds each test's widgets and is disposed after the test.
 */
package g50.parts;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.util.Vector;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The widgets driven through their own mouse events, as a user would. */
class PartsEventTest implements SelectDialogPanelInterface, AppletDialogInterface, SelectPanelInterface
{
	private static final Font FONT = new Font("Dialog", Font.PLAIN, 12);
	/**
	 * Log of callbacks in arrival order; assertions compare its size or its toString.
	 */
	private final Vector calls = new Vector();
	private final Frame frame = new Frame();

	public void selectDialogOK(Object o)          { calls.addElement("OK"); }
	public void selectDialogCancel(Object o)      { calls.addElement("Cancel"); }
	public void selectDialogError(Object o, int e) { calls.addElement("Error"); }
	/**
	 * Logs the side together with the name of the component passed in; the assertions expect the
	 * id that was given to show.
	 */
	public void LeftButtonPress(Object o)   { calls.addElement("Left " + ((Component)o).getName()); }
	public void CenterButtonPress(Object o) { calls.addElement("Center " + ((Component)o).getName()); }
	public void RightButtonPress(Object o)  { calls.addElement("Right " + ((Component)o).getName()); }
	public void SelectPanelPress(Object o)  { calls.addElement(o); }

	@AfterEach
	void close()
	{
		frame.dispose();
	}

	// show c in a frame, the way a page holds it
	private <T extends Component> T shown(T c)
	{
		// A null layout keeps each widget at the bounds the test gives it.
		frame.setLayout(null);
		frame.add(c);
		frame.setSize(800, 400);
		frame.setVisible(true);
		return c;
	}

	private static void click(Component c, int x, int y)
	{
		// Sends a press and then a release at the same point, the pair a single click produces.
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
	}

	private static void click(Component c)
	{
		click(c, 2, 2);
	}

	// the push buttons of a dialog, left to right
	private static Component[] buttons(java.awt.Container c)
	{
		Vector v = new Vector();
		for (int i = 0; i < c.getComponentCount(); i++)
			if (c.getComponent(i) instanceof NewPushPanel)
				v.addElement(c.getComponent(i));
		Component[] b = new Component[v.size()];
		v.copyInto(b);
		// Sorting by x gives the buttons in on-screen order, left to right, whatever order they
		// were added in.
		java.util.Arrays.sort(b, (p, q) -> p.getX() - q.getX());
		return b;
	}

	@Test
	void selectPanelGroupKeepsOneSelected()
	{
		SelectPanelGroup group = new SelectPanelGroup();
		NewSelectPanel on = new NewSelectPanel("On", group, null, null, FONT, FONT);
		NewSelectPanel off = new NewSelectPanel("Off", group, null, null, FONT, FONT);
		on.addInterface(this);
		on.setBounds(0, 0, 40, 20);
		shown(on);
		off.setBounds(50, 0, 40, 20);
		shown(off);

		click(on);
		assertSame(on, group.getSelectedSelectPanel());
		assertEquals(1, calls.size());           // reported after the change
		// setState on one panel of the group clears the other.
		off.setState(true);
		assertTrue(off.getState());
		assertFalse(on.getState());
		click(off);                               // a second click keeps it
		assertSame(off, group.getSelectedSelectPanel());
		group.setNoSelectEnabled(true);
		click(off);                               // now it clears
		assertNull(group.getSelectedSelectPanel());
		assertFalse(off.getState());
	}

	@Test
	void spinnerNumberKeepsToItsLimits()
	{
		// Clicks at x 48 land in the arrow area at the right of the 51-wide box; y 2 hits the
		// upper arrow and y 24 the lower one.
		SpinnerNumber sn = shown(new SpinnerNumber("00", 0, 59, null, null));
		sn.setBounds(0, 0, 51, 26);
		sn.set(58);
		assertEquals("58", sn.getText());
		click(sn, 48, 2);                         // up
		// Two ups from 58 stop at the maximum, 59, instead of passing it.
		click(sn, 48, 2);
		assertEquals(Integer.valueOf(59), sn.get());
		sn.set(1);
		click(sn, 48, 24);                        // down
		// Two downs from 1 stop at 0, shown with the leading zero of the "00" format.
		click(sn, 48, 24);
		assertEquals("00", sn.getText());
		// Out-of-range text is not corrected until an arrow is pressed; one down click from 75
		// brings it back within 0 to 59.
		sn.setText("75");
		assertFalse(sn.withinLimits());
		click(sn, 48, 24);                        // back into range
		assertTrue(sn.withinLimits());
		sn.setText("--");
		// Non-numeric text reads as null and counts as outside the limits.
		assertNull(sn.get());
		assertFalse(sn.withinLimits());
	}

	@Test
	void selectDialogPanelReportsOkAndCancel()
	{
		SelectDialogPanel dialog = shown(new SelectDialogPanel(this, "Title", "Cancel", "OK", FONT));
		dialog.setPanelSize(300, 150);
		Component[] b = buttons(dialog);
		// Clicking the left button reports OK and the right button reports Cancel.
		click(b[0]);
		click(b[1]);
		assertEquals("[OK, Cancel]", calls.toString());
		// A disabled dialog ignores clicks, so the log stays at two entries.
		dialog.setEnabled(false);
		click(b[0]);
		assertEquals(2, calls.size());
	}

	@Test
	void newAppletDialogReportsThePressedButton()
	{
		NewAppletDialog dialog = shown(new NewAppletDialog("Dialog", Font.PLAIN, 12, 600, 100, this));
		// Type 1 with two captions shows two buttons, type 0 with one caption shows one, and no
		// captions shows none.
		dialog.show("101", "Title", 1, "Save?", "Yes", "No");
		// Index 1 is the right-hand button, which is logged as Right 101.
		click(buttons(dialog)[1]);
		assertFalse(dialog.isVisible());          // hidden before the owner hears of it
		dialog.show("105", "Title", 1, "Load?", "Yes", "No");
		click(buttons(dialog)[0]);
		dialog.show("103", "Title", 0, "Saved", "OK", null);
		assertTrue(dialog.isVisible());
		assertEquals(1, buttons(dialog).length);
		click(buttons(dialog)[0]);
		// With no captions the dialog has no buttons to click.
		dialog.show("106", "Title", 1, "Loading", null, null);
		assertEquals(0, buttons(dialog).length);
		assertEquals("[Right 101, Left 105, Center 103]", calls.toString());
	}
}
