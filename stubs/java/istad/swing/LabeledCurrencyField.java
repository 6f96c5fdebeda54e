package istad.swing;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Stand-in for the host's istad.swing.LabeledCurrencyField: a captioned field holding an amount of money. */
public class LabeledCurrencyField extends LabeledField
{
   public void setValue(BigDecimal bd)
   {
      setValue(bd == null ? "" : bd.setScale(2, RoundingMode.HALF_UP).toPlainString());
   }

   /** The amount typed ("$" and "," allowed); null when blank. */
   public BigDecimal getBigDecimalValue()
   {
      String str = getValue().replace("$", "").replace(",", "").trim();
      return str.isEmpty() ? null : new BigDecimal(str);
   }
}
