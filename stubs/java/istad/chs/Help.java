package istad.chs;

import java.awt.Component;

import javax.swing.JOptionPane;

/** Stand-in for the host's istad.chs.Help: shows which help topic a window asks for (the host's help pages are not part of it). */
public class Help
{
   public static void showHelp(Component cmp, String strTopic)
   {
      JOptionPane.showMessageDialog(cmp, "Help topic: " + strTopic, "Help", JOptionPane.INFORMATION_MESSAGE);
   }
}
