package istad.swing;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

/**
 * Stand-in for the host's istad.swing.Question: questions through JOptionPane, either with buttons
 * named by flags (OK, YES, NO, CANCEL, answered by the flag of the pressed button, 0 if the box is
 * closed) or with buttons given by their labels (answered by the label, null if closed).
 */
public class Question
{
   public static final int OK = 1;
   public static final int YES = 2;
   public static final int NO = 4;
   public static final int CANCEL = 8;

   static final int[] FLAGS = { OK, YES, NO, CANCEL };
   static final String[] LABELS = { "OK", "Yes", "No", "Cancel" };

   public static int question(Component cmp, String strTitle, String strMessage, int nButtons)
   {
      List<String> labels = new ArrayList<String>();
      List<Integer> flags = new ArrayList<Integer>();
      for (int i = 0; i < FLAGS.length; i++)
      {
         if ((nButtons & FLAGS[i]) != 0)
         {
            labels.add(LABELS[i]);
            flags.add(FLAGS[i]);
         }
      }
      int n = JOptionPane.showOptionDialog(cmp, strMessage, strTitle, JOptionPane.DEFAULT_OPTION,
                                           JOptionPane.QUESTION_MESSAGE, null, labels.toArray(), labels.get(0));
      return n < 0 ? 0 : flags.get(n);
   }

   public static String question(Component cmp, String strTitle, String strMessage, String... astrButtons)
   {
      int n = JOptionPane.showOptionDialog(cmp, strMessage, strTitle, JOptionPane.DEFAULT_OPTION,
                                           JOptionPane.QUESTION_MESSAGE, null, astrButtons, astrButtons[0]);
      return n < 0 ? null : astrButtons[n];
   }
}
