/*
 * Holds one state of a catalog-number parse: the values accepted so far and the text still unread.
 * accept and acceptDelimeter never change the state they are called on; they return a new one with
 * a copied value list, so Series can fork several readings from the same state. getCatalogNumber
 * rebuilds normalised text from the values, and getDepth feeds Series_Matches.
 */
package ingen.oasis.configurator.data;

import istad.util.StringExtras;

import java.util.ArrayList;

public class Series_CatalogNumber {
	
	static final String MATCH_ANY = "*";
	
	Series 						series;
	
	String						strRemaining;
	ArrayList<OptionValue>		values = new ArrayList<>();

	public int getOptionCount() {
		
		return values.size();
	}
	
	public CFG_SERIES_OPTION getOptionAt(int n) {
	
		return values.get(n).getOption();
	}
	
	public String getValueAt(int n) {
		
		return values.get(n).getValue();
	}
	
	public CFG_SERIES_OPTIONLIST getItemAt(int n) {
		

		return values.get(n).getItem();
	}

	/**
	 * Returns the first value whose option has that UID, or -1; values without an option are
	 * skipped.
	 */
	public int getIndexByOptionUID( int nUID ) {
		
		int nOptionIndex = -1;
		
		for( int nIndex = 0; nIndex<values.size(); nIndex++ ) {

			if( values.get(nIndex).getOption()!=null && values.get(nIndex).getOption().getOptionUID()==nUID ) {

				nOptionIndex = nIndex;
				break;
			}
		}
		
		return nOptionIndex;
	}

	/**
	 * Compares options by reference, not by UID.
	 */
	public int getOptionIndex( CFG_SERIES_OPTION o ) {
	
		int nOptionIndex = -1;
		for( int nIndex = 0; nIndex<values.size(); nIndex++ ) {
			
			if( values.get(nIndex).getOption()==o ) {
			
				nOptionIndex = nIndex;
				break;
			}
		}
		
		return nOptionIndex;		
	}
	
	public int getDepth() {
		
		return values.size();
	}
			
	public Series_CatalogNumber(Series series, ArrayList<OptionValue> values, String strRemaining ) {
		
		this.series = series;
		this.strRemaining = strRemaining;
		this.values = values;
	}
	
	public Series_CatalogNumber(Series series, String str ) {
		
		this.series = series;
		strRemaining = clean(str);
		values = new ArrayList<>();
	}

	/**
	 * With no input text, remaining stays null and every accept succeeds without consuming
	 * anything.
	 */
	public Series_CatalogNumber(Series series ) {
		
		this.series = series;
		strRemaining = null;
		values = new ArrayList<>();
	}
	
	String clean( String str ) {
	
		return StringExtras.removeChars(str.toUpperCase(), " \r\n\t");
	}
	
	public boolean isEmpty() {
		
		return strRemaining==null || strRemaining.length()==0;
	}
	
	public String getRemaining() {
		
		return strRemaining;
	}

	public String getAccepted() {
	
		String strAccepted = "";
		for( OptionValue a : values ) {
			
			strAccepted += a.getValue();
		}		
	
		return strAccepted;
	}
	
	/**
	 * Prefix values come first, then the rest in order, with a dash only when the text does not
	 * already end in one, and a trailing dash dropped: series "ABC", dash, list "12", dash gives
	 * "ABC-12".
	 */
	public String getCatalogNumber() {
	
		String strAccepted = "";

		/* write out all the prefix options first */
		for( OptionValue a : values ) {
			
			if( a.getOption()!=null && a.getOption().isPrefixOption() ) 
			    strAccepted += a.getValue();
		}

		/* write out all the other options and remove duplicate dashes */
		for( OptionValue a : values ) {

			if( a.getOption()==null )
				strAccepted += a.getValue();
			else if( a.getOption().isDashOption() ) {

				if( !strAccepted.endsWith("-") )
					strAccepted += "-";
			} else if( a.getOption().isRightParenOption() )
				strAccepted += ")";
			else if( a.getOption().isLeftParenOption() )
				strAccepted += "(";
			else if( a.getOption().isAlphaNumericOption() || a.getOption().isNumericOption() )
				strAccepted += a.getValue();
			else if( a.getOption().isListOption() )
				strAccepted += a.getValue();
		
		}		

		/* remove a trailing dash */
		if( strAccepted.endsWith("-") )
			strAccepted = strAccepted.substring(0,strAccepted.length()-1);

		return strAccepted;
	}
	
	/**
	 * Succeeds when the unread text starts with the cleaned token, else null: "ab" on "AB12"
	 * records "AB" and leaves "12". Without an option the raw token is recorded, keeping the
	 * series code as given.
	 */
	public Series_CatalogNumber accept( String strOriginal, CFG_SERIES_OPTION o, CFG_SERIES_OPTIONLIST i ) {
		
		Series_CatalogNumber 		scn = null;
	
		String	str = clean (strOriginal);
		if( strRemaining==null || strRemaining.startsWith(str) ) {
			
			/* if there is no option to define what is accepted then return what was accepted */
			String 				strMatched;
			if( o==null )		strMatched = strOriginal;
			else				strMatched = str;
			
			OptionValue 			a = new OptionValue( strMatched, o, i );
			ArrayList<OptionValue>	alT = (ArrayList<OptionValue>)values.clone();
	
			alT.add(a);
			
			String strRemainingT;
			if( strRemaining==null )
				strRemainingT = null;
			else 
				strRemainingT = strRemaining.substring( str.length(), strRemaining.length() );
	
			scn = new Series_CatalogNumber( series, alT, strRemainingT );
		}

		return scn;
	}

	/**
	 * If the text does not start with the delimiter, it is still recorded but nothing is consumed,
	 * so the delimiter is optional in input.
	 */
	public Series_CatalogNumber acceptDelimeter( String str, CFG_SERIES_OPTION o ) {
		
		Series_CatalogNumber 		scn = accept(str,o,null);

		if( scn==null ) {
			
			OptionValue 				a = new OptionValue( str, o, null );
			ArrayList<OptionValue>		alT = (ArrayList<OptionValue>)values.clone();

			alT.add(a);
		
			scn = new Series_CatalogNumber( series, alT, strRemaining );
		}
	
		return scn;
	}

	public	Series		getSeries() {
	
		return series;	
	}
	
	/**
	 * True when the unread text starts with "*", which acceptMatchAny then records as the option's
	 * value.
	 */
	public boolean isMatchAny() {
		
		return strRemaining.startsWith(MATCH_ANY);
	}
	
	public Series_CatalogNumber	acceptMatchAny( CFG_SERIES_OPTION o ) {
	
		return accept(MATCH_ANY,o,null);
	}
	
	

}
