/*
 * Builds the ET shift settings screen: one scroll pane of address rows per EC, an EC selector,
 * refresh, save and batch buttons, and message dialogs. start decides editing rights and the EC to
 * show, then asks the Settings owner for a read. The owner's worker calls setXml with fetched data
 * and endKick with the outcome. Each button disables the controls and opens a dialog whose
 * callbacks start reads (3001) or writes (3002) or enable the controls again. getETShiftList turns
 * the visible rows back into records for writing.
 */
package g50ist;

import g50.apl.ETShiftRecord;
import g50.apl.FunctionRecord;
import g50.apl.SystemData;
import g50.parts.AppletDialogInterface;
import g50.parts.EcSelector;
import g50.parts.FineLabel;
import g50.parts.G50Color;
import g50.parts.G50Util;
import g50.parts.NewAppletDialog;
import g50.parts.NewPushPanel;
import g50.parts.PartitionPanel;
import g50.parts.PushPanelInterface;
import g50.parts.SelectDialogPanelInterface;

import g50ist.image.ImageManager;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Locale;

public class ETShiftSettingsPanel extends Panel
		implements PushPanelInterface, AppletDialogInterface,
		SelectDialogPanelInterface, ActionListener {

	public ETShiftSettingsPanel(int width, int height, Settings settings) {
		setLayout(null);
		setBackground(G50Color.Back);
		setSize(width, height);
		Master = settings;
	}

	public void init(Locale locale) {
		G50DialogUt = new G50DialogUtil(locale);
		Resource = ResourceBundle.getBundle("g50ist.resource.ETShift", locale);
	}

	/**
	 * Editing is allowed for the "Maintenance" user category, or when cDataHash maps "ETShift" to
	 * "ENABLE". Otherwise the screen only displays values.
	 */
	public void start(String userCategory, Hashtable cDataHash,
			String model, boolean existEC[]) {

		if("Maintenance".equals(userCategory)) {
			AvailableETShift = true;
		} else if("ENABLE".equals(cDataHash.get("ETShift"))) {
			AvailableETShift = true;
		} else {
			AvailableETShift = false;
		}

		ExistEc = existEC;

		G50DialogUt.setModel(model);

		// EC and BM models do not support this screen
		if(SystemData.isEC(model) || SystemData.isBM(model)) {
			Component label = new FineLabel(G50DialogUt.msgDISABLE());
			label.setFont(G50DialogUt.fontDISABLE());
			label.setBounds(50, 50, getSize().width - 50, 30);
			// The message label goes on the parent container because this panel itself is hidden.
			Container parent = getParent();
			parent.add(label);
			setVisible(false);
			return;
		}

		createComponents();

		setOpeEnabled(false);

		// With EC 0 present the selector is hidden and EC 0 is used. Otherwise the loop runs
		// downwards, so the lowest existing EC from 1 to 3 ends up selected; for example, existEC
		// = {false, false, true, true} selects 2.
		if(existEC[0]) {
			ecSelector.setVisible(false);
		} else {
			int select = 0;
			for(int ec = 3; ec >= 1; -- ec) {
				ecSelector.setSelectable(ec, existEC[ec]);
				if(existEC[ec]) {
					select = ec;
				}
			}
			ecSelector.setSelected(select);
			ecSelector.setVisible(true);
		}
		// No read is started when the selector is shown but has no selectable EC.
		if(ecSelector.isVisible()) {
			if( ! ecSelector.isSelectable() ) {
				return;
			}
		}

		showDialog(ETSHIFT_INITIALIZED);

		Settings MyMaster = Master;

		MyMaster.startKick(3001);
	}

	public void stop() {
	}

	private void createComponents() {

		pushPanelGetRequest = new NewPushPanel(
				this, 1,
				G50DialogUt.msgRefresh(),
				G50DialogUt.buttonFont(),
				ImageManager.get("bullet2.gif"));
		// Centres the refresh button at a quarter of the width and mirrors the save button at
		// three quarters. For width 640 and 100-pixel buttons, marginLR is 160 - 50 = 110, so the
		// save button starts at 640 - 110 - 100 = 430.
		final int marginLR = getSize().width / 4 - pushPanelGetRequest.getWidth() / 2;
		final int y = getSize().height - pushPanelGetRequest.getHeight();
		pushPanelGetRequest.setLocation(marginLR, y);
		add(pushPanelGetRequest);
		pushPanelSetRequest = new NewPushPanel(
				this, 1,
				G50DialogUt.msgSaveSettings(),
				G50DialogUt.buttonFont(),
				ImageManager.get("bullet2.gif"));
		pushPanelSetRequest.setLocation(getSize().width - marginLR - pushPanelSetRequest.getWidth(), y);
		add(pushPanelSetRequest);

		appletDialog = new NewAppletDialog(G50DialogUt.fontName(), Font.PLAIN, G50DialogUt.fontSize(), getSize().width, 100, this);
		// Index 0 puts the message dialog first in the container's stacking order; the batch
		// dialog is added at index 1, just below it.
		add(appletDialog, 0);

		final ResourceBundle rBundle = Resource;
		final String fontName = rBundle.getString("Resource_FontName");
		final int mediumFontSize = rBundle.getInt("Resource_FontSize_Medium");
		final int smallFontSize = rBundle.getInt("Resource_FontSize_Small");

		final Font mediumFont = new Font(fontName, Font.PLAIN, mediumFontSize);
		final Font smallFont = new Font(fontName, Font.PLAIN, smallFontSize);

		final FontMetrics smallFontMetrics = getFontMetrics(smallFont);

		// All four scroll panes share the same bounds, and dspEC shows one at a time. Each row
		// array has 101 slots so it can be indexed by address. Rows exist for addresses 51–100 and
		// stay hidden until setXml shows them.
		for(int ec = 0; ec <= 3; ec ++) {
			scrollPane[ec] = new ScrollPane();
			scrollPane[ec].setBounds(15, 53, getSize().width - 30, 340);
			scrollPane[ec].getVAdjustable().setUnitIncrement(25);
			add(scrollPane[ec]);

			panelScroll[ec] = new Panel();
			panelScroll[ec].setLayout(null);
			scrollPane[ec].add(panelScroll[ec]);

			recordPanel[ec] = new ETShiftRecordPanel[101];
			for(int a = 51; a <= 100; a ++) {
				recordPanel[ec][a] = new ETShiftRecordPanel(a, rBundle);
				recordPanel[ec][a].setVisible(false);
				panelScroll[ec].add(recordPanel[ec][a]);
			}
		}

		final Image[][] ecImageLL = ImageManager.get(EcSelector.getImageFiles());
		ecSelector = new EcSelector(ecImageLL);
		ecSelector.setLocation(getSize().width - 15 - ecSelector.getSize().width, 25);
		ecSelector.addActionListener(this);
		add(ecSelector);

		int labelY = 25 + 8;
		final String addrStr = rBundle.getString("Resource_Address");
		final Dimension addrSize = G50Util.getTextSize(smallFontMetrics, addrStr);
		Label labelAddr = new Label(addrStr);
		labelAddr.setFont(smallFont);
		labelAddr.setBounds(15, labelY, addrSize.width, addrSize.height);
		add(labelAddr);

		final String ENStr = rBundle.getString("Resource_Enable_Disable");
		final Dimension ENSize = G50Util.getTextSize(smallFontMetrics, ENStr);
		Label labelEN = new Label(ENStr);
		labelEN.setFont(smallFont);
		labelEN.setBounds(250, labelY, ENSize.width, ENSize.height);
		add(labelEN);

		final Component partitionPanel = new PartitionPanel();
		partitionPanel.setBounds(2, pushPanelSetRequest.getLocation().y - 3, getSize().width - 4, 2);
		add(partitionPanel);

		final String batchOperations = rBundle.getString("Resource_BatchOperations");
		pushPanelBatch = new NewPushPanel(
				this, 1,
				batchOperations, mediumFont,
				ImageManager.get("bullet2.gif"));
		final int pushPanelBatchWidth = pushPanelBatch.getWidth();
		final int pushPanelBatchHeight = pushPanelBatch.getHeight();
		pushPanelBatch.setBounds(350, 1, pushPanelBatchWidth, pushPanelBatchHeight);
		add(pushPanelBatch);

		etshiftDialog = new ETShiftDialog(this, mediumFont, rBundle);
		final int etshiftDialogWidth = etshiftDialog.getWidth();
		final int etshiftDialogHeight = etshiftDialog.getHeight();
		etshiftDialog.setBounds(
				(getSize().width - etshiftDialogWidth) / 2,
				100,
				etshiftDialogWidth,
				etshiftDialogHeight);
		etshiftDialog.setVisible(false);
		add(etshiftDialog, 1);
	}

	/**
	 * Save, batch and row editing also require AvailableETShift, so a display-only user can still
	 * refresh and switch EC.
	 */
	private void setOpeEnabled(boolean f) {
		try {
			pushPanelGetRequest.setEnabled(f);
			ecSelector.setEnabled(f);
			pushPanelBatch.setEnabled(f && AvailableETShift);
			for(int ec = 0; ec <= 3; ec ++) {
				panelScroll[ec].setEnabled(f && AvailableETShift);
			}
			pushPanelSetRequest.setEnabled(f && AvailableETShift);
		} catch(RuntimeException e) {
		}
	}

	/**
	 * Returns a 101-slot array marking addresses 51–100 whose model is present and not "NONE". A
	 * null entry throws inside the try and stays false, and a null argument yields all false.
	 */
	public static boolean[] existAddress(String modelAAA[]) {
		boolean existAAA[] = new boolean[101];
		if(modelAAA != null) {
			for(int a = 51; a <= 100; a ++) {
				try {
					String model = modelAAA[a].toString();
					if(!"NONE".equals(model))
						existAAA[a] = true;
				} catch(RuntimeException e) {
				}
			}
			return existAAA;
		} else {
			return existAAA;
		}
	}

	public void setXml(String etshiftSWA[][],
			FunctionRecord etshiftFR,
			ETShiftRecord etshiftRAA[][]) {

		FunctionETShift = etshiftFR;

		// Rows whose ETShiftSW is "ENABLE" are stacked from y = 0 in address order, 50 pixels
		// each, so three enabled addresses make the inner panel 150 high. Missing data for an EC
		// throws inside the try and leaves its rows hidden.
		for(int ec = 0; ec <= 3; ec ++) {
			int y = 0;
			for(int a = 51; a <= 100; a ++) {
				recordPanel[ec][a].setVisible(false);

				try{
					final String etshiftSW = etshiftSWA[ec][a];

					if("ENABLE".equals(etshiftSW)) {
						recordPanel[ec][a].setLocation(5, y);
						recordPanel[ec][a].setVisible(true);
						y += recordPanel[ec][a].getSize().height;
					}
				}catch(RuntimeException e){
				}
			}
			final int panelScrollWidth = scrollPane[ec].getSize().width - 25;
			panelScroll[ec].setSize(panelScrollWidth, y);
			scrollPane[ec].doLayout();

			// Modes are applied after layout, using value 1 of each record. A missing record
			// passes null, which selects disable.
			for(int a = 51; a <= 100; a ++) {
				if(recordPanel[ec][a].isVisible()) {
					String etshiftSW = null;
					try{
						etshiftSW = etshiftRAA[ec][a].getValue(1);
					}catch(RuntimeException e){
					}
					recordPanel[ec][a].setMode(etshiftSW);
				}
			}
		}
		
		dspEC();
	}

	/**
	 * Called on the worker thread after each request. The first successful read also checks the
	 * license in the function record and, without one, shows the no-license dialog instead of
	 * enabling the controls. A failed read shows a different error before and after the first
	 * success.
	 */
	public void endKick(int kickRequest, boolean sucRet) {
		repaintAndSleep();
		switch(kickRequest) {
			case 3001 :
				if(sucRet) {
					appletDialog.setVisible(false);
					if(InitComFlag) {
						setOpeEnabled(true);
					} else {
						InitComFlag = true;
						if( ! FunctionDialogUtil.isAvailable(FunctionETShift)) {
							showDialog(ETSHIFT_NO_LICENSE);
						} else {
							setOpeEnabled(true);
						}
					}
				} else {
					if(InitComFlag)
						showDialog(ETSHIFT_ERROR_USER);
					else
						showDialog(ETSHIFT_ERROR_INITIALIZE);
				}
				break;

			case 3002 :
				if(sucRet)
					showDialog(WRITE_OK_ETSHIFT);
				else
					showDialog(WRITE_ERROR_ETSHIFT);
				break;
		}
	}

	private void repaintAndSleep() {
		repaint();
		try {
			Thread.sleep(300L);
		} catch(InterruptedException e) {
		}
	}
	
	private void dspEC() {
		for(int ec = 0; ec <= 3; ++ec) {
			scrollPane[ec].setVisible(false);
		}
		int ec = getEC();
		scrollPane[ec].setVisible(true);
	}
	
	/**
	 * EC 0 is used whenever the selector is hidden, matching the single-EC case in start.
	 */
	private int getEC() {
		if( ! ecSelector.isVisible()) {
			return 0;
		}
		return ecSelector.getSelected();
	}

	/**
	 * Returns null when editing is not allowed or the EC is not in use: only EC 0 when it exists,
	 * otherwise only existing ECs 1–3. It also returns null when no row is visible. Otherwise the
	 * 101-slot array holds a record, keyed by address string, for each visible row only.
	 */
	public ETShiftRecord[] getETShiftList(int ec) {
		if( ! AvailableETShift) {
			return null;
		}

		if(ExistEc[0]) {
			if(ec != 0) {
				return null;
			}
		} else {
			if(ec == 0) {
				return null;
			}
			if( ! ExistEc[ec]) {
				return null;
			}
		}
		
		ETShiftRecord etshiftList[] = null;

		for(int a = 51; a <= 100; a ++) {
			if(recordPanel[ec][a].isVisible()) {
				if(etshiftList == null) {
					etshiftList = new ETShiftRecord[101];
				}
				String mode = recordPanel[ec][a].getMode();
				etshiftList[a] = new ETShiftRecord(Integer.toString(a), mode);
			}
		}

		return etshiftList;
	}

	/**
	 * The flag becomes the dialog id. The no-license case uses this screen's own text; other flags
	 * take the message and buttons from G50DialogUt, and nothing is shown without a message.
	 * ETSHIFT_INITIALIZED and SET_EXE_ETSHIFT share 106, so both pass the same flag.
	 */
	private void showDialog(int flag) {
		final String appletDialogID = Integer.toString(flag);

		String msg;
		String button1Text;
		String button2Text;
		String title = Resource.getString("Resource_ETShift_Settings");
		int buttonType = 1;

		if(flag == ETSHIFT_NO_LICENSE) {
			msg = Resource.getString("Resource_NoLicense");
			button1Text = G50DialogUt.msgOK();
			button2Text = null;
		} else {
			msg = G50DialogUt.getMessage(flag);
			button1Text = G50DialogUt.getButton1(flag);
			button2Text = G50DialogUt.getButton2(flag);
		}

		if(msg != null) {
			appletDialog.show(appletDialogID, title, buttonType, msg, button1Text, button2Text);
		}
	}

	/**
	 * Each button disables the controls first; dialog callbacks or endKick enable them again.
	 */
	public void PushPanelPress(Object pushPanel) {
		if(pushPanel.equals(pushPanelGetRequest)) {
			setOpeEnabled(false);
			showDialog(SET_QUESTION_ETSHIFT);
		} else if(pushPanel.equals(pushPanelSetRequest)) {
			setOpeEnabled(false);
			showDialog(WRITE_QUESTION_ETSHIFT);
		} else if(pushPanel.equals(pushPanelBatch)) {
			setOpeEnabled(false);
			etshiftDialog.showDialog();
		}
	}

	/**
	 * The dialog's component name is parsed as the numeric id, so 101 and 105 match the save and
	 * refresh questions. Confirming shows the progress dialog and starts the matching request.
	 */
	public void LeftButtonPress(Object dialog) {
		Settings MyMaster;

		switch(Integer.parseInt(((Component) (dialog)).getName())) {
			case 101 :
				showDialog(WRITE_EXE_ETSHIFT);
				MyMaster = Master;
				MyMaster.startKick(3002);
				break;
			case 105 :
				showDialog(SET_EXE_ETSHIFT);
				MyMaster = Master;
				MyMaster.startKick(3001);
				break;
		}
	}

	/**
	 * Closing the no-license, write-result or later read-error dialogs enables the controls again.
	 * Id 108 is not listed, so after a failed first read they stay disabled.
	 */
	public void CenterButtonPress(Object dialog) {
		switch(Integer.parseInt(((Component) (dialog)).getName())) {
			case 1 :
			case 103 :
			case 104 :
			case 107 :
				setOpeEnabled(true);
				break;
		}
	}

	/**
	 * Declining either question enables the controls again without starting a request.
	 */
	public void RightButtonPress(Object dialog) {
		switch(Integer.parseInt(((Component) (dialog)).getName())) {
			case 101 :
			case 105 :
				setOpeEnabled(true);
				break;
		}
	}

	public void selectDialogCancel(Object dialog) {
		if(dialog.equals(etshiftDialog)) {
			etshiftDialog.setVisible(false);
			setOpeEnabled(true);
		}
	}

	/**
	 * Applies the batch choice to every visible row of the EC now shown; a null mode leaves the
	 * rows unchanged.
	 */
	public void selectDialogOK(Object dialog) {
		if(dialog.equals(etshiftDialog)) {
			String mode = etshiftDialog.getETShiftMode();
			if(mode != null) {
				int ec = getEC();
				for(int a = 51; a <= 100; a ++) {
					if(recordPanel[ec][a].isVisible()) {
						recordPanel[ec][a].setMode(mode);
					}
				}
			}
			etshiftDialog.setVisible(false);
			setOpeEnabled(true);
		}
	}

	public void selectDialogError(Object dialog, int errorType) {
	}
	
	/**
	 * Switching EC only changes which scroll pane is visible; rows for all ECs stay loaded.
	 */
	public void actionPerformed(ActionEvent ae) {
		if(ae.getSource().equals(ecSelector)) {
			dspEC();
		}
	}

	private Panel panelScroll[] = new Panel[4];
	private ScrollPane scrollPane[] = new ScrollPane[4];
	private ETShiftRecordPanel recordPanel[][] = new ETShiftRecordPanel[4][];

	private EcSelector ecSelector;

	private NewPushPanel pushPanelBatch;
	private ETShiftDialog etshiftDialog;

	private NewPushPanel pushPanelGetRequest;
	private NewPushPanel pushPanelSetRequest;
	private NewAppletDialog appletDialog;

	private static final int DI_NO_LICENSE = 1;
	private boolean ExistEc[];
	private static final int ETSHIFT_NO_LICENSE         = DI_NO_LICENSE;
	private static final int ETSHIFT_INITIALIZED        = 106;
	private static final int ETSHIFT_ERROR_INITIALIZE   = 108;
	private static final int ETSHIFT_ERROR_USER         = 107;
	private static final int SET_QUESTION_ETSHIFT       = 105;
	private static final int SET_EXE_ETSHIFT            = 106;
	private static final int WRITE_QUESTION_ETSHIFT     = 101;
	private static final int WRITE_EXE_ETSHIFT          = 102;
	private static final int WRITE_OK_ETSHIFT           = 103;
	private static final int WRITE_ERROR_ETSHIFT        = 104;
	private boolean AvailableETShift;
	private G50DialogUtil G50DialogUt;

	private ResourceBundle Resource;
	private FunctionRecord FunctionETShift;

	/**
	 * Becomes true on the first successful read and stays true, which changes how later reads are
	 * reported.
	 */
	private boolean InitComFlag;
	private Settings Master;
}
