package ingen.oasis.core;

/** Stand-in for the host's ingen.oasis.core.BootSequence. */
public class BootSequence
{
}
