/*
 * Shows one interlock output action as an editable form and reads the user's edits back. The
 * fields are drive ON/OFF, operation mode, set temperatures, air direction, fan speed and three
 * prohibit-remote-controller item states. show() copies an InterlockControlOutputData into the
 * widgets, and getData() builds a new one from their current state through
 * InterlockControlOutputData.create. The selected mode decides, through dsp(), which widgets are
 * visible. Several getters return null, or an empty array, for hidden widgets, so what getData()
 * returns depends on the mode at the moment it is called. Mode clicks arrive through
 * SelectPanelPress, which refreshes the temperature panel and the visibility together.
 */
package g50ist;

import g50.apl.InterlockControlTb;
import g50.apl.SystemData;
import g50.parts.AirDirection5Selector;
import g50.parts.FanSpeedSelector;
import g50.parts.FineLabel;
import g50.parts.G50Color;
import g50.parts.G50Util;
import g50.parts.NewSelectPanel;
import g50.parts.SelectDialogPanel;
import g50.parts.SelectDialogPanelInterface;
import g50.parts.SelectPanelGroup;
import g50.parts.SelectPanelInterface;
import g50.parts.StepPanel;

import g50ist.image.ImageManager;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Image;
import java.awt.Panel;

/**
 * Implements SelectPanelInterface so the nine mode panels, registered with addInterface(this),
 * call SelectPanelPress. The ON/OFF panels are not registered, so changing the drive never changes
 * the layout.
 */
class InterlockControlOutputActionDialog extends SelectDialogPanel implements InterlockControlTb,InterlockControlSetTempNo,SelectPanelInterface {

	/**
	 * Null-layout container holding every widget and the shadow lines. setEnabled forwards only to
	 * this panel.
	 */
	private Panel panelBase;
	
	/**
	 * Holds the ON and OFF panels; getDrive maps the selected one back to "ON", "OFF" or null.
	 */
	private SelectPanelGroup selectPanelGroupDrive;
	private NewSelectPanel selectPanelDriveOn;
	private NewSelectPanel selectPanelDriveOff;

	/**
	 * One group spans both mode rows, so at most one of the nine panels, IC or LC, is selected at
	 * a time.
	 */
	private SelectPanelGroup selectPanelGroupMode;
	private NewSelectPanel selectPanelCool;
	private NewSelectPanel selectPanelDry;
	private NewSelectPanel selectPanelFan;
	private NewSelectPanel selectPanelHeat;
	private NewSelectPanel selectPanelAuto;
	private NewSelectPanel selectPanelSetback;
	private NewSelectPanel selectPanelBypass;
	private NewSelectPanel selectPanelHeatrecovery;
	private NewSelectPanel selectPanelLcAuto;

	private FineLabel labelSetTemp;
	/**
	 * Editable set-temperature panel, shown only by the mode-specific dsp methods; getSetTempX
	 * reads from it only while it is visible.
	 */
	private InterlockControlTempPanel tempPanel;
	/**
	 * A second, disabled temperature panel at the same location as tempPanel, shown by dspNon when
	 * no mode is selected.
	 */
	private InterlockControlTempPanel tempPanelNoSetting;
	private AirDirection5Selector airDirection5Selector;
	private FanSpeedSelector fanSpeedSelector;
	
	/**
	 * The three step panels hold 0, 1 or 2, which the two changeItem overloads map to and from
	 * null, "CHK_OFF" and "CHK_ON".
	 */
	private StepPanel stepPanelDriveItem;
	private StepPanel stepPanelModeItem;
	private StepPanel stepPanelSetTempItem;

	private ResourceBundle Resource;



