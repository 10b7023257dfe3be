package g50ist;

import java.beans.SimpleBeanInfo;

/**
 * BeanInfo for PeakCutSettings.
 */
public class PeakCutSettingsBeanInfo
	extends SimpleBeanInfo {}
