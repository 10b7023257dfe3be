/*
 * Paints fixed dark connector lines and the digits 1 to 4 onto a null-layout panel.
 */
package g50ist;

import g50.parts.G50Color;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Panel;

public class MeasureSelfPanel extends Panel {


    public MeasureSelfPanel()
    {
      super();
      this.setLayout(null);
    }

    public void paint(Graphics g)
      {
        g.setColor(G50Color.DarkLine);


    ///// ボーダ /////
          int x=115,y=26;
          g.fill3DRect(0,y+32,  52, 2,true);
          g.fill3DRect(x-65,y,  2,  33,true);
          g.fill3DRect(x-65,y,  100,2,true);

          g.fill3DRect(x+35,y,  2,  17,true);
          g.fill3DRect(x+35,y+17,23,2,true);

          g.fill3DRect(x+24,y,   2, 57,true);
          g.fill3DRect(x+24,y+57,303,2,true);
          g.fill3DRect(x+325,y+24,2,33,true);
          g.fill3DRect(x+327,y+24,11,2,true);

          g.fill3DRect(x+13,y,  2,  117,true);
          g.fill3DRect(x+13,y+117,45,2,true);

          g.fill3DRect(x+2,y,   2, 157,true);
          g.fill3DRect(x+2,y+157,325,2,true);
          g.fill3DRect(x+325,y+124,2,33,true);
          g.fill3DRect(x+327,y+124,11,2,true);

          g.setFont(new Font("Dialog",Font.PLAIN,10));
          g.setColor(G50Color.Text);
          g.drawString("1",x+38,y+14);
          g.drawString("2",x+27,y+14);
          g.drawString("3",x+16,y+14);
          g.drawString("4",x+5,y+14);
      }

}
