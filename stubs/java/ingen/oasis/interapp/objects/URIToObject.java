package ingen.oasis.interapp.objects;

import java.net.URI;

/**
 * Stand-in for the host's ingen.oasis.interapp.objects.URIToObject: reads named values from the path
 * of a URL, e.g. ".../Catalog/AB-12/Low/100.00" gives "AB-12" after "Catalog".
 */
public class URIToObject
{
   String[] astrElements;

   public URIToObject(String strURL)
   {
      astrElements = URI.create(strURL).getPath().split("/");
   }

   /** The path element that follows the element strName, or null when there is none. */
   public String getURIElementAfter(String strName)
   {
      for (int nIndex = 0; nIndex < astrElements.length - 1; nIndex++)
      {
         if (astrElements[nIndex].equals(strName))
            return astrElements[nIndex + 1];
      }
      return null;
   }
}
