/*
 * Bean info with no overrides, so introspection uses SimpleBeanInfo defaults.
 */
package g50ist;

import java.beans.SimpleBeanInfo;

public class PowerSaveSettingsBeanInfo extends SimpleBeanInfo {
}