	/**
	 * Lays out every widget with absolute coordinates. areaCode decides whether Setback is
	 * visible, and with temperatureUnit it configures both temperature panels.
	 */
	public InterlockControlOutputActionDialog(SelectDialogPanelInterface parent, String textTitle, String textSubTitle, String textMessage, Font fontFooter, String areaCode, String temperatureUnit,ResourceBundle resource) {

		super(parent, textTitle, textSubTitle, textMessage, fontFooter);

		this.Resource = resource;

		setPanelSize(950,425);


		String fontName = Resource.getString("Resource_FontName");
		int fontSize = Resource.getInt("Resource_FontSize_Large");
		Font fontLarge = new Font(fontName, Font.PLAIN, fontSize);
		Font fontLargeBold = new Font(fontName, Font.BOLD, fontSize);

		Image imageWhite = ImageManager.get("bullet3.gif");
		Image imageGreen = ImageManager.get("bullet3_g.gif");
		
		panelBase = new Panel();
		panelBase.setLayout(null);
		panelBase.setBackground(G50Color.Back);
		// Bounds come from this panel's own size, inset 10 px at the sides, 30 px at the top and
		// 45 px at the bottom; a 950x425 size gives a 930x350 base.
		panelBase.setBounds(10, 30, this.getSize().width-20, this.getSize().height-75);
		add(panelBase);

		// x and y act as a layout cursor: each selection panel is as wide as its bold label plus
		// 10 px, and the next one starts 15 px further right.
		int x = 35;
		int y = 5;

		selectPanelGroupDrive = new SelectPanelGroup();
		selectPanelGroupDrive.setNoSelectEnabled(true);
		String textDriveOn = Resource.getString("Resource_ON");
		// Measured with the bold font, so the panel fits its label in bold.
		Dimension textDriveOnSize = G50Util.getTextSize(getFontMetrics(fontLargeBold), textDriveOn);
		selectPanelDriveOn = new NewSelectPanel(textDriveOn, selectPanelGroupDrive, imageGreen, imageWhite, fontLarge, fontLargeBold);
		selectPanelDriveOn.setBounds(x, y, textDriveOnSize.width + 10, textDriveOnSize.height);
		panelBase.add(selectPanelDriveOn);

		x = x + selectPanelDriveOn.getSize().width + 15;
		String textDriveOff = Resource.getString("Resource_OFF");
		Dimension textDriveOffSize = G50Util.getTextSize(getFontMetrics(fontLargeBold), textDriveOff);
		selectPanelDriveOff = new NewSelectPanel(textDriveOff, selectPanelGroupDrive, imageGreen, imageWhite, fontLarge, fontLargeBold);
		selectPanelDriveOff.setBounds(x, y, textDriveOffSize.width + 10, textDriveOffSize .height);
		panelBase.add(selectPanelDriveOff);

		// Mode captions start at x 10, 30 px below the drive row.
		int baseX = 10;
		y = y + 30;
		FineLabel labelMode = new FineLabel(Resource.getString("Resource_Mode"));
		labelMode.setBounds(baseX, y, 140, 20);
		labelMode.setBackground(G50Color.TitleBack);
		labelMode.setFont(fontLargeBold);
		panelBase.add(labelMode);

		// Minimum width for the IC and LC row captions.
		int bitW = 50;

		FontMetrics fontMetrics = getFontMetrics(fontLarge);
		String labelMode_IC = Resource.getString("Resource_Model_(IC)");
		String labelMode_LC = Resource.getString("Resource_Model_(LC)");
		int w1 = G50Util.getTextSize(fontMetrics, labelMode_IC).width;
		int w2 = G50Util.getTextSize(fontMetrics, labelMode_LC).width;
		// w1 becomes the largest of the IC width, 50 and the LC width; with IC 40 and LC 70 it
		// ends at 70. Both captions share it, so the two rows of buttons start at the same x.
		if(w1<bitW) w1 = bitW;
		if(w1<w2)   w1 = w2;

		selectPanelGroupMode = new SelectPanelGroup();
		selectPanelGroupMode.setNoSelectEnabled(true);

		// With the 140 px mode label this puts the caption at x 160 (10 + 140 + 10).
		x = labelMode.getLocation().x +labelMode.getSize().width + 10;
		FineLabel labelMode_IC_Label = new FineLabel(labelMode_IC);
		labelMode_IC_Label.setFont(fontLarge);
		labelMode_IC_Label.setBounds(x, y, w1, 20);
		panelBase.add(labelMode_IC_Label);

		x = x + labelMode_IC_Label.getSize().width + 10;
		String textCool = Resource.getString("Resource_Cool");
		Dimension textCoolSize = G50Util.getTextSize(getFontMetrics(fontLargeBold), textCool);
		selectPanelCool = new NewSelectPanel(textCool, selectPanelGroupMode, imageGreen, imageWhite, fontLarge, fontLargeBold);
		selectPanelCool.addInterface(this);
		selectPanelCool.setBounds(x, y, textCoolSize.width + 10, textCoolSize.height);
		panelBase.add(selectPanelCool);

		x = x + selectPanelCool.getSize().width + 15;
		String textDry = Resource.getString("Resource_Dry");
		Dimension textDrySize = G50Util.getTextSize(getFontMetrics(fontLargeBold), textDry);
		selectPanelDry = new NewSelectPanel(textDry, selectPanelGroupMode, imageGreen, imageWhite, fontLarge, fontLargeBold);
		selectPanelDry.addInterface(this);
		selectPanelDry.setBounds(x, y, textDrySize.width + 10, textDrySize.height);
		panelBase.add(selectPanelDry);
	
		x = x + selectPanelDry.getSize().width + 15;
		String textFan = Resource.getString("Resource_Fan");
		Dimension textFanSize = G50Util.getTextSize(getFontMetrics(fontLargeBold), textFan);
		selectPanelFan = new NewSelectPanel(textFan, selectPanelGroupMode, imageGreen, imageWhite, fontLarge, fontLargeBold);
		selectPanelFan.addInterface(this);
		selectPanelFan.setBounds(x, y, textFanSize.width + 10, textFanSize.height);
		panelBase.add(selectPanelFan);
	
		x = x + selectPanelFan.getSize().width + 15;
		String textHeat = Resource.getString("Resource_Heat");
		Dimension textHeatSize = G50Util.getTextSize(getFontMetrics(fontLargeBold), textHeat);
		selectPanelHeat = new NewSelectPanel(textHeat, selectPanelGroupMode, imageGreen, imageWhite, fontLarge, fontLargeBold);
		selectPanelHeat.addInterface(this);
		selectPanelHeat.setBounds(x, y, textHeatSize.width + 10, textHeatSize.height);
		panelBase.add(selectPanelHeat);

		x = x + selectPanelHeat.getSize().width + 15;
		String textAuto = Resource.getString("Resource_Auto");
		Dimension textAutoSize = G50Util.getTextSize(getFontMetrics(fontLargeBold), textAuto);
		selectPanelAuto = new NewSelectPanel( textAuto, selectPanelGroupMode, imageGreen, imageWhite, fontLarge, fontLargeBold);
		selectPanelAuto.addInterface(this);
		selectPanelAuto.setBounds(x, y, textAutoSize.width + 10, textAutoSize.height);
		panelBase.add(selectPanelAuto);
	
		x = x + selectPanelAuto.getSize().width + 15;
		String textSetback = Resource.getString("Resource_Setback");
		Dimension textSetbackSize = G50Util.getTextSize(getFontMetrics(fontLargeBold), textSetback);
		selectPanelSetback = new NewSelectPanel(textSetback, selectPanelGroupMode, imageGreen, imageWhite, fontLarge, fontLargeBold);
		selectPanelSetback.addInterface(this);
		selectPanelSetback.setBounds(x, y, textSetbackSize.width + 10, textSetbackSize.height);
		panelBase.add(selectPanelSetback);
		// Outside North America, Setback stays hidden. setMode then treats a stored "SETBACK" as
		// no selection, because it only selects visible panels.
		if(SystemData.isNorthAmerica(areaCode)) {
			selectPanelSetback.setVisible(true);
		} else {
			selectPanelSetback.setVisible(false);
		}

		// The LC row restarts at the same x as the IC row, 30 px lower.
		x = labelMode.getLocation().x +labelMode.getSize().width + 10;
		y = y + 30;
		FineLabel labelMode_LC_Label = new FineLabel(labelMode_LC);
		labelMode_LC_Label.setFont(fontLarge);
		labelMode_LC_Label.setBounds(x, y, w1, 20);
		panelBase.add(labelMode_LC_Label);

		x = x + labelMode_LC_Label.getSize().width + 10;
		String textBypass = Resource.getString("Resource_Bypass");
		Dimension textBypassSize = G50Util.getTextSize(getFontMetrics(fontLargeBold), textBypass);
		selectPanelBypass = new NewSelectPanel(textBypass, selectPanelGroupMode, imageGreen, imageWhite, fontLarge, fontLargeBold);
		selectPanelBypass.addInterface(this);
		selectPanelBypass.setBounds(x, y, textBypassSize.width + 10, textBypassSize.height);
		panelBase.add(selectPanelBypass);

		x = x + selectPanelBypass.getSize().width + 15;
		String textHeatrecovery = Resource.getString("Resource_Recov");
		Dimension textHeatrecoverySize = G50Util.getTextSize(getFontMetrics(fontLargeBold), textHeatrecovery);
		selectPanelHeatrecovery = new NewSelectPanel(textHeatrecovery, selectPanelGroupMode, imageGreen, imageWhite, fontLarge, fontLargeBold);
		selectPanelHeatrecovery.addInterface(this);
		selectPanelHeatrecovery.setBounds(x, y, textHeatrecoverySize.width + 10, textHeatrecoverySize .height);
		panelBase.add(selectPanelHeatrecovery);
	
		x = x + selectPanelHeatrecovery.getSize().width + 15;
		String textLcAuto = Resource.getString("Resource_LcAuto");
		Dimension textLcAutoSize = G50Util.getTextSize(getFontMetrics(fontLargeBold), textLcAuto);
		selectPanelLcAuto = new NewSelectPanel(textLcAuto, selectPanelGroupMode, imageGreen, imageWhite, fontLarge, fontLargeBold);
		selectPanelLcAuto.addInterface(this);
		selectPanelLcAuto.setBounds(x, y, textLcAutoSize.width + 10, textLcAutoSize.height);
		panelBase.add(selectPanelLcAuto);




		// Set-temperature row, 35 px below the LC row, back at the left edge.
		x = 10;
		y = y + 35;
		labelSetTemp = new FineLabel(Resource.getString("Resource_SetTemp"));
		labelSetTemp.setBounds(x, y, 140, 20);
		labelSetTemp.setBackground(G50Color.TitleBack);
		labelSetTemp.setFont(fontLargeBold);
		panelBase.add(labelSetTemp);




		// The images are loaded in the order of AirDirection5Selector.IMAGE_FILES, the order the
		// selector receives them in.
		Image[] imageDirection = new Image[AirDirection5Selector.IMAGE_FILES.length];
		for (int i=0; i<imageDirection.length;i++) imageDirection[i] = ImageManager.get(AirDirection5Selector.IMAGE_FILES[i]);

		airDirection5Selector = new AirDirection5Selector(null, Resource.getString("Resource_AirDirection"), true, fontName, Font.BOLD, fontSize,imageDirection);
		// At x 170, width 185; the fan speed selector starts at x 375, leaving a 20 px gap between
		// the two.
		airDirection5Selector.setLocation(x + 160, y);
		airDirection5Selector.setWidth(185);
		panelBase.add(airDirection5Selector);



		Image[] imageFanSpeed = new Image[FanSpeedSelector.FAN_SPEED_IMAGE_FILES.length];
		for (int i=0; i<imageFanSpeed.length;i++) imageFanSpeed[i] = ImageManager.get(FanSpeedSelector.FAN_SPEED_IMAGE_FILES[i]);

		Image imgUp = ImageManager.get("up.gif");
		Image imgDown = ImageManager.get("down.gif");
		fanSpeedSelector = new FanSpeedSelector(null, Resource.getString("Resource_FanSpeed"), true, fontName, Font.BOLD, fontSize, imgUp, imgDown, imageFanSpeed);
		fanSpeedSelector.setLocation(x + 365, y);
		fanSpeedSelector.setWidth(185);
		panelBase.add(fanSpeedSelector);


		tempPanel = new InterlockControlTempPanel(areaCode, temperatureUnit, Resource);
		// Placed 40 px below the set-temperature label; tempPanelNoSetting uses the same position
		// so the two can swap without moving anything.
		tempPanel.setLocation(labelSetTemp.getLocation().x, labelSetTemp.getLocation().y + 40);
		tempPanel.setVisible(false);
		panelBase.add(tempPanel);

		tempPanelNoSetting = new InterlockControlTempPanel(areaCode, temperatureUnit, Resource);
		tempPanelNoSetting.setLocation(labelSetTemp.getLocation().x, labelSetTemp.getLocation().y + 40);
		tempPanelNoSetting.setEnabled(false);
		panelBase.add(tempPanelNoSetting);

		// Skips 185 px to clear the temperature panels before the prohibit section.
		y = y + 185;
		FineLabel labelRemoteController = new FineLabel(Resource.getString("Resource_ProhibitRemoteController"));
		labelRemoteController.setBounds(x, y, 500, 20);
		labelRemoteController.setBackground(G50Color.TitleBack);
		labelRemoteController.setFont(fontLargeBold);
		panelBase.add(labelRemoteController);

		// The step panels are indented 15 px, and each next one starts 40 px past the previous
		// panel's getMaxWidth.
		x = x + 15;
		y = y + 20;
		stepPanelDriveItem = new StepPanel(null, 3, 0, Resource.getString("Resource_ON/OFF"), fontName, fontSize, ImageManager.get("PORC_n.gif"), ImageManager.get("PORC.gif"));
		stepPanelDriveItem.setBounds(x, y, stepPanelDriveItem.getWidth(), stepPanelDriveItem.getHeight());
		panelBase.add(stepPanelDriveItem);
		x = x + stepPanelDriveItem.getMaxWidth() + 40;

		stepPanelModeItem = new StepPanel(null, 3, 0, Resource.getString("Resource_Mode"), fontName, fontSize, ImageManager.get("PORC_n.gif"), ImageManager.get("PORC.gif"));
		stepPanelModeItem.setBounds(x, y, stepPanelModeItem.getWidth(), stepPanelModeItem.getHeight());
		panelBase.add(stepPanelModeItem);
		x = x + stepPanelModeItem.getMaxWidth() + 40;

		stepPanelSetTempItem = new StepPanel(null, 3, 0, Resource.getString("Resource_SetTemp"), fontName, fontSize, ImageManager.get("PORC_n.gif"), ImageManager.get("PORC.gif"));
		stepPanelSetTempItem.setBounds(x, y, stepPanelSetTempItem.getWidth(), stepPanelSetTempItem.getHeight());
		panelBase.add(stepPanelSetTempItem);





        // Read after setBounds, so the shadow lines follow the base panel's actual size.
        int w = panelBase.getSize().width;
        int h = panelBase.getSize().height;

		// shadow lines around the base panel
		Panel shadow1 = new Panel();
		shadow1.setBackground(G50Color.Dialog_Shadow2);
		shadow1.setBounds(0, 0, w, 1);
		panelBase.add(shadow1);

		Panel shadow2 = new Panel();
		shadow2.setBackground(G50Color.Dialog_Shadow2);
		shadow2.setBounds(0, 0, 1, h);
		panelBase.add(shadow2);

		Panel shadow3 = new Panel();
		shadow3.setBackground(G50Color.Dialog_Shadow2);
		// Right and bottom get two lines: the inner line at w-2 or h-2 in Dialog_Shadow2 and the
		// outer line at w-1 or h-1 in Dialog_Shadow3. With w 930 these are x 928 and x 929.
		shadow3.setBounds(w-2, 1, 1, h-2);
		panelBase.add(shadow3);

		Panel shadow4 = new Panel();
		shadow4.setBackground(G50Color.Dialog_Shadow2);
		shadow4.setBounds(1, h-2, w-2, 1);
		panelBase.add(shadow4);

		Panel shadow5 = new Panel();
		shadow5.setBackground(G50Color.Dialog_Shadow3);
		shadow5.setBounds(w-1, 1, 1, h-1);
		panelBase.add(shadow5);

		Panel shadow6 = new Panel();
		shadow6.setBackground(G50Color.Dialog_Shadow3);
		shadow6.setBounds(1, h-1, w-1, 1);
		panelBase.add(shadow6);

	}

