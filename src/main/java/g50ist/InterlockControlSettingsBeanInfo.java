/*
 * Bean descriptor for the applet that relies entirely on SimpleBeanInfo defaults.
 */
package g50ist;

import java.beans.SimpleBeanInfo;

public class InterlockControlSettingsBeanInfo extends SimpleBeanInfo {
	public InterlockControlSettingsBeanInfo() {
	}
}
