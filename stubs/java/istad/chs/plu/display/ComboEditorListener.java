package istad.chs.plu.display;

import istad.chs.UserContext;
import istad.chs.supervisor.CHSC_MANUFACTURERS;
import istad.sql.DBObject;

import java.sql.SQLException;

/**
 * Stand-in for the host's istad.chs.plu.display.ComboEditorListener: what a part-number
 * ComboTextEditor cell is edited for. Only the members the code implements; getManufacturer names
 * the manufacturer whose price-list parts the cell offers for a (model) row.
 */
public interface ComboEditorListener
{
    int getPopupDelay(int nCol);

    UserContext getContext();

    DBObject getDBOReference();

    boolean getForQuotes();

    CHSC_MANUFACTURERS getManufacturer(int nRow) throws SQLException;
}
