package istad.swing;

import java.math.BigDecimal;

/** Stand-in for the host's istad.swing.LabeledNumberField: a captioned field holding a number. */
public class LabeledNumberField extends LabeledField
{
   public void setValue(BigDecimal bd)
   {
      setValue(bd == null ? "" : bd.toPlainString());
   }

   /** The number typed, cut to a whole number; 0 when blank or not a number. */
   public int getIntValue()
   {
      try {
         return new BigDecimal(getValue().trim()).intValue();
      } catch (NumberFormatException ex) {
         return 0;
      }
   }
}
