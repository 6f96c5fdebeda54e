/*
 * Base for one item of a Level; addTo writes that item onto the series being built and receives
 * the level's list option.
 */
package ingen.oasis.configurator.loader;

import ingen.oasis.configurator.data.CFG_SERIES;
import ingen.oasis.configurator.data.CFG_SERIES_OPTION;

import istad.chs.UserContext;

import java.sql.SQLException;

public abstract class Segment
{
	public abstract void addTo(UserContext context, CFG_SERIES sNew, CFG_SERIES_OPTION opt) throws SQLException;
}
