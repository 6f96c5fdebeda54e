/*
 * Drives the Series Editor window the way a user would and reads the results back from the
 * database. setUp makes an unsaved series AB for manufacturer ACME on a fresh database, so a test
 * can add options before open saves it and shows the editor into ed. Every Swing change goes
 * through the event thread: edt waits for the action to finish, while later returns at once. later
 * is used where an action opens a modal dialog, which Gui.window then finds. Assertions go through
 * saved, which loads the series anew, so they see only what the editor actually wrote. close
 * disposes every window so nothing outlives its test.
 */
package ingen.oasis.configurator.se;

import static org.junit.jupiter.api.Assertions.*;

import ingen.oasis.configurator.Gui;
import ingen.oasis.configurator.TestDB;
import ingen.oasis.configurator.ce.ConfigurationEditor;
import ingen.oasis.configurator.data.CFG_CONFIGURATION;
import ingen.oasis.configurator.data.CFG_SERIES;
import ingen.oasis.configurator.data.CFG_SERIES_OPTION;
import ingen.oasis.configurator.data.SeriesAttachments;
import ingen.oasis.configurator.data.rules.Constraint;
import ingen.oasis.configurator.data.rules.RuleSet;
import ingen.oasis.configurator.dlg.UserConfigurator;
import ingen.oasis.configurator.se.dc.rules.Constraint_dialog;
import ingen.oasis.configurator.se.dc.rules.SelectOption_dialog;
import ingen.oasis.configurator.se.dc.sol.*;
import ingen.oasis.swing.attachments.IAttachment;

import istad.chs.UserContext;
import istad.chs.supervisor.CHSC_MANUFACTURERS;
import istad.sql.IntegratedTable;
import istad.swing.LabeledField;
import istad.swing.jtable.ComboTextEditor;

import java.awt.*;
import java.awt.event.MouseEvent;
import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.*;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 6-12 and 15: the Series Editor's commands, through the editor window, read back from the database. */
class SeriesEditorTest
{
    /**
     * Prefix of the feature ids; feature buttons and menu items are named F plus the feature name.
     */
    static final String F = "ingen.oasis.configurator.se.feature.";
    UserContext context;
    CHSC_MANUFACTURERS acme;
    CFG_SERIES series;
    SeriesEditor ed;
    @TempDir
    File dir;

    /**
     * Like Runnable, but the body may throw checked exceptions.
     */
    interface Act { void run() throws Exception; }

    /**
     * Wraps any checked exception in a RuntimeException so the action can run as a Runnable on the
     * event thread.
     */
    static Runnable r(Act a) { return () -> { try { a.run(); } catch (Exception ex) { throw new RuntimeException(ex); } }; }

    /**
     * invokeAndWait blocks until the action ends and rethrows its exception wrapped in
     * InvocationTargetException, so the test fails on the spot.
     */
    static void edt(Act a) throws Exception { SwingUtilities.invokeAndWait(r(a)); }

    /**
     * Returns before the action runs. An exception thrown here reaches the event thread's handler,
     * not the test; failures only show through the waits that follow.
     */
    static void later(Act a) { SwingUtilities.invokeLater(r(a)); }

    @BeforeEach
    void setUp() throws Exception
    {
        context = TestDB.fresh();
        acme = TestDB.manufacturer(context, "ACME");
        series = new CFG_SERIES(context, acme);
        series.setSeries("AB");
        series.setBaseCost(new BigDecimal("100"));
    }

    /**
     * Disposing every window, including dialogs left open by a failing test, keeps e -> true in
     * show from finding a stale editor.
     */
    @AfterEach
    void close() throws Exception { edt(() -> { for (Window w : Window.getWindows()) w.dispose(); }); }

    /** Saves the series made in the test and opens it as the host does on a double click. */
    void open() throws Exception
    {
        // The series must be saved first, because show opens the editor by database id and series
        // id, not from this object.
        series.save(context.getAnyConnection());
        show();
    }

    void show() throws Exception
    {
        // Goes through ingen.oasis.configurator.SeriesEditor, the host-facing entry point, which
        // is a different class from the se.SeriesEditor window looked up on the next line.
        edt(() -> ingen.oasis.configurator.SeriesEditor.edit(null, series.getDBID(), series.getSeriesID()));
        // Accepts any SeriesEditor window, which is only sound because close leaves no earlier
        // editor open.
        ed = Gui.window(SeriesEditor.class, e -> true);
    }