	/**
	 * The order matters. setMode runs first, and getMode then reads the group back, so a stored
	 * mode whose panel is hidden comes back as null. setSetTemp and dsp both use that mode. kind
	 * and area only choose the fan speed title.
	 */
	public void show(String kind, String area, InterlockControlOutputData data) {

		setDrive(data);
		setMode(data);
		String mode = getMode();
		setSetTemp(data,mode);
		setAirDirection(data);
		setFanSpeed(data, kind, area);
		setItem(data);
		dsp(mode);

		this.setVisible(true);
	}

	/**
	 * A null data object, or any status other than exactly "ON" or "OFF", clears both drive
	 * panels.
	 */
	private void setDrive(InterlockControlOutputData data) {

		String status = null;
		if(data != null) status = data.getDrive();

		if("ON".equals(status)) selectPanelDriveOn.setState(true);
		else if("OFF".equals(status)) selectPanelDriveOff.setState(true);
		else selectPanelGroupDrive.unselectedAll();
	}



	/**
	 * Selects the panel only when it exists and is visible; an unknown, null or hidden mode leaves
	 * the group unselected.
	 */
	private void setMode(InterlockControlOutputData data) {

		String mode = null;
		if(data != null) mode = data.getMode();

		NewSelectPanel sp = getSelectPanelMode(mode);
		if(sp != null && sp.isVisible()) sp.setState(true);
		else selectPanelGroupMode.unselectedAll();
	}

