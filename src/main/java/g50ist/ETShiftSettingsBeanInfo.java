/*
 * Supplies default bean introspection for the settings applet through SimpleBeanInfo.
 */
package g50ist;

import java.beans.SimpleBeanInfo;

public class ETShiftSettingsBeanInfo
	extends SimpleBeanInfo {
}
