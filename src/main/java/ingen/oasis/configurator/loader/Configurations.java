/*
 * Collects one block of a loader sheet: its series rows and the levels that every series in the
 * block shares. Attribute, option and dash rows go into the Level at their index, which is created
 * on first use. save writes each series with the full level array and then clears the block so the
 * object can be reused.
 */
package ingen.oasis.configurator.loader;

import istad.chs.UserContext;
import istad.chs.supervisor.CHSC_MANUFACTURERS;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;

import norian.util.NString;

public class Configurations
{
	ArrayList<ConfigurationSeries> alSeries;
	Level []aLevel;

	public Configurations()
	{
		reset();
	}

	public void reset()
	{
		// Level indexes run from 0 to 99; a row with level 100 or more fails with
		// ArrayIndexOutOfBoundsException rather than ParseException.
		aLevel=new Level[100];
		alSeries=new ArrayList<ConfigurationSeries>();
	}

	public void addSeries(String strAttribute, String strDescription, BigDecimal bdSell, 
			BigDecimal bdCommission, BigDecimal bdOverageable,
			BigDecimal bdOverageableCommission, BigDecimal bdOverageableSplit,
			Date dateEnd)
	{
		// Series rows with a blank code are dropped without a message.
		if(NString.blank(strAttribute))
			return;

		alSeries.add(new ConfigurationSeries(strAttribute, strDescription, bdSell, bdCommission,
				bdOverageable, bdOverageableCommission, bdOverageableSplit, dateEnd));
	}

	public void addAttribute(int nLevel, String strAttribute, String strDescription, BigDecimal bdSell, BigDecimal bdOverageable)
		throws ParseException
	{
		if (nLevel<0)
			throw new ParseException("Bad level: "+nLevel);

		Level l=aLevel[nLevel];
		if (l==null)
		{
			l=new Level();
			aLevel[nLevel]=l;
		}
		l.addAttribute(strAttribute, strDescription, bdSell, bdOverageable);
	}

	public void addOption(int nLevel, String strAttribute, String strDescription, BigDecimal bdSell, BigDecimal bdOverageable)
			throws ParseException
	{

		if (nLevel<0)
			throw new ParseException("Bad level: "+nLevel);

		Level l=aLevel[nLevel];
		if (l==null)
		{
			l=new Level();
			aLevel[nLevel]=l;
		}
		l.addOption(strAttribute, strDescription, bdSell, bdOverageable);
	}

	public void addDash(int nLevel)
			throws ParseException
	{
		if (nLevel<0)
			throw new ParseException("Bad level: "+nLevel);
		Level l=aLevel[nLevel];
		if (l==null)
		{
			l=new Level();
			aLevel[nLevel]=l;
		}
		l.addDash();
	}

	public void save(UserContext context, LoaderMessages msgs, CHSC_MANUFACTURERS mfg) throws SQLException
	{
		// Every series gets the same levels, so a block with series A and B and two levels gives
		// both A and B the same two options.
		for (ConfigurationSeries s:alSeries)
			s.save(context, msgs, mfg, aLevel);
		reset();
	}
}
