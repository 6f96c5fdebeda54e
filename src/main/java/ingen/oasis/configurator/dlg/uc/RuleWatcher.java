/*
 * Re-evaluates a series' constraint rules against the current selections and pushes the results
 * into the option panels, keyed by option UID. update first clears every panel's restrictions. For
 * each constraint whose constraining options all have a listed value selected, it then restricts
 * the remaining options to, or away from, their listed values.
 */
package ingen.oasis.configurator.dlg.uc;

import ingen.oasis.configurator.data.CFG_SERIES;
import ingen.oasis.configurator.data.rules.Constraint;
import ingen.oasis.configurator.data.rules.IRule;
import ingen.oasis.configurator.data.rules.RuleSet;

import java.util.Hashtable;

public class RuleWatcher
{
	CFG_SERIES					series;
	
	Hashtable<Integer, Option>	hOptionID;

	RuleSet						rs;
	
	public RuleWatcher(CFG_SERIES series, Hashtable<Integer,Option> hOptionID)
		throws Exception
	{
		this.series		= series;
		this.hOptionID	= hOptionID;
		
		// Rules are parsed once here, so later changes to the series rules are not seen by this
		// instance.
		rs = new RuleSet(series.getGenericRules());
	}
	
	public void update()
	{
		// Clearing first means the restrictions reflect only the current selections, not those
		// left from an earlier pass.
		for (Option oC : hOptionID.values())
		{
			oC.clearRestrictions();
		}
		
		for(IRule r : rs.getRules())
		{
			if (r instanceof Constraint)
			{
				Constraint					c			= (Constraint) r;
				Option						oC;
				
				boolean						bHasRequired		= false;
				boolean						bRequiredActive		= true;
				
				// the constraint applies only when every constraining option has one of its values selected
				for (ingen.oasis.configurator.data.rules.Option opt : c.getOptions())
				{
					oC = hOptionID.get(opt.getOptionUID());
					
					if ((opt.isConstraining()) && (oC != null))
					{
						bHasRequired = true;
							
						boolean				bSelected		= false;
						for (String strV : opt.getValues())
						{
							if (	(oC.getSelectedItem() != null) &&
							(strV != null) &&
							(oC.getSelectedItem() != null) &&
							(strV.equals(oC.getSelectedItem().getItemCode())))
							{
								bSelected = true;
								break;
							}
						}
							
						if (!bSelected)
						{
							bRequiredActive = false;
							break;
						}
					}
				}
				
				// A constraint with no constraining option present in hOptionID never applies. For
				// example, if option 1 constrains on "X" and "X" is selected, option 2 is
				// restricted to its values.
				if (bHasRequired && bRequiredActive)
				{
					for (ingen.oasis.configurator.data.rules.Option opt : c.getOptions())
					{
						oC = hOptionID.get(opt.getOptionUID());
						
						if (oC != null)
						{
							if (!opt.isConstraining())
							{
								for (String strV : opt.getValues())
								{
									// The negation flag of the last constraint applied to an
									// option is used for all the codes collected on that option.
									oC.addRestriction(c.isNegated(), strV);
								}
							}
						}
					}
				}
			}
		}
	}
}
