/*
 * Carries one series row of 22 columns: identity, pricing amounts as BigDecimal, rule and note
 * text, and create and update stamps. set fills every field from a result row read by position,
 * and also snapshots the two key columns. The setters and copyAll change working values and raise
 * bDirty, but leave the snapshot alone. setValues binds the working values, and setKeys binds the
 * snapshot after an offset. keep brings the snapshot up to date and clears bDirty.
 * getMatchingRowsR is the one query built here: it selects with the same column list, so each row
 * it returns can be passed straight to set.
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
 * Table CFG_SERIES: one field per column, the key values as read, and the SQL of one row.
 */
public class _CFG_SERIES extends DBObject
{
    static final String TABLE = "CFG_SERIES";
    static final String[] COLUMNS = {"DBID", "SeriesID", "ManufacturerID", "Series", "Description", "ProductClass", "Active", "BaseCost", "BaseSell", "BaseCommission", "OverageableSell", "OverageableCommission", "OverageableSplit", "EffectiveEnd", "GenericRules", "SubstitutionNotes", "NextOptionUID", "CreateDate", "CreateUserID", "CreateTerritoryID", "UpdateDate", "UpdateUserID"};
    /**
     * The key has two columns, so setKeys binds two parameters and keep copies two fields.
     */
    static final String[] KEYS = {"DBID", "SeriesID"};

    protected String strDBID;
    protected int nSeriesID;
    protected String strManufacturerID;
    protected String strSeries;
    protected String strDescription;
    protected String strProductClass;
    protected String strActive;
    protected BigDecimal bdBaseCost;
    protected BigDecimal bdBaseSell;
    protected BigDecimal bdBaseCommission;
    protected BigDecimal bdOverageableSell;
    protected BigDecimal bdOverageableCommission;
    protected BigDecimal bdOverageableSplit;
    /**
     * Date fields hold java.sql.Timestamp objects after set, because getTimestamp returns that
     * Date subclass.
     */
    protected Date dtEffectiveEnd;
    protected String strGenericRules;
    protected String strSubstitutionNotes;
    protected int nNextOptionUID;
    protected Date dtCreateDate;
    protected String strCreateUserID;
    protected String strCreateTerritoryID;
    protected Date dtUpdateDate;
    protected String strUpdateUserID;
    /**
     * Snapshot of DBID and SeriesID as last read or kept. For example, after a row with SeriesID 7
     * is read and setSeriesID(8) is called, nKeySeriesID stays 7 until keep.
     */
    protected String strKeyDBID;
    protected int nKeySeriesID;

    public _CFG_SERIES()
    {
        super(TABLE, COLUMNS, KEYS);
    }

    public String getDBID()
    {
        return strDBID;
    }

    public void setDBID(String value)
    {
        strDBID = value;
        bDirty = true;
    }

    public int getSeriesID()
    {
        return nSeriesID;
    }

