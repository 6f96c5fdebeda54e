/*
 * A panel that shows a configuration's material lines in an editable table. bind creates a
 * Material_model, then sets up two combo helpers: the manufacturer list goes to the table's combo
 * listener, and a part editor tied to the configuration goes to a ComboTextEditor. Only after that
 * is the model installed and the table sized. Failures in any of these steps are logged, and the
 * steps after the failure are skipped.
 */
package ingen.oasis.configurator.ce.dc;

import ingen.oasis.configurator.data.CFG_CONFIGURATION;
import ingen.oasis.swing.dc.ControlFactory;
import ingen.oasis.swing.dc.IControl;

import istad.chs.UserContext;
import istad.chs.plu.display.ComboTextEditor;
import istad.sql.DBObject;
import istad.util.Debug;

import javax.swing.JPanel;

public class Material extends JPanel implements IControl
{
    UserContext context;
    ControlFactory cf;
    CFG_CONFIGURATION configuration;
    Material_model model;
    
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
        // Other DBObject types are ignored, so the earlier configuration and model remain.
        if (dbo instanceof CFG_CONFIGURATION)
        {
            configuration = (CFG_CONFIGURATION)dbo;
            
            try
            {
                model = new Material_model(context, configuration);
                
                Material_Part_CEL celPart = new Material_Part_CEL(context, configuration);
                // This constructor queries the manufacturers and commits the context. A database
                // error thrown here skips the rest of the setup and lands in the catch below.
                Material_Manufacturer_CEL celManufacturer = new Material_Manufacturer_CEL(context);
                
                table.setComboListener(celManufacturer);
                ComboTextEditor cte = new ComboTextEditor(celPart);
                // The editor is registered under its own class,
                // istad.chs.plu.display.ComboTextEditor. Material_model reports that same class
                // for the Part column, and that shared class is what links this editor to that
                // column.
                table.getTable().setDefaultEditor(cte.getClass(), cte);
                // The same object serves as both editor and renderer for that class.
                table.getTable().setDefaultRenderer(cte.getClass(), cte);
                
                table.setModel(model);
                table.rightSize();
            }
            catch (Exception ex)
            {
                // Only logging happens here, so after a failure the table can be left with some
                // editors registered but no model.
                Debug.log(ex);
            }

        }
    }
    
    public void commit()
    {
    }
    
    public String getValue()
    {
        return "Material";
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

    /** Creates new form Material */
    public Material(UserContext context)
    {
        initComponents();
        table.setTypeAndFind(false);
        // Click-to-sort is turned off before the table ever has a model.
        table.setClickToSort(false);
        
        // The context is needed by the later bind to build the model and both combo helpers.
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
