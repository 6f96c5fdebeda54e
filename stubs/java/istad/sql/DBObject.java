package istad.sql;

import java.sql.Connection;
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

    protected static String insertSQL(String strTable, String[] astrColumns)
    {
        return "INSERT INTO " + strTable + " (" + String.join(", ", astrColumns) + ") VALUES ("
               + "?, ".repeat(astrColumns.length - 1) + "?)";
    }

    protected static String updateSQL(String strTable, String[] astrColumns, String[] astrKeys)
    {
        return "UPDATE " + strTable + " SET " + String.join(" = ?, ", astrColumns) + " = ? WHERE " + String.join(" = ? AND ", astrKeys) + " = ?";
    }

    protected static String deleteSQL(String strTable, String[] astrKeys)
    {
        return "DELETE FROM " + strTable + " WHERE " + String.join(" = ? AND ", astrKeys) + " = ?";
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
