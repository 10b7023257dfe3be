/*
 * Shows a panel where an operator picks an outdoor temperature sensor address and edits per-group
 * temperature transition settings for EC slots 0 to 3, each slot with its own scroll pane of up to
 * 50 group rows. start lays out the components, which depends on init having set up the dialog
 * helper and resource bundle, then asks Master to run read 2301. setXml fills the address Choice
 * and the rows from the arrays it is given, and getOutTempAdrs and getOutTempControlList read the
 * current choices back. endKick, the push-panel callbacks and the dialog button callbacks move
 * through numbered dialog codes, disabling the controls while a read (2301) or write (2302) is
 * pending and enabling them again afterwards.
 */
package g50ist;

import g50.apl.BaseRecord;
import g50.apl.IoNameRecord;
import g50.apl.McNameRecord;
import g50.apl.McRecord;
import g50.apl.Measure;
import g50.apl.MnetGroupRecord;
import g50.apl.MnetRecord;
import g50.apl.OutTempControlRecord;
import g50.apl.SystemData;
import g50.parts.AppletDialogInterface;
import g50.parts.EcSelector;
import g50.parts.FineLabel;
import g50.parts.G50Color;
import g50.parts.G50Util;
import g50.parts.NewAppletDialog;
import g50.parts.NewPushPanel;
import g50.parts.PartitionPanel;
import g50.parts.PushPanelInterface;

import g50ist.image.ImageManager;

import java.awt.Choice;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

public class OutTempSettingsPanel extends Panel implements PushPanelInterface, AppletDialogInterface, ActionListener
{
	/**
	 * Bounds of the 1-based sensor number s used to scan the comma-separated AI_Set value; token
	 * index s-1 is the one checked.
	 */
	private static final int AI_SET_NO_MIN           = 1;
	private static final int AI_SET_NO_MAX           = 2;
	/**
	 * Compared with column 0 of each IoNameRecord in changeAhcIoName to find the name for signal 1
	 * or 2.
	 */
	private static final String AI1=                 "AI1";
	private static final String AI2=                 "AI2";
	/**
	 * Type value that marks a temperature input, both under Sensor1/Sensor2 in the MC address info
	 * and as an AI_Set token.
	 */
	private static final String AI_SET_TEMP=         "TEMP";
  //*****************************************************************************************
	//  Components
	//-----------------------------------------------------------------------------------------
	private Panel          panelOutTempAdrs;
	/**
	 * Kept index-aligned with OutTempAdrsList: entry k of the Choice is the display text, and
	 * element k of the list is the address string that getOutTempAdrs returns; both start with a
	 * blank entry at index 0.
	 */
	private Choice         choiceOutTempAdrs;
	private Vector         OutTempAdrsList;
	/**
	 * One scroll pane and inner panel per EC index 0..3; pane 0 is used when the EC selector is
	 * hidden.
	 */
	private Panel[]        panelScroll= new Panel[4];
	private ScrollPane[]   scrollPane = new ScrollPane[4];
	/**
	 * Rows indexed [ec][group number]; column 0 is never filled, groups are 1..50.
	 */
	private OutTempRecordPanel[][] recordPanel = new OutTempRecordPanel[4][51]; //No.1～50
	//-----------------------------------------------------------------------------------------

	private NewPushPanel pushPanelGetRequest;
	private NewPushPanel pushPanelSetRequest;

	/**
	 * Copy of the isEc flags from start: element 0 true selects the single-pane layout on pane 0,
	 * otherwise elements 1..3 say which EC panes can be selected.
	 */
	private boolean[] ExistEc;

	private ResourceBundle Resource;
	/**
	 * True on the Maintenance page or when the authority hash maps OutTemp to ENABLE; when false,
	 * editing stays disabled and getOutTempControlList returns null.
	 */
	private boolean AvailableOutTemp;

	//Master get setting
	private Settings Master;
	/**
	 * Set after the first successful read; decides between dialog 107 and 108 when a later read
	 * fails.
	 */
	private boolean InitComFlag= false;
	private EcSelector ecSelector;
	private FineLabel labelGroupName;
	private FineLabel labelControlTemp;
	
