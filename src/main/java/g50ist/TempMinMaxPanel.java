/*
 * Shows a minimum and a maximum temperature, each as a label with up and down arrow buttons, and
 * reports arrow presses to a TempMinMaxPanelInterface as action codes. Values are held as integers
 * scaled by ten, with Integer.MIN_VALUE and Integer.MAX_VALUE marking no setting or out of range.
 * setData parses strings into that form, and getTempMin and getTempMax turn it back into strings,
 * empty for markers. setTempMin_i and setTempMax_i update a label and enable only the arrows that
 * can still move its value.
 */
package g50ist;

import g50.parts.FineLabel;
import g50.parts.G50Color;
import g50.parts.SimpleButton;
import g50.parts.TempConverter;

import g50ist.image.ImageManager;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 温度パネル
 */
class TempMinMaxPanel extends Panel implements ActionListener {

	/**
	 * An empty string is the external form of a missing or marker value; NO_SETTING_DSP is what
	 * the labels show for it.
	 */
	private static final String NO_SETTING = "";
	private static final String NO_SETTING_DSP = "--";

	/**
	 * Both start at the below-range marker, so the getters report no setting until a value is set.
	 */
	private int intTempMin = Integer.MIN_VALUE;
	private int intTempMax = Integer.MIN_VALUE;
	private FineLabel labelTempMin;
	private SimpleButton buttonMinUp;
	private SimpleButton buttonMinDown;
	private FineLabel labelTempMax;
	private SimpleButton buttonMaxUp;
	private SimpleButton buttonMaxDown;

	private String TempUnit;
	private Font fontDegree;
	private TempMinMaxPanelInterface TMMPI;

	public TempMinMaxPanel(String FontDegree, String TempUnit, TempMinMaxPanelInterface TMMPI) {
		super();
		this.TempUnit = TempUnit;
		this.TMMPI = TMMPI;
		// If the font cannot be created it stays null, and paint skips the unit symbol.
		try {
			fontDegree = new Font(FontDegree, Font.PLAIN, 16);
		} catch (RuntimeException e) {
			fontDegree = null;
		}
		// With no layout manager, every child is placed by pixel bounds inside the 155x25 panel,
		// leaving room from x=136 for the painted unit.
		setLayout(null);
		setBackground(G50Color.Dialog);
		setSize(155, 25);
		labelTempMin = new FineLabel(NO_SETTING_DSP);
		labelTempMin.setBackground(G50Color.Back);
		labelTempMin.setBorder(G50Color.BoxBorder);
		labelTempMin.setAlignment(Label.CENTER);
		labelTempMin.setFont(new Font("Dialog", Font.BOLD, 16));
		labelTempMin.setBounds(2, 2, 23, 20);
		add(labelTempMin);
		buttonMinUp = new SimpleButton(ImageManager.get("arrowUp.gif"));
		buttonMinUp.setBounds(28, 0, 20, 12);
		buttonMinUp.setActionCommand(TempMinMaxPanelInterface.ACTION_MIN_UP_S);
		buttonMinUp.addActionListener(this);
		add(buttonMinUp);
		buttonMinDown = new SimpleButton(ImageManager.get("arrowDown.gif"));
		buttonMinDown.setBounds(28, 13, 20, 12);
		buttonMinDown.setActionCommand(TempMinMaxPanelInterface.ACTION_MIN_DOWN_S);
		buttonMinDown.addActionListener(this);
		add(buttonMinDown);
		// A 10x2 coloured bar between the two labels, built from a plain panel.
		Panel labelTangent = new Panel();
		labelTangent.setBackground(G50Color.Mark);
		labelTangent.setBounds(62, 10, 10, 2);
		add(labelTangent);
		labelTempMax = new FineLabel(NO_SETTING_DSP);
		labelTempMax.setBackground(G50Color.Back);
		labelTempMax.setBorder(G50Color.BoxBorder);
		labelTempMax.setAlignment(Label.CENTER);
		labelTempMax.setFont(new Font("Dialog", Font.BOLD, 16));
		labelTempMax.setBounds(85, 2, 23, 20);
		add(labelTempMax);
		buttonMaxUp = new SimpleButton(ImageManager.get("arrowUp.gif"));
		buttonMaxUp.setBounds(111, 0, 20, 12);
		buttonMaxUp.setActionCommand(TempMinMaxPanelInterface.ACTION_MAX_UP_S);
		buttonMaxUp.addActionListener(this);
		add(buttonMaxUp);
		buttonMaxDown = new SimpleButton(ImageManager.get("arrowDown.gif"));
		buttonMaxDown.setBounds(111, 13, 20, 12);
		buttonMaxDown.setActionCommand(TempMinMaxPanelInterface.ACTION_MAX_DOWN_S);
		buttonMaxDown.addActionListener(this);
		add(buttonMaxDown);
	}

	/**
	 * Draws only the unit symbol; the labels and buttons are child components.
	 */
	public void paint(Graphics g) {
		String unit = getTempUnitStr(TempUnit);
		if (unit != null && fontDegree != null) {
			g.setFont(fontDegree);
			g.drawString(unit, 136, 18);
		}
	}

	/**
	 * Returns the symbol with a º prefix for C or F, and null for any other unit so that nothing
	 * is drawn.
	 */
	private static String getTempUnitStr(String TempUnit) {
		if ("C".equals(TempUnit)) {
			return "\u00baC";
		} else if ("F".equals(TempUnit)) {
			return "\u00baF";
		} else {
			return null;
		}
	}

