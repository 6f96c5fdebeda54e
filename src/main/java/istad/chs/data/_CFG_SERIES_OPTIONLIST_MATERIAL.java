/*
 * Holds one CFG_SERIES_OPTIONLIST_MATERIAL row, a numbered material line under one option item,
 * keyed by DBID, SeriesID, SequenceID, ItemCode and LineNumber. set(ResultSet) reads the nine
 * columns by position, records all five key values and clears the dirty flag; every setter sets
 * it. For a write, setValues binds the nine columns from parameter 1 and returns 9, and setKeys
 * binds the recorded key after an offset, so a renumbered line still updates the row it was read
 * from. keep() makes the current key the recorded one once written.
 */
package istad.chs.data;

import istad.sql.DBObject;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Table CFG_SERIES_OPTIONLIST_MATERIAL: one field per column, the key values as read, and the SQL of one row.
 */
public class _CFG_SERIES_OPTIONLIST_MATERIAL extends DBObject
{
    static final String TABLE = "CFG_SERIES_OPTIONLIST_MATERIAL";
    static final String[] COLUMNS = {"DBID", "SeriesID", "SequenceID", "ItemCode", "LineNumber", "ManufacturerID", "PartNumber", "Quantity", "LineNote"};
    /**
     * Five key columns: the option item's four plus LineNumber, so one item may have several
     * material lines told apart by number only.
     */
    static final String[] KEYS = {"DBID", "SeriesID", "SequenceID", "ItemCode", "LineNumber"};

    protected String strDBID;
    protected int nSeriesID;
    protected int nSequenceID;
    protected String strItemCode;
    protected int nLineNumber;
    protected String strManufacturerID;
    protected String strPartNumber;
    protected int nQuantity;
    protected String strLineNote;
    protected String strKeyDBID;
    protected int nKeySeriesID;
    protected int nKeySequenceID;
    protected String strKeyItemCode;
    /**
     * Last of the recorded key values, bound as the fifth key parameter; without it a changed
     * LineNumber would leave no way to reach the old row.
     */
    protected int nKeyLineNumber;

    public _CFG_SERIES_OPTIONLIST_MATERIAL()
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
        return "\"DBID\", \"SERIESID\", \"SEQUENCEID\", \"ITEMCODE\", \"LINENUMBER\", \"MANUFACTURERID\", \"PARTNUMBER\", \"QUANTITY\", \"LINENOTE\" ";
    }

    /** Reads a row selected with getSelectListS(). */
    public void set(ResultSet res) throws SQLException
    {
        strDBID = res.getString(1);
        nSeriesID = res.getInt(2);
        nSequenceID = res.getInt(3);
        strItemCode = res.getString(4);
        // Position 5 is LineNumber, between ItemCode and ManufacturerID, matching getSelectListS;
        // getInt turns a NULL Quantity into 0.
        nLineNumber = res.getInt(5);
        strManufacturerID = res.getString(6);
        strPartNumber = res.getString(7);
        nQuantity = res.getInt(8);
        strLineNote = res.getString(9);
        // Recording the key here makes isNew false for any row read with a non-null DBID.
        strKeyDBID = strDBID;
        nKeySeriesID = nSeriesID;
        nKeySequenceID = nSequenceID;
        strKeyItemCode = strItemCode;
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
        stmt.setInt(3, nSequenceID);
        stmt.setString(4, strItemCode);
        stmt.setInt(5, nLineNumber);
        stmt.setString(6, strManufacturerID);
        stmt.setString(7, strPartNumber);
        stmt.setInt(8, nQuantity);
        stmt.setString(9, strLineNote);
        // Nine parameters; as nOffset for setKeys the five key values go to parameters 10 to 14.
        return 9;
    }

    @Override
    protected void setKeys(PreparedStatement stmt, int nOffset) throws SQLException
    {
        stmt.setString(nOffset + 1, strKeyDBID);
        stmt.setInt(nOffset + 2, nKeySeriesID);
        stmt.setInt(nOffset + 3, nKeySequenceID);
        stmt.setString(nOffset + 4, strKeyItemCode);
        stmt.setInt(nOffset + 5, nKeyLineNumber);
    }

    @Override
    protected void keep()
    {
        // After a write, the current five key values replace the recorded ones, so a later
        // renumbering is matched against the line number just saved.
        strKeyDBID = strDBID;
        nKeySeriesID = nSeriesID;
        nKeySequenceID = nSequenceID;
        strKeyItemCode = strItemCode;
        nKeyLineNumber = nLineNumber;
        bDirty = false;
    }

}
