/*
 * Hosts the ET shift settings panel as an applet and runs its network work on one background
 * thread. The panel requests work through startKick with 3001 (read) or 3002 (write). run
 * dispatches to getRequest or setRequest and reports back through endKick. getRequest caches
 * address models, ETShiftSW values and the function record, then reads the current lists and hands
 * everything to the panel. setRequest writes back only lists that differ from the last ones read
 * or written. Arrays are indexed by EC 0–3 and by address, using addresses 51–100.
 */
package g50ist;

import g50.apl.ETShift;
import g50.apl.ETShiftRecord;
import g50.apl.FunctionControl;
import g50.apl.FunctionRecord;
import g50.apl.Mnet;

import java.awt.Cursor;
import java.awt.Rectangle;

public class ETShiftSettings
	extends G50Applet
	implements Runnable, Settings {
		
	public class COMClassObject {
	}
	
	public void init() {
		super.init();

		int dspW = getSize().width;
		int dspH = getSize().height;
		MyPanel = new ETShiftSettingsPanel(dspW, dspH, this);
		MyPanel.init(getLoc());
		setLayout(null);
		MyPanel.setBounds(new Rectangle(0, 0, dspW, dspH));
		add(MyPanel);
		
		// The panel is always built and added, but start runs only when isEntry is true, so
		// otherwise nothing is fetched.
		boolean f = isEntry();
		if( ! f ) return;
		
		MyPanel.start(getUserCategory(), getAvailableSetData(), getModel(), existEC());
	}
	
	public void destroy() {
		// Clearing the kick makes a running worker fail its next isKick check, so it stops before
		// further requests.
		MyPanel.stop();
		startKick(0);
		super.destroy();
	}

	private ETShiftSettingsPanel MyPanel;

	private Thread Kick;

	private int KickRequest;

	/**
	 * A zero request clears the worker so a new one can start. A nonzero request starts a worker
	 * only when none is active; otherwise it returns false and the request is dropped.
	 */
	public synchronized boolean startKick(int kickRequest) {
		if(kickRequest == 0) {
			Kick = null;
			KickRequest = 0;
			return false;
		} else if(Kick != null) {
			return false;
		} else {
			KickRequest = kickRequest;
			Kick = new Thread(this, getClass().getName());
			Kick.start();
			return true;
		}
	}

	private synchronized boolean isKick() {
		if(Thread.currentThread() == Kick)
			return true;
		else
			return false;
	}

	/**
	 * Only the thread created by startKick proceeds. A RuntimeException from either request leaves
	 * sucRet false. The finally block clears the kick before endKick, so a request started from
	 * the resulting dialog can run.
	 */
	public void run() {
		if(!isKick())
			return;

		int kickRequest = KickRequest;
		boolean sucRet = false;
		try {
			setCursor(new Cursor(Cursor.WAIT_CURSOR));
			switch(kickRequest) {
				case 3001 :
					sucRet = getRequest();
					break;

				case 3002 :
					sucRet = setRequest();
					break;
			}
		} catch(RuntimeException e) {
		} finally {
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			startKick(0);
			MyPanel.endKick(kickRequest, sucRet);
		}
	}

	private String AddressModelA[][];
	private String ETShiftSWA[][];
	private FunctionRecord FunctionETShift;
	private ETShiftRecord ETShiftList[][];
	
	private boolean getRequest() {
		String addressModelA[][] = AddressModelA;
		String etshiftSWA[][] = ETShiftSWA;
		FunctionRecord functionETShift = FunctionETShift;
		ETShiftRecord etshiftList[][] = null;
		boolean existEC[] = existEC();
		
		// Each local array is stored in its field only after every existing EC succeeds. A failure
		// part way leaves the field null, and the next read fetches it again.
		if(addressModelA == null) {
			addressModelA = new String[4][101];
			
			for(int ec = 0; ec <= 3; ec ++) {
				if( ! existEC[ec] ) {
					continue;
				}
				if( ! isKick()) {
					return false;
				}
				
				// Asks for "Model" at addresses 51–100 only. The reply must have the same 101
				// slots, and a slot is kept only when it holds exactly one value; for example,
				// AA[53] = {"X"} stores "X" at addressModelA[ec][53].
				String RA[] = {"Model"};
				String RAA[][] = new String[101][];
				for(int a = 51; a <= 100; a ++) {
					RAA[a] = RA;
				}
				
				dspWait();
				String AA[][] = Mnet.getAddressData(getHttpClient(), ec, RAA);
				if(AA == null || RAA.length != AA.length) {
					dspMonNG();
					return false;
				}
				dspMonOK();
				
				String modelA[] = null;
				String model = null;
				for(int a = 51; a <= 100; a ++) {
					modelA = AA[a];
					if(modelA == null)
						continue;
					if(RA.length != modelA.length) {
						continue;
					}
					
					model = modelA[0];
					addressModelA[ec][a] = model;
				}
			}
			this.AddressModelA = addressModelA;
		}
		
		if(etshiftSWA == null) {
			etshiftSWA = new String[4][];
			
			for(int ec = 0; ec <= 3; ec ++) {
				if( ! existEC[ec] ) {
					continue;
				}
				
				boolean existA[] = ETShiftSettingsPanel.existAddress(addressModelA[ec]);
				if(existA != null) {
					if( ! isKick()) {
						return false;
					}
					
					etshiftSWA[ec] = new String[101];
					
					String RA[] = {"ETShiftSW"};
					String RAA[][] = null;
					for(int a = 51; a <= 100; a ++) {
						if(existA[a]) {
							if(RAA == null) {
								RAA = new String[101][];
							}
							RAA[a] = RA;
						}
					}
					if(RAA == null) {
						continue;
					}
					
					dspWait();
					String AA[][] = ETShift.getAddressData(getHttpClient(), ec, RAA);
					if(AA == null || RAA.length != AA.length) {
						dspMonNG();
						return false;
					}
					dspMonOK();
					
					String modelA[] = null;
					String model = null;
					for(int a = 51; a <= 100; a ++) {
						modelA = AA[a];
						if(modelA == null)
							continue;
						if(RA.length != modelA.length) {
							continue;
						}
						
						model = modelA[0];
						etshiftSWA[ec][a] = model;
					}
				}
			}
			this.ETShiftSWA = etshiftSWA;
		}
		
		if( ! isKick()) {
			return false;
		}
		if(functionETShift == null) {
			dspWait();
			functionETShift = FunctionControl.getFunctionRecord(getHttpClient(), 23);
			if(functionETShift == null) {
				dspMonNG();
				return false;
			}
			FunctionETShift = functionETShift;
			dspMonOK();
		}
		
		etshiftList = new ETShiftRecord[4][];
		
		for(int ec = 0; ec <= 3; ec ++) {
			if( ! existEC[ec] ) {
				continue;
			}
			if( ! isKick()) {
				return false;
			}
			
			dspWait();
			ETShiftRecord etshiftA[] = ETShift.getETShiftList(getHttpClient(), ec);
			if(etshiftA == null) {
				dspMonNG();
				return false;
			}
			dspMonOK();
			etshiftList[ec] = etshiftA;
		}
		
		ETShiftList = etshiftList;
		
		MyPanel.setXml(etshiftSWA, functionETShift, etshiftList);
	
		return true;
	}

	private boolean setRequest() {
		ETShiftRecord etshiftList[][] = new ETShiftRecord[4][];
		for(int ec = 0; ec <= 3; ec ++) {
			etshiftList[ec] = MyPanel.getETShiftList(ec);
		}
		
		if( ! isKick()) {
			return false;
		}
		
		// ECs for which the panel returns null, and lists equal to the stored ones, are skipped. A
		// successful write replaces the stored list, so an unchanged EC is not written again. The
		// first reply other than "setResponse" ends the loop, and ECs written before it keep their
		// new values.
		for(int ec = 0; ec <= 3; ec ++) {
			if(etshiftList[ec] == null) {
				continue;
			}
			if(sameETShiftList(etshiftList[ec], ETShiftList[ec])) {
				continue;
			}
			
			dspWait();
			String retText = ETShift.setETShiftList(getHttpClient(), ec, etshiftList[ec]);
			if( ! "setResponse".equals(retText)) {
				dspSetNG();
				return false;
			}
			dspSetOK();
			ETShiftList[ec] = etshiftList[ec];
		}
		
		return true;
	}
	
	/**
	 * Identical arrays match at once; otherwise addresses 51–100 are compared pairwise. A record
	 * missing only from the first array throws NullPointerException, which is caught and counted
	 * as a difference.
	 */
	private static boolean sameETShiftList(ETShiftRecord etshiftA1[], ETShiftRecord etshiftA2[]) {
		try{
			if(etshiftA1 == etshiftA2) {
				return true;
			}
			for(int a = 51; a <= 100; a ++) {
				ETShiftRecord etshiftR1 = etshiftA1[a];
				ETShiftRecord etshiftR2 = etshiftA2[a];
				if(etshiftR1 == null && etshiftR2 == null) {
					continue;
				}
				if( ! etshiftR1.same(etshiftR2) ) {
					return false;
				}
			}
			return true;
		}catch (RuntimeException e) {
			return false;
		}
	}
}
