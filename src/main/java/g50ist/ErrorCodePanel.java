/*
 * Builds a scrollable dialog panel of alarm codes grouped by level 4 to 9, each level being a row
 * of 20 code fields, and moves AlarmCodeRecord lists in and out of those fields. The constructor
 * builds the grid through createErrorCodePanel, which creates the field, wrapper and scroll-pane
 * arrays that every other method reads. setErrorCodeList clears the grid and puts each record's
 * code into the first empty field of its level's row, and getErrorCodeList reads all non-empty
 * fields back. checkErrorCodeList finds the first code that is not four allowed characters and
 * scrolls it into view.
 */
package g50ist;

import g50.apl.AlarmCodeRecord;
import g50.apl.BaseRecord;
import g50.parts.FineLabel;
import g50.parts.G50Color;
import g50.parts.LimitTextField;
import g50.parts.SelectDialogPanel;
import g50.parts.SelectDialogPanelInterface;

import java.awt.Component;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.TextField;
import java.util.Enumeration;
import java.util.Vector;

/**
 * 異常コードダイアログに顕示するパネル。　<br>
 */
public class ErrorCodePanel extends SelectDialogPanel {
    /**
     * レベルの範囲。　<br>
     */
    private static final int LEVEL_MAX = 9;
    /**
     * Levels 4 to 9 map to row index level - LEVEL_OFFSET, giving the 6 rows built in
     * createErrorCodePanel; for example, level 6 uses row 2.
     */
    private static final int LEVEL_MIN = 4;

    /**
     * オフセット値。　<br>
     */
    private static final int LEVEL_OFFSET = LEVEL_MIN;

    /**
     * 顕示コード数。　<br>
     */
    private static final int CODE_MAX_COUNT = 20;

    /**
     * コード列開始幅。　<br>
     */
    private static final int ERROR_CODE_COLUMN = 4;

    /**
     * 入力有効文字定数。　<br>
     */
    private static final String INPUT_ENABLED = "1234567890*";

    /**
     * 異常コード入力欄。　<br>
     */
    private LimitTextField[][] textFieldErrorCode;
    /**
     * panelErrorCode[row][slot] wraps each text field so it can be enabled per slot;
     * scrollPaneErrorCode holds one horizontal scroller per row, and scrollPaneAll scrolls the
     * whole grid vertically.
     */
    private Panel[][] panelErrorCode;
    private ScrollPane[] scrollPaneErrorCode;
    private ScrollPane scrollPaneAll;

    /**
     * コンストラクタ。　<br>
     */
    public ErrorCodePanel(SelectDialogPanelInterface sdpi, String title, String accessKey, String message, Font font, ResourceBundle reso) {
        super(sdpi, title, accessKey, message, font);
        // The inner panel is 650 by 524. Six rows 83 pixels apart end at 18 + 5*83 + 15 + 65 =
        // 513, which fits, while the 350-high viewport below shows only part of it, so it scrolls.
        Panel panelLayout = createErrorCodePanel(650, 524, reso);
        scrollPaneAll = new ScrollPane();
        scrollPaneAll.setBounds(10, 30, 675, 350);
        scrollPaneAll.getVAdjustable().setUnitIncrement(5);
        scrollPaneAll.add(panelLayout);
        add(scrollPaneAll);
        setPanelSize(693, 425);
    }

    /**
     * AlarmCodeRecordリストを表示。　<br>
     * @param ech Vector エラーコードリスト
     */
    public void setErrorCodeList(Vector ech) {
        // A null list leaves the current fields untouched; an empty list only clears them.
        if (ech == null) {
            return;
        }

        clearErrorCodeList();
        String ec, li;
        for (Enumeration e = ech.elements(); e.hasMoreElements();) {
            AlarmCodeRecord rec = (AlarmCodeRecord)e.nextElement();
            ec = rec.getValue(0);
            li = rec.getValue(1);
            // 異常コードの書式は確認しない
            try {
                // Value 1 is the level and value 0 the code. A level outside 4 to 9 or a
                // non-number throws and the record is dropped, as is any code past the 20th for
                // one level. For example, level "5" gives row 1, and the code fills the first
                // empty slot there.
                int index = Integer.parseInt(li) - LEVEL_OFFSET;
                for (int j = 0; j < CODE_MAX_COUNT; j++) {
                    if ("".equals(textFieldErrorCode[index][j].getText())) {
                        textFieldErrorCode[index][j].setText(ec);
                        break;
                    }
                }
            } catch (RuntimeException exc) {
                // no operation
            }
        }
    }

