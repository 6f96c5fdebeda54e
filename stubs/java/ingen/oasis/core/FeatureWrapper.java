package ingen.oasis.core;

/**
 * Stand-in for the host's ingen.oasis.core.FeatureWrapper: a named command the host offers as a menu
 * item and toolbar button; action runs it.
 */
public abstract class FeatureWrapper
{
   String strID;
   String strName;
   String strVersion;
   String strDescription;
   String strIcon;

   public FeatureWrapper(String strID, String strName, String strVersion, String strDescription, String strIcon)
   {
      this.strID = strID;
      this.strName = strName;
      this.strVersion = strVersion;
      this.strDescription = strDescription;
      this.strIcon = strIcon;
   }

   public String getID() { return strID; }
   public String getName() { return strName; }
   public String getDescription() { return strDescription; }
   /** Icon file name, or null. */
   public String getIcon() { return strIcon; }

   public abstract void action(FeatureAction action);
}
