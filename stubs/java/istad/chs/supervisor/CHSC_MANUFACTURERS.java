package istad.chs.supervisor;

import istad.sql.DBObject;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;

/** Stand-in for the host's istad.chs.supervisor.CHSC_MANUFACTURERS: one row of the host table CHSC_MANUFACTURERS. */
public class CHSC_MANUFACTURERS extends DBObject
{
   String strManufacturerID;
   String strDisplayID;
   String strManufacturerName;
   BigDecimal bdStdCommission;
   BigDecimal bdOverageSplit;
   String strSpecialization;

   CHSC_MANUFACTURERS(ResultSet res) throws SQLException
   {
      strManufacturerID = res.getString("MANUFACTURERID");
      strDisplayID = res.getString("DISPLAYID");
      strManufacturerName = res.getString("MANUFACTURERNAME");
      bdStdCommission = res.getBigDecimal("STDCOMMISSION");
      bdOverageSplit = res.getBigDecimal("OVERAGESPLIT");
      strSpecialization = res.getString("SPECIALIZATION");
   }

   public String getManufacturerID()
   {
      return strManufacturerID;
   }

   public String getDisplayID()
   {
      return strDisplayID;
   }

   public String getManufacturerName()
   {
      return strManufacturerName;
   }

   /** The standard commission, in percent. */
   public BigDecimal getStdCommission()
   {
      return bdStdCommission;
   }

   public BigDecimal getOverageSplit()
   {
      return bdOverageSplit;
   }

   /** Shown in combo boxes and pick lists. */
   @Override
   public String toString()
   {
      return strDisplayID + " - " + strManufacturerName;
   }
}
