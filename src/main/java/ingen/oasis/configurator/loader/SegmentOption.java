/*
 * Holds one option row's code, description, base sell and overageable sell, with a getter for
 * each. addTo writes them as a list item on the level's option, keyed by the code, in the same way
 * an attribute item is written.
 */
package ingen.oasis.configurator.loader;

import ingen.oasis.configurator.data.CFG_SERIES;
import ingen.oasis.configurator.data.CFG_SERIES_OPTION;
import ingen.oasis.configurator.data.CFG_SERIES_OPTIONLIST;

import istad.chs.UserContext;

import java.math.BigDecimal;
import java.sql.SQLException;

public class SegmentOption extends Segment
{
	String strAttribute;
	String strDescription;
	BigDecimal bdSell;
	BigDecimal bdOverageable;

	public SegmentOption(String strAttribute, String strDescription, BigDecimal bdSell, BigDecimal bdOverageable)
	{
		this.strAttribute=strAttribute;
		this.strDescription=strDescription;
		this.bdSell=bdSell;
		this.bdOverageable=bdOverageable;
	}

	public String getAttribute()
	{
		return strAttribute;
	}
	public String getDescription()
	{
		return strDescription;
	}
	public BigDecimal getSell()
	{
		return bdSell;
	}
	public BigDecimal getOverageable()
	{
		return bdOverageable;
	}

	@Override
	public void addTo(UserContext context, CFG_SERIES sNew, CFG_SERIES_OPTION opt) throws SQLException
	{
		// The list item takes its description and both prices from this row; whether the option is
		// required is set by Level, not here.
		CFG_SERIES_OPTIONLIST l=opt.addListItem(context, strAttribute);
		l.setDescription(strDescription);
		l.setBaseSell(bdSell);
		l.setOverageableSell(bdOverageable);
	}

}
