package ingen.oasis.core;

import istad.sql.DBObject;

import java.awt.Component;

/**
 * Stand-in for the host's ingen.oasis.core.FeatureAction: what a feature receives when it runs - the
 * window it runs from, the listing, and the listing's selection at that moment.
 */
public class FeatureAction
{
   Component cmp;
   IPanelListing listing;
   DBObject[] selected;

   public FeatureAction(Component cmp, IPanelListing listing)
   {
      this.cmp = cmp;
      this.listing = listing;
      this.selected = listing == null ? new DBObject[0] : listing.getSelected();
   }

   public Component getComponent() { return cmp; }
   public IPanelListing getPanelListing() { return listing; }
   public DBObject[] getSelected() { return selected; }
   public int getSelectedCount() { return selected == null ? 0 : selected.length; }
}
