package istad.swing.jtable;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * Stand-in for the host's istad.swing.jtable.TextEditor: a one-line text cell, editor and renderer
 * in one. The edit reaches the model as a String.
 */
public class TextEditor extends DefaultCellEditor implements TableCellRenderer
{
    protected DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();

    public TextEditor()
    {
        super(new JTextField());
    }

    /** The text shown and edited for a cell value. */
    protected String format(Object value)
    {
        return value == null ? "" : value.toString();
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
    {
        return super.getTableCellEditorComponent(table, format(value), isSelected, row, column);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                   boolean hasFocus, int row, int column)
    {
        return renderer.getTableCellRendererComponent(table, format(value), isSelected, hasFocus, row, column);
    }
}
