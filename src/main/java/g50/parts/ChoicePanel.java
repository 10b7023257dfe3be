package g50.parts;

import java.awt.Choice;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

// Choice panel
public class ChoicePanel extends Panel implements ItemListener
{
	// parts
	private Choice myChoice;

	// state
	private ChoicePanelInterface Handler;
	private int selectedIndex = -1;
	
	// constructor
	public ChoicePanel()
	{
		// set layout manager
		setLayout(null);

		// create and add choice
		myChoice = new Choice();
		myChoice.addItemListener(this);
		add(myChoice);
	}
	
	// paint the panel
	public void paint(Graphics g)
	{
		Dimension size = getSize();
		// With no layout manager, the choice is stretched to the panel on every paint.
		myChoice.setSize(size);
	}

	// add a string item
	public void addItem(String label)
	{
		myChoice.add(label);
	}
	
	// get the number of items
	public int getItemCount()
	{
		return myChoice.getItemCount();
	}
	
	// get an item
	public String getItem(int index)
	{
		return myChoice.getItem(index);
	}
	
	// select an item by index
	public void select(int index)
	{
		try
		{
			myChoice.select(index);
			// Caching a programmatic choice here keeps it from being reported later as a user
			// change. If select throws, the cache stays as it was.
			selectedIndex = index;
		}
		catch (RuntimeException e) {}
	}
	
	// get the index of the selected item
	public int getSelectedIndex()
	{
		return myChoice.getSelectedIndex();
	}
	
	// remove all items
	public void removeAll()
	{
		myChoice.removeAll();
		// Resetting to -1 makes the next selection count as a change.
		selectedIndex = -1;
	}

	// add a Handler
	public void addInterface(ChoicePanelInterface handler)
	{
		this.Handler = handler;
	}

	// item state has changed
	public void itemStateChanged(ItemEvent evt)
	{
		requestFocus();
		int index = myChoice.getSelectedIndex();
		// The cached index suppresses repeat events, so the handler sees only real changes.
		if (selectedIndex == index)
			return;
		selectedIndex = index;
		if (Handler != null)
			Handler.itemChanged(this);
	}
}
