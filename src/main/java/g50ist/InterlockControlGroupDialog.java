/*
 * Lets the user pick control groups 1 to 50 for each of up to five AE numbers, then returns the
 * picked AE and group pairs. setList must run before show, because show builds the tri-state
 * SelectGroup table from MnetGroupList and DdcInfoList, and every other handler reads SelectGroup.
 * The AeSelector chooses which AE row is drawn on the 50 number labels. Clicks toggle single
 * groups. The reset button clears the current AE. The block dialog selects all groups of one
 * block, or of all blocks. getAeGroupList reads the final selection back out.
 */
package g50ist;

import g50.apl.AeTable;
import g50.apl.AreaGroupRecord;
import g50.apl.AreaRecord;
import g50.apl.BaseRecord;
import g50.apl.ControlGroup;
import g50.apl.DdcInfoRecord;
import g50.apl.MnetRecord;
import g50.parts.AeSelector;
import g50.parts.AeSelectorInterface;
import g50.parts.FineLabel;
import g50.parts.G50Color;
import g50.parts.G50Util;
import g50.parts.NewPushPanel;
import g50.parts.PushPanelInterface;
import g50.parts.SelectDialogPanel;
import g50.parts.SelectDialogPanelInterface;

import g50ist.image.ImageManager;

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
import java.util.Vector;

