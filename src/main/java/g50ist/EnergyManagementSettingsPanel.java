/*
 * Builds and runs an energy-management settings screen with three parts: a choice of reference
 * outdoor temperature sensor, a three-way initial time source selector, and a scrollable list of
 * 50 unit-source rows. The call order is init, then start, then setXml. init loads the dialog
 * helper and resource bundle. start decides whether the feature may be used, builds the
 * components, disables them and asks Master to run kick 2701. setXml fills the choices from
 * controller tables, and the get methods read the user's selections back. Button and dialog
 * callbacks start kicks 2701 (reload) and 2702 (save), and endKick decides from each kick's result
 * whether to re-enable the controls or show an error dialog.
 */
package g50ist;

import g50.apl.BaseRecord;
import g50.apl.FunctionRecord;
import g50.apl.IoNameRecord;
import g50.apl.McNameRecord;
import g50.apl.McRecord;
import g50.apl.Measure;
import g50.apl.MeasureSelf;
import g50.apl.MnetRecord;
import g50.apl.UnitSourceRecord;
import g50.parts.AppletDialogInterface;
import g50.parts.FineLabel;
import g50.parts.G50Color;
import g50.parts.NewAppletDialog;
import g50.parts.NewPushPanel;
import g50.parts.PanelSelector;
import g50.parts.PartitionPanel;
import g50.parts.PushPanelInterface;

import g50ist.image.ImageManager;

import java.awt.Choice;
import java.awt.Component;
import java.awt.Font;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Uses a null layout with absolute bounds. It receives push-panel presses, dialog button presses
 * and kick completions through the two interfaces it implements.
 */
public class EnergyManagementSettingsPanel extends Panel implements PushPanelInterface, AppletDialogInterface {

	/** ON */
	private static final String ON                 = "ON";
	/** NOT_USE */
	private static final String NOT_USE            = "NOT_USE";

	/** FAN_ON */
	private static final String FAN_ON             = "FAN_ON";
	/** THERMO_ON */
	private static final String THERMO_ON          = "THERMO_ON";
	/** SAVE_VALUE */
	private static final String SAVE_VALUE         = "SAVE_VALUE";

	/** FAN_ONを判定するカウンタ値 */
	private static final int TIME_SOURCE_FAN_ON_I    = 0;
	/** THERMO_ONを判定するカウンタ値 */
	private static final int TIME_SOURCE_THERMO_ON_I = 1;
	/** SAVE_VALUEを判定するカウンタ値 */
	private static final int TIME_SOURCE_SAVE_VALUE_I= 2;

	/** チェックオン画像ファイル名 */
	private static final String IMAGE_ON    = "bullet3.gif";
	/** チェックオフ画像ファイル名 */
	private static final String IMAGE_OFF   = "bullet3_g.gif";

	/** AIセットの最小番号 */
	private static final int AI_SET_NO_MIN   = 1;
	/** AIセットの最大番号 */
	private static final int AI_SET_NO_MAX   = 2;
	/** AIその1 */
	private static final String AI1          = "AI1";
	/** AIその2 */
	private static final String AI2          = "AI2";
	/** 温度センサー接続 */
	private static final String AI_SET_TEMP  = "TEMP";

	/** グループ無し */
	private static String GROUP_NONE     = "--";

	/** ライセンス未取得 */
	private static final int DI_NO_LICENSE = 1;
	/** 機種情報、AI名称取得失敗 */
	private static final int DI_NOT_GET_CONNECTION_INFO = 2;
	
	
	/** HC機器アドレスの最小値 */
	private static final int HC_ADDRESS_MIN = 201;
	/** HC機器アドレスの最大値 */
	private static final int HC_ADDRESS_MAX = 250;
	
	
	/** HC機器CHの最小値 */
	private static final int HC_CH_MIN = 1;
	/** HC機器CHの最大値 */
	private static final int HC_CH_MAX = 100;
	

	/**
	 * GroupNameA[i] = グループ名
	 * <br>（グループ内に IC のアドレスが存在する場合のみ名前が設定される。<br>
	 * 　　nullの場合は、このグループは存在していない。）
	 */
	private String[] GroupNameA = new String[50+1];

	/**
	 * Refresh button; pressing it disables the controls and shows dialog 105.
	 */
	private NewPushPanel pushPanelGetRequest;
	/**
	 * Save button; pressing it disables the controls and shows dialog 101.
	 */
	private NewPushPanel pushPanelSetRequest;
	/**
	 * Single dialog reused for progress, confirmation and error messages; showDialog passes it the
	 * dialog number as its key.
	 */
	private NewAppletDialog appletDialog;
	/** 温度センサー選択 */
	private Panel panelOutTempAdrs;
	/** 温度センサー選択 */
	private Choice choiceOutTempAdrs;
	/** 選択番号 → 番地データ */
	private Vector OutTempAdrsList;

	/** イニシャル時間ソース */
	private PanelSelector panelSelectorTimeSource;

	/** ユニットソースリスト、表示パネル */
	private Panel panelRight;

	/** スクロールペイン */
	private ScrollPane scrollPane;
	/** 空調機リスト */
	private Panel panelScroll;
	/** 空調機リスト、1台 */
	private UnitSourceRecordPanel[] recordPanel = new UnitSourceRecordPanel[50+1];

	/** Settings */
	private Settings Master;
	/** リソース */
	private ResourceBundle Resource;
	/** ダイアログ補助クラス */
	private G50DialogUtil G50DialogUt;
	/** 従来機能レコード */
	private FunctionRecord FunctionEnergyManagement;

	/**
	 * 画面表示制御<br>
	 * <br>
	 * true:エネルギー通信機能が使用可能、下記パネルの表示可能<br>
	 * false:エネルギー通信機能が使用不可、下記パネルが表示不能（パネル非表示、パネル非Active）<br>
	 *       （=ライセンス未取得 or エネルギー通信Disable or 機種情報未取得or ライセンス未取得通知あり 場合 false）<br>
	 */
	private boolean AvailableEnergyManagement = false;

