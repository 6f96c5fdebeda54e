/*
 * Provides a modal dialog that edits the description, required flag, and minimum and maximum
 * length of a series option. activate builds the dialog on the nearest owning dialog or frame,
 * loads the option with setValues, restores the saved window geometry and blocks until the dialog
 * closes. Ok runs isDataValid, and only then copies the fields back into the option with getValues
 * and marks the result accepted; Cancel copies nothing. The window geometry is stored on close
 * under the same preference key that is read on open.
 */
package ingen.oasis.configurator.se.dc.sol;

import ingen.oasis.configurator.data.CFG_SERIES_OPTION;

import istad.chs.UserContext;
import istad.swing.GUI;
import istad.swing.Message;
import istad.util.Preferences;

import java.awt.Component;
import java.math.BigDecimal;

import javax.swing.JDialog;
import javax.swing.JFrame;

/**
 * Edit an alpha numeric option
 * 
 */
public class AlphaNumericEditor extends JDialog {

	/**
	 * Set true only by a validated Ok; activate returns it once the modal dialog has closed.
	 */
	boolean bAccepted = false;
	UserContext context;
	CFG_SERIES_OPTION opt;
	Component cmp;

	public AlphaNumericEditor(JDialog dlg) {
		super(dlg, true);
		initComponents();
	}

	public AlphaNumericEditor(JFrame dlg) {
		super(dlg, true);
		initComponents();
	}

	/**
	 * @param cmp
	 *            Component from which to launch this dialog
	 * @param opt
	 *            Option to be edited
	 * @return true if data accepted by user, false for cancel, etc
	 */
	public static boolean activate(UserContext context, Component cmp,
			CFG_SERIES_OPTION opt) {
		boolean bAccepted = false;
		// If cmp has neither an owning dialog nor an owning frame, le stays null and activate
		// returns false without showing anything.
		AlphaNumericEditor le = null;
		// BUILD DIALOG
		if (GUI.locateJDialog(cmp) != null)
			le = new AlphaNumericEditor(GUI.locateJDialog(cmp));
		else if (GUI.locateJFrame(cmp) != null)
			le = new AlphaNumericEditor(GUI.locateJFrame(cmp));
		// DISPLAY
		if (le != null) {
			le.getRootPane().setDefaultButton(le.cmdOk);
			GUI.addESCListener(le, le.cmdCancel);
			le.setValues(context, cmp, opt);
			le.pack();
			// Saved geometry is applied after pack, so a stored size overrides the packed one.
			Preferences.get("cfg.AlphaNumEditor.window", le);
			GUI.centerWindowOnWindow(le, cmp);
			// This runs after setValues, so for an option that is both numeric and prefix, the
			// prefix title wins.
			if (opt.isPrefixOption())
				le.setTitle("PREFIX Option Editor");
			// The dialog is modal, so this call blocks until it is disposed.
			le.setVisible(true);
			bAccepted = le.bAccepted;
		}
		// FINISHED
		return bAccepted;
	}

	/**
	 * Setup this editor so that the user can change the values of opt.
	 */
	public void setValues(UserContext context, Component cmp,
			CFG_SERIES_OPTION opt) {
		this.context = context;
		this.cmp = cmp;
		this.opt = opt;
		tfDescription.setValue(opt.getDescription());
		cbRequired.setSelected(opt.isRequired());
		// Lengths are wrapped in BigDecimal for the number fields and are read back as ints in
		// getValues.
		tfMin.setValue(new BigDecimal(opt.getMinLength()));
		tfMax.setValue(new BigDecimal(opt.getMaxLength()));
		if(opt.isNumericOption())
			setTitle("Numeric Option Editor");
	}