  //*****************************************************************************************
	//　dialog
	//-----------------------------------------------------------------------------------------
	private NewAppletDialog appletDialog;
	/**
	 * Supplies localized messages, button labels and fonts for the same numeric codes that
	 * showDialog receives.
	 */
	private G50DialogUtil G50DialogUt;	

  //*****************************************************************************************
  //	initialize
  //-----------------------------------------------------------------------------------------
	public OutTempSettingsPanel(int width, int height, Settings settings)
	{
		// With no layout manager, every child is placed by explicit setBounds/setLocation calls.
		setLayout(null);
		setBackground( G50Color.Back );

		setSize(width, height);
		// Master receives startKick requests; endKick handles results for the same codes 2301 and
		// 2302.
		Master= settings;
	}

	/**
	 * Must run before start, which uses G50DialogUt and Resource.
	 */
	public void init(Locale locale)
	{
		G50DialogUt= new G50DialogUtil(locale);

		ResourceBundle b = ResourceBundle.getBundle( "g50ist.resource.OutTemp", locale );
		Resource= b;
	}

	public void start(String jspName, Hashtable currAuthHash, String model, String manual, boolean[] isEc)
	{
		G50DialogUt.setModel(model);
		// For these models a disable message is added to the parent and this panel is hidden;
		// components are never created, so later calls that touch them are not usable.
		if (SystemData.isEC(model) || SystemData.isBM(model)) {
			FineLabel label = new FineLabel(G50DialogUt.msgDISABLE());
			label.setFont(G50DialogUt.fontDISABLE());
			label.setBounds(50, 50, getSize().width - 50, 30);
			getParent().add(label);
			this.setVisible(false);
			return;
		}
		createComponents(manual);
		// Controls stay disabled until endKick reports the first successful read.
		setOpeEnabled(false);

		//AvailableOutTempフラグの設定
		if ( "Maintenance".equals(jspName) ){
			AvailableOutTemp= true;
		} else {
			if ( "ENABLE".equals( currAuthHash.get("OutTemp") ) ){
				AvailableOutTemp= true;
			} else {
				AvailableOutTemp= false;
			}
		}
		
		ExistEc= isEc;
		// Loops from 3 down to 1 so firstEc ends at the lowest selectable EC; e.g. isEc
		// {false,false,true,true} gives firstEc 2, and with none true it stays 0.
		if(!isEc[0]){
			int firstEc=0;
			for(int i=3; i>=1; i--){
				ecSelector.setSelectable(i, isEc[i]);
				if(isEc[i]){
					firstEc=i;
				}
			}
			ecSelector.setSelected(firstEc);
			ecSelector.setVisible(true);
			
			int labelHeight= 20;
			int labelGap   =  2;
			int labelsY    = 140;
			// Labels at y 140 leave room for the selector at y 120, so the pane starts at 140+20+2
			// = 162.
			int scrollPaneY = labelsY   + labelHeight + labelGap;

			// Centers the transition heading on x 450 but never left of 320; a 200 px label gives
			// 350, while a 400 px label gives 250 and is clamped to 320.
			int x= Math.max(320, 450 - labelControlTemp.getSize().width / 2);
			labelGroupName.setLocation(80,labelsY);
			labelControlTemp.setLocation(x, labelsY);

			
			for(int i=1; i<=3; i++){
				// Only panes 1..3 are resized in this layout; pane 0 keeps the bounds set in
				// createComponents.
				scrollPane[i].setBounds( 5,scrollPaneY,  this.getSize().width - 10, this.getSize().height - 30 - scrollPaneY);
			}

		}else{
			ecSelector.setVisible(false);
			int labelHeight= 20;
			int labelGap   =  2;
			// Without the selector the headings move up to y 120 and pane 0 starts at y 142.
			int labelsY    = 120;
			int scrollPaneY = labelsY   + labelHeight + labelGap;

			int x= Math.max(320, 450 - labelControlTemp.getSize().width / 2);
			labelGroupName.setLocation(80,labelsY);
			labelControlTemp.setLocation(x, labelsY);

			scrollPane[0].setBounds( 5,scrollPaneY,  this.getSize().width - 10, this.getSize().height - 30 - scrollPaneY);
		}
		dspEC();//表示するパネルを切替

		// Shows the reading dialog 106 and starts read 2301; endKick hides the dialog if the read
		// succeeds.
		showDialog(106);
		Master.startKick(2301);
		return;
	}


