/*
 * Feature action that copies the selected series to a manufacturer the user picks, saves and
 * commits the copy, then opens it in the series editor. A wait cursor is shown for the whole run,
 * and any failure is reported in a message instead of being thrown.
 */
package ingen.oasis.configurator.feature;

import ingen.oasis.configurator.SeriesEditor;
import ingen.oasis.configurator.data.CFG_SERIES;
import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;
import ingen.oasis.interapp.supervisor.Select;

import istad.chs.Frame;
import istad.chs.UserContext;
import istad.chs.UserLogin;
import istad.chs.supervisor.CHSC_MANUFACTURERS;
import istad.swing.Message;

/**
 * New series configurator
 */
public class NewSeriesLike extends FeatureWrapper
{
    public NewSeriesLike()
    {
        super(
            "ingen.oasis.configurator.feature.NewSeriesLike",
            "New Series Like",
            "1.0",
            "Creates a new series using the options from 'this' series",
            null);
    }

    public void action(FeatureAction action)
    {
        Frame.setWaitCursor();
        try {
            // The login context is obtained before the selection is checked, so it is requested
            // even when the selection turns out not to be a single series.
            UserContext context = UserLogin.getContext(action.getComponent(), 4096, 32);
            // Exactly one selected object, and it must be a series; otherwise nothing further
            // happens.
            if (action.getSelectedCount() == 1 &&
                action.getSelected()[0] instanceof CFG_SERIES)
            {
                CHSC_MANUFACTURERS mfg = Select.getInstance().selectManufacturer(context, action.getComponent(), true, true, null, 3);
                // Null when no manufacturer is chosen, in which case nothing is copied or saved.
                if (mfg != null)
                {
                    CFG_SERIES originalSeries = (CFG_SERIES)action.getSelected()[0];
                    CFG_SERIES newSeries = new CFG_SERIES(context, mfg, originalSeries);
                    // Save and commit happen before the editor opens, and the editor is given the
                    // new record's DBID and series ID.
                    newSeries.save(context.getAnyConnection());
                    context.commit();
                    SeriesEditor.edit(action.getComponent(), newSeries.getDBID(), newSeries.getSeriesID());
                }
            }
        } catch (Exception ex) {
            Message.msg(action.getComponent(), "Error copying new series", ex);
        }
        // Placed after the catch, so the default cursor comes back both on success and after an
        // error message.
        Frame.setDefaultCursor();
    }
}
