package istad.swing.jtable;

import java.awt.Component;

import javax.swing.ComboBoxModel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Stand-in for the host's istad.swing.jtable.ComboTextEditor: a text cell with a pop-up of choices
 * from a ComboEditorListener. Once getPopupDelay characters are typed, the listener's model is
 * shown as its menu items; choosing one writes the listener's selected text and ends the edit.
 * The edit reaches the model as a String.
 */
public class ComboTextEditor extends TextEditor
{
    ComboEditorListener cel;
    protected JPopupMenu popup = new JPopupMenu();
    protected int nRow;
    protected int nCol;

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
        if (!tf.isShowing() || strText.length() < getPopupDelay())
            return;
        addChoices(strText);
        if (popup.getComponentCount() > 0)
            popup.show(tf, 0, tf.getHeight());
    }

    protected int getPopupDelay()
    {
        return cel.getPopupDelay(nCol);
    }

    /** Adds the pop-up's items for the typed text. */
    protected void addChoices(String strText)
    {
        ComboBoxModel model = cel.getModel(nCol, nRow, strText);
        for (int i = 0; i < model.getSize(); i++)
        {
            Object o = model.getElementAt(i);
            JMenuItem item = cel.createMenuItem(nCol, nRow, o, strText);
            if (item != null)
            {
                item.addActionListener(e -> choose(o));
                popup.add(item);
            }
        }
    }

    /** Writes the text for a chosen object into the cell and ends the edit (what a pop-up item does). */
    public void choose(Object objSelected)
    {
        String str = cel.selected(nCol, nRow, objSelected);
        if (str != null)
            ((JTextField)getComponent()).setText(str);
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
