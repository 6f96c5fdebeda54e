package ingen.oasis.swing;

import istad.sql.DBObject;

import java.util.EventObject;

/** Stand-in for the host's ingen.oasis.swing.WindowEvent: a window's news about an object ("edit", "Save CMD", "Close CMD", ...). */
public class WindowEvent extends EventObject
{
   public WindowEvent(Object source, DBObject dbo, String strAction)
   {
      super(source);
   }
}
