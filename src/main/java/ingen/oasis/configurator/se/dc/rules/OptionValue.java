/*
 * Swing panel holding one checkbox for a single option-list entry, labelled with its item code and
 * description. isSelected and setSelected pass through to the checkbox, and getValue returns the
 * entry's item code.
 */
package ingen.oasis.configurator.se.dc.rules;

import ingen.oasis.configurator.data.CFG_SERIES_OPTIONLIST;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class OptionValue extends JPanel
{
  CFG_SERIES_OPTIONLIST value;
  private JCheckBox cb;

  public OptionValue( CFG_SERIES_OPTIONLIST l )
  {
    value = l;
    initComponents();

    // Replaces the placeholder text set in initComponents.
    cb.setText( l.getItemCode() + "  " + l.getDescription() ); // NOI18N

  }

  public boolean isSelected()
  {
    return cb.isSelected();
  }
  
  public void setSelected( boolean b )
  {
    cb.setSelected( b );
  }
  
  public String getValue()
  {
    return value.getItemCode();
  }

  private void initComponents() { //GEN-BEGIN:initComponents
    cb = new javax.swing.JCheckBox();

    setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

    cb.setText("jCheckBox1"); // NOI18N
    add(cb);

  }//GEN-END:initComponents

}
