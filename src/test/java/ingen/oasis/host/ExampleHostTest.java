package ingen.oasis.host;

import static org.junit.jupiter.api.Assertions.*;

import ingen.oasis.configurator.Boot;
import ingen.oasis.configurator.Gui;
import ingen.oasis.configurator.TestDB;
import ingen.oasis.configurator.data.CFG_SERIES;
import ingen.oasis.configurator.se.SeriesEditor;
import ingen.oasis.core.BootSequence;
import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;
import ingen.oasis.interapp.plu.Configurator;
import ingen.oasis.interapp.plu.Part;

import istad.chs.UserContext;
import istad.chs.supervisor.CHSC_MANUFACTURERS;

import java.math.BigDecimal;
import java.sql.Timestamp;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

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
        SwingUtilities.invokeAndWait(() -> host = new ExampleHost(context, bs));
    }

    @AfterEach
    void close()
    {
        for (java.awt.Window w : java.awt.Window.getWindows())
        {
            w.dispose();
        }
    }

    CFG_SERIES series(String strSeries, String strSell) throws Exception
    {
        CFG_SERIES s = new CFG_SERIES(context, acme);
        s.setSeries(strSeries);
        s.setBaseSell(new BigDecimal(strSell));
        s.setEffectiveEnd(new Timestamp(System.currentTimeMillis() + 86400000L));
        s.addListOption(context).addListItem(context).setItemCode("R");
        s.save(context.getAnyConnection());
        context.commit();
        return s;
    }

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
    void bootRegistersTheFourFeaturesAndTheFactory()
    {
        assertEquals(2, bs.getFeatures("manufacturers").size());
        assertEquals(1, bs.getFeatures("series").size());
        assertEquals(1, bs.getFeatures("tools").size());
        assertTrue(Configurator.getFactory() instanceof ingen.oasis.configurator.interapp.Configurator);
    }

    @Test
    void newOnAManufacturerOpensTheEditorOnANewSeries() throws Exception
    {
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
        host.series.CMDRefresh();
        host.listSeries.setSelectedIndex(0);
        Thread answer = Gui.answer(d -> {
            JComboBox<?> box = Gui.find(d, JComboBox.class, b -> true);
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
        assertEquals("R", copies[0].getOptions(context).get(0).getOptionList(context).get(0).getItemCode());
    }

    @Test
    void partNumberIsPricedByTheLongestMatchingSeriesOrNotAtAll() throws Exception
    {
        series("AB", "100");
        series("ABC", "200");
        Part part = Configurator.getFactory().getConfiguratorPart(context, 1, "ACME", "abcr");
        assertEquals("ABCR", part.getPartNumber());
        assertEquals(0, new BigDecimal("200").compareTo(part.getPriceAtLevel(0)));
        assertTrue(part.isValid());
        assertNull(Configurator.getFactory().getConfiguratorPart(context, 1, "ACME", "XY1"));
    }
}
