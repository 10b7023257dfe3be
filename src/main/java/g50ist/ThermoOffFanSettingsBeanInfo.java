package g50ist;

import java.beans.SimpleBeanInfo;

/**
 * ThermoOffFanSettingsのBeanInfo
 */
public class ThermoOffFanSettingsBeanInfo extends SimpleBeanInfo
{
}
/* End of FILE */
