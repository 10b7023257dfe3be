/*
 * Dialog that asks whether to enable or disable a setting for all outdoor units, offered as two
 * choices that share one selection group. The constructor lays out a heading, a title label and
 * the two option panels at fixed coordinates. showDialog clears any earlier choice before showing
 * itself, and getETShiftMode then reports "ON", "OFF", or null while nothing is picked.
 */
package g50ist;

import g50.parts.FineLabel;
import g50.parts.G50Color;
import g50.parts.G50Util;
import g50.parts.NewSelectPanel;
import g50.parts.SelectDialogPanel;
import g50.parts.SelectDialogPanelInterface;
import g50.parts.SelectPanelGroup;

import g50ist.image.ImageManager;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Image;

public class ETShiftDialog extends SelectDialogPanel
{
	private SelectPanelGroup selectPanelGroupMode;
	private NewSelectPanel selectPanelModeOn;
	private NewSelectPanel selectPanelModeOff;

	public ETShiftDialog(SelectDialogPanelInterface client, Font font, ResourceBundle loc)
	{
		/***** Initialize *****/
		super(client, loc.getString("Resource_ETShift_Settings"), loc.getString("Resource_Cancel"), loc.getString("Resource_OK"), font);
		// The dialog body has a fixed size of 400 by 200.
		setPanelSize(400, 200);
		String familyName = loc.getString("Resource_FontName");
		int medium = loc.getInt("Resource_FontSize_Medium");
		Font smallFont = new Font(familyName,  Font.PLAIN, medium);
		Font smallFontBold =  new Font(familyName,  Font.BOLD, medium);
		/***** Image *****/
		Image triangle = ImageManager.get("bullet3.gif");
		Image triangle_g = ImageManager.get("bullet3_g.gif");
		// The heading is sized with the dialog font; each option panel is sized with the bold
		// font's metrics plus 10 pixels of width.
		FontMetrics fm = getFontMetrics(font);
		int x = 10;
		int y = 30;
		int sx = x;
		String s = loc.getString("Resource_AllOutdoorUnits");
		Dimension size = G50Util.getTextSize(fm,s);
		FineLabel label = new FineLabel(s);
		label.setFont(font);
		label.setBounds(sx,y,size.width,size.height);
		add(label);
		x = 10;
		y = 65;
		sx = x;
		s = loc.getString("Resource_ETShift_Settings");
		label = new FineLabel(s);
		label.setBackground(G50Color.TitleBack);
		label.setFont(smallFont);
		// The title label has a fixed 140 by 20 box, no matter how long the localized text is.
		label.setBounds(sx, y, 140, 20);
		add(label);
		x += 5;
		y += 30;
		selectPanelGroupMode = new SelectPanelGroup();
		s = loc.getString("Resource_Enable");
		size = G50Util.getTextSize(getFontMetrics(smallFontBold), s);
		selectPanelModeOn = new NewSelectPanel(s, selectPanelGroupMode, triangle_g, triangle, smallFont, smallFontBold);
		selectPanelModeOn.setBounds(x, y, size.width + 10, size.height);
		add(selectPanelModeOn);
		s = loc.getString("Resource_Disable");
		size = G50Util.getTextSize(getFontMetrics(smallFontBold), s);
		selectPanelModeOff = new NewSelectPanel(s, selectPanelGroupMode, triangle_g, triangle, smallFont, smallFontBold);
		// The Off option starts 15 pixels past the right edge of the On option.
		x += selectPanelModeOn.getSize().width + 15;
		selectPanelModeOff.setBounds(x, y, size.width + 10, size.height);
		add(selectPanelModeOff);
	}
	public void showDialog()
	{
		// Clearing the selection here means a choice left over from an earlier showing is never
		// reported.
		selectPanelGroupMode.unselectedAll();
		this.setVisible(true);
	}
	public String getETShiftMode()
	{
		NewSelectPanel selectedSelectPanel = selectPanelGroupMode.getSelectedSelectPanel();
		// Compares references against the group's selected panel; neither match gives null.
		if(selectPanelModeOn == selectedSelectPanel)	return "ON";
		else if(selectPanelModeOff == selectedSelectPanel)	return "OFF";
		else	return null;	
	}
}
