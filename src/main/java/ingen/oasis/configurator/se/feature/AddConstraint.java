/*
 * Adds a constraint through the series editor's rules control; there is no try block, so any
 * exception goes to the caller of action.
 */
package ingen.oasis.configurator.se.feature;

import ingen.oasis.configurator.se.SeriesEditor;
import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

public class AddConstraint extends FeatureWrapper {
    
    SeriesEditor ed;
    
    public AddConstraint(SeriesEditor ed) {
        super( "ingen.oasis.configurator.se.feature.AddConstraint", "Add Constraint", "1.0", "Add a new constraint", null);
        this.ed = ed;
    }
    
    @Override
    public void action( FeatureAction action ) {
        ed.getControls().getRules().addConstraint();
    }
}
