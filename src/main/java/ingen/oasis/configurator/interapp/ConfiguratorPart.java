/*
 * Represents a configured item as a Part, with prices and commissions taken from a configurator
 * return URL or from a saved JSON state rather than from catalog data. getJSON writes the same
 * keys the JObject constructor reads, so the part survives a round trip through
 * ConfiguratorTransaction state, and the manufacturer record is reloaded from its ID on restore.
 * Level-based getters map fixed level codes onto the base and overageable figures; the quote level
 * is fixed at 1 and the order level at 2. Missing commissions and splits fall back to the
 * manufacturer's standard values, most catalog-only attributes return null, and the setters throw
 * UnsupportedOperationException.
 */
package ingen.oasis.configurator.interapp;

import ingen.oasis.interapp.inventory.Inventory;
import ingen.oasis.interapp.objects.URIToObject;
import ingen.oasis.interapp.plu.Part;

import istad.chs.UserContext;
import istad.chs.UserLogin;
import istad.chs.supervisor.CHSC_MANUFACTURERS;
import istad.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import istad.math.Constants;
import istad.sql.DBObject;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;

import norian.json.JObject;
import norian.math.BDMath;

public class ConfiguratorPart implements Part{
  /**
   * Manufacturer record used as the fallback source for standard commission and overage split.
   */
  CHSC_MANUFACTURERS mfg;
  BigDecimal bdCost;
  BigDecimal bdBase;
  BigDecimal bdBaseCommission;
  BigDecimal bdOverageable;
  BigDecimal bdOverageableCommission;
  BigDecimal bdOverageableSplit;
  String strManufacturerID,
          strPartNumber,
          strDescription,
          strMFGWarehouse,
          strProgram,
          strMFGClassID;
  Date dateEffectiveEnd;
  /**
   * The starting hint -3 matches no case in the level switches below; setLevelHint replaces it.
   */
  int nHint = -3;
  boolean bValid;
  String strInvalidExplaination;
  String strSubstitutionNotes;

  public ConfiguratorPart(CHSC_MANUFACTURERS mfg, URIToObject uto)
          throws Exception{

    this.mfg = mfg;
    // The URL carries the base figures under "Low" and "LowCommission", while the JSON form stores
    // them as "Base" and "BaseCommission".
    bdBase = BDMath.convert(uto.getURIElementAfter("Low"));
    bdBaseCommission = BDMath.convert(uto.getURIElementAfter("LowCommission"));
    bdOverageable = BDMath.convert(uto.getURIElementAfter("Overageable"));
    bdOverageableCommission = BDMath.convert(uto.getURIElementAfter("OverageableCommission"));
    // The split is not read from the URL; it is copied from the manufacturer now and then saved by
    // getJSON, so a restored part keeps this value instead of asking the manufacturer again.
    bdOverageableSplit = mfg.getOverageSplit();
    dateEffectiveEnd = null;
    strManufacturerID = mfg.getManufacturerID();
    // The part number comes from the "Catalog" element; ConfiguratorTransaction discards the part
    // when this is null.
    strPartNumber = uto.getURIElementAfter("Catalog");
    // bValid is set true in both constructors and never cleared in this class, and
    // dateEffectiveEnd stays null, so isOutOfDate returns false.
    bValid = true;
  }

  public ConfiguratorPart(JObject jo)
          throws SQLException{
    bdBase = BDMath.convert(jo.getStringForKey("Base"));
    bdBaseCommission = BDMath.convert(jo.getStringForKey("BaseCommission"));
    bdOverageable = BDMath.convert(jo.getStringForKey("Overageable"));
    bdOverageableCommission = BDMath.convert(jo.getStringForKey("OverageableCommission"));
    bdOverageableSplit = BDMath.convert(jo.getStringForKey("OverageableSplit"));
    strManufacturerID = jo.getStringForKey("ManufacturerID");
    strPartNumber = jo.getStringForKey("PartNumber");
    // The manufacturer is reloaded with the login's global context, since this constructor
    // receives no context.
    mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(UserLogin.getContext(), strManufacturerID);
    bValid = true;

  }

