/*
 * A right-aligned Text control that shows the current cost of a bound configuration in dollars.
 * setValues reads the dbo held by Text, ignores any other type and logs failures, so it leaves the
 * caption unchanged on error.
 */
package ingen.oasis.configurator.ce.dc;

import ingen.oasis.configurator.data.CFG_CONFIGURATION;
import ingen.oasis.swing.dc.Text;

import istad.chs.UserLogin;
import istad.util.Debug;

public class TotalCost extends Text
{
    public TotalCost()
    {
        setJustifyRight();
    }

    public void setValues()
    {
        if (dbo instanceof CFG_CONFIGURATION)
        {
            try
            {
                CFG_CONFIGURATION cfg = (CFG_CONFIGURATION)dbo;
                // The cost is computed with the global login context, not one passed to this
                // control.
                setCaptionDollars(cfg.getCurrentCost(UserLogin.getContext()));
            }
            catch (Exception ex)
            {
                Debug.log(ex);
            }
        }
    }
}
