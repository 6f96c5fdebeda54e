/*
 * Modal Swing dialog that edits one rule Constraint of a series: its description, whether it is
 * negated, and one tab per option it refers to. activate builds the dialog, loads the constraint
 * through setValues and shows it; because the dialog is modal, that call returns only after the
 * dialog closes. OK writes the edits back through getValues, which rebuilds the constraint's
 * option list from the tabs, while Cancel and the close button leave the constraint untouched.
 * Option tabs call delOption to remove themselves, and the window bounds are saved under a
 * preferences key on close and read again by activate.
 */
package ingen.oasis.configurator.se.dc.rules;

import ingen.oasis.configurator.data.CFG_SERIES;
import ingen.oasis.configurator.data.CFG_SERIES_OPTION;

import istad.chs.UserContext;
import istad.swing.GUI;
import istad.swing.Message;
import istad.util.Preferences;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

public class Constraint_dialog extends JDialog
{
  /**
   * Set by setValues before the dialog is shown; addOption and getValues use them afterwards.
   */
  UserContext context;
  CFG_SERIES series;
  ingen.oasis.configurator.data.rules.Constraint c;
  private JCheckBox cbNegate;
  private JButton cmdAddOption;
  private JButton cmdCancel;
  private JButton cmdOk;
  private JLabel jLabel1;
  private JPanel jPanel1;
  private JPanel jPanel2;
  private JPanel jPanel3;
  private JPanel jPanel4;
  private JPanel jPanel5;
  private JTabbedPane tabs;
  private JTextField tfDescription;

  public static void activate( Component cmp, UserContext context, CFG_SERIES series, ingen.oasis.configurator.data.rules.Constraint c )
  {
    Constraint_dialog le = null;
    // The nearest owning dialog is preferred over the frame so the new modal dialog stacks on top
    // of it; with neither, nothing is shown.
    if( GUI.locateJDialog( cmp ) != null )
      le = new Constraint_dialog( GUI.locateJDialog( cmp ) );
    else if( GUI.locateJFrame( cmp ) != null )
      le = new Constraint_dialog( GUI.locateJFrame( cmp ) );
    if( le != null )
    {
      try
      {
        le.getRootPane().setDefaultButton( le.cmdOk );
        GUI.addESCListener( le, le.cmdCancel );
        le.setValues( context, series, c );
        // This is only a default size: any saved bounds read next replace it, and the window is
        // then centred over cmp.
        le.setSize( 640, 480 );
        Preferences.get( "Constraint_dialog.window", le );
        GUI.centerWindowOnWindow( le, cmp );
        // Blocks until the modal dialog is disposed.
        le.setVisible( true );
      }
      catch( Exception ex )
      {
        // A failure while loading discards the half-built dialog before the error is reported.
        le.dispose();
        Message.msg( cmp, "Error loading user series configurator", ex );
      }
    }
  }

  void setValues( UserContext context, CFG_SERIES series, ingen.oasis.configurator.data.rules.Constraint c ) throws SQLException
  {
    this.context = context;
    this.series = series;
    this.c = c;
    tfDescription.setText( c.getDescription() );
    cbNegate  .setSelected( c.isNegated() );
    setTitle( "Constraint Editor: " + tfDescription.getText() );
    // Options whose UID no longer resolves in the series get no tab, so pressing OK drops them
    // from the constraint.
    for( ingen.oasis.configurator.data.rules.Option oR : c.getOptions() )
    {
      CFG_SERIES_OPTION oD = series.getOptionByUID( context, oR.getOptionUID() );
      if( oD != null )
      {
        Option oG = new Option( context, this, oD, oR );
        tabs.addTab( oD.getDescription(), oG );
      }
    }
  }

  public void getValues()
  {
    c.setDescription( tfDescription.getText() );
    c.setNegated    ( cbNegate    .isSelected() );
    // The option list is cleared and rebuilt only from the current tabs, so removed tabs vanish
    // from the constraint. Tabs whose option has no value list add nothing.
    c.getOptions().clear();
    for( Component cmp : tabs.getComponents() )
    {
      if( cmp instanceof Option )
      {
        Option oG = (Option)cmp;
        oG.getRules( c );
      }
    }
  }

  public void delOption( Option oG )
  {
    tabs.remove( oG );
  }

