package istad.sql;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/** Stand-in for the host's istad.sql.SQL: one-value queries. */
public class SQL
{
    /** The first column of the first row as an int, 0 when there is no row. */
    public static int getInt(Connection conn, String strQuery)
    {
        try (Statement stmt = conn.createStatement(); ResultSet res = stmt.executeQuery(strQuery))
        {
            return res.next() ? res.getInt(1) : 0;
        }
        catch (SQLException ex)
        {
            throw new IllegalStateException(ex);
        }
    }
}
