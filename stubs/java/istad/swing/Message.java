package istad.swing;

import java.awt.Component;

import javax.swing.JOptionPane;

/** Stand-in for the host's istad.swing.Message: message boxes through JOptionPane. */
public class Message
{
   public static void msg(Component cmp, String strTitle)
   {
      JOptionPane.showMessageDialog(cmp, strTitle, strTitle, JOptionPane.INFORMATION_MESSAGE);
   }

   public static void msg(Component cmp, String strTitle, String strMessage)
   {
      JOptionPane.showMessageDialog(cmp, strMessage, strTitle, JOptionPane.INFORMATION_MESSAGE);
   }

   /** Shows the exception's text and its causes' messages; its stack trace goes to standard error. */
   public static void msg(Component cmp, String strTitle, Exception ex)
   {
      ex.printStackTrace();
      String strMessage = strTitle + "\n" + ex;
      for (Throwable cause = ex.getCause(); cause != null; cause = cause.getCause())
         strMessage += "\n" + (cause.getMessage() == null ? cause.toString() : cause.getMessage());
      JOptionPane.showMessageDialog(cmp, strMessage, strTitle, JOptionPane.ERROR_MESSAGE);
   }
}
