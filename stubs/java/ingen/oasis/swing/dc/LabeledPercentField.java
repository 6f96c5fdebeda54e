package ingen.oasis.swing.dc;

import java.text.ParseException;

/** Stand-in for the host's ingen.oasis.swing.dc.LabeledPercentField: a LabeledTextField for a whole percent (10 shows as 10, "10" or "10%" stores 10). */
public class LabeledPercentField extends LabeledTextField
{
   public LabeledPercentField()
   {
      setColumns(6);
   }

   @Override
   protected Object toValue(String str, Class<?> type) throws ParseException
   {
      return super.toValue(str.replace("%", ""), type);
   }
}
