/*
 * Supplies the manufacturer column's combo list. The constructor loads the manufacturers once,
 * commits the context and wraps the array in one combo model, which getModel returns for every row
 * and every typed text. As the user types, createMenuItem filters the entries, and selected turns
 * the chosen manufacturer into the display ID written into the cell.
 */
package ingen.oasis.configurator.se.dc.sol;

import istad.chs.UserContext;
import istad.chs.quotes.QuoteLineMenuItem;
import istad.chs.supervisor.CHSC_MANUFACTURERS;
import istad.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import istad.swing.JComboBoxArrayModel;
import istad.swing.jtable.ComboEditorListener;

import java.sql.SQLException;

import javax.swing.ComboBoxModel;
import javax.swing.JMenuItem;

/**
 * ListOptionEditor_Material_Manufacturer_CEL class defines combo list
 * of manufacturers
 */

public class ListOptionEditor_Material_Manufacturer_CEL implements ComboEditorListener {
    ComboBoxModel model;
    public ListOptionEditor_Material_Manufacturer_CEL(UserContext context) throws SQLException {
        CHSC_MANUFACTURERS[] mfgs = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturers(context, true);        
        // The context is committed right after the read, before the list is wrapped.
        context.commit();
        model = new JComboBoxArrayModel(mfgs);
    }
    public int getPopupDelay(int nCol) {
        return 3;
    }
    public ComboBoxModel getModel(int nCol, int nRow, String str) {
        return model;
    }
    /**
     * Only a manufacturer object yields a value; any other selection returns null.
     */
    public String selected(int nCol, int nRow, Object o) {
        String str = null;
        if(o instanceof CHSC_MANUFACTURERS) {
            CHSC_MANUFACTURERS mfg = (CHSC_MANUFACTURERS) o;
            str = mfg.getDisplayID();
        } 
        return str;
    }
    //return menu item for each combo list option
    public JMenuItem createMenuItem(int nCol, int nRow, Object o, String str) {
        // The typed text is upper-cased and must start either the display ID as stored or the
        // upper-cased manufacturer name; for example, "ac" matches a name beginning "Ac".
        // Returning null leaves that entry out, and objects that are not manufacturers always get
        // a menu item.
        if(o instanceof CHSC_MANUFACTURERS) {
            str = str.toUpperCase();
            CHSC_MANUFACTURERS mfg = (CHSC_MANUFACTURERS) o;
            if(!mfg.getDisplayID().startsWith(str) && 
               !mfg.getManufacturerName().toUpperCase().startsWith(str))
                return null;
        }
        return new QuoteLineMenuItem(o);
    }
}
