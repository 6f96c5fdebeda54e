/*
 * Saves the series editor and closes its window only when save returns true, so after a failed
 * save the window stays open.
 */
package ingen.oasis.configurator.se.feature;

import ingen.oasis.configurator.se.SeriesEditor;
import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

public class SaveAndClose extends FeatureWrapper {
	
	SeriesEditor ed;

	public SaveAndClose(SeriesEditor ed) {
		super( "ingen.oasis.configurator.se.feature.SaveAndClose", "Save and close", "1.0", "Save changes and close window.", null);
		this.ed = ed;
	}

	@Override
	public void action(FeatureAction action) {
		if (ed.save()) ed.closeWindow();
	}
}
