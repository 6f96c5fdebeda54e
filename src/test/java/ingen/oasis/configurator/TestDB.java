package ingen.oasis.configurator;

import istad.chs.DBLogin;
import istad.chs.UserContext;
import istad.chs.UserLogin;
import istad.chs.supervisor.CHSC_MANUFACTURERS;
import istad.chs.supervisor.CHSC_MANUFACTURERS_Factory;

import java.sql.PreparedStatement;

/** Tests' database: a fresh in-memory H2 with the schema, and manufacturers made on demand. */
public class TestDB
{
    /** Drops everything; the next connection creates the schema anew. */
    public static UserContext fresh() throws Exception
    {
        DBLogin.reset();
        return UserLogin.getContext();
    }

    public static CHSC_MANUFACTURERS manufacturer(UserContext context, String strID) throws Exception
    {
        try (PreparedStatement stmt = context.getAnyConnection().prepareStatement(
                "INSERT INTO CHSC_MANUFACTURERS (MANUFACTURERID, DISPLAYID, MANUFACTURERNAME, STDCOMMISSION, OVERAGESPLIT, ACTIVE) VALUES (?, ?, ?, 10, 50, 'Y')"))
        {
            stmt.setString(1, strID);
            stmt.setString(2, strID);
            stmt.setString(3, "Maker " + strID);
            stmt.executeUpdate();
        }
        return CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, strID);
    }
}
