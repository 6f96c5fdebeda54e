/*
 * Tests ConfigurationEditor against a fresh database seeded with series LX, whose options are
 * Color (R adds 10 and brings material line BULB-R, quantity 2; B adds 20), a dash and Size (S or
 * M, adding 0), plus a price-list part LENS with cost 5. Each test opens an editor on the event
 * thread, drives it through Gui and the helpers below, then reads the saved configuration back to
 * check what was written. The shared host frame is the owner of every editor; helpers edt, menu,
 * cell and text keep Swing calls on the event thread and reach controls through getControls and
 * component names.
 */
package ingen.oasis.configurator.ce;

import static org.junit.jupiter.api.Assertions.*;

import ingen.oasis.configurator.Gui;
import ingen.oasis.configurator.TestDB;
import ingen.oasis.configurator.data.CFG_CONFIGURATION;
import ingen.oasis.configurator.data.CFG_CONFIGURATION_MATERIAL;
import ingen.oasis.configurator.data.CFG_SERIES;
import ingen.oasis.configurator.data.Series;
import ingen.oasis.configurator.dlg.UserConfigurator;
import ingen.oasis.configurator.se.SeriesEditor;

import istad.chs.UserContext;
import istad.sql.IntegratedTable;

import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.text.SimpleDateFormat;

import javax.swing.*;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

/** Series LX (sell 100): Color R (+10, material BULB-R) or B, dash, Size S or M. */
@Timeout(60)
class ConfigurationEditorTest
{
   static UserContext context;
   static CFG_SERIES series;
   /**
    * One visible owner frame for all editors and dialogs; tearDown disposes it with the rest.
    */
   static JFrame frame = new JFrame("host");
   @TempDir
   static File dir;

   @BeforeAll
   static void setUp() throws Exception
   {
      context = TestDB.fresh();
      TestDB.manufacturer(context, "CEM");
      // Plain inserts on the context's connection, followed by one commit, so the editors opened
      // later find the rows.
      for (String s : new String[] {
         "CFG_SERIES (DBID, SeriesID, ManufacturerID, Series, Description, Active, BaseSell) VALUES ('DB1', 1, 'CEM', 'LX', 'Lamp', 'Y', 100)",
         "CFG_SERIES_OPTION (DBID, SeriesID, SequenceID, OptionUID, OptionType, Description, Required) VALUES "
            + "('DB1', 1, 1, 1, 'L', 'Color', 'Y'), ('DB1', 1, 2, 2, 'D', 'Dash', 'Y'), ('DB1', 1, 3, 3, 'L', 'Size', 'Y')",
         "CFG_SERIES_OPTIONLIST (DBID, SeriesID, SequenceID, ItemCode, Description, BaseSell) VALUES "
            + "('DB1', 1, 1, 'R', 'Red', 10), ('DB1', 1, 1, 'B', 'Blue', 20), ('DB1', 1, 3, 'S', 'Small', 0), ('DB1', 1, 3, 'M', 'Medium', 0)",
         "CFG_SERIES_OPTIONLIST_MATERIAL (DBID, SeriesID, SequenceID, ItemCode, LineNumber, ManufacturerID, PartNumber, Quantity) VALUES ('DB1', 1, 1, 'R', 1, 'CEM', 'BULB-R', 2)",
         "CHSC_PRICE_LIST (MANUFACTURERID, PARTNUMBER, DESCRIPTION, COST) VALUES ('CEM', 'LENS', 'Lens', 5)" })
         context.getAnyConnection().createStatement().executeUpdate("INSERT INTO " + s);
      context.commit();
      series = CFG_SERIES.getSeries(context, "DB1", 1);
      edt(() -> frame.setVisible(true));
   }

   @AfterAll
   static void tearDown()
   {
      for (Window w : Window.getWindows())
         w.dispose();
   }

   interface Work { void run() throws Exception; }

   static void edt(Work w) throws Exception
   {
      // Wraps checked exceptions so an assertion or failure inside the event thread comes back to
      // the test through invokeAndWait.
      SwingUtilities.invokeAndWait(() -> {
         try { w.run(); } catch (Exception ex) { throw new RuntimeException(ex); }
      });
   }

   /** The window's menu item named by the command or feature id. */
   static JMenuItem menu(JFrame f, String s)
   {
      // Looks only at items directly inside each top menu and matches on component name, not text;
      // an item in a submenu is not found and null is returned.
      for (int i = 0; i < f.getJMenuBar().getMenuCount(); i++)
         for (java.awt.Component c : f.getJMenuBar().getMenu(i).getMenuComponents())
            if (s.equals(c.getName()))
               return (JMenuItem) c;
      return null;
   }

