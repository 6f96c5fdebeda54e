/*
 * Wraps one configured or catalog-numbered product as a priced part. It holds a cost, a base sell,
 * an overageable sell, their commissions and an overage split. One constructor takes a
 * CFG_CONFIGURATION, using either its flat prices or series pricing parsed from its catalog
 * number. The other builds an estimate straight from a parsed Series_CatalogNumber.
 * setupFromSeries starts from the series base values, adds each selected option item and then
 * checks the series constraint rules. Callers read prices by numeric level. The O and Q paths pick
 * a level by walking the manufacturer parts list columns. getCommission, getOverage and getPrice
 * interpolate between the base level and the overageable level.
 */
package ingen.oasis.configurator.data;

import ingen.oasis.configurator.data.rules.Constraint;
import ingen.oasis.configurator.data.rules.IRule;
import ingen.oasis.configurator.data.rules.RuleSet;
import ingen.oasis.interapp.inventory.Inventory;

import istad.chs.UserContext;
import istad.chs.supervisor.CHSC_DISTRIBUTORACCOUNTS;
import istad.chs.supervisor.CHSC_MANUFACTURER_PARTS_LIST;
import istad.math.BDMath;
import istad.math.Constants;
import istad.sql.DBObject;
import istad.util.StringExtras;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;

public class Part implements ingen.oasis.interapp.plu.Part {
	UserContext context;
	BigDecimal bdCost;
	BigDecimal bdBase;
	BigDecimal bdBaseCommission;
	BigDecimal bdOverageable;
	BigDecimal bdOverageableCommission;
	BigDecimal bdOverageableSplit;
	String strManufacturerID;
	String strPartNumber;
	String strDescription;
	String strMFGWarehouse;
	String strProgram;
	String strMFGClassID;
	Date dateEffectiveEnd;
	/**
	 * Default level hint. getLevelHint returns it until setLevelHint replaces it; pricing here
	 * never reads it.
	 */
	int nHint = -3;
	/**
	 * Cleared by setupFromSeries when a required option is missing or unspecified, an item needs
	 * factory consultation, or a constraint is violated.
	 */
	boolean bValid;
	/**
	 * Stays null while the part is valid; each reason is appended on its own line by
	 * addInvalidExplaination.
	 */
	String strInvalidExplaination;
	String strSubstitutionNotes;
	
	/**
	 * Supplies level markups, level codes, path columns and level quotes. When it is null, levels
	 * 1 to 15 price as null and both O and Q levels fall back to 0.
	 */
	CHSC_MANUFACTURER_PARTS_LIST list;
	/**
	 * Its discount level is tried first when choosing the O price level, provided that level has a
	 * nonzero price.
	 */
	CHSC_DISTRIBUTORACCOUNTS acct;
	/**
	 * Null for catalog-number estimates, which is why the MFG part, quantity, carton, UPC and
	 * weight getters return null and the pricing notes read "Config. Estimate".
	 */
	CFG_CONFIGURATION cfg;
	/**
	 * Assigned only by the catalog-number constructor, so getSeriesCatalogNumber returns null for
	 * parts built from a configuration.
	 */
	Series_CatalogNumber scn;
	
