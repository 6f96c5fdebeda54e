package ingen.oasis.interapp.supervisor;

import istad.chs.UserContext;
import istad.chs.supervisor.CHSC_MANUFACTURERS;
import istad.chs.supervisor.CHSC_MANUFACTURERS_Factory;

import java.awt.Component;
import java.sql.SQLException;

import javax.swing.JOptionPane;

/** Stand-in for the host's ingen.oasis.interapp.supervisor.Select: picks a manufacturer in a JOptionPane list. */
public class Select
{
   static Select one = new Select();

   public static Select getInstance()
   {
      return one;
   }

   /**
    * Lists the manufacturers (only active ones when bActiveOnly), the one with ID strInitialID
    * preselected; null when cancelled. bAllowNone and nPopupDelay are not used by this stand-in.
    */
   public CHSC_MANUFACTURERS selectManufacturer(UserContext context, Component cmp, boolean bActiveOnly, boolean bAllowNone,
         String strInitialID, int nPopupDelay) throws SQLException
   {
      CHSC_MANUFACTURERS[] mfgs = CHSC_MANUFACTURERS_Factory.getInstance().getManufacturers(context, bActiveOnly);
      CHSC_MANUFACTURERS initial = mfgs.length == 0 ? null : mfgs[0];
      for (CHSC_MANUFACTURERS mfg : mfgs)
      {
         if (mfg.getManufacturerID().equals(strInitialID))
            initial = mfg;
      }
      return (CHSC_MANUFACTURERS)JOptionPane.showInputDialog(cmp, "Manufacturer", "Select manufacturer",
            JOptionPane.QUESTION_MESSAGE, null, mfgs, initial);
   }
}
