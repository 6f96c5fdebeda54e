/*
 * Signals a malformed loader row, such as a negative level or mixed row types at one level.
 */
package ingen.oasis.configurator.loader;

import ingen.oasis.core.exceptions.HardStop;

public class ParseException extends HardStop
{
	public ParseException(String str)
	{
		super(str);
	}
}
