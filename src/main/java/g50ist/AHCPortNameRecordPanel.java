/*
 * An AWT panel that shows and edits a user-facing name for each of 42 I/O points. The points are
 * 19 DI, 8 AI, 13 DO and 2 AO, and each has its own text field, laid out by hand in three columns.
 * Names come in either as IoNameRecord pairs in setIoNameData or as comma-separated numeric codes
 * looked up in resource-bundle default tables in setIoNameDataDefault. getIoNameData reads every
 * field back as records in the same fixed order. The constructor and paint share the same
 * coordinate arithmetic, so the drawn point labels line up beside the absolutely positioned
 * fields.
 */
package g50ist;

import g50.apl.BaseRecord;
import g50.apl.IoNameRecord;
import g50.parts.FineLabel;
import g50.parts.G50Color;
import g50.parts.LimitTextField;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Panel;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Any change to a row or column position in the constructor must be repeated in paint, because the
 * fields use absolute bounds and the labels are drawn separately.
 */
public class AHCPortNameRecordPanel extends Panel {
    /**
     * Fixed panel size, set with setSize because the panel has no layout manager to size it.
     */
    protected static final int WIDTH = 950;
    protected static final int HEIGHT = 340;

    /**
     * Array capacities. The DI and DO arrays hold 20 slots, but only as many entries as their name
     * tables (19 and 13) are ever created, filled or read.
     */
    private static final int NUMBER_DIO = 20;
    private static final int NUMBER_AI  =  8;
    private static final int NUMBER_AO  =  2;

    /**
     * Characters passed to every name field through setProhibitedString.
     */
    private static final String INPUT_PROHIBIT = "<>&\"'";
    private static final int IO_NAME_COLUMN = 20;

    /**
     * Point names in display and record order. A field array and a code array share the same index
     * i as these tables, so reordering a table moves which field and which code it is paired with.
     */
    private static final String[] F_IO_NAME_TBL_DI
    			= { "DI1","DI2","DI3","DI4","DI5","DI6","DI7","DI8",
    			    "DI9","DI10","DI11","DI12","DI13","DI14","DI15",
    			    "EI1","EI2","EI3","EI4"};
    private static final String[] F_IO_NAME_TBL_AI
                = { "AI1","AI2","AI3","AI4","AI5","AI6","AI7","AI8"};
    private static final String[] F_IO_NAME_TBL_DO
    			= { "DO1","DO2","DO3","DO4","DO5","DO6","DO7","DO8",
    			    "DO9","EO1","EO2","EO3","EO4"};
    private static final String[] F_IO_NAME_TBL_AO
                = { "AO1","AO2"};

    /**
     * Value used by splitCode and the get*Code methods wherever a position has no usable code; it
     * is absent from all four default-label tables, so it always clears the field.
     */
    private static final int CODE_NOT_USE_I = 0xFD;

    /**
     * One field per point, indexed in parallel with the matching F_IO_NAME_TBL_* array.
     */
    private LimitTextField[] DiName = new LimitTextField[NUMBER_DIO];
    private LimitTextField[] AiName = new LimitTextField[NUMBER_AI ];
    private LimitTextField[] DoName = new LimitTextField[NUMBER_DIO];
    private LimitTextField[] AoName = new LimitTextField[NUMBER_AO ];

    /**
     * Tall narrow strip at the left edge that displays the number passed to setAddress.
     */
    private FineLabel         labelAddress;

    /**
     * Numeric code to default label text, filled once by initLabelDefault and read only by
     * setIoNameDataDefault.
     */
    private Hashtable DiLabelDefault;
    private Hashtable AiLabelDefault;
    private Hashtable DoLabelDefault;
    private Hashtable AoLabelDefault;

