package istad.chs.specialization;

/**
 * Stand-in for the host's istad.chs.specialization.Specialization: what kind of application the host
 * runs as; a manufacturer's application unless the setting oasis.manufacturer.application is false.
 */
public class Specialization
{
   static Specialization application = new Specialization();

   public static Specialization getApplication()
   {
      return application;
   }

   public boolean isManufacturer()
   {
      return Boolean.parseBoolean(System.getProperty("oasis.manufacturer.application", "true"));
   }
}
