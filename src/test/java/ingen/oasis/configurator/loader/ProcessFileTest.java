package ingen.oasis.configurator.loader;

import static org.junit.jupiter.api.Assertions.*;

import ingen.oasis.configurator.Gui;
import ingen.oasis.configurator.TestDB;
import ingen.oasis.configurator.data.CFG_SERIES;
import ingen.oasis.configurator.data.Part;
import ingen.oasis.configurator.data.Series;
import ingen.oasis.configurator.feature.UpdateConfigurationWithFile;
import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.IPanelListing;

import istad.chs.UserContext;
import istad.chs.supervisor.CHSC_MANUFACTURERS;
import istad.sql.DBObject;

import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.nio.file.Path;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ProcessFileTest
{
    static final Date END = new Date(System.currentTimeMillis() + 365L * 86400000L);

    /** Two series sharing levels: 1 attribute (numeric codes), 2 dash, 3 attribute, 4 option. */
    static final Object[][] BLOCK = {
        {"CONFIGURATIONS"},
        {"SERIES", null, "AB", "Series AB", 100, 10, 120, 5, 50, END},
        {"SERIES", null, "CD", "Series CD", 200, 10, 220, 5, 50, END},
        {"ATTRIBUTE", 1, 1, "One", 5, null, 6},
        {"ATTRIBUTE", 1, 2, "Two", 7, null, 8},
        {"DASH", 2},
        {"ATTRIBUTE", 3, "X", "Ex", 1, 1},
        {"ATTRIBUTE", 3, "Y", "Why", 2, 2},
        {"OPTION", 4, "Z", "Zed", 3, 3},
    };

    @TempDir
    Path dir;

    File book(String strName, Object[][]... sheets) throws Exception
    {
        File file = dir.resolve(strName).toFile();
        try (XSSFWorkbook wb = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(file))
        {
            for (Object[][] rows : sheets)
            {
                Sheet sh = wb.createSheet();
                for (int r = 0; r < rows.length; r++)
                {
                    Row row = sh.createRow(r);
                    for (int c = 0; c < rows[r].length; c++)
                    {
                        Object o = rows[r][c];
                        if (o instanceof String)
                            row.createCell(c).setCellValue((String) o);
                        else if (o instanceof Integer)
                            row.createCell(c).setCellValue((Integer) o);
                        else if (o instanceof Date)
                            row.createCell(c).setCellValue((Date) o);
                    }
                }
            }
            wb.write(out);
        }
        return file;
    }

    UserContext ctx;
    CHSC_MANUFACTURERS mfg;

    /** A fresh database with one maker; a new ID each test, as CFG_SERIES caches queries across resets. */
    void maker(String strID) throws Exception
    {
        ctx = TestDB.fresh();
        mfg = TestDB.manufacturer(ctx, strID);
    }

    CFG_SERIES[] series(String strSeries) throws Exception
    {
        return CFG_SERIES.getSeriesLike(ctx, mfg.getManufacturerID(), strSeries, false);
    }

    void assertPart(String strSeries, String strPart, int nSell) throws Exception
    {
        Part p = new Series(ctx, series(strSeries)[0]).parseForPart(null, null, strPart);
        assertTrue(p.isValid(), p.getInvalidExplaination());
        assertEquals(strPart, p.getPartNumber());
        assertEquals(0, new BigDecimal(nSell).compareTo(p.getPriceAtLevel(-5)), "" + p.getPriceAtLevel(-5));
    }

    @Test
    void loadsSeriesWithTheirLevelsAndPrices() throws Exception
    {
        maker("LOAD1");
        new ProcessFile(null, ctx, mfg).process(book("one.xlsx", BLOCK));

        CFG_SERIES ab = series("AB")[0];
        StringBuilder sb = new StringBuilder();
        for (var o : ab.getOptions(ctx))
            sb.append(o.getOptionType()).append(o.isRequired() ? "+" : "-");
        assertEquals("L+D+L+L-", sb.toString());
        var two = ab.getOptions(ctx).get(0).getOptionList(ctx).get(1);
        assertEquals("2 Two 8", two.getItemCode() + " " + two.getDescription() + " " + two.getOverageableSell().intValue());

        assertPart("AB", "AB1-XZ", 100 + 5 + 1 + 3);
        assertPart("CD", "CD2-Y", 200 + 7 + 2);
    }

    @Test
    void loadingAgainReplacesTheSeries() throws Exception
    {
        maker("LOAD2");
        File file = book("one.xlsx", BLOCK);
        new ProcessFile(null, ctx, mfg).process(file);
        ProcessFile again = new ProcessFile(null, ctx, mfg);
        again.process(file);

        assertTrue(again.getMessages().getMessages().contains("Removed existing series AB\nCreated series AB\n"),
                   again.getMessages().getMessages());
        assertEquals(1, series("AB").length);
    }

    @Test
    void levelMixingAttributeAndOptionFailsNamingSheetAndRow() throws Exception
    {
        maker("LOAD3");
        File file = book("mixed.xlsx", new Object[][] {{"PRODUCTS"}, {"SERIES", null, "AB", "AB", 1, 1, 1, 1, 1, END},
                                                        {"ATTRIBUTE", 1, "A"}, {"OPTION", 1, "B"}});

        Exception ex = assertThrows(Exception.class, () -> new ProcessFile(null, ctx, mfg).process(file));
        assertEquals("Error processing sheet 1, row 4", ex.getMessage());
        assertInstanceOf(ParseException.class, ex.getCause());
        assertEquals(0, series("AB").length);
        String strShown = update(file).get(0);
        assertTrue(strShown.contains("Not allowed to mix Attributes, Options and/or Dash rules at the same level"), strShown);
    }

    int refreshed;

    /** Runs the feature on the maker, playing the user: the shown dialogs' titles and messages. */
    List<String> update(File file)
    {
        IPanelListing listing = new IPanelListing()
        {
            public DBObject[] getSelected() { return new DBObject[] {mfg}; }
            public void CMDRefresh() { refreshed++; }
        };

        List<String> titles = new CopyOnWriteArrayList<>();
        Thread user = new Thread(() -> answerDialogs(file, titles));
        user.setDaemon(true);
        user.start();
        new UpdateConfigurationWithFile().action(new FeatureAction(null, listing));
        user.interrupt();
        return titles;
    }

    @Test
    void featureRefusesWorkbookWithSeveralSheets() throws Exception
    {
        maker("LOAD4");
        File file = book("two.xlsx", BLOCK, BLOCK);
        assertEquals(List.of("Multiple Sheets Found.: Please ensure there is only one sheet (including hidden sheets)"), update(file));
        assertEquals(1, refreshed);
        assertEquals(0, series("%").length);
    }

    /** Plays the user: picks the file, notes and closes other dialogs. */
    static void answerDialogs(File file, List<String> titles)
    {
        try
        {
            while (true)
            {
                SwingUtilities.invokeAndWait(() -> {
                    for (Window w : Window.getWindows())
                    {
                        if (!(w instanceof JDialog) || !w.isShowing())
                            continue;
                        JFileChooser fc = chooser(w);
                        if (fc != null)
                        {
                            fc.setSelectedFile(file);
                            fc.approveSelection();
                        }
                        else
                        {
                            JOptionPane pane = Gui.find((JDialog) w, JOptionPane.class, x -> true);
                            titles.add(((JDialog) w).getTitle() + (pane == null ? "" : ": " + pane.getMessage()));
                            w.dispose();
                        }
                    }
                });
                Thread.sleep(100);
            }
        }
        catch (Exception ex)
        { // interrupted: the feature returned
        }
    }

    static JFileChooser chooser(Container c)
    {
        if (c instanceof JFileChooser)
            return (JFileChooser) c;
        for (java.awt.Component k : c.getComponents())
            if (k instanceof Container && chooser((Container) k) != null)
                return chooser((Container) k);
        return null;
    }
}
