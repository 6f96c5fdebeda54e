package istad.chs.swing;

import java.awt.Component;

import javax.swing.JOptionPane;

/** Stand-in for the host's istad.chs.swing.QuickPrint: asks for a printer name; null when cancelled. */
public class QuickPrint
{
    public static String activate(Component cmp, String strTitle)
    {
        return (String) JOptionPane.showInputDialog(cmp, "Printer:", strTitle, JOptionPane.QUESTION_MESSAGE, null, null, "Text file");
    }
}
