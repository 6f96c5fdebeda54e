package ingen.oasis.swing.dc;

import java.math.BigDecimal;
import java.text.ParseException;

/** Stand-in for the host's ingen.oasis.swing.dc.LabeledPercentField: a LabeledTextField for a fraction shown as percent (0.05 shows as 5, "5" or "5%" stores 0.05). */
public class LabeledPercentField extends LabeledTextField
{
   public LabeledPercentField()
   {
      setColumns(6);
   }

   @Override
   protected String toText(Object value)
   {
      if (value instanceof BigDecimal) return super.toText(((BigDecimal) value).movePointRight(2));
      return super.toText(value);
   }

   @Override
   protected Object toValue(String str, Class<?> type) throws ParseException
   {
      Object value = super.toValue(str.replace("%", ""), type);
      if (value instanceof BigDecimal) return ((BigDecimal) value).movePointLeft(2);
      return value;
   }
}
