/*
 * Provides a modal dialog for a list-type series option: a description field, a required checkbox,
 * and a table of list items driven by a ListEditor_model built over the option. activate picks the
 * owning dialog or frame, loads the option, sizes and centres the window and blocks until it
 * closes, then returns whether Ok was pressed. The add button appends an item to the option and
 * refreshes the table through the model's listeners. Ok copies the description and required flag
 * back without any validation, and Cancel only disposes.
 */
package ingen.oasis.configurator.se.dc.sol;

import ingen.oasis.configurator.data.CFG_SERIES_OPTION;

import istad.chs.UserContext;
import istad.swing.GUI;
import istad.swing.Message;
import istad.util.Preferences;

import java.awt.Component;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class ListEditor extends JDialog {

	/**
	 * Set only by Ok; activate reads it after the modal setVisible returns.
	 */
	boolean bAccepted = false;
	UserContext context;
	CFG_SERIES_OPTION opt;
	Component cmp;
	/**
	 * A new model is created in each setValues call; addNew fires its listeners so the table
	 * rereads the option after an item is appended.
	 */
	ListEditor_model model;

	public ListEditor(JDialog dlg) {
		super(dlg, true);
		initComponents();
	}

	public ListEditor(JFrame dlg) {
		super(dlg, true);
		initComponents();
	}

	public static boolean activate(UserContext context, Component cmp,
			CFG_SERIES_OPTION opt) {
		boolean bAccepted = false;
		// If cmp has neither an owning dialog nor an owning frame, le stays null and activate
		// returns false without showing anything.
		ListEditor le = null;
		// BUILD DIALOG
		if (GUI.locateJDialog(cmp) != null)
			le = new ListEditor(GUI.locateJDialog(cmp));
		else if (GUI.locateJFrame(cmp) != null)
			le = new ListEditor(GUI.locateJFrame(cmp));
		// DISPLAY
		if (le != null) {
			le.getRootPane().setDefaultButton(le.cmdOk);
			GUI.addESCListener(le, le.cmdCancel);
			le.setValues(context, cmp, opt);
			// The window opens at a fixed 640 by 480 each time, before it is centred on cmp.
			le.setSize(640, 480);
			GUI.centerWindowOnWindow(le, cmp);
			// For prefix options this replaces the "Option List Editor" title set in
			// initComponents.
			if (opt.isPrefixOption())
				le.setTitle("PREFIX Option Editor");
			le.setVisible(true);
			bAccepted = le.bAccepted;
		}
		// FINISHED
		return bAccepted;
	}

	public void setValues(UserContext context, Component cmp,
			CFG_SERIES_OPTION opt) {
		this.context = context;
		this.cmp = cmp;
		this.opt = opt;
		tfDescription.setValue(opt.getDescription());
		cbRequired.setSelected(opt.isRequired());
		// The model gets this dialog, the context and the option; the table is then switched to
		// it, with type-and-find turned off and the columns sized.
		model = new ListEditor_model(this, context, opt);
		table.setModel(model);
		table.setTypeAndFind(false);
		table.rightSize();
	}

	/**
	 * The description and required flag reach opt only here, so Cancel leaves them unchanged;
	 * table.stopEditing is called after they are copied.
	 */
	public void getValues() {
		opt.setDescription(tfDescription.getValue());
		opt.setRequired(cbRequired.isSelected());
		table.stopEditing();
	}

	void addNew() {
		try {
			// The item is added to the option at once; on failure a message is shown and the table
			// is not refreshed.
			opt.addListItem(context);
			model.fireListeners();
		} catch(Exception ex) {
			Message.msg(this,"Error editing list option",ex);
		}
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
		table = new istad.sql.IntegratedTable();
		jPanel4 = new javax.swing.JPanel();
		cmdAdd = new javax.swing.JButton();

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle("Option List Editor");
		// The constructors already pass true for modal, so setVisible in activate blocks until
		// dispose.
		setModal(true);
		addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowOpened(java.awt.event.WindowEvent evt) {
				ListEditor.this.windowOpened(evt);
			}
			public void windowClosed(java.awt.event.WindowEvent evt) {
				ListEditor.this.windowClosed(evt);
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

		jPanel3.setLayout(new javax.swing.BoxLayout(jPanel3, javax.swing.BoxLayout.Y_AXIS));

		tfDescription.setCaption("Description:  ");
		jPanel3.add(tfDescription);

		cbRequired.setSelected(true);
		cbRequired.setText("Required");
		jPanel3.add(cbRequired);

		jPanel2.add(jPanel3, java.awt.BorderLayout.NORTH);

		table.setPreferredSize(new java.awt.Dimension(200, 100));
		jPanel2.add(table, java.awt.BorderLayout.CENTER);

		jPanel4.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT, 0, 0));

		cmdAdd.setText("add");
		cmdAdd.setMargin(new java.awt.Insets(0, 0, 0, 0));
		cmdAdd.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				cmdAddActionPerformed(evt);
			}
		});

		jPanel4.add(cmdAdd);

		jPanel2.add(jPanel4, java.awt.BorderLayout.SOUTH);

		jTabbedPane1.addTab("General", jPanel2);

		getContentPane().add(jTabbedPane1, java.awt.BorderLayout.CENTER);

		pack();
	}//GEN-END:initComponents

	/**
	 * There is no validation, so Ok always copies the values and marks the result accepted.
	 */
	private void cmdOkActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdOkActionPerformed
		getValues();
		dispose();
		bAccepted = true;
	}//GEN-LAST:event_cmdOkActionPerformed

	private void cmdCancelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdCancelActionPerformed
		dispose();
	}//GEN-LAST:event_cmdCancelActionPerformed

	/**
	 * Puts the initial focus on the description field.
	 */
	private void windowOpened(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_windowOpened
		tfDescription.requestFocus();
}//GEN-LAST:event_windowOpened

	private void cmdAddActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdAddActionPerformed
		addNew();
}//GEN-LAST:event_cmdAddActionPerformed

	/**
	 * Stores the window geometry under this dialog's own key on every close.
	 */
	private void windowClosed(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_windowClosed
		Preferences.set("cfg.ListEditor.window",this);
	}//GEN-LAST:event_windowClosed

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private javax.swing.JCheckBox cbRequired;
	private javax.swing.JButton cmdAdd;
	private javax.swing.JButton cmdCancel;
	private javax.swing.JButton cmdOk;
	private javax.swing.JPanel jPanel1;
	private javax.swing.JPanel jPanel2;
	private javax.swing.JPanel jPanel3;
	private javax.swing.JPanel jPanel4;
	private javax.swing.JTabbedPane jTabbedPane1;
	private istad.sql.IntegratedTable table;
	private istad.swing.LabeledField tfDescription;
	// End of variables declaration//GEN-END:variables

}
