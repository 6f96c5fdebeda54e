package norian.io;

import java.io.File;
import java.nio.file.Files;

/** Stand-in for the host's norian.io.TempFile: a temporary file that keeps the given name (in a fresh temp directory). */
public class TempFile
{
    public static File createTempFile(String strName) throws Exception
    {
        File dir = Files.createTempDirectory("oasis").toFile();
        dir.deleteOnExit();
        File file = new File(dir, strName);
        file.deleteOnExit();
        return file;
    }
}
