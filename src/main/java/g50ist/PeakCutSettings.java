/*
 * Hosts the peak-cut settings panel and runs its network requests on one worker thread. The panel
 * calls startKick with a request code, and run sends 701 to getRequest, 702 to setRequest, 703 to
 * initDemandPLCRequest and 704 to initPowerPLCRequest. getRequest loads lists and system values
 * from the controller and the PLCs behind the LAN router, caches most of them in fields and passes
 * everything to the panel through setXml. setRequest writes a value only when it differs from that
 * cached copy. Each step first checks isKick, so once startKick(0) clears the thread reference,
 * any work still running stops at its next check.
 */
package g50ist;

import g50.apl.AreaGroupRecord;
import g50.apl.AreaRecord;
import g50.apl.CapacityPatternRecord;
import g50.apl.Clock;
import g50.apl.ControlGroup;
import g50.apl.ControlPatternRecord;
import g50.apl.EnergyControl;
import g50.apl.FunctionControl;
import g50.apl.FunctionRecord;
import g50.apl.LANRouter;
import g50.apl.LANRouterData;
import g50.apl.LANRouterUtil;
import g50.apl.McNameRecord;
import g50.apl.McRecord;
import g50.apl.Measure;
import g50.apl.MeasureSelf;
import g50.apl.Mnet;
import g50.apl.MnetRecord;
import g50.apl.MnetRouter;
import g50.apl.SystemData;
import g50.core.HttpClient;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Vector;

public class PeakCutSettings extends G50Applet implements Runnable, Settings {

	public static final boolean JG_INVERTER_NEW = true;

	/*
	 *		実行スレッド
	 */
	private Thread Kick;
	
	/*
	 *		キック要求
	 */
	private int KickRequest;
	
	/*
	 *		パネル
	 */
	private PeakCutSettingsPanel MyPanel;
	
	/*
	 *		XML
	 */
	private AreaGroupRecord[][] AreaGroupList;
	private AreaRecord[] AreaList;
	/**
	 * Indexed by dv 0..3. Only slots whose existEC flag is set are filled; the others stay null.
	 */
	private Vector[][] MnetGroupList;
	private Vector[][] MnetCommandList;
	/**
	 * Indexed as [dv][address 1..50]. Each Hashtable maps the key "AICCapacitySW" to the value
	 * read for that address.
	 */
	private Hashtable[][] MnetAddressDataA;
	private MnetRecord[][] MnetList;
	/**
	 * One Vector per dv 0..3, filled from Mnet.getRefSystemList. Like the other lists, it is
	 * fetched once and kept until the applet is reloaded.
	 */
	private Vector[] RefSystemList;
	private McRecord[][] McList;
	private McNameRecord[][] McNameList;
	/**
	 * Indexed as [dv][address 1..50]. Each Hashtable maps "Unit1".."Unit4" to the values that
	 * Measure.getAddressData returned.
	 */
	private Hashtable[][] MeasureDataA;
	/**
	 * Maps Name1/Unit1 through Name4/Unit4 to the values from MeasureSelf.getData. It stays null
	 * until that read succeeds.
	 */
	private Hashtable MeasureSelfData;
	/**
	 * Entry 6 of the FunctionControl reply. FunctionPeakCut below is entry 11.
	 */
	private FunctionRecord FunctionSaveEnergy;
	private FunctionRecord FunctionPeakCut;

	/**
	 * The port string as read from SystemData. setRequest and both PLC init requests parse it to
	 * an int instead of reading it again, so they need a prior successful getRequest.
	 */
	private String PortDemand;
	private String PortPowerCount;
	
	/*
	 *		PLCチェック
	 */
	private String IPDemand;
	/**
	 * The parsed reply to the advance-monitor command, read from the PLC at IPDemand. setRequest
	 * compares the panel's list against it to decide whether to resend. It is set to null whenever
	 * a command may have changed the PLC.
	 */
	private String[] AdvanceIpA;
	private String IPPowerCount;
	/**
	 * The parsed reply to the pulse-monitor command from the PLC at IPPowerCount, indexed by meter
	 * number (WhmNo). setRequest reads entry whm to decide whether to resend.
	 */
	private Integer[] PulseUnitA;
	
	/*
	 *		デマンド制御
	 */
	private String[] LevelValue;
	public class COMClassObject {
	}

	/**
	 * The last control patterns read or written. sameControlPatternList compares patterns 0..150
	 * and days 0..4 against it.
	 */
	private ControlPatternRecord[][] ControlPatternList;
	/**
	 * Starts with four null slots, so setRequest can index it by dv before any read. A null slot
	 * makes the comparison fail, and the panel's list is then written.
	 */
	private CapacityPatternRecord[][][] CapacityPatternList = new CapacityPatternRecord[4][][];

	/*
	 *		初期化
	 */
	public void init() {
		super.init();

		int w = getSize().width;
		int h = getSize().height;
		
		MyPanel = new PeakCutSettingsPanel(w, h, this);
		MyPanel.init(getLoc());
		// With no layout manager, the explicit bounds below are what make the panel fill the
		// applet.
		setLayout(null);
		MyPanel.setBounds(new Rectangle(0, 0, w, h));
		add(MyPanel);

		// The panel is always added. It is started with user, model and controller flags only when
		// isEntry is true.
		if (!isEntry()) return;

		MyPanel.start(getUserCategory(), getAvailableSetData(), getModel(), getTempUnit(), existEC());
	}
	
	/*
	 *		停止
	 */
	public void destroy() {
		// Clearing the worker reference makes a request still in progress fail its next isKick
		// check and return false.
		MyPanel.stop();
		startKick(0);
		super.destroy();
	}
	
