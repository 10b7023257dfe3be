/*
 * Loads measurement, recording-flow, flow-name, mail and system settings for up to four nodes over
 * HTTP into a MeasureSettingsPanel, and later writes back only the values that changed. init
 * builds and starts the panel. A caller then passes a mode to startKick, which starts one worker
 * thread; run dispatches mode 2101 to getRequest (load) and 2102 to setRequest (send), then clears
 * the worker and reports the outcome to the panel through endKick. The fields keep the last values
 * loaded or sent: setRequest compares the panel's values with them through the same* helpers to
 * skip unchanged items, and updates them after each send that succeeds. Worker steps check isKick,
 * so clearing the worker with startKick(0) stops the work at the next check.
 */
package g50ist;

import g50.apl.BaseRecord;
import g50.apl.ControlGroup;
import g50.apl.HpControl;
import g50.apl.MailRouteRecord;
import g50.apl.MailTitleRecord;
import g50.apl.McNameRecord;
import g50.apl.McRecord;
import g50.apl.Measure;
import g50.apl.MeasureSelf;
import g50.apl.Mnet;
import g50.apl.OcNameRecord;
import g50.apl.OcRecord;
import g50.apl.SystemData;
import g50.core.HttpClient;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 *
 *  計測設定メインアプレット
 */

public class MeasureSettings extends G50Applet implements Runnable, Settings {

