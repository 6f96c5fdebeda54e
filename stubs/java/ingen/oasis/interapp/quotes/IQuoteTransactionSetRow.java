package ingen.oasis.interapp.quotes;

/** Stand-in for the host's ingen.oasis.interapp.quotes.IQuoteTransactionSetRow: a quote line the host hands in. */
public interface IQuoteTransactionSetRow
{
   String getManufacturerID();

   String getPartNumber();
}
