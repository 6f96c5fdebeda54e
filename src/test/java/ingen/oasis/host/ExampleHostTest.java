/*
 * Starts the plug-in the way the host does. Boot registers its features into a BootSequence, and
 * an ExampleHost is built on the event thread over a fresh database holding makers ACME and LUX.
 * Tests look up a feature in the "series" or "manufacturers" listing by the end of its id, run it
 * later on the event thread with the matching host list as context, answer its dialogs, then check
 * the windows, the saved series and part prices. Prices are read through Configurator.getFactory,
 * as the host calls it. ProcessFileTest's blocks are reused to build the workbooks loaded here.
 */
package ingen.oasis.host;

import static org.junit.jupiter.api.Assertions.*;

import ingen.oasis.configurator.Boot;
import ingen.oasis.configurator.Gui;
import ingen.oasis.configurator.TestDB;
import ingen.oasis.configurator.data.CFG_SERIES;
import ingen.oasis.configurator.data.CFG_SERIES_OPTION;
import ingen.oasis.configurator.loader.ProcessFileTest;
import ingen.oasis.configurator.se.SeriesEditor;
import ingen.oasis.core.BootSequence;
import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;
import ingen.oasis.interapp.plu.Configurator;
import ingen.oasis.interapp.plu.Part;

import istad.chs.UserContext;
import istad.chs.supervisor.CHSC_MANUFACTURERS;

import java.io.File;
import java.math.BigDecimal;
import java.sql.Timestamp;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The plug-in started as the host starts it: Boot, the features in the host's listings, the host's calls. */
class ExampleHostTest
{
    UserContext context;
    CHSC_MANUFACTURERS acme;
    BootSequence bs = new BootSequence();
    ExampleHost host;

    @BeforeEach
    void start() throws Exception
    {
        context = TestDB.fresh();
        acme = TestDB.manufacturer(context, "ACME");
        TestDB.manufacturer(context, "LUX");
        new Boot().registerFeatures(bs);
        // The host builds Swing components, so it is constructed on the event thread.
        SwingUtilities.invokeAndWait(() -> host = new ExampleHost(context, bs));
    }

    @AfterEach
    void close()
    {
        // Runs on the test thread and disposes every window left behind, including dialogs from a
        // failing test.
        for (java.awt.Window w : java.awt.Window.getWindows())
        {
            w.dispose();
        }
    }

    /**
     * Saves and commits a series for ACME with base sell strSell, commission 10, an end date one
     * day ahead, and a Colour list option whose only item is R.
     */
    CFG_SERIES series(String strSeries, String strSell) throws Exception
    {
        CFG_SERIES s = new CFG_SERIES(context, acme);
        s.setSeries(strSeries);
        s.setBaseSell(new BigDecimal(strSell));
        s.setBaseCommission(BigDecimal.TEN);
        s.setEffectiveEnd(new Timestamp(System.currentTimeMillis() + 86400000L));
        CFG_SERIES_OPTION colour = s.addListOption(context);
        colour.setDescription("Colour");
        colour.addListItem(context).setItemCode("R");
        s.save(context.getAnyConnection());
        context.commit();
        return s;
    }

    /**
     * Runs the first feature in the listing whose id ends with strName. invokeLater is used
     * because features open modal dialogs; the test fails if no id matches.
     */
    void run(String strOffer, String strName) throws Exception
    {
        for (FeatureWrapper f : bs.getFeatures(strOffer))
        {
            if (f.getID().endsWith(strName))
            {
                SwingUtilities.invokeLater(() -> f.action(new FeatureAction(host, strOffer.equals("series") ? host.series : host.manufacturers)));
                return;
            }
        }
        fail("No feature " + strName);
    }

    static int materialRows(SeriesEditor ed)
    {
        return Gui.find((java.awt.Container) ed.getControls().get("Material"), istad.sql.IntegratedTable.class, t -> true).getTable().getRowCount();
    }

    @Test
    void newOnAManufacturerOpensTheEditorOnANewSeries() throws Exception
    {
        // Index 0 is ACME, as the manufacturer check below expects.
        host.listManufacturers.setSelectedIndex(0);
        run("manufacturers", "New");
        SeriesEditor ed = Gui.window(SeriesEditor.class, e -> true);
        assertTrue(ed.getSeries().isNew());
        assertEquals("ACME", ed.getSeries().getManufacturerID());
        assertEquals(1, materialRows(ed), "the Material grid's entry line");
    }

    @Test
    void newSeriesLikeCopiesTheSeriesToAnotherManufacturer() throws Exception
    {
        series("AB", "100");
        // The refresh makes the list show the newly saved series before it is selected.
        host.series.CMDRefresh();
        host.listSeries.setSelectedIndex(0);
        Thread answer = Gui.answer(d -> {
            JComboBox<?> box = Gui.find(d, JComboBox.class, b -> true);
            // Index 1 of the dialog's box is the target maker, which the test then expects to be
            // LUX.
            box.setSelectedIndex(1);
            Gui.find(d, javax.swing.AbstractButton.class, b -> "OK".equals(b.getText())).doClick();
        });
        run("series", "NewSeriesLike");
        answer.join();
        SeriesEditor ed = Gui.window(SeriesEditor.class, e -> true);
        assertEquals("LUX", ed.getSeries().getManufacturerID());
        assertEquals(1, materialRows(ed), "the Material grid's entry line");
        CFG_SERIES[] copies = CFG_SERIES.getSeriesForManufacturer(context, "LUX", false);
        assertEquals(1, copies.length);
        assertEquals("AB", copies[0].getSeries());
        // The copy carries the option list, down to item code R.
        assertEquals("R", copies[0].getOptions(context).get(0).getOptionList(context).get(0).getItemCode());
    }