class InterlockControlGroupDialog extends SelectDialogPanel
                                  implements MouseMotionListener,MouseListener,PushPanelInterface
                                            ,SelectDialogPanelInterface,AeTable,AeSelectorInterface{
    private AeSelector aeSelector;      //区間選択用
	private FineLabel labelGroupName;   //グループ名称用
	private Panel panelNumber;          //制御グループ番号表示用パネル
	/**
	 * Holds 51 slots so a group number can be used directly as the index; slot 0 is never created
	 * or used.
	 */
	private FineLabel[] labelNumber = new FineLabel[51];
    private NewPushPanel pushPanelBlock,pushPanelReset;//[ブロック選択]
	private InterlockControlAreaDialog dialogBlock;    //ブロック選択画面
	private String[][] GroupName;       //制御グループ名称
	/**
	 * Indexed [AE 0..4][group 1..50]; null means the group cannot be chosen for that AE, FALSE
	 * means it can be chosen but is not selected, and TRUE means it is selected.
	 */
	private Boolean[][] SelectGroup;    //選択した制御グループ
	private Vector[][] MnetGroupList;   //MNET制御グループ
	private DdcInfoRecord[][] DdcInfoList; //DDC温調器情報
	/**
	 * One entry per AE, each a block-indexed array of AreaGroupRecord vectors; changeAreaNameList
	 * reads blocks 1 to 150 from it.
	 */
	private Vector[][] AreaGroupListA = new Vector[5][]; //[ブロック－制御グループ対応]ブロック選択用
	private String[][] AreaName;        //[ブロック名称]ブロック用表示項目
	/**
	 * Set only by the overridden setEnabled; when false, mousePressed ignores clicks on the number
	 * labels.
	 */
	private boolean EnabledFlag = true; //使用可能フラグ
	private ResourceBundle Resource;
//---------------------------------------------------------------------------------------------------------------------

    /**
     * ＜処理概要＞<br>
     * コンストラクタ
     *
     * @param  target      SelectDialogPanelInterface  呼び出し元
     * @param  title       String                      ダイアログの名称
     * @param  cancel      String                      キャンセルボタンの文字列
     * @param  ok          String                      OKボタンの文字列
     * @param  f           Font                        フォント
	 * @param  Resource    ResourceBundle              リソースバンドル
     */
	public InterlockControlGroupDialog(SelectDialogPanelInterface target, String title
								     , String cancel, String ok, Font f, ResourceBundle Resource){
		super(target, title, cancel, ok, f);

		this.Resource = Resource;
		setPanelSize(326,265);
		addMouseMotionListener(this);

		//ﾗﾍﾞﾙ名
		String str = Resource.getString("Resource_GroupName+");
		Dimension dim = G50Util.getTextSize(getFontMetrics(f), str);
		Component c = new FineLabel(str);
		c.setFont(f);
		c.setBounds(20, 30, dim.width, 20);
		add(c);
		labelGroupName = new FineLabel();
		labelGroupName.setFont(f);
		// The name label starts right after the caption and fills the remaining width less 22
		// pixels, so hover text has the widest space the row allows.
		labelGroupName.setBounds(20+dim.width, 30, getWidth()-dim.width-22, 20);
		add(labelGroupName);

        //ＡＥ番号選択
        aeSelector = new AeSelector();
        // Right-aligns the selector so its right edge sits at x=306, whatever size AeSelector
        // reports.
        aeSelector.setLocation(306-aeSelector.getSize().width,54);
        aeSelector.addInterface(this);
        add(aeSelector);

        //制御グループ番号表示
		final int labelSizeWidth  = 25;
		final int labelSizeHeight = 20;
		final int marginWidth     = 4;
		final int marginHeight    = 7;
		final int maxX            = 10;
		final int maxY            = 5;
		panelNumber = new Panel();
		panelNumber.setLayout(null);
		// Sizes the grid to 10 columns by 5 rows with gaps: 10*25+9*4 = 286 wide and 5*20+4*7 =
		// 128 high.
		panelNumber.setSize(maxX*labelSizeWidth+(maxX-1)*marginWidth
							,maxY*labelSizeHeight+(maxY-1)*marginHeight);
		panelNumber.addMouseMotionListener(this);
		add(panelNumber);

		int x,y;
	    for(int i=1;i<=50;i++){	
			// Row-major placement; for example, label 13 gets x = (12%10)*29 = 58 and y =
			// (12/10)*27 = 27, which puts it in the third column of the second row.
			x = (i-1)%maxX*(labelSizeWidth+marginWidth);
			y = (i-1)/maxX*(labelSizeHeight+marginHeight);
			labelNumber[i] = new FineLabel(Integer.toString(i));
			labelNumber[i].setBackground(G50Color.UnSelectable);
			labelNumber[i].setFont(f);
			labelNumber[i].setAlignment(Label.CENTER);
			labelNumber[i].setBounds(x,y,labelSizeWidth,labelSizeHeight);
			labelNumber[i].addMouseListener(this);
			labelNumber[i].addMouseMotionListener(this);
			panelNumber.add(labelNumber[i]);
		}
		//[ﾌﾞﾛｯｸ選択]
		pushPanelBlock = new NewPushPanel(this
										, 1
										, Resource.getString("Resource_SelectBlock")
										, f
										, ImageManager.get("bullet2.gif")
										);
		// Both push panels stay hidden until setArea has loaded the block data they depend on.
		pushPanelBlock.setVisible(false);
		add(pushPanelBlock);
		//選択解除
		pushPanelReset = new NewPushPanel(this
								 		, 1
								 		, Resource.getString("Resource_ResetSelections")
								 		, f
								 		, ImageManager.get("bullet2.gif")
								 		);
		pushPanelReset.setVisible(false);
		add(pushPanelReset);
		//ブロック選択画面
		dialogBlock = new InterlockControlAreaDialog(this
								, Resource.getString("Resource_SelectBlock")
							 	, Resource.getString("Resource_Cancel")
								, Resource.getString("Resource_OK")
								, f
								, Resource
								);
		dialogBlock.setVisible(false);
	}
//---------------------------------------------------------------------------------------------------------------------
	//ブロック選択画面
	public Component getDialogBlock(){ 
		return this.dialogBlock;
	}
//---------------------------------------------------------------------------------------------------------------------
    /**
     * ＜処理概要＞<br>
     * リスト設定
     *
     * @param v[]                  AE割付リストＯＮ／ＯＦＦ
     * @param MnetGroupList        Vector[][]   制御グループリスト
     * @param mnet[][]             MnetRecord[][]     
     * @param agr[][][]            AreaGroupRecord[][][] 
     * @param ar[][]               AreaRecord[][]      
     */
    public void setList(boolean[] v,Vector[][] MnetGroupList,MnetRecord[][] mnet,AreaGroupRecord[][][] agr,AreaRecord[][] ar) {
		// Same as the full overload but with no DDC information, so existGroup gets a null
		// DdcInfoList.
		setList(v, MnetGroupList, mnet, agr, ar, null);
	}

    /**
     * ＜処理概要＞<br>
     * リスト設定
     *
     * @param v[]                  AE割付リストＯＮ／ＯＦＦ
     * @param MnetGroupList        Vector[][]   制御グループリスト
     * @param mnet[][]             MnetRecord[][]     
     * @param agr[][][]            AreaGroupRecord[][][] 
     * @param ar[][]               AreaRecord[][]      
     * @param InterlockTable       DdcInfoRecord[][] DDC温調器情報
     */
    public void setList(boolean[] v, Vector[][] MnetGroupList, MnetRecord[][] mnet
						,AreaGroupRecord[][][] agr,AreaRecord[][] ar,DdcInfoRecord[][] InterlockTable) {
		this.MnetGroupList = MnetGroupList;//ﾒｯﾄｵﾝｸﾞﾙｰﾌﾟﾘｽﾄ
		this.DdcInfoList = InterlockTable;

		String[][] GroupName = InterlockControlUtil.changeGroupName(mnet);
		String[][] AreaName  = InterlockControlUtil.changeAreaName(ar);
		this.GroupName = GroupName;				//制御グループ名称
		this.AreaName  = AreaName;				//ブロック名称
		// Stores names and lists only; SelectGroup is not built until show, so show must follow
		// this call.
		setAEList(v);
		setArea (agr);
		
	}

    /**
     * ＜処理概要＞<br>
     * AE割付等を表示
     *
     * @param v[]        AE割付の情報
     */
    private void setAEList(boolean v[]) {
        int i;
        for(i=0; i<=4; i++){
            aeSelector.setSelectable(i,v[i]);
		}
		
		// With a single usable AE, the selector is hidden and the grid and buttons move up 20
		// pixels, shrinking the panel from 290 to 270 high.
		if(InterlockControlUtil.isSingleAe(v)){
			aeSelector.setVisible(false);
			panelNumber.setLocation(20,60);
			pushPanelBlock.setLocation(15, 195);
			pushPanelReset.setLocation(this.getSize().width-pushPanelReset.getSize().width-15,195);
			setPanelSize(326,270);
		}else{
			aeSelector.setVisible(true);
			panelNumber.setLocation(20,80);
			pushPanelBlock.setLocation(15, 215);
			pushPanelReset.setLocation(this.getSize().width-pushPanelReset.getSize().width-15,215);
			setPanelSize(326,290);
		}
    }
//---------------------------------------------------------------------------------------------------------------------

    /**
     * ＜処理概要＞<br>
     * [ブロック選択]エリア情報表示
     *
     * @param agr[][][]  AreaGroupRecord[][][] ブロック情報
     */
    private void setArea(AreaGroupRecord[][][] agr) {
		int i;
		for(i=0; i<=4; i++){
			// Turns each AE's block records into a block-indexed vector array used by the block
			// dialog and by selectDialogOK.
			Vector[] AreaGroupList = ControlGroup.changeAreaGroupList(agr[i]);
			AreaGroupListA[i] = AreaGroupList;
		}
		pushPanelBlock.setVisible(true);
		pushPanelReset.setVisible(true);
    }

//---------------------------------------------------------------------------------------------------------------------
    /**
     * ＜処理概要＞<br>
     * グループ名称が無く、存在する制御グループを選択（または非選択）にして表示する
     *
	 * @param aeGroupList  Vector AeGroupList　用
	 * @param clearFlag    boolean trueの時選択を解除して表示する。
     */
	public void show(Vector aeGroupList, boolean clearFlag){
		Boolean[][] existGroup = InterlockControlUtil.existGroup(MnetGroupList, DdcInfoList);
		// Rebuilds the whole selection on every show, so any edits from an earlier showing that
		// were not read through getAeGroupList are dropped.
		this.SelectGroup       = createSelectGroup(existGroup, aeGroupList, clearFlag);
		
		int i;
		Boolean b;
		for(i=0;i<=4;i++){
			// Marks an AE as used in the selector only when isSelectGroup gives a definite answer;
			// AEs with no selectable group keep their current mark.
			b = isSelectGroup(i);
			if(b!=null)aeSelector.setUsed(i,b.booleanValue());
		}
		// Opens on the first AE that has a selection, or else on the first AE that has any
		// selectable group.
		Integer AeInt = getSelectAe();
		aeSelector.setSelected(AeInt);
		dspAE();
		setVisible(true);
	}

	/**
     * ＜処理概要＞<br>
     * 存在する制御グループのみ選択（またはクリア）にした制御グループリストを作る
	 * 
	 * @param  existGroup[][]    Boolean[][]    存在するグループ
	 * @param  aeGroupList       Vector         選択してあるグループ
	 * @param  clean             boolean        trueの時選択してあるグループも非選択
	 * @return result[][]        Boolean[][]    
     */
	private static Boolean[][] createSelectGroup(Boolean[][] existGroup
											   , Vector aeGroupList, boolean clean){
		// Starts all null, so any group not marked below stays unselectable.
		Boolean[][] result = new Boolean[5][51];
		
		int i,j;
		//①存在する制御グループのみ選択（またはクリア）にする。
		for(i=0;i<=4;i++){
			for(j=1;j<=50;j++){
				try{
					// Out-of-range indexes or short rows in existGroup throw, and the catch leaves
					// that cell null.
					if(existGroup[i][j] != null){
						// When clean is true, every non-null existGroup entry becomes FALSE; when
						// clean is false, only entries that are TRUE do.
						if(clean)result[i][j] = Boolean.FALSE;
						else{
							if(existGroup[i][j].booleanValue())result[i][j] = Boolean.FALSE;
						}
					}
				}catch(RuntimeException e){}
			}
		}
		//②選択を反映する。
		if(aeGroupList == null)return result;
		Enumeration e = aeGroupList.elements();
		InterlockControlAeGroup aeGroup;
		int Ae,Group;
		while(e.hasMoreElements()){
			aeGroup  = (InterlockControlAeGroup)e.nextElement();
			Ae       = aeGroup.getAe();
			Group    = aeGroup.getGroup();
			try{
				// A pair marks TRUE only where step ① made the cell selectable; pairs for
				// nonexistent groups or out-of-range numbers are dropped silently.
				if(result[Ae][Group] != null)result[Ae][Group] = Boolean.TRUE;
			}catch(RuntimeException ex){}
		}
		return result;
    }
	
	/**
	 * <処理概要><br>
	 * 選択AE番号の取得
	 * @return ae Integer 
	 */
	private Integer getSelectAe(){
		Integer Int = null;
		int i;
		Boolean b;
		for(i=0;i<=4;i++){
			b = isSelectGroup(i);
			if(b==null)continue;
			// For example, if AE 0 has only FALSE cells and AE 2 has a TRUE cell, the loop returns
			// 2; if no AE has a TRUE cell, it returns 0, the first AE with a FALSE cell.
			if(b.booleanValue())return new Integer(i);
			if(Int == null)Int = new Integer(i);
		}
		return Int;
	}

	/**
	 * <処理概要><br>
	 * 選択されている（していない）のか
	 * @param  Ae   AE番号
	 * @return b    boolean
	 */
	private Boolean isSelectGroup(int Ae){
		int i;
		Boolean retb = null;
		for(i=1;i<=50;i++){
			Boolean b = SelectGroup[Ae][i];
			if(b == null)continue;
			// Any TRUE ends the scan at once. Otherwise FALSE is returned if at least one cell was
			// selectable, and null if all 50 cells were null.
			if(b.booleanValue())return Boolean.TRUE;
			else retb = Boolean.FALSE;
		}
		return retb;
	}
//---------------------------------------------------------------------------------------------------------------------

    /**
     * ＜処理概要＞<br>
     * 選択した制御グループ群のＡＥ番号，制御グループの組み
     */
	public Vector getAeGroupList(){
		// Stays null when nothing is selected, so callers get null rather than an empty Vector.
		Vector aeGroupList = null;
		
		int i,j;
		for(i=0;i<=4;i++){
			for(j=1;j<=50;j++){
				Boolean b = SelectGroup[i][j];
				if(b!=null&&b.booleanValue()){
					if(aeGroupList==null)aeGroupList = new Vector();
					aeGroupList.addElement(new InterlockControlAeGroup(i,j));
				}
			}
		}
		return aeGroupList;
	}

	/**
	 * <処理概要><br>
	 * 画面表示するAEの決定
	 */
	private void dspAE(){
		int i;
		for(i=1;i<=50;i++){
			// Every label is first reset to unselectable, so a switch of AE leaves no colour
			// behind from groups that exist only for the previous AE.
			labelNumber[i].setBackground(G50Color.UnSelectable);
		}
		Integer AeInt = getAE();
		if(AeInt==null) return;
		int ae = AeInt.intValue();
		Boolean b;
		for(i=1;i<=50;i++){
			b = SelectGroup[ae][i];
			if(b==null)continue;
			if(b.booleanValue())labelNumber[i].setBackground(G50Color.Selected);
			else labelNumber[i].setBackground(G50Color.Selectable);
		}
	}
//---------------------------------------------------------------------------------------------------------------------

    /**
     * ＜処理概要＞<br>
     * 選択されたＡＥの取得
	 * @return Ae Integer
     */
	private Integer getAE(){
		return aeSelector.getSelected();
	}
	
//---------------------------------------------------------------------------------------------------------------------
	/**
	 * <処理概要><br>
	 * BackPanelが使用可能とする
	 * @param enabled boolean
	 */
	public void setEnabled(boolean enabled){
		// Does not call Component.setEnabled; it only greys the two buttons and sets the flag that
		// blocks label clicks. The dialog itself is disabled elsewhere through super.setEnabled.
		pushPanelBlock.setEnabled(enabled);
		pushPanelReset.setEnabled(enabled);
		EnabledFlag = enabled;
	}
//---------------------------------------------------------------------------------------------------------------------
	//区間選択サービスイベント
	public void selectAe(AeSelector target){
		// Redraws the grid on an AE switch; SelectGroup is not changed here.
		if(target.equals(aeSelector)){
			dspAE();
		}
	}
	
	//マウス動作サービスイベント
	public void mouseClicked(MouseEvent e){}
	public void mouseEntered(MouseEvent e){}
	public void mouseExited(MouseEvent e){}
	/**
	 * <処理概要><br>
	 * マウスイベントを行う。
	 * @param e MouseEvent
	 */
	public void mousePressed(MouseEvent e){
		if(EnabledFlag == false)return;
		Integer AeInt = getAE();
		if(AeInt == null)return;
		int ae = AeInt.intValue();
		int i;
		for(i=1;i<=50;i++){
			if(e.getSource().equals(labelNumber[i])){
				Boolean b = SelectGroup[ae][i];
				int j;
				// A click on a group that does not exist for this AE changes nothing.
				if(b==null)return;
				if(b.booleanValue()){
					SelectGroup[ae][i] = Boolean.FALSE;
					labelNumber[i].setBackground(G50Color.Selectable);
				}else{
					SelectGroup[ae][i] = Boolean.TRUE;
					labelNumber[i].setBackground(G50Color.Selected);
				}
				// Recomputes the AE's used mark from scratch: it is cleared, then set again if any
				// group in the row is still TRUE after the toggle.
				aeSelector.setUsed(ae,false);
				for(j=1;j<=50;j++){
					b = SelectGroup[ae][j];
					if(b!=null&&b.booleanValue()==true){
						aeSelector.setUsed(ae,true);
						break;
					}			
				}
				break;
			}
		}
	}
	public void mouseReleased(MouseEvent e){}
	public void mouseDragged(MouseEvent e){}
    /**
     * ＜処理概要＞<br>
     * マウスのダイアログ内での位置表示
     *
     * @param e  MouseEvent     入力イベント
     */
	public void mouseMoved(MouseEvent e){
		Component c = e.getComponent();
		// The pointer is over the background or the grid gaps rather than a label, so the hover
		// name is cleared.
		if(c.equals(this)||c.equals(panelNumber)){
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			labelGroupName.setText("");
			return;
		}
		Integer AeInt = getAE();
		if(AeInt == null)return;
		int i,ae=AeInt.intValue();
		for(i=1;i<=50;i++){
			if(c.equals(labelNumber[i])){
				// The hand cursor marks groups that can be clicked. The name is shown even for
				// unselectable groups.
				if(SelectGroup[ae][i]==null)setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				else setCursor(new Cursor(Cursor.HAND_CURSOR));
				labelGroupName.setText(GroupName[ae][i]);
				break;
			}
		}
	}
//=======================================================================================================
	//[ﾌﾞﾛｯｸ選択]プッシュパネルイベント
	public void PushPanelPress(Object target){
		if(target.equals((Object)pushPanelBlock)){
			// Uses the superclass method to disable the whole dialog while the block dialog is
			// open; selectDialogCancel and selectDialogOK enable it again.
			super.setEnabled(false);//自身をﾘﾓｰﾄ状態にする
			String[] Area = changeAreaNameList();
			dialogBlock.show(Area);
		}else if(target.equals((Object)pushPanelReset)){
			Integer AeInt = getAE();
			if(AeInt != null){
				int ae = AeInt.intValue();
				int i;
				Boolean b;
				for(i=1;i<=50;i++){
					b = SelectGroup[ae][i];
					if(b==null)continue;
					if(b.booleanValue())SelectGroup[ae][i] = Boolean.FALSE;
				}
				// After the reset no group in this row is TRUE, so the used mark can be cleared
				// without a rescan.
				aeSelector.setUsed(ae,false);
			}
			dspAE();
		}
	}

	/**
	 * ＜処理概要＞<br>
	 * [ブロック選択]表示用ﾃﾞｰﾀ(文字)を作成する。
	 * @return Area                  String[] ブロック名称ﾘｽﾄ
	 */
	private String[] changeAreaNameList(){
		// Slot 0 is "all blocks" and slots 1 to 150 are block numbers. Blocks with no selectable
		// group, and every slot when no AE is chosen, stay null.
		String[] Area = new String[151];
		Integer AeInt = getAE();
		if(AeInt == null)return Area;
		int ae = AeInt.intValue();
		Vector[] AreaGroupList = AreaGroupListA[ae];
		Area[0] = Resource.getString("Resource_AllBlocks");
		int i,j;
		Enumeration e;
		AreaGroupRecord ag;
		for(i=1;i<=150;i++){
			if(AreaGroupList[i]==null || AreaGroupList[i].isEmpty())continue;
			e = AreaGroupList[i].elements();
			while(e.hasMoreElements()){
				ag = (AreaGroupRecord)e.nextElement();
				// Records whose field 3 is set are skipped; when reading field 3 throws, the
				// record is still processed.
				try{if(ag.getValue(3)!=null)continue;}catch(RuntimeException ex){}
				// Field 1 holds the group number and is used as the SelectGroup column; a
				// non-numeric value makes parseInt throw.
				j = Integer.parseInt(ag.getValue(1)); //制御ｸﾞﾙｰﾌﾟ
				if(SelectGroup[ae][j] != null){
					String str = AreaName[ae][i];
					// An unnamed block is listed under the block caption followed by its number,
					// for example block 7 becomes that caption with 7 appended.
					if(str==null||"".equals(str)){
						str = Resource.getString("Resource_Block")+i;
					}
					Area[i] = str;
					break;
				}//if
			}//while
		}//for
		return Area;
	}

	/**
	 * <処理概要><br>
	 * 通知イベント
	 * @param  target  Object
	 */
	public void selectDialogCancel(Object target){
		if(target.equals((Object)dialogBlock)){
			dialogBlock.setVisible(false);
			super.setEnabled(true);//自身解除
		}
	}
	/**
	 * <処理概要><br>
	 * OKボタン通知イベント
	 * @param  target  Object
	 */
	public void selectDialogOK(Object target){
		if(target.equals((Object)dialogBlock)){
			dialogBlock.setVisible(false);
			Integer AeInt = getAE();
			if(AeInt != null){
				int ae = AeInt.intValue();
				int i = dialogBlock.getSelectedArea();
				int j;
				Boolean b;
				// Area 0 means all blocks: every selectable group of the current AE is selected.
				if(i==0){
					for(j=1;j<=50;j++){
						b = SelectGroup[ae][j];
						if(b==null)continue;
						if(b.booleanValue()==false)SelectGroup[ae][j] = Boolean.TRUE;
					}
				}else{
					// A specific block replaces the selection: the current AE is cleared first,
					// then only that block's groups are set.
					for(j=1;j<=50;j++){
						b = SelectGroup[ae][j];
						if(b==null)continue;
						if(b.booleanValue())SelectGroup[ae][j] = Boolean.FALSE;
					}
					Enumeration e = AreaGroupListA[ae][i].elements();
					while(e.hasMoreElements()){
						AreaGroupRecord ag = (AreaGroupRecord)e.nextElement();
						try{if(ag.getValue(3)!=null)continue;}catch(RuntimeException ex){}
						j = Integer.parseInt(ag.getValue(1)); //制御ｸﾞﾙｰﾌﾟ
						// Groups of the block that do not exist for this AE stay null and are not
						// added.
						if(SelectGroup[ae][j]!=null)SelectGroup[ae][j] = Boolean.TRUE;
					}
				}
				
				// The used mark follows the final row state; a row with no selectable group leaves
				// the mark unchanged.
				b = isSelectGroup(ae);
				if(b!=null)aeSelector.setUsed(ae,b.booleanValue());
			}
			dspAE();
			// Re-enables the dialog that PushPanelPress disabled before opening the block dialog.
			super.setEnabled(true);//自身解除

		}
	}
	/**
	 * <処理概要><br>
	 * 通知イベント
	 * @param  target  Object
	 * @param  id      int
	 */
	public void selectDialogError(Object target,int id){}
}
//eof InterlockControlGroupDialog.java
