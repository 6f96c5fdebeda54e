package ingen.oasis.swing.dc;

import istad.sql.DBObject;

/**
 * Stand-in for the host's ingen.oasis.swing.dc.IControl: a control a ControlFactory binds to an
 * object: bind, then setValues shows the object's values, getValues/commit write edits back.
 */
public interface IControl
{
   void setup(String strName, String strValue);
   void setParameters(String strValue);
   void setCaption(String strCaption);
   void adjust();
   void setEditable(int nMode);
   void bind(DBObject dbo);
   void commit();
   String getValue();
   void getValues();
   void setValues();
   void setControlFactory(ControlFactory cf);
   Object doFind(String strField, int nType, Object param);
   boolean isDataValid();

   /** Reloads the control from its object; a control that has nothing to reload need not have it. */
   default void update() {}
}
