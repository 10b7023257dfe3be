/*
 * The Introspector finds this for OutTempSettings by name; it keeps SimpleBeanInfo's defaults.
 */
package g50ist;

import java.beans.SimpleBeanInfo;

public class OutTempSettingsBeanInfo extends SimpleBeanInfo {

}