    /**
     * The bundle supplies the font name and size plus every default-label string, so it must hold
     * all keys read here and in initLabelDefault.
     */
    public AHCPortNameRecordPanel(ResourceBundle bundle){
        String resource_font_name = bundle.getString("Resource_FontName");
        int resource_size = bundle.getInt("Resource_FontSize_Small");
        Font f = new Font(resource_font_name, Font.PLAIN, resource_size);
        setFont(f);

        // With a null layout, each child keeps exactly the bounds given below.
        this.setLayout(null);
        this.setBackground(G50Color.Back);
        this.setSize(WIDTH,HEIGHT);
        // Rows are 22 px apart and fields 20 px tall, leaving a 2 px gap. The first row's top is
        // at y=5.
        int pitchY_name = 22;
        int sLebelX_name = 5+40;
        int sLebelY_name = 10-5;
        // DI
        int i;
        // First column holds DI1–DI15. Fields start at x = 45+28+5 = 78, while paint draws their
        // labels at x = 45.
        for (i = 0; i < 15; i++) {
            DiName[i] = new LimitTextField(IO_NAME_COLUMN);
            DiName[i].setFont(f);
            DiName[i].setMode(2);
            DiName[i].setProhibitedString(INPUT_PROHIBIT);
            DiName[i].setBounds(sLebelX_name+28+5, sLebelY_name, 250, 20);
            sLebelY_name += pitchY_name;
            this.add(DiName[i]);
        }
        // Second column: label x becomes 340 and field x becomes 368. Y restarts at the top for
        // EI1–EI4.
        sLebelX_name += 295;
        sLebelY_name  = 10-5;
        for (i = 15; i < F_IO_NAME_TBL_DI.length; i++) {
            DiName[i] = new LimitTextField(IO_NAME_COLUMN);
            DiName[i].setFont(f);
            DiName[i].setMode(2);
            DiName[i].setProhibitedString(INPUT_PROHIBIT);
            DiName[i].setBounds(sLebelX_name+28, sLebelY_name, 250, 20);
            sLebelY_name += pitchY_name;
            this.add(DiName[i]);
        }
        // AI
        for (i = 0; i < F_IO_NAME_TBL_AI.length; i++) {
            // AI rows continue in the second column right below EI4, because Y is not reset. AI1
            // sits at the fifth row, top 5+4*22 = 93, and AI8 at top 247.
            AiName[i] = new LimitTextField(IO_NAME_COLUMN);
            AiName[i].setFont(f);
            AiName[i].setMode(2);
            AiName[i].setProhibitedString(INPUT_PROHIBIT);
            AiName[i].setBounds(sLebelX_name+28, sLebelY_name, 250, 20);

            sLebelY_name += pitchY_name;

            this.add(AiName[i]);
        }

        // DO

        sLebelX_name += 295+15;
        // Third column: label x becomes 340+310 = 650 and field x becomes 680, with DO1–EO4 from
        // the top and AO1–AO2 directly below.
        sLebelY_name  = 10-5;
        for (i = 0; i < F_IO_NAME_TBL_DO.length; i++) {
            DoName[i] = new LimitTextField(IO_NAME_COLUMN);
            DoName[i].setFont(f);
            DoName[i].setMode(2);
            DoName[i].setProhibitedString(INPUT_PROHIBIT);
            DoName[i].setBounds(sLebelX_name+30, sLebelY_name, 250, 20);
            sLebelY_name += pitchY_name;
            this.add(DoName[i]);
        }
        // AO
        for (i = 0; i < F_IO_NAME_TBL_AO.length; i++) {
            AoName[i] = new LimitTextField(IO_NAME_COLUMN);
            AoName[i].setFont(f);
            AoName[i].setMode(2);
            AoName[i].setProhibitedString(INPUT_PROHIBIT);
            AoName[i].setBounds(sLebelX_name+30, sLebelY_name, 250, 20);
            sLebelY_name += pitchY_name;
            this.add(AoName[i]);
        }

        // The label covers x 5–33 across nearly the full 340 px height, to the left of the first
        // column's labels.
        labelAddress = new FineLabel();
        labelAddress.setFont(f);
        labelAddress.setAlignment(Label.CENTER);
        labelAddress.setBackground(G50Color.NumberBack);
        labelAddress.setBounds(5, 5,28,330);
        this.add(labelAddress);

        // Must run after the fields exist only for ordering clarity. It must run before any call
        // to setIoNameDataDefault, which reads these tables.
        initLabelDefault(bundle);
    }
    /**
     * Keys are Integer codes. DI takes 0x01–0x0E, AI 0x81–0x91, DO 0x01–0x10 plus 0xFC, and AO
     * 0x81–0x87. A code outside its own table yields an empty field.
     */
    private void initLabelDefault(ResourceBundle bundle){
        DiLabelDefault = new Hashtable();
        AiLabelDefault = new Hashtable();
        DoLabelDefault = new Hashtable();
        AoLabelDefault = new Hashtable();

// DI names
        DiLabelDefault.put(new Integer(0x01), bundle.getString("Resource_DI_01"));
        DiLabelDefault.put(new Integer(0x02), bundle.getString("Resource_DI_02"));
        DiLabelDefault.put(new Integer(0x03), bundle.getString("Resource_DI_03"));
        DiLabelDefault.put(new Integer(0x04), bundle.getString("Resource_DI_04"));
        DiLabelDefault.put(new Integer(0x05), bundle.getString("Resource_DI_05"));
        DiLabelDefault.put(new Integer(0x06), bundle.getString("Resource_DI_06"));
        DiLabelDefault.put(new Integer(0x07), bundle.getString("Resource_DI_07"));
        DiLabelDefault.put(new Integer(0x08), bundle.getString("Resource_DI_08"));
        DiLabelDefault.put(new Integer(0x09), bundle.getString("Resource_DI_09"));
        DiLabelDefault.put(new Integer(0x0A), bundle.getString("Resource_DI_0A"));
        DiLabelDefault.put(new Integer(0x0B), bundle.getString("Resource_DI_0B"));
        DiLabelDefault.put(new Integer(0x0C), bundle.getString("Resource_DI_0C"));
        DiLabelDefault.put(new Integer(0x0D), bundle.getString("Resource_DI_0D"));
        DiLabelDefault.put(new Integer(0x0E), bundle.getString("Resource_DI_0E"));

// AI names
        AiLabelDefault.put(new Integer(0x81), bundle.getString("Resource_AI_81"));
        AiLabelDefault.put(new Integer(0x82), bundle.getString("Resource_AI_82"));
        AiLabelDefault.put(new Integer(0x83), bundle.getString("Resource_AI_83"));
        AiLabelDefault.put(new Integer(0x84), bundle.getString("Resource_AI_84"));
        AiLabelDefault.put(new Integer(0x85), bundle.getString("Resource_AI_85"));
        AiLabelDefault.put(new Integer(0x86), bundle.getString("Resource_AI_86"));
        AiLabelDefault.put(new Integer(0x87), bundle.getString("Resource_AI_87"));
        AiLabelDefault.put(new Integer(0x88), bundle.getString("Resource_AI_88"));
        AiLabelDefault.put(new Integer(0x89), bundle.getString("Resource_AI_89"));
        AiLabelDefault.put(new Integer(0x8A), bundle.getString("Resource_AI_8A"));
        AiLabelDefault.put(new Integer(0x8B), bundle.getString("Resource_AI_8B"));
        AiLabelDefault.put(new Integer(0x8C), bundle.getString("Resource_AI_8C"));
        AiLabelDefault.put(new Integer(0x8D), bundle.getString("Resource_AI_8D"));
        AiLabelDefault.put(new Integer(0x8E), bundle.getString("Resource_AI_8E"));
        AiLabelDefault.put(new Integer(0x8F), bundle.getString("Resource_AI_8F"));
        AiLabelDefault.put(new Integer(0x90), bundle.getString("Resource_AI_90"));
        AiLabelDefault.put(new Integer(0x91), bundle.getString("Resource_AI_91"));
// DO names
        DoLabelDefault.put(new Integer(0x01), bundle.getString("Resource_DO_01"));
        DoLabelDefault.put(new Integer(0x02), bundle.getString("Resource_DO_02"));
        DoLabelDefault.put(new Integer(0x03), bundle.getString("Resource_DO_03"));
        DoLabelDefault.put(new Integer(0x04), bundle.getString("Resource_DO_04"));
        DoLabelDefault.put(new Integer(0x05), bundle.getString("Resource_DO_05"));
        DoLabelDefault.put(new Integer(0x06), bundle.getString("Resource_DO_06"));
        DoLabelDefault.put(new Integer(0x07), bundle.getString("Resource_DO_07"));
        DoLabelDefault.put(new Integer(0x08), bundle.getString("Resource_DO_08"));
        DoLabelDefault.put(new Integer(0x09), bundle.getString("Resource_DO_09"));
        DoLabelDefault.put(new Integer(0x0A), bundle.getString("Resource_DO_0A"));
        DoLabelDefault.put(new Integer(0x0B), bundle.getString("Resource_DO_0B"));
        DoLabelDefault.put(new Integer(0x0C), bundle.getString("Resource_DO_0C"));
        DoLabelDefault.put(new Integer(0x0D), bundle.getString("Resource_DO_0D"));
        DoLabelDefault.put(new Integer(0x0E), bundle.getString("Resource_DO_0E"));
        DoLabelDefault.put(new Integer(0x0F), bundle.getString("Resource_DO_0F"));
        DoLabelDefault.put(new Integer(0x10), bundle.getString("Resource_DO_10"));
        DoLabelDefault.put(new Integer(0xFC), bundle.getString("Resource_DO_FC"));
// AO names
        AoLabelDefault.put(new Integer(0x81), bundle.getString("Resource_AO_81"));
        AoLabelDefault.put(new Integer(0x82), bundle.getString("Resource_AO_82"));
        AoLabelDefault.put(new Integer(0x83), bundle.getString("Resource_AO_83"));
        AoLabelDefault.put(new Integer(0x84), bundle.getString("Resource_AO_84"));
        AoLabelDefault.put(new Integer(0x85), bundle.getString("Resource_AO_85"));
        AoLabelDefault.put(new Integer(0x86), bundle.getString("Resource_AO_86"));
        AoLabelDefault.put(new Integer(0x87), bundle.getString("Resource_AO_87"));
    }
    /**
     * Draws the separators and the point labels. The text fields paint themselves as child
     * components.
     */
    public void paint(Graphics g) {
        int width = this.getSize().width;
        int height = this.getSize().height;

        // A 1 px line along the top edge, and a vertical line at x=640 between the second column
        // (fields end at 368+250 = 618) and the third column (labels start at 650).
        g.setColor(G50Color.DarkLine);
        g.fill3DRect(5, 0, width, 1, true);
        g.fill3DRect(5+635, 0, 1, height, true);
        g.setColor(G50Color.Text);

        // Mirrors the constructor's arithmetic with labels in place of fields. Keep both in step.
        int pitchY_name = 22;
        int sLebelX_name = 5+40;
        int sLebelY_name = 5;
        // DI
        int i;
        for (i = 0; i < 15; i++){
            // The baseline is the row top plus 15, so the first label sits at y=20, inside its
            // 5–25 field band.
            g.drawString(F_IO_NAME_TBL_DI[i], sLebelX_name, sLebelY_name+pitchY_name-7);
            sLebelY_name+=pitchY_name;
        }
        sLebelX_name += 295;
        sLebelY_name  = 5;
        for (i = 15; i < F_IO_NAME_TBL_DI.length; i++){
            g.drawString(F_IO_NAME_TBL_DI[i], sLebelX_name, sLebelY_name+pitchY_name-7);
            sLebelY_name+=pitchY_name;
        }
        // AI
        for (i = 0; i < F_IO_NAME_TBL_AI.length; i++){
            g.drawString(F_IO_NAME_TBL_AI[i], sLebelX_name, sLebelY_name+pitchY_name-7);
            sLebelY_name+=pitchY_name;
        }
        // DO
        sLebelX_name += 295+15;
        sLebelY_name  = 5;
        for (i = 0; i < F_IO_NAME_TBL_DO.length; i++){
            g.drawString(F_IO_NAME_TBL_DO[i], sLebelX_name, sLebelY_name+pitchY_name-7);
            sLebelY_name+=pitchY_name;
        }
        // AO
        for (i = 0; i < F_IO_NAME_TBL_AO.length; i++){
            g.drawString(F_IO_NAME_TBL_AO[i], sLebelX_name, sLebelY_name+pitchY_name-7);
            sLebelY_name+=pitchY_name;
        }
    }

