/*
 * Reads and writes the ThermoOffFan attributes for device addresses 1 to 50, optionally qualified
 * by an Ec number from 0 to 3. Both methods take arrays indexed by address and turn each usable
 * row into one AttrRecord carrying Ec (when it is non-zero), Address and the named attributes. The
 * array then goes to the inherited getRequest or setRequest. getAddressData files each reply
 * record into a result row chosen by the Address the record carries. Invalid arguments and runtime
 * errors yield null instead of an exception.
 */
package g50.apl;

import g50.core.Attr;
import g50.core.AttrRecord;
import g50.core.HttpClient;
import g50.core.OpenDuet;

import java.util.Vector;

public abstract
class       ThermoOffFan
  extends   OpenDuet
  implements G50Table {

  /**
   * Target name of every request; Ec and Address are the attributes that qualify each record and
   * are used only inside this class.
   */
  private static final String THERMO_OFF_FAN_NAME              = "ThermoOffFan";
  private static final String EC                               = "Ec";
  private static final String ADDRESS                          = "Address";

  /** オフ温度指定ファンの属性 */
  public static final String THERMO_OFF_FAN_SW                 = "ThermoOffFanSW";
  public static final String THERMO_OFF_FAN_COOL_MODE          = "ThermoOffFanCoolMode";
  public static final String THERMO_OFF_FAN_HEAT_MODE          = "ThermoOffFanHeatMode";


  /**
   * Address range for both methods. The arrays are sized ADDRESS_MAX + 1 so that an address is its
   * own index, which leaves index 0 unused.
   */
  public static final int    ADDRESS_MAX                       = 50;
  public static final int    ADDRESS_MIN                       = 1;


  /**
   * Values for the THERMO_OFF_FAN_SW attribute.
   */
  public static final String THERMO_OFF_FAN_SW_ENABLE       = "ENABLE";
  public static final String THERMO_OFF_FAN_SW_DISABLE      = "DISABLE";

  // 冷房ファンモード
  public static final String THERMO_OFF_FAN_COOL_MODE_SETVALUE = "SETVALUE";      // 設定値とする
  public static final String THERMO_OFF_FAN_COOL_MODE_OFF   = "OFF";              // オフとする

  // 暖房ファンモード
  public static final String THERMO_OFF_FAN_HEAT_MODE_EXLOW    = "EXLOW";         // 超微風
  public static final String THERMO_OFF_FAN_HEAT_MODE_LOW      = "LOW";           // 微風
  public static final String THERMO_OFF_FAN_HEAT_MODE_SETVALUE = "SETVALUE";      // 設定値とする
  public static final String THERMO_OFF_FAN_HEAT_MODE_OFF      = "OFF";           // オフとする



  public static String[][]
  getAddressData(  final HttpClient   cli,
                   final int          ec,
                   final String[][]   queryCols) {

    // An Ec outside 0 to 3 is refused before any request is built.
    if ( (ec < 0) || (ec > 3)){         return null;}

    try {

      if( queryCols == null) return null;
      // queryCols needs 51 rows, one per address index, and row 0 is ignored. A null row means
      // that address is not queried, and its result row stays null.
      if( queryCols.length != ADDRESS_MAX + 1) return null;


      final String[][] data = new String[ADDRESS_MAX + 1][];

      // ##################################################
      // ### (2a)[GetRequest]将来の検索回数分のコマンド配列を作成します。
      // ##################################################
      final String        airconName = THERMO_OFF_FAN_NAME;
      final AttrRecord[]  attrs      = new AttrRecord[ADDRESS_MAX + 1];


      for( int ad=ADDRESS_MIN; ad<=ADDRESS_MAX; ad ++) {

        String[] queryCol = queryCols[ad];                       if( queryCol == null) continue;
                 data[ad] = new String[queryCol.length];
        AttrRecord attr = new AttrRecord();

        // An ec of 0 means the record carries no Ec attribute at all.
        if( ec != 0) {
            attr.addElement(    new Attr( EC  ,  Integer.toString( ec)) );
        }
        attr.addElement(    new Attr( ADDRESS  ,  Integer.toString( ad)) );

        // 問い合わせ項目
        for( int i=0; i<queryCol.length; i++) {
          if( queryCol[i]  == null) continue;
              // Each non-null name is requested with the wildcard value "*".
              attr.addElement(    new Attr( queryCol[i], "*") );
        }
             attrs[ad] = attr;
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
          // A null reply record throws here, outside the per-record try, and the outer catch then
          // makes the whole call return null.
          Vector   v = (Vector)response[i];
          Vector   reAttrs   = new AttrRecord();

          String   Ec         = null;
          String   Address    = null;

          for( int count=0; count<v.size(); count ++) {
            Attr   attr    = (Attr)v.elementAt(count);
            String atName  = attr.getAttrName();
            String atVal   = attr.getAttrVal();

            if(      atName.equals( EC)) {
                     Ec      = atVal;
            } else
            if( atName.equals( ADDRESS)) {
                     Address = atVal;
            } else {
                               reAttrs.addElement( attr);
            }
          }

        // Parsing errors are confined to one record: a missing or non-numeric Address, or one
        // above 50, throws and that record is skipped.
        try {
          int ie = 0;
          if(Ec != null) {
          ie    = Integer.parseInt( Ec);
          }

          // A reply with Address "12" fills data[12]. A reply with Address "0" is skipped, because
          // data[0] is never created.
          int ia =Integer.parseInt( Address);

          String[] queryCol = queryCols[ia];                             if( queryCol == null) continue;
          String[] element  = data[ia];                                  if( element  == null) continue;


          for( int count=0; count<reAttrs.size(); count ++) {
            Attr   attr    = (Attr)reAttrs.elementAt(count);
            String atName = attr.getAttrName();
            String atVal  = attr.getAttrVal();

            // 応答の並び順に近い位置から問合せ項目を探す
            for( int j=0; j<queryCol.length; j++) {
              // Matching starts at the column equal to the reply attribute's own position and
              // wraps around. With four columns, the third reply attribute checks columns 2, 3, 0,
              // then 1.
              int          Count    = j + count;
                           Count %= queryCol.length;

              String attrName      = queryCol[Count];      if( attrName == null) continue;

              if( attrName.equals( atName)) {
                  element[Count]   = atVal;
                  break;
              }
            }
          }
       } catch( RuntimeException ex) {
       }
      }

      // The result is indexed by address, and each row is aligned with the caller's query row.
      return data;

    } catch ( RuntimeException ex ) { // 念のため...
    }

    return null;
  }


  /**
   * オフ温度指定ファンのデータを設定します。
   *
   * @param  cli        HttpClient インスタンス
   * @param  ec         0-3。0 のときは Ec 属性を付けません
   * @param  queryCols  アドレス1-50ごとの設定する属性名
   * @param  setCols    アドレス1-50ごとの設定値
   * @return String     設定要求の応答。nullを返す事がある
   */
  public static String
  setAddressData(  final HttpClient   cli,
                   final int          ec,
                   final String[][]   queryCols,
                   final String[][]   setCols) {

    // An Ec outside 0 to 3 is refused before anything is sent.
    if ( (ec < 0) || (ec > 3)){         return null;}

    try {
      if( setCols   == null) return null;
      if( queryCols == null) return null;
      // Both arrays need 51 rows. An address is written only when both of its rows exist and have
      // the same length.
      if( setCols.length    != ADDRESS_MAX + 1) return null;
      if( queryCols.length  != ADDRESS_MAX + 1) return null;


      // ##################################################
      // ### (2a)[SetRequst]将来の設定回数分のコマンド配列を作成します。
      // ##################################################
      final String        airconName =  THERMO_OFF_FAN_NAME;
      final AttrRecord[]  attrs      =  new AttrRecord[ADDRESS_MAX + 1];


      for( int ad=ADDRESS_MIN; ad<=ADDRESS_MAX; ad ++) {

        String[] setCol   = setCols[ad];                                 if( setCol == null) continue;
        String[] queryCol = queryCols[ad];                               if( queryCol         == null) continue;
        if( setCol.length != queryCol.length) continue;

        AttrRecord attr = new AttrRecord();

        if( ec != 0) {
            attr.addElement(    new Attr( EC  ,  Integer.toString( ec)) );
        }
        attr.addElement(          new Attr( ADDRESS  , Integer.toString( ad)) );

        // セット属性
        for( int i=0; i<setCol.length; i++) {
          // Names and values are paired by position, and a pair with either side null is left out,
          // so a record may carry only Ec and Address.
          if( setCol[i]    == null) continue;
          if( queryCol[i]  == null) continue;

              attr.addElement(    new Attr( queryCol[i], setCol[i]) );
        }

              // Skipped addresses leave a null entry in the array passed to setRequest.
              attrs[ad] = attr;
       }

      // ##################################################
      // ### (3a)[SetRequest]コンポーネントから状態を設定します。
      // ##################################################
      final String response= setRequest(
          cli,
          airconName,
          attrs);

      return response;

    } catch ( RuntimeException ex ) { // 念のため...
    }

    return null;
  }
}
