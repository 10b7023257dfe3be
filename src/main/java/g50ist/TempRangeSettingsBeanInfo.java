package g50ist;

import java.beans.SimpleBeanInfo;

//----------------------------------------------------------------------------
//  このクラスの情報クラス
//----------------------------------------------------------------------------
public class TempRangeSettingsBeanInfo
extends      SimpleBeanInfo
{
}
