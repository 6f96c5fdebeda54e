package istad.chs;

import java.awt.image.BufferedImage;
import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Stand-in for the host's istad.chs.Icon: the host's images by file name, looked up next to this
 * class; an image the stand-in does not carry is a blank 16x16 icon.
 */
public class Icon
{
   public static ImageIcon get(String strName)
   {
      URL url = Icon.class.getResource(strName);
      if (url != null) return new ImageIcon(url);
      return new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
   }
}
