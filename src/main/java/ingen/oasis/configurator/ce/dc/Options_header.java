/*
 * A bold, left-aligned label naming a series, shown by Options above each group of options.
 */
package ingen.oasis.configurator.ce.dc;

import ingen.oasis.configurator.data.CFG_SERIES;

import javax.swing.JPanel;

public class Options_header extends JPanel
{

    public Options_header(CFG_SERIES series)
    {
        initComponents();
        // The text is the series and its description joined by " = ". This replaces the
        // placeholder set in initComponents.
        lblHeader.setText(series.getSeries() + " = " + series.getDescription());
    }
    
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents()
    {
        lblHeader = new javax.swing.JLabel();

        setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        lblHeader.setFont(new java.awt.Font("Tahoma", 1, 14));
        lblHeader.setText("jLabel1");
        add(lblHeader);

    }// </editor-fold>//GEN-END:initComponents
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel lblHeader;
    // End of variables declaration//GEN-END:variables
    
}