	/*
	 *		取得
	 */
	private boolean getRequest() {
		HttpClient hc;
		// Local copies of the cached fields. A null local means that list still has to be fetched.
		// Each list is stored back into its field as soon as it is read, so a later failure keeps
		// the earlier lists, and the next 701 skips them.
		AreaGroupRecord[][] AreaGroupList = this.AreaGroupList;
		AreaRecord[] AreaList = this.AreaList;
		Vector[][] MnetGroupList = this.MnetGroupList;
		MnetRecord[][] MnetList = this.MnetList;
		Vector[] RefSystemList = this.RefSystemList;
		McRecord[][] McList = this.McList;
		McNameRecord[][] McNameList = this.McNameList;
		Hashtable[][] MeasureDataA = this.MeasureDataA;
		Hashtable MeasureSelfData = this.MeasureSelfData;
		FunctionRecord FunctionSaveEnergy = this.FunctionSaveEnergy;
		FunctionRecord FunctionPeakCut = this.FunctionPeakCut;
		Vector[][] MnetCommandList = this.MnetCommandList;
		Hashtable[][] MnetAddressDataA = this.MnetAddressDataA;

			String IPDemand = null;
			String[] AdvanceIpA = null;
			String IPPowerCount = null;
			Integer[] PulseUnitA = null;
			String[] LevelValue = null;
			ControlPatternRecord[][] ControlPatternList = null;
			CapacityPatternRecord[][][] CapacityPatternList = null;
			
			// PLC-derived values are reset on every read, so a PLC that is not asked or does not
			// answer leaves them null rather than stale.
			this.IPDemand = null;
			this.AdvanceIpA = null;
			this.IPPowerCount = null;
			this.PulseUnitA = null;
			
			// One flag per dv 0..3. Per-dv lists are fetched only where the flag is true.
			boolean[] exi = existEC();

				if (!isKick()) return false;
				if (AreaGroupList == null) {
					hc = getHttpClient();
					dspWait();
					AreaGroupList = ControlGroup.getAreaGroupList(hc);
					if (AreaGroupList == null) {
						dspMonNG();
						return false;
					}
					dspMonOK();
					this.AreaGroupList = AreaGroupList;
				}

				if (!isKick()) return false;
				if (AreaList == null) {
					hc = getHttpClient();
					dspWait();
					AreaList = ControlGroup.getAreaList(hc);
					if (AreaList == null) {
						dspMonNG();
						return false;
					}
					dspMonOK();
					this.AreaList = AreaList;
				}

				if (MnetGroupList == null) {
					MnetGroupList = new Vector[4][];
					for (int dv = 0; dv <= 3; ++dv) {
						if (exi[dv]) {
							if (!isKick()) return false;
							hc = getHttpClient();
							dspWait();
							MnetGroupList[dv] = ControlGroup.getMnetGroupList(hc, dv);
							if (MnetGroupList[dv] == null) {
								dspMonNG();
								return false;
							}
							dspMonOK();
						}
					}
					this.MnetGroupList = MnetGroupList;
				}

				if (MnetCommandList == null) {
					// Stored even though every slot is null, so this step is not repeated on the
					// next read.
					MnetCommandList = getMnetCommandList(exi, MnetGroupList);
					if (MnetCommandList == null) {
						return false;
					}
					this.MnetCommandList = MnetCommandList;
				}

				if (MnetAddressDataA == null) {
					MnetAddressDataA = getMnetAddressDataA(exi, MnetGroupList);
					if (MnetAddressDataA == null) {
						return false;
					}
					this.MnetAddressDataA = MnetAddressDataA;
				}

				if (MnetList == null) {
					MnetList = new MnetRecord[4][];
					for (int dv = 0; dv <= 3; ++dv) {
						if (exi[dv]) {
							if (!isKick()) return false;
							hc = getHttpClient();
							dspWait();
							MnetList[dv] = ControlGroup.getMnetList(hc, dv);
							if (MnetList[dv] == null) {
								dspMonNG();
								return false;
							}
							dspMonOK();
						}
					}
					this.MnetList = MnetList;
				}
				
				if (RefSystemList == null) {
					RefSystemList = new Vector[4];
					for (int dv = 0; dv <= 3; ++dv) {
						if (exi[dv]) {
							if (!isKick()) return false;
							hc = getHttpClient();
							dspWait();
							RefSystemList[dv] = Mnet.getRefSystemList(hc, dv);
							if (RefSystemList[dv] == null) {
								dspMonNG();
								return false;
							}
							dspMonOK();
						}
					}
					this.RefSystemList = RefSystemList;
				}

				if (McList == null) {
					McList = new McRecord[4][];
					for (int dv = 0; dv <= 3; ++dv) {
						if (exi[dv]) {
							if (!isKick()) return false;
							hc = getHttpClient();
							dspWait();
							McList[dv] = ControlGroup.getMcList(hc, dv);
							if (McList[dv] == null) {
								dspMonNG();
								return false;
							}
							dspMonOK();
						}
					}
					this.McList = McList;
				}

				if (McNameList == null) {
					McNameList = new McNameRecord[4][];
					for (int dv = 0; dv <= 3; ++dv) {
						if (exi[dv]) {
							if (!isKick()) return false;
							hc = getHttpClient();
							dspWait();
							McNameList[dv] = ControlGroup.getMcNameList(hc, dv);
							if (McNameList[dv] == null) {
								dspMonNG();
								return false;
							}
							dspMonOK();
						}
					}
					this.McNameList = McNameList;
				}

				if (MeasureDataA == null) {
					MeasureDataA = new Hashtable[4][];
					for (int dv = 0; dv <= 3; ++dv) {
						if (exi[dv]) {
							// 51 slots, so addresses 1..50 index the array directly. Slot 0 is
							// never filled.
							MeasureDataA[dv] = new Hashtable[51];
							// Flags indexed by address. The try around each access absorbs an
							// index error if the array is shorter than 51.
							boolean[] ea = PeakCutSettingsPanel.existAddress(McList[dv]);
							if (ea != null) {
								String[][] ka = null;
								for (int a = 1; a <= 50; ++a) {
									try {
										if (ea[a]) {
											if (ka == null) {
												ka = new String[51][];
											}
											// Every address that exists asks for the same four
											// keys. Addresses without an entry stay null, and the
											// whole query is skipped if none exist.
											ka[a] = new String[] { "Unit1", "Unit2", "Unit3", "Unit4" };
										}
									}
									catch (RuntimeException re3) {
									}
								}
								if (ka != null) {
									if (!isKick()) return false;
									hc = getHttpClient();
									dspWait();
									String[][] va = Measure.getAddressData(hc, dv, ka);
									// The reply must have one row per row of ka. Keys and values
									// are then paired by position inside each address row.
									if (va == null || ka.length != va.length) {
										dspMonNG();
										return false;
									}
									dspMonOK();
									for (int a = 1; a <= 50; ++a) {
										try {
											if (ea[a]) {
												String[] kk = ka[a];
												String[] vv = va[a];
												if (kk != null && vv != null && kk.length == vv.length) {
													for (int k = 0; k < kk.length; ++k) {
														String kkk = kk[k];
														String vvv = vv[k];
														if (kkk != null && vvv != null) {
															if (MeasureDataA[dv][a] == null) {
																MeasureDataA[dv][a] = new Hashtable();
															}
															MeasureDataA[dv][a].put(kkk, vvv);
														}
													}
												}
											}
										}
										catch (RuntimeException re2) {
										}
									}
								}
							}
						}
					}
					this.MeasureDataA = MeasureDataA;
				}

				if (!isKick()) return false;
				if (MeasureSelfData == null) {
					// Eight keys, read once. The reply must have one value per key, and null
					// values are left out of the table.
					String[] kk = new String[]{"Name1", "Unit1", "Name2", "Unit2", "Name3", "Unit3", "Name4", "Unit4"};
					hc = getHttpClient();
					dspWait();
					String[] vv = MeasureSelf.getData(hc, kk);
					if (vv == null || kk.length != vv.length) {
						dspMonNG();
						return false;
					}
					MeasureSelfData = new Hashtable();
					for (int k = 0; k < kk.length; ++k) {
						String kkk = kk[k];
						String vvv = vv[k];
						if (kkk != null && vvv != null) {
							MeasureSelfData.put(kkk, vvv);
						}
					}
					dspMonOK();
					this.MeasureSelfData = MeasureSelfData;
				}

				if (!isKick()) return false;
				if (FunctionSaveEnergy == null || FunctionPeakCut == null) {
					dspWait();
					hc = getHttpClient();
					// A 38-entry mask with only entries 6 and 11 set. The reply must also have 38
					// entries, and the two records are taken from those same indexes.
					boolean[] mf = new boolean[38];
					mf[6] = true;
					mf[11] = true;
					FunctionRecord[] fra = FunctionControl.getFunctionRecord(hc, mf);
					if (fra == null || mf.length != fra.length) {
						dspMonNG();
						return false;
					}
					FunctionSaveEnergy = fra[6];
					FunctionPeakCut = fra[11];
					dspMonOK();
					this.FunctionSaveEnergy = FunctionSaveEnergy;
					this.FunctionPeakCut = FunctionPeakCut;
				}

				if (!isKick()) return false;
				hc = getHttpClient();
				String[] kk = null;
				// The indexes of vv follow this order: 0 IPPowerCount, 1 PortPowerCount, 2
				// IPDemand, 3 PortDemand, 4 WhmNo, 5 DemandUnit, 6 MCpAdrs, 7 IPDemandG50, 8
				// External. setXml below relies on the same positions.
				kk = new String[]{
					"IPPowerCount",
					"PortPowerCount",
					"IPDemand",
					"PortDemand",
					"WhmNo",
					"DemandUnit",
					"MCpAdrs",
					"IPDemandG50",
					"External"
				};
				dspWait();
				String[] vv = SystemData.getData(hc, kk);
				if (vv == null || kk.length != vv.length) {
					dspMonNG();
					return false;
				}
				dspMonOK();
				// The ports are kept in fields because setRequest and the PLC init requests use
				// them without reading SystemData again.
				this.PortPowerCount = PortPowerCount = vv[1];
				this.PortDemand = PortDemand = vv[3];

				if (!isKick()) return false;
				// Each PLC is queued only if its address is non-null and non-empty and its port
				// parses. A null address or a bad port raises an exception inside the try, and
				// that PLC is skipped.
				if (vv[2] != null || vv[0] != null) {
					Vector v = new Vector();
					String cmd = LANRouterUtil.makeCommandAdvanceMon();
					String cmp = LANRouterUtil.makeCommandPulseMon();
					try {
						String ip = vv[2].toString();
						if (!ip.equals("")) {
							int port = Integer.parseInt(PortDemand);
							v.addElement(new LANRouterData(ip, port, cmd));
						}
					}
					catch (RuntimeException re2) {
					}
					try {
						String ip = vv[0].toString();
						if (!ip.equals("")) {
							int port = Integer.parseInt(PortPowerCount);
							v.addElement(new LANRouterData(ip, port, cmp));
						}
					}
					catch (RuntimeException re2) {
					}
					if (!v.isEmpty()) {
						String[] ia = new String[v.size()];
						int[] pa = new int[v.size()];
						String[] da = new String[v.size()];
						for (int k = 0; k < v.size(); ++k) {
							LANRouterData d = (LANRouterData)v.elementAt(k);
							ia[k] = d.getAddress();
							pa[k] = d.getPort();
							da[k] = d.getData();
						}
						hc = getHttpClient();
						dspWait();
						// Both monitor commands go out in one router call. The reply holds one
						// string per command, in the order they were queued.
						String[] ra = LANRouter.setData(hc, ia, pa, da);
						if (ra == null || ra.length != da.length) {
							dspMonNG();
							return false;
						}
						dspMonOK();
						boolean ccls = true;
						for (int k = 0; k < ra.length; ++k) {
							String ip = ia[k];
							String dd = da[k];
							String rr = ra[k];
							// A null or error-marker reply marks the PLC link as failed, but the
							// other replies are still parsed.
							if (rr == null || "#Socket Error".equals(rr) || "#No Answer Error".equals(rr)) {
								ccls = false;
								continue;
							}
							// Replies are told apart by the command text sent, not by their
							// position. So the advance list is always tied to the demand address,
							// and the pulse units to the power-count address.
							if (cmd.equals(dd)) {
								AdvanceIpA = LANRouterUtil.chkRcvCommandAdvanceMon(rr);
								if (AdvanceIpA == null) ccls = false;
								IPDemand = ip;	// AdvanceIpAの設定先と同じでなければならない
								this.IPDemand = IPDemand;
								this.AdvanceIpA = AdvanceIpA;
							}
							else if (cmp.equals(dd)) {
								PulseUnitA = LANRouterUtil.chkRcvCommandPulseMon(rr);
								if (PulseUnitA == null) ccls = false;
								IPPowerCount = ip;	// PulseUnitAの設定先と同じでなければならない
								this.IPPowerCount = IPPowerCount;
								this.PulseUnitA = PulseUnitA;
							}
						}
						MyPanel.setPlcStatus(new Boolean(ccls));
					}
				}
				
				if (!isKick()) return false;
				{
					// Keys TempDifference and LevelValue1..LevelValue4. sameLevelValue in
					// setRequest compares against the stored result in this same 5-slot layout.
					String[] kb = new String[5];
					kb[0] = "TempDifference";
					for (int b = 1; b <= 4; ++b) {
						kb[b] = new StringBuffer("LevelValue").append(Integer.toString(b)).toString();
					}
					hc = getHttpClient();
					dspWait();
					String[] vb = EnergyControl.getData(hc, kb);
					if (vb == null || kb.length != vb.length) {
						dspMonNG();
						return false;
					}
					dspMonOK();
					LevelValue = vb;
					this.LevelValue = LevelValue;
				}

				if (!isKick()) return false;
				{
					hc = getHttpClient();
					dspWait();
					// Unlike the lists above, control and capacity patterns are read again on
					// every getRequest.
					ControlPatternList = EnergyControl.getControlPatternList(hc);
					if (ControlPatternList == null) {
						dspMonNG();
						return false;
					}
					dspMonOK();
					this.ControlPatternList = ControlPatternList;
				}
				
				{
					CapacityPatternList = new CapacityPatternRecord[4][][];
					for (int b = 0; b <= 3; ++b) {
						if (exi[b]) {
							if (!isKick()) return false;
							hc = getHttpClient();
							dspWait();
							CapacityPatternList[b] = EnergyControl.getCapacityPatternList(hc, b);
							if (CapacityPatternList[b] == null) {
								dspMonNG();
								return false;
							}
							dspMonOK();
						}
					}
					this.CapacityPatternList = CapacityPatternList;
				}

				// The casts pick SystemData values by the positions listed above. PortPowerCount
				// (vv[1]) and PortDemand (vv[3]) are kept in fields and not passed on.
				MyPanel.setXml((String)vv[0], (String)vv[2], (String)vv[4],
					(String)vv[5], (String)vv[6], (String)vv[7],
					(String)vv[8],
					AdvanceIpA, PulseUnitA,
					LevelValue,
					AreaGroupList, AreaList,
					MnetGroupList, MnetCommandList,
					MnetAddressDataA, MnetList,
					RefSystemList,
					McList, McNameList, MeasureDataA, MeasureSelfData,
					FunctionSaveEnergy, FunctionPeakCut,
					ControlPatternList, CapacityPatternList
				);
				return true;
	}

