/*
 * Wraps a series option; its validity check always answers false.
 */
package ingen.oasis.configurator.data;

public class Option {
	
	CFG_SERIES_OPTION option;
	
	public boolean isValid() {

		return false;
	}

	public String getInvalidExplaination() {
		
		return "implementation";
	}
}
