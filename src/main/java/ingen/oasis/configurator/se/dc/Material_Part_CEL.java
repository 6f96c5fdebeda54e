/*
 * Gives the part-number combo editor its user context and series. getManufacturer resolves the
 * manufacturer of material line r from that line's stored manufacturer ID through the
 * manufacturers factory.
 */
package ingen.oasis.configurator.se.dc;

import ingen.oasis.configurator.data.CFG_SERIES;
import ingen.oasis.configurator.data.CFG_SERIES_MATERIAL;

import istad.chs.UserContext;
import istad.chs.plu.display.ComboEditorListener;
import istad.chs.supervisor.CHSC_MANUFACTURERS;
import istad.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import istad.sql.DBObject;

import java.sql.SQLException;

public class Material_Part_CEL implements ComboEditorListener
{
    UserContext	context;
    CFG_SERIES  series;

    public Material_Part_CEL(UserContext context, CFG_SERIES series)
    {
	this.context = context;
	this.series = series;
    }

    @Override
    public int getPopupDelay(int c) {return 3;}

    public CHSC_MANUFACTURERS getManufacturer(int r) throws SQLException
    {
	// r is a material-line index of the series. The factory lookup runs on every call, and nothing
	// is cached here.
	CFG_SERIES_MATERIAL line = series.getMaterialLine(r);

	return CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context,line.getManufacturerID());
    }


    @Override
    public UserContext getContext() {return context;}

    @Override
    public DBObject getDBOReference() {return null;}

    @Override
    public boolean getForQuotes() {return true;}


}
