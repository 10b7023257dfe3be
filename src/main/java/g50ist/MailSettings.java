/*
 * Loads and saves the controller's basic, sending and detail mail settings over HTTP, running each
 * exchange on a worker thread. startKick starts that thread with a request code, and run sends 601
 * to getRequest and 602 to setRequest. getRequest reads system values, From addresses, alarm
 * routes, alarm codes and the PLC list into MailSettingsPanel. setRequest writes back only what
 * differs from the cached fields, then reprograms each PLC's mail target through the LAN router.
 * Every network step first checks isKick, so startKick(0) ends a running request at its next step.
 */
package g50ist;

import g50.apl.Alarm;
import g50.apl.AlarmCodeRecord;
import g50.apl.AlarmRouteRecord;
import g50.apl.BaseRecord;
import g50.apl.FunctionControl;
import g50.apl.FunctionRecord;
import g50.apl.GeneralEquipment;
import g50.apl.LANRouter;
import g50.apl.LANRouterUtil;
import g50.apl.MailRouter;
import g50.apl.PLCRecord;
import g50.apl.SystemData;
import g50.core.HttpClient;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.util.Vector;

/*=============================================*/
/* メール設定の中でも基本・送信・詳細の部分    */
/*=============================================*/
public class MailSettings extends G50Applet implements Runnable,Settings {

	public class COMClassObject {}
	
	/**
	 * Worker thread of the current request, or null when idle; isKick compares the running thread
	 * with it, so clearing it tells an in-flight request to stop.
	 */
	private  Thread			Kick;
	/**
	 * Request code for run: 601 reads, 602 writes; 0 when idle.
	 */
	private  int			KickRequest;
	private  MailSettingsPanel  	MyPanel;
	private  FunctionRecord         FunctionSendMail;
	/**
	 * Last From addresses read or written, at indexes 1 to 10 with index 0 unused; sameFromAddress
	 * compares edits against it.
	 */
	private  String[]      		FromAddress;
	private  Vector                 AlarmRouteList;
	private  Vector                 AlarmCodeList;
	/**
	 * Controller LAN address from the IPAdrsLan system value. A null reply keeps the previous
	 * value. It is written into each PLC as the mail target and compared with the PLC replies.
	 */
	private  String                 IpAdrsLan;
	/**
	 * Last PLC list read or written, used at slots 1 to 20.
	 */
	private  PLCRecord[]            PLCList;
	
	public MailSettings() {	}
	
	public void init() {
		super.init();
			
		int W = getSize().width;
		int H = getSize().height;  	
		MyPanel = new MailSettingsPanel(W, H, this);
		MyPanel.init(getLoc());
		setLayout(null);
		MyPanel.setBounds(new Rectangle(0, 0, W, H));
		add(MyPanel);
	
		// The panel is always built and added, but it is started only when isEntry is true.
		if(!isEntry()) {
			return;
		}
		MyPanel.start(getUserCategory(), getAvailableSetData(), getModel());
	}  	
	
    public void destroy() {
        // startKick(0) clears Kick before the applet goes away, so a running request returns at
        // its next isKick check.
        MyPanel.stop();
		startKick(0);
        super.destroy();
    }

