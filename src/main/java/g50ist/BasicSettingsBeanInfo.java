package g50ist;

import java.beans.SimpleBeanInfo;

/**
 * BeanInfo 情報管理
 */

public class BasicSettingsBeanInfo extends SimpleBeanInfo
  {
  // 適用なし
  }
