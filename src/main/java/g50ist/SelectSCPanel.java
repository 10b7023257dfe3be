/*
 * Shows a 10 by 5 grid of clickable labels for addresses 201 to 250, plus one extra label for
 * address 0, and lets the user pick at most REGISTER_MAX of them. Label colour is the state.
 * setMnetKaAdrs marks up to two addresses unselectable, show then loads states and a starting
 * count without touching those labels, mousePressed toggles labels, and getUnit turns selected
 * colours back into addresses. Index 0 holds the address-0 label and indices 1 to 50 hold
 * addresses 201 to 250; each label's component name is its index.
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

public class SelectSCPanel extends SelectDialogPanel implements MouseMotionListener, MouseListener {

	public static final int G50_ADDRESS = 0; // G50←→G50通信用
	/**
	 * Addresses 201..250 map to indices 1..50 by subtracting SC_ADDRESS_OFFSET, while address 0
	 * keeps index 0.
	 */
	public static final int SC_ADDRESS_MAX =250;
	public static final int SC_ADDRESS_MIN =201;
	public static final int SC_ADDRESS_OFFSET =200;
	public static final int REGISTER_MAX =4;

	private static final int	RECT_WIDTH =25;
    private static final int	RECT_HEIGHT =20;
	private static final int	X_GAP =4;
    private static final int	Y_GAP =7;
	private static final int	X_START =20;
    private static final int	Y_START =60;
	private static final int	X_COUNT =10;
    private static final int	Y_COUNT =5;

	public static final int SELECTED_I = 1;
	public static final int SELECTABLE_I = 2;
	public static final int UNSELECTABLE_I = 3;

	private static final Color SELECTED		=G50Color.Selected;
	private static final Color SELECTABLE	=G50Color.Selectable;
	private static final Color UNSELECTABLE	=G50Color.UnSelectable;

	private FineLabel	labelNumber[];
	private FineLabel	labelGroupName;

	public SelectSCPanel(SelectDialogPanelInterface dialoginterface,String title,String comment,String _msg,Font _font) {
		super(dialoginterface,title,comment,_msg,_font);
		addMouseMotionListener(this);

		// Fifty-one slots: index 0 for address 0 and indices 1..50 for the grid.
		labelNumber =new FineLabel[SC_ADDRESS_MAX -SC_ADDRESS_OFFSET +1];	// 下駄を履いている
		for (int i = SC_ADDRESS_MIN; i <= SC_ADDRESS_MAX; i++) {
			int No =i -SC_ADDRESS_OFFSET;
    		// Row-major placement: No=1 at (20,60), No=11 at (20,87), No=50 at (20+9*29,
    		// 60+4*27)=(281,168).
    		int px =X_START +(No -1) %X_COUNT *(RECT_WIDTH +X_GAP);
      		int py =Y_START +(No -1) /X_COUNT *(RECT_HEIGHT +Y_GAP);
			FineLabel l =new FineLabel(Integer.toString(i));
			l.setBackground(SELECTABLE);
			l.setFont(_font);
			l.setAlignment(1);	// 中央揃え
			l.setBounds(px,py,RECT_WIDTH,RECT_HEIGHT);
			l.addMouseListener(this);
			l.addMouseMotionListener(this);
			l.setName(Integer.toString(No));
			add(l);
			labelNumber[No]=l;
		}
		
		/* G50←→G50通信用レジスタ(仮) */
		FineLabel l =new FineLabel(Integer.toString(G50_ADDRESS));
		l.setBackground(SELECTABLE);
		l.setFont(_font);
		l.setAlignment(1);	// 中央揃え
		// Aligned with the grid's last column but above its first row.
		l.setBounds(281,33,RECT_WIDTH,RECT_HEIGHT);
		l.addMouseListener(this);
		l.addMouseMotionListener(this);
		// Name "0" lets the mouse handlers find this label at index 0, the same way they find the
		// grid labels.
		l.setName(Integer.toString(G50_ADDRESS));
		add(l);
		labelNumber[G50_ADDRESS]=l;

		setPanelSize(326,235);
		labelGroupName =new FineLabel();
		labelGroupName.setFont(_font);
    	labelGroupName.setBounds(10,31,getWidth() -50,20);
    	add(labelGroupName);
	}

	// mouse操作による選択点数カウント用
	private int registerNum =0;

	// ＣＰＵ定義変更によるMNETよりの制約情報設定
	public void setMnetKaAdrs(String mnet,String kaadrs) {
		// 一旦すべての選択領域を選択可に戻す
		for (int no = 0; no <= (SC_ADDRESS_MAX -SC_ADDRESS_OFFSET); no++)
			labelNumber[no].setBackground(SELECTABLE);
		// The loop above first resets all 51 labels to selectable, which also clears SELECTED
		// colours without changing registerNum. Here mnet "0" blocks the address-0 label and any
		// other value blocks index mnet-200, e.g. "205" gives index 5; kaadrs "250" gives index
		// 50. A parse failure or out-of-range index ends the method quietly, so if mnet fails the
		// kaadrs address is never blocked.
		try {
			/* MNETアドレス(G50←→G50通信用) */
			int no =Integer.parseInt(mnet);
			if(no == 0)	labelNumber[no].setBackground(UNSELECTABLE);
			else labelNumber[no -SC_ADDRESS_OFFSET].setBackground(UNSELECTABLE);

			/* カレンダ補正アドレス */
			no =Integer.parseInt(kaadrs) -SC_ADDRESS_OFFSET;
			labelNumber[no].setBackground(UNSELECTABLE);
		}
		catch (RuntimeException ex) {
		}
	}

	/**
	 * The count starts at unitNum itself, with no REGISTER_MAX subtraction; unitNum 2 plus two
	 * SELECTED entries reaches 4, the limit. Labels already unselectable are skipped, so addresses
	 * blocked by an earlier setMnetKaAdrs call cannot be reopened by state. state is indexed
	 * 0..50, so it needs at least 51 entries.
	 */
	public void show(String groupname,int[] state,int unitNum) {
		labelGroupName.setText(groupname);
		if (state != null) {
			registerNum =unitNum;	// 呼び出し時選択点数をセット
			for (int no = 0; no <= (SC_ADDRESS_MAX -SC_ADDRESS_OFFSET); no++) {
				if (labelNumber[no].getBackground().equals(UNSELECTABLE)) continue;
				switch (state[no]) {
					case SELECTED_I:
						labelNumber[no].setBackground(SELECTED);
						registerNum++;
						break;
					case SELECTABLE_I:
						labelNumber[no].setBackground(SELECTABLE);
						break;
					case UNSELECTABLE_I:
						labelNumber[no].setBackground(UNSELECTABLE);
						break;
				}
			}
		}
		setVisible(true);
	}

	/**
	 * Index 0 reports address 0 and every other index adds the offset, so a selected address 0
	 * comes first, followed by ascending addresses.
	 */
	public Vector getUnit() {
		Vector unit =new Vector();
		int no;
		for (int i = 0; i <= (SC_ADDRESS_MAX -SC_ADDRESS_OFFSET); i++) {
			if (labelNumber[i].getBackground().equals(SELECTED)) {
				no =i;
				// Address 0 is added as it is, without the offset.
				if(no == 0) ;
				else no += SC_ADDRESS_OFFSET;
				unit.addElement(new Integer(no));
			}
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
	 * Up to REGISTER_MAX (4) labels can be on at once. Unselectable labels, including the
	 * addresses blocked by setMnetKaAdrs, match neither branch and ignore clicks. Unparseable
	 * names or bad indices are swallowed by the catch.
	 */
	public void mousePressed(MouseEvent e) {
		try {
			int no =Integer.parseInt(((Component) e.getSource()).getName());
			// Ignores events whose source is not the label stored at the parsed index.
			if (!e.getSource().equals(labelNumber[no])) return;
			if (labelNumber[no].getBackground().equals(SELECTED)) {	// 選択済→選択可
				labelNumber[no].setBackground(SELECTABLE);
				registerNum--;
			} else if (labelNumber[no].getBackground().equals(SELECTABLE)	// 選択可→選択(登録点数を越えない)
				&& registerNum < REGISTER_MAX) {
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
	 * Sets a hand cursor over selected or selectable labels, leaves the cursor unchanged over
	 * unselectable ones, and lets the catch restore the default cursor when the source's name does
	 * not resolve to a label.
	 */
	public void mouseMoved(MouseEvent e) {
		try {
			int no =Integer.parseInt(((Component)e.getSource()).getName());
			if (!e.getSource().equals(labelNumber[no])) return;
			if (labelNumber[no].getBackground().equals(UNSELECTABLE)) return;
			setCursor(new Cursor(Cursor.HAND_CURSOR));
		} catch (RuntimeException ex) {
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}

}
