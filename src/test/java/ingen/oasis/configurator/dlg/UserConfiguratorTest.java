/*
 * Drives the Swing user configurator end to end on series LX, which is written to the database
 * with plain SQL. setUp stores the series, its four options and their priced items, registers the
 * Boot features and shows a host frame. The calls under test return only after their windows
 * close, so each one runs on its own thread. Gui helpers find the windows, and all clicks run on
 * the event thread. Each test then joins its thread with a time limit and reads the part it
 * returned. The database and frame are static and shared by all tests.
 */
package ingen.oasis.configurator.dlg;

import static org.junit.jupiter.api.Assertions.*;

import ingen.oasis.configurator.Gui;
import ingen.oasis.configurator.TestDB;
import ingen.oasis.configurator.data.CFG_SERIES;
import ingen.oasis.configurator.dlg.uc.SelectSeries;
import ingen.oasis.configurator.Boot;
import ingen.oasis.core.BootSequence;
import ingen.oasis.core.FeatureAction;
import ingen.oasis.interapp.plu.Configurator;
import ingen.oasis.interapp.plu.Part;

import istad.chs.UserContext;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Series LX: Color (R, B), dash, Size (S, M, L), optional Finish (G, T); with Red only Small or Medium are allowed. */
class UserConfiguratorTest
{
    static UserContext context;
    static JFrame frame;
    static BootSequence bs = new BootSequence();

    @BeforeAll
    static void setUp() throws Exception
    {
        context = TestDB.fresh();
        TestDB.manufacturer(context, "UCFG");
        Connection conn = context.getAnyConnection();
        // The generic rules tie option UID 1 (Color) value R, which constrains, to option UID 3
        // (Size) values S and M.
        try (PreparedStatement stmt = conn.prepareStatement("INSERT INTO CFG_SERIES (DBID, SeriesID, ManufacturerID, Series, Description, "
                + "Active, BaseCost, BaseSell, OverageableSell, EffectiveEnd, GenericRules) VALUES ('DB1', 1, 'UCFG', 'LX', 'Lamp', 'Y', 50, 100, 120, "
                + "TIMESTAMP '2099-01-01 00:00:00', ?)"))
        {
            stmt.setString(1, "<Rules><Constraint description=\"Red is small\" negated=\"false\">"
                    + "<Option uid=\"1\" constraining=\"true\"><Value>R</Value></Option>"
                    + "<Option uid=\"3\" constraining=\"false\"><Value>S</Value><Value>M</Value></Option></Constraint></Rules>");
            stmt.executeUpdate();
        }
        try (PreparedStatement stmt = conn.prepareStatement("INSERT INTO CFG_SERIES_OPTION (DBID, SeriesID, SequenceID, OptionUID, OptionType, "
                + "Description, Required) VALUES ('DB1', 1, ?, ?, ?, ?, ?)"))
        {
            // SequenceID and OptionUID get the same number, so the rule's UIDs 1 and 3 name Color
            // and Size.
            Object[][] options = { { 1, "L", "Color" }, { 2, "D", "Dash" }, { 3, "L", "Size" }, { 4, "L", "Finish" } };
            for (Object[] o : options)
            {
                stmt.setInt(1, (Integer) o[0]);
                stmt.setInt(2, (Integer) o[0]);
                stmt.setString(3, (String) o[1]);
                stmt.setString(4, (String) o[2]);
                // Only option 4, Finish, is optional.
                stmt.setString(5, o[0].equals(4) ? "N" : "Y");
                stmt.executeUpdate();
            }
        }
        try (PreparedStatement stmt = conn.prepareStatement("INSERT INTO CFG_SERIES_OPTIONLIST (DBID, SeriesID, SequenceID, ItemCode, Description, "
                + "BaseCost, BaseSell, OverageableSell) VALUES ('DB1', 1, ?, ?, ?, 0, ?, ?)"))
        {
            // Each price fills both BaseSell and OverageableSell, and BaseCost is always 0.
            Object[][] items = { { 1, "R", "Red", 10 }, { 1, "B", "Blue", 20 }, { 3, "S", "Small", 0 }, { 3, "M", "Medium", 0 }, { 3, "L", "Large", 0 },
                { 4, "G", "Gloss", 0 }, { 4, "T", "Matt", 0 } };
            for (Object[] i : items)
            {
                stmt.setInt(1, (Integer) i[0]);
                stmt.setString(2, (String) i[1]);
                stmt.setString(3, (String) i[2]);
                stmt.setInt(4, (Integer) i[3]);
                stmt.setInt(5, (Integer) i[3]);
                stmt.executeUpdate();
            }
        }
        // Committed before any window reads the series.
        conn.commit();
        // Registers the features; the first test runs the first feature listed under "tools".
        new Boot().registerFeatures(bs);
        frame = new JFrame("host");
        // The frame is shown on the event thread and acts as the parent of every dialog.
        SwingUtilities.invokeAndWait(() -> frame.setVisible(true));
    }

    @AfterAll
    static void tearDown()
    {
        frame.dispose();
    }

    /** The item button of an option panel whose label starts with the text. */
    static AbstractButton item(UserConfigurator uc, int nOptionUID, String strText)
    {
        // Option panels are named "Option.<uid>", and the button is matched by the start of its
        // text only.
        return Gui.find(Gui.find(uc, java.awt.Container.class, c -> ("Option." + nOptionUID).equals(c.getName())),
                AbstractButton.class, b -> b.getText().startsWith(strText));
    }

