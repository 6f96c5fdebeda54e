/*
 * Moves the option list's currently selected component down by passing it to moveDown as it is,
 * which is null when nothing is selected.
 */
package ingen.oasis.configurator.se.feature;

import ingen.oasis.configurator.se.SeriesEditor;
import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

public class MoveDown extends FeatureWrapper {
    
    SeriesEditor ed;
    
    public MoveDown(SeriesEditor ed) {
        super( "ingen.oasis.configurator.se.feature.MoveDown", "Move Down", "1.0", "Move option down.", "RowMoveDown16.gif");
        this.ed = ed;
    }
    
    @Override
    public void action( FeatureAction action ) {
        ed.getControls().getOptionList().moveDown( ed.getControls().getOptionList().getSelectionModel().getSelected() );
    }
}
