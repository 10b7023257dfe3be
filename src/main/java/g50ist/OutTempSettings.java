/*
 * An applet fills its whole area with an OutTempSettingsPanel, then runs load and save jobs for
 * outdoor temperature control settings on one worker thread, querying over HTTP per EC index 0 to
 * 3. startKick stores a request code and starts the thread, and run sends code 2301 to getRequest
 * and 2302 to setRequest. In both cases run clears the thread and reports the code and result to
 * the panel through endKick. getRequest caches each device list in fields so later loads skip
 * those queries, and it re-reads the outdoor temperature address and control lists on every load.
 * setRequest sends only the control lists that differ from the last stored copy.
 */
package g50ist;

import g50.apl.AHC;
import g50.apl.BaseRecord;
import g50.apl.ControlGroup;
import g50.apl.McNameRecord;
import g50.apl.McRecord;
import g50.apl.Measure;
import g50.apl.MnetRecord;
import g50.apl.OutTempControl;
import g50.apl.OutTempControlRecord;
import g50.apl.SystemData;
import g50.core.HttpClient;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.util.Hashtable;
import java.util.Vector;

public class OutTempSettings extends G50Applet implements Runnable, Settings {

  
  /** *****************************************************************************************
   * コンポーネントの初期化をします。
   *******************************************************************************************
   */
  public void init(){

    super.init();
    
    // The size is read after super.init, and the panel gets the full area under a null layout.
    int width = (int)getSize().width;
    int height = (int)getSize().height;

    // パネルを作る
    MyPanel = new OutTempSettingsPanel(width, height, this);
    MyPanel.init(getLoc());
    
    // パネルをセットする
    setLayout(null);
    MyPanel.setBounds(new Rectangle(0, 0, width, height));
    add(MyPanel);
    
    // When isEntry is false the panel is added and shown, but start is never called.
    if(! isEntry()) return;

    // パネルを開始する
    MyPanel.start( getUserCategory()
                 , getAvailableSetData()
                 , getModel()
                 , getTempUnit()
                 , existEC()
                 );

  }

  /** *****************************************************************************************
   * アプレットが終了する時に呼び出される、スレッドを強制的に停止します。
   *******************************************************************************************
   */
  public void destroy(){
    // startKick(0) clears Kick, so a worker still running fails its next isKick check, and
    // getRequest or setRequest then returns false.
    MyPanel.stop();
    startKick(0);
    super.destroy();
  }

