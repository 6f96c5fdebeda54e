/*
 * Represents one option of a series, typed by the one-letter codes below. List and prefix options
 * own a list of CFG_SERIES_OPTIONLIST items, built empty when new, copied when cloned, or loaded
 * lazily by DBID, series and sequence id. Renumbering the sequence id renumbers any loaded items.
 * Dirty state includes non-blank items, and insert writes the option row before its items.
 */
package ingen.oasis.configurator.data;

import istad.chs.UserContext;
import istad.chs.data._CFG_SERIES_OPTION;
import istad.util.StringExtras;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;

@SuppressWarnings("serial")
public class CFG_SERIES_OPTION extends _CFG_SERIES_OPTION
{
	/**
	 * Codes stored in OptionType. Only L and P carry list items.
	 */
	public static final String OPT_LIST = "L";
	public static final String OPT_ALNUM = "A";
	public static final String OPT_NUMBERS = "N";
	public static final String OPT_PREFIX = "P";
	public static final String OPT_DASH = "D";
	public static final String OPT_LEFT_PAREN = "1";
	public static final String OPT_RIGHT_PAREN = "2";

	/**
	 * Null until loaded or created, and only ever set for list or prefix options.
	 */
	ArrayList<CFG_SERIES_OPTIONLIST> alOptionList;

	public void set (UserContext context, CFG_SERIES_OPTION oL)
			throws SQLException
	{
		// Copying within the same series marks the description, e.g. "Color" becomes "Color
		// (copy)".
		if(oL.getSeriesID() == this.getSeriesID() )
			setDescription(oL.getDescription() + " (copy)");
		else
			setDescription(oL.getDescription());
		setRequired (oL.getRequired());
		// The option type must be copied before the loop below, because addListItem adds nothing
		// and returns null unless this option is list or prefix.
		setOptionType (oL.getOptionType());
		setMinLength (oL.getMinLength());
		setMaxLength (oL.getMaxLength());
		setRules (oL.getRules());

		if (oL.getOptionListArray (context) != null)
		{
			// Copied items are appended to this option's current list. Existing items are kept.
			for (CFG_SERIES_OPTIONLIST l : oL.getOptionListArray (context))
			{
				CFG_SERIES_OPTIONLIST lN = this.addListItem (context);
				lN.set (context, l);
			}
		}
	}

	public boolean isBlank ()
	{
		return StringExtras.isBlankNULL (getOptionType());
	}
	public boolean isListOption ()
	{
		return StringExtras.isEqualNULL (getOptionType(), OPT_LIST);
	}
	public boolean isPrefixOption ()
	{
		return StringExtras.isEqualNULL (getOptionType(), OPT_PREFIX);
	}
	public boolean isAlphaNumericOption ()
	{
		return StringExtras.isEqualNULL (getOptionType(), OPT_ALNUM);
	}
	public boolean isNumericOption ()
	{
		return StringExtras.isEqualNULL (getOptionType(), OPT_NUMBERS);
	}
	public boolean isDashOption ()
	{
		return StringExtras.isEqualNULL (getOptionType(), OPT_DASH);
	}
	public boolean isLeftParenOption ()
	{
		return StringExtras.isEqualNULL (getOptionType(), OPT_LEFT_PAREN);
	}
	public boolean isRightParenOption ()
	{
		return StringExtras.isEqualNULL (getOptionType(), OPT_RIGHT_PAREN);
	}

	public CFG_SERIES_OPTION (CFG_SERIES series, String strOptionType)
		throws SQLException
	{
		setDBID (series.getDBID());
		setSeriesID (series.getSeriesID());
		setOptionType (strOptionType);
		setRequired ("Y");
		// The UID comes from the series. A new list or prefix option starts with an empty list, so
		// getOptionList does not query the database for it.
		setOptionUID (series.getNextOptionUIDAdd());
		if (isListOption() || isPrefixOption())
		{
			alOptionList = new ArrayList <CFG_SERIES_OPTIONLIST> ();
		}
	}

	public CFG_SERIES_OPTION (UserContext context, CFG_SERIES series, CFG_SERIES_OPTION oO)
	throws SQLException
	{
		// After copyAll the option is rekeyed to the target series, and each item is copied
		// against this option.
		copyAll (oO);
		setDBID (series.getDBID());
		setSeriesID (series.getSeriesID());
		if (oO.isListOption() || oO.isPrefixOption())
		{
			alOptionList = new ArrayList <CFG_SERIES_OPTIONLIST> ();
			for (CFG_SERIES_OPTIONLIST lO : oO.getOptionList (context))
			{
				CFG_SERIES_OPTIONLIST lN = new CFG_SERIES_OPTIONLIST (context, this, lO);
				alOptionList.add (lN);
			}
		}
	}

	/**
	 * Returns the first item whose code matches value, or null when none does.
	 */
	public CFG_SERIES_OPTIONLIST getItemByValue (UserContext context, String value)
		throws SQLException
	{
		CFG_SERIES_OPTIONLIST ol = null;
		for (CFG_SERIES_OPTIONLIST olT : getOptionList (context))
		{
			if (StringExtras.isEqualNULL (olT.getItemCode(), value))
			{
				ol = olT;
				break;
			}
		}
		return ol;
	}

