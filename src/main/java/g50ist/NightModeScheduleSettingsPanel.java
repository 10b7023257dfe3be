/*
 * Builds and runs an AWT panel for editing a night-mode schedule: a start and end time, plus a
 * checkbox for each outdoor-unit address from 51 to 100. The panel works in steps. init attaches
 * it to the parent and loads resources. start builds the widgets, shows a wait dialog and asks
 * Master to fetch data (kick 901). setXml then fills the widgets from the fetched tables. Save
 * goes through a confirm dialog and kick 902, and Master reads the edits back through
 * getNightModeData and getNightControlList. Each dialog is named by its numeric id, and the button
 * callbacks parse that name to decide the next step.
 */
package g50ist;

import g50.apl.Mnet;
import g50.apl.NightControlRecord;
import g50.parts.AppletDialogInterface;
import g50.parts.G50Color;
import g50.parts.G50Util;
import g50.parts.ImagePanel;
import g50.parts.NewAppletDialog;
import g50.parts.NewPushPanel;
import g50.parts.PartitionPanel;
import g50.parts.PushPanelInterface;
import g50.parts.SelectPanel;
import g50.parts.SpinnerNumber;
import g50.parts.SpinnerNumberInterface;

import g50ist.image.ImageManager;

import java.awt.Choice;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

/**
 * ナイトモード設定パネルクラスです。
 *
 */
public class NightModeScheduleSettingsPanel extends Panel implements PushPanelInterface,AppletDialogInterface,SpinnerNumberInterface{
    private static final String NIGHT_MODE_DISABLE = "DISABLE";
    private static final String NIGHT_MODE_ENABLE = "ENABLE";
    private static final String TIME_NONE = "--";

    /**
     * Equals the id that showDialog treats as the connection-info message, the dialog setXml opens
     * when no outdoor unit is found.
     */
    private static final int DI_NOT_GET = 1;
    /**
     * Equals the id that showDialog treats as the invalid-time message; the code passes the
     * literal 2 rather than this constant.
     */
    private static final int DI_CORRECT = 2;

    private Panel panelStartEnd;
    private Label labelStart;
    private SpinnerNumber  spinnerStartHour;
    private Label labelColon;
    private SpinnerNumber  spinnerStartMinute;
    private Choice choiceAMPMStart;
    private Panel panelAMPMStart;
    private Label labelEnd;
    private SpinnerNumber  spinnerEndHour;
    private SpinnerNumber  spinnerEndMinute;
    private Choice choiceAMPMEnd;
    private Panel panelAMPMEnd;
    private Panel panelBase;
    private ScrollPane scrollPane;

    private Panel panelOutdoor;

    /**
     * Indexed by address minus 50, so slots 1 to 50 hold the panels for addresses 51 to 100.
     */
    private SelectPanel[] selectPanel;

    private NewPushPanel pushPanelGetRequest;
    private NewPushPanel pushPanelSetRequest;

    private NewAppletDialog appletDialog;

    /**
     * Spinner that failed validation in checkSettingsData; setErrorFocus focuses it once the error
     * dialog is closed.
     */
    private SpinnerNumber spinnerNumberError;

    private ResourceBundle Resource;

    /**
     * Decided once in start. When false, setOpeEnabled keeps the editing widgets and Save
     * disabled, and both getters return null.
     */
    private boolean AvailableNightMode = false;
    private Settings Master;
    /**
     * Set after the first fetch succeeds, so a later failed refresh shows dialog 107 instead of
     * 108.
     */
    private boolean InitComFlag = false;
    private G50DialogUtil G50DialogUt;

//==================================================================================================

    public NightModeScheduleSettingsPanel(Settings master){
        Master = master;
    }

    /**
     * Must run before start, because start and every dialog use G50DialogUt and Resource. The
     * panel copies the parent's size now, and all later layout is worked out from that size.
     */
    public void init(Container parent, Locale locale){
        G50DialogUt = new G50DialogUtil(locale);

        Resource = ResourceBundle.getBundle("g50ist.resource.NightMode",locale);

        setLayout(null);
        setBackground(G50Color.Back);
        setSize(parent.getSize());

        parent.setLayout(null);
        parent.add(this);
    }

