/*
 * Feature action that imports a configuration file for one selected manufacturer and then
 * refreshes the listing. The user picks a file; a workbook with more than one sheet is rejected
 * with a message, otherwise the file is passed to ProcessFile with the component, user context and
 * manufacturer. Errors from login, reading or processing end in a single error message.
 */
package ingen.oasis.configurator.feature;

import ingen.oasis.configurator.loader.ProcessFile;
import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;

import istad.chs.UserContext;
import istad.chs.UserLogin;
import istad.chs.supervisor.CHSC_MANUFACTURERS;
import istad.sql.DBObject;
import istad.swing.Message;

import javax.swing.JFileChooser;

import norian.xls.XLSTableReader;

/**
 UpdateConfiguration
 */
public class UpdateConfigurationWithFile extends FeatureWrapper
{
  public UpdateConfigurationWithFile()
  {
    super(
            "ingen.oasis.configurator.feature.UpdateConfigurationWithFile",
            "Update Configuration (with file)",
            "1.0",
            "Update configuration - given standard OASIS file format",
            null);
  }

  public void action(FeatureAction action)
  {
    try {
      UserContext context = UserLogin.getContext(action.getComponent(), 2048, 32);
      DBObject objs[] = action.getSelected();
      // Requires exactly one selected object that is a manufacturer record; otherwise no file is
      // requested, but the listing is still refreshed.
      if (objs != null && objs.length == 1 && objs[0] instanceof CHSC_MANUFACTURERS)
      {
        CHSC_MANUFACTURERS mfg = (CHSC_MANUFACTURERS) objs[0];
        JFileChooser fc = new JFileChooser();
        fc.setDialogTitle("Import configuration file");
        fc.setDialogType(JFileChooser.OPEN_DIALOG);
        // The chooser's return code is not checked; only a null selected file skips the import.
        fc.showOpenDialog(action.getComponent());
        java.io.File file = fc.getSelectedFile();
        if (file != null)
        {
          XLSTableReader rdr = new XLSTableReader(file);
          // Every sheet is counted, so a single visible sheet alongside a hidden one is still
          // refused.
          if (rdr.getNumberOfSheets() > 1) {
            Message.msg(action.getComponent(), "Multiple Sheets Found.", "Please ensure there is only one sheet (including hidden sheets)");
          } else {
            ProcessFile processor = new ProcessFile(action.getComponent(), context, mfg);
            processor.process(file);
          }
        }
      }
      // Runs after every path that does not throw, including a cancelled file choice or a refused
      // workbook.
      action.getPanelListing().CMDRefresh();
    } catch (Exception ex) {
       Message.msg(action.getComponent(), "Failed to update pricing with file.", ex);
    }
  }
}