	public void stop()
	{
	}


	/**
	 * Rebuilds the address list and all rows; per-EC arrays are indexed [ec][1..50], while
	 * ahcStandard and ahcMcNameRecord are indexed by addresses 201..250.
	 */
	public void setXml(Vector[][] mnetGroup, MnetRecord[][] mnetEc, McRecord[][] mcrecord,
					McNameRecord[][] mcnameRecord, Hashtable[][] addrInfo,
				   Hashtable[] ahcStandard, Vector[] ahcMcNameRecord, String outTempAddr,
				   OutTempControlRecord[][] outTempControl)
	{
		
		//温度センサアドレス一覧を設定
		choiceOutTempAdrs.removeAll();
		// Blank entry 0 means no sensor; it is added to both lists so their indexes stay aligned.
		choiceOutTempAdrs.add( "" );
		OutTempAdrsList.removeAllElements();
		OutTempAdrsList.addElement("");
		
		String label= Resource.getString("Resource_Address");
		for (int e=0; e<=3; e++){
			if (addrInfo[e]==null){
				continue;
			}
			String ecCode= "";
			if (e!=0){
				// EC 0 addresses get no prefix; EC 1..3 get a prefix such as "2-".
				ecCode= Integer.toString(e)+"-";
			}
			// MCt号機(MC1～MC50)
			for (int m= 1; m<= 50; m++) {
				Hashtable addrInfoMC= addrInfo[e][m];
				if (addrInfoMC==null){
					continue;
				}
				// Checks each sensor number; changeSensor gives the key Sensor1 or Sensor2 whose
				// value must equal TEMP.
				for (int s=Measure.SENSOR_NO_1; s<=Measure.SENSOR_NO_2; s++) { // センサNO.：1,2
					// 温度センサの場合のみ
                    String sensorTenso  =(String)addrInfoMC.get(changeSensor(s));
					if (AI_SET_TEMP.equals(sensorTenso) ){
						// E.g. EC 2, unit 7, sensor 1 gives strSensor "07-1", the stored address
						// "2-07-1" and the shown text label + "2-07-1" plus the sensor name.
						String strSensor= Integer.toString(m)+ "-"+ Integer.toString(s);
						if (m<10){
							strSensor= "0"+ strSensor;
						}
						String str= label+ ecCode+ strSensor;
						// If the name lookup throws (for example a null record), the exception is
						// ignored and the entry is still added without a name.
						try {
							BaseRecord addrName= mcnameRecord[e][m];
							String sensorName= addrName.getValue(changeMcName(s)).toString();
							str+= " "+ sensorName;
						}catch(RuntimeException ex){
						}

						choiceOutTempAdrs.add(str);
						OutTempAdrsList.addElement(ecCode+ strSensor);
					}
				}
			} // for( m
		}	
		
		// MPPQアドレス情報を取得し、温度センサアドレスを作成する
		for (int mppq= 201; mppq<= 250; mppq++){
			// Addresses 201..250 are read from ahcStandard, and each one's AI_Set value is split
			// on commas.
			Hashtable addrInfoMPPQ= ahcStandard[mppq];
			if (addrInfoMPPQ==null){
				continue;
			}
			String aiSet= (String)addrInfoMPPQ.get("AI_Set");
			if (aiSet==null){
				continue;
			}
			for (int s=AI_SET_NO_MIN; s<=AI_SET_NO_MAX; s++){
				// E.g. AI_Set "X,TEMP" at address 201 matches only at s=2, giving the address
				// "201-2".
				String aiset= split(aiSet, ",", s -1);
				if (AI_SET_TEMP.equals(aiset)){
					String strSensor= Integer.toString(mppq)+ "-"+ Integer.toString(s);
					// These addresses have no EC prefix.
					String str = label+ strSensor;
					try{
						Vector ioName= ahcMcNameRecord[mppq];
						String sensorName = changeAhcIoName(ioName, s);
						str+= " "+ sensorName;
					}catch(RuntimeException ex){
					}

					choiceOutTempAdrs.add(str);
					OutTempAdrsList.addElement(strSensor);
				}
			}
		}
	
		// Keeps the stored address selected when it is in the new list; otherwise the blank entry
		// 0 is selected.
		int index= OutTempAdrsList.indexOf(outTempAddr);
		if( index>=0 ){
			choiceOutTempAdrs.select( index );
		}
		else{
			choiceOutTempAdrs.select( 0 );
		}
		
		for (int e=0; e<=3; e++){
			// Slots missing any of the three arrays are skipped, so their rows keep whatever
			// visibility they had before.
			if ( mnetGroup[e]== null || mnetEc[e]== null || outTempControl[e]== null){
				continue;
			}
			//マスク処理済みグループ情報セット
			Vector[] mnetGroupM= ModelMatcherUtil.maskMnetGroupList(mnetGroup[e]);
			//レコードの表示を行う
			int y= 0;
			int rowHeight= 50;
			for( int i= 1; i<= 50; i++ ){
				// Each row is hidden first, so groups that no longer exist disappear.
				recordPanel[e][i].setVisible(false);
				Vector val= mnetGroupM[i];
				if ( val== null ){
					continue;
				}
				recordPanel[e][i].setGroupName(mnetEc[e][i]);
				//Systemに該当しない号機は非活性で表示する
				if ( judgeModel( val ) ){
					recordPanel[e][i].setControlTemp(outTempControl[e][i]);
					recordPanel[e][i].setEnabled(true);
				} else {
					recordPanel[e][i].setControlTemp(null);
					recordPanel[e][i].setEnabled(false);
				}
				// Visible rows are stacked 50 px apart with no gaps; three groups sit at y 0, 50
				// and 100, and the inner panel becomes 150 px tall.
				recordPanel[e][i].setLocation( 5, y );
				y+= rowHeight;
				recordPanel[e][i].setVisible( true );
			}
				
			// The inner panel is narrower by the scrollbar width, and its height equals the total
			// height of the rows, so the pane scrolls over them.
			int scrollW= scrollPane[e].getSize().width- 25;	// 25 スクロールバーの幅
			panelScroll[e].setSize( scrollW, y );
			scrollPane[e].doLayout();
		}//for(e
		
		dspEC();
		// When the selector is shown but isSelectable() reports false, every inner panel is
		// hidden.
		if (ecSelector.isVisible() && !ecSelector.isSelectable()){
			for(int e=0; e<=3; e++){
				panelScroll[e].setVisible(false);
			}
			return;
		}
		
		return;
	}

