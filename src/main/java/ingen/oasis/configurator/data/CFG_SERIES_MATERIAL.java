/*
 * Holds one material part row of a series, keeping a UserContext for manufacturer lookups. Part
 * numbers are stored trimmed and upper-cased. Manufacturer ids are resolved through the
 * manufacturer factory when possible. getSeriesMaterial loads all rows for one DBID and series.
 */
package ingen.oasis.configurator.data;

import istad.chs.UserContext;
import istad.chs.data._CFG_SERIES_MATERIAL;
import istad.chs.supervisor.CHSC_MANUFACTURERS;
import istad.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import istad.util.Debug;
import istad.util.StringExtras;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

public class CFG_SERIES_MATERIAL extends _CFG_SERIES_MATERIAL
{
	/**
	 * Loads a row from the ResultSet.
	 * 
	 * @param res
	 * @param context
	 * @throws SQLException
	 */
	CFG_SERIES_MATERIAL (ResultSet res, UserContext context)
		throws SQLException
	{
		this.context = context;
		set (res);
	}

	public CFG_SERIES_MATERIAL (UserContext context, CFG_SERIES s)
		throws SQLException
	{
		// A new row copies only DBID and series id from the series. The context is kept for the
		// lookup in setManufacturerID.
		this.context = context;
		setDBID (s.getDBID());
		setSeriesID (s.getSeriesID());
	}
	UserContext context = null;
	
	public boolean isBlank ()
	{	
		// A row with no part number counts as blank.
		return StringExtras.isBlankNULL (getPartNumber());
	}

	@Override
	public void setManufacturerID(String manufacturerID) 
	{
		// A null id clears the manufacturer. A manufacturer found by the lookup gives its id. A lookup
		// SQLException is logged and not rethrown, and the trimmed, upper-cased input is stored then.
		if (manufacturerID != null)
		{
			try 
			{
				CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer (context, manufacturerID);
				if (mfg != null)
				{
					super.setManufacturerID(mfg.getManufacturerID());
					return;
				}
			} 
			catch (SQLException ex) 
			{
				Debug.log (ex);
			}
			manufacturerID = manufacturerID.trim().toUpperCase();
			super.setManufacturerID(manufacturerID);
		}
		else
		{
			super.setManufacturerID(null);
		}
	}
	
	@Override
	public void setPartNumber(String partNumber) 
	{
		if (partNumber != null)
		{
			// For example " ab-12 " is stored as "AB-12". Null is stored as null.
			partNumber = partNumber.trim().toUpperCase();
		}
		super.setPartNumber(partNumber);
	}
	
	public static ArrayList <CFG_SERIES_MATERIAL> getSeriesMaterial (UserContext context, String strKeyDBID, 
	int nKeySeriesID)
		throws SQLException
	{
		ArrayList <CFG_SERIES_MATERIAL> v = new ArrayList <CFG_SERIES_MATERIAL> ();
		String strQuery = 
			"SELECT " + getSelectListS () + 
			" FROM CFG_SERIES_MATERIAL " +
			" WHERE DBID = " +quote (strKeyDBID) +
			" AND SeriesID = " +nKeySeriesID;
		// Try-with-resources closes both the statement and the result set. With no rows the list
		// is empty.
		try(Statement stmt = context.getAnyConnection().createStatement();
			ResultSet res = stmt.executeQuery(strQuery))
		{
			while (res.next())
			{
				v.add (new CFG_SERIES_MATERIAL (res, context));
			}
		}
		return v;
	}

}