	/*===============*/
	/* データ取得    */
	/*===============*/
	private boolean getRequest() {

		// Data from SystemData follows this order: index 0 is LocalAddress through index 11
		// IPAdrsLan, which the fixed indexes below rely on.
		String[] SysName = {
			"LocalAddress"  , 
            "SmtpServer"    ,
            "PortNo"        ,
            "PopServer"     ,
            "PopUser"       ,
            "PopPass"       ,
            "PopInterval"   ,
            "MailTitle"     ,
            "DNSPri"        ,
            "DNSSec"        ,
            "SmtpAuth"      ,
            "IPAdrsLan"
		};
        
        String[] Data;
        String LocalAddress;
        String SmtpServer;
		String PortNo;
		String PopServer;
		String PopUser;
		String PopPass;
		String PopInterval;
		String MailTitle;
		String DNSPri;
		String DNSSec;
		String SmtpAuth;
        String[] FromName;
        Vector AlmRtList;
        Vector AlmCdList; 
        PLCRecord[] PlcList;
        // Per PLC slot 1 to 20 (index 0 unused): starts true and is set false for slots whose list
        // entry is null.
        boolean[] Enable = new boolean[21];

		FunctionRecord rFunction = null; 
		Data = null; LocalAddress = null; SmtpServer = null; PortNo = null; PopServer = null; PopUser = null;
		PopPass = null; PopInterval = null; MailTitle = null; DNSPri = null; DNSSec = null; SmtpAuth = null;
		AlmRtList = null; AlmCdList = null; PlcList = null; FromName = null;
        // Starts from the cached LAN address, so a null reply at index 11 leaves the PLC checks
        // using the previous one.
        String IPAdrsLan = IpAdrsLan; 

		// The function record (id 5) is fetched once and then reused from FunctionSendMail on
		// later reads.
		rFunction = FunctionSendMail;
		if(rFunction == null) {
			dspWait();
			rFunction = FunctionControl.getFunctionRecord(getHttpClient(), 5);
			if(rFunction == null) {
				dspMonNG(); 
				return false;
			}
			dspMonOK();
			FunctionSendMail = rFunction;
		}
			
		if(!isKick()) return false; 
		dspWait();
		Data = SystemData.getData(getHttpClient(), SysName);
		// A reply of the wrong length counts as failure because the values are picked by fixed
		// index.
		if(Data == null || SysName.length != Data.length) {
			dspMonNG();
			return false;
		}
		dspMonOK();

		LocalAddress        = Data[ 0];
		SmtpServer          = Data[ 1];
		PortNo              = Data[ 2];
		PopServer           = Data[ 3];
		PopUser             = Data[ 4];
		PopPass             = Data[ 5];
		PopInterval         = Data[ 6];
		MailTitle           = Data[ 7];
		DNSPri              = Data[ 8];
		DNSSec              = Data[ 9];
		SmtpAuth            = Data[10];
        if (Data[11] != null){
            IPAdrsLan       =  Data[11];
            IpAdrsLan = IPAdrsLan;
        }

        // Names FromAddress1 to FromAddress10 go at indexes 1 to 10, with index 0 left null, so
        // the reply must also have 11 entries.
        FromName = new String[11];
        for(int i=1;i<=10;i++){
            FromName[i] = new StringBuffer("FromAddress").append(Integer.toString(i)).toString();
        }
			
		if(!isKick()) return false;
		dspWait();
		Data = MailRouter.getData(getHttpClient(), FromName);
		if(Data == null || FromName.length != Data.length) {
			dspMonNG();
			return false;
		}
		dspMonOK();
		// Data now holds the From addresses, and this array is what setXml receives as its Data
		// argument.
		FromAddress = Data;
			
		if(!isKick()) return false;
		dspWait();
        AlmRtList = Alarm.getAlarmRouteList(getHttpClient());
        if(AlmRtList == null){
            dspMonNG();
            return false;
        }
        dspMonOK();
        AlarmRouteList = AlmRtList;
	
		if(!isKick()) return false;
		dspWait();
        AlmCdList = Alarm.getAlarmCodeList(getHttpClient());
        if(AlmCdList == null){
            dspMonNG();
            return false;
        }
        dspMonOK();
        AlarmCodeList = AlmCdList;
			
		if(!isKick()) return false;
		dspWait();
        PlcList = GeneralEquipment.getPLCList(getHttpClient());
        if(PlcList == null){
            dspMonNG();
            return false;
        }
        dspMonOK();
        PLCList = PlcList;

        // Per-slot mail status: null for slots not queried, false once a PLC answered, and true
        // only when its reply confirms it mails to this controller.
        Boolean[] bEnable = new Boolean[21];
        for(int i=0;i<Enable.length;i++){
            Enable[i] = true;
        }

        String Cmd;
        String[] sVal;
        BaseRecord rPLCRecord;
        String IpAdrs; 
        int Port;
        String sRet;
        // Each PLC slot gets a mail-monitor query at the record's address (value 1) and port
        // (value 2). A null reply aborts the whole read, and error strings leave the status false.
        // Example: a slot 4 reply parsed to {IpAdrsLan, "4"} sets true, while the same address
        // with "5" stays false.
        if(PlcList != null && IPAdrsLan != null){
        	for(int i=1;i<=20;i++) {
        		try{
                    // A list shorter than 21 or a port that does not parse throws, and the
                    // per-slot catch skips only that slot.
                    rPLCRecord = (PLCRecord)PlcList[i];
                    if(rPLCRecord != null){
                    	if(!isKick()) return false;
                        IpAdrs = rPLCRecord.getValue(1).toString();
                        Port = Integer.parseInt(rPLCRecord.getValue(2));
                        Cmd = LANRouterUtil.makeCommandMailMon();			
                        dspWait();	
						sRet = LANRouter.setData(getHttpClient(), IpAdrs, Port, Cmd);
			            if(sRet == null){
			            	dspMonNG();
			                return false;
			            }
			            dspMonOK();
						bEnable[i] = false;
		                if(sRet != null && !"#Socket Error".equals(sRet) && !"#No Answer Error".equals(sRet)) {
		             		sVal = LANRouterUtil.chkRcvCommandMailMon(sRet);
		             		if(sVal != null) {
		             			try {
		               				String m_IpAdrs = sVal[0];
		               				String m_ParaID = sVal[1];
                    	       		if(IPAdrsLan.equals(m_IpAdrs) && i == Integer.parseInt(m_ParaID)) {
                    	       			bEnable[i] = true;
                    	       		}
                                }
           	      		    	catch(RuntimeException e){}
             	         	}
             	        }
             	        else Enable[i] = false;
             		}
             	}
                catch(RuntimeException e){}
            }
        }

        // The panel receives the function record, eleven system values, the From addresses held in
        // Data, the three lists and both per-slot flag arrays.
        MyPanel.setXml(rFunction,
	                   LocalAddress  , 
                       SmtpServer    ,
                       PortNo        ,
                       PopServer     ,
                       PopUser       ,
                       PopPass       ,
                       PopInterval   ,
                       MailTitle     ,
                       DNSPri        ,
                       DNSSec        ,
                       SmtpAuth      ,
                       Data          ,
                       AlmRtList     ,
                       AlmCdList     ,
                       PlcList       ,
                       bEnable       ,
                       Enable
                      );

        return true;
	}
	
