/*
 * Saves the series and then opens the user configurator on it so its rules can be tried out; the
 * part the configurator returns is ignored.
 */
package ingen.oasis.configurator.se.feature;

import ingen.oasis.configurator.dlg.UserConfigurator;
import ingen.oasis.configurator.se.SeriesEditor;
import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import istad.swing.Message;

public class TestConfiguration extends FeatureWrapper {
    
    SeriesEditor ed;
    
    public TestConfiguration(SeriesEditor ed) {
        super( "ingen.oasis.configurator.se.feature.TestConfiguration", "Test Series", "1.0", "Test series rules", null);
        this.ed = ed;
    }
    
    @Override
    public void action( FeatureAction action ) {
        try {
            // The configurator opens only if the save succeeds, so the test always runs against
            // the saved series.
            if (ed.save()) 
                UserConfigurator.activate(ed, ed.getContext(), ed.getSeries(), null, false);
        } catch (Exception ex ) {
            Message.msg(action.getComponent(), "Error adding dash", ex);
        }
    }
}
