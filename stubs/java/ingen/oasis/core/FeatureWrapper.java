package ingen.oasis.core;

/** Stand-in for the host's ingen.oasis.core.FeatureWrapper. */
public class FeatureWrapper
{
}
