/*
 * Mirrors one CFG_CONFIGURATION row for the DBObject base class. The fields hold column values,
 * set copies a result row into them, setValues binds them to a statement in column order, and
 * setKeys binds the key the row had when last read or written. Setters raise the inherited dirty
 * flag. set and keep clear that flag and copy the current DBID and ConfigurationID into the key
 * fields, which is what isNew tests. COLUMNS, getSelectListS, set and setValues share one column
 * order, so a column added to one must be added to all four at the same position.
 */
package istad.chs.data;

import istad.sql.DBObject;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;

/**
 * Table CFG_CONFIGURATION: one field per column, the key values as read, and the SQL of one row.
 */
public class _CFG_CONFIGURATION extends DBObject
{
    /**
     * Table name passed to DBObject together with the column and key lists.
     */
    static final String TABLE = "CFG_CONFIGURATION";
    /**
     * The order here fixes the positions used by getSelectListS, set and setValues: DBID is 1,
     * GenericRules is 8 and UpdateUserID is 32.
     */
    static final String[] COLUMNS = {"DBID", "ConfigurationID", "SeriesDBID", "SeriesID", "ManufacturerID", "CatalogNumber", "Description", "GenericRules", "Active", "UseSeriesPricing", "Cost", "BaseSell", "BaseCommission", "OverageableSell", "OverageableCommission", "OverageableSplit", "SubstitutionNotes", "UPC", "FreightClass", "UnitWeight", "StandardCarton", "CartonLength", "CartonWidth", "CartonHeight", "ExternalID", "PartQuantity", "EffectiveEnd", "CreateDate", "CreateUserID", "CreateTerritoryID", "UpdateDate", "UpdateUserID"};
    /**
     * Composite key: a row is identified by DBID and ConfigurationID together.
     */
    static final String[] KEYS = {"DBID", "ConfigurationID"};

    protected String strDBID;
    /**
     * Primitive, so a SQL NULL reads as 0 and is never written back as NULL.
     */
    protected int nConfigurationID;
    protected String strSeriesDBID;
    protected int nSeriesID;
    protected String strManufacturerID;
    protected String strCatalogNumber;
    protected String strDescription;
    /**
     * Rules text kept and bound as a plain string; nothing here parses it.
     */
    protected String strGenericRules;
    /**
     * Flag columns held as raw strings; no value is checked or converted.
     */
    protected String strActive;
    protected String strUseSeriesPricing;
    /**
     * Money and measure columns stay BigDecimal, and are null when the column is NULL.
     */
    protected BigDecimal bdCost;
    protected BigDecimal bdBaseSell;
    protected BigDecimal bdBaseCommission;
    protected BigDecimal bdOverageableSell;
    protected BigDecimal bdOverageableCommission;
    protected BigDecimal bdOverageableSplit;
    protected String strSubstitutionNotes;
    protected String strUPC;
    protected String strFreightClass;
    protected BigDecimal bdUnitWeight;
    protected BigDecimal bdStandardCarton;
    protected BigDecimal bdCartonLength;
    protected BigDecimal bdCartonWidth;
    protected BigDecimal bdCartonHeight;
    protected String strExternalID;
    protected String strPartQuantity;
    /**
     * Date fields hold java.sql.Timestamp objects after set, since getTimestamp returns that
     * subclass.
     */
    protected Date dtEffectiveEnd;
    protected Date dtCreateDate;
    protected String strCreateUserID;
    protected String strCreateTerritoryID;
    protected Date dtUpdateDate;
    protected String strUpdateUserID;
    /**
     * Key as last read or written, which setKeys binds. Changing DBID or ConfigurationID through a
     * setter therefore still addresses the stored row until keep runs.
     */
    protected String strKeyDBID;
    protected int nKeyConfigurationID;

    public _CFG_CONFIGURATION()
    {
        // Hands the table description to DBObject. All fields start null or 0, so a new object
        // counts as new.
        super(TABLE, COLUMNS, KEYS);
    }

    public String getDBID()
    {
        return strDBID;
    }

    /**
     * Every setter raises the dirty flag even when the value is unchanged; only set and keep lower
     * it.
     */
    public void setDBID(String value)
    {
        strDBID = value;
        bDirty = true;
    }

    public int getConfigurationID()
    {
        return nConfigurationID;
    }

