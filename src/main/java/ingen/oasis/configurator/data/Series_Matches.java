/*
 * Collects parse results, keeping only those of the greatest depth seen, and at that depth only
 * one per catalog number.
 */
package ingen.oasis.configurator.data;

import java.util.ArrayList;

public class Series_Matches 
{
	ArrayList<Series_CatalogNumber>   alMatches = new ArrayList<>();	
	int								nCurrentDepth = 0;
	

	/**
	 * A deeper result clears the list, e.g. depth 3 arriving at depth 2; shallower ones are
	 * ignored.
	 */
	public void add( Series_CatalogNumber p ) {
		
		if( p.getDepth()>=nCurrentDepth ) {
			
			/* a higher depth has been reached */
			if(  p.getDepth()>nCurrentDepth ) {
				
				alMatches.clear();
				alMatches.add(p);
				nCurrentDepth = p.getDepth();	
			}else {
				
				if( !contains(p.getCatalogNumber()) )
					alMatches.add(p);
			}			
		}
	}

	public boolean contains( String strCatalog ) {
		
		boolean b = false;
		for( Series_CatalogNumber p : alMatches ) {
			
			if( p.getCatalogNumber().equals(strCatalog) ) {
				b = true;
				break;
			}
		}		
		return b;
	}
	
	/**
	 * Narrows to the last result whose catalog number equals str exactly; if none does, all stay.
	 */
	public void findBestFor( String str ) {
	
		Series_CatalogNumber scnm = null;
		for( Series_CatalogNumber s : alMatches ) {
			
			if( s.getCatalogNumber().equals(str) )
				scnm = s;
		}

		if( scnm != null ) {
			
			alMatches.clear();
			alMatches.add(scnm);
		}
	}
	
	public ArrayList<Series_CatalogNumber> getMatches() {
		
		return alMatches;		
	}
}
