/*
 * Shows a 10-column grid of 100 clickable number labels for addresses 101 to 200 and lets the user
 * pick at most REGISTER_MAX of them. Each label's background colour is its state. show loads
 * states and a starting count, mousePressed toggles labels while keeping that count, mouseMoved
 * sets the cursor, and getUnit reads the selected addresses back from the colours. The mouse
 * handlers find a label through its component name, which holds its array index.
 */
package g50ist;

import g50.parts.FineLabel;
import g50.parts.G50Color;
import g50.parts.SelectDialogPanel;
import g50.parts.SelectDialogPanelInterface;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Vector;

public class SelectRCPanel extends SelectDialogPanel implements MouseMotionListener, MouseListener {
	/**
	 * Addresses map to array indices by subtracting RC_ADDRESS_OFFSET, so 101..200 become indices
	 * 1..100.
	 */
	public static final int RC_ADDRESS_MAX =200;
	public static final int RC_ADDRESS_MIN =101;
	public static final int RC_ADDRESS_OFFSET =100;
	public static final int REGISTER_MAX =2;
	private static final int	RECT_WIDTH =25;
    private static final int	RECT_HEIGHT =20;
	private static final int	X_GAP =4;
    private static final int	Y_GAP =7;
	private static final int	X_START =20;
    private static final int	Y_START =60;
	private static final int	X_COUNT =10;
    private static final int	Y_COUNT =10;

	/**
	 * State codes read from the array given to show; any other value leaves a label's colour
	 * unchanged.
	 */
	public static final int SELECTED_I = 1;
	public static final int SELECTABLE_I = 2;
	public static final int UNSELECTABLE_I = 3;

	private static final Color SELECTED	=G50Color.Selected;
	private static final Color SELECTABLE =G50Color.Selectable;
	private static final Color UNSELECTABLE =G50Color.UnSelectable;

    private FineLabel	labelNumber[];
	private FineLabel	labelGroupName;

	public SelectRCPanel(SelectDialogPanelInterface dialoginterface,String title,String comment,String _msg,Font _font) {
		super(dialoginterface,title,comment,_msg,_font);
		addMouseMotionListener(this);
		labelNumber =new FineLabel[RC_ADDRESS_MAX -RC_ADDRESS_OFFSET +1];	// 0はダミー
		for (int i = RC_ADDRESS_MIN; i <= RC_ADDRESS_MAX; i++) {
			int No =i -RC_ADDRESS_OFFSET;
    		// Row-major placement from the index: No=1 lands at (20,60), No=10 at
    		// (20+9*29,60)=(281,60), and No=11 starts the next row at y=87.
    		int px =X_START +(No -1) %X_COUNT *(RECT_WIDTH +X_GAP);
      		int py =Y_START +(No -1) /X_COUNT *(RECT_HEIGHT +Y_GAP);
			// Indices above 50 drop one extra row, e.g. No=51 is row 5 at y=60+5*27+27=222 instead
			// of 195.
			if(No > (Y_COUNT * 5)) py +=(RECT_HEIGHT +Y_GAP);	// 中央を空ける
			FineLabel l =new FineLabel(Integer.toString(i));
			l.setBackground(SELECTABLE);
			l.setFont(_font);
			l.setAlignment(1);	// 中央揃え
			l.setBounds(px,py,RECT_WIDTH,RECT_HEIGHT);
			l.addMouseListener(this);
			l.addMouseMotionListener(this);
			// The handlers parse this name back to an index and check it against labelNumber.
			l.setName(Integer.toString(No));
			add(l);
			labelNumber[No]=l;
      	}
		// The group label below takes its width from getWidth(), so it is built after this size is
		// set.
		setPanelSize(326,397);

		labelGroupName =new FineLabel();
		labelGroupName.setFont(_font);
    	labelGroupName.setBounds(10,31,getWidth() -12,20);
    	add(labelGroupName);
	}

	// mouse操作による選択点数カウント用
	private int registerNum =0;

	/**
	 * unitNum minus REGISTER_MAX, floored at 0, seeds the count, and each SELECTED entry adds one;
	 * unitNum 3 with one selected label gives 1+1=2, so no further label can be picked. state is
	 * indexed by address minus offset, so it needs at least 101 entries; with a null state,
	 * colours and count stay as they were.
	 */
	public void show(String groupname,int[] state,int unitNum) {
		labelGroupName.setText(groupname);
		if (state != null) {
			registerNum =unitNum -REGISTER_MAX;	// 呼び出し時選択点数をセット
			if(registerNum < 0) registerNum = 0;
			for (int i = RC_ADDRESS_MIN; i <= RC_ADDRESS_MAX; i++) {
				switch (state[i -RC_ADDRESS_OFFSET]) {
					case SELECTED_I:
						labelNumber[i -RC_ADDRESS_OFFSET].setBackground(SELECTED);
						registerNum++;
						break;
					case SELECTABLE_I:
						labelNumber[i -RC_ADDRESS_OFFSET].setBackground(SELECTABLE);
						break;
					case UNSELECTABLE_I:
						labelNumber[i -RC_ADDRESS_OFFSET].setBackground(UNSELECTABLE);
						break;
				}
			}
		}
		setVisible(true);
	}

	/**
	 * Selection is read from label colour, so the result lists selected addresses in ascending
	 * order as Integer objects.
	 */
	public Vector getUnit() {
		Vector unit =new Vector();
		for (int i = RC_ADDRESS_MIN; i <= RC_ADDRESS_MAX; i++) {
			if (labelNumber[i -RC_ADDRESS_OFFSET].getBackground().equals(SELECTED))
				unit.addElement (new Integer(i));
		}
		return unit;
	}

	public void mouseClicked(MouseEvent e) {
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	/**
	 * A name that is not a number or an index out of range throws, and the catch turns the event
	 * into a no-op. Unselectable labels match neither branch, so clicks never change them.
	 */
	public void mousePressed(MouseEvent e) {
		try {
			int no =Integer.parseInt(((Component) e.getSource()).getName());
			// Ignores events whose source is not the label stored at that index.
			if (!e.getSource().equals(labelNumber[no])) return;
			if (labelNumber[no].getBackground().equals(SELECTED)) { // 選択済→選択可能
				labelNumber[no].setBackground(SELECTABLE);
				registerNum--;
			} else if (labelNumber[no].getBackground().equals(SELECTABLE)	// 選択可能→選択(登録点数を越えない)
				&& registerNum < REGISTER_MAX){	
				labelNumber[no].setBackground(SELECTED);
				registerNum++;
			}
		} catch (RuntimeException ex) {
		}
	}

	public void mouseReleased(MouseEvent e) {
	}

	public void mouseDragged(MouseEvent e) {
	}

	/**
	 * Over a selected or selectable label the panel shows a hand cursor; over an unselectable one
	 * the cursor is left as it was. A source whose name fails to parse or is out of range falls to
	 * the catch, which restores the default cursor.
	 */
	public void mouseMoved(MouseEvent e) {
		try {
			int no =Integer.parseInt(((Component) e.getSource()).getName());
			if (!e.getSource().equals(labelNumber[no])) return;
			if (labelNumber[no].getBackground().equals(UNSELECTABLE)) return;
			setCursor(new Cursor(Cursor.HAND_CURSOR));
		} catch (RuntimeException ex) {
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}

}
