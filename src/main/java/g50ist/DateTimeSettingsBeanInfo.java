package g50ist;

import java.beans.SimpleBeanInfo;

/********************************************************************************
 class       : DateTimeSettingsBeanInfo
<br>description: DateTimeSettings Bean information
before using this class in your Applet,
remove comment.
	<applet code=DateTimeSettings.class width=400 height=500>
		<object type="application/x-java-bean" class="DateTimeSettings">
		</object>
	</applet>
********************************************************************************/
public class DateTimeSettingsBeanInfo extends SimpleBeanInfo
{
}
