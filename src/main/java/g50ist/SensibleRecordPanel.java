/*
 * Shows one address row: a number badge on the left, then permit and prohibit buttons and off, low
 * and high buttons, split by a painted divider, in a 700 by 50 panel with a null layout. Values
 * come in through setMode and setLevel, which select a panel by string. They go out through
 * getMode and getLevel, which map the selected panel back to a string. Unlike the dialog's
 * getters, these never return null. Unknown or missing input selects Prohibit and Off, and an
 * empty selection reads back as PROHIBIT and OFF.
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

public class SensibleRecordPanel extends Panel
{
    /**
     * Row size constants are shared by setSize and paint, so changing them also moves the painted
     * separator lines.
     */
    private static final int PANEL_WIDTH = 700;

    private static final int PANEL_HEIGHT = 50;

    /**
     * One group per row; each getter queries only its own group.
     */
    private SelectPanelGroup selectPanelGroupMode = null;
    private NewSelectPanel selectPanelModePermit = null;
    private NewSelectPanel selectPanelModeProhibit = null;
    
    private SelectPanelGroup selectPanelGroupLevel = null;
    private NewSelectPanel selectPanelLevelOff = null;
    private NewSelectPanel selectPanelLevelLow = null;
    private NewSelectPanel selectPanelLevelHigh = null;
    
    /**
     * nAddress is used only as the badge text; it is not stored and does not affect layout.
     */
    public SensibleRecordPanel(int nAddress, ResourceBundle resource)
    {
        String fontName = resource.getString("Resource_FontName");
        int fontSize = resource.getInt("Resource_FontSize_Small");
        Font normalFont = new Font( fontName, Font.PLAIN, fontSize );
        Font boldFont = new Font( fontName, Font.BOLD, fontSize );
        // The badge uses a fixed 14-point Dialog font instead of the resource font.
        Font numberFont = new Font( "Dialog", Font.PLAIN, 14 );
        
        Image imgBulletDown = ImageManager.get("bullet3.gif");
        Image imgBulletUp = ImageManager.get("bullet3_g.gif");
        
        // A null layout is required for the absolute setBounds calls below to take effect.
        setLayout( null );
        setBackground(G50Color.Back);
        
        setSize( PANEL_WIDTH, PANEL_HEIGHT );
        setFont(normalFont);

        {
            FineLabel numberLabel = new FineLabel( Integer.toString(nAddress) );
            numberLabel.setFont( numberFont );
            numberLabel.setAlignment( Label.CENTER );
            numberLabel.setBackground(G50Color.NumberBack);
            // The badge spans x 0 to 30 and is 40 pixels high, leaving 4 pixels above and 6 below
            // in the 50-pixel row.
            numberLabel.setBounds( 0, 4, 30, 40 );
            add( numberLabel );
        }

        // Mode buttons start at x=65, to the left of the divider painted at x=300.
        int x = 65;
        int y = 15;
        
        selectPanelGroupMode = new SelectPanelGroup();
        
        String strLabel = resource.getString("Resource_Permit");
        Dimension dim = G50Util.getTextSize( getFontMetrics(boldFont), strLabel );
        selectPanelModePermit = new NewSelectPanel(
                strLabel,
                selectPanelGroupMode,
                imgBulletUp, imgBulletDown,
                normalFont, boldFont
                  );
        selectPanelModePermit.setBounds( x, y, dim.width+10, dim.height );
        add( selectPanelModePermit );

        strLabel = resource.getString("Resource_Prohibit");
        Dimension dim2 = G50Util.getTextSize( getFontMetrics(boldFont), strLabel );
        selectPanelModeProhibit = new NewSelectPanel(
                strLabel,
                selectPanelGroupMode,
                imgBulletUp, imgBulletDown,
                normalFont, boldFont
                  );
        // Prohibit starts 15 pixels after Permit's set width; with Permit text 40 pixels wide,
        // Permit spans 65 to 115 and Prohibit starts at 130.
        x += selectPanelModePermit.getSize().width+15;
        selectPanelModeProhibit.setBounds( x, y, dim2.width+10, dim2.height );
        add( selectPanelModeProhibit );

        //センシブル
        x = 340;
        // Level buttons restart at a fixed x=340, to the right of the divider, however wide the
        // mode buttons grew.
        y = 15;
        selectPanelGroupLevel = new SelectPanelGroup();
        
        strLabel = resource.getString("Resource_LevelOff");
        Dimension dim3 = G50Util.getTextSize( getFontMetrics(boldFont), strLabel );
        selectPanelLevelOff = new NewSelectPanel(
                strLabel,
                selectPanelGroupLevel,
                imgBulletUp, imgBulletDown,
                normalFont, boldFont
                  );
        selectPanelLevelOff.setBounds( x, y, dim3.width+10, dim3.height );
        add( selectPanelLevelOff );
        
        strLabel = resource.getString("Resource_LevelLow");
        Dimension dim4 = G50Util.getTextSize( getFontMetrics(boldFont), strLabel );
        selectPanelLevelLow = new NewSelectPanel(
                strLabel,
                selectPanelGroupLevel,
                imgBulletUp, imgBulletDown,
                normalFont, boldFont
                  );
        x += selectPanelLevelOff.getSize().width+15;
        selectPanelLevelLow.setBounds( x, y, dim4.width+10, dim4.height );
        add( selectPanelLevelLow );
        
        strLabel = resource.getString("Resource_LevelHigh");
        Dimension dim5 = G50Util.getTextSize( getFontMetrics(boldFont), strLabel );
        selectPanelLevelHigh = new NewSelectPanel(
                strLabel,
                selectPanelGroupLevel,
                imgBulletUp, imgBulletDown,
                normalFont, boldFont
                  );
        x += selectPanelLevelLow.getSize().width+15;
        selectPanelLevelHigh.setBounds( x, y, dim5.width+10, dim5.height );
        add( selectPanelLevelHigh );
    }
    
    /** 設定モードを設定する */
    public void setMode(String strMode){
        // Calling equals on the literal lets a null argument reach the fallback instead of
        // throwing; null and any unrecognised value select Prohibit.
        if("PERMIT".equals(strMode)){
            selectPanelModePermit.setState(true);
        }else if("PROHIBIT".equals(strMode)){
            selectPanelModeProhibit.setState(true);
        }else{
            selectPanelModeProhibit.setState(true);
        }
    }
    
    /** 設定レベルを設定する */
    public void setLevel(String strLevel){
        // Same pattern for the level: null or an unrecognised value selects Off.
        if("OFF".equals(strLevel)){
            selectPanelLevelOff.setState(true);
        }else if("LOW".equals(strLevel)){
            selectPanelLevelLow.setState(true);
        }else if("HIGH".equals(strLevel)){
            selectPanelLevelHigh.setState(true);
        }else{
            selectPanelLevelOff.setState(true);
        }
    }
    
    /** 設定モードを取得する */
    public String getMode(){
        // Returns PROHIBIT both for the Prohibit panel and for no selection, so the row always
        // reports one of the two modes.
        NewSelectPanel selectPanel = selectPanelGroupMode.getSelectedSelectPanel();
        if(selectPanelModePermit == selectPanel){
            return "PERMIT";
        }else if(selectPanelModeProhibit == selectPanel){
            return "PROHIBIT";
        }else{
            return "PROHIBIT";
        }
    }

    /** 設定レベルを取得する */
    public String getLevel(){
        // Off and no selection both read back as OFF.
        NewSelectPanel selectPanel = selectPanelGroupLevel.getSelectedSelectPanel();
        if(selectPanelLevelOff == selectPanel){
            return "OFF";
        }else if(selectPanelLevelLow == selectPanel){
            return "LOW";
        }else if(selectPanelLevelHigh == selectPanel){
            return "HIGH";
        }else{
            return "OFF";
        }
    }

    @Override
    public void paint( Graphics g )
    {
        // Draws a 2-pixel raised line along the bottom edge between rows, and a vertical one at
        // x=300 between the mode and level groups.
        g.setColor( g50.parts.G50Color.DarkLine );
        g.fill3DRect( 0, PANEL_HEIGHT-2, PANEL_WIDTH, 2, true );
        g.fill3DRect( 300, 0, 2, PANEL_HEIGHT, true );
    }
}
