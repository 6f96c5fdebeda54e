/*
 * Static entry points that open the series editor in the se package. Each first gets a UserContext
 * from UserLogin.getContext, with third argument 1 for a new series and 2 for an existing one.
 * createNew builds a series for a manufacturer, and edit loads one by database id and series
 * number. Any exception is shown to the user as a message and is not rethrown.
 */
package ingen.oasis.configurator;

import ingen.oasis.configurator.data.CFG_SERIES;

import istad.chs.UserContext;
import istad.chs.UserLogin;
import istad.chs.supervisor.CHSC_MANUFACTURERS;
import istad.swing.Message;

import java.awt.Component;

public class SeriesEditor
{
   public static void createNew(Component cmp, CHSC_MANUFACTURERS mfg)
   {
      try {
         UserContext context = UserLogin.getContext(cmp, 4096, 1);

         // A null manufacturer does nothing more: the context is still obtained, but no series is
         // created and no message appears.
         if ( mfg != null )
         {
            CFG_SERIES series = new CFG_SERIES(context, mfg);
            ingen.oasis.configurator.se.SeriesEditor.edit(cmp, context, series);
         }
      } catch ( Exception ex )  {
         Message.msg(cmp, "Could not create new series", ex);
      }
   }

   public static void edit(Component cmp, String strDBID, int nSeriesID)
   {
      try {
         UserContext context = UserLogin.getContext(cmp, 4096, 2);
         CFG_SERIES series = CFG_SERIES.getSeries(context, strDBID, nSeriesID);

         // A lookup that returns null opens nothing and shows no message.
         if ( series != null )
         {
            ingen.oasis.configurator.se.SeriesEditor.edit(cmp, context, series);
         }
      } catch ( Exception ex )  {
         Message.msg(cmp, "Could not edit series", ex);
      }
   }

}