    /**
     * The hour ranges and AM/PM choices depend on type, so createComponents must run before any
     * value is set. The controls stay disabled until endKick hides the wait dialog after kick 901
     * succeeds.
     */
    public void start(String service,Hashtable data,String model,String type){
        G50DialogUt.setModel(model);

        AvailableNightMode = isAvailabelSet(service,(String)data.get("NightMode"));

        createComponents(type);

        setOpeEnabled(false);
        showDialog(106);
        startKick(901);
    }

    /**
     * Maintenance service always allows editing. Otherwise editing is allowed only when the
     * NightMode value is exactly "ENABLE", so a null or missing value means read-only.
     */
    private static boolean isAvailabelSet(String service,String nightMode){
        if("Maintenance".equals(service)){
            return true;
        }else if(NIGHT_MODE_ENABLE.equals(nightMode)){
            return true;
        }else{
            return false;
        }
    }

    private void createComponents(String clockType){
        // The Refresh button is centred on the first quarter of the width and sits on the bottom
        // edge. The Save button mirrors it from the right: with width 600 and a 100-wide Refresh,
        // Refresh goes at x=100 and Save ends at x=500.
        pushPanelGetRequest = new NewPushPanel(this,1,G50DialogUt.msgRefresh(),G50DialogUt.buttonFont(),ImageManager.get("bullet2.gif"));
        int pushPanelGetRequest_x = getSize().width / 4 - pushPanelGetRequest.getWidth() / 2;
        int pushPanelGetRequest_y = getSize().height - pushPanelGetRequest.getHeight();
        pushPanelGetRequest.setLocation(pushPanelGetRequest_x,pushPanelGetRequest_y);
        add(pushPanelGetRequest);

        pushPanelSetRequest = new NewPushPanel(this,2,G50DialogUt.msgSaveSettings(),G50DialogUt.buttonFont(),ImageManager.get("bullet2.gif"));
        pushPanelSetRequest.setLocation(getSize().width - pushPanelGetRequest_x - pushPanelSetRequest.getWidth(),pushPanelGetRequest_y);
        add(pushPanelSetRequest);

        appletDialog = new NewAppletDialog(G50DialogUt.fontName(),Font.PLAIN,G50DialogUt.fontSize(),getSize().width,100,this);
        // Added at index 0 so the dialog lies above the other children, which are added later.
        add(appletDialog,0);

        ResourceBundle resource = Resource;
        String fontName = resource.getString("Resource_Note_FontName");
        int fontSize = resource.getInt("Resource_Note_FontSize");
        Font font = new Font(fontName,Font.PLAIN,fontSize);

        panelStartEnd = createPanelStartEnd(clockType);
        add(panelStartEnd);
        int x1 = (getSize().width - panelStartEnd.getSize().width) / 2;
        int y1 = 30;
        panelStartEnd.setLocation(x1,y1);

        Component panelNightControl = createPanelNightControl();
        x1 = (getSize().width - panelNightControl.getSize().width) / 2;
        y1 = 135;
        panelNightControl.setLocation(x1,y1);
        add(panelNightControl);

        x1 = 10;
        y1 = 275;
        int w1 = getSize().width - x1 * 2;
        int h1 = 100;
        String[] noteText = new String[]{
            resource.getString("Resource_Note_1"),
            resource.getString("Resource_Note_2"),
            resource.getString("Resource_Note_3"),
            resource.getString("Resource_Note_4"),
            resource.getString("Resource_Note_5"),
            resource.getString("Resource_Note_6")
        };
        Component notePanel = new NotePanel(w1,h1,noteText,font,10,17);
        notePanel.setLocation(x1,y1);
        add(notePanel);

        Component partitionPanel = new PartitionPanel();
        // A thin divider 3 px above the buttons, spanning the width less a 2 px margin on each
        // side.
        partitionPanel.setBounds(2,pushPanelSetRequest.getLocation().y - 3,getSize().width - 4,2);
        add(partitionPanel);
    }

