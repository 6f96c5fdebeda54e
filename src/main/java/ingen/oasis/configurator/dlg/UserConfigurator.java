/*
 * Lets the user build a catalog number for one series from per-option panels and returns the part
 * it parses to. The static activate methods pick an owner window, construct the modal dialog, call
 * setValues and then block on setVisible. setValues creates the panels and the RuleWatcher,
 * presets the panels from any incoming number, then calls update. Each update joins the panel
 * choices into strCatalogNumber, parses it into part, refreshes the labels, reapplies the rules
 * and, in configuration mode, rebuilds the table model. Ok runs update once more and copies part
 * into partResult before disposing, and every close saves the window settings.
 */
package ingen.oasis.configurator.dlg;

import ingen.oasis.configurator.data.CFG_SERIES;
import ingen.oasis.configurator.data.CFG_SERIES_OPTION;
import ingen.oasis.configurator.data.Series;
import ingen.oasis.configurator.data.Series_CatalogNumber;
import ingen.oasis.configurator.dlg.uc.Configurations_model;
import ingen.oasis.configurator.dlg.uc.Option;
import ingen.oasis.configurator.dlg.uc.RuleWatcher;
import ingen.oasis.configurator.dlg.uc.SelectSeries;
import ingen.oasis.interapp.plu.Part;

import istad.chs.UserContext;
import istad.print.Styles;
import istad.swing.GUI;
import istad.swing.Message;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.swing.JDialog;
import javax.swing.JFrame;

import norian.util.NString;

/**
 * Modal dialog that builds a catalog number of one series from one Option panel per series option
 * and shows the part the number parses to. Ok returns that part, Cancel returns null.
 */
public class UserConfigurator extends javax.swing.JDialog
{
    UserContext context;
    CFG_SERIES series;
    Series seriesInfo;
    boolean bConfigurations;
    /**
     * Panels keyed by option UID. Only list, prefix, alphanumeric and numeric options get an
     * entry, so a lookup for any other option returns null.
     */
    Hashtable<Integer, Option> hOptionID = new Hashtable<>();
    RuleWatcher rw;
    Configurations_model model;
    /**
     * The number last built by update, with the prefix first.
     */
    String strCatalogNumber;
    /**
     * Result of the last update; null when the number did not parse.
     */
    ingen.oasis.configurator.data.Part part;
    /**
     * Set only by Ok, so Cancel or closing the window returns null.
     */
    ingen.oasis.configurator.data.Part partResult;
    javax.swing.JButton cmdCancel;
    javax.swing.JButton cmdOk;
    javax.swing.JLabel lblCatalogNumber;
    javax.swing.JLabel lblDescription;
    javax.swing.JLabel lblPrice;
    javax.swing.JTextArea taInvalid;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel pnlResult;
    private javax.swing.JPanel pnlSouth;
    private javax.swing.JPanel pnlScroll;
    private javax.swing.JPanel pnlOptions;
    private javax.swing.JScrollPane sp;
    private istad.sql.IntegratedTable table;

    /**
     * Lets the user choose a series of the manufacturer (preselected from the catalog number), then
     * configures it with its configurations shown. Returns null when no series is chosen.
     */
    public static Part activate(
        Component cmp,
        UserContext context,
        String strManufacturerID,
        String strCatalogNumber)
    {
        Part part = null;
        CFG_SERIES series = SelectSeries.activate(cmp, context, strManufacturerID, strCatalogNumber);
        if (series != null) {
            // The true flag shows the configurations table and makes update parse the number with
            // parseForPart.
            part = activate(cmp, context, series, strCatalogNumber, true);
        }
        return part;
    }

    /**
     * Shows the modal configurator over the window that owns cmp and returns the part chosen, or
     * null. If cmp has no owning dialog or frame, nothing is shown and null is returned.
     */
    public static Part activate(
        Component cmp,
        UserContext context,
        CFG_SERIES series,
        String strCatalogNumber,
        boolean bConfigurations)
    {
        Part part = null;
        UserConfigurator dlg = null;
        // An owning dialog is preferred over an owning frame.
        if (GUI.locateJDialog(cmp) != null) {
            dlg = new UserConfigurator(GUI.locateJDialog(cmp));
        } else if (GUI.locateJFrame(cmp) != null) {
            dlg = new UserConfigurator(GUI.locateJFrame(cmp));
        }
        if (dlg != null) try {
            dlg.getRootPane().setDefaultButton(dlg.cmdOk);
            GUI.addESCListener(dlg, dlg.cmdCancel);
            dlg.setValues(context, series, strCatalogNumber, bConfigurations);
            // Default size, applied before the saved settings are looked up.
            dlg.setSize(800, 600);
            // Uses the same key that formWindowClosed saves under.
            istad.util.Preferences.get("UserConfigurator.window", dlg);
            GUI.centerWindowOnWindow(dlg, cmp);
            dlg.setVisible(true);
            // Read once the modal dialog has been disposed; only Ok sets it.
            part = dlg.partResult;
        } catch (Exception ex) {
            // Failures in setValues end here, such as a series that will not load or a number that
            // will not parse, and activate returns null.
            Message.msg(cmp, "Error loading user configurator", ex);
        }
        return part;
    }

