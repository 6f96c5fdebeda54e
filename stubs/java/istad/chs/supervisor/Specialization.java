package istad.chs.supervisor;

import istad.chs.UserContext;

import java.sql.SQLException;

import norian.util.Debug;

/**
 * Stand-in for the host's istad.chs.supervisor.Specialization: the connector a manufacturer is
 * specialized by, named in the SPECIALIZATION column of CHSC_MANUFACTURERS.
 */
public class Specialization
{
   String strName;

   public Specialization(String strName)
   {
      this.strName = strName;
   }

   public String getName()
   {
      return strName;
   }

   /** The manufacturer's specialization, or null when it has none (or the lookup fails, which is logged). */
   public static Specialization getForManufacturerID(UserContext context, String strManufacturerID)
   {
      try
      {
         CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, strManufacturerID);
         return (mfg == null || mfg.strSpecialization == null) ? null : new Specialization(mfg.strSpecialization);
      }
      catch (SQLException ex)
      {
         Debug.getInstance().log(ex);
         return null;
      }
   }
}
