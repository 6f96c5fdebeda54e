package ingen.oasis.swing.dc;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;

/** Stand-in for the host's ingen.oasis.swing.dc.LabeledCurrencyField: a LabeledTextField for an amount of money (two decimals shown; "$" and "," may be typed). */
public class LabeledCurrencyField extends LabeledTextField
{
   public LabeledCurrencyField()
   {
      setColumns(10);
   }

   @Override
   protected String toText(Object value)
   {
      if (value instanceof BigDecimal) return ((BigDecimal) value).setScale(2, RoundingMode.HALF_UP).toPlainString();
      return super.toText(value);
   }

   @Override
   protected Object toValue(String str, Class<?> type) throws ParseException
   {
      return super.toValue(str.replace("$", "").replace(",", ""), type);
   }
}
