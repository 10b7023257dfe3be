/*
 * Builds a panel that shows, for EC indexes 0 to 3, blocks of groups joined through shared OC
 * addresses, and lets the user set a mode or a representative group per block before it turns the
 * choices back into weighted ChangeoverRecords. start lays out the components and asks Master for
 * kick 1001. setXml then fills each EC from the received group, address, default-setting and
 * changeover lists. getChangeoverList reads the visible block panels back when saving. Every
 * dialog is named by its numeric ID, and endKick and the button callbacks parse that name to
 * decide the next step. init must precede start, start must precede setXml, and setAddressXml must
 * precede getChangeoverList.
 */
package g50ist;

import g50.apl.AutoChangeover;
import g50.apl.BaseRecord;
import g50.apl.ChangeoverRecord;
import g50.apl.MnetGroupRecord;
import g50.apl.MnetRecord;
import g50.apl.RefSystemRecord;
import g50.apl.SystemData;
import g50.parts.AppletDialogInterface;
import g50.parts.EcSelector;
import g50.parts.FineLabel;
import g50.parts.G50Color;
import g50.parts.G50Util;
import g50.parts.ModelUtil;
import g50.parts.NewAppletDialog;
import g50.parts.NewPushPanel;
import g50.parts.PartitionPanel;
import g50.parts.PushPanelInterface;

import g50ist.image.ImageManager;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.ScrollPane;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.Format;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

/**
 * Registers itself as the listener for its own push buttons, dialog buttons and EC selector, so
 * all user input comes back through the methods below.
 */
