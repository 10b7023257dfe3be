/*
 * Lets the user pick interlock OC addresses 51 to 100 on up to five AEs, using a grid of number
 * labels plus an AeSelector to switch AE. setList must run first; show then builds the
 * SelectAddress table, marks which AEs are in use and colors the grid for the chosen AE. Presses
 * toggle cells of the current AE, hovering shows that address's OC name, and getAeAddressList
 * reads the table back as AE and address pairs.
 */
package g50ist;

import g50.apl.AeTable;
import g50.apl.OcNameRecord;
import g50.parts.AeSelector;
import g50.parts.AeSelectorInterface;
import g50.parts.FineLabel;
import g50.parts.G50Color;
import g50.parts.G50Util;
import g50.parts.SelectDialogPanel;
import g50.parts.SelectDialogPanelInterface;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

class InterlockControlOcDialog
	extends SelectDialogPanel
	implements MouseMotionListener, MouseListener, AeTable, AeSelectorInterface
{
	// number
	
	private static final int OC_ADDRESS_MIN = 51;// OC アドレス範囲
	/**
	 * Inclusive range, so 50 addresses; arrays are sized MAX + 1 so that an address is its own
	 * index.
	 */
	private static final int OC_ADDRESS_MAX = 100;// OC アドレス範囲
	
	// Component
	// Selector
	private AeSelector aeSelector;
	// Label
	private FineLabel labelOcName;
	/**
	 * Only indices 51 to 100 get labels, and the same labels serve every AE; dspAE recolors them
	 * when the AE changes.
	 */
	private FineLabel[] labelNumber = new FineLabel[OC_ADDRESS_MAX + 1];

	private Panel panelNumber;
	
	// Data
	private Boolean[][] SelectAddress;
	/**
	 * Stored by setList and turned into existence flags again on each show.
	 */
	private Hashtable[][] AddressDataA;
	/**
	 * OC names indexed by AE and address, read when the pointer moves over a grid label.
	 */
	private String[][] OcNameA;
	
	// Flag
	// Enabled
	private boolean EnabledFlag = true;
	
	//--------------------------------------------
	// コンストラクタ
	//--------------------------------------------
	
	public InterlockControlOcDialog(SelectDialogPanelInterface selectDialogPanelInterface, String title, String message, String note, Font font, ResourceBundle ResourceG50)
	{
		// スーパークラスを設定
		super(selectDialogPanelInterface, title, message, note, font);
		// 表示サイズを設定
		setPanelSize(326, 265);
		// マウスモーションリスンを登録
		this.addMouseMotionListener(this);// panel
		// この間変数
		int base_height = 20;
		// OC NAME 共通部品
		String label_string = ResourceG50.getString("Resource_OcName");
		Dimension data_fontsize = G50Util.getTextSize(getFontMetrics(font), label_string);
		// OC NAME ラベル
		Component label = new FineLabel(label_string);
		label.setFont(font);
		label.setBounds(20, 10 + base_height + 0, data_fontsize.width, base_height);
		add(label);
		// OC NAME
		labelOcName = new FineLabel();
		labelOcName.setFont(font);
		// The name field starts at the caption's right edge and takes the rest of the current
		// width less 22 pixels.
		labelOcName.setBounds(20 + data_fontsize.width, 10 + base_height + 0, this.getWidth() - data_fontsize.width - 22, base_height);
		add(labelOcName);
		// AeSelector
		aeSelector = new AeSelector();
		Dimension aeSelector_size = aeSelector.getSize();
		aeSelector.setLocation(306 - aeSelector_size.width, 54);
		aeSelector.addInterface(this);
		this.add(aeSelector);
		// 表示グリッド
		final int width = 25;// ボタンの横サイズ（アドレスの枠）
		final int height = 20;// ボタンの縦サイズ（アドレスの枠）
		final int width_margin = 4;
		final int height_margin = 7;
		// With 50 addresses, column = 50 / 5 = 10 and row = 50 / 10 = 5, giving a 10 by 5 grid.
		final int column = (OC_ADDRESS_MAX - OC_ADDRESS_MIN + 1) / 5;
		final int row = (OC_ADDRESS_MAX - OC_ADDRESS_MIN + 1) / column;
		//
		panelNumber = new Panel();
		panelNumber.setLayout(null);
		// Exactly fits the cells: 25 * 10 + 4 * 9 = 286 wide and 20 * 5 + 7 * 4 = 128 high.
		panelNumber.setSize(width * column + width_margin * (column -1), height * row + height_margin * (row - 1));
		panelNumber.addMouseMotionListener(this);// panelNumber
		this.add(panelNumber);
		//
		for (int x = OC_ADDRESS_MIN; x <= OC_ADDRESS_MAX; x++)
		{
			// 表示基本座標
			int x_adr = (x - OC_ADDRESS_MIN) % column;
			// Fills row by row; address 63 has offset 12, so column 2 and row 1, giving x0 = 2 *
			// 29 = 58 and y0 = 27.
			int y_adr = (x - OC_ADDRESS_MIN) / column;
			int x0 = x_adr * (width + width_margin);
			int y0 = y_adr * (height + height_margin);
			// 表示発生
			labelNumber[x] = new FineLabel(Integer.toString(x));
			labelNumber[x].setBackground(G50Color.UnSelectable);
			labelNumber[x].setFont(font);
			labelNumber[x].setAlignment(Label.CENTER);
			labelNumber[x].setBounds(x0, y0, width, height);
			// With a listener on each label, presses and moves arrive with the label as their
			// source, which mousePressed and mouseMoved match against labelNumber.
			labelNumber[x].addMouseListener(this);// labelNumber[x]
			labelNumber[x].addMouseMotionListener(this);// labelNumber[x]
			panelNumber.add(labelNumber[x]);
		}
	}
	
	//--------------------------------------------
	// 初期設定メソッド群
	//--------------------------------------------
	
	// リスト全体の設定
	public void setList(boolean[] SerialBlockA, Hashtable[][] AddressData, OcNameRecord[][] OcNameA_)
	{
		// AddressData設定
		AddressDataA = AddressData;
		// ChangeOCNAME
		OcNameA = InterlockControlUtil.changeOcName(OcNameA_);
		// AeSelector設定
		setAEList(SerialBlockA);
	}
	
	// AeSelectorでの設定
	private void setAEList(boolean[] SerialBlockA)
	{
		// 表示設定
		for (int x = 0; x <= 4; x++)
		{
			aeSelector.setSelectable(x, SerialBlockA[x]);
		}
		// 表示判定
		if (InterlockControlUtil.isSingleAe(SerialBlockA) == true)
		{
			// With one AE the selector is hidden, and the grid moves up to y = 60 with a dialog
			// height of 270.
			aeSelector.setVisible(false);
			// 表示位置の変更
			panelNumber.setLocation(20, 10 + 20 + 20 + 10);
			setPanelSize(326, 245 + 25);
		}
		else
		{
			aeSelector.setVisible(true);
			// The grid sits below the visible selector at y = 80, and the dialog grows to 290.
			panelNumber.setLocation(20, 10 + 20 + 40 + 10);
			setPanelSize(326, 245 + 45);
		}
	}
	
	//--------------------------------------------
	// 設定メソッド群
	//--------------------------------------------
	
	// ダイアログの表示
	public void show(Vector SelectedAddress)
	{
		// Needs AddressDataA from setList; the table is rebuilt from SelectedAddress on every
		// show, replacing earlier toggles.
		SelectAddress = createSelectAddress(InterlockControlUtil.existOcAddress(AddressDataA), SelectedAddress);
		// AeSelector表示
		for (int x = 0; x <= 4; x++)
		{
			Boolean res_isSelectAddress = isSelectAddress(x);
			if (res_isSelectAddress != null)
			{
				aeSelector.setUsed(x, res_isSelectAddress.booleanValue());
			}
		}
		// Cont.表示
		Integer Cont_Address = getSelectAe();
		// Opens on the first AE with a selection, else the first with any address; null when no AE
		// has one.
		aeSelector.setSelected(Cont_Address);
		// Address表示
		dspAE();
		// 表示
		this.setVisible(true);
	}
	
	// 選択表の作成
	private static Boolean[][] createSelectAddress(boolean[][] AddressA, Vector SelectedAddress)
	{
		// Each cell is tri-state: null means the address does not exist on that AE and cannot be
		// toggled, FALSE means selectable but unselected, TRUE means selected.
		final Boolean[][] SelectAddress = new Boolean[5][101];
		for (int x = 0; x <= 4; x++)
		{
			for (int y = OC_ADDRESS_MIN; y <= OC_ADDRESS_MAX; y++)
			{
				// A missing AE row or a row too short for the address leaves the cell null, so
				// that address stays unselectable.
				try
				{
					if (AddressA[x][y] == true)
					{
						SelectAddress[x][y] = Boolean.FALSE;
					}
				}
				catch (NullPointerException e)
				{
				}
				catch (ArrayIndexOutOfBoundsException e)
				{
				}
			}
		}
		if (SelectedAddress != null)
		{
			Enumeration elements = SelectedAddress.elements();
			while (elements.hasMoreElements() == true)
			{
				InterlockControlAeAddress data = (InterlockControlAeAddress)elements.nextElement();
				int x = data.getAe();
				int y = data.getAddress();
				try
				{
					// Only existing addresses can be marked; an AE or address outside the table is
					// skipped by the catches below.
					if (SelectAddress[x][y] != null)
					{
						SelectAddress[x][y] = Boolean.TRUE;
					}
				}
				catch (NullPointerException e)
				{
				}
				catch (ArrayIndexOutOfBoundsException e)
				{
				}
			}
		}
		return SelectAddress;
	}

	/**
	 * Lowest AE holding a TRUE cell, else the lowest holding a FALSE cell. Example: AE 0 null, AE
	 * 1 FALSE, AE 2 TRUE gives 2; without AE 2's selection it gives 1.
	 */
	private Integer getSelectAe()
	{
		Integer Address = null;
		for (int x = 0; x <= 4; x++)
		{
			Boolean res_isSelectAddress = isSelectAddress(x);
			if (res_isSelectAddress == null)
			{
				continue;
			}
			else if (res_isSelectAddress.booleanValue() == true)
			{
				return new Integer(x);
			}
			else if (Address == null)
			{
				Address = new Integer(x);
			}
		}
		return Address;
	}

	/**
	 * TRUE once any address is selected, FALSE if addresses exist but none is selected, null if
	 * the AE has no existing address.
	 */
	private Boolean isSelectAddress(int Ae)
	{
		Boolean res = null;
		for (int x = OC_ADDRESS_MIN; x <= OC_ADDRESS_MAX; x++)
		{
			Boolean data = SelectAddress[Ae][x];
			if (data == null)
			{
				continue;
			}
			else if (data.booleanValue() == true)
			{
				return Boolean.TRUE;
			}
			else
			{
				res = Boolean.FALSE;
			}
		}
		return res;
	}
	
	//--------------------------------------------
	// データGet
	//--------------------------------------------
	
	public Vector getAeAddressList()
	{
		// Stays null when nothing is selected, so callers get null rather than an empty Vector;
		// entries come in AE then address order. show must have built SelectAddress first.
		Vector res = null;
		for (int x = 0; x <= 4; x++)
		{
			for (int y = OC_ADDRESS_MIN; y <= OC_ADDRESS_MAX; y++)
			{
				Boolean data = SelectAddress[x][y];
				if (data == null)
				{
					continue;
				}
				else if (data.booleanValue() == true)
				{
					if (res == null)
					{
						res = new Vector();
					}
					res.addElement(new InterlockControlAeAddress(x, y));
				}
			}
		}
		return res;
	}
	
	//--------------------------------------------
	// 表示メソッド群
	//--------------------------------------------
	
	// アドレスの表示
	private void dspAE()
	{
		// Resetting first means that after an AE switch, or with no AE at all, no colors from the
		// previous AE remain.
		for (int x = OC_ADDRESS_MIN; x <= OC_ADDRESS_MAX; x++)
		{
			labelNumber[x].setBackground(G50Color.UnSelectable);
		}
		Integer voc_contAddress = getAE();
		if (voc_contAddress == null)
		{
			return;
		}
		int Cont_Address = voc_contAddress.intValue();
		
		for (int x = OC_ADDRESS_MIN; x <= OC_ADDRESS_MAX; x++)
		{
			Boolean data = SelectAddress[Cont_Address][x];
			if (data != null)
			{
				if (data.booleanValue() == true)
				{
					labelNumber[x].setBackground(G50Color.Selected);
				}
				else
				{
					labelNumber[x].setBackground(G50Color.Selectable);
				}
			}
		}
	}
	
	// ControllerNumberのGet
	private Integer getAE()
	{
		return aeSelector.getSelected();
	}
	
	//--------------------------------------------
	// OC選択Enabled
	//--------------------------------------------
	
	public void setEnabled(final boolean Flag)
	{
		// Read only by mousePressed, so while disabled, hovering still shows names and cursors but
		// presses change nothing.
		EnabledFlag = Flag;
	}
	
	//--------------------------------------------
	// AEチェンジ・リスナ　拡張クラス
	//--------------------------------------------
	
	@Override
	public void selectAe(AeSelector data)
	{
		// Called by the selector after its AE changes, because the constructor registered this
		// dialog with addInterface; the grid is then recolored for the new AE.
		if (data.equals(aeSelector) == true)
		{
			dspAE();
		}
	}
	
	//--------------------------------------------
	// マウスリスナ　拡張クラス
	//--------------------------------------------
	
	public void mouseClicked(MouseEvent e)
	{
	}
	
	public void mouseEntered(MouseEvent e)
	{
	}
	
	public void mouseExited(MouseEvent e)
	{
	}

	/**
	 * Toggling happens on press; an AE must be chosen and the pressed label's cell must exist.
	 */
	public void mousePressed(MouseEvent e)
	{
		// Enabledチェック
		if (EnabledFlag == false)
		{
			return;
		}
		// アドレスの取得
		Integer voc_contAddress = getAE();
		if (voc_contAddress == null)
		{
			return;
		}
		int Cont_Address = voc_contAddress.intValue();
		
		for (int x = OC_ADDRESS_MIN; x <= OC_ADDRESS_MAX; x++)
		{
			if (e.getSource().equals(labelNumber[x]) == true)
			{
				Boolean data = SelectAddress[Cont_Address][x];
				if (data == null)
				{
					return;
				}
				else if (data.booleanValue() == true)
				{
					SelectAddress[Cont_Address][x] = Boolean.FALSE;
					labelNumber[x].setBackground(G50Color.Selectable);
				}
				else
				{
					SelectAddress[Cont_Address][x] = Boolean.TRUE;
					labelNumber[x].setBackground(G50Color.Selected);
				}
				// Recomputes the selector's usage mark for this AE: cleared, then set again if any
				// address still holds TRUE, so removing the last selection clears it.
				aeSelector.setUsed(Cont_Address, false);
				for (int y = OC_ADDRESS_MIN; y <= OC_ADDRESS_MAX; y++)
				{
					Boolean data2 = SelectAddress[Cont_Address][y];
					if ((data2 != null) && (data2.booleanValue() == true))
					{
						aeSelector.setUsed(Cont_Address, true);
						break;
					}
				}
				break;
			}
		}
	}
	public void mouseReleased(MouseEvent e)
	{
	}
	
	//--------------------------------------------
	// マウスモーション　拡張クラス
	//--------------------------------------------
	
	public void mouseDragged(MouseEvent e)
	{
	}
	public void mouseMoved(MouseEvent e)
	{
		// ダイアログ上か？
		Component data = e.getComponent();
		if (data.equals(this) || data.equals(panelNumber))
		{
			this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			labelOcName.setText("");
			return;
		}
		// アドレスの取得
		Integer voc_contAddress = getAE();
		if (voc_contAddress == null)
		{
			return;
		}
		int Cont_Address = voc_contAddress.intValue();
		
		for (int x = OC_ADDRESS_MIN; x <= OC_ADDRESS_MAX; x++)
		{
			if (data.equals(labelNumber[x]) == true)
			{
				// Hand cursor only over cells that can be toggled for the current AE.
				if (SelectAddress[Cont_Address][x] == null)
				{
					this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				}
				else
				{
					this.setCursor(new Cursor(Cursor.HAND_CURSOR));
				}
				// The name comes from the current AE, since the same label stands for a different
				// OC on each AE.
				String name_str = OcNameA[Cont_Address][x];
				labelOcName.setText(name_str);
				return;
			}
		}
	}
}