  /** *****************************************************************************************
   * パラメータを取得します。
   *******************************************************************************************
   */
  private boolean getRequest(){
    // Each field is a cache where null means not fetched yet. A field is assigned only after its
    // whole section succeeds, so a failed section stays null and is queried again on the next
    // load.
    Vector[][] mnetGroupLists = MnetGroupList;
    MnetRecord[][] mnetRecords = MnetList;
    McRecord[][] mcRecords = McList;
    McNameRecord[][] mcNameRecords = McNameList;
    Hashtable[][] measureData = MeasureDataA;
    Hashtable[] ahcData = AhcDataA;
    Vector[] ahcIoNames = AhcIoNameList;
    // It is computed lazily from mnetGroupLists[0] by whichever AHC section runs first, and stays
    // null while both AHC caches are filled.
    boolean[] ahcExists = null;

    {
      Object obj = null;
      Object input = null;
    }

    // Only indexes flagged true here are queried, and the arrays keep null entries for the others.
    boolean[] existEc = existEC();

    // 既にＥＣが保持しているＭＮＥＴコントローラ組込、又は拡張ＩＯの情報を読み込む
    if(mnetGroupLists == null){
      // リクエストを作る
      mnetGroupLists = new Vector[4][];
      for(int ec=0; ec<=3; ec++) if(existEc[ec]){
        // 接続のチェック
        if(! isKick()) return false;
        HttpClient httpClient = getHttpClient();
    
        // 問い合わせ開始
        dspWait();
        // A null result means the query failed. The partly filled array is discarded and the field
        // stays null.
        Vector[] mnetGroupList = g50.apl.ControlGroup.getMnetGroupList(httpClient, ec);
        if(mnetGroupList == null){
          dspMonNG();
          return false;
        }
        dspMonOK();
        mnetGroupLists[ec] = mnetGroupList;
      }
      // This is reached only after every present EC answered.
      MnetGroupList = mnetGroupLists;
    }
    
    // 既にＥＣが保持しているＭＮＥＴコントローラ組込の情報を読み込む
    if(mnetRecords == null){
      // リクエストを作る
      mnetRecords = new MnetRecord[4][];
      for(int ec=0; ec<=3; ec++) if(existEc[ec]){
        // 接続のチェック
        if(! isKick()) return false;
        HttpClient httpClient = getHttpClient();
    
        // 問い合わせ開始
        dspWait();
        // The same query, fail and store pattern is used for the MNET records.
        MnetRecord[] mnetRecord = ControlGroup.getMnetList(httpClient, ec);
        if(mnetRecord == null){
          dspMonNG();
          return false;
        }
        dspMonOK();
        mnetRecords[ec] = mnetRecord;
      }
      MnetList = mnetRecords;
    }

    // 既にＥＣが保持しているＭＣ組込の情報を読み込む
    if(mcRecords == null){
      // リクエストを作る
      mcRecords = new McRecord[4][];
      for(int ec=0; ec<=3; ec++) if(existEc[ec]){
        // 接続のチェック
        if(! isKick()) return false;
        HttpClient httpClient = getHttpClient();
    
        // 問い合わせ開始
        dspWait();
        McRecord[] mcRecord = ControlGroup.getMcList(httpClient, ec);
        if(mcRecord == null){
          dspMonNG();
          return false;
        }
        dspMonOK();
        mcRecords[ec] = mcRecord;
      }
      McList = mcRecords;
    }
    
    // 既にＥＣが保持しているＭＣ名称の情報を読み込む
    if(mcNameRecords == null){
      // リクエストを作る
      mcNameRecords = new McNameRecord[4][];
      for(int ec=0; ec<=3; ec++) if(existEc[ec]){
        // 接続のチェック
        if(! isKick()) return false;
        HttpClient httpClient = getHttpClient();
    
        // 問い合わせ開始
        dspWait();
        McNameRecord[] mcNameRecord = ControlGroup.getMcNameList(httpClient, ec);
        if(mcNameRecord == null){
          dspMonNG();
          return false;
        }
        dspMonOK();
        mcNameRecords[ec] = mcNameRecord;
      }
      McNameList = mcNameRecords;
    }

    // 既にＥＣが保持しているＲＴＵ等の情報を読み込む
    if(measureData == null){
      // リクエストを作る
      measureData = new Hashtable[4][];
      // Each EC gets a 51-slot table indexed directly by address 1 to 50, and slot 0 is unused.
      for(int ec=0; ec<=3; ec++) if(existEc[ec]){
        measureData[ec] = 
         new Hashtable[51]; 
        // A null flag array leaves this EC's slots null without sending any query.
        boolean[] existMcSensor = OutTempSettingsPanel.existMCtAddress(mcRecords[ec]);
        if(existMcSensor == null) continue;

        {
          String[] names;    // リクエスト • データ項目名
          String[][] inputs = null;
          for(int mc=1; mc<=50; mc++){
            // An index beyond the flag array throws here, is swallowed, and counts as no sensor.
            try{
              if(existMcSensor[mc]){
                if(inputs == null) 
                inputs = new String[51][];
                // Two items are requested per flagged address. inputs is allocated on the first
                // flagged address, so an EC with none sends no request.
                names = new String[] {"Sensor1", "Sensor2"};
                inputs[mc] = names;
              }
            }catch(RuntimeException ex){
            }
          }
          // リクエスト情報完成
          if(inputs != null){
            // 接続のチェック
            if(! isKick()) return false;
            HttpClient httpClient = getHttpClient();
    
            // 問い合わせ開始
            dspWait();
            // The reply must have the same outer length as inputs, which is 51, or the whole load
            // fails.
            String[][] outputs = Measure.getAddressData(httpClient, ec, inputs);
            if((outputs == null)||(inputs.length != outputs.length)){
              dspMonNG();
              return false;
            }
            dspMonOK();
            for(int mc=1; mc<=50; mc++){
              try{
                if(existMcSensor[mc]){
                  names = inputs[mc];
                  String[] datas = outputs[mc];
                  // A missing or mismatched reply for one address is skipped instead of failing
                  // the load.
                  if((names == null)      ||(datas == null) 
                   ||(names.length != datas.length)){
                  } else {         
                    for(int k=0; k<names.length; k++){
                      {
                        String key = names[k];
                        String data = datas[k];
                        if((key == null) ||(data == null)){
                        } else {
                          // The table is created lazily, so an address with no usable values stays
                          // null; for example, a reply of {"20.5", null} stores only Sensor1.
                          if(measureData[ec][mc] == null)
                          measureData[ec][mc] = new Hashtable();
                          measureData[ec][mc].put(key, data);
                        }
                      }
                    }
                  }
                }
              }catch(RuntimeException ex){
              }
            }
          }
        }
      }
      // データ完成
      MeasureDataA = measureData;
    }
    
    // 既に保持しているＡＨＣのＡＩ設定の情報を読み込む
    if(ahcData == null){
      // リクエストを作る
      ahcData = new Hashtable[251]; 

      {
        String[] names;    // リクエスト • データ項目名
        String[][] inputs = null;
        // AHC existence comes from the EC 0 group list only, and the query below also targets EC
        // 0.
        if(ahcExists == null) 
        ahcExists = OutTempSettingsPanel.existAHCAddress(mnetGroupLists[0]);
        // Addresses 201 to 250 index the 251-slot arrays directly.
        for(int ahc=201; ahc<=250; ahc++){
          if(ahcExists[ahc]){
            names = new String[] {"AI_Set"};
            if(inputs == null) 
            inputs = new String[251][];
            inputs[ahc] = names;
          }
        }
        // リクエスト情報完成
        if(inputs != null){
          // 接続のチェック
          if(! isKick()) return false;
          HttpClient httpClient = getHttpClient();

          // 問い合わせ開始
          dspWait();
          // As with the sensors, the reply must match the 251-entry request length.
          String[][] outputs = AHC.getAddressData(httpClient, 0, inputs);
          if((outputs == null)||(inputs.length != outputs.length)){
            dspMonNG();
            return false;
          }
          dspMonOK();

          for(int ahc=201; ahc<=250; ahc++){
            try{
              if(ahcExists[ahc]){
                names = inputs[ahc];
                String[] datas = outputs[ahc];
                // A bad reply for one address is skipped, and the other addresses are still
                // stored.
                if((names == null)||(datas == null)||(names.length != datas.length)) continue;
                for(int k=0; k<names.length; k++){
                  {
                    String key = names[k];
                    String data = datas[k];
                    if((key == null) ||(data == null)) continue; 
                    if(ahcData[ahc] == null) ahcData[ahc] = new Hashtable();
                    ahcData[ahc].put(key, data);
                  }
                }
              }
            }catch(RuntimeException ex){
            }
          }
        }
      }
      // データ完成
      AhcDataA = ahcData;
    }
 
    // All IO names come from one call driven by the existence flags, and the reply length must
    // equal the flag array length.
    if(ahcIoNames == null){
      // リクエストを作る
      ahcIoNames = new Vector[251]; 
      // This is recomputed here when the AI data section was skipped because it was already
      // cached.
      if(ahcExists == null) 
      ahcExists = OutTempSettingsPanel.existAHCAddress(mnetGroupLists[0]);
      // 接続のチェック
      if(! isKick()) return false;
      HttpClient httpClient = getHttpClient();

      // 問い合わせ開始
      dspWait();
      ahcIoNames = g50.apl.AHC.getIoNameList(httpClient, ahcExists);
      if((ahcIoNames == null)||(ahcExists.length != ahcIoNames.length)){
        dspMonNG();
        return false;
      }
      dspMonOK();
      AhcIoNameList = ahcIoNames;
    }

    {
      // 接続のチェック
      if(! isKick()) return false;
      // This block has no cache and runs on every load.
      HttpClient httpClient = getHttpClient();

      // リクエストを作る
      String[] input = new String[] {"OutTempAdrs"};
  
      // 問い合わせ開始
      dspWait();
      String[] output = SystemData.getData(httpClient, input);
      if((output == null)||(input.length != output.length)){
        dspMonNG();
        return false;
      }
      dspMonOK();
      // output[0] is the single OutTempAdrs value requested above.
      String outTempAdrs = output[0];

      // 既にＥＣが保持している外気温度管理の情報を読み込む
      OutTempControlRecord[][] outTempControls = new OutTempControlRecord[4][];
      for(int ec=0; ec<=3; ec++) if(existEc[ec]){
        // 接続のチェック
        if(! isKick()) return false;
        httpClient = getHttpClient();
    
        // 問い合わせ開始
        dspWait();
        OutTempControlRecord[] outTempControl = OutTempControl.getOutTempControlList(httpClient, ec);
        if(outTempControl == null){
          dspMonNG();
          return false;
        }
        dspMonOK();
        outTempControls[ec] = outTempControl;
      }
      // The fresh lists become the baseline that setRequest compares against.
      OutTempControlList = outTempControls;

      // 画面の編集
      MyPanel.setXml( mnetGroupLists
                    , mnetRecords
                    , mcRecords
                    , mcNameRecords
                    , measureData
                    , ahcData
                    , ahcIoNames
                    , outTempAdrs
                    , outTempControls
                    );
    }
    return true;
  }

