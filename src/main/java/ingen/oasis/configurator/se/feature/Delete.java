/*
 * Removes the component currently selected in the option list's selection model, passing it as it
 * is, which is null when nothing is selected.
 */
package ingen.oasis.configurator.se.feature;

import ingen.oasis.configurator.se.SeriesEditor;
import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

public class Delete extends FeatureWrapper {
    
    SeriesEditor ed;
    
    public Delete(SeriesEditor ed) {
        super( "ingen.oasis.configurator.se.feature.Delete", "Delete", "1.0", "Delete the option", null);
        this.ed = ed;
    }
    
    @Override
    public void action( FeatureAction action ) {
        ed.getControls().getOptionList().removeItem( ed.getControls().getOptionList().getSelectionModel().getSelected() );
    }
}
