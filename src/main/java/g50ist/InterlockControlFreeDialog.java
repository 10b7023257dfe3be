/*
 * Presents a picker in which the user chooses a connection end (0 to 4), then one of addresses 1
 * to 50 under it, then toggles contact points PointMin to PointMax for that address. All choices
 * live in SelectPoint, indexed [ae][address][point]. A null address row means the address does not
 * exist, a null point slot means the point cannot be chosen, FALSE means selectable and TRUE means
 * selected. setList must be called before show, because show builds SelectPoint from the stored
 * group list and the caller's list; getAeAddressPointList later reads it back. Mouse presses and
 * the AeSelector's selectAe callback update the state and repaint the labels.
 */
package g50ist;

import g50.apl.AeTable;
import g50.parts.AeSelector;
import g50.parts.AeSelectorInterface;
import g50.parts.FineLabel;
import g50.parts.SelectDialogPanel;
import g50.parts.SelectDialogPanelInterface;

import java.awt.Font;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Enumeration;
import java.util.Vector;

/**
 * インターロック制御の接点選択ダイアログ。
 */
class InterlockControlFreeDialog extends SelectDialogPanel
        implements MouseMotionListener, MouseListener, AeTable,
            AeSelectorInterface {

    // 表示開始・終了アドレス
    private static final int IC_ADDRESS_MIN = 1;
    /**
     * Arrays indexed by address are sized IC_ADDRESS_MAX + 1, so each index equals the address
     * number and slot 0 stays unused.
     */
    private static final int IC_ADDRESS_MAX = 50;

    /**
     * Holds fifty clickable address labels, one per address 1..50, each placed directly on this
     * panel.
     */
    private FineLabel[] labelAddress = new FineLabel[IC_ADDRESS_MAX + 1];

    private java.awt.Panel panelPoint;
    private FineLabel[] labelPoint;

    private AeSelector aeSelector;

    /**
     * Inclusive range of point numbers; labelPoint and every point row are sized PointMax + 1, so
     * each index equals the point number.
     */
    private final int PointMin, PointMax;

    // コネクションエンド数 * アドレス数 * （点数 + 1）
    private Boolean[][][] SelectPoint;

    // 各コネクションエンドで現時点で選択されているアドレス番号
    private Integer[] selectedAddress = new Integer[5];

    /**
     * Only used by show, which passes it to InterlockControlUtil.existIcAddress to get the
     * boolean[ae][address] table of existing addresses.
     */
    private Vector[][] MnetGroupList;

    /**
     * コンストラクタ。
     */
    public InterlockControlFreeDialog(SelectDialogPanelInterface parent,
            String title, String helpID, String helpFolder, Font font,
            ResourceBundle rBundle,
            int pointMin, int pointMax) {
        // selectedAddress holds one entry per connection end 0..4, and is null while that end has
        // no address to show.
        super(parent, title, helpID, helpFolder, font);
        this.PointMin = pointMin;
        this.PointMax = pointMax;

        // Each grid cell is 25 + 4 = 29 pixels wide and 20 + 7 = 27 pixels high.
        int labelHeight = 20, labelWidth = 25;
        int spaceWidth = 4;
        int spaceHeight = 7;
        int pointAreaHeight = labelHeight;
        // Ten labels per row: address i goes to column (i-1)%10 and row (i-1)/10. For example,
        // address 23 lands at column 2, row 2, so x = 20 + 2*29 = 78 and y = 60 + 2*27 = 114.
        int TableColumnCount = 10;
        int row, column;

        // Panel
        setPanelSize(326, 295);
        addMouseMotionListener(this);

        // コネクションエンド
        String label = rBundle.getString("Resource_UnitAddress");
        java.awt.Dimension textSize = g50.parts.G50Util.getTextSize(
                getFontMetrics(font), label);
        java.awt.Component textStatic = new FineLabel(label);
        textStatic.setFont(font);
        textStatic.setBounds(20, 38,
                textSize.width, labelHeight);
        add(textStatic);
        aeSelector = new AeSelector();
        // Right-aligns the selector so that its right edge sits at x = 306, whatever its width.
        aeSelector.setLocation(306 -
                aeSelector.getSize().width,
                34);
        aeSelector.addInterface(this);
        add(aeSelector);

        // アドレスラベル
        for (int i = IC_ADDRESS_MIN; i <= IC_ADDRESS_MAX; i++) {
            column = (i - 1) % TableColumnCount;
            row = (i - 1) / TableColumnCount;

            labelAddress[i] = new FineLabel(Integer.toString(i));
            labelAddress[i].setBackground(g50.parts.G50Color.UnSelectable);
            labelAddress[i].setFont(font);
            labelAddress[i].setAlignment(java.awt.Label.CENTER);
            labelAddress[i].setBounds(
                    20 + column * (labelWidth + spaceWidth),
                    60 + row * (labelHeight + spaceHeight),
                    labelWidth, labelHeight);

            labelAddress[i].addMouseListener(this);
            labelAddress[i].addMouseMotionListener(this);
            add(labelAddress[i]);

        }

        // 点ラベル
        label = rBundle.getString("Resource_Cantact");
        textSize = g50.parts.G50Util.getTextSize(
                getFontMetrics(font), label);
        textStatic = new FineLabel(label);
        textStatic.setFont(font);
        textStatic.setBounds(20,
                198,
                textSize.width, labelHeight);
        // Index 0 puts this label first in the container's component list, which AWT paints on top
        // of later siblings.
        add(textStatic, 0);

        panelPoint = new java.awt.Panel();
        panelPoint.setLayout(null);
        // Width 10*25 + 9*4 = 286 matches one full row of ten labels; the height is a single label
        // height.
        panelPoint.setBounds(20,
                220,
                labelWidth * TableColumnCount + spaceWidth * (TableColumnCount - 1),
                pointAreaHeight);
        panelPoint.addMouseMotionListener(this);
        add(panelPoint);

        // 点ラベル
        labelPoint = new FineLabel[PointMax + 1];
        // Point labels follow the same grid formula as addresses, but their coordinates are
        // relative to panelPoint rather than to this panel.
        for (int i = PointMin; i <= PointMax; i++) {
            column = (i - 1) % TableColumnCount;
            row = (i - 1) / TableColumnCount;

            labelPoint[i] = new FineLabel(Integer.toString(i));
            labelPoint[i].setBackground(g50.parts.G50Color.UnSelectable);
            labelPoint[i].setFont(font);
            labelPoint[i].setAlignment(java.awt.Label.CENTER);
            labelPoint[i].setBounds(
                    column * (labelWidth + spaceWidth), row * (labelHeight + spaceHeight),
                    labelWidth, labelHeight);

            labelPoint[i].addMouseListener(this);
            labelPoint[i].addMouseMotionListener(this);
            panelPoint.add(labelPoint[i]);

        }

    }

    /**
     * 接続選択リストとIC設定 アドレスリストを設定する。
     */
    public void setList(boolean[] state, Vector[][] icAddressList) {
        // Kept only for the next show call; changing it has no effect until show rebuilds
        // SelectPoint.
        MnetGroupList = icAddressList;

        setAEList(state);

    }

    /**
     * システムに含まれるコネクションエンドのリストを設定する。
     */
    private void setAEList(boolean[] state) {
        // state must have at least five entries, one per connection end; unselectable ends stay
        // greyed in the selector.
        for (int i = 0; i <= 4; i++) {
            aeSelector.setSelectable(i, state[i]);
        }

        // 単一コネクションエンド構成の場合、選択部品を表示しない。
        if (InterlockControlUtil.isSingleAe(state)) {
	        aeSelector.setVisible(false);

        } else {
            aeSelector.setVisible(true);
        }
    }

    /**
     * ダイアログを表示する。
     */
    public void show(Vector list) {
        // 選択状態を作成する。
        this.SelectPoint = createSelectPoint(
                InterlockControlUtil.existIcAddress(MnetGroupList),
                list, this.PointMin, this.PointMax);

        // 使用されているコネクションエンドを通知する。
        for (int ae = 0; ae <= 4; ae++) {
            // A null result means the connection end has no existing address, so its used flag is
            // left untouched.
            Boolean b = isSelectPoint(ae);
            if (b != null) {
                aeSelector.setUsed(ae, b.booleanValue());
            }
        }

        // コネクションエンドを初期選択状態にする。
        Integer ae = getSelectAe();
        // ae is null when no connection end has any address, and dspAddress then disables every
        // label.
        aeSelector.setSelected(ae);

        dspAddress();

        setVisible(true);

    }

    /**
     * 対象コネクションエンド・接点ラベルの新規選択状態を作成する。
     */
    private static Boolean[][][] createSelectPoint(boolean[][] exist,
            Vector list, int PointMin, int PointMax) {
        // Address rows stay null unless exist marks them, and that null is what every later loop
        // tests for availability.
        Boolean[][][] selectPoint = new Boolean[5][IC_ADDRESS_MAX + 1][];

        for (int ae = 0; ae <= 4; ae++) {
            for (int i = IC_ADDRESS_MIN; i <= IC_ADDRESS_MAX; i++) {
                // A short or null exist row makes the lookup throw; the exception is swallowed,
                // and that address simply stays null (unavailable).
                try {
                    if (exist[ae][i]) {
                        selectPoint[ae][i] = new Boolean[PointMax + 1];
                        for (int p = PointMin; p <= PointMax; p++) {
                            selectPoint[ae][i][p] = Boolean.FALSE;
                        }
                    }
                } catch (RuntimeException e) {
                    continue;
                }
            }
        }

        // With no prior selection, every existing point starts as FALSE (selectable).
        if (list == null) {
            return selectPoint;
        }

        for (Enumeration e = list.elements();
                e.hasMoreElements();) {
            try {
                InterlockControlAeAddressPoint aeAddressPoint = (InterlockControlAeAddressPoint) e.nextElement();
                int ae = aeAddressPoint.getAe();
                int address = aeAddressPoint.getAddress();

                // Entries for addresses that do not exist are ignored, so the incoming list can
                // never create new rows.
                if (selectPoint[ae][address] == null) {
                    continue;
                }

                for (Enumeration en = aeAddressPoint.getPoint();
                        en.hasMoreElements();) {
                    Integer point = (Integer) en.nextElement();
                    // A point number above PointMax, or an element of the wrong type, throws and
                    // is caught. Points of that entry already set stay TRUE, and its remaining
                    // points are dropped.
                    selectPoint[ae][address][point.intValue()] = Boolean.TRUE;
                }

            } catch (RuntimeException ex) {
                continue;
            }

        }

        return selectPoint;

    }

    /**
     * 初期選択コネクションエンドを取得する。
     */
    private Integer getSelectAe() {
        Integer selectAe = null;
        // Prefers the lowest end holding a selected point, and otherwise the lowest end with any
        // address. For example, if end 0 has only FALSE points and end 2 has a TRUE one, the
        // result is 2; with no TRUE anywhere it is 0.
        for (int ae = 0; ; ae++) {
            if (ae > 4) {
                break;
            }

            Boolean b = isSelectPoint(ae);
            if (b != null) {
                if (b.booleanValue()) {
                    // 選択済みのコネクションエンドがあった場合、その中の一番小さいものを選択する。
                    selectAe = new Integer(ae);
                    break;
                } else if (selectAe == null) {
                    // 未選択コネクションエンド中の一番小さいものを選択可の中で選択する。
                    selectAe = new Integer(ae);
                }
            }

        }

        return selectAe;
    }

    /**
     * 初期選択アドレスを取得する。
     */
    private Integer getSelectAddress(int ae) {
        Integer selectAddress = null;
        for (int i = IC_ADDRESS_MIN; ; i++) {
            if (i > IC_ADDRESS_MAX) {
                break;
            }

            // Same rule as getSelectAe, applied to addresses within one connection end; the result
            // is null if the end has no existing address.
            Boolean b = isSelectPoint(ae, i);
            if (b != null) {
                if (b.booleanValue()) {
                    // 選択済みのアドレスがあった場合、その中の一番小さいものを選択する。
                    selectAddress = new Integer(i);
                    break;
                } else if (selectAddress == null) {
                    // 未選択アドレス中の一番小さいものを選択可の中で選択する。
                    selectAddress = new Integer(i);
                }
            }
        }

        return selectAddress;
    }

    /**
     * コネクションエンド中に選択されている点があるか調べる。
     *
     * @return 選択済みの点があれば<code>Boolean.TRUE</code>、
     *          選択可の点しかなければ<code>Boolean.FALSE</code>、
     *          一つも無ければ<code>null</code>
     *
     */
    private Boolean isSelectPoint(int ae) {
        // Combines per-address results: one TRUE returns at once, any FALSE yields FALSE, and
        // all-null yields null.
        Boolean b = null;
        for (int i = IC_ADDRESS_MIN; i <= IC_ADDRESS_MAX; i++) {
            Boolean bP = isSelectPoint(ae, i);
            if (bP != null) {
                if (bP.booleanValue()) {
                    return Boolean.TRUE;
                } else {
                    b = Boolean.FALSE;
                }
            }
        }

        return b;
    }

    /**
     * アドレス中に選択されている点があるか調べる。
     *
     * @return 選択済みの点があれば<code>Boolean.TRUE</code>、
     *          選択可の点しかなければ<code>Boolean.FALSE</code>、
     *          一つも無ければ<code>null</code>
     */
    private Boolean isSelectPoint(int ae, int address) {
        // SelectPoint is null until show runs, so this and every drawing method depend on show
        // having been called first.
        if (SelectPoint[ae][address] == null) {
            return null;
        }

        Boolean b = null;
        for (int p = PointMin; p <= PointMax; p++) {
            Boolean bP = SelectPoint[ae][address][p];
            if (bP != null) {
                if (bP.booleanValue()) {
                    return Boolean.TRUE;
                } else {
                    b = Boolean.FALSE;
                }
            }
        }

        return b;
    }

    /**
     * ICアドレスを表示する。
     */
    private void dspAddress() {
        // Reads the selector's current choice, so this redraw follows whatever end the user or
        // show selected.
        Integer ae = getAE();
        if (ae == null) {
            for (int i = IC_ADDRESS_MIN; i <= IC_ADDRESS_MAX; i++) {
                labelAddress[i].setBackground(g50.parts.G50Color.UnSelectable);
                labelAddress[i].setEnabled(false);
            }
            // With no end chosen, dspPoint(null) still clears the address borders and greys all
            // point labels.
            dspPoint(null);

            return;
        }

        int aeInt = ae.intValue();

        // アドレスの選択スタイルを設定
        for (int i = IC_ADDRESS_MIN; i <= IC_ADDRESS_MAX; i++) {
            if (SelectPoint[aeInt][i] == null) {
                labelAddress[i].setBackground(g50.parts.G50Color.UnSelectable);
                labelAddress[i].setEnabled(false);
                continue;
            }

            boolean isSelected = false;
            // An address is painted Selected if any of its points is TRUE, and Selectable
            // otherwise.
            for (int p = PointMin; p <= PointMax; p++) {
                Boolean b = SelectPoint[aeInt][i][p];
                if (b != null) {
                    if (b.booleanValue()) {
                        isSelected = true;
                        break;
                    }
                }
            }

            if (isSelected) {
                labelAddress[i].setBackground(g50.parts.G50Color.Selected);
            } else {
                labelAddress[i].setBackground(g50.parts.G50Color.Selectable);
            }
            // Disabled labels are only those whose row is null; every existing address stays
            // clickable even with no selected point.
            labelAddress[i].setEnabled(true);
        }

        // 選択されているアドレスを初期化
        initSelectedAddress(aeInt);

        // ICアドレスに対応した点を表示
        dspPoint(ae);
    }

    /**
     * ICアドレスに対応した接点を表示する。
     */
    private void dspPoint(Integer ae) {
        // アドレス枠の表示を消す
        for (int i = IC_ADDRESS_MIN; i <= IC_ADDRESS_MAX; i++) {
            // Clears every border first, so only the current address is outlined after the redraw.
            labelAddress[i].setBorder(null);
        }

        // 点ラベルの表示を消す
        for (int i = PointMin; i <= PointMax; i++) {
            labelPoint[i].setBackground(g50.parts.G50Color.UnSelectable);
            labelPoint[i].setEnabled(false);
        }

        if (ae == null) {
            return;
        }
        int aeInt = ae.intValue();

        // No available address for this end, so the point labels stay greyed and disabled.
        if (selectedAddress[aeInt] == null) {

            for (int i = PointMin; i <= PointMax; i++) {
                labelPoint[i].setBackground(g50.parts.G50Color.UnSelectable);
                labelPoint[i].setEnabled(false);
            }

            return;
        }

        // ICアドレスの枠を表示
        int address = selectedAddress[aeInt].intValue();
        // The border marks which address the point labels below currently belong to.
        labelAddress[address].setBorder(g50.parts.G50Color.SelectBorder, 2);

        // 点ラベルを表示
        for (int p = PointMin; p <= PointMax; p++) {
            Boolean b = SelectPoint[aeInt][address][p];

            if (b == null) {
                labelPoint[p].setBackground(g50.parts.G50Color.UnSelectable);
                labelPoint[p].setEnabled(false);
            } else {
                if (b.booleanValue()) {
                    labelPoint[p].setBackground(g50.parts.G50Color.Selected);
                } else {
                    labelPoint[p].setBackground(g50.parts.G50Color.Selectable);
                }
                labelPoint[p].setEnabled(true);
            }

        }
    }

    /**
     * コネクションエンドのアドレスの選択状態を初期化する。
     * 選択済みの点のあるアドレスのうち、最もアドレス番号の小さいアドレスを対象にする。
     * 無ければ選択可のアドレスのうち、最もアドレス番号の小さいアドレスを対象にする。
     */
    private void initSelectedAddress(int ae) {
        // Recomputes the choice each time dspAddress runs, so switching ends discards the address
        // the user last clicked for that end.
        Integer address = getSelectAddress(ae);
        selectedAddress[ae] = address;
    }

    /**
     * 現時点での選択状態のコネクションエンドアドレスリストを取得する。
     *
     * @return 選択された項目があれば<code>Vector</code>のインスタンス、
     *          なければ<code>null</code>
     */
    public Vector getAeAddressPointList() {
        // Returns null rather than an empty Vector when nothing is selected. Entries come in
        // ascending end, then address order, and each carries its TRUE points in ascending order.
        Vector result = null;

        for (int ae = 0; ae <= 4; ae++) {
            for (int i = IC_ADDRESS_MIN; i <= IC_ADDRESS_MAX; i++) {

                if (SelectPoint[ae][i] == null) {
                    continue;
                }

                Vector point = null;
                for (int p = PointMin; p <= PointMax; p++) {
                    Boolean b = SelectPoint[ae][i][p];

                    if ((b != null) && (b.booleanValue() == true)) {
                        if (point == null) {
                            point = new Vector();
                        }
                        point.addElement(new Integer(p));
                    }

                }

                if (point != null) {
                    if (result == null) {
                        result = new Vector();
                    }

                    // Only addresses with at least one TRUE point produce an entry; the format
                    // matches what show reads back through createSelectPoint.
                    result.addElement(
                            new InterlockControlAeAddressPoint(ae, i, point));
                }

            }
        }
        return result;
    }

    /**
     * コネクションエンドの選択状態を返す。
     */
    private Integer getAE() {
        return aeSelector.getSelected();
    }

    /**
     * 点リストのEnable設定を行う。
     */
    public void setEnabled(boolean b) {
        // Overrides the panel-wide setEnabled, so only the point panel changes; the address labels
        // and the selector keep their state.
        panelPoint.setEnabled(b);
    }

    // コネクションエンドの選択が変更された時のイベント処理インターフェース
    public void selectAe(AeSelector inSelector) {
        // Repaints the address grid for the newly chosen end; dspAddress also resets that end's
        // current address.
        if (inSelector.equals(aeSelector)) {
            dspAddress();
        }
    }

    /*
     * MouseListener
     */
    public void mouseClicked(MouseEvent e) {
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    public void mousePressed(MouseEvent e) {
        // The pressed component is matched by identity against the address labels and the point
        // labels to decide what was clicked.
        java.awt.Component comp = e.getComponent();
        Integer ae = getAE();
        if (ae == null) {
            return;
        }

        int aeInt = ae.intValue();

        for (int i = IC_ADDRESS_MIN; i <= IC_ADDRESS_MAX; i++) {
            // Clicking an address label only moves the outline and redraws the points; address
            // colours are unchanged.
            if (comp.equals(labelAddress[i])) {
                selectedAddress[aeInt] = new Integer(i);
                dspPoint(ae);
                return;
            }

            for (int p = PointMin; p <= PointMax; p++) {
                if (comp.equals(labelPoint[p])) {
                    // クリックしたポイントを選択/非選択状態にする
                    int address = selectedAddress[aeInt].intValue();
                    // Toggles between TRUE and FALSE only; a null slot (not selectable) is left as
                    // it is and its colour kept.
                    if (Boolean.TRUE.equals(
                            SelectPoint[aeInt][address][p])) {
                        SelectPoint[aeInt][address][p] = Boolean.FALSE;
                        labelPoint[p].setBackground(g50.parts.G50Color.Selectable);
                    } else if (Boolean.FALSE.equals(
                            SelectPoint[aeInt][address][p])) {
                        SelectPoint[aeInt][address][p] = Boolean.TRUE;
                        labelPoint[p].setBackground(g50.parts.G50Color.Selected);
                    }

                    // アドレスラベル表示を変更（選択状態の点が無ければ選択可）
                    labelAddress[address].setBackground(g50.parts.G50Color.Selectable);
                    for (int q = PointMin; q <= PointMax; q++) {
                        if (Boolean.TRUE.equals(
                                SelectPoint[aeInt][address][q])) {
                            labelAddress[address].setBackground(g50.parts.G50Color.Selected);
                            break;
                        }
                    }

                    // アドレス選択済みを判定し、コネクションエンドの表示を変更
                    aeSelector.setUsed(aeInt, false);
                    for (int adr = IC_ADDRESS_MIN; adr <= IC_ADDRESS_MAX; adr++) {
                        if (SelectPoint[aeInt][adr] == null) {
                            continue;
                        }
                        for (int j = PointMin; j <= PointMax; j++) {
                            if (Boolean.TRUE.equals(SelectPoint[aeInt][adr][j])) {
                                aeSelector.setUsed(aeInt, true);
                                return;
                            }
                        }
                    }

                    return;
                }

            }
        }

    }

    public void mouseReleased(MouseEvent e) {
    }

    /*
     * MouseMotionListener
     */
    public void mouseDragged(MouseEvent e) {
    }

    public void mouseMoved(MouseEvent e) {
        java.awt.Component comp = e.getComponent();

        // Over the panel background or the empty part of the point panel, the cursor reverts to
        // the default arrow.
        if (comp.equals(this) || comp.equals(panelPoint)) {
            setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
            return;
        }

        Integer ae = getAE();
        if (ae == null) {
            return;
        }

        int aeInt = ae.intValue();

        for (int i = IC_ADDRESS_MIN; i <= IC_ADDRESS_MAX; i++) {
            // A hand cursor appears only over addresses that exist, which are the ones that
            // respond to clicks.
            if (comp.equals(labelAddress[i])) {
                if (SelectPoint[aeInt][i] == null) {
                    setCursor(
                            new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
                } else {
                    setCursor(
                            new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
                }
                return;
            }

            if (SelectPoint[aeInt][i] == null) {
                continue;
            }

            // Point labels are checked while scanning addresses; a hand cursor is shown when the
            // slot for that address and point is non-null.
            for (int p = PointMin; p <= PointMax; p++) {
                if (comp.equals(labelPoint[p])) {
                    if (SelectPoint[aeInt][i][p] == null) {
                        setCursor(
                                new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
                    } else {
                        setCursor(
                                new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
                    }
                    return;
                }
            }

        }

    }

}
