/*
 * Holds one item of a series option list and its material lines, which load() reads lazily and
 * follows with one blank line. Each line accessor calls load() first, so rows from getOptionList
 * query material only when first touched, while the public constructors start from an empty list
 * and never query. insert and update write lines only once they are loaded; delete always removes
 * them.
 */
package ingen.oasis.configurator.data;

import istad.chs.UserContext;
import istad.chs.data._CFG_SERIES_OPTIONLIST;
import istad.util.Debug;
import istad.util.StringExtras;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

public class CFG_SERIES_OPTIONLIST extends _CFG_SERIES_OPTIONLIST
{
	/*-----------------------------------------------------------------------
	| INSTANCE DATA
	-----------------------------------------------------------------------*/
	UserContext				context;
	/**
	 * Null means the material lines have not been read yet. load() fills this on first access (a
	 * failed read is thrown and leaves it null), and insert and update rewrite the lines only when
	 * it is non-null.
	 */
	Vector<CFG_SERIES_OPTIONLIST_MATERIAL>	vMaterial;

	/**
	 * Appends copies of oL's material lines, blank ones included, after the lines already here
	 * without removing any; copied lines keep the keys taken from this item, not oL's.
	 */
	public void set( UserContext context, CFG_SERIES_OPTIONLIST oL ) throws SQLException {
		
		setItemCode(oL.getItemCode());
		setDescription(oL.getDescription());
		setBaseCost(oL.getBaseCost());
		setBaseSell(oL.getBaseSell());	
		setOverageableSell(oL.getOverageableSell());
		
		for( int nIndex = 0; nIndex<oL.getMaterialLineCount(); nIndex++ ) {
			
			CFG_SERIES_OPTIONLIST_MATERIAL l = oL.getMaterialLine(nIndex);
			
			CFG_SERIES_OPTIONLIST_MATERIAL lN = addMaterialLine(-1);
			lN.set(context,l);
		}
	}


	public CFG_SERIES_OPTIONLIST( UserContext context, String strKeyDBID, int nKeySeriesID, int nKeySequenceID )throws SQLException {

		super ();

		this.context = context;
		setDBID(strKeyDBID);
		setSeriesID(nKeySeriesID);
		setSequenceID(nKeySequenceID);
		vMaterial = new Vector<>();
		addMaterialLine(-1);
	}

	/**
	 * lO's material is not copied: the list starts with one blank line, and set() is what copies
	 * lines.
	 */
	public CFG_SERIES_OPTIONLIST( UserContext context, CFG_SERIES_OPTION option, CFG_SERIES_OPTIONLIST lO )throws SQLException {

		super ();

		this.context = context;
		copyAll(lO);
		setDBID(option.getDBID());
		setSeriesID( option.getSeriesID() );
		vMaterial = new Vector<>();
		addMaterialLine(-1);
	}

	
	CFG_SERIES_OPTIONLIST( ResultSet res, UserContext context ) throws SQLException {
		
		this.context = context;
		set(res);
	}

	public void load() {
		
		try {

			if( vMaterial == null ) {

				// Because the field is set before addMaterialLine runs, the load() inside it finds
				// a list and returns at once.
				vMaterial = CFG_SERIES_OPTIONLIST_MATERIAL.getOptionItemMaterial(context, getDBID(), getSeriesID(), getSequenceID(), getItemCode());
				addMaterialLine(-1);

				// Clears the flag addMaterialLine just set, so a freshly read item reports clean.
				setDirty(false);
			}

		} catch (Exception ex) {

			Debug.log(ex);
			throw new IllegalStateException("Cannot read the item's material", ex);
		}
	}

	public int getMaterialLineCount() {
		
		load();
		return vMaterial.size();
	}
	
	public CFG_SERIES_OPTIONLIST_MATERIAL getMaterialLine( int n ) {
	
		load();
		return vMaterial.get(n);
	}
	
	public void removeMaterialLine( CFG_SERIES_OPTIONLIST_MATERIAL l ) {
	
		load();
		vMaterial.remove(l);
	}
	
	/**
	 * A negative n appends; otherwise the line goes in at index n, and n above the size throws.
	 * The new line takes this item's current keys and code.
	 */
	public CFG_SERIES_OPTIONLIST_MATERIAL addMaterialLine(int n) throws SQLException {
		
		load();
		CFG_SERIES_OPTIONLIST_MATERIAL l = new CFG_SERIES_OPTIONLIST_MATERIAL( this.context, this );
		if( n < 0 )
			vMaterial.add(l);
		else
			vMaterial.add(n,l);
		setDirty(true);
		return l;
	}

