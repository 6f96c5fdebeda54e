package norian.sql.query;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/** Stand-in for the host's norian.sql.query.Sequence: named counters kept in a sequence table. */
public class Sequence
{
    Connection conn;
    String strName;
    String strTable;

    public Sequence(Connection conn, String strName, String strTable)
    {
        this.conn = conn;
        this.strName = strName;
        this.strTable = strTable;
    }

    /** Hands out the next value of the counter, starting at 1. */
    public int getNextValue(boolean bIncrement) throws SQLException
    {
        int nValue = 1;
        try (PreparedStatement stmt = conn.prepareStatement("SELECT NextValue FROM " + strTable + " WHERE SequenceName = ? FOR UPDATE"))
        {
            stmt.setString(1, strName);
            try (ResultSet res = stmt.executeQuery())
            {
                if (res.next())
                {
                    nValue = res.getInt(1);
                }
                else
                {
                    try (PreparedStatement ins = conn.prepareStatement("INSERT INTO " + strTable + " (SequenceName, NextValue) VALUES (?, 1)"))
                    {
                        ins.setString(1, strName);
                        ins.executeUpdate();
                    }
                }
            }
        }
        if (bIncrement)
        {
            try (PreparedStatement stmt = conn.prepareStatement("UPDATE " + strTable + " SET NextValue = ? WHERE SequenceName = ?"))
            {
                stmt.setInt(1, nValue + 1);
                stmt.setString(2, strName);
                stmt.executeUpdate();
            }
        }
        return nValue;
    }
}
