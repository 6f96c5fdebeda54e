/*
 * Carries one row's code, description and prices and writes them as a list item on the level's
 * option. The code becomes the item key, and the description, base sell and overageable sell are
 * copied onto the item.
 */
package ingen.oasis.configurator.loader;

import ingen.oasis.configurator.data.CFG_SERIES;
import ingen.oasis.configurator.data.CFG_SERIES_OPTION;
import ingen.oasis.configurator.data.CFG_SERIES_OPTIONLIST;

import istad.chs.UserContext;

import java.math.BigDecimal;
import java.sql.SQLException;

public class SegmentAttribute extends Segment
{
	String strAttribute;
	String strDescription;
	BigDecimal bdSell;
	BigDecimal bdOverageable;

	public SegmentAttribute(String strAttribute, String strDescription, BigDecimal bdSell, BigDecimal bdOverageable)
	{
		this.strAttribute=strAttribute;
		this.strDescription=strDescription;
		this.bdSell=bdSell;
		this.bdOverageable=bdOverageable;
	}

	@Override
	public void addTo(UserContext context, CFG_SERIES sNew, CFG_SERIES_OPTION opt) throws SQLException
	{
		// Items are keyed by the code and added in the order Level passes them, which is row
		// order.
		CFG_SERIES_OPTIONLIST l=opt.addListItem(context, strAttribute);
		l.setDescription(strDescription);
		l.setBaseSell(bdSell);
		l.setOverageableSell(bdOverageable);
	}

}
