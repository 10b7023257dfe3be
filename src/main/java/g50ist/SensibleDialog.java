/*
 * Builds a fixed-layout dialog with two rows of grouped select panels, where the user picks a
 * permit or prohibit mode and an off, low or high level for all outdoor units, and reports those
 * picks as strings. The constructor measures each label with font metrics and places every
 * component with absolute bounds, moving an x cursor along each row. The mode group and the level
 * group are kept in fields. This lets showDialog clear them before display, and lets getMode and
 * getLevel map the selected panel back to a constant. Either getter returns null while its group
 * has nothing selected, so a caller reads results only after the user has chosen.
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
import java.awt.Image;

/** センシブル機線設定ダイアログ  */
public class SensibleDialog extends SelectDialogPanel
{
    /**
     * Group holding the two mode panels; getMode asks it for the selected panel and compares that
     * panel by reference against the two fields below.
     */
    private SelectPanelGroup selectPanelGroupMode = null;
    private NewSelectPanel selectPanelModePermit = null;
    private NewSelectPanel selectPanelModeProhibit = null;
    
    /**
     * Group holding the three level panels, read the same way by getLevel; all panel fields are
     * assigned once in the constructor.
     */
    private SelectPanelGroup selectPanelGroupLevel = null;
    private NewSelectPanel selectPanelLevelOff = null;
    private NewSelectPanel selectPanelLevelLow = null;
    private NewSelectPanel selectPanelLevelHigh = null;

