package ingen.oasis.swing.dc;

import istad.sql.DBObject;
import istad.swing.Message;

import java.awt.FlowLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

/**
 * Stand-in for the host's ingen.oasis.swing.dc.LabeledTextField: a caption and a text field (or area)
 * showing one property of the bound object. The text follows the property's type: text, whole or
 * decimal number, or date (yyyy-MM-dd). Enter or leaving the field writes a changed text back.
 * Edit modes: 0 editable, any other mode read only.
 */
public class LabeledTextField extends JPanel implements IControl
{
   protected JLabel lblCaption = new JLabel();
   protected JTextComponent tf;
   protected String strCaption;
   protected String strProperty;
   protected ControlFactory cf;
   protected DBObject dbo;
   /** The text last shown from the object; a different text is an edit. */
   String strShown = "";

   public LabeledTextField()
   {
      this(new JTextField(15));
   }

   LabeledTextField(JTextComponent tf)
   {
      this.tf = tf;
      setLayout(new FlowLayout(FlowLayout.LEFT, 2, 2));
      add(lblCaption);
      if (tf instanceof JTextArea)
      {
         ((JTextArea) tf).setLineWrap(true);
         add(new JScrollPane(tf));
      }
      else
      {
         add(tf);
         ((JTextField) tf).addActionListener(e -> commit());
      }
      tf.addFocusListener(new FocusAdapter()
      {
         public void focusLost(FocusEvent e)
         {
            if (!e.isTemporary()) commit();
         }
      });
   }

   void init(String strCaption, String strProperty)
   {
      this.strCaption = strCaption;
      this.strProperty = strProperty;
      setCaption(strCaption);
   }

   public String getText() { return tf.getText(); }

   public void setColumns(int n)
   {
      if (tf instanceof JTextField) ((JTextField) tf).setColumns(n);
      else ((JTextArea) tf).setColumns(n);
   }

   @Override
   public void requestFocus() { tf.requestFocus(); }

   // ---- text <-> value

   protected String toText(Object value)
   {
      if (value == null) return "";
      if (value instanceof java.util.Date) return new SimpleDateFormat("yyyy-MM-dd").format(value);
      if (value instanceof BigDecimal) return ((BigDecimal) value).stripTrailingZeros().toPlainString();
      return value.toString();
   }

   protected Object toValue(String str, Class<?> type) throws ParseException
   {
      if (type == String.class) return str;
      str = str.trim();
      if (str.isEmpty()) return type.isPrimitive() ? toValue("0", type) : null;
      if (type == int.class || type == Integer.class) return Integer.valueOf(str);
      if (type == long.class || type == Long.class) return Long.valueOf(str);
      if (type == double.class || type == Double.class) return Double.valueOf(str);
      if (type == BigDecimal.class) return new BigDecimal(str);
      if (java.util.Date.class.isAssignableFrom(type))
      {
         SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
         fmt.setLenient(false);
         return fmt.parse(str);
      }
      throw new IllegalArgumentException("No text form for " + type.getName());
   }

   // ---- IControl

   public void setup(String strName, String strValue) {}
   public void setParameters(String strValue) {}
   public void setCaption(String str) { lblCaption.setText(str + ":"); }
   public void adjust() {}
   public void setEditable(int nMode) { tf.setEditable(nMode == 0); }
   public void bind(DBObject dbo) { this.dbo = dbo; }
   public String getValue() { return tf.getText(); }
   public void setControlFactory(ControlFactory cf) { this.cf = cf; }
   public Object doFind(String strField, int nType, Object param) { return null; }

   public void setValues()
   {
      if (dbo == null) return;
      strShown = toText(ControlFactory.getProperty(dbo, strProperty));
      tf.setText(strShown);
   }

   /** Writes an edited text to the object, shows the value as stored and tells the factory's listeners; text that is not valid is left for isDataValid. */
   public void commit()
   {
      if (dbo == null || tf.getText().equals(strShown)) return;
      Object value;
      try {
         value = toValue(tf.getText(), ControlFactory.getPropertyType(dbo, strProperty));
      } catch (ParseException | NumberFormatException ex) {
         return;
      }
      ControlFactory.setProperty(dbo, strProperty, value);
      setValues();
      if (cf != null) cf.fireAction(this, strCaption);
   }

   public void getValues()
   {
      commit();
   }

   public boolean isDataValid()
   {
      if (dbo == null) return true;
      try {
         toValue(tf.getText(), ControlFactory.getPropertyType(dbo, strProperty));
         return true;
      } catch (ParseException | NumberFormatException ex) {
         if (cf == null || cf.isShowPopups()) Message.msg(this, "Invalid " + strCaption, "'" + tf.getText() + "' is not a valid " + strCaption + ".");
         return false;
      }
   }
}
