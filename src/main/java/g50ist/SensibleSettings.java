/*
 * Applet controller that loads sensible settings for addresses 51 to 100 over HTTP on a worker
 * thread and sends edited settings back. init builds a SensibleSettingsPanel and starts it. Work
 * begins through startKick, where run uses the request code to choose getRequest or setRequest,
 * and the outcome returns to the panel through MyPanel.endKick. Only one worker runs at a time,
 * tracked in Kick, and each step checks isKick, so clearing Kick with startKick(0) makes a running
 * worker give up at its next check. Address models, switch values and the function record are
 * fetched once and cached, while the control list is fetched again on every load and kept as the
 * baseline for saves.
 */
package g50ist;

import g50.apl.FunctionControl;
import g50.apl.FunctionRecord;
import g50.apl.Mnet;
import g50.apl.SensibleControl;
import g50.apl.SensibleControlRecord;
import g50.core.HttpClient;

import java.awt.Cursor;
import java.awt.Rectangle;

public class SensibleSettings extends G50Applet
    implements Runnable,Settings
{
    /**
     * Current worker thread; null means idle or cancelled. It is read and written only inside
     * synchronized methods.
     */
    private java.lang.Thread Kick;
    /**
     * Request code for the worker, set before the thread starts and read once at the top of run.
     */
    private int KickRequest;
    private SensibleSettingsPanel MyPanel;

    /**
     * Cache arrays are indexed directly by address (length 101, only slots 51 to 100 filled); null
     * means the data has not been fetched yet.
     */
    private String[] AddressModelA = null;
    private String[] SensibleSWA = null;
    private FunctionRecord FunctionSensible = null;
    /**
     * Last control list that was loaded or successfully sent; setRequest compares against it to
     * skip unchanged saves.
     */
    private SensibleControlRecord[] SensibleControlList = null;
    
    public class COMClassObject
    {
    }

    @Override
    public void init()
    {
        super.init();
        
        // The panel takes the applet's current size, so the applet must already be sized when init
        // runs.
        int w=getSize().width;
        int h=getSize().height;

        MyPanel = new SensibleSettingsPanel(w,h,this);
        MyPanel.init(getLoc());

        setLayout(null);
        MyPanel.setBounds(new Rectangle(0,0,w,h));
        
        add(MyPanel);
        
        // When isEntry is false, the panel is added and shown but start is never called.
        if(isEntry()==false){
            return;
        }
        
        MyPanel.start(getUserCategory(),getAvailableSetData(),getModel());
    }

    @Override
    public void destroy()
    {
        // startKick(0) clears Kick, so a worker still running sees isKick false and stops at its
        // next check.
        MyPanel.stop();
        startKick(0);
        super.destroy();
    }

    /** アドレス51～100の情報を取得して画面に反映する */
    private boolean getRequest()
    {
        // Fields are written only after a step succeeds, so a failed or cancelled load keeps the
        // earlier cached steps for the next attempt.
        String[] addressModelA = AddressModelA;
        String[] sensibleSWA = SensibleSWA;
        FunctionRecord functionSensible = FunctionSensible;
        
        if(!isKick()){
            return false;
        }
        
        if(addressModelA == null){
            addressModelA = new String[101];

            // Slots 0 to 50 of requestData stay null, so only addresses 51 to 100 are asked for
            // their Model entry.
            String[] RequestGetEntry = new String[]{ "Model" };
            
            String[][] requestData = new String[101][];
            for( int i=51 ; i<=100 ; i++ ){
                requestData[i] = RequestGetEntry;
            }

            HttpClient httpClient = getHttpClient();

            dspWait();

            String[][] respData = Mnet.getAddressData( httpClient, 0, requestData );
            // The response must match the 101-slot request; any other shape is reported as a
            // monitoring failure and aborts without caching.
            if (respData == null || (requestData.length != respData.length)){
                dspMonNG();
                return false;
            }
            dspMonOK();

            for( int i=51 ; i<=100 ; i++ ){
                String[] entry = respData[i];
                // An address whose entry is missing or has the wrong number of values keeps a null
                // model.
                if(entry == null || RequestGetEntry.length != entry.length){
                    continue;
                }

                addressModelA[i] = entry[0];
            }

            AddressModelA = addressModelA;
        }
        
        if(!isKick()){
            return false;
        }
        
        if(sensibleSWA == null){
            sensibleSWA = new String[101];

            // Only addresses that existAddress marks are queried; if none is marked, requestData
            // stays null, nothing is sent and an all-null array is cached.
            boolean[] existA = SensibleSettingsPanel.existAddress( addressModelA );
            String[] RequestGetEntry = new String[]{ "SensibleSW" };
            
            String[][] requestData = null;

            for( int i=51 ; i<=100 ; i++ ){
                if(!existA[i]){
                    continue;
                }
                if(requestData == null){
                    requestData = new String[101][];
                }
                requestData[i] = RequestGetEntry;
            }

            if(requestData != null){

                HttpClient httpClient = getHttpClient();
                
                dspWait();
                
                String[][] respData = SensibleControl.getAddressData(httpClient, requestData);
                if (respData == null || (requestData.length != respData.length)){
                    dspMonNG();
                    return false;
                }
                dspMonOK();


                for(int i=51 ; i<=100 ; i++){
                    String[] entry = respData[i];
                    if(entry == null || RequestGetEntry.length != entry.length){
                        continue;
                    }

                    sensibleSWA[i] = entry[0];
                }
            }
            
            SensibleSWA = sensibleSWA;
        }//if(sensibleSWA == null)
        
        if(!isKick()){
            return false;
        }

        //センシブル機線コントローラの機能情報
        if(functionSensible == null){

            dspWait();
            // A null result aborts the load and leaves FunctionSensible null, so the next load
            // tries again.
            FunctionRecord functionRecord = FunctionControl.getFunctionRecord( getHttpClient(), 32 );
            if(functionRecord == null){
                dspMonNG();
                return false;
            }
            dspMonOK();

            functionSensible = functionRecord;
            FunctionSensible = functionSensible;
        }

        if(!isKick()){
            return false;
        }

        //センシブル機線盤リスト
        {
            HttpClient httpClient = getHttpClient();

            dspWait();
            
            // Unlike the steps above, this list is fetched on every load, and it replaces the
            // baseline that setRequest compares against.
            SensibleControlRecord[] sensibleControlList = SensibleControl.getSensibleControlList(httpClient);
            if(sensibleControlList == null){
                dspMonNG();
                return false;
            }
            dspMonOK();
            
            SensibleControlList = sensibleControlList;
        }

        // The panel receives the data only after every step has succeeded.
        MyPanel.setXml( sensibleSWA, functionSensible, SensibleControlList );
        
        return true;
    }

    /** 変更があれば画面の設定内容を送信する */
    private boolean setRequest()
    {
        // Read before the kick check; if the panel returns a null list, nothing is sent and the
        // call still returns true.
        SensibleControlRecord[] sensibleControlList = MyPanel.getSensibleControlList();

        if(!isKick()){
            return false;
        }
        
        if(sensibleControlList != null && !sameSensibleControlList( sensibleControlList, SensibleControlList )){
            HttpClient httpClient = getHttpClient();
            
            dspWait();
            String retUni = SensibleControl.setSensibleControlList(httpClient, sensibleControlList);
            // Only the exact reply setResponse counts as success; on any other reply the old
            // baseline is kept, so the same list is sent again on the next save.
            if(!"setResponse".equals(retUni)){
                dspSetNG();
                return false;
            }
            dspSetOK();

            // After success the sent list becomes the baseline, so saving again without edits
            // sends nothing.
            SensibleControlList = sensibleControlList;
        }

        return true;
    }

    /** アドレス51～100の内容が同じか比較する。比較できない場合は異なるものとする */
    private static boolean sameSensibleControlList(SensibleControlRecord[] record0, SensibleControlRecord[] record1)
    {
        try{
            // The same array counts as equal, including the case where both are null.
            if(record0 == record1){
                return true;
            }

            for(int i=51 ; i<=100 ; i++){
                SensibleControlRecord s0 = record0[i];
                SensibleControlRecord s1 = record1[i];

                if(s0 == null && s1 == null){
                    continue;
                }
                
                // If s0 is null while s1 is not, or if an array is null or shorter than 101, the
                // exception is caught below and the lists count as different; for example, a save
                // before any load always sends.
                if(!s0.same(s1)){
                    return false;
                }
            }

            return true;
        }catch(RuntimeException e){
            return false;
        }
    }
    
    @Override
    public synchronized boolean startKick(int requestCode)
    {
        // Code 0 cancels by clearing Kick so the worker's isKick checks fail; the thread itself is
        // not interrupted.
        if(requestCode == 0)
        {
            Kick = null;
            KickRequest = 0;
            return(false);
        }
        else
        {
            // A second request while a worker is active is refused with false rather than queued.
            if(Kick != null)
            {
                return(false);
            }
            KickRequest = requestCode;
            Kick = new Thread(this,getClass().getName());
            Kick.start();
        }
        return(true);
    }

    private synchronized boolean isKick()
    {
        // Only the thread stored in Kick passes, which lets a worker detect that it was cancelled
        // or replaced.
        if(Thread.currentThread() == Kick)
        {
            return(true);
        }
        return(false);
    }

    @Override
    public void run()
    {
        // A thread that is no longer Kick exits at once.
        if(isKick() == false)return;
        int request = KickRequest;
            
        boolean res = false;
        try
        {
            setCursor(new Cursor(Cursor.WAIT_CURSOR));
            switch(request)
            {
            // 3301 loads and 3302 saves; any other code does nothing and reports false.
            case 3301:
                {
                    res = getRequest();
                    break;
                }
            case 3302:
                {
                    res = setRequest();
                    break;
                }
            }
            
        }catch(RuntimeException e) {
        } finally {
            // Always restores the cursor, frees Kick so a new request can start, and reports the
            // code and result to the panel; a RuntimeException leaves res false.
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            startKick(0);
            MyPanel.endKick(request,res);
        }
    }
}
