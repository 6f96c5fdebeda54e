package ingen.oasis.configurator.se;

import static org.junit.jupiter.api.Assertions.*;

import ingen.oasis.configurator.Gui;
import ingen.oasis.configurator.TestDB;
import ingen.oasis.configurator.ce.ConfigurationEditor;
import ingen.oasis.configurator.data.CFG_CONFIGURATION;
import ingen.oasis.configurator.data.CFG_SERIES;
import ingen.oasis.configurator.data.CFG_SERIES_OPTION;
import ingen.oasis.configurator.data.CFG_SERIES_OPTIONLIST;
import ingen.oasis.configurator.data.rules.RuleSet;
import ingen.oasis.configurator.se.dc.rules.SelectOption_dialog;
import ingen.oasis.configurator.se.dc.rules.Constraint_dialog;
import ingen.oasis.configurator.se.dc.sol.AlphaNumericEditor;
import ingen.oasis.configurator.se.dc.sol.ListEditor;
import ingen.oasis.configurator.se.dc.sol.ListOptionEditor;
import ingen.oasis.configurator.se.dc.sol.Option;
import ingen.oasis.swing.dc.LabeledTextField;

import istad.chs.UserContext;
import istad.chs.supervisor.CHSC_MANUFACTURERS;
import istad.sql.IntegratedTable;
import istad.swing.LabeledField;
import istad.swing.jtable.ComboTextEditor;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 6-12 and 15: the Series Editor's commands, through the editor window, read back from the database. */
class SeriesEditorTest
{
    static final String F = "ingen.oasis.configurator.se.feature.";
    UserContext context;
    CHSC_MANUFACTURERS acme;
    CFG_SERIES series;
    SeriesEditor ed;

    interface Act { void run() throws Exception; }

    static void edt(Act a) throws Exception
    {
        SwingUtilities.invokeAndWait(() -> run(a));
    }

    static void later(Act a)
    {
        SwingUtilities.invokeLater(() -> run(a));
    }

    static void run(Act a)
    {
        try { a.run(); } catch (Exception ex) { throw new RuntimeException(ex); }
    }

    @BeforeEach
    void setUp() throws Exception
    {
        context = TestDB.fresh();
        acme = TestDB.manufacturer(context, "ACME");
        series = new CFG_SERIES(context, acme);
        series.setSeries("AB");
        series.setDescription("Desk");
        series.setBaseCost(new BigDecimal("100"));
    }

    @AfterEach
    void close() throws Exception
    {
        edt(() -> { for (Window w : Window.getWindows()) w.dispose(); });
    }

    /** Saves the series made in the test and opens it as the host does on a double click. */
    SeriesEditor open() throws Exception
    {
        series.save(context.getAnyConnection());
        context.commit();
        edt(() -> ingen.oasis.configurator.SeriesEditor.edit(null, series.getDBID(), series.getSeriesID()));
        return ed = Gui.window(SeriesEditor.class, e -> true);
    }

    CFG_SERIES saved() throws Exception
    {
        return CFG_SERIES.getSeries(context, series.getDBID(), series.getSeriesID());
    }

    List<String> savedOptions() throws Exception
    {
        List<String> l = new ArrayList<String>();
        for (CFG_SERIES_OPTION o : saved().getOptions(context))
            l.add(o.getOptionType() + ":" + o.getDescription());
        return l;
    }

    /** Presses the editor's toolbar or taskbar button named by a command or feature. */
    void press(String strName) throws Exception
    {
        AbstractButton b = Gui.find(ed.getContentPane(), AbstractButton.class, x -> strName.equals(x.getName()));
        assertNotNull(b, strName);
        edt(b::doClick);
    }

    /** Presses it from a later event, for commands that open a modal dialog the test then works on. */
    void pressLater(String strName)
    {
        AbstractButton b = Gui.find(ed.getContentPane(), AbstractButton.class, x -> strName.equals(x.getName()));
        later(b::doClick);
    }

