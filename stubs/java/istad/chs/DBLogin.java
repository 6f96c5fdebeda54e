package istad.chs;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Stand-in for the host's istad.chs.DBLogin: one shared connection to the database that the setting
 * oasis.jdbc.url names (H2), with the CFG_ schema and the host's tables created on an empty database.
 */
public class DBLogin
{
    static Connection conn;

    public static synchronized Connection getConnection() throws SQLException
    {
        if (conn == null || conn.isClosed())
        {
            conn = DriverManager.getConnection(System.getProperty("oasis.jdbc.url", "jdbc:h2:mem:oasis;DB_CLOSE_DELAY=-1"),
                                               System.getProperty("oasis.jdbc.user", "sa"), System.getProperty("oasis.jdbc.password", ""));
            conn.setAutoCommit(false);
            try (ResultSet res = conn.getMetaData().getTables(null, null, "CFG_SERIES", null))
            {
                if (!res.next())
                {
                    run("/istad/chs/data/CFG_TABLES.sql");
                    run("/istad/chs/host_tables.sql");
                    conn.commit();
                }
            }
        }
        return conn;
    }

    /** Runs the statements of a script resource, separated by semicolons at line ends. */
    public static void run(String strResource) throws SQLException
    {
        try (InputStream in = DBLogin.class.getResourceAsStream(strResource); Statement stmt = conn.createStatement())
        {
            for (String strSQL : new String(in.readAllBytes(), StandardCharsets.UTF_8).split(";\\s*(\\r?\\n|$)"))
            {
                if (!strSQL.replaceAll("(?m)^\\s*--.*$", "").isBlank())
                {
                    stmt.execute(strSQL);
                }
            }
        }
        catch (java.io.IOException ex)
        {
            throw new SQLException(ex);
        }
    }

    /** Drops the whole database and starts a fresh one (tests). */
    public static synchronized void reset() throws SQLException
    {
        try (Statement stmt = getConnection().createStatement())
        {
            stmt.execute("DROP ALL OBJECTS");
        }
        conn.close();
        conn = null;
        ingen.oasis.main.Cache.clearAll();
    }

    public static String getDBID()
    {
        return System.getProperty("oasis.dbid", "DB1");
    }
}
