/*
 * A radio button for one option-list item, used for required options and grouped by Option's
 * ButtonGroup. Its label and price range follow the same rules as Option_check. It selects itself
 * only for an item matching on all four identifying fields.
 */
package ingen.oasis.configurator.dlg.uc;

import ingen.oasis.configurator.data.CFG_SERIES_OPTIONLIST;

import istad.print.Styles;
import istad.util.StringExtras;

import javax.swing.JRadioButton;

import norian.util.NString;

public class Option_radio
	extends JRadioButton
	implements Option_item
{
	CFG_SERIES_OPTIONLIST		i;
	
	public Option_radio(CFG_SERIES_OPTIONLIST i)
	{
		this.i = i;
		
		String					str				= "";
		
		// The blank test runs on the untrimmed description, while the label uses the trimmed text.
		if (StringExtras.isBlankNULL(i.getDescription()))
		{
			str = NString.trim(i.getItemCode());
		}
		else
		{
			str = NString.trim(i.getDescription());
		}
		
		if ((i.getBaseSell() != null) && (i.getBaseSell().doubleValue() != 0.0))
		{
			str = str + " ("+Styles.getInstance().CFormat(i.getBaseSell())+" to "+Styles.getInstance().CFormat(i.getOverageableSell())+")";
		}
		
		setText(str);
	}
	
	public void setSelected(CFG_SERIES_OPTIONLIST iR)
	{
		// Selected only when DBID, series ID, sequence ID and item code all match iR.
		setSelected(	iR.getDBID().equals(i.getDBID()) &&  
						iR.getSeriesID() == i.getSeriesID() &&
						iR.getSequenceID() == i.getSequenceID() &&
						iR.getItemCode().equals(i.getItemCode()));
	}
	
	public CFG_SERIES_OPTIONLIST getItem()
	{
		return i;
	}
}
