/*
 * Asks the series editor's option list to paste whatever it holds from an earlier copy; no
 * selection is passed.
 */
package ingen.oasis.configurator.se.feature;

import ingen.oasis.configurator.se.SeriesEditor;
import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

public class Paste extends FeatureWrapper {
    
    SeriesEditor ed;
    
    public Paste(SeriesEditor ed) {
        super( "ingen.oasis.configurator.se.feature.Paste", "Paste", "1.0", "Paste previously copied item.", "Paste16.gif");
        this.ed = ed;
    }
    
    @Override
    public void action( FeatureAction action ) {
        ed.getControls().getOptionList().paste();
    }
}
