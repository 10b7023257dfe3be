/*
 * Empty BeanInfo for ChkLang, so introspection uses SimpleBeanInfo's defaults.
 */
package g50ist;

import java.beans.SimpleBeanInfo;

public class ChkLangBeanInfo extends SimpleBeanInfo {
}
