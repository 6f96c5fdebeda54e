package istad.chs.supervisor;

import istad.chs.UserContext;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Stand-in for the host's istad.chs.supervisor.CHSC_DISTRIBUTORACCOUNTS: the distributor's account
 * with a manufacturer (host table CHSC_DISTRIBUTORACCOUNTS) and the price level it buys at.
 */
public class CHSC_DISTRIBUTORACCOUNTS
{
   String strManufacturerID;
   int nDiscountLevel;

   /** The account with this manufacturer, or null when there is none. */
   public static CHSC_DISTRIBUTORACCOUNTS getForManufacturer(UserContext context, String strManufacturerID) throws SQLException
   {
      try (PreparedStatement stmt = context.getAnyConnection().prepareStatement(
            "SELECT DISCOUNTLEVEL FROM CHSC_DISTRIBUTORACCOUNTS WHERE MANUFACTURERID = ?"))
      {
         stmt.setString(1, strManufacturerID);
         try (ResultSet res = stmt.executeQuery())
         {
            if (!res.next())
               return null;
            CHSC_DISTRIBUTORACCOUNTS acct = new CHSC_DISTRIBUTORACCOUNTS();
            acct.strManufacturerID = strManufacturerID;
            acct.nDiscountLevel = res.getInt(1);
            return acct;
         }
      }
   }

   /** The price level this account buys at; negative for none. */
   public int getDiscountLevel()
   {
      return nDiscountLevel;
   }
}