    /**
     * A null vector leaves every field unchanged. Otherwise every field is overwritten: a matching
     * record sets it, and any point with no match is cleared.
     */
    public void setIoNameData(Vector Data) {
        if (Data == null)
            return;
        String name;
        String data;
        IoNameRecord r;
        // Maps value 0 (the point name) to value 1 (its text). A later record with the same name
        // replaces an earlier one. Each element must be an IoNameRecord, or the cast throws
        // ClassCastException.
        Hashtable DataTable = new Hashtable();
        for (int i = 0; i < Data.size(); i++) {
            r = (IoNameRecord) (Data.elementAt(i));
            name = r.getValue(0);
            data = r.getValue(1);
            // Records with a null name or null text are skipped, so their point ends up empty
            // rather than keeping old text.
            if (name != null  && data != null)
                DataTable.put(name, data);
        }
        // Lookup is by exact string, so a record named, for example, "di1" matches no field.
        int i;
        for (i = 0; i < F_IO_NAME_TBL_DI.length; i++) {
            if (DataTable.containsKey(F_IO_NAME_TBL_DI[i]) == true)
                DiName[i].setText((String)(DataTable.get(F_IO_NAME_TBL_DI[i])));
            else
                DiName[i].setText("");
        }
        for (i = 0; i < F_IO_NAME_TBL_AI.length; i++) {
            if (DataTable.containsKey(F_IO_NAME_TBL_AI[i]) == true)
                AiName[i].setText((String)(DataTable.get(F_IO_NAME_TBL_AI[i])));
            else
                AiName[i].setText("");
        }
        for (i = 0; i < F_IO_NAME_TBL_DO.length; i++) {
            if (DataTable.containsKey(F_IO_NAME_TBL_DO[i]) == true)
                DoName[i].setText((String)(DataTable.get(F_IO_NAME_TBL_DO[i])));
            else
                DoName[i].setText("");
        }
        for (i = 0; i < F_IO_NAME_TBL_AO.length; i++) {
            if (DataTable.containsKey(F_IO_NAME_TBL_AO[i]) == true)
                AoName[i].setText((String)(DataTable.get(F_IO_NAME_TBL_AO[i])));
            else
                AoName[i].setText("");
        }
    }
    /**
     * Data is expected to hold strings under "DI_Code", "AI_Code", "DO_Code" and "AO_Code". A null
     * map returns with no change. Otherwise every field is overwritten with the default label for
     * its code, or cleared.
     */
    public void setIoNameDataDefault(Hashtable Data){
        if (Data == null)
            return;

        // Each array's position i is the code for field i. For example, DI_Code "1,,14" gives
        // codes 1, 0xFD and 14, so DI1 gets Resource_DI_01, DI2 is cleared and DI3 gets
        // Resource_DI_0E.
        int DiCode[] = getDiCode(Data);
        int AiCode[] = getAiCode(Data);
        int DoCode[] = getDoCode(Data);
        int AoCode[] = getAoCode(Data);
        int i;
        // DiCode has 20 entries, but only the first 19 are used, matching the table length.
        for (i = 0; i < F_IO_NAME_TBL_DI.length; i++) {
            if (DiLabelDefault.containsKey(new Integer(DiCode[i])) == true)
                DiName[i].setText((String)(DiLabelDefault.get(new Integer(DiCode[i]))));
            else
                DiName[i].setText("");
        }
        for (i = 0; i < F_IO_NAME_TBL_AI.length; i++) {
            if (AiLabelDefault.containsKey(new Integer(AiCode[i])) == true)
                AiName[i].setText((String)(AiLabelDefault.get(new Integer(AiCode[i]))));
            else
                AiName[i].setText("");
        }
        for (i = 0; i < F_IO_NAME_TBL_DO.length; i++) {
            if (DoLabelDefault.containsKey(new Integer(DoCode[i])) == true)
                DoName[i].setText((String)(DoLabelDefault.get(new Integer(DoCode[i]))));
            else
                DoName[i].setText("");
        }
        for (i = 0; i < F_IO_NAME_TBL_AO.length; i++) {
            if (AoLabelDefault.containsKey(new Integer(AoCode[i])) == true)
                AoName[i].setText((String)(AoLabelDefault.get(new Integer(AoCode[i]))));
            else
                AoName[i].setText("");
        }
    }
    /**
     * A null number keeps whatever the label already shows.
     */
    public void setAddress(Integer MachineNo){
        if (MachineNo != null)
            labelAddress.setText(MachineNo.toString());
    }

