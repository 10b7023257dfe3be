/*
 * Holds connection and session settings shared between screens. Host and port are fixed at
 * construction, and the other values are filled in by one bulk set call, then changed through the
 * individual setters. Values are stored exactly as given, with no checks, and every field other
 * than Host and Port stays null until it is set. HoldType is not among set's parameters, so only
 * setHoldType assigns it.
 */
package g50ist;

import java.util.Hashtable;

public class CommonData
{
	private String Host;
	private int Port;
	private String User;
	private String Pass;
	private String Html;
	private String UserCategory;
	private String Version;
	private String VersionDb;
	private String VersionIF;
	private String Model;
	private String UseMnet;
	private String TempUnit;
	private String DateFormat;
	private String TimeFormat;
	private String TimeMaster;
	private String HoldType;
	private String OldTypeMode;
	private String UseEc;
	private String IPEc1;
	private String IPEc2;
	private String IPEc3;
	private Hashtable AvailableSetData;

	/**
	 * Only the host and port are known here; the user, version, format and EC fields stay null
	 * until set is called.
	 */
	public CommonData(String host, int port)
	{
		this.Host = host;
		this.Port = port;
	}
	public String     getHost()               { return(Host); }
	public int        getPort()               { return(Port); }
	public String     getUser()               { return(User); }
	public String     getPass()               { return(Pass); }
	public String     getHtml()               { return(Html); }
	public String     getUserCategory()       { return(UserCategory); }
	public String     getVersion()            { return(Version); }
	public String     getVersionDb()          { return(VersionDb); }
	public String     getVersionIF()          { return(VersionIF); }
	public String     getModel()              { return(Model); }
	public String     getUseMnet()            { return(UseMnet); }
	public String     getTempUnit()           { return(TempUnit); }
	public String     getDateFormat()         { return(DateFormat); }
	public String     getTimeFormat()         { return(TimeFormat); }
	public String     getTimeMaster()         { return(TimeMaster); }
	public String     getHoldType()           { return(HoldType); }
	public String     getOldTypeMode()        { return(OldTypeMode); }
	public String     getUseEc()              { return(UseEc); }
	public String     getIPEc1()              { return(IPEc1); }
	public String     getIPEc2()              { return(IPEc2); }
	public String     getIPEc3()              { return(IPEc3); }
	/**
	 * Returns the same Hashtable reference that was stored, so changes made through it are seen by
	 * every user of this object.
	 */
	public Hashtable  getAvailableSetData()   { return(AvailableSetData); }
	/**
	 * Overwrites every field except Host, Port and HoldType, including with null values, so a
	 * caller must pass every value it wants kept; the Hashtable is kept by reference.
	 */
	public void set(String user, String pass, String html, String userCategory, String version, String versionDb, String versionIF,
		String model, String useMnet, String tempUnit,
		String dateFormat, String timeFormat, String timeMaster,
		String oldTypeMode, String useEc, String ipEc1, String ipEc2, String ipEc3,
		Hashtable availableSetData)
	{
		User                        = user;
		Pass                        = pass;
		Html                        = html;
		UserCategory                = userCategory;
		Version                     = version;
		VersionDb                   = versionDb;
		VersionIF                   = versionIF;
		Model                       = model;
		UseMnet                     = useMnet;
		TempUnit                    = tempUnit;
		DateFormat                  = dateFormat;
		TimeFormat                  = timeFormat;
		TimeMaster                  = timeMaster;
		OldTypeMode                 = oldTypeMode;
		UseEc                       = useEc;
		IPEc1                       = ipEc1;
		IPEc2                       = ipEc2;
		IPEc3                       = ipEc3;
		AvailableSetData            = availableSetData;
	}
	/**
	 * Replaces only the user name and password and leaves all other settings as they are.
	 */
	public void setUser(String user, String pass)
	{
		User   = user;
		Pass   = pass;
	}
	public void setTempUnit(String s)   { TempUnit  = s; }
	public void setDateFormat(String s) { DateFormat= s; }
	public void setTimeFormat(String s) { TimeFormat= s; }
	public void setTimeMaster(String s) { TimeMaster= s; }
	public void setHoldType(String s) { HoldType= s; }
	public void setOldTypeMode(String s) { OldTypeMode= s; }
	public void setUseEc(String s)     { UseEc      = s; }
	public void setIPEc1(String s)     { IPEc1      = s; }
	public void setIPEc2(String s)     { IPEc2      = s; }
	public void setIPEc3(String s)     { IPEc3      = s; }
	/**
	 * Stores the reference without copying it, like set does.
	 */
	public void setAvailableSetData(Hashtable t)
	{
		AvailableSetData = t;
	}
}
