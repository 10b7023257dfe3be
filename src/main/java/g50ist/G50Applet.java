/*
 * Supplies the shared base for applets served from a controller. `init` derives the protocol,
 * host, port and path from the applet code base, picks a locale, and binds a per-server
 * `CommonData` record. Login state is held in a static table keyed by host and port, so it is
 * shared by every applet instance in the same runtime. `entry` stores a filled record in that
 * table, `isEntry` checks for it and otherwise redirects to the administrator page, and
 * `removeEntry` drops it. The class also builds HTTP clients from the derived address, delegates
 * settings getters and setters to the record, and shows timed status messages through a
 * `StatusManager`.
 */
package g50ist;

import g50.core.HttpClient;
import g50.core.HttpClientNmlP;
import g50.debug.HttpClientAuto;
import g50.debug.HttpClientGet;

import java.applet.Applet;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

public abstract class G50Applet extends Applet {
    protected	static final boolean DEBUG_OFFLINE = false; 
    
    private	static final boolean DEBUG = false;    
    private	static final boolean DEBUG_FLAG = false; 
    
    /**
     * These hold the server address used by `getHttpClient`. `init` overwrites them from the code
     * base. `Port` keeps -1 when the code base gives no explicit port or an empty host.
     */
    private       String       Protocol = "http";
    private       String       Host = "";
    private       int          Port = -1;
    private       String       File = "";
    private       Locale       Loc;

    /**
     * Holds the record for this applet's host and port. It may be the same object other instances
     * found in `CommonDataTb`, so changes through the setters below are seen by all of them.
     */
    private       CommonData      CommonD;
    private 	  StatusManager   StatusMgr;

    // サーバー単位で共通のデータ
    private static Vector         CommonDataTb = new Vector(1);

    /**
     * Any `RuntimeException` while reading the code base or parameters is swallowed, so the fields
     * keep their defaults. `StatusMgr` is created last, after `CommonD` is bound.
     */
    public void init(){
        super.init();
        
        try {
            URL code = getCodeBase();
            if (code != null) {
                String protocol = code.getProtocol();
                if (protocol != null) Protocol = protocol;
                String host = code.getHost();
                int    port = code.getPort();
                // Port is adopted only together with a non-empty host, so a hostless code base
                // leaves both `Host` and `Port` at their defaults.
                if (host.length() != 0) {
                    Host = host;
                    if (port != -1) Port = port;
                }
                String file = code.getFile();
                if (file != null) {
                    // This cuts the path at its last "/init/", so a code base path "/a/init/b/"
                    // gives `File` "/a". A path without "/init/" is kept whole.
                    int pos = file.lastIndexOf("/init/");
                    if (pos >= 0) file = file.substring(0, pos);
                    File = file;
                }
            }
        } catch (RuntimeException e) {
        }
        
        
        // 言語
        try {
            String country  = getParameter("Country");
            String language = getParameter("Language");
            // Both parameters must be present. With only one of them, the en-US fallback below is
            // used.
            if (country != null && language != null) {
                Loc = new Locale(language, country);
            }
        } catch (RuntimeException e) {
        }
        if (Loc == null) {
            Loc = new Locale("en", "US");
        }
		
		// 各サーバーで共通のパラメータを設定
		//
		CommonData cdt = getCommonData(Host, Port);
		// A record found here is already in `CommonDataTb` and counts as logged in. A new one is
		// not added until `entry` succeeds.
		if (cdt == null) {
		    cdt = new CommonData(Host, Port);
		}
		CommonD = cdt;

	// ステータス管理の生成
	//
	StatusMgr       = new StatusManager(this);
    }
    
    /**
     * Both `start` and `stop` are final, so subclasses cannot hook the start/stop cycle.
     */
    public final void start(){
        super.start();
    }
    
    public final void stop(){
        super.stop();
    }

    public void destroy() {
        super.destroy();
        try {
            // If `init` never ran, `StatusMgr` is null, and the resulting `NullPointerException`
            // is swallowed here along with any other runtime failure.
            StatusMgr.end();
        } catch (RuntimeException e) {
        }
    }
    
    public Locale getLoc() {
		return Loc;
	}
	
