package istad.chs.quotes;

import istad.chs.supervisor.CHSC_MANUFACTURERS;

import javax.swing.JMenuItem;

/**
 * Stand-in for the host's istad.chs.quotes.QuoteLineMenuItem: a pop-up menu item showing one
 * choice; a manufacturer shows as its display ID and name.
 */
public class QuoteLineMenuItem extends JMenuItem
{
    public QuoteLineMenuItem(Object objSelected)
    {
        super(objSelected instanceof CHSC_MANUFACTURERS
              ? ((CHSC_MANUFACTURERS)objSelected).getDisplayID() + " - " + ((CHSC_MANUFACTURERS)objSelected).getManufacturerName()
              : String.valueOf(objSelected));
    }
}
