/*
 * Holds one configurator session: the URL that opens the configurator and, once a result exists,
 * the configured part. The state serialises to JSON under the keys ConfiguratorURL and Part. The
 * restoring constructor reads that JSON first, then, when a return URL is given, loads the
 * manufacturer and replaces the part with one parsed from the URL.
 */
package ingen.oasis.configurator.interapp;

import ingen.oasis.interapp.objects.URIToObject;
import ingen.oasis.interapp.plu.IConfiguratorTransaction;
import ingen.oasis.interapp.plu.Part;

import istad.chs.UserContext;
import istad.chs.supervisor.CHSC_MANUFACTURERS;
import istad.chs.supervisor.CHSC_MANUFACTURERS_Factory;

import java.sql.SQLException;

import norian.json.JObject;

public class ConfiguratorTransaction implements IConfiguratorTransaction{
  String strConfiguratorURL;
  ConfiguratorPart part;
  CHSC_MANUFACTURERS mfg;
  /**
   * A new session has only its URL, so getConfiguredPart and getManufacturer return null until
   * state is restored.
   */
  public ConfiguratorTransaction(String strConfiguratorURL){
    this.strConfiguratorURL = strConfiguratorURL;
  }

  public ConfiguratorTransaction(UserContext context,
          String strManufacturerID, String strState, String strURL)
          throws Exception{
    JObject jo = new JObject(strState);
    // The saved state is applied first, so a part parsed from strURL overrides the saved one, and
    // a URL without a catalog number clears the part even if the state held one.
    setState(jo);
    // The manufacturer is only loaded when a return URL is given; otherwise getManufacturer
    // returns null.
    if( strURL!=null ){
      mfg =
              CHSC_MANUFACTURERS_Factory.getInstance().
            getManufacturer(context, strManufacturerID);
      URIToObject uto = new URIToObject(strURL);
      part = new ConfiguratorPart(mfg, uto);
      if(part.getPartNumber() == null){
        part = null;
      }
    }
  }

  public void setState(JObject jo)
          throws SQLException{
    strConfiguratorURL = jo.getStringForKey("ConfiguratorURL");
    // The part is rebuilt only when the state contains a "Part" entry; otherwise the current part
    // is left unchanged.
    if(jo.getObjectForKey("Part") != null)
      part = new ConfiguratorPart(jo.getObjectForKey("Part"));
  }

  public String getConfiguratorURL(){
    return strConfiguratorURL;
  }

  public boolean hasConfiguration(){
    return false;
  }

  /**
   * Returns null rather than an empty array when no part has been configured.
   */
  public Part[] getConfiguredPart(){
    Part[] parts = null;
    if(part!=null){
      parts = new Part[1];
      parts[0] = part;
    }
    return parts;
  }



  public String getState(){
    return getStateJSON().getJSON();
  }



  public JObject getStateJSON(){
    JObject jo =  new JObject();
    jo.set("ConfiguratorURL", strConfiguratorURL);
    if(part!=null)
      jo.set("Part", part.getJSON());
    return jo;
  }
  
  public CHSC_MANUFACTURERS getManufacturer(){
    return mfg;
  }






}
