/*
 * Draws two parallel lists of strings as a table with rows 20 pixels apart. Name1 is drawn at x=5
 * and Name2 at x=105. setName sizes the panel height to the longer list.
 */
package g50ist;

import java.awt.Graphics;
import java.awt.Panel;
import java.util.Vector;

class InterlockControlListPanel extends Panel{
	private Vector Name1,Name2;
    public InterlockControlListPanel(){
		setLayout(null);
    } 

//---------------------------------------------------------------------------------------------------------------------
	public void paint(Graphics g){
		int cnt = nameCount(Name1,Name2);
		for(int i=0;i<cnt;i++){
			int y = 15+i*20;
			// If one list is shorter or null, its missing cells throw and are skipped, so for
			// sizes 3 and 5 rows 4 and 5 show only one column.
			try{
				g.drawString((String)(Name1.elementAt(i)),5,y);
			}catch(RuntimeException e){}
			try{
				g.drawString((String)(Name2.elementAt(i)),105,y);
			}catch(RuntimeException e){}
		}
	}
//---------------------------------------------------------------------------------------------------------------------
	public void setName(Vector v1,Vector v2){
		Name1 = v1;Name2 = v2;
		int cnt = nameCount(Name1,Name2);
		// The height is 20 pixels per row of the longer list, so 5 rows give a height of 100.
		setSize(0,cnt*20);
	}

	private static int nameCount(Vector v1,Vector v2){
		int cnt = 0;
		if(v1 != null)cnt = Math.max(cnt,v1.size());
		if(v2 != null)cnt = Math.max(cnt,v2.size());
		return cnt;
	}

}
//eof InterlockControlListPanel.java