	/**
	 * The mode strings here must match getMode's, or a stored mode would not come back unchanged.
	 */
	private NewSelectPanel getSelectPanelMode(String mode) {

		if("COOL".equals(mode)) return selectPanelCool;
		if("DRY".equals(mode)) return selectPanelDry;
		if("FAN".equals(mode)) return selectPanelFan;
		if("HEAT".equals(mode)) return selectPanelHeat;
		if("AUTO".equals(mode)) return selectPanelAuto;
		if("SETBACK".equals(mode)) return selectPanelSetback;
		if("BYPASS".equals(mode)) return selectPanelBypass;
		if("HEATRECOVERY".equals(mode)) return selectPanelHeatrecovery;
		if("LC_AUTO".equals(mode)) return selectPanelLcAuto;
		
		return null;
	}

	
	/**
	 * Without data, the panel gets six nulls.
	 */
	private void setSetTemp(InterlockControlOutputData data, String mode) {

		String[] setTempStr = new String[6];
		if(data != null) setTempStr = data.getSetTempX();

		tempPanel.setData(mode, setTempStr);
	}

	private void setAirDirection(InterlockControlOutputData data) {

		String direction = null;
		if(data != null) direction = data.getAirDirection();
		// A missing direction is passed to the selector as an empty string; getAirDirection turns
		// an empty selection back into null.
		if(direction == null) direction = "";

		airDirection5Selector.set(direction, "ENABLE", "ENABLE", true);
	}
	
	
	private void setFanSpeed(InterlockControlOutputData data , String kind, String area ) {

		String fanspeed = null;
		if(data != null) fanspeed = data.getFanSpeed();
		if(fanspeed == null) fanspeed = "";

		// The stage count and the enable flags are fixed. Only the title varies, chosen by
		// FanSpeedSelector.isTitle2 from kind and area.
		fanSpeedSelector.set(fanspeed, "4STAGES", "ENABLE", "ENABLE", "ENABLE", true);
		if(FanSpeedSelector.isTitle2( kind,area)) fanSpeedSelector.setTitle(Resource.getString("Resource_FanSpeed2"));
		else fanSpeedSelector.setTitle(Resource.getString("Resource_FanSpeed"));
	}

