/*
 * Builds a settings screen with one row for each address from 51 to 100 inside a scroll pane, plus
 * buttons to re-read, save and batch-edit the rows. It works with the Settings owner in a fixed
 * order. start creates the components, turns operation off, shows dialog 106 and asks Master for
 * request 3301. endKick gets each result and either turns controls back on or shows a message
 * dialog. setXml fills the rows from received data, and getSensibleControlList returns the edited
 * values. Each button press first turns operation off, and later dialog answers or request results
 * turn it back on in the cases handled below.
 */
package g50ist;

import g50.apl.FunctionRecord;
import g50.apl.SensibleControlRecord;
import g50.parts.AppletDialogInterface;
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
import java.awt.Label;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.util.Hashtable;
import java.util.Locale;

/**
 * 「空質」画面表示用クラス
 */
public class SensibleSettingsPanel extends Panel implements PushPanelInterface, AppletDialogInterface, SelectDialogPanelInterface
{
	/**
	 * Dialog ID that showDialog handles itself, taking the message from this panel's own bundle
	 * instead of G50DialogUt; CenterButtonPress turns operation back on for it.
	 */
	private static final int DI_NO_LICENSE = 1;

	private Panel            panelScroll   = new Panel();
	private ScrollPane       scrollPane    = new ScrollPane();
	/**
	 * Indexed directly by address; only slots 51 to 100 are ever filled, and every loop in this
	 * class runs over exactly that range.
	 */
	private SensibleRecordPanel recordPanel[] = new SensibleRecordPanel[101];
	private NewPushPanel     pushPanelBatch;
	private SensibleDialog   sensibleDialog;
	private NewPushPanel        pushPanelGetRequest;
	private NewPushPanel        pushPanelSetRequest;
	private NewAppletDialog     appletDialog;
	private ResourceBundle	 Resource;

	private FunctionRecord      FunctionSensible;

	/**
	 * True when the Maintenance role is given or the query info has SensibleControl set to ENABLE;
	 * when false, only the refresh button can be enabled and getSensibleControlList returns null.
	 */
	private boolean			 AvailableSensibleControl;

	private Settings         Master;

	/**
	 * Set only on the first successful 3301 result, so a failed first attempt keeps showing dialog
	 * 108 and the license check runs just once.
	 */
	private boolean			 InitComFlag;

	private G50DialogUtil G50DialogUt;

	public SensibleSettingsPanel(int width, int height, Settings application)
	{
		setLayout(null);

		setBackground(G50Color.Back);

		setSize(width, height);

		Master = application;
	}

	/**
	 * G50Dialogとリソースのセットアップを行ないます。
	 */
	public void init(Locale locale)
	{
		// init must run before start, because start and createComponents read both G50DialogUt and
		// Resource.
		G50DialogUt = new G50DialogUtil(locale);
		Resource   = ResourceBundle.getBundle("g50ist.resource.Sensible",locale);
	}

	public void start(String systemSecurity, Hashtable queryInfo, String modelKey)
	{
		// The Maintenance role turns editing on whatever queryInfo holds; otherwise a missing or
		// non-ENABLE SensibleControl entry turns it off.
		if("Maintenance".equals(systemSecurity))
		{
			AvailableSensibleControl = true;
		}
		else
		{
			String availableSensibleControl = (String)queryInfo.get("SensibleControl");

			if("ENABLE".equals(availableSensibleControl))
			{
				AvailableSensibleControl = true;
			}
			else
			{
				AvailableSensibleControl = false;
			}
		}

		G50DialogUt.setModel(modelKey);

		createComponents();

		setOpeEnabled(false);					// 操作無効にしておく

		// Dialog 106 stays up until endKick hides it on a successful 3301 result.
		showDialog(106);

		Master.startKick(3301);
	}

	/**
	 * ここでは特に何もしていません。
	 */
	public void stop()
	{
	}

