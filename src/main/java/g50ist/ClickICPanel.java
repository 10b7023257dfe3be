/*
 * Unit panel whose icon is picked by number from the icon table. When the table has no images for
 * that number, it shows a default icon looked up from the group and model names of the first unit
 * number on the panel. If that lookup cannot be made it shows icon 1, and getDspIconNo reports the
 * number actually shown.
 */
package g50ist;

import g50.parts.IconTable;

import g50ist.image.ImageManager;

import java.awt.Image;
import java.util.Vector;

public class ClickICPanel extends ClickUnitPanel
{
	private int IconNo    = 1;
	private int dspIconNo = 1;


	public ClickICPanel(int xpos, int ypos, int sx, int sy, int dx, int dy, int ix, int iy)
	{
		super(null, xpos, ypos, sx, sy, dx, dy, ix, iy);
		Image image = ImageManager.get(IconTable.getImageFile(IconNo, 0, "IC", ""));
		setImage(image);
	}
	public void setIconNo(int iconno, String[] groupName, String[] modelName)
	{
		String name = null;
		String type = null;
		int no = iconno;
		IconNo = iconno;
		// The do/while(false) lets each break jump straight to showing 'no': a known number is
		// shown as is, and otherwise icon 1 is kept unless a default can be looked up.
		do
		{
			String[] icon = IconTable.getImageFiles(iconno);
			if(icon != null) { break; }
			no = 1;
			if(isEmpty() == true) { break; }
			if(groupName == null || modelName == null) { break; }
			Vector un   = getNumber();
			// The first number shown is the index into both name arrays, so it must be within
			// their bounds.
			Integer key = (Integer)un.firstElement();
			name = groupName[key.intValue()];
			type = modelName[key.intValue()];
			no = IconTable.getDefaultIconNo(name, type);
		}
		while(false);
		this.dspIconNo = no;
		Image image = ImageManager.get(IconTable.getImageFile(no, 0, "IC", ""));
		setImage(image);
	}
	public int getIconNo()    { return(IconNo); }
	public int getDspIconNo() { return(dspIconNo); }
}