    void setValues(
        UserContext context,
        CFG_SERIES series,
        String strCatalogNumber,
        boolean bConfigurations) throws Exception
    {
        this.context = context;
        this.series = series;
        this.bConfigurations = bConfigurations;
        // Built once. Its option list drives both panel creation here and number building in
        // update, so the two walk the options in the same order.
        seriesInfo = new Series(context, series);
        setTitle("Configure " + series.getSeries() + " - " + NString.trim(series.getDescription()));

        // Dashes and brackets have nothing to choose, so only the other options get a panel.
        for (CFG_SERIES_OPTION o : seriesInfo.getAllOptions()) {
            if (o.isListOption() || o.isPrefixOption() || o.isAlphaNumericOption() || o.isNumericOption()) {
                Option opt = new Option(context, this, o);
                // The name has the form Option.<uid>, for example Option.12 for UID 12.
                opt.setName("Option." + o.getOptionUID());
                hOptionID.put(o.getOptionUID(), opt);
                pnlOptions.add(opt);
            }
        }
        // Built only after every panel is in hOptionID. It must exist before update runs, because
        // update calls rw.update.
        rw = new RuleWatcher(series, hOptionID);
        // Without configurations, the table is hidden and update never gives it a model.
        table.setVisible(bConfigurations);

        if (strCatalogNumber != null) {
            // When the incoming number parses several ways, only the first match presets the
            // panels.
            ArrayList<Series_CatalogNumber> al = seriesInfo.parseForCatalogNumbers(strCatalogNumber);
            if (!al.isEmpty()) {
                select(al.get(0));
            }
        }
        // Runs even without a preset, so the labels, rules and table show the starting state.
        update();
    }

    /**
     * Presets the panels from a parsed catalog number. A "*" value has no item and selects nothing.
     */
    void select(
        Series_CatalogNumber scn)
    {
        // Options of the parsed number that are null or have no panel are skipped.
        for (int n = 0; n < scn.getOptionCount(); n++) {
            CFG_SERIES_OPTION o = scn.getOptionAt(n);
            Option opt = (o == null) ? null : hOptionID.get(o.getOptionUID());
            if (opt != null) {
                // Text panels take the raw value. List panels are selected only when the parsed
                // value maps to an item.
                if (opt.isText()) {
                    opt.setText(scn.getValueAt(n));
                } else if (scn.getItemAt(n) != null) {
                    opt.select(scn.getItemAt(n));
                }
            }
        }
    }

    /**
     * Builds the catalog number from the panels in option order (prefix items before the series
     * code), parses it, shows the part and reapplies the constraints.
     */
    public void update() throws Exception
    {
        // Worked example: series AB, then a list item 12, a dash, a prefix item X and a text panel
        // holding " 5 ". These give strNumber AB12-5 and strPrefix X, so the result is XAB12-5.
        String strPrefix = "";
        String strNumber = series.getSeries();
        for (CFG_SERIES_OPTION o : seriesInfo.getAllOptions()) {
            Option opt = hOptionID.get(o.getOptionUID());
            if (o.isDashOption()) {
                // A dash is added only if the number does not already end with one, so adjacent
                // dash options, or a series code ending in a dash, never produce a double dash.
                if (!strNumber.endsWith("-")) strNumber += "-";
            } else if (opt != null) {
                if (opt.isText()) {
                    strNumber += opt.getText().trim();
                } else if (opt.getSelectedItem() != null) {
                    if (o.isPrefixOption()) strPrefix += opt.getSelectedItem().getItemCode();
                    else strNumber += opt.getSelectedItem().getItemCode();
                }
            }
        }
        // A dash left at the end is dropped, for example AB12- when the last option is a dash or
        // the panels after it are empty. Because of the check above, at most one dash can be
        // there.
        if (strNumber.endsWith("-")) strNumber = strNumber.substring(0, strNumber.length() - 1);
        strCatalogNumber = strPrefix + strNumber;

        // Cleared first so that a number which no longer parses never shows the previous part.
        part = null;
        if (bConfigurations) {
            part = seriesInfo.parseForPart(null, null, strCatalogNumber);
        } else {
            ArrayList<Series_CatalogNumber> al = seriesInfo.parseForCatalogNumbers(strCatalogNumber);
            // Outside configuration mode, exactly one match is needed. Zero or several matches
            // leave part null and show the mismatch message.
            if (al.size() == 1) part = new ingen.oasis.configurator.data.Part(context, null, null, al.get(0));
        }

        if (part != null) {
            lblCatalogNumber.setText(part.getPartNumber());
            lblDescription.setText(NString.trim(part.getDescription()));
            // A missing base price shows as blank rather than zero.
            lblPrice.setText(part.getBasePrice() == null ? "" : Styles.getInstance().CFormat(part.getBasePrice()));
            taInvalid.setText(part.getInvalidExplaination());
        } else {
            lblCatalogNumber.setText(strCatalogNumber);
            lblDescription.setText("");
            lblPrice.setText("");
            taInvalid.setText("Catalog number does not match the series");
        }

        // Rules are reapplied on every update, not only when the number parses.
        rw.update();

        if (bConfigurations) {
            // A new model is built from the current number on each update, and then the table is
            // resized to fit it.
            model = new Configurations_model(context, series, strCatalogNumber);
            table.setModel(model);
            table.rightSize();
        }
    }

