package istad.chs.supervisor;

/**
 * Stand-in for the host's istad.chs.supervisor.CHSC_DISTRIBUTORACCOUNTS: the distributor's account
 * with a manufacturer and the price level it buys at; the host hands it in, nothing here creates one.
 */
public class CHSC_DISTRIBUTORACCOUNTS
{
   int nDiscountLevel;

   /** The price level this account buys at; negative for none. */
   public int getDiscountLevel()
   {
      return nDiscountLevel;
   }
}
