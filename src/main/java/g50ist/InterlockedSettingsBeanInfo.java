/*
 * Empty bean descriptor; all bean information comes from SimpleBeanInfo defaults.
 */
package g50ist;

import java.beans.SimpleBeanInfo;

public class InterlockedSettingsBeanInfo extends SimpleBeanInfo
{
}
