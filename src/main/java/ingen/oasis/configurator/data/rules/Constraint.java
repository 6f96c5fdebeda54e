/*
 * Holds one rule's description, negation flag and ordered options. RuleSet fills these objects
 * while parsing and reads them back when writing, and both sides work on the same options list
 * rather than a copy.
 */
package ingen.oasis.configurator.data.rules;

import ingen.oasis.configurator.data.CFG_SERIES_OPTION;

import java.util.ArrayList;
import java.util.List;

/**
 * A constraint rule: when every constraining option has one of its values, each constrained option must
 * have one of its values (or, when negated, none of them).
 */
public class Constraint implements IRule
{
	String			strDescription;
	boolean			bNegated;
	List<Option>	options = new ArrayList<Option>();

	public String getDescription()
	{
		return strDescription;
	}

	public void setDescription(String strDescription)
	{
		this.strDescription = strDescription;
	}

	public boolean isNegated()
	{
		return bNegated;
	}

	public void setNegated(boolean b)
	{
		bNegated = b;
	}

	/** The live list of options; callers may clear it and add again. */
	public List<Option> getOptions()
	{
		return options;
	}

	/** Appends and returns a new rule option for the given series option (same UID, no values). */
	public Option addOption(CFG_SERIES_OPTION option)
	{
		// The new option starts with no values and as constrained, because its flag defaults to
		// false. Call setConstraining and addValue on the returned object to complete it.
		Option o = new Option(option.getOptionUID());
		options.add(o);
		return o;
	}
}
