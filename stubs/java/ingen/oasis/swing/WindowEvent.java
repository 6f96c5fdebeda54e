package ingen.oasis.swing;

import istad.sql.DBObject;

import java.util.EventObject;

/** Stand-in for the host's ingen.oasis.swing.WindowEvent: a window's news about an object ("edit", "Save CMD", "Close CMD", ...). */
public class WindowEvent extends EventObject
{
   DBObject dbo;
   String strAction;

   public WindowEvent(Object source, DBObject dbo, String strAction)
   {
      super(source);
      this.dbo = dbo;
      this.strAction = strAction;
   }

   public DBObject getObject() { return dbo; }
   public String getAction() { return strAction; }
}
