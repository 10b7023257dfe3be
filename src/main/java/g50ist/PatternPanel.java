/*
 * Builds a fixed-layout AWT panel with a title bar, optional copy and paste buttons, up to three
 * column headings and five numbered rows, each row pairing a left and a right PanelSelector. Every
 * child is placed by absolute coordinates, and paint draws horizontal row separators and two
 * vertical dividers over that grid. Presses on the copy/paste buttons and on the selectors come
 * back through the two implemented callback interfaces and are forwarded to the single
 * PatternPanelInterface listener, which receives this panel and can read row selections through
 * the getters. Any selector press also raises the IsEvent flag, which stays set until setIsEvent
 * clears it.
 */
package g50ist;

import g50.parts.FineLabel;
import g50.parts.G50Color;
import g50.parts.G50Util;
import g50.parts.PanelSelector;
import g50.parts.PanelSelectorInterface;
import g50.parts.SelectPanel;
import g50.parts.SelectPanelInterface;

import g50ist.image.ImageManager;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;

public class PatternPanel
	extends	Panel
	implements SelectPanelInterface, PanelSelectorInterface
{

	/*-------*/
	/* fields ----------*/
	/*-------*/
	private static final String IMAGE_ON       = "bullet3.gif";
	private static final String IMAGE_OFF_GREY = "bullet3_g.gif";
	private static final String IMAGE_OFF_WHITE= "bullet3_w.gif";

	private FineLabel      labelTitle;
	private SelectPanel    selectPanelCopy;
	private SelectPanel    selectPanelPaste;
	/**
	 * Index i holds the selector of row i, the row labelled with number i; row 0 is the bottom row
	 * on screen.
	 */
	private PanelSelector[] panelSelectorLeft;
	private PanelSelector[] panelSelectorRight;

	/**
	 * Raised by every selector press and never cleared inside this class, so the owner resets it
	 * through setIsEvent.
	 */
	private boolean IsEvent                 = false;

  /**
   * Single listener: addInterface replaces any earlier one, and while it is null presses are not
   * forwarded.
   */
  private PatternPanelInterface PPI;


  /*---------------*/
  /* public method ---------*/
  /*---------------*/

	/**
	*	create
	*/
	public PatternPanel(int width, int height,
					            String title, String[] labels,
					            String[] panel1, String[] panel2,
					            String[] copyPaste,
					            String fontname)
	{

		// Null layout, so every child below gets its position and size only from its setBounds
		// call.
		setLayout(null);
		setBackground(G50Color.Back);
		setSize(width, height);

		// image fromImage
    Image IMAGEon = ImageManager.get(IMAGE_ON);
    Image IMAGEoff_grey = ImageManager.get(IMAGE_OFF_GREY);
    Image IMAGEoff_white = ImageManager.get(IMAGE_OFF_WHITE);

		// タイトル等
		int x = 0;
		int y = 0;

		// title
		labelTitle = new FineLabel(title);
		labelTitle.setFont(new Font("Dialaog", Font.PLAIN, 14));
		labelTitle.setBackground(G50Color.TitleBack);
		labelTitle.setForeground(G50Color.Text);
		// Title spans from the left edge to width - 164, where the copy/paste strip begins, so the
		// two do not overlap.
		labelTitle.setBounds(x, y, width - 164,20);
		add(labelTitle);

		// copy & paste
		String text_copy = "";
		String text_paste = "";

		// An empty array throws on the first read and leaves both texts empty; a one-entry array
		// sets only the copy text. The exception is swallowed, and a null array keeps both empty
		// and hides both buttons further down.
		if(copyPaste != null){
		  try{
		    text_copy = copyPaste[0];
		    text_paste = copyPaste[1];
		  }catch(RuntimeException e){
		  }//end catch
	  }//end if

		// These coordinates are relative to panelTmp, not to this panel, because both buttons are
		// added to that strip.
		x = 5;
		y = 0;
		selectPanelCopy = new SelectPanel(false, text_copy,
														          "Dialog", 12,
														          IMAGEon, IMAGEoff_white);
		selectPanelCopy.setBounds(x, y,
											        selectPanelCopy.getMaxWidth(), selectPanelCopy.getMaxHeight());
		selectPanelCopy.setBackground(G50Color.TitleBack);
		selectPanelCopy.setHandFlag(true);
		selectPanelCopy.addInterface(this);

		// Paste starts at least 80 px after copy's start: a copy button 60 px wide puts paste at x
		// = 5 + 80 = 85, and one 90 px wide puts it at 5 + 90 + 5 = 100.
		if(selectPanelCopy.getMaxWidth() < 75)
			x += 80;
		else
			x += selectPanelCopy.getMaxWidth() + 5;

	  selectPanelPaste = new SelectPanel(false, text_paste,
														           "Dialog", 12,
														           IMAGEon, IMAGEoff_white);
		selectPanelPaste.setBounds(x, y,
											         selectPanelPaste.getMaxWidth(), selectPanelPaste.getMaxHeight());
		selectPanelPaste.setBackground(G50Color.TitleBack);
		// Paste begins disabled; setPasteEnabled is the only method here that enables it.
		selectPanelPaste.setEnabled(false);
		selectPanelPaste.addInterface(this);

    // The strip takes the last 164 px of the panel minus a 5 px right margin, so it is 159 px wide
    // and 20 px high.
    x = width - 164;
		y = 0;
    Panel panelTmp = new Panel();
    panelTmp.setLayout(null);
    panelTmp.setBackground(G50Color.TitleBack);
    panelTmp.setBounds(x, y, width - x - 5, 20);
    panelTmp.add(selectPanelCopy);
    panelTmp.add(selectPanelPaste);
    add(panelTmp);

    if(copyPaste == null){
      selectPanelCopy.setVisible(false);
      selectPanelPaste.setVisible(false);
    }//end if


		// 1〜5のセレクトパネル
		panelSelectorLeft = new PanelSelector[5];
		panelSelectorRight = new PanelSelector[5];

		Font font = new Font("Dialog", Font.PLAIN, 12);

		// 見出し
		x = 0;
		// Headings sit at y = 21, just below the 20 px title bar and above the top row at y = 43.
		y	= 21;

    // If labels is null or has fewer than three entries, the exception is caught here. Headings
    // already added stay, and the later ones are skipped.
    try{
      // 1番目
      Dimension d = G50Util.getTextSize(this.getFontMetrics(font), labels[0]);
      Label label = new Label(labels[0]);
      label.setFont(font);
      label.setSize(d.width, d.height);
      label.setLocation(x, y);
      this.add(label);

      // 2番目
      Dimension d1 = G50Util.getTextSize(this.getFontMetrics(font), labels[1]);
      Label label1 = new Label(labels[1]);
      label1.setFont(font);
      label1.setSize(d1.width, d1.height);
      // Centred on x = 135 by shifting it left by half its measured width.
      label1.setLocation(x + 135 - d1.width/2, y);
      this.add(label1);

      // 3番目
      Dimension d2 = G50Util.getTextSize(this.getFontMetrics(font), labels[2]);
      Label label2 = new Label(labels[2]);
      label2.setFont(font);
      label2.setSize(d2.width, d2.height);
      // Centred on x = 380, over the right-hand selector column.
      label2.setLocation(x + 380 - d2.width/2, y);
      this.add(label2);
    }catch(RuntimeException e){
    }//end catch


		// セレクトパネル
	  int FontSize = 11;
	  // Selectors use 12 pt only for the Dialog family and 11 pt for any other font name, null
	  // included.
	  if("Dialog".equals(fontname) == true){
	    FontSize = 12;
	  }//end if

		x = 0;
		for(int i = 0; i <=4; i++){
			// Rows are laid out bottom-up: i = 4 lands at y = 43 and i = 0 at y = 43 + 4*23 = 135,
			// so row numbers rise toward the top.
			y = 43 + (4 - i)*23;

			// 番号
	  	FineLabel label = new FineLabel(Integer.toString(i));
	  	label.setFont(font);
	  	label.setAlignment(Label.CENTER);
	  	label.setBackground(G50Color.NumberBack);
	  	label.setForeground(G50Color.Text);
	    label.setBounds(x + 5, y, 20, 16);
	    add(label);
	    // パネル1
			PanelSelector ps = new PanelSelector(true, false, 10, -1, panel1,
			                							  fontname, FontSize,
			                							  IMAGEon, IMAGEoff_grey);
			// Raised 1 px and placed at x = 31, right of the number label (x 5 to 25) and of the
			// divider painted at x = 27.
			ps.setBounds(x + 31, y - 1, ps.getWidth(), ps.getHeight());
  		ps.addInterface(this);
	  	add(ps);
	  	panelSelectorLeft[i] = ps;
	  	// パネル2
			ps = new PanelSelector(true, false, 15, -1, panel2,
			                							  fontname, FontSize,
			                							  IMAGEon, IMAGEoff_grey);
			// The right selector starts at x = 308, past the second divider painted at x = 295.
			ps.setBounds(x + 308, y - 1, ps.getWidth(), ps.getHeight());
  		ps.addInterface(this);
	  	add(ps);
	  	panelSelectorRight[i] = ps;
		}//end for

	}//end of constructor



	/**
	*	paint
	*/
	public void paint(Graphics g)
	{
	  // Default painting runs first, then the lines are drawn over it.
	  super.paint(g);

		// 線の描画
		final int offsetX = 3;
		// Horizontal lines fall at y = 39 + 23*k for k = 0..5 (39, 62, ... 154), so each row's y
		// (43, 66, ...) lies 4 px below a line.
		final int offsetY = 39;
		final int height = 23;
		final int width = this.getSize().width - 10;
		final int size   = 2;

		g.setColor(G50Color.Line);
		g.fillRect(offsetX, offsetY + height*5, width, size);
		g.fillRect(offsetX, offsetY + height*4, width, size);
		g.fillRect(offsetX, offsetY + height*3, width, size);
		g.fillRect(offsetX, offsetY + height*2, width, size);
		g.fillRect(offsetX, offsetY + height*1, width, size);
		g.fillRect(offsetX, offsetY + height*0, width, size);

		g.setColor(G50Color.DarkLine);
		// The two vertical dividers at x = 27 and x = 295 start at y = 41 and run 115 px, spanning
		// all five rows.
		g.fillRect(offsetX + 24,  41, size, height*5);
		g.fillRect(offsetX + 292, 41, size, height*5);
	}//end of paint()


	/**
	*	set PatternPanelInterface
	*/
	// ***<InterfaceRecepter>*** //
	public void addInterface(PatternPanelInterface PPI)
	{
	  this.PPI = PPI;
	}//end of addInterface



	/**
	*	set title
	*/
	public void setTitle(String title)
	{
		// A null title leaves the current text unchanged.
		if(title != null)
    	labelTitle.setText(title);
	}//end of setTitle



	/**
	 * The index is the row number 0..4; any other index is ignored without error.
	 */
	public void setLeftSelect(int index, int select)
	{
		int pos = index;
		if(pos < 0 || pos > 4){
		  return;
		}//end if

		panelSelectorLeft[pos].setSelectNo(select);
	}//end of setLeftSelect



	/**
	 * Same range rule as setLeftSelect, applied to the right-hand column.
	 */
	public void setRightSelect(int index, int select)
	{
		int pos = index;

		if(pos < 0 || pos > 4){
		  return;
		}//end if

		panelSelectorRight[pos].setSelectNo(select);
	}//end of setRightSelect



	/**
	 * Returns -1 for an index outside 0..4, otherwise the current number of that row's left
	 * selector.
	 */
	public int getLeftSelect(int index)
	{
		int pos = index;

		if(pos < 0 || pos > 4){
		  return -1;
		}//end if

		return panelSelectorLeft[pos].getSelectNo();
	}//end of getLeftSelect



	/**
	 * Same range rule and -1 result as getLeftSelect, read from the right-hand column.
	 */
	public int getRightSelect(int index)
	{
		int pos = index;

		if(pos < 0 || pos > 4){
		  return -1;
		}//end if

		return panelSelectorRight[pos].getSelectNo();
	}//end of getRightSelect



	public boolean getCopySelect()
	{
	  return selectPanelCopy.getSelect();

	}//end of getCopySelect



	public void setCopySelect(boolean select)
	{
		selectPanelCopy.setSelect(select);
	}//end of setCopySelect



	public void setCopyVisible(boolean visible)
	{
		selectPanelCopy.setVisible(visible);
	}//end of setCopyVisible



	public boolean getPasteSelect()
	{
	  return selectPanelPaste.getSelect();
	}//end of getPasteSelect



	public void setPasteSelect(boolean select)
	{
		selectPanelPaste.setSelect(select);
	}//end of setPasteSelect



	public void setPasteEnabled(boolean enable)
	{
		selectPanelPaste.setEnabled(enable);
	}//end of setPasteEnabled



	public void setPasteVisible(boolean visible)
	{
		selectPanelPaste.setVisible(visible);
	}//end of setPasteVisible



  public void setIsEvent(boolean isEvent)
  {
    this.IsEvent = isEvent;
  }//end of setIsEvent



  public boolean getIsEvent()
  {
    return this.IsEvent;
  }//end of getIsEvent



  /*------------------*/
  /* interface method -------*/
  /*------------------*/

	/*---
 	* Interface: SelectPanelInterface
 	*/
	/**
	*	SelectPanelPress
	*	<p>
	*/
	public void SelectPanelPress(Object o)
	{

		// Dispatches on which button sent the press. A source matching neither button is ignored,
		// as is any press while no listener is set.
		if(o.equals(selectPanelCopy)){
  		if(PPI != null)
        PPI.patternPanelCopy(this);
		}else if(o.equals(selectPanelPaste)){
  		if(PPI != null)
        PPI.patternPanelPaste(this);
	  }//end if
	}



	/*---
 	* Interface: PanelSelectorInterface
 	*/
	/**
	*	PanelSelectorPress
	*	<p>
	*/
	public void PanelSelectorPress(Object o, int value)
	{
	  // The flag is raised before the listener runs, so patternPanelChanged already sees
	  // getIsEvent() return true; it is raised even when no listener is registered.
	  IsEvent = true;
		if(PPI != null)
      PPI.patternPanelChanged(this);
	}

}
