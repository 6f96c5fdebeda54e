/*
 * Adds an option that accepts only numeric characters to the series editor's option list, and
 * reports any failure in a message box over the triggering component.
 */
package ingen.oasis.configurator.se.feature;

import ingen.oasis.configurator.se.SeriesEditor;
import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import istad.swing.Message;

public class AddNumeric extends FeatureWrapper {
    
    SeriesEditor ed;
    
    public AddNumeric(SeriesEditor ed) {
        super( "ingen.oasis.configurator.se.feature.AddNumeric", "Add Numeric", "1.0", "Add numeric characters only.", null);
        this.ed = ed;
    }
    
    @Override
    public void action( FeatureAction action ) {
        try {
            ed.getControls().getOptionList().addNumeric();
        } catch (Exception ex ) {
            Message.msg(action.getComponent(), "Error adding option", ex);
        }
    }
}