    //*******************************************************************************************************************
    //    utilities
    //-------------------------------------------------------------------------------------------------------------------
    // 選択グループが気中温度トランジションをサポートするかを判定する
    // 選択グループに気中温度トランジションをサポートする機種が含まれていたらtrue、無かったらfalseを返却する。
    //------------------
    private static boolean judgeModel(Vector selectedGroup){
        // Returns true at the first record whose model (column 1) passes isModelIc and whose model
        // and code (columns 1 and 2) fail isModelEoa; an empty group gives false.
        Enumeration en=selectedGroup.elements();
		String model,modelCode;
        while(en.hasMoreElements()){
            MnetGroupRecord mgRecord = (MnetGroupRecord)en.nextElement();
            model = mgRecord.getValue(1);
            modelCode = mgRecord.getValue(2);
			if ( ModelMatcherUtil.isModelIc(model) ){
				if( !ModelMatcherUtil.isModelEoa(model,modelCode) ){
					return true;
				}
			}
		}
		return false;
	}
	private static String changeSensor(int sensor)
	{
		// Any number other than the two sensor constants falls back to Sensor1.
		String sensor_name=	"Sensor1";
		if		( sensor==Measure.SENSOR_NO_1 )	sensor_name = "Sensor1";
		else if	( sensor==Measure.SENSOR_NO_2 )	sensor_name = "Sensor2";
		return sensor_name;
	}
	private static int changeMcName(int sensor)
	{
		// Any number other than the two sensor constants falls back to 1.
		int	mcname_num=	1;
		if		( sensor==Measure.SENSOR_NO_1 )	mcname_num = 1;
		else if	( sensor==Measure.SENSOR_NO_2 )	mcname_num = 2;
		return mcname_num;
	}
	private static String changeAhcIoName(Vector ioName, int sig_num)
	{
		// Null records are skipped; the first record whose column 0 is AI1 for signal 1 or AI2 for
		// signal 2 gives its column 1, and no match gives "". A null ioName throws, which the
		// caller in setXml catches.
		for( int i= 0; i< ioName.size(); ++i ){
			IoNameRecord record=(IoNameRecord)ioName.elementAt(i);
			if( record==null){
				continue;
			}
			String io= record.getValue(0);
			if( sig_num==1 && AI1.equals(io)){
				return record.getValue(1);
			}
			else if( sig_num==2 && AI2.equals(io)){
				return record.getValue(1);
			}
		}
		return "";
	}
	private static String split(String string, String delim, int index)
	{
		if((string == null) || (delim == null)) return "";
		// Delimiters come back as tokens so that empty fields still count: for "a,,b", index 1
		// gives "" and index 2 gives "b". An index past the end also gives "".
		StringTokenizer tokenizer = new StringTokenizer( string, delim, true );

		String ret = "";
		int i=0;
		while ( tokenizer.hasMoreTokens() ) {
			String s = tokenizer.nextToken();
			if ( delim.equals(s) ){ 
				if( i== index ){ 
					break;
				}
				++i;
			}
			else{
				if( i== index ){
					ret = s.trim();
				}
			}
		}
		return ret;
	}
    // MCtボード存在アドレスを取得します。
	// 戻り値:
	//    存在アドレスがtrue
	// 引き数:
	//    mc McRecord[]
	public static boolean[] existMCtAddress(McRecord[] mc)
	{
		// Indexed by address 1..50, with element 0 always false; a null entry or a failing
		// getValue is caught and leaves that address false.
		boolean[] ret=new boolean[51];
		for (int i=1; i<=50; i++) {
			String mcType;
			try {
				// 機種名
				mcType=  mc[i].getValue(1);
				// 機種名がMCtではない場合は次のループ
				if(!"MCt".equals(mcType)){ continue; }
				// 機種名がMCtであれば存在するとする。
				ret[i]=true;
			}
			catch(RuntimeException ex) {}
		}
		return ret;
	}
	
