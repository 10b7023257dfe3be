/*
 * Applet that loads and saves area and area-group settings for a BlockSettingsPanel. startKick
 * runs one worker thread; run sends 501 to getRequest and 502 to setRequest and reports the result
 * through MyPanel.endKick. getRequest fetches the Mnet group, Mnet and view-info lists for each of
 * the four slots that existEC flags, keeping them across calls, then fetches the area group and
 * area lists every time. setRequest writes each area list only when it differs from the copy last
 * read or written.
 */
package g50ist;

import g50.apl.AreaGroupRecord;
import g50.apl.AreaRecord;
import g50.apl.BaseRecord;
import g50.apl.ControlGroup;
import g50.apl.MnetRecord;
import g50.apl.ViewInfoRecord;
import g50.core.HttpClient;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.util.Vector;

/**
 * ブロック設定用アプレット
 *
 * メインパネルは BlockSettingsPanel
 *
 * スレッドはこのクラスに定義
 */

public class BlockSettings extends G50Applet implements Runnable,Settings {

  public class COMClassObject {
  }

  private BlockSettingsPanel  MyPanel;
  private Thread Kick;
  private int KickRequest;

  public void init() {
    super.init();

    int sx = getSize().width;
    int sy = getSize().height;
    MyPanel = new BlockSettingsPanel (sx , sy , this);
    MyPanel.init(getLoc());

    this.setLayout(null);
    MyPanel.setBounds(new Rectangle(0, 0, sx , sy));
    this.add(MyPanel);

    if (!isEntry()) return;

    MyPanel.start(getUserCategory(), getAvailableSetData(), getModel(), existEC());
  }

  public void destroy() {
    MyPanel.stop ();
    startKick(0);

    super.destroy();
  }

  /**
   * Indexed by slot 0 to 3; filled once, with entries left null where existEC is false.
   */
  private Vector[][] MnetGroupList;
  private MnetRecord[][] MnetList;
  private ViewInfoRecord[][] ViewInfoList;
  /**
   * Last area group and area lists read or written; setRequest compares against them to decide
   * whether to write.
   */
  private AreaGroupRecord[][] AreaGroupList;
  private AreaRecord[] AreaList;

  private boolean getRequest() {
    Vector[][] MnetGroupList = this.MnetGroupList;
    MnetRecord[][] MnetList = this.MnetList;
    ViewInfoRecord[][] ViewInfoList = this.ViewInfoList;

    boolean EC[] = existEC();

    if (MnetGroupList == null) {
      // Fill a local array and publish it to the field only after every flagged slot succeeds, so
      // one failure makes the next call refetch all slots.
      Vector v[][] = MnetGroupList = new Vector[4][];

      for (int i = 0 ; i <= 3 ; i += 1) {
        if (EC[i]) {
          if (!isKick()) return false;

          HttpClient hc = getHttpClient();
          dspWait();
          Vector[] MnetGroupListReply = ControlGroup.getMnetGroupList(hc, i);
          if (MnetGroupListReply != null) {
            dspMonOK();
            v[i] = MnetGroupListReply;
          }
          else {
            dspMonNG();
            return false;
          }
        }
      }

      MnetGroupList = this.MnetGroupList = v;
    }

    if (MnetList == null) {
      MnetRecord[][] v = MnetList = new MnetRecord[4][];

      for (int i = 0 ; i <= 3 ; i += 1) {
        if (EC[i]) {
          if (!isKick()) return false;

          HttpClient hc = getHttpClient();
          dspWait();
          MnetRecord[] MnetListReply = ControlGroup.getMnetList(hc, i);
          if (MnetListReply != null) {
            dspMonOK();
            v[i] = MnetListReply;
          }
          else {
            dspMonNG();
            return false;
          }
        }
      }

      MnetList = this.MnetList = v;
    }

    if (ViewInfoList == null) {
      ViewInfoRecord[][] v = ViewInfoList = new ViewInfoRecord[4][];

      for (int i = 0 ; i <= 3 ; i += 1) {
        if (EC[i]) {
          if (!isKick()) return false;

          HttpClient hc = getHttpClient();
          dspWait();
          ViewInfoRecord[] ViewInfoListReply = ControlGroup.getViewInfoList(hc, i);
          if (ViewInfoListReply != null) {
            dspMonOK();
            v[i] = ViewInfoListReply;
          }
          else {
            dspMonNG();
            return false;
          }
        }
      }

      ViewInfoList = this.ViewInfoList = v;
    }

    // The cached structure lists go to the panel before the area lists are fetched.
    MyPanel.setXml(MnetGroupList, MnetList, ViewInfoList);

    if (!isKick()) return false;

  	  AreaGroupRecord[][] agr = null;
  	  AreaRecord[] ar = null;
	
      HttpClient hc = getHttpClient();
      dspWait();
      // Fetched on every call, unlike the lists above, so the comparison baseline is always fresh
      // after a load.
      agr = ControlGroup.getAreaGroupList(hc);
      if (agr != null) {
        dspMonOK();
        AreaGroupList = this.AreaGroupList = agr;
      }
      else {
        dspMonNG();
        return false;
      }
    
      if (!isKick()) return false;
  
      hc = getHttpClient();
      dspWait();
      ar = ControlGroup.getAreaList(hc);
      if (ar != null) {
        dspMonOK();
        AreaList = this.AreaList = ar;
      }
      else {
        dspMonNG();
        return false;
      }

	  MyPanel.setXml(AreaGroupList, AreaList);

    return true;
  }

