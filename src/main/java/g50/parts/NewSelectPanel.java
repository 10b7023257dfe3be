package g50.parts;

import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * A choice drawn as a mark and a label: the "on" mark and bold font when selected.
 * <p>
 * Alone it toggles on each click; in a SelectPanelGroup it selects itself and clears the others.
 * A click changes the state first and then calls SelectPanelPress; setState never calls it.
 */
public class NewSelectPanel extends Panel implements MouseListener
{
	// parts
	private String strLabel;
	private Image imageOff;
	private Image imageOn;
	private Font fontOff;
	private Font fontOn;

	// state
	private SelectPanelGroup group;
	private SelectPanelInterface Handler;
	private boolean state = false;

	// constructor of a panel of its own
	public NewSelectPanel(String label, Image imageOff, Image imageOn, Font fontOff, Font fontOn)
	{
		this(label, null, imageOff, imageOn, fontOff, fontOn);
	}

	// constructor of a group member
	public NewSelectPanel(String label, SelectPanelGroup group, Image imageOff, Image imageOn,
			Font fontOff, Font fontOn)
	{
		// set layout manager
		setLayout(null);
		setBackground(G50Color.Back);

		this.strLabel = (label == null) ? "" : label;
		this.group = group;
		this.imageOff = imageOff;
		this.imageOn = imageOn;
		this.fontOff = fontOff;
		this.fontOn = fontOn;
		if (group != null)
			group.add(this);

		// install listeners
		addMouseListener(this);
		setCursor(new Cursor(Cursor.HAND_CURSOR));
	}

	// add a Handler
	public void addInterface(SelectPanelInterface handler)
	{
		this.Handler = handler;
	}

	// get the state
	public boolean getState()
	{
		return state;
	}

	// set the state; in a group, true also clears the others and false clears the group
	public void setState(boolean state)
	{
		if (group == null)
			showState(state);
		else if (state)
			group.setSelected(this);
		else if (group.getSelectedSelectPanel() == this)
			group.setSelected(null);
	}

	// draw the state (called by the group too)
	void showState(boolean state)
	{
		this.state = state;
		repaint();
	}

	// enable or disable
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		setCursor(new Cursor(enabled ? Cursor.HAND_CURSOR : Cursor.DEFAULT_CURSOR));
		repaint();
	}

	// paint the panel
	public void paint(Graphics g)
	{
		NewPushPanel.drawItem(g, this, state ? imageOn : imageOff, 2, strLabel, state ? fontOn : fontOff, 0, 0, getSize().height);
	}

	// mouse listener methods
	public void mouseClicked(MouseEvent evt) {}
	public void mouseEntered(MouseEvent evt) {}
	public void mouseExited(MouseEvent evt) {}
	public void mouseReleased(MouseEvent evt) {}

	// mouse button pressed
	public void mousePressed(MouseEvent evt)
	{
		if (!isEnabled())
			return;
		if (group == null)
			showState(!state);
		else
			group.press(this);
		if (Handler != null)
			Handler.SelectPanelPress(this);
	}
}