  public JObject getJSON(){
    JObject jo = new JObject();
    // String concatenation turns a null amount into the text "null" in the saved state.
    jo.set("Base", ""+bdBase);
    jo.set("BaseCommission", ""+bdBaseCommission);
    jo.set("Overageable", ""+bdOverageable);
    jo.set("OverageableCommission", ""+bdOverageableCommission);
    jo.set("OverageableSplit", ""+bdOverageableSplit);
    // Only these seven values are stored; description, warehouse, program, class ID, cost and
    // notes are never assigned in this class.
    jo.set("ManufacturerID", strManufacturerID);
    jo.set("PartNumber", strPartNumber);
    return jo;
  }

  public boolean canInfer() {
    return false;
  }

  @Override
  public String getDescription() {
    return strDescription;
  }

  public String getLeadTime() {
    return null;
  }

  public String getStock() {
    return null;
  }

  public String getSKU() {
    return null;
  }

  public String getMFGWarehouse() {
    return strMFGWarehouse;
  }

  public String getProgram() {
    return strProgram;
  }

  public String getMFGClassID() {
    return strMFGClassID;
  }

  public Date getRequeryGrayDate() {
    return null;
  }

  public Date getExceptionRequeryGrayDate() {
    return null;
  }

  public Date getEffectiveEnd() {
    return dateEffectiveEnd;
  }

  public Date getItemEffectiveEnd() {
    return dateEffectiveEnd;
  }



  public BigDecimal getExceptionCommission() {
    return null;
  }

  public BigDecimal getExceptionCost() {
    return null;
  }

  public Date getExceptionEffectiveEnd() {
    return null;
  }

  public BigDecimal getExceptionPrice() {
    return null;
  }


  public int getLevelHint() {
    return nHint;
  }

  public BigDecimal getLowestPrice() {
    return bdBase;
  }

  public String getMFGPart() {
    return null;
  }

  public String getMFGQuote() {
    return null;
  }

  public String getManufacturerID() {
    return strManufacturerID;
  }

  public String getOPricingNotes() {
    return "Configured";
  }

  public BigDecimal getOverageSplit() {
    return bdOverageableSplit;
  }

  public BigDecimal getOverageableCommission()
          throws SQLException{
    return bdOverageableCommission;
  }

  public BigDecimal getOverageablePrice() {
    return bdOverageable;
  }

  public String getPartNumber() {
    return strPartNumber;
  }

  public String getPartQuantity() {
    return null;
  }

  public String getQPricingNotes() {
    return "Configured";
  }

  public BigDecimal getStandardCarton() {
    return null;
  }

  public String getSubstitutionNotes() {
    return strSubstitutionNotes;
  }

  public String getType() {
    return null;
  }

  public String getUPC() {
    return null;
  }

  public String getUnitQuantity() {
    return "E";
  }

  public BigDecimal getUnitWeight() {
    return null;
  }

  public BigDecimal getWorkHourEstimate() {
    return null;
  }

  public void hintQuoteLookup() {
  }

  /**
   * The && stops early, so with no end date the database time is never read; otherwise the part is
   * out of date when its end date lies before the database's current time.
   */
  public boolean isOutOfDate(Connection conn) {     
    if(dateEffectiveEnd != null && dateEffectiveEnd.before(DBObject.getDBTime(conn)) ) {
      return true;
    }
    return false;
  }

  public void setLevelHint(int n) {
    nHint = n;
  }

  public boolean isValid() {
    return bValid;
  }
  
  public boolean hasConfiguration() {
    return true;
  }

  public String getInvalidExplaination() {
    return strInvalidExplaination;
  }


  /**
   * Levels -5, 0 and 1 give the base price, -4 and 2 give the overageable price, -6 gives cost,
   * and any other level gives null; for example getQPrice uses level 1 and returns bdBase.
   */
  public BigDecimal getPriceAtLevel(int n) {
    BigDecimal bd = null;
    switch(n){
      case -6: bd = bdCost;
        break;
      case -5: bd = bdBase;
        break;
      case -4: bd = bdOverageable;
        break;
      case 0: bd = bdBase;
        break;
      case 1: bd = bdBase;
        break;
      case 2: bd = bdOverageable;
        break;
      default:
        break;
    }
    return bd;
  }