	/*===============*/
	/* Ｄａｔａ設定 */
	/*===============*/
	private boolean setRequest() {
		String LocalAddress = MyPanel.getLocalAddress();
		String SmtpServer   = MyPanel.getSmtpServer();
		String PortNo       = MyPanel.getPortNo();
		String PopServer    = MyPanel.getPopServer();
		String PopUser      = MyPanel.getPopUser();
	    String PopPass      = MyPanel.getPopPass();
   		String PopInterval  = MyPanel.getPopInterval();
   		String PopIntervalMin  = MyPanel.getPopIntervalMin();
     	String MailTitle    = MyPanel.getMailTitle();
    	String DNSPri       = MyPanel.getDNSPri();
    	String DNSSec       = MyPanel.getDNSSec();
     	String SmtpAuth     = MyPanel.getSmtpAuth();
     	String IPAdrsLan    = IpAdrsLan;
     	String[] FromName   = MyPanel.getFromAddress();
        Vector AlmRtList = MyPanel.getAlarmRouteList();
        Vector AlmCdList = MyPanel.getAlarmCodeList();
        PLCRecord[] PlcList = MyPanel.getPLCList(); 
        boolean[] Enable    = MyPanel.isPLCStatus(); 
        Vector ErsPlcList   = MyPanel.getErasePLCList();
	
		if(!isKick()) return false;
		
		String Data;
		
		// All twelve system values go in one batch when any is non-null. Anything but
		// "setResponse" shows NG and stops the whole save, skipping every later step.
		if(LocalAddress != null || SmtpServer != null || PortNo != null || PopServer != null || PopUser != null || PopPass != null || PopInterval != null || PopIntervalMin != null || MailTitle != null || DNSPri != null || DNSSec != null || SmtpAuth != null) {
			// Twelve names including PopIntervalMin, which getRequest does not read; SysData must
			// keep the same order.
			String[] SysName = {
	                "LocalAddress"  , 
                    "SmtpServer"    ,
                    "PortNo"        ,
                    "PopServer"     ,
                    "PopUser"       ,
                    "PopPass"       ,
                    "PopInterval"   ,
                    "PopIntervalMin",
                    "MailTitle"     ,
                    "DNSPri"        ,
                    "DNSSec"        ,
                    "SmtpAuth"
	            };
			String[] SysData = new String[]{
	                LocalAddress  , 
                    SmtpServer    ,
                    PortNo        ,
                    PopServer     ,
                    PopUser       ,
                    PopPass       ,
                    PopInterval   ,
                    PopIntervalMin,
                    MailTitle     ,
                    DNSPri        ,
                    DNSSec        ,
                    SmtpAuth
	           };
			dspWait();
			Data = SystemData.setData(getHttpClient(), SysName, SysData);
			if(!"setResponse".equals(Data)) {
		        dspSetNG();
				return false;
			}
			dspSetOK();
		}
			
		// From addresses are sent only when they differ from the cache, and the cache is updated
		// on success so an unchanged second save sends nothing.
		if(FromName != null && !sameFromAddress(FromName, FromAddress)) {
			String[] MailSysName = new String[11];
			for(int i=1;i<=10;i++){
            	MailSysName[i] = new StringBuffer("FromAddress").append(Integer.toString(i)).toString();
            }
            String[] FromData = FromName;
			dspWait();
			Data = MailRouter.setData(getHttpClient(), MailSysName, FromData);
			if(!"setResponse".equals(Data)) {
		        dspSetNG();
				return false;
			}
			dspSetOK();		
			FromAddress = FromName;
		}
        // Alarm routes, alarm codes and the PLC list follow the same compare, send and cache
        // pattern, and the first failure aborts everything after it.
        if(AlmRtList != null && !sameAlarmRouteList(AlmRtList, AlarmRouteList)) {
            dspWait();
            Data = Alarm.setAlarmRouteList(getHttpClient(), AlmRtList);
            if(!"setResponse".equals(Data)){
                dspSetNG();
                return false;
            }
            dspSetOK();
            AlarmRouteList = AlmRtList;
        }
        if(AlmCdList != null && !sameAlarmCodeList(AlmCdList, AlarmCodeList)) {
            dspWait();
            Data = Alarm.setAlarmCodeList(getHttpClient(), AlmCdList);
            if(!"setResponse".equals(Data)){
                dspSetNG();
                return false;
            }
            dspSetOK();
        	AlarmCodeList = AlmCdList;
        }
        if(PlcList != null && !samePLCList(PlcList, PLCList)) {
            dspWait();
            Data = GeneralEquipment.setPLCList(getHttpClient(), PlcList);
            if(!"setResponse".equals(Data)){
                dspSetNG();
                return false;
            }
            dspSetOK();
            PLCList = PlcList;
        }

		// New per-slot status for the panel; slots not processed stay null.
		Boolean[] bEnable = new Boolean[21];
		if(IPAdrsLan != null && PlcList != null && Enable != null) {
	   		String IpAdrs; 
			int Port;
			BaseRecord rPLCRecord;
			String[] Cmd;
			for(int i=1;i<=20;i++) {
            	try{
                    // A slot enabled in the panel gets two commands in one call to the same
                    // address and port: stop monitoring, then set this controller's LAN address
                    // and slot number as the mail target.
                    if(Enable[i]) {
                        rPLCRecord = (PLCRecord)PlcList[i];
                        if(rPLCRecord != null){
                            IpAdrs = rPLCRecord.getValue(1).toString();
                            Port = Integer.parseInt(rPLCRecord.getValue(2));
                            Cmd   = new String[2];
                            Cmd[0] = LANRouterUtil.makeCommandStopMon();
                            Cmd[1] = LANRouterUtil.makeCommandMailSet(IPAdrsLan, i);			
	                        String IpAdrsAr[] = { IpAdrs, IpAdrs } ;
			                int  PortAr[] = { Port, Port } ;
                            dspWait();	
							String sRet[] = LANRouter.setData(getHttpClient(), IpAdrsAr, PortAr, Cmd);
			                // Exactly one reply per command is required; anything else aborts the
			                // save.
			                if(sRet == null || sRet.length != Cmd.length){
			            		dspSetNG();
			                	return false;
			            	}
			            	dspSetOK();
			            	bEnable[i] = false;
			            	// The slot becomes true only if both replies are real, the first
			            	// acknowledges the stop as TRUE and the second passes chkRcvCommand.
			            	if(sRet[0] != null &&
		                   			     !"#Socket Error".equals(sRet[0]) &&
                             		  	 !"#No Answer Error".equals(sRet[0]) &&
		                   	   sRet[1] != null &&
		                   			     !"#Socket Error".equals(sRet[1]) &&
                             		  	 !"#No Answer Error".equals(sRet[1])) {
		             			Boolean bStop = LANRouterUtil.chkRcvCommandStopMon(sRet[0]);
		             			if(Boolean.TRUE.equals(bStop) && LANRouterUtil.chkRcvCommand(sRet[1])) {
		             				bEnable[i] = Boolean.TRUE;
		             			}
		             		}
             			}
            		}
            	}
                catch(RuntimeException e){}
            }
        }

        // PLCs removed in the panel get a mail-set with the host in sNullHostName and port 0.
        // Failures here only show NG and the loop goes on, unlike the aborting steps above.
        if(ErsPlcList != null && !ErsPlcList.isEmpty()) {
			for(int i=0;i<ErsPlcList.size();i++) {
	            try{
                   BaseRecord rPLCRecord = (PLCRecord)ErsPlcList.elementAt(i);
                   String IpAdrsStr  = rPLCRecord.getValue(1).toString();
                   int iPortNo = Integer.parseInt(rPLCRecord.getValue(2));
                   String sNullHostName = "0.0.0.0";
                   int nNullPort = 0;
                   String strComd = LANRouterUtil.makeCommandMailSet(sNullHostName, nNullPort);
                   dspWait();
                   String sRet = LANRouter.setData(getHttpClient(), IpAdrsStr, iPortNo, strComd);
                   if(sRet == null){
		               dspSetNG();
		           }
		           else{
			           dspSetOK();
			       }
               }
               catch(RuntimeException e){}
            }
        }   
		// Reached only when no earlier step aborted, so the panel's PLC status changes only after
		// a full save.
		MyPanel.setPLCStatus(bEnable);

		return true;
	}

