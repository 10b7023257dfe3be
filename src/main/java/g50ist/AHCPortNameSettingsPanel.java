/*
 * Shows one editable record panel per AHC unit at M-NET addresses 201 to 250 and drives the load
 * and save dialogs around them. Each action opens a confirm dialog first. Its left button starts a
 * background request on Master through startKick, and endKick, called when that request ends,
 * shows the result dialog and may re-enable controls. Dialog ids double as component names, so the
 * button handlers parse the name back into an id. The controller calls setXml with model codes to
 * build the record panels, then setXml with name lists to fill them.
 */
package g50ist;

import g50.apl.MnetGroupRecord;
import g50.parts.AppletDialogInterface;
import g50.parts.FineLabel;
import g50.parts.G50Color;
import g50.parts.G50Util;
import g50.parts.NewAppletDialog;
import g50.parts.NewPushPanel;
import g50.parts.PushPanelInterface;

import g50ist.image.ImageManager;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

public class AHCPortNameSettingsPanel extends Panel
        implements PushPanelInterface, AppletDialogInterface {

    // PushPanel
    private NewPushPanel pushPanelGetRequest;
    private NewPushPanel pushPanelSetRequest;

    // Option Components
    private NewAppletDialog appletDialog;
    private ScrollPane scrollPane;
    private Panel panelList;

    // Inner Members
    private Settings Master;
    private ResourceBundle Resource;
    private G50DialogUtil G50DialogUt;
    private String[] addressModel;
    /**
     * True for maintenance users or when AHCSettings is ENABLE, and also cleared when connection
     * info fails. While false, saving and editing stay disabled and getIoNameList returns null.
     */
    private boolean AvailableAHCPortName = false;
    /**
     * Set after the first successful load. It stops the record panels from being rebuilt and makes
     * a later load failure show 107 instead of 108.
     */
    private boolean InitComFlag = false;
    /**
     * Result of the connection code check, set by the controller before endKick; starts false.
     */
    private boolean ConnectionInfoStatus = false;

    /**
     * Dialog id whose text comes from this panel's resource bundle rather than from the dialog
     * utility.
     */
    private static final int DI_NOT_GET_CONNECTION_INFO = 1;

    /**
     * Record panels indexed by M-NET address; only AHC addresses from 201 to 250 hold one.
     */
    private AHCPortNameRecordPanel[] IoNameListPanel =
            new AHCPortNameRecordPanel[251];

    public AHCPortNameSettingsPanel(int width, int height, Settings m) {
        setLayout(null);
        setBackground(G50Color.Back);

        setSize(width, height);

        Master = m;
    }

    public void init(Locale loc) {
        G50DialogUt = new G50DialogUtil(loc);
        Resource = ResourceBundle.getBundle(
                "g50ist.resource.AHCPortNameSettings", loc);
    }

    private void createComponents() {
        // Button(Get)
        pushPanelGetRequest = new NewPushPanel(this,
                1, G50DialogUt.msgRefresh(),
                G50DialogUt.buttonFont(), ImageManager.get("bullet2.gif"));
        // The get button is centred at a quarter of the width, and the save button below sits the
        // same distance from the right edge, both on the bottom line.
        int x = getSize().width / 4 - pushPanelGetRequest.getWidth() / 2;
        int y = getSize().height - pushPanelGetRequest.getHeight();
        pushPanelGetRequest.setLocation(x, y);
        add(pushPanelGetRequest);

        // Button(set)
        pushPanelSetRequest = new NewPushPanel(this,
                2, G50DialogUt.msgSaveSettings(),
                G50DialogUt.buttonFont(), ImageManager.get("bullet2.gif"));
        pushPanelSetRequest.setLocation(
                getSize().width - x - pushPanelSetRequest.getWidth(), y);
        add(pushPanelSetRequest);

        // Dialog
        appletDialog = new NewAppletDialog(
                G50DialogUt.fontName(), Font.PLAIN, G50DialogUt.fontSize(),
                getSize().width, 100, this);
        // Added at index 0 so the dialog is drawn above the other components.
        add(appletDialog, 0);

        // Label(Input Name)
        ResourceBundle rb = Resource;
        String fontName = rb.getString("Resource_FontName");
        int largeSize = rb.getInt("Resource_FontSize_Large");
        Font font = new Font(fontName, Font.PLAIN, largeSize);

        String inputTitle = rb.getString("Resource_InputName");
        Dimension dim = G50Util.getTextSize(getFontMetrics(font), inputTitle);
        Component iLabel = new FineLabel(inputTitle);
        iLabel.setFont(font);
        // Title labels are centred at x 340 for inputs and x 800 for outputs.
        iLabel.setBounds(340 - dim.width / 2, 0, dim.width, dim.height);
        add(iLabel);

        // Label(Output Name)
        String outputTitle = rb.getString("Resource_OutputName");
        dim = G50Util.getTextSize(getFontMetrics(font), outputTitle);
        Component oLabel = new FineLabel(outputTitle);
        oLabel.setFont(font);
        oLabel.setBounds(800 - dim.width / 2, 0, dim.width, dim.height);
        add(oLabel);

        // ScrollPane
        scrollPane = new ScrollPane();
        scrollPane.setBounds(13, 25, 975, 380);
        // One scroll unit equals the 340 pixel height setXml gives each record, so one step moves
        // one record.
        scrollPane.getVAdjustable().setUnitIncrement(340);
        add(scrollPane);

        // Panel(for scrollPane)
        panelList = new Panel();
        panelList.setLayout(null);
        scrollPane.add(panelList);
    }

    /**
     * Must follow init, which loads the resources that createComponents reads.
     */
    public void start(String category, Hashtable h, String model) {
        boolean flg = false;
        if ("Maintenance".equals(category)) {
            flg = true;
        } else if ("ENABLE".equals(h.get("AHCSettings"))) {
            flg = true;
        }
        AvailableAHCPortName = flg;

        G50DialogUt.setModel(model);
        createComponents();

        // set for opeEnabled
        setOpeEnabled(false);

        // show dialog and start the get request
        showDialog(106);
        Master.startKick(2601);
    }

    public void stop() {
    }

    // enables or disables buttons and panel.
    private void setOpeEnabled(boolean flag) {
        // The get button follows flag. The save button and list are then forced off when port
        // names are not available, so only refresh stays usable.
        pushPanelGetRequest.setEnabled(flag);
        pushPanelSetRequest.setEnabled(flag);
        panelList.setEnabled(flag);

        if (AvailableAHCPortName) {
            pushPanelSetRequest.setEnabled(flag);
            panelList.setEnabled(flag);
        } else {
            pushPanelSetRequest.setEnabled(false);
            panelList.setEnabled(false);
        }
        requestFocus();
    }

    /**
     * Returns null for null input. Addresses past the end of a shorter array are skipped by the
     * catch.
     */
    public static boolean[] existAddress(String[] xmlData) {
        if (xmlData == null) {
            return null;
        }

        // ret.length == xmlData.length; true at addresses 201-250 whose model is "AHC"
        boolean[] ahc = new boolean[xmlData.length];
        for (int i = 201; i <= 250; i++) {
            try {
                if ("AHC".equals(xmlData[i])) {
                    ahc[i] = true;
                }
            } catch (RuntimeException ex) {
            }
        }
        return ahc;
    }

    /**
     * True when at least one record's field 3 parses to a number from 1 to 50; null or empty
     * groups, or groups with only unparseable records, give false.
     */
    public static boolean checkGroup(Vector vec) {
        if (vec == null) {
            return false;
        } else if (vec.isEmpty()) {
            return false;
        }

        boolean flag = false;
        for (Enumeration e = vec.elements(); e.hasMoreElements();) {
            try {
                String str = ((MnetGroupRecord) e.nextElement()).getValue(3);
                int group = Integer.parseInt(str);
                if (group >= 1 && group <= 50) {
                    flag = true;
                    break;
                }
            } catch (RuntimeException ex) {
            }
        }
        return flag;
    }

    public void setConnectionInfoStatus(boolean flag) {
        ConnectionInfoStatus = flag;
    }

    /**
     * Called by the controller's run at the end of each request, with request code 2601 or 2602.
     */
    public void endKick(int reqType, boolean result) {
        // repaint and sleep 300msec
        repaintAndSleep();

        switch (reqType) {
            case 2601:
                if (result) {
                    appletDialog.setVisible(false);
                    // Connection info failed, so this shows the message and makes port names
                    // unavailable. Controls stay disabled, since no handler acts on this dialog's
                    // buttons.
                    if (!ConnectionInfoStatus) {
                        showDialog(DI_NOT_GET_CONNECTION_INFO);
                        AvailableAHCPortName = false;
                    } else {
                        // can be set available operation
                        setOpeEnabled(true);
                        InitComFlag = true;
                    }
                } else {
                    // 107 follows an earlier successful load, and its center button re-enables
                    // controls; 108 marks a failed first load, which no handler re-enables.
                    if (InitComFlag) {
                        showDialog(107);
                    } else {
                        showDialog(108);
                    }
                }
                break;
            case 2602:
                // Both 103 and 104 re-enable controls through the center button.
                if (result) {
                    showDialog(103);
                } else {
                    showDialog(104);
                }
                break;
        }
    }

    private void repaintAndSleep() {
        // repaint
        repaint();

        // sleep
        try {
            // Blocks the calling thread, which is the request thread when called from endKick.
            Thread.sleep(300);
        } catch (InterruptedException e) {
        }
    }

    public void setXml(String[] model) {
        // Record panels are built only until the first successful load.
        if (InitComFlag) {
            return;
        }

        addressModel = model;
        boolean[] ahc = existAddress(addressModel);
        if (ahc == null) {
            return;
        }

        int y = 0;
        // Stacks each AHC record 340 pixels below the last. For example, AHC units at 201 and 205
        // get y 0 and 340 and a list height of 680.
        for (int i = 201; i <= 250; i++) {
            if (ahc[i]) {
                IoNameListPanel[i] = new AHCPortNameRecordPanel(Resource);
                IoNameListPanel[i].setAddress(new Integer(i));
                IoNameListPanel[i].setLocation(0, y);
                y += 340;
                panelList.add(IoNameListPanel[i]);
            } else {
                IoNameListPanel[i] = null;
            }
        }
        panelList.setSize(950, y);
        scrollPane.doLayout();
    }

    /**
     * Needs the record panels built by setXml(String[]) for the same model codes. Stored names
     * win, and an address with none gets defaults from its connection codes in h, which may be
     * null.
     */
    public void setXml(Vector[] xml, Hashtable[] h) {
        boolean[] ahc = existAddress(addressModel);
        if (ahc == null) {
            return;
        }

        for (int i = 201; i <= 250; i++) {
            if (ahc[i]) {
                if (xml[i] != null && xml[i].size() > 0) {
                    IoNameListPanel[i].setIoNameData(xml[i]);
                } else {
                    IoNameListPanel[i].setIoNameDataDefault(h[i]);
                }
            }
        }
    }

    /**
     * Returns null when saving is not allowed; otherwise one list per AHC address read from its
     * record panel, with other slots null.
     */
    public Vector[] getIoNameList() {
        if (!AvailableAHCPortName) {
            return null;
        }

        boolean[] existAddr = existAddress(addressModel);
        if (existAddr == null) {
            return null;
        }

        Vector[] vec = new Vector[251];
        for (int i = 201; i <= 250; i++) {
            if (existAddr[i]) {
                vec[i] = IoNameListPanel[i].getIoNameData();
            }
        }

        return vec;
    }

    // Show Dialog
    private void showDialog(int id) {
        // The id becomes the dialog's name, which the button handlers parse back into the id.
        String name = Integer.toString(id);
        String header = Resource.getString("Resource_AHCPortNameSettings");
        int kind = 1;
        String comment = null;
        String btn1 = null;
        String btn2 = null;

        if (id == DI_NOT_GET_CONNECTION_INFO) {
            comment = Resource.getString("Resource_FailedConnectionInfo");
            kind = 0;
        } else {
            comment = G50DialogUt.getMessage(id);
            btn1 = G50DialogUt.getButton1(id);
            btn2 = G50DialogUt.getButton2(id);
        }

        // No dialog appears when no message is found for the id.
        if (comment != null) {
            appletDialog.show(name, header, kind, comment, btn1, btn2);
        }
    }

    // PushPanelInterface implementation
    public void PushPanelPress(Object obj) {
        // Both buttons first disable controls and ask for confirmation: 105 before a load, 101
        // before a save.
        if (obj.equals(pushPanelGetRequest)) {
            setOpeEnabled(false);
            showDialog(105);
        } else if (obj.equals(pushPanelSetRequest)) {
            setOpeEnabled(false);
            showDialog(101);
        }
    }

    // AppletDialogInterface implementation
    public void LeftButtonPress(Object obj) {
        // The left button confirms: 101 shows 102 and starts a save, and 105 shows 106 and starts
        // a load.
        int dialogNumber = Integer.parseInt(((Component) obj).getName());

        switch (dialogNumber) {
            case 101:
                showDialog(102);
                Master.startKick(2602);
                break;
            case 105:
                showDialog(106);
                Master.startKick(2601);
                break;
        }
    }

    // AppletDialogInterface implementation
    public void CenterButtonPress(Object obj) {
        int dialogNumber = Integer.parseInt(((Component) obj).getName());

        switch (dialogNumber) {
            case 103:
            case 104:
            case 107:
                setOpeEnabled(true);
                break;
        }
    }

    // AppletDialogInterface implementation
    public void RightButtonPress(Object obj) {
        // The right button cancels a confirmation and re-enables controls.
        int dialogNumber = Integer.parseInt(((Component) obj).getName());

        switch (dialogNumber) {
            case 101:
            case 105:
                setOpeEnabled(true);
                break;
        }
    }
}
