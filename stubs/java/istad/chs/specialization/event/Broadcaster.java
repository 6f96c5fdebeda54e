package istad.chs.specialization.event;

import ingen.oasis.swing.WindowEvent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for the host's istad.chs.specialization.event.Broadcaster: passes window events to every registered listener. */
public class Broadcaster
{
   public interface Listener
   {
      void broadcast(WindowEvent e);
   }

   static List<Listener> listeners = new CopyOnWriteArrayList<Listener>();

   public static void addListener(Listener l) { listeners.add(l); }

   public static void broadcast(WindowEvent e)
   {
      for (Listener l : listeners) l.broadcast(e);
   }
}