    // ログイン処理
    //
    protected boolean isEntry(){
  	// The check uses `Vector.contains`, which tests membership with `equals`. So this is true only
  	// after `entry` or `putCommonData` has stored this record and `removeEntry` has not dropped
  	// it.
  	if (!CommonDataTb.contains(CommonD)) {
  	    
	    //administrator.html にリダイレクトする
	    String HTML_NAME = "administrator";
  	    
	    try {
                String doc = getDocumentBase().toString();
                // This keeps everything up to and including the last '/', so a document base
                // ".../dir/page.html" becomes ".../dir/", and the next line makes
                // ".../dir/administrator.html".
                doc = new String(doc.toCharArray(), 0, doc.lastIndexOf("/") + 1);
                doc = new StringBuffer(doc).append(HTML_NAME).append(".html").toString();
                URL url = new URL(doc);
                try {
                	// The showDocument request is surrounded by 100 ms pauses. An interruption
                	// only ends the pause early.
                	Thread.sleep(100);
                } catch (InterruptedException e) {}
                getAppletContext().showDocument(url, "_top");
                try {
                	Thread.sleep(100);
                } catch (InterruptedException e) {}
            } catch (MalformedURLException e) {
            } catch (RuntimeException   e) {
            }
  	    
  	    // This returns false whether or not the redirect succeeded, since URL and runtime failures
  	    // are swallowed.
  	    return false;
  	}
  	return true;
    }
    
    /**
     * All nineteen values are required. On any null, it returns false and neither `CommonD` nor
     * the shared table changes.
     */
    protected boolean entry(String category,
    	    String version, String version_db, String version_if, String model, String useMnet,
    	    String temp_unit, String date_format, String time_format, String time_master,
    	    String hold_type, String old_type_mode, String use_ec, String ip_ec1,
    	    String ip_ec2, String ip_ec3, String avaliable, String extra, Hashtable avaliable_long) {
		
		if (category == null    ||
    	    version == null 	||
    	    version_db == null 	||
    	    version_if == null 	||
    	    model == null 		||
    	    useMnet == null 	||
    	    temp_unit == null 	||
    	    date_format == null ||
    	    time_format == null ||
    	    time_master == null ||
    	    hold_type == null   ||
    	    old_type_mode == null ||
    	    use_ec == null ||
    	    ip_ec1 == null ||
    	    ip_ec2 == null ||
    	    ip_ec3 == null ||
    	    avaliable == null ||
    	    extra == null ||
				avaliable_long == null ) {
				
			return false;
		}

		CommonD.set(category,
				    version,
				    version_db,
				    version_if,
				    model,
				    useMnet,
				    temp_unit,
				    date_format,
				    time_format,
				    time_master,
				    hold_type,
				    old_type_mode,
					use_ec,
					ip_ec1,
					ip_ec2,
					ip_ec3,
					avaliable,
					extra,
					avaliable_long);
		
		// This stores the record in the shared table, replacing any entry with the same host and
		// port. That makes `isEntry` true for every applet on this server.
		putCommonData(CommonD);

		return true;
    }
    
    protected void removeEntry(){
        // After this call, `isEntry` returns false and redirects, until `entry` stores the record
        // again.
        CommonDataTb.removeElement(CommonD);
    }
    /**
     * Same redirect as in `isEntry`, but unconditional. It does not remove the record from the
     * shared table.
     */
    protected void logout(){
		// administrator.html にリダイレクトする
		String HTML_NAME = "administrator";
		try {
			String doc = getDocumentBase().toString();
			doc = new String(doc.toCharArray(), 0, doc.lastIndexOf("/") + 1);
			doc = new StringBuffer(doc).append(HTML_NAME).append(".html").toString();
			URL url = new URL(doc);
			try {
				Thread.sleep(100);
			} catch (InterruptedException ie) {
			}
				getAppletContext().showDocument(url, "_top");
			try {
				Thread.sleep(100);
			} catch (InterruptedException ie) {
			}
		} catch (MalformedURLException mue) {
		} catch (RuntimeException e) {
		}
    }
    