	/** Ensure length is correct */
	public boolean isDataValid() {
		boolean bValid = true;
		// Because of the else-if, only the first failing check is reported. For example, min 0
		// fails the first check, min 5 with max 3 fails the second, and min 4 with max 4 passes.
		if (tfMin.getIntValue() <= 0) {
			Message
					.msg(this, "Bad minimum length",
							"Minimum lenghth must be greater than zero.");
			bValid = false;
		} else if (tfMin.getIntValue() > tfMax.getIntValue()) {
			Message
					.msg(this, "Bad maximum length",
							"Maximum lenghth must be equal to or greater than minimum length.");
			bValid = false;
		}
		return bValid;
	}

	/**
	 * Copy the user data into the option
	 */
	public void getValues() {
		opt.setDescription(tfDescription.getValue());
		opt.setRequired(cbRequired.isSelected());
		opt.setMinLength(tfMin.getIntValue());
		opt.setMaxLength(tfMax.getIntValue());
	}

	private void initComponents() {//GEN-BEGIN:initComponents
		jPanel1 = new javax.swing.JPanel();
		cmdOk = new javax.swing.JButton();
		cmdCancel = new javax.swing.JButton();
		jTabbedPane1 = new javax.swing.JTabbedPane();
		jPanel2 = new javax.swing.JPanel();
		jPanel3 = new javax.swing.JPanel();
		tfDescription = new istad.swing.LabeledField();
		cbRequired = new javax.swing.JCheckBox();
		tfMin = new istad.swing.LabeledNumberField();
		tfMax = new istad.swing.LabeledNumberField();

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("Alpha Numeric Option Editor");
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosed(java.awt.event.WindowEvent evt) {
				AlphaNumericEditor.this.windowClosed(evt);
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

		getContentPane().add(jPanel1, java.awt.BorderLayout.SOUTH);

		jPanel2.setLayout(new java.awt.BorderLayout());

		jPanel3.setLayout(new javax.swing.BoxLayout(jPanel3,
				javax.swing.BoxLayout.Y_AXIS));

		tfDescription.setCaption("Description:  ");
		jPanel3.add(tfDescription);

		// This default is replaced by the option's own flag in setValues.
		cbRequired.setSelected(true);
		cbRequired.setText("Required");
		jPanel3.add(cbRequired);

		tfMin.setCaption("Minimum Length:  ");
		tfMin.setColumns(5);
		jPanel3.add(tfMin);

		tfMax.setCaption("Maximum Length:  ");
		tfMax.setColumns(5);
		jPanel3.add(tfMax);

		jPanel2.add(jPanel3, java.awt.BorderLayout.NORTH);

		jTabbedPane1.addTab("General", jPanel2);

		getContentPane().add(jTabbedPane1, java.awt.BorderLayout.CENTER);

		pack();
	}//GEN-END:initComponents

	private void cmdOkActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdOkActionPerformed
		// Invalid data keeps the dialog open and leaves the option unchanged.
		if (isDataValid()) {
			getValues();
			dispose();
			bAccepted = true;
		}
	}//GEN-LAST:event_cmdOkActionPerformed

	private void cmdCancelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdCancelActionPerformed
		dispose();
	}//GEN-LAST:event_cmdCancelActionPerformed

	/**
	 * This runs after every dispose, whether from Ok, Cancel or the close box, so the geometry is
	 * saved in each case.
	 */
	private void windowClosed(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_windowClosed
		Preferences.set("cfg.AlphaNumEditor.window", this);
	}//GEN-LAST:event_windowClosed

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private javax.swing.JCheckBox cbRequired;
	private javax.swing.JButton cmdCancel;
	private javax.swing.JButton cmdOk;
	private javax.swing.JPanel jPanel1;
	private javax.swing.JPanel jPanel2;
	private javax.swing.JPanel jPanel3;
	private javax.swing.JTabbedPane jTabbedPane1;
	private istad.swing.LabeledField tfDescription;
	private istad.swing.LabeledNumberField tfMax;
	private istad.swing.LabeledNumberField tfMin;
	// End of variables declaration//GEN-END:variables

}
