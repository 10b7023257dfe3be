/*
 * Backs a settings screen for up to 200 numbered interlock records. The records live in a slot
 * array, with a parallel array of copy and paste marks; a scrollbar picks the current slot, and a
 * data panel shows and edits it. Selection dialogs fill in a record's inputs and outputs, and
 * confirmation dialogs guard every change. Fetches and saves go through `Master.startKick` and
 * come back in `endKick`. The call order is: constructor, then `init`, then `start` (which builds
 * the components), then `setXml` and `setILXml`.
 */
package g50ist;

import g50.apl.AeUtil;
import g50.apl.AreaGroupRecord;
import g50.apl.AreaRecord;
import g50.apl.DdcInfoRecord;
import g50.apl.FunctionRecord;
import g50.apl.InterlockIndexRecord;
import g50.apl.InterlockInput;
import g50.apl.InterlockOutput;
import g50.apl.MnetRecord;
import g50.apl.OcNameRecord;
import g50.apl.ViewInfoRecord;
import g50.parts.AppletDialogInterface;
import g50.parts.FineLabel;
import g50.parts.G50Color;
import g50.parts.G50Util;
import g50.parts.NewAppletDialog;
import g50.parts.NewPushPanel;
import g50.parts.NewSelectPanel;
import g50.parts.PartitionPanel;
import g50.parts.PushPanelInterface;
import g50.parts.SelectDialogPanelInterface;
import g50.parts.SelectPanelGroup;
import g50.parts.SelectPanelInterface;
import g50.parts.SquareFramePanel;

import g50ist.image.ImageManager;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

/**
 * The panel is its own listener for push buttons, dialog buttons, the scrollbar, select panels,
 * selection dialogs and data-panel callbacks, so every user action arrives as a method of this
 * class.
 */
