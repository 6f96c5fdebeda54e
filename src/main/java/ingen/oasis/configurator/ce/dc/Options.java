/*
 * A read-only, scrollable view of the options encoded in a configuration's catalog number. bind
 * stores the configuration and calls update. update clears the panel, finds the configuration's
 * series, and splits the catalog number into one or more parts. For each part it adds a header and
 * then one row per list option that has a matched item. Nothing here writes back to the
 * configuration.
 */
package ingen.oasis.configurator.ce.dc;

import ingen.oasis.configurator.data.CFG_CONFIGURATION;
import ingen.oasis.configurator.data.CFG_SERIES;
import ingen.oasis.configurator.data.Series;
import ingen.oasis.configurator.data.Series_CatalogNumber;
import ingen.oasis.swing.dc.ControlFactory;
import ingen.oasis.swing.dc.IControl;

import istad.chs.UserContext;
import istad.sql.DBObject;
import istad.util.Debug;

import javax.swing.JPanel;

public class Options extends JPanel implements IControl
{
    UserContext context;
    ControlFactory cf;
    CFG_CONFIGURATION configuration;
    
    public void setup(String strDBOID, String strLiteralID)
    {
        
    }
    
    public void setParameters(String strValue)
    {
        
    }
    
    public void setCaption(String strCaption)
    {
        
    }
    
    public void adjust()
    {
        
    }
    
    public void setEditable(int nEditable)
    {
        
    }
    
    public void bind(DBObject dbo)
    {
        if (dbo instanceof CFG_CONFIGURATION)
        {
            configuration = (CFG_CONFIGURATION)dbo;
            // update reads the stored configuration, so the assignment has to come first. Calling
            // bind again rebuilds everything.
            update();
        }
    }
    
    /** Rebuilds the option panels from the configuration's catalog number */
    public void update()
    {
        try
        {
            // The panel is cleared first so that repeated updates do not stack panels. Because
            // clearing comes before anything that can fail, a failure leaves the panel empty or
            // partly filled.
            pnlContent.removeAll();
            
            CFG_SERIES series = CFG_SERIES.getSeries(context, configuration.getSeriesDBID(), configuration.getSeriesID());
            // An unknown series leaves the panel empty with no message.
            if (series != null)
            {
                Series seriesInfo = new Series(context, series);
                // Each parsed catalog number gets its own header, and every header shows the same
                // series.
                for (Series_CatalogNumber cat : seriesInfo.parseForCatalogNumbers(configuration.getCatalogNumber()))
                {
                    pnlContent.add(new Options_header(series));
                    
                    // The loop starts at 1, so the option at index 0 is never shown. Example: with
                    // 4 options, only indices 1, 2 and 3 are checked.
                    for (int nIndex = 1; nIndex < cat.getOptionCount(); nIndex++)
                    {
                        // Options that are not list options are skipped entirely.
                        if (cat.getOptionAt(nIndex).isListOption())
                        {
                            // Options whose item is null are skipped. Because of that,
                            // Options_option never reaches its raw-value branch from here.
                            if (cat.getItemAt(nIndex) != null)
                            {
                                pnlContent.add(new Options_option(cat.getOptionAt(nIndex), cat.getItemAt(nIndex), cat.getValueAt(nIndex)));
                            }
                        }
                    }
                }
            }
        }
        catch (Exception ex)
        {
            // Panels added before the failure remain on screen.
            Debug.log(ex);
        }
        // These calls sit outside the try, so the display is laid out and repainted again even
        // after an error. Swing needs both after removeAll and add.
        pnlContent.revalidate();
        pnlContent.repaint();
    }
    
    public void commit()
    {
    }
    
    public String getValue()
    {
        return "Options";
    }
    
    public void getValues()
    {
        
    }
    
    public void setValues()
    {
        
    }
    
    public void setControlFactory(ControlFactory cf)
    {
        this.cf = cf;
    }
    
    public Object doFind(String strField, int nListenerType, Object recipient)
    {
        return null;
    }
    
    public boolean isDataValid()
    {
        return true;
    }

    /** Creates new form Options */
    public Options(UserContext context)
    {
        initComponents();
        // update uses this context to load the series.
        this.context = context;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents()
    {
        jScrollPane1 = new javax.swing.JScrollPane();
        pnlOuter = new javax.swing.JPanel();
        pnlContent = new javax.swing.JPanel();

        setLayout(new java.awt.BorderLayout());

        // A left-aligned FlowLayout gives pnlContent its preferred size at the top-left of the
        // scroll view instead of stretching it.
        pnlOuter.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

        // The Y_AXIS BoxLayout stacks the headers and option rows in the order update adds them.
        pnlContent.setLayout(new javax.swing.BoxLayout(pnlContent, javax.swing.BoxLayout.Y_AXIS));

        pnlOuter.add(pnlContent);

        jScrollPane1.setViewportView(pnlOuter);

        add(jScrollPane1, java.awt.BorderLayout.CENTER);

    }// </editor-fold>//GEN-END:initComponents
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JPanel pnlContent;
    private javax.swing.JPanel pnlOuter;
    // End of variables declaration//GEN-END:variables
    
}