	// AHCシリーズ存在アドレスを取得します。
	// 戻り値:
	//    存在アドレスがtrue
	// 引き数:
	//    mnetRecord Vector[]
	public static boolean[] existAHCAddress(Vector[] mnetRecord)
	{
		// ノードアドレス別存在アドレスを設定するリスト
		boolean[] ret=new boolean[251];
		// Size 251 lets addresses up to 250 be set directly; a bad or out-of-range address throws
		// inside the per-record try and is skipped.
		try {
			// グループリストのループ
			for(int e=0;e<mnetRecord.length;e++) {
				// グループリストを取得し、挙動をチェック
				Vector wv=(Vector)mnetRecord[e];
				// A group counts only if checkGroup finds a member with an address from 1 to 50.
				if((wv==null)||(!OutTempSettingsPanel.checkGroup(wv))) {
					continue;
				}
				// グループ内登録手続き情報ループ
				for (int i = 0; i < wv.size(); i++) {
					try {
						// グループ内登録手続き情報
						MnetGroupRecord rec=(MnetGroupRecord)(mnetRecord[e]).elementAt(i);
						// アドレス
						int addr = Integer.parseInt(rec.getValue(3));
						// 機種名
						String mcType=rec.getValue(1);
						// 以下のいずれかに一致する場合はtrue
						// AHC
						if("AHC".equals(mcType)) {
							ret[addr]=true;
						}
					} catch (Exception ex) {} // 未設定の場合、ここを通過する
				}
			}
		}
		catch(RuntimeException ex) {}
		return ret;
	}

	//リモコンアドレス、整合性チェック済グループリストから
	//リモコンが属するグループがあるかどうかのチェックを行います。
	// 戻り値:
	//    グループがあればtrue
	// 引き数:
	//    vec Vector リモコンアドレス
	public static boolean checkGroup(Vector vec)
	{
		// Returns true at the first record whose column 3 parses to 1..50; records that fail to
		// parse are skipped.
		if (vec==null || vec.isEmpty()) {return false;}
		// グループループ
		for (Enumeration e=vec.elements(); e.hasMoreElements(); ) {
			int addr=0;
			try {
				MnetGroupRecord group = (MnetGroupRecord)e.nextElement();
				// アドレス
				addr = Integer.parseInt(group.getValue(3));
				// 有効な範囲であればtrueを返す
				if((addr >= 1) && (addr <= 50)) {return true;}
			}
			catch(RuntimeException ex) {}
		}
		return false;
	}
	