    /**
     * Builds 42 records, in the order all DI, AI, DO, then AO, each pairing a point name with its
     * field's current text. Empty fields are included, not dropped.
     */
    public Vector getIoNameData() {
        Vector Recode = new Vector();
        IoNameRecord r;
        String data = null;
        for (int i = 0; i < F_IO_NAME_TBL_DI.length; i++) {
            data = DiName[i].getText();
            r = new IoNameRecord(F_IO_NAME_TBL_DI[i], data);
            Recode.addElement(r);
        }
        for (int i = 0; i < F_IO_NAME_TBL_AI.length; i++) {
            data = AiName[i].getText();
            r = new IoNameRecord(F_IO_NAME_TBL_AI[i], data);
            Recode.addElement(r);
        }
        for (int i = 0; i < F_IO_NAME_TBL_DO.length; i++) {
            data = DoName[i].getText();
            r = new IoNameRecord(F_IO_NAME_TBL_DO[i], data);
            Recode.addElement(r);
        }
        for (int i = 0; i < F_IO_NAME_TBL_AO.length; i++) {
            data = AoName[i].getText();
            r = new IoNameRecord(F_IO_NAME_TBL_AO[i], data);
            Recode.addElement(r);
        }
        return Recode;
    }

    /**
     * Every position gets a code. If the map or its key is missing, all positions get
     * CODE_NOT_USE_I. The same string is re-split once per position.
     */
    private static int[] getDiCode(Hashtable Data){
        int[] Code = new int[NUMBER_DIO];

        for (int i = 0; i < NUMBER_DIO; i++){
            if (Data == null)
                Code[i] = CODE_NOT_USE_I;
            else{
                String work = (String)Data.get("DI_Code");
                if (work == null)
                    Code[i] = CODE_NOT_USE_I;
                else
                    Code[i] = splitCode(work,i);
            }
        }
        return Code;
    }
    private static int[] getDoCode(Hashtable Data){
        int[] Code = new int[NUMBER_DIO];

        for (int i = 0; i < NUMBER_DIO; i++){
            if (Data == null)
                Code[i] = CODE_NOT_USE_I;
            else{
                String work = (String)Data.get("DO_Code");
                if (work == null)
                    Code[i] = CODE_NOT_USE_I;
                else
                    Code[i] = splitCode(work,i);
            }
        }
        return Code;
    }

