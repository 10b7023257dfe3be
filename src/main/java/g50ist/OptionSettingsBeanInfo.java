package g50ist;

import java.beans.SimpleBeanInfo;

/**
 * <p>OptionSettingsのBeanInfo</p>
 */
public class OptionSettingsBeanInfo extends SimpleBeanInfo {
}
