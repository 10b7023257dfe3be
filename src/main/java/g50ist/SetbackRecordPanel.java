/*
 * Lays out one row of the setback screen at fixed pixel positions: a group number label, a group
 * name label and a bottom/top setting sub-panel, with divider lines drawn in paint. Callers fill
 * the row through setGroupName, setLimit and setBottomTop. getBottom and getTop read the values
 * back from the sub-panel. Action events from the sub-panel are fired again with this row as
 * source and the command set by setActionCommand, to the single listener registered last.
 */
package g50ist;

import g50.apl.MnetRecord;
import g50.apl.SetbackControlRecord;
import g50.parts.FineLabel;
import g50.parts.G50Color;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

/**
 * 個別制御レコードパネル
 */
public  class SetbackRecordPanel extends Panel
 implements
  ActionListener
{


///////////////////////////////////////////////////
// 定数

public final static
int PANEL_WIDTH		= 720;
public final static
int PANEL_HEIGHT	= 50;


///////////////////////////////////////////////////
// 変数

private FineLabel				labelGroupName;
private SetbackBottomTopPanel	bottomTopPanel;
private ActionListener			actionListener;
private String					actionCommand;


///////////////////////////////////////////////////
// コンストラクタ

public SetbackRecordPanel(
	String	fontName,
	int		FontSize,
	int		Number
) {
//	set LayoutManager
	setLayout(null);

//	set size
	setSize(PANEL_WIDTH, PANEL_HEIGHT);

//	set Font
	Font fontMain = new Font(fontName, Font.PLAIN, FontSize);
	// The number label always uses this fixed 14-point Dialog font; only the group name uses the
	// font name and size passed in.
	Font fontSub = new Font("Dialog", Font.PLAIN, 14);

//	create GroupNumber and GroupName
	FineLabel objLabel;

	objLabel = new FineLabel(Integer.toString(Number));
	objLabel.setFont(fontSub);
	objLabel.setAlignment(Label.CENTER);
	objLabel.setBackground(G50Color.NumberBack);
	objLabel.setBounds(0, 4, 30, 40);
	add(objLabel);

	labelGroupName = new FineLabel();
	labelGroupName.setFont(fontMain);
	labelGroupName.setBounds(40, 14, 250, 20);
	add(labelGroupName);


//	create Bottom-Top Panel
	bottomTopPanel = new SetbackBottomTopPanel();
	// The row listens to its own sub-panel so that actionPerformed can pass the event outward.
	bottomTopPanel.addActionListener(this);
	bottomTopPanel.setLocation(310, 14);
	add(bottomTopPanel);
}


//////////////////////////////////////////////////
// 継承メソッド

public
void paint(Graphics g) {

//	draw Line
	g.setColor(G50Color.DarkLine);
	g.fill3DRect((int) 0, (int) PANEL_HEIGHT - 2, (int) PANEL_WIDTH, (int) 2, true);
	// The vertical dividers at x=290 and x=490 frame the columns; the name label spans x 40 to 290
	// (40 + 250) and the bottom/top panel starts at x=310.
	g.fill3DRect((int) 290, (int) 0, (int) 2, (int) PANEL_HEIGHT, true);
	g.fill3DRect((int) 490, (int) 0, (int) 2, (int) PANEL_HEIGHT, true);
}


//////////////////////////////////////////////////
// Public メソッド

public
void setTempUnit(String tempUnit) {
	bottomTopPanel.setTempUnit(tempUnit);
}


public
String getBottom() {
	return bottomTopPanel.getBottom();
}

public
String getTop() {
	return bottomTopPanel.getTop();
}

public
void setGroupName(MnetRecord mnetRecord) {

//	ｸﾞﾙｰﾌﾟ名
	String name = "";
	// Value 1 of the record is shown as the name; if reading it throws, for example on a null
	// record, the label is set to an empty string.
	try {
		name = mnetRecord.getValue(1).toString();
	}
	catch(RuntimeException e) {
	}
	labelGroupName.setText(name);

	repaint();
}

public
void setLimit(Hashtable dataA) {

//	check
	String model = (String) dataA.get("Model");
	String subModel = (String) dataA.get("SubModel");
	String icKind = (String) dataA.get("IcKind");

	// Only models accepted by checkModel get editable fields: bottom is disabled when IcKind is
	// "COOL", top is always enabled, and the limits are handed on. Any other model gets both
	// fields disabled.
	if (checkModel(model, subModel)) {

		if ("COOL".equals(icKind)) {
			bottomTopPanel.setBottomEnabled(false);
		} else {
			bottomTopPanel.setBottomEnabled(true);
		}

		bottomTopPanel.setTopEnabled(true);

		if ("??".equals(model)) {
			// This put changes the Hashtable the caller passed in, not a copy.
			dataA.put("GroupType", "OLD");
		}

		bottomTopPanel.setLimitBottomTop(dataA);

	} else {
		bottomTopPanel.setBottomEnabled(false);
		bottomTopPanel.setTopEnabled(false);
	}

	repaint();
}
private static
boolean checkModel(String model, String subModel) {

//	check IC / EOA
	if (!ModelMatcherUtil.isModelIc(model)) {
		// A model is accepted only if ModelMatcherUtil reports it as IC and not as EOA for the
		// given sub-model.
		return false;
	}

	if (ModelMatcherUtil.isModelEoa(model, subModel)) {
		return false;
	}

	return true;
}


public
void setBottomTop(SetbackControlRecord scRecord) {

//	get Bottom and Top
	String objBottom = null;
	String objTop = null;
	// Value 2 is read as bottom and value 1 as top. Each read is guarded on its own, so a failure
	// leaves only that value null.
	try {
		objBottom = scRecord.getValue(2);
	}
	catch(RuntimeException e) {
	}
	try {
		objTop = scRecord.getValue(1);
	}
	catch(RuntimeException e) {
	}

//	set Bottom-Top
	bottomTopPanel.setBottomTop(objBottom, objTop);
}

public
void setBottomTop(String strBottom, String strTop) {

//	set Bottom-Top
	bottomTopPanel.setBottomTop(strBottom, strTop);
}


//////////////////////////////////////////////////
// アクションの追加

public
void addActionListener(ActionListener actionListener) {
	// Only one listener is kept; a second call replaces the first.
	this.actionListener = actionListener;
}


public
void setActionCommand(String command) {
	this.actionCommand = command;
}


public
void actionPerformed(ActionEvent e) {

	// Events from any source other than the sub-panel are ignored.
	if (!e.getSource().equals(bottomTopPanel)) {
		return;
	}

//	fire ActionEvent
	if (actionListener != null) {
		// The command is null if setActionCommand was never called.
		actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, actionCommand));
	}
}


}