	public Part(UserContext context, CFG_CONFIGURATION cfg, CHSC_MANUFACTURER_PARTS_LIST list, CHSC_DISTRIBUTORACCOUNTS acct) throws Exception {
		this.context = context;
		this.cfg = cfg;
		this.list = list;
		this.acct = acct;
		
		// If the catalog number does not parse against the series, no pricing field is filled
		// here, and the base, overageable and commission values stay null.
		if(cfg.isUseSeriesPricing()) {
			CFG_SERIES seriesD = CFG_SERIES.getSeries(context, cfg.getSeriesDBID(), cfg.getSeriesID());
			Series series = new Series(context, seriesD);
			Series_CatalogNumber scn = series.parseForSCN(cfg.getCatalogNumber());
			if(scn != null) {
				setupFromSeries(scn);
			}
		}
		else {
			// Flat pricing: each price, commission, split and end date comes directly from the
			// configuration record.
			bdBase = cfg.getBaseSell();
			bdBaseCommission = cfg.getBaseCommission();
			bdOverageable = cfg.getOverageableSell();
			bdOverageableCommission = cfg.getOverageableCommission();
			bdOverageableSplit = cfg.getOverageableSplit();
			dateEffectiveEnd = cfg.getEffectiveEnd();
		}
		
		// These override what setupFromSeries set. The series description survives only because
		// the blank check below keeps a non-blank one.
		strManufacturerID = cfg.getManufacturerID();
		strPartNumber = cfg.getCatalogNumber();
		if(StringExtras.isBlankNULL(strDescription)) {
			strDescription = cfg.getDescription();
		}
		// Cost is taken from the configuration in both branches, so option base costs summed by
		// setupFromSeries are replaced here.
		bdCost = cfg.getCurrentCost(context);
		// Notes from setupFromSeries are kept unless the configuration has non-blank notes of its
		// own.
		if(!StringExtras.isBlankNULL(cfg.getSubstitutionNotes())) {
			strSubstitutionNotes = cfg.getSubstitutionNotes();
		}
		// Forced true, so isValid reports a configuration part as valid even if setupFromSeries
		// recorded reasons; getInvalidExplaination still returns those reasons.
		bValid = true;
	}

	public Part(UserContext context, CHSC_MANUFACTURER_PARTS_LIST list, CHSC_DISTRIBUTORACCOUNTS acct, Series_CatalogNumber scn) throws Exception {
		this.context = context;
		this.cfg = null;
		this.list = list;
		this.acct = acct;
		this.scn = scn;
		
		// All pricing, validity and description come from the series and the options selected in
		// the catalog number.
		setupFromSeries(scn);
	}
	
	/**
	 * Resets every pricing field, bValid and the explanation, then accumulates option items on top
	 * of the series base. For example, series base sell 100 with items selling 10 and 5 gives
	 * bdBase 115.
	 */
	public void setupFromSeries(Series_CatalogNumber scn) throws Exception {
		CFG_SERIES series = scn.getSeries().getSeries();

		bdCost = series.getCurrentSeriesBaseCost(context);
		bdBase = series.getBaseSell();
		bdBaseCommission = series.getBaseCommission();
		bdOverageable = series.getOverageableSell();
		bdOverageableCommission = series.getOverageableCommission();
		bdOverageableSplit = series.getOverageableSplit();
		strManufacturerID = series.getManufacturerID();
		strPartNumber = scn.getCatalogNumber();
		strDescription = series.getDescription();
		dateEffectiveEnd = series.getEffectiveEnd();
		strSubstitutionNotes = series.getSubstitutionNotes();

		bValid = true;
		strInvalidExplaination = null;
		// Dash, alphanumeric and numeric options are skipped, so they add nothing to price,
		// description or validity.
		for(CFG_SERIES_OPTION o : scn.getSeries().getAllOptions()) {
			if(o.isDashOption() || o.isAlphaNumericOption() || o.isNumericOption()) {
				continue;
			}
			
			// A negative index means the catalog number does not contain this option. Only a
			// required option makes that invalid.
			int nIndex = scn.getOptionIndex(o);
			if(nIndex < 0) {
				if(o.isRequired()) {
					bValid = false;
					addMissing(o);
				}
				continue;
			}
			// The option has a position but no list item was matched, which a required option
			// reports as "Must specify".
			CFG_SERIES_OPTIONLIST i = scn.getItemAt(nIndex);
			scn.getValueAt(nIndex);
			if(i == null) {
				if(o.isRequired()) {
					bValid = false;
					addNotSpecified(o);
				}
				continue;
			}
			// A consult-factory item invalidates the part and contributes neither price nor
			// description.
			if(i.isConsultFactory()) {
				bValid = false;
				addConsultFactory(i);
				continue;
			}
			
			// Only cost, base sell and overageable sell accumulate per item; commissions, split
			// and end date remain the series values.
			bdCost = BDMath.add(bdCost, i.getBaseCost());
			bdBase = BDMath.add(bdBase, i.getBaseSell());
			bdOverageable = BDMath.add(bdOverageable, i.getOverageableSell());
			
			// Item descriptions are joined with ", " after the series description. For example,
			// "Base" with items "Opt1" and "Opt2" becomes "Base, Opt1, Opt2".
			if(!StringExtras.isBlankNULL(i.getDescription())) {
				if(StringExtras.isBlankNULL(strDescription)) {
					strDescription = i.getDescription();
				}
				else {
					strDescription += ", " + i.getDescription();
				}
			}
		}
		
		/* rules -- Constraints */
		if(bValid) {
			// Constraints are checked only when every option check passed, so a part invalid for a
			// missing option never lists constraint violations.
			RuleSet rs = new RuleSet(series.getGenericRules());
			for(IRule rule : rs.getRules()) {
				if(rule instanceof Constraint) {
					Constraint c = (Constraint)rule;
					// A constraint fires only when at least one constraining option is present and
					// all present ones match, and at least one constrained option is present and
					// one of them fails. For a negated constraint, the constrained option fails by
					// matching. Options absent from the catalog number are ignored on both sides.
					boolean bFoundAllConstraining = true;
					int nFoundConstraining = 0;

					boolean bConstrainedNotMatched = false;
					int nFoundConstrained = 0;
					
					for(ingen.oasis.configurator.data.rules.Option o : c.getOptions()) {
						int nIndex = scn.getIndexByOptionUID(o.getOptionUID());
						if(nIndex >= 0) {
							if(o.isConstraining()) {
								nFoundConstraining++;
								if(o.contains(scn.getValueAt(nIndex)) == false) {
									bFoundAllConstraining = false;
								}
							}
							else {
								nFoundConstrained++;
								if(c.isNegated()) {
									if(o.contains(scn.getValueAt(nIndex))) {
										bConstrainedNotMatched = true;
									}
								}
								else {
									if(o.contains(scn.getValueAt(nIndex)) == false) {
										bConstrainedNotMatched = true;
									}
								}
							}
						}
					}
					
					/* if it isn't valid... */
					if(bFoundAllConstraining == true && nFoundConstraining > 0 && bConstrainedNotMatched == true && nFoundConstrained > 0) {
						// The loop continues, so every violated constraint adds its own line to
						// the explanation.
						addConstraintViolation(c);
						bValid = false;
					}
				}
			}
		}
	}
	
