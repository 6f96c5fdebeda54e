package ingen.oasis.core;

/** Stand-in for the host's ingen.oasis.core.FeatureAction. */
public class FeatureAction
{
}