	/*
	 *		MnetCommandList作成
	 */
	private Vector[][] getMnetCommandList(boolean[] exi, Vector[][] MnetGroupList) {
		// The constant condition is true, so this returns four null slots at once, without
		// building or sending any command list.
		Vector[][] vvva = new Vector[4][];
		if (1 != 0) {
			return vvva;
		}
		HttpClient hc;

		for (int dv = 0; dv <= 3; ++dv) {
			if (!exi[dv]) continue;
			// For each existing dv, a command list is built from its groups. It is sent to the
			// router only when at least one entry is non-null. Otherwise the slot gets an array of
			// the same length with no entries.
			Vector[] vva = PeakCutSettingsPanel.createMnetCommandList(MnetGroupList[dv]);
			if (vva == null) continue;
			boolean d = false;
			for (int k = 0; k < vva.length; ++k) {
				if (vva[k] != null) {
					d = true;
					break;
				}
			}
			if (d) {
				if (!isKick()) return null;
				hc = getHttpClient();
				dspWait();
				Vector[] vr = MnetRouter.setMnetCommandList(hc, null, new Integer(5), dv, vva);
				if (vr == null || vr.length != vva.length) {
					dspMonNG();
					return null;
				}
				dspMonOK();
				vvva[dv] = vr;
			}
			else {
				vvva[dv] = new Vector[vva.length];
			}
		}
		return vvva;
	}