    // 各サーバーで共通のパラメータを設定します
    // すべて必要ですので、一つでもNullは認められません
    //
    protected boolean setUser(String user, String pass) {
		// Each setter below rejects null by returning false and leaving the stored value
		// unchanged. Otherwise it writes through to the shared record.
		if (user == null || pass == null) return false;
		CommonD.setUser(user, pass);
		return true;
    }
    protected boolean setTempUnit(String v) {
		if (v == null) return false;
		CommonD.setTempUnit(v);
		return true;
    }
    protected boolean setDateFormat(String v) {
		if (v == null) return false;
		CommonD.setDateFormat(v);
		return true;
    }
    protected boolean setTimeFormat(String v) {
		if (v == null) return false;
		CommonD.setTimeFormat(v);
		return true;
    }
    protected boolean setTimeMaster(String v) {
		if (v == null) return false;
		CommonD.setTimeMaster(v);
		return true;
    }
    protected boolean setHoldType(String v) {
		if (v == null) return false;
		CommonD.setHoldType(v);
		return true;
    }
    protected boolean setOldTypeMode(String v) {
		if (v == null) return false;
		CommonD.setOldTypeMode(v);
		return true;
    }
    protected boolean setUseEc(String v){
		if (v == null) return false;
		CommonD.setUseEc(v);
		return true;
    }
    protected boolean setIPEc1(String v){
		if (v == null) return false;
		CommonD.setIPEc1(v);
		return true;
    }
    protected boolean setIPEc2(String v){
		if (v == null) return false;
		CommonD.setIPEc2(v);
		return true;
    }
    protected boolean setIPEc3(String v){
		if (v == null) return false;
		CommonD.setIPEc3(v);
		return true;
    }
    protected boolean setAvailableSetData(Hashtable v){
		if (v == null) return false;
		CommonD.setAvailableSetData(v);
		return true;
    }
    
    
    // 各サーバーで共通のパラメータ値を取得します
    //
    protected String getUserCategory() {
		return CommonD.getUserCategory();
    }
    protected String getVersion() {
		return CommonD.getVersion();
    }
    protected String getVersionDb() {
		return CommonD.getVersionDb();
    }
    protected String getVersionIF() {
		return CommonD.getVersionIF();
    }
    

    protected String getModel() {
		return CommonD.getModel();
    }
    protected String getUseMnet() {
		return CommonD.getUseMnet();
    }
	
	protected String getTempUnit() {
		return CommonD.getTempUnit();
    }
    protected String getDateFormat() {
		return CommonD.getDateFormat();
    }
    protected String getTimeFormat() {
		return CommonD.getTimeFormat();
    }
    protected String getTimeMaster() {
		return CommonD.getTimeMaster();
    }
    protected String getHoldType() {
		return CommonD.getHoldType();
    }
    protected String getOldTypeMode() {
		return CommonD.getOldTypeMode();
    }
    private String getUseEc(){
		return CommonD.getUseEc();
	}
	private String getIPEc1(){
		return CommonD.getIPEc1();
	}
	private String getIPEc2(){
		return CommonD.getIPEc2();
	}
	private String getIPEc3(){
		return CommonD.getIPEc3();		
	}

    // EC 未使用なら[0]、使用時は IP アドレスが設定されている EC 番号の要素を true にします
    //
    protected boolean[] existEC() {
        // This reads the EC settings from the shared record at call time.
        return existEC(getUseEc(),getIPEc1(),getIPEc2(),getIPEc3());
    }
    
    
   
    
    private static boolean[] existEC(String useEC,String ec1,String ec2,String ec3) {
         // Index 0 means "EC not used", and indices 1 to 3 mean "EC n has an address".
         boolean[] ret = new boolean[4];
         // For example, useEC "USE" with ec1 empty and ec2 non-empty gives
         // {false,false,true,false}. Any value other than exactly "USE", including null, gives
         // {true,false,false,false}.
         if("USE".equals(useEC)) {
             if(ec1 != null && !ec1.equals("")) ret[1] = true;
             if(ec2 != null && !ec2.equals("")) ret[2] = true;
             if(ec3 != null && !ec3.equals("")) ret[3] = true;
         } else {
             ret[0] = true;
         }
         
         return ret;
    }
    
    protected Hashtable getAvailableSetData(){
		return CommonD.getAvailableSetData();
    }
    
    // ログインしているユーザーＩＤを返します
    //
    protected String getUser() {
	return CommonD.getUser();
    }