  private boolean setRequest() {
    AreaGroupRecord[][] agr = MyPanel.getAreaGroupList();
    AreaRecord[] ar = MyPanel.getAreaList();

    if (!isKick()) return false;

    // A null list from the panel, or one equal to the baseline, is not sent.
    if (agr != null && ! sameAreaGroupList(agr, AreaGroupList)) {
      HttpClient hc = getHttpClient();
      dspWait();
      String response = ControlGroup.setAreaGroupList(hc, agr);
      if (!"setResponse".equals(response)) 
        {
        dspSetNG();
        return false;
        }

      dspSetOK();
      // The baseline moves to the written list, so saving again with no change sends nothing.
      AreaGroupList =  agr;
    }
    if (ar != null && ! sameAreaList(ar, AreaList)) {
      HttpClient hc = getHttpClient();
      dspWait();
      String response = ControlGroup.setAreaList(hc, ar);
      if (!"setResponse".equals(response)) 
        {
        dspSetNG();
        return false;
        }

      dspSetOK();
      AreaList =  ar;
    }

    return true;
  }

  /**
   * Compares slots 0 to 3 and entries 1 to 50; index 0 of each slot is not compared. Equal
   * references are treated as equal. Any runtime exception yields false, which forces a write: a
   * null r1[j] beside a non-null r2[j] makes br1.same throw, so the result is false.
   */
  private static boolean sameAreaGroupList(AreaGroupRecord[][] AreaGroupList1, AreaGroupRecord[][] AreaGroupList2) {
    try {
      if (AreaGroupList1 != AreaGroupList2) {
        for (int i = 0 ; i <= 3 ; i += 1) {
          AreaGroupRecord[] r1 = AreaGroupList1[i];
          AreaGroupRecord[] r2 = AreaGroupList2[i];

          if (r1 != r2) for (int j = 1 ; j <= 50 ; j += 1) {
            BaseRecord br1 = r1[j];
            AreaGroupRecord agr2 = r2[j];

            if (br1 != null || agr2 != null) {
              if (!br1.same(agr2)) return false;
            }
          }
        }
      }
    }
    catch (RuntimeException e) {
      return false;
    }

    return true;
  }

  /**
   * Same approach over entries 1 to 150. A shorter array or a null on the first side throws, which
   * is caught and counted as a difference.
   */
  private static boolean sameAreaList(AreaRecord[] AreaList1, AreaRecord[] AreaList2) {
    try {
      if (AreaList1 != AreaList2) {
        for (int i = 1 ; i <= 150 ; i += 1) {
          BaseRecord br1 = AreaList1[i];
          AreaRecord ar2 = AreaList2[i];

          if (br1 != null || ar2 != null) {
            if (!br1.same(ar2)) return false;
          }
        }
      }
    }
    catch (RuntimeException e) {
      return false;
    }

    return true;
  }
  
  public synchronized boolean startKick(int Kick) {

    if (Kick == 0) {
      this.Kick = null;
      KickRequest = 0;

      return false;
    }
    else {
      // A second request while one runs is rejected, not queued.
      if (this.Kick != null) return false; // Excl.

      KickRequest = Kick;
      this.Kick = new Thread(this, getClass().getName());
      this.Kick.start();

      return true;
    }
  }

  private synchronized boolean isKick() {
    if (Thread.currentThread() == Kick) return true;
    else                                return false;
  }

  //----------------------------------------------------//
  //
  //　リクエスト
  //
  //----------------------------------------------------//
  public void run() {
    if (!isKick()) return;

    // Copy the code now, because startKick(0) in the finally block resets KickRequest.
    int Kick = KickRequest;
    boolean f = false;

    try {
      setCursor (new Cursor (Cursor.WAIT_CURSOR));

      switch (Kick) {
        case 501:
          f = getRequest();
          break;
        case 502:
          f = setRequest();
          break;
      }
    }
    catch (RuntimeException e) {
    }
    finally {
      setCursor (new Cursor (Cursor.DEFAULT_CURSOR));
      // Free the slot before endKick so a startKick call made from within endKick is not rejected
      // as busy.
      startKick(0);

      MyPanel.endKick(Kick, f);
    }
  }
}