    /**
     * Changes the current key only; nKeyConfigurationID keeps the stored value until keep runs.
     */
    public void setConfigurationID(int value)
    {
        nConfigurationID = value;
        bDirty = true;
    }

    public String getSeriesDBID()
    {
        return strSeriesDBID;
    }

    public void setSeriesDBID(String value)
    {
        strSeriesDBID = value;
        bDirty = true;
    }

    public int getSeriesID()
    {
        return nSeriesID;
    }

    public void setSeriesID(int value)
    {
        // Until set, the field holds 0, and that is the value that gets bound.
        nSeriesID = value;
        bDirty = true;
    }

    public String getManufacturerID()
    {
        return strManufacturerID;
    }

    public void setManufacturerID(String value)
    {
        strManufacturerID = value;
        bDirty = true;
    }

    public String getCatalogNumber()
    {
        return strCatalogNumber;
    }

    public void setCatalogNumber(String value)
    {
        strCatalogNumber = value;
        bDirty = true;
    }

    public String getDescription()
    {
        return strDescription;
    }

    public void setDescription(String value)
    {
        strDescription = value;
        bDirty = true;
    }

    public String getGenericRules()
    {
        return strGenericRules;
    }

    /**
     * No format check is done on the text; it is bound as given.
     */
    public void setGenericRules(String value)
    {
        strGenericRules = value;
        bDirty = true;
    }

    public String getActive()
    {
        return strActive;
    }

    public void setActive(String value)
    {
        // Stored as given; no particular strings are required.
        strActive = value;
        bDirty = true;
    }

    public String getUseSeriesPricing()
    {
        return strUseSeriesPricing;
    }

    public void setUseSeriesPricing(String value)
    {
        strUseSeriesPricing = value;
        bDirty = true;
    }

    public BigDecimal getCost()
    {
        return bdCost;
    }

    /**
     * Null is allowed and is bound as SQL NULL through setBigDecimal.
     */
    public void setCost(BigDecimal value)
    {
        bdCost = value;
        bDirty = true;
    }

    public BigDecimal getBaseSell()
    {
        return bdBaseSell;
    }

    public void setBaseSell(BigDecimal value)
    {
        bdBaseSell = value;
        bDirty = true;
    }

    public BigDecimal getBaseCommission()
    {
        return bdBaseCommission;
    }

    public void setBaseCommission(BigDecimal value)
    {
        bdBaseCommission = value;
        bDirty = true;
    }

    public BigDecimal getOverageableSell()
    {
        return bdOverageableSell;
    }

    public void setOverageableSell(BigDecimal value)
    {
        bdOverageableSell = value;
        bDirty = true;
    }

    public BigDecimal getOverageableCommission()
    {
        return bdOverageableCommission;
    }

    public void setOverageableCommission(BigDecimal value)
    {
        bdOverageableCommission = value;
        bDirty = true;
    }

    public BigDecimal getOverageableSplit()
    {
        return bdOverageableSplit;
    }

    /**
     * Kept exactly as passed; no scale or rounding is applied.
     */
    public void setOverageableSplit(BigDecimal value)
    {
        bdOverageableSplit = value;
        bDirty = true;
    }

    public String getSubstitutionNotes()
    {
        return strSubstitutionNotes;
    }

    public void setSubstitutionNotes(String value)
    {
        strSubstitutionNotes = value;
        bDirty = true;
    }

    public String getUPC()
    {
        return strUPC;
    }

    public void setUPC(String value)
    {
        strUPC = value;
        bDirty = true;
    }

    public String getFreightClass()
    {
        return strFreightClass;
    }

    public void setFreightClass(String value)
    {
        strFreightClass = value;
        bDirty = true;
    }

    public BigDecimal getUnitWeight()
    {
        return bdUnitWeight;
    }

    public void setUnitWeight(BigDecimal value)
    {
        // The weight and carton setters take any BigDecimal, negatives included.
        bdUnitWeight = value;
        bDirty = true;
    }

    public BigDecimal getStandardCarton()
    {
        return bdStandardCarton;
    }

    public void setStandardCarton(BigDecimal value)
    {
        bdStandardCarton = value;
        bDirty = true;
    }

    public BigDecimal getCartonLength()
    {
        return bdCartonLength;
    }

