/*
 * Panel that draws a wiring diagram for one of two models: the MCt image with terminal labels 1
 * and 2, or the MCp image with labels 1 to 4. Dark leader lines are drawn over the image at fixed
 * pixel positions. setModel selects the diagram and repaints, and the panel starts as MCt.
 */
package g50ist;

import g50.parts.G50Color;

import g50ist.image.ImageManager;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;

/*=====*/
/* MC  */
/*=====*/
public class MeasureMCPanel extends Panel {
	private Image imageMCt;
	private Image imageMCp;

	/**
	 * Holds "MCt", "MCp" or "", and the empty value makes paint draw only the background.
	 */
	private String Model;
	
	public MeasureMCPanel(int W, int H, ResourceBundle Res) {
		Model = "MCt";
			
		setLayout(null);
		setBackground(G50Color.Back);
		setSize(W, H);

		imageMCt = ImageManager.get("mct.gif");
		imageMCp = ImageManager.get("mcp.gif");
	}

    public void paint(Graphics g) {
		if( "MCt".equals(Model)){
			if(imageMCt != null){
				g.drawImage(imageMCt,  0, 2, this);
			}
			g.setFont(new Font("Dialog", Font.PLAIN, 10));
			g.setColor(G50Color.Text);
			g.drawString("1",30,40);
			g.drawString("2",3,40);
			g.setColor(G50Color.DarkLine);
			g.fill3DRect(25, 26, 2, 27, true);
			g.fill3DRect(25, 53, 52, 2, true);
			g.fill3DRect(12, 26, 2, 127, true);
			g.fill3DRect(12, 153, 65, 2, true);
		} else if( "MCp".equals(Model)){
			if(imageMCp != null){
				g.drawImage(imageMCp,  0, 2, this);
			}
			g.setFont(new Font("Dialog", Font.PLAIN, 10));
			g.setColor(G50Color.Text);
			g.drawString("1",38,40);
			g.drawString("2",27,40);
			g.drawString("3",16,40);
			g.drawString("4",5,40);
			g.setColor(G50Color.DarkLine);
			g.fill3DRect(35, 29, 2, 14, true);
			g.fill3DRect(35, 43, 22, 2, true);
			g.fill3DRect(24, 29, 2, 54, true);
			g.fill3DRect(24, 83, 303, 2, true);
			g.fill3DRect(325, 50, 2, 33, true);
			g.fill3DRect(327, 50, 10, 2, true);

			g.fill3DRect(13, 26, 2, 117, true);
			g.fill3DRect(13, 143, 45, 2, true);

			g.fill3DRect(2, 26, 2, 157, true);
			g.fill3DRect(2, 183, 325, 2, true);
			g.fill3DRect(325, 150, 2, 33, true);
			g.fill3DRect(327, 150, 10, 2, true);
		}
    }

	public void setModel(String model) {
		// Any other value clears the model, so setModel("X") leaves a blank panel rather than the
		// previous diagram.
		Model = "";
		if("MCt".equals(model) ||
		   "MCp".equals(model)){
			Model = model;
		}
		repaint();
    }
}
