/*
 * Holds one accepted piece of a catalog number: its text, the option it matched, and the list
 * item, which is null unless a list item matched.
 */
package ingen.oasis.configurator.data;

public class OptionValue 
{
	private String strValue;
	private CFG_SERIES_OPTION option;
	private CFG_SERIES_OPTIONLIST item;
	
	public OptionValue(String strValue, CFG_SERIES_OPTION option, CFG_SERIES_OPTIONLIST item ) {

		this.strValue = strValue;
		this.option = option;
		this.item = item;
	}

	public String getValue() {
		
		return strValue;
	}
	
	public CFG_SERIES_OPTION getOption() {

		return option;
	}

	public CFG_SERIES_OPTIONLIST getItem() {
		
		return item;
	}
}
