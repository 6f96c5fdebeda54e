/*
 * Feature action that saves the configuration editor's changes and closes its window only when the
 * save reports success, so a failed save leaves the window open.
 */
package ingen.oasis.configurator.ce.feature;

import ingen.oasis.configurator.ce.ConfigurationEditor;
import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

public class SaveAndClose extends FeatureWrapper
{
	ConfigurationEditor 	ed;

	public SaveAndClose(ConfigurationEditor ed)
	{
		super("ingen.oasis.configurator.ce.feature.SaveAndClose", "Save and close", "1.0", "Save changes and close window.", null);
		this.ed = ed;
	}

	public void action(FeatureAction action)
	{
		if (ed.save())
			ed.closeWindow();
	}
}
