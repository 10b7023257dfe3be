package g50.parts;

/**
 *  画面に出す機器の名前
 *  Display names put into messages. The controller's own name is its model string as the
 *  controller reports it; the other devices get generic names.
 */
public class ModelUtil
{
	/** コントローラの表示名 (機種の文字列そのもの、null は "") */
	public static String changeModelName(String model)
	{
		return (model == null) ? "" : model;
	}

	/** 拡張コントローラの名前 */
	public static String getEcName(String model)
	{
		return "EC";
	}

	/** 汎用機器コントローラの名前 */
	public static String getDdcName(String model)
	{
		return "DDC";
	}

	/** 他のコントローラ (遠隔・制御対象) の名前 */
	public static String getAG150Name(String model)
	{
		return changeModelName(model);
	}

	/** 汎用機器用 PLC の名前 */
	public static String getGeneralPlcName(String model)
	{
		return "PLC";
	}

	/** デマンド用 PLC の名前 */
	public static String getDemandPlcName(String model)
	{
		return "PLC";
	}

	/** 電力量用 PLC の名前 */
	public static String getPowerPlcName(String model)
	{
		return "PLC";
	}

	/** パルス入力コントローラの名前 */
	public static String getMcpName(String model)
	{
		return "PI";
	}
}