	/**
	 * A null data object gives all three step panels 0.
	 */
	private void setItem(InterlockControlOutputData data) {

		String driveItem = null;
		String modeItem = null;
		String setTempItem = null;

		if(data != null) {
			driveItem = data.getDriveItem();
			modeItem = data.getModeItem();
			setTempItem = data.getSetTempItem();
		}

		stepPanelDriveItem.setSelect(changeItem(driveItem));
		stepPanelModeItem.setSelect(changeItem(modeItem));
		stepPanelSetTempItem.setSelect(changeItem(setTempItem));
	}
	
    /**
     * "CHK_OFF" gives 1, "CHK_ON" gives 2, and null or anything else gives 0.
     */
    private static int changeItem(String str) {

        int r = 0;
        if("CHK_OFF".equals(str)) r = 1;
        if("CHK_ON".equals(str))  r = 2;

        return r;
    }

	/**
	 * COOL and DRY share one layout, and the three LC-row modes share dspLCFU. A null or unknown
	 * mode falls through to dspNon.
	 */
	private void dsp(String mode) {

		if("COOL".equals(mode)) dspCoolDry();
		else if("DRY".equals(mode))  dspCoolDry();
		else if("FAN".equals(mode))  dspFan();
		else if("HEAT".equals(mode))  dspHeat();
		else if("AUTO".equals(mode))  dspAuto();
		else if("SETBACK".equals(mode))  dspSetback();
		else if("BYPASS".equals(mode))  dspLCFU();
		else if("HEATRECOVERY".equals(mode))  dspLCFU();
		else if("LC_AUTO".equals(mode))  dspLCFU();
		else dspNon();
	}

