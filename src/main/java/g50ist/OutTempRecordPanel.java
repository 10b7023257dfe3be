/*
 * Builds one 720×50 row for a single group: a numbered box and the group name on the left, and on
 * the right a five-choice selector for the outside-temperature control range. Entry 0 is the
 * bundle's "none" text, and entries 1–4 are ±2 to ±8°F when unit is "F", or ±1 to ±4°C for any
 * other unit. setGroupName and setControlTemp fill the row from records, and getControlTemp reads
 * back the selected position as a string.
 */
package g50ist;

import g50.apl.MnetRecord;
import g50.apl.OutTempControlRecord;
import g50.parts.FineLabel;
import g50.parts.G50Color;
import g50.parts.PanelSelector;

import g50ist.image.ImageManager;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Panel;

/**
 * １グループにおける、設定温度、外気温の情報を取り扱うクラスです。
 */
public class OutTempRecordPanel extends Panel {

    /** パネルの幅 */
    public static final int PANEL_WIDTH = 720;
    /** パネルの高さ */
    public static final int PANEL_HEIGHT = 50;

    /** パネル中央の位置 */
    private static final int PANEL_CENTER = 300;

    /* グループ名 */
    private FineLabel labelGroupName;

    /* 外気温コントロール温度 */
    private PanelSelector panelSelectorControlTemp;

    /**
     * n is shown as the row number; resource supplies the fonts and the "none" label.
     */
    public OutTempRecordPanel( ResourceBundle resource, String unit, int n ) {
        super();
        setLayout( null );

        setSize( PANEL_WIDTH, PANEL_HEIGHT );

        String fontname = resource.getString( "Resource_FontName" );
        int fontsize = resource.getInt( "Resource_FontSize" );

        Font font = new Font( fontname, Font.PLAIN, fontsize );

        // This degree font and size are passed to the selector, not used for the name label.
        fontname = resource.getString( "Resource_FontName_Degree" );
        fontsize = resource.getInt( "Resource_FontSize" );

        // グループ名 の 番号ラベルの作成
        int x = 0;
        int y = 4;
        // The number box is 30×40 at (0, 4); x and y then move to 40 and 14 for the name label.
        FineLabel fl = new FineLabel( Integer.toString( n ) );
        fl.setFont( new Font( "Dialog", Font.PLAIN, 14 ) );
        fl.setAlignment( 1 ); // 中央揃え
        fl.setBackground( G50Color.NumberBack );
        fl.setBounds( x, y, 30, 40 );
        add( fl );
        x += 40;
        y += 10;

        // グループ名ラベル
        // グループ名 の 番号ラベルの作成 の後
        labelGroupName = new FineLabel();
        labelGroupName.setFont( font );
        // Width 300 − 40 = 260, so the name stops at the centre divider.
        labelGroupName.setBounds( x, y, PANEL_CENTER - x, 20 );
        add( labelGroupName );

        // 外気温コントロール 温度選択パネル
        String labels[] = new String [5];
        // Position 0 is "none" and positions 1–4 are the ranges, so the selected position is also
        // the value that getControlTemp returns.
        labels[ 0 ] = resource.getString( "Resource_None" );
        if( "F".equals( unit ) ) {
            labels[ 1 ] = "\u00b12\u00ba" + "F";
            labels[ 2 ] = "\u00b14\u00ba" + "F";
            labels[ 3 ] = "\u00b16\u00ba" + "F";
            labels[ 4 ] = "\u00b18\u00ba" + "F";
        } else {
            labels[ 1 ] = "\u00b11\u00ba" + "C";
            labels[ 2 ] = "\u00b12\u00ba" + "C";
            labels[ 3 ] = "\u00b13\u00ba" + "C";
            labels[ 4 ] = "\u00b14\u00ba" + "C";
        }
        panelSelectorControlTemp = new PanelSelector( true, false, 10, -1, labels, fontname, fontsize, ImageManager.get("bullet3.gif"), ImageManager.get("bullet3_g.gif"));
        // Placed 20px right of the centre divider, at x 320, on the name label's row.
        panelSelectorControlTemp.setLocation( PANEL_CENTER + 20, y );
        add( panelSelectorControlTemp );
    }

    /* パネルを描画 */
    public void paint( Graphics g ) {
        g.setColor( G50Color.DarkLine );
        // Draws a rule along the bottom edge and the vertical divider at PANEL_CENTER.
        g.fill3DRect( 0, PANEL_HEIGHT - 2, PANEL_WIDTH, 2, true );
        g.fill3DRect( PANEL_CENTER, 0, 2, PANEL_HEIGHT, true );
    }

    /** 保持している温度コントロール温度を文字列で取得します。 */
    public String getControlTemp() {
        int pos = panelSelectorControlTemp.getSelectNo();
        // No selection is reported as "0", the same as the "none" entry.
        if( pos == -1 ) {
            pos = 0;
        }
        return Integer.toString( pos );
    }

    /** グループラベル名を設定します。 */
    public void setGroupName( MnetRecord mnetrecord ) {
        String name = "";
        try {
            // A null record or a failing read leaves the name empty.
            name = mnetrecord.getValue( 1 ).toString();
        } catch( RuntimeException e ) {
            ;
        }
        labelGroupName.setText( name );
        repaint();
    }

    /** 温度コントロール温度を設定します。 */
    public void setControlTemp( OutTempControlRecord oc ) {
        int pos = 0;
        try {
            // A missing or non-numeric value falls back to position 0.
            pos = Integer.parseInt( oc.getValue( 1 ) );
        } catch( RuntimeException e ) {
            ;
        }
        panelSelectorControlTemp.setSelectNo( pos );
        repaint();
    }

}

//                          end of file
