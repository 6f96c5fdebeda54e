/*
 * Adds a dash to the series editor's option list; a failure is reported in a message box
 * positioned over the component that triggered the action, and the exception is not passed on.
 */
package ingen.oasis.configurator.se.feature;

import ingen.oasis.configurator.se.SeriesEditor;
import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import istad.swing.Message;

public class AddDashRule extends FeatureWrapper {
    
    SeriesEditor ed;
    
    public AddDashRule(SeriesEditor ed) {
        super( "ingen.oasis.configurator.se.feature.AddDashRule", "Add dash rule", "1.0", "Add rule to expect a dash", null);
        this.ed = ed;
    }
    
    @Override
    public void action( FeatureAction action ) {
        try {
            ed.getControls().getOptionList().addDash();
        } catch (Exception ex ) {
            Message.msg(action.getComponent(), "Error adding dash", ex);
        }
    }
}