    protected String getPass() {
	return CommonD.getPass();
    }

    // HttpClientを生成します
    //
    protected HttpClient getHttpClient() {
		// Every call builds a new client from the protocol, host, port and path derived in `init`.
		String host = Host;
		
		String s = Protocol;
		String t = host;
		int    u = Port;
		String v = File;
		return new HttpClientNmlP(s,t,u,v);
    }
    
    protected HttpClient getHttpClient(String host) {
		String s = Protocol;
		int u = Port;
		String v = File;
		// Same as above, but with the caller's host in place of the code-base host.
		return new HttpClientNmlP(s,host,u,v);
    }

    // HttpClientを生成します
    //
    protected HttpClient getHttpClientAuto() {
	return new HttpClientAuto();
    }
    

    // 「xml/」 「xml/Ec#/」のうちデバイスがあるほうをカレントディレクトリにする
    // 0 「xml/」
    // #   「xml/Ec#/」
    //
    protected HttpClient getHttpClientGet(int ecNum, String filename) {
	// The lookup is relative to the code base, not the document base. For ecNum 2 and "a.xml", it
	// first probes "xml/Ec2/a.xml" with a separate client created with the extra true flag.
	String curDir = "xml/";
	URL docBase = getCodeBase();
	if (ecNum != 0) {
	    String tmp = curDir + "Ec" + ecNum + "/";
	    HttpClientGet h = new HttpClientGet(docBase, tmp + filename, true);
	    // A non-null reply to the probe switches the directory to "xml/Ec#/". Otherwise the plain
	    // "xml/" path is used. ecNum 0 skips the probe.
	    if (h.sendXML(null) != null) {
		curDir = tmp;
	    }
	}
	return new HttpClientGet(docBase, curDir + filename);
    }
    protected HttpClient getHttpClientGet(String filename) {
	return getHttpClientGet(0, filename);
    }


    // 各サーバー共通のパラメータを参照／設定します
    //
    private static CommonData getCommonData(String s, int p) {
	// This locks the shared table so the scan cannot run while `putCommonData` replaces or
	// appends. A runtime failure on one element skips that element.
	synchronized (CommonDataTb) {
	    for (int i = 0; i < CommonDataTb.size(); i ++) {
		try {
		    CommonData cd = (CommonData) CommonDataTb.elementAt(i);
		    // A match needs the same host string and port, so an entry with port -1 does not match
		    // one with an explicit port.
		    if (cd.getHost().equals(s) && cd.getPort() == p) {
			return cd;
		    }
		} catch (RuntimeException e) {
		}
	    }
	    return null;
	}
    }

    private static void putCommonData(CommonData cd) {
	synchronized (CommonDataTb) {
	    for (int i = 0; i < CommonDataTb.size(); i ++) {
		try {
		    CommonData cd0 = (CommonData) CommonDataTb.elementAt(i);
		    if (cd0.getHost().equals(cd.getHost()) && cd0.getPort() == cd.getPort()) {
				// This replaces the existing entry for this server in place, so the table keeps at
				// most one record per host and port added through this method.
				CommonDataTb.setElementAt(cd, i);
				return;
		    }
		} catch (RuntimeException e) {
		}
	    }	
	    // Appended only when no entry for the host and port was found during this locked scan.
	    CommonDataTb.addElement(cd);
	}
    }
    
    
    // ステータス表示
    //
    protected void dspMonOK() {
	// The second argument to `StatusMgr.set` is named `sec` in `dspMsg`. The result messages use
	// 5, and the wait message uses 60.
	StatusMgr.set(StatusMgr.MON_OK, 5);
    }
    protected void dspMonNG() {
   StatusMgr.set(StatusMgr.MON_NG, 5);
    }
     protected void dspSetOK() {
   StatusMgr.set(StatusMgr.SET_OK, 5);
    }
     protected void dspSetNG() {
   StatusMgr.set(StatusMgr.SET_NG, 5);
    }
    protected void dspWait() {
	StatusMgr.set(StatusMgr.WAIT, 60);
    }
    protected void dspMsg(String s, int sec) {
	// Shows arbitrary text for a caller-chosen number of seconds.
	StatusMgr.set(s, sec);
    }

}
