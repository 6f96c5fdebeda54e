/*
 * Holds one CFG_SERIES_OPTION row and moves it between JDBC and the DBObject base class. Setters
 * and copyAll mark the row dirty; set(ResultSet) fills the ten columns by position, records DBID,
 * SeriesID and SequenceID as the key read and clears the dirty flag. On a write, setValues binds
 * the ten columns from parameter 1 and returns 10, and setKeys binds the recorded key after an
 * offset, so an edited SequenceID still updates the row it came from. keep() promotes the current
 * key once the row is written.
 */
package istad.chs.data;

import istad.sql.DBObject;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Table CFG_SERIES_OPTION: one field per column, the key values as read, and the SQL of one row.
 */
public class _CFG_SERIES_OPTION extends DBObject
{
    static final String TABLE = "CFG_SERIES_OPTION";
    /**
     * OptionUID is a plain column, not part of the key; only the three KEYS columns identify the
     * row.
     */
    static final String[] COLUMNS = {"DBID", "SeriesID", "SequenceID", "OptionUID", "OptionType", "Description", "Required", "MinLength", "MaxLength", "Rules"};
    static final String[] KEYS = {"DBID", "SeriesID", "SequenceID"};

    protected String strDBID;
    protected int nSeriesID;
    protected int nSequenceID;
    protected int nOptionUID;
    protected String strOptionType;
    protected String strDescription;
    protected String strRequired;
    protected int nMinLength;
    protected int nMaxLength;
    protected String strRules;
    /**
     * Last key read or kept; strKeyDBID is null for a row built in memory, which is how isNew
     * tells it apart.
     */
    protected String strKeyDBID;
    protected int nKeySeriesID;
    protected int nKeySequenceID;

    public _CFG_SERIES_OPTION()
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

    public int getSequenceID()
    {
        return nSequenceID;
    }

    public void setSequenceID(int value)
    {
        nSequenceID = value;
        bDirty = true;
    }

    public int getOptionUID()
    {
        return nOptionUID;
    }

    public void setOptionUID(int value)
    {
        nOptionUID = value;
        bDirty = true;
    }

    public String getOptionType()
    {
        return strOptionType;
    }

    public void setOptionType(String value)
    {
        strOptionType = value;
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

    public String getRequired()
    {
        return strRequired;
    }

    public void setRequired(String value)
    {
        strRequired = value;
        bDirty = true;
    }

    public int getMinLength()
    {
        return nMinLength;
    }

    public void setMinLength(int value)
    {
        nMinLength = value;
        bDirty = true;
    }

    public int getMaxLength()
    {
        return nMaxLength;
    }

    public void setMaxLength(int value)
    {
        nMaxLength = value;
        bDirty = true;
    }

    public String getRules()
    {
        return strRules;
    }

    public void setRules(String value)
    {
        strRules = value;
        bDirty = true;
    }

    public static String getSelectListS()
    {
        return "\"DBID\", \"SERIESID\", \"SEQUENCEID\", \"OPTIONUID\", \"OPTIONTYPE\", \"DESCRIPTION\", \"REQUIRED\", \"MINLENGTH\", \"MAXLENGTH\", \"RULES\" ";
    }

    /** Reads a row selected with getSelectListS(). */
    public void set(ResultSet res) throws SQLException
    {
        // Positions follow getSelectListS; getInt gives 0 for NULL MinLength or MaxLength, the
        // same as an explicit zero.
        strDBID = res.getString(1);
        nSeriesID = res.getInt(2);
        nSequenceID = res.getInt(3);
        nOptionUID = res.getInt(4);
        strOptionType = res.getString(5);
        strDescription = res.getString(6);
        strRequired = res.getString(7);
        nMinLength = res.getInt(8);
        nMaxLength = res.getInt(9);
        strRules = res.getString(10);
        // Recorded so a later change of SeriesID or SequenceID still finds this row through
        // setKeys.
        strKeyDBID = strDBID;
        nKeySeriesID = nSeriesID;
        nKeySequenceID = nSequenceID;
        bDirty = false;
    }

    /** Copies the column values, not the key values read. */
    public void copyAll(_CFG_SERIES_OPTION other)
    {
        // The key fields stay untouched, so a target read from the database keeps addressing its
        // own row, while a fresh target stays new and is written as another row.
        strDBID = other.strDBID;
        nSeriesID = other.nSeriesID;
        nSequenceID = other.nSequenceID;
        nOptionUID = other.nOptionUID;
        strOptionType = other.strOptionType;
        strDescription = other.strDescription;
        strRequired = other.strRequired;
        nMinLength = other.nMinLength;
        nMaxLength = other.nMaxLength;
        strRules = other.strRules;
        // Set even when the values already match, so a save after copyAll always counts the row as
        // changed.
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
        stmt.setInt(3, nSequenceID);
        stmt.setInt(4, nOptionUID);
        stmt.setString(5, strOptionType);
        stmt.setString(6, strDescription);
        stmt.setString(7, strRequired);
        stmt.setInt(8, nMinLength);
        stmt.setInt(9, nMaxLength);
        stmt.setString(10, strRules);
        // Ten parameters; as nOffset for setKeys the key would take parameters 11, 12 and 13.
        return 10;
    }

    @Override
    protected void setKeys(PreparedStatement stmt, int nOffset) throws SQLException
    {
        stmt.setString(nOffset + 1, strKeyDBID);
        stmt.setInt(nOffset + 2, nKeySeriesID);
        stmt.setInt(nOffset + 3, nKeySequenceID);
    }

    @Override
    protected void keep()
    {
        // To be called after a successful write, so the next update matches the key now stored
        // rather than the one first read.
        strKeyDBID = strDBID;
        nKeySeriesID = nSeriesID;
        nKeySequenceID = nSequenceID;
        bDirty = false;
    }

}