    /**
     * Loads a new copy on every call, so repeated checks see the latest save.
     */
    CFG_SERIES saved() throws Exception { return CFG_SERIES.getSeries(context, series.getDBID(), series.getSeriesID()); }

    /**
     * Builds entries of the form type and description, for example "L:Colour". A dash with no
     * description gives "D:null".
     */
    List<String> savedOptions() throws Exception
    {
        List<String> l = new ArrayList<String>();
        for (CFG_SERIES_OPTION o : saved().getOptions(context))
            l.add(o.getOptionType() + ":" + o.getDescription());
        return l;
    }

    /** The editor's toolbar or taskbar button named by a command or feature id. */
    AbstractButton button(String strName)
    {
        // Matches on the component name, not the visible text.
        return Gui.find(ed.getContentPane(), AbstractButton.class, x -> strName.equals(x.getName()));
    }

    /**
     * Waits for the click to finish, so it is only used for buttons that do not open a modal
     * dialog.
     */
    void press(String strName) throws Exception { edt(button(strName)::doClick); }

    void tab(String s) throws Exception
    {
        // Takes the first tabbed pane found and selects a tab by its title.
        JTabbedPane tabs = Gui.find(ed.getContentPane(), JTabbedPane.class, x -> true);
        edt(() -> tabs.setSelectedIndex(tabs.indexOfTab(s)));
    }

    void description(String str) throws Exception { edt(() -> Gui.find((Container) ed.getControls().get("Description"), JTextComponent.class, x -> true).setText(str)); }

    /**
     * Finds the label whose text starts with s and casts the label's parent, so the label must sit
     * directly inside a LabeledField.
     */
    static LabeledField field(Container c, String s) { return (LabeledField) Gui.find(c, JLabel.class, l -> l.getText().startsWith(s)).getParent(); }

    static IntegratedTable table(Object c) { return Gui.find((Container) c, IntegratedTable.class, x -> true); }

    /**
     * editCellAt starts editing the cell, and the editor component is what the helpers below type
     * into or click.
     */
    static Component cell(IntegratedTable it, int r, int c)
    {
        it.getTable().editCellAt(r, c);
        return it.getTable().getEditorComponent();
    }

    /**
     * stopEditing commits the typed text into the table's model; without it the value would stay
     * in the editor.
     */
    static void type(IntegratedTable it, int r, int c, String s) { ((JTextField) cell(it, r, c)).setText(s); it.stopEditing(); }

    /**
     * The cell is put into editing first, so that getCellEditor returns the ComboTextEditor for
     * that cell.
     */
    static void choose(IntegratedTable it, int r, int c, Object o) { cell(it, r, c); ((ComboTextEditor) it.getTable().getCellEditor()).choose(o); }

    static void cellButton(IntegratedTable it, int r, int c) { ((JButton) cell(it, r, c)).doClick(); }

