package ingen.oasis.interapp.plu;

import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Stand-in for the host's ingen.oasis.interapp.plu.PriceList: looks a manufacturer's part up in the
 * host table CHSC_PRICE_LIST.
 */
public class PriceList
{
   static PriceList one = new PriceList();

   public static PriceList getInstance()
   {
      return one;
   }

   /** The part, or null when the price list has no such part for the context's manufacturer. */
   public Part getPart(PriceListContext plc, String strPartNumber) throws SQLException
   {
      try (PreparedStatement stmt = plc.getContext().getAnyConnection().prepareStatement(
            "SELECT DESCRIPTION, COST, PRICE FROM CHSC_PRICE_LIST WHERE MANUFACTURERID = ? AND PARTNUMBER = ?"))
      {
         stmt.setString(1, plc.getManufacturerID());
         stmt.setString(2, strPartNumber);
         try (ResultSet res = stmt.executeQuery())
         {
            if (!res.next())
               return null;
            return new ListPart(plc.getManufacturerID(), strPartNumber, res.getString(1), res.getBigDecimal(2), res.getBigDecimal(3));
         }
      }
   }

   /** A part as the price list holds it: one cost and one price. */
   static class ListPart implements Part
   {
      String strManufacturerID, strPartNumber, strDescription;
      BigDecimal bdCost, bdPrice;

      ListPart(String strManufacturerID, String strPartNumber, String strDescription, BigDecimal bdCost, BigDecimal bdPrice)
      {
         this.strManufacturerID = strManufacturerID;
         this.strPartNumber = strPartNumber;
         this.strDescription = strDescription;
         this.bdCost = bdCost;
         this.bdPrice = bdPrice;
      }

      public String getManufacturerID()
      {
         return strManufacturerID;
      }

      public String getPartNumber()
      {
         return strPartNumber;
      }

      public String getDescription()
      {
         return strDescription;
      }

      public BigDecimal getCost()
      {
         return bdCost;
      }

      public BigDecimal getPriceAtLevel(int nLevel)
      {
         return nLevel == -6 ? bdCost : bdPrice;
      }

      public boolean isValid()
      {
         return true;
      }

      public String getInvalidExplaination()
      {
         return null;
      }

      public void setPriceAtLevel(int nLevel, BigDecimal bd)
      {
         bdPrice = bd;
      }

      public void setCostAtLevel(int nLevel, BigDecimal bd)
      {
         bdCost = bd;
      }

      public void setCommissionAtLevel(int nLevel, BigDecimal bd)
      {
         throw new UnsupportedOperationException("The price list carries no commissions");
      }

      public void setOverageSplitAtLevel(int nLevel, BigDecimal bd)
      {
         throw new UnsupportedOperationException("The price list carries no overage split");
      }

      public BigDecimal getMultiplier()
      {
         return BigDecimal.ONE;
      }
   }
}
