package istad.swing.jtable;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Stand-in for the host's istad.swing.jtable.ButtonEditor: a button cell labelled with the cell
 * value. Pressing it ends the edit, so the table calls the model's setValueAt with the cell value.
 */
public class ButtonEditor extends AbstractCellEditor implements TableCellEditor, TableCellRenderer
{
    JButton cmdEditor = new JButton();
    JButton cmdRenderer = new JButton();
    Object value;

    public ButtonEditor()
    {
        cmdEditor.addActionListener(e -> stopCellEditing());
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
    {
        this.value = value;
        cmdEditor.setText(value == null ? "" : value.toString());
        return cmdEditor;
    }

    public Object getCellEditorValue()
    {
        return value;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                   boolean hasFocus, int row, int column)
    {
        cmdRenderer.setText(value == null ? "" : value.toString());
        return cmdRenderer;
    }
}
