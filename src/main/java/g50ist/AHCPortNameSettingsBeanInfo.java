/*
 * Bean descriptor class that takes every default from SimpleBeanInfo.
 */
package g50ist;

import java.beans.SimpleBeanInfo;

public class AHCPortNameSettingsBeanInfo extends SimpleBeanInfo {
}
