/*
 * Static helpers that turn group lists and records into 51-slot arrays indexed by group number 1
 * to 50: group names, which groups exist, and which groups hold a remote-range device. The group
 * lists first pass through ModelMatcherUtil.maskMnetGroupList, and a runtime failure in one slot
 * leaves that slot at its default.
 */
package g50ist;

import g50.apl.MnetGroupRecord;
import g50.apl.MnetRecord;

import java.util.Enumeration;
import java.util.Vector;

class TempRangeUtil {
	/**
	 * Device addresses from 101 to 200 inclusive count as the remote range.
	 */
	private static final int RC_ADDRESS_MIN = 101;
	private static final int RC_ADDRESS_MAX = 200;
	
	private TempRangeUtil(){}
	
	public static String[] changeGroupName(MnetRecord[] argGroupMnetList, Vector[] argGroupList){
		boolean[] existGroup = existGroup(argGroupList);
		String[] groupName = new String[51];
		for(int i=1; i<=50; i++) {
			// Missing groups and missing names both end up as the empty string.
			groupName[i] = "";
			if(!existGroup[i]) continue;
			
			try{
				groupName[i] = changeGroupName(argGroupMnetList[i]); 
			}catch(RuntimeException e){}
		}
		return groupName;
	}
	
	private static String changeGroupName(MnetRecord argMnetRecord){
		if(argMnetRecord == null) return "";
		String name = argMnetRecord.getValue(1);
		if(name == null) return "";
		return name;
	}
	
	//存在するならばtrue
	public static boolean[] existGroup(Vector[] argGroupList){
		Vector[] list = ModelMatcherUtil.maskMnetGroupList(argGroupList);
		return ModelMatcherUtil.existGroup(list);
	}
	
	//リモコンアドレス範囲の機器があればtrue
	public static boolean[] existRemocon(Vector[] eachLocateGroupList){
		Vector[] groupList = ModelMatcherUtil.maskMnetGroupList(eachLocateGroupList);
		boolean[] existRemocon = new boolean[51];
		for(int i=1; i<=50; i++) {
			try{
				Vector groupElement = groupList[i];
				if(groupElement == null) continue;
				
				for(Enumeration em=groupElement.elements(); em.hasMoreElements();){
					try{
						MnetGroupRecord group = (MnetGroupRecord)em.nextElement();
						// Value 3 is parsed as the address, so a non-numeric value skips that
						// record. Models named "URC" are ignored, and the first match ends the
						// scan for the group.
						int nDeviceAddress = Integer.parseInt(group.getValue(3));
						String modelName = group.getValue(1);
						if ((nDeviceAddress >= RC_ADDRESS_MIN) && (nDeviceAddress <= RC_ADDRESS_MAX)) {
							if (!"URC".equals(modelName)) {	//URCは除外する
								existRemocon[i] = true;
								break;
							}
						}
					}catch(RuntimeException theE){}
				}
			}catch(RuntimeException theE){}
		}
		return existRemocon;
	}
}
