/*
 * Empty bean info for the applet, inheriting all defaults from SimpleBeanInfo.
 */
package g50ist;

import java.beans.SimpleBeanInfo;

public class SensibleSettingsBeanInfo extends SimpleBeanInfo
{
}
