package istad.util;

import java.awt.Window;

import javax.swing.JToggleButton;

/**
 * Stand-in for the host's istad.util.Preferences: remembers a window's bounds and a toggle's state
 * under a key, in the user's java.util.prefs store.
 */
public class Preferences
{
   static java.util.prefs.Preferences node()
   {
      return java.util.prefs.Preferences.userRoot().node("istad/util/Preferences");
   }

   /** Stores the window's bounds as "x,y,width,height". */
   public static void set(String strKey, Window win)
   {
      node().put(strKey, win.getX() + "," + win.getY() + "," + win.getWidth() + "," + win.getHeight());
   }

   /** Restores the window's stored bounds; without a stored value the window is left as it is. */
   public static void get(String strKey, Window win)
   {
      String str = node().get(strKey, null);
      if (str != null)
      {
         String[] a = str.split(",");
         win.setBounds(Integer.parseInt(a[0]), Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3]));
      }
   }

   public static void set(String strKey, JToggleButton tb)
   {
      node().putBoolean(strKey, tb.isSelected());
   }

   /** Restores the stored state; without one the button keeps its state. */
   public static void get(String strKey, JToggleButton tb)
   {
      tb.setSelected(node().getBoolean(strKey, tb.isSelected()));
   }
}
