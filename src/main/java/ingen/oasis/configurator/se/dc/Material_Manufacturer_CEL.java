/*
 * Supplies the manufacturer combo for the material table. It builds one ComboBoxModel over the
 * manufacturer list, loads it once at construction and returns it for every cell whatever the
 * filter. A chosen manufacturer becomes its display ID in the cell, and createMenuItem filters
 * popup entries by prefix.
 */
package ingen.oasis.configurator.se.dc;

import istad.chs.UserContext;
import istad.chs.quotes.QuoteLineMenuItem;
import istad.chs.supervisor.CHSC_MANUFACTURERS;
import istad.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import istad.swing.JComboBoxArrayModel;
import istad.swing.jtable.ComboEditorListener;

import java.sql.SQLException;

import javax.swing.ComboBoxModel;
import javax.swing.JMenuItem;

public class Material_Manufacturer_CEL implements ComboEditorListener
{
    ComboBoxModel	model;

    public Material_Manufacturer_CEL(UserContext context) throws SQLException
    {
	CHSC_MANUFACTURERS[] mfgs = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturers(context,true);

	context.commit();

	model = new JComboBoxArrayModel(mfgs);
    }

    @Override
    public int getPopupDelay(int c) {return 3;}

    @Override
    public ComboBoxModel getModel(int c, int r, String filter)
    {
	return model;
    }

    @Override
    public String selected(int c, int r, Object selection)
    {
	// Any selection that is not a CHSC_MANUFACTURERS yields null.
	String result = null;

	if(selection instanceof CHSC_MANUFACTURERS)
	{
	    CHSC_MANUFACTURERS mfg = (CHSC_MANUFACTURERS)selection;

	    result = mfg.getDisplayID();
	}
	return result;
    }

    @Override
    public JMenuItem createMenuItem(int c, int r, Object selection,String filter)
    {
	JMenuItem result = null;

	if(selection instanceof CHSC_MANUFACTURERS) {
	    // Matching is by prefix. The uppercased filter is compared with the display ID as stored
	    // and with the uppercased name, so the filter "ac" matches a manufacturer named "Acme".
	    // filter must be non-null when the selection is a manufacturer.
	    filter = filter.toUpperCase();

	    CHSC_MANUFACTURERS mfg = (CHSC_MANUFACTURERS)selection;

	    if(	mfg.getDisplayID().startsWith(filter) ||
		mfg.getManufacturerName().toUpperCase().startsWith(filter))
				result = new QuoteLineMenuItem(selection);
	}
	else
	    result = new QuoteLineMenuItem(selection);
	return result;
    }
}