  /**
   * These caches persist across loads and are filled only by getRequest.
   */
  private Vector[][] MnetGroupList;
  private MnetRecord[][] MnetList;
  private McRecord[][] McList;
  private McNameRecord[][] McNameList;
  private Hashtable[][] MeasureDataA;
  private Hashtable[] AhcDataA;
  private Vector[] AhcIoNameList;
  /**
   * This is the last loaded or written control list per EC, used by setRequest to spot changes.
   */
  private OutTempControlRecord[][] OutTempControlList;

  /** *****************************************************************************************
   * パラメータを設定します。
   *******************************************************************************************
   */
  private boolean setRequest(){
    
    // A null address skips the address write.
    String outTempAdrs = MyPanel.getOutTempAdrs();
  
    OutTempControlRecord[][] outTempControls = new OutTempControlRecord[4][];
    // The panel may return null for an EC, and such an EC is skipped below.
    for(int ec=0; ec<=3; ec++) 
    outTempControls[ec] = MyPanel.getOutTempControlList(ec);
  
    // 接続のチェック
    if(! isKick()) return false;
    HttpClient httpClient;


    // リクエストを作る
    if(outTempAdrs != null){
      {
        String[] input = new String[] {"OutTempAdrs"};
        String[] output = new String[] {outTempAdrs};

        httpClient = getHttpClient();

        // 問い合わせ開始
        dspWait();
        // The write counts as successful only if the response string is exactly "setResponse".
        if(! "setResponse".equals(SystemData.setData(httpClient, input, output))){
          dspSetNG();
          return false;
        }
        dspSetOK();
      }
    }

    for(int ec=0; ec<=3; ec++){
      if(outTempControls[ec] == null) continue;
      // Only changed lists are sent. A failure stops the remaining ECs, and ECs written before it
      // keep their new values.
      if(! sameOutTempControlList(outTempControls[ec], OutTempControlList[ec])){
        httpClient = getHttpClient();
  
        // 問い合わせ開始
        dspWait();
        if(! "setResponse".equals(OutTempControl.setOutTempControlList
        ( httpClient, ec, outTempControls[ec]))){
          dspSetNG();
          return false;
        }
        dspSetOK();
        // The baseline is updated after each success, so saving again without edits sends nothing
        // for this EC.
        OutTempControlList[ec] = outTempControls[ec];
      }
    } 

    return true;
  }

