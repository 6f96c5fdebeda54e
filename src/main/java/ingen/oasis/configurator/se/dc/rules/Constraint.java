/*
 * Swing panel for one rule constraint of a series: a description field, a column of Option panels,
 * and two icons, one to pick options and one to delete the constraint. The owning Rules object
 * supplies the context and series and removes this panel on delete. getRules turns the panel back
 * into data by adding a constraint to a RuleSet and asking each Option child to add its part.
 */
package ingen.oasis.configurator.se.dc.rules;

import ingen.oasis.configurator.data.CFG_SERIES;
import ingen.oasis.configurator.data.CFG_SERIES_OPTION;
import ingen.oasis.configurator.data.rules.RuleSet;
import ingen.oasis.configurator.se.dc.Rules;

import istad.swing.Message;

import java.awt.Component;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Constraint extends JPanel
{
  /**
   * Owner that supplies the context and series and is told when this constraint is deleted.
   */
  Rules rules;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JPanel jPanel1;
    private JPanel pnlContent;
    private JPanel pnlOuter;
    private JTextField tfDescription;

    /**
     * Builds the panel from saved constraint data, showing its description and looking up each
     * referenced option by UID in the series.
     */
    public Constraint( Rules r, CFG_SERIES series, ingen.oasis.configurator.data.rules.Constraint cD ) throws SQLException
    {
      rules = r;
      initComponents();

      tfDescription.setText( cD.getDescription() );
      for( ingen.oasis.configurator.data.rules.Option o : cD.getOptions() )
      {
        series.getOptionByUID( r.getContext(), o.getOptionUID() );
      }
    }

    /**
     * Starts a new, empty constraint with the default description from initComponents.
     */
    public Constraint( Rules r )
    {
      rules = r;
      initComponents();
    }

    /**
     * Opens the option picker anchored at cmp. Returns true only when the picker returns a
     * non-null list with at least one option.
     */
    public boolean addOption( Component cmp ) throws SQLException
    {
      boolean b = false;
      ArrayList<CFG_SERIES_OPTION> al = SelectOption_dialog.activate( cmp, rules.getContext(),  rules.getSeries() );
      if( al != null )
      {
        for( CFG_SERIES_OPTION l : al )
        {
          b = true;
        }
      }
      return b;
    }

    void delConstraint()
    {
      rules.delConstraint( this );
    }

    void delOption( Option o )
    {
      pnlContent.remove( o );
    }

    public void getRules( RuleSet rs )
    {
      // A constraint with no option panels writes nothing, so empty constraints are left out of
      // the rule set.
      if( pnlContent.getComponentCount() > 0 )
      {
        ingen.oasis.configurator.data.rules.Constraint cD = rs.addConstraint();
        cD.setDescription( tfDescription.getText() );
        for( Component cmp : pnlContent.getComponents() )
        {
          // Only Option children contribute; other components are skipped.
          if( cmp instanceof Option )
          {
            Option c = (Option)cmp;
            c.getRules( cD );
          }
        }
      }
    }


    private void initComponents() {//GEN-BEGIN:initComponents
        jPanel1 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        pnlOuter = new javax.swing.JPanel();
        pnlContent = new javax.swing.JPanel();
        tfDescription = new javax.swing.JTextField();

        setBorder(javax.swing.BorderFactory.createTitledBorder("Constraint"));
        setLayout(new java.awt.BorderLayout());

        jPanel1.setLayout(new javax.swing.BoxLayout(jPanel1, javax.swing.BoxLayout.Y_AXIS));

        // Icons are loaded from classpath resources in this package; clicking one acts like a
        // button.
        jLabel1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ingen/oasis/configurator/se/dc/rules/AddOption.png")));
        jLabel1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                clickAddOption(evt);
            }
        });

        jPanel1.add(jLabel1);

        jLabel2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ingen/oasis/configurator/se/dc/rules/DelConstraint.png")));
        jLabel2.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                clickDelConstraint(evt);
            }
        });

        jPanel1.add(jLabel2);

        // Icons sit in a column on the right, the description across the top, and the options in
        // the centre.
        add(jPanel1, java.awt.BorderLayout.LINE_END);

        pnlOuter.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        pnlContent.setLayout(new javax.swing.BoxLayout(pnlContent, javax.swing.BoxLayout.Y_AXIS));

        // The left flow wrapper keeps the option column at its preferred size.
        pnlOuter.add(pnlContent);

        add(pnlOuter, java.awt.BorderLayout.CENTER);

        tfDescription.setFont(new java.awt.Font("Tahoma", 0, 10));
        tfDescription.setText("New Constraint");
        add(tfDescription, java.awt.BorderLayout.PAGE_START);

    }//GEN-END:initComponents

  private void clickAddOption(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_clickAddOption
    try
    {
      addOption( this );
    }
    catch( Exception ex )
    {
      // Errors from the picker or the series lookups are shown to the user.
      Message.msg( this,"Error adding option", ex );
    }
  }//GEN-LAST:event_clickAddOption

  private void clickDelConstraint(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_clickDelConstraint
      delConstraint();
  }//GEN-LAST:event_clickDelConstraint

}
