package norian.sql;

import istad.sql.DBObject;

import java.sql.Connection;
import java.util.Date;

/** Stand-in for the host's norian.sql.Quote: SQL literals and LIKE for a connection's database. */
public class Quote
{
    Connection conn;

    Quote(Connection conn)
    {
        this.conn = conn;
    }

    public static Quote getInstance(Connection conn)
    {
        return new Quote(conn);
    }

    public String quote(String str)
    {
        return DBObject.quote(str);
    }

    public String quote(int n)
    {
        return DBObject.quote(n);
    }

    public String quote(Date date)
    {
        return DBObject.quote(conn, date);
    }

    public String getLIKE()
    {
        return " LIKE ";
    }

    /** Oracle's session-wide linguistic comparison; H2 has none, so nothing changes there. */
    public void startLiguisticCompare(Connection conn)
    {
    }

    public void endLiguisticCompare(Connection conn)
    {
    }
}
