/*
 * Dialog for choosing one 24-hour ventilation setting to apply to all groups. It shows an
 * all-groups label and an Enable/Disable pair that share one SelectPanelGroup, so at most one is
 * selected. show sets the starting choice from "ON" or "OFF" and makes the dialog visible.
 * getVent24hMode reads the choice back as "ON", "OFF" or null.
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

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Image;

public class Vent24hDialog extends SelectDialogPanel
{
	/**
	 * Holds both choices. getVent24hMode identifies the selection by comparing the selected panel
	 * against the two fields.
	 */
	private SelectPanelGroup selectPanelGroupMode;
	private NewSelectPanel selectPanelModeOn;
	private NewSelectPanel selectPanelModeOff;

	public Vent24hDialog(
		 SelectDialogPanelInterface owner
		, Font font
		, ResourceBundle res
	)
	{
		super(owner,
			res.getString("Resource_Vent24h_Settings"),
			res.getString("Resource_Cancel"),
			res.getString("Resource_OK"),
			font);
		// The absolute coordinates below assume this 400 by 200 panel size.
		setPanelSize(400, 200);
		//--------------------------------------------------------------
		String fontname = res.getString("Resource_FontName");
		int medium = res.getInt("Resource_FontSize_Medium");
		Font fontM = new Font(fontname, Font.PLAIN, medium);
		Font fontMB = new Font(fontname, Font.BOLD, medium);
		Image imgBullets = g50ist.image.ImageManager.get("bullet3.gif");
		Image imgBulletsg = g50ist.image.ImageManager.get("bullet3_g.gif");
		//--------------------------------------------------------------
		Component c;
		Dimension t;
		int x, y;

		// Metrics of the dialog font passed in, used only to size the group label.
		FontMetrics metrics = getFontMetrics( font );
		
		//---------------------------------------------------------------
		//グループ番号
		//---------------------------------------------------------------
		x = 10;
		y = 30;
		String groupName = res.getString("Resource_GroupName+")
			+ res.getString("Resource_AllGroups");
		t = g50.parts.G50Util.getTextSize(metrics ,groupName);
		c = new FineLabel(groupName);
		c.setFont(font);
		c.setBounds(x, y, t.width, t.height);
		add(c);
		//---------------------------------------------------------------
		//設定項目
		//---------------------------------------------------------------
		x = 10;
		y = 65;
		c = new FineLabel(res.getString("Resource_Vent24h"));
		c.setBackground(g50.parts.G50Color.TitleBack);
		c.setFont(fontM);
		c.setBounds(x, y, 140, 20);
		add(c);
		x += 5;
		y += 30;
		selectPanelGroupMode = new SelectPanelGroup();
		String enable = res.getString("Resource_Enable");
		// Each choice is sized from its text measured in the bold font, plus 10 pixels.
		t = G50Util.getTextSize( getFontMetrics(fontMB), enable );
		selectPanelModeOn = new NewSelectPanel( enable,
						selectPanelGroupMode, imgBulletsg, imgBullets, fontM, fontMB);
		selectPanelModeOn.setBounds(x, y, t.width + 10, t.height);
		add(selectPanelModeOn);
		String disable = res.getString("Resource_Disable");
		t = G50Util.getTextSize( getFontMetrics(fontMB), disable );
		selectPanelModeOff = new NewSelectPanel(disable,
						selectPanelGroupMode, imgBulletsg, imgBullets, fontM, fontMB);
		// Disable sits 15 pixels right of Enable's actual width. Example: x = 15 and Enable 60
		// wide gives Disable at x = 90.
		x += selectPanelModeOn.getSize().width + 15;
		selectPanelModeOff.setBounds(x, y, t.width + 10, t.height);
		add(selectPanelModeOff);
	}
	/**
	 * 新しいダイアログを表示
	 */
	public void show(
	 String VENT24H
	)
	{
		// Any other value, including null, clears both choices instead of keeping an earlier
		// selection.
		if( "ON".equals(VENT24H) )
		{
			selectPanelModeOn.setState( true );
		}
		else if( "OFF".equals(VENT24H) )
		{
			selectPanelModeOff.setState( true );
		}
		else
		{
			selectPanelGroupMode.unselectedAll();
		}
		setVisible(true);
	}
	public String getVent24hMode()
	{
		// Returns null when nothing is selected, for example after show received an unknown value
		// and the user picked nothing.
		NewSelectPanel nsp = selectPanelGroupMode.getSelectedSelectPanel();
		if( selectPanelModeOn == nsp) return "ON";
		else if( selectPanelModeOff == nsp ) return "OFF";
		else return null;
	}
}