public
class InterlockControlSettingsPanel extends Panel
 implements PushPanelInterface,
		AppletDialogInterface,
		AdjustmentListener,
		SelectDialogPanelInterface,
		SelectPanelInterface,
		InterlockControlDataPanelInterface {

    /**
     * These ids serve both as `showDialog` keys and as the name of the dialog that opens. The
     * button handlers parse that name back to an int, so each id must stay distinct from the other
     * numbers that `showDialog` passes through to `G50DialogUtil`.
     */
    private final static int DI_NO_LICENSE	= 1;
    private final static int DI_PASTE_OK	= 2;
    private final static int DI_CANNOT_INSERT	= 3;
    private final static int DI_INSERT_OK		= 4;
    private final static int DI_DELETE_OK		= 5;
    private final static int DI_CLEAR			= 6;
    private final static int DI_ALL_CLEAR		= 7;
    private final static int DI_COMPLETE_INPUT	= 8;
    private final static int DI_COMPLETE_OUTPUT	= 9;
	/**
	 * These two are protected, so other classes in the package can use them. `CenterButtonPress`
	 * treats them like any other OK-only notice and re-enables the controls.
	 */
	protected final static int DI_DELETE_INPUT	= 10;
	protected final static int DI_DELETE_OUTPUT	= 11;

    /**
     * Slots run from 1 to 200. Arrays are sized `INDEX_MAX+1` and element 0 is never used, so a
     * slot number is also its array index.
     */
    private final static int INDEX_MIN = 1;
    private final static int INDEX_MAX = 200;

    private SelectPanelGroup selectPanelGroupModeAll;
    private NewSelectPanel selectPanelModeAllEnable;
    private NewSelectPanel selectPanelModeAllDisable;
    private NewPushPanel pushPanelAllClear;

    private SquareFramePanel panelButton;
    private NewPushPanel pushPanelInsert;
    private NewPushPanel pushPanelDelete;
    private NewPushPanel pushPanelClear;
    private SquareFramePanel panelRecord;
    private Scrollbar scrollbar;
    private FineLabel labelIndex;
    private InterlockControlDataPanel dataPanel;

    private Panel panelCopyPaste;
    private NewSelectPanel selectPanelCopy;
    private NewSelectPanel selectPanelPaste;
    /**
     * Each slot holds one of three states: null means no mark, TRUE marks the copy source, and
     * FALSE marks a slot that was pasted into. `SelectPanelPress` and `updateCopyPaste` keep at
     * most one TRUE at a time.
     */
    private Boolean CopyPaste[] = new Boolean[INDEX_MAX+1];

    private InterlockControlGroupDialog	dialogInputGroup;
    private InterlockControlFreeDialog	dialogInputFree;
    private InterlockControlOcDialog	dialogInputOc;
    private InterlockControlGroupDialog	dialogOutputGroup;
    private InterlockControlFreeDialog	dialogOutputFree;
    private InterlockControlOutputActionDialog dialogOutputActionGroup;

    private NewPushPanel pushPanelGetRequest;
    private NewPushPanel pushPanelSetRequest;
    private NewAppletDialog appletDialog;

    /**
     * Holds the index list last received in `setILXml`, or rebuilt after a successful save. The
     * input and output getters use it to decide when to return an empty placeholder record.
     */
    private InterlockIndexRecord	InterlockIndexList[];
    /**
     * The editable record for each slot, or null if the slot is empty. Insert and delete shift
     * this array in step with `CopyPaste`.
     */
    private InterlockControlData	DataList[] = new InterlockControlData[INDEX_MAX+1];
    private ResourceBundle	Resource;
    private FunctionRecord	FunctionInterlockControl;
    /**
     * True when the service is "Maintenance" or the function table enables the feature. When
     * false, `setOpeEnabled` keeps the mode selectors, the delete-all button and the save button
     * off.
     */
    private boolean		AvailableInterlockControl;

    private Settings Master;
    /**
     * Stays false until the first GET result arrives. `endKick` uses it to run the license check
     * only once and to choose which failure dialog to show.
     */
    private boolean  InitComFlag = false;
    private G50DialogUtil G50DialogUt;

      /**
       * With a null layout, every child must be placed with `setBounds` or `setLocation`. No child
       * components exist until `start` calls `createComponents`.
       */
      public InterlockControlSettingsPanel(int x, int y, Settings master) {
	  setLayout(null);
	  setBackground(G50Color.Back);
	  setSize(x, y);

	  Master = master;
      }

      /**
       * Must run before `start`, because `start` and `createComponents` read both `Resource` and
       * `G50DialogUt`.
       */
      public void init(Locale locale) {
          G50DialogUt = new G50DialogUtil(locale);
          Resource = ResourceBundle.getBundle("g50ist.resource.Interlock", locale);
      }

      public void start(String service,
			Hashtable functionTable,
			String series, String model, boolean setup) {
          G50DialogUt.setModel(series);

	    // Without setup, a notice label is added to the parent and this panel is hidden. No
	    // components are built, so the panel stays inert.
	    if (setup == false) {
	        Component setupComponent = new FineLabel(Resource.getString("Resource_UseInitialTool"));
	        setupComponent.setFont(G50DialogUt.fontDISABLE());
	        setupComponent.setBounds(50, 50, getSize().width - 50, 30);
	        getParent().add(setupComponent);
	        setVisible(false);
	        return;
	    }
	    
	    createComponents(series, model);

          // A missing "InterlockControl" key makes `get` return null, and `"ENABLE".equals(null)`
          // is false, so the feature counts as unavailable.
          if ("Maintenance".equals(service)){
              AvailableInterlockControl = true;
	    	  } else {
              if ("ENABLE".equals(functionTable.get("InterlockControl"))) {
		      	  AvailableInterlockControl = true;
            	  } else {
	    	      AvailableInterlockControl = false;
	    		  }
	    		  }

	    if (AvailableInterlockControl) {
		    selectPanelGroupModeAll	.setEnabled(true);
		    dataPanel			.setEnabled(true);
	    	dialogOutputActionGroup	.setEnabled(true);
		    panelButton			.setVisible(true);
		    panelCopyPaste		.setEnabled(true);
		    dialogInputGroup		.setEnabled(true);
		    dialogInputFree		.setEnabled(true);
		    dialogInputOc		.setEnabled(true);
		    dialogOutputGroup		.setEnabled(true);
		    dialogOutputFree		.setEnabled(true);
		} else {
		    selectPanelGroupModeAll	.setEnabled(false);
		    dataPanel			.setEnabled(false);
		    dialogOutputActionGroup	.setEnabled(false);
		    panelButton			.setVisible(false);
		    panelCopyPaste		.setEnabled(false);
		    dialogInputGroup		.setEnabled(false);
		    dialogInputFree		.setEnabled(false);
		    dialogInputOc		.setEnabled(false);
		    dialogOutputGroup		.setEnabled(false);
		    dialogOutputFree		.setEnabled(false);
		    }

            // Controls stay off until the initial fetch ends. The matching `endKick(2401)` turns
            // them back on, or shows a license or failure dialog instead.
            setOpeEnabled(false);
            showDialog(106);
		Master.startKick( 2401  );
	    }

      public void stop() {
	  }

      public void setXml(String serviceId,
			 String[] serviceList,
			 AreaGroupRecord groupList[][][],
			 AreaRecord areaList[][],
			 Vector deviceList[][],
			 MnetRecord flagAddregList[][],
			 DdcInfoRecord ddcinfoList[][],
			 ViewInfoRecord viewinfoList[][],
			 Hashtable devicetypeList[][],
			 OcNameRecord ocList[][],
			 FunctionRecord functionRecord) {
          // Must run after `start`, since every dialog and the data panel are created there.
          // `aeList` flags which services exist, so the same flags go to each dialog.
          FunctionInterlockControl = functionRecord;

          boolean[] aeList = AeUtil.existAE(serviceId, serviceList);

          dialogInputGroup .setList(aeList, deviceList,
	                  flagAddregList, groupList, areaList);
          dialogInputFree  .setList(aeList, deviceList);
          dialogInputOc    .setList(aeList, devicetypeList, ocList);
          dialogOutputGroup.setList(aeList, deviceList,
	                  flagAddregList, groupList, areaList,
                          ddcinfoList);
          dialogOutputFree .setList(aeList, deviceList);
          dataPanel.setList(deviceList, viewinfoList,
	                  flagAddregList, ocList);
	    }

      public void setILXml(String mode,
			   InterlockIndexRecord[] indexRecord,
			   InterlockInput[]	inputRecord,
			   InterlockOutput[]	outputRecord) {
          // Each array is indexed by slot number and must hold at least 201 elements.
          // `InterlockIndexList` keeps the reference, so later placeholder checks use this same
          // array.
          InterlockIndexList = indexRecord;

	    // Only an exact "DISABLE" picks the disable selector. "ENABLE", an empty string, null and
	    // any other value all pick enable.
	    if ("ENABLE".equals(mode)) {
		    selectPanelModeAllEnable.setState(true);
	    } else if ("DISABLE".equals(mode)) {
	        selectPanelModeAllDisable.setState(true);
	    } else if ("".equals(mode)) {
                selectPanelModeAllEnable.setState(true);
	    } else {
            selectPanelModeAllEnable.setState(true);
	    }

          // Each slot is rebuilt from its index, input and output entries. Copy marks are cleared
          // because they may no longer match the new contents.
          for (int i = INDEX_MIN; i <= INDEX_MAX; i++) {
              DataList[i] = null;
              CopyPaste[i] = null;
	        InterlockIndexRecord index	= InterlockIndexList[i];
	        InterlockInput	     input	= inputRecord[i];
	        InterlockOutput	     output	= outputRecord[i];
	        DataList[i] = InterlockControlData.create(index, input, output);
	    }
	    // Shows whichever slot the scrollbar is on now. `repaint` redraws the slot overview bar in
	    // `paint`.
	    dspInterlockControlRecord();
          repaint();
      }

      /**
       * Returns an array marking the slots that have an entry. If `indexList` is null or shorter
       * than 201, the exception is caught and the flags set so far are returned; for null, that
       * means all false.
       */
      public static boolean[] existIndex(InterlockIndexRecord[] indexList) {
          boolean[] exist = new boolean[INDEX_MAX+1];
          try {
              for (int i = INDEX_MIN; i <= INDEX_MAX; i++)
              if (indexList[i] != null) exist[i] = true;
	    } catch (RuntimeException ex) { }
          return exist;
      }

      /**
       * Returns null when neither mode selector is selected, so a caller must allow for a missing
       * mode.
       */
      public String getModeAll() {
          Object selected = selectPanelGroupModeAll.getSelectedSelectPanel();
	    if (selected == selectPanelModeAllEnable) {
	        return "ENABLE";
	  } else if (selected == selectPanelModeAllDisable) {
	        return "DISABLE";
	    } else {
	        return null;
	    }
	  }

      /**
       * Only slots that hold data and pass `checkMode` get an entry; the rest stay null. For
       * example, a valid slot 7 becomes a record with index "7" and that data's mode.
       */
      public InterlockIndexRecord[] getInterlockIndexList() {
          InterlockIndexRecord[] indexList = new InterlockIndexRecord[INDEX_MAX+1];
          for (int i = INDEX_MIN; i <= INDEX_MAX; i++) {
	        InterlockControlData data = DataList[i];
	        if (data != null && data.checkMode()) {
	            String sIndex = Integer.toString(i);
	            String sMode = data.getMode();
	            indexList[i] = new InterlockIndexRecord(sIndex, sMode);
	        }
	    }
	    return indexList;
	  }

      /**
       * If the slot's data yields nothing but the slot was in the last known index list, an empty
       * `InterlockInput(i)` is returned. So a slot that existed before, even if it was cleared
       * here, still produces a record.
       */
      public InterlockInput getInterlockInputList(int i) {
	    InterlockInput result = null;
	    InterlockControlData data = DataList[i];
	    if (data != null) {
	        result = data.getInterlockInput(i);
	    }
	    if (result == null && InterlockIndexList[i] != null) {
	        result = new InterlockInput(i);
	  }
	    return result;
	  }

      /**
       * Follows the same fallback as `getInterlockInputList`, building an empty
       * `InterlockOutput(i)` for a slot that was in the last known index list.
       */
      public InterlockOutput getInterlockOutputList(int i) {
	    InterlockOutput result = null;
	    InterlockControlData data = DataList[i];
	    if (data != null) {
	        result = data.getInterlockOutput(i);
	    }
          if (result == null && InterlockIndexList[i] != null) {
	        result = new InterlockOutput(i);
	  }
	    return result;
	  }

      public void endKick(int id, boolean result) {
	  		  		  
          // Repaints and pauses 300 ms on the calling thread before reacting, so the screen
          // updates before the result dialog appears.
          repaintAndSleep();

	    switch (id) {
	    case 2401: // GET
			if (result) {
			appletDialog.setVisible(false);

			// Later fetches simply re-enable the controls. The first one also checks the function
			// record, and if the function is unavailable it shows the license notice, whose OK
			// re-enables the controls.
			if (InitComFlag) {
			    setOpeEnabled(true);
			} else {
			    InitComFlag = true;
			
	    			// check the function's availability on the initial communication
	    			if (! FunctionDialogUtil.isAvailable(FunctionInterlockControl)) {
	    				showDialog(DI_NO_LICENSE);
	    			} else {
					setOpeEnabled(true);
				}
			}
	    	} else {
			// Dialog 107 appears for a failed later fetch and 108 for a failed first fetch. Only
			// 107 is listed in `CenterButtonPress`, so only that one re-enables the controls.
			if (InitComFlag) {
			    showDialog(107);
			} else {
			    showDialog(108);
			}
			}
			break;
	    case 2402: // SET
			if (result) {
			// After a successful save, the saved index list becomes the reference for the
			// placeholder logic in the input and output getters.
			InterlockIndexList = getInterlockIndexList();

			showDialog(103);
			} else {
			showDialog(104);
			}
			break;
	    }
	  }

      private void repaintAndSleep() {
		repaint();
		// An interrupt just ends the pause early and is otherwise ignored.
		try { Thread.sleep(300);
		} catch (InterruptedException ex) {
		}
	  }

      private void createComponents(String series, String model) {
	    pushPanelGetRequest = new NewPushPanel(this, 1,
						 G50DialogUt.msgRefresh(), G50DialogUt.buttonFont(),
						 ImageManager.get("bullet2.gif"));
	    int pushWidth = pushPanelGetRequest.getWidth();
	    int pushHeight = pushPanelGetRequest.getHeight();

	    // The two request buttons sit symmetrically. For example, with a width of 800 and a button
	    // width of 100, GET is at x=150 (centred on 200) and SET at 800-150-100=550 (centred on
	    // 600).
	    int pushX = getSize().width/4 - pushWidth/2;
	    int pushY = getSize().height - pushHeight;

	    pushPanelGetRequest.setLocation(pushX, pushY);
	    add(pushPanelGetRequest);

          pushPanelSetRequest = new NewPushPanel(this, 2,
                                                G50DialogUt.msgSaveSettings(), G50DialogUt.buttonFont(),
                                                ImageManager.get("bullet2.gif"));

          pushPanelSetRequest.setLocation(
	        getSize().width - pushX - pushPanelSetRequest.getWidth(), pushY);
          add(pushPanelSetRequest);

          appletDialog = new NewAppletDialog(
	      G50DialogUt.fontName(), Font.PLAIN, G50DialogUt.fontSize(),
	      getSize().width, 100, this);
          // In AWT, index 0 paints on top, so the message dialog covers every other child.
          add(appletDialog, 0);

          ResourceBundle res = Resource;
	    String fontName = res.getString("Resource_FontName");
	    int fontSize = res.getInt("Resource_FontSize");
	    int noteFontSize = res.getInt("Resource_Note_FontSize");

	    Font font = new Font(fontName, Font.PLAIN, fontSize);
	    Font fontBold = new Font(fontName, Font.BOLD, fontSize);
	    Font noteFont = new Font(fontName, Font.PLAIN, noteFontSize);

	    Image imageBullet = ImageManager.get("bullet2.gif");
	    Image imageOnBullet = ImageManager.get("bullet3.gif");
	    Image imageOffBullet = ImageManager.get("bullet3_g.gif");

	    int panelX = 20;
	    int panelY = 0;

	    /***** ModeAll Panel *****/

	    selectPanelGroupModeAll = new SelectPanelGroup();

	    String sUse = res.getString("Resource_Use");
	    Dimension dENABLE = G50Util.getTextSize(getFontMetrics(fontBold), sUse);
	    selectPanelModeAllEnable = new NewSelectPanel(
		sUse, selectPanelGroupModeAll,
		imageOffBullet, imageOnBullet, font, fontBold);
	    selectPanelModeAllEnable.setBounds(
			panelX, panelY, dENABLE.width+10, dENABLE.height);
	    add(selectPanelModeAllEnable);

	    // The mode selectors are laid out left to right, each sized to its bold text plus 10. Gaps
	    // of 15 and 45 pixels separate them and the delete-all button.
	    panelX += (selectPanelModeAllEnable.getSize().width+15);
	    String sDoNotUse = res.getString("Resource_DoNotUse");
	    Dimension dDISABLE = G50Util.getTextSize(getFontMetrics(fontBold), sDoNotUse);
	    selectPanelModeAllDisable = new NewSelectPanel(
		sDoNotUse, selectPanelGroupModeAll,
		imageOffBullet, imageOnBullet, font, fontBold);
	    selectPanelModeAllDisable.setBounds(
			panelX, panelY, dDISABLE.width+10, dDISABLE.height);
	    add(selectPanelModeAllDisable);

	    panelX += (selectPanelModeAllDisable.getSize().width+45);
	    pushPanelAllClear = new NewPushPanel(
		this, 1,
		res.getString("Resource_DeleteAll"), font, imageBullet);
	    pushPanelAllClear.setLocation(panelX, panelY);
	    add(pushPanelAllClear);

	    /*****  ModeAll Record *****/

	    panelX = 5;
	    panelY = 22;

	    // The record frame spans the width less 5 px on each side and 15 px more. That strip on
	    // the right holds the overview bar drawn in `paint`.
	    int width = getSize().width - panelX*2 - 15;
	    int panelWidth = width;

	    int height = getSize().height - 50;
	    int panelHeight = height;

	    panelRecord = new SquareFramePanel(panelWidth, panelHeight);
	    panelRecord.setLocation(panelX, panelY);
	    add(panelRecord);

	    /***** Button Panel *****/

	    panelX = 15;
	    panelY = 2;

	    pushPanelInsert = new NewPushPanel(
		this, 1,
		res.getString("Resource_Insert"), font, imageBullet);
	    pushPanelInsert.setLocation(panelX, panelY);

	    panelX += (pushPanelInsert.getSize().width+20);
	    pushPanelDelete = new NewPushPanel(
		this, 1,
		res.getString("Resource_Delete"), font, imageBullet);
	    pushPanelDelete.setLocation(panelX, panelY);

	    panelX += (pushPanelDelete.getSize().width+40);
	    pushPanelClear = new NewPushPanel(
		this, 1,
		res.getString("Resource_Clear"), font, imageBullet);
	    pushPanelClear.setLocation(panelX, panelY);

	    panelX += (pushPanelClear.getSize().width+15);
	    // The button frame is as wide as the three buttons plus their gaps. It is right-aligned
	    // with the record frame, whose right edge is at `width+5`.
	    panelButton = new SquareFramePanel(panelX, 24);

	    width += 5;
	    int x = width - panelButton.getSize().width;
	    panelButton.setLocation(x, 0);
	    add(panelButton);

	    panelButton.add(pushPanelInsert);
	    panelButton.add(pushPanelDelete);
	    panelButton.add(pushPanelClear);

	    scrollbar = new Scrollbar(Scrollbar.VERTICAL);
	    // The block increment moves the scrollbar five slots at a time.
	    scrollbar.setBlockIncrement(5);

	    panelX = panelWidth - 20;
	    panelY = 2;

	    width = 18;
	    height = panelHeight - panelY*2;
	    scrollbar.setBounds(panelX, panelY, width, height);
	    // With value 1, visible amount 1, minimum 1 and maximum 201, the scrollbar reaches
	    // 201-1=200, so its value is always a valid slot from 1 to 200.
	    scrollbar.setValues(INDEX_MIN, 1, 1, INDEX_MAX+1);
	    scrollbar.addAdjustmentListener(this);
	    panelRecord.add(scrollbar);

	    /***** Index Panel *****/
	    labelIndex = new FineLabel();
	    labelIndex.setFont(noteFont);
	    labelIndex.setAlignment(1);
	    labelIndex.setBackground(G50Color.NumberBack);
	    // The label sits in the 30 px left column, and the data panel starts to its right at x=33.
	    labelIndex.setBounds(5, 4, 28, panelHeight - 8);
	    labelIndex.setText(Integer.toString(INDEX_MIN));
	    panelRecord.add(labelIndex);

	    /***** Data Panel *****/

	    dataPanel = new InterlockControlDataPanel(this, res, series, model);
	    dataPanel.setLocation(30+3, 2);
	    panelRecord.add(dataPanel);

	    /***** Copy/Paste Panel *****/

	    String sCopy = res.getString("Resource_Copy");
	    Dimension dCopy = G50Util.getTextSize(getFontMetrics(fontBold), sCopy);
	    selectPanelCopy = new NewSelectPanel(
		sCopy, imageOffBullet, imageOnBullet, font, fontBold);
	    selectPanelCopy.setBounds(0, 0, dCopy.width+10, dCopy.height);
	    selectPanelCopy.addInterface(this);
	    panelX = selectPanelCopy.getSize().width + 15;

	    String sPaste = res.getString("Resource_Paste");
	    Dimension dPaste = G50Util.getTextSize(getFontMetrics(fontBold), sPaste);
	    selectPanelPaste = new NewSelectPanel(
		sPaste, imageOffBullet, imageOnBullet, font, fontBold);
	    selectPanelPaste.setBounds(panelX, 0, dPaste.width+10, dPaste.height);
	    selectPanelPaste.addInterface(this);

	    panelCopyPaste = new Panel();
	    panelCopyPaste.setLayout(null);
	    panelCopyPaste.setSize(panelX + dPaste.width+10, dPaste.height);
	    // The copy and paste selectors go inside the data panel, right-aligned 10 px from its
	    // edge.
	    panelX = dataPanel.getSize().width - panelCopyPaste.getSize().width - 10;
	    panelCopyPaste.setLocation(panelX, 6);
	    dataPanel.add(panelCopyPaste);

	    panelCopyPaste.add(selectPanelCopy);
	    panelCopyPaste.add(selectPanelPaste);

	    /***** Partition *****/

	    Component component = new PartitionPanel();
	    // The divider line is placed just above the bottom request buttons.
	    component.setBounds(2, pushPanelSetRequest.getLocation().y-3,
			    getSize().width-4, 2);
	    add(component);

	    /***** Dialog *****/

	    // input group dialog
	    dialogInputGroup = new InterlockControlGroupDialog(
		this,
		res.getString("Resource_SelectInputGroups"),
		res.getString("Resource_Cancel"), res.getString("Resource_OK"),
		noteFont, res);
	    dialogInputGroup.setLocation(
		(getSize().width-dialogInputGroup.getWidth())/2, 50);
	    dialogInputGroup.setVisible(false);
	    // Each group dialog is added near the front of the z-order. Its separate dialog block is
	    // added at index 1, centred at y=100.
	    add(dialogInputGroup, 2);

		Component component0 = dialogInputGroup.getDialogBlock();
	    component0.setLocation(
	    	(getSize().width-component0.getSize().width)/2, 100);
	    add(component0, 1);
	    
	    // input free dialog
	    dialogInputFree = new InterlockControlFreeDialog(
		this,
		res.getString("Resource_SelectInputUnits"),
		res.getString("Resource_Cancel"), res.getString("Resource_OK"),
		noteFont, res, 1, 4);
	    dialogInputFree.setLocation(
		(getSize().width-dialogInputFree.getWidth())/2, 50);
	    dialogInputFree.setVisible(false);
	    add(dialogInputFree, 1);

	    // input O.C dialog
	    dialogInputOc = new InterlockControlOcDialog(
		this,
		res.getString("Resource_SelectInputUnits"),
		res.getString("Resource_Cancel"), res.getString("Resource_OK"),
		noteFont, res);
	    dialogInputOc.setLocation(
		(getSize().width-dialogInputOc.getWidth())/2, 50);
	    dialogInputOc.setVisible(false);
	    add(dialogInputOc, 1);

	    // output group dialog
	    dialogOutputGroup = new InterlockControlGroupDialog(
		this,
		res.getString("Resource_SelectOutputGroups"),
		res.getString("Resource_Cancel"), res.getString("Resource_OK"),
		noteFont, res);
	    dialogOutputGroup.setLocation(
		(getSize().width-dialogOutputGroup.getWidth())/2, 50);
	    dialogOutputGroup.setVisible(false);
	    add(dialogOutputGroup, 2);

		Component component1 = dialogOutputGroup.getDialogBlock();
	    component1.setLocation(
	    	(getSize().width-component1.getSize().width)/2, 100);
	    add(component1, 1);
	    
	    // output free dialog
	    dialogOutputFree = new InterlockControlFreeDialog(
		this,
		res.getString("Resource_SelectOutputUnits"),
		res.getString("Resource_Cancel"), res.getString("Resource_OK"),
		noteFont, res, 1, 3);
	    dialogOutputFree.setLocation(
		(getSize().width-dialogOutputFree.getWidth())/2, 50);
	    dialogOutputFree.setVisible(false);
	    add(dialogOutputFree, 1);

	    // output activate group dialog
	    dialogOutputActionGroup = new InterlockControlOutputActionDialog(
		this,
		res.getString("Resource_SettingActions"),
		res.getString("Resource_Cancel"), res.getString("Resource_OK"),
		noteFont, series, model, res);
	    // The action dialog is centred both ways, unlike the others, which sit at y=50.
	    dialogOutputActionGroup.setLocation(
		(getSize().width-dialogOutputActionGroup.getWidth())/2,
		(getSize().height-dialogOutputActionGroup.getHeight())/2);
	    dialogOutputActionGroup.setVisible(false);
	    add(dialogOutputActionGroup, 1);
	}

      /**
       * Every button handler disables the controls before opening a dialog and calls this with
       * true when the dialog closes. A `RuntimeException`, such as one from components that were
       * never created, is swallowed.
       */
      public void setOpeEnabled(boolean f) {
	  try {
		pushPanelGetRequest	.setEnabled(f);
		pushPanelSetRequest	.setEnabled(f);
		selectPanelGroupModeAll .setEnabled(f);
		pushPanelAllClear	.setEnabled(f);
		panelButton		.setEnabled(f);
		panelRecord		.setEnabled(f);

		// Even when `f` is true, an unavailable function keeps the mode group, delete-all and save
		// switched off.
		if (!AvailableInterlockControl) {
					selectPanelGroupModeAll	.setEnabled(false);
					pushPanelAllClear	.setEnabled(false);
					pushPanelSetRequest	.setEnabled	(false);
			}
			requestFocus();
	  } catch (RuntimeException ex) {
	  }
	  }

      /**
       * Draws a 10 px bar to the right of the record frame, aligned with the scrollbar track less
       * 17 px for each arrow. Each occupied slot fills its own band, coloured by whether
       * `checkData` passes; empty slots leave a gap.
       */
      public void paint(Graphics g) {
	    Rectangle rectPanel = panelRecord.getBounds();
	    Rectangle rectScroll = scrollbar.getBounds();
	    int x = rectPanel.x + rectPanel.width + 5;
	    int y = rectPanel.y + rectScroll.y + 17 + 3;
	    int w = 10;
	    int h = rectScroll.height - 17*2 - 5;
	    g.setColor(G50Color.BoxBorder);
	    g.drawRect(x, y, w-1, h-1);

	    for (int i = INDEX_MIN; i <= INDEX_MAX; i++) {
	        if (DataList[i] != null) {
	            if (checkData(i) == null)
		            g.setColor(G50Color.Selected);
		    else    g.setColor(G50Color.SelectBorder);
		        // Slot i covers the range from `(h-2)*(i-1)/200` to `(h-2)*i/200`, drawn at least
		        // 1 px tall. For example, with h=402, slot 1 covers y+1 to y+3 and slot 200 covers
		        // y+399 to y+401.
		        int depart = 1 + (h-2)*(i-1)/INDEX_MAX;
		        int arrive = 1 + (h-2)*i/INDEX_MAX;
		        g.fillRect(x+1, y+depart, w-2, Math.max(1, arrive-depart));
		    }
	    }
	  }

      /**
       * Every change of slot or content ends here, refreshing the number, the record, the copy and
       * paste state, and the button state in that order.
       */
      private void dspInterlockControlRecord() {
	    int index = scrollbar.getValue();
	    labelIndex.setText(Integer.toString(index));
	    dataPanel.show(DataList[index]);
	    dspCopyPaste();
	    setButtonEnabled();
	  }

      private void dspCopyPaste() {
	    int index = scrollbar.getValue();
	    Boolean state = CopyPaste[index];
	    // With no mark, copy is offered only for an occupied slot, and paste only while some slot
	    // is a copy source. A source slot may only be unchecked, and a pasted slot shows paste
	    // checked but disabled.
	    if (state == null) {
	        selectPanelCopy.setState(false);
	        if (DataList[index] == null) {
	            selectPanelCopy.setEnabled(false);
	        } else {
	            selectPanelCopy.setEnabled(true);
	        }

	        selectPanelPaste.setState(false);
	        if (getCopyIndex() == null) {
	            selectPanelPaste.setEnabled(false);
	        } else {
	            selectPanelPaste.setEnabled(true);
	        }
	    } else {
	        if (state.booleanValue()) {
		        selectPanelCopy.setState(true);
		        selectPanelCopy.setEnabled(true);
		        selectPanelPaste.setState(false);
		        selectPanelPaste.setEnabled(false);
	        } else {
		        selectPanelCopy.setState(false);
		        selectPanelCopy.setEnabled(true);
		        selectPanelPaste.setState(true);
		        selectPanelPaste.setEnabled(false);
	        }
	    }
	  }

      /**
       * Returns the lowest slot marked TRUE, or null if there is none. The rest of the class keeps
       * at most one such slot.
       */
      private Integer getCopyIndex() {
	    for (int i = INDEX_MIN; i <= INDEX_MAX; i++) {
	        Boolean state = CopyPaste[i];
	        if (state != null) {
	            if (state.booleanValue()) return new Integer(i);
	        }
	    }
	    return null;
	  }

      private void setButtonEnabled() {
          int index = scrollbar.getValue();
          InterlockControlData data = DataList[index];
          // Insert is off on slot 200. Clear needs data in the slot, while delete stays enabled
          // even for an empty slot.
          if (index == INDEX_MAX) {
	        pushPanelInsert.setEnabled(false);
	  } else {
	        pushPanelInsert.setEnabled(true);
	    }
	    if (data == null) {
	        pushPanelClear.setEnabled(false);
	  } else {
	        pushPanelClear.setEnabled(true);
	    }
	  }

      /**
       * Stops at the first failing slot, in ascending order. It scrolls there and shows the error,
       * and the controls stay off until that dialog's OK.
       */
      private boolean checkSettingsData() {
	    for (int i = INDEX_MIN; i <= INDEX_MAX; i++) {
	        Integer errorCode = checkData(i);
	        if (errorCode != null) {
		        setOpeEnabled(false);
		        showDialog(errorCode.intValue());
		        scrollbar.setValue(i);
		        dspInterlockControlRecord();
		        return false;
		    }
	    }
	    return true;
	  }

      /**
       * A failed mode check reports the input-completion message, the same as a failed input
       * check. Empty slots always pass.
       */
      private Integer checkData(int i) {
	    InterlockControlData data = DataList[i];
	    if (data != null) {
	        if (! data.checkMode()) return new Integer(DI_COMPLETE_INPUT);
	        if (! data.checkInput()) return new Integer(DI_COMPLETE_INPUT);
	        if (! data.checkOutput()) return new Integer(DI_COMPLETE_OUTPUT);
	  }
	    return null;
	  }

      private InterlockControlData getCurrentData() {
          int index = scrollbar.getValue();
          InterlockControlData data = DataList[index];
	    return data;
	  }

      /**
       * After an edit: if the current slot is the copy source, the marks on every other slot are
       * dropped; if it was a pasted target, its own mark is cleared.
       */
      private void updateCopyPaste() {
	    int index = scrollbar.getValue();
	    Boolean state = CopyPaste[index];
	    if (state != null) {
	        if (state.booleanValue()) {
		        for (int i = INDEX_MIN; i <= INDEX_MAX; i++) {
		            if (i != index) CopyPaste[i] = null;
		        }
	        } else {
		        CopyPaste[index] = null;
		    }
	    }
	    dspCopyPaste();
	  }

      /**
       * The id becomes the dialog's name so the button handlers can recover it. Local ids are
       * checked first, and all others go to `G50DialogUtil`. If no message is found, nothing is
       * shown.
       */
      private void showDialog(int id) {
	    String name = Integer.toString(id);
	    String title = Resource.getString("Resource_Synchronization");
	    int type = 0;
	    String message = null;
	    String button1 = null;
	    String button2 = null;

	    if (id == DI_NO_LICENSE) {
	        type = 1;
	        message = Resource.getString("Resource_NoLicense");
	        button1 = G50DialogUt.msgOK();
	    } else if (id == DI_PASTE_OK) {
	        type = 0;
	        message = Resource.getString("Resource_Paste_OK?");
	        button1 = G50DialogUt.msgYes();
	        button2 = G50DialogUt.msgNo();
	    } else if (id == DI_CANNOT_INSERT) {
	        type = 0;
	        message = Resource.getString("Resource_CannotInsert");
	        button1 = G50DialogUt.msgOK();
	    } else if (id == DI_INSERT_OK) {
	        type = 0;
	        message = Resource.getString("Resource_Insert_OK?");
	        button1 = G50DialogUt.msgYes();
	        button2 = G50DialogUt.msgNo();
	    } else if (id == DI_DELETE_OK) {
	        type = 0;
	        message = Resource.getString("Resource_Delete_OK?");
	        button1 = G50DialogUt.msgYes();
	        button2 = G50DialogUt.msgNo();
	    } else if (id == DI_CLEAR) {
	        type = 0;
	        message = Resource.getString("Resource_Clear?");
	        button1 = G50DialogUt.msgYes();
	        button2 = G50DialogUt.msgNo();
	    } else if (id == DI_ALL_CLEAR) {
	        type = 0;
	        message = Resource.getString("Resource_DeleteAll_OK?");
	        button1 = G50DialogUt.msgYes();
	        button2 = G50DialogUt.msgNo();
	    } else if (id == DI_COMPLETE_INPUT) {
	        type = 0;
	        message = Resource.getString("Resource_CompleteInput");
	        button1 = G50DialogUt.msgOK();
	    } else if (id == DI_COMPLETE_OUTPUT) {
	        type = 0;
	        message = Resource.getString("Resource_CompleteOutput");
	        button1 = G50DialogUt.msgOK();
		} else if (id == DI_DELETE_INPUT ) {
			type = 0;
			message = Resource.getString("Resource_DeleteInputUnits");
	        button1 = G50DialogUt.msgOK();
		} else if (id == DI_DELETE_OUTPUT ) {
			type = 0;
			message = Resource.getString("Resource_DeleteOutputUnits");
	        button1 = G50DialogUt.msgOK();
		} else {
	        message = G50DialogUt.getMessage(id);
	        button1 = G50DialogUt.getButton1(id);
	        button2 = G50DialogUt.getButton2(id);
	    }

	    if (message != null) appletDialog.show(name, title, type, message, button1, button2);
	  }

      public void PushPanelPress(Object source) {
	    /* Get Request */
	    if (source.equals(pushPanelGetRequest)) {
	        setOpeEnabled(false);
	        showDialog(105);

	/* Set Request */
	    } else if (source.equals(pushPanelSetRequest)) {
	        // Saving is offered only when every slot passes `checkData`. Otherwise
	        // `checkSettingsData` has already shown an error for the first bad slot.
	        if (checkSettingsData()) {
		        setOpeEnabled(false);
		        showDialog(101);
	        }

	/* All Clear [Button] */
	    } else if (source.equals(pushPanelAllClear)) {
	        setOpeEnabled(false);
	        showDialog(DI_ALL_CLEAR);
	    } else if (source.equals(pushPanelClear)) {
	        setOpeEnabled(false);
	        showDialog(DI_CLEAR);
	    } else if (source.equals(pushPanelInsert)) {
	        setOpeEnabled(false);
	        // Insert shifts slots down by one, so it is allowed only while slot 200 is empty and
	        // nothing would fall off the end.
	        if (DataList[INDEX_MAX] == null) {
		        showDialog(DI_INSERT_OK);
	        } else {
		        showDialog(DI_CANNOT_INSERT);
		    }
	    } else if (source.equals(pushPanelDelete)) {
	        setOpeEnabled(false);
	        showDialog(DI_DELETE_OK);
	    }
	  }

      public void LeftButtonPress(Object source) {
		// The component's name is the id string set in `showDialog`.
		int id = Integer.parseInt(((Component)source).getName());
	    int index = 0;

	    switch (id) {
	    case DI_PASTE_OK: // conf. YES
	        Integer copyIndex = getCopyIndex();
	        index = scrollbar.getValue();
	        // Overwrites the occupied current slot with a new record built from the copy source,
	        // then marks it as pasted.
	        DataList[index] = InterlockControlData.create(DataList[copyIndex.intValue()]);
	        CopyPaste[index] = Boolean.FALSE;
	        dspInterlockControlRecord();
	        setOpeEnabled(true);
	        repaint();
	        break;
	    case DI_INSERT_OK: // conf. YES
	        index = scrollbar.getValue();
	        // For example, inserting at slot 5 moves slots 5–199 to 6–200 together with their
	        // marks, then leaves slot 5 empty. The old slot 200 is discarded, but `PushPanelPress`
	        // has already checked that it is empty.
	        for (int j = INDEX_MAX; j > index; j--) {
		        DataList[j] = DataList[j-1];
		        CopyPaste[j] = CopyPaste[j-1];
		    }
	        DataList[index] = null;
	        CopyPaste[index] = null;
	        dspInterlockControlRecord();
	        setOpeEnabled(true);
	        repaint();
	        break;
	    case DI_DELETE_OK: // conf. YES
	        index = scrollbar.getValue();
	        // If the deleted slot is the copy source, all marks are cleared. Otherwise, after the
	        // shift, paste would point at a different record.
	        if (CopyPaste[index] != null && CopyPaste[index].booleanValue()) {
		        for (int j = INDEX_MIN; j <= INDEX_MAX; j++) CopyPaste[j] = null;
		    }
	        // Slots after the current one move up by one, and slot 200 becomes empty.
	        for (int j = index; j < INDEX_MAX; j++) {
		        DataList[j] = DataList[j+1];
		        CopyPaste[j] = CopyPaste[j+1];
		    }
	        DataList[INDEX_MAX] = null;
	        CopyPaste[INDEX_MAX] = null;
	        dspInterlockControlRecord();
	        setOpeEnabled(true);
	        repaint();
	        break;
	    case DI_CLEAR: // conf. YES
	        index = scrollbar.getValue();
	        // Clearing the copy source also clears every mark, for the same reason as delete.
	        if (CopyPaste[index] != null && CopyPaste[index].booleanValue()) {
		        for (int j = INDEX_MIN; j <= INDEX_MAX; j++) {
		            CopyPaste[j] = null;
		        }
	        }
	        DataList[index] = null;
	        CopyPaste[index] = null;
	        dspInterlockControlRecord();
	        setOpeEnabled(true);
	        repaint();
	        break;
	    case DI_ALL_CLEAR: // conf. YES
	        for (int j = INDEX_MIN; j <= INDEX_MAX; j++) {
		        DataList[j] = null;
		        CopyPaste[j] = null;
		    }
	        dspInterlockControlRecord();
	        setOpeEnabled(true);
	        repaint();
			break;
	    // Confirming a fetch (105) or a save (101) shows a progress dialog and starts the request.
	    // `endKick` handles the outcome, and until then the controls stay off.
	    case 105: // show req. YES
	        showDialog(106);
			Master.startKick( 2401  );
	      break;
	    case 101: // set req. YES
	        showDialog(102);
			Master.startKick( 2402  );
		  break;
	  }
	  }

      public void CenterButtonPress(Object source) {
		int id = Integer.parseInt(((Component)source).getName());

		// Dialogs with only an OK button just re-enable the controls. Ids not listed here leave
		// them unchanged.
		switch (id) {
	    case 103:
	    case 104:
	    case 107:
	    case DI_CANNOT_INSERT: // conf. OK
	    case DI_COMPLETE_INPUT: // conf. OK
	    case DI_COMPLETE_OUTPUT: // conf. OK
			case DI_DELETE_INPUT:
			case DI_DELETE_OUTPUT:
	    case DI_NO_LICENSE: // conf. OK
	      setOpeEnabled(true);
	      break;
	  }
	  }

      public void RightButtonPress(Object source) {
		int id = Integer.parseInt(((Component)source).getName());

	    switch (id) {
	    // Declining a paste unchecks the paste selector, then falls through to re-enable the
	    // controls like the other NO answers.
	    case DI_PASTE_OK: // conf. NO
	        selectPanelPaste.setState(false);
	    case DI_INSERT_OK: // conf. NO
	    case DI_DELETE_OK: // conf. NO
	    case DI_CLEAR: // conf. NO
	    case DI_ALL_CLEAR: // conf. NO
	    case 105: // show req. NO
	    case 101: // set req. NO
	        setOpeEnabled(true);
	        break;
	  }
	  }

      /* Adjustment Listener */
      public void adjustmentValueChanged(AdjustmentEvent e) {
	    // Every scrollbar movement, including a block increment, redisplays the newly selected
	    // slot.
	    if (e.getSource().equals(scrollbar)) {
	        dspInterlockControlRecord();
	    }
	  }

      /* SelectPanel Recipient (Select Dialog) */
      public void selectDialogCancel(Object source) {
	    ((Component)source).setVisible(false);
	    // Cancelling discards the selection and leaves the slot's data as it was.
	    setOpeEnabled(true);
	  }

      public void selectDialogOK(Object source) {
	    // The result is written into the current slot only when the function is available and the
	    // slot holds data; the setter used depends on which dialog closed. In every case the
	    // dialog is hidden and the controls turn back on.
	    if (AvailableInterlockControl) {
			int index = scrollbar.getValue();
			InterlockControlData data = DataList[index];
			if (data != null) {
				if (source.equals(dialogInputGroup)) {
			    	data.setInputAeGroupList(dialogInputGroup.getAeGroupList());
				} else if (source.equals(dialogInputFree)) {
	    			data.setInputAeAddressPointList(dialogInputFree.getAeAddressPointList());
				} else if (source.equals(dialogInputOc)) {
			    	data.setInputAeAddressList(dialogInputOc.getAeAddressList());
				} else if (source.equals(dialogOutputActionGroup)) {
			    	data.setOutputData(dialogOutputActionGroup.getData());
				} else if (source.equals(dialogOutputGroup)) {
			    	data.setOutputAeGroupList(dialogOutputGroup.getAeGroupList());
				} else if (source.equals(dialogOutputFree)) {
	    			data.setOutputAeAddressPointList(dialogOutputFree.getAeAddressPointList());
				}

		        dataPanel.show(DataList[index]);
		        setButtonEnabled();
		        updateCopyPaste();
		        repaint();
			}
		}
	    ((Component)source).setVisible(false);
	    setOpeEnabled(true);
	  }

      /**
       * Error reports from selection dialogs are ignored.
       */
      public void selectDialogError(Object source, int messageID) {
	  }

      /* SelectPanel Recipient */
      public void SelectPanelPress(Object source) {
	    // Checking copy makes the current slot the only source. Unchecking it clears every mark,
	    // including FALSE marks on pasted slots.
	    int index = scrollbar.getValue();

	    if (source.equals(selectPanelCopy)) {
	        if (selectPanelCopy.getState()) {
		        CopyPaste[index] = Boolean.TRUE;
		        for (int i = INDEX_MIN; i <= INDEX_MAX; i++) {
		            if (i != index) CopyPaste[i] = null;
		        }
	        } else {
		        for (int i = INDEX_MIN; i <= INDEX_MAX; i++) {
		            CopyPaste[i] = null;
		        }
		    }
	        dspCopyPaste();
	    } else if (source.equals(selectPanelPaste)) {
	        Integer ncopy = getCopyIndex();
	        if (ncopy != null) {
		        // An empty slot receives the paste at once. An occupied slot first asks for
		        // confirmation through `DI_PASTE_OK`, which `LeftButtonPress` then handles.
		        if (DataList[index] == null) {
		            DataList[index] = InterlockControlData.create(DataList[ncopy.intValue()]);
		            CopyPaste[index] = Boolean.FALSE;
		            dspInterlockControlRecord();
		            repaint();
		        } else {
		            setOpeEnabled(false);
		            showDialog(DI_PASTE_OK);
		        }
		    }
	    }
	  }

      /* Data Panel */
      public void updateData(InterlockControlDataPanel panel, InterlockControlData data) {
	    // Callbacks from any other panel are ignored. The record the data panel hands back is
	    // stored as the current slot's data, and then the buttons, marks and overview bar are
	    // refreshed.
	    if (panel.equals(dataPanel)) {
	        int index = scrollbar.getValue();
	        DataList[index] = data;
	        setButtonEnabled();
	        updateCopyPaste();
	        repaint();
	    }
	  }

      public void pressEdit(InterlockControlDataPanel panel) {
	  if (panel.equals(dataPanel)) {
	        InterlockControlData data = getCurrentData();
	        // The action dialog opens only for an occupied slot. It is seeded with the data
	        // panel's output model and sub-model and the slot's current output data.
	        if (data != null) {
		        setOpeEnabled(false);
	            dialogOutputActionGroup.show(panel.getOutputModel(), panel.getOutputSubModel(), data.getOutputData());
	    }
	    }
	  }

      public void pressSelectInput(InterlockControlDataPanel panel) {
	    if (panel.equals(dataPanel)) {
	        InterlockControlData data = getCurrentData();
	        // Input types 1 and 3 open the group dialog with `true`, type 2 with `false`, type 4
	        // the free dialog and type 5 the O.C dialog. Any other type opens nothing and leaves
	        // the controls on.
	        switch (data.getInputType()) {
	        case 1:
	        case 3:
		        setOpeEnabled(false);
		        dialogInputGroup.show(data.getInputAeGroupList(), true);
		        break;
	        case 2:
		        setOpeEnabled(false);
		        dialogInputGroup.show(data.getInputAeGroupList(), false);
		        break;
            case 4:
		        setOpeEnabled(false);
		        dialogInputFree.show(data.getInputAeAddressPointList());
		        break;
	        case 5:
		        setOpeEnabled(false);
		        dialogInputOc.show(data.getInputAeAddressList());
		        break;
		    }
	    }
	  }

      public void pressSelectOutput(InterlockControlDataPanel panel) {
	    if (panel.equals(dataPanel)) {
	        InterlockControlData data = getCurrentData();
	        // Output type 1 opens the group dialog and type 2 the free dialog. Any other type does
	        // nothing.
	        switch (data.getOutputType()) {
	        case 1:
		        setOpeEnabled(false);
		        dialogOutputGroup.show(data.getOutputAeGroupList(), true);
            break;
	        case 2:
		        setOpeEnabled(false);
		        dialogOutputFree.show(data.getOutputAeAddressPointList());
		        break;
		    }
	    }
	  }

      public void warningDialog(InterlockControlDataPanel panel, int i) {
	    // Shows any dialog id the data panel asks for, with the controls disabled until that
	    // dialog's button handler turns them back on.
	    if (panel.equals(dataPanel)) {
	        setOpeEnabled(false);
	        showDialog(i);
	    }
	  }
  }
