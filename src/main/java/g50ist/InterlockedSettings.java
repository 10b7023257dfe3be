/*
 * Loads interlock settings from the controller over HTTP and writes edited ones back, doing each
 * transfer on a worker thread. startKick(401) or startKick(402) starts a thread whose run() calls
 * getRequest or setRequest. The loops inside call isKick() so that a thread stops once
 * startKick(0) clears Kick. getRequest fetches several lists for each M-NET 0..3 that existEC()
 * marks, caches all but the interlock list, and passes them to the panel. setRequest sends only
 * the per-M-NET interlock lists that differ from the last loaded or saved copy.
 */
package g50ist;

import g50.apl.ControlGroup;
import g50.apl.HpControl;
import g50.apl.InterlockRecord;
import g50.apl.McRecord;
import g50.apl.Mnet;
import g50.apl.ViewInfoRecord;
import g50.core.HttpClient;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.util.Vector;

public class InterlockedSettings extends G50Applet implements Runnable, Settings
	{
	/**
	 * Worker thread currently allowed to run, or null when idle; isKick() compares the current
	 * thread against it, so a thread that is no longer this one winds down.
	 */
	private Thread Kick;
	/**
	 * Request code read by run(): 401 loads, 402 saves, and any other value does nothing.
	 */
	private int KickRequest;

	private InterlockedSettingsPanel MyPanel;

	/**
	 * These caches are indexed by M-NET number 0..3 and stay null until getRequest fills them;
	 * slots for M-NETs without EC remain null.
	 */
	private Vector[][] MnetGroupList;
	private ViewInfoRecord[][] ViewInfoList;
	private McRecord[][] McList;
	private Vector[] HpSystemNoList;
	/**
	 * Indexed [mnetNo][address] for addresses 1..50; index 0 is never filled.
	 */
	private String[][] AddressModelA;

	public class COMClassObject
		{
		}

	/**
	 * Baseline interlock lists from the last load or successful save, against which setRequest
	 * detects edits; unlike the caches above it is reloaded on every getRequest.
	 */
	private Vector[] InterlockList = new Vector[4];

	public InterlockedSettings()
		{
		}

	public void init()
	/*
		アプレットが起動された時に、一度だけ呼び出される。
	*/
		{
		super.init();

		int w = this.getSize().width;
		int h = this.getSize().height;
		this.MyPanel = new InterlockedSettingsPanel(w, h, this);
		this.MyPanel.init(this.getLoc());
		this.setLayout(null);
		this.MyPanel.setBounds(new Rectangle(0, 0, w, h));
		this.add(this.MyPanel);

		// When isEntry() is false the panel is added but never started, so nothing is loaded.
		if (!this.isEntry())
			{
			return;
			}

		this.MyPanel.start(
			this.getUserCategory(),
			this.getAvailableSetData(),
			this.getModel(),
			this.getUseMnet(),
			this.existEC()
			);
		}

	public void destroy()
	/*
		既に使用済みの場合、アプレットを破棄しようとする時に一度だけ呼び出される。
	*/
		{
		// startKick(0) clears Kick, so a running worker fails its next isKick() check and returns
		// false.
		this.MyPanel.stop();
		this.startKick(0);
		super.destroy();
		}

	/**
	*	Request
	*/
	private boolean getRequest()
		{
		Vector		mnetGroupList[][] = this.MnetGroupList;
		ViewInfoRecord viewInfoList[][] = this.ViewInfoList;
		Vector		interlockList[] = null;
		McRecord	mcList[][] = this.McList;
		Vector		hpSystemNoList[] = this.HpSystemNoList;
		String		addressModelA[][] = this.AddressModelA;
		boolean		isEC[] = this.existEC();

		// Every block follows one pattern: skip M-NETs without EC, quit if this thread is no
		// longer Kick, show the wait state, fetch, and on null show a monitor error and return
		// false; the field is assigned only after all M-NETs succeed, so a failure caches nothing
		// partial.
		if (mnetGroupList == null)
			{
			mnetGroupList = new Vector[4][];
			for (int mnetNo = 0; mnetNo <= 3; mnetNo++)
				{
				if (!isEC[mnetNo])
					{
					continue;
					}
				if (!this.isKick())
					{
					return false;
					}

				HttpClient httpClient = this.getHttpClient();

				this.dspWait();
				Vector list[] = ControlGroup.getMnetGroupList(httpClient, mnetNo);
				if (list == null)
					{
					this.dspMonNG();
					return false;
					}
				else
					{
					this.dspMonOK();
					}
				mnetGroupList[mnetNo] = list;
				}
			this.MnetGroupList = mnetGroupList;
			}

		if (viewInfoList == null)
			{
			viewInfoList = new ViewInfoRecord[4][];
			for (int mnetNo = 0; mnetNo <= 3; mnetNo++)
				{
				if (!isEC[mnetNo])
					{
					continue;
					}
				if (!this.isKick())
					{
					return false;
					}

				HttpClient httpClient = this.getHttpClient();

				this.dspWait();
				ViewInfoRecord[] record = ControlGroup.getViewInfoList(httpClient, mnetNo);
				if (record == null)
					{
					this.dspMonNG();
					return false;
					}
				else
					{
					this.dspMonOK();
					}
				viewInfoList[mnetNo] = record;
				}
			this.ViewInfoList = viewInfoList;
			}

		// Fetched on every call, not cached, so the save baseline matches what the controller held
		// at load time.
		interlockList = new Vector[4];
		for (int mnetNo = 0; mnetNo <= 3; mnetNo++)
			{
			if (!isEC[mnetNo])
				{
				continue;
				}
			if (!this.isKick())
				{
				return false;
				}

			HttpClient httpClient = this.getHttpClient();

			this.dspWait();
			Vector vector = ControlGroup.getInterlockList(httpClient, mnetNo);
			if (vector == null)
				{
				this.dspMonNG();
				return false;
				}
			else
				{
				this.dspMonOK();
				}
			interlockList[mnetNo] = vector;
			}
		this.InterlockList = interlockList;

		if (mcList == null)
			{
			mcList = new McRecord[4][];
			for (int mnetNo = 0; mnetNo <= 3; mnetNo++)
				{
				if (!isEC[mnetNo])
					{
					continue;
					}
				if (!this.isKick())
					{
					return false;
					}

				HttpClient httpClient = this.getHttpClient();

				this.dspWait();
				McRecord[] list = ControlGroup.getMcList(httpClient, mnetNo);
				if (list == null)
					{
					this.dspMonNG();
					return false;
					}
				else
					{
					this.dspMonOK();
					}
				mcList[mnetNo] = list;
				}
			this.McList = mcList;
			}

		if (hpSystemNoList == null)
			{
			hpSystemNoList = new Vector[4];
			for (int mnetNo = 0; mnetNo <= 3; mnetNo++)
				{
				if (!isEC[mnetNo])
					{
					continue;
					}
				// the HP system list is requested for the first M-NET only
				if (mnetNo != 0)
					{
					continue;
					}
				if (!this.isKick())
					{
					return false;
					}

				HttpClient httpClient = this.getHttpClient();

				this.dspWait();
				Vector vector = HpControl.getHpSystemNoList(httpClient);
				if (vector == null)
					{
					this.dspMonNG();
					return false;
					}
				else
					{
					this.dspMonOK();
					}
				hpSystemNoList[mnetNo] = vector;
				}
			this.HpSystemNoList = hpSystemNoList;
			}

		if (addressModelA == null)
			{
			// 51 slots let address numbers 1..50 index directly.
			addressModelA = new String[4][51];
			for (int mnetNo = 0; mnetNo <= 3; mnetNo++)
				{
				if (!isEC[mnetNo])
					{
					continue;
					}
				if (!this.isKick())
					{
					return false;
					}

				// Each address requests the single property "Model"; all 50 entries share this one
				// array.
				String[] model = { "Model" };
				String[][] addressModel = new String[51][];
				for (int address = 1; address <= 50; address++)
					{
					addressModel[address] = model;
					}

				HttpClient httpClient = this.getHttpClient();

				this.dspWait();
				String[][] dat = Mnet.getAddressData(httpClient, mnetNo, addressModel);

				// The reply must have one row per requested slot (51), otherwise the whole load
				// fails.
				if ((dat == null)
					|| (addressModel.length != dat.length))
					{
					this.dspMonNG();
					return false;
					}
				else
					{
					this.dspMonOK();
					}

				for (int address = 1; address <= 50; address++)
					{
					// An address with no row or the wrong field count is left null instead of
					// failing the load.
					if ((dat[address] == null)
						|| (model.length != dat[address].length))
						{
						continue;
						}
					String modelC = dat[address][0];
					addressModelA[mnetNo][address] = modelC;
					}
				}
			this.AddressModelA = addressModelA;
			}

		this.MyPanel.setXml(
			mnetGroupList,
			viewInfoList,
			interlockList,
			mcList,
			hpSystemNoList,
			addressModelA
			);
		return true;
		}

	/**
	*	Request
	*/
	private boolean setRequest()
		{
		// A null slot from the panel means there is nothing to send for that M-NET.
		Vector[] interlockList = new Vector[4];

		for (int mnetNo = 0; mnetNo <= 3; mnetNo++)
			{
			interlockList[mnetNo] = this.MyPanel.getInterlockList(mnetNo);
			}

		if (!this.isKick())
			{
			return false;
			}

		if (interlockList == null)
			{
			return true;
			}
		for (int mnetNo = 0; mnetNo <= 3; mnetNo++)
			{
			if (interlockList[mnetNo] == null)
				{
				continue;
				}
			// Unchanged lists are not sent; if M-NET 1 holds the same records as loaded, only the
			// other edited M-NETs get a request.
			if (sameInterlockList(interlockList[mnetNo], this.InterlockList[mnetNo]))
				{
				continue;
				}
			HttpClient httpClient = this.getHttpClient();

			this.dspWait();
			String responseCommand = ControlGroup.setInterlockList(httpClient, mnetNo, interlockList[mnetNo]);
			// Any reply other than "setResponse", null included, stops here; M-NETs already saved
			// stay saved and later ones are not sent.
			if (!"setResponse".equals(responseCommand))
				{
				this.dspSetNG();
				return false;
				}
			else
				{
				this.dspSetOK();
				}
			// Updating the baseline makes a repeated save skip this M-NET.
			this.InterlockList[mnetNo] = interlockList[mnetNo];
			}
		return true;
		}

	/**
	 * Compares two interlock lists as unordered multisets, keyed only on fields 0 and 2 of each
	 * record parsed as ints. For example, [(1,_,5),(2,_,7)] equals [(2,_,7),(1,_,5)], and records
	 * differing only in other fields count as equal. Clones are consumed so the caller's vectors
	 * are untouched. Any RuntimeException, such as a null list, a non-numeric field or a wrong
	 * element type, yields false, so the list is treated as changed.
	 */
	private static boolean sameInterlockList(
		Vector a,
		Vector b)
		{
		try
			{
			// Also covers both being null.
			if (a == b)
				{
				return true;
				}
			if (a.size() != b.size())
				{
				return false;
				}

			a = (Vector) a.clone();
			b = (Vector) b.clone();
			while (!a.isEmpty())
				{
				InterlockRecord rx = (InterlockRecord) a.firstElement();
				int		x0 = Integer.parseInt(rx.getValue(0));
				int		x2 = Integer.parseInt(rx.getValue(2));
				boolean	match = false;

				for (int idx = 0; idx < b.size(); idx++)
					{
					InterlockRecord ry = (InterlockRecord) b.elementAt(idx);
					int		y0 = Integer.parseInt(ry.getValue(0));
					int		y2 = Integer.parseInt(ry.getValue(2));

					if ((x0 == y0) && (x2 == y2))
						{
						// Removing the matched pair ensures each duplicate in a needs its own
						// partner in b.
						a.removeElementAt(0);
						b.removeElementAt(idx);
						match = true;
						break;
						}
					}
				if (!match)
					{
					return false;
					}
				}
			return true;
			} catch (RuntimeException e)
		{
		return false;
		}
	}

/**
*	Thread Kick
*/
	public synchronized boolean startKick(int request)
		{
		if (request == 0)
			{
			this.Kick = null;
			this.KickRequest = 0;
			return false;
			}
		else if (this.Kick != null)
			{
			return false;
			}

		this.KickRequest = request;
		this.Kick = new Thread(this, this.getClass().getName());
		this.Kick.start();
		return true;
		}

	private synchronized boolean isKick()
		{
		if (Thread.currentThread() == this.Kick)
			{
			return true;
			}
		return false;
		}

	public void run()
		{
		// A thread started before a cancel or a restart exits at once.
		if (!this.isKick())
			{
			return;
			}
		// Read before the try so that the finally block reports the same code.
		int request = this.KickRequest;

		// A RuntimeException from either request is swallowed, leaving result false, and the panel
		// is still notified.
		boolean result = false;
		try
			{
			this.setCursor(new Cursor(Cursor.WAIT_CURSOR));

			switch (request)
				{
				case 401 :
					result = this.getRequest();
					break;
				case 402 :
					result = this.setRequest();
					break;
				default :
					break;
				}
		  } catch (RuntimeException e)
			{
		  } finally
			{
			this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			// Kick is cleared before endKick, so a startKick made from the panel at that point is
			// accepted.
			this.startKick(0);
			this.MyPanel.endKick(request, result);
			}
		}
	}
