/*
 * A check box for one option-list item, used for options that are not required. Its label is the
 * trimmed description, or the item code when the description is blank. A price range is appended
 * when the base sell is set and non-zero. Through Option_item it supports selection by matching
 * item and enabling by restriction.
 */
package ingen.oasis.configurator.dlg.uc;

import ingen.oasis.configurator.data.CFG_SERIES_OPTIONLIST;

import istad.print.Styles;
import istad.util.StringExtras;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

import norian.util.NString;

public class Option_check
	extends JCheckBox
	implements Option_item
{
	CFG_SERIES_OPTIONLIST		i;
	
	public Option_check(CFG_SERIES_OPTIONLIST i)
	{
		this.i = i;
		
		String					str				= "";
		
		if (StringExtras.isBlankNULL(NString.trim(i.getDescription())))
		{
			str = NString.trim(i.getItemCode());
		}
		else
		{
			str = NString.trim(i.getDescription());
		}
		
		// Zero and null base prices add no range, so free items show only their name.
		if ((i.getBaseSell() != null) && (i.getBaseSell().doubleValue() != 0.0))
		{
			str = str + " ("+Styles.getInstance().CFormat(i.getBaseSell())+" to "+Styles.getInstance().CFormat(i.getOverageableSell())+")";
		}
		
		setText(str);
		
		// only one check box in the panel may be selected at a time; siblings are cleared when the
		// box is ticked, before the action listeners read the selection
		addItemListener(new ItemListener()
		{
			@Override
			public void itemStateChanged(ItemEvent e)
			{
				if (isSelected())
				{
					for (Component cmp : Option_check.this.getParent().getComponents())
					{
						if (cmp != Option_check.this)
						{
							if (cmp instanceof Option_check)
							{
								Option_check		oc		= (Option_check) cmp;
								
								oc.setSelected(false);
							}
						}
					}
				}
			}
		});
	}
	
	@Override
	public void setSelected(CFG_SERIES_OPTIONLIST iR)
	{
		// Ticks the box only when DBID, series ID, sequence ID and item code all equal those of
		// iR. Every other box is unticked, so calling this on each sibling selects at most the
		// matching one.
		setSelected(	iR.getDBID().equals(i.getDBID()) &&  
						iR.getSeriesID() == i.getSeriesID() &&
						iR.getSequenceID() == i.getSequenceID() &&
						iR.getItemCode().equals(i.getItemCode()));
	}
	
	@Override
	public CFG_SERIES_OPTIONLIST getItem()
	{
		return i;
	}
}