	/*
	 *		MnetAddressDataA作成
	 */
	private Hashtable[][] getMnetAddressDataA(boolean[] exi, Vector[][] MnetGroupList) {
		// The constant test is false, so the per-dv reads below always run.
		Hashtable[][] MnetAddressDataA = new Hashtable[4][];
		HttpClient hc;

		if (1 == 0) {
			return MnetAddressDataA;
		}
		for (int dv = 0; dv <= 3; ++dv) {
			if (!exi[dv]) continue;														// 次へ
			MnetAddressDataA[dv] = new Hashtable[51];
			// Flags indexed by address 1..50 for groups of the type that answers "AICCapacitySW".
			// A null result leaves that dv's 51 slots empty.
			boolean[] ea = PeakCutSettingsPanel.existAIC(MnetGroupList[dv]);
			if (ea == null) continue;													// 次へ
			String[][] ka = null;
			for (int a = 1; a <= 50; ++a) {												// アドレスループ
				try {
					if (ea[a]) {														// 対象タイプあり
						if (ka == null) {												// キー配列未作成
							ka = new String[51][];
						}
						ka[a] = new String[] { "AICCapacitySW" };
					}
				}
				catch (RuntimeException re3) {
				}
			}
			if (ka == null) continue;													// 次へ
			if (!isKick()) return null;													// 中断要求
			hc = getHttpClient();														// ＨＴＴＰクライアント取得
			dspWait();																	// 画面表示
			String[][] va = Mnet.getAddressData(hc, dv, ka);							// アドレス別データ取得
			// A missing or misaligned reply aborts the whole getRequest with an NG display, and
			// the field stays null for the next try.
			if (va == null || ka.length != va.length) {
				dspMonNG();																// ＮＧ画面表示
				return null;
			}
			dspMonOK();																	// ＯＫ画面表示
			for (int a = 1; a <= 50; ++a) {												// アドレスループ
				try {
					if (ea[a]) {														// 対象タイプあり
						String[] kk = ka[a];											// キー配列
						String[] vv = va[a];											// 値配列
						if (kk != null && vv != null && kk.length == vv.length) {
							for (int k = 0; k < kk.length; ++k) {
								String kkk = kk[k];
								String vvv = vv[k];
								if (kkk != null && vvv != null) {
									if (MnetAddressDataA[dv][a] == null) {
										MnetAddressDataA[dv][a] = new Hashtable();
									}
									MnetAddressDataA[dv][a].put(kkk, vvv);				// 追加
								}
							}
						}
					}
				}
				catch (RuntimeException re2) {
				}
			}
		}
		return MnetAddressDataA;
	}

