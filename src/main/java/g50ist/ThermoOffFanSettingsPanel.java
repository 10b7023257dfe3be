/*
 * Shows and edits thermo-off fan cool and heat settings for up to 50 addresses on each of four
 * selector positions, with one scroll pane per position and only the selected one visible. The
 * calls must come in the order constructor, init(locale), start, because start and
 * createComponents use the dialog utility and resource bundle that init builds. start builds the
 * components and starts request 3101 through Master. setXml fills the rows, endKick handles the
 * outcome of each request, and the two getters read the edited values back per position. Buttons
 * open confirm dialogs, and the dialog button callbacks switch on the reason code parsed from the
 * source component's name to start a reload (3101), start a save (3102) or re-enable the controls.
 */
package g50ist;

import g50.apl.FunctionRecord;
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
import g50.parts.SelectDialogPanelInterface;

import g50ist.image.ImageManager;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Locale;

public class ThermoOffFanSettingsPanel extends Panel
									implements
									PushPanelInterface,
									AppletDialogInterface,
									SelectDialogPanelInterface,
									ActionListener {

	/**
	 * Reason code for the no-license dialog. showDialog builds this dialog from the resource
	 * bundle instead of the dialog utility, and CenterButtonPress re-enables the controls when it
	 * is dismissed.
	 */
	private static final int DI_NO_LICENSE = 1;

	private EcSelector ecSelector;
	/**
	 * All three arrays are indexed by selector position 0 to 3, the same index that getEC returns.
	 */
	private Panel[] panelScroll = new Panel[4];
	private ScrollPane[] scrollPane = new ScrollPane[4];
	/**
	 * createComponents gives each position 51 slots, so addresses 1 to 50 index directly and slot
	 * 0 stays null.
	 */
	private ThermoOffFanRecordPanel[][] recordPanel = new ThermoOffFanRecordPanel[4][];
	private NewPushPanel pushPanelBatch;		//一括操作ボタン
	private ThermoOffFanDialog thermoOffDialog;
	private NewPushPanel pushPanelGetRequest;	//読み込みボタン
	private NewPushPanel pushPanelSetRequest;	//保存要求ボタン
	private NewAppletDialog appletDialog;

	/**
	 * Flags for which selector positions exist. When index 0 is true, the selector is hidden and
	 * only position 0 is used.
	 */
	private boolean[] ExistEc;
	private ResourceBundle Resource;

	// 機種別XMLの機能一覧
	private FunctionRecord FunctionETShift;

	// 機能一覧からのサーモOFF時ファン対応状態値
	private boolean AvailableThermoOffFan;

	// 通信要求先への参照
	private Settings Master;

	// 初回の通信が成功したかどうか
	private boolean InitComFlag;

	// 画面生成、型式変更などに応じて本クラスで生成保持
	private G50DialogUtil G50DialogUt;

	/**
	 * Uses a null layout, so every child gets absolute bounds from this panel's size. init must
	 * still be called before start.
	 */
	public ThermoOffFanSettingsPanel(int pWidth,int pHeight,Settings setmstr) {

		setLayout(null);
		setBackground(G50Color.Back);
		setSize(pWidth,pHeight);

		this.Master = setmstr;
	}

	/**
	 * Both fields set here are dereferenced by start, createComponents and showDialog, so this
	 * must run first.
	 */
	public void init(Locale locale) {
		this.G50DialogUt = new G50DialogUtil(locale);
		this.Resource = ResourceBundle.getBundle("g50ist.resource.ThermoOffFan",locale);
	}

	public void start( 	String ModeSW,
						Hashtable functionlist,
						String modelName,
						boolean[] ExistEc) {

		// サーモOFF時ファン対応状態値を決定
		if( "Maintenance".equals(ModeSW) ) {
			// 保守モードの場合は機能一覧の記述に関わらず対応とみなす
			this.AvailableThermoOffFan = true;
		}
		else {
			// Any other value, including a missing key (null), marks the feature unavailable
			// outside maintenance mode.
			if( "ENABLE".equals(functionlist.get("ThermoOffFan")) ) {
				this.AvailableThermoOffFan = true;
			}
			else {
				this.AvailableThermoOffFan = false;
			}
		}

		this.ExistEc = ExistEc;

		// 型式をダイアログユーティリティに通知
		this.G50DialogUt.setModel(modelName);

		// For these models a disabled-message label goes on the parent, this panel hides itself
		// and start returns before components exist or any request is made.
		if( SystemData.isEC(modelName) ||
			SystemData.isBM(modelName) ) {

			FineLabel title = new FineLabel( this.G50DialogUt.msgDISABLE() );
			title.setFont( this.G50DialogUt.fontDISABLE() );
			// The label starts at x=50 and is width-50 wide.
			title.setBounds( 50,50,this.getSize().width-50,30 );
			this.getParent().add(title);
			this.setVisible(false);

			return;
		}

		this.createComponents();

		// 初期操作不能状態に
		this.setOpeEnabled(false);

		// Ｖリモコン選択コンポーネントを準備
		if( ExistEc[0] == false ) {

			// Because the loop runs from 3 down to 1, LastOne ends as the lowest existing index:
			// ExistEc {false,false,true,true} gives 2. If none of 1 to 3 exist, it stays 0.
			int LastOne = 0;
			for(int i=3; i>= 1; i--) {

				this.ecSelector.setSelectable(i,ExistEc[i]);
				if( ExistEc[i] ){
					LastOne = i;
				}
			}

			// とりあえずセレクトで有効な一番下のコンポーネントをセット。
			this.ecSelector.setSelected(LastOne);
			this.ecSelector.setVisible(true);
		}
		else {
			// With the selector hidden, getEC always returns 0, so only position 0 is shown and
			// read.
			this.ecSelector.setVisible(false);
		}

		//有効ＶＲがない場合は何もせず抜ける
		if( this.ecSelector.isVisible()) {
			// Returns before any request, so the controls stay disabled from the earlier
			// setOpeEnabled(false).
			if( this.ecSelector.isSelectable() == false ) {
				return;
			}
		}

		// スタート要求
		this.showDialog( 106 );
		// The same id 3101 comes back through endKick, which hides the loading dialog on success
		// or shows a failure message.
		this.Master.startKick(3101);
	}

	/**
	 * Does nothing. Components and dialogs stay as they are.
	 */
	public void stop() {
	}
	
	/**
	 * Positions every child from this panel's current size, so the panel must already be sized,
	 * and init must have run.
	 */
	private void createComponents() {

		int regularFontSize;
		int smallFontSize;

		//------------------------------------
		// プッシュパネル
		//------------------------------------
		// 読み込み
		this.pushPanelGetRequest = new NewPushPanel( this, 1 ,
														this.G50DialogUt.msgRefresh(),
														this.G50DialogUt.buttonFont(),
														ImageManager.get("bullet2.gif") );

		// Centres the refresh button on the quarter-width line: width 640 and button width 100
		// give px = 160 - 50 = 110.
		int px = this.getSize().width/4 - this.pushPanelGetRequest.getWidth()/2;

		// Bottom-aligns the button with the panel.
		int py =  this.getSize().height-this.pushPanelGetRequest.getHeight();

		this.pushPanelGetRequest.setLocation(px,py);
		this.add(this.pushPanelGetRequest);

		// 保存する
		this.pushPanelSetRequest = new NewPushPanel( this, 2 ,
														this.G50DialogUt.msgSaveSettings(),
														this.G50DialogUt.buttonFont(),
														ImageManager.get("bullet2.gif"));

		// Mirrors the refresh button: with the numbers above, x = 640 - 110 - 100 = 430, centring
		// the save button at three-quarters width.
		this.pushPanelSetRequest.setLocation( this.getSize().width-
												px-
												this.pushPanelSetRequest.getWidth(),
												py );
		this.add(this.pushPanelSetRequest);

		//------------------------------------
		// アプレットダイアログ
		//------------------------------------
		this.appletDialog = new NewAppletDialog( this.G50DialogUt.fontName(),
			                                            Font.PLAIN,
							this.G50DialogUt.fontSize(),
							this.getSize().width,
							100,
							this) ;
		// Index 0 is the top of AWT's z-order, so this dialog paints over every other child.
		this.add(this.appletDialog,0);

		//------------------------------------
		// フォントデータの準備
		//------------------------------------
		String FontName;
		FontName = this.Resource.getString("Resource_FontName");
        regularFontSize = this.Resource.getInt("Resource_FontSize_Medium");
        smallFontSize   = this.Resource.getInt("Resource_FontSize_Small");

		Font regularFont =
			new Font(FontName, Font.PLAIN, regularFontSize);

		Font smallFont =
		    new Font(FontName, Font.PLAIN, smallFontSize);

		// These small-font metrics size the three header labels below.
		FontMetrics fontMetrics = this.getFontMetrics(smallFont);

		//------------------------------------
		// スクロールパネル
		//------------------------------------
		for ( int ec = 0; ec <= 3; ec++ ) {

			this.scrollPane[ec] = new ScrollPane();
			// All four panes share the same bounds. dspEC keeps only one visible at a time.
			this.scrollPane[ec].setBounds(15,53,this.getSize().width-30,340);
			// Each scroll arrow step moves 25 pixels.
			this.scrollPane[ec].getVAdjustable().setUnitIncrement(25);
			this.add(this.scrollPane[ec]);

			this.panelScroll[ec] = new Panel();
			this.panelScroll[ec].setLayout(null);
			this.scrollPane[ec].add(this.panelScroll[ec]);

			// 51 slots so that addresses 1 to 50 index directly.
			this.recordPanel[ec] = new ThermoOffFanRecordPanel[51];

			for ( int i = 1; i <= 50; i++ ) {

				this.recordPanel[ec][i] = new ThermoOffFanRecordPanel(i,this.Resource);
				// Each row stays hidden until setXml finds "ENABLE" for its address.
				this.recordPanel[ec][i].setVisible(false);
				this.panelScroll[ec].add(this.recordPanel[ec][i]);
			}
		}

		//------------------------------------
		// Ｖリモコン切替
		//------------------------------------
		Image[][] ecImage = ImageManager.get( EcSelector.getImageFiles() );
		this.ecSelector = new EcSelector( ecImage );
		// Right-aligned with a 15-pixel margin at y=25.
		this.ecSelector.setLocation( this.getSize().width - 15 - this.ecSelector.getSize().width, 25 );
		this.ecSelector.addActionListener( this );
		this.add(this.ecSelector);

		// Shared y for the header row. The three labels sit at x 15, 100 and 375.
		int ly = 33;

		//------------------------------------
		// ユニット別設定Address(label)
		//------------------------------------
		String label_Address = this.Resource.getString("Resource_Address");
		Dimension dimAddress = G50Util.getTextSize(fontMetrics, label_Address);

		Component labelAddress = new Label(label_Address);
		labelAddress.setFont(smallFont);
		labelAddress.setBounds(15,ly,dimAddress.width,dimAddress.height);
		this.add(labelAddress);

		//------------------------------------
		// ユニット別設定CoolTime(label)
		//------------------------------------
		String label_CoolTime = this.Resource.getString("Resource_CoolTime");
		Dimension dimCoolTime = G50Util.getTextSize(fontMetrics, label_CoolTime);

		Component labelCoolTime = new Label(label_CoolTime);
		labelCoolTime.setFont(smallFont);
		labelCoolTime.setBounds(100,ly,dimCoolTime.width,dimCoolTime.height);
		this.add(labelCoolTime);

		//------------------------------------
		// ユニット別設定HeatTime(label)
		//------------------------------------
		String label_HeatTime = this.Resource.getString("Resource_HeatTime");
		Dimension dimHeatTime = G50Util.getTextSize(fontMetrics, label_HeatTime);

		Component labelHeatTime = new Label(label_HeatTime);
		labelHeatTime.setFont(smallFont);
		labelHeatTime.setBounds(375,ly,dimHeatTime.width,dimHeatTime.height);
		this.add(labelHeatTime);

		//------------------------------------
		// ラインコンポーネント
		//------------------------------------
		Component pline = new PartitionPanel();
		// A 2-pixel line placed 3 pixels above the save button, inset 2 pixels on each side.
		pline.setBounds( 2,this.pushPanelSetRequest.getLocation().y - 3,this.getSize().width-4,2 );
		this.add(pline);

		//------------------------------------
		// 一括操作パネル
		//------------------------------------
		// 一括操作パネル上半分(プッシュパネル)
		//---------------------

		String pushLabel;

		pushLabel = this.Resource.getString("Resource_BatchOperations");
		this.pushPanelBatch = new NewPushPanel(this,1,pushLabel,regularFont,ImageManager.get("bullet2.gif"));
		int push_w = this.pushPanelBatch.getWidth();
		int push_h = this.pushPanelBatch.getHeight();
		// Placed 250 pixels left of the right edge at y=1.
		this.pushPanelBatch.setBounds(this.getSize().width-250,1,push_w,push_h);
		this.add(this.pushPanelBatch);

		this.thermoOffDialog = new ThermoOffFanDialog(this,regularFont,this.Resource);
		push_w = this.thermoOffDialog.getWidth();
		push_h = this.thermoOffDialog.getHeight();
		// Centred horizontally at y=100 and hidden until the batch button is pressed. Adding it at
		// index 1 puts it just under the applet dialog.
		this.thermoOffDialog.setBounds( (this.getSize().width-push_w)/2,100,push_w,push_h);
		this.thermoOffDialog.setVisible(false);
		this.add(this.thermoOffDialog,1);

	}

	/**
	 * Refresh and the selector always follow On. Batch, the scroll contents and save are forced
	 * off while the feature is unavailable.
	 */
	private void setOpeEnabled(boolean On) {

		try {
			// リフレッシュ
			this.pushPanelGetRequest.setEnabled(On);
			this.ecSelector.setEnabled(On);

			// 機能非対応
			if( ! this.AvailableThermoOffFan ) {
				// With the feature unavailable, a call with true still leaves batch and save
				// disabled; only refresh and the selector become usable.
				On = false;
			}

			// 一括操作
			this.pushPanelBatch.setEnabled(On);

			for( int i = 0; i <= 3; i++ ) {
				this.panelScroll[i].setEnabled(On);
			}

			// 保存
			this.pushPanelSetRequest.setEnabled(On);
		}
		//コンポーネント未生成時の例外は無視する
		catch(RuntimeException re) {

		}
	}

	//**************************************************************************
	// アドレス有無判定
	//**************************************************************************
	public static boolean[] existAddress(String[] ExistXml) {

		// Returns 51 flags, where index i is true when ExistXml[i] is not "NONE". A null array
		// leaves all false. A null entry, or an index beyond the array's length, throws inside the
		// try and stays false: a 10-element array leaves indices 10 to 50 false.
		boolean[] existAddress = new boolean[51];

		if(ExistXml != null) {

			// MNETアドレス
			for( int i = 1; i <= 50; i++ ) {

				try {
					if( ! "NONE".equals(ExistXml[i].toString()) ) {
						existAddress[i] = true;
					}
				}
				catch( RuntimeException re ) {

				}
			}
		}

		return existAddress;
	}

	/**
	 * For each position, stacks the enabled rows, sizes the scroll content to fit, then loads the
	 * cool and heat values into the visible rows. The function record kept here is checked by
	 * endKick on the first successful read.
	 */
	public void setXml(String[][] Exist,
						String[][] CoolMode,
						String[][] HeatMode,
						FunctionRecord FnuctionETShift) {

		this.FunctionETShift = FnuctionETShift;

		for( int ec=0; ec<=3; ec++ ) {

			int top=0;
			for( int i=1; i<= 50; i++ ) {

				this.recordPanel[ec][i].setVisible(false);

				try {
					// A missing row or index throws, is caught and leaves that address hidden.
					if( "ENABLE".equals(Exist[ec][i]) ) {

						// Rows are stacked by running height: with 25-pixel rows and addresses 3
						// and 7 enabled, they land at y 0 and 25 and top ends at 50.
						this.recordPanel[ec][i].setLocation(5,top);
						this.recordPanel[ec][i].setVisible(true);

						top+=this.recordPanel[ec][i].getSize().height;
					}
				}
				catch( RuntimeException re ) {

				}
			}

			// The content is 25 pixels narrower than the pane and exactly as tall as the stacked
			// rows.
			int w = this.scrollPane[ec].getSize().width-25;
			this.panelScroll[ec].setSize(w,top);
			// Lays the pane out again so that it takes up the resized content.
			this.scrollPane[ec].doLayout();

			// 表示中のパネルへ値を設定
			for( int a=1; a<=50; a++ ) {
				if( this.recordPanel[ec][a].isVisible() ) {

					// Stays null when the mode row or index is missing, and null is then passed to
					// the record.
					String cool=null;
					try {
						cool = CoolMode[ec][a];
					}
					catch( RuntimeException re ) {

					}
					String heat=null;
					try {
						heat = HeatMode[ec][a];
					}
					catch( RuntimeException re ) {

					}
					this.recordPanel[ec][a].setCoolMode( cool );
					this.recordPanel[ec][a].setHeatMode( heat );
				}
			}
		}

		// Shows only the pane for the current selection.
		this.dspEC();
	}

	/**
	 * Handles the outcome of each request started through Master: 3101 for read and 3102 for save.
	 */
	public void endKick( int sid, boolean result ) {

		// Repaints, then pauses 300 ms before acting on the result.
		this.repaintAndSleep();

		switch(sid) {

			case 3101:
				if( result ) {

					this.appletDialog.setVisible(false);

					if( this.InitComFlag ) {
						this.setOpeEnabled(true);
					}
					else {
						// On the first successful read only, availability is checked against the
						// function record from setXml; later reads skip the check.
						this.InitComFlag = true;

						// 機能が利用できない場合エラー
						if( FunctionDialogUtil.isAvailable(this.FunctionETShift) == false ) {
							// Dismissing the license dialog calls setOpeEnabled(true), which with
							// this flag false re-enables only refresh and the selector.
							this.AvailableThermoOffFan = false;
							// メッセージ：ライセンスなし
							this.showDialog( DI_NO_LICENSE );
						}
						else {
							this.setOpeEnabled(true);
						}
					}


				}
				else {
					// 107 is re-enabled by CenterButtonPress, but 108 is not in that list, so
					// after a failed first read the controls stay disabled.
					if( this.InitComFlag ) {
						// メッセージ：通信失敗（再読み込み時）
						this.showDialog( 107 );
					}
					else {
						// メッセージ：通信失敗（初回読み込み時）
						this.showDialog( 108 );
					}
				}
				break;

			// Both save results, 103 and 104, re-enable the controls once dismissed.
			case 3102:
				if( result ) {
					// メッセージ：保存成功
					this.showDialog( 103 );
				}
				else {
					// メッセージ：保存失敗
					this.showDialog( 104 );
				}
				break;
		}
	}

	/**
	 * Blocks the calling thread for 300 ms. An interruption just ends the wait early.
	 */
	private void repaintAndSleep() {

		//通信後、次の動作を遅らせる。
		this.repaint();
		try {
			Thread.sleep( 300 );
		}
		catch( InterruptedException ie ) {

		}
	}

	/**
	 * Hides every pane first so that exactly one, the selected one, ends visible.
	 */
	private void dspEC() {

		for( int e = 0; e <= 3; e++ ) {
			this.scrollPane[e].setVisible(false);
		}

		int e = this.getEC();

		this.scrollPane[e].setVisible(true);
	}

	/**
	 * Returns position 0 when the selector is hidden, otherwise the selector's current index.
	 */
	private int getEC() {

		if( this.ecSelector.isVisible() == false ) {
			return 0;
		}

		return this.ecSelector.getSelected();
	}

	/**
	 * Returns null when the feature is unavailable, or when Ec does not fit the layout. Position 0
	 * is accepted only when ExistEc[0] is true, and 1 to 3 only when ExistEc[0] is false and that
	 * position exists. Otherwise it returns a 51-slot array filled only at visible addresses, or
	 * null if none are visible: with address 4 alone visible, only c[4] is set.
	 */
	public String[] getThermoOffFanCoolMode(int Ec) {

		if( this.AvailableThermoOffFan == false) {
			return null;
		}

		if( ExistEc[0] == false ) {
			if( Ec == 0 ) {
				return null;
			}
			else {
				if( ExistEc[Ec] == false ) {
					return null;
				}
			}
		}
		else {
			if( Ec != 0 ) {
				return null;
			}
		}

		String[] c = null;

		// エアコンユニットごとの情報格納
		for( int i=1; i<=50; i++ ) {
			if( this.recordPanel[Ec][i].isVisible() ) {
				if( c == null ) {
					// The array is created lazily on the first visible row.
					c = new String[51];
				}
				c[i] = this.recordPanel[Ec][i].getCoolMode();
			}
		}

		return c;
	}

	/**
	 * Applies the same rules as getThermoOffFanCoolMode, reading heat values instead.
	 */
	public String[] getThermoOffFanHeatMode(int Ec) {

		if( this.AvailableThermoOffFan == false) {
			return null;
		}

		if( ExistEc[0] == false ) {
			if( Ec == 0 ) {
				return null;
			}
			else {
				if( ExistEc[Ec] == false ) {
					return null;
				}
			}
		}
		else {
			if( Ec != 0 ) {
				return null;
			}
		}

		String[] c = null;

		for( int i=1; i<=50; i++ ) {
			if( this.recordPanel[Ec][i].isVisible() ) {
				if( c == null ) {
					c = new String[51];
				}
				c[i] = this.recordPanel[Ec][i].getHeatMode();
			}
		}
		return c;
	}

	//*********************************************************************
	// アプレットへのメッセージ送出
	//*********************************************************************
	private void showDialog( int reason ) {

		// The reason code is passed as a string, the same value the button callbacks later parse
		// back. The no-license case uses resource text and an OK caption only; other codes take
		// the message and captions from the dialog utility.
		String retcode = Integer.toString(reason);
		String title   = this.Resource.getString("Resource_ThermoOffFan_Settings");
		int dialogType =  1;
		String body    = null;
		String btnCaption1 = null;
		String btnCaption2 = null;

		if( reason == DI_NO_LICENSE ) {
			body = this.Resource.getString("Resource_NoLicense");
			btnCaption1 = this.G50DialogUt.msgOK();
		}
		else {
			body = this.G50DialogUt.getMessage(reason);
			btnCaption1 = this.G50DialogUt.getButton1(reason);
			btnCaption2 = this.G50DialogUt.getButton2(reason);
		}

		// When the utility has no message for the reason, nothing is shown.
		if( body != null ) {

			this.appletDialog.show( retcode,
						title,
						dialogType,
						body,
						btnCaption1,
						btnCaption2);
		}
	}

	//*********************************************************************
	// インタフェース
	//*********************************************************************
	//**********************************
	// PushPanelInterface
	//**********************************
	public void PushPanelPress(Object obj) {

		//-----------------------
		// 読み込み
		//-----------------------
		if( obj.equals(this.pushPanelGetRequest) ) {
			// Controls are disabled before each dialog opens and re-enabled only by the dialog
			// callbacks. Buttons are told apart by equals against the stored references, not by
			// the id given at construction, which is 1 for both refresh and batch.
			this.setOpeEnabled(false);
			this.showDialog( 105 );
		}

		//-----------------------
		// 一括変更
		//-----------------------
		else if( obj.equals(this.pushPanelBatch) ) {
			this.setOpeEnabled(false);
			// The batch dialog re-enables the controls through selectDialogOK or
			// selectDialogCancel.
			this.thermoOffDialog.showDialog();
		}

		//-----------------------
		// 保存する
		//-----------------------
		else if( obj.equals(this.pushPanelSetRequest) ) {
			this.setOpeEnabled(false);
			// メッセージ：保存確認
			this.showDialog( 101 );
		}
	}

	//**********************************
	// AppletDialogInterface
	//**********************************
	public void LeftButtonPress(Object obj) {

		// The parsed name is matched against the reason codes given to showDialog. Left confirms a
		// save (101) or a reload (105), and other codes are ignored.
		int code = Integer.parseInt( ((Component)obj).getName() );

		switch( code ) {

			// 保存確認：書き込み実行
			case 101:
				// メッセージ：セーブ実行中
				this.showDialog( 102 );
				this.Master.startKick(3102);
				break;

			// 読み込み確認：読み込み実行
			case 105:
				// メッセージ；リロード実行中
				this.showDialog( 106 );
				this.Master.startKick(3101);
				break;
		}
	}

	public void CenterButtonPress(Object obj) {

		// Dismissing a save result, a reload failure or the license message re-enables the
		// controls. Other codes, such as 108, leave them disabled.
		int code = Integer.parseInt( ((Component)obj).getName() );

		switch( code ) {

			// 保存成功
			case 103:
			// 保存失敗
			case 104:
			// 通信失敗（再読み込み時）
			case 107:
			// ライセンスなし
			case DI_NO_LICENSE:
				this.setOpeEnabled(true);
				break;
		}
	}

	public void RightButtonPress(Object obj) {

		// Cancelling either confirm dialog, save (101) or reload (105), restores the controls.
		int code = Integer.parseInt( ((Component)obj).getName() );

		switch( code ) {

			// キャンセル時は操作可能に戻す
			case 101:
			case 105:
				this.setOpeEnabled(true);
				break;
		}
	}

	//**********************************
	// SelectDialogPanelInterface
	//**********************************
	public void selectDialogCancel(Object obj) {
		// Closes the batch dialog without changing any row.
		if( obj.equals(this.thermoOffDialog)) {
			this.thermoOffDialog.setVisible(false);
			this.setOpeEnabled(true);
		}
	}

	public void selectDialogOK(Object obj) {

		// Each non-null mode from the batch dialog goes to every visible row of the selected pane
		// only. A null mode leaves that column unchanged, and the other panes keep their values.
		if( obj.equals(this.thermoOffDialog)) {

			String ThermoOffFanCoolMode = this.thermoOffDialog.getCoolMode();
			if( ThermoOffFanCoolMode != null ) {

				int Ec = this.getEC();

				for( int i=1; i<=50; i++) {
					if( this.recordPanel[Ec][i].isVisible() ) {
						this.recordPanel[Ec][i].setCoolMode( ThermoOffFanCoolMode );
					}
				}
			}

			String ThermoOffFanHeatMode = this.thermoOffDialog.getHeatMode();
			if( ThermoOffFanHeatMode != null ) {

				int Ec = this.getEC();

				for( int i=1; i<=50; i++) {
					if( this.recordPanel[Ec][i].isVisible() ) {
						this.recordPanel[Ec][i].setHeatMode( ThermoOffFanHeatMode );
					}
				}
			}

			this.thermoOffDialog.setVisible(false);
			this.setOpeEnabled(true);
		}
	}

	/**
	 * Batch dialog errors are ignored, so the controls stay disabled until OK or Cancel.
	 */
	public void selectDialogError( Object sourceObj, int errorCode ) {

	}

	//**********************************
	// ActionListener
	//**********************************
	public void actionPerformed(ActionEvent eve) {

		// Switching position only swaps the visible pane. Each pane keeps its own edited values.
		if( eve.getSource().equals( this.ecSelector ) ) {
			this.dspEC();
		}
	}
}