    public void setCartonLength(BigDecimal value)
    {
        bdCartonLength = value;
        bDirty = true;
    }

    public BigDecimal getCartonWidth()
    {
        return bdCartonWidth;
    }

    public void setCartonWidth(BigDecimal value)
    {
        bdCartonWidth = value;
        bDirty = true;
    }

    public BigDecimal getCartonHeight()
    {
        return bdCartonHeight;
    }

    public void setCartonHeight(BigDecimal value)
    {
        bdCartonHeight = value;
        bDirty = true;
    }

    public String getExternalID()
    {
        return strExternalID;
    }

    public void setExternalID(String value)
    {
        strExternalID = value;
        bDirty = true;
    }

    public String getPartQuantity()
    {
        return strPartQuantity;
    }

    public void setPartQuantity(String value)
    {
        // PartQuantity is text, not a number, and is stored unchanged.
        strPartQuantity = value;
        bDirty = true;
    }

    public Date getEffectiveEnd()
    {
        return dtEffectiveEnd;
    }

    public void setEffectiveEnd(Date value)
    {
        // The Date object itself is kept, not copied. It becomes a Timestamp only when setValues
        // binds it.
        dtEffectiveEnd = value;
        bDirty = true;
    }

    public Date getCreateDate()
    {
        return dtCreateDate;
    }

    public void setCreateDate(Date value)
    {
        // Create and update stamps are whatever the caller passes; nothing here fills them in.
        dtCreateDate = value;
        bDirty = true;
    }

    public String getCreateUserID()
    {
        return strCreateUserID;
    }

    public void setCreateUserID(String value)
    {
        strCreateUserID = value;
        bDirty = true;
    }

    public String getCreateTerritoryID()
    {
        return strCreateTerritoryID;
    }

    public void setCreateTerritoryID(String value)
    {
        strCreateTerritoryID = value;
        bDirty = true;
    }

    public Date getUpdateDate()
    {
        return dtUpdateDate;
    }

    public void setUpdateDate(Date value)
    {
        dtUpdateDate = value;
        bDirty = true;
    }

    public String getUpdateUserID()
    {
        return strUpdateUserID;
    }

    public void setUpdateUserID(String value)
    {
        strUpdateUserID = value;
        bDirty = true;
    }

    /**
     * Quoted upper-case names in COLUMNS order. set reads the result by position, so this list and
     * set must stay aligned.
     */
    public static String getSelectListS()
    {
        return "\"DBID\", \"CONFIGURATIONID\", \"SERIESDBID\", \"SERIESID\", \"MANUFACTURERID\", \"CATALOGNUMBER\", \"DESCRIPTION\", \"GENERICRULES\", \"ACTIVE\", \"USESERIESPRICING\", \"COST\", \"BASESELL\", \"BASECOMMISSION\", \"OVERAGEABLESELL\", \"OVERAGEABLECOMMISSION\", \"OVERAGEABLESPLIT\", \"SUBSTITUTIONNOTES\", \"UPC\", \"FREIGHTCLASS\", \"UNITWEIGHT\", \"STANDARDCARTON\", \"CARTONLENGTH\", \"CARTONWIDTH\", \"CARTONHEIGHT\", \"EXTERNALID\", \"PARTQUANTITY\", \"EFFECTIVEEND\", \"CREATEDATE\", \"CREATEUSERID\", \"CREATETERRITORYID\", \"UPDATEDATE\", \"UPDATEUSERID\" ";
    }

