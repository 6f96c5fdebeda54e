/*
 * Modal dialog that lets the user pick one series configuration for a manufacturer from a list of
 * checkboxes. activate places it over the nearest enclosing dialog or frame, fills it through
 * setValues, blocks while it is shown, then returns the field series, which is null when the user
 * cancels or closes the window. Clicking a checkbox calls accept, which stores that series and
 * presses Ok, and Ok only closes once series is non-null. Pressing Enter in the manufacturer
 * field, or leaving it, reloads the list, but only when the manufacturer ID differs from the one
 * last loaded.
 */
package ingen.oasis.configurator.dlg.uc;

import ingen.oasis.configurator.data.CFG_SERIES;

import istad.chs.UserContext;
import istad.swing.GUI;
import istad.swing.Message;
import istad.util.StringExtras;

import java.sql.SQLException;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class SelectSeries extends javax.swing.JDialog
{
    /**
     * Result handed back by activate: set by accept or by the preselection in
     * update(CFG_SERIES[]), and cleared by Cancel or by closing the window.
     */
    CFG_SERIES series;
    UserContext context;
    /**
     * Trimmed, upper-cased catalog number; a listed series whose code is a prefix of it is checked
     * when the list is built.
     */
    String strCatalogNumber;
    /**
     * Manufacturer ID of the list now shown; update() skips the query while the field still holds
     * this value, and setting it to null makes the next update() reload.
     */
    String strLastManufacturerID;
    private javax.swing.JButton cmdCancel;
    private javax.swing.JButton cmdOk;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JPanel pnlContent;
    private javax.swing.JPanel pnlScroll;
    private javax.swing.JPanel pnlSearch;
    private javax.swing.JPanel pnlSearchClasses;
    private javax.swing.JScrollPane sp;
    private istad.chs.swing.LabeledBusinessSelector tfManufacturer;
    
    public static CFG_SERIES activate(
        java.awt.Component cmp, 
        UserContext context, 
        String strManufacturerID,
        String strCatalogNumber)
    {
        CFG_SERIES series = null;
        SelectSeries dlg = null;
        // The enclosing JDialog is preferred over a JFrame; if neither is found, no dialog is
        // built and null is returned without showing anything.
        if (istad.swing.GUI.locateJDialog(cmp) != null) {
            dlg = new SelectSeries(GUI.locateJDialog(cmp));
        } else if (istad.swing.GUI.locateJFrame(cmp) != null) {
            dlg = new SelectSeries(GUI.locateJFrame(cmp));
        }
        if (dlg != null) try {
            dlg.getRootPane().setDefaultButton(dlg.cmdOk);
            GUI.addESCListener(dlg, dlg.cmdCancel);
            dlg.setValues(context, strManufacturerID, strCatalogNumber);
            dlg.setSize(640, 480);
            // Reads the window settings stored under the same key that formWindowClosed writes,
            // after the default size has been set.
            istad.util.Preferences.get("SelectSeries.window", dlg);
            GUI.centerWindowOnWindow(dlg, cmp);
            // The dialog is modal, so this call returns only after dispose, and the next line
            // reads the user's final choice.
            dlg.setVisible(true);
            series = dlg.series;
        } catch (Exception ex) {
            Message.msg(cmp, "Error loading user series configurator", ex);
        }
        return series;
    }
    
    /**
     * Called when a series checkbox is clicked; while the dialog is showing, the Ok click succeeds
     * because series is now non-null, so one click both chooses and closes.
     */
    public void accept(
        CFG_SERIES series)
    {
        this.series = series;
        if (isVisible()) {
            cmdOk.doClick();
        }
    }
    
    void setValues(
        UserContext context,
        String strManufacturerID,
        String strCatalogNumber) throws SQLException
    {
        // Only the catalog number is normalized; series codes are compared as stored, so " ab12x "
        // becomes "AB12X" and matches a series coded "AB1" but not "ab1".
        if (strCatalogNumber != null) strCatalogNumber = strCatalogNumber.trim().toUpperCase();
        this.context = context;
        this.strCatalogNumber = strCatalogNumber;
        tfManufacturer.setRole("Manufacturer");
        tfManufacturer.setAllowContact(false);
        tfManufacturer.setManufacturerID(strManufacturerID);
        // strLastManufacturerID is still null here, so this first update() compares the new
        // manufacturer against null.
        update();
    }
    
    /**
     * Loads series by product class instead of manufacturer, and clears strLastManufacturerID so
     * the next manufacturer update reloads even if the ID is unchanged.
     */
    void selectSeries(String str)
    {
        try {
            strLastManufacturerID = null;
            update(CFG_SERIES.getSeriesForProductClass(context, str));
        } catch (Exception ex) {
            Message.msg(this, "Error scanning series configurations", ex);
        }
    }
    /**
     * The loop keeps overwriting selected, so the last matching series wins: with catalog "AB12X"
     * and series "A" then "AB1", "AB1" is checked and stored. When nothing matches, the earlier
     * value of series is left as it was.
     */
    void update(
        CFG_SERIES[] series)
    {
        pnlContent.removeAll();
        SelectSeries_series selected = null;
        for (CFG_SERIES s : series) {
            SelectSeries_series checkBox = new SelectSeries_series(this, s);
            pnlContent.add(checkBox);
            if (strCatalogNumber != null &&
                strCatalogNumber.startsWith(s.getSeries())) {
                selected = checkBox;
            }
        }
        if (selected != null) {
            selected.setSelected(true);
            this.series = selected.getSeries();
        }
        // The checkboxes change after the dialog is realized, so the panel must be laid out again
        // and repainted for them to appear.
        pnlScroll.invalidate();
        pnlScroll.validate();
        pnlScroll.repaint();
    }
    void update()
    {
        try {
            String strNewManufacturerID = tfManufacturer.getManufacturerID();
            if (!StringExtras.isEqualNULL(strLastManufacturerID, strNewManufacturerID)) {
                CFG_SERIES[] series = CFG_SERIES.getSeriesForManufacturer(context, strNewManufacturerID, true);
                // Recorded only after the query succeeds, so a failed load is tried again on the
                // next action or focus loss.
                strLastManufacturerID = strNewManufacturerID;
                update(series);
            }
        } catch (Exception ex) {
            Message.msg(this, "Error scanning series configurations", ex);
        }
    }
    
    /** Creates new form SelectSeries */
    public SelectSeries(JFrame parent) {
        super(parent, true);
        initComponents();
    }
    
    /** Creates new form SelectSeries */
    public SelectSeries(JDialog parent) {
        super(parent, true);
        initComponents();
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        jPanel1 = new javax.swing.JPanel();
        cmdOk = new javax.swing.JButton();
        cmdCancel = new javax.swing.JButton();
        tfManufacturer = new istad.chs.swing.LabeledBusinessSelector();
        sp = new javax.swing.JScrollPane();
        pnlScroll = new javax.swing.JPanel();
        pnlContent = new javax.swing.JPanel();
        pnlSearch = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        jPanel3 = new javax.swing.JPanel();
        pnlSearchClasses = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Select Series");
        // Closing from the title bar clears the choice, so activate returns null just as it does
        // after Cancel.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                series = null;
            }
            public void windowClosed(java.awt.event.WindowEvent evt) {
                formWindowClosed(evt);
            }
        });

        jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        cmdOk.setText("Ok");
        cmdOk.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmdOkActionPerformed(evt);
            }
        });

        jPanel1.add(cmdOk);

        cmdCancel.setText("Cancel");
        cmdCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmdCancelActionPerformed(evt);
            }
        });

        jPanel1.add(cmdCancel);

        getContentPane().add(jPanel1, java.awt.BorderLayout.PAGE_END);

        tfManufacturer.setColumns(20);
        // Both Enter and focus loss call update(), and the changed-ID check keeps the two from
        // running the same query twice.
        tfManufacturer.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                action(evt);
            }
        });
        tfManufacturer.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                SelectSeries.this.focusLost(evt);
            }
        });

        getContentPane().add(tfManufacturer, java.awt.BorderLayout.NORTH);

        pnlScroll.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        pnlContent.setLayout(new javax.swing.BoxLayout(pnlContent, javax.swing.BoxLayout.Y_AXIS));

        pnlScroll.add(pnlContent);

        sp.setViewportView(pnlScroll);

        getContentPane().add(sp, java.awt.BorderLayout.CENTER);

        pnlSearch.setLayout(new java.awt.BorderLayout());

        jPanel3.setBackground(new java.awt.Color(210, 210, 250));
        jPanel3.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        pnlSearchClasses.setOpaque(false);
        pnlSearchClasses.setLayout(new javax.swing.BoxLayout(pnlSearchClasses, javax.swing.BoxLayout.Y_AXIS));

        jPanel2.setOpaque(false);
        jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

        jLabel1.setFont(new java.awt.Font("Tahoma", 1, 11));
        jLabel1.setText("Product Categories");
        jPanel2.add(jLabel1);

        pnlSearchClasses.add(jPanel2);

        jPanel3.add(pnlSearchClasses);

        jScrollPane1.setViewportView(jPanel3);

        pnlSearch.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlSearch, java.awt.BorderLayout.LINE_END);

        pack();
    }//GEN-END:initComponents
    
    private void cmdCancelActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_cmdCancelActionPerformed
    {//GEN-HEADEREND:event_cmdCancelActionPerformed
        series = null;
        dispose();
    }//GEN-LAST:event_cmdCancelActionPerformed
    
    private void action(java.awt.event.ActionEvent evt)//GEN-FIRST:event_action
    {//GEN-HEADEREND:event_action
        update();
    }//GEN-LAST:event_action
    
    /**
     * Without a chosen series, Ok does nothing and the dialog stays open.
     */
    private void cmdOkActionPerformed(java.awt.event.ActionEvent evt)//GEN-FIRST:event_cmdOkActionPerformed
    {//GEN-HEADEREND:event_cmdOkActionPerformed
        if (series != null) dispose();
    }//GEN-LAST:event_cmdOkActionPerformed
    
    private void focusLost(java.awt.event.FocusEvent evt)//GEN-FIRST:event_focusLost
    {//GEN-HEADEREND:event_focusLost
        update();
    }//GEN-LAST:event_focusLost
    
    /**
     * Runs after dispose and saves the window settings under the key that activate reads.
     */
    private void formWindowClosed(java.awt.event.WindowEvent evt)//GEN-FIRST:event_formWindowClosed
    {//GEN-HEADEREND:event_formWindowClosed
        istad.util.Preferences.set("SelectSeries.window", this);
    }//GEN-LAST:event_formWindowClosed
    
}