  public BigDecimal getCommissionAtLevel(int n) throws SQLException{
    BigDecimal bd = null;
    switch(n){
      case -5: bd = bdBaseCommission;
        break;
      case -4: bd = bdOverageableCommission;
        break;
      // Level 0 uses the part's base commission unless it is null or exactly zero; for example a
      // saved BaseCommission of 0 yields the manufacturer's standard commission.
      case 0: if(bdBaseCommission != null && bdBaseCommission.doubleValue() != 0){
                bd = bdBaseCommission;
                break;
              }
              //no base commission, use the manufacturer's standard
              bd = mfg.getStdCommission();
        break;
      case 1: bd = bdBaseCommission;
        break;
      case 2: bd = bdOverageableCommission;
        break;
      default:
        break;
    }
    return bd;
  }

  /**
   * Levels -5 and 1 through 15 return cost as is; level 0 returns it only when it is non-null and
   * non-zero, and every other level returns null.
   */
  public BigDecimal getCostAtLevel(int n){
    BigDecimal bd = null;
    switch(n){
      case -5: //fall thru
      case 1: //fall thru
      case 2: //fall thru
      case 3: //fall thru
      case 4: //fall thru
      case 5: //fall thru
      case 6: //fall thru
      case 7: //fall thru
      case 8: //fall thru
      case 9: //fall thru
      case 10://fall thru
      case 11://fall thru
      case 12://fall thru
      case 13://fall thru
      case 14://fall thru
      case 15: return bdCost;
      case 0: if(bdCost != null && bdCost.doubleValue()!= 0)
                return bdCost;
        break;
      default:
        break;
    }

    return bd;
  }


  
  public BigDecimal getCommission(BigDecimal bdPrice) throws SQLException{
    return null;
  }
  public BigDecimal getOverage(BigDecimal bdPrice) throws SQLException{
    return null;
  }
  /**
   * The split is chosen in order: the part's own split if positive, else the manufacturer's if
   * positive, else zero; for example a part split of 0 with a manufacturer split of 0.3 gives 0.3.
   */
  public BigDecimal getFinalOverageSplit() throws SQLException{
    BigDecimal bdS = getOverageSplit();
    if(bdS == null || bdS.doubleValue() <= 0.0)
      bdS = mfg.getOverageSplit();
    if(bdS == null || bdS.doubleValue() <= 0.0)
      bdS = Constants.bd0;
    return bdS;  }
  public BigDecimal getPrice(BigDecimal bdComm) throws SQLException{
    return null;
  }


  /**
   * Cached on-hand count; null until the first getCountOnHand call.
   */
  BigDecimal bdLocal = null;
  public BigDecimal getCountOnHand(UserContext context)
          throws SQLException{
    // Only the first call queries Inventory, so later calls return the cached count and ignore the
    // context passed to them.
    if(bdLocal == null){
      int nCount = Inventory.getInstance().
              getAvailableToPromise(context, 0, null,
              this.getManufacturerID(),
              this.getPartNumber());
      bdLocal = new BigDecimal(nCount);
    }
    return bdLocal;
  }

  public BigDecimal getAALPrice() {
    return bdBase;
  }

  public BigDecimal getAALCommission()
          throws SQLException{
    return bdBaseCommission;
  }

  /**
   * getOPriceLevel is fixed at 2, so the default branch runs and returns the overageable
   * commission directly; the standard-commission fallback after the switch applies only to levels
   * -2 and -1.
   */
  public BigDecimal getOCommission()
          throws SQLException{
    BigDecimal bd = null;
    int nLevel = this.getOPriceLevel();
    switch(nLevel){
      case -5: return bdBaseCommission;
      case -4: return getOCommission();
      case -2: break;
      case -1: bd = getExceptionCommission(); break;
      default: return getCommissionAtLevel(nLevel);
    }
    if(bd == null || bd.doubleValue()==0.0){
      bd = mfg.getStdCommission();
    }
    return bd;


  }

  /**
   * With the order level fixed at 2, getCostAtLevel(2) returns bdCost.
   */
  public BigDecimal getOPriceCost(){

    BigDecimal bd = null;
    int nLevel = this.getOPriceLevel();
    switch(nLevel){
      case -5: return bdCost;
      case -4: //fall-thru
      case -2: break;
      case -1: bd = getExceptionCost(); break;
      default: return getCostAtLevel(nLevel);
    }
    return bd;
  }