	private void createComponents()
	{
		/*
		 * GetRequest button
		 */
		pushPanelGetRequest = new NewPushPanel(this, 1, G50DialogUt.msgRefresh(), G50DialogUt.buttonFont(), ImageManager.get("bullet2.gif"));
		// Centres the refresh button in the left half of the panel, and the save button mirrors
		// it; e.g. panel width 600 and button width 120 give x1 = 150 - 60 = 90 and x2 = 600 - 90
		// - 120 = 390.
		int x1 = (getSize().width/2) / 2 -((pushPanelGetRequest.getWidth())/2);
		int y1 = getSize().height - pushPanelGetRequest.getHeight();
		pushPanelGetRequest.setLocation(x1,y1);
		add(pushPanelGetRequest);

		/*
		 * SetRequest button
		 */
		pushPanelSetRequest = new NewPushPanel(this, 2, G50DialogUt.msgSaveSettings(), G50DialogUt.buttonFont(), ImageManager.get("bullet2.gif"));
		int x2 = getSize().width - x1 - pushPanelSetRequest.getWidth();
		pushPanelSetRequest.setLocation(x2,y1);
		add(pushPanelSetRequest);

		/*
		 * Dialog
		 */
		appletDialog = new NewAppletDialog(G50DialogUt.fontName(), Font.PLAIN, G50DialogUt.fontSize(), getSize().width, 100, this);
		// Index 0 makes the message dialog the first child, which AWT paints above the later
		// children.
		add(appletDialog, 0);

		/*
		 * Create components
		 */
		ResourceBundle rb = Resource;

		String fontName       = rb.getString("Resource_FontName");
		int    fontSizeMedium = rb.getInt(   "Resource_FontSize_Medium");
		int    fontSizeSmall  = rb.getInt(   "Resource_FontSize_Small");
		Font   font_medium = new Font(fontName, Font.PLAIN, fontSizeMedium);
		Font   font_small  = new Font(fontName, Font.PLAIN, fontSizeSmall);
		FontMetrics fm_small = this.getFontMetrics(font_small);

		/*
		 * Scrollpane
		 */
		scrollPane = new ScrollPane();
		scrollPane.setBounds(15, 53, getSize().width-15*2, 340);
		scrollPane.getVAdjustable().setUnitIncrement(25);
		add(scrollPane);

		panelScroll = new Panel();
		panelScroll.setLayout(null);
		scrollPane.add(panelScroll);

		// Every possible row is created up front and hidden; setXml decides later which rows to
		// show.
		for(int i=51; i<=100; i++)
		{
			recordPanel[i] = new SensibleRecordPanel(i, rb);
			recordPanel[i].setVisible(false);
			panelScroll.add(recordPanel[i]);
		}

		/*
		 * Headers
		 */
		int y = 33;
		// Address
		String text = rb.getString("Resource_Address");
		Dimension size = G50Util.getTextSize(fm_small, text);
		Component a1 = new Label(text);
		a1.setFont(font_small);
		a1.setBounds(15, y, size.width, size.height);
		this.add(a1);

		// Permit, Prohibit
		text = rb.getString("Resource_Permit_Prohibit");
		size = G50Util.getTextSize(fm_small, text);
		Component a2 = new Label(text);
		a2.setFont(font_small);
		a2.setBounds(100, y, size.width, size.height);
		this.add(a2);

		// ControlLevels
		text = rb.getString("Resource_ControlLevels");
		size = G50Util.getTextSize(fm_small, text);
		Component a3 = new Label(text);
		a3.setFont(font_small);
		a3.setBounds(375, y, size.width, size.height);
		this.add(a3);

		/*
		 * Horizontal line
		 */
		Component partitionPanel = new PartitionPanel();
		partitionPanel.setBounds(2, pushPanelSetRequest.getLocation().y - 3, getSize().width - 4, 2);
		add(partitionPanel);

		/*
		 *  PushPanelBatch
		 */
		text = rb.getString("Resource_BatchOperations");
		// Shares button ID 1 with the refresh button; PushPanelPress tells them apart by the
		// pressed object, not by the ID.
		pushPanelBatch = new NewPushPanel(this, 1, text, font_medium, ImageManager.get("bullet2.gif"));
		int width  = pushPanelBatch.getWidth();
		int height = pushPanelBatch.getHeight();
		pushPanelBatch.setBounds(getSize().width - 250, 1, width, height);
		add(pushPanelBatch);

		/*
		 * SensibleDialog
		 */
		sensibleDialog = new SensibleDialog(this, font_medium, rb);
		width  = sensibleDialog.getWidth();
		height = sensibleDialog.getHeight();
		sensibleDialog.setBounds((getSize().width-width)/2, 100, width, height);
		sensibleDialog.setVisible(false);
		add(sensibleDialog, 1);
	}

	/**
	 * 操作可/不可を設定します。
	 * @param enabled true:操作可, false:操作不可
	 */
	private void setOpeEnabled(boolean enabled)
	{
		// The refresh button always takes the requested state, while the batch, row and save
		// controls are forced off when control is unavailable. A RuntimeException, such as a
		// component that does not exist yet, is swallowed and leaves the remaining controls
		// unchanged.
		try
		{
			pushPanelGetRequest.setEnabled(enabled);
			if(!AvailableSensibleControl)
			{
				enabled = false;
			}
			pushPanelBatch.setEnabled(enabled);
			panelScroll.setEnabled(enabled);
			pushPanelSetRequest.setEnabled(enabled);
		}
		catch(RuntimeException e)
		{
		}
	}

