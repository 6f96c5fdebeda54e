package istad.chs.swing;

import istad.chs.UserContext;
import istad.print.templates.Document;

import java.awt.Component;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Stand-in for the host's istad.chs.swing.PrinterJob: a plain printer that writes the filled
 * document as text to the file named by the system property oasis.print.file
 * (default ${java.io.tmpdir}/oasis-print.txt), replacing what an earlier print wrote.
 */
public class PrinterJob
{
    public static void print(Component cmp, UserContext context, String strPrinter, Document doc, boolean bWait) throws Exception
    {
        File file = new File(System.getProperty("oasis.print.file", new File(System.getProperty("java.io.tmpdir"), "oasis-print.txt").getPath()));
        Files.write(file.toPath(), doc.getText().getBytes(StandardCharsets.UTF_8));
    }
}