    /** コンストラクタ */
    public SensibleDialog(SelectDialogPanelInterface sdpi, Font font, ResourceBundle resource)
    {
        // The super call receives the dialog title, the cancel and OK captions from the resource
        // bundle, and the caller's font.
        super( sdpi,
            resource.getString("Resource_Sensible_Settings"),
            resource.getString("Resource_Cancel"),
            resource.getString("Resource_OK"),
            font
          );
        // All children below are placed with absolute coordinates inside this 550 by 200 area.
        setPanelSize( 550, 200 );

        String fontName = resource.getString("Resource_FontName");
        int fontSize = resource.getInt("Resource_FontSize_Medium");
        // Medium-size plain and bold variants of the resource font; both are handed to every
        // select panel, while the headings use either normalFont or the constructor's font.
        Font normalFont = new Font( fontName, Font.PLAIN, fontSize );
        Font boldFont = new Font( fontName, Font.BOLD, fontSize );

        
        // The same two bullet images are shared by all five select panels.
        Image imgBulletDown = ImageManager.get("bullet3.gif");
        Image imgBulletUp = ImageManager.get("bullet3_g.gif");

        {
            int x=10;
            int y=30;
            
            String strLabel = resource.getString("Resource_AllOutdoorUnits");

            // The label box is exactly the measured text size, and it is measured with the same
            // font the label is drawn in.
            Dimension dim = G50Util.getTextSize( getFontMetrics(font), strLabel );
            
            FineLabel label = new FineLabel(strLabel);
            label.setFont(font);
            label.setBounds( x, y, dim.width, dim.height );
            add( label );
        }
    
        {
            int x=10;
            int y=65;
            
            String strLabel;

            FineLabel label;
            
            strLabel = resource.getString("Resource_Sensible_Settings");
            Dimension dimTile = G50Util.getTextSize( getFontMetrics(normalFont), strLabel );
            
            label = new FineLabel(strLabel);
            label.setBackground(G50Color.TitleBack);
            label.setFont(normalFont);
            // The title strip is 10 pixels wider than its text and has a fixed height of 20 pixels
            // on the title background colour.
            label.setBounds( x, y, dimTile.width+10, 20 );
            add( label );
        }

        // 両行の見出しラベルは同じ幅・高さで配置する
        int dimW;
        int dimH;
        String strLevelTitle;
        
        {
            int x=15;
            int y=95;
            
            String strLabel;
            FineLabel label;

            strLabel = resource.getString("Resource_Permit_Prohibit+");
            // The level row's heading is read here rather than in its own block, so both headings
            // can be measured together; strLevelTitle carries it into the next block.
            strLevelTitle = resource.getString("Resource_ControlLevels+");
            Dimension dim0 = G50Util.getTextSize( getFontMetrics(font), strLabel );
            Dimension dim1 = G50Util.getTextSize( getFontMetrics(font), strLevelTitle );
            
            // For example, headings 120 and 100 pixels wide both get width 120, so the first
            // button of each row starts at 15 + 120 + 10 = 145.
            dimW = Math.max( dim0.width, dim1.width );
            dimH = Math.max( dim0.height, dim1.height );

            label = new FineLabel(strLabel);
            label.setFont(font);
            label.setBounds( x, y, dimW, dimH );
            add( label );

            x += dimW + 10;
            // Both mode panels are attached to this group when they are constructed, which is how
            // getMode later finds the selected one.
            selectPanelGroupMode = new SelectPanelGroup();

            strLabel = resource.getString("Resource_Permit");
            // Panel width is the text width measured in the bold font plus 10 pixels, and panel
            // height is the text height.
            Dimension dim2 = G50Util.getTextSize( getFontMetrics(boldFont), strLabel );
            selectPanelModePermit = new NewSelectPanel(
                strLabel,
                selectPanelGroupMode,
                imgBulletUp, imgBulletDown,
                normalFont, boldFont
                  );
            selectPanelModePermit.setBounds( x, y, dim2.width+10, dim2.height );
            add( selectPanelModePermit );

            strLabel = resource.getString("Resource_Prohibit");
            Dimension dim3 = G50Util.getTextSize( getFontMetrics(boldFont), strLabel );
            selectPanelModeProhibit = new NewSelectPanel(
                strLabel,
                selectPanelGroupMode,
                imgBulletUp, imgBulletDown,
                normalFont, boldFont
                  );
            // The second button starts 15 pixels past the first one's set width; a 50-pixel Permit
            // panel at x=145 puts Prohibit at 210, and getSize already holds that width because
            // setBounds ran above.
            x += selectPanelModePermit.getSize().width+15;
            selectPanelModeProhibit.setBounds( x, y, dim3.width+10, dim3.height );
            add( selectPanelModeProhibit );
        }

        {
            int x=15;
            int y=125;

            String strLabel;
            FineLabel label;

            // Reuses the width and height computed for the mode heading, so the first level button
            // starts at the same x as the first mode button.
            label = new FineLabel(strLevelTitle);
            label.setFont(font);
            label.setBounds( x, y, dimW, dimH );
            add( label );
            
            //センシブル
            x += dimW + 10;
            selectPanelGroupLevel = new SelectPanelGroup();

            strLabel = resource.getString("Resource_LevelOff");
            Dimension dim1 = G50Util.getTextSize( getFontMetrics(boldFont), strLabel );
            selectPanelLevelOff = new NewSelectPanel(
                strLabel,
                selectPanelGroupLevel,
                imgBulletUp, imgBulletDown,
                normalFont, boldFont
                  );
            selectPanelLevelOff.setBounds( x, y, dim1.width+10, dim1.height );
            add( selectPanelLevelOff );
            
            strLabel = resource.getString("Resource_LevelLow");
            Dimension dim2 = G50Util.getTextSize( getFontMetrics(boldFont), strLabel );
            selectPanelLevelLow = new NewSelectPanel(
                strLabel,
                selectPanelGroupLevel,
                imgBulletUp, imgBulletDown,
                normalFont, boldFont
                  );
            // Each following level button starts 15 pixels past the previous panel's width, the
            // same spacing as in the mode row.
            x += selectPanelLevelOff.getSize().width+15;
            selectPanelLevelLow.setBounds( x, y, dim2.width+10, dim2.height );
            add( selectPanelLevelLow );
            
            strLabel = resource.getString("Resource_LevelHigh");
            Dimension dim3 = G50Util.getTextSize( getFontMetrics(boldFont), strLabel );
            selectPanelLevelHigh = new NewSelectPanel(
                strLabel,
                selectPanelGroupLevel,
                imgBulletUp, imgBulletDown,
                normalFont, boldFont
                  );
            x += selectPanelLevelLow.getSize().width+15;
            selectPanelLevelHigh.setBounds( x, y, dim3.width+10, dim3.height );
            add( selectPanelLevelHigh );
        }
    }
    
    /** 選択状態を解除してダイアログを表示する */
    public void showDialog(){
        // Clearing both groups makes a reopened dialog start blank, so getMode and getLevel return
        // null until the user chooses again.
        selectPanelGroupMode.unselectedAll();
        selectPanelGroupLevel.unselectedAll();
        
        setVisible(true);
    }
    
    /** 設定モードを取得する */
    public String getMode(){
        // Any result other than the two stored panels, including no selection, yields null.
        NewSelectPanel selectPanel = selectPanelGroupMode.getSelectedSelectPanel();
        if(selectPanelModePermit == selectPanel){
            return "PERMIT";
        }else if(selectPanelModeProhibit == selectPanel){
            return "PROHIBIT";
        }else{
            return null;
        }
    }
    
    /** 設定レベルを取得する */
    public String getLevel(){
        // Maps the selected level panel to OFF, LOW or HIGH by reference, and returns null when
        // none of the three is selected.
        NewSelectPanel selectPanel = selectPanelGroupLevel.getSelectedSelectPanel();
        if(selectPanelLevelOff == selectPanel){
            return "OFF";
        }else if(selectPanelLevelLow == selectPanel){
            return "LOW";
        }else if(selectPanelLevelHigh == selectPanel){
            return "HIGH";
        }else{
            return null;
        }
    }
}