	/**
	 * The disabled placeholder replaces the editable panel, so getSetTempX returns six nulls while
	 * no mode is selected.
	 */
	private void dspNon() {

		labelSetTemp.setVisible(true);
		tempPanel.setVisible(false);
		tempPanelNoSetting.setVisible(true);

		airDirection5Selector.setVisible(true);
		fanSpeedSelector.setVisible(true);

		stepPanelModeItem.setVisible(true);
		stepPanelSetTempItem.setVisible(true);
	}

	/**
	 * dspCoolDry, dspHeat, dspAuto and dspSetback set identical visibility: every widget is shown
	 * except the placeholder temperature panel.
	 */
	private void dspCoolDry() {

		labelSetTemp.setVisible(true);
		tempPanel.setVisible(true);
		tempPanelNoSetting.setVisible(false);

		airDirection5Selector.setVisible(true);
		fanSpeedSelector.setVisible(true);

		stepPanelModeItem.setVisible(true);
		stepPanelSetTempItem.setVisible(true);
	}

	/**
	 * Fan mode hides the label and both temperature panels, so getSetTempX returns six nulls in
	 * this mode.
	 */
	private void dspFan() {

		labelSetTemp.setVisible(false);
		tempPanel.setVisible(false);
		tempPanelNoSetting.setVisible(false);

		airDirection5Selector.setVisible(true);
		fanSpeedSelector.setVisible(true);

		stepPanelModeItem.setVisible(true);
		stepPanelSetTempItem.setVisible(true);
	}
	
