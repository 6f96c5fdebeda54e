/*
 * Represents one configurator series row together with its ordered options and its material lines,
 * and saves them as a unit. The static query methods all go through loadValues, which keeps result
 * arrays in a static cache keyed by the SQL text; insert, update and delete clear that cache and
 * report the change through SyncTrigger. Options are read lazily by getOptions and material lines
 * by load. A null list means the children were never read, so insert and update leave their rows
 * alone. A loaded list has its rows deleted and reinserted, numbered by list position.
 */
package ingen.oasis.configurator.data;

import ingen.oasis.interapp.plu.PriceList;
import ingen.oasis.interapp.plu.PriceListContext;
import ingen.oasis.interapp.supervisor.SyncTrigger;
import ingen.oasis.main.Cache;
import ingen.oasis.swing.attachments.IAttachment;
import ingen.oasis.swing.attachments.IAttachmentFactory;

import istad.chs.DBLogin;
import istad.chs.UserContext;
import istad.chs.UserLogin;
import istad.chs.data._CFG_SERIES;
import istad.chs.supervisor.CHSC_MANUFACTURERS;
import istad.math.BDMath;
import istad.sql.DBObject;
import istad.sql.RawConnect;
import istad.util.Debug;
import istad.util.StringExtras;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import norian.sql.Quote;
import norian.sql.query.Sequence;

/**
 * Table CFG_Series, may us both numeric/alpha series
 *
 */
