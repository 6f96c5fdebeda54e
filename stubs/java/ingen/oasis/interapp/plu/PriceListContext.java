package ingen.oasis.interapp.plu;

import istad.chs.UserContext;

/** Stand-in for the host's ingen.oasis.interapp.plu.PriceListContext: the user and manufacturer a price lookup is for. */
public class PriceListContext
{
   UserContext context;
   String strManufacturerID;

   public PriceListContext(UserContext context)
   {
      this.context = context;
   }

   public UserContext getContext()
   {
      return context;
   }

   public void setManufacturerID(String strManufacturerID)
   {
      this.strManufacturerID = strManufacturerID;
   }

   public String getManufacturerID()
   {
      return strManufacturerID;
   }
}