    /**
     * Sends one synthetic MOUSE_CLICKED with click count n (2 means a double click) at x, y with
     * the left button. No press or release events are sent.
     */
    static void click(JComponent c, int x, int y, int n)
    {
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, 0, 0, x, y, n, false, MouseEvent.BUTTON1));
    }

    /**
     * Adds a list option with one item per code to the unsaved series, before open saves it.
     */
    void listOption(String strDescription, String... codes) throws Exception
    {
        CFG_SERIES_OPTION o = series.addListOption(context);
        o.setDescription(strDescription);
        for (String s : codes)
            o.addListItem(context, s);
    }

    /**
     * Close asks whether to save, so the answering thread must be started before the press and
     * joined after it.
     */
    void closeAnswering(String s) throws Exception
    {
        Thread t = Gui.answer(s);
        press("CMDClose");
        t.join();
    }

    @Test
    void testSeriesSavesThenOpensTheConfiguratorOnThisSeries() throws Exception
    {
        listOption("Colour", "R", "G");
        open();
        description("Lamp");
        // later, because this button opens the configurator dialog.
        later(button(F + "TestConfiguration")::doClick);
        UserConfigurator uc = Gui.window(UserConfigurator.class, d -> true);
        // Reading "Lamp" back shows the series was saved before the configurator opened.
        assertEquals("Lamp", saved().getDescription());
        // The option's UID is read from the series object, which open has already saved.
        int nUID = series.getOptions(context).get(0).getOptionUID();
        assertNotNull(Gui.find(uc, JComponent.class, c -> ("Option." + nUID).equals(c.getName())));
        Gui.press(uc, "Cancel");
    }

    @Test
    void headerFieldsSaveAndCloseAsksSaveDiscardCancel() throws Exception
    {
        open();
        description("Oak desk");
        // The click flips the Active box, and the save below is expected to store it as inactive.
        edt(((JCheckBox) ed.getControls().get("Active"))::doClick);
        press("CMDSave");
        assertEquals("Oak desk", saved().getDescription());
        assertFalse(saved().isActive());

        description("Pine desk");
        // Cancel keeps the editor open. No then closes it without saving, so the saved description
        // stays "Oak desk".
        closeAnswering("Cancel");
        assertTrue(ed.isDisplayable());
        closeAnswering("No");
        assertFalse(ed.isDisplayable());
        assertEquals("Oak desk", saved().getDescription());

        // show reloads from the database, since the previous editor is closed.
        show();
        description("Pine desk");
        closeAnswering("Yes");
        assertFalse(ed.isDisplayable());
        assertEquals("Pine desk", saved().getDescription());

        show();
        description("Teak desk");
        press(F + "SaveAndClose");
        assertFalse(ed.isDisplayable());
        assertEquals("Teak desk", saved().getDescription());
    }

    @Test
    void listAndPrefixOptionsWithItemsAndMaterialAreSaved() throws Exception
    {
        open();
        tab("Options");
        // later, because the add button opens a modal ListEditor.
        later(button(F + "AddListOption")::doClick);
        ListEditor le = Gui.window(ListEditor.class, d -> true);
        IntegratedTable items = table(le);
        Gui.press(le, "add");
        Gui.press(le, "add");
        edt(() -> {
            field(le, "Description").setValue("Colour");
            // In the items grid, column 1 is the code, column 2 the description and column 4 the
            // sell price.
            type(items, 0, 1, "R");
            type(items, 0, 2, "Red");
            type(items, 0, 4, "12.50");
            type(items, 1, 1, "B");
        });
        // The button in column 0 of item row 0 opens that item's material editor, which is modal.
        later(() -> cellButton(items, 0, 0));
        ListOptionEditor loe = Gui.window(ListOptionEditor.class, d -> true);
        edt(() -> {
            IntegratedTable mat = table(loe);
            // In the material grid, column 0 is the quantity, column 1 the manufacturer and column
            // 2 the part number.
            type(mat, 0, 0, "3");
            choose(mat, 0, 1, acme);
            type(mat, 0, 2, "BOLT-9");
        });
        Gui.press(loe, "Ok");
        Gui.press(le, "Ok");
        later(button(F + "AddPrefixOption")::doClick);
        Gui.press(Gui.window(ListEditor.class, d -> d.getTitle().startsWith("PREFIX")), "Cancel"); // leaves no option behind
        later(button(F + "AddPrefixOption")::doClick);
        ListEditor pe = Gui.window(ListEditor.class, d -> d.getTitle().startsWith("PREFIX"));
        Gui.press(pe, "add");
        edt(() -> {
            field(pe, "Description").setValue("Finish");
            type(table(pe), 0, 1, "X");
        });
        Gui.press(pe, "Ok");
        press("CMDSave");

        // Options are saved in the order they were added: list option first, then prefix option.
        assertEquals(List.of("L:Colour", "P:Finish"), savedOptions());
        CFG_SERIES_OPTION o = saved().getOptions(context).get(0);
        assertEquals(2, o.getOptionList(context).size());
        var red = o.getItemByValue(context, "R");
        // setScale(2) makes the price print as "12.50" whatever scale it was stored with.
        assertEquals("Red 12.50", red.getDescription() + " " + red.getBaseSell().setScale(2));
        var m = red.getMaterialLine(0);
        assertEquals("3 ACME BOLT-9", m.getQuantity() + " " + m.getManufacturerID() + " " + m.getPartNumber());
        assertEquals("X", saved().getOptions(context).get(1).getOptionList(context).get(0).getItemCode());
    }

    @Test
    void alphaNumericAndNumericOptionsCheckTheirLengths() throws Exception
    {
        open();
        tab("Options");
        later(button(F + "AddAlphaNumeric")::doClick);
        AlphaNumericEditor ae = Gui.window(AlphaNumericEditor.class, d -> true);
        edt(() -> {
            field(ae, "Description").setValue("Colour code");
            field(ae, "Minimum").setValue("4");
            field(ae, "Maximum").setValue("3");
        });
        // Clicking Ok with a minimum of 4 and a maximum of 3 raises a message dialog, so the click
        // runs later and the message is then dismissed.
        later(Gui.find(ae, JButton.class, b -> "Ok".equals(b.getText()))::doClick);
        Gui.press(Gui.window(JDialog.class, d -> Gui.find(d, JOptionPane.class, x -> true) != null), "OK");
        assertTrue(ae.isShowing(), "a maximum below the minimum is refused");
        edt(() -> field(ae, "Maximum").setValue("6"));
        Gui.press(ae, "Ok");
        later(button(F + "AddNumeric")::doClick);
        Gui.press(Gui.window(AlphaNumericEditor.class, d -> d.getTitle().startsWith("Numeric")), "Cancel"); // leaves no option behind
        later(button(F + "AddNumeric")::doClick);
        AlphaNumericEditor ne = Gui.window(AlphaNumericEditor.class, d -> d.getTitle().startsWith("Numeric"));
        edt(() -> {
            field(ne, "Description").setValue("Width");
            field(ne, "Minimum").setValue("2"); field(ne, "Maximum").setValue("2");
        });
        Gui.press(ne, "Ok");
        press("CMDSave");

        assertEquals(List.of("A:Colour code", "N:Width"), savedOptions());
        var a = saved().getOptions(context).get(0);
        // Minimum 4 and the corrected maximum 6.
        assertEquals("4:6", a.getMinLength() + ":" + a.getMaxLength());
    }

    @Test
    void dashIsAddedWithoutDialog() throws Exception
    {
        open();
        later(button(F + "AddDashRule")::doClick);
        // The first attempt, made before the Options tab is selected, only produces this message.
        Gui.press(Gui.window(JDialog.class, d -> Gui.find(d, JOptionPane.class,
            p -> "Please select the 'Options' tab and retry command".equals(p.getMessage())) != null), "OK");
        tab("Options");
        JPopupMenu popup = Gui.find(ed.getContentPane(), JTabbedPane.class, x -> true).getComponentPopupMenu(); // a right click in the window
        edt(Gui.find(popup, AbstractButton.class, b -> (F + "AddDashRule").equals(b.getName()))::doClick);
        press("CMDSave");
        assertEquals(List.of("D:null"), savedOptions());
    }

    void select(String s) throws Exception
    {
        // Finds the option panel by its description and single-clicks its label at 2, 2 to select
        // it.
        Option o = Gui.find(ed.getContentPane(), Option.class, x -> s.equals(x.getOptionData().getDescription()));
        edt(() -> click(Gui.find(o, JLabel.class, x -> true), 2, 2, 1));
    }

    void material(int nOption, String strItem, String strPart) throws Exception
    {
        // Sets the first material line of the item with code strItem in option number nOption, on
        // the unsaved series.
        var m = series.getOptions(context).get(nOption).getItemByValue(context, strItem).getMaterialLine(0);
        m.setQuantity(2);
        m.setManufacturerID("ACME");
        m.setPartNumber(strPart);
    }

    @Test
    void existingOptionOpensItsEditorOnDoubleClickOrThePopupsEdit() throws Exception
    {
        listOption("Colour", "R");
        material(0, "R", "BULB-60");
        CFG_SERIES_OPTION w = series.addNumeric(context);
        w.setDescription("Width");
        w.setMinLength(1);
        w.setMaxLength(2);
        open();
        tab("Options");
        Option colour = Gui.find(ed.getContentPane(), Option.class, x -> "Colour".equals(x.getOptionData().getDescription()));
        // Double click, run later because it opens the modal ListEditor.
        later(() -> click(Gui.find(colour, JLabel.class, x -> true), 2, 2, 2));
        ListEditor le = Gui.window(ListEditor.class, d -> true);
        edt(() -> {
            field(le, "Description").setValue("Color");
            type(table(le), 0, 1, "RD"); // the item's code changed in the grid keeps its material
        });
        Gui.press(le, "Ok");

        Option width = Gui.find(ed.getContentPane(), Option.class, x -> "Width".equals(x.getOptionData().getDescription()));
        JLabel l = Gui.find(width, JLabel.class, x -> true);
        // A right click with the popup-trigger flag set opens the option's popup menu. Only the
        // menu item that is showing is picked next.
        edt(() -> l.dispatchEvent(new MouseEvent(l, MouseEvent.MOUSE_CLICKED, 0, 0, 2, 2, 1, true, MouseEvent.BUTTON3)));
        later(Gui.find(ed.getRootPane(), JMenuItem.class, x -> x.isShowing() && "Edit".equals(x.getText()))::doClick);
        AlphaNumericEditor ne = Gui.window(AlphaNumericEditor.class, d -> true);
        edt(() -> field(ne, "Description").setValue("Depth"));
        Gui.press(ne, "Ok");
        press("CMDSave");
        assertEquals(List.of("L:Color", "N:Depth"), savedOptions());
        // The material line stayed with the item after its code changed from R to RD.
        assertEquals("BULB-60", saved().getOptions(context).get(0).getItemByValue(context, "RD").getMaterialLine(0).getPartNumber());
    }

    @Test
    void attachmentAddedOnItsTabIsSavedAndReadBack() throws Exception
    {
        File file = new File(dir, "logo.png");
        // The zero and negative bytes check that binary content comes back unchanged.
        byte[] bytes = {1, 2, 3, 0, -1};
        Files.write(file.toPath(), bytes);
        open();
        tab("Attachments");
        Gui.attach((Container) ed.getControls().getAttachments(), file);
        press("CMDSave");

        List<IAttachment> atts = saved().getAttachments(context);
        assertEquals("logo.png", atts.get(0).getFileName());
        assertArrayEquals(bytes, atts.get(0).getAttachment(context.getAnyConnection()));
        // The print templates find it by name without its suffix.
        assertArrayEquals(bytes, (byte[]) new SeriesAttachments(context, saved()).get("logo"));
    }

    @Test
    void selectedOptionMovesDeletesCopiesAndPastes() throws Exception
    {
        listOption("Colour", "R", "B");
        listOption("Size", "S");
        listOption("Edge", "E");
        material(0, "R", "BULB-60");
        material(1, "S", "BASE-S");
        open();
        // The order starts as Colour, Size, Edge. Two MoveUp presses on Edge give Edge, Colour,
        // Size.
        select("Edge");
        press(F + "MoveUp");
        press(F + "MoveUp");
        press("CMDSave");
        assertEquals(List.of("L:Edge", "L:Colour", "L:Size"), savedOptions());
        // Edge is still selected, so MoveDown gives Colour, Edge, Size. Deleting Size leaves
        // Colour, Edge, and the paste adds "Colour (copy)" at the end.
        press(F + "MoveDown");
        select("Size");
        press(F + "Delete");
        select("Colour");
        press(F + "Copy");
        press(F + "Paste");
        press("CMDSave");
        assertEquals(List.of("L:Colour", "L:Edge", "L:Colour (copy)"), savedOptions());
        assertEquals(2, saved().getOptions(context).get(2).getOptionList(context).size());
        // Item material moves with its item, and the deleted option leaves none behind.
        for (int n : new int[] { 0, 2 })
            assertEquals("BULB-60", saved().getOptions(context).get(n).getItemByValue(context, "R").getMaterialLine(0).getPartNumber());
        // One BULB-60 line on Colour's R item and one on its copy make 2 rows. The BASE-S line
        // went with the deleted Size option.
        assertEquals(2, istad.sql.SQL.getInt(context.getAnyConnection(), "SELECT COUNT(*) FROM CFG_SERIES_OPTIONLIST_MATERIAL"));
    }

    @Test
    void materialLineFromThePriceListAddsToTotalCost() throws Exception
    {
        context.getAnyConnection().createStatement().executeUpdate(
            "INSERT INTO CHSC_PRICE_LIST (MANUFACTURERID, PARTNUMBER, DESCRIPTION, COST, PRICE) VALUES ('ACME', 'BOLT-9', 'Hex bolt', 2.5, 4)");
        open();
        tab("Material");
        IntegratedTable mat = table(ed.getControls().get("Material"));
        edt(() -> {
            // Quantity 4 of ACME's BOLT-9 at a cost of 2.5 adds 10 to the base cost of 100, which
            // gives the $110.00 checked below.
            type(mat, 0, 0, "4");
            choose(mat, 0, 1, acme);
            // The part picker pops up the manufacturer's price-list parts starting with the text typed.
            ((JTextField) cell(mat, 0, 2)).setText("bol");
            Gui.find(ed.getRootPane(), JMenuItem.class, x -> x.getText().startsWith("BOLT-9  Hex bolt")).doClick();
        });
        // Picking the part fills the description column from the price list.
        assertEquals("Hex bolt", mat.getTable().getValueAt(0, 4));
        press("CMDSave");
        // The editor is closed and reopened, so the total is computed from the saved series.
        edt(ed::dispose);
        show();
        assertEquals("$110.00", ((JLabel) ed.getControls().get("TotalCost")).getText());
    }

    /**
     * Parses the saved generic rules and takes the first rule as a Constraint.
     */
    Constraint savedConstraint() throws Exception { return (Constraint) new RuleSet(saved().getGenericRules()).getRules().get(0); }

    @Test
    void constraintIsAddedEditedAndDeletedInGenericRules() throws Exception
    {
        listOption("Colour", "R", "B");
        listOption("Size", "S", "L");
        open();
        tab("Rules");
        later(button(F + "AddConstraint")::doClick);
        SelectOption_dialog so = Gui.window(SelectOption_dialog.class, d -> true);
        edt(() -> {
            // The two options ticked here become the constraint's two options, in this order.
            Gui.find(so, JCheckBox.class, b -> "Colour".equals(b.getText())).doClick();
            Gui.find(so, JCheckBox.class, b -> "Size".equals(b.getText())).doClick();
        });
        Gui.press(so, "Ok");
        Constraint_dialog cd = Gui.window(Constraint_dialog.class, d -> true);
        edt(() -> {
            Gui.find(cd, JTextField.class, x -> true).setText("No red small");
            // Exclude makes the constraint negated; R and S are the values it pairs.
            Gui.find(cd, JCheckBox.class, b -> b.getText().startsWith("Exclude")).doClick();
            Gui.find(cd, JCheckBox.class, b -> b.getText().startsWith("R ")).doClick();
            Gui.find(cd, JCheckBox.class, b -> b.getText().startsWith("S ")).doClick();
        });
        Gui.press(cd, "Ok");
        IntegratedTable rules = table(ed.getControls().getRules());
        assertEquals("No red small", rules.getTable().getValueAt(0, 1));
        press("CMDSave");
        Constraint c = savedConstraint();
        assertTrue(c.isNegated());
        assertEquals("No red small [R] [S]", c.getDescription() + " " + c.getOptions().get(0).getValues() + " " + c.getOptions().get(1).getValues());

        // The button in column 0 of the rules grid opens the selected rule's dialog, which is
        // modal.
        later(() -> cellButton(rules, 0, 0));
        Constraint_dialog ce = Gui.window(Constraint_dialog.class, d -> true);
        edt(() -> Gui.find(ce, JTextField.class, x -> true).setText("Red never small"));
        Gui.press(ce, "Ok");
        press("CMDSave");
        assertEquals("Red never small", savedConstraint().getDescription());

        // Deleting from column 4 asks for confirmation, so the answer thread is started first.
        Thread t = Gui.answer("Delete");
        edt(() -> cellButton(rules, 0, 4));
        t.join();
        press("CMDSave");
        assertTrue(new RuleSet(saved().getGenericRules()).getRules().isEmpty());
    }

    @Test
    void configurationDoubleClickedOpensTheConfigurationEditor() throws Exception
    {
        series.save(context.getAnyConnection());
        // The configuration is saved under the series before the editor opens, so it appears in
        // the Configurations tab.
        new CFG_CONFIGURATION(context, series, "ABR").save(context.getAnyConnection());
        open();
        tab("Configurations");
        JTable t = table(ed.getControls().get("Configurations")).getTable();
        Rectangle cell = t.getCellRect(0, 0, true);
        // A double click in the first cell of row 0 opens that configuration.
        edt(() -> click(t, cell.x + 2, cell.y + 2, 2));
        assertEquals("ABR", Gui.window(ConfigurationEditor.class, e -> true).getConfiguration().getCatalogNumber());
    }
}