    static LabeledField field(Container c, String strCaption)
    {
        return (LabeledField) Gui.find(c, JLabel.class, l -> l.getText().startsWith(strCaption)).getParent();
    }

    static IntegratedTable table(Container c)
    {
        return Gui.find(c, IntegratedTable.class, x -> true);
    }

    /** Types into a cell and ends the edit (call on the event thread). */
    static void type(IntegratedTable it, int r, int c, String str)
    {
        JTable t = it.getTable();
        t.editCellAt(r, c);
        ((JTextField) t.getEditorComponent()).setText(str);
        it.stopEditing();
    }

    static void choose(IntegratedTable it, int r, int c, Object o)
    {
        it.getTable().editCellAt(r, c);
        ((ComboTextEditor) it.getTable().getCellEditor()).choose(o);
    }

    /** Presses a button cell (call later when it opens a modal dialog). */
    static void button(IntegratedTable it, int r, int c)
    {
        it.getTable().editCellAt(r, c);
        ((JButton) it.getTable().getEditorComponent()).doClick();
    }

    static void click(JComponent c, int nCount)
    {
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 2, 2, nCount, false, MouseEvent.BUTTON1));
    }

    void listOption(String strDescription, String... astrCodes) throws Exception
    {
        CFG_SERIES_OPTION o = series.addListOption(context);
        o.setDescription(strDescription);
        for (String s : astrCodes)
            o.addListItem(context, s).setDescription(s + " item");
    }

    @Test
    void headerFieldsSaveAndCloseAsksSaveDiscardCancel() throws Exception
    {
        open();
        edt(() -> {
            ((LabeledTextField) ed.getControls().get("Description")).setText("Oak desk");
            ((JCheckBox) ed.getControls().get("Active")).doClick();
        });
        press("CMDSave");
        assertEquals("Oak desk", saved().getDescription());
        assertFalse(saved().isActive());

        edt(() -> ((LabeledTextField) ed.getControls().get("Description")).setText("Pine desk"));
        Thread t = Gui.answer("Cancel");
        press("CMDClose");
        t.join();
        assertTrue(ed.isDisplayable());
        t = Gui.answer("No");
        press("CMDClose");
        t.join();
        assertFalse(ed.isDisplayable());
        assertEquals("Oak desk", saved().getDescription());

        open();
        edt(() -> ((LabeledTextField) ed.getControls().get("Description")).setText("Pine desk"));
        t = Gui.answer("Yes");
        press("CMDClose");
        t.join();
        assertFalse(ed.isDisplayable());
        assertEquals("Pine desk", saved().getDescription());
    }

    @Test
    void listAndPrefixOptionsWithItemsAndMaterialAreSaved() throws Exception
    {
        open();
        pressLater(F + "AddListOption");
        ListEditor le = Gui.window(ListEditor.class, d -> true);
        IntegratedTable items = table(le);
        Gui.press(le, "add");
        Gui.press(le, "add");
        edt(() -> {
            field(le, "Description").setValue("Colour");
            type(items, 0, 1, "R");
            type(items, 0, 2, "Red");
            type(items, 0, 4, "12.50");
            type(items, 1, 1, "B");
        });
        later(() -> button(items, 0, 0));
        ListOptionEditor loe = Gui.window(ListOptionEditor.class, d -> true);
        IntegratedTable mat = table(loe);
        edt(() -> {
            type(mat, 0, 0, "3");
            choose(mat, 0, 1, acme);
            type(mat, 0, 2, "BOLT-9");
        });
        Gui.press(loe, "Ok");
        Gui.press(le, "Ok");
        pressLater(F + "AddPrefixOption");
        ListEditor pe = Gui.window(ListEditor.class, d -> d.getTitle().startsWith("PREFIX"));
        Gui.press(pe, "add");
        edt(() -> {
            field(pe, "Description").setValue("Finish");
            type(table(pe), 0, 1, "X");
        });
        Gui.press(pe, "Ok");
        press("CMDSave");

        assertEquals(List.of("L:Colour", "P:Finish"), savedOptions());
        CFG_SERIES_OPTION o = saved().getOptions(context).get(0);
        assertEquals(2, o.getOptionList(context).size());
        assertNotNull(o.getItemByValue(context, "B"));
        CFG_SERIES_OPTIONLIST red = o.getItemByValue(context, "R");
        assertEquals("Red", red.getDescription());
        assertEquals(0, new BigDecimal("12.50").compareTo(red.getBaseSell()));
        assertEquals("BOLT-9", red.getMaterialLine(0).getPartNumber());
        assertEquals("ACME", red.getMaterialLine(0).getManufacturerID());
        assertEquals(3, red.getMaterialLine(0).getQuantity());
        assertEquals("X", saved().getOptions(context).get(1).getOptionList(context).get(0).getItemCode());
    }

    @Test
    void alphaNumericAndNumericOptionsCheckTheirLengths() throws Exception
    {
        open();
        pressLater(F + "AddAlphaNumeric");
        AlphaNumericEditor ae = Gui.window(AlphaNumericEditor.class, d -> true);
        edt(() -> {
            field(ae, "Description").setValue("Colour code");
            field(ae, "Minimum").setValue("4");
            field(ae, "Maximum").setValue("3");
        });
        Thread t = Gui.answer(d -> Gui.find(d, AbstractButton.class, b -> true).doClick());
        Gui.press(ae, "Ok");
        t.join();
        assertTrue(ae.isShowing(), "a maximum below the minimum is refused");
        edt(() -> field(ae, "Maximum").setValue("6"));
        Gui.press(ae, "Ok");
        pressLater(F + "AddNumeric");
        AlphaNumericEditor ne = Gui.window(AlphaNumericEditor.class, d -> d.getTitle().startsWith("Numeric"));
        edt(() -> {
            field(ne, "Description").setValue("Width");
            field(ne, "Minimum").setValue("2");
            field(ne, "Maximum").setValue("2");
        });
        Gui.press(ne, "Ok");
        press("CMDSave");

        assertEquals(List.of("A:Colour code", "N:Width"), savedOptions());
        CFG_SERIES_OPTION a = saved().getOptions(context).get(0);
        assertEquals(4, a.getMinLength());
        assertEquals(6, a.getMaxLength());
        assertEquals(2, saved().getOptions(context).get(1).getMaxLength());
    }

    @Test
    void dashIsAddedWithoutDialog() throws Exception
    {
        open();
        press(F + "AddDashRule");
        press("CMDSave");
        assertTrue(saved().getOptions(context).get(0).isDashOption());
    }

    /** Clicks the option's row in the Options tab, which selects it. */
    void select(String strDescription) throws Exception
    {
        Option o = Gui.find(ed.getContentPane(), Option.class, x -> strDescription.equals(x.getOptionData().getDescription()));
        edt(() -> click(Gui.find(o, JLabel.class, x -> true), 1));
    }

    @Test
    void selectedOptionMovesDeletesCopiesAndPastes() throws Exception
    {
        listOption("Colour", "R", "B");
        listOption("Size", "S");
        listOption("Edge", "E");
        open();
        select("Edge");
        press(F + "MoveUp");
        press(F + "MoveUp");
        press("CMDSave");
        assertEquals(List.of("L:Edge", "L:Colour", "L:Size"), savedOptions());
        press(F + "MoveDown");
        select("Size");
        press(F + "Delete");
        select("Colour");
        press(F + "Copy");
        press(F + "Paste");
        press("CMDSave");
        assertEquals(List.of("L:Colour", "L:Edge", "L:Colour"), savedOptions());
        assertEquals(2, saved().getOptions(context).get(2).getOptionList(context).size());
    }
}