	public String getOutTempAdrs()
	{
		// Relies on the index alignment of the two lists; before setXml both contain only the
		// blank entry.
		int selectedIdx= choiceOutTempAdrs.getSelectedIndex();
		return (String)OutTempAdrsList.elementAt(selectedIdx);	
	}
	
	public OutTempControlRecord[] getOutTempControlList(int e)
	{
			// Returns null for slots that the current layout does not use: with ExistEc[0] true
			// only e=0 returns an array, otherwise only e=1..3 with ExistEc[e] set.
			if (AvailableOutTemp==false){
				return null;
			}
			if(ExistEc[0]== true){
				if (e!=0){
					return null;
				}
			}else{
				if (e==0 || ExistEc[e]==false){
					return null;
				}
			}
			
			// Element 0 and hidden rows stay null; every visible row, including disabled ones,
			// gets a record with its group number and current value.
			OutTempControlRecord[] control= new OutTempControlRecord[51];
			for (int i=1; i<=50; i++){
				if( recordPanel[e][i].isVisible() ){
					String target= recordPanel[e][i].getControlTemp();
					control[i]= new OutTempControlRecord( Integer.toString(i), target );
				}
			}
			return control;
	}

    public void endKick(int kid,boolean flag)
	{
		// Repaints and pauses 300 ms before acting on the result.
		repaintAndSleep();

		switch( kid ){
		case 2301: // 設定の読込
			if ( flag ){
				appletDialog.setVisible( false );
				setOpeEnabled( true );
				InitComFlag= true;
			}
			else{
				if(InitComFlag){
					showDialog(107);
				}
				else{
					showDialog(108);
				}
			}
			break;
		case 2302: // 設定の書込
			// A write gives success dialog 103 or failure dialog 104; CenterButtonPress enables
			// the controls again for either one.
			if ( flag ){
				showDialog( 103 );
			}
			else{
				showDialog( 104 );
			}
			break;
		default:
			break;
		}
	}

	private void repaintAndSleep()
	{
		repaint();
		try{ Thread.sleep(300); }
		catch( InterruptedException e ){}
	}

