/*
 * A panel that shows the build steps of a bound configuration in an editable table. The
 * constructor builds the table and stores the user context. Later, bind creates a BuildSteps_model
 * over the configuration and applies fixed column preferences. Most other control methods do
 * nothing, so edits reach the configuration only through the model's setValueAt.
 */
package ingen.oasis.configurator.ce.dc;

import ingen.oasis.configurator.data.CFG_CONFIGURATION;
import ingen.oasis.swing.dc.ControlFactory;
import ingen.oasis.swing.dc.IControl;

import istad.chs.UserContext;
import istad.sql.DBObject;
import istad.util.Debug;

import javax.swing.JPanel;

public class BuildSteps extends JPanel implements IControl
{
    UserContext context;
    ControlFactory cf;
    CFG_CONFIGURATION configuration;
    BuildSteps_model model;
    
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
        // Any other DBObject type is ignored, so the previous configuration and model stay in
        // place.
        if (dbo instanceof CFG_CONFIGURATION)
        {
            configuration = (CFG_CONFIGURATION)dbo;
            
            try
            {
                // The model keeps no copy of the rows and reads the configuration on every call,
                // so the table always shows the configuration's current steps. It uses the context
                // stored by the constructor.
                model = new BuildSteps_model(context, configuration);
                table.setModel(model);
   
                // Column order and widths for the step, note and hours columns //
                String strPreference =  "<PROJECTIONMODEL><COL>Step</COL><COL>Note</COL><COL>Hours</COL></PROJECTIONMODEL><SORTMODEL></SORTMODEL><COLUMNWIDTHS><COL><NAME>Step</NAME><VALUE>100</VALUE></COL><COL><NAME>Note</NAME><VALUE>200</VALUE></COL><COL><NAME>Hours</NAME><VALUE>80</VALUE></COL></COLUMNWIDTHS>";
                // The column names inside the preference string must match
                // BuildSteps_model.getColumnName ("Step", "Note", "Hours"). Renaming a column in
                // one place needs the same change in the other.
                table.setPreferences(strPreference);
            }
            catch (Exception ex)
            {
                // A failure is only logged, so the table may keep its earlier model or no model at
                // all.
                Debug.log(ex);
            }

        }
    }
    
    public void commit()
    {
    }
    
    public String getValue()
    {
        // The result is a constant that does not depend on the bound configuration.
        return "BuildSteps";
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

    /** Creates new form BuildSteps */
    public BuildSteps(UserContext context)
    {
        initComponents();
        // Type-and-find is turned off right after the table exists, because initComponents must
        // run first.
        table.setTypeAndFind(false);
        table.setClickToSort(false);
        
        // The context is stored but not used here. The later bind passes it to the model, so bind
        // has to come after construction.
        this.context = context;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents()
    {
        table = new istad.sql.IntegratedTable();

        setLayout(new java.awt.BorderLayout());
        add(table, java.awt.BorderLayout.CENTER);
    }// </editor-fold>//GEN-END:initComponents
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private istad.sql.IntegratedTable table;
    // End of variables declaration//GEN-END:variables
    
}