    private Panel createPanelStartEnd(String clockType){
        Panel panel = new Panel();
        panel.setLayout(null);

        ResourceBundle resource = Resource;
        String fontName = resource.getString("Resource_FontName");
        int fontSize = resource.getInt("Resource_FontSize");
        Font font = new Font(fontName,Font.PLAIN,fontSize);

        Image up = ImageManager.get("arrowUp.gif");
        Image down = ImageManager.get("arrowDown.gif");

        int panelWidth;
        int labelWidth;
        // A 12-hour clock needs room for the AM/PM choice, so the labels widen from 140 to 200 and
        // the panel from 332 to 452.
        if("12".equals(clockType)){
            panelWidth = 452;
            labelWidth = 200;
        }else{
            panelWidth = 332;
            labelWidth = 140;
        }
        panel.setSize(panelWidth,55);

        int x1 = 0;
        int y1 = 0;

        //-------------------------------------------------- StartTime

        int x2 = x1;
        int y2 = y1;

        String label = " " + resource.getString("Resource_StartTime");
        labelStart = new Label(label);
        labelStart.setFont(font);
        labelStart.setBackground(G50Color.TitleBack);
        labelStart.setForeground(G50Color.Text);
        labelStart.setBounds(x2,y2,labelWidth,20);
        panel.add(labelStart);

        x2 = x1 + 10;
        y2 = y1 + 30;
        spinnerStartHour = new SpinnerNumber("00",0,23,up,down);
        spinnerStartHour.setSize(51,25);
        spinnerStartHour.setLocation(x2,y2);
        panel.add(spinnerStartHour);

        // Hour spinner at x=10, colon at 67, minute spinner at 82 and AM/PM choice at 142. The
        // choice ends at 197, inside the 200-wide 12-hour label.
        x2 = x2 + 47 + 10;
        labelColon = new Label(":");
        labelColon.setFont(font);
        labelColon.setBounds(x2,y2,10,20);
        panel.add(labelColon);

        x2 = x2 + 5 + 10;
        spinnerStartMinute = new SpinnerNumber("00",0,59,up,down);
        spinnerStartMinute.setSize(51,25);
        spinnerStartMinute.setLocation(x2,y2);
        panel.add(spinnerStartMinute);

        x2 = x2 + 51 + 9;
        panelAMPMStart = new Panel();
        panelAMPMStart.setLayout(null);
        panelAMPMStart.setBounds(x2,y2,55,24);
        panelAMPMStart.setVisible(false);
        panel.add(panelAMPMStart);

        choiceAMPMStart = new Choice();
        choiceAMPMStart.setFont(new Font(fontName,Font.PLAIN,fontSize + 1));
        choiceAMPMStart.add("AM");
        choiceAMPMStart.add("PM");
        choiceAMPMStart.setBounds(0,0,55,24);
        panelAMPMStart.add(choiceAMPMStart);

        // A short bar in the gap between the start and end groups, drawn as a dash between the two
        // times.
        x2 = x1 + labelWidth + 15;
        y2 = y1 + 40;
        Component p1 = new Panel();
        p1.setBackground(G50Color.Mark);
        p1.setBounds(x2,y2,20,2);
        panel.add(p1);

        //-------------------------------------------------- EndTime

        x2 = x1 + labelWidth + 52;
        y2 = y1;

        label = " " + resource.getString("Resource_EndTime");
        labelEnd = new Label(label);
        labelEnd.setFont(font);
        labelEnd.setBackground(G50Color.TitleBack);
        labelEnd.setForeground(G50Color.Text);
        labelEnd.setBounds(x2,y2,labelWidth,20);
        panel.add(labelEnd);

        x2 = x2 + 10;
        y2 = y2 + 30;
        spinnerEndHour = new SpinnerNumber("00",0,23,up,down);
        spinnerEndHour.setSize(51,25);
        spinnerEndHour.setLocation(x2,y2);
        panel.add(spinnerEndHour);

        x2 = x2 + 47 + 10;
        Label label1 = new Label(":");
        label1.setFont(font);
        label1.setBounds(x2,y2,10,20);
        panel.add(label1);

        x2 = x2 + 5 + 10;
        spinnerEndMinute = new SpinnerNumber("00",0,59,up,down);
        spinnerEndMinute.setSize(51,25);
        spinnerEndMinute.setLocation(x2,y2);
        panel.add(spinnerEndMinute);

        x2 = x2 + 51 + 9;
        panelAMPMEnd = new Panel();
        panelAMPMEnd.setLayout(null);
        panelAMPMEnd.setBounds(x2,y2,55,24);
        panelAMPMEnd.setVisible(false);
        panel.add(panelAMPMEnd);

        choiceAMPMEnd = new Choice();
        choiceAMPMEnd.setFont(new Font(fontName,Font.PLAIN,fontSize + 1));
        choiceAMPMEnd.add("AM");
        choiceAMPMEnd.add("PM");
        choiceAMPMEnd.setBounds(0,0,55,24);
        panelAMPMEnd.add(choiceAMPMEnd);

        // The hour spinners hold 1–12 in 12-hour mode and 0–23 otherwise. The AM/PM panel's
        // visibility set here is the flag that every later hour conversion checks.
        if("12".equals(clockType)){
            panelAMPMStart.setVisible(true);
            panelAMPMEnd.setVisible(true);
            spinnerStartHour.setMinimum(1);
            spinnerStartHour.setMaximum(12);
            spinnerEndHour.setMinimum(1);
            spinnerEndHour.setMaximum(12);
        }else{
            panelAMPMStart.setVisible(false);
            panelAMPMEnd.setVisible(false);
            spinnerStartHour.setMinimum(0);
            spinnerStartHour.setMaximum(23);
            spinnerEndHour.setMinimum(0);
            spinnerEndHour.setMaximum(23);
        }

        return panel;
    }

