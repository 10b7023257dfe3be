/*
 * One row of the block list: an area-number label, a name field inside a wrapper panel, and a
 * BlockStructurePanel to the right. The row's height follows the structure panel. Pressing the
 * structure panel calls the handler with this row, and entering it switches the row's cursor to a
 * hand.
 */
package g50ist;

import g50.parts.FineLabel;
import g50.parts.G50Color;
import g50.parts.LimitTextField;

import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

/**
 * ブロックレコードパネル
 */
public class BlockRecordPanel extends Panel implements MouseListener
  {
  private LimitTextField textFieldBlockName;
  /**
   * setNameEnabled toggles this wrapper, not the text field itself.
   */
  private Panel panelBlockName; // 入力制御用
  private BlockStructurePanel blockStructurePanel;
  private int AreaNo;
  private BlockRecordPanelInterface Handler;

  public BlockRecordPanel(int AreaNo, ResourceBundle resource, BlockRecordPanelInterface Handler)
    {
    setLayout(null);
    setSize(710, 50);
    this.Handler = Handler;

    Font font = new Font("Dialog", Font.PLAIN, 14);

    this.AreaNo = AreaNo;
    FineLabel fineLabel = new FineLabel(Integer.toString(AreaNo));
    fineLabel.setFont (font);
    fineLabel.setAlignment(1);
    fineLabel.setBackground(G50Color.NumberBack);
    fineLabel.setForeground(G50Color.Text);
    fineLabel.setBounds(0, 8, 30, 36);
    add(fineLabel);

    textFieldBlockName = new LimitTextField(20);

    textFieldBlockName.setMode(2);
    // Keeps characters with special meaning in XML out of block names.
    textFieldBlockName.setProhibitedString("<>&\"'");

    textFieldBlockName.setFont(font);
    textFieldBlockName.setBounds(0, 0, 250, 20);

    panelBlockName = new Panel();
    panelBlockName.setLayout(null);
    panelBlockName.setBounds(35, 15, 250, 20);
    panelBlockName.add(textFieldBlockName);

    add(panelBlockName);

    blockStructurePanel = new BlockStructurePanel(resource);
    blockStructurePanel.setLocation(310, 10);

    blockStructurePanel.addMouseListener(this);

    add(blockStructurePanel);
    }

  /**
   * A 2-pixel line across the top separates rows, and a vertical divider at x=295 falls between
   * the name field (ending at 285) and the structure panel (starting at 310).
   */
  public void paint(Graphics g)
    {
    g.setColor(G50Color.DarkLine);
    g.fill3DRect(0, 0, getSize().width, 2, true);
    g.fill3DRect(295, 0, 2, getSize().height, true);
    }

  public void setBlockName(String BlockName)
    {
    textFieldBlockName.setText(BlockName);
    }

  public void setBlockStructure(Vector BlockGroupList, Vector EcGroupList, Image image)
    {
    blockStructurePanel.setBlockStructure(BlockGroupList, EcGroupList, image);
    // Row height is the structure height plus 20, for example a 60-pixel structure gives an
    // 80-pixel row; the width stays unchanged.
    int sy = blockStructurePanel.getSize().height + 20;

    setSize(getSize().width, sy);
repaint();
    }

  public int getAreaNo()
    {
    return AreaNo;
    }

  public String getBlockName()
    {
    return textFieldBlockName.getText();
    }

  public Vector getEcGroupList()
    {
    return blockStructurePanel.getEcGroupList();
    }

  public void setNameEnabled(boolean flag)
    {
    panelBlockName.setEnabled(flag);
    }

  public void setStructureEnabled(boolean flag)
    {
    blockStructurePanel.setEnabled(flag);
    }

  // interface MouseListener

  public void mouseClicked(MouseEvent e)
    {
    }

  public void mouseEntered(MouseEvent e)
    {
    setCursor (new Cursor (Cursor.HAND_CURSOR));
    }

  public void mouseExited(MouseEvent e)
    {
    setCursor (new Cursor (Cursor.DEFAULT_CURSOR));
    }

  public void mousePressed(MouseEvent e)
    {
    // Presses with no handler are ignored.
    if (Handler != null) Handler.blockRecordPanelPress(this);
    }

  public void mouseReleased(MouseEvent e)
    {
    }
  }