	/*
	 *		設定
	 */
	private boolean setRequest() {
		// Values as they stand in the panel. The SystemData write below is sent only when at least
		// one of the six is non-null, and a null entry is passed through as null.
		String IPPowerCount = MyPanel.getIPPowerCount();
		String IPDemand = MyPanel.getIPDemand();
		String WhmNo = MyPanel.getWhmNo();
		String DemandUnit = MyPanel.getDemandUnit();
		String MCpAdrs = MyPanel.getMCpAdrs();
		String IPDemandG50 = MyPanel.getIPDemandG50();
		String[] AdvanceIpA = MyPanel.getAdvanceIpA();
		Integer PulseUnitA = MyPanel.getPulseUnit();
		String[] LevelValue = MyPanel.getLevelValue();
		ControlPatternRecord[][] ControlPatternList = MyPanel.getControlPatternList();
		CapacityPatternRecord[][][] CapacityPatternList = new CapacityPatternRecord[4][][];
		for (int dv = 0; dv <= 3; ++dv) {
			CapacityPatternList[dv] = MyPanel.getCapacityPatternList(dv);
		}

		if (!isKick()) return false;
		// Ports come from the last getRequest. If it never succeeded they are null, parseInt
		// throws, and that PLC is skipped.
		String PortDemand = this.PortDemand;
		String PortPowerCount = this.PortPowerCount;
		String[] kk;
		String[] vv;
		HttpClient hc;

		kk = new String[] {
			"IPPowerCount",
			"IPDemand",
			"WhmNo",
			"DemandUnit",
			"MCpAdrs",
			"IPDemandG50"
		};
		vv = new String[] {
			IPPowerCount,
			IPDemand,
			WhmNo,
			(DemandUnit),
			(MCpAdrs),
			(IPDemandG50)
		};
		if (IPPowerCount != null || IPDemand != null || WhmNo != null || DemandUnit != null || MCpAdrs != null || IPDemandG50 != null) {
			hc = getHttpClient();
			dspWait();
			if (!"setResponse".equals(SystemData.setData(hc, kk, vv))) {
				dspSetNG();
				return false;
			}
			dspSetOK();
		}
			if (IPDemand != null || IPPowerCount != null) {
				Boolean ccls = null;
				Vector v = new Vector();
				String cms = LANRouterUtil.makeCommandStopMon();
				// A continue inside do-while(false) jumps to the false condition and leaves the
				// block, so it works as an early exit.
				do {														// break
					try {
						String ip = IPDemand.toString();
						if (ip.equals("")) continue;
						if (AdvanceIpA == null) continue;
						int port = Integer.parseInt(PortDemand);
						boolean d = true;
						try {
							// The PLC is skipped when both the address and the list match the last
							// read. After a failed or skipped read the cache is null, the
							// comparison fails, and the commands are queued.
							if (ip.equals(this.IPDemand) && sameAdvanceIpA(AdvanceIpA, this.AdvanceIpA)) {
								d = false;
							}
						}
						catch (RuntimeException re3) {
						}
						if (d) {
							// The cache is cleared before sending, so a later setRequest will not
							// treat the PLC as up to date until getRequest reads it again.
							this.IPDemand = null;
							this.AdvanceIpA = null;
							String cma = LANRouterUtil.makeCommandAdvanceSet(AdvanceIpA);
							String cbb = LANRouterUtil.makeCommandAdvanceBit();
							// Stop-monitor first, then the advance settings, then the apply bit.
							// They go out in this order in the batch below.
							v.addElement(new LANRouterData(ip, port, cms));
							v.addElement(new LANRouterData(ip, port, cma));
							v.addElement(new LANRouterData(ip, port, cbb));
						}
					}
					catch (RuntimeException re2) {
					}
				} while (false);
				do {														// break
					try {
						// The power-count PLC takes a read-modify-write. The full pulse table is
						// read first, only entry whm is replaced, and the whole table is written
						// back. For example, WhmNo "2" with unit 10 sets ia[2]=10 and leaves the
						// other meters as they were.
						String ip = IPPowerCount.toString();
						if (ip.equals("")) continue;
						int port = Integer.parseInt(PortPowerCount);
						if (WhmNo == null || PulseUnitA == null) continue;
						int whm = Integer.parseInt(WhmNo);
						boolean d = true;
						try {
							// A null cache or an out-of-range whm throws here. d stays true, and
							// the table is read and rewritten.
							if (ip.equals(this.IPPowerCount) && PulseUnitA.intValue() == this.PulseUnitA[whm].intValue()) {
								d = false;
							}
						}
						catch (RuntimeException re3) {
						}
						if (d) {
							try {
								this.IPPowerCount = null;
								this.PulseUnitA = null;
								String cmx = LANRouterUtil.makeCommandPulseMon();
								hc = getHttpClient();
								dspWait();
								String cmv = LANRouter.setData(hc, ip, port, cmx);
								// A null result aborts setRequest, but an error-marker reply only
								// flags the PLC as failed and skips the write.
								if (cmv == null) {
									dspMonNG();
									return false;
								}
								dspMonOK();
								if (cmv == null || "#Socket Error".equals(cmv) || "#No Answer Error".equals(cmv)) {
									ccls = Boolean.FALSE;
									continue;
								}
								Integer[] ia = LANRouterUtil.chkRcvCommandPulseMon(cmv);
								if (ia == null) {
									ccls = Boolean.FALSE;
									continue;
								}
								ccls = Boolean.TRUE;
								ia[whm] = PulseUnitA;
								String cma = LANRouterUtil.makeCommandPulseSet(ia);
								v.addElement(new LANRouterData(ip, port, cms));
								v.addElement(new LANRouterData(ip, port, cma));
							}
							catch (RuntimeException re) {
							}
						}
					}
					catch (RuntimeException re2) {
					}
				} while (false);
				if (!v.isEmpty()) {
					String[] ipa = new String[v.size()];
					int[] pta = new int[v.size()];
					String[] ma = new String[v.size()];
					for (int k = 0; k < v.size(); ++k) {
						LANRouterData d = ((LANRouterData)v.elementAt(k));
						ipa[k] = d.getAddress();
						pta[k] = d.getPort();
						ma[k] = d.getData();
					}
					hc = getHttpClient();
					dspWait();
					String[] va = LANRouter.setData(hc, ipa, pta, ma);
					if (va == null || va.length != ma.length) {
						dspSetNG();
						return false;
					}
					dspSetOK();
					// If ccls is still null, only the demand commands were queued, so the batch
					// result alone decides the status.
					if (ccls == null) ccls = Boolean.TRUE;
					// The first bad reply ends the check. A reply to the stop-monitor command must
					// also pass chkRcvCommandStopMon.
					for (int k = 0; k < va.length; ++k) {
						String s = va[k];
						if (s == null || "#Socket Error".equals(s) || "#No Answer Error".equals(s)) {
							ccls = Boolean.FALSE;
							break;
						}
						if (!LANRouterUtil.chkRcvCommand(s)) {
							ccls = Boolean.FALSE;
							break;
						}
						if (cms.equals(ma[k])) {
							Boolean bb = LANRouterUtil.chkRcvCommandStopMon(s);
							if (bb == null || !bb.booleanValue()) {
								ccls = Boolean.FALSE;
								break;
							}
						}
					}
				}
				// Null means no PLC was contacted, so the panel's PLC status is left unchanged.
				if (ccls != null) {
					MyPanel.setPlcStatus(ccls);
				}
			}
		
		if (LevelValue != null) {
			// Written only when it differs from the last read or write. The cache is updated only
			// after the controller answers "setResponse".
			if (!sameLevelValue(LevelValue, this.LevelValue)) {
				kk = new String[5];
				kk[0] = "TempDifference";
				for (int b = 1; b <= 4; ++b) {
					kk[b] = new StringBuffer("LevelValue").append(Integer.toString(b)).toString();
				}
				vv = LevelValue;
				hc = getHttpClient();
				dspWait();
				if (!"setResponse".equals(EnergyControl.setData(hc, kk, vv))) {
					dspSetNG();
					return false;
				}
				dspSetOK();
				this.LevelValue = LevelValue;
			}
		}
		
		if (ControlPatternList != null) {
			if (!sameControlPatternList(ControlPatternList, this.ControlPatternList)) {
				hc = getHttpClient();
				dspWait();
				if (!"setResponse".equals(EnergyControl.setControlPatternList(hc, ControlPatternList))) {
					dspSetNG();
					return false;
				}
				dspSetOK();
				this.ControlPatternList = ControlPatternList;
			}
		}
		
		if (CapacityPatternList != null) {
			for (int dv = 0; dv <= 3; ++dv) {
				if (CapacityPatternList[dv] == null) continue;
				// Each dv is compared and written on its own. A failure returns at once, leaving
				// the dv slots that were already written updated in the cache.
				if (!sameCapacityPatternList(CapacityPatternList[dv], this.CapacityPatternList[dv])) {
					hc = getHttpClient();
					dspWait();
					if (!"setResponse".equals(EnergyControl.setCapacityPatternList(hc, dv, CapacityPatternList[dv]))) {
						dspSetNG();
						return false;
					}
					dspSetOK();
					this.CapacityPatternList[dv] = CapacityPatternList[dv];
				}
			}
		}

		return true;
	}

