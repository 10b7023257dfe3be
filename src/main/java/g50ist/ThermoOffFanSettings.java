/*
 * Runs an applet screen that reads and writes the fan settings of indoor units on nodes 0–3 at
 * addresses 1–50. Network work runs on one background thread, started by startKick with a request
 * code: 3101 runs getRequest and 3102 runs setRequest. isKick reports whether the current thread
 * is still the active one, so startKick(0) makes a running job stop at its next check. getRequest
 * caches model names and the function record with ID 23, stores the last read modes, and passes
 * them to the panel. setRequest sends only the values that differ from those stored modes. run
 * always ends by clearing the thread and calling MyPanel.endKick.
 */
package g50ist;

import g50.apl.FunctionControl;
import g50.apl.FunctionRecord;
import g50.apl.Mnet;
import g50.apl.ThermoOffFan;
import g50.core.HttpClient;

import java.awt.Cursor;
import java.awt.Rectangle;

/**
 * ThermoOffFan設定画面クラス
 *
 */
public class ThermoOffFanSettings extends
G50Applet implements Runnable, Settings
{
  
  /**
   * 通信処理
   *
   */
  private Thread Kick;
  
  /**
   * 通信処理の種類
   *
   */
  private int KickRequest;
  
  /**
   * 本画面のメインパネル
   *
   */
  private ThermoOffFanSettingsPanel MyPanel;
  
  /**
   * ECに含まれる室内機のモデル名の配列
   *
   */
  private String [][] AddressModelA;
  
  /**
   * ECに含まれる室内機のThermoOffFanSWの取得結果
   *
   */
  private String [][] ThermoOffFanSW;

  public class COMClassObject{
  }
  
  /**
   * CoolMode第一配列のサイズ
   */
  private static final int ERROR_COOLMODE_SIZE_1ST = 4;

  /**
   * CoolMode第二配列のサイズ
   */
  private static final int ERROR_COOLMODE_SIZE_2ND = 51;

  /**
   * 全ユニットのThermoOffFanCoolModeを保持
   */
  private String [][] ThermoOffFanCoolMode = new String [ERROR_COOLMODE_SIZE_1ST][ERROR_COOLMODE_SIZE_2ND];

  /**
   * 全ユニットのThermoOffFanHeatModeを保持
   */
  private String [][] ThermoOffFanHeatMode = new String [ERROR_COOLMODE_SIZE_1ST][ERROR_COOLMODE_SIZE_2ND];
  
  /**
   * FunctionID=23の取得値
   *
   */
  private FunctionRecord FunctionETShift;

  // Applet method **********************************************************
  
  /**
   * 初期化
   *
   */
  public void init()
  {
    super.init();
    
    int sx = getSize().width;
    int sy = getSize().height;
    
    // The panel gets the applet's full size and a reference back to this object.
    MyPanel = new ThermoOffFanSettingsPanel(sx, sy, this);
    
    MyPanel.init(getLoc());
    
    setLayout(null);
    MyPanel.setBounds(new Rectangle(0, 0, sx, sy));
    add(MyPanel);
    
    // When isEntry is false, the panel is added but start is never called on it.
    if(!isEntry()) return;
    
    MyPanel.start(getUserCategory(), getAvailableSetData(), getModel(), existEC());
  }
  
  /**
   * 停止
   *
   */
  public void destroy()
  {
    // startKick(0) clears Kick, so a job that is still running fails its next isKick check and
    // returns false.
    MyPanel.stop();
    
    startKick(0);
    
    super.destroy();
  }
  
  // method *****************************************************************
  
  /**
   * データ要求
   *
   */
  private boolean getRequest()
  {
    
    // 接続装置のモデル名の配列
    String [][] AddressModel  = AddressModelA;
    
    // ThermoOffFanSWの取得値
    String [][] ThermoOffFanSwitch = ThermoOffFanSW;
    
    // 冷房・暖房モードの取得値
    String [][] TmpCoolMode = null;
    // The new arrays are filled in below and copied into the fields only after every node has been
    // read.
    String [][] TmpHeatMode = null;
    
    // FunctionID=23の取得値
    FunctionRecord FunctionET = FunctionETShift;
    
    
    // ECの存在チェック結果
    boolean [] bEC = existEC();
    
    // Model names are fetched only on the first run, then cached at the end of this block.
    if(AddressModel == null){
      
      // 接続装置のモデル名の配列を準備
      AddressModel = new String [4][51];
      
      for(int node=0; node<=3; node++){
        
        // Nodes without an EC are skipped, so their slots in AddressModel stay null.
        if(bEC[node] == false) continue;
        // If the thread has been stopped, the job returns before the next network call.
        if(!isKick()) return(false);
        
        String [] element = new String []{"Model"};
        
        // The array has 51 slots so that the index equals the address 1–50. Slot 0 stays null.
        String [][] request = new String [51][];
        for(int pipe=1; pipe<=50; pipe++){
          request[pipe] = element;
        }
        
        HttpClient client = getHttpClient();
        
        dspWait();
        
        String [][] data = Mnet.getAddressData(client, node, request);
        
        // Any reply whose length differs from 51 counts as a failure. The whole read then aborts
        // and leaves the cache unset.
        if(data == null || request.length != data.length){
          dspMonNG();
          return(false);
        }
        
        dspMonOK();
        
        for(int pipe=1; pipe<=50; pipe++){
          
          String [] d = data[pipe];
          if(d == null) continue;
          // A reply with the wrong element count is skipped, which leaves that address's model
          // null.
          if(element.length != d.length) continue;
          
          String NodeAddressModel = d[0];
          // 室内機のモデル名の記録
          AddressModel[node][pipe] = NodeAddressModel;
        }
      }
      
      AddressModelA = AddressModel;
    }
    
    // Fresh arrays are built each time. If the job returns early, the fields keep their previous
    // contents.
    TmpCoolMode = new String [ERROR_COOLMODE_SIZE_1ST][ERROR_COOLMODE_SIZE_2ND];
    TmpHeatMode = new String [ERROR_COOLMODE_SIZE_1ST][ERROR_COOLMODE_SIZE_2ND];
    ThermoOffFanSwitch = new String [4][51];
    
    // 取得対象アドレスの有無
    boolean [] bA      = null;
    for(int node=0; node<=3; node++){
      
      if(bEC[node] == false) continue;
      
      // The panel's static existAddress decides which addresses on this node to query. A null
      // result skips the whole node.
      bA = ThermoOffFanSettingsPanel.existAddress(AddressModel[node]);
      if(bA == null) continue;
      if(!isKick()) return(false);
      
      // 取得要素の準備
      String [][] request = null;
      for(int pipe=1; pipe<=50; pipe++){
        
        if(bA[pipe] == false) continue;
        
        // The request is created only when some address exists, so a node without any addresses is
        // skipped at the check below.
        if(request == null){
          request = new String [51][];
        }
        
        // The three element names are read back below, in this order, as d[0], d[1] and d[2].
        request[pipe] = new String []{"ThermoOffFanSW", "ThermoOffFanCoolMode", "ThermoOffFanHeatMode"};
      }
      
      if(request == null) continue;
      
      HttpClient client = getHttpClient();
      
      dspWait();
      
      String [][] data = ThermoOffFan.getAddressData(client, node, request);
      
      if(data == null || request.length != data.length){
        dspMonNG();
        return(false);
      }
      dspMonOK();
      
      // 室内機取得データを変換
      for(int pipe=1; pipe<=50; pipe++){
        // If a reply row is shorter than three elements, the resulting exception is caught.
        // Because the assignments come after the reads, the unit is left entirely null.
        try{
          
          String [] d = data[pipe];
          
          if(d == null) continue;
          
          // ThermoOffFanSW
          String ThermoOffFanSW          = d[0];
          // ThermoOffFanCoolMode
          String ThermoOffFanCoolMode  = d[1];
          // ThermoOffFanHeatMode
          String ThermoOffFanHeatMode  = d[2];
          
          ThermoOffFanSwitch[node][pipe] = ThermoOffFanSW;
          
          TmpCoolMode[node][pipe] = ThermoOffFanCoolMode;
          
          TmpHeatMode[node][pipe] = ThermoOffFanHeatMode;
          
        }catch(RuntimeException e){
        }
      }
    }
    
    // The stored modes become the baseline that setRequest compares against.
    ThermoOffFanSW = ThermoOffFanSwitch;
    
    ThermoOffFanCoolMode = TmpCoolMode;
    
    ThermoOffFanHeatMode = TmpHeatMode;
    
    if(!isKick()) return(false);
    
    // Function record 23 is fetched once and then reused on later refreshes.
    if(FunctionET == null){
      
      dspWait();
      FunctionRecord data = FunctionControl.getFunctionRecord(getHttpClient(), 23);
      
      if(data == null){
        dspMonNG();
        return(false);
      }
      
      dspMonOK();
      
      FunctionET = data;
      FunctionETShift = FunctionET;
    }
    
    // The panel receives the same arrays that were just stored in the fields.
    MyPanel.setXml(ThermoOffFanSwitch, TmpCoolMode, TmpHeatMode, FunctionET);
    
    return(true);
  }
  
  /**
   * データ送信
   *
   */
  private boolean setRequest()
  {
    // パネルで設定されたECごとの全ユニットのモード
    String [][] ThermoOffFanCoolModeXml = new String[4][];
    
    String [][] ThermoOffFanHeatModeXml = new String[4][];
    
    for(int node=0; node<=3; node++){
      // The panel may return a null array, or a shorter one, for a node.
      ThermoOffFanCoolModeXml[node]= MyPanel.getThermoOffFanCoolMode(node);
      ThermoOffFanHeatModeXml[node]= MyPanel.getThermoOffFanHeatMode(node);
    }
    
    // The job stops here if the thread was replaced or stopped while the panel was being read.
    if(!isKick()) return(false);
    
    for(int node=0; node<=3; node++){
      String [] TmpCoolModeXml = ThermoOffFanCoolModeXml[node];
      String [] TmpHeatModeXml = ThermoOffFanHeatModeXml[node];
      
      // A node is skipped when the panel supplied neither a cooling nor a heating array for it.
      if(TmpCoolModeXml == null && TmpHeatModeXml == null) continue;
      
      // 送信用要素の集配
      String [][] request = new String[51][];
      
      // 送信用データの集配
      String [][] data = null;
      
      for(int pipe=1; pipe<=50; pipe++){
        
        try{
          
          String CoolMode = null;
          
          try{
            
            // A null or short array causes a caught exception, which leaves CoolMode null.
            CoolMode = TmpCoolModeXml[pipe];
            
          }catch(RuntimeException e){
          }
          
          String HeatMode = null;
          
          try{
            HeatMode = TmpHeatModeXml[pipe];
          }catch(RuntimeException e){
          }
          
          // An address is skipped when the panel gave no value for either mode.
          if(CoolMode == null && HeatMode == null) continue;
          
          String OCoolMode = null;
          
          try{
            // These are the values from the last read or the last successful send, read from the
            // stored fields.
            OCoolMode = ThermoOffFanCoolMode[node][pipe];
          }catch(RuntimeException e){
          }
          
          String OHeatMode = null;
          
          try{
            OHeatMode = ThermoOffFanHeatMode[node][pipe];
          }catch(RuntimeException e){
          }
          
          // Addresses whose values have not changed are left out of the request.
          if(sameThermoOffFanMode(CoolMode, HeatMode, OCoolMode, OHeatMode) == true) continue;
          
          // 送信要素を保持
          request[pipe] = new String []{"ThermoOffFanCoolMode", "ThermoOffFanHeatMode"};
          
          // 送信データを保持
          if(data == null){
            // data is created lazily, so that a node with no changes sends nothing, as the check
            // after this loop shows.
            data = new String [51][];
          }
          
          // One of the two values may be null when the panel supplied only the other.
          data[pipe] = new String []{CoolMode, HeatMode};
          
        }catch(RuntimeException e){
        }
      }
      
      if(data == null) continue;
      
      HttpClient client = getHttpClient();
      dspWait();
      // Both arrays have null slots for addresses that are not being sent.
      String result = ThermoOffFan.setAddressData(client, node, request, data);
      
      // Only the exact reply "setResponse" counts as success. Any other reply aborts the remaining
      // nodes, while nodes already sent keep their cache updates.
      if(!"setResponse".equals(result)){
        dspSetNG();
        return(false);
      }
      
      dspSetOK();
      
      for(int pipe=1; pipe<=50; pipe++){
        
        try{
          String [] d = data[pipe];
          if(d == null) continue;
          
          String _ThermoOffFanCoolMode = d[0];
          
          String _ThermoOffFanHeatMode = d[1];
          
          
          // The stored modes take on the sent values, so the next comparison is made against what
          // was written.
          if(_ThermoOffFanCoolMode != null){
            ThermoOffFanCoolMode[node][pipe] = _ThermoOffFanCoolMode;
          }
          
          if(_ThermoOffFanHeatMode != null){
            ThermoOffFanHeatMode[node][pipe] = _ThermoOffFanHeatMode;
          }
        }catch(RuntimeException e){
        }
      }
    }
    
    return(true);
  }
  
  /**
   * A null new value counts as a match. Example: new cool "OFF" and old cool "SETVALUE" gives
   * false; new cool null with new and old heat both "LOW" gives true.
   */
  private boolean sameThermoOffFanMode(String NewCoolMode, String NewHeatMode, String OldCoolMode, String OldHeatMode)
  {
    if(NewCoolMode != null){
      if(!NewCoolMode.equals(OldCoolMode)) return(false);
    }
    
    if(NewHeatMode != null){
      if(!NewHeatMode.equals(OldHeatMode)) return(false);
    }
    
    return(true);
  }
  
  /**
   * 通信スレッドの開始（0で停止）
   *
   */
  public synchronized boolean startKick(int request)
  {
    // Stopping only clears the reference and the code. It does not interrupt the thread, which
    // must notice the change through isKick.
    if(request == 0){
      Kick = null;
      
      KickRequest = 0;
      
      return(false);
    }
    
    // Only one job can run at a time. A start request made while a job is active returns false.
    if(Kick != null) return(false);
    
    KickRequest = request;
    
    // The thread is named after the class; its run method is this object's run.
    Kick = new Thread(this, getClass().getName());
    Kick.start();
    
    return(true);
  }
  
    private synchronized boolean isKick()
  {
    // This is synchronized like startKick, so the job sees the current value of Kick.
    if(Thread.currentThread() == Kick){
      return(true);
    }
    else{
      return(false);
    }
  }
  
  /**
   * スレッド
   *
   */
  public void run()
  {
    // A thread that was stopped before run began exits here without any side effects.
    if(!isKick()) return;
    
    // The code is copied before the finally block calls startKick(0), which resets it to 0.
    int request = KickRequest;
    
    boolean event = false;
    
    try{
      setCursor(new Cursor(Cursor.WAIT_CURSOR));
      // 形態別処理
      switch(request){
        // Code 3101 reads the settings from the units.
        case 3101 : event = getRequest(); break;
        // Code 3102 writes the changed settings to the units.
        case 3102 : event = setRequest(); break;
        default: break;
      }
    }catch(RuntimeException e){
    }
    finally{
      // This always runs, even after an exception. event stays false after an exception or an
      // unknown code, so the panel is told the job failed.
      setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
      startKick(0);
      MyPanel.endKick(request, event);
    }
  }
}
// End of FILE
