package istad.chs;

import java.awt.Cursor;

import javax.swing.JFrame;

/**
 * Stand-in for the host's istad.chs.Frame: the host's window base. A window shows only if no other
 * open window has the same frame id; the host keeps one clip (for Copy/Paste) and sets the wait cursor
 * on all its windows.
 */
public class Frame extends JFrame
{
   static Object clip;

   /** Identifies what the window shows; two windows with one id are the same window. */
   public String getFrameID()
   {
      return getClass().getName();
   }

   /** Shows this window, or, when a window with the same frame id is already open, brings that one to the front and disposes this one. */
   public void setVisibleIfUnique()
   {
      for (java.awt.Frame f : java.awt.Frame.getFrames())
      {
         if (f != this && f instanceof Frame && f.isVisible() && ((Frame) f).getFrameID().equals(getFrameID()))
         {
            f.toFront();
            dispose();
            return;
         }
      }
      setVisible(true);
   }

   public static void setClip(Object obj)
   {
      clip = obj;
   }

   public static Object getClip()
   {
      return clip;
   }

   public static void setWaitCursor()
   {
      setCursorAll(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
   }

   public static void setDefaultCursor()
   {
      setCursorAll(Cursor.getDefaultCursor());
   }

   static void setCursorAll(Cursor c)
   {
      for (java.awt.Frame f : java.awt.Frame.getFrames())
         if (f.isDisplayable()) f.setCursor(c);
   }
}
