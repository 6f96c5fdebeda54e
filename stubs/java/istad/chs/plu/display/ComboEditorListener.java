package istad.chs.plu.display;

import istad.chs.UserContext;
import istad.sql.DBObject;

/**
 * Stand-in for the host's istad.chs.plu.display.ComboEditorListener: what a part-number
 * ComboTextEditor cell is edited for. Only the members the code implements.
 */
public interface ComboEditorListener
{
    int getPopupDelay(int nCol);

    UserContext getContext();

    DBObject getDBOReference();

    boolean getForQuotes();
}