		/*=======================================*/
		/* 送信メール詳細設定用関数　  	　　　　*/
		/*=======================================*/
	private static boolean sameFromAddress(String[] A, String[] B) {
        try {
            if(A == B) return true;
		    if(A.length==B.length) {
		        String a, b;
           		for(int i=1;i<=10;i++) {
		            a = A[i];
		            b = B[i];
		            if((a != null || b != null) && !a.equals(b)) return false;
		        }
		        return true;
            }
		}
	  	catch(RuntimeException e) {}
       	
		return false;
	}
		/*=======================================*/
		/* アラームルート用関数　    　　　　　　　*/
		/*=======================================*/
    private static boolean sameAlarmRouteList(Vector va, Vector vb) {
        try {
            if(va == vb) return true;
            if(va.size() != vb.size()) return false;
            // Clones let matched elements be removed without changing the caller's vectors.
            Vector A = (Vector)va.clone();
            Vector B = (Vector)vb.clone();
            AlarmRouteRecord ra, rb;
            for(;;) {
                if(A.isEmpty()) break;
                ra = (AlarmRouteRecord)A.firstElement();
                int i;
                for(i=0;i<B.size();i++) {
                    rb = (AlarmRouteRecord)B.elementAt(i);
                    if(ra.same(rb)) break;
                }
                // No partner was found for ra, so the lists differ.
                if(B.size() <= i) return false;
                A.removeElementAt(0);
                B.removeElementAt(i);
            }
            return true;
        }
        catch(RuntimeException e) {
            // A null vector on one side, or an element of another type, ends here as not equal.
            return false;
        }
    }

