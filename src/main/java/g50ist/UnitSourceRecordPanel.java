/*
 * One fixed 590x25 row showing an address number, a group name and a Choice of unit sources.
 * UnitSourceList runs parallel to the Choice: entry k holds the value for Choice item k, and index
 * 0 is an empty entry on both sides that stands for no selection. setUnitSourceList rebuilds both
 * lists together, setUnitSource selects by value, and getUnitSource turns the selection back into
 * a record carrying this row's address.
 */
package g50ist;

import g50.apl.UnitSourceRecord;
import g50.parts.FineLabel;
import g50.parts.G50Color;

import java.awt.Choice;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.util.Vector;

public class UnitSourceRecordPanel extends Panel
{
	//１行分サイズ
	public static final int PANEL_WIDTH  = 590;
	public static final int PANEL_HEIGHT = 25;

	/**
	 * Shown as the row's label and written into every record that getUnitSource returns.
	 */
	private int Address;							// ＭＮｔアドレス

	private FineLabel labelGroupName;				// グループ名
	private Choice choiceUnitSource;				// ユニットソース選択
	
	//Choice項目に対応するunitSourceの値を保有
	private Vector UnitSourceList;

	//*****************************************************************
	//コンストラクタ
	//*****************************************************************
	public UnitSourceRecordPanel(ResourceBundle rb, int Address) {

		this.setLayout(null);
		this.setSize(UnitSourceRecordPanel.PANEL_WIDTH,UnitSourceRecordPanel.PANEL_HEIGHT);

		this.Address = Address;

		// フォント準備
		String FontName;
		int regularFontSize;
		FontName = rb.getString("Resource_FontName");
        regularFontSize = rb.getInt("Resource_FontSize");
        Font regularFont =
			new Font(FontName, Font.PLAIN, regularFontSize);

        regularFontSize = rb.getInt("Resource_Note_FontSize");
        Font regularFont2 =
			new Font(FontName, Font.PLAIN, regularFontSize);

		//MNETアドレス
		FineLabel mnetAddress = new FineLabel(Integer.toString(Address));
		mnetAddress.setFont(regularFont);
		mnetAddress.setAlignment(Label.CENTER);
		mnetAddress.setBackground(G50Color.NumberBack);
		mnetAddress.setBounds(5,5,30,20);
		this.add(mnetAddress);

		this.labelGroupName = new FineLabel();
		this.labelGroupName.setFont(regularFont);
		this.labelGroupName.setBounds(40,
										5,
										260,
										20);
		this.add(this.labelGroupName);

        //ユニットソース選択
        this.choiceUnitSource = new Choice();
		// The Choice and UnitSourceList each start with one empty entry so that their indices line
		// up.
		this.choiceUnitSource.add("");
		this.choiceUnitSource.setFont(regularFont2);
		this.choiceUnitSource.setBounds(320, 5, 270, 20);
		this.add(this.choiceUnitSource);
			
		this.UnitSourceList = new Vector();
	}

	//*****************************************************************
	// データ取得/設定
	//*****************************************************************
	public UnitSourceRecord getUnitSource() {

		int index = this.choiceUnitSource.getSelectedIndex();
		// Looks up the value at the Choice's index, which relies on the two lists staying aligned.
		String value = (String)this.UnitSourceList.elementAt(index);

		//値がない場合は null を返す
		if( value == null || value.length() == 0) {
			// Selecting the empty first entry yields null rather than a record.
			return null;
		}

		UnitSourceRecord unitSource = new UnitSourceRecord( Integer.toString(this.Address),
															value);
		return unitSource;
	}

	public void setGroupName( String GroupName ) {

		if( GroupName != null) {
			this.labelGroupName.setText( GroupName );
		}
		else {
			this.labelGroupName.setText( "" );
		}
	}

	public void setUnitSourceList( Vector LabelList, Vector Value) {

		//ラベルと値のサイズがあっていない場合は処理を行わない。
		if( LabelList == null || Value == null) {
			return;
		}
		// Null or mismatched lists leave the current entries unchanged.
		if (LabelList.size() != Value.size() ){
			return;
		}

		//既存Choiceの削除
		this.choiceUnitSource.removeAll();
		// Both lists are reset to a single empty entry before rebuilding, keeping index 0 as no
		// selection.
		this.choiceUnitSource.add("");
		this.UnitSourceList.removeAllElements();
		this.UnitSourceList.addElement("");

		// 送られてきた情報を再構築
		for( int i=0; i<Value.size(); i++ ) {

			String label = (String)LabelList.elementAt(i);
			String value = (String)Value.elementAt(i);

			// A pair with either side null is dropped from both lists, so alignment holds: labels
			// A, B, C with values x, null, z give the Choice "", A, C and the values "", x, z.
			if( label == null || value == null ) {
				continue;
			}
			this.choiceUnitSource.add(label);
			this.UnitSourceList.addElement(value);
		}
	}

	public void setUnitSource(UnitSourceRecord unitSource) {

		try {
			if( unitSource == null ) {
				this.choiceUnitSource.select(0);
			}
			else {
				// Field 1 of the record is looked up among the stored values. A value that is not
				// found falls back to the empty entry.
				String record = unitSource.getValue( 1 );

				int index = this.UnitSourceList.indexOf(record);

				if( 0 <= index ) {
					this.choiceUnitSource.select(index);
				}
				// 該当するもの無し
				else {
					this.choiceUnitSource.select(0);
				}
			}
		}
		catch( RuntimeException re ) {

		}
	}

	/**
	 * Clears the group name and both lists down to the empty entry, then disables the row.
	 */
	public void setNotExist() {

		this.labelGroupName.setText("");
		this.choiceUnitSource.removeAll();
		this.choiceUnitSource.add("");
		this.choiceUnitSource.select(0);
		this.UnitSourceList.removeAllElements();
		this.UnitSourceList.addElement("");
		this.setEnabled( false );
	}
}
