package ingen.oasis.core;

/** Stand-in for the host's ingen.oasis.core.SessionVariables: a window's session values (the editors only create one). */
public class SessionVariables
{
}
