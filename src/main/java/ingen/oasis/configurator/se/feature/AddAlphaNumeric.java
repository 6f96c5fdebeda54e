/*
 * Adds an alpha numeric option to the series editor's option list, and shows any failure in a
 * message box positioned over the component that triggered the action.
 */
package ingen.oasis.configurator.se.feature;

import ingen.oasis.configurator.se.SeriesEditor;
import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import istad.swing.Message;

public class AddAlphaNumeric extends FeatureWrapper {
    
    SeriesEditor ed;
    
    public AddAlphaNumeric(SeriesEditor ed) {
        super( "ingen.oasis.configurator.se.feature.AddAlphaNumeric", "Add Alpha Numeric", "1.0", "Add alpha numeric characters.", null);
        this.ed = ed;
    }
    
    @Override
    public void action( FeatureAction action ) {
        // Failures, such as database errors, end up only in the message box and are not passed to
        // the caller.
        try {
            ed.getControls().getOptionList().addAlphaNumeric();
        } catch (Exception ex ) {
            Message.msg(action.getComponent(), "Error adding option", ex);
        }
    }
}
