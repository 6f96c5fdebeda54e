/*
 * Builds the panel for one series option and keeps its input widgets in one of three modes.
 * Alphanumeric and numeric options get a text field. List and prefix options get a combo box when
 * they have more than MAX_BUTTON items, and otherwise buttons: radio buttons when the option is
 * required, check boxes when it is not. Any action on these widgets calls the configurator's
 * update. Restrictions pushed in from rule evaluation disable buttons or mark combo entries as not
 * valid. Selection is read back through getSelectedItem or getText.
 */
package ingen.oasis.configurator.dlg.uc;

import ingen.oasis.configurator.data.CFG_SERIES_OPTION;
import ingen.oasis.configurator.data.CFG_SERIES_OPTIONLIST;
import ingen.oasis.configurator.dlg.UserConfigurator;

import istad.chs.UserContext;
import istad.swing.Message;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.util.HashSet;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import norian.util.NString;

public class Option
	extends javax.swing.JPanel
	implements ActionListener
{
	/**
	 * Threshold for switching to a combo box. A list of 8 items gets a combo, and a list of 7 gets
	 * buttons.
	 */
	public static int MAX_BUTTON = 7;

	UserContext							context;
	UserConfigurator					uc;
	
	/**
	 * Set by the most recent addRestriction and applied to every code in hRestriction.
	 * clearRestrictions leaves it unchanged.
	 */
	boolean								bNegate;
	
	CFG_SERIES_OPTION					opt;
	ButtonGroup							bg				= null;
	/**
	 * Item codes that restrict this option. The same set object is handed to every Option_jcb, so
	 * combo labels read the current restrictions.
	 */
	HashSet<String>						hRestriction	= new HashSet<>();
	
	/**
	 * Mode marker used by every selection method: cmb non-null means list mode, tf non-null means
	 * text mode, and both null means button mode.
	 */
	JComboBox							cmb;
	JTextField							tf;
	
	/** Creates new form Option */
	public Option(UserContext context, UserConfigurator uc, CFG_SERIES_OPTION opt)
		throws SQLException
	{
		// Must run before update, which writes lblDescription and adds widgets to pnlOptions.
		initComponents();
		
		this.context						= context;
		this.uc								= uc;
		this.opt							= opt;
		
		update();
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		try
		{
			// Every widget change re-runs the whole configurator update. A failure is shown to the
			// user instead of propagating out of the event thread.
			uc.update();
		}
		catch (Exception ex)
		{
			Message.msg(this, "Error updating catalog number", ex);
		}
	}
	
	void update()
		throws SQLException
	{
		// An option that is none of these kinds keeps the placeholder label and an empty
		// pnlOptions, with tf and cmb null.
		if (opt.isAlphaNumericOption())
		{
			lblDescription.setText("Alpha Numeric: "+NString.trim(opt.getDescription()));
			setupText();
		}
		else if (opt.isNumericOption())
		{
			lblDescription.setText("Numeric: "+NString.trim(opt.getDescription()));
			setupText();
		}
		else if (opt.isListOption() || opt.isPrefixOption())
		{
			// The prefix label takes precedence, so a required prefix option shows "PREFIX:"
			// without "(Required)".
			if (opt.isPrefixOption()) {
				lblDescription.setText("PREFIX: "+NString.trim(opt.getDescription()));				
			}
			else if (opt.isRequired())
			{
				lblDescription.setText(NString.trim(opt.getDescription())+"  (Required)");
			}
			else
			{
				lblDescription.setText(NString.trim(opt.getDescription()));
			}
			
			if (opt.getOptionList(context).size() > MAX_BUTTON)
			{
				setupList();
			}
			else
			{
				setupButtons();
			}
		}
		
		// At construction hRestriction is empty, so this enables every button.
		updateRestrictions();
	}
	
	void setupButtons()
		throws SQLException
	{
		Option_radio			oi;
		Option_check			oc;

		tf					= null;
		cmb					= null;

		// A ButtonGroup lets at most one radio be selected. Optional check boxes enforce the same
		// limit through their own item listener.
		if (opt.isRequired())
		{
			bg = new ButtonGroup();
			for (CFG_SERIES_OPTIONLIST l : opt.getOptionList(context))
			{
				oi = new Option_radio(l);
				
				bg.add(oi);
				oi.addActionListener(this);
				pnlOptions.add(oi);
			}
		}
		else
		{
			for (CFG_SERIES_OPTIONLIST l : opt.getOptionList(context))
			{
				oc = new Option_check(l);
				
				oc.addActionListener(this);
				pnlOptions.add(oc);
			}
		}
	}
	
	void setupList()
		throws SQLException
	{
		Option_jcb				jcb;
		
		tf					= null;
		cmb					= new JComboBox();
		
		// The blank String at index 0 stands for no choice. selectNone and a failed select return
		// to it, and getSelectedItem yields null for it because it is not an Option_jcb.
		cmb.addItem("");
		for (CFG_SERIES_OPTIONLIST l : opt.getOptionList(context))
		{
			jcb = new Option_jcb(hRestriction, l, this);
			cmb.addItem(jcb);
		}
		
		cmb.addActionListener(this);
		pnlOptions.add(cmb);
	}
	
	public boolean isNegate()
	{
		return bNegate;
	}

	void setupText()
		throws SQLException
	{
		tf = new JTextField();
		tf.setColumns(opt.getMaxLength());
		tf.addActionListener(this);
		
		cmb					= null;
		pnlOptions.add(tf);
	}

	public void clearRestrictions()
	{
		hRestriction.clear();
		updateRestrictions();
	}
	
	public void addRestriction(boolean bNegate, String str)
	{
		this.bNegate		= bNegate;
		hRestriction.add(str);
		
		updateRestrictions();
	}
	
	/**
	 * Only button mode is affected; combo entries stay selectable and are only relabelled. With
	 * restrictions {"A"}, item A is enabled and the others are disabled. When negated, A is
	 * disabled and the others are enabled. The default pass matters only when the set is empty,
	 * because otherwise the second loop sets every item again.
	 */
	public void updateRestrictions()
	{
		if ((tf == null) && (cmb == null))
		{
			boolean				bEmpty			= hRestriction.isEmpty();
			boolean				bDefaultEnabled;
			
			if (bEmpty)
			{
				bDefaultEnabled = true;
			}
			else if (bNegate)
			{
				bDefaultEnabled = true;
			}
			else
			{
				bDefaultEnabled = false;
			}
			
			for (Component cmp : pnlOptions.getComponents())
			{
				if (cmp instanceof Option_item)
				{
					Option_item		oi	= (Option_item) cmp;
					
					oi.setEnabled(bDefaultEnabled);
				}
			}
			
			if (!bEmpty)
			{
				for (Component cmp : pnlOptions.getComponents())
				{
					if (cmp instanceof Option_item)
					{
						Option_item		oi	= (Option_item) cmp;
						boolean			bIsMatch;
						
						bIsMatch = hRestriction.contains(oi.getItem().getItemCode());
						if (bNegate)
						{
							bIsMatch = !bIsMatch;
						}
						
						oi.setEnabled(bIsMatch);
					}
				}
			}
		}
	}
	
	public void selectNone()
	{
		// bg.clearSelection is needed for radios because a ButtonGroup ignores setSelected(false)
		// on its selected button.
		if (cmb != null)
		{
			cmb.setSelectedIndex(0);
		}
		else if (tf != null)
		{
			tf.setText("");
		}
		else
		{
			if (bg == null)
			{
				for (Component cmp : pnlOptions.getComponents())
				{
					if (cmp instanceof Option_item)
					{
						Option_item		oi	= (Option_item) cmp;
						
						oi.setSelected(false);
					}
				}
			}
			else
			{
				bg.clearSelection();
			}
		}
	}
	
	public void setText(String str)
	{
		if (tf != null)
		{
			tf.setText(str);
		}
	}
	
	public void select(CFG_SERIES_OPTIONLIST i)
	{
		Option_jcb		jcb;
		
		// The combo matches by item code alone, while buttons compare DBID, series, sequence and
		// item code. If no entry matches, the combo falls back to the blank entry.
		if (cmb != null)
		{
			boolean				bFound			=false;
			for (int nIndex = 0; nIndex < cmb.getItemCount(); nIndex++)
			{
				if (cmb.getItemAt(nIndex) instanceof Option_jcb)
				{
					jcb = (Option_jcb) cmb.getItemAt(nIndex);
					
					if (jcb.isItem(i))
					{
						bFound = true;
						cmb.setSelectedIndex(nIndex);
						break;
					}
				}
			}
			
			if (!bFound)
			{
				cmb.setSelectedIndex(0);
			}
		}
		else
		{
			// In text mode pnlOptions holds only the JTextField, so this loop changes nothing.
			for (Component cmp : pnlOptions.getComponents())
			{
				if (cmp instanceof Option_item)
				{
					Option_item		oi	= (Option_item) cmp;
					
					oi.setSelected(i);
				}
			}			
		}
		
	}
	
	public boolean isText()
	{
		return (tf != null);
	}
	
	/**
	 * Valid only when isText is true, because tf is null in the other modes.
	 */
	public String getText()
	{
		return tf.getText();
	}
	
	public CFG_SERIES_OPTIONLIST getSelectedItem()
	{
		CFG_SERIES_OPTIONLIST	i				= null;
		Option_jcb				jcb;
		Option_item				oi;
		
		if (cmb != null)
		{
			if (cmb.getSelectedItem() instanceof Option_jcb)
			{
				jcb = (Option_jcb) cmb.getSelectedItem();
				
				i = jcb.getItem();
			}
		}
		else
		{
			// Returns the first selected button's item. The result is null when nothing is
			// selected or in text mode.
			for (Component cmp : pnlOptions.getComponents())
			{
				if (cmp instanceof Option_item)
				{
					oi = (Option_item) cmp;
					
					if (oi.isSelected())
					{
						i = oi.getItem();
						break;
					}
				}
			}
		}
		return i;
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 * WARNING: Do NOT modify this code. The content of this method is always
	 * regenerated by the Form Editor.
	 */
	// <editor-fold defaultstate="collapsed" desc=" Generated Code ">
	private void initComponents()
	{
		jPanel3					= new javax.swing.JPanel();
		jPanel1					= new javax.swing.JPanel();
		jPanel2					= new javax.swing.JPanel();
		lblDescription			= new javax.swing.JLabel();
		pnlOptions				= new javax.swing.JPanel();

		setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0)));
		setLayout(new java.awt.BorderLayout());

		jPanel3.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT,
			5, 2));

		jPanel1.setLayout(new java.awt.GridLayout(2, 1));

		jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 5,
			0));

		lblDescription.setFont(new java.awt.Font("Tahoma", 1, 14));
		lblDescription.setText("jLabel1");
		jPanel2.add(lblDescription);

		jPanel1.add(jPanel2);

		pnlOptions.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT,
			5, 0));
		jPanel1.add(pnlOptions);

		jPanel3.add(jPanel1);

		add(jPanel3, java.awt.BorderLayout.CENTER);
	}

	// </editor-fold>//GEN-END:initComponents

	// Variables declaration - do not modify//GEN-BEGIN:variables
	private javax.swing.JPanel				jPanel1;
	private javax.swing.JPanel				jPanel2;
	private javax.swing.JPanel				jPanel3;
	private javax.swing.JLabel				lblDescription;
	private javax.swing.JPanel				pnlOptions;
	// End of variables declaration//GEN-END:variables

}