  public void addOption()
  {
    try
    {
      ArrayList<CFG_SERIES_OPTION> al = SelectOption_dialog.activate( this, context, series );
      if( al != null )
      {
        for( CFG_SERIES_OPTION l : al )
        {
          Option o = new Option( context, this, l );
          // Only the first option placed in an empty dialog is marked constraining. For example,
          // picking three options into an empty dialog marks just the first, because the tab count
          // is 1 once it is added.
          if( tabs.getComponentCount() == 0 )
            o.setConstraining( true );
          tabs.addTab( o.option.getDescription(), o );
        }
      }
    }
    catch( Exception ex )
    {
      Message.msg( this, "Error adding option", ex );
    }
  }

  public Constraint_dialog( JFrame parent )
  {
    // true makes the dialog modal, which activate relies on to block.
    super( parent, true );

    initComponents();
  }

  public Constraint_dialog( JDialog parent )
  {
    super( parent, true );
    initComponents();
  }

  private void initComponents() {

    jPanel1 = new JPanel();
    cmdOk = new JButton();
    cmdCancel = new JButton();
    cmdAddOption = new JButton();
    tabs = new JTabbedPane();
    jPanel2 = new JPanel();
    jPanel3 = new JPanel();
    jPanel5 = new JPanel();
    jLabel1 = new JLabel();
    tfDescription = new JTextField();
    jPanel4 = new JPanel();
    cbNegate = new JCheckBox();

    // Disposing fires windowClosed, so OK, Cancel and the window close button all lead to the
    // bounds being saved.
    setDefaultCloseOperation( JDialog.DISPOSE_ON_CLOSE );
    addWindowListener( new java.awt.event.WindowAdapter() {
      public void windowClosed(java.awt.event.WindowEvent evt) {
        closed(evt);
      }
    } );

    jPanel1.setLayout( new FlowLayout( FlowLayout.LEFT ) );

    cmdOk.setText( "Ok" );
    cmdOk.addActionListener( new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        cmdOkActionPerformed(evt);
      }
    } );

    jPanel1.add( cmdOk );

    cmdCancel.setText( "Cancel" );
    cmdCancel.addActionListener( new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        cmdCancelActionPerformed(evt);
      }
    } );

    jPanel1.add( cmdCancel );

    cmdAddOption.setText( "Add Option" );
    cmdAddOption.addActionListener( new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        cmdAddOptionActionPerformed(evt);
      }
    } );

    jPanel1.add( cmdAddOption );

    getContentPane().add( jPanel1, BorderLayout.SOUTH );

    getContentPane().add( tabs, BorderLayout.CENTER );

    jPanel2.setLayout( new FlowLayout( FlowLayout.LEFT ) );

    jPanel3.setLayout( new BoxLayout( jPanel3, BoxLayout.Y_AXIS ) );

    jPanel5.setLayout( new FlowLayout( FlowLayout.LEFT, 5, 0 ) );

    jLabel1.setText( "Constraint Description:  " );
    jPanel5.add( jLabel1 );

    tfDescription.setColumns( 30 );
    tfDescription.addFocusListener( new java.awt.event.FocusAdapter() {
      public void focusGained(java.awt.event.FocusEvent evt) {
        gained(evt);
      }
    } );

    jPanel5.add( tfDescription );

    jPanel3.add( jPanel5 );

    jPanel4.setLayout( new FlowLayout( FlowLayout.LEFT, 5, 0 ) );

    cbNegate.setText( "Exclude Option (configuration not allowed)" );
    jPanel4.add( cbNegate );

    jPanel3.add( jPanel4 );

    jPanel2.add( jPanel3 );

    getContentPane().add( jPanel2, BorderLayout.NORTH );

    pack();
  }

  private void cmdOkActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdOkActionPerformed
    getValues();
    // Edits are copied into the constraint first; dispose then ends the blocked activate call.
    dispose();
  }//GEN-LAST:event_cmdOkActionPerformed

  private void cmdCancelActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmdCancelActionPerformed
    // Closes without calling getValues, so the constraint keeps its earlier values.
    dispose();
  }//GEN-LAST:event_cmdCancelActionPerformed

  private void gained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_gained
    // Selecting all the text on focus lets typing replace the description.
    tfDescription.selectAll();
  }//GEN-LAST:event_gained

  private void cmdAddOptionActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cmdAddOptionActionPerformed
    addOption();
  }//GEN-LAST:event_cmdAddOptionActionPerformed

  private void closed( WindowEvent evt ) {//GEN-FIRST:event_closed
    // Uses the same key that activate reads, so the next dialog opens with these bounds.
    Preferences.set( "Constraint_dialog.window", this );
  }

}
