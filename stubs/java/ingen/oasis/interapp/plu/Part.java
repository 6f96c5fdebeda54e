package ingen.oasis.interapp.plu;

import java.math.BigDecimal;

/** Stand-in for the host's ingen.oasis.interapp.plu.Part: a priced part as the host's quotes and orders see it. */
public interface Part
{
   String getManufacturerID();

   String getPartNumber();

   String getDescription();

   BigDecimal getCost();

   /** Level -6 is the cost, -5 the base and -4 the overageable price; 0..15 are price levels. */
   BigDecimal getPriceAtLevel(int nLevel);

   boolean isValid();

   String getInvalidExplaination();

   void setPriceAtLevel(int nLevel, BigDecimal bd);

   void setCostAtLevel(int nLevel, BigDecimal bd);

   void setCommissionAtLevel(int nLevel, BigDecimal bd);

   void setOverageSplitAtLevel(int nLevel, BigDecimal bd);

   BigDecimal getMultiplier();
}
