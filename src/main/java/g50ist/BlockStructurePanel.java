/*
 * Draws one block's member groups: the block icon at the top left and one text line per EC/group,
 * each followed by its group name. setBlockStructure stores the lists and icon, resizes the
 * panel's height to fit the line count and repaints. The owning panel reads the list back through
 * getEcGroupList when it builds records.
 */
package g50ist;

import g50.parts.EcGroup;
import g50.parts.G50Color;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.util.Vector;

/**
 * ブロック設定パネル（ブロック構成関連）。
 */
public class BlockStructurePanel extends Panel {

    private Image imageGroup;              // ブロックアイコンのイメージ
	private Vector EcGroupList;            // ブロック構成
	private Vector GroupNameList;		  // ブロック構成に含まれるグループの名称
	/**
	 * Label prefix, taken from the resource bundle, put before each group's text.
	 */
	private String strGroup;

    public BlockStructurePanel(ResourceBundle res) {

        // レイアウトの指定。アプレット全体でnullにするとここもnullに。
        setLayout(null);

		// サイズの設定。
        setSize(390, 30);

		// 「グループ」の設定。
		strGroup = res.getString("Resource_Group");

	}

    public void paint(Graphics g) {

		int x = 0;
		int y = 0;

		// ブロックアイコン
		if(imageGroup != null) {
			int ImageXSize = 35;
			int ImageYSize = 28;
			g.drawImage(imageGroup, x, y, ImageXSize, ImageYSize, this);
		}

		// ブロック構成情報
		if(EcGroupList != null) {
			g.setColor(G50Color.Text);
			g.setFont(new Font("Dialog",Font.PLAIN, 12));
			final int GroupXS = 10;
			final int GroupYS = 20;
			final int GroupNameXS = 90;
			// The first baseline is at y 20 and each next line is 20 lower, matching the height
			// set in setBlockStructure.
			y += GroupYS;
			for(int i=0; i<EcGroupList.size(); i++) {
				// グループ情報の表示
				EcGroup ecGroup = (EcGroup)EcGroupList.elementAt(i);
				g.drawString(strGroup + ecGroup.toString(), x + GroupXS + 35, y);
				// グループ名称の表示
				try {
					// The name is skipped when the name list is null or shorter than the group
					// list.
					g.drawString((String)GroupNameList.elementAt(i), x + GroupNameXS + 45, y);
				} catch(RuntimeException e) {}
				y += GroupYS;
			}
		}

    }

	/**
	 * ブロック構成を設定し、ブロックアイコンを表示する。
	 * @param v EC＆グループのリスト
	 * @param groupNames グループ名称のリスト
	 * @param imageG ブロックアイコンのイメージ
	 */
	public void setBlockStructure(Vector v, Vector groupNames, Image imageG) {
		// EC＆グループデータの引渡し
		EcGroupList = v;
		GroupNameList = groupNames;
		// ブロックアイコンの取り込み
	    imageGroup = imageG;
		// ブロックアイコンとブロック構成情報の再表示
		int Y = 30;		// 初期値。
		// The height is 30 when there are no groups, otherwise 10 + 20 per group, so 3 groups give
		// 70; the width stays 390.
		if((v != null) && !v.isEmpty()) {
			int GroupYS = 20;
			Y = 10 + v.size() * GroupYS;
		}
		setSize(getSize().width, Y);
		repaint();
	}

	/**
	 * 保持しているEC＆グループ情報を渡す。
	 * @return EC＆グループのリスト
	 */
	public Vector getEcGroupList() {
		return EcGroupList;
	}


}
