/*
 * Holds one CFG_SERIES_MATERIAL row and moves it between JDBC and the DBObject base class, which
 * gets the table, column and key names through the constructor. Values come in through the
 * setters, each of which sets bDirty, or through set(ResultSet), which fills every column by
 * position, copies the three key columns into the strKey/nKey fields and clears bDirty. For a
 * write, setValues binds the seven columns from parameter 1 and returns 7, and setKeys binds the
 * key as last read after any offset, so a row whose key columns were edited is still found under
 * its old key. keep() then makes the current key the one to match next time.
 */
package istad.chs.data;

import istad.sql.DBObject;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Table CFG_SERIES_MATERIAL: one field per column, the key values as read, and the SQL of one row.
 */
public class _CFG_SERIES_MATERIAL extends DBObject
{
    static final String TABLE = "CFG_SERIES_MATERIAL";
    /**
     * Same order as getSelectListS, set and setValues; a column added here must go at the same
     * position in all four places, or values land in the wrong columns.
     */
    static final String[] COLUMNS = {"DBID", "SeriesID", "LineNumber", "ManufacturerID", "PartNumber", "Quantity", "LineNote"};
    static final String[] KEYS = {"DBID", "SeriesID", "LineNumber"};

    protected String strDBID;
    protected int nSeriesID;
    protected int nLineNumber;
    protected String strManufacturerID;
    protected String strPartNumber;
    protected int nQuantity;
    protected String strLineNote;
    /**
     * Key as last read or kept, separate from the editable key columns above; strKeyDBID stays
     * null until set or keep runs, and that null is all isNew tests.
     */
    protected String strKeyDBID;
    protected int nKeySeriesID;
    protected int nKeyLineNumber;

    public _CFG_SERIES_MATERIAL()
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

    public int getLineNumber()
    {
        return nLineNumber;
    }

    public void setLineNumber(int value)
    {
        nLineNumber = value;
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

    public String getPartNumber()
    {
        return strPartNumber;
    }

    public void setPartNumber(String value)
    {
        strPartNumber = value;
        bDirty = true;
    }

    public int getQuantity()
    {
        return nQuantity;
    }

    public void setQuantity(int value)
    {
        nQuantity = value;
        bDirty = true;
    }

    public String getLineNote()
    {
        return strLineNote;
    }

    public void setLineNote(String value)
    {
        strLineNote = value;
        bDirty = true;
    }

    public static String getSelectListS()
    {
        // Quoted upper-case names are matched exactly as written; the trailing space lets a caller
        // append FROM or a further clause straight after.
        return "\"DBID\", \"SERIESID\", \"LINENUMBER\", \"MANUFACTURERID\", \"PARTNUMBER\", \"QUANTITY\", \"LINENOTE\" ";
    }

    /** Reads a row selected with getSelectListS(). */
    public void set(ResultSet res) throws SQLException
    {
        // Read by position, so the select list must be first in the query and in this order;
        // getInt gives 0 for a SQL NULL, so a missing number and zero look alike here.
        strDBID = res.getString(1);
        nSeriesID = res.getInt(2);
        nLineNumber = res.getInt(3);
        strManufacturerID = res.getString(4);
        strPartNumber = res.getString(5);
        nQuantity = res.getInt(6);
        strLineNote = res.getString(7);
        // The row as read becomes the key to match, so changing SeriesID before a save still binds
        // the old SeriesID in setKeys.
        strKeyDBID = strDBID;
        nKeySeriesID = nSeriesID;
        nKeyLineNumber = nLineNumber;
        bDirty = false;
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
        stmt.setInt(3, nLineNumber);
        stmt.setString(4, strManufacturerID);
        stmt.setString(5, strPartNumber);
        stmt.setInt(6, nQuantity);
        stmt.setString(7, strLineNote);
        // Seven parameters bound; given as nOffset to setKeys, the key values would fill
        // parameters 8, 9 and 10.
        return 7;
    }

    @Override
    protected void setKeys(PreparedStatement stmt, int nOffset) throws SQLException
    {
        stmt.setString(nOffset + 1, strKeyDBID);
        stmt.setInt(nOffset + 2, nKeySeriesID);
        stmt.setInt(nOffset + 3, nKeyLineNumber);
    }

    /**
     * Belongs after a successful write: without it the next update would bind the stale key and
     * miss the row whose key columns were just changed, and isNew would stay true.
     */
    @Override
    protected void keep()
    {
        strKeyDBID = strDBID;
        nKeySeriesID = nSeriesID;
        nKeyLineNumber = nLineNumber;
        bDirty = false;
    }

}
