package ingen.oasis.swing.dc;

import istad.sql.DBObject;

import javax.swing.JCheckBox;

/**
 * Stand-in for the host's ingen.oasis.swing.dc.CheckBoxField: a check box showing a yes/no property
 * of the bound object, kept as "Y"/"N" in a text property or as a boolean; a click writes it back.
 * Edit modes: 0 editable, any other mode read only.
 */
public class CheckBoxField extends JCheckBox implements IControl
{
   String strCaption;
   String strProperty;
   ControlFactory cf;
   DBObject dbo;

   public CheckBoxField()
   {
      addActionListener(e -> commit());
   }

   void init(String strCaption, String strProperty)
   {
      this.strCaption = strCaption;
      this.strProperty = strProperty;
      setText(strCaption);
   }

   Object value()
   {
      if (ControlFactory.getPropertyType(dbo, strProperty) == String.class) return isSelected() ? "Y" : "N";
      return isSelected();
   }

   public void setup(String strName, String strValue) {}
   public void setParameters(String strValue) {}
   public void setCaption(String str) { setText(str); }
   public void adjust() {}
   public void setEditable(int nMode) { setEnabled(nMode == 0); }
   public void bind(DBObject dbo) { this.dbo = dbo; }
   public String getValue() { return isSelected() ? "Y" : "N"; }
   public void setControlFactory(ControlFactory cf) { this.cf = cf; }
   public Object doFind(String strField, int nType, Object param) { return null; }
   public boolean isDataValid() { return true; }

   public void setValues()
   {
      if (dbo == null) return;
      Object v = ControlFactory.getProperty(dbo, strProperty);
      setSelected("Y".equals(v) || Boolean.TRUE.equals(v));
   }

   /** Writes the box's state when it differs from the object's and tells the factory's listeners. */
   public void commit()
   {
      if (dbo == null) return;
      Object v = value();
      Object old = ControlFactory.getProperty(dbo, strProperty);
      if (v.equals(old) || (v.equals("N") && old == null)) return;
      ControlFactory.setProperty(dbo, strProperty, v);
      if (cf != null) cf.fireAction(this, strCaption);
   }

   public void getValues()
   {
      commit();
   }
}
