package istad.sql;

import java.sql.Connection;
import java.sql.SQLException;

/** Stand-in for the host's istad.sql.RawConnect: tells which database a connection reaches. */
public class RawConnect
{
    public static boolean isOracle(Connection conn) throws SQLException
    {
        return conn.getMetaData().getDatabaseProductName().toUpperCase().contains("ORACLE");
    }
}
