/*
 * Applet screen for reading and writing the controller clock and its two summer-time date
 * settings. init builds a DateTimeSettingsPanel, and it starts that panel only when isEntry is
 * true. Network work runs on a background thread started by startKick: code 101 runs getRequest,
 * which loads the router addresses once, then the summer-time data, then the clock, and passes
 * them to the panel. Code 102 runs setRequest, which writes the clock, sends date-time commands to
 * the routers and writes any changed summer-time fields. The cached fields hold the server's last
 * known values, which decide what gets sent, and every run ends with MyPanel.endKick.
 */
package g50ist;

import g50.apl.Clock;
import g50.apl.LANRouter;
import g50.apl.LANRouterData;
import g50.apl.LANRouterUtil;
import g50.apl.SummerTime;
import g50.apl.SystemData;
import g50.core.HttpClient;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.util.Calendar;
import java.util.Vector;

public class DateTimeSettings extends G50Applet implements Runnable, Settings
{
	/**
	 * The thread currently allowed to work; null means idle. Clearing it makes the running
	 * thread's isKick checks fail, so it stops at its next check.
	 */
	private Thread Kick;
	private int KickRequest;
	/********************************/
	private DateTimeSettingsPanel MyPanel;
	/**
	 * Router addresses and ports, read once; getRequest skips the read only when all four are
	 * non-null.
	 */
	private String IPPowerCount;
	private String PortPowerCount;
	private String IPDemand;
	private String PortDemand;
	private String CountryCode;
	/**
	 * Five strings in read order: month, day, hour, minute and shift minutes, as last read from or
	 * written to the server.
	 */
	private String[] DateTime1;
	private String[] DateTime2;
	public class COMClassObject
	{
		public COMClassObject() {}
	}
	public void init()
	{
		/***** Initialize *****/
		super.init();
		/***** Initialize *****/
		int dx = getSize().width;
		int dy = getSize().height;
		MyPanel = new DateTimeSettingsPanel(dx, dy, this);
		MyPanel.init(getLoc());
		setLayout(null);
		MyPanel.setBounds(new Rectangle(0, 0, dx, dy));
		add(MyPanel);
		// Without an entry the panel is shown but not started.
		if(isEntry() == false) { return; }
		MyPanel.start(getUserCategory(), getAvailableSetData(), getModel(), getDateFormat(), getTimeFormat(), getTimeMaster());
	}
	public void destroy()
	{
		// startKick(0) releases any running thread so it stops at its next isKick check.
		MyPanel.stop();
		startKick(0);
		super.destroy();
	}
	private boolean getRequest()
	{
		HttpClient httpClient = null;
		String[] getDataNameList = null;
		String[] getData = null;
		/***** Connect *****/
		do
		{
			String ipPC = IPPowerCount;
			String ppC  = PortPowerCount;
			String ipD  = IPDemand;
			String pD   = PortDemand;
			if(ipPC != null && ppC != null && ipD != null && pD != null) { break; }
			/***** Get Data *****/
			httpClient            = getHttpClient();
			getDataNameList = new String[]
			{
				"IPPowerCount",
				"PortPowerCount",
				"IPDemand",
				"PortDemand"
			};
			dspWait();
			getData = SystemData.getData(httpClient, getDataNameList);
			// A reply with a different number of values than requested is treated as a failed
			// read.
			if(getData == null || getDataNameList.length != getData.length) { dspMonNG(); return(false); }
			dspMonOK();
			int idx = 0;
			ipPC = getData[idx++]; ppC = getData[idx++];
			ipD  = getData[idx++]; pD  = getData[idx++];
			IPPowerCount = ipPC; PortPowerCount = ppC;
			IPDemand     = ipD;  PortDemand     = pD;
		}
		while(false);
		/***** Connect *****/
		if(isKick() == false) { return(false); }
		/***** Connect *****/
		do
		{
			httpClient            = getHttpClient();
			getDataNameList = new String[]
			{
				"CountryCode",
				"Month1", "Day1", "Hour1", "Minute1", "ShiftMin1",
				"Month2", "Day2", "Hour2", "Minute2", "ShiftMin2"
			};
			dspWait();
			getData = SummerTime.getData(httpClient, getDataNameList);
			if(getData == null || getDataNameList.length != getData.length) { dspMonNG(); return(false); }
			dspMonOK();
			int idx = 0;
			String countryCode         = getData[idx++];
			// Reply layout: index 0 is the country code, 1-5 the first date-time and 6-10 the
			// second.
			String[] dateTime1         = new String[5]; System.arraycopy(getData, idx, dateTime1, 0, dateTime1.length); idx += dateTime1.length;
			String[] dateTime2         = new String[5]; System.arraycopy(getData, idx, dateTime2, 0, dateTime2.length); idx += dateTime2.length;
			CountryCode                = countryCode;
			DateTime1                  = dateTime1;
			DateTime2                  = dateTime2;
		}
		while(false);
		/***** Connect *****/
		if(isKick() == false) { return(false); }
		/***** Connect *****/
		do
		{
			httpClient = getHttpClient();
			dspWait();
			Calendar clock = Clock.getDateTime(httpClient);
			if(clock == null) { dspMonNG(); return(false); }
			dspMonOK();
			MyPanel.setXml(clock, CountryCode, DateTime1, DateTime2);
		}
		while(false);
		/***** Connect *****/
		return(true);
	}
	/**
	 * Reads the panel values first, then writes the clock and router commands, then writes only
	 * the summer-time values that differ from the cache.
	 */
	private boolean setRequest()
	{
		HttpClient httpClient = null;
		String[] setDataNameList = null;
		String[] setDataValueList = null;
		Vector lanRouterDataList             = null;
		Calendar clock    = MyPanel.getClock();
		String countryCode = MyPanel.getCountryCode();
		String[] dateTime1 = MyPanel.getDateTime1();
		String[] dateTime2 = MyPanel.getDateTime2();
		/***** Connect *****/
		do
		{
			if(isKick() == false) { return(false); }
			// A null clock skips the clock and router step but still goes on to the summer-time
			// step.
			if(clock == null) { break; }
			/***** Connect *****/
			String ipPC = IPPowerCount;
			String ppC  = PortPowerCount;
			String ipD  = IPDemand;
			String pD   = PortDemand;
			/***** Set Data *****/
			httpClient = getHttpClient();
			dspWait();
			String status = Clock.setDateTime(httpClient, clock);
			// Only the exact reply "setResponse" counts as success.
			if("setResponse".equals(status) == false) { dspSetNG(); return(false); }
			dspSetOK();
			/***** Get LANRouter Data *****/
			String command1 = null;
			String command2 = null;
			String command3 = null;
			String address1 = null;
			String address2 = null;
			int port1 = 0;
			int port2 = 0;
			LANRouterData lanRouterData = null;
			lanRouterDataList = new Vector();
			command1  = LANRouterUtil.makeCommandStopMon();
			command2  = LANRouterUtil.makeCommandDateTimeSet(clock);
			command3  = LANRouterUtil.makeCommandDateTimeBit();
			// The demand router is queued before the power-count router, each with stop-monitor,
			// date-time set and date-time bit commands in that order. An empty or null address, or
			// a port that does not parse, skips that router, so two valid routers give 6 commands.
			do
			{
				try
				{
					address2 = ipD.toString(); if(address2.equals("")) { break; }
					port2    = Integer.parseInt(pD);
					lanRouterDataList.addElement(new LANRouterData(address2, port2,    command1));
					lanRouterDataList.addElement(new LANRouterData(address2, port2,    command2));
					lanRouterDataList.addElement(new LANRouterData(address2, port2,    command3));
				}
				catch(RuntimeException ex0) { break; }
			}
			while(false);
			do
			{
				try
				{
					address1 = ipPC.toString(); if(address1.equals("")) { break; }
					port1    = Integer.parseInt(ppC);
					lanRouterDataList.addElement(new LANRouterData(address1, port1,    command1));
					lanRouterDataList.addElement(new LANRouterData(address1, port1,    command2));
					lanRouterDataList.addElement(new LANRouterData(address1, port1,    command3));
				}
				catch(RuntimeException ex0) { break; }
			}
			while(false);
			/***** Set LANRouter Data *****/
			if(lanRouterDataList.isEmpty() == false)
			{
				String[] addressList = new String[lanRouterDataList.size()];
				int[]    portList    = new int[lanRouterDataList.size()];
				String[] dataList    = new String[lanRouterDataList.size()];
				for(int i = 0; i < lanRouterDataList.size(); i++)
				{
					lanRouterData = (LANRouterData)lanRouterDataList.elementAt(i);
					addressList[i] = lanRouterData.getAddress();
					portList[i]    = lanRouterData.getPort();
					dataList[i]    = lanRouterData.getData();
				}
				httpClient = getHttpClient();
				dspWait();
				String[] statusList = LANRouter.setData(httpClient, addressList, portList, dataList);
				// Exactly one reply per command is required.
				if(statusList == null || statusList.length != dataList.length) { dspSetNG(); return(false); }
				dspSetOK();
				boolean sts = true;
				// The loop stops at the first bad reply; replies to stop-monitor commands must
				// also pass chkRcvCommandStopMon. The result goes to the panel through
				// setPlcStatus.
				for(int j = 0; j < statusList.length; j++)
				{
					String command = statusList[j];
					if(command == null) { sts = false; break; }
					if("#Socket Error".equals(command)    == true) { sts = false; break; }
					if("#No Answer Error".equals(command) == true) { sts = false; break; }
					if(LANRouterUtil.chkRcvCommand(command) == false) { sts = false; break; }
					String s = dataList[j];
					if(command1.equals(s) == false)  { continue; }
					Boolean stopMonFlag = LANRouterUtil.chkRcvCommandStopMon(command);
					if(stopMonFlag == null || stopMonFlag.booleanValue() == false) { sts = false; break; }
				}
				MyPanel.setPlcStatus(new Boolean(sts));
			}
		}
		while(false);
		/***** Connect *****/
		do
		{
			// Nothing is sent when the panel has no summer-time values at all.
			if(countryCode == null && dateTime1 == null && dateTime2 == null) { break; }
			/***** Connect *****/
			setDataNameList              = new String[11];
			setDataValueList             = new String[setDataNameList.length];
			boolean flag1 = false;
			boolean flag2 = false;
			boolean flag3 = false;
			do
			{
				do
				{
					if(countryCode == null) { break; }
					if(countryCode.equals(CountryCode) == true) { break; }
					setDataNameList[0]   = "CountryCode";
					setDataValueList[0]  = countryCode;
					flag1                = true;
				}
				while(false);
				do
				{
					if(isDateTime(dateTime1) == false) { break; }
					// A changed country code forces each valid date-time group to be sent even if
					// it is unchanged.
					if(flag1 == true || sameDateTime(dateTime1, DateTime1) == false)
					{
						setDataNameList[1] = "Month1";
						setDataNameList[2] = "Day1";
						setDataNameList[3] = "Hour1";
						setDataNameList[4] = "Minute1";
						setDataNameList[5] = "ShiftMin1";
						System.arraycopy(dateTime1, 0, setDataValueList, 1, dateTime1.length);
						flag2 = true;
					}
				}
				while(false);
				do
				{
					if(isDateTime(dateTime2) == false) { break; }
					if(flag1 == true || sameDateTime(dateTime2, DateTime2) == false)
					{
						setDataNameList[6]  = "Month2";
						setDataNameList[7]  = "Day2";
						setDataNameList[8]  = "Hour2";
						setDataNameList[9]  = "Minute2";
						setDataNameList[10] = "ShiftMin2";
						System.arraycopy(dateTime2, 0, setDataValueList, 6, dateTime2.length);
						flag3 = true;
					}
				}
				while(false);
			}
			while(false);
			/***** Set Data *****/
			if(flag1 == false && flag2 == false && flag3 == false) { break; }
			httpClient = getHttpClient();
			dspWait();
			String status = SummerTime.setData(httpClient, setDataNameList, setDataValueList);
			if("setResponse".equals(status) == false) { dspSetNG(); return(false); }
			dspSetOK();
			// The cache is updated only after a successful write, so later comparisons match what
			// the server holds.
			if(flag1 == true)                   { CountryCode = countryCode; }
			if(flag1 == true || flag2 == true)  { DateTime1 = dateTime1; }
			if(flag1 == true || flag3 == true)  { DateTime2 = dateTime2; }
		}
		while(false);
		/***** Connect *****/
		return(true);
	}
	/**
	 * The same reference, including both null, counts as equal; one null array, or a null entry
	 * facing a non-null one, gives false.
	 */
	private static boolean sameDateTime(String[] dateTime1, String[] dateTime2)
	{
		try
		{
			if(dateTime1 == dateTime2) { return(true); }
			if(dateTime1.length != dateTime2.length) { return(false); }
			for(int i = 0; i < dateTime1.length; i++)
			{
				String s1 = dateTime1[i];
				String s2 = dateTime2[i];
				if(s1 == null && s2 == null) { continue; }
				if(s1.equals(s2) == false) { return(false); }
			}
			return(true);
		}
		catch(RuntimeException ex)
		{
		}
		return(false);
	}
	/**
	 * Valid only with exactly five non-null entries.
	 */
	private static boolean isDateTime(String[] dateTime)
	{
		if(dateTime == null) { return(false); }
		if(dateTime.length != 5) { return(false); }
		for(int i = 0; i < dateTime.length; i++)
		{
			if(dateTime[i] == null) { return(false); }
		}
		return(true);
	}
	/**
	 * Action 0 clears the worker; any other action starts a worker only when none is running and
	 * returns false if one already is.
	 */
	public synchronized boolean startKick(int action)
	{
		if(action == 0)
		{
			Kick        = null;
			KickRequest = 0;
			return(false);
		}
		if(Kick != null) { return(false); }
		KickRequest = action;
		Kick        = new Thread(this, getClass().getName());
		Kick.start();
		return(true);
	}
	private synchronized boolean isKick()
	{
		if(Thread.currentThread() == Kick) { return(true); }
		return(false);
	}
	/**
	 * Unknown codes and exceptions leave sts false; the finally block always restores the cursor,
	 * clears Kick and reports kr and sts to the panel.
	 */
	public void run()
	{
		if(isKick() == false) { return; }
		int kr = KickRequest;
		boolean sts = false;
		try
		{
			setCursor(new Cursor(Cursor.WAIT_CURSOR));
			switch(kr)
			{
				case 101:
					sts = getRequest();
					break;
				case 102:
					sts = setRequest();
					break;
			}
		}
		catch(RuntimeException ex)
		{
		}
		finally
		{
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			startKick(0);
			MyPanel.endKick(kr, sts);
		}
	}
}
