/*
 * Bordered panel for one pulse input: an image with a connector line, a pulse text field and a
 * unit choice. The choice shows display strings while ChoiceUnitList holds the codes passed
 * through setValues and getUnit. The two are matched by index, so both must keep the same order
 * and length.
 */
package g50ist;

import g50.parts.G50Color;
import g50.parts.LimitTextField;

import g50ist.image.ImageManager;

import java.awt.Choice;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.util.Vector;

public class MeasureMCpPanel extends Panel {
    private static final String UNIT_KWH_DSP = "kWh";
    private static final String UNIT_M3_DSP  = "m3";
    private static final String UNIT_MJ_DSP  = "MJ";
    private static final String UNIT_BAR_DSP = "--";
    private static final String UNIT_NOP_DSP = "";


	private Image imageMCp;
	private LimitTextField textFieldPulse;
	private Panel panelPulse;
	private Choice choiceUnit;
	/**
	 * Entry i is the code for choice item i; for example, index 1 displays "kWh" but is stored as
	 * "KWH".
	 */
	private Vector ChoiceUnitList;
	
	public MeasureMCpPanel(ResourceBundle Res) {
		setLayout(null);
		setBackground(G50Color.Back);
		setSize(220, 40);
		
		Font font = new Font("Dialog", Font.PLAIN, 12);
		
		imageMCp = ImageManager.get("mc_on03.gif");

		panelPulse = new Panel();
		panelPulse.setLayout(null);
		panelPulse.setBackground(getBackground());
		panelPulse.setBounds(90, 15, 50, 18);
		add(panelPulse);
		
		// Built with 6 and restricted through setEnabledString to digits, period and comma.
		textFieldPulse = new LimitTextField(6);
		textFieldPulse.setEnabledString("1234567890.,");
		textFieldPulse.setFont(font);
		textFieldPulse.setBackground(G50Color.Back);
		textFieldPulse.setBounds(0, 0, 50, 18);
		panelPulse.add(textFieldPulse);
		
		choiceUnit = new Choice();
		choiceUnit.setFont(font);
		choiceUnit.add(UNIT_NOP_DSP);
		choiceUnit.add(UNIT_KWH_DSP);
		choiceUnit.add(UNIT_M3_DSP);
		choiceUnit.add(UNIT_MJ_DSP);
		choiceUnit.add(UNIT_BAR_DSP);
		choiceUnit.setBounds(145, 14, 60, 18);
		add(choiceUnit);
		
		ChoiceUnitList = new Vector();
		ChoiceUnitList.addElement("");
		ChoiceUnitList.addElement("KWH");
		ChoiceUnitList.addElement("M3");
		ChoiceUnitList.addElement("MJ");
		ChoiceUnitList.addElement("--");
	}

    /**
     * Draws a one-pixel border from the current size, then the image and the connector line at
     * fixed offsets.
     */
    public void paint(Graphics g) {
		int W = getSize().width;
		int H = getSize().height;
    
    	g.setColor(G50Color.DarkLine);
    	g.fill3DRect(0, 0, W, 1, true);
    	g.fill3DRect(0, H-1, W, 1, true);
    	g.fill3DRect(0, 0, 1, H, true);
    	g.fill3DRect(W-1, 0, 1, H, true);

		if(imageMCp != null){
			g.drawImage(imageMCp, 10, 5, this);
		}
		g.setColor(G50Color.ElecLine);
		g.fill3DRect(54, 29, 10, 2, false);
		g.fill3DRect(62, 16, 2, 15, false);
		g.fill3DRect(62, 16, 15, 2, false);
		g.fill3DRect(75, 16, 2, 15, false);
		g.fill3DRect(75, 29, 10, 2, false);
    }

	/**
	 * Index 0 is selected first, so a unit not in the list shows blank. The comparison is
	 * case-sensitive: "M3" selects index 2 (shown "m3"), while "m3" matches nothing and stays
	 * blank.
	 */
	public void setValues(String pulse, String unit) {
		textFieldPulse.setText(pulse);
		choiceUnit.select(0);
		for(int i=1; i<ChoiceUnitList.size(); i++){
			if(((String)ChoiceUnitList.elementAt(i)).equals(unit)){
				choiceUnit.select(i);
				break;
			}
		}
	}
	public String getPulse() {
		return textFieldPulse.getText();
	}
	/**
	 * Maps the selected position back to its code, so choosing "MJ" returns "MJ" and choosing the
	 * blank returns "".
	 */
	public String getUnit() {
		int index = choiceUnit.getSelectedIndex();
		String str = ((String)ChoiceUnitList.elementAt(index));
		return str;
	}
	public void setErrorFocus() {
		textFieldPulse.selectAll();
		textFieldPulse.requestFocus();
	}
}