	public class COMClassObject {
	}
	/* 使用可否対象部品 */
	    /* パネル */
	    private MeasureSettingsPanel MyPanel;
	/* スレッド部品 */
	    /* スレッド */
	    private Thread Kick;
	    /* スレッド要求 */
	    private int KickRequest;
	/* コントロールマネージャー部品 */
	    /* 記録ﾌﾛｰ設定 */
	    private McRecord[][] McList = new McRecord[4][];
	    /* 記録ﾌﾛｰ名称設定 */
	    private McNameRecord[][] McNameList = new McNameRecord[4][];
	    /* ｱﾗｰﾑﾌﾛｰ名称設定 */
	    private OcNameRecord[][] OcNameList = new OcNameRecord[4][];
	/* その他部品 */
	    /* インターロック設定 */
	    private Vector[] InterlockList;
	    /* ｼｽﾃﾑ番号一覧 */
	    private Vector[] HpSystemNoList;
	    /* 自身の計測データ */
	    private Hashtable MeasureSelfData;
	/* その他入力項目 */
	    /* その他項目 */
	    private String MeasureSelfNames[];
	/* 拡張定義 */
	    /* Mネット接点型番 */
	    private String[][] AddressModelA;
	/* API定義部品 */
	    /* Mネット接点設定一覧 Vector[Mノード番号(0-3)][Mグループ A=0,B=1 からMグループ](Mグループ接続図位置=MnetGroupRecord) */
	    private Vector[][] MnetGroupList;
	    /* フロー定義 */
	    private OcRecord[][] OcList;
	    /* メール配信テーブル */
	    private Vector[] MailRouteList;
	    /* メールフォーマット */
	    private MailTitleRecord[] MailTitleList;
	    /* 計測定義元 */
	    private Hashtable[][] MeasureDataA = new Hashtable[4][101];
	    /* OCモード */
	    private boolean OCMode = false;

/* 外部公開サブルーチン

 */
	public void init() {
		// The base class is initialised first, because the getters used below (getLoc, isEntry,
		// getUserCategory and others) come from it.
		super.init();
		try {
			// Boolean.valueOf yields true only for the text "true" in any case, so a missing or
			// different parameter leaves OCMode false; a runtime exception while reading the
			// parameter also leaves it false.
			OCMode = Boolean.valueOf(getParameter("OCMode")).booleanValue();
		}catch(RuntimeException ex) { };
//		検索範囲
		int w = getSize().width;
		int h = getSize().height;
//		部品生成
		MyPanel = new MeasureSettingsPanel(w,h, this );
		// The panel is initialised with the location and OC mode before it is placed, and before
		// start is called below.
		MyPanel.init( getLoc(), OCMode );
//		配置
		setLayout(null);
		MyPanel.setBounds( new Rectangle(0,0,w,h) );
		add(MyPanel);
//		初回起動処理
		if ( !isEntry() ) {
			// When isEntry is false the panel is built and shown but never started, so no load is
			// requested from here.
			return;
		}
//		準備
		MyPanel.start(
					getUserCategory(),	/* ﾕｰｻﾞ分類 */
					getAvailableSetData(), /* 変更内容 */
					getModel(),			/* ﾎﾞｯｸｽ種別 */
					getUseMnet(),		/* Mﾈｯﾄ使用可否 */
					existEC() );		/* ｴｺﾉﾐｰﾂｰ有無 */
	}
	public void destroy() {
		// The panel is stopped before the worker is cleared; startKick(0) nulls Kick, so a running
		// worker fails its next isKick check and returns false.
		MyPanel.stop();
//		停止
		startKick(0);
//		他
		super.destroy();
	}
/* 内部サブルーチン */
/**
 *  準備
 */
	private boolean getRequest() {
		// Loads every group in a fixed order and hands all results to the panel through setXml.
		// Any failed request shows dspMonNG and returns false before setXml, leaving the panel
		// unchanged. Each request is preceded by an isKick check, so a cleared worker stops
		// between requests.
		String LOC = getTempUnit();	/* 温度単位 */
	/* 今回取得結果 */
		Vector[][] nextMnetGroupList = MnetGroupList;
		/* Mネット接点設定一覧 Vector[Mノード番号(0-3)][Mグループ A=0,B=1 からMグループ](Mグループ接続図位置=MnetGroupRecord) */
		Vector[] nextInterlockList = InterlockList;
		/* インターロック設定 */
		Vector[] nextHpSystemNoList = HpSystemNoList;
		/* ｼｽﾃﾑ番号一覧 Vector[Mノード番号(0-3)](ｼｽﾃﾑ番号) */
		String[][] nextAddressModelA = AddressModelA;
		// The groups seeded from fields (Mnet groups, interlocks, system numbers, address models,
		// flow definitions) are fetched only while their field is null, so after one full success
		// they are reused. The groups seeded with null here are fetched on every call.
		McRecord[][] nextMcList = null;
		McNameRecord[][] nextMcNameList = null;
		OcRecord[][] nextOcList = OcList;
		OcNameRecord[][] nextOcNameList = null;
		String[] nextMeasureSelfNames = null;
		Vector[] nextMailRouteList = null;
		MailTitleRecord[] nextMailTitleList = null;
		// Indexed [node 0-3][address 1-100]; address slot 0 is never filled.
		Hashtable[][] nextMeasureDataA =
				new Hashtable[4][101];
		Hashtable nextMeasureSelfData = new Hashtable();
		String nextDecimalPoint = null;
		String nextCSVSeparator = null;
		String nextLocalAddress = null;
		String nextPopUser = null;
		String nextPopPass = null;
		String nextSmtpServer = null;
		String nextPortNo = null;
		String nextPopServer = null;
		String nextSmtpAuth = null;
		String nextDNSPri = null;
		String nextDNSSec = null;
	/* 接続機器有無 */
		boolean[] ExistEC = existEC();
//		begin
	/* 開始ﾁｪｯｸ */
		if( ! isKick() )
			return false;
	/* Mネット接点設定一覧 Vector[Mノード番号(0-3)][Mグループ A=0,B=1 からMグループ](Mグループ接続図位置=MnetGroupRecord) */
		if( nextMnetGroupList == null ) {
			// The per-node pattern used below: check isKick, request, and on a null reply stop
			// with dspMonNG. The field is assigned only after all four nodes succeed, so a partial
			// failure leaves it null and the next load retries the whole group.
			nextMnetGroupList = new Vector[4][];
			HttpClient com;
			for( int no =0 ; no <= 3; no++ ) {
				if( ExistEC[no] == false )
					continue;
				if( ! isKick() )
					return false;
				com = getHttpClient();
				dspWait();
				Vector[] list = ControlGroup.getMnetGroupList( com, no );
				if( list == null ) {
					dspMonNG();
					return false;
				}
				dspMonOK();
				nextMnetGroupList[no] = list;
			} /* for no */
			MnetGroupList = nextMnetGroupList;
		}
	/* インターロック設定 Vector[Mノード番号(0-3)] */
		if( nextInterlockList == null ) {
			nextInterlockList = new Vector[4];
			HttpClient com;
			for( int no =0 ; no <= 3; no++ ) {
				if( ExistEC[no] == false )
					continue;
				if( ! isKick() )
					return false;
				com = getHttpClient();
				dspWait();
				Vector list = ControlGroup.getInterlockList( com, no );
				if( list == null ) {
					dspMonNG();
					return false;
				}
				dspMonOK();
				nextInterlockList[no] = list;
			} /* for no */
			InterlockList = nextInterlockList;
		}
	/* ｼｽﾃﾑ番号一覧 Vector[Mノード番号(0-3)](ｼｽﾃﾑ番号) */
		if( nextHpSystemNoList == null ) {
			nextHpSystemNoList = new Vector[4];
			HttpClient com;
			for( int no =0 ; no <= 3; no++ ) {
				if( ExistEC[no] == false )
					continue;
				// Only node 0 is queried for system numbers; slots 1-3 stay null even when those
				// nodes exist.
				if( no != 0 )
					continue;
				if( ! isKick() )
					return false;
				com = getHttpClient();
				dspWait();
				Vector list;
				list = HpControl.getHpSystemNoList( com );
				if( list == null ) {
					dspMonNG();
					return false;
				}
				dspMonOK();
				nextHpSystemNoList[no] = list;
			} /* for no */
			HpSystemNoList = nextHpSystemNoList;
		}
	/* 記録ﾌﾛｰ設定 */
		{
			HttpClient com;
			nextMcList = new McRecord[4][];
			for( int no =0 ; no <= 3; no++ ) {
				if( ExistEC[no] == false )
					continue;
				if( ! isKick() )
					return false;
				com = getHttpClient();
				dspWait();
				McRecord[] list = ControlGroup.getMcList( com, no );
				if( list == null ) {
					dspMonNG();
					return false;
				}
				dspMonOK();
				nextMcList[no] = list;
			}
			// Replaced on every load, so setRequest always compares against the latest values read
			// from the device.
			McList = nextMcList;
		}
	/* 記録ﾌﾛｰ名称設定 */
		{
			HttpClient com;
			nextMcNameList = new McNameRecord[4][];
			for( int no =0 ; no <= 3; no++ ) {
				if( ExistEC[no] == false )
					continue;
				if( ! isKick() )
					return false;
				com = getHttpClient();
				dspWait();
				McNameRecord[] list = ControlGroup.
							getMcNameList( com, no );
				if( list == null ) {
					dspMonNG();
					return false;
				}
				dspMonOK();
				nextMcNameList[no] = list;
			}
			McNameList = nextMcNameList;
		}
	/* その他項目 */
		{
			String[] names = MeasureSelf.NAME_ALL;
			HttpClient com;
			if( ! isKick() )
				return false;
			com = getHttpClient();
			dspWait();
			String[] data =
						MeasureSelf.getData( com, names );
			// The reply must have one value per entry of NAME_ALL; a shorter or longer reply is
			// treated as a failure.
			if( data == null || names.length != data.length ) {
				dspMonNG();
				return false;
			}
			dspMonOK();
			nextMeasureSelfNames = data;
			// Stored at once, ahead of the remaining steps, so a later failure still leaves these
			// names updated in the field.
			MeasureSelfNames = nextMeasureSelfNames;
		}
	/* Mネット接点型番 */
		if( nextAddressModelA == null ) {
			HttpClient com;
			nextAddressModelA = new String[4][51];
			for( int no =0 ; no <= 3; no++ ) {
				if( ExistEC[no] == false )
					continue;
				if( ! isKick() )
					return false;
				// One request per node asks for the single field "Model" at addresses 1-50; index
				// 0 of addressNo stays null.
				String [] names = { "Model" };
				String [][] addressNo = new String [51][];
				int addNo;
				for( addNo = 1; addNo <= 50; addNo++ ) {
					addressNo[addNo] = names;
				}
				com = getHttpClient();
				dspWait();
				String [][] list = Mnet.getAddressData(com,no,addressNo);
				// The reply must have 51 rows to line up with addressNo; otherwise the whole load
				// fails.
				if( list == null || addressNo.length != list.length ) {
					dspMonNG();
					return false;
				}
				dspMonOK();
				for( addNo = 1; addNo <= 50; addNo++ ) {
					String[] data = list[addNo];
					// An address whose row is missing or does not hold exactly one value is left
					// null instead of failing the load.
					if ( data == null || names.length != data.length )
						continue;
					String model = data[0];
					nextAddressModelA[no][addNo] = model;
				} /* for adrno */
			} /* for no */
			AddressModelA = nextAddressModelA;
		}
	/* フロー定義 */
		if( nextOcList == null ) {
			HttpClient com;
			nextOcList = new OcRecord[4][];
			for( int no =0 ; no <= 3; no++ ) {
				if( ExistEC[no] == false )
					continue;
				// Without OC mode no request is made; an empty 51-slot array is stored so later
				// code that reads nextOcList[no] gets a non-null array.
				if( !OCMode ) {
					nextOcList[no] = new OcRecord[51];
					continue;
					}
				if( ! isKick() )
					return false;
				com = getHttpClient();
				dspWait();
				OcRecord[] list = ControlGroup.getOcList( com, no );
				if( list == null ) {
					dspMonNG();
					return false;
				}
				dspMonOK();
				nextOcList[no] = list;
			}
			OcList = nextOcList;
		}
	/* フロー名称設定 */
		{
			HttpClient com;
			nextOcNameList = new OcNameRecord[4][];
			for( int no =0 ; no <= 3; no++ ) {
				if( ExistEC[no] == false )
					continue;
				// Same as for flow definitions: without OC mode an empty 51-slot array stands for
				// the node and nothing is fetched.
				if( !OCMode ) {
					nextOcNameList[no] = new OcNameRecord[51];
					continue;
				}
				if( ! isKick() )
					return false;
				com = getHttpClient();
				dspWait();
				OcNameRecord[] list = ControlGroup.
							getOcNameList( com, no );
				if( list == null ) {
					dspMonNG();
					return false;
				}
				dspMonOK();
				nextOcNameList[no] = list;
			}
			OcNameList = nextOcNameList;
		}
	/* メール配信テーブル */
		if( nextMailRouteList == null ) {
			if( ! isKick() )
				return false;
			HttpClient com;
			com = getHttpClient();
			dspWait();
			Vector[] mailRouteList =
				Measure.getMailRouteList( com );
			if( mailRouteList == null ) {
				dspMonNG();
				return false;
			}
			dspMonOK();
			nextMailRouteList = mailRouteList;
			MailRouteList = nextMailRouteList;
		}
	/* メールフォーマット */
		if( nextMailTitleList == null ) {
			if( ! isKick() )
				return false;
			HttpClient com;
			com = getHttpClient();
			dspWait();
			MailTitleRecord[] mailTitleList =
			Measure.getMailTitleList( com );
			if( mailTitleList == null ) {
				dspMonNG();
				return false;
			}
			dspMonOK();
			nextMailTitleList = mailTitleList;
			MailTitleList = nextMailTitleList;
		}
	/* 計測定義元 */
		for( int no = 0; no <= 3; no++ ) {
			if( ExistEC[no] == false )
				continue;
			// existAddress derives per-address flags from the recording-flow and flow lists. In
			// the loop below, true selects the 18 two-channel sensor fields, false selects the 16
			// four-channel unit/pulse fields, and null leaves the address out.
			Boolean[] adrFlags = MeasureSettingsPanel.existAddress(
								nextMcList[no], nextOcList[no]);
			if( adrFlags == null )
				continue;
			int addNo;
			String[][] addressFieldNames = null;
			for( addNo = 1; addNo <= 50; addNo++ ) {
				// An index or null error for one address (for example a flags array shorter than
				// 51) only skips that address.
				try {
					if( adrFlags[addNo] == null )
						continue;
					// Allocated only when the first flagged address is found, so a node with no
					// flagged address sends no request.
					if( addressFieldNames == null )
						addressFieldNames = new String[101][];
					if( adrFlags[addNo].booleanValue() ) {
						String[] addressFields = new String[18];
						addressFields[0] =
								"Sensor1";
						addressFields[1] =
								"TopValue1";
						addressFields[2] =
								"BottomValue1";
						addressFields[3] =
								"Offset1";
						addressFields[4] =
								"AlarmHi1";
						addressFields[5] =
								"RecovHi1";
						addressFields[6] =
								"AlarmLo1";
						addressFields[7] =
								"RecovLo1";
						addressFields[8] =
								"SensorValue1";
						addressFields[9] =
								"Sensor2";
						addressFields[10] =
								"TopValue2";
						addressFields[11] =
								"BottomValue2";
						addressFields[12] =
								"Offset2";
						addressFields[13] =
								"AlarmHi2";
						addressFields[14] =
								"RecovHi2";
						addressFields[15] =
								"AlarmLo2";
						addressFields[16] =
								"RecovLo2";
						addressFields[17] =
								"SensorValue2";
						addressFieldNames[addNo] = addressFields;
					}
					else {
						String[] addressFields = new String[16];
						addressFields[0] =
							"Unit1";
						addressFields[1] =
								"Pulse1";
						addressFields[2] =
								"Pulse1MC";
						addressFields[3] =
								"MeterValue1";
						addressFields[4] =
								"Unit2";
						addressFields[5] =
								"Pulse2";
						addressFields[6] =
								"Pulse2MC";
						addressFields[7] =
								"MeterValue2";
						addressFields[8] =
								"Unit3";
						addressFields[9] =
								"Pulse3";
						addressFields[10] =
								"Pulse3MC";
						addressFields[11] =
								"MeterValue3";
						addressFields[12] =
								"Unit4";
						addressFields[13] =
								"Pulse4";
						addressFields[14] =
								"Pulse4MC";
						addressFields[15] =
								"MeterValue4";
						addressFieldNames[addNo] = addressFields;
					}
				}
				catch( RuntimeException ex ) {} // nullpo or index
			} /* for adrno 1-50*/
			// Addresses 51-100 ask only for the single field "Measurement", whatever the flag
			// value, as long as it is non-null.
			for( addNo = 51; addNo <= 100; addNo++ ) {
				try {
					if( adrFlags[addNo] == null )
						continue;
					if( addressFieldNames == null )
						addressFieldNames = new String[101][];
					String[] addressFields = new String[1];
					addressFields[0] =
						"Measurement";
					addressFieldNames[addNo] = addressFields;
				}
				catch( RuntimeException ex ) {} // nullpo or index
			} /* for adrno 51-100*/
			if( addressFieldNames != null ) {
				if( ! isKick() )
					return false;
				HttpClient com = getHttpClient();
				dspWait();
				String [][] list = Measure.getAddressData( com,
									no, addressFieldNames );
				// The reply must have 101 rows so that row addNo matches addressFieldNames[addNo].
				if( list == null ||	addressFieldNames.length != list.length ) {
					dspMonNG();
					return false;
				}
				dspMonOK();
				// Each address's reply is turned into a field-name to value table. Pairs with a
				// null name or null value are dropped, and the table is created on the first kept
				// value, so an address with no values stays null.
				for( addNo = 1; addNo <= 100; addNo++ ) {
					try {
						if( adrFlags[addNo] == null )
							continue;
						String[] fieldNames = addressFieldNames[addNo];
						String[] datas = list[addNo];
						if ( fieldNames == null || datas == null ||
									fieldNames.length != datas.length )
							continue;
						int cnt;
						for( cnt = 0; cnt < fieldNames.length; cnt++ ) {
							String fieldName = fieldNames[cnt];
							String data = datas[cnt];
							if ( fieldName == null ||
										data == null )
								continue;
							if ( nextMeasureDataA[no][addNo] == null )
								nextMeasureDataA[no][addNo] = new Hashtable();
							nextMeasureDataA[no][addNo].
								put( fieldName, data );
						} /* for cnt */
					} /* try addNo */
					catch( RuntimeException ex ){} // nullpo or index
				} /* for addNo 1-100*/
			} /* ありなら取得 */
		} /* for no */
		// Replaces the whole previous table, including null entries for nodes that do not exist.
		MeasureDataA = nextMeasureDataA;
	/* Self */
		{
			// These 12 unit/pulse names are read from the unit itself. The MC fields are included
			// here but are not among the 8 fields setRequest sends.
			String[] names = { "Unit1",
								"Pulse1",
								"Pulse1MC",
								"Unit2",
								"Pulse2",
								"Pulse2MC",
								"Unit3",
								"Pulse3",
								"Pulse3MC",
								"Unit4",
								"Pulse4",
								"Pulse4MC" };
			HttpClient com;
			if( ! isKick() )
				return false;
			com = getHttpClient();
			dspWait();
			String[] data =
						MeasureSelf.getData( com, names );
			// Mismatched length fails the load without touching MeasureSelfData.
			if( data == null || names.length != data.length ) {
				dspMonNG();
				return false;
			}
			int cnt;
			for( cnt = 0; cnt < names.length; cnt++ ) {
				String name = names[cnt];
				String value = data[cnt];
				if ( name == null || value == null )
					continue;
				nextMeasureSelfData.put( name, value );
			} /* for cnt */
			dspMonOK();
			MeasureSelfData = nextMeasureSelfData;
		}
	/* ｼｽﾃﾑ情報 */
		{
			if( ! isKick() )
				return false;
			HttpClient com = getHttpClient();
			// The order of these 11 names fixes the indexes read below, for example "PortNo" is
			// values[6].
			String names[] = {
					"DecimalPoint",
					"CSVSeparator",
					"LocalAddress",
					"PopUser",
					"PopPass",
					"SmtpServer",
					"PortNo",
					"PopServer",
					"SmtpAuth",
					"DNSPri",
					"DNSSec" };
			dspWait();
			String[] values =
				SystemData.getData( com, names );
			if( values == null ||
				names.length != values.length ) {
				dspMonNG();
				return false;
			}
			dspMonOK();
			nextDecimalPoint = values[ 0 ];
			nextCSVSeparator = values[ 1 ];
			nextLocalAddress = values[ 2 ];
			nextPopUser = values[ 3 ];
			nextPopPass = values[ 4 ];
			nextSmtpServer = values[ 5 ];
			nextPortNo = values[ 6 ];
			nextPopServer = values[ 7 ];
			nextSmtpAuth = values[ 8 ];
			nextDNSPri = values[ 9 ];
			nextDNSSec = values[ 10 ];
		}
		// Reached only when every step above succeeded, so the panel always gets a complete set
		// for the nodes that exist.
		MyPanel.setXml(
					LOC,
					nextMnetGroupList,
					nextInterlockList,
					nextHpSystemNoList,
					nextMcList,
					nextMcNameList,
					nextMeasureSelfNames,
					nextAddressModelA,
					nextOcList,
					nextOcNameList,
					nextMailRouteList,
					nextMailTitleList,
					nextMeasureDataA,
					nextMeasureSelfData,
					nextDecimalPoint, //SystemData
					nextCSVSeparator, //SystemData
					nextLocalAddress, //SystemData
					nextPopUser, //SystemData
					nextPopPass, //SystemData
					nextSmtpServer, //SystemData
					nextPortNo, //SystemData
					nextPopServer, //SystemData
					nextSmtpAuth, //SystemData
					nextDNSPri, //SystemData
					nextDNSSec ); //SystemData
		return true; /* 開始可 */
	}
/**
 *  送信
 */
	private boolean setRequest() {
	/* 今回表示内容 */
		McRecord[][] nextMcList = new McRecord[4][];
		/* 記録ﾌﾛｰ設定 */
		McNameRecord[][] nextMcNameList = new McNameRecord[4][];
		/* 記録ﾌﾛｰ名称設定 */
		OcNameRecord[][] nextOcNameList = new OcNameRecord[4][];
		/* フロー名称設定 */
		String nextDecimalPoint = MyPanel.getDecimalPoint();
		// All edited values are read from the panel before any network call. Groups are then sent
		// one after another; the first reply other than "setResponse" stops with dspSetNG. Groups
		// already sent stay applied, and groups after the failure are not sent.
		String nextCSVSeparator = MyPanel.getCSVSeparator();
		String nextLocalAddress = MyPanel.getLocalAddress();
		String nextPopUser = MyPanel.getPopUser();
		String nextPopPass = MyPanel.getPopPass();
		String nextSmtpServer = MyPanel.getSmtpServer();
		String nextPortNo = MyPanel.getPortNo();
		String nextSmtpAuth = MyPanel.getSmtpAuth();
		String nextDNSPri = MyPanel.getDNSPri();
		String nextDNSSec = MyPanel.getDNSSec();
		Hashtable[][] nextMeasureDataA = new Hashtable[4][];
		/* 計測定義元 */
		Vector[] nextMailRouteList = MyPanel.getMailRouteList();
		MailTitleRecord[] nextMailTitleList = MyPanel.getMailTitleList();
		// For each node, a null from the panel marks an item that is not to be changed and is
		// skipped below.
		for( int no =0 ; no <= 3; no++ ) {
			nextMcList[no] = MyPanel.getMcList( no );
			nextMcNameList[no] = MyPanel.getMcNameList( no );
			nextOcNameList[no] = MyPanel.getOcNameList( no );
			nextMeasureDataA[no] = MyPanel.getMeasureData( no );
		}
		String[] nextMeasureSelfNames = MyPanel.getMeasureSelfNames();
		Hashtable nextMeasureSelfData = MyPanel.getMeasureSelfData();
		// The only cancellation check in this method; once past it, the sends run until they
		// finish or one fails.
		if( ! isKick() )
			return false;
	/* 計測定義元 */
		for( int no = 0; no <= 3; no++ ) {
			if( nextMeasureDataA[no] == null )
				continue;
			boolean[] adrFlags = null;
			int addNo = 0;
			// One 25-name list covers both the sensor fields and the unit/pulse fields, plus
			// "Measurement". The SensorValue, PulseMC and MeterValue fields are not in it, so they
			// are never sent.
			String[] fieldNames = new String[25];
			fieldNames[0] = "Sensor1";
			fieldNames[1] = "TopValue1";
			fieldNames[2] = "BottomValue1";
			fieldNames[3] = "Offset1";
			fieldNames[4] = "AlarmHi1";
			fieldNames[5] = "RecovHi1";
			fieldNames[6] = "AlarmLo1";
			fieldNames[7] = "RecovLo1";
			fieldNames[8] = "Sensor2";
			fieldNames[9] = "TopValue2";
			fieldNames[10] = "BottomValue2";
			fieldNames[11] = "Offset2";
			fieldNames[12] = "AlarmHi2";
			fieldNames[13] = "RecovHi2";
			fieldNames[14] = "AlarmLo2";
			fieldNames[15] = "RecovLo2";
			fieldNames[16] = "Unit1";
			fieldNames[17] = "Pulse1";
			fieldNames[18] = "Unit2";
			fieldNames[19] = "Pulse2";
			fieldNames[20] = "Unit3";
			fieldNames[21] = "Pulse3";
			fieldNames[22] = "Unit4";
			fieldNames[23] = "Pulse4";

			fieldNames[24] = "Measurement";
			String[][] addressFieldNames = new String[101][];
			String[][] addressFieldDatas = new String[101][];
			// Addresses with no edited table, or whose table matches the last value by
			// sameMeasureData, are left out of the request.
			for( addNo = 1; addNo <= 100; addNo++ ) {
				try {
					Hashtable nextAddressData =
						nextMeasureDataA[no][addNo];
					if( nextAddressData == null )
						continue;	//設定変更対象外
					else
						if( sameMeasureData( nextAddressData, MeasureDataA[no][addNo]))
							continue;	//内容変化なし
					// Both arrays keep the 25-slot order; names missing from the edited table
					// leave null at that index in both arrays.
					String[] data = new String[fieldNames.length];
					addressFieldDatas[addNo] = data;
					int cnt;
					String[] names = new String[fieldNames.length];
					addressFieldNames[addNo] = names;
					for( cnt = 0; cnt < fieldNames.length; cnt++ ) {
						String fieldName = fieldNames[cnt];
						String fieldData = null;
						fieldData = (String)nextAddressData.
							get(fieldName);
						if ( fieldName == null ||
							fieldData == null )
							continue;
						addressFieldNames[addNo][cnt] = fieldName;
						addressFieldDatas[addNo][cnt] = fieldData;
					} /* for cnt */
					// Created on the first changed address, so a node with nothing changed sends
					// no request.
					if( adrFlags == null ) {
						adrFlags = new boolean[101];
					}
					adrFlags[addNo] = true;
				} /* try addNo */
				catch( RuntimeException ex ){} // nullpo or index
			} /* for addNo 1-100*/
			if( adrFlags != null ) {
				HttpClient com = getHttpClient();
				dspWait();
				String key = Measure.setAddressData( com,
								no, addressFieldNames, addressFieldDatas );
				// Only the exact reply "setResponse" counts as success; null or any other key
				// stops the whole send.
				if( ! "setResponse".equals( key ) ) {
					dspSetNG();
					return false;
				}
				dspSetOK();
				// After success the sent values become the comparison base. A new table is stored
				// as is; an existing one is merged key by key, so fields not in the edit keep
				// their earlier values.
				for( addNo = 1; addNo <= 100; addNo++ ) {
					if( adrFlags[addNo] == false )
						continue;
					Hashtable nextAddressData =
						nextMeasureDataA[no][addNo];
					if( MeasureDataA[no][addNo] == null ) {
						MeasureDataA[no][addNo] =
							nextMeasureDataA[no][addNo];
						continue;
					}
					/* 送信した内容を前回値へ反映 */
					Enumeration keys = nextAddressData.keys();
					while( keys.hasMoreElements() ) {
						String fieldName = (String)keys.nextElement();
						String fieldData = (String)nextAddressData.
							get(fieldName);
						MeasureDataA[no][addNo].put( fieldName, fieldData );
					} /* while keys */
				} /* for addNo 1-100*/
			}
		}
	/* 記録ﾌﾛｰ設定 */
		for( int no =0 ; no <= 3; no++ ) {
			if( nextMcList[no] == null )
				continue;	//設定変更対象外
			else
			if( sameMcList( nextMcList[no], McList[no]) )
				continue;	//内容変化なし
			HttpClient com = getHttpClient();
			dspWait();
			String key = ControlGroup.setMcList( com, no,
								nextMcList[no] );
			if( ! "setResponse".equals( key ) ) {
				dspSetNG();
				return false;
			}
			dspSetOK();
			McList[no] = nextMcList[no];
		}
	/* その他項目 */
		if( nextMeasureSelfData != null ) {
			// Only these 8 unit/pulse fields are sent. Names with no edited value are sent as null
			// in addressFieldDatas.
			String[] fieldNames = new String[8];
			fieldNames[0] = "Unit1";
			fieldNames[1] = "Pulse1";
			fieldNames[2] = "Unit2";
			fieldNames[3] = "Pulse2";
			fieldNames[4] = "Unit3";
			fieldNames[5] = "Pulse3";
			fieldNames[6] = "Unit4";
			fieldNames[7] = "Pulse4";
			String[] addressFieldDatas = new String[fieldNames.length];
			// The whole edited table, MC fields included, is compared, so a change in any key
			// triggers the send of the 8 fields.
			if( sameMeasureData( nextMeasureSelfData, MeasureSelfData))
				;	//内容変化なし
			else {
			try {
				int cnt;
				//入力したものを対象とする
				for( cnt = 0; cnt < fieldNames.length; cnt++ ) {
					String fieldName = fieldNames[cnt];
					String fieldData = null;
					fieldData = (String)nextMeasureSelfData.get(fieldName);
					if ( fieldName == null ||
						fieldData == null )
						continue;
					addressFieldDatas[cnt] = fieldData;
				} /* for cnt */
			} /* try cnt */
			catch( RuntimeException ex ){} // nullpo or index
				HttpClient com = getHttpClient();
				dspWait();
				String key = null;
				key = MeasureSelf.setData( com, fieldNames, addressFieldDatas );
				if( ! "setResponse".equals( key ) ) {
					dspSetNG();
					return false;
				}
				dspSetOK();
				// The edited table becomes the comparison base only after the device accepted it.
				MeasureSelfData = nextMeasureSelfData;
			} /* 内容変化あり */
		}
	/* 記録ﾌﾛｰ名称設定 */
		for( int no =0 ; no <= 3; no++ ) {
			if( nextMcNameList[no] == null )
				continue;	//設定変更対象外
			else
			if( sameMcNameList( nextMcNameList[no], McNameList[no]))
				continue;	//内容変化なし
			HttpClient com = getHttpClient();
			dspWait();
			String key = ControlGroup.setMcNameList( com, no,
								nextMcNameList[no] );
			if( ! "setResponse".equals( key ) ) {
				dspSetNG();
				return false;
			}
			dspSetOK();
			McNameList[no] = nextMcNameList[no];
		}
	/* その他項目 */
		if( nextMeasureSelfNames != null ) {
			if( sameMeasureSelfNames( nextMeasureSelfNames, MeasureSelfNames))
				;	//内容変化なし
			else {
				String[] names = MeasureSelf.NAME_ALL;
				HttpClient com = getHttpClient();
				dspWait();
				// All NAME_ALL entries are sent together, matched by index to the edited names.
				String key = MeasureSelf.setData( com,
							names, nextMeasureSelfNames );
				if( ! "setResponse".equals( key ) ) {
					dspSetNG();
					return false;
				}
				dspSetOK();
				MeasureSelfNames = nextMeasureSelfNames;
			}
		}
	/* フロー名称設定 */
		for( int no =0 ; no <= 3; no++ ) {
			if( nextOcNameList[no] == null )
				continue;	//設定変更対象外
			else
			if( ! OCMode || sameOcNameList( nextOcNameList[no], OcNameList[no]))
				continue;	//内容変化なし
			HttpClient com = getHttpClient();
			dspWait();
			String key = ControlGroup.setOcNameList( com, no,
								nextOcNameList[no] );
			if( ! "setResponse".equals( key ) ) {
				dspSetNG();
				return false;
			}
			dspSetOK();
			OcNameList[no] = nextOcNameList[no];
		}
	/* メール定義 */
		if( nextMailRouteList != null ) {
			// A route table is sent only when sameMailRouteList finds a difference in its first
			// element.
			if( sameMailRouteList( nextMailRouteList, MailRouteList ))
				;	//内容変化なし
			else {
				HttpClient com = getHttpClient();
				dspWait();
				String key = Measure.setMailRouteList( com,
							nextMailRouteList );
				if( ! "setResponse".equals( key ) ) {
					dspSetNG();
					return false;
				}
				dspSetOK();
				MailRouteList = nextMailRouteList;
			}
		}
		if( nextMailTitleList != null ) {
			if( sameMailTitleList( nextMailTitleList, MailTitleList ))
				;	//内容変化なし
			else {
				HttpClient com = getHttpClient();
				dspWait();
				String key = Measure.setMailTitleList( com,
							nextMailTitleList );
				if( ! "setResponse".equals( key ) ) {
					dspSetNG();
					return false;
				}
				dspSetOK();
				MailTitleList = nextMailTitleList;
			}
		}
	/* ｼｽﾃﾑ情報 */
		if( nextDecimalPoint != null ||
				nextCSVSeparator != null ||
				nextLocalAddress != null ||
				nextPopUser != null ||
				nextPopPass != null ||
				nextSmtpServer != null ||
				nextPortNo != null ||
				nextSmtpAuth != null ||
				nextDNSPri != null ||
				nextDNSSec != null ) {
			String names[] = {
					"DecimalPoint",
					"CSVSeparator",
					"LocalAddress",
					"PopUser",
					"PopPass",
					"SmtpServer",
					"PortNo",
					"SmtpAuth",
					"DNSPri",
					"DNSSec" };
			// The values follow the order of the 10 names above; a null value is passed as is.
			String[] values = { nextDecimalPoint, nextCSVSeparator, nextLocalAddress,
							 nextPopUser, nextPopPass, nextSmtpServer, nextPortNo,
							 nextSmtpAuth, nextDNSPri, nextDNSSec };
			HttpClient com = getHttpClient();
			dspWait();
			String key = SystemData.setData(
				com, names, values );
			if( !"setResponse".equals( key ) ) {
				dspSetNG();
				return false;
			}
			dspSetOK();
		}
		return true;
	}
/**
 *  記録ﾌﾛｰ設定一致確認
 */
	private static boolean sameMcList(
								McRecord[] nextList,
								McRecord[] prevList ) {
		// The same reference counts as equal. Otherwise addresses 1-50 are compared and slot 0 is
		// ignored. Any runtime exception counts as different, which causes a send; for example a
		// null next entry paired with a non-null previous one throws and returns false.
		try {
			if ( nextList == prevList )
				return true; /* 同一 */
	    	int addNo;
	    	for( addNo = 1; addNo <= 50; addNo++) {
	        	BaseRecord nextAddress = nextList[addNo];
	        	McRecord prevAddress = prevList[addNo];
	        	if ( nextAddress == null && prevAddress == null )
	            	continue; /* 未設定 */
	        	if ( !nextAddress.same(prevAddress) )
	            	return false; /* 差違発見 (nullpo) */
	    	} /* for addNo 1-50*/
			return true; /* 同一 */
		} /* try nextList[addNo].same(prevList[addNo]) */
		catch( RuntimeException ex ) {
			return false;
		}
	}
/**
 *  記録ﾌﾛｰ名称設定一致確認
 */
	private static boolean sameMcNameList(
								McNameRecord[] nextList,
								McNameRecord[] prevList ) {
		// Same rules as sameMcList: addresses 1-50, and any exception (null entry, short array)
		// means different.
		try {
			if ( nextList == prevList )
				return true; /* 同一 */
	    	int addNo;
	    	for( addNo = 1; addNo <= 50; addNo++) {
	        	BaseRecord nextAddress = nextList[addNo];
	        	McNameRecord prevAddress = prevList[addNo];
	        	if ( nextAddress == null && prevAddress == null )
	            	continue; /* 未設定 */
	        	if ( !nextAddress.same(prevAddress) )
	            	return false; /* 差違発見 (nullpo) */
	    	} /* for addNo 1-50*/
			return true; /* 同一 */
		} /* try nextList[addNo].same(prevList[addNo]) */
		catch( RuntimeException ex ) {
			return false;
		}
	}
/**
 *  その他項目一致確認
 */
	private static boolean sameMeasureSelfNames(
								String[] nextList,
								String[] prevList ) {
		// Compares as many entries as NAME_ALL has. A non-null next against a null previous is
		// unequal by equals; a null next against a non-null previous throws and also returns
		// false.
		try {
			if ( nextList == prevList )
				return true; /* 同一 */
	    	int addNo;
	    	for( addNo = 0; addNo < MeasureSelf.NAME_ALL.length; addNo++) {
	        	String nextAddress = nextList[addNo];
	        	String prevAddress = prevList[addNo];
	        	if ( nextAddress == null && prevAddress == null )
	            	continue; /* 未設定 */
	        	if ( !nextAddress.equals(prevAddress) )
	            	return false; /* 差違発見 (nullpo) */
	    	} /* for addNo */
			return true; /* 同一 */
		} /* try nextList[addNo].equals(prevList[addNo]) */
		catch( RuntimeException ex ) {
			return false;
		}
	}
/**
 *  フロー設定一致確認
 */
	private static boolean sameOcNameList(
								OcNameRecord[] nextList,
								OcNameRecord[] prevList ) {
		try {
			if ( nextList == prevList )
				return true; /* 同一 */
	    	int addNo;
	    	// The loop runs over addresses 51-100 but reads array slots addNo-50, that is 1-50;
	    	// slot 0 is ignored.
	    	for( addNo = 51; addNo <= 100; addNo++) {
	        	BaseRecord nextAddress = nextList[addNo-50];
	        	OcNameRecord prevAddress = prevList[addNo-50];
	        	if ( nextAddress == null && prevAddress == null )
	            	continue; /* 未設定 */
	        	if ( !nextAddress.same(prevAddress) )
	            	return false; /* 差違発見 (nullpo) */
	    	} /* for addNo 51-100*/
			return true; /* 同一 */
		} /* try nextList[addNo].same(prevList[addNo]) */
		catch( RuntimeException ex ) {
			return false;
		}
	}
/**
 *  ﾒｰﾙ配信ﾃｰﾌﾞﾙ一致確認
 */
	private static boolean sameMailRouteList(
								Vector[] nextList,
								Vector[] prevList ) {
		try {
			if ( nextList == prevList )
				return true; /* 同一 */
	    	Vector nextVector;
	    	Vector prevVector;
	    	int adrNo;
			// Only element 0 of each array is compared; any further elements are not examined.
			for( adrNo = 0; adrNo < 1; adrNo++ ) {
				nextVector = nextList[adrNo];
				prevVector = prevList[adrNo];
				if ( nextVector == prevVector )
					continue; /* 同一 */
	        /* vectorの内容が一致するか */
	            if ( nextVector.size() != prevVector.size() ) {
					return false;
	        	} /* if size() */
	            // Working on clones lets matched records be removed without altering the stored or
	            // edited vectors.
	            nextVector = (Vector)nextVector.clone();
	            prevVector = (Vector)prevVector.clone();
				int cnt;
				// Order is ignored: each next record is matched against any previous record and
				// both are removed. For next [A,B] and prev [B,A], A matches prev[1] and then B
				// matches prev[0], giving true. The size check above ensures no previous record is
				// left unmatched.
				while( ! nextVector.isEmpty() ) {
					BaseRecord nextItem = (MailRouteRecord)nextVector.
												firstElement();
					for(cnt = 0; ; cnt++) {
						if ( cnt >= prevVector.size() )
							return false;	// 対応項目無し
						BaseRecord prevItem = (MailRouteRecord)prevVector.
													elementAt(cnt);
						if ( nextItem.same(prevItem) ) {
							/* キー項目まで同じ＝指定の上下逆転無視 */
							nextVector.removeElementAt(0);
							prevVector.removeElementAt(cnt);
							break;
						} /* equals record */
					} /* for prev cnt */
				} /* while next 上段 */
			} /* for adrNo */
			return true; /* 同一 */
		} /* try nextItem.same(prevItem) */
		catch( RuntimeException ex ) {
			return false;
		}
	}
/**
 *  ﾒｰﾙﾌｫｰﾏｯﾄ一致確認
 */
	private static boolean sameMailTitleList(
								MailTitleRecord[] nextList,
								MailTitleRecord[] prevList ) {
		try {
			if ( nextList == prevList )
				return true; /* 同一 */
	    	int addNo;
	    	// Only the first format record is compared.
	    	for( addNo = 0; addNo < 1; addNo++) {
	        	BaseRecord nextAddress = nextList[addNo];
	        	MailTitleRecord prevAddress = prevList[addNo];
	        	if ( nextAddress == null && prevAddress == null )
	            	continue; /* 未設定 */
	        	if ( !nextAddress.same(prevAddress) )
	            	return false; /* 差違発見 (nullpo) */
	    	} /* for addNo */
			return true; /* 同一 */
		} /* try nextList[addNo].same(prevList[addNo]) */
		catch( RuntimeException ex ) {
			return false;
		}
	}
/**
 *  計測定義一致確認
 */
	private static boolean sameMeasureData(
							Hashtable nextAddress, Hashtable prevAddress ) {
		try {
		//ｱﾄﾞﾚｽとﾊｯｼｭﾃｰﾌﾞﾙを受け持つ
			if ( nextAddress == prevAddress )
				return true; /* 同一 */
			// Only the keys of the next table are checked, so keys present only in the previous
			// table are ignored.
			Enumeration keys = nextAddress.keys();
			String key;
			String nextValue;
			String prevValue;
			while( keys.hasMoreElements() ){
				key = (String)keys.nextElement();
				nextValue = (String)nextAddress.get(key);
				prevValue = (String)prevAddress.get(key);
				// Differing texts are compared as numbers, so "1.0" and "1" are equal. Non-numeric
				// text such as "abc" against "abd", or a key missing from the previous table,
				// throws and returns false.
				if ( !nextValue.equals(prevValue) ) {
					Double nextDouble = new Double(nextValue); // 数値表記違い無視
					Double prevDouble = new Double(prevValue); // 数値表記違い無視
					if ( nextDouble.doubleValue() != prevDouble.doubleValue() )
						return false; /* 差違発見 */ /* nullpo */
				}
			}
			return true; /* 同一 */
		} /* try keys */
		catch( RuntimeException ex ){
					return false;
		} // nullpo
	}
/* Kick */
	public synchronized boolean startKick(int mode){
		// Mode 0 clears the worker and the request. Any other mode starts a worker only when none
		// is running, and returns whether one was started.
		if( mode == 0 ) {
			Kick = null;
			KickRequest = 0;
			return false;
		}
		if( Kick != null )
			return false; /* 既存busy */
		KickRequest = mode;
		// The thread runs this object's run, which checks that it is this exact thread.
		Kick = new Thread(this,getClass().getName());
		// run()
		Kick.start();
		return true;
	}
/**
 *  処理
 */
	private synchronized boolean isKick(){
		// Only the thread stored in Kick passes. After startKick(0), or for any other thread, this
		// returns false, which is how the load and send steps notice cancellation.
		if( Thread.currentThread() == Kick )
			return true;
		else
			return false;
	}
	public void run() {
		// A call to run from any thread other than the started worker does nothing.
		if( ! isKick() )
			return;
		// The mode is captured once, so the report to the panel names the request this worker
		// actually served.
		int startRequest = KickRequest;
		boolean msg = false;
		try { // finally endKick()
			setCursor( new Cursor( Cursor.WAIT_CURSOR ) );
			// Modes other than 2101 and 2102 do nothing and are reported with msg false.
			switch( startRequest ) {
			case 2101: /* 準備 */
				msg = getRequest();
				break;
			case 2102: /* 送信 */
				msg = setRequest();
				break;
			}
		} //try
		catch(RuntimeException ex){
			// A runtime exception in either step is swallowed and reported as failure, because msg
			// is still false.
			;
		}
		finally {
			// The cursor is restored and the worker cleared before endKick runs, so the panel can
			// start a new request from within endKick.
			setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );
			startKick( 0 );
			MyPanel.endKick( startRequest, msg );
		} // finally
	}
}
