/*
 * Lets Option treat radio buttons and check boxes alike when selecting, reading and enabling
 * items.
 */
package ingen.oasis.configurator.dlg.uc;

import ingen.oasis.configurator.data.CFG_SERIES_OPTIONLIST;

public interface Option_item
{
	void						setSelected(CFG_SERIES_OPTIONLIST iR);
	void						setSelected(boolean b);
	boolean						isSelected();
	
	CFG_SERIES_OPTIONLIST		getItem();
	void						setEnabled(boolean b);
}
