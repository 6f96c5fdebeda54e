/*
 * Adds a prefix option, a list of items placed before the series ID, to the series editor's option
 * list; failures are shown in a message box over the triggering component.
 */
package ingen.oasis.configurator.se.feature;

import ingen.oasis.configurator.se.SeriesEditor;
import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import istad.swing.Message;

public class AddPrefixOption extends FeatureWrapper {
    
    SeriesEditor ed;
    
    public AddPrefixOption(SeriesEditor ed) {
        super( "ingen.oasis.configurator.se.feature.AddPrefixOption", "Add prefix", "1.0", "Add option comprising list of items seen before the series ID.", null);
        this.ed = ed;
    }
    
    @Override
    public void action( FeatureAction action ) {
        try {
            ed.getControls().getOptionList().addPrefixOption();
        } catch (Exception ex ) {
            Message.msg(action.getComponent(), "Error adding option", ex);
        }
    }
}
