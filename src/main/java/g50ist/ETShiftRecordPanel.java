/*
 * Builds one fixed-size row for a single address: a number label on the left and an enable/disable
 * pair of select panels that share one SelectPanelGroup, so choosing one deselects the other.
 * setMode and getMode translate between that selection and the strings "ON" and "OFF", and paint
 * draws a separator along the row's bottom edge.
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
import java.awt.Panel;

public class ETShiftRecordPanel extends Panel {
	private static final int PANEL_WIDTH = 530;
	private static final int PANEL_HEIGHT = 50;

	private SelectPanelGroup selectPanelGroupMode;
	private NewSelectPanel selectPanelModeOn;
	private NewSelectPanel selectPanelModeOff;

	/**
	 * The address is shown only as label text. Each option label is measured in the bold font and
	 * given 10 extra pixels of width.
	 */
	public ETShiftRecordPanel(int address, ResourceBundle resource) {
		String fontName = resource.getString("Resource_FontName");
		int smallFontSize = resource.getInt("Resource_FontSize_Small");
		Font smallFont = new Font(fontName, Font.PLAIN, smallFontSize);
		Font boldFont = new Font(fontName, Font.BOLD, smallFontSize);

		Font numberFont = new Font("Dialog", Font.PLAIN, 14);

		Image selectOnImage =  ImageManager.get("bullet3.gif");
		Image selectOffImage = ImageManager.get("bullet3_g.gif");

		setLayout(null);
		setBackground(G50Color.Back);
		setSize(PANEL_WIDTH, PANEL_HEIGHT);
		setFont(smallFont);

		FineLabel labelNumber = new FineLabel(Integer.toString(address));
		labelNumber.setFont(numberFont);
		labelNumber.setAlignment(1); // centered
		labelNumber.setBackground(G50Color.NumberBack);
		labelNumber.setBounds(0, 4, 30, 40);
		add(labelNumber);

		int modeX = 225;
		int modeY = 15;
		selectPanelGroupMode = new SelectPanelGroup();
		String modeEnText = resource.getString("Resource_Enable");
		Dimension modeEnTextSize = G50Util.getTextSize(getFontMetrics(boldFont), modeEnText);
		selectPanelModeOn = new NewSelectPanel(modeEnText, selectPanelGroupMode, selectOffImage, selectOnImage, smallFont, boldFont);
		selectPanelModeOn.setBounds(modeX, modeY, modeEnTextSize.width + 10, modeEnTextSize.height);
		add(selectPanelModeOn);

		String modeDiText = resource.getString("Resource_Disable");
		Dimension modeDiTextSize = G50Util.getTextSize(getFontMetrics(boldFont), modeDiText);
		selectPanelModeOff = new NewSelectPanel(modeDiText, selectPanelGroupMode, selectOffImage, selectOnImage, smallFont, boldFont);
		// The disable option starts 15 pixels past the enable option's actual width. For example,
		// an enable panel 60 wide puts it at x = 225 + 60 + 15 = 300.
		selectPanelModeOff.setBounds(modeX + selectPanelModeOn.getSize().width + 15, modeY, modeDiTextSize.width + 10, modeDiTextSize.height);
		add(selectPanelModeOff);
	}

	/**
	 * Only the exact string "ON" selects enable; "OFF", null and any other value select disable.
	 */
	public void setMode(String mode) {
		if("ON".equals(mode)) {
			selectPanelModeOn.setState(true);
		} else if("OFF".equals(mode)) {
			selectPanelModeOff.setState(true);
		} else {
			selectPanelModeOff.setState(true);
		}
	}

	/**
	 * Falls back to "OFF" when neither option is selected, so callers get only "ON" or "OFF".
	 */
	public String getMode() {
		NewSelectPanel selectPanel = selectPanelGroupMode.getSelectedSelectPanel();
		if(selectPanelModeOn == selectPanel) {
			return "ON";
		} else if(selectPanelModeOff == selectPanel) {
			return "OFF";
		}
		return "OFF";
	}

	/**
	 * Draws a raised 2-pixel bar across the full width at the bottom of the 50-pixel row, which
	 * separates rows stacked one below another.
	 */
	public void paint(Graphics g) {
		g.setColor(G50Color.DarkLine);
		g.fill3DRect(0, PANEL_HEIGHT - 2, PANEL_WIDTH, 2, true);
	}
}
