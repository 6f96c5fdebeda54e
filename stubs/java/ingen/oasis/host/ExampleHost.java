package ingen.oasis.host;

import ingen.oasis.configurator.Boot;
import ingen.oasis.configurator.SeriesEditor;
import ingen.oasis.configurator.cmq.ConfiguratorSession;
import ingen.oasis.configurator.data.CFG_SERIES;
import ingen.oasis.core.BootSequence;
import ingen.oasis.core.FeatureAction;
import ingen.oasis.core.FeatureWrapper;
import ingen.oasis.core.IPanelListing;
import ingen.oasis.interapp.orders.ITransactionSetRow;
import ingen.oasis.interapp.plu.Configurator;
import ingen.oasis.interapp.plu.IConfiguratorTransaction;
import ingen.oasis.interapp.plu.Part;
import ingen.oasis.interapp.quotes.IQuoteTransactionSetRow;

import istad.chs.DBLogin;
import istad.chs.UserContext;
import istad.chs.UserLogin;
import istad.chs.specialization.event.Broadcaster;
import istad.chs.supervisor.CHSC_MANUFACTURERS;
import istad.chs.supervisor.CHSC_MANUFACTURERS_Factory;
import istad.sql.DBObject;
import istad.sql.SQL;
import istad.swing.Message;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * The example host, the start of the program: stands in for the host ERP's main window. It opens the
 * database the settings name, signs in, boots the plug-in and lists manufacturers and series; its
 * menus offer the features the plug-in registers and the host's own calls into the plug-in.
 */
public class ExampleHost extends JFrame
{
    /** Where the configurator page sends the user back to, the configured part's values following in its path. */
    static final String RETURN_URI = "http://127.0.0.1/oasis/back";
    final UserContext context;
    final JList<CHSC_MANUFACTURERS> listManufacturers = new JList<>();
    final JList<CFG_SERIES> listSeries = new JList<>();
    final IPanelListing manufacturers = listing(listManufacturers);
    final IPanelListing series = listing(listSeries);

    public static void main(String[] args) throws Exception
    {
        if (SQL.getInt(DBLogin.getConnection(), "SELECT COUNT(*) FROM CHSC_MANUFACTURERS") == 0)
        {
            DBLogin.run("/ingen/oasis/host/sample_data.sql");
            DBLogin.getConnection().commit();
        }
        UserContext context = UserLogin.getContext();
        BootSequence bs = new BootSequence();
        new Boot().registerFeatures(bs);
        SwingUtilities.invokeAndWait(() -> new ExampleHost(context, bs).setVisible(true));
    }

