/*
 * Bean information class for ResetSettings that keeps every SimpleBeanInfo default.
 */
package g50ist;

import java.beans.SimpleBeanInfo;

/**
 * beanDescriptor用クラス
 */
public class ResetSettingsBeanInfo extends SimpleBeanInfo {
	public ResetSettingsBeanInfo() {
	}
}