  /**
   * With the quote level fixed at 1, the default branch returns the base commission without the
   * manufacturer fallback.
   */
  public BigDecimal getQCommission()
          throws SQLException{
      BigDecimal bd = null;
    int nLevel = this.getQPriceLevel();
    switch(nLevel){
      case -2: break;
      case -1: bd = getExceptionCommission(); break;
      default: return getCommissionAtLevel(nLevel);
    }
    if(bd == null || bd.doubleValue()==0){
      bd = mfg.getStdCommission();
    }
    return bd;

  }

  /**
   * With the quote level fixed at 1, getCostAtLevel(1) returns bdCost.
   */
  public BigDecimal getQCost(){

    BigDecimal bd = null;
    int nLevel = this.getQPriceLevel();
    switch(nLevel){
      case -2: break;
      case -1: bd = getExceptionCost(); break;
      default: return getCostAtLevel(nLevel);
    }
    return bd;
  }


  /**
   * Order pricing uses level 2, which selects the overageable price and commission, while quote
   * pricing uses level 1, which selects the base values.
   */
  public int getOPriceLevel() {
    return 2;
  }

  public int getQPriceLevel() {
    return 1;
  }

  /**
   * Null, or any value strictly between -0.009 and 0.009 compared as a float, counts as zero.
   */
  boolean isZero(BigDecimal bd){
    if(bd == null)
      return true;
    if (bd.floatValue() > -.009 && bd.floatValue() < .009 )
      return true;
    return false;
  }

  public String getQQuote() {
    return null;
  }

  public String getBaseQuote() {
    return getQQuote();
  }

  public BigDecimal getBasePrice() {
    return bdBase;
  }

  public BigDecimal getBaseCost() {
    return bdCost;
  }

  public BigDecimal getBaseCommission() throws SQLException{
    return bdBaseCommission;
  }

  public String getOQuote() {
    return null;
  }

  /**
   * Level 1 reaches the default branch, so the quote price is bdBase.
   */
  public BigDecimal getQPrice() {
    int nLevel = this.getQPriceLevel();
    switch(nLevel){
      case -2: return null;
      case -1: return getExceptionPrice();
      default: return getPriceAtLevel(nLevel);
    }
  }

  /**
   * Level 2 reaches the default branch, so the order price is bdOverageable.
   */
  public BigDecimal getOPrice() {
    int nLevel = this.getOPriceLevel();
    switch(nLevel){
      case -2: return null;
      case -1: return getExceptionPrice();
      default: return getPriceAtLevel(nLevel);
    }
  }

  public String getQuoteAtLevel(int n){
    return null;
  }


  public BigDecimal getBookPrice() {
    return bdBase;
  }

  public BigDecimal getBookComm() {
    return bdBaseCommission;
  }

  @Override
  public BigDecimal getCost() {
    return bdCost;
  }

  public String getMFGBrand() {
    return null;
  }

  public String getAdderCodes() {
    return null;
  }

  public String getBuildAttributes() {
    return null;
  }

  /**
   * Returns the stored split without the manufacturer and zero fallbacks used by
   * getFinalOverageSplit.
   */
  public BigDecimal getBaseOverageSplit()
          throws SQLException{
     return bdOverageableSplit;
  }

  public BigDecimal getOverageSplitAtLevel(int i)
          throws SQLException{
    return null;
  }

  @Override
  public void setPriceAtLevel(int i, BigDecimal bd) {
    throw new UnsupportedOperationException("Not supported yet.");
  }

  @Override
  public void setCostAtLevel(int i, BigDecimal bd) {
    throw new UnsupportedOperationException("Not supported yet.");
  }

  @Override
  public void setCommissionAtLevel(int i, BigDecimal bd) {
    throw new UnsupportedOperationException("Not supported yet.");
  }

  @Override
  public void setOverageSplitAtLevel(int i, BigDecimal bd) {
    throw new UnsupportedOperationException("Not supported yet.");
  }

  @Override
  public BigDecimal getMultiplier() {
    throw new UnsupportedOperationException("Not supported yet.");
  }



}
