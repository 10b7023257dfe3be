package g50ist;

import java.beans.SimpleBeanInfo;

/**
 * BeanInfo for Vent24hSettings
 */
public class Vent24hSettingsBeanInfo extends SimpleBeanInfo
{
}
