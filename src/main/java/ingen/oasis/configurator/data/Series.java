/*
 * Parses catalog-number text against a series and its ordered options. The public entry points
 * match prefix options, then require the series code, then call parse, which walks the options by
 * index and forks on every reading of the remaining text, feeding each partial result to a
 * Series_Matches that keeps only the deepest. findBestFor narrows those to an exact match, and
 * parseForPart turns a single result into a Part.
 */
package ingen.oasis.configurator.data;

import istad.chs.UserContext;
import istad.chs.supervisor.CHSC_DISTRIBUTORACCOUNTS;
import istad.chs.supervisor.CHSC_MANUFACTURER_PARTS_LIST;

import java.sql.SQLException;
import java.util.ArrayList;

import norian.util.NString;

public class Series 
{
	UserContext						context;
	CFG_SERIES						series;
	ArrayList<CFG_SERIES_OPTION>	alOptions;
	
	public Series( UserContext context, CFG_SERIES series ) throws SQLException {
		
		this.context = context;
		this.series = series;
	
		this.alOptions = series.getOptions(context);
	}

	public CFG_SERIES getSeries() {
		
		return series;
	}

	public ArrayList<CFG_SERIES_OPTION> getAllOptions() {
		
		return alOptions;
	}
	
	/**
	 * Skips the prefix stage and parses from the first option; returns the match only when exactly
	 * one survives, otherwise null, and does not call findBestFor.
	 */
	Series_CatalogNumber parseForSCN( String str ) throws SQLException {
		
		Series_CatalogNumber		scnR = null;
		Series_CatalogNumber 		scn = new Series_CatalogNumber( this, str );		
		
		scn = scn.accept(series.getSeries(),null,null);
		Series_Matches m = new Series_Matches();
		if( scn!=null ) {
			
			parse(0, m, scn);
			if( m.getMatches().size()==1 )
				scnR = m.alMatches.get(0);
		}		
		
		return scnR;
	}
	
	public ArrayList<Series_CatalogNumber> parseForCatalogNumbers( String str ) throws SQLException {
		
		int								nDepth = 0;
		Series_CatalogNumber 			scn = new Series_CatalogNumber( this, str );

		// For each prefix option the first list item whose code starts the text is taken and the
		// rest are not tried; nDepth counts these and becomes the index of the first option
		// parse() handles.
		for( CFG_SERIES_OPTION o : alOptions ) {
			
			if( o.isPrefixOption() ) {
				
				Series_CatalogNumber	scnT = null;
				for( CFG_SERIES_OPTIONLIST i : o.getOptionList(context) ) {
					
					scnT = scn.accept(i.getItemCode(), o, i);
					if( scnT!=null ) {
						scn = scnT;
						nDepth++;
						break;
					}
				}				
			}
		}
		
		scn = scn.accept(series.getSeries(),null,null);
		Series_Matches m = new Series_Matches();
		if( scn!=null )
			parse(nDepth, m, scn);
		
		m.findBestFor(str);
		
		return m.getMatches();
	}
	
	
	public Part parseForPart( CHSC_MANUFACTURER_PARTS_LIST list, CHSC_DISTRIBUTORACCOUNTS acct, String str ) throws Exception {

		Part						part = null;
		int								nDepth = 0;
		Series_CatalogNumber 			scn = new Series_CatalogNumber( this, str );

		for( CFG_SERIES_OPTION o : alOptions ) {
			
			if( o.isPrefixOption() ) {
				
				Series_CatalogNumber	scnT = null;
				for( CFG_SERIES_OPTIONLIST i : o.getOptionList(context) ) {
					
					scnT = scn.accept(i.getItemCode(), o, i);
					if( scnT!=null ) {
						scn = scnT;
						nDepth++;
						break;
					}
				}				
			}
		}
		
		scn = scn.accept(series.getSeries(),null,null);
		Series_Matches m = new Series_Matches();
		if( scn!=null )
			parse(nDepth, m, scn);
		
		m.findBestFor(str);

		// A Part is built only for a single match, from the active configuration for its catalog
		// number when one exists, else from the match itself.
		if( m.getMatches().size()==1 ) {
			
			Series_CatalogNumber		scnM = m.getMatches().get(0);
			String 						strCatalogNumber = scnM.getCatalogNumber();
			
			CFG_CONFIGURATION			cfg = CFG_CONFIGURATION.getActiveConfiguration(context,series.getManufacturerID(),strCatalogNumber);
			
			if( cfg!=null ) {
				
				part = new Part(context,cfg,list,acct);
			
			} else {
			
				part = new Part(context,list,acct,scnM);			
			}
		}
		
		return part;
	}
	
	
	void parse( int nDepth, Series_Matches m, Series_CatalogNumber scn ) throws SQLException {

		// Every state is offered, so partial parses count too. A branch ends when options run out
		// or the option type has no case below.
		m.add(scn);
		
		if (nDepth < alOptions.size() ) {

			CFG_SERIES_OPTION o = alOptions.get(nDepth);

			if (o.isDashOption()) {

				// acceptDelimeter never returns null, so a missing dash still advances: "ABC12"
				// continues with a dash value and "12" left.
				Series_CatalogNumber scnT = scn.acceptDelimeter("-", o);
				parse(nDepth + 1, m, scnT);

			} else if (o.isListOption()) {

				// A leading "*" is taken as the whole choice; otherwise each matching item forks,
				// and a non-required option also forks with no value.
				if (scn.isMatchAny()) {

					Series_CatalogNumber scnT = scn.acceptMatchAny(o);
					if (scnT != null)
						parse(nDepth + 1, m, scnT);
				
				} else {

					ArrayList<CFG_SERIES_OPTIONLIST> ol = o.getOptionList(context);

					for (CFG_SERIES_OPTIONLIST i : ol) {
						
						Series_CatalogNumber scnT = scn.accept(i.getItemCode(),	o, i);

						if (scnT != null)
							parse(nDepth + 1, m, scnT);
					}

					/* allow option to allow for no selection */
					if (!o.isRequired())
						parse(nDepth + 1, m, scn);
				}

			} else if (o.isNumericOption()) {
			
				// Takes the longest run of leading digits, e.g. "24X-3" gives "24"; with no digit
				// the branch stops, so these options cannot be skipped.
				String strMatch = "";
				for (char ch : scn.getRemaining().toCharArray()) {

					if (!Character.isDigit(ch))
						break;
					strMatch += ch;
				}

				if(!NString.blank(strMatch)) {

					Series_CatalogNumber scnT = scn.accept(strMatch, o, null);
					if (scnT != null)
						parse(nDepth+1, m, scnT);
				}
			
			}else if( o.isAlphaNumericOption() ) {
				
				String strMatch = "";
				for (char ch : scn.getRemaining().toCharArray()) {

					if (!Character.isDigit(ch) && !Character.isAlphabetic(ch))
						break;
					strMatch += ch;
				}

				if(!NString.blank(strMatch)) {

					Series_CatalogNumber scnT = scn.accept(strMatch, o, null);
					if (scnT != null)
						parse(nDepth+1, m, scnT);
				}
			
			}
		}
	}

}
