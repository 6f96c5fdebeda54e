/*
 * Holds one material line of a configuration, keyed by that configuration's DBID and
 * ConfigurationID. Part numbers are stored trimmed and upper-cased. Manufacturer IDs are replaced
 * by the matching manufacturer's stored ID when the lookup finds one, and otherwise fall back to
 * the trimmed, upper-cased text. getConfigurationMaterial reads every row for one configuration
 * into a Vector.
 */
package ingen.oasis.configurator.data;

import istad.chs.UserContext;
import istad.chs.data._CFG_CONFIGURATION_MATERIAL;
import istad.chs.supervisor.CHSC_MANUFACTURERS;
import istad.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import istad.util.Debug;
import istad.util.StringExtras;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Class CFG_CONFIGURATION_MATERIAL.
 */
public class CFG_CONFIGURATION_MATERIAL
    extends 		_CFG_CONFIGURATION_MATERIAL
        {
    /**
     * Instance variable context.
     */
    UserContext context;
    /** Creates a new instance of CFG_CONFIGURATION_MATERIAL */
    public CFG_CONFIGURATION_MATERIAL(UserContext context, CFG_CONFIGURATION c)
    throws SQLException
    {
        this.context = context;
        // Copying both key fields from the configuration ties this new line to it before any other
        // field is set.
        setDBID(c.getDBID());
        setConfigurationID(c.getConfigurationID());
    }
    
    public boolean isBlank()
    {
        // A line counts as blank when the part-number check reports the part number empty; callers
        // can use this to skip entry lines with nothing typed in.
        return StringExtras.isBlankNULL(getPartNumber());
    }
    
    CFG_CONFIGURATION_MATERIAL(ResultSet res, UserContext context)
    throws SQLException
    {
        this.context = context;
        set(res);
    }
    
    /**
     * Method setManufacturerID.
     * @param s
     */
    public void setManufacturerID(String s)
    {
        if (s != null)
        {
            try
            {
                CHSC_MANUFACTURERS mfg;
                // A found manufacturer supplies its own stored ID in place of the given text. A
                // lookup that throws is logged and falls through to the plain text below.
                mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, s);
                if (mfg != null)
                {
                    super.setManufacturerID(mfg.getManufacturerID());
                    return;
                }
            }
            catch(Exception ex)
            {
                Debug.log(ex);
            }
            // Reached when no manufacturer matched. For example, " abc " is stored as "ABC".
            s = s.trim().toUpperCase();
            super.setManufacturerID(s);
        }
        else
        {
            super.setManufacturerID(null);
        }
    }
    
    public void setPartNumber(String s)
    {
        if (s != null)
        {
            s = s.trim().toUpperCase();
        }
        super.setPartNumber(s);
    }
    
    public static Vector<CFG_CONFIGURATION_MATERIAL> getConfigurationMaterial(UserContext context, String strKeyDBID, int nKeyConfigurationID)
    throws SQLException
    {
        // DBID is quoted as text and ConfigurationID is appended as a number, so the query returns
        // only the rows of one configuration.
        String strQuery =
            "SELECT " + getSelectListS() +
            " FROM CFG_CONFIGURATION_MATERIAL " +
            " WHERE DBID = " + quote(strKeyDBID) +
            " AND ConfigurationID = " + nKeyConfigurationID;
        ResultSet res = context.getAnyConnection().createStatement().executeQuery(strQuery);
        Vector<CFG_CONFIGURATION_MATERIAL> materials = new Vector<CFG_CONFIGURATION_MATERIAL>();
        while(res.next())
        {
            materials.add(new CFG_CONFIGURATION_MATERIAL(res, context));
        }
        // The result set is closed only after every row has been copied into its own line through
        // set(res).
        close(res);
        return materials;
    }
}