    private Panel createPanelNightControl(){
        Panel panel = new Panel();
        panel.setLayout(null);
        panel.setSize(332,90);

        ResourceBundle resource = Resource;
        String fontName = resource.getString("Resource_FontName");
        int fontSize = resource.getInt("Resource_FontSize");
        Font font = new Font(fontName,Font.PLAIN,fontSize);

        Image bullet = ImageManager.get("bullet3.gif");
        Image disableBullet = ImageManager.get("bullet3_g.gif");

        int x1 = 0;
        int y1 = 0;

        int x2 = x1;
        int y2 = y1;

        String label = " " + resource.getString("Resource_TargetOutdoorUnits");
        Label label1 = new Label(label);
        label1.setFont(font);
        label1.setBackground(G50Color.TitleBack);
        label1.setForeground(G50Color.Text);
        label1.setBounds(x2,y2,panel.getSize().width,20);
        panel.add(label1);

        x2 = x1 + 10;
        y2 = y1 + 30;
        Image image2 = ImageManager.get("OC.gif");
        ImagePanel imagePanel2 = new ImagePanel();
        imagePanel2.setImage(image2);
        imagePanel2.setLocation(x2,y2);
        panel.add(imagePanel2);

        panelOutdoor = new Panel();
        panelOutdoor.setLayout(null);

        int index;
        selectPanel = new SelectPanel[51];
        // One hidden checkbox is made for each address 51–100. setNightControlList later shows and
        // places only the addresses that exist.
        for(int i1 = 51;i1 <= 100;i1++){
            index = i1 - 50;
            selectPanel[index] = new SelectPanel(false,Integer.toString(i1),fontName,fontSize,bullet,disableBullet);
            selectPanel[index].setSize(30,25);
            selectPanel[index].setAutoChange(true);
            selectPanel[index].setHandFlag(true);
            selectPanel[index].setVisible(false);
            panelOutdoor.add(selectPanel[index]);
        }

        x2 = x2 + 60;
        // 332-94 gives 238, so both holders are 263 wide and 60 high, at x=70 next to the
        // outdoor-unit image.
        int diffW = panel.getSize().width - 94;
        panelBase = new Panel();
        panelBase.setLayout(null);
        panelBase.setBounds(x2,y2,diffW + 25,60);
        // panelBase and scrollPane share the same bounds. setScrollPane moves panelOutdoor into
        // one of them and makes only that one visible.
        panelBase.setVisible(false);
        panel.add(panelBase);

        scrollPane = new ScrollPane();
        // One scroll step equals one 25 px row of checkboxes.
        scrollPane.getVAdjustable().setUnitIncrement(25);
        scrollPane.setBounds(x2,y2,diffW + 25,60);
        scrollPane.setVisible(false);
        panel.add(scrollPane);

        return panel;
    }

    public void stop(){
        return;
    }

//==================================================================================================

