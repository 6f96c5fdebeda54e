/*
 * Wraps one option-list item as a combo-box entry, and its toString builds the visible label. The
 * label is the item code plus the trimmed description when there is one. Using the restriction set
 * and negation flag shared with the owning Option, it adds " (not valid)" to excluded items, and
 * it adds the price range only to valid priced items.
 */
package ingen.oasis.configurator.dlg.uc;

import ingen.oasis.configurator.data.CFG_SERIES_OPTIONLIST;

import istad.print.Styles;
import istad.util.StringExtras;

import java.util.HashSet;

import norian.util.NString;

public class Option_jcb
{
	CFG_SERIES_OPTIONLIST		l;
	HashSet<String>				hRestriction;
	Option						opt;
	
	public Option_jcb(HashSet<String> hRestriction, CFG_SERIES_OPTIONLIST l, Option opt)
	{
		this.hRestriction	= hRestriction;
		this.l				= l;
		this.opt			= opt;
	}
	
	public String toString()
	{
		String					str;
		
		str = l.getItemCode();
		
		if (!StringExtras.isBlankNULL(l.getDescription()))
		{
			str = str + " - "+NString.trim(l.getDescription());
		}
		
		boolean					bNotValid		= false;
		// Not negated, codes outside the set are not valid. Negated, codes inside it are not
		// valid. For example, with {"A"} negated, "A - Red" becomes "A - Red (not valid)".
		if (hRestriction.size() > 0)
		{
			if (opt.isNegate())
			{
				if (hRestriction.contains(l.getItemCode()))
				{
					str = str + " (not valid)";
					bNotValid = true;
				}
			}
			else
			{
				if (!hRestriction.contains(l.getItemCode()))
				{
					str = str + " (not valid)";
					bNotValid = true;
				}
			}
		}
		
		if ((!bNotValid) && (l.getBaseSell() != null) && (l.getBaseSell().doubleValue() != 0.0))
		{
			str = str + " ("+Styles.getInstance().CFormat(l.getBaseSell())+" to "+Styles.getInstance().CFormat(l.getOverageableSell())+")";
		}
		
		return str;
	}
	
	public boolean isItem(CFG_SERIES_OPTIONLIST i)
	{
		// Matches on item code only, unlike the four-field comparison used by the buttons.
		return l.getItemCode().equals(i.getItemCode());
	}
	
	public CFG_SERIES_OPTIONLIST getItem()
	{
		return l;
	}
	
}
