/*
 * Draws a 2-pixel raised border in the dark line colour, then a list of notes. The first string is
 * a heading at (startX, startY), and the remaining strings form a column to its right, 18 pixels
 * apart. Size, font and start point are fixed by the constructor, and paint reads the array on
 * every repaint.
 */
package g50ist;

import g50.parts.G50Color;
import g50.parts.G50Util;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Panel;

/**
 * <p>////////////////////////////////////////////////////////</p>
 * <p>////               機能説明PANEL                    ////</p>
 * <p>////////////////////////////////////////////////////////</p>
 */
public class NotePanel extends Panel {
    //------------------------------------------------------
    //保持データ
    //------------------------------------------------------
    private String[] strNote;
    private Font fontNote;
    private int startX;
    private int startY;


    //------------------------------------------------------
    //コンストラクタ
    //------------------------------------------------------
    public NotePanel(int x, int y, String[] strNote, Font fontNote,
                        int startX, int startY ) {
        this.strNote = strNote;
        this.fontNote = fontNote;
        this.startX   =startX;
        this.startY   =startY;

        setLayout(null);
        setBackground(G50Color.Back);
        setSize(x,y);

    }

    //------------------------------------------------------
    //Compを描く
    //------------------------------------------------------
    public void paint(Graphics g) {
        Dimension sz = getSize();
        int width    = sz.width;
        int height   = sz.height;

        g.setColor(G50Color.DarkLine);
        // Four 2-pixel strips along the top, left, bottom and right edges.
        g.fill3DRect(0,0,width,2,true);
        g.fill3DRect(0,0,2,height,true);
        g.fill3DRect(0,height-2,width,2,true);
        g.fill3DRect(width-2,0,2,height,true);

        // With a null or empty array, only the border is drawn.
        if (strNote == null || strNote.length <= 0) return;

        if (this.fontNote != null) {
            g.setFont(this.fontNote);
        }

        //０番目のデータを見出しとして描画する
        g.setColor(G50Color.Text);
        g.drawString(strNote[0],this.startX, this.startY);


        //座標(見出しの右側に残りのデータを1行ずつ描画)
        int X = this.startX+G50Util.getTextSize(getFontMetrics(g.getFont()),strNote[0]).width+5;
        int Y = this.startY;
        for( int i=1;i<strNote.length;i++) {
            // Null entries are skipped but still move Y on, so later notes keep their rows.
            if(strNote[i]!=null)
                g.drawString(strNote[i], X, Y);
            Y += 18;
        }
    }

}
