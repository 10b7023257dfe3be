/*
 * Applet that reads and writes the controller's basic system settings and shows them in a
 * BasicSettingsPanel. A caller passes a request code to startKick, which starts a single worker
 * thread. The worker's run method sends 201 to 205 to getRequest, setRequest, resetRequest,
 * regetRequest or resetEcRequest, then frees the thread slot and reports the code and result
 * through MyPanel.endKick. Each request checks isKick between network calls, so startKick(0) makes
 * a running request return false at its next check.
 */
package g50ist;

import g50.apl.FunctionControl;
import g50.apl.FunctionRecord;
import g50.apl.ScheduleControl;
import g50.apl.SystemData;
import g50.core.HttpClient;

import java.awt.Cursor;
import java.awt.Rectangle;

/**
 * 基本設定用アプレット
 *
 * メインパネルは BasicSettingsPanel
 *
 * スレッドはこのクラスに定義
 */

public class BasicSettings extends G50Applet implements Runnable,Settings
  {
  public class COMClassObject
  {
  }

  /**
   * Worker thread that currently owns a request; null when idle, and isKick compares against it to
   * detect cancellation.
   */
  private  BasicSettingsPanel MyPanel;
  private  Thread Kick;
  /**
   * Request code handed from startKick to run; reset to 0 whenever the slot is freed.
   */
  private  int KickRequest;

  public void init()
    {
    super.init();

    int sx = getSize().width;
    int sy = getSize().height;

    // The panel fills the whole applet area and is positioned absolutely, since the layout manager
    // is removed below.
    MyPanel = new BasicSettingsPanel(sx, sy, this);
    MyPanel.init(getLoc());

    setLayout(null);
    MyPanel.setBounds(new Rectangle(0, 0, sx, sy));
    add(MyPanel);

    // When isEntry is false the panel is built but never started, so no settings are loaded.
    if (!isEntry()) return;

    MyPanel.start(getUserCategory(), getAvailableSetData(), getModel());
    }

  public void destroy()
    {
    // Stop the panel first, then clear Kick so a worker still running fails its next isKick check
    // and winds down.
    MyPanel.stop();
    startKick(0);

    super.destroy();
    }

  /**
   * Schedule function record cached for the applet's lifetime; set only after a successful fetch,
   * so a failed fetch is retried on the next getRequest.
   */
  private FunctionRecord FunctionSchedule;

  /**
   * Loads the schedule function record if not cached, then 30 system items, then SeasonType. Each
   * stage pushes its data to the panel before the next one, so a false return can leave the panel
   * partly updated.
   */
  private boolean getRequest()
    {
    // Work on a local copy so the field is assigned only when the fetch succeeds.
    FunctionRecord functionSchedule = FunctionSchedule;

    // スケジュール機能情報は未取得のときだけ取得する
    if (functionSchedule == null)
      {
      dspWait();
      functionSchedule = FunctionControl.getFunctionRecord(getHttpClient(), 2);
      if (functionSchedule != null)
        {
        dspMonOK();
        FunctionSchedule = functionSchedule;
        MyPanel.setFunctionScheduleXML(functionSchedule);
        }
      else
        {
        dspMonNG();
        return false;
        }
      }

    // Cancellation point before the main system data read.
    if (!isKick()) return false;

    // Version strings come from the applet itself, not from this request.
    String Version = getVersion();
    String VersionDb = getVersionDb();
    String Name; String LocationID;
    String Number; String VersionIF; String IPAdrsLan;
    String SubnetMaskLan; String GwLan; String MacAddress;
    String TempUnit; String FilterSign; String External;
    String ExOutput; String MnetAdrs; String Reserved; String Prohibit; String ShortName;
    String DateFormat; String TimeFormat;
    String RoomTemp; String TimeMaster; String OldTypeMode;
    String PressUnit; String Occupancy; String Brightness; String RoomHumidity;
    String HoldType;
    String IPAdrsLan2; String SubnetMaskLan2; String GwLan2;
    String MacAddress2; String IPv6Select2;
    String UseEc; String InternalIP; String NetMask; String DefaultGw;
    String EcNo1; String EcNo2; String EcNo3;
    String EcName1; String EcName2; String EcName3;
    String EcScope1; String EcScope2; String EcScope3;
    String EcOption1; String EcOption2; String EcOption3;
    String EcReserve1; String EcReserve2; String EcReserve3;
    String EcReserve4; String EcReserve5; String EcReserve6;

    // Reply positions follow this order: PressUnit is element 20 and is read as Value[20], so
    // inserting a name here shifts every later index.
    String DataName[] =
      { "Name","LocationID","Number","VersionIF","IPAdrsLan","SubnetMaskLan",
        "GwLan","MacAddress","TempUnit","FilterSign","External","ExOutput",
        "MnetAdrs","Prohibit","ShortName","DateFormat","TimeFormat","RoomTemp",
        "TimeMaster","OldTypeMode",
        "PressUnit","Occupancy","Brightness","RoomHumidity",
        "HoldType",
        "IPAdrsLan2","SubnetMaskLan2","GwLan2","MacAddress2","IPv6Select2"
      };

    HttpClient hc = getHttpClient();
    dspWait();
    String Value[] = SystemData.getData(hc, DataName);
    // The length check guards the reads up to Value[29]; a short or null reply is treated as a
    // failure.
    if (Value != null && DataName.length == Value.length)
      {
      dspMonOK();
      Name = Value[0]; LocationID = Value[1];
      Number = Value[2]; VersionIF = Value[3]; IPAdrsLan = Value[4];
      SubnetMaskLan = Value[5]; GwLan = Value[6]; MacAddress = Value[7];
      TempUnit = Value[8];
      FilterSign = Value[9]; External = Value[10]; ExOutput = Value[11];
      MnetAdrs = Value[12];
      // Reserved is not requested and is always passed as empty.
      Reserved = "";
      Prohibit = Value[13]; ShortName = Value[14];
      DateFormat = Value[15]; TimeFormat = Value[16]; RoomTemp = Value[17];
      TimeMaster = Value[18]; OldTypeMode = Value[19];

      // EC関連の値は取得せず既定値を渡す
      UseEc = "NOT_USE";
      InternalIP = "";
      NetMask = "";
      DefaultGw = "";
      EcNo1 = "0";
      EcNo2 = "0";
      EcNo3 = "0";
      EcName1 = "";
      EcName2 = "";
      EcName3 = "";
      EcScope1 = "SC_ALL";
      EcScope2 = "SC_ALL";
      EcScope3 = "SC_ALL";
      EcOption1 = "WITHOUT";
      EcOption2 = "WITHOUT";
      EcOption3 = "WITHOUT";
      EcReserve1 = "";
      EcReserve2 = "";
      EcReserve3 = "";
      EcReserve4 = "";
      EcReserve5 = "";
      EcReserve6 = "";

      PressUnit = Value[20];
      Occupancy = Value[21]; Brightness = Value[22];
      RoomHumidity = Value[23];
      HoldType = Value[24];
      IPAdrsLan2 = Value[25];
      SubnetMaskLan2 = Value[26];
      GwLan2 = Value[27];
      MacAddress2 = Value[28];
      IPv6Select2 = Value[29];
      }
    else
      {
      dspMonNG();
      return false;
      }

    // Keep the applet-wide copies of the display settings in step with what was just read.
    setTempUnit(TempUnit);
    setDateFormat(DateFormat);
    setTimeFormat(TimeFormat);
    setTimeMaster(TimeMaster);
    setHoldType(HoldType);
    setOldTypeMode(OldTypeMode);
    setUseEc(UseEc);
    setIPEc1(InternalIP);
    setIPEc2(NetMask);
    setIPEc3(DefaultGw);

    // setXml's argument order differs from DataName's (Version and VersionDb sit after Number), so
    // it must follow setXml's parameter list, not the reply order.
    MyPanel.setXml(Name, LocationID, Number, Version, VersionDb, VersionIF, IPAdrsLan, SubnetMaskLan,
           GwLan, MacAddress, IPAdrsLan2, SubnetMaskLan2, GwLan2, MacAddress2, IPv6Select2,
                TempUnit, PressUnit, FilterSign, External, ExOutput,
                MnetAdrs, Reserved, Prohibit, ShortName, DateFormat, TimeFormat, RoomTemp,
                Occupancy, Brightness, RoomHumidity, TimeMaster, HoldType, OldTypeMode,
                UseEc, InternalIP, NetMask, DefaultGw, EcNo1, EcNo2, EcNo3,
                EcName1, EcName2, EcName3,
                EcScope1, EcScope2, EcScope3,
                EcOption1, EcOption2, EcOption3,
                EcReserve1, EcReserve2, EcReserve3, EcReserve4, EcReserve5, EcReserve6);
    if (!isKick()) return false;

    // スケジュールタイプ
    String DataNameST[] = { "SeasonType" };
    HttpClient hc2 = getHttpClient();
    dspWait();
    // SeasonType comes from ScheduleControl, a separate exchange from the system data.
    String ValueST[] = ScheduleControl.getData(hc2, DataNameST);
    if (ValueST != null && DataNameST.length == ValueST.length)
      {
      dspMonOK();
      String SeasonType = ValueST[0];

      MyPanel.setSTXml(SeasonType);
      }
    else
      {
      dspMonNG();
      return false;
      }

    return true;
    }

  /**
   * Reads 26 values from the panel. It writes 25 of them in one SystemData.setData call when at
   * least one is non-null, then SeasonType through ScheduleControl when it is non-null. A failed
   * system write returns before SeasonType is sent.
   */
  private boolean setRequest()
    {
    String Name, LocationID,
           IPAdrsLan, SubnetMaskLan, GwLan,
           IPAdrsLan2, SubnetMaskLan2, GwLan2,
           TempUnit,
           FilterSign, External, ExOutput, MnetAdrs, Prohibit, ShortName,
           DateFormat, TimeFormat, RoomTemp, TimeMaster, HoldType, OldTypeMode,
           PressUnit, Occupancy, Brightness, RoomHumidity,
           SeasonType;

    Name = MyPanel.getName();
    LocationID = MyPanel.getLocationID();
    IPAdrsLan = MyPanel.getIPAdrsLan();
    SubnetMaskLan = MyPanel.getSubnetMaskLan();
    GwLan = MyPanel.getGwLan();
    IPAdrsLan2   = MyPanel.getIPAdrsLan2();
    SubnetMaskLan2  = MyPanel.getSubnetMaskLan2();
    GwLan2 = MyPanel.getGwLan2();
    TempUnit = MyPanel.getTempUnit();
    FilterSign = MyPanel.getFilterSign();
    External = MyPanel.getExternal();
    ExOutput = MyPanel.getExOutput();
    MnetAdrs = MyPanel.getMnetAdrs();
    Prohibit = MyPanel.getProhibit();
    ShortName = MyPanel.getShortName();
    DateFormat = MyPanel.getDateFormat();
    TimeFormat = MyPanel.getTimeFormat();
    RoomTemp = MyPanel.getRoomTemp();
    TimeMaster = MyPanel.getTimeMaster();
    HoldType = MyPanel.getHoldType();
    OldTypeMode = MyPanel.getOldTypeMode();
    PressUnit = MyPanel.getPressUnit();
    Occupancy = MyPanel.getOccupancy();
    Brightness = MyPanel.getBrightness();
    RoomHumidity = MyPanel.getRoomHumidity();
    SeasonType = MyPanel.getSeasonType();

    // The panel is read before this check, so a cancelled save has consumed the panel values
    // without sending them.
    if (!isKick()) return false;

    String DataName[] = { "Name","LocationID","IPAdrsLan",
                          "SubnetMaskLan","GwLan",
                          "IPAdrsLan2","SubnetMaskLan2","GwLan2",
                          "TempUnit","FilterSign","External","ExOutput",
                          "MnetAdrs","Prohibit","ShortName","DateFormat",
                          "TimeFormat",
                          "RoomTemp",
                          "TimeMaster","HoldType","OldTypeMode",
                          "PressUnit","Occupancy","Brightness","RoomHumidity"
                          };

    // DataValue must stay index-aligned with DataName; null entries are passed through unchanged.
    String DataValue[] = { Name, LocationID, IPAdrsLan,
                           SubnetMaskLan, GwLan, 
                           IPAdrsLan2, SubnetMaskLan2, GwLan2, 
                           TempUnit, FilterSign, External, ExOutput,
                           MnetAdrs, Prohibit,ShortName, DateFormat,
                           TimeFormat,
                           RoomTemp, TimeMaster,
                           HoldType,OldTypeMode, PressUnit, 
                           Occupancy, Brightness, RoomHumidity
                           };

    // The system write is skipped only when every one of the 25 values is null.
    if ((Name != null) || (LocationID != null) ||
        (IPAdrsLan != null) || (SubnetMaskLan != null) ||
        (GwLan != null) ||
        (IPAdrsLan2 != null) || (SubnetMaskLan2 != null) ||
        (GwLan2 != null) ||
        (TempUnit != null) ||
        (FilterSign != null) || (External != null) ||
        (ExOutput != null) || (Prohibit != null) ||
        (MnetAdrs != null) || (ShortName != null) ||
        (DateFormat != null) || (TimeFormat != null) ||
        (RoomTemp != null) ||
        (TimeMaster != null) || (HoldType != null) ||(OldTypeMode != null) ||
        (PressUnit != null) ||
        (Occupancy != null) || (Brightness != null) ||
        (RoomHumidity != null)
        )
      {
      HttpClient hc = getHttpClient();
      dspWait();
      String response = SystemData.setData(hc, DataName, DataValue);
      // Success means the reply is exactly "setResponse"; a null reply counts as failure because
      // equals is called on the literal.
      if (!"setResponse".equals(response))
        {
        dspSetNG();
        return false;
        }

      dspSetOK();
      // Only values actually supplied overwrite the applet-wide copies.
      if (TempUnit != null) setTempUnit(TempUnit);
      if (DateFormat != null) setDateFormat(DateFormat);
      if (TimeFormat != null) setTimeFormat(TimeFormat);

      if (TimeMaster != null) setTimeMaster(TimeMaster);
      if (HoldType != null) setHoldType(HoldType);
      if (OldTypeMode != null) setOldTypeMode(OldTypeMode);
      }

    // Sent even when the system write above was skipped because every value was null.
    if (SeasonType != null)
      {
      String NSScheduleTypeName[] = { "SeasonType" };
      String NSScheduleTypeValue[] = { SeasonType };

      HttpClient hc = getHttpClient();
      dspWait();
      String response = ScheduleControl.setData(hc, NSScheduleTypeName, NSScheduleTypeValue);
      if (!"setResponse".equals(response))
        {
        dspSetNG();
        return false;
        }

      dspSetOK();
      }

    return true;
    }

  private boolean resetRequest()
    {
    //----------------------------------------------------//
    //
    //　リセット
    //
    //----------------------------------------------------//

    String Operation;
    // A null operation sends nothing and still reports success.
    Operation = MyPanel.getOperation();
    if (Operation!=null) {
      String Oper[] = {"Operation"};
      String Value[] = {Operation};
      HttpClient hc = getHttpClient();
      dspWait();
      String response = SystemData.setData(hc, Oper, Value);
      if (!"setResponse".equals(response))
        {
        dspSetNG();
        return false;
        }

      dspSetOK();
      }
    return true;
    }

  /**
   * Request code 205 completes at once with success.
   */
  private boolean resetEcRequest()
    {
    return true;
    }

 /**
  * Waits 120 seconds, then retries getRequest every 30 seconds until it succeeds. If the first
  * retry fails, the next one starts about 150 seconds after the call began. Only success or
  * cancellation ends it.
  */
 private boolean regetRequest()
    {
    // 2分プチフリ
    for (int i = 0 ; i < 60 * 2 ; i += 1)
      {
      try
        {
        // An interrupt only cuts one step short; the loop still counts it as a full second.
        Thread.sleep(1000);
        }
      catch (InterruptedException e)
        {
        }

      // Checking once per second lets startKick(0) stop the wait within about a second.
      if (!isKick()) return false;
      }

    while (!getRequest())
      {
      // 30秒プチフリ

      for (int i = 0 ; i < 30 ; i += 1)
        {
        try
          {
          Thread.sleep(1000);
          }
        catch (InterruptedException e)
          {
          }

        if (!isKick()) return false;
        }
      }

    return true;
    }

  /**
   * Synchronized with isKick. Code 0 frees the slot and returns false; any other code starts a
   * worker named after the class only if none is running, returning true when started.
   */
  public synchronized boolean startKick(int Kick)
    {
    if (Kick == 0)
      {
      this.Kick = null;
      KickRequest = 0;

      return false;
      }
    else
      {
      // A second request while one runs is rejected, not queued.
      if (this.Kick != null) return false; // Excl.

      KickRequest = Kick;
      this.Kick = new Thread(this, getClass().getName());
      this.Kick.start();

      return true;
      }
    }

  /**
   * Identity test: once Kick is cleared or replaced, the old worker sees false.
   */
  private synchronized boolean isKick()
    {
    if (Thread.currentThread() == Kick)
      return true;
    else
      return false;
    }

  //----------------------------------------------------//
  //
  //　リクエスト
  //
  //----------------------------------------------------//

  public void run()
    {
    // A worker that lost its slot before it began returns here without calling endKick.
    if (!isKick()) return;

    // Copy the code now, because startKick(0) in the finally block resets KickRequest.
    int Kick = KickRequest;
    boolean f = false;

    try
      {
      setCursor(new Cursor(Cursor.WAIT_CURSOR));
      // An unknown code runs nothing and reports false.
      switch (Kick)
        {
        case 201:
          f = getRequest();
          break;
        case 202:
          f = setRequest();
          break;
        case 203:
          f = resetRequest();
          break;
        case 204:
          f = regetRequest();
          break;
        case 205:
          f = resetEcRequest();
          break;
        }
      }
    catch (RuntimeException e)
      {
      }
    finally
      {
      // Free the slot before endKick so a startKick call made from within endKick is not rejected
      // as busy.
      setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
      startKick(0);

      MyPanel.endKick(Kick, f);
      }
    }
  }