    public void setXml(Vector unit,Hashtable nightMode,NightControlRecord[] nightControl){
        //nightMode
        String startHour = null;
        String startMinute = null;
        String endHour = null;
        String endMinute = null;
        // A null nightMode table throws here and leaves all four values null, which setStartEnd
        // then shows as dashes.
        try{
            startHour = (String)nightMode.get("StartHour");
            startMinute = (String)nightMode.get("StartMinute");
            endHour = (String)nightMode.get("EndHour");
            endMinute = (String)nightMode.get("EndMinute");
        }catch(RuntimeException rex){
        }
        setStartEnd(startHour,startMinute,endHour,endMinute);

        //NightControl
        Vector ocUnit = existOc(unit);
        setNightControlList(ocUnit,nightControl);
        // Lay out the checkboxes before sizing their holder, because setScrollPane sizes it from
        // the same count.
        setScrollPane(ocUnit.size());

        //check
        if(ocUnit.isEmpty()){
            showDialog(DI_NOT_GET);
        }
    }

    /**
     * Returns the addresses 51–100, in ascending order, whose reference list from Mnet is non-null
     * and non-empty. Any index the returned array cannot supply is skipped through the caught
     * exception.
     */
    private static Vector existOc(Vector unit){
        Vector ocUnit = new Vector();

        Vector[] refUnit;
        refUnit = Mnet.changeRefSystemList(unit);

        for(int i1 = 51;i1 <= 100;i1++){
            try{
                int index = i1 - 50;
                if(refUnit[index] != null && !refUnit[index].isEmpty()){
                    ocUnit.addElement(new Integer(i1));
                }
            }catch(RuntimeException rex){
            }
        }

        return ocUnit;
    }

    private void setStartEnd(String startHour,String startMinute,String endHour,String endMinute){
        Integer sH = checkHour(startHour);
        Integer sM = checkMinute(startMinute);
        Integer eH = checkHour(endHour);
        Integer eM = checkMinute(endMinute);

        // If all four values are valid, the spinners show them and the focus listener is removed.
        // If any value is missing or invalid, all four show "--" and the panel listens for focus,
        // so that focusIn can replace the dashes with 00:00.
        if(checkStartEnd(sH,sM,eH,eM)){
            setStartHour(sH.intValue());
            setEndHour(eH.intValue());
            spinnerStartMinute.set(sM.intValue());
            spinnerEndMinute.set(eM.intValue());
            spinnerStartHour.addSpinnerNumberInterface(null);
            spinnerStartMinute.addSpinnerNumberInterface(null);
            spinnerEndHour.addSpinnerNumberInterface(null);
            spinnerEndMinute.addSpinnerNumberInterface(null);
        }else{
            spinnerStartHour.setText(TIME_NONE);
            spinnerStartMinute.setText(TIME_NONE);
            spinnerEndHour.setText(TIME_NONE);
            spinnerEndMinute.setText(TIME_NONE);
            spinnerStartHour.addSpinnerNumberInterface(this);
            spinnerStartMinute.addSpinnerNumberInterface(this);
            spinnerEndHour.addSpinnerNumberInterface(this);
            spinnerEndMinute.addSpinnerNumberInterface(this);
        }
    }

    /**
     * Takes a 24-hour value. In 12-hour mode, G50Util.hour24To12 gives the AM/PM index in slot 0
     * and the 12-hour value in slot 1.
     */
    private void setStartHour(int hour) {
        if(panelAMPMStart.isVisible()){
            int[] time = G50Util.hour24To12(hour);
            choiceAMPMStart.select(time[0]);
            spinnerStartHour.set(time[1]);
        }else{
            spinnerStartHour.set(hour);
        }
    }

    private void setEndHour(int hour) {
        if(panelAMPMEnd.isVisible()){
            int[] time = G50Util.hour24To12(hour);
            choiceAMPMEnd.select(time[0]);
            spinnerEndHour.set(time[1]);
        }else{
            spinnerEndHour.set(hour);
        }
    }

    /**
     * Accepts 0–23 in both clock modes, because stored times are 24-hour. An empty string, null or
     * non-numeric text gives null, since new Integer(null) throws NumberFormatException.
     */
    private static Integer checkHour(String hour){
        if("".equals(hour)) return null;
        try{
            Integer h1 = new Integer(hour);
            if(h1.intValue() < 0 || h1.intValue() > 23) return null;
            return h1;
        }catch(RuntimeException rex){
            return null;
        }
    }

