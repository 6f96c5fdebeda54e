package norian.util;

/** Stand-in for the host's norian.util.Debug: logs messages and exceptions to standard error. */
public class Debug
{
   static Debug one = new Debug();

   public static Debug getInstance()
   {
      return one;
   }

   public void log(String str)
   {
      System.err.println(str);
   }

   public void log(Exception ex)
   {
      ex.printStackTrace();
   }
}
