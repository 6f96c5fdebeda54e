package ingen.oasis.interapp.plu;

import ingen.oasis.interapp.orders.ITransactionSetRow;
import ingen.oasis.interapp.quotes.IQuoteTransactionSetRow;

import istad.chs.UserContext;
import istad.sql.DBObject;

import java.awt.Component;

/**
 * Stand-in for the host's ingen.oasis.interapp.plu.Configurator: the configurator a plug-in
 * registers with setFactory; the host reaches it through getFactory.
 */
public abstract class Configurator
{
   static Configurator factory;

   public static void setFactory(Configurator configurator)
   {
      factory = configurator;
   }

   public static Configurator getFactory()
   {
      return factory;
   }

   public abstract Part[] configureAnyManufacturer(Component cmp, UserContext context, DBObject dbo, int nQuantity,
         String strManufacturerID, String strCatalogNumber, boolean bResellOnly);

   public abstract Part getConfiguratorPart(UserContext context, int nQuantity, String strManufacturerID, String strPartNumber)
         throws Exception;

   public abstract IConfiguratorTransaction getNewConfiguratorSession(UserContext context, IQuoteTransactionSetRow row,
         String strReturnURI) throws Exception;

   public abstract IConfiguratorTransaction getNewConfiguratorSession(UserContext context, ITransactionSetRow row,
         String strReturnURI) throws Exception;

   public abstract IConfiguratorTransaction getConfiguratorSession(UserContext context, String strManufacturerID,
         String strState, String strURL) throws Exception;
}
