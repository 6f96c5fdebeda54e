/*
 * Feature action that opens the user configurator with no manufacturer and no catalog number
 * preset, so a configuration can be tried for any series. It gets a user context first, and a
 * failure in login or in opening the configurator is shown as a message instead of being thrown.
 */
package ingen.oasis.configurator.feature;

import ingen.oasis.configurator.dlg.UserConfigurator;
import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import istad.chs.UserContext;
import istad.chs.UserLogin;
import istad.swing.Message;

/**
 * Test configurator
 */
public class TestConfigurator extends FeatureWrapper
{
    public TestConfigurator()
    {
        super(
            "ingen.oasis.configurator.feature.TestConfigurator",
            "Test Series Configurations",
            "1.0",
            "Test configurator for any series",
            null);
    }
    
    public void action(FeatureAction action)
    {
        try {
            UserContext context = UserLogin.getContext(action.getComponent(),
                4096, 2);
            // Casting the null arguments fixes their type as String, which selects the activate
            // overload taking two String parameters.
            UserConfigurator.activate(
                action.getComponent(), context, 
                (String) null, (String) null);
        } catch (Exception ex) {
            Message.msg(action.getComponent(), "Error launching configurator", ex);
        }
    }
}