    /** Reads a row selected with getSelectListS(). */
    public void set(ResultSet res) throws SQLException
    {
        // Columns are read by index, from 1 for DBID through 32 for UpdateUserID.
        strDBID = res.getString(1);
        // getInt returns 0 for a NULL ConfigurationID.
        nConfigurationID = res.getInt(2);
        strSeriesDBID = res.getString(3);
        nSeriesID = res.getInt(4);
        strManufacturerID = res.getString(5);
        strCatalogNumber = res.getString(6);
        strDescription = res.getString(7);
        strGenericRules = res.getString(8);
        strActive = res.getString(9);
        strUseSeriesPricing = res.getString(10);
        bdCost = res.getBigDecimal(11);
        bdBaseSell = res.getBigDecimal(12);
        bdBaseCommission = res.getBigDecimal(13);
        bdOverageableSell = res.getBigDecimal(14);
        bdOverageableCommission = res.getBigDecimal(15);
        bdOverageableSplit = res.getBigDecimal(16);
        strSubstitutionNotes = res.getString(17);
        strUPC = res.getString(18);
        strFreightClass = res.getString(19);
        bdUnitWeight = res.getBigDecimal(20);
        bdStandardCarton = res.getBigDecimal(21);
        bdCartonLength = res.getBigDecimal(22);
        bdCartonWidth = res.getBigDecimal(23);
        bdCartonHeight = res.getBigDecimal(24);
        strExternalID = res.getString(25);
        strPartQuantity = res.getString(26);
        // getTimestamp keeps the time of day, which getDate would drop.
        dtEffectiveEnd = res.getTimestamp(27);
        dtCreateDate = res.getTimestamp(28);
        strCreateUserID = res.getString(29);
        strCreateTerritoryID = res.getString(30);
        dtUpdateDate = res.getTimestamp(31);
        strUpdateUserID = res.getString(32);
        // The values just read become the key, so later setKeys calls address this row.
        strKeyDBID = strDBID;
        nKeyConfigurationID = nConfigurationID;
        // A row fresh from the database is not dirty.
        bDirty = false;
    }

    /** True until the row is read from or written to the database. */
    public boolean isNew()
    {
        // Only the DBID key field is tested; nKeyConfigurationID plays no part.
        return strKeyDBID == null;
    }

    @Override
    protected int setValues(PreparedStatement stmt) throws SQLException
    {
        // Binds in COLUMNS order, 1 through 32, so the statement's placeholders must follow that
        // order.
        stmt.setString(1, strDBID);
        stmt.setInt(2, nConfigurationID);
        stmt.setString(3, strSeriesDBID);
        stmt.setInt(4, nSeriesID);
        stmt.setString(5, strManufacturerID);
        stmt.setString(6, strCatalogNumber);
        stmt.setString(7, strDescription);
        stmt.setString(8, strGenericRules);
        stmt.setString(9, strActive);
        stmt.setString(10, strUseSeriesPricing);
        stmt.setBigDecimal(11, bdCost);
        stmt.setBigDecimal(12, bdBaseSell);
        stmt.setBigDecimal(13, bdBaseCommission);
        stmt.setBigDecimal(14, bdOverageableSell);
        stmt.setBigDecimal(15, bdOverageableCommission);
        stmt.setBigDecimal(16, bdOverageableSplit);
        stmt.setString(17, strSubstitutionNotes);
        stmt.setString(18, strUPC);
        stmt.setString(19, strFreightClass);
        stmt.setBigDecimal(20, bdUnitWeight);
        stmt.setBigDecimal(21, bdStandardCarton);
        stmt.setBigDecimal(22, bdCartonLength);
        stmt.setBigDecimal(23, bdCartonWidth);
        stmt.setBigDecimal(24, bdCartonHeight);
        stmt.setString(25, strExternalID);
        stmt.setString(26, strPartQuantity);
        // Dates become Timestamps that keep their milliseconds; null stays null and binds as SQL
        // NULL.
        stmt.setTimestamp(27, dtEffectiveEnd == null ? null : new Timestamp(dtEffectiveEnd.getTime()));
        stmt.setTimestamp(28, dtCreateDate == null ? null : new Timestamp(dtCreateDate.getTime()));
        stmt.setString(29, strCreateUserID);
        stmt.setString(30, strCreateTerritoryID);
        stmt.setTimestamp(31, dtUpdateDate == null ? null : new Timestamp(dtUpdateDate.getTime()));
        stmt.setString(32, strUpdateUserID);
        // The number of parameters bound, which a caller can pass on to setKeys as nOffset.
        return 32;
    }

    @Override
    protected void setKeys(PreparedStatement stmt, int nOffset) throws SQLException
    {
        // With an offset of 32, DBID binds at 33 and ConfigurationID at 34. The old key values are
        // used, not the current fields.
        stmt.setString(nOffset + 1, strKeyDBID);
        stmt.setInt(nOffset + 2, nKeyConfigurationID);
    }

    @Override
    protected void keep()
    {
        // After a write, the current values become the key, the row stops being new and the dirty
        // flag drops.
        strKeyDBID = strDBID;
        nKeyConfigurationID = nConfigurationID;
        bDirty = false;
    }

}