    @Test
    void partNumberIsPricedByTheLongestMatchingSeriesOrNotAtAll() throws Exception
    {
        series("AB", "100");
        series("ABC", "200");
        // "abcr" is upper-cased to ABCR. ABC is the longer match over AB, so the price is ABC's
        // 200, and the leftover R picks the Colour item.
        Part part = Configurator.getFactory().getConfiguratorPart(context, 1, "ACME", "abcr");
        assertEquals("ABCR", part.getPartNumber());
        assertEquals(0, new BigDecimal("200").compareTo(part.getPriceAtLevel(0)));
        assertEquals(0, BigDecimal.TEN.compareTo(((ingen.oasis.configurator.data.Part) part).getCommissionAtLevel(-5)), "the base level's commission");
        assertTrue(part.isValid());
        // "AB" alone leaves the Colour option unchosen, so the part is invalid and the explanation
        // names Colour.
        Part missing = Configurator.getFactory().getConfiguratorPart(context, 1, "ACME", "AB");
        assertFalse(missing.isValid());
        assertTrue(missing.getInvalidExplaination().contains("Colour"), missing.getInvalidExplaination());
        // XY1 matches no series, so no part is returned.
        assertNull(Configurator.getFactory().getConfiguratorPart(context, 1, "ACME", "XY1"));
    }

    @TempDir
    File dir;

    /** Manufacturers > Update Configuration (with file) on ACME with the file picked; the title and text of the message it shows. */
    String update(File file) throws Exception
    {
        host.listManufacturers.setSelectedIndex(0); // the refresh clears the selection
        // This thread picks the file in the chooser and approves it.
        Thread chooser = Gui.answer(d -> {
            JFileChooser fc = Gui.find(d, JFileChooser.class, c -> true);
            fc.setSelectedFile(file);
            fc.approveSelection();
        });
        run("manufacturers", "UpdateConfigurationWithFile");
        chooser.join();
        JDialog d = Gui.window(JDialog.class, x -> Gui.find(x, JOptionPane.class, p -> true) != null);
        String s = d.getTitle() + ": " + Gui.find(d, JOptionPane.class, p -> true).getMessage();
        Gui.press(d, "OK");
        SwingUtilities.invokeAndWait(() -> {}); // the feature has ended
        return s;
    }

    @Test
    void updateConfigurationWithFileRefusesBadSheetsLoadsAGoodOneAndRefreshesTheListing() throws Exception
    {
        // Two sheets are refused; the mixed level is refused next. Neither leaves a series behind,
        // so the list is still empty.
        File two = TestDB.book(new File(dir, "two.xlsx"), ProcessFileTest.BLOCK, ProcessFileTest.BLOCK);
        assertTrue(update(two).startsWith("Multiple Sheets Found.: "));
        String mixed = update(TestDB.book(new File(dir, "mixed.xlsx"), ProcessFileTest.MIXED));
        assertTrue(mixed.contains("Not allowed to mix Attributes, Options and/or Dash rules at the same level"), mixed);
        assertEquals(0, host.listSeries.getModel().getSize());

        String s = update(TestDB.book(new File(dir, "one.xlsx"), ProcessFileTest.BLOCK));
        assertTrue(s.startsWith("Result of loading configuration file: ") && s.contains("Created series CD"), s);
        assertEquals(2, host.listSeries.getModel().getSize());
        CFG_SERIES ab = host.listSeries.getModel().getElementAt(0);
        StringBuilder sb = new StringBuilder();
        for (var o : ab.getOptions(context))
            sb.append(o.getOptionType()).append(o.isRequired() ? "+" : "-");
        // Levels 1 and 3 are attributes and are saved as required lists (L+). The dash is D+.
        // Level 4's option is a list that is not required (L-).
        assertEquals("L+D+L+L-", sb.toString());
        var item = ab.getOptions(context).get(0).getOptionList(context).get(1);
        // Item index 1 comes from the row with code 2, "Two", sell 7 and an overageable sell of 8.
        assertEquals("2 Two 8", item.getItemCode() + " " + item.getDescription() + " " + item.getOverageableSell().intValue());
        // AB1-XZ prices at base 100, plus 5 for item 1, plus 1 for X, plus 3 for Z, which is 109.
        // CD2-Y is 200 + 7 + 2 = 209, with the optional level left out.
        assertPrice("AB1-XZ", 100 + 5 + 1 + 3);
        assertPrice("CD2-Y", 200 + 7 + 2);
    }

    void assertPrice(String strPart, int nSell) throws Exception
    {
        Part p = Configurator.getFactory().getConfiguratorPart(context, 1, "ACME", strPart);
        assertTrue(p.isValid(), p.getInvalidExplaination());
        // compareTo compares the values only, so a price stored with a different scale, such as
        // 109.00, still matches 109.
        assertEquals(0, new BigDecimal(nSell).compareTo(p.getPriceAtLevel(-5)), "" + p.getPriceAtLevel(-5));
    }
}
