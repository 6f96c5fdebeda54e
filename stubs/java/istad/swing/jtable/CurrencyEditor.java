package istad.swing.jtable;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Stand-in for the host's istad.swing.jtable.CurrencyEditor: a money cell shown with two decimals.
 * The edit reaches the model as a BigDecimal (null when blank), like NumberEditor.
 */
public class CurrencyEditor extends NumberEditor
{
    protected String format(Object value)
    {
        if (value instanceof BigDecimal)
            return new DecimalFormat("#,##0.00").format(value);
        return super.format(value);
    }
}
