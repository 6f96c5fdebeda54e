/*
 * Shows one series option as a left-aligned checkbox captioned with the option's description, so a
 * list of these panels can be offered for picking options. The checkbox state and the wrapped
 * option are read back through isSelected and getOption.
 */
package ingen.oasis.configurator.se.dc.rules;

import ingen.oasis.configurator.data.CFG_SERIES_OPTION;

import javax.swing.JPanel;

public class SelectOption_dialog_option extends JPanel
{
	CFG_SERIES_OPTION option;
	
	public SelectOption_dialog_option(CFG_SERIES_OPTION o)
	{
		option = o;
		initComponents();
		// The caption is set after initComponents, replacing its placeholder text.
		cbOption.setText(o.getDescription());
	}
	public boolean isSelected()
		{ return cbOption.isSelected(); }
	public CFG_SERIES_OPTION getOption()
		{ return option; }
	private void initComponents()
	{//GEN-BEGIN:initComponents
		cbOption = new javax.swing.JCheckBox();

		setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

		cbOption.setText("jCheckBox1");
		add(cbOption);

	}//GEN-END:initComponents
	
	
	// Variables declaration - do not modify//GEN-BEGIN:variables
	private javax.swing.JCheckBox cbOption;
	// End of variables declaration//GEN-END:variables
	
}