    private static Integer checkMinute(String minute){
        if("".equals(minute)) return null;
        try{
            Integer m1 = new Integer(minute);
            if(m1.intValue() < 0 || m1.intValue() > 59) return null;
            return m1;
        }catch(RuntimeException rex){
            return null;
        }
    }

    /**
     * The time counts as valid only if all four parts parsed. No check is made that the end comes
     * after the start.
     */
    private static boolean checkStartEnd(Integer startHour,Integer startMinute,Integer endHour,Integer endMinute){
        if(startHour == null) return false;
        if(startMinute == null) return false;
        if(endHour == null) return false;
        if(endMinute == null) return false;
        return true;
    }

    private void setNightControlList(Vector ocUnit,NightControlRecord[] nightControl){
        int index;
        for(int i1 = 51;i1 <= 100;i1++){
            index = i1 - 50;
            // Hide every address first, so units missing from this fetch drop out of view and out
            // of getNightControlList.
            selectPanel[index].setVisible(false);
        }

        int x = 5;
        int y = 5;

        Enumeration enu = ocUnit.elements();
        while(enu.hasMoreElements()){
            try{
                int i1 = ((Integer)enu.nextElement()).intValue();
                index = i1 - 50;
                // The x position steps 5, 55, 105, 155, 205. The next value, 255, wraps to a new
                // row, so each row holds five units and is 25 px below the last, matching
                // setScrollPane's row count.
                if(x > 250){
                    x = 5;
                    y += 25;
                }
                selectPanel[index].setLocation(x,y);
                // Cleared before the lookup, so if nightControl is null or too short the exception
                // is swallowed and the unit stays visible but unchecked.
                selectPanel[index].setSelect(false);
                selectPanel[index].setVisible(true);
                x += 50;
                boolean select = isNightModeEnable(nightControl[index]);
                selectPanel[index].setSelect(select);
            }catch(RuntimeException rex){
            }
        }
    }

    /**
     * Enabled only when field 1 of the record is exactly "ENABLE". A null record or a null value
     * counts as disabled.
     */
    private static boolean isNightModeEnable(NightControlRecord nightControl){
        if(nightControl == null){
            return false;
        }

        String value = nightControl.getValue(1);
        if(value == null){
            return false;
        }

        if(NIGHT_MODE_ENABLE.equals(value)){
            return true;
        }else{
            return false;
        }
    }

    private void setScrollPane(int size){
        // Height is 30 plus 25 for each extra row of five. Java division truncates toward zero, so
        // a size of 0 or 1 gives 30, and 12 units give (11/5)=2 extra rows, or 80.
        int h1 = 5 + 20 + 5;
        int n1 = (size - 1) / 5;
        h1 += n1 * 25;

        Container c1;
        c1 = panelOutdoor.getParent();

        // Up to ten units (two rows, at most 55 px) fit in the 60 px panelBase. More units move
        // into the scroll pane, which is laid out again so the new height takes effect.
        if(size > 10){
            // The parent is checked before each move, so repeated fetches never remove from or add
            // to the wrong container.
            if(panelBase.equals(c1)){
                panelBase.remove(panelOutdoor);
                panelBase.setVisible(false);
            }
            if(!scrollPane.equals(c1)){
                scrollPane.add(panelOutdoor);
                scrollPane.setVisible(true);
            }
            panelOutdoor.setBounds(0,0,0,h1);
            scrollPane.doLayout();
        }else{
            if(scrollPane.equals(c1)){
                scrollPane.remove(panelOutdoor);
                scrollPane.setVisible(false);
            }
            if(!panelBase.equals(c1)){
                panelBase.add(panelOutdoor);
                panelBase.setVisible(true);
            }
            panelOutdoor.setBounds(0,0,240,h1);
        }
    }

    /**
     * The getters return "" for a blank spinner rather than null, so all four keys are present,
     * with "" marking a missing part.
     */
    public Hashtable getNightModeData(){
        if(!AvailableNightMode) return null;
        Hashtable nightMode = new Hashtable();

        String startHour = getStartHour();
        String startMinute = getStartMinute();
        String endHour = getEndHour();
        String endMinute = getEndMinute();

        if(startHour != null) nightMode.put("StartHour",startHour);
        if(startMinute != null) nightMode.put("StartMinute",startMinute);
        if(endHour != null) nightMode.put("EndHour",endHour);
        if(endMinute != null) nightMode.put("EndMinute",endMinute);

        return nightMode;
    }

