/*
 * Moves the option list's currently selected component up by passing it to moveUp as it is, which
 * is null when nothing is selected.
 */
package ingen.oasis.configurator.se.feature;

import ingen.oasis.configurator.se.SeriesEditor;
import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

public class MoveUp extends FeatureWrapper {
    
    SeriesEditor ed;
    
    public MoveUp(SeriesEditor ed) {
        super( "ingen.oasis.configurator.se.feature.MoveUp", "Move Up", "1.0", "Move option up.", "RowMoveUp16.gif");
        this.ed = ed;
    }
    
    @Override
    public void action( FeatureAction action ) {
        ed.getControls().getOptionList().moveUp( ed.getControls().getOptionList().getSelectionModel().getSelected() );
    }
}
