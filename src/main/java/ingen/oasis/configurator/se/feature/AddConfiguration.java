/*
 * Runs the user configurator on the editor's series, and when it returns a valid part, opens the
 * configuration editor. It uses the active configuration that already exists for that part number,
 * or a new configuration built from the series. If a configuration already exists, the user
 * chooses between editing it, creating a second one or cancelling.
 */
package ingen.oasis.configurator.se.feature;

import ingen.oasis.configurator.ce.ConfigurationEditor;
import ingen.oasis.configurator.data.CFG_CONFIGURATION;
import ingen.oasis.configurator.dlg.UserConfigurator;
import ingen.oasis.configurator.se.SeriesEditor;
import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;
import ingen.oasis.interapp.plu.Part;

import istad.swing.Message;
import istad.swing.Question;

public class AddConfiguration extends FeatureWrapper {
    
    SeriesEditor ed;
    
    public AddConfiguration(SeriesEditor ed) {
        super( "ingen.oasis.configurator.se.feature.AddConfiguration", "Add Configuration", "1.0", "Add a new configuration", null);
        this.ed = ed;
    }
    
    @Override
    public void action( FeatureAction action ) {
        try {
            
            // Only a result of the configurator's data Part type continues; null or any other Part
            // type ends the action silently.
            Part part = UserConfigurator.activate(ed, ed.getContext(), ed.getSeries(), null, false);
            
            if ( part instanceof ingen.oasis.configurator.data.Part ) {
                
                ingen.oasis.configurator.data.Part p = (ingen.oasis.configurator.data.Part)part;
                
                // An incomplete or invalid part only gets a message and creates nothing.
                if (!p.isValid()) {
                    Message.msg(ed, "Not valid", "Configuration must be complete and valid for any final configuration");
                } else {
                    
                    // Now check if there's already a configuration for part number
                    CFG_CONFIGURATION cfg = CFG_CONFIGURATION.getActiveConfiguration(ed.getContext(), ed.getSeries().getDBID(), ed.getSeries().getSeriesID(), p.getPartNumber());
                    if (cfg != null) {
                        String strRC = Question.question(action.getComponent(), "Configuration already exists for catalog number", 
                                "Configuration already exists ("+cfg.getExternalID()+"). Create a another configuration for the same catalog number or edit the existing?", "Edit Existing", "Create New", "Cancel");
                        // Edit Existing leaves cfg unchanged, Create New clears it, and Cancel or
                        // a null answer returns without opening anything.
                        if (strRC != null && strRC.equals("Edit Existing")) {
                            // keep the existing cfg
                        } else if (strRC != null && strRC.equals("Create New")) {
                            // Clearing cfg sends control into the creation branch below, which
                            // gives a second configuration with the same part number.
                            cfg = null;
                        } else {
                            return;
                        }
                    }
                    
                    // Only a new configuration gets the series material merged in, series pricing
                    // turned on and the cost copied from the configured part; an existing one is
                    // opened unchanged.
                    if (cfg == null) {
                        cfg = new CFG_CONFIGURATION(ed.getContext(), ed.getSeries(), p.getPartNumber());
                        cfg.mergeSeriesMaterial();
                        cfg.setUseSeriesPricing(true);
                        cfg.setCost(part.getCost());
                    }
                    ConfigurationEditor.edit(ed, ed.getContext(), cfg);
                }
            }
            
        } catch (Exception ex ) {
            // Any failure in the configurator, the lookup or the editor ends up here.
            Message.msg(action.getComponent(), "Error adding configuration", ex);
        }
    }
    
}
