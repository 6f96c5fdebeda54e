/*
 * Holds one series row read from a loader sheet and writes it to the database as a CFG_SERIES
 * record for a manufacturer. save first deletes whatever CFG_SERIES.getSeriesLike matches for the
 * same manufacturer and series code. It then builds a fresh active record from the stored values
 * and lets each supplied Level add its option or dash. Last, it saves the record, commits and logs
 * the result.
 */
package ingen.oasis.configurator.loader;

import ingen.oasis.configurator.data.CFG_SERIES;

import istad.chs.UserContext;
import istad.chs.supervisor.CHSC_MANUFACTURERS;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.Date;

public class ConfigurationSeries
{
	String strAttribute;
	String strDescription;
	BigDecimal bdSell;
	BigDecimal bdCommission;
	BigDecimal bdOverageable;
	BigDecimal bdOverageableCommission;
	BigDecimal bdOverageableSplit;
	Date dateEnd;

	public ConfigurationSeries(String strAttribute, String strDescription, BigDecimal bdSell, 
			BigDecimal bdCommission, BigDecimal bdOverageable,
			BigDecimal bdOverageableCommission, BigDecimal bdOverageableSplit,
			Date dateEnd)
	{
		this.strAttribute=strAttribute;
		this.strDescription=strDescription;
		this.bdSell=bdSell;
		this.bdCommission=bdCommission;
		this.bdOverageable=bdOverageable;
		this.bdOverageableCommission=bdOverageableCommission;
		this.bdOverageableSplit=bdOverageableSplit;
		this.dateEnd=dateEnd;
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
	public BigDecimal getCommission()
	{
		return bdCommission;
	}
	public BigDecimal getOverageable()
	{
		return bdOverageable;
	}
	public BigDecimal getOverageableCommission()
	{
		return bdOverageableCommission;
	}
	public BigDecimal getOverageableSplit()
	{
		return bdOverageableSplit;
	}
	public Date getEndDate()
	{
		return dateEnd;
	}

	/**
	 * Replaces rather than updates: old records are deleted before the new one is built, so
	 * reloading a sheet leaves no duplicates. aLevels is the whole level array of the enclosing
	 * block and is shared by every series in it.
	 */
	public void save(UserContext context, LoaderMessages msgs, CHSC_MANUFACTURERS mfg,
			Level []aLevels) throws SQLException
	{
		// See if there's an existing series; if so, delete it
		CFG_SERIES []aSeries=CFG_SERIES.getSeriesLike(context, mfg.getManufacturerID(), strAttribute, false);
		if (aSeries!=null && aSeries.length > 0)
		{
			for (CFG_SERIES series:aSeries)
			{
				// One message is logged per deleted record, so two matching records give two
				// Removed lines.
				series.delete(context.getAnyConnection());
				msgs.addMessage("Removed existing series "+strAttribute);
			}
		}

		CFG_SERIES sNew=new CFG_SERIES(context, mfg);
		sNew.setManufacturerID(mfg.getManufacturerID());
		sNew.setActive(true);
		sNew.setSeries(strAttribute);
		sNew.setDescription(strDescription);
		sNew.setBaseSell(bdSell);
		sNew.setBaseCommission(bdCommission);
		sNew.setOverageableSell(bdOverageable);
		sNew.setOverageableCommission(bdOverageableCommission);
		sNew.setOverageableSplit(bdOverageableSplit);
		sNew.setEffectiveEnd(dateEnd);
		// Levels are applied in index order and null slots are skipped, so levels 0, 2 and 5 yield
		// three options or dashes in that order with no gaps.
		for (Level l:aLevels)
		{
			if (l!=null)
				l.addTo(context, sNew);
		}

		sNew.save(context.getAnyConnection());
		context.commit();

		msgs.addMessage("Created series "+strAttribute);
	}
}