    /** Creates new form UserConfigurator */
    public UserConfigurator(JFrame parent) {
        // Modal, so setVisible in activate blocks until the dialog is disposed.
        super(parent, true);
        initComponents();
    }

    /** Creates new form UserConfigurator */
    public UserConfigurator(JDialog parent) {
        // Modal like the frame constructor, so activate blocks here too.
        super(parent, true);
        initComponents();
    }

    /**
     * Layout: the bottom holds the result labels, the red invalid text and the buttons. The centre
     * scrolls the option panels, and the right side holds the configurations table.
     */
    private void initComponents()
    {
        jPanel1 = new javax.swing.JPanel();
        cmdOk = new javax.swing.JButton();
        cmdCancel = new javax.swing.JButton();
        pnlSouth = new javax.swing.JPanel();
        pnlResult = new javax.swing.JPanel();
        lblCatalogNumber = new javax.swing.JLabel();
        lblDescription = new javax.swing.JLabel();
        lblPrice = new javax.swing.JLabel();
        taInvalid = new javax.swing.JTextArea();
        sp = new javax.swing.JScrollPane();
        pnlScroll = new javax.swing.JPanel();
        pnlOptions = new javax.swing.JPanel();
        table = new istad.sql.IntegratedTable();

        // Every way of closing disposes the dialog, so windowClosed saves the window settings.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Configure");
        // windowClosed fires once the dialog is disposed, whether by Ok, Cancel or the close box.
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosed(java.awt.event.WindowEvent evt) {
                formWindowClosed(evt);
            }
        });

        jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        cmdOk.setText("Ok");
        cmdOk.setName("cmdOk");
        cmdOk.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmdOkActionPerformed(evt);
            }
        });
        jPanel1.add(cmdOk);

        cmdCancel.setText("Cancel");
        cmdCancel.setName("cmdCancel");
        cmdCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmdCancelActionPerformed(evt);
            }
        });
        jPanel1.add(cmdCancel);

        pnlResult.setLayout(new java.awt.GridLayout(0, 1));
        lblCatalogNumber.setName("lblCatalogNumber");
        lblCatalogNumber.setFont(new java.awt.Font("Tahoma", 1, 14));
        pnlResult.add(lblCatalogNumber);
        lblDescription.setName("lblDescription");
        pnlResult.add(lblDescription);
        lblPrice.setName("lblPrice");
        pnlResult.add(lblPrice);
        taInvalid.setName("taInvalid");
        taInvalid.setEditable(false);
        taInvalid.setRows(3);
        taInvalid.setForeground(new java.awt.Color(204, 0, 0));

        pnlSouth.setLayout(new java.awt.BorderLayout());
        pnlSouth.add(pnlResult, java.awt.BorderLayout.NORTH);
        pnlSouth.add(taInvalid, java.awt.BorderLayout.CENTER);
        pnlSouth.add(jPanel1, java.awt.BorderLayout.PAGE_END);

        getContentPane().add(pnlSouth, java.awt.BorderLayout.PAGE_END);

        // The left-aligned FlowLayout wrapper keeps the stacked panels at their preferred width
        // instead of stretching them across the viewport.
        pnlScroll.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));
        pnlOptions.setLayout(new javax.swing.BoxLayout(pnlOptions, javax.swing.BoxLayout.Y_AXIS));
        pnlScroll.add(pnlOptions);
        sp.setViewportView(pnlScroll);

        getContentPane().add(sp, java.awt.BorderLayout.CENTER);

        table.setName("tblConfigurations");
        table.setClickToSort(false);
        table.setPreferredSize(new java.awt.Dimension(300, 150));
        getContentPane().add(table, java.awt.BorderLayout.LINE_END);

        // pack sizes the dialog to its contents, but activate then replaces that size.
        pack();
    }

    private void cmdOkActionPerformed(java.awt.event.ActionEvent evt)
    {
        try {
            // Picks up text typed since the last update; the part is returned valid or not.
            update();
            // part can be null here, so Ok may still return null when the number does not parse.
            partResult = part;
            dispose();
        } catch (Exception ex) {
            // On failure, the dialog stays open and partResult is unchanged.
            Message.msg(this, "Error updating catalog number", ex);
        }
    }

    private void cmdCancelActionPerformed(java.awt.event.ActionEvent evt)
    {
        // partResult is left null, so activate returns null.
        dispose();
    }

    private void formWindowClosed(java.awt.event.WindowEvent evt)
    {
        istad.util.Preferences.set("UserConfigurator.window", this);
    }
}
