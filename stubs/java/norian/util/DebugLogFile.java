package norian.util;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/** Stand-in for the host's norian.util.DebugLogFile: appends lines to oasis-debug.log in the temp directory. */
public class DebugLogFile
{
   static DebugLogFile one = new DebugLogFile();

   public static DebugLogFile getInstance()
   {
      return one;
   }

   public synchronized void log(String str)
   {
      try (PrintWriter out = new PrintWriter(new FileWriter(System.getProperty("java.io.tmpdir") + "/oasis-debug.log", true)))
      {
         out.println(new java.util.Date() + " " + str);
      }
      catch (IOException ex)
      {
         Debug.getInstance().log(ex);
      }
   }
}
