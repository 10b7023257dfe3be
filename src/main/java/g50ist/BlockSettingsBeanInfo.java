package g50ist;

import java.beans.SimpleBeanInfo;

/**
 * BeanInfo 情報管理
 */

public class BlockSettingsBeanInfo extends SimpleBeanInfo
  {
  // 適用なし
  }
