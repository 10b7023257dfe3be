package g50ist.image;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.Hashtable;

import javax.imageio.ImageIO;

/**
 *  画像の管理。ファイル名 ("bullet2.gif" など) で画像を返す。
 *  The image file is read from the jar beside this class. The art is not shipped, so a missing
 *  file gives a blank placeholder (transparent, thin grey frame) whose size follows the name.
 */
public class ImageManager
{
	private static final Hashtable cache = new Hashtable();

	/** ファイル名の画像 (null は null) */
	public static synchronized Image get(String name)
	{
		if (name == null) return null;
		Image image = (Image)cache.get(name);
		if (image == null) {
			try {
				URL url = ImageManager.class.getResource(name);
				if (url != null) image = ImageIO.read(url);
			} catch (Exception e) {
			}
			if (image == null) image = blank(name);
			cache.put(name, image);
		}
		return image;
	}

	public static Image[] get(String[] names)
	{
		if (names == null) return null;
		Image[] images = new Image[names.length];
		for (int i = 0; i < names.length; i++) images[i] = get(names[i]);
		return images;
	}

	public static Image[][] get(String[][] names)
	{
		if (names == null) return null;
		Image[][] images = new Image[names.length][];
		for (int i = 0; i < names.length; i++) images[i] = get(names[i]);
		return images;
	}

	// 代わりの空白画像
	private static Image blank(String name)
	{
		int[] size = size(name);
		BufferedImage image = new BufferedImage(size[0], size[1], BufferedImage.TYPE_INT_ARGB);
		Graphics g = image.getGraphics();
		g.setColor(Color.lightGray);
		g.drawRect(0, 0, size[0] - 1, size[1] - 1);
		g.dispose();
		return image;
	}

	// 名前の種類ごとの大きさ {幅, 高さ}
	private static int[] size(String name)
	{
		if (name.startsWith("bullet"))                              return new int[] { 10, 10 };
		if (name.startsWith("arrow"))                               return new int[] { 8, 8 };
		if (name.equals("up.gif") || name.equals("down.gif"))       return new int[] { 20, 13 };
		if (name.endsWith("_min.gif"))                              return new int[] { 10, 10 };
		if (name.startsWith("temp_") || name.startsWith("hum_"))    return new int[] { 16, 16 };
		if (name.startsWith("icon"))                                return new int[] { 48, 40 };
		if (name.endsWith("_s.gif"))                                return new int[] { 24, 24 };
		return new int[] { 32, 32 };
	}
}
