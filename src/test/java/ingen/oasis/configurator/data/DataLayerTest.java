/*
 * Round-trips configurator series and configurations through a fresh test database. Before each
 * test, saveSeries builds series "AB" with a list option, a dash option and material lines, then
 * saves and commits it. The tests read the series back by DBID and SeriesID through getSeries.
 * They check code normalisation, material line renumbering, copying an option onto another,
 * manufacturer lookup on an item's material line, and that build steps which could not be loaded
 * still survive a save.
 */
package ingen.oasis.configurator.data;

import static org.junit.jupiter.api.Assertions.*;

import ingen.oasis.configurator.TestDB;

import istad.chs.UserContext;
import istad.chs.supervisor.CHSC_MANUFACTURERS;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Timestamp;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DataLayerTest
{
    UserContext context;
    CFG_SERIES series;

    /** Series "AB": a required list option (R 10.00 with a material line, G 12.50), a dash, a series material line. */
    @BeforeEach
    void saveSeries() throws Exception
    {
        // A fresh database for each test, so that rows never carry over between tests.
        context = TestDB.fresh();
        CHSC_MANUFACTURERS mfg = TestDB.manufacturer(context, "ACME");
        series = new CFG_SERIES(context, mfg);
        // Given in lower case on purpose: the read-back expects "AB".
        series.setSeries("ab");
        series.setDescription("Lamp");
        series.setBaseSell(new BigDecimal("100"));
        // An end 86400000 ms (one day) ahead keeps the series current while the test runs.
        series.setEffectiveEnd(new Timestamp(System.currentTimeMillis() + 86400000L));
        CFG_SERIES_OPTION colour = series.addListOption(context);
        colour.setDescription("Colour");
        CFG_SERIES_OPTIONLIST red = colour.addListItem(context);
        // Lower case again, yet getItemByValue later finds the item with "R".
        red.setItemCode("r");
        red.setBaseSell(new BigDecimal("10.00"));
        red.getMaterialLine(0).setPartNumber("BULB");
        CFG_SERIES_OPTIONLIST green = colour.addListItem(context);
        green.setItemCode("G");
        green.setBaseSell(new BigDecimal("12.50"));
        series.addDash(context);
        series.addMaterialLine(-1).setPartNumber("SCREW");
        // Position 0 puts a blank line ahead of SCREW, which the read-back test expects to be
        // dropped on save.
        series.addMaterialLine(0);
        series.save(context.getAnyConnection());
        context.commit();
    }

    @Test
    void savedSeriesReadsBackWithOptionsItemsAndRenumberedLines() throws Exception
    {
        CFG_SERIES read = CFG_SERIES.getSeries(context, series.getDBID(), series.getSeriesID());
        assertEquals("AB", read.getSeries());
        assertFalse(read.isNew());
        // The options come back in the order they were added: the list option first, then the
        // dash.
        assertEquals(2, read.getOptions(context).size());
        CFG_SERIES_OPTION colour = read.getOptions(context).get(0);
        assertTrue(colour.isListOption());
        assertTrue(read.getOptions(context).get(1).isDashOption());
        assertEquals(2, colour.getOptionList(context).size());
        CFG_SERIES_OPTIONLIST red = colour.getItemByValue(context, "R");
        // compareTo is used because BigDecimal.equals also compares scale, and "10" is not equal
        // to "10.00" under equals.
        assertEquals(0, new BigDecimal("10").compareTo(red.getBaseSell()));
        assertEquals("BULB", red.getMaterialLine(0).getPartNumber());
        // the blank line inserted before SCREW is skipped and SCREW saved as line 1; load() appends a blank line
        assertEquals(2, read.getMaterialLineCount());
        assertEquals("SCREW", read.getMaterialLine(0).getPartNumber());
        // Stored line numbers start at 1, not 0.
        assertEquals(1, read.getMaterialLine(0).getLineNumber());
    }

    @Test
    void optionCopiedOntoAReadOptionTakesItsItems() throws Exception
    {
        CFG_SERIES read = CFG_SERIES.getSeries(context, series.getDBID(), series.getSeriesID());
        CFG_SERIES_OPTION dash = read.getOptions(context).get(1);
        // Copies the colour option, with its items, onto the dash option of the series that was
        // read back.
        dash.set(context, read.getOptions(context).get(0));
        read.save(context.getAnyConnection());
        CFG_SERIES_OPTION copy = CFG_SERIES.getSeries(context, series.getDBID(), series.getSeriesID()).getOptions(context).get(1);
        // The copied description gets a " (copy)" suffix.
        assertEquals("Colour (copy)", copy.getDescription());
        // The copy takes the items down to their material lines.
        assertEquals("BULB", copy.getItemByValue(context, "R").getMaterialLine(0).getPartNumber());
    }

    @Test
    void itemMaterialLineTakesTheIDOfTheManufacturerFound() throws Exception
    {
        // A second manufacturer is stored so that the lookup by "Lux" has a row to find.
        TestDB.manufacturer(context, "Lux");
        CFG_SERIES_OPTIONLIST_MATERIAL line = series.getOptions(context).get(0).getItemByValue(context, "R").getMaterialLine(0);
        line.setManufacturerID("Lux");
        // The getter returns the ID of the manufacturer that was found.
        assertEquals("Lux", line.getManufacturerID());
    }

    @Test
    void configurationWhoseBuildStepsCannotBeReadKeepsThemOnSave() throws Exception
    {
        Connection conn = context.getAnyConnection();
        CFG_CONFIGURATION cfg = new CFG_CONFIGURATION(context, series, "ABR-");
        cfg.getBuildStep(0).setStep("Cut");
        cfg.save(conn);
        CFG_CONFIGURATION read = CFG_CONFIGURATION.getConfiguration(context, cfg.getDBID(), cfg.getConfigurationID());
        // Renaming the table makes the later load of build steps fail.
        conn.createStatement().execute("ALTER TABLE CFG_CONFIGURATION_BUILDSTEPS RENAME TO CFG_AWAY");
        // Reaching the lines of the configuration triggers the failing load, which surfaces as
        // IllegalStateException.
        assertThrows(IllegalStateException.class, read::getMaterialLineCount);
        // The table is restored before saving, so the save itself can succeed.
        conn.createStatement().execute("ALTER TABLE CFG_AWAY RENAME TO CFG_CONFIGURATION_BUILDSTEPS");
        // A configuration whose steps were never loaded must not wipe the stored "Cut" step when
        // it is saved.
        read.save(conn);
        assertEquals("Cut", CFG_CONFIGURATION.getConfiguration(context, cfg.getDBID(), cfg.getConfigurationID()).getBuildStep(0).getStep());
    }
}
