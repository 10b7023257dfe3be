package g50.parts;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A group of NewSelectPanels of which at most one is selected.
 * <p>
 * By default a click on the selected panel keeps it selected, so once a choice is made one stays
 * selected. With setNoSelectEnabled(true) that click clears it, leaving none selected.
 */
public class SelectPanelGroup
{
	// members
	private Vector panels = new Vector();

	// state
	private NewSelectPanel selected;
	private boolean noSelectEnabled = false;

	// add a member (called by NewSelectPanel)
	void add(NewSelectPanel panel)
	{
		panels.addElement(panel);
	}

	// get the selected panel, or null
	public NewSelectPanel getSelectedSelectPanel()
	{
		return selected;
	}

	// select a panel (null: none) and clear the others
	void setSelected(NewSelectPanel panel)
	{
		selected = panel;
		for (Enumeration e = panels.elements(); e.hasMoreElements(); )
		{
			NewSelectPanel member = (NewSelectPanel)e.nextElement();
			member.showState(member == panel);
		}
	}

	// clear the selection
	public void unselectedAll()
	{
		setSelected(null);
	}

	// allow a click on the selected panel to clear it
	public void setNoSelectEnabled(boolean enabled)
	{
		noSelectEnabled = enabled;
	}

	// a member was clicked by the user
	void press(NewSelectPanel panel)
	{
		if (panel != selected)
			setSelected(panel);
		else if (noSelectEnabled)
			setSelected(null);
	}

	// enable or disable every member
	public void setEnabled(boolean enabled)
	{
		for (Enumeration e = panels.elements(); e.hasMoreElements(); )
			((NewSelectPanel)e.nextElement()).setEnabled(enabled);
	}

	// show or hide every member
	public void setVisible(boolean visible)
	{
		for (Enumeration e = panels.elements(); e.hasMoreElements(); )
			((NewSelectPanel)e.nextElement()).setVisible(visible);
	}
}
