/*
 * Carries one option's UID, role flag and values for a Constraint. Only code in this package can
 * create one, and no method changes the UID afterwards.
 */
package ingen.oasis.configurator.data.rules;

import java.util.ArrayList;
import java.util.List;

/**
 * One series option inside a Constraint: the option's UID, whether it is constraining (the constraint
 * applies when its value is one of the values) or constrained (its value must be, or when negated must
 * not be, one of the values), and the item codes.
 */
public class Option
{
	int				nOptionUID;
	boolean			bConstraining;
	List<String>	values = new ArrayList<String>();

	Option(int nOptionUID)
	{
		this.nOptionUID = nOptionUID;
	}

	public int getOptionUID()
	{
		return nOptionUID;
	}

	public boolean isConstraining()
	{
		return bConstraining;
	}

	public void setConstraining(boolean b)
	{
		bConstraining = b;
	}

	public void addValue(String strValue)
	{
		values.add(strValue);
	}

	public List<String> getValues()
	{
		return values;
	}

	public boolean contains(String strValue)
	{
		// Matching uses String.equals, so it is exact and case-sensitive. addValue accepts
		// duplicates, and they do not change the answer.
		return values.contains(strValue);
	}
}
