/*
 * Right-aligned text control that, when bound to a CFG_SERIES, shows its current series base cost
 * as dollars for the logged-in user's context; errors are logged and leave the caption unchanged.
 */
package ingen.oasis.configurator.se.dc;

import ingen.oasis.configurator.data.CFG_SERIES;
import ingen.oasis.swing.dc.Text;

import istad.chs.UserLogin;
import istad.util.Debug;

public class TotalCost extends Text
{
  public TotalCost()
  {
    setJustifyRight();
  }

  @Override
  public void setValues()
  {
    if ( dbo instanceof CFG_SERIES )
      try
      {
        CFG_SERIES cfg = ( CFG_SERIES ) dbo;
        setCaptionDollars( cfg.getCurrentSeriesBaseCost( UserLogin.getContext() ) );
      }
      catch ( Exception ex )
      {
        Debug.log( ex );
      }
  }
}
