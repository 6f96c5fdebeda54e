/*
 * Routes configurator requests for a manufacturer to its registered Specialization when that
 * specialization reports its own configurator, and otherwise falls back to the user configurator
 * dialog or a generic ConfiguratorTransaction. Each session method resolves the specialization
 * with Specialization.getManufacturerSpecialization, which in the shown code returns a default
 * instance rather than null, and then asks hasConfigurator before delegating. getConfiguratorPart
 * works differently: it matches a part number against the manufacturer's configured series and
 * keeps the part parsed by the longest matching series prefix.
 */
package ingen.oasis.configurator.interapp;

import ingen.oasis.configurator.data.CFG_SERIES;
import ingen.oasis.configurator.data.Series;
import ingen.oasis.configurator.dlg.UserConfigurator;
import ingen.oasis.interapp.orders.ITransactionSetRow;
import ingen.oasis.interapp.plu.IConfiguratorTransaction;
import ingen.oasis.interapp.plu.Part;
import ingen.oasis.interapp.quotes.IQuoteTransactionSetRow;

import istad.chs.UserContext;
import istad.sql.DBObject;
import istad.swing.Message;

import java.awt.Component;

import norian.util.Debug;

public class Configurator extends ingen.oasis.interapp.plu.Configurator{

  @Override
  public Part[] configureAnyManufacturer(Component cmp, UserContext context, DBObject dbo, int nQuantity, String strManufacturerID, String strCatalogNumber, boolean bResellOnly) {
    // parts stays null when the dialog returns no part or an exception is caught, so callers must
    // handle null here (Specialization.configure returns an empty array in the same case).
    Part[] parts = null;
    try {
      Specialization spec = Specialization.getManufacturerSpecialization(context, strManufacturerID);
      // The default Specialization answers false to hasConfigurator, so manufacturers without a
      // registered specialization always take the dialog branch.
      if (spec != null && spec.hasConfigurator(context, strManufacturerID)){
        parts = spec.configure(cmp, context, dbo, nQuantity, strManufacturerID, strCatalogNumber, bResellOnly);
      }else{//if no specialization
        //use default user configurator
        Part part = UserConfigurator.activate(cmp, context, strManufacturerID, strCatalogNumber);
        if (part != null){
          parts = new Part[1];
          parts[0] = part;
        }
      }

    } catch (Exception ex) {
      // Failures are logged and shown to the user instead of being rethrown, and the method then
      // returns null because parts is only assigned on success.
      Debug.getInstance().log(ex);
      Message.msg(cmp, "Error showing configurator", ex);
    }
    return parts;
  }

  @Override
  public Part getConfiguratorPart(UserContext context, int nQuantity, String strManufacturerID, String strPartNumber)
          throws Exception{
    Part part = null;
    // A null part number returns null without querying any series.
    if(strPartNumber != null){
      // The part number is trimmed and upper-cased before prefix matching, so series codes are
      // compared against that normalised form.
      strPartNumber = strPartNumber.trim().toUpperCase();
      CFG_SERIES[] seriesList = CFG_SERIES.getSeriesForManufacturer(context, strManufacturerID, true);
      //get longest series thats applies
      CFG_SERIES sThis = null;
      // Example: for "AB123" with series "A" and "AB", "A" matches and parses first, then "AB" is
      // longer and replaces it if its parse succeeds; if the "AB" parse returns null, the "A"
      // result is kept, whatever order the series arrive in.
      for(CFG_SERIES series : seriesList){
        if( strPartNumber.startsWith(series.getSeries()) &&
                (  sThis==null //this is first match
                || series.getSeries().length() > sThis.getSeries().length())//this one is longer
                  ){
          Series s = new Series(context, series);
          // sThis only advances on a successful parse, so a longer prefix that fails to parse does
          // not block other candidates.
          Part partT = s.parseForPart(null, null, strPartNumber);
          if (partT!=null){
            part = partT;
            sThis = series;
          }
        }
      }

    }
    return part;
  }

/*
 * Returns a new IConfiguratorTransaction
 */
  public IConfiguratorTransaction getNewConfiguratorSession(UserContext context, IQuoteTransactionSetRow row, String strReturnURI)
          throws Exception{
    IConfiguratorTransaction ics = null;
    Specialization spec = Specialization.getManufacturerSpecialization(context, row.getManufacturerID());
    if(spec!=null && spec.hasConfigurator(context, row.getManufacturerID())){
      ics = spec.getNewConfiguratorTransaction(context,row, strReturnURI);
    }else{
      // Fallback session URL joins manufacturer, part and redirect with '&' after the
      // "PLUConfigurator" prefix; the base Specialization builds a different, ':'-separated form.
      String str = "PLUConfigurator&manufacturer="+row.getManufacturerID()
          +"&part="+row.getPartNumber()
          +"&redirect=" + strReturnURI;
      ics = new ConfiguratorTransaction(str);
      
    }
    return ics;
  }

  /*
   * Returns a new IConfiguratorTransaction
   */

  public IConfiguratorTransaction getNewConfiguratorSession(UserContext context, ITransactionSetRow row, String strReturnURI) throws Exception {
    IConfiguratorTransaction ics = null;
    // Same resolution as the quote-row overload, applied to an order row.
    Specialization spec = Specialization.getManufacturerSpecialization(context, row.getManufacturerID());
    if (spec != null && spec.hasConfigurator(context, row.getManufacturerID())) {
      ics = spec.getNewConfiguratorTransaction(context, row, strReturnURI);
    } else {
      String str = "PLUConfigurator&manufacturer=" + row.getManufacturerID() +
              "&part=" + row.getPartNumber()
              + "&redirect=" + strReturnURI;
      ics = new ConfiguratorTransaction(str);

    }
    return ics;
  }

  /*
 * Returns a IConfiguratorTransaction rebuilt from a saved state.
 */

  public IConfiguratorTransaction getConfiguratorSession(UserContext context, String strManufacturerID, String strState, String strURL) throws Exception {
    IConfiguratorTransaction ics = null;
    // A specialization with its own configurator rebuilds the session from the saved state;
    // otherwise ConfiguratorTransaction reads strState as JSON and, when strURL is given, parses
    // the configured part from it.
    Specialization spec = Specialization.getManufacturerSpecialization(context, strManufacturerID);
    if (spec != null && spec.hasConfigurator(context, strManufacturerID)) {
      ics = spec.getConfiguratorTransaction(context, strManufacturerID, strState, strURL);
    } else {
      
      ics = new ConfiguratorTransaction(context, strManufacturerID, strState, strURL);
    }
    return ics;
  }
}