	/** 画面初期表示時の通信確立完了フラグ */
	private boolean InitComFlag = false;
	
	/** 機種情報、AI名称取得状態（true:正常取得、false:失敗） */
	private boolean ConnectionInfoStatus = false;
	

	/**
	 * コンストラクタ
	 */
	public EnergyManagementSettingsPanel(int width, int height, Settings parent) {

		super();
		// With no layout manager, every child added in createComponents must be given explicit
		// bounds or a location.
		setLayout(null);
		setBackground(G50Color.Back);
		setSize(width, height);

		// Master is the object asked to run kicks 2701 and 2702; their results come back through
		// endKick.
		Master = parent;
	}

	//================ Public Method ========================================

	public void init(Locale l) {

		// Must run before start, because start, showDialog and createComponents all read
		// G50DialogUt and Resource.
		G50DialogUt = new G50DialogUtil(l);

		// Supplies the labels, font name and sizes, and the messages for the two panel-specific
		// dialogs.
		Resource = ResourceBundle.getBundle("g50ist.resource.EnergyManagement", l);
	}

	public void start(String mode, Hashtable settings, String model, String energyCom) {

		// Sets the model on the dialog helper before any dialog text is looked up.
		G50DialogUt.setModel(model);

		// パネルの表示不能判定
		if (NOT_USE.equals(energyCom)) {
			// When energy communication is NOT_USE, a message label is added to the parent in this
			// panel's place and the method returns before createComponents. The fields the other
			// methods use are therefore never created on this path.
			Component disable = new FineLabel(G50DialogUt.msgDISABLE());
			disable.setFont(G50DialogUt.fontDISABLE());
			disable.setBounds(50, 50, getSize().width - 50, 30);
			// Requires that this panel already has a parent container.
			getParent().add(disable);

			setVisible(false);
			return;
		}

		// AvailableEnergyManagementの判定 (=ライセンスのチェック)
		boolean flag = false;
		// Maintenance mode always allows the feature. Otherwise the "EnergyManagement" setting
		// must be exactly "ENABLE"; a missing key or any other value leaves the flag false.
		if ("Maintenance".equals(mode)) {
			// 工事モード時は、エネルギー通信使用可
			flag = true;
		} else {
			Object use = settings.get("EnergyManagement");
			if ("ENABLE".equals(use)) {
				// ライセンス取得済、エネルギー通信Enable → エネルギー通信、使用可能
				flag = true;
			}
		}
		AvailableEnergyManagement = flag;

		// Components are created disabled; endKick enables them only after kick 2701 succeeds.
		createComponents();
		setOpeEnabled(false);

		// Dialog 106 stays up while kick 2701 runs, and endKick hides it on success.
		showDialog(106);
		Master.startKick(2701);
	}

	public void stop() {
		
	}

