package ingen.oasis.core;

/** Stand-in for the host's ingen.oasis.core.SessionVariables. */
public class SessionVariables
{
}
