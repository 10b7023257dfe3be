/*
 * Applet that logs a user in. It checks the credentials with the controller, loads system
 * properties, registers them through entry(), then sends the parent frame to a page named by the
 * auth result. init() starts a helper thread that preloads the same data through beforeMonitor.
 * startKick(2101) later runs the login on the Kick thread. SubKick acts as an ownership token:
 * beforeMonitor works only while SubKick is the current thread and clears it on exit, and the
 * login waits until it is null before claiming it. The fetched data are cached in fields and
 * reused.
 */
package g50ist;

import g50.apl.AvailableSet;
import g50.apl.FunctionControl;
import g50.apl.FunctionRecord;
import g50.apl.SystemData;
import g50.apl.UserAuth;
import g50.core.HttpClient;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;

public class LoginSettings extends G50Applet implements Runnable, Settings
	{
	private Thread Kick;
	private int KickRequest;
	private LoginSettingsPanel MyPanel;
	/**
	 * Owner of beforeMonitor, or null when free; written and read by several threads without
	 * locking, hence volatile.
	 */
	private volatile Thread SubKick;

	/**
	 * Cached system properties; beforeMonitor refetches only while any of these fields is null.
	 */
	private String Version;
	private String VersionDb;
	private String VersionIF;
	private String Model;
	private String UseMnet;
	private String TempUnit;
	private String DateFormat;
	private String TimeFormat;
	private String TimeMaster;
	private String OldTypeMode;
	private String UseEc;
	private String IPEc1;
	private String IPEc2;
	private String IPEc3;
	private Hashtable AvailableSetData;
	private FunctionRecord FunctionWebBrowse;

	public class COMClassObject
		{
		}

	public LoginSettings()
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
		this.MyPanel = new LoginSettingsPanel(w, h, this);
		this.MyPanel.init(this.getLoc());
		this.setLayout(null);
		this.MyPanel.setBounds(new Rectangle(0, 0, w, h));
		this.add(this.MyPanel);

		// SubKick is assigned before start(), so the preload thread owns the token when it enters
		// beforeMonitor; the empty user and password are not read there.
		this.SubKick =
			new Thread(this.getClass().getName() + "[Sub]")
			{
			public void run()
				{
				beforeMonitor("", "");
				}
			};

		this.SubKick.start();

		this.MyPanel.start(this.getUser(), this.getPass());
		}

	public void destroy()
	/*
		既に使用済みの場合、アプレットを破棄しようとする時に一度だけ呼び出される。
	*/
		{
		this.MyPanel.stop();
		this.startKick(0);
		// Clearing SubKick makes a running beforeMonitor return false at its next ownership check.
		this.SubKick = null;
		super.destroy();
		}

	/**
	*	Request
	*/
	private boolean getRequest()
		{
		// getRequest(user, pass) yields null for a communication failure, FALSE for a refused
		// login and TRUE on success; only TRUE yields true here.
		String user = this.MyPanel.getUser();
		String pass = this.MyPanel.getPassword();
		Boolean result = getRequest(user, pass);
		this.MyPanel.setXml(result);
		if (result == null)
			{
			return false;
			}
		else if (!result.booleanValue())
			{
			return false;
			}
		return true;
		}

	private Boolean getRequest(String user, String pass)
		{
		// Function record 1 is fetched once; when the panel reports it disabled, login is refused.
		if (this.FunctionWebBrowse == null)
			{
			this.dspWait();
			FunctionRecord record = FunctionControl.getFunctionRecord(this.getHttpClient(), 1);
			if (record == null)
				{
				this.dspMonNG();
				return null;
				}
			else
				{
				this.dspMonOK();
				}
			this.FunctionWebBrowse = record;
			}
		this.MyPanel.setFunctionWebBrowseXML(this.FunctionWebBrowse);
		if (!this.MyPanel.isFunctionWebBrowse())
			{
			return Boolean.FALSE;
			}

		// Missing or empty credentials are refused without contacting the controller.
		if ((user == null)
			|| (pass == null))
			{
			return Boolean.FALSE;
			}
		else if (user.equals(""))
			{
			return Boolean.FALSE;
			}
		else if (pass.equals(""))
			{
			return Boolean.FALSE;
			}
		// Its two results become the auth word and the level hash sent below; null refuses the
		// login.
		String[] xx = UserAuth.changePassword(pass);
		if (xx == null)
			{
			return Boolean.FALSE;
			}

		String xsd_authWord = xx[0];
		String xsd_authLevelHash = xx[1];

		this.dspWait();
		String[] user_data = UserAuth.getData(this.getHttpClient(), user, xsd_authWord, xsd_authLevelHash);
		String xsd_userId = null;
		String xsd_userName = null;
		String xsd_userType = null;

		// A null reply is a communication failure (null result), unlike the refusals below, which
		// return FALSE.
		if (user_data == null)
			{
			this.dspMonNG();
			return null;
			}
		else
			{
			this.dspMonOK();
			xsd_userId = user_data[0];
			xsd_userName = user_data[1];
			xsd_userType = user_data[2];
			}

		if (xsd_userId.equals(""))
			{
			return Boolean.FALSE;
			}
		else if (xsd_userName.equals(""))
			{
			return Boolean.FALSE;
			}
		else if (xsd_userType.equals(""))
			{
			return Boolean.FALSE;
			}

		// Users of type "PublicUser" or "RemoteMonitor" cannot log in here.
		if ("PublicUser".equals(xsd_userType))
			{
			return Boolean.FALSE;
			}
		else if ("RemoteMonitor".equals(xsd_userType))
			{
			return Boolean.FALSE;
			}
		// html is the base name of the page opened after login.
		String html = UserAuth.changeHtmlReal(xsd_userId, xsd_userName);
		if (html == null)
			{
			return Boolean.FALSE;
			}

		// Polls every 300 ms until the preload thread releases SubKick, returning null if this
		// thread stops being Kick meanwhile.
		while (this.SubKick != null)
			{
			if (!this.isKick())
				{
				return null;
				}
			try
				{
				Thread.sleep(300L);
			  } catch (InterruptedException e)
				{
				}
			}
		// Claims the token so beforeMonitor runs for this thread; beforeMonitor releases it.
		this.SubKick = Thread.currentThread();

		// Fetches whatever the preload did not finish; on failure nothing is registered.
		if (!this.beforeMonitor(user, pass))
			{
			return null;
			}

		this.entry(
			user,
			pass,
			html,
			xsd_userType,
			this.Version,
			this.VersionDb,
			this.VersionIF,
			this.Model,
			this.UseMnet,
			this.TempUnit,
			this.DateFormat,
			this.TimeFormat,
			this.TimeMaster,
			this.OldTypeMode,
			this.UseEc,
			this.IPEc1,
			this.IPEc2,
			this.IPEc3,
			this.AvailableSetData
			);

		try
			{
			String doc = this.getDocumentBase().toString();
			String base = new String(doc.toCharArray(), 0, doc.lastIndexOf("/") + 1);
			String url = base + html + ".html";

			if (SystemData.isJapanese(this.Model))
				{
				url = base + html + "JP.html";
				}

			// Navigation errors are ignored; TRUE is still returned because entry() already ran.
			URL href = new URL(url);
			this.getAppletContext().showDocument(href, "_parent");
		  } catch (MalformedURLException e)
			{
		  } catch (RuntimeException e)
			{
		  }
		return Boolean.TRUE;
		}

	/**
	 * Loads three cached groups, each only when missing, and rechecks ownership between steps so
	 * that a released or replaced caller stops early. Any failed fetch returns false, and nothing
	 * later is loaded.
	 */
	final boolean beforeMonitor(String user, String pass)
		{
		// SubKick is released on every exit, including failures
		try
			{
			if (this.SubKick != Thread.currentThread())
				{
				return false;
				}

			// All 14 fields are checked, but only the first 10 come from the controller.
			if ((this.Version == null)
					|| (this.VersionDb == null)
					|| (this.VersionIF == null)
					|| (this.Model == null)
					|| (this.UseMnet == null)
					|| (this.TempUnit == null)
					|| (this.DateFormat == null)
					|| (this.TimeFormat == null)
					|| (this.TimeMaster == null)
					|| (this.OldTypeMode == null)
					|| (this.UseEc == null)
					|| (this.IPEc1 == null)
					|| (this.IPEc2 == null)
					|| (this.IPEc3 == null)
					)
				{
				String[] property = new String[]
					{
					"Version",		//0
					"VersionDb",	//1
					"VersionIF",	//2
					"Model",		//3
					"UseMnet",		//4
					"TempUnit",		//5
					"DateFormat",	//6
					"TimeFormat",	//7
					"TimeMaster",	//8
					"OldTypeMode"	//9
					};
				HttpClient httpClient = this.getHttpClient();
				this.dspWait();
				String[] value = SystemData.getData(httpClient, property);
				// The reply must hold exactly one value per requested name.
				if ((value == null)
					|| (value.length != property.length))
					{
					this.dspMonNG();
					return false;
					}
				else
					{
					this.dspMonOK();
					}
				String version = value[0];
				String versionDb = value[1];
				String versionIF = value[2];
				String model = value[3];
				String useMnet = value[4];
				String temperatureScale = value[5];
				String dateFormat = value[6];
				String timeFormat = value[7];
				String timeMaster = value[8];
				String oldTypeMode = value[9];
				// The EC settings are not requested; they are set to "NOT_USE" and empty strings.
				String useEc = "NOT_USE";
				String ipEc1 = "";
				String ipEc2 = "";
				String ipEc3 = "";

				// A null value leaves the field null, so the next call fetches again.
				if (version != null)
					{
					this.Version = version;
					}
				if (versionDb != null)
					{
					this.VersionDb = versionDb;
					}
				if (versionIF != null)
					{
					this.VersionIF = versionIF;
					}
				if (model != null)
					{
					this.Model = model;
					}
				if (useMnet != null)
					{
					this.UseMnet = useMnet;
					}
				if (temperatureScale != null)
					{
					this.TempUnit = temperatureScale;
					}
				if (dateFormat != null)
					{
					this.DateFormat = dateFormat;
					}
				if (timeFormat != null)
					{
					this.TimeFormat = timeFormat;
					}
				if (timeMaster != null)
					{
					this.TimeMaster = timeMaster;
					}
				if (oldTypeMode != null)
					{
					this.OldTypeMode = oldTypeMode;
					}
				if (useEc != null)
					{
					this.UseEc = useEc;
					}
				if (ipEc1 != null)
					{
					this.IPEc1 = ipEc1;
					}
				if (ipEc2 != null)
					{
					this.IPEc2 = ipEc2;
					}
				if (ipEc3 != null)
					{
					this.IPEc3 = ipEc3;
					}
				}

			if (this.SubKick != Thread.currentThread())
				{
				return false;
				}

			if (this.FunctionWebBrowse == null)
				{
				this.dspWait();
				FunctionRecord record = FunctionControl.getFunctionRecord(this.getHttpClient(), 1);
				if (record == null)
					{
					this.dspMonNG();
					return false;
					}
				else
					{
					this.dspMonOK();
					}
				this.FunctionWebBrowse = record;
				}

			if (this.SubKick != Thread.currentThread())
				{
				return false;
				}

			if (this.AvailableSetData == null)
				{
				HttpClient httpClient = this.getHttpClient();
				this.dspWait();
				String[] property = AvailableSet.allPropertyName();
				String[] value = AvailableSet.getData(httpClient, property);
				if ((value == null)
					|| (value.length != property.length))
					{
					this.dspMonNG();
					return false;
					}
				else
					{
					this.dspMonOK();
					}

				// Pairs with a null name or value are skipped because Hashtable rejects nulls.
				Hashtable setData = new Hashtable();
				for (int idx = 0; idx < property.length; idx++)
					{
					String name = property[idx];
					String val = value[idx];
					if ((name == null)
						|| (val == null))
						{
						continue;
						}
					setData.put(name, val);
					}
				this.AvailableSetData = setData;
				}

			return true;
		  } finally
			{
			this.SubKick = null;
			}
		}

	/**
	*	Thread Kick
	*/
	public synchronized boolean startKick(int request)
		{
		// Request 0 cancels by clearing Kick; a nonzero request starts a thread only if none is
		// registered, and returns true only then.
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
		int request = this.KickRequest;

		boolean result = false;
		try
			{
			this.setCursor(new Cursor(Cursor.WAIT_CURSOR));

			switch (request)
				{
				// 2101 is the only handled code; others leave result false.
				case 2101 :
					result = this.getRequest();
					break;
				default :
					break;
				}
		  } catch (RuntimeException e)
			{
		  } finally
			{
			this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			// Kick is cleared before endKick, so the panel can start a new request from there.
			this.startKick(0);
			this.MyPanel.endKick(request, result);
			}
		}
	}