   static JTable table(Object panel)
   {
      return Gui.find((Container) panel, IntegratedTable.class, x -> true).getTable();
   }

   static void cell(JTable t, int r, int c, String s)
   {
      // Edits through the cell editor rather than setValueAt, so the table's own editing path
      // runs; stopCellEditing commits the text.
      t.editCellAt(r, c);
      ((JTextField) t.getEditorComponent()).setText(s);
      t.getCellEditor().stopCellEditing();
   }

   static JTextField text(ConfigurationEditor ed, String s)
   {
      return Gui.find((Container) ed.getControls().get(s), JTextField.class, x -> true);
   }

   static ConfigurationEditor open(String s, boolean b) throws Exception
   {
      // Each call saves and commits a new configuration, so the editor opens one that already has
      // an id and is not new.
      CFG_CONFIGURATION cfg = new CFG_CONFIGURATION(context, series, s);
      cfg.setUseSeriesPricing(b);
      cfg.save(context.getAnyConnection());
      context.commit();
      return open(cfg.getConfigurationID());
   }

   static ConfigurationEditor open(int nID) throws Exception
   {
      edt(() -> ConfigurationEditor.edit(frame, context, "DB1", nID));
      // The predicate matches this configuration's id, since editors from earlier tests may still
      // be showing.
      return Gui.window(ConfigurationEditor.class, x -> x.getConfiguration().getConfigurationID() == nID);
   }

   @Test
   void addConfigurationSavesTheChosenItemsMaterial() throws Exception
   {
      edt(() -> SeriesEditor.edit(frame, context, series));
      SeriesEditor se = Gui.window(SeriesEditor.class, x -> true);
      // invokeLater because the menu item opens the modal UserConfigurator, which would block an
      // invokeAndWait.
      SwingUtilities.invokeLater(menu(se, "ingen.oasis.configurator.se.feature.AddConfiguration")::doClick);
      UserConfigurator uc = Gui.window(UserConfigurator.class, x -> true);
      for (String strItem : new String[] { "Red", "Small" })
         edt(() -> Gui.find(uc, AbstractButton.class, b -> b.getText().startsWith(strItem)).doClick());
      Gui.press(uc, "Ok");

      ConfigurationEditor ed = Gui.window(ConfigurationEditor.class, x -> x.getConfiguration().isNew());
      // Series LX, item R, the dash, then item S give LXR-S.
      assertEquals("LXR-S", ed.getConfiguration().getCatalogNumber());
      for (String strItem : new String[] { "R = Red", "S = Small" })
         assertNotNull(Gui.find((Container) ed.getControls().get("Options"), JLabel.class, l -> strItem.equals(l.getText())));
      edt(menu(ed, "CMDSave")::doClick);

      CFG_CONFIGURATION_MATERIAL m = CFG_CONFIGURATION.getActiveConfiguration(context, "DB1", 1, "LXR-S").getMaterialLine(0);
      assertEquals("CEM BULB-R 2 1", m.getManufacturerID() + " " + m.getPartNumber() + " " + m.getQuantity() + " " + m.getLineNumber());
   }

