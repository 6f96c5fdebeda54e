/*
 * Keeps a registry of per-manufacturer configurator extensions and supplies their default
 * behaviour. Instances are stored in a static table keyed by the name of a supervisor
 * Specialization connection. getManufacturerSpecialization finds the connection for a manufacturer
 * and returns the registered instance, or a lazily created shared default. The base class reports
 * no configurator of its own, configures through the user dialog, and builds generic
 * ConfiguratorTransaction sessions.
 */
package ingen.oasis.configurator.interapp;

import ingen.oasis.configurator.dlg.UserConfigurator;
import ingen.oasis.interapp.orders.ITransactionSetRow;
import ingen.oasis.interapp.plu.IConfiguratorTransaction;
import ingen.oasis.interapp.plu.Part;
import ingen.oasis.interapp.quotes.IQuoteTransactionSetRow;

import istad.chs.UserContext;
import istad.sql.DBObject;

import java.awt.Component;
import java.util.Hashtable;

public class Specialization {
  static Specialization specDefault = null;
  /**
   * Registered specializations keyed by connection name; adding under an existing name replaces
   * the earlier entry, and Hashtable rejects null keys and values.
   */
  static Hashtable hConnector = new Hashtable();
  public static void setDefault(Specialization spec){
    specDefault = spec;
  }
  public static Specialization getDefault() {
    if (specDefault == null) {
      specDefault = new Specialization();
    }
    return specDefault;
  }
  public static void add(istad.chs.supervisor.Specialization specConnection , Specialization spec){
    hConnector.put(specConnection.getName(), spec);

  }
  public static void remove(istad.chs.supervisor.Specialization specConnection) {
    hConnector.remove(specConnection.getName());
  }
  public static Specialization get(istad.chs.supervisor.Specialization specConnection){
    return (Specialization)hConnector.get(specConnection.getName());
  }
  

  /**
   * Returns the default instance both when the manufacturer has no connection and when its
   * connection name has no registered entry, so the result is never null.
   */
  public static Specialization getManufacturerSpecialization(UserContext context, String strManufacturerID){
    istad.chs.supervisor.Specialization specConnection = istad.chs.supervisor.Specialization.getForManufacturerID(context, strManufacturerID);
    Specialization spec = null;
    if(specConnection!=null)
      spec = (Specialization)hConnector.get(specConnection.getName());
    if (spec == null) {
      if(specDefault == null)
        specDefault = new Specialization();
      spec = specDefault;
    }
    return spec;
  }
  
  
  
  /**
   * Because this returns false, Configurator never reaches the base configure or transaction
   * builders below through its own checks.
   */
  public boolean hasConfigurator(UserContext context, String strManufacturerID) throws Exception{
    //by default manufacturers use the default configurator
    return false;
  }

  public Part []configure(Component cmp, UserContext context, DBObject dbo, int nQuantity, String strManufacturerID, String strCatalogNumber, boolean bResellOnly)
          throws Exception{
    Part part = UserConfigurator.activate(cmp, context,
      strManufacturerID, strCatalogNumber);
    Part[] parts ;
    // A cancelled or empty dialog yields an empty array rather than null.
    if (part == null)
      parts = new Part[0];
    else{
      parts = new Part[1];
      parts[0] = part;
    }
    return parts;
  }



/*
 * Returns a new IConfiguratorTransaction
 */
  public IConfiguratorTransaction getNewConfiguratorTransaction(UserContext context, IQuoteTransactionSetRow row, String strRedirectURL)
          throws Exception{
    // Builds "PLUConfigurator:manufacturer:<id>:part:<part>&redirect=<url>", which uses ':'
    // between fields, unlike the '&'-separated fallback in Configurator.
    String str = "PLUConfigurator:manufacturer:"+row.getManufacturerID()
          +":part:"+row.getPartNumber()
          +"&redirect=" + strRedirectURL;
    return new ConfiguratorTransaction(str);
  }

/*
 * Returns a new IConfiguratorTransaction
 */
  public IConfiguratorTransaction getNewConfiguratorTransaction(UserContext context, ITransactionSetRow row, String strRedirectURL)
          throws Exception{
    String str = "PLUConfigurator:manufacturer:"+row.getManufacturerID()
          +":part:"+row.getPartNumber()
          +"&redirect=" + strRedirectURL;
    return new ConfiguratorTransaction(str);
  }

/*
 * Returns a IConfiguratorTransaction rebuilt from a saved state.
 */
  public IConfiguratorTransaction getConfiguratorTransaction(UserContext context, String strManufacturerID, String strState, String strURL)
          throws Exception{
    // Delegates to the generic restoring constructor, which reads strState as JSON and parses the
    // part from strURL when one is given.
    return new ConfiguratorTransaction(context, strManufacturerID, strState, strURL);
  }







}
