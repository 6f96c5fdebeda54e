/*
 * Copies the component currently selected in the option list's selection model, passing it as it
 * is, which is null when nothing is selected.
 */
package ingen.oasis.configurator.se.feature;

import ingen.oasis.configurator.se.SeriesEditor;
import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

public class Copy extends FeatureWrapper {
    
    SeriesEditor ed;
    
    public Copy(SeriesEditor ed) {
        super( "ingen.oasis.configurator.se.feature.Copy", "Copy", "1.0", "Copy selected.", "Copy16.gif");
        this.ed = ed;
    }
    
    @Override
    public void action( FeatureAction action ) {
        ed.getControls().getOptionList().copy( ed.getControls().getOptionList().getSelectionModel().getSelected() );
    }
}
