package g50ist;

import java.beans.SimpleBeanInfo;

/**
 * Bean information for 'MailSettings'
 */
public class MailSettingsBeanInfo extends SimpleBeanInfo {

}
