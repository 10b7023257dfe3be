/*
 * Holds one output action's settings as strings, with empty strings turned into null so that null
 * alone means unset. create builds an instance and returns null when every field, set temperatures
 * included, is unset; changeSetTempX packs six temperature strings into slot order for create.
 */
package g50ist;

class InterlockControlOutputData
	implements InterlockControlSetTempNo
{
	private String Drive;
	private String Mode;
	private String[] SetTempX;
	private String AirDirection;
	private String FanSpeed;
	private String DriveItem;
	private String ModeItem;
	private String SetTempItem;
	
	private InterlockControlOutputData(String Drive_, String Mode_, String[] SetTempX_, String AirDirection_, String FanSpeed_, String DriveItem_, String ModeItem_, String SetTempItem_)
	{
		// 設定
		Drive = maskData(Drive_);
		Mode = maskData(Mode_);
		SetTempX = maskData(SetTempX_);
		AirDirection = maskData(AirDirection_);
		FanSpeed = maskData(FanSpeed_);
		DriveItem = maskData(DriveItem_);
		ModeItem = maskData(ModeItem_);
		SetTempItem = maskData(SetTempItem_);
	}
	
	private static String maskData(String data)
	{
		if ("".equals(data))
		{
			return null;
		}
		return data;
	}
	
	/**
	 * Copies element by element, so the caller's array is not kept and each empty entry becomes
	 * null; a null array stays null.
	 */
	private static String[] maskData(String[] data)
	{
		if (data == null)
		{
			return null;
		}
		String[] res = new String[data.length];
		for (int x = 0; x < res.length; x++)
		{
			res[x] = maskData(data[x]);
		}
		return res;
	}
	
	public static InterlockControlOutputData create(String Drive_, String Mode_, String[] SetTempX_, String AirDirection_, String FanSpeed_, String DriveItem_, String ModeItem_, String SetTempItem_)
	{
		InterlockControlOutputData res = new InterlockControlOutputData(Drive_, Mode_, SetTempX_, AirDirection_, FanSpeed_, DriveItem_, ModeItem_, SetTempItem_);
		// An action with nothing set gives null rather than an empty object.
		if (res.isData() == true)
		{
			return res;
		}
		return null;
	}
	
	//　設定温度文字列の変換
	public static String[] changeSetTempX(String SetTemp0, String SetTemp1, String SetTemp2, String SetTemp3, String SetTemp4, String SetTemp5)
	{
		// Always six slots, so the SET_TEMP_NO indexes used by the display panel are in range.
		String[] settemp = new String[SET_TEMP_NO_NUM];
		settemp[SET_TEMP_NO_0] = SetTemp0;
		settemp[SET_TEMP_NO_1] = SetTemp1;
		settemp[SET_TEMP_NO_2] = SetTemp2;
		settemp[SET_TEMP_NO_3] = SetTemp3;
		settemp[SET_TEMP_NO_4] = SetTemp4;
		settemp[SET_TEMP_NO_5] = SetTemp5;
		return settemp;
	}
	
	// 有効データありか? (有ならtrue)
	private boolean isData()
	{
		// 基礎データチェック
		String[] check_data = {Drive, Mode, AirDirection, FanSpeed, DriveItem, ModeItem, SetTempItem};
		// Set temperatures are checked only when every scalar field is null.
		if (checkData(check_data) == true)
		{
			return true;
		}
		// 設定温度データチェック
		if (checkData(SetTempX) == true)
		{
			return true;
		}
		return false;
	}
	private static boolean checkData(String[] data)
	{
		// true on the first non-null entry; an empty array gives false.
		for (int x = 0; x < data.length; x++)
		{
			if (data[x] != null)
			{
				return true;
			}
		}
		return false;
	}
	
	public String getDrive()
	{
		return Drive;
	}
	
	public String getMode()
	{
		return Mode;
	}
	
	public String[] getSetTempX()
	{
		// Returns a copy, so callers cannot change the stored temperatures.
		String[] res = (String[])SetTempX.clone();
		return res;
	}
	
	public String getAirDirection()
	{
		return AirDirection;
	}
	
	public String getFanSpeed()
	{
		return FanSpeed;
	}
	
	public String getDriveItem()
	{
		return DriveItem;
	}
	
	public String getModeItem()
	{
		return ModeItem;
	}
	
	public String getSetTempItem()
	{
		return SetTempItem;
	}
}
