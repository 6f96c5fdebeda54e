/*
 * Represents one position of a series code: a list of attribute items, a list of option items or a
 * dash, never a mix. The first add call fixes the type, and a later call of another type throws
 * ParseException. addTo turns a dash level into a dash on the series. Any other level becomes one
 * list option, required for attributes and optional for options, with one item per segment.
 */
package ingen.oasis.configurator.loader;

import ingen.oasis.configurator.data.CFG_SERIES;
import ingen.oasis.configurator.data.CFG_SERIES_OPTION;

import istad.chs.UserContext;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;

public class Level
{
	static final int TYPE_ATTRIBUTE=1;
	static final int TYPE_OPTION=2;
	static final int TYPE_DASH=3;

	ArrayList<Segment> alSegment;
	/**
	 * -1 means nothing has been added yet; the first add sets one of the TYPE constants.
	 */
	int nType=-1;

	public Level()
	{
		alSegment=new ArrayList<Segment>();
	}

	public void addAttribute(String strAttribute, String strDescription, BigDecimal bdSell, BigDecimal bdOverageable)
	throws ParseException
	{
		if (nType==-1)
			nType=TYPE_ATTRIBUTE;
		if (nType!=TYPE_ATTRIBUTE)
			throw new ParseException("Not allowed to mix Attributes, Options and/or Dash rules at the same level: "+strAttribute);
		alSegment.add(new SegmentAttribute(strAttribute, strDescription, bdSell, bdOverageable));
	}

	public void addOption(String strAttribute, String strDescription, BigDecimal bdSell, BigDecimal bdOverageable)
			throws ParseException
	{
		if (nType==-1)
			nType=TYPE_OPTION;
		if (nType!=TYPE_OPTION)
			throw new ParseException("Not allowed to mix Attributes, Options and/or Dash rules at the same level: "+strAttribute);
		alSegment.add(new SegmentAttribute(strAttribute, strDescription, bdSell, bdOverageable));
	}

	public void addDash() throws ParseException
	{
		// Only the first dash adds a segment, so repeated dash rows at one level are accepted but
		// give a single dash.
		if (nType==-1)
		{
			nType=TYPE_DASH;
			alSegment.add(new SegmentDash());
		}

		if (nType!=TYPE_DASH)
			throw new ParseException("Not allowed to mix Attributes, Options and/or Dash rules at the same level: DASH");
	}

	public void addTo(UserContext context, CFG_SERIES sNew) throws SQLException
	{
		if (nType==TYPE_DASH)
		{
			sNew.addDash(context);
		}
		else
		{
			CFG_SERIES_OPTION opt=sNew.addListOption(context);
			if (nType==TYPE_ATTRIBUTE)
				opt.setRequired(true);
			else
				opt.setRequired(false);

			// Items are added in row order, so the list follows the sheet.
			for (Segment s:alSegment)
			{
				s.addTo(context, sNew, opt);
			}
		}
	}

}