public class AutoChangeoverSettingsPanel extends Panel implements
																PushPanelInterface,
																AppletDialogInterface,
																ActionListener {

	/**
	 * Weights written into ChangeoverRecords: 100 marks the representative group, 99 is the
	 * ceiling for any other group, and 0 is the floor.
	 */
	private static final int WEIGHT_CODE_100 = 100;
	private static final int WEIGHT_CODE_99 = 99;
	private static final int WEIGHT_CODE_0 = 0;

	/**
	 * Dialog IDs that showDialog handles itself with the connection-failure text, instead of
	 * taking the message from G50DialogUtil.
	 */
	private static final int DI_NOT_GET = 1;
	private static final int DI_NOT_GET_OK = 2;

	private EcSelector ecSelector;

	/**
	 * One scroll pane, one inner panel and one row of block panels for each EC index 0 to 3; dspEC
	 * shows only the pane of the current EC.
	 */
	private Panel[] panelScroll = new Panel[4];
	private ScrollPane[] scrollPane = new ScrollPane[4];
	private RefBlockPanel[][] refBlockPanel = new RefBlockPanel[4][];

	private NewPushPanel pushPanelGetRequest, pushPanelSetRequest;
	private NewAppletDialog appletDialog;

	/**
	 * EC flags as passed to start; index 0 true means a single slot, shown without the selector.
	 */
	private boolean[] ExistEc;

	/**
	 * Per EC, the group lists that setXml keeps, indexed 1..50, holding only the groups that
	 * existGroup flags.
	 */
	private Vector[][] MnetGroupList = new Vector[4][];
	private Vector[] RefSystemList = new Vector[4];

	/**
	 * Capacity strings indexed [EC][address], read by getCapacityCode; an unparsable entry counts
	 * as 0.
	 */
	private String[][] CapacityCodeA;

	private ResourceBundle Resource;

	/**
	 * True for an EC only after setXml found all its lists present, no "??" group name and at
	 * least one matched unit.
	 */
	private boolean[] EditEnabled = new boolean[4];

	/**
	 * Set in start from the mode or the default setting, and cleared when setXml finds no usable
	 * data; while it is false, setOpeEnabled keeps the save button and the block panels disabled
	 * and getChangeoverList returns null.
	 */
	private boolean AvailableAutoChangeover = false;

	private Settings Master;
	/**
	 * Becomes true after the first successful load or an acknowledged partial load; after that,
	 * setXml no longer changes the selected EC or repeats the partial-data dialog, and a failed
	 * kick 1001 shows dialog 107 instead of 108.
	 */
	private boolean InitComFlag = false;

	private G50DialogUtil G50DialogUt;

	// コンストラクタ
	public AutoChangeoverSettingsPanel(int x, int y, Settings master) {

		// Null layout: createComponents gives every child explicit bounds.
		this.setLayout(null);
		this.setBackground(G50Color.Back);
		this.setSize(x, y);
		this.Master = master;

	}

	public void init(Locale locale) {
		// start and createComponents read fonts, messages and labels from these two objects, so
		// init has to run first.
		G50DialogUt = new G50DialogUtil(locale);
		Resource = ResourceBundle.getBundle("g50ist.resource.AutoChangeover", locale);
	}

	public void start(String mode, Hashtable defset, String model, boolean[] exist_ec) {
		G50DialogUt.setModel(model);

		// For these models the panel hides itself and puts a notice on its parent;
		// createComponents is skipped, so the methods that use its components are not meant for
		// these models.
		if (SystemData.isEC(model) || SystemData.isBM(model)) {
			// not available for this model: show a notice instead of the panel
			Component lblDisable = new FineLabel(G50DialogUt.msgDISABLE());
			lblDisable.setFont(G50DialogUt.fontDISABLE());
			lblDisable.setBounds(50, 50, this.getSize().width - 50, 30);
			getParent().add(lblDisable);
			setVisible(false);
			return;
		}

		createComponents(model);

		// Controls stay disabled until endKick reports a successful kick 1001.
		setOpeEnabled(false);

		this.ExistEc = exist_ec;

		// With several ECs the selector is shown; the loop runs from 3 down, so sel_ec ends at the
		// lowest existing index, e.g. {false,false,true,true} selects 2; if none exists it stays
		// 0.
		if (!exist_ec[0]) {
			ecSelector.setVisible(true);
			int sel_ec = 0;
			for (int ec_idx = 3; ec_idx >= 1; ec_idx--) {
				ecSelector.setSelectable(ec_idx, exist_ec[ec_idx]);
				if (exist_ec[ec_idx]) {
					sel_ec = ec_idx;
				}
			}
			ecSelector.setSelected(sel_ec);

		} else {
			ecSelector.setVisible(false);
		} // end of if (!exist_ec[0])

		// Maintenance mode always allows editing; otherwise the AutoChangeover default setting
		// must equal ENABLE.
		if ("Maintenance".equals(mode)) {
			AvailableAutoChangeover = true;
		} else if ("ENABLE".equals(defset.get("AutoChangeover"))) {
			AvailableAutoChangeover = true;
		}

		// Dialog 106 stays up while Master runs kick 1001, whose result arrives in endKick.
		showDialog(106);
		Master.startKick(1001);
	}

	public void stop() {
	}

	/**
	 * Passes the group lists through ModelMatcherUtil's mask and returns its per-group presence
	 * flags; setXml drops any group whose flag is false.
	 */
	public static boolean[] existGroup(Vector[] MnetGroupList) {
		Vector[] list = ModelMatcherUtil.maskMnetGroupList(MnetGroupList);

		return ModelMatcherUtil.existGroup(list);
	}

	/**
	 * For each EC whose five lists are all present, groups units by OC address, merges addresses
	 * that share a group into blocks, and shows one RefBlockPanel per qualifying block. If any
	 * list is null, the EC stays unselectable and not editable.
	 */
	public void setXml(Vector[][] MnetGroupList,
					 MnetRecord[][] MnetList,
					 Vector[] RefSystemList,
					 Hashtable[][] DefaultSettingList,
					 ChangeoverRecord[][] ChangeoverList) {

		boolean disable = true;
		boolean error = false;

		for (int ec_idx = 0; ec_idx <= 3; ec_idx++) {
			ecSelector.setSelectable(ec_idx, false);
			EditEnabled[ec_idx] = false;

			if (MnetGroupList[ec_idx] == null) {
				continue;
			}
			if (MnetList[ec_idx] == null) {
				continue;
			}
			if (RefSystemList[ec_idx] == null) {
				continue;
			}
			if (DefaultSettingList[ec_idx] == null) {
				continue;
			}
			if (ChangeoverList[ec_idx] == null) {
				continue;
			}

			boolean[] group = existGroup(MnetGroupList[ec_idx]);

			Vector[] ddd = new Vector[51];

			// Only flagged groups are copied; the rest stay null and are skipped here and in
			// existAddress and getCapacityCode.
			for (int i = 1; i <= 50; i++) {
				if (group[i]) ddd[i] = MnetGroupList[ec_idx][i];
			}

			this.MnetGroupList[ec_idx] = ddd;
			this.RefSystemList[ec_idx] = RefSystemList[ec_idx];

			String[] GroupName = new String[51];
			for (int i = 1; i <= 50; i++) {
				String gname = "";
				// A missing record or value leaves the name as an empty string.
				try {
					gname = MnetList[ec_idx][i].getValue(1).toString();
				} catch (RuntimeException ex) {
				}
				GroupName[i] = gname;
			}

			// collect the units of each group under their OC address
			boolean unknown_name = false;
			boolean grp_exist = false;
			Vector[] xAddress = new Vector[51];

			for (int i = 1; i <= 50; i++) {
				Vector vAddress = null;
				try {
					vAddress = (Vector)this.MnetGroupList[ec_idx][i];
				} catch (RuntimeException e) {}
				if (vAddress == null) {
					continue;
				}

				Enumeration enum0 = vAddress.elements();
				while (enum0.hasMoreElements()) {
					try {
						MnetGroupRecord mr = (MnetGroupRecord)enum0.nextElement();
						int app = Integer.parseInt(mr.getValue(3));
						String GName = mr.getValue(1);

						if (app < 1 || app > 50) {
							continue;
						}

						// A single "??" name makes the whole EC unusable below.
						if ("??".equals(GName)) {
							unknown_name = true;
						}

						Enumeration enum1 = RefSystemList[ec_idx].elements();
						while (enum1.hasMoreElements()) {
							try {
								RefSystemRecord rec = (RefSystemRecord)enum1.nextElement();
								int ma_app = Integer.parseInt(
								rec.getValue(1));
								int ma_oc = Integer.parseInt(
								rec.getValue(0));

								if (ma_app == app) {
									if (xAddress[ma_oc - 50] == null) {
										xAddress[ma_oc - 50] = new Vector();
									}

									xAddress[ma_oc - 50].addElement(new UnitData(app, i, ma_oc));
									grp_exist = true;
									break;
								}
							} catch (RuntimeException e) {}
						} // end of while (enum1.hasMoreElements())
					} catch (RuntimeException ex) {}
				} // end of while (enum0.hasMoreElements())
			} // end of for (int i = 1; i <= 50; i++)

			// merge OC addresses that share a group into one block
			Vector[] xGroup = new Vector[51];

			// Each pass seeds a block with the first remaining OC bucket, then absorbs every other
			// bucket holding a group already in the block. Each slot in xGroup ends up holding one
			// connected set of OC addresses.
			for (int addr = 1; addr <= 50; addr++) {
				Vector tmp = null;
				// The seed bucket is cleared at once so it is not merged into itself; when no
				// bucket remains, every block is built and the loop stops.
				for (int i = 51; i <= 100; i++) {
					tmp = xAddress[i - 50];
					if (tmp != null) {
						xAddress[i - 50] = null;
						break;
					}
				}
				if (tmp == null) {
					break;
				}
				Enumeration en;
				// tmp grows during merging and size() is re-read each turn, so groups brought in
				// later are followed too: OC 51 {g3}, 52 {g3,g4} and 53 {g4} form one block
				// although 51 and 53 share no group.
				for (int z = 0; z < tmp.size(); z++) {
					UnitData ud = (UnitData)tmp.elementAt(z);
					int g1 = ud.Group;
					for (int i = 51; i <= 100; i++) {
						Vector b2 = xAddress[i - 50];
						if (b2 == null) {
							continue;
						}
						boolean flag = false;
						en = b2.elements();
						while (en.hasMoreElements()) {
							UnitData ud2 = (UnitData)en.nextElement();
							int g2 = ud2.Group;
							if (g2 == g1) {
								flag = true;
							}
						}
						if (flag) {
							en = b2.elements();
							while (en.hasMoreElements()) {
								tmp.addElement(en.nextElement());
							}
							// The absorbed bucket is emptied and nulled so it is neither merged
							// twice nor picked as a later seed.
							b2.removeAllElements();
							xAddress[i - 50] = null;
						}
					} // for

				} // end of for (int z = 0;	 z < tmp.size(); z++)
				xGroup[addr] = tmp;
			}

			// On error the EC's panels are not touched and it stays unselectable.
			if (unknown_name || !grp_exist) {
				error = true;

			} else {
				ecSelector.setSelectable(ec_idx, true);
				EditEnabled[ec_idx] = true;
				disable = false;

				// pos_y stacks the visible blocks from the top with 10-pixel gaps, replacing the
				// fixed slots set in createComponents.
				int pos_y = 0;
				for (int i = 1; i <= 50; i++) {
					Vector t1 = xGroup[i];
					boolean[] enb_address = new boolean[51];
					boolean[] enb_group = new boolean[51];

					if (t1 != null) {
						Enumeration enum1 = t1.elements();
						while (enum1.hasMoreElements()) {
							try {
								UnitData ud = (UnitData)enum1.nextElement();
								enb_address[ud.OCAddress - 50] = true;
								enb_group[ud.Group] = true;
							} catch (RuntimeException ex) {
							}
						}
					}

					Vector b1 = new Vector();
					for (int j = 51; j <= 100; j++) {
						if (enb_address[j - 50]) {
							b1.addElement(new Integer(j));
						}
					}

					// If any group of the block fails checkTarget, the whole block is left hidden.
					boolean otherModel = false;

					Vector b2 = new Vector();
					for (int g = 1; g <= 50; g++) {
						if (enb_group[g]) {
							b2.addElement(new Integer(g));

							if (!checkTarget(DefaultSettingList[ec_idx][g])) {
								b2.removeAllElements();
								otherModel = true;
								break;
							}
						}
					}

					// Hidden first, so a panel shown by an earlier load disappears when its block
					// no longer qualifies.
					refBlockPanel[ec_idx][i].setVisible(false);

					if (otherModel != true && (!b1.isEmpty() || !b2.isEmpty())) {
						refBlockPanel[ec_idx][i].setOcNumber(b1);
						refBlockPanel[ec_idx][i].setGroupName(GroupName);
						refBlockPanel[ec_idx][i].setGroup(b2);

						// Reads stored weights from ChangeoverRecord field 2. All zero or missing
						// gives mode 0, and a weight of 100 or more makes that group
						// representative and stops the scan. Any other positive weight gives mode
						// 1; e.g. weights 0, 63 and 38 give mode 1.
						boolean zero = true;
						Integer wei100 = null;

						Enumeration enum1 = b2.elements();
						while (enum1.hasMoreElements()) {
							try {
								Integer intg = (Integer)enum1.nextElement();

								ChangeoverRecord cr = ChangeoverList[ec_idx][intg.intValue()];
								if (cr == null) continue;

								int num = Integer.parseInt(cr.getValue(2));
								if (num > 0) {
									zero = false;
									if (num >= 100) {
										wei100 = intg;
										break;
									}
								}
							} catch (RuntimeException ex) {
							}
						}

						if (zero == true) {
							refBlockPanel[ec_idx][i].setOperationMode(0);
						} else {
							if (wei100 == null) {
								refBlockPanel[ec_idx][i].setOperationMode(1);
							} else {
								refBlockPanel[ec_idx][i].setRepresentativeGroup(wei100);
							}
						}

						Point pos = refBlockPanel[ec_idx][i].getLocation();
						refBlockPanel[ec_idx][i].setLocation(pos.x, pos_y + 10);
						pos_y += refBlockPanel[ec_idx][i].getSize().height + 10;

						refBlockPanel[ec_idx][i].setVisible(true);
					}
				} // for (i=1 ; i<=50 ; i++)

				// Inner panel height follows the shown blocks so the scroll range fits them;
				// doLayout makes the pane pick up the new size.
				Dimension size = panelScroll[ec_idx].getSize();
				panelScroll[ec_idx].setSize(size.width, pos_y + 10);
				scrollPane[ec_idx].doLayout();

			}
		} // end of for (int ec_idx = 0; ec_idx <= 3; ec_idx++)

		// Scanning 3 down to 1 selects the lowest editable EC, but only before the first
		// successful load, so a refresh keeps the user's choice.
		if (!ExistEc[0]) {

			for (int ec_idx = 3; ec_idx >= 1; ec_idx--) {
				if (EditEnabled[ec_idx] && !InitComFlag) {
					ecSelector.setSelected(ec_idx);
				}
			}

			// No editable EC: the dialog has no button, and endKick returns early on it, so the
			// controls stay disabled.
			if (disable == true) {
				ecSelector.setSelected(0);
				showDialog(DI_NOT_GET);
				AvailableAutoChangeover = false;

			} else if (error == true && !InitComFlag) {
				showDialog(DI_NOT_GET_OK);
			}
		} else {

			if (!EditEnabled[0]) {
				showDialog(DI_NOT_GET);
				AvailableAutoChangeover = false;
			}

		} // end of if (!ExistEc[0])

		// Runs after every EC is filled so the right pane is shown even when the selection did not
		// change.
		dspEC();
	}

	/**
	 * Returns false when ModelMatcherUtil reports the model and sub-model as EOA, or when
	 * AutoModeSWEx or SetbackModeSW is not "DISABLE". A null table or a failed cast ends in the
	 * catch and counts as a match.
	 */
	private static boolean checkTarget(Hashtable h_group) {
		try {
			String modelName = (String)h_group.get("Model");
			String subModelName = (String)h_group.get("SubModel");
			if (ModelMatcherUtil.isModelEoa(modelName, subModelName)) {
				return false;
			}
			if (!"DISABLE".equals((String)h_group.get("AutoModeSWEx"))) {
				return false;
			}
			if (!"DISABLE".equals((String)h_group.get("SetbackModeSW"))) {
				return false;
			}
		} catch (RuntimeException ex) {}
		return true;
	}
	//-----------------------------------------------------

	public void setAddressXml(String[][] CapacityCodeA) {
		// Kept as given; getChangeoverList reads it through getCapacityCode, so it must be set
		// before saving.
		this.CapacityCodeA = CapacityCodeA;
	}

	/**
	 * Flags each address 1..50 that appears in a kept group's records and also has a row in the
	 * ref-system list; exceptions skip only the record or group at hand.
	 */
	public boolean[] existAddress(int ec_idx) {

		boolean[] aExistAddress = new boolean[51];
		Vector[] aMnetGroup = this.MnetGroupList[ec_idx];
		Vector vRefSystem = this.RefSystemList[ec_idx];

		for (int i = 1; i <= 50; i++) {
			try {
				Vector vAddress = (Vector)aMnetGroup[i];
				if (vAddress == null) {
					continue;
				}

				Enumeration enum0 = vAddress.elements();
				while (enum0.hasMoreElements()) {
					try {
						MnetGroupRecord mr = (MnetGroupRecord)enum0.nextElement();
						int app = Integer.parseInt(mr.getValue(3));

						if (app < 1 || app > 50) {
							continue;
						}

						Enumeration enum1 = vRefSystem.elements();
						while (enum1.hasMoreElements()) {
							try {
								RefSystemRecord rec = (RefSystemRecord)enum1.nextElement();
								int ms_app = Integer.parseInt(
								rec.getValue(1));

								if (app == ms_app) {
									aExistAddress[app] = true;
									break;
								}
							} catch (RuntimeException ex) {}
						}

					} catch (RuntimeException ex) {}
				}

			} catch (RuntimeException ex) {
			}
		}

		return aExistAddress;
	}

	public ChangeoverRecord[] getChangeoverList(int ec_idx) {

		// Null when editing is off, when the index is not the active slot (0 for a single slot, an
		// existing 1..3 otherwise), or when setXml did not enable this EC.
		if (!AvailableAutoChangeover) {
			return null;
		}

		if (ExistEc[0]) {
			if (ec_idx != 0) {
				return null;
			}
		} else {
			if (ec_idx == 0) {
				return null;
			}
			if (!ExistEc[ec_idx]) {
				return null;
			}
		}

		if (!EditEnabled[ec_idx]) {
			return null;
		}

		// Indexed by block slot i; the slot number becomes the second value of each record built
		// for that block.
		Vector[] mSet = new Vector[51];

		for (int i = 1; i <= 50; i++) {
			if (!refBlockPanel[ec_idx][i].isVisible()) {
				continue;
			}

			// Mode 0 blocks produce no records at all.
			if (refBlockPanel[ec_idx][i].getOperationMode() == 0) {
				continue;
			}

			Vector group = refBlockPanel[ec_idx][i].getGroup();

			// total capacity of the block
			int MainCapa = getCapacityCode(ec_idx, group);

			Integer main_group = refBlockPanel[ec_idx][i].getRepresentativeGroup();

			Enumeration enum1 = group.elements();
			while (enum1.hasMoreElements()) {
				Integer g1 = (Integer)enum1.nextElement();

				int cap = 0;
				int sub_capa = getCapacityCode(ec_idx, g1);

				// weight = share of the group in the block capacity
				if (MainCapa != 0) {
					// Weight is the group's share of the block capacity in percent: groups of 50
					// and 30 in a block of 80 give round(62.5)=63 and round(37.5)=38. A group
					// holding the whole block would get 100, which is lowered to 99 so only the
					// representative carries 100. A block capacity of 0 leaves every weight at 0.
					cap = (int)Math.round(sub_capa * 100.0 / MainCapa);
					if (cap >= 100) {
						cap = WEIGHT_CODE_99;
					} else if (cap < 0) {
						cap = WEIGHT_CODE_0;
					}
				}

				// The representative gets 100 whatever its share.
				if (main_group != null && g1.intValue() == main_group.intValue()) {
					cap = WEIGHT_CODE_100;
				}

				ChangeoverRecord crec = new ChangeoverRecord(
				g1.toString(),
				Integer.toString(i),
				Integer.toString(cap));

				if (mSet[i] == null) {
					mSet[i] = new Vector();
				}
				mSet[i].addElement(crec);
			}
		}

		// The per-block record lists are handed to AutoChangeover.changeChangeoverList, and its
		// result is returned as is.
		return AutoChangeover.changeChangeoverList(mSet);
	}

	/**
	 * Sums the capacity codes of every address in the groups' records that also appears in the
	 * ref-system list. An address listed twice, in one group or across groups, is counted each
	 * time. Bad entries add 0 instead of failing.
	 */
	private int getCapacityCode(int ec_idx, Vector group) {

		int total = 0;
		Vector[] groups = this.MnetGroupList[ec_idx];
		Vector rsLink = this.RefSystemList[ec_idx];
		String[] capa = this.CapacityCodeA[ec_idx];

		try {
			Enumeration enum1 = group.elements();
			while (enum1.hasMoreElements()) {
				try {
					int g1 = ((Integer)enum1.nextElement()).intValue();
					Vector apps = groups[g1];

					if (apps == null) {
						continue;
					}

					Enumeration enum2 = apps.elements();
					while (enum2.hasMoreElements()) {
						try {
							MnetGroupRecord mnet = (MnetGroupRecord)enum2.nextElement();
							int app = Integer.parseInt(mnet.getValue(3));

							if (app <= 0 || app > 50) {
								continue;
							}

							Enumeration enum3 = rsLink.elements();
							while (enum3.hasMoreElements()) {
								try {
									RefSystemRecord rs = (RefSystemRecord)enum3.nextElement();

									if (app == Integer.parseInt(rs.getValue(1))) {
										int cap = 0;
										try {
											cap = Integer.parseInt(capa[app]);
										} catch (RuntimeException ex) {
										}
										total += cap;
										break;
									}
								} catch (RuntimeException ex) {
								}
							}
						} catch (RuntimeException ex) {
						}
					}
				} catch (RuntimeException ex) {
				}
			}
		} catch (RuntimeException ex) {
		}

		return total;
	}

	/**
	 * Wraps one group in a vector so the same summing code serves both the block total and each
	 * group's share.
	 */
	private int getCapacityCode(int ec_idx, Integer g1) {
		Vector group = new Vector(1);
		group.addElement(g1);

		return getCapacityCode(ec_idx, group);
	}

	public void endKick(int kick_id, boolean flag) {

		// The 300 ms pause lets the repaint show before the result dialog replaces the current
		// one.
		repaintAndSleep();

		switch (kick_id) {
			case 1001:
			{

				if (flag) {

					// keep the connection info dialog open
					int cd = Integer.parseInt(appletDialog.getName());
					if (cd == DI_NOT_GET
					|| cd == DI_NOT_GET_OK) {
						return;
					}

					appletDialog.setVisible(false);
					setOpeEnabled(true);
					InitComFlag = true;
				} else {

					if (InitComFlag) {
						showDialog(107);
					} else {
						showDialog(108);
					}
				}

				break;
			}
			case 1002: {

				// Kick 1002 ends in dialog 103 or 104, and CenterButtonPress re-enables the
				// controls for either.
				if (flag) {
					showDialog(103);
				} else {
					showDialog(104);
				}

				break;
			}
			default:

				break;
		}
	}

	private void repaintAndSleep() {

		repaint();
		try {
			Thread.sleep(300);
		} catch (InterruptedException e) {}
	}

	private void createComponents(String model) {

		pushPanelGetRequest = new NewPushPanel(
		this, 1, G50DialogUt.msgRefresh(),
		G50DialogUt.buttonFont(), ImageManager.get("bullet2.gif"));

		// The refresh button is centred on the first quarter of the width and the save button is
		// mirrored on the right: with width 800 and button width 100, x is 150 and 550.
		int x = getSize().width / 4 - pushPanelGetRequest.getWidth() / 2;
		int y = getSize().height - pushPanelGetRequest.getHeight();
		pushPanelGetRequest.setLocation(x, y);
		add(pushPanelGetRequest);

		pushPanelSetRequest = new NewPushPanel(
		this, 2, G50DialogUt.msgSaveSettings(),
		G50DialogUt.buttonFont(), ImageManager.get("bullet2.gif"));

		x = getSize().width - x - pushPanelSetRequest.getWidth();
		pushPanelSetRequest.setLocation(x, y);
		add(pushPanelSetRequest);

		appletDialog = new NewAppletDialog(
		G50DialogUt.fontName(), Font.PLAIN, G50DialogUt.fontSize(),
		getSize().width, 100, this);
		// Index 0 puts the dialog first in AWT z-order, so it draws above the other children.
		add(appletDialog, 0);

		ResourceBundle mes = Resource;

		String fontName = mes.getString("Resource_FontName");
		int fontSize = mes.getInt("Resource_FontSize");

		Font font0 = new Font(fontName, Font.PLAIN, fontSize);
		FontMetrics fontMetrics = this.getFontMetrics(font0);

		int space = 40;
		int basePos_x = space;
		int basePos_y = 2;

		Rectangle panelRect = new Rectangle(25, basePos_y + 20, 755, 295);
		int PANEL_WIDTH = panelRect.width - 25;

		String strNone = mes.getString("Resource_None");
		String strAuto = mes.getString("Resource_Auto");
		String strRepGroup = mes.getString("Resource_RepresentativeGroup");
		String strGroup = mes.getString("Resource_Group");

		// Each EC starts with 50 fixed slots on a 105-pixel pitch (inner height 50*105+10 = 5260);
		// setXml later repacks the visible ones.
		for (int ec_idx = 0; ec_idx <= 3; ec_idx++) {
			scrollPane[ec_idx] = new ScrollPane();
			scrollPane[ec_idx].setBounds(panelRect);
			scrollPane[ec_idx].getVAdjustable().setUnitIncrement(25);
			add(scrollPane[ec_idx]);

			panelScroll[ec_idx] = new Panel();
			panelScroll[ec_idx].setLayout(null);
			scrollPane[ec_idx].add(panelScroll[ec_idx]);

			int yPose = 0;

			// Index 0 is unused so that slot numbers 1..50 match array indexes.
			refBlockPanel[ec_idx] = new RefBlockPanel[51];	// 50+1
			for (int i = 1; i <= 50; i++) {
				refBlockPanel[ec_idx][i] = new RefBlockPanel(fontName, fontSize, strNone, strAuto, strRepGroup, strGroup);
				refBlockPanel[ec_idx][i].setBounds(0, yPose + 10, PANEL_WIDTH, 85);
				panelScroll[ec_idx].add(refBlockPanel[ec_idx][i]);

				yPose += 105;
			}

			panelScroll[ec_idx].setSize(PANEL_WIDTH, yPose + 10);
		}

		// Only ECs 1..3 get selector images; row 0 of img stays null.
		Image[][] img = new Image[4][3];
		String[][] imgNames = EcSelector.getImageFiles();


		for (int ec = 1; ec <= 3; ec++) {
			for (int j = 0; j < 3; j++) {
				img[ec][j] = ImageManager.get(imgNames[ec][j]);
			}
		}

		ecSelector = new EcSelector(img);
		// Right edge lines up with the scroll panes' right edge, 25+755 = 780.
		ecSelector.setLocation(panelRect.width + 25 - ecSelector.getSize().width, 0);
		ecSelector.addActionListener(this);
		add(ecSelector);


		// control address
		int heig = 0;
		int wa = 0;
		String str = mes.getString("Resource_Item_Address");
		Dimension size = G50Util.getTextSize(fontMetrics, str);
		Component lbl0 = new Label(str);
		lbl0.setFont(font0);
		lbl0.setSize(size.width, size.height);
		lbl0.setLocation(basePos_x + wa, basePos_y + heig);
		add(lbl0);

		// change mode
		wa = 110;


		str = mes.getString("Resource_Item_ChangeMode");
		size = G50Util.getTextSize(fontMetrics, str);
		lbl0 = new Label(str);
		lbl0.setFont(font0);
		lbl0.setSize(size.width, size.height);
		lbl0.setLocation(basePos_x + wa, basePos_y + heig);
		add(lbl0);

		// representative group
		wa = 360;

		str = mes.getString("Resource_Item_RepresentativeGroup");
		size = G50Util.getTextSize(fontMetrics, str);
		lbl0 = new Label(str);
		lbl0.setFont(font0);
		lbl0.setSize(size.width, size.height);
		lbl0.setLocation(basePos_x + wa, basePos_y + heig);
		add(lbl0);

		// note
		String noteFontNm = Resource.getString("Resource_FontName");
		int noteFontsize = Resource.getInt("Resource_Note_FontSize");
		Font fontNote = new Font(noteFontNm, Font.PLAIN, noteFontsize);

		// Note area keeps 38-pixel margins on both sides, below the scroll panes that end at y
		// 317.
		int scale_x = 38;
		int scale_y = 325;
		int scale_w = getSize().width - scale_x * 2;
		int scale_h = 65;

		String[] disp = new String[4];
		disp[0] = Resource.getString("Resource_Note_1");
		disp[1] = Resource.getString("Resource_Note_2");
		disp[2] = Resource.getString("Resource_Note_3");
		disp[3] = Resource.getString("Resource_Note_4");

		// insert the model name into notes 2 and 3
		Format fmt = new MessageFormat(disp[1]);
		Object[] oo = new Object[1];
		oo[0] = ModelUtil.changeModelName(model);
		disp[1] = fmt.format(oo);
		disp[2] = new MessageFormat(disp[2]).format(oo);

		Component note = new NotePanel(scale_w, scale_h, disp, fontNote, 10, 17);
		note.setLocation(scale_x, scale_y);
		add(note);

		// partition
		Component partition = new PartitionPanel();
		// Divider sits 3 pixels above the button row.
		partition.setBounds(2, pushPanelSetRequest.getLocation().y - 3, getSize().width - 4, 2);
		add(partition);
	}

	/**
	 * Any RuntimeException, such as from components that were never created, is swallowed.
	 */
	private void setOpeEnabled(boolean en) {

		try {
			pushPanelGetRequest.setEnabled(en);
			pushPanelSetRequest.setEnabled(en);
			ecSelector.setEnabled(en);

			if (AvailableAutoChangeover) {
				for (int ec_idx = 0; ec_idx <= 3; ec_idx++) {
					panelScroll[ec_idx].setEnabled(en);
				}
			} else {

				for (int ec_idx = 0; ec_idx <= 3; ec_idx++) {
					panelScroll[ec_idx].setEnabled(false);
				}
				pushPanelSetRequest.setEnabled(false);
			}
		} catch (RuntimeException ex) {
		}
	}

	// show only the scroll pane of the selected EC
	private void dspEC() {

		for (int ec_idx = 0; ec_idx <= 3; ec_idx++) {
			scrollPane[ec_idx].setVisible(false);
		}

		// getEC returns 0 whenever the selector is hidden, which is the single-slot case.
		int ec = getEC();
		scrollPane[ec].setVisible(true);
	}

	private int getEC() {

		if (!ecSelector.isVisible()) {
			return 0;
		} else {
			return ecSelector.getSelected();
		}
	}

	/**
	 * The dialog name is the ID as text, which endKick and the button callbacks parse back. IDs 1
	 * and 2 use the connection-failure text without a beep, and only 2 gets an OK button. Other
	 * IDs take their message and buttons from G50DialogUtil, and a null message shows nothing.
	 */
	private void showDialog(int dialogID) {

		int id = dialogID;
		String name = Integer.toString(id);
		String title = Resource.getString("Resource_AutoChangeover");
		String msg = null;
		String btn1 = null, btn2 = null;
		int beep = 1;

		// dialog
		if (id == DI_NOT_GET) {
			beep = 0;
			msg = Resource.getString("Resource_FailedConnectionInfo");

		} else if (id == DI_NOT_GET_OK) {
			beep = 0;
			msg = Resource.getString("Resource_FailedConnectionInfo");
			btn1 = G50DialogUt.msgOK();

		} else {
			msg = G50DialogUt.getMessage(id);
			btn1 = G50DialogUt.getButton1(id);
			btn2 = G50DialogUt.getButton2(id);

		}

		if (msg != null) {
			appletDialog.show(name, title, beep, msg, btn1, btn2);
		}
	}

//	PushPanel
	public void PushPanelPress(Object obj) {
		if (obj.equals(pushPanelGetRequest)) {
			setOpeEnabled(false);
			showDialog(105);
		} else if (obj.equals(pushPanelSetRequest)) {
			setOpeEnabled(false);
			showDialog(101);
		}
	}

//	AppletDialog
	public void LeftButtonPress(Object obj) {

		Component comp = (Component)obj;
		int cd = Integer.parseInt(comp.getName());

		switch (cd) {
			case 101:
			showDialog(102);
			Master.startKick(1002);
			break;

			case 105:
			showDialog(106);
			Master.startKick(1001);
			break;
		}
	}

//	AppletDialog
	public void CenterButtonPress(Object obj) {

		Component comp = (Component)obj;
		int cd = Integer.parseInt(comp.getName());

		switch (cd) {
			case 103:
			case 104:
			case 107:
			setOpeEnabled(true);
			break;

			case DI_NOT_GET_OK:
				setOpeEnabled(true);
				InitComFlag = true;
			break;

		}
	}

//	AppletDialog
	public void RightButtonPress(Object obj) {

		Component comp = (Component)obj;
		int cd = Integer.parseInt(comp.getName());

		switch (cd) {
			case 101:
			case 105:
			setOpeEnabled(true);
			break;
		}
	}

	public void actionPerformed(ActionEvent e) {

		// A new EC choice only switches which scroll pane is visible; the panels keep their
		// contents.
		if (e.getSource().equals(ecSelector)) {
			dspEC();
		}
	}
}
