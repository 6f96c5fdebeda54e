package ingen.oasis.core;

import istad.sql.DBObject;

/** Stand-in for the host's ingen.oasis.core.IPanelListing: a window listing objects that features act on. */
public interface IPanelListing
{
   /** The objects selected in the listing (never null). */
   DBObject[] getSelected();

   /** Reloads the listing. */
   void CMDRefresh();
}
