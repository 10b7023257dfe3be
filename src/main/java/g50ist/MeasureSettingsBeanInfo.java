/*
 * An empty BeanInfo; SimpleBeanInfo's defaults leave introspection to reflection.
 */
package g50ist;

import java.beans.SimpleBeanInfo;

public class MeasureSettingsBeanInfo extends SimpleBeanInfo 
{
}
