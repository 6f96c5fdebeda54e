/*
 * Backs the part column's combo editor with the user context and the option entry. getManufacturer
 * turns a table row into the manufacturer whose ID is stored on that row's material line.
 */
package ingen.oasis.configurator.se.dc.sol;

import ingen.oasis.configurator.data.CFG_SERIES_OPTIONLIST;
import ingen.oasis.configurator.data.CFG_SERIES_OPTIONLIST_MATERIAL;

import istad.chs.UserContext;
import istad.chs.plu.display.ComboEditorListener;
import istad.chs.supervisor.CHSC_MANUFACTURERS;
import istad.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import istad.sql.DBObject;

import java.sql.SQLException;

/**
 * ListOptionEditor_Material_Part_CEL class defines combo list
 * of manufacturers parts
 */

public class ListOptionEditor_Material_Part_CEL implements ComboEditorListener {
    UserContext context;
    CFG_SERIES_OPTIONLIST item;
    public ListOptionEditor_Material_Part_CEL(UserContext context, CFG_SERIES_OPTIONLIST item) {
        this.context = context;
        this.item = item;
    }
    public int getPopupDelay(int nCol) {
        return 3;
    }
    /**
     * Row nRow is read as material line nRow, the same mapping the material table model uses, so
     * the manufacturer comes from whatever ID the MFG column holds for that line.
     */
    public CHSC_MANUFACTURERS getManufacturer(int nRow) throws SQLException {
        CFG_SERIES_OPTIONLIST_MATERIAL m = item.getMaterialLine(nRow);
        return CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context, m.getManufacturerID());
    }
    public UserContext getContext() {
        return context;
    }
    /**
     * Always answers true and never gives a database object reference.
     */
    public boolean getForQuotes() {
        return true;
    }    
    public DBObject getDBOReference() {
        return null;
    }
}
