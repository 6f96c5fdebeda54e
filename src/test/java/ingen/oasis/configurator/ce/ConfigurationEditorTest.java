package ingen.oasis.configurator.ce;

import static org.junit.jupiter.api.Assertions.*;

import ingen.oasis.configurator.Gui;
import ingen.oasis.configurator.TestDB;
import ingen.oasis.configurator.data.CFG_CONFIGURATION;
import ingen.oasis.configurator.data.CFG_SERIES;
import ingen.oasis.configurator.data.Series;
import ingen.oasis.configurator.dlg.UserConfigurator;
import ingen.oasis.configurator.se.SeriesEditor;
import ingen.oasis.swing.attachments.IAttachmentPanel;
import ingen.oasis.swing.dc.LabeledTextField;

import istad.chs.UserContext;
import istad.sql.IntegratedTable;

import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.sql.Connection;
import java.text.SimpleDateFormat;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Series LX (sell 100): Color R (+10, material 2 x BULB-R) or B (+20), dash, Size S or M. */
class ConfigurationEditorTest
{
    static UserContext context;
    static CFG_SERIES series;
    static JFrame frame;
    @TempDir
    static File dir;

    @BeforeAll
    static void setUp() throws Exception
    {
        context = TestDB.fresh();
        TestDB.manufacturer(context, "CEM");
        Connection conn = context.getAnyConnection();
        String[] sql = {
            "INSERT INTO CFG_SERIES (DBID, SeriesID, ManufacturerID, Series, Description, Active, BaseCost, BaseSell, OverageableSell) VALUES ('DB1', 1, 'CEM', 'LX', 'Lamp', 'Y', 50, 100, 100)",
            "INSERT INTO CFG_SERIES_OPTION (DBID, SeriesID, SequenceID, OptionUID, OptionType, Description, Required) VALUES ('DB1', 1, 1, 1, 'L', 'Color', 'Y'), ('DB1', 1, 2, 2, 'D', 'Dash', 'Y'), ('DB1', 1, 3, 3, 'L', 'Size', 'Y')",
            "INSERT INTO CFG_SERIES_OPTIONLIST (DBID, SeriesID, SequenceID, ItemCode, Description, BaseCost, BaseSell, OverageableSell) VALUES ('DB1', 1, 1, 'R', 'Red', 0, 10, 10), ('DB1', 1, 1, 'B', 'Blue', 0, 20, 20), ('DB1', 1, 3, 'S', 'Small', 0, 0, 0), ('DB1', 1, 3, 'M', 'Medium', 0, 0, 0)",
            "INSERT INTO CFG_SERIES_OPTIONLIST_MATERIAL (DBID, SeriesID, SequenceID, ItemCode, LineNumber, ManufacturerID, PartNumber, Quantity) VALUES ('DB1', 1, 1, 'R', 1, 'CEM', 'BULB-R', 2)",
            "INSERT INTO CHSC_PRICE_LIST (MANUFACTURERID, PARTNUMBER, DESCRIPTION, COST, PRICE) VALUES ('CEM', 'BULB-R', 'Red bulb', 3, 6), ('CEM', 'LENS', 'Lens', 5, 9)" };
        for (String s : sql)
            conn.createStatement().executeUpdate(s);
        conn.commit();
        series = CFG_SERIES.getSeries(context, "DB1", 1);
        frame = new JFrame("host");
        SwingUtilities.invokeAndWait(() -> frame.setVisible(true));
    }

    @AfterAll
    static void tearDown()
    {
        frame.dispose();
    }

    static void edt(Runnable r) throws Exception
    {
        SwingUtilities.invokeAndWait(r);
    }

    /** The window's menu item named by the command or feature id. */
    static JMenuItem menu(JFrame f, String strName)
    {
        for (int i = 0; i < f.getJMenuBar().getMenuCount(); i++)
            for (java.awt.Component c : f.getJMenuBar().getMenu(i).getMenuComponents())
                if (strName.equals(c.getName()))
                    return (JMenuItem) c;
        throw new AssertionError("No menu item " + strName);
    }

    static JTable table(Object panel)
    {
        return Gui.find((Container) panel, IntegratedTable.class, x -> true).getTable();
    }