    /**
     * In 12-hour mode, the selected index (0 AM, 1 PM, in the order added) and the spinner value
     * are turned back into a 24-hour hour.
     */
    private String getStartHour(){
        Integer H = spinnerStartHour.get();
        if(H == null) return "";

        int hour = H.intValue();
        if(panelAMPMStart.isVisible()){
            int ampm = choiceAMPMStart.getSelectedIndex();
            hour = G50Util.hour12To24(ampm,hour);
        }
        return Integer.toString(hour);
    }

    private String getStartMinute(){
        Integer M = spinnerStartMinute.get();
        if(M == null) return "";
        return M.toString();
    }

    private String getEndHour(){
        Integer H = spinnerEndHour.get();
        if(H == null) return "";

        int hour = H.intValue();
        if(panelAMPMEnd.isVisible()){
            int ampm = choiceAMPMEnd.getSelectedIndex();
            hour = G50Util.hour12To24(ampm,hour);
        }
        return Integer.toString(hour);
    }

    private String getEndMinute(){
        Integer M = spinnerEndMinute.get();
        if(M == null) return "";
        return M.toString();
    }

    /**
     * Slot index matches address minus 50. Only visible checkboxes produce a record, so slot 0 and
     * any address not found in the last fetch stay null.
     */
    public NightControlRecord[] getNightControlList(){
        if(!AvailableNightMode) return null;
        NightControlRecord[] nightControlList = new NightControlRecord[51];
        for(int i1 = 51;i1 <= 100;i1++){
            int index = i1 - 50;
            if(selectPanel[index].isVisible()){
                String nightMode = NIGHT_MODE_DISABLE;
                if(selectPanel[index].getSelect()){
                    nightMode = NIGHT_MODE_ENABLE;
                }
                nightControlList[index] = new NightControlRecord(Integer.toString(i1),nightMode);
            }
        }

        return nightControlList;
    }

    //==============================================================================================

    private void startKick(int dialogId){
        // The wait cursor appears only if Master accepted the request; endKick restores the normal
        // cursor in every case.
        if(Master.startKick(dialogId)){
            setCursor(new Cursor(Cursor.WAIT_CURSOR));
        }
    }

    /**
     * Kick 901 is a fetch and kick 902 is a save. On a successful fetch the controls unlock only
     * if the dialog now showing is not id 1, the no-outdoor-unit message setXml may have raised. A
     * failed fetch shows 107 or 108, depending on whether an earlier fetch succeeded.
     */
    public void endKick(int dialogId,boolean result){
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        this.repaintAndSleep();

        int code;
        switch(dialogId){
        case 901:
            if(result){
                code = Integer.parseInt(appletDialog.getName());
                if(code != 1){
                    appletDialog.setVisible(false);
                    setOpeEnabled(true);
                    InitComFlag = true;
                }
            }else{
                if(InitComFlag){
                    showDialog(107);
                }else{
                    showDialog(108);
                }
            }
            break;
        case 902:
            if(result){
                showDialog(103);
            }else{
                showDialog(104);
            }
            break;
        }
    }

    /**
     * Blocks the calling thread for 300 ms after asking for a repaint. An interruption just ends
     * the pause early.
     */
    private void repaintAndSleep(){
        repaint();
        try{
            Thread.sleep(300);
        }catch(InterruptedException ix){
        }
        return;
    }

//==================================================================================================

    private void setOpeEnabled(boolean mode){
        try{
            pushPanelGetRequest.setEnabled(mode);
            pushPanelSetRequest.setEnabled(mode);
            if(AvailableNightMode){
                panelStartEnd.setEnabled(mode);
                panelOutdoor.setEnabled(mode);
            }else{
                panelStartEnd.setEnabled(false);
                panelOutdoor.setEnabled(false);
                pushPanelSetRequest.setEnabled(false);
            }
        }catch(RuntimeException rex){
            return;
        }
    }

