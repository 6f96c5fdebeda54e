/*
 * The combo support for the manufacturer column. The constructor loads the manufacturer list once
 * and wraps it in a combo model. Every cell shares that model whatever its row, column or typed
 * text. A chosen manufacturer is turned into its display ID, and menu items are filtered by what
 * the user has typed.
 */
package ingen.oasis.configurator.ce.dc;

import istad.chs.UserContext;
import istad.chs.quotes.QuoteLineMenuItem;
import istad.chs.supervisor.CHSC_MANUFACTURERS;
import istad.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import istad.swing.jtable.ComboEditorListener;

import java.sql.SQLException;

import javax.swing.ComboBoxModel;
import javax.swing.JMenuItem;

public class Material_Manufacturer_CEL implements ComboEditorListener
{
    ComboBoxModel model;
    
    public Material_Manufacturer_CEL(UserContext context) throws SQLException
    {
        // The manufacturers are read once here, and the context is committed right after the read.
        // Later edits never reload the list.
        CHSC_MANUFACTURERS[] mfgs = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturers(context, true);
        context.commit();
        
        model = new istad.swing.JComboBoxArrayModel(mfgs);
    }
    
    public int getPopupDelay(int nCol)
    {
        return 3;
    }
    
    public ComboBoxModel getModel(int nCol, int nRow, String strCurrentText)
    {
        // The same model is returned for every row and text, so narrowing the choices happens only
        // in createMenuItem.
        return model;
    }
 
    public String selected(int nCol, int nRow, Object objSelected)
    {
        String strText = null;
        
        if (objSelected instanceof CHSC_MANUFACTURERS)
        {
            CHSC_MANUFACTURERS mfg = (CHSC_MANUFACTURERS)objSelected;
            // A selection that is not a manufacturer leaves the result null.
            strText = mfg.getDisplayID();
        }

        return strText;
    }

    public JMenuItem createMenuItem(int nCol, int nRow, Object objSelected, String strCurrentText)
    {
        if (objSelected instanceof CHSC_MANUFACTURERS)
        {
            // Example: typed "ac" becomes "AC". The display ID is compared as stored, but the name
            // is upper-cased first, so an entry is kept if its ID starts with "AC" or its
            // upper-cased name does.
            strCurrentText = strCurrentText.toUpperCase();
            CHSC_MANUFACTURERS mfg = (CHSC_MANUFACTURERS)objSelected;
            if (!mfg.getDisplayID().startsWith(strCurrentText) && !mfg.getManufacturerName().toUpperCase().startsWith(strCurrentText))
            {
                return null;
            }
        }
        // Objects that are not manufacturers always get a menu item, with no filtering.
        return new QuoteLineMenuItem(objSelected);
    }
}