    /**
     * Same scheme as getDiCode over NUMBER_AI positions of "AI_Code". Any codes beyond position 7
     * in the string are ignored.
     */
    private static int[] getAiCode(Hashtable Data){
        int[] Code = new int[NUMBER_AI];

        for (int i = 0; i < NUMBER_AI; i++){
            if (Data == null)
                Code[i] = CODE_NOT_USE_I;
            else{
                String work = (String)Data.get("AI_Code");
                if (work == null)
                    Code[i] = CODE_NOT_USE_I;
                else
                    Code[i] = splitCode(work,i);
            }
        }
        return Code;
    }
    /**
     * Same scheme over the two AO positions of "AO_Code".
     */
    private static int[] getAoCode(Hashtable Data){
        int[] Code = new int[NUMBER_AO];

        for (int i = 0; i < NUMBER_AO; i++){
            if (Data == null)
                Code[i] = CODE_NOT_USE_I;
            else{
                String work = (String)Data.get("AO_Code");
                if (work == null)
                    Code[i] = CODE_NOT_USE_I;
                else
                    Code[i] = splitCode(work,i);
            }
        }
        return Code;
    }

    /**
     * Parses field idx of a comma list as a decimal integer, so "14" yields 14, not 0x14. A
     * missing, empty or non-numeric field (for example "A") yields CODE_NOT_USE_I.
     */
    private static int splitCode(String code, int idx){
        String word = null;
        word = split(code, ",", idx);
        // Also covers an index past the last field, since split returns "" there.
        if ("".equals(word))
            return CODE_NOT_USE_I;
        else {
            try {
                Integer d = Integer.valueOf(word);
                return d.intValue();
            }
            catch (Exception e) {
                // Any parse failure, including text such as "0x0E" that decimal parsing rejects,
                // maps to the same unused value.
                return CODE_NOT_USE_I;
            }
        }
    }

    // Returns the trimmed n-th field of orig separated by sepa, or "" if there is none.
    private static String split(String orig, String sepa, int n){
        String result = "";

        if(orig == null || sepa == null)
            return "";

        // With delimiters returned as tokens, adjacent commas mean an empty field can be counted.
        // Each separator advances count by one.
        StringTokenizer st = new StringTokenizer(orig, sepa, true);
        int count=0;
        while (st.hasMoreTokens()) {
            String token = st.nextToken();
            // A non-separator token is field number count. For "1, 2,,4" with n=1, " 2" becomes
            // "2".
            if (!sepa.equals(token)) {
                if (count == n) {
                    result = token.trim();
                }
            }
            else {
                // Reaching the separator after field n ends the scan. For n=2 in "1, 2,,4", this
                // hits the second of two adjacent commas, so the result stays "".
                if(count == n)
                    break;
                count++;
            }
        }
        return result;
    }
}