	/**
	 * 接続された機器のアドレス情報を、算出し返します。
	 * @param data 機器状態要求により得られるDATAを入力パラメータにしてください。
	 * @return アドレスが存在するかどうかを格納したboolean配列を返します。
	 */
	public static boolean[] existAddress(String[] data)
	{
		// Slots 0 to 50 are always false. For 51 to 100, any entry other than NONE counts as
		// present; a null entry or an array shorter than 101 throws, and the catch leaves that
		// slot false.
		boolean[] exist = new boolean[101];
		if(data != null)
		{
			for(int i=51; i<=100; i++)
			{
				try
				{
					String device = data[i].toString();
					if(!"NONE".equals(device))
					{
						exist[i] = true;
					}
				}
				catch(RuntimeException e)
				{
				}
			}
		}
		return(exist);
	}

	/**
	 * XML を分析し、画面の表示を切り換えます。
	 */
	public void setXml(String[] device, FunctionRecord functionRecord, SensibleControlRecord[] sensible)
	{
		FunctionSensible = functionRecord;

		/*
		 * 接続された機器に対してのみ画面レイアウトを行ないます。
		 */
		int y = 0;
		// Each row is hidden first, and then each ENABLE row is stacked at the running y; e.g.
		// rows 51 and 53 that are 25 pixels high land at y 0 and 25, and the inner panel gets
		// height 50.
		for(int i=51; i<=100; i++)
		{
			recordPanel[i].setVisible(false);
			try
			{
				String status = device[i];
				if("ENABLE".equals(status))
				{
					recordPanel[i].setLocation(5,y);
					recordPanel[i].setVisible(true);
					y += recordPanel[i].getSize().height;
				}
			}
			catch(RuntimeException e)
			{
			}
		}

		// The inner panel gets exactly the stacked height so the scroll range covers only the
		// shown rows, and doLayout refreshes the scroll pane for the new size.
		int width = scrollPane.getSize().width - 25;
		panelScroll.setSize(width, y);
		scrollPane.doLayout();

		//----許可/禁止モードと制御レベルの表示-----
		for(int i=51; i<=100; i++)
		{
			if(recordPanel[i].isVisible())
			{
				// A missing record or value leaves mode or level null, and that null is still
				// passed to the row.
				String mode   = null;
				try
				{
					mode  = sensible[i].getValue(1);
				}
				catch(RuntimeException e)
				{
				}
				String level = null;
				try
				{
					level = sensible[i].getValue(2);
				}
				catch(RuntimeException e)
				{
				}
				recordPanel[i].setMode(mode);
				recordPanel[i].setLevel(level);
			}
		}
	}

	/**
	 * 通信完了通知です。
	 * @param ia_request 通信内容を表すインターフェースNo.を入力してください。
	 * @param isSuccess 成功ならtrue, エラーならfalseを入力してください。
	 */
	public void endKick(int ia_request, boolean isSuccess)
	{
		// Runs before any dialog change, so the thread that delivered the result is held for 300
		// ms after the repaint request.
		repaintAndSleep();
		int dialogId;
		switch(ia_request)
		{
		case 3301:
			if(isSuccess)
			{
				appletDialog.setVisible(false);
				if(InitComFlag)
				{
					setOpeEnabled(true);			// 操作可に変更
				}
				else
				{
					InitComFlag = true;		// 初回通信済
					// On the first success, the function record last stored by setXml decides
					// whether operation is turned on or the no-license dialog appears.
					if(FunctionDialogUtil.isAvailable(FunctionSensible))
					{
						setOpeEnabled(true);			// 操作可に変更
					}
					else
					{
						showDialog(DI_NO_LICENSE);	// ライセンスなし
					}
				}
			}
			else
			{
				// On failure, operation stays off; CenterButtonPress handles only dialog 107, so
				// after dialog 108 the controls stay locked.
				if(InitComFlag)
				{
					showDialog(107);
				}
				else
				{
					showDialog(108);
				}
			}
			break;

		case 3302:
			// Both outcomes of 3302 show a dialog whose centre button turns operation back on.
			if(isSuccess)
			{
				dialogId = 103;
			}
			else
			{
				dialogId = 104;
			}
			showDialog(dialogId);
			break;
		default:
			break;
		}
	}

 	/**
 	 * 再描画後、300ms 待機します。
 	 */
	private void repaintAndSleep()
	{
		repaint();
		try
		{
			// Blocks the calling thread; an interrupt only ends the wait early.
			Thread.sleep(300);
		}
		catch(InterruptedException e)
		{
		}
	}

	/**
	 * 画面で設定された内容をインターフェースデータとして返します。
	 */
	public SensibleControlRecord[] getSensibleControlList()
	{
		// Returns null both when control is unavailable and when no row is visible. Otherwise it
		// returns a 101-slot array indexed by address with null in hidden slots; e.g. if only rows
		// 51 and 53 are visible, only slots 51 and 53 are filled.
		if(!AvailableSensibleControl)
		{
			return(null);
		}

		SensibleControlRecord[] list = null;

		for(int i=51; i<=100; i++)
		{
			if(recordPanel[i].isVisible())
			{
				if(list == null)
				{
					list = new SensibleControlRecord[101];
				}
				list[i] = new SensibleControlRecord(Integer.toString(i), recordPanel[i].getMode(), recordPanel[i].getLevel());
			}
		}

		return(list);
	}