		/*=======================================*/
		/* アラームコード用関数　    　　　　　　　*/
		/*=======================================*/
    private static boolean sameAlarmCodeList(Vector va, Vector vb) {
        try {
            if(va == vb) return true;
            if(va.size() != vb.size()) return false;
            Vector A = (Vector)va.clone();
            Vector B = (Vector)vb.clone();
            AlarmCodeRecord ra, rb;
            for(;;) {
                if(A.isEmpty()) break;
                ra = (AlarmCodeRecord)A.firstElement();
                int i;
                for(i=0;i<B.size();i++) {
                    rb = (AlarmCodeRecord)B.elementAt(i);
                    if(ra.same(rb)) break;
                }
                if(B.size() <= i) return false;
                A.removeElementAt(0);
                B.removeElementAt(i);
            }
            return true;
        }
        catch(RuntimeException e) {
            return false;
        }
    }

    /*======================================*/
	/* PLCリスト比較用関数 		　　　 */
	/*======================================*/
	private static boolean samePLCList(PLCRecord[] A, PLCRecord[] B) {
        try {
            if(A == B) return true;
		    if(A.length==B.length) {
		        BaseRecord rA, rB;
           		for(int i=1;i<=20;i++) {
                    rA = A[i];
                    rB = B[i];
                    if(rA != rB && !rA.same(rB)) return false;
                }
		        return true;
            }
		}
	  	catch(RuntimeException e) {}
       	
		return false;
	}

