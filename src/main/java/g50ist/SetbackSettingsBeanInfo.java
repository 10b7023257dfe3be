package g50ist;

import java.beans.SimpleBeanInfo;

/**
 * 設定制御 (全体) (BeanInfo)
 */
public class SetbackSettingsBeanInfo  extends SimpleBeanInfo
{
}
