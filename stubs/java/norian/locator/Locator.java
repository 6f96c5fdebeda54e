package norian.locator;

/**
 * Stand-in for the host's norian.locator.Locator: finds a named server from the setting
 * oasis.&lt;name&gt;.url (e.g. oasis.cmq.url for "CMQ"); none set gives null.
 */
public class Locator
{
   static Locator one = new Locator();

   public static Locator getInstance()
   {
      return one;
   }

   public ServerProperties locateServer(String strName)
   {
      String strURL = System.getProperty("oasis." + strName.toLowerCase() + ".url");
      return strURL == null ? null : new ServerProperties(strName, strURL);
   }
}