    /**
     * Spinners showing "--" are skipped, so untouched blank fields pass here and reach
     * getNightModeData as "". The first spinner outside its limits is remembered, the controls
     * lock and dialog 2 opens.
     */
    private boolean checkSettingsData(){
        spinnerNumberError = null;
        Vector v1 = new Vector();
        v1.addElement(spinnerStartHour);
        v1.addElement(spinnerStartMinute);
        v1.addElement(spinnerEndHour);
        v1.addElement(spinnerEndMinute);

        SpinnerNumber s1;
        Enumeration enu = v1.elements();
        while(enu.hasMoreElements()){
            s1 = (SpinnerNumber)enu.nextElement();
            if(TIME_NONE.equals(s1.getText())){
                continue;
            }
            if(!s1.withinLimits()){
                spinnerNumberError = s1;
                setOpeEnabled(false);
                showDialog(2);
                return false;
            }
        }

        return true;
    }

    /**
     * The dialog's name is the id as text, which the button callbacks parse to know which dialog
     * was answered. Id 1 is shown with system set to 0 and no buttons. If the id has no message,
     * nothing is shown.
     */
    private void showDialog(int dialogId){
        String name = Integer.toString(dialogId);
        String header = Resource.getString("Resource_NightMode");
        int system = 1;
        String text = null;
        String button1 = null;
        String button2 = null;

        if(dialogId == 1){
            system = 0;
            text = Resource.getString("Resource_FailedConnectionInfo");
        }else if(dialogId == 2){
            text = Resource.getString("Resource_SetCorrectTime");
            button1 = G50DialogUt.msgOK();
        }else{
            text = G50DialogUt.getMessage(dialogId);
            button1 = G50DialogUt.getButton1(dialogId);
            button2 = G50DialogUt.getButton2(dialogId);
        }

        if(text != null){
            appletDialog.show(name,header,system,text,button1,button2);
        }
    }

//==================================================================================================

    public void PushPanelPress(Object obj){
        if(obj.equals(pushPanelGetRequest)){
            setOpeEnabled(false);
            showDialog(105);
        }else if(obj.equals(pushPanelSetRequest)){
            if(checkSettingsData()){
                setOpeEnabled(false);
                showDialog(101);
            }
        }
    }

    /**
     * Confirming 101 shows progress dialog 102 and starts the save. Confirming 105 shows wait
     * dialog 106 and starts the fetch again. A name that is not numeric would throw
     * NumberFormatException here.
     */
    public void LeftButtonPress(Object obj){
        int code = Integer.parseInt(((Component)obj).getName());
        switch(code){
        case 101:
            showDialog(102);
            startKick(902);
            break;
        case 105:
            showDialog(106);
            startKick(901);
            break;
        }
    }

    /**
     * Closing the invalid-time dialog unlocks the controls and moves focus to the bad spinner. The
     * save results (103, 104) and the refresh failure (107) just unlock. There is no case for 108,
     * so after a failed first fetch the controls stay locked.
     */
    public void CenterButtonPress(Object obj){
        int code = Integer.parseInt(((Component)obj).getName());
        switch(code){
        case 2:
            setOpeEnabled(true);
            setErrorFocus();
            break;
        case 103:
        case 104:
        case 107:
            setOpeEnabled(true);
            break;
        }
    }

    private void setErrorFocus(){
        if(spinnerNumberError != null){
            spinnerNumberError.setFocus();
        }
        // Cleared after use, so a later error dialog never focuses an old spinner.
        spinnerNumberError = null;
    }

    /**
     * Cancelling either confirm dialog unlocks the controls without sending anything.
     */
    public void RightButtonPress(Object obj){
        int code = Integer.parseInt(((Component)obj).getName());
        switch(code){
        case 101:
        case 105:
            setOpeEnabled(true);
            break;
        }
    }

//==================================================================================================

    public void changeNumber(SpinnerNumber sn){
        return;
    }

    /**
     * Only registered while the times show dashes. The first focus on any of the four spinners
     * removes all four listeners, so this runs once, and fills 00:00, which in 12-hour mode goes
     * through hour24To12.
     */
    public void focusIn(SpinnerNumber sn){
        spinnerStartHour.addSpinnerNumberInterface(null);
        spinnerStartMinute.addSpinnerNumberInterface(null);
        spinnerEndHour.addSpinnerNumberInterface(null);
        spinnerEndMinute.addSpinnerNumberInterface(null);

        int H = 0;
        int M = 0;
        setStartHour(H);
        setEndHour(H);
        spinnerStartMinute.set(M);
        spinnerEndMinute.set(M);
    }
}