	/**
	 * Compares slot 0 and slots 1..4. Two nulls match. Null against non-null gives false, either
	 * through equals or through the caught exception. An array shorter than 5, or one null
	 * argument, also gives false.
	 */
	private static boolean sameLevelValue(String[] LevelValueA, String[] LevelValueB) {
		try {
			if (LevelValueA == LevelValueB) return true;
			if (LevelValueA.length != LevelValueB.length) return false;
			String ia = LevelValueA[0];
			String ib = LevelValueB[0];
			if (ia == null && ib == null || ia.equals(ib)) {}
			else return false;
			for (int b = 1; b <= 4; ++b) {
				String a = LevelValueA[b];
				String v = LevelValueB[b];
				if (a == null && v == null) {
				}
				else if (a.equals(v)) {
				}
				else {
					return false;
				}
			}
			return true;
		}
		catch (RuntimeException e) {
		}
		return false;
	}

	/**
	 * Compares patterns 0..150 and days 0..4. Lists that are too short, or a null entry on one
	 * side only, throw, and the catch turns that into false.
	 */
	private static boolean sameControlPatternList(ControlPatternRecord[][] ControlPatternListA, ControlPatternRecord[][] ControlPatternListB) {
		try {
			if (ControlPatternListA == ControlPatternListB) return true;
			for (int pat = 0; pat <= 150; ++pat) {
				ControlPatternRecord[] patA = ControlPatternListA[pat];
				ControlPatternRecord[] patB = ControlPatternListB[pat];
				if (patA == null && patB == null) continue;
				if (patA.length != patB.length) return false;
				for (int day = 0; day <= 4; ++day) {
					ControlPatternRecord a = patA[day];
					ControlPatternRecord b = patB[day];
					if (a == null && b == null) {
					}
					else if (a.same(b)) {
					}
					else {
						return false;
					}
				}
			}
			return true;
		}
		catch (RuntimeException e) {
		}
		return false;
	}
	