    /**
     * AlarmCodeRecordリストを返す。　<br>
     * @return Vector エラーコード記録ベクタ配列
     */
    public Vector getErrorCodeList() {
        // Records come out level by level and slot by slot, with the level written back as its
        // number string. Empty fields are skipped, so an all-empty grid gives an empty vector.
        Vector ech = new Vector();
        try {
            String error = "";
            for (int level = LEVEL_MIN; level <= LEVEL_MAX; level++) {
                int index = level - LEVEL_OFFSET;
                for (int j = 0; j < CODE_MAX_COUNT; j++) {
                    // 値
                    error = textFieldErrorCode[index][j].getText();
                    if (!"".equals(error)) {
                        AlarmCodeRecord rec = new AlarmCodeRecord(error, Integer.toString(level));
                        ech.addElement(rec);
                    }
                }
            }
        } catch (RuntimeException exc) {
        }
        return ech;
    }

    /**
     * AlarmCodeRecordリストを判断。　<br>
     * @return TextField 不正なエラーコードテキストフィールド
     */
    public TextField checkErrorCodeList() {
        try {
            String error = "";
            // 表示値確認
            for (int level = LEVEL_MIN; level <= LEVEL_MAX; level++) {
                int index = level - LEVEL_OFFSET;
                for (int j = 0; j < CODE_MAX_COUNT; j++) {
                    error = textFieldErrorCode[index][j].getText();
                    if (!"".equals(error)) {
                        // A code passes only when it has exactly 4 characters and checkEnabled
                        // against digits and '*' returns null; empty fields are allowed.
                        if (error.length() == 4 && LimitTextField.checkEnabled(error, INPUT_ENABLED) == null) {
                            continue;
                        }
                        // 見える位置に移動する (横スクロール)
                        if (j >= 10) {
                            scrollPaneErrorCode[index].setScrollPosition(1000, 0);
                            scrollPaneErrorCode[index].doLayout();
                        } else {
                            scrollPaneErrorCode[index].setScrollPosition(0, 0);
                            scrollPaneErrorCode[index].doLayout();
                        }

                        // 見える位置に移動する (縦スクロール)
                        if (index > 3) {
                            scrollPaneAll.setScrollPosition(0, 500);
                            scrollPaneAll.doLayout();
                        } else {
                            scrollPaneAll.setScrollPosition(0, 0);
                            scrollPaneAll.doLayout();
                        }
                        // Returns the first failing field in level-then-slot order; the result is
                        // null when every field is empty or valid, and also after an exception.
                        return textFieldErrorCode[index][j];
                    }
                }
            }
            return null;
        } catch (RuntimeException exc) {
        }
        return null;
    }

    /**
     * 全異常コードテキストフィールドを有効無効にする。　<br>
     * @param b true なら有効
     */
    public void setEnabledErrorCodeList(boolean b) {
        try {
            for (int level = LEVEL_MIN; level <= LEVEL_MAX; level++) {
                int index = level - LEVEL_OFFSET;
                for (int j = 0; j < CODE_MAX_COUNT; j++) {
                    // Toggles the wrapper panels rather than the text fields themselves.
                    panelErrorCode[index][j].setEnabled(b);
                }
            }
        } catch (RuntimeException exc) {
        }
    }

    /**
     * 異常コードリストを初期化する。　<br>
     */
    private void clearErrorCodeList() {
        try {
            for (int level = LEVEL_MIN; level <= LEVEL_MAX; level++) {
                int index = level - LEVEL_OFFSET;
                for (int j = 0; j < CODE_MAX_COUNT; j++) {
                    textFieldErrorCode[index][j].setText("");
                }
            }
        } catch (RuntimeException exc) {
        }
    }

