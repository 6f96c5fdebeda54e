package istad.swing.jtable;

import java.awt.Color;
import java.math.BigDecimal;

import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

/**
 * Stand-in for the host's istad.swing.jtable.NumberEditor: a number cell. The edit reaches the
 * model as a BigDecimal (null when the cell is left blank); text that is not a number keeps the
 * cell editing with a red border.
 */
public class NumberEditor extends TextEditor
{
    BigDecimal bdValue;

    public NumberEditor()
    {
        renderer.setHorizontalAlignment(SwingConstants.RIGHT);
        ((JTextField)getComponent()).setHorizontalAlignment(JTextField.RIGHT);
    }

    /** The number typed; separators and a currency sign are dropped. */
    protected BigDecimal parse(String str)
    {
        str = str.replace(",", "").replace("$", "").trim();
        return str.length() == 0 ? null : new BigDecimal(str);
    }

    public boolean stopCellEditing()
    {
        JTextField tf = (JTextField)getComponent();
        try
        {
            bdValue = parse(tf.getText());
        }
        catch (NumberFormatException ex)
        {
            tf.setBorder(new LineBorder(Color.red));
            return false;
        }
        tf.setBorder(new LineBorder(Color.black));
        return super.stopCellEditing();
    }

    public Object getCellEditorValue()
    {
        return bdValue;
    }
}
