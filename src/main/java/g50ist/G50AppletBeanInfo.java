/*
 * An empty bean-info class for `G50Applet` that inherits every default.
 */
package g50ist;

import java.beans.SimpleBeanInfo;

public class G50AppletBeanInfo extends SimpleBeanInfo {
}
