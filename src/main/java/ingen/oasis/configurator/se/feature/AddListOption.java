/*
 * Adds an option made of a list of items to the series editor's option list; any failure is shown
 * in a message box over the component that triggered the action.
 */
package ingen.oasis.configurator.se.feature;

import ingen.oasis.configurator.se.SeriesEditor;
import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import istad.swing.Message;

public class AddListOption extends FeatureWrapper {
    
    SeriesEditor ed;
    
    public AddListOption(SeriesEditor ed) {
        super( "ingen.oasis.configurator.se.feature.AddListOption", "Add option list", "1.0", "Add option comprising list of items.", null);
        this.ed = ed;
    }
    
    @Override
    public void action( FeatureAction action ) {
        try {
            ed.getControls().getOptionList().addListOption();
        } catch (Exception ex ) {
            Message.msg(action.getComponent(), "Error adding option", ex);
        }
    }
}
