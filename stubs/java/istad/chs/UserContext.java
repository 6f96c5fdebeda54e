package istad.chs;

import istad.sql.DBObject;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * Stand-in for the host's istad.chs.UserContext: the signed-in user (setting oasis.user), its rights
 * (setting oasis.rights: "all", or "module:mask,..."), territory (oasis.territory) and the database.
 */
public class UserContext implements AutoCloseable
{
    boolean bTransaction;

    UserContext(boolean bTransaction)
    {
        this.bTransaction = bTransaction;
    }

    public Connection getAnyConnection()
    {
        try
        {
            return DBLogin.getConnection();
        }
        catch (SQLException ex)
        {
            throw new IllegalStateException(ex);
        }
    }

    /** A context on the same connection whose close commits the work. */
    public UserContext startTransaction()
    {
        return new UserContext(true);
    }

    public void commit() throws SQLException
    {
        getAnyConnection().commit();
    }

    @Override
    public void close() throws SQLException
    {
        if (bTransaction)
        {
            commit();
        }
    }

    public Timestamp getDBTime()
    {
        return DBObject.getDBTime(getAnyConnection());
    }

    public String getUserID()
    {
        return System.getProperty("oasis.user", "ADMIN");
    }

    public String getUserName()
    {
        return getUserID();
    }

    public String getDBID()
    {
        return DBLogin.getDBID();
    }

    public String getAssignedTerritoryID()
    {
        return System.getProperty("oasis.territory", "MAIN");
    }

    public Territory getAssignedTerritory()
    {
        return new Territory(getAssignedTerritoryID());
    }

    /** True when the setting oasis.rights grants every bit of nRight for the module. */
    public boolean hasAccess(int nModule, int nRight)
    {
        String strRights = System.getProperty("oasis.rights", "all").trim();
        if (strRights.equals("all"))
        {
            return true;
        }
        for (String strEntry : strRights.split(","))
        {
            String[] astr = strEntry.trim().split(":");
            if (astr.length == 2 && Integer.parseInt(astr[0].trim()) == nModule)
            {
                return (Integer.parseInt(astr[1].trim()) & nRight) == nRight;
            }
        }
        return false;
    }

    /** The territory's output header and footer, printed on documents. */
    public static class Territory
    {
        String strID;

        Territory(String strID)
        {
            this.strID = strID;
        }

        public String getOutputHeader()
        {
            return System.getProperty("oasis.territory.header", "Territory " + strID);
        }

        public String getOutputFooter()
        {
            return System.getProperty("oasis.territory.footer", "");
        }
    }
}
