/*
 * Adds nothing to SimpleBeanInfo, so every introspection answer is the default.
 */
package g50ist;

import java.beans.SimpleBeanInfo;

public class NightPurgeSettingsBeanInfo extends SimpleBeanInfo {
}
