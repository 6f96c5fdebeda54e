/*
 * Tests printing from the Series Editor and the Configuration Editor. setUp builds series DK with
 * two list options of one priced item each, then configuration DKRDLG with one material line and
 * one build step. It commits them and directs print output to a file in the temporary directory
 * through the oasis.print.file property. Each test opens an editor, clicks its print button,
 * answers the printer dialog, and checks that the output file contains the expected texts. The
 * price-list row inserted in setUp is what gives part BOLT-9 its "Hex bolt" description in the
 * configuration's print.
 */
package ingen.oasis.configurator.report;

import static org.junit.jupiter.api.Assertions.assertTrue;

import ingen.oasis.configurator.Gui;
import ingen.oasis.configurator.TestDB;
import ingen.oasis.configurator.ce.ConfigurationEditor;
import ingen.oasis.configurator.data.CFG_CONFIGURATION;
import ingen.oasis.configurator.data.CFG_CONFIGURATION_BUILDSTEPS;
import ingen.oasis.configurator.data.CFG_CONFIGURATION_MATERIAL;
import ingen.oasis.configurator.data.CFG_SERIES;
import ingen.oasis.configurator.data.CFG_SERIES_OPTION;
import ingen.oasis.configurator.data.CFG_SERIES_OPTIONLIST;
import ingen.oasis.configurator.se.SeriesEditor;

import istad.chs.Frame;
import istad.chs.UserContext;

import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.PreparedStatement;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 16 and 19: printing a series and a configuration writes the filled template to the printer file. */
class PrintTest
{
    @TempDir Path dir;
    UserContext context;
    CFG_SERIES series;
    CFG_CONFIGURATION cfg;

    @BeforeEach
    void setUp() throws Exception
    {
        context = TestDB.fresh();
        Connection conn = context.getAnyConnection();
        // The property is cleared straight after the series is constructed, so it is not in force
        // for anything later in setUp or in other tests.
        System.setProperty("oasis.dbid", "DB2"); // the series is kept in another database than the configuration
        series = new CFG_SERIES(context, TestDB.manufacturer(context, "M1"));
        System.clearProperty("oasis.dbid");
        // This row supplies the description that the configuration print shows after the part
        // number: "4  M1  BOLT-9  Hex bolt".
        try (PreparedStatement stmt = conn.prepareStatement(
                "INSERT INTO CHSC_PRICE_LIST (MANUFACTURERID, PARTNUMBER, DESCRIPTION, COST, PRICE) VALUES ('M1', ?, ?, 1, 2)"))
        {
            stmt.setString(1, "BOLT-9");
            stmt.setString(2, "Hex bolt");
            stmt.executeUpdate();
        }
        series.setSeries("DK");
        series.setDescription("Desk series");
        series.setBaseSell(new BigDecimal("100"));
        item(series.addListOption(context), "Colour", "RD", "Red oak", "12.5");
        item(series.addListOption(context), "Size", "LG", "Large top", "7.25");
        // The series is saved before the configuration is built on it, because the configuration
        // takes the series as its parent.
        series.save(conn);
        cfg = new CFG_CONFIGURATION(context, series, "DKRDLG");
        cfg.setDescription("Oak desk");
        cfg.setBaseSell(new BigDecimal("149.99"));
        // Index 0 is the first line of the material grid; getBuildStep(0) below is likewise the
        // first build step.
        CFG_CONFIGURATION_MATERIAL mat = cfg.getMaterialLine(0);
        mat.setManufacturerID("M1");
        mat.setPartNumber("BOLT-9");
        mat.setQuantity(4);
        CFG_CONFIGURATION_BUILDSTEPS step = cfg.getBuildStep(0);
        step.setStep("Assemble frame");
        step.setLaborHours(new BigDecimal("1.5"));
        cfg.save(conn);
        // Committing makes the rows durable before the editors open them in the tests.
        context.commit();
        // The property is set last, after the data is saved. Each test's print therefore lands in
        // print.txt inside that test's own temporary directory.
        System.setProperty("oasis.print.file", dir.resolve("print.txt").toString());
    }

    /**
     * Gives the option its description and adds exactly one item, with a code, a description and a
     * sell price parsed from text.
     */
    void item(CFG_SERIES_OPTION option, String strOption, String strCode, String strDescription, String strSell) throws Exception
    {
        option.setDescription(strOption);
        CFG_SERIES_OPTIONLIST item = option.addListItem(context, strCode);
        item.setDescription(strDescription);
        item.setBaseSell(new BigDecimal(strSell));
    }

    String printed() throws Exception
    {
        return Files.readString(dir.resolve("print.txt"));
    }

    /**
     * Only checks that each part occurs somewhere, not in what order. A failure names the missing
     * part and shows the whole printed text.
     */
    static void assertHolds(String text, String... parts)
    {
        for (String s : parts)
            assertTrue(text.contains(s), "missing " + s + " in\n" + text);
    }

    /** Print from the editor's menu: the printer is asked for, then the document is printed. */
    static void print(Frame editor) throws Exception
    {
        // The answering thread is started before the click, so it is already waiting for the
        // printer dialog the click opens. Joining it, and then disposing the editor on the event
        // thread, both happen before the test reads the file.
        Thread answer = Gui.answer("OK");
        AbstractButton print = Gui.find(editor.getContentPane(), AbstractButton.class, b -> "CMDPrint".equals(b.getName()));
        SwingUtilities.invokeAndWait(print::doClick);
        answer.join();
        SwingUtilities.invokeAndWait(editor::dispose);
    }

    @Test
    void printsSeriesWithOptionsAndConfigurations() throws Exception
    {
        print(SeriesEditor.edit(null, context, series));
        // "$12.50" comes from the sell price "12.5" shown as currency with two decimals; "$100.00"
        // is the series base sell.
        assertHolds(printed(), "Territory ", "Desk series", "$100.00", "Colour", "RD", "Red oak", "$12.50",
            "Size", "LG", "Large top", "$7.25", "DKRDLG", "Oak desk");
    }

    @Test
    void printsConfigurationWithMaterialAndBuildSteps() throws Exception
    {
        print(ConfigurationEditor.edit(null, context, cfg));
        // "4  M1  BOLT-9  Hex bolt" is the quantity, manufacturer, part and price-list
        // description; "Assemble frame  1.5" is the step and its labour hours.
        assertHolds(printed(), "DKRDLG", "Oak desk", "$149.99", "Red oak", "$12.50", "Large top",
            "4  M1  BOLT-9  Hex bolt", "Assemble frame  1.5");
    }
}
