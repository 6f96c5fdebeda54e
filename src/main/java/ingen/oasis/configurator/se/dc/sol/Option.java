/*
 * Shows one series option as a bordered box with a bold description line and a detail line, and
 * lets the user work on it with the mouse. update fills both labels according to the option's
 * kind, and edit opens the editor for that kind and then calls update again. Any click first marks
 * this panel as selected in the owning option list (sol). A left double click then edits the
 * option. A right click opens a popup whose Copy, Move Up, Move Down and Delete items hand this
 * panel to that list, and whose Edit item calls edit.
 */
package ingen.oasis.configurator.se.dc.sol;

import ingen.oasis.configurator.data.CFG_SERIES_OPTION;
import ingen.oasis.configurator.data.CFG_SERIES_OPTIONLIST;
import ingen.oasis.configurator.se.dc.SeriesOptionList;

import istad.chs.UserContext;
import istad.print.Styles;
import istad.swing.Message;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

public class Option extends javax.swing.JPanel {
    
    /**
     * Limits how many list items update writes into the detail line before it adds the total
     * count; with 4, a list of 10 items shows 4 codes followed by "... (10 total items)".
     */
    static final int MAX_QUICK_SHOW = 4;    // only show this many quick items then elipsis
    
    /**
     * Passed to getOptionList and to the editors, so loading list items and editing both go
     * through this context.
     */
    UserContext  context;
    /**
     * The option list that holds this panel; selection, moving, copying and removal are all
     * delegated to it, with this panel passed as the item.
     */
    SeriesOptionList sol;
    /**
     * The option record being displayed; update reads it again after each edit.
     */
    CFG_SERIES_OPTION opt;

    /**
     * initComponents must run first so the labels exist before update writes to them, and update
     * runs last because it needs context and opt; loading list items can throw SQLException.
     */
    public Option(UserContext context, SeriesOptionList sol, CFG_SERIES_OPTION opt) throws java.sql.SQLException {
        initComponents();
        this.context = context;
        this.sol = sol;
        this.opt = opt;
        
        update();
    }

    /**
     * Picks one branch by option kind, tested in this order: list or prefix, dash, alpha numeric,
     * numeric, right paren, left paren; if none matches, both labels keep whatever text they
     * already had, which is "jLabel1" on first display.
     */
    void update() throws java.sql.SQLException {
        if (opt.isListOption()||opt.isPrefixOption()) {
            
            // Prefix is tested before required, so a prefix option never gets the Required or
            // Optional suffix.
            if (opt.isPrefixOption()) {
                lblDescription.setText("PREFIX: " + opt.getDescription());
            } else if (opt.isRequired()) {
                lblDescription.setText( opt.getDescription()+"  (Required)" );
            } else {
                lblDescription.setText( opt.getDescription()+"  (Optional)" );
            }
            
            // Builds a comma separated list of item codes with an optional price; for example,
            // item A with base sell 5 and item B with base sell 0 give "List: A (5 as formatted by
            // CFormat), B".
            String text = "List: ";
            boolean bFirst = true;
            int nCount = 0;
            for (CFG_SERIES_OPTIONLIST l : opt.getOptionList(context)) {
                // bFirst suppresses the separator only before the first item.
                if (bFirst) bFirst = false;
                else text += ", ";
                text += l.getItemCode();
                
                // A null or zero base sell adds no price, so those items show their code only.
                if (l.getBaseSell() != null && l.getBaseSell().doubleValue() != 0)
                    text += " ("+Styles.getInstance().CFormat(l.getBaseSell())+")";
                
                // The counter is incremented after the item is appended, so the loop stops once
                // MAX_QUICK_SHOW items are written; with exactly 4 items the text still ends with
                // "... (4 total items)", because the count is the full list size.
                if (++nCount>=MAX_QUICK_SHOW) {
                  text += "... ("+opt.getOptionList(context).size()+" total items)";
                  break;
                }
            }
            lblDetails.setText(text);
        } else if (opt.isDashOption()) {
            lblDescription.setText("Dash");
            lblDetails.setText("");
            // A dash has no description or details, so a light blue background marks it.
            setBackground(new Color(204, 204, 255));
        } else if (opt.isAlphaNumericOption()) {
            lblDescription.setText("Alpha Numeric: "+opt.getDescription());
            // Shows the allowed length as a range; for example, a minimum of 2 and a maximum of 6
            // give "Length 2 to 6".
            lblDetails.setText("Length "+ opt.getMinLength() +" to "+opt.getMaxLength());
        } else if (opt.isNumericOption()) {
            lblDescription.setText("Numeric: "+opt.getDescription());
            lblDetails.setText("Length "+ opt.getMinLength() +" to "+opt.getMaxLength());
        } else if (opt.isRightParenOption()) {
            lblDescription.setText("Right Paren: )");
            lblDetails.setText("");
        } else if (opt.isLeftParenOption()) {
            lblDescription.setText("Left Paren: (");
            lblDetails.setText("");
        }
    }
    
    /**
     * SelectionModel.isSelected calls this and compares the result by reference with an option
     * record.
     */
    public CFG_SERIES_OPTION getOptionData() {
        return opt;
    }
    
