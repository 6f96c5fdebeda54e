package ingen.oasis.core.exceptions;

/** Stand-in for the host's ingen.oasis.core.exceptions.HardStop: an exception carrying a message meant for the user. */
public class HardStop extends Exception
{
   public HardStop(String strMessage)
   {
      super(strMessage);
   }
}
