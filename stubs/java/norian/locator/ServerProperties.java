package norian.locator;

/** Stand-in for the host's norian.locator.ServerProperties: the name and URL of a located server. */
public class ServerProperties
{
   String strName;
   String strURL;

   public ServerProperties(String strName, String strURL)
   {
      this.strName = strName;
      this.strURL = strURL;
   }

   public String getURL()
   {
      return strURL;
   }
}
