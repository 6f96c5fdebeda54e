package ingen.oasis.core;

/** Stand-in for the host's ingen.oasis.core.IBoot: a plug-in's start, handed the host's BootSequence. */
public interface IBoot
{
   void registerFeatures(BootSequence bs);
}
