package ingen.oasis.swing.dc;

import istad.sql.DBObject;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Stand-in for the host's ingen.oasis.swing.dc.Text: a read-only label control. Made by the factory
 * for a property it shows "caption: value"; a subclass sets its caption itself in setValues.
 */
public class Text extends JLabel implements IControl
{
   protected DBObject dbo;
   protected ControlFactory cf;
   String strTitle;
   String strProperty;

   void init(String strTitle, String strProperty)
   {
      this.strTitle = strTitle;
      this.strProperty = strProperty;
   }

   public void setJustifyRight()
   {
      setHorizontalAlignment(SwingConstants.RIGHT);
   }

   /** Shows the amount as dollars, e.g. $1,234.50; blank for null. */
   public void setCaptionDollars(BigDecimal bd)
   {
      setText(bd == null ? "" : NumberFormat.getCurrencyInstance(Locale.US).format(bd));
   }

   public void setup(String strName, String strValue) {}
   public void setParameters(String strValue) {}
   public void setCaption(String str) { setText(str); }
   public void adjust() {}
   public void setEditable(int nMode) {}
   public void bind(DBObject dbo) { this.dbo = dbo; }
   public void commit() {}
   public String getValue() { return getText(); }
   public void getValues() {}
   public void setControlFactory(ControlFactory cf) { this.cf = cf; }
   public Object doFind(String strField, int nType, Object param) { return null; }
   public boolean isDataValid() { return true; }

   public void setValues()
   {
      if (dbo == null || strProperty == null) return;
      Object v = ControlFactory.getProperty(dbo, strProperty);
      String str;
      if (v == null) str = "";
      else if (v instanceof java.util.Date) str = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(v);
      else str = v.toString();
      setText(strTitle + ": " + str);
   }
}
