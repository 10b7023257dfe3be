package g50ist;

import java.beans.SimpleBeanInfo;

/**
 * NightModeScheduleSettingsBeanInfo
 * 
 * 
 */
public class NightModeScheduleSettingsBeanInfo extends SimpleBeanInfo {
}
