/*
 * Modal dialog for editing one CFG_SERIES_OPTIONLIST entry: a General tab with item code,
 * description and three money fields, and a Material tab with an IntegratedTable of the entry's
 * material lines. activate builds the dialog under the dialog or frame that contains the caller's
 * component, loads it with setValues, applies the stored window settings and shows it, blocking
 * until it closes. Ok copies the General fields back into the entry through getValues and
 * disposes, while Cancel only disposes. Material table edits are written into the entry as they
 * are made, so they remain whichever button closes the dialog. Closing saves the window settings
 * under the same key activate reads.
 */
package ingen.oasis.configurator.se.dc.sol;

import ingen.oasis.configurator.data.CFG_SERIES_OPTIONLIST;

import istad.chs.UserContext;
import istad.chs.plu.display.ComboTextEditor;
import istad.sql.IntegratedTable;
import istad.swing.GUI;
import istad.swing.LabeledCurrencyField;
import istad.swing.LabeledField;
import istad.swing.Message;
import istad.util.Preferences;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.SQLException;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * ListOptionEditor class is user interface for editing data in 
 * CFG_SERIES_OPTIONLIST object
 */

public class ListOptionEditor extends JDialog {
	/**
	 * The entry reference given to setValues is stored, and getValues writes into that same
	 * object.
	 */
	UserContext context;
    CFG_SERIES_OPTIONLIST item;
	Component cmp;
    ListOptionEditor_Material_model model;
	/**
	 * Both constructors make the dialog modal to its owner and build the widgets; setValues must
	 * run before Ok is pressed, otherwise getValues works on a null item.
	 */
	public ListOptionEditor(JDialog parent) {
        super(parent, true);
		initComponents();
	}
	public ListOptionEditor(JFrame parent) {
        super(parent, true);
		initComponents();
	}
	/**
	 * An enclosing JDialog is tried before a JFrame, so the editor is owned by the innermost
	 * window holding cmp; if neither is found nothing is shown and no error is reported.
	 */
	public static void activate(UserContext context, Component cmp, CFG_SERIES_OPTIONLIST item) {
        ListOptionEditor le = null;
        try {
            if(GUI.locateJDialog(cmp) != null)
                le = new ListOptionEditor(GUI.locateJDialog(cmp));                        
            else if(GUI.locateJFrame(cmp) != null)   
                le = new ListOptionEditor(GUI.locateJFrame(cmp));                        

            if(le != null) {                        
                //define default button of form    
                le.getRootPane().setDefaultButton(le.cmdOk);
                GUI.addESCListener(le, le.cmdCancel);
                //set values to form
                le.setValues(context, cmp, item);
                // Packing sizes the dialog to its contents before the stored window settings are
                // applied, and centering on cmp comes last.
                le.pack();
                
                Preferences.get("cfg.ListOptionEditor.window", le);
                GUI.centerWindowOnWindow(le, cmp);
                // Because the dialog is modal, this call returns only after Ok, Cancel or closing
                // has disposed it.
                le.setVisible(true);
            }
        } catch(Exception ex) {
            // A dialog that failed during setup is disposed so that no hidden window is left
            // behind before the error is shown.
            if(le != null) le.dispose();
            Message.msg(cmp, "Error editing series option item", ex);
        }		
	}      
	/**
	 * Fills the General fields from the entry, then builds the material model and both combo
	 * listeners from the same context and entry; the manufacturer listener reads from the database
	 * and can throw SQLException.
	 */
	public void setValues(UserContext context, Component cmp, CFG_SERIES_OPTIONLIST item) throws SQLException {
		this.context = context;
		this.cmp = cmp;
        this.item = item;
        
        tfItemCode.setValue(item.getItemCode());
        tfDescription.setValue(item.getDescription());
        tfBaseCost.setValue(item.getBaseCost());
        tfBaseSell.setValue(item.getBaseSell());
        tfOverageable.setValue(item.getOverageableSell());
       
        // The material model maps each row index directly onto the entry's material line index.
        table.setTypeAndFind(false);
        table.setClickToSort(false);
        model = new ListOptionEditor_Material_model(context, item);
        table.setModel(model);
        //define custom combo box editor actions
        ListOptionEditor_Material_Part_CEL celPart = new ListOptionEditor_Material_Part_CEL(context, item);
        ListOptionEditor_Material_Manufacturer_CEL celManufacturer = new ListOptionEditor_Material_Manufacturer_CEL(context);
        table.setComboListener(celManufacturer);
        ComboTextEditor cte = new ComboTextEditor(celPart);
        table.getTable().setDefaultEditor(cte.getClass(), cte);
        table.getTable().setDefaultRenderer(cte.getClass(), cte);
        table.setModel(model);
        // The names here must match the material model's column names "QTY", "MFG", "Part" and
        // "Note"; the widths are 40, 80, 200 and 200, so renaming a column there means changing it
        // here too.
        table.setPreferences("<PROJECTIONMODEL>" +
                             "<COL>QTY</COL>" +
                             "<COL>MFG</COL>" +
                             "<COL>Part</COL>" +
                             "<COL>Note</COL>" +
                             "</PROJECTIONMODEL>" +
                             "<SORTMODEL></SORTMODEL>" +
                             "<COLUMNWIDTHS>" +
                             "<COL><NAME>QTY</NAME><VALUE>40</VALUE></COL>" +
                             "<COL><NAME>MFG</NAME><VALUE>80</VALUE></COL>" +
                             "<COL><NAME>Part</NAME><VALUE>200</VALUE></COL>" +
                             "<COL><NAME>Note</NAME><VALUE>200</VALUE></COL>" +
                             "</COLUMNWIDTHS>");        
	}
	/**
	 * Copies the General fields back into the entry, with the money fields read as BigDecimal,
	 * then ends any cell edit still open in the material table.
	 */
	public void getValues() {
        item.setItemCode(tfItemCode.getValue());
        item.setDescription(tfDescription.getValue());
        item.setBaseCost(tfBaseCost.getBigDecimalValue());
        item.setBaseSell(tfBaseSell.getBigDecimalValue());
        item.setOverageableSell(tfOverageable.getBigDecimalValue());                              
        table.stopEditing();
	}

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jPanel1 = new JPanel();
        cmdOk = new JButton();
        cmdCancel = new JButton();
        jTabbedPane1 = new JTabbedPane();
        jPanel2 = new JPanel();
        jPanel3 = new JPanel();
        tfItemCode = new LabeledField();
        tfDescription = new LabeledField();
        tfBaseCost = new LabeledCurrencyField();
        tfBaseSell = new LabeledCurrencyField();
        tfOverageable = new LabeledCurrencyField();
        jPanel4 = new JPanel();
        jLabel1 = new JLabel();
        table = new IntegratedTable();