	/**
	 * Fills every on-screen list from the controller tables and selects the saved values.
	 * createComponents must already have run, because this method writes into panelRight, the
	 * choice and the row panels.
	 */
	public void setXml(FunctionRecord FunctionCS
					, String use_output_to_unit_connect
					, Vector[][] GroupList
					, MnetRecord[][] MnetTbl
					, McRecord[][] McTbl
					, McNameRecord[][] McNameTbl
					, Hashtable[][] McSetTbl
					, Hashtable UnitSetTbl
					, Hashtable[] HcSetTbl
					, Vector[] HcNameTbl
					, String outTempAdrs
					, String timeSource
					, UnitSourceRecord[] UnitSourceList
	) {
		// mnet_no never changes from 0. Only entry 0 of each per-network table is read, and the
		// address prefix below stays empty.
		int mnet_no = 0;

		// FunctionEnergyManagement
		FunctionEnergyManagement = FunctionCS;

		// 出力先変換機連結機能の判定
		if (!ON.equals(use_output_to_unit_connect)
		 && !existPowerSourceHc(UnitSourceList)) {
			// 連結機能未使用、かつHC機器の電源供給設定なしの場合、パネル表示
			panelRight.setVisible(true);
		} else {
			// 表示しない
			panelRight.setVisible(false);
		}

		//----------------------------------------------------------------
		// ユニットソース候補リストの作成
		//----------------------------------------------------------------

		Vector labelList    = new Vector();
		// labelList and addrList are parallel: entry k of one is the display text for entry k of
		// the other. They feed every row's unit-source choice, not the temperature choice.
		Vector addrList     = new Vector();

		//----------------------------------------------------------------
		// 内部IDUの設定
		//----------------------------------------------------------------

		String nameIdu = Resource.getString("Resource_InternalMC");
		// Each internal unit set to "KWH" becomes a source. For example, Unit3 = "KWH" with the
		// name "Hall" gives address "00-3" and the label nameIdu + "3 Hall".
		if (UnitSetTbl != null) {
			String[] kWh = {
				"Unit1",
				"Unit2",
				"Unit3",
				"Unit4",
			};
			for (int no=0; no<kWh.length; no++) {
				String unit = (String)UnitSetTbl.get(kWh[no]);
				if ("KWH".equals(unit)) {

					// Unit1 ～ Unit4 は、アドレス 00-1 ～ 00-4 に対応。
					String addr = new StringBuffer("00-").append(no+1).toString();

					// The name key is taken from MeasureSelf.NAME_ALL at the same index as kWh, so
					// that array needs at least four entries.
					String name = (String)UnitSetTbl.get(MeasureSelf.NAME_ALL[no]);
					if (name != null && !"".equals(name)) {
						name = new StringBuffer(nameIdu).append(no+1).append(" ").append(name).toString();
					} else {
						name = new StringBuffer(nameIdu).append(no+1).toString();
					}

					labelList.addElement(name);
					addrList.addElement(addr);
				}
			}
		}

		//----------------------------------------------------------------
		// 画面左上の「アウト温度センサー」の設定
		//----------------------------------------------------------------

		choiceOutTempAdrs.removeAll();
		// The choice and OutTempAdrsList are rebuilt in step, each starting with one blank entry.
		// A choice index then maps directly to an address, and index 0 means no sensor.
		choiceOutTempAdrs.add("");
		OutTempAdrsList.removeAllElements();
		OutTempAdrsList.addElement("");

		String nameMc = Resource.getString("Resource_Address");
		// The labeled block allows the controller scan to be abandoned with break; the HC scan
		// after it still runs.
		MC_LIST:
		if (McSetTbl[mnet_no] != null) {

			// 本体基板から設定されるアドレスに、-?（MNET No.）が付く。
			String tempPrefix = "";
			// The prefix is added only for a nonzero network number, so it is empty here.
			if (mnet_no != 0) {
				tempPrefix = new StringBuffer().append(mnet_no).append("-").toString();
			}
			// Each entry of exist is TRUE for MCt, FALSE for MCp, or null otherwise, indexed by
			// controller number 1..50.
			Boolean[] exist = existMCAddress(McTbl[mnet_no]);
			if (exist == null) {
				break MC_LIST;
			}
			for (int mc_no=1; mc_no<=50; mc_no++) {
				// A RuntimeException while handling one controller, such as a missing name record,
				// skips that controller's remaining sensors or meters; the loop then moves on to
				// the next number.
				try {
					if (exist[mc_no] == null) {
						continue;
					}
					// Temperature controllers (MCt) add entries to the outdoor sensor choice;
					// meter controllers (MCp) add entries to the unit-source list.
					if (Boolean.TRUE.equals(exist[mc_no])) {
						 // MCt の場合

						 Hashtable mcSetTbl = McSetTbl[mnet_no][mc_no];
						 if (mcSetTbl == null) {
							 continue;
						 }

						 // MCt のセンサー番号の最小番号から最大番号まで、処理。
						 for (int sensor_no=Measure.SENSOR_NO_1; sensor_no<=Measure.SENSOR_NO_2; sensor_no++) {

							 // Only sensors whose setting is "TEMP" qualify; changeSensor turns
							 // the sensor number into its table key.
							 String sensorStr = (String)mcSetTbl.get(changeSensor(sensor_no));
							 if ("TEMP".equals(sensorStr)) {
								 // 温度センサー接続の場合（TEMP設定）

								 // sensor-No
								 // MC 番号 1 ケタ時、0 挿入。
								 // 例：MCt-1-1 → 01-1、MCt-1-2 → 01-2、MC 番号 2 ケタ以上時は、番号つなげのみ。
								 // MCt-10-1 → 10-1、MCt-20-2 → 20-2
								 String addr = new StringBuffer().append(mc_no).append("-").append(sensor_no).toString();
								 // Pads one-digit controller numbers: controller 4, sensor 1 gives
								 // "4-1" and then "04-1", while controller 12 stays "12-1".
								 if (mc_no < 10) {
									 addr = new StringBuffer("0").append(addr).toString();
								 }

								 // MCName からの温度センサー名を取得。
								 String labelMCt = McNameTbl[mnet_no][mc_no].getValue(changeMcName(sensor_no));

								 // 名称 + アドレス。
								 String name_addr;
								 if (labelMCt != null && !"".equals(labelMCt)) {
									 name_addr = new StringBuffer(nameMc).append(tempPrefix).append(addr).append(" ").append(labelMCt).toString();
								 } else {
									 name_addr = new StringBuffer(nameMc).append(tempPrefix).append(addr).toString();
								 }
								 // The label and the address are appended together so the two
								 // lists stay index-aligned.
								 choiceOutTempAdrs.add(name_addr);

                                 // 「04-1」等の形式で保持。
								 addr = new StringBuffer().append(tempPrefix).append(addr).toString();
								 OutTempAdrsList.addElement(addr);
							 }
						 }
					} else {
						 // MCp の場合

						 Hashtable mcSetTbl = McSetTbl[mnet_no][mc_no];
						 if (mcSetTbl == null) {
							 continue;
						 }

						 // MCp のメーター番号の最小番号から最大番号まで、処理。
						 for (int meter_no=Measure.METER_NO_MIN; meter_no<=Measure.METER_NO_MAX; meter_no++) {

							 // A meter qualifies when its Unit key is "KWH". For example, meter 2
							 // of controller 7 gives address "07-2".
							 String meterStr = (String)mcSetTbl.get(changeUnit(meter_no));
							 if ("KWH".equals(meterStr)) {
								 // 電力量計接続の場合（KWH設定）

								 // meter-No
								 // MC 番号 1 ケタ時、0 挿入。
								 // 例：MCp-1-1 → 01-1、MCp-1-2 → 01-2、MC 番号 2 ケタ以上時は、番号つなげのみ。
								 // MCp-10-1 → 10-1、MCp-20-2 → 20-2
								 String addr = new StringBuffer().append(mc_no).append("-").append(meter_no).toString();
								 if (mc_no < 10) {
									 addr = new StringBuffer("0").append(addr).toString();
								 }

								 // MCName からの名称を取得。
								 String labelMCp = McNameTbl[mnet_no][mc_no].getValue(changeMcName(meter_no));

								 // 名称 + アドレス。
								 String name_addr;
								 if (labelMCp != null && !"".equals(labelMCp)) {
									 name_addr = new StringBuffer(nameMc).append(tempPrefix).append(addr).append(" ").append(labelMCp).toString();
								 } else {
									 name_addr = new StringBuffer(nameMc).append(tempPrefix).append(addr).toString();
								 }

								 // アドレス : 「04-1」等の形式
								 labelList.addElement(name_addr);
								 addrList.addElement(addr);
							 }
						 }
					}

				} catch (RuntimeException e) {
				}
			}

		}

		// HC addresses 201 to 250 are scanned, so HcSetTbl needs at least 251 entries.
		for (int ahc_no=HC_ADDRESS_MIN; ahc_no<=HC_ADDRESS_MAX; ahc_no++) {

				Hashtable ahcSetTbl = HcSetTbl[ahc_no];
				if (ahcSetTbl == null) {
					continue;
				}

				// AIセットの最小番号から最大番号まで、処理。

				String ai_set = (String)ahcSetTbl.get("AI_Set");
				// AI_Set is a comma-separated list; field 0 describes AI1 and field 1 describes
				// AI2. Devices without it are skipped.
				if (ai_set == null) {
					continue;
				}
				for (int ai_no=AI_SET_NO_MIN; ai_no<=AI_SET_NO_MAX; ai_no++) {

					// For example, with AI_Set ",TEMP" on device 205, field 0 is "" and field 1 is
					// "TEMP", so only "205-2" is added.
					String k = split(ai_set, ",", ai_no - 1);
					//-------------------------------------

					if (AI_SET_TEMP.equals(k)) {

						// ahc_no-AI番号

						String addr = new StringBuffer().append(ahc_no).append("-").append(ai_no).toString();
						// HC addresses are already three digits, so no zero padding is applied.
						String name_addr = new StringBuffer(nameMc).append(addr).toString();
		
						// If the name lookup fails (null vector or an element of the wrong type),
						// the label keeps just the prefix and the address.
						try {
							Vector v = HcNameTbl[ahc_no];
							// When no AI name record matches, changeAhcIoName returns "", which
							// leaves a trailing space in the label.
							name_addr = new StringBuffer(name_addr).append(" ").append(changeAhcIoName(v, ai_no)).toString();
						} catch (RuntimeException e) {
						}
						
						choiceOutTempAdrs.add(name_addr);
						OutTempAdrsList.addElement(addr);
					}
				}
		}
		//----------------------------------------------------------------

		int idx = OutTempAdrsList.indexOf(outTempAdrs);
		// If the saved address is absent from the rebuilt list, or is null, the blank entry at
		// index 0 is selected instead.
		if (idx >= 0) {
			// アウト温度センサーの設定
			choiceOutTempAdrs.select(idx);
		} else {
			choiceOutTempAdrs.select(0);
		}

		//----------------------------------------------------------------
		// 画面右の「イニシャル時間ソース」の設定
		//----------------------------------------------------------------

		if (FAN_ON.equals(timeSource)) {
			// Any unrecognised or null time source falls back to the SAVE_VALUE position.
			panelSelectorTimeSource.setSelectNo(TIME_SOURCE_FAN_ON_I);
		} else if (THERMO_ON.equals(timeSource)) {
			panelSelectorTimeSource.setSelectNo(TIME_SOURCE_THERMO_ON_I);
		} else if (SAVE_VALUE.equals(timeSource)) {
			panelSelectorTimeSource.setSelectNo(TIME_SOURCE_SAVE_VALUE_I);
		} else {
			panelSelectorTimeSource.setSelectNo(TIME_SOURCE_SAVE_VALUE_I);
		}

		//----------------------------------------------------------------
		// 画面右下の「ユニットソースリスト」の設定
		//----------------------------------------------------------------

		setGroupName(GroupList[mnet_no], MnetTbl[mnet_no]);

		// Row ic_no corresponds to unit address ic_no. Only addresses that setGroupName found in
		// some group get a source list, a group name and a saved source; UnitSourceList needs at
		// least 51 entries.
		for (int ic_no=1; ic_no<=50; ic_no++) {

			if (GroupNameA[ic_no] == null) {
				recordPanel[ic_no].setNotExist();
			} else {
				recordPanel[ic_no].setUnitSourceList(labelList, addrList);
				recordPanel[ic_no].setGroupName(GroupNameA[ic_no]);
				recordPanel[ic_no].setUnitSource(UnitSourceList[ic_no]);
			}
			recordPanel[ic_no].repaint();
		}

		//----------------------------------------------------------------
	}