	/**
	 * Loads a row from the ResultSet.
	 *
	 * @param res
	 * @throws SQLException
	 */
	CFG_SERIES_OPTION (ResultSet res)
		throws SQLException
	{
		set (res);
	}

	public boolean isRequired ()
	{
		// A prefix option is always required, whatever the stored flag says.
		return StringExtras.isEqualNULL (strRequired, "Y") || this.isPrefixOption();
	}

	public void setRequired (boolean required)
	{
		if(this.isPrefixOption())
			required = true;

		setRequired (required ? "Y" : "N");
	}

	@Override
	public void setSequenceID(int sequenceID) {
		// Items share the option's sequence id. Only items already loaded are renumbered.
		super.setSequenceID(sequenceID);
		
		if (alOptionList != null) {
			for (CFG_SERIES_OPTIONLIST i: alOptionList) {
				i.setSequenceID(sequenceID);
			}
		}
	}

	/**
	 * Loads the options of one series; their lists are loaded later on demand.
	 */
	public static ArrayList <CFG_SERIES_OPTION> getSeriesOptions (UserContext context, String strKeyDBID,
			int nKeySeriesID) 
		throws SQLException
	{
		ArrayList <CFG_SERIES_OPTION> v = new ArrayList <CFG_SERIES_OPTION> ();
		String strQuery = 
			" SELECT " + getSelectListS () + 
			" FROM CFG_SERIES_OPTION " +
			" WHERE DBID = " +quote (strKeyDBID) +
			" AND SeriesID = " +nKeySeriesID;
		ResultSet res = context.getAnyConnection().createStatement().executeQuery(strQuery);
		try
		{
			while (res.next())
			{
				v.add (new CFG_SERIES_OPTION (res));
			}
		}
		finally
		{
			close (res);
		}
		return v;
	}
		
/*
 * The following methods are for "Option List" purposes only.  
 * 
 */
	public ArrayList <CFG_SERIES_OPTIONLIST> getOptionList (UserContext context)
		throws SQLException
	{
		// Loaded once and cached. For other option types it stays null, "ERR" is printed and null
		// is returned.
		if (alOptionList == null && (isListOption() || isPrefixOption()))
		{
			alOptionList = CFG_SERIES_OPTIONLIST.getOptionList (context, getDBID(), getSeriesID(), getSequenceID());
		}
		if (alOptionList == null)
		{
			System.out.println("ERR");
		}
		return alOptionList;
	}

	public CFG_SERIES_OPTIONLIST[] getOptionListArray (UserContext context)
		throws SQLException
	{
		CFG_SERIES_OPTIONLIST[] a = null;
		// Null for types other than list or prefix. Otherwise the array copies the list in order.
		if (getOptionList (context) != null && ((isListOption() || isPrefixOption())))
		{
			a = new CFG_SERIES_OPTIONLIST [alOptionList.size()];
			for (int nIndex = 0; nIndex < a.length; nIndex++)
			{
				a [nIndex] = alOptionList.get (nIndex);
			}
		}
		return a;
	}
	
	public CFG_SERIES_OPTIONLIST addListItem (UserContext context)
		throws SQLException
	{
		CFG_SERIES_OPTIONLIST i = null;
		// Other types get null. The new item is keyed to this option's sequence id, and setDirty
		// marks the change for a save.
		if (isListOption() || isPrefixOption())
		{
			i = new CFG_SERIES_OPTIONLIST (context, getDBID(), getSeriesID(), getSequenceID());
			getOptionList (context).add (i);
			setDirty (true);
		}
		return i;
	}
	
	@Override
	public boolean isDirty() {

		// Dirty when the option itself is dirty or any non-blank loaded item is. Blank items are
		// ignored, as they are in insert.
		boolean bDirty = super.isDirty();

		if (!bDirty && alOptionList != null) {
			for (CFG_SERIES_OPTIONLIST m : alOptionList) {
				if (!m.isBlank()) {
					
					if (m.isDirty()) {
						bDirty = true;
						break;
					}
				}
			}
		}

		return bDirty;
	}
	
	public CFG_SERIES_OPTIONLIST addListItem (UserContext context, String strValue)
		throws SQLException
	{
		// The value is upper-cased before matching, so "red" finds an existing "RED". With no
		// match, a new item is created with that code.
		strValue = StringExtras.blankNULL(strValue).toUpperCase();
		CFG_SERIES_OPTIONLIST ol = null;
		for (CFG_SERIES_OPTIONLIST t : getOptionList (context))
		{
			if (t.getItemCode().equals(strValue))
			{
				ol = t;
				break;
			}
		}
		if (ol == null)
		{
			ol = addListItem (context);
			ol.setItemCode (strValue);
		}
		return ol;
	}
	
	@Override
	public void insert (Connection conn)
		throws SQLException
	{
		// The option row goes in first. Items follow in list order, skipping blank ones and codes
		// already inserted in this call, e.g. codes A, B, A give two item rows.
		super.insert (conn);
		if (alOptionList != null)
		{
			HashSet <String> hs = new HashSet <String>();
			for (CFG_SERIES_OPTIONLIST i: alOptionList)
			{
				if (!i.isBlank() && !hs.contains(i.getItemCode()))
				{
					i.insert (conn);
					hs.add(i.getItemCode());
				}
			}
		}
	}
}
