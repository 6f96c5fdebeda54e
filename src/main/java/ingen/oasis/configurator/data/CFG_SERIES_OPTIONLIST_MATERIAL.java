/*
 * Represents one material line of an option-list item, keyed like its parent item plus a line
 * number, and normalises manufacturer and part number as they are set. Lines come either from
 * query rows in getOptionItemMaterial or from a parent item, whose keys they copy at that moment;
 * set() then copies data fields from another line.
 */
package ingen.oasis.configurator.data;

import istad.chs.UserContext;
import istad.chs.data._CFG_SERIES_OPTIONLIST_MATERIAL;
import istad.chs.supervisor.CHSC_MANUFACTURERS;
import istad.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import istad.util.Debug;
import istad.util.StringExtras;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class CFG_SERIES_OPTIONLIST_MATERIAL extends _CFG_SERIES_OPTIONLIST_MATERIAL
{
	/*-----------------------------------------------------------------------
	| INSTANCE DATA
	-----------------------------------------------------------------------*/
	UserContext 		context;	

	CFG_SERIES_OPTIONLIST_MATERIAL( ResultSet res, UserContext context ) throws SQLException {
		

		super ();
		this.context = context;
		set(res);
	
				
	}
	
	/**
	 * The keys are copied once, so a later change to the parent's code reaches the line only
	 * through saveLines.
	 */
	public CFG_SERIES_OPTIONLIST_MATERIAL ( UserContext context, CFG_SERIES_OPTIONLIST ol ) throws SQLException {
		
		super();
		this.context = context;
		setDBID( ol.getDBID() );
		setSeriesID( ol.getSeriesID() );
		setSequenceID( ol.getSequenceID() );
		setItemCode(ol.getItemCode());
	}
	
	/**
	 * A line with no part number is skipped when saving.
	 */
	public boolean isBlank() {
		
		return StringExtras.isBlankNULL(getPartNumber());
	}
	
	/**
	 * A code found by the manufacturer lookup is replaced by that manufacturer's own ID; when the
	 * lookup returns null or throws (logged), the input is stored trimmed and upper-cased, e.g. "
	 * ab " as "AB". Null clears it.
	 */
	public void setManufacturerID( String str ) {
			
		if( str!=null ) {
			
			try {

				CHSC_MANUFACTURERS mfg = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturer(context,str);
				if( mfg!=null ) {
					super.setManufacturerID(mfg.getManufacturerID());
					return;
				}
				
			} catch (Exception ex) {
	
				Debug.log(ex);			
			}		

			str = str.trim().toUpperCase();
			super.setManufacturerID(str);
		}else
			super.setManufacturerID(null);	
	}
	
	public void setPartNumber( String str ) {
			
		if( str!=null )
			str = str.trim().toUpperCase();
		super.setPartNumber(str);
	}
		
	
	public static Vector<CFG_SERIES_OPTIONLIST_MATERIAL> getOptionItemMaterial( UserContext context, String strKeyDBID, int nKeySeriesID, int nSequenceID, String strItemCode ) throws SQLException {
	
		String							strQuery = 
			"SELECT " + getSelectListS() + " FROM CFG_SERIES_OPTIONLIST_MATERIAL " + 
		    " WHERE DBID = " + quote( strKeyDBID ) +
		    " AND SeriesID = " + nKeySeriesID +
			" AND SequenceID = " + nSequenceID +
			" AND ItemCode = " + quote( strItemCode );
			
		Statement 						stmt = context.getAnyConnection().createStatement();
		ResultSet 						res = stmt.executeQuery(strQuery);
		Vector<CFG_SERIES_OPTIONLIST_MATERIAL> 	v = new Vector<>();

		while( res.next() )
			v.add( new CFG_SERIES_OPTIONLIST_MATERIAL(res,context) );

		close(res);
		return v;
	}
	

	/**
	 * Keys are not copied, and manufacturer and part number pass through the normalising setters.
	 */
	public void set( UserContext context, CFG_SERIES_OPTIONLIST_MATERIAL oL ) throws SQLException {
	
		
		setLineNumber(oL.getLineNumber());
		setQuantity(oL.getQuantity());
		setManufacturerID(oL.getManufacturerID());
		setPartNumber(oL.getPartNumber());
		setLineNote(oL.getLineNote());
	}
	
}
