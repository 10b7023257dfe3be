package g50ist;

/**
 *  (IP settings, Time settings, User settings, No settings etc...)
 */
public
interface Settings {

/**
 * 要求 (Nothing)
 */
public static final
int KICK_REQUEST_NOP							= 0;

/**
 * 要求 (Date get)
 */
public static final
int KICK_REQUEST_DATE_GET						= 101;

/**
 * 要求 (Date set)
 */
public static final
int KICK_REQUEST_DATE_SET						= 102;

/**
 * 要求 (Basic get)
 */
public static final
int KICK_REQUEST_BASIC_GET						= 201;

/**
 * 要求 (Basic set)
 */
public static final
int KICK_REQUEST_BASIC_SET						= 202;

/**
 * 要求 (Basic reset)
 */
public static final
int KICK_REQUEST_BASIC_RESET					= 203;

/**
 * 要求 (Basic reget)
 */
public static final
int KICK_REQUEST_BASIC_REGET					= 204;

/**
 * 要求 (Basic reset all ec)
 */
public static final
int KICK_REQUEST_BASIC_RESET_EC					= 205;

/**
 * 要求 (Group get)
 */
public static final
int KICK_REQUEST_GROUP_GET						= 301;

/**
 * 要求 (Group set)
 */
public static final
int KICK_REQUEST_GROUP_SET						= 302;

/**
 * 要求 (Interlocked get)
 */
public static final
int KICK_REQUEST_INTERLOCKED_GET				= 401;

/**
 * 要求 (Interlocked set)
 */
public static final
int KICK_REQUEST_INTERLOCKED_SET				= 402;

/**
 * 要求 (Block get)
 */
public static final
int KICK_REQUEST_BLOCK_GET						= 501;
/**
 * 要求 (Block set)
 */
public static final
int KICK_REQUEST_BLOCK_SET						= 502;

/**
 * 要求 (Mail get)
 */
public static final
int KICK_REQUEST_MAIL_GET						= 601;

/**
 * 要求 (Mail set)
 */
public static final
int KICK_REQUEST_MAIL_SET						= 602;

/**
 * 要求 (Peak get)
 */
public static final
int KICK_REQUEST_PEAK_GET						= 701;

/**
 * 要求 (Peak set)
 */
public static final
int KICK_REQUEST_PEAK_SET						= 702;

/**
 * 要求 (Peak PLC initialize demand)
 */
public static final
int KICK_REQUEST_PEAK_DEMAND_PLC_INIT			= 703;

/**
 * 要求 (Peak PLC initialize power)
 */
public static final
int KICK_REQUEST_PEAK_POWER_PLC_INIT			= 704;

/**
 * 要求 (Temp get)
 */
public static final
int KICK_REQUEST_TEMP_GET						= 801;

/**
 * 要求 (Temp set)
 */
public static final
int KICK_REQUEST_TEMP_SET						= 802;

/**
 * 要求 (Night get)
 */
public static final
int KICK_REQUEST_NIGHT_GET						= 901;

/**
 * 要求 (Night set)
 */
public static final
int KICK_REQUEST_NIGHT_SET						= 902;

/**
 * 要求 (Auto get)
 */
public static final
int KICK_REQUEST_AUTO_GET						= 1001;

/**
 * 要求 (Auto set)
 */
public static final
int KICK_REQUEST_AUTO_SET						= 1002;

/**
 * 要求 (User get)
 */
public static final
int KICK_REQUEST_USER_GET						= 1101;

/**
 * 要求 (User set)
 */
public static final
int KICK_REQUEST_USER_SET						= 1102;

/**
 * 要求 (Login ist get)
 */
public static final
int KICK_REQUEST_LOGIN_IST_GET					= 2101;

/**
 * 要求 (Option get)
 */
public static final
int KICK_REQUEST_OPTION_GET						= 2001;

/**
 * 要求 (Option set)
 */
public static final
int KICK_REQUEST_OPTION_SET						= 2002;

/**
 * 要求 (Measure get)
 */
public static final
int KICK_REQUEST_MEASURE_GET					= 2101;

/**
 * 要求 (Measure set)
 */
public static final
int KICK_REQUEST_MEASURE_SET					= 2102;

/**
 * 要求 (Setback get)
 */
public static final
int KICK_REQUEST_SETBACK_GET					= 2201;

/**
 * 要求 (Setback set)
 */
public static final
int KICK_REQUEST_SETBACK_SET					= 2202;

/**
 * 要求 (Out temp get)
 */
public static final
int KICK_REQUEST_OUT_TEMP_GET					= 2301;

/**
 * 要求 (Out temp set)
 */
public static final
int KICK_REQUEST_OUT_TEMP_SET					= 2302;

/**
 * 要求 (Interlock get)
 */
public static final
int KICK_REQUEST_INTERLOCK_GET					= 2401;

/**
 * 要求 (Interlock set)
 */
public static final
int KICK_REQUEST_INTERLOCK_SET					= 2402;

/**
 * 要求 (Reset get)
 */
public static final
int KICK_REQUEST_RESET_GET						= 2501;

/**
 * 要求 (Reset set)
 */
public static final
int KICK_REQUEST_RESET_SET						= 2502;

/**
 * 要求 (AhcPortName get)
 */
public static final
int KICK_REQUEST_AHC_PORT_NAME_GET				= 2601;

/**
 * 要求 (AhcPortName set)
 */
public static final
int KICK_REQUEST_AHC_PORT_NAME_SET				= 2602;

/**
 * 要求 (EnergyManagement get)
 */
public static final
int KICK_REQUEST_ENERGY_MANAGEMENT_GET				= 2701;

/**
 * 要求 (EnergyManagement set)
 */
public static final
int KICK_REQUEST_ENERGY_MANAGEMENT_SET				= 2702;

/**
 * 要求 (24時間換気 get)
 */
public static final
int KICK_REQUEST_VENT24H_GET				= 2801;

/**
 * 要求 (24時間換気 set)
 */
public static final
int KICK_REQUEST_VENT24H_SET				= 2802;

/**
 * 要求 (夜間のみ通風 get)
 */
public static final
int KICK_REQUEST_NIGHT_PURGE_GET				= 2901;

/**
 * 要求 (夜間のみ通風 set)
 */
public static final
int KICK_REQUEST_NIGHT_PURGE_SET				= 2902;

/**
 * 要求 (ET-Shift get)
 */
public static final
int KICK_REQUEST_ET_SHIFT_GET				= 3001;

/**
 * 要求 (ET-Shift set)
 */
public static final
int KICK_REQUEST_ET_SHIFT_SET				= 3002;

/**
 * 要求 (サーモオフにて通風 get)
 */
public static final
int KICK_REQUEST_THERMO_OFF_FAN_GET				= 3101;

/**
 * 要求 (サーモオフにて通風 set)
 */
public static final
int KICK_REQUEST_THERMO_OFF_FAN_SET				= 3102;

/**
 * 要求 (省エネ機能 get)
 */
public static final
int KICK_REQUEST_POWER_SAVE_GET				= 3201;

/**
 * 要求 (省エネ機能 set)
 */
public static final
int KICK_REQUEST_POWER_SAVE_SET				= 3202;

/**
 * 要求 (全熱センサー設定 get)
 */
public static final
int KICK_REQUEST_SENSIBLE_GET				= 3301;

/**
 * 要求 (全熱センサー設定 set)
 */
public static final
int KICK_REQUEST_SENSIBLE_SET				= 3302;

/**
 * Implemented by SetbackSettings: KICK_REQUEST_NOP releases the worker and returns false. Any
 * other code returns false while a worker is still running, and the request is dropped rather than
 * queued. Otherwise the code is stored, a worker thread is started, and true is returned. The
 * codes above mostly group a feature by hundreds, with 1 ending a get and 2 ending a set.
 */
public
boolean startKick(int request);

}
