/*
 * Reads the SystemDataSub attributes from the controller's HTTP interface for one parent system
 * (slot 0) and up to four subsystems (slots 1 to 4). Each query builds one AttrRecord per slot and
 * passes the array to the inherited getRequest. It then files every reply record back into a slot
 * by the AeSubNo attribute the record carries, and a record without AeSubNo goes to slot 0.
 * getPropertyName lists the attribute names that can be requested. Both queries return null
 * instead of throwing when the request or the handling of the reply fails.
 */
package g50.apl;

import g50.core.Attr;
import g50.core.AttrRecord;
import g50.core.HttpClient;
import g50.core.OpenDuet;

import java.util.Vector;

/**
 *  本クラスはG50のHttpデーモンから SystemDataSub の属性を参照するクラスです。
 * OpenDuet を継承します。
 */
public abstract
class       SystemDataSub
  extends   OpenDuet
  implements AeTable {

  /**
   * Target name sent with every request from this class.
   */
  private static final String SYSTEM_DATA_SUB_NAME    = "SystemDataSub";

  /** 定数 */
  /** 室内機接続IP */
  public static final String CONNECTION_IP       = "ConnectionIP";
  public static final String MNET_ADRS           = "MnetAdrs";
  public static final String PROHIBIT            = "Prohibit";
  public static final String EXTERNAL            = "External";
  public static final String EX_OUTPUT           = "ExOutput";
  public static final String MNET_STATUS         = "MnetStatus";
  public static final String COMM_ERROR          = "CommError";
  public static final String ALL_TURN_OFF        = "AllTurnOff";
  public static final String ALL_BACKUP_TURN_OFF = "AllBackupTurnOff";
  public static final String VERSION             = "Version";
  public static final String VERSION_DETAIL      = "VersionDetail";
  public static final String VERSION_IF          = "VersionIF";
  public static final String NUMBER              = "Number";


  /**
   * 親システムの属性名の配列を返します。
   * @return String 親システムの属性名の配列
   */
  public static String[]
  getPropertyName() {
    // A new array is built on each call, so a caller may change the result freely.
    return new String[] {
      CONNECTION_IP          ,
      MNET_ADRS              ,
      PROHIBIT               ,

      EXTERNAL               ,
      EX_OUTPUT              ,
      MNET_STATUS            ,
      COMM_ERROR             ,
      ALL_TURN_OFF           ,

      ALL_BACKUP_TURN_OFF    ,
      VERSION                ,
      VERSION_DETAIL         ,
      VERSION_IF             ,
      NUMBER                 ,
    };
  }
  /**
   * Maps a reply's AeSubNo text to a result index. A reply without AeSubNo counts as index 0, the
   * parent system; any other value is passed to AeUtil.checkAeSubNo, and a null result there makes
   * the callers drop the record.
   */
  private static Integer
  checkAeSubNo( final String str) {

    if( str == null) { return new Integer(0);}

    // 親、子系のNo をテストするためのヘルパー
    return AeUtil.checkAeSubNo(str);
  }


  /**
   * 全ての親子システムの室内機接続IP対象の属性値を取得します。
   *
   * @param  cli HTTPクライアント
   * @return String[] 親子システムの室内機接続IPの配列です。
   *                 nullを返す事がある
   */
  public static String[]
  getConnectionIP( final HttpClient cli) {

    try {
      final String airconName    = SYSTEM_DATA_SUB_NAME;
      // Subsystem numbers run from 1 to 4, and the arrays get one extra element so that a number
      // can be used directly as its index; index 0 stays unset in the request.
      final int    aeMaxReg      = 4;

      AttrRecord[] attrRecord = new AttrRecord[aeMaxReg+1];

      for( int i=1; i<=aeMaxReg; i++ ) {
        AttrRecord attrs = new AttrRecord();
                   // Each record names its subsystem and asks for ConnectionIP with the wildcard
                   // value "*".
                   attrs.addElement(  new Attr( "AeSubNo",        Integer.toString(i)));
                   attrs.addElement(  new Attr( CONNECTION_IP ,   "*")                 );

        attrRecord[i] = attrs;
      }

      final AttrRecord[] response = getRequest(
          cli,
          airconName,
          attrRecord);

      if(response == null) { return null;}

      // Slot 0 receives the IP from a reply without AeSubNo, and slots with no reply stay null.
      String[] data = new String[aeMaxReg+1];
      for( int count=0; count<response.length; count ++) {

        Vector obj = response[count];
        if( obj == null) continue;

        String AeSubNo = null;
        String ConnectionIP      = null;

        for( int i=0; i<obj.size(); i++) {
          // A malformed attribute is ignored, so the record is still filed with whatever its other
          // attributes supplied.
          try {
            Attr attr     = (Attr)obj.elementAt(i);
            String atName = attr.getAttrName();
            String atVal  = attr.getAttrVal();

            if( "AeSubNo".equals( atName)) {

              AeSubNo = atVal;

            } else
            if( CONNECTION_IP.equals( atName)) {

              ConnectionIP = atVal;

            }
          } catch( RuntimeException ex) {
          }
        }

        // If the index comes back as 2, the record's ConnectionIP lands in data[2]. An index
        // outside 0 to 4 throws ArrayIndexOutOfBoundsException, and the outer catch then turns the
        // whole result into null.
        Integer idx = checkAeSubNo( AeSubNo);
        if( idx != null) {

          int index     =  idx.intValue();
          data[index]   = ConnectionIP;
        }
      }

      return data;

    } catch( RuntimeException ex) {
    }

    return null;
  }


  /**
   * 全ての親子システムの情報
   *
   * @param  cli HTTPクライアント
   * @param  queryCols   問合せ項目
   * @return String[][] 親子システムの情報の配列です。
   *                 nullを返す事がある
   */
  public static String[][]
  getData(
    final HttpClient cli,
    final String[][] queryCols) {

      try {

      // queryCols must have exactly five rows: row 0 names the attributes wanted for the parent
      // system, and rows 1 to 4 name those for each subsystem. A null row skips that slot.
      if( queryCols == null) return null;
      if( queryCols.length != 5) return null;


      final String[][] data = new String[5][];

      // ##################################################
      // ### (2a)[GetRequest]将来の検索回数分のコマンド配列を作成します。
      // ##################################################
      final String        airconName = SYSTEM_DATA_SUB_NAME;
      final AttrRecord[]  attrs      = new AttrRecord[5];


      for( int count=0; count<=4; count ++) {

        String[] queryCol = queryCols[count];                       if( queryCol == null) continue;
                 // Each result row is as long as its query row, so a value lands at the same
                 // position as the name that asked for it. A null name leaves its position null.
                 data[count] = new String[queryCol.length];
        AttrRecord attr = new AttrRecord();
        // The parent system's record carries no AeSubNo, and that absence is also how its reply is
        // recognised later.
        if( count != 0) {
            attr.addElement(    new Attr( "AeSubNo"  ,  Integer.toString( count)) );
        }

        // 問い合わせ項目
        for( int i=0; i<queryCol.length; i++) {
          if( queryCol[i]  == null) continue;
              attr.addElement(    new Attr( queryCol[i], "*") );
        }
             attrs[count] = attr;
       }

      // ##################################################
      // ### (3a)[GetRequest]セントラルコントローラから状態を取得します。
      // ##################################################
      final AttrRecord[] response =
          getRequest(
          cli,
          airconName,
          attrs);
      if(response == null) { return null;}

      for( int i=0; i<response.length; i++) {
        // An exception while handling one reply record drops only that record, and the loop goes
        // on with the next one.
        try{

        Vector v = (Vector)response[i];
        Vector reAttrs   = new AttrRecord();

        String AeSubNo   = null;
        for( int count=0; count<v.size(); count ++) {
          Attr   attr    = (Attr)v.elementAt(count);
           String atName = attr.getAttrName();
           String atVal  = attr.getAttrVal();

          if( "AeSubNo".equals( atName)) {
           AeSubNo  = atVal;
          } else {
               // AeSubNo is kept apart so that only the queried attributes are matched against the
               // column names.
               reAttrs.addElement( attr);
          }
        }

        Integer idx = checkAeSubNo( AeSubNo);
        if( idx == null) { continue;}

        // Replies for a slot that the caller left null are discarded.
        String[] queryCol = queryCols[idx.intValue()];                if( queryCol == null) continue;
        String[] element  = data[idx.intValue()];                     if( element  == null) continue;


        for( int count=0; count<reAttrs.size(); count ++) {
          Attr   attr    = (Attr)reAttrs.elementAt(count);
          String atName = attr.getAttrName();
          String atVal  = attr.getAttrVal();

          // 応答の並び順に近い位置から問合せ項目を探す
          for( int j=0; j<queryCol.length; j++) {
            // The search starts at the column that matches the attribute's position in the reply
            // and wraps around, so a reply in request order matches on the first try. With three
            // columns, the attribute at reply position 1 checks columns 1, 2, then 0. If a name
            // appears twice in the row, the first one reached from the start column takes the
            // value.
            int   Count      = j + count;
            Count %= queryCol.length;

            String attrName = queryCol[Count];      if( attrName == null) continue;

            if( attrName.equals( atName)) {
              element[Count] = atVal;
              break;
            }
          }
        }

      } catch( RuntimeException ex) {
      }
      }
      return data;

      } catch( RuntimeException ex) {
      }

      return null;
  }
}
