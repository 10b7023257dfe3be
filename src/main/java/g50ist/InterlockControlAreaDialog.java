/*
 * Dialog panel that shows a labelled Choice of named areas and reports which area index was
 * selected. show fills the Choice from an array of names and records, in ChoiceAreaList, each
 * shown item's array index, and getSelectedArea maps the selected position back through that list.
 */
package g50ist;

import g50.parts.FineLabel;
import g50.parts.G50Util;
import g50.parts.SelectDialogPanel;
import g50.parts.SelectDialogPanelInterface;

import java.awt.Choice;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.util.Vector;

class InterlockControlAreaDialog extends SelectDialogPanel
{
	private Choice choiceArea;

	/**
	 * Parallel to the Choice items: element n holds the sAreaData index shown at Choice position
	 * n.
	 */
	private Vector ChoiceAreaList;

	public InterlockControlAreaDialog(
		SelectDialogPanelInterface SelectDialogPanelIF,
		String                     sTitle,
		String                     sOkButton,
		String                     sCancelButton,
		Font                       FtDialog,
		ResourceBundle             Rb)
	{
		super(SelectDialogPanelIF,sTitle,sOkButton,sCancelButton,FtDialog);
		setPanelSize(375,150);

		String sBlockName = Rb.getString("Resource_BlockName+");

		FontMetrics LFontMetrics = getFontMetrics(FtDialog);
		Dimension   LDimension   = G50Util.getTextSize(LFontMetrics,sBlockName);

		Component w = new FineLabel(sBlockName);
		w.setBounds(20,40,LDimension.width,20);
		add(w);

		this.choiceArea  = new Choice()   ;
		this.choiceArea.setFont(FtDialog);
		// The Choice starts just right of the label and leaves a 20-pixel margin on each side of
		// the panel width.
		this.choiceArea.setBounds(20 + LDimension.width,40,getWidth() - LDimension.width - 40,20);
		add(this.choiceArea);
	}

	/**
	 * Entry 0 is always added; entries 1..150 are added only when non-null, so positions are
	 * compacted. An array shorter than 151 entries or a null entry 0 throws inside the try,
	 * keeping the items added so far and still showing the dialog.
	 */
	public void show(String sAreaData[])
	{
		this.choiceArea.removeAll();
		this.ChoiceAreaList = new Vector();

		try
		{
			this.choiceArea.add(sAreaData[0]);
			this.ChoiceAreaList.addElement(new Integer(0));

			for (int J = 1;J <= 150;J++)
			{
				if (sAreaData[J] != null)
				{
					this.choiceArea.add(sAreaData[J]);
					this.ChoiceAreaList.addElement(new Integer(J));
				}
			}
		}
		catch (RuntimeException re)
		{
		}

		setVisible(true);
	}

	/**
	 * Example: with only entries 0, 5 and 9 non-null, Choice positions 0, 1, 2 map to 0, 5, 9, so
	 * picking the third item returns 9.
	 */
	public int getSelectedArea()
	{
		int nSelectedIndex = this.choiceArea.getSelectedIndex();

		return((Integer) this.ChoiceAreaList.elementAt(nSelectedIndex)).intValue();
	}
}