	/**
	 * Null is ignored and keeps the current code. Other values are upper-cased with whitespace
	 * removed, e.g. " ab c\t" becomes "ABC". Material not yet read is read under the old code first.
	 */
	public void setItemCode( String str ) {
		
		if( str!=null ) {
			str = str.trim().toUpperCase();
			str = StringExtras.removeChars(str, " \t\n\r");
			load();
			super.setItemCode(str);			
		}
	}
	
	/**
	 * Blank lines, such as the trailing one, never make the item dirty, and unread lines are not
	 * checked.
	 */
	public boolean isDirty() {
		
		boolean bDirty = super.isDirty();
		
		if( !bDirty && vMaterial!=null ) {
			
			Iterator i = vMaterial.iterator();
			while( i.hasNext() ) {
				
				CFG_SERIES_OPTIONLIST_MATERIAL m = (CFG_SERIES_OPTIONLIST_MATERIAL)i.next();
				if(!m.isBlank() ) {
					
					if( m.isDirty() ) {
						bDirty = true;
						break;
					}
				}
			}
		}
		
		return bDirty;
	}
	
	/**
	 * Both prices must be non-null; cost exactly -1 and sell exactly 0 give true.
	 */
	public boolean isConsultFactory() {
		
		return 
			getBaseCost()!=null && getBaseCost().doubleValue()==-1 && 
			getBaseSell()!=null && getBaseSell().doubleValue()==0;
	}
	
	/**
	 * The DBID goes through quote() and the integer keys are inlined; no row gives an empty list,
	 * and material is not read here.
	 */
	public static ArrayList<CFG_SERIES_OPTIONLIST> getOptionList( UserContext context, String strKeyDBID, int nKeySeriesID, int nKeySequenceID ) throws SQLException {
	
		ArrayList<CFG_SERIES_OPTIONLIST> v = new ArrayList<>();

		String		strQuery = " SELECT " + getSelectListS() + " FROM CFG_SERIES_OPTIONLIST " +
								" WHERE DBID = " + quote(strKeyDBID) +
								" AND SeriesID = " + nKeySeriesID +
								" AND SequenceID = " + nKeySequenceID; 

		Statement	stmt = context.getAnyConnection().createStatement();
		ResultSet	res  = stmt.executeQuery(strQuery);
		while( res.next() ) {

			v.add( new CFG_SERIES_OPTIONLIST(res,context) );
		}

		close(res);

		return v;
	}
	

	public void insert( Connection conn ) throws SQLException {
		
		super.insert(conn);
		
		if( vMaterial!=null ) {
			deleteLines(conn);
			saveLines(conn);
		}
	}

	public void update( Connection conn ) throws SQLException {
		
		// The lines stored under the keys read go before the row takes its new keys.
		if( vMaterial!=null )
			deleteLines(conn);
		super.update(conn);
		
		if( vMaterial!=null ) {
			saveLines(conn);
		}
	}
	
	
	/**
	 * Lines are removed even if never loaded, since deleteLines needs only the keys.
	 */
	public void delete( Connection conn ) throws SQLException {
		
		super.delete(conn);
		deleteLines(conn);
	}
	
	
	void deleteLines( Connection conn ) throws SQLException {
	
		    Statement		stmt = conn.createStatement();
			String			strQuery = "DELETE FROM CFG_SERIES_OPTIONLIST_MATERIAL " +
			                           " WHERE DBID = " + quote(strKeyDBID) +
									   " AND SeriesID = " + nKeySeriesID +
									   " AND SequenceID = " + nKeySequenceID +
									   " AND ItemCode = " + quote(strKeyItemCode);
	
		try {
			stmt.execute(strQuery);
		} finally {
			stmt.close();
		}
	}
	
	public boolean isBlank() {
		
		return StringExtras.isBlankNULL(getItemCode());
	}
	
	/**
	 * Non-blank lines are numbered from 1 and given this item's current sequence and code, so gaps
	 * close: lines [P1, blank, P2] are stored as 1 and 2. DBID and series keep what each line got
	 * when created.
	 */
	void saveLines( Connection conn ) throws SQLException {
		
		deleteLines(conn);

		if( vMaterial!=null ) {
			
			int nLine = 1;
			for( CFG_SERIES_OPTIONLIST_MATERIAL m : vMaterial ) {
		
				if( !m.isBlank() ) {
					m.setSequenceID(getSequenceID());
					m.setItemCode(getItemCode());
					m.setLineNumber(nLine++);
					m.insert(conn);
				}
			}
		}
	}
	
}
