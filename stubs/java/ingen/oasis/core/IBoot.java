package ingen.oasis.core;

/** Stand-in for the host's ingen.oasis.core.IBoot. */
public interface IBoot
{
}
