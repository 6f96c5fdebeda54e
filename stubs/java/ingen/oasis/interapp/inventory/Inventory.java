package ingen.oasis.interapp.inventory;

import istad.chs.UserContext;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Stand-in for the host's ingen.oasis.interapp.inventory.Inventory: stock available to promise, from
 * the host table CHSC_INVENTORY (on hand less committed, over all warehouses or the one named).
 */
public class Inventory
{
   static Inventory one = new Inventory();

   public static Inventory getInstance()
   {
      return one;
   }

   /** nCompany is not used by this stand-in; a null warehouse means all warehouses. */
   public int getAvailableToPromise(UserContext context, int nCompany, String strWarehouseID, String strManufacturerID,
         String strPartNumber) throws SQLException
   {
      try (PreparedStatement stmt = context.getAnyConnection().prepareStatement(
            "SELECT COALESCE(SUM(ONHAND - COMMITTED), 0) FROM CHSC_INVENTORY"
            + " WHERE MANUFACTURERID = ? AND PARTNUMBER = ? AND (CAST(? AS VARCHAR) IS NULL OR WAREHOUSEID = ?)"))
      {
         stmt.setString(1, strManufacturerID);
         stmt.setString(2, strPartNumber);
         stmt.setString(3, strWarehouseID);
         stmt.setString(4, strWarehouseID);
         try (ResultSet res = stmt.executeQuery())
         {
            res.next();
            return res.getInt(1);
         }
      }
   }
}
