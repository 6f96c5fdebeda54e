package istad.sql;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Stand-in for the host's istad.sql.DBObject: the base of table classes, with SQL quoting helpers. */
public class DBObject
{
    protected boolean bDirty;

    /** A blob column's value, read on demand. */
    public static class Blob
    {
        public byte[] bytes;
        public boolean bLoaded;

        public boolean hasData()
        {
            return bytes != null && bytes.length > 0;
        }
    }

    String strTable;
    String[] astrColumns;
    String[] astrKeys;

    public DBObject()
    {
    }

    /** A table class: its table, its columns and its key columns. */
    protected DBObject(String strTable, String[] astrColumns, String[] astrKeys)
    {
        this.strTable = strTable;
        this.astrColumns = astrColumns;
        this.astrKeys = astrKeys;
    }

    /** Binds the column values in column order; returns how many were bound. */
    protected int setValues(PreparedStatement stmt) throws SQLException
    {
        return 0;
    }

    /** Binds the key values read, after nOffset parameters. */
    protected void setKeys(PreparedStatement stmt, int nOffset) throws SQLException
    {
    }

    /** Takes the current key column values as the row's key values, once written. */
    protected void keep()
    {
    }

    public void insert(Connection conn) throws SQLException
    {
        try (PreparedStatement stmt = conn.prepareStatement("INSERT INTO " + strTable + " (" + String.join(", ", astrColumns)
                                                             + ") VALUES (" + "?, ".repeat(astrColumns.length - 1) + "?)"))
        {
            setValues(stmt);
            stmt.executeUpdate();
        }
        keep();
    }

    /** Updates the row by the key values read. */
    public void update(Connection conn) throws SQLException
    {
        try (PreparedStatement stmt = conn.prepareStatement("UPDATE " + strTable + " SET " + String.join(" = ?, ", astrColumns)
                                                             + " = ? WHERE " + where()))
        {
            setKeys(stmt, setValues(stmt));
            stmt.executeUpdate();
        }
        keep();
    }

    public void delete(Connection conn) throws SQLException
    {
        try (PreparedStatement stmt = conn.prepareStatement("DELETE FROM " + strTable + " WHERE " + where()))
        {
            setKeys(stmt, 0);
            stmt.executeUpdate();
        }
    }

    /** Inserts a new row, else updates the row by the key values read. */
    public void save(Connection conn) throws SQLException
    {
        if (isNew())
        {
            insert(conn);
        }
        else
        {
            update(conn);
        }
    }

    public boolean isNew()
    {
        return false;
    }

    /** One column of the row by the key values read, for columns the select list leaves out. */
    protected byte[] readColumn(Connection conn, String strColumn) throws SQLException
    {
        try (PreparedStatement stmt = conn.prepareStatement("SELECT " + strColumn + " FROM " + strTable + " WHERE " + where()))
        {
            setKeys(stmt, 0);
            try (ResultSet res = stmt.executeQuery())
            {
                return res.next() ? res.getBytes(1) : null;
            }
        }
    }

    String where()
    {
        return String.join(" = ? AND ", astrKeys) + " = ?";
    }

    public boolean isDirty()
    {
        return bDirty;
    }

    public void setDirty(boolean bDirty)
    {
        this.bDirty = bDirty;
    }

    /** A string literal, or NULL. */
    public static String quote(String str)
    {
        return str == null ? "NULL" : "'" + str.replace("'", "''") + "'";
    }

    public static String quote(int n)
    {
        return Integer.toString(n);
    }

    /** A timestamp literal, or NULL. */
    public static String quote(Connection conn, Date date)
    {
        return date == null ? "NULL" : "TIMESTAMP '" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(date) + "'";
    }

    public static void close(ResultSet res) throws SQLException
    {
        Statement stmt = res.getStatement();
        res.close();
        if (stmt != null)
        {
            stmt.close();
        }
    }

    public static Timestamp getDBTime(Connection conn)
    {
        try (Statement stmt = conn.createStatement(); ResultSet res = stmt.executeQuery("SELECT LOCALTIMESTAMP"))
        {
            res.next();
            return res.getTimestamp(1);
        }
        catch (SQLException ex)
        {
            throw new IllegalStateException(ex);
        }
    }

    /** The database's length function applied to a column. */
    public static String fnLength(Connection conn, String strColumn) throws SQLException
    {
        return (RawConnect.isOracle(conn) ? "LENGTH(" : "CHAR_LENGTH(") + strColumn + ")";
    }
}