  //*******************************************************************************************************************
  //  Create components
  //-------------------------------------------------------------------------------------------------------------------
	private void createComponents(String manual)
	{		
		//更新
		pushPanelGetRequest= new NewPushPanel(this, 1,
			G50DialogUt.msgRefresh(),
			G50DialogUt.buttonFont(), 
			ImageManager.get("bullet2.gif"));
		// The Refresh button is centered on a quarter of the width, and the Set button is placed
		// at the same distance from the right edge.
		int x= (this.getSize().width / 4) - (pushPanelGetRequest.getWidth() / 2);
		int y= this.getSize().height - pushPanelGetRequest.getHeight();
		pushPanelGetRequest.setLocation(x,y);
		add(pushPanelGetRequest);

		//設定
		pushPanelSetRequest= new NewPushPanel(this, 2,
			G50DialogUt.msgSaveSettings(),
			G50DialogUt.buttonFont(),
			ImageManager.get("bullet2.gif"));
		pushPanelSetRequest.setLocation(this.getSize().width - x - pushPanelSetRequest.getWidth(), y);
		add(pushPanelSetRequest);
		
		//ダイアログ
		appletDialog= new NewAppletDialog(
				G50DialogUt.fontName(),0, G50DialogUt.fontSize(),
				this.getSize().width, 100, this);
		// Index 0 puts the dialog first among the children, which AWT paints on top.
		this.add(appletDialog, 0);


		ResourceBundle b= Resource;
		String fontName= b.getString("Resource_FontName");
		int fontSize= b.getInt("Resource_FontSize");
		Font font= new Font(fontName, Font.PLAIN, fontSize);
		FontMetrics metrics= getFontMetrics(font);

		int noteFontSize= b.getInt("Resource_Note_FontSize");
		Font fontNote= new Font(fontName, Font.PLAIN, noteFontSize);
		
		int labelHeight= 20;
		
		int labelTemp1Y = 5;
		int groupLabelY = 90;
		int ecSelectorY = 120;
		int labelsY     =140;
		// 162 is 140+20+2, the same pane offset that start computes for the selector layout.
		int scrollPaneY =162;

		//---------------------------------------------------------
		//　温度センサアドレス
		//---------------------------------------------------------
		Component labelTemp1= new FineLabel( " " + b.getString("Resource_TempSensor") );
		labelTemp1.setBounds(5, labelTemp1Y, this.getSize().width - 10, labelHeight);
		labelTemp1.setBackground(G50Color.TitleBack);
		labelTemp1.setFont(font);
		add(labelTemp1);

		panelOutTempAdrs= new Panel();
		panelOutTempAdrs.setLayout(null);
		panelOutTempAdrs.setBounds( 15, 40, 300 , 21  );
		add(panelOutTempAdrs);

		choiceOutTempAdrs= new Choice();
		choiceOutTempAdrs.add( "" );		
		choiceOutTempAdrs.setFont(fontNote);
		choiceOutTempAdrs.setBounds( 0, 0, 300 , labelHeight  );
		panelOutTempAdrs.add(choiceOutTempAdrs);
		OutTempAdrsList= new Vector();
		// Seeded with a blank entry to match the Choice's initial entry.
		OutTempAdrsList.addElement("");
		
		//
		// 制御グループ
		//---------------------------------------------------------
		Component groupsLabel = new FineLabel(" "+ b.getString("Resource_ContolledGroups"));
		groupsLabel.setBounds(5, groupLabelY, this.getSize().width - 10, labelHeight);
		groupsLabel.setBackground(G50Color.TitleBack);
		groupsLabel.setFont(font);
		add(groupsLabel);
		
		// Row 0 stays null; only EC 1..3 get images from the EcSelector file table.
		Image images[][]= new Image[4][3];
		{
			String file[][]= EcSelector.getImageFiles();
			for(int i=1; i<=3; i++){
				for(int j=0; j<3; j++){
					images[i][j]= ImageManager.get( file[i][j] );
				}
			}
		}
		ecSelector= new EcSelector(images);
		ecSelector.setLocation(this.getSize().width - ecSelector.getSize().width - 5 ,ecSelectorY);
		ecSelector.addActionListener(this);
		add(ecSelector);
		
		{
			String labelText= b.getString("Resource_GroupName");
			Dimension textSize= G50Util.getTextSize( metrics, labelText );
			labelGroupName= new FineLabel(labelText);
			labelGroupName.setAlignment(1);
			labelGroupName.setFont(font);
			labelGroupName.setBounds( 80, labelsY, textSize.width , textSize.height);
			add(labelGroupName);
		}
		
		{
			String labelText= b.getString("Resource_TemperatureTransition");
			Dimension textSize= G50Util.getTextSize( metrics, labelText );
			labelControlTemp= new FineLabel(labelText);
			labelControlTemp.setAlignment(1);
			labelControlTemp.setFont(font);
			
			int labelX= Math.max(320, 450 - textSize.width / 2);
			labelControlTemp.setBounds(labelX, labelsY, textSize.width , textSize.height);
			add(labelControlTemp);
		}

		for(int i =0; i<=3; i++){
			scrollPane[i]= new ScrollPane();
			// Each scroll-arrow step moves 25 px.
			scrollPane[i].getVAdjustable().setUnitIncrement( 25 );
			scrollPane[i].setBounds( 5, scrollPaneY, this.getSize().width - 10, this.getSize().height - 30 - scrollPaneY);
			add(scrollPane[i]);
			panelScroll[i] = new Panel();
			panelScroll[i].setLayout(null);
			scrollPane[i].add(panelScroll[i]);
		}

		//レコードパネル
		for( int e= 0; e<= 3; e++ ){
			for (int i=1; i<= 50; i++ ){
				// All 200 rows are created up front and hidden; setXml shows the ones for existing
				// groups.
				recordPanel[e][i]= new OutTempRecordPanel(Resource, manual, i);  
				recordPanel[e][i].setVisible(false);
				panelScroll[e].add(recordPanel[e][i]);
			}
		}

		Component partition= new PartitionPanel();
		// The divider sits 3 px above the Set button.
		partition.setBounds(2, pushPanelSetRequest.getLocation().y-3, this.getSize().width- 4, 2);
		add(partition);
	}