	private void dspHeat() {

		labelSetTemp.setVisible(true);
		tempPanel.setVisible(true);
		tempPanelNoSetting.setVisible(false);

		airDirection5Selector.setVisible(true);
		fanSpeedSelector.setVisible(true);

		stepPanelModeItem.setVisible(true);
		stepPanelSetTempItem.setVisible(true);
	}
	
	private void dspAuto() {

		labelSetTemp.setVisible(true);
		tempPanel.setVisible(true);
		tempPanelNoSetting.setVisible(false);

		airDirection5Selector.setVisible(true);
		fanSpeedSelector.setVisible(true);

		stepPanelModeItem.setVisible(true);
		stepPanelSetTempItem.setVisible(true);
	}
	
	private void dspSetback() {

		labelSetTemp.setVisible(true);
		tempPanel.setVisible(true);
		tempPanelNoSetting.setVisible(false);

		airDirection5Selector.setVisible(true);
		fanSpeedSelector.setVisible(true);

		stepPanelModeItem.setVisible(true);
		stepPanelSetTempItem.setVisible(true);
	}
	
	/**
	 * Used by the three LC-row modes. It hides the temperatures, air direction and the mode and
	 * set-temperature step panels, so getData returns null or empty values for them; only fan
	 * speed and the drive item remain.
	 */
	private void dspLCFU() {

		labelSetTemp.setVisible(false);
		tempPanel.setVisible(false);
		tempPanelNoSetting.setVisible(false);

		airDirection5Selector.setVisible(false);
		fanSpeedSelector.setVisible(true);

		stepPanelModeItem.setVisible(false);
		stepPanelSetTempItem.setVisible(false);
	}
	