	/**
	 * Compares patterns 1..100 and days 0..4. Slot 0 is never compared, and a null list on one
	 * side gives false through the caught exception.
	 */
	private static boolean sameCapacityPatternList(CapacityPatternRecord[][] CapacityPatternListA, CapacityPatternRecord[][] CapacityPatternListB) {
		try {
			if (CapacityPatternListA == CapacityPatternListB) return true;
			for (int pat = 1; pat <= 100; ++pat) {
				CapacityPatternRecord[] patA = CapacityPatternListA[pat];
				CapacityPatternRecord[] patB = CapacityPatternListB[pat];
				if (patA == null && patB == null) {
				}
				else {
					if (patA.length != patB.length) return false;
					for (int day = 0; day <= 4; ++day) {
						CapacityPatternRecord a = patA[day];
						CapacityPatternRecord b = patB[day];
						if (a == null && b == null) {
						}
						else if (a.same(b)) {
						}
						else {
							return false;
						}
					}
				}
			}
			return true;
		}
		catch (RuntimeException e) {
		}
		return false;
	}
	
	/**
	 * Null entries count as empty strings, so {null, "a"} equals {"", "a"}. Only arrays of
	 * different lengths or a null argument give false.
	 */
	private static boolean sameAdvanceIpA(String[] AdvanceIpAA, String[] AdvanceIpAB) {
		try {
			if (AdvanceIpAA == AdvanceIpAB) return true;
			if (AdvanceIpAA.length != AdvanceIpAB.length) return false;
			for (int ADV = 0; ADV < AdvanceIpAA.length; ++ADV) {
				String ipa = AdvanceIpAA[ADV];
				String ipb = AdvanceIpAB[ADV];
				if (ipa == null) ipa = "";
				if (ipb == null) ipb = "";
				if (ipa.equals(ipb)) {
				}
				else {
					return false;
				}
			}
			return true;
		}
		catch (RuntimeException e) {
		}
		return false;
	}
	
