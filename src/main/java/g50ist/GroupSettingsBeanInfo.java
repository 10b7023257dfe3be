/*
 * Bean info for GroupSettings that adds nothing; SimpleBeanInfo's defaults make introspection use
 * reflection.
 */
package g50ist;

import java.beans.SimpleBeanInfo;

public class GroupSettingsBeanInfo extends SimpleBeanInfo {

  //************************************************************
  //コンストラクタ
  //**********************
  public GroupSettingsBeanInfo() {
  }

}
