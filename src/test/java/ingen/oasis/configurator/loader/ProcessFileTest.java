/*
 * Tests that ProcessFile turns a workbook, built from an Object[][] block, into series for one
 * manufacturer. Loading the same file twice replaces the series rather than adding a copy. A level
 * that mixes an attribute with an option aborts the load and saves nothing. Each test calls maker
 * first, which sets ctx and mfg; series then reads back through them. BLOCK and MIXED are public
 * so other tests can build workbooks from the same rows.
 */
package ingen.oasis.configurator.loader;

import static org.junit.jupiter.api.Assertions.*;

import ingen.oasis.configurator.TestDB;
import ingen.oasis.configurator.data.CFG_SERIES;

import istad.chs.UserContext;
import istad.chs.supervisor.CHSC_MANUFACTURERS;

import java.io.File;
import java.nio.file.Path;
import java.util.Date;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The loader's rules; loading through the host's Manufacturers menu is job 4's test in ExampleHostTest. */
public class ProcessFileTest
{
    /**
     * 365L keeps the product in long arithmetic: 365 × 86,400,000 ms is 31,536,000,000, which is
     * past the int range. The result is an end date about one year ahead.
     */
    static final Date END = new Date(System.currentTimeMillis() + 365L * 86400000L);

    /** Two series sharing levels: 1 attribute (numeric codes), 2 dash, 3 attribute, 4 option. */
    public static final Object[][] BLOCK = {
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

    /** A level mixing an attribute and an option: refused at row 4. */
    public static final Object[][] MIXED = {{"PRODUCTS"}, {"SERIES", null, "AB", "AB", 1, 1, 1, 1, 1, END}, {"ATTRIBUTE", 1, "A"}, {"OPTION", 1, "B"}};

    /**
     * JUnit gives each test its own directory, so workbooks written by different tests never
     * collide.
     */
    @TempDir
    Path dir;

    /**
     * Both fields stay null until maker runs, so every test must call maker before doing anything
     * else.
     */
    UserContext ctx;
    CHSC_MANUFACTURERS mfg;

    /** A fresh database with one maker; a new ID each test, as CFG_SERIES caches queries across resets. */
    void maker(String strID) throws Exception
    {
        ctx = TestDB.fresh();
        mfg = TestDB.manufacturer(ctx, strID);
    }

    /**
     * Reads from the database on every call, so the length of the result counts the saved series
     * whose name matches strSeries.
     */
    CFG_SERIES[] series(String strSeries) throws Exception
    {
        return CFG_SERIES.getSeriesLike(ctx, mfg.getManufacturerID(), strSeries, false);
    }

    @Test
    void loadingAgainReplacesTheSeries() throws Exception
    {
        maker("LOAD2");
        File file = TestDB.book(dir.resolve("one.xlsx").toFile(), BLOCK);
        // The first load creates AB and CD. A second ProcessFile is used so that its messages hold
        // only the second run.
        new ProcessFile(null, ctx, mfg).process(file);
        ProcessFile again = new ProcessFile(null, ctx, mfg);
        again.process(file);

        // The expected text shows the removal reported before the creation.
        assertTrue(again.getMessages().getMessages().contains("Removed existing series AB\nCreated series AB\n"),
                   again.getMessages().getMessages());
        // Exactly one AB shows that the second load replaced the series instead of duplicating it.
        assertEquals(1, series("AB").length);
    }

    @Test
    void levelMixingAttributeAndOptionFailsNamingSheetAndRow() throws Exception
    {
        maker("LOAD3");
        File file = TestDB.book(dir.resolve("mixed.xlsx").toFile(), MIXED);

        // Exception.class accepts any exception, so the exact message and the cause are checked on
        // the lines below.
        Exception ex = assertThrows(Exception.class, () -> new ProcessFile(null, ctx, mfg).process(file));
        // Row 1 is PRODUCTS, row 2 SERIES, row 3 the ATTRIBUTE and row 4 the OPTION. Row 4 is the
        // first row to put a second kind at level 1.
        assertEquals("Error processing sheet 1, row 4", ex.getMessage());
        assertInstanceOf(ParseException.class, ex.getCause());
        // No AB series remains, so the failed load kept nothing it had read before the error.
        assertEquals(0, series("AB").length);
    }
}