	/*
	 *		デマンドPLC初期化
	 */
	private boolean initDemandPLCRequest() {
		// Does nothing and reports success when no demand address or port is known.
		String IPDemand = MyPanel.getIPDemand();

		if (!isKick()) return false;
		String PortDemand = this.PortDemand;
		if (IPDemand == null || PortDemand == null || IPDemand.equals("")) return true;

		HttpClient hc;

		Calendar cal = null;
		hc = getHttpClient();
		dspWait();
		// The controller's clock is read first, so the PLC can be set to the same date and time.
		cal = Clock.getDateTime(hc);
		if (cal == null) {
			dspMonNG();
			return false;
		}
		dspMonOK();

		try {
			// The cache is cleared so the next setRequest resends the advance settings to the
			// newly reset PLC.
			this.IPDemand = null;
			this.AdvanceIpA = null;
			int port = Integer.parseInt(PortDemand);
			// Four commands go to the same PLC in one batch: stop, initialize all, set date/time,
			// apply date/time.
			String[] ip = new String[] { IPDemand, IPDemand, IPDemand, IPDemand };
			int[] pt = new int[] { port, port, port, port };
			String[] cm = new String[4];
			cm[0] = LANRouterUtil.makeCommandStopMon();
			cm[1] = LANRouterUtil.makeCommandInitAll();
			cm[2] = LANRouterUtil.makeCommandDateTimeSet(cal);
			cm[3] = LANRouterUtil.makeCommandDateTimeBit();
			hc = getHttpClient();
			dspWait();
			String[] cv = LANRouter.setData(hc, ip, pt, cm);
			if (cv == null || cv.length != cm.length) {
				dspSetNG();
				return false;
			}
			dspSetOK();
			boolean ccls = true;
			for (int k = 0; k < cv.length; ++k) {
				String s = cv[k];
				if (s == null || "#Socket Error".equals(s) || "#No Answer Error".equals(s)) {
					ccls = false;
					break;
				}
				if (!LANRouterUtil.chkRcvCommand(s)) {
					ccls = false;
					break;
				}
				// Only the stop-monitor reply gets the extra content check. The others only need
				// to pass chkRcvCommand.
				if (k == 0) {
					Boolean bb = LANRouterUtil.chkRcvCommandStopMon(s);
					if (bb == null || !bb.booleanValue()) {
						ccls = false;
						break;
					}
				}
			}
			MyPanel.setPlcStatus(new Boolean(ccls));
		}
		catch (RuntimeException re) {
			// A port that does not parse ends here, without the panel's PLC status being changed.
			return false;
		}
		
		return true;
	}
	
	/*
	 *		電力量PLC初期化
	 */
	private boolean initPowerPLCRequest() {
		// Same flow as the demand init, but for the power-count PLC.
		String IPPowerCount = MyPanel.getIPPowerCount();
		
		if (!isKick()) return false;
		String PortPowerCount = this.PortPowerCount;
		if (IPPowerCount == null || PortPowerCount == null || IPPowerCount.equals("")) return true;

		HttpClient hc;

		hc = getHttpClient();
		dspWait();
		Calendar cal = Clock.getDateTime(hc);
		if (cal == null) {
			dspMonNG();
			return false;
		}
		dspMonOK();

		try {
			this.IPPowerCount = null;
			this.PulseUnitA = null;
			int port = Integer.parseInt(PortPowerCount);
			// Five commands in one batch: stop, initialize power, initialize pulse, set date/time,
			// apply date/time.
			String[] ip = new String[] { IPPowerCount, IPPowerCount, IPPowerCount, IPPowerCount, IPPowerCount };
			int[] pt = new int[] { port, port, port, port, port };
			String[] cm = new String[5];
			cm[0] = LANRouterUtil.makeCommandStopMon();
			cm[1] = LANRouterUtil.makeCommandInitPower();
			cm[2] = LANRouterUtil.makeCommandInitPulse();
			cm[3] = LANRouterUtil.makeCommandDateTimeSet(cal);
			cm[4] = LANRouterUtil.makeCommandDateTimeBit();
			
			hc = getHttpClient();
			dspWait();
			String[] cv = LANRouter.setData(hc, ip, pt, cm);
			if (cv == null || cv.length != cm.length) {
				dspSetNG();
				return false;
			}
			dspSetOK();
			boolean ccls = true;
			for (int k = 0; k < cv.length; ++k) {
				String s = cv[k];
				if (s == null || "#Socket Error".equals(s) || "#No Answer Error".equals(s)) {
					ccls = false;
					break;
				}
				if (!LANRouterUtil.chkRcvCommand(s)) {
					ccls = false;
					break;
				}
				if (k == 0) {
					Boolean bb = LANRouterUtil.chkRcvCommandStopMon(s);
					if (bb == null || !bb.booleanValue()) {
						ccls = false;
						break;
					}
				}
			}
			MyPanel.setPlcStatus(new Boolean(ccls));
		}
		catch (RuntimeException re) {
			return false;
		}
		
		return true;
	}
	
	/*
	 *		要求キック
	 */
	public synchronized boolean startKick(int req) {

		// キック停止
		if (req == 0) {
			// Cancelling does not interrupt the thread. Its next isKick check fails and it
			// returns, and it must not start another request meanwhile.
			Kick = null;
			KickRequest = 0;
			return false;
		}
		// Only one worker runs at a time. A new request while one is running is refused and
		// returns false.
		if (Kick != null) {
			return false;
		}
		KickRequest = req;
		
		Kick = new Thread(this, getClass().getName());
		Kick.start();
		return true;
	}

	/*
	 *		キック中スレッド判定
	 */
	private synchronized boolean isKick() {
		// Identity check against the current worker. It fails for any other thread, and after
		// startKick(0) it fails for the old worker too.
		if (Thread.currentThread() == Kick) return true;
		return false;
	}

	/*
	 *		実行
	 */
	public void run() {
		
		// Guards against a cancel that happens before the new thread gets to run.
		if (!isKick()) return;

		// The request code is read once. An unknown code leaves CLS false.
		int request = KickRequest;
		boolean CLS = false;
		try {
			setCursor(new Cursor(Cursor.WAIT_CURSOR));
	
			switch (request) {
			case 701:
				CLS = getRequest();
				break;
			case 702:
				CLS = setRequest();
				break;
			case 703:
				CLS = initDemandPLCRequest();
				break;
			case 704:
				CLS = initPowerPLCRequest();
				break;
			}
		}
		catch (RuntimeException e) {
		}
		finally {
			// Always runs, even on an exception. It restores the cursor, frees the worker slot so
			// the panel can start a new request, and reports the code and result to the panel.
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			startKick(0);
			MyPanel.endKick(request, CLS);
		}
	}
	
}
