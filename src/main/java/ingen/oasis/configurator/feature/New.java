/*
 * Feature action that opens the series editor to create a new series under a manufacturer. It acts
 * only when exactly one object is selected and that object is a manufacturer record; any other
 * selection, including none, does nothing and shows no message.
 */
package ingen.oasis.configurator.feature;

import ingen.oasis.configurator.SeriesEditor;
import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import istad.chs.supervisor.CHSC_MANUFACTURERS;
import istad.sql.DBObject;

/**
 * New series configurator
 */
public class New extends FeatureWrapper
{
    public New()
    {
        super(
            "ingen.oasis.configurator.feature.New",
            "New",
            "1.0",
            "Creates a new series",
            "New16.gif");
    }
    
    public void action(FeatureAction action)
    {
        DBObject[] dbos = action.getSelected();
        if (
            dbos != null && 
            dbos.length == 1 && 
            dbos[0] instanceof CHSC_MANUFACTURERS) {
            CHSC_MANUFACTURERS mfg = (CHSC_MANUFACTURERS) dbos[0];
            SeriesEditor.createNew(action.getComponent(), mfg);
        }
    }
}
