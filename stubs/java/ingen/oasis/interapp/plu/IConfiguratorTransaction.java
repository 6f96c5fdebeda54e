package ingen.oasis.interapp.plu;

/**
 * Stand-in for the host's ingen.oasis.interapp.plu.IConfiguratorTransaction: a configurator session
 * opened for a quote or order line, kept by the host as its state text.
 */
public interface IConfiguratorTransaction
{
   String getConfiguratorURL();

   boolean hasConfiguration();

   Part[] getConfiguredPart();

   String getState();
}