public class CFG_SERIES
    extends 		_CFG_SERIES
    implements      IAttachmentFactory
{
    public static final int     PARENT_TYPE = 30;

    /**
     * Instance variable context.
     */
    UserContext context;
    /**
     * Instance variable alOptions.
     */
    ArrayList<CFG_SERIES_OPTION>     alOptions;
    /**
     * Instance variable vMaterial.
     */
    ArrayList<CFG_SERIES_MATERIAL> vMaterial;

    /**
     * Static cache shared by all instances, keyed by the full query string. loadValues fills it,
     * and any insert, update or delete empties it completely.
     */
    static Cache<CFG_SERIES[]>      cache = new Cache<CFG_SERIES[]>(CFG_SERIES.class);
    /** Creates new CFG_SERIES */
    public CFG_SERIES(UserContext context, CHSC_MANUFACTURERS mfg)
    throws SQLException
    {
        // A new series gets its ID from the CFG_SERIES sequence and starts active. vMaterial
        // starts with only the blank entry line, so load() never fetches lines for it.
        // alOptions stays null, so the first getOptions call queries by the new ID.
        this.context = context;
        Connection conn = context.getAnyConnection();
        Sequence seq = new Sequence(conn, "CFG_SERIES", "CHSC_SQL_SEQUENCE");
        nSeriesID = seq.getNextValue(true);
        // The DBID comes from the login rather than the manufacturer, so the new key is this
        // database's DBID plus the sequence value.
        strDBID = DBLogin.getDBID();

        setManufacturerID(mfg.getManufacturerID());
        // Create and update stamps both take the database time and the current user, so a new
        // series starts out looking freshly updated.
        setCreateDate(context.getDBTime());
        setCreateUserID(context.getUserID());
        setUpdateDate(context.getDBTime());
        setUpdateUserID(context.getUserID());
        setCreateTerritoryID(context.getAssignedTerritoryID());
        setActive("Y");
        vMaterial       = new ArrayList<CFG_SERIES_MATERIAL>();
        addMaterialLine(-1);
    }

    public CFG_SERIES(UserContext context, CHSC_MANUFACTURERS mfg, CFG_SERIES source)
    throws SQLException
    {
        this.context    = context;
        Connection conn = context.getAnyConnection();
        //  First copy all fields from the source series
        copyAll(source);
        // The key is replaced after copyAll, so the copy gets its own SeriesID instead of the
        // source's.
        Sequence seq    = new Sequence(conn, "CFG_SERIES", "CHSC_SQL_SEQUENCE");
        nSeriesID       = seq.getNextValue(true);
        strDBID         = DBLogin.getDBID();

        // The manufacturer is taken from mfg, not from the source, which lets a series be copied
        // under another manufacturer.
        setManufacturerID(mfg.getManufacturerID());
        setCreateDate(context.getDBTime());
        setCreateUserID(context.getUserID());
        setUpdateDate(context.getDBTime());
        setUpdateUserID(context.getUserID());
        setCreateTerritoryID(context.getAssignedTerritoryID());
        //  Now copy all options
        alOptions       = new ArrayList<CFG_SERIES_OPTION>();
        // Options are rebuilt for this series from the source's options, which are loaded from the
        // database if the source had not read them yet. Material lines are not copied; the new
        // series starts with only the blank entry line.
        for(CFG_SERIES_OPTION oldOption : source.getOptions(context))
        {
            // Each copied option is built with this series as its owner, so it belongs to the new
            // series rather than the source.
            CFG_SERIES_OPTION   newOption   = new CFG_SERIES_OPTION(context, this, oldOption);
            alOptions.add(newOption);
        }
        vMaterial       = new ArrayList<CFG_SERIES_MATERIAL>();
        addMaterialLine(-1);
    }

    /**
     * Builds a series from a result row. alOptions and vMaterial stay null here, so options and
     * material are fetched only when first asked for.
     */
    CFG_SERIES(ResultSet res, UserContext context)
    throws SQLException
    {
        this.context = context;
        set(res);
    }

    /**
     * Method isDirty.
     * @return boolean
     */
    public boolean isDirty()
    {
        // The series is dirty if its own row is dirty, or if any loaded non-blank material line or
        // option is dirty. Lists that were never loaded count as clean, and so does the trailing
        // blank entry line.
        boolean bDirtySave = super.isDirty();
        if (!bDirtySave && vMaterial != null)
        {
            for(CFG_SERIES_MATERIAL material : vMaterial)
            {
                if (!material.isBlank() && material.isDirty())
                {
                    bDirtySave = true;
                    break;
                }
            }
        }
        if (!bDirtySave && alOptions != null)
        {
            for(CFG_SERIES_OPTION option : alOptions)
            {
                if (!option.isBlank() && option.isDirty())
                {
                    bDirtySave = true;
                    break;
                }
            }
        }
        return(bDirtySave);
    }

    public void setActive(boolean bActive)
    {
        setActive(bActive ? "Y" : "N");
    }
    public boolean isActive()
    {
        return(StringExtras.isEqualNULL(getActive(), "Y"));
    }

    public boolean isOutOfDate(Connection conn)
    {
        boolean bOutOfDate;
        // With Active "Y" and an effective end set, the result is true only once the database time
        // is past that end. Any other case (inactive, or no end date) returns true.
        if (isActive() && getEffectiveEnd() != null)
        {
            bOutOfDate = getDBTime(conn).after(getEffectiveEnd());
        }
        else
        {
            bOutOfDate = true;
        }
        return(bOutOfDate);
    }
    /**
     * Method setSeries.
     * @param s
     */
    public void setSeries(String s)
    {
        // A null argument is ignored and leaves the current value in place. Otherwise, for
        // example, " ab1 " becomes "AB1".
        if (s != null)
        {
            s = s.trim().toUpperCase();
            super.setSeries(s);
        }
    }
    /**
     * Method getMaterialLineCount.
     * @return int
     */
    public int getMaterialLineCount()
    {
        // load ensures the list exists, and the count includes the blank entry line. A series with
        // two stored lines therefore reports 3.
        load();
        return(vMaterial.size());
    }

    /**
     * Method getMaterialLine.
     * @param nIndex
     * @return CFG_SERIES_MATERIAL
     */
    public CFG_SERIES_MATERIAL getMaterialLine(int nIndex)
    {
        load();
        return(vMaterial.get(nIndex));
    }

    /**
     * Method removeMaterialLine.
     * @param line
     */
    public void removeMaterialLine(CFG_SERIES_MATERIAL line)
    {
        load();
        // Removal uses list equality and does nothing if the line is absent. The row disappears
        // from the database only when the next save rewrites all lines.
        vMaterial.remove(line);
    }
    /**
     * Method addMaterialLine.
     * @param index
     * @return CFG_SERIES_MATERIAL
     */
    public CFG_SERIES_MATERIAL addMaterialLine(int index)
    throws SQLException
    {
        // For a series built by a constructor, vMaterial is already set, so this load call does
        // nothing.
        load();
        CFG_SERIES_MATERIAL line = new CFG_SERIES_MATERIAL(context, this);
        // A negative index appends: with two lines, -1 adds the new one at position 2. Any other
        // index inserts there and must lie between 0 and the current size.
        if (index < 0)
        {
            vMaterial.add(line);
        }
        else
        {
            vMaterial.add(index, line);
        }
        return(line);
    }

    /**
     * Method getSeries.
     * @param context
     * @return CFG_SERIES[]
     */
    public static CFG_SERIES[] getSeries(UserContext context)
    throws SQLException
    {
        // Returns every series ordered by code. The result is cached under this exact query text.
        String strQuery =
            "SELECT " + getSelectListS() +
            "FROM CFG_SERIES " +
            " ORDER BY Series ";
        return(loadValues(context, strQuery));
    }

    /**
     * Method getSeriesForManufacturer.
     * @param context
     * @param strManufacturerID
     * @param bActiveOnly
     * @return CFG_SERIES[]
     */
    public static CFG_SERIES[] getSeriesForManufacturer(UserContext context, String strManufacturerID, boolean bActiveOnly)
    throws SQLException
    {
        String strQuery =
            "SELECT " + getSelectListS() +
            " FROM CFG_SERIES " +
            " WHERE ManufacturerID = " + quote(strManufacturerID);
        // Because the database time is written into the query text, each call whose time text
        // differs builds a new cache key.
        if (bActiveOnly)
        {
            strQuery += " AND Active = 'Y' ";
            strQuery += " AND EffectiveEnd > " + quote(context.getAnyConnection(), context.getDBTime());
        }
        strQuery += " ORDER BY Series ";
        return(loadValues(context, strQuery));
    }

    /**
     * Method getSeriesForProductClass.
     * @param context
     * @param productClass
     * @return CFG_SERIES[]
     */
    public static CFG_SERIES[] getSeriesForProductClass(UserContext context, String productClass)
    throws SQLException
    {
        String strQuery =
            "SELECT " + getSelectListS() +
            "FROM CFG_SERIES " +
            " WHERE ProductClass = " + quote(productClass) +
            " ORDER BY Series ";
        return(loadValues(context, strQuery));
    }

    /**
     * Method getSeriesLike.
     * @param context
     * @param strManufacturerID
     * @param strSeriesMatch
     * @param bActiveOnly
     * @return CFG_SERIES[]
     */
    public static CFG_SERIES[] getSeriesLike(UserContext context, String strManufacturerID, String strSeriesMatch, boolean bActiveOnly)
    throws SQLException
    {
        // Linguistic comparison is switched on for the connection before querying. The finally
        // block below switches it off again even when loading fails.
        Quote quoter = Quote.getInstance(context.getAnyConnection());
        quoter.startLiguisticCompare(context.getAnyConnection());
        String strQuery =
            "SELECT " + getSelectListS() +
            " FROM CFG_SERIES " +
            " WHERE ManufacturerID = " + quoter.quote(strManufacturerID) +
            " AND Series " + quoter.getLIKE() + quoter.quote(strSeriesMatch);
        if (bActiveOnly)
        {
            strQuery += " AND Active = 'Y' ";
            // strSeriesMatch is quoted and used as the LIKE pattern just as given; no wildcard is
            // added here.
            strQuery += " AND EffectiveEnd > " + quoter.quote(context.getDBTime());
        }
        strQuery += " ORDER BY Series ";
        CFG_SERIES[] result;

        try
        {
            result = loadValues(context, strQuery);
        }
        finally
        {
            quoter.endLiguisticCompare(context.getAnyConnection());
        }
        return(result);
    }

    /**
     * Method getSeriesStartsWith.
     * @param context
     * @param strManufacturerID
     * @param strSeriesMatch
     * @param bActiveOnly
     * @return CFG_SERIES[]
     */
    public static CFG_SERIES[] getSeriesStartsWith(UserContext context, String strManufacturerID, String strSeriesMatch, boolean bActiveOnly)
    throws SQLException
    {
        Connection conn = context.getAnyConnection();
        Quote   quoter  = Quote.getInstance(context.getAnyConnection());
        quoter.startLiguisticCompare(context.getAnyConnection());

        String  strSubstring;
        // Oracle spells the substring function SUBSTR, and other databases get SUBSTRING.
        if (RawConnect.isOracle(conn))
        {
            strSubstring    = "SUBSTR";
        }
        else
        {
            strSubstring    = "SUBSTRING";
        }

        // A series matches when its code equals a leading piece of strSeriesMatch whose length is
        // taken from the series' own length, once with one extra character and once without.
        String strQuery =
            "SELECT " + getSelectListS() +
            " FROM CFG_SERIES " +
            " WHERE ManufacturerID = " + quoter.quote(strManufacturerID) +
            " AND (Series = " + strSubstring + "(" + quoter.quote(strSeriesMatch) +
                   ", 0, " + DBObject.fnLength(conn, "Series") + " +1) " +
            "  OR Series = " + strSubstring + "(" + quoter.quote(strSeriesMatch) +
                   ", 0, " + DBObject.fnLength(conn, "Series") + ") )";
        // The active filter here checks only the Active flag, not EffectiveEnd.
        if (bActiveOnly)
        {
            strQuery += " AND Active = 'Y' ";
        }
        strQuery += " ORDER BY Series ";
        CFG_SERIES[] result;

        try
        {
            result = loadValues(context, strQuery);
        }
        finally
        {
            quoter.endLiguisticCompare(context.getAnyConnection());
        }
        return(result);
    }


    /**
     * Method loadValues.
     * @param context
     * @param strQuery
     * @return CFG_SERIES[]
     */
    public static CFG_SERIES[] loadValues(UserContext context, String strQuery)
    throws SQLException
    {
        // A cache hit returns the stored array without touching the database.
        CFG_SERIES result[] = cache.get(strQuery);
        if (result == null)
        {
            // try-with-resources closes both the statement and the result set, even if building a
            // series throws.
            try(Statement stmt = context.getAnyConnection().createStatement())
            {
                try (ResultSet res = stmt.executeQuery(strQuery))
                {
                    ArrayList list = new ArrayList();
                    while(res.next())
                    {
                        list.add(new CFG_SERIES(res, context));
                    }
                    // An empty result is stored as an empty array, so repeated empty queries are
                    // answered from the cache as well. Nothing is cached if reading fails part
                    // way.
                    result = new CFG_SERIES[list.size()];
                    for(int nIndex = 0; nIndex < list.size(); nIndex++)
                    {
                        result[nIndex] = (CFG_SERIES)list.get(nIndex);
                    }
                    // Cached arrays are shared by later callers that run the same query until the
                    // next insert, update or delete clears the cache.
                    cache.put(strQuery, result);
                }
            }
        }
        return(result);
    }



    /**
     * Method getSeries.
     * @param context
     * @param strKeyDBID
     * @param nKeySeriesID
     * @return CFG_SERIES
     */
    public static CFG_SERIES getSeries(UserContext context, String strKeyDBID, int nKeySeriesID)
    throws SQLException
    {
        // Lookup by primary key bypasses the cache. It returns null when no row matches and uses
        // only the first row otherwise.
        CFG_SERIES series = null;
        ResultSet res = getMatchingRowsR(context.getAnyConnection(), strKeyDBID, nKeySeriesID);
        try
        {
            if (res.next())
            {
                series = new CFG_SERIES(res, context);
            }
        }
        finally
        {
            // The result set is closed in finally whether or not a row was found.
            close(res);
        }
        return(series);
    }

    /**
     * Method addListOption.
     * @param context
     * @return CFG_SERIES_OPTION
     */
    public CFG_SERIES_OPTION addListOption(UserContext context)
    throws SQLException
    {
        // getOptions is called first so that alOptions is non-null and already holds the stored
        // options before the new one is appended. setDirty makes the advanced option counter part
        // of the next save.
        getOptions(context);
        CFG_SERIES_OPTION opt = new CFG_SERIES_OPTION(this, "L");
        opt.setOptionUID(getNextOptionUIDAdd());
        alOptions.add(opt);
        setDirty(true);
        return(opt);
    }

    /**
     * Method addPrefixOption.
     * @param context
     * @return CFG_SERIES_OPTION
     */
    public CFG_SERIES_OPTION addPrefixOption(UserContext context)
    throws SQLException
    {
        getOptions(context);
        // Same steps as addListOption, differing only in the type code passed to the option.
        CFG_SERIES_OPTION opt = new CFG_SERIES_OPTION(this, "P");
        opt.setOptionUID(getNextOptionUIDAdd());
        alOptions.add(opt);
        setDirty(true);
        return(opt);
    }

    /**
     * Method addAlphaNumeric.
     * @param context
     * @return CFG_SERIES_OPTION
     */
    public CFG_SERIES_OPTION addAlphaNumeric(UserContext context)
    throws SQLException
    {
        getOptions(context);
        // Same steps as addListOption, differing only in the type code.
        CFG_SERIES_OPTION opt = new CFG_SERIES_OPTION(this, "A");
        opt.setOptionUID(getNextOptionUIDAdd());
        alOptions.add(opt);
        setDirty(true);
        return(opt);
    }

    /**
     * Method addNumeric.
     * @param context
     * @return CFG_SERIES_OPTION
     */
    public CFG_SERIES_OPTION addNumeric(UserContext context)
    throws SQLException
    {
        getOptions(context);
        // Same steps as addListOption, differing only in the type code.
        CFG_SERIES_OPTION opt = new CFG_SERIES_OPTION(this, "N");
        opt.setOptionUID(getNextOptionUIDAdd());
        alOptions.add(opt);
        setDirty(true);
        return(opt);
    }

    /**
     * Method moveToLast.
     * @param o
     */
    public void moveToLast(CFG_SERIES_OPTION o)
    {
        // Only an option already in the list is moved, to the end. alOptions must have been loaded
        // before this is called.
        if (alOptions.remove(o))
        {
            alOptions.add(o);
        }
    }
    /**
     * Method moveToFirst.
     * @param o
     */
    public void moveToFirst(CFG_SERIES_OPTION o)
    {
        // An option found in the list is moved to index 0, so it gets SequenceID 1 at the next
        // save.
        if (alOptions.remove(o))
        {
            alOptions.add(0, o);
        }
    }
    /**
     * Method getNextOptionUIDAdd.
     * @return int
     */
    public int getNextOptionUIDAdd()
    {
        // The per-series counter only grows, so UIDs of removed options are not handed out again.
        // A stored value of 0 or less gives 1, and a stored 5 gives 6, which is also written back.
        int optionUID = getNextOptionUID();
        if (optionUID <= 0)
        {
            optionUID = 0;
        }
        ++optionUID;
        setNextOptionUID(optionUID);
        return optionUID;
    }

    /**
     * Method addDash.
     * @param context
     * @return CFG_SERIES_OPTION
     */
    public CFG_SERIES_OPTION addDash(UserContext context)
    throws SQLException
    {
        getOptions(context);
        // Same steps as addListOption, differing only in the type code.
        CFG_SERIES_OPTION opt = new CFG_SERIES_OPTION(this, "D");
        opt.setOptionUID(getNextOptionUIDAdd());
        alOptions.add(opt);
        setDirty(true);
        return(opt);
    }

    /**
     * Method load.
     */
    public void load()
    {
        // Only series read from the database have a null vMaterial. Their lines are fetched once,
        // and a blank line is appended for editing. Blank lines are skipped by isDirty and
        // saveLines. Errors are logged and thrown as IllegalStateException.
        try(UserContext contextT = context.startTransaction())
        {
            if (vMaterial == null)
            {
                // vMaterial must be assigned before addMaterialLine runs, because addMaterialLine
                // calls load again. With the list set, that inner call does nothing instead of
                // fetching again.
                vMaterial = CFG_SERIES_MATERIAL.getSeriesMaterial(contextT, getDBID(), getSeriesID());
                addMaterialLine(-1);
            }
        }
        catch(Exception ex)
        {
            Debug.log(ex);
            throw new IllegalStateException("Cannot read the series' material", ex);
        }
    }

    /**
     * Method getBaseCost.
     * @return BigDecimal
     */
    public BigDecimal getBaseCost()
    {
        return(super.getBaseCost());
    }

    /**
     * Method getCurrentSeriesBaseCost.
     * @param context
     * @return BigDecimal
     * @throws Exception
     */
    public BigDecimal getCurrentSeriesBaseCost(UserContext context)
    throws Exception
    {
        // The total is the base cost plus quantity times price-list cost for each material line.
        // For example, base 100 plus one line of quantity 2 at cost 15 gives 130.
        BigDecimal  bdTotal     = getBaseCost();
        for(int nIndex = 0; nIndex < getMaterialLineCount(); nIndex++)
        {
            CFG_SERIES_MATERIAL     material    = getMaterialLine(nIndex);
            // Each line gets a fresh price-list context carrying that line's manufacturer, so the
            // part is looked up under the right manufacturer.
            PriceListContext        plc         = new PriceListContext(context);
            plc.setManufacturerID(material.getManufacturerID());
            ingen.oasis.interapp.plu.Part part = PriceList.getInstance().getPart(plc, material.getPartNumber());
            // Lines whose part is not found, including the blank entry line, add nothing to the
            // total.
            if (part != null)
            {
                BigDecimal  bd  = BDMath.multiply(new BigDecimal(material.getQuantity()), part.getCost());
                bdTotal = BDMath.add(bdTotal, bd);
            }
        }
        return(bdTotal);
    }
    /**
     * Method getOptions.
     * @param context
     * @return ArrayList<CFG_SERIES_OPTION>
     */
    public ArrayList<CFG_SERIES_OPTION> getOptions(UserContext context)
    throws SQLException
    {
        // Options are read from the database once, and each option's list is requested at that
        // time as well. Later calls return the same list object, which the add, move and remove
        // methods change in place.
        if (alOptions == null)
        {
            alOptions = CFG_SERIES_OPTION.getSeriesOptions(context, getDBID(), getSeriesID());
            for(CFG_SERIES_OPTION opt : alOptions)
            {
                opt.getOptionList(context);
            }
        }
        return(alOptions);
    }
    /**
     * Method getOptionsNoDelimeters.
     * @param context
     * @return ArrayList<CFG_SERIES_OPTION>
     */
    public ArrayList<CFG_SERIES_OPTION> getOptionsNoDelimeters(UserContext context)
    throws SQLException
    {
        // Builds a new list, in option order, of only the options for which isListOption is true.
        // Changing this list does not change alOptions.
        ArrayList<CFG_SERIES_OPTION> listOptions = new ArrayList<CFG_SERIES_OPTION>();
        for(CFG_SERIES_OPTION option : getOptions(context))
        {
            if (option.isListOption())
            {
                listOptions.add(option);
            }
        }
        return(listOptions);
    }

    /**
     * Method getOptionByUID.
     * @param context
     * @param nOptionUID
     * @return CFG_SERIES_OPTION
     */
    public CFG_SERIES_OPTION getOptionByUID(UserContext context, int nOptionUID)
    throws SQLException
    {
        // The loop does not stop at a match, so if two options share a UID the later one is
        // returned. Returns null when none matches.
        CFG_SERIES_OPTION found = null;
        for(CFG_SERIES_OPTION option : getOptions(context))
        {
            if (option.getOptionUID() == nOptionUID)
            {
                found = option;
            }
        }
        return(found);
    }

    /**
     * Method deleteOptions.
     * @param conn
     */
    void deleteOptions(Connection conn)
    throws SQLException
    {
        // The items' material is read before its rows go, so saveOptions rewrites it under the
        // items' new SequenceID.
        if (alOptions != null)
        {
            // Only options whose lists were already in memory are visited; the rest have no loaded
            // items to keep.
            for(CFG_SERIES_OPTION option : alOptions)
            {
                if (option.alOptionList != null)
                {
                    for(CFG_SERIES_OPTIONLIST item : option.alOptionList)
                    {
                        item.load();
                    }
                }
            }
        }
        try(PreparedStatement stmt = conn.prepareStatement(
                "DELETE FROM CFG_SERIES_OPTIONLIST_MATERIAL WHERE DBID = ? AND SeriesID = ?"))
        {
            stmt.setString(1, strKeyDBID);
            stmt.setInt(2, nKeySeriesID);
            stmt.execute();
        }
        try(Statement stmt = conn.createStatement())
        {
            // Option rows, their option-list rows and the items' material rows are all removed,
            // so saveOptions can reinsert the full set.
            String strQuery =
                "DELETE FROM CFG_SERIES_OPTION " +
                " WHERE DBID = " + quote(strKeyDBID) +
                " AND SeriesID = " + nKeySeriesID;
            stmt.execute(strQuery);
            strQuery =
                "DELETE FROM CFG_SERIES_OPTIONLIST " +
                " WHERE DBID = " + quote(strKeyDBID) +
                " AND SeriesID = " + nKeySeriesID;
            stmt.execute(strQuery);
        }
    }
    /**
     * Method deleteLines.
     * @param conn
     */
    void deleteLines(Connection conn)
    throws SQLException
    {
        // Removes every material row stored under this series' DBID and SeriesID.
        try(Statement stmt = conn.createStatement())
        {
            String strQuery =
                "DELETE FROM CFG_SERIES_MATERIAL " +
                " WHERE DBID = " + quote(getDBID()) +
                " AND SeriesID = " + getSeriesID();
            stmt.execute(strQuery);
        }
    }
    /**
     * Method saveLines.
     * @param conn
     */
    void saveLines(Connection conn)
    throws SQLException
    {
        deleteLines(conn);
        if (vMaterial != null)
        {
            // Non-blank lines are renumbered from 1 in list order, in memory as well as in the
            // rows. For example, [A, B, blank] stores A as 1 and B as 2.
            int nLine = 1;
            for(CFG_SERIES_MATERIAL material : vMaterial)
            {
                if (!material.isBlank())
                {
                    material.setLineNumber(nLine++);
                    material.insert(conn);
                }
            }
        }
    }

    /**
     * Method saveOptions.
     * @param conn
     */
    void saveOptions(Connection conn)
    throws SQLException
    {
        // Callers check that alOptions is non-null before calling this. Each option's SequenceID
        // becomes its list position plus one, so reordering with moveUp, moveDown, moveToFirst or
        // moveToLast changes the stored order.
        for(int nIndex = 0; nIndex < alOptions.size(); nIndex++)
        {
            CFG_SERIES_OPTION option = alOptions.get(nIndex);
            option.setSequenceID(nIndex + 1);
            option.insert(conn);
        }
    }
    /**
     * Method insert.
     * @param conn
     */
    public void insert(Connection conn)
    throws SQLException
    {
        // The series row is written first. Children are rewritten only for lists that were loaded,
        // and deleting first clears any rows already stored under the same key.
        super.insert(conn);
        if (alOptions != null)
        {
            deleteOptions(conn);
            saveOptions(conn);
        }
        if (vMaterial != null)
        {
            deleteLines(conn);
            saveLines(conn);
        }
        // Clearing the cache keeps later query methods from returning arrays read before this
        // change.
        cache.clear();
        // The change is reported with last argument 1 here, 2 in update and 3 in delete.
        SyncTrigger.getInstance().didChange(conn, "CFG_SERIES", getDBID(), getSeriesID(), 0, 2000, 1);
    }
    /**
     * Method update.
     * @param conn
     */
    public void update(Connection conn)
    throws SQLException
    {
        if (getCreateTerritoryID() == null)
        {
            // A null create territory is written as "." for this update.
            setCreateTerritoryID(".");
        }
        super.update(conn);
        if (getCreateTerritoryID() == null)
        {
            setCreateTerritoryID(UserLogin.getContext().getAssignedTerritoryID());
        }
        // As in insert, only loaded children are deleted and reinserted, so options and material
        // that were never read keep their stored rows.
        if (alOptions != null)
        {
            deleteOptions(conn);
            saveOptions(conn);
        }
        if (vMaterial != null)
        {
            deleteLines(conn);
            saveLines(conn);
        }
        cache.clear();
        SyncTrigger.getInstance().didChange(conn, "CFG_SERIES", getDBID(), getSeriesID(), 0, 2000, 2);
    }
    /**
     * Method delete.
     * @param conn
     */
    public void delete(Connection conn)
    throws SQLException
    {
        super.delete(conn);
        // Child rows are deleted by key even when they were never loaded.
        deleteOptions(conn);
        deleteLines(conn);
        cache.clear();
        SyncTrigger.getInstance().didChange(conn, "CFG_SERIES", getDBID(), getSeriesID(), 0, 2000, 3);
    }

    /**
     * Method remove.
     * @param opt
     */
    public void remove(CFG_SERIES_OPTION opt)
    {
        // The option is dropped only from memory. Its row goes away at the next insert or update,
        // which rewrites all options.
        alOptions.remove(opt);
    }

    /**
     * Method moveUp.
     * @param opt
     */
    public void moveUp(CFG_SERIES_OPTION opt)
    {
        int index = alOptions.indexOf(opt);
        // Nothing moves for the first option or for one not in the list. For example, moveUp(c) on
        // [a, b, c] gives [a, c, b].
        if (index > 0)
        {
            alOptions.remove(opt);
            alOptions.add(index-1, opt);
        }
    }

    /**
     * Method moveDown.
     * @param opt
     */
    public void moveDown(CFG_SERIES_OPTION opt)
    {
        int index = alOptions.indexOf(opt);
        // The last option stays where it is. For example, moveDown(a) on [a, b, c] gives [b, a,
        // c].
        if (index < alOptions.size()-1)
        {
            alOptions.remove(opt);
            alOptions.add(index+1, opt);
        }
    }

    public ArrayList<IAttachment>   getAttachments(UserContext context) throws SQLException
    {
        // Attachments are read from the database by this series' key on every call, with no
        // caching.
        return(CFG_SERIES_ATTACHMENTS.getSeriesAttachments(context, getDBID(), getSeriesID()));
    }
    public IAttachment newAttachment(UserContext context) throws SQLException
    {
        // A new attachment is created with this series as its owner.
        return(new CFG_SERIES_ATTACHMENTS(context, this));
    }
    /**
     * Returns true unconditionally, so a new attachment can be made at any time.
     */
    public boolean  isNewAttachmentReady() { return(true); }
}
