package istad.chs.plu.display;

import istad.chs.supervisor.CHSC_MANUFACTURERS;
import istad.swing.jtable.TextEditor;
import istad.util.Debug;

import java.awt.Component;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Stand-in for the host's istad.chs.plu.display.ComboTextEditor: the part-number cell, editor and
 * renderer in one. Once getPopupDelay characters are typed, the parts of the row's manufacturer in
 * the price list (CHSC_PRICE_LIST) whose number starts with the text pop up; choosing one writes
 * its part number and ends the edit. The edit reaches the model as a String.
 */
public class ComboTextEditor extends TextEditor
{
    ComboEditorListener cel;
    JPopupMenu popup = new JPopupMenu();
    int nRow;
    int nCol;

    public ComboTextEditor(ComboEditorListener cel)
    {
        this.cel = cel;
        popup.setFocusable(false);
        ((JTextField)getComponent()).getDocument().addDocumentListener(new DocumentListener()
        {
            public void insertUpdate(DocumentEvent e) { showChoices(); }
            public void removeUpdate(DocumentEvent e) { showChoices(); }
            public void changedUpdate(DocumentEvent e) { }
        });
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
    {
        nRow = table.convertRowIndexToModel(row);
        nCol = table.convertColumnIndexToModel(column);
        return super.getTableCellEditorComponent(table, value, isSelected, row, column);
    }

    void showChoices()
    {
        JTextField tf = (JTextField)getComponent();
        popup.setVisible(false);
        popup.removeAll();
        String strText = tf.getText();
        if (!tf.isShowing() || strText.length() < cel.getPopupDelay(nCol))
            return;
        try
        {
            CHSC_MANUFACTURERS mfg = cel.getManufacturer(nRow);
            if (mfg == null)
                return;
            try (PreparedStatement stmt = cel.getContext().getAnyConnection().prepareStatement(
                    "SELECT PARTNUMBER, DESCRIPTION FROM CHSC_PRICE_LIST WHERE MANUFACTURERID = ? AND UPPER(PARTNUMBER) LIKE ? ORDER BY PARTNUMBER"))
            {
                stmt.setString(1, mfg.getManufacturerID());
                stmt.setString(2, strText.toUpperCase() + "%");
                try (ResultSet res = stmt.executeQuery())
                {
                    while (res.next())
                    {
                        String strPart = res.getString(1);
                        JMenuItem item = new JMenuItem(strPart + "  " + res.getString(2));
                        item.addActionListener(e -> choose(strPart));
                        popup.add(item);
                    }
                }
            }
        }
        catch (SQLException ex)
        {
            Debug.log(ex);
        }
        if (popup.getComponentCount() > 0)
            popup.show(tf, 0, tf.getHeight());
    }

    /** Writes the chosen part number into the cell and ends the edit. */
    void choose(String strPart)
    {
        ((JTextField)getComponent()).setText(strPart);
        stopCellEditing();
    }

    public boolean stopCellEditing()
    {
        popup.setVisible(false);
        return super.stopCellEditing();
    }

    public void cancelCellEditing()
    {
        popup.setVisible(false);
        super.cancelCellEditing();
    }
}
