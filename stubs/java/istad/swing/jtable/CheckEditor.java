package istad.swing.jtable;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * Stand-in for the host's istad.swing.jtable.CheckEditor: a check box cell, editor and renderer in
 * one. A cell value of Boolean.TRUE or "Y" shows checked; a click reaches the model as a Boolean.
 */
public class CheckEditor extends DefaultCellEditor implements TableCellRenderer
{
    JCheckBox cbRenderer = new JCheckBox();

    public CheckEditor()
    {
        super(new JCheckBox());
        ((JCheckBox)getComponent()).setHorizontalAlignment(SwingConstants.CENTER);
        cbRenderer.setHorizontalAlignment(SwingConstants.CENTER);
    }

    static Boolean isChecked(Object value)
    {
        return Boolean.valueOf(Boolean.TRUE.equals(value) || "Y".equals(value));
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
    {
        return super.getTableCellEditorComponent(table, isChecked(value), isSelected, row, column);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                                                   boolean hasFocus, int row, int column)
    {
        cbRenderer.setSelected(isChecked(value).booleanValue());
        cbRenderer.setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
        return cbRenderer;
    }
}