    /**
     * 異常コードペインを作成。　<br>
     * どの親に属するかは設定しない。　<br>
     * @return Panel 成功するとパネル
     */
    private Panel createErrorCodePanel(int w, int h, ResourceBundle reso) {
        Panel panelLayout = new Panel();
        panelLayout.setLayout(null);
        panelLayout.setBackground(G50Color.Dialog);
        panelLayout.setSize(w, h);

        Font fontNormal = new Font("Dialog", Font.PLAIN, 12);
        Font fontBold = new Font("Dialog", Font.BOLD, 12);

        // 異常コード
        int errorXLeft = 20;
        int errorYTop = 18;

        // One row per level 4 to 9; these arrays must exist before any other method runs, which
        // the constructor ensures.
        int kind_count = 6;
        textFieldErrorCode = new LimitTextField[kind_count][CODE_MAX_COUNT];
        panelErrorCode = new Panel[kind_count][CODE_MAX_COUNT];
        this.scrollPaneErrorCode = new ScrollPane[kind_count];
        // レベルごとにコード欄を作成
        for (int level = LEVEL_MIN; level <= LEVEL_MAX; level++) {
            errorXLeft = 20;
            int index = level - LEVEL_OFFSET;
            // Each row is 83 pixels tall: a 15-pixel heading, then the No. and ErrorCode labels
            // stacked in a 110-pixel column beside a 65-high scroller.
            errorYTop = 18 + index * 83;

            // コードの名称として設定されている項目をいれる。
            String keyCodes = new StringBuffer("Resource_CodesForUser").append(index + 1).toString();
            Component label = new Label(reso.getString(keyCodes));
            label.setFont(fontBold);
            label.setBounds(errorXLeft, errorYTop, w - errorXLeft - 10, 15);
            panelLayout.add(label);
            errorYTop += 15;
            // 2行目は数字
            FineLabel labelNo = new FineLabel(reso.getString("Resource_No."));
            labelNo.setFont(fontNormal);
            labelNo.setAlignment(Label.CENTER);
            labelNo.setBounds(errorXLeft, errorYTop, 110, 20);
            panelLayout.add(labelNo);
            // 3行目はコード
            FineLabel labelCode = new FineLabel(reso.getString("Resource_ErrorCode"));
            labelCode.setFont(fontNormal);
            labelCode.setAlignment(Label.CENTER);
            labelCode.setBounds(errorXLeft, errorYTop + 20, 110, 20);
            panelLayout.add(labelCode);
            // 次のコードの先頭桁を指定
            errorXLeft += 110;
            Panel panelErrorCodeTotal = new Panel();
            panelErrorCodeTotal.setBackground(G50Color.Dialog);
            panelErrorCodeTotal.setLayout(null);
            // The row content is 20 slots of 50 pixels, 1000 wide in all, with slot numbers on top
            // and fields below at y 20.
            panelErrorCodeTotal.setSize(CODE_MAX_COUNT * 50, 40);
            for (int j = 0; j < CODE_MAX_COUNT; j++) {
                FineLabel labelNumber = new FineLabel(String.valueOf(j + 1));
                labelNumber.setFont(fontNormal);
                labelNumber.setAlignment(Label.CENTER);
                labelNumber.setBackground(G50Color.NumberBack);
                labelNumber.setBounds(j * 50, 0, 49, 20);
                panelErrorCodeTotal.add(labelNumber);
                // Built with 4, the length checkErrorCodeList requires, and limited to the
                // characters in INPUT_ENABLED.
                textFieldErrorCode[index][j] = new LimitTextField(4);
                textFieldErrorCode[index][j].setEnabledString(INPUT_ENABLED);
                textFieldErrorCode[index][j].setFont(fontNormal);
                textFieldErrorCode[index][j].setBackground(G50Color.Back);
                // 空文字許す、checkErrorCodeList()で判定
                textFieldErrorCode[index][j].setBounds(0, 0, 50, 20);
                panelErrorCode[index][j] = new Panel();
                panelErrorCode[index][j].setLayout(null);
                panelErrorCode[index][j].setBounds(j * 50, 20, 50, 20);
                panelErrorCode[index][j].add(textFieldErrorCode[index][j]);
                panelErrorCodeTotal.add(panelErrorCode[index][j]);
            }
            this.scrollPaneErrorCode[index] = new ScrollPane();
            this.scrollPaneErrorCode[index].setBounds(errorXLeft, errorYTop, 500, 65);
            this.scrollPaneErrorCode[index].getHAdjustable().setUnitIncrement(50); // 1枠ごとの移動単位は50
            this.scrollPaneErrorCode[index].add(panelErrorCodeTotal);
            panelLayout.add(this.scrollPaneErrorCode[index]);
        }
        return panelLayout;
    }
}
