/*
 * A bordered box with two stacked lines: the option's description in bold, and beneath it the
 * chosen list item as "code = description". If no item is given, the raw value is shown instead.
 * Options builds one of these for each shown list option.
 */
package ingen.oasis.configurator.ce.dc;

import ingen.oasis.configurator.data.CFG_SERIES_OPTION;
import ingen.oasis.configurator.data.CFG_SERIES_OPTIONLIST;

import javax.swing.JPanel;

public class Options_option extends JPanel
{

    public Options_option(CFG_SERIES_OPTION option, CFG_SERIES_OPTIONLIST item, String strValue)
    {
        initComponents();
        
        lblOption.setText(option.getDescription());
        
        // A null item falls back to strValue, which may itself be null and leave the label empty.
        if (item != null)
        {
            lblValue.setText(item.getItemCode() + " = " + item.getDescription());
        }
        else
        {
            lblValue.setText(strValue);
        }
    }
    
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents()
    {
        jPanel1 = new javax.swing.JPanel();
        lblOption = new javax.swing.JLabel();
        jPanel2 = new javax.swing.JPanel();
        lblValue = new javax.swing.JLabel();

        setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        // The Y_AXIS layout stacks the option line above the value line inside the black border.
        setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.Y_AXIS));

        // A vertical gap of 0 keeps the two lines close together.
        jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 5, 0));

        lblOption.setFont(new java.awt.Font("Tahoma", 1, 12));
        lblOption.setText("jLabel1");
        jPanel1.add(lblOption);

        add(jPanel1);

        jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 5, 0));

        lblValue.setText("jLabel1");
        jPanel2.add(lblValue);

        add(jPanel2);

    }// </editor-fold>//GEN-END:initComponents
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JLabel lblOption;
    private javax.swing.JLabel lblValue;
    // End of variables declaration//GEN-END:variables
    
}
