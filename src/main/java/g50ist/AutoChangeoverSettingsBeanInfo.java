/*
 * Bean info for AutoChangeoverSettings that adds nothing to SimpleBeanInfo's defaults.
 */
package g50ist;

import java.beans.SimpleBeanInfo;

public class AutoChangeoverSettingsBeanInfo extends SimpleBeanInfo
{
}
