/*
 * One 600 by 50 row for a group: a number box, a name label, and an Enable/Disable pair that share
 * one SelectPanelGroup. setGroup(null) hides both labels, and paint then draws nothing, so the row
 * appears blank. setData and getData convert between the choice pair and the strings "ON" and
 * "OFF".
 */
package g50ist;

import g50.parts.FineLabel;
import g50.parts.G50Color;
import g50.parts.G50Util;
import g50.parts.NewSelectPanel;
import g50.parts.SelectPanelGroup;

import g50ist.image.ImageManager;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;

public class Vent24hRecordPanel extends Panel
{
	//レコードパネルのサイズ
	private static final int PANEL_WIDTH = 600;
	/**
	 * paint uses these sizes for a bottom line across the whole width and a vertical divider at x
	 * = 290.
	 */
	private static final int PANEL_HEIGHT = 50;
	private FineLabel labelGroup;
	private FineLabel labelGroupName;
	private SelectPanelGroup selectPanelGroupMode;
	private NewSelectPanel selectPanelModeOn;
	private NewSelectPanel selectPanelModeOff;
	//---------------------------------------------------------------
	private Integer Group;
	//---------------------------------------------------------------
	public Vent24hRecordPanel( ResourceBundle res )
	{
		String fontname = res.getString("Resource_FontName");
		int small = res.getInt("Resource_FontSize_Small");
		Font fontS = new Font(fontname, Font.PLAIN, small);
		Font fontSB = new Font(fontname, Font.BOLD, small);
		// The number box uses a fixed 14-point Dialog font, independent of the resource sizes.
		Font fontGL = new Font("Dialog", Font.PLAIN, 14);
		Image imgBullets = g50ist.image.ImageManager.get("bullet3.gif");
		Image imgBulletsg = g50ist.image.ImageManager.get("bullet3_g.gif");
		//--------------------------------------------------------------
		Dimension t;
		int x, y;

		setLayout(null);
		setBackground( g50.parts.G50Color.Back );
		setSize( PANEL_WIDTH, PANEL_HEIGHT );
		setFont( fontS );
		//---------------------------------------------------------------
		//グループ番号欄
		//---------------------------------------------------------------
		labelGroup = new FineLabel();
		labelGroup.setFont( fontGL );
		labelGroup.setAlignment(Label.CENTER);
		labelGroup.setBackground( g50.parts.G50Color.NumberBack );
		labelGroup.setBounds( 0,4 , 30,40 );
		add( labelGroup );
		//---------------------------------------------------------------
		//グループ名称欄
		//---------------------------------------------------------------
		labelGroupName = new FineLabel();
		labelGroupName.setFont( fontS );
		labelGroupName.setBounds( 40,14 , 250,20 );
		add( labelGroupName );
		//---------------------------------------------------------------
		//運転モード欄
		//---------------------------------------------------------------
		x = 325; y = 15;
		selectPanelGroupMode = new SelectPanelGroup();
		String enable = res.getString("Resource_Enable");
		t = G50Util.getTextSize( getFontMetrics(fontSB), enable );
		selectPanelModeOn = new NewSelectPanel( enable,
						selectPanelGroupMode, imgBulletsg, imgBullets, fontS, fontSB);
		selectPanelModeOn.setBounds( x, y, t.width + 10, t.height);
		add(selectPanelModeOn);
		// Disable is placed 15 pixels right of Enable's measured width, the same rule
		// Vent24hDialog uses.
		x += selectPanelModeOn.getSize().width + 15;
		String disable = res.getString("Resource_Disable");
		t = G50Util.getTextSize( getFontMetrics(fontSB), disable );
		selectPanelModeOff = new NewSelectPanel(disable,
						selectPanelGroupMode, imgBulletsg, imgBullets, fontS, fontSB);
		selectPanelModeOff.setBounds( x, y, t.width + 10, t.height);
		add(selectPanelModeOff);
	}
	//---------------------------------------------------------------
	//グループ番号
	//---------------------------------------------------------------
	public void setGroup(Integer g)
	{
		// A null group hides both labels but leaves the choice pair visible. Any existing group
		// name stays set while hidden.
		Group = g;
		if( null == g )
		{
			labelGroup.setText("");
			labelGroup.setVisible(false);
			labelGroupName.setVisible(false);
		}
		else
		{
			String stgno = g.toString();
			labelGroup.setText(stgno);
			labelGroup.setVisible(true);
			labelGroupName.setVisible(true);
		}
	}
	public Integer getGroup() { return Group; }
	//---------------------------------------------------------------
	//グループ名称
	//---------------------------------------------------------------
	public void setGroupName(String s)
	{
		// A null name is shown as an empty label.
		if( null == s ) s = "";
		labelGroupName.setText(s);
	}
	public String getGroupName() { return labelGroupName.getText(); }
	//---------------------------------------------------------------
	//モード
	//---------------------------------------------------------------
	public void setData(String s)
	{
		// Any value other than "ON", including null, selects Disable, so the row always has a
		// selection after setData.
		if( "ON".equals(s) )
			selectPanelModeOn.setState(true);
		else
			selectPanelModeOff.setState(true);
	}
	public String getData()
	{
		// Defaults to "OFF" when nothing is selected, unlike Vent24hDialog, which returns null in
		// that case.
		String mode = "OFF";
		NewSelectPanel nsp = selectPanelGroupMode.getSelectedSelectPanel();
		if( selectPanelModeOn == nsp ) mode = "ON";
		return mode;
	}
	//---------------------------------------------------------------
	//draw line
	//---------------------------------------------------------------
	public void paint( Graphics g )
	{
		// An empty row paints no lines. Otherwise a 2-pixel line is drawn at y = 48 and a 2-pixel
		// vertical line at x = 290.
		if( null == Group ) return;
		g.setColor( g50.parts.G50Color.DarkLine );
		g.fill3DRect(0, PANEL_HEIGHT-2, PANEL_WIDTH, 2, true);
		g.fill3DRect(PANEL_WIDTH/2 - 10, 0, 2, PANEL_HEIGHT, true);
	}
}
