/*
 * Boot hook that installs a Configurator as the factory for the interapp configurator and then has
 * the boot sequence read Boot.xml.
 */
package ingen.oasis.configurator;

import ingen.oasis.configurator.interapp.Configurator;
import ingen.oasis.core.BootSequence;
import ingen.oasis.core.IBoot;

import java.net.URL;

public class Boot implements IBoot
{
   public Boot()
   {
   }

   @Override
   public void registerFeatures(BootSequence bs)
   {
      ingen.oasis.interapp.plu.Configurator.setFactory( new Configurator() );
      // The relative name resolves against this class's package, so Boot.xml must sit beside Boot.
      URL url = this.getClass().getResource("Boot.xml");
      bs.readXML(url);
   }

}