    static void click(UserConfigurator uc, int nOptionUID, String strText) throws Exception
    {
        // invokeAndWait returns only after the click's listeners have run, so the asserts that
        // follow see the updated labels.
        SwingUtilities.invokeAndWait(() -> item(uc, nOptionUID, strText).doClick());
    }

    /**
     * Runs the call on a new thread and stores what it returns, including null; checked exceptions
     * are wrapped so they can leave the Runnable.
     */
    static Thread run(AtomicReference<Part> result, java.util.concurrent.Callable<Part> call)
    {
        Thread t = new Thread(() -> {
            try
            {
                result.set(call.call());
            }
            catch (Exception ex)
            {
                throw new RuntimeException(ex);
            }
        });
        t.start();
        return t;
    }

    @Test
    void featureChoosesSeriesAndItemsUpdateNumberPriceAndConstraints() throws Exception
    {
        // The feature action does not return until the configurator closes, so it runs off the
        // test thread.
        Thread t = new Thread(() -> bs.getFeatures("tools").get(0).action(new FeatureAction(frame, null)));
        t.start();
        SelectSeries sel = Gui.window(SelectSeries.class, x -> true);
        JTextField tf = Gui.find(sel, JTextField.class, x -> true);
        SwingUtilities.invokeAndWait(() -> {
            // Enters the manufacturer ID and fires the field's action, as pressing Enter would.
            tf.setText("UCFG");
            tf.postActionEvent();
        });
        // Series entries read as "series - description".
        Gui.press(sel, "LX - Lamp");

        UserConfigurator uc = Gui.window(UserConfigurator.class, x -> true);
        assertTrue(item(uc, 3, "Large").isEnabled());
        click(uc, 1, "Red");
        // With Red chosen, the constraint allows only Small and Medium, so Large is disabled.
        assertFalse(item(uc, 3, "Large").isEnabled());
        assertTrue(item(uc, 3, "Medium").isEnabled());
        click(uc, 3, "Small");
        // Series LX, colour R, the dash, then size S.
        assertEquals("LXR-S", uc.lblCatalogNumber.getText());
        // A base sell of 100 plus Red's 10 gives $110.00, and Blue's 20 later gives $120.00.
        assertEquals("$110.00", uc.lblPrice.getText());
        click(uc, 1, "Blue");
        assertEquals("LXB-S", uc.lblCatalogNumber.getText());
        assertEquals("$120.00", uc.lblPrice.getText());
        // The constraint applies only to Red, so Large comes back with Blue.
        assertTrue(item(uc, 3, "Large").isEnabled());
        click(uc, 4, "Gloss");
        click(uc, 4, "Matt"); // ticked while Gloss still is
        // Finish items work as a single choice: ticking Matt clears Gloss.
        assertFalse(item(uc, 4, "Gloss").isSelected());
        // The finish code T follows the size code.
        assertEquals("LXB-ST", uc.lblCatalogNumber.getText());
        Gui.press(uc, "Ok");
        // A bounded join makes a hung window fail the test instead of blocking the run.
        t.join(5000);
        assertFalse(t.isAlive());
    }

    @Test
    void presetMissingRequiredIsInvalidThenOkReturnsValidPart() throws Exception
    {
        AtomicReference<Part> result = new AtomicReference<>();
        // the host's call: the configurator factory by manufacturer and catalog number
        Thread t = run(result, () -> Configurator.getFactory()
            .configureAnyManufacturer(frame, context, null, 1, "UCFG", "LXR", false)[0]);
        // The preset "LXR" already picks series LX in the selector, so Ok accepts it.
        Gui.press(Gui.window(SelectSeries.class, x -> true), "Ok");

        UserConfigurator uc = Gui.window(UserConfigurator.class, x -> true);
        assertTrue(item(uc, 1, "Red").isSelected());
        assertEquals("LXR", uc.lblCatalogNumber.getText());
        // Size is required and not yet chosen; the optional Finish is not reported.
        assertEquals("Missing Size (required)", uc.taInvalid.getText());
        assertFalse(uc.part.isValid());
        click(uc, 3, "Medium");
        Gui.press(uc, "Ok");
        t.join(5000);
        // The factory hands back the configurator's data Part behind the interapp Part type.
        ingen.oasis.configurator.data.Part part = (ingen.oasis.configurator.data.Part) result.get();
        assertTrue(part.isValid());
        // Medium is one of the sizes that Red allows.
        assertEquals("LXR-M", part.getPartNumber());
    }

    @Test
    void cancelReturnsNull() throws Exception
    {
        AtomicReference<Part> result = new AtomicReference<>();
        Thread s = run(result, () -> UserConfigurator.activate(frame, context, "UCFG", "LXR")); // LX is preselected
        // Cancelling series selection returns null without opening a configurator.
        Gui.press(Gui.window(SelectSeries.class, x -> true), "Cancel");
        s.join(5000);
        assertFalse(s.isAlive(), "no configurator is opened");
        assertNull(result.get());

        CFG_SERIES series = CFG_SERIES.getSeries(context, "DB1", 1);
        // This overload takes the series directly, so no selector window opens.
        Thread t = run(result, () -> UserConfigurator.activate(frame, context, series, "LXB-L", false));
        UserConfigurator uc = Gui.window(UserConfigurator.class, x -> true);
        assertEquals("LXB-L", uc.lblCatalogNumber.getText());
        // "LXB-L" is valid because the size constraint applies only to Red.
        assertTrue(uc.part.isValid());
        Gui.press(uc, "Cancel");
        t.join(5000);
        assertFalse(t.isAlive());
        // Cancel in the configurator also returns null, which overwrites the result reused from
        // the first half.
        assertNull(result.get());
    }
}