    static void cell(JTable t, int r, int c, String s)
    {
        t.editCellAt(r, c);
        ((JTextField) t.getEditorComponent()).setText(s);
        t.getCellEditor().stopCellEditing();
    }

    static JTextField text(ConfigurationEditor ed, String strCaption)
    {
        return Gui.find((LabeledTextField) ed.getControls().get(strCaption), JTextField.class, x -> true);
    }

    static ConfigurationEditor open(int nID) throws Exception
    {
        edt(() -> {
            try { ConfigurationEditor.edit(frame, context, "DB1", nID); } catch (Exception ex) { throw new RuntimeException(ex); }
        });
        return Gui.window(ConfigurationEditor.class, x -> x.getConfiguration().getConfigurationID() == nID);
    }

    @Test
    void addConfigurationSavesSeriesMaterialAndReopensFromConfigurationsTab() throws Exception
    {
        edt(() -> {
            try { SeriesEditor.edit(frame, context, series); } catch (Exception ex) { throw new RuntimeException(ex); }
        });
        SeriesEditor se = Gui.window(SeriesEditor.class, x -> true);
        SwingUtilities.invokeLater(menu(se, "ingen.oasis.configurator.se.feature.AddConfiguration")::doClick);
        UserConfigurator uc = Gui.window(UserConfigurator.class, x -> true);
        edt(() -> Gui.find(uc, AbstractButton.class, b -> b.getText().startsWith("Red")).doClick());
        edt(() -> Gui.find(uc, AbstractButton.class, b -> b.getText().startsWith("Small")).doClick());
        Gui.press(uc, "Ok");

        ConfigurationEditor ed = Gui.window(ConfigurationEditor.class, x -> true);
        assertEquals("LXR-S", ed.getConfiguration().getCatalogNumber());
        assertNotNull(Gui.find((Container) ed.getControls().get("Options"), JLabel.class, l -> "R = Red".equals(l.getText())));
        assertNotNull(Gui.find((Container) ed.getControls().get("Options"), JLabel.class, l -> "S = Small".equals(l.getText())));
        edt(menu(ed, "CMDSave")::doClick);
        int nID = ed.getConfiguration().getConfigurationID();
        edt(menu(ed, "CMDClose")::doClick);
        assertFalse(ed.isDisplayable());

        CFG_CONFIGURATION cfg = CFG_CONFIGURATION.getActiveConfiguration(context, "DB1", 1, "LXR-S");
        assertEquals(nID, cfg.getConfigurationID());
        assertEquals(2, cfg.getMaterialLineCount()); // the saved line and the blank for entry
        assertEquals("BULB-R", cfg.getMaterialLine(0).getPartNumber());
        assertEquals(2, cfg.getMaterialLine(0).getQuantity());
        assertEquals(1, cfg.getMaterialLine(0).getLineNumber());

        edt(se::dispose);
        edt(() -> {
            try { SeriesEditor.edit(frame, context, series); } catch (Exception ex) { throw new RuntimeException(ex); }
        });
        SeriesEditor se2 = Gui.window(SeriesEditor.class, x -> x != se);
        JTable t = table(se2.getControls().get("Configurations"));
        assertEquals("LXR-S", t.getValueAt(0, 0));
        edt(() -> {
            Rectangle r = t.getCellRect(0, 0, true);
            t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, r.x + 2, r.y + 2, 2, false));
        });
        ConfigurationEditor ed2 = Gui.window(ConfigurationEditor.class, x -> x != ed);
        assertEquals(nID, ed2.getConfiguration().getConfigurationID());
        edt(ed2::dispose);
        edt(se2::dispose);
    }

    @Test
    void editedMaterialStepsEndDateAndAttachmentAreSavedOnCloseQuestion() throws Exception
    {
        CFG_CONFIGURATION cfg = new CFG_CONFIGURATION(context, series, "LXB-M");
        cfg.save(context.getAnyConnection());
        context.commit();
        ConfigurationEditor ed = open(cfg.getConfigurationID());

        JTable mat = table(ed.getControls().get("Material"));
        edt(() -> {
            JTabbedPane tabs = Gui.find(ed, JTabbedPane.class, x -> true);
            tabs.setSelectedIndex(tabs.indexOfTab("Material"));
            cell(mat, 0, 0, "3");
            mat.editCellAt(0, 1);
            ((JTextField) mat.getEditorComponent()).setText("CEM");
        });
        JMenuItem pick = Gui.find(ed.getLayeredPane(), JMenuItem.class, m -> m.getText().startsWith("CEM"));
        edt(() -> {
            pick.doClick();
            cell(mat, 0, 2, "lens");
        });
        assertTrue(mat.getCellEditor(0, 2) instanceof istad.chs.plu.display.ComboTextEditor);
        assertEquals("Lens", mat.getValueAt(0, 4));
        assertEquals(0, new BigDecimal(5).compareTo((BigDecimal) mat.getValueAt(0, 5)));
        assertEquals(2, mat.getRowCount());

        JTable steps = table(ed.getControls().get("BuildSteps"));
        edt(() -> {
            cell(steps, 0, 0, "Cut");
            cell(steps, 1, 0, "Weld");
            cell(steps, 1, 2, "1.5");
            cell(steps, 0, 0, "");
            text(ed, "EndDate").setText("2030-06-30");
            text(ed, "Base Cost").setText("20");
        });
        File file = new File(dir, "drawing.txt");
        Files.write(file.toPath(), new byte[] { 7 });
        ((IAttachmentPanel) ed.getControls().get("attachments")).addFile(file);
        Thread answer = Gui.answer("Yes");
        edt(menu(ed, "CMDClose")::doClick);
        answer.join(5000);
        assertFalse(ed.isDisplayable());

        CFG_CONFIGURATION saved = CFG_CONFIGURATION.getConfiguration(context, "DB1", cfg.getConfigurationID());
        assertEquals("2030-06-30", new SimpleDateFormat("yyyy-MM-dd").format(saved.getEffectiveEnd()));
        assertEquals("CEM", saved.getMaterialLine(0).getManufacturerID());
        assertEquals("LENS", saved.getMaterialLine(0).getPartNumber());
        assertEquals(3, saved.getMaterialLine(0).getQuantity());
        assertEquals("Weld", saved.getBuildStep(0).getStep());
        assertEquals(1, saved.getBuildStep(0).getLineNumber());
        assertEquals(0, new BigDecimal("1.5").compareTo(saved.getBuildStep(0).getLaborHours()));
        assertEquals(2, saved.getBuildStepCount());
        assertEquals("drawing.txt", saved.getAttachments(context).get(0).getFileName());

        ConfigurationEditor ed2 = open(cfg.getConfigurationID());
        assertEquals("$35.00", ((JLabel) ed2.getControls().get("TotalCost")).getText());
        edt(ed2::dispose);
    }

    @Test
    void useSeriesPricingLocksPriceFieldsAndPricesFromSeries() throws Exception
    {
        CFG_CONFIGURATION cfg = new CFG_CONFIGURATION(context, series, "LXR-M");
        cfg.setUseSeriesPricing(true);
        cfg.save(context.getAnyConnection());
        context.commit();
        ConfigurationEditor ed = open(cfg.getConfigurationID());
        String[] prices = { "Base Sell", "Base Commission", "Overageable Sell", "Overageable Commission", "Overageable Split" };
        JCheckBox box = (JCheckBox) ed.getControls().get("Use Series Pricing");
        for (String s : prices)
            assertFalse(text(ed, s).isEditable(), s);
        assertEquals(0, new BigDecimal(110).compareTo(price("LXR-M")));

        edt(box::doClick);
        for (String s : prices)
            assertTrue(text(ed, s).isEditable(), s);
        edt(() -> text(ed, "Base Sell").setText("250"));
        edt(menu(ed, "CMDSave")::doClick);
        assertEquals(0, new BigDecimal(250).compareTo(price("LXR-M")));

        edt(box::doClick);
        assertFalse(text(ed, "Base Sell").isEditable());
        edt(menu(ed, "CMDSave")::doClick);
        assertEquals(0, new BigDecimal(110).compareTo(price("LXR-M")));
        edt(ed::dispose);
    }

    /** The base price the host gets for the catalog number. */
    static BigDecimal price(String strCatalogNumber) throws Exception
    {
        return new Series(context, series).parseForPart(null, null, strCatalogNumber).getPriceAtLevel(-5);
    }
}