   @Test
   void editedMaterialStepsEndDateAndAttachmentAreSavedOnCloseQuestion() throws Exception
   {
      ConfigurationEditor ed = open("LXB-M", false);
      JTable mat = table(ed.getControls().get("Material"));
      java.util.List<Object> told = new java.util.ArrayList<>();
      edt(() -> {
         JTabbedPane tabs = Gui.find(ed, JTabbedPane.class, x -> true);
         tabs.setSelectedIndex(tabs.indexOfTab("Material"));
         // Quantity 3 into the first material line, then the manufacturer cell is left open with
         // CEM typed so its pop-up appears.
         cell(mat, 0, 0, "3");
         mat.editCellAt(0, 1);
         ((JTextField) mat.getEditorComponent()).setText("CEM");
      });
      // A second event-thread task, so the pop-up of manufacturers has shown before its CEM item
      // is clicked.
      edt(() -> {
         for (Window w : Window.getWindows()) // the pop-up of manufacturers
         {
            JMenuItem m = w.isShowing() ? Gui.find(w, JMenuItem.class, x -> x.getText().equals("CEM - Maker CEM")) : null;
            if (m != null) m.doClick();
         }
         assertEquals("CEM", mat.getValueAt(0, 1));
         // The listener is added only now, so told holds only events from the part-number edit
         // below.
         mat.getModel().addTableModelListener(told::add);
         cell(mat, 0, 2, "lens");
      });
      assertFalse(told.isEmpty(), "an edit above the last line redraws its Description and Cost");
      assertTrue(mat.getCellEditor(0, 2) instanceof istad.chs.plu.display.ComboTextEditor);
      // Typing lens picks up the price-list entry: description Lens and cost 5 fill columns 4 and
      // 5.
      assertEquals("Lens", mat.getValueAt(0, 4));
      assertEquals(5, ((BigDecimal) mat.getValueAt(0, 5)).intValue());

      JTable steps = table(ed.getControls().get("BuildSteps"));
      edt(() -> {
         // Two steps entered, then the first cleared: the saved steps keep Weld alone, at line
         // number 1 with 1.5 labor hours.
         cell(steps, 0, 0, "Cut");
         cell(steps, 1, 0, "Weld");
         cell(steps, 1, 2, "1.5");
         cell(steps, 0, 0, "");
         text(ed, "EndDate").setText("2030-06-30");
         text(ed, "Base Cost").setText("20");
      });
      File file = new File(dir, "drawing.txt");
      Files.write(file.toPath(), new byte[] { 7 });
      Gui.attach((Container) ed.getControls().get("attachments"), file);
      // Started before Close because Close asks a modal question, answered Yes to save.
      Thread answer = Gui.answer("Yes");
      edt(menu(ed, "CMDClose")::doClick);
      answer.join(5000);
      assertFalse(ed.isDisplayable());

      CFG_CONFIGURATION saved = CFG_CONFIGURATION.getConfiguration(context, "DB1", ed.getConfiguration().getConfigurationID());
      assertEquals("2030-06-30", new SimpleDateFormat("yyyy-MM-dd").format(saved.getEffectiveEnd()));
      CFG_CONFIGURATION_MATERIAL m = saved.getMaterialLine(0);
      assertEquals("CEM LENS 3", m.getManufacturerID() + " " + m.getPartNumber() + " " + m.getQuantity());
      assertEquals("Weld", saved.getBuildStep(0).getStep());
      assertEquals(1, saved.getBuildStep(0).getLineNumber());
      assertEquals(1.5, saved.getBuildStep(0).getLaborHours().doubleValue());
      assertEquals("drawing.txt", saved.getAttachments(context).get(0).getFileName());

      ConfigurationEditor ed2 = open(saved.getConfigurationID());
      // Base cost 20 plus three LENS at 5 each is 35, matching the total shown on reopening.
      assertEquals("$35.00", ((JLabel) ed2.getControls().get("TotalCost")).getText());
      edt(ed2::dispose);
   }

   @Test
   void useSeriesPricingLocksPriceFieldsAndPricesFromSeries() throws Exception
   {
      ConfigurationEditor ed = open("LXR-M", true);
      String[] prices = { "Base Sell", "Base Commission", "Overageable Sell", "Overageable Commission", "Overageable Split" };
      for (String s : prices)
         assertFalse(text(ed, s).isEditable(), s);
      // 110 is the series sell 100 plus 10 for Red; size M adds 0.
      assertEquals(110, price("LXR-M"));

      JCheckBox box = (JCheckBox) ed.getControls().get("Use Series Pricing");
      // Unchecking series pricing unlocks the five price fields; the saved 250 then replaces the
      // series price for this part.
      edt(box::doClick);
      for (String s : prices)
         assertTrue(text(ed, s).isEditable(), s);
      edt(() -> text(ed, "Base Sell").setText("250"));
      edt(() -> text(ed, "Base Commission").setText("12"));
      edt(menu(ed, "CMDSave")::doClick);
      assertEquals(250, price("LXR-M"));
      assertEquals(12, CFG_CONFIGURATION.getConfiguration(context, "DB1", ed.getConfiguration().getConfigurationID()).getBaseCommission().intValue());
      edt(box::doClick);
      assertFalse(text(ed, "Base Sell").isEditable());
      edt(ed::dispose);
   }

   /** The base price the host gets. */
   static int price(String s) throws Exception
   {
      // Parses the catalog number through the series and reads the base price at level -5 as an
      // int.
      return new Series(context, series).parseForPart(null, null, s).getPriceAtLevel(-5).intValue();
   }
}