	/*===========*/
	/* スレッド  */
	/*===========*/
	public synchronized boolean startKick(int kickrequest) {
		if(kickrequest == 0) {
    		Kick = null; 
    		KickRequest = 0;
    		return false;
    	}
    	if(Kick != null) return false;
    	KickRequest = kickrequest;
		Kick = new Thread(this, getClass().getName());
		Kick.start();
		
        return true;
    }
	
	/**
	 * Only the thread started by the latest startKick passes, so a thread orphaned by startKick(0)
	 * fails every check.
	 */
	private synchronized boolean isKick() {
       	if(Thread.currentThread() == Kick) return true;
		return false;
	}
	
    public void run() {
    	// Guards against run being called on any thread other than Kick.
    	if(!isKick()) return;
       	// Copied first because startKick(0) in finally zeroes the field before endKick needs the
       	// code.
       	int krq = KickRequest;
       	boolean res = false;
       	try {
       		setCursor(new Cursor(Cursor.WAIT_CURSOR));
       		switch(krq) {
       		// 601 reads and 602 writes; any other code does nothing and reports false.
       		case 601: res = getRequest(); break;
       		case 602: res = setRequest(); break;
       		}
        }
        catch(RuntimeException e) {}
        finally {
        	setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    	    // Clearing the thread before endKick lets the panel start a new request from its
    	    // callback, and finally guarantees the callback even after an exception.
    	    startKick(0);
			MyPanel.endKick(krq, res);
		}
    }
}
