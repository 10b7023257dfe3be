/*
 * Draws one interlock output action as a summary: drive and mode text, set temperatures with a
 * unit mark, air direction and fan speed icons, and check icons for the drive, mode and
 * set-temperature actions. setData stores an InterlockControlOutputData and repaints. paint draws
 * everything into an off-screen image and copies it to the screen in one step, and update calls
 * paint directly so the background is not cleared first. The static change methods turn stored
 * codes into resource strings or images and return null for codes they do not map, which paint
 * treats as nothing to draw.
 */
package g50ist;

import g50.apl.InterlockControlTb;
import g50.apl.SystemData;
import g50.parts.AirDirection5Selector;
import g50.parts.FanSpeedSelector;
import g50.parts.G50Color;
import g50.parts.G50Util;
import g50.parts.TempConverter;

import g50ist.image.ImageManager;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;

class InterlockControlOutputActionPanel
	extends Panel
	implements InterlockControlTb, InterlockControlSetTempNo
{
	private ResourceBundle Resource;
	private String SystemModel;
	/**
	 * C or F picks the unit mark; it is also passed to TempConverter for every temperature string.
	 */
	private String TempUnit;
	private InterlockControlOutputData Data;
	
	public InterlockControlOutputActionPanel(String SystemModel_, String TempUnit_, ResourceBundle Resource_)
	{
		// Grid
		this.setLayout(null);
		// Size
		this.setSize(340, 80 + 15);
		// Data
		SystemModel = SystemModel_;
		TempUnit = TempUnit_;
		// Resource
		Resource =Resource_;
	}
	
	public void setData(InterlockControlOutputData data)
	{
		Data = data;
		// With null data, paint returns before drawing anything.
		this.repaint();
	}
	
	@Override
	public void update(Graphics g)
	{
		// The default update clears the panel before painting; calling paint directly lets the
		// full-size buffered image replace the content in one draw.
		this.paint(g);
	}
	
	@Override
	public void paint(Graphics g)
	{
		final InterlockControlOutputData output_data = Data;
		
		if (output_data == null)
		{
			return;
		}
		// A new buffer the size of the panel is made on each paint, and it is copied to g at the
		// end.
		Image img_buffer = createImage(this.getSize().width, this.getSize().height);
		Graphics g_buffer = img_buffer.getGraphics();
		//
		String familyName = Resource.getString(("Resource_FontName"));
		// Two sizes: the note size for values in the upper rows and the smallest size for the
		// action captions.
		int nasmall = Resource.getInt("Resource_Note_FontSize");
		int small = Resource.getInt("Resource_FontSize_Smallest");
		Font basen_font = new Font(familyName, Font.PLAIN, nasmall);
		Font base_font = new Font(familyName, Font.PLAIN, small);
		FontMetrics basen_fontMetrics = getFontMetrics(basen_font);
		FontMetrics base_fontMetrics = getFontMetrics(base_font);
		
		// Set by every item that is drawn; the border appears only when at least one item was
		// drawn.
		boolean sign;
		
		// Data
		g_buffer.setFont(basen_font);
		
		int x = 10 + 20;
		int y = 18 + 20;
		sign = false;
		String drive_str = changeDrive(Resource, output_data);
		if (drive_str != null)
		{
			sign = true;
			g_buffer.drawString(drive_str, x, y);
		}
		//
		x += 60;
		String mode_str = changeMode(Resource, output_data);
		if (mode_str != null)
		{
			sign = true;
			g_buffer.drawString(mode_str, x, y);
		}
		//
		Image temp_unit_img = changeTempMark(TempUnit);
		// t1_t2
		x += 10 + 130 + 30;
		// Upper value of a stacked pair, right-aligned to x = 30 + 60 + 170 = 260 with its
		// baseline 8 pixels above the row; the unit mark sits just right of x.
		String SetTemp_High_str = changeSetTempHigh(SystemModel, TempUnit, output_data);
		if (SetTemp_High_str != null && "".equals(SetTemp_High_str) == false)
		{
			sign = true;
			g_buffer.drawString(SetTemp_High_str, x - G50Util.getTextSize(basen_fontMetrics, SetTemp_High_str).width, y - 8);
			if (temp_unit_img != null)
			{
				g_buffer.drawImage(temp_unit_img, x, y - 20, this);
			}
		}
		//
		String SetTemp_Low_str = changeSetTempLow(SystemModel, TempUnit, output_data);
		if (SetTemp_Low_str != null && "".equals(SetTemp_Low_str) == false)
		{
			sign = true;
			int len = G50Util.getTextSize(basen_fontMetrics, SetTemp_Low_str).width;
			g_buffer.drawString(SetTemp_Low_str, x - len, y + 9);
			if (temp_unit_img != null)
			{
				g_buffer.drawImage(temp_unit_img, x, y - 3, this);
			}
			// The rule between the stacked values runs from the lower value's left edge to 12
			// pixels past x, under the unit mark.
			g_buffer.drawLine(x - len, y - 4, x + 12, y - 4);
		}
		// temp
		x += 50;
		
		// At x = 310, the third AUTO temperature is right-aligned, with a slash drawn just to its
		// left.
		String SetTemp_1_str = changeSetTempOne(TempUnit, output_data);
		if (SetTemp_1_str != null && "".equals(SetTemp_1_str) == false)
		{
			sign = true;
			int len = G50Util.getTextSize(basen_fontMetrics, SetTemp_1_str).width;
			g_buffer.drawString(SetTemp_1_str, x - len, y);
			if (temp_unit_img != null)
			{
				g_buffer.drawImage(temp_unit_img, x, y - 12, this);
			}
			g_buffer.drawString("/", x - (len + G50Util.getTextSize(basen_fontMetrics, "/").width), y);
		}
		//
		String SetTemp_str = changeSetTemp(TempUnit, output_data);
		if (SetTemp_str != null && "".equals(SetTemp_str) == false)
		{
			sign = true;
			g_buffer.drawString(SetTemp_str, x - G50Util.getTextSize(basen_fontMetrics, SetTemp_str).width, y);
			if (temp_unit_img != null)
			{
				g_buffer.drawImage(temp_unit_img, x, y - 12, this);
			}
		}
		//
		
		x = 10 + 20;
		y = 40 + 20;
		// Second row starts back at x = 30, y = 60, with icons scaled to 40 by 25.
		Image airD_icon = changeAirDirection(output_data);
		if (airD_icon != null)
		{
			sign = true;
			g_buffer.drawImage(airD_icon, x, y, 40, 25, this);
		}
		//
		x += 60;
		Image fanS_icon = changeFanSpeed(output_data);
		if (fanS_icon != null)
		{
			sign = true;
			g_buffer.drawImage(fanS_icon, x, y, 40, 25, this);
		}
		
		// Action
		g_buffer.setFont(base_font);
		//
		x += 55;
		// Action columns are 60 wide starting at x = 145, so at 145, 205 and 265; each caption is
		// centered with its baseline at y = 60, and a 28-pixel icon is centered below it at x +
		// 16, y = 65.
		y = 60;
		int width = 60;
		int icon_size = 28;
		Image drive_action_img = changeItem(output_data.getDriveItem());
		if (drive_action_img != null)
		{
			sign = true;
			
			String drive_s = Resource.getString("Resource_ON/OFF_S");
			g_buffer.drawString(drive_s, x + (width - G50Util.getTextSize(base_fontMetrics, drive_s).width)/2, y);
			g_buffer.drawImage(drive_action_img, x + (width - icon_size) /2, y + 5, icon_size, icon_size, this);
		}
		//
		x += width;
		Image mode_action_img = changeItem(output_data.getModeItem());
		if (mode_action_img != null)
		{
			sign = true;
			String mode_s = Resource.getString("Resource_Mode_S");
			g_buffer.drawString(mode_s, x + (width - G50Util.getTextSize(base_fontMetrics, mode_s).width)/2, y);
			g_buffer.drawImage(mode_action_img, x + (width - icon_size) /2, y + 5, icon_size, icon_size, this);
		}
		//
		x += width;
		Image settemp_action_img = changeItem(output_data.getSetTempItem());
		if (settemp_action_img != null)
		{
			sign = true;
			String settemp_s = Resource.getString("Resource_SetTemp_S");
			g_buffer.drawString(settemp_s, x + (width - G50Util.getTextSize(base_fontMetrics, settemp_s).width)/2, y);
			g_buffer.drawImage(settemp_action_img, x + (width - icon_size) /2, y + 5, icon_size, icon_size, this);
		}
		
		//
		if (sign == true)
		{
			g_buffer.setColor(G50Color.Line);
			g_buffer.drawRect(0, 0, this.getSize().width - 1, this.getSize().height -1);
		}
		// Regist
		g_buffer.dispose();
		g.drawImage(img_buffer, 0, 0, this);
	}
	
	//--------------------------------------------
	// 表示変換
	//--------------------------------------------
	
	// Drive 表示変換
	private static String changeDrive(ResourceBundle Resource, InterlockControlOutputData Data)
	{
		// Only ON and OFF map to text; anything else, including null, returns null and the drive
		// text is left out.
		String data = Data.getDrive();
		if ("ON".equals(data))
		{
			return Resource.getString("Resource_ON");
		}
		else if ("OFF".equals(data))
		{
			return Resource.getString("Resource_OFF");
		}
		return null;
	}
	
	// Mode 表示変換
	private static String changeMode(ResourceBundle Resource, InterlockControlOutputData Data)
	{
		// Each known mode code maps to a short resource label; unknown or null codes return null.
		String data = Data.getMode();
		if ("COOL".equals(data))
		{
			return Resource.getString("Resource_Cool_S");
		}
		else if ("DRY".equals(data))
		{
			return Resource.getString("Resource_Dry_S");
		}
		else if ("FAN".equals(data))
		{
			return Resource.getString("Resource_Fan_S");
		}
		else if ("HEAT".equals(data))
		{
			return Resource.getString("Resource_Heat_S");
		}
		else if ("AUTO".equals(data))
		{
			return Resource.getString("Resource_Auto_S");
		}
		else if ("SETBACK".equals(data))
		{
			return Resource.getString("Resource_Setback_S");
		}
		else if ("BYPASS".equals(data))
		{
			return Resource.getString("Resource_Bypass_S");
		}
		else if ("HEATRECOVERY".equals(data))
		{
			return Resource.getString("Resource_Recov_S");
		}
		else if ("LC_AUTO".equals(data))
		{
			return Resource.getString("Resource_LcAuto_S");
		}
		return null;
	}
	
	// t1 表示変換
	private static String changeSetTempHigh(String SystemModelData, String TempUnitData, InterlockControlOutputData Data)
	{
		// Upper value of the stacked pair: slot 1 in AUTO, and slot 4 for SETBACK only on North
		// American models.
		String mode = Data.getMode();
		String[] settemp = Data.getSetTempX();
		if ("AUTO".equals(mode))
		{
			return changeTemp(settemp[SET_TEMP_NO_1], TempUnitData);
		}
		else if (SystemData.isNorthAmerica(SystemModelData) && "SETBACK".equals(mode))
		{
			return changeTemp(settemp[SET_TEMP_NO_4], TempUnitData);
		}
		return null;
	}
	
	// t2 表示変換
	private static String changeSetTempLow(String SystemModelData, String TempUnitData, InterlockControlOutputData Data)
	{
		// Lower value, paired with changeSetTempHigh: slot 2 in AUTO, slot 5 for North American
		// SETBACK.
		String mode = Data.getMode();
		String[] settemp = Data.getSetTempX();
		if ("AUTO".equals(mode))
		{
			return changeTemp(settemp[SET_TEMP_NO_2], TempUnitData);
		}
		else if (SystemData.isNorthAmerica(SystemModelData) && "SETBACK".equals(mode))
		{
			return changeTemp(settemp[SET_TEMP_NO_5], TempUnitData);
		}
		return null;
	}
	
	// SetTemp T1 表示変換
	private static String changeSetTempOne(String TempUnitData, InterlockControlOutputData Data)
	{
		// Third AUTO temperature from slot 3; null in every other mode.
		String mode = Data.getMode();
		String[] settemp = Data.getSetTempX();
		if ("AUTO".equals(mode))
		{
			return changeTemp(settemp[SET_TEMP_NO_3], TempUnitData);
		}
		return null;
	}
	
	// SetTemp 表示変換
	private static String changeSetTemp(String TempUnitData, InterlockControlOutputData Data)
	{
		// COOL and DRY read slot 1, HEAT reads slot 2, and every other mode, including null, reads
		// slot 0.
		String mode = Data.getMode();
		String[] settemp = Data.getSetTempX();
		if ("COOL".equals(mode))
		{
			return changeTemp(settemp[SET_TEMP_NO_1], TempUnitData);
		}
		else if ("DRY".equals(mode))
		{
			return changeTemp(settemp[SET_TEMP_NO_1], TempUnitData);
		}
		else if ("HEAT".equals(mode))
		{
			return changeTemp(settemp[SET_TEMP_NO_2], TempUnitData);
		}
		else
		{
			return changeTemp(settemp[SET_TEMP_NO_0], TempUnitData);
		}
	}
	
	// 温度設定
	private static String changeTemp(String temp, String TempUnitData)
	{
		try
		{
			// Parses the text to tenths and truncates: "25.5" becomes 255 before TempConverter
			// formats it in the given unit. Text that fails to parse is shown unchanged, and null
			// stays null, which callers skip.
			int tempInteger = (int)(Double.valueOf(temp).doubleValue() *10);
			return TempConverter.toDspString(tempInteger, TempUnitData);
		}
		catch (RuntimeException e)
		{
			return temp;
		}
	}
	
	// Temp 表示変換
	private static Image changeTempMark(String TempUnitData)
	{
		// Units other than C and F get no mark, and paint then draws the value alone.
		if ("C".equals(TempUnitData))
		{
			return ImageManager.get("temp_C_min.gif");
		}
		else if ("F".equals(TempUnitData))
		{
			return ImageManager.get("temp_F_min.gif");
		}
		return null;
	}
	
	// Air Direction 表示変換
	private static Image changeAirDirection(InterlockControlOutputData Data)
	{
		// The selector class maps the code to a file name; a null name means no icon.
		String img = AirDirection5Selector.getImageFile(Data.getAirDirection());
		if (img != null)
		{
			return ImageManager.get(img);
		}
		return null;
	}
	
	// Fan Speed 表示変換
	private static Image changeFanSpeed(InterlockControlOutputData Data)
	{
		String img = FanSpeedSelector.changeImageFile(Data.getFanSpeed());
		if (img != null)
		{
			return ImageManager.get(img);
		}
		return null;
	}
	
	// Action 表示変換
	private static Image changeItem(String data)
	{
		// CHK_OFF and CHK_ON each have an icon; any other value leaves out that action column,
		// caption included.
		if ("CHK_OFF".equals(data))
		{
			return ImageManager.get("PORC_n.gif");
		}
		else if ("CHK_ON".equals(data))
		{
			return ImageManager.get("PORC.gif");
		}
		return null;
	}
}