    public ExampleHost(UserContext context, BootSequence bs)
    {
        super("Example host - " + context.getUserName());
        this.context = context;
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        JMenuBar bar = new JMenuBar();
        bar.add(menu("Manufacturers", bs, "manufacturers", manufacturers));
        bar.add(menu("Series", bs, "series", series));
        JMenu tools = menu("Tools", bs, "tools", series);
        tools.add(item("Configure a part...", () -> show(Configurator.getFactory().configureAnyManufacturer(this, context, null, 1,
            manufacturerID(), JOptionPane.showInputDialog(this, "Catalog number"), false))));
        tools.add(item("Price a part number...", () -> show(new Part[] { Configurator.getFactory().getConfiguratorPart(context, 1,
            manufacturerID(), JOptionPane.showInputDialog(this, "Part number")) })));
        tools.add(item("Configurator session for a quote line...", () -> {
            String strManufacturerID = manufacturerID(), strPart = JOptionPane.showInputDialog(this, "Part number");
            session(strManufacturerID, Configurator.getFactory().getNewConfiguratorSession(context, new IQuoteTransactionSetRow()
            {
                public String getManufacturerID() { return strManufacturerID; }
                public String getPartNumber() { return strPart; }
            }, RETURN_URI));
        }));
        tools.add(item("Configurator session for an order line...", () -> {
            String strManufacturerID = manufacturerID(), strPart = JOptionPane.showInputDialog(this, "Part number");
            session(strManufacturerID, Configurator.getFactory().getNewConfiguratorSession(context, new ITransactionSetRow()
            {
                public String getManufacturerID() { return strManufacturerID; }
                public String getPartNumber() { return strPart; }
            }, RETURN_URI));
        }));
        tools.add(item("Brand configurator (CMQ)...", this::cmq));
        bar.add(tools);
        setJMenuBar(bar);
        listSeries.setCellRenderer(new DefaultListCellRenderer()
        {
            @Override
            public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean bSelected, boolean bFocus)
            {
                CFG_SERIES s = (CFG_SERIES) value;
                return super.getListCellRendererComponent(list, s.getSeries() + " - " + s.getDescription() + " (" + s.getManufacturerID() + ")",
                                                          index, bSelected, bFocus);
            }
        });
        listSeries.addMouseListener(new MouseAdapter()
        {
            @Override
            public void mouseClicked(MouseEvent e)
            {
                CFG_SERIES s = listSeries.getSelectedValue();
                if (e.getClickCount() == 2 && s != null)
                {
                    SeriesEditor.edit(ExampleHost.this, s.getDBID(), s.getSeriesID());
                }
            }
        });
        getContentPane().setLayout(new GridLayout(1, 2));
        getContentPane().add(new JScrollPane(listManufacturers));
        getContentPane().add(new JScrollPane(listSeries));
        Broadcaster.addListener(e -> SwingUtilities.invokeLater(series::CMDRefresh));
        series.CMDRefresh();
        setSize(700, 400);
    }

    /** A listing of one of the lists: its selection, and a refresh of both lists. */
    IPanelListing listing(JList<? extends DBObject> list)
    {
        return new IPanelListing()
        {
            public DBObject[] getSelected()
            {
                return list.getSelectedValuesList().toArray(new DBObject[0]);
            }

            public void CMDRefresh()
            {
                try
                {
                    listManufacturers.setListData(CHSC_MANUFACTURERS_Factory.getInstance().getManufacturers(context, false));
                    listSeries.setListData(CFG_SERIES.getSeries(context));
                }
                catch (Exception ex)
                {
                    Message.msg(ExampleHost.this, "Could not read the listings", ex);
                }
            }
        };
    }

    JMenu menu(String strCaption, BootSequence bs, String strOffer, IPanelListing listing)
    {
        JMenu menu = new JMenu(strCaption);
        for (FeatureWrapper f : bs.getFeatures(strOffer))
        {
            menu.add(item(f.getName(), () -> f.action(new FeatureAction(this, listing))));
        }
        return menu;
    }

    interface Call
    {
        void run() throws Exception;
    }

    JMenuItem item(String strCaption, Call call)
    {
        JMenuItem item = new JMenuItem(strCaption);
        item.addActionListener(e -> {
            try
            {
                call.run();
            }
            catch (Exception ex)
            {
                Message.msg(this, strCaption, ex);
            }
        });
        return item;
    }

    String manufacturerID()
    {
        CHSC_MANUFACTURERS mfg = listManufacturers.getSelectedValue();
        return mfg == null ? null : mfg.getManufacturerID();
    }

    /** Shows the session's configurator URL, then the part that the return URL the page sent back (typed in) gives. */
    void session(String strManufacturerID, IConfiguratorTransaction t) throws Exception
    {
        JOptionPane.showMessageDialog(this, new Object[] { "Configurator URL:", text(t.getConfiguratorURL()) });
        String strURL = JOptionPane.showInputDialog(this, "Return URL from the configurator page, e.g. " + RETURN_URI
            + "/Catalog/AB-12/Low/100.00/LowCommission/10", RETURN_URI);
        show(Configurator.getFactory().getConfiguratorSession(context, strManufacturerID, t.getState(), strURL).getConfiguredPart());
    }

    /** The brand configurator for the selected manufacturer: the session's page, then its configuration when the user is done. */
    void cmq() throws Exception
    {
        ingen.oasis.configurator.cmq.Configurator cmq = ingen.oasis.configurator.cmq.Configurator.getInstance();
        String strBrand = manufacturerID();
        if (!cmq.isAvailable(context, strBrand, context.getUserID(), null))
        {
            JOptionPane.showMessageDialog(this, "The brand configurator does not offer " + strBrand);
            return;
        }
        ConfiguratorSession session = cmq.getSession(context, strBrand, JOptionPane.showInputDialog(this, "Catalog number"), context.getUserID(), null);
        if (!session.haveSession())
        {
            JOptionPane.showMessageDialog(this, session.getMessage());
        }
        else if (JOptionPane.showConfirmDialog(this, new Object[] { "Configure on", text(session.getURL()), "Done?" }, "Brand configurator",
                                               JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION)
        {
            JOptionPane.showMessageDialog(this, session.refresh() ? new Object[] { session.getMessage(), text(session.getO2O()) } : "Nothing configured yet");
        }
    }

    /** A text the user reads in full and can copy. */
    static JTextArea text(String str)
    {
        JTextArea ta = new JTextArea(str, str.length() / 60 + 1, 60);
        ta.setLineWrap(true);
        ta.setEditable(false);
        return ta;
    }

    /** Shows each returned part's number, description, price and validity. */
    void show(Part[] parts)
    {
        StringBuilder sb = new StringBuilder();
        for (Part part : parts == null ? new Part[0] : parts)
        {
            sb.append(part == null ? "No part" : part.getPartNumber() + " - " + part.getDescription() + "  price "
                + part.getPriceAtLevel(0) + (part.isValid() ? "  valid" : "  invalid: " + part.getInvalidExplaination())).append('\n');
        }
        JOptionPane.showMessageDialog(this, sb.length() == 0 ? "Nothing configured" : sb.toString());
    }
}
