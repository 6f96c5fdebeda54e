package ingen.oasis.interapp.orders;

/** Stand-in for the host's ingen.oasis.interapp.orders.ITransactionSetRow: an order line the host hands in. */
public interface ITransactionSetRow
{
   String getManufacturerID();

   String getPartNumber();
}
