/*
 * Represents a dash position in a series code; addTo adds a dash straight to the series and
 * ignores the option argument.
 */
package ingen.oasis.configurator.loader;

import ingen.oasis.configurator.data.CFG_SERIES;
import ingen.oasis.configurator.data.CFG_SERIES_OPTION;

import istad.chs.UserContext;

import java.sql.SQLException;

public class SegmentDash extends Segment
{
	public SegmentDash()
	{
	}

	@Override
	public void addTo(UserContext context, CFG_SERIES sNew, CFG_SERIES_OPTION opt) throws SQLException
	{
		sNew.addDash(context);
	}

}