	/**
	 * Enabling comes first because setButtonMin and setButtonMax read the label's enabled state. A
	 * disabled side keeps its arrows off, and only an enabled side gets its arrows recomputed.
	 */
	public void setData(boolean enableMin, boolean enableMax, String TempMin, String TempMax) {
		setMinEnabled(enableMin);
		setMaxEnabled(enableMax);
		setTempMin_i(changeTemp(TempMin));
		setTempMax_i(changeTemp(TempMax));
	}

	private void setMinEnabled(boolean enabled) {
		labelTempMin.setEnabled(enabled);
		buttonMinUp.setEnabled(enabled);
		buttonMinDown.setEnabled(enabled);
		if (enabled) {
			labelTempMin.setBackground(G50Color.Back);
		} else {
			labelTempMin.setBackground(G50Color.FaintBack);
		}
	}

	private void setMaxEnabled(boolean enabled) {
		labelTempMax.setEnabled(enabled);
		buttonMaxUp.setEnabled(enabled);
		buttonMaxDown.setEnabled(enabled);
		if (enabled) {
			labelTempMax.setBackground(G50Color.Back);
		} else {
			labelTempMax.setBackground(G50Color.FaintBack);
		}
	}

	/**
	 * An empty string gives the below-range marker. Otherwise the number is scaled by ten,
	 * truncated and clamped to 0..900: "22.5" gives 225, "-3" gives 0 and "95" gives 900.
	 * Unparsable text or null gives Integer.MIN_VALUE.
	 */
	private static int changeTemp(String Temp) {
		int ret_I = Integer.MIN_VALUE;
		if (NO_SETTING.equals(Temp)) {
			return ret_I;
		}
		try {
			ret_I = (int) (Double.valueOf(Temp).doubleValue() * 10);
			ret_I = Math.min(Math.max(ret_I, 0), 900);
		} catch (RuntimeException e) {
			ret_I = Integer.MIN_VALUE;
		}
		return ret_I;
	}

	/**
	 * Stores and shows the value, then recomputes which min arrows may be pressed.
	 */
	public void setTempMin_i(int TempMin) {
		setLabelTextMin(TempMin);
		setButtonMin(TempMin);
	}

	public void setTempMax_i(int TempMax) {
		setLabelTextMax(TempMax);
		setButtonMax(TempMax);
	}

	private void setLabelTextMin(int TempMin_I) {
		intTempMin = TempMin_I;
		String strTempMin = changeTempDsp(TempUnit, intTempMin);
		labelTempMin.setText(strTempMin);
	}

	private void setLabelTextMax(int TempMax_I) {
		intTempMax = TempMax_I;
		String strTempMax = changeTempDsp(TempUnit, intTempMax);
		labelTempMax.setText(strTempMax);
	}

	/**
	 * Markers show as "--"; other values are formatted by TempConverter for the unit.
	 */
	private static String changeTempDsp(String TempUnit, int Temp_I) {
		if ((Temp_I == Integer.MIN_VALUE) || (Temp_I == Integer.MAX_VALUE)) {
			return NO_SETTING_DSP;
		}
		return TempConverter.toDspString(Temp_I, TempUnit);
	}

	/**
	 * A disabled side keeps its arrows disabled.
	 */
	private void setButtonMin(int Temp_I) {
		if (!labelTempMin.isEnabled()) {
			return;
		}
		buttonMinUp.setEnabled(isUpDown(Temp_I, false));
		buttonMinDown.setEnabled(isUpDown(Temp_I, true));
	}

	private void setButtonMax(int Temp_I) {
		if (!labelTempMax.isEnabled()) {
			return;
		}
		buttonMaxUp.setEnabled(isUpDown(Temp_I, false));
		buttonMaxDown.setEnabled(isUpDown(Temp_I, true));
	}

	/**
	 * At the below-range marker only up is allowed, at the above-range marker only down, and
	 * otherwise both. Down selects which of the two answers is returned.
	 */
	private static boolean isUpDown(int Temp_I, boolean Down) {
		boolean ret_I = true;
		switch (Temp_I) {
		case Integer.MIN_VALUE:
			ret_I = !Down;
			break;
		case Integer.MAX_VALUE:
			ret_I = Down;
			break;
		default:
			break;
		}
		return ret_I;
	}

	public int getTempMin_i() {
		return intTempMin;
	}

	public int getTempMax_i() {
		return intTempMax;
	}

	/**
	 * Returns an empty string for either marker, otherwise TempConverter's string form of the
	 * stored value.
	 */
	public String getTempMin() {
		return changeTempXml(intTempMin);
	}

	public String getTempMax() {
		return changeTempXml(intTempMax);
	}

	private static String changeTempXml(int Temp_I) {
		if ((Temp_I == Integer.MIN_VALUE) || (Temp_I == Integer.MAX_VALUE)) {
			return NO_SETTING;
		}
		return TempConverter.toString(Temp_I);
	}

	/**
	 * The button is identified by event source, not by action command. Events from any other
	 * source are dropped, so the listener only ever receives one of the four ACTION_ codes.
	 */
	public void actionPerformed(ActionEvent e) {
		int action = -1;
		Object button = e.getSource();
		if (buttonMinUp.equals(button)) {
			action = TempMinMaxPanelInterface.ACTION_MIN_UP;
		} else if (buttonMinDown.equals(button)) {
			action = TempMinMaxPanelInterface.ACTION_MIN_DOWN;
		} else if (buttonMaxUp.equals(button)) {
			action = TempMinMaxPanelInterface.ACTION_MAX_UP;
		} else if (buttonMaxDown.equals(button)) {
			action = TempMinMaxPanelInterface.ACTION_MAX_DOWN;
		} else {
			return;
		}
		TMMPI.tempMinMaxPanelPress(this, action);
	}

}
