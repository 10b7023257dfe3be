package g50ist;

import java.beans.SimpleBeanInfo;

/**
 * EnergyManagementSettingsのBeanInfo。　<br>
 */
public class EnergyManagementSettingsBeanInfo extends SimpleBeanInfo {
}
