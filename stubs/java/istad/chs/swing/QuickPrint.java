package istad.chs.swing;

import java.awt.Component;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.swing.JOptionPane;

/** Stand-in for the host's istad.chs.swing.QuickPrint: asks for a printer name; null when cancelled. */
public class QuickPrint
{
    public static String activate(Component cmp, String strTitle)
    {
        PrintService ps = PrintServiceLookup.lookupDefaultPrintService();
        return (String) JOptionPane.showInputDialog(cmp, "Printer:", strTitle, JOptionPane.QUESTION_MESSAGE, null, null,
            ps == null ? "Text file" : ps.getName());
    }
}
