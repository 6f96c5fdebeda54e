/*
 * Swing panel for one series option inside Constraint_dialog: a name label, a Constraining
 * checkbox, a delete icon, and one OptionValue checkbox per entry in the option's value list. One
 * constructor restores saved rule data by ticking the stored item codes and setting the
 * constraining flag; the other starts with nothing ticked. getRules writes the panel back into a
 * rule Constraint, and the delete icon asks the owning dialog to remove this panel.
 */
package ingen.oasis.configurator.se.dc.rules;

import ingen.oasis.configurator.data.CFG_SERIES_OPTION;
import ingen.oasis.configurator.data.CFG_SERIES_OPTIONLIST;

import istad.chs.UserContext;

import java.awt.Component;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class Option extends JPanel
{
  /**
   * Owning dialog, told to remove this panel when the delete icon is clicked.
   */
  Constraint_dialog constraint;
  /**
   * Package-visible because Constraint_dialog reads it for the tab title.
   */
  CFG_SERIES_OPTION option;
  private JCheckBox cbConstraining;
  private JLabel jLabel1;
  private JPanel jPanel1;
  private JPanel jPanel2;
  private JPanel jPanel3;
  private JLabel lblName;
  private JPanel pnlContent;
  private JScrollPane sp;

  public Option( UserContext context, Constraint_dialog c, CFG_SERIES_OPTION option, ingen.oasis.configurator.data.rules.Option oD )  throws SQLException
  {
    constraint = c;
    this.option = option;
    initComponents();
    lblName.setText( option.getDescription() );
    cbConstraining.setSelected( oD.isConstraining() );
    // Values are matched to the saved rule by item code, so a value whose code is in oD starts
    // ticked. Stored codes that are not in the list get no checkbox and so are not written back by
    // getRules.
    ArrayList<CFG_SERIES_OPTIONLIST> al = option.getOptionList( context );
    // A null value list leaves the panel with no checkboxes.
    if( al != null )
    {
      for( CFG_SERIES_OPTIONLIST v : al )
      {
        OptionValue ov = new OptionValue( v );
        if( oD.contains( v.getItemCode() ) )
        {
          ov.setSelected( true );
        }
        pnlContent.add( ov );
        
      }
    }
  }

  public Option( UserContext context, Constraint_dialog c, CFG_SERIES_OPTION option ) throws SQLException
  {
    constraint = c;
    this.option = option;
    initComponents();
    lblName.setText( option.getDescription() );
    if( option.getOptionList( context ) != null )
    {
      for( CFG_SERIES_OPTIONLIST l : option.getOptionList( context ) )
      {
        pnlContent.add( new OptionValue( l ) );
      }
    }
  }

  public void setConstraining( boolean b )
  {
    cbConstraining.setSelected( b );
  }
  
  public void getRules( ingen.oasis.configurator.data.rules.Constraint rs )
  {
    // An option without value checkboxes writes nothing. With values, an entry is added even when
    // none are ticked; for example, ticking A and C out of A, B and C records the option with
    // values A and C.
    if( pnlContent.getComponentCount() > 0 )
    {
      ingen.oasis.configurator.data.rules.Option oD = rs.addOption( option ); 
      oD.setConstraining( cbConstraining.isSelected() );
      for( Component cmp : pnlContent.getComponents() )
      {
        if( cmp instanceof OptionValue )
        {
          OptionValue ov = (OptionValue)cmp;
          if( ov.isSelected() )
          {
            oD.addValue( ov.getValue() );
          }
        }
      }
    }
  }

  /**
   * Called from the delete icon.
   */
  void delOption()
  {
    constraint.delOption( this );    
  }

  

  private void initComponents() {//GEN-BEGIN:initComponents
    jPanel2 = new javax.swing.JPanel();
    lblName = new javax.swing.JLabel();
    jPanel3 = new javax.swing.JPanel();
    cbConstraining = new javax.swing.JCheckBox();
    jLabel1 = new javax.swing.JLabel();
    sp = new javax.swing.JScrollPane();
    jPanel1 = new javax.swing.JPanel();
    pnlContent = new javax.swing.JPanel();

    setBackground(new java.awt.Color(255, 255, 255));
    setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
    setLayout(new java.awt.BorderLayout());

    jPanel2.setLayout(new java.awt.BorderLayout());

    lblName.setText("Option name");
    jPanel2.add(lblName, java.awt.BorderLayout.WEST);

    jPanel3.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER, 0, 0));

    cbConstraining.setFont(new java.awt.Font("Tahoma", 0, 8));
    cbConstraining.setText("Constraining");
    cbConstraining.setMargin(new java.awt.Insets(0, 0, 0, 0));
    jPanel3.add(cbConstraining);

    jLabel1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ingen/oasis/configurator/se/dc/rules/DelOption.png")));
    jLabel1.addMouseListener(new java.awt.event.MouseAdapter() {
      public void mouseClicked(java.awt.event.MouseEvent evt) {
        clickDel(evt);
      }
    });
    jPanel3.add(jLabel1);

    jPanel2.add(jPanel3, java.awt.BorderLayout.EAST);

    add(jPanel2, java.awt.BorderLayout.NORTH);

    jPanel1.setOpaque(false);
    jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

    pnlContent.setOpaque(false);
    pnlContent.setLayout(new javax.swing.BoxLayout(pnlContent, javax.swing.BoxLayout.Y_AXIS));

    jPanel1.add(pnlContent);

    sp.setViewportView(jPanel1);

    add(sp, java.awt.BorderLayout.CENTER);

  }//GEN-END:initComponents

    private void clickDel(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_clickDel
      delOption();
    }//GEN-LAST:event_clickDel

}