        // Disposing on close makes windowClosed fire, which is where the window settings are
        // saved.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setTitle("Option Item Editor");
        setModal(true);
        // windowClosed is used rather than windowClosing because Ok and Cancel close through
        // dispose, which fires windowClosed but not windowClosing, so every way out saves the
        // window settings.
        addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent evt) {
                ListOptionEditor.this.closed(evt);
            }
            public void windowOpened(WindowEvent evt) {
                ListOptionEditor.this.windowOpened(evt);
            }
        });

        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT));

        cmdOk.setText("Ok");
        cmdOk.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmdOkActionPerformed(evt);
            }
        });

        jPanel1.add(cmdOk);

        cmdCancel.setText("Cancel");
        cmdCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmdCancelActionPerformed(evt);
            }
        });

        jPanel1.add(cmdCancel);

        getContentPane().add(jPanel1, BorderLayout.PAGE_END);

        jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT));

        jPanel3.setLayout(new BoxLayout(jPanel3, BoxLayout.Y_AXIS));

        tfItemCode.setCaption("Item Code:  ");
        jPanel3.add(tfItemCode);

        tfDescription.setCaption("Description:  ");
        jPanel3.add(tfDescription);

        tfBaseCost.setCaption("Base Cost:  ");
        tfBaseCost.setColumns(10);
        jPanel3.add(tfBaseCost);

        tfBaseSell.setCaption("Base Sell:  ");
        tfBaseSell.setColumns(10);
        jPanel3.add(tfBaseSell);

        tfOverageable.setCaption("Overageable:  ");
        tfOverageable.setColumns(10);
        jPanel3.add(tfOverageable);

        jPanel2.add(jPanel3);

        jTabbedPane1.addTab("General", jPanel2);

        jPanel4.setLayout(new BorderLayout());

        jLabel1.setText("Material used for cost estimating and help building new configurations");
        jPanel4.add(jLabel1, BorderLayout.PAGE_START);

        jPanel4.add(table, BorderLayout.CENTER);

        jTabbedPane1.addTab("Material", jPanel4);

        getContentPane().add(jTabbedPane1, BorderLayout.CENTER);

        pack();
    }//GEN-END:initComponents

	/**
	 * The fields are written into the entry before dispose, and dispose then triggers closed,
	 * which saves the window settings.
	 */
	private void cmdOkActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cmdOkActionPerformed
		getValues();
        dispose();
	}//GEN-LAST:event_cmdOkActionPerformed

	private void cmdCancelActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cmdCancelActionPerformed
        dispose();
	}//GEN-LAST:event_cmdCancelActionPerformed

	/**
	 * Puts focus on the item code field once the dialog is first shown.
	 */
	private void windowOpened(WindowEvent evt) {//GEN-FIRST:event_windowOpened
        tfItemCode.requestFocus();        
	}//GEN-LAST:event_windowOpened

	private void closed(WindowEvent evt) {//GEN-FIRST:event_closed
        // Uses the same key that activate reads, so the next dialog opens with these settings.
        Preferences.set("cfg.ListOptionEditor.window", this);
	}//GEN-LAST:event_closed
                   
	// Variables declaration - do not modify//GEN-BEGIN:variables
	private JButton cmdCancel;
	private JButton cmdOk;
	private JLabel jLabel1;
	private JPanel jPanel1;
	private JPanel jPanel2;
	private JPanel jPanel3;
	private JPanel jPanel4;
	private JTabbedPane jTabbedPane1;
	private IntegratedTable table;
	private LabeledCurrencyField tfBaseCost;
	private LabeledCurrencyField tfBaseSell;
	private LabeledField tfDescription;
	private LabeledField tfItemCode;
	private LabeledCurrencyField tfOverageable;
	// End of variables declaration//GEN-END:variables
}