	private String getDrive() {
		NewSelectPanel sp = selectPanelGroupDrive.getSelectedSelectPanel();

		if(selectPanelDriveOn  == sp) return "ON";
		if(selectPanelDriveOff == sp) return "OFF";

		return null;
	}
	
	/**
	 * Compares references against the group's selected panel; returns null when nothing is
	 * selected.
	 */
	private String getMode() {

		NewSelectPanel sp = selectPanelGroupMode.getSelectedSelectPanel();

		if(selectPanelCool  		== sp) return "COOL";
		if(selectPanelDry   		== sp) return "DRY";
		if(selectPanelFan   		== sp) return "FAN";
		if(selectPanelHeat  		== sp) return "HEAT";
		if(selectPanelAuto  		== sp) return "AUTO";
		if(selectPanelSetback  		== sp) return "SETBACK";
		if(selectPanelBypass  		== sp) return "BYPASS";
		if(selectPanelHeatrecovery  == sp) return "HEATRECOVERY";
		if(selectPanelLcAuto 		== sp) return "LC_AUTO";
		
		return null;
	}

	/**
	 * A hidden panel yields six nulls, the same shape setSetTemp uses when there is no data.
	 */
	private String[] getSetTempX() {

		if(!tempPanel.isVisible()) return new String[6];

		return tempPanel.getSetTempX();
	}

	/**
	 * Null when the selector is hidden or nothing is selected, so fields that are not shown are
	 * never saved.
	 */
	private String getAirDirection() {

		if(!airDirection5Selector.isVisible()) return null;

		String s = airDirection5Selector.getSelect();
		if(!"".equals(s)) return s;

		return null;
	}

	private String getFanSpeed() {

		if(!fanSpeedSelector.isVisible()) return null;

		String s = fanSpeedSelector.getSelect();
		if(!"".equals(s)) return s;

		return null;
	}
	
	/**
	 * Not checked for visibility, because no dsp method hides the drive item panel.
	 */
	private String getDriveItem() {

		int i = stepPanelDriveItem.getSelect();
		return changeItem(i);
	}

	private String getModeItem() {

		if(!stepPanelModeItem.isVisible()) return null;

		int i = stepPanelModeItem.getSelect();
		return changeItem(i);
	}

	private String getSetTempItem() {

		if(!stepPanelSetTempItem.isVisible()) return null;

		int i = stepPanelSetTempItem.getSelect();
		return changeItem(i);
	}
	
    /**
     * Inverse of the String overload, so values round-trip: "CHK_ON" to 2 and back to "CHK_ON",
     * null to 0 and back to null. Any other number also gives null.
     */
    private static String changeItem(int i) {

        String s = null;

        switch(i) {
        case 1: s = "CHK_OFF"; break;
        case 2: s = "CHK_ON";  break;
        }

        return s;
    }


	/**
	 * Each getter reads the current widgets and their visibility, so the result reflects the mode
	 * selected when this is called, not the data passed to show.
	 */
	public InterlockControlOutputData getData() {

		return InterlockControlOutputData.create(getDrive(), getMode(), getSetTempX(), getAirDirection(), getFanSpeed(), getDriveItem(), getModeItem(), getSetTempItem());
	}


	/**
	 * Forwards only to panelBase, which holds every input widget.
	 */
	public void setEnabled(boolean b) {

		panelBase.setEnabled(b);
	}

	/**
	 * The event is compared with equals against the nine mode panels. For a mode click, the
	 * temperature panel is given the new mode and the visibility is updated. Drive, fan speed, air
	 * direction and step values are not touched.
	 */
	public void SelectPanelPress(Object event) {

		if(event.equals(selectPanelCool) || 
		   event.equals(selectPanelDry) || 
		   event.equals(selectPanelFan) || 
		   event.equals(selectPanelHeat) || 
		   event.equals(selectPanelAuto) ||
		   event.equals(selectPanelSetback) ||
		   event.equals(selectPanelBypass) ||
		   event.equals(selectPanelHeatrecovery) ||
		   event.equals(selectPanelLcAuto) ) {

			String mode = getMode();
			tempPanel.setData(mode);
			dsp(mode);

		}

	}


}
