package g50ist;

import java.beans.SimpleBeanInfo;

/**
 * BeanInfo for UserSettings
 */
public class UserSettingsBeanInfo extends SimpleBeanInfo
{
}
