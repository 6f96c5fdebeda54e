package istad.chs.supervisor;

import istad.chs.UserContext;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for the host's istad.chs.supervisor.CHSC_MANUFACTURERS_Factory: reads the host table CHSC_MANUFACTURERS. */
public class CHSC_MANUFACTURERS_Factory
{
   static CHSC_MANUFACTURERS_Factory one = new CHSC_MANUFACTURERS_Factory();

   public static CHSC_MANUFACTURERS_Factory getInstance()
   {
      return one;
   }

   /** The manufacturer with this ID, or null. */
   public CHSC_MANUFACTURERS getManufacturer(UserContext context, String strManufacturerID) throws SQLException
   {
      try (PreparedStatement stmt = context.getAnyConnection().prepareStatement(
            "SELECT * FROM CHSC_MANUFACTURERS WHERE MANUFACTURERID = ?"))
      {
         stmt.setString(1, strManufacturerID);
         try (ResultSet res = stmt.executeQuery())
         {
            return res.next() ? new CHSC_MANUFACTURERS(res) : null;
         }
      }
   }

   /** All manufacturers by display ID; only the active ones when bActiveOnly. */
   public CHSC_MANUFACTURERS[] getManufacturers(UserContext context, boolean bActiveOnly) throws SQLException
   {
      List<CHSC_MANUFACTURERS> list = new ArrayList<>();
      try (PreparedStatement stmt = context.getAnyConnection().prepareStatement(
            "SELECT * FROM CHSC_MANUFACTURERS WHERE ACTIVE = 'Y' OR ? = FALSE ORDER BY DISPLAYID"))
      {
         stmt.setBoolean(1, bActiveOnly);
         try (ResultSet res = stmt.executeQuery())
         {
            while (res.next())
               list.add(new CHSC_MANUFACTURERS(res));
         }
      }
      return list.toArray(new CHSC_MANUFACTURERS[0]);
   }

   /** The display ID of the manufacturer, or null when there is no such manufacturer. */
   public String getManufacturerDisplayID(UserContext context, String strManufacturerID) throws SQLException
   {
      CHSC_MANUFACTURERS mfg = getManufacturer(context, strManufacturerID);
      return mfg == null ? null : mfg.getDisplayID();
   }
}