	private void showDialog(int dialogId)
	{
		String      id;
		int         buttons;
		String      title;
		String      message;
		String      button1;
		String      button2;

		// The button callbacks below switch on the pressed component's name parsed as an int, and
		// they match against these IDs.
		id          = "" + dialogId;
		title       = Resource.getString("Resource_Sensible_Settings");
		buttons     = 1;
		message     = null;
		button1     = null;
		button2     = null;

		if(dialogId == DI_NO_LICENSE)
		{
			message = Resource.getString("Resource_NoLicense");
			button1 = G50DialogUt.msgOK();
		}
		else
		{
			message = G50DialogUt.getMessage(dialogId);
			button1 = G50DialogUt.getButton1(dialogId);
			button2 = G50DialogUt.getButton2(dialogId);
		}

		// When G50DialogUt has no message for the ID, nothing is shown and operation stays as it
		// was.
		if(message != null)
		{
			appletDialog.show(id, title, buttons, message, button1, button2);
		}
	}

	/**
	 * インターフェースリスナーです。
	 */
	public void PushPanelPress(Object obj)
	{
		// Each button turns operation off before opening its dialog, so the other controls cannot
		// be used while that dialog is pending.
		if(obj.equals(pushPanelGetRequest))
		{
			setOpeEnabled(false);		// 操作不可にする
			showDialog(105);
		}
		else if(obj.equals(pushPanelSetRequest))
		{
			setOpeEnabled(false);		// 操作不可にする
			showDialog(101);
		}
		else if(obj.equals(pushPanelBatch))
		{
			setOpeEnabled(false);		// 操作不可にする
			sensibleDialog.showDialog();
		}
	}

	/**
	 * ダイアログ左ボタン押下通知です。
	 */
	public void LeftButtonPress(Object obj)
	{
		Component comp = (Component)obj;
		String name = comp.getName();
		// A name that is not an integer throws NumberFormatException out of this listener.
		int ID = Integer.parseInt(name);

		switch(ID)
		{
			// Left on dialog 101 shows 102 and starts request 3302; left on 105 repeats the start
			// sequence with 106 and 3301; other IDs are ignored.
			case 101:
				showDialog(102);
				Master.startKick(3302);
				break;

			case 105:
				showDialog(106);
				Master.startKick(3301);
				break;
		}
		return;
	}

	/**
	 * ダイアログ中ボタン押下通知です。
	 */
	public void CenterButtonPress(Object obj)
	{
		Component comp = (Component)obj;
		String name = comp.getName();
		int ID = Integer.parseInt(name);

		switch(ID)
		{
			// These are the license dialog, the two 3302 results and the later 3301 failure from
			// endKick; other IDs leave operation off.
			case   1:										// FALLTHROUGH
			case 103:
			case 104:
			case 107:
				setOpeEnabled(true);						// 操作可にする
				break;
			default:
				break;
		}
		return;
	}

	/**
	 * ダイアログ右ボタン押下通知です。
	 */
	public void RightButtonPress(Object obj)
	{
		Component comp = (Component)obj;
		String name = comp.getName();
		int ID = Integer.parseInt(name);

		switch(ID)
		{
			// Right on dialogs 101 and 105 turns operation back on without sending any request.
			case 101:
			case 105:
				setOpeEnabled(true);						// 操作可にする
				break;
		}
		return;
	}

	public void selectDialogCancel(Object obj)
	{
		// Closing the batch dialog this way leaves every row as it was.
		if(obj.equals(sensibleDialog))
		{
			sensibleDialog.setVisible(false);
			setOpeEnabled(true);
		}
	}

	public void selectDialogOK(Object obj)
	{
		if(obj.equals(sensibleDialog))
		{
			String mode = sensibleDialog.getMode();
			// A null mode or level from the batch dialog leaves that column unchanged; only
			// visible rows are updated.
			if(mode != null)
			{
				for(int i=51; i<=100; i++)
				{
					if(recordPanel[i].isVisible())
					{
						recordPanel[i].setMode(mode);
					}
				}
			}
			String level = sensibleDialog.getLevel();
			if(level != null)
			{
				for(int i=51; i<=100; i++)
				{
					if(recordPanel[i].isVisible())
					{
						recordPanel[i].setLevel(level);
					}
				}
			}
			sensibleDialog.setVisible(false);
			setOpeEnabled(true);
		}
	}

	/**
	 * Errors from the select dialog are ignored.
	 */
	public void selectDialogError(Object obj, int error)
	{
	}
}
