package ingen.oasis.swing.dc;

import ingen.oasis.core.FeatureWrapper;

import istad.chs.UserContext;
import istad.sql.DBObject;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JTextArea;

/**
 * Stand-in for the host's ingen.oasis.swing.dc.ControlFactory: creates a window's fields and
 * registers them, other controls and the window's features by name (the names a window layout uses,
 * see WindowConfiguration). bind shows an object's bean properties in the fields (property "Series"
 * is read with getSeries and written with setSeries); an edited field writes its value back and the
 * factory's action listeners hear the field's caption as action command.
 */
public class ControlFactory
{
   Map<String, Object> controls = new LinkedHashMap<String, Object>();
   Map<String, FeatureWrapper> features = new LinkedHashMap<String, FeatureWrapper>();
   List<ActionListener> listeners = new ArrayList<ActionListener>();
   boolean bShowPopups = true;

   public void addFeature(FeatureWrapper f)
   {
      features.put(f.getID(), f);
   }

   /** The registered feature with this id, or null. */
   public FeatureWrapper getFeature(String strID)
   {
      return features.get(strID);
   }

   /** Registers a control by name; an IControl gets this factory. */
   public void add(String strName, Object control)
   {
      controls.put(strName, control);
      if (control instanceof IControl) ((IControl) control).setControlFactory(this);
   }

   /** The control registered under the name, or null. */
   public Object get(String strName)
   {
      return controls.get(strName);
   }

   public LabeledTextField addTextField(String strCaption, String strProperty)
   {
      return addField(new LabeledTextField(), strCaption, strProperty);
   }

   public LabeledTextField addNumberField(String strCaption, String strProperty)
   {
      LabeledTextField tf = addField(new LabeledTextField(), strCaption, strProperty);
      tf.setColumns(8);
      return tf;
   }

   public LabeledTextField addDateField(String strCaption, String strProperty)
   {
      LabeledTextField tf = addField(new LabeledTextField(), strCaption, strProperty);
      tf.setColumns(10);
      return tf;
   }

   public LabeledTextField addTextArea(String strCaption, String strProperty)
   {
      return addField(new LabeledTextField(new JTextArea(6, 40)), strCaption, strProperty);
   }

   public LabeledCurrencyField addCurrencyField(String strCaption, String strProperty)
   {
      return addField(new LabeledCurrencyField(), strCaption, strProperty);
   }

   public LabeledPercentField addPercentField(String strCaption, String strProperty)
   {
      return addField(new LabeledPercentField(), strCaption, strProperty);
   }

   public CheckBoxField addCheckBox(String strCaption, String strProperty)
   {
      CheckBoxField cb = new CheckBoxField();
      cb.init(strCaption, strProperty);
      add(strCaption, cb);
      return cb;
   }

   /** A read-only "caption: value" label. */
   public Text addLabel(String strCaption, String strProperty)
   {
      Text t = new Text();
      t.init(strCaption, strProperty);
      add(strCaption, t);
      return t;
   }

   public Text addLabelLabel(String strCaption, String strProperty)
   {
      return addLabel(strCaption, strProperty);
   }

   <T extends LabeledTextField> T addField(T tf, String strCaption, String strProperty)
   {
      tf.init(strCaption, strProperty);
      add(strCaption, tf);
      return tf;
   }

   public void addActionListener(ActionListener l)
   {
      listeners.add(l);
   }

   /** Tells the listeners that the control with this caption changed its object. */
   void fireAction(Object source, String strCommand)
   {
      ActionEvent e = new ActionEvent(source, ActionEvent.ACTION_PERFORMED, strCommand);
      for (ActionListener l : new ArrayList<ActionListener>(listeners)) l.actionPerformed(e);
   }

   /** Binds every registered control to the object and shows its values. */
   public void bind(UserContext context, DBObject dbo)
   {
      for (Object c : controls.values())
      {
         if (c instanceof IControl)
         {
            ((IControl) c).bind(dbo);
            ((IControl) c).setValues();
         }
      }
   }

   /** Every control writes its edits to the object. */
   public void getValues()
   {
      for (Object c : controls.values())
         if (c instanceof IControl) ((IControl) c).getValues();
   }

   /** Every control writes pending edits to the object. */
   public void commit()
   {
      for (Object c : controls.values())
         if (c instanceof IControl) ((IControl) c).commit();
   }

   /** True when every control holds valid data; an invalid field says so in a message while popups are on. */
   public boolean isDataValid()
   {
      boolean b = true;
      for (Object c : controls.values())
         if (c instanceof IControl && !((IControl) c).isDataValid()) b = false;
      return b;
   }

   public void setShowPopups(boolean b)
   {
      bShowPopups = b;
   }

   public boolean isShowPopups()
   {
      return bShowPopups;
   }

   // ---- bean properties by name

   static Method getter(Object bean, String strProperty)
   {
      try {
         return bean.getClass().getMethod("get" + strProperty);
      } catch (NoSuchMethodException ex) {
         throw new IllegalArgumentException(bean.getClass().getName() + " has no property " + strProperty);
      }
   }

   static Class<?> getPropertyType(Object bean, String strProperty)
   {
      return getter(bean, strProperty).getReturnType();
   }

   static Object getProperty(Object bean, String strProperty)
   {
      try {
         return getter(bean, strProperty).invoke(bean);
      } catch (ReflectiveOperationException ex) {
         throw new RuntimeException(ex);
      }
   }

   /** Calls the setter taking the getter's type. */
   static void setProperty(Object bean, String strProperty, Object value)
   {
      try {
         bean.getClass().getMethod("set" + strProperty, getPropertyType(bean, strProperty)).invoke(bean, value);
      } catch (ReflectiveOperationException ex) {
         throw new RuntimeException(ex);
      }
   }
}