  /**
   * The lists count as equal when they are the same reference or when entries 1 to 50 all match by
   * same. Any RuntimeException, such as a short array, a null array or a null entry in a against a
   * non-null one, yields false, so the list is treated as changed.
   */
  private static boolean sameOutTempControlList(
    OutTempControlRecord[] a, OutTempControlRecord[] b
  ){
    try{
      if(a == b) return true;
      for(int i=1; i<= 50; i++){
        BaseRecord aa = a[i];
        OutTempControlRecord bb = b[i];
        if((aa == null)&&(bb == null)) continue;
        if(! aa.same(bb)) return false;
      }
      return true;
    }catch(RuntimeException ex){
      return false;
    }
  }


  /** *****************************************************************************************
   * 非同期にスレッドを開始します。<BR>
   *******************************************************************************************
   */
  public synchronized boolean startKick(int kickRequest){
    // Code 0 cancels: clearing Kick makes isKick false in any running worker, and no thread is
    // started.
    if(kickRequest == 0){
      Kick = null;
      KickRequest = 0;
      return false;
    }
    // Only one worker runs at a time, so a second request while one is busy returns false and is
    // dropped.
    if(Kick != null) return false;
    KickRequest = kickRequest;
    Kick = new Thread(this, getClass().getName());
    Kick.start();
    return true;
  }

  private synchronized boolean isKick(){
    // The identity test against Kick lets a cancelled or superseded thread detect that it no
    // longer owns the job.
    if(Thread.currentThread() == Kick) return true;
    return false;
  }

  /** *****************************************************************************************
   * スレッドの処理をします。<BR>
   * @see java.lang.Runnable
   *******************************************************************************************
   */
  public void run(){
    // A thread that is no longer Kick exits without touching the cursor or the panel.
    if( ! isKick()) return;
  
    // The code is copied first because startKick(0) in finally resets the field.
    int kickRequest = KickRequest;
    boolean isReturn = false;
    
    try{
      setCursor(new Cursor(Cursor.WAIT_CURSOR));
      // Unknown codes leave isReturn false.
      switch(kickRequest){
        case 2301:
          // パラメータを取得する
          isReturn = getRequest();
          break;
        case 2302:
          // パラメータを設定する
          isReturn = setRequest();
          break;
      }
    }catch(RuntimeException ex){
    }finally{
      // The cursor reset, thread clear and panel notification run even after an exception, which
      // reports false.
      setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
      startKick(0);
      // パネルを動かす
      MyPanel.endKick(kickRequest, isReturn);
    }
  }
  
  /**
   * The panel is created in init and both feeds and receives the data for each request.
   */
  private OutTempSettingsPanel MyPanel;
  private Thread Kick;
  /**
   * KickRequest holds 2301 for a load or 2302 for a save, and 0 when idle.
   */
  private int KickRequest;
  public class COMClassObject {}
}
