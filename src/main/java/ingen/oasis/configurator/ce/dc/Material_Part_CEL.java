/*
 * Gives the Part column's combo editor its lookups. It returns the user context and, for a given
 * row, the manufacturer named on that configuration row's material line. It keeps only the context
 * and configuration passed in, so it reflects the configuration's current lines.
 */
package ingen.oasis.configurator.ce.dc;

import ingen.oasis.configurator.data.CFG_CONFIGURATION;
import ingen.oasis.configurator.data.CFG_CONFIGURATION_MATERIAL;

import istad.chs.UserContext;
import istad.chs.plu.display.ComboEditorListener;
import istad.chs.supervisor.CHSC_MANUFACTURERS;
import istad.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import istad.sql.DBObject;

import java.sql.SQLException;

public class Material_Part_CEL implements ComboEditorListener
{
    UserContext context;
    CFG_CONFIGURATION configuration;
    
    
    public Material_Part_CEL(UserContext context, CFG_CONFIGURATION configuration)
    {
        this.context = context;
        this.configuration = configuration;
    }
    
    public int getPopupDelay(int nCol)
    {
        return 3;
    }
 
    public CHSC_MANUFACTURERS getManufacturer(int nRow) throws SQLException
    {
        CFG_CONFIGURATION_MATERIAL line = configuration.getMaterialLine(nRow);
        // Each call reads the line again and queries the factory, so a manufacturer just changed
        // on the line is seen at once. nRow must be a valid material line index.
        return CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, line.getManufacturerID());
    }

    public UserContext getContext()
    {
        return context;
    }
    
    public DBObject getDBOReference()
    {
        // No database object is supplied to the editor.
        return null;
    }
    
    public boolean getForQuotes()
    {
        return true;
    }
}
