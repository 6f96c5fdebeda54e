/*
 * Holds one CFG_SERIES_OPTIONLIST row, whose key is four columns, DBID, SeriesID, SequenceID and
 * ItemCode, and whose prices are BigDecimal. set(ResultSet) reads the eight columns by position,
 * records the four key values and clears the dirty flag; setters and copyAll set it. For a write,
 * setValues binds the eight columns from parameter 1 and returns 8, and setKeys binds the recorded
 * key after an offset, so changing ItemCode on a read row still finds the row under its old code.
 * keep() moves the current key into the recorded one after a write.
 */
package istad.chs.data;

import istad.sql.DBObject;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Table CFG_SERIES_OPTIONLIST: one field per column, the key values as read, and the SQL of one row.
 */
public class _CFG_SERIES_OPTIONLIST extends DBObject
{
    static final String TABLE = "CFG_SERIES_OPTIONLIST";
    static final String[] COLUMNS = {"DBID", "SeriesID", "SequenceID", "ItemCode", "Description", "BaseCost", "BaseSell", "OverageableSell"};
    /**
     * ItemCode is part of the key here, so two items of one option may share every field but their
     * code.
     */
    static final String[] KEYS = {"DBID", "SeriesID", "SequenceID", "ItemCode"};

    protected String strDBID;
    protected int nSeriesID;
    protected int nSequenceID;
    protected String strItemCode;
    protected String strDescription;
    protected BigDecimal bdBaseCost;
    protected BigDecimal bdBaseSell;
    protected BigDecimal bdOverageableSell;
    protected String strKeyDBID;
    protected int nKeySeriesID;
    protected int nKeySequenceID;
    /**
     * The fourth recorded key field; setKeys binds it last, after the three it shares with
     * CFG_SERIES_OPTION.
     */
    protected String strKeyItemCode;

    public _CFG_SERIES_OPTIONLIST()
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

    public String getItemCode()
    {
        return strItemCode;
    }

    public void setItemCode(String value)
    {
        strItemCode = value;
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

    public BigDecimal getOverageableSell()
    {
        return bdOverageableSell;
    }

    public void setOverageableSell(BigDecimal value)
    {
        bdOverageableSell = value;
        bDirty = true;
    }

    public static String getSelectListS()
    {
        return "\"DBID\", \"SERIESID\", \"SEQUENCEID\", \"ITEMCODE\", \"DESCRIPTION\", \"BASECOST\", \"BASESELL\", \"OVERAGEABLESELL\" ";
    }

    /** Reads a row selected with getSelectListS(). */
    public void set(ResultSet res) throws SQLException
    {
        strDBID = res.getString(1);
        nSeriesID = res.getInt(2);
        nSequenceID = res.getInt(3);
        strItemCode = res.getString(4);
        strDescription = res.getString(5);
        // getBigDecimal gives null for a SQL NULL price, so callers of the price getters must
        // allow null, unlike the int columns, which read as 0.
        bdBaseCost = res.getBigDecimal(6);
        bdBaseSell = res.getBigDecimal(7);
        bdOverageableSell = res.getBigDecimal(8);
        // All four key columns are recorded, including ItemCode, so an edit of the code before
        // saving still updates this row.
        strKeyDBID = strDBID;
        nKeySeriesID = nSeriesID;
        nKeySequenceID = nSequenceID;
        strKeyItemCode = strItemCode;
        bDirty = false;
    }

    /** Copies the column values, not the key values read. */
    public void copyAll(_CFG_SERIES_OPTIONLIST other)
    {
        strDBID = other.strDBID;
        nSeriesID = other.nSeriesID;
        nSequenceID = other.nSequenceID;
        strItemCode = other.strItemCode;
        strDescription = other.strDescription;
        // BigDecimal is immutable, so the two rows sharing the same price objects cannot change
        // each other's values.
        bdBaseCost = other.bdBaseCost;
        bdBaseSell = other.bdBaseSell;
        bdOverageableSell = other.bdOverageableSell;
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
        stmt.setString(4, strItemCode);
        stmt.setString(5, strDescription);
        stmt.setBigDecimal(6, bdBaseCost);
        stmt.setBigDecimal(7, bdBaseSell);
        stmt.setBigDecimal(8, bdOverageableSell);
        // Eight parameters; as nOffset for setKeys the key values go to parameters 9 to 12.
        return 8;
    }

    @Override
    protected void setKeys(PreparedStatement stmt, int nOffset) throws SQLException
    {
        stmt.setString(nOffset + 1, strKeyDBID);
        stmt.setInt(nOffset + 2, nKeySeriesID);
        stmt.setInt(nOffset + 3, nKeySequenceID);
        stmt.setString(nOffset + 4, strKeyItemCode);
    }

    @Override
    protected void keep()
    {
        // After a write the new key values, ItemCode included, become the ones the next update
        // matches.
        strKeyDBID = strDBID;
        nKeySeriesID = nSeriesID;
        nKeySequenceID = nSequenceID;
        strKeyItemCode = strItemCode;
        bDirty = false;
    }

}