	//*******************************************************************************************************************
	//  部品切替
	//-------------------------------------------------------------------------------------------------------------------
	private void setOpeEnabled( boolean flag )
	{
		// If createComponents was skipped, the first call throws and the exception is ignored.
		try {
			pushPanelGetRequest.setEnabled( flag );
			pushPanelSetRequest.setEnabled( flag );
			ecSelector.setEnabled(flag);
			// Without permission, the address choice, the rows and the Set button stay disabled
			// whatever flag is; Refresh and the selector still follow flag.
			if(AvailableOutTemp) {
				panelOutTempAdrs.setEnabled( flag );
				for(int i=0; i<=3; i++){
					panelScroll[i].setEnabled( flag );
				}
			} else {
				panelOutTempAdrs.setEnabled(false);
				for(int i=0; i<=3; i++){
					panelScroll[i].setEnabled( false );
				}
				pushPanelSetRequest.setEnabled( false );
			}
		}
		catch( RuntimeException ex ){}
	}

	private void dspEC()
	{
		for(int i=0;i<=3;i++){
			scrollPane[i].setVisible(false);
		}
		// getEC gives 0 when the selector is hidden and its selected index otherwise, so exactly
		// one pane is visible.
		scrollPane[getEC()].setVisible(true);
	}
	
	private int getEC()
	{
		if(!ecSelector.isVisible()){
			return 0;
		}
		return ecSelector.getSelected();
	}
	
	// メッセージの表示
	// flag	ステータス内容
	private void showDialog( int flag )
	{
		// The code is passed as the dialog name, and the button callbacks parse the source
		// component's name back into a code.
		String name= Integer.toString(flag);
		String title= Resource.getString("Resource_OutTempControl");
		int type= 1;
		String message= G50DialogUt.getMessage(flag);
		String button1= G50DialogUt.getButton1(flag);
		String button2= G50DialogUt.getButton2(flag);
		// Codes with no message show no dialog.
		if( message!=null){
			appletDialog.show(name, title, type, message, button1, button2);
		}
	}

	
	//*******************************************************************************************************************
  //  interface PushPanelInterface
  //-------------------------------------------------------------------------------------------------------------------
	public void PushPanelPress( Object source )
	{
		// Refresh asks for confirmation 105 and Set asks for 101; controls stay disabled until the
		// dialog is answered.
		if ( source.equals(pushPanelGetRequest) ){
			setOpeEnabled(false);
			showDialog(105);
			return;
		}
		if ( source.equals(pushPanelSetRequest) ){
			setOpeEnabled(false);
			showDialog( 101 );
			return;
		}
	}
	
	//*******************************************************************************************************************
	//  interface AppletDialog
	//-------------------------------------------------------------------------------------------------------------------
	public void LeftButtonPress( Object source )
	{
		// The left button confirms: 105 starts read 2301 and 101 starts write 2302, each with its
		// progress dialog.
		int returnFlag= Integer.parseInt( ((Component)source).getName() );
		switch ( returnFlag ){
			case 105:
				showDialog( 106 );
				Master.startKick(2301);
				break;
			case 101:
				showDialog( 102 );
				Master.startKick(2302);
				break;
		}
	}

	public void CenterButtonPress( Object source )
	{
		// Acknowledging 103, 104 or 107 enables the controls again; 108 is not handled, so they
		// stay disabled after a failed first read.
		int returnFlag= Integer.parseInt( ((Component)source).getName() );
		switch ( returnFlag ){
			case 103:
			case 104:
			case 107:
				setOpeEnabled( true );
				break;
		}
	}

	public void RightButtonPress( Object source )
	{
		// Cancelling confirmation 101 or 105 enables the controls again without sending a request.
		int returnFlag= Integer.parseInt( ((Component)source).getName() );
		switch ( returnFlag ){
			case 101:
			case 105:
				setOpeEnabled( true );
				break;
		}	
	}

  //*******************************************************************************************************************
  //  interface ActionListener
  //-------------------------------------------------------------------------------------------------------------------
	public void actionPerformed( ActionEvent e )
	{
		// A selector change switches the visible pane.
		if ( e.getSource().equals(ecSelector)){
			dspEC();
		}
	
	}
	
}