	/**
	 * Returns true as soon as any record's value 1 (its power-source address) parses as an HC
	 * address and channel. For example, "210-5" qualifies but "04-1" does not, because 4 is
	 * outside 201..250.
	 */
	private static boolean existPowerSourceHc(UnitSourceRecord[] UnitSourceList) {
		if (UnitSourceList == null) { return false; }
		
		for (int ic_no=0; ic_no<UnitSourceList.length; ic_no++) {
			BaseRecord r = UnitSourceList[ic_no];
			if (r == null) { continue; }
			
			// 電源供給アドレス
			String powerSource = r.getValue(1);
			if (powerSource == null) { continue; }
			
			if (isPowerSourceHc(powerSource)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * <p>
	 * 電源供給アドレス値が、HC機器設定かどうかを判定します。
	 * </p>
	 * <p>
	 * true : 出力先変換機連結機能対応設定
	 * false: 従来機能設定
	 * </p>
	 * @return boolean
	 */
	private static boolean isPowerSourceHc(String powerSource) {
		try {
			// An empty address means no HC source.
			if ("".equals(powerSource)) { return false; }

			// Without a '-', n is -1 and substring throws; that exception, and any
			// NumberFormatException from a non-numeric part, is caught and gives false.
			int n = powerSource.indexOf('-');
			int addr = Integer.parseInt(powerSource.substring(0, n));
			int ch = Integer.parseInt(powerSource.substring(n + 1));
		
			if (isHcAddress(addr) && isHcCh(ch)) {
				return true;
			}
		} catch (RuntimeException e) {}
		
		return false;
	}

	/**
	 * Both limits are inclusive: 201 and 250 qualify, 200 and 251 do not.
	 */
	private static boolean isHcAddress(int i) {
		if ((i >= HC_ADDRESS_MIN) && (i <= HC_ADDRESS_MAX)) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Channels 1 to 100 inclusive qualify.
	 */
	private static boolean isHcCh(int i) {
		if ((i >= HC_CH_MIN) && (i <= HC_CH_MAX)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * G51グループリスト (GroupList) からグループ名を取得し、GroupNameA に設定。<br>
	 */
	private void setGroupName(Vector[] GroupList, MnetRecord[] MnetTbl) {

		// Builds a fresh table and assigns it only at the end, so GroupNameA is always replaced as
		// a whole, even when some entries fail to parse.
		String[] tmpA = new String[50+1];
		try {
			// The GroupList index is the group number; index 0 holds units that have no group.
			for (int i=0; i<GroupList.length; ++i) {

				Vector v = GroupList[i];
				if (v == null) {
					continue;
				}

				for (int j=0; j<v.size(); ++j) {
					try {
						// Each element is expected to be a String[] of {address, type}. A wrong
						// type, short array, non-numeric address or address above 50 throws and is
						// skipped by the inner catch.
						String[] tmpAA = (String[])v.elementAt(j);
						String addr = tmpAA[0];
						String type = tmpAA[1];						
						int ic_no = Integer.parseInt(addr);

						// Only these unit types receive a group name; any other type at an address
						// leaves its row marked as not existing.
						if ("IC".equals(type) || "AIC".equals(type) || "KIC".equals(type)
							|| "FU".equals(type) || "BU".equals(type) || "WH".equals(type)) {

							String gname = null;
							// Group 0 is always shown as "--". Groups 1..50 use the name in
							// MnetTbl[i]; when that name is missing or empty, the bundle's group
							// label plus the number is used, e.g. group 7 becomes that label
							// followed by "7".
							if (i == 0) {
								gname = GROUP_NONE;
							} else if (1<=i && i<=50) {
								BaseRecord mr = MnetTbl[i];
								if (mr != null) {
									gname = mr.getValue(1);
								}
							}

							if (gname == null || "".equals(gname)) {
								gname = new StringBuffer(Resource.getString("Resource_Group")).append(i).toString();
							}

							// If an address appears in more than one group, the later group number
							// wins.
							tmpA[ic_no] = gname;
						}
					} catch (Exception e) {
						continue;
					}
				}
			}
		} catch (RuntimeException e) {
		}

		GroupNameA = tmpA;
	}

	/**
	 * Sensor numbers other than the two constants fall back to "Sensor1".
	 */
	private static String changeSensor(int i) {
		String s = "Sensor1";
		if (i == Measure.SENSOR_NO_1) {
			s = "Sensor1";
		} else if (i == Measure.SENSOR_NO_2) {
			s = "Sensor2";
		}
		return s;
	}

	/**
	 * Meter numbers 1 to 4 map to "Unit1".."Unit4"; any other number falls back to "Unit1".
	 */
	private static String changeUnit(int i) {
		String s = "Unit1";
		if (i == 1) {
			s = "Unit1";
		} else if (i == 2) {
			s = "Unit2";
		} else if (i == 3) {
			s = "Unit3";
		} else if (i == 4) {
			s = "Unit4";
		}
		return s;
	}

	/**
	 * Gives the value index in the controller name record: the two sensor constants give 1 and 2,
	 * the numbers 3 and 4 map to themselves, and anything else gives 1.
	 */
	private static int changeMcName(int i) {
		int n = 1;
		if (i == Measure.SENSOR_NO_1) {
			n = 1;
		} else if (i == Measure.SENSOR_NO_2) {
			n = 2;
		} else if (i == 3) {
			n = 3;
		} else if (i == 4) {
			n = 4;
		}
		return n;
	}
	
	/**
	 * Returns value 1 of the first non-null record whose value 0 is "AI1" (for ai_no 1) or "AI2"
	 * (for ai_no 2). It returns "" when none matches or when ai_no is neither 1 nor 2.
	 */
	private static String changeAhcIoName(Vector names, int ai_no) {
		
		for (int ai=0; ai<names.size(); ai++) {
			IoNameRecord n = (IoNameRecord)names.elementAt(ai);
			if (n == null) { continue; }
			
			String dev = n.getValue(0);
			if (ai_no == 1 && AI1.equals(dev)) {
				return n.getValue(1);
			} else if (ai_no == 2 && AI2.equals(dev)) {
				return n.getValue(1);
			}			
		}
		return "";
	}
	
	/**
	 * 先頭0スタート
	 */
	private static String split(String text, String imp, int wnum) {
		// Returns the zero-based field wnum, trimmed. Delimiters are returned as tokens, so empty
		// fields count. For example, split("a, b,c", ",", 1) counts one delimiter, takes " b" as
		// "b", and stops at the next delimiter. A field past the end gives "".
		String word = "";
		int ptr1 = 0;
		if (text == null || imp == null) {
			return word;
		}
		StringTokenizer st = new StringTokenizer(text, imp, true);
		while(st.hasMoreTokens()) {
			String str = st.nextToken();
			if (imp.equals(str)) {
				if (ptr1 == wnum) {
					break;
				} else {
					ptr1++;
				}
			} else {
				if (ptr1 == wnum) {
					word = str.trim();
				}
			}
		}
		return word;
	}

	/**
	 * MC種別の判定テーブルを作成
	 * MCt=TRUE, MCp=FALSE, それ以外=null
	 */
	public static Boolean[] existMCAddress(McRecord[] Mc) {
		// Index 0 is always null, and Mc needs at least 51 entries. Types other than "MCt" and
		// "MCp" leave null.
		Boolean[] result = new Boolean[50+1];
		for (int mc_no=1; mc_no<=50; mc_no++) {
            if (Mc[mc_no] != null) {
				String mc = Mc[mc_no].getValue(1);
                if ("MCt".equals(mc)) {
                    result[mc_no] = Boolean.TRUE;
                } else if ("MCp".equals(mc)) {
                    result[mc_no] = Boolean.FALSE;
                }
            }
		}
		return result;
	}

	
	
	/**
	 * 接続アダプタリストに、AHC機器が存在するかどうかを検索して、テーブルを作成
	 */
	public static boolean[] existAHCAddress(Vector[] AdapterList) {

		// Sized so that HC addresses up to 250 can be used as indexes. Entries are set true only
		// for elements typed "AHC" inside groups that pass checkGroup.
		boolean[] result = new boolean[HC_ADDRESS_MAX+1];

		// ＡＨＣアドレスが存在しているかどうかの判定
		try {
			for (int i=0; i<AdapterList.length; ++i) {
				Vector v = AdapterList[i];
		
				if (v == null) {
					continue;
				}
		
                // Groups without any unit address in 1..50 are skipped entirely, even if they
                // contain AHC devices.
                if (checkGroup(v)) {
					for (int j=0; j<v.size(); ++j) {
						try {
							String[] ss = (String[])AdapterList[i].elementAt(j);
							int ahc_no = Integer.parseInt(ss[0]);
			
							// A malformed element, or a number above 250, throws and is skipped
							// without affecting the other elements.
							if ("AHC".equals(ss[1])) {
								result[ahc_no] = true;
							}
						} catch (Exception e) {
							continue;
						}
					}
                }
			}
		} catch (RuntimeException e) {
			
		}
		return result;
	}

    /**
     * ＩＣが登録されているグループのみを判定
     */
    private static boolean checkGroup(Vector v) {
        // Returns true at the first element whose address parses to 1..50, whatever its type;
        // elements that cannot be parsed are ignored.
        if (v == null || v.isEmpty()) {
            return false;
        }
        Enumeration e = v.elements();
        while (e.hasMoreElements()) {
            try {
                String[] ss = (String[])e.nextElement();
                int ic_no = Integer.parseInt(ss[0]);
                if (ic_no >= 1 && ic_no <= 50) {
                    return true;
                }
            } catch (RuntimeException e1) {
            }
        }
        return false;
    }

	/**
	 * <p>
	 * 空調機からの情報取得状態をセットする。
	 * </p>
	 * <p>
	 * true  : 機種情報、AI名称の取得成功
	 * </p>
	 * <p>
	 * false : 機種情報、AI名称の取得失敗
	 * </p>
	 * @param status
	 */
	public void setConnectionInfoStatus(boolean status) {
		// Must be set before kick 2701 completes, because endKick reads it on success.
		ConnectionInfoStatus = status;
	}
	
	//================ Get Method ===========================================

	/**
	 * 基準の温度センサーを取得
	 */
	public String getOutTempAdrs() {
		// The choice and OutTempAdrsList are kept index-aligned, so selecting the blank first
		// entry returns "".
		int no = choiceOutTempAdrs.getSelectedIndex();
		return (String)OutTempAdrsList.elementAt(no);
	}

	/**
	 * 画面項目からイニシャル時間ソースを取得<div>
	 */
	public String getTimeSource() {
		// A null result lets the caller tell that the time source was not shown.
		if (! panelRight.isVisible()) {
			return null;
		}

		// Starts from SAVE_VALUE, so an unexpected selector index still yields a valid value.
		String r = SAVE_VALUE;
		int no = panelSelectorTimeSource.getSelectNo();
		if (no == TIME_SOURCE_FAN_ON_I) {
			r = FAN_ON;
		} else if (no == TIME_SOURCE_THERMO_ON_I) {
			r = THERMO_ON;
		} else if (no == TIME_SOURCE_SAVE_VALUE_I) {
			r = SAVE_VALUE;
		}
		return r;
	}

	/**
	 * ユニットソースリストを取得
	 */
	public UnitSourceRecord[] getUnitSourceList() {

		// 画面右側非表示、または、ライセンス未取得の場合、「null」を返す。
		if (! panelRight.isVisible()) { return null; }
		// Also returns null when the feature is unavailable, even if the panel is visible.
		if (! AvailableEnergyManagement) { return null; }

		// Index 0 stays null; indexes 1..50 come from the matching rows.
		UnitSourceRecord[] UnitSourceList = new UnitSourceRecord[50+1];
		for (int ic_no=1; ic_no<=50; ++ic_no) {
			UnitSourceList[ic_no] = recordPanel[ic_no].getUnitSource();
		}
		return UnitSourceList;
	}

	//================ Implements Method ====================================

	// AppletDialogInterface

	public void endKick(int kickId, boolean success) {
		// Every kick completion first repaints and blocks the calling thread for 300 ms.
		repaintAndSleep();
		switch (kickId) {
			// Kick 2701 is the load, started by start and by the left button of dialog 105.
			case  2701 :
				if (success) {
					
					appletDialog.setVisible(false);

					// A failure to get connection info takes priority. It marks the feature
					// unavailable and returns without enabling anything, so the controls stay
					// disabled.
					if ( ! ConnectionInfoStatus ) {
						// 機種情報取得失敗時
						showDialog(DI_NOT_GET_CONNECTION_INFO);
						AvailableEnergyManagement = false;
						return;
					}
					
					// InitComFlag separates the first successful load, which also checks the
					// license, from later refreshes, which just re-enable the controls.
					if (InitComFlag) {
						// 初期時以外
						setOpeEnabled(true);
						return;
					}
					InitComFlag = true;

					// 初期時、ライセンスチェック
					if ( ! FunctionDialogUtil.isAvailable(FunctionEnergyManagement)) {
						// ライセンス未取得時
						showDialog(DI_NO_LICENSE);
						// The controls stay disabled until the center button of dialog 1 calls
						// setOpeEnabled(true).
						return;
					}

					setOpeEnabled(true);
					return;
				} else {
					// After a failure, dialog 107's center button re-enables the controls. Dialog
					// 108 has no case in any button handler, so the controls stay disabled after a
					// failed first load.
					if (InitComFlag) {
						// 再送失敗時のみ
						showDialog(107);
					} else {
						// 初期時、送信失敗通知
						showDialog(108);
					}
					return;
				}

			// Kick 2702 is the save, started by the left button of dialog 101. The center buttons
			// of its result dialogs, 103 and 104, re-enable the controls.
			case 2702 :
				if (success) {
					showDialog(103);
				} else {
					showDialog(104);
				}
				return;

		}
	}

	private void repaintAndSleep() {
		repaint();
		try {
			// An interrupt only ends the pause early and is otherwise ignored.
			Thread.sleep(300);
		} catch (InterruptedException e) {
		}
	}

	// PushPanelInterface

	public void PushPanelPress(Object event) {
		// Both buttons disable everything before showing their dialog. That dialog's left button
		// starts the kick and its right button re-enables the controls.
		if (event.equals(pushPanelGetRequest)) {
			setOpeEnabled(false);
			showDialog(105);

		} else if (event.equals(pushPanelSetRequest)) {
			setOpeEnabled(false);
			showDialog(101);
		}
	}

	public void LeftButtonPress(Object event) {
		// The pressed button's component name is parsed as the dialog number, which showDialog
		// passed as the key; a non-numeric name makes Integer.parseInt throw.
		int ID = Integer.parseInt(((Component)event).getName());
		switch (ID) {
			// Confirming a save shows dialog 102 and starts kick 2702.
			case 101 :
				showDialog(102);
				Master.startKick(2702);
				break;
			// Confirming a refresh shows dialog 106 and starts kick 2701.
			case 105 :
				showDialog(106);
				Master.startKick(2701);
				break;
		}
	}

	public void CenterButtonPress(Object event) {
		int ID = Integer.parseInt(((Component)event).getName());
		switch (ID) {
			// These dialogs end an operation, so their center button is what re-enables the
			// controls.
			case   1 :
			case 103 :
			case 104 :
			case 107 :
				setOpeEnabled(true);
				break;
		}
	}

	public void RightButtonPress(Object event) {
		int ID = Integer.parseInt(((Component)event).getName());
		switch (ID) {
			// The right button of a confirmation dialog cancels, so the controls are re-enabled
			// without starting a kick.
			case 101 :
			case 105 :
				setOpeEnabled(true);
				break;
		}
	}

	//================ Private Method =======================================

	/**
	 * GUI作成
	 */
	private void createComponents() {

		pushPanelGetRequest = new NewPushPanel(this, 1, G50DialogUt.msgRefresh(), G50DialogUt.buttonFont(), ImageManager.get("bullet2.gif"));
		// Centres the refresh button at a quarter of the width. For example, with a width of 1000
		// and a 200-wide button, x = 250 - 100 = 150.
		int x = (getSize().width / 4) - (pushPanelGetRequest.getWidth() / 2);
		int y = getSize().height - pushPanelGetRequest.getHeight();
		pushPanelGetRequest.setLocation(x, y);
		add(pushPanelGetRequest);
		pushPanelSetRequest = new NewPushPanel(this, 2, G50DialogUt.msgSaveSettings(), G50DialogUt.buttonFont(), ImageManager.get("bullet2.gif"));
		// Mirrors the same margin from the right edge: 1000 - 150 - 200 = 650, so the save button
		// is centred at 750.
		pushPanelSetRequest.setLocation(getSize().width - x - pushPanelSetRequest.getWidth(), y);
		add(pushPanelSetRequest);

		appletDialog = new NewAppletDialog(G50DialogUt.fontName(), Font.PLAIN, G50DialogUt.fontSize(), getSize().width, 100, this);
		// Inserting at index 0 puts the dialog first among the children, so AWT paints it above
		// them.
		add(appletDialog, 0);

		/*
		 * 画面左側表示「OutTempAdrsList」リスト
		 * 　基準の温度センサーに対して使用する番地
		 */

		String fontName = Resource.getString("Resource_FontName");
		int fontSize = Resource.getInt("Resource_FontSize");
		Font font = new Font(fontName, Font.PLAIN, fontSize);
		Font fontB = new Font(fontName, Font.BOLD, fontSize);
		int note_fontSize = Resource.getInt("Resource_Note_FontSize");
		Font font_Note = new Font(fontName, Font.PLAIN, note_fontSize);
		Component label;
		FineLabel colLabel;

		label = new FineLabel(new StringBuffer(" ").append(Resource.getString("Resource_TempSensor")).toString());
		label.setBounds(5, 5, 340, 20);
		label.setBackground(G50Color.TitleBack);
		label.setFont(fontB);
		add(label);

		panelOutTempAdrs = new Panel();
		panelOutTempAdrs.setLayout(null);
		panelOutTempAdrs.setBounds(15, 40, 300, 21);
		add(panelOutTempAdrs);

		// Starts with the same single blank entry that setXml recreates, so the choice and the
		// address list start aligned.
		choiceOutTempAdrs = new Choice();
		choiceOutTempAdrs.add("");
		choiceOutTempAdrs.setFont(font_Note);
		choiceOutTempAdrs.setBounds(0, 0, 300, 20);
		panelOutTempAdrs.add(choiceOutTempAdrs);

		OutTempAdrsList = new Vector();
		OutTempAdrsList.addElement("");

		// The right panel begins at x = 350 and stops 25 pixels above the bottom edge; setXml may
		// hide it.
		panelRight = new Panel();
		panelRight.setLayout(null);
		panelRight.setBounds(350, 0, getSize().width - 350, getSize().height - 25);
		add(panelRight);

		//--- イニシャル時間ソース ----------------------------

		label = new FineLabel(new StringBuffer(" ").append(Resource.getString("Resource_SourceTime")).toString());
		label.setBounds(0, 5, getSize().width - 290, 20);
		label.setBackground(G50Color.TitleBack);
		label.setFont(fontB);
		panelRight.add(label);

		String [] labels = new String[3];
		labels[0] = Resource.getString("Resource_SourceTimeFanOn");
		labels[1] = Resource.getString("Resource_SourceTimeThermoOn");
		labels[2] = Resource.getString("Resource_SourceTimeSaveValue");
		// The label order must match TIME_SOURCE_FAN_ON_I, TIME_SOURCE_THERMO_ON_I and
		// TIME_SOURCE_SAVE_VALUE_I (0, 1, 2), because setXml and getTimeSource convert between
		// selector index and value using those constants.
		panelSelectorTimeSource = new PanelSelector(true, false, 10, 2, labels, Resource.getString("Resource_FontName") ,
											   14, ImageManager.get(IMAGE_ON), ImageManager.get(IMAGE_OFF));
		panelSelectorTimeSource.setBounds(15, 30, panelSelectorTimeSource.getWidth(),panelSelectorTimeSource.getHeight());
		panelRight.add(panelSelectorTimeSource);

		label = new FineLabel(new StringBuffer(" ").append(Resource.getString("Resource_UnitSource")).toString());
		label.setBounds(0, 70, getSize().width - 290, 20);
		label.setBackground(G50Color.TitleBack);
		label.setFont(fontB);
		panelRight.add(label);

		// 見出しは中央揃え (1)
		colLabel = new FineLabel(new StringBuffer(" ").append(Resource.getString("Resource_Address")).toString());
		colLabel.setBounds(15, 95, 55, 20);
		colLabel.setAlignment(1);
		colLabel.setFont(font_Note);
		panelRight.add(colLabel);

		colLabel = new FineLabel(new StringBuffer(" ").append(Resource.getString("Resource_GroupName")).toString());
		colLabel.setBounds(70, 95, 260, 20);
		colLabel.setAlignment(1);
		colLabel.setFont(font_Note);
		panelRight.add(colLabel);

		colLabel = new FineLabel(new StringBuffer(" ").append(Resource.getString("Resource_SourceUnit")).toString());
		colLabel.setBounds(325, 95, 280, 20);
		colLabel.setAlignment(1);
		colLabel.setFont(font_Note);
		panelRight.add(colLabel);

		scrollPane = new ScrollPane();
		// One scroll step of 25 pixels equals one row height.
		scrollPane.getVAdjustable().setUnitIncrement(25);
		scrollPane.setBounds(15, 120, 615, getSize().height - 150);
		panelRight.add(scrollPane);

		panelScroll = new Panel();
		panelScroll.setLayout(null);
		scrollPane.add(panelScroll);

		int yPos = 0;
		// Rows are indexed by unit address 1..50, each 25 pixels below the previous one, so the
		// content is 1250 pixels tall.
		for (int ic_no=1; ic_no<=50; ic_no++) {
			recordPanel[ic_no] = new UnitSourceRecordPanel(Resource, ic_no);
			recordPanel[ic_no].setLocation(0, yPos);
			panelScroll.add(recordPanel[ic_no]);
			yPos += 25;
		}

		// スクロールバー幅を除いた幅
		int w = scrollPane.getSize().width - 25;
		// The width is 615 - 25 = 590, leaving room for the vertical scrollbar.
		panelScroll.setSize(w, yPos);
		scrollPane.doLayout();

		// A 2-pixel separator drawn 3 pixels above the buttons.
		label = new PartitionPanel();
		int at = pushPanelSetRequest.getLocation().y - 3;
		label.setBounds(2, at, getSize().width - 4, 2);
		add(label);
	}

	/**
	 * ON OFF切替
	 */
	private void setOpeEnabled(boolean flag) {
		// Any RuntimeException is swallowed, including one raised when the components were never
		// created.
		try {
			pushPanelGetRequest.setEnabled(flag);
			pushPanelSetRequest.setEnabled(flag);

			// エネルギー通信機能が使用可の場合 (= Disable、ライセンス未取得、機種情報・ライセンス未通知 場合は、使用不可)
			// AvailableEnergyManagement==true、flag==trueの場合のみ、パネルEnable。
			// パネルのEnable判定も、パネルの表示判定(arg=true)同様に、AvailableEnergyManagementフラグによる状態管理で行う。
			if (AvailableEnergyManagement) {
				// The refresh button always follows flag. The input areas and the save button
				// follow it only while the feature is available; otherwise they stay disabled even
				// when flag is true.
				panelOutTempAdrs.setEnabled(flag);
				panelSelectorTimeSource.setEnabled(flag);
				panelScroll.setEnabled(flag);
			}
			else {
				panelOutTempAdrs.setEnabled(false);
				panelSelectorTimeSource.setEnabled(false);
				panelScroll.setEnabled(false);
				// 設定ボタンのEnable判定も、パネルのEnable判定同様。エネルギー通信無効なので。
				pushPanelSetRequest.setEnabled(false);
			}

			// Each time the controls are enabled, rows without a group name are marked not
			// existing again.
			if (flag) {
				for (int ic_no=1; ic_no<=50; ++ic_no) {
					if (GroupNameA[ic_no] == null) {
						recordPanel[ic_no].setNotExist();
					}
				}
			}

			// Requests focus for this panel after the enable state changes.
			requestFocus();
		} catch (RuntimeException e) {
		}
	}

	/**
	 * ダイアログ表示
	 */
	private void showDialog(int no) {

		// The dialog number doubles as the key, which the button handlers later parse back into a
		// number.
		String key = Integer.toString(no);
		String title = Resource.getString("Resource_EnergyManagement");
		int dialogKind = 1;
		String message;
		String message1 = null;
		String message2 = null;

		// The license dialog gets an OK button from the helper.
		if (no == DI_NO_LICENSE) { 
			message = Resource.getString("Resource_NoLicense");
			message1 = G50DialogUt.msgOK();
		} else if (no == DI_NOT_GET_CONNECTION_INFO) {
			message = Resource.getString("Resource_FailedConnectionInfo");
			// The connection-info dialog uses kind 0 and passes no button text.
			dialogKind = 0;
		} else {
			message = G50DialogUt.getMessage(no);
			message1 = G50DialogUt.getButton1(no);
			message2 = G50DialogUt.getButton2(no);
		}
		// A number for which the helper returns no message shows no dialog at all.
		if (message != null) {
			appletDialog.show(key, title, dialogKind, message, message1, message2);
		}
	}

}