	void addMissing(CFG_SERIES_OPTION o) {
		addInvalidExplaination("Missing " + o.getDescription() + " (required)");		
	}
	void addNotSpecified(CFG_SERIES_OPTION o) {
		addInvalidExplaination("Must specify " + o.getDescription() + " (required)");
	}
	void addConsultFactory(CFG_SERIES_OPTIONLIST o) {
		addInvalidExplaination("Consult factory for " + o.getItemCode() + " - " + o.getDescription());
	}
	void addConstraintViolation(Constraint c) {
		addInvalidExplaination("Constraint '" + c.getDescription() + "' was violated.");
	}
	/**
	 * The first reason starts from an empty string and later ones are preceded by a newline. For
	 * example: "Missing A (required)\nMust specify B (required)".
	 */
	void addInvalidExplaination(String explanation) {
		if(strInvalidExplaination == null) {
			strInvalidExplaination = "";
		}
		else {
			strInvalidExplaination += "\n";
		}
		strInvalidExplaination += explanation;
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

    public String getStock(){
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

	/**
	 * Same date as getEffectiveEnd; a part has no separate item-level end.
	 */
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

	/**
	 * The base sell, before any level markup.
	 */
	public BigDecimal getLowestPrice() {
		return bdBase;
	}

	public String getMFGPart() {
		if(cfg == null) {
			return null;
		}
		return cfg.getExternalID();
	}

	public String getMFGQuote() {
		return null;
	}

	public String getManufacturerID() {
		return strManufacturerID;
	}

	/**
	 * Distinguishes estimates built from a catalog number (cfg null) from configured parts.
	 */
	public String getOPricingNotes() {
		if(cfg == null) {
			return "Config. Estimate";
		}
		return "Configured";	}

	public BigDecimal getOverageSplit() {
		return bdOverageableSplit;
	}

	public BigDecimal getOverageableCommission() throws SQLException {
		return bdOverageableCommission;
	}

	public BigDecimal getOverageablePrice() {
		return bdOverageable;
	}

	public String getPartNumber() {
		return strPartNumber;
	}

	public String getPartQuantity() {
		if(cfg == null) {
			return null;
		}
		return cfg.getPartQuantity();
	}

	public String getQPricingNotes() {
		if(cfg == null) {
			return "Config. Estimate";
		}
		return "Configured";
	}

	public BigDecimal getStandardCarton() {
		if(cfg == null) {
			return null;
		}
		return cfg.getStandardCarton();
	}

	public String getSubstitutionNotes() {
		return strSubstitutionNotes;
	}

	public String getType() {
		return null;
	}

	public String getUPC() {
		if(cfg == null) {
			return null;
		}
		return cfg.getUPC();
	}

	public String getUnitQuantity() {
		return "E";
	}
	
	public BigDecimal getUnitWeight() {
		if(cfg == null) {
			return null;
		}
		return cfg.getUnitWeight();
	}

	public BigDecimal getWorkHourEstimate() {
		return null;
	}

	public void hintQuoteLookup() {
		
	}

	/**
	 * A null end date never expires; otherwise the part is out of date once the database clock
	 * passes the end date.
	 */
	public boolean isOutOfDate(Connection conn) {
		if(dateEffectiveEnd == null) {
			return false;
		}
		if(dateEffectiveEnd.before(DBObject.getDBTime(conn))) {
			return true;
		}
		return false;
	}

	public void setLevelHint(int level) {
		nHint = level;
	}

	public CFG_CONFIGURATION getConfiguration() {
		return cfg;
	}

	public boolean isValid() {
		return bValid;
	}

	public boolean hasConfiguration() {
		return (cfg != null);
	}

	public String getInvalidExplaination() {
		return strInvalidExplaination;
	}

	/**
	 * Level -6 is cost, -5 base sell and -4 overageable sell, and level 0 is base sell. Levels 1
	 * to 15 multiply base sell by the list's markup for that level; for example, base 115 at
	 * markup 1.2 gives 138. Any other level, or levels 1 to 15 without a list, gives null.
	 */
	public BigDecimal getPriceAtLevel(int level) {
		BigDecimal bd = null;
		switch(level) {
		case -6:
			return bdCost;
		case -5:
			return bdBase;
		case -4:
			return bdOverageable;
		case 0:
			bd = bdBase;
			break;
		case 1:
			if(list != null) {
				bd = BDMath.multiply(bdBase, list.getLevel1SeriesMarkup());
			}
			break;
		case 2:
			if(list != null) {
				bd = BDMath.multiply(bdBase, list.getLevel2SeriesMarkup());
			}
			break;
		case 3:
			if(list != null) {
				bd = BDMath.multiply(bdBase, list.getLevel3SeriesMarkup());
			}
			break;
		case 4:
			if(list != null) {
				bd = BDMath.multiply(bdBase, list.getLevel4SeriesMarkup());
			}
			break;
		case 5:
			if(list != null) {
				bd = BDMath.multiply(bdBase, list.getLevel5SeriesMarkup());
			}
			break;
		case 6:
			if(list != null) {
				bd = BDMath.multiply(bdBase, list.getLevel6SeriesMarkup());
			}
			break;
		case 7:
			if(list != null) {
				bd = BDMath.multiply(bdBase, list.getLevel7SeriesMarkup());
			}
			break;
		case 8:
			if(list != null) {
				bd = BDMath.multiply(bdBase, list.getLevel8SeriesMarkup());
			}
			break;
		case 9:
			if(list != null) {
				bd = BDMath.multiply(bdBase, list.getLevel9SeriesMarkup());
			}
			break;
		case 10:
			if(list != null) {
				bd = BDMath.multiply(bdBase, list.getLevel10SeriesMarkup());
			}
			break;
		case 11:
			if(list != null) {
				bd = BDMath.multiply(bdBase, list.getLevel11SeriesMarkup());
			}
			break;
		case 12:
			if(list != null) {
				bd = BDMath.multiply(bdBase, list.getLevel12SeriesMarkup());
			}
			break;
		case 13:
			if(list != null) {
				bd = BDMath.multiply(bdBase, list.getLevel13SeriesMarkup());
			}
			break;
		case 14:
			if(list != null) {
				bd = BDMath.multiply(bdBase, list.getLevel14SeriesMarkup());
			}
			break;
		case 15:
			if(list != null) {
				bd = BDMath.multiply(bdBase, list.getLevel15SeriesMarkup());
			}
			break;
		default:
			break;
		}
		return bd;
	}

	/**
	 * Levels 1 to 15 all return the base commission unchanged. Level 0 falls back to the
	 * manufacturer standard commission when the base commission is null or zero, and to zero when
	 * there is no list or manufacturer. Unlisted levels return null.
	 */
	public BigDecimal getCommissionAtLevel(int level) throws SQLException {
		BigDecimal bd = null;
		switch(level) {
		case -5:
			return bdBaseCommission;
		case -4:
			return bdOverageableCommission;
		case 0:
			if(bdBaseCommission != null && bdBaseCommission.doubleValue() != 0.0) {
				return bdBaseCommission;
			}
			if(list != null && list.getManufacturer(list.getContext()) != null) {
				bd = list.getManufacturer(list.getContext()).getStdCommission();
			}
			else {
				bd = Constants.bd0;
			}
			break;
		case 1:
			bd = bdBaseCommission;
			break;
		case 2:
			bd = bdBaseCommission;
			break;
		case 3:
			bd = bdBaseCommission;
			break;
		case 4:
			bd = bdBaseCommission;
			break;
		case 5:
			bd = bdBaseCommission;
			break;
		case 6:
			bd = bdBaseCommission;
			break;
		case 7:
			bd = bdBaseCommission;
			break;
		case 8:
			bd = bdBaseCommission;
			break;
		case 9:
			bd = bdBaseCommission;
			break;
		case 10:
			bd = bdBaseCommission;
			break;
		case 11:
			bd = bdBaseCommission;
			break;
		case 12:
			bd = bdBaseCommission;
			break;
		case 13:
			bd = bdBaseCommission;
			break;
		case 14:
			bd = bdBaseCommission;
			break;
		case 15:
			bd = bdBaseCommission;
			break;
		default:
			break;
		}
		return bd;
	}

	/**
	 * Cost does not vary by level. Levels -5 and 1 to 15 return it as is; level 0 returns it only
	 * when nonzero, otherwise null. Levels -6, -4 and others return null.
	 */
	public BigDecimal getCostAtLevel(int level) {
		BigDecimal bd = null;
		switch(level) {
		case -5:
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
		case 12:
		case 13:
		case 14:
		case 15:
			return bdCost;
		case 0:
			if(bdCost != null && bdCost.doubleValue() != 0.0) {
				return bdCost;
			}
			break;
		default:
			break;
		}
		return bd;
	}

	/**
	 * Returns null unless the list has both a level with code 4 (base) and one with code 1
	 * (overageable). Commissions are percents, so they are divided by 100 for the math.
	 */
	public BigDecimal getCommission(BigDecimal bdPrice) throws SQLException {
		BigDecimal bdComm = null;
		
		int nBaseLevel = list.getLevelWithCode(4);
		
		int nOverageable = list.getLevelWithCode(1);
		
		if(nBaseLevel < 0 || nOverageable < 0) {
			return bdComm;
		}
		
		double nPrice = bdPrice.doubleValue();
		double nBP = getPriceAtLevel(nBaseLevel).doubleValue();
		double nBC = getCommissionAtLevel(nBaseLevel).doubleValue() / 100.0;
		double nOP = getPriceAtLevel(nOverageable).doubleValue();
		double nOC = getCommissionAtLevel(nOverageable).doubleValue() / 100.0;
		
		double nComm;
		// Below base price the commission is 0; between base and overageable it is linear. For
		// example, base 100 at 5% and overageable 150 at 10%: price 125 gives 0.075, which is
		// 7.50. At or above 150 it is 10.00.
		if(nPrice < nBP) {
			nComm = 0.0;
		}
		else if(nPrice < nOP) {
			nComm = (nPrice - nBP) * (nOC - nBC) / (nOP - nBP) + nBC;
		}
		else {
			nComm = nOC;
		}
		
		// Converted back to a percent and rounded half-up to two decimals.
		bdComm = new BigDecimal(nComm * 100.0).setScale(2, BigDecimal.ROUND_HALF_UP);

		return bdComm;
	}
	
	public BigDecimal getOverage(BigDecimal bdPrice) throws SQLException {
		BigDecimal bdOver = null;
		
		int nBaseLevel = list.getLevelWithCode(4);
		
		int nOverageable = list.getLevelWithCode(1);
		
		if(nBaseLevel < 0 || nOverageable < 0) {
			return bdOver;
		}
		
		double nPrice = bdPrice.doubleValue();
		double nBP = getPriceAtLevel(nBaseLevel).doubleValue();
		double nBC = getCommissionAtLevel(nBaseLevel).doubleValue() / 100.0;
		double nOP = getPriceAtLevel(nOverageable).doubleValue();
		double nOC = getCommissionAtLevel(nOverageable).doubleValue() / 100.0;
		
		double nOver;
		// Overage is zero until the price reaches the overageable price, then it is the excess.
		// For example, price 170 against overageable 150 gives 20.00.
		if(nPrice < nBP) {
			nOver = 0.0;
		}
		else if(nPrice < nOP) {
			nOver = 0.0;
		}
		else {
			nOver = nPrice - nOP;
		}
		
		bdOver = new BigDecimal(nOver).setScale(2, BigDecimal.ROUND_HALF_UP);

		return bdOver;
	}
	
	/**
	 * A null or non-positive split falls back to the manufacturer's split, then to zero. The
	 * result is a percent like the commissions.
	 */
	public BigDecimal getFinalOverageSplit() throws SQLException {
		BigDecimal bdS = getOverageSplit();
		
		if(bdS == null || bdS.doubleValue() <= 0.0) {
			bdS = list.getManufacturer(list.getContext()).getOverageSplit();
		}
		
		if(bdS == null || bdS.doubleValue() <= 0.0) {
			bdS = Constants.bd0;
		}
		
		return bdS;
	}
	
	public BigDecimal getPrice(BigDecimal bdComm) throws SQLException {
		BigDecimal bdPrice = null;
		
		int nBaseLevel = list.getLevelWithCode(4);
		int nOverageable = list.getLevelWithCode(1);

		if(nBaseLevel < 0 || nOverageable < 0) {
			return bdPrice;
		}

		double nComm = bdComm.doubleValue() / 100.0;
		double nBP = getPriceAtLevel(nBaseLevel).doubleValue();
		double nBC = getCommissionAtLevel(nBaseLevel).doubleValue() / 100.0;
		double nOP = getPriceAtLevel(nOverageable).doubleValue();
		double nOC = getCommissionAtLevel(nOverageable).doubleValue() / 100.0;
		
		double nPrice;
		// A commission below the base commission yields price 0. Within the band this inverts
		// getCommission: 7.5% gives 125 with the figures used there.
		if(nComm < nBC) {
			nPrice = 0.0;
		}
		else if(nComm <= nOC) {
			nPrice = (nComm - nBC) * (nOP - nBP) / (nOC - nBC) + nBP;
		}
		else {
			// Above the overageable commission, this solves comm*P = OC*OP + OS*(P-OP) for P. For
			// example, OP 150, OC 10%, split 50% and commission 20% gives 150*(0.1-0.5)/(0.2-0.5)
			// = 200.
			BigDecimal bdS = getFinalOverageSplit();
			double nOS = bdS.doubleValue() / 100.0;
			nPrice = nOP * (nOC - nOS) / (nComm - nOS);
		}		
		
		bdPrice = new BigDecimal(nPrice).setScale(2, BigDecimal.ROUND_HALF_UP);
		
		return bdPrice;
	}
	
	/**
	 * Cache for getCountOnHand, filled on first call.
	 */
	BigDecimal bdLocal = null;
	/**
	 * Queries inventory only once. Later calls return the cached count and ignore their context
	 * argument.
	 */
	public BigDecimal getCountOnHand(UserContext context) throws SQLException {
		if(bdLocal == null) {
			int nCount = Inventory.getInstance().getAvailableToPromise(context, 0, null, getManufacturerID(), getPartNumber());
			bdLocal = new BigDecimal(nCount);
		}
		return bdLocal;
	}

	/**
	 * Uses the same code-4 base level that getCommission and getPrice interpolate from.
	 */
	public BigDecimal getAALPrice() {
		return getPriceAtLevel(list.getLevelWithCode(4));
	}

	public BigDecimal getAALCommission() throws SQLException {
		return getCommissionAtLevel(list.getLevelWithCode(4));
	}

	/**
	 * Level -1 uses the exception commission, which is always null here. Both -1 and -2 then fall
	 * back to the manufacturer standard commission when the value is null or zero. Every other
	 * level goes through getCommissionAtLevel.
	 */
	public BigDecimal getOCommission() throws SQLException {
		BigDecimal bd = null;
		int nLevel = getOPriceLevel();
		switch(nLevel) {
			case -5:
				return bdBaseCommission;
			case -4:
				return getOverageableCommission();
			case -2:
				break;
			case -1:
				bd = getExceptionCommission();
				break;
			default:
				return getCommissionAtLevel(nLevel);
		}
		
		if((bd == null || bd.doubleValue() == 0) && list != null && list.getManufacturer(list.getContext()) != null) {
			bd = list.getManufacturer(list.getContext()).getStdCommission();
		}

		return bd;
	}

	/**
	 * Levels -4 and -2 yield null, and -1 yields the exception cost, which is always null here.
	 */
	public BigDecimal getOPriceCost() {
		BigDecimal bd = null;
		int nLevel = getOPriceLevel();
		switch(nLevel) {
			case -5:
				return bdCost;
			case -4:
			case -2:
				break;
			case -1:
				bd = getExceptionCost();
				break;
			default:
				return getCostAtLevel(nLevel);
		}
		return bd;
	}

	/**
	 * Same fallback rules as getOCommission, but the level comes from the Q path, and -5 and -4 go
	 * through getCommissionAtLevel.
	 */
	public BigDecimal getQCommission() throws SQLException {
		BigDecimal bd = null;
		int nLevel = getQPriceLevel();
		switch(nLevel) {
			case -2:
				break;
			case -1:
				bd = getExceptionCommission();
				break;
			default:
				return getCommissionAtLevel(nLevel);
		}
		
		if((bd == null || bd.doubleValue() == 0) && list != null && list.getManufacturer(list.getContext()) != null) {
			bd = list.getManufacturer(list.getContext()).getStdCommission();
		}

		return bd;
	}

	public BigDecimal getQCost() {
		BigDecimal bd = null;
		int nLevel = getQPriceLevel();
		switch(nLevel) {
			case -2:
				break;
			case -1:
				bd = getExceptionCost();
				break;
			default:
				return getCostAtLevel(nLevel);
		}
		return bd;
	}

	/**
	 * The O search starts from the account's discount level, or from level 0 when there is no
	 * account.
	 */
	public int getOPriceLevel() {
		if(list == null) {
			return 0;
		}
		
		return getPriceLevelFromOPath(acct == null ? 0 : acct.getDiscountLevel());
	}

	public int getQPriceLevel() {
		if(list == null) {
			return 0;
		}
		return getPriceLevelFromQPath();
	}

	/**
	 * Common code for finding the O price level
	 * 
	 */
	public int getPriceLevelFromOPath() {
		// Starts the O path search at level 15.
		return getPriceLevelFromOPath(15);
	}
	
	/**
	 * Common code for finding the O price level
	 * 
	 */
	public int getPriceLevelFromOPath(int nStart) {
		/* If the user wants something specific, honor the user's wishes */
		if(acct != null && acct.getDiscountLevel() >= 0 && !isZero(getPriceAtLevel(acct.getDiscountLevel()))) {
			// An explicit account discount level wins whenever that level has a price that isZero
			// does not treat as zero.
			return acct.getDiscountLevel();
		}
		
		if(list != null) {
			boolean bFound = false;
			// A start of -1 marks every column as eligible from the first one, so the first
			// nonzero-priced level wins.
			if(nStart == -1) {
				nStart = -2;
				bFound = true;
			}
			
			// Walks path columns 1 through 14, starting at the column whose level equals nStart,
			// and returns the first level with a nonzero price. For example, with columns 3, 5, 0
			// and start 5: if level 5 prices to zero, level 0 is returned when base sell is
			// nonzero. If nStart never appears, the method returns 0.
			for(int nIndex = 1; nIndex < 15; nIndex++) {
				int nLevel = list.getLevelForOPathColumn(nIndex);
				if(nLevel == nStart) {
					bFound = true;
				}
				if(bFound && !isZero(getPriceAtLevel(nLevel))) {
					return nLevel;
				}
			}
		}
		
		return 0;
	}

	/**
	 * Returns the level of the first Q path column, in columns 1 to 14, with a nonzero price or
	 * cost. It returns -3 when none qualifies or there is no list.
	 */
	public int getPriceLevelFromQPath() {
		if(list != null) {
			for(int nIndex = 1; nIndex < 15; nIndex++) {
				int nLevel = list.getLevelForQPathColumn(nIndex);
				
				if(!isZero(getPriceAtLevel(nLevel)) || !isZero(getCostAtLevel(nLevel))) {
					return nLevel;
				}
			}
		}
		
		return -3;
	}
	
	/**
	 * Treats null and anything strictly between -0.009 and 0.009, compared as a float, as zero. So
	 * 0.005 counts as zero and 0.01 does not.
	 */
	boolean isZero(BigDecimal bd) {
		if(bd == null) {
			return true;
		}
		if(bd.floatValue() > -0.009 && bd.floatValue() < 0.009) {
			return true;
		}
		return false;
	}
	
	/**
	 * Levels -2 and -1 have no quote, and level 0 defers to getMFGQuote, which is always null
	 * here. Other levels read the list's quote for that level.
	 */
	public String getQQuote() {
		switch(getQPriceLevel()) {
		case -2:
			return null;
		case -1:
			return null;
		case 0:
			return getMFGQuote();
		default:
			return list.getLevelMFGQuote(getQPriceLevel());
		}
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

	public BigDecimal getBaseCommission() throws SQLException {
		return bdBaseCommission;
	}

	/**
	 * Levels -4 and -5 return an empty string rather than null, so callers can tell them apart
	 * from the levels that have no quote.
	 */
	public String getOQuote() {
		switch(getOPriceLevel()) {
		case -6:
		case -2:
			return null;
		case -1:
			return null;
		case -4:
			return "";
		case -5:
			return "";
		case 0:
			return getMFGQuote();
		default:
			return list.getLevelMFGQuote(getOPriceLevel());
		}
	}

	/**
	 * Level -1 returns the exception price, always null here. Any other level, including the Q
	 * fallback -3, goes through getPriceAtLevel.
	 */
	public BigDecimal getQPrice() {
		int nLevel = getQPriceLevel();
		switch(nLevel) {
		case -2:
			return null;
		case -1:
			return getExceptionPrice();
		default:
			return getPriceAtLevel(nLevel);
		}
	}

	public BigDecimal getOPrice() {
		int nLevel = getOPriceLevel();
		switch(nLevel) {
		case -2:
			return null;
		case -1:
			return getExceptionPrice();
		default:
			return getPriceAtLevel(nLevel);
		}
	}

	/**
	 * Levels -6 and 0 have no quote. Level -5 reuses the Q quote and -4 the O quote. Other levels
	 * need the list.
	 */
	public String getQuoteAtLevel(int nLevel) {
		String quote = null;
		switch(nLevel) {
			case -6:
			case 0:
				break;
			case -5:
				quote = getBaseQuote();
				break;
			case -4:
				quote = getOQuote();
				break;
			default:
				if(list != null) {
					quote = list.getLevelMFGQuote(nLevel);
				}
				break;
		}
		return quote;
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

	public BigDecimal getBaseOverageSplit() throws SQLException {
		return bdOverageableSplit;
	}

	public BigDecimal getOverageSplitAtLevel(int nLevel) throws SQLException {
		return null;
	}

    public CFG_CONFIGURATION getConfigurationObject() {
        return cfg;
    }

	/**
	 * @return the scn
	 */
	public Series_CatalogNumber getSeriesCatalogNumber() {
		return scn;
	}

	public void setPriceAtLevel(int nLevel, BigDecimal bdValue) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public void setCostAtLevel(int nLevel, BigDecimal bdValue) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public void setCommissionAtLevel(int nLevel, BigDecimal bdValue) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public void setOverageSplitAtLevel(int nLevel, BigDecimal bdValue) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public BigDecimal getMultiplier() {
		throw new UnsupportedOperationException("Not supported yet.");
	}
}