    public void setSeriesID(int value)
    {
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

    public String getSeries()
    {
        return strSeries;
    }

    public void setSeries(String value)
    {
        strSeries = value;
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

    public String getProductClass()
    {
        return strProductClass;
    }

    public void setProductClass(String value)
    {
        strProductClass = value;
        bDirty = true;
    }

    public String getActive()
    {
        return strActive;
    }

    public void setActive(String value)
    {
        strActive = value;
        bDirty = true;
    }

    public BigDecimal getBaseCost()
    {
        return bdBaseCost;
    }

    public void setBaseCost(BigDecimal value)
    {
        bdBaseCost = value;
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

    public void setOverageableSplit(BigDecimal value)
    {
        bdOverageableSplit = value;
        bDirty = true;
    }

    public Date getEffectiveEnd()
    {
        return dtEffectiveEnd;
    }

    public void setEffectiveEnd(Date value)
    {
        dtEffectiveEnd = value;
        bDirty = true;
    }

    public String getGenericRules()
    {
        return strGenericRules;
    }

    public void setGenericRules(String value)
    {
        strGenericRules = value;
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

    public int getNextOptionUID()
    {
        return nNextOptionUID;
    }

    public void setNextOptionUID(int value)
    {
        nNextOptionUID = value;
        bDirty = true;
    }

    public Date getCreateDate()
    {
        return dtCreateDate;
    }

    public void setCreateDate(Date value)
    {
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

    public static String getSelectListS()
    {
        // There are 22 quoted names, in the same order as the indices in set and setValues. The
        // trailing space separates the list from the FROM that getMatchingRowsR appends.
        return "\"DBID\", \"SERIESID\", \"MANUFACTURERID\", \"SERIES\", \"DESCRIPTION\", \"PRODUCTCLASS\", \"ACTIVE\", \"BASECOST\", \"BASESELL\", \"BASECOMMISSION\", \"OVERAGEABLESELL\", \"OVERAGEABLECOMMISSION\", \"OVERAGEABLESPLIT\", \"EFFECTIVEEND\", \"GENERICRULES\", \"SUBSTITUTIONNOTES\", \"NEXTOPTIONUID\", \"CREATEDATE\", \"CREATEUSERID\", \"CREATETERRITORYID\", \"UPDATEDATE\", \"UPDATEUSERID\" ";
    }

    /** Reads a row selected with getSelectListS(). */
    public void set(ResultSet res) throws SQLException
    {
        strDBID = res.getString(1);
        // getInt turns SQL NULL into 0, here and for NextOptionUID at index 17.
        nSeriesID = res.getInt(2);
        strManufacturerID = res.getString(3);
        strSeries = res.getString(4);
        strDescription = res.getString(5);
        strProductClass = res.getString(6);
        strActive = res.getString(7);
        bdBaseCost = res.getBigDecimal(8);
        bdBaseSell = res.getBigDecimal(9);
        bdBaseCommission = res.getBigDecimal(10);
        bdOverageableSell = res.getBigDecimal(11);
        bdOverageableCommission = res.getBigDecimal(12);
        bdOverageableSplit = res.getBigDecimal(13);
        // A NULL timestamp column stays null, and setValues keeps it null when writing back.
        dtEffectiveEnd = res.getTimestamp(14);
        strGenericRules = res.getString(15);
        strSubstitutionNotes = res.getString(16);
        nNextOptionUID = res.getInt(17);
        dtCreateDate = res.getTimestamp(18);
        strCreateUserID = res.getString(19);
        strCreateTerritoryID = res.getString(20);
        dtUpdateDate = res.getTimestamp(21);
        strUpdateUserID = res.getString(22);
        // Only the key columns are snapshotted. The other columns are not remembered apart from
        // their working fields.
        strKeyDBID = strDBID;
        nKeySeriesID = nSeriesID;
        bDirty = false;
    }

    /** Copies the column values, not the key values read. */
    public void copyAll(_CFG_SERIES other)
    {
        // The key snapshot is left as it was. A fresh object that copies a row read from the
        // database therefore stays isNew, and one that was already read keeps its old key for
        // setKeys.
        strDBID = other.strDBID;
        nSeriesID = other.nSeriesID;
        strManufacturerID = other.strManufacturerID;
        strSeries = other.strSeries;
        strDescription = other.strDescription;
        strProductClass = other.strProductClass;
        strActive = other.strActive;
        // BigDecimal and Date references are shared with other rather than duplicated. Dates are
        // mutable, so a setTime call on one would show through both objects.
        bdBaseCost = other.bdBaseCost;
        bdBaseSell = other.bdBaseSell;
        bdBaseCommission = other.bdBaseCommission;
        bdOverageableSell = other.bdOverageableSell;
        bdOverageableCommission = other.bdOverageableCommission;
        bdOverageableSplit = other.bdOverageableSplit;
        dtEffectiveEnd = other.dtEffectiveEnd;
        strGenericRules = other.strGenericRules;
        strSubstitutionNotes = other.strSubstitutionNotes;
        nNextOptionUID = other.nNextOptionUID;
        dtCreateDate = other.dtCreateDate;
        strCreateUserID = other.strCreateUserID;
        strCreateTerritoryID = other.strCreateTerritoryID;
        dtUpdateDate = other.dtUpdateDate;
        strUpdateUserID = other.strUpdateUserID;
        // bDirty is raised even when every copied value equals the old one.
        bDirty = true;
    }

    /** True until the row is read from or written to the database. */
    public boolean isNew()
    {
        return strKeyDBID == null;
    }

    @Override
    protected int setValues(PreparedStatement stmt) throws SQLException
    {
        stmt.setString(1, strDBID);
        stmt.setInt(2, nSeriesID);
        stmt.setString(3, strManufacturerID);
        stmt.setString(4, strSeries);
        stmt.setString(5, strDescription);
        stmt.setString(6, strProductClass);
        stmt.setString(7, strActive);
        stmt.setBigDecimal(8, bdBaseCost);
        stmt.setBigDecimal(9, bdBaseSell);
        stmt.setBigDecimal(10, bdBaseCommission);
        stmt.setBigDecimal(11, bdOverageableSell);
        stmt.setBigDecimal(12, bdOverageableCommission);
        stmt.setBigDecimal(13, bdOverageableSplit);
        // The null check avoids calling getTime on null. Otherwise the Date's millisecond value is
        // rewrapped as a Timestamp, so a Date of 1000 ms binds as Timestamp(1000).
        stmt.setTimestamp(14, dtEffectiveEnd == null ? null : new Timestamp(dtEffectiveEnd.getTime()));
        stmt.setString(15, strGenericRules);
        stmt.setString(16, strSubstitutionNotes);
        stmt.setInt(17, nNextOptionUID);
        stmt.setTimestamp(18, dtCreateDate == null ? null : new Timestamp(dtCreateDate.getTime()));
        stmt.setString(19, strCreateUserID);
        stmt.setString(20, strCreateTerritoryID);
        stmt.setTimestamp(21, dtUpdateDate == null ? null : new Timestamp(dtUpdateDate.getTime()));
        stmt.setString(22, strUpdateUserID);
        // 22 parameters are bound, so a setKeys call with nOffset 22 puts DBID at 23 and SeriesID
        // at 24.
        return 22;
    }

    @Override
    protected void setKeys(PreparedStatement stmt, int nOffset) throws SQLException
    {
        stmt.setString(nOffset + 1, strKeyDBID);
        stmt.setInt(nOffset + 2, nKeySeriesID);
    }

    @Override
    protected void keep()
    {
        strKeyDBID = strDBID;
        nKeySeriesID = nSeriesID;
        bDirty = false;
    }

    public static ResultSet getMatchingRowsR(Connection conn, String strKeyDBID, int nKeySeriesID) throws SQLException
    {
        // The built text is SELECT, then the quoted list, then a space, then FROM CFG_SERIES WHERE
        // DBID = ? AND SeriesID = ?. The arguments share names with the key fields but are the
        // method's own parameters, since the method is static.
        PreparedStatement stmt = conn.prepareStatement("SELECT " + getSelectListS() + "FROM CFG_SERIES WHERE DBID = ? AND SeriesID = ?");
        stmt.setString(1, strKeyDBID);
        stmt.setInt(2, nKeySeriesID);
        return stmt.executeQuery();
    }
}