    /**
     * Only the list and prefix kinds and the alpha numeric and numeric kinds have editors; for a
     * dash or a paren this just runs update. update runs after the editor returns so the labels
     * show the changes. Exceptions, including an SQLException from update, are shown in a message
     * box because this is called from mouse and menu handlers that cannot throw checked
     * exceptions.
     */
    void edit() {
        try {
            if (opt.isListOption()||opt.isPrefixOption()) {
                ListEditor.activate(context, this, opt);
            } else if (opt.isAlphaNumericOption()||opt.isNumericOption()) {
                AlphaNumericEditor.activate(context, this, opt);
            }
            update();
        }
        catch (Exception ex) {
            Message.msg(this, "Error editing list option", ex);
        }
    }
    
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents()
    {
        // Builds the popup in the order Copy, separator, Edit, Move Up, Move Down, separator,
        // Delete, and a border layout holding a left aligned flow panel that stacks the two labels
        // vertically.
        popup = new JPopupMenu();
        miCopy = new JMenuItem();
        jSeparator2 = new JPopupMenu.Separator();
        miEdit = new JMenuItem();
        miMoveUp = new JMenuItem();
        miMoveDown = new JMenuItem();
        jSeparator1 = new JPopupMenu.Separator();
        miDelete = new JMenuItem();
        jPanel3 = new JPanel();
        jPanel1 = new JPanel();
        lblDescription = new JLabel();
        lblDetails = new JLabel();

        miCopy.setText("Copy");
        miCopy.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                miCopyActionPerformed(evt);
            }
        });

        popup.add(miCopy);

        popup.add(jSeparator2);

        miEdit.setText("Edit");
        miEdit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                miEditActionPerformed(evt);
            }
        });

        popup.add(miEdit);

        miMoveUp.setText("Move Up");
        miMoveUp.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                miMoveUpActionPerformed(evt);
            }
        });

        popup.add(miMoveUp);

        miMoveDown.setText("Move Down");
        miMoveDown.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                miMoveDownActionPerformed(evt);
            }
        });

        popup.add(miMoveDown);

        popup.add(jSeparator1);

        miDelete.setText("Delete");
        miDelete.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                miDeleteActionPerformed(evt);
            }
        });

        popup.add(miDelete);

        setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        setLayout(new BorderLayout());

        // The inner panels are not opaque, so this panel's background shows through behind the
        // labels, both the dash tint and any background colour set when the panel is selected.
        jPanel3.setOpaque(false);
        // The same click handler is attached to the inner panel and to both labels, because Swing
        // delivers a mouse event to the deepest component that has a mouse listener, and a click
        // on a label would not otherwise reach this code.
        jPanel3.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                click(evt);
            }
        });
        jPanel3.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 2));

        jPanel1.setOpaque(false);
        jPanel1.setLayout(new BoxLayout(jPanel1, BoxLayout.Y_AXIS));

        lblDescription.setFont(new Font("Tahoma", 1, 11));
        lblDescription.setText("jLabel1");
        lblDescription.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                click(evt);
            }
        });

        jPanel1.add(lblDescription);

        lblDetails.setText("jLabel1");
        lblDetails.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                click(evt);
            }
        });

        jPanel1.add(lblDetails);

        jPanel3.add(jPanel1);

        add(jPanel3, BorderLayout.CENTER);

    }// </editor-fold>//GEN-END:initComponents

    /**
     * Selection happens before the button is checked, so the popup items and edit always act on
     * the panel that was just clicked; buttons other than left and right only select.
     */
    private void click(MouseEvent evt)//GEN-FIRST:event_click
    {//GEN-HEADEREND:event_click
        sol.setSelected(this);
        
        if (evt.getButton() == MouseEvent.BUTTON1) {
            // The second click of a double click reports a count of 2; a third rapid click reports
            // 3 and does not open the editor again.
            if (evt.getClickCount() == 2) {
                edit();
            }
        } else if (evt.getButton() == MouseEvent.BUTTON3) {
            popup.show(this, evt.getX(), evt.getY());
        }

    }//GEN-LAST:event_click

    /**
     * Each popup handler passes this panel to the owning list, which does the actual reordering,
     * removal or copying.
     */
    private void miMoveUpActionPerformed(ActionEvent evt)//GEN-FIRST:event_miMoveUpActionPerformed
    {//GEN-HEADEREND:event_miMoveUpActionPerformed
        sol.moveUp(this);
    }//GEN-LAST:event_miMoveUpActionPerformed

    private void miMoveDownActionPerformed(ActionEvent evt)//GEN-FIRST:event_miMoveDownActionPerformed
    {//GEN-HEADEREND:event_miMoveDownActionPerformed
        sol.moveDown(this);
    }//GEN-LAST:event_miMoveDownActionPerformed

    private void miEditActionPerformed(ActionEvent evt)//GEN-FIRST:event_miEditActionPerformed
    {//GEN-HEADEREND:event_miEditActionPerformed
        // Same path as a left double click.
        edit();
    }//GEN-LAST:event_miEditActionPerformed

    private void miDeleteActionPerformed(ActionEvent evt)//GEN-FIRST:event_miDeleteActionPerformed
    {//GEN-HEADEREND:event_miDeleteActionPerformed
        sol.removeItem(this);
    }//GEN-LAST:event_miDeleteActionPerformed

    private void miCopyActionPerformed(ActionEvent evt)//GEN-FIRST:event_miCopyActionPerformed
    {//GEN-HEADEREND:event_miCopyActionPerformed
        sol.copy(this);
    }//GEN-LAST:event_miCopyActionPerformed
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JPanel jPanel1;
    private JPanel jPanel3;
    private JPopupMenu.Separator jSeparator1;
    private JPopupMenu.Separator jSeparator2;
    private JLabel lblDescription;
    private JLabel lblDetails;
    private JMenuItem miCopy;
    private JMenuItem miDelete;
    private JMenuItem miEdit;
    private JMenuItem miMoveDown;
    private JMenuItem miMoveUp;
    private JPopupMenu popup;
    // End of variables declaration//GEN-END:variables
    
}
