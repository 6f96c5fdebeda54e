/*
 * Holds one build step row in plain fields, filled either by set from a query result or by the
 * setters, each of which raises bDirty. The three key columns are kept twice: once in the working
 * fields that setters change, and once in a snapshot taken by set and keep. setKeys binds that
 * snapshot, so a statement can still find the row under the key it had before an edit. setValues
 * binds all six columns by position, and the count it returns fits as the nOffset for setKeys.
 * isNew turns false only once the snapshot holds a DBID.
 */
package istad.chs.data;

import istad.sql.DBObject;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Table CFG_CONFIGURATION_BUILDSTEPS: one field per column, the key values as read, and the SQL of one row.
 */
public class _CFG_CONFIGURATION_BUILDSTEPS extends DBObject
{
    static final String TABLE = "CFG_CONFIGURATION_BUILDSTEPS";
    static final String[] COLUMNS = {"DBID", "ConfigurationID", "LineNumber", "Step", "Notes", "LaborHours"};
    static final String[] KEYS = {"DBID", "ConfigurationID", "LineNumber"};

    protected String strDBID;
    protected int nConfigurationID;
    protected int nLineNumber;
    protected String strStep;
    protected String strNotes;
    protected BigDecimal bdLaborHours;
    /**
     * Snapshot of the key as last read or kept. For example, if a row is read with LineNumber 3
     * and then setLineNumber(4) is called, nKeyLineNumber stays 3 until keep runs.
     */
    protected String strKeyDBID;
    protected int nKeyConfigurationID;
    protected int nKeyLineNumber;

    public _CFG_CONFIGURATION_BUILDSTEPS()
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

    public int getConfigurationID()
    {
        return nConfigurationID;
    }

    public void setConfigurationID(int value)
    {
        nConfigurationID = value;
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

    public String getStep()
    {
        return strStep;
    }

    public void setStep(String value)
    {
        strStep = value;
        bDirty = true;
    }

    public String getNotes()
    {
        return strNotes;
    }

    public void setNotes(String value)
    {
        strNotes = value;
        bDirty = true;
    }

    public BigDecimal getLaborHours()
    {
        return bdLaborHours;
    }

    public void setLaborHours(BigDecimal value)
    {
        bdLaborHours = value;
        bDirty = true;
    }

    public static String getSelectListS()
    {
        // set reads by index in this order, DBID first and LaborHours sixth, so the two must
        // change together. The trailing space lets a caller append FROM directly.
        return "\"DBID\", \"CONFIGURATIONID\", \"LINENUMBER\", \"STEP\", \"NOTES\", \"LABORHOURS\" ";
    }

    /** Reads a row selected with getSelectListS(). */
    public void set(ResultSet res) throws SQLException
    {
        strDBID = res.getString(1);
        nConfigurationID = res.getInt(2);
        nLineNumber = res.getInt(3);
        strStep = res.getString(4);
        strNotes = res.getString(5);
        // getBigDecimal keeps SQL NULL as null, while getInt above turns NULL into 0.
        bdLaborHours = res.getBigDecimal(6);
        strKeyDBID = strDBID;
        nKeyConfigurationID = nConfigurationID;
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
        stmt.setInt(2, nConfigurationID);
        stmt.setInt(3, nLineNumber);
        stmt.setString(4, strStep);
        stmt.setString(5, strNotes);
        stmt.setBigDecimal(6, bdLaborHours);
        // Six parameters are bound, so a setKeys call with nOffset 6 binds the keys at 7, 8 and 9.
        return 6;
    }

    @Override
    protected void setKeys(PreparedStatement stmt, int nOffset) throws SQLException
    {
        stmt.setString(nOffset + 1, strKeyDBID);
        stmt.setInt(nOffset + 2, nKeyConfigurationID);
        stmt.setInt(nOffset + 3, nKeyLineNumber);
    }

    @Override
    protected void keep()
    {
        strKeyDBID = strDBID;
        nKeyConfigurationID = nConfigurationID;
        nKeyLineNumber = nLineNumber;
        bDirty = false;
    }

}
